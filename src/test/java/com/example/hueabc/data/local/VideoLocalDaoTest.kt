/*
 * Checks the DAO of saved items: an insert, an insert that reuses an existing key, and a delete.
 * Each step is read back through the LiveData of all rows. awaitRows observes that LiveData and
 * pumps the main looper until it sees the expected number of rows, because the rows are delivered
 * there after the write completes elsewhere.
 */
package com.example.hueabc.data.local

import android.os.Looper
import androidx.lifecycle.Observer
import com.example.hueabc.data.dto.model.VideoLocal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoLocalDaoTest {
    private val dao = VideoLocalDatabase.getDatabase(RuntimeEnvironment.getApplication()).videoLocalDao()

    /** The rows the LiveData emits once it has caught up with [expected] rows. */
    private fun awaitRows(expected: Int): List<VideoLocal> {
        var rows: List<VideoLocal>? = null
        val observer = Observer<List<VideoLocal>> { rows = it }
        val liveData = dao.getAllVideo()
        liveData.observeForever(observer)
        val deadline = System.currentTimeMillis() + 5000
        // Waits on the row count only, so a write that keeps the count may return rows from before
        // it. After five real seconds the last rows seen are returned even if the count never
        // matched.
        while ((rows?.size != expected) && System.currentTimeMillis() < deadline) {
            // Idling delivers pending LiveData emissions on the main looper, and the sleep gives
            // other threads time to finish the write.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Removed so the next call starts with a new observer and no earlier rows.
        liveData.removeObserver(observer)
        return rows ?: emptyList()
    }

    @Test
    fun insertIgnoresAnExistingKeyAndDeleteRemoves() = runBlocking {
        // the database is one per process, so this is the only test that writes to it
        dao.addVideoLocal(VideoLocal(path = "/a.png", type = 0, content = "Level 3"))
        dao.addVideoLocal(VideoLocal(path = "/b.png"))
        val first = awaitRows(2).first { it.path == "/a.png" }
        assertEquals("Level 3", first.content)
        // copy keeps every field but path, so this insert reuses the existing key and is ignored,
        // leaving /a.png unchanged.
        dao.addVideoLocal(first.copy(path = "/changed.png"))
        assertEquals(listOf("/a.png", "/b.png"), awaitRows(2).map { it.path }.sorted())
        // Deleting the row as read back, with its key, leaves only /b.png.
        dao.deleteVideoLocal(first)
        assertEquals(listOf("/b.png"), awaitRows(1).map { it.path })
    }
}
