package obfuscated;

/** The presence dialog listener the controller installs by default. */
public class DialogHelper {
    private static DialogHelper instance;

    public static synchronized DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

}
