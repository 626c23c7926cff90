/*
 * Loads levels.json through the same AppUtils reader the game uses and checks every level is well
 * formed and can be won. Levels 1 to 20 must each appear exactly once. Each level's pieces must
 * lie on the border of a 5 by 5 board. Each level needs at least one accepted order, made of its
 * own pieces with none repeated, and a positive time.
 */
package com.example.hueabc.utils

import com.example.hueabc.data.dto.model.Shape
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LevelsAssetTest {

    @Test
    fun levelsParseAsTheGameReadsThemAndEachIsWinnable() {
        val json = AppUtils.readFileFromAssets(RuntimeEnvironment.getApplication(), "levels.json")
        val levels: List<Shape> = Gson().fromJson(json, object : TypeToken<List<Shape>>() {}.type)
        // mapNotNull drops levels without a number, so a missing, repeated or extra level changes
        // this sorted list.
        assertEquals((1..20).toList(), levels.mapNotNull { it.level }.sorted())
        levels.forEach { shape ->
            val pieces = shape.colors!!.map { it.id }
            assertTrue("level ${shape.level}: pieces on the board's border",
                shape.colors!!.all { it.x in 0..4 && it.y in 0..4 && (it.x in listOf(0, 4) || it.y in listOf(0, 4)) })
            assertTrue("level ${shape.level}: an accepted order", shape.resultArray!!.isNotEmpty())
            shape.resultArray!!.forEach { order ->
                assertTrue("level ${shape.level}: $order uses only its pieces", pieces.containsAll(order))
                // An order with a repeated piece has a smaller set than list, which fails here.
                assertEquals("level ${shape.level}: each piece once", order.size, order.toSet().size)
            }
            // A missing time counts as 0 and fails.
            assertTrue((shape.time ?: 0) > 0)
        }
    }
}
