/*
 * Exercises the Economy, Taxes and Shop screens on a game saved by savedGame. It builds plants on
 * every industry page, sets tax rates, changes the control level and chief, writes off or collects
 * debt, and feeds purchase results to the billing handler. Screens are opened through start(),
 * which records their controllers. They are closed through pause(), or by tearDown for any still
 * open, so each screen saves and its Timer thread ends before the DBHelper singleton is cleared.
 * Database checks come after a pause, after a page or tab change, or after a purchase callback.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import solbevia.allcountriesprosimulatorsecond.Activity.Economy;
import solbevia.allcountriesprosimulatorsecond.Activity.Shop;
import solbevia.allcountriesprosimulatorsecond.Activity.Taxes;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * The jobs of the Economy, Taxes and Shop screens, each on a saved,
 * paused game of 15.03.2017 with 10,000,000 in the treasury and 100,000 a day.
 */
@RunWith(RobolectricTestRunner.class)
public class EconomyTaxesShopTest {

    /** The industry table of each Economy page, in the order of R.array.economy. */
    private static final String[] INDUSTRIES = {"electricalpower", "fuelindustry", "ferrousmetallurgy",
            "nonferrousmetall", "chemicalindustry", "engineeringindustry", "timderindustry", "glassindustry",
            "foodindustry", "lightindustry", "militaryindustry", "medicalindustry"};

    /**
     * Runs before each test and sets the common start: chief button index 1, money 10000000,
     * income 100000, and the date given as day 15, month index 2, year 2017.
     */
    @Before
    public void savedGame() {
        newGame();
        setGeneral("buttonindex", 1, "money", "10000000", "plusplus", 100000.0, "day", 15, "month", 2, "year", 2017);
    }

    /** Screens opened by the test; each keeps a Timer thread until it is paused. */
    private final List<ActivityController<?>> running = new ArrayList<>();

    /**
     * Uses the first intent if one is passed and ignores any others. The controller is kept in
     * running so tearDown can pause it if the test does not.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> cls, Intent... intent) {
        ActivityController<T> c = (intent.length > 0 ? Robolectric.buildActivity(cls, intent[0]) : Robolectric.buildActivity(cls)).setup();
        idle();
        running.add(c);
        return c;
    }

    /** Pauses a screen: it saves, and its Timer thread ends. */
    private void pause(ActivityController<?> c) {
        // Removing it first means tearDown will not pause this screen a second time.
        running.remove(c);
        c.pause();
    }

    @After
    public void tearDown() {
        // Pauses every screen still open so its Timer thread stops before the database singleton
        // is cleared.
        for (ActivityController<?> c : running) c.pause();
        DBHelper.setNull();
    }

    private static View view(Activity a, String idName) {
        // Looks a view up by its resource entry name, so tests can reach ids given as strings such
        // as "seekBar" + n.
        return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    private static void tab(Activity a, int index) {
        ((TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        idle();
    }

    private static String alert() {
        // Takes the most recent alert, so an alert from an earlier step can be read if a newer one
        // never appears.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        return String.valueOf(shadowOf(d).getMessage());
    }

    private static void page(Economy a, int position) {
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(position);
        idle();
    }

    /** The views of a page that take a touch: its plants. */
    private static void touchable(View v, List<View> out) {
        // A depth-first walk that collects each view with a touch listener, starting from the
        // given root.
        if (shadowOf(v).getOnTouchListener() != null) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) touchable(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Units queued in an industry table: the sum of its building* columns. */
    private static int queued(String table) {
        int sum = 0;
        try (Cursor c = db().query(table, null, null, null, null, null, null)) {
            // −1 marks a table with no row, which differs from a row with nothing queued.
            if (!c.moveToFirst()) return -1;
            // Adds every column whose name starts with "building", so new plant kinds are counted
            // without changing this test.
            for (String column : c.getColumnNames()) if (column.startsWith("building")) sum += c.getInt(c.getColumnIndex(column));
        }
        return sum;
    }

    @Test
    public void everyIndustryPageBuildsItsPlantsAndIsSavedWhenLeft() {
        // Enough money that no plant on any page can be refused.
        setGeneral("money", "1000000000000");
        ActivityController<Economy> c = start(Economy.class);
        Economy a = c.get();
        for (int p = 0; p < INDUSTRIES.length; p++) {
            page(a, p);
            List<View> plants = new ArrayList<>();
            touchable(((ScrollView) a.findViewById(R.id.scrollView9)).getChildAt(0), plants);
            // Each page must offer at least five plants, which guards against the walk finding
            // nothing.
            assertTrue(INDUSTRIES[p], plants.size() >= 5);
            for (View plant : plants) {
                BigDecimal before = a.m_MONEY;
                tap(plant);
                // Each tap must lower the money, which proves the plant was bought.
                assertTrue(INDUSTRIES[p] + " " + a.getResources().getResourceEntryName(plant.getId()),
                        a.m_MONEY.compareTo(before) < 0);
            }
            // Moving to the next page saves the one left; the modulo takes the last page back to
            // page 0.
            page(a, (p + 1) % INDUSTRIES.length);
            // One tap per plant, so the stored queue must equal the number of plants found.
            assertEquals(INDUSTRIES[p], plants.size(), queued(INDUSTRIES[p]));
        }
        pause(c);
    }

    @Test
    public void aFinishedPlantAddsItsIncomeTimesTheIdeologyCoefficient() {
        // Capitalism is the only ideology set, so its coefficient applies.
        insert("ideology", "communizm", 0, "capitalism", 1, "pacifism", 0, "conservatism", 0, "liberalism", 0);
        ActivityController<Economy> c = start(Economy.class);
        Economy a = c.get();
        a.m_MONEY = new BigDecimal("7000");
        tap(view(a, "ses"));
        // 7000 is refused, so the money must be strictly greater than the 7000 price.
        assertEquals(a.getString(R.string.moneyranout), alert());
        a.m_MONEY = new BigDecimal("7001");
        tap(view(a, "ses"));
        // With 7001 the plant is bought and 1 is left.
        assertEquals(new BigDecimal("1"), a.m_MONEY);
        // Building takes 365 days.
        assertEquals(" 1 (365 days)", text(a, R.id.textView92));
        // Leaving the page saves the queue; the year is then moved by hand.
        page(a, 1);
        // A year later the solar plant is done: +9 a day, times 1.05 under capitalism.
        a.m_YEAR++;
        page(a, 0);
        // Coming back to the page counts the finished plant.
        assertEquals(" 1", text(a, R.id.textView91));
        assertEquals(100000 + 9 * 1.05, a.m_PLUSPLUS, 0.001);
        pause(c);
        // The finished plant is stored in the amount column.
        assertEquals(1, number("electricalpower", "amountses"), 0);
    }

    @Test
    public void aPlantFinishedAwayFromItsPageAddsItsIncome() {
        insert("ideology", "communizm", 0, "capitalism", 1, "pacifism", 0, "conservatism", 0, "liberalism", 0);
        ActivityController<Economy> c = start(Economy.class);
        Economy a = c.get();
        // Two solar plants are queued at 7000 each.
        tap(view(a, "ses"));
        tap(view(a, "ses"));
        page(a, 1);
        // A year later the first of the two solar plants is done: +9 a day, times 1.05.
        a.m_YEAR++;
        page(a, 0);
        // Only the first of the two counts as finished, so exactly one 9 × 1.05 is added.
        assertEquals(" 1", text(a, R.id.textView91));
        assertEquals(100000 + 9 * 1.05, a.m_PLUSPLUS, 0.001);
        pause(c);
    }

    @Test
    public void theMainScreensRowOpensItsPageAndTheTutorialShowsOnce() {
        // The "value" extra chooses the starting page; 3 is the fourth entry, the page that holds
        // the alumplant view.
        Intent intent = new Intent().putExtra("value", 3);
        ActivityController<Economy> c = start(Economy.class, intent);
        Economy a = c.get();
        assertNotNull(view(a, "alumplant"));
        Dialog tutorial = ShadowDialog.getLatestDialog();
        // On a first visit the tutorial dialog is showing and the seen flag is stored as 1.
        assertTrue(tutorial.isShowing());
        assertEquals(1, number("economytraine", "traine"), 0);
        pause(c);
        int shown = ShadowDialog.getShownDialogs().size();
        start(Economy.class);
        // A second visit adds no dialog, so the tutorial is shown only once.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Tax columns in the order of seekBar, seekBar2 ... seekBar19, with their weight. */
    private static final Object[][] TAXES = {{"prybylfactory", 18f}, {"prybylpeople", 12f}, {"dobavlenastoimost", 13.5f},
            {"excise", 10f}, {"firstregistrationauto", 3.5f}, {"econalog", 2.5f}, {"transneft", 9.5f}, {"transgas", 8.5f},
            {"dobychaneftgas", 13f}, {"polzovaniyenedramy", 11.5f}, {"zemlyanalog", 5f}, {"radiochastotnyi", 4f},
            {"specvoda", 5f}, {"les", 7.5f}, {"selonalog", 4f}, {"vinograd", 5f}, {"poshlyna", 6f},
            {"nadbavkaenergy", 6.5f}, {"nadbavkagas", 7.5f}};

    private static SeekBar seekBar(Activity a, int index) {
        // Index 0 maps to "seekBar" and index i to "seekBar" + (i + 1), so index 1 is seekBar2.
        return (SeekBar) view(a, index == 0 ? "seekBar" : "seekBar" + (index + 1));
    }

    @Test
    public void taxRatesAreSavedAndRaiseTheIncomeWithTheChiefsShare() {
        ActivityController<Taxes> c = start(Taxes.class);
        Taxes a = c.get();
        int change = 0;
        for (int i = 0; i < TAXES.length; i++) {
            // Every rate moves from 0 to 10 steps.
            seekBar(a, i).setProgress(10);
            // Each step adds weight x 10 x (100 + 2) / 100, the sum cut to whole numbers.
            change = (int) (change + (Float) TAXES[i][1] * 10 * 102f / 100f);
        }
        a.findViewById(R.id.button2).performClick();
        // The confirm button applies all nineteen changes to the income at once.
        assertEquals(100000 + change, a.m_PLUSPLUS, 0);
        pause(c);
        // All nineteen rates are stored as 10.
        for (Object[] t : TAXES) assertEquals((String) t[0], 10, number("taxes", (String) t[0]), 0);
        // Raising taxes costs 0.0189 popularity per step, ten times over.
        assertEquals(50 - 19 * 10 * 0.018947368 * 10, number("generalinfo", "popularity"), 0.01);
    }

    @Test
    public void aTaxCutTheIncomeCannotPayIsRefusedAndCancelPutsTheRatesBack() {
        // Starts the first rate at 10 and the income at 100, which cannot pay for cutting it to 0.
        insert("taxes", "prybylfactory", 10);
        setGeneral("plusplus", 100.0);
        ActivityController<Taxes> c = start(Taxes.class);
        Taxes a = c.get();
        seekBar(a, 0).setProgress(0);
        a.findViewById(R.id.button2).performClick();
        assertEquals(a.getString(R.string.moneyranout), alert());
        // The refusal puts the bar back to its stored 10.
        assertEquals(10, seekBar(a, 0).getProgress());
        seekBar(a, 1).setProgress(5);
        a.findViewById(R.id.button).performClick();
        // The cancel button takes back the unconfirmed change and hides the confirm button.
        assertEquals(0, seekBar(a, 1).getProgress());
        assertEquals(View.GONE, a.findViewById(R.id.button2).getVisibility());
        pause(c);
        // Neither income nor the stored rate changed.
        assertEquals(100, number("generalinfo", "plusplus"), 0);
        assertEquals(10, number("taxes", "prybylfactory"), 0);
    }

    /** The corruption line of the second tab. */
    private static String corruption(Taxes a) {
        return text(a, R.id.textView83);
    }

    @Test
    public void theControlLevelAndTheInspectionFollowTheCorruptionCoefficient() {
        // 35 points of profit tax: 630 a day, the base of corruption and inspection.
        insert("taxes", "prybylfactory", 35);
        ActivityController<Taxes> c = start(Taxes.class);
        Taxes a = c.get();
        tab(a, 1);
        String low = corruption(a);
        // The low control level shows corruption of −109 a day.
        assertTrue(low, low.endsWith(": -109/" + a.getString(R.string.day3)));
        view(a, "radioButton3").performClick();
        String high = corruption(a);
        // The high level (radioButton3) shows −78 a day.
        assertTrue(high, high.endsWith(": -78/" + a.getString(R.string.day3)));
        // The inspection collects 630 x (10 - 0) / 35 once.
        view(a, "button7").performClick();
        // 630 × 10 / 35 = 180 is added to the treasury: 10000000 → 10000180.0.
        assertEquals(a.getString(R.string.taxesinspect1) + "180", alert());
        assertEquals(new BigDecimal("10000180.0"), a.m_MONEY);
        view(a, "button7").performClick();
        // The same level inspected again finds nothing new.
        assertEquals(a.getString(R.string.taxesinspect3), alert());
        view(a, "radioButton2").performClick();
        // Leaving a level gives its popularity back and choosing one charges it: radioButton3
        // costs 6 and radioButton2 costs 3.
        view(a, "radioButton3").performClick();
        assertTrue(((RadioButton) view(a, "radioButton3")).isChecked());
        pause(c);
        // The high level is stored as 2.
        assertEquals(2, number("taxeschief", "levelcontrol"), 0);
        // The net of the clicks is −6 + 6 − 3 + 3 − 6 = −6, leaving 44.
        assertEquals(50 - 6 + 6 - 3 + 3 - 6, number("generalinfo", "popularity"), 0.001);

        // Back on the screen the level still weighs on corruption, and nothing new is found.
        a = start(Taxes.class).get();
        tab(a, 1);
        assertTrue(((RadioButton) view(a, "radioButton3")).isChecked());
        assertEquals(high, corruption(a));
        view(a, "button7").performClick();
        assertEquals(a.getString(R.string.taxesinspect3), alert());
    }

    @Test
    public void anInspectionAfterTheCoefficientDroppedTakesTheAmountBack() {
        insert("taxes", "prybylfactory", 35);
        Taxes a = start(Taxes.class).get();
        tab(a, 1);
        view(a, "radioButton3").performClick();
        view(a, "button7").performClick();
        // Back to the low level the coefficient falls by 10: the loss of 180 leaves the treasury.
        view(a, "radioButton").performClick();
        view(a, "button7").performClick();
        // The negative amount is shown with its sign and taken out of the money.
        assertEquals(a.getString(R.string.taxesinspect2) + "-180", alert());
        assertEquals(new BigDecimal("10000000.0"), a.m_MONEY);
    }

    @Test
    public void aLevelChangeLeftUninspectedIsStillFoundOnTheNextVisit() {
        insert("taxes", "prybylfactory", 35);
        ActivityController<Taxes> c = start(Taxes.class);
        tab(c.get(), 1);
        view(c.get(), "radioButton3").performClick();
        // The level change is saved without an inspection.
        pause(c);
        Taxes a = start(Taxes.class).get();
        tab(a, 1);
        view(a, "button7").performClick();
        // The next visit still finds the 180 left by the earlier level change.
        assertEquals(a.getString(R.string.taxesinspect1) + "180", alert());
    }

    private static BillingProcessor.IBillingHandler handler(Activity a) throws Exception {
        // Reads the activity's private "bp" field and then the library's private "handler" field
        // by reflection. Tests can then call the purchase callbacks directly; renaming either
        // field makes this throw.
        Field bp = a.getClass().getDeclaredField("bp");
        bp.setAccessible(true);
        Field handler = BillingProcessor.class.getDeclaredField("handler");
        handler.setAccessible(true);
        return (BillingProcessor.IBillingHandler) handler.get(bp.get(a));
    }

    private static void chief(Taxes a, int button) {
        view(a, "button8").performClick();
        // Opens the chief dialog with button8, finds that dialog by its button6, and clicks the
        // chosen button inside it.
        dialogWith(R.id.button6).findViewById(button).performClick();
    }

    @Test
    public void aTaxChiefChangesTheIncomeShareAndIsSaved() throws Exception {
        insert("taxes", "prybylfactory", 35);
        ActivityController<Taxes> c = start(Taxes.class);
        Taxes a = c.get();
        tab(a, 1);
        // The tough chief: 10% instead of 2% of 630, for 15 popularity.
        chief(a, R.id.button8);
        // The extra share is 630 × 0.08 = 50.4 a day.
        assertEquals(100000 + 630 * 0.08, a.m_PLUSPLUS, 0.001);
        assertEquals(a.getString(R.string.taxesprybutok) + "10%", text(a, R.id.textView19));
        // The tough chief's debt figure is 9%, the margin the court collection later applies.
        assertEquals(a.getString(R.string.taxeszaborgovanist) + "9%", text(a, R.id.textView20));
        // The strict chief: no share; the tough one's popularity comes back.
        chief(a, R.id.button4);
        // Losing the 2% share costs 630 × 0.02 = 12.6 a day.
        assertEquals(100000 - 630 * 0.02, a.m_PLUSPLUS, 0.001);
        assertEquals(a.getString(R.string.taxesdesc2), text(a, R.id.textView18));
        chief(a, R.id.button6);
        // button6 returns to the default chief, and the income returns to 100000.
        assertEquals(100000, a.m_PLUSPLUS, 0.001);
        // The paid chief: the billing stand-in answers unpaid, and nothing changes.
        chief(a, R.id.button9);
        assertEquals(a.getString(R.string.taxesdesc1), text(a, R.id.textView18));
        // A purchase that went through gives the best chief.
        handler(a).onProductPurchased("taxescomm", null);
        assertEquals(a.getString(R.string.purchasedok), ShadowToast.getTextOfLatestToast());
        // The best chief adds 630 × 0.48 = 302.4 a day.
        assertEquals(100000 + 630 * 0.48, a.m_PLUSPLUS, 0.001);
        pause(c);
        assertEquals(50, number("taxeschief", "prybutok"), 0);
        assertEquals(50, number("taxeschief", "zaborgovanist"), 0);
        assertEquals(0, number("taxeschief", "corruption"), 0);
        // Popularity is back at 50 once the tough chief has been replaced.
        assertEquals(50, number("generalinfo", "popularity"), 0.001);
    }

    /** The debt shown on the second tab. */
    private static float debt(Taxes a) {
        // Cuts the fixed label off the front and removes grouping commas before parsing.
        String line = text(a, R.id.textView86).substring(a.getString(R.string.zaborgovanisttaxes).length());
        return Float.parseFloat(line.replace(",", ""));
    }

    @Test
    public void taxDebtIsWrittenOffOrCollectedWithTheChiefsShare() {
        insert("taxes", "prybylfactory", 35);
        ActivityController<Taxes> c = start(Taxes.class);
        Taxes a = c.get();
        tab(a, 1);
        // 439 days since 1.1.2016 at 1/100,000 of the yearly income a day.
        float owed = debt(a);
        assertTrue(owed > 0);
        // Write-off: button13 opens the dialog, and button22 confirms it.
        view(a, "button13").performClick();
        dialogWith(R.id.button22).findViewById(R.id.button22).performClick();
        assertEquals(0, debt(a), 0);
        // A write-off leaves the money unchanged and stores the date of the action.
        assertEquals(new BigDecimal("10000000"), a.m_MONEY);
        pause(c);
        assertEquals("15.3.2017", value("taxeschief", "datelast"));
        double popularity = number("generalinfo", "popularity");
        // The write-off adds 5 × 439 / 100000 ≈ 0.022 popularity.
        assertEquals(50 + 5 * 439 / 100000.0, popularity, 0.001);

        // A year later, under the tough chief, a court collects the debt and 9% more.
        setGeneral("year", 2018);
        a = start(Taxes.class).get();
        tab(a, 1);
        chief(a, R.id.button8);
        owed = debt(a);
        view(a, "button14").performClick();
        dialogWith(R.id.button22).findViewById(R.id.button22).performClick();
        // The court collects the debt times 1.09, checked within 1.5 to allow for float rounding.
        assertEquals(owed * 1.09, a.m_MONEY.doubleValue() - 10000000, 1.5);
        assertEquals(0, debt(a), 0);
    }

    @Test
    public void aShopProductGoesToTheBillingServiceWhichAnswersUnpaid() {
        Shop a = start(Shop.class).get();
        // The stand-in reports the billing service unavailable when the shop opens.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("In-app billing service is unavailable"));
        String[] products = {"firstmoney", "fifthplus", "tank", "tankguard", "omp"};
        // Clicking each product starts a purchase that never completes.
        for (String p : products) view(a, p).performClick();
        assertEquals(new BigDecimal("10000000"), a.m_MONEY);
        assertEquals(100000, a.m_PLUSPLUS, 0);
        // The army and nuclear rows were never created, so their values read null.
        assertNull(value("generalstafsecond", "amounttank"));
        assertNull(value("yadernaprogramm", "status"));
    }

    @Test
    public void aPaidProductGivesWhatItNames() throws Exception {
        Shop a = start(Shop.class).get();
        BillingProcessor.IBillingHandler paid = handler(a);
        paid.onProductPurchased("firstmoney", null);
        assertEquals(a.getString(R.string.purchasedok), ShadowToast.getTextOfLatestToast());
        paid.onProductPurchased("thirdplus", null);
        // After both money products, the treasury is 11000000 and the income is 200000.
        assertEquals("11000000", value("generalinfo", "money"));
        assertEquals(200000, number("generalinfo", "plusplus"), 0);
        // An army kit adds 100,000 units, creating the army's row with its start stock first.
        paid.onProductPurchased("tank", null);
        // The first kit creates the row with a start stock of 2110 and adds 100000, giving 102110.
        assertEquals(102110, number("generalstafsecond", "amounttank"), 0);
        paid.onProductPurchased("tank", null);
        assertEquals(202110, number("generalstafsecond", "amounttank"), 0);
        paid.onProductPurchased("tankguard", null);
        paid.onProductPurchased("tankguard", null);
        // Two guard kits on a start stock of 30 give 30 + 2 × 100000.
        assertEquals(200030, number("weaponsecond", "amounttank"), 0);
        paid.onProductPurchased("omp", null);
        assertEquals(1, number("yadernaprogramm", "status"), 0);
        // This product sets the program status to 1 and also adds 100000 air transport.
        assertEquals(100000, number("generalstafsecond", "amounttransportavia"), 0);
    }
}
