package com.example.hueabc.ui.component.camera;

import com.example.hueabc.data.DataRepositorySource;
import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CameraViewModel by constructor injection, then field injection. This matches the order a
 * MembersInjector would follow.
 */
public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<DataRepositorySource> dataRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public CameraViewModel_Factory(Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public CameraViewModel get() {
    // The constructor runs first, so errorManager is still null inside the CameraViewModel
    // constructor.
    CameraViewModel instance = newInstance(dataRepositoryProvider.get());
    // The base-class field is set straight away so the instance is never returned without it.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static CameraViewModel_Factory create(
      Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new CameraViewModel_Factory(dataRepositoryProvider, errorManagerProvider);
  }

  public static CameraViewModel newInstance(DataRepositorySource dataRepository) {
    return new CameraViewModel(dataRepository);
  }
}
