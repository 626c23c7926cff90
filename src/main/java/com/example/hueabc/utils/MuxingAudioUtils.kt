/*
 * Media edits built on the EpEditor library: mixing or adding audio, overlaying a watermark,
 * joining clips, and grabbing a video's last frame. Each edit builds an ffmpeg-style argument list
 * in a CmdList (or EpVideo and OutputOption objects for merge) and hands it to EpEditor. The
 * result comes back through an OnEditorListener. The listener forwards it to the caller's onFinish
 * callback or listener, and logs progress. muxing is a fixed-volume wrapper around music. toFile
 * writes the watermark bitmap to a temp file so it can be given to the editor as a second input.
 */
package com.example.hueabc.utils

import Jni.TrackUtils
import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import com.example.hueabc.App
import com.example.hueabc.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Mixes the video's own audio at full volume with the given audio at half volume; errors thrown
 * while building the command are logged and reported as a failure.
 */
fun muxing(
    audioPath: String,
    inputVideoPath: String,
    outputVideoPath: String,
    onFinish: (Boolean) -> Unit
) {
    try {
        // The video's own audio stays at full volume (1f), and the added audio is halved (0.5f).
        music(inputVideoPath, audioPath, outputVideoPath, 1f, 0.5f, object : OnEditorListener {
            override fun onSuccess() {
                Log.d("Muxing", "onSuccess: ")
                onFinish(true)
            }

            override fun onFailure() {
                Log.d("Muxing", "onFailure: ")
                onFinish(false)
            }

            override fun onProgress(progress: Float) {
                Log.d("Muxing", "onProgress: progress = $progress")
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
        onFinish(false)
    }
}

/**
 * Picks one of two commands depending on whether the video already has an audio track.
 */
fun music(
    videoin: String?,
    audioin: String?,
    output: String?,
    videoVolume: Float,
    audioVolume: Float,
    onEditorListener: OnEditorListener?
) {
    val mediaExtractor = MediaExtractor()
    try {
        // If the video cannot be opened the listener is told the edit failed.
        mediaExtractor.setDataSource(videoin!!)
    } catch (e: IOException) {
        e.printStackTrace()
        mediaExtractor.release()
        onEditorListener?.onFailure()
        return
    }
    // A value of -1 means the video has no audio track.
    val trackIndex = TrackUtils.selectAudioTrack(mediaExtractor)
    val cmdList = CmdList()

    // With no audio to mix, the added audio is looped without end (-stream_loop -1 applies to the
    // input after it). -shortest then cuts the output when the video ends. Both streams are copied
    // without re-encoding, so the volume arguments are not used on this path.
    if (trackIndex == -1) {
        cmdList.append("-ss").append("00:00:00")
            .append("-y").append("-i").append(videoin)
            .append("-stream_loop")
            .append("-1")
            .append("-i")
            .append(audioin)
            .append("-acodec")
            .append("copy")
            .append("-vcodec")
            .append("copy")
            .append("-shortest")
    } else {
        // The video is input 0 and the audio input 1, as the filter and maps below name them.
        cmdList.append("-i").append(videoin).append("-i").append(audioin)
            .append("-filter_complex")
            .append("[0:a]aformat=sample_fmts=fltp:sample_rates=44100" +
                    ":channel_layouts=stereo,volume=${videoVolume}[a0];" +
                    "[1:a]aformat=sample_fmts=fltp:sample_rates=44100" +
                    ":channel_layouts=stereo,volume=${audioVolume}[a1];" +
                    "[a0][a1]amix=inputs=2:duration=first[aout]")
            .append("-map").append("[aout]")
            .append("-ac").append("2")
            .append("-c:v").append("copy")
            .append("-map").append("0:v:0")
    }
    // The output path goes last, after all inputs and options.
    cmdList.append(output)
    // The extractor was only needed to probe for an audio track, so it is released before the edit
    // starts.
    mediaExtractor.release()
    val duration = VideoUitls.getDuration(videoin)
    // The result is passed on to the caller's listener; if that listener is null, the edit still
    // runs but nobody is notified.
    EpEditor.execCmd(cmdList.toString().trim(), duration, object : OnEditorListener {
        override fun onSuccess() {
            Log.d("Muxing", "onSuccess: ")
            onEditorListener?.onSuccess()
        }

        override fun onFailure() {
            Log.d("Muxing", "onFailure: ")
            onEditorListener?.onFailure()
        }

        override fun onProgress(progress: Float) {
            Log.d("Muxing", "onProgress: $progress")
            onEditorListener?.onProgress(progress)
        }
    })
}

/**
 * PNG is lossless, so the quality value 100 has no effect. If the write fails, the error is only
 * printed and the file is still returned.
 */
fun Bitmap.toFile(): File {
    val f = File.createTempFile("image_${System.currentTimeMillis()}", ".png")
    val bos = ByteArrayOutputStream()
    this.compress(Bitmap.CompressFormat.PNG, 100, bos)
    try {
        FileOutputStream(f).use { fos ->
            fos.write(bos.toByteArray())
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return f
}

/**
 * Places the watermark at the bottom-right corner, x px from the right edge and y px from the
 * bottom. For example, x = 20 puts its left side at main_w - overlay_w - 20. The video is
 * re-encoded with libx264 (ultrafast) and AAC. If App.instance is null, nothing runs and onFinish
 * is never called.
 */
fun watermark(
    input: String,
    output: String,
    x: Int,
    y: Int,
    onFinish: (Boolean) -> Unit
) {
    Log.i("TAG", "input = $input")
    Log.i("TAG", "output = $output")
    App.instance?.let { instance ->
        val bitmap by lazy {
            // The watermark is scaled to 110 × 56 dp, converted to pixels for the app's screen
            // density.
            Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(instance.resources, R.drawable.ic_watermark),
                UtilsJava.dpToPx(110f, instance),
                UtilsJava.dpToPx(56f, instance),
                false
            )
        }
        val f = bitmap.toFile()
        val cmdList = CmdList()

        cmdList.append("-i").append(input).append("-i").append(f.absolutePath)
            .append("-filter_complex")
            .append("[0:v][1:v]overlay=main_w-overlay_w-$x:main_h-overlay_h-$y")
            .append("-preset")
            .append("ultrafast")
            .append("-c:v")
            .append("libx264")
            .append("-c:a")
            .append("aac")
            .append("-max_muxing_queue_size 9999")
            .append(output)

        val duration = VideoUitls.getDuration(input)
        EpEditor.execCmd(cmdList.toString().trim(), duration, object : OnEditorListener {
            override fun onSuccess() {
                Log.d("TAG", "onWatermarkSuccess: ")
                onFinish(true)
            }

            override fun onFailure() {
                Log.d("TAG", "onWatermarkFailure: ")
                onFinish(false)
            }

            override fun onProgress(progress: Float) {
                Log.d("TAG", "onWatermarkProgress: $progress")
            }
        })
    }
}

/**
 * The duration metadata is in milliseconds, but getFrameAtTime takes microseconds, hence the ×
 * 1000. OPTION_CLOSEST picks the nearest frame, not only a sync frame. The function returns null
 * when the duration is missing or any step throws; the retriever is released in every case.
 */
fun getLastFrameOfVideo(videoPath: String): Bitmap? {
    val retriever = MediaMetadataRetriever()
    var bitmap: Bitmap? = null

    try {
        retriever.setDataSource(videoPath)
        val durationString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val duration = durationString?.toLongOrNull()

        if (duration != null) {
            bitmap = retriever.getFrameAtTime(
                duration * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST
            )
        }

    } catch (ex: Exception) {
        ex.printStackTrace()
    } finally {
        retriever.release()
    }

    return bitmap
}

/**
 * Joins the clips in list order into one 720 × 1440 output at 30 fps. An exception thrown while
 * starting the merge is reported as a failure.
 */
fun merge(videos: List<String>, outVideo: String, onFinish: (Boolean) -> Unit) {
    val videoList = videos.map { EpVideo(it) }
    val outputOption = EpEditor.OutputOption(outVideo)
    outputOption.setWidth(720)
    outputOption.setHeight(1440)
    outputOption.frameRate = 30
    outputOption.bitRate = 10

    try {
        EpEditor.merge(videoList, outputOption, object : OnEditorListener {
            override fun onSuccess() {
                Log.d("merge", "onSuccess: ")
                onFinish(true)
            }

            override fun onFailure() {
                Log.d("merge", "onFailure: ")
                onFinish(false)
            }

            override fun onProgress(progress: Float) {
                Log.d("merge", "onProgress: progress = $progress")
            }
        })
    } catch (e: Exception) {
        e.printStackTrace()
        onFinish(false)
    }
}
