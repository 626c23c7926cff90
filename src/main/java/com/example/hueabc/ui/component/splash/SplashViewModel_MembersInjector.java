package com.example.hueabc.ui.component.splash;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * SplashViewModel has no injected fields of its own, so only the inherited errorManager is set.
 */
public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public SplashViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<SplashViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new SplashViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // This goes through the base injector so the field has only one writer.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
