/*
 * Holds a response code and a list of Shape items, built from JSON by the Moshi adapter and sent
 * through Android Parcels. writeToParcel writes the code, the list size and each Shape, and
 * CREATOR reads them in that order, so the two sides must change together.
 */
package com.example.hueabc.data.dto.response

import android.os.Parcel
import android.os.Parcelable
import com.example.hueabc.data.dto.model.Shape
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ResponseShape(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "data")
    val data: List<Shape> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(data.size)
        data.forEach() {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResponseShape> {
        override fun createFromParcel(parcel: Parcel): ResponseShape {
            val code = parcel.readInt()
            // This must be the size written before the items, or every later read falls out of
            // step with the parcel.
            val size = parcel.readInt()
            val data = ArrayList<Shape>(size).apply {
                repeat(size) {
                    add(
                        Shape.CREATOR.createFromParcel(parcel)
                    )
                }
            }
            return ResponseShape(code, data)
        }

        override fun newArray(size: Int): Array<ResponseShape?> {
            return arrayOfNulls(size)
        }
    }
}
