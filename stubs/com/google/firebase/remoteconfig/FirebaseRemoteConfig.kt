// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which Maven Central
// does not serve. There is no server: a fetch succeeds and brings nothing, so the active values
// are the defaults set from an XML resource (<defaultsMap><entry><key/><value/></entry>...).
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {
    private val active = ConcurrentHashMap<String, String>()

    @Volatile
    private var configSettings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Task.forResult(null)
    }

    /** Reads the defaults of the default FirebaseApp's resource [resourceId] (an XML resource). */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        active.putAll(parser.use { readDefaults(it) })
        Task.forResult(null)
    } catch (e: Exception) {
        Task.forException(e)
    }

    /** Completes successfully with false: no newer values were fetched to activate. */
    fun fetchAndActivate(): Task<Boolean> = Task.forResult(false)

    fun getString(key: String): String = active[key] ?: ""

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val values = HashMap<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    tag = parser.name
                    if (tag == "key") key = "" else if (tag == "value") value = ""
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key += parser.text.trim()
                    "value" -> value += parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null && value != null) values[key] = value
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
            parser.next()
        }
        return values
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
