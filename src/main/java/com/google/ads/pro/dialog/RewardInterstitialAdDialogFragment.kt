/*
 * Counts down on the main thread: onCreateDialog reads the seconds from the arguments and builds
 * the text view, onStart starts the tick, and each tick shows the number, lowers it and posts
 * itself again a second later. onStop and "No thanks" both remove the pending tick, so the
 * listener runs only when the count reaches zero.
 */
package com.google.ads.pro.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The notice before a rewarded interstitial: "Video starting in N" counts down from the given
 * seconds, then the dialog closes and the show listener runs. "No thanks" closes it without the
 * ad. A dialog brought back without its listener (after a configuration change) just closes.
 */
class RewardInterstitialAdDialogFragment : DialogFragment() {
    companion object {
        private const val ARG_COUNT_DOWN = "count_down"

        fun newInstance(countDownSeconds: Long): RewardInterstitialAdDialogFragment =
            RewardInterstitialAdDialogFragment().apply { arguments = bundleOf(ARG_COUNT_DOWN to countDownSeconds) }
    }

    private var onShowAd: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private var secondsLeft = 0L
    private var countDownText: TextView? = null

    fun setOnShowAdListener(listener: () -> Unit) {
        onShowAd = listener
    }

    private val tick = object : Runnable {
        override fun run() {
            // With 3 seconds, the ticks show 3, 2 and 1, and the fourth tick, about 3 seconds in,
            // closes the dialog and runs the listener.
            if (secondsLeft <= 0) {
                dismissAllowingStateLoss()
                onShowAd?.invoke()
                return
            }
            countDownText?.text = "Video starting in $secondsLeft"
            secondsLeft--
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        secondsLeft = requireArguments().getLong(ARG_COUNT_DOWN)
        val padding = (24 * resources.displayMetrics.density).toInt()
        countDownText = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        }
        // Back and outside taps don't close it, so only the button or the countdown can.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle("Watch an ad for your reward")
            .setView(countDownText)
            .setNegativeButton("No thanks") { _, _ -> handler.removeCallbacks(tick) }
            .create()
    }

    override fun onStart() {
        super.onStart()
        // The listener is not kept in the arguments, so a recreated dialog has none. A dialog
        // restarted after onStop resumes from secondsLeft.
        if (onShowAd == null) dismissAllowingStateLoss() else handler.post(tick)
    }

    override fun onStop() {
        handler.removeCallbacks(tick)
        super.onStop()
    }
}
