// Stand-in for the ad service's request (an ad service is not rebuilt here): the builder takes
// the options that the app sets and makes a request that the stand-in AdView ignores.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
