/*
 * A Moshi adapter that turns a JSON object into a TrendingType and writes one back. fromJson
 * matches keys by their position in options and records in a bit mask which ones it saw. When all
 * three came, it calls the plain constructor; otherwise it calls Kotlin's defaults constructor,
 * looked up by reflection once and kept in constructorRef. toJson writes id, name and thumb in
 * that order and refuses a null object.
 */
package com.example.hueabc.data.dto.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrendingTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrendingType>() {
    /**
     * selectName returns 0, 1 or 2 for id, name and thumb in this order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumb")

    /**
     * One adapter serves all three fields; a JSON null reads as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Kept after the first reflective lookup; Volatile lets other threads see it, and two threads
     * racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TrendingType>? = null

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("TrendingType").append(')') }

    override fun fromJson(reader: JsonReader): TrendingType {
        var id: String? = null
        var name: String? = null
        var thumb: String? = null
        // Each key read clears its bit; -8 means all three were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped with their values, so extra fields from the server do not
            // fail the parse.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2.inv())
                }
                2 -> {
                    thumb = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with only id and name clears bits 0x1 and 0x2, leaving mask0 at -4, so
        // bit 0x4 is still set and thumb takes its default, null.
        if (mask0 == -8) {
            return TrendingType(id = id, name = name, thumb = thumb)
        } else {
            // Kotlin's defaults constructor takes the three values plus the mask and a marker;
            // each set bit tells it to use that parameter's default instead of the value passed
            // in.
            val localConstructor: Constructor<TrendingType> = this.constructorRef ?:
                TrendingType::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(id, name, thumb, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TrendingType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("thumb")
        nullableStringAdapter.toJson(writer, value_.thumb)
        writer.endObject()
    }
}
