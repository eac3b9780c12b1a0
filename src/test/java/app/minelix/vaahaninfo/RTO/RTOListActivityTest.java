/*
 * Opens RTOListActivity over its bundled six offices and drives the search box and the adapter's
 * filter. It then taps the first row and reads the FancyAlertDialog that opens, and finally
 * presses its button.
 */
package app.minelix.vaahaninfo.RTO;

import static app.minelix.vaahaninfo.AppTesting.idleUntil;
import static app.minelix.vaahaninfo.AppTesting.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.Utility.FancyAlertDialog;

/** The bundled RTO database, listed, filtered by code and shown in FancyAlertDialog. */
@RunWith(RobolectricTestRunner.class)
public class RTOListActivityTest {

    @Test
    public void listFiltersByCodeAndATapShowsTheOffice() throws Exception {
        RTOListActivity activity = Robolectric.buildActivity(RTOListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        SearchView search = activity.findViewById(R.id.searchView1);
        assertEquals(6, list.getAdapter().getCount());

        // Filter results are delivered through the main looper, so each new count is awaited with
        // idleUntil. The lowercase "mh" finds the three codes shown as MH-, out of six.
        search.setQuery("mh", false);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 3, 5_000));
        // Clearing the query brings back all six. Filtering "mh" again checks that the filter
        // still works after a reset.
        search.setQuery("", false);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 6, 5_000));
        search.setQuery("mh", false);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 3, 5_000));
        // a null query clears the filtering
        ((Filterable) list.getAdapter()).getFilter().filter(null);
        assertTrue(idleUntil(() -> list.getAdapter().getCount() == 6, 5_000));

        // Clicking with a freshly made row view fires the item listener for position 0, the Pune
        // office.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FancyAlertDialog);
        // The dialog's texts come back in layout order. The title holds the code and city on two
        // lines, the subtitle is "Address", and the body gives the name, address and contact on
        // separate lines.
        List<String> texts = visibleTexts(dialog.getWindow().getDecorView());
        assertEquals("MH-12\nPune", texts.get(0));
        assertEquals("Address", texts.get(1));
        assertEquals("RTO Name: Pune\nRTO Address: Sangam Bridge, Sangamwadi, Pune 411001\nRTO Contact: 020-26058080", texts.get(2));

        // The dialog closes because the button's callback dismisses it; FancyAlertDialog leaves
        // that to the callback.
        dialog.findViewById(R.id.fancy_positive).performClick();
        assertFalse(dialog.isShowing());
    }
}
