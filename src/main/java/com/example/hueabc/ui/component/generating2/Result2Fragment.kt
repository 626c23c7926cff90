/*
 * Plays the generated video in a looping ExoPlayer and offers save, share, retake and watermark
 * removal. Save and share both read Generating2Activity.currentVideo and write a timestamped copy
 * into filesDir. The watermark is stamped onto that copy only while frWatermark is visible. Save
 * then moves the copy into the editor folder, records it through ResultViewModel and navigates on.
 * Share navigates straight to the share screen. The player is built in initView, or in onResume
 * when it is null, and released in onPause, onDestroyView and onDestroy. checkSaveVideo and the
 * path fields carry state between these steps.
 */
package com.example.hueabc.ui.component.generating2

import Jni.VideoUitls
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.databinding.FragmentResult2Binding
import com.example.hueabc.ui.base.BaseFragment
import com.example.hueabc.ui.component.result.ResultViewModel
import com.example.hueabc.utils.FileUtilsEditor
import com.example.hueabc.utils.SubUtils
import com.example.hueabc.utils.UtilsJava
import com.example.hueabc.utils.UtilsKotlin
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.moveFile
import com.example.hueabc.utils.safeNavigate
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.example.hueabc.utils.watermark
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class Result2Fragment : Hilt_Result2Fragment<FragmentResult2Binding>() {
    /**
     * Null between a release and the next playVideo; onResume relies on this null check to know it
     * must rebuild the player.
     */
    private var exoPlayer: ExoPlayer? = null
    private var isSaving = false
    /**
     * Becomes true once a save has moved the file. Later taps on Save then only show the "already
     * saved" toast. Removing the watermark resets it to false, so a clean copy can be saved again.
     */
    var checkSaveVideo = false
    /**
     * Copied once in initView and read by playVideo on every rebuild, including rebuilds from
     * onResume.
     */
    private var currentVideo: String = ""

    override fun getDataBinding(): FragmentResult2Binding = FragmentResult2Binding.inflate(layoutInflater)
    private val viewModel: ResultViewModel by viewModels()

    override fun initView() {
        super.initView()

        currentVideo = Generating2Activity.currentVideo.toString()
        playVideo()

    }

    /**
     * Builds a new player on every call, so callers must release or null the previous one first.
     * With an empty currentVideo the player is attached with no media item.
     */
    private fun playVideo() {
        binding.iv.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        exoPlayer = ExoPlayer.Builder(requireActivity()).build()
        exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        // The video loops endlessly until it is paused by the root tap or released.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer?.playWhenReady = true
        if (!UtilsJava.isNullOrEmpty(currentVideo)) {
            val mediaItem = MediaItem.fromUri(currentVideo)
            exoPlayer?.let {
                it.setMediaItem(mediaItem)
                it.prepare()
            }
        }
        try {
            binding.iv.player = exoPlayer
        } catch (_: Exception) {
        }
    }

    override fun addEvent() {
        super.addEvent()
        // Save is disabled on tap so repeated taps cannot start overlapping saves. It is switched
        // back on by the empty-path branch, the main-thread block after the move, or
        // goToShareScreen.
        binding.llSave.viewPerformClick {
            binding.llSave.isClickable = false
            binding.llSave.isEnabled = false
            logFirebaseEvent("Result_save")
            downloadVideo()
        }
        binding.ivBack.viewPerformClick {
            requireActivity().onBackPressed()
        }
        binding.llRetake.viewPerformClick {
            logFirebaseEvent("Result_retake")
            requireActivity().finish()
        }
        // Tapping anywhere toggles playback, and ivPlay is shown only while paused.
        binding.root.viewPerformClick {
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
        binding.ivCloseWatermark.viewPerformClick {
            logFirebaseEvent("Result_remove_watermark")
            addEventRemoveWatermark()
        }
        binding.llShare.viewPerformClick {
            binding.tvSaving.toGone()
            // The empty click listener makes the overlay swallow taps while the progress bar runs.
            binding.blurView.toVisible()
            binding.blurView.setOnClickListener { }
            runProgressBar()
            logFirebaseEvent("Result_share")
            val inputPath = Generating2Activity.currentVideo
            val outputPath = File(requireContext().filesDir, "HueABC" + UtilsKotlin().convertLongToTime(System.currentTimeMillis()) + ".mp4").path
            val imagesFolder = File(requireContext().filesDir, "images")
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs()
            }
            // The callback ignores the boolean result, stores the output path and navigates.
            // Navigation itself is posted to the main looper inside goToShareScreen.
            if (!inputPath.isNullOrEmpty()) {
                watermarkUnlessRemoved(
                    inputPath,
                    outputPath,
                    UtilsJava.dpToPx(8f, requireContext()),
                    UtilsJava.dpToPx(350f, requireContext()),
                ) { result ->
                    videoPathNoWatermark = outputPath
                    lifecycleScope.launch {
                        goToShareScreen(videoPathNoWatermark)
                    }
                }
            } else {
                // With no input, navigation uses whatever videoPathNoWatermark already holds: a
                // previous save's path, or "" at first.
                goToShareScreen(videoPathNoWatermark)
            }
        }

        binding.llRemoveWatermark.viewPerformClick {
            addEventRemoveWatermark()
        }

    }

    override fun onResume() {
        super.onResume()
        updateLanguage()
        // onPause releases the player, so returning to the fragment must rebuild it here.
        if (exoPlayer == null) playVideo()
    }

    /**
     * If exoPlayer is already null, the !! throws a NullPointerException, which the catch prints.
     */
    override fun onPause() {
        super.onPause()
        try {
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
            // This is the same release as in onPause. When onPause has already cleared the player,
            // this path ends in the catch.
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

    private fun addEventRemoveWatermark() {
        // A purchase or a reward both clear checkSaveVideo and hide frWatermark. Hiding the
        // overlay is what makes watermarkUnlessRemoved copy the video instead of stamping it. The
        // cast assumes the host activity is Generating2Activity.
        PurchaseUtils.setActionPurchase(actionSuccess =
        {
            checkSaveVideo = false
            binding.frWatermark.toGone()
        }, actionFailed =
        {
            val generatingActivity = activity as Generating2Activity
            SubUtils.showRewardRemoveWatermarkDialog(
                generatingActivity,
                showIAP =
                {

                },
                onRewarded = {
                    logFirebaseEvent("Result_remove_watermark_success")
                    checkSaveVideo = false
                    binding.frWatermark.toGone()
                })
        })
    }

    /**
     * The flow is: early exit if already saved, then show the overlay and progress, then write the
     * watermarked or plain copy, then move it into the editor folder on IO, then restore the UI on
     * Main.
     */
    private fun downloadVideo() {
        if (checkSaveVideo) {
            Toast.makeText(
                requireContext(),
                getString(R.string.video_has_been_saved),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        var inputPath = Generating2Activity.currentVideo
        val outputPath =
            File(requireContext().filesDir, "HueABC" + UtilsKotlin().convertLongToTime(System.currentTimeMillis()) + ".mp4").path
        val imagesFolder = File(requireContext().filesDir, "images")
        if (!imagesFolder.exists()) {
            imagesFolder.mkdirs()
        }

        VideoUitls.getDuration(inputPath)
        if (!checkSaveVideo) {
            binding.blurView.toVisible()
            binding.blurView.setOnClickListener { }
            runProgressBar()

        }
        // The overlay and progress bar have already been shown, so leaving on an empty path
        // takes the overlay down and enables Save again.
        if (inputPath.isNullOrEmpty()) {
            // With an empty path there is nothing to save, so the overlay is taken down and Save
            // is re-enabled.
            Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_SHORT)
                .show()
            binding.blurView.toGone()
            binding.llSave.isClickable = true
            binding.llSave.isEnabled = true
            return
        }
        watermarkUnlessRemoved(
            inputPath,
            outputPath,
            UtilsJava.dpToPx(8f, requireContext()),
            UtilsJava.dpToPx(350f, requireContext()),
        ) { result ->
            videoPathWatermark = outputPath
            if (inputPath != null) {
                isSaving = true
                // The move runs on the IO dispatcher after a 500 ms delay, so UI work inside it
                // must go through Main, either directly or via goToShareScreen's post.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    if (!checkSaveVideo) {
                        // The file gets a second name of the form "HueABC_" plus milliseconds
                        // inside the editor folder.
                        requireContext().moveFile(
                            File(outputPath),
                            File(FileUtilsEditor(requireContext()).pathFolder + "/HueABC_" + System.currentTimeMillis() + ".mp4")
                        ) {


                            inputPath = it.absolutePath
                            checkSaveVideo = true
                            val video = VideoLocal(path = it.path)
                            // Recording through the view model is skipped once the fragment is no
                            // longer attached.
                            if (!isDetached && isAdded) {
                                viewModel.addVideoLocal(video)
                            }
                            videoPathNoWatermark = it.absolutePath
                            // Records that the share screen is reached from a finished download;
                            // goToShareScreen passes it on, set before its post reads it.
                            goToShareAfterDownload = true
                            goToShareScreen(videoPathNoWatermark)
                        }
                    }

                    // This block runs whether or not the move branch ran. If checkSaveVideo is
                    // already true here, the "saved" toast is followed by "video has been saved".
                    withContext(Dispatchers.Main) {
                        binding.llSave.isClickable = true
                        binding.llSave.isEnabled = true
                        binding.blurView.toGone()
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.saved),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        logFirebaseEvent("Result_save_sucess")

                        if (checkSaveVideo) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.video_has_been_saved),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    // Stamps the watermark while its overlay shows; once removed the video is copied as it is.
    private fun watermarkUnlessRemoved(input: String, output: String, x: Int, y: Int, onFinish: (Boolean) -> Unit) {
        // frWatermark's visibility is the only signal for whether the watermark was removed.
        if (binding.frWatermark.isVisible) {
            watermark(input, output, x, y, onFinish)
        } else {
            // The copy overwrites any existing output. A thrown exception is turned into false for
            // onFinish instead of propagating.
            onFinish(runCatching { File(input).copyTo(File(output), true) }.isSuccess)
        }
    }

    // Advances the progress bar every 50 ms until it reaches its cap of 90
    private fun runProgressBar() {
        // Each tick adds 5, so the bar goes 0→90 in 18 ticks, about 900 ms. It then stops at 90 in
        // the code shown here.
        binding.progressBar.progress = 0
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (binding.progressBar.progress < 90) {
                    updateProgressBar()
                    handler.postDelayed(this, 50)
                }
            }
        })
    }

    private fun updateProgressBar() {
        if (binding.progressBar.progress < 90) {
            // For example, 85 becomes 90, after which both guards stop further increments.
            binding.progressBar.progress += 5
        }
    }

    /**
     * Set true only by the save path and passed as GOTOSHAREAFTERDOWNLOAD, so a plain share leaves
     * it false unless an earlier save set it.
     */
    internal var goToShareAfterDownload = false
    internal var videoPathNoWatermark = ""
    /**
     * Assigned only in the save path, so a share without a prior save passes "" as PATHWATERMARK.
     */
    private var videoPathWatermark = ""

    internal fun goToShareScreen(videoPathNoWatermark: String) {
        // Posting to the main looper lets the IO coroutine in downloadVideo call this safely. The
        // parameter shadows the field of the same name.
        Handler(Looper.getMainLooper()).post {
            binding.llSave.isClickable = true
            binding.llSave.isEnabled = true
            findNavController().safeNavigate(
                Result2FragmentDirections.actionResult2FragmentToShare2Fragment(
                    PATH = videoPathNoWatermark,
                    PATHWATERMARK = videoPathWatermark,
                    FROMRESULT = true,
                    GOTOSHAREAFTERDOWNLOAD = goToShareAfterDownload
                )
            )
        }
    }


    /**
     * Called from onResume so the labels pick up the current locale's strings after returning to
     * the screen.
     */
    private fun updateLanguage() {
        binding.tvRetake.text = getString(R.string.retake)
        binding.tvShare.text = getString(R.string.share)
        binding.tvSave.text = getString(R.string.save)
        binding.tvRemoveWatermark.text = getString(R.string.remove_logo)
    }

}
