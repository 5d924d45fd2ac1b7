package obfuscated;

/**
 * Wrap a {@link ConnectionSource} as a {@link ConnectionStatus}.
 */
public final class ConnectionWrapper implements ConnectionStatus {
    public final ConnectionSource source;

    /**
     * A null source only fails when isConnected is called.
     */
    public ConnectionWrapper(ConnectionSource source) {
        this.source = source;
    }

    /**
     * Asks the source on every call; nothing is cached.
     */
    @Override
    public final boolean isConnected() {
        return source.isConnected();
    }

}
