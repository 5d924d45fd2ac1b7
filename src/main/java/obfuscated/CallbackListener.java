package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The web UI's listener that CallbackDispatcher forwards the engine's and the media layer's
 * callbacks to. It is the client handler registered through RequestSubmitter, which the controller
 * returns from getCdeStateService().
 */
public interface CallbackListener extends ClientHandler {
    void notifyStart();

    void notifyCode(int code);

    void notifyMessage(String message);

    void notifyList(JSONArray array);

    void notifyOverlayState(JSONObject o);

    void notifyStatus(int status);

    void notifyText(String text);

    void notifyBatch(JSONArray array);

    void notifyObject(JSONObject object);

    void notifyStop();

    void notifyLevel(int level);

    void notifyArray(JSONArray array);

    void notifyEvent(JSONObject object);

    void notifyMode(int mode);

    void notifyCount(int count);

    void onVoiceMessageRecordFailure(int errorCode);

    void onStartRecordingAudioFailure(int errorCode);

    void onStopRecordingAudioFailure(int errorCode);

    void onStopPlayingAudioSuccess();

    void handleNotificationClick(String notifyData);

    void showError(int errorCode);

    void showMessage(int messageId);

    void showToast(int messageId);

    void sendAudioAttachment(JSONArray metadata);

    void sendAttachmentWithError(JSONArray metadata);

    void sendAttachment(JSONArray metadata);
}
