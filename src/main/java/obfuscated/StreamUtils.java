/*
 * Kotlin-style helpers that copy an InputStream into an OutputStream in fixed-size chunks, and
 * that read a whole stream into a byte array. readBytes goes through copyStreamWithDefaults, which
 * supplies the 8192-byte default buffer.
 */
package obfuscated;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
	/**
	 * Reads until read returns -1, writes each chunk as it is read, and returns the total byte
	 * count; neither stream is closed. The null checks throw for a null stream.
	 */
	public static final long copyStream(InputStream input, OutputStream out, int bufferSize) throws IOException {
		Intrinsics.checkNotNullParameter(input, "<this>");
		Intrinsics.checkNotNullParameter(out, "out");
		long bytesCopied = 0;
		byte[] buffer = new byte[bufferSize];
		int bytes = input.read(buffer);
		while (bytes >= 0) {
			out.write(buffer, 0, bytes);
			bytesCopied += bytes;
			bytes = input.read(buffer);
		}
		return bytesCopied;
	}

	// bit 2 of the mask selects the default buffer size
	public static long copyStreamWithDefaults(InputStream inputStream, OutputStream outputStream, int bufferSize, int defaultsMask, Object ignored) throws IOException {
		// Example: readBytes passes a size of 0 with mask 2, so the buffer becomes 8192 bytes;
		// with mask 0 the given size is used.
		if ((defaultsMask & 2) != 0) {
			bufferSize = 8192;
		}
		return copyStream(inputStream, outputStream, bufferSize);
	}

	public static final byte[] readBytes(InputStream input) throws IOException {
		Intrinsics.checkNotNullParameter(input, "<this>");
		// Starts the output buffer at the size available() reports, but never below 8192 bytes, to
		// cut down on regrowth.
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
		copyStreamWithDefaults(input, buffer, 0, 2, null);
		byte[] byteArray = buffer.toByteArray();
		Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
		return byteArray;
	}
}
