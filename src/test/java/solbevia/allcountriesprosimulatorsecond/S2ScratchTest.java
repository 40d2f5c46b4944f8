package solbevia.allcountriesprosimulatorsecond;

import static org.robolectric.Shadows.shadowOf;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import solbevia.allcountriesprosimulatorsecond.Activity.NationalBank;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.*;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class S2ScratchTest {
    @After public void tearDown() { DBHelper.setNull(); }
    static SQLiteDatabase db() { return DBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase(); }
    @Test public void scratch() throws Exception {
        ContentValues cv = new ContentValues(); cv.put("setindex", 140); db().insert("countryindex", null, cv);
        cv = new ContentValues(); cv.put("id", 1); cv.put("money", "100000"); cv.put("plusplus", 5000.0); cv.put("buttonindex", 1);
        cv.put("day", 1); cv.put("month", 0); cv.put("year", 2016); cv.put("population", MyApplication.m_Population[140]);
        cv.put("city", "North,South"); cv.put("populationplus", 50f); cv.put("popularity", 50f); db().insert("generalinfo", null, cv);
        Trade t = Robolectric.buildActivity(Trade.class).setup().get();
        java.lang.reflect.Field f = Trade.class.getDeclaredField("m_Surplus"); f.setAccessible(true);
        float[] s = (float[]) f.get(t);
        for (int i = 0; i < s.length; i++) System.out.println("SURPLUS " + i + " " + s[i]);
        ShadowLog.stream = System.out;
        NationalBank b = Robolectric.buildActivity(NationalBank.class).setup().get();
        b.findViewById(R.id.play).performClick();
        for (int i = 0; i < 50; i++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("DAY " + b.m_DAY);
    }
}
