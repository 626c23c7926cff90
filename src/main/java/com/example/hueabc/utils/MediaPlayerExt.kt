package com.example.hueabc.utils

import android.media.MediaPlayer

/**
 * Reports whether media is playing; a released or uninitialized player counts as not playing.
 */
fun MediaPlayer.isPlayingMedia(): Boolean {
    return try {
        // isPlaying throws IllegalStateException in those states.
        this.isPlaying
    } catch (e: IllegalStateException) {
        false
    }
}
