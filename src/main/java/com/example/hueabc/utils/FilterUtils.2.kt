package com.example.hueabc.utils

import com.example.hueabc.data.dto.model.Shape

/**
 * Any status other than the lose and win strings, including an empty one, uses the first-time
 * filter.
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
    // Returns a list in the set's iteration order; an empty set gives an empty list.
    return this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameLose(shape) }
        .ifEmpty {
            this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameWin(shape) }
        }
}

fun Set<Shape>.filterAlphabetWhenWin(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterAlphabetPlayGameWin(shape) }
}

/**
 * Falls back to the lose filter when nothing matches, but not on to the win filter, so the result
 * can still be empty.
 */
fun Set<Shape>.filterAlphabetWhenPlayFirstTime(): List<Shape> {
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

/**
 * No fallback here, so an empty result reaches the caller as is.
 */
fun Set<Shape>.filterShapeWhenWin(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterShapePlayGameWin(shape) }
}

fun Set<Shape>.filterShapeWhenPlayFirstTime(): List<Shape> {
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
    return this.filter { shape -> FilterUtils.getFilterMixPlayGameFirstTime(shape) }.ifEmpty {
        this.filter { shape -> FilterUtils.getFilterMixPlayGameLose(shape) }
    }
}

/**
 * Ignores play status and sorts matches by name, so the order does not depend on the set's
 * iteration order.
 */
fun Set<Shape>.filterSpongeBob(): List<Shape> {
    return this.filter { shape -> FilterUtils.getFilterSpongebobPlayGame(shape) }.sortedBy { sortName ->
        sortName.name
    }
}
