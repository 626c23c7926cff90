/*
 * Converts ResponseTrendingType to and from a JSON object with "code" and "data", using a Moshi
 * adapter for each value. fromJson treats "code" as required and "data" as optional. It tracks
 * only "data" in a bit mask, which selects the direct constructor or the cached reflective
 * defaults constructor. toJson always writes both keys.
 */
package com.example.hueabc.data.dto.response

import com.example.hueabc.data.dto.model.TrendingType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseTrendingTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseTrendingType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    private val listOfTrendingTypeAdapter: JsonAdapter<List<TrendingType>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TrendingType::class.java),
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ResponseTrendingType>? = null

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ResponseTrendingType").append(')') }

    override fun fromJson(reader: JsonReader): ResponseTrendingType {
        // Starts null so an absent "code" can be detected; it takes no mask bit because the
        // property has no default.
        var code: Int? = null
        var data: List<TrendingType>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "code" fails here with unexpectedNull, while a
                    // missing key fails later with missingProperty.
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                }
                1 -> {
                    data = listOfTrendingTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    // Only bit 1 is tracked; clearing it records that "data" was supplied.
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Keys other than the two in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With "data" present the mask is -1 & ~2 = 0xfffffffd. For example, {"code":200} leaves
        // it at -1, so the reflective path runs and data takes its empty-list default.
        return if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ResponseTrendingType(code ?: throw Util.missingProperty("code", "code", reader),
                    data!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ResponseTrendingType> = this.constructorRef ?:
                ResponseTrendingType::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The code check is repeated so a missing "code" is reported the same way in both
            // branches; the trailing null fills the constructor-marker slot.
            localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseTrendingType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        listOfTrendingTypeAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
