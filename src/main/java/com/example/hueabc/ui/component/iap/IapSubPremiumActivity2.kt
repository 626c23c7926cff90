/*
 * Shows a paywall with two selectable plans, a struck-through list of normal-plan features and a
 * 30-minute sale countdown, then routes the user onward after a purchase, Continue or close. The
 * countdown's start time is kept in Hawk storage, so reopening the screen resumes the remaining
 * seconds instead of restarting them. onCreate computes the remaining seconds, registers the
 * updateTime receiver and starts TimerService with that value. The receiver then writes hours,
 * minutes and seconds into the view on each "timerUpdated" broadcast. Plan choice lives in the
 * isSelected flags of llPremium and llNormal, which Continue reads to decide between buying and
 * leaving, and onDestroy unregisters the receiver and stops the service.
 */
package com.example.hueabc.ui.component.iap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import com.example.hueabc.R
import com.example.hueabc.databinding.ActivityIapSubPremiumBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.language.LanguageActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.registerReceiverNotExported
import com.example.hueabc.utils.viewPerformClick
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils
import java.lang.System.currentTimeMillis
import kotlin.math.roundToInt

class IapSubPremiumActivity2: BaseActivity() {

    companion object{

        /**
         * Held in the companion, so it is shared by every instance and keeps the last value passed
         * to start until start is called again; onCreate, Continue, close and the purchase
         * callback all branch on it.
         */
        var fromScreen = "FROM_SPLASH"

        @JvmStatic
        fun start(context: Context, fromScreen: String = "FROM_SPLASH"){
            this.fromScreen = fromScreen
            Intent(context, IapSubPremiumActivity2::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityIapSubPremiumBinding

    private lateinit var serviceIntent: Intent
    private var timerStarted = false
    /**
     * Remaining countdown in seconds; it starts at 1800 (30 minutes) and is overwritten in
     * onCreate and by every broadcast.
     */
    private var time = 30.0 * 60

    override fun initViewBinding() {
        binding = ActivityIapSubPremiumBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Firebase
        logFirebaseEvent("ds_imp_fix")
        logFirebaseEvent("ds_sale_imp")
        when (fromScreen) {
            "FROM_ICON" -> {
                logFirebaseEvent("ds_icon_imp_fix")
            }
            "FROM_WATERMARK" -> {
                logFirebaseEvent("ds_watermark_imp_fix")
            }
            "FROM_LIMIT_USE" -> {
                logFirebaseEvent("ds_limit_use_imp_fix")
            }
        }

        // Must run before the Hawk reads and writes below.
        Hawk.init(this).build();

        serviceIntent = Intent(this, TimerService::class.java)
        // Registered before startTimer so the service's first broadcasts reach updateTime.
        registerReceiverNotExported(this, updateTime, IntentFilter("timerUpdated"))

        // Khởi tạo time
        if (Hawk.get("first_open_iap", true) == true) {
            Hawk.put("FIRSTTIME_OPEN_IAP_SALE", currentTimeMillis())
            Hawk.put("first_open_iap", false)
        } else {
            val startTime = Hawk.get("FIRSTTIME_OPEN_IAP_SALE", currentTimeMillis())
            val totalTimeDiff = ((currentTimeMillis() - startTime) / 1000).toDouble()
            // Remaining seconds, never below zero: a sale started 10 minutes ago gives 1800 - 600
            // = 1200, and one started 40 minutes ago gives 0.
            val timeDiff = if (totalTimeDiff < (30 * 60)) (30 * 60 - totalTimeDiff) else (0).toDouble()
            time = timeDiff
        }
        startTimer()

        // select default item
        binding.ivPremiumCheckbox.setImageResource(R.drawable.ic_cb_iap_sub_premium_select)
        binding.llPremium.setBackgroundResource(R.drawable.bg_iap_sub_premium_select)
        binding.llPremium.isSelected = true

        // gạch ngang
        binding.tvPrice.paintFlags = binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvUnlimitedUsesNormal.paintFlags =
            binding.tvUnlimitedUsesNormal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvCompletelyAdFreeNormal.paintFlags =
            binding.tvCompletelyAdFreeNormal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvNoWatermarkNormal.paintFlags =
            binding.tvNoWatermarkNormal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.tvTerm2.paintFlags = binding.tvTerm2.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        updateLanguage()

        // action
        binding.tvTerm2.viewPerformClick {
            AppUtils.showPolicy(this@IapSubPremiumActivity2,"https://policy.example/terms")
        }
        // Each plan click clears both plans through resetAllItem and then marks only the clicked
        // one, so exactly one isSelected flag is true.
        binding.llNormal.viewPerformClick {
            resetAllItem()
            binding.ivNormalCheckbox.setImageResource(R.drawable.ic_cb_iap_sub_premium_select)
            binding.llNormal.setBackgroundResource(R.drawable.bg_iap_sub_premium_select)
            binding.llNormal.isSelected = true
        }
        binding.llPremium.viewPerformClick {
            resetAllItem()
            binding.ivPremiumCheckbox.setImageResource(R.drawable.ic_cb_iap_sub_premium_select)
            binding.llPremium.setBackgroundResource(R.drawable.bg_iap_sub_premium_select)
            binding.llPremium.isSelected = true
        }
        binding.llContinue.viewPerformClick {
            // With premium selected, Continue buys; onResume moves on once the purchase is owned.
            if (binding.llPremium.isSelected) {
                PurchaseUtils.buy(this, "yearly-premium")
            } else {
                if (AppUtils.isFirstOpenApp(this)) {
                    goToScreen(this, LanguageActivity::class.java)
                } else {
                    if (fromScreen == "FROM_SPLASH") {
                        goToScreen(this, HomeActivity::class.java)
                    }
                }
                finish()
            }
        }
        // Same routing as the normal-plan Continue, except that the last case falls back to
        // onBackPressed, which here also just finishes.
        binding.ivClose.viewPerformClick {
            if (AppUtils.isFirstOpenApp(this)) {
                goToScreen(this, LanguageActivity::class.java)
                finish()
            } else if (fromScreen == "FROM_SPLASH") {
                runOnUiThread {
                    goToScreen(this, HomeActivity::class.java)
                    finish()
                }
            } else {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The callbacks are set again on each resume. The first one repeats the Continue routing
        // and closes the screen, with any exception from it swallowed, and the second callback
        // does nothing.
        PurchaseUtils.setActionPurchase(
            {
                try {
                    if (AppUtils.isFirstOpenApp(this)) {
                        goToScreen(this, LanguageActivity::class.java)
                    } else {
                        if (fromScreen == "FROM_SPLASH") {
                            goToScreen(this, HomeActivity::class.java)
                        }
                    }
                    finish()
                } catch (ex: Exception) {

                }
            }, { })
    }

    /**
     * Returns both plans to the unselected icon, background and flag; callers then select one.
     */
    private fun resetAllItem() {
        binding.ivNormalCheckbox.setImageResource(R.drawable.ic_cb_iap_sub_premium_unselect)
        binding.ivPremiumCheckbox.setImageResource(R.drawable.ic_cb_iap_sub_premium_unselect)

        binding.llPremium.isSelected = false
        binding.llNormal.isSelected = false

        binding.llPremium.setBackgroundResource(R.drawable.bg_iap_sub_premium_unselect)
        binding.llNormal.setBackgroundResource(R.drawable.bg_iap_sub_premium_unselect)
    }

    private fun updateLanguage() {
        binding.tvPremium1.text = getString(R.string.premium)
        binding.tvPremium2.text = getString(R.string.lifetime_pay_once)
        binding.tvNormal.text = getString(R.string.normal)
        binding.tvTerm1.text = getString(R.string.by_subscribing_you_agree_to)
        binding.tvTerm2.text = getString(R.string.terms_and_conditions)
        binding.tvNoWatermarkPremium.text = getString(R.string.no_watermark)
        binding.tvCompletelyAdFreePremium.text = getString(R.string.completely_ad_free)
        binding.tvUnlimitedUsesPremium.text = getString(R.string.unlimited_uses)
        binding.tvNoWatermarkNormal.text = getString(R.string.no_watermark)
        binding.tvCompletelyAdFreeNormal.text = getString(R.string.completely_ad_free)
        binding.tvUnlimitedUsesNormal.text = getString(R.string.unlimited_uses)
        binding.tvEndsIn.text = getString(R.string.ends_in)
    }

    /**
     * Only starts the target activity; callers finish this one themselves when needed.
     */
    private fun <T> goToScreen(context: Context, className: Class<T>) {
        val newActivity = Intent(context, className)
        startActivity(newActivity)
    }

    // timer
    private val updateTime: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Falls back to 1800 if the broadcast carries no timeExtra.
            time = intent.getDoubleExtra(
                "timeExtra", (30 * 60).toDouble()
            )

            // A negative value ends the countdown by stopping the service, and the display keeps
            // its last digits.
            if (time >= 0) {
                // call UI update here
                runOnUiThread {
                    // For 3725 seconds, hour is 3725 / 3600 = 1, minute is 125 / 60 = 2 and second
                    // is 5, shown as 01:02:05; the % 86400 wraps anything past one day.
                    binding.tvHour.text = String.format(
                        "%02d", (time.roundToInt() % 86400) / 3600
                    )
                    binding.tvMinute.text = String.format(
                        "%02d", (time.roundToInt() % 86400) % 3600 / 60
                    )
                    binding.tvSecond.text = String.format(
                        "%02d", (time.roundToInt() % 86400) % 3600 % 60
                    )
                }
            } else {
                stopTimer()
            }
        }
    }

    private fun startTimer() {
        // The service is handed the remaining seconds computed in onCreate.
        serviceIntent.putExtra("timeExtra", time)
        startService(serviceIntent)
        timerStarted = true
    }

    private fun stopTimer() {
        stopService(serviceIntent)
        timerStarted = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; the service is stopped afterwards so it stops
        // sending updates.
        unregisterReceiver(updateTime)
        stopTimer()
    }

    override fun onBackPressed() {
        finish()
    }
}
