/*
 * Lets the user paint by stamping a tinted shape drawable at touch points, with undo, redo, clear
 * and an eraser. A touch down starts a Stroke on strokeHistory, and each move far enough from the
 * last point adds a stamp to it. Every draw wipes the bitmap, replays all strokes in order and
 * copies the result to the screen. init must run first to create the bitmap.
 */
package com.example.hueabc.ui.customView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.example.hueabc.R
import com.example.hueabc.utils.ColorUtil
import com.example.hueabc.utils.TypeColor
import com.example.hueabc.utils.TypeShape
import java.util.Stack

class DrawView(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {
    private lateinit var mBitmap: Bitmap
    private lateinit var mCanvas: Canvas
    private val mBitmapPaint = Paint(Paint.DITHER_FLAG)
    private var mX = 0f
    private var mY = 0f
    /**
     * A move shorter than this in both x and y adds no stamp: from (100,100), a move to (103,102)
     * is skipped, while one to (104,100) stamps.
     */
    private val TOUCH_TOLERANCE = 4f
    /**
     * Position in ColorUtil.colorArray; gradient mode advances it per stamp, and init reads it
     * when a colour was already set.
     */
    private var currentColorIndex = 0

    /**
     * Strokes in drawing order, replayed oldest first; redoStack holds undone strokes and is
     * emptied whenever a new stroke begins.
     */
    private val strokeHistory = Stack<Stroke>()
    private val redoStack = Stack<Stroke>()
    private var strokeWidth = 0
    /**
     * Null until init or setColor runs; while it is null, a touch down pushes no stroke.
     */
    private var currentColor: Int? = null
    private var isEraserMode = false
    private var typeShape = TypeShape.CIRCLE
    private var typeColor = TypeColor.SINGLE_COLOR





    /**
     * Used only as templates: getDrawable hands out fresh copies, so the bounds and tint set on a
     * stamp leave these untouched.
     */
    private val circleDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_circle)!!.mutate()
    }
    private val heartDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_heart)!!.mutate()
    }
    private val noiseDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_circle_noise)!!.mutate()
    }
    private val fadeDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_circle_fade)!!.mutate()
    }

    fun setType(type : TypeShape){
        this.typeShape = type
    }

    /**
     * Takes height before width. Resets the stroke width to 20 and, if a colour was already
     * chosen, replaces it with the palette colour at currentColorIndex.
     */
    fun init(height: Int, width: Int) {
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap)
        strokeWidth = 20
        if (currentColor == null){
            setColor(Color.BLACK)
        }else{
            setColor(ColorUtil.colorArray[currentColorIndex].toInt())
        }
    }

    fun setColor(color: Int,type : TypeColor? = null) {
        currentColor = color
        if (type!= null){
            typeColor = type
        }
    }

    fun setStrokeWidth(width : Int){
        strokeWidth = width
    }

    /**
     * The popped stroke moves onto redoStack, and the bitmap is rebuilt from what remains.
     */
    fun undo() {
        if (strokeHistory.isNotEmpty()) {
            val lastStroke = strokeHistory.pop()
            redoStack.push(lastStroke)
            redrawCanvas()
        }
    }

    fun redo() {
        if (redoStack.isNotEmpty()) {
            val redoStroke = redoStack.pop()
            strokeHistory.push(redoStroke)
            invalidate()
        }
    }

    /**
     * Cleared strokes move onto the redo stack in reverse order, so redo brings them back oldest
     * first, in the order they were drawn.
     */
    fun clear() {
        while (strokeHistory.isNotEmpty()) {
            val lastStroke = strokeHistory.pop()
            redoStack.push(lastStroke)
        }
        redrawCanvas()
    }

    fun setEraserMode(isEraser: Boolean) {
        this.isEraserMode = isEraser
    }

    fun save() : Bitmap { return mBitmap }

    /**
     * Stamps are replayed in order, so an eraser stamp cuts only strokes drawn before it.
     */
    private fun redrawCanvas() {
        if (::mBitmap.isInitialized) mBitmap.eraseColor(Color.TRANSPARENT)
        for (stroke in strokeHistory) {
            for (drawable in stroke.drawables) {
                if (::mCanvas.isInitialized) drawable.draw(mCanvas)
            }
        }
        invalidate()
    }





    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The bitmap is wiped and the strokes go onto it first, so this frame already shows the
        // latest point and no stroke is stamped twice.
        if (::mBitmap.isInitialized) mBitmap.eraseColor(Color.TRANSPARENT)
        for (stroke in strokeHistory) {
            for (drawable in stroke.drawables) {
                if (::mCanvas.isInitialized) drawable.draw(mCanvas)
            }
        }
        if (::mBitmap.isInitialized) canvas.drawBitmap(mBitmap, 0f, 0f, mBitmapPaint)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.restore()
    }

    private fun touchStart(x: Float, y: Float) {
        mX = x
        mY = y
        // Stamps are squares with sides of four times strokeWidth, centred on the touch:
        // strokeWidth 20 at (100,100) gives bounds 60,60,140,140.
        val drawSize = strokeWidth * 2
        var drawable = getDrawable(typeShape)
        currentColor?.let { DrawableCompat.setTint(drawable, it) }
        drawable.setBounds(
            (x - drawSize).toInt(),
            (y - drawSize).toInt(),
            (x + drawSize).toInt(),
            (y + drawSize).toInt()
        )
        // A new stroke makes undone strokes unreachable, so the redo stack is cleared.
        currentColor?.let {
            Stroke(it, strokeWidth, mutableListOf(drawable))
        }?.let {
            strokeHistory.push(it)
            redoStack.clear()
        }
        // In gradient mode every stamp, including the first, moves on to the next palette colour.
        if (typeColor == TypeColor.GRADIENT) {
            cycleColor()
        }
    }

    private fun getDrawable(typeShape: TypeShape): Drawable {
        val drawable = when (typeShape) {
            TypeShape.CIRCLE -> circleDrawable
            TypeShape.HEART -> heartDrawable
            TypeShape.CIRCLE_NOISE -> noiseDrawable
            TypeShape.CIRCLE_FADE -> fadeDrawable
        }
        // In eraser mode the shape cuts its outline out of what is drawn below it.
        return drawable.constantState!!.newDrawable(resources).mutate().apply {
            // The cast succeeds only for a BitmapDrawable; other drawable types keep their normal
            // paint in eraser mode.
            if (isEraserMode) (this as? BitmapDrawable)?.paint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
    }

    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - mX)
        val dy = Math.abs(y - mY)
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
           mX = x
           mY = y
            val drawSize = strokeWidth * 2
            // Each point gets its own copy of the shape, keeping its own bounds and tint.
            var drawable = getDrawable(typeShape)
            currentColor?.let { DrawableCompat.setTint(drawable, it) }
            drawable.setBounds(
                (x - drawSize).toInt(),
                (y - drawSize).toInt(),
                (x + drawSize).toInt(),
                (y + drawSize).toInt()
            )
            // The stamp joins the stroke on top of the history, normally the one touchStart just
            // pushed.
            if (strokeHistory.isNotEmpty()){
                strokeHistory.peek().drawables.add(drawable)
            }
            if (typeColor == TypeColor.GRADIENT) {
                cycleColor()
            }
        }
    }


    private fun cycleColor() {
        // Wraps around the palette, so with N colours index N-1 goes back to 0.
        currentColorIndex = (currentColorIndex + 1) % ColorUtil.colorArray.size
        setColor(ColorUtil.colorArray[currentColorIndex].toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStart(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchUp()
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(x, y)
                invalidate()
            }
        }
        // Returning true keeps the rest of the gesture's events coming to this view; actions other
        // than down, move and up are ignored.
        return true
    }

    private fun touchUp() {

    }

    /**
     * Replaying a stroke draws only its drawables, each already carrying its own bounds and tint;
     * color and strokeWidth hold the settings from when the stroke began.
     */
    data class Stroke(
        val color: Int,
        val strokeWidth: Int,
        val drawables: MutableList<Drawable>
    )
}
