/*
 * Runs the police-equipment screen and, while it is in front, the whole game clock: a Timer posts
 * one day per tick to the main-thread handler, which advances money, population, popularity and
 * the date, ticks the economy, event and war helpers, then posts a second runnable that updates
 * the views, shows dialogs and applies event losses. State lives in this activity's fields and in
 * the generalinfo row. initStartData loads that row on each resume, and RecordMainData writes it
 * on each pause together with every existing helper's SaveDataToBD. The two tabs are drawn by
 * PoliceWeaponFirst and PoliceWeaponSecond, which are refreshed on every tick.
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
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.PoliceWeaponFirst;
import solbevia.allcountriesprosimulatorsecond.Building.PoliceWeaponSecond;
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
 * Holds all mutable game state for this screen. Helpers such as the tab classes, DialogHelpMinRes,
 * Adviser and the economy dialogs receive the activity itself, and m_MONEY, m_PLUSPLUS and the
 * date fields are public.
 */
public class PoliceWeapon extends Activity {

    /**
     * Always this activity; later cast to Activity so isFinishing can be checked before dialogs
     * are shown.
     */
    private Context m_Context;
    private final String TAG = "PoliceWeapon";
    /**
     * Shared database helper obtained through DBHelper.getInstance, used for the generalinfo row,
     * for DeleteData on restart and for the helpers' saves.
     */
    private DBHelper m_DBHelper;
    /**
     * True when the player moves to another screen of this game or restarts it. onPause and
     * onDestroy then skip the pause and stop commands to BackgroundAudioService so the music
     * carries on, and onResume clears the flag after skipping its own resume command.
     */
    private boolean m_ButtonBackTouch = false;
    /**
     * Speed-mode flags. Every path that changes them sets exactly one of the three to true, and
     * RecordMainData stores them as buttonindex 1, 2 or 3.
     */
    private Boolean m_pause = false;
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;
    /**
     * Main-thread handler that every tick passes through. removeCallbacksAndMessages(null) in
     * onPause and onDestroy drops any tick or result runnable still waiting in its queue.
     */
    private final Handler uiHandler = new Handler();
    private TextView m_TV_Money;
    private TextView m_TV_Corruption;
    private TextView m_TV_Popularity;
    /**
     * Treasury kept as BigDecimal so that daily sums stay exact. It is saved as text in the money
     * column and parsed back with new BigDecimal.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Money added on each tick. It may be negative, in which case the header shows it without the
     * plus sign.
     */
    public double m_PLUSPLUS = 5000;
    private String m_city;
    /**
     * Held between 0 and 100 by the clamps in initStartData and in each tick, and forced to 100
     * while the premium m_ratingshop flag is 1.
     */
    private float m_POPULARITY = 50;
    /**
     * Null until onCreate fills it from StartData, which is why onPause checks it before calling
     * RecordMainData.
     */
    private BigDecimal m_POPULATION;
    /**
     * Both thresholds are decimal strings derived once in onCreate from the start population, not
     * from the saved one. Below PopulationForMinimum the population text turns red and the help
     * dialog is requested. Below PopulationForLose the game ends.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;
    /**
     * Population added on each tick. It is replaced once, when PopulationRegulation is created on
     * the first tick of this activity.
     */
    private float m_POPULATION_PLUS = 50;
    /**
     * These mirror m_calendar. m_MONTH is zero-based like Calendar.MONTH, so 0 is January and the
     * display code adds 1.
     */
    public int m_YEAR = 2016;
    public int m_MONTH = 0;
    public int m_DAY = 1;
    /**
     * Built afresh by initStartData on every resume, and advanced one day per tick.
     */
    private Calendar m_calendar;
    /**
     * A cancelled Timer cannot schedule again, so every place that cancels it also sets it to
     * null, and every restart of the clock creates a new one.
     */
    private Timer myTimer;
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;
    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;
    /**
     * Starts at 2 so that the very first tick already produces a news line.
     */
    private int m_CountForNews = 2;
    /**
     * Groups thousands without decimals. Used for the people count and the cost in the disaster
     * dialog.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private Parametrs m_parametrs;
    /**
     * Tab helpers. Each tab switch replaces the instance for the tab being shown and saves the one
     * being left.
     */
    private PoliceWeaponFirst m_PWF;
    private PoliceWeaponSecond m_PWS;
    // EVENTS
    private Epidemic m_Epidemic;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private TradeGenerate m_TradeGenerate;
    private PopulationRegulation m_PopulationRegulation;
    /**
     * Economy helpers are created lazily on the first tick and reused afterwards. onPause saves
     * only those that exist.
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
     * Created on the first tick with that tick's population and reused afterwards without
     * recomputation.
     */
    private PopularityDrop m_PopularityDrop;
    /**
     * True until the first onResume has built m_PWF for the first tab. Later resumes keep the tab
     * helpers they already have.
     */
    private boolean m_StartLaunch = true;
    private Disaster m_Disaster;
    private GeneralStaffArmy m_GeneralStaffArmy = null;
    /**
     * Country names from R.array.country, indexed by the country id that AttackUs returns when its
     * dialogs are shown.
     */
    private String[] nameCountry;
    private AttackUs m_AttackUs = null;
    private WarBetweenCountry m_WarBetweenCountry = null;
    private Adviser m_Adviser = null;
    private PremiumShop m_PremiumShop = null;
    /**
     * Formats numbers with one decimal place. It is used both for the popularity percentage and
     * for the population in millions.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    private DialogHelpMinRes m_DialogHelpMinRes = null;

    /**
     * Setting the flag keeps the music running through the onPause and onDestroy that follow,
     * since MainActivity of the same game is started next.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        m_ButtonBackTouch = true;
        // Opens MainActivity explicitly after the default back handling has finished this screen.
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Builds the views, the two tabs and the population thresholds. Game state itself is loaded
     * later, in onResume, so nothing here reads the generalinfo row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-bar feature must be requested before setContentView, or Android throws. The
        // window is then made full-screen and kept awake.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Запрет неактивности
        setContentView(R.layout.police_weapon);
        m_Context = PoliceWeapon.this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData m_StartData = new StartData(m_Context);
        // TradeGenerate receives the same StartData object that supplies the start population
        // below.
        m_TradeGenerate = new TradeGenerate(m_Context, m_StartData);
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());
        // divide(x, 4) keeps this number's scale and uses rounding mode 4,
        // BigDecimal.ROUND_HALF_UP. For example, a start population of 1000000 gives 125000 as the
        // loss line and 333333 as the minimum line (333333.33 rounded).
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);
        // Starts the music service. The lifecycle methods below later ask it to pause, resume or
        // stop.
        startService(new Intent(PoliceWeapon.this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        // setup() must run before addTab when the TabHost is found by id inside an ordinary
        // Activity.
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag1");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget13));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);

        TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("tag2");
        tabSpec3.setIndicator(getResources().getString(R.string.tabwidget11));
        tabSpec3.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec3);

        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Forces each indicator to 30 dp. Multiplying by density converts dp to pixels, so a
            // density of 2.0 gives 60 px. The first tab starts white as the selected one and the
            // other teal.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density); // Устанавливаем высоту
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        final ScrollView firstTabLayout = (ScrollView) findViewById(R.id.linearLayout);
        final ScrollView secondTabLayout = (ScrollView) findViewById(R.id.linearLayout2);
        // Captured so that the anonymous listener can hand the activity to the tab helpers.
        final PoliceWeapon m_PoliceWeapon = this;
        // On each switch the tab being shown gets a fresh helper that reloads its building data
        // and text. The tab being left is saved to the database, so its changes survive the new
        // instance created when the player returns.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Selected title white, the other teal, mirroring the initial colors set above.
                if ("tag1".equals(tabId)) {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    m_PWF = new PoliceWeaponFirst(m_Context, firstTabLayout, m_PoliceWeapon);
                    m_PWF.UpdateDataBuilding();
                    m_PWF.UpdateDataText();
                    if (m_PWS != null)
                        m_PWS.SaveDataToBD();
                } else {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    m_PWS = new PoliceWeaponSecond(m_Context, secondTabLayout, m_PoliceWeapon);
                    m_PWS.UpdateDataBuilding();
                    m_PWS.UpdateDataText();
                    if (m_PWF != null)
                        m_PWF.SaveDataToBD();
                }
            }
        });
        // The first tab's helper is not built here but in onResume, under m_StartLaunch.
        tabHost.setCurrentTabByTag("tag1");
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        // Parametrs holds the music, map and economy-dialog settings that the settings menu
        // toggles and the tick reads.
        m_parametrs = new Parametrs(m_Context);
        // Default speed icons show play as active. initStartData replaces them with the saved
        // mode.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        // Tapping any of the three header values shows a plain help message for that value.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(getResources().getString(R.string.help24));
                adb.show();
            }
        });

        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(getResources().getString(R.string.help25));
                adb.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(getResources().getString(R.string.help26));
                adb.show();
            }

        });
        // Date text, rewritten every tick, and the news line, rewritten only on ticks that produce
        // news.
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

    }

    /**
     * Queued runnables are dropped first so that a pending tick cannot touch views after
     * destruction. The music stops only when the player is not moving to another screen of this
     * game.
     */
    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch)
            stopService(new Intent(PoliceWeapon.this, BackgroundAudioService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Sound Pause
        super.onPause();
        // Not sent when the player is moving to another screen of this game, so the music keeps
        // playing there.
        if (!m_ButtonBackTouch)
            startService(new Intent(PoliceWeapon.this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        // Timer
        if (myTimer != null)
            myTimer.cancel();
        // The timer is cancelled and queued runnables are dropped before saving, so no tick runs
        // between here and the writes. If a tick's first runnable has already run but its result
        // runnable is still queued, that day's dialogs and event losses are lost, while its money
        // and date changes are kept and saved.
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // Save DATA Main
        if (m_POPULATION != null)
            RecordMainData();
        // Save DATA Building
        if (m_EPD != null)
            m_EPD.SaveDataToBD();
        if (m_ED != null)
            m_ED.SaveDataToBD();
        if (m_FMD != null)
            m_FMD.SaveDataToBD();
        if (m_FID != null)
            m_FID.SaveDataToBD();
        if (m_FUID != null)
            m_FUID.SaveDataToBD();
        if (m_GID != null)
            m_GID.SaveDataToBD();
        if (m_LID != null)
            m_LID.SaveDataToBD();
        if (m_MEDD != null)
            m_MEDD.SaveDataToBD();
        if (m_MLID != null)
            m_MLID.SaveDataToBD();
        if (m_NFD != null)
            m_NFD.SaveDataToBD();
        if (m_TID != null)
            m_TID.SaveDataToBD();
        if (m_CID != null)
            m_CID.SaveDataToBD();
        Log.e(TAG, "ONPAUSE");
        // Saving both tab helpers keeps tab edits, since a new helper is built on the next resume
        // or tab switch.
        if (m_PWF != null)
            m_PWF.SaveDataToBD();
        if (m_PWS != null)
            m_PWS.SaveDataToBD();
    }

    /**
     * onPause cancelled the old Timer, so a new one is needed here. initStartData must run before
     * RecoverTimer because the tick uses m_calendar, m_Manifestation and m_Zabastovka built there
     * and the speed flags it restores.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Sound Resume
        if (!m_ButtonBackTouch)
            startService(new Intent(PoliceWeapon.this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        // Cleared only after the resume command was skipped, so a return from this game's own
        // screens leaves the music untouched.
        m_ButtonBackTouch = false;
        // TIMER
        myTimer = new Timer();
        // Get DATA From DB
        initStartData();
        // A saved pause (buttonindex 1) leaves the clock stopped until the play or speed button is
        // pressed.
        if (m_play || m_doubleplay)
            RecoverTimer();
        if (m_StartLaunch) {
            final ScrollView firstTabLayout = (ScrollView) findViewById(R.id.linearLayout);
            // First launch only: builds and fills the first tab's helper. Later resumes reuse the
            // existing helpers.
            m_PWF = new PoliceWeaponFirst(m_Context, firstTabLayout, this);
            m_PWF.UpdateDataBuilding();
            m_PWF.UpdateDataText();
            m_StartLaunch = false;
        }
    }

    /**
     * Writes all header state to the row with id 1 in generalinfo in one transaction. update
     * changes only existing rows, so nothing is written if that row is absent.
     */
    private void RecordMainData() { //Записываем данные в БД
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Speed-mode encoding read back by initStartData: 1 pause, 2 play, 3 double speed.
            if (m_pause)
                cv.put("buttonindex", 1);
            else if (m_play)
                cv.put("buttonindex", 2);
            else
                cv.put("buttonindex", 3);
            // Money and population are stored as strings to keep BigDecimal precision. The other
            // values are stored as numbers.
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
            // Without setTransactionSuccessful, endTransaction in finally rolls the update back,
            // so an exception leaves the old row intact.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Loads the first row that generalinfo returns into the fields, restores the speed buttons and
     * redraws the header. With an empty table the fields keep their current values and the views
     * stay as they are, but the calendar and event objects are still rebuilt below.
     */
    private void initStartData() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor = db.query("generalinfo", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
            m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
            m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
            m_city = cursor.getString(cursor.getColumnIndex("city"));
            m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
            m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
            m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
            m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
            m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
            // Any stored value other than 1 or 2 is treated as double speed.
            int m_buttonindex = cursor.getInt(cursor.getColumnIndex("buttonindex"));
            if (m_buttonindex == 1) {
                m_pause = true;
                m_play = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            } else if (m_buttonindex == 2) {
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
            // Only the plus sign is dropped for negative income, so positive income shows after "
            // (+" and negative income after " (".
            String m_PlusMoneyOrNot = " (+";
            if (m_PLUSPLUS < 0)
                m_PlusMoneyOrNot = " (";
            // Clamps saved popularity into 0 to 100 before display. The premium rating flag pins
            // it to 100.
            if (m_POPULARITY < 0)
                m_POPULARITY = 0;
            // Created here or on the first tick, whichever comes first, and shared by both.
            if (m_PremiumShop == null)
                m_PremiumShop = new PremiumShop(m_Context);
            if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1)
                m_POPULARITY = 100;
            String MONEY = MyApplication.foundStringNumber(m_MONEY) + m_PlusMoneyOrNot + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
            // Population in millions with two decimals, rounding mode 4 (half up). For example,
            // 2500000 becomes 2.50, shown as "2.5" by DF_For_Popularity.
            BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
            // The header view named for corruption displays this population text.
            String POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
            String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
            // Month plus one, with day and month padded to two digits: day 5 of month 0 in 2016
            // gives "05.01.2016".
            int MonthOfYear = m_MONTH + 1;
            String mm2 = (m_DAY < 10) ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY);
            String mm3 = (MonthOfYear < 10) ? "0" + String.valueOf(MonthOfYear) : String.valueOf(MonthOfYear);
            String TvYear = mm2 + "." + mm3 + "." + m_YEAR;
            m_TV_Money.setText(MONEY);
            m_TV_Corruption.setText(POPULATION);
            m_TV_Popularity.setText(POPULARITY);
            // Red below 30 percent, the same threshold at which the tick requests the popularity
            // help dialog.
            if (m_POPULARITY < 30) {
                m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            } else {
                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            }
            // Red while the population is under a third of the start population.
            if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            } else {
                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            }
            m_DATE_TV.setText(TvYear);
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null)
            cursor.close();
        m_calendar = Calendar.getInstance();
        // GET DATE
        m_calendar.clear();
        // After clear() only the saved year, month and day remain set, with time fields at zero.
        // Each tick then advances this calendar by one day.
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both event objects are rebuilt on every resume with the daily income and city list
        // current at that moment, and the tick uses them as they are.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    /**
     * Click handler for the header buttons, dispatched by view id: shop, the settings menu and the
     * three speed buttons.
     */
    public void TopMenu(View v) {
        switch (v.getId()) {
            case R.id.imageView21:
                m_ButtonBackTouch = true;
                // The shop belongs to this game, so the flag keeps the music playing.
                startActivity(new Intent(m_Context, Shop.class));
                break;
            case R.id.imageView:
                final Dialog blankPolice = new Dialog(m_Context);
                // Captured so that nested listeners can read this activity's window size.
                final PoliceWeapon MA = this;
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout layoutDialogFirst = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null); // Создаем LinearLayout для диалога первого
                Button m_Button;
                m_Button = (Button) layoutDialogFirst.findViewById(R.id.button10);
                // Restart entry: closes the menu and opens a confirmation dialog.
                m_Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layoutDialogFirst = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null); // Создаем LinearLayout для диалога первого
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The dialog width is set from the visible frame of this window. At 60
                        // percent, a frame 1080 px wide gives 648 px.
                        layoutDialogFirst.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                        View m_Button;
                        TextView text = (TextView) layoutDialogFirst.findViewById(R.id.textView230);
                        text.setText(getResources().getString(R.string.restartmsg));
                        m_Button = layoutDialogFirst.findViewById(R.id.button22);
                        m_Button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Confirming a restart resets the fields, stops the clock, clears
                                // stored data through DeleteData and starts the app's launch
                                // activity with FLAG_ACTIVITY_CLEAR_TOP. The flag keeps the coming
                                // onPause from pausing the music.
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

                                // Cancelled before the data is deleted, so no tick can run on the
                                // reset fields.
                                if (myTimer != null)
                                    myTimer.cancel();
                                myTimer = null;

                                m_DBHelper.DeleteData();

                                Intent i = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(i);

                                DialogRestart.dismiss();
                            }
                        });
                        // Cancel only closes the confirmation. Nothing is reset.
                        m_Button = layoutDialogFirst.findViewById(R.id.button21);
                        m_Button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(layoutDialogFirst);
                        DialogRestart.show();
                    }
                });

                // Settings entry: closes the menu and opens the parameter dialog with music, map
                // and economy-dialog controls.
                m_Button = (Button) layoutDialogFirst.findViewById(R.id.button19);
                m_Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dpas = new Dialog(m_Context);
                        dpas.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layoutDialogFirst = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null); // Создаем LinearLayout для диалога первого
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // 80 percent of the visible frame width, wider than the other dialogs.
                        layoutDialogFirst.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView) layoutDialogFirst.findViewById(R.id.imageView52);
                        // Music status 0 means off. A tap from off turns it on and starts the
                        // service, and any other status is turned off and the service is stopped.
                        if (m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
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
                        });
                        final ToggleButton ButtonMap = (ToggleButton) layoutDialogFirst.findViewById(R.id.toggleButton);
                        // Each tap flips the stored map status and then sets the toggle to match
                        // the stored value, not the toggle's own state.
                        if (m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);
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
                        });
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) layoutDialogFirst.findViewById(R.id.toggleButton2);
                        // Economy-dialog status, read at the end of every tick to decide whether
                        // DialogInform may be shown.
                        if (m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);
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
                        dpas.setContentView(layoutDialogFirst);
                        dpas.show();
                    }
                });

                // The help screen belongs to this game, so the flag keeps the music playing.
                m_Button = (Button) layoutDialogFirst.findViewById(R.id.button11);
                m_Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });

                layoutDialogFirst.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a web page in an external app. The flag is not set, so the
                        // following onPause pauses the music.
                        blankPolice.dismiss();
                        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage"));
                        startActivity(browse);
                    }
                });
                m_Button = (Button) layoutDialogFirst.findViewById(R.id.button12);
                m_Button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Goes to the home screen while this task stays in the background. The
                        // flag is not set, so onPause pauses the music and saves state.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                blankPolice.setContentView(layoutDialogFirst);
                blankPolice.show();
                break;
            case R.id.pause:
                // Pressing pause while already paused does nothing. Otherwise the timer is
                // cancelled and left null until play or speed is pressed.
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                }
                break;
            case R.id.play:
                // Play and speed both cancel any running timer and create a new one. RecoverTimer
                // then picks the 3000 or 1000 ms period from the flags that were just set.
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                // Pressing speed while already in double speed does nothing, so the existing timer
                // keeps its 1000 ms period.
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
        }
    }

    /**
     * Runs one game day per tick; the java.util.Timer only posts it to uiHandler, so it runs on
     * the main thread with the screen's own handlers. Precondition: myTimer is a fresh,
     * uncancelled Timer, because a cancelled Timer cannot schedule again. Every caller creates a
     * new Timer first. The first tick fires at once, then every 3000 ms in normal play or every
     * 1000 ms in double speed.
     */
    private void RecoverTimer() {
        // The period is fixed when the task is scheduled, so a speed change must go through a new
        // Timer, as TopMenu does.
        long delay = 3000;
        if (m_doubleplay)
            delay = 1000;
        // Kept for the helpers and the dialog window size, since inside the anonymous classes this
        // refers to the runnable.
        final PoliceWeapon policeWeapon = this;
        // schedule with a period uses fixed-delay execution: each run is timed from the previous
        // one on the timer thread. That thread only posts, so the day logic itself never runs
        // there.
        myTimer.schedule(new TimerTask() { // Определяем задачу
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                /* REAL TIME */
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Money and population are added through their decimal string forms, so BigDecimal
                // gets the printed value, not the binary expansion: 1500 plus an income of 5000.0
                // gives 6500.0, and 50 per day adds 50.0 people.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar.add rolls over months and years: 31 January plus one day is 1 February.
                m_calendar.add(Calendar.DATE, 1);
                String m_PlusMoneyOrNot = " (+";
                if (m_PLUSPLUS < 0)
                    m_PlusMoneyOrNot = " (";
                if (m_PremiumShop == null)
                    m_PremiumShop = new PremiumShop(m_Context);
                // Header strings are built here with this tick's values and handed to the result
                // runnable as finals.
                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + m_PlusMoneyOrNot + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
                final String POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);

                // PopularityDrop, and PopulationRegulation below, are built once on this
                // activity's first tick with that tick's population, and later ticks reuse them.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                // The daily drop is applied first and clamped afterwards: from 30.0, a drop of 0.5
                // gives 29.5. Event losses applied in the result runnable are not clamped until
                // the next tick, so popularity can sit below 0 in between.
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1)
                    m_POPULARITY = 100;
                else if (m_POPULARITY < 0)
                    m_POPULARITY = 0;
                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // get(2) reads the zero-based month field, so 1 is added for display. The date
                // string is built from the calendar and then copied into m_YEAR, m_MONTH and m_DAY
                // for saving and for the helpers below.
                int MonthOfYear = m_calendar.get(2) + 1;
                String mm2 = (m_calendar.get(m_calendar.DATE) < 10) ? "0" + String.valueOf(m_calendar.get(m_calendar.DATE)) : String.valueOf(m_calendar.get(m_calendar.DATE));
                String mm3 = (MonthOfYear < 10) ? "0" + String.valueOf(MonthOfYear) : String.valueOf(MonthOfYear);
                final String TvYear = mm2 + "." + mm3 + "." + m_calendar.get(m_calendar.YEAR);
                m_YEAR = m_calendar.get(m_calendar.YEAR);
                m_MONTH = m_calendar.get(m_calendar.MONTH);
                m_DAY = m_calendar.get(m_calendar.DATE);

                /* STATUS IN NEWS */
                String news = "";
                // Population in units of 50000, rounded half up at the population's scale and
                // truncated to int: 1000000 gives 20.
                final int newsValue = (int)Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                // News comes on every third tick. The counter runs 2, 0, 1, 2, so ticks one, four,
                // seven and so on get news, and on the others news stays empty.
                if (m_CountForNews == 2) {
                    MainNews m_MainNews = new MainNews(m_Context, m_city, newsValue, m_DAY, MonthOfYear);
                    news = m_MainNews.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                }

                /* UPDATE Tab ONE */
                if (m_PWF != null)
                    m_PWF.UpdateDataBuilding();

                /* UPDATE Tab TWO */
                if (m_PWS != null)
                    m_PWS.UpdateDataBuilding();

                /* POPULATION REGULATION */
                if (m_PopulationRegulation == null) {
                    // m_POPULATION_PLUS is set only here, when PopulationRegulation is created, so
                    // later ticks keep adding that same amount.
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                // The popularity dialog is requested only when popularity is under 30 and
                // m_popularity is not 1, and SetPopularity(1) goes with the request.
                // SetPopularity(0) is called only when popularity is strictly above 30, so a value
                // of exactly 30 resets nothing.
                if (m_DialogHelpMinRes == null)
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, policeWeapon);
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }
                else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if (m_POPULARITY > 30)
                    m_DialogHelpMinRes.SetPopularity(0);
                // Same pattern for population against PopulationForMinimum. The reset needs the
                // population to be strictly above that line.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }
                else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0)
                    m_DialogHelpMinRes.SetPopulation(0);

                /* ADVISER */
                if (m_Adviser == null)
                    m_Adviser = new Adviser(m_POPULATION, m_Context, policeWeapon);
                // The probability roll happens here. If it succeeds, SearchId runs now and the
                // advice dialog is shown in the result runnable.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser)
                    m_Adviser.SearchId();

                /* CHEMICAL INDUSTRY */
                boolean CheckEconomy_CID;
                // Each economy helper is constructed once with the current date, nulls in place of
                // views and this activity. After that, UpdateDataBuilding runs with the current
                // date on every tick, and its boolean decides whether DialogInform is shown later.
                if (m_CID == null) {
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* ELECTRICALPOWER */
                boolean CheckEconomy_EPD;
                if (m_EPD == null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* ENGINEERING */
                boolean CheckEconomy_ED;
                if (m_ED == null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* FERROUSMETALLURGY */
                boolean CheckEconomy_FMD;
                if (m_FMD == null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* FOODINDUSTRY */
                boolean CheckEconomy_FID;
                if (m_FID == null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* FUELINDUSTRY */
                boolean CheckEconomy_FUID;
                if (m_FUID == null) {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this, null,null, null, null, null, null, null);
                }
                CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* GLASSINDUSTRY */
                boolean CheckEconomy_GID;
                if (m_GID == null) {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* LIGHTINDUSTRY */
                boolean CheckEconomy_LID;
                if (m_LID == null) {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* MEDICAL */
                boolean CheckEconomy_MEDD;
                if (m_MEDD == null) {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this, null,null, null, null, null, null, null);
                }
                CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* MILITARYINSTRY */
                boolean CheckEconomy_MLID;
                if (m_MLID == null) {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* NONFERROUSMETALL */
                boolean CheckEconomy_NFD;
                if (m_NFD == null) {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this,null, null, null, null, null, null, null);
                }
                CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                /* TIMBER */
                boolean CheckEconomy_TID;
                if (m_TID == null) {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PoliceWeapon.this, null,null, null, null, null, null, null);
                }
                CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                /* TRADE */
                boolean statusTrade = false;
                // m_NFD is passed in, so the non-ferrous helper must already exist, which the
                // block above ensures. The trade steps then run in order: probability, country
                // pick (id -1 means none), CheckData, goods choice and price update. The trade
                // dialog appears only after a full pass.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1) {
                        if (m_TradeGenerate.CheckData()) {
                            statusTrade = true;
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                        }
                    }
                }
                final boolean finalstatusTrade = statusTrade;

                /* EVENTS */
                m_Manifestation.GetProbability();
                // GetProbability must run before GetEvent. GetString is called only when the event
                // happened, ahead of ShowDialog in the result runnable.
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) {
                    m_Manifestation.GetString();
                }
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) {
                    m_Zabastovka.GetString();
                }
                /* DISASTER */
                if (m_Epidemic == null)
                    m_Epidemic = new Epidemic(m_Context, policeWeapon, m_city, m_PLUSPLUS);
                // The Epidemic object is built once with the first tick's daily income. GetProcent
                // runs on every tick, and the result runnable shows the epidemic dialog and
                // subtracts its losses whenever statusEpidemic is false.
                m_Epidemic.GetProcent();
                // A new disaster percentage is fetched only while m_Procent is 0 and the premium
                // disaster flag is off.
                if (m_Disaster.m_Procent == 0) {
                    if (m_PremiumShop.m_disastershop == 0) {
                        Log.e(TAG, "m_Disaster.m_Procent");
                        m_Disaster.GetProcent(m_POPULATION);
                    }
                }
                boolean statusDisaster = false; // STATUS
                String[] cityDisaster;
                double costDisaster = 0;
                int amountDisaster = 0;
                float popularityDisaster = 0;
                int indexCityDisaster = 0;
                String titleDisaster = null;
                // With the premium disaster flag set, no disaster is rolled and statusDisaster
                // stays false.
                if (m_PremiumShop.m_disastershop == 0) { // Escape Premium Shop
                    if (m_Disaster.GetProbability()) { // Генерация ли произошла
                        statusDisaster = true;
                    }
                }
                // Empty array by default, so the final copy below is never null when no disaster
                // occurs.
                cityDisaster = new String[0];
                // The disaster city is chosen at random from the comma-separated city list. With
                // m_city "A,B,C", split gives three names and nextInt(3) returns 0, 1 or 2.
                if (statusDisaster) {
                    costDisaster = m_Disaster.GetCost(m_PLUSPLUS); // Цена чтоб убрать
                    amountDisaster = m_Disaster.AmountPeople();
                    titleDisaster = m_Disaster.getTitle();
                    popularityDisaster = m_Disaster.getPopularity();
                    Random rand = new Random();
                    cityDisaster = m_city.split(",");
                    indexCityDisaster = rand.nextInt(cityDisaster.length);
                }
                // Anonymous Runnable classes can only capture final locals, hence these copies of
                // this tick's results.
                final String[] finalCityDisaster = cityDisaster;
                final double finalCostDisaster = costDisaster;
                final float finalPopularityDisaster = popularityDisaster;
                final int finalIndexCityDisaster = indexCityDisaster;
                final int finalAmountDisaster = amountDisaster;
                final String finalTitleDisaster = titleDisaster;
                final boolean statusEpidemic;
                /* Armia */
                if (m_GeneralStaffArmy == null) {
                    // GeneralStaffArmy is built once and given a one-based month, unlike the
                    // zero-based m_MONTH.
                    int StaffMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, StaffMonth, m_YEAR);
                }

                /* Атака на нас  */
                if (m_AttackUs == null)
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                int IdCountryAttackUs = 0;
                boolean statusAttackUs = false;
                boolean statusAttackUsPact = false;
                boolean attackUsWinOrLose = false;
                // AttackUs keeps its own date fields, so they are copied in before each roll.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // A premium war flag other than 0 skips attacks on the player. Otherwise the steps
                // are: roll, pick a country id, confirm the country exists. A pact leads to the
                // defense dialog with no losses, and without a pact AttackCountry returns true for
                // a win or false for a defeat.
                if (m_PremiumShop.m_warshop == 0) { // Escape Premium Shop
                    if (m_AttackUs.GetRandom()) {
                        IdCountryAttackUs = m_AttackUs.GetCountry();                     // ID Страны рандом
                        if (m_AttackUs.CheckCountryIs(IdCountryAttackUs)) {
                            statusAttackUs = true;
                            if (m_AttackUs.CheckCountryDogovor(IdCountryAttackUs)) {
                                statusAttackUsPact = true;
                            } else {
                                attackUsWinOrLose = m_AttackUs.AttackCountry(IdCountryAttackUs);
                            }
                        }
                    }
                }
                /* Обычная между странами */

                if (m_GeneralStaffArmy == null) {
                    int StaffMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, StaffMonth, m_YEAR);
                }
                if (m_WarBetweenCountry == null)
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                boolean warBetweenCountryResult = false;
                // WarBetweenCountry also keeps its own date fields, copied in before its roll.
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // Wars between other countries run in this order, each step relying on the
                // previous one: pick an attacker, check it, find its index, load army data,
                // simulate. Only after all of them is the dialog shown.
                if (m_WarBetweenCountry.GetRandom()) {

                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();

                        warBetweenCountryResult = true;

                    }
                }
                final boolean finalwarBetweenCountryResult = warBetweenCountryResult;
                final boolean finalStatusAttackUs = statusAttackUs;
                final boolean finalStatusAttackUsPact = statusAttackUsPact;
                final int finalIdCountryAttackUs = IdCountryAttackUs;
                final boolean finalAttackUsWinOrLose = attackUsWinOrLose;
                // The disaster dialog in the result runnable is guarded by statusEpidemic, which
                // carries statusDisaster.
                statusEpidemic = statusDisaster;
                final String news1 = news;
                // Game state is computed above, and only the results are handed to the views
                // here. Views, dialogs and event outcomes that change money,
                // popularity or population are all applied inside this runnable. A task still
                // queued when the activity is destroyed is dropped by onDestroy.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        /* UPDATE */
                        if (m_PWF != null)
                            m_PWF.UpdateDataText();
                        // Tab texts are refreshed here, after both tabs' UpdateDataBuilding ran in
                        // the first runnable.
                        if (m_PWS != null)
                            m_PWS.UpdateDataText();
                        // The strings were built in the first runnable. The colors below read the
                        // fields now, before any event in this runnable has changed them.
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        if (m_POPULARITY < 30) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }

                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }

                        m_DATE_TV.setText(TvYear);
                        // An empty string means no news this tick, so the previous text stays on
                        // screen.
                        if (!news1.equals(""))
                            m_NEWS_TV.setText(news1);
                        if (statusAdviser)
                            m_Adviser.GetDialogAdvice();
                        /* EVENTS */
                        if (!m_Epidemic.statusEpidemic) {
                            // The epidemic's losses come from its public int fields Money and
                            // AmountPeople, converted through their string form, plus
                            // GetPopularity.
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        // A manifestation costs money and popularity. A strike further down costs
                        // popularity only.
                        if (manifestBoolean) {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        if (finalstatusTrade) {
                            m_TradeGenerate.ShowDialog();
                        }
                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }
                        if (finalwarBetweenCountryResult) {
                            m_WarBetweenCountry.ShowDialog();
                        }
                        // Each show flag is cleared before its dialog, so later ticks do not
                        // repeat the dialog unless the request logic above sets the flag again.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        // Economy info dialogs appear only while the settings toggle is 1, and
                        // then only for helpers whose UpdateDataBuilding returned true this tick.
                        if (m_parametrs.m_StatusDialogEconomy == 1) {
                            if (CheckEconomy_CID)
                                m_CID.DialogInform();
                            if (CheckEconomy_EPD)
                                m_EPD.DialogInform();
                            if (CheckEconomy_ED)
                                m_ED.DialogInform();
                            if (CheckEconomy_FMD)
                                m_FMD.DialogInform();
                            if (CheckEconomy_FID)
                                m_FID.DialogInform();
                            if (CheckEconomy_FUID)
                                m_FUID.DialogInform();
                            if (CheckEconomy_GID)
                                m_GID.DialogInform();
                            if (CheckEconomy_LID)
                                m_LID.DialogInform();
                            if (CheckEconomy_MEDD)
                                m_MEDD.DialogInform();
                            if (CheckEconomy_MLID)
                                m_MLID.DialogInform();
                            if (CheckEconomy_NFD)
                                m_NFD.DialogInform();
                            if (CheckEconomy_TID)
                                m_TID.DialogInform();
                        }
                        // nameCountry is indexed by the attacker's id, so that id must lie within
                        // the R.array.country list. A defeat empties the treasury (subtracting it
                        // from itself, so 12000 becomes 0), removes 0.3 popularity and subtracts
                        // the dead.
                        if (finalStatusAttackUs) {
                            if (finalStatusAttackUsPact) {
                                m_AttackUs.DialogDefense(nameCountry[finalIdCountryAttackUs]);
                            } else if (finalAttackUsWinOrLose) {
                                m_AttackUs.DialogWin(nameCountry[finalIdCountryAttackUs]);
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            } else {
                                m_AttackUs.DialogLose(nameCountry[finalIdCountryAttackUs]);
                                m_MONEY = m_MONEY.subtract(m_MONEY);
                                m_POPULARITY = m_POPULARITY - 0.3f;
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }
                        if (statusEpidemic) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            // Touching outside and the back key cannot dismiss this dialog, so one
                            // of its two buttons has to be pressed.
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout layoutDialogFirst = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null); // Создаем LinearLayout для диалога первого
                            Rect displayRectangle = new Rect();
                            Window window = policeWeapon.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // 60 percent of the visible frame width, like the restart dialog.
                            layoutDialogFirst.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                            View m_Button;
                            TextView Title = (TextView) layoutDialogFirst.findViewById(R.id.textView224);
                            Title.setText(finalTitleDisaster);
                            TextView CityDisaster = (TextView) layoutDialogFirst.findViewById(R.id.textView230);
                            // String.format fills the city, the people count and the cost into the
                            // localized templates. Count and cost are grouped by dfPopulation.
                            CityDisaster.setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));
                            TextView AmountDisaster = (TextView) layoutDialogFirst.findViewById(R.id.textView232);
                            AmountDisaster.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));
                            TextView MoneyDisaster = (TextView) layoutDialogFirst.findViewById(R.id.textView234);
                            MoneyDisaster.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));
                            // Accepting costs popularity and people. Paying (button22) costs money
                            // and adds the same popularity instead. With popularity 40 and a
                            // disaster value of 5, accepting leaves 35 and paying leaves 45.
                            m_Button = layoutDialogFirst.findViewById(R.id.button21);
                            m_Button.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            // Any cancel applies the same losses as accepting.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            m_Button = layoutDialogFirst.findViewById(R.id.button22);
                            m_Button.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(layoutDialogFirst);
                            // No dialog is shown for an activity that is already closing.
                            if (!((Activity) m_Context).isFinishing()) {
                                blankPolice.show();
                            }
                        }
                        // Losing condition: population below an eighth of the start population,
                        // checked after this tick's event losses. The clock is stopped first so no
                        // further tick runs while the message is open.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null)
                                myTimer.cancel();
                            myTimer = null;
                            // The message has no buttons, so only cancelling it starts the reset
                            // and relaunch. These are the same steps as the menu restart, and the
                            // flag set below keeps the music from being paused.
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

                                                if (myTimer != null)
                                                    myTimer.cancel();
                                                myTimer = null;

                                                m_DBHelper.DeleteData();

                                                m_ButtonBackTouch = true;
                                                Intent i = getBaseContext().getPackageManager()
                                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                            }
                                        }
                            );
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();
                            }
                        }
                        // Second losing condition: popularity at or below 1, after this tick's
                        // losses. Both loss checks can fire on the same tick. Two messages are
                        // chained: cancelling the first shows the second, and cancelling that one
                        // resets and relaunches.
                        if (m_POPULARITY <= 1) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null)
                                myTimer.cancel();
                            myTimer = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Built inside the first message's cancel listener, so it
                                    // appears only after the first message is gone.
                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(m_Context);
                                    builder2.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    builder2.setOnCancelListener(new DialogInterface.OnCancelListener() {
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

                                            if (myTimer != null)
                                                myTimer.cancel();
                                            myTimer = null;

                                            m_DBHelper.DeleteData();

                                            m_ButtonBackTouch = true;
                                            Intent i = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                        }
                                    });
                                    // Checked again here because the activity may have started
                                    // finishing while the first message was open.
                                    if (!((Activity) m_Context).isFinishing()) {
                                        builder2.show();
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
        }, 0, delay);
    }

}
