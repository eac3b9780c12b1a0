/*
 * Launches the app the way the launcher does and checks the dashboard: cards and drawer, the
 * offline warning, the remote version check, the remote video list, outside pages with and without
 * a custom-tab provider, and the update prompt. Remote answers arrive later from the Firebase node
 * the app reads, so tests that depend on them wait with idleUntil rather than a single idle. One
 * test changes that node and restores it in a finally block, because other tests read the same
 * node. Started activities are taken one at a time from the shadow application's queue.
 */
package app.minelix.vaahaninfo.dashboard;

import static app.minelix.vaahaninfo.AppTesting.idleUntil;
import static app.minelix.vaahaninfo.AppTesting.launchApp;
import static app.minelix.vaahaninfo.AppTesting.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
import androidx.drawerlayout.widget.DrawerLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.minelix.vaahaninfo.ApplicationEx;
import app.minelix.vaahaninfo.Feedback.FeedbackActivity;
import app.minelix.vaahaninfo.Help.HelpActivity;
import app.minelix.vaahaninfo.History.HistoryActivity;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.RTOListActivity;
import app.minelix.vaahaninfo.VahanDetails.HomeActivity;
import app.minelix.vaahaninfo.about.AboutActivity;

/** The dashboard as the launcher starts it, with the Firebase stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call removes the next started intent from the queue, so calls must follow the clicks in
     * order. It returns null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns null when no dialog has been shown in this test, and the cast throws if the latest
     * dialog is not an AlertDialog.
     */
    private AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** DrawerLayout does not animate by itself under Robolectric. */
    private static void settle(DrawerLayout drawer) {
        // Advancing the clock a second lets the drawer's scheduled work run. computeScroll then
        // moves the drawer to its end position, and the final idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(AlertDialog dialog, int button) {
        // Idling after the click makes sure the button's handler and any activity it starts are
        // done before the test asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsCardsToolbarAndDrawerAndTheCardsOpenTheirScreens() throws Exception {
        DashboardActivity activity = (DashboardActivity) launchApp();

        assertTrue(app instanceof ApplicationEx);
        // The drawer layout holds both the dashboard content and the toolbar, so its texts include
        // the title and the card labels.
        assertTrue(visibleTexts(activity.findViewById(R.id.drawer_layout)).containsAll(Arrays.asList(
                "Vaahan Info", "Search vehicle details", "Traffic e-challan", "RTO offices", "Useful videos")));
        assertNotNull(activity.getSupportActionBar());
        // The six drawer items are four screens plus rate and share, as the drawer test below uses
        // them.
        assertEquals(6, ((NavigationView) activity.findViewById(R.id.navigation_drawer)).getMenu().size());

        activity.findViewById(R.id.searchVehicleDetailsCard).performClick();
        // Each click is read right after it, so the queue order matches the clicks.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.searchRtoDetailsCard).performClick();
        assertEquals(RTOListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineStartWarnsAndHidesTheVideos() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        DashboardActivity activity = (DashboardActivity) launchApp();

        // All shown dialogs are scanned, because the warning need not be the latest dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                visibleTexts(dialog.getWindow().getDecorView()).contains("Please check internet connection.")));
        assertEquals(View.GONE, activity.findViewById(R.id.secondHScroll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.usefulVideosLbl).getVisibility());
    }

    @Test
    public void higherRemoteMajorVersionShowsTheUpgradeAlert() throws Exception {
        launchApp();

        // The alert appears only after the remote read answers, so this waits up to 10 seconds.
        assertTrue(idleUntil(() -> latestAlert() != null, 10_000));
        assertTrue(visibleTexts(latestAlert().getWindow().getDecorView()).contains("Upgrade App"));
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the store page for the app's own package.
        assertEquals("market://details?id=app.minelix.vaahaninfo", nextStarted().getDataString());
    }

    @Test
    public void aMissingRemoteNodeLeavesTheDashboardUpWithoutAPrompt() throws Exception {
        // Firebase is given the context here because the test uses it directly, before the app is
        // launched.
        Firebase.setAndroidContext(app);
        Firebase node = new Firebase(app.getString(R.string.firebase_url)).child("vaahaninfo");
        AtomicReference<Object> saved = new AtomicReference<>();
        // The node's current value is saved so the finally block can put it back.
        node.addListenerForSingleValueEvent(onValue(snapshot -> saved.set(snapshot.getValue())));
        assertTrue(idleUntil(() -> saved.get() != null, 10_000));
        AtomicBoolean written = new AtomicBoolean();
        // The node is removed so the app's read finds nothing. The wait below lasts until this
        // write completes.
        node.removeValue((error, ref) -> written.set(true));
        assertTrue(idleUntil(written::get, 10_000));
        try {
            DashboardActivity activity = (DashboardActivity) launchApp();
            // the app's read was asked first, so it has been answered once this one is
            AtomicBoolean read = new AtomicBoolean();
            // This read is asked after launch, so its answer shows that the app's own read has
            // already been answered, without a fixed wait.
            node.addListenerForSingleValueEvent(onValue(snapshot -> read.set(true)));
            assertTrue(idleUntil(read::get, 10_000));

            // With no node, the dashboard stays open and shows no alert.
            assertFalse(activity.isFinishing());
            assertNull(latestAlert());
        } finally {
            // The flag is reset so the wait below sees the restoring write complete, not the
            // earlier removal.
            written.set(false);
            node.setValue(saved.get(), (error, ref) -> written.set(true));
            assertTrue(idleUntil(written::get, 10_000));
        }
    }

    /**
     * Turns a lambda into Firebase's two-method listener. Cancellations are ignored, so a
     * cancelled read leaves the caller's flag unset and its idleUntil times out.
     */
    private static ValueEventListener onValue(Consumer<DataSnapshot> consumer) {
        return new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                consumer.accept(snapshot);
            }

            public void onCancelled(FirebaseError error) {
            }
        };
    }

    @Test
    public void aTappedThumbnailOpensItsVideoFromTheRemoteList() throws Exception {
        DashboardActivity activity = (DashboardActivity) launchApp();
        // The four thumbnails and the ids expected from the remote list are paired by index.
        int[] thumbnails = {R.id.thumbnail, R.id.thumbnail2, R.id.thumbnail3, R.id.thumbnail4};
        String[] remoteIds = {"aqz-KE-bpKQ", "YE7VzlLtp-4", "ScMzIvxBSi4", "jNQXAC9IVRw"};

        for (int i = 0; i < thumbnails.length; i++) {
            View thumbnail = activity.findViewById(thumbnails[i]);
            String expected = "vnd.youtube:" + remoteIds[i];
            // the remote list arrives after the built-in one, and its loaders attach the taps
            assertTrue(idleUntil(() -> {
                thumbnail.performClick();
                Intent started = nextStarted();
                // The vnd.youtube scheme names the video by id alone.
                return started != null && expected.equals(started.getDataString());
            }, 10_000));
        }
    }

    @Test
    public void outsidePagesFallBackToTheBrowserWithoutCustomTabs() throws Exception {
        DashboardActivity activity = (DashboardActivity) launchApp();

        // With no custom-tab provider, the click shows a toast and then starts a plain ACTION_VIEW
        // for the page.
        activity.findViewById(R.id.trafficEChallanPune).performClick();
        assertEquals("Please try later !", ShadowToast.getTextOfLatestToast());
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://mahatrafficechallan.gov.in/payechallan/PaymentService.htm", started.getDataString());

        // Other tabs fall back the same way, each with its own URL.
        activity.findViewById(R.id.mahindraTab).performClick();
        assertEquals("https://www.zigwheels.com/newcars/Mahindra", nextStarted().getDataString());
    }

    @Test
    public void outsidePagesOpenInACustomTabWhenAProviderIsInstalled() throws Exception {
        // One ResolveInfo serves both lookups: as an activity that views web links and as the
        // service that answers the custom-tabs connection, both in one package.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.serviceInfo = new ServiceInfo();
        browser.serviceInfo.packageName = "org.example.browser";
        // The provider is matched against a bare http view intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.example.browser"), browser);
        // Both resolve entries are registered before launch, so the provider is already known when
        // the app first looks.
        DashboardActivity activity = (DashboardActivity) launchApp();

        activity.findViewById(R.id.hondaTab).performClick();

        Intent started = nextStarted();
        // Targeting the provider's package and carrying a session extra is what sets a custom tab
        // apart from the plain fallback.
        assertEquals("org.example.browser", started.getPackage());
        assertTrue(started.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("https://www.zigwheels.com/newcars/Honda", started.getDataString());
    }

    @Test
    public void drawerOpensFromTheToolbarAndItsItemsDoTheirJobs() throws Exception {
        DashboardActivity activity = (DashboardActivity) launchApp();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);

        // The drawer toggle is an ImageButton child of the toolbar without an id here, so every
        // such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        NavigationView navigation = activity.findViewById(R.id.navigation_drawer);
        // The four screen items are paired by index with the activity classes they should start.
        int[] items = {R.id.action_history, R.id.action_help, R.id.action_about, R.id.action_feedback};
        Class<?>[] screens = {HistoryActivity.class, HelpActivity.class, AboutActivity.class, FeedbackActivity.class};
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // Rate opens the store page for the app's package.
        navigation.getMenu().performIdentifierAction(R.id.action_rate, 0);
        assertEquals("market://details?id=app.minelix.vaahaninfo", nextStarted().getDataString());
        // Share goes through a chooser, and the shared text is read from the inner intent.
        navigation.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n\nHey...! Try this application"));

        // Selecting items closes the drawer, which is checked once at the end after it settles.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void updatePromptOpensTheUrlOrClosesTheScreen() throws Exception {
        DashboardActivity activity = (DashboardActivity) launchApp();

        // A URL passed to onUpdateNeeded opens on the positive button, and the screen stays open.
        activity.onUpdateNeeded("https://app-link.example/update");
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://app-link.example/update", nextStarted().getDataString());
        assertFalse(activity.isFinishing());

        activity.onUpdateNeeded("https://app-link.example/update");
        // The negative button finishes the activity instead.
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
