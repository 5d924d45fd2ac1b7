package com.evtara.ptt.util.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A manual log publish request zips the log files of the files folder into PTT_LOGS. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AutoLogPublisherIntentServiceTest {

    @Test
    public void manualPublishProducesZippedLogs() throws Exception {
        AutoLogPublisherIntentService service = Robolectric.buildService(AutoLogPublisherIntentService.class).create().get();
        File log = new File(service.getFilesDir(), "ui_log.txt");
        try (FileOutputStream out = new FileOutputStream(log)) {
            out.write("log line\n".getBytes());
        }
        // kept out of the archive: tones
        new File(service.getFilesDir(), "tone.amr").createNewFile();

        Intent request = new Intent(service, AutoLogPublisherIntentService.class)
                .setAction("manual_log_publish").putExtra("log_publish.massege_body", "logs");
        service.onHandleIntent(request);

        File[] zips = new File(service.getFilesDir(), "PTT_LOGS").listFiles();
        assertNotNull(zips);
        assertEquals(1, zips.length);
        assertTrue(zips[0].getName(), zips[0].getName().startsWith("AL_") && zips[0].getName().endsWith(".zip"));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zips[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                entries.add(new File(e.getName()).getName());
            }
        }
        assertTrue(entries.toString(), entries.contains("ui_log.txt"));
        assertTrue(entries.toString(), !entries.contains("tone.amr"));
    }
}
