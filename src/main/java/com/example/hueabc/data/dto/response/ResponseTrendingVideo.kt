/*
 * Carries a response code and a list of VideoTrending items. Moshi generates its JSON adapter,
 * while its Parcelable methods are written by hand.
 */
package com.example.hueabc.data.dto.response

import android.os.Parcel
import android.os.Parcelable
import com.example.hueabc.data.dto.model.VideoTrending
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseTrendingVideo (
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: List<VideoTrending> = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match createFromParcel: the Int first, then the typed list.
        parcel.writeInt(code)
        parcel.writeTypedList(data)
    }

    companion object CREATOR : Parcelable.Creator<ResponseTrendingVideo> {
        override fun createFromParcel(parcel: Parcel): ResponseTrendingVideo {
            val code = parcel.readInt()
            // createTypedArrayList rebuilds each element with VideoTrending.CREATOR; a null result
            // falls back to the empty list.
            return ResponseTrendingVideo(code, parcel.createTypedArrayList(VideoTrending.CREATOR) ?: emptyList())
        }

        override fun newArray(size: Int): Array<ResponseTrendingVideo?> {
            return arrayOfNulls(size)
        }
    }
}
