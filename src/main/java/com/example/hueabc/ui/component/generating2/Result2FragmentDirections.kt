/*
 * Describes the navigation from the result screen to the share screen: the companion factory wraps
 * four values in a private data class, whose arguments property writes them into a Bundle under
 * the same keys that Share2FragmentArgs reads back.
 */
package com.example.hueabc.ui.component.generating2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.example.hueabc.R

class Result2FragmentDirections private constructor() {
    companion object {
        fun actionResult2FragmentToShare2Fragment(
            PATH: String?,
            PATHWATERMARK: String?,
            FROMRESULT: Boolean = false,
            GOTOSHAREAFTERDOWNLOAD: Boolean = false
        ): NavDirections = ActionResult2FragmentToShare2Fragment(PATH, PATHWATERMARK, FROMRESULT, GOTOSHAREAFTERDOWNLOAD)
    }

    private data class ActionResult2FragmentToShare2Fragment(
        val PATH: String?,
        val PATHWATERMARK: String?,
        val FROMRESULT: Boolean = false,
        val GOTOSHAREAFTERDOWNLOAD: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_result2Fragment_to_share2Fragment

        /**
         * A new Bundle is built on every read, and null paths are still written, so fromBundle
         * finds the keys present and accepts the null values.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("FROM_RESULT", this.FROMRESULT)
                result.putString("PATH", this.PATH)
                result.putString("PATH_WATERMARK", this.PATHWATERMARK)
                result.putBoolean("GO_TO_SHARE_AFTER_DOWNLOAD", this.GOTOSHAREAFTERDOWNLOAD)
                return result
            }
    }
}
