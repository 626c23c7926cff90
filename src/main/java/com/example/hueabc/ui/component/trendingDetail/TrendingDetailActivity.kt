/*
 * Shows trending videos as full-screen pages in a vertical ViewPager2, with empty placeholder
 * pages mixed in that become native ad fragments. Results from the view model's video LiveData go
 * to bindVideoDetailData, which filters them by the type in the intent and falls back to a bundled
 * JSON asset on error. bindVideoDetailView appends new entries to mVideoList and a matching
 * FragmentData to fData, so list index, fragment index and pager position stay aligned. Two
 * page-change callbacks read that shared index: one pre-caches the next videos on a background
 * thread, and one hides the top bar and banner on ad pages.
 */
package com.example.hueabc.ui.component.trendingDetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.example.hueabc.R
import com.example.hueabc.data.Resource
import com.example.hueabc.data.cache.ExoDataSourceManager
import com.example.hueabc.data.dto.model.FragmentData
import com.example.hueabc.data.dto.model.TrendingType
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.databinding.ActivityTrendingDetailBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.trending.TrendingFragment
import com.example.hueabc.ui.component.trending.TrendingViewModel
import com.example.hueabc.ui.component.trending.adapter.ViewPagerAdapter
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.observe
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class TrendingDetailActivity : Hilt_TrendingDetailActivity() {
    private lateinit var binding: ActivityTrendingDetailBinding
    /**
     * Holds the pages in pager order, including placeholders whose id is empty or null; entry i
     * always belongs with fData[i] and pager position i.
     */
    private var mVideoList: MutableList<VideoTrending> = mutableListOf()
    private val viewModel: TrendingDetailViewModel by viewModels()
    private val trendingViewModel: TrendingViewModel by viewModels()
    /**
     * Counts successful non-empty loads; while it is 0, the swipe guide can be hidden and
     * fragments get the first-load flag.
     */
    private var currentPage = 0
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private val mPremiumVideoTrending = mutableSetOf<VideoTrending>()
    /**
     * Only ever appended to, so its size before a bind marks where that bind's new pages begin.
     */
    private val fData = mutableListOf<FragmentData>()

    override fun observeViewModel() {
        observe(viewModel.videoListLiveData, ::bindVideoDetailData)

    }

    override fun initViewBinding() {
        binding = ActivityTrendingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Hawk must be set up before bindVideoDetailView reads and writes the SwipeUp and
        // videosPremium keys.
        Hawk.init(this).build()
        loadBanner("ID_Collapsible_Trending_Detail", binding.frameAds)
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Written to the companion field, so the position is shared by every instance of
                // this activity.
                currentIndex = position
                // Stop caching the current video and pre-cache the next six
                val videos = mVideoList.toList()
                Thread {
                    // Runs on a background thread against a copy of mVideoList, which the main
                    // thread may grow in bindVideoDetailView while this loop reads it.
                    ExoDataSourceManager.getInstance().cancelCaching(videos[position])
                    try {
                        // The range covers six positions, so position 3 caches indices 4 to 9;
                        // near the end of the list, out-of-range indices throw and the inner catch
                        // skips them one by one.
                        for (i in position + 1..<position + 7) {
                            try {
                                val trending = videos[i]
                                if (trending != null) {
                                    ExoDataSourceManager.getInstance().cache(trending, 30)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }.start()
            }
        }
        // Kept in a field so onDestroy can unregister this callback; the one added in addEvent is
        // not stored.
        binding.viewPager.registerOnPageChangeCallback(onPageChangeCallback!!)
        addEvent()

    }

    private fun bindVideoDetailData(status: Resource<ResponseTrendingVideo>?) {
        when (status) {
            is Resource.Loading, null -> {
            }

            is Resource.Success -> {
                // A null or empty result binds nothing and leaves currentPage as it is.
                if (status.data?.data?.isNotEmpty() == true) {
                    status.data?.data?.let { v ->
                        val type = intent.getParcelableExtra<TrendingType>(CURRENT_TRENDING_TYPE)
                        // The allTrendingEffect type shows every video; any other type keeps only
                        // videos whose type equals it.
                        if (type == TrendingFragment.allTrendingEffect) {
                            bindVideoDetailView(v)
                        } else {
                            bindVideoDetailView(v.filter { video ->
                                video.type == type
                            })
                        }
                    }
                    // Incremented after binding, so the first bind still sees currentPage 0.
                    currentPage++
                }
            }

            is Resource.DataError -> {
                status.errorCode?.let {
                    Log.e("WallpaperFragment", "bindDataVideo: Error $it")
                }
                val type = intent.getParcelableExtra<TrendingType>(CURRENT_TRENDING_TYPE)
                // On an error, the videos come from the bundled trendinghome.json, and currentPage
                // is not incremented.
                val localVideos =
                    Gson().fromJson(
                        AppUtils.readFileFromAssets(this, "trendinghome.json"),
                        object : TypeToken<List<VideoTrending>>() {}.type
                    ) as List<VideoTrending>
                if (type == TrendingFragment.allTrendingEffect) {
                    bindVideoDetailView(localVideos)
                } else {
                    bindVideoDetailView(localVideos.filter { video ->
                        video.type == type
                    })
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun bindVideoDetailView(videoList: List<VideoTrending>) {
        // Shows the swipe guide only on the first bind ever; the stored flag keeps later sessions
        // from showing it again, and later page loads leave it as it is.
        if (Hawk.get("SwipeUp", 0) == 0) {
            Hawk.put("SwipeUp", 1)
            binding.frSwipeGuide.toVisible()
            Handler(Looper.getMainLooper()).postDelayed({
                binding.frSwipeGuide.toGone()
            }, 5000)
        } else if (currentPage == 0) {
            binding.frSwipeGuide.toGone()
        }
        // Videos of the "Draw With Finger" type are dropped before the placeholders are inserted.
        createList(videoList.filter { videoTrending ->
            videoTrending.type?.name != "Draw With Finger"
        }).forEach { videoTrending ->
            if (!mVideoList.contains(videoTrending)) {
                mVideoList.add(videoTrending)
            } else {
                if (videoTrending.id.isNullOrEmpty()) {
                    mVideoList.add(videoTrending)
                }
            }
        }
        // Stores the first ten entries that have ids, or all of them when there are fewer; with 14
        // it stores 10, with 7 it stores 7.
        if (mVideoList.filter { !it.id.isNullOrEmpty() }.size >= 10) {
            Hawk.put("videosPremium", mVideoList.filter { !it.id.isNullOrEmpty() }.subList(0, 10))
        } else {
            Hawk.put("videosPremium", mVideoList.filter { !it.id.isNullOrEmpty() })
        }
        // Read back only to log the stored ids.
        val videosPremium = Hawk.get<List<VideoTrending>>("videosPremium")
        for (v in videosPremium) {
            Log.d("VideoDebug", "bindVideoDetailView: videosPremium = ${v.id}")
        }
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        val again = intent.getBooleanExtra(HAS_REFER, false)
        val current = intent.getParcelableExtra<VideoTrending>(CURRENT_TRENDING_VIDEO)

        val from = fData.size
        // Only entries added by this bind get fragments, so a repeated load never duplicates
        // pages.
        for (i in from until mVideoList.size) {
            // Entries with an empty id are ad slots
            val fragment = if (mVideoList[i].id != "") {
                VideoDetailFragment()


            } else {
                AdsNativeFullFragment()

            }

            if (fragment is VideoDetailFragment) {
                // The last argument is true only for the first ten positions and only during the
                // first load.
                fragment.setVideoDetailData(
                    mVideoList[i],
                    i,
                    again,
                    i < 10 && currentPage == 0
                )
            }


            // A video without a name gets an empty title.
            fData.add(FragmentData(fragment, mVideoList[i].name ?: "", 0))
        }
        // The adapter is built once; later loads only append their pages, so the current page stays.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, lifecycle, fData)
        } else {
            // Tells the adapter about the new positions, from the old size up to the current size.
            binding.viewPager.adapter?.notifyItemRangeInserted(from, fData.size - from)
        }
        // indexOf uses equals, so the video from the intent must compare equal to one in the list;
        // the pager moves to it only in the load that brings it in.
        val index = mVideoList.indexOf(current)
        // A video that came in an earlier load, or one not found (index -1), leaves the pager
        // where it is.
        if (index >= from) {
            currentIndex = index
            if (binding.viewPager.currentItem != currentIndex) {
                binding.viewPager.setCurrentItem(currentIndex, false)
            }

        }
    }


    /**
     * Copies the list and, when PurchaseUtils runs the second callback, adds a placeholder after
     * each odd index; [a,b,c,d,e] becomes [a,b,P,c,d,P,e]. When the first callback runs, the copy
     * is unchanged.
     */
    private fun createList(originalList: List<VideoTrending>): MutableList<VideoTrending> {
        val returnList = mutableListOf<VideoTrending>()
        for (i in originalList.indices) {
            returnList.add(originalList[i])
            // Non-purchasing users get an empty placeholder after every second video
            PurchaseUtils.setActionPurchase({

            }, {
                if (i % 2 == 1) {
                    returnList.add(VideoTrending())
                }

            })
        }
        return returnList
    }

    private fun addEvent() {
        binding.ivBack.viewPerformClick {
            onBackPressed()
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Indexing by pager position depends on mVideoList and fData staying aligned.
                val trending = mVideoList[position]
                // Only an exact empty id counts as an ad page and hides the banner and top chrome;
                // a null id keeps them visible.
                if (trending.id == "") {
                    binding.frameAds.toGone()
                    binding.frTopBar.toGone()
                    binding.ivBlurTop.toGone()
                } else {
                    binding.frameAds.toVisible()
                    binding.frTopBar.toVisible()
                    binding.ivBlurTop.toVisible()
                }
            }
        })

    }

    /**
     * Closes the screen directly rather than calling the superclass.
     */
    override fun onBackPressed() {
        finish()

    }

    override fun onResume() {
        super.onResume()
        // Sets the guide text again on each resume, so a language change made elsewhere takes
        // effect.
        updateLanguage()
    }

    private fun updateLanguage() {
        binding.tvSwipe.text = getString(R.string.swipe_guide)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // If initViewBinding never ran, reading the lateinit binding throws, and the catch
            // swallows it.
            onPageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        private const val CURRENT_TRENDING_VIDEO = "CURRENT_TRENDING_VIDEO"
        private const val CURRENT_TRENDING_TYPE = "CURRENT_TRENDING_TYPE"
        private const val HAS_REFER = "HAS_REFER"
        /**
         * Set from page selection and from the first jump to the requested video; it stays after
         * this activity is destroyed.
         */
        var currentIndex = 0

        @JvmStatic
        fun start(context: Context, video: VideoTrending, type: TrendingType) {
            Intent(context, TrendingDetailActivity::class.java).apply {
                putExtra(CURRENT_TRENDING_VIDEO, video)
                putExtra(CURRENT_TRENDING_TYPE, type)
                context.startActivity(this)
            }
        }
    }


}
