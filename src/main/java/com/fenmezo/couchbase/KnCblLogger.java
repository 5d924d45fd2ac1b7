package com.fenmezo.couchbase;

import android.util.Log;

import com.couchbase.lite.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import obfuscated.DroidApiManager;
import obfuscated.LogHelper;

/**
 * Implements the Couchbase Lite Logger so library log calls reach the app's own CBL log file
 * through LogHelper instead of the platform log, except the two-argument w with a Throwable.
 */
public class KnCblLogger implements Logger {
	/************** Start of variable Declaration ****************/
	private final String CBL_LOG_DIR_PATH = DroidApiManager.getInstance().getAgentSession();
	private FileHandler fhandler    = null;  // file handler for CBL file logger
    private ConsoleHandler chandler = null;  // console handler for CBL Logger
    private KnCblLogFormatter formatter = null;
    private final String TAG = "KnCblLogger";
	/************** End of variable Declaration ****************/
    
    /**
     * Writes to CBL specific log file
     */
    @Override
    public void d(String tag, String msg){
    	LogHelper.writeCblLog(tag, msg);
	}
	
	/**
     * Writes to CBL specific log file
     */
    @Override
    public void e(String tag, String msg){
        LogHelper.writeCblLog(tag, msg);
    }
	
	/**
     * Writes to CBL specific log file
     */
    @Override
    public void i(String tag, String msg){
        LogHelper.writeCblLog(tag, msg);
    }
    
    /**
     * Writes to CBL specific log file
     */
    @Override
    public void v(String tag, String msg){
        LogHelper.writeCblLog(tag, msg);
    }
    
    /**
     * Writes to CBL specific log file
     */
    @Override
    public void w(String tag, String msg){
        LogHelper.writeCblLog(tag, msg);
    }
    
    /**
     * Writes to CBL specific log file
     */
    @Override
    public void d(String tag, String msg, Throwable tr){
        LogHelper.writeCblLog(tag, msg + "\n" + getStackTraceString(tr));
    }
	
	/**
     * Writes to CBL specific log file
     */
    @Override
    public void e(String tag, String msg, Throwable tr){
        LogHelper.writeCblLog(tag, msg + "\n" + getStackTraceString(tr));
    }
	
	/**
     * Writes to CBL specific log file
     */
    @Override
    public void i(String tag, String msg, Throwable tr){
        LogHelper.writeCblLog(tag, msg + "\n" + getStackTraceString(tr));
    }
    
    /**
     * Writes to CBL specific log file
     */
    @Override
    public void v(String tag, String msg, Throwable tr){
        LogHelper.writeCblLog(tag, msg + "\n" + getStackTraceString(tr));
    }
    
    /**
     * Writes to the Android debug log only
     */
    @Override
    public void w(String tag, Throwable tr){
        // This overload alone bypasses the CBL log file and logs under this class's TAG, not the
        // caller's tag.
        Log.d(TAG, "--------w with tr and tag" + tag + tr);
    }
    
    /**
     * Writes to CBL specific log file
     */
    @Override
    public void w(String tag, String msg, Throwable tr){
        LogHelper.writeCblLog(tag, msg + "\n" + getStackTraceString(tr));
    }
    
    
    
    /**
     * Inner (non-static) formatter that emits one line per record as "[date] [threadId] message".
     */
    public class KnCblLogFormatter extends Formatter {
        
        public DateFormat dateFormat;
        
        /**
         * dateFormat must be assigned before the first format call, otherwise it throws a
         * NullPointerException.
         */
        @Override
        public String format(LogRecord record) {
            
            // The capacity of 1000 is only an initial size; longer messages still grow the
            // builder.
            final StringBuilder builder = new StringBuilder(1000);
            
            builder.append("[")
            .append(dateFormat.format(new Date(record.getMillis())))
            .append("] ");
            
            builder.append("[")
            .append(record.getThreadID())
            .append("] ");
            
            builder.append(record.getMessage()).append("\n");
            
            return builder.toString();
        }
    }
    
    /**
     * Closes whichever handlers exist; it can be called repeatedly since each handler is checked
     * for null first.
     */
    public void shutdown() {
        
        // close handlers
        if (fhandler != null) fhandler.close();
        if (chandler != null) chandler.close();
        formatter = null;
    }
    
    /************** All Utilities Function ****************/
    
    // Get Stack Trace String
    private static String getStackTraceString(Throwable tr) {
        // Null gives an empty string so callers can append the result without a check.
        if (tr == null) {
            return "";
        }
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        return sw.toString();
    }
    
    /************** End of All Utilities Function ****************/
    
    /************** All Constructor ****************/
    public KnCblLogger() {
        try {
            // CBL_LOG_DIR_PATH is assigned during field initialisation, before this constructor
            // body runs, so its value is already set when logged here.
            Log.d(TAG, "--------CBL_LOG_DIR_PATH is"+CBL_LOG_DIR_PATH);
        } catch (Exception e) { e.printStackTrace();}
    }
}
