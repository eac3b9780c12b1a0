/*
 * Lays out the about screen, gives it the shared toolbar with an Up arrow, and appends the
 * installed versionName to "Version ", for example "Version 1.0".
 */
package app.minelix.vaahaninfo.about;

import android.os.Bundle;
import android.widget.TextView;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.Utility.CommonUtils;
import app.minelix.vaahaninfo.base.BaseActivity;

/**
 * Shows the app's name and its installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar, which looks up the toolbar inside it.
        setContentView(R.layout.activity_about);
        initToolbar("About");
        ((TextView) findViewById(R.id.about_version)).setText("Version " + CommonUtils.getPackageInfo(this).versionName);
    }
}
