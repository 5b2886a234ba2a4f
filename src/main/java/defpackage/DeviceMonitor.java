package defpackage;

import android.content.Context;

/**
 * Watches the device described by a DeviceInfo.
 */
public final class DeviceMonitor {
    public final Context context;
    public final DeviceInfo deviceInfo;

    public DeviceMonitor(Context context, DeviceInfo deviceInfo) {
        // Both are held as given, with no check that deviceInfo uses the same context.
        this.context = context;
        this.deviceInfo = deviceInfo;
    }
}
