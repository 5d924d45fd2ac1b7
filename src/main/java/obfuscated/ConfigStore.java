package obfuscated;

import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_USER_CHECK_TYPE;
import com.kn.jni.KN_UserCheckInfo;

import org.json.JSONObject;

/**
 * The target-user services behind FeatureController (the page's user-check plugin): a user's
 * service state and discrete listening ({"uri", "state"}), and the user-check request
 * ({"uri", "reqInfoBit"}), each handed to the engine through the contacts manager; each outcome
 * goes to the controller's user-check callbacks.
 */
public class ConfigStore {
    public abstract static class Holder {
        private static final ConfigStore instance = new ConfigStore();

        public static ConfigStore getInstance() {
            return instance;
        }
    }

    public void setServiceState(JSONObject request) {
        String uri = request.optString("uri");
        AudioController.getInstance().onSetUserService(ContactsManager.getInstance().setUserServiceState(uri, request.optBoolean("state")), uri);
    }

    public void setDiscreteListening(JSONObject request) {
        String uri = request.optString("uri");
        AudioController.getInstance().onSetDiscreteListening(ContactsManager.getInstance().setDiscreteListening2(uri, request.optBoolean("state")), uri);
    }

    public void fetchUcInfo(JSONObject request) {
        KN_UserCheckInfo info = new KN_UserCheckInfo();
        info.setEUserCheckType(KN_USER_CHECK_TYPE.KN_USER_CHECK_TYPE_REQ);
        info.setReqInfoBit(request.optInt("reqInfoBit"));
        int code = ContactsManager.getInstance().sendUserCheckAlert(request.optString("uri"), info);
        CallController controller = AudioController.getInstance().getCallController();
        if (controller != null) {
            if (code == KN_ERROR.KN_SUCCESS.swigValue()) {
                controller.onFetchUcInfoSuccess(code);
            } else {
                controller.onFetchUcInfoFailure(code);
            }
        }
    }
}
