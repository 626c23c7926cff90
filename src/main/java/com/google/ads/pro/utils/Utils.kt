package com.google.ads.pro.utils

import com.google.ads.pro.application.AdsApplication

/** The application the ad SDKs load with. */
object Utils {
    /** Set in AdsApplication.onCreate, before any ad loads. */
    val context: AdsApplication
        get() = AdsApplication.instance
}
