/*
 * Describes a shape record with text fields, color boxes, a grid of ints and several optional
 * numbers, mapped to JSON keys by @Json and flattened into an Android Parcel. writeToParcel and
 * the Parcel constructor form one format. Each nullable list or number is preceded by an int flag,
 * 0 for null and 1 for present, and lists also carry their sizes. Both sides must keep the same
 * field order, or later fields read the wrong ints.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shape(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "thumb")
    val thumb: String? = "",
    @Json(name = "image")
    val image: String? = "",
    @Json(name = "result")
    val result: String? = "",
    @Json(name = "colors")
    val colors: List<ColorBox>? = emptyList(),
    @Json(name = "resultArray")
    val resultArray: List<List<Int>>? = emptyList(),
    @Json(name = "type")
    val type: Int? = 0,
    @Json(name = "select")
    var select: Boolean? = false,
    @Json(name = "level")
    val level: Int? = 0,
    @Json(name = "time")
    val time: Int? = 30
) : Parcelable {
    /**
     * Named arguments are evaluated in the order written, so these reads run top to bottom and
     * match the writes; id uses !! because writeToParcel always writes the non-null id.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString(),
        thumb = parcel.readString(),
        image = parcel.readString(),
        result = parcel.readString(),
        colors = if (parcel.readInt() != 0)
            MutableList(parcel.readInt()) {
                // ColorBox reads its own fields here, so its write and read must consume exactly
                // the same values.
                ColorBox.CREATOR.createFromParcel(parcel)
            }
        else null,
        resultArray = if (parcel.readInt() != 0) {
            // Outer size comes first, then each inner list's size and values: [[1,2],[3]] arrives
            // as 1, 2, 2, 1, 2, 1, 3 counting the presence flag.
            MutableList(parcel.readInt()) {
                IntArray(parcel.readInt()) {
                    parcel.readInt()
                }.toList()
            }
        } else null,
        type = if (parcel.readInt() == 0) null else parcel.readInt(),
        select = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        level = if (parcel.readInt() == 0) null else parcel.readInt(),
        time = if (parcel.readInt() == 0) null else parcel.readInt(),
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(thumb)
        out.writeString(image)
        out.writeString(result)
        if (colors == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(colors.size)
            colors.forEach { it.writeToParcel(out, flags) }
        }
        if (resultArray == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(resultArray.size)
            resultArray.forEach { array ->
                out.writeInt(array.size)
                array.forEach { out.writeInt(it) }
            }
        }
        if (type == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(type)
        }
        // select is stored as the flag followed by 1 or 0; reading treats any nonzero value as
        // true.
        if (select == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (select == true) 1 else 0)
        }
        if (level == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(level)
        }
        if (time == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(time)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shape> {
        override fun createFromParcel(parcel: Parcel): Shape {
            return Shape(parcel)
        }

        override fun newArray(size: Int): Array<Shape?> {
            return arrayOfNulls(size)
        }
    }
}
