package com.fenmezo.ui.util.logger;

/** Kind of the log files: encrypted (.aes) or plain text (.txt). */
public enum LogFileExtType {
    FILE_EXT_TYPE_ENC,
    FILE_EXT_TYPE_TXT
}
