package obfuscated;

/** Tone settings of the CDE interface service. */
public interface CdeToneInterface {
    ResultCode setDynamicTonePlayMode(boolean dynamic);
}
