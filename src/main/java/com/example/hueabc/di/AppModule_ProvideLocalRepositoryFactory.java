package com.example.hueabc.di;

import android.content.Context;

import com.example.hueabc.data.local.LocalData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for LocalData. The Context is taken from its provider at each get(), not at
 * construction.
 */
public final class AppModule_ProvideLocalRepositoryFactory implements Factory<LocalData> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalData get() {
    // The provider is read lazily here so the factory can be built before the Context binding is
    // ready.
    return provideLocalRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideLocalRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalRepositoryFactory(module, contextProvider);
  }

  /**
   * A null result from provideLocalRepository throws here and is never handed to dependents.
   */
  public static LocalData provideLocalRepository(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRepository(context));
  }
}
