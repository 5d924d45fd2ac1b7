package com.evtara.ptt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.evtara.ptt.controller.UIController;
import com.evtara.ptt.interfaces.ICallStatusObserver;
import com.evtara.ptt.util.ActivityStack;
import com.evtara.ptt.util.GlobalSettingsAgent;
import com.evtara.ptt.util.Logger;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumCallDisconnectReason;
import com.fenmezo.api.EnumCallStatus;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.EnumFloorStatus;
import com.fenmezo.api.EnumUserType;
import com.fenmezo.api.interfaces.ICallsManager;
import com.test.bluetooth.EnumBtEventAck;
import com.test.bluetooth.EnumBtEventAckStatus;
import com.test.bluetooth.IBtCmdAcknoledgementObeserver;

/**
 * The in-call screen. Outgoing calls come from util/ActivityLauncher and MainTabActivity
 * ("OUTGOING_CALL", "CALL_TYPE", "SIP_ADDRESS", "CALLEE", "TEL_URIS", "ADHOC_CALL_PARTICIPANTS",
 * "BT_COMMAND"); incoming calls from controller/UIController ("INCOMING_CALL",
 * "INCOMING_CALL_ID", "CALLER_NAME", "CALLER_MDN", "ORIGINATOR_NAME", "CALL_TYPE"). The screen
 * places the call, asks for and releases the floor while the PTT button or key is held, shows
 * the call and floor status that UIController passes on, and ends the call.
 */
public class CallActivity extends Activity implements ICallStatusObserver {

    private static String TAG = "com.evtara.ptt.CallActivity";

    /** Key code of the hardware PTT key. */
    private static final int KEYCODE_PTT = 228;

    /**
     * Static, so a single observer is shared across every instance of this activity.
     */
    private static IBtCmdAcknoledgementObeserver mBtCmdAckObserver = null;

    /** The call screen that currently owns the call status observer and launched flag. */
    private static CallActivity sCurrentInstance = null;

    private EnumCallType mCallType = EnumCallType.ENUM_INVALID_CALL_TYPE;
    private String mCallId = null;
    private String mCallee = null;
    private boolean mIsCallEnded = false;
    private boolean mIsFloorRequested = false;

    private TextView mCalleeView = null;
    private TextView mStatusView = null;
    private TextView mTalkerView = null;

    // PTT key and end call commands from a Bluetooth or wired accessory
    private BroadcastReceiver mAccessoryCmdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.d(TAG, "Accessory command: " + action);
            if ("poc.event.ptt_key_down".equals(action)) {
                sendAck(EnumBtEventAck.ENUM_FLOOR_REQUESTED_ACK, requestFloor());
            } else if ("poc.event.ptt_key_up".equals(action)) {
                sendAck(EnumBtEventAck.ENUM_FLOOR_RELEASE_ACK, releaseFloor());
            } else if ("poc.event.ptt_end_call".equals(action)) {
                sendAck(EnumBtEventAck.ENUM_END_CALL_ACK, endCall());
            }
        }
    };

    public static void registerBtCmdAckObserver(IBtCmdAcknoledgementObeserver obj) {
        Logger.d(TAG, "Registering acknowledgement observer" + obj);
        mBtCmdAckObserver = obj;
    }

    public static void unRegisterBtCmdAckObserver() {
        Logger.d(TAG, "Unregistering acknowledgement observer");
        mBtCmdAckObserver = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_screen);
        ActivityStack.getSingletonInstance().push(this);
        GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED = true;
        UIController.getSingletonObject().setCallStatusObserver(this);
        sCurrentInstance = this;

        mCalleeView = (TextView) findViewById(R.id.call_callee_name);
        mStatusView = (TextView) findViewById(R.id.call_status_text);
        mTalkerView = (TextView) findViewById(R.id.call_talker_name);

        Button pttButton = (Button) findViewById(R.id.call_ptt_button);
        pttButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestFloor();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    releaseFloor();
                }
                return false;
            }
        });
        Button endButton = (Button) findViewById(R.id.call_end_button);
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endCall();
                finish();
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("poc.event.ptt_key_down");
        filter.addAction("poc.event.ptt_key_up");
        filter.addAction("poc.event.ptt_end_call");
        ContextCompat.registerReceiver(this, mAccessoryCmdReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        handleCallIntent(getIntent());
    }

    /**
     * Reads the call from the intent: an incoming call is already set up by the engine, an
     * outgoing one is placed here.
     */
    private void handleCallIntent(Intent intent) {
        String callType = intent.getStringExtra("CALL_TYPE");
        try {
            mCallType = callType != null ? EnumCallType.valueOf(callType)
                    : EnumCallType.ENUM_INVALID_CALL_TYPE;
        } catch (IllegalArgumentException e) {
            mCallType = EnumCallType.ENUM_INVALID_CALL_TYPE;
        }

        if (intent.getBooleanExtra("INCOMING_CALL", false)) {
            mCallId = Long.toString(intent.getLongExtra("INCOMING_CALL_ID", 0L));
            mCallee = intent.getStringExtra("CALLER_NAME");
            String originator = intent.getStringExtra("ORIGINATOR_NAME");
            mCalleeView.setText(mCallee);
            if (originator != null) {
                mTalkerView.setText(getString(R.string.str_floor_taken, originator));
            }
            mStatusView.setText(R.string.str_call_status_connected);
            return;
        }

        if (!intent.getBooleanExtra("OUTGOING_CALL", false)) {
            Logger.d(TAG, "Neither an incoming nor an outgoing call; closing");
            finish();
            return;
        }

        ICallsManager callsMgr = callsManager();
        String btCommand = intent.getStringExtra("BT_COMMAND");
        EnumBtEventAck setupAck = EnumBtEventAck.ENUM_PRIVATE_CALL_ACK;
        if (mCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
            mCallee = intent.getStringExtra("CALLEE");
            if (callsMgr != null) {
                callsMgr.setOutgoingCall(true);
                mCallId = callsMgr.makePrivateCall(intent.getStringExtra("SIP_ADDRESS"));
            }
        } else if (mCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
            setupAck = EnumBtEventAck.ENUM_GROUP_CALL_ACK;
            mCallee = intent.getStringExtra("CALLEE");
            if (callsMgr != null) {
                callsMgr.setOutgoingCall(true);
                mCallId = callsMgr.makePreArrangedGroupCall(intent.getStringExtra("SIP_ADDRESS"),
                        mCallee);
            }
        } else if (mCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL) {
            setupAck = EnumBtEventAck.ENUM_GROUP_CALL_ACK;
            String[] names = intent.getStringArrayExtra("ADHOC_CALL_PARTICIPANTS");
            StringBuilder callee = new StringBuilder();
            for (int i = 0; names != null && i < names.length; i++) {
                if (i > 0) {
                    callee.append(", ");
                }
                callee.append(names[i]);
            }
            mCallee = callee.toString();
            if (callsMgr != null) {
                callsMgr.setOutgoingCall(true);
                mCallId = callsMgr.makeAdhocGroupCall(intent.getStringArrayExtra("TEL_URIS"));
            }
        }
        mCalleeView.setText(mCallee);

        boolean placed = mCallId != null;
        // An outgoing PTT call asks for the floor as it is set up, so key-up can release it.
        mIsFloorRequested = placed;
        mStatusView.setText(placed ? R.string.str_call_status_dialing : R.string.str_call_status_failed);
        if (btCommand != null) {
            sendAck(setupAck, placed);
        }
        if (!placed) {
            Logger.d(TAG, "Call could not be placed; type " + mCallType);
            mIsCallEnded = true;
        }
    }

    private static ICallsManager callsManager() {
        return (ICallsManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_CALLS_INTERFACE);
    }

    private boolean requestFloor() {
        if (mCallId == null || mIsCallEnded) {
            return false;
        }
        ICallsManager callsMgr = callsManager();
        if (callsMgr == null) {
            return false;
        }
        mIsFloorRequested = true;
        mTalkerView.setText(R.string.str_floor_requested);
        return callsMgr.acquireFloor(mCallId) == com.fenmezo.api.EnumErrorType.ENUM_SUCCESS;
    }

    private boolean releaseFloor() {
        if (mCallId == null || mIsCallEnded || !mIsFloorRequested) {
            return false;
        }
        ICallsManager callsMgr = callsManager();
        if (callsMgr == null) {
            return false;
        }
        mIsFloorRequested = false;
        return callsMgr.releaseFloor(mCallId) == com.fenmezo.api.EnumErrorType.ENUM_SUCCESS;
    }

    private boolean endCall() {
        if (mCallId == null || mIsCallEnded) {
            return false;
        }
        ICallsManager callsMgr = callsManager();
        if (callsMgr == null) {
            return false;
        }
        mIsCallEnded = true;
        return callsMgr.endCall(mCallId) == com.fenmezo.api.EnumErrorType.ENUM_SUCCESS;
    }

    private void sendAck(EnumBtEventAck ack, boolean success) {
        if (mBtCmdAckObserver != null) {
            mBtCmdAckObserver.onSendAck(ack, success ? EnumBtEventAckStatus.ENUM_BTEVENT_SUCCESS
                    : EnumBtEventAckStatus.ENUM_BTEVENT_FAILURE);
        } else {
            Logger.d(TAG, "No acknowledgement observer for " + ack);
        }
    }

    @Override
    public void onCallStatusChange(long callId, final EnumCallStatus status,
            final EnumFloorStatus floorStatus, EnumCallDisconnectReason callDisconnectReason,
            EnumUserType userType) {
        Logger.d(TAG, "onCallStatusChange " + callId + " " + status + " " + floorStatus
                + " " + callDisconnectReason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case ENUM_DIALING:
                        mStatusView.setText(R.string.str_call_status_dialing);
                        break;
                    case ENUM_RINGING:
                        mStatusView.setText(R.string.str_call_status_ringing);
                        break;
                    case ENUM_CONNECTED:
                        mStatusView.setText(R.string.str_call_status_connected);
                        break;
                    case ENUM_DISCONNECTED:
                        mStatusView.setText(R.string.str_call_status_ended);
                        mIsCallEnded = true;
                        finish();
                        return;
                    default:
                        break;
                }
                if (floorStatus == EnumFloorStatus.ENUM_FLOOR_GRANTED) {
                    mTalkerView.setText(R.string.str_floor_granted);
                } else if (floorStatus == EnumFloorStatus.ENUM_FLOOR_DENIED
                        || floorStatus == EnumFloorStatus.ENUM_FLOOR_REVOKED) {
                    mTalkerView.setText(R.string.str_floor_denied);
                } else if (floorStatus == EnumFloorStatus.ENUM_FLOOR_IDLE
                        || floorStatus == EnumFloorStatus.ENUM_FLOOR_RELEASED) {
                    mTalkerView.setText(R.string.str_floor_idle);
                }
            }
        });
    }

    @Override
    public void onTalkerChanged(long callId, final String mdn) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTalkerView.setText(getString(R.string.str_floor_taken, mdn));
            }
        });
    }

    /**
     * A new incoming call arrives while this screen is on top; UIController starts a new call
     * screen for it, so this one closes.
     */
    @Override
    public void onReceivePTTCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KEYCODE_PTT) {
            if (event.getRepeatCount() == 0) {
                requestFloor();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KEYCODE_PTT) {
            releaseFloor();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mAccessoryCmdReceiver);
        } catch (Exception e) {
            Logger.d(TAG, e);
        }
        if (sCurrentInstance == this) {
            UIController.getSingletonObject().removeCallStatusObserver();
            GlobalSettingsAgent.IS_CALL_ACTIVITY_LAUNCHED = false;
            sCurrentInstance = null;
        }
        if (ActivityStack.getSingletonInstance().top() == this) {
            ActivityStack.getSingletonInstance().pop();
        }
    }
}
