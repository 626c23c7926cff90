package com.example.hueabc.ui.component.iap

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.Timer
import java.util.TimerTask

/**
 * Counts down from the "timeExtra" extra (seconds, Double) and broadcasts "timerUpdated" with the
 * seconds left as "timeExtra" once a second, going below zero at the end; the receiver stops it.
 */
class TimerService : Service() {
    /**
     * One Timer per service. Each onStartCommand adds another task to it, so repeated starts run
     * countdowns side by side.
     */
    private val timer = Timer()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra gives 0.0, so the first broadcast is 0 and the next is
        // -1.
        val time = intent?.getDoubleExtra(TIME_EXTRA, 0.0) ?: 0.0
        // A delay of 0 sends the start value at once. From 3.0 the broadcasts are 3, 2, 1, 0, -1
        // and so on.
        timer.scheduleAtFixedRate(TimeTask(time), 0, 1000)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Cancelling stops every task scheduled on this timer.
        timer.cancel()
        super.onDestroy()
    }

    private inner class TimeTask(private var time: Double) : TimerTask() {
        override fun run() {
            val intent = Intent(TIMER_UPDATED).setPackage(packageName)
            intent.putExtra(TIME_EXTRA, time)
            sendBroadcast(intent)
            time--
        }
    }

    companion object {
        const val TIMER_UPDATED = "timerUpdated"
        const val TIME_EXTRA = "timeExtra"
    }
}
