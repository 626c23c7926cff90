/*
 * Runs a three-page onboarding pager whose "next" button advances the pages and, on the last page,
 * leaves for Home or a subscription screen. Page content is rebuilt and handed to the adapter on
 * every resume, while the tab strip is linked to the pager so that selecting a page drives the
 * native ad shown beneath it, the analytics events and the button label. The ad frame's visibility
 * is set by three sources: the connectivity observer, purchase callbacks and each page's ad call.
 */
package com.example.hueabc.ui.component.onboard

import android.content.Intent
import android.os.Bundle
import com.example.hueabc.R
import com.example.hueabc.data.dto.model.FragmentData
import com.example.hueabc.databinding.ActivityOnboardingBinding
import com.example.hueabc.ui.base.BaseActivity
import com.example.hueabc.ui.component.home.HomeActivity
import com.example.hueabc.ui.component.onboard.adapter.OnboardingAdapter
import com.example.hueabc.ui.component.splash.SplashActivity
import com.example.hueabc.ui.component.sub.SubAllActivity
import com.example.hueabc.utils.AppUtils
import com.example.hueabc.utils.NetworkStateLiveData
import com.example.hueabc.utils.logFirebaseEvent
import com.example.hueabc.utils.toGone
import com.example.hueabc.utils.toVisible
import com.example.hueabc.utils.viewPerformClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class OnboardingActivity : Hilt_OnboardingActivity() {
    /**
     * Assigned only in initViewBinding, which must run before onCreate reaches setContentView, or
     * reading this lateinit property throws.
     */
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Created lazily on first use, which is the observe call in onCreate.
     */
    private val networkState by lazy { NetworkStateLiveData(application) }
    private var adapter: OnboardingAdapter? = null
    /**
     * Filled in onResume and read by the button handler to find the last page, so clicks rely on
     * onResume having run first.
     */
    private lateinit var listFragmentData: List<FragmentData>


    override fun initViewBinding() {
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        try {
            // Shows the first page's ad at startup. The tab listener below covers later page
            // changes, but it may not fire for the initially selected tab.
            SplashActivity.adsNativeOnboard0?.showAds(binding.frameAds)
            logFirebaseEvent("Native_ID_Native_Onboard_0_Show_Success")
        } catch (e: Exception) {
            logFirebaseEvent("Native_ID_Native_Onboard_0_Show_Fail")
        }

        // The ad container follows connectivity: hidden while offline, shown again once the
        // network returns unless the purchase removes ads.
        networkState.observe(this) {
            if (it == true && !PurchaseUtils.isRemoveAds()) {
                binding.frameAds.toVisible()
            } else {
                binding.frameAds.toGone()
            }
        }

        adapter = OnboardingAdapter()
        binding.viewpager.adapter = adapter

        // The empty configuration callback leaves tabs unlabelled; the mediator still creates one
        // tab per adapter item and keeps tab selection and pager position in step.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { _, _ -> }.attach()
        setOnClick()
        onSelectedTab()
    }

    override fun onResume() {
        super.onResume()
        binding.tvNext.text = getString(R.string.next)
        // Rebuilt on every resume so that titles come from current string resources. The last page
        // has no Lottie animation, only a background image.
        listFragmentData = listOf(
            FragmentData(
                fragment = null, title = getString(R.string.onboard_01_title),
                lottie = R.raw.onboarding_1,
                img = R.drawable.bg_onboard_01
            ),
            FragmentData(
                fragment = null, title = getString(R.string.onboard_02_title),
                lottie = R.raw.onboarding_2,
                img = R.drawable.bg_onboard_02
            ),
            FragmentData(
                fragment = null, title = getString(R.string.onboard_03_title),
                lottie = null,
                img = R.drawable.bg_onboard_03
            )
        )

        adapter?.submitList(listFragmentData)

        // Registers two callbacks with the purchase helper: the first hides the ad frame and the
        // second shows it. Each resume registers them again.
        PurchaseUtils.setActionPurchase({
            binding.frameAds.toGone()
        }, {
            binding.frameAds.toVisible()
        })
    }


    override fun observeViewModel() = Unit


    private fun onSelectedTab() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The positions 0 to 2 match the three entries of listFragmentData; any other
                    // position does nothing. Each branch swaps in that page's ad and logs its view
                    // events, and only the last branch changes the button to the "begin" label.
                    when (it.position) {
                        0 -> {
                            try {
                                SplashActivity.adsNativeOnboard0?.showAds(binding.frameAds)
                                logFirebaseEvent("Native_ID_Native_Onboard_0_Show_Success")
                            } catch (e: Exception) {
                                logFirebaseEvent("Native_ID_Native_Onboard_0_Show_Fail")
                            }
                            logFirebaseEvent("ob1_view")
                            logFirebaseEvent("Onboard1_Activity")
                            binding.tvNext.text = getString(R.string.next)
                        }

                        1 -> {
                            try {
                                SplashActivity.adsNativeOnboard1?.showAds(binding.frameAds)
                                logFirebaseEvent("Native_ID_Native_Onboard_1_Show_Success")
                            } catch (e: Exception) {
                                logFirebaseEvent("Native_ID_Native_Onboard_1_Show_Fail")
                            }
                            logFirebaseEvent("ob2_view")
                            logFirebaseEvent("Onboard2_Activity")
                            binding.tvNext.text = getString(R.string.next)
                        }

                        2 -> {
                            try {
                                SplashActivity.adsNativeOnboard2?.showAds(binding.frameAds)
                                logFirebaseEvent("Native_ID_Native_Onboard_2_Show_Success")
                            } catch (e: Exception) {
                                logFirebaseEvent("Native_ID_Native_Onboard_2_Show_Fail")
                            }
                            logFirebaseEvent("ob3_view")
                            logFirebaseEvent("Onboard3_Activity")
                            binding.tvNext.text = getString(R.string.begin)
                        }

                    }
                }
            }

        })
    }

    private fun setOnClick() {
        binding.tvNext.viewPerformClick {
            // The event name is one-based. For example, a click on the third page (currentItem 2)
            // logs "Onboard3_Click_Start".
            logFirebaseEvent("Onboard${binding.viewpager.currentItem + 1}_Click_Start")
            // With three pages, size - 1 is 2, so a click on item 2 opens Home. A click on item 0
            // or 1 scrolls smoothly to the next page instead, which in turn fires onTabSelected.
            if (binding.viewpager.currentItem == listFragmentData.size - 1) {
                logFirebaseEvent("ob_click_begin")
                openHomeScreen()
            } else {
                binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1, true)
            }
        }
    }

    private fun openHomeScreen() {
        // The first callback goes straight to Home and closes onboarding. The second goes to the
        // subscription screen only when the device is online; offline it falls back to Home.
        PurchaseUtils.setActionPurchase({
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }, {
            if (AppUtils.isOnline(this)) {
                // The callback finishes this activity when the subscription screen reports a
                // close.
                SubAllActivity.start(this, object : SubAllActivity.ICallback {
                    override fun onClickClose() {
                        finish()
                    }
                }, "FROM_SPLASH")
                // "FROM_SPLASH" closes or buys to Home without the callback, so this screen ends
                // here rather than stay under Home.
                finish()
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }

        })

    }

}
