/*
 * A no-op start-recording action, kept as one shared object.
 */
package com.example.hueabc.ui.component.camera

object StartRecordingEmptyAction : (() -> Unit) {
    override fun invoke() {
        // do nothing
    }
}
