/*
 * Volley request that turns an HTTP response body into a result and passes it to a listener.
 * parseNetworkResponse decodes the bytes with the charset named in the response headers. It then
 * parses the text as XML through parseXML and parseXMLAndStoreIt into a VehicleDetails, because
 * mIsJSONResponse, which would select Gson instead, is false from construction. Cache headers from
 * the response are attached to the result, and any exception on the way becomes a ParseError for
 * the error listener. Volley then calls deliverResponse, which forwards the parsed value to the
 * success listener.
 */
package app.minelix.vaahaninfo.Manager;

import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * VolleyRequest communication class
 */

public class GsonRequestManager<T> extends Request<T> {

    private Gson mGson;
    private Class<T> mJavaClass;
    private Response.Listener<T> mListener;
    /**
     * Chooses Gson over the XML parser in parseNetworkResponse; only the constructor writes it, so
     * it stays false.
     */
    private boolean mIsJSONResponse = false;

    public GsonRequestManager(int method, String url, Class<T> javaClass, String headers, Response.Listener<T> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mGson = new Gson();
        this.mJavaClass = javaClass;
        this.mListener = listener;
        this.mIsJSONResponse = false;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> nResponse;
        try {
            // HttpHeaderParser.parseCharset reads the charset from the Content-Type header and
            // falls back to ISO-8859-1 when none is given; an unknown charset name throws
            // UnsupportedEncodingException.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The unchecked cast relies on T being VehicleDetails whenever the XML path runs;
            // parseCacheHeaders derives the cache entry from the response's caching headers.
            nResponse = Response.success(
                    (mIsJSONResponse) ? mGson.fromJson(json, mJavaClass) : (T) parseXML(json, mJavaClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            nResponse = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            nResponse = Response.error(new ParseError(e));
        } catch (Exception e) {
            nResponse = Response.error(new ParseError(e));
        }
        return nResponse;
    }

    /**
     * Feeds the text to a pull parser and returns the filled record. Namespace processing is off,
     * so tag names are matched as written. The string is re-encoded as UTF-8 and the encoding
     * argument is null, which leaves the parser to work out the encoding from the bytes. If the
     * factory or input setup fails, the stack trace is printed and null is returned, which
     * parseNetworkResponse passes on as a successful null result.
     */
    private VehicleDetails parseXML(String xmlString, Class<T> javaClass) {
        XmlPullParserFactory parserFactory = null;
        try {
            parserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = parserFactory.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            InputStream s = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));
            parser.setInput(s, null);
            return parseXMLAndStoreIt(parser);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Leaf elements are matched by name at their END_TAG, using the TEXT read since their
     * START_TAG. text is reset at each start tag, so an empty element gives null: for example,
     * "<maker>X</maker><rto/>" leaves the RTO city null. Unknown tags are ignored. When a tag
     * repeats, the last one wins.
     */
    public VehicleDetails parseXMLAndStoreIt(XmlPullParser myParser) {
        VehicleDetails vehicleDetails = new VehicleDetails();
        int event;
        String text = null;
        try {
            // The first event is START_DOCUMENT, which no case handles, so the loop just advances
            // past it.
            event = myParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // getName is null for TEXT events, but it is only read in the END_TAG case, where
                // it holds the closing tag's name.
                String name = myParser.getName();

                switch (event) {
                    case XmlPullParser.START_TAG:
                        text = null;
                        break;
                    case XmlPullParser.TEXT:
                        text = myParser.getText();
                        break;

                    // Text seen after a child's end tag, such as whitespace, is still held when a
                    // container closes, but container names match no case, so it is dropped.
                    case XmlPullParser.END_TAG:
                        if (name.equals("chasi_no")) {
                            vehicleDetails.setChasisNumber(text);
                        } else if (name.equals("engine_no")) {
                            vehicleDetails.setEngineNumber(text);
                        } else if (name.equals("fitUpto")) {
                            vehicleDetails.setFitUpTo(text);
                        } else if (name.equals("fuel_type")) {
                            vehicleDetails.setFuelType(text);
                        } else if (name.equals("maker")) {
                            vehicleDetails.setMaker(text);
                        } else if (name.equals("owner_name")) {
                            vehicleDetails.setOwnerName(text);
                        } else if (name.equals("regn_dt")) {
                            vehicleDetails.setRegistrationDate(text);
                        } else if (name.equals("regn_no")) {
                            vehicleDetails.setRegistrationNumber(text);
                        } else if (name.equals("rto")) {
                            vehicleDetails.setRtoCity(text);
                        } else if (name.equals("state")) {
                            vehicleDetails.setRtoState(text);
                        } else if (name.equals("vehicle_age")) {
                            vehicleDetails.setVehicleAge(text);
                        } else if (name.equals("vh_class")) {
                            vehicleDetails.setVehicleClass(text);

                        }
                        break;
                }
                event = myParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A half-read record is no result: parseNetworkResponse turns this into a ParseError.
            throw new IllegalStateException(e);
        }

        return vehicleDetails;
    }

    @Override
    protected void deliverResponse(T response) {
        // Forwards the parsed value unchanged to the listener given at construction.
        mListener.onResponse(response);
    }
}
