package com.example.hueabc.utils

import kotlin.Pair

inline fun FloatArray.anim(): FloatAnimator {
    return FloatAnimator(this)
}

/**
 * Animates from the first value to the second, for example 0f to 1f.
 */
inline fun Pair<Float, Float>.anim(): FloatAnimator {
    return this.toList().toFloatArray().anim()
}

/**
 * Example: 0f animTo 1f builds an animator over [0, 1] without starting it.
 */
inline infix fun Float.animTo(that: Float): FloatAnimator {
    return Pair(this, that).anim()
}
