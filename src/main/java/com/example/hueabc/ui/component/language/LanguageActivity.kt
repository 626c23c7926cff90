/*
 * Runs a language picker that lists eleven languages, marks the saved choice and writes a new
 * choice to Hawk under "language_code" and "country" when the check button is pressed. onCreate
 * builds the list, restores the saved selection, and wires the row taps and the save button, while
 * onResume reads the stored values again and marks them in the adapter. On first open, the native
 * ad preloaded by SplashActivity goes into the ad frame, and a second native ad, loaded up front,
 * replaces it on the first row tap. After saving, first open moves on to onboarding and later
 * opens simply close the screen.
 */
package com.example.hueabc.ui.component.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.Language
import com.example.hueabc.databinding.ActivityLanguageBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.language.adapter.LanguageAdapter
import com.example.hueabc.ui.component.onboard.OnboardingActivity
import com.example.hueabc.ui.component.splash.SplashActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.NetworkStateLiveData
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.orhanobut.hawk.Hawk
import com.brinedor.ads.AdsUtils
import java.util.Locale

class LanguageActivity : BaseActivity() {
    private lateinit var currentLocaleLanguage: String
    /**
     * Makes sure the second native ad is swapped in at most once for each instance of this screen.
     */
    private var loadNative2 = false
    private lateinit var binding: ActivityLanguageBinding
    private var selectedLanguage: Language? = null
    private var languageAdapter: LanguageAdapter? = null
    private val networkState: NetworkStateLiveData by lazy {
        NetworkStateLiveData(
            application
        )
    }

    private val mList: MutableList<Language> = mutableListOf()

    private var adsNativeLanguage2: NativeAds<*>? = null

    companion object {
        @JvmStatic
        fun start(context: Context, fromSplash: Boolean) {
            val intent = Intent(context, LanguageActivity::class.java)
            intent.putExtra("fromSplash", fromSplash)
            context.startActivity(intent)
        }
    }

    override fun initViewBinding() {
        binding = ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        logFirebaseEvent("language_view")
        if (AppUtils.isFirstOpenApp(this)) {
            // Success or failure here only reflects whether SplashActivity holds a preloaded ad
            // object, not whether it actually rendered.
            if (SplashActivity.adsNativeLanguage1 != null) logFirebaseEvent("Native_ID_Native_Language_Show_Success") else logFirebaseEvent("Native_ID_Native_Language_Show_Fail")
            SplashActivity.adsNativeLanguage1?.showAds(binding.frameAds)
        }
        else loadNative("ID_Native_Language", binding.frameAds)
        logFirebaseEvent("Native_ID_Native_Language_Load_Request")

        // This ad is requested on every open, but only the row-tap listener on first open shows
        // it.
        adsNativeLanguage2 = AdsUtils.loadNativeAds(this, null, "ID_Native_Language", object : LoadAdsCallback() {
            override fun onLoadSuccess(adsMeta: Boolean?) {
                super.onLoadSuccess(adsMeta)
                logFirebaseEvent("Native_ID_Native_Language_Load_Success")
                Log.d("ads", "ID_Native_Language onLoadSuccess: ")

            }

            override fun onLoadFailed(message: String?) {
                super.onLoadFailed(message)
                logFirebaseEvent("Native_ID_Native_Language_Load_Fail")
                Log.d("ads", "ID_Native_Language onLoadFailed: + $message")

            }
        })

        // The ad frame is hidden whenever the reported value is false or null, and shown only on
        // true.
        networkState.observe(this) { isAvailable ->
            if (isAvailable == true) {
                binding.frameAds.toVisible()
            } else {
                binding.frameAds.toGone()
            }
        }
        // Hawk must be built before the lookups below, and loadLanguageList must run first because
        // the saved selection is searched for in mList.
        Hawk.init(this).build()
        loadLanguageList()
        // The saved code and country select the matching entry. A pair not in the list leaves
        // selectedLanguage null, so saving then shows the toast.
        if (Hawk.get<String>("language_code") != null) {
            selectedLanguage =
                mList.firstOrNull { it.langCode == Hawk.get<String>("language_code") && it.country == Hawk.get("country", "") }
        }
        languageAdapter = LanguageAdapter(this)
        languageAdapter?.submitList(mList)
        (binding.rvLanguage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        // With the animator set to null, row updates triggered by setSelectedLanguage redraw
        // without animation.
        binding.rvLanguage.itemAnimator = null
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = languageAdapter
        selectedLanguage?.let { languageAdapter?.setSelectedLanguage(it) }
        binding.icCheckLanguage.viewPerformClick {
            logFirebaseEvent("Language_Click_Save")
            // The button starts unselected, even when a language was saved earlier, so saving does
            // nothing until a row is tapped, which sets it on the listener's first line.
            if (!binding.icCheckLanguage.isSelected) return@viewPerformClick
            if (selectedLanguage == null) {
                Toast.makeText(
                    this, getString(R.string.you_need_to_choose_language), Toast.LENGTH_SHORT
                ).show()
            } else {
                Hawk.put(
                    "language_code", selectedLanguage?.langCode ?: "en"
                )
                Hawk.put("country", selectedLanguage?.country ?: "")

                // First open leads to onboarding and closes this screen, while any later open just
                // finishes through the onBackPressed override.
                if (AppUtils.isFirstOpenApp(this)) {
                    val intent = Intent(this, OnboardingActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    onBackPressed()
                }
            }
            // Re-reads the stored code after each accepted click, so the button stays selected
            // only if some code has been saved.
            currentLocaleLanguage = Hawk.get("language_code", "")
            binding.icCheckLanguage.isSelected = currentLocaleLanguage.isNotEmpty()
        }

        languageAdapter?.setOnClickListener(object : LanguageAdapter.IOnClickLanguage {
            override fun onClick(language: Language) {
                logFirebaseEvent("Click_Language")
                binding.icCheckLanguage.isSelected = true
                // For example, on first open the first tap clears the frame and shows the second
                // ad, and every later tap skips this block.
                if (!loadNative2 && AppUtils.isFirstOpenApp(this@LanguageActivity)) {
                    loadNative2 = true
                    try {
                        binding.frameAds.removeAllViews()
                        if (adsNativeLanguage2 != null) logFirebaseEvent("Native_ID_Native_Language_Show_Success") else logFirebaseEvent("Native_ID_Native_Language_Show_Fail")
                        adsNativeLanguage2?.showAds(binding.frameAds)
                    } catch (e: Exception) {
                        logFirebaseEvent("Native_ID_Native_Language_Show_Fail")
                        e.printStackTrace()
                    }
                }
                // The choice is held only in memory until the check button saves it.
                selectedLanguage = language
            }
        })
    }

    /**
     * Fills mList with eleven entries, two of which share "pt" and differ only by country, which
     * is why every lookup compares both fields. The sort is stable, so for a device language of
     * "pt" the list starts with Portuguese, Portuguese Br, Spanish and English, keeping the
     * original order within each group.
     */
    private fun loadLanguageList() {
        mList.add(0, Language(1, R.drawable.ic_flag_spanish, "Spanish", "es"))
        mList.add(1, Language(2, R.drawable.ic_flag_english, "English", "en"))
        mList.add(2, Language(3, R.drawable.ic_flag__pt, "Portuguese", "pt"))
        mList.add(3, Language(4, R.drawable.ic_flag_portuguese, "Portuguese Br", "pt", "BR"))
        mList.add(4, Language(5, R.drawable.ic_flag_hindi, "Hindi", "hi"))
        mList.add(5, Language(6, R.drawable.ic_flag_indo, "Indonesian", "in"))
        mList.add(6, Language(7, R.drawable.ic_turkish, "Turkish", "tr"))
        mList.add(7, Language(8, R.drawable.ic_flag_german, "German", "de"))
        mList.add(8, Language(9, R.drawable.ic_flag_romanian, "Romanian", "ro"))
        mList.add(9, Language(10, R.drawable.ic_flag_french, "French", "fr"))
        mList.add(10, Language(11, R.drawable.ic_flag_vn, "Vietnamese", "vi"))

        // The device's own language goes to the top of the list
        mList.sortByDescending { it.langCode == Locale.getDefault().language }

    }

    override fun onResume() {
        super.onResume()
        // Marks the stored language each time the screen resumes, so a tapped but unsaved row is
        // re-marked as the saved one in the adapter.
        currentLocaleLanguage = Hawk.get("language_code", "")
        mList.firstOrNull { it.langCode == currentLocaleLanguage && it.country == Hawk.get("country", "") }
            ?.let { languageAdapter?.setSelectedLanguage(it) }
        languageAdapter?.notifyDataSetChanged()
    }

    /**
     * Back always just finishes the screen, and the save path for later opens relies on this.
     */
    override fun onBackPressed() {
        finish()
    }
}
