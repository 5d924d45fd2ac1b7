package obfuscated;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the media plugin puts the files it captures, records or picks, and which folder it may
 * delete from. Files live in PTXUtils' app-private temp directory; only files under the app's own
 * files directory are ever deleted by the plugin.
 */
public class AudioPlaybackController {

    /** Value of an attachment's "storageType" for a file on the device's own storage. */
    public static final String STORAGE_TYPE = "PTX_STORAGE_SDCARD";

    /**
     * A new, not yet created file in the temp directory, named like PTXUtils' timestamped files:
     * type 0 a picture (jpg), 1 a video (mp4), 2 a voice recording (aac), 3 a gif; any other type
     * throws.
     */
    public static File createFile(int type) {
        String extension;
        switch (type) {
            case 0:
                extension = "jpg";
                break;
            case 1:
                extension = "mp4";
                break;
            case 2:
                extension = "aac";
                break;
            case 3:
                extension = "gif";
                break;
            default:
                throw new IllegalArgumentException("Invalid media type: " + type);
        }
        String date = new SimpleDateFormat("yyyyMMdd-HHmmssSSS", Locale.US).format(new Date());
        return new File(PTXUtils.getTempDir(), extension.toUpperCase(Locale.US) + "-" + date + "." + extension);
    }

    /** The app's private files folder: a path holding it is one the app made and may delete. */
    public static String getTempFolder() {
        return AppContext2.getContext().getFilesDir().getAbsolutePath();
    }

    public static String getStorageType() {
        return STORAGE_TYPE;
    }
}
