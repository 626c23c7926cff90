package com.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

/**
 * The user's ad consent, as a consent management platform stores it (IAB TCF v2 keys in the
 * app's default preferences). No consent form can be shown on this build (no CMP SDK is
 * available): request() answers with the stored consent.
 */
class ConsentManager(private val activity: Activity) {
    private companion object {
        /**
         * Google's id in the IAB Global Vendor List, which is its position in the vendor bit
         * strings.
         */
        const val GOOGLE_VENDOR_ID = 755
    }

    /**
     * The default preferences file (packageName + "_preferences"), where CMPs write the IABTCF_
     * keys. Some CMPs store IABTCF_gdprApplies as a string, so getInt throws there and isGDPR
     * falls back to a string read.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Whether GDPR applies to this user (IABTCF_gdprApplies = 1). */
    fun isGDPR(context: Context): Boolean =
        runCatching { prefs(context).getInt("IABTCF_gdprApplies", 0) == 1 }
            .getOrElse { prefs(context).getString("IABTCF_gdprApplies", "0") == "1" }

    /**
     * Whether the stored consent allows (at least non-personalised) ads: Google's minimum is
     * consent to purpose 1 (storage) with Google as a consented vendor, and purposes 2, 7, 9 and
     * 10 by consent or legitimate interest.
     */
    fun canShowAds(context: Context): Boolean {
        val p = prefs(context)
        // Missing keys read as empty strings, and has() grants nothing on an empty string, so no
        // stored consent means no ads where GDPR applies.
        val purposeConsent = p.getString("IABTCF_PurposeConsents", "") ?: ""
        val purposeInterest = p.getString("IABTCF_PurposeLegitimateInterests", "") ?: ""
        val googleConsent = (p.getString("IABTCF_VendorConsents", "") ?: "").has(GOOGLE_VENDOR_ID)
        val googleInterest = (p.getString("IABTCF_VendorLegitimateInterests", "") ?: "").has(GOOGLE_VENDOR_ID)
        // Purpose 1 counts only by consent, never by legitimate interest. E.g. PurposeConsents
        // "1100001011" grants purposes 1, 2, 7, 9 and 10.
        return purposeConsent.has(1) && googleConsent && listOf(2, 7, 9, 10).all {
            (purposeConsent.has(it) && googleConsent) || (purposeInterest.has(it) && googleInterest)
        }
    }

    /** Forgets the stored consent (all IABTCF_ keys). */
    fun reset() {
        val p = prefs(activity)
        // The keys are listed from the stored map first, and apply() then writes all the removals
        // at once.
        p.edit().apply { p.all.keys.filter { it.startsWith("IABTCF_") }.forEach { remove(it) } }.apply()
    }

    /** Answers whether ads may be requested: GDPR does not apply, or the stored consent allows them. */
    fun request(onDone: (canRequestAds: Boolean) -> Unit) {
        // Answers at once, on the caller's thread.
        onDone(!isGDPR(activity) || canShowAds(activity))
    }

    /** TCF bit strings: position n (from 1) is '1' when granted. */
    private fun String.has(n: Int) = length >= n && this[n - 1] == '1'
}
