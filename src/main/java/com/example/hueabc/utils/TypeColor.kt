/*
 * Lists the two color modes: a single color or a gradient.
 */
package com.example.hueabc.utils

enum class TypeColor {
    SINGLE_COLOR,
    GRADIENT
}
