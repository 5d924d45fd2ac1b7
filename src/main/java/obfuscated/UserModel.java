package obfuscated;

/**
 * The signed-in user's session as the Couchbase authentication sees it: the call ids of its
 * primary and secondary sessions (null until a session holds one).
 */
public class UserModel {

    private static UserModel instance;

    private String primaryCallId;
    private String secondaryCallId;

    public static synchronized UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    public String getPrimaryCallId() {
        return primaryCallId;
    }

    public String getSecondaryCallId() {
        return secondaryCallId;
    }
}
