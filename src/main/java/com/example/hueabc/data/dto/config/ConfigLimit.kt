/*
 * Holds a limit setting made of max, status and status_text, which default to 10, true and true
 * when JSON omits them. It moves through a Parcel as three ints, with each boolean written as 1 or
 * 0.
 */
package com.example.hueabc.data.dto.config

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigLimit(
    @Json(name = "max") val max: Int = 10,
    @Json(name = "status") val status: Boolean = true,
    @Json(name = "status_text") val status_text: Boolean = true
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfigLimit> {
        /**
         * Reads the values in the same order writeToParcel writes them, and treats any nonzero int
         * as true.
         */
        override fun createFromParcel(parcel: Parcel) =
            ConfigLimit(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<ConfigLimit>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(max)
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeInt(if (status_text) 1 else 0)
    }
}
