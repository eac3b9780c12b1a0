/*
 * Writes one history row for each route, opens HistoryActivity and checks its list through the
 * adapter. It also clicks inside the returned row views and reuses one of them as a recycled view.
 * The second test relies on Robolectric giving each test a fresh application and database, so its
 * store is empty.
 */
package app.minelix.vaahaninfo.History;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.Database.VehicleDbHelper;
import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

/** The stored lookups of both routes, listed by CustomCursorAdapter. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Returns the text of the TextView with that id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the row's arrow drawable was created from, so the up and down images
     * can be told apart.
     */
    private static int arrow(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.arrowImg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsOfBothRoutesExpandCollapseAndShare() {
        VehicleDbHelper db = new VehicleDbHelper(RuntimeEnvironment.getApplication()).open();
        VehicleDetails sms = new VehicleDetails();
        sms.setRegistrationNumber("MH12AB1234");
        sms.setOwnerName("RAHUL PATIL");
        sms.setVehicleFinance("HDFC BANK");
        // The second argument marks the route: 1 for this SMS entry and 0 for the online entry
        // below. The store keeps it in a column of its own.
        db.createSMSData(sms, 1);
        VehicleDetails online = new VehicleDetails();
        online.setRegistrationNumber("AB12CD3456");
        online.setFuelType("DIESEL");
        db.createSMSData(online, 0);

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.history_list);
        ListAdapter adapter = list.getAdapter();
        // Position 0 is the SMS entry and position 1 the online one, the same order in which they
        // were inserted.
        assertEquals(2, adapter.getCount());
        View smsRow = adapter.getView(0, null, list);
        View onlineRow = adapter.getView(1, null, list);

        assertEquals("RAHUL PATIL", text(smsRow, R.id.owner_name_tv));
        // The SMS row shows the RTO label, the state and finance but hides fuel type. The online
        // row shows fuel type but hides finance.
        assertEquals("RTO Location:", text(smsRow, R.id.rtoCityLbl));
        assertEquals("HDFC BANK", text(smsRow, R.id.financeTv));
        assertEquals(View.GONE, smsRow.findViewById(R.id.fuelTypeLayout).getVisibility());
        assertEquals(View.VISIBLE, smsRow.findViewById(R.id.rtoStateLayout).getVisibility());
        assertEquals("DIESEL", text(onlineRow, R.id.fuelTypeTv));
        assertEquals(View.GONE, onlineRow.findViewById(R.id.financeLayout).getVisibility());

        // Details start collapsed. Each tap on the top layout toggles them and swaps the arrow
        // between the up and down images.
        View details = smsRow.findViewById(R.id.detailsLayout);
        assertEquals(View.GONE, details.getVisibility());
        smsRow.findViewById(R.id.topLayout).performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(R.mipmap.up, arrow(smsRow));
        smsRow.findViewById(R.id.topLayout).performClick();
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(R.mipmap.down, arrow(smsRow));

        // The share tap starts a chooser, so the real share intent is the EXTRA_INTENT inside it.
        // Its subject is the app name plus the number, and its text lists the filled fields, each
        // followed by a blank line.
        smsRow.findViewById(R.id.shareImg).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Vaahan Info - MH12AB1234", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Registration number: MH12AB1234\n\nOwner Name: RAHUL PATIL\n\nVehicle Finance: HDFC BANK\n\n"));

        // scrolling hands the SMS row's view on to the online entry, whose details show again
        View recycled = adapter.getView(1, smsRow, list);
        // Handing in smsRow as convertView checks that the adapter sets each layout's visibility
        // per entry, rather than keeping the SMS row's hidden fuel type and shown finance.
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.fuelTypeLayout).getVisibility());
        assertEquals(View.GONE, recycled.findViewById(R.id.financeLayout).getVisibility());
    }

    @Test
    public void emptyHistoryShowsItsMessage() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_empty).getVisibility());
        // With no rows the list gets no adapter at all, and only the message shows.
        assertEquals(null, ((ListView) activity.findViewById(R.id.history_list)).getAdapter());
    }
}
