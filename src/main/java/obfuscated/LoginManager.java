package obfuscated;

/**
 * The login part of the CDE interface service (ServiceType.ENUM_CDE_INTERFACE): the end user's MDN,
 * the engine state, auto login, the pending-data sync and cancelling a login. The service object
 * registered under that type implements it.
 */
public interface LoginManager {
    /** The login state: the mode the device logged in with. */
    final class LoginState {
        volatile LoginMode loginMode;

        public LoginMode getLoginMode() {
            return loginMode;
        }
    }

    LoginState LOGIN_STATE = new LoginState();

    static LoginState getLoginState() {
        return LOGIN_STATE;
    }

    static LoginManager getInstance() {
        return (LoginManager) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
    }

    String getEndUserMdn();

    int getEngineState();

    void startAutoLogin();

    void syncPendingData();

    void cancel();
}
