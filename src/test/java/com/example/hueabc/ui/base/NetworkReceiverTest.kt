/*
 * Registers the connectivity callback twice on a BaseActivity and on a BaseFragment. The tests
 * expect one call per change and none after the owner is destroyed or removed. connectivityChanges
 * sends the CONNECTIVITY_ACTION broadcast and idles the main looper, so any registered receiver
 * has run before the count is checked.
 */
package com.example.hueabc.ui.base

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A minimal BaseActivity whose only content is a FrameLayout with id android.R.id.custom, the
 * container the fragment test adds into.
 */
class NetScreen : BaseActivity() {
    override fun initViewBinding() = setContentView(FrameLayout(this).apply { id = android.R.id.custom })
    override fun observeViewModel() = Unit
}

/**
 * Registers twice in initView, so one call per change shows that only a single callback stays
 * active.
 */
class NetFragment : BaseFragment<ViewBinding>() {
    var calls = 0
    /**
     * ViewBinding has one method, so the lambda supplies getRoot for a bare FrameLayout.
     */
    override fun getDataBinding(): ViewBinding = FrameLayout(requireContext()).let { root -> ViewBinding { root } }
    override fun initView() {
        registerNetworkReceiver { calls++ }
        registerNetworkReceiver { calls++ }
    }
}

/** A screen's or a tab's connectivity callback: one per screen or tab, and none once it is gone. */
@RunWith(RobolectricTestRunner::class)
class NetworkReceiverTest {
    private fun connectivityChanges() {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The broadcast is delivered on the main looper, so idle() runs receivers before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aScreenHearsEachChangeOnceAndNothingAfterItIsDestroyed() {
        val controller = Robolectric.buildActivity(NetScreen::class.java).setup()
        var calls = 0
        controller.get().registerNetworkReceiver { calls++ }
        controller.get().registerNetworkReceiver { calls++ }
        // Reset after registering, so any call made during registration is not counted.
        calls = 0
        connectivityChanges()
        assertEquals(1, calls)
        // Runs the full teardown, after which a further change must leave the count at 1.
        controller.pause().stop().destroy()
        connectivityChanges()
        assertEquals(1, calls)
    }

    @Test
    fun aTabHearsEachChangeOnceAndNothingAfterItIsRemoved() {
        val screen = Robolectric.buildActivity(NetScreen::class.java).setup().get()
        val tab = NetFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.custom, tab).commitNow()
        // Reset after the commit, so calls made while the tab is added are not counted.
        tab.calls = 0
        connectivityChanges()
        assertEquals(1, tab.calls)
        // commitNow removes the tab at once, so the next broadcast arrives after its removal.
        screen.supportFragmentManager.beginTransaction().remove(tab).commitNow()
        connectivityChanges()
        assertEquals(1, tab.calls)
    }
}
