package obfuscated;

import android.content.Context;
import java.io.File;

/** File operations of the controller. */
public class FileHelper {
    private static FileHelper instance;

    public static synchronized FileHelper getInstance() {
        if (instance == null) {
            instance = new FileHelper();
        }
        return instance;
    }

    /** Deletes the named file from the directory; returns whether it was deleted. */
    public boolean deleteFile(Context context, String name, String directory) {
        File file = new File(directory, name);
        return file.exists() && file.delete();
    }
}
