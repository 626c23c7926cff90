package com.example.hueabc.ui.component.trending;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills only the inherited error manager field; constructor arguments are handled elsewhere.
 */
public final class TrendingViewModel_MembersInjector implements MembersInjector<TrendingViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public TrendingViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<TrendingViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new TrendingViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(TrendingViewModel instance) {
    // The provider is asked on each call, so the instance depends on the binding's scope.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
