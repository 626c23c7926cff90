package com.example.hueabc.utils.task

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import java.io.File
import java.net.URL

/**
 * Downloads the url given to execute into filesDir/fileName, then renames it "r_" + fileName, so
 * only complete files carry the name DownloadUtils looks for. Result: the file, or null on failure.
 */
@Suppress("DEPRECATION")
@SuppressLint("StaticFieldLeak")
class DownloadTask(private val context: Context, private val fileName: String) :
    AsyncTask<String?, Int, File?>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: String?): File? {
        // With no url, or a null one, the task returns null without touching any file.
        val url = params.firstOrNull() ?: return null
        val part = File(context.filesDir, fileName)
        val done = File(context.filesDir, "r_$fileName")
        return try {
            // Both streams are closed, even when the copy fails partway.
            URL(url).openStream().use { input ->
                part.outputStream().use { output -> input.copyTo(output) }
            }
            // If the rename fails the result is null, although the bytes stay in the unrenamed
            // file.
            if (part.renameTo(done)) done else null
        } catch (e: Exception) {
            e.printStackTrace()
            // The partial file is removed; only the r_ name marks a finished download.
            part.delete()
            null
        }
    }
}
