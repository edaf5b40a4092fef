// Stand-in for Google's mobile ads SDK, an ad service that is not served here: only the members
// this app calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * These setters ignore their arguments, which the SDK's builder keeps.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public Builder addKeyword(String keyword) {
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
