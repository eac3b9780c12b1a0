/*
 * Loads the bundled help page from the app's assets into the webview layout, then calls
 * loadInterstitial on the GoogleAdsHelper instance for this activity.
 */
package app.minelix.vaahaninfo.Help;

import android.os.Bundle;
import android.webkit.WebView;

import app.minelix.vaahaninfo.NFR.GoogleAds.GoogleAdsHelper;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/help/help.html");

        GoogleAdsHelper.getInstance(this).loadInterstitial();
    }
}
