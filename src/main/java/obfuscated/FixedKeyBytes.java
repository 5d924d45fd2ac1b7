/*
 * Passes the first 25 bytes of the array to the parent, zero-padded by copyOfRange when shorter,
 * while getBytes returns the caller's full array itself.
 */
package obfuscated;

import java.util.Arrays;

public final class FixedKeyBytes extends KeyBytes {
    public final byte[] bytes;

    public FixedKeyBytes(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    public final byte[] getBytes() {
        return this.bytes;
    }
}
