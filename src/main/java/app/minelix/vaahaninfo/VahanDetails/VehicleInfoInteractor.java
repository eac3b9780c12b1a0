/*
 * Fetches vehicle details over the network with ServiceManager and hands the outcome to the
 * serviceCallback given at construction: the VehicleDetails on success, or the VolleyError's
 * toString text on failure.
 */
package app.minelix.vaahaninfo.VahanDetails;

import app.minelix.vaahaninfo.Manager.ServiceManager;
import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VehicleInfoInteractor implements VahanInfoContract.VehicleInfoInteractor {
    private serviceCallback mListner;

    public VehicleInfoInteractor(serviceCallback mListner) {
        this.mListner = mListner;
    }

    @Override
    public void fetchVehicleInfo(String vehicleNumber) {
        ServiceManager serviceManager = new ServiceManager();
        // Expects the dash form from getFormattedRegisteredNumber: "MH12AB-1234" gives part1
        // "MH12AB" and part2 "1234". A dash is required, since splits[1] must exist.
        String[] splits = vehicleNumber.split("-");
        String part1 = splits[0];
        String part2 = splits[1];

        serviceManager.getVehicleInformation(part1, part2,
                new Response.Listener<VehicleDetails>() {
                    @Override
                    public void onResponse(final VehicleDetails response) {
                        mListner.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mListner.onError(error.toString());
                    }
                });
    }
}
