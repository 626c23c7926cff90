/*
 * Converts VideoTrending to and from a JSON object with Moshi. It builds one delegate adapter per
 * property type when it is created. fromJson matches keys against a fixed options list and clears
 * one bit in a mask for each key it reads. If every one of the 12 keys was present, it calls the
 * primary constructor. Otherwise it calls Kotlin's defaults constructor by reflection, so missing
 * properties take their declared defaults. toJson always writes all 12 names in the same order.
 */
package com.example.hueabc.data.dto.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoTrendingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VideoTrending>() {
  /**
   * The index of each name here is the when-branch number in fromJson and also the bit position in
   * mask, so the order must not change.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "thumb", "video",
      "show", "like", "author", "top", "versionRequired", "alphabet", "sound", "type")

  /**
   * A single nullable string adapter serves all six String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType picks boxed Boolean, Long and Int adapters, so a JSON null decodes to null
   * instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "show")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "like")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "top")

  private val nullableShapeAdapter: JsonAdapter<Shape?> = moshi.adapter(Shape::class.java,
      emptySet(), "alphabet")

  private val nullableSoundAdapter: JsonAdapter<Sound?> = moshi.adapter(Sound::class.java,
      emptySet(), "sound")

  private val nullableTrendingTypeAdapter: JsonAdapter<TrendingType?> =
      moshi.adapter(TrendingType::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<VideoTrending>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VideoTrending").append(')')
  }

  override fun fromJson(reader: JsonReader): VideoTrending {
    var result: VideoTrending? = null
    // All bits start set, meaning every property counts as absent until its key is read.
    var mask = -1
    var id: String? = null
    var name: String? = null
    var thumb: String? = null
    var video: String? = null
    var show: Boolean? = null
    var like: Long? = null
    var author: String? = null
    var top: Int? = null
    var versionRequired: String? = null
    var alphabet: Shape? = null
    var sound: Sound? = null
    var type: TrendingType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null. For example, "id":null gives id =
          // null, not the default "".
          mask = mask and (1.inv())
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          thumb = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          video = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          show = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          like = nullableLongAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          author = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          top = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          versionRequired = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          alphabet = nullableShapeAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          sound = nullableSoundAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          type = nullableTrendingTypeAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFF000 has its low 12 bits clear, which means every key was seen. For example, JSON with
    // only id and name leaves mask at 0xFFFFFFFC and takes the reflection path.
    if (mask == 0xFFFFF000.toInt()) {
      @Suppress("UNCHECKED_CAST")
      result = VideoTrending(
        id = id,
        name = name,
        thumb = thumb,
        video = video,
        show = show,
        like = like,
        author = author,
        top = top,
        versionRequired = versionRequired,
        alphabet = alphabet,
        sound = sound,
        type = type
      )
    } else {
      // Reads the volatile field once into a local variable, so the null check and the call use
      // the same reference.
      @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<VideoTrending>? =
          constructorRef
      if (localConstructor == null) {
        // The parameter list is the 12 property types, then an int bitmask, then the marker.
        // Kotlin's defaults constructor uses its declared default for each parameter whose bit is
        // set. Missing "like" leaves bit 5 set, so like becomes 1L.
        localConstructor = VideoTrending::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
            Long::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java,
            Shape::class.java, Sound::class.java, TrendingType::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask goes in as the defaults bitmask, and null fills the marker parameter.
      result = localConstructor.newInstance(id, name, thumb, video, show, like, author, top,
          versionRequired, alphabet, sound, type, mask, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: VideoTrending?) {
    // This adapter does not accept a null object. Callers wrap it with nullSafe() to write
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its value is null. Moshi's JsonWriter then drops null pairs
    // unless serializeNulls is enabled.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("thumb")
    nullableStringAdapter.toJson(writer, value_.thumb)
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.video)
    writer.name("show")
    nullableBooleanAdapter.toJson(writer, value_.show)
    writer.name("like")
    nullableLongAdapter.toJson(writer, value_.like)
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("top")
    nullableIntAdapter.toJson(writer, value_.top)
    writer.name("versionRequired")
    nullableStringAdapter.toJson(writer, value_.versionRequired)
    writer.name("alphabet")
    nullableShapeAdapter.toJson(writer, value_.alphabet)
    writer.name("sound")
    nullableSoundAdapter.toJson(writer, value_.sound)
    writer.name("type")
    nullableTrendingTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
