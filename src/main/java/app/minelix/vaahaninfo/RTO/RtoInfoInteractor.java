/*
 * Reads the RTO office list from a database through RTODbHelper and reports it to a callback.
 * fetchRtoDetails calls CopyDataBaseFromAsset and openDataBase, then reads every row of
 * Get_RtoList into RTOData records. It passes them as an RTOList to onSuccess. All of this runs
 * synchronously on the calling thread before the helper is closed.
 */
package app.minelix.vaahaninfo.RTO;

import android.database.Cursor;

import app.minelix.vaahaninfo.ApplicationEx;
import app.minelix.vaahaninfo.RTO.Database.RTODbHelper;
import app.minelix.vaahaninfo.RTO.data.RTOData;
import app.minelix.vaahaninfo.RTO.data.RTOList;

import java.io.IOException;
import java.util.ArrayList;

public class RtoInfoInteractor implements RtoInfoContract.RtoInfoInteractor {

    private RtoInfoContract.RtoInfoInteractor.serviceCallback mListener;
    private ArrayList<RTOData> rtoList = new ArrayList<>();

    protected RtoInfoInteractor(serviceCallback callback) {
        this.mListener = callback;
    }

    @Override
    public void fetchRtoDetails() {
        RTODbHelper dbHelper = new RTODbHelper(ApplicationEx.getInstance());
        try {
            // An IOException here is only printed; the method goes on to openDataBase regardless.
            dbHelper.CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }
        dbHelper.openDataBase();
        Cursor cur = dbHelper.Get_RtoList();
        // An empty cursor is reported through onError.
        if (cur.moveToFirst()) {
            RTOData listData;
            // The cursor already sits on the first row, so the loop reads getCount rows and
            // advances after each one.
            for (int i = 0; i < cur.getCount(); i++) {
                listData = new RTOData();
                // Columns field1 to field5 map in order to id, code, name, address and contact
                // number, each read as a string.
                listData.setRto_id(cur.getString(cur.getColumnIndex("field1")));
                listData.setRto_code(cur.getString(cur.getColumnIndex("field2")));
                listData.setRto_name(cur.getString(cur.getColumnIndex("field3")));
                listData.setRto_address(cur.getString(cur.getColumnIndex("field4")));
                listData.setRto_contact_number(cur.getString(cur.getColumnIndex("field5")));
                rtoList.add(listData);
                cur.moveToNext();
            }
            cur.close();
            RTOList rtoListInfo = new RTOList();
            rtoListInfo.setRto_data_list(rtoList);
            // The callback runs before dbHelper.close(), so the view is updated while the database
            // is still open.
            mListener.onSuccess(rtoListInfo);
        } else {
            cur.close();
            mListener.onError("No RTO details found");
        }
        dbHelper.close();
    }


}
