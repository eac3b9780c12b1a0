/*
 * Checks three helpers under Robolectric against the shared application. The SMS route is reported
 * only once the shadow connectivity manager has no active network. Permission results count as
 * verified only when there is at least one and all are granted. A video request opens the web
 * watch page when only that intent resolves. Each test sets its shadow state first and then calls
 * the helper once.
 */
package app.minelix.vaahaninfo.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the search routes and the videos rest on: which route is in use, permission results, the video fallback. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * Every helper gets this application as its context, and the shadows changed below belong to
     * it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void smsIsTheRouteOnlyWithoutANetwork() {
        assertFalse(CommonUtils.isSMSSeviceInUse(app));
        // Clearing the active network is what switches the route, so the first assertion depends
        // on the default shadow state having a network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(CommonUtils.isSMSSeviceInUse(app));
    }

    @Test
    public void permissionsAreVerifiedOnlyWhenThereAreResultsAndAllAreGranted() {
        // An empty result array must not count as granted, so verification needs at least one
        // result as well as no denials.
        assertFalse(PermissionUtil.verifyPermissions(new int[0]));
        assertFalse(PermissionUtil.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertTrue(PermissionUtil.verifyPermissions(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
    }

    @Test
    public void withoutTheYouTubeAppTheVideoOpensAtItsWatchPage() {
        Intent watchPage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=oMKhi1R22w0"));
        // Only the watch-page URL is made resolvable, and with activity checks on, an intent that
        // nothing resolves would throw. Reaching a started activity therefore shows the helper
        // took the resolvable fallback.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(watchPage, new ResolveInfo());
        shadowOf(app).checkActivities(true);

        CommonUtils.newYouTubeIntent(Robolectric.setupActivity(Activity.class), "oMKhi1R22w0");

        // Only the data URI is compared, so the action and flags of the started intent are not
        // constrained.
        assertEquals(watchPage.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
