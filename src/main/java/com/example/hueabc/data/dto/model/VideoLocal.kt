package com.example.hueabc.data.dto.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved result in the gallery. The key is generated on insert; filterId and filterName name the
 * level or filter the result was made with.
 */
@Entity(tableName = "video_local")
data class VideoLocal(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val path: String = "",
    val type: Int = 0,
    val content: String = "",
    val filterId: Int? = null,
    val filterName: String = "",
)
