package com.example.hueabc.ui.component.trendingDetail;

public interface AdsNativeFullFragment_GeneratedInjector {
    /**
     * Hilt calls this to fill the fragment's injected fields; it does not construct the fragment.
     */
    void injectAdsNativeFullFragment(AdsNativeFullFragment adsNativeFullFragment);

}
