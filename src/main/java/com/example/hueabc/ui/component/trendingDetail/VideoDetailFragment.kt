/*
 * Shows one trending video as a page of a detail screen. setVideoDetailData must run before the
 * view is built, because initView copies mPosition into position and fills the labels from
 * myVideo. initView builds a looping ExoPlayer, attaches the state listener and calls playVideo,
 * which picks a media source on the IO dispatcher and prepares the player back on the main thread.
 * onResume plays only when TrendingDetailActivity.currentIndex matches this page, onPause pauses,
 * and onDestroyView releases the player. Try-now taps log an event, show an interstitial and open
 * CameraActivity, in full mode only when the video's id is in the premium list stored with Hawk.
 */
package com.example.hueabc.ui.component.trendingDetail

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.hueabc.R
import com.example.hueabc.data.cache.ExoDataSourceManager
import com.example.hueabc.data.dto.model.VideoTrending
import com.example.hueabc.databinding.ItemVideoTrendingDetailBinding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.orhanobut.hawk.Hawk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoDetailFragment : BaseFragment<ItemVideoTrendingDetailBinding>() {
    /**
     * When this stays null, the labels keep their layout values and playVideo only logs the view
     * event without loading any media.
     */
    var myVideo: VideoTrending? = null
    var mPosition: Int = 0
    var fromRefer: Boolean = false
    var videoPlayer: SimpleExoPlayer? = null
    private var position: Int = 0
    var premium: Boolean = false

    /**
     * Only stores values; it must be called before initView reads them, since nothing here
     * refreshes the view afterwards.
     */
    fun setVideoDetailData(
        myVideo: VideoTrending,
        mPosition: Int,
        fromRefer: Boolean,
        isPremium: Boolean
    ) {
        this.myVideo = myVideo
        this.mPosition = mPosition
        this.fromRefer = fromRefer
        premium = isPremium
    }

    override fun getDataBinding(): ItemVideoTrendingDetailBinding {
        return ItemVideoTrendingDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Uses the same key that showInter uses later in goToCameraScreen.
        loadInter("ID_Inter_Detail_Trynow")
        // The page index is captured once here, so onResume compares against this copy and ignores
        // any later change to mPosition.
        position = mPosition
        if (myVideo != null) {
            binding.tvNameTrending.text = myVideo?.name
            binding.tvDescriptionTrending.text = myVideo?.name
            binding.tvFilter.text = myVideo?.type?.name
            // Truncates to one decimal rather than rounding, e.g. 1,234,567 likes gives 1.234567
            // times 10 = 12.3, then toInt gives 12 and dividing by 10 gives "1.2M"; a null like
            // count shows "0.0M".
            binding.tvFavorite.text =
                "${((myVideo?.like?.toFloat() ?: 0f) / 1000000 * 10).toInt() / 10f}M"
            // Matches the exact type name strings; a null type or any other name falls through to
            // the shape icon.
            when (myVideo?.type?.name) {
                "Alphabet" -> {
                    binding.ivFilter.setImageResource(R.drawable.ic_filter_abc)
                }

                "Draw With Finger" -> {
                    binding.ivFilter.setImageResource(R.drawable.ic_filter_draw_finger)
                }

                "Spongebob Coloring" -> {
                    binding.ivFilter.setImageResource(R.drawable.ic_filter_spongebob)
                }

                else -> {
                    binding.ivFilter.setImageResource(R.drawable.ic_filter_shape)
                }
            }
        }

        videoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        videoPlayer?.addListener(listener)
        // Loops the single media item, so playback restarts by itself instead of stopping at the
        // end.
        videoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        binding.playerView.player = videoPlayer

        // autoPlay defaults to false, so this only prepares the media; onResume decides whether
        // this page starts playing.
        playVideo()
    }

    override fun addEvent() {
        super.addEvent()

        binding.layoutFavorite.viewPerformClick { }
        binding.llFilter.viewPerformClick { onClickTryNow() }
        binding.llTryNow.viewPerformClick { onClickTryNow() }
        // Pausing shows the play icon, while resuming hides it so the video is not covered.
        binding.ivPlay.viewPerformClick {
            if (videoPlayer?.isPlaying == true) {
                videoPlayer?.playWhenReady = false
                videoPlayer?.pause()
                binding.ivPlay.setImageResource(R.drawable.ic_play_music)
                binding.ivPlay.toVisible()
            } else {
                videoPlayer?.playWhenReady = true
                videoPlayer?.play()
                binding.ivPlay.setImageResource(R.drawable.ic_pause)
                binding.ivPlay.toGone()
            }
        }
        // A tap anywhere on the page shows or hides the play button; while playing, the icon is
        // switched to pause first.
        binding.root.viewPerformClick {
            if (videoPlayer?.isPlaying == true) {
                binding.ivPlay.setImageResource(R.drawable.ic_pause)
            }

            if (binding.ivPlay.visibility == View.VISIBLE) {
                binding.ivPlay.toGone()
            } else {
                binding.ivPlay.toVisible()
            }
        }
    }

    private fun onClickTryNow() {
        // With no video set, the tap neither logs an event nor opens the camera.
        myVideo?.let { video ->
            val bundle = Bundle().apply {
                putString("ID_video", video.id)
            }
            logFirebaseEvent("Trending_click_trynow", bundle)
            goToCameraScreen()
        }
    }

    private fun goToCameraScreen() {
        showInter("ID_Inter_Detail_Trynow") {
            // Falls back to an empty list when nothing is stored under this key, which makes
            // isFull false.
            val preV = Hawk.get("videosPremium", listOf<VideoTrending>())
            // Full mode only when the current video is in the stored premium list
            val isFull = preV?.isNotEmpty() == true && myVideo != null &&
                (preV?.any { it.id == myVideo?.id } == true)
            if (isFull) {
                CameraActivity.start(requireContext(), false, true)
            } else {
                CameraActivity.start(requireContext(), false)
            }
        }
    }

    private val listener = object : Player.Listener {
        // Buffering shows the loading animation and ready hides it; on end the position is rewound
        // to the start.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)

            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    binding.lottieLoading.toVisible()
                }

                Player.STATE_READY -> {
                    binding.lottieLoading.toGone()
                }

                Player.STATE_ENDED -> {
                    binding.lottieLoading.toGone()
                    videoPlayer?.seekTo(0)
                }

                else -> {

                }
            }
        }
    }

    private fun playVideo(autoPlay: Boolean = false) {
        val bundle = Bundle().apply {
            putString("ID_video", myVideo?.id)
        }
        logFirebaseEvent("Trending_view", bundle)
        videoPlayer?.playWhenReady = autoPlay
        // The file check and source building run off the main thread, and every player call is
        // switched back to Main because the player was created on the main thread in initView.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                myVideo?.let { video ->
                    val localFile = File(context?.filesDir, "r_${video.id}.mp4")
                    if (localFile.exists()) {
                        val serverMediaResource = MediaItem.fromUri(localFile.absolutePath)
                        withContext(Dispatchers.Main) {
                            videoPlayer?.setMediaItem(serverMediaResource)
                            videoPlayer?.prepare()
                        }
                    } else {
                        // A video path starting with "asset:///" is read through AssetDataSource;
                        // all others go through ExoDataSourceManager.
                        val isAsset = myVideo?.video?.startsWith("asset:///") == true
                        if (isAsset) {
                            val dataSourceFactory = DataSource.Factory {
                                AssetDataSource(requireContext())
                            }
                            val mediaItem = MediaItem.fromUri(myVideo?.video ?: "")
                            val mediaSource =
                                ProgressiveMediaSource.Factory(dataSourceFactory)
                                    .createMediaSource(mediaItem)
                            withContext(Dispatchers.Main) {
                                videoPlayer?.setMediaSource(mediaSource)
                                videoPlayer?.prepare()
                            }
                        } else {
                            val mediaSource = ExoDataSourceManager.getInstance().toMediaSource(video)
                            withContext(Dispatchers.Main) {
                                // Passing true resets the playback position to the start of the
                                // new source.
                                videoPlayer?.setMediaSource(mediaSource, true)
                                videoPlayer?.prepare()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The loading animation stays visible while paused and is hidden again once the player
        // reports STATE_READY.
        binding.lottieLoading.toVisible()
        videoPlayer?.playWhenReady = false
        videoPlayer?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // The listener is removed before release so that it can't touch the binding of a
            // destroyed view, and nulling the field turns later safe calls into no-ops.
            videoPlayer?.let {
                it.removeListener(listener)
                it.stop()
                it.release()
                videoPlayer = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        Log.v("videodbg", "current video = ${myVideo?.id}")
        // The button text is set again on each resume.
        binding.tvTryNow.text = getString(R.string.try_now)

        // Only the page whose index matches the activity's current index plays; the other pages
        // are paused so that only one video is heard.
        if (TrendingDetailActivity.currentIndex == position) {
            videoPlayer?.playWhenReady = true
            binding.ivPlay.toGone()
            // Compares as (position or 0) > 1000 ms, e.g. returning at 5000 ms rewinds to 0 and
            // plays from there, while 800 ms just resumes; with no player the value is 0 and
            // play() does nothing.
            if (videoPlayer?.currentPosition ?: 0L > 1000) {
                videoPlayer?.seekTo(0)
            } else {
                videoPlayer?.play()
            }
        } else {
            videoPlayer?.playWhenReady = false
            videoPlayer?.pause()
        }
    }
}
