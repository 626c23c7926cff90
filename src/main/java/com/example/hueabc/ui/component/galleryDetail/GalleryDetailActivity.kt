/*
 * Shows one gallery video, passed in through the intent, as a thumbnail with its filter label, and
 * lets the user share it or reopen the camera with that filter. initViewBinding reads the file,
 * loads the ads and wires the clicks, while observeViewModel takes the video list from
 * ResultViewModel. Each emission of that list reruns updateUI, which finds the filter name by
 * matching the file's path against the list. The label stays "Level" until both the file and a
 * matching video are known.
 */
package com.example.hueabc.ui.component.galleryDetail

import android.content.Intent
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.Filter
import com.example.hueabc.data.dto.model.MyFile
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.databinding.ActivityGalleryDetailBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.camera.CameraActivity
import com.example.hueabc.ui.component.result.ResultViewModel
import com.example.hueabc.ui.component.share.ShareActivity
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.viewPerformClick
import com.orhanobut.hawk.Hawk

class GalleryDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityGalleryDetailBinding
    private val viewModel: ResultViewModel by viewModels()
    private var listVideoLocal: List<VideoLocal>? = null//lấy ra filter hiện tại đang dùng cho video
    /**
     * Read once from the "CURRENT_GALLERY_VIDEO" extra and null if it is absent, so every later
     * use goes through safe calls.
     */
    private var currentFile: MyFile? = null

    override fun observeViewModel() {
        viewModel.videoLocalLiveData.observe(this) { videos ->
            listVideoLocal = videos
            // listVideoLocal is assigned only here, so the label is rebuilt on each emission.
            updateUI()
        }
    }

    override fun initViewBinding() {
        binding = ActivityGalleryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Hawk.init(this).build()

        loadBanner("ID_Collap_Gallery", binding.frameAds)
        loadInter("ID_Inter_Gallery")

        currentFile = intent.getParcelableExtra<MyFile>("CURRENT_GALLERY_VIDEO")

        Glide.with(this).load(currentFile?.data).into(binding.ivThumb)
        addEvent()
    }

    override fun onResume() {
        super.onResume()
        // The labels are reloaded from resources on each resume, so a change of locale made while
        // away shows on return.
        updateLanguage()
    }

    private fun updateLanguage() {
        binding.tvShare.text = getString(R.string.share)
        binding.tvTryAgain.text = getString(R.string.try_again)
    }

    private fun addEvent() {
        binding.ivBack.viewPerformClick {
            finish()
        }

        binding.llTryAgain.viewPerformClick {
            logFirebaseEvent("Gallery_try_again")
            // The camera opens only inside showInter's callback, and finish() closes this screen,
            // so Back from the camera does not come here.
            showInter("ID_Inter_Gallery") {
                Intent(this, CameraActivity::class.java).let {
                    // The picture's level (its filterId) and label; null when no file was passed.
                    it.putExtra(
                        "CURRENT_FILTER",
                        currentFile?.let { file -> Filter(file.filterId, R.drawable.ic_filter_shape, getCurrentFilterName()) }
                    )
                    startActivity(it)
                    finish()
                }
            }
        }

        binding.llShare.viewPerformClick {
            logFirebaseEvent("Gallery_click_share")
            Intent(this, ShareActivity::class.java).let {
                it.putExtra("FROM_RESULT", false)
                // This is null when no file was passed.
                it.putExtra("PATH_OF_VIDEO", currentFile?.data)
                it.putExtra("GO_TO_SHARE_AFTER_DOWNLOAD", false)
                startActivity(it)
            }
        }
    }

    /**
     * runOnUiThread lets this be called from any thread.
     */
    private fun updateUI() = runOnUiThread {
        binding.tvFilter.text = getCurrentFilterName()
        handleCurrentFilterDrawable()
    }

    /**
     * For example, if the file's data is "/a.mp4" and the list holds paths "/b.mp4" and "/a.mp4",
     * only the second is kept and its filterName is returned. With no match, or no list or file,
     * the result is "Level".
     */
    fun getCurrentFilterName(): String =
        if (listVideoLocal == null || currentFile == null) "Level"
        else (listVideoLocal?.filter { it.path == currentFile?.data } ?: listOf()).let {
            if (it.isNotEmpty())
                it.first().filterName
            else "Level"
        }

    private fun handleCurrentFilterDrawable() {
        // The icon is this same drawable whatever the filter.
        binding.ivFilter.setImageResource(R.drawable.ic_filter_shape)
    }
}
