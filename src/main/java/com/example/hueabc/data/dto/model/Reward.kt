/*
 * Holds a pair of use and total counts, named for JSON by @Json, and carries them through an
 * Android Parcel as two ints.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Reward(
    @Json(name = "use")
    val use: Int = 7,
    @Json(name = "total")
    val total: Int = 10
) : Parcelable {
    /**
     * Reads use and then total, the same order writeToParcel writes them; swapping either side
     * swaps the two values.
     */
    constructor(parcel: Parcel) : this(
        use = parcel.readInt(),
        total = parcel.readInt()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(use)
        out.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            return Reward(parcel)
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }
}
