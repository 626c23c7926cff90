package com.example.hueabc

import com.brinedor.proxpurchase.billing.ProxPurchase
import com.brinedor.purchase.PurchaseUtils
import com.example.hueabc.data.cache.ExoDataSourceManager
import com.example.hueabc.data.dto.config.ConfigLimit
import com.example.hueabc.data.dto.config.PushUpdate
import com.google.ads.pro.application.AdsApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.orhanobut.hawk.Hawk
import com.squareup.moshi.Moshi
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_App as a subclass of AdsApplication, so App inherits its ad setup and its
 * remote config callback.
 */
@HiltAndroidApp(AdsApplication::class)
class App : Hilt_App() {

    override fun onCreate() {
        // Set first, so anything reached from the rest of onCreate can use it.
        instance = this
        // Screens read Hawk from their first onCreate, and the remote config may arrive while
        // AdsApplication starts, so Hawk is ready before that.
        Hawk.init(this).build()
        // Only keeps the application context; the video cache itself is built on first use.
        ExoDataSourceManager.init(this)
        super.onCreate()
        // The subscriptions also remove ads; billing starts once they are known.
        PurchaseUtils.builder()
            .subscriptions(SUBSCRIPTIONS)
            .removeAds(SUBSCRIPTIONS)
            .build()
        // Connects only after build() has registered the product lists.
        ProxPurchase.startConnection()
    }

    /**
     * Keeps for the screens the remote values they read from Hawk; a value that is missing or
     * does not parse leaves what Hawk holds (the readers have their defaults).
     */
    override fun onFetchRemoteConfigComplete(config: FirebaseRemoteConfig) {
        super.onFetchRemoteConfigComplete(config)
        // Finds the checked-in adapters through the @JsonClass annotation.
        val moshi = Moshi.Builder().build()
        parse(config, "PUSH_UPDATE") { moshi.adapter(PushUpdate::class.java).fromJson(it) }
        parse(config, "config_limit") { moshi.adapter(ConfigLimit::class.java).fromJson(it) }
        // Only "true" or "false" after trimming is kept; any other text parses to null and nothing
        // is stored.
        parse(config, "RATE_BACK_APP") { it.trim().toBooleanStrictOrNull() }
    }

    private fun parse(config: FirebaseRemoteConfig, key: String, read: (String) -> Any?) {
        try {
            val value = config.getString(key)
            if (value.isNotBlank()) read(value)?.let { Hawk.put(key, it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        var instance: App? = null
        private val SUBSCRIPTIONS = listOf("weekly-premium", "monthly-premium-hue", "yearly-premium")
    }
}
