package com.example.hueabc.ui.component.home;

import com.example.hueabc.data.DataRepositorySource;
import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomeViewModel with its repository first, then sets the inherited errorManager before it
 * is returned.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<DataRepositorySource> dataRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public HomeViewModel_Factory(Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // The constructor runs first, so errorManager is still null inside the HomeViewModel
    // constructor.
    HomeViewModel instance = newInstance(dataRepositoryProvider.get());
    // The field is set straight away so callers never see the instance without an ErrorManager.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static HomeViewModel_Factory create(
      Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new HomeViewModel_Factory(dataRepositoryProvider, errorManagerProvider);
  }

  public static HomeViewModel newInstance(DataRepositorySource dataRepository) {
    return new HomeViewModel(dataRepository);
  }
}
