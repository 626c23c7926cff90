/*
 * Room access to the video_local table: insert keeps the existing row on a key clash, delete
 * matches by primary key, and getAllVideo returns LiveData that re-emits when the table changes.
 */
package com.example.hueabc.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.hueabc.data.dto.model.VideoLocal

@Dao
interface VideoLocalDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addVideoLocal(videoLocal: VideoLocal)

    @Delete
    suspend fun deleteVideoLocal(videoLocal: VideoLocal)

    @Query("SELECT * FROM video_local")
    fun getAllVideo(): LiveData<List<VideoLocal>>
}
