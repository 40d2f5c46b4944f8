/*
 * Runs the health-spending screen of the country simulation and drives the game clock while it is
 * shown. Eight rating bars set spending levels. Moving one builds up a pending change to daily
 * income and popularity; button2 commits it to the healthrating table and button restores the
 * saved values. A java.util.Timer posts one game day per tick to the main thread. There money,
 * population, date and popularity advance, and a chain of event, economy and war helpers may show
 * dialogs. onResume reloads the saved generalinfo row and restarts the clock, onPause stops it and
 * writes the state back, so those two bracket every stretch of play. Falling below the population
 * or popularity threshold pauses the game and, after the dialogs, wipes the saved data and
 * relaunches the app.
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

import solbevia.allcountriesprosimulatorsecond.Building.HealthSecond;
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
 * Activity that keeps all game state in fields. The tick code, the listeners and the dialogs all
 * run on the main thread and change these fields directly, so no locking is used.
 */
public class Health extends Activity {
    private final String TAG = "Health";
    /**
     * Set to true just before moving to another screen of the app (shop, help, main screen,
     * relaunch), so that onPause does not send a pause command to the music service.
     */
    private boolean m_ButtonBackTouch = false;
    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;
    /**
     * Exactly one of these three is true at a time: every path that sets one also sets the other
     * two. RecordMainData stores them as buttonindex 1 (pause), 2 (play) or 3 (double speed).
     */
    private Boolean m_pause =false, m_play =true, m_doubleplay = false;
    private Parametrs m_parametrs;
    /**
     * Current population. onCreate first reads it from StartData, then initStartData replaces it
     * with the saved value. It is a BigDecimal because daily growth is added as a decimal and can
     * carry a fractional part.
     */
    public BigDecimal m_POPULATION;
    private Context m_Context;
    /**
     * m_TV_Corruption shows the population in millions. initStartData and every tick refresh all
     * of these views.
     */
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_DATE_TV, m_NEWS_TV;

    private ImageView m_Smile;
    private TextView m_Cost;
    private Button m_Okay, m_Cancel;

    /**
     * One bar per health spending item. Each bar's committed value is kept in the matching
     * m_Rating_ field and in the healthrating table.
     */
    private RatingBar m_liky, m_poliklinika, m_bolnitsa, m_sanatorii, m_vakcyny, m_rak, m_tuberkuloz, m_tools;

    /**
     * Daily cost per star of each item. A listener adds cost × (old rating − new rating) to
     * m_PRICE_CHANGES, so raising liky from 1 to 3 stars gives 1450 × (1 − 3) = −2900 per day.
     */
    public static final float m_Cost_liky = 1450.0f;
    public static final float m_Cost_poliklinika = 900.0f;
    public static final float m_Cost_bolnitsa = 1150.0f;
    public static final float m_Cost_sanatorii = 800.0f;
    public static final float m_Cost_vakcyny = 545.0f;
    public static final float m_Cost_rak = 850.0f;
    public static final float m_Cost_tuberkuloz = 900.0f;
    public static final float m_Cost_tools = 1050.0f;

    /**
     * Created on the main thread when the activity is constructed, so every Runnable posted to it
     * runs on the UI thread. onPause and onDestroy empty its queue.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Treasury balance. Each tick adds m_PLUSPLUS to it, and events such as protests, epidemics,
     * lost wars and paid disasters take money from it.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Net money change per game day. A confirmed spending change adds m_PRICE_CHANGES to it, and
     * the restart and game-over paths set it back to 5000.
     */
    public double m_PLUSPLUS = 5000;
    /**
     * Popularity in percent. Each tick clamps it to the range 0–100, and it is forced to 100 while
     * the premium rating option is owned.
     */
    public float m_POPULARITY = 50;
    /**
     * People added per game day. The first tick after PopulationRegulation is created overwrites
     * it once.
     */
    private float m_POPULATION_PLUS = 50;
    /**
     * Game date. The month is 0-based as in Calendar, so 0 is January.
     */
    public int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    /**
     * Starts at 2 so that the very first tick produces news. After that the counter runs 0, 1, 2,
     * so news appears every third tick.
     */
    private int m_CountForNews = 2;
    private Timer myTimer;
    /**
     * Population thresholds held as decimal strings and computed once in onCreate. Below
     * PopulationForLose the game ends; below PopulationForMinimum the figure turns red and a
     * warning may show.
     */
    private String PopulationForLose, PopulationForMinimum;
    private String m_city;

    private Calendar m_calendar;

    /**
     * Whole-number format with grouping, e.g. 1234567 → "1,234,567" in an English locale. Used for
     * people counts, disaster costs and the pending cost per day.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    private TradeGenerate m_TradeGenerate;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private Disaster m_Disaster;
    private PopularityDrop m_PopularityDrop;
    private DBHelper m_DBHelper;
    /**
     * Popularity gained for each star raised, and lost for each star lowered, while editing. A
     * confirm that saves money overall multiplies the total by 25.
     */
    private final float m_POPULARITY_FOR_RATING = 0.45f;
    /**
     * Pending popularity change from rating edits since the last confirm or cancel. It is reset to
     * 0 after either bottom button is pressed.
     */
    private float m_POPULARITY_CHANGES = 0.0f;

    /**
     * m_HS is created when the second tab is opened. The industry helpers below are created on the
     * first tick and then reused. A null entry means the helper does not exist yet, and onPause
     * saves only the non-null ones.
     */
    private HealthSecond m_HS = null;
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
     * Country names indexed by the number AttackUs returns, loaded from R.array.country in
     * onCreate.
     */
    private String nameCountry[];

    /**
     * Value of each bar as last confirmed or loaded. A bar's listener also overwrites its field
     * with the live value after pricing a step, so the next step is priced from the previous
     * position.
     */
    public float m_Rating_liky = 0.0f;
    public float m_Rating_poliklinika = 0.0f;
    public float m_Rating_bolnitsa = 0.0f;
    public float m_Rating_sanatorii = 0.0f;
    public float m_Rating_vakcyny = 0.0f;
    public float m_Rating_rak = 0.0f;
    public float m_Rating_tuberkuloz = 0.0f;
    public float m_Rating_tools = 0.0f;

    /**
     * Pending change to daily income from rating edits; it is positive when spending is cut.
     * Because it is an int, the compound += in the listeners truncates the float product toward
     * zero: 0 + 545 × 0.5 = 272.5 is stored as 272.
     */
    private int m_PRICE_CHANGES;

    private PopulationRegulation m_PopulationRegulation;
    private Adviser m_Adviser;
    private DialogHelpMinRes m_DialogHelpMinRes;

    /**
     * One-decimal format used for the population in millions and for the popularity percentage.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    /**
     * True only between onCreate finding no healthrating row and the next initBD call, which then
     * inserts a row instead of updating one.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Writes the running game state to the generalinfo row with id 1 inside a transaction, so the
     * columns change together. The changes are kept only if setTransactionSuccessful is reached,
     * and endTransaction in finally closes the transaction even when update throws.
     */
    private void RecordMainData(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Encodes the speed state as paused → 1, playing → 2, otherwise double speed → 3.
            // initStartData decodes the same numbers.
            if (!m_pause) {
                if (!m_play) cv.put("buttonindex", 3);
                else cv.put("buttonindex", 2);
            } else cv.put("buttonindex", 1);

            // Money and population are stored as strings, so the BigDecimal values come back
            // exactly through new BigDecimal in initStartData.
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
        }finally {
            db.endTransaction();
        }

    }

    /**
     * Throws away unconfirmed edits by reloading the committed ratings from healthrating into both
     * the fields and the bars. If the query finds no row, the fields and bars keep their current
     * values.
     */
    private void CancelChange(){
        Cursor cur = m_DBHelper.getReadableDatabase().
                query("healthrating", null, null, null, null, null, null);

        if (cur!= null && cur.moveToFirst()) {
            m_Rating_liky = cur.getFloat(cur.getColumnIndex("liky"));
            m_liky.setRating(m_Rating_liky);
            m_Rating_poliklinika = cur.getFloat(cur.getColumnIndex("poliklinika"));
            m_poliklinika.setRating(m_Rating_poliklinika);
            m_Rating_bolnitsa = cur.getFloat(cur.getColumnIndex("bolnitsa"));
            m_bolnitsa.setRating(m_Rating_bolnitsa);
            m_Rating_sanatorii = cur.getFloat(cur.getColumnIndex("sanatorii"));
            m_sanatorii.setRating(m_Rating_sanatorii);
            m_Rating_vakcyny = cur.getFloat(cur.getColumnIndex("vakcyny"));
            m_vakcyny.setRating(m_Rating_vakcyny);
            m_Rating_rak = cur.getFloat(cur.getColumnIndex("rak"));
            m_rak.setRating(m_Rating_rak);
            m_Rating_tuberkuloz = cur.getFloat(cur.getColumnIndex("tuberkuloz"));
            m_tuberkuloz.setRating(m_Rating_tuberkuloz);
            m_Rating_tools = cur.getFloat(cur.getColumnIndex("tools"));
            m_tools.setRating(m_Rating_tools);
        }
        // The cursor is closed whether or not a row was found.
        if (cur != null) cur.close();
    }

    /**
     * Shows or hides the confirm and cancel buttons together with the cost text and smile icon.
     * The listeners show them on the first change, and onClickBottom hides them again after either
     * button.
     */
    private void HideMenuLower(boolean hide){
        if (hide){
            m_Okay.setVisibility(View.GONE);
            m_Cancel.setVisibility(View.GONE);
            m_Cost.setVisibility(View.GONE);
            m_Smile.setVisibility(View.GONE);
        }else {
            m_Okay.setVisibility(View.VISIBLE);
            m_Cancel.setVisibility(View.VISIBLE);
            m_Cost.setVisibility(View.VISIBLE);
            m_Smile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * R.id.button cancels and R.id.button2 confirms. A confirm goes through only while the new
     * daily income m_PLUSPLUS + m_PRICE_CHANGES stays above 0. For example, income 1000 with a
     * change of −1450 gives −450, so the edit is refused, a message is shown and the bars are
     * restored.
     */
    public void onClickBottom(View v) {
        switch (v.getId()) {
            case R.id.button:
                CancelChange();
                break;
            case R.id.button2:
                if (m_PLUSPLUS + m_PRICE_CHANGES>0) {
                        // The bars' current values become the committed ratings and are saved by
                        // initBD before income and popularity are adjusted.
                        m_Rating_liky = m_liky.getRating();
                        m_Rating_poliklinika = m_poliklinika.getRating();
                        m_Rating_bolnitsa = m_bolnitsa.getRating();
                        m_Rating_sanatorii = m_sanatorii.getRating();
                        m_Rating_vakcyny = m_vakcyny.getRating();
                        m_Rating_rak = m_rak.getRating();
                        m_Rating_tuberkuloz = m_tuberkuloz.getRating();
                        m_Rating_tools = m_tools.getRating();
                        initBD();
                    // Only a net cut in spending has its popularity change scaled by 25. Lowering
                    // liky by one star saves 1450 a day and costs 0.45 × 25 = 11.25 popularity
                    // points, while raising it by one star adds just 0.45.
                    if (m_PRICE_CHANGES>0) {
                        m_POPULARITY_CHANGES *= 25;
                    }
                    m_POPULARITY += m_POPULARITY_CHANGES;
                    m_PLUSPLUS += (double)m_PRICE_CHANGES;
                    }else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                    dialog.setMessage(getResources().getString(R.string.moneyranout));
                    dialog.show();
                    CancelChange();
                }
                break;
        }
        // Reset after either button, so the next edit starts counting from zero against the
        // confirmed or restored ratings.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0.0f;
        HideMenuLower(true);
    }

    /**
     * Handles the top bar: shop, settings menu and the three speed buttons. Each speed case does
     * nothing when that mode is already active, so a repeated tap neither restarts the timer nor
     * changes the icons.
     */
    public void TopMenu(View v) {
        switch (v.getId()) {
            case R.id.imageView21:
                // Marks a move to another screen of the app, so onPause keeps the music playing.
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            case R.id.imageView:
                // Settings menu dialog. Each of its buttons dismisses it before acting.
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                final Health MA = this;
                Button restart = layout.findViewById(R.id.button10);
                restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pos) {
                        blankPolice.dismiss();
                        // Restart asks for confirmation in a second dialog, sized to 60% of the
                        // visible window width.
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        layout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                        ((TextView) layout.findViewById(R.id.textView230)).setText(getResources().getString(R.string.restartmsg));
                        layout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming resets the in-memory state to new-game values, stops
                                // the clock and deletes the saved data through DBHelper. It then
                                // relaunches the app's launcher activity with
                                // FLAG_ACTIVITY_CLEAR_TOP.
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000;
                                m_pause =false;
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
                                if (myTimer != null) myTimer.cancel();
                                myTimer = null;
                                m_DBHelper.DeleteData();
                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(mStartActivity);
                                DialogRestart.dismiss();
                            }
                        });
                        layout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(layout);
                        DialogRestart.show();
                    }
                });
                Button parametrs = layout.findViewById(R.id.button19);
                parametrs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pos) {
                        blankPolice.dismiss();
                        // Parameters dialog at 80% of the visible width. Each of its three
                        // controls reads its starting state from Parametrs and flips the stored
                        // value on every click.
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView)layout.findViewById(R.id.imageView52);
                        // m_StatusMusic 0 means off. Switching on starts the audio service with
                        // TEXT_START; switching off stops the service.
                        if (m_parametrs.m_StatusMusic == 0){
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0){
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                }else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });

                        final ToggleButton ButtonMap = (ToggleButton) layout.findViewById(R.id.toggleButton);
                        // The map and economy-dialog toggles store 1 for on and 0 for off. The
                        // economy value decides whether RecoverTimer shows the industry report
                        // dialogs.
                        if (m_parametrs.m_StatusMap == 1){
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap== 0){
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                }
                                else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });

                        final ToggleButton ButtonDialogEconomy = (ToggleButton) layout.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy== 0){
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy== 0){
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                }
                                else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });

                        dialog.setContentView(layout);
                        dialog.show();
                    }
                });
                Button help = layout.findViewById(R.id.button11);
                help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pos) {
                        blankPolice.dismiss();
                        // Help is another screen of the app, so the flag is set to keep the music
                        // playing.
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });
                Button facebook = layout.findViewById(R.id.button5);
                facebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pos) {
                        // Opens an external web page through ACTION_VIEW. The flag is not set, so
                        // leaving this way pauses the music in onPause.
                        blankPolice.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/examplepage")));
                    }
                });
                Button exit = layout.findViewById(R.id.button12);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View pos) {
                        // Goes to the home screen with a HOME intent instead of finishing this
                        // activity. onPause then saves the state and pauses the music.
                        blankPolice.dismiss();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(layout);
                blankPolice.show();
                break;
            // Pause only cancels the clock. The state stays in the fields and onPause writes it to
            // the database.
            case R.id.pause:
                if(!m_pause){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause =true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                }
                break;
            // Play and double speed each replace the timer with a fresh one and reschedule.
            // RecoverTimer reads m_doubleplay to choose the period, so the flags must be set
            // before it is called.
            case R.id.play:
                if(!m_play){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause =false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }

                break;
            case R.id.doubleplay:
                if(!m_doubleplay){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause =false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Saves the eight committed ratings to healthrating in one transaction. On first launch it
     * inserts a row and clears m_FirstLaunch; otherwise it updates the row with id 1.
     */
    private void initBD(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try{
            ContentValues cv = new ContentValues();
            cv.put("liky", m_Rating_liky);
            cv.put("poliklinika", m_Rating_poliklinika);
            cv.put("bolnitsa", m_Rating_bolnitsa);
            cv.put("sanatorii", m_Rating_sanatorii);
            cv.put("vakcyny", m_Rating_vakcyny);
            cv.put("rak", m_Rating_rak);
            cv.put("tuberkuloz", m_Rating_tuberkuloz);
            cv.put("tools", m_Rating_tools);
            if (m_FirstLaunch){
                db.insert("healthrating", null, cv);
                m_FirstLaunch = false;
            }else db.update("healthrating", cv, "id = 1", null);
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Restores the saved game from generalinfo into the fields and the top bar, then rebuilds the
     * calendar and the two protest helpers. It must run before RecoverTimer, which reads
     * m_calendar, m_Manifestation, m_Zabastovka and the restored speed flags. With no saved row,
     * the fields keep their current values and only the calendar and helpers are built.
     */
    private void initStartData() {
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
            m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
            m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
            m_city = cursor.getString(cursor.getColumnIndex("city"));
            m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
            m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
            m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
            m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
            m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
            // buttonindex 1 restores pause, 2 restores play, and any other value restores double
            // speed.
            int BUTTONINDEX = cursor.getInt(cursor.getColumnIndex("buttonindex"));
            if(BUTTONINDEX == 1){
                m_pause =true;
                m_play = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            }else if(BUTTONINDEX == 2){
                m_pause =false;
                m_play = true;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            }else {
                m_pause =false;
                m_play = false;
                m_doubleplay = true;
                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
            }
            String PLUS="";
            // A "+" is put inside the parentheses only when the daily income is not negative.
            if (m_PLUSPLUS<0.0) PLUS = " (";
            else PLUS = " (+";
            // Clamps the stored popularity to the range 0–100. Owning the premium rating option
            // (m_ratingshop == 1) pins it at 100.
            if (m_POPULARITY<0) m_POPULARITY = 0;
            if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);
            if (m_POPULARITY>100 || m_PremiumShop.m_ratingshop == 1) m_POPULARITY = 100;
            String MONEY = MyApplication.foundStringNumber(m_MONEY) + PLUS + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
            // The population is shown in millions: it is divided to scale 2 with half-up rounding,
            // then formatted to one decimal place. For example, 12,340,000 → 12.34 → "12.3".
            BigDecimal population =  m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
            String POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
            String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
            // Calendar months are 0-based, so 1 is added, and day and month are zero-padded. Day
            // 5, month 0, year 2016 gives "05.01.2016".
            int DecadesMonth = m_MONTH+1;
            String DECADES_MONTH, DECADES_DAY;
            if (DecadesMonth<10)DECADES_MONTH = "0"+String.valueOf(DecadesMonth);
            else DECADES_MONTH = String.valueOf(DecadesMonth);
            if (m_DAY<10)DECADES_DAY = "0"+String.valueOf(m_DAY);
            else DECADES_DAY = String.valueOf(m_DAY);
            String DATE = DECADES_DAY + "." + DECADES_MONTH + "." + String.valueOf(m_YEAR);
            m_TV_Money.setText(MONEY);
            m_TV_Corruption.setText(POPULATION);
            m_TV_Popularity.setText(POPULARITY);
            // Popularity below 30% is shown in red, and so is a population below
            // PopulationForMinimum.
            if (m_POPULARITY<30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0) m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            m_DATE_TV.setText(DATE);
        }
        if (cursor != null) {
            cursor.close();
        }
        // clear() zeroes every field, including the time of day, before the date is set. Adding
        // days in the tick then changes only the date and rolls over months and years.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both protest helpers are rebuilt on every resume with the daily income current at that
        // moment.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    private WarBetweenCountry m_WarBetweenCountry;
    private GeneralStaffArmy m_GeneralStaffArmy;
    private PremiumShop m_PremiumShop;
    private Epidemic m_Epidemic;
    private AttackUs m_AttackUs;

    /**
     * Schedules one game day per period: 3000 ms at normal speed, 1000 ms at double speed, with
     * the first run at once. myTimer must be a fresh, uncancelled Timer, because a cancelled
     * java.util.Timer refuses new tasks; every caller creates one just before. The Timer only
     * posts each day to uiHandler, so it runs on the main thread with the screen's own handlers.
     */
    private void RecoverTimer(){
        int duration = 3000;
        if (m_doubleplay) duration = 1000;
        final Health activity = this;
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Days are posted, not run here, so they can pile up while the main thread is
                // busy. onPause removes any that have not run yet.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                final String PLUS, MONEY, POPULATION, POPULARITY, DATE;
                String NEWS = "";
                // Daily income and growth are added through their decimal string forms, so 5000.0
                // adds exactly 5000.0 rather than the double's binary value.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                m_calendar.add(Calendar.DATE, 1);
                if (m_PLUSPLUS<0.0) PLUS = " (";
                else PLUS = " (+";
                // PremiumShop is created on first use. Its flags switch off rating loss, disasters
                // and attacks below.
                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);
                MONEY = MyApplication.foundStringNumber(m_MONEY)+PLUS+ MyApplication.foundStringNumberDouble(m_PLUSPLUS)+")";
                BigDecimal population =  m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);

                // PopularityDrop is built once, with the population of that first tick.
                // UpdatePopularity runs only at creation, and the resulting daily amount is
                // subtracted on every tick.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                m_POPULARITY -= m_PopularityDrop.GetCurrentKoffForRating();
                // Clamp after the daily drop; the premium rating option forces 100 whatever the
                // value.
                if (m_POPULARITY>100 || m_PremiumShop.m_ratingshop == 1) m_POPULARITY = 100;
                else if (m_POPULARITY<0) m_POPULARITY = 0;
                POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                int DecadesMonth = m_calendar.get(Calendar.MONTH)+1;
                String DECADES_MONTH, DECADES_DAY;
                if (m_calendar.get(Calendar.DAY_OF_MONTH)<10) DECADES_DAY = "0"+ String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                else DECADES_DAY = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                if (DecadesMonth<10) DECADES_MONTH = "0"+ String.valueOf(DecadesMonth);
                else DECADES_MONTH = String.valueOf(DecadesMonth);
                DATE = DECADES_DAY+"."+DECADES_MONTH+"."+ String.valueOf(m_calendar.get(Calendar.YEAR));
                // The date fields are copied back from the calendar, so the helpers and
                // RecordMainData get the rolled-over date.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                // Rand is the population in units of 50,000, truncated to an int: 1,000,000 people
                // give 20. divide keeps the population's scale with half-up rounding, and the
                // result passes through float before the cast.
                int Rand = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                // News is generated on ticks where the counter is 2, and then the counter
                // restarts. An empty NEWS leaves the old headline on screen.
                if (m_CountForNews == 2) {
                    MainNews mNews = new MainNews(m_Context, m_city, Rand,  m_DAY, DecadesMonth);
                    NEWS = mNews.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                }
                // Keeps the second tab's buildings up to date once that tab has been opened.
                if (m_HS != null) m_HS.UpdateDataBuilding();
                // Daily growth comes from PopulationRegulation only once, when the helper is first
                // created. Later ticks reuse the same m_POPULATION_PLUS.
                if (m_PopulationRegulation == null){
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                // The warning dialogs are latched. m_popularity and m_population record that a
                // warning was already raised, so each warning shows once per dip and can show
                // again only after the value has risen back above its threshold. A value exactly
                // at 30, or exactly at the minimum, neither raises nor clears the latch.
                if (m_DialogHelpMinRes == null) m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                if (m_POPULARITY<30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else m_DialogHelpMinRes.Set_Is_Show_Popularity(0);

                if (m_POPULARITY>30) m_DialogHelpMinRes.SetPopularity(0);

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0
                        && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }else m_DialogHelpMinRes.Set_Is_Show_Population(0);

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) m_DialogHelpMinRes.SetPopulation(0);

                // The adviser rolls for a tip on every tick. Its dialog opens later, in the second
                // posted Runnable.
                if (m_Adviser == null) m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) m_Adviser.SearchId();

                // Each industry helper is created once, from the date and this activity with its
                // other arguments null, and is then brought up to today's date on every tick. The
                // returned flag decides whether its report dialog is shown later.
                if (m_CID == null) m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_EPD == null) m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_ED == null) m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_FMD == null) m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_FID == null) m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_FUID == null) m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_GID == null) m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_LID == null) m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_MEDD == null) m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_MLID == null) m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_NFD == null) m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                if (m_TID == null) m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null,activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                // A trade offer shows only if the roll succeeds, a country is found (ID_Country is
                // not −1) and CheckData passes. Prices are updated before the dialog appears.
                boolean statusTrade = false;
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1 && m_TradeGenerate.CheckData()) {
                        m_TradeGenerate.ReturnIdTovara();
                        m_TradeGenerate.UpdatePrice();
                        statusTrade = true;
                    }
                }
                final boolean finalstatusTrade = statusTrade;

                // The protest and strike rolls happen here, but their dialogs and their money and
                // popularity costs come later in the UI Runnable.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) m_Manifestation.GetString();
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) m_Zabastovka.GetString();

                // The epidemic helper is created once. A false statusEpidemic after GetProcent is
                // what brings up its dialog and its costs below.
                if (m_Epidemic == null) m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                m_Epidemic.GetProcent();
                // A new disaster chance is drawn only while m_Procent is 0 and the premium shop
                // has not switched disasters off.
                if(m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                double Min = 0;
                float PopularityLoss = 0;
                int AmountPeople = 0;
                String Title = null;
                String m_City[] = new String[]{};
                boolean catastrophe = false;
                int index=0;
                // For a disaster, the cost is based on the current daily income, and a city is
                // drawn at random from the comma-separated m_city. For example, "A,B,C" gives
                // index 0, 1 or 2.
                if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) catastrophe = true;
                if (catastrophe){
                    Min = m_Disaster.GetCost(m_PLUSPLUS);
                    AmountPeople = m_Disaster.AmountPeople();
                    Title = m_Disaster.getTitle();
                    PopularityLoss = m_Disaster.getPopularity();
                    Random random = new Random();
                    m_City = m_city.split(",");
                    index = random.nextInt(m_City.length);
                }
                // Copied into final locals so the anonymous Runnable and the dialog listeners can
                // capture them.
                final String m_Title = Title;
                final int m_index = index;
                final int m_AmountPeople = AmountPeople;
                final String m_City2[] = m_City;
                final double m_Min = Min;
                final float m_PopularityLoss = PopularityLoss;

                boolean statusWar = false;
                int CountryIndex = 0;
                boolean result = false;
                boolean statusDogovor = false;

                // One GeneralStaffArmy is shared by AttackUs and WarBetweenCountry. Its date is
                // passed with a 1-based month.
                if (m_GeneralStaffArmy == null){
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, m_MONTH + 1, m_YEAR);
                }
                if (m_AttackUs == null) m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);

                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // An attack on the player is rolled only when the premium war option is not owned.
                // If the attacker has a treaty (CheckCountryDogovor), no battle is fought;
                // otherwise AttackCountry returns whether the player won.
                if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    CountryIndex = m_AttackUs.GetCountry();
                    if (m_AttackUs.CheckCountryIs(CountryIndex)) {
                        statusWar = true;
                        statusDogovor = m_AttackUs.CheckCountryDogovor(CountryIndex);
                        if (!statusDogovor) {
                            result = m_AttackUs.AttackCountry(CountryIndex);
                        }
                    }
                }

                if (m_GeneralStaffArmy == null){
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, m_MONTH + 1, m_YEAR);
                }
                if (m_WarBetweenCountry == null) m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                boolean statusWarBetweenCountry = false;

                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // Wars between other countries are simulated fully here and only reported through
                // a dialog.
                if (m_WarBetweenCountry.GetRandom()) {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        statusWarBetweenCountry = true;
                    }
                }

                final String finalNEWS = NEWS;
                final boolean finalwarBetweenCountryResult = statusWarBetweenCountry;
                final boolean finalWar = statusWar;
                final boolean finalStatusDogovor = statusDogovor;
                final int finalCountryIndex = CountryIndex;
                final boolean finalResult = result;
                final boolean Catastrophe = catastrophe;
                // The outcome is posted as a second message, so the text updates and dialogs run
                // after this day's computation has finished, on a later pass of the main loop.
                uiHandler.post(new Runnable() {
                    public void run() {
                        if (m_HS != null) m_HS.UpdateDataText();
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        if (m_POPULARITY<30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0) m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        m_DATE_TV.setText(DATE);
                        if (!finalNEWS.equals("")) m_NEWS_TV.setText(finalNEWS);
                        // Protest, strike and epidemic costs are applied right after their dialogs
                        // are shown. MONEY and POPULARITY were already formatted, so these costs
                        // appear on screen from the next tick.
                        if (manifestBoolean){
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        if (finalstatusTrade) m_TradeGenerate.ShowDialog();
                        if (m_ZabastovBoolean){
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }
                        if (finalwarBetweenCountryResult) m_WarBetweenCountry.ShowDialog();
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        if (statusAdviser) m_Adviser.GetDialogAdvice();
                        if (!m_Epidemic.statusEpidemic){
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        // Industry reports are shown only when the economy-dialog option is 1.
                        if (m_parametrs.m_StatusDialogEconomy == 1) {
                            if (CheckEconomy_CID) m_CID.DialogInform();
                            if (CheckEconomy_EPD) m_EPD.DialogInform();
                            if (CheckEconomy_ED) m_ED.DialogInform();
                            if (CheckEconomy_FMD) m_FMD.DialogInform();
                            if (CheckEconomy_FID) m_FID.DialogInform();
                            if (CheckEconomy_FUID) m_FUID.DialogInform();
                            if (CheckEconomy_GID) m_GID.DialogInform();
                            if (CheckEconomy_LID) m_LID.DialogInform();
                            if (CheckEconomy_MEDD) m_MEDD.DialogInform();
                            if (CheckEconomy_MLID) m_MLID.DialogInform();
                            if (CheckEconomy_NFD) m_NFD.DialogInform();
                            if (CheckEconomy_TID) m_TID.DialogInform();
                        }

                        // Attack outcome. A treaty shows the defense dialog with no losses. A win
                        // costs the reported dead. A loss empties the treasury (money minus itself
                        // is 0), takes 0.3 popularity and costs the reported dead.
                        if (finalWar){
                            if (finalStatusDogovor){
                                m_AttackUs.DialogDefense(nameCountry[finalCountryIndex]);
                            }
                            else if (finalResult){
                                m_AttackUs.DialogWin(nameCountry[finalCountryIndex]);
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            }
                            else{
                                m_AttackUs.DialogLose(nameCountry[finalCountryIndex]);
                                m_MONEY = m_MONEY.subtract(m_MONEY);
                                m_POPULARITY = m_POPULARITY - (float)0.3;
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }

                        // The disaster dialog cannot be closed with back or an outside touch, so
                        // its buttons decide. button21 accepts the loss of people and popularity;
                        // button22 instead pays m_Min money and adds m_PopularityLoss to
                        // popularity. Nothing changes until a button is pressed.
                        if (Catastrophe) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            final LinearLayout layout = (LinearLayout)
                                    View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            layout.setMinimumWidth((int)(displayRectangle.width() * 0.6f));
                            ((TextView) layout.findViewById(R.id.textView224)).setText(m_Title);
                            ((TextView) layout.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), m_City2[m_index]));
                            ((TextView) layout.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(m_AmountPeople)));
                            ((TextView) layout.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(m_Min)));
                            layout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - m_PopularityLoss;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountPeople)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Applies the same losses as button21 if the dialog is cancelled.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface arg0) {
                                    m_POPULARITY = m_POPULARITY - m_PopularityLoss;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountPeople)));
                                    blankPolice.dismiss();
                                }
                            });

                            layout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(m_Min)));
                                    m_POPULARITY = m_POPULARITY + m_PopularityLoss;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(layout);
                            // A dialog needs a live window, so it is not shown while the activity
                            // is finishing.
                            if (!((Activity) m_Context).isFinishing()) blankPolice.show();
                        }
                        // A population below one eighth of the starting figure ends the game. The
                        // clock stops, and when the message is cancelled the state resets, the
                        // saved data is deleted and the app relaunches.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0){
                            m_pause =true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;
                            AlertDialog.Builder dialog=new AlertDialog.Builder(m_Context);
                            dialog.setMessage(getResources().getString(R.string.buntypopulation));
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface arg0) {
                                    m_PLUSPLUS = 5000;
                                    m_pause =false;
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
                                    if (myTimer != null) myTimer.cancel();
                                    myTimer = null;
                                    m_DBHelper.DeleteData();
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    m_ButtonBackTouch = true;
                                    startActivity(mStartActivity);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) dialog.show();
                        }
                        // Popularity at or below 1 also ends the game, through two messages in a
                        // row. Only cancelling the second one resets the game and relaunches the
                        // app.
                        if(m_POPULARITY<=1){
                            m_pause =true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;
                            final AlertDialog.Builder dialog1=new AlertDialog.Builder(m_Context);
                            dialog1.setMessage(getResources().getString(R.string.protest2)+
                                    getResources().getString(R.string.protest3)+
                                    getResources().getString(R.string.protest4));
                            dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface arg0) {
                                    AlertDialog.Builder dialog=new AlertDialog.Builder(m_Context);
                                    dialog.setMessage(getResources().getString(R.string.protest5)+
                                            getResources().getString(R.string.protest6));
                                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public void onCancel(DialogInterface arg0) {
                                            m_PLUSPLUS = 5000;
                                            m_pause =false;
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
                                            if (myTimer != null) myTimer.cancel();
                                            myTimer = null;
                                            m_DBHelper.DeleteData();
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            m_ButtonBackTouch = true;
                                            startActivity(mStartActivity);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) dialog.show();
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) dialog1.show();
                        }
                    }
                });
                    }
                });
            }

        }, 0, duration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.health);
        m_Context = this;

        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData SData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, SData);
        // The thresholds come from the StartData population, before initStartData replaces
        // m_POPULATION with the saved value. For 1,000,000 people, PopulationForLose is 125000 and
        // PopulationForMinimum is 333333, because divide keeps the integer scale and rounds half
        // up.
        m_POPULATION = new BigDecimal(SData.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);

        // Starts the music at once. The first onResume also sends TEXT_RESUME, since
        // m_ButtonBackTouch is still false.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        // создание TabHost
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);

        // setup() is needed before tabs are added when the TabHost is not hosted by a TabActivity.
        tabHost.setup();

        TabHost.TabSpec tabSpec;

// создаем первую вкладку
        tabSpec = tabHost.newTabSpec("tag1");

        // название вкладки
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));

        // указывает id layout, который будет ассоциирован
        // с создаваемой вкладкой
        tabSpec.setContent(R.id.linearLayout);

        // добавляем вкладку в виджет
        tabHost.addTab(tabSpec);

//  2 ая вкладка
        tabSpec = tabHost.newTabSpec("tag2");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget2));
        tabSpec.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec);

        tabHost.setCurrentTabByTag("tag1");

        for(int i=0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Tab height is 30 dp converted to pixels, e.g. 60 px at density 2.0.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView text = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            // The first tab starts selected, so its title is white and the other title teal.
            if (i == 0){
                text.setTextColor(Color.parseColor("#ffffff"));
            }
            else text.setTextColor(Color.parseColor("#00899a"));
        }

        final Health m_Health = this;
        final ScrollView MainLayout = (ScrollView) findViewById(R.id.linearLayout2);

        // Opening the second tab builds a new HealthSecond on the ScrollView and fills it at once,
        // and returning to the first tab saves it. m_HS stays set afterwards, so ticks keep
        // updating it.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if("tag2".equals(tabId)) {
                    TextView title = (TextView) tabHost.getTabWidget().
                            getChildAt(1).findViewById(android.R.id.title);
                    title.setTextColor(Color.parseColor("#ffffff"));
                    TextView title1 = (TextView) tabHost.getTabWidget().
                            getChildAt(0).findViewById(android.R.id.title);
                    title1.setTextColor(Color.parseColor("#00899a"));
                    m_HS = new HealthSecond(m_Context, MainLayout, m_Health);
                    m_HS.UpdateDataBuilding();
                    m_HS.UpdateDataText();
                }
                else {
                    TextView title1 = (TextView) tabHost.getTabWidget().
                            getChildAt(0).findViewById(android.R.id.title);
                    title1.setTextColor(Color.parseColor("#ffffff"));
                    TextView title = (TextView) tabHost.getTabWidget().
                            getChildAt(1).findViewById(android.R.id.title);
                    title.setTextColor(Color.parseColor("#00899a"));
                    if (m_HS != null) m_HS.SaveDataToBD();
                }
            }
        });


        m_parametrs = new Parametrs(m_Context);

        m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Cost = (TextView) findViewById(R.id.textView6);

        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);

        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help24));
                dialog.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help25));
                dialog.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help26));
                dialog.show();
            }
        });
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

        m_liky = (RatingBar) findViewById(R.id.ratingBar);
        m_poliklinika = (RatingBar) findViewById(R.id.ratingBar1);
        m_bolnitsa = (RatingBar) findViewById(R.id.ratingBar2);
        m_sanatorii = (RatingBar) findViewById(R.id.ratingBar3);
        m_vakcyny = (RatingBar) findViewById(R.id.ratingBar4);
        m_rak = (RatingBar) findViewById(R.id.ratingBar5);
        m_tuberkuloz = (RatingBar) findViewById(R.id.ratingBar6);
        m_tools = (RatingBar) findViewById(R.id.ratingBar7);

        // The saved ratings are loaded before the listeners are attached, so these setRating calls
        // do not count as edits. With no row yet, initBD inserts a row of zero ratings.
        Cursor cur = m_DBHelper.getWritableDatabase().
                query("healthrating", null, null, null, null, null, null);

        if (cur!= null && cur.getCount() > 0 && cur.moveToFirst()) {
            Log.e(TAG, "CURSOR");
            m_Rating_liky = cur.getFloat(cur.getColumnIndex("liky"));
            m_liky.setRating(m_Rating_liky);
            m_Rating_poliklinika = cur.getFloat(cur.getColumnIndex("poliklinika"));
            m_poliklinika.setRating(m_Rating_poliklinika);
            m_Rating_bolnitsa = cur.getFloat(cur.getColumnIndex("bolnitsa"));
            m_bolnitsa.setRating(m_Rating_bolnitsa);
            m_Rating_sanatorii = cur.getFloat(cur.getColumnIndex("sanatorii"));
            m_sanatorii.setRating(m_Rating_sanatorii);
            m_Rating_vakcyny = cur.getFloat(cur.getColumnIndex("vakcyny"));
            m_vakcyny.setRating(m_Rating_vakcyny);
            m_Rating_rak = cur.getFloat(cur.getColumnIndex("rak"));
            m_rak.setRating(m_Rating_rak);
            m_Rating_tuberkuloz = cur.getFloat(cur.getColumnIndex("tuberkuloz"));
            m_tuberkuloz.setRating(m_Rating_tuberkuloz);
            m_Rating_tools = cur.getFloat(cur.getColumnIndex("tools"));
            m_tools.setRating(m_Rating_tools);
        }else {
            m_FirstLaunch = true;
            initBD();
        }
        if (cur != null) cur.close();

        // The confirm bar stays hidden until a rating changes.
        HideMenuLower(true);
        // Each bar listener prices the step from its stored value to v and adds the popularity
        // effect. It colours the cost green for a saving (≥ 0) or red for a spend, picks the smile
        // image from MyApplication.RatingSmile and shows the running total per day. Example:
        // moving liky from 2 to 1.5 adds 1450 × 0.5 = 725 and −0.225 popularity.
        m_liky.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_liky*(m_Rating_liky-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_liky)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                // The smile image is looked up by resource name in mipmap; getIdentifier returns 0
                // when no resource has that name.
                m_Smile.setImageResource(m_Context.getResources().
                        getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_liky = m_liky.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing as liky, at 900 per star.
        m_poliklinika.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_poliklinika*(m_Rating_poliklinika-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_poliklinika)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_poliklinika = m_poliklinika.getRating();
                HideMenuLower(false);
            }
        });
        m_bolnitsa.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_bolnitsa*(m_Rating_bolnitsa-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_bolnitsa)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_bolnitsa = m_bolnitsa.getRating();
                HideMenuLower(false);
            }
        });
        m_sanatorii.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_sanatorii*(m_Rating_sanatorii-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_sanatorii)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_sanatorii = m_sanatorii.getRating();
                HideMenuLower(false);
            }
        });
        m_vakcyny.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_vakcyny*(m_Rating_vakcyny-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_vakcyny)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_vakcyny = m_vakcyny.getRating();
                HideMenuLower(false);
            }
        });
        m_rak.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_rak*(m_Rating_rak-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_rak)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_rak = m_rak.getRating();
                HideMenuLower(false);
            }
        });
        m_tuberkuloz.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_tuberkuloz*(m_Rating_tuberkuloz-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_tuberkuloz)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_tuberkuloz = m_tuberkuloz.getRating();
                HideMenuLower(false);
            }
        });
        // Same pricing as liky, at 1050 per star.
        m_tools.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                m_PRICE_CHANGES+=(m_Cost_tools*(m_Rating_tools-v));
                m_POPULARITY_CHANGES+=((v-m_Rating_tools)*m_POPULARITY_FOR_RATING);
                if (m_PRICE_CHANGES>=0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile"+ MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String newS = dfPopulation.format(m_PRICE_CHANGES)+"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(newS);
                m_Rating_tools = m_tools.getRating();
                HideMenuLower(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops queued days and dialogs, so nothing the timer posted runs after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null);
        // The music service is stopped only when the activity ends without opening another screen
        // of the app. onResume sets m_ButtonBackTouch back to false.
        if (!m_ButtonBackTouch) stopService(new Intent(this, BackgroundAudioService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // TEXT_PAUSE is sent only when leaving the app, not when moving to another of its screens.
        if (!m_ButtonBackTouch) startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        // Cancelling first and dropping a day still waiting means no day passes while the state
        // below is written.
        if (myTimer != null) myTimer.cancel();
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        if (m_POPULATION != null) RecordMainData();
        if (m_EPD != null) m_EPD.SaveDataToBD();
        if (m_ED != null) m_ED.SaveDataToBD();
        if (m_FMD != null) m_FMD.SaveDataToBD();
        if (m_FID != null) m_FID.SaveDataToBD();
        if (m_FUID != null) m_FUID.SaveDataToBD();
        if (m_GID != null) m_GID.SaveDataToBD();
        if (m_LID != null) m_LID.SaveDataToBD();
        if (m_MEDD != null) m_MEDD.SaveDataToBD();
        if (m_MLID != null) m_MLID.SaveDataToBD();
        if (m_NFD != null) m_NFD.SaveDataToBD();
        if (m_TID != null) m_TID.SaveDataToBD();
        if (m_CID != null) m_CID.SaveDataToBD();
        Log.e(TAG, "ONPAUSE");
        if (m_HS != null) m_HS.SaveDataToBD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!m_ButtonBackTouch) startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        m_ButtonBackTouch = false;
        myTimer = new Timer();
        initStartData();
        if (m_play||m_doubleplay) RecoverTimer();
    }

}
