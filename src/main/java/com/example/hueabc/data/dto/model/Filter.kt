/*
 * Filter is a Parcelable record of two ints and a name, written to and read from a Parcel in the
 * same order, with a creator for single objects and arrays.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel code is written by hand; field order is fixed by the constructor.
 */
data class Filter(val id:Int, val src:Int, val name:String): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(src)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            // Reads in write order (id, src, then name); a null name becomes an empty string.
            return Filter(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
