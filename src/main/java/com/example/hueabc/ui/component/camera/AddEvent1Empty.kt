package com.example.hueabc.ui.component.camera

/**
 * No-op callback for places that require an action but have nothing to do.
 */
object AddEvent1Empty : (() -> Unit) {
    override fun invoke() {
        // do nothing
    }
}
