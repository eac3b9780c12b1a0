/*
 * Screen where the user types a registration number into four fields and gets vehicle details
 * either by SMS or over the network. The Get Details button validates the fields, then either asks
 * to use SMS (when that service is in use) or calls fetchVahanInfo. On the SMS path it requests
 * permissions, and onRequestPermissionsResult sends the query once they are granted. On the
 * network path the request goes through VehicleInfoPresenter and comes back in displayVaahanInfo
 * or displayFetchVahanInfoServiceError. A result is inflated into sms_split_view_layout as
 * home_vehicle_detailed_layout (the SMS one only while isSMSServiceUsed), filled by setData, kept
 * in resultData for sharing and saved through VehicleDbHelper. The static instance exposes the
 * live screen, and updateUIForSMS posts its UI work with runOnUiThread.
 */
package app.minelix.vaahaninfo.VahanDetails;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.minelix.vaahaninfo.History.HistoryActivity;
import app.minelix.vaahaninfo.NFR.GoogleAds.GoogleAdsHelper;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.Database.VehicleDbHelper;
import app.minelix.vaahaninfo.Utility.AbstractTextWatcher;
import app.minelix.vaahaninfo.Utility.CommonUtils;
import app.minelix.vaahaninfo.Utility.PermissionUtil;
import app.minelix.vaahaninfo.VahanDetails.data.ParseSMS;
import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;
import app.minelix.vaahaninfo.base.BaseActivity;

import com.google.android.material.snackbar.Snackbar;

public class HomeActivity extends BaseActivity implements VahanInfoContract.VahanInfoView {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstace returns the most recently created
     * HomeActivity while it lives, or null.
     */
    private static HomeActivity instance;
    /**
     * Hold the four parts of the registration number in order; validate, the three message
     * builders and focusHandling all read them.
     */
    private EditText first_part, second_part, third_part, forth_part;
    private TextView sms_condition_tv, sms_text_view;
    /**
     * Container that gets a freshly inflated detail layout per result; emptying it in clearData or
     * updateUIToSplitView removes the shown details.
     */
    private LinearLayout sms_split_view_layout;
    /**
     * Reassigned on each showProgress call, so dismissProgress only closes the latest dialog.
     */
    private ProgressDialog mProgressDialog;
    private Button getDetailsBtn;
    private ImageView clearImgBtn;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer for the
     * PERMISSIONS_SMS array asked in requestSMSPermissions.
     */
    private static final int REQUEST_SMS = 1;
    private static String[] PERMISSIONS_SMS = {
            Manifest.permission.SEND_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_SMS
    };
    /**
     * Text of the last shown VehicleDetails (its toString), kept for the share action; empty
     * before any result and after clearData or a service error.
     */
    private String resultData = "";
    /**
     * Refreshed in onResume and in the button handler; updateUIToSplitView renders an SMS result
     * only while it is true.
     */
    private boolean isSMSServiceUsed = true;
    private VahanInfoContract.VehicleInfoPresenter mPresenter;

    public static HomeActivity getInstace() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;

        // Created before the listeners are set, so a click can always reach the presenter.
        mPresenter = new VehicleInfoPresenter(this);
        initFields();

        // Only shows a warning; nothing on the screen is disabled.
        checkInternetConnection();

        getDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier status or not-found text before the new attempt.
                sms_text_view.setText("");
                if (!validate()) {
                    showSnackbar(R.string.vehicle_details_missing_error);
                    return;
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getDetailsBtn.getWindowToken(), 0);

                // When the SMS service is in use the user must confirm; No does nothing, with no
                // fallback to the network path. Yes only asks for permissions, and the SMS goes
                // out later in onRequestPermissionsResult.
                if (CommonUtils.isSMSSeviceInUse(HomeActivity.this)) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle(getString(R.string.try_sms_alert_title))
                            .setMessage(getString(R.string.sms_feature_alert_body))
                            .setPositiveButton(getString(R.string.yes_btn_lbl), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    isSMSServiceUsed = true;
                                    requestSMSPermissions();
                                }
                            })
                            .setNegativeButton(getString(R.string.no_btn_lbl), null).show();
                } else {
                    // Network path: hide the SMS hint, record that results come from the network,
                    // then fetch.
                    sms_condition_tv.setVisibility(View.INVISIBLE);
                    isSMSServiceUsed = false;
                    fetchVahanInfo();
                }
            }
        });

        clearImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                first_part.setText("");
                second_part.setText("");
                third_part.setText("");
                forth_part.setText("");
                // Needed after the clears: emptying third_part and forth_part makes their watchers
                // move focus to second_part and third_part, so this call sets the final focus.
                first_part.requestFocus();
                clearData();
            }
        });
        focusHandling();
        Toolbar myToolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Cancelable dialog with no buttons; the user closes it with back, and nothing else changes.
     */
    private void checkInternetConnection() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setMessage("Please check internet connection.");
            builder.show();
        }
    }

    @Override
    protected void onResume() {
        // Re-read on each resume so the flag and the SMS hint follow any change made while this
        // screen was hidden; super is called last.
        if (!CommonUtils.isSMSSeviceInUse(this)) {
            isSMSServiceUsed = false;
            sms_condition_tv.setVisibility(View.INVISIBLE);
        } else {
            isSMSServiceUsed = true;
            sms_condition_tv.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    private void initFields() {
        sms_split_view_layout = findViewById(R.id.sms_split_view_layout);
        first_part = findViewById(R.id.first_part);
        second_part = findViewById(R.id.second_part);
        third_part = findViewById(R.id.third_part);
        forth_part = findViewById(R.id.forth_part);
        sms_text_view = findViewById(R.id.sms_text_view);
        getDetailsBtn = findViewById(R.id.getDetailsBtn);
        clearImgBtn = findViewById(R.id.clearImgBtn);
        sms_condition_tv = findViewById(R.id.sms_condition_tv);
    }

    /**
     * True only when all four fields are non-empty; there is no length or character check, so "M",
     * "1", "A", "1" passes and a single space counts as content.
     */
    private boolean validate() {
        return !(TextUtils.isEmpty(first_part.getText().toString()) ||
                TextUtils.isEmpty(second_part.getText().toString()) ||
                TextUtils.isEmpty(third_part.getText().toString()) ||
                TextUtils.isEmpty(forth_part.getText().toString()));
    }

    /**
     * The first three fields jump ahead when their text reaches exactly 2 characters, and the last
     * three jump back to the previous field when emptied. The == 2 test means pasting 3 characters
     * into a field does not advance.
     */
    private void focusHandling() {
        first_part.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 2) {
                    second_part.requestFocus();
                }
            }
        });
        first_part.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning false in these listeners leaves the key to the EditText's own
                // handling, so deletes still edit the text.
                return false;
            }
        });
        second_part.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // E.g. typing "1" then "2" moves to third_part; deleting the last character moves
                // back to first_part.
                if (s.toString().length() == 2) {
                    third_part.requestFocus();
                } else if (s.toString().length() == 0) {
                    first_part.requestFocus();
                }
            }
        });

        second_part.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The watcher fires only when text changes, so a delete pressed in an already
                // empty field is caught here to step back.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (second_part.getText().length() == 0) first_part.requestFocus();
                }
                return false;
            }
        });

        third_part.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 2) {
                    forth_part.requestFocus();
                } else if (s.toString().length() == 0) {
                    second_part.requestFocus();
                }
            }
        });

        third_part.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (third_part.getText().length() == 0) second_part.requestFocus();
                }
                return false;
            }
        });

        forth_part.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    third_part.requestFocus();
                }
            }
        });

        forth_part.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (forth_part.getText().length() == 0) third_part.requestFocus();
                }
                return false;
            }
        });
    }

    /**
     * Forgets the result kept for sharing and empties the details container; the null check allows
     * a call before initFields.
     */
    public void clearData() {
        resultData = "";
        if (sms_split_view_layout != null)
            sms_split_view_layout.removeAllViews();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Share sends the last result as plain text with the spaced number as subject; with no
        // result yet the body holds only the fixed footer.
        if (id == R.id.action_share) {
            // Strips the <b>, </b> and <br> markup from resultData, which both updateUIForInternet
            // and updateUIForSMS set from the vehicle they show.
            String shareBody = resultData.replace("<b>", "").replace("</b>", "").replace("<br>", "\n") + "\n\nUse Vaahan Info application to get vehicle details\nDownload now. https://goo.gl/aYpSu1\n";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vaahan Info - " + getListDisplayMessage());
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Send details via"));
        } else if (id == R.id.action_history) {
            startActivity(new Intent(this, HistoryActivity.class));
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * SMS body: "VAHAN " plus the parts joined without spaces, e.g. MH, 12, AB, 1234 give "VAHAN
     * MH12AB1234".
     */
    public String getFormattedMessage() {
        String msg = "VAHAN ";
        msg += first_part.getText().toString();
        msg += second_part.getText().toString();
        msg += third_part.getText().toString();
        msg += forth_part.getText().toString();
        return msg;
    }

    /**
     * Network key: the first three parts joined, a dash, then the fourth, e.g. "MH12AB-1234";
     * VehicleInfoInteractor splits on that dash.
     */
    public String getFormattedRegisteredNumber() {
        String msg = "";
        msg += first_part.getText().toString();
        msg += second_part.getText().toString();
        msg += third_part.getText().toString();
        msg += "-";
        msg += forth_part.getText().toString();
        return msg;
    }

    /**
     * Display form with a space after every part, trailing one included, e.g. "MH 12 AB 1234 ";
     * used as the share subject.
     */
    public String getListDisplayMessage() {
        String msg = "";
        msg += first_part.getText().toString() + " ";
        msg += second_part.getText().toString() + " ";
        msg += third_part.getText().toString() + " ";
        msg += forth_part.getText().toString() + " ";
        return msg;
    }


    @Override
    protected void onDestroy() {
        // A newer HomeActivity may already have taken the field.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Asks for contacts through PermissionUtil, then for the three SMS permissions; this class
     * acts on the answer tagged REQUEST_SMS.
     */
    private void requestSMSPermissions() {
        PermissionUtil.requestContactsPermissions(this);
        ActivityCompat.requestPermissions(
                this,
                PERMISSIONS_SMS,
                REQUEST_SMS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_SMS) {
            // On a grant the getFormattedMessage text is sent, and the progress dialog stays up
            // until dismissProgress runs, which updateUIForSMS does.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                Snackbar.make(sms_text_view, R.string.permission_available_sms, Snackbar.LENGTH_LONG).show();
                // SMS permission granted: send the vehicle query by SMS
                String message = getFormattedMessage();
                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage("7738299899", null, message, null, null);
                // Old details are removed and the wait text takes their place.
                sms_split_view_layout.removeAllViews();
                sms_text_view.setVisibility(View.VISIBLE);
                sms_text_view.setText("Please wait....");
                showProgress();
            } else {
                Log.i("VAHAN_HOME", "Contacts permissions were NOT granted.");
                Snackbar.make(sms_text_view, R.string.permissions_not_granted, Snackbar.LENGTH_LONG).show();
            }

        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void fetchVahanInfo() {
        // The presenter shows the progress dialog and later calls displayVaahanInfo or
        // displayFetchVahanInfoServiceError.
        mPresenter.fetchVehicleInfo(getFormattedRegisteredNumber());
    }

    @Override
    public void displayVaahanInfo(VehicleDetails vehicleDetails) {
        updateUIForInternet(vehicleDetails);
    }

    /**
     * Renders a result from an SMS body. ParseSMS turns the text into VehicleDetails. A body
     * containing "Not Found" keeps the message view with the not-found text, while any other body
     * hides it. The details then go to updateUIToSplitView, resultData and the database with
     * source 1. The UI work is posted with runOnUiThread, so callers on other threads are allowed,
     * while the interstitial load is requested directly on the calling thread.
     */
    public void updateUIForSMS(final String SMS) {
        runOnUiThread(new Runnable() {
            public void run() {
                dismissProgress();
                ParseSMS parseSms = new ParseSMS();
                VehicleDetails vi = parseSms.getData(SMS);
                if (SMS.contains("Not Found")) {
                    sms_text_view.setText(getString(R.string.vehicle_details_not_found));
                } else {
                    sms_text_view.setText("");
                    sms_text_view.setVisibility(View.GONE);
                }
                updateUIToSplitView(vi);
                resultData = vi.toString();
                long id;
                // The record is saved with source 1 whether or not the body says Not Found; the
                // returned id is only printed.
                VehicleDbHelper mDbHelper = new VehicleDbHelper(HomeActivity.this);
                mDbHelper.open();
                if (SMS.contains("Not Found")) {
                    id = mDbHelper.createSMSData(vi, 1);
                } else {
                    id = mDbHelper.createSMSData(vi, 1);
                }
                System.out.println("Database insert : " + id);
            }
        });
        GoogleAdsHelper.getInstance(HomeActivity.this).loadInterstitial();
    }

    /**
     * Always empties the container, but inflates and fills a new detail layout only while
     * isSMSServiceUsed, so with the flag false an SMS result leaves the area blank.
     */
    private void updateUIToSplitView(VehicleDetails vi) {
        sms_split_view_layout.removeAllViews();
        if (isSMSServiceUsed) {
            View inflatedLayout = getLayoutInflater().inflate(R.layout.home_vehicle_detailed_layout, sms_split_view_layout, false);
            sms_split_view_layout.addView(inflatedLayout);
            setData(vi, 1);
        }
    }

    /**
     * Renders a network result. clearData runs first on the calling thread, and a null response
     * stops there, showing nothing and skipping the ad load. A response with a non-empty
     * registration number is inflated, filled with source 0, kept in resultData and saved;
     * otherwise only the not-found text is set.
     */
    private void updateUIForInternet(final VehicleDetails response) {
        clearData();
        if (response == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                if (response.getRegistrationNumber() != null && !response.getRegistrationNumber().isEmpty()) {
                    sms_text_view.setText("");
                    sms_text_view.setVisibility(View.GONE);
                    sms_split_view_layout.removeAllViews();
                    View inflatedLayout = getLayoutInflater().inflate(R.layout.home_vehicle_detailed_layout, sms_split_view_layout, false);
                    sms_split_view_layout.addView(inflatedLayout);
                    setData(response, 0);
                    resultData = response.toString();

                    long id;
                    VehicleDbHelper mDbHelper = new VehicleDbHelper(HomeActivity.this);
                    mDbHelper.open();
                    // Saved with source 0 on either branch; the id is only printed.
                    if (response.toString().contains("Not Found")) {
                        id = mDbHelper.createSMSData(response, 0);
                    } else {
                        id = mDbHelper.createSMSData(response, 0);
                    }
                    System.out.println("Database insert : " + id);
                } else {
                    sms_text_view.setText(R.string.vehicle_details_not_found);
                }
            }
        });
        GoogleAdsHelper.getInstance(HomeActivity.this).loadInterstitial();
    }

    /**
     * The error text is not shown; the user sees a fixed message, and the earlier result is
     * cleared so share no longer carries it.
     */
    @Override
    public void displayFetchVahanInfoServiceError(String errorMessage) {
        clearData();
        new AlertDialog.Builder(this)
                .setTitle("Vaahan Info - ERROR ")
                .setMessage("Something went wrong. Please try again.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showProgress() {
        // Each call creates a new dialog and drops the reference to any previous one.
        mProgressDialog = ProgressDialog.show(this, "Vaahan Info", "Fetching details..\nPlease wait..", false);
    }

    @Override
    public void dismissProgress() {
        // Guarded so it can run when no dialog was shown or it was already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * source 0 is the network result and 1 the SMS result. Views are looked up on the whole
     * activity, so home_vehicle_detailed_layout must already be added to the container. Only the
     * SMS state row is shown again after its hide below; callers inflate a fresh layout before each
     * call so earlier hides don't carry over.
     */
    public void setData(VehicleDetails vi, int source) {
        LinearLayout vehicleClassLayout = findViewById(R.id.vehicleClassLayout);
        LinearLayout vehicleAgeLayout = findViewById(R.id.vehicleAgeLayout);
        LinearLayout fuelTypeLayout = findViewById(R.id.fuelTypeLayout);
        LinearLayout chasisNumberLayout = findViewById(R.id.chasisNumberLayout);
        LinearLayout engineNumberLayout = findViewById(R.id.engineNumberLayout);
        LinearLayout registrationDateLayout = findViewById(R.id.registrationDateLayout);
        LinearLayout rtoStateLayout = findViewById(R.id.rtoStateLayout);
        LinearLayout rcFcExpiryLayout = findViewById(R.id.rcFcExpiryLayout);
        LinearLayout financeLayout = findViewById(R.id.financeLayout);
        LinearLayout mvTaxUptoLayout = findViewById(R.id.mvTaxUptoLayout);

        TextView ownerNameTv = findViewById(R.id.ownerNameTv);
        TextView makerTv = findViewById(R.id.makerTv);
        TextView vehicleClassTv = findViewById(R.id.vehicleClassTv);
        TextView vehicleAgeTv = findViewById(R.id.vehicleAgeTv);
        TextView fuelTypeTv = findViewById(R.id.fuelTypeTv);
        TextView chasisNumberTv = findViewById(R.id.chasisNumberTv);
        TextView engineNumberTv = findViewById(R.id.engineNumberTv);
        TextView registrationDateTv = findViewById(R.id.registrationDateTv);
        TextView rtoCityLbl = findViewById(R.id.rtoCityLbl);
        TextView rtoCityTv = findViewById(R.id.rtoCityTv);
        TextView rtoStateTv = findViewById(R.id.rtoStateTv);
        TextView rcFcExpiryTv = findViewById(R.id.rcFcExpiryTv);
        TextView financeTv = findViewById(R.id.financeTv);
        TextView mvTaxUptoTv = findViewById(R.id.mvTaxUptoTv);


        ownerNameTv.setText(vi.getOwnerName());
        makerTv.setText(vi.getMaker());
        vehicleClassTv.setText(vi.getVehicleClass());
        // Network results fill the extra identity rows; age goes through Html.fromHtml, so markup
        // in it is rendered, and is set only when not null.
        if (source == 0) {
            if (vi.getVehicleAge() != null) {
                vehicleAgeTv.setText(Html.fromHtml(vi.getVehicleAge()));
            }
            fuelTypeTv.setText(vi.getFuelType());
            chasisNumberTv.setText(vi.getChasisNumber());
            engineNumberTv.setText(vi.getEngineNumber());
            registrationDateTv.setText(vi.getRegistrationDate());
        } else {
            // SMS results hide these rows; the class text set above stays set but unseen.
            vehicleClassLayout.setVisibility(View.GONE);
            rtoStateLayout.setVisibility(View.GONE);
            vehicleAgeLayout.setVisibility(View.GONE);
            fuelTypeLayout.setVisibility(View.GONE);
            chasisNumberLayout.setVisibility(View.GONE);
            engineNumberLayout.setVisibility(View.GONE);
            registrationDateLayout.setVisibility(View.GONE);
        }

        rtoCityTv.setText(vi.getRtoCity());
        // SMS results relabel the city row and fill the state, RC/FC expiry, finance and tax rows;
        // network results hide those four rows.
        if (source == 1) {
            rtoCityLbl.setText("RTO Location:");
            rtoStateLayout.setVisibility(View.VISIBLE);
            rtoStateTv.setText(vi.getRtoState());
            rcFcExpiryTv.setText(vi.getVehicleRcFcExpiry());
            financeTv.setText(vi.getVehicleFinance());
            mvTaxUptoTv.setText(vi.getVehicleMvTaxUpto());
        } else {
            rtoStateLayout.setVisibility(View.GONE);
            rcFcExpiryLayout.setVisibility(View.GONE);
            financeLayout.setVisibility(View.GONE);
            mvTaxUptoLayout.setVisibility(View.GONE);
        }
    }
}
