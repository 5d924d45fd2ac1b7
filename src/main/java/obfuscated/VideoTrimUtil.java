/*
 * Cuts an MP4 file into dest with mp4parser, putting the cut points on sync samples of the one
 * track that has them, and repeats the cut until the written file fits AppConfig's size limit.
 * adjustTimeFrame pushes the end out one sync time per pass while the output stays under the
 * limit, then rewrites the last window that fit. trimWithinSizeLimit snaps the moved side, or both
 * sides, to sync times and narrows the window while the output is too large. Both methods recurse
 * and carry their progress in static fields rather than in return values. The other methods format
 * times, sizes and durations.
 */
package obfuscated;

import android.net.Uri;
import android.util.Pair;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceViaHeapImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class VideoTrimUtil {
    public static VideoTrimUtil instance;
    /**
     * Window being cut, in seconds (sample duration divided by the timescale). Every pass
     * overwrites these, and the caller reads them back after recursion.
     */
    public static double startTime;
    public static double endTime;
    /**
     * Last window adjustTimeFrame wrote under the limit; it is what adjustTimeFrame returns and
     * what it falls back to when a pass is too large.
     */
    public static double resultStart;
    public static double resultEnd;
    /**
     * Set when an adjustTimeFrame pass went over the limit, so the next pass keeps the end,
     * rewrites the fallback window and returns.
     */
    public static boolean adjustPending;
    /**
     * False before the first pass of a trim; it selects first-pass rules, and both trim methods
     * clear it before returning.
     */
    public static boolean initialAdjustDone;
    /**
     * Smallest end minus start that is cut and written; a fallback pass lowers it to 1.0, and no
     * code here sets it back.
     */
    public static double minDurationMs = 2.0d;
    public static int movedThumb;

    /**
     * Builds the start time of each sync sample by summing sample durations over the timescale,
     * then returns the last one. For durations 1000, 1000, 1000 at timescale 1000 with sync
     * samples 1 and 3, the table is 0.0, 2.0 and the result is 2.0. It needs at least one sync
     * sample; with none, index -1 throws ArrayIndexOutOfBoundsException.
     */
    public static double getLastSyncTime(Track track) {
        int length = track.getSyncSamples().length;
        double[] syncTimes = new double[length];
        long sampleNumber = 0;
        double time = 0.0d;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long duration = track.getSampleDurations()[i];
            long[] syncSamples = track.getSyncSamples();
            // sync sample numbers are 1-based
            sampleNumber++;
            // binarySearch needs the sync numbers sorted ascending; a hit's index is that sync
            // sample's slot in syncTimes.
            if (Arrays.binarySearch(syncSamples, sampleNumber) >= 0) {
                syncTimes[Arrays.binarySearch(track.getSyncSamples(), sampleNumber)] = time;
            }
            // time advances after the check, so each entry holds its sample's start, not its end.
            time += (double) duration / track.getTrackMetaData().getTimescale();
        }
        LogHelper.log("VideoTrimUtil", "jdoe getLastFrameOfSync timeOfSyncSamples : " + Arrays.toString(syncTimes));
        return syncTimes[length - 1];
    }

    /**
     * Uses the same sync time table as getLastSyncTime. After the first pass it returns the first
     * sync time strictly after target, and the last sync time when none is later. With sync times
     * 0, 2, 4: target 2 gives 4, and target 5 gives 4.
     */
    public static double findNextSyncTime(Track track, double target) {
        int length = track.getSyncSamples().length;
        double[] syncTimes = new double[length];
        long sampleNumber = 0;
        double time = 0.0d;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long duration = track.getSampleDurations()[i];
            long[] syncSamples = track.getSyncSamples();
            sampleNumber++;
            if (Arrays.binarySearch(syncSamples, sampleNumber) >= 0) {
                syncTimes[Arrays.binarySearch(track.getSyncSamples(), sampleNumber)] = time;
            }
            time += (double) duration / track.getTrackMetaData().getTimescale();
        }
        LogHelper.log("VideoTrimUtil", "timeOfSyncSamples : " + Arrays.toString(syncTimes));
        // before the first adjustment the second sync sample is used, when there is one
        if (!initialAdjustDone && length > 1) {
            return syncTimes[1];
        }
        for (int i = 0; i < length; i++) {
            double syncTime = syncTimes[i];
            if (syncTime > target) {
                return syncTime;
            }
        }
        return syncTimes[length - 1];
    }

    /**
     * Returns a sync time strictly on one side of target: the first one greater when forward is
     * set, otherwise the last one smaller, held at the last or first sync time at the ends. With
     * sync times 0, 2, 4: target 3 gives 4 forward and 2 backward. Target 2 gives 4 forward and 0
     * backward, because an exact match also moves. Target 0 backward stays 0.
     */
    public static double findNearestSyncTime(Track track, double target, boolean forward) {
        int length = track.getSyncSamples().length;
        double[] syncTimes = new double[length];
        long sampleNumber = 0;
        double time = 0.0d;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long duration = track.getSampleDurations()[i];
            long[] syncSamples = track.getSyncSamples();
            sampleNumber++;
            if (Arrays.binarySearch(syncSamples, sampleNumber) >= 0) {
                syncTimes[Arrays.binarySearch(track.getSyncSamples(), sampleNumber)] = time;
            }
            time += (double) duration / track.getTrackMetaData().getTimescale();
        }
        LogHelper.log("VideoTrimUtil", "timeOfSyncSamples : " + Arrays.toString(syncTimes));
        int lastIndex = length - 1;
        // i is the first sync time at or after target, so the entry before it is the nearest
        // earlier one.
        for (int i = 0; i < length; i++) {
            double syncTime = syncTimes[i];
            if (syncTime >= target) {
                if (!forward) {
                    if (i != 0) {
                        return syncTimes[i - 1];
                    }
                } else if (i != lastIndex && !(syncTime > target)) {
                    return syncTimes[i + 1];
                }
                return syncTime;
            }
        }
        // All sync times lie before target, so both directions return the last one.
        return syncTimes[lastIndex];
    }

    /**
     * Pushes the end of the window out from startMs one sync time per pass and writes dest on
     * every pass. It stops when the output reaches the limit or the end stops moving. When the
     * track has two or more sync samples, the first pass puts the end on the second one. When a
     * pass is too large, one more pass rewrites dest with the last window that fit. Return values
     * of the recursive calls are dropped, so the result comes from resultStart and resultEnd. An
     * Exception or AssertionError is logged and the current pair is returned.
     */
    public static Pair adjustTimeFrame(File file, File dest, List list, double startMs, double endMs) {
        try {
            LogHelper.log("VideoTrimUtil", "checkInitialTrimSizeLimit startMs : " + startMs + ", endMs : " + endMs + ", initialAdjustDone : " + initialAdjustDone);
            dest.delete();
            Movie movie = MovieCreator.build(new FileDataSourceViaHeapImpl(file.getAbsolutePath()));
            // The parsed movie only serves as the output container; its tracks are dropped, and
            // crops of the tracks in list are added instead.
            movie.setTracks(new LinkedList<>());
            startTime = startMs;
            endTime = endMs;
            boolean corrected = false;
            for (Track track : (List<Track>) list) {
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    // Only one track may carry sync samples; a second one throws, and the outer
                    // catch logs it before the current pair is returned.
                    if (corrected) {
                        throw new RuntimeException("The start time has already been corrected by another track with sync sample. Not supported.");
                    }
                    // A fallback pass keeps the end, so the window that fit is written unchanged.
                    if (!adjustPending) {
                        endTime = findNextSyncTime(track, endTime);
                    }
                    corrected = true;
                }
            }
            LogHelper.log("VideoTrimUtil", "startTime : " + startTime + ", endTime : " + endTime + ", trackList : " + list.size());
            double end = endTime;
            double start = startTime;
            if (end - start >= minDurationMs) {
                for (Track track : (List<Track>) list) {
                    long startSample = -1L;
                    int index = 0;
                    double previousTime = -1.0d;
                    double time = 0.0d;
                    long sampleIndex = 0L;
                    long endSample = -1L;
                    // Walks the samples with time as each sample's start. startSample ends as the
                    // last 0-based index whose start is at or before startTime, endSample the same
                    // for endTime, and both stay -1 when no sample qualifies. With 1-second
                    // samples, startTime 2.0 and endTime 4.0 give 2 and 4.
                    while (index < track.getSampleDurations().length) {
                        long duration = track.getSampleDurations()[index];
                        // A sample that starts at the same time as the one before it, because that
                        // one lasted zero, is never chosen.
                        if (time > previousTime && time <= startTime) {
                            startSample = sampleIndex;
                        }
                        if (time > previousTime && time <= endTime) {
                            endSample = sampleIndex;
                        }
                        double nextTime = time + (double) duration / track.getTrackMetaData().getTimescale();
                        sampleIndex++;
                        index++;
                        previousTime = time;
                        time = nextTime;
                    }
                    LogHelper.log("VideoTrimUtil", "startSample : " + startSample + ", endSample : " + endSample + ", dest : " + dest.getAbsolutePath());
                    movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample, endSample)));
                }
                // getParentFile() must not be null, so dest needs a parent directory in its path.
                dest.getParentFile().mkdirs();
                if (!dest.exists()) {
                    dest.createNewFile();
                }
                LogHelper.log("VideoTrimUtil", "after file creation dest : " + dest.getAbsolutePath());
                Container container = new DefaultMp4Builder().build(movie);
                FileOutputStream fileOutputStream = new FileOutputStream(dest);
                FileChannel channel = fileOutputStream.getChannel();
                container.writeContainer(channel);
                // Has its own try, so a failure here is logged and the streams below are still
                // closed.
                try {
                    byte[] hexToBytes = CallManager.hexToBytes("");
                    RandomAccessFile randomAccessFile = new RandomAccessFile(dest, "");
                    randomAccessFile.seek(4L);
                    randomAccessFile.write(hexToBytes);
                    randomAccessFile.close();
                } catch (Exception e) {
                    LogHelper.log("VideoTrimUtil", "Exception in RandomAccessFile...." + e.getMessage());
                    e.printStackTrace();
                }
                channel.close();
                fileOutputStream.close();
                LogHelper.log("VideoTrimUtil", "adjustTheTimeFrame : dest : " + dest.getAbsolutePath());
                LogHelper.log("VideoTrimUtil", "adjustTheTimeFrame : bytes : " + dest.length() + getInstance().formatSize(dest.length()));
                if (adjustPending) {
                    adjustPending = false;
                    initialAdjustDone = false;
                    return new Pair<>(resultStart, resultEnd);
                }
                // The limit is compared with the file length in bytes; only strictly smaller
                // counts as fitting.
                if (dest.length() < AppConfig.getInstance().getMaxSizeLimit()) {
                    LogHelper.log("VideoTrimUtil", "checkTrimSizeIsInLimit");
                    double lastEnd = resultEnd;
                    double currentEnd = endTime;
                    // The end did not move since the last fitting pass, which happens once the
                    // last sync time is reached, so the search stops.
                    if (lastEnd == currentEnd) {
                        initialAdjustDone = false;
                        return new Pair<>(resultStart, resultEnd);
                    }
                    // Records this window as the latest that fit, then recurses so the next pass
                    // moves the end one sync time further.
                    double currentStart = resultStart = startTime;
                    resultEnd = currentEnd;
                    if (!initialAdjustDone) {
                        initialAdjustDone = true;
                    }
                    adjustTimeFrame(file, dest, list, currentStart, currentEnd);
                } else {
                    // Too large: the next pass keeps the end and rewrites dest with whatever
                    // resultStart and resultEnd hold.
                    adjustPending = true;
                    adjustTimeFrame(file, dest, list, resultStart, resultEnd);
                    LogHelper.log("VideoTrimUtil", "checkTrimSizeIsInLimit return startTIme and endTime");
                }
            } else {
                // Too short to cut: the window is recorded as the result, and during a fallback
                // pass the minimum is lowered and the pass is run again.
                resultStart = start;
                resultEnd = end;
                if (adjustPending) {
                    minDurationMs = 1.0d;
                    adjustTimeFrame(file, dest, list, start, end);
                }
                double currentStart = startTime;
                if (currentStart == 0.0d && endTime == 0.0d) {
                    initialAdjustDone = false;
                    return new Pair<>(startTime, endTime);
                }
                if (!initialAdjustDone) {
                    initialAdjustDone = true;
                }
                // The recursion goes on from startTime and endTime, which the call above may have
                // changed.
                adjustTimeFrame(file, dest, list, currentStart, endTime);
            }
        } catch (Exception e) {
            LogHelper.log("VideoTrimUtil", "Exception in adjustTheTimeFrame :" + e.getMessage());
            e.printStackTrace();
        } catch (AssertionError e) {
            LogHelper.log("VideoTrimUtil", "AssertionError in adjustTheTimeFrame :" + e.getMessage());
            e.printStackTrace();
        }
        // Each path that gets here, including a caught error, clears initialAdjustDone and returns
        // the shared pair.
        initialAdjustDone = false;
        return new Pair<>(resultStart, resultEnd);
    }

    /**
     * Cuts a window that fits the limit by moving the start when thumb is 0, the end for any other
     * thumb, or both when adjustBoth is set, always onto sync times. The first pass snaps the ends
     * outwards. Each later pass moves the chosen side inwards one sync time and rewrites dest
     * until the file fits. The result is read from startTime and endTime, since recursive results
     * are dropped. Unlike adjustTimeFrame, an AssertionError is not caught here.
     */
    public static Pair trimWithinSizeLimit(File file, File dest, List list, double startMs, double endMs, int thumb, boolean isSeek, boolean adjustBoth, double startPercent, double endPercent) {
        try {
            LogHelper.log("VideoTrimUtil", "checkTrimSizeIsInLimit startMs : " + startMs + ", endMs : " + endMs + ", initialAdjustDone : " + initialAdjustDone + ", moved_thumb : " + thumb);
            dest.delete();
            movedThumb = thumb;
            Movie movie = MovieCreator.build(new FileDataSourceViaHeapImpl(file.getAbsolutePath()));
            movie.setTracks(new LinkedList<>());
            // A first non-seek pass or adjustBoth takes both times; otherwise only the side named
            // by thumb changes, and the other keeps its static value.
            if (!initialAdjustDone && !isSeek) {
                startTime = startMs;
                endTime = endMs;
            } else if (adjustBoth) {
                startTime = startMs;
                endTime = endMs;
            } else if (thumb == 0) {
                startTime = startMs;
            } else {
                endTime = endMs;
            }
            LogHelper.log("VideoTrimUtil", "checkTrimSizeIsInLimit startTime : " + startTime + ", endTime : " + endTime);
            Iterator it = list.iterator();
            boolean corrected = false;
            while (it.hasNext()) {
                Track track = (Track) it.next();
                if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                    if (corrected) {
                        throw new RuntimeException("The start time has already been corrected by another track with sync sample. Not supported.");
                    }
                    // Later passes move the start forward and the end backward, narrowing the
                    // window; with adjustBoth, a side at 0 or 100 percent stays put.
                    if (initialAdjustDone) {
                        if (adjustBoth) {
                            if (startPercent != 0.0d) {
                                startTime = findNearestSyncTime(track, startTime, true);
                            }
                            if (endPercent != 100.0d) {
                                endTime = findNearestSyncTime(track, endTime, false);
                            }
                        } else if (thumb == 0) {
                            startTime = findNearestSyncTime(track, startTime, true);
                        } else {
                            endTime = findNearestSyncTime(track, endTime, false);
                        }
                    } else if (!isSeek) {
                        startTime = findNearestSyncTime(track, startTime, false);
                        double syncedEnd = endTime = findNearestSyncTime(track, endTime, true);
                        if (adjustBoth) {
                            if (startPercent != 0.0d) {
                                startTime = findNearestSyncTime(track, startTime, true);
                            }
                            if (endPercent != 100.0d) {
                                endTime = findNearestSyncTime(track, endTime, false);
                            }
                        } else if (thumb == 0) {
                            startTime = findNearestSyncTime(track, startTime, false);
                        } else {
                            endTime = findNearestSyncTime(track, syncedEnd, true);
                        }
                    }
                    corrected = true;
                }
            }
            LogHelper.log("VideoTrimUtil", "startTime : " + startTime + ", endTime : " + endTime + ", trackList : " + list.size());
            double end = endTime;
            double start = startTime;
            // Too short: both times at zero ends the trim, and any other short window runs again
            // with isSeek and adjustBoth cleared.
            if (!(end - start >= minDurationMs)) {
                if (start == 0.0d && end == 0.0d) {
                    initialAdjustDone = false;
                    return new Pair(Double.valueOf(startTime), Double.valueOf(endTime));
                }
                trimWithinSizeLimit(file, dest, list, start, end, thumb, false, false, startPercent, endPercent);
            } else {
                for (Track track : (List<Track>) list) {
                    long startSample = -1L;
                    double time = 0.0d;
                    double previousTime = -1.0d;
                    int index = 0;
                    long sampleIndex = 0L;
                    long endSample = -1L;
                    while (index < track.getSampleDurations().length) {
                        long duration = track.getSampleDurations()[index];
                        if (time > previousTime && time <= startTime) {
                            startSample = sampleIndex;
                        }
                        if (time > previousTime && time <= endTime) {
                            endSample = sampleIndex;
                        }
                        double nextTime = time + (double) duration / track.getTrackMetaData().getTimescale();
                        sampleIndex++;
                        index++;
                        previousTime = time;
                        time = nextTime;
                    }
                    LogHelper.log("VideoTrimUtil", "startSample : " + startSample + ", endSample : " + endSample + ", dest : " + dest.getAbsolutePath());
                    movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample, endSample)));
                }
                dest.getParentFile().mkdirs();
                if (!dest.exists()) {
                    dest.createNewFile();
                }
                LogHelper.log("VideoTrimUtil", "after file creation dest : " + dest.getAbsolutePath());
                Container container = new DefaultMp4Builder().build(movie);
                FileOutputStream fileOutputStream = new FileOutputStream(dest);
                FileChannel channel = fileOutputStream.getChannel();
                container.writeContainer(channel);
                try {
                    byte[] hexToBytes = CallManager.hexToBytes("");
                    RandomAccessFile randomAccessFile = new RandomAccessFile(dest, "");
                    randomAccessFile.seek(4L);
                    randomAccessFile.write(hexToBytes);
                    randomAccessFile.close();
                } catch (Exception e) {
                    LogHelper.log("VideoTrimUtil", "Exception in RandomAccessFile...." + e.getMessage());
                    e.printStackTrace();
                }
                channel.close();
                fileOutputStream.close();
                LogHelper.log("VideoTrimUtil", "adjustTheTimeFrame : dest : " + dest.getAbsolutePath());
                LogHelper.log("VideoTrimUtil", "adjustTheTimeFrame : bytes : " + dest.length() + getInstance().formatSize(dest.length()));
                // At or under the limit fits here, while adjustTimeFrame needs strictly under.
                if (dest.length() <= AppConfig.getInstance().getMaxSizeLimit()) {
                    LogHelper.log("VideoTrimUtil", "checkTrimSizeIsInLimit return startTIme and endTime");
                } else {
                    LogHelper.log("VideoTrimUtil", "checkTrimSizeIsInLimit");
                    // Too large: the next pass narrows only from the thumb's side, because
                    // adjustBoth is passed as false.
                    if (!initialAdjustDone) {
                        initialAdjustDone = true;
                    }
                    trimWithinSizeLimit(file, dest, list, startTime, endTime, thumb, false, false, startPercent, endPercent);
                }
            }
        } catch (Exception e) {
            LogHelper.log("VideoTrimUtil", "Exception in adjustTheTimeFrame :" + e.getMessage());
            e.printStackTrace();
            LogHelper.log("VideoTrimUtil", "return null as exception occured.");
            // Only an Exception in this call returns null; one inside a recursive call is handled
            // there, and this call still returns its pair.
            return null;
        }
        initialAdjustDone = false;
        LogHelper.log("VideoTrimUtil", "return startTime : " + startTime + ", endTime : " + endTime);
        return new Pair(Double.valueOf(startTime), Double.valueOf(endTime));
    }

    /**
     * Splits millis into hours, minutes within the hour and seconds within the minute, cutting
     * each to int before formatting. For 3,725,000 ms, 3725 s gives 1 hour, 2 minutes and 5
     * seconds.
     */
    public static String formatTimeStamp(double millis) {
        double totalSeconds = millis / 1000.0d;
        double seconds = totalSeconds % 60.0d;
        double minutes = (totalSeconds / 60.0d) % 60.0d;
        double hours = totalSeconds / 3600.0d;
        Formatter formatter = new Formatter();
        return hours > 0.0d ? formatter.format("", Integer.valueOf((int) hours), Integer.valueOf((int) minutes), Integer.valueOf((int) seconds)).toString() : formatter.format("", Integer.valueOf((int) minutes), Integer.valueOf((int) seconds)).toString();
    }

    /**
     * Parses the file with MovieCreator and returns its tracks; a read failure propagates as
     * IOException.
     */
    public static List readTracks(File file) throws IOException {
        return MovieCreator.build(new FileDataSourceViaHeapImpl(file.getAbsolutePath())).getTracks();
    }

    /**
     * Created on first use; the trim methods call it only for formatSize in their logs.
     */
    public static VideoTrimUtil getInstance() {
        if (instance == null) {
            instance = new VideoTrimUtil();
        }
        return instance;
    }

    public Pair formatSize(long size) {
        return buildSizePair(size, false);
    }

    /**
     * Picks the unit by size: the raw count under 1024, divided by 1024 under 1024 squared,
     * divided twice under 1024 cubed, and three times above that. The pair holds the formatted
     * text and the String.valueOf text. With dropZeroFraction, a whole-valued result is formatted
     * as an int: 2048 gives 2, while 1536 stays 1.5. formatSize never sets that flag.
     */
    public final Pair buildSizePair(long size, boolean dropZeroFraction) {
        if (size < 1024L) {
            return new Pair<>(String.format("", Long.valueOf(size)), String.valueOf(size));
        }
        if (size < 1048576L) {
            float value = size / 1024.0F;
            if (dropZeroFraction) {
                int whole = (int) value;
                if ((value - whole) * 10.0F == 0.0F) {
                    return new Pair<>(String.format("", Integer.valueOf(whole)), String.valueOf(whole));
                }
            }
            return new Pair<>(String.format("", Float.valueOf(value)), String.valueOf(value));
        }
        if (size < 1073741824L) {
            float value = size / 1024.0F / 1024.0F;
            if (dropZeroFraction) {
                int whole = (int) value;
                if ((value - whole) * 10.0F == 0.0F) {
                    return new Pair<>(String.format("", Integer.valueOf(whole)), String.valueOf(value));
                }
            }
            return new Pair<>(String.format("", Float.valueOf(value)), String.valueOf(value));
        }
        float value = size / 1024.0F / 1024.0F / 1024.0F;
        if (dropZeroFraction) {
            int whole = (int) value;
            if ((value - whole) * 10.0F == 0.0F) {
                return new Pair<>(String.format("", Integer.valueOf(whole)), String.valueOf(value));
            }
        }
        return new Pair<>(String.format("", Float.valueOf(value)), String.valueOf(value));
    }

    /**
     * The path string of f becomes a Uri, which is passed on with isVideo to onVideoTrimCompleted.
     */
    public void openFileUri(File f, boolean isVideo) {

        Uri contentUri = Uri.parse(f.toString());

        LifecycleApiBridge.Companion.getInstance().onVideoTrimCompleted(contentUri, isVideo);
    }

    /**
     * Integer division drops the milliseconds, then the whole seconds split into minutes and
     * remaining seconds; ceil leaves a whole value unchanged. For 125,500 ms, 125 s gives 2 and 5.
     */
    public String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "", Integer.valueOf((int) (seconds / 60)), Integer.valueOf(((int) Math.ceil(seconds)) - (((int) (seconds / 60)) * 60)));
    }
}
