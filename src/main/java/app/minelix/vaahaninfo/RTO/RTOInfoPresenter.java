/*
 * Asks an RtoInfoInteractor for the RTO list and relays the outcome to the view. It passes itself
 * as the interactor's callback, and both outcomes dismiss the progress indicator before showing
 * the list or the error message.
 */
package app.minelix.vaahaninfo.RTO;

import app.minelix.vaahaninfo.RTO.data.RTOList;

public class RTOInfoPresenter implements RtoInfoContract.RTOInfoPresenter, RtoInfoContract.RtoInfoInteractor.serviceCallback {

    private RtoInfoContract.RTOInfoView mView;
    private RtoInfoContract.RtoInfoInteractor mRtoInfoInteractor;

    public RTOInfoPresenter(RtoInfoContract.RTOInfoView view) {
        this.mView = view;
        this.mRtoInfoInteractor = new RtoInfoInteractor(this);
    }

    @Override
    public void onSuccess(RTOList rtoList) {
        this.mView.dismissProgress();
        this.mView.displayRtoDetails(rtoList);
    }

    @Override
    public void onError(String message) {
        this.mView.dismissProgress();
        this.mView.displayRTOInfoFetchError(message);
    }

    @Override
    public void fetchRtoDetails() {
        this.mRtoInfoInteractor.fetchRtoDetails();
    }
}
