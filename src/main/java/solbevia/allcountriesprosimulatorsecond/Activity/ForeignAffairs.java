/*
 * Runs one screen of the country simulation: a game clock that moves forward one in-game day per
 * tick, and two tabs where the player sets six rating bars plus a staff count and salary that feed
 * the daily income. onCreate loads the starting population from StartData, works out the loss and
 * warning thresholds from it, binds the views and reads the saved rating row. onResume then loads
 * the shared generalinfo row and restarts the Timer if the game is playing; onPause stops the
 * Timer and writes everything back. Each tick adds income and population growth and lets the event
 * and industry objects roll their chances, then posts a second runnable that shows dialogs and
 * updates the header. Rating moves stay pending in m_PRICE_CHANGES and m_POPULARITY_CHANGES until
 * Apply commits them to the database and the income, or Cancel restores the bars from the
 * database.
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
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.ForeignAffairsSecond;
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
 * Keeps the whole game state for this screen in fields. The fields are read from the generalinfo
 * row on every resume and written back on every pause, so money, date and population carry over
 * when the player leaves the screen and returns.
 */
public class ForeignAffairs extends Activity {

    private final String TAG="ForeignAffairs";

    /**
     * Set to true just before this screen starts another screen of the app (shop, help, main menu,
     * restart). onPause and onDestroy check it so the background music keeps playing across that
     * switch, and onResume clears it again.
     */
    private boolean m_ButtonBackTouch = false;

    /**
     * The six rating bars of the first tab. Each one has a cost per star in the matching m_Cost_
     * constant and a last-committed value in the matching m_Rating_ field.
     */
    private RatingBar m_ForeignPolicy,m_DipVidnosyny,m_WorldPravo,m_WorldDii,m_Contact,m_Consul;

    /**
     * The staff count and salary fields have text watchers that change the daily income. m_Cost
     * shows the pending daily cost, and only while rating changes have not been applied.
     */
    private TextView m_AMOUNT_SOTRUDNIKOV_ET,m_SALARY_ET,m_Cost;

    private Context m_Context;

    private DBHelper m_DBHelper;

    private Button m_Okay, m_Cancel;

    /**
     * m_Smile shows an icon picked from the pending cost. The three speed icons switch between
     * active and inactive images to mirror the pause, play and double-speed flags.
     */
    private ImageView m_Smile,m_pause_IV,m_play_IV,m_doubleplay_IV;

    /**
     * m_TV_Corruption shows the population in millions, coloured red below the minimum threshold;
     * the popularity label turns red below 30 percent.
     */
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity,m_DATE_TV, m_NEWS_TV;

    /**
     * Exactly one of these three flags is true at a time, because each place that sets one clears
     * the other two. RecordMainData stores them as buttonindex 1, 2 or 3, and initStartData reads
     * that value back.
     */
    private Boolean m_pause=false;
    private Boolean m_play=true;
    private Boolean m_doubleplay=false;

    private Parametrs m_parametrs;

    /**
     * Recreated in onResume and on play or double speed; cancelled and nulled on pause, on loss
     * and when leaving the screen. RecoverTimer schedules on this field, so a fresh Timer must be
     * assigned here first: a null or cancelled Timer cannot take a schedule.
     */
    private Timer myTimer;
    /**
     * Created on the main thread when the activity is built, so every runnable posted to it runs
     * on the UI thread. onPause and onDestroy empty its queue, which drops ticks that were still
     * waiting.
     */
    private final Handler uiHandler = new Handler();

    /**
     * The treasury is a BigDecimal, saved as a string so large sums keep every digit. m_PLUSPLUS
     * is the daily income added on each tick and may be negative.
     */
    public  BigDecimal m_MONEY = new BigDecimal("0");
    public double m_PLUSPLUS=5000;

    /**
     * Popularity in percent. It is clamped to 0..100 on load and on each tick, and held at 100
     * while the premium rating flag is 1.
     */
    public float m_POPULARITY=50;
    /**
     * Current population. It grows by m_POPULATION_PLUS each tick, and epidemics, attacks,
     * disasters and the staff rules shrink it.
     */
    private BigDecimal m_POPULATION;

    private float m_POPULATION_PLUS=50;

    /**
     * The current game date. m_MONTH is zero-based like Calendar.MONTH, so the displayed month
     * adds one to it.
     */
    private int m_YEAR=2016,m_MONTH=0,m_DAY=1;

    /**
     * Counts ticks between news updates. Starting at 2 makes the first tick fetch a headline;
     * after that a new one comes every third tick (2 fetches and resets to 0, then 1, then 2
     * fetches again).
     */
    private int m_CountForNews = 2;

    /**
     * Moves forward one day per tick and handles month and year rollover; the int date fields are
     * copied from it afterwards.
     */
    private Calendar m_calendar;

    /**
     * A comma-separated list of city names from generalinfo; a disaster picks one entry at random.
     */
    private String m_city;

    /**
     * Country names from resources, indexed by the country number that AttackUs returns.
     */
    private String[] nameCountry;

    /**
     * Time of the last ACTION_DOWN on any of the four plus or minus buttons. A move event more
     * than 800 ms later repeats the step.
     */
    private long pressStartTime;

    /**
     * Decimal strings worked out once in onCreate from the starting population. Falling below
     * PopulationForLose ends the game; falling below PopulationForMinimum turns the population
     * label red and can raise a warning.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;

    /**
     * Integer format with grouping; for example 1234567 becomes 1,234,567 in an English locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /**
     * Remembers the last out-of-money warning, so neither text watcher opens a second one while it
     * is still showing.
     */
    private AlertDialog myAlertDialog=null;

    /**
     * Manifestation and Zabastovka are rebuilt on each resume; the disaster object is built once
     * in onCreate; the popularity-drop object is built on the first tick.
     */
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private Disaster m_Disaster;
    private PopularityDrop m_PopularityDrop;

    //Мои константы
    private final float m_POPULARITY_FOR_RATING=0.3f;
    /**
     * Pending popularity change from rating bar moves: 0.3 per star moved, up or down. Apply adds
     * it (times 20 when the pending cost is positive), and onClickBottom sets it back to zero.
     */
    private float m_POPULARITY_CHANGES =0.0f;
    /**
     * Cost per star of each bar. Moving the first bar from 2 to 3 stars adds 550*(2-3) = -550 to
     * the pending daily change, so raising a rating costs income and lowering it gives income
     * back.
     */
    public static final float m_Cost_ForeignPolicy=550.f;
    public static final float m_Cost_DipVidnosyny=350.f;
    public static final float m_Cost_WorldPravo=450.f;
    public static final float m_Cost_WorldDii=315.f;
    public static final float m_Cost_Contact=325.f;
    public static final float m_Cost_Consul=315.f;
    //end

    //Экономика
    private ChemicalIndustryDialog m_CID=null;
    /**
     * The twelve industry objects are created on the first tick, passing only the context, date
     * and activity. The tick reuses them, and onPause saves those that exist.
     */
    private ElectricalpowerDialog m_EPD =null;
    private  EngineeringDialog m_ED=null;
    private FerrousMetallurgyDialog m_FMD=null;
    private FoodIndestryDialog m_FID=null;
    private FuelIndustryDialog m_FUID=null;
    private GlassIndustryDialog m_GID=null;
    private LightIndustryDialog m_LID=null;
    private MedicalDialog m_MEDD=null;
    private MilitaryIndustryDialog m_MLID=null;
    private NonFerrousMetallDialog m_NFD=null;
    private TimberIndustryDialog m_TID=null;

    /**
     * Created in onCreate with the start data. Each tick calls InitAllData on it before any of its
     * checks run.
     */
    private TradeGenerate m_TradeGenerate;

    /**
     * Created on the first tick only. Its GivePopularity result becomes the daily population
     * growth, and this code does not refresh it afterwards.
     */
    private PopulationRegulation m_PopulationRegulation=null;
    //end

    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

   //Маские рейтинг бары
    public float m_Rating_ForeignPolicy = 0f;
    /**
     * Last committed star value of each bar. The listeners charge only the difference from these
     * values and then overwrite them; Apply and Cancel bring them back in line with the bars or
     * the database.
     */
    public float m_Rating_DipVidnosyny = 0f;
    public float m_Rating_WorldPravo = 0f;
    public float m_Rating_WorldDii = 0f;
    public float m_Rating_Contact = 0f;
    public float m_Rating_Consul = 0f;

    /**
     * Created lazily on the first tick with the population at that moment, then asked on each tick
     * whether to show advice.
     */
    private  Adviser m_Adviser=null;

    /**
     * True when the forreignaffairs table had no row at creation. initBD then inserts instead of
     * updating, and clears the flag.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Staff count and salary, stored in the forreignaffairs row and changed through the two text
     * fields and their plus and minus buttons.
     */
    public int m_AMOUNT_SOTRUDNIKOV = 0;
    public int m_SALARY = 0;

    /**
     * Pending change to the daily income from rating moves, summed as an int. A positive value
     * means the change would raise income.
     */
    private int m_PRICE_CHANGES = 0;

    /**
     * Rebuilt each time the second tab is selected; onPause saves whichever instance is current.
     */
    private ForeignAffairsSecond m_FAS = null;

    /**
     * The general staff is created on the first tick with a one-based month and shared with
     * AttackUs and WarBetweenCountry.
     */
    private GeneralStaffArmy m_GeneralStaffArmy=null;//генштаб
    private AttackUs m_AttackUs=null;//на нас напали

    private WarBetweenCountry m_WarBetweenCountry=null;
    private Epidemic m_Epidemic=null;

    /**
     * True only when onCreate had to insert the first foreignaffairstraine row. onResume then
     * shows the intro dialog once and clears the flag.
     */
    private boolean m_EconomyTraine = false;

    /**
     * Its flags are read on every tick: m_ratingshop holds popularity at 100, m_disastershop turns
     * off disasters, m_warshop turns off attacks.
     */
    private PremiumShop m_PremiumShop=null;

    /**
     * Created lazily on the first tick; its flags make each low-popularity or low-population
     * warning appear once per dip.
     */
    private  DialogHelpMinRes m_DialogHelpMinRes=null;

    /**
     * Loads the single generalinfo row into the fields, restores the speed flags and icons, and
     * renders the header; then it rebuilds the calendar and the two protest objects. It relies on
     * the views and PopulationForMinimum that onCreate sets up. If the table is empty, the fields
     * keep their current values.
     */
    private void initStartData() {
        SQLiteDatabase database = m_DBHelper.getReadableDatabase();
        Cursor d = database.query("generalinfo", null, null, null, null, null, null);

        if (d != null && d.getCount() > 0) {
            if (d.moveToFirst()) {

                int index_money = d.getColumnIndex("money");
                // Money is stored as text and parsed into a BigDecimal, so no precision is lost.
                m_MONEY = new BigDecimal(d.getString(index_money));

                index_money = d.getColumnIndex("plusplus");
                m_PLUSPLUS = d.getDouble(index_money);

                index_money = d.getColumnIndex("popularity");
                m_POPULARITY = d.getFloat(index_money);

                index_money = d.getColumnIndex("city");
                m_city = d.getString(index_money);

                index_money = d.getColumnIndex("population");
                m_POPULATION = new BigDecimal(d.getString(index_money));

                index_money = d.getColumnIndex("populationplus");
                m_POPULATION_PLUS = d.getFloat(index_money);

                index_money = d.getColumnIndex("year");
                m_YEAR = d.getInt(index_money);

                index_money = d.getColumnIndex("month");
                m_MONTH = d.getInt(index_money);

                index_money = d.getColumnIndex("day");
                m_DAY = d.getInt(index_money);

                index_money = d.getColumnIndex("buttonindex");

                // 1 restores pause and 2 restores play; any other value, including 3, selects
                // double speed.
                int tmpIndex=d.getInt(index_money);
                if(tmpIndex==1){
                    m_pause=true;
                    m_play=false;
                    m_doubleplay=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                }else if(tmpIndex==2){
                    m_play=true;
                    m_pause=false;
                    m_doubleplay=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                }else{
                    m_doubleplay=true;
                    m_pause=false;
                    m_play=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }

                // The plus sign is left out when the income is negative, so only the opening
                // bracket goes before the formatted value.
                String tempPlusPlus=" (+";

                if(m_PLUSPLUS<0){
                    tempPlusPlus=" (";
                }

                // A saved negative popularity is shown as 0 rather than below zero.
                if(m_POPULARITY<0){
                    m_POPULARITY=0f;
                }

                // Built on demand, because its rating flag is read next and its flags are read
                // again on every tick.
                if(m_PremiumShop==null)
                    m_PremiumShop = new PremiumShop(m_Context);

                // While the premium rating flag is 1, popularity is held at 100 whatever value was
                // saved.
                if(m_POPULARITY>100f || m_PremiumShop.m_ratingshop==1)
                    m_POPULARITY=100f;

                String m_MONEY_STRING=MyApplication.foundStringNumber(m_MONEY)+tempPlusPlus+MyApplication.foundStringNumberDouble(m_PLUSPLUS)+")";
                // Example: a population of 12,345,678 divided by 1,000,000 at scale 2 with half-up
                // gives 12.35, which the one-decimal format then shows as 12.4.
                BigDecimal PopulationInMillions = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);//Делим на миллион что бы получить в частях
                String m_POPULATION_STRING=DF_For_Popularity.format(PopulationInMillions)+" "+getResources().getString(R.string.amount40);

                String m_POPULARITY_STRING=DF_For_Popularity.format(m_POPULARITY)+"%";

                // The month is zero-based, so index 0 is shown as 01. Both day and month are
                // zero-padded; day 5 of month index 2 gives 05.03 followed by the year.
                int forFinalMonth = m_MONTH + 1;
                String finalMonth = "";
                String finalDay = "";

                if (m_DAY < 10)
                    finalDay = "0" + String.valueOf(m_DAY);
                else
                    finalDay=String.valueOf(m_DAY);

                if (forFinalMonth < 10)
                    finalMonth = "0" + String.valueOf(forFinalMonth);
                else
                    finalMonth=String.valueOf(forFinalMonth);

                String m_DATE_STRING=finalDay + "." + finalMonth + "." + m_YEAR;

                m_TV_Money.setText(m_MONEY_STRING);
                m_TV_Corruption.setText(m_POPULATION_STRING);
                m_TV_Popularity.setText(m_POPULARITY_STRING);

                // Red below 30 percent, the same threshold at which the tick raises the popularity
                // warning.
                if (m_POPULARITY < 30) {
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                }

                // Compared against the threshold string worked out in onCreate; below it the
                // population label turns red.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                }

                m_DATE_TV.setText(m_DATE_STRING);
            }
        }

        // The cursor is closed whether or not a row was found.
        if (d != null)
            d.close();

        // clear() drops the current time of day, so the calendar holds exactly the saved date and
        // each added day lands on the next calendar date.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // Rebuilt on every resume with the income and city list loaded just above, so they start
        // from the latest saved state.
        m_Manifestation = new Manifestation(m_Context, ForeignAffairs.this, m_PLUSPLUS,m_city);
        m_Zabastovka = new Zabastovka(m_Context, ForeignAffairs.this, m_PLUSPLUS,m_city);
    }

    /**
     * Writes the header state and the speed flag into generalinfo row id 1 in one transaction. It
     * only updates and never inserts, so the row has to exist already. onPause calls it once
     * m_POPULATION is set.
     */
    private void RecordMainData(){
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        database.beginTransaction();
        try{
            ContentValues cv=new ContentValues();

            // Encodes the single true flag as 1, 2 or 3; initStartData decodes the same values.
            if(m_pause==true){
                cv.put("buttonindex",1);
            }else if(m_play==true){
                cv.put("buttonindex",2);
            }else{
                cv.put("buttonindex",3);
            }

            cv.put("money",m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);

            cv.put("city", m_city);

            cv.put("popularity", m_POPULARITY);

            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus",m_POPULATION_PLUS);

            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);

            // If no row has id 1, the update changes nothing and this state is not stored.
            database.update("generalinfo", cv, "id = 1", null);
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }
    }

    /**
     * Schedules the daily tick on myTimer. Each run updates money, population, date and
     * popularity, lets the news, trade, protest, epidemic, disaster and war objects roll, and then
     * posts a second runnable that shows dialogs, applies their costs and checks both ways to
     * lose.
     */
    private void RecoverTimer(){
        long amountTimer;
        // Only the double-speed flag is checked: it gives a 1000 ms period, and every other state
        // gets 3000 ms. Callers invoke this only while playing or at double speed.
        if(m_doubleplay==true){
            amountTimer=1000;
         }else{
            amountTimer=3000;
        }

        // Captured so the anonymous classes below can pass the activity to event objects and read
        // its window.
        final ForeignAffairs activity=this;

        // The first run starts at once, with no delay, and each run advances the game by exactly
        // one day. The Timer only posts the body to uiHandler, so it runs on the main thread with
        // the screen's own handlers; every view change and dialog is handed to uiHandler below.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                // Income and growth pass through Double.toString and Float.toString, so the
                // BigDecimal receives the printed decimal value rather than the binary expansion;
                // an income of 0.1 adds exactly 0.1.
                m_MONEY=m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION=m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                // Adding one day lets Calendar handle month ends and leap years; 31 January
                // becomes 1 February.
                m_calendar.add(Calendar.DAY_OF_MONTH, 1);

                String tempPlusPlus=" (+";

                if(m_PLUSPLUS<0){
                    tempPlusPlus=" (";
                }

                if(m_PremiumShop==null)
                    m_PremiumShop = new PremiumShop(m_Context);

                final String m_MONEY_STRING=MyApplication.foundStringNumber(m_MONEY)+tempPlusPlus+MyApplication.foundStringNumberDouble(m_PLUSPLUS)+")";
                BigDecimal PopulationInMillions = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);//Делим на миллион что бы получить в частях
                final String m_POPULATION_STRING=DF_For_Popularity.format(PopulationInMillions)+" "+getResources().getString(R.string.amount40);

                //Считаем постепенное падения популярности
                if(m_PopularityDrop==null){
                    // Created once with the population at that moment. UpdatePopularity runs only
                    // here, so the per-tick drop is not recalculated later.
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                // The daily drop is subtracted before clamping, so a drop past zero stops at 0.
                m_POPULARITY=m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                // The premium flag holds popularity at 100; otherwise it is clamped to 0..100.
                if(m_POPULARITY>100f || m_PremiumShop.m_ratingshop==1)
                    m_POPULARITY=100f;
                else if(m_POPULARITY<0f)
                    m_POPULARITY=0f;

                final String m_POPULARITY_STRING=DF_For_Popularity.format(m_POPULARITY)+"%";

                // The date string is built from the calendar after the increment, with the month
                // shifted to one-based.
                int forFinalMonth = m_calendar.get(Calendar.MONTH) + 1;
                String finalMonth = "";
                String finalDay = "";

                if (m_calendar.get(Calendar.DATE) < 10)
                    finalDay = "0" + String.valueOf(m_calendar.get(Calendar.DATE));
                else
                    finalDay=String.valueOf(m_calendar.get(Calendar.DATE));

                if (forFinalMonth < 10)
                    finalMonth = "0" + String.valueOf(forFinalMonth);
                else
                    finalMonth=String.valueOf(forFinalMonth);

                final String m_DATE_STRING=finalDay + "." + finalMonth + "." + m_calendar.get(Calendar.YEAR);

                // Copying the calendar back into the int fields lets the objects below and
                // RecordMainData see the new day.
                m_YEAR=m_calendar.get(Calendar.YEAR);
                m_MONTH=m_calendar.get(Calendar.MONTH);
                m_DAY=m_calendar.get(Calendar.DATE);

                // The second argument of divide is a rounding mode (4 is ROUND_HALF_UP), so the
                // quotient keeps the population's own scale. For example 12345678.0 / 50000 gives
                // 246.9, which is then truncated to 246 people for the news text.
                final int PeopleCount=(int)Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),4).toString());

                String m_NEWS_STRING="";

                // Only every third tick builds a headline; on the other ticks the string stays
                // empty and the label keeps its old text.
                if (m_CountForNews == 2) {
                    m_NEWS_STRING =new MainNews(m_Context, m_city, PeopleCount,m_DAY,forFinalMonth).getNews();
                    m_CountForNews=0;
                } else {
                    m_CountForNews++;
                }
                final String m_NEWS_STRING_FINAL=m_NEWS_STRING;

                // Runs on the first tick only, so the daily growth comes from the population at
                // that moment.
                if(m_PopulationRegulation==null){
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS=m_PopulationRegulation.GivePopularity();
                }

                ////Инициализция сообщений для минимальных требований
                if(m_DialogHelpMinRes==null)
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);

                // Raises the popularity warning once per dip. The help object's flag is set to 1
                // when popularity first falls below 30 and cleared only when it rises above 30, so
                // staying low does not repeat the warning. At exactly 30 neither branch changes
                // the flag.
                if(m_POPULARITY<30 && m_DialogHelpMinRes.m_popularity!=1){
                    m_DialogHelpMinRes.SetPopularity(1);

                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }

                if(m_POPULARITY>30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // Same once-per-dip rule for population against PopulationForMinimum; a population
                // equal to the threshold leaves the flag as it is.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0 && m_DialogHelpMinRes.m_population!=1){
                    m_DialogHelpMinRes.SetPopulation(1);

                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }

                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0){
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                // The adviser is created lazily; GetProbability decides on each tick whether
                // SearchId runs now and its dialog shows later.
                if(m_Adviser==null)
                    m_Adviser = new Adviser(m_POPULATION,m_Context, activity);

                final boolean boolAdviser=m_Adviser.GetProbability();

                if(boolAdviser){
                    m_Adviser.SearchId();
                }

                // Each industry object is created once; UpdateDataBuilding then runs on every tick
                // with the new date. Its boolean decides whether DialogInform is called in the UI
                // runnable, and only while economy dialogs are turned on.
                if (m_CID==null) {
                    m_CID=new ChemicalIndustryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_CID =m_CID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_EPD ==null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_EPD =m_EPD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_ED ==null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_ED =m_ED.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_FMD ==null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_FMD =m_FMD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_FID ==null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_FID=m_FID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_FUID ==null) {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_FUID =m_FUID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_GID ==null) {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_GID =m_GID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_LID ==null) {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_LID =m_LID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_MEDD ==null) {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_MEDD =m_MEDD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_MLID ==null) {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_MLID =m_MLID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_NFD ==null) {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_NFD =m_NFD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_TID ==null) {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,null,null,null, null, null, activity,null,null,null,null,null,null,null,null,null,null,null,null,null, null,null,null,null);
                }
                final boolean boolEconomy_TID =m_TID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                // Stays false unless every trade step below succeeds; the UI runnable shows the
                // trade dialog only when it is true.
                boolean tempStatusTrade=false;
                m_TradeGenerate.InitAllData(m_POPULATION,m_NFD,m_YEAR,m_MONTH,m_DAY);
                // Trade goes ahead only if the roll succeeds, a country is found (ID_Country is
                // not -1) and CheckData passes; then the goods and price are set.
                if(m_TradeGenerate.GetProbability()){//Торговля
                    m_TradeGenerate.GetCountry();

                    if(m_TradeGenerate.ID_Country!=-1){
                        if(m_TradeGenerate.CheckData()){
                            tempStatusTrade=true;

                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                        }
                    }
                }

                final boolean finalstatusTrade=tempStatusTrade;

                // The roll and the text happen here; showing the dialog and taking the money and
                // popularity wait for the UI runnable.
                m_Manifestation.GetProbability();//демонстрация

                final boolean Manifestation_boolean =m_Manifestation.GetEvent();
                if(Manifestation_boolean){
                    m_Manifestation.GetString();
                }

                // Same pattern for the strike: roll now, then the dialog and the popularity cost
                // in the UI runnable.
                m_Zabastovka.GetProbability();//забастовка

                final boolean Zabastovka_boolean =m_Zabastovka.GetEvent();
                if(Zabastovka_boolean){
                    m_Zabastovka.GetString();
                }

                // Created once with the income at that time; GetProcent runs on every tick, and
                // statusEpidemic decides whether its dialog shows.
                if(m_Epidemic==null)
                    m_Epidemic = new Epidemic(m_Context, ForeignAffairs.this,m_city,m_PLUSPLUS);

                m_Epidemic.GetProcent();

                // The disaster percentage is computed from the current population while it is
                // still 0, unless the premium disaster flag is set.
                if(m_Disaster.m_Procent==0 && m_PremiumShop.m_disastershop==0){
                    Log.e(TAG,"m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                boolean boolDisaster=false;
                String tempTitleDisaster=null;
                int m_IndexCity=0;
                int tempAmountPeople=0;
                float tempProcentPopularity=0f;
                String[] tempCityArray=new String[0];

                // With the premium disaster flag set, no disaster is rolled and boolDisaster stays
                // false.
                if(m_PremiumShop.m_disastershop==0){
                    boolDisaster=m_Disaster.GetProbability();
                }

                double tempPrice=0.0;

                // A disaster fixes its cost, casualties, title, popularity effect and a random
                // city now, so the dialog shows and applies the same numbers. With cities "A,B,C",
                // nextInt(3) picks index 0, 1 or 2.
                if (boolDisaster) {
                    tempPrice = m_Disaster.GetCost(m_PLUSPLUS);
                    tempAmountPeople=m_Disaster.AmountPeople();
                    tempTitleDisaster=m_Disaster.getTitle();
                    tempProcentPopularity=m_Disaster.getPopularity();

                    Random rand = new Random();
                    tempCityArray=m_city.split(",");
                    m_IndexCity=rand.nextInt(tempCityArray.length);
                }

                // Copied into finals because the runnable and click listeners below can only
                // capture effectively final locals.
                final double m_Price_Disaster=tempPrice;
                final boolean m_Disaster_Boolean=boolDisaster;
                final String finalTitleDisaster=tempTitleDisaster;
                final int finalIndexCityDisaster=m_IndexCity;
                final String[] finalCityDisaster=tempCityArray;
                final int finalAmountDisaster=tempAmountPeople;
                final float finalPopularityDisaster=tempProcentPopularity;

                //Проверим генштаб
                if(m_GeneralStaffArmy==null){
                    // The general staff takes a one-based month, unlike the zero-based fields.
                    int m_MONTH_FOR_GENERAL=m_MONTH+1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, m_MONTH_FOR_GENERAL, m_YEAR);
                }

                //Проверим если на нас нападли
                boolean m_AttackUs_Boolean=false;
                boolean m_AttackUs_Boolean_If_Not_Dogovor=false;
                boolean m_AttackUs_Boolean_Win=false;
                int m_AttackUs_Boolean_Country=0;

                // Created once with the shared general staff; the current date is copied onto it
                // on every tick before it rolls.
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context,m_GeneralStaffArmy);
                }

                m_AttackUs.m_YEAR=m_YEAR;
                m_AttackUs.m_MONTH=m_MONTH;
                m_AttackUs.m_DAY=m_DAY;

                // Skipped while the premium war flag is set. If the roll succeeds and the country
                // passes CheckCountryIs, a true CheckCountryDogovor result skips the battle;
                // otherwise AttackCountry decides win or loss. A failed CheckCountryIs cancels the
                // attack.
                if(m_PremiumShop.m_warshop==0){
                    m_AttackUs_Boolean=m_AttackUs.GetRandom();
                    if(m_AttackUs_Boolean==true){
                        m_AttackUs_Boolean_Country=m_AttackUs.GetCountry();
                        if(m_AttackUs.CheckCountryIs(m_AttackUs_Boolean_Country)){
                            m_AttackUs_Boolean_If_Not_Dogovor=m_AttackUs.CheckCountryDogovor(m_AttackUs_Boolean_Country);
                            if(!m_AttackUs_Boolean_If_Not_Dogovor){
                                m_AttackUs_Boolean_Win=m_AttackUs.AttackCountry(m_AttackUs_Boolean_Country);
                            }
                        }else{
                            m_AttackUs_Boolean=false;
                        }
                    }
                }

                //На случай если генштаб не проинициализирован
                if(m_GeneralStaffArmy==null){
                    int m_MONTH_FOR_GENERAL=m_MONTH+1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, m_MONTH_FOR_GENERAL, m_YEAR);
                }
                //Тут логика для войны между странами
                if(m_WarBetweenCountry==null){
                    // Created once with the general staff; like AttackUs, it gets the date fields
                    // on every tick.
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context,m_GeneralStaffArmy);
                }

                boolean m_WarBetweenCountry_Boolean=false;

                m_WarBetweenCountry.m_YEAR=m_YEAR;
                m_WarBetweenCountry.m_MONTH=m_MONTH;
                m_WarBetweenCountry.m_DAY=m_DAY;

                // The steps run in this order: find a target, check it, resolve its index, load
                // the armies, then simulate. Only a full pass sets the flag that shows the war
                // dialog.
                if(m_WarBetweenCountry.GetRandom()){
                    m_WarBetweenCountry.FindCountryForAttack();
                    if(m_WarBetweenCountry.CheckCountry()){
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();

                        m_WarBetweenCountry_Boolean=true;
                    }
                }

                final boolean finalWarBetweenCountry_Boolean=m_WarBetweenCountry_Boolean;

                final boolean m_AttackUs_Boolean_Final=m_AttackUs_Boolean;
                final boolean m_AttackUs_Boolean_If_Not_Dogovor_Final=m_AttackUs_Boolean_If_Not_Dogovor;
                final int m_AttackUs_Boolean_Country_for_final=m_AttackUs_Boolean_Country;
                final boolean m_AttackUs_Boolean_Win_Final=m_AttackUs_Boolean_Win;

                // Second hop onto uiHandler. View updates, dialogs and the costs they carry run
                // here, after every roll above has finished.
                uiHandler.post(new Runnable() {
                    public void run() {

                        //Установим надписи
                        m_TV_Money.setText(m_MONEY_STRING);
                        m_TV_Corruption.setText(m_POPULATION_STRING);
                        m_TV_Popularity.setText(m_POPULARITY_STRING);

                        //Красим рейтинг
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

                        m_DATE_TV.setText(m_DATE_STRING);

                        // News is empty on two ticks out of three, so the label keeps the last
                        // headline.
                        if(!m_NEWS_STRING_FINAL.equals("")){
                            m_NEWS_TV.setText(m_NEWS_STRING_FINAL);
                        }

                        // The protest cost is converted with String.valueOf, so the BigDecimal
                        // matches the printed number.
                        if(Manifestation_boolean==true){
                            m_Manifestation.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY=m_POPULARITY-m_Manifestation.GetPopularity();
                        }

                        //Реализация торговли
                        if(finalstatusTrade==true){
                            m_TradeGenerate.ShowDialog();
                        }

                        //Cообщение о забастовке
                        if(Zabastovka_boolean==true){
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY=m_POPULARITY-m_Zabastovka.GetPopularity();
                        }

                        //Война между странами
                        if(finalWarBetweenCountry_Boolean==true){
                            m_WarBetweenCountry.ShowDialog();
                        }

                        //Дилог с сообщением для минимальных требований
                        if(m_DialogHelpMinRes.m_Is_Show_popularity==1){
                            // The show flag is cleared before the dialog opens, so each warning
                            // appears once per trigger.
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if(m_DialogHelpMinRes.m_Is_Show_population==1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        //Диалог с новым советником
                        if(boolAdviser){
                            m_Adviser.GetDialogAdvice();
                        }

                        // While the epidemic's statusEpidemic is false, its dialog shows and its
                        // money, popularity and people are subtracted on this tick.
                        if(m_Epidemic.statusEpidemic==false){
                            m_Epidemic.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY=m_POPULARITY-m_Epidemic.GetPopularity();
                            m_POPULATION=m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        // Industry dialogs appear only while the economy dialog setting is 1; the
                        // industry updates above run either way.
                        if(m_parametrs.m_StatusDialogEconomy==1){
                            //Экономические решения
                            if(boolEconomy_CID ==true)
                                m_CID.DialogInform();

                            if(boolEconomy_EPD ==true)
                                m_EPD.DialogInform();

                            if(boolEconomy_ED ==true)
                                m_ED.DialogInform();

                            if(boolEconomy_FMD ==true)
                                m_FMD.DialogInform();

                            if(boolEconomy_FID==true)
                                m_FID.DialogInform();

                            if(boolEconomy_FUID ==true)
                                m_FUID.DialogInform();

                            if(boolEconomy_GID ==true)
                                m_GID.DialogInform();

                            if(boolEconomy_LID ==true)
                                m_LID.DialogInform();

                            if(boolEconomy_MEDD ==true)
                                m_MEDD.DialogInform();

                            if(boolEconomy_MLID ==true)
                                m_MLID.DialogInform();

                            if(boolEconomy_NFD ==true)
                                m_NFD.DialogInform();

                            if(boolEconomy_TID==true)
                                m_TID.DialogInform();
                        }

                        //Cообщение о нападении на государство
                        if(m_AttackUs_Boolean_Final==true){
                            // A skipped battle only shows the defense dialog. A win costs the
                            // people that GetPeopleDiedForWin reports; a loss empties the
                            // treasury, takes 0.3 popularity and the people from
                            // GetPeopleDiedForLose. The country name comes from nameCountry.
                            if(m_AttackUs_Boolean_If_Not_Dogovor_Final==true){
                                m_AttackUs.DialogDefense(nameCountry[m_AttackUs_Boolean_Country_for_final]);
                            }else{
                                if(m_AttackUs_Boolean_Win_Final==true){//Если победили
                                    m_AttackUs.DialogWin(nameCountry[m_AttackUs_Boolean_Country_for_final]);
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                }else{//Если проиграли
                                    m_AttackUs.DialogLose(nameCountry[m_AttackUs_Boolean_Country_for_final]);
                                    // Subtracting the value from itself gives zero while keeping
                                    // the BigDecimal's scale.
                                    m_MONEY=m_MONEY.subtract(m_MONEY);//свести сч в ноль
                                    m_POPULARITY=m_POPULARITY-m_POPULARITY_FOR_RATING;//Падает рейтинг
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        //Cобытие стихийное бедствие
                        if(m_Disaster_Boolean==true){
                            // The disaster dialog cannot be closed by back or by an outside touch,
                            // so the player has to press a button. button21 accepts the losses;
                            // button22 pays the cost and gains the popularity instead.
                            final Dialog blankPolice = new Dialog(m_Context);

                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            //Таблица разварачиваетмая на узкое и широкое значение устройств
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // The dialog is at least 60 percent of the visible window width, so it
                            // does not shrink on wide screens.
                            layout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                            TextView m_TV=(TextView)layout.findViewById(R.id.textView224);
                            m_TV.setText(finalTitleDisaster);

                            m_TV=(TextView)layout.findViewById(R.id.textView230);
                            m_TV.setText(String.format(m_Context.getResources().getString(R.string.disaster1),finalCityDisaster[finalIndexCityDisaster]));

                            m_TV=(TextView)layout.findViewById(R.id.textView232);
                            m_TV.setText(String.format(m_Context.getResources().getString(R.string.disaster2),dfPopulation.format(finalAmountDisaster)));

                            m_TV=(TextView)layout.findViewById(R.id.textView234);
                            m_TV.setText(String.format(m_Context.getResources().getString(R.string.disaster3),dfPopulation.format(m_Price_Disaster)));

                            Button btn=(Button)layout.findViewById(R.id.button21);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepting the disaster takes its popularity and subtracts
                                    // the affected people from the population.
                                    m_POPULARITY=m_POPULARITY-finalPopularityDisaster;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY=m_POPULARITY-finalPopularityDisaster;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            btn=(Button)layout.findViewById(R.id.button22);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Paying subtracts the cost from the treasury and adds the
                                    // disaster's popularity value instead of taking people.
                                    m_MONEY=m_MONEY.subtract(new BigDecimal(Double.toString(m_Price_Disaster)));
                                    m_POPULARITY=m_POPULARITY+finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setContentView(layout);
                            // Skipped when the activity is finishing, because showing a dialog on
                            // a finishing activity's window can fail with a bad-token error.
                            if(!((Activity)m_Context).isFinishing()){
                                blankPolice.show();
                            }
                        }

                        //Проверим на проигрыш
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0){
                            // The game is lost once the population drops below one eighth of the
                            // starting population. The game pauses, the timer stops and a message
                            // shows. Cancelling the message resets the fields to their starting
                            // values, wipes saved data and relaunches the app.
                            m_pause=true;
                            m_play=false;
                            m_doubleplay=false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if(myTimer!=null)
                                myTimer.cancel();
                            myTimer=null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Resets income, speed, popularity, population, growth and
                                    // date before the saved data is removed.
                                    m_PLUSPLUS=5000;
                                    m_pause=false;
                                    m_play=true;
                                    m_doubleplay=false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY=50;
                                    m_POPULATION=new BigDecimal("0");
                                    m_POPULATION_PLUS=50;

                                    m_YEAR=2016;
                                    m_MONTH=0;
                                    m_DAY=1;

                                    if(myTimer!=null)
                                        myTimer.cancel();
                                    myTimer=null;

                                    // DeleteData on the shared helper clears saved progress.
                                    // m_ButtonBackTouch is set so the following onPause leaves the
                                    // music playing during the relaunch.
                                    m_DBHelper.DeleteData();

                                    m_ButtonBackTouch=true;

                                    // The package's launch intent with CLEAR_TOP brings the launch
                                    // activity to the front and clears the activities above it in
                                    // the task.
                                    Intent intent = getBaseContext().getPackageManager().
                                            getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            });
                            if(!((Activity)m_Context).isFinishing()){
                                builder.show();
                            }
                        }

                        if(m_POPULARITY<=1){
                            // Popularity of 1 or below also ends the game. Two messages follow
                            // each other, and cancelling the second one performs the same reset
                            // and relaunch as a population loss.
                            m_pause=true;
                            m_play=false;
                            m_doubleplay=false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if(myTimer!=null)
                                myTimer.cancel();
                            myTimer=null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The second message is built only when the first is
                                    // cancelled, so the two never show at once.
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                                    builder.setMessage(getResources().getString(R.string.protest5)+
                                            getResources().getString(R.string.protest6));
                                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS=5000;
                                            m_pause=false;
                                            m_play=true;
                                            m_doubleplay=false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY=50;
                                            m_POPULATION=new BigDecimal("0");
                                            m_POPULATION_PLUS=50;

                                            m_YEAR=2016;
                                            m_MONTH=0;
                                            m_DAY=1;

                                            if(myTimer!=null)
                                                myTimer.cancel();
                                            myTimer=null;

                                            m_DBHelper.DeleteData();

                                            m_ButtonBackTouch=true;

                                            Intent intent = getBaseContext().getPackageManager().
                                                    getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    });
                                    if(!((Activity)m_Context).isFinishing())
                                        builder.show();
                                }
                            });

                            if(!((Activity)m_Context).isFinishing()){
                                builder.show();
                            }
                        }

                    }
                });

                    }
                });
            }
        }, 0L, amountTimer);
    }

    /**
     * Builds the screen: loads start data and thresholds, sets up the two tabs, binds views and
     * listeners, and reads or creates the saved rating row and the intro-flag row. The game state
     * in generalinfo is loaded later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Чтобы скрыть от верхнего меню
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //При переходе на другую активити не гасло
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Теперь подключим наш xml файл верстки
        setContentView(R.layout.foreign_affairs);

        m_Context=this;

        //Инициализируем бд если ее нет если есть то просто берем елемент
        m_DBHelper=DBHelper.getInstance(m_Context);

        //Получаем начальные данные по стране
        StartData m_StartData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context,m_StartData);
        // The starting population from StartData is used only to work out the thresholds;
        // initStartData replaces it with the saved value.
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());

        // divide(x, 4) uses rounding mode 4 (ROUND_HALF_UP) at the population's own scale. For
        // 10,000,001 this gives a loss line of 1,250,000 (from 1,250,000.125) and a warning line
        // of 3,333,334 (from 3,333,333.67).
        PopulationForLose=m_POPULATION.divide(new BigDecimal("8"),4).toString();
        PopulationForMinimum=m_POPULATION.divide(new BigDecimal("3"),4).toString();
        nameCountry = getResources().getStringArray(R.array.country);

        m_Disaster=new Disaster(m_Context);

        // Asks the music service to start; onPause and onResume later send it pause and resume.
        startService(new Intent(ForeignAffairs.this, BackgroundAudioService.class).
                putExtra("status","TEXT_START"));

        final TabHost tabHost=(TabHost)findViewById(android.R.id.tabhost);

        tabHost.setup();
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag1");

        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tag2");

        tabSpec.setIndicator(getResources().getString(R.string.tabwidget5));
        tabSpec.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec);

        tabHost.setCurrentTabByTag("tag1");

        // Tab headers are set to 30 dp by multiplying by the screen density; at density 2.0 that
        // is 60 px. The first tab's title starts white and the other teal.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++){
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(30 * getResources().getDisplayMetrics().density);

            if(i==0)
                tv.setTextColor(Color.parseColor("#ffffff"));
            else
                tv.setTextColor(Color.parseColor("#00899a"));

        }

        final ForeignAffairs foreignAffairs=this;

        // Selecting the second tab builds a new ForeignAffairsSecond each time, replacing the
        // previous one; onPause saves whichever is current.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if("tag2".equals(tabId)){
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(1).
                            findViewById(android.R.id.title);

                    tv.setTextColor(Color.parseColor("#ffffff"));

                    TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(0).
                            findViewById(android.R.id.title);

                    tv1.setTextColor(Color.parseColor("#00899a"));

                    m_FAS = new ForeignAffairsSecond(m_Context,foreignAffairs);
                }else{
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).
                            findViewById(android.R.id.title);

                    tv.setTextColor(Color.parseColor("#ffffff"));

                    TextView tv1 = (TextView) tabHost.getTabWidget().getChildAt(1).
                            findViewById(android.R.id.title);

                    tv1.setTextColor(Color.parseColor("#00899a"));
                }
            }
        });

        // Its music, map and economy-dialog flags are read by the tick and the settings dialog.
        m_parametrs = new Parametrs(m_Context);

        // Устанавливаем ей listener
        m_TV_Money =(TextView)findViewById(R.id.textView);
        m_TV_Corruption=(TextView)findViewById(R.id.textView3);
        m_TV_Popularity=(TextView)findViewById(R.id.textView2);

        // Tapping money, popularity or population opens a one-line help dialog.
        m_TV_Money.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help24));
                builder.show();
            }
        });

        m_TV_Popularity.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help25));
                builder.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help26));
                builder.show();
            }
        });

        m_DATE_TV=(TextView)findViewById(R.id.textView4);
        m_NEWS_TV=(TextView)findViewById(R.id.textView222);

        //На паузу
        m_pause_IV = (ImageView)findViewById(R.id.pause);
        m_play_IV = (ImageView)findViewById(R.id.play);
        m_doubleplay_IV = (ImageView)findViewById(R.id.doubleplay);

        // Default icons show play until onResume restores the saved speed.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_Cost= (TextView)findViewById(R.id.textView6);

        m_Smile= (ImageView)findViewById(R.id.imageView54);

        m_Okay=(Button)findViewById(R.id.button2);
        m_Cancel=(Button)findViewById(R.id.button);

        m_AMOUNT_SOTRUDNIKOV_ET=(TextView)findViewById(R.id.textView309);
        m_SALARY_ET=(TextView)findViewById(R.id.textView322);

        //Рейтинг бары
        m_ForeignPolicy=(RatingBar)findViewById(R.id.ratingBar);
        m_DipVidnosyny=(RatingBar)findViewById(R.id.ratingBar1);
        m_WorldPravo=(RatingBar)findViewById(R.id.ratingBar2);
        m_WorldDii=(RatingBar)findViewById(R.id.ratingBar3);
        m_Contact=(RatingBar)findViewById(R.id.ratingBar4);
        m_Consul=(RatingBar)findViewById(R.id.ratingBar5);

        //Проинициализируем для заноса данных в бд
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        // If a row exists, the bars, staff and salary are restored from it. Otherwise
        // m_FirstLaunch makes initBD insert a row with the zero defaults. The bar listeners are
        // attached later, so these setRating calls do not count as pending changes.
        Cursor d = database.query("forreignaffairs", null, null, null, null, null, null);
        if ((d != null) && (d.getCount()>0) && d.moveToFirst()){

            int index_money = d.getColumnIndex("foreignpolicy");
            m_Rating_ForeignPolicy=d.getFloat(index_money);
            m_ForeignPolicy.setRating(m_Rating_ForeignPolicy);

            index_money = d.getColumnIndex("dipvidnosyny");
            m_Rating_DipVidnosyny=d.getFloat(index_money);
            m_DipVidnosyny.setRating(m_Rating_DipVidnosyny);

            index_money = d.getColumnIndex("worldpravo");
            m_Rating_WorldPravo=d.getFloat(index_money);
            m_WorldPravo.setRating(m_Rating_WorldPravo);

            index_money = d.getColumnIndex("worlddii");
            m_Rating_WorldDii=d.getFloat(index_money);
            m_WorldDii.setRating(m_Rating_WorldDii);

            index_money = d.getColumnIndex("contact");
            m_Rating_Contact=d.getFloat(index_money);
            m_Contact.setRating(m_Rating_Contact);

            index_money = d.getColumnIndex("consul");
            m_Rating_Consul=d.getFloat(index_money);
            m_Consul.setRating(m_Rating_Consul);

            index_money = d.getColumnIndex("sotrudniky");
            m_AMOUNT_SOTRUDNIKOV=d.getInt(index_money);

            index_money = d.getColumnIndex("salary");
            m_SALARY=d.getInt(index_money);
        }else{
            m_FirstLaunch=true;
            initBD();
        }

        if (d != null)
            d.close();

        //Проинициализируем для заноса данных в бд
        database = m_DBHelper.getWritableDatabase();
        // An empty foreignaffairstraine table means this is the first visit. One row is inserted
        // so the check fails from then on, and m_EconomyTraine makes onResume show the intro
        // dialog.
        d = database.query("foreignaffairstraine", null, null, null, null, null, null);
        if ((d != null) && (d.getCount()<1)){
            if (!d.moveToFirst()) {
                database.beginTransaction();
                try{
                    ContentValues cv = new ContentValues();

                    cv.put("traine", 1);

                    database.insert("foreignaffairstraine", null, cv);
                    database.setTransactionSuccessful();
                }finally {
                    database.endTransaction();
                }
                m_EconomyTraine = true;
            }
        }

        if (d != null)
            d.close();

        m_AMOUNT_SOTRUDNIKOV_ET.setText(String.valueOf(m_AMOUNT_SOTRUDNIKOV));
        m_SALARY_ET.setText(String.valueOf(m_SALARY));

        // Apply, Cancel, cost and icon stay hidden until a bar moves.
        HideMenuLower(true);//спрятать т.к. ничего нету еще

        //Вешаем на рейтинг бары слушатели изменяемых данных
        m_ForeignPolicy.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //Подсчитаем ценую будующих изменнеий
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES + m_Cost_ForeignPolicy*(m_Rating_ForeignPolicy-rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating-m_Rating_ForeignPolicy);

                if(m_PRICE_CHANGES>=0){
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }else{
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                // The icon resource is looked up by name from the pending cost; getIdentifier
                // returns 0 when no resource with that name exists.
                String smile="smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                int drawableResourceId = m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName());
                m_Smile.setImageResource(drawableResourceId);

                String tmpText=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);

                m_Cost.setText(tmpText);

                //Текущий рейтинг для вычисления дальнейшней цены
                m_Rating_ForeignPolicy=m_ForeignPolicy.getRating();

                //Показываем кнопки отмена и применить
                HideMenuLower(false);
            }
        });

        // Same step-by-step cost and popularity scheme as the first bar, at 350 per star.
        m_DipVidnosyny.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //Подсчитаем ценую будующих изменнеий
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES + m_Cost_DipVidnosyny*(m_Rating_DipVidnosyny-rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating-m_Rating_DipVidnosyny);

                if(m_PRICE_CHANGES>=0){
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }else{
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                int drawableResourceId = m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName());
                m_Smile.setImageResource(drawableResourceId);

                String tmpText=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(tmpText);

                //Текущий рейтинг для вычисления дальнейшней цены
                m_Rating_DipVidnosyny=m_DipVidnosyny.getRating();

                //Показываем кнопки отмена и применить
                HideMenuLower(false);
            }
        });

        // Same scheme at 450 per star.
        m_WorldPravo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //Подсчитаем ценую будующих изменнеий
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES + m_Cost_WorldPravo*(m_Rating_WorldPravo-rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating-m_Rating_WorldPravo);

                if(m_PRICE_CHANGES>=0){
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }else{
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                int drawableResourceId = m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName());
                m_Smile.setImageResource(drawableResourceId);

                String tmpText=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);

                m_Cost.setText(tmpText);

                //Текущий рейтинг для вычисления дальнейшней цены
                m_Rating_WorldPravo=m_WorldPravo.getRating();

                //Показываем кнопки отмена и применить
                HideMenuLower(false);
            }
        });

        // Same scheme at 315 per star.
        m_WorldDii.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //Подсчитаем ценую будующих изменнеий
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES + m_Cost_WorldDii*(m_Rating_WorldDii-rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating-m_Rating_WorldDii);


                if(m_PRICE_CHANGES>=0){
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }else{
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }


                String smile="smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                int drawableResourceId = m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName());
                m_Smile.setImageResource(drawableResourceId);

                String tmpText=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(tmpText);

                //Текущий рейтинг для вычисления дальнейшней цены
                m_Rating_WorldDii=m_WorldDii.getRating();

                //Показываем кнопки отмена и применить
                HideMenuLower(false);
            }
        });

        // Same scheme at 325 per star.
        m_Contact.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //Подсчитаем ценую будующих изменнеий
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES + m_Cost_Contact*(m_Rating_Contact-rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating-m_Rating_Contact);


                if(m_PRICE_CHANGES>=0){
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }else{
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                int drawableResourceId = m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName());
                m_Smile.setImageResource(drawableResourceId);

                String tmpText=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(tmpText);

                //Текущий рейтинг для вычисления дальнейшней цены
                m_Rating_Contact=m_Contact.getRating();

                //Показываем кнопки отмена и применить
                HideMenuLower(false);
            }
        });

        // Same scheme at 315 per star; all six bars share the same pending totals.
        m_Consul.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //Подсчитаем ценую будующих изменнеий
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES + m_Cost_Consul*(m_Rating_Consul-rating));
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating-m_Rating_Consul);

                if(m_PRICE_CHANGES>=0){
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                }else{
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                int drawableResourceId = m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName());
                m_Smile.setImageResource(drawableResourceId);

                String tmpText=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);

                m_Cost.setText(tmpText);

                //Текущий рейтинг для вычисления дальнейшней цены
                m_Rating_Consul=m_Consul.getRating();

                //Показываем кнопки отмена и применить
                HideMenuLower(false);
            }
        });

        ClickPlusMinus();

        // Runs on every text change, including changes made by the plus and minus buttons. Example
        // at salary 800, staff from 0 to 100: change -100, income (-100*(800/80))/600 = -1 in long
        // division, and popularity minus (-100/3000)*0.25 rises by about 0.008.
        m_AMOUNT_SOTRUDNIKOV_ET.addTextChangedListener(new TextWatcher() {

            public void  afterTextChanged(Editable s) {
                //Считаем кол-во сотрудников
                if(!m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim().equals("")){

                    long ChangeMoneyForAdd=(m_AMOUNT_SOTRUDNIKOV - Long.parseLong(m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim()));
                    float ProcentPopularity = (float)ChangeMoneyForAdd/3000;

                    long ChangeMoneyForWorkers=(ChangeMoneyForAdd*(m_SALARY / 80))/600;
                    double MoneyWork=(m_PLUSPLUS+ChangeMoneyForWorkers);
                    // If the new income would go negative, the change is refused and the last
                    // accepted count stays in effect.
                    if(MoneyWork>=0){

                        if(MoneyWork!=m_PLUSPLUS){
                            // Cutting staff frees income and costs seven times as much popularity.
                            // Cutting 100 at salary 800 gives +1 income and -0.058 popularity.
                            if(ChangeMoneyForWorkers>0)
                                ProcentPopularity=7*ProcentPopularity;
                            m_POPULARITY=m_POPULARITY-ProcentPopularity*0.25f;
                        }

                        m_PLUSPLUS+=ChangeMoneyForWorkers;

                        m_AMOUNT_SOTRUDNIKOV=(Integer.parseInt(m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim()));

                        UpdateBDStat();//Обновим БД
                    }else{
                        // Shows the warning unless one is already visible, so fast repeated
                        // presses produce a single dialog.
                        if(myAlertDialog==null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);

                            String sendText = m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                    getResources().getString(R.string.descmoney) + dfPopulation.format(MoneyWork) + " " +
                                    getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3);

                            builder.setMessage(sendText);
                            myAlertDialog = builder.create();

                            myAlertDialog.show();
                        }

                        // The watcher is detached while the field is reset to the last accepted
                        // count, so the reset does not run this logic again.
                        if(s.length()!=0) {
                            m_AMOUNT_SOTRUDNIKOV_ET.removeTextChangedListener(this);
                            m_AMOUNT_SOTRUDNIKOV_ET.setText(String.valueOf(m_AMOUNT_SOTRUDNIKOV));
                            m_AMOUNT_SOTRUDNIKOV_ET.addTextChangedListener(this);
                        }
                    }
                }else{
                    // An emptied field counts as zero staff. The whole wage bill,
                    // count*(salary/80)/600 in int arithmetic, goes back to income, and popularity
                    // drops by count*0.25/3000.
                    m_PLUSPLUS=m_PLUSPLUS+(m_AMOUNT_SOTRUDNIKOV*(m_SALARY / 80))/600;//Сделаем минус выплаты по ЗП

                    m_POPULARITY=m_POPULARITY-(m_AMOUNT_SOTRUDNIKOV*0.25f)/3000;

                    m_AMOUNT_SOTRUDNIKOV=0;

                    UpdateBDStat();//Обновим БД
                }

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        // Same scheme for salary, but in float. With 100 staff, salary from 800 to 900: change
        // -100, income (100*(-100/80))/600 = -0.208 per day, and popularity rises by 100/3000*4 =
        // 0.133.
        m_SALARY_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //Считаем зарплату сотрудников
                if(!m_SALARY_ET.getText().toString().trim().equals("")){

                    long ChangeSalaryForAdd=(m_SALARY-Integer.parseInt(m_SALARY_ET.getText().toString().trim()));

                    float ProcentPopularity = ((float)ChangeSalaryForAdd/3000) ;

                    float ChangeMoneyForWorkers=((m_AMOUNT_SOTRUDNIKOV*((float)ChangeSalaryForAdd/80))/600);
                    double MoneyWork=(m_PLUSPLUS+ChangeMoneyForWorkers);
                    if(MoneyWork>=0){
                        // With zero staff the income does not change, so popularity is left alone;
                        // otherwise a salary cut multiplies the popularity loss by five.
                        if(MoneyWork!=m_PLUSPLUS){
                            if(ChangeMoneyForWorkers>0)
                                ProcentPopularity=5*ProcentPopularity;
                            m_POPULARITY=m_POPULARITY-ProcentPopularity*4;
                        }

                        m_PLUSPLUS+=ChangeMoneyForWorkers;

                        m_SALARY=(Integer.parseInt(m_SALARY_ET.getText().toString().trim()));

                        UpdateBDStat();//Обновим БД
                    }else{
                        if(myAlertDialog==null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);

                            String sendText = m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                    getResources().getString(R.string.descmoney) + dfPopulation.format(MoneyWork) + " " +
                                    getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3);

                            builder.setMessage(sendText);
                            myAlertDialog = builder.create();

                            myAlertDialog.show();
                        }

                        if(s.length()!=0) {
                            m_SALARY_ET.removeTextChangedListener(this);
                            m_SALARY_ET.setText(String.valueOf(m_SALARY));
                            m_SALARY_ET.addTextChangedListener(this);
                        }
                    }
                }else{
                    // An emptied salary counts as zero: the wage bill returns to income and
                    // popularity drops by salary*4/3000.
                    m_PLUSPLUS=m_PLUSPLUS+(m_AMOUNT_SOTRUDNIKOV*(m_SALARY / 80))/600;//Сделаем минус выплаты по ЗП

                    m_POPULARITY=m_POPULARITY-(m_SALARY*4.f)/3000.f;
                    m_SALARY=0;

                    UpdateBDStat();//Обновим БД
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    /**
     * Нажатие верхнего меню
     */
    public void TopMenu(View v) {
        // по id определеяем кнопку, вызвавшую этот обработчик
        switch (v.getId()) {
            // Opening another screen sets m_ButtonBackTouch first, so onPause keeps the music
            // going.
            case R.id.imageView21:
                m_ButtonBackTouch=true;
                startActivity(new Intent(m_Context, Shop.class));
                break;

            // кнопка Настройки
            case R.id.imageView:
                // Settings dialog with buttons for restart, parameters, help, a web page and
                // leaving to the home screen; each button closes this dialog first.
                final ForeignAffairs activity=this;
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                Button btn = (Button)layout.findViewById(R.id.button10);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // The restart confirmation reuses the event layout: button22 confirms and
                        // button21 only closes the dialog.
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        //Таблица разварачиваетмая на узкое и широкое значение устройств
                        Rect displayRectangle = new Rect();
                        Window window = activity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        layout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                        TextView m_TV=(TextView)layout.findViewById(R.id.textView230);
                        m_TV.setText(getResources().getString(R.string.restartmsg));

                        Button btn=(Button)layout.findViewById(R.id.button22);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the in-memory game before wiping saved data and
                                // relaunching at the app's launch activity.
                                m_MONEY=new BigDecimal("0");
                                m_PLUSPLUS=5000;
                                m_pause=false;
                                m_play=true;
                                m_doubleplay=false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY=50;
                                m_POPULATION=new BigDecimal("0");
                                m_POPULATION_PLUS=50;

                                m_YEAR=2016;
                                m_MONTH=0;
                                m_DAY=1;

                                if(myTimer!=null)
                                    myTimer.cancel();
                                myTimer=null;

                                m_DBHelper.DeleteData();

                                Intent intent = getBaseContext().getPackageManager().
                                        getLaunchIntentForPackage(getBaseContext().getPackageName());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                m_ButtonBackTouch=true;

                                startActivity(intent);

                                DialogRestart.dismiss();
                            }
                        });
                        btn=(Button)layout.findViewById(R.id.button21);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(layout);
                        DialogRestart.show();
                    }
                });

                // Opens the parameters dialog. Each toggle writes its new value through Parametrs,
                // and the music toggle also starts or stops the audio service.
                btn = (Button)layout.findViewById(R.id.button19);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog blankPolice = new Dialog(m_Context);
                        blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                        //Таблица разварачиваетмая на узкое и широкое значение устройств
                        Rect displayRectangle = new Rect();
                        Window window = activity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        layout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

                        final ImageView ButtonMusic = (ImageView) layout.findViewById(R.id.imageView52);
                        // The music icon starts as off only when the saved status is 0.
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }
                        ButtonMusic.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(activity, BackgroundAudioService.class).
                                            putExtra("status","TEXT_START"));
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(activity, BackgroundAudioService.class));
                                }
                            }
                        });

                        // The map toggle only flips the stored map status; this screen does not
                        // read it.
                        final ToggleButton ButtonMap = (ToggleButton) layout.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1) {
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new android.view.View.OnClickListener() {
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

                        // Feeds m_StatusDialogEconomy, which the tick checks before showing any
                        // industry dialog.
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) layout.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0) {
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new android.view.View.OnClickListener() {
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

                        blankPolice.setContentView(layout);
                        blankPolice.show();
                    }
                });

                // Opening help sets m_ButtonBackTouch, so the music keeps playing.
                btn = (Button)layout.findViewById(R.id.button11);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch=true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });

                // Opens a web page in the default viewer. m_ButtonBackTouch is not set here, so
                // onPause pauses the music.
                layout.findViewById(R.id.button5).setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/page")));
                    }
                });

                // Sends the user to the launcher without finishing this activity; onPause then
                // pauses the music and saves.
                btn = (Button)layout.findViewById(R.id.button12);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            case R.id.pause:
                // Pausing only stops the timer; the game state stays in the fields until onPause
                // writes it.
                if(m_pause==false){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause=true;
                    m_play=false;
                    m_doubleplay=false;
                    if(myTimer!=null)
                        myTimer.cancel();
                    myTimer=null;
                }
                break;
            case R.id.play:
                // Cancels any running timer before scheduling, so two timers never tick together;
                // double speed does the same with a 1 s period.
                if(m_play==false) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause=false;
                    m_play=true;
                    m_doubleplay=false;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer=null;
                    myTimer = new Timer();
                    RecoverTimer();
                }

                break;
            case R.id.doubleplay:
                // Pressing double speed while already at double speed does nothing, so the current
                // timer is kept.
                if(m_doubleplay==false) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause=false;
                    m_play=false;
                    m_doubleplay=true;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer=null;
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
        // super.onBackPressed finishes this activity; the main menu is then started explicitly,
        // with m_ButtonBackTouch set so the music continues.
        super.onBackPressed();

        m_ButtonBackTouch=true;

        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Нажатие нижнего меню
     */
    public void onClickBottom(View v) {
        // по id определеяем кнопку, вызвавшую этот обработчик
        switch (v.getId()) {
            // кнопка нажатия назад (Отмена)
            case R.id.button:
                // Cancel reloads the six bars from the saved row; the bar listeners it triggers
                // are cancelled out by the reset after the switch.
                CancelChange();
                break;

            // кнопка нажатия вперед (Применить)
            case R.id.button2:
                // Applies only if income after the pending change stays above zero. Income 1000
                // with pending -1100 gives -100, so the change is rejected and rolled back.
                if((m_PLUSPLUS+m_PRICE_CHANGES)>0) {

                    m_Rating_ForeignPolicy = m_ForeignPolicy.getRating();
                    m_Rating_DipVidnosyny = m_DipVidnosyny.getRating();
                    m_Rating_WorldPravo = m_WorldPravo.getRating();
                    m_Rating_WorldDii = m_WorldDii.getRating();
                    m_Rating_Contact = m_Contact.getRating();
                    m_Rating_Consul = m_Consul.getRating();

                    initBD();

                    // A positive pending cost means ratings were lowered overall, gaining income;
                    // the popularity change, usually negative then, is multiplied by 20. Lowering
                    // the first bar by one star gives +550 income and -0.3*20 = -6 popularity.
                    if(m_PRICE_CHANGES>0){
                        m_POPULARITY_CHANGES=m_POPULARITY_CHANGES*20;
                    }

                    m_POPULARITY=m_POPULARITY+m_POPULARITY_CHANGES;
                    m_PLUSPLUS=m_PLUSPLUS+m_PRICE_CHANGES;

                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);

                    builder.setMessage(
                            getResources().getString(R.string.moneyranout));

                    builder.show();

                    CancelChange();
                }
                break;
        }

        // Both buttons end with no pending change, which also discards the deltas that
        // CancelChange's setRating calls added.
        m_PRICE_CHANGES=0;
        m_POPULARITY_CHANGES=0.0f;

        HideMenuLower(true);
    }

    /**
     * Спрятать/Показать нижнее тех. меню
     */
    private void HideMenuLower(boolean hide) {
        // Apply, Cancel, the cost label and the icon are shown and hidden together.
        if (hide == true) {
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
     * Отмена изменений по рейтингам (восстановление из БД)
     */
    private void CancelChange(){
        // Restores only the six bars and their m_Rating_ values; staff and salary are left as they
        // are. Each setRating call also runs the bar's listener.
        SQLiteDatabase database = m_DBHelper.getReadableDatabase();
        Cursor d = database.query("forreignaffairs", null, null, null, null, null, null);
        if (d != null){
            if (d.moveToFirst()) {

                int index_money = d.getColumnIndex("foreignpolicy");
                m_Rating_ForeignPolicy=d.getFloat(index_money);
                m_ForeignPolicy.setRating(m_Rating_ForeignPolicy);

                index_money = d.getColumnIndex("dipvidnosyny");
                m_Rating_DipVidnosyny=d.getFloat(index_money);
                m_DipVidnosyny.setRating(m_Rating_DipVidnosyny);

                index_money = d.getColumnIndex("worldpravo");
                m_Rating_WorldPravo=d.getFloat(index_money);
                m_WorldPravo.setRating(m_Rating_WorldPravo);

                index_money = d.getColumnIndex("worlddii");
                m_Rating_WorldDii=d.getFloat(index_money);
                m_WorldDii.setRating(m_Rating_WorldDii);

                index_money = d.getColumnIndex("contact");
                m_Rating_Contact=d.getFloat(index_money);
                m_Contact.setRating(m_Rating_Contact);

                index_money = d.getColumnIndex("consul");
                m_Rating_Consul=d.getFloat(index_money);
                m_Consul.setRating(m_Rating_Consul);
            }
        }

        if (d != null)
            d.close();
    }

    /**
     * Инициализация базы данных по БД
     *
     */
    private void initBD() {
        // Writes the six ratings, staff and salary. On the first launch it inserts the row; after
        // that it updates row id 1.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        database.beginTransaction();
        try{
            ContentValues cv=new ContentValues();

            cv.put("foreignpolicy",m_Rating_ForeignPolicy);
            cv.put("dipvidnosyny",m_Rating_DipVidnosyny);
            cv.put("worldpravo",m_Rating_WorldPravo);
            cv.put("worlddii",m_Rating_WorldDii);
            cv.put("contact",m_Rating_Contact);
            cv.put("consul",m_Rating_Consul);
            cv.put("sotrudniky",m_AMOUNT_SOTRUDNIKOV);
            cv.put("salary",m_SALARY);

            // The flag is cleared inside the transaction, so later calls update instead of
            // inserting a second row.
            if (m_FirstLaunch == true){
                database.insert("forreignaffairs", null, cv);
                m_FirstLaunch=false;
            }
            else
                database.update("forreignaffairs", cv, "id = 1", null);
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }
    }

    /**
     * Обновление данных в бд по статистике (зп и охвате)
     */
    private void UpdateBDStat(){
        // Writes only staff and salary to row id 1; the text watchers call it after each accepted
        // change.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        database.beginTransaction();
        try{
            ContentValues cv=new ContentValues();

            cv.put("sotrudniky",m_AMOUNT_SOTRUDNIKOV);
            cv.put("salary", m_SALARY);

            database.update("forreignaffairs", cv, "id = 1", null);
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }

    }

    /**
     * Установка всех нажатий на + или -
     *
     */
    private void ClickPlusMinus(){
        //Кликаем на минус в ED и проверить на 0
        findViewById(R.id.edittext1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN steps the staff count down by 100 straight away. After 800 ms each
                // move event steps it again, so holding and sliding repeats the step. Setting the
                // text fires the staff watcher, which applies or refuses the change.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String Amount_Text=m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim();

                        if(Amount_Text.equals("")){
                            m_AMOUNT_SOTRUDNIKOV_ET.setText("0");
                        }else{
                            // Clamped at zero: 50 minus 100 gives -50, and the field shows 0.
                            long m_AMOUNT=(Long.parseLong(Amount_Text)-100);

                            if(m_AMOUNT<0){
                                m_AMOUNT_SOTRUDNIKOV_ET.setText("0");
                            }else{
                                m_AMOUNT_SOTRUDNIKOV_ET.setText(String.valueOf(m_AMOUNT));
                            }
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String Amount_Text=m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim();

                            if(Amount_Text.equals("")){
                                m_AMOUNT_SOTRUDNIKOV_ET.setText("0");
                            }else{
                                long m_AMOUNT=(Long.parseLong(Amount_Text)-100);

                                if(m_AMOUNT<0){
                                    m_AMOUNT_SOTRUDNIKOV_ET.setText("0");
                                }else{
                                    m_AMOUNT_SOTRUDNIKOV_ET.setText(String.valueOf(m_AMOUNT));
                                }
                            }
                        }
                        break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    break;
                }
                // Returning true consumes the whole gesture, so the view sees no separate click.
                return true;
            }
        });

        //Кликаем на плюс в ED
        findViewById(R.id.edittext2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Plus works the same way with no lower clamp; an empty field becomes 100.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String Amount_Text=m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim();

                        if(Amount_Text.equals("")){
                            m_AMOUNT_SOTRUDNIKOV_ET.setText("100");
                        }else{
                            long m_AMOUNT=(Long.parseLong(Amount_Text)+100);

                            m_AMOUNT_SOTRUDNIKOV_ET.setText(String.valueOf(m_AMOUNT));
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String Amount_Text=m_AMOUNT_SOTRUDNIKOV_ET.getText().toString().trim();

                            if(Amount_Text.equals("")){
                                m_AMOUNT_SOTRUDNIKOV_ET.setText("100");
                            }else{
                                long m_AMOUNT=(Long.parseLong(Amount_Text)+100);

                                m_AMOUNT_SOTRUDNIKOV_ET.setText(String.valueOf(m_AMOUNT));
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        //Кликаем на минус в уровне жизни
        findViewById(R.id.edittext3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Salary minus: same stepping and 800 ms repeat, clamped at 0, and feeds the
                // salary watcher.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String Amount_Text=m_SALARY_ET.getText().toString().trim();

                        if(Amount_Text.equals("")){
                            m_SALARY_ET.setText("0");
                        }else{
                            long m_AMOUNT=(Long.parseLong(Amount_Text)-100);

                            if(m_AMOUNT<0){
                                m_SALARY_ET.setText("0");
                            }else{
                                m_SALARY_ET.setText(String.valueOf(m_AMOUNT));
                            }
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String Amount_Text=m_SALARY_ET.getText().toString().trim();

                            if(Amount_Text.equals("")){
                                m_SALARY_ET.setText("0");
                            }else{
                                long m_AMOUNT=(Long.parseLong(Amount_Text)-100);

                                if(m_AMOUNT<0){
                                    m_SALARY_ET.setText("0");
                                }else{
                                    m_SALARY_ET.setText(String.valueOf(m_AMOUNT));
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        //Кликаем на плюс в уровне жизни
        findViewById(R.id.edittext4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Salary plus: an empty field becomes 100, otherwise 100 is added.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String Amount_Text=m_SALARY_ET.getText().toString().trim();

                        if(Amount_Text.equals("")){
                            m_SALARY_ET.setText("100");
                        }else{
                            long m_AMOUNT=(Long.parseLong(Amount_Text)+100);

                            m_SALARY_ET.setText(String.valueOf(m_AMOUNT));
                        }

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String Amount_Text=m_SALARY_ET.getText().toString().trim();

                            if(Amount_Text.equals("")){
                                m_SALARY_ET.setText("100");
                            }else{
                                long m_AMOUNT=(Long.parseLong(Amount_Text)+100);

                                m_SALARY_ET.setText(String.valueOf(m_AMOUNT));
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops queued tick runnables so none runs after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);

        // Music stops only when the activity is destroyed without having moved to another screen
        // of the app.
        if (m_ButtonBackTouch == false) {
            stopService(new Intent(ForeignAffairs.this, BackgroundAudioService.class));
        }

        super.onDestroy();

        Log.e(TAG,"m_AMOUNT_SOTRUDNIKOV = "+m_AMOUNT_SOTRUDNIKOV+" m_SALARY = "+m_SALARY);
    }

    @Override
    protected void onPause() {
        // The timer is stopped and pending ticks are cleared before saving, so no tick changes the
        // state while or after it is written.
        super.onPause();

        // Music is paused only when leaving the app. In-app navigation sets m_ButtonBackTouch
        // first, and onResume sets it back to false.
        if (m_ButtonBackTouch == false) {
            startService(new Intent(ForeignAffairs.this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }

        if(myTimer!=null)
            myTimer.cancel();
        myTimer=null;
        uiHandler.removeCallbacksAndMessages(null);

        if(m_POPULATION!=null)//Только если база данных проинициализировалась и нужно здесь ее ток сохранить а она заполнена
            RecordMainData();


        // Each industry object saves only if the tick has created it; m_FAS saves only if the
        // second tab was opened.
        if (m_EPD !=null)
            m_EPD.SaveDataToBD();

        if (m_ED !=null)
            m_ED.SaveDataToBD();

        if (m_FMD !=null)
            m_FMD.SaveDataToBD();

        if (m_FID !=null)
            m_FID.SaveDataToBD();

        if (m_FUID !=null)
            m_FUID.SaveDataToBD();

        if (m_GID !=null)
            m_GID.SaveDataToBD();

        if (m_LID !=null)
            m_LID.SaveDataToBD();

        if (m_MEDD !=null)
            m_MEDD.SaveDataToBD();

        if (m_MLID !=null)
            m_MLID.SaveDataToBD();

        if (m_NFD !=null)
            m_NFD.SaveDataToBD();

        if (m_TID !=null)
            m_TID.SaveDataToBD();

        if(m_CID !=null)
            m_CID.SaveDataToBD();

        if (m_FAS != null) {
            m_FAS.saveDataBuild();
        }

        Log.e(TAG,"ONPAUSE");
    }

    @Override
    protected void onResume() {
        // The Timer is created first, then the state is loaded (which can set the speed flags),
        // and scheduling happens only if the game is playing. A game saved as paused stays paused.
        super.onResume();

        if (m_ButtonBackTouch == false) {
            startService(new Intent(ForeignAffairs.this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        m_ButtonBackTouch=false;

        // Recreated here because onPause cancelled the previous one, and a cancelled Timer cannot
        // be scheduled again.
        myTimer= new Timer();

        initStartData();

        if(m_play==true || m_doubleplay==true)
            RecoverTimer();

        // The intro dialog shows on the first visit only, after the header has been loaded.
        if (m_EconomyTraine == true) {
            final Dialog blankPolice = new Dialog(m_Context);
            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.foreign_affairs_traine, null);

            //Таблица разварачиваетмая на узкое и широкое значение устройств
            Rect displayRectangle = new Rect();
            Window window_ = getWindow();
            window_.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            layout.setMinimumWidth((int) (displayRectangle.width() * 0.7f));

            blankPolice.setContentView(layout);
            blankPolice.show();

            m_EconomyTraine = false;
        }
    }
}
