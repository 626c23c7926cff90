/*
 * Shows the app's dialogs through the screens or helpers that open them, and checks which taps
 * dismiss each one and which listener calls they make. events records those calls in order within
 * one test; JUnit's new instance per test starts it empty. host builds a plain AppCompatActivity
 * to own the dialogs that need no particular screen. The no-internet dialog is found among the
 * dialogs ResultActivity shows. It closes only once a connection is reported to the registered
 * network callbacks. The reward dialogs are opened through SubUtils after ads are made ready and
 * two reward units are loaded.
 */
package com.example.hueabc.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.brinedor.ads.AdsUtils
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.Reward
import com.example.hueabc.ui.component.result.ResultActivity
import com.example.hueabc.ui.component.sub.PaywallTestKit.adsReady
import com.example.hueabc.ui.component.sub.PaywallTestKit.app
import com.example.hueabc.ui.component.sub.PaywallTestKit.idle
import com.example.hueabc.ui.component.sub.PaywallTestKit.started
import com.example.hueabc.ui.component.sub.PaywallTestKit.tap
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.component.trending.online
import com.example.hueabc.utils.SubUtils
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The dialogs as their screens show them. */
@RunWith(RobolectricTestRunner::class)
class DialogsFlowTest {
    private val events = mutableListOf<String>()

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun noInternetStaysUntilTheConnectionComesBack() {
        // A single empty path is enough for ResultActivity to start.
        val intent = Intent(app, ResultActivity::class.java).putStringArrayListExtra("PATH_OF_VIDEO", arrayListOf(""))
        Robolectric.buildActivity(ResultActivity::class.java, intent).setup()
        idle()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<DialogNoInternet>().single()
        dialog.onBackPressed()
        dialog.findViewById<View>(R.id.llReload).tap()
        dialog.findViewById<View>(R.id.ivClose).tap()
        // Back, reload and close all leave the dialog open while there is still no connection.
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.please_connect_to_internet), ShadowToast.getTextOfLatestToast())
        online()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // Calling onAvailable on every registered callback reports the restored network to whoever
        // listens, including the dialog.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun serverOverloadReloadsAndDeleteAndDiscardConfirm() {
        val host = host()
        val overload = DialogServerOverload(host, object : DialogServerOverload.OnClickListener {
            override fun clickReload() { events += "reload" }
        }).apply { show() }
        overload.onBackPressed()
        // Reload records "reload" and leaves the dialog open; only ivCancel dismisses it.
        overload.findViewById<View>(R.id.llReload).tap()
        assertTrue(overload.isShowing)
        overload.findViewById<View>(R.id.ivCancel).tap()
        assertFalse(overload.isShowing)

        val delete = DialogDeleteVideo(host, object : DialogDeleteVideo.OnClickListener {
            override fun clickDelete() { events += "delete" }
            override fun clickCancel() { events += "keep" }
        }).apply { show() }
        // Delete dismisses the dialog itself; "keep" never appears in events because its cancel is
        // never tapped.
        delete.findViewById<View>(R.id.tvDelete).tap()
        assertFalse(delete.isShowing)
        val discard = DialogDiscardVideo(host, object : DialogDiscardVideo.OnClickListener {
            override fun clickDelete() { events += "discard" }
            override fun clickCancel() { events += "stay" }
        }).apply { show() }
        discard.findViewById<View>(R.id.tvDelete).tap()
        assertTrue(discard.isShowing) // its screen closes it
        // Cancel records "stay" and does dismiss this dialog.
        discard.findViewById<View>(R.id.tvCancel).tap()
        assertFalse(discard.isShowing)
        // The whole order of calls across the three dialogs is checked at once.
        assertEquals(listOf("reload", "delete", "discard", "stay"), events)
    }

    @Test
    fun rewardDialogsFollowTheUsesLeftAndWatchAnAdOrUpgrade() {
        adsReady()
        online()
        val host = host()
        // Both reward units are loaded up front so the watch-ads buttons below have an ad to show.
        AdsUtils.loadRewardAds(host, "ID_Rewards_Camera")
        AdsUtils.loadRewardAds(host, "ID_Reward_WTM")
        idle()
        // A null reward opens the watermark dialog; any other reward is first stored in Hawk under
        // "reward_model", which showRewardDialog reads to choose the dialog class.
        fun offer(reward: Reward?): Dialog {
            if (reward == null) SubUtils.showRewardRemoveWatermarkDialog(host, { events += "iap" }) { events += "reward" }
            else {
                Hawk.put("reward_model", reward)
                SubUtils.showRewardDialog(host, { events += "iap" }) { events += "reward" }
            }
            idle()
            // The dialog is taken as the most recently shown one.
            return ShadowDialog.getLatestDialog()
        }
        // Reward(7, 10) gives GetUsesMoreDialog, Reward(10, 10) gives LimitedUsesDialog, and null
        // gives RemoveWatermarkDialog.
        for ((reward, kind) in listOf(Reward(7, 10) to GetUsesMoreDialog::class, Reward(10, 10) to LimitedUsesDialog::class, null to RemoveWatermarkDialog::class)) {
            val dialog = offer(reward)
            assertEquals(kind, dialog::class)
            // Watch-ads records "reward" and dismisses each of the three.
            dialog.findViewById<View>(R.id.llWatchAds).tap()
            assertFalse(dialog.isShowing)
        }
        val max = offer(Reward(0, 10)) // ten left: only the upgrade
        assertTrue(max is MaxUsesDialog)
        max.findViewById<View>(R.id.llUpgrade).tap()
        // Three rewards from the loop, then "iap" from the upgrade tap.
        assertEquals(listOf("reward", "reward", "reward", "iap"), events)
        // Upgrading opens the subscription screen.
        assertEquals(SubAllActivity::class.java.name, started()!!.component!!.className)
    }
}
