/*
 * Mirrors the single row of the "premiumshop" table in four public int fields that callers read
 * directly. At construction it loads that row. If the table is empty, it first inserts a row built
 * from the zero field defaults, so later reads find a row.
 */
package solbevia.allcountriesprosimulatorsecond;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

public class PremiumShop {
    private final Context m_Context;
    private DBHelper m_DBHelper;
    public int m_warshop = 0;
    public int m_disastershop = 0;
    public int m_buntyshop = 0;
    public int m_ratingshop = 0;

    public PremiumShop(Context context){
        m_Context = context;

        m_DBHelper = DBHelper.getInstance(m_Context);
        GetData();
    }

    private void GetData(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("premiumshop", null, null, null, null, null, null);
        if (c != null){
            // Both tests are true only for an empty table. endTransaction commits the insert only
            // when setTransactionSuccessful has been reached, and rolls it back if an exception
            // escapes before that.
            if (c.getCount()<1 && !c.moveToFirst()){//--добавляем первоначальные данные
                db.beginTransaction();
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("warshop",m_warshop);
                    cv.put("disastershop", m_disastershop);
                    cv.put("buntyshop", m_buntyshop);
                    cv.put("ratingshop", m_ratingshop);
                    db.insert("premiumshop",null, cv);
                    db.setTransactionSuccessful();
                }finally {
                    db.endTransaction();
                }
            } else if (c.moveToFirst()) {
                m_warshop = c.getInt(c.getColumnIndex("warshop"));
                m_disastershop = c.getInt(c.getColumnIndex("disastershop"));
                m_buntyshop = c.getInt(c.getColumnIndex("buntyshop"));
                m_ratingshop = c.getInt(c.getColumnIndex("ratingshop"));
            }
        }
        if(c!=null) c.close();
    }
}
