/*
 * Hilt module in the singleton component that supplies app-wide single instances. These are local
 * storage built from the application context, a coroutine context, and a Network object served
 * wherever NetworkConnectivity is requested.
 */
package com.example.hueabc.di

import android.content.Context
import com.example.hueabc.data.local.LocalData
import com.example.hueabc.utils.Network
import com.example.hueabc.utils.NetworkConnectivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

@InstallIn(SingletonComponent::class)
@Module
class AppModule {

    @Singleton
    @Provides
    fun provideLocalRepository(@ApplicationContext context: Context): LocalData {
        return LocalData(context)
    }

    /**
     * Every class that injects a plain CoroutineContext receives Dispatchers.IO, whose thread pool
     * is meant for blocking I/O.
     */
    @Singleton
    @Provides
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.IO

    @Singleton
    @Provides
    fun provideNetworkConnectivity(@ApplicationContext context: Context): NetworkConnectivity {
        return Network(context)
    }


}
