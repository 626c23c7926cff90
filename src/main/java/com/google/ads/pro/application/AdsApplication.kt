/*
 * Sets up ads, billing, Firebase remote config and attribution tracking at app startup, and keeps
 * a set of live activities. onCreate sets the test devices before calling super. It then publishes
 * the singleton and registers the lifecycle callback that fills the activity set. Next it starts
 * AdsManager.load with two callbacks: one applies the loaded ad settings to the app-open manager
 * and starts tracking, the other forwards the fetched remote config to an overridable hook.
 * Subclasses customise startup through the protected open getters, two of which fill in the
 * AppsFlyer key and roi360 flag when the loaded settings leave them empty or null.
 */
package com.google.ads.pro.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import com.google.ads.pro.manager.AdsManager
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.remoteconfig.RemoteConfigManager
import com.brinedor.proxads.R
import com.brinedor.proxpurchase.billing.ProxPurchase
import java.io.BufferedReader
import java.io.FileReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

abstract class AdsApplication : Application() {
    /**
     * Activities are added on create and again on resume, and removed on destroy. Because this is
     * a set, the add on resume creates no duplicate.
     */
    private val activities: MutableSet<Activity> = mutableSetOf()
    /**
     * Returns the last non-finishing activity in iteration order. mutableSetOf keeps insertion
     * order and a repeated add does not move an entry, so the order reflects when each activity
     * was first added. Returns null when the set is empty or every activity is finishing.
     */
    fun getActivityOnTop(): Activity?{
        var activity: Activity? = null
        activities.forEach{
            if (!it.isFinishing){
                activity = it
            }
        }
        return activity
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // Hashes ANDROID_ID with md5 and upper-cases the hex, giving 32 characters drawn from 0-9
        // and A-F.
        return md5(Settings.Secure.getString(context.contentResolver,
            Settings.Secure.ANDROID_ID)).uppercase(Locale.getDefault())
    }

    /**
     * Returns the lowercase hex MD5 digest of the string's default-charset bytes, or an empty
     * string if MD5 is unavailable.
     */
    private fun md5(s: String): String {
        val MD5 = "MD5"
        try {
            // Create MD5 Hash
            val digest: MessageDigest = MessageDigest
                .getInstance(MD5)
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF maps a signed byte to 0..255, so byte -1 becomes "ff" rather
                // than a sign-extended value. The loop below pads a single digit, so 0x0a becomes
                // "0a".
                var h: StringBuilder = StringBuilder(Integer.toHexString(0xFF and aMessageDigest.toInt()))
                while (h.length < 2) h.insert(0, "0")
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
        }
        return ""
    }

    /**
     * Subclasses return true to register this device's hashed ID as an AdMob test device.
     */
    protected open fun isShowAdsTest(): Boolean {
        return false
    }

    /**
     * Formats epoch milliseconds as hours, minutes and seconds in the default time zone, for the
     * startup timing logs.
     */
    fun Long.formatTimme(): String{
        return SimpleDateFormat("HH:mm:ss").format(this)
    }

    private fun now(): Long{
        return System.currentTimeMillis()
    }

    override fun onCreate() {
        Log.d("AdsApplication", "onCreate: ${now().formatTimme()}")
        // Khởi tạo deviceid test Ids
        // Para incluir dispositivos específicos, añadir sus ID de dispositivo a setTestDeviceIds ().
        val deviceID = if (isShowAdsTest()){ getDeviceId(this) }
        else { "" }
        // Set before AdsManager.load and the app-open manager are started below.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listOf(deviceID)).build()
        )

        super.onCreate()
        // Reading instance before this assignment throws, because the lateinit property is still
        // uninitialised.
        instance = this
        registerActivityLifecycleCallbacks(activityCallback)

        ProxPurchase.init(this)

        //Khoi tao RemoteConfigManager
        Firebase.initialize(this)
        // Registers the default-values resource before AdsManager.load is started.
        RemoteConfigManager.getInstance().setRemoteConfigDefault(getRemoteConfigDefault())
        AdsManager.load(
            context = applicationContext,
            onSuccess = { ads ->
                Log.d("AdsApplication", "onSuccess: ${now().formatTimme()}")
                Log.d("Ads", "onCreate: ---------------------------> ads Type = ${ads.appOpen.adsType}")
                AdsManager.setAdsType(context = applicationContext, adsType = ads.appOpen.adsType, keyMAX = getSDKKeyApplovin())
                if (ads.status == false || ads.appOpen.status == false){
                    // Runs when either the global or the app-open status is false. A null status
                    // leaves open ads enabled.
                    AppOpenAdsManager.getInstance().disableOpenAds()
                }
                when(ads.appOpen.adsType){
                    "admob" -> {
                        // Only "admob" and "max" select an ID; any other type leaves the app-open
                        // ID unchanged.
                        AppOpenAdsManager.getInstance().setOpenAdsId(ads.appOpen.idAds.idAdmob)
                    }
                    "max" -> {
                        AppOpenAdsManager.getInstance().setOpenAdsId(ads.appOpen.idAds.idMax)
                    }
                }

                AdsManager.enableLoadAds()

                val af = ads.keyaf
                val roi360 = ads.roi360
                initAFTracking(
                    if (af.isNullOrEmpty()) getAppsFlyerKey() else af,
                    roi360 ?: getRoi360()
                )
            },
            onFetchRemoteConfigComplete = {
                Log.d("AdsApplication", "onFetchRemoteConfigComplete: ${now().formatTimme()}")
                onFetchRemoteConfigComplete(it)
            }
        )
        // Called right after load is started rather than from onSuccess, so it runs even if
        // onSuccess never fires.
        AppOpenAdsManager.getInstance().registerLifecycle(this)
    }

    /**
     * Subclasses may return another XML resource of remote-config defaults.
     */
    protected open fun getRemoteConfigDefault(): Int{
        return R.xml.remote_default
    }

    open fun onFetchRemoteConfigComplete(config: FirebaseRemoteConfig) {
    }

    protected open fun getSDKKeyApplovin(): String{
        return ""
    }

    /**
     * Starts AppsFlyer, with Android ID, IMEI and OAID collection plus ad-revenue reporting, only
     * for a non-empty key. Separately, it observes Google Play purchases when roi360 is true.
     * onSuccess passes the loaded key, or getAppsFlyerKey when that is null or empty, and the
     * loaded roi360, or getRoi360 when null. With the default getters, AppsFlyer is skipped while
     * purchase observation still starts.
     */
    private fun initAFTracking(
        appsFlyerKey: String,
        roi360: Boolean
    ){
        //init OpenTracking Appsflyer
        if (appsFlyerKey.isNotEmpty()) {
            AppsFlyerLib.getInstance().init(appsFlyerKey, null, this)
            AppsFlyerLib.getInstance().setCollectAndroidID(true)
            AppsFlyerLib.getInstance().setCollectIMEI(true)
            AppsFlyerLib.getInstance().setCollectOaid(true)
            AppsFlyerLib.getInstance().start(this)
            val adRevenue = AppsFlyerAdRevenue.Builder(this).build()
            AppsFlyerAdRevenue.initialize(adRevenue)
        }

        if (roi360) {
            PurchaseClient.Builder(applicationContext, Store.GOOGLE).logSubscriptions(true).autoLogInApps(true)
                .build()
                .startObservingTransactions()
        }
    }

    /**
     * Keeps the activities set current; the empty overrides are required by the interface.
     */
    private val activityCallback = object : ActivityLifecycleCallbacks{
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            activities.add(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }
    }

    /**
     * @see This function get current name running process
     */
    private fun getCurrentProcessFullName(): String? {
        // API 28 added Application.getProcessName; older versions read the name from procfs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getProcessName()
        }
        return readProcessName(android.os.Process.myPid())
    }

    /**
     * @see This function read pid file get name process
     *
     * @param pid
     * @return run current process
     */
    private fun readProcessName(pid: Int): String? {
        if (pid <= 0) return null
        try {
            // Permits disk reads on this thread only while opening the file. The finally block
            // restores the previous policy even if opening throws.
            val oldMask = StrictMode.allowThreadDiskReads()
            val reader = try {
                BufferedReader(
                    FileReader(
                        "/proc/$pid/cmdline"
                    )
                )
            } finally {
                StrictMode.setThreadPolicy(oldMask)
            }
            // Reads only the first line. Any failure, including a missing file, returns null from
            // the outer catch.
            val processName = reader.readLine()
            try {
                reader.close()
            } catch (ignore: Throwable) {
            }
            return processName?.trim()
        } catch (ignore: Throwable) {
            return null
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(activityCallback)
    }

    /**
     * The empty default disables AppsFlyer unless the loaded settings supply a key.
     */
    protected open fun getAppsFlyerKey(): String{
        return ""
    }

    /**
     * Defaults to true, which turns on purchase observation when the loaded settings give no
     * roi360 value.
     */
    protected open fun getRoi360(): Boolean{
        return true
    }



    companion object {
        /**
         * Gives global access to the running application once onCreate has assigned it.
         */
        lateinit var instance: AdsApplication
    }
}
