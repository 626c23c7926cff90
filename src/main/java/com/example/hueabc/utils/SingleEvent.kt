package com.example.hueabc.utils

/**
 * Wraps a value delivered once, e.g. through an observable stream, so it is not handled again
 * after re-observation.
 */
open class SingleEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content even if handled, without changing hasBeenHandled.
     */
    fun peekContent(): T = content
}
