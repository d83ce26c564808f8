/*
 * Coordinates device data collection and the upload of collected variables for one app. setContext
 * must run first: it stores the Context and builds the collector list, so allowGeoLocation,
 * allowAppList, start or stop called before it would dereference a null list. Collectors are
 * created by reflection and added only while CollectorExecutionManager reports them not yet
 * finished. collectDeviceInformation reads two caches, records the session ID through
 * SessionIdManager and posts each non-empty cache as JSON from a background pool.
 */
package sale.clear.behavior.android.manager;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.collectors.AdvertisingIDCollector;
import sale.clear.behavior.android.collectors.AutomationCollector;
import sale.clear.behavior.android.collectors.BatteryCollector;
import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.CollectorStop;
import sale.clear.behavior.android.collectors.ConnectionCollector;
import sale.clear.behavior.android.collectors.CpuInfoCollector;
import sale.clear.behavior.android.collectors.CpuTemperatureCollector;
import sale.clear.behavior.android.collectors.EmulatorCollector;
import sale.clear.behavior.android.collectors.GeneralIDCollector;
import sale.clear.behavior.android.collectors.GeolocationCollector;
import sale.clear.behavior.android.collectors.HandMotionCollector;
import sale.clear.behavior.android.collectors.HardwareCollector;
import sale.clear.behavior.android.collectors.InstalledAppsCollector;
import sale.clear.behavior.android.collectors.LightLevelCollector;
import sale.clear.behavior.android.collectors.MovementCollector;
import sale.clear.behavior.android.collectors.NetworkLocationCollector;
import sale.clear.behavior.android.collectors.ScreenCollector;
import sale.clear.behavior.android.collectors.ScreenHashCollector;
import sale.clear.behavior.android.collectors.SensorsCollector;
import sale.clear.behavior.android.collectors.SoftwareCollector;
import sale.clear.behavior.android.collectors.StatusCollector;
import sale.clear.behavior.android.collectors.SystemCollector;
import sale.clear.behavior.android.collectors.TelephonyDisplayCollector;
import sale.clear.behavior.android.exceptions.CaptureWasStartedException;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.helpers.RandomStringHelper;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.model.DeviceIdentifier;
import sale.clear.behavior.android.preferences.UserPreferences;
import sale.clear.behavior.android.services.connection.HttpService;

public class BehaviorManager {
    /**
     * Null until setContext stores it; used for collector construction, the caches, session
     * history and HTTP.
     */
    private Context mContext;

    private final String mApp;

    private boolean mStartCapture;

    /**
     * A CopyOnWriteArrayList, so iterating in start or stop while another thread adds a collector
     * does not throw ConcurrentModificationException.
     */
    private List<Collector> mCollectors;

    /**
     * Builds the collector through its Context constructor, made accessible so non-public
     * constructors work too; any reflection, cast or constructor failure is logged and that
     * collector is left out. No duplicate check is made, so two calls for an unfinished class add
     * two instances.
     */
    private void addCollectorIfRequired(Class<?> classCollector) {
        if (CollectorExecutionManager.isRequired(classCollector)) {
            try {
                Constructor<?> constructor = classCollector.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                mCollectors.add((Collector)  constructor.newInstance(mContext));
            } catch (Exception e) {
                SDKLog.e("Manager", e);
            }
        }
    }

    public BehaviorManager(String app) {
        mApp = app;
    }

    /**
     * Runs on the executor thread; any failure creating the HttpService or sending is reduced to a
     * debug log, so callers never learn an upload failed.
     */
    private void runSendVariables(String json) {
        try {
            HttpService httpService = new HttpService(mContext);
            httpService.sendProfilerData(json);
        } catch (Exception ex) {
            SDKLog.d("SDK", "SendVariables HttpError");
        }
    }

    public void allowSecurity() {
        UserPreferences.getInstance().setSecurityEnabled(true);
    }

    /**
     * Geolocation and installed-app collectors join the list only through these opt-in calls,
     * after setContext and only if not yet finished.
     */
    public void allowGeoLocation() {
        addCollectorIfRequired(GeolocationCollector.class);
    }

    public void allowAppList() {
        addCollectorIfRequired(InstalledAppsCollector.class);
    }

    /**
     * Starts collectors in list order; an exception from one is ignored so the rest still start.
     * Collectors added later through the allow methods are not started by this loop.
     */
    public void start() throws CaptureWasStartedException {
        if (mStartCapture) {
            throw new CaptureWasStartedException();
        }
        SDKLog.d("SDK:","start: behavior manager started");
        mStartCapture = true;
        for (Collector collector : mCollectors) {
            try {
                collector.start();
            } catch (Exception ignored) {

            }
        }
    }

    public void stop() {
        // Clearing the flag first lets start run again; only collectors implementing CollectorStop
        // are told to stop, the others are left as they are.
        mStartCapture = false;

        for (Collector collector : mCollectors) {
            if (collector instanceof CollectorStop) {
                ((CollectorStop) collector).stop();
            }
        }
    }

    public void setContext(Context context) {
        mContext = context;
        // Replaces any earlier list, dropping the previous instances without stopping them.
        mCollectors = new CopyOnWriteArrayList<>();

        addCollectorIfRequired(TelephonyDisplayCollector.class);
        addCollectorIfRequired(BatteryCollector.class);
        addCollectorIfRequired(SystemCollector.class);
        addCollectorIfRequired(AdvertisingIDCollector.class);
        addCollectorIfRequired(ScreenCollector.class);
        addCollectorIfRequired(ScreenHashCollector.class);
        addCollectorIfRequired(ConnectionCollector.class);
        addCollectorIfRequired(GeneralIDCollector.class);
        addCollectorIfRequired(SensorsCollector.class);
        addCollectorIfRequired(EmulatorCollector.class);
        addCollectorIfRequired(CpuTemperatureCollector.class);
        addCollectorIfRequired(CpuInfoCollector.class);
        addCollectorIfRequired(SoftwareCollector.class);
        addCollectorIfRequired(HardwareCollector.class);
        addCollectorIfRequired(LightLevelCollector.class);
        addCollectorIfRequired(HandMotionCollector.class);
        addCollectorIfRequired(MovementCollector.class);
        addCollectorIfRequired(AutomationCollector.class);
        addCollectorIfRequired(NetworkLocationCollector.class);
        addCollectorIfRequired(StatusCollector.class);
    }

    /**
     * Null or empty maps send nothing and leave session history untouched. Otherwise the session
     * ID is recorded synchronously, possibly throwing SessionIDAlreadyUsedException before any
     * upload, and the JSON is built on the caller's thread; only the HTTP post runs on the new
     * pool.
     */
    private void sendVariablesAsync(String sessionID, Map<String,String> variables) throws SessionIDAlreadyUsedException {
        if (variables != null && !variables.isEmpty()) {
            ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            DeviceIdentifier deviceIdentifier = new DeviceIdentifier();
            deviceIdentifier.setApp(mApp);
            deviceIdentifier.setSessionID(SessionIdManager.setSessionId(mContext, sessionID));
            deviceIdentifier.setVariables(variables);

            String json = deviceIdentifier.toJson();
            executor.submit(() -> runSendVariables(json));
            executor.shutdown();
        } else {
            SDKLog.d("SDK", "Variables not found");
        }
    }

    /**
     * Primary data comes from SharedPrefsCache and secondary from MemoryCacheHelper, each sent as
     * its own request under the same session ID; if the first send throws, the second never runs.
     */
    public void collectDeviceInformation(String sessionID) throws SessionIDAlreadyUsedException {
        SDKLog.d("SDK", "Start collect primary");
        Map<String, String> primaryCache = new SharedPrefsCache(mContext).getAll();
        sendVariablesAsync(sessionID, primaryCache);
        SDKLog.d("SDK", "End collect primary");

        SDKLog.d("SDK", "Start collect secondary");
        Map<String, String> secondaryCache = MemoryCacheHelper.getAll(mContext);
        sendVariablesAsync(sessionID, secondaryCache);
        SDKLog.d("SDK", "End collect secondary");
    }

    /**
     * Normally a random UUID string; if that throws, the warning is logged and RandomStringHelper
     * supplies the ID.
     */
    public String generateSessionID() {
        // try to create valid guid for this application, if error, creates a new random string
        try {
            return UUID.randomUUID().toString();
        } catch (Exception ex) {
            SDKLog.w("generateSessionID", ex);
            return RandomStringHelper.generateRandomString();
        }
    }
}
