/*
 * Turns a JSON object into a PushUpdate and back again. fromJson matches each key against the
 * options table and sends it to a shared per-type adapter. It records which of the nine keys it
 * saw in a bitmask. That mask then decides between calling the plain constructor and a reflected
 * constructor that applies the class's own defaults. toJson always writes all nine keys in a fixed
 * order.
 */
package com.example.hueabc.data.dto.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PushUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PushUpdate>() {

    /**
     * Positions here must match the when branches in fromJson. selectName returns 0 for "status"
     * through 8 for "new_package", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "required",
        "version_code",
        "version_name",
        "title",
        "message",
        "version_code_required",
        "suspended",
        "new_package"
    )

    /**
     * Each adapter is shared by every field of its type, so booleanAdapter also reads and writes
     * "required" and "suspended".
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version_name")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "version_code_required")

    /**
     * Holds the reflected defaults constructor once the first object with missing keys has looked
     * it up, so later ones skip the lookup. Volatile makes a stored reference visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<PushUpdate>? = null

    public override fun fromJson(reader: JsonReader): PushUpdate {
        var status: Boolean? = false
        var required: Boolean? = false
        var version_code: Int? = 0
        var version_name: String? = null
        var title: String? = null
        var message: String? = null
        var version_code_required: List<Int>? = null
        var suspended: Boolean? = false
        var new_package: String? = null
        // Starts with every bit set. Each key read clears its own bit, so a bit left set marks a
        // key that was absent from the JSON.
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
                    // A JSON null for any of the nine keys throws a JsonDataException naming the
                    // key, rather than storing null.
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                        reader)
                    mask0 = mask0 and (0x1.inv())}
                1 -> {
                    required = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required", "required",
                        reader)
                    mask0 = mask0 and (0x2.inv())}
                2 -> {
                    version_code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_code",
                        "version_code", reader)
                    mask0 = mask0 and (0x4.inv())}
                3 -> {
                    version_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_name",
                        "version_name", reader)
                    mask0 = mask0 and (0x8.inv())}
                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and (0x10.inv())}
                5 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
                        reader)
                    mask0 = mask0 and (0x20.inv())}
                6 -> {
                    version_code_required = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version_code_required",
                        "version_code_required", reader)
                    mask0 = mask0 and (0x40.inv())}
                7 -> {
                    suspended = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suspended", "suspended",
                        reader)
                    mask0 = mask0 and (0x80.inv())}
                8 -> {
                    new_package = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("new_package",
                        "new_package", reader)
                    mask0 = mask0 and (0x100.inv())}
            }
        }
        reader.endObject()
        // If all nine keys were present, bits 0 to 8 are cleared: -1 and not 0x1FF gives -512.
        // That allows a direct constructor call, and the locals cannot be null here.
        if (mask0 == -512) {
            return PushUpdate(
                status = status!!,
                required = required!!,
                version_code = version_code!!,
                version_name = version_name!!,
                title = title!!,
                message = message!!,
                version_code_required = version_code_required!!,
                suspended = suspended!!,
                new_package = new_package!!
            )
        } else {
            // Used when any key was missing. For example, a missing "status" leaves mask0 at -511,
            // with bit 0 still set. The constructor that takes the extra int mask and marker then
            // fills each parameter whose bit is set from its declared default. The placeholder
            // local value passed for that slot is not used.
            val localConstructor: Constructor<PushUpdate> = this.constructorRef ?:
                PushUpdate::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments must follow the parameter order above: the nine fields, then the mask,
            // then null for the marker slot.
            return localConstructor.newInstance( 
                status, 
                required, 
                version_code, 
                version_name, 
                title, 
                message, 
                version_code_required, 
                suspended, 
                new_package, 
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PushUpdate?) {
        // Only non-null values are accepted. Callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property even when it holds the default value, in the same key order that
        // options uses for reading.
        writer.beginObject()
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.name("version_code")
        intAdapter.toJson(writer, value_.version_code)
        writer.name("version_name")
        stringAdapter.toJson(writer, value_.version_name)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("version_code_required")
        listOfIntAdapter.toJson(writer, value_.version_code_required)
        writer.name("suspended")
        booleanAdapter.toJson(writer, value_.suspended)
        writer.name("new_package")
        stringAdapter.toJson(writer, value_.new_package)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PushUpdate").append(')')
    }
}
