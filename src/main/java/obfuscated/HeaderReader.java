/*
 * Reads header lines from a buffered source until the first empty line and collects them into a
 * header block. All reads on one instance share a single byte budget, which each line read passes
 * on as its limit and then reduces by the line's length.
 */
package obfuscated;

import java.io.EOFException;

/**
 * Reads a limited block of HTTP buffer into headers.
 */
public final class HeaderReader {

    public static final Companion Companion = new Companion(null);

    public final BufferedInput source;
    public long bytesRemaining;

    public HeaderReader(BufferedInput source) {
        NullChecks.checkParameterNotNull(source, "source");
        this.source = source;
        // Starts at 256 * 1024 = 262144 and is never reset, so every later line gets a smaller
        // limit than the one before it.
        this.bytesRemaining = 256 * 1024;
    }

    public final HeaderBlock readHeaders() throws EOFException {
        final HeaderBlock.Builder builder = new HeaderBlock.Builder();
        while (true) {
            final String line = readLine();
            if (line.length() == 0) {
                break;
            }

            builder.addLine(line);
        }

        return builder.build();
    }

    public final String readLine() throws EOFException {
        final String line = source.readLineStrict(bytesRemaining);
        bytesRemaining -= line.length();
        return line;
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

}
