/*
 * Drives the Home screen's Gallery tab under Robolectric against DeviceMediaStore, a fake media
 * store provider that lists the PNG files of the app's folder and answers delete requests with a
 * confirmation PendingIntent. Each test first saves numbered pictures with matching database rows,
 * opens the tab, then lays out the list and reads labels or tick drawables from its rows. The
 * delete tests read the ids the provider was asked about, remove those files themselves and
 * dispatch the activity result as the system screen would. The scan and the list diffs run off the
 * main thread, so helpers poll the main looper with real sleeps until a condition holds or ten
 * seconds pass.
 */
package com.example.hueabc.ui.component.gallery

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.MyFile
import com.example.hueabc.data.dto.model.VideoLocal
import com.example.hueabc.data.local.VideoLocalDatabase
import com.example.hueabc.ui.component.galleryDetail.GalleryDetailActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.utils.FileUtilsEditor
import com.example.hueabc.utils.PopupUtils
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The device's media store as the gallery reads it: the pictures of the app's folder, each with
 * its number as id. A delete request (MediaStore.createDeleteRequest) is answered with a
 * confirmation screen that the test plays.
 */
class DeviceMediaStore : ContentProvider() {
    override fun onCreate() = true

    /**
     * Ignores selection, args and sort, and returns one row per file in the folder, with each
     * projected column taken from that file; a null projection fails at projection!!.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        MatrixCursor(projection).apply {
            // Sorting is by name as text, so the one to three pictures the tests save always come
            // back as 1, 2, 3, and the list order follows that.
            folder().listFiles()!!.sortedBy { it.name }.forEach { f ->
                addRow(projection!!.map {
                    when (it) {
                        // The id is the file's number, so "2.png" gives 2; a file name that is not
                        // a number would throw here.
                        MediaColumns._ID -> f.nameWithoutExtension.toLong()
                        MediaColumns.MIME_TYPE -> "image/png"
                        MediaColumns.DATA -> f.path
                        MediaColumns.SIZE -> f.length()
                        // lastModified is in milliseconds and the date columns hold seconds, so
                        // 5_250 ms becomes 5.
                        MediaColumns.DATE_ADDED, MediaColumns.DATE_MODIFIED -> f.lastModified() / 1000
                        else -> f.name
                    }
                })
            }
        }

    /**
     * Ignores the method name and arg and treats every call as a delete request; missing extras or
     * a missing "clip_data" throw at the !! checks.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val clip = extras!!.getParcelable<ClipData>("clip_data")!!
        // Keeps the items' order: a clip of uris ending in /1 and /3 records [1, 3].
        requested = (0 until clip.itemCount).map { clip.getItemAt(it).uri.lastPathSegment!!.toLong() }
        // The intent's action is never resolved; the test picks the launch up through
        // lastIntentSenderRequest and answers it itself.
        val confirm = PendingIntent.getActivity(context, 0, Intent("delete_request"), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", confirm) }
    }

    /**
     * The remaining operations change nothing and return null or 0, so the files leave the folder
     * only when a test deletes them.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** The ids the last delete request asked the user about. */
        var requested: List<Long> = emptyList()

        /**
         * Resolves the same folder the app saves pictures to, so the provider and the tests read
         * and write the same files.
         */
        fun folder() = File(FileUtilsEditor(RuntimeEnvironment.getApplication()).getPathFolder())
    }
}

/** The Gallery tab of Home: saved results with their level labels, opening one, deleting. */
@RunWith(RobolectricTestRunner::class)
class GalleryTabTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper's clock by the given seconds and runs the tasks that fall
     * due; with 0 it runs only what is due now.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Saves pictures 1..[count] in the app's folder, each with its gallery row at level 10 + n. */
    private fun saved(count: Int) = runBlocking {
        // "media" is the authority of MediaStore's content uris, so the app's queries and delete
        // requests reach DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, "media")
        // Empties the folder so only the pictures written below are listed.
        DeviceMediaStore.folder().listFiles()!!.forEach { it.delete() }
        val dao = VideoLocalDatabase.getDatabase(app).videoLocalDao()
        (1..count).forEach {
            // One byte is enough: the provider reports only the file's name, path, size and time.
            val file = File(DeviceMediaStore.folder(), "$it.png").apply { writeBytes(byteArrayOf(1)) }
            // Picture n gets filter id 10 + n and its label, so picture 2 reads "Level 12", which
            // is how the tests tell rows apart.
            dao.addVideoLocal(VideoLocal(path = file.path, filterId = 10 + it, filterName = "Level ${10 + it}"))
        }
    }

    private fun openGallery(): Pair<HomeActivity, RecyclerView> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waiting two seconds first keeps the tap on the gallery tab from being ignored.
        idle(2) // the tab ignores taps in its first two seconds
        home.findViewById<View>(R.id.llGallery)!!.performClick()
        idle()
        // galleryFragment is read only after the tab tap, and the !! fails the test if the
        // fragment or its list is missing.
        return home to home.galleryFragment!!.requireView().findViewById<RecyclerView>(R.id.rvGallery)!!
    }

    /** Runs the main looper until [done] holds, while the scan and the list diffs run on theirs. */
    private fun until(done: () -> Boolean) {
        // Each pass runs the due main-looper tasks, then sleeps 20 ms of real time so the other
        // threads can progress; after ten seconds the loop stops and the assertion fails.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    /** The rows laid out, in list order, once the scan on the IO thread has listed [count]. */
    private fun rows(rv: RecyclerView, count: Int): List<View> {
        until { rv.adapter!!.itemCount == count }
        // A fixed 1080 by 4000 layout makes the list bind its rows, so
        // findViewHolderForAdapterPosition finds a holder for each position; a row outside that
        // area would give null and fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until count).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.label() = findViewById<TextView>(R.id.tvFilter)!!.text.toString()

    /**
     * Yields the resource id the tick's drawable was made from, which the tests compare with
     * ic_cb_gallery_select and ic_cb_gallery_unselect.
     */
    private fun View.tick() = shadowOf(findViewById<ImageView>(R.id.iv_select)!!.drawable).createdFromResId

    /** Confirms the system's delete request as the user does: the files go, the app hears OK. */
    private fun confirmDelete(home: HomeActivity) {
        // The provider's delete does nothing, so the files the request named are removed here, as
        // the system would remove them.
        DeviceMediaStore.requested.forEach { File(DeviceMediaStore.folder(), "$it.png").delete() }
        // This is the launch of the PendingIntent returned by DeviceMediaStore.call; answering
        // with its request code reaches the app's registered result callback.
        val request = shadowOf(home).lastIntentSenderRequest!!
        home.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, null)
        idle()
    }

    /** Select from the menu, tick the given rows, then Delete and confirm in the app's dialog. */
    private fun deleteTicked(home: HomeActivity, rv: RecyclerView, count: Int, vararg ticked: Int) {
        rows(rv, count)
        home.findViewById<View>(R.id.ivMore)!!.performClick()
        PopupUtils.popupMore!!.contentView.findViewById<View>(R.id.llSelect)!!.performClick()
        // Advances a second after choosing Select, before any row is tapped.
        idle(1)
        ticked.forEach { i ->
            rows(rv, count)[i].performClick()
            // Waits until the adapter's current list marks the row selected, since that update
            // arrives asynchronously.
            until { (rv.adapter as GalleryAdapter).currentList[i].selected }
        }
        home.findViewById<View>(R.id.btn_delete)!!.performClick()
        tapDeleteInDialog()
    }

    private fun tapDeleteInDialog() {
        // The dialog shows after a delay, so a second passes before tvDelete is looked up.
        idle(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete)!!.performClick()
        idle()
    }

    @Test
    fun savedPicturesAreListedWithTheirLevelsAndOpenInTheDetail() {
        saved(2)
        val (home, rv) = openGallery()
        val rows = rows(rv, 2)
        // Labels follow the provider's name order: 1.png is "Level 11" and 2.png is "Level 12".
        assertEquals(listOf("Level 11", "Level 12"), rows.map { it.label() })
        assertEquals(View.GONE, home.galleryFragment!!.requireView().findViewById<View>(R.id.llEmpty)!!.visibility)
        rows[1].performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(GalleryDetailActivity::class.java.name, detail.component?.className)
        // The second row is picture 2, so the detail screen receives a MyFile whose filterId is
        // 12.
        assertEquals(12, detail.getParcelableExtra<MyFile>("CURRENT_GALLERY_VIDEO")!!.filterId)
    }

    @Test
    fun deletingTheSelectedRowsKeepsTheOthers() {
        saved(3)
        val (home, rv) = openGallery()
        // Ticking rows 0 and 2 must ask about ids 1 and 3; after the confirmation only 2.png and
        // its row "Level 12" remain.
        deleteTicked(home, rv, 3, 0, 2)
        assertEquals(listOf(1L, 3L), DeviceMediaStore.requested)
        confirmDelete(home)
        assertEquals(listOf("Level 12"), rows(rv, 1).map { it.label() })
        assertEquals(listOf("2.png"), DeviceMediaStore.folder().list()!!.toList())
    }

    @Test
    fun deletingAllLeavesTheEmptyView() {
        saved(3)
        val (home, rv) = openGallery()
        rows(rv, 3)
        home.findViewById<View>(R.id.ivMore)!!.performClick()
        // Clear Gallery asks about all three ids without any row being ticked.
        PopupUtils.popupMore!!.contentView.findViewById<View>(R.id.llClearGallery)!!.performClick()
        tapDeleteInDialog()
        assertEquals(listOf(1L, 2L, 3L), DeviceMediaStore.requested)
        confirmDelete(home)
        assertEquals(View.VISIBLE, home.galleryFragment!!.requireView().findViewById<View>(R.id.llEmpty)!!.visibility)
        rows(rv, 0)
        assertTrue(DeviceMediaStore.folder().list()!!.isEmpty())
    }

    @Test
    fun cancellingTheDeleteRequestClearsTheTicks() {
        saved(2)
        val (home, rv) = openGallery()
        deleteTicked(home, rv, 2, 0)
        assertEquals(R.drawable.ic_cb_gallery_select, rows(rv, 2)[0].tick())
        val request = shadowOf(home).lastIntentSenderRequest!!
        // A cancelled request leaves the files in place but must clear the tick on row 0.
        home.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(R.drawable.ic_cb_gallery_unselect, rows(rv, 2)[0].tick())
    }

    @Test
    fun reopeningTheTabLeavesOneReloadReceiver() {
        saved(1)
        val (home, _) = openGallery()
        home.findViewById<View>(R.id.llHome)!!.performClick()
        // The two seconds keep the next tab tap from being ignored; opening the tab again must not
        // add a second receiver for ACTION_RELOAD_DATA.
        idle(2)
        home.findViewById<View>(R.id.llGallery)!!.performClick()
        idle()
        assertEquals(1, shadowOf(app).getReceiversForIntent(Intent(GalleryFragment.ACTION_RELOAD_DATA)).size)
    }
}
