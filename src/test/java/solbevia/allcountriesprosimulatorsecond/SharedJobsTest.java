/*
 * Plays the daily tick of a game screen and the jobs every screen shares, using the Culture screen
 * as host: income, population, date and popularity after a day; forced protests, strikes,
 * epidemics, disasters and finished plants; the end of a game; the music service; the settings
 * menu; and the speed buttons. Each test prepares a game with GameFixture, opens a fresh Culture
 * through open, advances it with oneDay, and then checks the views and also the database columns
 * through number and value, usually after stop has let the screen save. Random events are steered
 * by giving seed a predicate over the draws an event class makes. Started and stopped services and
 * activities are read from ShadowApplication's queues, where each read takes one entry.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solbevia.allcountriesprosimulatorsecond.GameFixture.*;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.Activity.Help;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.Shop;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/**
 * The jobs of the app and the ones every game screen carries, played once, on the
 * culture screen of a new game. The clock starts paused; oneDay runs exactly one tick.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest {

    /**
     * shadowOf(app) records the intents of the activities and services the screens start or stop.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DBHelper.setNull();
    }

    /**
     * Runs create, start and resume, so every call gives a new screen built from whatever the
     * database holds at that moment.
     */
    private static ActivityController<Culture> open() {
        return Robolectric.buildActivity(Culture.class).setup();
    }

    /**
     * The starting population of the fixture's country, taken from MyApplication's string table.
     */
    private static double start() {
        return Double.parseDouble(MyApplication.m_Population[COUNTRY]);
    }

    /**
     * Drops every non-digit, so "12,500" reads as 12500. This only works for unscaled figures; a
     * text with no digit throws NumberFormatException.
     */
    private static long digits(Dialog d, int id) {
        return Long.parseLong(text(d, id).replaceAll("\\D", ""));
    }

    /**
     * Returns the mipmap id the ImageView's current drawable was created from.
     */
    private static int icon(Culture a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the next intent off the started-activity queue, so each call consumes one and the
     * order of calls matters. It throws if nothing was started.
     */
    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * String.valueOf turns a null message into "null" instead of throwing.
     */
    private static String latestAlert() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aDayAddsTheIncomeAndTheGrowthShowsThemAndIsSavedOnPause() throws Exception {
        pausedGame();
        calm();
        ActivityController<Culture> c = open();
        Culture a = c.get();
        assertEquals("01.01.2016", text(a, R.id.textView4));
        // stop follows oneDay so the screen saves before the database columns are read.
        oneDay(a);
        stop(c);
        // The money words come from MyApplication, started as the manifest names it.
        assertTrue(app instanceof MyApplication);
        // The income was added once, so the money and the day's gain both read 5 thousand.
        assertEquals("5 thousand (+5 thousand)", text(a, R.id.textView));
        assertEquals("02.01.2016", text(a, R.id.textView4));
        assertFalse(text(a, R.id.textView222).isEmpty());
        assertEquals(5000, number("generalinfo", "money"), 0);
        // One day adds 50 people to the starting population.
        assertEquals(start() + 50, number("generalinfo", "population"), 0);
        assertEquals(2, number("generalinfo", "day"), 0);
        assertTrue(a.m_POPULARITY < 50);
        assertEquals(a.m_POPULARITY, number("generalinfo", "popularity"), 1e-4);
        // String.format uses the default locale on both sides, so 49.6 is expected as "49.6%" the
        // same way the screen formats it.
        assertEquals(String.format("%.1f%%", a.m_POPULARITY), text(a, R.id.textView2));
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.textView2)).getCurrentTextColor());
    }

    @Test
    public void theScreenDrivesTheMusicAndKeepsItWhenTheGameMovesOn() {
        pausedGame();
        ShadowApplication s = shadowOf(app);
        ActivityController<Culture> c = open();
        // Opening sends two commands in order: TEXT_START, then TEXT_RESUME.
        assertEquals("TEXT_START", s.getNextStartedService().getStringExtra("status"));
        assertEquals("TEXT_RESUME", s.getNextStartedService().getStringExtra("status"));
        c.pause();
        assertEquals("TEXT_PAUSE", s.getNextStartedService().getStringExtra("status"));
        c.stop().destroy();
        assertEquals(BackgroundAudioService.class.getName(), s.getNextStoppedService().getComponent().getClassName());

        // Going to the shop, or back to the main screen, leaves the music playing.
        c = open();
        // Clearing drops the commands from opening, so the nulls below concern leaving the screen
        // only.
        s.clearStartedServices();
        // imageView21 opens the shop.
        c.get().findViewById(R.id.imageView21).performClick();
        assertEquals(Shop.class.getName(), started());
        c.pause().stop().destroy();
        assertNull(s.getNextStartedService());
        assertNull(s.getNextStoppedService());
        c = open();
        // Back finishes Culture and starts MainActivity. Neither that move nor the move to the
        // shop stops or pauses the service.
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());
        assertEquals(MainActivity.class.getName(), started());
        s.clearStartedServices();
        c.pause().stop().destroy();
        assertNull(s.getNextStartedService());
        assertNull(s.getNextStoppedService());
    }

    @Test
    public void backFromTheShopHomePausesAndLeavingStopsTheMusicAgain() {
        pausedGame();
        ShadowApplication s = shadowOf(app);
        ActivityController<Culture> c = open();
        c.get().findViewById(R.id.imageView21).performClick();
        // Comes back from the shop through restart and resume before Home and leaving are tested
        // again.
        c.pause().stop().restart().resume();
        // Back from the shop, Home pauses the music and leaving stops it, as on the first visit.
        s.clearStartedServices();
        c.pause();
        assertEquals("TEXT_PAUSE", s.getNextStartedService().getStringExtra("status"));
        c.stop().destroy();
        assertEquals(BackgroundAudioService.class.getName(), s.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theServicePlaysTheLoopOnlyWithMusicOn() {
        List<MediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the service creates is collected, and every source reports a 60-second
        // duration with no preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        insert("parametrsstatus", "music", 0);
        ServiceController<BackgroundAudioService> s = Robolectric.buildService(BackgroundAudioService.class).create();
        // onStartCommand is called directly, with start ids 1 to 4, instead of going through
        // startService.
        s.get().onStartCommand(new Intent().putExtra("status", "TEXT_START"), 0, 1);
        // With music at 0, a start creates no player.
        assertTrue(players.isEmpty());

        update("parametrsstatus", "music", 1);
        s.get().onStartCommand(new Intent().putExtra("status", "TEXT_START"), 0, 2);
        idle();
        assertEquals(1, players.size());
        MediaPlayer player = players.get(0);
        assertTrue(player.isLooping());
        s.get().onStartCommand(new Intent().putExtra("status", "TEXT_PAUSE"), 0, 3);
        assertFalse(player.isPlaying());
        s.get().onStartCommand(new Intent().putExtra("status", "TEXT_RESUME"), 0, 4);
        assertTrue(player.isPlaying());
        s.destroy();
        // END is the state a released player reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void lowPopularityTurnsRedAndItsHelpComesOnce() throws Exception {
        pausedGame();
        calm();
        // Popularity starts at 20, low enough to turn the figure red and bring the help.
        setGeneral("popularity", 20f);
        ActivityController<Culture> c = open();
        oneDay(c.get());
        assertEquals(Color.RED, ((TextView) c.get().findViewById(R.id.textView2)).getCurrentTextColor());
        String low = app.getString(R.string.dialoghelp1);
        // The help is found as the dialog whose textView230 shows dialoghelp1; button22 closes it.
        Dialog help = dialogWith(R.id.textView230, low);
        assertNotNull(help);
        help.findViewById(R.id.button22).performClick();
        assertFalse(help.isShowing());
        stop(c);

        c = open();
        oneDay(c.get());
        // On the second visit, still low, the help stays away.
        assertNull(dialogWith(R.id.textView230, low));
        stop(c);

        // Back above 30, it comes again next time.
        setGeneral("popularity", 40f);
        c = open();
        oneDay(c.get());
        stop(c);
        // After a day at 40, the dialoghelpmin flag is back to 0, so the help may show again.
        assertEquals(0, number("dialoghelpmin", "popularity"), 0);
    }

    @Test
    public void aProtestTakesTheMoneyItShows() throws Exception {
        pausedGame();
        calm();
        // The first roll starts a protest, about police spending (topic 0: no police row yet).
        seed(Manifestation.class, r -> r.nextInt(300) < 10 && r.nextInt(48) == 0);
        ActivityController<Culture> c = open();
        Culture a = c.get();
        oneDay(a);
        Dialog d = dialogWith(R.id.imageView_close);
        assertNotNull(d);
        assertTrue(text(d, R.id.textView232).startsWith(app.getString(R.string.manifestation)));
        // 5000 is the day's income; the protest's amount from textView234 has come off it.
        assertEquals(5000 - digits(d, R.id.textView234), a.m_MONEY.doubleValue(), 0);
        assertTrue(a.m_POPULARITY < 50);
        d.findViewById(R.id.imageView_close).performClick();
        assertFalse(d.isShowing());
        stop(c);
    }

    @Test
    public void aStrikeCostsPopularityOnTopOfTheDailyDrop() throws Exception {
        pausedGame();
        calm();
        // The first day is calm, the second a police strike (case 0: no police row yet).
        seed(Zabastovka.class, r -> r.nextInt(3000) >= 10 && r.nextInt(3000) < 10 && r.nextInt(17) == 0);
        ActivityController<Culture> c = open();
        Culture a = c.get();
        oneDay(a);
        float drop = 50 - a.m_POPULARITY;
        assertNull(dialogWith(R.id.imageView_close));
        oneDay(a);
        assertNotNull(dialogWith(R.id.imageView_close));
        // Both days are taken to have the same daily drop. For example, a drop of 0.3 and
        // popularity 48.9 leave 50 − 0.6 − 48.9 = 0.5 for the strike.
        float strike = 50 - 2 * drop - a.m_POPULARITY;
        assertTrue(strike > 0 && strike < 2);
        stop(c);
    }

    @Test
    public void anEpidemicTakesTheMoneyAndThePeopleItShows() throws Exception {
        pausedGame();
        calm();
        // A roll under 10 with health ratings summing under 40 (no health row) starts one.
        seed(Epidemic.class, r -> r.nextInt(3000) < 10);
        ActivityController<Culture> c = open();
        Culture a = c.get();
        oneDay(a);
        Dialog d = dialogWith(R.id.button20);
        assertNotNull(d);
        // textView2383 shows the money lost and textView2382 the people lost; both come off the
        // day's totals.
        assertEquals(5000 - digits(d, R.id.textView2383), a.m_MONEY.doubleValue(), 0);
        assertEquals(start() + 50 - digits(d, R.id.textView2382), a.m_POPULATION.doubleValue(), 0);
        d.findViewById(R.id.button20).performClick();
        assertFalse(d.isShowing());
        stop(c);
    }

    @Test
    public void aDisasterIsPaidForOrCostsLives() throws Exception {
        pausedGame();
        calm();
        // Disasters on; with no emergency spending one comes every day.
        update("premiumshop", "disastershop", 0);
        ActivityController<Culture> c = open();
        Culture a = c.get();
        oneDay(a);
        Dialog d = dialogWith(R.id.button21);
        assertNotNull(d);
        // Back does not close the disaster dialog; one of its two buttons must be chosen.
        d.onBackPressed();
        assertTrue(d.isShowing());
        double money = a.m_MONEY.doubleValue();
        float popularity = a.m_POPULARITY;
        // button22 pays the amount in textView234 and leaves popularity no lower.
        d.findViewById(R.id.button22).performClick();
        assertFalse(d.isShowing());
        assertEquals(money - digits(d, R.id.textView234), a.m_MONEY.doubleValue(), 0);
        assertTrue(a.m_POPULARITY >= popularity);

        oneDay(a);
        d = dialogWith(R.id.button21);
        double people = a.m_POPULATION.doubleValue();
        popularity = a.m_POPULARITY;
        // button21 costs the people in textView232 and leaves popularity no higher.
        d.findViewById(R.id.button21).performClick();
        assertEquals(people - digits(d, R.id.textView232), a.m_POPULATION.doubleValue(), 0);
        assertTrue(a.m_POPULARITY <= popularity);
        stop(c);
    }

    @Test
    public void aFinishedPlantRaisesTheIncomeAndTellsOnlyWhenAsked() throws Exception {
        pausedGame();
        calm();
        // A salt mine at the end of its building time, a nitrogen plant one day before it.
        insert("chemicalindustry", "buildingsaltmining", 1, "buildingnitrogenplant", 1, "timebuildingnitrogenplant", 1, "timesaltmining", "",
                "timenitrogenplant", "", "timesodaplant", "", "timeplasticsplant", "", "timephospplant", "");
        ActivityController<Culture> c = open();
        Culture a = c.get();
        oneDay(a);
        Dialog d = dialogWith(R.id.textView375);
        assertNotNull(d);
        assertEquals(app.getString(R.string.finishbuild) + " \"" + app.getString(R.string.chemicalplane2) + "\"",
                text(d, R.id.textView375));
        // The finished salt mine lifts the daily income to 5041.
        assertEquals(5041, a.m_PLUSPLUS, 1e-6);
        d.dismiss();

        // Settings, parameters: the economy dialogs off.
        a.findViewById(R.id.imageView).performClick();
        press(R.id.button19);
        ToggleButton dialogs = dialogWith(R.id.toggleButton2).findViewById(R.id.toggleButton2);
        assertTrue(dialogs.isChecked());
        dialogs.performClick();
        assertFalse(dialogs.isChecked());
        assertEquals(0, number("parametrsstatus", "dialogeconomy"), 0);
        oneDay(a);
        assertNull(dialogWith(R.id.textView375));
        // The nitrogen plant finishes on the next day and adds 191 more, with no dialog now that
        // it is off.
        assertEquals(5041 + 191, a.m_PLUSPLUS, 1e-6);
        stop(c);
        // Each finished plant is counted once in its amount column.
        assertEquals(1, number("chemicalindustry", "amountsaltmining"), 0);
        assertEquals(1, number("chemicalindustry", "amountnitrogenplant"), 0);
    }

    @Test
    public void theGameEndsWithPopularityOrPeopleGoneAndCancellingStartsAgain() throws Exception {
        pausedGame();
        calm();
        // Popularity 1 ends the game on the first tick.
        setGeneral("popularity", 1f);
        ActivityController<Culture> c = open();
        oneDay(c.get());
        assertEquals(app.getString(R.string.protest2) + app.getString(R.string.protest3) + app.getString(R.string.protest4), latestAlert());
        // Each alert is dismissed with Back; idle lets the next step run before the next message
        // is read.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
        assertEquals(app.getString(R.string.protest5) + app.getString(R.string.protest6), latestAlert());
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
        assertEquals(MainActivity.class.getName(), started());
        // After the second alert, MainActivity starts and the generalinfo and countryindex rows
        // are gone.
        assertNull(value("generalinfo", "money"));
        assertNull(value("countryindex", "setindex"));
        stop(c);

        pausedGame();
        calm();
        // Population is stored as a string, so "1000" is written as text.
        setGeneral("population", "1000");
        c = open();
        oneDay(c.get());
        assertTrue(alertShown(app.getString(R.string.buntypopulation)));
        stop(c);
    }

    @Test
    public void tappingTheTopBarExplainsIt() {
        pausedGame();
        ActivityController<Culture> c = open();
        // Each pair is a top-bar view and the help string its tap shows.
        int[][] help = {{R.id.textView, R.string.help24}, {R.id.textView2, R.string.help25}, {R.id.textView3, R.string.help26}};
        for (int[] h : help) {
            c.get().findViewById(h[0]).performClick();
            assertEquals(app.getString(h[1]), latestAlert());
        }
        c.pause();
    }

    @Test
    public void theSpeedIsShownKeptAndRestored() throws Exception {
        pausedGame();
        calm();
        ActivityController<Culture> c = open();
        Culture a = c.get();
        // A new game opens with the pause icon active.
        assertEquals(R.mipmap.ic_pause_active, icon(a, R.id.pause));
        // 300 ms of real time plus idle leave the date unchanged while paused.
        Thread.sleep(300);
        idle();
        assertEquals("01.01.2016", text(a, R.id.textView4));
        a.findViewById(R.id.doubleplay).performClick();
        assertEquals(R.mipmap.ic_speed_active, icon(a, R.id.doubleplay));
        waitFor("a day at double speed", () -> !"01.01.2016".equals(text(a, R.id.textView4)));
        stop(c);
        // Double speed is saved as buttonindex 3, and reopening restores the icons from it.
        assertEquals(3, number("generalinfo", "buttonindex"), 0);
        c = open();
        assertEquals(R.mipmap.ic_speed_active, icon(c.get(), R.id.doubleplay));
        assertEquals(R.mipmap.ic_play, icon(c.get(), R.id.play));
        stop(c);
    }

    @Test
    public void theSettingsMenuLeadsOutAndSetsMusicAndMap() {
        pausedGame();
        ShadowApplication s = shadowOf(app);
        ActivityController<Culture> c = open();
        Culture a = c.get();
        // In order: Help, a VIEW intent, and a HOME intent. The settings dialog is opened again
        // for each one.
        int[] exits = {R.id.button11, R.id.button5, R.id.button12};
        Intent[] next = new Intent[3];
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.imageView).performClick();
            press(exits[i]);
            // Pressing an exit closes the dialog that held it.
            assertNull(dialogWith(exits[i]));
            next[i] = s.getNextStartedActivity();
        }
        assertEquals(Help.class.getName(), next[0].getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next[1].getAction());
        assertTrue(next[2].hasCategory(Intent.CATEGORY_HOME));

        a.findViewById(R.id.imageView).performClick();
        press(R.id.button19);
        Dialog parameters = dialogWith(R.id.imageView52);
        s.clearStartedServices();
        // imageView52 toggles music. Off writes 0 and stops the service; on writes 1 and sends
        // TEXT_START.
        parameters.findViewById(R.id.imageView52).performClick();
        assertEquals(0, number("parametrsstatus", "music"), 0);
        assertEquals(BackgroundAudioService.class.getName(), s.getNextStoppedService().getComponent().getClassName());
        parameters.findViewById(R.id.imageView52).performClick();
        assertEquals(1, number("parametrsstatus", "music"), 0);
        assertEquals("TEXT_START", s.getNextStartedService().getStringExtra("status"));
        parameters.findViewById(R.id.toggleButton).performClick();
        // toggleButton writes statusmap 1.
        assertEquals(1, number("parametrsstatus", "statusmap"), 0);
        c.pause();
    }

    @Test
    public void restartingAsksFirstThenWipesTheGameAndStartsAgain() {
        pausedGame();
        ActivityController<Culture> c = open();
        Culture a = c.get();
        a.findViewById(R.id.imageView).performClick();
        press(R.id.button10);
        // button10 asks first with restartmsg. button21 closes the question and keeps the game;
        // button22 wipes it and opens MainActivity.
        Dialog ask = dialogWith(R.id.button21);
        assertEquals(app.getString(R.string.restartmsg), text(ask, R.id.textView230));
        ask.findViewById(R.id.button21).performClick();
        assertFalse(ask.isShowing());
        assertNotNull(value("generalinfo", "money"));

        a.findViewById(R.id.imageView).performClick();
        press(R.id.button10);
        press(R.id.button22);
        assertNull(value("generalinfo", "money"));
        assertEquals(MainActivity.class.getName(), started());
        c.pause();
    }
}
