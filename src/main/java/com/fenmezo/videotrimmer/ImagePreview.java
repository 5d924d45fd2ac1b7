/*
 * Builds a full-screen image preview panel from an inflated layout, with cancel, retake and send
 * buttons, a call widget and a receiver name. Construction inflates the layout and binds the child
 * views. It then sets the widget's starting visibility from call-state preferences and fills the
 * receiver name from the current user info held by CallManager. Each button click disables that
 * button and calls its handler. Every handler restores the previous AppState and passes the stored
 * JSON image data to the listener set through setImagePreviewListener. The handlers read the
 * listener, the camera flag and the JSON array at click time, so these should be set before a
 * button is pressed.
 */
package com.fenmezo.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtara.ptt.PocApplication;

import obfuscated.ActivityObserver;
import obfuscated.AppLogger;
import obfuscated.AppPreferences;
import obfuscated.AppState;
import obfuscated.CallManager;
import obfuscated.DrawableIds;
import obfuscated.IdResources;
import obfuscated.JsCallbackBridge;
import obfuscated.LayoutResources;
import obfuscated.MediaPreviewManager;
import obfuscated.PermissionChecker;
import obfuscated.SettingsApiDelegator;

import org.json.JSONArray;
import org.json.JSONException;

public class ImagePreview extends FrameLayout {
    public ImageView previewImageView;
    public Button cancelButton;
    public Button retakeButton;
    public Button sendButton;
    public RelativeLayout cancelLayout;
    public RelativeLayout sendLayout;
    public RelativeLayout retakeLayout;
    public RelativeLayout parentLayout;
    /**
     * Passed unchanged to onSend so the listener can tell a camera capture from another source;
     * false until setIsFromCamera is called.
     */
    public boolean isFromCamera;
    /**
     * Receives the cancel, retake and send callbacks; when it is null the handlers still restore
     * state but notify nobody.
     */
    public ActivityObserver previewListener;
    public ImageView callWidgetView;
    public TextView receiverNameView;
    /**
     * Handed as is to every listener callback; it stays null unless setImageDataJsonArray is
     * called, so listeners may receive null.
     */
    public JSONArray imageDataArray = null;
    public ImagePreview(Context context, AttributeSet attrs) {
        // Passes a default style of 0, so both constructors go through initViews.
        this(context, attrs, 0);
    }

    public ImagePreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes this FrameLayout the parent, which is why
        // findViewById on this view finds the children right after.
        inflater.inflate(LayoutResources.layout_image_preview, this, true);
        previewImageView = findViewById(IdResources.iv_image_preview);
        cancelButton = findViewById(IdResources.btn_cancel_img_preview);
        retakeButton = findViewById(IdResources.btn_retake_img_preview);
        sendButton = findViewById(IdResources.btn_send_img);
        cancelLayout = findViewById(IdResources.btn_img_cancel_layout);
        sendLayout = findViewById(IdResources.btn_img_send_layout);
        retakeLayout = findViewById(IdResources.btn_img_retake_layout);
        parentLayout = findViewById(IdResources.rl_image_preview_parent_layout);
        callWidgetView = findViewById(IdResources.image_preview_call_widget);
        receiverNameView = findViewById(IdResources.image_preview_receiver_name);
        // The widget shows only when shouldShowCallWidget is true and the call widget setting is
        // also on; INVISIBLE, rather than GONE, keeps its space in the layout.
        if (shouldShowCallWidget() && SettingsApiDelegator.getInstance().getCallWidget()) {
            callWidgetView.setVisibility(VISIBLE);
        } else {
            callWidgetView.setVisibility(INVISIBLE);
        }
        callWidgetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaPreviewManager mediaPreviewManager = MediaPreviewManager.getInstance();
                // The clicked flag is set on MediaPreviewManager before the bridge is told, so
                // the flag is already true when onWidgetClicked runs.
                mediaPreviewManager.setCallWidgetClicked(true);
                JsCallbackBridge.getInstance().onWidgetClicked();
            }
        });
        // If the name key is missing, the text from the layout stays; a JSONException while
        // reading it is rethrown unchecked and aborts construction.
        try {
            if (CallManager.getInstance().getData().currentUserInfo.has("name")) {
                receiverNameView.setText(CallManager.getInstance().getData().currentUserInfo.getString("name"));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Giving the root layout a listener makes it clickable, so taps on empty parts of the
        // preview are consumed here instead of reaching views behind it.
        parentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing
            }
        });
        setupClickListeners();
    }

    /**
     * Example: a call that is present but ended, with no post call, gives false; a post call gives
     * true whatever the present-call flags say.
     */
    public final boolean shouldShowCallWidget() {
        boolean presentCallExists = AppPreferences.isCallPresent() && !AppPreferences.isCallEnded();
        boolean postCallExists = AppPreferences.isPostCallPresent();
        return presentCallExists || postCallExists;
    }

    public void setImagePreviewListener(ActivityObserver previewListener) {
        this.previewListener = previewListener;
    }

    public void setIsFromCamera(boolean val) {
        this.isFromCamera = val;
    }

    public final void setupClickListeners() {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button makes itself unclickable before its handler runs, so a quick double
                // tap cannot fire the callback twice; nothing in this class makes it clickable
                // again.
                cancelButton.setClickable(false);
                onCancelClicked();
            }
        });

        retakeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retakeButton.setClickable(false);
                onRetakeClicked();
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendButton.setClickable(false);
                onSendClicked();
            }
        });
    }

    /**
     * Unlike initViews, this ignores call state and the widget setting and applies the caller's
     * choice directly.
     */
    public void setCallWidgetVisible(boolean visible) {
        if (visible) {
            callWidgetView.setVisibility(VISIBLE);
        } else {
            callWidgetView.setVisibility(INVISIBLE);
        }
    }

    public void setImageDataJsonArray(JSONArray jsonArray) {
        this.imageDataArray = jsonArray;
    }

    public void onCancelClicked() {
        // Cancel does the most cleanup: besides restoring the previous AppState, it clears both
        // the preview and capture flags and resets MediaPreviewManager before notifying the
        // listener.
        AppState.restoreState(AppState.getPreviousState());
        AppPreferences.getInstance().setImagePreviewActive(false);
        MediaPreviewManager.getInstance().reset();
        AppPreferences.getInstance().setImageCaptureActive(false);
        AppLogger.log("ImagePreview", "Cancel Button OnClick()");

        // A non-empty newUserInfo replaces currentUserInfo, so later readers, including the name
        // lookup in a new preview's initViews, see the new info; an empty one keeps the current
        // entry.
        if (CallManager.getInstance().getData().newUserInfo.length() > 0) {
            CallManager.getInstance().getData().currentUserInfo = CallManager.getInstance().getData().newUserInfo;
        }
        if (previewListener != null) {
            previewListener.onCancel(imageDataArray);
        }
    }

    public void onSendClicked() {
        // Send only restores the previous state; the preview flags and MediaPreviewManager are
        // left untouched.
        AppState.restoreState(AppState.getPreviousState());
        if (previewListener != null) {
            previewListener.onSend(isFromCamera, imageDataArray);
        }
    }

    public void onRetakeClicked() {
        // Retake resets MediaPreviewManager but, unlike cancel, leaves the preview and capture
        // preference flags unchanged.
        AppState.restoreState(AppState.getPreviousState());
        MediaPreviewManager.getInstance().reset();
        if (previewListener != null) {
            previewListener.onRetake(imageDataArray);
        }
    }

    public void setImagePath(String imagePath) {
        AppLogger.log("ImagePreview", "Image Path for setting image : " + imagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // image view empty instead of throwing; default options mean the image is decoded at full
        // size.
        Bitmap myBitmap = BitmapFactory.decodeFile(imagePath, options);
        previewImageView.setImageBitmap(myBitmap);
    }

    public void highlightLayout(int btnID) {
        try {
            // All three backgrounds are cleared first, so at most one is highlighted: 1 marks
            // cancel, 2 marks send, and any other value returns with all three transparent.
            // Exceptions from loading drawables are printed and swallowed.
            cancelLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));
            retakeLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));
            sendLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, android.R.color.transparent));

            if (btnID == 1) {
                cancelLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
            } else if (btnID == 2) {
                sendLayout.setBackground(PermissionChecker.getDrawable(PocApplication.applicationContext, DrawableIds.white_square));
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
