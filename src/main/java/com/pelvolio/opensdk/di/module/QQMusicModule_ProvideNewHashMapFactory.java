/*
 * Hands out an empty Map<String, String> for the parameter builders. Each get() calls
 * QQMusicModule.provideNewHashMap() afresh behind a null check.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class QQMusicModule_ProvideNewHashMapFactory implements Factory<Map<String, String>> {
  /**
   * This one shared instance is safe to reuse because the factory itself holds no state; only the
   * maps it returns are new.
   */
  private static final QQMusicModule_ProvideNewHashMapFactory INSTANCE = new QQMusicModule_ProvideNewHashMapFactory();

  @Override
  public Map<String, String> get() {
    return provideInstance();
  }

  public static Map<String, String> provideInstance() {
    return proxyProvideNewHashMap();
  }

  public static QQMusicModule_ProvideNewHashMapFactory create() {
    return INSTANCE;
  }

  public static Map<String, String> proxyProvideNewHashMap(
       ) {
    return Preconditions.checkNotNull(QQMusicModule.provideNewHashMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
