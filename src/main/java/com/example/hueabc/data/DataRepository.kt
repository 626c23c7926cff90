/*
 * Wraps each paged remote request in a cold Flow that emits the one Resource returned by
 * RemoteData. Through flowOn, the remote call runs on the injected ioDispatcher. Nothing is
 * fetched until a collector subscribes, and each new collection repeats the request.
 */
package com.example.hueabc.data

import com.example.hueabc.data.dto.response.ResponseShape
import com.example.hueabc.data.dto.response.ResponseSound
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.data.local.LocalData
import com.example.hueabc.data.remote.RemoteData
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DataRepository @Inject constructor(
    private val remoteRepository: RemoteData,
    private val localRepository: LocalData,
    private val ioDispatcher: CoroutineContext,
) : DataRepositorySource {
    /**
     * Emits exactly one value and completes. flowOn moves only the upstream emit block to
     * ioDispatcher, so the collector keeps its own context.
     */
    override suspend fun requestTrendingType(page: Int, limit: Int): Flow<Resource<ResponseTrendingType>> =
        flow { emit(remoteRepository.requestTrendingType(page,limit))}.flowOn(ioDispatcher)

    override suspend fun requestTrendingVideo(page: Int, limit: Int): Flow<Resource<ResponseTrendingVideo>> =
        flow { emit(remoteRepository.requestTrendingVideo(page,limit))}.flowOn(ioDispatcher)

    override suspend fun requestSound(page: Int, limit: Int): Flow<Resource<ResponseSound>> =
        flow { emit(remoteRepository.requestSound(page,limit))}.flowOn(ioDispatcher)

    /**
     * Alphabet results share the ResponseShape type with requestShape but come from a separate
     * remote call.
     */
    override suspend fun requestAlphabet(page: Int, limit: Int): Flow<Resource<ResponseShape>> =
        flow { emit(remoteRepository.requestAlphabet(page,limit))}.flowOn(ioDispatcher)

    override suspend fun requestShape(page: Int, limit: Int): Flow<Resource<ResponseShape>> =
        flow { emit(remoteRepository.requestShape(page,limit))}.flowOn(ioDispatcher)

}
