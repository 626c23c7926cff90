/*
 * A media file's row, passed between screens as a Parcelable. writeToParcel writes the nine
 * constructor values and then duration, filterId and filterName, and the Parcel constructor reads
 * them back in that same order, so adding or moving a field means changing both together. CREATOR
 * is what the platform calls to rebuild a MyFile, or an array of them, from a Parcel.
 */
package com.example.hueabc.data.dto.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A media file read from MediaStore; data is its path. duration (s), filterId and filterName are
 * filled in after the query.
 */
data class MyFile(
    val id: Long,
    val title: String?,
    val name: String?,
    val mimeType: String?,
    val size: Long,
    val dateAdded: Long,
    val dateModified: Long,
    val data: String?,
    var selected: Boolean = false
) : Parcelable {
    /**
     * Declared in the class body, so these three are left out of equals, hashCode, toString and
     * copy; a copy() starts them again at 0, 1 and null.
     */
    var duration: Long = 0L
    var filterId: Int = 1
    var filterName: String? = null

    /**
     * Reads in exactly the order writeToParcel writes; selected travels as an int, and any
     * non-zero value reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
        duration = parcel.readLong()
        filterId = parcel.readInt()
        filterName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(mimeType)
        parcel.writeLong(size)
        parcel.writeLong(dateAdded)
        parcel.writeLong(dateModified)
        parcel.writeString(data)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeLong(duration)
        parcel.writeInt(filterId)
        parcel.writeString(filterName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object must be named CREATOR for the platform to find it when unparcelling; newArray
     * returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<MyFile> {
        override fun createFromParcel(parcel: Parcel): MyFile {
            return MyFile(parcel)
        }

        override fun newArray(size: Int): Array<MyFile?> {
            return arrayOfNulls(size)
        }
    }
}
