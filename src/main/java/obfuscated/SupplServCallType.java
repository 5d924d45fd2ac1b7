package obfuscated;

import com.kn.jni.KN_SUPPL_SERV_CALL_TYPE;

/**
 * Supplementary-service kinds of a call (emergency, ambient listening and its rejoin variants).
 * Each stands for the engine's KN_SUPPL_SERV_CALL_TYPE of the same name, and getValue() is that
 * engine code, the number the call intents carry.
 */
public enum SupplServCallType {
    ENUM_SUPPL_SERV_CALL_TYPE_EMERGENCY(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_EMERGENCY),
    ENUM_SUPPL_SERV_CALL_TYPE_AMBIENT(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_AMBIENT),
    ENUM_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT),
    ENUM_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_LOCAL_AMBIENT_REJOIN),
    ENUM_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT),
    ENUM_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN(KN_SUPPL_SERV_CALL_TYPE.KN_SUPPL_SERV_CALL_TYPE_REMOTE_AMBIENT_REJOIN);

    private final KN_SUPPL_SERV_CALL_TYPE engineType;

    SupplServCallType(KN_SUPPL_SERV_CALL_TYPE engineType) {
        this.engineType = engineType;
    }

    /**
     * The kind that stands for the engine's type; null for a type without one (none, discrete,
     * invalid).
     */
    public static SupplServCallType toCallType(KN_SUPPL_SERV_CALL_TYPE engineType) {
        for (SupplServCallType type : values()) {
            if (type.engineType == engineType) {
                return type;
            }
        }
        return null;
    }

    public int getValue() {
        return this.engineType.swigValue();
    }
}
