/*
 * Fetches the TCConsent singleton once, when each holder is constructed.
 */
package app.consent;

import com.zentatix.lib.consent.TCConsent;

public final class ConsentHolder {
    public final TCConsent consent;

    public ConsentHolder() {
        this.consent = TCConsent.getInstance();
    }
}
