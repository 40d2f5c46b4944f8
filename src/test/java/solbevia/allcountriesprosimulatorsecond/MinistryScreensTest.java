/*
 * Drives the four ministry screens in Robolectric against a saved game and checks that rating
 * changes, chief choices, staff and salary edits land in each screen's table and are charged
 * against the income column "plusplus" of generalinfo. The Screen records describe each screen's
 * class, table, rating columns and one-star costs, so most tests loop over all four: build the
 * activity, act on it, pause the controller, then read the database through the general and value
 * helpers. The later tests wipe the data for a new game, start the clock, or reach the screens
 * from the main screen's expense table.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import solbevia.allcountriesprosimulatorsecond.Activity.Army;
import solbevia.allcountriesprosimulatorsecond.Activity.Ecology;
import solbevia.allcountriesprosimulatorsecond.Activity.EmergencySituations;
import solbevia.allcountriesprosimulatorsecond.Activity.Family;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.Police;
import solbevia.allcountriesprosimulatorsecond.Activity.Work;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * The Police, Ecology, EmergencySituations and Army screens. A saved game with the clock
 * paused (buttonindex 1), so no tick runs; each screen saves the daily income in onPause.
 */
@RunWith(RobolectricTestRunner.class)
public class MinistryScreensTest {

    /** A screen, its table, and its rating columns with the cost of one star (TableMainLayout's weights). */
    private static class Screen {
        /**
         * The activity built for this screen.
         */
        final Class<? extends Activity> cls;
        /**
         * The table its ratings and income changes are read back from.
         */
        final String table;
        /**
         * Rating columns in the order of the screen's bars, so columns[i] belongs to bar i.
         */
        final String[] columns;
        /**
         * costs[i] is the price of one star on bar i, index-aligned with columns.
         */
        final int[] costs;

        Screen(Class<? extends Activity> cls, String table, String[] columns, int[] costs) {
            this.cls = cls;
            this.table = table;
            this.columns = columns;
            this.costs = costs;
        }
    }

    /**
     * Four screens; the popularity check multiplies by this count, and the main-screen test
     * repeats each first cost (840, 575, 900, 650).
     */
    private static final Screen[] SCREENS = {
            new Screen(Police.class, "police",
                    new String[]{"crime", "patrol", "pretrial", "security", "special", "specialpurpose", "president", "proprietary"},
                    new int[]{840, 600, 360, 480, 570, 870, 900, 945}),
            new Screen(Ecology.class, "ecologyrating",
                    new String[]{"vidchody", "licenziya", "zabrudnenyaair", "roslyny", "tvaryny", "zapovidnyky", "vidtvorenyavody", "rozvytokvody", "nadry"},
                    new int[]{575, 500, 700, 480, 750, 630, 800, 500, 750}),
            new Screen(EmergencySituations.class, "emergsitrating",
                    new String[]{"spasatelnipodr", "inzhpodr", "chimpodr", "piropodr", "pozharpodr", "svyaz", "matobespech"},
                    new int[]{900, 950, 485, 495, 900, 625, 950}),
            new Screen(Army.class, "armyrating",
                    new String[]{"suchoputni", "avia", "pvo", "sso", "vms", "capelanstvo", "pravoporyadok", "socpsych", "vnz"},
                    new int[]{650, 635, 665, 450, 685, 345, 515, 450, 900}),
    };

    @Before
    public void setUp() {
        // Each test starts from this saved game with 50000 of daily income and the clock paused.
        savedGame("123456", 50000.0);
    }

    @After
    public void tearDown() {
        // Runs after every test, each of which builds its own saved game in setUp.
        DBHelper.setNull();
    }

    private static double general(String column) {
        // Reads the single row with id 1; the assertion makes a missing row fail the test instead
        // of reading a default.
        try (Cursor c = db().query("generalinfo", null, "id = 1", null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getDouble(c.getColumnIndex(column));
        }
    }

    /** The first row's value, or -1 when the table is empty. */
    private static double value(String table, String column) {
        // No filter or order, so this reads the first row only; -1 tells an empty table apart from
        // a stored 0, which the chief test relies on.
        try (Cursor c = db().query(table, null, null, null, null, null, null)) {
            return c.moveToFirst() ? c.getDouble(c.getColumnIndex(column)) : -1;
        }
    }

    @Test
    public void aConfirmedChangeWritesEveryBarToItsColumnAndTakesItsCostFromTheIncome() {
        // The income is read again for each screen because the previous screens have already
        // lowered it.
        for (Screen s : SCREENS) {
            double before = general("plusplus");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(s.cls).setup();
            Activity a = c.get();
            int sum = 0;
            for (int i = 0; i < s.columns.length; i++) {
                // One star on every bar; for Police the costs add up to 5565.
                bar(a, i).setRating(1);
                sum += s.costs[i];
            }
            // button2 confirms the change and is hidden once it succeeds.
            a.findViewById(R.id.button2).performClick();
            assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
            // The database is read only after pause, since the screen writes there when it pauses.
            c.pause();
            for (String column : s.columns) assertEquals(s.table + "." + column, 1, value(s.table, column), 0);
            // Income falls by the summed one-star costs, e.g. 5565 for Police.
            assertEquals(s.cls.getSimpleName(), before - sum, general("plusplus"), 0.001);
        }
        // Every screen adds 9 points for all its bars at five stars, so one star each adds 1.8.
        assertEquals(50 + 4 * 1.8, general("popularity"), 0.01);
    }

    @Test
    public void aChangeThatLeavesNoIncomeIsRefused() {
        // 300 is below every first-bar cost (the lowest is Ecology's 575), so each one-star change
        // must be refused.
        setGeneral("plusplus", 300);
        for (Screen s : SCREENS) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(s.cls).setup();
            Activity a = c.get();
            bar(a, 0).setRating(1);
            a.findViewById(R.id.button2).performClick();
            assertEquals(a.getString(R.string.moneyranout), latestAlert());
            // A refused change puts the bar back to zero stars.
            assertEquals(0, bar(a, 0).getRating(), 0);
            c.pause();
            assertEquals(0, value(s.table, s.columns[0]), 0);
            // Nothing was charged, so the income is still exactly 300.
            assertEquals(300, general("plusplus"), 0);
        }
    }

    @Test
    public void cancelPutsBackTheConfirmedRatings() {
        for (Screen s : SCREENS) {
            double before = general("plusplus");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(s.cls).setup();
            Activity a = c.get();
            bar(a, 1).setRating(2);
            a.findViewById(R.id.button2).performClick();
            bar(a, 1).setRating(5);
            bar(a, 0).setRating(3);
            // button cancels: every bar returns to its last confirmed rating and the cancel button
            // hides.
            a.findViewById(R.id.button).performClick();
            assertEquals(2, bar(a, 1).getRating(), 0);
            assertEquals(0, bar(a, 0).getRating(), 0);
            assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());
            c.pause();
            assertEquals(2, value(s.table, s.columns[1]), 0);
            // Only the confirmed change is paid, e.g. 2 * 600 = 1200 for Police.
            assertEquals(before - 2 * s.costs[1], general("plusplus"), 0.001);
        }
    }

    /** Opens a chief's choice and picks the third, dearest chief. */
    private static void chooseThirdChief(Activity a, String button) {
        // The chooser button is resolved by resource name because the chief table lists the
        // buttons as strings.
        a.findViewById(a.getResources().getIdentifier(button, "id", a.getPackageName())).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The chief3 view in the dialog the button just opened.
        d.findViewById(R.id.chief3).performClick();
    }

    @Test
    public void aChosenChiefIsSavedAndPaidFromTheIncome() {
        // Set once, so the charges build up across the loop: 5000 - 900 - 800 - 1000 - 1500 ends
        // at 800.
        setGeneral("plusplus", 5000);
        Object[][] chiefs = {
                {Police.class, "policechief", "currentpolicecomm", "umysnychvbyvstv", 900, 15},
                {Police.class, "guardchief", "currentguardcomm", "deffend", 800, 25},
                {EmergencySituations.class, "emergchief", "currentemergcomm", "procent", 1000, 25},
                {Army.class, "armychief", "currentarmycomm", "defend", 1500, 20},
        };
        // Running total the income must match after each chief.
        double income = 5000;
        for (Object[] chief : chiefs) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) chief[0]).setup();
            String table = (String) chief[2];
            // The first visit saves the free chief, the one PoliceOffice assumes without a row.
            assertEquals(0, value(table, "cost"), 0);
            // Police appears twice, once for each of its two chief choosers and tables.
            chooseThirdChief(c.get(), (String) chief[1]);
            c.pause();
            income -= (Integer) chief[4];
            assertEquals(table, (Integer) chief[4], value(table, "cost"), 0);
            // The chosen chief's stat column holds the value listed for it, e.g. 15 for the Police
            // chief.
            assertEquals(table, (Integer) chief[5], value(table, (String) chief[3]), 0);
            assertEquals(table, income, general("plusplus"), 0.001);
        }
    }

    @Test
    public void aChiefTheIncomeCannotPayIsRefused() {
        // 500 cannot pay the 1500 army chief.
        setGeneral("plusplus", 500);
        ActivityController<Army> c = Robolectric.buildActivity(Army.class).setup();
        chooseThirdChief(c.get(), "armychief");
        assertEquals(c.get().getString(R.string.moneyranout), latestAlert());
        c.pause();
        // The free chief stays saved, with cost 0.
        assertEquals(0, value("currentarmycomm", "cost"), 0);
        assertEquals(500, general("plusplus"), 0);
    }

    @Test
    public void staffAndSalaryGoToTheirOwnColumns() {
        // Table, staff column and salary column; the army keeps its own column names.
        String[][] screens = {{"ecologyrating", "sotrudniky", "salary"}, {"emergsitrating", "sotrudniky", "salary"},
                {"armyrating", "numberarmy", "salaryarmy"}};
        Class<?>[] classes = {Ecology.class, EmergencySituations.class, Army.class};
        for (int i = 0; i < classes.length; i++) {
            double before = general("plusplus");
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) classes[i]).setup();
            Activity a = c.get();
            ((TextView) a.findViewById(R.id.textView272)).setText("8000");
            ((TextView) a.findViewById(R.id.textView269)).setText("600");
            c.pause();
            // textView269 feeds the staff column and textView272 the salary column.
            assertEquals(600, value(screens[i][0], screens[i][1]), 0);
            assertEquals(8000, value(screens[i][0], screens[i][2]), 0);
            // As the expense table counts it: (8000 / 80) * 600 / 600 = 100 a day.
            assertEquals(screens[i][0], before - 100, general("plusplus"), 0.001);
        }
    }

    @Test
    public void theSecondTabOfEmergenciesBuildsAndSavesTheEmergencyBuildings() {
        // Starts on the first tab; the second holds the emergency buildings.
        ActivityController<EmergencySituations> c = Robolectric.buildActivity(EmergencySituations.class).setup();
        EmergencySituations a = c.get();
        TabHost tabs = a.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        // The text has a leading space.
        assertEquals(" 0", ((TextView) a.findViewById(R.id.textView91)).getText().toString());

        tap(a.findViewById(R.id.pozharninstr));
        // 123256 is 200 below the 123456 passed to savedGame in setUp.
        assertEquals("123256", a.m_MONEY.toString());

        // Leaving the tab saves the queue.
        tabs.setCurrentTab(0);
        // The queued building shows as 1 in its column.
        assertEquals(1, value("emergencbuild", "buildingpozharninstr"), 0);
        c.pause();
    }

    @Test
    public void theClockRunsOnEachScreen() throws Exception {
        // 2 starts the clock; setUp's value 1 keeps it paused.
        setGeneral("buttonindex", 2);
        for (Screen s : SCREENS) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(s.cls).setup();
            TextView date = c.get().findViewById(R.id.textView4);
            // Waits until the date label differs from the saved game's starting date, i.e. at
            // least one tick ran on this screen.
            waitFor("a day on " + s.cls.getSimpleName(), () -> !"15.03.2017".equals(date.getText().toString()));
            c.pause();
        }
    }

    @Test
    public void aNewGameStartsFamilyWorkEmbassiesAndArmyFromTheCountry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Wiping the data makes MainActivity open on the country list, i.e. a new game.
        DBHelper.getInstance(app).DeleteData();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ListView) main.get().findViewById(R.id.listView)).performItemClick(null, 0, 0);   // Australia
        // The pause button, then stopping the main screen, come before the other screens open on
        // the new game.
        main.get().findViewById(R.id.pause).performClick();
        stop(main);
        Family f = Robolectric.buildActivity(Family.class).setup().pause().get();
        // The two family values show as 65 and 60.
        assertEquals("65 60", text(f, R.id.textView200) + " " + text(f, R.id.textView201));
        assertEquals("40", text(Robolectric.buildActivity(Work.class).setup().pause().get(), R.id.textView204));
        // The map marks the embassies whose flag is 1: the 27 the expense table charges for.
        assertEquals(27, GameFixture.value("forreignaffairssecond", "statusposolstva").replaceAll("[0,]", "").length());
        // The soldier count is read before the Army screen opens and again after it pauses; the
        // visit must not change it.
        int soldiers = new GeneralStaffArmy(app).GetOurArmy()[0];
        Robolectric.buildActivity(Army.class).setup().pause();
        assertEquals(soldiers, new GeneralStaffArmy(app).GetOurArmy()[0]);
    }

    @Test
    public void fromTheMainScreenEachRowOpensItsScreenWhoseChangeShowsInTheExpenses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Row, the button of its chooser dialog (or none), the screen, and its expense cell.
        Object[][] rows = {
                {R.id.trpolice, R.id.button10, Police.class, R.id.textView300, 840},
                {R.id.trecology, 0, Ecology.class, R.id.textView302, 575},
                {R.id.trgschs, 0, EmergencySituations.class, R.id.textView303, 900},
                {R.id.trarmy, R.id.button10, Army.class, R.id.textView311, 650},
        };
        for (Object[] row : rows) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity m = main.get();
            // The expense table fills after setup, so the test waits for its first child.
            waitFor("the expenses table", () -> m.m_ScrollRaschody.getChildCount() > 0);
            m.m_ScrollRaschody.getChildAt(0).findViewById((Integer) row[0]).performClick();
            if ((Integer) row[1] != 0) ShadowDialog.getLatestDialog().findViewById((Integer) row[1]).performClick();
            // The started intent is checked and then passed to buildActivity, so the screen gets
            // the same extras the main screen sent.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), next.getComponent().getClassName());
            main.pause();

            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) row[2], next).setup();
            // Two stars on the first bar, then confirm and pause to save.
            bar(c.get(), 0).setRating(2);
            c.get().findViewById(R.id.button2).performClick();
            c.pause();

            ActivityController<MainActivity> back = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity b = back.get();
            // Two stars at the first cost, formatted with the default locale's grouping, e.g.
            // "-1,680/" plus the day string for Police in an English locale.
            String expected = "-" + String.format("%,d", 2 * (Integer) row[4]) + "/" + b.getString(R.string.day3);
            waitFor("the new cost of " + row[2], () -> b.m_ScrollRaschody.getChildCount() > 0
                    && expected.equals(((TextView) b.m_ScrollRaschody.getChildAt(0).findViewById((Integer) row[3])).getText().toString()));
            back.pause();
        }
    }
}
