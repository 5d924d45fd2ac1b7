package obfuscated;

/**
 * The calls service as the PTT key handling uses it (registered under ENUM_CALLS_INTERFACE).
 */
public interface CallsInterface {
    int getHistoryCount();
}
