/*
 * Chooses which Shape items are offered for a round, based on the game mode (alphabet, shape, mix
 * or SpongeBob) and the status string of the previous play. Each FilterUtils predicate tests the
 * numeric type and requires select to be false, so a shape whose select is true or null is never
 * returned. The Set extensions apply these predicates, and some fall back to a second predicate
 * when the first gives an empty list. Results keep the set's iteration order.
 */
package com.example.hueabc.utils

import com.example.hueabc.data.dto.model.Shape

/**
 * These predicates compare a nullable type with ==, so a null type matches none of them.
 */
object FilterUtils {
    fun getFilterAlphabetPlayGameLose(shape: Shape) =
        (shape.type == 5 ||
                shape.type == 3) && (shape.select == false)

    fun getFilterAlphabetPlayGameWin(shape: Shape) =
        ((shape.type == 1) && shape.select == false)

    fun getFilterAlphabetPlayGameFirstTime(shape: Shape) =
        (shape.type == 5) && (shape.select == false)

    fun getFilterShapePlayGameLose(shape: Shape) =
        (shape.type == 6 ||
                shape.type == 4) && (shape.select == false)

    fun getFilterShapePlayGameWin(shape: Shape) =
        ((shape.type == 2) && shape.select == false)

    fun getFilterShapePlayGameFirstTime(shape: Shape) =
        (shape.type == 6) && (shape.select == false)

    fun getFilterMixPlayGameLose(shape: Shape) =
        (shape.type.let { it != null && it in 3..6 }) && (shape.select == false)

    fun getFilterMixPlayGameWin(shape: Shape) =
        (shape.type == 1 ||
                shape.type == 2) && (shape.select == false)

    fun getFilterMixPlayGameFirstTime(shape: Shape) =
        (shape.type == 5 ||
                shape.type == 6) && (shape.select == false)

    fun getFilterSpongebobPlayGame(shape: Shape) =
        (shape.type == 7) && (shape.select == false)

}

/**
 * Any status other than the two exact strings, including an empty or misspelled one, takes the
 * first-time branch.
 */
fun Set<Shape>.filterAlphabet(status: String): List<Shape> {
    return when (status) {
        "status_play_game_lose" -> this.filterAlphabetWhenLose()
        "status_play_game_win" -> this.filterAlphabetWhenWin()
        else -> this.filterAlphabetWhenPlayFirstTime()
    }
}

fun Set<Shape>.filterShape(status: String): List<Shape> {
    return when (status) {
        "status_play_game_lose" -> this.filterShapeWhenLose()
        "status_play_game_win" -> this.filterShapeWhenWin()
        else -> this.filterShapeWhenPlayFirstTime()
    }
}

fun Set<Shape>.filterMix(status: String): List<Shape> {
    return when (status) {
        "status_play_game_lose" -> this.filterMixWhenLose()
        "status_play_game_win" -> this.filterMixWhenWin()
        else -> this.filterMixWhenPlayFirstTime()
    }
}

// Falls back to the win filter when nothing matches the lose filter
fun Set<Shape>.filterAlphabetWhenLose(): List<Shape> {
    // With unselected shapes of types 1 and 5, this returns the type 5 shape. With only type 1
    // present, the fallback returns that one.
    return this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameLose(shape) }
        .ifEmpty {
            this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameWin(shape) }
        }
}

fun Set<Shape>.filterAlphabetWhenWin(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameWin(shape) }
}

fun Set<Shape>.filterAlphabetWhenPlayFirstTime(): List<Shape> {
    // The fallback calls the lose predicate directly, not filterAlphabetWhenLose, so it never
    // reaches type 1. Unselected types {3, 1} give the type 3 shape, but {1} alone gives an empty
    // list.
    return this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameFirstTime(shape) }
        .ifEmpty {
            this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameLose(shape) }
        }
}

fun Set<Shape>.filterShapeWhenLose(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterShapePlayGameLose(shape) }
        .ifEmpty {
            this.filter { shape -> FilterUtils.getFilterShapePlayGameWin(shape) }
        }
}

fun Set<Shape>.filterShapeWhenWin(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterShapePlayGameWin(shape) }
}

fun Set<Shape>.filterShapeWhenPlayFirstTime(): List<Shape> {
    // Follows the same chain as the alphabet version: type 6 first, then 6 or 4, and never type 2.
    return this.filter { shape -> FilterUtils.getFilterShapePlayGameFirstTime(shape) }
        .ifEmpty {
            this.filter { shape -> FilterUtils.getFilterShapePlayGameLose(shape) }
        }
}

fun Set<Shape>.filterMixWhenLose(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterMixPlayGameLose(shape) }.ifEmpty {
        this.filter { shape -> FilterUtils.getFilterMixPlayGameWin(shape) }
    }
}

fun Set<Shape>.filterMixWhenWin(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterMixPlayGameWin(shape) }
}

fun Set<Shape>.filterMixWhenPlayFirstTime(): List<Shape> {
    // Falls back to types 3 to 6, so when only types 1 and 2 remain the result is empty.
    return this.filter { shape -> FilterUtils.getFilterMixPlayGameFirstTime(shape) }.ifEmpty {
        this.filter { shape -> FilterUtils.getFilterMixPlayGameLose(shape) }
    }
}

fun Set<Shape>.filterSpongeBob(): List<Shape> {
    // Unlike the other filters, this result is reordered by name rather than kept in set order.
    return this.filter { shape -> FilterUtils.getFilterSpongebobPlayGame(shape) }.sortedBy { sortName ->
        sortName.name
    }
}
