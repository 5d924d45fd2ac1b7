package obfuscated;

/**
 * Enables and disables the accessory PTT keys as accessories connect and disconnect. Each key is
 * handed to KeyManager as the PTT key source of the same name, which reports the key support to
 * the UI; the flag is KeyManager's PTT-wear-event flag.
 */
public class PttKeyManager {

    private static PttKeyManager instance = null;

    private PttKeyManager() {
    }

    public static synchronized PttKeyManager getInstance() {
        if (instance == null) {
            instance = new PttKeyManager();
        }
        return instance;
    }

    public void setKeyEnabled(PttKeyType keyType, boolean isPttWearEvent) {
        KeyManager.getInstance().addPttKeyType(PttKeySource.valueOf(keyType.name()), isPttWearEvent);
    }

    public void setKeyDisabled(PttKeyType keyType, boolean isPttWearEvent) {
        KeyManager.getInstance().removePttKeyType(PttKeySource.valueOf(keyType.name()), isPttWearEvent);
    }
}
