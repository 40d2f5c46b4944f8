/*
 * Checks two database behaviours through the shared DBHelper singleton under Robolectric. The
 * first is that DeleteData empties every user table of the schema. The second is that building
 * PremiumShop and Parametrs twice still leaves a single default row. Each test reaches the
 * writable database through db(), and tearDown clears the singleton so the next test starts with a
 * fresh helper.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Drops the cached helper; without this the next test would reuse this test's helper and
        // see its rows.
        DBHelper.setNull();
    }

    private SQLiteDatabase db() {
        return DBHelper.getInstance(context).getWritableDatabase();
    }

    @Test
    public void resetEmptiesEveryTableOfTheSchema() {
        // Lists user tables from sqlite_master, leaving out Android metadata and SQLite's own
        // tables; the count of 79 pins the schema, so adding or dropping a table fails here first.
        Cursor c = db().rawQuery("select name from sqlite_master where type = 'table' and name not like 'android%' and name not like 'sqlite%'", null);
        assertEquals(79, c.getCount());
        ContentValues cv = new ContentValues();
        while (c.moveToNext()) {
            String table = c.getString(0);
            // A row of column defaults in each table gives DeleteData something to remove
            // everywhere.
            db().execSQL("insert into " + table + " default values");
        }
        c.close();
        DBHelper.getInstance(context).DeleteData();
        c = db().rawQuery("select name from sqlite_master where type = 'table' and name not like 'android%' and name not like 'sqlite%'", null);
        while (c.moveToNext()) assertEquals(c.getString(0), 0, DatabaseUtils.queryNumEntries(db(), c.getString(0)));
        c.close();
    }

    @Test
    public void premiumShopAndSettingsWriteTheirDefaultRowOnce() {
        // The first construction writes the row and the second must find it instead of adding one,
        // so the count stays 1.
        new PremiumShop(context);
        PremiumShop shop = new PremiumShop(context);
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "premiumshop"));
        assertEquals(0, shop.m_warshop + shop.m_disastershop + shop.m_ratingshop);
        // The change is written through the default row and read back by a fresh Parametrs, while
        // the economy dialog flag keeps its value of 1.
        new Parametrs(context).ChangeMusicStatus(0);
        Parametrs parametrs = new Parametrs(context);
        assertEquals(1, DatabaseUtils.queryNumEntries(db(), "parametrsstatus"));
        assertEquals(0, parametrs.m_StatusMusic);
        assertEquals(1, parametrs.m_StatusDialogEconomy);
    }
}
