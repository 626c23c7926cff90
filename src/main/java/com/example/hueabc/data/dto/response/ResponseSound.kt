/*
 * Holds a response code and a list of Sound items, filled from JSON and passed between Android
 * components as a Parcelable. The parcel layout is the code, the item count, then each Sound
 * written by itself, and createFromParcel must read back in exactly that order.
 */
package com.example.hueabc.data.dto.response

import android.os.Parcel
import android.os.Parcelable
import com.example.hueabc.data.dto.model.Sound
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseSound(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "data")
    val data: List<Sound> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written first, so it must also be read first in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(data.size)
        data.forEach() {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseSound> {
        override fun createFromParcel(parcel: Parcel): ResponseSound {
            val code = parcel.readInt()
            val size = parcel.readInt()
            // Each Sound is rebuilt by its own CREATOR from the current parcel position, one per
            // counted item.
            val data = ArrayList<Sound>(size).apply {
                repeat(size) {
                    add(
                        Sound.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            return ResponseSound(code, data)
        }

        override fun newArray(size: Int): Array<ResponseSound?> {
            return arrayOfNulls(size)
        }
    }
}
