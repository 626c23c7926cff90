@file:JvmName("MediaPlayerExtKt")

package com.example.hueabc.utils

import android.media.MediaPlayer

/**
 * Reports whether reading isPlaying succeeds, not whether media is playing; a released or
 * uninitialized player throws instead.
 */
fun MediaPlayer.isPlayingMedia(): Boolean {
    return try {
        this.isPlaying
        true
    } catch (e: IllegalStateException) {
        false
    }
}
