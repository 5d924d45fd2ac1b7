/*
 * Relays location events from a listener stub to a LocationService2, running each callback on the
 * service's executor instead of the calling thread. Requests go to the service, and stopping
 * updates releases its executor.
 */
package obfuscated;

import com.google.android.gms.common.api.internal.ListenerHolder;

import android.location.Location;

public final class LocationRelay extends LocationListenerStub {
    public final LocationService2 service;

    public LocationRelay(LocationService2 locationService2) {
        this.service = locationService2;
    }

    /**
     * Returns this relay so calls can be chained.
     */
    public final LocationRelay addRequest(ListenerHolder locationRequest2) {
        this.service.requestLocation(locationRequest2);
        return this;
    }

    @Override
    public final void notifyResult() {
        this.service.getExecutor().execute(new ResultCallback(this));
    }

    @Override
    public final void onLocationChanged(Location location) {
        this.service.getExecutor().execute(new LocationNotifier(this, location));
    }

    public static LocationService2 getService(LocationRelay locationRelay) {
        return locationRelay.service;
    }

    public final void stopUpdates() {
        this.service.getExecutor().release();
    }
}
