// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain ad stand-in with
// no ad network (README). Only the members the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
