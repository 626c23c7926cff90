/*
 * Shows the screen after a game round: a result image whose path comes in the intent, a level
 * label, next-level or retry buttons, and a save dialog. Saving goes from the save button through
 * a purchase check or reward ad to handleDownloadResultToGallery, which may stamp the watermark
 * drawable into a new file in filesDir, then to moveFileToGallery, which moves the file, records
 * it through the view model and updates the dialog. The fields removeWatermark, checkSaveVideo and
 * videoPathNoWatermark carry state between these steps. The current level lives in Hawk under
 * CURRENT_LEVEL and is read and written by several handlers.
 */
package com.example.hueabc.ui.component.result

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.Shape
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.databinding.ActivityResultBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.FileUtilsEditor
import com.example.hueabc.utils.SubUtils
import com.example.hueabc.utils.UtilsKotlin
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.moveFile
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toInvisible
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.example.hueabc.utils.writeBitmap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class ResultActivity : Hilt_ResultActivity() {
    /**
     * Set only in initViewBinding; any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityResultBinding
    /**
     * Becomes true once a move to the gallery completes, so later save taps only show a toast.
     * Removing the watermark resets it so the image can be saved again without the stamp.
     */
    var checkSaveVideo = false
    /**
     * When true, saving moves the source file as it is instead of stamping it. It is set by a
     * purchase or a reward, and cleared on back press.
     */
    var removeWatermark = false
    /**
     * Starts as the last path from the intent. handleDownloadResultToGallery replaces it with the
     * stamped file's path, and a finished move replaces it with the gallery path.
     */
    private var videoPathNoWatermark = ""
    private val viewModel by viewModels<ResultViewModel>()
    private var videoList: List<String> = emptyList()

    override fun initViewBinding() {
        binding = ActivityResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView needs binding, so initViewBinding must already have run.
        setContentView(binding.root)
        // Hawk must be initialised here, before initView and the click handlers read from it.
        Hawk.init(this).build()
        loadBanner("ID_Collapsible_Results_Top", binding.frAds)
        loadInter("ID_Inter_Retake")
        loadInter("ID_Inter_Result_Back")
        loadRewardAds(this, "ID_Rewards_Game")

        logFirebaseEvent("Result_View")
        initView()
        addEvent()

        // A missing extra gives null, which falls back to an empty list. Only the last path is
        // shown and saved: for ["a.png", "b.png"] that is "b.png".
        videoList = intent.getStringArrayListExtra(PATH_OF_VIDEO)?.toList() ?: emptyList()
        if (videoList.isNotEmpty()) {
            videoPathNoWatermark = videoList.last()
        }
        Glide.with(this)
            .load(videoPathNoWatermark).into(binding.iv)
        Glide.with(this)
            .load(videoPathNoWatermark).into(binding.dialogResult.iv)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a purchase made elsewhere hides the ads and watermark here and
        // turns off stamping.
        PurchaseUtils.setActionPurchase(actionSuccess = {
            binding.dialogResult.llSave.setBackgroundResource(R.drawable.bg_btn_dialog_result_no_ads)
            binding.frAds.toGone()
            binding.frWatermark.toGone()
            removeWatermark = true
        }, actionFailed = {
            binding.dialogResult.llSave.setBackgroundResource(R.drawable.bg_btn_dialog_result_ads)
        })
    }

    override fun observeViewModel() {
    }

    private fun initView() {
        // The winner flag chooses which of the two buttons is visible: next level or retry.
        val winner = intent.getBooleanExtra("winner", false)
        if (winner) {
            binding.frNextLevel.toVisible()
            binding.frRetry.toGone()
        } else {
            binding.frNextLevel.toGone()
            binding.frRetry.toVisible()
        }
        // The flag defaults to true when unset, and is read once here. The retry click reads it
        // again.
        val showRewardGame = Hawk.get<Boolean>("showReward", true)
        PurchaseUtils.setActionPurchase(actionSuccess = {
            binding.frRetry.setBackgroundResource(R.drawable.bg_btn_dialog_result_no_ads)
        }, actionFailed = {
            if (showRewardGame) {
                binding.frRetry.setBackgroundResource(R.drawable.bg_btn_dialog_result_ads)
            } else {
                binding.frRetry.setBackgroundResource(R.drawable.bg_btn_dialog_result_no_ads)
            }
        })
        val level = Hawk.get<Int>("CURRENT_LEVEL", 1)
        val isNewFilter = intent.getBooleanExtra("isNewFilter", false)
        // A new filter shows the special label instead of the stored level number.
        if (isNewFilter) {
            binding.tvLevel.text = "${getString(R.string.level)} ${getString(R.string.special)}"
        } else {
            binding.tvLevel.text = "${getString(R.string.level)} $level"
        }

    }

    /**
     * Parses levels.json on every call. Only the list's size is used, as the number of levels.
     */
    private fun getListLevels(): List<Shape> {
        return Gson().fromJson(
            AppUtils.readFileFromAssets(this, "levels.json"),
            object : TypeToken<List<Shape>>() {}.type
        )
    }

    private fun addEvent() {
        binding.ivBack.viewPerformClick {
            logFirebaseEvent("Result_Click_Back")
            onBackPressed()
        }
        binding.ivCloseWatermark.viewPerformClick {
            logFirebaseEvent("Result_remove_watermark")
            if (removeWatermark) {
                return@viewPerformClick
            } else {
                addEventRemoveWatermark()
            }
        }
        binding.frNextLevel.viewPerformClick {
            val currentLevel = Hawk.get("CURRENT_LEVEL", 1)
            // The level wraps after the last level. With 20 levels, level 19 becomes 20, and level 20
            // goes back to 1.
            if (currentLevel < getListLevels().size) {
                Hawk.put("CURRENT_LEVEL", currentLevel + 1)
            } else {
                Hawk.put("CURRENT_LEVEL", 1)
            }
            // Posting runs the logging and ad after this handler returns. The level was already
            // stored, so going on from level 3 logs Game_Click_Next_Level_4.
            binding.root.post {
                logFirebaseEvent("Result_Click_Next")
                logFirebaseEvent("Game_Click_Next_Level_${getCurrentLevel()}")
                showInter("ID_Inter_Results_Click_Next") {
                    startCamera()
                }
            }
        }
        binding.frRetry.viewPerformClick {
            binding.root.post {

                // Retry never changes CURRENT_LEVEL, so the camera replays the same level. With
                // rewards on, the empty onRewarded means the camera starts only when the ad closes
                // or fails to show.
                val showRewardGame = Hawk.get("showReward", true)
                if (showRewardGame) {
                    showReward(this, "ID_Rewards_Game", onRewarded = {}, onShowFail = {
                        startCamera()
                    }, onClose = {
                        startCamera()
                    })
                } else {
                    showInter("ID_Inter_Retake") {
                        startCamera()
                    }
                }

            }
        }

        binding.iv.viewPerformClick {
            logFirebaseEvent("Result_Click_Thumbnail")
            // The dialog is reset first, so a dialog left showing progress or success opens again
            // in its save state.
            resetDialogResult()
            binding.frDialogResult.toVisible()
        }
        binding.frDialogResult.viewPerformClick {
            binding.frDialogResult.toGone()
        }
        binding.dialogResult.llSave.viewPerformClick {
            logFirebaseEvent("Result_Click_Save")
            // After a successful save, further taps only show a toast, until a watermark removal
            // clears the flag.
            if (checkSaveVideo) {
                Toast.makeText(this, getString(R.string.saved_image), Toast.LENGTH_SHORT).show()
            } else {
                // Purchasers save directly. Other users must watch a reward ad; the save happens
                // when the reward is earned or if that ad fails to load. Dismissing it does nothing.
                PurchaseUtils.setActionPurchase(actionSuccess = {
                    handleDownloadResultToGallery()
                }, actionFailed = {
                    showReward(this, "ID_Rewards_Camera", onRewarded = {
                        handleDownloadResultToGallery()
                    }, onShowFail = {
                        handleDownloadResultToGallery()
                    }, onClose = {
                    })
                })
            }
        }
        binding.dialogResult.llOk.viewPerformClick {
            logFirebaseEvent("Result_Click_OK")
            binding.frDialogResult.toGone()
        }
    }

    /**
     * CLEAR_TOP and NEW_TASK, followed by finish, keep this result screen from staying in the back
     * stack.
     */
    private fun startCamera() {
        startActivity(
            Intent(this, CameraActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    private fun getCurrentLevel(): Int = Hawk.get("CURRENT_LEVEL", 1)

    override fun onBackPressed() {
        // Stamping is turned back on before leaving. Navigation to home happens in the
        // interstitial's callback.
        removeWatermark = false
        showInter("ID_Inter_Result_Back") {
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    private fun resetDialogResult() {
        binding.dialogResult.tvTitle.text = getString(R.string.save_image)
        binding.dialogResult.frProgressBar.toGone()
        binding.dialogResult.frSave.toVisible()
        binding.dialogResult.llOk.toGone()
    }


    /**
     * The progress bar runs on its own timer and does not measure this work. It is only hidden
     * when moveFileToGallery finishes.
     */
    fun handleDownloadResultToGallery() {
        binding.dialogResult.frProgressBar.toVisible()
        runProgressBar()
        binding.dialogResult.tvTitle.text = getString(R.string.processing)
        binding.dialogResult.frSave.toInvisible()
        val dotIndex = videoPathNoWatermark.lastIndexOf('.')
        // Takes the extension from the last dot: "x/y.png" gives ".png", and a path with no dot
        // gives "".
        val extension = if (dotIndex >= 0) videoPathNoWatermark.substring(dotIndex) else ""
        val direct = File(
            this.filesDir,
            "HueABC" + UtilsKotlin().convertLongToTime(System.currentTimeMillis()) + extension
        )
        val directory = File(this.filesDir, "images")
        if (!directory.exists()) {
            directory.mkdirs()
        }

        if (videoPathNoWatermark.isEmpty()) {
            Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            return
        }
        if (videoList.isNotEmpty()) {
            // Re-reads the original path, so a repeated save stamps the source image again rather
            // than an earlier stamped copy.
            videoPathNoWatermark = videoList.last()
            val outFile = videoPathNoWatermark
            if (removeWatermark) {
                // With the watermark removed, the original file itself is moved into the gallery
                // folder.
                moveFileToGallery()
            } else {
                val image = BitmapFactory.decodeFile(outFile)
                val bmStamp = BitmapFactory.decodeResource(resources, R.drawable.ic_watermark)

                // The stamp is scaled to a fixed 400 by 200 px, whatever the image size.
                val resizedBmStamp =
                    Bitmap.createScaledBitmap(bmStamp, 400, 200, true)

                // The stamp is written as PNG and then decoded back from the same file. PNG is
                // lossless, so the quality of 85 has no effect. The file is then overwritten
                // below with the final watermarked image, and that file is what gets moved.
                direct.writeBitmap(resizedBmStamp, Bitmap.CompressFormat.PNG, 85)

                val stamp = BitmapFactory.decodeFile(direct.path)
                // The stamp's right edge sits 100 px from the image's right side and its bottom
                // 400 px from the bottom. For a 1080x1920 image the stamp is drawn at x = 1080 -
                // 400 - 100 = 580 and y = 1920 - 200 - 400 = 1320.
                val watermarked: Bitmap = createSingleImageFromMultipleImages(
                    image, stamp,
                    100f, 400f
                )

                direct.writeBitmap(watermarked, Bitmap.CompressFormat.PNG, 100)

                // From here the stamped copy is what gets moved, and the source image stays where
                // it was.
                videoPathNoWatermark = direct.path

                // The move runs on the IO dispatcher after 500 ms. UI updates from it therefore go
                // through runOnUiThread.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    moveFileToGallery()
                }
            }
        }
    }


    /**
     * The result has the first image's size and config, and the !! throws if that config is null.
     * The second image is drawn over it and is clipped if it reaches past the edges.
     */
    private fun createSingleImageFromMultipleImages(
        firstImage: Bitmap,
        secondImage: Bitmap,
        offsetX: Float,
        offsetY: Float
    ): Bitmap {
        val result =
            Bitmap.createBitmap(firstImage.width, firstImage.height, firstImage.config!!)
        val canvas = Canvas(result)
        canvas.drawBitmap(firstImage, 0f, 0f, null)
        canvas.drawBitmap(
            secondImage,
            firstImage.width - secondImage.width - offsetX,
            firstImage.height - secondImage.height - offsetY,
            null
        )
        return result
    }

    /**
     * Adds 1 every 100 ms until the bar reaches 99, so starting from 0 it takes about 9.9 s. It
     * stops at 99 even if the save has not finished.
     */
    private fun runProgressBar() {
        val handler = Handler(Looper.getMainLooper())

        // Set up a Runnable to update the progress periodically
        val runnable = object : Runnable {
            override fun run() {
                if (binding.dialogResult.progressBar.progress < 99) {
                    updateProgressBar() // Update progress
                    handler.postDelayed(this, 100) // Delay between updates
                }
            }
        }
        handler.post(runnable)
    }

    private fun updateProgressBar() {
        binding.dialogResult.progressBar.progress = binding.dialogResult.progressBar.progress + 1
        binding.dialogResult.tvPercent.text = "${binding.dialogResult.progressBar.progress}%"
    }

    private fun moveFileToGallery() {
        // The level is read when the move runs, not when the save was tapped.
        val level = getCurrentLevel()
        val extension = videoPathNoWatermark.substring(videoPathNoWatermark.lastIndexOf('.'))
        val sFile = File(videoPathNoWatermark)
        // The target name uses the current milliseconds, so each save gets a new file name in the
        // folder from FileUtilsEditor.
        val tFile = File(
            FileUtilsEditor(this).getPathFolder() + "/" + "HueABC_" + System.currentTimeMillis() + extension
        )
        // In the callback, the moved file is recorded as a VideoLocal of type 0, with the level as
        // its filter id and name. Then the dialog switches to its success state.
        moveFile(sFile, tFile) {
            videoPathNoWatermark = it.absolutePath
            checkSaveVideo = true
            viewModel.addVideoLocal(
                VideoLocal(
                    path = it.path, type = 0, content = "${getString(R.string.level)} $level",
                    filterId = level, filterName = "${getString(R.string.level)} $level"
                )
            )
            videoPathNoWatermark = it.absolutePath
            // The callback can run off the main thread, since the move is started from an IO
            // coroutine, so toasts and views are updated here.
            runOnUiThread {
                Toast.makeText(
                    this,
                    getString(R.string.save_to_gallery_successfully),
                    Toast.LENGTH_SHORT
                ).show()
                binding.dialogResult.tvTitle.text =
                    getString(R.string.save_to_gallery_successfully)
                binding.dialogResult.frProgressBar.toGone()
                binding.dialogResult.llOk.toVisible()
                binding.dialogResult.ivDownloadSuccess.toVisible()
            }

        }
    }

    private fun addEventRemoveWatermark() {
        // Purchasers lose the watermark at once. Others get a reward dialog and lose it only when
        // rewarded; its showIAP action does nothing.
        PurchaseUtils.setActionPurchase(actionSuccess = {
            logFirebaseEvent("Result_remove_watermark_success")
            checkSaveVideo = false
            binding.frWatermark.toGone()
            removeWatermark = true
        }, actionFailed = {
            SubUtils.showRewardRemoveWatermarkDialog(this, showIAP = {

            }, onRewarded = {
                logFirebaseEvent("Result_remove_watermark_success")
                checkSaveVideo = false
                binding.frWatermark.toGone()
                removeWatermark = true
            })
        })
    }

    companion object {
        private const val PATH_OF_VIDEO = "PATH_OF_VIDEO"

        @JvmStatic
        fun start(
            context: Context, paths: List<String>,
            isNewFilter: Boolean = false,
            isWinner: Boolean = false
        ) {
            val intent = Intent(context, ResultActivity::class.java)
            // distinct keeps the first copy of each path, which changes which one is last. ["a",
            // "b", "a"] becomes ["a", "b"], so "b" is shown and saved.
            intent.putStringArrayListExtra(PATH_OF_VIDEO, ArrayList(paths.distinct()))
            intent.putExtra("isNewFilter", isNewFilter)
            intent.putExtra("winner", isWinner)
            context.startActivity(intent)
        }
    }


}
