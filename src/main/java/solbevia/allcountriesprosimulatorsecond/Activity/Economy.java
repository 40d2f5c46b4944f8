/*
 * Runs the economy screen of a country simulation, where a spinner chooses which of twelve
 * industry panels fills the scroll area, and each panel is an industry object bound to this
 * activity. While the game runs, every tick adds the daily money change (m_PLUSPLUS) and the daily
 * population change to the totals and moves the date forward one day. The tick then rolls the
 * event objects (Adviser, Manifestation, Zabastovka, Epidemic, Disaster, AttackUs,
 * WarBetweenCountry) and shows any dialogs they produce. Two conditions end the game, a population
 * below an eighth of the starting value or a rating of 1 or less, and the data is then wiped and
 * the app relaunched. onResume loads the saved state and starts the timer, and onPause stops the
 * timer and saves the main row and each industry object that was created.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ChemicalIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.Electricalpower;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.Engineering;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FerrousMetallurgy;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FoodIndestry;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FuelIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.GlassIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.LightIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.Medical;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MilitaryIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.NonFerrousMetall;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.TimberIndustry;
import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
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
 * Economy screen. A java.util.Timer posts one simulation day per tick to the main thread through
 * uiHandler, and every view change from a tick is posted there once more. Money, population,
 * rating, date and speed are saved to row id 1 of "generalinfo" and loaded back in initStartData.
 */
public class Economy extends Activity {

    private final String TAG = "Economy";

    //Object
    private Context m_Context;
    /**
     * Shared helper from DBHelper.getInstance, used for the "generalinfo" and "economytraine"
     * tables and for DeleteData when a game is reset.
     */
    private DBHelper m_DBHelper;
    private Parametrs m_parametrs;
    /**
     * Created once in onCreate, unlike most event objects, which are built lazily on the first
     * tick because they need the population or city loaded by initStartData.
     */
    private Disaster m_Disaster;
    private GeneralStaffArmy m_GeneralStaffArmy;
    private WarBetweenCountry m_WarBetweenCountry;
    private AttackUs m_AttackUs;
    private Epidemic m_Epidemic;
    private Adviser m_Adviser;
    /**
     * Its flags change the tick. m_ratingshop == 1 pins the rating at 100, a nonzero
     * m_disastershop skips disasters, and a nonzero m_warshop skips attacks on the player.
     */
    private PremiumShop m_PremiumShop;
    private PopulationRegulation m_PopulationRegulation;
    /**
     * Holds latch flags (m_popularity, m_population) and show flags (m_Is_Show_...). The tick sets
     * these flags, and the posted UI runnable reads them to show each warning once per drop below
     * a threshold.
     */
    private DialogHelpMinRes m_DialogHelpMinRes;

    //Building Economy
    private Electricalpower m_EP;
    /**
     * Each industry field stays null until its spinner item is first chosen, and every later
     * selection replaces it with a new object bound to a freshly inflated layout. The null checks
     * in the tick, the spinner listener and onPause depend on this.
     */
    private NonFerrousMetall m_NFM;
    private FuelIndustry m_FI;
    private FerrousMetallurgy m_FM;
    private ChemicalIndustry m_CI;
    private Engineering m_EI;
    private FoodIndestry m_FoodInd;
    private TimberIndustry m_TI;
    private GlassIndustry m_GI;
    private LightIndustry m_LI;
    private Medical m_MedI;
    private MilitaryIndustry m_MI;

    //Object for Events
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private PopularityDrop m_PopularityDrop;

    //TextView
    private TextView m_TV_Money;
    private TextView m_TV_Popularity;
    /**
     * Bound to textView3, and the population text in millions is written into it, both by each
     * tick and by initStartData.
     */
    private TextView m_TV_Corruption;
    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;

    //Button
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;

    //ScrollView
    private ScrollView m_SVforData;

    //Date
    private Calendar m_calendar;

    //Data info from DB
    private String m_city;

    //Country names
    private String[] nameCountry;

    /**
     * Both thresholds are fixed in onCreate from the StartData population and kept as strings, so
     * each comparison parses them into a new BigDecimal.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;
    private boolean m_ButtonBackTouch = false;

    //Timer
    private Timer myTimer;

    //Object for Run
    private Boolean m_pause = false;
    /**
     * Of the three speed flags, exactly one is true after any handler in this class that sets
     * them. RecordMainData encodes them as buttonindex 1, 2 or 3, and initStartData decodes them.
     */
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is the main
     * thread for an activity, so runnables posted from the Timer thread run on the UI thread.
     */
    private final Handler uiHandler = new Handler();

    //Main Data
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Null until onCreate sets it from StartData, and then replaced from the saved row in
     * initStartData. After the first tick its scale becomes at least 1, because the added amount
     * comes from Float.toString.
     */
    public BigDecimal m_POPULATION;
    private float m_POPULARITY = 50;
    /**
     * The daily population increment, read from the saved row and replaced once per activity
     * instance by PopulationRegulation.GivePopularity on the first tick.
     */
    private float m_POPULATION_PLUS = 50;
    /**
     * The amount added to m_MONEY on each tick, which may be negative. It is also passed to the
     * Epidemic, Manifestation and Zabastovka constructors and to Disaster.GetCost.
     */
    public double m_PLUSPLUS = 5000;
    public int m_YEAR = 2016;
    /**
     * Zero-based like Calendar.MONTH, and stored in that form. Display code and the
     * GeneralStaffArmy call add 1.
     */
    public int m_MONTH = 0;
    public int m_DAY = 1;

    /**
     * Starting at 2 makes the first tick produce news. The counter then climbs 0, 1, 2, so news is
     * built on one tick in three.
     */
    private int m_CountForNews = 2;
    /**
     * "#,##0.0" gives grouping and one decimal, for the population in millions and for the rating.
     * "#,###" gives grouping with no decimals, for the disaster people count and cost.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /**
     * The spinner position of the panel now shown, or -1 before the first selection. It chooses
     * which industry object gets UpdateDataBuilding and UpdateDataText on each tick, and which one
     * is saved when the selection changes.
     */
    private int m_MainPosition = -1;

    //EconomyTraine
    private boolean m_EconomyTraine = false;

    /**
     * Writes the speed, money, daily change, city, rating, population, growth and date into row id
     * 1 of "generalinfo" inside one transaction. Called from onPause only when m_POPULATION is
     * set.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues newValues = new ContentValues();
            // Encodes the speed: pause is 1, play is 2, and any other case is 3 (double speed).
            // initStartData reads 1 and 2 back and treats any other value as double speed.
            if (m_pause) newValues.put("buttonindex", 1);
            else if (m_play) newValues.put("buttonindex", 2);
            else newValues.put("buttonindex", 3);
            // Money and population are stored as text so that initStartData can rebuild them
            // exactly with new BigDecimal(String).
            newValues.put("money", m_MONEY.toString());
            newValues.put("plusplus", m_PLUSPLUS);
            newValues.put("city", m_city);
            newValues.put("popularity", m_POPULARITY);
            newValues.put("population", m_POPULATION.toString());
            newValues.put("populationplus", m_POPULATION_PLUS);
            newValues.put("year", m_YEAR);
            newValues.put("month", m_MONTH);
            newValues.put("day", m_DAY);
            // Only updates the row and never inserts one. If "generalinfo" has no row with id 1,
            // nothing is written.
            db.update("generalinfo", newValues, "id = 1", null);

            // Without setTransactionSuccessful, endTransaction in the finally block would roll
            // back the update.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Schedules the game tick on myTimer. Callers must first set myTimer to a new, not yet
     * cancelled Timer, as onResume and the play and double-speed buttons do. Otherwise the call
     * fails with a NullPointerException, or an IllegalStateException for a cancelled Timer.
     */
    private void RecoverTimer() {
        final long period;
        // One simulated day per second at double speed and one per three seconds otherwise.
        // Changing the speed requires a new Timer and a new call here.
        if (m_doubleplay) period = 1000L;
        else period = 3000L;

        // Kept so the anonymous classes below can pass this activity to the event objects and read
        // its window size.
        final Economy activity = this;

        // Fixed-delay schedule with no initial delay, so the first day passes right after the
        // timer starts, that is, on every resume while playing.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run runs on the Timer's own thread. Posting moves the whole tick onto
                // the main thread, so it can touch the fields and views without locks.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Example: money 1000000 plus BigDecimal("5000.0") gives 1005000.0. Going through
                // Double.toString keeps the decimal text of the double rather than its binary
                // expansion.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar.add rolls over months and years, so adding one day to 31 December gives
                // 1 January of the next year.
                m_calendar.add(Calendar.DAY_OF_MONTH, 1);

                // A negative daily change is shown without the plus sign, for example " ("
                // followed by the formatted negative number and ")".
                String SymbolForMoney = " (+";
                if (m_PLUSPLUS < 0) {
                    SymbolForMoney = " (";
                }

                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);

                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + SymbolForMoney + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Example: population 8271000 divided by 1000000 at scale 2 with HALF_UP gives
                // 8.27, which "#,##0.0" formats as "8.3", followed by the amount40 string.
                final String POPULATION = DF_For_Popularity.format(m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP)) + " " + getResources().getString(R.string.amount40);

                // Created once, with the population at that moment. Its coefficient is then
                // subtracted from the rating on every tick.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                m_POPULARITY -= m_PopularityDrop.GetCurrentKoffForRating();

                // The rating is clamped to 0..100, and the shop's rating flag forces it to 100
                // whatever the drop.
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                } else if (m_POPULARITY < 0) m_POPULARITY = 0;

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // Calendar.MONTH is zero-based, so 1 is added for display and for MainNews.
                int month = m_calendar.get((Calendar.MONTH)) + 1;
                // Zero-pads day and month. Example: day 7 and month index 2 give "07.03." followed
                // by the year.
                final String formattedDate = (m_calendar.get((Calendar.DAY_OF_MONTH)) < 10 ? "0" + String.valueOf(m_calendar.get((Calendar.DAY_OF_MONTH))) : String.valueOf(m_calendar.get((Calendar.DAY_OF_MONTH))))
                        + "."
                        + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month))
                        + "."
                        + m_calendar.get((Calendar.YEAR));

                // Copies the advanced date back into the fields that RecordMainData saves and that
                // AttackUs and WarBetweenCountry receive below.
                m_YEAR = m_calendar.get((Calendar.YEAR));
                m_MONTH = m_calendar.get((Calendar.MONTH));
                m_DAY = m_calendar.get((Calendar.DAY_OF_MONTH));

                // The two-argument divide keeps the population's scale and rounds HALF_UP.
                // Example: 12345678.0 divided by 50000 gives 246.9, which the int cast truncates
                // to 246.
                int populationForNews = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());

                String tmpnews = "";

                // When the counter reaches 2 a MainNews text is built and the counter resets.
                // Otherwise tmpnews stays empty and the news view keeps its old text.
                if (m_CountForNews == 2) {
                    MainNews mainNews = new MainNews(m_Context, m_city, populationForNews, m_DAY, month);
                    tmpnews = mainNews.getNews();
                    m_CountForNews = 0;
                } else m_CountForNews++;

                final String news = tmpnews;

                // Runs only on the first tick of this activity instance. Later resumes keep this
                // object, so the growth value loaded from the database is used from then on.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                // dialog if population or rating less min
                if(m_DialogHelpMinRes == null) m_DialogHelpMinRes = new DialogHelpMinRes(m_Context,activity);

                // The m_popularity latch allows one warning per drop. Example: 29.8 with the latch
                // at 0 sets the latch and the show flag, and 29.6 on the next tick finds the latch
                // at 1 and clears the show flag.
                if(m_POPULARITY<30 && m_DialogHelpMinRes.m_popularity!=1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }

                // The latch resets only when the rating rises strictly above 30. At exactly 30
                // neither branch changes it.
                if(m_POPULARITY>30) m_DialogHelpMinRes.SetPopularity(0);

                // Same latch scheme for population, checked against PopulationForMinimum, a third
                // of the starting population.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0 && m_DialogHelpMinRes.m_population!=1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }

                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0) m_DialogHelpMinRes.SetPopulation(0);

                // end dialog

                switch (m_MainPosition){
                    // Only the panel now shown has its building data advanced. Industries not on
                    // screen get no UpdateDataBuilding call from this tick.
                    case 0:
                        if(m_EP!=null) m_EP.UpdateDataBuilding();
                        break;
                    case 1:
                        if(m_FI!=null) m_FI.UpdateDataBuilding();
                        break;
                    case 2:
                        if (m_FM != null) m_FM.UpdateDataBuilding();
                        break;
                    case 3:
                        if(m_NFM!=null) m_NFM.UpdateDataBuilding();
                        break;
                    case 4:
                        if(m_CI!=null) m_CI.UpdateDataBuilding();
                        break;
                    case 5:
                        if(m_EI!=null) m_EI.UpdateDataBuilding();
                        break;
                    case 6:
                        if(m_TI!=null) m_TI.UpdateDataBuilding();
                        break;
                    case 7:
                        if(m_GI!=null) m_GI.UpdateDataBuilding();
                        break;
                    case 8:
                        if(m_FoodInd!=null) m_FoodInd.UpdateDataBuilding();
                        break;
                    case 9:
                        if(m_LI!=null) m_LI.UpdateDataBuilding();
                        break;
                    case 10:
                        if(m_MI!=null) m_MI.UpdateDataBuilding();
                        break;
                    case 11:
                        if(m_MedI!=null) m_MedI.UpdateDataBuilding();
                        break;
                    default:
                        break;
                }

                // Built lazily with the population of its first tick. SearchId is called here, and
                // the advice dialog is shown later, from the posted UI runnable.
                if (m_Adviser == null) m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                final boolean statusAdviser = m_Adviser.GetProbability();

                if (statusAdviser) m_Adviser.SearchId();

                // GetProbability has to run before GetEvent, and GetString prepares the text
                // before ShowDialog runs in the UI runnable.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) m_Manifestation.GetString();

                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) m_Zabastovka.GetString();

                // Epidemiya
                if (m_Epidemic == null) m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                // Built on the first tick with the m_PLUSPLUS of that moment. GetProcent runs on
                // every tick, and statusEpidemic is read in the UI runnable.
                m_Epidemic.GetProcent();

                // disaster
                if (m_Disaster.m_Procent == 0f && m_PremiumShop.m_disastershop == 0) {
                    // The disaster chance is computed from the population only while m_Procent is
                    // still zero and the shop has not switched disasters off.
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                // Defaults used when no disaster happens. The dialog code reads them only when
                // statusDisaster is true.
                boolean statusDisaster = false;
                int index = 0;
                String TITLE_DISASTER = null;
                int countPeople = 0;
                float popularityless = 0;
                double rubles = 0;
                String[] cityDisaster = new String[0];

                // The city field is split on commas and one entry is picked at random. Example:
                // "A,B,C" gives three entries and an index from 0 to 2, and a string with no comma
                // gives one entry at index 0.
                if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) {
                    statusDisaster = true;

                    rubles = m_Disaster.GetCost(m_PLUSPLUS);

                    countPeople = m_Disaster.AmountPeople();

                    TITLE_DISASTER = m_Disaster.getTitle();

                    popularityless = m_Disaster.getPopularity();

                    Random rand = new Random();
                    // make list and get random number
                    cityDisaster = m_city.split(",");
                    index = rand.nextInt(cityDisaster.length);
                }

                // Copied into final locals because the anonymous classes below can only capture
                // final or effectively final variables.
                final String finalTITLE_DISASTER = TITLE_DISASTER;
                final int finalIndexDisaster = index;
                final int finalCountWorld = countPeople;
                final String[] finalCityDisaster = cityDisaster;
                final double finalRubles = rubles;
                final float finalPopularityless = popularityless;
                final boolean finalStatusDisaster = statusDisaster;

                // Created on the first tick with a one-based month for UpdateData, and then passed
                // to both AttackUs and WarBetweenCountry.
                if (m_GeneralStaffArmy == null) {
                    int current_month = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, current_month, m_YEAR);
                }

                //ATTACK US
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }

                // These stay false or 0 unless an attack happens. statusAttackCountry is set only
                // when the chosen country passes CheckCountryIs.
                boolean statusAttackCountry = false;
                boolean checkDogovor = false;
                boolean checkCountryIs = false;
                int currentCountry = 0;

                //set date
                m_AttackUs.m_YEAR = m_YEAR;
                // AttackUs gets the current date on every tick before GetRandom, so its checks use
                // the advanced date.
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                // Order of checks: the shop flag, then a random roll, then a country index, then
                // whether that country qualifies, then a treaty check. AttackCountry runs only
                // without a treaty, and its result decides win or lose in the UI step.
                if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    currentCountry = m_AttackUs.GetCountry();
                    if (m_AttackUs.CheckCountryIs(currentCountry)) {
                        statusAttackCountry = true;
                        checkDogovor = m_AttackUs.CheckCountryDogovor(currentCountry);
                        if (!checkDogovor) {
                            checkCountryIs = m_AttackUs.AttackCountry(currentCountry);
                        }
                    }
                }

                // dialogNumberCurrentCountry indexes nameCountry, the country string array loaded
                // in onCreate.
                final int dialogNumberCurrentCountry = currentCountry;
                final boolean warResult = checkCountryIs;
                final boolean statusWar = statusAttackCountry;
                final boolean defenseDogovor = checkDogovor;

                //init
                if (m_GeneralStaffArmy == null) {
                    int current_month = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, current_month, m_YEAR);
                }

                // Shares the GeneralStaffArmy instance made above. The date fields are refreshed
                // on every tick, like those of AttackUs.
                if (m_WarBetweenCountry == null) {
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }

                //set Date
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;

                boolean warBetweenCountryResult = false;
                // A war between other countries needs a successful roll and CheckCountry. The
                // index, army data and simulation steps then run in that order, and the result
                // dialog is shown in the UI runnable.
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

                // Update UI on main thread
                uiHandler.post(new Runnable() {
                    // A second post queues the view updates after any messages already waiting on
                    // the main queue. The tick's results reach it only through the final locals
                    // and the fields.
                    @Override
                    public void run() {
                        // Refreshes the texts of the visible industry panel after its building
                        // data was advanced above.
                        switch (m_MainPosition) {
                            case 0:
                                if (m_EP != null) m_EP.UpdateDataText();
                                break;
                            case 1:
                                if(m_FI!=null) m_FI.UpdateDataText();
                                break;
                            case 2:
                                if (m_FM != null) m_FM.UpdateDataText();
                                break;
                            case 3:
                                if (m_NFM != null) m_NFM.UpdateDataText();
                                break;
                            case 4:
                                if (m_CI != null) m_CI.UpdateDataText();
                                break;
                            case 5:
                                if (m_EI != null) m_EI.UpdateDataText();
                                break;
                            case 6:
                                if(m_TI!=null) m_TI.UpdateDataText();
                                break;
                            case 7:
                                if (m_GI != null) m_GI.UpdateDataText();
                                break;
                            case 8:
                                if (m_FoodInd != null) m_FoodInd.UpdateDataText();
                                break;
                            case 9:
                                if(m_LI!=null) m_LI.UpdateDataText();
                                break;
                            case 10:
                                if(m_MI!=null) m_MI.UpdateDataText();
                                break;
                            case 11:
                                if(m_MedI!=null) m_MedI.UpdateDataText();
                                break;
                            default:
                                break;
                        }

                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);

                        // The rating turns red below 30, the same threshold as the popularity
                        // warning dialog.
                        if (m_POPULARITY < 30) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }

                        // The population turns red below PopulationForMinimum, a third of the
                        // starting population.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }

                        m_DATE_TV.setText(formattedDate);

                        if (!news.equals(""))
                            m_NEWS_TV.setText(news);

                        // The cost and the rating loss are applied at the moment the dialog is
                        // shown, not when the player closes it.
                        if (manifestBoolean) {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY -= m_Manifestation.GetPopularity();
                        }

                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY -= m_Zabastovka.GetPopularity();
                        }

                        if (finalwarBetweenCountryResult){
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Each show flag is cleared before its dialog is shown, so a later
                        // runnable does not show the same warning again.
                        if(m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if(m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        if (statusAdviser) {
                            m_Adviser.GetDialogAdvice();
                        }

                        // Runs when statusEpidemic is false. The dialog is shown and the
                        // epidemic's Money, rating loss and AmountPeople are subtracted at once.
                        if (!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY -= m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        // A treaty gives only the defense dialog. A win costs GetPeopleDiedForWin
                        // people, and a loss costs all money, 0.3 rating and GetPeopleDiedForLose
                        // people.
                        if (statusWar) {
                            if (defenseDogovor) {
                                m_AttackUs.DialogDefense(nameCountry[dialogNumberCurrentCountry]);
                            } else {
                                if (warResult) {
                                    m_AttackUs.DialogWin(nameCountry[dialogNumberCurrentCountry]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                } else {
                                    m_AttackUs.DialogLose(nameCountry[dialogNumberCurrentCountry]);
                                    // Subtracting money from itself leaves zero, at money's own
                                    // scale.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY -= 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        // The disaster dialog cannot be cancelled or closed by an outside touch,
                        // so the player must pick one of its two buttons. The losses are applied
                        // only in the button handlers, not when the dialog appears.
                        if (finalStatusDisaster) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            final LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // Sets the dialog content to at least 60% of the visible window width.
                            // Example: 1080 px gives a minimum of 648 px.
                            view.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                            ((TextView) view.findViewById(R.id.textView224)).setText(finalTITLE_DISASTER);
                            ((TextView) view.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexDisaster]));
                            ((TextView) view.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalCountWorld)));
                            ((TextView) view.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalRubles)));

                            // The first choice accepts the disaster: the rating drops by the
                            // disaster's amount and the people count is subtracted from the
                            // population.
                            view.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY -= finalPopularityless;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalCountWorld)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Applies the same losses as button21 if the dialog is ever cancelled.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY -= finalPopularityless;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalCountWorld)));
                                    blankPolice.dismiss();
                                }
                            });

                            // The second choice pays the cost from money and raises the rating by
                            // the same amount the other choice would have taken.
                            view.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalRubles)));
                                    m_POPULARITY += finalPopularityless;
                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setContentView(view);
                            // No dialog is shown once the activity is finishing. The same guard is
                            // used before every dialog that a tick opens.
                            if (!((Activity) m_Context).isFinishing())
                                blankPolice.show();

                        }

                        // Game over by population. The game is paused and the timer cancelled, but
                        // a runnable already queued on uiHandler may still run.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;

                            // The builder sets no buttons, so the reset below runs when the player
                            // cancels the dialog with back or an outside touch.
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Resets the fields to their starting values, wipes the
                                    // database with DeleteData and relaunches the launcher
                                    // activity with CLEAR_TOP. Setting m_ButtonBackTouch first
                                    // makes onPause and onDestroy leave the music service running.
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

                                    if (myTimer != null) myTimer.cancel();
                                    myTimer = null;

                                    m_DBHelper.DeleteData();

                                    m_ButtonBackTouch=true;

                                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            });

                            if (!((Activity) m_Context).isFinishing())
                                builder.show();
                        }

                        // Game over by rating. It works like the population loss, but with two
                        // chained messages, and the reset runs only after the second one is
                        // cancelled.
                        if (m_POPULARITY <= 1) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The second message is built and shown from inside the first
                                    // one's cancel listener.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                                    builder.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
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

                                            if (myTimer != null) myTimer.cancel();
                                            myTimer = null;

                                            m_DBHelper.DeleteData();

                                            m_ButtonBackTouch = true;

                                            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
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
        }, 0L, period);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.economy);

        m_Context = this;
        // The same DBHelper instance serves every query in this class.
        m_DBHelper = DBHelper.getInstance(m_Context);

        StartData startData = new StartData(m_Context);
        // Thresholds come from the starting population, not the saved one. Example: 9000000 gives
        // a loss threshold of 1125000 and a minimum of 3000000, with HALF_UP rounding at the
        // population's scale of 0.
        m_POPULATION = new BigDecimal(startData.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        // Spinner labels. Positions 0 to 11 must match the order of the switch cases in the item
        // listener.
        String[] str = getResources().getStringArray(R.array.economy);

        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        // Indexed by the country number from AttackUs to name the attacker in the war dialogs.
        nameCountry = getResources().getStringArray(R.array.country);

        //Events
        m_Disaster = new Disaster(m_Context);

        // Music
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_START"));

        // The scroll view holds one industry panel at a time.
        m_SVforData = (ScrollView) findViewById(R.id.scrollView9);

        // An empty "economytraine" table means this screen has not been opened before. A row is
        // written, and the tutorial dialog is flagged to appear in the first onResume.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();

        Cursor cursor = db.query("economytraine", null, null, null, null, null, null);

        if (cursor !=null) {
            // Both tests mean the cursor has no rows, and the insert happens only in that case.
            if (cursor.getCount() < 1 && !cursor.moveToFirst()) {
                db.beginTransaction();
                try {
                    ContentValues newValues = new ContentValues();
                    newValues.put("traine", 1);
                    db.insert("economytraine", null, newValues);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                m_EconomyTraine = true;
            }
        }

        if (cursor != null) cursor.close();

        // The "value" extra picks the spinner position to open with, and 0 is used when no extras
        // are passed.
        int value=0;
        Bundle arguments = getIntent().getExtras();

        if (arguments != null) {
            value = (Integer)arguments.get("value");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, str);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner.setPrompt(getResources().getString(R.string.economy1));
        // The selection is delivered to the listener once the spinner is laid out, which inflates
        // the first panel.
        spinner.setSelection(value);
        final Economy economy = this;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the panel being left before m_MainPosition changes. While it is still -1,
                // nothing is saved.
                switch (m_MainPosition){
                    case 0:
                        if(m_EP!=null)  m_EP.SaveDataToBD();
                        break;
                    case 1:
                        if (m_FI != null) m_FI.SaveDataToBD();
                        break;
                    case 2:
                        if (m_FM != null) m_FM.SaveDataToBD();
                        break;
                    case 3:
                        if (m_NFM != null) m_NFM.SaveDataToBD();
                        break;
                    case 4:
                        if (m_CI != null) m_CI.SaveDataToBD();
                        break;
                    case 5:
                        if(m_EI!=null)  m_EI.SaveDataToBD();
                        break;
                    case 6:
                        if(m_TI!=null)  m_TI.SaveDataToBD();
                        break;
                    case 7:
                        if(m_GI!=null) m_GI.SaveDataToBD();
                        break;
                    case 8:
                        if(m_FoodInd!=null) m_FoodInd.SaveDataToBD();
                        break;
                    case 9:
                        if(m_LI!=null) m_LI.SaveDataToBD();
                        break;
                    case 10:
                        if(m_MI!=null) m_MI.SaveDataToBD();
                        break;
                    case 11:
                        if (m_MedI != null) m_MedI.SaveDataToBD();
                        break;
                    default:
                        break;
                }
                // Updated before the new object exists, so a tick on the queue meanwhile finds the
                // old object for this position or null and skips it.
                m_MainPosition = position;

                switch (position) {
                    case 0:      // ELECTRICAL POWER
                        // ScrollView accepts only one direct child, so the old panel is removed
                        // before the new one is added. Each case builds a new industry object,
                        // fills it and then adds its layout.
                        LinearLayout EP = (LinearLayout) View.inflate(m_Context, R.layout.electricalpower, null);
                        m_SVforData.removeAllViews();
                        Log.e(TAG,"new Electricalpower");
                        m_EP = new Electricalpower(m_Context, EP, economy);
                        m_EP.UpdateDataBuilding();
                        m_EP.UpdateDataText();
                        m_SVforData.addView(EP);
                        break;
                    case 1:       // Fuel Industry
                        RelativeLayout FI = (RelativeLayout) View.inflate(m_Context, R.layout.fuelindustry, null);
                        m_SVforData.removeAllViews();

                        m_FI = new FuelIndustry(m_Context, FI, economy);
                        m_FI.UpdateDataBuilding();
                        m_FI.UpdateDataText();
                        m_SVforData.addView(FI);
                        break;
                    case 2:       // Ferrous metallurgy
                        RelativeLayout FM = (RelativeLayout) View.inflate(m_Context, R.layout.ferrousmetallurgy, null);
                        m_SVforData.removeAllViews();
                        m_FM = new FerrousMetallurgy(m_Context, FM, economy);
                        m_FM.UpdateDataBuilding();
                        m_FM.UpdateDataText();
                        m_SVforData.addView(FM);
                        break;
                    case 3:       // Non-ferrous Metallurgy
                        RelativeLayout NFM = (RelativeLayout) View.inflate(m_Context, R.layout.nonferrousmetallurgy, null);
                        m_SVforData.removeAllViews();
                        m_NFM = new NonFerrousMetall(m_Context, NFM, economy);
                        m_NFM.UpdateDataBuilding();
                        m_NFM.UpdateDataText();
                        m_SVforData.addView(NFM);
                        break;
                    case 4:       // Chemical Industry
                        RelativeLayout CI = (RelativeLayout) View.inflate(m_Context, R.layout.chemicalindustry, null);
                        m_SVforData.removeAllViews();
                        m_CI = new ChemicalIndustry(m_Context, CI, economy);
                        m_CI.UpdateDataBuilding();
                        m_CI.UpdateDataText();
                        m_SVforData.addView(CI);
                        break;
                    case 5:       // Engineering
                        RelativeLayout EI = (RelativeLayout) View.inflate(m_Context, R.layout.engineering, null);
                        m_SVforData.removeAllViews();
                        m_EI = new Engineering(m_Context, EI, economy);
                        m_EI.UpdateDataBuilding();
                        m_EI.UpdateDataText();
                        m_SVforData.addView(EI);
                        break;
                    case 6:       // Wood
                        RelativeLayout WI = (RelativeLayout) View.inflate(m_Context, R.layout.timberindustry, null);
                        m_SVforData.removeAllViews();
                        m_TI = new TimberIndustry(m_Context, WI, economy);
                        m_TI.UpdateDataBuilding();
                        m_TI.UpdateDataText();
                        m_SVforData.addView(WI);
                        break;
                    case 7:       // Glass
                        RelativeLayout GI = (RelativeLayout) View.inflate(m_Context, R.layout.glassindustry, null);
                        m_SVforData.removeAllViews();
                        m_GI = new GlassIndustry(m_Context, GI, economy);
                        m_GI.UpdateDataBuilding();
                        m_GI.UpdateDataText();
                        m_SVforData.addView(GI);
                        break;
                    case 8:       //food industry
                        RelativeLayout FdI = (RelativeLayout) View.inflate(m_Context, R.layout.foodindustry, null);
                        m_SVforData.removeAllViews();
                        m_FoodInd = new FoodIndestry(m_Context, FdI, economy);
                        m_FoodInd.UpdateDataBuilding();
                        m_FoodInd.UpdateDataText();
                        m_SVforData.addView(FdI);
                        break;
                    case 9:       // light industry
                        RelativeLayout LI = (RelativeLayout) View.inflate(m_Context, R.layout.lightindustry, null);
                        m_SVforData.removeAllViews();
                        m_LI = new LightIndustry(m_Context, LI, economy);
                        m_LI.UpdateDataBuilding();
                        m_LI.UpdateDataText();
                        m_SVforData.addView(LI);
                        break;
                    case 10:       // military industry
                        RelativeLayout MI = (RelativeLayout) View.inflate(m_Context, R.layout.militaryindustrial, null);
                        m_SVforData.removeAllViews();
                        m_MI = new MilitaryIndustry(m_Context, MI, economy);
                        m_MI.UpdateDataBuilding();
                        m_MI.UpdateDataText();
                        m_SVforData.addView(MI);
                        break;
                    case 11:       // Medical
                        RelativeLayout MedI = (RelativeLayout) View.inflate(m_Context, R.layout.medical, null);
                        m_SVforData.removeAllViews();
                        m_MedI = new Medical(m_Context, MedI, economy);
                        m_MedI.UpdateDataBuilding();
                        m_MedI.UpdateDataText();
                        m_SVforData.addView(MedI);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Holds the music, map and economy-dialog settings that the settings dialog reads and
        // changes.
        m_parametrs = new Parametrs(m_Context);

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);

        // Tapping money, rating or population opens the help text for that value.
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
    }

    @Override
    public void onDestroy() {
        // Drops any tick still queued, so none touches views after destruction.
        uiHandler.removeCallbacksAndMessages(null);

        // m_ButtonBackTouch is set when the player leaves for another screen of the app or
        // restarts, and cleared again in onResume.
        if(!m_ButtonBackTouch) stopService(new Intent(this, BackgroundAudioService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops the simulation before saving, so no tick changes the values while they are
        // written.
        super.onPause();

        if (myTimer != null) myTimer.cancel();
        myTimer = null;
        // Removes ticks already posted but not yet run. Otherwise one could run after the state is
        // saved.
        uiHandler.removeCallbacksAndMessages(null);

        // Writes the main row, then asks the music service to pause unless the player is going to
        // another screen of the app.
        if (m_POPULATION != null) RecordMainData();

        Log.e(TAG,"ONPAUSE");
        if(!m_ButtonBackTouch) startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_PAUSE"));

        // Saves every industry object created since this activity started, not only the visible
        // one.
        if (m_EP != null) m_EP.SaveDataToBD();

        if(m_FI!=null) m_FI.SaveDataToBD();

        if (m_FM != null) m_FM.SaveDataToBD();

        if (m_NFM != null) m_NFM.SaveDataToBD();

        if (m_CI != null) m_CI.SaveDataToBD();

        if (m_EI != null) m_EI.SaveDataToBD();

        if (m_TI != null) m_TI.SaveDataToBD();

        if(m_GI!=null) m_GI.SaveDataToBD();

        if(m_FoodInd!=null) m_FoodInd.SaveDataToBD();

        if(m_LI!=null) m_LI.SaveDataToBD();

        if(m_MI!=null) m_MI.SaveDataToBD();

        if(m_MedI!=null) m_MedI.SaveDataToBD();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes music unless returning from the app's own screen, then clears the flag so the
        // next pause is handled normally.
        if(!m_ButtonBackTouch) startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_RESUME"));
        m_ButtonBackTouch = false;

        // A cancelled Timer cannot be scheduled again, so a new one is made on every resume before
        // RecoverTimer.
        myTimer = new Timer();

        // initStartData must come first, because the first tick runs at once and needs m_calendar,
        // m_city, m_Manifestation and m_Zabastovka.
        initStartData();
        if (m_play||m_doubleplay) RecoverTimer();

        // Shows the tutorial layout once, the first time the screen opens, at least 70% of the
        // window width wide.
        if(m_EconomyTraine){
            Dialog MissionTraine = new Dialog(m_Context);
            MissionTraine.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.economytraine, null);
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            layout.setMinimumWidth((int) (displayRectangle.width() * 0.7f));
            MissionTraine.setContentView(layout);
            MissionTraine.show();
            m_EconomyTraine = false;
        }
    }

    /**
     * Loads the first row of "generalinfo" into the fields, updates the speed icons and the texts,
     * and rebuilds the calendar and the Manifestation and Zabastovka objects. With no row, the
     * fields keep their current values.
     */
    private void initStartData() {

        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor c = db.query("generalinfo", null, null, null, null, null, null);

        // The query has no where clause, so the first row is taken, not necessarily the row with
        // id 1 that RecordMainData updates.
        if (c != null && c.getCount() > 0)
        {
            if (c.moveToFirst())
            {
                m_MONEY = new BigDecimal(c.getString(c.getColumnIndex("money")));
                m_PLUSPLUS = c.getDouble(c.getColumnIndex("plusplus"));
                m_POPULARITY = c.getFloat(c.getColumnIndex("popularity"));
                m_city = c.getString(c.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(c.getString(c.getColumnIndex("population")));
                m_POPULATION_PLUS = c.getFloat(c.getColumnIndex("populationplus"));
                m_YEAR = c.getInt(c.getColumnIndex("year"));
                m_MONTH  = c.getInt(c.getColumnIndex("month"));
                m_DAY = c.getInt(c.getColumnIndex("day"));

                // 1 restores pause and 2 restores normal speed, and any other stored value
                // restores double speed.
                int k = c.getInt(c.getColumnIndex("buttonindex"));
                if(k==1){
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;

                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if(k==2) {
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

                final String MONEY;
                String SymbolForMoney = " (+";
                if (m_PLUSPLUS < 0) {
                    SymbolForMoney = " (";
                }

                String temp;
                // The loaded rating is clamped the same way as in a tick, including the shop flag
                // that pins it at 100.
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }

                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);

                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                }

                MONEY = MyApplication.foundStringNumber(m_MONEY) + SymbolForMoney + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                temp = DF_For_Popularity.format(m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP)) + " " + getResources().getString(R.string.amount40);
                final String POPULATION = temp;

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // m_MONTH is zero-based, so 1 is added for display, giving the same dd.MM.yyyy
                // form as a tick.
                int month = m_MONTH + 1;
                final String formattedDate = (m_DAY < 10 ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY))
                        + "."
                        + (month < 10 ? "0" + String.valueOf(month) : String.valueOf(month))
                        + "."
                        + m_YEAR;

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

                m_DATE_TV.setText(formattedDate);
            }
        }

        if (c != null) c.close();

        // clear() drops the time of day and every other field before set, so the calendar holds
        // midnight of the saved day.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // Rebuilt on every resume, so they use the daily change and city just loaded.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);

        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }


    /**
     * Dispatches clicks from the top menu and the speed buttons by view id.
     */
    public void TopMenu(View v) {
        switch (v.getId()) {
            case R.id.imageView21:
                // The flag is set before the activity starts, so onPause does not pause the music
                // service.
                m_ButtonBackTouch=true;
                startActivity(new Intent(m_Context, Shop.class));
                break;

            case R.id.imageView:

                // The settings dialog. Each of its buttons first dismisses it, then opens its own
                // dialog or screen.
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);

                final Economy MA = this;

                // Restart asks for confirmation in a second dialog before any data is wiped.
                Button button = (Button) view.findViewById(R.id.button10);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();

                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        view.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                        TextView textView30 = (TextView) view.findViewById(R.id.textView230);
                        textView30.setText(getResources().getString(R.string.restartmsg));

                        // Confirms the restart: resets the fields, cancels the timer, wipes the
                        // database and relaunches the launcher activity, with m_ButtonBackTouch
                        // set so the music keeps playing.
                        view.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

                                if (myTimer != null) myTimer.cancel();
                                myTimer = null;

                                m_DBHelper.DeleteData();

                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch=true;
                                startActivity(i);

                                DialogRestart.dismiss();
                            }
                        });

                        view.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(view);
                        DialogRestart.show();
                    }
                });

                // Opens the parameters dialog. Its controls start from the stored settings, and
                // each tap flips the setting and its control.
                button = (Button) view.findViewById(R.id.button19);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();

                        final Dialog MSG = new Dialog(m_Context);
                        MSG.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout parametrsLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        parametrsLayout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

                        final ImageView ButtonMusic = (ImageView) parametrsLayout.findViewById(R.id.imageView52);
                        // Turning music on starts the service with TEXT_START, and turning it off
                        // stops the service.
                        if (m_parametrs.m_StatusMusic == 0) ButtonMusic.setImageResource(R.mipmap.icon_music_off);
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

                        final ToggleButton ButtonMap = (ToggleButton) parametrsLayout.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1) ButtonMap.setChecked(true);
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

                        final ToggleButton ButtonDialogEconomy = (ToggleButton) parametrsLayout.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0) ButtonDialogEconomy.setChecked(false);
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

                        MSG.setContentView(parametrsLayout);
                        MSG.show();
                    }
                });

                button = (Button) view.findViewById(R.id.button11);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch=true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });

                view.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();

                        Intent browse = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/SampleGamePage"));
                        startActivity(browse);
                    }
                });

                // Goes to the home screen without finishing this activity, so onPause still saves
                // the game.
                button = (Button) view.findViewById(R.id.button12);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();

                        final Intent exit = new Intent(Intent.ACTION_MAIN);
                        exit.addCategory(Intent.CATEGORY_HOME);
                        exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(exit);
                    }
                });

                blankPolice.setContentView(view);
                blankPolice.show();
                break;
            case R.id.pause:
                // Pausing cancels the timer. Resuming play needs a new Timer, which the play and
                // double-speed cases create.
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;

                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                }
                break;
            case R.id.play:
                // Does nothing if already playing. Otherwise the old timer is cancelled and a new
                // one scheduled with the 3000 ms period.
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;

                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;

                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                // Same as play, but with m_doubleplay set first, so RecoverTimer picks the 1000 ms
                // period.
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;

                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;

                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity. The flag keeps the music running while the main menu
        // activity is started.
        super.onBackPressed();

            m_ButtonBackTouch=true;
            startActivity(new Intent(m_Context, MainActivity.class));
    }
}
