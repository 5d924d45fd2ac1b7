/*
 * Shared CoroutineScope whose context is EmptyCoroutineContext, so the scope adds no context
 * elements of its own to coroutines it launches.
 */
package obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ContextProvider implements CoroutineScope {
    public static final ContextProvider INSTANCE = new ContextProvider();

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
