package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The billing library's preferences. Ownership is never read from here: only the store decides
 * what is owned.
 */
object PreferenceStore {
    /**
     * Stays null until init runs.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Uses the application context, so an activity passed in is not kept alive by this object.
     */
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("prox_purchase", Context.MODE_PRIVATE)
    }
}
