package com.example.hueabc.ui.component.trendingDetail;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the inherited error manager; the repository comes in through the constructor.
 */
public final class TrendingDetailViewModel_MembersInjector implements MembersInjector<TrendingDetailViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public TrendingDetailViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<TrendingDetailViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new TrendingDetailViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(TrendingDetailViewModel instance) {
    // A fresh provider lookup per call; whether the instance is shared depends on the binding's
    // scope.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
