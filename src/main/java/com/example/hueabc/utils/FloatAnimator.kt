/*
 * Wraps a float ValueAnimator in a chainable builder. The setters only store the duration, repeat
 * count, interpolator and callbacks. start() copies these onto the animator, registers listeners
 * and starts it. Settings changed after start() do not reach the running animator. Callbacks are
 * the exception, because the listeners read the callback fields at each event. Extension functions
 * build one from an array, a pair or two floats.
 */
package com.example.hueabc.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

class FloatAnimator(value: FloatArray) {
    val animator: ValueAnimator = ValueAnimator.ofFloat(*value)
    /**
     * Milliseconds; it takes effect only when start() runs.
     */
    var duration = 80L
    private var onStart: () -> Unit = {}
    private var onEnd: () -> Unit = {}
    private var onUpdate: (Float) -> Unit = {}
    /**
     * 0 plays once, n plays n extra times, and INFINITE loops until stopAnim().
     */
    private var repeatCount = 0
    fun duration(time: Long): FloatAnimator {
        duration = time
        return this
    }

    fun onStart(listener: () -> Unit): FloatAnimator {
        onStart = listener
        return this
    }

    fun onEnd(listener: () -> Unit): FloatAnimator {
        onEnd = listener
        // Already running without start()'s listener (started through animator directly): attach
        // the end callback directly. Once start() has run, its listener calls the stored callback.
        if (animator.isStarted && animator.listeners.isNullOrEmpty()) {
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        return this
    }

    fun infinity(): FloatAnimator {
        repeatCount = ValueAnimator.INFINITE
        return this
    }

    fun repeat(time: Int): FloatAnimator {
        repeatCount = time
        return this
    }

    fun onUpdate(listener: (Float) -> Unit): FloatAnimator {
        onUpdate = listener
        return this
    }

    /**
     * Cancelling a running ValueAnimator also delivers onAnimationEnd, so the onEnd callback fires
     * on stop too.
     */
    fun stopAnim() {
        animator.cancel()
    }

    private var interpolator: Interpolator = LinearInterpolator()
    fun interpolate(interpolator: Interpolator): FloatAnimator {
        this.interpolator = interpolator
        return this
    }

    fun start(): FloatAnimator {
        animator.interpolator = interpolator
        animator.duration = duration
        animator.repeatCount = repeatCount
        // The listener calls whatever onStart and onEnd hold when each event arrives, so callbacks
        // replaced after start() are still used.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                onStart.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // The cast holds because the animator was built with ofFloat.
        animator.addUpdateListener { onUpdate.invoke(it.animatedValue as Float) }
        animator.start()
        return this
    }
}

inline fun FloatArray.anim(): FloatAnimator {
    return FloatAnimator(this)
}

inline fun Pair<Float, Float>.anim(): FloatAnimator {
    // Pair(a, b) becomes the two-keyframe array [a, b].
    return this.toList().toFloatArray().anim()
}

/**
 * For example, 0f animTo 1f animates from 0 to 1 over the default 80 ms once start() is called.
 */
inline infix fun Float.animTo(that: Float): FloatAnimator {
    return Pair(this, that).anim()
}
