package com.example.hueabc.ui.base;

import com.example.hueabc.usecase.errors.ErrorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the errorManager field after construction, so that field is null until injectMembers runs.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public BaseViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new BaseViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectErrorManager(instance, errorManagerProvider.get());
  }

  /**
   * This is static so subclass injectors and factories can share the one assignment into the base
   * field.
   */
  public static void injectErrorManager(BaseViewModel instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }
}
