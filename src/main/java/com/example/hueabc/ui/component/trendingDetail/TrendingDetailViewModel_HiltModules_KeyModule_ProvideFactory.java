package com.example.hueabc.ui.component.trendingDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so a single shared instance is returned from create().
 */
public final class TrendingDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrendingDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null key from the module method at provision time.
    return Preconditions.checkNotNullFromProvides(TrendingDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder pattern creates the singleton lazily on first create().
   */
  private static final class InstanceHolder {
    private static final TrendingDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrendingDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
