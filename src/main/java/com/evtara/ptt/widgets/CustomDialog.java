package com.evtara.ptt.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtara.ptt.R;

/**
 * The dialog the screens build in onCreateDialog: a title, a message, an optional time stamp,
 * up to two option buttons and a dismiss button. The buttons only call their listeners; the
 * screens dismiss or remove the dialog themselves.
 */
public class CustomDialog extends Dialog {

    /** Called when the option button (or the second option button) is pressed. */
    public interface OptionButtonOnClickListner {
        void onClickOptionButton(CustomDialog dialog, Object context);
    }

    /** Called when the dismiss button is pressed. */
    public interface DismissButtonOnClickListner {
        void onClickDismissButton(CustomDialog dialog, Object context);
    }

    /** Gets every key event the dialog receives: key code, action (0 = down) and repeat count. */
    public interface KeyEventObserver {
        void onKey(int keyCode, int event, int repeatCount);
    }

    /** Gets the elapsed seconds of the progress bar, once a second up to the timer value. */
    public interface onProgressBarUpdateCB {
        void setProgressValue(int value);
    }

    private int mLayoutId = 0;
    private String mTitle = null;
    private String mMessage = null;
    private String mTimeStamp = null;
    private int mTitleGravity = -1;
    private int mMessageGravity = -1;

    private String mOptionTitle = null;
    private Object mOptionContext = null;
    private OptionButtonOnClickListner mOptionListener = null;
    private String mOptionTitle2 = null;
    private Object mOptionContext2 = null;
    private OptionButtonOnClickListner mOptionListener2 = null;
    private Object mDismissContext = null;
    private DismissButtonOnClickListner mDismissListener = null;

    private KeyEventObserver mKeyEventObserver = null;

    /** Seconds the progress bar runs for. */
    private int mTimerValue = 0;
    private int mProgress = 0;
    private onProgressBarUpdateCB mProgressCB = null;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mProgressCB == null || mProgress >= mTimerValue) {
                return;
            }
            mProgress++;
            mProgressCB.setProgressValue(mProgress);
            if (mProgress < mTimerValue) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private TextView mTitleView = null;
    private TextView mMessageView = null;
    private TextView mTimeStampView = null;
    private ProgressBar mProgressBar = null;
    private Button mOptionButton = null;
    private Button mOptionButton2 = null;
    private Button mDismissButton = null;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * @param timerValue seconds the progress bar counts when one is set with setProgressBar
     */
    public CustomDialog(Context context, int timerValue) {
        super(context);
        mTimerValue = timerValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        mTitleView = (TextView) findViewById(R.id.custom_dialog_title);
        mMessageView = (TextView) findViewById(R.id.custom_dialog_message);
        mTimeStampView = (TextView) findViewById(R.id.custom_dialog_timestamp);
        mProgressBar = (ProgressBar) findViewById(R.id.custom_dialog_progress);
        mOptionButton = (Button) findViewById(R.id.custom_dialog_option_button);
        mOptionButton2 = (Button) findViewById(R.id.custom_dialog_option_button2);
        mDismissButton = (Button) findViewById(R.id.custom_dialog_dismiss_button);

        mOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptionListener != null) {
                    mOptionListener.onClickOptionButton(CustomDialog.this, mOptionContext);
                }
            }
        });
        mOptionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOptionListener2 != null) {
                    mOptionListener2.onClickOptionButton(CustomDialog.this, mOptionContext2);
                }
            }
        });
        mDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissListener != null) {
                    mDismissListener.onClickDismissButton(CustomDialog.this, mDismissContext);
                }
            }
        });
        updateViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mProgressCB != null && mProgress < mTimerValue) {
            mHandler.removeCallbacks(mProgressTick);
            mHandler.postDelayed(mProgressTick, 1000);
        }
    }

    @Override
    protected void onStop() {
        mHandler.removeCallbacks(mProgressTick);
        super.onStop();
    }

    /**
     * Sets the dialog's contents. layoutId names the kind of dialog; setDialogMessageContents
     * only changes the message of a dialog of the same kind.
     */
    public void setDialogParameter(int layoutId, String title, String message, String timeStamp) {
        mLayoutId = layoutId;
        mTitle = title;
        mMessage = message;
        mTimeStamp = timeStamp;
        updateViews();
    }

    public void setDialogMessageContents(String message, int layoutId) {
        if (layoutId != mLayoutId) {
            return;
        }
        mMessage = message;
        updateViews();
    }

    /** Gravity of the title text, e.g. 3 (left). */
    public void setTitleAlignment(int gravity) {
        mTitleGravity = gravity;
        updateViews();
    }

    /** Gravity of the message text, e.g. 3 (left). */
    public void setMessageAlignment(int gravity) {
        mMessageGravity = gravity;
        updateViews();
    }

    public void setOptionButton(String title, Object context, OptionButtonOnClickListner listener) {
        mOptionTitle = title;
        mOptionContext = context;
        mOptionListener = listener;
        updateViews();
    }

    public void setOptionButton2(String title, Object context, OptionButtonOnClickListner listener) {
        mOptionTitle2 = title;
        mOptionContext2 = context;
        mOptionListener2 = listener;
        updateViews();
    }

    public void setDismissButton(DismissButtonOnClickListner listener, Object context) {
        mDismissListener = listener;
        mDismissContext = context;
        updateViews();
    }

    public void setKeyEventObserver(KeyEventObserver observer) {
        mKeyEventObserver = observer;
    }

    /** Shows the progress bar and reports every second to cb until the timer value is reached. */
    public void setProgressBar(onProgressBarUpdateCB cb) {
        mProgressCB = cb;
        mProgress = 0;
        updateViews();
        if (isShowing()) {
            mHandler.removeCallbacks(mProgressTick);
            mHandler.postDelayed(mProgressTick, 1000);
        }
    }

    public void setProgress(int value) {
        mProgress = value;
        if (mProgressBar != null) {
            mProgressBar.setProgress(value);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mKeyEventObserver != null) {
            mKeyEventObserver.onKey(event.getKeyCode(), event.getAction(), event.getRepeatCount());
        }
        return super.dispatchKeyEvent(event);
    }

    private void updateViews() {
        if (mMessageView == null) {
            // not created yet; onCreate calls this again
            return;
        }
        mTitleView.setText(mTitle);
        mTitleView.setVisibility(mTitle != null && mTitle.length() > 0 ? View.VISIBLE : View.GONE);
        if (mTitleGravity != -1) {
            mTitleView.setGravity(mTitleGravity);
        }
        mMessageView.setText(mMessage);
        if (mMessageGravity != -1) {
            mMessageView.setGravity(mMessageGravity);
        }
        mTimeStampView.setText(mTimeStamp);
        mTimeStampView.setVisibility(mTimeStamp != null ? View.VISIBLE : View.GONE);

        mProgressBar.setVisibility(mProgressCB != null ? View.VISIBLE : View.GONE);
        mProgressBar.setMax(mTimerValue);
        mProgressBar.setProgress(mProgress);

        mOptionButton.setText(mOptionTitle);
        mOptionButton.setVisibility(mOptionListener != null ? View.VISIBLE : View.GONE);
        mOptionButton2.setText(mOptionTitle2);
        mOptionButton2.setVisibility(mOptionListener2 != null ? View.VISIBLE : View.GONE);
        // With an option button beside it the dismiss button cancels, alone it acknowledges.
        mDismissButton.setText(mOptionListener != null || mOptionListener2 != null
                ? R.string.str_cancel : R.string.str_ok);
        mDismissButton.setVisibility(mDismissListener != null ? View.VISIBLE : View.GONE);
    }
}
