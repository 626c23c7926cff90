/*
 * Hosts the video-processing screens. start stores the video path in the companion's currentVideo
 * and launches this activity with the same path as an extra. onCreate shows the inflated layout,
 * whose nav_host holds the navigation graph, and loads a banner into frameAds. Pressing back opens
 * a discard dialog and finishes the activity only when its delete choice is clicked.
 */
package com.example.hueabc.ui.component.generating2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.example.hueabc.R
import com.example.hueabc.databinding.ActivityGenerating2Binding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.dialog.DialogDiscardVideo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class Generating2Activity : Hilt_Generating2Activity() {

    private lateinit var binding: ActivityGenerating2Binding

    /**
     * binding is lateinit and onCreate reads binding.root, so this inflation must have run by then
     * or that access throws.
     */
    override fun initViewBinding() {
        binding = ActivityGenerating2Binding.inflate(layoutInflater)
    }

    /**
     * Lazy because nav_host can only be found once setContentView has put the layout in place.
     */
    private val navController by lazy {
        findNavController(R.id.nav_host)
    }
    private val appBarConfiguration by lazy {
        AppBarConfiguration(navController.graph)
    }

    companion object {
        // Path of the video being processed, read by the generating fragment
        var currentVideo: String? = null

        @JvmStatic
        fun start(context: Context, pathVideo: String) {
            // Set before the launch so the fragment can read it in initView; each call overwrites
            // the previous path.
            currentVideo = pathVideo
            context.startActivity(
                Intent(
                    context,
                    Generating2Activity::class.java
                ).putExtra("PATH_OF_VIDEO", pathVideo)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadBanner("ID_Collapsible_Results_Top", binding.frameAds)
    }

    override fun onSupportNavigateUp() = navController.navigateUp(appBarConfiguration)

    override fun observeViewModel() {
    }

    override fun onBackPressed() {
        // Replaces the default back behaviour; if the dialog cannot be shown the exception is
        // swallowed and the press does nothing.
        try {
            DialogDiscardVideo(this, object : DialogDiscardVideo.OnClickListener {
                override fun clickDelete() {
                    finish()
                }

                override fun clickCancel() {
                }
            }).show()
        } catch (_: Exception) {
        }

    }
}
