/*
 * Holds every setting in one shared HashMap, its value boxed as Boolean, String or Integer;
 * putting an existing key replaces its earlier value.
 */
package defpackage;

import java.util.HashMap;
import java.util.Map;

/**
 * The app settings from the ads configuration, by key.
 */
public class AppSettingStore {
    public static Map<String, Object> settings = new HashMap<>();

    public static void putBoolean(String key, boolean value) {
        settings.put(key, value);
    }

    public static void putString(String key, String value) {
        settings.put(key, value);
    }

    public static void putInt(String key, int value) {
        settings.put(key, value);
    }
}
