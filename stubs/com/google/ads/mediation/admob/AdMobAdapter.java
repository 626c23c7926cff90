// Stand-in for the Google Mobile Ads SDK's AdMob adapter class (play-services-ads, not served
// here): the library only names it as the key of the network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
