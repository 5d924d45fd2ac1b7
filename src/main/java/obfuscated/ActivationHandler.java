package obfuscated;

/** The activation screen; the controller reports a failed or required (re)activation to it. */
public interface ActivationHandler {

    void onActivationError(PttErrorType errorType);
}
