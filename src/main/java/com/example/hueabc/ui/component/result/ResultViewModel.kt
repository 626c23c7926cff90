/*
 * Exposes the stored VideoLocal list to the result screen and saves new entries. init builds the
 * repository from the database's DAO before the first read of readAllData. addVideoLocal writes on
 * the IO dispatcher inside viewModelScope, so the insert is tied to the view model's lifetime.
 */
package com.example.hueabc.ui.component.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.example.hueabc.data.VideoLocalRepository
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.data.local.VideoLocalDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultViewModel(application: Application) : AndroidViewModel(application) {
    private var repository: VideoLocalRepository
    var videoLocalLiveData: LiveData<List<VideoLocal>>
    /**
     * Reassigns the field, so an observer of the previous LiveData must re-observe
     * videoLocalLiveData to follow the new one.
     */
    fun refreshData() {
        videoLocalLiveData = repository.readAllData
    }

    fun addVideoLocal(videoLocal: VideoLocal) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addVideoLocal(videoLocal)
        }
    }

    init {
        val videoDao = VideoLocalDatabase.getDatabase(application).videoLocalDao()
        repository = VideoLocalRepository(videoDao)
        videoLocalLiveData = repository.readAllData
    }
}
