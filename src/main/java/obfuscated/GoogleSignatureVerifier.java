package obfuscated;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;

/**
 * Checks package signing certificates against the keys in TrustedKeys. One instance is shared per
 * process through getInstance.
 */
public class GoogleSignatureVerifier {

    /**
     * Application context used by the GoogleSignatureVerifier singleton.
     */
    public final Context appContext;

    /**
     * The singleton instance of the GoogleSignatureVerifier class.
     */
    public static GoogleSignatureVerifier instance;

    public GoogleSignatureVerifier(final Context context) {
        // Keeps the application context rather than the one passed in, so the shared instance does
        // not hold on to a shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call runs CertificateRegistry.init and creates the instance, under the class
     * lock. Later calls return that instance whatever context they pass.
     */
    public static GoogleSignatureVerifier getInstance(final Context context) {
        GmsPreconditions.checkNotNull(context);

        synchronized (GoogleSignatureVerifier.class) {
            if (instance == null) {
                CertificateRegistry.init(context);
                instance = new GoogleSignatureVerifier(context);
            }
        }

        return instance;
    }

    /**
     * Matches the single signing certificate of a package against the given keys.
     *
     * @param packageInfo  The package of the application whose signing certificate is being checked.
     * @param knownKeysets The keys to match against.
     * @return The matching key, or null if none matches or the package does not have exactly one signature.
     */
    public static final KeyBytes findMatchingSignature(
        final PackageInfo packageInfo,
        final KeyBytes... knownKeysets) {

        if (packageInfo.signatures == null) {
            // No signature
            return null;
        }

        // A package with zero or several signatures yields null, not a partial match.
        if (packageInfo.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");

            // Multiple signatures: not supported
            return null;
        }

        final SignatureKeyBytes packageKeyset = new SignatureKeyBytes(
            packageInfo.signatures[0].toByteArray());

        // Returns the caller's key object, not the package's, and the first match in argument
        // order wins.
        for (int i = 0; i < knownKeysets.length; ++i) {
            if (knownKeysets[i].equals(packageKeyset)) {
                return knownKeysets[i];
            }
        }

        return null;
    }

    /**
     * Checks whether a package is signed with a trusted key.
     *
     * @param info               The package to check. Can be null if not installed.
     * @param includeAndroidVend Whether all trusted keys are accepted instead of only the first one;
     *                           for the Play Store and Play services this also requires a system install.
     * @return True if their signature can be trusted, False otherwise.
     */
    public static final boolean isGoogleSigned(final PackageInfo info, boolean includeAndroidVend) {
        // Only the Play Store and Play services can lose the all-keys option. They keep it only
        // with FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP set; otherwise only TrustedKeys.keys[0] is
        // tried.
        if (includeAndroidVend && info != null
            && ("com.android.vending".equals(info.packageName)
            || "com.google.android.gms".equals(info.packageName))) {
            // The Play Store and Play services only get all keys when installed as system apps
            ApplicationInfo si = info.applicationInfo;
            includeAndroidVend = si != null
                && (si.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        }

        // A null package or null signature array gives false. The single-key branch needs
        // TrustedKeys.keys to hold at least one entry.
        return (info != null && info.signatures != null)
            && (includeAndroidVend
            ? findMatchingSignature(info, TrustedKeys.keys) :
            // Only match with the first trusted key
            findMatchingSignature(info, TrustedKeys.keys[0])) != null;
    }

}
