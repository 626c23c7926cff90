/*
 * Holds two boolean ad flags parsed from JSON by Moshi, each defaulting to true when absent, and
 * lets them be passed between Android components as a Parcelable. Each flag travels as an int in
 * an order that writeToParcel and Creator must share.
 */
package com.example.hueabc.data.dto.config

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigAdsSound(
    @Json(name = "ads_native")
    val ads_native: Boolean = true,
    @Json(name = "ads_banner")
    val ads_banner: Boolean = true
) : Parcelable {

    /**
     * ads_native is written before ads_banner; createFromParcel reads them back positionally in
     * that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (ads_native) 1 else 0)
        parcel.writeInt(if (ads_banner) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ConfigAdsSound> {
        override fun createFromParcel(parcel: Parcel): ConfigAdsSound {
            // A nonzero int reads as true, matching the 1 or 0 written by writeToParcel.
            return ConfigAdsSound(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ConfigAdsSound?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigAdsSound> = Creator()
    }
}
