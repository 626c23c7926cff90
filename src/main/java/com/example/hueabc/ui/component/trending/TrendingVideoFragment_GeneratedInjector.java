package com.example.hueabc.ui.component.trending;

/**
 * Hilt calls this to fill the fragment's injected fields; it does not construct the fragment.
 */
public interface TrendingVideoFragment_GeneratedInjector {
    void injectTrendingVideoFragment(TrendingVideoFragment trendingVideoFragment);

}
