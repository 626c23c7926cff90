package com.example.hueabc.utils

import com.example.hueabc.data.dto.model.Shape

object FilterUtils {
    /**
     * Lose matches unselected shapes of type 3 or 5; first time matches only 5.
     */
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

    /**
     * Covers types 3 to 6, the union of the alphabet and shape lose sets; a null type never
     * matches.
     */
    fun getFilterMixPlayGameLose(shape: Shape) =
        (shape.type.let { it != null && it in 3..6 }) && (shape.select == false)

    fun getFilterMixPlayGameWin(shape: Shape) =
        (shape.type == 1 ||
                shape.type == 2) && (shape.select == false)

    fun getFilterMixPlayGameFirstTime(shape: Shape) =
        (shape.type == 5 ||
                shape.type == 6) && (shape.select == false)

    /**
     * select == false excludes both true and null, so an unset select is filtered out in every
     * filter here.
     */
    fun getFilterSpongebobPlayGame(shape: Shape) =
        (shape.type == 7) && (shape.select == false)

}
