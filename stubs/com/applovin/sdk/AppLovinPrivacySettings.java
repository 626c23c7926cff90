package com.applovin.sdk;

import android.content.Context;

/** Nothing is collected or sent, so the privacy answers change nothing. */
public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
