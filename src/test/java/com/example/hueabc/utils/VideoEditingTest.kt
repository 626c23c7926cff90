/*
 * Exercises the sound download and the video helpers muxing, merge and watermark on files in the
 * app's cache directory. ShadowMediaExtractor.addTrack gives an input file the tracks a real
 * extractor would find, which decides how the helpers treat it. finish turns each helper's
 * callback into a plain return value. Video copies are written with overwrite true so reruns start
 * from the same bytes.
 */
package com.example.hueabc.utils

import android.media.MediaFormat
import android.os.Looper
import com.example.hueabc.data.dto.model.Sound
import com.example.hueabc.stubs.ContentServer
import com.example.hueabc.utils.task.DownloadUtils
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource

/** The helpers nothing calls yet: sound downloads, and muxing, merging, watermarking through the EpMedia stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoEditingTest {
    private val app = RuntimeEnvironment.getApplication()
    private val media = File("stubs/content/media")
    private val video = File(app.cacheDir, "in.mp4").also { File(media, "video_mix.mp4").copyTo(it, true) }
    private val audio = File(media, "sound_1.wav")

    /**
     * The callback must run before the job returns; if it is only called later, result!! throws.
     */
    private fun finish(job: ((Boolean) -> Unit) -> Unit): Boolean {
        var result: Boolean? = null
        job { result = it }
        return result!!
    }

    @Test
    fun soundsDownloadOnceUnderTheNameTheyAreLookedFor() {
        val server = ContentServer.start(0)
        try {
            // The file is named after the sound's id with .mp3, whatever the URL's extension.
            val done = File(app.filesDir, "r_s1.mp3")
            DownloadUtils.downloadAllMusic(app, listOf(Sound(id = "s1", soundUrl = "${server.baseUrl}media/sound_1.wav")))
            val end = System.currentTimeMillis() + 10000
            // Polls for up to ten seconds of real time, since the download runs off the test
            // thread.
            while (!done.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
            assertArrayEquals(audio.readBytes(), done.readBytes())
            // present already: not fetched again (this address would bring other bytes)
            DownloadUtils.downloadAllMusic(app, listOf(Sound(id = "s1", soundUrl = "${server.baseUrl}media/sound.png")))
            // Half a second plus an idle of the main looper gives any second download time to
            // happen.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertArrayEquals(audio.readBytes(), done.readBytes())
        } finally {
            server.stop()
        }
    }

    @Test
    fun muxingMergingAndWatermarkingWriteTheVideo() {
        val out = File(app.cacheDir, "out.mp4")
        assertTrue(finish { muxing(audio.path, video.path, out.path, it) })
        // The output has the same bytes as the input video.
        assertArrayEquals(video.readBytes(), out.readBytes())
        // a video with its own sound: the mix takes the video as input 0
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path),
            MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2), ByteArray(8))
        out.delete()
        assertTrue(finish { muxing(audio.path, video.path, out.path, it) })
        assertArrayEquals(video.readBytes(), out.readBytes())
        // a merge appends the second video's samples to the first's
        val parts = listOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5)).mapIndexed { i, samples ->
            File(app.cacheDir, "part$i.mp4").also { video.copyTo(it, true) }.also {
                // Each part gets a single AVC track whose samples are the given bytes: three for
                // the first part, two for the second.
                ShadowMediaExtractor.addTrack(DataSource.toDataSource(it.path),
                    MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 720, 1440), samples)
            }.path
        }
        out.delete()
        assertTrue(finish { merge(parts, out.path, it) })
        // The output holds the first part's samples followed by the second's.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), out.readBytes())
        // A missing input makes the merge report false.
        assertEquals(false, finish { merge(listOf(parts[0], "missing.mp4"), out.path, it) })
        out.delete()
        assertTrue(finish { watermark(video.path, out.path, 8, 350, it) })
        // The watermark check only requires some output to have been written.
        assertTrue(out.length() > 0)
    }
}
