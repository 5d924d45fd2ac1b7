package obfuscated;

/** Clears the stored presence of the user and of the contacts. */
public final class PresenceCleaner {
    private PresenceCleaner() {
    }

    public static void clear() {
        AppState.presenceState = null;
        android.content.Context context = AppContext.getContext();
        if (context != null) {
            context.getSharedPreferences("presence", android.content.Context.MODE_PRIVATE).edit().clear().apply();
        }
    }
}
