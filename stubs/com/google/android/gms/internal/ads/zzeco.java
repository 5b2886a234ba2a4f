// Stand-in for an AdMob SDK internal exception (zzeco); see README.
package com.google.android.gms.internal.ads;

/**
 * A failed config fetch.
 */
public class zzeco extends RuntimeException {

    public zzeco(Throwable cause) {
        super(cause);
    }
}
