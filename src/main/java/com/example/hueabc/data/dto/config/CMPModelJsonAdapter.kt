/*
 * Turns a JSON object into a CMPModel and back with Moshi. fromJson records in a bit mask which of
 * the two keys appeared. When both did, it calls the constructor directly. Otherwise it calls the
 * Kotlin defaults constructor through reflection, so any missing key takes its declared default,
 * and caches that constructor for later calls. toJson always writes both keys.
 */
package com.example.hueabc.data.dto.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CMPModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CMPModel>() {
    /**
     * selectName returns the index in this list, so "status" is 0 and "status_dialog" is 1,
     * matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_dialog")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<CMPModel>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("CMPModel").append(')')
        }

    override fun fromJson(reader: JsonReader): CMPModel {
        var status: Boolean? = false
        var status_dialog: Boolean? = false
        // All bits start set. Bit 0 is cleared once status is read and bit 1 once status_dialog is
        // read. A bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = booleanAdapter.fromJson(reader)
                    if (status == null) {
                        // An explicit JSON null throws rather than falling back to the default
                        // false.
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    status_dialog = booleanAdapter.fromJson(reader)
                    if (status_dialog == null) {
                        throw Util.unexpectedNull("status_dialog", "status_dialog",
                                reader)
                    }
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff_fffc is -1 with its low two bits cleared, meaning both keys were seen. With only
        // "status" present, mask0 is -2 (0xffff_fffe), so the reflective path runs and
        // status_dialog gets false.
        if (mask0 == 0xffff_fffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CMPModel(
                    status = status!!,
                    status_dialog = status_dialog!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<CMPModel> = this.constructorRef ?:
                CMPModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The defaults constructor takes (boolean, boolean, int mask, marker). The mask selects
        // which arguments to replace with defaults, and the marker is passed as null. The lookup
        // is stored in the volatile constructorRef, so later calls skip it.
        return localConstructor.newInstance(
                status,
                status_dialog,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CMPModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even when they equal their defaults, in the same order that options
        // lists them.
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("status_dialog")
        booleanAdapter.toJson(writer, value_.status_dialog)
        writer.endObject()
    }
}
