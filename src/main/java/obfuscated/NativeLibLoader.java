package obfuscated;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The deep load PocApplication.loadNativeLibraries falls back on when System.loadLibrary fails: the
 * library is loaded by its path in the app's native library folder, else copied out of the APK
 * (lib/ABI/libNAME.so, for the device's ABIs in order) into the app's private files and loaded
 * from there.
 */
public final class NativeLibLoader {

    private static final String TAG = "NativeLibLoader";

    private NativeLibLoader() {
    }

    public static boolean deepLoad(Context context, String libName) {
        if (context == null || libName == null) {
            return false;
        }
        String fileName = System.mapLibraryName(libName);
        ApplicationInfo info = context.getApplicationInfo();
        if (info.nativeLibraryDir != null && load(new File(info.nativeLibraryDir, fileName))) {
            return true;
        }
        File target = new File(context.getDir("lib", Context.MODE_PRIVATE), fileName);
        if (target.exists() && load(target)) {
            return true;
        }
        try (ZipFile apk = new ZipFile(info.sourceDir)) {
            for (String abi : Build.SUPPORTED_ABIS) {
                ZipEntry entry = apk.getEntry("lib/" + abi + "/" + fileName);
                if (entry == null) {
                    continue;
                }
                try (InputStream in = apk.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return load(target);
            }
        } catch (Exception e) {
            Log.e(TAG, "deepLoad " + libName + " failed", e);
        }
        return false;
    }

    private static boolean load(File file) {
        if (!file.isFile()) {
            return false;
        }
        try {
            System.load(file.getAbsolutePath());
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "load " + file + " failed", e);
            return false;
        }
    }
}
