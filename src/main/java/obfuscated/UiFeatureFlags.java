package obfuscated;

/** Switch for running without the UI. */
public class UiFeatureFlags {
    public static boolean uiDisabled = false;

}
