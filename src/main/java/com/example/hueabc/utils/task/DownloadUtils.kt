/*
 * Starts a background download for each sound whose finished file is missing from app-private
 * storage, running them in parallel. Exceptions thrown while starting a task are swallowed, so the
 * loop carries on with the rest of the list.
 */
package com.example.hueabc.utils.task

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.example.hueabc.data.dto.model.Sound
import java.io.File

object DownloadUtils {
    @SuppressLint("StaticFieldLeak")
    fun downloadAllMusic(context: Context,list: List<Sound>) {
        // The task writes <id>.mp3 and renames it r_<id>.mp3 once complete, the name checked here.
        for (sound in list) {
            if (!File(context.filesDir, "r_" + "${sound.id}" + ".mp3").exists()) {
                try {
                    val downloadMusic = DownloadTask(context, "${sound.id}" + ".mp3")
                    // THREAD_POOL_EXECUTOR lets downloads run concurrently instead of queuing one
                    // after another on AsyncTask's default serial executor.
                    downloadMusic.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sound.soundUrl)
                } catch (e: Exception) {
                }
            }
        }
    }
}
