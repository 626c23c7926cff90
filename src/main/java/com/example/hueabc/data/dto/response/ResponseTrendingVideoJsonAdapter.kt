/*
 * Converts between a JSON object with the keys "code" and "data" and a ResponseTrendingVideo,
 * using int and List<VideoTrending> adapters taken from the supplied Moshi. fromJson tracks in a
 * bit mask whether "data" appeared and picks a constructor from that; toJson always writes both
 * keys.
 */
package com.example.hueabc.data.dto.response

import com.example.hueabc.data.dto.model.VideoTrending
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ResponseTrendingVideo
 */
class ResponseTrendingVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseTrendingVideo>() {
  /**
   * Key order matters: selectName returns 0 for "code" and 1 for "data", matching the when
   * branches, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val listOfVideoTrendingAdapter: JsonAdapter<List<VideoTrending>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VideoTrending::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<ResponseTrendingVideo>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ResponseTrendingVideo").append(')')
    }

  override fun fromJson(reader: JsonReader): ResponseTrendingVideo {
    var code: Int? = null
    var data: List<VideoTrending>? = null
    // All bits start set; reading "data" clears bit 1, so 0xfffffffd means present and -1 means
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // code
          code = intAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> {
          // data
          data = listOfVideoTrendingAdapter.fromJson(reader)
          if (data == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When "data" was read, the ordinary constructor runs; a missing "code" throws on either path.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ResponseTrendingVideo(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          data = data as List<VideoTrending>
      )
    } else {
      // Otherwise the constructor taking an extra Int mask and marker is looked up once and
      // cached; bit 1 still set asks it for the default of data, passed here as null. Threads
      // racing here only repeat the lookup.
      val localConstructor: Constructor<ResponseTrendingVideo> = this.constructorRef ?:
          ResponseTrendingVideo::class.java.getDeclaredConstructor(Int::class.java,
          List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          data,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResponseTrendingVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("data")
    listOfVideoTrendingAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
