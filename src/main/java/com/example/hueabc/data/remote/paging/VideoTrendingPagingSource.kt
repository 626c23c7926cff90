/*
 * Feeds the Paging library with trending videos, asking RemoteData for 20 items per page by
 * zero-based page number. load turns each Resource result into a page whose previous and next keys
 * are the neighbouring page numbers, or into an error result. getRefreshKey picks which page to
 * reload around the user's scroll position.
 */
package com.example.hueabc.data.remote.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.example.hueabc.data.Resource
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.data.remote.RemoteData
import java.io.IOException
import retrofit2.HttpException

class VideoTrendingPagingSource(
    private val remoteData: RemoteData,

    ) : PagingSource<Int, VideoTrending>() {
    /**
     * The page is found from the nearest loaded page's keys. For example, prevKey 2 gives 3, and a
     * first page with only nextKey 1 gives 0.
     */
    override fun getRefreshKey(state: PagingState<Int, VideoTrending>): Int? {
        return state.anchorPosition?.let {

            state.closestPageToPosition(it)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VideoTrending> {

        // Start refresh at page 0 if undefined.
        return try {
            val pageNumber = params.key ?: 0
            val response = remoteData.requestTrendingVideo(pageNumber, 20)
            return when (response) {
                is Resource.DataError -> {
                    LoadResult.Error(Exception("Server is error!!!"))
                }
                is Resource.Success -> {
                    val result =
                        response.data?.data
                            ?: emptyList()
                    val prevPage = if (pageNumber == 0) null else pageNumber - 1
                    // Paging stops only when the list comes back present but empty.
                    val isEnd = response.data?.data?.isEmpty()== true

                    val nextPage = if (isEnd) {
                        null
                    } else {
                        pageNumber + 1
                    }
                    LoadResult.Page(result, prevPage, nextPage)
                }
                else -> {
                    LoadResult.Error(Exception("Server is error!!!"))
                }
            }
        } catch (exception: IOException) {
            // Network failures and HTTP errors become error results that the Paging UI can retry.
            // Any other exception still propagates.
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        }
    }

}
