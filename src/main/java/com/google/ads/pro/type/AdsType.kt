package com.google.ads.pro.type

import androidx.annotation.StringDef

/** The ad networks: "admob" (Google Mobile Ads) and "max" (AppLovin MAX). */
@StringDef(AdsType.ADMOB, AdsType.MAX)
@Retention(AnnotationRetention.SOURCE)
annotation class AdsType {
    companion object {
        const val ADMOB = "admob"
        const val MAX = "max"
    }
}
