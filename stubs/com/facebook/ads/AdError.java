// Stand-in for the Facebook Audience Network SDK's AdError: never fills; see README.
package com.facebook.ads;

/**
 * The error a failed load reports, with the network's code and message.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        // Never read here; the SDK's AdError has getters.
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
