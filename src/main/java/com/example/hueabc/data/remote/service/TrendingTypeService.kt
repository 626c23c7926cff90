/*
 * Retrofit definition of a suspending GET to the templateType path, paged by page and limit query
 * parameters, returning ResponseTrendingType.
 */
package com.example.hueabc.data.remote.service

import com.example.hueabc.data.dto.response.ResponseTrendingType
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TrendingTypeService {
    @GET("templateType")
    suspend fun fetchTrendingType(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ResponseTrendingType>
}
