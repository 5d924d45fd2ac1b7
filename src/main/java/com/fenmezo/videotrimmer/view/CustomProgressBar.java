package com.fenmezo.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import obfuscated.DoubleValueListener;
import obfuscated.ProgressListener;

/**
 * The line under the trimmer's range bar showing how far the selection has played: it runs from
 * the start thumb to the play position. It follows the range bar's thumbs (values in percent) and
 * the trimmer's play progress (percent of the duration).
 */
public class CustomProgressBar extends View implements DoubleValueListener, ProgressListener {

    private final Paint playedPaint = new Paint();
    private final Paint rangePaint = new Paint();

    private double startValue = 0;
    private double endValue = 100;
    private double progressValue = 0;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playedPaint.setColor(Color.WHITE);
        rangePaint.setColor(Color.argb(80, 255, 255, 255));
    }

    private void setRangeValue(int thumb, double value) {
        if (thumb == 0) {
            startValue = value;
            progressValue = value;
        } else {
            endValue = value;
        }
        postInvalidate();
    }

    @Override
    public void onValueA(int thumb, double value) {
        setRangeValue(thumb, value);
    }

    @Override
    public void onValueC(int thumb, double value) {
        setRangeValue(thumb, value);
    }

    @Override
    public void onValueD(int thumb, double value, boolean isSeek) {
        setRangeValue(thumb, value);
    }

    @Override
    public void onValueE(int thumb, double value) {
        setRangeValue(thumb, value);
    }

    @Override
    public void onProgress(double position, int duration, float percent) {
        progressValue = Math.max(startValue, Math.min(endValue, percent));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float start = (float) (startValue * width / 100);
        float end = (float) (endValue * width / 100);
        float played = (float) (progressValue * width / 100);
        canvas.drawRect(start, 0, end, height, rangePaint);
        canvas.drawRect(start, 0, played, height, playedPaint);
    }
}
