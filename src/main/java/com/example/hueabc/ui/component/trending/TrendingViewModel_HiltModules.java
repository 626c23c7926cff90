package com.example.hueabc.ui.component.trending;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * BindsModule and KeyModule must use the same key string or the view model will not be found.
 */
public final class TrendingViewModel_HiltModules {
  private TrendingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the string-keyed ViewModel map under its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.example.hueabc.ui.component.trending.TrendingViewModel")
    public abstract ViewModel binds(TrendingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Records the same key in a set of injectable view model names.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.hueabc.ui.component.trending.TrendingViewModel";
    }
  }
}
