/*
 * Hands buffer creation for a given length to ByteArrayAllocator.allocate.
 */
package obfuscated;

public abstract class BufferUtil {
    public static byte[] createBuffer(int length) {
        return ByteArrayAllocator.allocate(length);
    }
}
