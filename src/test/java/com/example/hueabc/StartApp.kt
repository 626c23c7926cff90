package com.example.hueabc

import com.example.hueabc.stubs.ContentServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Not a test: the README's start command. Starts the content server replacement, then the app from
 * its launcher in Robolectric, prints each screen it reaches and writes a PNG of each under
 * target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Started before the launch and stopped in finally, even when the launch or the picture
        // throws.
        val server = ContentServer.start(ContentServer.DEFAULT_PORT)
        try {
            val top = AppLauncher.launch { println("screen: ${it.javaClass.simpleName}") }
            // Named after the settled screen's class, so a rerun overwrites the same file.
            val file = File("target/start/${top.javaClass.simpleName}.png")
            AppLauncher.screenshot(top, file)
            println("settled on ${top.javaClass.simpleName}; picture: ${file.path}")
        } finally {
            server.stop()
        }
    }
}
