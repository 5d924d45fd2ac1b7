/*
 * Defines one callback that receives a log record, level, message and throwable.
 */
package obfuscated;

public interface ErrorLogger {
    void logMessage(LogRecord logRecord, LogLevel logLevel, String message, Throwable throwable);
}
