package com.example.hueabc

import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.language.LanguageActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    private fun screens(): List<String> {
        val seen = mutableListOf<String>()
        AppLauncher.launch(maxSeconds = 90, settleSeconds = 40) { seen += it.javaClass.simpleName }
        return seen
    }

    @Test
    fun firstOpenGoesToLanguage() {
        val seen = screens()
        assertEquals("SplashActivity", seen.first())
        assertTrue(seen.toString(), LanguageActivity::class.java.simpleName in seen)
    }

    @Test
    fun laterOpenGoesToThePaywallOrHome() {
        Hawk.put("count_open_app", 3)
        com.example.hueabc.utils.AppUtils.setFirstOpenApp(App.instance!!)
        val seen = screens()
        assertTrue(seen.toString(), seen.any {
            it == SubAllActivity::class.java.simpleName || it == HomeActivity::class.java.simpleName
        })
    }
}
