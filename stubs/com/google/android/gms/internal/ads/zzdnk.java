// Stand-in for an AdMob SDK internal exception (zzdnk); see README.
package com.google.android.gms.internal.ads;

/**
 * A signal engine failure; a() is the error code that gets logged.
 */
public class zzdnk extends RuntimeException {
    private final int errorCode;

    public zzdnk(int errorCode) {
        this.errorCode = errorCode;
    }

    public int a() {
        return errorCode;
    }
}
