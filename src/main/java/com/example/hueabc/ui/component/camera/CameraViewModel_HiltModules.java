package com.example.hueabc.ui.component.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds Hilt's map binding and key set for CameraViewModel. Both strings must match the fully
 * qualified class name.
 */
public final class CameraViewModel_HiltModules {
  private CameraViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.hueabc.ui.component.camera.CameraViewModel")
    public abstract ViewModel binds(CameraViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This adds the key to the set of ViewModels Hilt may build. It must equal the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.hueabc.ui.component.camera.CameraViewModel";
    }
  }
}
