package com.example.hueabc.data.dto.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates parcel code; field order is fixed by the constructor.
 */
@Parcelize
data class Filter(val id:Int, val src:Int, val name:String): Parcelable
