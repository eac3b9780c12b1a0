package app.minelix.vaahaninfo.History;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import app.minelix.vaahaninfo.History.Adapter.CustomCursorAdapter;
import app.minelix.vaahaninfo.R;
import app.minelix.vaahaninfo.RTO.Database.VehicleDbHelper;
import app.minelix.vaahaninfo.base.BaseActivity;

/**
 * Lists the stored lookups of both routes, or a short message while there are none.
 */
public class HistoryActivity extends BaseActivity {

    private VehicleDbHelper mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initToolbar("History");

        mDbHelper = new VehicleDbHelper(this);
        mDbHelper.open();
        Cursor cursor = mDbHelper.fetchAllSMS();
        // fetchAllSMS leaves an empty cursor unpositioned, so it is checked before binding.
        if (cursor.getCount() == 0) {
            findViewById(R.id.history_empty).setVisibility(View.VISIBLE);
        } else {
            ((ListView) findViewById(R.id.history_list)).setAdapter(new CustomCursorAdapter(this, cursor));
        }
    }

    @Override
    protected void onDestroy() {
        mDbHelper.close();
        super.onDestroy();
    }
}
