/*
 * Checks ParseSMS.getData on one reply that covers each known line kind plus an unknown line, then
 * the owner-line variants, and then the HTML that VehicleDetails.toString builds. Values are
 * compared exactly, leading spaces included, because the parser keeps what follows a colon.
 */
package app.minelix.vaahaninfo.VahanDetails.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ParseSMS's line rules and VehicleDetails.toString, which the SMS route and the shares rest on. */
@RunWith(RobolectricTestRunner.class)
public class ParseSMSTest {

    /**
     * One parser is reused for all three getData calls, so each later result depends on no state
     * being carried over from the earlier message.
     */
    private final ParseSMS parser = new ParseSMS();

    @Test
    public void lineRules() {
        VehicleDetails details = parser.getData("SMS From: [7738299899]\nVAAHAN\nMH12AB1234 [PUNE]\n"
                + "Owner: 2-RAHUL PATIL\nVehicle: MARUTI SWIFT\nRC/FC Expiry: 14-Mar-2034\nFinance: NIL\n"
                + "MV Tax upto: LTT\nSomething else: 42");

        // the sender header is skipped even with a "[" in it
        assertEquals("MH12AB1234", details.getRegistrationNumber());
        // The bracketed text after the number fills both city and state.
        assertEquals("PUNE", details.getRtoCity());
        assertEquals("PUNE", details.getRtoState());
        // The digit before the dash on the owner line becomes the owner status.
        assertEquals(2, details.getVehicleOwnerStatus());
        assertEquals("RAHUL PATIL", details.getOwnerName());
        // The vehicle line fills both maker and class.
        assertEquals(" MARUTI SWIFT", details.getMaker());
        assertEquals(" MARUTI SWIFT", details.getVehicleClass());
        assertEquals(" 14-Mar-2034", details.getVehicleRcFcExpiry());
        assertEquals(" NIL", details.getVehicleFinance());
        assertEquals(" LTT", details.getVehicleMvTaxUpto());
        // The unknown line sets nothing, and with no fuel line the fuel type stays null.
        assertNull(details.getFuelType());

        VehicleDetails noStatus = parser.getData("Owner: X-RAHUL PATIL");
        // A non-digit before the dash gives -1, but the name after the dash is still taken.
        assertEquals(-1, noStatus.getVehicleOwnerStatus());
        assertEquals("RAHUL PATIL", noStatus.getOwnerName());
        // Without a dash, no owner name is set at all.
        assertNull(parser.getData("Owner: RAHUL PATIL").getOwnerName());
    }

    @Test
    public void toStringSkipsTheSentinelAndEmptyFieldsAndEncodesHtml() {
        VehicleDetails details = new VehicleDetails();
        details.setOwnerName("A <B> & C");
        details.setMaker("");
        // The empty maker is skipped. Each field that is kept is a bold label and an HTML-encoded
        // value followed by two breaks.
        assertEquals("<b>Owner Name</b>: A &lt;B&gt; &amp; C<br><br>", details.toString());

        details.setVehicleOwnerStatus(0);
        // Status 0 is printed, so the default status of a fresh object must be a value that
        // toString skips.
        assertEquals("<b>Owner Name</b>: A &lt;B&gt; &amp; C<br><br><b>Vehicle Owner Status</b>: 0<br><br>", details.toString());
        assertEquals("", new VehicleDetails().toString());
    }
}
