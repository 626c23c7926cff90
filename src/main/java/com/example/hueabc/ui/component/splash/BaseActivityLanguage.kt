package com.example.hueabc.ui.component.splash

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.orhanobut.hawk.Hawk
import java.util.Locale

/**
 * Base of the screens shown before the language is chosen: applies the saved language (English
 * when none) before the views are made, then lets the screen build its views and observers.
 */
abstract class BaseActivityLanguage : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the views built afterwards use the chosen locale.
        updateLanguage()
        super.onCreate(savedInstanceState)
        initViewBinding()
        observeViewModel()
    }

    abstract fun initViewBinding()
    abstract fun observeViewModel()

    private fun updateLanguage() {
        // An empty country gives a language-only locale, e.g. "en".
        val locale = Locale(Hawk.get("language_code", "en"), Hawk.get("country", ""))
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
