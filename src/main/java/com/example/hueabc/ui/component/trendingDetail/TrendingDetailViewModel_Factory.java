package com.example.hueabc.ui.component.trendingDetail;

import com.example.hueabc.data.DataRepositorySource;
import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() returns a new TrendingDetailViewModel; the factory holds providers only.
 */
public final class TrendingDetailViewModel_Factory implements Factory<TrendingDetailViewModel> {
  private final Provider<DataRepositorySource> dataRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public TrendingDetailViewModel_Factory(Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public TrendingDetailViewModel get() {
    // The repository is a constructor argument, set before member injection.
    TrendingDetailViewModel instance = newInstance(dataRepositoryProvider.get());
    // The error manager is a base-class field set after construction, so the constructor cannot
    // use it.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static TrendingDetailViewModel_Factory create(
      Provider<DataRepositorySource> dataRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new TrendingDetailViewModel_Factory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Plain construction; the error manager stays unset until member injection.
   */
  public static TrendingDetailViewModel newInstance(DataRepositorySource dataRepository) {
    return new TrendingDetailViewModel(dataRepository);
  }
}
