/*
 * Hilt binding that hands every request for DataRepositorySource the one shared DataRepository, so
 * callers depend only on the interface.
 */
package com.example.hueabc.di

import com.example.hueabc.data.DataRepository
import com.example.hueabc.data.DataRepositorySource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class DataModule {
    @Binds
    @Singleton
    abstract fun provideDataRepository(dataRepository: DataRepository): DataRepositorySource
}
