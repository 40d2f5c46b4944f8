/*
 * Robolectric tests for seven screens, each starting from GameFixture's saved game, plus static
 * helpers (general, value, tabs, hold) that PoliceOfficeWeaponTest also uses. The RATING_SCREENS
 * table drives two loops over five rating screens. The first loop checks that changed bars are
 * charged to the daily income, confirmed or cancelled, and weighed in popularity; the second
 * checks that a bar the income cannot pay for is refused. The other tests tap, hold or click each
 * screen's controls and read the generalinfo and per-screen tables only after the controller is
 * paused. Some tests also seed rows first, or fix the random join roll through reflection.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs;
import solbevia.allcountriesprosimulatorsecond.Activity.Health;
import solbevia.allcountriesprosimulatorsecond.Activity.Help;
import solbevia.allcountriesprosimulatorsecond.Activity.Housing;
import solbevia.allcountriesprosimulatorsecond.Activity.Infrastructure;
import solbevia.allcountriesprosimulatorsecond.Activity.InternationalOrganizations;
import solbevia.allcountriesprosimulatorsecond.Activity.Justice;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * The jobs of ForeignAffairs, Health, Help, Housing, Infrastructure, InternationalOrganizations
 * and Justice. Each test starts from a saved, paused game on 15.03.2017
 * with 1,000,000 in the treasury, 50,000 a day and 50% popularity.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingScreensHelpOrganisationsTest {

    /** A rating screen: its table, its columns in bar order (ratingBar, ratingBar1, ...), the cost of a star, k and M. */
    private static final Object[][] RATING_SCREENS = {
            {ForeignAffairs.class, "forreignaffairs", new String[]{"foreignpolicy", "dipvidnosyny", "worldpravo", "worlddii", "contact", "consul"},
                    new int[]{550, 350, 450, 315, 325, 315}, 0.3f, 20},
            {Health.class, "healthrating", new String[]{"liky", "poliklinika", "bolnitsa", "sanatorii", "vakcyny", "rak", "tuberkuloz", "tools"},
                    new int[]{1450, 900, 1150, 800, 545, 850, 900, 1050}, 0.45f, 25},
            {Housing.class, "housingrating", new String[]{"energo", "voda", "lift", "musor", "prydvorova", "uborka"},
                    new int[]{790, 600, 360, 480, 890, 920}, 0.3f, 20},
            {Infrastructure.class, "infrrating", new String[]{"auto", "zdputi", "velo", "lep", "voda", "svyaz", "parky"},
                    new int[]{550, 900, 450, 825, 500, 550, 250}, 0.2571f, 20},
            {Justice.class, "justicerating", new String[]{"sud", "turma", "notariat", "procuratura", "pravgram", "control", "otchet", "freehelp"},
                    new int[]{625, 725, 375, 475, 625, 640, 650, 475}, 0.225f, 27},
    };

    @Before
    public void savedGame() {
        // Money goes in as the string "1000000" and the daily income as 50000.0.
        GameFixture.savedGame("1000000", 50000.0);
    }

    @After
    public void tearDown() {
        // Runs after every test so DBHelper state from one saved game is reset before the next
        // test builds its own.
        DBHelper.setNull();
    }

    static double general(String column) {
        // Income, money, popularity and date all live in the first row of generalinfo.
        return value("generalinfo", column);
    }

    /** The first row's value, or -1 when the table is empty. */
    static double value(String table, String column) {
        // Queries the whole table with no filter, so with several rows only the first counts, and
        // any column is read back as a double through getDouble; try-with-resources closes the
        // cursor.
        try (Cursor c = db().query(table, null, null, null, null, null, null)) {
            return c.moveToFirst() ? c.getDouble(c.getColumnIndex(column)) : -1;
        }
    }

    static TabHost tabs(Activity a) {
        // Uses the framework id android.R.id.tabhost, so any screen built on a TabHost can be
        // switched with setCurrentTab.
        return a.findViewById(android.R.id.tabhost);
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the view at point (1, 1), with down time and event time both
        // now, so the view's own touch handling runs without a real touch.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** Holds past the 800 ms repeat delay, moves the finger `moves` times and lets go. */
    static void hold(View v, int moves) throws InterruptedException {
        touch(v, MotionEvent.ACTION_DOWN);
        // Sleeps in real time and also advances the main looper's clock by 850 ms, so the 800 ms
        // delay has passed on either clock and callbacks posted on touch-down get to run.
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        // Each move counts as one repeat step of the held control.
        for (int i = 0; i < moves; i++) touch(v, MotionEvent.ACTION_MOVE);
        touch(v, MotionEvent.ACTION_UP);
    }

    @Test
    public void eachRatingScreenSavesItsBarsChargesTheIncomeAndWeighsCutsMore() {
        for (Object[] s : RATING_SCREENS) {
            String[] columns = (String[]) s[2];
            int[] costs = (int[]) s[3];
            float k = (Float) s[4];
            int m = (Integer) s[5];
            // Income and popularity are read again before each screen because the previous screens
            // changed them, so the expectations below are relative.
            double income = general("plusplus");
            double popularity = general("popularity");
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
            Activity a = c.get();
            int sum = 0;
            for (int i = 0; i < columns.length; i++) {
                // One star on every bar; sum adds up each bar's daily cost, for example 2305 for
                // ForeignAffairs.
                bar(a, i).setRating(1);
                sum += costs[i];
            }
            // Any change to a bar shows the confirm button.
            assertEquals(View.VISIBLE, a.findViewById(R.id.button2).getVisibility());
            a.findViewById(R.id.button2).performClick();
            assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
            // A cut saves its cost, and its popularity loss counts M times.
            bar(a, 0).setRating(0);
            // After the cut the cost label shows bar 0's saved cost with grouping separators of
            // the default locale, such as "1,450/" plus the day string for Health.
            assertEquals(String.format("%,d", costs[0]) + "/" + a.getString(R.string.day3), text(a, R.id.textView6));
            a.findViewById(R.id.button2).performClick();
            // Cancel puts back the confirmed stars.
            bar(a, 1).setRating(4);
            a.findViewById(R.id.button).performClick();
            // Cancel restored the confirmed 1 star on bar 1, not the 4 that were set.
            assertEquals(1, bar(a, 1).getRating(), 0);
            c.pause();

            String name = a.getClass().getSimpleName();
            // After pause bar 0 is saved as 0 and every other bar as 1.
            for (int i = 0; i < columns.length; i++) assertEquals(name + "." + columns[i], i == 0 ? 0 : 1, value((String) s[1], columns[i]), 0);
            // The income pays for all bars and gets bar 0's cost back; for ForeignAffairs that is
            // income - 2305 + 550.
            assertEquals(name, income - sum + costs[0], general("plusplus"), 0.001);
            // Each added star gives k and the one cut takes m * k; for ForeignAffairs 6 * 0.3 - 20
            // * 0.3 = -4.2 points.
            assertEquals(name, popularity + columns.length * k - m * k, general("popularity"), 0.01);
        }
    }

    @Test
    public void aRatingChangeTheIncomeCannotCarryIsRefused() {
        // Every screen's first bar costs 550 or more a day, so an income of 300 cannot carry it.
        setGeneral("plusplus", "300");
        for (Object[] s : RATING_SCREENS) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup();
            Activity a = c.get();
            bar(a, 0).setRating(1);
            a.findViewById(R.id.button2).performClick();
            assertEquals(a.getString(R.string.moneyranout), latestAlert());
            // The refused star is taken back from the bar.
            assertEquals(0, bar(a, 0).getRating(), 0);
            c.pause();
            // Nothing reached the database, so each pass of the loop starts from the same income
            // and popularity.
            assertEquals(0, value((String) s[1], ((String[]) s[2])[0]), 0);
            assertEquals(300, general("plusplus"), 0);
            assertEquals(50, general("popularity"), 0.001);
        }
    }

    @Test
    public void foreignStaffAndSalaryMoveTheIncomeAndAreRefusedWhenItRunsOut() throws Exception {
        ActivityController<ForeignAffairs> c = Robolectric.buildActivity(ForeignAffairs.class).setup();
        ForeignAffairs a = c.get();
        // Holding the salary plus steps 100 on every move; with no staff it costs nothing.
        hold(a.findViewById(R.id.edittext4), 79);
        assertEquals("8000", text(a, R.id.textView322));
        // With no staff, raising the salary leaves the income at 50000.
        assertEquals(50000, a.m_PLUSPLUS, 0);
        // 100 staff at 8000: (8000 / 80) * 100 / 600 = 16 a day, a hire adds a little popularity...
        tap(a.findViewById(R.id.edittext2));
        assertEquals("100", text(a, R.id.textView309));
        // The hire is charged at once, 50000 - 16 = 49984, and saved straight away, before any
        // pause.
        assertEquals(49984, a.m_PLUSPLUS, 0);
        assertEquals(100, value("forreignaffairs", "sotrudniky"), 0);
        assertEquals(8000, value("forreignaffairs", "salary"), 0);
        // ... and a cut takes seven times as much.
        tap(a.findViewById(R.id.edittext1));
        // Cutting the 100 staff gives the 16 a day back.
        assertEquals(50000, a.m_PLUSPLUS, 0);
        assertEquals(50 + 100 / 3000f * 0.25f - 7 * 100 / 3000f * 0.25f, a.m_POPULARITY, 0.0001);
        // The staff are hired again so that 100 are saved for the second screen.
        tap(a.findViewById(R.id.edittext2));
        c.pause();

        // An income of 10 cannot carry another 100 staff at 16 a day.
        setGeneral("plusplus", "10");
        ActivityController<ForeignAffairs> c2 = Robolectric.buildActivity(ForeignAffairs.class).setup();
        tap(c2.get().findViewById(R.id.edittext2));
        // startsWith is used because the alert may carry more text after the out-of-money message.
        assertTrue(latestAlert().startsWith(c2.get().getString(R.string.moneyranout)));
        assertEquals("100", text(c2.get(), R.id.textView309));
        c2.pause();
        assertEquals(100, value("forreignaffairs", "sotrudniky"), 0);
        assertEquals(10, general("plusplus"), 0);
    }

    @Test
    public void healthBuildsAClinicAndKeepsItsQueue() {
        ActivityController<Health> c = Robolectric.buildActivity(Health.class).setup();
        Health a = c.get();
        tabs(a).setCurrentTab(1);
        // One clinic costs 10000 from the treasury and queues 10 days.
        tap(a.findViewById(R.id.clinic));
        assertEquals(" 1 (10 " + a.getString(R.string.day2) + ")", text(a, R.id.textView92));
        // Leaving the tab saves the queue with today's date.
        tabs(a).setCurrentTab(0);
        c.pause();
        assertEquals(990000, general("money"), 0);
        assertEquals(1, value("healthsecond", "buildingclinic"), 0);
        assertEquals(10, value("healthsecond", "timebuildingclinic"), 0);
        try (Cursor cur = db().query("healthsecond", null, null, null, null, null, null)) {
            cur.moveToFirst();
            // The queue date is saved as day.month.year with no leading zeros.
            assertEquals("15.3.2017", cur.getString(cur.getColumnIndex("timeclinic")));
        }
    }

    @Test
    public void aSavedQueueCatchesUpWithTheDaysThatPassed() {
        // Three clinics (10 days each) saved 12 days ago with 25 days left: 13 remain, so one is built.
        ContentValues cv = new ContentValues();
        for (String type : new String[]{"clinic", "dispanser", "polikliniki", "rodildom", "sanatorii"}) {
            // Every queue column of the five building types starts blank or zero, so only the
            // clinic values set below hold anything.
            cv.put("time" + type, "");
            cv.put("timebuilding" + type, 0);
            cv.put("building" + type, 0);
            cv.put("amount" + type, 0);
        }
        // 3.3.2017 is 12 days before the game's date of 15.3.2017.
        cv.put("timeclinic", "3.3.2017");
        cv.put("timebuildingclinic", 25);
        cv.put("buildingclinic", 3);
        db().insert("healthsecond", null, cv);

        ActivityController<Health> c = Robolectric.buildActivity(Health.class).setup();
        Health a = c.get();
        tabs(a).setCurrentTab(1);
        assertEquals(" 1", text(a, R.id.textView91));
        // Opening the tab counts one more day.
        assertEquals(" 2 (12 " + a.getString(R.string.day2) + ")", text(a, R.id.textView92));
        // Popularity ends at 50.1, 0.1 above the saved 50, once the clinic is counted as built.
        assertEquals(50.1, a.m_POPULARITY, 0.001);
        c.pause();
    }

    @Test
    public void helpShowsEveryQuestionWithItsAnswer() {
        ActivityController<Help> c = Robolectric.buildActivity(Help.class).setup();
        ExpandableListView list = c.get().findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        String[] titles = c.get().getResources().getStringArray(R.array.faqtitle);
        String[] answers = c.get().getResources().getStringArray(R.array.faqmessage);
        // The adapter has one group for each FAQ title.
        assertEquals(titles.length, adapter.getGroupCount());
        for (int i = 0; i < titles.length; i++) {
            // Each group view is made fresh, with a null convertView, and must show its title.
            TextView title = (TextView) adapter.getGroupView(i, false, null, list);
            assertEquals(titles[i], title.getText().toString());
            // Each question has exactly one child, which holds its answer.
            assertEquals(1, adapter.getChildrenCount(i));
            TextView answer = (TextView) adapter.getChildView(i, 0, true, null, list);
            assertEquals(answers[i], answer.getText().toString());
        }
        // expandGroup returns true because group 0 was collapsed.
        assertTrue(list.expandGroup(0));
        c.pause();
    }

    @Test
    public void housingBoughtTodayIsBuiltByTheNextDay() throws Exception {
        ActivityController<Housing> c = Robolectric.buildActivity(Housing.class).setup();
        Housing a = c.get();
        tabs(a).setCurrentTab(1);
        // Tapping orders one house.
        tap(a.findViewById(R.id.doma));
        // Holding buys 25 tower blocks on every move.
        hold(a.findViewById(R.id.mnogoetazhka), 1);
        assertEquals(" 25 (0 " + a.getString(R.string.day2) + ")", text(a, R.id.textView95));
        // The house and the 25 blocks raise popularity to 50.15.
        assertEquals(50.15, a.m_POPULARITY, 0.001);

        // doubleplay starts the game clock, and the date label leaving 15.03.2017 is the sign that
        // a day has passed.
        a.findViewById(R.id.doubleplay).performClick();
        waitFor("a day to pass", () -> !"15.03.2017".equals(text(a, R.id.textView4)));
        // The clock is paused and joined before the activity is paused and the tables are read.
        a.findViewById(R.id.pause).performClick();
        joinClock();
        c.pause();
        assertEquals(1, value("housingsecond", "amountdoma"), 0);
        assertEquals(25, value("housingsecond", "amountmnogoetazhka"), 0);
        // Nothing is left in the house queue once it is built.
        assertEquals(0, value("housingsecond", "buildingdoma"), 0);
    }

    @Test
    public void infrastructureTapBuysOneAndHoldBuysFifty() throws Exception {
        ActivityController<Infrastructure> c = Robolectric.buildActivity(Infrastructure.class).setup();
        Infrastructure a = c.get();
        tabs(a).setCurrentTab(1);
        // The road costs 1000 from the treasury.
        tap(a.findViewById(R.id.auto));
        // Two moves after the repeat delay order 50 rail lines each, 100 in all, which take 0
        // days.
        hold(a.findViewById(R.id.zdputi), 2);
        assertEquals(" 100 (0 " + a.getString(R.string.day2) + ")", text(a, R.id.textView95));
        // The tap and each of the two moves add 0.005 popularity: 3 * 0.005.
        assertEquals(50 + 3 * 0.005, a.m_POPULARITY, 0.0001);
        // Networks take no time: the next day on the tab finishes them.
        tabs(a).setCurrentTab(0);
        tabs(a).setCurrentTab(1);
        assertTrue(text(a, R.id.textView91).startsWith(" 1 "));
        assertTrue(text(a, R.id.textView94).startsWith(" 100 "));
        c.pause();
        // 1000 for the road plus 100 rail lines at 1000 each.
        assertEquals(1000000 - 1000 - 100 * 1000, general("money"), 0);
        assertEquals(100, value("infrtsecond", "amountzdputi"), 0);
    }

    /** Makes the next join roll succeed or fail against the given chance (out of 5000). */
    private static void nextJoinRoll(int chance, boolean success) throws Exception {
        // rand is a private static Random on the screen, reached by reflection.
        Field f = InternationalOrganizations.class.getDeclaredField("rand");
        f.setAccessible(true);
        // Tries seeds from 0 upward until a fresh Random's first nextInt(5000) is below chance for
        // a success, or not below it for a failure.
        long seed = 0;
        while ((new Random(seed).nextInt(5000) < chance) != success) seed++;
        ((Random) f.get(null)).setSeed(seed);
    }

    @Test
    public void joiningAnOrganisationChargesItsFeeAndItsDailyCost() throws Exception {
        // A roll below 500 lets the NATO application through.
        nextJoinRoll(500, true);
        ActivityController<InternationalOrganizations> c = Robolectric.buildActivity(InternationalOrganizations.class).setup();
        InternationalOrganizations a = c.get();
        // The first visit shows the tutorial, once.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        // The tutorial dialog is open right after the first setup.
        assertTrue(tutorial.isShowing());
        // WTO and the UN are members from the start.
        assertFalse(a.findViewById(R.id.button5).isEnabled());
        assertFalse(a.findViewById(R.id.button7).isEnabled());
        assertTrue(a.findViewById(R.id.button1).isEnabled());
        a.findViewById(R.id.button1).performClick();
        assertEquals(a.getString(R.string.internationalorg15), latestAlert());
        assertFalse(a.findViewById(R.id.button1).isEnabled());
        c.pause();
        // NATO's fee of 400000 comes from the treasury and its 8000 a day from the income.
        assertEquals(600000, general("money"), 0);
        assertEquals(42000, general("plusplus"), 0);
        assertEquals(1, value("organization", "nato"), 0);

        // Keeps the latest dialog; a second visit that shows no tutorial leaves it the same
        // object.
        Dialog last = ShadowDialog.getLatestDialog();
        ActivityController<InternationalOrganizations> c2 = Robolectric.buildActivity(InternationalOrganizations.class).setup();
        assertSame(last, ShadowDialog.getLatestDialog());
        assertFalse(c2.get().findViewById(R.id.button1).isEnabled());
        c2.pause();
    }

    @Test
    public void anOrganisationNeedsTheFeeAndTheDailyCostAndMayStillSayNo() throws Exception {
        setGeneral("money", "100000");
        ActivityController<InternationalOrganizations> c = Robolectric.buildActivity(InternationalOrganizations.class).setup();
        c.get().findViewById(R.id.button1).performClick();
        // 100000 cannot pay the NATO fee, so the fee message comes up and the money is untouched.
        assertEquals(c.get().getString(R.string.internationalorg12), latestAlert());
        c.pause();
        assertEquals(100000, general("money"), 0);

        // NATO costs 8000 a day: an income of 8000 cannot carry it.
        setGeneral("money", "1000000");
        setGeneral("plusplus", "8000");
        ActivityController<InternationalOrganizations> c2 = Robolectric.buildActivity(InternationalOrganizations.class).setup();
        InternationalOrganizations a = c2.get();
        a.findViewById(R.id.button1).performClick();
        // Here the fee can be paid, but the daily cost is too high, so the daily-cost message
        // comes up instead.
        assertEquals(a.getString(R.string.internationalorg13), latestAlert());
        // A refused application still costs its fee.
        nextJoinRoll(80, false);
        // button3's roll at chance 80 fails.
        a.findViewById(R.id.button3).performClick();
        assertEquals(a.getString(R.string.internationalorg16), latestAlert());
        // The refused application can be tried again, since button3 stays enabled.
        assertTrue(a.findViewById(R.id.button3).isEnabled());
        c2.pause();
        // The failed application still took its 150000 fee, while the income stayed at 8000.
        assertEquals(850000, general("money"), 0);
        assertEquals(8000, general("plusplus"), 0);
        assertEquals(0, value("organization", "obse"), 0);
    }

    @Test
    public void justiceBuildsCourtsOnlyWithMoneyLeftOver() throws Exception {
        // Exactly the price of a court is not enough: the treasury must stay above zero.
        setGeneral("money", "5000");
        ActivityController<Justice> c = Robolectric.buildActivity(Justice.class).setup();
        tabs(c.get()).setCurrentTab(1);
        tap(c.get().findViewById(R.id.sud));
        assertEquals(c.get().getString(R.string.moneyranout), latestAlert());
        // A refused court is not queued.
        assertEquals(" 0 (0 " + c.get().getString(R.string.day2) + ")", text(c.get(), R.id.textView92));
        c.pause();
        assertEquals(5000, general("money"), 0);

        setGeneral("money", "1000000");
        ActivityController<Justice> c2 = Robolectric.buildActivity(Justice.class).setup();
        Justice a = c2.get();
        tabs(a).setCurrentTab(1);
        tap(a.findViewById(R.id.sud));
        // Holding orders ten courts on every move; each court takes 20 days after the last.
        hold(a.findViewById(R.id.sud), 1);
        // One tap plus ten on the single move make 11 courts, 11 * 20 = 220 days.
        assertEquals(" 11 (220 " + a.getString(R.string.day2) + ")", text(a, R.id.textView92));
        tabs(a).setCurrentTab(0);
        c2.pause();
        // Each court costs 5000 from the treasury: 55000 for 11.
        assertEquals(1000000 - 11 * 5000, general("money"), 0);
        assertEquals(11, value("justicesecond", "buildingsud"), 0);
        assertEquals(220, value("justicesecond", "timebuildingsud"), 0);
    }
}
