/*
 * Checks the finger-drawing view by reading real pixels, which GraphicsMode NATIVE makes possible
 * under Robolectric. The view is inflated through its layout binding after setting AppTheme on the
 * application context and sized with init before any touch. stroke sends a down, moves and an up
 * through onTouchEvent. frame draws the view onto a throwaway canvas and returns the picture from
 * save(), so each assertion reads the image after one more draw. The tests cover solid and
 * gradient colour, a fading shape that stays stable across frames, the undo and redo stacks, and
 * the eraser.
 */
package com.example.hueabc.ui.customView

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import com.example.hueabc.R
import com.example.hueabc.databinding.LayoutDrawWithFingerBinding
import com.example.hueabc.utils.ColorUtil
import com.example.hueabc.utils.TypeColor
import com.example.hueabc.utils.TypeShape
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** DrawView inflated through the layout that holds it, drawn on by a finger. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawViewTest {
    /**
     * The theme is set before inflating so the layout's themed attributes resolve.
     */
    private val view = LayoutDrawWithFingerBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()
        .apply { setTheme(R.style.AppTheme) })).drawView.apply { init(200, 300) }

    private fun touch(action: Int, x: Float, y: Float) =
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))

    /** A finger down at the first point, moved through the others, then lifted. */
    private fun stroke(vararg points: Pair<Float, Float>) {
        touch(MotionEvent.ACTION_DOWN, points[0].first, points[0].second)
        points.drop(1).forEach { touch(MotionEvent.ACTION_MOVE, it.first, it.second) }
        touch(MotionEvent.ACTION_UP, points.last().first, points.last().second)
    }

    /** The picture after one frame. */
    private fun frame(): Bitmap {
        // The canvas is only a drawing target; pixels are read from save(), not from this bitmap.
        view.draw(Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)))
        return view.save()
    }

    private fun at(x: Int, y: Int) = frame().getPixel(x, y)

    @Test
    fun stampsTheShapeInTheColourOrTheGradientAlongTheFinger() {
        view.setColor(Color.RED)
        stroke(50f to 50f, 150f to 50f)
        assertEquals(Color.RED, at(50, 50))
        assertEquals(Color.RED, at(150, 50))
        assertEquals(Color.TRANSPARENT, at(100, 150))
        // In gradient mode the stroke starts in the chosen colour and ends in
        // ColorUtil.colorArray[1], as the two endpoints below show.
        view.setColor(Color.BLUE, TypeColor.GRADIENT)
        stroke(50f to 150f, 150f to 150f)
        assertEquals(Color.BLUE, at(50, 150))
        assertEquals(ColorUtil.colorArray[1].toInt(), at(150, 150))
    }

    @Test
    fun aFadingShapeLooksTheSameFrameAfterFrame() {
        view.setType(TypeShape.CIRCLE_FADE)
        view.setColor(Color.RED)
        stroke(150f to 100f)
        val first = frame().copy(Bitmap.Config.ARGB_8888, false)
        // Drawing a second frame must leave the picture unchanged, pixel for pixel.
        assertTrue(first.sameAs(frame()))
    }

    @Test
    fun undoRedoAndClearWalkTheStrokeStacks() {
        view.setColor(Color.RED)
        // Single-point strokes: each one is a down and an up at the same place.
        stroke(50f to 50f)
        stroke(150f to 150f)
        view.undo()
        assertEquals(Color.RED, at(50, 50))
        assertEquals(Color.TRANSPARENT, at(150, 150))
        view.redo()
        assertEquals(Color.RED, at(150, 150))
        view.undo()
        stroke(250f to 50f) // a new stroke drops what could be redone
        view.redo()
        // The redo after the new stroke did nothing, so the undone stroke at (150, 150) is gone
        // for good.
        assertEquals(Color.TRANSPARENT, at(150, 150))
        view.clear()
        assertEquals(Color.TRANSPARENT, at(50, 50))
        // After clear, redo restores the strokes one at a time: first the one at (50, 50), then
        // the one at (250, 50).
        view.redo()
        assertEquals(Color.RED, at(50, 50))
        assertEquals(Color.TRANSPARENT, at(250, 50))
        view.redo()
        assertEquals(Color.RED, at(250, 50))
    }

    @Test
    fun theEraserCutsTheShapeOutAndUndoBringsItBack() {
        view.setColor(Color.RED)
        stroke(50f to 50f, 150f to 50f)
        view.setEraserMode(true)
        // The eraser pass is recorded as its own stroke, so the undo below removes only the
        // erasing.
        stroke(150f to 50f)
        assertEquals(Color.TRANSPARENT, at(150, 50))
        assertEquals(Color.RED, at(50, 50))
        view.undo()
        assertEquals(Color.RED, at(150, 50))
    }
}
