/*
 * Shows the image whose path arrives in the "PATH_OF_VIDEO" extra, and offers buttons that pass
 * the same file to named target packages or to a general share call, each click logging an
 * analytics event first. The binding must be set by initViewBinding before onCreate reads
 * binding.root. When opened with "GO_TO_SHARE_AFTER_DOWNLOAD", a main-thread handler schedules the
 * rating dialog, and onDestroy clears that handler. Banner visibility and the title text are
 * refreshed on every resume, not only at creation.
 */
package com.example.hueabc.ui.component.share

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.example.hueabc.R
import com.example.hueabc.databinding.ActivityShareBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.dialog.RateDialog
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.share
import com.example.hueabc.utils.shareToApp
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils
import com.brinedor.rate.RateUtils
import java.io.File

class ShareActivity : BaseActivity() {

    private lateinit var binding: ActivityShareBinding
    /**
     * Built in addEvent from the same extra, and left null when the extra is absent; in that case
     * each share button only logs its event.
     */
    private var file: File? = null
    override fun initViewBinding() {
        binding = ActivityShareBinding.inflate(layoutInflater)
    }
    private var currentImage: String = ""
    /**
     * Bound to the main looper, so the delayed rating callback runs on the UI thread, where
     * fragment dialogs are shown.
     */
    private val rateHandler = Handler(Looper.getMainLooper())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        logFirebaseEvent("Result_share_success")
        loadBanner("ID_Collapsible_Results_Top", binding.frameAds)
        Hawk.init(this).build()
        // Offer the rating dialog shortly after arriving here from a download
        if (intent.getBooleanExtra("GO_TO_SHARE_AFTER_DOWNLOAD", false)) {
            // If the activity is destroyed within these 2000 ms, the removal in onDestroy cancels
            // the pending prompt.
            rateHandler.postDelayed({
                showRateDialog()
            }, 2000)
        }
        // Kotlin's toString() on a null String? gives the text "null", so a missing extra leaves
        // that text here rather than null.
        currentImage = intent.getStringExtra("PATH_OF_VIDEO").toString()
        Glide.with(this).load(currentImage).into(binding.iv)
        addEvent()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed rating prompt.
        rateHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner frame follows purchase state that may have changed
        // while another screen was in front; the first action hides the frame and the second shows
        // it.
        PurchaseUtils.setActionPurchase({
            binding.frameAds.toGone()
        }, {
            binding.frameAds.toVisible()
        })
        updateLanguage()
    }
    private fun updateLanguage(){
        // Reloaded from resources on each resume, so the text follows the current resource
        // configuration.
        binding.tvTitle.text = getString(R.string.share)
    }
    private fun addEvent() {
        // Reads the extra again on its own, separately from currentImage, and turns it into a File
        // for the share calls.
        val path = intent?.getStringExtra("PATH_OF_VIDEO")
        file = path?.let { File(it) }
        binding.ivBack.viewPerformClick {
            finish()
        }
        binding.ivHome.viewPerformClick {
            val navigationIntent = Intent(this, HomeActivity::class.java)
            // With both flags, an existing HomeActivity in the task is brought to the front, the
            // activities above it are cleared, and it gets this intent without being recreated.
            navigationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(navigationIntent)
            finish()
        }
        binding.llShareTikTok.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                // Each of the four app buttons passes the same provider authority and differs only
                // in the target package name.
                it.shareToApp(this,"hueabc.coloring.shape.paint.challenge.provider","com.ss.android.ugc.trill")
            }
        }
        binding.llShareInstagram.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(this,"hueabc.coloring.shape.paint.challenge.provider", "com.instagram.android")
            }
        }
        binding.llShareMessenger.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(this,"hueabc.coloring.shape.paint.challenge.provider", "com.facebook.orca")
            }
        }
        binding.llShareFacebook.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                it.shareToApp(this,"hueabc.coloring.shape.paint.challenge.provider", "com.facebook.katana")
            }
        }
        binding.llShareOther.viewPerformClick {
            logFirebaseEvent("Share_success")
            file?.let {
                // Unlike the buttons above, no target package is given here.
                it.share(this,"hueabc.coloring.shape.paint.challenge.provider")
            }
        }
    }

    override fun observeViewModel() {

    }
    private fun showRateDialog() {
        // The dialog appears only while RateUtils reports no rating yet. Any exception while
        // building or showing it is swallowed, so a failure just means no prompt.
        if (!RateUtils.isRated(this)) {
            try {
                val rateDialog = RateDialog.newInstance(R.layout.dialog_rating, object : RateDialog.OnClick {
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
                // False means the "later" button never finishes this activity.
                rateDialog.setConfig(initDialogRate(false))
                rateDialog.show(this.supportFragmentManager, "Rate")
            } catch (e: Exception) {

            }
        }
    }
    /**
     * isFinish decides whether "later" closes the activity. It does so only when the fragment back
     * stack is empty: isFinish true with a count of 0 finishes, and a count of 1 does not.
     */
    private fun initDialogRate(isFinish: Boolean): ProxRateConfig {
        val config = ProxRateConfig()
        config.listener = object : RatingDialogListener {
            override fun onSubmitButtonClicked(rate: Int, comment: String) {
                val bundle = Bundle()
                bundle.putString("event_type", "rated")
                bundle.putString("comment", comment)
                // The star count is logged as text, so a rate of 5 is sent as "5 star" together
                // with the comment.
                bundle.putString("star", "$rate star")
                FirebaseAnalytics.getInstance(this@ShareActivity).logEvent("prox_rating_layout", bundle)
            }

            override fun onDone() {

            }

            override fun onLaterButtonClicked() {
                val bundle = Bundle()
                bundle.putString("event_type", "cancel")
                FirebaseAnalytics.getInstance(this@ShareActivity).logEvent("prox_rating_layout", bundle)
                val count = this@ShareActivity.supportFragmentManager.backStackEntryCount
                if (isFinish && count == 0) {
                    this@ShareActivity.finish()
                }
            }

            override fun onChangeStar(rate: Int) {
                // Only ratings of 4 and above are logged while the stars change. A 3 logs nothing,
                // and a 4 logs "4 star".
                if (rate >= 4) {
                    val bundle = Bundle()
                    bundle.putString("event_type", "rated")
                    bundle.putString("star", "$rate star")
                    FirebaseAnalytics.getInstance(this@ShareActivity).logEvent("prox_rating_layout", bundle)
                }
            }

        }
        // Lets a tap outside the dialog dismiss it.
        config.canceledOnTouchOutside = true
        return config
    }
}
