/*
 * Groups the view, presenter and interactor interfaces of the RTO list screen; the interactor
 * reports back through the nested serviceCallback, which the presenter implements.
 */
package app.minelix.vaahaninfo.RTO;

import app.minelix.vaahaninfo.RTO.data.RTOList;

public interface RtoInfoContract {

    interface RTOInfoView {
        void showProgress();

        void dismissProgress();

        void displayRTOInfoFetchError(String error);

        void displayRtoDetails(RTOList rtoInfo);

        void fetchRtoDetails();
    }

    interface RTOInfoPresenter {
        void fetchRtoDetails();

    }

    interface RtoInfoInteractor {
        void fetchRtoDetails();

        interface serviceCallback {
            void onSuccess(RTOList rtoInfo);

            void onError(String message);
        }

    }
}
