package com.example.hueabc.data.dto.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The update prompt from remote config: off unless status is set; required forces the update,
 * version_code_required lists the versions that must update, suspended points users to new_package.
 */
@JsonClass(generateAdapter = true)
data class PushUpdate(
    @Json(name = "status") val status: Boolean = false,
    @Json(name = "required") val required: Boolean = false,
    @Json(name = "version_code") val version_code: Int = 0,
    @Json(name = "version_name") val version_name: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "message") val message: String = "",
    @Json(name = "version_code_required") val version_code_required: List<Int> = emptyList(),
    @Json(name = "suspended") val suspended: Boolean = false,
    @Json(name = "new_package") val new_package: String = ""
)
