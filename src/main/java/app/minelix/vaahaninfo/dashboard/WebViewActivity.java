package app.minelix.vaahaninfo.dashboard;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.base.BaseActivity;

/**
 * Shows the page given as the intent's data URI, with a blocking progress dialog until the first
 * page finishes loading.
 */
public class WebViewActivity extends BaseActivity {
    private ProgressDialog mProgressDialog;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initToolbar("Traffic E-Challan");
        Uri uri = getIntent().getData();
        // Dismissed in onPageFinished, or below when there is no page to load.
        mProgressDialog = ProgressDialog.show(WebViewActivity.this, "Vaahan Info", "Please wait..", false);
        webView = findViewById(R.id.webview);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressDialog.dismiss();

            }

            // This callback also fires for failed subresources, so only a failed page hides the
            // whole WebView.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    displayErrorScreen();
                }
            }
        });

        // Without data in the intent nothing is loaded, so the dialog is closed at once.
        if (uri != null) {
            webView.loadUrl(uri.toString());
        } else {
            mProgressDialog.dismiss();
        }
    }

    private void displayErrorScreen() {
        webView.setVisibility(View.GONE);
    }


}
