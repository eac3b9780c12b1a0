package app.minelix.vaahaninfo.RTO.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for a prebuilt RTO database shipped as an asset. onCreate and onUpgrade are empty, so the
 * table has to come from CopyDataBaseFromAsset.
 */
public class RTODbHelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "rto_database";

    // RTO table name
    private static final String TABLE_RTO = "rto_data";

    // RTO table column names
    private static final String KEY_ID = "field1";
    /**
     * The generic column names match the asset file: id, code, name, address and contact number,
     * in that order.
     */
    private static final String KEY_CODE = "field2";
    private static final String KEY_NAME = "field3";
    private static final String KEY_ADDRESS = "field4";
    private static final String KEY_CONTACT_NUMBER = "field5";

    Context ctx;
    public Cursor Get_RtoList() {
        SQLiteDatabase dbobj = this.getReadableDatabase();
        // Returns every row, with no filter or order. The caller closes the cursor.
        Cursor cursor = dbobj.query(TABLE_RTO,
                new String[] {KEY_ID,KEY_CODE,KEY_NAME,KEY_ADDRESS,KEY_CONTACT_NUMBER},
                null,null,null,null,null);

        return cursor;
    }

    /**
     * The folder where SQLiteOpenHelper opens DATABASE_NAME for this context, so the copied file
     * is the one that Get_RtoList reads.
     */
    private final String DATABASE_PATH;
    private SQLiteDatabase db;

    public RTODbHelper(Context context){

        super(context,DATABASE_NAME,null,DATABASE_VERSION);
        this.ctx = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Copies the database from the assets folder into the app's databases folder.
     * This is done by transferring bytestream.
     * */
    public void  CopyDataBaseFromAsset() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = ctx.getAssets().open(DATABASE_NAME+".db");

        Log.e("sample", "Starting copying");

        // Path of the target db file
        String outFileName = DATABASE_PATH + DATABASE_NAME;

        //if the path doesn't exist first, create it
        File f = new File(DATABASE_PATH);
        // mkdir creates only the last directory level.
        if (!f.exists())
            f.mkdir();

        //Open the target db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop. Any existing file at the target
        // is overwritten.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        Log.e("sample", "Completed");
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void openDataBase() throws SQLException {

        //Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // CREATE_IF_NECESSARY gives an empty database if no copy exists. NO_LOCALIZED_COLLATORS
        // skips the android_metadata table.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }

    /**
     * Closes the connection openDataBase made as well as the one Get_RtoList reads through.
     */
    @Override
    public synchronized void close() {
        if (db != null)
            db.close();
        super.close();
    }

}
