// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here: only
// the members the ads library calls. No network; a stand-in ad loads at once (one main-thread
// turn later) and its views show a teal placeholder box reading "Ad".
package com.applovin.mediation;

/** What a stand-in rewarded ad grants: 1 "reward". */
public class MaxReward {
    public int getAmount() {
        return 1;
    }

    public String getLabel() {
        return "reward";
    }
}
