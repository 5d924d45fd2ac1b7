package obfuscated;

/**
 * The controller calls it with these events; the side that registers it implements it.
 */
public interface UiCallbackListener {
  void onTokenState(AccessTokenState state);
}
