package com.lormeto.cyfsecurity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import logging.Logger2;

import app.glide.TaskRunnable;
import app.model2.WebViewEventHandler;
import app.monitor.ErrorReporter2;
import app.monitor.PasteWatcher;
import app.monitor.ResultKind;
import app.monitor.WebViewLoader;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a WebView session through {@link WebViewLoader}, reports its state to
 * {@link CYFWebViewBroadCastReceiver} and stops itself when done.
 */
public class CYFWebViewService extends Service {

    // Counters used only by the opaque guard arithmetic in the checks below.
    public static int guardCounter = 8271;
    public static int guardLimit = 1332;
    public static String extraHasToken = PasteWatcher.decode("");
    public static String msgExtrasBroadcastFailure = PasteWatcher.decode("");
    public static String msgNullIntent = PasteWatcher.decode("");
    public static String msgCreateFailure = PasteWatcher.decode("");
    public static String actionCreate = PasteWatcher.decode("");
    public static String extraUserId = PasteWatcher.decode("");
    public static String msgDispatchFailure = PasteWatcher.decode("");
    public static String msgSessionCheckFailure = PasteWatcher.decode("");
    public static String msgNoContext = PasteWatcher.decode("");
    public static String msgSendFailure = PasteWatcher.decode("");
    public static String msgResetFailure = PasteWatcher.decode("");
    public static String msgExtrasFailure = PasteWatcher.decode("");
    public static String msgInitFailure = PasteWatcher.decode("");
    public static String spareMessage = PasteWatcher.decode("");
    public static String msgBroadcastError = PasteWatcher.decode("");
    public static String actionError = PasteWatcher.decode("");
    public static String msgResetException = PasteWatcher.decode("");
    public static String extraRetryCount = PasteWatcher.decode("");
    public static String msgStopException = PasteWatcher.decode("");
    public static String extraCredentialKey = PasteWatcher.decode("");
    public static String msgReadyFailure = PasteWatcher.decode("");
    public static String msgAlreadyRunning = PasteWatcher.decode("");
    public static String actionSuccessA = PasteWatcher.decode("");
    public static String msgCleanupFailure = PasteWatcher.decode("");
    public static String msgStartFailure = PasteWatcher.decode("");
    public static String spareText = PasteWatcher.decode("");
    public static String spareLabel = PasteWatcher.decode("");
    public static String actionBasicReady;
    public static String spareKey;
    public static String actionTerminal;
    public static String sparePrefix;
    public static String msgOpenFailure;
    public static String actionBroadcast;
    public static String msgCredentialError;
    public static String msgFlagError;
    public static String msgRetryFailure;
    public static String msgInitCheckFailure;
    public static String msgDestroyPrefix;
    public static String extraExtrasKey;
    public static String extraHasBasic;
    public static String msgActionPrefix;
    public static String spareSuffix;
    public static String actionAuthReady;
    public static String extraSessionValue;
    public static String extraHasCredentials;
    public static String logTag;
    public static String msgSessionError;
    public static String msgNoSession;
    public String appId;
    public String sessionToken;
    public String userId;
    public String extraValue;
    public String accessKey;
    public String[] extraArray;
    public Integer retryCount;
    public boolean ready;
    public String endpoint;
    public String appKey;
    public String secretA;
    public String secretB;
    public String token;
    public final AtomicBoolean configChecked = new AtomicBoolean(false);
    public final AtomicBoolean tokenChecked = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicReference<WebViewLoader> sessionRef = new AtomicReference<>(null);
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    public boolean started = false;
    public boolean broadcastEnabled = false;

    static {
        // Result is not used.
        PasteWatcher.decode("");
        actionBasicReady = PasteWatcher.decode("");
        spareKey = PasteWatcher.decode("");
        actionTerminal = PasteWatcher.decode("");
        sparePrefix = PasteWatcher.decode("");
        msgOpenFailure = PasteWatcher.decode("");
        actionBroadcast = PasteWatcher.decode("");
        msgCredentialError = PasteWatcher.decode("");
        msgFlagError = PasteWatcher.decode("");
        msgRetryFailure = PasteWatcher.decode("");
        msgInitCheckFailure = PasteWatcher.decode("");
        msgDestroyPrefix = PasteWatcher.decode("");
        extraExtrasKey = PasteWatcher.decode("");
        extraHasBasic = PasteWatcher.decode("");
        msgActionPrefix = PasteWatcher.decode("");
        spareSuffix = PasteWatcher.decode("");
        actionAuthReady = PasteWatcher.decode("");
        extraSessionValue = PasteWatcher.decode("");
        extraHasCredentials = PasteWatcher.decode("");
        logTag = PasteWatcher.decode("");
        msgSessionError = PasteWatcher.decode("");
        msgNoSession = PasteWatcher.decode("");
    }

    public static void broadcastCredentials(CYFWebViewService owner) {
        if (!owner.broadcastEnabled) {
            return;
        }
        try {
            Intent intent = new Intent(owner, CYFWebViewBroadCastReceiver.class);
            intent.setAction(actionBroadcast);
            boolean hasCredentials = isNonEmpty(owner, owner.getExtraValue())
                    && isNonEmpty(owner, owner.userId);
            intent.putExtra(extraHasBasic, hasCredentials);
            if (hasCredentials) {
                intent.putExtra(extraUserId, owner.getExtraValue());
                String userId = null;
                try {
                    String candidate = owner.userId;
                    if (candidate != null && !candidate.isEmpty()) {
                        userId = owner.userId;
                    }
                } catch (Exception exception) {
                    Logger2.error(logTag,
                            msgSendFailure + exception.getMessage());
                }
                intent.putExtra(extraCredentialKey, userId);
            }
            owner.sendBroadcast(intent);
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgBroadcastError + exception);
        }
    }

    public static void dispatchEvent(CYFWebViewService owner, ResultKind kind) {
        try {
            String action;
            switch (kind) {
                case SUCCESS:
                    action = actionSuccessA;
                    break;
                case TERMINAL:
                    action = actionTerminal;
                    break;
                default:
                    return;
            }
            owner.broadcastAction(action);
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgDispatchFailure + exception);

        }
    }

    public static boolean isNonEmpty(CYFWebViewService owner, String v) {
        return v != null && !v.isEmpty();
    }

    public static void broadcastExtras(CYFWebViewService owner) {
        if (!owner.started) {
            return;
        }
        try {
            String sessionToken = null;
            try {
                if (owner.isReady() && isNonEmpty(owner, owner.accessKey)) {
                    sessionToken = owner.accessKey;
                }
            } catch (Exception exception) {
                Logger2.error(logTag,
                        msgSessionCheckFailure + exception.getMessage());

            }

            Intent intent = new Intent(owner, CYFWebViewBroadCastReceiver.class);
            intent.setAction(actionBroadcast);
            boolean hasToken = sessionToken != null;
            intent.putExtra(extraHasToken, hasToken);
            if (hasToken) {
                intent.putExtra(extraSessionValue, sessionToken);
            }

            String[] extras = null;
            try {
                extras = owner.extraArray;
            } catch (Exception exception) {
                Logger2.error(logTag,
                        msgExtrasFailure + exception.getMessage());

            }
            intent.putExtra(extraExtrasKey, extras);
            intent.putExtra(extraHasCredentials, owner.isReady());

            int retries = 0;
            try {
                retries = owner.retryCount != null ? owner.retryCount : 0;
            } catch (Exception exception) {
                Logger2.error(logTag,
                        msgRetryFailure + exception.getMessage());

            }
            intent.putExtra(extraRetryCount, retries);
            owner.sendBroadcast(intent);
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgExtrasBroadcastFailure + exception);

        }
    }

    public static boolean equalsSafe(String first, String second) {
        if (first == null) {
            int limit = guardLimit;
            boolean result;
            if (second == null) {
                result = true;
                if (limit > 1331) {
                    return true;
                }
                if ((guardCounter ^ 0x204f) != 0) {
                    while (true) {
                        int counter = guardCounter;
                        int step = counter + 52;
                        if (step != 47) {
                            if (step != 236) {
                                if (step != 350) {
                                    continue;
                                }
                                guardCounter = (counter + counter) % 86;
                            }
                            while (true) {
                                guardCounter = (guardCounter ^ 0xc6f) >> 22;
                            }
                        }
                        guardCounter = counter + counter >> 46;
                    }
                }
            } else {
                result = false;
                if ((limit ^ 0x534) == 0) {
                    return false;
                }
            }
            int previousLimit;
            while (true) {
                previousLimit = guardLimit;
                int step = previousLimit + 39;
                if (step != 9) {
                    if (step == 21) {
                        break;
                    }
                    if (step == 98) {
                        int doubled = previousLimit + previousLimit;
                        if (guardCounter <= 8270) {
                            while (true) {
                                int counter = guardCounter;
                                int offset = counter + 130;
                                if (offset != 28) {
                                    if (offset != 215) {
                                        if (offset != 322) {
                                            continue;
                                        }
                                        while (true) {
                                            guardCounter = (guardCounter ^ 0xda6) * 82 ^ 0x77e;
                                        }
                                    }
                                } else {
                                    guardCounter = (guardCounter >> 85) + counter;
                                }
                                while (true) {
                                    guardCounter = guardCounter * 315 ^ 0x42a;
                                    guardCounter = (guardCounter >> 85) + counter;
                                }
                            }
                        }
                        guardLimit = (doubled ^ 0xfba) * 54;
                        return result;
                    }
                    if (step != 120) {
                        continue;
                    }
                } else {
                    guardLimit = previousLimit ^ 0x9d7;
                    if ((guardCounter ^ 0x204f) != 0) {
                        while (true) {
                            int counter = guardCounter;
                            int offset = counter + 104;
                            if (offset != 43) {
                                if (offset != 142) {
                                    continue;
                                }
                                guardCounter = (counter >> 66) + counter >> 52;
                            }
                            while (true) {
                                guardCounter = (guardCounter >> 5) + counter;
                            }
                        }
                    }
                }
                guardLimit = guardLimit + previousLimit ^ 0x178a;
                break;
            }
            while (true) {
                guardLimit = (guardLimit >> 123 ^ 0x97d) % 111;
                guardLimit = guardLimit + previousLimit ^ 0x178a;
            }
        }
        return first.equals(second);
    }

    public final boolean hasBasicCredentials() {
        String sessionToken = this.sessionToken;
        if (sessionToken != null && !sessionToken.trim().isEmpty()) {
            String userId = this.userId;
            if (userId != null && !userId.trim().isEmpty()) {
                if (guardCounter <= 8270) {
                    int counter;
                    while (true) {
                        counter = guardCounter;
                        int step = counter + 26;
                        if (step == 70) {
                            break;
                        }
                        if (step != 242) {
                            if (step != 390) {
                                continue;
                            }
                            guardCounter = (counter ^ 0xfb4) * 81 + counter;
                        }
                        while (true) {
                            guardCounter ^= 0x739;
                        }
                    }
                    guardCounter = counter >> 20 ^ 0x152b;
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    public final String getExtraValue() {
        try {
            return (extraValue != null && !extraValue.isEmpty()) ? extraValue : null;
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgCredentialError + exception);
        }
        return null;
    }

    public final boolean hasAuthCredentials() {
        String appId = this.appId;
        if (appId != null && !appId.trim().isEmpty()) {
            if (guardCounter <= 8270) {
                while (true) {
                    int counter = guardCounter;
                    int step = counter + 26;
                    if (step != 49) {
                        if (step != 170) {
                            continue;
                        }
                        guardCounter = counter % 3 + counter;
                        break;
                    }
                    while (true) {
                        guardCounter = (guardCounter + counter >> 76) % 111;
                    }
                }
            }
            String accessKey = this.accessKey;
            if (accessKey != null && !accessKey.trim().isEmpty()) {
                if (guardCounter <= 8270) {
                    int counter;
                    while (true) {
                        counter = guardCounter;
                        int step = counter + 39;
                        if (step != 93) {
                            if (step != 248) {
                                if (step != 354) {
                                    if (step != 363) {
                                        continue;
                                    }
                                    break;
                                }
                                guardCounter = counter * 50 + counter >> 81;
                            }
                            while (true) {
                                guardCounter = ((guardCounter >> 3) + counter) * 30;
                            }
                        }
                        guardCounter = counter * 23 % 82;
                        break;
                    }
                    while (true) {
                        guardCounter = (guardCounter + counter) * 93 % 43;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final boolean matchesAll(String expectedAppKey, String expectedToken,
                                    String expectedSecretA, String expectedSecretB) {
        if (equalsSafe(appKey, expectedAppKey) && equalsSafe(token, expectedToken)) {
            String secretA = this.secretA;
            if ((guardCounter ^ 0x204f) != 0) {
                int counter;
                do {
                    counter = guardCounter;
                } while (counter + 65 != 60);
                guardCounter = (counter + counter) * 38;
            }
            if (equalsSafe(secretA, expectedSecretA) && equalsSafe(secretB, expectedSecretB)) {
                if (guardLimit <= 1331) {
                    if (guardCounter <= 8270) {
                        while (guardCounter + 39 != 85) {
                        }
                        while (true) {
                            guardCounter = guardCounter * 45 >> 26;
                        }
                    }
                    while (true) {
                        int limit = guardLimit;
                        if (limit + 26 != 88) {
                            continue;
                        }
                        guardLimit = (limit + limit) * 80;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final void handleSession() {
        try {
            WebViewLoader loader = sessionRef.get();
            if (loader == null) {
                Logger2.error(logTag, msgNoSession);
                broadcastAction(actionError);
                return;
            }
            if (hasAuthCredentials()) {
                broadcastAction(actionAuthReady);
            }
            if (hasBasicCredentials()) {
                broadcastAction(actionBasicReady);
            }
            loader.start();
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgSessionError + exception);
            ErrorReporter2.report(exception);
        }
    }

    public final boolean isReady() {
        try {
            return ready;
        } catch (Exception exception) {
            Logger2.error(
                    logTag,
                    msgReadyFailure + exception);
            return true;
        }
    }

    public final boolean initialize() {
        try {
            if (stopping.get()) {
                Logger2.warn(logTag, msgAlreadyRunning);
                return false;
            }
            Context context = getApplicationContext();
            if (context == null) {
                Logger2.error(logTag, msgNoContext);
                return false;
            }
            WebViewLoader loader = new WebViewLoader(
                    context, appId, accessKey, sessionToken, userId, endpoint,
                    new WebViewEventHandler(this));
            sessionRef.set(loader);
            try {
                if (!hasAuthCredentials()) {
                    configChecked.compareAndSet(false, true);
                }
                if (!hasBasicCredentials()) {
                    tokenChecked.compareAndSet(false, true);
                }
            } catch (Exception exception) {
                Logger2.error(logTag, msgInitCheckFailure + exception);
            }
            finishIfReady();
            return true;
        } catch (Exception exception) {
            Logger2.error(logTag, msgInitFailure + exception);
            ErrorReporter2.report(exception);
            return false;
        }
    }

    public final void finishIfReady() {
        if (configChecked.get() && tokenChecked.get()) {
            stopServiceOnce();
        }
    }

    public final void releaseResources() {
        try {
            try {
                extraArray = null;
                retryCount = null;
                ready = true;
            } catch (Exception exception) {
                Logger2.error(logTag,
                        msgResetException + exception.getMessage());
            }
            try {
                extraValue = null;
                userId = null;
            } catch (Exception exception) {
                Logger2.error(logTag,
                        msgResetFailure + exception.getMessage());
            }
            WebViewLoader loader = sessionRef.getAndSet(null);
            if (loader != null && !loader.loadFinished.get()) {
                loader.complete();
            }
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgCleanupFailure + exception);
            ErrorReporter2.report(exception);
            sessionRef.set(null);
        }

    }

    public final void broadcastAction(String action) {
        try {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(actionBroadcast);
            intent.putExtra(action, true);
            sendBroadcast(intent);
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgActionPrefix + action + msgOpenFailure + exception);

        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            broadcastAction(actionCreate);
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgCreateFailure + exception);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent == null) {
                Logger2.error(logTag, msgNullIntent);
                broadcastAction(actionError);
                stopServiceOnce();
                return START_NOT_STICKY;
            }
            mainHandler.post(new TaskRunnable(11, this, intent));
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgStartFailure + exception);
            ErrorReporter2.report(exception);
            broadcastAction(actionError);
            stopServiceOnce();
            return START_NOT_STICKY;
        }
        return START_NOT_STICKY;
    }

    public final void stopServiceOnce() {
        if (!stopping.compareAndSet(false, true)) {
            return;
        }
        releaseResources();
        try {
            stopSelf();
        } catch (Exception exception) {
            Logger2.error(logTag,
                    msgStopException + exception);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        try {
            mainHandler.removeCallbacksAndMessages(null);
            releaseResources();
        } catch (Exception exception) {
            Logger2.error(logTag,
                     msgDestroyPrefix +
                            exception.getMessage());
            ErrorReporter2.report(exception);
        } finally {
            stopping.set(true);
        }
        super.onDestroy();
    }
}
