/*
 * Shows a two-column grid of trending videos filtered to one trending type, fed by a view model
 * shared with the host activity. Each emission of the view model's video list reaches
 * bindResponseVideoTrendingData. On success it filters the fetched videos. On error it filters a
 * list parsed from a bundled asset instead. Either way the results accumulate in a set, are
 * submitted to the adapter and are preloaded on an IO coroutine. Clicking a video shows an
 * interstitial and then opens the detail screen with that video and type.
 */
package com.example.hueabc.ui.component.trending

import android.util.Log
import android.util.TypedValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.example.hueabc.data.Resource
import com.example.hueabc.data.cache.ExoDataSourceManager
import com.example.hueabc.data.dto.model.TrendingType
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.databinding.FragmentTrendingVideoBinding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.trending.adapter.TrendingVideoAdapter
import com.example.hueabc.ui.component.trendingDetail.TrendingDetailActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.GridSpacingItemDecoration
import com.example.hueabc.utils.NetworkUtil
import com.example.hueabc.utils.observe
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class TrendingVideoFragment :
    Hilt_TrendingVideoFragment<FragmentTrendingVideoBinding>() {

    /**
     * Scoped to the activity, so every fragment instance in that activity observes the same
     * LiveData and filters it by its own trendingType.
     */
    private val viewModel: TrendingVideoViewModel by activityViewModels()
    private var trendingAdapter: TrendingVideoAdapter? = null
    /**
     * Set from outside the fragment. While it is null, the filter keeps only videos whose type is
     * null, and clicks open nothing.
     */
    var trendingType: TrendingType? = null
    /**
     * Being a set (insertion-ordered), it does not add an item equal to one already present when
     * the list is emitted again, for example after a refetch.
     */
    private var mList = mutableSetOf<VideoTrending>()

    override fun getDataBinding(): FragmentTrendingVideoBinding {
        return FragmentTrendingVideoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        loadInter("ID_Inter_Home")
        // The first page of 20 is requested only when connected and only by the instance whose
        // type id is "0". Other instances get the result through the shared view model.
        registerNetworkReceiver {
            if (NetworkUtil.isConnection(requireContext())) {
                if (trendingType?.id == "0") {
                    viewModel.getVideoTrending(0, 20)
                }
            }
        }
        binding.progressBar.toVisible()
        trendingAdapter = TrendingVideoAdapter()
        val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        // Converts 14dp to pixels for the gap between grid cells, for example 42 px at a display
        // density of 3.0.
        val spacingInPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics
        ).toInt()
        binding.rvTrending.addItemDecoration(
            GridSpacingItemDecoration(2, spacingInPixels, false)
        )
        binding.rvTrending.adapter = trendingAdapter
        binding.rvTrending.layoutManager = layoutManager
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all items each time the fragment resumes.
        trendingAdapter?.notifyDataSetChanged()
    }

    override fun addObservers() {
        super.addObservers()
        observe(viewModel.videoListLiveData, ::bindResponseVideoTrendingData)
    }

    private fun bindResponseVideoTrendingData(status: Resource<ResponseTrendingVideo>?) {
        if (status == null) {
            return
        }
        when (status) {
            is Resource.Loading -> {
                // nothing to do while loading
            }

            is Resource.Success -> {
                // A null or empty list leaves the progress bar showing.
                if (status.data?.data.isNullOrEmpty().not()) {
                    status.data?.data?.let {
                        // The all-effects type keeps every video except those whose type name is
                        // "Draw With Finger". Any other type keeps only videos whose type equals
                        // it.
                        if (trendingType == TrendingFragment.allTrendingEffect) {
                            bindVideoTrendingView(it.filter { video -> video.type?.name != "Draw With Finger" })
                        } else {
                            bindVideoTrendingView(it.filter { video -> video.type == trendingType })
                        }
                        binding.progressBar.toGone()
                    }
                }
            }

            is Resource.DataError -> {
                // Xử lí lỗi ở đây
                status.errorCode?.let { errorCode ->
                    Log.e("WallpaperFragment", "bindDataVideo: Error $errorCode")
                }
                // Fall back to the bundled trending list
                val gson = Gson()
                val jsonString = AppUtils.readFileFromAssets(requireContext(), "trendinghome.json")
                val type =
                    object : TypeToken<List<VideoTrending>>() {}.type // Type của List<VideoTrending>
                val listVideo: List<VideoTrending> = gson.fromJson(jsonString, type)
                if (trendingType == TrendingFragment.allTrendingEffect) {
                    bindVideoTrendingView(listVideo.filter { video -> video.type?.name != "Draw With Finger" })
                } else {
                    bindVideoTrendingView(listVideo.filter { video -> video.type == trendingType })
                }
                binding.progressBar.toGone()
            }
        }
    }

    private fun bindVideoTrendingView(listVideo: List<VideoTrending>) {
        // Items are only ever added, so the grid grows across emissions. Passing a copy gives the
        // adapter a new list each time rather than the set that keeps being mutated.
        mList.addAll(listVideo)
        trendingAdapter?.submitList(mList.toMutableList())
        try {
            if (context != null)
                // Only the newly received batch is preloaded, off the main thread. The try covers
                // launching the coroutine, not exceptions thrown inside it.
                lifecycleScope.launch(Dispatchers.IO) {
                    ExoDataSourceManager.getInstance().preload(listVideo)
                }
        } catch (_: Exception) {

        }
    }

    override fun addEvent() {
        super.addEvent()
        trendingAdapter?.setOnClickListener(object : TrendingVideoAdapter.IOnClickListener {
            override fun onClick(myVideo: VideoTrending) {
                logFirebaseEvent("Home_click_video_trending")
                // Navigation happens in the callback passed to showInter, so it runs only when
                // that callback is invoked.
                showInter("ID_Inter_Home") {
                    trendingType?.let {
                        TrendingDetailActivity.start(requireContext(), myVideo, it)
                    }
                }
            }
        })
    }
}
