// Stand-in for OutlineTextView (com.iambedant.text, not served): a TextView whose letters get an
// outline stroke drawn under the fill.
package com.iambedant.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws the text as a white, round-joined stroke two dp wide, then filled; unlike the library,
 * outline color and width ignore XML attributes.
 */
public class OutlineTextView extends AppCompatTextView {
    private final int outlineColor = Color.WHITE;
    private final float outlineWidth;
    private boolean drawingOutline;

    public OutlineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (outlineWidth > 0) {
            int textColor = getCurrentTextColor();
            Paint paint = getPaint();
            drawingOutline = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(outlineWidth);
            setTextColor(outlineColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColor);
            drawingOutline = false;
        }
        super.onDraw(canvas);
    }
}
