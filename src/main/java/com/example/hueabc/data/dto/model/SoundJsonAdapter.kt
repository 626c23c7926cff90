/*
 * Converts Sound to and from JSON objects for Moshi. fromJson reads the seven keys in any order
 * and clears one mask bit for each key seen. If all seven appeared, it calls Sound's primary
 * constructor. Otherwise it calls Kotlin's defaults constructor through a cached reflected handle,
 * so missing keys take the defaults declared in Sound. toJson writes all seven keys in the order
 * of the options table.
 */
package com.example.hueabc.data.dto.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SoundJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Sound>() {
    /**
     * The position of each name is both its when branch and its mask bit, so index 0 with 0x1 is
     * id and index 6 with 0x40 is isSelected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "thumb", "name", "author",
            "soundUrl", "isPlaying", "isSelected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by thumb, name, author and soundUrl; "thumb" only labels messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "thumb")

    /**
     * Used for both flags. Any null read through it is rejected by the checks in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isPlaying")

    /**
     * Looked up on the first read that lacks a key and reused afterwards. Concurrent first calls
     * may each look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Sound>? = null

    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Sound").append(')')
    }

    public override fun fromJson(reader: JsonReader): Sound {
        var id: String? = null
        var thumb: String? = null
        var name: String? = null
        var author: String? = null
        var soundUrl: String? = null
        // These starting values never reach Sound for a missing key. Its bit stays set, and the
        // defaults constructor substitutes Sound's own default instead.
        var isPlaying: Boolean? = false
        var isSelected: Boolean? = false
        // Starts with every bit set. Seeing a key clears its bit, even when that key's value is
        // JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit null id fails here. A missing id leaves bit 0 set, and the
                        // defaults constructor gives Sound's "" instead.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    thumb = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4).inv()
                }
                3 -> {
                    author = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8).inv()
                }
                4 -> {
                    soundUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10).inv()
                }
                5 -> {
                    isPlaying = this.booleanAdapter.fromJson(reader)
                    if (isPlaying == null) {
                        // A JSON null for either flag throws instead of falling back to false.
                        throw Util.unexpectedNull("isPlaying", "isPlaying", reader)
                    }
                    mask0 = mask0 and (0x20).inv()
                }
                6 -> {
                    isSelected = this.booleanAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    }
                    mask0 = mask0 and (0x40).inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // All seven keys seen clears bits 0 to 6: -1 with 0x7F removed is -128.
        if (mask0 == -128) {
            // Every property was present, so the primary constructor can be used directly
            return Sound(id!!, thumb, name, author, soundUrl, isPlaying!!, isSelected!!)
        }
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor: Constructor<Sound> = this.constructorRef ?:
                Sound::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.java,
                Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Example: {"id":"a","thumb":null} gives -1 minus 0x3, which is -4. thumb is null because
        // its key appeared. name, author and soundUrl get "" and both flags get false from Sound's
        // defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            thumb,
            name,
            author,
            soundUrl,
            isPlaying,
            isSelected,
            mask0,
            null
        )
    }

    /**
     * Writes all seven names in fixed order. The flags are always written as true or false, while
     * null strings follow the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: Sound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("thumb")
        this.nullableStringAdapter.toJson(writer, value_.thumb)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("author")
        this.nullableStringAdapter.toJson(writer, value_.author)
        writer.name("soundUrl")
        this.nullableStringAdapter.toJson(writer, value_.soundUrl)
        writer.name("isPlaying")
        this.booleanAdapter.toJson(writer, value_.isPlaying)
        writer.name("isSelected")
        this.booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
