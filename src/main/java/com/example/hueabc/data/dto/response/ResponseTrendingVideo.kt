package com.example.hueabc.data.dto.response

import android.os.Parcelable
import com.example.hueabc.data.dto.model.VideoTrending
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * "code" is required. An absent "data" becomes an empty list.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ResponseTrendingVideo (
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: List<VideoTrending> = emptyList()
) : Parcelable
