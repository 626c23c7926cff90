/*
 * Exposes the DAO's list of saved videos and forwards inserts and deletes as suspend calls made
 * from a coroutine.
 */
package com.example.hueabc.data

import androidx.lifecycle.LiveData
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.data.local.VideoLocalDao

class VideoLocalRepository(private val videoLocalDao: VideoLocalDao) {

    /**
     * Assigned once at construction, so every observer shares this LiveData instance.
     */
    val readAllData: LiveData<List<VideoLocal>> = videoLocalDao.getAllVideo()

    suspend fun addVideoLocal(videoLocal: VideoLocal){
        videoLocalDao.addVideoLocal(videoLocal)
    }

    suspend fun deleteVideoLocal(videoLocal: VideoLocal){
        videoLocalDao.deleteVideoLocal(videoLocal)
    }
}
