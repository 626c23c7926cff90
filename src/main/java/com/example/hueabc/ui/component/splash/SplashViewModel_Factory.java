package com.example.hueabc.ui.component.splash;

import com.example.hueabc.ui.base.BaseViewModel_MembersInjector;
import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * SplashViewModel has no constructor dependencies. Only errorManager is injected, after
 * construction.
 */
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public SplashViewModel_Factory(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    SplashViewModel instance = newInstance();
    // errorManager is null during the SplashViewModel constructor and is set only here.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<ErrorManager> errorManagerProvider) {
    return new SplashViewModel_Factory(errorManagerProvider);
  }

  public static SplashViewModel newInstance() {
    return new SplashViewModel();
  }
}
