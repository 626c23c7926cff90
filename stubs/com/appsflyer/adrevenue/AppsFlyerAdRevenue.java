// Stand-in for AppsFlyer's ad revenue connector (com.appsflyer:adrevenue, not served here): only
// the builder and initialize() the ads library calls. It sends nothing.
package com.appsflyer.adrevenue;

import android.app.Application;

public final class AppsFlyerAdRevenue {
    private AppsFlyerAdRevenue() {
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
    }

    public static class Builder {
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
