package com.example.hueabc.ui.component.trendingDetail;

public interface TrendingDetailActivity_GeneratedInjector {
    /**
     * Hilt calls this to fill the activity's injected fields; it does not construct the activity.
     */
    void injectTrendingDetailActivity(TrendingDetailActivity trendingDetailActivity);

}
