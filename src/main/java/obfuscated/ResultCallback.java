package obfuscated;

public final class ResultCallback implements LocationRequest2.Notifier {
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
