/*
 * Clears the shared fromVideoPremium flag through its Ref holder, so every holder of that Ref sees
 * false.
 */
package com.example.hueabc.ui.component.camera

import kotlin.jvm.internal.Ref

class StartRecordingResetAction(private val fromVideoPremium: Ref.BooleanRef) : (() -> Unit) {
    override fun invoke() {
        fromVideoPremium.element = false
    }
}
