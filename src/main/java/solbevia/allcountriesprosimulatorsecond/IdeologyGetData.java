/*
 * Loads the player's ideology flags from the first row of the "ideology" table once, at
 * construction, and turns them into a multiplier (GetCurrentCoff) and a price (GetPrice). Both
 * getters read only the cached fields, so a table change after construction is seen only by a new
 * instance. With an empty table the field defaults stand, giving the communizm case.
 */
package solbevia.allcountriesprosimulatorsecond;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

public class IdeologyGetData {
    private final String TAG = "IdeologyGetData";
    private final Context m_Context;
    private DBHelper m_DBHelper;
    private int m_communizm = 1;
    private int m_capitalism = 0;
    private int m_pacifism = 0;
    private int m_conservatism = 0;
    private int m_liberalism = 0;

    public IdeologyGetData(Context context){
        m_Context = context;

        m_DBHelper = DBHelper.getInstance(m_Context);
        GetData();
    }

    private void GetData(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("ideology", null, null, null, null, null, null);
        if (c != null) {
            // Only the first row is read; any further rows are ignored.
            if(c.moveToFirst()){
                m_communizm = c.getInt(c.getColumnIndex("communizm"));
                m_capitalism = c.getInt(c.getColumnIndex("capitalism"));
                m_pacifism = c.getInt(c.getColumnIndex("pacifism"));
                m_conservatism = c.getInt(c.getColumnIndex("conservatism"));
                m_liberalism = c.getInt(c.getColumnIndex("liberalism"));
            }
        }
        if(c!=null) c.close();
    }

    public float GetCurrentCoff(){//коэффициент, зависящий от идеологии
        float koff = 1;

        // Flags are tested in a fixed order and the first equal to 1 wins, so if both capitalism
        // and liberalism are 1 the result is 1.05; if no flag is 1 the multiplier stays 1.
        if(m_communizm==1){
            //ничего не меняем - он и так стоит 1
        }else if(m_capitalism ==1){
            koff = 1.05f;
        }else if(m_pacifism ==1){
            koff = 1.08f;
        }else if(m_conservatism ==1){
            koff = 1.12f;
        }else if(m_liberalism ==1){
            koff = 3f;
        }

        return koff;
    }

    public float GetPrice(){//цена, зависящая от идеологии
        float price = 1000f;
        // Same test order as GetCurrentCoff; with no flag equal to 1 the price stays 1000.
        if(m_communizm==1){
            //ничего не меняем - цена 1000 по умолчанию
        }else if(m_capitalism ==1){
            price = 3000000f;//3 000 000
        }else if(m_pacifism ==1){
            price = 5000000f;//5 000 000
        }else if(m_conservatism ==1){
            price = 8000000f;//8 000 000
        }else if(m_liberalism ==1){
            price = 0f;
        }

        return price;
    }
}
