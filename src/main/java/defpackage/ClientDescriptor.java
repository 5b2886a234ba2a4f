package defpackage;

/**
 * Names the app a signal client works in.
 */
public final class ClientDescriptor {
    public final String packageName;

    public ClientDescriptor(String packageName) {
        // This also names the ConfigStore preferences file, as packageName + ".signal_config".
        this.packageName = packageName;
    }
}
