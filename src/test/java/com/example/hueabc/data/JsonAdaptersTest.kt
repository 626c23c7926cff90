/*
 * Reads and writes the DTOs through a Moshi instance with nothing added to its builder, so each
 * class relies on its own adapter. The tests fix which fields default when a key is absent and
 * which stay null. They also fix which keys are required, how nested lists decode and how nulls
 * are written.
 */
package com.example.hueabc.data

import com.example.hueabc.data.dto.config.PushUpdate
import com.example.hueabc.data.dto.model.Shape
import com.example.hueabc.data.dto.model.TrendingType
import com.example.hueabc.data.dto.response.ResponseSound
import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The checked-in Moshi adapters, found by name as Retrofit's converter finds them. */
class JsonAdaptersTest {
    /**
     * No factory is added, so each DTO is handled only by its own adapter.
     */
    private val moshi = Moshi.Builder().build()

    @Test
    fun absentKeysTakeDefaultsAndExplicitNullStays() {
        val type = moshi.adapter(TrendingType::class.java).fromJson("""{"id":null}""")!!
        // An explicit null keeps id null, while the absent name falls back to an empty string.
        assertNull(type.id)
        assertEquals("", type.name)
        // serializeNulls writes thumb as null instead of leaving the key out.
        assertEquals("""{"id":"1","name":"Mix","thumb":null}""",
            moshi.adapter(TrendingType::class.java).serializeNulls().toJson(TrendingType("1", "Mix", null)))
    }

    @Test
    fun responseWithoutDataIsEmptyAndWithoutCodeFails() {
        // A missing data key yields an empty list rather than an error.
        assertTrue(moshi.adapter(ResponseTrendingType::class.java).fromJson("""{"code":200}""")!!.data.isEmpty())
        assertEquals(0, moshi.adapter(ResponseSound::class.java).fromJson("""{"code":1,"data":[]}""")!!.data.size)
        try {
            moshi.adapter(ResponseTrendingType::class.java).fromJson("""{"data":[]}""")
            // Reached only if the code-less JSON parsed, which fails the test; the
            // JsonDataException it should throw is caught below and ignored.
            throw AssertionError("code is required")
        } catch (expected: JsonDataException) {
        }
    }

    @Test
    fun shapeWithItsPiecesAndOrders() {
        // Each colors entry is a piece with an id and a position, and resultArray holds orders of
        // those ids as nested lists.
        val json = """{"id":"s1","name":"Square","colors":[{"id":1,"x":0,"y":0},{"id":2,"x":4,"y":0}],
            "resultArray":[[1,2],[2,1]],"type":2,"level":1,"time":30}"""
        val shape = moshi.adapter(Shape::class.java).fromJson(json)!!
        assertEquals(listOf(1, 2), shape.colors?.map { it.id })
        assertEquals(listOf(listOf(1, 2), listOf(2, 1)), shape.resultArray)
        assertEquals(30, shape.time)
    }

    @Test
    fun pushUpdateFromRemoteConfig() {
        val push = moshi.adapter(PushUpdate::class.java)
            .fromJson("""{"status":true,"required":true,"version_code_required":[3,4]}""")!!
        assertTrue(push.status && push.required)
        assertEquals(listOf(3, 4), push.version_code_required)
        // new_package is absent from the JSON, so it takes its empty-string default.
        assertEquals("", push.new_package)
    }
}
