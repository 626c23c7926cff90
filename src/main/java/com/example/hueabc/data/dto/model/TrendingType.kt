/*
 * A trending category, read from the server through TrendingTypeJsonAdapter and passed between
 * screens as a Parcelable. Missing id or name default to an empty string and thumb to null, while
 * the Parcel constructor and writeToParcel share one field order.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A trending category; the first tab, "Popular", is built locally with id "0".
 */
@JsonClass(generateAdapter = true)
data class TrendingType(
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "thumb")
    val thumb: String? = null,
) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them, so a null field comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendingType> {
        override fun createFromParcel(parcel: Parcel): TrendingType {
            return TrendingType(parcel)
        }

        override fun newArray(size: Int): Array<TrendingType?> {
            return arrayOfNulls(size)
        }
    }
}
