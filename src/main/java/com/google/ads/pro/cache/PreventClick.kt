package com.google.ads.pro.cache

/**
 * Guards a native ad against stray taps. With status on, a numCol x numCol grid of cells covers
 * the ad; the cells whose index (row by row, from 0) is in preventClickPos show in colorButton
 * (a colour string such as "#80000000"), and every cell swallows its taps. Each ad_* flag set to
 * true also makes that asset view unclickable.
 */
data class PreventClick(
    val status: Boolean? = false,
    val numCol: Int? = null,
    val preventClickPos: List<Int?> = emptyList(),
    val colorButton: String? = null,
    val ad_media: Boolean? = null,
    val ad_headline: Boolean? = null,
    val ad_advertiser: Boolean? = null,
    val ad_body: Boolean? = null,
    val ad_call_to_action: Boolean? = null,
    val ad_app_icon: Boolean? = null
)
