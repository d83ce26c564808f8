// Stand-in for the consent SDK's TCConsent (the TagCommander-style consent manager that the app
// names com.zentatix.lib.consent), which the registry doesn't serve: its shared instance only.
package com.zentatix.lib.consent;

public final class TCConsent {
    private static TCConsent instance;

    public static synchronized TCConsent getInstance() {
        if (instance == null) {
            instance = new TCConsent();
        }
        return instance;
    }
}
