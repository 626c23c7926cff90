package com.example.hueabc.databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.example.hueabc.ui.component.splash.SplashActivity
import java.io.File
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric

/** Every binding class binds the layout it inflates: a missing id or a wrong view type fails. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingsInflateTest(private val name: String) {

    @Test
    fun inflatesAndBinds() {
        // a created app activity (a Hilt entry point) hosts the fragments a layout declares
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // Each generated binding class has a static inflate(LayoutInflater), found here by name.
        val inflate = Class.forName("com.example.hueabc.databinding.$name")
            .getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static. An unknown id or a view of the wrong
        // type throws here.
        val binding = inflate.invoke(null, activity.layoutInflater) as ViewBinding
        assertNotNull(binding.root)
    }

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> =
            File("target/classes/com/example/hueabc/databinding").list()!!
                .filter { it.endsWith("Binding.class") }
                .sorted()
                .map { arrayOf<Any>(it.removeSuffix(".class")) }
    }
}
