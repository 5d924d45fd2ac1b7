package obfuscated;

/** Base of the extension-library controllers (FeatureController): whether it serves this device locally. */
public class BaseController {
    protected final boolean local;

    public BaseController(boolean local) {
        this.local = local;
    }
}
