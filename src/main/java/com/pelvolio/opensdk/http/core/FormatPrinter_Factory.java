/*
 * Dagger factory for FormatPrinter. It shares a single factory instance, while get,
 * provideInstance and newFormatPrinter each build a new FormatPrinter that has no dependencies.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

public final class FormatPrinter_Factory implements Factory<FormatPrinter> {
  private static final FormatPrinter_Factory INSTANCE = new FormatPrinter_Factory();

  @Override
  public FormatPrinter get() {
    return provideInstance();
  }

  public static FormatPrinter provideInstance() {
    return new FormatPrinter();
  }

  public static FormatPrinter_Factory create() {
    return INSTANCE;
  }

  public static FormatPrinter newFormatPrinter() {
    return new FormatPrinter();
  }
}
