package defpackage;

import android.view.View;

/**
 * Keeps the view the signals are collected for (the last one registered).
 */
public final class ViewRegistry {
    public final ClientOptions options;
    public final ClientLoader clientLoader;
    public final DeviceMonitor deviceMonitor;
    public final DeviceInfo deviceInfo;
    /**
     * Volatile, so a view registered on one thread is seen by readers on other threads.
     */
    private volatile View view;

    public ViewRegistry(ClientOptions options, ClientLoader clientLoader, DeviceMonitor deviceMonitor, DeviceInfo deviceInfo) {
        this.options = options;
        this.clientLoader = clientLoader;
        this.deviceMonitor = deviceMonitor;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Only the latest view is kept. Passing null clears it, and getView then returns null.
     */
    public final void register(View view) {
        this.view = view;
    }

    /**
     * The registered view, or null before any.
     */
    public final View getView() {
        return view;
    }
}
