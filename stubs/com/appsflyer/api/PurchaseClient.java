// Stand-in for AppsFlyer's purchase connector (com.appsflyer:purchase-connector, not served here):
// only the builder and startObservingTransactions() the ads library calls. It observes no store
// and sends nothing.
package com.appsflyer.api;

import android.content.Context;

public final class PurchaseClient {
    private PurchaseClient() {
    }

    public void startObservingTransactions() {
    }

    public static class Builder {
        public Builder(Context context, Store store) {
        }

        public Builder logSubscriptions(boolean value) {
            return this;
        }

        public Builder autoLogInApps(boolean value) {
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient();
        }
    }
}
