/*
 * Converts MyMusic objects to and from JSON objects with seven keys, using string, boolean and int
 * adapters taken from the Moshi instance at construction. fromJson walks the object and records in
 * a bit mask which keys it saw. It then calls the primary constructor when all keys were present.
 * Otherwise it uses a cached reflective constructor that lets the class fill absent fields with
 * its own defaults. toJson writes all seven keys back in a fixed order.
 */
package com.example.hueabc.data.dto.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MyMusicJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MyMusic>() {

    /**
     * Key order here fixes the index selectName returns, and each index pairs with one when branch
     * and one mask bit: id is index 0 and bit 1, top is index 6 and bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id","name","url","description","thumb","show","top")

    /**
     * One nullable String adapter is shared by all five string keys, so a JSON null is accepted
     * for each of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "show")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "top")

    @Volatile
    private var constructorRef: Constructor<MyMusic>? = null

    override fun toString(): String  = buildString(29) {
            append("GeneratedJsonAdapter(").append("MyMusic").append(')')
        }

    override fun fromJson(reader: JsonReader): MyMusic {
        var idValue: String? = null
        var nameValue: String? = null
        var urlValue: String? = null
        var descriptionValue: String? = null
        var thumbValue: String? = null
        // If show or top is never read, its mask bit stays set and the defaults constructor
        // ignores this initial value in favour of MyMusic's own default.
        var showValue: Boolean = false
        var topValue: Int = 0
        // Each bit still set marks a field that was absent from the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    idValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nameValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    urlValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    descriptionValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    thumbValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // A JSON null for show or top fails here with the key named, because neither
                    // field can hold null.
                    showValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    topValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("top", "top", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All fields present: use the primary constructor directly
        if (mask0 == -128) {
            // Bits 0x01 through 0x40 cleared from -1 give -128; a repeated key clears the same bit
            // again and its last value wins.
            return MyMusic(
                    id = idValue,
                    name = nameValue,
                    url = urlValue,
                    description = descriptionValue,
                    thumb = thumbValue,
                    show = showValue,
                    top = topValue
            )
        }
        // Some fields missing: the synthetic defaults constructor fills them in from the mask
        val localConstructor: Constructor<MyMusic> = this.constructorRef ?: MyMusic::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask is passed as the defaults argument: with only id and name present it is -4, so
        // url through top take class defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                idValue,
                nameValue,
                urlValue,
                descriptionValue,
                thumbValue,
                showValue,
                topValue,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyMusic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in options order, and null strings go through the
        // nullable adapter.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("thumb")
        nullableStringAdapter.toJson(writer, value_.thumb)

        writer.name("show")
        booleanAdapter.toJson(writer, value_.show)

        writer.name("top")
        intAdapter.toJson(writer, value_.top)

        writer.endObject()
    }
}
