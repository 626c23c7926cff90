// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;
import com.example.hueabc.stubs.AdPlaceholder;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /** Nothing to start: reports success on the main thread. */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        AdPlaceholder.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    /** There is no debugger: logs only. */
    public void showMediationDebugger() {
        Log.d("AppLovinSdk", "mediation debugger: stand-in SDK, nothing to show");
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
