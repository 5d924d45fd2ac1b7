/*
 * Wraps a ListenerHolder and an enabled flag so that one registration can be consumed by accept or
 * withdrawn by cancel. Every read or write of these two fields happens under this object's lock,
 * while calls out to the processor and the client happen after the lock is released.
 */
package obfuscated;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class CachedRequest implements ClientCall, LocationService2 {
    public final FusedLocationClient client;
    public final RequestProcessor processor;
    public ListenerHolder resource;
    public boolean enabled;

    public CachedRequest(FusedLocationClient client, ListenerHolder resource, RequestProcessor processor) {
        this.client = client;
        enabled = true;
        this.resource = resource;
        this.processor = processor;
    }

    @Override
    public final synchronized void setResource(ListenerHolder resource) {
        // Only a different holder instance replaces the current one, and the old one is cleared
        // first; passing the same instance leaves it untouched.
        if (this.resource != resource) {
            this.resource.clear();
            this.resource = resource;
        }
    }

    @Override
    public final void accept(Object first, Object second) {
        RemoteClient request = (RemoteClient) first;
        TaskResultSource callback = (TaskResultSource) second;
        ListenerHolder.ListenerKey locationKey;
        boolean isEnabled;
        // The key and flag are snapshotted and the holder is cleared in one locked step, so a
        // concurrent cancel or setResource cannot change them halfway through.
        synchronized (this) {
            locationKey = resource.getKey();
            isEnabled = enabled;
            resource.clear();
        }
        // With a null key the callback is resolved with false and the processor is never called.
        if (locationKey == null) {
            callback.setResult(Boolean.FALSE);
        } else {
            processor.process(request, locationKey, isEnabled, callback);
        }
    }

    @Override
    public final synchronized ListenerHolder getResource() {
        return resource;
    }

    @Override
    public final void cancel() {
        ListenerHolder.ListenerKey locationKey;
        synchronized (this) {
            // enabled is turned off even when there is no key, so a later accept passes false to
            // the processor.
            enabled = false;
            locationKey = resource.getKey();
        }
        if (locationKey != null) {
            client.unregisterListener(locationKey, 2441);
        }
    }
}
