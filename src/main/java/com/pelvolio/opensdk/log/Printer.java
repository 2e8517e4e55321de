package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An interface to Log data.
 */
public interface Printer {

  /**
   * It is used to change the tag of the initial request
   *
   * @param tag The tag to be changed
   */
  Printer tag(@Nullable String tag);

  /**
   * Log a verbose message with optional format args.
   */
  void v(@NonNull String message, @Nullable Object... args);

  /**
   * Log a debug message with optional format args.
   */
  void d(@NonNull String message, @Nullable Object... args);

  /**
   * Log an object as a debug message.
   */
  void d(@Nullable Object object);

  /**
   * Log an info message with optional format args.
   */
  void i(@NonNull String message, @Nullable Object... args);

  /**
   * Log a warning message with optional format args.
   */
  void w(@NonNull String message, @Nullable Object... args);

  /**
   * Log an error message with optional format args.
   */
  void e(@NonNull String message, @Nullable Object... args);

  /**
   * Log an error message with optional format args.
   */
  void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

  /**
   * Log an assert message with optional format args.
   */
  void wtf(@NonNull String message, @Nullable Object... args);

  /**
   * Formats the json content and print it
   *
   * @param json the json content
   */
  void json(@Nullable String json);

  /**
   * Formats the xml content and prints it. Logging calls it only when debug is on.
   */
  void xml(@Nullable String xml);

  /**
   * Receives the raw priority number, e.g. 3 from Logging.d(tag, content). Tag, message and
   * throwable may each be null.
   */
  void println(int logPriority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);
}
