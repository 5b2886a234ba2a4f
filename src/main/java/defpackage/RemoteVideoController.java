package defpackage;

/**
 * A native ad's video controller, as AdContentInterface returns it.
 */
public interface RemoteVideoController {
}
