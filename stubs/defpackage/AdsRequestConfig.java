// Stand-in for the AdMob SDK's RequestConfiguration: never fills; see README.
package defpackage;

import java.util.List;

public class AdsRequestConfig {

    public static class Builder {

        /**
         * The stand-in sends no request, so the ids are not kept.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public AdsRequestConfig build() {
            return new AdsRequestConfig();
        }
    }
}
