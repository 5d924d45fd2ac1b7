/*
 * Shows a picked image inside a CustomImageZoomView, with zoom-in and zoom-out buttons that change
 * the view's scale in steps of 0.5. Construction inflates the file preview layout and binds the
 * views. It then shows or removes the zoom layouts and ZoomControls depending on
 * GeneralUtilAccessor.shouldHideZoomControls. The image comes either from a file path or from a
 * content Uri read through MediaStore. highlightZoomLayout draws a white square behind one zoom
 * button, chosen by the two highlight codes held as fields.
 */
package com.fenmezo.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.evtara.ptt.PocApplication;
import com.fenmezo.videotrimmer.util.CustomImageZoomView;

import java.io.IOException;

import obfuscated.AppLogger;
import obfuscated.DrawableIds;
import obfuscated.GeneralUtilAccessor;
import obfuscated.IdResources;
import obfuscated.LayoutResources;
import obfuscated.PermissionChecker;

public class ImageZoomPreview extends FrameLayout {
    public CustomImageZoomView imageView;
    public Button filePickerButton;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public RelativeLayout selectLayout;
    public RelativeLayout zoomOutLayout;
    public RelativeLayout zoomInLayout;
    public ZoomControls zoomControls;
    /**
     * These are the codes that highlightZoomLayout accepts; any other value, including 0, leaves
     * every layout transparent.
     */
    public final int zoomInHighlight = 1;
    public final int zoomOutHighlight = 2;

    public ImageZoomPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageZoomPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutResources.layout_file_preview, this, true);
        imageView = findViewById(IdResources.iv_image_preview);
        filePickerButton = findViewById(IdResources.btn_file_picker);
        selectLayout = findViewById(IdResources.btn_img_select_layout);
        zoomOutLayout = findViewById(IdResources.btn_zoom_out_select_layout);
        zoomInLayout = findViewById(IdResources.btn_zoom_in_select_layout);
        zoomControls = findViewById(IdResources.zc);
        zoomInButton = findViewById(IdResources.btn_zoom_in);
        zoomOutButton = findViewById(IdResources.btn_zoom_out);
        // GONE takes the zoom layouts and controls out of layout entirely, so they use no space.
        if (GeneralUtilAccessor.shouldHideZoomControls()) {
            zoomOutLayout.setVisibility(GONE);
            zoomInLayout.setVisibility(GONE);
            zoomControls.setVisibility(GONE);
        } else {
            zoomOutLayout.setVisibility(VISIBLE);
            zoomInLayout.setVisibility(VISIBLE);
            zoomControls.setVisibility(VISIBLE);
        }
        // hide() runs in both branches, so the built-in ZoomControls start hidden and zooming is
        // driven by the image buttons.
        zoomControls.hide();
        filePickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        zoomInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn();
            }
        });
        zoomOutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });
    }

    public void setImagePath(String imagePath) {
        AppLogger.log("FilePreview", "Image Path for setting image : " + imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null for a file it cannot decode, and setting null clears the view.
        Bitmap myBitmap = BitmapFactory.decodeFile(imagePath, options);
        imageView.setImageBitmap(myBitmap);
    }

    public void setImagePath(Uri uri) {
        AppLogger.log("FilePreview", "Image Path for setting image : " + uri);
        Bitmap imageBitmap = null;
        try {
            // getBitmap reads through the content resolver; on IOException the error is logged and
            // the null bitmap is still set, which clears the view.
            imageBitmap = MediaStore.Images.Media.getBitmap(PocApplication.applicationContext.getContentResolver(), uri);
        } catch (IOException e) {
            AppLogger.log("FilePreview", "Exception setting image to file preview : " + e.getMessage());
        }
        imageView.setImageBitmap(imageBitmap);
    }

    /**
     * Scales the view itself, not the bitmap, adding 0.5 on each axis per press with no upper
     * bound: 1.0 becomes 1.5, then 2.0, and so on. Each call hides the ZoomControls again.
     */
    public void zoomIn() {
        AppLogger.log("FilePreview", "zoomIn()");
        zoomControls.hide();
        float x = imageView.getScaleX();
        float y = imageView.getScaleY();
        AppLogger.log("FilePreview", "zoomIn scaleX : " + x);
        AppLogger.log("FilePreview", "zoomIn scaleY : " + y);
        imageView.setScaleX(x + 0.5f);
        imageView.setScaleY(y + 0.5f);
    }

    public void zoomOut() {
        AppLogger.log("FilePreview", "zoomOut()");
        zoomControls.hide();
        float x = imageView.getScaleX();
        float y = imageView.getScaleY();
        AppLogger.log("FilePreview", "zoomOut scaleX : " + x);
        AppLogger.log("FilePreview", "zoomOut scaleY : " + y);
        // A scale of exactly 1.0 on both axes is the floor, and the scale is written back
        // unchanged. Example: 2.0 steps to 1.5, then 1.0, then stays at 1.0.
        if (x == 1.0f && y == 1.0f) {
            imageView.setScaleX(x);
            imageView.setScaleY(y);
        } else {
            imageView.setScaleX(x - 0.5f);
            imageView.setScaleY(y - 0.5f);
        }
    }


    public void highlightZoomLayout(int btnID) {
        // All three layouts, selectLayout included, are reset to transparent before at most one
        // zoom layout gets the white square.
        selectLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));
        zoomOutLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));
        zoomInLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));

        if (btnID == zoomInHighlight) {
            zoomInLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
        } else if (btnID == zoomOutHighlight) {
            zoomOutLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
        }
    }
}
