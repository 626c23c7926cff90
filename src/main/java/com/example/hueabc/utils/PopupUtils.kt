/*
 * Shows small dropdown popups anchored to a view. Both popups are kept in the shared popupMore
 * field, so while either one is open, a call to either method returns without showing anything.
 * The gallery menu runs the chosen callback and then dismisses itself. The countdown list hands
 * clicks to the adapter callback and leaves dismissing to that callback.
 */
package com.example.hueabc.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.hueabc.R

object PopupUtils {
    var popupMore: PopupWindow? = null

    private var popupCountdownTimer: PopupWindow? = null

    fun showPopupMore(context: Context?, it: View, onSelect: () -> Unit, onClear: () -> Unit) {
        if (popupMore?.isShowing == true) return

        // context must be non-null, because a null makes the cast throw.
        val inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = inflater.inflate(R.layout.layout_popup_gallery, null)

        val llClear = popupView.findViewById<LinearLayoutCompat>(R.id.llClearGallery)!!
        val llSelect = popupView.findViewById<LinearLayoutCompat>(R.id.llSelect)!!

        val height: Int = UtilsJava.dpToPx(96f, context)

        val width: Int = UtilsJava.dpToPx(240f, context)

        // The 240 by 96 dp size is converted to pixels for the current screen.
        popupMore = PopupWindow(popupView, width, height, true)
        llClear.viewPerformClick {
            onClear()
            popupMore?.dismiss()
        }
        llSelect.viewPerformClick {
            onSelect()
            popupMore?.dismiss()
        }
        // Offset 200 px left of the anchor's left edge, just below it.
        popupMore?.showAsDropDown(it, -200, 0)
    }

    fun showPopupCountdownTimer(
        context: Context?,
        it: View,
        selectedTimer: Int,
        onSelect: CountdownTimerAdapter.ICallBack
    ) {
        // The popup is stored in popupMore, so repeated taps while it is still open are ignored and
        // a second one is not stacked.
        if (popupMore?.isShowing == true) return
        val inflater: LayoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.layout_popup_countdown_timer, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)!!

        val height: Int = UtilsJava.dpToPx(136f, context)
        val width: Int = UtilsJava.dpToPx(40f, context)
        popupMore = PopupWindow(popupView, width, height, true)
        val adapter = CountdownTimerAdapter()
        // These four fixed values are the timer choices. The selectedTimer passed in is expected
        // to match one of them.
        adapter.setListTimer(listOf(0, 3, 10, 15))
        adapter.setSelectedTimer(selectedTimer)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Clicks go straight to onSelect, and this method does not dismiss popupMore itself.
        adapter.setOnClickListener(onSelect)
        popupMore?.showAsDropDown(it, 0, 0)
    }
}
