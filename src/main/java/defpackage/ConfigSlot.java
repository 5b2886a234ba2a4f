package defpackage;

/**
 * Where a config is kept in the ConfigStore.
 */
public enum ConfigSlot {
    /**
     * The constant's name is the preference key prefix, so renaming it loses every saved config.
     */
    DEFAULT
}
