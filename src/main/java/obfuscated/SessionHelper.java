package obfuscated;

/** Session bookkeeping of the settings: a successful login is remembered in them. */
public class SessionHelper {
    private static SessionHelper instance = null;

    public static synchronized SessionHelper getInstance() {
        if (instance == null) {
            instance = new SessionHelper();
        }
        return instance;
    }

    public void onLoginSuccess() {
        GlobalSettingsAgent.getInstance().setLoggedIn(true);
    }
}
