// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain ad stand-in with
// no ad network (README). Only the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is no ad network to set up. */
    public static void initialize(Context context, String applicationCode) {
    }
}
