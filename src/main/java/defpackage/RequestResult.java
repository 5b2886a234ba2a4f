package defpackage;

/**
 * The result AdRequestBase.buildResult builds.
 */
public interface RequestResult {
}
