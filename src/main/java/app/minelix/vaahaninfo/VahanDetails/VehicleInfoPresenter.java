/*
 * Connects the view to VehicleInfoInteractor. fetchVehicleInfo shows the progress dialog and
 * starts the request. Either callback closes the dialog before handing the details or the error
 * text back to the view.
 */
package app.minelix.vaahaninfo.VahanDetails;

import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

public class VehicleInfoPresenter implements VahanInfoContract.VehicleInfoPresenter, VehicleInfoInteractor.serviceCallback {
    private VahanInfoContract.VahanInfoView mView;
    private VehicleInfoInteractor mVehicleInfoInteractor;

    public VehicleInfoPresenter(VahanInfoContract.VahanInfoView view) {
        mView = view;
        mVehicleInfoInteractor = new VehicleInfoInteractor(this);
    }

    @Override
    public void fetchVehicleInfo(String vehicleNumber) {
        // Progress is shown before the request starts, so even an immediate callback finds a
        // dialog to dismiss.
        mView.showProgress();
        mVehicleInfoInteractor.fetchVehicleInfo(vehicleNumber);
    }

    @Override
    public void onSuccess(VehicleDetails response) {
        mView.dismissProgress();
        mView.displayVaahanInfo(response);
    }

    @Override
    public void onError(String error) {
        mView.dismissProgress();
        mView.displayFetchVahanInfoServiceError(error);
    }
}
