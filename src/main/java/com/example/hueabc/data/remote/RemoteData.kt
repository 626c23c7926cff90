/*
 * Turns Retrofit calls for trending types, trending videos, sounds, alphabet and shapes into
 * Resource results. Each request method gets its service interface from serviceGenerator, runs the
 * call through processCall, then branches on the runtime type of the untyped result. A body of the
 * expected type becomes Resource.Success, an Int code becomes Resource.DataError, and a null body
 * gets a fixed code.
 */
package com.example.hueabc.data.remote

import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.response.ResponseShape
import com.example.hueabc.data.dto.response.ResponseSound
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.data.error.NETWORK_ERROR
import com.example.hueabc.data.error.NO_INTERNET_CONNECTION
import com.example.hueabc.data.remote.service.AlphabetService
import com.example.hueabc.data.remote.service.ShapeService
import com.example.hueabc.data.remote.service.SoundService
import com.example.hueabc.data.remote.service.TrendingTypeService
import com.example.hueabc.data.remote.service.TrendingVideoService
import com.example.hueabc.utils.NetworkConnectivity
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

/**
 * No state is kept between calls; every request method asks serviceGenerator for a fresh service
 * instance.
 */
class RemoteData @Inject constructor(
    private val serviceGenerator: ServiceGenerator,
    private val networkConnectivity: NetworkConnectivity
) : RemoteDataSource {

    override suspend fun requestTrendingType(page: Int, limit: Int): Resource<ResponseTrendingType> {

        val service = serviceGenerator.createService(TrendingTypeService::class.java)

        // processCall returns the parsed body on a 2xx reply, otherwise an Int; for example a 500
        // reply arrives here as 500 and leaves as DataError(500).
        when (val response = processCall { service.fetchTrendingType(page, limit) }) {

            is ResponseTrendingType -> {
                return Resource.Success(data = response)
            }
            is Int -> {
                return Resource.DataError(errorCode = response)
            }
            else -> {
                // Reached when a successful reply has a null body, so an empty 2xx response is
                // reported as 404 here, whereas the other requests use 400.
                return Resource.DataError(errorCode = 404)
            }
        }

    }

    override suspend fun requestTrendingVideo(
        page: Int,
        limit: Int
    ): Resource<ResponseTrendingVideo> {
        val service = serviceGenerator.createService(TrendingVideoService::class.java)

        when (val response = processCall { service.fetchTrendingVideo(page, limit) }) {
            is ResponseTrendingVideo -> {
                return Resource.Success(data = response)
            }
            // A null result only comes from a successful response whose body is null.
            null -> {

                return Resource.DataError(errorCode = 400)
            }
            else -> {
                // Any other result is treated as the Int status or error constant returned by
                // processCall.
                return Resource.DataError(errorCode = response as Int)
            }
        }

    }

    override suspend fun requestSound(page: Int, limit: Int): Resource<ResponseSound> {
        val service = serviceGenerator.createService(SoundService::class.java)

        when (val response = processCall { service.fetchSound(page, limit) }) {
            is ResponseSound -> {
                return Resource.Success(data = response)
            }
            null -> {

                return Resource.DataError(errorCode = 400)
            }
            else -> {
                return Resource.DataError(errorCode = response as Int)
            }
        }

    }

    /**
     * Builds AlphabetService but calls its fetchShape, so alphabet data arrives as a ResponseShape
     * and is mapped exactly like requestShape.
     */
    override suspend fun requestAlphabet(page: Int, limit: Int): Resource<ResponseShape> {
        val service = serviceGenerator.createService(AlphabetService::class.java)

        when (val response = processCall { service.fetchShape(page, limit) }) {
            is ResponseShape -> {
                return Resource.Success(data = response)
            }
            null -> {

                return Resource.DataError(errorCode = 400)
            }
            else -> {
                return Resource.DataError(errorCode = response as Int)
            }
        }

    }

    override suspend fun requestShape(page: Int, limit: Int): Resource<ResponseShape> {
        val service = serviceGenerator.createService(ShapeService::class.java)

        when (val response = processCall { service.fetchShape(page, limit) }) {
            is ResponseShape -> {
                return Resource.Success(data = response)
            }
            null -> {

                return Resource.DataError(errorCode = 400)
            }
            else -> {
                return Resource.DataError(errorCode = response as Int)
            }
        }
    }

    // Returns the body on success, otherwise the HTTP code, -1 when offline or -2 on I/O failure
    private suspend fun processCall(
        responseCall: suspend () -> Response<*>
    ): Any? {
        // Checked first so that no request is attempted while offline; the caller then gets
        // NO_INTERNET_CONNECTION as its error code.
        if (!networkConnectivity.isConnected()) {

            return NO_INTERNET_CONNECTION

        }
        // Only IOException is caught; any other exception thrown by the call propagates to the
        // caller.
        return try {
            val response = responseCall.invoke()
            val code: Int = response.code()
            // isSuccessful covers 2xx codes; a 404 reply skips the body and returns 404 as an Int.
            if (response.isSuccessful) {
                response.body()
            } else {
                code
            }
        } catch (e: IOException) {

            return NETWORK_ERROR
        }
    }
}
