// Stand-in for the consent SDK's TCConsent (the TagCommander-style consent manager that the app
// names com.zentatix.lib.consent), which the registry doesn't serve: its shared instance, the
// consent banner's answers (accept all, refuse all) and its statistics (banner and privacy-policy
// views), kept in memory.
package com.zentatix.lib.consent;

public final class TCConsent {
    private static TCConsent instance;

    /** The last answer: TRUE all accepted, FALSE all refused, null none given yet. */
    private Boolean allAccepted;
    private int bannerViews;
    private int privacyPolicyViews;

    public static synchronized TCConsent getInstance() {
        if (instance == null) {
            instance = new TCConsent();
        }
        return instance;
    }

    public synchronized void acceptAllConsent() {
        allAccepted = Boolean.TRUE;
    }

    public synchronized void refuseAllConsent() {
        allAccepted = Boolean.FALSE;
    }

    public synchronized void statViewBanner() {
        bannerViews++;
    }

    public synchronized void statViewPrivacyPoliciesFromBanner() {
        privacyPolicyViews++;
    }

    public synchronized Boolean getAllAccepted() {
        return allAccepted;
    }

    public synchronized int getBannerViews() {
        return bannerViews;
    }

    public synchronized int getPrivacyPolicyViews() {
        return privacyPolicyViews;
    }
}
