/*
 * Holds one trending video's fields and can be read from JSON through Moshi and passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must use the same
 * field order. Strings are written as they are. Each nullable boolean, number or nested object is
 * written as a presence int of 0 or 1, followed by the value only when that int is 1. Any change
 * to the fields must be made in both methods in the same position.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen pairs this class with VideoTrendingJsonAdapter. The default values declared here
 * apply only to JSON keys that are absent, not to keys sent with an explicit null.
 */
@JsonClass(generateAdapter = true)
data class VideoTrending(
    @Json(name = "id")
    val id: String?="",
    @Json(name = "name")
    val name: String?="",
    @Json(name = "thumb")
    val thumb: String?="",
    @Json(name = "video")
    val video: String?="",
    @Json(name = "show")
    val show: Boolean?=true,
    @Json(name = "like")
    val like: Long?=1L,
    @Json(name = "author")
    val author: String?="",
    @Json(name = "top")
    val top: Int?=0,
    @Json(name = "versionRequired")
    val versionRequired: String?="",
    @Json(name = "alphabet")
    val alphabet: Shape?=null,
    @Json(name = "sound")
    val sound: Sound?=null,
    @Json(name = "type")
    val type: TrendingType?=null,
):Parcelable{
    /**
     * Reads values back in the exact order writeToParcel wrote them. A presence int of 0 gives
     * null. Otherwise the value follows, so show=false arrives as 1 then 0 and becomes false
     * through 0 != 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Shape.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Sound.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else TrendingType.CREATOR.createFromParcel(parcel) },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumb)
        parcel.writeString(video)
        // A Parcel has no null boolean, so null is a single 0 and a value is 1 followed by 1 or 0.
        if (show == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (show) 1 else 0)
        }
        if (like == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(like)
        }
        parcel.writeString(author)
        if (top == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(top)
        }
        parcel.writeString(versionRequired)
        // Nested objects are written inline without a class name, so the reader must call
        // Shape.CREATOR, Sound.CREATOR and TrendingType.CREATOR directly in this same order.
        if (alphabet == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            alphabet.writeToParcel(parcel, flags)
        }
        if (sound == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            sound.writeToParcel(parcel, flags)
        }
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            type.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which is why the companion
     * object has that name.
     */
    companion object CREATOR : Parcelable.Creator<VideoTrending> {
        override fun createFromParcel(parcel: Parcel): VideoTrending {
            return VideoTrending(parcel)
        }

        override fun newArray(size: Int): Array<VideoTrending?> {
            return arrayOfNulls(size)
        }
    }
}
