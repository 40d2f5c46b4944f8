/*
 * Runs the police screen of a country simulation and drives the game's daily clock. A
 * java.util.Timer posts each tick to the main-thread Handler. The tick advances money, population,
 * popularity and the date, runs the economy, trade, disaster, epidemic and war simulators, and
 * then shows the dialogs they produced. The player changes staff counts and salaries through text
 * fields, +/- touch buttons and TextWatchers, which adjust the daily income m_PLUSPLUS and
 * popularity at once. Changes to stations, cameras and headquarters only build up a pending amount
 * in m_Cost, which bottomClick commits and CancelChange reverts. State is loaded from the SQLite
 * tables generalinfo and policeoffice in onCreate and onResume and written back in onPause;
 * onResume must run before any tick, because it builds the Timer, m_calendar, m_Manifestation and
 * m_Zabastovka that the tick uses.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import solbevia.allcountriesprosimulatorsecond.PoliceOpinion;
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
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PoliceOffice extends Activity {

    private final String TAG = "PoliceOffice";
    /**
     * Time of the last ACTION_DOWN on any of the +/- buttons, shared by all their touch listeners.
     * An ACTION_MOVE repeats a button's step only once more than 800 ms have passed since this
     * moment.
     */
    private long pressStartTime;
    /**
     * Country names from R.array.country, indexed by the country number AttackUs returns, for the
     * defence, win and lose dialogs.
     */
    private String[] nameCountry;
    private Context m_Context;
    /**
     * Set to true just before this screen opens another screen of the app (shop, help, main menu,
     * restart). onPause and onDestroy then leave the background music alone, and onResume sets the
     * flag back to false.
     */
    private boolean m_ButtonBackTouch = false;

    private DBHelper m_DBHelper;
    private Calendar m_calendar;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private Disaster m_Disaster;

    private ImageView m_doubleplay_IV;

    /**
     * Daily change in money, added to m_MONEY on every tick. The staff and salary watchers and the
     * preparedness dialog raise or lower it, and each reset path puts it back to 5000.
     */
    public double m_PLUSPLUS = 5000;
    /**
     * The month is zero-based like Calendar.MONTH, so 0 is January. Each tick copies these fields
     * from m_calendar, and RecordMainData saves them in generalinfo.
     */
    private int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    /**
     * Null while the game is paused. onResume and the play and double-play buttons create a new
     * Timer. Pause, onPause and both game-over paths cancel it and set it to null.
     */
    private Timer myTimer;
    /**
     * Comma-separated list of city names read from generalinfo; a disaster splits it on "," and
     * picks one entry at random.
     */
    private String m_city;
    /**
     * Kept as a BigDecimal and stored as its string form, so large balances keep every digit
     * between saves.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * The value from StartData is used only for the thresholds in onCreate. It is then replaced by
     * the generalinfo value in onCreate and again in initStartData.
     */
    private BigDecimal m_POPULATION;
    /**
     * Popularity is a percentage that each tick clamps to 0..100. m_POPULATION_PLUS is the number
     * of people added per tick.
     */
    private float m_POPULARITY = 50f, m_POPULATION_PLUS = 50f;
    /**
     * Population below this value ends the game with the riot message. It is one eighth of the
     * StartData population, kept as a string.
     */
    private String PopulationForLose;
    /**
     * Population below this value colours the population view red and raises the help dialog. It
     * is one third of the StartData population.
     */
    private String PopulationForMinimum;
    private Boolean m_pause = false, m_play = true, m_doubleplay = false;
    /**
     * Starts at 2 so the first tick produces a headline. The counter then runs 0, 1, 2, so news
     * comes on every third tick.
     */
    private int m_CountForNews = 2;
    /**
     * Despite its name, m_TV_Corruption shows the population in millions, both in the tick and in
     * initStartData.
     */
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity;
    private TextView m_DATE_TV, m_NEWS_TV;
    private TradeGenerate m_TradeGenerate;


    private ImageView m_pause_IV, m_play_IV;
    /**
     * Created while the activity is constructed on the main thread, so every Runnable posted to it
     * runs there. onPause and onDestroy clear its queue, which drops ticks still waiting.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Game settings; the tick reads m_StatusDialogEconomy to decide whether industry dialogs
     * appear.
     */
    private Parametrs m_parametrs;
    /**
     * Created on the first tick. Its flags remember whether the low-popularity and low-population
     * warnings have already been shown.
     */
    private DialogHelpMinRes m_DialogHelpMinRes = null;
    /**
     * Formats whole numbers with grouping separators; in an English locale 1234567 becomes
     * "1,234,567".
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");


    /**
     * The twelve industry simulators are built on the first tick. Each is asked every day whether
     * it has news for the player, and onPause saves each one that was built.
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
     * The single "money ran out" alert shared by the four staff watchers. A new alert is created
     * only when none is showing, so repeated edits don't stack dialogs.
     */
    private AlertDialog myAlertDialog = null;

    private TextView m_levelAlcogol_TV, m_levelPreparedness_TV;
    /**
     * Loaded from the policeoffice row and shown with one decimal. The stats tab uses it to
     * compute its road-safety share.
     */
    public float m_levelAlcogol = 0.2f;
    /**
     * Preparedness level 0, 1 or 2. While level 1 or 2 is active, 1000 or 3500 is taken off
     * m_PLUSPLUS every day.
     */
    private int m_levelPreparedness = 0;
    /**
     * Prices of one headquarters, one station and one camera. They are booked into the pending
     * m_Cost, not charged at once.
     */
    private final long m_COST_SHTAB = 20000, m_COST_OTDEL = 500, m_COST_CAMERA = 50;
    /**
     * Pending money change for unsaved station, camera and headquarters edits. A positive value is
     * a refund and shows green; a negative value is a charge and shows red. An empty text means
     * nothing is pending, and bottomClick adds the value to m_MONEY.
     */
    private TextView m_Cost;
    private Button m_Cancel;
    private Button m_Okay;
    /**
     * Formats with one decimal and grouping, used both for popularity and for population in
     * millions; 8.12 becomes "8.1".
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");


    private TextView m_speedMagistral_TV, m_speedCity_TV;
    private TextView m_numberPolice_ET, m_numberGuard_ET, m_salaryPolice_ET, m_salaryGuard_ET;
    private TextView m_numberShtab_TV, m_numberOtdel_ET, m_numberCamera_ET;


    /**
     * Values shown in the staff fields. The watchers update them only after an edit is accepted.
     */
    private int m_numberPolice = 0, m_numberGuard = 0, m_salaryGuard = 0;
    public int m_salaryPolice = 0, m_numberShtab = 0, m_numberOtdel = 0, m_numberCamera = 0, m_speedMagistral = 0, m_speedCity = 0;
    /**
     * m_idealOtdel is the police count divided by 100 and m_idealShtab is the station count
     * divided by 100, both in integer division. m_idealCamera is the population divided by 1000.
     * Each is the count that earns the full share of its score.
     */
    public float m_idealOtdel, m_idealShtab, m_idealCamera;
    /**
     * Police per 100,000 inhabitants, computed each time the stats tab opens.
     */
    public int m_AmountPolice;
    /**
     * Targets for the stats score: 10000 salary, 230 police per 100,000, speed limits of 120 and
     * 60. Each is the divisor that turns a setting into its share of the score.
     */
    public final float m_idealSalary = 10000f;
    public final float m_idealAmount = 230f;
    public final float m_idealSpeedMagistral = 120f;
    public final float m_idealSpeedCity = 60f;
    public final float m_idealAlcogol = 0.0f;

    /**
     * Eight ratings read from the police table by GetDataForStat. Their sum is compared with 40 to
     * form the base of the stats score.
     */
    private float m_Rating_Crime = 0, m_Rating_Patrol = 0, m_Rating_PreTrial = 0, m_Rating_Security = 0, m_Rating_Special = 0, m_Rating_SpecialPurpose = 0, m_Rating_President = 0, m_Rating_Proprietary = 0;
    /**
     * Multipliers of the form (100 - commander value) / 100. GetDataForStat overwrites them before
     * every use, so these starting values are never read.
     */
    private float m_POLICE_COMMANDER_TYAZHKI_RESULT = 5f;
    private float m_POLICE_COMMANDER_KRADIZHKY_RESULT = 8f;
    private float m_POLICE_COMMANDER_UBYISTVA_RESULT = 0f;
    private float m_POLICE_COMMANDER_HULIHANSTVA_RESULT = 0f;


    /**
     * Last crime and accident counts shown on the stats tab.
     */
    private int m_Hooliganism, m_Ugony, m_Grabezhy, m_WillfulKilling, m_Tyazhki, m_AmountAvarii;
    private TextView m_Hooliganism_TV, m_Ugony_TV, m_Grabezhy_TV, m_WillfulKilling_TV, m_Tyazhki_TV, m_AmountAvarii_TV;
    /**
     * Share of the population taken as the base count for each crime type and for accidents.
     */
    private final float m_HooliganismProcent = 0.0005f;
    private final float m_UgonyProcent = 0.00028f;
    private final float m_GrabezhyProcent = 0.005f;
    private final float m_WillfulKillingProcent = 0.00005f;
    private final float m_TyazhkiProcent = 0.000008f;
    private final float m_AmountAvariiProcent = 0.0006f;


    /**
     * Military and event helpers, each created on the first tick that needs it and reused
     * afterwards.
     */
    private GeneralStaffArmy m_GeneralStaffArmy = null;
    private AttackUs m_AttackUs = null;
    private WarBetweenCountry m_WarBetweenCountry = null;
    private Epidemic m_Epidemic = null;
    private Adviser m_Adviser = null;
    private PremiumShop m_PremiumShop = null;
    private PopulationRegulation m_PopulationRegulation = null;



    /**
     * Runs one game day per timer tick: the period is 3000 ms at normal speed and 1000 ms in
     * double speed, with no initial delay, so the first day passes as soon as the timer starts. It
     * needs a live, uncancelled myTimer. A cancelled Timer can't take new tasks, which is why
     * every caller creates a fresh Timer first. The Timer only posts the work to uiHandler, so it
     * runs on the main thread. It advances the state and builds the display strings, then one
     * Runnable posted to uiHandler updates the views and shows dialogs.
     */
    private void RecoverTimer() {

        // Normal speed is one game day every three seconds.
        long timeMiliseconds = 3000;

        // The speed is read only here when the task is scheduled. Changing speed therefore needs a
        // fresh Timer and a new call, which TopMenu does.
        if (m_doubleplay)
            timeMiliseconds = 1000;

        // schedule with a period runs in fixed-delay mode, so a late tick pushes the later ones
        // back instead of bunching them up.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Because the whole day runs on the main thread, it can't interleave with the
                // watchers and click handlers that change the same fields, and no locking is
                // needed.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // The double goes through its decimal string, so 5000.0 is added as exactly 5000.0
                // and not as a binary fraction.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Float.toString gives strings like "50.0", so after the first tick the population
                // carries one decimal place. That scale affects later divide calls that take only
                // a rounding mode.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar rolls the month and year over, so 31.12 becomes 01.01 of the next year.
                m_calendar.add(Calendar.DAY_OF_MONTH, 1);
                String POSTFIX = " (+";
                // A negative daily change is shown after " (" only, without the plus sign.
                if (m_PLUSPLUS < 0) {
                    POSTFIX = " (";
                }
                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                final String MONEY = MyApplication.foundStringNumber(m_MONEY)
                        + POSTFIX + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Shown in millions, rounded half-up to two decimals, then formatted with one
                // decimal: 8,123,456 becomes 8.12 and then "8.1".
                final String POPULATION = DF_For_Popularity.format(m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP)) + " " + getResources().getString(R.string.amount40);
                // Built once from the population at the first tick. Every later tick subtracts the
                // same kind of coefficient from popularity.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                // The premium rating flag pins popularity at 100, whatever the drop was.
                if (m_POPULARITY > 100f || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100f;
                } else if (m_POPULARITY < 0) {
                    m_POPULARITY = 0f;
                }
                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // Builds dd.MM.yyyy with zero padding; 5 March 2017 becomes "05.03.2017". Month is
                // raised by one because Calendar months start at 0.
                int Day = m_calendar.get(Calendar.DAY_OF_MONTH);
                int Month = m_calendar.get(Calendar.MONTH) + 1;
                String Day1, Month1;
                if (Day < 10) {
                    Day1 = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    Day1 = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }
                if (Month < 10) {
                    Month1 = "0" + String.valueOf(Month);
                } else {
                    Month1 = String.valueOf(Month);
                }
                final String formattedDate = Day1 + "." + Month1 + "." + m_calendar.get(Calendar.YEAR);

                // These fields must follow m_calendar, because the industry, war and save code
                // read them instead of the calendar.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                // The divide takes only rounding mode 4 (half-up) and keeps the population's
                // scale. For 1,234,567.0 the result is 24.69 rounded to 24.7, and the int cast
                // gives 24 for MainNews.
                int RandomText = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                String News1 = "";
                // News is generated only when the counter has reached 2. On the other ticks News
                // stays empty and the previous headline stays on screen.
                if (m_CountForNews == 2) {
                    MainNews m_MainNews = new MainNews(m_Context, m_city, RandomText, m_DAY, Month);
                    News1 = m_MainNews.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                }
                final String News = News1;

                // Runs only on the first tick of this activity instance. Later ticks and resumes
                // keep whatever m_POPULATION_PLUS holds, including the value initStartData
                // reloads.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if (m_DialogHelpMinRes == null) {
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, PoliceOffice.this);
                }
                // The warning is armed once: the first tick below 30 sets the flag and asks for
                // the dialog, and later ticks below 30 don't repeat it. A tick above 30 clears the
                // flag, so the next drop warns again. At exactly 30 nothing changes.
                if (m_POPULARITY < 30f && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if (m_POPULARITY > 30f) {
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // Same one-shot scheme as popularity, using the one-third population threshold; a
                // population exactly equal to it changes nothing.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) {
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                if (m_Adviser == null) {
                    m_Adviser = new Adviser(m_POPULATION, m_Context, PoliceOffice.this);
                }

                // The roll happens here, but the advice dialog is shown only in the UI Runnable
                // below, after the views are updated.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) {
                    m_Adviser.SearchId();
                }

                // Built with context, date and this activity, and null for every other argument.
                // UpdateDataBuilding moves the industry to the new date, and its boolean decides
                // whether DialogInform runs later.
                if (m_CID == null) {
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_EPD == null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_ED == null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FMD == null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FID == null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FUID == null) {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_GID == null) {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_LID == null) {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MEDD == null) {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MLID == null) {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_NFD == null) {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_TID == null) {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, PoliceOffice.this, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                // A trade offer is shown only when the roll succeeds, a partner country is found
                // (ID_Country is not -1) and CheckData passes. The goods and price are then fixed
                // before the dialog.
                final boolean finalstatusTrade;
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1 && m_TradeGenerate.CheckData()) {
                        m_TradeGenerate.ReturnIdTovara();
                        m_TradeGenerate.UpdatePrice();
                        finalstatusTrade = true;
                    } else {
                        finalstatusTrade = false;
                    }
                } else {
                    finalstatusTrade = false;
                }

                // Both objects come from initStartData, so they use the m_PLUSPLUS and city that
                // were current at the last resume.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean)
                    m_Manifestation.GetString();

                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean)
                    m_Zabastovka.GetString();

                // Built on the first tick with the daily income of that moment; GetProcent is
                // asked again every day.
                if (m_Epidemic == null) {
                    m_Epidemic = new Epidemic(m_Context, PoliceOffice.this, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();
                // A disaster probability is computed only while none is set and the premium
                // disaster flag is 0. A non-zero m_Procent skips the recalculation.
                if (m_Disaster.m_Procent == 0f && m_PremiumShop.m_disastershop == 0) {
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                final boolean statusDisaster;
                double m_COST = 0;
                int AmountPeople = 0;
                String[] temp = new String[0];
                int i = 0;
                String title = null;
                float popularity = 0f;
                // When no disaster happens, the defaults (empty city array, zero cost and people)
                // go to the UI Runnable and are never read, because statusDisaster is false.
                if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) {
                    statusDisaster = true;
                    m_COST = m_Disaster.GetCost(m_PLUSPLUS);
                    AmountPeople = m_Disaster.AmountPeople();
                    title = m_Disaster.getTitle();
                    popularity = m_Disaster.getPopularity();
                    Random rand = new Random();
                    // One entry of the comma-separated city list is chosen at random; for "A,B,C"
                    // the index is 0, 1 or 2.
                    temp = m_city.split(",");
                    i = rand.nextInt(temp.length);
                } else {
                    statusDisaster = false;
                }

                // Copied into final locals so the UI Runnable and the dialog button listeners can
                // capture them.
                final String titleDisaster = title;
                final int IndexCityDisaster = i;
                final int AmountDisaster = AmountPeople;
                final String[] CityDisaster = temp;
                final double CostDisaster = m_COST;
                final float PopularityDisaster = popularity;

                if (m_GeneralStaffArmy == null) {
                    // GeneralStaffArmy takes a one-based month, unlike the zero-based m_MONTH.
                    int MonthForArmy = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, MonthForArmy, m_YEAR);
                }
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                boolean defenseDogovor = false;
                boolean warAttack = false;
                boolean warResult = false;
                int warIndex = 0;
                // The current date is copied into AttackUs before the roll, so any war result is
                // dated today.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // Steps are in order: premium war flag off, random roll, target country chosen,
                // country exists. A defence treaty means no battle; otherwise AttackCountry
                // decides win or loss.
                if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    warIndex = m_AttackUs.GetCountry();
                    if (m_AttackUs.CheckCountryIs(warIndex)) {
                        warAttack = true;
                        defenseDogovor = m_AttackUs.CheckCountryDogovor(warIndex);
                        if (!defenseDogovor) {
                            warResult = m_AttackUs.AttackCountry(warIndex);
                        }
                    }
                }
                if (m_GeneralStaffArmy == null) {
                    int MonthForArmy = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, MonthForArmy, m_YEAR);
                }
                if (m_WarBetweenCountry == null) {
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }
                boolean warBetweenCountryResult = false;
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // Each step depends on the one before: a random roll, a target, a check, then
                // index, armies and the simulated attack. Only a full run shows the dialog.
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
                final boolean finalWar = warAttack;
                final boolean finalDefenseDogovor = defenseDogovor;
                final int finalIndex = warIndex;
                final boolean finalWarResult = warResult;
                // The view updates and dialogs go onto the queue as a second message. Each event
                // deducts from the state before the game-over checks at the end, so those checks
                // see this day's losses.
                uiHandler.post(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {

                        // The strings were built before this day's event deductions, so the top
                        // bar shows those deductions only on the next tick.
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        // Popularity under 30 is shown in red, the same threshold as the help
                        // dialog.
                        if (m_POPULARITY < 30f) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }
                        m_DATE_TV.setText(formattedDate);
                        // The headline is replaced only on ticks that generated one.
                        if (!News.equals("")) {
                            m_NEWS_TV.setText(News);
                        }
                        if (statusAdviser) {
                            m_Adviser.GetDialogAdvice();
                        }
                        // The epidemic's money, popularity and people are deducted when
                        // statusEpidemic is false.
                        if (!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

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

                        // The show flag is cleared before the dialog opens, so each warning
                        // appears once per arming.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        // Industry dialogs appear only while the economy-dialog setting is 1; the
                        // daily updates above ran either way.
                        if (m_parametrs.m_StatusDialogEconomy == 1) {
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
                        if (finalWar) {
                            // A defence treaty ends the attack with only a dialog. Without one, a
                            // win costs population, and a loss wipes all money, takes 0.3
                            // popularity and costs more population.
                            if (finalDefenseDogovor) {
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            } else {
                                if (finalWarResult) {
                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                } else {
                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    // Subtracting the balance from itself sets it to zero.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }
                        if (statusDisaster) {
                            // Cancelable and touch-outside are both off, so the player must pick
                            // one of the two buttons.
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectanlgle = new Rect();
                            Window window = PoliceOffice.this.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectanlgle);
                            // The dialog is at least 60% as wide as the visible window frame.
                            view.setMinimumWidth((int) (displayRectanlgle.width() * 0.6f));
                            ((TextView) view.findViewById(R.id.textView224)).setText(titleDisaster);
                            ((TextView) view.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), CityDisaster[IndexCityDisaster]));
                            ((TextView) view.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(AmountDisaster)));
                            ((TextView) view.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(CostDisaster)));


                            // Accepting the disaster: popularity falls by the disaster's value and
                            // the victims leave the population.
                            view.findViewById(R.id.button21).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - PopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            // Any cancel applies the same losses as the accept button.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - PopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            // Paying the cost saves the victims, and popularity rises by the same
                            // amount it would otherwise have lost.
                            view.findViewById(R.id.button22).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(CostDisaster)));
                                    m_POPULARITY = m_POPULARITY + PopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(view);
                            // A dialog shown on a finishing activity throws, so it is shown only
                            // while the activity is still alive.
                            if (!((Activity) m_Context).isFinishing())
                                blankPolice.show();
                        }

                        // Population below one eighth of the start ends the game. The timer stops,
                        // and the message has no buttons, so cancelling it (back or touch outside)
                        // is the only way on. That resets the game.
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
                                    // These fields are reset before the database is cleared and
                                    // the app relaunched, so they hold starting values meanwhile.
                                    m_PLUSPLUS = 5000f;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY = 50f;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50f;
                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;

                                    if (myTimer != null) {
                                        myTimer.cancel();
                                    }
                                    myTimer = null;
                                    m_DBHelper.DeleteData();
                                    // Marks the relaunch as in-app navigation, so onPause and
                                    // onDestroy don't pause or stop the music.
                                    m_ButtonBackTouch = true;
                                    // Relaunches the app's own entry activity; CLEAR_TOP removes
                                    // activities above it if it is already in the stack.
                                    Intent i = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing())
                                builder.show();
                        }
                        // Popularity at or below 1 also ends the game. Cancelling the first
                        // message opens a second one, and cancelling that second message resets
                        // and relaunches as above.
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
                            builder.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                                    builder.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000f;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY = 50f;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50f;
                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;
                                            if (myTimer != null) {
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
                                    if (!((Activity) m_Context).isFinishing())
                                        builder.show();
                                }
                            });
                            if (!((Activity) m_Context).isFinishing())
                                builder.show();
                        }
                    }
                });
                    }
                });
            }
        }, 0, timeMiliseconds);
    }

    /**
     * Created on the first tick with that tick's population, then reused.
     */
    private PopularityDrop m_PopularityDrop;

    /**
     * Вызывается при создании вью иерархии
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//make full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // always active screen
        setContentView(R.layout.police_office);
        m_Context = this;
        // One shared DBHelper instance, used for every query and update on this screen.
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData m_StartData;
        m_StartData = new StartData(m_Context);
        // The trade generator gets the StartData, and each tick refreshes it with InitAllData.
        m_TradeGenerate = new TradeGenerate(m_Context, m_StartData);

        String temp = m_StartData.GetPopulation();
        m_POPULATION = new BigDecimal(temp);
        // The divide takes rounding mode 4 (half-up) and keeps the scale of the population string.
        // For "8000000" the results are "1000000" and "2666667".
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        nameCountry = getResources().getStringArray(R.array.country);

        m_Disaster = new Disaster(m_Context);

        // The music service is told TEXT_START as soon as the screen is created.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        // Two tabs: tag1 holds the police controls and tag2 the statistics, which are rebuilt each
        // time tag2 is opened.
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        TabSpec spec;
        spec = tabHost.newTabSpec("tag1");
        spec.setIndicator(getResources().getString(R.string.tabwidget1));
        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec);
        // tag2
        spec = tabHost.newTabSpec("tag2");
        spec.setIndicator(getResources().getString(R.string.tabwidget4));
        spec.setContent(R.id.linearLayout2);
        tabHost.addTab(spec);
        tabHost.setCurrentTabByTag("tag1");
        // Each tab is 30 dp high. The first starts with a white title and the second with a teal
        // one, the same colours the change listener swaps.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);

            TextView title = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == 0) {
                title.setTextColor(Color.parseColor("#ffffff"));
            } else {
                title.setTextColor(Color.parseColor("#00899a"));
            }
        }

        // The statistics container and the opinion helper are final so the tab listener can use
        // them each time.
        final LinearLayout forStat = (LinearLayout) findViewById(R.id.forstat);
        final PoliceOpinion PO = new PoliceOpinion(m_Context, this);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if ("tag1".equals(tabId)) {
                    TextView title = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    title.setTextColor(Color.parseColor("#ffffff"));
                    TextView title2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    title2.setTextColor(Color.parseColor("#00899a"));
                } else if ("tag2".equals(tabId)) {
                    TextView title = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    title.setTextColor(Color.parseColor("#ffffff"));
                    TextView title2 = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    title2.setTextColor(Color.parseColor("#00899a"));

                    // Ratings and commander multipliers are reloaded from the database on every
                    // switch, so the numbers follow the current tables.
                    GetDataForStat();
                    TextView view = (TextView) findViewById(R.id.textView25);
                    view.setText(getResources().getString(R.string.policestat) + m_YEAR + " " + getResources().getString(R.string.year) + ":");
                    BigDecimal population;
                    // Population in units of 100,000, rounded half-up at the population's scale.
                    // With 8,000,000 people and 2000 police, the per-100,000 figure is 2000 / 80 =
                    // 25.
                    population = m_POPULATION.divide(new BigDecimal("100000"), 4);
                    m_AmountPolice = (int) (m_numberPolice / Float.parseFloat(population.toString()));
                    // Base score from the eight ratings: a sum of 40 gives 25, 20 gives 12.5, and
                    // 0 gives 0.
                    float procentResult = 25f - ((25f / 40f) * (40f - (m_Rating_Crime + m_Rating_Patrol + m_Rating_PreTrial + m_Rating_Security + m_Rating_Special + m_Rating_SpecialPurpose + m_Rating_President + m_Rating_Proprietary)));

                    // Preparedness adds 0, 7.5 or 15 points for levels 0, 1 and 2.
                    float levelPreparedness = 0;
                    if (m_levelPreparedness == 1) {
                        levelPreparedness = 7.5f;
                    } else if (m_levelPreparedness == 2) {
                        levelPreparedness = 15f;
                    }
                    // Police density reaches its full 25 points at 230 per 100,000; 115 gives
                    // 12.5.
                    float procent1 = m_AmountPolice * 25 / m_idealAmount;
                    if (procent1 > 25f) {
                        procent1 = 25f;
                    }
                    // The integer product is divided as a float: a salary of 5000 gives 7.5 of the
                    // 15 points.
                    float procent2 = m_salaryPolice * 15 / m_idealSalary;
                    if (procent2 > 15f) {
                        procent2 = 15f;
                    }
                    // Headquarters count only when there is at least one. If the ideal is 0, the
                    // float division gives Infinity, which the cap turns into 5.
                    float procent3 = m_numberShtab > 0 ? m_numberShtab * 5 / m_idealShtab : 0;
                    if (procent3 > 5f) {
                        procent3 = 5f;
                    }
                    float procent4 = m_numberOtdel > 0 ? m_numberOtdel * 5 / m_idealOtdel : 0;
                    if (procent4 > 5f) {
                        procent4 = 5f;
                    }
                    // With 8,000,000 people the ideal is 8000 cameras, so 4000 cameras give 5 of
                    // the 10 points.
                    float procent5 = m_numberCamera * 10 / m_idealCamera;
                    if (procent5 > 10f) {
                        procent5 = 10f;
                    }
                    // The caps add up to 100: 25 base, 15 preparedness, 25 density, 15 salary, 5 +
                    // 5 buildings and 10 cameras.
                    procentResult = procentResult + levelPreparedness + procent1 + procent2 + procent3 + procent4 + procent5;

                    // Each crime count is the population times its rate, scaled by (100 - score) /
                    // 50 and by the commander multiplier. With 8,000,000 people, 4000 base
                    // hooliganism cases and a score of 60, that is 3200, then 2880 with a
                    // commander value of 10.
                    BigDecimal Hooliganism = m_POPULATION.multiply(new BigDecimal(Float.toString(m_HooliganismProcent)));
                    // Goes through a float string before the int cast, so any fraction is cut off.
                    m_Hooliganism = (int) Float.parseFloat(Hooliganism.toString());
                    m_Hooliganism = (int) ((m_Hooliganism * (100f - procentResult)) / 50f * m_POLICE_COMMANDER_HULIHANSTVA_RESULT);
                    // Scores above 100 or commander values above 100 would make the count
                    // negative, so it is clamped to 0.
                    if (m_Hooliganism < 0) {
                        m_Hooliganism = 0;
                    }
                    m_Hooliganism_TV.setText(dfPopulation.format(m_Hooliganism));

                    // Vehicle thefts use the score scaling only, with no commander multiplier.
                    BigDecimal ugony = m_POPULATION.multiply(new BigDecimal(Float.toString(m_UgonyProcent)));
                    m_Ugony = (int) Float.parseFloat(ugony.toString());
                    m_Ugony = (int) ((m_Ugony * (100f - procentResult)) / 50f);
                    if (m_Ugony < 0) {
                        m_Ugony = 0;
                    }
                    m_Ugony_TV.setText(dfPopulation.format(m_Ugony));

                    // Robberies use the theft commander multiplier: a stored value of 8 gives
                    // 0.92.
                    BigDecimal Grabezhy = m_POPULATION.multiply(new BigDecimal(Float.toString(m_GrabezhyProcent)));
                    m_Grabezhy = (int) Float.parseFloat(Grabezhy.toString());
                    m_Grabezhy = (int) ((m_Grabezhy * (100f - procentResult)) / 50f * m_POLICE_COMMANDER_KRADIZHKY_RESULT);
                    if (m_Grabezhy < 0) {
                        m_Grabezhy = 0;
                    }
                    m_Grabezhy_TV.setText(dfPopulation.format(m_Grabezhy));

                    // Killings use the killing commander multiplier; its default of 0 leaves the
                    // count unscaled.
                    BigDecimal UmyshnovyiVbyvstvo = m_POPULATION.multiply(new BigDecimal(Float.toString(m_WillfulKillingProcent)));
                    m_WillfulKilling = (int) Float.parseFloat(UmyshnovyiVbyvstvo.toString());
                    m_WillfulKilling = (int) ((m_WillfulKilling * (100f - procentResult)) / 50f * m_POLICE_COMMANDER_UBYISTVA_RESULT);
                    if (m_WillfulKilling < 0) {
                        m_WillfulKilling = 0;
                    }
                    m_WillfulKilling_TV.setText(dfPopulation.format(m_WillfulKilling));


                    // Serious crimes use their own commander multiplier; the default of 5 gives
                    // 0.95.
                    BigDecimal TyazhkiZlochiny = m_POPULATION.multiply(new BigDecimal(Float.toString(m_TyazhkiProcent)));
                    m_Tyazhki = (int) Float.parseFloat(TyazhkiZlochiny.toString());
                    m_Tyazhki = (int) ((m_Tyazhki * (100f - procentResult)) / 50f * m_POLICE_COMMANDER_TYAZHKI_RESULT);
                    if (m_Tyazhki < 0) {
                        m_Tyazhki = 0;
                    }
                    m_Tyazhki_TV.setText(dfPopulation.format(m_Tyazhki));

                    // Base accident count, scaled below by the score and by the road-safety
                    // factor.
                    BigDecimal amount = m_POPULATION.multiply(new BigDecimal(Float.toString(m_AmountAvariiProcent)));
                    m_AmountAvarii = (int) Float.parseFloat(amount.toString());

                    float procent6 = (m_levelAlcogol * 20) / m_idealAlcogol;
                    if (procent6 > 20f) {
                        procent6 = 20f;
                    }
                    // Speed limits equal to the targets give the full 10 points each: 120 on
                    // highways, 60 in cities.
                    float procent7 = m_speedMagistral * 10 / m_idealSpeedMagistral;
                    if (procent7 > 10f) {
                        procent7 = 10f;
                    }
                    float procent8 = m_speedCity * 10 / m_idealSpeedCity;
                    if (procent8 > 10f) {
                        procent8 = 10f;
                    }
                    // The three road shares are capped at 20, 10 and 10, so the factor is at most
                    // 0.4.
                    float RoadSafety = (procent6 + procent7 + procent8) / 100;
                    // With 4800 base accidents, a score of 60 and a factor of 0.4, this gives 4800
                    // × 40 / 50 × 0.4 = 1536.
                    m_AmountAvarii = (int) (((m_AmountAvarii * (100f - procentResult)) / 50f) * RoadSafety);
                    if (m_AmountAvarii < 0) {
                        m_AmountAvarii = 0;
                    }
                    m_AmountAvarii_TV.setText(dfPopulation.format(m_AmountAvarii));

                    // Old opinion views are removed first, so repeated tab switches don't stack
                    // them.
                    forStat.removeAllViews();
                    View opinion = PO.getOpinion();
                    forStat.addView(opinion);
                }
            }
        });

        // The Okay and Cancel buttons and the cost line appear together whenever a pending change
        // exists.
        m_Cost = (TextView) findViewById(R.id.textView6);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);
        m_parametrs = new Parametrs(m_Context);
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
////////////// от нажатия в основной таблице
        m_TV_Money.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help24));
                builder.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help25));
                builder.show();
            }
        });


        m_TV_Corruption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help26));
                builder.show();
            }
        });

        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        // Starting icons show normal play; initStartData replaces them with the saved button
        // state.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);



        m_numberPolice_ET = (TextView) findViewById(R.id.textView162);
        m_numberGuard_ET = (TextView) findViewById(R.id.textView216);
        m_salaryPolice_ET = (TextView) findViewById(R.id.textView217);
        m_salaryGuard_ET = (TextView) findViewById(R.id.textView223);


        m_numberOtdel_ET = (TextView) findViewById(R.id.textView256);
        m_numberCamera_ET = (TextView) findViewById(R.id.textView257);
        m_numberShtab_TV = (TextView) findViewById(R.id.textView35);
        m_levelAlcogol_TV = (TextView) findViewById(R.id.textView36);
        m_speedMagistral_TV = (TextView) findViewById(R.id.textView299);
        m_speedCity_TV = (TextView) findViewById(R.id.textView317);
        m_levelPreparedness_TV = (TextView) findViewById(R.id.textView3170);

        m_Hooliganism_TV = (TextView) findViewById(R.id.textView23);
        m_Ugony_TV = (TextView) findViewById(R.id.textView24);
        m_Grabezhy_TV = (TextView) findViewById(R.id.textView26);
        m_WillfulKilling_TV = (TextView) findViewById(R.id.textView27);
        m_Tyazhki_TV = (TextView) findViewById(R.id.textView271);
        m_AmountAvarii_TV = (TextView) findViewById(R.id.textView270);


        // Nothing is pending at start, so Okay, Cancel and the cost line are hidden.
        HideMenuLower(true);

        // An empty policeoffice table gets a row with the default values; otherwise the first row
        // is loaded into the fields.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("policeoffice", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() < 1 && !cursor.moveToFirst()) {
            db.beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("numberpolice", m_numberPolice);
                contentValues.put("numberguard", m_numberGuard);
                contentValues.put("salarypolice", m_salaryPolice);
                contentValues.put("salaryguard", m_salaryGuard);
                contentValues.put("numbershtab", m_numberShtab);
                contentValues.put("numberotdel", m_numberOtdel);
                contentValues.put("levelalcogol", m_levelAlcogol);
                contentValues.put("numbercamera", m_numberCamera);
                contentValues.put("speedmagistral", m_speedMagistral);
                contentValues.put("speedcity", m_speedCity);
                contentValues.put("levelpreparedness", m_levelPreparedness);
                // RecordDataPolice later updates the row whose id is 1.
                db.insert("policeoffice", null, contentValues);

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex("numberpolice");
            m_numberPolice = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("numberguard");
            m_numberGuard = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("salarypolice");
            m_salaryPolice = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("salaryguard");
            m_salaryGuard = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("numbershtab");
            m_numberShtab = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("numberotdel");
            m_numberOtdel = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("levelalcogol");
            m_levelAlcogol = cursor.getFloat(columnIndex);

            columnIndex = cursor.getColumnIndex("numbercamera");
            m_numberCamera = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("speedmagistral");
            m_speedMagistral = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("speedcity");
            m_speedCity = cursor.getInt(columnIndex);

            columnIndex = cursor.getColumnIndex("levelpreparedness");
            m_levelPreparedness = cursor.getInt(columnIndex);
        }
        if (cursor != null) {
            cursor.close();
        }
        // These setText calls come before the TextWatchers are attached, so loading the values
        // charges nothing and leaves popularity as it is.
        m_numberPolice_ET.setText(String.valueOf(m_numberPolice));
        m_numberGuard_ET.setText(String.valueOf(m_numberGuard));
        m_salaryPolice_ET.setText(String.valueOf(m_salaryPolice));
        m_salaryGuard_ET.setText(String.valueOf(m_salaryGuard));
        m_numberShtab_TV.setText(String.valueOf(m_numberShtab));
        m_numberOtdel_ET.setText(String.valueOf(m_numberOtdel));
        // Locale.ENGLISH keeps a decimal point, so 0.2 is shown as "0.2" in every locale.
        m_levelAlcogol_TV.setText(String.format(Locale.ENGLISH, "%.1f", m_levelAlcogol));
        m_numberCamera_ET.setText(String.valueOf(m_numberCamera));
        m_speedMagistral_TV.setText(String.valueOf(m_speedMagistral));
        m_speedCity_TV.setText(String.valueOf(m_speedCity));

        SetLevel(m_levelPreparedness);

        // Integer division: 250 stations give an ideal of 2 headquarters, and 99 police give an
        // ideal of 0 stations.
        m_idealShtab = m_numberOtdel / 100;
        m_idealOtdel = m_numberPolice / 100;

        // The population is reloaded from generalinfo so the camera target uses the saved
        // population, not the starting one.
        Cursor cursor_GI = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        if (cursor_GI != null && cursor_GI.getCount() > 0 && cursor_GI.moveToFirst()) {
            int columnIndex2 = cursor_GI.getColumnIndex("population");
            temp = cursor_GI.getString(columnIndex2);
            m_POPULATION = new BigDecimal(temp);
        }
        if (cursor_GI != null) {
            cursor_GI.close();
        }
        // Rounded half-up at the population's scale, then truncated: 8,000,000 people give an
        // ideal of 8000 cameras.
        BigDecimal idealCameraPolice = m_POPULATION.divide(new BigDecimal("1000"), 4);
        m_idealCamera = (int) Float.parseFloat(idealCameraPolice.toString());
        Log.e(TAG, "m_idealShtab = " + m_idealShtab + " m_idealOtdel = " + m_idealOtdel + " m_idealCamera = " + m_idealCamera);
        SetOnTouch();

        // Police-count watcher. An edit changes daily income at once by the wage difference, and
        // is refused with an alert when daily income would go below zero.
        m_numberPolice_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_numberPolice_ET.getText().toString().trim().equals("")) {
                    // result is old minus new, so a cut is positive and a hire negative. With a
                    // salary of 8000, (8000 / 80) × 600 / 600 gives +100 income for cutting 600
                    // officers; hiring 1200 gives -200.
                    long result = m_numberPolice - Long.parseLong(m_numberPolice_ET.getText().toString().trim());
                    // One point of change per 3000 officers; cutting 600 gives 0.2.
                    float procentMinus = (float) result / 3000f;
                    long result2 = (m_salaryPolice / 80) * result / 600;
                    double Summ = m_PLUSPLUS + result2;
                    // The new count would leave daily income negative: the alert is shown and the
                    // field is put back.
                    if (Summ < 0) {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" + getResources().getString(R.string.descmoney) + dfPopulation.format(Summ) + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        // The listener is removed while the old value is written back; otherwise
                        // this setText would run the watcher again.
                        if (s.length() != 0) {
                            m_numberPolice_ET.removeTextChangedListener(this);
                            m_numberPolice_ET.setText(String.valueOf(m_numberPolice));
                            m_numberPolice_ET.addTextChangedListener(this);
                        }
                    } else {
                        // Popularity changes only when income actually changed. A cut is weighted
                        // five times: cutting 600 costs 0.2 × 5 × 0.4 = 0.4, and hiring 1200 adds
                        // 0.16.
                        if (Summ != m_PLUSPLUS) {
                            if (result2 > 0) {
                                procentMinus = procentMinus * 5f;
                            }
                            m_POPULARITY = m_POPULARITY - procentMinus * 0.4f;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + result2;
                        m_numberPolice = Integer.parseInt(m_numberPolice_ET.getText().toString().trim());
                        // The ideal station count follows the police count, 100 officers per
                        // station in integer division.
                        m_idealOtdel = m_numberPolice / 100;
                    }
                } else {
                    // A cleared field means no police: the whole wage bill goes back into daily
                    // income, and popularity falls by count × 0.4 / 3000.
                    m_PLUSPLUS = m_PLUSPLUS + (m_numberPolice * (m_salaryPolice / 80)) / 600;
                    m_POPULARITY = m_POPULARITY - (m_numberPolice * 0.4f / 3000);
                    m_numberPolice = 0;
                }

            }
        });
        // Guard-count watcher. It works like the police watcher, but a cut is weighted ten times
        // and the popularity factor is 0.3.
        m_numberGuard_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_numberGuard_ET.getText().toString().trim().equals("")) {
                    // With a guard salary of 4000, cutting 600 guards gives 50 × 600 / 600 = +50
                    // daily income.
                    long result = m_numberGuard - Long.parseLong(m_numberGuard_ET.getText().toString().trim());
                    float procentMinus = (float) result / 3000f;
                    long result2 = (m_salaryGuard / 80) * result / 600;
                    double Summ = m_PLUSPLUS + result2;
                    if (Summ < 0) {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" + getResources().getString(R.string.descmoney) + dfPopulation.format(Summ) + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_numberGuard_ET.removeTextChangedListener(this);
                            m_numberGuard_ET.setText(String.valueOf(m_numberGuard));
                            m_numberGuard_ET.addTextChangedListener(this);
                        }
                    } else {
                        if (Summ != m_PLUSPLUS) {
                            if (result2 > 0) {
                                procentMinus = procentMinus * 10f;
                            }
                            m_POPULARITY = m_POPULARITY - procentMinus * 0.3f;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + result2;
                        m_numberGuard = Integer.parseInt(m_numberGuard_ET.getText().toString().trim());
                    }
                } else {
                    m_PLUSPLUS = m_PLUSPLUS + (m_numberGuard * (m_salaryGuard / 80)) / 600;
                    m_numberGuard = 0;
                    m_POPULARITY = m_POPULARITY - (m_numberGuard * 0.3f / 3000);
                }

            }
        });
        // Police-salary watcher in float arithmetic. The income change is police count × salary
        // change / 80 / 600.
        m_salaryPolice_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_salaryPolice_ET.getText().toString().trim().equals("")) {
                    float result = m_salaryPolice - Integer.parseInt(m_salaryPolice_ET.getText().toString().trim());
                    float procentMinus = result / 3000f;
                    // With 2400 officers, a raise of 800 gives 2400 × (-10) / 600 = -40 daily
                    // income.
                    float result2 = ((float) m_numberPolice * (result / 80f)) / 600f;
                    double Summ = m_PLUSPLUS + result2;
                    if (Summ < 0) {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" + getResources().getString(R.string.descmoney) + dfPopulation.format(Summ) + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_salaryPolice_ET.removeTextChangedListener(this);
                            m_salaryPolice_ET.setText(String.valueOf(m_salaryPolice));
                            m_salaryPolice_ET.addTextChangedListener(this);
                        }
                    } else {
                        // A cut costs far more popularity than a raise earns. Cutting 800 costs
                        // 0.2667 × 7.5 × 8 = 16 points, while raising 800 adds 0.2667 × 8 = 2.13.
                        if (Summ != m_PLUSPLUS) {
                            if (result2 > 0) {
                                procentMinus = procentMinus * 7.5f;
                            }
                            m_POPULARITY = m_POPULARITY - procentMinus * 8f;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + result2;
                        m_salaryPolice = Integer.parseInt(m_salaryPolice_ET.getText().toString().trim());
                    }
                } else {
                    m_PLUSPLUS = m_PLUSPLUS + (m_numberPolice * (m_salaryPolice / 80)) / 600;
                    m_salaryPolice = 0;
                    m_POPULARITY = m_POPULARITY - (m_salaryPolice * 8f / 3000);
                }

            }
        });
        // Guard-salary watcher, the same as the police one with factors 5 and 6.
        m_salaryGuard_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_salaryGuard_ET.getText().toString().trim().equals("")) {
                    float result = m_salaryGuard - Integer.parseInt(m_salaryGuard_ET.getText().toString().trim());
                    float procentMinus = result / 3000f;
                    float result2 = ((float) m_numberGuard * (result / 80f)) / 600f;
                    double Summ = m_PLUSPLUS + result2;
                    if (Summ < 0) {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" + getResources().getString(R.string.descmoney) + dfPopulation.format(Summ) + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_salaryGuard_ET.removeTextChangedListener(this);
                            m_salaryGuard_ET.setText(String.valueOf(m_salaryGuard));
                            m_salaryGuard_ET.addTextChangedListener(this);
                        }
                    } else {
                        if (Summ != m_PLUSPLUS) {
                            if (result2 > 0) {
                                procentMinus = procentMinus * 5f;
                            }
                            m_POPULARITY = m_POPULARITY - procentMinus * 6f;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + result2;
                        m_salaryGuard = Integer.parseInt(m_salaryGuard_ET.getText().toString().trim());

                    }
                } else {
                    m_PLUSPLUS = m_PLUSPLUS + (m_numberGuard * (m_salaryGuard / 80)) / 600;
                    m_salaryGuard = 0;
                    m_POPULARITY = m_POPULARITY - (m_salaryGuard * 6f / 3000);
                }
            }
        });

        // Station-count watcher. It charges nothing at once: the change, at 500 per station, is
        // added to the pending m_Cost for bottomClick to commit.
        m_numberOtdel_ET.addTextChangedListener(new TextWatcher() {
            long startCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The count before the edit is taken here, so the change can be computed after it.
                if (!m_numberOtdel_ET.getText().toString().trim().equals(""))
                    startCount = Long.parseLong(m_numberOtdel_ET.getText().toString());
                else
                    startCount = 0;
                Log.e(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(TAG, "onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                long temp = 0;
                if (!m_numberOtdel_ET.getText().toString().trim().equals(""))
                    temp = Long.parseLong(m_numberOtdel_ET.getText().toString());

                // Values above 999,999,999 are refused. The listener stays attached, so the
                // setText that puts back the saved count runs this watcher again, and clearing
                // m_Cost right after drops whatever that nested run added.
                if (temp > 999999999) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.maxvalue));
                    builder.show();
                    m_numberOtdel_ET.setText(String.valueOf(m_numberOtdel));
                    m_Cost.setText("");
                    HideMenuLower(true);
                } else {
                    long result = 0;
                    if (!m_numberOtdel_ET.getText().toString().trim().equals("")) {
                        if (!m_Cost.getText().toString().equals("")) {
                            // The pending cost builds up over edits: going from 10 to 12 stations
                            // adds -1000, and going back to 11 adds +500.
                            result = Long.parseLong(m_Cost.getText().toString()) + (startCount - Long.parseLong(m_numberOtdel_ET.getText().toString())) * m_COST_OTDEL;
                        } else {
                            result = (startCount - Long.parseLong(m_numberOtdel_ET.getText().toString())) * m_COST_OTDEL;
                        }
                    } else {
                        if (!m_Cost.getText().toString().equals("")) {
                            result = Long.parseLong(m_Cost.getText().toString()) + startCount * m_COST_OTDEL;
                        } else {
                            result = startCount * m_COST_OTDEL;
                        }
                    }
                    // A refund shows green and a charge red; a total of zero also shows red.
                    if (result > 0) {
                        m_Cost.setTextColor(Color.parseColor("#93CE93"));
                    } else {
                        m_Cost.setTextColor(Color.parseColor("#DF8686"));
                    }
                    m_Cost.setText(String.valueOf(result));
                    HideMenuLower(false);
                    Log.e(TAG, "afterTextChanged");
                }
            }
        });
        // Camera-count watcher, the same as the station one at 50 per camera.
        m_numberCamera_ET.addTextChangedListener(new TextWatcher() {
            long startCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!m_numberCamera_ET.getText().toString().trim().equals(""))
                    startCount = Long.parseLong(m_numberCamera_ET.getText().toString());
                else
                    startCount = 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                long temp = 0;
                if (!m_numberCamera_ET.getText().toString().trim().equals(""))
                    temp = Long.parseLong(m_numberCamera_ET.getText().toString());
                if (temp > 999999999) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.maxvalue));
                    builder.show();
                    m_numberCamera_ET.setText(String.valueOf(m_numberCamera));
                    m_Cost.setText("");
                    HideMenuLower(true);
                } else {
                    long result = 0;
                    if (!m_numberCamera_ET.getText().toString().trim().equals("")) {
                        if (!m_Cost.getText().toString().equals("")) {
                            result = Long.parseLong(m_Cost.getText().toString()) + (startCount - Long.parseLong(m_numberCamera_ET.getText().toString())) * m_COST_CAMERA;
                        } else {
                            result = (startCount - Long.parseLong(m_numberCamera_ET.getText().toString())) * m_COST_CAMERA;
                        }
                    } else {
                        if (!m_Cost.getText().toString().equals("")) {
                            result = Long.parseLong(m_Cost.getText().toString()) + startCount * m_COST_CAMERA;
                        } else {
                            result = startCount * m_COST_CAMERA;
                        }
                    }
                    if (result > 0) {
                        m_Cost.setTextColor(Color.parseColor("#93CE93"));
                    } else {
                        m_Cost.setTextColor(Color.parseColor("#DF8686"));
                    }
                    m_Cost.setText(String.valueOf(result));
                    HideMenuLower(false);
                }
            }
        });
    }

    /**
     * Shows or hides Okay, Cancel and the cost line together.
     */
    private void HideMenuLower(boolean Hide) {
        if (Hide) {
            m_Okay.setVisibility(View.GONE);
            m_Cancel.setVisibility(View.GONE);
            m_Cost.setVisibility(View.GONE);
        } else {
            m_Okay.setVisibility(View.VISIBLE);
            m_Cancel.setVisibility(View.VISIBLE);
            m_Cost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each button acts once on ACTION_DOWN and again on every ACTION_MOVE after 800 ms of holding,
     * so the repeats need move events. Returning true consumes the touch so the later events reach
     * the listener.
     */
    private void SetOnTouch() {
        (findViewById(R.id.plusminus1)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Edits go through the text field, so the police watcher works out the
                        // income and popularity change.
                        String Text = m_numberPolice_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            // Steps of 100, never below 0: 60 becomes 0.
                            long temp = Long.parseLong(Text) - 100;// уменьшаем
                            if (temp < 0) {
                                m_numberPolice_ET.setText("0");
                            } else {
                                m_numberPolice_ET.setText(String.valueOf(temp));
                            }
                        } else {
                            m_numberPolice_ET.setText("0");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_numberPolice_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) - 100;// уменьшаем
                                if (temp < 0) {
                                    m_numberPolice_ET.setText("0");
                                } else {
                                    m_numberPolice_ET.setText(String.valueOf(temp));
                                }
                            } else {
                                m_numberPolice_ET.setText("0");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus2)).setOnTouchListener(new OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String Text = m_numberPolice_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) + 100; // увеличиваем
                            m_numberPolice_ET.setText(String.valueOf(temp));
                        } else {
                            // On an empty field the plus button enters 100.
                            m_numberPolice_ET.setText("100");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_numberPolice_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) + 100; // увеличиваем
                                m_numberPolice_ET.setText(String.valueOf(temp));
                            } else {
                                m_numberPolice_ET.setText("100");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });


        (findViewById(R.id.plusminus3)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Guard count, handled by the guard watcher.
                        String Text = m_numberGuard_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) - 100;// уменьшаем
                            if (temp < 0) {
                                m_numberGuard_ET.setText("0");
                            } else {
                                m_numberGuard_ET.setText(String.valueOf(temp));
                            }
                        } else {
                            m_numberGuard_ET.setText("0");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_numberGuard_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) - 100;// уменьшаем
                                if (temp < 0) {
                                    m_numberGuard_ET.setText("0");
                                } else {
                                    m_numberGuard_ET.setText(String.valueOf(temp));
                                }
                            } else {
                                m_numberGuard_ET.setText("0");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus4)).setOnTouchListener(new OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String Text = m_numberGuard_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) + 100; // увеличиваем
                            m_numberGuard_ET.setText(String.valueOf(temp));
                        } else {
                            m_numberGuard_ET.setText("100");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_numberGuard_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) + 100; // увеличиваем
                                m_numberGuard_ET.setText(String.valueOf(temp));
                            } else {
                                m_numberGuard_ET.setText("100");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus5)).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Police salary, handled by the police-salary watcher.
                        String Text = m_salaryPolice_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) - 100;// уменьшаем
                            if (temp < 0) {
                                m_salaryPolice_ET.setText("0");
                            } else {
                                m_salaryPolice_ET.setText(String.valueOf(temp));
                            }
                        } else {
                            m_salaryPolice_ET.setText("0");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_salaryPolice_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) - 100;// уменьшаем
                                if (temp < 0) {
                                    m_salaryPolice_ET.setText("0");
                                } else {
                                    m_salaryPolice_ET.setText(String.valueOf(temp));
                                }
                            } else {
                                m_salaryPolice_ET.setText("0");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus6)).setOnTouchListener(new OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String Text = m_salaryPolice_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) + 100; // увеличиваем
                            m_salaryPolice_ET.setText(String.valueOf(temp));
                        } else {
                            m_salaryPolice_ET.setText("100");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_salaryPolice_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) + 100; // увеличиваем
                                m_salaryPolice_ET.setText(String.valueOf(temp));
                            } else {
                                m_salaryPolice_ET.setText("100");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus7)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Guard salary, handled by the guard-salary watcher.
                        String Text = m_salaryGuard_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) - 100;// уменьшаем
                            if (temp < 0) {
                                m_salaryGuard_ET.setText("0");
                            } else {
                                m_salaryGuard_ET.setText(String.valueOf(temp));
                            }
                        } else {
                            m_salaryGuard_ET.setText("0");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_salaryGuard_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) - 100;// уменьшаем
                                if (temp < 0) {
                                    m_salaryGuard_ET.setText("0");
                                } else {
                                    m_salaryGuard_ET.setText(String.valueOf(temp));
                                }
                            } else {
                                m_salaryGuard_ET.setText("0");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus8)).setOnTouchListener(new OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String Text = m_salaryGuard_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) + 100; // увеличиваем
                            m_salaryGuard_ET.setText(String.valueOf(temp));
                        } else {
                            m_salaryGuard_ET.setText("100");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_salaryGuard_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) + 100; // увеличиваем
                                m_salaryGuard_ET.setText(String.valueOf(temp));
                            } else {
                                m_salaryGuard_ET.setText("100");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus9)).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // The headquarters view has no watcher, so this listener updates the count
                        // and m_Cost itself. Each removal refunds 20,000, and at 0 nothing
                        // happens.
                        long temp = Long.parseLong(m_numberShtab_TV.getText().toString());
                        if (temp > 0) {
                            m_numberShtab_TV.setText(String.valueOf(temp - 1));
                            long result;
                            if (!m_Cost.getText().toString().equals(""))
                                result = Long.parseLong(m_Cost.getText().toString()) + m_COST_SHTAB;
                            else
                                result = m_COST_SHTAB;
                            if (result > 0) {
                                m_Cost.setTextColor(Color.parseColor("#93CE93"));
                            } else {
                                m_Cost.setTextColor(Color.parseColor("#DF8686"));
                            }
                            m_Cost.setText(String.valueOf(result));
                            HideMenuLower(false);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            long temp2 = Long.parseLong(m_numberShtab_TV.getText().toString());
                            if (temp2 > 0) {
                                m_numberShtab_TV.setText(String.valueOf(temp2 - 1));
                                long result;
                                if (!m_Cost.getText().toString().equals(""))
                                    result = Long.parseLong(m_Cost.getText().toString()) + m_COST_SHTAB;
                                else
                                    result = m_COST_SHTAB;
                                if (result > 0) {
                                    m_Cost.setTextColor(Color.parseColor("#93CE93"));
                                } else {
                                    m_Cost.setTextColor(Color.parseColor("#DF8686"));
                                }
                                m_Cost.setText(String.valueOf(result));
                                HideMenuLower(false);
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        (findViewById(R.id.plusminus10)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Each added headquarters books -20,000 into the pending cost; with
                        // nothing pending the total is -20,000.
                        long temp3 = Long.parseLong(m_numberShtab_TV.getText().toString());
                        temp3 = temp3 + 1; // увеличиваем
                        m_numberShtab_TV.setText(String.valueOf(temp3));
                        long result2;
                        if (!m_Cost.getText().toString().equals(""))
                            result2 = Long.parseLong(m_Cost.getText().toString()) - m_COST_SHTAB;
                        else
                            result2 = -m_COST_SHTAB;
                        if (result2 > 0) {
                            m_Cost.setTextColor(Color.parseColor("#93CE93"));
                        } else {
                            m_Cost.setTextColor(Color.parseColor("#DF8686"));
                        }
                        m_Cost.setText(String.valueOf(result2));
                        HideMenuLower(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            long temp4 = Long.parseLong(m_numberShtab_TV.getText().toString());
                            temp4 = temp4 + 1; // увеличиваем
                            m_numberShtab_TV.setText(String.valueOf(temp4));

                            if (!m_Cost.getText().toString().equals(""))
                                result2 = Long.parseLong(m_Cost.getText().toString()) - m_COST_SHTAB;
                            else
                                result2 = -m_COST_SHTAB;

                            if (result2 > 0) {
                                m_Cost.setTextColor(Color.parseColor("#93CE93"));
                            } else {
                                m_Cost.setTextColor(Color.parseColor("#DF8686"));
                            }
                            m_Cost.setText(String.valueOf(result2));
                            HideMenuLower(false);

                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        (findViewById(R.id.plusminus11)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        // Stations step by one and stop at 0; an empty field counts as 0.
                        long temp = 0;
                        if (!m_numberOtdel_ET.getText().toString().trim().equals(""))
                            temp = Long.parseLong(m_numberOtdel_ET.getText().toString());
                        if (temp > 0) {
                            temp = temp - 1; // уменьшаем
                        }
                        m_numberOtdel_ET.setText(String.valueOf(temp));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            temp = 0;
                            if (!m_numberOtdel_ET.getText().toString().trim().equals(""))
                                temp = Long.parseLong(m_numberOtdel_ET.getText().toString());
                            if (temp > 0) {
                                temp = temp - 1; // уменьшаем
                            }
                            m_numberOtdel_ET.setText(String.valueOf(temp));
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus12)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        long temp;
                        // Plus on an empty field enters 0, not 1.
                        if (!m_numberOtdel_ET.getText().toString().trim().equals(""))
                            temp = Long.parseLong(m_numberOtdel_ET.getText().toString()) + 1; // увеличиваем
                        else temp = 0;
                        m_numberOtdel_ET.setText(String.valueOf(temp));
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            if (!m_numberOtdel_ET.getText().toString().trim().equals(""))
                                temp = Long.parseLong(m_numberOtdel_ET.getText().toString()) + 1; // увеличиваем
                            else temp = 0;
                            m_numberOtdel_ET.setText(String.valueOf(temp));
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        (findViewById(R.id.plusminus15)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String Text = m_numberCamera_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            // Cameras step by 100 through the camera watcher, which books the
                            // cost.
                            long temp = Long.parseLong(Text) - 100;// уменьшаем
                            if (temp < 0) {
                                m_numberCamera_ET.setText("0");
                            } else {
                                m_numberCamera_ET.setText(String.valueOf(temp));
                            }
                        } else {
                            m_numberCamera_ET.setText("0");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_numberCamera_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) - 100;// уменьшаем
                                if (temp < 0) {
                                    m_numberCamera_ET.setText("0");
                                } else {
                                    m_numberCamera_ET.setText(String.valueOf(temp));
                                }
                            } else {
                                m_numberCamera_ET.setText("0");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        (findViewById(R.id.plusminus16)).setOnTouchListener(new OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String Text = m_numberCamera_ET.getText().toString().trim();
                        if (!Text.equals("")) {
                            long temp = Long.parseLong(Text) + 100; // увеличиваем
                            m_numberCamera_ET.setText(String.valueOf(temp));
                        } else {
                            m_numberCamera_ET.setText("100");
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            String Text = m_numberCamera_ET.getText().toString().trim();
                            if (!Text.equals("")) {
                                long temp = Long.parseLong(Text) + 100; // увеличиваем
                                m_numberCamera_ET.setText(String.valueOf(temp));
                            } else {
                                m_numberCamera_ET.setText("100");
                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Okay (button2) commits the pending cost and counts; Cancel (button) restores them.
     */
    public void bottomClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                CancelChange();
                break;
            case R.id.button2:
                // Commits only when money plus the pending cost stays strictly above zero: a
                // balance of 10,000 with -10,000 pending is refused.
                if (m_MONEY.add(new BigDecimal(m_Cost.getText().toString())).compareTo(BigDecimal.ZERO) > 0) {
                    m_MONEY = m_MONEY.add(new BigDecimal(m_Cost.getText().toString()));
                    int oldOtdel = m_numberOtdel;
                    int oldShtab = m_numberShtab;
                    int oldCamera = m_numberCamera;
                    m_numberShtab = Integer.parseInt(m_numberShtab_TV.getText().toString().trim());
                    // An empty field counts as zero stations or cameras.
                    m_numberOtdel = m_numberOtdel_ET.getText().toString().trim().equals("") ? 0 : Integer.parseInt(m_numberOtdel_ET.getText().toString().trim());
                    m_numberCamera = m_numberCamera_ET.getText().toString().trim().equals("") ? 0 : Integer.parseInt(m_numberCamera_ET.getText().toString().trim());
                    int resultOtdel = (oldOtdel - m_numberOtdel);
                    int resultShtab = oldShtab - m_numberShtab;
                    int resultCamera = oldCamera - m_numberCamera;
                    // Each removed unit costs popularity: 0.2 per headquarters, 0.01 per station,
                    // 0.001 per camera. Adding works the other way, so two new headquarters and
                    // 100 stations add 1.4.
                    m_POPULARITY -= (resultShtab * 0.2f) + (resultOtdel * 0.01f) + (resultCamera * 0.001f);
                    Log.e(TAG, "resultOtdel = " + resultOtdel + " resultShtab = " + resultShtab + " resultCamera = " + resultCamera);
                    // The ideal headquarters count follows the stations, 100 per headquarters in
                    // integer division.
                    m_idealShtab = m_numberOtdel / 100;
                    m_Cost.setText("");
                } else {
                    CancelChange();
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                }
                break;
            default:
                break;
        }
        // The lower menu is hidden after every click, even after the watchers that CancelChange
        // set off have shown it again.
        HideMenuLower(true);
    }

    /**
     * Putting the saved counts back sets off the station and camera watchers, which add their own
     * amounts to m_Cost. The cost is cleared last, so the pending total ends empty.
     */
    private void CancelChange() {
        m_numberShtab_TV.setText(String.valueOf(m_numberShtab));
        m_numberOtdel_ET.setText(String.valueOf(m_numberOtdel));
        m_numberCamera_ET.setText(String.valueOf(m_numberCamera));
        m_Cost.setText("");
    }

    /**
     * Shows the level name for 0, 1 and 2; any other value leaves the text unchanged.
     */
    private void SetLevel(int level) {
        switch (level) {
            case 0: {
                m_levelPreparedness_TV.setText(getResources().getString(R.string.levelpreparedness) + " (" + getResources().getString(R.string.lowlevel) + ")");
                break;
            }
            case 1: {
                m_levelPreparedness_TV.setText(getResources().getString(R.string.levelpreparedness) + " (" + getResources().getString(R.string.increaselevel) + ")");
                break;
            }
            case 2: {
                m_levelPreparedness_TV.setText(getResources().getString(R.string.levelpreparedness) + " (" + getResources().getString(R.string.highlevel) + ")");
                break;
            }
        }
    }

    /**
     * The dialog switches the preparedness level. Its daily cost is kept in m_PLUSPLUS: the old
     * level's cost is refunded and the new one charged, so going from 0 to 2 with a daily income
     * of 5000 leaves 1500.
     */
    public void LevelDeffClick(View view) {
        final Dialog blankJustice = new Dialog(m_Context);
        blankJustice.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rateStarsLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogleveldiff, null);
        Rect displayRectanlgle = new Rect();
        Window window = PoliceOffice.this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectanlgle);
        // The dialog is at least half the width and half the height of the visible window frame.
        rateStarsLayout.setMinimumWidth((int) (displayRectanlgle.width() * 0.5f));
        rateStarsLayout.setMinimumHeight((int) (displayRectanlgle.height() * 0.5f));

        (rateStarsLayout.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back to level 0: the daily cost of the current level is given back.
                if (m_levelPreparedness == 1) {
                    m_PLUSPLUS = m_PLUSPLUS + 1000;
                } else if (m_levelPreparedness == 2) {
                    m_PLUSPLUS = m_PLUSPLUS + 3500;
                }
                m_levelPreparedness = 0;
                SetLevel(m_levelPreparedness);
                blankJustice.dismiss();
            }
        });
        (rateStarsLayout.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses today's daily income before any refund. On success, level 2's
                // 3500 is given back and level 1's 1000 charged.
                if (m_PLUSPLUS > 1000) {
                    if (m_levelPreparedness == 2) {
                        m_PLUSPLUS = m_PLUSPLUS + 3500;
                    }
                    m_levelPreparedness = 1;
                    m_PLUSPLUS = m_PLUSPLUS - 1000;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                }
                SetLevel(m_levelPreparedness);
                blankJustice.dismiss();
            }
        });
        (rateStarsLayout.findViewById(R.id.button3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule for level 2: level 1's 1000 is given back and 3500 charged.
                if (m_PLUSPLUS > 3500) {
                    if (m_levelPreparedness == 1) {
                        m_PLUSPLUS = m_PLUSPLUS + 1000;
                    }
                    m_levelPreparedness = 2;
                    m_PLUSPLUS = m_PLUSPLUS - 3500;
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                }
                SetLevel(m_levelPreparedness);
                blankJustice.dismiss();
            }
        });
        blankJustice.setContentView(rateStarsLayout);
        blankJustice.show();
    }

    /**
     * The top bar opens the shop and the settings menu, and switches between pause, play and
     * double speed.
     */
    public void TopMenu(View view) {
        switch (view.getId()) {
            case R.id.imageView21: {
                // Leaving for the shop counts as in-app navigation, so the music keeps playing.
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            }
            case R.id.imageView: {
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout rateStarsLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);

                Button btnContinue = (Button) rateStarsLayout.findViewById(R.id.button10);
                final PoliceOffice MA = this;
                btnContinue.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect displayRectanlgle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectanlgle);
                        view.setMinimumWidth((int) (displayRectanlgle.width() * 0.6f));

                        ((TextView) view.findViewById(R.id.textView230)).setText(getResources().getString(R.string.restartmsg));
                        // Confirming a restart resets the fields, stops the timer, deletes the
                        // saved data and relaunches the app.
                        view.findViewById(R.id.button22).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000f;
                                m_pause = false;
                                m_play = true;
                                m_doubleplay = false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY = 50f;
                                m_POPULATION = new BigDecimal("0");
                                m_POPULATION_PLUS = 50f;
                                m_YEAR = 2016;
                                m_MONTH = 0;
                                m_DAY = 1;

                                if (myTimer != null) {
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

                        });
                        view.findViewById(R.id.button21).setOnClickListener(new OnClickListener() {// отмена сброса данных
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(view);
                        DialogRestart.show();
                    }
                });
                (rateStarsLayout.findViewById(R.id.button19)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectanlgle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectanlgle);
                        view.setMinimumWidth((int) (displayRectanlgle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView) view.findViewById(R.id.imageView52);
                        // The music button shows the saved state and toggles it. Starting or
                        // stopping the audio service matches the saved setting.
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }
                        ButtonMusic.setOnClickListener(new OnClickListener() {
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

                        // Toggles the saved map setting and keeps the switch in step with it.
                        final ToggleButton ButtonMap = (ToggleButton) view.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1) {
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new OnClickListener() {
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

                        // Toggles whether the tick shows industry dialogs.
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) view.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0) {
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new OnClickListener() {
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
                        dialog.setContentView(view);
                        dialog.show();
                    }
                });
                (rateStarsLayout.findViewById(R.id.button11)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });
                (rateStarsLayout.findViewById(R.id.button5)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Opens an external web page in a browser through ACTION_VIEW.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage")));
                    }
                });
                (rateStarsLayout.findViewById(R.id.button12)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();

                        // Sends the user to the home screen without finishing this activity, so
                        // onPause saves the state.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                blankPolice.setContentView(rateStarsLayout);
                blankPolice.show();
                break;
            }
            case R.id.pause: {
                // Pause cancels the timer; pressing it again while already paused does nothing.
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
            case R.id.play: {
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    // The flags are set before RecoverTimer because it reads m_doubleplay to
                    // choose the period.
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
            case R.id.doubleplay: {
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    // With m_doubleplay true, RecoverTimer schedules a tick every second.
                    m_doubleplay = true;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, then the main menu is started; the flag keeps the music
        // running through the switch.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    @Override
    public void onDestroy() {
        // Drops any queued tick so no day runs after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        // Stops the music only when the screen closes without an in-app move.
        if (!m_ButtonBackTouch)
            stopService(new Intent(this, BackgroundAudioService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app pauses the music; moving to another screen of the app does not.
        if (!m_ButtonBackTouch)
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        // The timer is stopped and queued ticks dropped before saving, so no tick changes the
        // state while it is written.
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // m_POPULATION is never null after onCreate. RecordDataPolice and each industry that was
        // built are saved every time.
        if (m_POPULATION != null)
            RecordMainData();
        RecordDataPolice();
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from an in-app screen leaves the music as it is; any other resume tells the
        // service TEXT_RESUME.
        if (!m_ButtonBackTouch)
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        m_ButtonBackTouch = false;

        // A Timer is created even when paused; RecoverTimer runs only in a play mode.
        // initStartData comes first because it restores the mode and builds the calendar and event
        // objects the tick uses.
        myTimer = new Timer();
        initStartData();

        if (m_play || m_doubleplay)
            RecoverTimer();
    }

    private void initStartData() {
        Cursor query = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        // Loads the saved game from the first generalinfo row. With no row, the current field
        // values stay and only the calendar and event objects are rebuilt.
        if (query != null && query.getCount() > 0 && query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("money");
            m_MONEY = new BigDecimal(query.getString(columnIndex));

            columnIndex = query.getColumnIndex("plusplus");
            m_PLUSPLUS = query.getDouble(columnIndex);

            columnIndex = query.getColumnIndex("popularity");
            m_POPULARITY = query.getFloat(columnIndex);
            columnIndex = query.getColumnIndex("city");
            m_city = query.getString(columnIndex);

            columnIndex = query.getColumnIndex("population");
            String temp = query.getString(columnIndex);
            m_POPULATION = new BigDecimal(temp);

            columnIndex = query.getColumnIndex("populationplus");
            m_POPULATION_PLUS = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("year");
            m_YEAR = query.getInt(columnIndex);

            columnIndex = query.getColumnIndex("month");
            m_MONTH = query.getInt(columnIndex);

            columnIndex = query.getColumnIndex("day");
            m_DAY = query.getInt(columnIndex);

            columnIndex = query.getColumnIndex("buttonindex");
            int Status = query.getInt(columnIndex);
            // The saved button index is 1 for pause and 2 for play; any other value, including the
            // 3 RecordMainData writes, means double speed.
            if (Status == 1) {
                m_pause = true;
                m_play = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            } else if (Status == 2) {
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
            String POSTFIX = " (+";
            if (m_PLUSPLUS < 0) {
                POSTFIX = " (";
            }

            // The saved popularity is clamped here before it is shown, and pinned to 100 if the
            // premium rating flag is set.
            if (m_POPULARITY < 0) {
                m_POPULARITY = 0f;
            }

            if (m_PremiumShop == null) {
                m_PremiumShop = new PremiumShop(m_Context);
            }
            if (m_POPULARITY > 100f || m_PremiumShop.m_ratingshop == 1) {
                m_POPULARITY = 100f;
            }

            String MONEY = MyApplication.foundStringNumber(m_MONEY)
                    + POSTFIX + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
            // Same top-bar formatting as the tick, so a resumed game looks the same as a running
            // one.
            String POPULATION = DF_For_Popularity.format(m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP)) + " " + getResources().getString(R.string.amount40);
            String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
            int Day = m_DAY;
            int Month = m_MONTH + 1;
            String formattedDate;
            String Day1, Month1;
            if (Day < 10) {
                Day1 = "0" + String.valueOf(m_DAY);
            } else {
                Day1 = String.valueOf(m_DAY);
            }
            if (Month < 10) {
                Month1 = "0" + String.valueOf(Month);
            } else {
                Month1 = String.valueOf(Month);
            }
            formattedDate = Day1 + "." + Month1 + "." + m_YEAR;

            m_TV_Money.setText(MONEY);
            m_TV_Corruption.setText(POPULATION);
            m_TV_Popularity.setText(POPULARITY);
            if (m_POPULARITY < 30f) {
                m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            } else {
                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            }
            if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            } else {
                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            }

            m_DATE_TV.setText(formattedDate);
        }
        if (query != null) {
            query.close();
        }
        // clear() zeros the time fields, so the calendar holds the saved date only and adding one
        // day moves exactly one date forward.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // These are rebuilt on every resume, so they take the current daily income and city list.
        m_Manifestation = new Manifestation(m_Context, PoliceOffice.this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, PoliceOffice.this, m_PLUSPLUS, m_city);
    }

    /**
     * Writes the top-bar state and the play mode into the generalinfo row whose id is 1. Money and
     * population are stored as BigDecimal strings so no digits are lost.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            // Pause is 1, play 2 and double speed 3, the codes initStartData reads back.
            if (m_pause) {
                contentValues.put("buttonindex", 1);
            } else if (m_play) {
                contentValues.put("buttonindex", 2);
            } else {
                contentValues.put("buttonindex", 3);
            }
            String MONEY = m_MONEY.toString();
            contentValues.put("money", MONEY);
            contentValues.put("plusplus", m_PLUSPLUS);
            contentValues.put("city", m_city);
            contentValues.put("popularity", m_POPULARITY);
            String POPULATION = m_POPULATION.toString();
            contentValues.put("population", POPULATION);
            contentValues.put("populationplus", m_POPULATION_PLUS);
            contentValues.put("year", m_YEAR);
            contentValues.put("month", m_MONTH);
            contentValues.put("day", m_DAY);
            db.update("generalinfo", contentValues, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes every police setting into the policeoffice row whose id is 1, inside a transaction so
     * the row is updated as a whole.
     */
    private void RecordDataPolice() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("numberpolice", m_numberPolice);
            contentValues.put("numberguard", m_numberGuard);
            contentValues.put("salarypolice", m_salaryPolice);
            contentValues.put("salaryguard", m_salaryGuard);
            contentValues.put("numbershtab", m_numberShtab);
            contentValues.put("numberotdel", m_numberOtdel);
            contentValues.put("levelalcogol", m_levelAlcogol);
            contentValues.put("numbercamera", m_numberCamera);
            contentValues.put("speedmagistral", m_speedMagistral);
            contentValues.put("speedcity", m_speedCity);
            contentValues.put("levelpreparedness", m_levelPreparedness);
            db.update("policeoffice", contentValues, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads the eight ratings from the first row of the police table; if the table is empty, the
     * previous values stay. It then turns the commander's values into crime multipliers.
     */
    private void GetDataForStat() {
        Cursor query = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
        if (query != null && query.getCount() > 0 && query.moveToFirst()) {
            int columnIndex = query.getColumnIndex("crime");
            m_Rating_Crime = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("patrol");
            m_Rating_Patrol = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("pretrial");
            m_Rating_PreTrial = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("security");
            m_Rating_Security = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("special");
            m_Rating_Special = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("specialpurpose");
            m_Rating_SpecialPurpose = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("president");
            m_Rating_President = query.getFloat(columnIndex);

            columnIndex = query.getColumnIndex("proprietary");
            m_Rating_Proprietary = query.getFloat(columnIndex);
        }
        if (query != null) {
            query.close();
        }
        // Defaults used when currentpolicecomm has no row: 5 for serious crimes, 8 for thefts, 0
        // for killings and hooliganism.
        int POLICE_COMMANDER_TYAZHKI = 5;
        int POLICE_COMMANDER_KRADIZHKY = 8;
        int POLICE_COMMANDER_UBYISTVA = 0;
        int POLICE_COMMANDER_HULIHANSTVA = 0;
        Cursor query_C = m_DBHelper.getWritableDatabase().query("currentpolicecomm", null, null, null, null, null, null);
        if (query_C != null && query_C.moveToFirst()) {
            POLICE_COMMANDER_TYAZHKI = query_C.getInt(query_C.getColumnIndex("tyazhkizlochyny"));
            POLICE_COMMANDER_KRADIZHKY = query_C.getInt(query_C.getColumnIndex("kradizhok"));
            POLICE_COMMANDER_UBYISTVA = query_C.getInt(query_C.getColumnIndex("umysnychvbyvstv"));
            POLICE_COMMANDER_HULIHANSTVA = query_C.getInt(query_C.getColumnIndex("hulihanstv"));
        }
        if (query_C != null) {
            query_C.close();
        }
        // Each multiplier is (100 - value) / 100: 5 gives 0.95, 8 gives 0.92 and 0 gives 1.0.
        m_POLICE_COMMANDER_TYAZHKI_RESULT = (100f - POLICE_COMMANDER_TYAZHKI) / 100f;
        m_POLICE_COMMANDER_KRADIZHKY_RESULT = (100f - POLICE_COMMANDER_KRADIZHKY) / 100f;
        m_POLICE_COMMANDER_UBYISTVA_RESULT = (100f - POLICE_COMMANDER_UBYISTVA) / 100f;
        m_POLICE_COMMANDER_HULIHANSTVA_RESULT = (100f - POLICE_COMMANDER_HULIHANSTVA) / 100f;
        Log.e(TAG, "m_POLICE_COMMANDER_HULIHANSTVA = " + POLICE_COMMANDER_HULIHANSTVA);
    }
}
