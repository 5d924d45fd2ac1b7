package obfuscated;

/** InstanceHolder.Companion.getInstance() is the UI-side registry, PttManager. */
public final class InstanceHolder {

    public static final Companion Companion = new Companion();

    private InstanceHolder() {
    }

    public static final class Companion {
        private Companion() {
        }

        public PttManager getInstance() {
            return PttManager.getInstance();
        }
    }
}
