package obfuscated;

/**
 * Holds a {@link ConfigStore} delegate.
 */
public final class ValueHolder {
	public final ConfigStore delegate;

	/**
	 * Stores the given delegate as it is.
	 */
	public ValueHolder(ConfigStore delegate) {
		this.delegate = delegate;
	}
}
