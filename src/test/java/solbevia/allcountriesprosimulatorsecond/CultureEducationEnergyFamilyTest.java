/*
 * Drives the Culture, Education, Energetics and Family screens through Robolectric by setting
 * rating bars, switching tabs, tapping views and clicking buttons. It then checks the shown texts,
 * the activity's money, income and popularity fields, and the values read back from the database.
 * Each test prepares a game with the GameFixture helpers, opens a screen with setup(), and reads
 * stored values only after pause() or a tab change. The DBHelper singleton is cleared after each
 * test so one test's database never reaches the next.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.Activity.Education;
import solbevia.allcountriesprosimulatorsecond.Activity.Energetics;
import solbevia.allcountriesprosimulatorsecond.Activity.Family;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * The own jobs of the Culture, Education, Energetics and Family screens, on
 * a new game with the clock paused.
 */
@RunWith(RobolectricTestRunner.class)
public class CultureEducationEnergyFamilyTest {

    /**
     * Used only to resolve string resources for the expected texts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DBHelper.setNull();
    }

    /**
     * setup() takes the screen through create, start and resume. The controller is returned so a
     * test can later pause the screen or reopen it.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    /**
     * idle() follows the tab switch so the new tab's work has run before any view is read.
     */
    private static void tab(Activity a, int index) {
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    /**
     * A rating set from code still reaches the bar's change listener, with fromUser false, so this
     * drives the same pricing as a touch.
     */
    private static void stars(Activity a, int bar, float rating) {
        ((RatingBar) a.findViewById(bar)).setRating(rating);
    }

    @Test
    public void cultureSpendingIsPricedThenConfirmedIntoIncomePopularityAndTable() {
        // Start state for these asserts: income 5000 a day, popularity 50, date 1.1.2016.
        pausedGame();
        ActivityController<Culture> c = open(Culture.class);
        Culture a = c.get();
        // The confirm button starts hidden.
        assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
        stars(a, R.id.ratingBar, 2);
        // Two stars on the first bar price the change at 1640 a day, shown in red as a cost.
        assertEquals("-1,640/" + app.getString(R.string.day3), text(a, R.id.textView6));
        assertEquals(Color.parseColor("#E00000"), ((TextView) a.findViewById(R.id.textView6)).getCurrentTextColor());
        a.findViewById(R.id.button2).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
        c.pause();
        // After the pause the theatre rating is 2, income is 5000 − 1640 = 3360, and popularity
        // gains 0.25714287 per star: 50 + 0.514 ≈ 50.514.
        assertEquals(2, number("culturerating", "theatre"), 0);
        assertEquals(5000 - 1640, number("generalinfo", "plusplus"), 1e-6);
        assertEquals(50 + 2 * 0.25714287, number("generalinfo", "popularity"), 1e-4);
    }

    @Test
    public void cultureRefusesSpendingTheIncomeCannotPayAndCancelPutsTheBarsBack() {
        pausedGame();
        // An income of 1000 is too small for two stars on the sixth bar.
        setGeneral("plusplus", 1000.0);
        ActivityController<Culture> c = open(Culture.class);
        Culture a = c.get();
        stars(a, R.id.ratingBar6, 2);
        a.findViewById(R.id.button2).performClick();
        // The refusal shows the out-of-money alert and puts the refused bar back to 0.
        assertTrue(alertShown(app.getString(R.string.moneyranout)));
        assertEquals(0, ((RatingBar) a.findViewById(R.id.ratingBar6)).getRating(), 0);
        stars(a, R.id.ratingBar1, 1);
        // The other button cancels: the star set on ratingBar1 is taken back as well.
        a.findViewById(R.id.button).performClick();
        assertEquals(0, ((RatingBar) a.findViewById(R.id.ratingBar1)).getRating(), 0);
        c.pause();
        // Nothing was stored: both ratings stay 0, and income and popularity are unchanged.
        assertEquals(0, number("culturerating", "izdaniye") + number("culturerating", "cinema"), 0);
        assertEquals(1000, number("generalinfo", "plusplus"), 0);
        assertEquals(50, number("generalinfo", "popularity"), 0);
    }

    @Test
    public void cultureBuildingsAreBoughtWhileMoneyLastsAndQueuedUntilTheTabIsLeft() {
        pausedGame();
        setGeneral("money", "100000");
        ActivityController<Culture> c = open(Culture.class);
        Culture a = c.get();
        tab(a, 1);
        // A library costs 5000 (100000 → 95000), and the label shows the queue with its 15 days.
        tap(a.findViewById(R.id.library));
        assertEquals(95000, a.m_MONEY.doubleValue(), 0);
        assertEquals(" 1 (15 " + app.getString(R.string.day2) + ")", text(a, R.id.textView92));
        // The first theatre costs 50000 (95000 → 45000); the second is refused because 45000
        // cannot pay another.
        tap(a.findViewById(R.id.teater));
        tap(a.findViewById(R.id.teater));
        assertEquals(45000, a.m_MONEY.doubleValue(), 0);
        assertTrue(alertShown(app.getString(R.string.moneyranout)));
        // Leaving the tab writes the queue: one library with 15 days and start date 1.1.2016, and
        // one theatre.
        tab(a, 0);
        assertEquals(1, number("culturesecond", "buildinglibrary"), 0);
        assertEquals(15, number("culturesecond", "timebuildinglibrary"), 0);
        assertEquals("1.1.2016", value("culturesecond", "timelibrary"));
        assertEquals(1, number("culturesecond", "buildingteater"), 0);
        c.pause();
    }

    @Test
    public void cultureQueuesCatchUpOnTheDaysAwayAndGoOnWithTheClock() throws Exception {
        pausedGame();
        calm();
        // Two libraries (15 days each) ordered on 1 January; back on 21 January, one is done.
        setGeneral("day", 21);
        insert("culturesecond", "buildinglibrary", 2, "timebuildinglibrary", 30, "timelibrary", "1.1.2016",
                "timeizdatelstva", "", "timemuseum", "", "timecinema", "", "timeteater", "");
        ActivityController<Culture> c = open(Culture.class);
        Culture a = c.get();
        tab(a, 1);
        // Of the two queued libraries, one counts as finished after 20 days, and it adds 0.05
        // popularity (50 → 50.05).
        assertEquals(" 1", text(a, R.id.textView91));
        assertEquals(50.05, a.m_POPULARITY, 1e-4);
        // The regex keeps only the number of days left from a text like " 1 (10 days)".
        int left = Integer.parseInt(text(a, R.id.textView92).replaceAll(".*\\((\\d+) .*", "$1"));
        // One day on the game clock takes one day off the remaining queue.
        oneDay(a);
        assertEquals(" 1 (" + (left - 1) + " " + app.getString(R.string.day2) + ")", text(a, R.id.textView92));
        stop(c);
    }

    @Test
    public void aCatchUpGivesEveryFinishedBuildingItsPopularity() {
        pausedGame();
        calm();
        // Three libraries (15 days each) ordered on 1 January; back on 1 February, two are done.
        setGeneral("month", 1);
        insert("culturesecond", "buildinglibrary", 3, "timebuildinglibrary", 45, "timelibrary", "1.1.2016",
                "timeizdatelstva", "", "timemuseum", "", "timecinema", "", "timeteater", "");
        ActivityController<Culture> c = open(Culture.class);
        Culture a = c.get();
        tab(a, 1);
        // Two of the three are finished after a month, and each adds 0.05, giving 50.1.
        assertEquals(" 2", text(a, R.id.textView91));
        assertEquals(50.1, a.m_POPULARITY, 1e-4);
        c.pause();
    }

    @Test
    public void cultureEventsArePaidAtOnceAndHoldTheirRowUntilTheyEnd() {
        pausedGame();
        setGeneral("money", "200000");
        ActivityController<Culture> c = open(Culture.class);
        Culture a = c.get();
        tab(a, 1);
        a.findViewById(R.id.moto).performClick();
        // The first dialog is answered with button21, which declines: the money stays 200000.
        Dialog ask = dialogWith(R.id.button21);
        // "(?s)" lets the pattern span line breaks. The city is the text between the culture14
        // prefix and the first '?', and it must be one of the screen's cities.
        String city = text(ask, R.id.textView230).replaceAll("(?s)^" + app.getString(R.string.culture14) + "(.*?)\\?.*", "$1");
        assertTrue(city, a.m_city.contains(city));
        ask.findViewById(R.id.button21).performClick();
        assertEquals(200000, a.m_MONEY.doubleValue(), 0);
        a.findViewById(R.id.moto).performClick();
        // Confirming with button22 pays 100000 at once and adds 1.1 popularity (50 → 51.1).
        press(R.id.button22);
        assertEquals(100000, a.m_MONEY.doubleValue(), 0);
        assertEquals(51.1, a.m_POPULARITY, 1e-4);
        // While the show runs its button is disabled and the cost line shows the 10 days left.
        assertFalse(a.findViewById(R.id.moto).isEnabled());
        assertEquals(app.getString(R.string.culture13) + " 10 " + app.getString(R.string.day2), text(a, R.id.textcost1));
        a.findViewById(R.id.auto).performClick();
        // With only 100000 left the second event is refused and its button stays enabled.
        press(R.id.button22);
        assertTrue(alertShown(app.getString(R.string.moneyranout)));
        assertTrue(a.findViewById(R.id.auto).isEnabled());
        tab(a, 0);
        c.pause();
        // The running show holds its start date in its row.
        assertEquals("1.1.2016", value("culturethird", "moto"));

        // Ten days on, the motor show is over and can be held again.
        setGeneral("day", 11);
        c = open(Culture.class);
        tab(c.get(), 1);
        assertTrue(c.get().findViewById(R.id.moto).isEnabled());
        // Once the show has ended, the cost line shows the price again.
        assertEquals("-100000", text(c.get(), R.id.textcost1));
        tab(c.get(), 0);
        // Leaving the tab clears the finished show's date.
        assertEquals("", value("culturethird", "moto"));
        c.pause();
    }

    @Test
    public void educationCutsGiveIncomeButCostThirtyTimesThePopularity() {
        pausedGame();
        // Starts the first education bar at 3 stars so that setting 2 is a cut.
        insert("educationrating", "vnz", 3);
        ActivityController<Education> c = open(Education.class);
        Education a = c.get();
        stars(a, R.id.ratingBar, 2);
        // The cut from 3 to 2 stars gives back 1100 a day, shown without the cost colour's minus
        // sign.
        assertEquals("1,100/" + app.getString(R.string.day3), text(a, R.id.textView6));
        a.findViewById(R.id.button2).performClick();
        assertEquals(2, number("educationrating", "vnz"), 0);
        c.pause();
        assertEquals(6100, number("generalinfo", "plusplus"), 1e-6);
        // Income rises to 5000 + 1100 = 6100. Popularity falls by 30 × 0.51428574 ≈ 15.43, to
        // about 34.57.
        assertEquals(50 - 30 * 0.51428574, number("generalinfo", "popularity"), 1e-4);
    }

    @Test
    public void educationBuildsOneKindergartenATapAndTenAMoveOfALongHold() throws Exception {
        pausedGame();
        setGeneral("money", "100000");
        ActivityController<Education> c = open(Education.class);
        Education a = c.get();
        tab(a, 1);
        View kindergarten = a.findViewById(R.id.detsad);
        tap(kindergarten);
        // One tap builds one kindergarten for 3000.
        assertEquals(97000, a.m_MONEY.doubleValue(), 0);
        long down = SystemClock.uptimeMillis();
        kindergarten.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The real sleep lets uptime pass since the down event, so the move after it arrives
        // during a long hold.
        Thread.sleep(850);
        kindergarten.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, 2, 2, 0));
        kindergarten.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 2, 2, 0));
        // The hold and the move together build ten more for 30000 (97000 → 67000), making 11
        // queued with 110 days shown.
        assertEquals(67000, a.m_MONEY.doubleValue(), 0);
        assertEquals(" 11 (110 " + app.getString(R.string.day2) + ")", text(a, R.id.textView92));
        tab(a, 0);
        // Leaving the tab stores all 11 in the queue column.
        assertEquals(11, number("educationsecond", "buildingdetsad"), 0);
        c.pause();
    }

    @Test
    public void educationQualityIsShownAsItsPercent() {
        pausedGame();
        insert("educationrating", "vnz", 5, "seredne", 5, "zagalne", 5, "doshkolne", 5, "stypendii", 5, "books", 5, "vneshkolnoe", 5);
        ActivityController<Education> c = open(Education.class);
        tab(c.get(), 1);
        // Full ratings score 100, a quarter of it with no buildings yet: 25.
        assertEquals(app.getString(R.string.education2) + "25%", text(c.get(), R.id.textView327));
        c.pause();
    }

    @Test
    public void energyStaffIsPaidFromTheIncomeWhileItLastsAndSavedWithTheBars() {
        pausedGame();
        setGeneral("plusplus", 520.0);
        // Starts with 1000 staff at a salary of 8000.
        insert("energyrating", "sotrudniky", 1000, "salary", 8000);
        ActivityController<Energetics> c = open(Energetics.class);
        Energetics a = c.get();
        // 100 more staff at 8000: (8000 / 80) * 100 / 600 = 16 a day.
        tap(a.findViewById(R.id.edittext2));
        // The tap adds 100 staff, which is stored at once, and takes the 16 a day out of the
        // income: 520 → 504.
        assertEquals("1100", text(a, R.id.textView269));
        assertEquals(504, a.m_PLUSPLUS, 1e-6);
        assertEquals(1100, number("energyrating", "sotrudniky"), 0);
        stars(a, R.id.ratingBar, 1);
        // One star on the first bar costs 495 of the 504, leaving 9, and is stored as aes = 1.
        a.findViewById(R.id.button2).performClick();
        assertEquals(9, a.m_PLUSPLUS, 1e-6);
        assertEquals(1, number("energyrating", "aes"), 0);
        assertEquals(1100, number("energyrating", "sotrudniky"), 0);

        // Another hundred staff would cost 16 a day with 9 left, so the alert shows the shortfall
        // of −7 and staff stays 1100.
        tap(a.findViewById(R.id.edittext2));
        assertTrue(alertShown(app.getString(R.string.moneyranout) + "\n" + app.getString(R.string.descmoney) + "-7 "
                + app.getString(R.string.in) + " " + app.getString(R.string.day3)));
        assertEquals("1100", text(a, R.id.textView269));
        assertEquals(9, a.m_PLUSPLUS, 1e-6);

        // An emptied field is no staff: their pay, 1100 * 100 / 600 = 183, comes back.
        ((TextView) a.findViewById(R.id.textView269)).setText("");
        // 9 + 183 = 192, and staff is stored as 0.
        assertEquals(192, a.m_PLUSPLUS, 1e-6);
        assertEquals(0, number("energyrating", "sotrudniky"), 0);
        c.pause();
        // The income at pause is the one the field last showed.
        assertEquals(192, number("generalinfo", "plusplus"), 1e-6);
        // Hiring 100 gained 100 / 3000 * 0.25, dropping all 1100 lost 1100 / 3000 * 0.25, the star
        // gained 0.257.
        assertEquals(50 + (100 - 1100) * 0.25 / 3000 + 0.25714287, number("generalinfo", "popularity"), 1e-4);
    }

    @Test
    public void energyStatisticsShowTheGridAndTheAgency() {
        pausedGame();
        // Every bar is set to 3, with no staff and a salary of 10000, which gives the expected 60%
        // and 50%.
        insert("energyrating", "aes", 3, "ges", 3, "tes", 3, "ses", 3, "ves", 3, "securityproizvodstvo", 3,
                "securityobjest", 3, "sotrudniky", 0, "salary", 10000);
        ActivityController<Energetics> c = open(Energetics.class);
        tab(c.get(), 1);
        assertEquals("60%", text(c.get(), R.id.textView149));
        assertEquals("50%", text(c.get(), R.id.textView148));
        // Only the suffix of this line is checked, so its number can change without failing the
        // test.
        assertTrue(text(c.get(), R.id.textView145).endsWith(app.getString(R.string.amount2)));
        c.pause();
    }

    @Test
    public void familyBenefitsArePaidFromTheIncomeWhileItLasts() {
        pausedGame();
        // Starts with 100 a day of income, enough for one benefit step but not for the next.
        setGeneral("plusplus", 100.0);
        ActivityController<Family> c = open(Family.class);
        Family a = c.get();
        // 100 more for a first child: 203,736 first children * 1.25 / 6000 = 42.4 a day here.
        tap(a.findViewById(R.id.plusminus2));
        // The first-child benefit moves from 0 to 100.
        assertEquals("100", text(a, R.id.textView278));
        assertEquals(100 - 42.445, a.m_PLUSPLUS, 0.01);
        // 100 more minimum wage costs about 620 a day: refused.
        tap(a.findViewById(R.id.plusminus8));
        assertTrue(alertShown(app.getString(R.string.moneyranout) + "\n" + app.getString(R.string.descmoney) + "-564 "
                + app.getString(R.string.in) + " " + app.getString(R.string.day3)));
        // The refused step leaves the minimum wage at 0.
        assertEquals("0", text(a, R.id.textView290));
        c.pause();
        // Only the accepted change is stored.
        assertEquals(100, number("family", "firstbaby"), 0);
        assertEquals(0, number("family", "mrot"), 0);
        // The income at pause is the one the screen last held.
        assertEquals(a.m_PLUSPLUS, number("generalinfo", "plusplus"), 1e-3);
        // Popularity gains 100 / 1500 ≈ 0.0667 for the benefit step.
        assertEquals(50 + 100 / 1500f, number("generalinfo", "popularity"), 1e-4);
    }

    @Test
    public void retirementAgesMoveWithinTheirLimits() {
        pausedGame();
        // Puts both ages one step from their limits, with benefits and minimum wage at 0 and a
        // pension of 2000.
        update("family", "firstbaby", 0, "secondbaby", 0, "thirdbaby", 0, "mrot", 0, "minpensiya", 2000, "ageman", 51, "agewoman", 79);
        ActivityController<Family> c = open(Family.class);
        Family a = c.get();
        // Lowering the men's age 51 → 50 is paid from the income, which drops below 5000.
        a.findViewById(R.id.plusminus11).performClick();
        assertEquals("50", text(a, R.id.textView200));
        assertTrue(a.m_PLUSPLUS < 5000);
        a.findViewById(R.id.plusminus11).performClick();
        // 50 is the lower limit, so a second press is refused with the family1 alert and the value
        // stays 50.
        assertTrue(alertShown(app.getString(R.string.family1)));
        assertEquals("50", text(a, R.id.textView200));
        double income = a.m_PLUSPLUS;
        // Raising the women's age 79 → 80 raises the income.
        a.findViewById(R.id.plusminus14).performClick();
        assertEquals("80", text(a, R.id.textView201));
        assertTrue(a.m_PLUSPLUS > income);
        a.findViewById(R.id.plusminus14).performClick();
        // 80 is the upper limit, refused with the family2 alert.
        assertTrue(alertShown(app.getString(R.string.family2)));
        c.pause();
        assertEquals(50, number("family", "ageman"), 0);
        assertEquals(80, number("family", "agewoman"), 0);
        // The two accepted moves change popularity by +2.24 and −4.5, leaving 47.74.
        assertEquals(50 + 2.24 - 4.5, number("generalinfo", "popularity"), 1e-4);
    }

    @Test
    public void theDemographyTabCountsBirthsDeathsAndLifeExpectancy() {
        pausedGame();
        // Sets the daily population change to 800 before the screen reads it.
        setGeneral("populationplus", 800f);
        // Minimum wage and pension are set to 10000 and both ages to 45, which give the life
        // expectancies shown below.
        update("family", "firstbaby", 0, "secondbaby", 0, "thirdbaby", 0, "mrot", 10000, "minpensiya", 10000, "ageman", 45, "agewoman", 45);
        ActivityController<Family> c = open(Family.class);
        Family a = c.get();
        tab(a, 1);
        // The large counts are shown with grouping commas.
        assertEquals("292,000", text(a, R.id.textView195));
        assertEquals("290,000", text(a, R.id.textView213));
        assertEquals("80", text(a, R.id.textView219));
        assertEquals("85", text(a, R.id.textView221));
        c.pause();
    }
}
