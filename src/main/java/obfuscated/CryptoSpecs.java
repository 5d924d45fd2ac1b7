/*
 * Holds shared cipher parameter sets that are built once, when the class initializes: two GCM
 * specs, two CBC specs, two key-wrap specs, and default HKDF and HMAC specs. Each builder-based
 * spec is built inside Unchecked.call and cast back to its type. Within each pair only the size
 * settings differ, so callers choose a ready spec by key length instead of configuring one. If a
 * build fails and the failure escapes Unchecked.call, initialization of the class fails.
 */
package obfuscated;

public abstract class CryptoSpecs {
    /**
     * A key size of 16 gives the 128-bit spec. The IV size is 12, unlike the IV size of 16 used by
     * the CBC specs below.
     */
    public static final GcmParameters GCM_128_SPEC = (GcmParameters) Unchecked.call(() -> GcmParameters.builder()
            .setIvSize(12)
            .setKeySize(16)
            .setTagSize(16)
            .setVariant(GcmParameters.Variant.DEFAULT)
            .build());

    /**
     * Identical to the 128-bit spec except for the key size of 32, which is 256 bits.
     */
    public static final GcmParameters GCM_256_SPEC = (GcmParameters) Unchecked.call(
            () -> GcmParameters.builder().
                    setIvSize(12)
                    .setKeySize(32)
                    .setTagSize(16)
                    .setVariant(GcmParameters.Variant.DEFAULT)
                    .build());

    public static final CbcParameters CBC_128_SPEC = (CbcParameters) Unchecked.call(() -> CbcParameters.builder()
            .setIvSize(16)
            .setKeySize(16)
            .setTagSize(16)
            .setVariant(CbcParameters.Variant.DEFAULT)
            .build());

    public static final CbcParameters CBC_256_SPEC = (CbcParameters) Unchecked.call(() -> CbcParameters.builder()
            .setIvSize(16)
            .setKeySize(32)
            .setTagSize(16)
            .setVariant(CbcParameters.Variant.DEFAULT)
            .build());

    /**
     * Specs A and B share a MAC key size of 32 and an IV size of 16. A uses 16 for both key and
     * tag, while B uses 32 for both.
     */
    public static final KeyWrapParameters KEY_WRAP_SPEC_A = (KeyWrapParameters) Unchecked.call(() -> KeyWrapParameters.builder().
            setKeySize(16)
            .setMacKeySize(32)
            .setTagSize(16)
            .setIvSize(16)
            .setHashType(KeyWrapParameters.HashType.STANDARD)
            .setVariant(KeyWrapParameters.Variant.DEFAULT)
            .build());

    public static final KeyWrapParameters KEY_WRAP_SPEC_B = (KeyWrapParameters) Unchecked.call(() -> KeyWrapParameters.builder()
            .setKeySize(32)
            .setMacKeySize(32)
            .setTagSize(32)
            .setIvSize(16)
            .setHashType(KeyWrapParameters.HashType.STANDARD)
            .setVariant(KeyWrapParameters.Variant.DEFAULT)
            .build());

    public static final HkdfSpec HKDF_SPEC =
            HkdfSpec.create(HkdfSpec.Variant.DEFAULT);

    public static final HmacSpec HMAC_SPEC =
            HmacSpec.create(HmacSpec.Variant.DEFAULT);


}
