package obfuscated;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the engineering options put the files they copy out (PttOptionManager): one
 * "Documents/PTT/PTT_<folderTag>" folder for each run of the app, named by the time it started.
 */
public class PttStorage {
    public static String folderTag = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
}
