/*
 * Lets the user pick a volume level with a slider in a preference dialog and applies it to the
 * call audio stream. The constructor reads that stream's maximum volume, which sets both the
 * slider range and the default. Opening the dialog loads the stored value into the slider. Each
 * move updates mCurrentValue and its label, releasing the slider sets the stream volume, and only
 * a positive close stores the value.
 */
package com.evtara.ptt.widgets;

import android.content.Context;
import android.media.AudioManager;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtara.ptt.R;

public final class SeekBarPreference extends DialogPreference
        implements SeekBar.OnSeekBarChangeListener {
    private static final int DEFAULT_MIN_VALUE = 0;
    private static final int CALL_STREAM_TYPE = 0;
    /**
     * The constructor overwrites these statics on every call, so they hold the maximum from the
     * most recently built instance.
     */
    private static int DEFAULT_MAX_VALUE = 6;
    private static int DEFAULT_CURRENT_VALUE = 5;
    private final int mMaxValue, mMinValue;
    private final int mDefaultValue;
    private SeekBar mSeekBar;
    private TextView mValueText;
    private int mCurrentValue;

    private Context mCxt = null;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCxt = context;

        AudioManager audio = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);

        // Example: if the stream's maximum is 7, the slider runs from 0 to 7 and the default is 7.
        DEFAULT_MAX_VALUE = audio.getStreamMaxVolume(CALL_STREAM_TYPE);
        DEFAULT_CURRENT_VALUE = DEFAULT_MAX_VALUE;

        mMinValue = DEFAULT_MIN_VALUE;
        mMaxValue = DEFAULT_MAX_VALUE;
        mDefaultValue = DEFAULT_CURRENT_VALUE;
    }

    @Override
    protected View onCreateDialogView() {
        View view = null;
        try {
            // Falls back to the device maximum when no value has been stored yet.
            mCurrentValue = getPersistedInt(mDefaultValue);
            view = ((LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.dialog_slider, null);
            TextView minText = (TextView) view.findViewById(R.id.min_value);
            minText.setText(Integer.toString(mMinValue));
            TextView maxText = (TextView) view.findViewById(R.id.max_value);
            maxText.setText(Integer.toString(mMaxValue));
            mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar);
            mSeekBar.setMax(mMaxValue);
            mSeekBar.setProgress(mCurrentValue);
            mSeekBar.setOnSeekBarChangeListener(this);
            mValueText = (TextView) view.findViewById(R.id.current_value);
            mValueText.setText(Integer.toString(mCurrentValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        // Volume applied while dragging stays in effect even when the dialog is cancelled; a
        // negative result only skips storing it.
        if (positiveResult) {
            try {
                if (shouldPersist()) {
                    persistInt(mCurrentValue);
                }
                notifyChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newValue,
            boolean fromTouch) {
        try {
            // With a minimum of 0, the value equals the slider progress.
            mCurrentValue = mMinValue + newValue;
            mValueText.setText(Integer.toString(mCurrentValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        // Apply the chosen level to the call stream right away
        AudioManager audio = (AudioManager) mCxt.getSystemService(
                Context.AUDIO_SERVICE);

        // FLAG_PLAY_SOUND plays a feedback tone at the new level.
        audio.setStreamVolume(CALL_STREAM_TYPE,
                mCurrentValue, AudioManager.FLAG_PLAY_SOUND);
    }
}
