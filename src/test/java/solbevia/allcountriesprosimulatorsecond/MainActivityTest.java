/*
 * Robolectric tests of the main screen: choosing a country on first start, reopening a saved game,
 * opening the screens behind the expenses and income tables, the daily tick, a reset from the
 * settings, and building queues. Each test prepares the game database through GameFixture helpers,
 * builds its own MainActivity, and pauses it before the end. Tear-down first waits for any running
 * day and only then calls DBHelper.setNull, so a tick the clock started is over before the
 * database is reset. The last two tests skip the clock and drive HealthDialog and EducationDialog
 * directly, comparing catch-up over many days with a day-by-day run.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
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

import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.Activity.Health;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.Taxes;
import solbevia.allcountriesprosimulatorsecond.Notification.EducationDialog;
import solbevia.allcountriesprosimulatorsecond.Notification.HealthDialog;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Position of the country in the choice list; the same index picks its population from
     * MyApplication.m_Population and its entry in R.array.citymain.
     */
    private static final int GERMANY = 36;

    @After
    public void tearDown() throws InterruptedException {
        // A test may end while a day started by the clock is still running, so this wait has to
        // come before the database is reset.
        waitForRunningDayToEnd();
        DBHelper.setNull();
    }

    /** A saved game on 15.03.2017 with 123456 in the treasury, paused so no day passes. */
    private static void saveGame() {
        // The second argument is the daily income, the same 5000 a new game starts with.
        savedGame("123456", 5000.0);
    }

    private static String text(MainActivity a, String idName) {
        // Resolves the id from its resource name at run time, for views such as textView4 (the
        // date) and textView (the money) that are reached by name here.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void newGameWritesTheChosenCountryAndTheFirstRow() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // With an empty database the country list is shown and the main layout stays hidden until
        // a country is chosen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutcountry).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layoutmain).getVisibility());

        ListView list = a.findViewById(R.id.listView);
        // The list has one row per flag, so position GERMANY is that country's row.
        assertEquals(MyApplication.m_Flags.length, list.getAdapter().getCount());
        list.performItemClick(null, GERMANY, GERMANY);

        try (Cursor cur = db().query("countryindex", null, null, null, null, null, null)) {
            // The choice is stored as exactly one countryindex row.
            assertEquals(1, cur.getCount());
            cur.moveToFirst();
            assertEquals(GERMANY, cur.getInt(cur.getColumnIndex("setindex")));
        }
        // The first generalinfo row starts the game in 2016 with zero money and the chosen
        // country's population and city list.
        try (Cursor cur = db().query("generalinfo", null, "id = 1", null, null, null, null)) {
            assertTrue(cur.moveToFirst());
            assertEquals(MyApplication.m_Population[GERMANY], cur.getString(cur.getColumnIndex("population")));
            assertEquals(a.getResources().getStringArray(R.array.citymain)[GERMANY], cur.getString(cur.getColumnIndex("city")));
            assertEquals(2016, cur.getInt(cur.getColumnIndex("year")));
            assertEquals(0, new BigDecimal(cur.getString(cur.getColumnIndex("money"))).signum());
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutmain).getVisibility());
        // The expenses table is filled after the layout switch, so it is polled rather than read
        // at once.
        waitFor("the expenses table", () -> tableView(a, R.id.trhealth) != null);
        c.pause();
    }

    @Test
    public void everyCountryHasACityList() {
        String[] cities = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.citymain);
        // Cities line up with the flags: one comma-separated list per country.
        assertEquals(MyApplication.m_Flags.length, cities.length);
        for (String list : cities) {
            // MainNews, Manifestation and the disaster dialog pick a random entry of split(",").
            for (String city : list.split(",")) assertEquals(city, city.trim(), city.trim());
            // At least two entries each; the failure message is the list itself.
            assertTrue(list, list.split(",").length > 1);
        }
    }

    @Test
    public void aSecondStartSkipsTheChoiceAndShowsTheSavedGame() {
        saveGame();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // A saved generalinfo row skips the country list entirely.
        assertEquals(View.GONE, a.findViewById(R.id.layoutcountry).getVisibility());
        // The date is shown zero-padded as dd.MM.yyyy, while the stored row holds day 15, month
        // and year separately.
        assertEquals("15.03.2017", text(a, "textView4"));
        // Only the start is compared, since the money text is foundStringNumber's form of the
        // amount followed by more text.
        assertTrue(text(a, "textView").startsWith(MyApplication.foundStringNumber(new BigDecimal("123456"))));
        c.pause();
    }

    @Test
    public void tableRowsOpenTheirScreensAndKeepTheMusic() throws Exception {
        saveGame();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitFor("the expenses table", () -> tableView(a, R.id.trhealth) != null);
        // The main screen opens on the expenses table.
        assertEquals(a.getString(R.string.generalconsumed), a.m_TitleTable.getText().toString());

        tableView(a, R.id.trhealth).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Health.class.getName(), next.getComponent().getClassName());
        // Cleared so that only services started by the pause below are checked: leaving for
        // another screen must not send the music service a TEXT_PAUSE status.
        shadowOf(app).clearStartedServices();
        c.pause();
        for (Intent s : shadowOf(app).getAllStartedServices()) {
            assertFalse("music paused on the way to a screen", "TEXT_PAUSE".equals(s.getStringExtra("status")));
        }
        c.resume();

        // buttonright switches to the income table, whose rows are built anew, so the test waits
        // for trtaxes before clicking it.
        a.findViewById(R.id.buttonright).performClick();
        assertEquals(a.getString(R.string.dochodtable), a.m_TitleTable.getText().toString());
        waitFor("the income table", () -> tableView(a, R.id.trtaxes) != null);
        tableView(a, R.id.trtaxes).performClick();
        assertEquals(Taxes.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        c.pause();
    }

    @Test
    public void aTickAdvancesTheDateAndTheMoney() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        ((ListView) a.findViewById(R.id.listView)).performItemClick(null, GERMANY, GERMANY);
        // A new game starts on 01.01.2016 with no money and 5000 a day, at normal speed.
        waitFor("the next day", () -> "02.01.2016".equals(text(a, "textView4")));
        // The first tick adds one day's 5000 to the new game's zero money.
        assertTrue(text(a, "textView").startsWith(MyApplication.foundStringNumber(new BigDecimal("5000.0"))));
        c.pause();
    }

    @Test
    public void aResetFromTheSettingsShowsTheChoiceAgain() {
        saveGame();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // imageView opens the settings; button10 there asks for the reset and button22 confirms
        // it.
        a.findViewById(R.id.imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button10).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button22).performClick();
        // The reset relaunches MainActivity instead of finishing it.
        Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(relaunch);
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

        // As Android does with the launcher relaunched over itself.
        c.pause().newIntent(relaunch).resume();
        // The same instance, given the new intent, must show the country list again with
        // generalinfo emptied.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutcountry).getVisibility());
        try (Cursor cur = db().query("generalinfo", null, null, null, null, null, null)) {
            assertEquals(0, cur.getCount());
        }
        c.pause();
    }

    @Test
    public void backFromAScreenReusesTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        // With singleTask, Android hands a relaunch to the existing main screen as a new intent
        // instead of creating a second one, which the reset test relies on.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    @Test
    public void aBuildingBoughtOnAScreenStaysQueuedAfterTheMainScreen() throws Exception {
        pausedGame();
        calm();
        setGeneral("money", "100000");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One day passes on the main screen before it is stopped and Culture takes over.
        oneDay(main.get());
        stop(main);
        ActivityController<Culture> c = Robolectric.buildActivity(Culture.class).setup();
        ((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Tab 1 holds the library button; one tap queues one library.
        tap(c.get().findViewById(R.id.library));
        c.pause().stop().destroy();
        // Resuming and stopping the main screen again must keep the queue: reopened Culture still
        // shows one library building, its text starting " 1 (".
        main.resume();
        stop(main);
        c = Robolectric.buildActivity(Culture.class).setup();
        ((TabHost) c.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(GameFixture.text(c.get(), R.id.textView92).startsWith(" 1 ("));
        c.pause();
    }

    @Test
    public void theMainScreensCatchUpOverNDaysMatchesNDays() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // Three clinics (10 days each) queued on 1 January: day by day, one is done after 11 days
        // and the next after 21.
        insert("healthsecond", "buildingclinic", 3, "timebuildingclinic", 30, "timeclinic", "1.1.2016",
                "timedispanser", "", "timepolikliniki", "", "timerodildom", "", "timesanatorii", "");
        // 20 days lies just before the second clinic is done and 21 is the day it is, so both
        // sides of a completion are compared.
        for (int days : new int[]{20, 21}) {
            // Row and popularity are reset at the start of each half, so the stepwise and the
            // one-step run start from the same state.
            update("healthsecond", "amountclinic", 0, "buildingclinic", 3, "timebuildingclinic", 30, "timeclinic", "1.1.2016");
            main.m_POPULARITY = 50;
            HealthDialog daily = new HealthDialog(app, 1, 0, 2016, main);
            // Created on day 1 and stepped one day at a time, from day 2 up to days + 1, before a
            // single save.
            for (int d = 2; d <= days + 1; d++) daily.UpdateDataBuilding(d, 0, 2016);
            daily.SaveDataToBD();
            double amount = number("healthsecond", "amountclinic");
            float popularity = main.m_POPULARITY;

            update("healthsecond", "amountclinic", 0, "buildingclinic", 3, "timebuildingclinic", 30, "timeclinic", "1.1.2016");
            main.m_POPULARITY = 50;
            // Created directly on day days + 1, the catch-up must reach the same clinic count and
            // popularity in one save.
            new HealthDialog(app, days + 1, 0, 2016, main).SaveDataToBD();
            assertEquals(days + " days", amount, number("healthsecond", "amountclinic"), 0);
            // Popularity is a float, so it is compared within 1e-4.
            assertEquals(days + " days", popularity, main.m_POPULARITY, 1e-4);
        }
    }

    @Test
    public void aLaterTypeCountsDownOnTheDayAnEarlierOneFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        // The last kindergarten is due today, and a school still has 5 days to go.
        insert("educationsecond", "buildingdetsad", 1, "timebuildingdetsad", 0, "buildingschool", 1,
                "timebuildingschool", 5, "timedetsad", "", "timeschool", "", "timelicej", "",
                "timesuvorovskoe", "", "timevuz", "");
        EducationDialog e = new EducationDialog(RuntimeEnvironment.getApplication(), 1, 0, 2016, main);
        // From day 1 to day 2 the kindergarten with 0 days left is finished, and
        // UpdateDataBuilding reports true for it.
        assertTrue(e.UpdateDataBuilding(2, 0, 2016));
        e.SaveDataToBD();
        assertEquals(1, number("educationsecond", "amountdetsad"), 0);
        // On that same day the school still counts down from 5 to 4: a finishing kindergarten does
        // not stop later building types.
        assertEquals(4, number("educationsecond", "timebuildingschool"), 0);
    }
}
