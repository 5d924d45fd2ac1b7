package obfuscated;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ByteStreams {

    /**
     * Creates a new byte array for buffering reads or writes.
     */
    public static byte[] newBuffer() {
        return new byte[8192];
    }

    /**
     * Reads until read returns -1 and returns the byte count, 0 for empty input. Neither stream is
     * closed or flushed. A long total keeps counts above 2 GB from overflowing.
     */
    public static long copy(InputStream from, OutputStream to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        byte[] buf = newBuffer();
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    /**
     * Returns an {@link OutputStream} that simply discards written bytes.
     */
    public static final OutputStream NULL_OUTPUT_STREAM =
            new OutputStream() {
                /** Discards the specified byte. */
                @Override
                public void write(int b) {}

                /** Discards the specified byte array. */
                @Override
                public void write(byte[] b) {
                    Preconditions.checkNotNull(b);
                }

                /** Discards the specified byte array. */
                @Override
                public void write(byte[] b, int off, int len) {
                    Preconditions.checkNotNull(b);
                    // Bounds are still checked although nothing is written, so bad arguments fail
                    // as they would on a real stream. A negative len makes the end fall below off
                    // and is rejected.
                    Preconditions.checkPositionIndexes(off, off + len, b.length);
                }

                @Override
                public String toString() {
                    return "ByteStreams.nullOutputStream()";
                }
            };
}
