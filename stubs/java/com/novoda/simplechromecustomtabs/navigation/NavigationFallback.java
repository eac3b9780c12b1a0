// Stand-in for novoda's simple-chrome-custom-tabs, which no registry here serves (README).
package com.novoda.simplechromecustomtabs.navigation;

import android.net.Uri;

/** Told when no Custom Tabs provider can open the Uri. */
public interface NavigationFallback {
    void onFallbackNavigateTo(Uri uri);
}
