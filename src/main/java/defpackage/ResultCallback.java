/*
 * Callback with separate calls for a result code and for completion.
 */
package defpackage;

public interface ResultCallback {
    void onComplete();

    void onResult(int resultCode);
}
