/*
 * Converts ResponseSound to and from a JSON object with the keys "code" and "data", handing each
 * value to a Moshi adapter for Int or for List<Sound>. fromJson records which keys appeared in a
 * bit mask. That mask picks either the primary constructor or the reflective defaults constructor,
 * whose lookup is cached in a shared field. toJson always writes both keys.
 */
package com.example.hueabc.data.dto.response

import com.example.hueabc.data.dto.model.Sound
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseSoundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseSound>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    private val listOfSoundAdapter: JsonAdapter<List<Sound>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Sound::class.java),
            emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ResponseSound>? = null

    /**
     * The capacity 35 is the exact output length: 21 characters of prefix, 13 of class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ResponseSound").append(')') }

    override fun fromJson(reader: JsonReader): ResponseSound {
        var code: Int? = 0
        var data: List<Sound>? = null
        // Bit 0 is cleared when "code" is read and bit 1 when "data" is read; a bit still set
        // tells the defaults constructor to supply that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    data = listOfSoundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Keys for which selectName returns -1 are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys present the mask is -1 & ~1 & ~2 = 0xfffffffc. If only "data" arrived,
        // mask0 is 0xfffffffd and the reflective path runs with code still 0.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ResponseSound(code!!, data!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ResponseSound> = this.constructorRef ?:
                ResponseSound::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(code, data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ResponseSound?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("data")
        listOfSoundAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
