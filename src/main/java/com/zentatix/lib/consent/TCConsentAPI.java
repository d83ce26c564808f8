/*
 * Reads saved consent choices back from shared preferences. Each list getter reads an index key
 * whose value is a ';'-separated list of names, then looks up each name as its own key and keeps
 * the names whose stored value matches an accepted type. The boolean checks build a key from a
 * prefix and a number and compare the stored value with "1".
 */
package com.zentatix.lib.consent;

import android.content.Context;

import com.zentatix.lib.core.TCSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class TCConsentAPI {
    public static List<String> getAcceptedCategories(Context context) {
        String retrieveInfoFromSharedPreferences = TCSharedPreferences.retrieveInfoFromSharedPreferences("SAVED_CATEGORIES", context);
        ArrayList arrayList = new ArrayList();
        // When the index value is empty, the loop is skipped and an empty list is returned rather
        // than null.
        if (!retrieveInfoFromSharedPreferences.isEmpty()) {
            for (String str : retrieveInfoFromSharedPreferences.split(";")) {
                String retrieveInfoFromSharedPreferences2 = TCSharedPreferences.retrieveInfoFromSharedPreferences(str, context);
                // Categories count as accepted when their value is either ACCEPTED or MANDATORY.
                // The vendor getters accept only ACCEPTED.
                if (retrieveInfoFromSharedPreferences2.equals(ETCConsentType.TC_CONSENT_ACCEPTED.toString()) || retrieveInfoFromSharedPreferences2.equals(ETCConsentType.TC_CONSENT_MANDATORY.toString())) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }

    public static List<String> getAcceptedGoogleVendors(Context context) {
        ArrayList arrayList = new ArrayList();
        String retrieveInfoFromSharedPreferences = TCSharedPreferences.retrieveInfoFromSharedPreferences("SAVED_GOOGLE_VENDORS", context);
        if (!retrieveInfoFromSharedPreferences.isEmpty()) {
            for (String str : retrieveInfoFromSharedPreferences.split(";")) {
                if (TCSharedPreferences.retrieveInfoFromSharedPreferences(str, context).equals(ETCConsentType.TC_CONSENT_ACCEPTED.toString())) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }

    public static List<String> getAcceptedVendors(Context context) {
        String retrieveInfoFromSharedPreferences = TCSharedPreferences.retrieveInfoFromSharedPreferences("SAVED_VENDORS", context);
        ArrayList arrayList = new ArrayList();
        if (!retrieveInfoFromSharedPreferences.isEmpty()) {
            for (String str : retrieveInfoFromSharedPreferences.split(";")) {
                if (TCSharedPreferences.retrieveInfoFromSharedPreferences(str, context).equals(ETCConsentType.TC_CONSENT_ACCEPTED.toString())) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }

    /**
     * Concatenates categories, then vendors, then Google vendors, without removing duplicates, so
     * a name saved under more than one index appears more than once.
     */
    public static List<String> getAllAcceptedConsent(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(getAcceptedCategories(context));
        arrayList.addAll(getAcceptedVendors(context));
        arrayList.addAll(getAcceptedGoogleVendors(context));
        return arrayList;
    }

    public static Long getLastTimeConsentWasSaved(Context context) {
        try {
            // A value that cannot be parsed, such as an empty string, is reported as 0 instead of
            // throwing.
            return Long.valueOf(Long.parseLong(TCSharedPreferences.retrieveInfoFromSharedPreferences("TIMESTAMP", context)));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static boolean isCategoryAccepted(int i, Context context) {
        return TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + i, context).equals("1");
    }

    public static boolean isConsentAlreadyGiven(Context context) {
        return !TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CONSENT", context).isEmpty();
    }

    public static boolean isIABPurposeAccepted(int i, Context context) {
        // Purpose numbers are mapped into the category key space as 2i+9999. For example, purpose
        // 3 reads PRIVACY_CAT_10005.
        return TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_CAT_" + ((i * 2) + 9999), context).equals("1");
    }

    public static boolean isIABSpecialFeatureAccepted(int i, Context context) {
        // Feature i is offset by 13000, so feature 2 reads PRIVACY_FEAT_13002.
        return TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_FEAT_" + (i + 13000), context).equals("1");
    }

    public static boolean isIABVendorAccepted(int i, Context context) {
        // Vendor i maps to 2i+1000, so vendor 5 reads PRIVACY_VEN_1010. A plain vendor id read by
        // isVendorAccepted uses the number unchanged.
        return TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_VEN_" + ((i * 2) + 1000), context).equals("1");
    }

    public static boolean isVendorAccepted(int i, Context context) {
        return TCSharedPreferences.retrieveInfoFromSharedPreferences("PRIVACY_VEN_" + i, context).equals("1");
    }

    public static boolean shouldDisplayPrivacyCenter(Context context) {
        String retrieveInfoFromSharedPreferences = TCSharedPreferences.retrieveInfoFromSharedPreferences("TCShouldDisplayPrivacyCenter", context);
        // An empty stored value counts as true, so the privacy center is shown until something
        // other than "1" is saved.
        return retrieveInfoFromSharedPreferences.isEmpty() || retrieveInfoFromSharedPreferences.equals("1");
    }
}
