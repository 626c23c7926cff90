/*
 * Fetches the trending types as a single request, fixed at page 0 with limit 20, and forwards
 * every emitted Resource to responseTrendingTypeLiveData for observers.
 */
package com.example.hueabc.ui.component.trending

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.hueabc.data.DataRepositorySource
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingViewModel @Inject constructor(
    private val dataRepository: DataRepositorySource,
) : BaseViewModel() {

    val responseTrendingTypeLiveData = MutableLiveData<Resource<ResponseTrendingType>>()

    /**
     * Each call launches a new collection without cancelling earlier ones, so repeated calls can
     * post results from overlapping requests.
     */
    fun getAllTrendingType() {
        viewModelScope.launch {
            dataRepository.requestTrendingType(page = 0, limit = 20).collect {
                responseTrendingTypeLiveData.value = it
            }
        }
    }
}
