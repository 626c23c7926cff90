package com.example.hueabc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.example.hueabc.R

fun View.toVisible() {
    visibility = View.VISIBLE
}

fun View.toGone() {
    visibility = View.GONE
}

fun View.toInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Without JvmName this would have the same JVM signature as the extension, toVisible(View), and
 * would not compile.
 */
@JvmName("toVisibleOf")
fun toVisible(view: View) = view.toVisible()

@JvmName("toGoneOf")
fun toGone(view: View) = view.toGone()

@JvmName("toInvisibleOf")
fun toInvisible(view: View) = view.toInvisible()

/**
 * Shows a cell again and lets it take taps.
 */
fun View.toVisibleEnableClickable() {
    toVisible()
    isEnabled = true
    isClickable = true
}

/**
 * Click listener that ignores taps coming within interval ms of the last one it let through.
 */
fun View.viewPerformClick(interval: Long = 500, action: () -> Unit) {
    // lastClick starts at 0, so the first tap passes unless it comes within interval ms of boot.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // With interval 500, taps at 1000, 1300 and 1600 run the action at 1000 and 1600; 1300 is
        // only 300 after.
        if (now - lastClick >= interval) {
            lastClick = now
            action()
        }
    }
}

fun TextView.setTextBold(context: Context) {
    typeface = ResourcesCompat.getFont(context, R.font.sf_pro_rounded_bold)
}

fun TextView.setTextMedium(context: Context) {
    typeface = ResourcesCompat.getFont(context, R.font.sf_pro_rounded_regular)
}

/**
 * Draws the view as it is laid out now; a view not yet measured gives a 1x1 bitmap.
 */
fun View.getBitmapFromView(): Bitmap {
    // createBitmap throws for a width or height of 0, hence the lower bound of 1.
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
