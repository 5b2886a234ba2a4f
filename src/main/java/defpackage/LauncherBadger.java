/*
 * Contract for a launcher-specific badge setter: it lists the launcher packages it handles and
 * applies a badge count to a component's icon, or fails with ShortcutBadgeException.
 */
package defpackage;

import android.content.ComponentName;
import android.content.Context;

import com.onesignal.shortcutbadger.ShortcutBadgeException;

import java.util.List;

public interface LauncherBadger {
    List<String> getPackages();

    void applyBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;
}
