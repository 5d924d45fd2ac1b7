/*
 * Relays UI and audio events through one lazily created dispatcher to the object that UIController
 * returns from getCdeStateService, cast to CallbackListener. Every method except notifyText
 * returns at once while FeatureFlags3.callbacksDisabled is true. Every method drops the event when
 * no state service is registered, so calls made before registration, or after it is cleared, are
 * lost rather than queued. Arguments are passed on unchanged. Only notifyOverlayState does extra
 * work first: it refreshes FeatureFlags3.overlayPermissionMissing from the system overlay
 * permission and may switch the lifecycle event handler's overlay mode before forwarding.
 */
package obfuscated;

import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallbackDispatcher {
    /**
     * Public and mutable, so any caller can replace or clear the shared dispatcher; getInstance
     * builds a new one whenever it finds null.
     */
    public static CallbackDispatcher instance;

    /**
     * Creates the dispatcher on the first call and returns that same object afterwards, as long as
     * instance is not reset.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    public void notifyStart() {
        // The disable flag is checked before the service lookup, so no lookup happens while
        // callbacks are disabled.
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        // The state service is fetched again for the call itself; if it is not a CallbackListener,
        // the cast throws ClassCastException.
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyStart();
        }
    }

    /**
     * The integer code is passed through untouched; this class gives it no meaning of its own.
     */
    public void notifyCode(int code) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyCode(code);
        }
    }

    /**
     * A null message is not filtered out here; the listener receives whatever the caller passed.
     */
    public void notifyMessage(String message) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyMessage(message);
        }
    }

    /**
     * The dispatcher does not copy the array; the listener receives the caller's own JSONArray
     * object.
     */
    public void notifyList(JSONArray array) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyList(array);
        }
    }

    public void notifyOverlayState(JSONObject o) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            // The flag is set to the inverse of Settings.canDrawOverlays at the moment of this
            // call, so it becomes true when the app may not draw over other apps. The check just
            // below reads it.
            if (Settings.canDrawOverlays(DroidApiManager.getContext())) {
                FeatureFlags3.overlayPermissionMissing = false;
            } else if (!Settings.canDrawOverlays(DroidApiManager.getContext())) {
                FeatureFlags3.overlayPermissionMissing = true;
            }
            AppLogger.log("PTXCB", "--------canDrawOverlays  UI Thread----" + Settings.canDrawOverlays(DroidApiManager.getContext()));
            AppLogger.log("PTXCB", "--------PoCMacro.anndroidQ UI Thread ----" + FeatureFlags3.overlayPermissionMissing);
            // The overlay mode is changed only when the permission is missing and background use
            // is not restricted. In every other case this step is skipped, but the event is still
            // forwarded.
            if (FeatureFlags3.overlayPermissionMissing && !AppPreferences.getInstance().isBackgroundRestricted()) {
                // The current background call mode setting decides which overlay mode the event
                // handler is given.
                boolean isBackgroundCallMode = SettingsManager.getInstance().isBackgroundCallMode();
                LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler().setOverlayMode(DroidApiManager.getContext(), isBackgroundCallMode);
            }
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyOverlayState(o);
        }
    }

    public void notifyStatus(int status) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyStatus(status);
        }
    }

    /**
     * There is no callbacksDisabled guard here, so text still reaches the listener while every
     * other callback in this class is suppressed.
     */
    public void notifyText(String text) {
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyText(text);
        }
    }

    public void notifyBatch(JSONArray array) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyBatch(array);
        }
    }

    public void notifyObject(JSONObject object) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyObject(object);
        }
    }

    /**
     * Like notifyStart, this carries no data; it is dropped silently when callbacks are disabled
     * or no service is set.
     */
    public void notifyStop() {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyStop();
        }
    }

    public void notifyLevel(int level) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyLevel(level);
        }
    }

    public void notifyArray(JSONArray array) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyArray(array);
        }
    }

    public void notifyEvent(JSONObject object) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyEvent(object);
        }
    }

    public void notifyMode(int mode) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyMode(mode);
        }
    }

    public void notifyCount(int count) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).notifyCount(count);
        }
    }

    /**
     * This method and the next two forward a recording failure's error code unchanged; the
     * listener, not this class, interprets it.
     */
    public void onVoiceMessageRecordFailure(int errorCode) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).onVoiceMessageRecordFailure(errorCode);
        }
    }

    public void onStartRecordingAudioFailure(int errorCode) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).onStartRecordingAudioFailure(errorCode);
        }
    }

    public void onStopRecordingAudioFailure(int errorCode) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).onStopRecordingAudioFailure(errorCode);
        }
    }

    /**
     * The only audio callback here that reports success and takes no argument.
     */
    public void onStopPlayingAudioSuccess() {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).onStopPlayingAudioSuccess();
        }
    }

    /**
     * The notification payload string is passed through without parsing.
     */
    public void handleNotificationClick(String notifyData) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).handleNotificationClick(notifyData);
        }
    }

    /**
     * showError, showMessage and showToast forward only an integer; nothing in this class turns it
     * into text or touches the UI directly.
     */
    public void showError(int errorCode) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).showError(errorCode);
        }
    }

    public void showMessage(int messageId) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).showMessage(messageId);
        }
    }

    public void showToast(int messageId) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).showToast(messageId);
        }
    }

    /**
     * The three attachment methods differ only in which listener method receives the metadata
     * array.
     */
    public void sendAudioAttachment(JSONArray metadata) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).sendAudioAttachment(metadata);
        }
    }

    public void sendAttachmentWithError(JSONArray metadata) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).sendAttachmentWithError(metadata);
        }
    }

    public void sendAttachment(JSONArray metadata) {
        if (FeatureFlags3.callbacksDisabled) {
            return;
        }
        if (UIController.getInstance().getCdeStateService() != null) {
            ((CallbackListener) UIController.getInstance().getCdeStateService()).sendAttachment(metadata);
        }
    }
}
