/*
 * Checks that the app's string arrays, formatted texts and mood images fit the indexes, counts and
 * format arguments the game code uses with them, read through Robolectric from the app's real
 * resources. Some tests call static helpers of MyApplication directly. Others first write a row
 * into the game database through DBHelper, or set fields on a screen, and then build a news item,
 * a strike notice or a police opinion from that state. The last two open MainActivity over a
 * GameFixture game and read back which mipmap its mood table shows. tearDown calls
 * DBHelper.setNull after every test.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceOffice;
import solbevia.allcountriesprosimulatorsecond.Notification.MainNews;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/** The rules the code rests on that a wrong string, array or image would break. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * The application Robolectric builds for the test; res resolves arrays and identifiers from it
     * as they would resolve on a device.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Resources res = ctx.getResources();

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether it passed or failed.
        DBHelper.setNull();
    }

    /** Each tier 10^3 .. 10^24 reads its own word from moneyformenu, index 0 .. 7, in order. */
    @Test
    public void moneyTiersUseTheirSuffixes() {
        // All eight words must be distinct, or two tiers would print the same suffix and the
        // per-tier checks below could not tell them apart.
        String[] words = res.getStringArray(R.array.moneyformenu);
        assertEquals(8, new HashSet<>(Arrays.asList(words)).size());
        for (int i = 0; i < 8; i++) {
            // Exponent 3 × (i + 1): i = 0 gives 10^3 and words[0], i = 2 gives 10^9 and words[2],
            // i = 7 gives 10^24 and words[7].
            BigDecimal amount = BigDecimal.TEN.pow(3 * (i + 1));
            assertEquals("1 " + words[i], MyApplication.foundStringNumber(amount));
            // The double overload must land on the same tier word as the BigDecimal one for every
            // power tried.
            assertEquals("1 " + words[i], MyApplication.foundStringNumberDouble(amount.doubleValue()));
        }
        // What the top bar shows: a scaled figure with its word, the sign kept; 995 rounds up into
        // the first tier, below it the plain number stays.
        assertEquals("2.5 million", MyApplication.foundStringNumber(new BigDecimal("2500000")));
        // A negative amount keeps its minus sign in front of the scaled figure and its word.
        assertEquals("-2.5 thousand", MyApplication.foundStringNumber(new BigDecimal("-2500")));
        // 995 and 994 mark the edge between a plain number and the first tier word.
        assertEquals("1 " + words[0], MyApplication.foundStringNumber(new BigDecimal("995")));
        assertEquals("994", MyApplication.foundStringNumber(new BigDecimal("994")));
    }

    /** One country name per flag: the last country's holiday news names it. */
    @Test
    public void countryNamePerFlag() {
        String[] names = res.getStringArray(R.array.country);
        // Both arrays are indexed by the same country index, so their lengths must match exactly.
        assertEquals(MyApplication.m_Flags.length, names.length);
        assertEquals(names.length, new HashSet<>(Arrays.asList(names)).size());
        // Stores the last valid index as the chosen country, so MainNews must read names[length −
        // 1]; an off-by-one lookup would fail the contains check.
        ContentValues cv = new ContentValues();
        cv.put("id", 1);
        cv.put("setindex", names.length - 1);
        DBHelper.getInstance(ctx).getWritableDatabase().insert("countryindex", null, cv);
        String news = new MainNews(ctx, "Northtown", 200, 1, 1).getNews();
        assertTrue(news, news.contains(names[names.length - 1]));
    }

    /** Every strike text takes the city as its one argument. */
    @Test
    public void everyStrikeTextNamesTheCity() throws Exception {
        // Built with a bare Activity from Robolectric, so no game screen is needed to produce the
        // texts.
        Zabastovka strike = new Zabastovka(ctx, Robolectric.buildActivity(android.app.Activity.class).get(),
                100, "Northtown");
        // id and text are private, so reflection sets which text GetString picks and reads back
        // what it wrote.
        Field id = Zabastovka.class.getDeclaredField("id");
        Field text = Zabastovka.class.getDeclaredField("text");
        id.setAccessible(true);
        text.setAccessible(true);
        // Ids 0 to 16 are tried, one for each strike text.
        for (int i = 0; i < 17; i++) {
            id.setInt(strike, i);
            strike.GetString();
            String shown = (String) text.get(strike);
            assertTrue(shown, shown.contains("Northtown"));
            // A '%' left in the text would mean the format argument was not filled in.
            assertTrue(shown, !shown.contains("%"));
        }
    }

    /**
     * getOpinion ends (two different standard opinions exist) and its first opinion comes from
     * the lower half of an opinion array when police are lacking, from the upper half otherwise.
     */
    @Test
    public void policeOpinionsEndAndUseTheHalves() {
        int[] arrays = {R.array.numberpoliceopinion, R.array.salarypoliceopinion, R.array.shtabotdelpoliceopinion,
                R.array.camerapoliceopinion, R.array.speedpoliceopinion, R.array.alcogolpoliceopinion};
        // low pools the first half of every array and high pools the second half, so a line only
        // has to come from the correct half of any one of the six.
        List<String> low = new ArrayList<>(), high = new ArrayList<>();
        for (int a : arrays) {
            String[] s = res.getStringArray(a);
            // An odd length would leave the middle entry in neither half as the test splits them.
            assertEquals(0, s.length % 2);
            low.addAll(Arrays.asList(s).subList(0, s.length / 2));
            high.addAll(Arrays.asList(s).subList(s.length / 2, s.length));
        }
        PoliceOffice office = Robolectric.buildActivity(PoliceOffice.class).get();
        // The chained assignment sets all three ideal counts to 1.
        office.m_idealShtab = office.m_idealOtdel = office.m_idealCamera = 1;
        office.m_speedMagistral = 120;
        office.m_speedCity = 60;
        office.m_levelAlcogol = 0.2f;
        // Repeated 30 times, so a choice that can differ from build to build is sampled many
        // times.
        for (int round = 0; round < 30; round++) {
            // texts flattens the opinion view in order. lines[1] is the first opinion, and its
            // first character is dropped before the lookup, so only the array text itself is
            // compared. lines[3] and lines[5] are the two standard opinions, which must differ.
            List<String> lines = texts(new PoliceOpinion(ctx, office).getOpinion());
            assertTrue(lines.get(1), low.contains(lines.get(1).substring(1)));
            assertNotEquals(lines.get(3), lines.get(5));
        }
        // These values describe a well-staffed, well-paid force with stations and cameras, which
        // moves the first opinion into the upper halves.
        office.m_AmountPolice = 300;
        office.m_salaryPolice = 20000;
        office.m_numberShtab = office.m_numberOtdel = office.m_numberCamera = 5;
        office.m_speedMagistral = 90;
        office.m_speedCity = 40;
        office.m_levelAlcogol = 0f;
        for (int round = 0; round < 30; round++) {
            List<String> lines = texts(new PoliceOpinion(ctx, office).getOpinion());
            assertTrue(lines.get(1), high.contains(lines.get(1).substring(1)));
        }
    }

    /** The mood smiles are looked up by name for every level RatingSmile gives. */
    @Test
    public void everySmileLevelHasAnImage() {
        // The scores run from far below zero to well above it, so each level RatingSmile can
        // return is reached. getIdentifier returns 0 when no mipmap has that name.
        for (int score : new int[]{-5000, -1000, 0, 500, 2000}) {
            String name = "smile" + MyApplication.RatingSmile(score);
            assertNotEquals(name, 0, res.getIdentifier(name, "mipmap", ctx.getPackageName()));
        }
    }

    /** A new game has every tax rate at 0: the mood table's Taxes row shows smile0. */
    @Test
    public void taxesAtZeroShowTheirMood() throws Exception {
        GameFixture.pausedGame();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Two presses of buttonright move MainActivity to the page that holds the mood table.
        a.findViewById(R.id.buttonright).performClick();
        a.findViewById(R.id.buttonright).performClick();
        // The table is polled instead of read at once, because setup returning does not mean the
        // cell and its drawable are there yet.
        GameFixture.waitFor("the Taxes mood", () -> GameFixture.tableView(a, R.id.textView1300) != null
                && ((ImageView) GameFixture.tableView(a, R.id.textView1300)).getDrawable() != null);
        // getCreatedFromResId names the mipmap the drawable came from, so the exact smile level is
        // compared.
        assertEquals(R.mipmap.smile0, shadowOf(((ImageView) GameFixture.tableView(a, R.id.textView1300)).getDrawable()).getCreatedFromResId());
        GameFixture.stop(c);
    }

    /**
     * A first-child payment of 3,000 (3000 / CostForBaby = 0.5) and both retirement ages a year below
     * the country's give 0.5 + 2 × 0.72 = 1.94, score 2: the Social policy row shows smile4.
     */
    @Test
    public void socialPolicyMoodFollowsTheFamilyValues() throws Exception {
        GameFixture.pausedGame();
        // update takes column and value pairs. The ages are cast to int before subtracting, so any
        // fraction in the country's age is dropped.
        GameFixture.update("family", "firstbaby", 3000, "ageman", (int) MyApplication.m_AgeMan[GameFixture.COUNTRY] - 1,
                "agewoman", (int) MyApplication.m_AgeWoman[GameFixture.COUNTRY] - 1);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        a.findViewById(R.id.buttonright).performClick();
        a.findViewById(R.id.buttonright).performClick();
        // The cell is waited for until it is an ImageView, which is only then cast.
        GameFixture.waitFor("the Social policy mood", () -> GameFixture.tableView(a, R.id.textView307) instanceof ImageView);
        assertEquals(R.mipmap.smile4, shadowOf(((ImageView) GameFixture.tableView(a, R.id.textView307)).getDrawable()).getCreatedFromResId());
        GameFixture.stop(c);
    }

    /**
     * Walks the tree depth-first and collects the text of every TextView, Buttons included since
     * they extend TextView, in child order. Other views add nothing.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
