/*
 * Collects integration check failures as an ordered list of FailureReason values and logs them,
 * but only while validationMode is not NONE, which the constructor picks only for a debuggable
 * Application. Callers report outcomes through onEventListenerAdded and the on...Result callbacks,
 * which add or remove reasons and set once-only flags. validateAll then adds reasons for checks
 * that never succeeded and, if any remain, logs a summary. report honours logLevel and expands the
 * jsonListKey message into a count and a list, using messageFor to turn each reason into text.
 * reset re-arms the once-only flags so the callbacks can record again.
 */
package app.monitor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.model2.FailureReason;
import app.model2.LogLevel;
import app.model2.ValidationMode;

import com.google.android.gms.internal.mlkit_vision_barcode.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ValidationReporter {

    /**
     * Stays NONE unless the constructor sees FLAG_DEBUGGABLE; while it is NONE, validateAll and
     * every on... callback return at once.
     */
    public ValidationMode validationMode = ValidationMode.NONE;
    /**
     * report logs through Log.e only at CONSOLE; NONE suppresses all output.
     */
    public LogLevel logLevel = LogLevel.CONSOLE;
    /**
     * Order is kept for the summary; most adders check contains first to avoid duplicates, but the
     * listener, motion and orientation adders rely on their once-only flags instead.
     */
    public final ArrayList<FailureReason> failures = new ArrayList<>();
    /**
     * Held weakly so the reporter does not keep the Application from being collected.
     */
    public WeakReference<Application> applicationRef;

    /**
     * These three flags are once-only guards: each makes its callback ignore calls after the first
     * until reset clears it.
     */
    public boolean listenerAttached;
    public boolean motionAttached;
    public boolean orientationAttached;
    /**
     * Set by a successful onJsFetchResult; while it is false, validateAll records JS_FETCH_FAILED.
     */
    public boolean jsFetchDone;
    /**
     * Set true by the constructor, by reset and by a successful onCprJsFetchResult; validateAll
     * records CPR_JS_FETCH_FAILED only while it is false.
     */
    public boolean initialized;

    /**
     * Created lazily by getInstance, whose synchronized modifier keeps two threads from each
     * building an instance.
     */
    public static ValidationReporter instance;

    public ValidationReporter(Application application) {
        // A null application leaves applicationRef null, which forces mode NONE below.
        if (application != null)
            try {
                applicationRef = new WeakReference<>(application);
            } catch (Exception ignored) {}
        // Validation is only active for debuggable builds.
        ValidationMode mode;
        try {
            // Example: an Application whose flags include FLAG_DEBUGGABLE gives DEFAULT, while a
            // release build, or the null that getInstance passes, gives NONE.
            mode = (applicationRef != null
                    && applicationRef.get() != null
                    && (applicationRef.get().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                    ? ValidationMode.DEFAULT
                    : ValidationMode.NONE;
        } catch (Exception ignored) {
            // A failure while reading the application info falls back to NONE instead of failing
            // construction.
            mode = ValidationMode.NONE;
        }
        try {
            validationMode = mode;
            logLevel = LogLevel.CONSOLE;
            // Because initialized starts true, validateAll does not add CPR_JS_FETCH_FAILED for a
            // fresh instance.
            initialized = true;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static synchronized ValidationReporter getInstance() {
        // Built with a null Application, so the shared instance starts in validationMode NONE and
        // records nothing unless that field is changed.
        if (instance == null) instance = new ValidationReporter(null);
        return instance;
    }

    // ── Lifecycle callbacks ───────────────────────────────────────────

    public void validateAll() {
        try {
            if (validationMode == ValidationMode.NONE) return;
            // In the two CCA modes the CCA failure is recorded on every run, and no callback in
            // this class removes CCA_FAILED; DEFAULT mode skips this block.
            if (validationMode == ValidationMode.POW_WITH_CCA
                    || validationMode == ValidationMode.CCA) {
                if (!failures.contains(FailureReason.CCA_FAILED))
                    failures.add(FailureReason.CCA_FAILED);
                report(ccaFailureTag, ccaFailureDetail);
            }
            // The reason is added and reported only once; if onJsFetchResult(false) already added
            // it, the contains check suppresses this report as well.
            if (!jsFetchDone && !failures.contains(FailureReason.JS_FETCH_FAILED)) {
                failures.add(FailureReason.JS_FETCH_FAILED);
                report(jsFetchFailureTitle, jsFetchFailureDetail);
            }
            if (!initialized && !failures.contains(FailureReason.CPR_JS_FETCH_FAILED)) {
                failures.add(FailureReason.CPR_JS_FETCH_FAILED);
                report(cprJsFetchTitle, cprJsFailureDetail);
            }
            // Passing jsonListKey as the message makes report replace it with the count-and-list
            // summary of every recorded reason.
            if (hasFailures()) report(pendingTitle, jsonListKey);
        } catch (Exception ignored) {}
    }

    /**
     * On success it drops JS_FETCH_FAILED and marks the fetch done, so validateAll stops re-adding
     * it; on failure it reports on every call, even when the reason is already in the list.
     */
    public void onJsFetchResult(Boolean success) {
        try {
            if (validationMode == ValidationMode.NONE) return;
            // A null argument throws a NullPointerException on unboxing, which the catch swallows,
            // so nothing is recorded.
            if (!success) {
                if (!failures.contains(FailureReason.JS_FETCH_FAILED))
                    failures.add(FailureReason.JS_FETCH_FAILED);
                report(configFailureTitle, configFailureDetail);
            } else {
                failures.remove(FailureReason.JS_FETCH_FAILED);
                hasFailures();
                jsFetchDone = true;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Works like onJsFetchResult but for the CPR fetch, with initialized as its done flag: success
     * removes CPR_JS_FETCH_FAILED and sets the flag, and failure records the reason and reports.
     */
    public void onCprJsFetchResult(Boolean success) {
        try {
            if (validationMode == ValidationMode.NONE) return;
            if (!success) {
                if (!failures.contains(FailureReason.CPR_JS_FETCH_FAILED))
                    failures.add(FailureReason.CPR_JS_FETCH_FAILED);
                report(cprJsFailureTitle, cprJsFetchDetail);
            } else {
                failures.remove(FailureReason.CPR_JS_FETCH_FAILED);
                hasFailures();
                initialized = true;
            }
        } catch (Exception ignored) {}
    }

    /**
     * A successful config also clears INITIALIZATION_NO_NETWORK along with CONFIG_FAILED; each
     * remove drops only the first matching entry and does nothing if the reason is absent.
     */
    public void onConfigResult(boolean success) {
        try {
            if (validationMode == ValidationMode.NONE) return;
            if (!success) {
                if (!failures.contains(FailureReason.CONFIG_FAILED))
                    failures.add(FailureReason.CONFIG_FAILED);
                report(configFailureTitle, configFailureDetail);
            } else {
                failures.remove(FailureReason.CONFIG_FAILED);
                failures.remove(FailureReason.INITIALIZATION_NO_NETWORK);
                hasFailures();
            }
        } catch (Exception ignored) {}
    }

    /**
     * The first call in a non-NONE mode sets listenerAttached, records a reason and reports it;
     * later calls return early until reset.
     */
    public void onEventListenerAdded() {
        try {
            if (validationMode == ValidationMode.NONE || listenerAttached) return;
            listenerAttached = true;
            // There is no contains check here, so a call after reset can add a second
            // EVENT_LISTENER_FAILED entry.
            failures.add(FailureReason.EVENT_LISTENER_FAILED);
            report(listenerTitle, listenerFailureDetail);
            hasFailures();
        } catch (Exception ignored) {}
    }

    /**
     * Only the first call counts until reset: a failure adds DEVICE_MOTION_FAILED and reports it,
     * and a success changes no list state. A null argument throws on unboxing after motionAttached
     * is already set, so the result is lost and later calls are ignored.
     */
    public void onMotionResult(Boolean success) {
        try {
            if (validationMode == ValidationMode.NONE || motionAttached) return;
            motionAttached = true;
            if (!success) {
                failures.add(FailureReason.DEVICE_MOTION_FAILED);
                report(motionFailureDetail, motionDetail);
            }
            if (!hasFailures()) {
                FailureReason reason = FailureReason.INITIALIZATION_BACKGROUND_THREAD;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Uses the same once-only pattern as onMotionResult, keyed on orientationAttached and
     * DEVICE_ORIENTATION_FAILED.
     */
    public void onOrientationResult(Boolean success) {
        try {
            if (validationMode == ValidationMode.NONE || orientationAttached) return;
            orientationAttached = true;
            if (!success) {
                failures.add(FailureReason.DEVICE_ORIENTATION_FAILED);
                report(orientationTitle, orientationFailureDetail);
            }
            if (!hasFailures()) {
                FailureReason reason = FailureReason.INITIALIZATION_BACKGROUND_THREAD;
            }
        } catch (Exception ignored) {}
    }

    /**
     * Re-arms the once-only callbacks and marks the JS fetch as not done, but leaves the failure
     * list untouched, so reasons recorded before a reset stay in later summaries.
     */
    public void reset() {
        listenerAttached    = false;
        motionAttached      = false;
        // counter starts at 1942, so this block only runs if it is changed elsewhere
        if (counter <= 1941) {
            while (true) {
                int current = counter;
                int step = current + 13;
                if (step != 41) {
                    if (step != 150) {
                        if (step != 307) {
                            if (step != 493) {
                                continue;
                            }
                            break;
                        }
                    } else {
                        counter = (current >> 125) * 63;
                    }
                    counter = counter % 93 % 40 + current;
                }
                counter = counter + current >> 41 ^ 0x14a8;
                break;
            }
            while (true) {
                counter = (counter ^ 0xc49) % 77;
            }
        }
        orientationAttached = false;
        jsFetchDone         = false;
        // With initialized true, validateAll adds no CPR_JS_FETCH_FAILED after a reset, while
        // jsFetchDone false lets it add JS_FETCH_FAILED again if that reason is missing.
        initialized         = true;
    }

    // ── Report ────────────────────────────────────────────────────────

    public void report(String tag, String message) {
        // Output errors and a null message end in the catch, so report does not throw exceptions
        // to its callers.
        try {
            if (logLevel == LogLevel.NONE) return;
            // Example: with failures [JS_FETCH_FAILED, CCA_FAILED], the message becomes "2" +
            // countSeparator + b_2.l(failureListLabel, names) + messageSuffix, where names holds
            // messageFor of each reason in list order.
            if (message.equals(jsonListKey)) {
                ArrayList<String> names = new ArrayList<>();
                for (FailureReason r : failures) names.add(messageFor(r));
                message = failures.size() + countSeparator
                        + b_2.l(failureListLabel, names)
                        + messageSuffix;
            }
            // At CONSOLE the line is logged at error level as tag, logSeparator and message under
            // logTag.
            if (logLevel == LogLevel.CONSOLE) Log.e(logTag, tag + logSeparator + message);
            // The method's own catch takes this throw, so at EXCEPTION report returns without
            // output.
            if (logLevel == LogLevel.EXCEPTION) throw new RuntimeException(tag + "" + message);
        } catch (Exception ignored) {}
    }

    /**
     * Returns true when at least one reason is recorded; validateAll uses it to decide whether to
     * log the summary.
     */
    public boolean hasFailures() {
        try {
            return !failures.isEmpty();
        } catch (Exception ignored) {
            return false;
        }
    }

    // ── Message mapping ───────────────────────────────────────────────

    public static String messageFor(FailureReason r) {
        // Maps each reason to its text for the summary; any constant without a case falls through
        // to defaultMessage.
        switch (r) {
            case INITIALIZATION_BACKGROUND_THREAD: return backgroundThreadMessage;
            case INITIALIZATION_FAILED:  return initFailedMessage;
            case INITIALIZATION_VALIDATED:   return initValidatedMessage;
            case INITIALIZATION_INVALID_URL: return invalidUrlMessage;
            case INITIALIZATION_NO_NETWORK:  return noNetworkMessage;
            case CONFIG_FAILED:  return configFailedMessage;
            case CONFIG_VALIDATED:  return configValidatedMessage;
            case CPR_CONFIG_VALIDATED:   return cprConfigValidatedMessage;
            case CPR_CONFIG_FAILED:  return cprConfigFailedMessage;
            case EVENT_LISTENER_VALIDATED: return listenerValidatedMessage;
            case DEVICE_MOTION_VALIDATED:  return motionValidatedMessage2;
            case DEVICE_ORIENTATION_VALIDATED: return orientationValidatedMessage;
            case SENSOR_DATA_VALIDATED:  return sensorDataValidatedMessage;
            case EVENT_LISTENER_FAILED:  return listenerFailureTitle;
            case DEVICE_MOTION_FAILED:   return motionFailureTitle;
            case DEVICE_ORIENTATION_FAILED: return orientationFailedMessage;
            case JS_FETCH_FAILED:  return jsFetchFailedMessage;
            case CCA_FAILED:  return ccaFailedMessage;
            case SENSOR_DATA_FAILED:  return sensorDataFailedMessage;
            case JS_FETCH_SUCCESS:  return jsFetchSuccessMessage;
            case CPR_JS_FETCH_FAILED:   return cprJsFailedMessage;
            case CPR_JS_FETCH_SUCCESS:  return cprJsFetchSuccessMessage;
            default:  return defaultMessage;
        }
    }

    // ── Strings ───────────────────────────────────────────────────────

    public static String cprJsFailureTitle   = StringDecoder.decode("");
    public static String cprJsFetchTitle     = StringDecoder.decode("");
    public static String cprJsFetchDetail    = StringDecoder.decode("");
    public static String cprJsFailureDetail  = StringDecoder.decode("");
    public static String cprJsFailedMessage  = StringDecoder.decode("");
    public static String cprJsFetchSuccessMessage = StringDecoder.decode("");
    public static int counter = 1942;

    public static String listenerFailureDetail = StringDecoder.decode("");

    public static String ccaFailureTag       = StringDecoder.decode("");
    public static String ccaFailedMessage    = StringDecoder.decode("");
    public static String ccaFailureDetail    = StringDecoder.decode("");

    public static String listenerFailureTitle = StringDecoder.decode("");
    public static String listenerValidatedMessage = StringDecoder.decode("");
    public static String listenerTitle       = StringDecoder.decode("");

    public static String motionFailureTitle  = StringDecoder.decode("");
    public static String motionValidatedMessage2 = StringDecoder.decode("");
    public static String motionFailureDetail = StringDecoder.decode("");
    public static String motionValidatedMessage = StringDecoder.decode("");
    public static String motionDetail        = StringDecoder.decode("");
    public static String motionTitle         = StringDecoder.decode("");

    public static String orientationFailedMessage = StringDecoder.decode("");
    public static String orientationValidatedMessage = StringDecoder.decode("");
    public static String orientationFailureDetail = StringDecoder.decode("");
    public static String orientationTitle    = StringDecoder.decode("");

    public static String jsFetchFailureTitle  = StringDecoder.decode("");
    public static String jsFetchFailedMessage = StringDecoder.decode("");
    public static String jsFetchFailureDetail = StringDecoder.decode("");
    public static String jsFetchSuccessMessage = StringDecoder.decode("");

    public static String initValidatedMessage = StringDecoder.decode("");
    public static String initFailedMessage    = StringDecoder.decode("");
    public static String initializingMessage  = StringDecoder.decode("");
    public static String backgroundThreadMessage = StringDecoder.decode("");
    public static String invalidUrlMessage    = StringDecoder.decode("");
    public static String noNetworkMessage     = StringDecoder.decode("");

    public static String configFailureTitle   = StringDecoder.decode("");
    public static String configFailedMessage  = StringDecoder.decode("");
    public static String configFailureDetail  = StringDecoder.decode("");
    public static String configFailedDetail   = StringDecoder.decode("");
    public static String configValidatedMessage = StringDecoder.decode("");
    public static String configPendingMessage = StringDecoder.decode("");
    public static String cprConfigValidatedMessage = StringDecoder.decode("");
    public static String cprConfigFailedMessage= StringDecoder.decode("");

    public static String sensorDataFailedMessage    = StringDecoder.decode("");
    public static String sensorDataValidatedMessage = StringDecoder.decode("");

    /**
     * pendingTitle is the tag of the summary line that validateAll logs.
     */
    public static String pendingTitle         = StringDecoder.decode("");
    public static String pendingDetail        = StringDecoder.decode("");
    public static String summaryTitle         = StringDecoder.decode("");
    public static String summaryDetail        = StringDecoder.decode("");
    public static String defaultMessage       = StringDecoder.decode("");
    /**
     * logTag is the Log tag for every console line, and logSeparator joins report's tag and
     * message.
     */
    public static String logTag               = StringDecoder.decode("");
    public static String logSeparator         = StringDecoder.decode("");
    public static String countSeparator       = StringDecoder.decode("");
    public static String messageSuffix        = StringDecoder.decode("");
    public static String failureListLabel     = StringDecoder.decode("");
    /**
     * report compares each message to this value with equals, and a match is replaced by the
     * failure summary.
     */
    public static String jsonListKey          = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
