/*
 * Shows the quiz layout and starts an interstitial ad load on creation; GoogleAdsHelper displays
 * the ad once it loads.
 */
package app.minelix.vaahaninfo.RTO;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.minelix.vaahaninfo.NFR.GoogleAds.GoogleAdsHelper;
import app.minelix.vaahaninfo.R;

public class RTOQuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtoquiz);
        initFields();
        GoogleAdsHelper.getInstance(this).loadInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFields() {
    }
}
