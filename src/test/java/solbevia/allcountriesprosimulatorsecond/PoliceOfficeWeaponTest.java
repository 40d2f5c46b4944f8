/*
 * Robolectric tests that drive the PoliceOffice and PoliceWeapon screens from the saved game built
 * by RatingScreensHelpOrganisationsTest, using that class's static readers (general, value, tabs,
 * hold) and GameFixture's taps and alerts. Each test builds an activity with setup(), taps, holds
 * or clicks its controls and checks the shown text or the activity's fields. It then pauses the
 * controller before reading the generalinfo and police tables, so every database assertion comes
 * after pause(). A second controller built on the same database shows what the first one saved and
 * whether a refused change left it untouched.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.db;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.latestAlert;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.setGeneral;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.tap;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.text;
import static solbevia.allcountriesprosimulatorsecond.RatingScreensHelpOrganisationsTest.general;
import static solbevia.allcountriesprosimulatorsecond.RatingScreensHelpOrganisationsTest.hold;
import static solbevia.allcountriesprosimulatorsecond.RatingScreensHelpOrganisationsTest.tabs;
import static solbevia.allcountriesprosimulatorsecond.RatingScreensHelpOrganisationsTest.value;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import solbevia.allcountriesprosimulatorsecond.Activity.PoliceOffice;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceWeapon;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/**
 * The jobs of PoliceOffice and PoliceWeapon, from the same saved, paused game as
 * RatingScreensHelpOrganisationsTest: 15.03.2017, 1,000,000 in the treasury, 50,000 a day,
 * 50% popularity.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliceOfficeWeaponTest {

    @Before
    public void savedGame() {
        // Reuses the other class's @Before by creating an instance, so both classes start from
        // GameFixture.savedGame("1000000", 50000.0).
        new RatingScreensHelpOrganisationsTest().savedGame();
    }

    @After
    public void tearDown() {
        // Runs after every test, matching RatingScreensHelpOrganisationsTest's teardown, so
        // DBHelper state from one test's saved game is reset before the next.
        DBHelper.setNull();
    }

    @Test
    public void policeNumbersAndPayMoveTheIncomeAndAreRefusedWhenItRunsOut() throws Exception {
        ActivityController<PoliceOffice> c = Robolectric.buildActivity(PoliceOffice.class).setup();
        PoliceOffice a = c.get();
        // Waits past the repeat delay and then makes 79 moves on the salary control, which brings
        // the shown salary to 8000.
        hold(a.findViewById(R.id.plusminus6), 79);
        assertEquals("8000", text(a, R.id.textView217));
        // 100 police at 8000: (8000 / 80) * 100 / 600 = 16 a day.
        tap(a.findViewById(R.id.plusminus2));
        assertEquals("100", text(a, R.id.textView162));
        c.pause();
        // The daily income drops from 50000 by the 16 a day the hire costs.
        assertEquals(49984, general("plusplus"), 0);
        // Hiring 100 raises popularity by 100 / 3000 * 0.4, about 0.0133 points above 50.
        assertEquals(50 + 100 / 3000f * 0.4f, general("popularity"), 0.0001);
        assertEquals(100, value("policeoffice", "numberpolice"), 0);
        assertEquals(8000, value("policeoffice", "salarypolice"), 0);

        // An income of 10 cannot carry the 16 a day that another 100 police would cost.
        setGeneral("plusplus", "10");
        ActivityController<PoliceOffice> c2 = Robolectric.buildActivity(PoliceOffice.class).setup();
        tap(c2.get().findViewById(R.id.plusminus2));
        // startsWith is used because the alert may carry more text after the out-of-money message.
        assertTrue(latestAlert().startsWith(c2.get().getString(R.string.moneyranout)));
        // The count still shows the 100 saved by the first controller, so the refused hire changed
        // nothing.
        assertEquals("100", text(c2.get(), R.id.textView162));
        c2.pause();
        assertEquals(10, general("plusplus"), 0);
        assertEquals(100, value("policeoffice", "numberpolice"), 0);
    }

    @Test
    public void headquartersDepartmentsAndCamerasArePaidOnConfirm() {
        ActivityController<PoliceOffice> c = Robolectric.buildActivity(PoliceOffice.class).setup();
        PoliceOffice a = c.get();
        // One tap each on the headquarters, department and camera controls; the database checks
        // below show one headquarters, one department and 100 cameras.
        tap(a.findViewById(R.id.plusminus10));
        tap(a.findViewById(R.id.plusminus12));
        tap(a.findViewById(R.id.plusminus16));
        // The pending one-off cost of all three is shown negative: -25500.
        assertEquals("-25500", text(a, R.id.textView6));
        // Confirming applies the purchase and hides the confirm button until something else
        // changes.
        a.findViewById(R.id.button2).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
        c.pause();
        // The purchase is taken from the treasury, not from the daily income.
        assertEquals(1000000 - 25500, general("money"), 0);
        // The three purchases add 0.2, 0.01 and 0.1 points of popularity.
        assertEquals(50 + 0.2 + 0.01 + 0.1, general("popularity"), 0.001);
        assertEquals(1, value("policeoffice", "numbershtab"), 0);
        assertEquals(1, value("policeoffice", "numberotdel"), 0);
        assertEquals(100, value("policeoffice", "numbercamera"), 0);
    }

    @Test
    public void aPurchaseIsCancelledRefusedOrStoppedAtTheLimit() {
        // 10000 in the treasury is too little for one headquarters, which the refusal below shows.
        setGeneral("money", "10000");
        ContentValues cv = new ContentValues();
        cv.put("numbercamera", 999999950);
        // Seeds the policeoffice row with a camera count so high that one more tap of the camera
        // control passes the screen's limit.
        db().insert("policeoffice", null, cv);
        ActivityController<PoliceOffice> c = Robolectric.buildActivity(PoliceOffice.class).setup();
        PoliceOffice a = c.get();
        tap(a.findViewById(R.id.plusminus10));
        // Cancel clears the pending headquarters back to 0 and hides the confirm button again.
        a.findViewById(R.id.button).performClick();
        assertEquals("0", text(a, R.id.textView35));
        assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());

        tap(a.findViewById(R.id.plusminus10));
        // Confirming with too little money brings the out-of-money alert and also clears the
        // pending count.
        a.findViewById(R.id.button2).performClick();
        assertEquals(a.getString(R.string.moneyranout), latestAlert());
        assertEquals("0", text(a, R.id.textView35));

        // Adding cameras past the limit brings the max-value alert and leaves the seeded count as
        // it was.
        tap(a.findViewById(R.id.plusminus16));
        assertEquals(a.getString(R.string.maxvalue), latestAlert());
        assertEquals("999999950", text(a, R.id.textView257));
        c.pause();
        // Nothing was bought: money, headquarters and cameras all keep their starting values.
        assertEquals(10000, general("money"), 0);
        assertEquals(0, value("policeoffice", "numbershtab"), 0);
        assertEquals(999999950, value("policeoffice", "numbercamera"), 0);
    }

    /**
     * Clicks the readiness label to open the level dialog, then clicks the given button in the
     * most recent dialog; button1, button2 and button3 pick the low, middle and high levels in the
     * test below.
     */
    private static void chooseLevel(PoliceOffice a, int button) {
        a.findViewById(R.id.textView3170).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(button).performClick();
    }

    @Test
    public void readinessLevelsCostTheirDailyPrice() {
        ActivityController<PoliceOffice> c = Robolectric.buildActivity(PoliceOffice.class).setup();
        PoliceOffice a = c.get();
        chooseLevel(a, R.id.button3);
        // The high level costs 3500 a day and is taken from the activity's income field at once:
        // 50000 - 3500 = 46500.
        assertEquals(46500, a.m_PLUSPLUS, 0);
        assertTrue(text(a, R.id.textView3170).contains(a.getString(R.string.highlevel)));
        // A new level first gives back the old one's price.
        chooseLevel(a, R.id.button2);
        c.pause();
        // Choosing the middle level gives back the 3500 and then charges 1000: 46500 + 3500 - 1000
        // = 49000.
        assertEquals(49000, general("plusplus"), 0);
        assertEquals(1, value("policeoffice", "levelpreparedness"), 0);

        ActivityController<PoliceOffice> c2 = Robolectric.buildActivity(PoliceOffice.class).setup();
        // A second screen opened on the saved middle level shows the increase-level text;
        // resources are read through the first activity, which gives the same strings.
        assertTrue(text(c2.get(), R.id.textView3170).contains(a.getString(R.string.increaselevel)));
        chooseLevel(c2.get(), R.id.button1);
        c2.pause();
        // Going back to the low level returns the 1000 and costs nothing, so the income is back to
        // 50000.
        assertEquals(50000, general("plusplus"), 0);

        // 3000 a day cannot carry the 3500 of the high level.
        setGeneral("plusplus", "3000");
        ActivityController<PoliceOffice> c3 = Robolectric.buildActivity(PoliceOffice.class).setup();
        chooseLevel(c3.get(), R.id.button3);
        assertEquals(a.getString(R.string.moneyranout), latestAlert());
        // After the refusal the label still shows the low level, and pause saves level 0 and the
        // untouched income.
        assertTrue(text(c3.get(), R.id.textView3170).contains(a.getString(R.string.lowlevel)));
        c3.pause();
        assertEquals(3000, general("plusplus"), 0);
        assertEquals(0, value("policeoffice", "levelpreparedness"), 0);
    }

    private static int number(PoliceOffice a, int id) {
        // Removes every non-digit before parsing, so a label such as "12,345 cases" gives 12345;
        // any other digits in the label would join the number, and a label with no digits throws
        // NumberFormatException.
        return Integer.parseInt(text(a, id).replaceAll("[^0-9]", ""));
    }

    @Test
    public void crimeStatisticsFallWithPoliceRatingsAndTheChief() {
        // 100 police in 100 departments: the departments alone score 5 of 100.
        ContentValues cv = new ContentValues();
        cv.put("numberpolice", 100);
        cv.put("numberotdel", 100);
        db().insert("policeoffice", null, cv);
        ActivityController<PoliceOffice> c = Robolectric.buildActivity(PoliceOffice.class).setup();
        PoliceOffice a = c.get();
        // Tab 1 holds the crime statistics.
        tabs(a).setCurrentTab(1);
        int hooligans = number(a, R.id.textView23), thefts = number(a, R.id.textView24);
        assertTrue(hooligans > 0 && thefts > 0);
        // The statistics label includes the game's year, 2017.
        assertTrue(text(a, R.id.textView25).contains("2017"));
        // Three citizens give their opinion.
        ViewGroup opinions = (ViewGroup) ((ViewGroup) a.findViewById(R.id.forstat)).getChildAt(0);
        int rows = 0;
        // Only TableRow children count as opinions; other children of the first forstat child are
        // skipped.
        for (int i = 0; i < opinions.getChildCount(); i++) if (opinions.getChildAt(i) instanceof TableRow) rows++;
        assertEquals(3, rows);
        c.pause();

        // Five stars on every police bar (saved by the Police screen) add 25, and a chief halves hooliganism.
        cv = new ContentValues();
        for (String column : new String[]{"crime", "patrol", "pretrial", "security", "special", "specialpurpose", "president", "proprietary"}) {
            // Sets all eight rating columns of the police table to 5 stars.
            cv.put(column, 5f);
        }
        db().insert("police", null, cv);
        cv = new ContentValues();
        cv.put("cost", 0);
        cv.put("tyazhkizlochyny", 0);
        cv.put("kradizhok", 0);
        cv.put("umysnychvbyvstv", 0);
        // Only hooliganism gets a non-zero value in this row; the test expects it to halve that
        // figure.
        cv.put("hulihanstv", 50);
        db().insert("currentpolicecomm", null, cv);
        ActivityController<PoliceOffice> c2 = Robolectric.buildActivity(PoliceOffice.class).setup();
        tabs(c2.get()).setCurrentTab(1);
        // The score rises from 5 to 30, so thefts scale by (100 - 30) / (100 - 5) = 70 / 95; the
        // tolerance of 1 allows for rounding.
        assertEquals(thefts * 70 / 95.0, number(c2.get(), R.id.textView24), 1);
        // Hooliganism gets the same 70 / 95 factor and is then halved by the chief.
        assertEquals(hooligans * 70 / 95.0 * 0.5, number(c2.get(), R.id.textView23), 1);
        c2.pause();
    }

    @Test
    public void aNewGameWithoutStationsStillCountsItsCrimes() {
        // A new game has no police, stations or headquarters: none are needed yet, and none score 0 of 100.
        ActivityController<PoliceOffice> c = Robolectric.buildActivity(PoliceOffice.class).setup();
        tabs(c.get()).setCurrentTab(1);
        // The fixture country's population is kept as a string in MyApplication and parsed to a
        // long here.
        long people = Long.parseLong(MyApplication.m_Population[GameFixture.COUNTRY]);
        // With a score of 0, thefts follow people * 0.00028 * 100 / 50; for 10,000,000 people that
        // is 5600, within 2.
        assertEquals(people * 0.00028 * 100 / 50, number(c.get(), R.id.textView24), 2);
        c.pause();
    }

    @Test
    public void policeEquipmentIsBoughtAndDeliveredAfterItsDays() throws Exception {
        ActivityController<PoliceWeapon> c = Robolectric.buildActivity(PoliceWeapon.class).setup();
        PoliceWeapon a = c.get();
        // One fort is queued and needs 1 day.
        tap(a.findViewById(R.id.fort));
        assertEquals(" 1 (1 " + a.getString(R.string.day2) + ")", text(a, R.id.textView101));
        // Holding buys a hundred pepper sprays on every move.
        hold(a.findViewById(R.id.gasbalonchyk), 1);
        assertEquals(" 100 (0 " + a.getString(R.string.day2) + ")", text(a, R.id.textView92));
        c.pause();
        // The fort costs 800 and each spray 100, taken from the treasury: 1000000 - 800 - 10000.
        assertEquals(1000000 - 800 - 100 * 100, general("money"), 0);
        assertEquals(1, value("weaponfirst", "buildingfort"), 0);

        // Two days later both are in stock.
        setGeneral("day", "17");
        ActivityController<PoliceWeapon> c2 = Robolectric.buildActivity(PoliceWeapon.class).setup();
        assertEquals(" 1", text(c2.get(), R.id.textView100));
        assertEquals(" 100", text(c2.get(), R.id.textView91));
        // The queue shows nothing left once both orders are in stock.
        assertEquals(" 0 (0 " + a.getString(R.string.day2) + ")", text(c2.get(), R.id.textView101));
        c2.pause();
        assertEquals(1, value("weaponfirst", "amountfort"), 0);
        // Buying equipment left popularity at 50.
        assertEquals(50, general("popularity"), 0);
    }

    @Test
    public void heavyEquipmentNeedsTheMoneyAndQueuesItsDays() {
        // 40000 is enough for two tanks but too little for the transport aircraft.
        setGeneral("money", "40000");
        ActivityController<PoliceWeapon> c = Robolectric.buildActivity(PoliceWeapon.class).setup();
        PoliceWeapon a = c.get();
        tabs(a).setCurrentTab(1);
        tap(a.findViewById(R.id.transportavia));
        assertEquals(a.getString(R.string.moneyranout), latestAlert());
        assertEquals(" 0 (0 " + a.getString(R.string.day2) + ")", text(a, R.id.textView109));
        tap(a.findViewById(R.id.tank));
        tap(a.findViewById(R.id.tank));
        // Each tank costs 10000, and the two in the queue take 12 days in all.
        assertEquals(" 2 (12 " + a.getString(R.string.day2) + ")", text(a, R.id.textView107));
        // The test switches away from the equipment tab before pausing, the same step the Health
        // test does to save its queue.
        tabs(a).setCurrentTab(0);
        c.pause();
        assertEquals(20000, general("money"), 0);
        assertEquals(2, value("weaponsecond", "buildingtank"), 0);
        assertEquals(12, value("weaponsecond", "timebuildingtank"), 0);
        try (Cursor cur = db().query("weaponsecond", null, null, null, null, null, null)) {
            cur.moveToFirst();
            // The queue date is saved as day.month.year with no leading zeros.
            assertEquals("15.3.2017", cur.getString(cur.getColumnIndex("timetank")));
        }
    }
}
