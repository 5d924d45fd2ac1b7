/*
 * Runs a listener registration against a connected client. canHandle and getRequiredFeatures both
 * defer to the registration's registerMethod. runTask registers first and then stores the listener
 * in the client's listener map under its key.
 */
package obfuscated;

import com.google.android.gms.common.Feature;

/**
 * Registers a listener on a connected client and stores it under its key.
 */
public final class FeatureRequestHandler extends ApiCallRunner
{
    public final ListenerRegistration client;

    public FeatureRequestHandler(
        ListenerRegistration listener,
        TaskSource taskCompletionSource)
    {
        super(3, taskCompletionSource);
        this.client = listener;
    }

    @Override
    public final void handleNotify(
        PendingCallTracker onNotifyListener,
        boolean completed)
    {
        // Not used
    }

    @Override
    public final boolean canHandle(
        ClientConnection client)
    {
        // The connection passed in is ignored; the answer comes only from the registration.
        return this.client.registerMethod.canRegister();
    }

    @Override
    public final Feature[] getRequiredFeatures(
        ClientConnection client)
    {
        return this.client.registerMethod.getRequiredFeatures();
    }

    @Override
    public final void runTask(
        ClientConnection client)
    {
        this.client.registerMethod.register(client.getClient(), this.taskSource);
        ListenerStore.Key clientKey = this.client.registerMethod.getListenerKey();
        // The key is read after register has run. With a null key the listener is still registered
        // but is not stored in the map.
        if (clientKey != null)
        {
            client.getListeners().put(clientKey, this.client);
        }
    }
}
