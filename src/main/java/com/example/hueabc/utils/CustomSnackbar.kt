/*
 * Shows a Snackbar anchored at the top whose own text is empty. Its content comes from a custom
 * layout inflated into the Snackbar view, with the message set on that layout's TextView.
 */
package com.example.hueabc.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.hueabc.R
import com.google.android.material.snackbar.Snackbar

class CustomSnackbar {

    companion object {
        fun make(context: Context, view: View, message: String, duration: Int = Snackbar.LENGTH_SHORT) {
            val snackbar: Snackbar = Snackbar.make(
                view,
                "",
                duration
            )

            // The Snackbar's default background is swapped for the app's colour resource, so the
            // look comes from the custom layout.
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.tranparent
                )
            )
            val snackbarView = snackbar.view as Snackbar.SnackbarLayout
            // The cast fails when the Snackbar's parent gives it layout params other than
            // FrameLayout's; the exception is swallowed and the Snackbar keeps its default
            // position.
            try {
                val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP
                snackbarView.layoutParams = params
            } catch (e: Exception) {
            }

            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent, the layout params on the custom layout's root are not applied.
            val customView = layoutInflater.inflate(R.layout.layout_custom_snackbar, null)
            val messageTextView: TextView = customView.findViewById(R.id.message)!!

            messageTextView.text = message
            snackbarView.setPadding(20, 50, 20, 0)
            // Index 0 puts the custom view before the Snackbar's built-in children.
            snackbarView.addView(customView, 0)
            snackbar.show()
        }
    }

}
