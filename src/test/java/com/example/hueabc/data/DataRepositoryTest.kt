/*
 * Each test starts a fresh MockWebServer and points ServiceGenerator.baseUrl at it before the
 * repository is built. The connectivity object reads the mutable connected flag, so a test can go
 * offline on its next request. Every request is a flow whose first emission is the result. That
 * result is either Success with the parsed page or DataError, whose code tells apart an HTTP
 * status, an empty body, no connection (-1) and a broken connection (-2).
 */
package com.example.hueabc.data

import com.example.hueabc.data.dto.response.ResponseTrendingType
import com.example.hueabc.data.dto.response.ResponseTrendingVideo
import com.example.hueabc.data.local.LocalData
import com.example.hueabc.data.remote.RemoteData
import com.example.hueabc.data.remote.ServiceGenerator
import com.example.hueabc.utils.NetworkConnectivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** DataRepository's requests through RemoteData and Retrofit against a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class DataRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and queued
     * responses never carry over.
     */
    private val server = MockWebServer()
    /**
     * Read on every isConnected call, so changing it inside a test affects the next request.
     */
    private var connected = true
    private lateinit var repository: DataRepository

    @Before
    fun setUp() {
        server.start()
        // url("/") gives the server root with a trailing slash, which Retrofit needs of a base URL
        // so paths such as templateType resolve under it.
        ServiceGenerator.baseUrl = server.url("/").toString()
        val network = object : NetworkConnectivity {
            override fun isConnected() = connected
        }
        repository = DataRepository(
            RemoteData(ServiceGenerator(), network),
            LocalData(RuntimeEnvironment.getApplication()),
            Dispatchers.IO
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun pageOfTrendingTypesIsParsed() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"id":"1","name":"Alphabet","thumb":null},{"id":"4","name":"Draw With Finger"}]}"""))
        // first() takes the single emission and stops collecting.
        val result = repository.requestTrendingType(0, 20).first()
        val data = (result as Resource.Success<ResponseTrendingType>).data!!.data
        assertEquals(listOf("Alphabet", "Draw With Finger"), data.map { it.name })
        // takeRequest returns what the server received, showing page and limit travel as query
        // parameters.
        assertEquals("/templateType?page=0&limit=20", server.takeRequest().path)
    }

    @Test
    fun pageOfVideosIsParsedWithItsType() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"id":"v1","video":"http://x/v.mp4","like":5,"type":{"id":"2","name":"Shape"}}]}"""))
        val result = repository.requestTrendingVideo(1, 20).first()
        val video = (result as Resource.Success<ResponseTrendingVideo>).data!!.data.single()
        assertEquals("v1", video.id)
        assertEquals(5L, video.like)
        assertEquals("Shape", video.type?.name)
        // The JSON has no show key, so true comes from the model's default.
        assertEquals(true, video.show)
        assertEquals("/template?page=1&limit=20", server.takeRequest().path)
    }

    @Test
    fun emptyBodyIsAnErrorCode() = runBlocking {
        // Two replies are queued because each of the two requests below takes one.
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(204))
        // Both replies are an empty 204, yet trending types report 404 and videos report 400, so
        // each request maps an empty body to its own code.
        assertEquals(404, (repository.requestTrendingType(0, 20).first() as Resource.DataError).errorCode)
        assertEquals(400, (repository.requestTrendingVideo(0, 20).first() as Resource.DataError).errorCode)
    }

    @Test
    fun httpErrorGivesItsCode() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        // The HTTP status 500 passes straight through as the error code.
        assertEquals(500, (repository.requestShape(0, 20).first() as Resource.DataError).errorCode)
    }

    @Test
    fun offlineMakesNoRequest() = runBlocking {
        connected = false
        // With isConnected false the repository answers -1 without a request, which requestCount 0
        // confirms.
        assertEquals(-1, (repository.requestSound(0, 20).first() as Resource.DataError).errorCode)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun brokenConnectionIsMinusTwo() = runBlocking {
        // With the server stopped the connection itself fails, which the repository reports as -2.
        server.shutdown()
        val result = repository.requestAlphabet(0, 20).first()
        assertTrue(result is Resource.DataError)
        // The is check above smart-casts result, so errorCode needs no cast here.
        assertEquals(-2, result.errorCode)
    }
}
