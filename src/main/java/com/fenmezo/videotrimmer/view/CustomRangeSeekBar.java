package com.fenmezo.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import obfuscated.DoubleValueListener;

/**
 * The trimmer's range bar: two thumbs (0 = start, 1 = end) whose values are percentages of the
 * video's duration. Positions are pixels from 0 to maxPosition, the width the thumbs can travel;
 * the trimmer's seek bar uses the same scale (toPosition). Listeners hear onValueA when the thumbs
 * are laid out, onValueC when a drag starts, onValueE while it moves and onValueD when it ends (with
 * true when the thumb moved). A threshold (a percentage, 0 for none) marks where the size limit
 * falls.
 */
public class CustomRangeSeekBar extends View {

    /** One thumb of the bar: its value in percent, its position in pixels and its width. */
    public static class Thumb {
        private final int index;
        private double value;
        private float position;
        private int width;

        Thumb(int index, int width) {
            this.index = index;
            this.width = width;
        }

        public int getIndex() {
            return index;
        }

        public double getValue() {
            return value;
        }

        public float getPosition() {
            return position;
        }

        public int getWidth() {
            return width;
        }
    }

    private static final int THUMB_WIDTH_DP = 12;

    private final List<Thumb> thumbs = new ArrayList<Thumb>();
    private final List<DoubleValueListener> listeners = new ArrayList<DoubleValueListener>();
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint();
    private final Paint thresholdPaint = new Paint();

    public float maxPosition;
    private double videoThreshold;
    private boolean seekBarChanged;
    private int currentThumb = -1;
    private float lastX;
    private boolean moved;

    public CustomRangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int thumbWidth = (int) (THUMB_WIDTH_DP * context.getResources().getDisplayMetrics().density);
        thumbs.add(new Thumb(0, thumbWidth));
        thumbs.add(new Thumb(1, thumbWidth));
        thumbPaint.setColor(Color.WHITE);
        shadowPaint.setColor(Color.argb(150, 0, 0, 0));
        thresholdPaint.setColor(Color.RED);
        thresholdPaint.setStrokeWidth(3f);
        setFocusable(true);
    }

    public List<Thumb> getThumbs() {
        return thumbs;
    }

    public void addListener(DoubleValueListener listener) {
        listeners.add(listener);
    }

    public boolean isSeekBarChanged() {
        return seekBarChanged;
    }

    public void setSeekBarChanged(boolean changed) {
        seekBarChanged = changed;
    }

    /** The pixel position of a value in percent, on the scale of the trimmer's seek bar. */
    public int toPosition(double value) {
        return (int) Math.round(value * maxPosition / 100);
    }

    private double toValue(float position) {
        return maxPosition > 0 ? position * 100 / maxPosition : 0;
    }

    /** Moves a thumb to a value in percent (kept within 0..100). */
    public void setThumbValue(int index, double value) {
        Thumb thumb = thumbs.get(index);
        thumb.value = Math.max(0, Math.min(100, value));
        thumb.position = toPosition(thumb.value);
        postInvalidate();
    }

    public void setVideoThreshold(double threshold) {
        videoThreshold = threshold;
        postInvalidate();
    }

    /** Puts the thumbs back at the ends of the bar and tells the listeners. */
    public void resetThumbs() {
        setThumbValue(0, 0);
        setThumbValue(1, 100);
        for (Thumb thumb : thumbs) {
            for (DoubleValueListener listener : listeners) {
                listener.onValueA(thumb.index, thumb.value);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxPosition = Math.max(0, w - thumbs.get(0).width);
        for (Thumb thumb : thumbs) {
            thumb.position = toPosition(thumb.value);
        }
        if (oldw == 0) {
            resetThumbs();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Thumb start = thumbs.get(0);
        Thumb end = thumbs.get(1);
        int height = getHeight();
        canvas.drawRect(0, 0, start.position, height, shadowPaint);
        canvas.drawRect(end.position + end.width, 0, getWidth(), height, shadowPaint);
        if (videoThreshold > 0) {
            float x = toPosition(videoThreshold) + end.width;
            canvas.drawLine(x, 0, x, height, thresholdPaint);
        }
        canvas.drawRect(start.position, 0, start.position + start.width, height, thumbPaint);
        canvas.drawRect(end.position, 0, end.position + end.width, height, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentThumb = closestThumb(x);
                if (currentThumb < 0) {
                    return false;
                }
                lastX = x;
                moved = false;
                Thumb touched = thumbs.get(currentThumb);
                for (DoubleValueListener listener : listeners) {
                    listener.onValueC(currentThumb, touched.value);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentThumb < 0) {
                    return false;
                }
                moveThumb(currentThumb, x - lastX);
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) {
                    return false;
                }
                Thumb released = thumbs.get(currentThumb);
                for (DoubleValueListener listener : listeners) {
                    listener.onValueD(currentThumb, released.value, moved);
                }
                currentThumb = -1;
                return true;
            default:
                return false;
        }
    }

    /** The thumb under x (the nearer one when both are), or -1. */
    private int closestThumb(float x) {
        int found = -1;
        float best = Float.MAX_VALUE;
        for (Thumb thumb : thumbs) {
            float center = thumb.position + thumb.width / 2f;
            float distance = Math.abs(x - center);
            if (x >= thumb.position - thumb.width && x <= thumb.position + 2 * thumb.width && distance < best) {
                best = distance;
                found = thumb.index;
            }
        }
        return found;
    }

    /** Moves a thumb by dx pixels, never past the other thumb or the ends of the bar. */
    private void moveThumb(int index, float dx) {
        Thumb thumb = thumbs.get(index);
        float min = index == 0 ? 0 : thumbs.get(0).position;
        float max = index == 0 ? thumbs.get(1).position : maxPosition;
        float position = Math.max(min, Math.min(max, thumb.position + dx));
        if (position == thumb.position) {
            return;
        }
        thumb.position = position;
        thumb.value = toValue(position);
        moved = true;
        seekBarChanged = true;
        for (DoubleValueListener listener : listeners) {
            listener.onValueE(index, thumb.value);
        }
        invalidate();
    }
}
