// Stand-in for the AdMob SDK's AdRequest: never fills; see README.
package defpackage;

public class AdLoadRequest {

    public static class Builder {

        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
