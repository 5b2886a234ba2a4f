// Stand-in for an AdMob SDK internal exception (zzgq); see README.
package com.google.android.gms.internal.ads;

/**
 * Thrown when request parts cannot be turned into a result.
 */
public class zzgq extends Exception {
}
