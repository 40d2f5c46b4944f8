/*
 * Caches the selected country index read from the first row of the countryindex table when the
 * object is built, and keeps 0 if the table is empty. GetId and GetPopulation use that cached
 * value. UpdateCountryID changes only the copy in memory. CheckStartGame queries the table again
 * on each call.
 */
package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class StartData {

    private DBHelper m_DBHelper;
    /**
     * Stays 0 when countryindex has no row, so lookups then use the first entry.
     */
    private int ID_Country = 0;

    public StartData(final Context context) {
        m_DBHelper = DBHelper.getInstance(context);
        InitBD();
    }

    private void InitBD() {
        SQLiteDatabase sqLiteDatabase_index=m_DBHelper.getWritableDatabase();
        Cursor cursor_index= sqLiteDatabase_index.query("countryindex", null, null, null, null, null, null);
        if (cursor_index!=null && cursor_index.getCount() >0 && cursor_index.moveToFirst() ){
            ID_Country = cursor_index.getInt(cursor_index.getColumnIndex("setindex"));
        }
        if (cursor_index!=null) cursor_index.close();
    }

    /**
     * Returns true when countryindex holds at least one row; it does not update ID_Country.
     */
    public boolean CheckStartGame(){
        boolean bool=false;
        SQLiteDatabase sqLiteDatabase_index = m_DBHelper.getWritableDatabase();
        Cursor cursor_index = sqLiteDatabase_index.query("countryindex", null, null, null, null, null, null);
        if (cursor_index != null && cursor_index.getCount() > 0 && cursor_index.moveToFirst()) {
            bool=true;
        }
        if (cursor_index != null) cursor_index.close();
        return bool;
    }

    public int GetId() {
        return ID_Country;
    }

    public String GetPopulation() {
        Log.e("StartData","ID_Country = " + "+"+ID_Country);
        // Uses the cached index, so it can go stale if the table changes after construction.
        return MyApplication.m_Population[ID_Country];
    }

    /**
     * Only the in-memory value changes; nothing is written to countryindex.
     */
    public void UpdateCountryID(int id){
        ID_Country = id;
    }
}
