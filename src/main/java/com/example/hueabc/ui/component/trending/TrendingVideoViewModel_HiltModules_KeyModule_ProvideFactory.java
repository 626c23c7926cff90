package com.example.hueabc.ui.component.trending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so one shared instance serves every create() call.
 */
public final class TrendingVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrendingVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the provided key is ever null.
    return Preconditions.checkNotNullFromProvides(TrendingVideoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the singleton until create() is first called.
   */
  private static final class InstanceHolder {
    private static final TrendingVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendingVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
