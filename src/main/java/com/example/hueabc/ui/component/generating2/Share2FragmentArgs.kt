/*
 * Holds the four values passed to the share screen and converts them to and from a Bundle or a
 * SavedStateHandle using four fixed string keys. fromBundle and fromSavedStateHandle apply the
 * same rules: a missing PATH or PATH_WATERMARK key throws IllegalArgumentException, while a
 * missing boolean key falls back to false. The key strings must stay identical across all four
 * conversion methods and the Directions class, or values written by one side are not found by the
 * other.
 */
package com.example.hueabc.ui.component.generating2

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class Share2FragmentArgs(
    val PATH: String?,
    val PATHWATERMARK: String?,
    val FROMRESULT: Boolean = false,
    val GOTOSHAREAFTERDOWNLOAD: Boolean = false
) : NavArgs {
    /**
     * Writes every field, including null paths, so a round trip through fromBundle keeps the keys
     * present and never hits the missing-key exception.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("FROM_RESULT", this.FROMRESULT)
        result.putString("PATH", this.PATH)
        result.putString("PATH_WATERMARK", this.PATHWATERMARK)
        result.putBoolean("GO_TO_SHARE_AFTER_DOWNLOAD", this.GOTOSHAREAFTERDOWNLOAD)
        return result
    }

    /**
     * Uses the same keys as toBundle so that fromSavedStateHandle can read the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("FROM_RESULT", this.FROMRESULT)
        result.set("PATH", this.PATH)
        result.set("PATH_WATERMARK", this.PATHWATERMARK)
        result.set("GO_TO_SHARE_AFTER_DOWNLOAD", this.GOTOSHAREAFTERDOWNLOAD)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Share2FragmentArgs {
            // Sets the class loader before any value is read, so the Bundle unpacks its contents
            // with this app's classes.
            bundle.classLoader = Share2FragmentArgs::class.java.classLoader
            val __FROMRESULT : Boolean
            if (bundle.containsKey("FROM_RESULT")) {
                __FROMRESULT = bundle.getBoolean("FROM_RESULT")
            } else {
                __FROMRESULT = false
            }
            val __PATH : String?
            if (bundle.containsKey("PATH")) {
                // Key presence, not the value, decides validity: a PATH stored as null passes here
                // and gives a null field.
                __PATH = bundle.getString("PATH")
            } else {
                throw IllegalArgumentException("Required argument \"PATH\" is missing and does not have an android:defaultValue")
            }
            val __PATHWATERMARK : String?
            if (bundle.containsKey("PATH_WATERMARK")) {
                __PATHWATERMARK = bundle.getString("PATH_WATERMARK")
            } else {
                throw IllegalArgumentException("Required argument \"PATH_WATERMARK\" is missing and does not have an android:defaultValue")
            }
            val __GOTOSHAREAFTERDOWNLOAD : Boolean
            if (bundle.containsKey("GO_TO_SHARE_AFTER_DOWNLOAD")) {
                __GOTOSHAREAFTERDOWNLOAD = bundle.getBoolean("GO_TO_SHARE_AFTER_DOWNLOAD")
            } else {
                __GOTOSHAREAFTERDOWNLOAD = false
            }
            return Share2FragmentArgs(__PATH, __PATHWATERMARK, __FROMRESULT, __GOTOSHAREAFTERDOWNLOAD)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): Share2FragmentArgs {
            // Typed Boolean? so that a key which is present but holds null can be caught below and
            // rejected, unlike the String path fields, which accept null.
            val __FROMRESULT : Boolean?
            if (savedStateHandle.contains("FROM_RESULT")) {
                __FROMRESULT = savedStateHandle["FROM_RESULT"]
                if (__FROMRESULT == null) {
                    throw IllegalArgumentException("Argument \"FROM_RESULT\" of type boolean does not support null values")
                }
            } else {
                __FROMRESULT = false
            }
            val __PATH : String?
            if (savedStateHandle.contains("PATH")) {
                __PATH = savedStateHandle["PATH"]
            } else {
                throw IllegalArgumentException("Required argument \"PATH\" is missing and does not have an android:defaultValue")
            }
            val __PATHWATERMARK : String?
            if (savedStateHandle.contains("PATH_WATERMARK")) {
                __PATHWATERMARK = savedStateHandle["PATH_WATERMARK"]
            } else {
                throw IllegalArgumentException("Required argument \"PATH_WATERMARK\" is missing and does not have an android:defaultValue")
            }
            val __GOTOSHAREAFTERDOWNLOAD : Boolean?
            if (savedStateHandle.contains("GO_TO_SHARE_AFTER_DOWNLOAD")) {
                __GOTOSHAREAFTERDOWNLOAD = savedStateHandle["GO_TO_SHARE_AFTER_DOWNLOAD"]
                if (__GOTOSHAREAFTERDOWNLOAD == null) {
                    throw IllegalArgumentException("Argument \"GO_TO_SHARE_AFTER_DOWNLOAD\" of type boolean does not support null values")
                }
            } else {
                __GOTOSHAREAFTERDOWNLOAD = false
            }
            // For example, a handle holding only PATH and PATH_WATERMARK produces both booleans
            // false; after the null checks above, the Boolean? values are smart-cast to Boolean
            // for the constructor.
            return Share2FragmentArgs(__PATH, __PATHWATERMARK, __FROMRESULT, __GOTOSHAREAFTERDOWNLOAD)
        }
    }
}
