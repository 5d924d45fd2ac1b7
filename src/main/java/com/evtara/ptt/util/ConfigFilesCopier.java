/*
 * Copies bundled configuration files and tone clips from the app's assets into the storage
 * directory reported by DroidApiManager, creating that directory first if needed. A file already
 * on disk is kept unless the stored version number differs from the running one, in which case it
 * is deleted and copied again. The class is a lazily created singleton that holds no state of its
 * own.
 */
package com.evtara.ptt.util;

import android.content.Context;

import com.fenmezo.platform.DroidApiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigFilesCopier {
    private static ConfigFilesCopier mSelf = null;

    private ConfigFilesCopier() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static ConfigFilesCopier getSingletonObject() {
        if (mSelf == null) {
            mSelf = new ConfigFilesCopier();
        }

        return mSelf;
    }

    /**
     * Copies 36 files in order: three configuration files, eight variants each of four tone clips
     * (floor acquired, busy, free, incoming call) and one wav. Failures inside a single copy are
     * caught in copyFile, so later files are still tried, and the method returns false on every
     * path.
     */
    public boolean copyConfigFiles(Context cxt) {
        String path_to_file = DroidApiManager.getInstance().getStoragePath();
        try {
            File dir = new File(path_to_file);
            // mkdirs also creates missing parent directories; its result is not checked, so a
            // failure shows up as errors in the copies that follow.
            if (dir.exists() == false) {
                dir.mkdirs();
            }

            Logger.d("COnfigFilesCopier", "=================" + path_to_file + "==================");
            // Each target is the storage path joined with the asset name; a target already on disk
            // is normally left in place.
            copyFile(cxt, "kopc.cfg", path_to_file + "kopc.cfg");
            copyFile(cxt, "kn_up_custom.xml", path_to_file + "kn_up_custom.xml");
            copyFile(cxt, "kn_up_custom_fenmezo.xml", path_to_file + "kn_up_custom_fenmezo.xml");

            copyFile(cxt, "FloorAcquired0.amr", path_to_file + "/FloorAcquired0.amr");
            copyFile(cxt, "FloorAcquired1.amr", path_to_file + "/FloorAcquired1.amr");
            copyFile(cxt, "FloorAcquired2.amr", path_to_file + "/FloorAcquired2.amr");
            copyFile(cxt, "FloorAcquired3.amr", path_to_file + "/FloorAcquired3.amr");
            copyFile(cxt, "FloorAcquired4.amr", path_to_file + "/FloorAcquired4.amr");
            copyFile(cxt, "FloorAcquired5.amr", path_to_file + "/FloorAcquired5.amr");
            copyFile(cxt, "FloorAcquired6.amr", path_to_file + "/FloorAcquired6.amr");
            copyFile(cxt, "FloorAcquired7.amr", path_to_file + "/FloorAcquired7.amr");

            copyFile(cxt, "FloorBusy0.amr", path_to_file + "/FloorBusy0.amr");
            copyFile(cxt, "FloorBusy1.amr", path_to_file + "/FloorBusy1.amr");
            copyFile(cxt, "FloorBusy2.amr", path_to_file + "/FloorBusy2.amr");
            copyFile(cxt, "FloorBusy3.amr", path_to_file + "/FloorBusy3.amr");
            copyFile(cxt, "FloorBusy4.amr", path_to_file + "/FloorBusy4.amr");
            copyFile(cxt, "FloorBusy5.amr", path_to_file + "/FloorBusy5.amr");
            copyFile(cxt, "FloorBusy6.amr", path_to_file + "/FloorBusy6.amr");
            copyFile(cxt, "FloorBusy7.amr", path_to_file + "/FloorBusy7.amr");

            copyFile(cxt, "FloorFree0.amr", path_to_file + "/FloorFree0.amr");
            copyFile(cxt, "FloorFree1.amr", path_to_file + "/FloorFree1.amr");
            copyFile(cxt, "FloorFree2.amr", path_to_file + "/FloorFree2.amr");
            copyFile(cxt, "FloorFree3.amr", path_to_file + "/FloorFree3.amr");
            copyFile(cxt, "FloorFree4.amr", path_to_file + "/FloorFree4.amr");
            copyFile(cxt, "FloorFree5.amr", path_to_file + "/FloorFree5.amr");
            copyFile(cxt, "FloorFree6.amr", path_to_file + "/FloorFree6.amr");
            copyFile(cxt, "FloorFree7.amr", path_to_file + "/FloorFree7.amr");

            copyFile(cxt, "IncomingCall0.amr", path_to_file + "/IncomingCall0.amr");
            copyFile(cxt, "IncomingCall1.amr", path_to_file + "/IncomingCall1.amr");
            copyFile(cxt, "IncomingCall2.amr", path_to_file + "/IncomingCall2.amr");
            copyFile(cxt, "IncomingCall3.amr", path_to_file + "/IncomingCall3.amr");
            copyFile(cxt, "IncomingCall4.amr", path_to_file + "/IncomingCall4.amr");
            copyFile(cxt, "IncomingCall5.amr", path_to_file + "/IncomingCall5.amr");
            copyFile(cxt, "IncomingCall6.amr", path_to_file + "/IncomingCall6.amr");
            copyFile(cxt, "IncomingCall7.amr", path_to_file + "/IncomingCall7.amr");
            copyFile(cxt, "floorbusy.wav", path_to_file + "/floorbusy.wav");

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Copies one asset to outFilePath when the file is missing, or replaces it when the stored
     * version differs from the current one, e.g. stored 4 and current 5 recopies it, while equal
     * versions leave an existing file untouched. Exceptions are printed and swallowed, so the
     * caller moves on to the next file.
     */
    private void copyFile(Context cxt, String assetFile, String outFilePath) {
        File kopcCfgFile;
        try {
            kopcCfgFile = new File(outFilePath);
            if (kopcCfgFile.exists() == false) {
                Logger.d("COnfigFilesCopier", "-----------File = " + assetFile + " Not exist; creating------");
                InputStream dataInputStream = cxt.getAssets().open(assetFile);
                OutputStream databaseOutputStream = new FileOutputStream(kopcCfgFile);
                // One-byte buffer: each read returns 1 until the end of the stream, where it
                // returns -1 and the loop stops.
                byte[] buffer = new byte[1];
                while (true) {
                    int length = dataInputStream.read(buffer);
                    if (length <= 0) {
                        break;
                    }
                    databaseOutputStream.write(buffer);
                } /* while (true) */

                dataInputStream.close();
                databaseOutputStream.flush();
                databaseOutputStream.close();
            }
            else {
                // Versions are compared only when the target exists, so a missing file is always
                // copied whatever the version.
                int ltmpVersion = DroidApiManager.getInstance().getStoredVersionNumber();
                if (ltmpVersion != DroidApiManager.getInstance().getVersionNumber()) {
                    if (kopcCfgFile.exists() == true) {
                        // Deleting first makes the exists check below false so the copy runs; if
                        // the delete fails, the old file stays and the copy is skipped.
                        kopcCfgFile.delete();
                    }
                    kopcCfgFile = new File(outFilePath);
                    if (kopcCfgFile.exists() == false) {
                        Logger.d("ConfigFilesCopier", "-----------Upgrade/Downgrade Version  Detected------");
                        InputStream dataInputStream = cxt.getAssets().open(assetFile);
                        OutputStream databaseOutputStream = new FileOutputStream(kopcCfgFile);
                        byte[] buffer = new byte[1];
                        while (true) {
                            int length = dataInputStream.read(buffer);
                            if (length <= 0) {
                                break;
                            }
                            databaseOutputStream.write(buffer);
                        } /* while (true) */

                        dataInputStream.close();
                        databaseOutputStream.flush();
                        databaseOutputStream.close();
                    }
                }
                else {
                    Logger.d("COnfigFilesCopier", "-----------File = " + assetFile + " already exist------");

                }

            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
