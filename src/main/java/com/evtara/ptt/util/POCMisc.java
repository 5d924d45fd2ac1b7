package com.evtara.ptt.util;

/**
 * Holds miscellaneous application information
 */
public class POCMisc {

	/**
	 * Singleton of shared flags. The setters and getters are not synchronized, so threads are not
	 * guaranteed to see each other's writes.
	 */
	private boolean isTonePlayed = true;
	private boolean isPOCCallActive = false;
	/**
	 * Static, so it is shared outside the instance and has no accessor in this class.
	 */
	public static boolean isGSMCallEndedNow = false;
	private static POCMisc mPocMisc = null;
	public boolean isSyncSuccess = true;

	private POCMisc() {

	}

	public static synchronized POCMisc getInstance() {

		// The inner check repeats the outer one; the synchronized method already makes creation
		// single.
		if (mPocMisc == null) {
			if (mPocMisc == null) {
				mPocMisc = new POCMisc();
			}
		}
		return mPocMisc;
	}

	/**
	 * 
	 * @param call
	 *            - Sets the User Active Call Status.
	 */
	public void setActiveCall(boolean call) {
		isPOCCallActive = call;		
	}

	/**
	 * 
	 * @return Returns the Active Call Status of the User.
	 */
	public boolean getActiveCall() {
		return isPOCCallActive;
	}

	/**
	 * Check if the initial grant tone is played or not.
	 */
	public boolean isTonePlayed() {
		return isTonePlayed;
	}

	/**
	 * Sets the Play/Stop Tone Flag
	 */
	public void setTonePlayed(boolean isTonePlayed) {
		this.isTonePlayed = isTonePlayed;
	}

	/**
	 * Returns the Active GSM Call Status, the one flag the call-state holder (CallManager) keeps.
	 */
	public boolean isDeviceOnGSMCall() {
		return obfuscated.CallManager.getInstance().isDeviceOnGsmCall();
	}

	/**
	 * Sets whether we are on GSM Call or not
	 */
	public void setGSMCallOn(boolean isCallActive) {
		obfuscated.CallManager.getInstance().onGsmCallStateChanged(isCallActive);
	}

	/**
	 * Sets the status of Contact Sync.
	 */
	public void setSyncStatus(boolean b) {
		isSyncSuccess = b;
	}

	/**
	 * Gets the status of CONTACT SYNC status.
	 */
	public boolean getSyncStatus() {
		return isSyncSuccess;
	}

}
