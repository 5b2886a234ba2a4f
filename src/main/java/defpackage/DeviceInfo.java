package defpackage;

import android.content.Context;

/**
 * The device a signal client runs on, reached through its context.
 */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        // The context is held as given; an activity kept here stays alive as long as this object
        // does.
        this.context = context;
    }
}
