package com.example.hueabc.data.dto.response

import android.os.Parcelable
import com.example.hueabc.data.dto.model.TrendingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Absent "data" defaults to an empty list. "code" has no default, so it must be present.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ResponseTrendingType (
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: List<TrendingType> = emptyList()
) : Parcelable
