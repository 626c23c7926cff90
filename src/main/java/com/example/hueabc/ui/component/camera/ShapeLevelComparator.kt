/*
 * Orders shapes by ascending level, using compareValues on each shape's level.
 */
package com.example.hueabc.ui.component.camera

import com.example.hueabc.data.dto.model.Shape

import kotlin.comparisons.compareValues

class ShapeLevelComparator : Comparator<Shape> {
    override fun compare(o1: Shape, o2: Shape): Int {
        return compareValues(o1.level, o2.level)
    }
}
