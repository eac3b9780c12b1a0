/*
 * Sends lookups through ServiceManager.getVehicleInfo and runs the main looper until an answer
 * arrives, then checks the parsed VehicleDetails. The third test skips the network and feeds a
 * hand-written XML document straight to the parser method.
 */
package app.minelix.vaahaninfo.Manager;

import static app.minelix.vaahaninfo.AppTesting.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.concurrent.atomic.AtomicReference;

import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

/** The XML lookup against the running vehicle service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    private VehicleDetails lookUp(String query) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The success and the error callback both store into the same reference. An error answer
        // is therefore not a VehicleDetails, and the cast below throws instead of the test
        // hanging.
        new ServiceManager().getVehicleInfo(query, answer::set, answer::set);
        // Volley answers on the main looper, so idleUntil has to run it. Ten seconds is the limit
        // on the wait.
        assertTrue(idleUntil(() -> answer.get() != null, 10_000));
        return (VehicleDetails) answer.get();
    }

    @Test
    public void knownVehicleComesBackAsVehicleDetails() throws Exception {
        // The query has a dash but the returned registration number has none. The owner name
        // checks that the XML-escaped ampersand and angle brackets come back as plain characters.
        VehicleDetails details = lookUp("AB12CD-3456");

        assertEquals("AB12CD3456", details.getRegistrationNumber());
        assertEquals("ANITA & CO <FLEET>", details.getOwnerName());
        assertEquals("HONDA CITY 1.5 V", details.getMaker());
        assertEquals("DIESEL", details.getFuelType());
        assertEquals("SAMPLE CITY", details.getRtoCity());
        assertEquals("01-Jan-2036", details.getFitUpTo());
    }

    @Test
    public void unknownVehicleHasNoFields() throws Exception {
        // An unknown vehicle still gives a VehicleDetails, not an error; it simply has every
        // checked field null.
        VehicleDetails details = lookUp("ZZ99ZZ-0000");

        assertNull(details.getRegistrationNumber());
        assertNull(details.getOwnerName());
        assertNull(details.getRtoCity());
    }

    @Test
    public void anEmptyElementDoesNotTakeTheTextBeforeIt() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<vehicle>\n  <maker>X</maker>\n  <rto/>\n  <state></state>\n</vehicle>"));

        // parseXMLAndStoreIt reads only the parser it is given, so a request made with an empty
        // URL and no listeners is enough here.
        VehicleDetails details = new GsonRequestManager<>(0, "", VehicleDetails.class, "", null, null).parseXMLAndStoreIt(parser);

        assertEquals("X", details.getMaker());
        // The self-closing rto and the empty state must both stay null, rather than taking the
        // maker's text or the whitespace between the elements.
        assertNull(details.getRtoCity());
        assertNull(details.getRtoState());
    }
}
