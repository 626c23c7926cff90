/*
 * Holds nullable x and y values, each defaulting to 0 rather than null.
 */
package com.example.hueabc.data.dto.model

data class MyColorBox(
    val x: Int? = 0,
    val y: Int? = 0
)
