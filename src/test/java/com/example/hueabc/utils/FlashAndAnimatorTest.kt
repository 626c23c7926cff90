/*
 * Runs the torch routine against a registered camera and the float animator under Robolectric's
 * main looper. A shadow camera "0" with default characteristics gives HandleFlashThread a device
 * to switch. run() is called directly, so the whole routine finishes on the test thread before the
 * torch state is read.
 */
package com.example.hueabc.utils

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The torch thread and the float animator builder. */
@RunWith(RobolectricTestRunner::class)
class FlashAndAnimatorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theCustomFlashModeRunsAndLeavesTheTorchOff() {
        val camera = shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        HandleFlashThread(app, MODE_FLASH_CUSTOM).run()
        assertFalse(camera.getTorchMode("0"))
    }

    @Test
    fun anEndCallbackSetAfterStartRunsOnce() {
        var ends = 0
        // onEnd is attached only after start() has been called.
        FloatAnimator(floatArrayOf(0f, 1f)).start().onEnd { ends++ }
        // Half a second of looper time lets the animation finish, so its end listener fires
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, ends)
    }
}
