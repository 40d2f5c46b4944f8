/*
 * Runs one game screen where the player sets eight star ratings, each with a fixed daily cost, and
 * also drives the shared day-by-day simulation while this screen is in front. onCreate loads the
 * ratings from the justicerating table, or inserts a first row, and wires each rating bar to build
 * up a pending cost and popularity change. onClickBottom then either commits that change to the
 * table and the daily income or discards it by reloading. onResume reloads money, population,
 * popularity, date and speed from the generalinfo row, then starts a java.util.Timer whose tick
 * advances one day and runs the event, economy and war objects. onPause stops the timer and writes
 * the main row and each economy object already built back to the database.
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
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.JusticeSecond;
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

/**
 * Holds the whole simulation state in fields that the timer tick, the click handlers and the
 * lifecycle methods all read and write. The timer thread only posts to uiHandler, so the tick, the
 * clicks and the callbacks all run on the main thread and no locking is used.
 */
public class Justice extends Activity {
    private final String TAG = "Justice";
    //XML
    private ImageView m_play_IV, m_pause_IV, m_doubleplay_IV, m_Smile;
    private Button m_Okay, m_Cancel;
    /**
     * Each of the eight bars has its own daily cost constant below. Their listeners are attached
     * in onCreate and all feed the same pending totals, m_PRICE_CHANGES and m_POPULARITY_CHANGES.
     */
    private RatingBar m_sud, m_turma, m_notariat, m_procuratura, m_pravgram;
    private RatingBar m_control, m_otchet, m_freehelp;
    /**
     * These economy objects are created lazily on the first tick, with mostly null arguments and
     * this activity. After that, each tick updates them with the current date, and onPause saves
     * only those that are not null.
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
    /**
     * m_TV_Corruption shows the population in millions. It turns red while the population is below
     * PopulationForMinimum. Tapping any of the three top labels opens a help message.
     */
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_DATE_TV, m_NEWS_TV, m_Cost;
    private Parametrs m_parametrs;
    /**
     * m_ButtonBackTouch is set just before this activity opens another screen of the app or
     * relaunches it, so the next onPause and onDestroy send no pause or stop command to the music
     * service. onResume clears it again. m_FirstLaunch chooses between insert and update in
     * initBD.
     */
    private boolean m_ButtonBackTouch = false, m_FirstLaunch;
    /**
     * Only one of the three speed flags is true at a time: every branch that changes one of them
     * sets all three together and updates the three button icons to match.
     */
    private Boolean m_pause = false, m_play = true, m_doubleplay = false;
    private Context m_Context;
    /**
     * Null while paused. It is replaced by a fresh Timer on every speed change and every resume,
     * because a Timer that has been cancelled cannot schedule new tasks.
     */
    private Timer myTimer;
    /**
     * Created on the main thread when the activity is constructed, so the runnables posted to it
     * run on the UI thread. Both the tick and the tick's display step go through it, and onPause
     * and onDestroy clear its queue.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Money and population are BigDecimal values that are built from strings and stored as text in
     * generalinfo. Large totals therefore keep their exact decimal value across ticks and saves.
     */
    public BigDecimal m_MONEY = new BigDecimal("0"),
            m_POPULATION;
    /**
     * The money added on each tick. A confirmed rating change adds m_PRICE_CHANGES to it, and the
     * money label shows it in brackets with a plus sign when it is zero or more.
     */
    public double m_PLUSPLUS = 5 * 1000;
    /**
     * m_PRICE_CHANGES is the pending change to the daily income from bar moves not yet confirmed,
     * truncated to int after each move. m_CountForNews starts at 2, so the first tick produces a
     * headline and then every third tick does.
     */
    private int m_PRICE_CHANGES, m_CountForNews = 2;
    /**
     * Kept between 0 and 100 by the clamps in initStartData and in the tick. Events applied in the
     * tick's display step can push it outside that range until the next tick clamps it again.
     */
    public float m_POPULARITY = 50;
    /**
     * The population added on each tick. It is replaced once by the PopulationRegulation result on
     * the tick that creates that object.
     */
    private float m_POPULATION_PLUS = 50;
    /**
     * The month is zero-based, as in java.util.Calendar, so every date label shows m_MONTH + 1.
     */
    public int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    /**
     * Rebuilt from the three date fields in initStartData. Each tick adds one day to it and copies
     * the year, month and day back into the fields, so month and year rollovers come from
     * Calendar.
     */
    private Calendar m_calendar;
    /**
     * m_city is a comma-separated list, and the disaster step splits it to pick one entry. The two
     * thresholds are decimal strings computed once in onCreate and compared with the population on
     * every tick.
     */
    private String m_city, PopulationForLose, PopulationForMinimum;
    /**
     * Groups whole numbers with a thousands separator and shows no decimals. It is used for the
     * pending cost label and the disaster figures.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    // Классы
    private Adviser m_Adviser = null;
    private AttackUs m_AttackUs;
    private DialogHelpMinRes m_DialogHelpMinRes;
    private Disaster m_Disaster;
    private DBHelper m_DBHelper;
    private Epidemic m_Epidemic;
    private GeneralStaffArmy m_GeneralStaffArmy;
    private JusticeSecond m_JS;
    private Manifestation m_Manifestation;
    private PopularityDrop m_PopularityDrop;
    private PopulationRegulation m_PopulationRegulation;
    private PremiumShop m_PremiumShop;
    private TradeGenerate m_TradeGenerate;
    private WarBetweenCountry m_WarBetweenCountry;
    private Zabastovka m_Zabastovka;
    /**
     * The star value each bar had after its last move, confirm or cancel. Listeners price a move
     * by its difference from this value and then overwrite it with the new rating.
     */
    public float m_Rating_sud = 0, m_Rating_turma = 0, m_Rating_notariat = 0, m_Rating_procuratura = 0, m_Rating_pravgram = 0;
    public float m_Rating_control = 0, m_Rating_otchet = 0, m_Rating_freehelp = 0;
    /**
     * Country names from resources, indexed by the country index that the attack step returns.
     */
    private String nameCountry[];
    /**
     * Adds 0.225 for each star gained and subtracts it for each star lost since the last confirm
     * or cancel. onClickBottom resets it to 0.
     */
    private float m_POPULARITY_CHANGES = 0.0F;
    //продажи
    public static final float m_Cost_turma = 1450F / 2, m_Cost_sud = 1250F / 2, m_Cost_notariat = 750F / 2, m_Cost_procuratura = 950F / 2,
            m_Cost_pravgram = 1250F / 2, m_Cost_control = 1280F / 2, m_Cost_otchet = 1300F / 2, m_Cost_freehelp = 950F / 2;

    /**
     * Writes the current state into the generalinfo row with id 1, encoding the speed as 1 for
     * pause, 2 for play and 3 for double speed; initStartData decodes these values. It only
     * updates, so the row must already exist, otherwise nothing is written. The transaction
     * commits only if every put and the update finish without an exception.
     */
    private void RecordMainData() {
        SQLiteDatabase db1 = m_DBHelper.getWritableDatabase();
        db1.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Pause is tested first, then play, and any other state is saved as double speed.
            if (m_pause) {
                cv.put("buttonindex", 1);
            } else if (m_play) {
                cv.put("buttonindex", 2);
            } else {
                cv.put("buttonindex", 3);
            }
            // Money and population are written as their decimal strings, so the full precision
            // survives the round trip through new BigDecimal in initStartData.
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);
            db1.update("generalinfo", cv, "id = 1", null);
            db1.setTransactionSuccessful();
        } finally {
            db1.endTransaction();
        }
    }

    /**
     * Passing true hides the confirm and cancel buttons, the pending cost label and its smiley;
     * passing false shows them. The rating listeners show them after any move, and onClickBottom
     * hides them again.
     */
    private void HideMenuLower(boolean status) {
        if (status) {
            m_Okay.setVisibility(View.GONE);
            m_Cancel.setVisibility(View.GONE);
            m_Cost.setVisibility(View.GONE);
            m_Smile.setVisibility(View.GONE);
        } else {
            m_Okay.setVisibility(View.VISIBLE);
            m_Cancel.setVisibility(View.VISIBLE);
            m_Cost.setVisibility(View.VISIBLE);
            m_Smile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws away unconfirmed moves by reloading the first row of justicerating into both the
     * fields and the bars. Each field is set before its bar, so if setRating calls the bar's
     * listener, that listener finds no difference and adds nothing. If the table is empty, the
     * bars keep their moved values.
     */
    private void CancelChange() {
        Cursor cursor = m_DBHelper.getReadableDatabase().query("justicerating", null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, and getFloat would then fail, so
                // the table must have all eight named columns.
                m_Rating_sud = cursor.getFloat(cursor.getColumnIndex("sud"));
                m_sud.setRating(m_Rating_sud);
                m_Rating_turma = cursor.getFloat(cursor.getColumnIndex("turma"));
                m_turma.setRating(m_Rating_turma);
                m_Rating_notariat = cursor.getFloat(cursor.getColumnIndex("notariat"));
                m_notariat.setRating(m_Rating_notariat);
                m_Rating_procuratura = cursor.getFloat(cursor.getColumnIndex("procuratura"));
                m_procuratura.setRating(m_Rating_procuratura);
                m_Rating_pravgram = cursor.getFloat(cursor.getColumnIndex("pravgram"));
                m_pravgram.setRating(m_Rating_pravgram);
                m_Rating_control = cursor.getFloat(cursor.getColumnIndex("control"));
                m_control.setRating(m_Rating_control);
                m_Rating_otchet = cursor.getFloat(cursor.getColumnIndex("otchet"));
                m_otchet.setRating(m_Rating_otchet);
                m_Rating_freehelp = cursor.getFloat(cursor.getColumnIndex("freehelp"));
                m_freehelp.setRating(m_Rating_freehelp);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Writes all eight ratings to justicerating. The first call after an empty table inserts a row
     * and clears m_FirstLaunch, and later calls update the row with id 1. Both paths run in one
     * transaction that commits only if no exception is thrown before setTransactionSuccessful.
     */
    private void initBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("sud", m_Rating_sud);
            cv.put("turma", m_Rating_turma);
            cv.put("notariat", m_Rating_notariat);
            cv.put("procuratura", m_Rating_procuratura);
            cv.put("pravgram", m_Rating_pravgram);
            cv.put("control", m_Rating_control);
            cv.put("otchet", m_Rating_otchet);
            cv.put("freehelp", m_Rating_freehelp);
            if (m_FirstLaunch) {
                db.insert("justicerating", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("justicerating", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Loads generalinfo into the fields and labels and restores the speed buttons from
     * buttonindex. It also builds the calendar and the two event objects that need the loaded
     * income and city. It runs on every resume before the timer is scheduled, because the tick
     * uses m_calendar, m_Manifestation and m_Zabastovka. If the table is empty, the fields keep
     * their values and the labels are not updated, but the calendar and event objects are still
     * created.
     */
    private void initStartData() {
        String stringBuilder;
        final String MONEY, POPULATION, POPULARITY, DATE;
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Money and population are parsed from text, so a stored value that is not a
                    // decimal number makes the BigDecimal constructor throw NumberFormatException.
                    m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                    m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                    m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                    m_city = cursor.getString(cursor.getColumnIndex("city"));
                    m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                    m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                    m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                    m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                    m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
                    // Any buttonindex other than 1 or 2 falls through to double speed.
                    int buttonindex = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                    if (buttonindex == 1) {
                        m_pause = true;
                        m_play = false;
                        m_doubleplay = false;
                        m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                        m_play_IV.setImageResource(R.mipmap.ic_play);
                        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    } else if (buttonindex == 2) {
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
                    // A non-negative income gets a plus sign inside the bracket; a negative one
                    // gets only the opening bracket before the formatted number.
                    if (m_PLUSPLUS >= 0) {
                        stringBuilder = " (+";
                    } else {
                        stringBuilder = " (";
                    }
                    // Popularity loaded from the database is clamped to the range 0 to 100. It is
                    // forced to 100 while the premium rating flag m_ratingshop is 1.
                    if (m_POPULARITY < 0) {
                        m_POPULARITY = 0f;
                    }
                    // PremiumShop is created lazily both here and in the tick, so whichever path
                    // runs first creates it.
                    if (m_PremiumShop == null) {
                        m_PremiumShop = new PremiumShop(m_Context);}
                    if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                        m_POPULARITY = 100;
                    }
                    MONEY = MyApplication.foundStringNumber(m_MONEY) + stringBuilder + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                    // The population is shown in millions: it is divided with two decimals,
                    // rounded half up, and then formatted with one decimal. For example,
                    // 12,340,000 becomes 12.34 and is shown as 12.3 followed by the unit string.
                    BigDecimal number = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                    POPULATION = DF_For_Popularity.format(number)
                            + " " + getResources().getString(R.string.amount40);
                    POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
                    // The date label is dd.mm.yyyy with the day and month padded with zeros. Month
                    // index 0 and day 5 give 05.01 followed by the year.
                    int tmp = m_MONTH + 1;
                    String DAY = String.valueOf(m_DAY) + ".";
                    if (m_DAY < 10) {
                        DAY = "0" + DAY;
                    }
                    if (tmp < 10) {
                        DAY = DAY + "0" + String.valueOf(tmp) + "." + m_YEAR;
                    } else {
                        DAY = DAY + String.valueOf(tmp) + "." + m_YEAR;
                    }
                    DATE = DAY;
                    m_TV_Money.setText(MONEY);
                    m_TV_Corruption.setText(POPULATION);
                    m_TV_Popularity.setText(POPULARITY);
                    // Popularity below 30 is shown in red, the same limit at which the tick
                    // requests the low-popularity warning.
                    if (m_POPULARITY < 30) {
                        m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                    } else {
                        m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                    }
                    // The population turns red below PopulationForMinimum; the tick's warning
                    // dialog uses the same line.
                    if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                        m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                    } else {
                        m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                    }
                    m_DATE_TV.setText(DATE);
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // clear() drops the current time fields, so the calendar holds exactly the saved date at
        // midnight. Adding days later rolls months and years over correctly.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both event objects get the income and city just loaded, so they are rebuilt on every
        // resume with current values.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    /**
     * Handles the cancel control (button) and the confirm control (button2) under the rating bars.
     * Confirm commits only if the daily income after the change stays above zero. With income 5000
     * and a pending change of -5000 the sum is 0, so the change is refused with a message and the
     * bars are reset. In every case the pending totals are zeroed and the controls are hidden.
     */
    public void onClickBottom(View v) {
        switch (v.getId()) {
            case R.id.button: {
                CancelChange();
                break;
            }
            case R.id.button2: {
                //проверяем может ли игрок потратить такое кол-во денег
                if (m_PLUSPLUS + m_PRICE_CHANGES > 0) {
                    // The bars are read again and then written by initBD before popularity and
                    // income change. The stored ratings therefore match the income that was
                    // charged for them.
                    m_Rating_sud = m_sud.getRating();
                    m_Rating_turma = m_turma.getRating();
                    m_Rating_notariat = m_notariat.getRating();
                    m_Rating_procuratura = m_procuratura.getRating();
                    m_Rating_pravgram = m_pravgram.getRating();
                    m_Rating_control = m_control.getRating();
                    m_Rating_otchet = m_otchet.getRating();
                    m_Rating_freehelp = m_freehelp.getRating();
                    initBD();
                    // A positive pending change means stars were removed and money saved, and in
                    // that case the popularity change is multiplied by 27. Lowering one bar by one
                    // star gives 0.225 x -1 x 27 = -6.075 popularity, while adding a star gains
                    // only 0.225.
                    if (m_PRICE_CHANGES > 0) {
                        m_POPULARITY_CHANGES = m_POPULARITY_CHANGES * 27f;
                    }
                    m_POPULARITY = m_POPULARITY + m_POPULARITY_CHANGES;
                    m_PLUSPLUS = m_PLUSPLUS + m_PRICE_CHANGES;
                } else {
                    // On refusal the ratings are reloaded, so the bars go back to their saved
                    // positions and nothing is charged.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                    CancelChange();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Runs after every branch, including ids not handled, so the pending totals and the
        // visible controls never carry over past one confirm or cancel.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;
        HideMenuLower(true);
    }

    /**
     * Finishes this screen and opens MainActivity. Finishing happens later in the main loop, so
     * the flag is already set when onPause and onDestroy run, and they leave the music alone.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Click handler for the top bar: the three speed buttons, the shop icon and the menu icon.
     * Choosing the speed that is already active does nothing. Play and double speed cancel any
     * running timer and schedule a new one with their own period; pause only cancels.
     */
    public void TopMenu(View v) {
        switch (v.getId()) {
            case R.id.doubleplay: {
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    // The old Timer is cancelled and dropped because it cannot be reused.
                    // RecoverTimer schedules on the new one with no delay, so switching speed also
                    // advances the date by one day at once.
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            case R.id.play: {
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            // Pausing leaves myTimer null. onPause handles null, and the next play or double-speed
            // click creates a new Timer.
            case R.id.pause: {
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                }
                break;
            }
            // The flag keeps the music running while the shop screen is opened.
            case R.id.imageView21: {
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            }
            // Builds the menu dialog from dialogsettings, with buttons for restart, settings,
            // help, an external page and exit. Every button dismisses the menu first. MA holds
            // this activity so the nested listeners can measure its window.
            case R.id.imageView: {
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LinearLayout linearLayout = (LinearLayout) View.inflate(
                        m_Context, R.layout.dialogsettings, null);
                final Justice MA = this;
                Button b3 = (Button) linearLayout.findViewById(R.id.button10);
                b3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayout = (LinearLayout) View.inflate(
                                m_Context, R.layout.dialogevent, null);
                        // The minimum width is 60% of the visible window frame, for example 432 px
                        // on a frame 720 px wide.
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        linearLayout.setMinimumWidth((int) (displayRectangle.width()
                                * 0.6f));
                        TextView textView = (TextView) linearLayout.findViewById(R.id.textView230);
                        textView.setText(getResources().getString(R.string.restartmsg));
                        Button ButtonOK = (Button) linearLayout.findViewById(R.id.button22), ButtonNO = (Button) linearLayout.findViewById(R.id.button21);
                        ButtonOK.setOnClickListener(new View.OnClickListener() {
                            // Restart puts the in-memory state back to its starting values, stops
                            // the ticks, deletes the saved data through DBHelper and relaunches
                            // the app's launch activity with CLEAR_TOP. The flag keeps the music
                            // playing across the switch.
                            @Override
                            public void onClick(View v) {
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5 * 1000;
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
                                if (myTimer != null) {
                                    myTimer.cancel();
                                }
                                myTimer = null;
                                m_DBHelper.DeleteData();

                                // Looks up this app's own launcher entry, so the game restarts
                                // from its first screen rather than from this one.
                                Intent intent = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(intent);
                                DialogRestart.dismiss();
                            }
                        });
                        ButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(linearLayout);
                        DialogRestart.show();
                    }
                });
                Button b1 = (Button) linearLayout.findViewById(R.id.button19);
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayout = (LinearLayout) View.inflate(
                                m_Context, R.layout.dialogparametrs, null);

                        // The settings dialog is 80% of the visible frame width, wider than the
                        // 60% used by the restart and disaster dialogs.
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                        // Устанавливаем минимальную ширину диалогового окна
                        linearLayout.setMinimumWidth((int) (displayRectangle.width()
                                * 0.8f));

                        final ImageView ButtonMusic = (ImageView) linearLayout.findViewById(R.id.imageView52);
                        // The music icon starts in the on state from the layout and is switched to
                        // off only when the stored status is 0.
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }

                        // Turning music on stores 1 and starts the service with TEXT_START;
                        // turning it off stores 0 and stops the service. The icon is changed in
                        // the same step, so it always matches the stored status.
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });//Музыка
                        //Кнопка отображения карты
                        final ToggleButton ButtonMap = (ToggleButton) linearLayout.findViewById(R.id.toggleButton);
                        // The map toggle is checked when the stored status is 1. Each click flips
                        // the stored value and sets the toggle to match it, whatever state the
                        // click itself left.
                        if (m_parametrs.m_StatusMap == 1) {
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap == 0) {
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });//Кнопка Отображения карты

                        //Кнопка отображения диалоговых окон, для отрасли экономики
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) linearLayout.findViewById(R.id.toggleButton2);
                        // This toggle is only changed here when the setting is 0; its other state
                        // comes from the layout. The stored value decides whether the economy
                        // dialogs are shown at the end of each tick.
                        if (m_parametrs.m_StatusDialogEconomy == 0) {
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy == 0) {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });

                        dialog.setContentView(linearLayout);
                        dialog.show();
                    }
                });//Настройки
                // The flag keeps the music running while the help screen opens.
                Button b2 = (Button) linearLayout.findViewById(R.id.button11);
                b2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });//Help
                Button b8 = (Button) linearLayout.findViewById(R.id.button5);
                b8.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the page in whichever app handles ACTION_VIEW for that address.
                        blankPolice.dismiss();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/examplepage")
                        );
                        startActivity(browserIntent);
                    }
                });//Facebook
                // Sends the user to the home screen without finishing this activity, so onPause
                // still runs and saves the game.
                Button b4 = (Button) linearLayout.findViewById(R.id.button12);
                b4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });//Exit
                blankPolice.setContentView(linearLayout);
                blankPolice.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Schedules the repeating game day on myTimer: every 1000 ms at double speed and every 3000 ms
     * otherwise. myTimer must be a fresh Timer, and initStartData must have run, because the tick
     * reads m_calendar and the event objects. One tick adds income and growth, moves the date,
     * updates popularity, news, economy, trade, events, disasters and wars. It then posts a second
     * runnable that refreshes the labels, shows dialogs and checks for loss.
     */
    private void RecoverTimer() {
        long m_RecoverTime;
        if (m_doubleplay) {
            m_RecoverTime = 1000;
        } else {
            m_RecoverTime = 3000;
        }
        // army is this activity. It is passed to the lazily built helper objects and used to
        // measure the window for the disaster dialog.
        final Justice army = this;
        // The delay is 0, so a tick (one game day) runs as soon as the timer starts, and every
        // resume or speed change advances the date immediately. The task only posts the body to
        // uiHandler, which was created on the main thread, so the whole tick runs there.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Income and growth go through their decimal strings, so 5000.0 adds exactly
                // 5000.0 and a float such as 50.0 adds exactly 50.0.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                m_calendar.add(Calendar.DATE, 1);
                String stringBuilder;
                if (m_PLUSPLUS >= 0) {
                    stringBuilder = " (+";
                } else {
                    stringBuilder = " (";
                }
                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);}

                // The display strings are built now from this tick's values and shown later by the
                // posted display step.
                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + stringBuilder + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                BigDecimal number = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                final String POPULATION = DF_For_Popularity.format(number)
                        + " " + getResources().getString(R.string.amount40);
                //RATING

                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();}
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                // The clamp runs before the popularity string is built, so the label shows a value
                // between 0 and 100. The premium rating flag pins popularity at 100 even after the
                // daily drop.
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                } else {
                    if (m_POPULARITY < 0) {
                        m_POPULARITY = 0;
                    }
                }
                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
                // The date fields are read back from the calendar after adding a day, so the last
                // day of a month plus one becomes the first day of the next month without any code
                // here.
                int m_MMONTH = m_calendar.get(Calendar.MONTH) + 1;
                String DAY = String.valueOf(m_calendar.get(Calendar.DATE)) + ".";
                if (m_calendar.get(Calendar.DATE) < 10) {
                    DAY = "0" + DAY;
                }
                if (m_MMONTH < 10) {
                    DAY = DAY + "0" + String.valueOf(m_MMONTH) + "." + m_calendar.get(Calendar.YEAR);
                } else {
                    DAY = DAY + String.valueOf(m_MMONTH) + "." + m_calendar.get(Calendar.YEAR);
                }
                final String DATE = DAY;
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DATE);
                String maintext = "";
                // News gets the population in units of 50,000. The 4 is the rounding mode, so the
                // quotient keeps the population's scale and rounds half up, and the int cast then
                // drops any fraction. For example, 1,250,000.0 gives 25.
                int tmp = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),4).toString());
                // The counter cycles 2, 0, 1, 2, so a headline is produced on every third tick. On
                // the other ticks maintext stays empty and the old headline remains shown.
                if (m_CountForNews == 2) {
                    MainNews news = new MainNews(m_Context, m_city, tmp, m_DAY, m_MMONTH);
                    maintext = news.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                }
                if (m_JS != null) {
                    m_JS.UpdateDataBuilding();
                }
                // PopulationRegulation is created only once. m_POPULATION_PLUS is replaced by its
                // result at that moment, and later ticks keep that growth for as long as this
                // activity instance lives.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();}
                //Проверка минимальных условий по популяции
                //Проверка нижних порогов
                if (m_DialogHelpMinRes==null){
                    // The warning helper is created once and keeps its flags between ticks.
                    m_DialogHelpMinRes=new DialogHelpMinRes(m_Context,army);
                }
                // m_popularity marks that the low-popularity warning has already been requested.
                // It is set on the first tick below 30 and cleared only above 30, so the warning
                // shows once per dip, and a value of exactly 30 neither sets nor clears it.
                // Set_Is_Show_Popularity(1) asks the display step to show the dialog; every other
                // tick withdraws that request.
                if (m_POPULARITY<30&&m_DialogHelpMinRes.m_popularity!=1){
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }
                else{
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if (m_POPULARITY>30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }
                // The population check uses the same pattern against PopulationForMinimum: it
                // warns once when the population drops below the line and re-arms only when it
                // rises strictly above it.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0&&m_DialogHelpMinRes.m_population!=1)
                {   m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }
                else
                {m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0)
                {   m_DialogHelpMinRes.SetPopulation(0);
                }
                //Советник
                if (m_Adviser == null) {
                    // The Adviser decides on this tick whether it speaks and picks its advice; the
                    // dialog itself opens in the display step.
                    m_Adviser = new Adviser(m_POPULATION, m_Context, army);
                }
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) {
                    m_Adviser.SearchId();
                }
                // Each of the twelve economy objects is built once and then given today's date
                // through UpdateDataBuilding. Its boolean result is kept, and the matching
                // DialogInform runs later only if the economy dialog setting is 1.
                if (m_CID == null) {
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_EPD == null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_ED == null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_FMD == null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_FID == null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_FUID == null) {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_GID == null) {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_LID == null) {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_MEDD == null) {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_MLID == null) {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_NFD == null) {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_TID == null) {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, army, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //TradeGenerate
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                boolean statusTrade;
                // A trade offer needs a successful roll from GetProbability, a chosen country
                // other than -1 and a passing CheckData. Only then are the goods and price set and
                // the offer dialog shown later. The non-ferrous metals object is passed in above,
                // so it must already exist, which the economy block just before guarantees.
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1) {
                        boolean val = m_TradeGenerate.CheckData();
                        if (val == true) {
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            statusTrade = true;
                        } else {
                            statusTrade = false;
                        }
                    } else {
                        statusTrade = false;
                    }
                } else {
                    statusTrade = false;
                }
                final boolean finalstatusTrade = statusTrade;
                //Manifestation
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) {
                    m_Manifestation.GetString();
                }
                //Стучка
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) {
                    m_Zabastovka.GetString();
                }
                //Эпидемия
                if (m_Epidemic == null) {
                    // The Epidemic object is created once, with the income and city at that time;
                    // GetProcent is then called on every tick.
                    m_Epidemic = new Epidemic(m_Context, army, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();
                //Дизастер
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                boolean statusDisaster;
                final String m_CityDisaster[];
                final double m_CostDisaster;
                String tmp_s = null;
                float tmp_f = 0;

                int tmp_d = 0;
                int i = 0;
                // A premium disaster flag other than 0 blocks disasters completely for this tick.
                if (m_PremiumShop.m_disastershop == 0) {
                    statusDisaster = m_Disaster.GetProbability();
                } else {
                    statusDisaster = false;
                }
                String[] temp = new String[0];
                double tmp_cost = 0;
                // When a disaster fires, its cost, victims, title and popularity value are read
                // now, and a city is picked at random from the comma-separated list. With no comma
                // the single entry is always chosen. The values are copied into finals for the
                // display step.
                if (statusDisaster) {
                    tmp_cost = m_Disaster.GetCost(m_PLUSPLUS);
                    tmp_d = m_Disaster.AmountPeople();
                    tmp_s = m_Disaster.getTitle();
                    tmp_f = m_Disaster.getPopularity();
                    Random rnd = new Random();
                    temp = m_city.split(",");
                    i = rnd.nextInt(temp.length);
                }
                final String m_TitleDisaster = tmp_s;
                final int m_IndexCityDisaster = i;
                final int m_AmountDisaster = tmp_d;
                m_CityDisaster = temp;
                m_CostDisaster = tmp_cost;
                final float m_PopularityDisaster = tmp_f;
                //--------------------------Модуль военной темы----------------------------------------------------------------
                if (m_GeneralStaffArmy == null) {
                    int tmbMonth = m_MONTH;
                    tmbMonth = tmbMonth + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, tmbMonth, m_YEAR);
                }
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                boolean statusWar = false;
                boolean statusWarDogovor = false;
                boolean statusResultWar = false;
                int IndexCountry = 0;
                // The attack object gets today's date on every tick. An attack needs the premium
                // war flag at 0, a successful roll and an existing country. A defence treaty ends
                // it without a battle; otherwise AttackCountry decides between win and loss.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    IndexCountry = m_AttackUs.GetCountry();
                    if (m_AttackUs.CheckCountryIs(IndexCountry)) {
                        statusWar = true;
                        statusWarDogovor = m_AttackUs.CheckCountryDogovor(IndexCountry);
                        if (!statusWarDogovor) {
                            statusResultWar = m_AttackUs.AttackCountry(IndexCountry);
                        }
                    }
                }
                //Модуль второй войны
                if (m_GeneralStaffArmy == null) {
                    int tmbMonth = m_MONTH;
                    tmbMonth = tmbMonth + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, tmbMonth, m_YEAR);
                }
                // A war between other countries runs its search, army data and simulation in that
                // order, only when both the roll and CheckCountry pass. Its dialog is shown in the
                // display step.
                if (m_WarBetweenCountry==null){
                    m_WarBetweenCountry=new WarBetweenCountry(m_Context,m_GeneralStaffArmy);
                }
                boolean statusWarBetweenCountry=false;
                m_WarBetweenCountry.m_YEAR=m_YEAR;
                m_WarBetweenCountry.m_MONTH=m_MONTH;
                m_WarBetweenCountry.m_DAY=m_DAY;
                boolean m_StatusWarBetweenCountry=m_WarBetweenCountry.GetRandom();
                if (m_StatusWarBetweenCountry==true){
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()){
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        statusWarBetweenCountry=true;
                    }
                }
                final boolean finalwarBetweenCountryResult=statusWarBetweenCountry;
                //Конец модуля второй войны
                final String m_MainNEWS = maintext;
                final boolean finalWar = statusWar;
                final boolean finalDefenceDogovor = statusWarDogovor;
                final int finalIndexCountry = IndexCountry;
                final boolean finalResultWar = statusResultWar;
                final boolean statusDisasterShow = statusDisaster;
                // The display step is queued behind anything already waiting on the main thread,
                // so it runs after this tick's calculations have finished. It updates the labels,
                // shows dialogs and applies the costs tied to dialogs at the moment they are
                // shown.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (m_JS != null) {
                            m_JS.UpdateDataText();
                        }
                        // The labels use the strings computed earlier in the tick, so changes
                        // applied further down this step appear only on the next tick.
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        if (m_POPULARITY < 30) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }
                        // The population colour is decided from the live value at this point, not
                        // from the string computed earlier.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }
                        m_DATE_TV.setText(DATE);
                        if (!m_MainNEWS.equals("")) {
                            m_NEWS_TV.setText(m_MainNEWS);
                        }
                        // The advice dialog opens only when the Adviser's roll earlier in this
                        // tick succeeded.
                        if (statusAdviser) {
                            m_Adviser.GetDialogAdvice();
                        }
                        //Эпидемия
                        if (m_Epidemic.statusEpidemic==false){
                            m_Epidemic.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY=m_POPULARITY-m_Epidemic.GetPopularity();
                            m_POPULATION=m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        //Manifestation
                        if (manifestBoolean) {
                            // The demonstration's money cost goes through String.valueOf, so it is
                            // subtracted at its exact printed value.
                            m_Manifestation.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY-m_Manifestation.GetPopularity();
                        }
                        //Trade
                        if (finalstatusTrade) {
                            m_TradeGenerate.ShowDialog();
                        }
                        //Zabastovka
                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY-m_Zabastovka.GetPopularity();
                        }
                        //War Between country
                        if (finalwarBetweenCountryResult){
                            m_WarBetweenCountry.ShowDialog();
                        }
                        //////////////////СПЕЦИАЛЬНЫЕ ДИАЛОГОВЫЕ ОКНА//////////////////
                        //Параметры популярности
                        if (m_DialogHelpMinRes.m_Is_Show_popularity==1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        //Параметры популяции
                        if (m_DialogHelpMinRes.m_Is_Show_population==1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        // -------------------меню для активации/деактивации диалоговых окон по ивентам в экономике
                        if (m_parametrs.m_StatusDialogEconomy == 1) {
                            // Economy dialogs were evaluated earlier in the tick. Here they are
                            // only displayed, and only while the economy dialog setting is 1.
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
                            if (CheckEconomy_TID) {
                                m_TID.DialogInform();
                            }
                        }
                        // A lost war sets money to zero by subtracting it from itself, takes 0.3
                        // popularity and subtracts the reported dead. A won war only subtracts the
                        // dead. A treaty shows the defence dialog and costs nothing.
                        if (finalWar) {
                            if (finalDefenceDogovor) {
                                m_AttackUs.DialogDefense(nameCountry[finalIndexCountry]);
                            } else {
                                if (finalResultWar) {
                                    m_AttackUs.DialogWin(nameCountry[finalIndexCountry]);
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                } else {
                                    m_AttackUs.DialogLose(nameCountry[finalIndexCountry]);
                                    m_MONEY=m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY=m_POPULARITY-0.3F;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }
                        // The disaster dialog cannot be closed by the back key or an outside
                        // touch. OK accepts the losses: popularity falls by the disaster value and
                        // population by the number of victims. Cancel pays the cost from money
                        // instead and raises popularity by the same value. The dialog is shown
                        // only while the activity is not finishing.
                        if (statusDisasterShow) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout linearLayout = (LinearLayout) View.inflate(
                                    m_Context, R.layout.dialogdisaster, null);

                            Rect displayRectangle = new Rect();
                            Window window = army.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            linearLayout.setMinimumWidth((int) (displayRectangle.width()
                                    * 0.6f));
                            TextView tv1 = (TextView) linearLayout.findViewById(R.id.textView224),
                                    tv2 = (TextView) linearLayout.findViewById(R.id.textView230),
                                    tv3 = (TextView) linearLayout.findViewById(R.id.textView232),
                                    tv4 = (TextView) linearLayout.findViewById(R.id.textView234);
                            tv1.setText(m_TitleDisaster);
                            // The city text comes from the array split during the tick, indexed by
                            // the random pick made there.
                            tv2.setText(String.format(m_Context.getResources().getString(R.string.disaster1), m_CityDisaster[m_IndexCityDisaster]));
                            tv3.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(m_AmountDisaster)));
                            tv4.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(m_CostDisaster)));

                            Button ok = (Button) linearLayout.findViewById(R.id.button21), cancel = (Button) linearLayout.findViewById(R.id.button22);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY-m_PopularityDisaster;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY-m_PopularityDisaster;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Paying is taken from money through the cost's decimal
                                    // string, so a cost of 1500.0 subtracts exactly 1500.0.
                                    m_MONEY=m_MONEY.subtract(new BigDecimal(Double.toString(m_CostDisaster)));
                                    m_POPULARITY = m_POPULARITY+m_PopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(linearLayout);
                            if (!((Activity) m_Context).isFinishing()) {
                                blankPolice.show();}
                        }
                        // A population below one eighth of the starting population ends the game:
                        // the ticks stop and the speed shows pause. When the message is dismissed
                        // by the back key or an outside touch, the state resets, the saved data is
                        // deleted and the app relaunches.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The reset is set to the same starting values as the menu
                                    // restart, so both paths begin a new game the same way.
                                    m_PLUSPLUS = 5 * 1000;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50;
                                    m_POPULARITY = 50;
                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;
                                    if (myTimer != null) {
                                        myTimer.cancel();
                                    }
                                    myTimer = null;
                                    m_DBHelper.DeleteData();
                                    m_ButtonBackTouch = true;
                                    Intent intent = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();}
                        }
                        // A popularity of 1 or less ends the game the same way, but through two
                        // messages in turn; the reset happens only when the second message is
                        // cancelled.
                        if (m_POPULARITY <= 1) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(
                                    getResources().getString(R.string.protest2) +
                                            getResources().getString(R.string.protest3) +
                                            getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                    builder1.setMessage(
                                            getResources().getString(R.string.protest5) +
                                                    getResources().getString(R.string.protest6));
                                    builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5 * 1000;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50;
                                            m_POPULARITY = 50;
                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;
                                            if (myTimer != null) {
                                                myTimer.cancel();
                                            }
                                            myTimer = null;
                                            m_DBHelper.DeleteData();
                                            m_ButtonBackTouch = true;
                                            Intent intent = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) {
                                        builder1.show();}
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();}
                        }
                    }
                });
                    }
                });
            };
        }, 0, m_RecoverTime);
    }

    /**
     * Formats with grouping and one decimal. It is used for popularity percentages and for the
     * population in millions; for example, 50 is shown as 50.0%. It is declared below its first
     * use, but field initializers run before any method, so it is ready in time.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    /**
     * The popularity change per star moved, in either direction. Moving a bar from 1 to 4 stars
     * adds 3 x 0.225 = 0.675 to the pending change.
     */
    private final float m_POPULARITY_FOR_RATING =0.225F;

    /**
     * Sets up a full-screen window that keeps the screen on, then the starting data, thresholds,
     * tabs and rating bars. The ratings row is read or created here, once per activity; money,
     * date and speed are loaded later in onResume.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.justice);
        m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        //создаем необходимые классы
        StartData tmpStartData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, tmpStartData);
        m_POPULATION = new BigDecimal(tmpStartData.GetPopulation());
        // The 4 is the rounding mode, not a scale, so each quotient keeps the population's scale
        // and rounds half up. For example, 9,000,000 gives a loss line of 1125000 and a warning
        // line of 3000000, and 10,000,000 / 3 gives 3333333.
        PopulationForLose=m_POPULATION.divide(new BigDecimal("8"),4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"),4).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);
        //Music
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        // The screen has two tabs: tag1 shows the rating bars and tag2 the scroll view. The loop
        // sets each indicator to 30 dp high and colours the title of the selected tab white and
        // the other one in the accent colour.
        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag1");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);
        TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("tag2");
        tabSpec3.setIndicator(getResources().getString(R.string.tabwidget2));
        tabSpec3.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec3);
        tabHost.setCurrentTabByTag("tag1");
        final int currentTab = 0;
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            TabWidget tabWidget = tabHost.getTabWidget();
            View tabIndicator = tabWidget.getChildAt(i);
            ViewGroup.LayoutParams layout = tabIndicator.getLayoutParams();
            // The 30 dp height is converted to pixels with the display density; at density 2.0 it
            // is 60 px.
            float scale = getResources().getDisplayMetrics().density;
            layout.height = (int) (30 * scale);
            TextView tabTitle = (TextView) tabIndicator.findViewById(android.R.id.title);
            if (i == currentTab) {
                tabTitle.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tabTitle.setTextColor(Color.parseColor("#00899a"));
            }
        }
        final ScrollView MainLayout = (ScrollView) findViewById(R.id.linearLayout2);
        final Justice m_Justice = this;
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                // Switching tabs swaps the white and accent colours of the two tab titles.
                if ("tag2".equals(tabId)) {
                    TextView tabTitle = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tabTitle.setTextColor(Color.parseColor("#ffffff"));
                    TextView tabTitle1 = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tabTitle1.setTextColor(Color.parseColor("#00899a"));
                    m_JS = new JusticeSecond(m_Context, MainLayout, m_Justice);
                    m_JS.UpdateDataBuilding();
                    m_JS.UpdateDataText();
                } else {
                    TextView tabTitle = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tabTitle.setTextColor(Color.parseColor("#ffffff"));
                    TextView tabTitle1 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tabTitle1.setTextColor(Color.parseColor("#00899a"));
                    if (m_JS != null) {
                        m_JS.SaveDataToBD();
                    }
                }
            }
        });

        // Parametrs holds the stored music, map and economy dialog settings that the settings
        // dialog and the tick read.
        m_parametrs = new Parametrs(m_Context);
        m_Cost = (TextView) findViewById(R.id.textView6);
        m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        // Play is highlighted until initStartData restores the saved speed in onResume.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help24));
                builder.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help25));
                builder.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help26));
                builder.show();
            }
        });
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_sud = (RatingBar) findViewById(R.id.ratingBar);
        m_turma = (RatingBar) findViewById(R.id.ratingBar1);
        m_notariat = (RatingBar) findViewById(R.id.ratingBar2);
        m_procuratura = (RatingBar) findViewById(R.id.ratingBar3);
        m_pravgram = (RatingBar) findViewById(R.id.ratingBar4);
        m_control = (RatingBar) findViewById(R.id.ratingBar5);
        m_otchet = (RatingBar) findViewById(R.id.ratingBar6);
        m_freehelp = (RatingBar) findViewById(R.id.ratingBar7);
        // The saved ratings fill both the fields and the bars before the listeners are attached
        // below, so loading them never changes the pending totals. An empty table marks the first
        // launch and inserts a row of zeros through initBD.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("justicerating", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e(TAG, "CURSOR");
            m_Rating_sud = cursor.getFloat(cursor.getColumnIndex("sud"));
            m_sud.setRating(m_Rating_sud);
            m_Rating_turma = cursor.getFloat(cursor.getColumnIndex("turma"));
            m_turma.setRating(m_Rating_turma);
            m_Rating_notariat = cursor.getFloat(cursor.getColumnIndex("notariat"));
            m_notariat.setRating(m_Rating_notariat);
            m_Rating_procuratura = cursor.getFloat(cursor.getColumnIndex("procuratura"));
            m_procuratura.setRating(m_Rating_procuratura);
            m_Rating_pravgram = cursor.getFloat(cursor.getColumnIndex("pravgram"));
            m_pravgram.setRating(m_Rating_pravgram);
            m_Rating_control = cursor.getFloat(cursor.getColumnIndex("control"));
            m_control.setRating(m_Rating_control);
            m_Rating_otchet = cursor.getFloat(cursor.getColumnIndex("otchet"));
            m_otchet.setRating(m_Rating_otchet);
            m_Rating_freehelp = cursor.getFloat(cursor.getColumnIndex("freehelp"));
            m_freehelp.setRating(m_Rating_freehelp);
        } else {
            m_FirstLaunch = true;
            initBD();
        }
        if (cursor != null) {
            cursor.close();
        }
        // The confirm controls stay hidden until the first bar move.
        HideMenuLower(true);

        // Each move is priced from the previous star value. Going from 2 to 3 stars on this bar
        // adds 625 x (2 - 3) = -625 to the pending income change and 0.225 to the pending
        // popularity change. The int cast truncates after each move. The label turns green at zero
        // or more and red below, and the smiley image is looked up by name from the RatingSmile
        // result.
        m_sud.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_sud * (m_Rating_sud - rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_sud);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                // Updating the field makes the next move on the same bar count from here, so moves
                // chain: 2 to 3 and then to 1 totals 625 x (2 - 1) = 625.
                m_Rating_sud = m_sud.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing as the first bar, with a cost of 725 per star.
        m_turma.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_turma * (m_Rating_turma - rating));
                m_POPULARITY_CHANGES =m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_turma);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_turma = m_turma.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing, with a cost of 375 per star.
        m_notariat.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_notariat * (m_Rating_notariat - rating));
                m_POPULARITY_CHANGES =m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_notariat);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_notariat = m_notariat.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing, with a cost of 475 per star.
        m_procuratura.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_procuratura * (m_Rating_procuratura - rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_procuratura);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_procuratura = m_procuratura.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing, with a cost of 625 per star.
        m_pravgram.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_pravgram * (m_Rating_pravgram - rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_pravgram);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_pravgram = m_pravgram.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing, with a cost of 640 per star.
        m_control.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_control * (m_Rating_control - rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_control);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_control = m_control.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing, with a cost of 650 per star.
        m_otchet.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_otchet * (m_Rating_otchet - rating));
                m_POPULARITY_CHANGES =m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_otchet);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_otchet = m_otchet.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing, with a cost of 475 per star.
        m_freehelp.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_freehelp * (m_Rating_freehelp - rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING*(rating-m_Rating_freehelp);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                m_Smile.setImageResource(m_Context.getResources().getIdentifier("smile" + MyApplication.RatingSmile(m_PRICE_CHANGES), "mipmap", m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3));
                m_Rating_freehelp = m_freehelp.getRating();
                HideMenuLower(false);
            }
        });
    }

    /**
     * Drops any queued tick or display step, so nothing touches the views after destruction. The
     * music stops only when the app is being left, not when moving between its screens.
     */
    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));}
        super.onDestroy();
    }

    /**
     * Pauses the music unless another screen of the app is being opened, then stops the ticks and
     * saves. RecordMainData writes the current speed, so a screen left at play resumes at play.
     * Each economy object is saved only if it was created.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));}
        // Ticks stop before the state is saved, so no new day is scheduled during the save. A tick
        // still waiting in uiHandler is dropped.
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // The main row is saved before the economy objects, so the date they store belongs to the
        // same tick as the saved date.
        if (m_POPULATION != null) {
            RecordMainData();}
        if (m_EPD != null) {
            m_EPD.SaveDataToBD();}
        if (m_ED != null) {
            m_ED.SaveDataToBD();}
        if (m_FMD != null) {
            m_FMD.SaveDataToBD();}
        if (m_FID != null) {
            m_FID.SaveDataToBD();}
        if (m_FUID != null) {
            m_FUID.SaveDataToBD();}
        if (m_GID != null) {
            m_GID.SaveDataToBD();}
        if (m_LID != null) {
            m_LID.SaveDataToBD();}
        if (m_MEDD != null) {
            m_MEDD.SaveDataToBD();}
        if (m_MLID != null) {
            m_MLID.SaveDataToBD();}
        if (m_NFD != null) {
            m_NFD.SaveDataToBD();}
        if (m_TID != null) {
            m_TID.SaveDataToBD();}
        if (m_CID != null) {
            m_CID.SaveDataToBD();}
        Log.e(TAG, "ONPAUSE");
        if (m_JS != null) {
            m_JS.SaveDataToBD();}
    }

    /**
     * Creates a fresh Timer every time but schedules it only at play or double speed; at pause it
     * stays idle until TopMenu replaces it. initStartData must run before RecoverTimer because it
     * restores the speed flags and builds the calendar that the tick advances. The flag is cleared
     * here, so returning from another screen of the app sends no resume command, while later exits
     * do pause the music.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        m_ButtonBackTouch = false;
        myTimer = new Timer();
        initStartData();
        if (m_play || m_doubleplay) {
            RecoverTimer();
        }
    }

}
