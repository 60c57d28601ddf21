package com.ralnevan.sdk.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class Logger {

    public static final String TAG = "RalnevanSDK 2.6.7.4 : ";
    /**
     * Must differ from the android.util.Log priority constants used as case labels in logToFile,
     * or that switch would not compile.
     */
    static final int event = 222;// EVENT log level, used along with a specific tag
    public static final String LOGGING_FILE = "/ralnevan-android-sdk";
    static String currentLoggingFile = LOGGING_FILE + ".log";

    /**
     * Both are read and written only on secondaryThreadQueue's single thread, so no locking is
     * needed.
     */
    static BufferedWriter fileLogger = null;
    static int pendingBufferLines = 0;

    /**
     * A single threaded execution queue on which log lines are written to the
     * local file
     */
    private static ExecutorService secondaryThreadQueue = Executors.newSingleThreadExecutor();

    private static boolean logging = false;
    private static boolean logToFile = false;
    private static LogLevel logLevel = LogLevel.error;

    /**
     * Valid log levels
     */
    public enum LogLevel {
        error, warning, info, debug, verbose
    }

    /**
     * Checks if logging is on and the level is debug or more verbose.
     */
    private static boolean isDebugEnabled() {
        return logging
                && (logLevel == LogLevel.debug || logLevel == LogLevel.verbose);
    }

    /**
     * Checks if logging is on and the level is error or more verbose.
     */
    private static boolean isErrorEnabled() {
        // Every level passes, so this is the same as logging being on.
        return logging
                && (logLevel == LogLevel.error || logLevel == LogLevel.warning
                || logLevel == LogLevel.info || logLevel == LogLevel.debug || logLevel == LogLevel.verbose);
    }

    /**
     * Checks if logging is on and the level is info or more verbose.
     */
    private static boolean isInfoEnabled() {
        return logging
                && (logLevel == LogLevel.info || logLevel == LogLevel.debug || logLevel == LogLevel.verbose);
    }

    /**
     * Checks if logging is on and the level is verbose.
     */
    private static boolean isVerboseEnabled() {
        return logging && logLevel == LogLevel.verbose;
    }

    /**
     * Checks if logging is on and the level is warning or more verbose.
     */
    private static boolean isWarningEnabled() {
        return logging
                && (logLevel == LogLevel.warning || logLevel == LogLevel.info
                || logLevel == LogLevel.debug || logLevel == LogLevel.verbose);
    }

    /**
     * Sets the Logger log level.
     *
     * @param enabled  - logging enabled
     * @param level    - Minimum threshold for logging
     * @param fileMode - enable saving logs to file
     */
    public static void setLogLevel(boolean enabled, LogLevel level,
                                   boolean fileMode) {
        // level is a threshold: error lets only e() through, and verbose lets all of them. No line
        // is written unless both logging and fileMode are true. Event lines are the exception and
        // need only fileMode.
        logging = enabled;
        logLevel = level;
        logToFile = fileMode;
    }

    /**
     * Logs a debug message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void d(String logtag, String msg) {
        if (isDebugEnabled()) {
            logToFile(Log.DEBUG, TAG + logtag, msg);
        }
    }

    /**
     * Logs a debug message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void d(String logtag, String msg, Throwable tr) {
        if (isDebugEnabled()) {
            logToFile(Log.DEBUG, TAG + logtag, msg + " / " + tr.toString());
        }
    }

    /**
     * Logs an error message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void e(String logtag, String msg) {
        if (isErrorEnabled()) {
            logToFile(Log.ERROR, TAG + logtag, msg);
        }
    }

    /**
     * Logs an error message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void e(String logtag, String msg, Throwable tr) {
        if (isErrorEnabled()) {
            logToFile(Log.ERROR, TAG + logtag, msg + " / " + tr.toString());
        }
    }

    /**
     * Logs an event line to the log file.
     */
    public static void event(LogEvent event, String msg) {
        // Bypasses the level check; only the file mode flag decides whether the line is written.
        logToFile(Logger.event, event.toString(), msg);
    }

    /**
     * idem {@link #event(LogEvent, String)} but with extraTag
     */
    public static void event(LogEvent event, String msg, String extraTag) {
        // For example msg sent and extraTag x give: sent, "x".
        event(event, msg + ", \"" + extraTag + "\"");
    }

    /**
     * Logs an info message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void i(String logtag, String msg) {
        if (isInfoEnabled()) {
            logToFile(Log.INFO, TAG + logtag, msg);
        }
    }

    /**
     * Logs an info message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void i(String logtag, String msg, Throwable tr) {
        if (isInfoEnabled()) {
            logToFile(Log.INFO, TAG + logtag, msg + " / " + tr.toString());
        }
    }

    /**
     * Logs a verbose message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void v(String logtag, String msg) {
        if (isVerboseEnabled()) {
            logToFile(Log.VERBOSE, TAG + logtag, msg);
        }
    }

    /**
     * Logs a verbose message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void v(String logtag, String msg, Throwable tr) {
        if (isVerboseEnabled()) {
            logToFile(Log.VERBOSE, TAG + logtag, msg + " / " + tr.toString());
        }
    }

    /**
     * Logs a warning message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void w(String logtag, String msg) {
        if (isWarningEnabled()) {
            logToFile(Log.WARN, TAG + logtag, msg);
        }
    }

    /**
     * Logs a warning message on the Logger.
     *
     * @param logtag - the tag
     * @param msg    - the message
     */
    public static void w(String logtag, String msg, Throwable tr) {
        if (isWarningEnabled()) {
            logToFile(Log.WARN, TAG + logtag, msg + " / " + tr.toString());
        }
    }

    public static void setCurrentLoggingFile(String filePath) {
        // Takes effect only before the first line is written; once fileLogger is open it keeps
        // appending to its original file.
        currentLoggingFile = filePath;
    }

    /**
     * @param SDKversion version string; dots become dashes and the current
     *                   time is appended to the file name
     * @return the new filepath
     */
    public static String initCurrentLoggingFile(String SDKversion) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        currentLoggingFile = LOGGING_FILE + "-" + SDKversion.replace('.', '-') + "-" + df.format(new Date()) + ".log";
        return currentLoggingFile;
    }

    /**
     * Queues a line to be written to the log file on external storage.
     */
    public static void logToFile(final int level, final String tag,
                                 final String msg) {
        if (!logToFile) {
            return;
        }
        // The timestamp is taken on the calling thread, so it shows when the line was logged, not
        // when it was written.
        Date now = new Date();
        // timestamp for the log line
        final String timeStamp = DateFormat.getDateTimeInstance().format(now);
        secondaryThreadQueue.submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    String state = Environment.getExternalStorageState();
                    // When storage is not mounted the line is dropped without any error and is not
                    // counted.
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        if (fileLogger == null) {
                            // Opened in append mode, so earlier lines in the same file are kept.
                            fileLogger = new BufferedWriter(
                                    new FileWriter(new File(
                                            Environment.getExternalStorageDirectory()
                                                    + currentLoggingFile),
                                            true));
                        }
                        pendingBufferLines++;
                        // A level not listed here writes nothing but still counts toward the flush
                        // threshold.
                        switch (level) {
                            case event:
                                // Event lines use their own format and the write time rather than
                                // timeStamp.
                                String timeFormat = "yyyy/MM/dd HH:mm:ss";
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        timeFormat);
                                Date date = new Date();
                                fileLogger.write("event, " + sdf.format(date)
                                        + " , " + tag + " , " + msg);
                                fileLogger.newLine();
                                break;
                            case Log.DEBUG:
                                fileLogger.write(timeStamp + " DEBUG   / "
                                        + tag + " " + msg);
                                fileLogger.newLine();
                                break;
                            case Log.ERROR:
                                fileLogger.write(timeStamp + " ERROR   / "
                                        + tag + " " + msg);
                                fileLogger.newLine();
                                break;
                            case Log.INFO:
                                fileLogger.write(timeStamp + " INFO    / "
                                        + tag + " " + msg);
                                fileLogger.newLine();
                                break;
                            case Log.VERBOSE:
                                fileLogger.write(timeStamp + " VERBOSE / "
                                        + tag + " " + msg);
                                fileLogger.newLine();
                                break;
                            case Log.WARN:
                                fileLogger.write(timeStamp + " WARN    / "
                                        + tag + " " + msg);
                                fileLogger.newLine();
                                break;
                        }

                        // flush once more than 10 lines are pending
                        if (pendingBufferLines > 10) {
                            // The 11th pending line triggers the flush; until then up to 10 lines
                            // sit only in the buffer.
                            pendingBufferLines = 0;
                            fileLogger.flush();
                        }

                    }

                } catch (IOException e) {
                    // An IOException is printed and dropped; the writer stays as it was for the
                    // next line.
                    e.printStackTrace();
                }
            }
        });
    }

}
