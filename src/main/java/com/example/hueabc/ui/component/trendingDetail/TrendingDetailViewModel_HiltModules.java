package com.example.hueabc.ui.component.trendingDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Both nested modules rely on the same key string, which must match the class name.
 */
public final class TrendingDetailViewModel_HiltModules {
  private TrendingDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the string-keyed ViewModel map; the key must match
     * KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.example.hueabc.ui.component.trendingDetail.TrendingDetailViewModel")
    public abstract ViewModel binds(TrendingDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the matching key to the set of injectable view model names.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.hueabc.ui.component.trendingDetail.TrendingDetailViewModel";
    }
  }
}
