package com.example.hueabc.ui.component.trending;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only the inherited error manager; the repository is a constructor argument and is not
 * touched here.
 */
public final class TrendingVideoViewModel_MembersInjector implements MembersInjector<TrendingVideoViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public TrendingVideoViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<TrendingVideoViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new TrendingVideoViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(TrendingVideoViewModel instance) {
    // Each call asks the provider again, so a non-scoped binding gives a fresh error manager per
    // injection.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
