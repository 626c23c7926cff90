/*
 * Retrofit definition of a suspending GET to the shape path, paged by page and limit queries,
 * returning ResponseShape.
 */
package com.example.hueabc.data.remote.service

import com.example.hueabc.data.dto.response.ResponseShape
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ShapeService {
    @GET("shape")
    suspend fun fetchShape(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ResponseShape>
}
