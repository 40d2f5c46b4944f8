/*
 * Robolectric tests of the military events: an attack on us that we win, lose or that a defence
 * treaty stops, a war between two other countries, and our conquest from the Map screen's world
 * view. setUp writes the country index, the map row, full health ratings and empty contracts, then
 * swaps AttackUs's static rand for FirstWar by reflection; tearDown puts it back, waits for
 * background loads and resets DBHelper. Armies are stored as comma-separated counts per country in
 * one armycountry row; index 0 is checked against the dead and armyrating's numberarmy. Map is
 * started with the clock running for attacks, and the war between others is run step by step by
 * hand.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

import solbevia.allcountriesprosimulatorsecond.Activity.Map;
import solbevia.allcountriesprosimulatorsecond.Military.AttackUs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Military.WarBetweenCountry;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/**
 * Attacks on us, wars between others, and our war from the Map screen. Our country is
 * 140; the attacker or target is australia (0), found first because the dice below roll 0.
 */
@RunWith(RobolectricTestRunner.class)
public class MilitaryTest {
    /**
     * Our index, written to countryindex in setUp; armies() stores our army under the ukraine
     * column.
     */
    private static final int OUR = 140;
    /**
     * Text because generalinfo stores the population as a string and the checks subtract the dead
     * with BigDecimal.
     */
    private static final String POPULATION = "43000000";
    private static final int[] ENEMY = MyApplication.m_australia;
    private SQLiteDatabase db;
    /**
     * AttackUs's own generator, restored in tearDown so later tests roll normally again.
     */
    private Random savedRandom;

    /** Rolls 0 every time, except that only the first roll for a war comes out. */
    private static class FirstWar extends Random {
        private boolean rolled;

        @Override
        public int nextInt(int bound) {
            // After the first RandomWar roll, each later roll with that bound returns its highest
            // value, bound - 1, instead of 0.
            if (bound == MyApplication.RandomWar && rolled) return bound - 1;
            // Rolls with other bounds leave the flag unset, so the first war roll still comes out
            // 0 whenever it happens.
            rolled |= bound == MyApplication.RandomWar;
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        db = GameFixture.db();
        insert("countryindex", "setindex", OUR);
        insert("maptraine", "traine", 1);
        // Full health ratings: no epidemic can take people on the tick.
        ContentValues cv = new ContentValues();
        for (String c : new String[]{"liky", "poliklinika", "bolnitsa", "sanatorii", "vakcyny", "rak", "tuberkuloz", "tools"}) {
            cv.put(c, 5f);
        }
        db.insert("healthrating", null, cv);
        // No treaty, embassy or trade contract yet (the clock's PopularityDrop needs the row).
        noContracts();
        // From here on, every dice roll of an attack comes out as FirstWar decides.
        savedRandom = swapRandom(AttackUs.class, new FirstWar());
    }

    @After
    public void tearDown() throws Exception {
        swapRandom(AttackUs.class, savedRandom);
        // Map's background tasks may still use the database, so they finish before it is reset.
        waitForBackgroundLoads();
        DBHelper.setNull();
    }

    private static Random swapRandom(Class<?> c, Random random) throws Exception {
        // The field is static, which is why get and set take null as the instance; the old
        // generator is returned so the caller can restore it.
        Field f = c.getDeclaredField("rand");
        f.setAccessible(true);
        Random old = (Random) f.get(null);
        f.set(null, random);
        return old;
    }

    private void startGame(String money, int buttonindex) {
        // One generalinfo row for 1 January 2016 with the given money and buttonindex, no daily
        // income and popularity 50.
        insert("generalinfo", "money", money, "plusplus", 0.0, "buttonindex", buttonindex, "day", 1, "month", 0,
                "year", 2016, "population", POPULATION, "city", "city", "populationplus", 0f, "popularity", 50f);
    }

    /** The armies of australia, austria and ours; the other columns stay at their start. */
    private void armies(int[] australia, int[] austria, int[] our) {
        ContentValues cv = new ContentValues();
        cv.put("australia", join(australia));
        cv.put("austria", join(austria));
        cv.put("ukraine", join(our));
        // The game's start date, so the stored armies count as up to date on the first day.
        cv.put("timeupdate", "1.1.2016");
        db.insert("armycountry", null, cv);
    }

    /** A 0/1 list over the 163 countries with a 1 at index one. */
    private static String flags(int one) {
        StringBuilder b = new StringBuilder();
        // For example flags(0) gives "1,0,0,...", one entry per country, the form warcontract is
        // stored in.
        for (int i = 0; i < GeneralStaffArmy.AMOUNT_COUNTRY; i++) b.append(i > 0 ? "," : "").append(i == one ? 1 : 0);
        return b.toString();
    }

    private static int[] times(int[] army, float k) {
        int[] r = new int[army.length];
        // Each product is truncated toward zero: 7 soldiers times 0.5f gives 3.
        for (int i = 0; i < army.length; i++) r[i] = (int) (army[i] * k);
        return r;
    }

    private static String join(int[] army) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < army.length; i++) b.append(i > 0 ? "," : "").append(army[i]);
        return b.toString();
    }

    private int[] storedArmy(String country) {
        // Reads the column of the first armycountry row and parses the comma list back into
        // counts, the inverse of join.
        Cursor c = db.query("armycountry", new String[]{country}, null, null, null, null, null);
        c.moveToFirst();
        String[] parts = c.getString(0).split(",");
        c.close();
        int[] army = new int[parts.length];
        for (int i = 0; i < parts.length; i++) army[i] = Integer.parseInt(parts[i]);
        return army;
    }

    private static String string(int id, Object... args) {
        // Fills a resource string with String.format, the way the expected dialog texts are built.
        return String.format(RuntimeEnvironment.getApplication().getString(id), args);
    }

    private static String country(int index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.country)[index];
    }

    private static Dialog shownDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = d.findViewById(R.id.textView230);
            // Matched by the start of textView230 among dialogs still showing, so closed dialogs
            // and other layouts are skipped.
            if (d.isShowing() && tv != null && tv.getText().toString().startsWith(text)) return d;
        }
        return null;
    }

    /** Lets the clock's Timer and background tasks run until the dialog with that text shows. */
    private static Dialog waitForDialog(String text) throws InterruptedException {
        // The clock's Timer fires on its own thread and posts to the main looper, so the looper is
        // idled and the thread slept, up to 300 times 50 ms, about 15 seconds.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = shownDialog(text);
            if (d != null) return d;
            Thread.sleep(50);
        }
        // On time-out, the texts of all shown dialogs go into the failure message.
        StringBuilder shown = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tv = d.findViewById(R.id.textView230);
            if (tv != null) shown.append(" | ").append(tv.getText());
        }
        throw new AssertionError("no dialog: " + text + shown);
    }

    /** Starts Map with the clock running and waits for the first tick's attack dialog. */
    private Map attackOnFirstTick(String text) throws InterruptedException {
        startGame("10000000", 2);
        Map map = Robolectric.buildActivity(Map.class).setup().get();
        waitForDialog(text);
        // TopMenu with the pause view stops the clock so no later tick changes the values checked
        // after the dialog.
        map.TopMenu(map.findViewById(R.id.pause));
        return map;
    }

    @Test
    public void attackThatWeWinCostsOnlyOurDead() throws Exception {
        // Twice the enemy's army, so the attack is won.
        int[] our = times(ENEMY, 2);
        armies(ENEMY, MyApplication.m_austria, our);
        ContentValues headcount = new ContentValues();
        headcount.put("numberarmy", our[0]);
        db.insert("armyrating", null, headcount);
        // Our dead are our headcount times AmountWeapon times one minus the Share GeneralStaffArmy
        // gives our army against theirs, truncated; it must be above zero for the message and the
        // population check to mean anything.
        int died = (int) (our[0] * MyApplication.AmountWeapon * (1 - GeneralStaffArmy.Share(our, ENEMY)));
        assertTrue(died > 0);
        // The count in the message is grouped with DecimalFormat "#,###".
        Map map = attackOnFirstTick(string(R.string.mil_attack_win, country(0), new DecimalFormat("#,###").format(died)));
        assertAmount(new BigDecimal(POPULATION).subtract(new BigDecimal(died)), map.m_POPULATION);
        // A win leaves money in the treasury, unlike a loss.
        assertTrue(map.m_MONEY.signum() > 0);
        // The battle cost both sides AmountWeapon of their army.
        assertEquals(ENEMY[0] - (int) (ENEMY[0] * MyApplication.AmountWeapon), storedArmy("australia")[0]);
        assertEquals(our[11] - (int) (our[11] * MyApplication.AmountWeapon), storedArmy("ukraine")[11]);
        // armyrating's headcount loses the same AmountWeapon share as the army column.
        Cursor c = db.query("armyrating", new String[]{"numberarmy"}, null, null, null, null, null);
        c.moveToFirst();
        assertEquals(our[0] - (int) (our[0] * MyApplication.AmountWeapon), c.getInt(0));
        c.close();
    }

    @Test
    public void attackThatWeLoseEmptiesTheTreasuryAndKillsTheirShare() throws Exception {
        // Half the enemy's army, so the attack is lost.
        armies(ENEMY, MyApplication.m_austria, times(ENEMY, 0.5f));
        // On a loss the dead are the enemy's headcount times AmountWeapon, not a share of ours.
        int died = (int) (ENEMY[0] * MyApplication.AmountWeapon);
        Map map = attackOnFirstTick(string(R.string.mil_attack_lose, country(0), new DecimalFormat("#,###").format(died)));
        // The treasury goes to exactly zero.
        assertEquals(0, map.m_MONEY.signum());
        assertAmount(new BigDecimal(POPULATION).subtract(new BigDecimal(died)), map.m_POPULATION);
    }

    @Test
    public void defenceTreatyStopsTheBattle() throws Exception {
        armies(ENEMY, MyApplication.m_austria, times(ENEMY, 0.5f));
        ContentValues cv = new ContentValues();
        // Marks a treaty with country 0, the attacker, in the row that noContracts inserted.
        cv.put("warcontract", flags(0));
        db.update("forreignaffairssecond", cv, null, null);
        Map map = attackOnFirstTick(string(R.string.mil_attack_defense, country(0)));
        // No battle: nobody died, and neither army lost anything.
        assertAmount(new BigDecimal(POPULATION), map.m_POPULATION);
        assertEquals(ENEMY[0], storedArmy("australia")[0]);
        assertEquals(ENEMY[11] / 2, storedArmy("ukraine")[11]);
    }

    @Test
    public void warBetweenTwoOthersRecordsTheLoser() throws Exception {
        startGame("10000000", 1);
        int[] austria = MyApplication.m_austria;
        // Country 0 gets twice austria's army, so austria (index 1) is expected to lose.
        armies(times(austria, 2), austria, MyApplication.m_ukraine);
        Map map = Robolectric.buildActivity(Map.class).setup().get();
        // The war between others rolls through its own static rand, which gets the same
        // first-roll-only dice.
        Random saved = swapRandom(WarBetweenCountry.class, new FirstWar());
        try {
            // The tick's sequence, as every screen runs it.
            WarBetweenCountry war = new WarBetweenCountry(map, new GeneralStaffArmy(map));
            war.m_YEAR = 2016;
            war.m_MONTH = 0;
            war.m_DAY = 2;
            // The first RandomWar roll comes out 0, so a war takes place.
            assertTrue(war.GetRandom());
            war.FindCountryForAttack();
            assertTrue(war.CheckCountry());
            war.FindIndexCountry();
            war.GetDataForArmy();
            war.SimulateAttack();
            war.ShowDialog();
            Dialog dialog = shownDialog(string(R.string.mil_war_between, country(0), country(1), country(1)));
            assertNotNull(dialog);
            // button22 closes the war dialog.
            dialog.findViewById(R.id.button22).performClick();
            assertFalse(dialog.isShowing());

            Cursor c = db.query("countrybetweenwar", null, null, null, null, null, null);
            // One countrybetweenwar row, holding the loser's index.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(1, c.getInt(c.getColumnIndex("idcountry")));
            c.close();
            assertEquals(austria[0] - (int) (austria[0] * MyApplication.AmountWeapon), storedArmy("austria")[0]);

            // The loser takes part in no war after that, nor attacks us.
            war.FindCountryForAttack();
            assertFalse(war.CheckCountry());
            assertFalse(new AttackUs(map, new GeneralStaffArmy(map)).CheckCountryIs(1));
        } finally {
            swapRandom(WarBetweenCountry.class, saved);
        }
    }

    @Test
    public void conquestFromTheMapIsRecordedInFactorywar() throws Exception {
        startGame("100000000", 1);
        ContentValues cv = new ContentValues();
        // Every item of the general staff at 100000 for our side of the war.
        for (String w : new String[]{"fortautomat", "bortovoykraz", "engineeringmachinery", "btr", "artillery",
                "volleyfiresystems", "helicopters", "radarsystems", "pvo", "bpla", "tank", "transportavia",
                "armyfighter", "armybomber", "armydestroyer", "armycruiser", "armyaircraftcarrier", "armyapl"}) {
            cv.put("amount" + w, 100000);
        }
        db.insert("generalstafsecond", null, cv);
        Map map = Robolectric.buildActivity(Map.class).setup().get();
        LinearLayout layout = map.findViewById(R.id.maplayout);
        // The world view appears as the last child of maplayout only after loading, so it is
        // polled up to 300 times 50 ms.
        for (int i = 0; i < 300 && !(layout.getChildAt(layout.getChildCount() - 1) instanceof MapAdditional); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View world = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(world instanceof MapAdditional);

        // A tap on the first cell (australia), then yes.
        long now = SystemClock.uptimeMillis();
        // (1, 1) lies inside the first cell, which belongs to country 0.
        world.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        world.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The price of the war is country 0's m_VVP times 10000, truncated to a long.
        long cost = (long) (MyApplication.m_VVP[0] * 10000);
        String question = string(R.string.mil_war_ask, country(0), MyApplication.foundStringNumber(new BigDecimal(cost)), 0);
        // Only the question's first line is matched, since the dialog text continues after the
        // line break.
        Dialog ask = waitForDialog(question.substring(0, question.indexOf('\n')));
        ask.findViewById(R.id.button22).performClick();

        // The conquest's row is polled until it appears in factorywar.
        for (int i = 0; i < 300 && count("factorywar") == 0; i++) Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        Cursor c = db.query("factorywar", null, null, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(0, c.getInt(c.getColumnIndex("indexcountry")));
        // costforwar is cost / 26000 + 500; a cost of 2,600,000 would give 100 + 500 = 600.
        assertEquals(cost / 26000d + 500, c.getDouble(c.getColumnIndex("costforwar")), 1e-6);
        c.close();
        assertAmount(new BigDecimal("100000000").subtract(new BigDecimal(cost)), map.m_MONEY);
        // The daily income goes from 0 to the same amount as costforwar.
        assertEquals(cost / 26000d + 500, map.m_PLUSPLUS, 1e-6);

        // Australia is ours now: a second tap only says so.
        world.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        world.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNotNull(shownDialog(string(R.string.mil_war_conquered, country(0))));
    }

    private static void assertAmount(BigDecimal expected, BigDecimal actual) {
        // compareTo ignores scale, so 5000 and 5000.0 count as equal; the message shows both
        // values.
        assertEquals(expected + " vs " + actual, 0, expected.compareTo(actual));
    }

    private int count(String table) {
        Cursor c = db.query(table, null, null, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
