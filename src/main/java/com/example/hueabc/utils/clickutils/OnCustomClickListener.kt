/*
 * Callback contract for a click, receiving the clicked view and its touch event.
 */
package com.example.hueabc.utils.clickutils

import android.view.MotionEvent
import android.view.View

interface OnCustomClickListener {
    fun onCustomClick(v: View, event: MotionEvent)
}
