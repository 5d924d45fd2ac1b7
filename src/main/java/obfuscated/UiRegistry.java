package obfuscated;

/**
 * Ways in to the one UI-side registry, PttManager: UiRegistry.Companion.getInstance(),
 * UiRegistry.PttManager.getInstance() and UiRegistry.InstanceHolder.getInstance() all return the
 * same PttManager instance.
 */
public final class UiRegistry {

    public static final Companion Companion = new Companion();

    private UiRegistry() {
    }

    public static final class Companion {
        private Companion() {
        }

        public obfuscated.PttManager getInstance() {
            return obfuscated.PttManager.getInstance();
        }
    }

    public static final class PttManager {
        private PttManager() {
        }

        public static obfuscated.PttManager getInstance() {
            return obfuscated.PttManager.getInstance();
        }
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        public static obfuscated.PttManager getInstance() {
            return obfuscated.PttManager.getInstance();
        }
    }
}
