/*
 * Offers two ways to keep using a limited feature: watch a rewarded ad that frees up uses, or open
 * SubAllActivity to upgrade. Reward usage lives in Hawk under "reward_model" as a used count and a
 * total, and "config_limit" supplies the cap. The activity re-reads that record before each
 * decision instead of trusting its cached field. An 1800-second sale window, measured from the
 * stored "FIRSTTIME_OPEN_IAP_SALE" time, drives the sale badge, which a main-thread Handler
 * rechecks every second. The same window decides how SubAllActivity is started, and start stores
 * fromScreen in the companion so the upgrade paths can pass it on.
 */
package com.example.hueabc.ui.component.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.example.hueabc.R
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.databinding.ActivityIapUnlockFeatureBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.dialog.MaxUsesDialog
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.viewPerformClick
import com.orhanobut.hawk.Hawk

class IapUnlockFeaturedActivity : BaseActivity() {
    private lateinit var binding: ActivityIapUnlockFeatureBinding
    companion object {
        /**
         * Kept in the companion, so every instance shares it, and it holds the last value passed
         * to start until the next call.
         */
        var fromScreen = "FROM_ICON"

        /**
         * Writes fromScreen into the shared companion field before launching, so the screen reads
         * it from there rather than from Intent extras; leaving out the argument resets it to
         * "FROM_ICON".
         */
        @JvmStatic
        fun start(context: Context, fromScreen: String = "FROM_ICON") {
            this.fromScreen = fromScreen
            val intent = Intent(context, IapUnlockFeaturedActivity::class.java)
            context.startActivity(intent)
        }
    }
   
    /**
     * Cached copy of the Hawk "reward_model" record; the watch-ad click and checkRewardModel
     * re-read it from Hawk before using it.
     */
    var rewardMessage: Reward? = null
    /**
     * Bound to the main looper, so the countdown runnable touches views on the UI thread.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * True while the countdown runnable should keep re-posting; onDestroy also checks it to decide
     * whether callbacks need removing.
     */
    private var runningCountDownSaleIAP = false
    /**
     * Re-posts itself every second until checkAndUpdateUI ends the countdown once the sale window
     * has passed.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            checkAndUpdateUI()
            if (runningCountDownSaleIAP) mHandler?.postDelayed(this, 1000)
        }
    }
    override fun initViewBinding() {
        binding = ActivityIapUnlockFeatureBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadRewardAds(this, "ID_Rewards_Camera")
        loadNative("ID_Native_Generating", binding.frameAds)

        updateLanguage()

        // The sale starts when the sale screen first opens ("first_open_iap" false); until then the
        // badge stays hidden, as Home's sale label does.
        val firstTimeOpenIAPSale: Long = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        // If the key was never stored, the default is the current time, so elapsedSeconds comes
        // out near 0.
        val elapsedSeconds = (System.currentTimeMillis() - firstTimeOpenIAPSale) / 1000
        // The window is 1800 seconds (30 minutes): a start stored 1000 s ago keeps the badge
        // visible, while one stored 2000 s ago hides it.
        val timeToEnd = 1800.0
        if (!Hawk.get("first_open_iap", true) && elapsedSeconds <= timeToEnd) {
            runningCountDownSaleIAP = true
            binding.ivSale.visibility = View.VISIBLE
            // The first check runs one second later; after that the runnable re-posts itself while
            // the flag stays true.
            mHandler?.postDelayed(updateRunnable, 1000)
        } else {
            runningCountDownSaleIAP = false
            mHandler?.removeCallbacks(updateRunnable)
            binding.ivSale.visibility = View.GONE
        }

        // Both reads fall back to defaults when the keys are missing: a default ConfigLimit, and a
        // Reward whose total equals that config's max.
        val configLimit: ConfigLimit = Hawk.get("config_limit", ConfigLimit())
        rewardMessage = Hawk.get("reward_model", Reward(total = configLimit.max))
        
        binding.ivClose.viewPerformClick {
            onBackPressed()
        }

        // Reloads the reward record on every tap, so uses consumed since onCreate are counted.
        binding.llWatchAds.viewPerformClick(2000) {
            rewardMessage = Hawk.get("reward_model", Reward(total = configLimit.max))
            rewardMessage?.apply {
                // The ad is offered only while fewer than 10 uses remain. For example, total 10
                // and use 2 leaves 8, so the ad is shown; total 20 and use 5 leaves 15, so
                // MaxUsesDialog opens instead.
                if (total - use < 10) {
                    showReward(this@IapUnlockFeaturedActivity, "ID_Rewards_Camera", {
                        logFirebaseEvent(
                            "Reward_use_watch_ad_success"
                        )
                        // Each credited ad lowers the used count by 3, and the count may go
                        // negative to bank extra uses. With max 10 and use -9, useCount is -12,
                        // which is clamped to -10.
                        val useCount = rewardMessage!!.use - 3 // watch ads free 3 times
                        Hawk.put(
                            "reward_model",
                            Reward(
                                use = if (useCount < -configLimit.max) -configLimit.max else useCount,
                                total = rewardMessage!!.total
                            )
                        )
                        // Re-reads the record just written and resets it if the remaining uses now
                        // exceed the cap.
                        checkRewardModel()
                    }, {
                        // The second callback closes this screen.
                        finish()
                    }, {
                    })
                } else {
                    MaxUsesDialog(this@IapUnlockFeaturedActivity, object :
                        MaxUsesDialog.FreeUsesDialogListener {
                        // Left empty, so the dialog's ad button does nothing on this screen.
                        override fun onWatchAd() {
                        }

                        override fun onUpgrade() {
                            val firstTimeOpenIAPSale: Long = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
                            val elapsedSeconds = (System.currentTimeMillis() - firstTimeOpenIAPSale) / 1000
                            if (AppUtils.isOnline(this@IapUnlockFeaturedActivity)) {
                                val timeToEnd = 1800.0
                                // Inside the window, SubAllActivity starts without a close
                                // callback. After the window, the callback makes closing that
                                // screen also close this one.
                                if (elapsedSeconds < timeToEnd) {
                                    SubAllActivity.start(
                                        this@IapUnlockFeaturedActivity,
                                        fromScreen = fromScreen
                                    )
                                } else {
                                    SubAllActivity.start(
                                        this@IapUnlockFeaturedActivity,
                                        object : SubAllActivity.ICallback {
                                            override fun onClickClose() {
                                                this@IapUnlockFeaturedActivity.onBackPressed()
                                            }

                                        },
                                        fromScreen
                                    )
                                }
                            } else {
                                Toast.makeText(
                                    this@IapUnlockFeaturedActivity,
                                    getString(R.string.network_error),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }).show()
                }
            }
        }

        binding.llUpgrade.viewPerformClick {
            val firstTimeOpenIAPSale: Long = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
            val elapsedSeconds = (System.currentTimeMillis() - firstTimeOpenIAPSale) / 1000
            // When offline, the tap only shows a toast and leaves this screen open.
            if (AppUtils.isOnline(this)) {
                val timeToEnd = 1800.0
                if (elapsedSeconds < timeToEnd) {
                    SubAllActivity.start(
                        this,
                        fromScreen = fromScreen
                    )
                }else {
                    SubAllActivity.start(
                        this,
                        object : SubAllActivity.ICallback {
                            override fun onClickClose() {
                                this@IapUnlockFeaturedActivity.onBackPressed()
                            }

                        },
                        fromScreen
                    )
                }
                // Finishes this screen right after the upgrade screen launches, unlike the dialog
                // path, which leaves it open.
                finish()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Resets the record to use 0 and total max when the remaining uses exceed the configured max.
     * For example, with max 10, total 10 and use -3, 13 uses remain, so the record becomes use 0 /
     * total 10 and the banked extras are dropped. Records with max or fewer remaining are left as
     * they are.
     */
    fun checkRewardModel() {
        val configLimit: ConfigLimit = Hawk.get("config_limit", ConfigLimit())
        rewardMessage = Hawk.get("reward_model", Reward(total = configLimit.max))
        val remainUse = rewardMessage!!.total - rewardMessage!!.use
        if (remainUse > 0) {
            if (remainUse > configLimit.max) { // cap remaining uses at the configured maximum
                Hawk.put(
                    "reward_model",
                    Reward(use = 0, total = configLimit.max)
                )
            }
        }
    }

    /**
     * Sets the four labels from string resources once, at creation.
     */
    private fun updateLanguage() {
        binding.tvUnlockFeature.text = getString(R.string.unlock_feature)
        binding.tvWatchVideo.text = getString(R.string.let_watch_one_video_ad)
        binding.tvWatchAds.text = getString(R.string.watch_ad_for_more)
        binding.tvUpgrade.text = getString(R.string.get_unlimited_uses_upgrade)
    }

    private fun <T> goToScreen(context: Context, className: Class<T>) {
        startActivity(Intent(context, className))
    }

    /**
     * Back finishes this activity directly; the ICallback handlers call this method, so closing
     * the upgrade screen also closes this one.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Called every second by updateRunnable. Once the window has passed, it clears the flag and
     * removes pending posts, so the runnable's re-post check ends the loop.
     */
    private fun checkAndUpdateUI() {
        val firstTimeOpenIAPSale: Long =
            Hawk.get("FIRSTTIME_OPEN_IAP_SALE", System.currentTimeMillis())
        val elapsedSeconds = (System.currentTimeMillis() - firstTimeOpenIAPSale) / 1000
        val timeToEnd = 1800.0
        if (elapsedSeconds <= timeToEnd) {
            binding.ivSale.visibility = View.VISIBLE
        } else {
            runningCountDownSaleIAP = false
            binding.ivSale.visibility = View.GONE
            mHandler?.removeCallbacks(updateRunnable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending posts so the runnable cannot run against this activity's views after
        // destruction. When the flag is false, onCreate or checkAndUpdateUI has already removed
        // them.
        if (runningCountDownSaleIAP) {
            mHandler?.removeCallbacks(updateRunnable)
        }
    }
}
