/*
 * Robolectric tests that build a paused new game for country 140 through GameFixture, write rows
 * into the game's SQLite tables, and then drive event classes and screens directly. They cover the
 * adviser, trade offers, research, embassies, religion, disasters, protests and popularity, and
 * check dialogs, the screens' money and income fields, and stored rows. Every test shares the db
 * field that setUp fetches before newGame writes the start rows. The helpers count, insertRatings,
 * insertContracts and flags shape table state before a screen or event reads it.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs;
import solbevia.allcountriesprosimulatorsecond.Activity.Religion;
import solbevia.allcountriesprosimulatorsecond.Activity.Science;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.NonFerrousMetallDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.Electricalpower;
import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.TradeGenerate;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

/**
 * The adviser, trade offers, the research tab of Science and the second tab of
 * ForeignAffairs. Our country is 140 (the reference country of every ratio), the clock is paused.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * Used as the index into MyApplication.m_Population, as the country passed to newGame, and as
     * a flag index in flags(OUR) to show that the partner search skips it.
     */
    private static final int OUR = 140;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // Fetched before newGame, which writes through the same DBHelper instance, so this handle
        // sees the start rows.
        db = GameFixture.db();
        // The pairs override the new-game generalinfo values: money is stored as the string
        // "10000000", and buttonindex 1 is the paused-clock value that GameFixture.pausedGame also
        // uses.
        newGame(OUR, "money", "10000000", "buttonindex", 1, "city", "city");
    }

    @After
    public void tearDown() {
        // Runs after every test, pairing with setUp, which reaches the database again through
        // GameFixture.db().
        DBHelper.setNull();
    }

    /**
     * Reads every row with no filter and closes the cursor before returning, so an empty table
     * gives 0.
     */
    private int count(String table) {
        Cursor c = db.query(table, null, null, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Writes the same float star value into every listed column of every row, and inserts a row
     * only when the update touched none, so repeated calls never add a second row.
     */
    private void insertRatings(String table, float stars, String... columns) {
        ContentValues cv = new ContentValues();
        for (String column : columns) cv.put(column, stars);
        if (db.update(table, cv, null, null) == 0) db.insert(table, null, cv);
    }

    @Test
    public void adviserPicksTheWeakSectorOrThePopulation() {
        insertRatings("culturerating", 5, "theatre", "cinema", "tvorsouz", "library", "museum", "smi", "izdaniye");
        insertRatings("educationrating", 5, "vnz", "seredne", "zagalne", "doshkolne", "stypendii", "books", "vneshkolnoe");
        insertRatings("healthrating", 5, "liky", "poliklinika", "bolnitsa", "sanatorii", "vakcyny", "rak", "tuberkuloz", "tools");
        insertRatings("sciencerating", 5, "toplivo", "chernametall", "tctvetnametall", "electro", "chimichna", "machynostroi", "legka", "farfor", "food", "les", "voennyi", "medicine");
        insertRatings("sportrating", 5, "football", "tenis", "hockey", "basketball", "biatlon", "karate", "legkaatletyka", "chess", "ganball", "voleyball", "box", "swimming", "automoto", "bilyard", "velosport", "golf", "cybersport", "nasttenis", "parussport", "regby");
        insertRatings("justicerating", 5, "sud", "turma", "notariat", "procuratura", "pravgram", "control", "otchet", "freehelp");
        insertRatings("workrating", 5, "sluzhbaz", "helptrud", "discriminat", "invalid", "deti", "control");
        // Energy is the weak sector: 2 of 5 stars, all others full.
        insertRatings("energyrating", 2, "aes", "ges", "tes", "ses", "ves", "securityproizvodstvo", "securityobjest");
        insertRatings("ecologyrating", 5, "vidchody", "licenziya", "zabrudnenyaair", "roslyny", "tvaryny", "zapovidnyky", "vidtvorenyavody", "rozvytokvody", "nadry");
        insertRatings("emergsitrating", 5, "spasatelnipodr", "inzhpodr", "chimpodr", "piropodr", "pozharpodr", "svyaz", "matobespech");
        insertRatings("infrrating", 5, "auto", "zdputi", "velo", "lep", "voda", "svyaz", "parky");
        insertRatings("housingrating", 5, "energo", "voda", "lift", "musor", "uborka", "prydvorova");
        insertRatings("securerating", 5, "razvedka", "kontrrazvedka", "terror", "kryptografia", "podgkadrov", "voenrazvedka", "promshpion", "itrazv");
        insertRatings("forreignaffairs", 5, "foreignpolicy", "dipvidnosyny", "worldpravo", "worlddii", "contact", "consul");
        insertRatings("armyrating", 5, "suchoputni", "avia", "pvo", "sso", "vms", "capelanstvo", "pravoporyadok", "socpsych", "vnz");
        insertRatings("police", 5, "crime", "patrol", "pretrial", "security", "special", "specialpurpose", "president", "proprietary");
        // The activity is fully set up, so it serves as both of Adviser's arguments and supplies
        // the adviserlines array.
        Science science = Robolectric.buildActivity(Science.class).setup().get();
        String[] lines = science.getResources().getStringArray(R.array.adviserlines);

        // The reference country's start population, passed unchanged, so the sector check decides
        // the advice.
        BigDecimal start = new BigDecimal(MyApplication.m_Population[OUR]);
        Adviser adviser = new Adviser(start, science, science);
        // Each case calls SearchId before GetDialogAdvice on a fresh Adviser.
        adviser.SearchId();
        adviser.GetDialogAdvice();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With only energy below full stars, the expected text is entry 7 of adviserlines.
        assertEquals(lines[7], ((TextView) dialog.findViewById(R.id.textView230)).getText().toString());
        dialog.findViewById(R.id.button22).performClick();
        assertFalse(dialog.isShowing());

        // A population below the start one comes before any sector.
        adviser = new Adviser(start.divide(new BigDecimal(2)), science, science);
        // Half the start population, for example a start of P becomes P/2, is below the start
        // value. The last array entry wins even though energy is still weak.
        adviser.SearchId();
        adviser.GetDialogAdvice();
        assertEquals(lines[lines.length - 1],
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView230)).getText().toString());
    }

    /**
     * Overwrites every forreignaffairssecond row with one "0" as statusposolstva, the given trade
     * flags and a "0" warcontract. If there were no row, the update would change nothing.
     */
    private void insertContracts(String tradecontract) {
        ContentValues cv = new ContentValues();
        cv.put("statusposolstva", "0");
        cv.put("tradecontract", tradecontract);
        cv.put("warcontract", "0");
        db.update("forreignaffairssecond", cv, null, null);
    }

    /**
     * Builds 163 comma-separated 0/1 flags with a 1 at each listed index. For example, flags(126)
     * puts the single 1 as the 127th entry. Repeated indexes change nothing, and indexes outside
     * 0..162 are ignored.
     */
    private String flags(int... ones) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 163; i++) {
            boolean one = false;
            for (int o : ones) one |= o == i;
            b.append(i > 0 ? "," : "").append(one ? 1 : 0);
        }
        return b.toString();
    }

    @Test
    public void tradeOfferAcceptedAddsMoneyAndDealDeclinedNothing() {
        ForeignAffairs fa = Robolectric.buildActivity(ForeignAffairs.class).setup().get();
        // Only country 126 carries a trade contract, so GetCountry can pick only it.
        insertContracts(flags(126));
        // 100 nuclear plants: electricity is in surplus.
        ContentValues cv = new ContentValues();
        cv.put("amountaes", 100);
        db.insert("electricalpower", null, cv);
        NonFerrousMetallDialog nfd = new NonFerrousMetallDialog(fa, 1, 0, 2016, null, null, null, null, null, null,
                null, null, fa, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        TradeGenerate trade = new TradeGenerate(fa, new StartData(fa));
        trade.InitAllData(new BigDecimal(MyApplication.m_Population[OUR]), nfd, 2016, 0, 1);
        // Retries GetProbability up to 100000 times until it returns true. The loop body is empty,
        // so a run that never succeeds simply falls through to the assertions.
        for (int i = 0; i < 100000 && !trade.GetProbability(); i++) ;
        trade.GetCountry();
        // The test runs GetCountry, CheckData, ReturnIdTovara and UpdatePrice in this order before
        // showing the offer.
        assertEquals(126, trade.ID_Country);
        assertTrue(trade.CheckData());
        trade.ReturnIdTovara();
        trade.UpdatePrice();

        // The reference is kept for comparison. assertEquals on BigDecimal uses equals, so the
        // scale must also stay the same when the offer is declined.
        BigDecimal before = fa.m_MONEY;
        trade.ShowDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // button21 declines: money is unchanged and neither trade nor economicpotrebleniye gets a
        // row.
        dialog.findViewById(R.id.button21).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(before, fa.m_MONEY);
        assertEquals(0, count("trade"));
        assertEquals(0, count("economicpotrebleniye"));

        // The same offer is shown again, and button22 accepts it.
        trade.ShowDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.button22).performClick();
        Cursor c = db.query("trade", null, null, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        int goods = c.getInt(c.getColumnIndex("idtovara"));
        assertEquals(126, c.getInt(c.getColumnIndex("country")));
        float amount = c.getFloat(c.getColumnIndex("amount"));
        float prybyl = c.getFloat(c.getColumnIndex("prybyl"));
        c.close();
        assertTrue(prybyl > 0);
        // The tolerance of prybyl * 1e-6 absorbs float rounding when comparing the BigDecimal
        // money gain with the stored profit.
        assertEquals(prybyl, fa.m_MONEY.subtract(before).floatValue(), prybyl * 1e-6f);
        // idtovara is the product's column of economicpotrebleniye, in the table's order.
        c = db.query("economicpotrebleniye", null, null, null, null, null, null);
        c.moveToFirst();
        // The product's value is read at column goods + 1, one past its index, and must equal the
        // traded amount.
        assertEquals(amount, c.getFloat(goods + 1), 1e-4f);
        c.close();
    }

    @Test
    public void tradePartnerOnlyFromContractsAndNeverOurselves() {
        ForeignAffairs fa = Robolectric.buildActivity(ForeignAffairs.class).setup().get();
        TradeGenerate trade = new TradeGenerate(fa, new StartData(fa));
        trade.GetCountry();
        // GetCountry leaves ID_Country at -1 when no partner qualifies.
        assertEquals(-1, trade.ID_Country);   // no row yet
        insertContracts(flags(OUR));
        trade.GetCountry();
        assertEquals(-1, trade.ID_Country);   // only ourselves
    }

    @Test
    public void researchBoughtAndFinishedRaisesTheIndustryOutput() {
        ContentValues cv = new ContentValues();
        cv.put("amountaes", 100);
        // Without plants the baseline production could be zero, and the final output > 0 check
        // would fail.
        db.insert("electricalpower", null, cv);
        BigDecimal population = new BigDecimal(MyApplication.m_Population[OUR]);
        // The baseline is measured with a fresh Electricalpower on the application context, before
        // any research.
        float output = new Electricalpower(RuntimeEnvironment.getApplication(), population).getProduction();

        Science science = Robolectric.buildActivity(Science.class).setup().get();
        TabHost tabHost = science.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(1);
        // Runs the main looper so the research tab's content is built before its button is
        // clicked.
        idle();
        BigDecimal money = science.m_MONEY;
        science.findViewById(R.id.sciencebuy1).performClick();   // electricity
        // The first level costs exactly 500000, subtracted from the BigDecimal money.
        assertEquals(money.subtract(new BigDecimal(500000)), science.m_MONEY);
        // Leaving the tab is what stores the bought level, per the existing comment; the year
        // change below only matters once the tab is opened again.
        tabHost.setCurrentTab(0);   // saves the queue
        // A year later the level is done: reopening the tab catches up and finishes it.
        science.m_YEAR++;
        tabHost.setCurrentTab(1);
        idle();
        // The label is formatted with level 1 and 20 percent.
        assertEquals(science.getString(R.string.sciencelevel, 1, 20),
                ((TextView) science.findViewById(R.id.sciencelevel1)).getText().toString());
        tabHost.setCurrentTab(0);

        float raised = new Electricalpower(RuntimeEnvironment.getApplication(), population).getProduction();
        assertTrue(output > 0);
        // Production grows by 20% (consumption stays), so the surplus grows by a fifth of output.
        assertEquals(output + 0.2f * 100 * 11.767547f, raised, 0.5f);
    }

    @Test
    public void embassyOpenedAddsItsDailyCostAndIsStoredForEveryReader() {
        ForeignAffairs fa = Robolectric.buildActivity(ForeignAffairs.class).setup().get();
        TabHost tabHost = fa.findViewById(android.R.id.tabhost);
        tabHost.setCurrentTab(1);
        idle();
        // Daily income before the embassy opens, read as a double field of the screen.
        double plus = fa.m_PLUSPLUS;
        ViewGroup rows = fa.findViewById(R.id.fasrows);
        assertEquals(162, rows.getChildCount());   // every country but ours
        // Our country 140 has no row, so row i is country i for every i below 140. Row 100
        // therefore matches flag index 100, which the test checks below.
        int country = 100;
        rows.getChildAt(country).findViewById(R.id.fasembassy).performClick();
        // Opening the embassy lowers the daily income by exactly 500.
        assertEquals(plus - 500, fa.m_PLUSPLUS, 1e-9);

        // Stored as 163 flags that parse with Integer.parseInt, as the expense readers parse them:
        // the 27 embassies a new game starts with, and the new one.
        Cursor c = db.query("forreignaffairssecond", null, null, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        String[] embassies = c.getString(c.getColumnIndex("statusposolstva")).split(",");
        c.close();
        assertEquals(163, embassies.length);
        int open = 0;
        for (String e : embassies) open += Integer.parseInt(e);
        // The 27 start embassies plus the new one give 28 ones; every flag must parse as an
        // integer or parseInt throws.
        assertEquals(28, open);
        assertEquals(1, Integer.parseInt(embassies[country]));

        // A trade contract needs the embassy; closing the embassy gives the cost back and ends it.
        rows.getChildAt(country).findViewById(R.id.fastrade).performClick();
        rows.getChildAt(country).findViewById(R.id.fasembassy).performClick();
        assertEquals(plus, fa.m_PLUSPLUS, 1e-9);
        c = db.query("forreignaffairssecond", null, null, null, null, null, null);
        c.moveToFirst();
        assertEquals("0", c.getString(c.getColumnIndex("tradecontract")).split(",")[country]);
        c.close();
    }

    @Test
    public void religionShowsItsFiguresForTheLastCountry() {
        ContentValues cv = new ContentValues();
        // 162 is the last index of the 163 countries. generalinfo's population is set to that
        // country's start value so the two agree.
        cv.put("setindex", 162);
        db.update("countryindex", cv, null, null);
        cv = new ContentValues();
        cv.put("population", MyApplication.m_Population[162]);
        db.update("generalinfo", cv, null, null);
        Religion religion = Robolectric.buildActivity(Religion.class).setup().get();
        ((TabHost) religion.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        // Switching to tab 1 and idling must fill textView326 for the last country.
        assertFalse(((TextView) religion.findViewById(R.id.textView326)).getText().toString().isEmpty());
    }

    @Test
    public void theDisasterOddsStayNumbersForAFewPeopleLeft() {
        Disaster disaster = new Disaster(RuntimeEnvironment.getApplication());
        // With only 100 people left, m_Procent must be exactly 0. A NaN would fail this
        // assertEquals, because NaN differs from 0 under any delta.
        disaster.GetProcent(new BigDecimal("100"));
        assertEquals(0, disaster.m_Procent, 0);
    }

    @Test
    public void theProtestPenaltyScalesWithALargeIncome() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // An income of 300000000.0 is a double. Ten times it, 3e9, exceeds Integer.MAX_VALUE.
        Manifestation protest = new Manifestation(a, a, 300000000.0, "city");
        // A draw above what ten times an income within int range allows.
        seed(Manifestation.class, r -> r.nextInt(Integer.MAX_VALUE - 500) > 1000000);
        protest.ShowDialog();
        // After the dialog, the protest's m_MONEY must be above 1000500.
        assertTrue(protest.m_MONEY > 1000500);
    }

    @Test
    public void theWageCostOfABigCountryCountsInTheRating() {
        // mrot is stored as the string "8000" in every family row, since GameFixture.values turns
        // each value into a string.
        update("family", "mrot", 8000);
        // Uses country 48's start population while the game itself is still country 140.
        PopularityDrop drop = new PopularityDrop(RuntimeEnvironment.getApplication(), new BigDecimal(MyApplication.m_Population[48]));
        drop.UpdatePopularity();
        // The rating coefficient must come out as exactly 0.005f, since the delta is 0.
        assertEquals(0.005f, drop.GetCurrentKoffForRating(), 0);
    }
}
