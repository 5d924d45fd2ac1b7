package obfuscated;

/**
 * The UI side's alert listener: an AlertTypeHolder that also hears of the cellular network being
 * disabled and of alert state changes. The side that registers it implements these.
 */
public abstract class AlertListener extends AlertTypeHolder {
    public abstract void onCellularNetworkDisabled();

    public abstract void onAlertStateChanged(int state);
}
