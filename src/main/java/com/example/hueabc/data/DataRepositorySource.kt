/*
 * Declares the paged queries that DataRepository implements. Each takes a page and a limit and
 * returns a Flow of Resource around its response type.
 */
package com.example.hueabc.data

import com.example.hueabc.data.dto.response.ResponseShape
import com.example.hueabc.data.dto.response.ResponseSound
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import kotlinx.coroutines.flow.Flow

/**
 * A caller suspends to obtain each flow, then collects it to get the result.
 */
interface DataRepositorySource {
    //TrendingType
    suspend fun requestTrendingType(page:Int,limit:Int) : Flow<Resource<ResponseTrendingType>>

    //TrendingVideo
    suspend fun requestTrendingVideo(page:Int,limit:Int) : Flow<Resource<ResponseTrendingVideo>>

    //Sound
    suspend fun requestSound(page:Int,limit:Int) : Flow<Resource<ResponseSound>>

    //Alphabet
    suspend fun requestAlphabet(page:Int,limit:Int) : Flow<Resource<ResponseShape>>

    //Shape
    suspend fun requestShape(page:Int,limit:Int) : Flow<Resource<ResponseShape>>
}
