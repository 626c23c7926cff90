/*
 * Runs the launch screen: it counts app opens, fetches remote config, may show a consent form,
 * then opens the language, home or subscription screen. Control passes initViewBinding →
 * loadRemoteConfig → optional consent → showAdsAndNextScreen → nextScreen → goToHomeScreen. There,
 * PurchaseUtils.setActionPurchase receives two lambdas: the first only plays the background out
 * and opens the next screen, while the second preloads native ads for first-time users and then
 * shows the splash ad through showAdsSplashAndGoToHomeScreen. Most hand-offs wait for the Lottie
 * background to end after its speed is raised to 10, fifty times the starting 0.2. The flags
 * success and isShowCMP are shared with a 30-second fallback that restarts the ad step when
 * neither an ad callback nor the consent form has settled.
 */
package com.example.hueabc.ui.component.splash

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.consent.ConsentManager
import com.example.hueabc.data.dto.config.CMPModel
import com.example.hueabc.databinding.SplashLayoutBinding
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.language.LanguageActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.logFirebaseEvent
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_SplashActivity, and the annotation's argument makes it extend
 * BaseActivityLanguage, whose hooks initViewBinding and observeViewModel are overridden here.
 */
@AndroidEntryPoint(BaseActivityLanguage::class)
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Assigned first thing in initViewBinding; the delayed and animator callbacks below
     * dereference it, so nothing may read it before that.
     */
    lateinit var binding: SplashLayoutBinding
    /**
     * Set true only by the splash ad's onAdClosed and onShowFailed; the 30-second fallback checks
     * it so it does not rerun the ad step after the ad has settled.
     */
    private var success = false
    /**
     * Incremented on both success and failure, so it counts settled loads, but only the language
     * and first onboarding native ads update it.
     */
    private var countAdsLoaded = 0
    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Lazy, so the ConsentManager is only constructed when remote config calls for the consent
     * form.
     */
    private val consentManager: ConsentManager by lazy { ConsentManager(this) }
    /**
     * True from the moment the form is requested until its callback answers; while true, the
     * fallback timer stays idle so it does not navigate underneath the open form.
     */
    private var isShowCMP = false

    /**
     * Static slots for native ads preloaded on a first open; living in the companion object, they
     * stay reachable after this activity finishes, and each new load replaces the previous
     * reference.
     */
    companion object {
        var adsNativeLanguage1: NativeAds<*>? = null
        var adsNativeOnboard1: NativeAds<*>? = null
        var adsNativeOnboard2: NativeAds<*>? = null
        var adsNativeOnboard0: NativeAds<*>? = null
    }

    override fun initViewBinding() {
        binding = SplashLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The background starts at one fifth speed; each hand-off later raises it to 10 so it ends
        // quickly.
        binding.lottieBackground.speed = 0.2F

        //check user update from google play
        if (AppUtils.isClickDialogPushUpdateRequire(this) && !AppUtils.isNewestVersion(this)) {
            // Clearing the click flag means this branch, and its success event, run once per click
            // on the mandatory update dialog rather than on every later launch.
            AppUtils.setClickDialogPushUpdateRequire(this, false)
            AppUtils.setNewestVersion(this)
            logFirebaseEvent("Update_Mandatory_Click_Update_Success")
        }

        // Same one-shot handling for the voluntary update dialog, checked after the mandatory one
        // and logged under its own event name.
        if (AppUtils.isClickDialogPushUpdateNoRequire(this) && !AppUtils.isNewestVersion(this)) {
            AppUtils.setClickDialogPushUpdateNoRequire(this, false)
            AppUtils.setNewestVersion(this)
            logFirebaseEvent("Update_Voluntary_Click_Update_Success")
        }


        // Hawk must be initialised before any get or put, including those in loadRemoteConfig's
        // callback, so this call stays ahead of loadRemoteConfig.
        Hawk.init(this).build()
        // A missing key yields null, so the first launch reads 0 and stores 1; a launch that reads
        // 9 stores 10.
        var currentCount = Hawk.get<Int>("count_open_app") ?: 0
        currentCount += 1
        Hawk.put("count_open_app", currentCount)

        loadRemoteConfig()

        // Fallback after 30 seconds: it only acts while no splash ad has closed or failed, no
        // consent form is open and no route has finished this screen, so a stalled flow still
        // moves on.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!success && !isShowCMP && !isFinishing) { // Neu that bai (ads timeout)
                // Speed 10 makes the background finish quickly, so onAnimationEnd triggers the next
                // step.
                binding.lottieBackground.speed = 10F
                binding.lottieBackground.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        showAdsSplashAndGoToHomeScreen()
                        // Removing every listener after the first end event keeps a replayed
                        // background from calling showAdsSplashAndGoToHomeScreen twice; the other
                        // two listeners do the same for their own hand-off.
                        binding.lottieBackground.removeAllAnimatorListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                // By now the background has usually played to its end, so it is played again.
                binding.lottieBackground.resumeAnimation()
            }
        }, 30000)

    }

    /**
     * Only starts the activity; each caller follows it with finish() so the splash leaves the back
     * stack.
     */
    fun <T> goToScreen(context: Context, className: Class<T>) {
        startActivity(Intent(context, className))
    }

    override fun observeViewModel() {
    }


    /**
     * Fetches and activates remote config, stores the CMP entry in Hawk as a CMPModel, and decides
     * whether the consent form runs first; every branch of the completion listener, including the
     * failed-fetch and exception branches, ends in showAdsAndNextScreen.
     */
    private fun loadRemoteConfig() {
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0) // dat thoi gian chay lai remote config
            .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        val fetchTask = mFirebaseRemoteConfig.fetchAndActivate()
        // Play services Task listeners added without an executor run on the main thread, so the
        // view and activity calls reached from here happen there.
        fetchTask.addOnCompleteListener { task ->
            if (task.isComplete) {
                if (task.isSuccessful) {
                    try {
                        // lay tren firebase ve
                        val strCMPConfig = mFirebaseRemoteConfig.getString("CMP")
                        // The stored value is the parsed model rather than the raw JSON text, so
                        // later Hawk.get calls with a CMPModel default return a model.
                        Hawk.put(
                            "CMP",
                            Gson().fromJson(
                                strCMPConfig,
                                CMPModel::class.java
                            )
                        ) // dua vao hawk, chuyen tu string sang model

                        // neu can show CMP lan dau == true
                        // va model check la la bat && phan duoi CMP model vua lay ve true
                        // => neu checkCMP == true
                        val checkCMP = Hawk.get("FIRST_SHOW_CMP", true) && Hawk.get(
                            "CMP",
                            CMPModel()
                        ).status// kiem tra TH lan dau show

                        // check xem co cho phep show CMP k
                        if (checkCMP) {
                            // tao bien de luu biet chuong trinh dang show CMP hay k
                            isShowCMP = true
                            // neu show thi reset consent cu
                            consentManager.reset()

                            // Whatever the answer, FIRST_SHOW_CMP is written false, so checkCMP
                            // fails on later launches and the form is not requested again;
                            // isShowCMP is cleared in both branches so the fallback can act again.
                            consentManager.request { canRequestAds ->
                                // true : dong y show ads
                                Hawk.put("FIRST_SHOW_CMP", false)

                                if (canRequestAds) {
                                    isShowCMP = false
                                    logFirebaseEvent("CMP_Click_Consent")
                                } else {
                                    isShowCMP = false
                                    logFirebaseEvent("CMP_Not_Consent")
                                }
                                showAdsAndNextScreen()
                            }
                        } else {
                            showAdsAndNextScreen()
                        }
                    } catch (e: Exception) {
                        // Any exception thrown while parsing or in the consent calls, such as
                        // Gson's JsonSyntaxException for malformed JSON, skips the form and moves
                        // on.
                        showAdsAndNextScreen()
                    }
                } else {
                    // A failed fetch (e.g. offline) goes on with the stored config.
                    showAdsAndNextScreen()
                }
            }
        }
    }


    /**
     * Public entry to routing; it only delegates through nextScreen to goToHomeScreen without
     * adding a step.
     */
    fun showAdsAndNextScreen() {
        nextScreen()
    }

    private fun nextScreen() {
        goToHomeScreen()
    }


    /**
     * isFirstTime is captured here for the first lambda, while the second lambda reads
     * AppUtils.isFirstOpenApp again when its block runs.
     */
    private fun goToHomeScreen() {
        val isFirstTime = AppUtils.isFirstOpenApp(this)
        // The first lambda never shows the splash ad: it raises the background to speed 10 and,
        // when the background ends, opens LanguageActivity on a first open or HomeActivity
        // otherwise, without the fromSplash extra that the ad path adds.
        PurchaseUtils.setActionPurchase({
            binding.lottieBackground.speed = 10F
            binding.lottieBackground.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isFirstTime) {
                        goToScreen(this@SplashActivity, LanguageActivity::class.java)
                        finish()
                    } else {
                        goToScreen(this@SplashActivity, HomeActivity::class.java)
                        finish()
                    }
                    binding.lottieBackground.removeAllAnimatorListeners()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }, {         //nếu k mua sub -> load ads
            logFirebaseEvent("Inter_Inter_Splash_Load_Request")
            // This block runs only when AdsUtils invokes it; the native loads are started without
            // waiting for their results, and the splash ad follows once the background ends.
            AdsUtils.observeLoadAds(this) {
                val isFirstTime = AppUtils.isFirstOpenApp(this)
                if (isFirstTime) {
                    // load native ( ko hiển thị tại đây )... để 1 đấy hiển thị ở màn ngôn ngữ
                    logFirebaseEvent("Native_ID_Native_Language_Load_Request")
                    // The four native loads run only on a first open, so a returning user goes
                    // straight to the speed-up below.
                    adsNativeLanguage1 = AdsUtils.loadNativeAds(
                        this,
                        null,
                        "ID_Native_Language",
                        object : LoadAdsCallback() {
                            override fun onLoadSuccess(adsMeta: Boolean?) {
                                super.onLoadSuccess(adsMeta)
                                countAdsLoaded += 1
                                logFirebaseEvent("Native_ID_Native_Language_Load_Success")
                            }

                            override fun onLoadFailed(message: String?) {
                                super.onLoadFailed(message)
                                countAdsLoaded += 1
                                logFirebaseEvent("Native_ID_Native_Language_Load_Fail")
                            }
                        })

                    // load native ( ko hiển thị tại đây )... để 1 đấy hiển thị ở màn onboard 1
                    logFirebaseEvent("Native_ID_Native_Onboard_1_Load_Request")
                    adsNativeOnboard1 = AdsUtils.loadNativeAds(
                        this,
                        null,
                        "ID_Native_Onboard_1",
                        object : LoadAdsCallback() {
                            override fun onLoadSuccess(adsMeta: Boolean?) {
                                super.onLoadSuccess(adsMeta)
                                countAdsLoaded += 1
                                logFirebaseEvent("Native_ID_Native_Onboard_1_Load_Success")
                            }

                            override fun onLoadFailed(message: String?) {
                                super.onLoadFailed(message)
                                countAdsLoaded += 1
                                logFirebaseEvent("Native_ID_Native_Onboard_1_Load_Fail")
                            }
                        })

                    // load native ( ko hiển thị tại đây )... để 1 đấy hiển thị ở màn onboard 2
                    logFirebaseEvent("Native_ID_Native_Onboard_2_Load_Request")
                    // Unlike the first two, the onboard 2 and onboard 0 callbacks only log and
                    // leave countAdsLoaded unchanged.
                    adsNativeOnboard2 = AdsUtils.loadNativeAds(
                        this,
                        null,
                        "ID_Native_Onboard_2",
                        object : LoadAdsCallback() {
                            override fun onLoadSuccess(adsMeta: Boolean?) {
                                super.onLoadSuccess(adsMeta)
                                logFirebaseEvent("Native_ID_Native_Onboard_2_Load_Success")
                            }

                            override fun onLoadFailed(message: String?) {
                                super.onLoadFailed(message)
                                logFirebaseEvent("Native_ID_Native_Onboard_2_Load_Fail")
                            }
                        })

                    // load native ( ko hiển thị tại đây )... để 1 đấy hiển thị ở màn onboard 0
                    logFirebaseEvent("Native_ID_Native_Onboard_0_Load_Request")
                    adsNativeOnboard0 = AdsUtils.loadNativeAds(
                        this,
                        null,
                        "ID_Native_Onboard_0",
                        object : LoadAdsCallback() {
                            override fun onLoadSuccess(adsMeta: Boolean?) {
                                super.onLoadSuccess(adsMeta)
                                logFirebaseEvent("Native_ID_Native_Onboard_0_Load_Success")
                            }

                            override fun onLoadFailed(message: String?) {
                                super.onLoadFailed(message)
                                logFirebaseEvent("Native_ID_Native_Onboard_0_Load_Fail")
                            }
                        })
                }

                // Speed 10 shortens what is left of the background, and its end hands control to
                // the splash ad.
                binding.lottieBackground.speed = 10F
                binding.lottieBackground.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        showAdsSplashAndGoToHomeScreen()
                        binding.lottieBackground.removeAllAnimatorListeners()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        })
    }

    /**
     * Shows the splash ad through AdsUtils and routes from its callbacks; isFirstTime is read once
     * before the ad, so both callbacks use the same value.
     */
    fun showAdsSplashAndGoToHomeScreen() {
        val isFirstTime = AppUtils.isFirstOpenApp(this)
        AdsUtils.showSplashAds(this,
            object : ShowAdsCallback() {
                // After a closed ad, a returning user who is online goes to SubAllActivity tagged
                // FROM_SPLASH, one who is offline goes to HomeActivity, and a first open goes to
                // LanguageActivity with fromSplash=true; this callback does not consult
                // PurchaseUtils.
                override fun onAdClosed() {
                    super.onAdClosed()
                    // Set before navigating so that the 30-second fallback, if still pending, does
                    // nothing.
                    success = true
                    if (!isFirstTime) { // khong phai mo lan dau
                        if (AppUtils.isOnline(this@SplashActivity)) {
                            SubAllActivity.start(
                                this@SplashActivity,
                                object : SubAllActivity.ICallback {
                                    // The empty callback means closing the subscription screen
                                    // reports nothing back to this activity.
                                    override fun onClickClose() {}
                                },
                                "FROM_SPLASH"
                            )
                        } else {
                            HomeActivity.start(this@SplashActivity)
                        }

                        finish()
                    } else { // kiem tra lan dau thi di den language
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                LanguageActivity::class.java
                            ).putExtra("fromSplash", true)
                        )
                        finish()

                    }
                }

                // A failed show still counts as settled for the fallback. A returning user is
                // routed through PurchaseUtils.setActionPurchase, whose first lambda opens
                // HomeActivity and whose second opens SubAllActivity when online; for example, the
                // second lambda while offline ends at HomeActivity.
                override fun onShowFailed(message: String?) {
                    super.onShowFailed(message)
                    logFirebaseEvent("Inter_Inter_Splash_Show_Fail")
                    success = true
                    if (!isFirstTime) {
                        PurchaseUtils.setActionPurchase({
                            HomeActivity.start(this@SplashActivity)
                            finish()
                        }, {
                            if (AppUtils.isOnline(this@SplashActivity)) {
                                SubAllActivity.start(
                                    this@SplashActivity,
                                    object : SubAllActivity.ICallback {
                                        override fun onClickClose() {}
                                    },
                                    "FROM_SPLASH"
                                )
                            } else {
                                HomeActivity.start(this@SplashActivity)
                            }
                            finish()
                        })
                    } else {
                        // A first open goes to LanguageActivity with fromSplash=true, just as it
                        // does after a closed ad.
                        startActivity(
                            Intent(
                                this@SplashActivity,
                                LanguageActivity::class.java
                            ).putExtra("fromSplash", true)
                        )
                        finish()

                    }
                }

                // Only logs; navigation waits for onAdClosed.
                override fun onShowSuccess() {
                    super.onShowSuccess()
                    logFirebaseEvent("Inter_Inter_Splash_Show_Success")
                }
            })
    }

}
