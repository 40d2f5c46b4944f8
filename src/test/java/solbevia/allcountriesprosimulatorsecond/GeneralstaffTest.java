package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import solbevia.allcountriesprosimulatorsecond.Activity.ArmyStat;
import solbevia.allcountriesprosimulatorsecond.Activity.Generalstaff;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/**
 * The general staff's equipment (generalstafsecond) and the army statistics, both opened
 * from the army chooser of the main screen. The saved game is paused, so only the test starts the
 * clock.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralstaffTest {
    @After
    public void tearDown() {
        DBHelper.setNull();
    }

    /** A paused game on 15.03.2017 with no daily income, wars and disasters bought off. */
    private static void saveGame(String money) {
        savedGame(money, 0.0);
        noContracts();
        insert("premiumshop", "warshop", 1, "disastershop", 1, "buntyshop", 0, "ratingshop", 0);
    }

    /** The army chooser of the main screen's expenses table: the intent its button starts. */
    private static Intent chooser(int button) throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitFor("the expenses table", () -> a.m_ScrollRaschody.getChildCount() > 0);
        a.m_ScrollRaschody.getChildAt(0).findViewById(R.id.trarmy).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        c.pause().stop();
        return next;
    }

    private static int column(String name) {
        try (Cursor c = db().query("generalstafsecond", null, null, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(c.getColumnIndex(name));
        }
    }

    @Test
    public void equipmentOrderedFromTheChooserIsPaidAndFinishedByTheClock() throws Exception {
        saveGame("100000");
        Intent intent = chooser(R.id.button11);
        assertEquals(Generalstaff.class.getName(), intent.getComponent().getClassName());
        ActivityController<Generalstaff> c = Robolectric.buildActivity(Generalstaff.class, intent).setup();
        Generalstaff g = c.get();
        // An empty table is no equipment; the screen inserts the row.
        assertEquals(" 0", text(g, R.id.gs_amount_bortovoykraz));
        assertEquals(0, column("amountbortovoykraz"));

        // Two trucks, one day each; a long press orders a batch of ten rifles.
        g.findViewById(R.id.gs_bortovoykraz).performClick();
        g.findViewById(R.id.gs_bortovoykraz).performClick();
        g.findViewById(R.id.gs_fortautomat).performLongClick();
        assertEquals(0, new BigDecimal("100000").subtract(new BigDecimal(2 * 1000 + 100 * 200)).compareTo(g.m_MONEY));
        assertEquals(" 2 (2 " + g.getString(R.string.day2) + ")", text(g, R.id.gs_building_bortovoykraz));

        // The first tick runs at once: a truck and the rifles (no build days) are done; the second
        // truck on the next day.
        g.findViewById(R.id.doubleplay).performClick();
        waitFor("the first truck", () -> text(g, R.id.gs_amount_bortovoykraz).equals(" 1"));
        assertEquals(" 100", text(g, R.id.gs_amount_fortautomat));
        waitFor("the second truck", () -> text(g, R.id.gs_amount_bortovoykraz).equals(" 2"));
        assertEquals(" 0 (0 " + g.getString(R.string.day2) + ")", text(g, R.id.gs_building_bortovoykraz));
        c.pause();
        waitForRunningDayToEnd();
        assertEquals(2, column("amountbortovoykraz"));
        assertEquals(100, column("amountfortautomat"));
    }

    @Test
    public void anOrderTheMoneyDoesNotCoverIsRefused() {
        // A tank costs 10,000: the money must stay above zero after paying.
        saveGame("10000");
        ActivityController<Generalstaff> c = Robolectric.buildActivity(Generalstaff.class).setup();
        Generalstaff g = c.get();
        g.findViewById(R.id.gs_tank).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(g.getString(R.string.moneyranout), shadowOf((AlertDialog) d).getMessage().toString());
        assertEquals(0, new BigDecimal("10000").compareTo(g.m_MONEY));
        c.pause();
        assertEquals(0, column("buildingtank"));
        assertEquals(0, column("timebuildingtank"));
    }

    @Test
    public void daysAwayFinishTheQueueAndKeepTheShopStock() {
        saveGame("1000000");
        // The row as the Shop inserts it when it sells the first tanks.
        ContentValues cv = new ContentValues();
        for (String item : new String[]{"fortautomat", "bortovoykraz", "engineeringmachinery", "btr", "artillery",
                "volleyfiresystems", "helicopters", "radarsystems", "pvo", "bpla", "tank", "transportavia",
                "armyfighter", "armybomber", "armydestroyer", "armycruiser", "armyaircraftcarrier", "armyapl"}) {
            cv.put("amount" + item, 0);
            cv.put("building" + item, 0);
            cv.put("timebuilding" + item, 0);
            cv.put("time" + item, "");
        }
        cv.put("amounttank", 102110);
        db().insert("generalstafsecond", null, cv);

        ActivityController<Generalstaff> c = Robolectric.buildActivity(Generalstaff.class).setup();
        Generalstaff g = c.get();
        assertEquals(" 102110", text(g, R.id.gs_amount_tank));
        for (int i = 0; i < 3; i++) g.findViewById(R.id.gs_btr).performClick();
        g.findViewById(R.id.gs_tank).performClick();
        c.pause().stop().destroy();
        assertEquals(6, column("timebuildingbtr"));

        // Five days later: two carriers of two days each and none of the tank's six.
        setGeneral("day", 20);
        Generalstaff again = Robolectric.buildActivity(Generalstaff.class).setup().get();
        assertEquals(" 2", text(again, R.id.gs_amount_btr));
        assertEquals(" 1 (1 " + g.getString(R.string.day2) + ")", text(again, R.id.gs_building_btr));
        assertEquals(" 102110", text(again, R.id.gs_amount_tank));
        assertEquals(" 1 (1 " + g.getString(R.string.day2) + ")", text(again, R.id.gs_building_tank));
    }

    @Test
    public void theStatisticsShowOurArmyOnTheChoosersDate() throws Exception {
        saveGame("100000");
        // Our army lost half of everything; the armies were last brought up to date a month before.
        int[] base = MyApplication.m_germany;
        StringBuilder half = new StringBuilder();
        for (int k = 0; k < base.length; k++) half.append(k == 0 ? "" : ",").append(base[k] / 2);
        ContentValues cv = new ContentValues();
        cv.put("germany", half.toString());
        cv.put("timeupdate", "15.2.2017");
        db().insert("armycountry", null, cv);
        cv = new ContentValues();
        cv.put("amounttank", 500);
        db().insert("generalstafsecond", null, cv);

        Intent intent = chooser(R.id.button111);
        ArmyStat stat = Robolectric.buildActivity(ArmyStat.class, intent).setup().get();
        assertEquals(stat.getString(R.string.as_date, "15.03.2017"),
                ((TextView) stat.findViewById(R.id.as_date)).getText().toString());
        // One month back: a fifth of the start army, then our 500 bought tanks.
        int tanks = Math.min(base[11], base[11] / 2 + (int) Math.ceil(base[11] * MyApplication.AmountWeapon)) + 500;
        TableRow row = (TableRow) ((TableLayout) stat.findViewById(R.id.as_table)).getChildAt(1 + 11);
        assertEquals(stat.getString(R.string.l_shop_tank), ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals(new java.text.DecimalFormat("#,###").format(tanks), ((TextView) row.getChildAt(1)).getText().toString());
    }
}
