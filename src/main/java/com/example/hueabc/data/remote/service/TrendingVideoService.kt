/*
 * Retrofit definition of a suspending GET to the template path, paged by page and limit query
 * parameters, returning ResponseTrendingVideo.
 */
package com.example.hueabc.data.remote.service

import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TrendingVideoService {
    @GET("template")
    suspend fun fetchTrendingVideo(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ResponseTrendingVideo>
}
