/*
 * Plays a looping, muted-free preview of the path stored by Generating2Activity.start while a
 * timer moves a progress bar one point every 50 ms, then navigates to the result screen once it
 * reaches 100. onResume drives the screen: it restarts the progress runnable, rebuilds and rewinds
 * the player, registers purchase callbacks for the remaining-use badge and reads the use limit
 * from Hawk. onPause clears isGenerating, removes pending runnables from progressHandler and
 * releases the player, so the two calls must stay paired.
 */
package com.example.hueabc.ui.component.generating2

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.databinding.FragmentGenerating2Binding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.iap.IapUnlockFeaturedActivity
import com.example.hueabc.utils.UtilsJava
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.safeNavigate
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toInvisible
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class Generating2Fragment : Hilt_Generating2Fragment<FragmentGenerating2Binding>() {

    private var currentVideo : String? = null
    private var exoPlayer: ExoPlayer? = null

    override fun getDataBinding(): FragmentGenerating2Binding {
        return FragmentGenerating2Binding.inflate(layoutInflater)
    }

    private var rewardMessage: Reward? = null

    /**
     * Checked by the progress runnable on every tick; false stops it from posting again or
     * navigating.
     */
    private var isGenerating = true
    /**
     * Bound to the main looper so the runnable can update views directly.
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    override fun initView() {
        super.initView()
        currentVideo = Generating2Activity.currentVideo
        playVideo()
    }

    private fun playVideo() {
        binding.pvVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            // With no usable path the player is still attached but has no media item, so the view
            // stays empty.
            if (!UtilsJava.isNullOrEmpty(currentVideo)) {
                val mediaItem = MediaItem.fromUri(currentVideo!!)
                setMediaItem(mediaItem)
                prepare()
            }
        }
        try {
            binding.pvVideo.player = exoPlayer
            binding.pvVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } catch (e: Exception) {
        }
    }

    override fun addEvent() {
        super.addEvent()
        binding.ivBack.viewPerformClick {
            logFirebaseEvent("Creating_click_back")
            requireActivity().onBackPressed()
        }
        binding.ivHome.viewPerformClick {
            onClickIvHome()
        }
        // Tapping the video toggles playback; ivPlay is visible only while paused.
        binding.cvVideo.viewPerformClick {
            if (exoPlayer?.isPlaying == true) {
                exoPlayer?.playWhenReady = false
                exoPlayer?.pause()
                binding.ivPlay.toVisible()
            } else {
                exoPlayer?.playWhenReady = true
                exoPlayer?.play()
                binding.ivPlay.toGone()
            }
        }

        binding.llLimit.viewPerformClick {
            logFirebaseEvent("Click_remaining_use")
            IapUnlockFeaturedActivity.start(requireContext(), "FROM_LIMIT_USE")
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the progress runnable so it cannot navigate while the screen is paused; onResume
        // starts a new one.
        isGenerating = false
        progressHandler.removeCallbacksAndMessages(null)
        try {
            // The player is released here (onResume builds a new one), so later onDestroyView and
            // onDestroy calls throw on the null and land in their catch blocks.
            exoPlayer!!.stop()
            exoPlayer!!.release()
            exoPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            exoPlayer!!.stop()
            exoPlayer!!.release()
            exoPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            exoPlayer!!.stop()
            exoPlayer!!.release()
            exoPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        isGenerating = true
        updateLanguage()
        // Progress is not reset, so a screen paused at 40 resumes at 41 and reaches 100 after
        // about 60 ticks of 50 ms, about 3 s.
        runProgressBar()
        // onPause released the player, so it is built again before playback restarts.
        if (exoPlayer == null) playVideo()
        try {
            exoPlayer!!.apply {
                // Restarts the first media item from position 0 each time the screen returns.
                seekTo(0,0)
                playWhenReady = true
                play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides the remaining-use badge when the purchase check succeeds and shows it when it
        // fails.
        PurchaseUtils.setActionPurchase(
            actionSuccess = { binding.llLimit.toGone() },
            actionFailed = { binding.llLimit.toVisible() }
        )
        checkRewardModel()
    }

    private fun checkRewardModel() {
        val configLimit = Hawk.get(
            "config_limit",
            ConfigLimit()
        )
        // With no stored reward, the default counts the full configured maximum as total and none
        // as used.
        rewardMessage = Hawk.get("reward_model", Reward(total = configLimit.max))
        // Hidden with toInvisible, so the layout keeps its space; runs after the purchase check in
        // onResume so a disabled limit stays hidden.
        if (!configLimit.status) {
            binding.llLimit.toInvisible()
        }
        if (!configLimit.status_text) {
            binding.tvLimit.toInvisible()
        }
        // Remaining uses: total 10 with use 3 shows 7; if the configured max is 5, the stored
        // reward is reset to use 0, total 5 and 5 is shown; zero or fewer remaining shows "+".
        val limitNumber = (rewardMessage!!.total - rewardMessage!!.use)
        if (limitNumber > 0) {
            if (limitNumber > configLimit.max) {
                val max = configLimit.max
                Hawk.put("reward_model", Reward(use = 0, total = max))
                binding.tvLimit.text = max.toString()
            } else {
                binding.tvLimit.text = limitNumber.toString()
            }
        } else {
            binding.tvLimit.text = "+"
        }
    }

    private fun onClickIvHome() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and drops the activities above
        // it instead of stacking a new home screen.
        startActivity(
            Intent(
                requireActivity(),
                HomeActivity::class.java
            ).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        )
    }

    private fun runProgressBar() {
        // Each tick adds one point and re-posts itself after 50 ms; at 100 it makes one last
        // update, navigates and stops posting.
        val runnable = object : Runnable {
            override fun run() {
                if (isGenerating) {
                    if (binding.progressBar.progress < 100) {
                        updateProgressBar()
                        progressHandler.postDelayed(this, 50)
                    } else {
                        updateProgressBar()
                        goToResultScreen()
                    }
                }
            }
        }
        progressHandler.post(runnable)
    }

    private fun goToResultScreen() {
        logFirebaseEvent("Creating_success")
        findNavController().safeNavigate(Generating2FragmentDirections.actionGenerating2FragmentToResult2Fragment())
    }

    private fun updateProgressBar() {
        // The label reads the value back from the bar, so it shows whatever the ProgressBar kept
        // after clamping to its max.
        binding.progressBar.progress = binding.progressBar.progress + 1
        binding.tvPercent.text = "${ binding.progressBar.progress }%"
    }

    private fun updateLanguage(){
        // Run on every resume so the texts are reloaded from the current string resources.
        binding.tvTitle.text = getString(R.string.your_video_is_processing)
        binding.tvBody.text = getString(R.string.it_may_take_minute)
    }

}
