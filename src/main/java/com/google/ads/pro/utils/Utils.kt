package com.google.ads.pro.utils

import com.google.ads.pro.application.AdsApplication

/** The application the ad SDKs load with; callers read both Utils.context and Utils.getContext(). */
object Utils {
    /** Set in AdsApplication.onCreate, before any ad loads. */
    val context: AdsApplication
        @JvmName("context") get() = AdsApplication.instance

    fun getContext(): AdsApplication = context
}
