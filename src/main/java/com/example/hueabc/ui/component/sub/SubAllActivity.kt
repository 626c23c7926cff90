/*
 * Shows a subscription screen offering weekly, monthly and yearly plans priced through
 * PurchaseUtils, and logs analytics events for each impression, choice, purchase and close, split
 * by the screen that opened it. The caller passes a source tag and an optional close callback
 * through start. The tag lands in fromScreen during onCreate and steers every event name and the
 * close routing. The three plan buttons share selection state: resetAllItem clears and shrinks all
 * of them, then the tapped one is selected and enlarged, and the continue button buys whichever
 * plan is selected. A successful purchase goes through handleBuySuccess, which finishes the screen
 * and opens HomeActivity only when the source is the splash screen.
 */
package com.example.hueabc.ui.component.sub

import android.content.Context
import android.content.Intent
import android.icu.util.Currency
import android.os.Bundle
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.example.hueabc.R
import com.example.hueabc.databinding.ActivitySubAllBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.brinedor.proxpurchase.model.Purchase
import com.brinedor.purchase.PurchaseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Silences deprecation warnings for the whole class rather than per call.
 */
@Suppress("DEPRECATION")
class SubAllActivity : BaseActivity() {

    /**
     * Receives a single notification from the close button, and only when this is not the first
     * app open and the source is not "FROM_SPLASH".
     */
    interface ICallback {
        fun onClickClose()
    }

    companion object {
        /**
         * Held in the companion, so it outlives any one activity instance. Each start call
         * replaces it, and a call made without a callback resets it to null.
         */
        var listener: ICallback? = null

        /**
         * Stores the callback before launching, so the new activity can read it from the
         * companion. The source tag always travels as the "fromScreen" extra; the default empty
         * string matches none of the source branches, so only the generic and first-open events
         * fire.
         */
        @JvmStatic
        fun start(context: Context, callback: ICallback? = null, fromScreen: String = "") {
            listener = callback
            val intent = Intent(context, SubAllActivity::class.java)
            intent.putExtra("fromScreen", fromScreen)
            context.startActivity(intent)
        }
    }

    /**
     * Must be assigned by initViewBinding before onCreate reads binding.root, otherwise the
     * lateinit access throws.
     */
    lateinit var binding: ActivitySubAllBinding
    /**
     * This default is always replaced in onCreate by the intent extra.
     */
    var fromScreen = "FROM_SPLASH"


    override fun initViewBinding() {
        binding = ActivitySubAllBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is absent, getStringExtra returns null and toString() yields the text
        // "null", which matches no branch below.
        fromScreen = intent.getStringExtra("fromScreen").toString()
        Log.v("nhidn", "onCreate: from screen: $fromScreen")
        // Runs after fromScreen is set, because every per-source impression event depends on it.
        addTracking()

        // The currency of the weekly product supplies the symbol for all three prices. If lookup
        // or Currency.getInstance throws, the symbol falls back to "$".
        val symbol = try {
            Currency.getInstance(
                PurchaseUtils.getCurrency(
                    "weekly-premium"
                )
            ).symbol
        } catch (e: Exception) {
            e.printStackTrace()
            "$"
        }
        // Each price is rounded to two decimals in the default locale; for example, 39.5 becomes
        // "39.50", shown as "$39.50", and some locales use a comma instead of the point.
        val priceWeekly =
            String.format("%.2f", (PurchaseUtils.getPriceWithoutCurrency("weekly-premium")))
        val priceYearly =
            String.format("%.2f", (PurchaseUtils.getPriceWithoutCurrency("yearly-premium")))
        val priceMonthly =
            String.format("%.2f", (PurchaseUtils.getPriceWithoutCurrency("monthly-premium-hue")))

        binding.tvPriceYear.text = "$symbol$priceYearly"
        binding.tvPriceMonth.text = "$symbol$priceMonthly"
        binding.tvPriceWeek.text = "$symbol$priceWeekly"

        // Sets up a horizontal offset from 0 to 30 pixels with no vertical movement.
        val animation = TranslateAnimation(
            Animation.ABSOLUTE,
            0.0f,
            Animation.ABSOLUTE, 30.0f,
            Animation.ABSOLUTE, 0.0f,
            Animation.ABSOLUTE, 0.0f
        )
        animation.duration = 500 // animation duration
        // -1 is Animation.INFINITE, and REVERSE makes each odd repeat run backwards.
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
        animation.interpolator = LinearInterpolator()


        // Yearly is the preselected plan. After the reset every button has the _45sdp height, and
        // yearly is then raised to _60sdp.
        resetAllItem()
        binding.btYearly.isSelected = true
        // The generic type must match the button's actual parent layout; yearly uses
        // ConstraintLayout params, while month and week use LinearLayoutCompat params, and a
        // mismatch throws ClassCastException.
        binding.btYearly.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = (resources.getDimension(R.dimen._60sdp)).roundToInt()
        }
        val leftToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.amin_left_to_right)
        binding.animationRewardsDialog.startAnimation(leftToRightAnimation)

        addEvent()
        // The close button only appears after a short delay
        lifecycleScope.launch {
            delay(5000)
            withContext(Dispatchers.Main) {
                binding.btClose.toVisible()
            }
        }
    }


    /**
     * Wires every click handler. The continue button reads the isSelected flags that the three
     * plan handlers maintain.
     */
    private fun addEvent() {
        binding.btContinue.viewPerformClick() {
            // First-open events are logged in addition to, not instead of, the per-source and
            // generic events.
            if (AppUtils.isFirstOpenApp(this)) {
                logFirebaseEvent("DS_Atlauch_Click_CTA_IAP")
            }
            // Sources not listed, such as "FROM_LIMIT_USE", log nothing here.
            when (fromScreen) {
                "FROM_ICON" -> {
                    logFirebaseEvent("DS_Icon_Click_CTA_IAP")
                }

                "FROM_BANNER_HOME" -> {
                    logFirebaseEvent("DS_Banner_Click_CTA_IAP")
                }

                "FROM_WATERMARK" -> {
                    logFirebaseEvent("DS_WTM_Click_CTA_IAP")
                }

                "FROM_TRENDING_DETAIL" -> {
                    logFirebaseEvent("DS_Trending_Click_CTA_IAP")
                }

                "FROM_SPLASH" -> {
                    logFirebaseEvent("DS_Splash_Click_CTA_IAP")
                }
            }
            logFirebaseEvent("DS_Click_CTA_IAP")
            // Checks month, then yearly, then week; if none is selected the tap only logs events.
            // In each buy call the first lambda handles failure and ignores its code and message,
            // and the trailing lambda receives the Purchase on success.
            if (binding.btMonth.isSelected) {
                // These product ids must match the ones priced in onCreate, or the shown price and
                // the bought plan differ.
                PurchaseUtils.buy(this, "monthly-premium-hue",
                    { errorCode, errorMsg ->
                        Toast.makeText(this, "Buy Fail", Toast.LENGTH_SHORT).show()
                    }
                ) { purchase ->
                    Log.e("nhidn", "addEvent: $purchase")
                    if (AppUtils.isFirstOpenApp(this)) {
                        logFirebaseEvent("DS_Atlauch_Purchase_Monthly")
                        logFirebaseEvent("DS_Atlauch_Monthly_Purchase")
                    }
                    when (fromScreen) {
                        "FROM_ICON" -> {
                            logFirebaseEvent("DS_Icon_Monthly_Purchase")
                        }

                        "FROM_BANNER_HOME" -> {
                            logFirebaseEvent("DS_Banner_Monthly_Purchase")
                        }

                        "FROM_WATERMARK" -> {
                            logFirebaseEvent("DS_WTM_Monthly_Purchase")
                        }

                        "FROM_TRENDING_DETAIL" -> {
                            logFirebaseEvent("DS_Trending_Monthly_Purchase")
                        }

                        "FROM_SPLASH" -> {
                            logFirebaseEvent("DS_Splash_Monthly_Purchase")
                        }
                    }
                    logFirebaseEvent("DS_Monthly_Purchase")
                    handleBuySuccess(purchase)
                }
            } else if (binding.btYearly.isSelected) {
                PurchaseUtils.buy(this, "yearly-premium",
                    { errorCode, errorMsg ->
                        Toast.makeText(this, "Buy Fail", Toast.LENGTH_SHORT).show()
                    }
                ) { purchase ->
                    Log.e("nhidn", "addEvent: $purchase")
                    if (AppUtils.isFirstOpenApp(this)) {
                        logFirebaseEvent("DS_Atlauch_Purchase_Yearly")
                        logFirebaseEvent("DS_Atlauch_Yearly_Purchase")
                    }
                    when (fromScreen) {
                        "FROM_ICON" -> {
                            logFirebaseEvent("DS_Icon_Yearly_Purchase")
                        }

                        "FROM_BANNER_HOME" -> {
                            logFirebaseEvent("DS_Banner_Yearly_Purchase")
                        }

                        "FROM_WATERMARK" -> {
                            logFirebaseEvent("DS_WTM_Yearly_Purchase")
                        }

                        "FROM_TRENDING_DETAIL" -> {
                            logFirebaseEvent("DS_Trending_Yearly_Purchase")
                        }

                        "FROM_SPLASH" -> {
                            logFirebaseEvent("DS_Splash_Yearly_Purchase")
                        }
                    }
                    logFirebaseEvent("DS_Yearly_Purchase")
                    handleBuySuccess(purchase)
                }
            } else if (binding.btWeek.isSelected) {
                PurchaseUtils.buy(this, "weekly-premium",
                    { errorCode, errorMsg ->
                        Toast.makeText(this, "Buy Fail", Toast.LENGTH_SHORT).show()
                    }
                ) { purchase ->
                    Log.e("nhidn", "addEvent: $purchase")
                    if (AppUtils.isFirstOpenApp(this)) {
                        logFirebaseEvent("DS_Atlauch_Purchase_Weekly")
                        logFirebaseEvent("DS_Atlauch_Weekly_Purchase")
                    }
                    when (fromScreen) {
                        "FROM_ICON" -> {
                            logFirebaseEvent("DS_Icon_Weekly_Purchase")
                        }

                        "FROM_BANNER_HOME" -> {
                            logFirebaseEvent("DS_Banner_Weekly_Purchase")
                        }

                        "FROM_WATERMARK" -> {
                            logFirebaseEvent("DS_WTM_Weekly_Purchase")
                        }

                        "FROM_TRENDING_DETAIL" -> {
                            logFirebaseEvent("DS_Trending_Weekly_Purchase")
                        }

                        "FROM_SPLASH" -> {
                            logFirebaseEvent("DS_Splash_Weekly_Purchase")
                        }
                    }
                    logFirebaseEvent("DS_Weekly_Purchase")

                    handleBuySuccess(purchase)
                }
            }
        }

        // This handler has no "FROM_SPLASH" branch, so a splash-origin choice logs only the
        // generic event and the first-open event when that applies.
        binding.btMonth.viewPerformClick() {
            logFirebaseEvent("DS_Monthly_Choose")
            if (AppUtils.isFirstOpenApp(this)) {
                logFirebaseEvent("DS_Atlauch_Monthly_Choose")
            }

            when (fromScreen) {
                "FROM_ICON" -> {
                    logFirebaseEvent("DS_Icon_Monthly_Choose")
                }

                "FROM_BANNER_HOME" -> {
                    logFirebaseEvent("DS_Banner_Monthly_Choose")
                }

                "FROM_WATERMARK" -> {
                    logFirebaseEvent("DS_WTM_Monthly_Choose")
                }

                "FROM_TRENDING_DETAIL" -> {
                    logFirebaseEvent("DS_Trending_Monthly_Choose")
                }
            }

            // Reset first, then select, so exactly one plan stays selected after any plan tap.
            resetAllItem()
            binding.btMonth.isSelected = true
            binding.btMonth.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                height = resources.getDimension(R.dimen._60sdp).roundToInt()
            }
        }

        binding.btWeek.viewPerformClick() {
            logFirebaseEvent("DS_Weekly_Choose")
            if (AppUtils.isFirstOpenApp(this)) {
                logFirebaseEvent("DS_Atlauch_Weekly_Choose")
            }
            when (fromScreen) {
                "FROM_ICON" -> {
                    logFirebaseEvent("DS_Icon_Weekly_Choose")
                }

                "FROM_BANNER_HOME" -> {
                    logFirebaseEvent("DS_Banner_Weekly_Choose")

                }

                "FROM_WATERMARK" -> {
                    logFirebaseEvent("DS_WTM_Weekly_Choose")
                }

                "FROM_TRENDING_DETAIL" -> {
                    logFirebaseEvent("DS_Trending_Weekly_Choose")
                }
            }

            resetAllItem()
            binding.btWeek.isSelected = true
            binding.btWeek.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
                height = resources.getDimension(R.dimen._60sdp).roundToInt()
            }
        }

        binding.btYearly.viewPerformClick() {
            if (AppUtils.isFirstOpenApp(this)) {
                logFirebaseEvent("DS_Atlauch_Yearly_Choose")
            }
            logFirebaseEvent("DS_Yearly_Choose")
            when (fromScreen) {
                "FROM_ICON" -> {
                    logFirebaseEvent("DS_Icon_Yearly_Choose")
                }

                "FROM_BANNER_HOME" -> {
                    logFirebaseEvent("DS_Banner_Yearly_Choose")

                }

                "FROM_WATERMARK" -> {
                    logFirebaseEvent("DS_WTM_Yearly_Choose")

                }

                "FROM_TRENDING_DETAIL" -> {
                    logFirebaseEvent("DS_Trending_Yearly_Choose")
                }
            }

            resetAllItem()
            binding.btYearly.isSelected = true
            binding.btYearly.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = resources.getDimension(R.dimen._60sdp).roundToInt()
            }
        }

        // Close routing: on first open it shows the "ID_Inter_Splash" interstitial, passing a
        // callback that opens HomeActivity and finishes. Otherwise a splash source goes to
        // HomeActivity, and any other source notifies the stored listener and finishes.
        binding.btClose.viewPerformClick() {
            logFirebaseEvent("DS_Click_Close")
            logFirebaseEvent("DS_IAPClose")

            if (AppUtils.isFirstOpenApp(this)) {
                logFirebaseEvent("DS_Atlauch_IAPClose")
            }
            when (fromScreen) {
                "FROM_ICON" -> {
                    logFirebaseEvent("DS_Icon_IAPClose")
                }

                "FROM_BANNER_HOME" -> {
                    logFirebaseEvent("DS_Banner_IAPClose")
                }

                "FROM_WATERMARK" -> {
                    logFirebaseEvent("DS_WTM_IAPClose")
                }

                "FROM_TRENDING_DETAIL" -> {
                    logFirebaseEvent("DS_Trending_IAPClose")
                }

                "FROM_SPLASH" -> {
                    logFirebaseEvent("DS_Splash_IAPClose")
                }
            }

            // addTracking already asked loadInter for this same id when the screen opened.
            if (AppUtils.isFirstOpenApp(this)) {
                showInter("ID_Inter_Splash", {
                    goToScreen(this, HomeActivity::class.java)
                    finish()
                })
            } else {
                when (fromScreen) {
                    "FROM_SPLASH" -> {
                        goToScreen(this, HomeActivity::class.java)
                        finish()
                    }

                    else -> {
                        listener?.onClickClose()
                        finish()
                    }
                }
            }
        }

        // Opens the terms page through AppUtils.showPolicy.
        binding.btTerm.viewPerformClick() {
            AppUtils.showPolicy(this, "https://sites.example/terms-of-use")
        }
    }

    /**
     * Nothing to observe here; prices come straight from PurchaseUtils and state lives in the view
     * bindings.
     */
    override fun observeViewModel() {

    }

    /**
     * Runs inside lifecycleScope, so nothing happens if the activity is already destroyed. Only a
     * splash source opens HomeActivity. Other sources just finish and return to the caller, and
     * the close listener is not called.
     */
    fun handleBuySuccess(purchase: Purchase) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (fromScreen == "FROM_SPLASH") {
                HomeActivity.start(this@SubAllActivity)
            }

            // finish() only schedules closing, so the events below are still logged in this same
            // block.
            finish()

            when (fromScreen) {
                "FROM_ICON" -> {
                    logFirebaseEvent("ds_icon_purchase_fix")
                }

                "FROM_SPLASH" -> {
                    logFirebaseEvent("DS_Atlauch_Purchase")
                }

                "FROM_WATERMARK" -> {
                    logFirebaseEvent("ds_watermark_purchase_fix")
                }

                "FROM_LIMIT_USE" -> {
                    logFirebaseEvent("ds_limit_use_purchase_fix")
                }
            }
        }
    }

    /**
     * Preloads the interstitial that the close button shows on first open, then logs impression
     * events. First-open, generic and per-source events stack, so one open can log several events.
     */
    private fun addTracking() {
        loadInter("ID_Inter_Splash")
        if (AppUtils.isFirstOpenApp(this)) {
            logFirebaseEvent("DS_Atlauch_Imp")
            logFirebaseEvent("DS_Atlauch_Show")
        }
        logFirebaseEvent("ds_imp_fix")
        logFirebaseEvent("DS_Show")
        when (fromScreen) {
            "FROM_ICON" -> {
                logFirebaseEvent("ds_icon_imp_fix")
                logFirebaseEvent("DS_Icon_Show")
            }

            "FROM_WATERMARK" -> {
                logFirebaseEvent("ds_watermark_imp_fix")
                logFirebaseEvent("DS_WTM_Show")
            }

            "FROM_LIMIT_USE" -> {
                logFirebaseEvent("ds_limit_use_imp_fix")
            }

            "FROM_BANNER_HOME" -> {
                logFirebaseEvent("DS_Banner_Show")
            }

            "FROM_TRENDING_DETAIL" -> {
                logFirebaseEvent("DS_Trending_Show")
            }

            "FROM_SPLASH" -> {
                logFirebaseEvent("DS_Splash_Show")
            }
        }
    }

    /**
     * The Intent is built with the given context but started from this activity.
     */
    fun <T> goToScreen(context: Context, className: Class<T>) {
        startActivity(Intent(context, className))
    }

    /**
     * Clears all three selections and shrinks every plan to the _45sdp height. Each caller then
     * selects one button and raises it to _60sdp, which keeps the selected plan the only enlarged
     * one.
     */
    private fun resetAllItem() {
        binding.btWeek.isSelected = false
        binding.btYearly.isSelected = false
        binding.btMonth.isSelected = false
        val height = resources.getDimension(R.dimen._45sdp).roundToInt()
        binding.btYearly.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.height = height
        }

        binding.btMonth.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
            this.height = height
        }


        binding.btWeek.updateLayoutParams<LinearLayoutCompat.LayoutParams> {
            this.height = height
        }
    }
}
