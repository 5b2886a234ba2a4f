package defpackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * Keeps one config per slot in SharedPreferences, with the time it was saved.
 */
public final class ConfigStore {
    private final SharedPreferences prefs;

    public ConfigStore(Context context, ClientDescriptor client) {
        // One file per package name, so clients with the same package share it.
        this.prefs = context.getSharedPreferences(client.packageName + ".signal_config", Context.MODE_PRIVATE);
    }

    /**
     * The config saved in the slot, or null when there is none.
     */
    public final StoredConfig load(ConfigSlot slot) {
        // Example: slot DEFAULT uses the keys "DEFAULT.eTag", "DEFAULT.lastModified",
        // "DEFAULT.payload" and "DEFAULT.savedAt".
        String prefix = slot.name() + ".";
        // savedAt marks a saved slot; the other keys are read, with fallbacks, only once it is
        // found.
        if (!prefs.contains(prefix + "savedAt")) {
            return null;
        }
        ConfigKeys keys = new ConfigKeys(prefs.getString(prefix + "eTag", ""), prefs.getString(prefix + "lastModified", ""));
        byte[] payload = Base64.decode(prefs.getString(prefix + "payload", ""), Base64.NO_WRAP);
        return new StoredConfig(keys, ByteBlock.wrap(payload), prefs.getLong(prefix + "savedAt", 0));
    }

    /**
     * Saves the config with the current time in the slot (DEFAULT when slot is null), replacing
     * what was there. Returns whether the write reached storage.
     */
    public final boolean save(ConfigBundle config, ConfigSlot slot) {
        String prefix = (slot == null ? ConfigSlot.DEFAULT : slot).name() + ".";
        // commit blocks until the write finishes and returns whether it succeeded, unlike apply.
        return prefs.edit()
                .putString(prefix + "eTag", config.getKeys().getETag())
                .putString(prefix + "lastModified", config.getKeys().getLastModified())
                .putString(prefix + "payload", Base64.encodeToString(config.getPayload().toBytes(), Base64.NO_WRAP))
                .putLong(prefix + "savedAt", System.currentTimeMillis())
                .commit();
    }
}
