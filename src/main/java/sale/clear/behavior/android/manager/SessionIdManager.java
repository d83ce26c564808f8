/*
 * Keeps a history of session IDs in SharedPreferences and rejects an ID that fails the history
 * check. setSessionId is the only entry point: it runs insertSessionIdHistory, throws
 * SessionIDAlreadyUsedException when that returns false, and otherwise saves the ID as the current
 * one. The history set and the current ID share one private preferences file.
 */
package sale.clear.behavior.android.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.log.SDKLog;

public class SessionIdManager {
    private static final String SHARED_PREFERENCES_KEY = "SessionIDManager";
    private static final String SESSION_IDS_SET = "SessionIDSet";
    private static final String SESSION_ID = "SessionID";

    private static Set<String> getSessionIdsSet(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
        return prefs.getStringSet(SESSION_IDS_SET, null);
    }

    /**
     * Insert a sessionID into history unless it was already used too often.
     * @param context context
     * @param sessionID the sessionID to be inserted
     * @return true if successfully inserted on history.
     */
    private static boolean insertSessionIdHistory(Context context, String sessionID) {
        // A null ID is refused, which setSessionId turns into SessionIDAlreadyUsedException.
        if (sessionID == null) {
            return false;
        }
        Set<String> sessionIdsSet;
        try {
                // On first run the set is null and copying it throws; the catch below handles it.
                sessionIdsSet = new TreeSet<>(getSessionIdsSet(context));

                if (Collections.frequency(sessionIdsSet, sessionID) >= 2) {
                    return false;

                } else {
                    // Once the history holds more than 10 IDs it is trimmed before adding: the
                    // TreeSet keeps IDs in string order, and with 11 entries subList(5, 10) keeps
                    // positions 5 to 9, so 5 IDs remain and the new one makes 6.
                    if (sessionIdsSet.size() > 10) {
                        List<String> sortedList = new ArrayList<>(sessionIdsSet);
                        sessionIdsSet = new TreeSet<>(sortedList.subList(5, sessionIdsSet.size() - 1));
                    }
                    sessionIdsSet.add(sessionID);
                    saveSessionIDsSet(context, sessionIdsSet);
                    return true;
                }
        } catch (NullPointerException ex) {
            sessionIdsSet = new TreeSet<>();
            sessionIdsSet.add(sessionID);
            saveSessionIDsSet(context, sessionIdsSet);
            return true;
        }
    }

    private static void saveSessionIDsSet(Context context, Set<String> sessionIdsSet) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // crash right afterwards may lose the change.
        prefs.edit().putStringSet(SESSION_IDS_SET, sessionIdsSet).apply();
    }

    private static void saveSessionID(Context context, String sessionID) {
        SharedPreferences prefs = context.getSharedPreferences(SHARED_PREFERENCES_KEY, 0);
        prefs.edit().putString(SESSION_ID, sessionID).apply();
    }

    public static String setSessionId(Context context, String sessionID) throws SessionIDAlreadyUsedException {

        if (!insertSessionIdHistory(context, sessionID)) {
            throw new SessionIDAlreadyUsedException();
        }

        saveSessionID(context, sessionID);
        SDKLog.d("SessionIDHistory",sessionID);

        return sessionID;
    }


}
