// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder();
    }

    public static class Builder {
        private String mediationProvider;

        Builder() {
        }

        public String getMediationProvider() {
            return mediationProvider;
        }

        public void setMediationProvider(String provider) {
            mediationProvider = provider;
        }

        public AppLovinSdkInitializationConfiguration build() {
            // Drops key and provider, which MAX's configuration keeps.
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
