package defpackage;

/**
 * The default ad view type that AdNetworkInitializer.init takes; callers pass null.
 */
public class DefaultAdView {
}
