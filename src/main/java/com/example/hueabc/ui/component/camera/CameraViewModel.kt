/*
 * Holds the camera screen's recorded video paths and the game winner state as LiveData for
 * observers. addVideo and clearVideo change one private list and then publish it again.
 * setWinnerState replaces the winner state, which starts as Default.
 */
package com.example.hueabc.ui.component.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.example.hueabc.data.DataRepositorySource
import com.example.hueabc.ui.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CameraViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource
) : BaseViewModel() {
    private val _videoList = MutableLiveData<List<String>>()

    fun addVideo(path: String) {
        mVideoList.add(path)
        // The same list instance is posted on every change, so observers that keep the list will
        // also see later edits made through it.
        _videoList.value = mVideoList
    }
    private val mVideoList = mutableListOf<String>()
    val videoList: LiveData<List<String>>
        get() = _videoList


    private val _winnerState: MutableLiveData<PlayGameLevelActionState> = MutableLiveData(PlayGameLevelActionState.Default)
    val winnerState: LiveData<PlayGameLevelActionState>
        get() = _winnerState

    fun setWinnerState(state: PlayGameLevelActionState) {
        _winnerState.value = state
    }
    /**
     * Empties the list and publishes it again, so observers get an empty list rather than null.
     */
    fun clearVideo() {
        mVideoList.clear()
        _videoList.value = mVideoList
    }
}
