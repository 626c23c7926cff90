package com.example.hueabc.ui.component.trending;

import com.example.hueabc.data.DataRepositorySource;
import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TrendingVideoViewModel on every get(); it holds providers, not instances, so
 * nothing is cached here.
 */
public final class TrendingVideoViewModel_Factory implements Factory<TrendingVideoViewModel> {
  private final Provider<DataRepositorySource> dataRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public TrendingVideoViewModel_Factory(Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public TrendingVideoViewModel get() {
    // The repository goes through the constructor, so it is set before any member injection runs.
    TrendingVideoViewModel instance = newInstance(dataRepositoryProvider.get());
    // The error manager is a field of the base view model, so it is set after construction; code
    // in the constructor cannot rely on it yet.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static TrendingVideoViewModel_Factory create(
      Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new TrendingVideoViewModel_Factory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Constructor injection only; an instance made this way has no error manager until member
   * injection runs.
   */
  public static TrendingVideoViewModel newInstance(DataRepositorySource dataRepository) {
    return new TrendingVideoViewModel(dataRepository);
  }
}
