/*
 * Process-wide holder of one interstitial ad. The first getInstance call initializes the Mobile
 * Ads SDK and sets up the ad with the interstitial_ad_unit_id resource. loadInterstitial starts a
 * load, and the listener shows the ad as soon as it loads, so each successful load ends in a
 * display.
 */
package app.minelix.vaahaninfo.NFR.GoogleAds;

import android.content.Context;

import app.minelix.vaahaninfo.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class GoogleAdsHelper {

    private static final String TAG = "GoogleAdsHelper";
    /**
     * Created on the first getInstance call and kept afterwards; the context from that first call
     * is the one used, and later contexts are ignored.
     */
    private static GoogleAdsHelper mInstance;

    private InterstitialAd mInterstitialAd;
    private Context mContext;
    private boolean isAdvertisementEnabled = true;


    private GoogleAdsHelper(Context context) {
        this.mContext = context;
        MobileAds.initialize(this.mContext, this.mContext.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Showing on load means callers never call showInterstitial themselves; load
                // failures and closes are ignored.
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

    public static GoogleAdsHelper getInstance( Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAdsHelper(context);
        }
        return mInstance;
    }

    public void showInterstitial() {
        // Does nothing unless ads are enabled and an ad has finished loading.
        if (isAdvertisementEnabled) {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    public void loadInterstitial() {
        if (isAdvertisementEnabled) {
            // Starts an asynchronous load with a default request; the result arrives through the
            // constructor's listener.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
