/*
 * Collects signal strings from a SignalEngine kept in StateStore, and keeps that engine's
 * configuration current by fetching it in the background. getInstance builds one shared instance,
 * loads the stored configuration and calls refreshIfStale. Each signal getter calls refreshIfStale
 * again, asks StateStore for the engine, times the engine call and logs it with its own code. A
 * refresh runs fetchConfig on the executor, which skips configs that are missing, incomplete or
 * unchanged and otherwise saves the config and hands the saved copy to StateStore. The volatile
 * ready flag and lastFetchTime, checked under refreshLock, limit how often refreshes are
 * scheduled.
 */
package defpackage;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.ads.zzdnk;
import com.google.android.gms.internal.ads.zzeco;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SignalManager implements SignalCollector {
    /**
     * Assigned only by getInstance; create and createWithExecutor build separate instances without
     * touching it.
     */
    public static SignalManager instance;
    public final Context context;
    public final EventLogger eventLogger;
    public final ConfigStore configStore;
    public final StateStore stateStore;
    /**
     * Once true, refreshIfStale returns immediately; within this class only the static setReady
     * accessor writes it.
     */
    public volatile boolean ready = false;
    public final ViewRegistry viewRegistry;
    /**
     * Seconds since the epoch of the last successful save, 0 until then; refreshIfStale measures
     * the hour against it.
     */
    public volatile long lastFetchTime = 0;
    public final Object refreshLock = new Object();
    public final Executor executor;
    public final ClientDescriptor signalProvider;

    public SignalManager(Context context, EventLogger eventLogger, ConfigStore configStore, StateStore stateStore, ViewRegistry viewRegistry, Executor executor, ClientDescriptor signalProvider) {
        this.context = context;
        this.eventLogger = eventLogger;
        this.configStore = configStore;
        this.stateStore = stateStore;
        this.viewRegistry = viewRegistry;
        this.executor = executor;
        this.signalProvider = signalProvider;
    }

    /**
     * Each call creates a new cached thread pool and a new instance that is not shared.
     */
    public static SignalManager create(Context context, EventLogger eventLogger, ClientOptions options) {
        return createWithExecutor(context, eventLogger, options, Executors.newCachedThreadPool());
    }

    /**
     * The same ViewRegistry is shared by the instance and its StateStore, and the same
     * ClientDescriptor feeds both ConfigStore and fetchConfig.
     */
    public static SignalManager createWithExecutor(Context context, EventLogger eventLogger, ClientOptions options, Executor executor) {
        ClientLoader clientLoader = new ClientLoader(context, executor, eventLogger, options);
        DeviceInfo deviceInfo = new DeviceInfo(context);
        DeviceMonitor deviceMonitor = new DeviceMonitor(context, deviceInfo);
        ViewRegistry viewRegistry = new ViewRegistry(options, clientLoader, deviceMonitor, deviceInfo);
        ClientDescriptor descriptor = new ClientDescriptorFactory(context, eventLogger).create();
        return new SignalManager(context, eventLogger, new ConfigStore(context, descriptor), new StateStore(context, viewRegistry, eventLogger), viewRegistry, executor, descriptor);
    }

    /**
     * Synchronized so that concurrent first callers create only one instance; once it exists, the
     * arguments of later calls are ignored.
     */
    public static synchronized SignalManager getInstance(String adUnitId, Context context, boolean isDebugMode) {
        if (instance == null) {
            ClientOptionsBuilder optionsBuilder = ClientOptions.builder();
            optionsBuilder.setAdUnitId(adUnitId);
            optionsBuilder.setDebugMode(isDebugMode);
            ClientOptions options = optionsBuilder.build();
            ExecutorService executor = Executors.newCachedThreadPool();
            EventLogger eventLogger = EventLogger.create(context, executor);
            instance = createWithExecutor(context, eventLogger, options, executor);
            // Loads the stored config synchronously before refreshIfStale, so StateStore has it
            // even if the background fetch has not run yet.
            instance.loadStoredConfig();
            instance.refreshIfStale();
        }
        return instance;
    }

    /**
     * These static accessors give other classes access to the lock, the ready flag, the fetch and
     * the logger; setReady returns the value it stored.
     */
    public static Object getRefreshLock(SignalManager manager) {
        return manager.refreshLock;
    }

    public static boolean setReady(SignalManager manager, boolean ready) {
        manager.ready = ready;
        return ready;
    }

    public static boolean isReady(SignalManager manager) {
        return manager.ready;
    }

    public static void runFetch(SignalManager manager) {
        manager.fetchConfig();
    }

    public static EventLogger getEventLogger(SignalManager manager) {
        return manager.eventLogger;
    }

    @Override // defpackage.SignalCollector
    public final void setView(View view) {
        this.viewRegistry.register(view);
    }

    @Override // defpackage.SignalCollector
    public final String getSignals(Context context) {
        // refreshIfStale only schedules a background fetch, so this call uses whatever engine
        // StateStore holds at this moment.
        this.refreshIfStale();
        SignalEngine engine = this.stateStore.getEngine();
        // With no engine the result is an empty string, and nothing is logged.
        if (engine == null) {
            return "";
        }
        long startTime = System.currentTimeMillis();
        // The elapsed time covers only the engine call, in wall-clock milliseconds; 5001 tags
        // these results in the log, as 5002 and 5000 do for view and click signals.
        String result = engine.getSignals(context, null);
        long elapsed = System.currentTimeMillis() - startTime;
        this.eventLogger.logResult(5001, elapsed, result, null);
        return result;
    }

    @Override // defpackage.SignalCollector
    public final String getViewSignals(Context context, View view, Activity activity) {
        this.refreshIfStale();
        SignalEngine engine = this.stateStore.getEngine();
        if (engine == null) {
            return "";
        }
        long startTime = System.currentTimeMillis();
        String result = engine.getViewSignals(context, null, view, activity);
        long elapsed = System.currentTimeMillis() - startTime;
        this.eventLogger.logResult(5002, elapsed, result, null);
        return result;
    }

    @Override // defpackage.SignalCollector
    public final String getClickSignals(Context context, String url, View view) {
        // Passes a null activity, so this shares the click path and its 5000 log code.
        return getActivityClickSignals(context, url, view, null);
    }

    @Override // defpackage.SignalCollector
    public final void onTouchEvent(MotionEvent motionEvent) {
        // Unlike the getters, this does not call refreshIfStale, so touches never trigger a fetch;
        // with no engine the event is dropped.
        SignalEngine engine = this.stateStore.getEngine();
        if (engine == null) {
            return;
        }
        try {
            engine.onTouchEvent(null, motionEvent);
        } catch (zzdnk e) {
            // Engine exceptions of this type are logged with an elapsed time of -1 instead of
            // propagating to the caller.
            this.eventLogger.logError(e.a(), -1L, e);
        }
    }

    @Override // defpackage.SignalCollector
    public final String getActivityClickSignals(Context context, String url, View view, Activity activity) {
        this.refreshIfStale();
        SignalEngine engine = this.stateStore.getEngine();
        if (engine == null) {
            return "";
        }
        long startTime = System.currentTimeMillis();
        String result = engine.getClickSignals(context, null, url, view, activity);
        long elapsed = System.currentTimeMillis() - startTime;
        this.eventLogger.logResult(5000, elapsed, result, null);
        return result;
    }

    @Override // defpackage.SignalCollector
    public final void onTouch(int i, int i2, int i3) {
    }

    /**
     * Synchronized on the instance; a missing or invalid stored config leaves StateStore unchanged
     * and only logs 4013 with the time spent loading.
     */
    public final synchronized void loadStoredConfig() {
        long startTime = System.currentTimeMillis();
        StoredConfig configEntry = configStore.load(ConfigSlot.DEFAULT);
        if (configEntry == null || configEntry.isInvalid()) {
            eventLogger.logEvent(4013, System.currentTimeMillis() - startTime);
        } else {
            stateStore.setConfig(configEntry);
        }
    }

    public final void scheduleRefresh() {
        // Runs RefreshTask on the executor and returns at once; nothing here waits for the task to
        // finish.
        executor.execute(new RefreshTask(this));
    }

    public final void fetchConfig() {
        long startTime = System.currentTimeMillis();
        // The stored ETag and last-modified values, when present, are passed to ConfigFetcher;
        // with nothing stored, both stay null.
        StoredConfig previousConfig = configStore.load(ConfigSlot.DEFAULT);
        String previousETag = null;
        String previousLastModified = null;
        if (previousConfig != null) {
            ConfigKeys previousKeys = previousConfig.getKeys();
            previousETag = previousKeys.getETag();
            previousLastModified = previousKeys.getLastModified();
        }
        try {
            FetchResult httpData = ConfigFetcher.fetch(this.context, 1, this.signalProvider, previousETag, previousLastModified, "1", this.eventLogger);
            // Null or zero-length data ends the refresh with code 5009 and leaves lastFetchTime
            // unchanged, so the next getter call can schedule another fetch.
            if (httpData.data == null || httpData.data.length == 0) {
                eventLogger.logEvent(5009, System.currentTimeMillis() - startTime);
                return;
            }
            boolean configChanged = true;
            ConfigBundle config = ConfigBundle.parse(ByteBlock.wrap(httpData.data), ParseRegistry.getEmpty());
            // A config counts as complete only when ETag, last-modified and payload are all
            // non-empty; an incomplete config is handled the same way as an unchanged one.
            boolean isConfigComplete = !config.getKeys().getETag().isEmpty() && !config.getKeys().getLastModified().isEmpty() && config.getPayload().toBytes().length != 0;
            if (!isConfigComplete) {
                configChanged = false;
            } else {
                StoredConfig existingConfig = configStore.load(ConfigSlot.DEFAULT);
                if (existingConfig != null) {
                    ConfigKeys keys = existingConfig.getKeys();
                    // A config whose ETag and last-modified both equal the stored ones is not
                    // saved again; both this case and an incomplete config log 5010 and leave
                    // lastFetchTime as it was.
                    if (keys != null && config.getKeys().getETag().equals(keys.getETag()) && config.getKeys().getLastModified().equals(keys.getLastModified())) {
                        configChanged = false;
                    }
                }
            }
            if (!configChanged) {
                eventLogger.logEvent(5010, System.currentTimeMillis() - startTime);
                return;
            }
            // The config is read back after saving, so StateStore receives the stored form rather
            // than the parsed bundle; only this path moves lastFetchTime, measured in seconds.
            boolean saved = configStore.save(config, null);
            if (!saved) {
                eventLogger.logEvent(4009, System.currentTimeMillis() - startTime);
            } else {
                StoredConfig savedConfig = configStore.load(ConfigSlot.DEFAULT);
                stateStore.setConfig(savedConfig);
                this.lastFetchTime = System.currentTimeMillis() / 1000;
            }
        } catch (zzeco e) {
            // Only zzeco is caught here; any other runtime exception from fetching, parsing or
            // saving propagates out of fetchConfig.
            eventLogger.logError(4002, System.currentTimeMillis() - startTime, e);
        }
    }

    public final void refreshIfStale() {
        // This unsynchronized read of the volatile flag skips the lock once ready is set; the
        // check is repeated under refreshLock because the flag may change in between.
        if (ready) {
            return;
        }
        synchronized (refreshLock) {
            if (!ready) {
                // fetch again at most once an hour
                long now = System.currentTimeMillis() / 1000;
                // Example: with lastFetchTime 1000 and now 4000, the difference is 3000, which is
                // below 3600, so nothing is scheduled; at now 4600 the difference of 3600 passes.
                // lastFetchTime starts at 0, so the first call always passes.
                if (now - lastFetchTime < 3600) {
                    return;
                }
                StoredConfig storedConfig = stateStore.getConfig();
                // Even after the hour has passed, a refresh is scheduled only when no config is
                // held or the held config is older than 3600 according to isOlderThan.
                if (storedConfig == null || storedConfig.isOlderThan(3600L)) {
                    scheduleRefresh();
                }
            }
        }
    }
}
