/*
 * Location client that turns three location operations into calls on its ApiClient base. An update
 * request wraps the callback and its Looper in a ListenerHolder and registers a RegistrationCall
 * whose register and unregister parts both come from one RegistrationCallback. Removal unregisters
 * by a key built from the same callback and the same class name, so it matches the key used at
 * registration. The last location is fetched with a read call, and each operation passes its own
 * fixed method key number.
 */
package obfuscated;

import com.google.android.gms.common.api.internal.ListenerHolder;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationCallback;

public final class FusedLocationClient extends ApiClient implements LocationApi {
    public static final ServiceApi.ClientKey clientKey = new ServiceApi.ClientKey();
    /**
     * Static, so every client shares this one ServiceApi, which ties the service name and builder
     * to clientKey.
     */
    public static final ServiceApi api = new ServiceApi("LocationServices.API", new LocationClientBuilder(), FusedLocationClient.clientKey);

    public FusedLocationClient(Context context) {
        super(context, api, ServiceApi.Options.NONE, ApiClient.Settings.DEFAULT);
    }

    @Override
    public final Event requestLocationUpdates(LocationRequest locationRequest, LocationCallback callback, Looper looper) {
        // A null looper falls back to the calling thread's Looper, and a thread without one fails
        // the null check here instead of later.
        if (looper == null) {
            looper = Looper.myLooper();
            GmsPreconditions.checkNotNull(looper, "invalid null looper");
        }
        return requestLocationUpdatesInternal(locationRequest, ListenerHolders.createListenerHolder(callback, looper, LocationCallback.class.getSimpleName()));
    }

    @Override
    public final Event removeLocationUpdates(LocationCallback callback) {
        // Runnable::run executes the continuation inline, on whichever thread completes the
        // unregister.
        return unregisterListener(ListenerHolders.createListenerKey(callback, LocationCallback.class.getSimpleName()), 2418)
            .continueWith(Runnable::run, UnregisterContinuation.INSTANCE);
    }

    @Override
    public final Event getLastLocation() {
        return read(TaskCall.builder().setRunner(LastLocationRunner.INSTANCE).setMethodKey(2414).build());
    }

    public final Event requestLocationUpdatesInternal(LocationRequest locationRequest, ListenerHolder listenerHolder) {
        // One callback object is both the unregister step and the input to the register call, so
        // both sides of the registration act on the same object.
        final RegistrationCallback callback = new RegistrationCallback(this, listenerHolder, LocationServiceClient::updateListener);
        final RegisterCall runRegisterRelay = new RegisterCall(callback, locationRequest);
        return registerListener(RegistrationCall.builder()
            .setRegister(runRegisterRelay)
            .setUnregister(callback)
            .setHolder(listenerHolder)
            .setMethodKey(2436)
            .build());
    }

}
