// Stand-in for the ad service's AdRequest, written for this app: no network, no ads served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
