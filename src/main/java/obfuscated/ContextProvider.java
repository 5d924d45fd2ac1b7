package obfuscated;

/**
 * A shared coroutine scope whose context is always the empty context.
 */
public final class ContextProvider implements CoroutineScope {
    public static final ContextProvider INSTANCE = new ContextProvider();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}
