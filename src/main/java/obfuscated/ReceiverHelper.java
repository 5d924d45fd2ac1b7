package obfuscated;

import android.content.Context;

/** Holds the UI's broadcast receivers; the controller unregisters them on deactivation. */
public interface ReceiverHelper {

    void unregisterReceivers(Context context);

    /** The receivers of the secondary (TGSC) process. */
    void unregisterSecondaryReceivers(Context context);
}
