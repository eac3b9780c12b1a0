/*
 * Saves vehicle lookup results as rows of a local SQLite table and reads them back. open() builds
 * the private SQLiteOpenHelper and a writable connection, which clear, createSMSData and
 * fetchAllSMS then share through mDb, so open must be called before any of them and again after
 * close. The helper creates the table on first use, and when the stored schema version is below
 * DATABASE_VERSION it drops and recreates the table, losing saved rows.
 */
package app.minelix.vaahaninfo.RTO.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.minelix.vaahaninfo.VahanDetails.data.VehicleDetails;

public class VehicleDbHelper {
    private static final String TAG = "VehicleDbHelper";

    /**
     * Both stay null until open() runs.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "VSMS";
    private static final String SQLITE_TABLE = "VSMS";
    private static final int DATABASE_VERSION = 2;

    /**
     * These names must match the column names spelled out literally in DATABASE_CREATE; renaming
     * one constant without editing that string makes inserts and queries name a column that does
     * not exist.
     */
    private static final String key_rowid = "_id";
    private static final String key_is_sms = "is_sms";
    private static final String key_vehicle_no = "vehicle_number";
    private static final String key_owner_name = "owner_name";
    private static final String key_owner_status = "owner_status";
    private static final String key_maker = "maker";
    private static final String key_vehicle_class = "vehicle_class";
    private static final String key_vehicle_age = "vehicle_age";
    private static final String key_fuel_type = "fuel_type";
    private static final String key_chasis_no= "chasis_number";
    private static final String key_engine_no= "engine_number";
    private static final String key_registration_date= "registration_date";
    private static final String key_rto_location_city= "rto_location_city";
    private static final String key_rto_location_state = "rto_location_state";
    private static final String key_rc_fc_expiry = "rc_fc_expiry";
    private static final String key_finance = "finance";
    private static final String key_mv_tax_upto = "mv_tax_upto";

    private final Context mCtx;

    /**
     * Only _id has a declared type, so SQLite keeps each other value with whatever type it is
     * given; "if not exists" lets onCreate run again on a table that is already there.
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE if not exists "+SQLITE_TABLE+" (_id integer PRIMARY KEY autoincrement,is_sms,vehicle_number,owner_name,owner_status," +
                    "maker,vehicle_class,vehicle_age,fuel_type,chasis_number,engine_number," +
                    "registration_date,rto_location_city,rto_location_state,rc_fc_expiry,finance,mv_tax_upto);";

    public VehicleDbHelper(Context ctx) {
        this.mCtx = ctx;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db){
            Log.w(TAG, DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE);
        }

        /**
         * Exposes onCreate so clear() can rebuild the table on the connection it already holds.
         */
        public void createDatabase(SQLiteDatabase db) {
            onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

            Log.w(TAG, "Upgrading database from version " + oldVersion
                            + " to " + newVersion + ", which will destroy all old data");
            // A database stored at version 1 is brought to version 2 by dropping the whole table,
            // so every saved row is gone after the upgrade.
            db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);

            onCreate(db);

        }
    }

    public VehicleDbHelper open() throws SQLException {
        mDbHelper =  new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void clear() {
        // Empties the table by dropping it and recreating it from DATABASE_CREATE; it needs the
        // mDb that open() sets.
        mDb.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
        mDbHelper.createDatabase(mDb);
    }

    public void close() {
        if (mDbHelper != null) {
            // Closing the helper also closes mDb, which still points at the closed connection
            // until open() runs again.
            mDbHelper.close();
        }
    }

    public long createSMSData(VehicleDetails vehicleDetails, int is_sms) {

        ContentValues initialValues = new ContentValues();

        // Each value goes under its column name exactly as the getter returns it, and a null
        // becomes SQL NULL.
        initialValues.put(key_is_sms, is_sms);
        initialValues.put(key_owner_name, vehicleDetails.getOwnerName());
        initialValues.put(key_vehicle_no, vehicleDetails.getRegistrationNumber());
        initialValues.put(key_owner_status, vehicleDetails.getVehicleOwnerStatus());
        initialValues.put(key_maker, vehicleDetails.getMaker());
        initialValues.put(key_vehicle_class, vehicleDetails.getVehicleClass());
        initialValues.put(key_vehicle_age, vehicleDetails.getVehicleAge());
        initialValues.put(key_fuel_type, vehicleDetails.getFuelType());
        initialValues.put(key_chasis_no, vehicleDetails.getChasisNumber());
        initialValues.put(key_engine_no, vehicleDetails.getEngineNumber());
        initialValues.put(key_registration_date, vehicleDetails.getRegistrationDate());
        initialValues.put(key_rto_location_city, vehicleDetails.getRtoCity());
        initialValues.put(key_rto_location_state, vehicleDetails.getRtoState());
        initialValues.put(key_rc_fc_expiry, vehicleDetails.getVehicleRcFcExpiry());
        initialValues.put(key_finance, vehicleDetails.getVehicleFinance());
        initialValues.put(key_mv_tax_upto, vehicleDetails.getVehicleMvTaxUpto());

        // Returns the new row's _id, or -1 if the insert failed.
        return mDb.insert(SQLITE_TABLE, null, initialValues);
    }

    public Cursor fetchAllSMS() {
        Cursor mCursor = mDb.query(SQLITE_TABLE,
                new String[]{key_rowid, key_is_sms, key_vehicle_no, key_owner_name, key_owner_status,
                        key_maker, key_vehicle_class,key_vehicle_age,key_fuel_type,key_chasis_no,
                        key_engine_no, key_registration_date,key_rto_location_city,key_rto_location_state,
                        key_rc_fc_expiry, key_finance,key_mv_tax_upto},
                null,null,null,null,null);

        if (mCursor != null) {
            // The cursor is returned already on its first row; on an empty table moveToFirst
            // returns false and the cursor has no rows, so callers should check getCount or the
            // position before reading.
            mCursor.moveToFirst();
        }
        return mCursor;
    }

}
