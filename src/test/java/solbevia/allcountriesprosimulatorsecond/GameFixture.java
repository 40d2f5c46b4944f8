package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Building.ForeignAffairsSecond;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/** A saved game as MainActivity's new game writes it, and the few moves the screens' tests share. */
final class GameFixture {
    static final int COUNTRY = 36;
    /** Clock threads older than this game (other tests may leave some waiting). */
    private static Set<Thread> s_OldClocks = new HashSet<>();

    private GameFixture() {
    }

    static SQLiteDatabase db() {
        return DBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** countryindex, generalinfo row 1 and the start rows with MainActivity's new-game values (normal speed). */
    static void newGame() {
        newGame(COUNTRY);
    }

    /** The same for this country, with the given generalinfo columns set otherwise. */
    static void newGame(int country, Object... general) {
        s_OldClocks = clocks();
        insert("countryindex", "setindex", country);
        ContentValues row = values("id", 1, "money", "0", "plusplus", 5000.0, "buttonindex", 2, "day", 1, "month", 0,
                "year", 2016, "population", MyApplication.m_Population[country],
                "city", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.citymain)[country],
                "populationplus", 50f, "popularity", 50f);
        row.putAll(values(general));
        db().insert("generalinfo", null, row);
        insert("family", "ageman", (int) MyApplication.m_AgeMan[country], "agewoman", (int) MyApplication.m_AgeWoman[country]);
        insert("workrating", "prodolzhytelnost", 40);
        insert("forreignaffairssecond", "statusposolstva", ForeignAffairsSecond.StartPosolstva(country));
    }

    /** A paused game on 15.03.2017 in Germany (cities Berlin,Hamburg) with this treasury and daily income. */
    static void savedGame(String money, double plusplus) {
        newGame(COUNTRY, "money", money, "plusplus", plusplus, "buttonindex", 1, "day", 15, "month", 2, "year", 2017,
                "city", "Berlin,Hamburg");
    }

    /** The row ForeignAffairs keeps, with no embassy, trade or war contract, in place of a new game's. */
    static void noContracts() {
        String none = String.join(",", Collections.nCopies(MyApplication.m_Flags.length, "0"));
        db().delete("forreignaffairssecond", null, null);
        insert("forreignaffairssecond", "statusposolstva", none, "tradecontract", none, "warcontract", none);
    }

    /**
     * Waits for the background loads that screens start (Map's countries, a war's data) on
     * AsyncTask's serial executor, so none builds the next test's DBHelper over this test's files.
     */
    static void waitForBackgroundLoads() throws Exception {
        FutureTask<Void> done = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(done);
        done.get(30, TimeUnit.SECONDS);
    }

    /** The same game with the clock paused, so a test runs its days one by one (oneDay). */
    static void pausedGame() {
        newGame();
        setGeneral("buttonindex", 1);
    }

    static void insert(String table, Object... pairs) {
        db().insert(table, null, values(pairs));
    }

    static void setGeneral(Object... pairs) {
        update("generalinfo", pairs);
    }

    static void update(String table, Object... pairs) {
        db().update(table, values(pairs), null, null);
    }

    private static ContentValues values(Object... pairs) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) cv.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        return cv;
    }

    /** The first row's value of a column, or null without a row. */
    static String value(String table, String column) {
        try (Cursor c = db().query(table, new String[]{column}, null, null, null, null, "id")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The first row's value as the screens read it: NULL, a column no one wrote yet, is 0. */
    static double number(String table, String column) {
        try (Cursor c = db().query(table, new String[]{column}, null, null, null, null, "id")) {
            assertTrue(table + " has no row", c.moveToFirst());
            return c.getDouble(0);
        }
    }

    /** No attacks or disasters (premium options); protest, strike and epidemic rolls miss. */
    static void calm() {
        insert("premiumshop", "warshop", 1, "disastershop", 1);
        seed(Manifestation.class, r -> misses(r, 300));
        seed(Zabastovka.class, r -> misses(r, 3000));
        seed(Epidemic.class, r -> misses(r, 3000));
    }

    private static boolean misses(Random r, int bound) {
        for (int i = 0; i < 6; i++) if (r.nextInt(bound) < 10) return false;
        return true;
    }

    /** Seeds the class's shared generator with the first seed whose sequence passes the test. */
    static void seed(Class<?> events, Predicate<Random> wanted) {
        long s = 0;
        while (!wanted.test(new Random(s))) s++;
        try {
            Field f = events.getDeclaredField("rand");
            f.setAccessible(true);
            ((Random) f.get(null)).setSeed(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        idle();
        while (!cond.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Lets the paused clock run exactly one day: starts it with the play icon, waits for the tick to
     * begin (it first adds the income to the money), pauses it again and lets that tick finish.
     */
    static void oneDay(Activity a) throws Exception {
        Field money = a.getClass().getField("m_MONEY");
        Object before = money.get(a);
        a.findViewById(R.id.play).performClick();
        waitFor("a tick", () -> {
            try {
                return money.get(a) != before;
            } catch (IllegalAccessException e) {
                return false;
            }
        });
        a.findViewById(R.id.pause).performClick();
        joinClock();
    }

    private static Set<Thread> clocks() {
        Set<Thread> clocks = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) clocks.add(t);
        return clocks;
    }

    /** Waits for the clocks of this game's screens, all stopped, to end their last tick. */
    static void joinClock() throws InterruptedException {
        for (Thread t : clocks()) if (!s_OldClocks.contains(t)) t.join(20000);
        idle();
    }

    /**
     * Waits until no clock is running a day. A day that was running when its screen paused ends on
     * its own Timer thread; it would build a DBHelper on this test's database for the next test.
     */
    static void waitForRunningDayToEnd() throws InterruptedException {
        waitFor("the clock to stop", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("Timer-") && t.getState() == Thread.State.RUNNABLE));
    }

    /** Pauses the screen (which stops its clock and saves) and lets a running tick end. */
    static void stop(ActivityController<?> c) throws InterruptedException {
        c.pause();
        joinClock();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A view of the main screen's shown table, or null before the table is built. */
    static View tableView(MainActivity a, int id) {
        return a.m_ScrollRaschody.getChildCount() == 0 ? null : a.m_ScrollRaschody.getChildAt(0).findViewById(id);
    }

    /** The rating bar at this index of the screen: ratingBar, ratingBar1, ratingBar2, ... */
    static RatingBar bar(Activity a, int index) {
        String name = index == 0 ? "ratingBar" : "ratingBar" + index;
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    /** The message of the latest AlertDialog. */
    static String latestAlert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        return shadowOf(d).getMessage().toString();
    }

    /** A tap shorter than the 200 ms a building takes as a single purchase. */
    static void tap(View v) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The shown dialog that holds this view (with this text, if given), or null. */
    static Dialog dialogWith(int id, String... text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null
                    && (text.length == 0 || text[0].equals(text(d, id)))) return d;
        }
        return null;
    }

    /** Clicks the view of the shown dialog that holds it. */
    static void press(int id) {
        dialogWith(id).findViewById(id).performClick();
    }

    /** Whether an AlertDialog with this message is showing. */
    static boolean alertShown(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) return true;
        }
        return false;
    }
}
