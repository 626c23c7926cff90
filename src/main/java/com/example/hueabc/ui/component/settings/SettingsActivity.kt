/*
 * Runs the settings screen. onCreate wires click handlers for back, share, rate, policy, language
 * and premium, and onResume refreshes the labels and the premium row's visibility. The rate
 * handler builds a RateDialog whose OnClick callbacks each log one analytics event. It attaches a
 * ProxRateConfig from initDialogRate whose listener sends rating results to Firebase Analytics
 * under a single event name with an event_type field.
 */
package com.example.hueabc.ui.component.settings

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ShareCompat
import com.example.hueabc.R
import com.example.hueabc.databinding.ActivitySettingsBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.language.LanguageActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.ui.dialog.RateDialog
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.openInBrowser
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.rate.ProxRateConfig
import com.google.rate.RatingDialogListener
import com.orhanobut.hawk.Hawk
import com.brinedor.purchase.PurchaseUtils

class SettingsActivity : BaseActivity() {

    /**
     * lateinit, so it must be assigned in initViewBinding before onCreate reads binding.root.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun initViewBinding() {
        binding = ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Hawk is initialised here so key-value storage is ready before any click handler runs.
        Hawk.init(this).build()

        binding.ivBack.viewPerformClick { onBackPressed() }
        binding.llShareApp.viewPerformClick {
            // Shares a plain-text store link built from this app's packageName through the system
            // chooser.
            ShareCompat.IntentBuilder(this)
                .setType("text/plain")
                .setChooserTitle("Chooser title")
                .setText("http://play.google.com/store/apps/details?id=" + packageName)
                .startChooser()
        }
        binding.llRateApp.viewPerformClick {
            logFirebaseEvent("Rate_Setting_Click")
            // Each OnClick callback only logs an event name; star ratings map to the suffixes 1 to
            // 5.
            val dialogRateApp =
                RateDialog.newInstance(R.layout.dialog_rating, object : RateDialog.OnClick {
                    override fun onShow() {
                        logFirebaseEvent("Rate_Popup_Show")
                    }

                    override fun onClickClose() {
                        logFirebaseEvent("Rate_Setting_Click_Close")
                    }

                    override fun onClickOneStar() {
                        logFirebaseEvent("Rate_Setting_Click_1")
                    }

                    override fun onClickTwoStar() {
                        logFirebaseEvent("Rate_Setting_Click_2")
                    }

                    override fun onClickThreeStar() {
                        logFirebaseEvent("Rate_Setting_Click_3")
                    }

                    override fun onClickFourStar() {
                        logFirebaseEvent("Rate_Setting_Click_4")
                    }

                    override fun onClickFiveStar() {
                        logFirebaseEvent("Rate_Setting_Click_5")
                    }

                    override fun onClickMaybeLater() {
                        logFirebaseEvent("Rate_Setting_Click_MaybeLater")
                    }

                    override fun onClickSubmit() {
                        logFirebaseEvent("Rate_Popup_Click_Submit_Success")
                    }
                })
            // false means the listener's later button never finishes this activity.
            dialogRateApp.setConfig(initDialogRate(false))
            dialogRateApp.show(supportFragmentManager, "Rate")
        }
        binding.llPolicy.viewPerformClick {
            openInBrowser(
                Uri.parse("https://appmaker.example/Privacy/Privacy.html"),
                this
            )
        }
        binding.llLanguage.viewPerformClick {
            LanguageActivity.start(this, false)
        }
        binding.llPremium.viewPerformClick {
            // The subscription screen opens only when online and the weekly-premium price is
            // non-empty; a missing price, for example before prices have loaded, falls through to
            // the network error toast.
            if (AppUtils.isOnline(this) && PurchaseUtils.getPrice("weekly-premium").isNotEmpty()) {
                SubAllActivity.start(
                    this,
                    object : SubAllActivity.ICallback {
                        override fun onClickClose() {
                        }
                    },
                    "FROM_ICON"
                )
            } else {
                Toast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-reads every label from resources so the text follows the current locale after
        // returning from the language screen.
        updateLanguage()
        // The first callback hides the premium row and the second shows it; this runs on every
        // resume so the row tracks the current purchase state.
        PurchaseUtils.setActionPurchase({
            binding.llPremium.toGone()
        }, {
            binding.llPremium.toVisible()
        })
    }

    private fun updateLanguage() {
        binding.tvLanguage.text = getString(R.string.language)
        binding.tvSetting.text = getString(R.string.setting)
        binding.tvPolicy.text = getString(R.string.privacy_policy)
        binding.tvRate.text = getString(R.string.rate_app)
        binding.tvShare.text = getString(R.string.share_app)
        binding.tvGetPremium.text = getString(R.string.get_premium)

    }

    /**
     * Builds the rating config; isFinish decides whether cancelling the dialog may close this
     * activity.
     */
    private fun initDialogRate(isFinish: Boolean): ProxRateConfig {
        val proxRate = ProxRateConfig()
        val listener: RatingDialogListener = object : RatingDialogListener {
            override fun onSubmitButtonClicked(rate: Int, comment: String) {
                val bundle = Bundle()
                bundle.putString("event_type", "rated")
                bundle.putString("comment", comment)
                // The star value is sent as text, e.g. rate 5 becomes "5 star".
                bundle.putString("star", rate.toString() + " star")
                FirebaseAnalytics.getInstance(this@SettingsActivity)
                    .logEvent("prox_rating_layout", bundle)
            }

            override fun onLaterButtonClicked() {
                val bundle = Bundle()
                bundle.putString("event_type", "cancel")
                FirebaseAnalytics.getInstance(this@SettingsActivity)
                    .logEvent("prox_rating_layout", bundle)
                // Finishing requires both isFinish and an empty back stack; with one fragment
                // entry, num is 1 and the activity stays open.
                val num = supportFragmentManager.backStackEntryCount
                if (isFinish && num == 0) {
                    finish()
                }
            }

            override fun onChangeStar(rate: Int) {
                // Only high ratings are logged on change: rate 3 logs nothing, rate 4 or 5 logs a
                // "rated" event.
                if (rate >= 4) {
                    val bundle = Bundle()
                    bundle.putString("event_type", "rated")
                    bundle.putString("star", rate.toString() + " star")
                    FirebaseAnalytics.getInstance(this@SettingsActivity)
                        .logEvent("prox_rating_layout", bundle)
                }
            }
        }
        proxRate.setListener(listener)
        // Lets a tap outside the dialog dismiss it.
        proxRate.canceledOnTouchOutside = true
        return proxRate
    }

    /**
     * Closes the screen directly instead of using the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * No view model is observed on this screen, so the override is empty.
     */
    override fun observeViewModel() {
    }
}
