/*
 * Single-method callback that takes no arguments and returns nothing, usable as a lambda.
 */
package defpackage;

public interface CompletionCallback {
    void onComplete();
}
