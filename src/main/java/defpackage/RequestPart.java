package defpackage;

/**
 * One part of a request handed to AdRequestBase.buildResult.
 */
public interface RequestPart {
}
