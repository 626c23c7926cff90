/*
 * Holds one sound entry read from JSON and lets it be passed between Android components as a
 * Parcelable. A Parcel is read back by position, so writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sound(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "thumb")
    val thumb: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "author")
    val author: String? = "",
    @Json(name = "soundUrl")
    val soundUrl: String? = "",

    var isPlaying: Boolean = false,

    var isSelected: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sound> = Creator()
    }

    override fun describeContents(): Int {
        // 0 declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeString(thumb)
        parcel.writeString(name)
        parcel.writeString(author)
        parcel.writeString(soundUrl)
        // Booleans are written as the ints 1 or 0, and the reader turns any non-zero value back
        // into true.
        parcel.writeInt(if (isPlaying) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    class Creator: Parcelable.Creator<Sound> {
        /**
         * The id!! holds because writeToParcel writes id from a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): Sound = Sound(
            id = parcel.readString()!!,
            thumb = parcel.readString(),
            name = parcel.readString(),
            author = parcel.readString(),
            soundUrl = parcel.readString(),
            isPlaying = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<out Sound?> {
            return arrayOfNulls<Sound?>(size)
        }
    }
}
