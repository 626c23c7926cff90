/*
 * ColorBox is a JSON-mapped value that Android can also pass through a Parcel. Each nullable Int
 * or Boolean is written as a presence flag (0 or 1), followed by the value only when it is
 * present. The strings are written directly. Creator must read the fields back in exactly the
 * order writeToParcel wrote them, or every later field shifts.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorBox(
    @Json(name = "id")
    val id: Int? = 0,
    @Json(name = "x")
    val x: Int? = 0,
    @Json(name = "y")
    val y: Int? = 0,
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "json")
    val json: String? = "",
    @Json(name = "left")
    val left: Boolean? = false,
    @Json(name = "right")
    val right: Boolean? = false,
    @Json(name = "center")
    val center: Boolean? = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 5 writes 1 then 5, while a null id writes only 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (x == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(x)
        }
        if (y == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(y)
        }
        // writeString accepts null, so url and json need no presence flag.
        parcel.writeString(url)
        parcel.writeString(json)
        if (left == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as an int, 1 for true and 0 for false, after its presence flag.
            parcel.writeInt(if (left) 1 else 0)
        }
        if (right == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (right) 1 else 0)
        }
        if (center == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (center) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ColorBox> {
        override fun createFromParcel(parcel: Parcel): ColorBox {
            // Arguments are evaluated left to right. Each presence check reads the flag, and only
            // a flag other than 0 triggers a read of the value itself, which mirrors the write
            // order.
            return ColorBox(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ColorBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ColorBox> = Creator()
    }
}
