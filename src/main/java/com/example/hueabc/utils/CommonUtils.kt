package com.example.hueabc.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * 999 stays "999", 1500 becomes "1.5K", 2300000 becomes "2.3M".
 */
fun Long.formatViewCount(): String {
    // "%.1f" keeps one decimal and the replace drops ".0", so 1000 becomes "1K", not "1.0K".
    return when {
        this >= 1_000_000_000L -> String.format(Locale.US, "%.1fB", this / 1_000_000_000.0)
        this >= 1_000_000L -> String.format(Locale.US, "%.1fM", this / 1_000_000.0)
        this >= 1_000L -> String.format(Locale.US, "%.1fK", this / 1_000.0)
        else -> toString()
    }.replace(".0", "")
}

data class IQResult(val iq: Int, val iqDescription: String)

/**
 * Score of one game from the seconds it took: a win scores 150 at once and one point less per
 * second (never under 90); a loss scores 60 to 89, higher the longer the player held on.
 */
fun getIQ(seconds: Int, isLose: Boolean): IQResult {
    val iq = if (isLose) {
        (60 + seconds).coerceAtMost(89)
    } else {
        (150 - seconds).coerceAtLeast(90)
    }
    /**
     * A win always scores 90 to 150, so it is never "Try again"; a loss scores at most 89, so it
     * is always "Try again". A win in 20 s gives 130, "Very smart".
     */
    val description = when {
        iq >= 140 -> "Genius"
        iq >= 120 -> "Very smart"
        iq >= 100 -> "Smart"
        iq >= 90 -> "Good"
        else -> "Try again"
    }
    return IQResult(iq, description)
}

/**
 * PNG is lossless, so the quality of 100 has no effect. use closes the stream even when compress
 * throws.
 */
fun saveBitmapToFile(bitmap: Bitmap, file: File) {
    try {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: Exception) {
        // Failures are only printed; the caller is not told.
        e.printStackTrace()
    }
}
