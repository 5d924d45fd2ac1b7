package com.fenmezo.videotrimmer.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of the file preview (ImageZoomPreview, layout_file_preview's iv_image_preview). The
 * preview zooms it in steps of 0.5 through the view's scale; the view itself only shows the bitmap.
 */
public class CustomImageZoomView extends AppCompatImageView {

    public CustomImageZoomView(Context context) {
        super(context);
    }

    public CustomImageZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
