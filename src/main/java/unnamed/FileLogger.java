/*
 * Implements a log tree that passes each debug, warning or error call to a delegate and also
 * appends it to a file called "log" in the app's cache directory. Each line is tagged with a
 * per-thread explicit tag or the caller's simple class name taken from the stack. Messages of 4000
 * characters or more are split by line and then into 4000-character chunks before writing.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Writes log messages to log file */
public final class FileLogger implements Log.LogTree {
  /**
   * Matches one trailing "$digits" group, so "Outer$Inner$1" becomes "Outer$Inner" and "Foo$1$2"
   * only loses "$2".
   */
  private static final Pattern suffixPattern = Pattern.compile("\\$\\d+$");
  /**
   * Per-thread, one-shot tag: callerClassName clears it after reading, so it applies to a single
   * log call.
   */
  private static final ThreadLocal<String> explicitTag = new ThreadLocal<>();

  // Log file path
  private final String logFilePath;
  /**
   * Every message goes to the delegate first, formatted or not, before the file write.
   */
  private final Log.LogDelegate delegate;

  public FileLogger(final Log.LogDelegate delegate, final Context context) {
    this.delegate = delegate;
    logFilePath = context.getCacheDir().getAbsolutePath() + File.separator + "log";
  }

  /**
   * Returns the tag for the message: a manually set {@linkplain #explicitTag tag} if present,
   * otherwise the calling class name without any anonymous class suffixes (e.g., {@code Foo$1}
   * becomes {@code Foo}).
   */
  private static String callerClassName() {
    final String tag = explicitTag.get();
    if (tag != null) {
      explicitTag.remove();
      return tag;
    }

    // Counting callerClassName as frame 0, logMessage as 1 and the level method as 2, index 5 is
    // three frames above debug, warning or error. A different call depth would tag lines with the
    // wrong class.
    final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    if (stackTrace.length < 6) {
      throw new IllegalStateException(
          "Synthetic stacktrace didn't have enough elements: are you using proguard?");
    }
    String stackTraceSrcClass = stackTrace[5].getClassName();

    Matcher m = suffixPattern.matcher(stackTraceSrcClass);
    if (m.find()) {
      stackTraceSrcClass = m.replaceAll("");
    }

    // Keeps only the simple name; a name with no '.' gives lastIndexOf -1, so substring(0) returns
    // it whole.
    return stackTraceSrcClass.substring(stackTraceSrcClass.lastIndexOf('.') + 1);
  }

  /** Create a formatted log message for print. */
  private static String formatMessage(final String message, final Object... args) {
    // With no arguments the message is returned as is, so a '%' in it is not treated as a format
    // specifier.
    if (args.length == 0) {
      return message;
    }
    return String.format(message, args);
  }

  /** Appends a single log line to the file at {@code f}. */
  private static void writeLogLine(final String f, final int priority, final String tag, final String m) {
    BufferedWriter bw = null;
    PrintWriter out = null;
    FileWriter fw = null;

    final StringBuilder l = new StringBuilder();
    // Priorities 2 to 6 get V/, D/, I/, W/ or E/; any other value gets no prefix, giving "tag:
    // message".
    switch (priority) {
      case 2:
        l.append("V/");
        break;
      case 3:
        l.append("D/");
        break;
      case 4:
        l.append("I/");
        break;
      case 5:
        l.append("W/");
        break;
      case 6:
        l.append("E/");
        break;
    }
    l.append(tag).append(":  ").append(m);

    try {
      // The true flag opens the file in append mode, and each line reopens the file, so lines from
      // earlier runs are kept.
      fw = new FileWriter(f, true);
      bw = new BufferedWriter(fw);
      out = new PrintWriter(bw);

      out.println(l.toString());
      out.close();
    } catch (final IOException e) {
      e.getMessage();
      // An I/O failure is reported to ErrorLogger and the line is dropped; the caller sees no
      // exception.
      ErrorLogger.logError();
    } finally {
      if (fw != null) {
        AmountFormatter2.closeQuietly(fw);
      }
      if (bw != null) {
        AmountFormatter2.closeQuietly(bw);
      }
      if (out != null) {
        AmountFormatter2.closeQuietly(out);
      }
    }
  }

  @Override
  public final void debug(
      final String message, final Object... args) {
    delegate.debug(message, args);
    logMessage(3, formatMessage(message, args));
  }

  @Override
  public final void warning(
      final String message, final Object... args) {
    delegate.warning(message, args);
    logMessage(5, formatMessage(message, args));
  }

  @Override
  public final void error(
      final String message, final Object... args) {
    delegate.error(message, args);
    logMessage(6, formatMessage(message, args));
  }

  /** Handle a method call for any log level */
  private void logMessage(final int logLevel, final String messageString) {
    // Null or empty messages write nothing to the file, although the delegate has already received
    // them.
    if (messageString == null || messageString.length() == 0) {
      return;
    }

    final String tag = callerClassName();

    // Below 4000 characters the message is written as one line, newlines included; exactly 4000
    // takes the splitting path.
    if (messageString.length() < 4000) {
      writeLogLine(logFilePath, logLevel, tag, messageString);
      return;
    }

    // Split by line, then into chunks of at most 4000 characters.
    for (int i = 0, length = messageString.length(); i < length; i++) {
      // Each pass handles one line; with no further newline the line runs to the end of the
      // message.
      int nextNewline = messageString.indexOf('\n', i);
      if (nextNewline == -1) {
        nextNewline = length;
      }

      do {
        // A 9000-character line with no newline is written as chunks [0,4000), [4000,8000) and
        // [8000,9000).
        final int limit = Math.min(nextNewline, i + 4000);
        final String chunk = messageString.substring(i, limit);
        writeLogLine(logFilePath, logLevel, tag, chunk);
        // After the do-while, i sits on the newline, and the for loop's i++ skips it so no chunk
        // starts with '\n'.
        i = limit;
      } while (i < nextNewline);
    }
  }
}
