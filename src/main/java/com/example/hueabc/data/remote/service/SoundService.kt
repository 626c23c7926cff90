/*
 * Retrofit definition of a suspending GET to the sound path, paged by page and limit queries,
 * returning ResponseSound.
 */
package com.example.hueabc.data.remote.service

import com.example.hueabc.data.dto.response.ResponseSound
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SoundService {
    @GET("sound")
    suspend fun fetchSound(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ResponseSound>
}
