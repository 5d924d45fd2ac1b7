package obfuscated;

/** The temp folder's mark: PTXUtils.getTempDir names it "<app name>_temp", and only such a folder is cleared. */
public class TempPaths {
    public static final String MARKER = "_temp";
}
