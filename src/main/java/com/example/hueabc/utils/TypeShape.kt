/*
 * Lists the four shape kinds: a heart and three circle variants.
 */
package com.example.hueabc.utils

enum class TypeShape {
    HEART,
    CIRCLE,
    CIRCLE_NOISE,
    CIRCLE_FADE
}
