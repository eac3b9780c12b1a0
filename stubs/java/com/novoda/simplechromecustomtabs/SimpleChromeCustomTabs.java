// Stand-in for novoda's simple-chrome-custom-tabs, which no registry here serves (README). It hands
// on to androidx.browser: bound to the Custom Tabs service while an activity is connected, it opens
// a Uri in a Custom Tab when a provider is installed, and calls the fallback when none is.
package com.novoda.simplechromecustomtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.novoda.simplechromecustomtabs.navigation.NavigationFallback;

public class SimpleChromeCustomTabs {

    private static SimpleChromeCustomTabs instance;

    private CustomTabsServiceConnection connection;
    private NavigationFallback fallback;

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new SimpleChromeCustomTabs();
        }
    }

    public static SimpleChromeCustomTabs getInstance() {
        return instance;
    }

    public void connectTo(Activity activity) {
        String provider = CustomTabsClient.getPackageName(activity, null);
        if (provider == null || connection != null) {
            return;
        }
        // the binding itself keeps the provider ready while the activity is in front
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient customTabsClient) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, provider, connection);
    }

    public void disconnectFrom(Activity activity) {
        if (connection != null) {
            activity.unbindService(connection);
            connection = null;
        }
    }

    public SimpleChromeCustomTabs withFallback(NavigationFallback fallback) {
        this.fallback = fallback;
        return this;
    }

    public void navigateTo(Uri uri, Activity activity) {
        String provider = CustomTabsClient.getPackageName(activity, null);
        if (provider == null) {
            if (fallback != null) {
                fallback.onFallbackNavigateTo(uri);
            }
            return;
        }
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        customTabsIntent.intent.setPackage(provider);
        customTabsIntent.launchUrl(activity, uri);
    }
}
