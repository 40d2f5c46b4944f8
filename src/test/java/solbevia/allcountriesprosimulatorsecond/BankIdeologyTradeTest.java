/*
 * Robolectric tests that write a saved game through the GameFixture helpers, open the central
 * bank, ideology and trade screens, press their buttons, and check the money, the daily income,
 * the database rows and the figures shown in the main screen's tables. Each test first calls
 * saveGame, and tearDown calls DBHelper.setNull after every test. openFromRow reaches a screen the
 * way a player does: it clicks a table row and rebuilds the activity from the intent that click
 * started. mainTable reopens the main screen afterwards to read the result. The clock test starts
 * a real tick and waits for it to end, because a tick still running would overlap the next test's
 * database.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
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

import solbevia.allcountriesprosimulatorsecond.Activity.Ideology;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.NationalBank;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.Electricalpower;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * The central bank, the ideology and the exchange, each opened from its row of the main
 * screen's tables. The saved game is paused, so only the test moves the clock.
 */
@RunWith(RobolectricTestRunner.class)
public class BankIdeologyTradeTest {
    /**
     * Country index passed to newGame; every saved game here is played as this country.
     */
    private static final int OUR = 140;

    @After
    public void tearDown() {
        // Runs after every test, so any background tick must have ended by then (see
        // waitForRunningDayToEnd below).
        DBHelper.setNull();
    }

    /** Our country on 01.01.2016 with 5000 a day and no foreign contracts. */
    private static void saveGame(String money, int buttonindex) {
        newGame(OUR, "money", money, "buttonindex", buttonindex, "city", "North,South");
        noContracts();
    }

    /** 20 nuclear plants: more electricity than the country uses, so there is a surplus to sell. */
    private static void buildPowerPlants() {
        ContentValues cv = new ContentValues();
        // One ContentValues collects the four columns for each of the five plant types, so all
        // twenty columns go into a single row; only aes gets a count, 20.
        for (String plant : new String[]{"ses", "ves", "tes", "ges", "aes"}) {
            cv.put("amount" + plant, plant.equals("aes") ? 20 : 0);
            cv.put("building" + plant, 0);
            cv.put("timebuilding" + plant, 0);
            cv.put("time" + plant, "");
        }
        db().insert("electricalpower", null, cv);
    }

    private static int count(String table) {
        // Counts every row of the table with no filter; try-with-resources closes the cursor even
        // when getCount throws.
        try (Cursor c = db().query(table, null, null, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** Opens the main screen on table n (0 expenses, 1 income) and clicks the row: the screen it starts. */
    private static <T extends Activity> ActivityController<T> openFromRow(Class<T> screen, int table, int row) throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Each click on buttonright moves one table to the right, so table 0 needs no click and
        // table 1 needs one.
        for (int i = 0; i < table; i++) a.findViewById(R.id.buttonright).performClick();
        // The rows appear later, so the test waits until the row view exists before clicking it.
        waitFor("the table", () -> tableView(a, row) != null);
        tableView(a, row).performClick();
        // The intent the row click started is checked by class name and then reused to build the
        // screen, so the screen gets the same extras as in the game.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        c.pause().stop();
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Back to the main screen on table n: the text of the view with id value. */
    private static String mainTable(int table, int row, int value) throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        for (int i = 0; i < table; i++) a.findViewById(R.id.buttonright).performClick();
        waitFor("the table", () -> tableView(a, row) != null);
        // Only the row is awaited; the text is read from the value view in that row.
        String text = ((TextView) tableView(a, value)).getText().toString();
        c.pause();
        return text;
    }

    private static String latestMessage() {
        // Casts the latest dialog to AlertDialog, so it only works when the last dialog shown was
        // an AlertDialog with a message.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void aLoanAddsMoneyAndShowsInTheIncomeTable() throws Exception {
        saveGame("100000", 1);
        ActivityController<NationalBank> c = openFromRow(NationalBank.class, 1, R.id.trcentrbank);
        NationalBank bank = c.get();
        // First visit: the tutorial, once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first visit writes exactly one row to nationalbanktraine.
        assertEquals(1, count("nationalbanktraine"));

        bank.findViewById(R.id.creditoffer1).performClick();
        assertEquals(View.VISIBLE, bank.findViewById(R.id.button2).getVisibility());
        bank.findViewById(R.id.button2).performClick();
        // 100,000 saved plus the 1,000,000 loan gives 1,100,000; compareTo ignores the BigDecimal
        // scale.
        assertEquals(0, new BigDecimal("1100000").compareTo(bank.m_MONEY));
        // Interest is 1,000,000 × 0.05 / 365 ≈ 136.99 a day, so the income drops from 5000 to
        // about 4863.01.
        assertEquals(5000 - 1000000 * 0.05 / 365, bank.m_PLUSPLUS, 1e-6);
        try (Cursor cur = db().query("credit", null, null, null, null, null, null)) {
            assertTrue(cur.moveToFirst());
            assertEquals("1000000", cur.getString(cur.getColumnIndex("money")));
            assertEquals(5, cur.getInt(cur.getColumnIndex("procent")));
            // Due 365 days on, the last day of the leap year.
            assertEquals(2016, cur.getInt(cur.getColumnIndex("year")));
            // Month 11 is December, since months are stored 0-based.
            assertEquals(11, cur.getInt(cur.getColumnIndex("month")));
            assertEquals(31, cur.getInt(cur.getColumnIndex("day")));
        }
        bank.onBackPressed();
        c.pause().stop();
        // The income table shows the loan as "1,000,000" in DecimalFormat grouping.
        assertEquals("1,000,000", mainTable(1, R.id.trcentrbank, R.id.textView315));
    }

    @Test
    public void aLoanWhoseInterestTheIncomeCannotPayIsRefused() {
        saveGame("100000", 1);
        NationalBank bank = Robolectric.buildActivity(NationalBank.class).setup().get();
        bank.findViewById(R.id.creditoffer4).performClick();
        bank.findViewById(R.id.button2).performClick();
        // The refusal leaves everything untouched: no credit row, the money still 100,000 and the
        // income still 5000.
        assertEquals(bank.getString(R.string.moneyranout), latestMessage());
        assertEquals(0, count("credit"));
        assertEquals(0, new BigDecimal("100000").compareTo(bank.m_MONEY));
        assertEquals(5000, bank.m_PLUSPLUS, 0);
    }

    @Test
    public void theClockPaysBackADueLoanAndStopsItsInterest() throws Exception {
        saveGame("100000", 1);
        ActivityController<NationalBank> c = Robolectric.buildActivity(NationalBank.class).setup();
        NationalBank bank = c.get();
        bank.findViewById(R.id.creditoffer2).performClick();
        bank.findViewById(R.id.button2).performClick();
        assertEquals(1, count("credit"));
        // Moves the due date to 2 January 2016 (month 0 is January), so the first tick repays the
        // loan.
        ContentValues due = new ContentValues();
        due.put("year", 2016);
        due.put("month", 0);
        due.put("day", 2);
        db().update("credit", due, null, null);

        // The first tick runs at once and is the 2nd of January.
        bank.findViewById(R.id.play).performClick();
        waitFor("the repayment", () -> count("credit") == 0);
        c.pause();
        // The tick may still be running: let it end before the next test opens a new database.
        waitForRunningDayToEnd();
        // The income is back at 5000 once the loan is repaid and its interest stops.
        assertEquals(5000, bank.m_PLUSPLUS, 1e-6);
        // 100,000 + 10,000,000 paid out, a few days of income, 10,000,000 paid back.
        assertTrue(bank.m_MONEY.compareTo(new BigDecimal("1000000")) < 0);
    }

    @Test
    public void aChosenIdeologyChangesTheCoefficientAndTheCost() throws Exception {
        saveGame("10000000", 1);
        // Before any choice the coefficient is 1.
        assertEquals(1f, new IdeologyGetData(RuntimeEnvironment.getApplication()).GetCurrentCoff(), 0);
        ActivityController<Ideology> c = openFromRow(Ideology.class, 0, R.id.trideology);
        Ideology ideology = c.get();
        // Choosing ideology2 sets the coefficient to 1.05 and costs 3,000,000: 10,000,000 −
        // 3,000,000 = 7,000,000 left.
        ideology.findViewById(R.id.ideology2).performClick();
        ideology.findViewById(R.id.button2).performClick();

        IdeologyGetData data = new IdeologyGetData(ideology);
        assertEquals(1.05f, data.GetCurrentCoff(), 0);
        assertEquals(3000000f, data.GetPrice(), 0);
        assertEquals(0, new BigDecimal("7000000").compareTo(ideology.m_MONEY));
        c.pause().stop();
        // The expense table shows the price as a negative amount, "-3,000,000".
        assertEquals("-3,000,000", mainTable(0, R.id.trideology, R.id.textView320));
    }

    @Test
    public void anIdeologyTheMoneyCannotPayIsRefused() {
        saveGame("1000000", 1);
        Ideology ideology = Robolectric.buildActivity(Ideology.class).setup().get();
        // ideology4 costs more than the 1,000,000 saved; the radio group stays on ideology1, no
        // ideology row is written and the confirm button stays hidden.
        ideology.findViewById(R.id.ideology4).performClick();
        ideology.findViewById(R.id.button2).performClick();
        assertEquals(ideology.getString(R.string.moneyranout), latestMessage());
        assertEquals(0, count("ideology"));
        assertEquals(1f, new IdeologyGetData(ideology).GetCurrentCoff(), 0);
        assertTrue(((android.widget.RadioButton) ideology.findViewById(R.id.ideology1)).isChecked());
        assertEquals(View.GONE, ideology.findViewById(R.id.button2).getVisibility());
    }

    /** Electricity is product 5, the sixth column of economicpotrebleniye. */
    private static void sell(Trade trade, float amount) {
        idle();
        ((Spinner) trade.findViewById(R.id.tradegoods)).setSelection(5, false);
        ((Spinner) trade.findViewById(R.id.tradecountry)).setSelection(3, false);
        idle();
        ((EditText) trade.findViewById(R.id.tradeamount)).setText(String.valueOf(amount));
        // button2 confirms the sale of the chosen amount to country 3.
        trade.findViewById(R.id.button2).performClick();
    }

    @Test
    public void aSaleRecordsTheDealAndRaisesConsumption() throws Exception {
        saveGame("100000", 1);
        buildPowerPlants();
        ActivityController<Trade> c = openFromRow(Trade.class, 1, R.id.trtrade);
        Trade trade = c.get();
        // getProduction gives the electricity not yet used, the surplus that may be sold.
        float surplus = new Electricalpower(trade, trade).getProduction();
        assertTrue(surplus > 2);
        // Half the surplus, rounded down, stays within it and is a whole number, so float
        // comparisons on it are exact.
        float amount = (float) Math.floor(surplus / 2);
        sell(trade, amount);

        try (Cursor cur = db().query("trade", null, null, null, null, null, null)) {
            assertTrue(cur.moveToFirst());
            assertEquals(5, cur.getInt(cur.getColumnIndex("idtovara")));
            assertEquals(amount, cur.getFloat(cur.getColumnIndex("amount")), 0);
            assertEquals(3, cur.getInt(cur.getColumnIndex("country")));
            // Each unit sells for 99,000; a tolerance of 1 absorbs float rounding of the product.
            assertEquals(amount * 99000f, cur.getFloat(cur.getColumnIndex("prybyl")), 1);
        }
        try (Cursor cur = db().query("economicpotrebleniye", null, null, null, null, null, null)) {
            assertTrue(cur.moveToFirst());
            assertEquals(amount, cur.getFloat(cur.getColumnIndex("electroenergy")), 0);
        }
        // The expected money goes through String.valueOf(float), as the sale's income is compared
        // as a decimal string; for amount 5 that adds 495000.0 to 100,000.
        assertEquals(0, new BigDecimal("100000").add(new BigDecimal(String.valueOf(amount * 99000f))).compareTo(trade.m_MONEY));
        // The economy pages count the sale as consumption.
        assertEquals(surplus - amount, new Electricalpower(trade, trade).getProduction(), 0.01);
        c.pause().stop();
        // The income table shows the profit in "#,###" grouping, with no decimals.
        assertEquals(new java.text.DecimalFormat("#,###").format(amount * 99000f), mainTable(1, R.id.trtrade, R.id.textView316));
    }

    @Test
    public void aSaleBeyondTheSurplusIsRefused() {
        saveGame("100000", 1);
        buildPowerPlants();
        Trade trade = Robolectric.buildActivity(Trade.class).setup().get();
        float surplus = new Electricalpower(trade, trade).getProduction();
        // One unit more than the surplus is refused: no trade or consumption row is written and
        // the money stays 100,000.
        sell(trade, surplus + 1);
        assertEquals(trade.getString(R.string.tradenosurplus), latestMessage());
        assertEquals(0, count("trade"));
        assertEquals(0, count("economicpotrebleniye"));
        assertEquals(0, new BigDecimal("100000").compareTo(trade.m_MONEY));
    }

    @Test
    public void theTradeScreenCountsAPlantWhoseTimeRanOut() {
        saveGame("100000", 1);
        // A nuclear plant ordered on 1.1.2015 with 300 days to build: done before the game's first day.
        insert("electricalpower", "buildingaes", 1, "timebuildingaes", 300, "timeses", "", "timeves", "",
                "timetes", "", "timeges", "", "timeaes", "1.1.2015");
        Trade trade = Robolectric.buildActivity(Trade.class).setup().get();
        // The plant whose time ran out counts in m_Proizvedeno as finished, even though its row
        // still marks it as building.
        assertEquals(11.767547, new Electricalpower(trade, trade).m_Proizvedeno.doubleValue(), 1e-4);
    }
}
