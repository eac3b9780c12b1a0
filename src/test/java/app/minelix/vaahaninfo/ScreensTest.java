/*
 * Opens several inner screens under Robolectric and checks one visible effect of each. These are
 * the page Help loads, the about texts and Up handling, the feedback toast and share intent, how
 * WebViewActivity reacts to load errors, and the quiz title. A second test loads an interstitial
 * and reads the line it logs.
 */
package app.minelix.vaahaninfo;

import static app.minelix.vaahaninfo.AppTesting.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import app.minelix.vaahaninfo.Feedback.FeedbackActivity;
import app.minelix.vaahaninfo.Help.HelpActivity;
import app.minelix.vaahaninfo.NFR.GoogleAds.GoogleAdsHelper;
import app.minelix.vaahaninfo.RTO.RTOQuizActivity;
import app.minelix.vaahaninfo.about.AboutActivity;
import app.minelix.vaahaninfo.dashboard.WebViewActivity;

/** Help, about, feedback, web page and RTO quiz, and the interstitial ads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachScreenOpensAndDoesWhatItsCodeSays() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Help loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/help/help.html",
                shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The toolbar title, the app name and the version line are all among the visible texts.
        // The Up item then finishes the activity through BaseActivity.
        assertTrue(visibleTexts(about.getWindow().getDecorView()).containsAll(Arrays.asList("About", "Vaahan Info", "Version 1.0")));
        about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(about.isFinishing());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((RadioButton) feedback.findViewById(R.id.mood_4_iv)).setChecked(true);
        assertEquals("You are happy", ShadowToast.getTextOfLatestToast());
        feedback.findViewById(R.id.sendFeedbackBtn).performClick();
        Intent sent = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Vaahan Info - Feedback", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("You are happy", sent.getStringExtra(Intent.EXTRA_TEXT));

        // The page URL travels as the intent's data and is loaded exactly as given.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).setData(Uri.parse("https://app-link.example/page"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://app-link.example/page", shadowOf(web.webView).getLastLoadedUrl());
        // A failure for part of the page, here an image, leaves the page visible even though the
        // error passed is null. Only a failure of the page itself hides the WebView.
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, new FailedRequest(false), null);
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, new FailedRequest(true), new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.GONE, web.webView.getVisibility());
        // with no page to load, the progress dialog does not stay over the screen
        Robolectric.buildActivity(WebViewActivity.class).setup();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        RTOQuizActivity quiz = Robolectric.buildActivity(RTOQuizActivity.class).setup().get();
        assertTrue(visibleTexts(quiz.getWindow().getDecorView()).contains("RTO Quiz"));
    }

    @Test
    public void interstitialLoadsAndIsShown() {
        // Earlier log lines are cleared so that index 0 is the line from this load.
        ShadowLog.clear();

        // The helper is fetched with the application context. loadInterstitial logs the ad unit id
        // from the string resources under the InterstitialAd tag.
        GoogleAdsHelper.getInstance(RuntimeEnvironment.getApplication()).loadInterstitial();

        assertEquals("placeholder ad shown for " + RuntimeEnvironment.getApplication().getString(R.string.interstitial_ad_unit_id),
                ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    /** A failed request for the page itself, or for a part of it. */
    private static class FailedRequest implements WebResourceRequest {
        private final boolean mainFrame;

        FailedRequest(boolean mainFrame) {
            this.mainFrame = mainFrame;
        }

        /**
         * The page-itself request names the same URL the activity loaded; the other names an image
         * on that site.
         */
        public Uri getUrl() {
            return Uri.parse(mainFrame ? "https://app-link.example/page" : "https://app-link.example/missing.png");
        }

        public boolean isForMainFrame() {
            return mainFrame;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            return null;
        }
    }
}
