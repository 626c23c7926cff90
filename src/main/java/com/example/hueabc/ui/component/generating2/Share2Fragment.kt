/*
 * Plays a looping preview of a generated video whose path comes from the navigation arguments, and
 * offers share buttons that pass that file to a specific app package or to a general share. It
 * also shows a remaining-use counter stored in Hawk. The ExoPlayer is built by playVideo in
 * initView, set to null when released in onPause or onDestroyView, and rebuilt in onResume when it
 * is null. checkRewardModel reads and caps the counter, and showRewardDialog writes a lowered use
 * count and then calls it again. When the argument flag is set, a rating dialog is posted two
 * seconds after initView, and onDestroyView removes that post if it has not yet run.
 */
package com.example.hueabc.ui.component.generating2

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.databinding.FragmentShare2Binding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.iap.IapUnlockFeaturedActivity
import com.example.hueabc.ui.dialog.RateDialog
import com.example.hueabc.utils.SubUtils
import com.example.hueabc.utils.UtilsJava
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.share
import com.example.hueabc.utils.shareToApp
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toInvisible
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils
import com.brinedor.rate.RateUtils
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.fragment.navArgs
import java.io.File

@AndroidEntryPoint(BaseFragment::class)
class Share2Fragment : Hilt_Share2Fragment<FragmentShare2Binding>() {
    /**
     * Built from args.PATH in addEvent and null when no path was passed, so every share click then
     * does nothing beyond logging.
     */
    private var file: File? = null
    /**
     * Null means no live player: the release blocks set it to null, and onResume uses that to
     * decide whether to build a new one.
     */
    private var exoPlayer: ExoPlayer? = null
    private val args: Share2FragmentArgs by navArgs()
    /**
     * Loaded by checkRewardModel, and read with !! in showRewardDialog, so it must have been
     * loaded before that dialog's reward callback runs.
     */
    private var rewardMessage: Reward? = null
    private var currentVideo = ""
    /**
     * Bound to the main looper so the delayed rating dialog runs on the UI thread.
     */
    private val rateHandler = Handler(Looper.getMainLooper())
    override fun getDataBinding(): FragmentShare2Binding {
        return FragmentShare2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        logFirebaseEvent("Result_share_success")
        // Hawk must be built before the Hawk.get and Hawk.put calls in checkRewardModel and
        // showRewardDialog.
        Hawk.init(requireContext()).build()
        if (args.GOTOSHAREAFTERDOWNLOAD) {
            // The 2000 ms post is removed in onDestroyView, so it cannot fire after the view is
            // torn down.
            rateHandler.postDelayed({ showRateDialog() }, 2000)
        }
        // After this build, the onResume that follows finds exoPlayer non-null and does not create
        // a second player.
        playVideo()
    }

    override fun addEvent() {
        super.addEvent()
        val path = args.PATH
        file = if (path != null) File(path) else null
        binding.llLimit.viewPerformClick {
            logFirebaseEvent("Click_remaining_use")
            IapUnlockFeaturedActivity.start(requireContext(),"FROM_LIMIT_USE")
        }
        binding.ivBack.viewPerformClick { requireActivity().onBackPressed() }
        binding.ivHome.viewPerformClick {
            try {
                val i = Intent(requireActivity(), HomeActivity::class.java)
                // If HomeActivity is already in the task, the activities above it are finished and
                // the existing instance is reused instead of a new one being stacked.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(i)
            } catch (e: Exception) {
                Log.e("TAG", "Error: $e")
            }
        }
        // Each app button logs the same event, then passes the file, the provider authority and
        // the target app's package to shareToApp.
        binding.llShareTikTok.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(requireContext(), "hueabc.coloring.shape.paint.challenge.provider", "com.ss.android.ugc.trill")
            }
        }
        binding.llShareInstagram.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(requireContext(), "hueabc.coloring.shape.paint.challenge.provider", "com.instagram.android")
            }
        }

        binding.llShareMessenger.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(requireContext(), "hueabc.coloring.shape.paint.challenge.provider", "com.facebook.orca")
            }
        }

        binding.llShareFacebook.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(requireContext(), "hueabc.coloring.shape.paint.challenge.provider", "com.facebook.katana")
            }
        }

        // No package is given here, so the file is not tied to one app.
        binding.llShareOther.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.share(requireContext(), "hueabc.coloring.shape.paint.challenge.provider")
            }
        }
    }

    /**
     * The reward callback adds three uses back by lowering use. The result is clamped at
     * -config.max, the counter is saved, and checkRewardModel redraws it.
     */
    private fun showRewardDialog() {
        SubUtils.showRewardDialog(activity as Generating2Activity, { }) {
            val config = Hawk.get("config_limit", ConfigLimit())
            // Example with max 5: use 1 becomes -2, while use -4 becomes -7 and is clamped to -5.
            var use = rewardMessage!!.use - 3
            if (use < -config.max) {
                use = -config.max
            }
            val reward: Reward = Reward(use, rewardMessage!!.total)
            Hawk.put("reward_model", reward)
            checkRewardModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first callback hides the counter and the second shows it.
        PurchaseUtils.setActionPurchase({
            binding.llLimit.toGone()
        }, {
            binding.llLimit.toVisible()
        })
        updateLanguage()
        checkRewardModel()
        // The player is rebuilt here only after onPause has released it.
        if (exoPlayer == null) {
            playVideo()
        }
    }

    private fun updateLanguage() {
        binding.tvTitle.text = getString(R.string.share)
    }

    /**
     * The remaining count is total minus use, with Reward(total = config.max) used when nothing is
     * stored. Example: total 10, use 2, max 5 gives 8, which is capped to 5 and saved as Reward(0,
     * 5). A count of zero or less shows "+".
     */
    private fun checkRewardModel() {
        val config = Hawk.get("config_limit", ConfigLimit())
        rewardMessage = Hawk.get("reward_model", Reward(total = config.max))
        // These checks only hide views. Nothing in this method shows them again.
        if (!config.status) {
            binding.llLimit.toInvisible()
        }
        if (!config.status_text) {
            binding.tvLimit.toInvisible()
        }

        var limit = rewardMessage!!.total - rewardMessage!!.use
        if (limit > 0) {
            if (limit > config.max) {
                limit = config.max
                Hawk.put("reward_model", Reward(0, limit))
            }
            binding.tvLimit.text = limit.toString()
        } else {
            binding.tvLimit.text = "+"
        }
    }

    /**
     * The dialog is only shown when RateUtils reports no prior rating. Any exception while
     * building or showing it is swallowed, and nothing is shown when fragmentManager is null.
     */
    private fun showRateDialog() {
        if (!RateUtils.isRated(requireContext())) {
            try {
                val rateDialog: RateDialog = RateDialog.newInstance(R.layout.dialog_rating, object : RateDialog.OnClick {
                    override fun onShow() {
                        logFirebaseEvent("Rate_Popup_Show")
                    }

                    override fun onClickClose() {
                        logFirebaseEvent("Rate_Popup_Click_Close")
                    }

                    override fun onClickOneStar() {
                        logFirebaseEvent("Rate_Popup_Click_1")
                    }

                    override fun onClickTwoStar() {
                        logFirebaseEvent("Rate_Popup_Click_2")
                    }

                    override fun onClickThreeStar() {
                        logFirebaseEvent("Rate_Popup_Click_3")
                    }

                    override fun onClickFourStar() {
                        logFirebaseEvent("Rate_Popup_Click_4")
                    }

                    override fun onClickFiveStar() {
                        logFirebaseEvent("Rate_Popup_Click_5")
                    }

                    override fun onClickMaybeLater() {
                        logFirebaseEvent("Rate_Popup_Click_MaybeLater")
                    }

                    override fun onClickSubmit() {
                        logFirebaseEvent("Rate_Popup_Click_Submit_Success")
                    }


                })
                rateDialog.setConfig(initDialogRate(false))
                fragmentManager?.let { rateDialog.show(it, "Rate") }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * isFinish only affects the later button: it finishes the activity when the back stack is
     * empty. The only call here passes false, so that button only logs.
     */
    private fun initDialogRate(isFinish: Boolean): ProxRateConfig {
        val config = ProxRateConfig()
        config.listener = object : RatingDialogListener {
            override fun onDone() {}
            override fun onSubmitButtonClicked(rate: Int, comment: String) {
                val bundle = Bundle()
                bundle.putString("event_type", "rated")
                bundle.putString("comment", comment)
                bundle.putString("star", "$rate star")
                FirebaseAnalytics.getInstance(requireContext()).logEvent("prox_rating_layout", bundle)
            }

            override fun onLaterButtonClicked() {
                val bundle = Bundle()
                bundle.putString("event_type", "cancel")
                FirebaseAnalytics.getInstance(requireContext()).logEvent("prox_rating_layout", bundle)
                val count = fragmentManager?.backStackEntryCount
                if (isFinish && count != null && count == 0) {
                    requireActivity().finish()
                }
            }

            // Star changes are logged only for four or five stars.
            override fun onChangeStar(rate: Int) {
                if (rate >= 4) {
                    val bundle = Bundle()
                    bundle.putString("event_type", "rated")
                    bundle.putString("star", "$rate star")
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("prox_rating_layout", bundle)
                }
            }
        }
        config.isCanceledOnTouchOutside = true
        return config
    }

    private fun playVideo() {
        // The path string is used directly as the media URI.
        currentVideo = args.PATH.toString()
        exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer?.apply {
            // The preview loops and starts by itself as soon as it is prepared.
            repeatMode = ExoPlayer.REPEAT_MODE_ALL
            playWhenReady = true
        }
        exoPlayer?.let {
            // With an empty path, the player is still attached to the view but has no media item
            // and stays idle.
            if (!UtilsJava.isNullOrEmpty(currentVideo)) {
                val mediaItem = MediaItem.fromUri(currentVideo)
                it.setMediaItem(mediaItem)
                it.prepare()
            }
        }
        try {
            // Failures while attaching the player to the view are ignored, and the player stays
            // built.
            binding.pvVideo.player = exoPlayer
            binding.pvVideo.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } catch (e: Exception) {
        }
    }

    companion object {
        private const val CONTENT_SHARE = "Found my new favorite app Hue ABC Filter #HueABC"
    }

    override fun onPause() {
        super.onPause()
        try {
            // When an earlier callback has already released the player, exoPlayer is null here, so
            // !! throws and the catch prints the trace. onDestroyView and onDestroy follow the
            // same pattern.
            exoPlayer!!.stop()
            exoPlayer!!.release()
            exoPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback, including the delayed rating dialog.
        rateHandler.removeCallbacksAndMessages(null)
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
}
