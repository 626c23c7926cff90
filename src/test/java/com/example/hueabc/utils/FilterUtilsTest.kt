/*
 * Checks the Shape set filters on small hand-made sets. shapes builds one Shape per type with ids
 * counting up from "0" and names counting down from "9", so repeated types stay distinct set
 * members. all holds types 1 to 7, a second type 7 and an extra selected type-5 shape. wins holds
 * only types 1 and 2, so it exercises the fallbacks.
 */
package com.example.hueabc.utils

import com.example.hueabc.data.dto.model.Shape
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shape-set filters on small sets: each status picks its types, and falls back when none match. */
@RunWith(RobolectricTestRunner::class)
class FilterUtilsTest {
    /**
     * For example shapes(7, 7) gives ids "0" and "1" with names "9" and "8".
     */
    private fun shapes(vararg types: Int) = types.mapIndexed { i, t -> Shape(id = "$i", name = "${9 - i}", type = t) }.toSet()
    /**
     * The extra shape has id "picked", type 5 and select true.
     */
    private val all = shapes(1, 2, 3, 4, 5, 6, 7, 7) + Shape(id = "picked", type = 5, select = true)
    private val wins = shapes(1, 2)

    private fun List<Shape>.types() = map { it.type }

    @Test
    fun eachStatusPicksItsTypesAndFallsBack() {
        val lose = "status_play_game_lose"
        val win = "status_play_game_win"
        assertEquals(listOf(3, 5), all.filterAlphabet(lose).types())
        assertEquals(listOf(1), all.filterAlphabet(win).types())
        assertEquals(listOf(5), all.filterAlphabet("").types())
        assertEquals(listOf(4, 6), all.filterShape(lose).types())
        assertEquals(listOf(2), all.filterShape(win).types())
        assertEquals(listOf(6), all.filterShape("").types())
        assertEquals(listOf(3, 4, 5, 6), all.filterMix(lose).types())
        assertEquals(listOf(1, 2), all.filterMix(win).types())
        assertEquals(listOf(5, 6), all.filterMix("").types())
        // The two type-7 shapes sit at indexes 6 and 7, so they are named "3" and "2"; they come
        // back as "2" then "3".
        assertEquals(listOf("2", "3"), all.filterSpongeBob().map { it.name })
        // nothing to lose on: the win shapes; nothing first-time: the lose ones, here none
        assertEquals(listOf(1), wins.filterAlphabet(lose).types())
        assertEquals(listOf(2), wins.filterShape(lose).types())
        assertEquals(listOf(1, 2), wins.filterMix(lose).types())
        assertEquals(emptyList<Int>(), wins.filterAlphabet("").types())
        // With a type-3 shape present, the "" filter picks it, where on wins it picked nothing.
        assertEquals(listOf(3), shapes(3, 1).filterAlphabet("").types())
    }
}
