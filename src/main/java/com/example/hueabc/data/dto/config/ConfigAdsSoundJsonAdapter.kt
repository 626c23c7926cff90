/*
 * Converts ConfigAdsSound to and from a JSON object with the boolean keys ads_native and
 * ads_banner. fromJson records in a bit mask which keys arrived. If both did, it calls the primary
 * constructor; otherwise it uses the Kotlin defaults constructor, found by reflection and cached.
 * toJson always writes both keys.
 */
package com.example.hueabc.data.dto.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigAdsSoundJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigAdsSound>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; a race between
     * first calls only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigAdsSound>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("ads_native", "ads_banner")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ads_native")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ConfigAdsSound").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigAdsSound {
        // These are placeholders; the defaults constructor ignores them in any slot whose mask bit
        // is still set.
        var adsNative: Boolean? = false
        var adsBanner: Boolean? = false
        reader.beginObject()
        // Each bit stays set while its property is missing, so defaults apply to it
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here rather than falling back to the declared default.
                    adsNative = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads_native", "ads_native", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    adsBanner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads_banner", "ads_banner", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 2 from -1 gives -4, which means both keys were read. With only
        // ads_native present the mask is -2, so the branch below runs and ads_banner takes its
        // declared default.
        if (mask == -4) {
            return ConfigAdsSound(
                ads_native = adsNative!!,
                ads_banner = adsBanner!!
            )
        } else {
            val localConstructor = constructorRef ?:
                ConfigAdsSound::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults,
            // and the null fills its marker parameter.
            return localConstructor.newInstance(
                adsNative,
                adsBanner,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigAdsSound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads_native")
        booleanAdapter.toJson(writer, value_.ads_native)
        writer.name("ads_banner")
        booleanAdapter.toJson(writer, value_.ads_banner)
        writer.endObject()
    }
}
