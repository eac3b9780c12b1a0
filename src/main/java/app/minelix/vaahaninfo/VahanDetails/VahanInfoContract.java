/*
 * Defines the roles of the vehicle lookup: the view starts a fetch and shows progress, results or
 * errors; the presenter takes the number; the interactor fetches it and reports back through
 * serviceCallback.
 */
package app.minelix.vaahaninfo.VahanDetails;

import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

public interface VahanInfoContract {
    interface VahanInfoView {
        void fetchVahanInfo();
        void displayVaahanInfo(VehicleDetails vd);
        void displayFetchVahanInfoServiceError(String error);
        void showProgress();
        void dismissProgress();
    }

    interface VehicleInfoPresenter {
        void fetchVehicleInfo(String vehicleNumber);
    }

    interface VehicleInfoInteractor {
        interface serviceCallback {
            void onSuccess(VehicleDetails vd);
            void onError(String error);
        }

        void fetchVehicleInfo(String vehicleNumber);
    }
}
