/*
 * Fetches VehicleDetails in two ways and returns them through the caller's Volley listeners.
 * getVehicleInfo splits a query into two parts, formats them into a URL from resources and sends a
 * GET through GsonRequestManager, which parses the XML body. getVehicleInformation POSTs the two
 * registration parts as form fields to a URL that calculateVehicleData decrypts from resources. It
 * then scrapes the HTML reply with Jsoup in fetchDataFromResponse. Both methods only enqueue on
 * the ApplicationEx request queue and return at once.
 */
package app.minelix.vaahaninfo.Manager;

import app.minelix.vaahaninfo.ApplicationEx;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import se.simbio.encryption.Encryption;

public class ServiceManager extends BaseManager {

    public ServiceManager() {

    }

    public void getVehicleInfo(String query, Response.Listener<VehicleDetails> successListener, Response.ErrorListener errorListener) {
        // Precondition: the query must contain at least one '-'. For example "AB12-3456" splits
        // into "AB12" and "3456", which fill the two format arguments of the to_hit resource; any
        // parts after the second are ignored.
        String[] items = query.split("-");
        String url = ApplicationEx.getInstance().getString(R.string.to_hit, items[0], items[1]);

        Request<VehicleDetails> request = new GsonRequestManager<>(Request.Method.GET, url, VehicleDetails.class, "", successListener, errorListener);
        ApplicationEx.getInstance().addToRequestQueue(request);
    }

    public void getVehicleInformation(final String reg1, final String reg2, final Response.Listener<VehicleDetails> success, final Response.ErrorListener errorListener) {
        // The POST target is resolved again on every call.
        String vehicleInfoDetail = calculateVehicleData();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, vehicleInfoDetail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The raw response text is scraped into a VehicleDetails before it reaches the
                // caller, so a page that matches none of the labels still arrives as a success
                // with unset fields.
                success.onResponse(fetchDataFromResponse(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures go to the caller's error listener unchanged.
                errorListener.onErrorResponse(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams while building the body and sends the map form-encoded.
                // Keys and the two fixed values come from string resources, and only reg1 and reg2
                // vary per call. A HashMap gives no field order.
                Map<String, String> params = new HashMap<String, String>();//Create map
                params.put(ApplicationEx.getInstance().getApplicationContext().getString(R.string.reg_num1_req_param1), reg1);
                params.put(ApplicationEx.getInstance().getApplicationContext().getString(R.string.reg_num2_req_param2), reg2);
                params.put(ApplicationEx.getInstance().getApplicationContext().getString(R.string.vehicle_req_param3), ApplicationEx.getInstance().getApplicationContext().getString(R.string.test1));
                params.put(ApplicationEx.getInstance().getApplicationContext().getString(R.string.check_rc_status_req_param4), ApplicationEx.getInstance().getApplicationContext().getString(R.string.test2));

                return params;
            }
        };
        // Caching is off, so each lookup hits the network. The retry policy allows 15 seconds per
        // attempt and keeps Volley's default retry count and backoff multiplier.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request goes through the application's shared queue too.
        ApplicationEx.getInstance().addToRequestQueue(stringRequest);
    }

    // The request URL is kept encrypted in the string resources.
    private String calculateVehicleData() {
        String response = ApplicationEx.getInstance().getApplicationContext().getString(R.string.vahan_info);
        String url = ApplicationEx.getInstance().getApplicationContext().getString(R.string.enter_registration_number_msg);
        // The vahan_info and enter_registration_number_msg strings and a 16-byte array configure
        // getDefault. The text passed to decryptOrNull is the banner-key string followed directly
        // by the interstitial-key string, and the method returns whatever that call yields.
        String decrypted = Encryption.getDefault(response, url, new byte[16]).decryptOrNull(ApplicationEx.getInstance().getApplicationContext().getString(R.string.advertisement_banner_key) + ApplicationEx.getInstance().getApplicationContext().getString(R.string.advertisement_interstrial_key));
        return decrypted;
    }

    private VehicleDetails fetchDataFromResponse(String html) {
        // Collects the text of the first td of each table row, in document order; rows with no td
        // cells are skipped. A table nested in another is matched by both selections, so its rows
        // are read more than once; since later matches overwrite, a repeat only sets the same
        // field again.
        ArrayList<String> lst = new ArrayList<>();
        Document doc = Jsoup.parse(html);
        for (Element t : doc.select("table")) {

            for (Element row : t.select("tr")) {
                Elements tds = row.select("td");
                if (tds.size() > 0)
                    lst.add(tds.get(0).text());
            }
        }
        VehicleDetails vd = new VehicleDetails();
        // Each cell is matched by the first label it contains, so test order matters: a cell
        // holding both "Model" and "Class" sets only the maker. The removed prefix must match
        // exactly, spaces included: "Owner Name : A B" gives "A B", but "Fuel Type: PETROL" keeps
        // its whole text. Cells matching no label are dropped, and fields never matched stay as a
        // new VehicleDetails leaves them.
        for (String mValue : lst) {
            System.out.println(mValue + "\n");
            if (mValue.contains("Owner Name")) {
                vd.setOwnerName(mValue.replace("Owner Name : ", ""));
            } else if (mValue.contains("Reg NO")) {
                vd.setRegistrationNumber(mValue.replace("Reg NO : ", ""));
            } else if (mValue.contains("Model")) {
                vd.setMaker(mValue.replace("Model : ", ""));
            } else if (mValue.contains("Class")) {
                vd.setVehicleClass(mValue.replace("Class : ", ""));
            } else if (mValue.contains("Fuel Type")) {
                vd.setFuelType(mValue.replace("Fuel Type : ", ""));
            } else if (mValue.contains("Reg Date")) {
                vd.setRegistrationDate(mValue.replace("Reg Date : ", ""));
            } else if (mValue.contains("Chassis No")) {
                vd.setChasisNumber(mValue.replace("Chassis No : ", ""));
            } else if (mValue.contains("Engine No")) {
                vd.setEngineNumber(mValue.replace("Engine No : ", ""));
            } else if (mValue.contains("Fitness Upto")) {
                vd.setFitUpTo(mValue.replace("Fitness Upto : ", ""));
            } else if (mValue.contains("Insurance (last available )")) {
                vd.setInsuranceUpTo(mValue.replace("Insurance (last available ) : ", ""));
            } else if (mValue.contains("RTO, REGISTERING AUTHORITY: ")) {
                vd.setRtoCity(mValue.replace("RTO, REGISTERING AUTHORITY: ", ""));
            }
        }
        return vd;
    }
}
