/*
 * Converts ConfigLimit to and from a JSON object with the keys max, status and status_text.
 * fromJson clears one mask bit for each key it reads. It builds the object directly when all three
 * keys arrived; otherwise it goes through the cached Kotlin defaults constructor, so missing keys
 * keep the values declared in ConfigLimit. toJson always writes all three keys.
 */
package com.example.hueabc.data.dto.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigLimitJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigLimit>() {
    /**
     * Volatile so that the constructor cached by one thread is seen by other threads; concurrent
     * first calls just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigLimit>? = null

    /**
     * A key's position here is the value selectName returns: max is 0, status is 1 and status_text
     * is 2, matching mask bits 1, 2 and 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max", "status", "status_text")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "max")

    /**
     * Shared by both status and status_text.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "status")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ConfigLimit").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigLimit {
        // These are placeholders; the constructor replaces them wherever their mask bit stays set.
        var max: Int? = 0
        var status: Boolean? = false
        var statusText: Boolean? = false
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
                    // A JSON null for any of the keys throws instead of using the default.
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    statusText = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status_text", "status_text", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8. For {"max": 5} the mask is -2, so the
        // defaults constructor builds ConfigLimit(5, true, true).
        if (mask == -8) {
            return ConfigLimit(
                max = max!!,
                status = status!!,
                status_text = statusText!!
            )
        } else {
            val localConstructor = constructorRef ?:
                ConfigLimit::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it }
            // The arguments must follow the declared parameter order, followed by the mask and a
            // null marker.
            return localConstructor.newInstance(
                max,
                status,
                statusText,
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigLimit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max")
        intAdapter.toJson(writer, value_.max)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("status_text")
        booleanAdapter.toJson(writer, value_.status_text)
        writer.endObject()
    }
}
