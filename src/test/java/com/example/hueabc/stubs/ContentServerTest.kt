/*
 * Each test starts a new content server on port 0 and stops it afterwards. get reads it with
 * HttpURLConnection, returning status and body. The tests check that a list is split into pages of
 * twenty with an empty page after the end, and that an unknown path is a 404.
 */
package com.example.hueabc.stubs

import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The content server replacement pages its own data files. */
class ContentServerTest {
    private val server = ContentServer.start(0)

    @After
    fun tearDown() = server.stop()

    private fun get(path: String): Pair<Int, String> {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        val code = connection.responseCode
        // For a 4xx or 5xx status, inputStream throws, so the body comes from errorStream. A null
        // stream gives an empty body.
        val body = (if (code < 400) connection.inputStream else connection.errorStream)
            ?.bufferedReader()?.readText() ?: ""
        return code to body
    }

    /**
     * Collects only ids of the form video_ followed by digits, which is how pages are compared.
     */
    private fun ids(body: String) = Regex("\"id\":\\s*\"(video_\\d+)\"").findAll(body).map { it.groupValues[1] }.toList()

    @Test
    fun pagesSplitTheListAndEndEmpty() {
        val first = ids(get("template?page=0&limit=20").second)
        val second = ids(get("template?page=1&limit=20").second)
        assertEquals(20, first.size)
        // The second page holds the remainder, fewer than twenty, and shares no id with the first.
        assertTrue(second.isNotEmpty() && second.size < 20)
        assertTrue(first.intersect(second.toSet()).isEmpty())
        val (code, last) = get("template?page=2&limit=20")
        assertEquals(200, code)
        // Spaces are removed so the check holds however the server spaces its JSON.
        assertTrue(last.replace(" ", "").contains("\"data\":[]"))
    }

    @Test
    fun unknownPathIsNotFound() {
        assertEquals(404, get("nothing").first)
        assertEquals(200, get("templateType?page=0&limit=5").first)
    }
}
