/*
 * A music track as the content server sends it, read by Moshi and passed between screens as a
 * Parcelable. Keys absent from the JSON take the defaults: empty strings, show true and top 0.
 * writeToParcel and CREATOR.createFromParcel must keep the same seven-field order, with show
 * written as 1 or 0.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyMusic(
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "description")
    val description: String? = "",
    @Json(name = "thumb")
    val thumb: String? = "",
    @Json(name = "show")
    val show: Boolean = true,
    @Json(name = "top")
    val top: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeString(description)
        parcel.writeString(thumb)
        parcel.writeInt(if (show) 1 else 0)
        parcel.writeInt(top)
    }

    companion object CREATOR : Parcelable.Creator<MyMusic> {
        override fun createFromParcel(parcel: Parcel): MyMusic {
            // Positional arguments follow writeToParcel's order; a null string written there reads
            // back as null, which the nullable fields accept.
            return MyMusic(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MyMusic?> {
            return arrayOfNulls(size)
        }
    }
}
