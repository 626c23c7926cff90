/*
 * Converts Shape objects to and from JSON objects for Moshi, with one key per constructor
 * parameter. Adapters built from the Moshi instance read and write the values. fromJson also
 * tracks which keys appeared: each key seen clears one bit of a mask. That mask picks either
 * Shape's primary constructor or Kotlin's defaults constructor, which is found by reflection and
 * cached in constructorRef. toJson writes all eleven keys in the order of the options table.
 */
package com.example.hueabc.data.dto.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShapeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shape>() {
    /**
     * selectName returns the position of the matched name in this list. The when branches 0 to 10
     * and the mask bits 0x1 to 0x400 in fromJson depend on this order, so a key must not be moved
     * without moving its branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumb", "image",
            "result", "colors", "resultArray", "type", "select", "level", "time")

    /**
     * The last argument is only the property name Moshi puts in its messages. id is read through
     * this adapter and then null-checked, because Shape's primary constructor takes it as a
     * non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by name, thumb, image and result; the "name" label only appears in messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Types.newParameterizedType builds the List<ColorBox> type, so Moshi returns a list adapter
     * that hands each element to the ColorBox adapter.
     */
    private val nullableListOfColorBoxAdapter: JsonAdapter<List<ColorBox>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ColorBox::class.java),
            emptySet(), "colors")

    /**
     * Nested parameterized type: the outer JSON array becomes a List, and each inner array becomes
     * a List of boxed Integer.
     */
    private val nullableListOfListOfIntAdapter: JsonAdapter<List<List<Int>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(),
            "resultArray")

    /**
     * javaObjectType asks for java.lang.Integer instead of int, so a JSON null can be read as
     * null. It is shared by type, level and time.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "select")

    @Volatile
    private var constructorRef: Constructor<Shape>? = null

    /**
     * 27 is exactly the length of the resulting text, so the builder never has to grow.
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Shape").append(')')
    }

    /**
     * Every local starts as null, and key order in the JSON does not matter. A repeated key
     * overwrites the earlier value. Unknown keys are skipped, so extra fields in the input do not
     * fail the read.
     */
    public override fun fromJson(reader: JsonReader): Shape {
        var id: String? = null
        var name: String? = null
        var thumb: String? = null
        var image: String? = null
        var result: String? = null
        var colors: List<ColorBox>? = null
        var resultArray: List<List<Int>>? = null
        var type: Int? = null
        var selected: Boolean? = null
        var level: Int? = null
        var time: Int? = null
        // -1 has every bit set, and a set bit means the key was not seen. Each branch clears its
        // bit even when the value read was JSON null, so an explicit null reaches Shape as null
        // rather than as the default.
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
                        // A JSON null for id fails here with the property name and reader path. A
                        // missing id is a different case: it leaves bit 0 set.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    thumb = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4).inv()
                }
                3 -> {
                    image = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x8).inv()
                }
                4 -> {
                    result = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10).inv()
                }
                5 -> {
                    colors = this.nullableListOfColorBoxAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20).inv()
                }
                6 -> {
                    resultArray = this.nullableListOfListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40).inv()
                }
                7 -> {
                    type = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80).inv()
                }
                8 -> {
                    selected = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100).inv()
                }
                9 -> {
                    level = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x200).inv()
                }
                10 -> {
                    time = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (0x400).inv()
                }
                else -> {
                }
            }
        }
        // Consumes the closing brace, leaving the reader after this object for the caller.
        reader.endObject()
        // If all eleven keys were seen, bits 0 to 10 are cleared: -1 with 0x7FF removed is -2048.
        // Any missing key leaves its bit set, so the mask differs.
        if (mask0 == -2048) {
            // Every property was present, so the primary constructor can be used directly
            return Shape(id!!, name, thumb, image, result, colors, resultArray, type, selected,
                    level, time)
        }
        // Reflectively invoke the synthetic defaults constructor.
        val localConstructor = this.constructorRef ?:
                Shape::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Kotlin's defaults constructor takes the eleven values, then the mask, then a null
        // marker. For each set bit it ignores the passed value and uses the declared default.
        // Example: JSON with only id and name gives -1 minus 0x3, which is -4, so thumb through
        // time take their defaults. The bits above 10 stay set but match no parameter.
        return localConstructor.newInstance(
            id,
            name,
            thumb,
            image,
            result,
            colors,
            resultArray,
            type,
            selected,
            level,
            time,
            mask0,
            null
        )
    }

    /**
     * Writes all eleven names in fixed order. Nullable values go through the nullable adapters,
     * and the writer's serializeNulls setting decides whether a name with a null value appears in
     * the output.
     */
    public override fun toJson(writer: JsonWriter, value_: Shape?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("thumb")
        this.nullableStringAdapter.toJson(writer, value_.thumb)
        writer.name("image")
        this.nullableStringAdapter.toJson(writer, value_.image)
        writer.name("result")
        this.nullableStringAdapter.toJson(writer, value_.result)
        writer.name("colors")
        this.nullableListOfColorBoxAdapter.toJson(writer, value_.colors)
        writer.name("resultArray")
        this.nullableListOfListOfIntAdapter.toJson(writer, value_.resultArray)
        writer.name("type")
        this.nullableIntAdapter.toJson(writer, value_.type)
        // The property read here is select, while fromJson fills the same constructor position
        // from its local selected, so this key round-trips.
        writer.name("select")
        this.nullableBooleanAdapter.toJson(writer, value_.select)
        writer.name("level")
        this.nullableIntAdapter.toJson(writer, value_.level)
        writer.name("time")
        this.nullableIntAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
