/*
 * Loads trending videos page by page, publishing each collected result to videoListLiveData and
 * starting the next page whenever a result carries a non-empty list. Paging therefore continues
 * until an empty or null page arrives. Calling with page 0 restarts the sequence from the first
 * page.
 */
package com.example.hueabc.ui.component.trending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.hueabc.data.DataRepositorySource
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.ui.base.BaseViewModel
import com.example.hueabc.utils.logFirebaseEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingVideoViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource,
) : BaseViewModel() {

    private var currentPage = 0
    /**
     * Holds only the most recently launched request, because each recursive call overwrites it.
     */
    private var job: Job? = null

    val videoListLiveData = MutableLiveData<Resource<ResponseTrendingVideo>>()

    fun getVideoTrending(page: Int, limit: Int) {
        // Only page 0 resets the counter and ends the paging chain still running; the follow-up
        // request uses currentPage + 1, not page + 1.
        if (page == 0) {
            job?.cancel()
            currentPage = 0
        }
        logFirebaseEvent("api_video_call")
        job = viewModelScope.launch {
            dataRepository.requestTrendingVideo(page = page, limit = limit).collect {
                videoListLiveData.value = it
                // Example: page 0 returns items, so currentPage becomes 1 and page 1 is requested;
                // the first empty or null list ends the chain.
                if (it.data?.data.isNullOrEmpty()
                        .not()
                ) { // If data returned is not empty, then continue call API with page = currentPage + 1
                    currentPage++
                    getVideoTrending(page = currentPage, limit = limit)
                }
                // These events are logged after the next page has already been launched, and
                // results that are neither Success nor DataError log nothing.
                when (it) {
                    is Resource.Success -> {
                        logFirebaseEvent("api_video_success")
                    }

                    is Resource.DataError -> {
                        logFirebaseEvent("api_video_fail")
                    }

                    else -> {}
                }
            }
        }
    }
}
