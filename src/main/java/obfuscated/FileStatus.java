package obfuscated;

/**
 * Transfer state of a stored message file; the database keeps the ordinal.
 */
public enum FileStatus {
    FILE_STATUS_IDLE,
    FILE_STATUS_IN_PROGRESS
}
