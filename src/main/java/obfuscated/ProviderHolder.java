/*
 * Holds the process-wide Provider, starting as DEFAULT; current is volatile, so every thread
 * reading getCurrent sees a replaced provider.
 */
package obfuscated;

public abstract class ProviderHolder {

    public static final Provider DEFAULT = new DefaultProvider(null);

    public static volatile Provider current = DEFAULT;

    public static Provider getCurrent() {
        return current;
    }

}
