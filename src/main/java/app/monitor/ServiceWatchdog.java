package app.monitor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import logging.Logger2;
import textutil.MessageBuilder;
import com.lormeto.cyfsecurity.CYFWebViewService;
import com.lormeto.cyfsecurity.SecurityController;
import com.lormeto.cyfsecurity.SecurityMonitor;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ServiceWatchdog {

    public static int flowSeed = 8362;
    public static int flowSeedAlt = 5869;

    public static final String TAG = ServiceWatchdog.class.toString();

    public volatile String syncedSecret;
    public volatile String token;
    public Application application;
    public volatile String rawConfig;
    public volatile String configValue;
    public volatile String accountKey;
    public volatile String keyId;
    public volatile String keyValue;
    public volatile String keySecret;
    public volatile String[] tokenParts;
    public volatile boolean tokenEnabled;
    public volatile int tokenState;

    public final AtomicBoolean jsFetchDone;
    public final AtomicBoolean cprJsFetchDone;
    public final AtomicBoolean stopRequested;
    public final AtomicBoolean stopped;
    public final AtomicBoolean stopSignaled;
    public final AtomicBoolean configFailed;
    public final AtomicBoolean configFinished;
    public final AtomicBoolean keysFailed;
    public final AtomicBoolean keysFinished;

    public ReadinessCheckTask readinessTask;

    public final Handler handler;
    public final AtomicReference pendingReport;

    public WebViewLoader loader;

    public volatile String configId;
    public volatile String configSecret;

    public final Object loaderLock;
    public volatile String lastConfigId;
    public volatile String lastConfigSecret;
    public volatile String lastKeyId;
    public volatile String lastKeySecret;

    public ServiceWatchdog(Application application, String configId, String configSecret, String keyId, String keySecret) {
        this.application = null;
        this.tokenEnabled = true;
        this.tokenState = 0;
        this.jsFetchDone = new AtomicBoolean(false);
        this.cprJsFetchDone = new AtomicBoolean(false);
        this.stopRequested = new AtomicBoolean(false);
        this.stopped = new AtomicBoolean(false);
        this.stopSignaled = new AtomicBoolean(false);
        this.configFailed = new AtomicBoolean(false);
        this.configFinished = new AtomicBoolean(false);
        this.keysFailed = new AtomicBoolean(false);
        this.keysFinished = new AtomicBoolean(false);
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingReport = new AtomicReference(null);
        this.loader = null;
        this.loaderLock = new Object();
        try {
            if (application == null) {
                Logger2.error(TAG, PasteWatcher.decode(""));
                return;
            }
            this.application = application;
            this.configId = configId;
            this.configSecret = configSecret;
            this.keyId = keyId;
            this.keySecret = keySecret;
            this.lastConfigId = configId;
            this.lastConfigSecret = configSecret;
            this.lastKeyId = keyId;
            this.lastKeySecret = keySecret;
            this.configFailed.set(false);
            this.configFinished.set(false);
            this.keysFailed.set(false);
            this.keysFinished.set(false);
            startIfNeeded();
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            ErrorReporter2.report(e);
        }
    }

    public static String extractValue(String value) {
        try {
            if (value == null || value.isEmpty() || "".equals(value)) {
                return null;
            }
            String[] split = value.split(PasteWatcher.decode(""));
            if (split.length >= 4) {
                String trim = split[3].trim();
                if (!trim.isEmpty()) {
                    return trim;
                }
            }
            return null;
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
            return null;
        }
    }

    public static String trimToThreeParts(String value) {
        try {
            if (value == null || value.isEmpty() || "".equals(value)) {
                return value;
            }
            String[] split = value.split(PasteWatcher.decode(""));
            if (split.length >= 4) {
                StringBuilder builder = new StringBuilder();
                for (int index = 0; index < 3 && index < split.length; index++) {
                    if (index > 0) {
                        builder.append("");
                    }
                    builder.append(split[index]);
                }
                return builder.toString();
            }
            return value;
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
            return value;
        }
    }

    public static boolean safeEquals(String first, String second) {
        if (first == null) {
            int seedCheck = flowSeed ^ 0x20aa;
            if (second == null) {
                if (seedCheck == 0) {
                    return true;
                }
            } else if (seedCheck == 0) {
                return false;
            }
            // Obfuscator-inserted loop, only entered when the seed no longer has its initial value
            while (true) {
                int seed = flowSeed;
                int probe = seed + 39;
                int next;
                if (probe != 78) {
                    if (probe != 94) {
                        if (probe != 140) {
                            if (probe != 189) {
                                continue;
                            }
                            while (true) {
                                flowSeed = (flowSeed >> 79) * 68;
                            }
                        }
                        next = (seed + seed) % 39 * 71;
                    } else {
                        next = flowSeed % 46 ^ 0x147c;
                    }
                } else {
                    flowSeed = seed % 98 >> 52;
                    next = flowSeed % 46 ^ 0x147c;
                }
                flowSeed = next;
            }
        }
        return first.equals(second);
    }

    public static boolean isSafeInput(String value) {
        if (value != null) {
            try {
                return !value.contains(PasteWatcher.decode("")) && !value.contains(PasteWatcher.decode("")) && !value.contains(PasteWatcher.decode("")) && !value.contains(PasteWatcher.decode("")) && value.length() <= 10000;
            } catch (Exception e) {
                Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
                return false;
            }
        } else {
            return true;
        }
    }

    public final void beginStart() {
        this.jsFetchDone.set(true);
        try {
            ValidationReporter.getInstance().onJsFetchResult(true);
        } catch (Exception ignored) {
        }
        syncKey();
        SecurityMonitor monitor;
        try {
            monitor = SecurityController.SecurityEvents;
            int status = monitor.jsFetchStatus;
            if (status == 3) {
                monitor.jsFetchStatus = 11;
                return;
            } else if (status == 2) {
                monitor.jsFetchStatus = 10;
                return;
            } else if (this.configSecret == null) {
                monitor.jsFetchStatus = 9;
                return;
            } else {
                monitor.jsFetchStatus = 1;
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            return;
        }
        try {
            monitor.publish();
        } catch (Exception ignored) {
        }
    }

    public final void setToken(String token) {
        try {
            if (!isSafeInput(token)) {
                try {
                    beginStop();
                    this.token = null;
                    this.tokenParts = null;
                    this.tokenState = 0;
                } catch (Exception e) {
                    Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
                }
            } else {
                this.token = token;
                beginStart();
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final void resetConfig() {
        try {
            updateState();
            this.rawConfig = null;
            this.keyValue = null;
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final void applyConfig(String rawConfig, String keyValue) {
        try {
            if (!isSafeInput(rawConfig)) {
                Logger2.warn(TAG, PasteWatcher.decode(""));
                resetConfig();
            } else if (keyValue == null || keyValue.trim().isEmpty()) {
                Logger2.warn(TAG, PasteWatcher.decode(""));
                resetConfig();
            } else if (rawConfig == null || rawConfig.trim().isEmpty()) {
                Logger2.warn(TAG, PasteWatcher.decode(""));
                resetConfig();
            } else {
                if (SecurityController.accountKeyEnabled.get()) {
                    String extractValue = extractValue(rawConfig);
                    if (extractValue != null && !extractValue.isEmpty()) {
                        this.accountKey = extractValue;
                        DeviceIdentityStore.INSTANCE.saveAccountKey(extractValue);
                    }
                }
                String trimToThreeParts = trimToThreeParts(rawConfig);
                this.rawConfig = rawConfig;
                this.configValue = trimToThreeParts;
                this.keyValue = keyValue;
                DeviceIdentityStore.INSTANCE.saveTokens(keyValue, trimToThreeParts);
                markActive();
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final void updateState() {
        this.cprJsFetchDone.set(true);
        try {
            ValidationReporter.getInstance().onCprJsFetchResult(false);
        } catch (Exception ignored) {
        }
        try {
            if (NetworkState.isNetworkAvailable()) {
                SecurityController.SecurityEvents.cprJsFetchStatus = 8;
            } else {
                SecurityController.SecurityEvents.cprJsFetchStatus = 6;
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final boolean hasKeys() {
        return this.keyId != null && !this.keyId.trim().isEmpty() && this.keySecret != null && !this.keySecret.trim().isEmpty();
    }

    public final void beginStop() {
        this.jsFetchDone.set(true);
        try {
            ValidationReporter.getInstance().onJsFetchResult(false);
        } catch (Exception ignored) {
        }
        syncKey();
        try {
            if (NetworkState.isNetworkAvailable()) {
                SecurityMonitor monitor = SecurityController.SecurityEvents;
                int status = monitor.jsFetchStatus;
                if (status == 2) {
                    monitor.jsFetchStatus = 5;
                } else if (status == 4) {
                    monitor.jsFetchStatus = 7;
                } else {
                    monitor.jsFetchStatus = 8;
                }
            } else {
                SecurityController.SecurityEvents.jsFetchStatus = 6;
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final void checkState() {
        try {
            boolean finished = false;
            boolean configDone = this.configFailed.get() || this.configFinished.get() || !hasConfig();
            boolean keysDone = this.keysFailed.get() || this.keysFinished.get() || !hasKeys();
            if (configDone && keysDone) {
                if (hasConfig() && this.configFinished.get()) {
                    finished = true;
                } else if (hasKeys() && this.keysFinished.get()) {
                    finished = true;
                }
                if (finished) {
                    if (!this.stopped.get()) {
                        stopWatchdog(false);
                    }
                } else {
                    SecurityController.notifyListeners();
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
        }
    }

    public final boolean hasConfig() {
        if (this.configId != null && !this.configId.trim().isEmpty() && this.configSecret != null && !this.configSecret.trim().isEmpty()) {
            // Obfuscator-inserted loop, only entered when the seed no longer has its initial value
            if ((flowSeedAlt ^ 0x16ed) != 0) {
                while (true) {
                    int seed = flowSeedAlt;
                    int probe = seed + 26;
                    int next;
                    if (probe != 93) {
                        if (probe != 257) {
                            if (probe != 321) {
                                continue;
                            }
                        } else {
                            if (flowSeed <= 8361) {
                                while (true) {
                                    int innerSeed = flowSeed;
                                    int innerProbe = innerSeed + 91;
                                    if (innerProbe != 89) {
                                        if (innerProbe == 166) {
                                            break;
                                        }
                                        if (innerProbe != 315) {
                                            if (innerProbe != 415) {
                                                continue;
                                            }
                                            flowSeed = (innerSeed + innerSeed ^ 0x1217) * 91;
                                        }
                                        flowSeed = (flowSeed + innerSeed) % 22 * 103;
                                    }
                                    flowSeed = (flowSeed % 102 ^ 0x509) >> 4;
                                    break;
                                }
                                while (true) {
                                    flowSeed = (flowSeed ^ 0x1341) >> 111;
                                }
                            }
                            flowSeedAlt = seed * 2604 ^ 0xf71;
                        }
                        next = flowSeedAlt + seed ^ 0x12da;
                    } else {
                        next = seed % 22 ^ 0x1149;
                    }
                    flowSeedAlt = next;
                }
            }
            return true;
        }
        return false;
    }

    public final void startIfNeeded() {
        try {
            if (this.application == null) {
                Logger2.error(TAG, PasteWatcher.decode(""));
                stopWatchdog(true);
                return;
            }
            if (isAppInForeground() && !isServiceRunning()) {
                this.application.startService(buildIntent());
                cancelPending();
                this.readinessTask = new ReadinessCheckTask(this);
                this.handler.postDelayed(this.readinessTask, 10000L);
                if (isServiceRunning()) {
                    requestStop();
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            ErrorReporter2.report(e);
            stopWatchdog(true);
        }
    }

    public final boolean sameConfig(String configId, String configSecret, String keyId, String keySecret) {
        if (safeEquals(this.lastConfigId, configId) && safeEquals(this.lastConfigSecret, configSecret) && safeEquals(this.lastKeyId, keyId) && safeEquals(this.lastKeySecret, keySecret)) {
            // Obfuscator-inserted loops, only entered when the seeds no longer have their initial values
            if ((flowSeedAlt ^ 0x16ed) != 0) {
                if (flowSeed <= 8361) {
                    while (true) {
                        int seed = flowSeed;
                        int probe = seed + 39;
                        if (probe != 68) {
                            if (probe == 96) {
                                while (true) {
                                    flowSeed = flowSeed + seed ^ 0x6ba;
                                }
                            }
                            if (probe != 149) {
                                continue;
                            }
                            flowSeed = (seed >> 124) % 48 >> 63;
                        }
                        flowSeed = flowSeed % 2 + seed + seed;
                    }
                }
                while (true) {
                    int seed = flowSeedAlt;
                    int probe = seed + 26;
                    if (probe != 22) {
                        if (probe == 199) {
                            flowSeedAlt = (seed + seed) * 126;
                            return true;
                        }
                        if (probe != 348) {
                            continue;
                        }
                        flowSeedAlt = seed ^ 0x10bf;
                    }
                    flowSeedAlt ^= 0x352;
                }
            }
            return true;
        }
        return false;
    }

    public final void markActive() {
        this.cprJsFetchDone.set(true);
        try {
            ValidationReporter.getInstance().onCprJsFetchResult(true);
        } catch (Exception ignored) {
        }
        try {
            SecurityMonitor monitor = SecurityController.SecurityEvents;
            monitor.cprJsFetchStatus = 1;
            monitor.publish();
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final void cancelPending() {
        try {
            ReadinessCheckTask task = this.readinessTask;
            if (task != null) {
                this.handler.removeCallbacks(task);
                this.readinessTask = null;
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
        }
    }

    public final boolean isAppInForeground() {
        try {
            if (this.application == null) {
                return false;
            }
            ActivityManager activityManager = (ActivityManager) this.application.getSystemService(PasteWatcher.decode(""));
            if (activityManager == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            String packageName = this.application.getPackageName();
            for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                if (next.processName.equals(packageName)) {
                    return next.importance <= 200;
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
            return true;
        }
    }

    public final void stopWatchdog(boolean markTimedOut) {
        if (this.stopped.compareAndSet(false, true)) {
            cancelPending();
            this.stopSignaled.compareAndSet(false, true);
            try {
                if (!this.stopRequested.get() && isServiceRunning() && this.application != null) {
                    this.application.stopService(buildIntent());
                }
            } catch (Exception e) {
                Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            }
            if (markTimedOut) {
                try {
                    if (hasConfig()) {
                        SecurityMonitor monitor = SecurityController.SecurityEvents;
                        int status = monitor.jsFetchStatus;
                        if (!(status == 15 || status == 16)) {
                            monitor.jsFetchStatus = 16;
                        }
                    }
                    if (hasKeys()) {
                        SecurityMonitor monitor = SecurityController.SecurityEvents;
                        int status = monitor.cprJsFetchStatus;
                        if (!(status == 15 || status == 16)) {
                            monitor.cprJsFetchStatus = 16;
                        }
                    }
                } catch (Exception e) {
                    Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
                }
            }
            try {
                cancelPending();
                cancelPendingTask();
                if (this.application == null || this.configId == null || this.configId.trim().isEmpty()) {
                    Logger2.error(TAG, PasteWatcher.decode(""));
                } else {
                    this.jsFetchDone.set(false);
                    this.cprJsFetchDone.set(false);
                    releaseWorker();
                    ReportRunnable reportTask = new ReportRunnable(this);
                    while (!this.pendingReport.compareAndSet(null, reportTask)) {
                        if (this.pendingReport.get() != null) {
                            return;
                        }
                    }
                    this.handler.post(reportTask);
                }
            } catch (Exception e) {
                Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            }
        }
    }

    public final void releaseWorker() {
        try {
            synchronized (this.loaderLock) {
                if (this.loader != null) {
                    this.loader.complete();
                    this.loader = null;
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final boolean isServiceRunning() {
        try {
            if (this.application == null) {
                return false;
            }
            ActivityManager activityManager = (ActivityManager) this.application.getSystemService(PasteWatcher.decode(""));
            if (activityManager == null) {
                return false;
            }
            for (ActivityManager.RunningServiceInfo next : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (CYFWebViewService.class.getName().equals(next.service.getClassName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
            return true;
        }
    }

    public final void restart(Application application, String configId, String configSecret, String keyId, String keySecret) {
        try {
            if (application == null) {
                Logger2.error(TAG, PasteWatcher.decode(""));
                return;
            }
            this.stopped.set(false);
            if (sameConfig(configId, configSecret, keyId, keySecret)) {
                return;
            }
            this.jsFetchDone.set(false);
            this.cprJsFetchDone.set(false);
            this.stopRequested.set(false);
            this.application = application;
            this.configId = configId;
            this.configSecret = configSecret;
            this.keyId = keyId;
            this.keySecret = keySecret;
            this.lastConfigId = configId;
            this.lastConfigSecret = configSecret;
            this.lastKeyId = keyId;
            this.lastKeySecret = keySecret;
            this.configFailed.set(false);
            this.configFinished.set(false);
            this.keysFailed.set(false);
            this.keysFinished.set(false);
            startIfNeeded();
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            ErrorReporter2.report(e);
        }
    }

    public final void reset() {
        try {
            this.stopped.set(false);
            cancelPending();
            cancelPendingTask();
            releaseWorker();
            this.handler.removeCallbacksAndMessages(null);
            this.rawConfig = null;
            this.keyValue = null;
            this.keySecret = null;
            this.lastKeySecret = null;
            this.cprJsFetchDone.set(false);
            this.stopRequested.set(false);
            this.keysFailed.set(false);
            this.keysFinished.set(false);
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final void cancelPendingTask() {
        try {
            Runnable runnable = (Runnable) this.pendingReport.getAndSet(null);
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
        }
    }

    public final void syncKey() {
        try {
            this.syncedSecret = this.configSecret;
            if (this.configSecret != null) {
                String hashed = EncodingUtils.hashHex(this.configSecret);
                if (hashed != null) {
                    DeviceIdentityStore.INSTANCE.saveRaw(hashed);
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
        }
    }

    public final String getToken() {
        if (this.tokenEnabled) {
            return this.token;
        }
        return null;
    }

    public final String getConfigValue() {
        if (this.configValue != null && !this.configValue.isEmpty() && !"".equals(this.configValue)) {
            return this.configValue;
        }
        String tokenB = DeviceIdentityStore.INSTANCE.getTokenB();
        if (!tokenB.isEmpty() && !"".equals(tokenB)) {
            return tokenB;
        }
        return "";
    }

    public final String getKeyValue() {
        if (this.keyValue != null && !this.keyValue.isEmpty() && !"".equals(this.keyValue)) {
            return this.keyValue;
        }
        String tokenA = DeviceIdentityStore.INSTANCE.getTokenA();
        if (!tokenA.isEmpty() && !"".equals(tokenA)) {
            return tokenA;
        }
        return "";
    }

    public final Boolean isReady() {
        try {
            if (this.syncedSecret == null || getToken() == null) {
                return Boolean.FALSE;
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e));
            return Boolean.FALSE;
        }
    }

    public final void requestStop() {
        try {
            this.stopRequested.set(true);
            cancelPending();
        } catch (Exception e) {
            Logger2.error(TAG, MessageBuilder.appendException("", new StringBuilder(), e), new Throwable[0]);
        }
    }

    public final Intent buildIntent() {
        Intent intent = new Intent(this.application, CYFWebViewService.class);
        intent.putExtra(PasteWatcher.decode(""), this.configId);
        intent.putExtra(PasteWatcher.decode(""), this.configSecret);
        intent.putExtra(PasteWatcher.decode(""), this.keyId);
        intent.putExtra(PasteWatcher.decode(""), this.keySecret);
        intent.putExtra(PasteWatcher.decode(""), Long.toString(ProbeState.startMillis));
        return intent;
    }
}
