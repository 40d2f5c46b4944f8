/*
 * Exercises the Sport, Science, SecurityService, Work and Religion screens on the same saved game,
 * which savedGame writes before each test. The RATED table drives one loop over four rating
 * screens. For each screen, every bar is set, confirmed with button2, cut once and confirmed
 * again, and then the saved columns, income and popularity are compared with the per-star costs
 * and the popularity factor in its row. The other tests tap plus and minus views, buy facilities,
 * run operations and switch tabs, which makes a screen save or catch up on finished work; then
 * they read the views, the screen's fields, alerts and the database. start records each screen in
 * running, so tearDown pauses any still open before calling DBHelper.setNull.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import solbevia.allcountriesprosimulatorsecond.Activity.Religion;
import solbevia.allcountriesprosimulatorsecond.Activity.Science;
import solbevia.allcountriesprosimulatorsecond.Activity.SecurityService;
import solbevia.allcountriesprosimulatorsecond.Activity.Sport;
import solbevia.allcountriesprosimulatorsecond.Activity.Work;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/**
 * The jobs of the Sport, Science, SecurityService, Work and Religion screens, each on a saved,
 * paused game with 10,000,000 in the treasury and 100,000 a day.
 */
@RunWith(RobolectricTestRunner.class)
public class SportScienceSecurityWorkReligionTest {

    /** Screen, table, and its bars in id order (ratingBar, ratingBar1, ...) with their column and daily cost per star. */
    private static final Object[][] RATED = {
            {Sport.class, "sportrating", 0.09, 40, new Object[][]{
                    {"", "football", 535}, {"1", "tenis", 750}, {"2", "hockey", 850}, {"3", "basketball", 850},
                    {"4", "biatlon", 750}, {"5", "karate", 500}, {"6", "legkaatletyka", 400}, {"7", "chess", 250},
                    {"8", "ganball", 675}, {"9", "voleyball", 400}, {"10", "box", 675}, {"11", "swimming", 425},
                    {"12", "automoto", 900}, {"13", "bilyard", 490}, {"14", "velosport", 450}, {"16", "golf", 525},
                    {"17", "cybersport", 380}, {"18", "nasttenis", 490}, {"19", "parussport", 990}, {"20", "regby", 900}}},
            {Science.class, "sciencerating", 0.15, 10, new Object[][]{
                    {"", "toplivo", 840}, {"1", "electro", 480}, {"2", "chernametall", 1200}, {"4", "tctvetnametall", 360},
                    {"5", "chimichna", 570}, {"6", "machynostroi", 870}, {"7", "les", 1200}, {"8", "farfor", 945},
                    {"9", "food", 840}, {"10", "legka", 900}, {"11", "voennyi", 360}, {"12", "medicine", 480}}},
            {SecurityService.class, "securerating", 0.225, 20, new Object[][]{
                    {"", "razvedka", 550}, {"1", "kontrrazvedka", 490}, {"2", "terror", 400}, {"3", "kryptografia", 380},
                    {"4", "podgkadrov", 515}, {"5", "voenrazvedka", 600}, {"6", "promshpion", 535}, {"7", "itrazv", 675}}},
            {Work.class, "workrating", 0.3, 24, new Object[][]{
                    {"", "sluzhbaz", 700}, {"1", "helptrud", 800}, {"2", "discriminat", 425}, {"3", "invalid", 450},
                    {"4", "deti", 490}, {"5", "control", 800}}},
    };

    /**
     * Date 15.02.2017 with buttonindex 1. Money is written as a string, while the income is
     * written as a double.
     */
    @Before
    public void savedGame() {
        newGame();
        setGeneral("buttonindex", 1, "money", "10000000", "plusplus", 100000.0, "day", 15, "month", 2, "year", 2017);
    }

    /** Screens opened by the test; each keeps a Timer thread until it is paused. */
    private final List<ActivityController<?>> running = new ArrayList<>();

    /**
     * idle after setup lets work posted while the screen opens run before the test reads it.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        idle();
        running.add(c);
        return c;
    }

    /** Pauses a screen: it saves, and its Timer thread ends. */
    private void pause(ActivityController<?> c) {
        running.remove(c);
        c.pause();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : running) c.pause();
        DBHelper.setNull();
    }

    /**
     * An empty suffix gives "ratingBar", the first bar; "7" gives ratingBar7.
     */
    private static RatingBar bar(Activity a, String suffix) {
        return a.findViewById(a.getResources().getIdentifier("ratingBar" + suffix, "id", a.getPackageName()));
    }

    private static View view(Activity a, String idName) {
        return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    /**
     * This goes through the real TabHost, so the screen's tab listener runs, and idle lets what it
     * posts run as well.
     */
    private static void tab(Activity a, int index) {
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    /** The message of the latest AlertDialog. */
    private static String alert() {
        // The test fails here if no AlertDialog has been shown.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        return String.valueOf(shadowOf(d).getMessage());
    }

    /** Presses a view, waits past the 800 ms a hold needs, moves once and lets go. */
    private static void hold(View v) throws InterruptedException {
        // All three events carry the same time stamp; the 850 ms that make this a hold pass in
        // real time during the sleep.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(850);
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2, 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /**
     * Row layout: [0] screen, [1] table, [2] popularity per star k, [3] the multiplier M for a
     * cut, [4] bars as suffix, column and cost per star.
     */
    @Test
    public void everyBarOfTheSpendingScreensIsSavedToItsColumnAndPaidFromTheIncome() {
        for (Object[] s : RATED) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = start((Class<? extends Activity>) s[0]);
            Activity a = c.get();
            String table = (String) s[1];
            Object[][] bars = (Object[][]) s[4];
            double income = number("generalinfo", "plusplus");
            double popularity = number("generalinfo", "popularity");
            int sum = 0;
            for (Object[] b : bars) {
                bar(a, (String) b[0]).setRating(2);
                // sum is the daily cost of two stars on every bar.
                sum += 2 * (Integer) b[2];
            }
            a.findViewById(R.id.button2).performClick();
            assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
            // A cut is paid for M times over in popularity.
            bar(a, (String) bars[0][0]).setRating(1);
            a.findViewById(R.id.button2).performClick();
            pause(c);
            for (int i = 0; i < bars.length; i++) {
                // Only the first bar was cut to 1; every other bar saves 2.
                assertEquals(table + "." + bars[i][1], i == 0 ? 1 : 2, number(table, (String) bars[i][1]), 0);
            }
            double k = (Double) s[2];
            assertEquals(table, income - sum + (Integer) bars[0][2], number("generalinfo", "plusplus"), 0.001);
            assertEquals(table, popularity + 2 * k * bars.length - k * (Integer) s[3], number("generalinfo", "popularity"), 0.01);
        }
    }

    @Test
    public void aSpendingChangeTheIncomeCannotPayIsRefusedAndCancelPutsTheBarsBack() {
        // Every screen's first bar costs at least 535 a star, more than the 300 income, so the
        // first confirm is refused.
        setGeneral("plusplus", 300.0);
        for (Object[] s : RATED) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = start((Class<? extends Activity>) s[0]);
            Activity a = c.get();
            String first = (String) ((Object[][]) s[4])[0][0];
            bar(a, first).setRating(1);
            a.findViewById(R.id.button2).performClick();
            assertTrue(alertShown(a.getString(R.string.moneyranout)));
            assertEquals(0, bar(a, first).getRating(), 0);
            // Half a star on the second bar and then button undo the unconfirmed change and hide
            // button.
            bar(a, "1").setRating(0.5f);
            a.findViewById(R.id.button).performClick();
            assertEquals(0, bar(a, "1").getRating(), 0);
            assertEquals(View.GONE, a.findViewById(R.id.button).getVisibility());
            pause(c);
            assertEquals(0, number((String) s[1], (String) ((Object[][]) s[4])[0][1]), 0);
            assertEquals(300, number("generalinfo", "plusplus"), 0);
            // Shown dialogs are cleared so the next screen's alert check sees only its own.
            ShadowDialog.reset();
        }
    }

    @Test
    public void sportFacilitiesAreBoughtByTapOrHoldAndFinishWithTheirPopularity() throws Exception {
        ActivityController<Sport> c = start(Sport.class);
        Sport a = c.get();
        tab(a, 1);
        tap(view(a, "chessclub"));
        // One chess club costs 2000 and queues 5 days.
        assertEquals(new BigDecimal("9998000"), a.m_MONEY);
        assertEquals(" 1 (5 days)", text(a, R.id.textView92));
        // Held past 800 ms, each move buys a batch of ten; the release buys nothing more.
        hold(view(a, "chessclub"));
        // The hold adds ten more at 2000 each, 20000, giving 11 queued for 55 days.
        assertEquals(new BigDecimal("9978000"), a.m_MONEY);
        assertEquals(" 11 (55 days)", text(a, R.id.textView92));

        a.m_MONEY = new BigDecimal("100000");
        tap(view(a, "stadium"));
        assertEquals(a.getString(R.string.moneyranout), alert());
        // The stadium costs more than the 100000 left, so money stays unchanged.
        assertEquals(new BigDecimal("100000"), a.m_MONEY);

        // Leaving the tab saves the queue; a year later the tab catches up and finishes it.
        tab(a, 0);
        float popularity = a.m_POPULARITY;
        // The year is moved on directly, so tab 1's catch-up sees every queued club as finished
        // and adds 0.02 popularity for each.
        a.m_YEAR++;
        tab(a, 1);
        assertEquals(" 11", text(a, R.id.textView91));
        assertEquals(popularity + 11 * 0.02f, a.m_POPULARITY, 0.001);
        pause(c);
        assertEquals(11, number("sportsecond", "amountchessclub"), 0);
    }

    @Test
    public void sportRankingsFollowTheConfirmedRatings() {
        Sport a = start(Sport.class).get();
        bar(a, "").setRating(5);
        a.findViewById(R.id.button2).performClick();
        tab(a, 2);
        // Place 101 - (facility share + rating share) / 2: football at five stars with no stadium.
        assertEquals("51", text(a, R.id.textView227));
        assertEquals("101", text(a, R.id.textView241));
    }

    @Test
    public void religionSubsidiesMoveTheIncomeAndAreSavedOnTheTabSwitch() {
        String[] columns = {"numberchristianity", "numberislam", "numberhinduism", "numberbuddhism",
                "numbersikhism", "numberjudaism", "numberbahaism", "numberatheism"};
        ActivityController<Religion> c = start(Religion.class);
        Religion a = c.get();
        // plusminus2, 4 … 16 raise each of the eight subsidies by 100; the odd ids lower them.
        for (int i = 0; i < columns.length; i++) tap(view(a, "plusminus" + (2 * i + 2)));
        tab(a, 1);
        for (String column : columns) assertEquals(column, 100, number("religionsubsidiya", column), 0);
        tab(a, 0);
        // A cut weighs five times more in popularity than a rise.
        tap(view(a, "plusminus1"));
        assertEquals("0", text(a, R.id.textView162));
        pause(c);
        assertEquals(0, number("religionsubsidiya", "numberchristianity"), 0);
        // Eight rises and one cut leave seven subsidies of 100, costing 700 a day.
        assertEquals(100000 - 700, number("generalinfo", "plusplus"), 0.001);
        // Each rise of 100 adds 0.4 × 100 / 3000 ≈ 0.0133; the cut takes five times that.
        assertEquals(50 + 8 * 0.4 * 100 / 3000 - 5 * 0.4 * 100 / 3000, number("generalinfo", "popularity"), 0.001);
    }

    @Test
    public void aSubsidyTheIncomeCannotPayIsRefused() {
        // An income of 50 cannot cover a 100 subsidy.
        setGeneral("plusplus", 50.0);
        ActivityController<Religion> c = start(Religion.class);
        Religion a = c.get();
        tap(view(a, "plusminus4"));
        assertTrue(alert().startsWith(a.getString(R.string.moneyranout)));
        assertEquals("0", text(a, R.id.textView216));
        pause(c);
        assertEquals(50, number("generalinfo", "plusplus"), 0);
        assertEquals(0, number("religionsubsidiya", "numberislam"), 0);
    }

    @Test
    public void aDayThatTakesThePopulationBelowAThirdTurnsItRed() throws Exception {
        calm();
        // 100 people above a third of the starting population, and 1,000 fewer each day.
        BigDecimal third = new BigDecimal(MyApplication.m_Population[COUNTRY]).divide(new BigDecimal("3"), BigDecimal.ROUND_HALF_UP);
        // One day of −1000 takes the population from 100 above the third to 900 below it.
        setGeneral("population", third.add(new BigDecimal("100")), "populationplus", -1000f);
        Religion a = start(Religion.class).get();
        TextView population = a.findViewById(R.id.textView3);
        assertEquals(Color.WHITE, population.getCurrentTextColor());
        oneDay(a);
        assertEquals(Color.RED, population.getCurrentTextColor());
    }

    @Test
    public void religiousBuildingsAreBoughtAndFinishedAndSubsidiesCutVice() {
        Religion a = start(Religion.class).get();
        tab(a, 1);
        String drinking = text(a, R.id.textView326);
        // A church costs 5000 and takes 15 days to build.
        tap(view(a, "church"));
        assertEquals(new BigDecimal("9995000"), a.m_MONEY);
        assertEquals(" 1 (15 days)", text(a, R.id.textView92));
        tab(a, 0);
        ((TextView) a.findViewById(R.id.textView162)).setText("12000");
        float popularity = a.m_POPULARITY;
        a.m_YEAR++;
        tab(a, 1);
        assertEquals(" 1", text(a, R.id.textView91));
        // The finished church adds 0.05 popularity.
        assertEquals(popularity + 0.05f, a.m_POPULARITY, 0.001);
        // The 12,000 subsidy lowers each vice by 12% of its base rate.
        assertEquals(a.getString(R.string.religiontab1, "2"), drinking);
        // Every vice becomes 0.88 of its base: 2 → 1.76, 1.5 → 1.32, 24 → 21.12.
        assertEquals(a.getString(R.string.religiontab1, "1.76"), text(a, R.id.textView326));
        assertEquals(a.getString(R.string.religiontab2, "1.32"), text(a, R.id.textView327));
        assertEquals(a.getString(R.string.religiontab3, "21.12"), text(a, R.id.textView328));
    }

    @Test
    public void agentsAndTheirSalaryChangeTheIncomeAtOnce() {
        insert("securerating", "numberagent", 600, "salaryagent", 8000);
        SecurityService a = start(SecurityService.class).get();
        // 100 more agents at 8,000: (8000 / 80) * 100 / 600 = 16 a day (whole numbers).
        tap(view(a, "plusminus2"));
        assertEquals("700", text(a, R.id.textView296));
        assertEquals(100000 - 16, a.m_PLUSPLUS, 0.001);
        assertEquals(50 + 100 / 3000f * 0.35f, a.m_POPULARITY, 0.0001);
        assertEquals(700, number("securerating", "numberagent"), 0);
        // A salary cut of 100 saves 700 * (100 / 80) / 600 a day and costs 5 x 7.5 x 100 / 3000.
        tap(view(a, "plusminus3"));
        assertEquals("7900", text(a, R.id.textView297));
        assertEquals(100000 - 16 + 700 * 1.25 / 600, a.m_PLUSPLUS, 0.001);
        assertEquals(50 + 100 / 3000f * 0.35f - 1.25f, a.m_POPULARITY, 0.0001);
        assertEquals(7900, number("securerating", "salaryagent"), 0);

        // With income 10, the 16-a-day cost of more agents is refused, and the count and income
        // stay as they were.
        a.m_PLUSPLUS = 10;
        tap(view(a, "plusminus2"));
        assertTrue(alert().startsWith(a.getString(R.string.moneyranout)));
        assertEquals("700", text(a, R.id.textView296));
        assertEquals(10, a.m_PLUSPLUS, 0);
    }

    @Test
    public void anOperationIsPaidRunsItsDaysAndMayEndTheGroup() {
        ActivityController<SecurityService> c = start(SecurityService.class);
        SecurityService a = c.get();
        tab(a, 1);
        View row = view(a, "shabaab");
        row.performClick();
        // button22 confirms the payment: 1,000,000 spent, popularity 50 → 53, and the row disabled
        // while it runs.
        dialogWith(R.id.button22).findViewById(R.id.button22).performClick();
        assertEquals(new BigDecimal("9000000"), a.m_MONEY);
        assertEquals(53, a.m_POPULARITY, 0.001);
        assertFalse(row.isEnabled());
        assertEquals(a.getString(R.string.securityoperation8), text(a, R.id.texttitle1));

        // The same group cannot be paid while it runs; another needs the money left above zero.
        a.m_MONEY = new BigDecimal("1500000");
        // From 1,500,000, nusra's operation is refused and its row stays enabled.
        view(a, "nusra").performClick();
        dialogWith(R.id.button22).findViewById(R.id.button22).performClick();
        assertEquals(a.getString(R.string.moneyranout), alert());
        assertEquals(new BigDecimal("1500000"), a.m_MONEY);
        assertTrue(view(a, "nusra").isEnabled());

        tab(a, 0);
        // Leaving tab 1 saves the operation's end date under the group's column.
        assertEquals("15.3.2017", value("securitysecond", "shabaab"));
        // 30 days later the operation is over; 9 times in 100 the group is gone for good.
        a.m_MONTH++;
        tab(a, 1);
        tab(a, 0);
        assertEquals("", value("securitysecond", "shabaab"));
        // The outcome is random, so either title is accepted as long as it matches shabaabstatus.
        boolean gone = number("securitysecond", "shabaabstatus") == 1;
        assertEquals(gone ? a.getString(R.string.securityoperation7) : a.getString(R.string.securityoperation1),
                text(a, R.id.texttitle1));
        assertEquals(!gone, view(a, "shabaab").isEnabled());
        pause(c);
    }

    @Test
    public void theUnemploymentBenefitCostsIncomeAndItsCutCostsPopularity() {
        ActivityController<Work> c = start(Work.class);
        Work a = c.get();
        tap(view(a, "plusminus2"));
        assertEquals("50", text(a, R.id.textView294));
        double raised = a.m_PLUSPLUS;
        assertTrue(raised < 100000);
        // A longer benefit costs more per day in proportion to the amount.
        tap(view(a, "plusminus4"));
        assertEquals("1", text(a, R.id.textView295));
        assertTrue(a.m_PLUSPLUS < raised);
        assertEquals(50, number("workrating", "razmerposob"), 0);
        assertEquals(1, number("workrating", "dlitelposob"), 0);
        tap(view(a, "plusminus3"));
        // Cutting both back returns the income to 100000.
        tap(view(a, "plusminus1"));
        assertEquals(100000, a.m_PLUSPLUS, 0.01);
        pause(c);
        // +50/30 and +1.25 for the rises, five times that for the cuts.
        assertEquals(50 + (50 / 30f + 1.25f) * (1 - 5), number("generalinfo", "popularity"), 0.001);
    }

    @Test
    public void theWorkingWeekMovesWithinItsLimitsAndCostsIncomeWhenShorter() {
        ActivityController<Work> c = start(Work.class);
        Work a = c.get();
        // plusminus5 shortens the week and costs income; plusminus6 lengthens it and gives that
        // back.
        view(a, "plusminus5").performClick();
        assertEquals("39", text(a, R.id.textView204));
        double shorter = a.m_PLUSPLUS;
        assertTrue(shorter < 100000);
        view(a, "plusminus6").performClick();
        assertEquals("40", text(a, R.id.textView204));
        assertEquals(100000, a.m_PLUSPLUS, 0.01);
        assertEquals(40, number("workrating", "prodolzhytelnost"), 0);

        // With income 1, shortening is refused and the week stays 40.
        a.m_PLUSPLUS = 1;
        view(a, "plusminus5").performClick();
        assertTrue(alert().startsWith(a.getString(R.string.moneyranout)));
        assertEquals("40", text(a, R.id.textView204));
        // Twenty presses take the week from 40 to 60; the 21st shows work2 and stops there.
        for (int i = 40; i < 60; i++) view(a, "plusminus6").performClick();
        view(a, "plusminus6").performClick();
        assertEquals(a.getString(R.string.work2), alert());
        assertEquals("60", text(a, R.id.textView204));
        pause(c);
        // +1.25 for the hour cut, −5 for taking it back, and −5 for each of the 20 extra hours.
        assertEquals(50 + 1.25 - 5 - 20 * 5, number("generalinfo", "popularity"), 0.001);

        setGeneral("plusplus", 100000.0);
        // Written straight to the table, so the next screen opens on a 30-hour week and shortening
        // meets the work1 limit.
        db().execSQL("update workrating set prodolzhytelnost = 30");
        a = start(Work.class).get();
        view(a, "plusminus5").performClick();
        assertEquals(a.getString(R.string.work1), alert());
        assertEquals("30", text(a, R.id.textView204));
    }

    @Test
    public void theResearchTutorialShowsOnTheFirstVisitOfTheTabOnly() {
        Science a = start(Science.class).get();
        int shown = ShadowDialog.getShownDialogs().size();
        tab(a, 1);
        // The first visit to tab 1 shows exactly one new dialog and saves traine = 1.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, number("sciencetraine", "traine"), 0);
        // A new Science screen reads traine = 1, so tab 1 adds no dialog.
        a = start(Science.class).get();
        shown = ShadowDialog.getShownDialogs().size();
        tab(a, 1);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
