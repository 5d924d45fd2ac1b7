package obfuscated

/*
 * The log calls of LogFileWriter: each writes through LogHelper to the platform log, with the
 * stack trace of the throwable when one is given.
 */

fun logFormatted(tag: String, message: String) {
    LogHelper.logFormatted(tag, message)
}

fun logFormattedP3(tag: String, message: String, throwable: Throwable? = null) {
    logWithThrowable(tag, message, throwable)
}

fun logFormattedC4(tag: String, message: String, throwable: Throwable? = null) {
    logWithThrowable(tag, message, throwable)
}

fun logFormattedV4(tag: String, message: String, throwable: Throwable? = null) {
    logWithThrowable(tag, message, throwable)
}

private fun logWithThrowable(tag: String, message: String, throwable: Throwable?) {
    LogHelper.logFormatted(tag, message)
    if (throwable != null) {
        LogHelper.logStackTrace(tag, throwable)
    }
}
