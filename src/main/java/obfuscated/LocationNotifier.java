/*
 * Carries one Location to a LocationChangeListener: when a ListenerHolder delivers this notifier,
 * accept casts the listener and calls onLocationChanged with the stored location.
 */
package obfuscated;

import com.google.android.gms.common.api.internal.ListenerHolder;

import android.location.Location;

public final class LocationNotifier implements ListenerHolder.Notifier {
    public final Location location;

    public LocationNotifier(LocationListenerTransport transport, Location location) {
        this.location = location;
    }

    @Override
    public final void accept(Object obj) {
        ((LocationChangeListener) obj).onLocationChanged(this.location);
    }

    @Override
    public final void onRelease() {
    }
}
