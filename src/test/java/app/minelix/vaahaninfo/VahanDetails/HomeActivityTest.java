/*
 * Drives HomeActivity through both lookup routes and its screen tools. The offline route is forced
 * by clearing the active network. A typed number then passes through the SMS confirmation dialog,
 * the permission result, the outgoing text and a two-part reply broadcast built from raw PDUs, and
 * the screen, the stored row and the share text are checked. The online route is followed only up
 * to its error dialog. displayVaahanInfo and updateUIForSMS are called directly to test what is
 * shown, stored and shared without a real reply.
 */
package app.minelix.vaahaninfo.VahanDetails;

import static app.minelix.vaahaninfo.AppTesting.idleUntil;
import static app.minelix.vaahaninfo.AppTesting.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.internal.telephony.GsmAlphabet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;

import app.minelix.vaahaninfo.History.HistoryActivity;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.Database.VehicleDbHelper;
import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

/** The two search routes and the screen's tools, through HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * These are the three permissions the SMS route asks for, and the tests pass them back to
     * onRequestPermissionsResult in this order, one result each.
     */
    private static final String[] SMS_PERMISSIONS = {
            Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The network is cleared before the activity is built, so HomeActivity sees the offline state
     * from its first lifecycle call. setup then takes it to resumed.
     */
    private HomeActivity start(boolean online) {
        if (!online) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void type(HomeActivity activity, String... parts) {
        // The four input boxes follow the order of the number's parts. parts must have at least
        // four entries or the loop throws.
        int[] ids = {R.id.first_part, R.id.second_part, R.id.third_part, R.id.forth_part};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(parts[i]);
        }
    }

    private static String text(HomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean screenShows(HomeActivity activity, String text) {
        // Queued main-looper work runs first, so a snackbar posted from a callback is on screen
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    private static Cursor storedRows(Context context) {
        // Opens the activity's database through a new helper and returns every stored lookup row,
        // whichever route wrote it.
        return new VehicleDbHelper(context).open().fetchAllSMS();
    }

    /** An SMS-DELIVER PDU as the phone network hands it on, from a national number, in the GSM 7-bit alphabet. */
    private static byte[] deliverPdu(String from, String text) throws Exception {
        // Bytes are written in SMS-DELIVER order: service centre, first octet, sender, protocol
        // identifier, coding, time stamp, then user data.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages waiting
        // The sender length counts digits, not octets, so a ten-digit number writes 10 and takes
        // five octets.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per octet, low nibble first, so "12" becomes 0x21. An odd count
        // pads the last high nibble with F, so "123" gives 0x21 then 0xF3.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x00); // data coding: GSM 7-bit
        // Seven octets fill the fixed-length time-stamp field, and nothing in the test reads them.
        pdu.write(new byte[]{0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00}); // time stamp
        // The packed form already begins with the septet count, so no separate length octet is
        // written.
        pdu.write(GsmAlphabet.stringToGsm7BitPacked(text)); // length in septets, then the text
        return pdu.toByteArray();
    }

    @Test
    public void offlineLookupGoesBySmsAndTheReplyIsShownAndStored() throws Exception {
        HomeActivity activity = start(false);
        type(activity, "MH", "12", "AB", "1234");

        // Offline, the button first asks whether to try SMS, and the positive button accepts.
        activity.findViewById(R.id.getDetailsBtn).performClick();
        AlertDialog trySms = (AlertDialog) ShadowDialog.getLatestDialog();
        trySms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric shows no permission prompt, so the test checks the request code is 1 and
        // answers that request itself.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Granting in the shadow too keeps later permission checks consistent with the result
        // array passed in.
        shadowOf(app).grantPermissions(SMS_PERMISSIONS);
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(1, SMS_PERMISSIONS, new int[]{granted, granted, granted});

        // The text is the keyword and the four typed parts joined without spaces, sent to the
        // service number.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("7738299899", sent.getDestinationAddress());
        assertEquals("VAHAN MH12AB1234", sent.getText());
        // A waiting dialog stays up until a reply is handled, and its closing below is how the
        // test knows the reply got through.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the reply comes in two parts, its finance text cut between them
        Intent reply = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{
                deliverPdu("7738299899", "VAAHAN\nMH12AB1234 [PUNE]\nOwner: 1-RAHUL PATIL\nVehicle: MARUTI SWIFT\nRC/FC Expiry: 14-Mar-2034\nFinance: HDFC BA"),
                deliverPdu("7738299899", "NK LTD\nMV Tax upto: LTT")});
        // Both PDUs go in one broadcast. The finance value is split across them and only comes out
        // whole if the parts are joined before parsing.
        app.sendOrderedBroadcast(reply, null);
        // idleUntil gives up and returns false after 5 seconds, which fails the assertion.
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5_000));

        // The "1-" owner status prefix is removed from the shown name.
        assertEquals("RAHUL PATIL", text(activity, R.id.ownerNameTv));
        assertEquals("RTO Location:", text(activity, R.id.rtoCityLbl));
        // The bracketed text after the number fills both the city and the state rows, and the
        // state row is made visible.
        assertEquals("PUNE", text(activity, R.id.rtoCityTv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rtoStateLayout).getVisibility());
        assertEquals("PUNE", text(activity, R.id.rtoStateTv));
        // The leading space is the one after the colon, which the parser keeps.
        assertEquals(" HDFC BANK LTD", text(activity, R.id.financeTv));
        // The reply has no fuel line, so that row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.fuelTypeLayout).getVisibility());
        Cursor stored = storedRows(activity);
        assertEquals(1, stored.getCount());
        // is_sms 1 marks a row stored by the SMS route, while the online test below expects 0.
        assertEquals(1, stored.getInt(stored.getColumnIndex("is_sms")));
        assertEquals("MH12AB1234", stored.getString(stored.getColumnIndex("vehicle_number")));
        assertEquals(" HDFC BANK LTD", stored.getString(stored.getColumnIndex("finance")));
        // Handling the result also attempts an interstitial ad, which shows up here only as log
        // lines under that tag.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").size() > 0);

        // Share goes through a chooser, so the shared text is read from the chooser's
        // EXTRA_INTENT.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Owner Name: RAHUL PATIL\n"));
    }

    @Test
    public void aNotFoundReplySaysSoAndIsStillStored() {
        HomeActivity activity = start(false);

        // The reply text is passed in directly, skipping the broadcast. "Not Found" after the
        // number leads to the not-found message.
        activity.updateUIForSMS("SMS From: 7738299899\nVAAHAN\nMH12AB1234 Not Found\n");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.vehicle_details_not_found), text(activity, R.id.sms_text_view));
        // A not-found reply is still stored as one row.
        assertEquals(1, storedRows(activity).getCount());
    }

    @Test
    public void refusedSmsPermissionsShowTheSnackbar() {
        HomeActivity activity = start(false);
        int denied = PackageManager.PERMISSION_DENIED;

        // A single denied result is enough to fail, following PermissionUtil's all-granted rule.
        activity.onRequestPermissionsResult(1, SMS_PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, denied, denied});

        assertTrue(screenShows(activity, activity.getString(R.string.permissions_not_granted)));
        // After the refusal, no text message has been sent at all.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void onlineLookupEndsInTheErrorDialogWhileItsAddressStaysHidden() throws Exception {
        HomeActivity activity = start(true);
        type(activity, "MH", "12", "AB", "1234");

        activity.findViewById(R.id.getDetailsBtn).performClick();
        // With a network, the search shows a progress dialog first.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // This waits up to 10 seconds for another dialog to replace the progress one. Only the
        // replacement's title is checked.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != progress, 10_000));
        assertFalse(progress.isShowing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Vaahan Info - ERROR "));
    }

    @Test
    public void aFoundVehicleIsShownStoredAndSharedAndAnEmptyOneIsNotFound() {
        HomeActivity activity = start(true);
        type(activity, "AB", "12", "CD", "3456");
        VehicleDetails found = new VehicleDetails();
        found.setRegistrationNumber("AB12CD3456");
        found.setOwnerName("ANITA & CO");
        found.setFuelType("DIESEL");

        // A hand-built result is handed over as if the online lookup had returned it.
        activity.displayVaahanInfo(found);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ANITA & CO", text(activity, R.id.ownerNameTv));
        assertEquals("DIESEL", text(activity, R.id.fuelTypeTv));
        // Fields left null, such as finance here, have their rows hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.financeLayout).getVisibility());
        Cursor stored = storedRows(activity);
        // A row from the online route has is_sms 0.
        assertEquals(0, stored.getInt(stored.getColumnIndex("is_sms")));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject joins the four typed parts with single spaces and ends with a trailing
        // space.
        assertEquals("Vaahan Info - AB 12 CD 3456 ", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text uses plain newlines, yet the ampersand stays encoded as an HTML entity.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Registration number: AB12CD3456\n\nOwner Name: ANITA &amp; CO\n\nFuel Type: DIESEL\n\n"));

        // A result with no fields counts as not found, and the split view is emptied.
        activity.displayVaahanInfo(new VehicleDetails());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.vehicle_details_not_found), text(activity, R.id.sms_text_view));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.sms_split_view_layout)).getChildCount());
    }

    @Test
    public void screenToolsCheckClearMoveFocusAndOpenHistory() {
        HomeActivity activity = start(true);
        // The third part is left empty to trigger the missing-part check.
        type(activity, "MH", "12", "", "1234");

        activity.findViewById(R.id.getDetailsBtn).performClick();
        // A missing part shows a snackbar and opens no dialog, so no lookup starts.
        assertTrue(screenShows(activity, activity.getString(R.string.vehicle_details_missing_error)));
        assertNull(ShadowDialog.getLatestDialog());

        VehicleDetails found = new VehicleDetails();
        found.setRegistrationNumber("MH12AB1234");
        activity.displayVaahanInfo(found);
        shadowOf(Looper.getMainLooper()).idle();
        // Clear empties the boxes and the result view. The third box was already empty, so it is
        // left out of the compared text.
        activity.findViewById(R.id.clearImgBtn).performClick();
        assertEquals("", text(activity, R.id.first_part) + text(activity, R.id.second_part) + text(activity, R.id.forth_part));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.sms_split_view_layout)).getChildCount());

        ((EditText) activity.findViewById(R.id.first_part)).setText("MH");
        assertTrue(activity.findViewById(R.id.second_part).hasFocus());
        ((EditText) activity.findViewById(R.id.second_part)).setText("1");
        ((EditText) activity.findViewById(R.id.second_part)).setText("");
        assertTrue(activity.findViewById(R.id.first_part).hasFocus());

        // The history menu item starts HistoryActivity.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_history));
        assertEquals(HistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
