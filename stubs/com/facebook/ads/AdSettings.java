// Stand-in for Facebook Audience Network's AdSettings (com.facebook.android:audience-network-sdk,
// not served here): only the data processing options the ads library sets. No Audience Network
// ads are served through the stand-in MAX, so the options change nothing.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void setDataProcessingOptions(String[] options) {
    }
}
