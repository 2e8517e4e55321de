package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A simple facade for logging.
 * By default it does nothing, enable debug logs using {@code setDebug(true)}.
 *
 */
public final class Logging {

  /**
   * Every Logging call goes through this one shared printer, and printer() swaps it for all
   * callers at once.
   */
  @NonNull private static Printer printer = new DefaultPrinter();
  /**
   * Only stored here and read back through getRequestLevel(). Nothing in this class acts on it.
   */
  private static LogLevel.RequestLevel mRequestLevel = LogLevel.RequestLevel.NONE;
  /**
   * False by default, so every logging call below drops its output until setDebug(true) is called.
   */
  private static boolean isDebug;

  private Logging() {
  }

    /**
     * Sets the printer on which logs will be printed.
     */
    public static void printer(@NonNull Printer printer) {
        Logging.printer = printer;
    }

  /**
   * Not gated on isDebug(). Calls made on the returned Printer go straight to it, even when debug
   * is off.
   */
  public static Printer tag(@Nullable String tag) {
    return printer.tag(tag);
  }

  /**
   * Deliver the message to the printer if debug logging is enabled.
   *
   * @param logPriority The priority Level of the message to be logged
   * @param tag         The tag to be used to log the message (optional)
   * @param message     The message to be logged.
   * @param throwable   The optional throwable to be logged.
   */
  public static void log(int logPriority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
    if(isDebug()) {
      printer.println(logPriority, tag, message, throwable);
    }

  }

  /**
   * @see #log(int, String, String, Throwable)
   */
  public static void log(int logPriority, @Nullable String tag, @Nullable String message) {
    // The four-argument log checks isDebug() again, so this outer check only saves the nested
    // call.
    if(isDebug())
      log(logPriority, tag, message, null);

  }

  /**
   * Deliver the formatted message to the printer if debug logging is enabled.
   *
   * @param message The message to be formatted.
   * @param args    The optional arguments to format the message.
   */
  public static void d(@NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.d(message, args);
  }

  /**
   * A single String argument binds here rather than to d(String, Object...), because Java picks
   * fixed-arity overloads before varargs ones.
   */
  public static void d(@Nullable Object object) {
    if(isDebug())
      printer.d(object);
  }

  /**
   * Deliver the formatted message to the printer if debug logging is enabled.
   *
   * @param message The message to be formatted.
   * @param args    The optional arguments to format the message.
   */
  public static void e(@NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.e(message, args);
  }

  public static void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.e(throwable, message, args);
  }

  /**
   * Deliver the formatted message to the printer if debug logging is enabled.
   *
   * @param message The message to be formatted.
   * @param args    The optional arguments to format the message.
   */
  public static void i(@NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.i(message, args);
  }

  /**
   * Deliver the message to the printer if debug logging is enabled.
   *
   * @param message The message to be logged.
   * @param args    The optional arguments to format the message.
   */
  public static void v(@NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.v(message, args);
  }

  /**
   * Deliver the message to the printer if debug logging is enabled.
   *
   * @param message The message to be logged.
   * @param args    The optional arguments to format the message.
   */
  public static void w(@NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.w(message, args);
  }

  /**
   * A terrible fail! WTF (What a Terrible Failure)! report exceptions that should never happen.
   * Deliver the message to the printer if debug logging is enabled.
   *
   * @param message The message to be logged.
   * @param args    The optional arguments to format the message.
   */
  public static void wtf(@NonNull String message, @Nullable Object... args) {
    if(isDebug())
      printer.wtf(message, args);
  }


  /**
   * Exactly two String arguments bind here, not to the format overload, so d("%s", "x") logs "x"
   * under tag "%s". Priorities are fixed per level: v 2, d 3, i 4, w 5, e 6, wtf 7. The nested Log
   * class repeats these numbers, so keep the two in step.
   */
  public static void d(final String tag, final String content) {
    if(isDebug()) {
      log(3, tag, content);
    }
  }

  public static void e(final String tag, final String content) {
    if(isDebug()) {
      log(6, tag, content);
    }
  }

  public static void i(final String tag, final String content) {
    if(isDebug()) {
      log(4, tag, content);
    }
  }

  public static void v(final String tag, final String content) {
    if(isDebug()) {
      log(2, tag, content);
    }
  }

  public static void w(final String tag, final String content) {
    if(isDebug()) {
      log(5, tag, content);
    }
  }

  public static void wtf(final String tag, final String content) {
    if(isDebug()) {
      log(7, tag, content);
    }
  }

  /**
   * Formats the given json content and print it
   */
  public static void json(@Nullable String json) {
    if(isDebug())
      printer.json(json);
  }

  /**
   * Formats the given xml content and print it
   */
  public static void xml(@Nullable String xml) {
    if(isDebug())
      printer.xml(xml);
  }

  /**
   * Static, so it switches output on or off for the whole process.
   */
  public static void setDebug(boolean isOpen) {
    isDebug = isOpen;
  }

  public static boolean isDebug() {
    return isDebug;
  }

  /**
   * 获取请求日志详细等级
   */
  public static LogLevel.RequestLevel getRequestLevel() {
    return mRequestLevel;
  }

  public static void setRequestLevel(LogLevel.RequestLevel requestLevel) {
    mRequestLevel = requestLevel;
  }

  /**
   * Static methods shaped like android.util.Log's, all routed through Logging, so they print
   * nothing unless debug is on.
   */
  public static class Log {
    public static void v(String tag, String msg) {
      Logging.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
      Logging.log(2, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
      Logging.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
      Logging.log(3, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
      Logging.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
      Logging.log(4, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
      Logging.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
      Logging.log(5, tag, msg, tr);
    }

    public static void w(String tag, Throwable tr) {
      // With no message, an empty string is logged next to the throwable.
      Logging.log(5, tag, "", tr);
    }

    public static void e(String tag, String msg) {
      Logging.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
      Logging.log(6, tag, msg, tr);
    }

    public static void wtf(String tag, String msg) {
      Logging.wtf(tag, msg);
    }

    public static void wtf(String tag, Throwable tr) {
      // Goes through the three-argument wtf with an empty message.
      wtf(tag, "", tr);
    }

    public static void wtf(String tag, String msg, Throwable tr) {
      Logging.log(7, tag, msg, tr);
    }

    /**
     * The priority is passed through unchanged, with no throwable.
     */
    public static void println(int priority, String tag, String msg) {
      Logging.log(priority, tag, msg);
    }
  }
}
