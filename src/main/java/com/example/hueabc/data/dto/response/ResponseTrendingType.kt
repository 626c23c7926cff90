/*
 * Holds a response code and a list of TrendingType items, parsed from JSON through a generated
 * Moshi adapter and also written to and read from an Android Parcel. writeToParcel stores the code
 * and then the list, and CREATOR reads them back in that same order.
 */
package com.example.hueabc.data.dto.response

import android.os.Parcel
import android.os.Parcelable
import com.example.hueabc.data.dto.model.TrendingType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseTrendingType (
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: List<TrendingType> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeTypedList(data)
    }

    companion object CREATOR : Parcelable.Creator<ResponseTrendingType> {
        override fun createFromParcel(parcel: Parcel): ResponseTrendingType {
            val code = parcel.readInt()
            // A null list from the parcel becomes an empty list, matching the JSON default.
            return ResponseTrendingType(code, parcel.createTypedArrayList(TrendingType.CREATOR) ?: emptyList())
        }

        override fun newArray(size: Int): Array<ResponseTrendingType?> {
            return arrayOfNulls(size)
        }
    }
}
