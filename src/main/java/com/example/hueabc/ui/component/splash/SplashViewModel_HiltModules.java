package com.example.hueabc.ui.component.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds Hilt's map binding and key set for SplashViewModel. Both strings must equal the fully
 * qualified class name.
 */
public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.hueabc.ui.component.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This registers SplashViewModel's key in the set of ViewModels Hilt may build.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.hueabc.ui.component.splash.SplashViewModel";
    }
  }
}
