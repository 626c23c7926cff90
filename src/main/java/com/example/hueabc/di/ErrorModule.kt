/*
 * Hilt bindings that map two interfaces to their implementations as app-wide singletons.
 * ErrorUseCase is served by ErrorManager, and ErrorMapperSource by ErrorMapper.
 */
package com.example.hueabc.di

import com.example.hueabc.data.error.mapper.ErrorMapper
import com.example.hueabc.data.error.mapper.ErrorMapperSource
import com.example.hueabc.usecase.errors.ErrorManager
import com.example.hueabc.usecase.errors.ErrorUseCase
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ErrorModule {
    @Binds
    @Singleton
    abstract fun provideErrorFactoryImpl(errorManager: ErrorManager): ErrorUseCase

    @Binds
    @Singleton
    abstract fun provideErrorMapper(errorMapper: ErrorMapper): ErrorMapperSource
}
