/*
 * Writes one fully filled VehicleDetails into the history store, reads it back through fetchAllSMS
 * and checks every column by position, then clears the table. Robolectric gives the test a fresh
 * database, so the one row read back is the one just written.
 */
package app.minelix.vaahaninfo.RTO.Database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

/** The history store. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDbHelperTest {

    @Test
    public void rowsRoundTripEveryColumnAndClearEmptiesTheTable() {
        VehicleDbHelper db = new VehicleDbHelper(RuntimeEnvironment.getApplication()).open();
        VehicleDetails details = new VehicleDetails();
        String[] values = {"MH12AB1234", "RAHUL PATIL", "MARUTI", "LMV", "7 years", "PETROL", "CH1", "EN1",
                "15-Mar-2019", "PUNE", "MAHARASHTRA", "2034", "HDFC", "LTT"};
        details.setRegistrationNumber(values[0]);
        details.setOwnerName(values[1]);
        details.setMaker(values[2]);
        details.setVehicleClass(values[3]);
        details.setVehicleAge(values[4]);
        details.setFuelType(values[5]);
        details.setChasisNumber(values[6]);
        details.setEngineNumber(values[7]);
        details.setRegistrationDate(values[8]);
        details.setRtoCity(values[9]);
        details.setRtoState(values[10]);
        details.setVehicleRcFcExpiry(values[11]);
        details.setVehicleFinance(values[12]);
        details.setVehicleMvTaxUpto(values[13]);
        details.setVehicleOwnerStatus(2);

        // The returned id is the row key, which comes back as column 0. The route flag 1 comes
        // back as column 1.
        long id = db.createSMSData(details, 1);
        // The cursor is read with no moveToFirst call, so fetchAllSMS must return it already on
        // its first row.
        Cursor row = db.fetchAllSMS();

        assertEquals(1, row.getCount());
        assertEquals(id, row.getLong(0));
        assertEquals(1, row.getInt(1));
        assertEquals(values[0], row.getString(2));
        assertEquals(values[1], row.getString(3));
        // Column 4 holds the owner status as an integer, between the owner name and the maker.
        assertEquals(2, row.getInt(4));
        // From the maker on, values[i] sits in column i + 3. So the maker at index 2 is column 5
        // and the tax date at index 13 is column 16.
        for (int i = 2; i < values.length; i++) {
            assertEquals(values[i], row.getString(i + 3));
        }

        db.clear();
        assertEquals(0, db.fetchAllSMS().getCount());
    }
}
