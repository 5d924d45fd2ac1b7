package com.evtara.ptt.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evtara.ptt.util.logger.AutoLogPublisherIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * {@link Logger} wrapper around the Android logging system. Each level is enabled through
 * GlobalSettingsAgent, and messages can also be written to a rolling log file.
 */
public class Logger {
	private static final String TAG = "Logger";
	private static String logFile;
	private static File outputFile;
	private static File outputTempFile; // previous log file, replaced on log rollover

	/**
	 * Rollover starts once the file exceeds this many bytes, which is 5,242,880.
	 */
	private static long MAX_LOG_FILE_SIZE = 5 * 1024 * 1024; // 5MB in bytes

	private static PrintStream stream;

	private static FileOutputStream out;

	private static Context mContext = null;// used to start the auto log publisher on log rollover

	private Logger() {

	}

	/**
	 * Sets up file logging in the given directory when logging to a log file is enabled.
	 * 
	 * @param pathToApplicationFiles
	 */
	public static void init(String pathToApplicationFiles, Context aContext) {
		// File logging is set up only when the setting is on at startup. If it is off, stream
		// stays null, and log() writes only to the console.
		try {
			Log.e(TAG, "-----Logger init()-----");

			mContext = aContext;

			if (GlobalSettingsAgent.getSingletonObject().isPrintLogToLogfileEnabled()) {
				logFile = pathToApplicationFiles;
				try {
					File dir = new File(pathToApplicationFiles);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					outputFile = new File(logFile + "UI_logs.txt");
					long fileSize = outputFile.length();
					// Roll the existing log over if it is already too big
					if (fileSize > MAX_LOG_FILE_SIZE) {
						outputTempFile = new File(logFile + "UI_logs_Old.txt");
						// The old file is deleted first, because renameTo will not reliably
						// replace an existing target. At most one older log is kept.
						if (outputTempFile.exists()) {
							outputTempFile.delete();
						}
						outputFile.renameTo(new File(logFile + "UI_logs_Old.txt"));
						outputFile = new File(logFile + "UI_logs.txt");
						// mContext is set before this point, which the publisher thread needs in
						// order to start the service.
						onLogRollOver();
					}
					out = new FileOutputStream(outputFile, true);
					stream = new PrintStream(out);
				}
				catch (Exception e) {
					Log.e(TAG, "----Creation of logfile failed: " + e.getMessage());
				}
				finally {
					// This runs in finally, so it logs only when the stream was opened, including
					// on a rollover path.
					if (stream != null) {
						log(TAG, "Log file created...");
					}
				}
			}
		}
		catch (Exception e) {
			Log.e(TAG, "-----Logger init() Failed-----");
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the DEBUG log level, along with any extra arguments.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_DEBUG_ENABLED" is enabled
	 * </p>
	 * displayed ex : Log.d("In My  Method", "String %s integer %d", "String Text", number)
	 */
	public static void d(String tag, String text, Object... args) {

		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_DEBUG_ENABLED()) {
				// The text is treated as a format string, so a literal % in a message can throw.
				// That failure is caught here, and the line is dropped.
				log(tag, String.format(text, args));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the DEBUG log level, along with any extra arguments and the stack trace of the
	 * given throwable.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_DEBUG_ENABLED" is enabled
	 * </p>
	 */
	public static void d(String tag, Throwable t, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_DEBUG_ENABLED()) {
				log(tag, String.format(text, args) + Log.getStackTraceString(t));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void d(String tag, Throwable t) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_DEBUG_ENABLED()) {
				log(tag, Log.getStackTraceString(t));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the WARNINGS log level, along with any extra arguments.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_WARNINGS_ENABLED" is enabled
	 * </p>
	 */
	public static void w(String tag, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_WARNINGS_ENABLED()) {
				log(tag, String.format(text, args));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * <b>Output a message with the WARNINGS log level, along with any extra arguments and the stack trace of the
	 * given throwable.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_WARNINGS_ENABLED" is enabled
	 * </p>
	 */
	public static void w(String tag, Throwable t, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_WARNINGS_ENABLED()) {
				log(tag, String.format(text, args) + Log.getStackTraceString(t));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the INFO log level, along with any extra arguments. The throwable is not
	 * logged.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_INFO_ENABLED" is enabled
	 * </p>
	 */
	public static void i(String tag, Throwable t, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_INFO_ENABLED()) {
				log(tag, String.format(text, args));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the INFO log level, along with any extra arguments.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_INFO_ENABLED" is enabled
	 * </p>
	 */
	public static void i(String tag, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_INFO_ENABLED()) {
				log(tag, String.format(text, args));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the ERROR log level, along with any extra arguments.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_ERROR_ENABLED" is enabled
	 * </p>
	 */
	public static void e(String tag, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_ERROR_ENABLED()) {
				log(tag, String.format(text, args));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the ERROR log level, along with any extra arguments and the stack trace of the
	 * given throwable.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_ERROR_ENABLED" is enabled
	 * </p>
	 */
	public static void e(String tag, Throwable t, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_ERROR_ENABLED()) {
				log(tag, String.format(text, args) + Log.getStackTraceString(t));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the VERBOSE log level, along with any extra arguments.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_VERBOSE_ENABLED" is enabled
	 * </p>
	 */
	public static void v(String tag, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_VERBOSE_ENABLED()) {
				log(tag, String.format(text, args));
			}
		}
		catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * <b>Output a message with the VERBOSE log level, along with any extra arguments and the stack trace of the
	 * given throwable.</b>
	 * <p>
	 * This will be printed only if the global variable "IS_VERBOSE_ENABLED" is enabled
	 * </p>
	 */
	public static void v(String tag, Throwable t, String text, Object... args) {
		try {
			if (GlobalSettingsAgent.getSingletonObject().isIS_VERBOSE_ENABLED()) {
				log(tag, String.format(text, args) + Log.getStackTraceString(t));
			}
		}
		catch (Exception E) {
			E.printStackTrace();
		}
	}

	/**
	 * Writes to the log file and/or the console
	 * 
	 * @param tag
	 * @param text
	 */
	private synchronized static void log(String tag, String text) {
		try {
			if (null != stream) {
				if (GlobalSettingsAgent.getSingletonObject().isPrintLogToLogfileEnabled()) {
					try {
						// If logfile is greater than 5 MB then delete and create
						// another file
						// Else append only
						long fileSize = outputFile.length();
						// The length is checked before each write, so a file can overshoot the
						// limit by at most one line.
						if (fileSize > MAX_LOG_FILE_SIZE) {
							// The streams are closed before the rename, so the old file is
							// complete when the publisher picks it up.
							out.close();
							stream.close();

							outputTempFile = new File(logFile + "UI_logs_Old.txt");
							if (outputTempFile.exists()) {
								outputTempFile.delete();
							}
							outputFile.renameTo(new File(logFile + "UI_logs_Old.txt"));
							outputFile = new File(logFile + "UI_logs.txt");

							out = new FileOutputStream(outputFile, true);
							stream = new PrintStream(out);
							// Trigger Log Roll Over Which Auto Log Publish
							onLogRollOver();
						}
						stream.println(new Date().toString() + " " + tag + " " + text);
						stream.flush();

					}
					catch (Exception e) {
						// not logged, to avoid recursive method calls
					}
				}
			}
			if (GlobalSettingsAgent.getSingletonObject().isPrintLogToConsoleEnabled()) {
				Log.d(tag, text);
			}
		}
		catch (Exception Ex) {
			Ex.printStackTrace();
		}
	}

	/**
	 * Starts the auto log publisher on log rollover unless Metrico test support is enabled
	 */
	private static void onLogRollOver() {
		try {
			/*
			 * Skip the auto log publish while Metrico test support is enabled
			 */
			if (GlobalSettingsAgent.getSingletonObject().IsMetricoTestSupportEnabled() == 1) {
				d(TAG, "------------Log Roll Over Aborted: MOS SCORE FLAG ENABLED-------");
			}
			else {
				// Only state 2 triggers a publish. Starting the service happens on a new thread,
				// so log() does not block, while it holds its lock, on starting the service.
				if (GlobalSettingsAgent.getSingletonObject().getAutoLogPublishState() == 2) {
					/*
					 * Start the Auto Log Publisher Service from a separate thread
					 */
					new Thread(new Runnable() {

						@Override
						public void run() {
							if (mContext != null) {
								Intent lServiceIntent = new Intent(mContext, AutoLogPublisherIntentService.class);
								lServiceIntent.setAction("ui_log_rollover");
								mContext.startService(lServiceIntent);
							}
						}
					}).start();
				}
				else {
					d(TAG, "---------Auto Log rollover Publisher Disabled---------");
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

}
