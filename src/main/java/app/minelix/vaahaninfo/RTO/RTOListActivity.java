/*
 * Loads the RTO office list, shows it in a searchable ListView and opens a dialog with one
 * office's details on tap. onCreate wires a presenter to this view and asks it to fetch. The
 * result comes back through displayRtoDetails, which builds the adapter, the search box and the
 * click handler. Typing runs the adapter's filter, taken in onCreate once the list exists. Leaving
 * the screen starts an interstitial ad load.
 */
package app.minelix.vaahaninfo.RTO;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.SearchView;

import app.minelix.vaahaninfo.NFR.GoogleAds.GoogleAdsHelper;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.Adapter.RTOListAdapter;
import app.minelix.vaahaninfo.RTO.data.RTOData;
import app.minelix.vaahaninfo.RTO.data.RTOList;
import app.minelix.vaahaninfo.Utility.FancyAlertDialog;
import app.minelix.vaahaninfo.base.BaseActivity;

public class RTOListActivity extends BaseActivity implements RtoInfoContract.RTOInfoView, SearchView.OnQueryTextListener {

    private SearchView mSearchView;
    private ListView mListView;
    /**
     * Read in onCreate after the fetch and used only by onQueryTextChange. That listener is
     * registered only when the list was shown, so the filter is set whenever it fires.
     */
    private Filter  filter;
    private ProgressDialog mProgressDialog;
    private RTOInfoPresenter mPresenter;
    private RTOListAdapter rtoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtolist);
        mPresenter = new RTOInfoPresenter(this);
        initFields();
        fetchRtoDetails();
        // The fetch above calls displayRtoDetails synchronously. If the database returns no rows,
        // rtoListAdapter is still null here and the search box is never set up.
        if (rtoListAdapter != null) {
            filter = rtoListAdapter.getFilter();
        }
        initToolbar("RTO List");
    }

    private void initFields() {

        mSearchView = findViewById(R.id.searchView1);
        mListView = findViewById(R.id.list_view);
    }

    @Override
    public void fetchRtoDetails() {
        this.mPresenter.fetchRtoDetails();
    }

    @Override
    public void displayRTOInfoFetchError(String message) {
    }


    @Override
    public void displayRtoDetails(RTOList rtoInfo) {
        // Runs for each successful fetch and builds a new adapter over the fetched rows. The
        // search and click listeners are set up here too, so with no rows neither exists.
        this.rtoListAdapter = new RTOListAdapter(this, rtoInfo.getRto_data_list());
        mListView.setAdapter(rtoListAdapter);
        // Lets the ListView hold a text filter, which onQueryTextChange resets with
        // clearTextFilter.
        mListView.setTextFilterEnabled(true);
        setupSearchView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is read from the tapped row view's tag under the list_id key, not
                // looked up by position, so each row view must carry its RTOData there.
                RTOData listData = (RTOData) view.getTag(R.string.list_id);
                new FancyAlertDialog.Builder(RTOListActivity.this)
                        .setImageDrawable(getResources().getDrawable(R.mipmap.about))
                        .setTextTitle(listData.getRto_code() + "\n" + listData.getRto_name())
                        .setTextSubTitle("Address")
                        .setBody(Html.fromHtml("<b>RTO Name: </b>" + listData.getRto_name() + "<br>" + "<b>RTO Address: </b>" + listData.getRto_address()
                                + "<br>" + "<b>RTO Contact: </b>" + listData.getRto_contact_number()).toString())
                        .setPositiveButtonText("OK")
                        .setPositiveColor(R.color.colorPositive)
                        .setOnPositiveClicked(new FancyAlertDialog.OnPositiveClicked() {
                            @Override
                            public void OnClick(View view, Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setAlertFont("Roboto-Bold.ttf")
                        .setBodyGravity(FancyAlertDialog.TextGravity.CENTER)
                        .setTitleGravity(FancyAlertDialog.TextGravity.CENTER)
                        .setSubtitleGravity(FancyAlertDialog.TextGravity.CENTER)
                        .setCancelable(true)
                        .build()
                        .show();
            }
        });
    }

    @Override
    public void showProgress() {
        mProgressDialog = ProgressDialog.show(this, "Vaahan Info", "Fetching details..\nPlease wait..", false);
    }

    @Override
    public void dismissProgress() {
        // Tolerates being called when no dialog was ever shown or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void setupSearchView() {
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setSubmitButtonEnabled(true);
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setQueryHint("Search Here");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query also clears the ListView's own text filter before the adapter filter runs
        // with the empty string.
        if (TextUtils.isEmpty(newText)) {
            mListView.clearTextFilter();
            filter.filter(newText);
        } else {
            filter.filter(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView do its default submit action; the list is already
        // filtered as the user types.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Requests an interstitial on the way out; GoogleAdsHelper shows it once it loads, after
        // this screen has closed.
        GoogleAdsHelper.getInstance(this).loadInterstitial();
        super.onDestroy();
    }
}
