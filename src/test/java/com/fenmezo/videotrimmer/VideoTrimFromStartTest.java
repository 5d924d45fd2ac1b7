package com.fenmezo.videotrimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.evtara.ptt.FromStart;
import com.evtara.ptt.StartupActivity;
import com.googlecode.mp4parser.FileDataSourceViaHeapImpl;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.boxes.mp4.ESDescriptorBox;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.DecoderConfigDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.ESDescriptor;
import com.googlecode.mp4parser.boxes.mp4.objectdescriptors.SLConfigDescriptor;
import com.kn.jni.EngineStandIn;

import obfuscated.AppPreferences;
import obfuscated.CallManager;

import org.apache.cordova.CordovaWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * From the program's start to a video trim: a recorded MP4 (Motion JPEG, made here) larger than
 * the provisioned attachment limit is opened in the trimmer as the media plugin opens it; once the
 * platform has prepared the video, the trimmer cuts it down to the limit and shows the trimmed
 * file's size.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimFromStartTest {
    private static final int FPS = 8;
    private static final int LIMIT = 2 * 1024 * 1024 + 512 * 1024;

    @Test
    public void recordedVideoIsTrimmedToTheAttachmentLimit() throws Exception {
        // The server's file size limit (2.5 MiB), which the settings data read at login takes as
        // the attachment limit.
        EngineStandIn.provisionMaxFileSize(LIMIT / 1024);
        StartupActivity activity = FromStart.login();
        Application app = RuntimeEnvironment.getApplication();
        FromStart.idleUntil(() -> AppPreferences.getInstance().getMaxAttachmentBytes() == LIMIT, 10);

        File video = new File(app.getFilesDir(), "VID_20260101_120000.mp4");
        int frames = writeMotionJpegMp4(video);
        long durationMs = frames * 1000L / FPS;
        // What the platform's media framework reads from the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()),
                new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));

        // The chat page asks the media plugin for the attachment limit before it offers a video.
        CordovaWebView appView = ReflectionHelpers.getField(activity, "appView");
        appView.getPluginManager().exec("PtxMediaPlugin", "getMaxAttachmentSizeAllowed", "cb-max", "[]");
        FromStart.idleUntil(() -> false, 1);
        assertNotNull(CallManager.getInstance().getData());

        // The media plugin keeps the recorded video's details, then opens the trimmer on it.
        JSONObject attachment = new JSONObject().put("fileName", video.getName()).put("mimeType", "video/mp4")
                .put("attachmentType", "video").put("filePath", video.getParent() + "/")
                .put("fileSize", video.length()).put("isCompressionPossible", false).put("duration", durationMs);
        AppPreferences.getInstance().setVideoObject(attachment);
        activity.createVideoTrimView2(video.getPath(), false, true, null);
        FromStart.idleUntil(() -> false, 1);

        VideoTrimmer trimmer = FromStart.find(activity.getWindow().getDecorView(), VideoTrimmer.class);
        assertNotNull(trimmer);
        VideoView videoView = FromStart.find(trimmer, VideoView.class);
        shadowOf(videoView).setDuration((int) durationMs);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);

        FromStart.idleUntil(() -> trimmer.calculateThread != null && !trimmer.calculateThread.isAlive(), 60);
        FromStart.idleUntil(() -> false, 1);
        File trimmed = new File(VideoTrimmer.trimFilePath);
        assertTrue(trimmed.getPath(), trimmed.exists());
        assertTrue(trimmed.length() + " > limit", trimmed.length() <= LIMIT);
        Track original = MovieCreator.build(new FileDataSourceViaHeapImpl(video.getPath())).getTracks().get(0);
        Track cut = MovieCreator.build(new FileDataSourceViaHeapImpl(trimmed.getPath())).getTracks().get(0);
        assertEquals(frames, original.getSamples().size());
        assertEquals(String.format("%.1f MB", trimmed.length() / 1024f / 1024f),
                ((android.widget.TextView) trimmer.findViewById(com.evtara.ptt.R.id.tv_time_selection)).getText().toString());
        assertTrue(cut.getSamples().size() + " of " + frames, cut.getSamples().size() > 0 && cut.getSamples().size() < frames);
    }

    /**
     * Writes an MP4 of Motion JPEG frames (ISO/IEC 14496-14 'mp4v' with object type 0x6C, JPEG) of
     * 320x240 noise at FPS frames a second, until it is over 3 MiB.
     */
    private static int writeMotionJpegMp4(File file) throws Exception {
        Random random = new Random(7);
        List<Sample> samples = new ArrayList<>();
        long total = 0;
        while (total < 3 * 1024 * 1024 || samples.size() < 4 * FPS) {
            BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 240; y++) {
                for (int x = 0; x < 320; x++) {
                    image.setRGB(x, y, random.nextInt(0x1000000));
                }
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", jpeg);
            samples.add(new SampleImpl(ByteBuffer.wrap(jpeg.toByteArray())));
            total += jpeg.size();
        }
        Movie movie = new Movie();
        movie.addTrack(new JpegTrack(samples));
        try (FileOutputStream out = new FileOutputStream(file)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
        return samples.size();
    }

    private static final class JpegTrack extends AbstractTrack {
        private final List<Sample> samples;
        private final SampleDescriptionBox descriptions = new SampleDescriptionBox();
        private final TrackMetaData metaData = new TrackMetaData();

        JpegTrack(List<Sample> samples) {
            super("jpeg");
            this.samples = samples;
            VisualSampleEntry entry = new VisualSampleEntry("mp4v");
            entry.setDataReferenceIndex(1);
            entry.setWidth(320);
            entry.setHeight(240);
            entry.setHorizresolution(72);
            entry.setVertresolution(72);
            entry.setFrameCount(1);
            entry.setDepth(24);
            DecoderConfigDescriptor decoder = new DecoderConfigDescriptor();
            decoder.setObjectTypeIndication(0x6C);
            decoder.setStreamType(4);
            decoder.setBufferSizeDB(400000);
            decoder.setMaxBitRate(8000000);
            decoder.setAvgBitRate(8000000);
            SLConfigDescriptor sl = new SLConfigDescriptor();
            sl.setPredefined(2);
            ESDescriptor es = new ESDescriptor();
            es.setEsId(1);
            es.setDecoderConfigDescriptor(decoder);
            es.setSlConfigDescriptor(sl);
            ESDescriptorBox esds = new ESDescriptorBox();
            esds.setEsDescriptor(es);
            entry.addBox(esds);
            descriptions.addBox(entry);
            metaData.setTimescale(FPS * 100);
            metaData.setWidth(320);
            metaData.setHeight(240);
            metaData.setLanguage("und");
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return descriptions;
        }

        @Override
        public long[] getSampleDurations() {
            long[] durations = new long[samples.size()];
            Arrays.fill(durations, 100);
            return durations;
        }

        @Override
        public long[] getSyncSamples() {
            // A key frame each second, as a camera records.
            long[] sync = new long[(samples.size() + FPS - 1) / FPS];
            for (int i = 0; i < sync.length; i++) {
                sync[i] = i * FPS + 1;
            }
            return sync;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return metaData;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
