// Stand-in for the Facebook Audience Network SDK's Ad: never fills; see README.
package com.facebook.ads;

/**
 * Any Facebook ad, as handed to the listener callbacks.
 */
public interface Ad {
}
