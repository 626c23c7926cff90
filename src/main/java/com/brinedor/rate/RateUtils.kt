package com.brinedor.rate

import android.content.Context

/**
 * Reads only; with no preferences file or no key it answers false.
 */
object RateUtils {
    /** True once the rate dialog has recorded a rating (the "isRated" flag in the "prox" preferences). */
    @JvmStatic
    fun isRated(context: Context): Boolean =
        context.getSharedPreferences("prox", Context.MODE_PRIVATE).getBoolean("isRated", false)
}
