package app.minelix.vaahaninfo;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start runner (README): starts the manifest's launcher activity with ApplicationEx, as Android
 * does, and prints what the first screen shows. Robolectric is the host; the stand-in servers run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppTesting.launchApp();
        // gives the remote version check its time to answer
        AppTesting.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10_000);

        System.out.println("== " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " started " + activity.getClass().getSimpleName() + " ==");
        AppTesting.visibleTexts(activity.getWindow().getDecorView()).forEach(System.out::println);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog ==");
                AppTesting.visibleTexts(dialog.getWindow().getDecorView()).forEach(System.out::println);
            }
        }
    }
}
