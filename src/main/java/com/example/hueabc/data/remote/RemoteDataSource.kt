/*
 * The server calls the data layer depends on, each one suspending, paged by page and limit, and
 * returning its outcome wrapped in a Resource. The alphabet and shape requests share the
 * ResponseShape body.
 */
package com.example.hueabc.data.remote

import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.response.ResponseShape
import com.example.hueabc.data.dto.response.ResponseSound
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingVideo

interface RemoteDataSource {
    suspend fun requestTrendingType(page: Int, limit: Int): Resource<ResponseTrendingType>

    suspend fun requestTrendingVideo(page: Int, limit: Int): Resource<ResponseTrendingVideo>

    suspend fun requestSound(page: Int, limit: Int): Resource<ResponseSound>

    suspend fun requestAlphabet(page: Int, limit: Int): Resource<ResponseShape>

    suspend fun requestShape(page: Int, limit: Int): Resource<ResponseShape>
}
