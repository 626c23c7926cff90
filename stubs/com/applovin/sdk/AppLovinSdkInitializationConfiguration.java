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
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
