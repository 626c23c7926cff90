/*
 * Gives every subclassed screen the same setup and ad handling. Before super.onCreate it sets
 * immersive mode and applies the stored locale. It then builds the no-internet dialog and hands
 * off to the subclass's view binding and view-model observation. Ad helpers load and show
 * interstitial, banner, reward and native ads through AdsUtils, logging an analytics event at each
 * step. The banner and native handles and the last ad container are kept in fields so the
 * lifecycle overrides can pause, resume and destroy them.
 */
package com.example.hueabc.ui.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.hueabc.R
import com.example.hueabc.ui.component.splash.SplashActivity
import com.example.hueabc.ui.dialog.DialogNoInternet
import com.example.hueabc.utils.NetworkStateLiveData
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.registerReceiverNotExported
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import java.util.Locale

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set from loadBanner's return value and reset to null when that load fails; onResume, onPause
     * and onDestroy act on it only while it is non-null.
     */
    var banner: BannerAds<*>? = null
    var native: NativeAds<*>? = null
    /**
     * Holds only the container from the latest loadBanner or loadNative call, so onDestroy clears
     * just that one.
     */
    private var frameAd: FrameLayout? = null
    private var dialogNoInternet: DialogNoInternet? = null
    private var receiverNetwork: BroadcastReceiver? = null
    /**
     * Created on first access, which is the observe call in showDialog during onCreate.
     */
    val checkConnection: NetworkStateLiveData by lazy {
        NetworkStateLiveData(application)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        hideSystemUI()
        // Applying the stored locale before initViewBinding means strings inflated by the subclass
        // already use the saved language.
        updateLanguage()
        super.onCreate(savedInstanceState)
        // Builds the dialog and registers its connectivity observer before subclass setup, so the
        // observer exists for the whole activity lifetime.
        showDialog()
        initViewBinding()
        observeViewModel()
        // When recreated from saved state, restart the app from the splash screen
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java).apply {
                putExtra("hasAds", false)
            }
            startActivity(intent)
            finish()
        }
    }

    abstract fun initViewBinding()
    abstract fun observeViewModel()

    override fun onResume() {
        super.onResume()
        banner?.resumeAds()
        // Re-reads the stored language on every resume so a change made on another screen reaches
        // resources. Views that are already inflated keep their old text.
        updateLanguage()
    }

    private fun updateLanguage() {
        // With nothing stored, the defaults give Locale("en", ""). A stored language_code "fr"
        // with country "CA" gives Locale("fr", "CA").
        val country = Hawk.get("country", "")
        val locale = Locale(Hawk.get("language_code", "en"), country)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onPause() {
        banner?.pauseAds()
        super.onPause()
        // Hidden rather than dismissed, so the connectivity observer can show the same dialog
        // again later.
        dialogNoInternet?.hide()
    }


    override fun onDestroy() {
        banner?.destroyAds()
        native?.destroyAds()
        // Any exception from clearing the container is swallowed so the rest of the teardown still
        // runs.
        try {
            frameAd?.removeAllViews()
        } catch (_: Exception) {
        }
        // Non-null only if registerNetworkReceiver was called. It is unregistered here so the
        // receiver does not outlive the activity.
        receiverNetwork?.let { unregisterReceiver(it) }
        receiverNetwork = null
        dialogNoInternet?.dismiss()
        super.onDestroy()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button closes the screen, but the superclass result is still returned for every
        // item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only preloads the ad and logs the outcome. With idName "Home" the events are
     * Inter_Home_Load_Request, then Inter_Home_Load_Success or Inter_Home_Load_Fail. Display is
     * done by showInter with the same idName.
     */
    fun loadInter(idName: String) {
        logFirebaseEvent("Inter_${idName}_Load_Request")
        AdsUtils.loadInterstitialAds(this, idName, object : LoadAdsCallback() {
            override fun onLoadSuccess(adsMeta: Boolean?) {
                super.onLoadSuccess(adsMeta)
                logFirebaseEvent("Inter_${idName}_Load_Success")
            }

            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                logFirebaseEvent("Inter_${idName}_Load_Fail")
            }
        })
    }

    /**
     * onNextScreen runs once the ad is closed or fails to show. A successful show does not run it,
     * because navigation waits for the close. If showInterstitialAds itself throws, the exception
     * is printed and onNextScreen is not called.
     */
    fun showInter(idName: String, onNextScreen: () -> Unit) {
        try {
            AdsUtils.showInterstitialAds(this, idName, object : ShowAdsCallback() {
                override fun onShowFailed(message: String?) {
                    super.onShowFailed(message)
                    logFirebaseEvent("Inter_${idName}_Show_Fail")
                    Log.d("ads", "$idName onShowFailed: $message")
                    nextToScreen()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Log.d("ads", "$idName onAdClosed: ")
                    nextToScreen()
                }

                override fun onShowSuccess() {
                    super.onShowSuccess()
                    logFirebaseEvent("Inter_${idName}_Show_Success")
                }

                private fun nextToScreen() {
                    onNextScreen.invoke()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The container is emptied and remembered before loading. A shimmer layout and colors from
     * AdsUtils are passed in for the load.
     */
    fun loadBanner(idName: String, frAd: FrameLayout) {
        frAd.removeAllViews()
        this.frameAd = frAd
        logFirebaseEvent("Banner_${idName}_Load_Request")
        banner = AdsUtils.loadBannerAds(this, frAd, idName, object : LoadAdsCallback() {
            override fun onLoadSuccess(adsMeta: Boolean?) {
                super.onLoadSuccess(adsMeta)
                Log.d("ads", "$idName onLoadSuccess: ")
                logFirebaseEvent("Banner_${idName}_Load_Success")
                try {
                    // Empties the container again so the loaded banner replaces whatever was
                    // placed there while loading.
                    frAd.removeAllViews()
                    banner?.showAds(frAd)
                    logFirebaseEvent("Banner_${idName}_Show_Success")
                } catch (e: Exception) {
                    logFirebaseEvent("Banner_${idName}_Show_Fail")
                }
            }

            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                logFirebaseEvent("Banner_${idName}_Load_Fail")
                // Destroys and nulls the failed banner so the lifecycle overrides skip it.
                banner?.destroyAds()
                banner = null
                try {
                    frAd.removeAllViews()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Log.d("ads", "$idName onLoadFailed: $message")
            }
        }, layoutShimmer = AdsUtils.shimmerBanner, AdsUtils.shimmerHighlightColor, AdsUtils.shimmerBaseColor)
    }

    /**
     * Preload only, keyed by idShowAds. Events follow the same Reward_<id>_Load_* pattern as the
     * interstitial helpers.
     */
    fun loadRewardAds(activity: Activity, idShowAds: String) {
        logFirebaseEvent("Reward_${idShowAds}_Load_Request")
        AdsUtils.loadRewardAds(activity, idShowAds, object : LoadAdsCallback() {
            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                logFirebaseEvent("Reward_${idShowAds}_Load_Fail")
                Log.d("ads", "$idShowAds onLoadFailed: $message")
            }

            override fun onLoadSuccess(adsMeta: Boolean?) {
                super.onLoadSuccess(adsMeta)
                logFirebaseEvent("Reward_${idShowAds}_Load_Success")
                Log.d("ads", "$idShowAds onLoadSuccess: ")
            }
        })
    }

    /**
     * The reward is tracked in a local flag captured by the callback. Example: the user watches
     * fully, so onGetReward sets the flag and onAdClosed then grants. If the user closes early,
     * the flag stays false and nothing is granted.
     */
    fun showRewardAds(activity: Activity, idShowAds: String, onAdsGranted: () -> Unit) {
        var grantRewards = false
        AdsUtils.showRewardAds(activity, idShowAds, object : ShowAdsCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                Log.d("ads", "$idShowAds onAdClosed: ")
                if (grantRewards) onAdsGranted.invoke()
            }

            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                Log.d("ads", "$idShowAds onShowFailed: $message")
                logFirebaseEvent("Reward_${idShowAds}_Show_Fail")
                // A failed show grants anyway, whether or not a reward was earned.
                onAdsGranted.invoke()
            }

            override fun onGetReward(amount: Int, type: String) {
                super.onGetReward(amount, type)
                Log.d("ads", "$idShowAds onGetReward: ")
                grantRewards = true
            }

            override fun onShowSuccess() {
                super.onShowSuccess()
                logFirebaseEvent("Reward_${idShowAds}_Show_Success")
            }
        })
    }

    /**
     * Unlike showRewardAds, the callbacks here are reported separately. A user who earns the
     * reward gets onRewarded when it is earned and onClose when the ad closes.
     */
    fun showReward(
        activity: BaseActivity,
        idName: String,
        onRewarded: () -> Unit,
        onClose: () -> Unit,
        onShowFail: () -> Unit
    ) {
        AdsUtils.showRewardAds(activity, idName, object : ShowAdsCallback() {
            // These three overrides do not call super, unlike onShowSuccess.
            override fun onAdClosed() {
                onClose.invoke()
            }

            override fun onGetReward(amount: Int, type: String) {
                onRewarded.invoke()
            }

            override fun onShowFailed(message: String?) {
                logFirebaseEvent("Reward_${idName}_Show_Fail")
                Log.d("RecordActivity.TAG", "onShowFailed: ")
                // The toast is shown on the activity passed in, which need not be this one.
                Toast.makeText(
                    activity,
                    "Reward ad show fail!, please check your internet and try later.",
                    Toast.LENGTH_SHORT
                ).show()
                onShowFail.invoke()
            }

            override fun onShowSuccess() {
                super.onShowSuccess()
                logFirebaseEvent("Reward_${idName}_Show_Success")
            }
        })
    }

    /**
     * Follows the same flow as loadBanner, except a failed load only logs. The native handle and
     * container are left as they are in that case.
     */
    fun loadNative(idName: String, frAd: FrameLayout) {
        this.frameAd = frAd
        frAd.removeAllViews()
        logFirebaseEvent("Native_${idName}_Load_Request")
        native = AdsUtils.loadNativeAds(
            this, frAd, idName, callback = object : LoadAdsCallback() {
                override fun onLoadSuccess(adsMeta: Boolean?) {
                    super.onLoadSuccess(adsMeta)
                    logFirebaseEvent("Native_${idName}_Load_Success")
                    Log.d("ads", "$idName onLoadSuccess: ")
                    try {
                        frAd.removeAllViews()
                        native?.showAds(frAd)
                        logFirebaseEvent("Native_${idName}_Show_Success")
                    } catch (e: Exception) {
                        logFirebaseEvent("Native_${idName}_Show_Fail")
                        e.printStackTrace()
                    }
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    logFirebaseEvent("Native_${idName}_Load_Fail")
                    Log.d("ads", "$idName onLoadFailed: + $message")
                }
            },
        )
    }

    private fun hideSystemUI() {
        // Hides the navigation bar. With the sticky flag, a swipe reveals it only briefly before
        // it hides again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Both dialog buttons dismiss it only when connectivity is currently true; otherwise they show
     * a toast and keep it open.
     */
    fun showDialog() {
        dialogNoInternet =
            DialogNoInternet(this, this, object : DialogNoInternet.OnClickListener {
                override fun onClickRetry() {
                    // LiveData value is null before the first emission, and comparing with true
                    // treats null as not connected.
                    if (checkConnection.value == true) {
                        dialogNoInternet?.dismiss()
                    } else {
                        Toast.makeText(
                            this@BaseActivity,
                            getString(R.string.please_connect_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onClickClose() {
                    if (checkConnection.value == true) {
                        dialogNoInternet?.dismiss()
                    } else {
                        Toast.makeText(
                            this@BaseActivity,
                            getString(R.string.please_connect_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        checkConnection.observe(this) {
            // Compares the runtime subclass's simple name, so only these five screens ever show
            // the dialog. Renaming one of those classes removes it from the list without any
            // error.
            if (this::class.java.simpleName == "HomeActivity" ||
                this::class.java.simpleName == "TrendingDetailActivity" ||
                this::class.java.simpleName == "ResultActivity" ||
                this::class.java.simpleName == "CameraActivity" ||
                this::class.java.simpleName == "ShareActivity"
            ) {
                if (it == true) {
                    dialogNoInternet?.hide()
                } else {
                    // If the dialog is null, the safe call yields null, which is not false, so
                    // show is not attempted.
                    if (dialogNoInternet?.isShowing == false) {
                        try {
                            dialogNoInternet?.show()
                        } catch (_: Exception) {
                        }
                    }
                }
            }
            // Every screen, including those outside the list, hides the dialog when connectivity
            // returns.
            if (it == true) dialogNoInternet?.hide()
        }
    }

    fun registerNetworkReceiver(callback: () -> Unit) {
        // CONNECTIVITY_ACTION is a sticky broadcast, so the callback can run immediately on
        // registration as well as on each change. Each call unregisters the receiver of the
        // previous call before storing the new one.
        receiverNetwork?.let { unregisterReceiver(it) }
        // The callback receives no network details, so the caller must query the connection state
        // itself.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                callback.invoke()
            }
        }
        receiverNetwork = receiver
        registerReceiverNotExported(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }
}
