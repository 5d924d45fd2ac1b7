package obfuscated;

/**
 * What a PTT key press does when no call is up (one-touch-call modes). getCode() is the action
 * code of the PTT key settings, the numbering PttKeyAction follows (0 normal, 1 open PTT,
 * 5 landing page).
 */
public enum ActionMode {
    ENUM_ACTION_NORMAL(0),
    ENUM_ACTION_OPEN_PTT(1),
    ENUM_ACTION_LANDING_PAGE(5);

    private final int code;

    ActionMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
