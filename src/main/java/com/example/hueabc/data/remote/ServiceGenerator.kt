package com.example.hueabc.data.remote

import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit services of the content server. Bodies are read by the checked-in Moshi
 * adapters, which Moshi finds by name for each @JsonClass model.
 */
@Singleton
class ServiceGenerator @Inject constructor() {

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()

    fun <S> createService(serviceClass: Class<S>): S {
        return retrofit.create(serviceClass)
    }

    companion object {
        /**
         * Applies to connecting and to each read separately.
         */
        private const val TIMEOUT_SECONDS = 30L

        /** The system property that points the app at a content server. */
        const val CONTENT_URL_PROPERTY = "hueabc.content.url"

        /** The content server's address; read when a ServiceGenerator is built. */
        var baseUrl: String = System.getProperty(CONTENT_URL_PROPERTY) ?: "http://localhost:8089/"
    }
}
