package com.example.hueabc.ui.component.trending;

import com.example.hueabc.data.DataRepositorySource;
import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TrendingViewModel on every get(); it holds providers, not instances, so nothing is
 * cached.
 */
public final class TrendingViewModel_Factory implements Factory<TrendingViewModel> {
  private final Provider<DataRepositorySource> dataRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public TrendingViewModel_Factory(Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public TrendingViewModel get() {
    // The repository is passed at construction, before member injection.
    TrendingViewModel instance = newInstance(dataRepositoryProvider.get());
    // The error manager lives in the base view model and arrives only after the constructor
    // returns.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static TrendingViewModel_Factory create(
      Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new TrendingViewModel_Factory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * An instance from this method has no error manager until injectMembers runs.
   */
  public static TrendingViewModel newInstance(DataRepositorySource dataRepository) {
    return new TrendingViewModel(dataRepository);
  }
}
