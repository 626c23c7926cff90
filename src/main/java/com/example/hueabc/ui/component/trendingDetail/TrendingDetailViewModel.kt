/*
 * Fetches trending videos from the repository as soon as the view model is created, starting at
 * page 0 with 20 items per request. Each emitted resource is published through videoListLiveData,
 * and a page with data starts the request for the next one.
 */
package com.example.hueabc.ui.component.trendingDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.hueabc.data.DataRepositorySource
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingDetailViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource) : BaseViewModel() {
    val videoListLiveData = MutableLiveData<Resource<ResponseTrendingVideo>>()
    var currentPage = 0
    private val limit = 20

    init {
        getVideoTrending(currentPage,limit)
    }
    fun getVideoTrending(page: Int,limit:Int) {
        viewModelScope.launch {
            val flow = dataRepository.requestTrendingVideo(page,limit)
            // Each emission replaces the LiveData value, so observers see one page at a time
            // rather than a merged list. If pages 0 and 1 return items and page 2 returns none,
            // requests go 0, 1, 2 and then stop with currentPage left at 2.
            flow.collect {resource->
                videoListLiveData.value = resource
                // Keep requesting the next page while results come back
                if(!resource.data?.data.isNullOrEmpty()){
                    currentPage+=1
                    getVideoTrending(currentPage,limit)
                }
            }
        }
    }
}
