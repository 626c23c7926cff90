package com.example.hueabc.ui.component.trending;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The two modules share one key string, which must match the class name used in the map.
 */
public final class TrendingVideoViewModel_HiltModules {
  private TrendingVideoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the string-keyed ViewModel map; the key must equal the string in
     * KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.example.hueabc.ui.component.trending.TrendingVideoViewModel")
    public abstract ViewModel binds(TrendingVideoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to a set that records which view models are injectable.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.hueabc.ui.component.trending.TrendingVideoViewModel";
    }
  }
}
