package com.fenmezo.mcvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The video call's camera preview: a TextureView that measures itself to the aspect ratio of the
 * chosen preview size (setAspectRatio, from KodCamera2). setVideoSize records the size of the video
 * being sent; until an aspect ratio is set, that size gives the ratio.
 */
public class AutoFitTextureView extends TextureView {

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the width:height ratio the view keeps; the sizes' values do not matter, only their ratio. */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    /** The size of the video sent from this preview; it gives the ratio while none was set. */
    public void setVideoSize(int width, int height) {
        if (ratioWidth == 0 || ratioHeight == 0) {
            setAspectRatio(width, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
