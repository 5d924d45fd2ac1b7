package com.evtara.ptt.util;

/**
 * UIEventStateMachine provides the status of the application state at any
 * given point of time.
 * 
 */

public class UIEventStateMachine {
	public static final int STATE_LOGIN_PROGRESS = 1;
	public static final int STATE_LOGGED_IN = 2;
	public static final int STATE_NETWORK_DOWN = 3;
	public static final int STATE_NETWORK_UP = 4;
	public static final int STATE_FORCE_SYNC_PROGRESS = 5;
	public static final int STATE_FORCE_SYNC_FAILED = 6;
	public static final int STATE_LOGIN_FAILED = 7;
	public static final int STATE_ACTIVATION_FAILED = 8;
	public static final int STATE_LOGOUT_PROGRESS = 9;
	/**
	 * The state values jump from 9 to 16. Any new state must not reuse a value already in the
	 * list.
	 */
	public static final int STATE_ACTIVATION_PROGRESS = 16;
	public static final int STATE_EXITING = 17;
	private int mCurrentState;

	/**
	 * Event ids are mutable statics, so they cannot be switch labels and are compared with ==.
	 */
	public static int EVENT_NETWORK_DOWN = 1;
	public static int EVENT_NETWORK_UP = 2;
	public static int EVENT_IP_CHANGE = 3;
	public static int EVENT_NW_UP_NO_IP_CHANGE = 4;

	private static final String TAG = "com.evtara.ptt.util.UIEventStateMachine";

	private static UIEventStateMachine mSelf = null;
	private boolean mAppStrtDoneAtBootUp;
	private boolean isLaunchRequest = false;
	private boolean mHasInitDone = false;
	private boolean mHasContactsGrounpsFetched = false;
	private boolean mHasAllRegSuccessCame = false;

	private UIEventStateMachine() {
		// Initially no state is set
		mCurrentState = -1;
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized UIEventStateMachine getSingletonInstance() {
		if (null == mSelf) {
			mSelf = new UIEventStateMachine();
		}
		return mSelf;
	}

	/**
	 * Sets the current state.
	 * 
	 * @param stateId
	 *            the id whose state is to be set.
	 */
	public void setState(int stateId) {
		Logger.d(TAG, "-------- Current State = " + mCurrentState
				+ " Changing to = " + stateId);
		mCurrentState = stateId;
	}

	/**
	 * Provides the current state of the application.
	 * <P>
	 * <P>
	 * 
	 * 
	 * @return current state of the application.
	 */
	public int getState() {
		return mCurrentState;
	}

	public boolean getAppStrtDoneAtBootUp() {
		return mAppStrtDoneAtBootUp;
	}

	public void setAppStrtDoneAtBootUp(boolean appStrtDoneAtBootUp) {
		this.mAppStrtDoneAtBootUp = appStrtDoneAtBootUp;
	}

	/**
	 * Sets the Launch Request.
	 * <P>
	 * <P>
	 * 
	 * @param launchRequest
	 */
	public void setLaunchRequest(boolean launchRequest) {
		isLaunchRequest = launchRequest;
	}

	/**
	 * Returns if launch request came.
	 * <P>
	 * <P>
	 * 
	 * @return true if launch request came.
	 */
	public boolean getLaunchRequest() {
		return isLaunchRequest;
	}

	/**
	 * Method which provides whether the state is transient.
	 * 
	 * @param stateId
	 *            the current state id
	 * @return True if state is transient else False.
	 */
	public boolean isStateTransient(int stateId) {
		if (stateId == STATE_FORCE_SYNC_PROGRESS
				|| stateId == STATE_LOGIN_PROGRESS)
			return true;
		else
			return false;
	}

	/**
	 * Method validates whether the given event has to be ignored or not based
	 * on the current state.
	 * 
	 * @param eventId
	 *            the events which are to be validate.
	 * @return True if state has to be ignored else false.
	 */
	public boolean ignoreEvent(int eventId) {
		// Any state that is not listed, including the initial -1, ignores every event.
		boolean needToIgnore = true;

		switch (mCurrentState) {
		case STATE_LOGGED_IN:
			if ((EVENT_NETWORK_DOWN == eventId)
					|| (EVENT_IP_CHANGE == eventId)) {
				needToIgnore = false;
			}
			break;
		case STATE_NETWORK_DOWN:
			if ((EVENT_NETWORK_UP == eventId)
					|| (EVENT_NW_UP_NO_IP_CHANGE == eventId)) {
				needToIgnore = false;
			}
			break;

		case STATE_NETWORK_UP:
			if ((EVENT_IP_CHANGE == eventId)
					|| (EVENT_NW_UP_NO_IP_CHANGE == eventId)) {
				needToIgnore = false;
			}
			break;

		case STATE_LOGIN_PROGRESS:
		case STATE_FORCE_SYNC_PROGRESS:
		case STATE_LOGOUT_PROGRESS:
			needToIgnore = false;
			// While a login, sync or logout is in progress, every event is handled except
			// network-up with no IP change.
			if (EVENT_NW_UP_NO_IP_CHANGE == eventId) {
				needToIgnore = true;
			}
			break;

		case STATE_ACTIVATION_PROGRESS:
		case STATE_FORCE_SYNC_FAILED:
		case STATE_LOGIN_FAILED:
		case STATE_ACTIVATION_FAILED:
			// This case falls through into STATE_EXITING. The result is the same, because both set
			// true.
			needToIgnore = true;
			// no event will effect these states.

		case STATE_EXITING:
			needToIgnore = true;
		}
		return needToIgnore;
	}

	public boolean isInitDone() {
		return mHasInitDone;
	}

	public void setInitDone(boolean value) {
		this.mHasInitDone = value;
	}

	public boolean isContactsGrounpsFetched() {
		return mHasContactsGrounpsFetched;
	}

	public void setContactsGrounpsFetched(boolean value) {
		this.mHasContactsGrounpsFetched = value;
	}

	public boolean hasAllRegSuccessCame() {
		return mHasAllRegSuccessCame;
	}

	public void setAllRegSuccessState(boolean state) {
		this.mHasAllRegSuccessCame = state;
	}
}
