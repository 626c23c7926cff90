/*
 * Drives the torch of the first listed camera on a background thread, either steadily for
 * durationSum ms or blinking in fixed on/off cycles picked by modeCode. The companion holds the
 * CameraManager and the isRunningFlash flag, which all instances share. run stops any flash
 * already running, then doAction raises the flag and switchFlash plays the pattern. stopFlash
 * clears the flag, and the playing thread's 50 ms sleep loop sees this and turns the torch off.
 * stopFlash uses the manager that switchFlash stores, so it can only reach the camera after some
 * thread has reached switchFlash.
 */
package com.example.hueabc.utils

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

class HandleFlashThread(private val context: Context, modeCode: Int, var durationSum: Int = 3000) : Thread() {

    companion object {
        /**
         * Assigned in switchFlash and read by stopFlash.
         */
        private lateinit var manager: CameraManager
        /**
         * Raised by doAction, cleared by stopFlash, and polled by startSleep so a running pattern
         * can end early.
         */
        var isRunningFlash = false

        /**
         * Overwritten by each new instance's init with that instance's durationSum.
         */
        var durationSum = 3000

        /**
         * Turns the torch off and clears the flag; it does nothing when no flash is marked as
         * running.
         */
        fun stopFlash() {
            if (isRunningFlash) {
                val cameraId = manager.cameraIdList[0]
                cameraId?.let {
                    manager.setTorchMode(it, false)
                }
                isRunningFlash = false
            }
        }
    }

    /**
     * Both durations are in ms; a modeCode with no branch in the when below, such as
     * MODE_FLASH_CUSTOM, leaves both at 0.
     */
    private var durationOn = 0
    private var durationOff = 0
    private var delay = 0

    init {
        when (modeCode) {
            // With durationOn equal to durationSum, switchFlash takes its steady branch: the torch
            // stays on for the whole duration.
            MODE_FLASH_DEFAULT -> {
                this.durationOn = durationSum
                delay = 0
            }
            // With the default 3000 ms, this gives 3000 / 200 = 15 blinks.
            MODE_FLASH_DISCO -> {
                this.durationOn = 100
                delay = 0
                this.durationOff = 100
            }
            MODE_FLASH_SOS -> {
                this.durationOn = 600
                delay = 0
                this.durationOff = 600
            }
        }
        Companion.durationSum = durationSum
    }

    override fun run() {
        // A flash still running is stopped, and this thread waits 100 ms (two of the other
        // thread's 50 ms polls) before starting its own pattern.
        if (isRunningFlash) {
            stopFlash()
            sleep(100)
            doAction()
        } else {
            doAction()
        }
    }

    private fun doAction() {
        isRunningFlash = true
        switchFlash()
    }

    private fun switchFlash() {
        manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Uses the same first camera id that stopFlash switches off.
        val cameraId = manager.cameraIdList[0]
        try {
            // Blinking modes run whole on/off cycles; e.g. 3000 / (600 + 600) = 2 SOS cycles, the
            // remainder dropped.
            // A mode with no on/off cycle (both durations 0) takes the steady branch below.
            if (durationSum != durationOn && durationOn + durationOff > 0) {
                for (i in 0 until durationSum / (durationOn + durationOff)) {
                    cameraId?.let {
                        manager.setTorchMode(it, true)
                    }
                    if (!startSleep(durationOn)) {
                        cameraId?.let {
                            manager.setTorchMode(it, false)
                        }
                        return
                    }
                    cameraId?.let {
                        manager.setTorchMode(it, false)
                    }
                    if (!startSleep(durationOff)) {
                        cameraId?.let {
                            manager.setTorchMode(it, false)
                        }
                        return
                    }
                }
            } else {
                cameraId?.let {
                    manager.setTorchMode(it, true)
                }
                if (!startSleep(durationOn)) {
                    cameraId?.let {
                        manager.setTorchMode(it, false)
                    }
                    return
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            cameraId?.let {
                manager.setTorchMode(it, false)
            }
        } catch (e: InterruptedException) {
            cameraId?.let {
                manager.setTorchMode(it, false)
            }
            throw RuntimeException(e)
        }
        // Reached after a full pattern or after a logged CameraAccessException; it leaves the
        // torch off.
        cameraId?.let {
            manager.setTorchMode(it, false)
        }
    }

    // Sleeps in 50 ms steps; returns false as soon as flashing has been stopped.
    private fun startSleep(durationSleep: Int): Boolean {
        // Any remainder below 50 ms is dropped: 120 ms sleeps 2 steps (100 ms), and durations
        // under 50 ms do not sleep at all.
        val sumSleep = durationSleep / 50
        for (i in 0 until sumSleep) {
            sleep(50)
            if (!isRunningFlash) {
                return false
            }
        }
        return true
    }
}

/**
 * Mode codes passed to the constructor as modeCode.
 */
const val MODE_FLASH_DEFAULT = 0x3036
const val MODE_FLASH_DISCO = 0x3037
const val MODE_FLASH_SOS = 0x3038
const val MODE_FLASH_CUSTOM = 0x3039
