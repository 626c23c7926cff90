package com.google.ads.pro.cache

/**
 * The remote ad configuration (a JSON string in remote config, read with Gson; see AdsLoader).
 * status switches every ad off; each group has its own status, and each placement (values, found
 * by the idShowAds the app names) its status, network (adsType "admob" or "max") and unit ids.
 * A placement's nullable fields override its group's. Every field has a default, so Gson builds
 * the classes through their no-argument constructors and an absent field keeps its default.
 */
data class Ads(
    val status: Boolean = false,
    /** AppsFlyer dev key; empty or absent: the app's own. */
    val keyaf: String? = null,
    /** Whether AppsFlyer's purchase connector observes purchases; absent: the app's choice. */
    val roi360: Boolean? = null,
    val appOpen: AppOpen = AppOpen(),
    val splash: Splash = Splash(),
    val interstitials: Interstitials = Interstitials(),
    val rewards: Rewards = Rewards(),
    val rewardInterstitials: Rewards = Rewards(),
    val banners: Banners = Banners(),
    val natives: Natives = Natives()
) {
    data class IdAds(val idAdmob: String? = null, val idMax: String? = null)

    data class AppOpen(val status: Boolean = false, val adsType: String = "admob", val idAds: IdAds = IdAds())

    /**
     * The ad shown as the app starts: type "open" (app-open unit) or "inter" (interstitial unit);
     * the splash moves on without it after timeout ms.
     */
    data class Splash(
        val status: Boolean = false,
        val adsType: String? = "admob",
        val type: String = "inter",
        val idAppOpenAds: IdAds = IdAds(),
        val idInterAds: IdAds = IdAds(),
        val timeout: Long = 10000L,
        val maxRetryAttempt: Int = 0,
        val dialogLoading: Boolean = true
    )

    /**
     * Frequency capping (AdsManager.showInterstitialAds): the first delayCountClick clicks show
     * nothing, then every countClick-th click shows, and none within timeoutClick ms of the last
     * interstitial closing.
     */
    data class Interstitials(
        val status: Boolean = false,
        val countClick: Int = 1,
        val timeoutClick: Long = 0L,
        val delayCountClick: Int = 0,
        val autoReload: Boolean = true,
        val dialogLoading: Boolean = true,
        val values: List<Interstitial> = emptyList()
    )

    data class Interstitial(
        val idShowAds: String? = null,
        val status: Boolean = false,
        val adsType: String? = null,
        val idAds: IdAds = IdAds(),
        val adsName: String = "",
        val countClick: Int? = null,
        val timeoutClick: Long? = null,
        val delayCountClick: Int? = null,
        val autoReload: Boolean? = null,
        val dialogLoading: Boolean? = null
    )

    /** Rewarded and rewarded-interstitial ads. */
    data class Rewards(
        val status: Boolean = false,
        val maxRetryAttempt: Int = 1,
        val autoReload: Boolean = true,
        val dialogLoading: Boolean = true,
        val values: List<Reward> = emptyList()
    )

    data class Reward(
        val idShowAds: String? = null,
        val status: Boolean = false,
        val adsType: String? = null,
        val idAds: IdAds = IdAds(),
        val adsName: String = "",
        val maxRetryAttempt: Int? = null,
        val autoReload: Boolean? = null,
        val dialogLoading: Boolean? = null
    )

    data class Banners(val status: Boolean = false, val values: List<Banner> = emptyList())

    /** adSize "BANNER", "LARGE_BANNER" or "MEDIUM_RECTANGLE" (else adaptive); collapsibleType "top" or "bottom". */
    data class Banner(
        val idShowAds: String? = null,
        val status: Boolean = false,
        val adsType: String? = null,
        val idAds: IdAds = IdAds(),
        val adsName: String = "",
        val adSize: String? = null,
        val collapsibleType: String? = null
    )

    data class Natives(val status: Boolean = false, val values: List<Native> = emptyList())

    /** style picks the layout (BaseManager.getStyleNativeAdsStorage); showMedia false hides the media. */
    data class Native(
        val idShowAds: String? = null,
        val status: Boolean = false,
        val adsType: String? = null,
        val idAds: IdAds = IdAds(),
        val adsName: String = "",
        val style: Int? = null,
        val preventClick: PreventClick = PreventClick(),
        val showMedia: Boolean = true
    )
}
