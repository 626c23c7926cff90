package com.example.hueabc.ui.component.trending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory, so one shared instance is enough.
 */
public final class TrendingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrendingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provided key is null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(TrendingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The singleton is built lazily when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final TrendingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
