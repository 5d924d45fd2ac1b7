package obfuscated;

/**
 * Raw resource ids of the trusted certificates, one field per certificate: AssetsCertificatesLoader
 * reads every public field.
 * The fields are static and not final, like the other id holders here; each takes its value from
 * com.evtara.ptt.R, so it always names a resource that the build has.
 */
public abstract class CertificateResources {
    public static int camera_ca = com.evtara.ptt.R.raw.camera_ca;
}
