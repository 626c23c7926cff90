/*
 * Callback contract with four touch hooks, each receiving the view and the MotionEvent being
 * handled.
 */
package com.example.hueabc.utils.clickutils

import android.view.MotionEvent
import android.view.View

interface OnCustomTouchListener {
       fun onCustomTouchDown(v: View, event: MotionEvent)
       fun onCustomTouchMoveOut(v: View, event: MotionEvent)
       fun onCustomTouchUp(v: View, event: MotionEvent)
       fun onCustomTouchOther(v: View, event: MotionEvent)
}
