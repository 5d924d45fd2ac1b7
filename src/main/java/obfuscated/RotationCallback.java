package obfuscated;

/** Told by a LogFileWriter when its log file has reached its size limit and is rotated. */
public interface RotationCallback {
    void onRotate();
}
