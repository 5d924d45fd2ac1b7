package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

/** Opens the app's private preference files. */
public final class EncryptedPreferences {
    private EncryptedPreferences() {
    }

    public static SharedPreferences open(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
