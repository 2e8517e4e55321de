/*
 * Printer that sends each log call to Android logcat. Each level method formats its message and
 * passes it to println with the matching Log priority. The stored tag, which each non-null tag
 * call replaces, is used unless println is given its own tag. json and xml print their text
 * unchanged at debug level.
 */
package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

/**
 * Prints to logcat under the last given tag ("KRadioSDK" by default).
 */
class DefaultPrinter implements Printer {

  private String tag = "KRadioSDK";

  @Override
  public Printer tag(@Nullable String tag) {
    // A null tag keeps the current one, so tag(null) never clears it.
    if (tag != null) {
      this.tag = tag;
    }
    return this;
  }

  @Override
  public void v(@NonNull String message, @Nullable Object... args) {
    println(Log.VERBOSE, tag, format(message, args), null);
  }

  @Override
  public void d(@NonNull String message, @Nullable Object... args) {
    println(Log.DEBUG, tag, format(message, args), null);
  }

  @Override
  public void d(@Nullable Object object) {
    println(Log.DEBUG, tag, String.valueOf(object), null);
  }

  @Override
  public void i(@NonNull String message, @Nullable Object... args) {
    println(Log.INFO, tag, format(message, args), null);
  }

  @Override
  public void w(@NonNull String message, @Nullable Object... args) {
    println(Log.WARN, tag, format(message, args), null);
  }

  @Override
  public void e(@NonNull String message, @Nullable Object... args) {
    println(Log.ERROR, tag, format(message, args), null);
  }

  @Override
  public void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
    println(Log.ERROR, tag, format(message, args), throwable);
  }

  @Override
  public void wtf(@NonNull String message, @Nullable Object... args) {
    println(Log.ASSERT, tag, format(message, args), null);
  }

  @Override
  public void json(@Nullable String json) {
    println(Log.DEBUG, tag, json, null);
  }

  @Override
  public void xml(@Nullable String xml) {
    println(Log.DEBUG, tag, xml, null);
  }

  @Override
  public void println(int logPriority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
    if (throwable != null) {
      // The stack trace is added on a new line after the message. With a null message, the text
      // starts with "null".
      message = message + '\n' + Log.getStackTraceString(throwable);
    }
    // String.valueOf turns a null message into the text "null" instead of passing null to
    // Log.println.
    Log.println(logPriority, tag == null ? this.tag : tag, String.valueOf(message));
  }

  private static String format(String message, Object... args) {
    // Without arguments the message is printed as given, so a literal % in it never goes through
    // String.format.
    return args == null || args.length == 0 ? message : String.format(message, args);
  }
}
