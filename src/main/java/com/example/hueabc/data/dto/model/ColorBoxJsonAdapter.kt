/*
 * Converts ColorBox objects to and from JSON with Moshi, covering eight nullable fields: three
 * ints, two strings and three booleans. fromJson matches each name against the options table by
 * index and reads its value with the shared nullable adapter for that type. It also records in a
 * bitmask which keys appeared, and that mask decides whether the plain constructor or a cached
 * reflective defaults constructor builds the result. toJson writes the same eight names in the
 * same order.
 */
package com.example.hueabc.data.dto.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ColorBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ColorBox>() {
  /**
   * Order matters: selectName returns the index in this list, and each index maps to one branch
   * and one mask bit in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "x", "y", "url", "json", "left", "right", "center")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "left")

  @Volatile
  private var constructorRef: Constructor<ColorBox>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ColorBox").append(')') }

  override fun fromJson(reader: JsonReader): ColorBox {
    var id: Int? = null
    var x: Int? = null
    var y: Int? = null
    var url: String? = null
    var json: String? = null
    var left: Boolean? = null
    var right: Boolean? = null
    var center: Boolean? = null
    // All bits start set, and reading a key clears its bit (id is 0x1 through center at 0x80), so
    // any bit still set marks a field absent from the JSON. A key present with a null value still
    // clears its bit, and a repeated key overwrites the earlier value.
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
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          x = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          y = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          json = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          left = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          right = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          center = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // Only the low eight bits are ever cleared, so 0xffffff00 means every key was present. For
    // example, JSON with only id and url leaves mask0 = 0xfffffff6, so the else branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ColorBox(
          id = id,
          x = x,
          y = y,
          url = url,
          json = json,
          left = left,
          right = right,
          center = center
      )
    } else {
      // The Kotlin defaults constructor takes the mask and a marker; each set bit makes it use
      // ColorBox's default for that parameter instead of the null passed here.
      val localConstructor: Constructor<ColorBox> = this.constructorRef ?:
          ColorBox::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          id,
          x,
          y,
          url,
          json,
          left,
          right,
          center,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ColorBox?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("x")
    nullableIntAdapter.toJson(writer, value_.x)
    writer.name("y")
    nullableIntAdapter.toJson(writer, value_.y)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("json")
    nullableStringAdapter.toJson(writer, value_.json)
    writer.name("left")
    nullableBooleanAdapter.toJson(writer, value_.left)
    writer.name("right")
    nullableBooleanAdapter.toJson(writer, value_.right)
    writer.name("center")
    nullableBooleanAdapter.toJson(writer, value_.center)
    writer.endObject()
  }
}
