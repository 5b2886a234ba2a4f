package defpackage;

/**
 * The context handed to AdRequestBase.buildResult.
 */
public interface RequestContext {
}
