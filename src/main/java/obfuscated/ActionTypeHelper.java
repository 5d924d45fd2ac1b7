package obfuscated;

/** PTT key actions by their code in the PTT key settings (the numbering of PttKeyAction). */
public enum ActionTypeHelper {
    ENUM_PTT_ACTION_LANDING_PAGE(PttKeyAction.ENUM_ACTION_LANDING_PAGE.ordinal());

    private final int code;

    ActionTypeHelper(int code) {
        this.code = code;
    }

    public static int resolveActionType(ActionTypeHelper action) {
        return action.code;
    }
}
