/*
 * Single-method callback that receives an IOException, usable as a lambda target.
 */
package defpackage;

import java.io.IOException;

public interface ErrorCallback {
    void onError(IOException exception);
}
