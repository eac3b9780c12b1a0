// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain ad stand-in with
// no ad network (README). Only the members the app calls. A load gives a placeholder ad at once;
// showing it logs the ad unit under the tag "InterstitialAd", uses it up and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "placeholder ad shown for " + adUnitId);
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
