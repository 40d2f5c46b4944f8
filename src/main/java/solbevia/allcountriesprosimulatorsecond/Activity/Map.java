/*
 * Drives the main game screen: a timer-driven daily tick adds money and population, advances a
 * calendar date, rolls random events and enemy attacks, and refreshes a top bar of figures. The
 * game state lives in this activity's fields. onResume reloads it from the "generalinfo" table
 * through initStartData and restarts the tick through RecoverTimer; onPause stops the timer and
 * writes the state back through RecordMainData. Each tick first computes on the main thread, then
 * posts a second runnable that updates the views, applies event penalties and checks the two
 * losing conditions, which reset the game and relaunch the app. The speed buttons, settings menu
 * and map-mode icons change the same fields the tick reads, and a background task builds the map
 * view once after onCreate.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
import solbevia.allcountriesprosimulatorsecond.MapAdditional;
import solbevia.allcountriesprosimulatorsecond.Military.AttackUs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralstaffWar;
import solbevia.allcountriesprosimulatorsecond.Notification.MainNews;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.PremiumShop;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the running game in plain fields with no locking. They are shared by the tick runnables,
 * dialog listeners and the save/load pair, all of which run on the main thread;
 * CatTask.doInBackground is the one place that reads the date fields from a worker thread.
 */
public class Map extends Activity {

    private final String TAG ="Map";

    private GeneralStaffArmy m_GeneralStaffArmy;
    private AttackUs m_AttackUs;
    /**
     * One decimal place with digit grouping; it formats both the popularity percent and the
     * population in millions, so 57.26f shows as "57.3" and 2.47 million as "2.5".
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    private Epidemic m_Epidemic;
    private Adviser m_Adviser;
    /**
     * Set in onCreate only when the "maptraine" table was empty, and cleared after
     * CatTask.onPostExecute shows the training dialog, so that dialog appears on the first visit
     * alone.
     */
    private boolean m_EconomyTraine;

    private PremiumShop m_PremiumShop;

    private PopulationRegulation m_PopulationRegulation;

    private DialogHelpMinRes m_DialogHelpMinRes;

    /**
     * Set to this activity in onCreate, which is why the tick can cast it to Activity to test
     * isFinishing before showing dialogs.
     */
    private Context m_Context;

    /**
     * True when the player leaves for another screen of this app; onPause and onDestroy then leave
     * the music service alone instead of pausing or stopping it. onResume clears it.
     */
    private boolean m_ButtonBackTouch = false;

    /**
     * Stays null until CatTask.onPostExecute adds the map view; ClickTopIcon tests it to decide
     * between switching map mode and showing a notice.
     */
    private MapAdditional m_MapAdditional ;
    /**
     * Losing threshold, one eighth of the starting population, kept as a decimal string and turned
     * back into a BigDecimal at each comparison.
     */
    private String PopulationForLose;
    /**
     * Warning threshold, one third of the starting population; below it the population label turns
     * red and DialogHelpMinRes may show its population dialog.
     */
    private String PopulationForMinimum;

    private DBHelper m_DBHelper;
    /**
     * Speed mode flags: every site that assigns them sets all three, keeping exactly one true.
     * RecordMainData stores them as buttonindex 1, 2 or 3 and initStartData restores them from it.
     */
    private Boolean m_pause = false;
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;

    /**
     * Self reference used by CatTask, whose code cannot use a plain "this" for the activity.
     */
    private Map m_Map;

    private TextView m_TV_Money;
    private TextView m_TV_Corruption;
    private TextView m_TV_Popularity;
    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;

    /**
     * Country names indexed by the value AttackUs.GetCountry returns, so that index must stay
     * within this array.
     */
    private String[] nameCountry;
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;

    /**
     * Null while the game or the activity is paused. A cancelled java.util.Timer refuses new
     * schedules, so each restart of the tick builds a new Timer first.
     */
    private  Timer myTimer;

    /**
     * Treasury; a BigDecimal so large sums add exactly. The tick adds m_PLUSPLUS to it, and events
     * and dialog choices subtract from it.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");

    /**
     * Kept between 0 and 100 at the start of each tick; event penalties applied later in the same
     * tick can push it below 0 until the next clamp.
     */
    public float m_POPULARITY = 50;
    /**
     * Taken from StartData in onCreate and replaced by the saved value in initStartData when a
     * "generalinfo" row exists.
     */
    public BigDecimal m_POPULATION;

    /**
     * Population added per tick. It is replaced once, when PopulationRegulation is first built
     * during a tick.
     */
    private float m_POPULATION_PLUS = 50;

    /**
     * Money added per tick; it may be negative. It is also handed to the event helpers and to
     * Disaster.GetCost as the base for their costs.
     */
    public double m_PLUSPLUS = 5000;

    private PopularityDrop m_PopularityDrop;

    /**
     * Source of truth for the in-game date during play; the tick adds one day to it and copies the
     * result into m_YEAR, m_MONTH and m_DAY.
     */
    private Calendar m_calendar;

    private Disaster m_Disaster;

    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;

    /**
     * Saved date; the month is zero-based like Calendar.MONTH, so 0 is the first month and the
     * display adds one.
     */
    public int m_YEAR = 2016;
    public int m_MONTH = 0;
    public int m_DAY = 1;

    /**
     * Starts at 2 so the very first tick builds a news line; afterwards a line is built on every
     * third tick.
     */
    private int m_CountForNews = 2;
    /**
     * Read as a comma-separated list of cities when a disaster picks a place to name.
     */
    public String m_city;

    private Parametrs m_parametrs;

    private ImageView m_Defense_IV;
    private ImageView m_Posolstvo_IV;
    private ImageView m_Torgovyi_IV;
    private ImageView m_Zavoevannaya_IV;

    /**
     * Map-mode flags; each ClickTopIcon case sets all four, keeping exactly one true, and the last
     * one is the starting mode.
     */
    public boolean m_Defense_Bolean = false;
    public boolean m_Posolstvo_Bolean = false;
    public boolean m_Torgovyi_Bolean = false;
    public boolean m_Zavoevannaya_Bolean = true;

    /**
     * Created during construction on the main thread, so every runnable posted to it runs there.
     * onPause and onDestroy clear its queue.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Click handler for the four map-mode icons. Each case shows its own icon as active and the
     * other three as inactive, sets its flag alone to true, and invalidates the map view so it
     * draws again. Until CatTask has added the map view, the same click shows the R.string.mapinfo
     * message instead.
     */
    public void ClickTopIcon(View v){
        switch (v.getId()){
            case R.id.imageView43:
                if(m_MapAdditional != null){
                    m_Defense_IV.setImageResource(R.mipmap.icon_map_2_active);
                    m_Posolstvo_IV.setImageResource(R.mipmap.icon_map_1);
                    m_Torgovyi_IV.setImageResource(R.mipmap.icon_map_4);
                    m_Zavoevannaya_IV.setImageResource(R.mipmap.icon_map_3);
                    m_Defense_Bolean = true;
                    m_Posolstvo_Bolean = false;
                    m_Torgovyi_Bolean = false;
                    m_Zavoevannaya_Bolean = false;
                    m_MapAdditional.invalidate();
                }
                else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.m_Context);
                    dialog.setMessage(getResources().getString(R.string.mapinfo));
                    dialog.show();
                }
                break;
            case R.id.imageView45:
                if(m_MapAdditional != null) {
                    m_Defense_IV.setImageResource(R.mipmap.icon_map_2);
                    m_Posolstvo_IV.setImageResource(R.mipmap.icon_map_1_active);
                    m_Torgovyi_IV.setImageResource(R.mipmap.icon_map_4);
                    m_Zavoevannaya_IV.setImageResource(R.mipmap.icon_map_3);
                    m_Posolstvo_Bolean = true;
                    m_Torgovyi_Bolean = false;
                    m_Zavoevannaya_Bolean = false;
                    m_Defense_Bolean = false;
                    m_MapAdditional.invalidate();
                }
                else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.m_Context);
                    dialog.setMessage(getResources().getString(R.string.mapinfo));
                    dialog.show();
                }
                break;
            case R.id.imageView47:
                if(m_MapAdditional != null) {
                    m_Defense_IV.setImageResource(R.mipmap.icon_map_2);
                    m_Posolstvo_IV.setImageResource(R.mipmap.icon_map_1);
                    m_Torgovyi_IV.setImageResource(R.mipmap.icon_map_4_active);
                    m_Zavoevannaya_IV.setImageResource(R.mipmap.icon_map_3);
                    m_Torgovyi_Bolean = true;
                    m_Posolstvo_Bolean = false;
                    m_Zavoevannaya_Bolean = false;
                    m_Defense_Bolean = false;
                    m_MapAdditional.invalidate();
                }
                else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.m_Context);
                    dialog.setMessage(getResources().getString(R.string.mapinfo));
                    dialog.show();
                }
                break;
            case R.id.imageView46:
                if(m_MapAdditional != null) {
                    m_Defense_IV.setImageResource(R.mipmap.icon_map_2);
                    m_Posolstvo_IV.setImageResource(R.mipmap.icon_map_1);
                    m_Torgovyi_IV.setImageResource(R.mipmap.icon_map_4);
                    m_Zavoevannaya_IV.setImageResource(R.mipmap.icon_map_3_active);
                    m_Zavoevannaya_Bolean = true;
                    m_Torgovyi_Bolean = false;
                    m_Posolstvo_Bolean = false;
                    m_Defense_Bolean = false;
                    m_MapAdditional.invalidate();
                }
                else{
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.m_Context);
                    dialog.setMessage(getResources().getString(R.string.mapinfo));
                    dialog.show();
                }
                break;
        }
    }
    /**
     * Click handler for the top bar: shop, the three speed buttons and the settings menu. Each
     * speed case is guarded by its own flag, so pressing the mode that is already active changes
     * nothing.
     */
    public void TopMenu(View v){
        switch (v.getId()){
            case R.id.imageView21:
                // Flagged before leaving, so the shop screen keeps the music going instead of this
                // screen's onPause pausing it.
                m_ButtonBackTouch = true;
                startActivity(new Intent(this.m_Context, Shop.class));
                break;
            case R.id.play:
                if(!m_play){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    // The running timer is cancelled before another is scheduled; otherwise both
                    // would keep posting ticks and the days would pass at the sum of both rates.
                    if(myTimer != null){
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    // RecoverTimer picks 1000 or 3000 ms from m_doubleplay, so the flags must
                    // already hold the new mode, as they do above.
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                if(!m_doubleplay){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if(myTimer != null){
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.pause:
                if(!m_pause){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    // Pausing only cancels and drops the timer; a null timer is what onResume and
                    // the speed buttons expect when no tick should run.
                    if(myTimer != null){
                        myTimer.cancel();
                    }
                    myTimer = null;
                }
                break;
            case R.id.imageView:
                // Settings menu with restart, help, parameters, an external web page and a button
                // that sends the player to the home screen.
                final Dialog blankPolice = new Dialog(this.m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) this.m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogsettings, null);
                final Map MA = this;
                Button button1 = (Button) infoContainer.findViewById(R.id.button10);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Restart asks for confirmation in a second dialog; the menu is dismissed
                        // first so the two never overlap.
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The dialog is at least 60% of the visible window width, for example 648
                        // px when the frame is 1080 px wide.
                        final float scale = 0.6f;
                        infoContainer.setMinimumWidth((int) (displayRectangle.width() * scale));
                        ((TextView)infoContainer.findViewById(R.id.textView230)).setText(getResources().getString(R.string.restartmsg));
                        infoContainer.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirmed restart: the fields go back to their starting values
                                // and the timer stops before the saved data is deleted, so no tick
                                // can run on the cleared state.
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000;
                                m_pause = false;
                                m_play = true;
                                m_doubleplay = false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY = 50;
                                m_POPULATION = new BigDecimal("0");
                                m_POPULATION_PLUS = 50;
                                m_YEAR = 2016;
                                m_MONTH = 0;
                                m_DAY = 1;
                                if(myTimer != null){
                                    myTimer.cancel();
                                }
                                myTimer = null;
                                m_DBHelper.DeleteData();
                                // The app's own launcher intent with FLAG_ACTIVITY_CLEAR_TOP
                                // starts the game from its entry screen again.
                                Intent i = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Marked as navigation inside the app so the music is not paused
                                // or stopped while the app relaunches.
                                m_ButtonBackTouch = true;
                                startActivity(i);
                                DialogRestart.dismiss();
                            }

                        });
                        infoContainer.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(infoContainer);
                        DialogRestart.show();

                    }
                });
                Button button2 = (Button) infoContainer.findViewById(R.id.button11);
                button2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Set before opening the help screen so the music carries on there.
                        m_ButtonBackTouch = true;
                        Intent IntroductionWindowIntent = new Intent(m_Context,Help.class);
                        startActivity(IntroductionWindowIntent);
                    }
                });

                Button button3 = (Button) infoContainer.findViewById(R.id.button19);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        final float scale = 0.8f;
                        infoContainer.setMinimumWidth((int) (displayRectangle.width() * scale));
                        // The map toggle is checked when m_StatusMap is 1, and each click flips
                        // the stored status and then sets the widget to match it, so the widget
                        // follows m_parametrs rather than its own toggling.
                        final ToggleButton ButtonMap = (ToggleButton) infoContainer.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1){
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap == 0){
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                }else{
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });
                        // The music icon starts with the off image when music is disabled; a click
                        // flips the stored status and starts or stops BackgroundAudioService to
                        // match.
                        final ImageView ButtonMusic = (ImageView) infoContainer.findViewById(R.id.imageView52);
                        if (m_parametrs.m_StatusMusic == 0){
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                            }
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0){
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status","TEXT_START"));
                                }
                                else{
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });
                        // Same pattern for the economy-dialog setting: the stored status is
                        // flipped and the toggle is set from the new value.
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) infoContainer.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0){
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy == 0){
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                }else{
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });
                        dialog.setContentView(infoContainer);
                        dialog.show();
                    }
                });
                infoContainer.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            blankPolice.dismiss();
                            // Hands a fixed web address to whichever app handles ACTION_VIEW.
                            Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage"));
                            startActivity(newIntent);
                    }
                });
                Button button5 = (Button) infoContainer.findViewById(R.id.button12);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // ACTION_MAIN with CATEGORY_HOME shows the home screen without finishing
                        // this activity; m_ButtonBackTouch stays false, so onPause pauses the
                        // music.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                blankPolice.setContentView(infoContainer);
                blankPolice.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        m_ButtonBackTouch = true;
            startActivity(new Intent(this.m_Context, MainActivity.class));
    }

    /**
     * Writes the current state into row id 1 of "generalinfo" inside a transaction. update changes
     * no rows when that row does not exist, so this saves only over a row created elsewhere.
     */
    private void RecordMainData(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // готовим данные для записи в таблицу
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Speed mode becomes buttonindex 1 for pause, 2 for normal and 3 for double speed;
            // initStartData reads the same codes.
            if(m_pause){
                cv.put("buttonindex", 1);
            }else if(m_play){
                cv.put("buttonindex", 2);
            }else{
                cv.put("buttonindex", 3);
            }
            // Money and population are stored as decimal strings so BigDecimal values keep their
            // full precision.
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);
            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Schedules the daily tick on myTimer, which must be a fresh, uncancelled Timer when this is
     * called; onResume and the speed buttons create one first.
     */
    private void RecoverTimer(){
        long timeCount;
        // Double speed ticks every 1000 ms and normal speed every 3000 ms; RecoverTimer is never
        // called while paused.
        if(m_doubleplay){
            timeCount  = 1000;
        }else{
            timeCount  = 3000;
        }
        final Map MA = this;
        // The java.util.Timer fires with no initial delay, so the first day passes as soon as it
        // is scheduled, then every 3000 ms, or every 1000 ms at double speed. Each firing posts the
        // tick to uiHandler, so the game state is changed only on the main thread, in step with
        // the dialogs.
        myTimer.schedule(new TimerTask() {

            public void run() {
                uiHandler.post(new Runnable() {
                    public void run() {
                // Double.toString gives the shortest decimal form, so a rate of 5000 adds exactly
                // "5000.0" instead of the binary expansion new BigDecimal(double) would carry.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                m_calendar.add(Calendar.DATE, 1);
                String POPULATION;
                String MONEY;
                String POPULARITY;
                String DATE;
                String news = "";
                int count = 0;
                boolean StatusDisaster;
                boolean StatusManiphestaciya;
                boolean zabastovka;
                boolean warStatus = false;
                boolean StatusDefense = false;
                boolean StatusLose = false;
                int Index = 0;
                int Action = 0;
                double PLUSPLUS = 0;
                String NameDisaster = null;
                float Popularity = 0;
                int People = 0;

                float amount = 0;
                String limitAs = " (+";
                // A positive rate gets an explicit "+" sign, while a negative rate already carries
                // its minus, so the label reads like "(+5000)" or "(-200)".
                if(m_PLUSPLUS < 0){
                    limitAs = " (";
                }

                // Built on first need here and in initStartData; its m_ratingshop, m_disastershop
                // and m_warshop values switch off the popularity loss, disasters and attacks
                // below.
                if(m_PremiumShop == null){
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                MONEY = MyApplication.foundStringNumber(m_MONEY) + limitAs + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);

                // Built once from the population of its first tick, then used as a fixed per-tick
                // popularity loss.
                if(m_PopularityDrop == null){
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                // m_ratingshop equal to 1 pins popularity at 100 on every tick, which outweighs
                // any loss from PopularityDrop.
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1){
                    m_POPULARITY = 100;
                }else if(m_POPULARITY < 0){
                    m_POPULARITY = 0;
                }

                POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                int month = m_calendar.get(Calendar.MONTH) + 1;
                // Day and month are padded to two digits, so the fifth day of the first month of
                // 2016 reads "05.01.2016".
                if(m_calendar.get(Calendar.DAY_OF_MONTH) < 10){
                    DATE = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }else {
                    DATE = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }

                if(month < 10){
                    DATE = DATE + "." + "0" + String.valueOf(month);
                }else {
                    DATE = DATE + "." + String.valueOf(month);
                }

                DATE = DATE + "." + m_calendar.get(Calendar.YEAR);

                // The advanced calendar date is copied back so RecordMainData saves it and the
                // helpers below get the new day.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // Population in units of 50,000, at the population's own scale with the given
                // rounding mode, then made an int; a population of 1,000,000 gives a count of 20
                // for MainNews.
                String tr = m_POPULATION.divide(new BigDecimal("50000"), 4).toString();

                amount = Float.parseFloat(tr);

                count = (int) amount;

                // Counter trace: 2 builds news and resets to 0, the next two ticks raise it to 1
                // and then 2, and the fourth tick builds news again.
                if(m_CountForNews == 2){
                    MainNews maiNews = new MainNews(m_Context, m_city, count, m_DAY, month);
                    news = maiNews.getNews();
                    m_CountForNews = 0;
                }else{
                    m_CountForNews++;
                }

                // Built once, and only then does it replace m_POPULATION_PLUS; since this tick's
                // growth was already added above, the new rate applies from the next tick.
                if(m_PopulationRegulation == null){
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                ///Проверяет рейтинг и уведомляет
                if (m_DialogHelpMinRes == null){
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, MA);
                }
                // m_popularity works as a latch: crossing below 30 sets it and requests the dialog
                // once, while further ticks below 30 request nothing. For example 29 shows the
                // dialog, 28 does not, and only a value above 30 clears the latch; exactly 30
                // neither sets nor clears it.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1){
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if (m_POPULARITY > 30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // The same one-shot latch for population, against the one-third threshold; a
                // population exactly at the threshold leaves it unchanged.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1){
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0){
                    m_DialogHelpMinRes.SetPopulation(0);
                }
                //Советник
                if(m_Adviser == null){
                    // Built lazily with this activity; when its roll succeeds, SearchId runs now
                    // and the advice dialog is shown later in the view-updating runnable.
                    m_Adviser = new Adviser(m_POPULATION,m_Context, MA);
                }
                boolean booleanAdvice = m_Adviser.GetProbability();
                if (booleanAdvice){
                    m_Adviser.SearchId();
                }

                // Manifestation and m_Zabastovka are created in initStartData rather than here, so
                // initStartData must run before the first tick, as onResume makes sure.
                m_Manifestation.GetProbability();
                StatusManiphestaciya = m_Manifestation.GetEvent();
                if (StatusManiphestaciya){
                    m_Manifestation.GetString();
                }
                //Забастовка
                m_Zabastovka.GetProbability();
                // Strike: rolled and prepared now, with its dialog and popularity cost applied in
                // the view-updating runnable.
                zabastovka = m_Zabastovka.GetEvent();
                if (zabastovka){
                    m_Zabastovka.GetString();
                }

                // Built lazily with the money rate of its first tick; GetProcent is called on
                // every tick.
                if(m_Epidemic == null){
                    m_Epidemic = new Epidemic(m_Context, MA, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();
                //Disaster
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0){
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                // A nonzero m_disastershop turns disasters off completely: the percentage is not
                // recomputed above and no roll happens here.
                if (m_PremiumShop.m_disastershop == 0){
                    StatusDisaster = m_Disaster.GetProbability();
                }else{
                    StatusDisaster = false;
                }
                // Left empty when there is no disaster; the dialog that indexes it is built only
                // when a disaster happened.
                String[] Members = new String[0];
                if (StatusDisaster){
                    PLUSPLUS = m_Disaster.GetCost(m_PLUSPLUS);
                    People = m_Disaster.AmountPeople();
                    NameDisaster = m_Disaster.getTitle();
                    Popularity = m_Disaster.getPopularity();
                    Random rand = new Random();
                    String str = m_city;
                    // The city field is split on commas and one entry is picked at random, for
                    // example index 0 to 2 for three cities.
                    Members = str.split(",");
                    Action = rand.nextInt(Members.length);
                }
                // Final copies so the inner runnable gets this tick's values even if the fields
                // change before it runs.
                final String DateNews = DATE;
                final String NewsB = news;
                final boolean DisasterNull = StatusDisaster;
                final double DisasterPLUSPLUS = PLUSPLUS;
                final float DisasterPopularity = Popularity;
                final String DisasterName = NameDisaster;
                final int DisasterPeople = People;
                final String[] DisasterCities = Members;
                final int DisasterCityIndex = Action;
                // Built once on the first tick from the current date; this is the activity's own
                // instance, separate from the one CatTask builds for the map view.
                if (m_GeneralStaffArmy == null){
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    int Month = m_MONTH + 1;
                    m_GeneralStaffArmy.UpdateData(m_DAY, Month, m_YEAR);
                }
                if (m_AttackUs == null){
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                // AttackUs gets the new date before it decides on an attack.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // A nonzero m_warshop turns enemy attacks off.
                if (m_PremiumShop.m_warshop == 0){
                    warStatus = m_AttackUs.GetRandom();
                }else{
                    warStatus = false;
                }
                // An attack goes ahead only if a country is chosen and CheckCountryIs confirms it;
                // a treaty from CheckCountryDogovor means defense, and only without one is the
                // battle fought, with AttackCountry returning true for a win.
                if (warStatus){
                    Index = m_AttackUs.GetCountry();
                    warStatus = m_AttackUs.CheckCountryIs(Index);
                    if (warStatus){
                        StatusDefense = m_AttackUs.CheckCountryDogovor(Index);
                        if(!StatusDefense){
                            StatusLose = m_AttackUs.AttackCountry(Index);
                        }
                    }
                }
                final boolean SendWar = warStatus;
                final boolean SendDefense = StatusDefense;
                final int WarIndex = Index;
                final boolean SendLose = StatusLose;
                // update TextView here!
                uiHandler.post(new Runnable() {
                    // Runs as a separate main-thread message after the computing runnable has
                    // finished. It reads the captured finals together with the live fields, so
                    // event penalties land on whatever the fields hold at that moment.
                    public void run() {
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);

                        // Popularity below 30 shows in red, otherwise in white; the population
                        // label turns red below the one-third threshold.
                        if(m_POPULARITY < 30){
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        }else{
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }

                        //TV_Corruption
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0){
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        }else{
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }

                        m_DATE_TV.setText(DateNews);
                        // news stays empty on ticks that build no news line, so the previous line
                        // stays on screen.
                        if(!NewsB.equals("")){
                            m_NEWS_TV.setText(NewsB);
                        }

                        if (booleanAdvice){
                            m_Adviser.GetDialogAdvice();
                        }

                        // The epidemic dialog and its money, popularity and population costs apply
                        // whenever m_Epidemic.statusEpidemic is false.
                        if (!m_Epidemic.statusEpidemic){
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        if (StatusManiphestaciya){
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        if (zabastovka){
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        // The show request is cleared before the dialog opens, so each latched
                        // warning appears once.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // War outcomes: with a treaty only a defense dialog is shown; a win costs
                        // population; a loss empties the treasury, takes 0.3 popularity and costs
                        // more population.
                        if (SendWar){
                            if(SendDefense){
                                m_AttackUs.DialogDefense(nameCountry[WarIndex]);
                            }else if(SendLose){
                                m_AttackUs.DialogWin(nameCountry[WarIndex]);
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            }else{
                                m_AttackUs.DialogLose(nameCountry[WarIndex]);
                                // Subtracting the treasury from itself leaves exactly zero.
                                m_MONEY = m_MONEY.subtract(m_MONEY);
                                m_POPULARITY = m_POPULARITY - 0.3f;
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }

                        // The disaster's effects wait for the player's choice, while the timer
                        // keeps ticking in the meantime.
                        if (DisasterNull){
                            final Dialog m_Dialog = new Dialog(m_Context);
                            // The dialog cannot be dismissed by back or an outside touch, so one
                            // of its two buttons must decide.
                            m_Dialog.setCanceledOnTouchOutside ( false );
                            m_Dialog.setCancelable ( false );
                            m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            LinearLayout infoContainer;
                            infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = MA.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            final float scale = 0.6f;
                            infoContainer.setMinimumWidth((int) (displayRectangle.width() * scale));
                            ((TextView)infoContainer.findViewById(R.id.textView224)).setText(DisasterName);
                            // The three format strings receive the chosen city, the people count
                            // and the cost; dfPopulation groups digits, so 1234567 shows as
                            // "1,234,567" with the default locale's separator.
                            String Text = m_Context.getResources().getString(R.string.disaster1);
                            ((TextView)infoContainer.findViewById(R.id.textView230)).setText(String.format(Text,  DisasterCities[DisasterCityIndex]));
                            Text = m_Context.getResources().getString(R.string.disaster2);
                            ((TextView)infoContainer.findViewById(R.id.textView232)).setText(String.format(Text, dfPopulation.format(DisasterPeople)));
                            Text = m_Context.getResources().getString(R.string.disaster3);
                            ((TextView)infoContainer.findViewById(R.id.textView234)).setText(String.format(Text, dfPopulation.format(DisasterPLUSPLUS)));
                            infoContainer.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepting the disaster costs its popularity and its people.
                                    m_POPULARITY = m_POPULARITY - DisasterPopularity;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(DisasterPeople)));
                                    m_Dialog.dismiss();
                                }
                            });
                            // Mirrors the accept button, for the case where the dialog is
                            // cancelled despite being set not cancelable.
                            m_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - DisasterPopularity;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(DisasterPeople)));
                                    m_Dialog.dismiss();
                                }
                            });
                            infoContainer.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Paying the disaster cost from the treasury saves the people
                                    // and gains the same popularity the accept choice would lose.
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(DisasterPLUSPLUS)));
                                    m_POPULARITY = m_POPULARITY + DisasterPopularity;
                                    m_Dialog.dismiss();
                                }
                            });
                            m_Dialog.setContentView(infoContainer);
                            // A dialog is never shown on an activity that is finishing, since its
                            // window would already be going away.
                            if (!((Activity) m_Context).isFinishing()) {
                                m_Dialog.show();
                            }
                        }

                        // если население ниже минимума
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0){
                            //Game Over!
                            m_pause = true;
                            // Population below one eighth of the start ends the game: the mode
                            // becomes pause and the timer stops, so no further tick changes the
                            // state behind the dialog.
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null){
                                myTimer.cancel();
                            }
                            myTimer = null;
                            // The message has no buttons, so the reset and relaunch in its cancel
                            // listener run once the player cancels it.
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_PLUSPLUS = 5000;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY = 50;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50;
                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;
                                    if(myTimer != null){
                                        myTimer.cancel();
                                    }
                                    myTimer = null;
                                    m_DBHelper.DeleteData();
                                    Intent i = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    m_ButtonBackTouch = true;
                                    startActivity(i);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();
                            }
                        }
                        // Popularity at or below 1 ends the game too; it is tested after all of
                        // this tick's penalties, and the population check above can fire on the
                        // same tick.
                        if (m_POPULARITY <= 1){
                            //Game Over!
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null){
                                myTimer.cancel();
                            }
                            myTimer = null;
                            // Two messages in a row: cancelling the first opens the second, and
                            // cancelling the second resets the fields, deletes the saved data and
                            // relaunches the app.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                            dialog.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(m_Context);
                                    dialog1.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY = 50;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50;
                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;
                                            if(myTimer != null){
                                                myTimer.cancel();
                                            }
                                            myTimer = null;
                                            m_DBHelper.DeleteData();
                                            Intent i = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            m_ButtonBackTouch = true;
                                            startActivity(i);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) {
                                        dialog1.show();
                                    }
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                });
                    }
                });
            }}, 0, timeCount);
    }

    /**
     * Whole numbers with digit grouping for the disaster dialog's people count and cost.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /**
     * Loads the saved state and redraws the top bar without advancing a day, then rebuilds the
     * calendar and the protest helpers. With no saved row the fields keep their current values and
     * only the last three steps run.
     */
    private void initStartData(){
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor  = db.query("generalinfo", null, null, null,
                null, null, null);
        if(cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // Money and population were saved as strings, so new BigDecimal restores them
                // without rounding.
                m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS =  cursor.getDouble(cursor.getColumnIndex("plusplus"));
                m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city = cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(cursor.getString
                        (cursor.getColumnIndex("population")));
                Log.e(TAG, "m_POPULATION = " + m_POPULATION);
                m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
                // Codes 1 and 2 mean pause and normal; any other value, including a missing or
                // zero column, restores double speed.
                int Index = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                if(Index == 1){
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                }else if(Index == 2){
                    m_play = true;
                    m_pause = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                }else{
                    m_doubleplay = true;
                    m_pause = false;
                    m_play = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }

                String MONEY;
                String POPULATION;
                String POPULARITY;
                String DATE;

                String limitAs = " (+";
                if(m_PLUSPLUS < 0){
                    limitAs = " (";
                }
                // The same clamp as the tick, without subtracting anything, so a saved value
                // outside 0 to 100 shows clamped.
                if(m_POPULARITY < 0){
                    m_POPULARITY = 0;
                }
                if(m_PremiumShop == null){
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1){
                    m_POPULARITY = 100;
                }
                MONEY = MyApplication.foundStringNumber(m_MONEY) + limitAs + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);

                POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
                POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // m_MONTH is zero-based, so one is added for display, as the tick does with
                // Calendar.MONTH.
                int month = m_MONTH + 1;
                if(m_DAY < 10){
                    DATE = "0" + String.valueOf(m_DAY);
                }else {
                    DATE = String.valueOf(m_DAY);
                }
                if(month < 10){
                    DATE = DATE + "." + "0" + String.valueOf(month);
                }else {
                    DATE = DATE + "." + String.valueOf(month);
                }

                DATE = DATE + "." + m_YEAR;

                m_TV_Money.setText(MONEY);
                m_TV_Corruption.setText(POPULATION);
                m_TV_Popularity.setText(POPULARITY);

                if(m_POPULARITY < 30){
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                }else{
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                }

                //TV_Corruption
                Log.e(TAG, "m_POPULATION2 = " + m_POPULATION);
                Log.e(TAG, "PopulationForMinimum = " + PopulationForMinimum);
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0){
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                }else{
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                }

                m_DATE_TV.setText(DATE);
            }
        }
        // The cursor is closed whether or not a row was found.
        if(cursor != null) {
            cursor.close();
        }
        // clear() zeroes the time fields before the date is set, so the calendar holds midnight of
        // the saved day and each add of one day moves the date by exactly one.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both helpers are rebuilt on each resume with the freshly loaded rate and city list; the
        // tick uses them without null checks.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    /**
     * Shows a quote dialog on the main thread, builds a GeneralStaffArmy on a worker thread after
     * a 500 ms sleep, then adds the map view and closes the dialog back on the main thread.
     */
    private class CatTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task's own field, which shadows the activity's field of the same name; the map view
         * gets this instance.
         */
        GeneralStaffArmy m_GeneralStaffArmy;

        Dialog mDialog = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The army data is built off the main thread from the date fields as they are when
            // this line runs.
            m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
            int Month = m_MONTH + 1;
            m_GeneralStaffArmy.UpdateData(m_DAY, Month, m_YEAR);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mDialog == null){
                mDialog = new Dialog(m_Context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout infoContainer;
                infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogmapquotes, null);
                Rect displayRectangle = new Rect();
                Window window = m_Map.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                final float scale = 0.6f;
                infoContainer.setMinimumWidth((int) (displayRectangle.width() * scale));

                // One quote is picked at random from R.array.citations; nextInt needs that array
                // to be non-empty.
                final String[] ArrayQuotes  = getResources().getStringArray(R.array.citations);
                Random random = new Random();
                int Test = random.nextInt(ArrayQuotes.length);
                ((TextView) infoContainer.findViewById(R.id.text)).setText(ArrayQuotes[Test]);

                mDialog.setContentView(infoContainer);
            }
            mDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Adding the view is what makes m_MapAdditional non-null, which switches ClickTopIcon
            // from the notice to changing map modes.
            LinearLayout layout = (LinearLayout) findViewById(R.id.maplayout);
            GeneralstaffWar generalstaffWar = new GeneralstaffWar(m_Context, m_GeneralStaffArmy, m_Map);
            m_MapAdditional =  new MapAdditional(m_Context, m_Map, generalstaffWar, m_GeneralStaffArmy);
            layout.addView(m_MapAdditional);

            // Any error while dismissing is swallowed and the field is cleared either way, so a
            // dialog whose window is already gone does not crash this step.
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (final Exception e) {}
            finally {
                mDialog = null;
            }
            // The first-visit training dialog opens after the map is in place, and the flag is
            // cleared so it does not open again.
            if (m_EconomyTraine){
                final Dialog dialog = new Dialog(m_Context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.maptraine, null);
                Rect displayRectangle = new Rect();
                Window window = m_Map.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                final float scale = 0.7f;
                infoContainer.setMinimumWidth((int) (displayRectangle.width() * scale));
                dialog.setContentView(infoContainer);
                dialog.show();
                m_EconomyTraine = false;
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while the game screen is visible, since days pass without any touch.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.map);
        this.m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData startData;
        startData = new StartData(m_Context);
        // Thresholds come from the starting population at its own scale, rounded half up:
        // 10,000,000 gives a losing threshold of 1,250,000 and a warning threshold of 3,333,333.
        m_POPULATION = new BigDecimal(startData.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), BigDecimal.ROUND_HALF_UP).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), BigDecimal.ROUND_HALF_UP).toString();
        nameCountry = getResources().getStringArray(R.array.country);

        m_Map = this;
        m_Disaster = new Disaster(m_Context);

        // Music starts when the screen is created; onPause, onResume and onDestroy then pause,
        // resume or stop it depending on m_ButtonBackTouch.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_START"));
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);

        // Tapping any of the three figures shows its help text.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help24));
                dialog.show();
            }
        });

        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help25));
                dialog.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help26));
                dialog.show();
            }
        });

        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        // Starts in normal-speed look; initStartData in onResume replaces it with the saved mode.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
        m_parametrs = new Parametrs(m_Context);

        m_Defense_IV = (ImageView) findViewById(R.id.imageView43);
        m_Posolstvo_IV = (ImageView) findViewById(R.id.imageView45);
        m_Torgovyi_IV = (ImageView) findViewById(R.id.imageView47);
        m_Zavoevannaya_IV = (ImageView) findViewById(R.id.imageView46);

        // An empty "maptraine" table marks the first visit: one row is inserted in a transaction
        // and the training dialog is requested.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c  = db.query("maptraine", null, null, null,
                null, null, null);
        // ставим позицию курсора на первую строку выборки
        // если в выборке нет строк, вернется false
        if(c != null) {
            if (!(c.getCount() >= 1)) {
                if (!c.moveToFirst()) {
                    // готовим данные для вставки в таблицу
                    db.beginTransaction();
                    try {
                        ContentValues cv = new ContentValues();
                        cv.put("traine", 1);
                        db.insert("maptraine", null, cv);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    m_EconomyTraine = true;
                }
            }
        }

        if(c != null) {
            c.close();
        }

        // Started last, after the fields the task reads have been assigned above.
        new CatTask().execute();
    }

    @Override
    public void onDestroy(){
        // Pending tick runnables are dropped so none runs against a destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        // m_ButtonBackTouch being true means the player moved to another screen of the app, so the
        // music keeps playing. onResume sets it back to false.
        if (!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The music is paused only when the player is leaving the app, not when moving to another
        // of its screens.
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }
        // Stopping the timer and clearing the queue before saving keeps a late tick from changing
        // the state after it has been written.
        if(myTimer != null){
            myTimer.cancel();
        }
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // The state is saved only once population has a value, since RecordMainData calls toString
        // on it.
        if(m_POPULATION != null){
            RecordMainData();
        }
        Log.e(TAG,"ONPAUSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music is resumed only when returning from outside the app; inner screens left it
        // playing.
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        m_ButtonBackTouch = false;
        // A fresh Timer is created on each resume because onPause cancelled the old one; it stays
        // idle when the saved mode is pause.
        myTimer = new Timer();
        // The state is reloaded before the tick restarts, so the restored mode flags decide below
        // whether a tick runs.
        initStartData();
        if(m_play || m_doubleplay){
            RecoverTimer();
        }
    }

    }
