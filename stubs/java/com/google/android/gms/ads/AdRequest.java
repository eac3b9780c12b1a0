// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain ad stand-in with
// no ad network (README). Only the members the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
