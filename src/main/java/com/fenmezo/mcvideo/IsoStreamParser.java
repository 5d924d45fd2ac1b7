/*
 * Turns fragmented MP4 data into H.264 Annex B frames. setData copies each chunk into a fixed
 * 128000-byte buffer and parses it as an ISO file. A chunk written at offset 0 is searched for the
 * movie box, which yields the video track's SPS and PPS and moves the write offset past that box.
 * Each later chunk is written right after the movie box, reparsed with it, and each sample holding
 * one length-prefixed NAL unit is rewritten with a start code and queued. Consumers poll getFrame
 * and read the SPS and PPS once isSpsAndPpsAvailable is true.
 */
package com.fenmezo.mcvideo;

import android.util.Log;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.MediaBox;
import com.coremedia.iso.boxes.MediaInformationBox;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SampleTableBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.fragment.MovieFragmentBox;
import com.coremedia.iso.boxes.fragment.TrackFragmentBox;
import com.coremedia.iso.boxes.fragment.TrackRunBox;
import com.coremedia.iso.boxes.sampleentry.AbstractSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.DataSource;
import com.googlecode.mp4parser.Version;
import com.googlecode.mp4parser.util.CastUtils;
import com.mp4parser.iso14496.part15.AvcConfigurationBox;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayDeque;
import java.util.List;

public class IsoStreamParser {
    private static final String TAG = "IsoStreamParser";
    /**
     * Reused for every chunk; its offset marks where the movie box ends and new data starts.
     */
    private final ByteBufferDataSource mDataSource;
    /**
     * First-in, first-out queue of converted frames, filled by setData and drained by getFrame.
     */
    private final ArrayDeque<Frame> mFrames;
    /**
     * Annex B copies of the first SPS and PPS in a video track's AVC configuration; both stay null
     * until a movie box holding both has been parsed.
     */
    private ByteBuffer mSps;
    private ByteBuffer mPps;

    public IsoStreamParser() {
        mDataSource = new ByteBufferDataSource();
        mFrames = new ArrayDeque<>();

        Log.d(TAG, Version.VERSION);
    }

    /**
     * Prefixes the 4-byte start code 00 00 00 01 (putInt(1), big-endian) and rewinds so the result
     * is read from position 0. For example, a 10-byte SPS yields a 14-byte buffer.
     */
    private static ByteBuffer createAnnexB(final byte[] buffer) {
        ByteBuffer annexB = ByteBuffer.allocate(4 + buffer.length);
        annexB.putInt(1);
        annexB.put(buffer);
        annexB.rewind();

        return annexB;
    }

    /**
     * Expects a 4-byte big-endian length followed by exactly that many NAL bytes. Anything else is
     * dropped silently, such as input shorter than 4 bytes, or a length that does not match the
     * rest (as with several NAL units in one sample). The length field is replaced by the start
     * code, so size stays the same: a 1004-byte sample with length 1000 becomes a 1004-byte frame.
     */
    private void addVideoEntry(ByteBuffer buffer) {
        int size = buffer.remaining();
        if (size < 4) {
            return;
        }

        final int nalULen = buffer.getInt();
        if (nalULen != buffer.remaining()) {
            return;
        }

        final byte nalHeader = buffer.get();
        // A copy is needed because the incoming buffer maps the shared array, which the next chunk
        // overwrites.
        final ByteBuffer nalU = ByteBuffer.allocate(size);

        // The NAL unit type is the low five bits of the header, and type 5 is an IDR slice. So
        // header 0x65 gives a key frame and 0x41 does not.
        final boolean isKey = (nalHeader & 0x1F) == 0x05;

        nalU.putInt(1);
        nalU.put(nalHeader);
        nalU.put(buffer);
        nalU.rewind();

        mFrames.add(new Frame(nalU, isKey));
    }

    private void process(final ByteBuffer buffer) {
        // Rejects a chunk that would run past the 128000-byte buffer before writeAtOffset touches
        // the limit. For example, with the movie box ending at 800, any chunk over 127200 bytes is
        // dropped.
        if (buffer.remaining() > mDataSource.buffer.capacity() - mDataSource.offset) {
            Log.d(TAG, "data does not fit into buffer: len=" + buffer.remaining()
                    + " offset=" + mDataSource.offset);
            return;
        }
        // True means the chunk was written after a kept movie box, so only fragments are handled;
        // false means it sits at offset 0, so only a movie box is handled.
        final boolean append = ByteBufferDataSource.appendBuffer(mDataSource, buffer);
        try {
            IsoFile isoFile = new IsoFile(mDataSource);
            for (Box box : isoFile.getBoxes()) {
                // Moving the offset to the end of the movie box makes each later chunk overwrite
                // the previous fragment while keeping the movie box in front for reparsing. If a
                // chunk at offset 0 has no movie box, the offset stays 0 and the next chunk is
                // again treated as a first chunk.
                if (box instanceof MovieBox && !append) {
                    final long end = box.getOffset() + box.getSize();
                    // Skips a movie box whose offset or size fields point outside the buffer
                    // instead of seeking there.
                    if (box.getOffset() < 0 || box.getSize() < 0 || end < 0
                            || end > mDataSource.buffer.capacity()) {
                        Log.d(TAG, "movie box outside of buffer: end=" + end);
                        continue;
                    }
                    ByteBufferDataSource.seekTo(mDataSource, CastUtils.l2i(end));
                    processMovieBox((MovieBox) box);
                } else if (box instanceof MovieFragmentBox && append) {
                    processMovieFragmentBox((MovieFragmentBox) box);
                }
            }

            isoFile.close();
        } catch (IOException ex) {
            Log.d(TAG, "isoFile exception" + ex);
        }
    }

    /**
     * Scans every track. Only a "vide" handler with the full mdia, minf, stbl and stsd chain and
     * an AVC configuration holding at least one SPS and one PPS is used, and a later such track
     * overwrites the values of an earlier one.
     */
    private void processMovieBox(final MovieBox movieBox) {
        Log.d(TAG, "processMovieBox");
        for (TrackBox trackBox : movieBox.getBoxes(TrackBox.class)) {
            MediaBox mediaBox = trackBox.getMediaBox();
            if (mediaBox == null) {
                continue;
            }

            HandlerBox handlerBox = mediaBox.getHandlerBox();
            if (handlerBox == null) {
                continue;
            }

            if (!"vide".equals(handlerBox.getHandlerType())) {
                continue;
            }

            final MediaInformationBox minf = mediaBox.getMediaInformationBox();
            if (minf == null) {
                continue;
            }

            final SampleTableBox stbl = minf.getSampleTableBox();
            if (stbl == null) {
                continue;
            }

            final SampleDescriptionBox stsd = stbl.getSampleDescriptionBox();
            if (stsd == null) {
                continue;
            }

            final AbstractSampleEntry einfo = stsd.getSampleEntry();
            if (einfo instanceof VisualSampleEntry) {
                final VisualSampleEntry vinfo = (VisualSampleEntry) einfo;

                final List<Box> boxes = vinfo.getBoxes();
                for (final Box box : boxes) {
                    if (box instanceof AvcConfigurationBox) {
                        final AvcConfigurationBox avc = (AvcConfigurationBox) box;
                        if (avc.getSequenceParameterSets().isEmpty()
                                || avc.getPictureParameterSets().isEmpty()) {
                            continue;
                        }

                        mSps = createAnnexB(avc.getSequenceParameterSets().get(0));
                        mPps = createAnnexB(avc.getPictureParameterSets().get(0));
                    }
                }
            }
        }
    }

    /**
     * Each sample's position is the fragment box's own offset plus the track run's data offset,
     * advanced by each sample size. For example, a fragment at 800 with data offset 120 and sample
     * sizes 500 and 300 reads samples at 920 and 1420.
     */
    private void processMovieFragmentBox(final MovieFragmentBox movieFragmentBox)
            throws IOException {
        Log.d(TAG, "processMovieFragmentBox");

        final DataSource dataSource = movieFragmentBox.getFileChannel();
        final long baseOffset = movieFragmentBox.getOffset();
        for (TrackFragmentBox trackFragmentBox : movieFragmentBox
                .getBoxes(TrackFragmentBox.class)) {
            for (Box box : trackFragmentBox.getBoxes()) {
                if (box instanceof TrackRunBox) {
                    final TrackRunBox trackRunBox = (TrackRunBox) box;
                    final List<TrackRunBox.Entry> entries = trackRunBox.getEntries();
                    long runOffset = baseOffset + trackRunBox.getDataOffset();

                    for (TrackRunBox.Entry entry : entries) {
                        long runSize = entry.getSampleSize();
                        // Comparing against size minus runSize avoids overflow in offset plus
                        // size. A sample past the written data aborts the rest of the chunk
                        // through the IOException.
                        if (runSize < 0 || runOffset < 0
                                || runOffset > dataSource.size() - runSize) {
                            throw new IOException("sample outside of data: offset=" + runOffset
                                    + " size=" + runSize);
                        }
                        final ByteBuffer buffer = dataSource.map(runOffset, runSize);

                        addVideoEntry(buffer);

                        runOffset += runSize;
                    }
                }
            }
        }
    }

    /**
     * Returns null when no frame is queued.
     */
    public Frame getFrame() {
        return mFrames.poll();
    }

    public ByteBuffer getPPS() {
        return mPps;
    }

    public ByteBuffer getSPS() {
        return mSps;
    }

    public boolean isSpsAndPpsAvailable() {
        return mSps != null && mPps != null;
    }

    public void setData(final ByteBuffer byteBuffer) {
        Log.d(TAG, "setData: len=" + byteBuffer.remaining());

        process(byteBuffer);
    }

    public static class Frame {
        public final ByteBuffer mData;
        public final boolean mIsKey;

        private Frame(ByteBuffer data, boolean isKey) {
            mData = data;
            mIsKey = isKey;
        }
    }

    /**
     * DataSource over one heap buffer whose limit marks the end of valid data; after each write,
     * reading starts again from position 0.
     */
    public static class ByteBufferDataSource implements DataSource {
        public final ByteBuffer buffer;
        public int offset = 0;

        public ByteBufferDataSource() {
            buffer = ByteBuffer.allocate(128000);
        }

        public static boolean appendBuffer(final ByteBufferDataSource source,
                final ByteBuffer byteBuffer) {
            return source.writeAtOffset(byteBuffer);
        }

        public static void seekTo(final ByteBufferDataSource source, int offset) {
            source.setOffset(offset);
        }

        @Override
        public void close() {
        }

        @Override
        public ByteBuffer map(long startPosition, long size) {
            return ByteBuffer.wrap(buffer.array(), CastUtils.l2i(startPosition),
                    CastUtils.l2i(size));
        }

        @Override
        public long position() {
            return buffer.position();
        }

        @Override
        public void position(long newPosition) {
            buffer.position(CastUtils.l2i(newPosition));
        }

        /**
         * Copies byte by byte from the current position, at most what both buffers have left, and
         * returns 0 at the end of the data.
         */
        @Override
        public int read(ByteBuffer byteBuffer) {
            int size = Math.min(buffer.remaining(), byteBuffer.remaining());
            for (int i = 0; i < size; i++) {
                byteBuffer.put(buffer.get());
            }
            return size;
        }

        public final void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public long size() {
            return buffer.limit();
        }

        @Override
        public long transferTo(long startPosition, long count, WritableByteChannel writableByteChannel)
                throws IOException {
            final ByteBuffer buffer =
                    ByteBuffer.wrap(this.buffer.array(), CastUtils.l2i(startPosition), CastUtils.l2i(count));
            return writableByteChannel.write(buffer);
        }

        /**
         * Setting the limit to the end of this write, then rewinding, hides any bytes left from an
         * earlier, longer chunk from parsing.
         */
        public final boolean writeAtOffset(ByteBuffer byteBuffer) {
            buffer.position(offset);
            buffer.limit(offset + byteBuffer.remaining());
            buffer.put(byteBuffer);
            buffer.rewind();

            return offset > 0;
        }
    }
}
