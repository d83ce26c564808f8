/*
 * Holds a FirebaseAnalytics instance, fetched through the Kotlin extension each time a holder is
 * constructed.
 */
package app.analytics2;

import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
}
