package com.example.hueabc.ui.component.camera;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * CameraViewModel adds no injected fields of its own, so only the inherited errorManager is set.
 */
public final class CameraViewModel_MembersInjector implements MembersInjector<CameraViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public CameraViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<CameraViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new CameraViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(CameraViewModel instance) {
    // This goes through the base injector so that there is only one place that writes the field.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
