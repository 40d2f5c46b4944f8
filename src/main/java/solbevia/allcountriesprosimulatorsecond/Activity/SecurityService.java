/*
 * Runs one screen of the country simulation: it shows and edits the security-service settings
 * (eight star ratings plus agent count and salary) and, while in the foreground, drives the daily
 * game tick that moves money, population, popularity, date, news and random events. onCreate
 * builds the views, loads or creates the securerating row and attaches the edit listeners.
 * onResume reloads the generalinfo row through initStartData and starts the tick through
 * RecoverTimer, and onPause stops the tick and writes everything back. Rating edits only build
 * pending totals until onClickBottom applies or reverts them, while agent edits change daily
 * income and popularity at once. The tick, the listeners and the dialogs all share m_MONEY,
 * m_PLUSPLUS, m_POPULARITY and m_POPULATION on the main thread, and a restart or loss deletes
 * saved data through DBHelper.DeleteData and relaunches the app.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.annotation.SuppressLint;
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
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.SecurityServiceSecond;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ChemicalIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ElectricalpowerDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.EngineeringDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FerrousMetallurgyDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FoodIndestryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FuelIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.GlassIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.LightIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MedicalDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MilitaryIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.NonFerrousMetallDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.TimberIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
import solbevia.allcountriesprosimulatorsecond.Events.TradeGenerate;
import solbevia.allcountriesprosimulatorsecond.Military.AttackUs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Military.WarBetweenCountry;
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

public class SecurityService extends Activity {

    /**
     * Log tag for the Log.e calls in this class.
     */
    private final String TAG = "SecurityService";

    /**
     * Set when moving to another screen of the app or restarting, so onPause and onDestroy leave
     * the music alone. onResume sets it back to false.
     */
    private boolean m_ButtonBackTouch = false;

    /**
     * Face image picked by name as "smile" plus MyApplication.RatingSmile(m_PRICE_CHANGES); it is
     * visible only while a rating change is pending, together with the apply and cancel buttons.
     */
    private ImageView m_Smile;

    /**
     * Popularity label (textView2), drawn red while m_POPULARITY is below 30 and white otherwise;
     * tapping it shows a help message.
     */
    private TextView m_TV_Popularity;

    /**
     * Game date label, written as dd.MM.yyyy from m_calendar on each tick and from the saved date
     * in initStartData.
     */
    private TextView m_DATE_TV;
    /**
     * News line; it is replaced only when a tick produced non-empty news text, so between news
     * ticks the previous item stays on screen.
     */
    private TextView m_NEWS_TV;

    /**
     * m_Okay is R.id.button2 and m_Cancel is R.id.button; onClickBottom applies or reverts the
     * pending rating edits depending on which of them was pressed.
     */
    private Button m_Okay;
    private Button m_Cancel;

    //Данные
    private Boolean m_pause = Boolean.valueOf(false);
    /**
     * Speed flags: each branch that sets them (TopMenu, initStartData, the loss handlers) leaves
     * exactly one of m_pause, m_play and m_doubleplay true, and RecordMainData saves that choice
     * as buttonindex 1, 2 or 3.
     */
    private Boolean m_play = Boolean.valueOf(true);
    private Boolean m_doubleplay = Boolean.valueOf(false);

    /**
     * Speed icons mirror the flags: the matching *_active image marks the current speed and the
     * other two show their plain image.
     */
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;

    /**
     * Game calendar, rebuilt in initStartData from m_YEAR, m_MONTH and m_DAY; each tick adds one
     * day to it and copies the result back into those fields, with the month zero-based as in
     * java.util.Calendar.
     */
    private Calendar m_calendar;
    /**
     * This activity itself, set in onCreate; it is cast back to Activity before showing dialogs so
     * isFinishing can be checked.
     */
    private Context m_Context;
    /**
     * Shared DBHelper from DBHelper.getInstance; every read and write of the generalinfo and
     * securerating tables goes through it.
     */
    private DBHelper m_DBHelper;
    private TextView m_TV_Money;
    /**
     * Shows the population in millions (textView3), not a corruption value; it turns red while
     * m_POPULATION is below PopulationForMinimum.
     */
    private TextView m_TV_Corruption;
    /**
     * Handler bound to the main thread's looper because the activity is constructed there; the
     * Timer thread only posts to it, and onPause and onDestroy drop its pending messages.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Event objects: m_Manifestation and m_Zabastovka are rebuilt on every initStartData,
     * m_Disaster is built once in onCreate, and m_AttackUs and m_WarBetweenCountry are built on
     * the first tick that needs them.
     */
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private AttackUs m_AttackUs;
    private WarBetweenCountry m_WarBetweenCountry;
    private Disaster m_Disaster;

    /**
     * Pending daily cost text, e.g. "1,100/" followed by the R.string.day3 text, coloured by
     * whether the pending change saves or costs money.
     */
    private TextView m_Cost;

    /**
     * Eight rating bars, each paired with an m_Rating_* field holding the last value seen and an
     * m_Cost_* constant giving the daily cost of one star.
     */
    private RatingBar m_razvedka;
    private RatingBar m_kontrrazvedka;
    private RatingBar m_terror;
    private RatingBar m_kryptografia;
    private RatingBar m_podgkadrov;
    private RatingBar m_voenrazvedka;
    private RatingBar m_promshpion;
    private RatingBar m_itrazv;

    /**
     * Controller for the second tab; a new instance is made each time that tab is selected, and
     * while set it is refreshed every tick and saved when the first tab is reselected and in
     * onPause.
     */
    private SecurityServiceSecond m_SSS;

    /**
     * Agent count and salary views (textView296 and textView297); the plus/minus buttons in
     * ClickPlusMinus change their text and the TextWatchers added in onCreate turn each change
     * into income and popularity effects.
     */
    private TextView m_numberAgent_ET;
    private TextView m_salaryAgent_ET;

    /**
     * Trade event generator, built once in onCreate with StartData and refreshed each tick through
     * InitAllData before its probability is checked.
     */
    private TradeGenerate m_TradeGenerate;

    /**
     * Null while the game is paused; a cancelled java.util.Timer cannot schedule again, so every
     * place that cancels it also drops it, and play, double play and onResume create a fresh one.
     */
    private Timer myTimer;

    /**
     * Loss and warning thresholds derived in onCreate from the starting population (one eighth and
     * one third), stored as strings and turned back into BigDecimal for each comparison.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;

    /**
     * Country names from R.array.country, indexed by the country number that AttackUs.GetCountry
     * returns.
     */
    private String[] nameCountry; // массив со списком стран

    /**
     * Treasury, kept as BigDecimal; each tick adds m_PLUSPLUS to it, and events, disaster help and
     * a lost attack take from it.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Popularity in percent; the tick clamps it to 0..100 right after the daily drop, but later
     * subtractions in the same tick can leave it outside that range until the next clamp.
     */
    public float m_POPULARITY = 50.0F;
    /**
     * Null until onCreate sets the starting population, which is why onPause checks it before
     * RecordMainData.
     */
    private BigDecimal m_POPULATION;
    /**
     * Population added per tick; the first tick replaces it with
     * PopulationRegulation.GivePopularity.
     */
    private float m_POPULATION_PLUS = 50.0F;
    /**
     * Daily income added to m_MONEY on each tick; it may be negative, and rating and agent edits
     * change it.
     */
    public double m_PLUSPLUS = 5000.0D;
    /**
     * Comma-separated list of city names; a disaster picks one entry of it at random.
     */
    private String m_city;

    /**
     * Game date parts (month zero-based); the restart and loss handlers set them back to these
     * starting values.
     */
    public int m_YEAR = 2016;
    public int m_MONTH = 0;
    public int m_DAY = 1;

    /**
     * News counter: it starts at 2 so the first tick produces news, then cycles 0, 1, 2, giving
     * news on every third tick.
     */
    private int m_CountForNews = 2;

    /**
     * Whole-number format with thousands grouping, e.g. 1234567 becomes "1,234,567" in a locale
     * that groups with commas; used for costs, people counts and money shortfalls.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    /**
     * Popularity gained per star added on any rating bar, and lost per star removed, before the
     * cut penalty in onClickBottom.
     */
    private final float m_POPULARITY_FOR_RATING = 0.225F;
    /**
     * Pending popularity change summed by the rating listeners; onClickBottom applies it or drops
     * it and then sets it back to zero.
     */
    private float m_POPULARITY_CHANGES = 0.0F;
    /**
     * Pending change of daily income summed by the rating listeners: positive when stars were
     * removed (money saved), negative when stars were added.
     */
    private int m_PRICE_CHANGES;

    /**
     * Twelve economy sector objects, created on the first tick with mostly null arguments and this
     * activity; each tick calls UpdateDataBuilding on them, and onPause saves each one that
     * exists.
     */
    private ChemicalIndustryDialog m_CID = null;
    private ElectricalpowerDialog m_EPD = null;
    private EngineeringDialog m_ED = null;
    private FerrousMetallurgyDialog m_FMD = null;
    private FoodIndestryDialog m_FID = null;
    private FuelIndustryDialog m_FUID = null;
    private GlassIndustryDialog m_GID = null;
    private LightIndustryDialog m_LID = null;
    private MedicalDialog m_MEDD = null;
    private MilitaryIndustryDialog m_MLID = null;
    private NonFerrousMetallDialog m_NFD = null;
    private TimberIndustryDialog m_TID = null;

    //Затраты на ежедневное содержание в тайне
    public static final float m_Cost_razvedka = 550.0F;
    /**
     * Each m_Cost_* constant is the daily cost of one star on the matching bar, including
     * m_Cost_razvedka above; e.g. lowering kontrrazvedka by two stars adds 2 × 490 = 980 to
     * pending income.
     */
    public static final float m_Cost_kontrrazvedka = 490.0F;
    public static final float m_Cost_terror = 400.0F;
    public static final float m_Cost_kryptografia = 380.0F;
    public static final float m_Cost_podgkadrov = 515.0F;
    public static final float m_Cost_voenrazvedka = 600.0F;
    public static final float m_Cost_promshpion = 535.0F;
    public static final float m_Cost_itrazv = 675.0F;

    //Данные
    private int m_numberAgent;
    /**
     * Saved agent count and salary; the TextWatchers compare new text against these values to work
     * out the income and popularity change, then store the new value.
     */
    private int m_salaryAgent;

    /**
     * Press time shared by the four plus/minus listeners: set on ACTION_DOWN, and ACTION_MOVE
     * repeats the step only once more than 800 ms have passed since it.
     */
    private long pressStartTime;

    /**
     * Settings holder read for the music, map and economy-dialog switches and changed from the
     * parameters dialog.
     */
    private Parametrs m_parametrs;
    /**
     * Last "money ran out" dialog from the agent watchers; a new one is built only when none is
     * showing, so rapid edits do not stack several.
     */
    private AlertDialog myAlertDialog = null;

    //Рейтинги
    private float m_Rating_razvedka = 0.0F;
    /**
     * Last rating seen for each bar (m_Rating_razvedka above included); the change listeners
     * measure deltas against these, and initBD stores them.
     */
    private float m_Rating_kontrrazvedka = 0.0F;
    private float m_Rating_terror = 0.0F;
    private float m_Rating_kryptografia = 0.0F;
    private float m_Rating_podgkadrov = 0.0F;
    private float m_Rating_voenrazvedka = 0.0F;
    private float m_Rating_promshpion = 0.0F;
    private float m_Rating_itrazv = 0.0F;
    /**
     * Set when securerating had no row, so the next initBD inserts a row instead of updating;
     * initBD clears it after the insert.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Created on the first tick with the city and income of that moment, then asked each tick
     * whether an epidemic happens.
     */
    private Epidemic m_Epidemic = null;
    private Adviser m_Adviser = null;

    /**
     * One-decimal format used for popularity and for population in millions, e.g. 49.96 shows as
     * "50.0".
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

    /**
     * Created on first use; its m_ratingshop, m_disastershop and m_warshop flags pin popularity at
     * 100, stop disasters and stop attacks on us.
     */
    private PremiumShop m_PremiumShop = null;

    /**
     * Shared by AttackUs and WarBetweenCountry; it is created once and given the date with a
     * one-based month.
     */
    private GeneralStaffArmy m_GeneralStaffArmy = null;

    /**
     * Created on the first tick with the population of that moment; it supplies the amount
     * popularity drops each day.
     */
    private PopularityDrop m_PopularityDrop = null;

    /**
     * Created on the first tick; it supplies the per-tick population growth once.
     */
    private PopulationRegulation m_PopulationRegulation = null;

    /**
     * Holds the low-popularity and low-population warning flags and shows their dialogs.
     */
    private DialogHelpMinRes m_DialogHelpMinRes = null;

    /**
     * Restores all eight bars and m_Rating_* fields from the first securerating row; each field is
     * assigned before setRating, so a change listener fired by setRating sees no delta and adds
     * nothing to the pending totals. With an empty table nothing is changed and the cursor is
     * still closed.
     */
    private void CancelChange(){
        Cursor c = m_DBHelper.getReadableDatabase().query("securerating", null, null, null, null, null, null);
        if((c != null) && (c.moveToFirst())){
            m_Rating_razvedka = c.getFloat(c.getColumnIndex("razvedka"));
            m_razvedka.setRating(m_Rating_razvedka);

            m_Rating_kontrrazvedka = c.getFloat(c.getColumnIndex("kontrrazvedka"));
            m_kontrrazvedka.setRating(m_Rating_kontrrazvedka);

            m_Rating_terror = c.getFloat(c.getColumnIndex("terror"));
            m_terror.setRating(m_Rating_terror);

            m_Rating_kryptografia = c.getFloat(c.getColumnIndex("kryptografia"));
            m_kryptografia.setRating(m_Rating_kryptografia);

            m_Rating_podgkadrov = c.getFloat(c.getColumnIndex("podgkadrov"));
            m_podgkadrov.setRating(m_Rating_podgkadrov);

            m_Rating_voenrazvedka = c.getFloat(c.getColumnIndex("voenrazvedka"));
            m_voenrazvedka.setRating(m_Rating_voenrazvedka);

            m_Rating_promshpion = c.getFloat(c.getColumnIndex("promshpion"));
            m_promshpion.setRating(m_Rating_promshpion);

            m_Rating_itrazv = c.getFloat(c.getColumnIndex("itrazv"));
            m_itrazv.setRating(m_Rating_itrazv);
        }
        if(c != null){
            c.close();
        }
    }

    /**
     * Wires the four step buttons: plusminus1 and plusminus2 lower and raise the agent count by
     * 100, plusminus3 and plusminus4 do the same for salary; each text change then goes through
     * the TextWatchers set up in onCreate.
     */
    private void ClickPlusMinus(){
        findViewById(R.id.plusminus1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // One step on touch down, more steps on move events once the press is older than
                // 800 ms, and pressed state cleared on up or cancel; returning true keeps the rest
                // of the gesture coming to this listener.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Empty text counts as nothing to subtract from and becomes "0".
                        String str = m_numberAgent_ET.getText().toString().trim();
                        if(!str.equals("")) {
                            // Lowering clamps at zero, e.g. "150" becomes "50" but "50" would give
                            // -50 and so becomes "0".
                            long tmpLong = Long.parseLong(str) - 100;
                            if (tmpLong < 0) {
                                m_numberAgent_ET.setText("0");
                            }else{
                                m_numberAgent_ET.setText(String.valueOf(tmpLong));
                            }
                        }else{
                            m_numberAgent_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Repeats depend on move events, so a finger held perfectly still after
                        // 800 ms gets no further steps, while each move event after that time
                        // steps by another 100.
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String str1 = m_numberAgent_ET.getText().toString().trim();
                            if(!str1.equals("")) {
                                long tmpLong = Long.parseLong(str1) - 100;
                                if (tmpLong < 0) {
                                    m_numberAgent_ET.setText("0");
                                }else{
                                    m_numberAgent_ET.setText(String.valueOf(tmpLong));
                                }
                            }else{
                                m_numberAgent_ET.setText("0");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.plusminus2).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Raising has no upper bound, e.g. "900" becomes "1000", and empty text
                        // becomes "100"; the TextWatcher may put the old value back if the new one
                        // makes income negative.
                        String str = m_numberAgent_ET.getText().toString().trim();
                        if(!str.equals("")) {
                            long tmpLong = Long.parseLong(str) + 100;
                            m_numberAgent_ET.setText(String.valueOf(tmpLong));
                        }else{
                            m_numberAgent_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String str1 = m_numberAgent_ET.getText().toString().trim();
                            if(!str1.equals("")) {
                                long tmpLong = Long.parseLong(str1) + 100;
                                m_numberAgent_ET.setText(String.valueOf(tmpLong));
                            }else{
                                m_numberAgent_ET.setText("100");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.plusminus3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Same stepping as the agent count, applied to the salary text and clamped
                        // at zero.
                        String str = m_salaryAgent_ET.getText().toString().trim();
                        if(!str.equals("")) {
                            long tmpLong = Long.parseLong(str) - 100;
                            if (tmpLong < 0) {
                                m_salaryAgent_ET.setText("0");
                            }else{
                                m_salaryAgent_ET.setText(String.valueOf(tmpLong));
                            }
                        }else{
                            m_salaryAgent_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String str1 = m_salaryAgent_ET.getText().toString().trim();
                            if(!str1.equals("")) {
                                long tmpLong = Long.parseLong(str1) - 100;
                                if (tmpLong < 0) {
                                    m_salaryAgent_ET.setText("0");
                                }else{
                                    m_salaryAgent_ET.setText(String.valueOf(tmpLong));
                                }
                            }else{
                                m_salaryAgent_ET.setText("0");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.plusminus4).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Same as plusminus2 but for the salary text.
                        String str = m_salaryAgent_ET.getText().toString().trim();
                        if(!str.equals("")) {
                            long tmpLong = Long.parseLong(str) + 100;
                            m_salaryAgent_ET.setText(String.valueOf(tmpLong));
                        }else{
                            m_salaryAgent_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String str1 = m_salaryAgent_ET.getText().toString().trim();
                            if(!str1.equals("")) {
                                long tmpLong = Long.parseLong(str1) + 100;
                                m_salaryAgent_ET.setText(String.valueOf(tmpLong));
                            }else{
                                m_salaryAgent_ET.setText("100");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * True hides the apply and cancel buttons, the pending cost text and the face; false shows
     * them; the rating listeners show them and onClickBottom and onCreate hide them.
     */
    private void HideMenuLower(boolean flag) {
        if(flag){
            m_Okay.setVisibility(View.GONE);
            m_Cancel.setVisibility(View.GONE);
            m_Cost.setVisibility(View.GONE);
            m_Smile.setVisibility(View.GONE);
        }else{
            m_Okay.setVisibility(View.VISIBLE);
            m_Cancel.setVisibility(View.VISIBLE);
            m_Cost.setVisibility(View.VISIBLE);
            m_Smile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the main game state to row id 1 of generalinfo inside one transaction, so either all
     * columns change or none do; money and population go in as strings so the BigDecimal digits
     * are kept exactly. An update changes nothing if that row is missing.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Speed is saved as 1 for pause, 2 for play and 3 otherwise (double speed), the codes
            // initStartData reads back.
            if (m_pause) {
                cv.put("buttonindex", Integer.valueOf(1));
            } else if (m_play) {
                cv.put("buttonindex", Integer.valueOf(2));
            } else {
                cv.put("buttonindex", Integer.valueOf(3));
            }
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", Double.valueOf(m_PLUSPLUS));
            cv.put("city", m_city);
            cv.put("popularity", Float.valueOf(m_POPULARITY));
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", Float.valueOf(m_POPULATION_PLUS));

            cv.put("year", Integer.valueOf(m_YEAR));
            cv.put("month", Integer.valueOf(m_MONTH));
            cv.put("day", Integer.valueOf(m_DAY));

            db.update("generalinfo", cv, "id = 1", null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Schedules the daily tick on myTimer: one game day every 3000 ms at play or 1000 ms at double
     * speed, with the first day run at once. myTimer must be a fresh, uncancelled Timer, and
     * m_calendar, m_POPULATION, the thresholds, m_Disaster, m_Manifestation and m_Zabastovka must
     * already be set. The Timer only posts each tick to uiHandler, so it runs on the main thread.
     */
    private void RecoverTimer() {
        // Tick period in milliseconds: 3000 at play, 1000 at double speed.
        long tmpLong = 3000;
        if (m_doubleplay) {
            tmpLong = 1000;
        }

        // Kept for the helper constructors and for sizing dialogs against this activity's window.
        final SecurityService activity = this;

        myTimer.schedule(new TimerTask() {
            public void run() {
                // The game work runs here on the main thread; the label and dialog work is posted
                // again below, so it runs after this runnable has finished.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Converting through Double.toString keeps the printed decimal value, e.g. 5000.0
                // is added as "5000.0" rather than as the binary expansion of the double.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Same for population growth through Float.toString, e.g. 50.0 adds "50.0" people.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                m_calendar.add(Calendar.DATE, 1);

                String plus = " (+";
                if(m_PLUSPLUS < 0){
                    plus = " (";
                }

                if(m_PremiumShop == null){
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                String TextMoney = MyApplication.foundStringNumber(m_MONEY) + plus + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

                // Population in millions, rounded half up to two places and then shown with one
                // decimal, e.g. 8,760,000 gives 8.76 and then "8.8".
                BigDecimal textpopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                String TextPopulation = DF_For_Popularity.format(textpopulation) + " " + getResources().getString(R.string.amount40);

                //Снижение рейтинга
                if(m_PopularityDrop == null){
                    // Built with the population at the time of the first tick only;
                    // UpdatePopularity runs once here and the daily drop is then read on each
                    // tick.
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                // The premium rating flag pins popularity at 100 whatever the drop.
                if((m_POPULARITY > 100.0F) || (m_PremiumShop.m_ratingshop == 1)){
                    m_POPULARITY = 100.0F;
                }else{
                    if(m_POPULARITY < 0.0F){
                        m_POPULARITY = 0.0F;
                    }
                }

                String TextPopularity = DF_For_Popularity.format(m_POPULARITY) + "%";

                // Calendar months are zero-based, so one is added for display, news and army data,
                // e.g. 5 January 2017 shows as "05.01.2017".
                int FixMonth = m_calendar.get(Calendar.MONTH) + 1;
                String TextDate = (m_calendar.get(Calendar.DAY_OF_MONTH) < 10 ?
                        "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)))
                        + "."
                        + (FixMonth < 10 ? "0" + String.valueOf(FixMonth) : String.valueOf(FixMonth)) + "." + m_calendar.get(Calendar.YEAR);

                // The date fields are written back so RecordMainData and the economy objects below
                // see the new day.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                int ForNews;
                String TextNews = "";
                // divide(divisor, 4) passes 4 as the rounding mode (ROUND_HALF_UP) and keeps the
                // scale of m_POPULATION, e.g. "24000050.0" / 50000 gives 480.0 and then ForNews
                // 480.
                ForNews = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                // News is built only when the counter reaches 2 and the counter then restarts at
                // 0, so one tick in three has news.
                if (m_CountForNews == 2) {
                    MainNews Main = new MainNews(m_Context, m_city, ForNews, m_DAY, FixMonth);
                    TextNews = Main.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews = m_CountForNews + 1;
                }
                final String finalTextNews = TextNews;

                // On the first tick only, the growth per tick is taken from PopulationRegulation;
                // later ticks keep that value.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();

                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if (m_DialogHelpMinRes == null) {
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                }

                // The warning fires once per dip: m_popularity latches at 1 on the first tick
                // below 30, the show flag is raised only on that tick, and the latch resets once
                // popularity is above 30; exactly 30 neither fires nor resets.
                if ((m_POPULARITY < 30.0F) && (m_DialogHelpMinRes.m_popularity != 1)) {
                    m_DialogHelpMinRes.SetPopularity(1);

                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }

                if (m_POPULARITY > 30.0F) {
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // Same one-shot latch for population against PopulationForMinimum, reset once
                // population is above that value.
                if ((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) && (m_DialogHelpMinRes.m_population != 1)) {
                    m_DialogHelpMinRes.SetPopulation(1);

                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) {
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                if (m_Adviser == null) {
                    m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                }
                // The advice roll is decided here; SearchId prepares the advice and the dialog is
                // shown in the UI step below.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) {
                    m_Adviser.SearchId();
                }

                // Each sector is created on its first tick and then asked to advance to the new
                // date; the returned flag says whether it has something to report, and the report
                // is shown later only if economy dialogs are switched on.
                if (m_CID == null) {
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_EPD == null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_ED == null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FMD == null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null,null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FID == null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FUID == null){
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_GID == null){
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_LID == null){
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MEDD == null){
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MLID == null){
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_NFD == null){
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_TID == null){
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null);
                }

                boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //Торговля
                boolean statusTrade = false;
                // Trade runs as a chain: refresh inputs, roll the probability, pick a country
                // (ID_Country -1 means none), check the data, then pick the goods and update the
                // price; only a full pass sets statusTrade and shows the dialog later.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if(m_TradeGenerate.GetProbability()){
                    m_TradeGenerate.GetCountry();
                    if(m_TradeGenerate.ID_Country != -1){

                        if(m_TradeGenerate.CheckData()){
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();

                            statusTrade = true;
                        }
                    }
                }
                final boolean finalstatusTrade = statusTrade;

                //Событие - забастовки
                m_Manifestation.GetProbability();
                final boolean statusManifest = m_Manifestation.GetEvent();
                if(statusManifest){
                    m_Manifestation.GetString();
                }

                m_Zabastovka.GetProbability();
                final boolean statusZabastov = m_Zabastovka.GetEvent();
                if(statusZabastov){
                    m_Zabastovka.GetString();
                }

                //Эпидемия
                if (m_Epidemic == null) {
                    // Built once with the income at the time of the first tick; GetProcent is
                    // called every tick, and the dialog and losses follow in the UI step when
                    // statusEpidemic is false.
                    m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();

                //Возможность стихийного бедствия
                if((m_Disaster.m_Procent == 0.0F) && (m_PremiumShop.m_disastershop == 0)){
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                boolean statusDisaster = false;
                String TitleDisaster = null;
                double CostDisaster = 0;
                int IndexCityDisaster = 0;
                int AmountDisaster = 0;
                String[] CityDisaster = {};
                float PopularityDisaster = 0;
                // When a disaster happens, its cost (from daily income), victims, title,
                // popularity effect and a random city are fixed now, e.g. m_city "A,B,C" gives an
                // index from 0 to 2; the losses are applied only when the player answers the
                // dialog.
                if(m_PremiumShop.m_disastershop == 0){
                    if(m_Disaster.GetProbability()){
                        statusDisaster = true;

                        CostDisaster = m_Disaster.GetCost(m_PLUSPLUS);
                        AmountDisaster = m_Disaster.AmountPeople();

                        TitleDisaster = m_Disaster.getTitle();
                        PopularityDisaster = m_Disaster.getPopularity();

                        Random rnd = new Random();
                        CityDisaster = m_city.split(",");
                        IndexCityDisaster = rnd.nextInt(CityDisaster.length);
                    }
                }

                // Final copies are needed because the anonymous classes below can only capture
                // final or effectively final locals, and these locals are reassigned above.
                final boolean finalStatusDisaster = statusDisaster;
                final String finalTitleDisaster = TitleDisaster;
                final int finalIndexCityDisaster = IndexCityDisaster;
                final int finalAmountDisaster = AmountDisaster;
                final String[] finalCityDisaster = CityDisaster;
                final double finalCostDisaster = CostDisaster;
                final float finalPopularityDisaster = PopularityDisaster;

                //Конфликты между странами
                if (m_GeneralStaffArmy == null) {
                    // The army data takes a one-based month, unlike m_MONTH.
                    int FixMonthForArmy = m_MONTH + 1;

                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, FixMonthForArmy, m_YEAR);
                }

                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                boolean statusAttack = false;
                boolean statusDogovor = false;
                boolean statusWin = false;
                int indexAttackCountry = 0;
                // AttackUs gets the current date each tick before it rolls.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // Attacks on us need the shop's war flag off and a successful roll; a treaty with
                // the picked country ends in a defence dialog, otherwise AttackCountry decides win
                // or loss.
                if ((m_PremiumShop.m_warshop == 0) && (m_AttackUs.GetRandom())) {
                    indexAttackCountry = m_AttackUs.GetCountry();

                    if (m_AttackUs.CheckCountryIs(indexAttackCountry)) {
                        statusAttack = true;

                        statusDogovor = m_AttackUs.CheckCountryDogovor(indexAttackCountry);
                        if (!statusDogovor) {
                            statusWin = m_AttackUs.AttackCountry(indexAttackCountry);
                        }
                    }
                }
                final boolean finalStatusAttack = statusAttack;
                final boolean finalDogovor = statusDogovor;
                final int finalindexAttackCountry = indexAttackCountry;
                final boolean finalStatusWin = statusWin;

                //Войны между странами
                if (m_GeneralStaffArmy == null) {
                    int FixMonthForArmy = m_MONTH + 1;

                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, FixMonthForArmy, m_YEAR);
                }
                if (m_WarBetweenCountry == null) {
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }
                boolean statusWarBetweenCountry = false;
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // War between other countries runs in this order: roll, choose attacker, check it,
                // find the target index, load army data and simulate; only a full pass shows the
                // war dialog.
                if (m_WarBetweenCountry.GetRandom()) {
                    m_WarBetweenCountry.FindCountryForAttack();

                    if (m_WarBetweenCountry.CheckCountry()) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();

                        statusWarBetweenCountry = true;
                    }
                }
                final boolean finalwarBetweenCountryResult = statusWarBetweenCountry;

                // This posted runnable is queued behind any messages already waiting, so all
                // labels and dialogs for the day come after the day's game logic.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //Обновление данных
                        if(m_SSS != null){
                            m_SSS.UpdateTextView();
                        }

                        // The texts were built before the event losses below, so these losses show
                        // on the labels from the next tick.
                        m_TV_Money.setText(TextMoney);
                        m_TV_Corruption.setText(TextPopulation);
                        m_TV_Popularity.setText(TextPopularity);

                        // Below 30% popularity and below PopulationForMinimum the matching label
                        // turns red (#FF0000); otherwise it is white.
                        if (m_POPULARITY < 30.0F){
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        }else{
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }

                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        }else{
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }

                        m_DATE_TV.setText(TextDate);

                        // Ticks without news keep the previous item on screen.
                        if(!finalTextNews.equals(""))
                        m_NEWS_TV.setText(finalTextNews);

                        //Дополнительновые данные (появляются в зависимости от ситуации)
                        if (statusAdviser) {
                            m_Adviser.GetDialogAdvice();
                        }

                        //Эпидемия
                        if(!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();

                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        //Демонстрация
                        if(statusManifest){
                            m_Manifestation.ShowDialog();

                            // The demonstration costs money and popularity as soon as its dialog
                            // is shown.
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }

                        if(finalstatusTrade){
                            m_TradeGenerate.ShowDialog();
                        }

                        //Забастовкi
                        if(statusZabastov){
                            // Zabastovka costs popularity only, no money.
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        if(finalwarBetweenCountryResult){
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Each show flag is cleared before its dialog opens, so a warning is not
                        // shown twice for the same tick.
                        if(m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if(m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // Sector reports appear only when the economy-dialog setting is 1; the
                        // sectors still advance every tick either way.
                        if(m_parametrs.m_StatusDialogEconomy == 1) {
                            if (CheckEconomy_CID) {
                                m_CID.DialogInform();
                            }
                            if (CheckEconomy_EPD) {
                                m_EPD.DialogInform();
                            }
                            if (CheckEconomy_ED) {
                                m_ED.DialogInform();
                            }
                            if (CheckEconomy_FMD) {
                                m_FMD.DialogInform();
                            }
                            if (CheckEconomy_FID) {
                                m_FID.DialogInform();
                            }
                            if (CheckEconomy_FUID) {
                                m_FUID.DialogInform();
                            }
                            if (CheckEconomy_GID) {
                                m_GID.DialogInform();
                            }
                            if (CheckEconomy_LID) {
                                m_LID.DialogInform();
                            }
                            if (CheckEconomy_MEDD) {
                                m_MEDD.DialogInform();
                            }
                            if (CheckEconomy_MLID) {
                                m_MLID.DialogInform();
                            }
                            if (CheckEconomy_NFD) {
                                m_NFD.DialogInform();
                            }
                            if(CheckEconomy_TID){
                                m_TID.DialogInform();
                            }
                        }

                        // Outcome of an attack on us: a treaty shows the defence dialog with no
                        // losses, a win costs only the people killed, and a loss empties the
                        // treasury, takes 0.3 popularity and the people killed.
                        if(finalStatusAttack){
                            if(finalDogovor){
                                m_AttackUs.DialogDefense(nameCountry[finalindexAttackCountry]);
                            }else{
                                if(finalStatusWin){
                                    m_AttackUs.DialogWin(nameCountry[finalindexAttackCountry]);

                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                }else{
                                    m_AttackUs.DialogLose(nameCountry[finalindexAttackCountry]);

                                    // Subtracting the treasury from itself sets it to zero.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3F;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        if(finalStatusDisaster){
                            // Disaster dialog that stays open on outside touches and cannot be
                            // closed with back; its content is at least 60% of the visible window
                            // width, and the player's choice decides the losses.
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(1);
                            LinearLayout mContentView = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            Rect displayRectangle = new Rect();
                            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            mContentView.setMinimumWidth((int) (displayRectangle.width() * 0.6F));

                            TextView TitleDisasterTextView = (TextView)mContentView.findViewById(R.id.textView224);
                            TitleDisasterTextView.setText(finalTitleDisaster);

                            TextView Disaster1 = (TextView)mContentView.findViewById(R.id.textView230);
                            Disaster1.setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));
                            TextView Disaster2 = (TextView)mContentView.findViewById(R.id.textView232);
                            Disaster2.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));
                            TextView Disaster3 = (TextView)mContentView.findViewById(R.id.textView234);
                            Disaster3.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));

                            Button Disaster_Button_Quit = (Button)mContentView.findViewById(R.id.button21);
                            // Quit leaves the city alone: popularity drops by the disaster's
                            // amount and the victims are taken from the population.
                            Disaster_Button_Quit.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));

                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface arg0) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));

                                    blankPolice.dismiss();
                                }
                            });

                            Button Disaster_Button_Help = (Button)mContentView.findViewById(R.id.button22);
                            // Help pays the disaster cost and gains the same popularity instead of
                            // losing it, and the population is not reduced.
                            Disaster_Button_Help.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));

                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;

                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setContentView(mContentView);

                            // Dialogs are shown only while the activity is not finishing, since a
                            // window cannot be added for an activity that is going away.
                            if (!((Activity) m_Context).isFinishing()) {
                                blankPolice.show();
                            }
                        }

                        // Population below one eighth of the starting value ends the game: time
                        // stops and a message is shown. Cancelling that message wipes the saved
                        // data and relaunches the app from its launch intent with
                        // FLAG_ACTIVITY_CLEAR_TOP, and m_ButtonBackTouch keeps the music running
                        // through the switch.
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0){
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if(myTimer != null){
                                myTimer.cancel();
                            }
                            myTimer = null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_PLUSPLUS = 5000.0D;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                    //Обнуление данных
                                    m_POPULARITY = 50.0F;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50.0f;

                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;

                                    if(myTimer != null){
                                        myTimer.cancel();
                                    }
                                    myTimer = null;

                                    m_DBHelper.DeleteData();

                                    m_ButtonBackTouch = true;
                                    Intent i = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();
                            }
                        }

                        // Popularity at or below 1% also ends the game: two messages appear one
                        // after the other, and cancelling the second resets and relaunches in the
                        // same way as the population loss.
                        if(m_POPULARITY <= 1.0F){
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if(myTimer != null){
                                myTimer.cancel();
                            }
                            myTimer = null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.protest2)
                                    + getResources().getString(R.string.protest3)
                                    + getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                                    builder.setMessage(getResources().getString(R.string.protest5)
                                            + getResources().getString(R.string.protest6));
                                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000.0D;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                            //Обнуление данных
                                            m_POPULARITY = 50.0F;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50.0f;

                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;

                                            if(myTimer != null){
                                                myTimer.cancel();
                                            }
                                            myTimer = null;

                                            m_DBHelper.DeleteData();

                                            m_ButtonBackTouch = true;
                                            Intent i = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) {
                                        builder.show();
                                    }
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();
                            }
                        }
                    }
                });
                    }
                });
            }
        }, 0L, tmpLong);
    }

    /**
     * Writes only the agent count and salary to row id 1 of securerating, leaving the ratings as
     * they are.
     */
    private void UpdateBDStat() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put("numberagent", Integer.valueOf(m_numberAgent));
            cv.put("salaryagent", Integer.valueOf(m_salaryAgent));

            db.update("securerating", cv, "id = 1", null);

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Writes all eight ratings and both agent values; on first launch the row is inserted and the
     * flag cleared, so later calls update row id 1 instead of adding rows.
     */
    private void initBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put("razvedka", m_Rating_razvedka);
            cv.put("kontrrazvedka", m_Rating_kontrrazvedka);
            cv.put("terror", m_Rating_terror);
            cv.put("kryptografia", m_Rating_kryptografia);
            cv.put("podgkadrov", m_Rating_podgkadrov);
            cv.put("voenrazvedka", m_Rating_voenrazvedka);
            cv.put("promshpion", m_Rating_promshpion);
            cv.put("itrazv", m_Rating_itrazv);

            cv.put("numberagent", Integer.valueOf(m_numberAgent));
            cv.put("salaryagent", Integer.valueOf(m_salaryAgent));

            if (m_FirstLaunch) {
                db.insert("securerating", null, cv);
                m_FirstLaunch = false;
            }else{
                db.update("securerating", cv, "id = 1", null);
            }

            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
    }

    //ИНИЦИАЛИЗАЦИЯ ДАННЫХ
    private void initStartData() {
        // Loads the first generalinfo row into the game fields and labels; with no row the fields
        // keep their values, but the calendar and the two event objects below are still rebuilt.
        // onResume calls this after creating myTimer and before RecoverTimer, which relies on
        // m_calendar, m_Manifestation and m_Zabastovka being set.
        Cursor c = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);

        if ((c != null) && (c.getCount() > 0) && (c.moveToFirst())) {
            m_MONEY = new BigDecimal(c.getString(c.getColumnIndex("money")));
            m_PLUSPLUS = c.getDouble(c.getColumnIndex("plusplus"));
            m_POPULARITY = c.getFloat(c.getColumnIndex("popularity"));
            m_city = c.getString(c.getColumnIndex("city"));
            m_POPULATION = new BigDecimal(c.getString(c.getColumnIndex("population")));
            m_POPULATION_PLUS = c.getFloat(c.getColumnIndex("populationplus"));

            m_YEAR = c.getInt(c.getColumnIndex("year"));
            m_MONTH = c.getInt(c.getColumnIndex("month"));
            m_DAY = c.getInt(c.getColumnIndex("day"));

            // Speed code 1 is pause, 2 is play, and any other value is treated as double speed.
            int i = c.getInt(c.getColumnIndex("buttonindex"));
            if (i == 1) {
                m_pause = true;
                m_play = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            } else {
                if (i == 2) {
                    m_play = true;
                    m_pause = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else {
                    m_doubleplay = true;
                    m_pause = false;
                    m_play = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }
            }

            String plus = " (+";
            if(m_PLUSPLUS < 0){
                plus = " (";
            }

            // Saved popularity is clamped at 0, and pinned at 100 when above it or when the shop
            // flag is set.
            if(m_POPULARITY < 0.0F){
                m_POPULARITY = 0.0F;
            }

            if(m_PremiumShop == null){
                m_PremiumShop = new PremiumShop(m_Context);
            }

            if((m_POPULARITY > 100.0F) || (m_PremiumShop.m_ratingshop == 1)){
                m_POPULARITY = 100.0F;
            }

            String TextMoney = MyApplication.foundStringNumber(m_MONEY) + plus + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

            BigDecimal textpopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
            String TextPopulation = DF_For_Popularity.format(textpopulation) + " " + getResources().getString(R.string.amount40);

            String TextPopularity = DF_For_Popularity.format(m_POPULARITY) + "%";
            // The saved month is zero-based, so one is added for display, e.g. m_DAY 5, m_MONTH 0,
            // m_YEAR 2017 shows "05.01.2017".
            int FixMonth = m_MONTH + 1;
            String TextDate = (m_DAY < 10 ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY)) +
                    "." +
                    (FixMonth < 10 ? "0" + String.valueOf(FixMonth) : String.valueOf(FixMonth))
                    + "." + m_YEAR;

            m_TV_Money.setText(TextMoney);
            m_TV_Corruption.setText(TextPopulation);

            m_TV_Popularity.setText(TextPopularity);
            if (m_POPULARITY < 30.0F){
                m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            }else{
                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            }

            if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            }else{
                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            }
            m_DATE_TV.setText(TextDate);
        }
        if(c != null){
            c.close();
        }

        m_calendar = Calendar.getInstance();
        // clear() removes the current time of day, so the calendar holds the bare game date, e.g.
        // set(2016, 0, 1) is 1 January 2016.
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // Rebuilt on every resume so they use the income and city just loaded.
        m_Manifestation = new Manifestation(m_Context, SecurityService.this, m_PLUSPLUS, m_city);

        m_Zabastovka = new Zabastovka(m_Context, SecurityService.this, m_PLUSPLUS, m_city);
    }

    /**
     * Click handler for the top bar: imageView21 opens the shop, imageView opens the settings
     * menu, and pause, play and doubleplay switch speed; only the shop and help paths set
     * m_ButtonBackTouch before leaving.
     */
    public void TopMenu(View paramView) {
        switch (paramView.getId()) {
            case R.id.imageView21:
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            case R.id.imageView:
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(1);
                    LinearLayout mContentView = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);

                    final Activity MA = SecurityService.this;

                    // Restart asks for confirmation: button22 resets the fields, stops the timer,
                    // deletes saved data and relaunches the app, and button21 just closes the
                    // dialog.
                    Button m_Restart = (Button) mContentView.findViewById(R.id.button10);
                    m_Restart.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            blankPolice.dismiss();

                            final Dialog DialogRestart = new Dialog(m_Context);
                            DialogRestart.requestWindowFeature(1);
                            LinearLayout mContentView = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);

                            Rect displayRectangle = new Rect();
                            MA.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            mContentView.setMinimumWidth((int) (displayRectangle.width() * 0.6F));

                            TextView Title = (TextView) mContentView.findViewById(R.id.textView230);
                            Title.setText(getResources().getString(R.string.restartmsg));

                            mContentView.findViewById(R.id.button22).setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View paramAnonymous2View) {
                                            m_MONEY = new BigDecimal("0");
                                            m_PLUSPLUS = 5000.0D;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                            //Обнуление данных
                                            m_POPULARITY = 50.0F;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50.0f;

                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;

                                            if(myTimer != null){
                                                myTimer.cancel();
                                            }
                                            myTimer = null;

                                            m_DBHelper.DeleteData();

                                            Intent i = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            m_ButtonBackTouch = true;
                                            startActivity(i);

                                            DialogRestart.dismiss();
                                        }
                                    }
                            );
                            mContentView.findViewById(R.id.button21).setOnClickListener(
                                    new View.OnClickListener() {
                                        public void onClick(View paramAnonymous2View) {
                                            DialogRestart.dismiss();
                                        }
                                    });
                            DialogRestart.setContentView(mContentView);
                            DialogRestart.show();
                        }
                    });

                    // Parameters dialog, sized to 80% of the visible width, holding three switches
                    // that write their state through Parametrs at once.
                    Button m_ButtonParametrs = (Button) mContentView.findViewById(R.id.button19);
                    m_ButtonParametrs.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            blankPolice.dismiss();
                            final Dialog DialogParametrs = new Dialog(m_Context);
                            DialogParametrs.requestWindowFeature(1);
                            LinearLayout mContentView = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                            Rect displayRectangle = new Rect();
                            MA.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            mContentView.setMinimumWidth((int) (displayRectangle.width() * 0.8F));

                            final ImageView ButtonMusic = (ImageView)mContentView.findViewById(R.id.imageView52);
                            // Only the off state is set here; for other values the icon from the
                            // layout stays.
                            if(m_parametrs.m_StatusMusic == 0){
                                ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                            }
                            ButtonMusic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(m_parametrs.m_StatusMusic == 0) {
                                        m_parametrs.ChangeMusicStatus(1);
                                        ButtonMusic.setImageResource(R.mipmap.icon_music_on);

                                        // Turning music on starts BackgroundAudioService with
                                        // TEXT_START, and turning it off stops the service.
                                        startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                    }else{
                                        m_parametrs.ChangeMusicStatus(0);
                                        ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                        stopService(new Intent(MA, BackgroundAudioService.class));
                                    }
                                }
                            });

                            final ToggleButton ButtonMap = (ToggleButton)mContentView.findViewById(R.id.toggleButton);
                            if(m_parametrs.m_StatusMap == 1){
                                ButtonMap.setChecked(true);
                            }
                            ButtonMap.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(m_parametrs.m_StatusMap == 0){
                                        m_parametrs.ChangeMapStatus(1);
                                        ButtonMap.setChecked(true);
                                    }else{
                                        m_parametrs.ChangeMapStatus(0);
                                        ButtonMap.setChecked(false);
                                    }
                                }
                            });

                            // The economy switch is read by every tick to decide whether sector
                            // reports are shown.
                            final ToggleButton ButtonDialogEconomy = (ToggleButton)mContentView.findViewById(R.id.toggleButton2);
                            if(m_parametrs.m_StatusDialogEconomy == 0){
                                ButtonDialogEconomy.setChecked(false);
                            }
                            ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(m_parametrs.m_StatusDialogEconomy == 0){
                                        m_parametrs.ChangeDialogEconomyStatus(1);
                                        ButtonDialogEconomy.setChecked(true);
                                    }else{
                                        m_parametrs.ChangeDialogEconomyStatus(0);
                                        ButtonDialogEconomy.setChecked(false);
                                    }
                                }
                            });

                            DialogParametrs.setContentView(mContentView);
                            DialogParametrs.show();
                        }
                    });

                    Button btn_Help = (Button) mContentView.findViewById(R.id.button11);
                    btn_Help.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            blankPolice.dismiss();
                            m_ButtonBackTouch = true;
                            startActivity(new Intent(m_Context, Help.class));
                        }
                    });

                    // Opens a web page in an external viewer through ACTION_VIEW.
                    mContentView.findViewById(R.id.button5).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View paramAnonymousView) {
                                    blankPolice.dismiss();
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://page.example/strategy-game")));
                                }
                            });

                    // Goes to the home screen; this activity stays behind and is paused, so
                    // onPause saves the game and, since m_ButtonBackTouch is false, pauses the
                    // music.
                    Button btn_Outside = (Button) mContentView.findViewById(R.id.button12);
                    btn_Outside.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View paramAnonymousView) {
                            blankPolice.dismiss();

                            Intent OutsideIntent = new Intent(Intent.ACTION_MAIN);
                            OutsideIntent.addCategory(Intent.CATEGORY_HOME);
                            OutsideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(OutsideIntent);
                        }
                    });
                    blankPolice.setContentView(mContentView);

                    blankPolice.show();
                break;
            case R.id.pause:
                // Each speed button acts only when its mode is not already active, so tapping the
                // current speed does nothing; pause stops the timer without making a new one.
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;

                    if(myTimer != null){
                        myTimer.cancel();
                    }
                    myTimer = null;
                }
                break;
            case R.id.play:
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;

                    if(myTimer != null){
                        myTimer.cancel();
                    }
                    myTimer = null;

                    // A fresh Timer is needed because the cancelled one cannot schedule again;
                    // RecoverTimer then reads m_doubleplay to pick the 3000 or 1000 ms period.
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                if (!m_doubleplay) {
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
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started, with m_ButtonBackTouch set
        // so onPause and onDestroy leave the music playing.
        super.onBackPressed();

        m_ButtonBackTouch = true;

        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Click handler for the pending-change bar: button reverts the bars, button2 applies them. In
     * every case the pending totals are then zeroed and the bar hidden.
     */
    public void onClickBottom(View paramView) {
        switch (paramView.getId()) {
            case R.id.button:
                CancelChange();
                break;
            case R.id.button2:
                // A change is accepted only if the daily income stays strictly above zero; e.g.
                // income 1000 with one star added on razvedka gives 1000 - 550 = 450 and is
                // accepted, while income 500 is refused.
                if(m_PLUSPLUS + m_PRICE_CHANGES > 0){
                    m_Rating_razvedka = m_razvedka.getRating();
                    m_Rating_kontrrazvedka = m_kontrrazvedka.getRating();
                    m_Rating_terror = m_terror.getRating();
                    m_Rating_kryptografia = m_kryptografia.getRating();
                    m_Rating_podgkadrov = m_podgkadrov.getRating();
                    m_Rating_voenrazvedka = m_voenrazvedka.getRating();
                    m_Rating_promshpion = m_promshpion.getRating();
                    m_Rating_itrazv = m_itrazv.getRating();

                    initBD();

                    // Cuts (positive money change) cost twenty times the popularity, e.g. razvedka
                    // from 3 to 1 star gives +1100 income and -0.45 × 20 = -9 popularity.
                    if(m_PRICE_CHANGES > 0){
                        m_POPULARITY_CHANGES = m_POPULARITY_CHANGES * 20.0F;
                    }

                    m_POPULARITY = m_POPULARITY + m_POPULARITY_CHANGES;
                    m_PLUSPLUS = m_PLUSPLUS + m_PRICE_CHANGES;
                }else{
                    // Not enough income: a message is shown and the bars go back to the saved
                    // ratings.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();

                    CancelChange();
                }
                break;
        }
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0.0F;
        HideMenuLower(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so the title bar is removed and
        // full-screen and keep-screen-on flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//Держать экран всегда включённым
        setContentView(R.layout.security_service);

        m_Context = this;

        // The database is needed before anything below reads the tables.
        m_DBHelper = DBHelper.getInstance(m_Context);

        StartData m_StartData = new StartData(m_Context);

        m_TradeGenerate = new TradeGenerate(m_Context, m_StartData);

        // Starting population from StartData; initStartData in onResume replaces m_POPULATION with
        // the saved value when a row exists, while the thresholds stay based on this starting
        // value.
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());

        // divide(divisor, 4) uses 4 as the rounding mode (ROUND_HALF_UP) and keeps the scale of
        // m_POPULATION, e.g. 10000000 gives "1250000" and "3333333".
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        nameCountry = getResources().getStringArray(R.array.country);

        m_Disaster = new Disaster(m_Context);

        // Music starts as soon as the screen is created; onResume and onPause then resume and
        // pause it.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        m_parametrs = new Parametrs(m_Context);

        //Первая ячейка
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag1");

        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);

        //Вторая вкладка
        TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("tag2");
        tabSpec3.setIndicator(getResources().getString(R.string.tabwidget12));
        tabSpec3.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec3);

        tabHost.setCurrentTabByTag("tag1");

        //Изменение динамических параметров для визуального исполнения
        TextView tv;
        // Each tab is set to 30 dp of height, e.g. 60 px at density 2.0; the selected first tab
        // has a white title and the other a second colour.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(30.0F * getResources().getDisplayMetrics().density);

            tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            if(i == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        final ScrollView MainLayout = (ScrollView)findViewById(R.id.linearLayout2);
        final SecurityService m_SecurityService = this;

        // Switching tabs swaps the title colours; the second tab gets a new SecurityServiceSecond
        // and an immediate refresh, and leaving it saves that tab's data.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if("tag2".equals(tabId)){
                    TextView tv;
                    tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));

                    m_SSS = new SecurityServiceSecond(m_Context, MainLayout, m_SecurityService);
                    m_SSS.UpdateTextView();
                }else{
                    TextView tv;
                    tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));

                    if(m_SSS != null){
                        m_SSS.SaveDataToBD();
                    }
                }
            }
        });

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);

        m_TV_Popularity = (TextView) findViewById(R.id.textView2);

        // Tapping the money, popularity or population label shows its help text.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help24));
                builder.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help25));
                builder.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help26));
                builder.show();
            }
        });

        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

        m_numberAgent_ET = (TextView)findViewById(R.id.textView296);
        m_salaryAgent_ET = (TextView)findViewById(R.id.textView297);

        //Кнопки управления временем
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        // Play is shown as active until onResume loads the saved speed.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_Cost = (TextView)findViewById(R.id.textView6);
        m_Smile = (ImageView)findViewById(R.id.imageView54);

        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);

        m_razvedka = (RatingBar)findViewById(R.id.ratingBar);
        m_kontrrazvedka = (RatingBar)findViewById(R.id.ratingBar1);
        m_terror = (RatingBar)findViewById(R.id.ratingBar2);
        m_kryptografia = (RatingBar)findViewById(R.id.ratingBar3);
        m_podgkadrov = (RatingBar)findViewById(R.id.ratingBar4);
        m_voenrazvedka = (RatingBar)findViewById(R.id.ratingBar5);
        m_promshpion = (RatingBar)findViewById(R.id.ratingBar6);
        m_itrazv = (RatingBar)findViewById(R.id.ratingBar7);

        // Loads the saved ratings and agent values; with no row this is a first launch and initBD
        // inserts a row of zero ratings and zero agents.
        Cursor c = m_DBHelper.getWritableDatabase().query("securerating",  null, null, null, null, null, null);
        if((c != null)&&(c.getCount() > 0)&&(c.moveToFirst())){
            Log.e(TAG, "CURSOR");
            m_Rating_razvedka = c.getFloat(c.getColumnIndex("razvedka"));
            // The bars are filled before their listeners are attached below, so loading does not
            // count as a pending change.
            m_razvedka.setRating(m_Rating_razvedka);

            m_Rating_kontrrazvedka = c.getFloat(c.getColumnIndex("kontrrazvedka"));
            m_kontrrazvedka.setRating(m_Rating_kontrrazvedka);

            m_Rating_terror = c.getFloat(c.getColumnIndex("terror"));
            m_terror.setRating(m_Rating_terror);

            m_Rating_kryptografia = c.getFloat(c.getColumnIndex("kryptografia"));
            m_kryptografia.setRating(m_Rating_kryptografia);

            m_Rating_podgkadrov = c.getFloat(c.getColumnIndex("podgkadrov"));
            m_podgkadrov.setRating(m_Rating_podgkadrov);

            m_Rating_voenrazvedka = c.getFloat(c.getColumnIndex("voenrazvedka"));
            m_voenrazvedka.setRating(m_Rating_voenrazvedka);

            m_Rating_promshpion = c.getFloat(c.getColumnIndex("promshpion"));
            m_promshpion.setRating(m_Rating_promshpion);

            m_Rating_itrazv = c.getFloat(c.getColumnIndex("itrazv"));
            m_itrazv.setRating(m_Rating_itrazv);

            m_numberAgent = c.getInt(c.getColumnIndex("numberagent"));
            m_salaryAgent = c.getInt(c.getColumnIndex("salaryagent"));
        }else{
            m_FirstLaunch = true;
            initBD();
        }
        if(c != null){
            c.close();
        }

        // The texts are set before the TextWatchers are added further down, so loading them does
        // not count as an agent edit.
        m_numberAgent_ET.setText(String.valueOf(m_numberAgent));
        m_salaryAgent_ET.setText(String.valueOf(m_salaryAgent));

        HideMenuLower(true);

        // The delta is measured from the last value seen, so several drags add up to the net
        // change: razvedka 3 to 1 gives (3 - 1) × 550 = +1100 income and (1 - 3) × 0.225 = -0.45
        // popularity pending. The (int) cast truncates the money part.
        m_razvedka.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_razvedka - rating) * m_Cost_razvedka);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_razvedka) * m_POPULARITY_FOR_RATING);

                // Zero or positive pending money uses the saving colour, negative uses the cost
                // colour.
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                // The face image is looked up by name in the mipmap resources at run time.
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                // Storing the new value lets the next drag be measured from here rather than from
                // the saved rating.
                m_Rating_razvedka = m_razvedka.getRating();

                HideMenuLower(false);
            }
        });

        m_kontrrazvedka.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 490 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_kontrrazvedka - rating) * m_Cost_kontrrazvedka);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_kontrrazvedka) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_kontrrazvedka = m_kontrrazvedka.getRating();

                HideMenuLower(false);
            }
        });

        m_terror.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 400 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_terror - rating) * m_Cost_terror);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_terror) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_terror = m_terror.getRating();

                HideMenuLower(false);
            }
        });

        m_kryptografia.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 380 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_kryptografia - rating) * m_Cost_kryptografia);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_kryptografia) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_kryptografia = m_kryptografia.getRating();

                HideMenuLower(false);
            }
        });

        m_podgkadrov.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 515 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_podgkadrov - rating) * m_Cost_podgkadrov);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_podgkadrov) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_podgkadrov = m_podgkadrov.getRating();

                HideMenuLower(false);
            }
        });

        m_voenrazvedka.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 600 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_voenrazvedka - rating) * m_Cost_voenrazvedka);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_voenrazvedka) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_voenrazvedka = m_voenrazvedka.getRating();

                HideMenuLower(false);
            }
        });

        m_promshpion.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 535 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_promshpion - rating) * m_Cost_promshpion);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_promshpion) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_promshpion = m_promshpion.getRating();

                HideMenuLower(false);
            }
        });

        m_itrazv.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Same pattern as razvedka, at 675 per star.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + (m_Rating_itrazv - rating) * m_Cost_itrazv);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + ((rating - m_Rating_itrazv) * m_POPULARITY_FOR_RATING);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }
                else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String Change = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(Change, "mipmap", m_Context.getPackageName()));

                String ChangeChanges = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(ChangeChanges);

                m_Rating_itrazv = m_itrazv.getRating();

                HideMenuLower(false);
            }
        });

        ClickPlusMinus();

        m_numberAgent_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Agent count edits take effect at once: sub is old count minus new count, and
                // income changes by ((salary / 80) × sub) / 600 in whole numbers. E.g. salary
                // 8000, 1000 to 400 agents: sub 600, (100 × 600) / 600 = +100 income, popularity
                // -(0.2 × 6.5 × 0.35) = -0.455.
                if(!m_numberAgent_ET.getText().toString().trim().equals("")) {
                    long sub = m_numberAgent - Long.parseLong(m_numberAgent_ET.getText().toString().trim());
                    float POPULARITY_MINUS = sub / 3000.0f;

                    // Integer division truncates at each step, e.g. a salary of 150 counts as 150
                    // / 80 = 1, and small changes can work out to zero money.
                    long tmpMoney = ((m_salaryAgent / 80) * sub) / 600;
                    double ChecktmpMoney = m_PLUSPLUS + tmpMoney;
                    // Hiring lowers income; the edit is kept only if income stays at zero or
                    // above, e.g. income 50 with a -100 change is refused.
                    if(ChecktmpMoney >= 0){
                        //Увеличение или снижение рейтинга
                        if(ChecktmpMoney != m_PLUSPLUS) {
                            //Сокращение
                            if (tmpMoney > 0) {
                                // Firing agents (positive money change) hurts popularity 6.5 times
                                // more; hiring gives popularity back at the plain rate, e.g. 600
                                // hired adds 0.2 × 0.35 = 0.07.
                                POPULARITY_MINUS = POPULARITY_MINUS * 6.5f;
                            }

                            m_POPULARITY = m_POPULARITY - (POPULARITY_MINUS * 0.35f);
                        }

                        //Заработок на агентов
                        m_PLUSPLUS = m_PLUSPLUS + tmpMoney;

                        m_numberAgent = Integer.parseInt(m_numberAgent_ET.getText().toString().trim());
                        UpdateBDStat();
                    }else{
                        if((myAlertDialog == null)||(!myAlertDialog.isShowing())){
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout)
                                    + "\n" + getResources().getString(R.string.descmoney)
                                    + dfPopulation.format(ChecktmpMoney)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        // The old count is written back with this watcher detached, so the revert
                        // does not run this logic again.
                        if (editable.length() != 0){
                            m_numberAgent_ET.removeTextChangedListener(this);
                            m_numberAgent_ET.setText(String.valueOf(m_numberAgent));
                            m_numberAgent_ET.addTextChangedListener(this);
                        }
                    }
                }else{
                    // Empty text counts as firing every agent: e.g. 1200 agents at salary 8000
                    // give 1200 × 100 / 600 = +200 income and 1200 × 0.35 / 3000 = -0.14
                    // popularity, and the count becomes 0.
                    m_PLUSPLUS = m_PLUSPLUS + (m_numberAgent * (m_salaryAgent / 80) / 600);
                    m_POPULARITY = (m_POPULARITY) - ((m_numberAgent * 0.35f) / 3000.0f);
                    m_numberAgent = 0;
                    UpdateBDStat();
                }
            }
        });

        m_salaryAgent_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Salary edits work like the count edits but in float: with 600 agents, lowering
                // salary by 100 gives 600 × (100 / 80) / 600 = +1.25 income and a popularity loss
                // of (100 / 3000) × 5 × 7.5 = 1.25.
                if(!m_salaryAgent_ET.getText().toString().trim().equals("")) {
                    float sub = m_salaryAgent - Integer.parseInt(m_salaryAgent_ET.getText().toString().trim());
                    float POPULARITY_MINUS = sub / 3000.0f;

                    float tmpMoney = (m_numberAgent * (sub / 80)) / 600;
                    double ChecktmpMoney = m_PLUSPLUS + tmpMoney;
                    // A raise lowers income and is kept only if income stays at zero or above; the
                    // same raise of 100 would cost 1.25 income and add 0.25 popularity.
                    if (ChecktmpMoney >= 0) {
                        if (ChecktmpMoney != m_PLUSPLUS) {
                            //Сокращение
                            if (tmpMoney > 0) {
                                POPULARITY_MINUS = POPULARITY_MINUS * 5.0f;
                            }

                            m_POPULARITY = m_POPULARITY - (POPULARITY_MINUS * 7.5f);
                        }

                        //Заработок на агентов
                        m_PLUSPLUS = m_PLUSPLUS + tmpMoney;

                        m_salaryAgent = Integer.parseInt(m_salaryAgent_ET.getText().toString().trim());
                        UpdateBDStat();
                    }else{
                        if((myAlertDialog == null)||(!myAlertDialog.isShowing())){
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout)
                                    + "\n" + getResources().getString(R.string.descmoney)
                                    + dfPopulation.format(ChecktmpMoney)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        // The old salary is written back with this watcher detached, so the revert
                        // does not run this logic again.
                        if (editable.length() != 0){
                            m_salaryAgent_ET.removeTextChangedListener(this);
                            m_salaryAgent_ET.setText(String.valueOf(m_salaryAgent));
                            m_salaryAgent_ET.addTextChangedListener(this);
                        }
                    }
                }else{
                    // Empty text counts as a zero salary: e.g. 600 agents at 8000 give 600 × 100 /
                    // 600 = +100 income and 8000 × 7.5 / 3000 = -20 popularity, and the salary
                    // becomes 0.
                    m_PLUSPLUS = m_PLUSPLUS + (m_numberAgent * (m_salaryAgent / 80) / 600);
                    m_POPULARITY = (m_POPULARITY) - ((m_salaryAgent * 7.5f) / 3000.0f);
                    m_salaryAgent = 0;
                    UpdateBDStat();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending tick and UI runnables are dropped so none run against a destroyed activity.
        this.uiHandler.removeCallbacksAndMessages(null);

        // Music stops only when leaving the app; moves to another screen of the app set
        // m_ButtonBackTouch and leave it playing.
        if(!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pausing saves the game: the tick stops, any runnable it already posted is dropped, and
        // the main data, every sector created so far and the second tab are written to the
        // database.
        super.onPause();

        if(!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }

        if(myTimer != null){
            myTimer.cancel();
        }
        myTimer = null;
        // Cancelling the timer stops future runs only; a run may already have posted to uiHandler,
        // so the queue is cleared as well.
        uiHandler.removeCallbacksAndMessages(null);

        //Запись всех данных
        if(m_POPULATION != null) {
            // The economy objects and m_SSS are null until the first tick or the first visit to
            // the second tab, so each save is guarded.
            RecordMainData();
        }

        if(m_EPD != null){
            m_EPD.SaveDataToBD();
        }

        if(m_ED != null){
            m_ED.SaveDataToBD();
        }

        if(m_FMD != null){
            m_FMD.SaveDataToBD();
        }

        if(m_FID != null){
            m_FID.SaveDataToBD();
        }

        if(m_FUID != null){
            m_FUID.SaveDataToBD();
        }

        if(m_GID != null){
            m_GID.SaveDataToBD();
        }

        if(m_LID != null){
            m_LID.SaveDataToBD();
        }

        if(m_MEDD != null){
            m_MEDD.SaveDataToBD();
        }

        if(m_MLID != null){
            m_MLID.SaveDataToBD();
        }

        if(m_NFD != null) {
            m_NFD.SaveDataToBD();
        }

        if(m_TID != null){
            m_TID.SaveDataToBD();
        }

        if(m_CID != null){
            m_CID.SaveDataToBD();
        }

        Log.e(TAG, "ONPAUSE");

        if(m_SSS != null){
            m_SSS.SaveDataToBD();
        }
    }

    @Override
    protected void onResume() {
        // Resuming restarts the music unless this is a move within the app, then reloads saved
        // state and restarts the tick when the saved speed is play or double.
        super.onResume();

        //Включение фоновой музыки
        if(!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        // Cleared here so a later pause that leaves the app pauses the music again.
        m_ButtonBackTouch = false;

        // A new Timer is made on every resume because onPause cancelled the old one; if the saved
        // speed is pause it is simply never scheduled.
        myTimer = new Timer();
        initStartData();

        if((m_play)||(m_doubleplay)){
            RecoverTimer();
        }
    }
}
