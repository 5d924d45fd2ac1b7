/*
 * Notifier whose onResult casts the result to ListenerTarget and then clears the relay's holder;
 * onFailure does nothing.
 */
package obfuscated;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class ResultCallback implements ListenerHolder.Notifier {
    public final LocationRelay relay;

    public ResultCallback(LocationRelay relay) {
        this.relay = relay;
    }

    @Override
    public final void onResult(Object result) {
        ListenerTarget target = (ListenerTarget) result;
        LocationRelay.getHolder(relay).clear();
    }

    @Override
    public final void onFailure() {
    }

}
