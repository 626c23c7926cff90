package com.example.hueabc.ui.component.home;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * HomeViewModel has no injected fields of its own, so only the inherited errorManager is set.
 */
public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public HomeViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new HomeViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // This goes through the base injector so the field has only one writer.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
