package obfuscated;

/**
 * The controller hands each incoming alert to it; the side that registers it implements it.
 */
public interface AlertDialogHolder {
  void handleAlert(AlertInfo alertInfo);
}
