/*
 * Turns a JSON object with "code" and "data" keys into a ResponseMyMusic, and writes one back out.
 * fromJson accepts the keys in any order and records in a bit mask which ones it saw. It then
 * calls the primary constructor, or, when a key is missing, the Kotlin defaults constructor, found
 * by reflection and cached in constructorRef. toJson always writes both keys.
 */
package com.example.hueabc.data.dto.response

import com.example.hueabc.data.dto.model.MyMusic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseMyMusicJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseMyMusic>() {

    /**
     * selectName returns 0 for "code", 1 for "data", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val listOfMyMusicAdapter: JsonAdapter<List<MyMusic>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MyMusic::class.java
            ),
            emptySet(), "data"
        )

    /**
     * Volatile so a constructor cached by one thread is visible to others. Two threads arriving
     * first may both look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseMyMusic>? = null

    override fun toString(): String {
        // 37 is the exact length of the result: 21 for the prefix, 15 for the class name and 1 for
        // the closing parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("ResponseMyMusic").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ResponseMyMusic {
        var code: Int? = 0
        var data: List<MyMusic>? = null
        // Each cleared bit marks a key that was present: bit 0 for "code" and bit 1 for "data".
        // Starting from -1 (all bits set), seeing both keys gives -2 and then -4.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        // An explicit JSON null throws a JsonDataException naming the property,
                        // instead of falling back to the default.
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = listOfMyMusicAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // All fields present: call the constructor directly, otherwise use the defaults constructor
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == -4) {
            ResponseMyMusic(code = code as Int, data = data as List<MyMusic>)

        } else {
            // For {"data":[]} the mask ends at -3. Bit 0 is still set, so this constructor ignores
            // the passed code and uses its default of 0. For {} the null data is replaced by an
            // empty list.
            val localConstructor: Constructor<ResponseMyMusic> =
                this@ResponseMyMusicJsonAdapter.constructorRef ?: ResponseMyMusic::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ResponseMyMusicJsonAdapter.constructorRef = it }
            localConstructor.newInstance(code, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseMyMusic?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        listOfMyMusicAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
