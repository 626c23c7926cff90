package com.google.android.gms.ads;

import android.os.Bundle;

/** A stand-in ad is the same whatever the request asks (e.g. a collapsible banner). */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
