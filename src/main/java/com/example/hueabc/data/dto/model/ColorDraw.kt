/*
 * Holds a Long color with a selection flag and a type defaulting to GRADIENT.
 */
package com.example.hueabc.data.dto.model

import com.example.hueabc.utils.TypeColor

data class ColorDraw(
    val color:Long,
    var selected:Boolean=false,
    val type:TypeColor = TypeColor.GRADIENT
)
