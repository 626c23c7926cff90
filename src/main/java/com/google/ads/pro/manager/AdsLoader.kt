package com.google.ads.pro.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.ads.pro.cache.Ads
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Loads the ad configuration (Ads) through remote config: the JSON string under KEY_ADS, from the
 * fetched values, else the defaults (xml/remote_default). onSuccess runs on the main thread once
 * the fetch has ended; if it has not ended within AdsManager.timeDelayLoadData ms, onSuccess runs
 * then with the values at hand and loadDataWithTimeoutDone is set, so the later fetched values
 * only update AdsManager's store.
 */
class AdsLoader private constructor() {
    companion object {
        private const val TAG = "AdsLoader"
        const val KEY_ADS = "ads_config"

        private val instance = AdsLoader()

        @JvmStatic
        fun getInstance(): AdsLoader = instance
    }

    private val main = Handler(Looper.getMainLooper())

    fun load(
        context: Context,
        onSuccess: (Ads) -> Unit,
        onFetchRemoteConfigComplete: (remoteConfig: FirebaseRemoteConfig) -> Unit
    ) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        AdsManager.loadDataWithTimeoutDone = false
        AdsManager.handlerLoadData.postDelayed({
            Log.d(TAG, "fetch timed out: the values at hand are used")
            onSuccess(read(remoteConfig))
            AdsManager.loadDataWithTimeoutDone = true
        }, AdsManager.timeDelayLoadData)
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            main.post {
                Log.d(TAG, "fetch ended, successful: ${task.isSuccessful}")
                onFetchRemoteConfigComplete(remoteConfig)
                onSuccess(read(remoteConfig))
            }
        }
    }

    /** The configuration in remote config; an empty or broken value reads as all ads off. */
    private fun read(remoteConfig: FirebaseRemoteConfig): Ads =
        runCatching { Gson().fromJson(remoteConfig.getString(KEY_ADS), Ads::class.java) }
            .onFailure { Log.e(TAG, "ad configuration unreadable", it) }
            .getOrNull() ?: Ads()
}
