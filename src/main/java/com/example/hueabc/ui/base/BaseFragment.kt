/*
 * Base fragment that builds its view from a binding supplied by subclasses, runs a fixed sequence
 * of setup hooks once the view exists, and wraps ad loading and showing with paired analytics
 * events. Banner and native ads are kept in fields so that onResume, onPause and onDestroyView can
 * resume, pause and destroy them along with the fragment, while frameAd remembers the last ad
 * container so it can be emptied when the view goes away. The locale is reapplied from stored
 * preferences on every resume, and one connectivity receiver is tracked so re-registering replaces
 * it and onDestroy unregisters it.
 */
package com.example.hueabc.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.registerReceiverNotExported
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import java.util.Locale

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    private var _binding: T? = null
    /**
     * Non-null accessor over _binding; it throws a NullPointerException if read before
     * onCreateView has stored the binding.
     */
    val binding get() = _binding!!

    private var receiverNetwork: BroadcastReceiver? = null

    /**
     * Assigned by loadBanner and set back to null when a load fails; the lifecycle overrides use
     * it to resume, pause and destroy the banner.
     */
    var banner: BannerAds<*>? = null
    /**
     * Assigned by loadNative or loadNativeFullscreen, each call replacing the previous reference;
     * onDestroyView destroys whichever ad is current.
     */
    var native: NativeAds<*>? = null
    /**
     * Last container passed to any banner or native loader, emptied in onDestroyView.
     */
    private var frameAd: FrameLayout? = null

    companion object {
        /**
         * Returns the same fragment after giving it a new arguments Bundle filled by argsBuilder,
         * so it can be chained, e.g. MyFragment().withArgs { putInt("id", 3) }.
         */
        inline fun <reified T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
            this.apply {
                arguments = Bundle().apply(argsBuilder)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not passed on, so getDataBinding has to produce the
        // binding by itself; its root becomes the fragment's view.
        _binding = getDataBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hooks run in this order on every view creation: view model first so the later hooks can
        // use it, then views, listeners, observers and finally data loading.
        initViewModel()
        initView()
        addEvent()
        addObservers()
        initData()
    }

    private fun updateLanguage() {
        // Without saved values the country is empty and the language is "en", giving an English
        // locale with no region.
        val country = Hawk.get("country", "")
        val locale = Locale(Hawk.get("language_code", "en"), country)
        // The current configuration is copied so that only the locale changes before it is written
        // back to the fragment's resources.
        val config = Configuration(requireContext().resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(
            config,
            requireContext().resources.displayMetrics,
        )
    }

    override fun onResume() {
        super.onResume()
        // The locale is applied on every return to the foreground, before the banner resumes.
        updateLanguage()
        banner?.resumeAds()
    }

    override fun onPause() {
        // The banner is paused before the superclass pause runs.
        banner?.pauseAds()
        super.onPause()
    }

    override fun onDestroyView() {
        // Both ads are destroyed together with the view that holds their containers.
        banner?.destroyAds()
        native?.destroyAds()
        super.onDestroyView()
        // Any exception from clearing the container is swallowed.
        try {
            frameAd?.removeAllViews()
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        // The receiver belongs to the fragment rather than its view, so it survives view
        // recreation; when context is null it is only dropped.
        receiverNetwork?.let { context?.unregisterReceiver(it) }
        receiverNetwork = null
        super.onDestroy()
    }

    /**
     * Empty default hooks, called in order from onViewCreated; subclasses override only the ones
     * they need.
     */
    open fun initViewModel() {
    }

    open fun initView() {}

    open fun addEvent() {

    }

    open fun addObservers() {
    }

    open fun initData() {}

    /**
     * Called once per onCreateView; the returned binding's root becomes the fragment's view.
     */
    abstract fun getDataBinding(): T

    /**
     * Preloads an interstitial and logs request, success and failure; e.g. idName "home" logs
     * Inter_home_Load_Request, then Inter_home_Load_Success. Nothing loads when the fragment has
     * no activity.
     */
    fun loadInter(idName: String) {
        logFirebaseEvent("Inter_${idName}_Load_Request")
        activity?.let {
            AdsUtils.loadInterstitialAds(
                it, idName = idName,
                callback = object : LoadAdsCallback() {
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
    }

    /**
     * onNextScreen runs after the ad closes or fails to show, so navigation waits for the ad; if
     * there is no activity or the call throws, onNextScreen is never invoked.
     */
    fun showInter(idName: String, onNextScreen: () -> Unit) {
        try {
            activity?.let {
                AdsUtils.showInterstitialAds(
                    it,
                    idName = idName,
                    callback = object : ShowAdsCallback() {
                        override fun onShowFailed(message: String?) {
                            super.onShowFailed(message)
                            logFirebaseEvent("Inter_${idName}_Show_Fail")
                            Log.d("ads", "${idName} onShowFailed: $message")
                            nextToScreen()

                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            Log.d("ads", "${idName} onAdClosed: ")
                            nextToScreen()
                        }

                        // Shared by both exit paths, so navigation happens once per close or
                        // failure.
                        private fun nextToScreen() {
                            onNextScreen.invoke()
                        }

                        // A successful show is only logged; navigation still waits for onAdClosed.
                        override fun onShowSuccess() {
                            super.onShowSuccess()
                            logFirebaseEvent("Inter_${idName}_Show_Success")
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears frAd and records it as frameAd before loading; the returned BannerAds is stored in
     * banner, which the callbacks read when the load finishes. requireActivity throws if the
     * fragment is detached.
     */
    fun loadBanner(idName: String, frAd: FrameLayout) {
        frAd.removeAllViews()
        frameAd = frAd
        logFirebaseEvent("Banner_${idName}_Load_Request")
        val activity = requireActivity()
        banner = AdsUtils.loadBannerAds(
            activity,
            frAd,
            idName,
            object : LoadAdsCallback() {
                override fun onLoadSuccess(adsMeta: Boolean?) {
                    super.onLoadSuccess(adsMeta)
                    Log.d("ads", "${idName} onLoadSuccess: ")
                    logFirebaseEvent("Banner_${idName}_Load_Success")
                    try {
                        // Show success is logged before showAds runs, so an exception after this
                        // point logs both success and failure.
                        logFirebaseEvent("Banner_${idName}_Show_Success")
                        // Emptying the container first leaves the shown banner as its only
                        // content.
                        frAd.removeAllViews()
                        banner?.showAds(frAd)
                    } catch (e: Exception) {
                        logFirebaseEvent("Banner_${idName}_Show_Fail")
                    }
                }

                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    // On failure the banner is destroyed and nulled so that later lifecycle calls
                    // skip it, and the container is emptied.
                    banner?.destroyAds()
                    banner = null
                    logFirebaseEvent("Banner_${idName}_Load_Fail")
                    try {
                        frAd.removeAllViews()
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                    Log.d("ads", "${idName} onLoadFailed: $message")
                }
            }, AdsUtils.shimmerBanner, AdsUtils.shimmerHighlightColor, AdsUtils.shimmerBaseColor)

    }

    /**
     * Loads a rewarded ad for idName, logging the request and its outcome; nothing is shown here.
     */
    fun loadReward(activity: BaseActivity, idName: String) {
        logFirebaseEvent("Reward_${idName}_Load_Request")
        AdsUtils.loadRewardAds(activity, idName, object : LoadAdsCallback() {
            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                logFirebaseEvent("Reward_${idName}_Load_Fail")
            }

            override fun onLoadSuccess(adsMeta: Boolean?) {
                super.onLoadSuccess(adsMeta)
                logFirebaseEvent("Reward_${idName}_Load_Success")
            }
        })
    }


 /**
  * Unlike loadBanner, the container is not cleared up front, and a missing activity leaves native
  * null instead of throwing.
  */
 fun loadNative (idName: String, frAd: FrameLayout)  {
     logFirebaseEvent("Native_${idName}_Load_Request")
     frameAd = frAd
        native = activity?.let {
            AdsUtils.loadNativeAds(
                it,
                frAd,
                idName,
                callback = object : LoadAdsCallback() {
                    override fun onLoadSuccess(adsMeta: Boolean?) {
                        super.onLoadSuccess(adsMeta)
                        logFirebaseEvent("Native_${idName}_Load_Success")
                        Log.d("ads", "${idName} onLoadSuccess: ")
                        try {
                            logFirebaseEvent("Native_${idName}_Show_Success")
                            frAd.removeAllViews()
                            native?.showAds(frAd)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logFirebaseEvent("Native_${idName}_Show_Fail")
                        }
                    }

                    override fun onLoadFailed(message: String?) {
                        super.onLoadFailed(message)
                        Log.d("ads", "${idName} onLoadFailed: + $message")
                        logFirebaseEvent("Native_${idName}_Load_Fail")
                    }
                })
        }

    }

    /**
     * Same flow as loadNative, but NativeAdOptions asks for portrait media.
     */
    fun loadNativeFullscreen(idName: String, frAd: FrameLayout) {
        frameAd = frAd
        logFirebaseEvent("Native_${idName}_Load_Request")
                val options = NativeAdOptions.Builder()
                    .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT).build()
        native = activity?.let {
            AdsUtils.loadNativeAds(
                    it,
                    frAd,
                    idName, options = options,
                    callback = object : LoadAdsCallback() {
                        override fun onLoadSuccess(adsMeta: Boolean?) {
                            super.onLoadSuccess(adsMeta)
                            logFirebaseEvent("Native_${idName}_Load_Success")
                            Log.d("ads", "${idName} onLoadSuccess: ")
                            try {
                                logFirebaseEvent("Native_${idName}_Show_Success")
                                frAd.removeAllViews()
                                native?.showAds(frAd)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                logFirebaseEvent("Native_${idName}_Show_Fail")
                            }
                        }

                        override fun onLoadFailed(message: String?) {
                            super.onLoadFailed(message)
                            logFirebaseEvent("Native_${idName}_Load_Fail")
                            Log.d("ads", "${idName} onLoadFailed: + $message")
                        }
                    })
        }
    }

    /**
     * onRewarded runs only when a reward is granted, not when the ad closes; a show failure logs
     * an event and shows a short toast instead.
     */
    fun showReward(activity: BaseActivity, idName: String, onRewarded: () -> Unit) {
        AdsUtils.showRewardAds(
            activity,
            idName,
            object : ShowAdsCallback() {
                override fun onGetReward(amount: Int, type: String) {
                    onRewarded.invoke()
                }

                override fun onShowFailed(message: String?) {
                    Log.d("ads", "onShowFailed: ")
                    logFirebaseEvent("Reward_${idName}_Show_Fail")
                    Toast.makeText(
                        activity,
                        "Reward ad show fail!, please check your internet and try later.",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onShowSuccess() {
                    super.onShowSuccess()
                    logFirebaseEvent("Reward_${idName}_Show_Success")

                }
            }
        )
    }

    /**
     * Each call unregisters the previous receiver and stores the new one, which onDestroy
     * unregisters; CONNECTIVITY_ACTION fires on every connectivity change, and it may fire once at
     * registration. If there is no context, nothing is registered.
     */
    fun registerNetworkReceiver(callback: () -> Unit) {
        receiverNetwork?.let { context?.unregisterReceiver(it) }
        receiverNetwork = null
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The intent is not inspected: the callback runs for every broadcast, whatever the
                // new connection state.
                callback.invoke()
            }
        }
        context?.let {
            registerReceiverNotExported(
                it,
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
            receiverNetwork = receiver
        }
    }

}
