/*
 * Reads a ResponseShape from a JSON object with "code" and "data" keys and writes it back.
 * fromJson ignores unknown keys and clears one mask bit per known key. With both keys present it
 * calls the constructor directly. Otherwise it calls the reflected defaults constructor, held in
 * constructorRef after the first lookup.
 */
package com.example.hueabc.data.dto.response

import com.example.hueabc.data.dto.model.Shape
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseShapeJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseShape>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val listOfShapeAdapter: JsonAdapter<List<Shape>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Shape::class.java
            ),
            emptySet(), "data"
        )

    /**
     * Looked up only when a key is missing, then reused. Volatile makes the stored value visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ResponseShape>? = null

    override fun toString(): String {
        // 35 matches the result's length: 21 for the prefix, 13 for the class name and 1 for the
        // parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("ResponseShape").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ResponseShape {
        var code: Int? = 0
        var data: List<Shape>? = null
        // Bit 0 stays set while "code" is unseen and bit 1 while "data" is unseen, so the mask is
        // -4 only when both were read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next key, so hasNext and
                    // selectName stay aligned.
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = listOfShapeAdapter.fromJson(reader)
                    if (data == null) {
                        // A JSON null for "data" is an error, not a request for the default list;
                        // only an absent key gets the default.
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
            ResponseShape(code = code as Int, data = data as List<Shape>)

        } else {
            // The defaults constructor takes both values, the mask and a null marker. Each
            // parameter whose mask bit is still set takes its declared default, so a missing
            // "code" becomes 0.
            val localConstructor: Constructor<ResponseShape> =
                this@ResponseShapeJsonAdapter.constructorRef ?: ResponseShape::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ResponseShapeJsonAdapter.constructorRef = it }
            localConstructor.newInstance(code, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResponseShape?) {
        // Both keys are written even when they hold default values.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("data")
        listOfShapeAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
