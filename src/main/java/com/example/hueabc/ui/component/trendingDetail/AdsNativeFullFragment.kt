/*
 * Fragment that inflates its view from a binding and, once the view is set up, passes the
 * binding's frAds container and the "ID_Native_Trending" id to loadNativeFullscreen.
 */
package com.example.hueabc.ui.component.trendingDetail

import com.example.hueabc.databinding.FragmentAdsNativeFullBinding
import com.example.hueabc.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class AdsNativeFullFragment : Hilt_AdsNativeFullFragment<FragmentAdsNativeFullBinding>() {
    override fun getDataBinding(): FragmentAdsNativeFullBinding = FragmentAdsNativeFullBinding.inflate(layoutInflater)
    override fun initView() {
        super.initView()
        val adContainer = binding.frAds
        loadNativeFullscreen("ID_Native_Trending",adContainer)
    }
}
