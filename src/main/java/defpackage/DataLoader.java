package defpackage;

/**
 * Named by ServiceFactory and ServiceInstance only.
 */
public interface DataLoader {
}
