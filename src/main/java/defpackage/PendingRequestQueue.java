package defpackage;

/**
 * A queue of pending requests of type A and their responses of type B; named by ServiceFactory
 * and ServiceInstance only.
 */
public interface PendingRequestQueue<A, B> {
}
