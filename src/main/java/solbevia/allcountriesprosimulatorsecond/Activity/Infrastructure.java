/*
 * Runs the infrastructure screen of a country simulation: seven rating bars set spending on
 * infrastructure categories, and a repeating timer advances the game by one day per tick. onCreate
 * wires the views, loads saved ratings and builds the first event helpers, and onResume reloads
 * money, population, date and speed through initStartData before restarting the timer with
 * RecoverTimer. Each tick changes money, population, popularity and date, asks the industry,
 * trade, protest, strike, epidemic, disaster and war helpers for events, then shows the resulting
 * dialogs and checks two losing conditions. Rating edits build up a pending cost and popularity
 * change, which onClickBottom either commits to the database or discards. onPause stops the timer
 * and saves the main state and every industry helper that exists.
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

import solbevia.allcountriesprosimulatorsecond.Building.InfrastructureSecond;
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
 * Keeps all game state in fields shared by the UI callbacks and the timer tick. Both run on the
 * main thread, because the tick body reaches the fields only through runnables posted to
 * uiHandler.
 */
public class Infrastructure extends Activity {
    private final String TAG="Infrastructure";
    /**
     * Daily cost per star for each rating bar. A listener multiplies the star difference by its
     * constant, so lowering the auto bar from 3 to 2 stars adds 550 to the pending daily income
     * change, and raising it costs 550.
     */
    public final static float m_Cost_auto=550;
    public final static float m_Cost_zdputi=900;
    public final static float m_Cost_velo=450;
    public final static float m_Cost_lep=825;
    public final static float m_Cost_voda=500;
    public final static float m_Cost_svyaz=550;
    public final static float m_Cost_parky=250;
    /**
     * Set to true just before this activity deliberately opens another screen or restarts the app.
     * onPause, onResume and onDestroy then leave the background music service alone, and onResume
     * clears the flag again.
     */
    private boolean m_ButtonBackTouch=false;
    private Button m_Okay,m_Cancel;
    private TextView m_DATE_TV,m_NEWS_TV,m_TV_Money,m_TV_Corruption,m_TV_Popularity, m_Cost;
    private ImageView m_Smile,m_pause_IV,m_play_IV,m_doubleplay_IV;
    private Timer myTimer;
    /**
     * Exactly one of the three speed flags is true after every code path that sets them.
     * RecordMainData stores them as buttonindex 1, 2 or 3, and initStartData decodes that value
     * back.
     */
    private Boolean m_pause=false,m_play=true,m_doubleplay=false;
    /**
     * Created during construction on the main thread, so it posts to the main looper. This lets
     * the Timer thread hand each tick over to code that may touch views.
     */
    private final Handler uiHandler = new Handler();
    private Context m_Context;
    /**
     * Popularity percentage. Ticks clamp it to 0..100, and it is forced to 100 while the premium
     * rating flag is 1.
     */
    public float m_POPULARITY=50;
    public BigDecimal m_POPULATION;
    /**
     * Treasury as BigDecimal, stored as text in the database so no precision is lost. Each tick
     * adds m_PLUSPLUS, the daily income.
     */
    public BigDecimal m_MONEY=new BigDecimal("0");
    public double m_PLUSPLUS=5000.0;
    /**
     * Month is zero-based, as in Calendar. These fields mirror m_calendar after every tick and
     * seed it again in initStartData.
     */
    public int m_YEAR=2016,m_MONTH=0,m_DAY=1;
    /**
     * Pending change to daily income from rating edits that are not yet confirmed. Positive means
     * cheaper infrastructure. onClickBottom adds it to m_PLUSPLUS on confirm and always resets it
     * to 0.
     */
    private int m_PRICE_CHANGES;
    /**
     * Groups thousands with no decimals, for example 2666667 becomes "2,666,667". It is used for
     * costs and disaster figures.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    /**
     * Keeps exactly one decimal, so 49.96 shows as "50.0". It formats both the popularity
     * percentage and the population in millions.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    private RatingBar m_auto,m_zdputi,m_velo,m_lep,m_voda,m_svyaz,m_parky;
    /**
     * Last known rating of each bar. Listeners overwrite it after every change, so the next change
     * is measured from the bar's previous value and not from the last saved one.
     */
    public float m_Rating_auto,m_Rating_zdputi,m_Rating_velo,m_Rating_lep,m_Rating_voda,m_Rating_svyaz, m_Rating_parky;
    /**
     * Popularity gained per star raised, or lost per star lowered, before confirmation. Raising
     * one bar by two stars adds about 0.514 to the pending popularity change.
     */
    private final float m_POPULARITY_FOR_RATING=0.25714287f;
    /**
     * Starts at 2 so that the very first tick builds a headline. After that a headline is built on
     * every third tick.
     */
    private int m_CountForNews=2;
    /**
     * m_POPULATION_PLUS is the daily population growth. It is replaced by PopulationRegulation's
     * value the first time that helper is created, and it is saved and restored with the main
     * data.
     */
    private float m_POPULARITY_CHANGES=0,m_POPULATION_PLUS=50;
    /**
     * Population thresholds kept as decimal strings and computed once in onCreate from the
     * starting population: one eighth for losing, one third for the low-population warning.
     */
    private String PopulationForLose,PopulationForMinimum;
    /**
     * Drives the in-game date. initStartData rebuilds it from the saved year, month and day, and
     * each tick adds one day.
     */
    private Calendar m_calendar;
    private String m_city;
    private Parametrs m_parametrs;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private TradeGenerate m_TradeGenerate;
    private DBHelper m_DBHelper;
    /**
     * The industry helpers below are created lazily on the first tick and stay null until then.
     * onPause saves only those that exist.
     */
    private ChemicalIndustryDialog m_CID=null;
    private ElectricalpowerDialog m_EPD=null;
    private EngineeringDialog m_ED = null;
    private FerrousMetallurgyDialog m_FMD=null;
    private FoodIndestryDialog m_FID=null;
    private FuelIndustryDialog m_FUID=null;
    private GlassIndustryDialog m_GID=null;
    private LightIndustryDialog m_LID=null;
    private MedicalDialog m_MEDD=null;
    private MilitaryIndustryDialog m_MLID=null;
    private NonFerrousMetallDialog m_NFD=null;
    private TimberIndustryDialog m_TID=null;
    private Adviser m_Adviser=null;
    private PopularityDrop m_PopularityDrop;
    private Disaster m_Disaster;
    private Epidemic m_Epidemic=null;
    private GeneralStaffArmy m_GeneralStaffArmy=null;
    private AttackUs m_AttackUs=null;
    private WarBetweenCountry m_WarBetweenCountry=null;



    /**
     * Discards unconfirmed rating edits by reloading the first row of infrrating into both the
     * fields and the bars. Each field is assigned before setRating, so if a bar's change listener
     * runs in response it measures a zero difference and adds nothing to the pending cost.
     */
    private void CancelChange() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor c = db.query("infrrating", null, null, null, null, null, null);
        // When the table has no row, the bars and fields keep their current values.
        if (c != null) {
            if (c.moveToFirst()) {
                m_Rating_auto = c.getFloat(c.getColumnIndex("auto"));
                m_auto.setRating(m_Rating_auto);
                m_Rating_zdputi = c.getFloat(c.getColumnIndex("zdputi"));
                m_zdputi.setRating(m_Rating_zdputi);
                m_Rating_velo = c.getFloat(c.getColumnIndex("velo"));
                m_velo.setRating(m_Rating_velo);
                m_Rating_lep = c.getFloat(c.getColumnIndex("lep"));
                m_lep.setRating(m_Rating_lep);
                m_Rating_voda = c.getFloat(c.getColumnIndex("voda"));
                m_voda.setRating(m_Rating_voda);
                m_Rating_svyaz = c.getFloat(c.getColumnIndex("svyaz"));
                m_svyaz.setRating(m_Rating_svyaz);
                m_Rating_parky = c.getFloat(c.getColumnIndex("parky"));
                m_parky.setRating(m_Rating_parky);
            }
        }
        // The cursor is closed whether or not a row was found.
        if (c != null) c.close();
    }

    /**
     * true hides the confirm and cancel buttons, the cost text and the smile image. Rating
     * listeners pass false to show them as soon as the player changes a bar, and onClickBottom
     * hides them again.
     */
    private void HideMenuLower(boolean v){
        if (v){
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
     * Saves the main game state into the generalinfo row whose id is 1. This is an update only, so
     * when no such row exists SQLite changes zero rows and nothing is stored.
     */
    private void RecordMainData(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Encodes the speed buttons as 1 for pause, 2 for play and 3 for double speed.
            // initStartData expects the same numbers.
            if (m_pause) cv.put("buttonindex", 1);else if (m_play)cv.put("buttonindex", 2);else cv.put("buttonindex", 3);
            // Money and population are written with toString so the BigDecimal value can be parsed
            // back exactly.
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
            // Without this call endTransaction rolls the update back. An exception before this
            // point therefore leaves the old row untouched.
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Schedules the daily tick on myTimer with no initial delay, every 3000 ms at normal speed or
     * 1000 ms at double speed. The caller must first assign a fresh Timer, because a cancelled
     * java.util.Timer rejects new tasks. Callers are onResume and the play and double-play
     * buttons.
     */
    private void RecoverTimer(){
        long period = 3000;
        if (m_doubleplay){
            period = 1000;
        }
        // Dialogs and helpers created in the tick need the activity itself, not the inner
        // TimerTask, so it is captured here.
        final Infrastructure activity = this;
        // Fixed-delay scheduling: the timer thread only posts a runnable, and all game work runs
        // later on the main thread.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // The Timer posts this to the main thread once per game day. Money grows by the
                // daily income and population by m_POPULATION_PLUS. Views are touched only inside
                // the uiHandler post below.
                m_MONEY=m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Population grows by the float rate through its decimal string, so a rate of 50.0
                // adds exactly 50.0.
                m_POPULATION=m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar handles rollover, so the last day of a month moves to day 1 of the next
                // month and the last month moves into the next year.
                m_calendar.add(Calendar.DATE, 1);
                String m_text_money="";
                // Starts the income suffix shown after the money. Income of zero or more gets an
                // explicit "+", negative income gets none. A result looks like "money (+5000)".
                if (m_PLUSPLUS<0)m_text_money+=" (";else m_text_money+=" (+";
                String m_text_popularity,m_text_population,m_text_date;
                // PremiumShop is created once. Its flags m_ratingshop, m_disastershop and
                // m_warshop later force popularity to 100 and block disasters and attacks on us.
                if (m_PremiumShop==null) m_PremiumShop=new PremiumShop(m_Context);
                m_text_money=MyApplication.foundStringNumber(m_MONEY)+ m_text_money+
                        MyApplication.foundStringNumberDouble(m_PLUSPLUS) +")";
                // Population shown in millions with two decimals, rounded half-up. For example,
                // 1,234,567 becomes 1.23 and is then formatted as "1.2".
                BigDecimal population= m_POPULATION.divide(new BigDecimal("1000000"),2,BigDecimal.ROUND_HALF_UP);
                m_text_population= DF_For_Popularity.format(population)+" "+getResources().getString(R.string.amount40);
                //ПОПУЛЯРНОСТЬ
                if (m_PopularityDrop==null){
                    // PopularityDrop is created once with the population at that moment and
                    // updated once. Every later tick subtracts the same coefficient it gives.
                    m_PopularityDrop= new PopularityDrop(m_Context,m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                // With popularity at 50.0 and a coefficient of 0.2, the result is 49.8. A result
                // of 104 is clamped to 100 and a result of -1 to 0, and any value becomes 100
                // while the premium rating flag is 1.
                m_POPULARITY=m_POPULARITY-m_PopularityDrop.GetCurrentKoffForRating();
                if (m_POPULARITY>100f || m_PremiumShop.m_ratingshop==1) {
                    m_POPULARITY = 100.0f;
                }else if (m_POPULARITY<0){
                    m_POPULARITY=0;
                }
                m_text_popularity=DF_For_Popularity.format(m_POPULARITY)+"%";
                // Calendar months are zero-based, so 1 is added for display. Day and month are
                // zero-padded into "dd.mm.yyyy", for example day 5 of month index 2 shows as
                // 05.03.
                int m_month = m_calendar.get(Calendar.MONTH) + 1;
                m_text_date=((m_calendar.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)))+"."+
                        ((m_month < 10) ? "0" + String.valueOf(m_month) : String.valueOf(m_month))+ "."+m_calendar.get(Calendar.YEAR);
                // Copies the advanced date back into the fields so that RecordMainData, the
                // industry helpers and the war helpers all see the new day.
                m_YEAR=m_calendar.get(Calendar.YEAR);
                m_MONTH=m_calendar.get(Calendar.MONTH);
                m_DAY=m_calendar.get(Calendar.DAY_OF_MONTH);
                // Population in units of 50,000. The quotient keeps the population's own scale, is
                // rounded half-up and then truncated to int. With scale 0, 1,230,000 gives 24.6,
                // which rounds to 25.
                int populationfornews= (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),BigDecimal.ROUND_HALF_UP).toString());
                // Final copies are needed because the anonymous runnable posted below can only
                // capture effectively final locals.
                final String m_News,m_text_money_t = m_text_money,m_text_popularity_t =
                        m_text_popularity,m_text_population_t = m_text_population,m_text_date_t = m_text_date;

                // Counter 2 builds a headline and resets to 0. Values 0 and 1 only increment and
                // yield an empty string, which the UI step skips so the previous headline stays on
                // screen.
                if (m_CountForNews==2){
                    MainNews m_mainNews=new MainNews(m_Context, m_city,populationfornews, m_DAY, m_month);
                    m_News=m_mainNews.getNews();
                    m_CountForNews=0;
                }else {
                    m_CountForNews++;
                    m_News="";
                }
                // m_IS exists only after the second tab has been opened at least once.
                if (m_IS!=null)m_IS.UpdateDataBuilding();
                //Регулируем популяцию
                if (m_PopulationRegulation==null) {
                    // Created once. Its growth rate replaces m_POPULATION_PLUS only here, so later
                    // ticks keep that rate until the activity is recreated.
                    m_PopulationRegulation= new PopulationRegulation(m_Context,m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS=m_PopulationRegulation.GivePopularity();
                }
                //Помощник по бедности
                if (m_DialogHelpMinRes==null) m_DialogHelpMinRes=new DialogHelpMinRes(m_Context,activity);
                // Works as a latch. Popularity under 30 with the flag not yet 1 sets the flag and
                // requests the dialog once. Every other tick clears the request, and the flag is
                // reset only when popularity rises above 30. At exactly 30 nothing changes, so a
                // dip shows the dialog only once.
                if (m_POPULARITY<30 && m_DialogHelpMinRes.m_popularity!=1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if (m_POPULARITY>30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }
                // Same latch for population under PopulationForMinimum, a third of the starting
                // population. It is re-armed only once population rises above that value.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0 && m_DialogHelpMinRes.m_population!=1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0){
                    m_DialogHelpMinRes.SetPopulation(0);
                }
                // Советник
                if (m_Adviser==null) m_Adviser=new Adviser(m_POPULATION,m_Context,activity);
                // A new adviser chance is drawn every tick. When it succeeds, SearchId prepares
                // the advice now and the dialog is shown in the UI step.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) m_Adviser.SearchId();
                //------------
                final boolean CheckEconomy_CID;
                //Промышленность
                //------------------------------------------------
                //Химическая промышленность
                if (m_CID==null)m_CID=new ChemicalIndustryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Each industry helper is built once with the activity and the current date; the
                // many null arguments are passed as shown. UpdateDataBuilding advances it to today
                // and returns whether it has an event to report. The matching DialogInform runs
                // later only when economy dialogs are enabled.
                CheckEconomy_CID=m_CID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //---------
                //Электроэнергетика
                final boolean CheckEconomy_EPD;
                if (m_EPD==null)m_EPD=new ElectricalpowerDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the electric power helper.
                CheckEconomy_EPD=m_EPD.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //---------
                //Машиностроение
                final boolean CheckEconomy_ED;
                if (m_ED==null)m_ED=new EngineeringDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the engineering helper.
                CheckEconomy_ED=m_ED.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //----------
                //Черная металлургия
                final boolean CheckEconomy_FMD;
                if (m_FMD==null)m_FMD=new FerrousMetallurgyDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the ferrous metallurgy helper.
                CheckEconomy_FMD=m_FMD.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //----------
                //Пищевая промышленность
                final boolean CheckEconomy_FID;
                if (m_FID==null)m_FID=new FoodIndestryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the food industry helper.
                CheckEconomy_FID=m_FID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //-------
                //Топливная промышленность
                final boolean CheckEconomy_FUID;
                if (m_FUID==null)m_FUID=new FuelIndustryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the fuel industry helper.
                CheckEconomy_FUID=m_FUID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //---------
                //Стекольная промышленность
                final boolean CheckEconomy_GID;
                if (m_GID==null)m_GID=new GlassIndustryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the glass industry helper.
                CheckEconomy_GID=m_GID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //----------
                //Легкая промышленность
                final boolean CheckEconomy_LID;
                if (m_LID==null)m_LID=new LightIndustryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the light industry helper.
                CheckEconomy_LID=m_LID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //------------
                //Медицина
                final boolean CheckEconomy_MEDD;
                if (m_MEDD==null)m_MEDD=new MedicalDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the medical helper.
                CheckEconomy_MEDD=m_MEDD.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //----------------
                //Оборонная пром-ть
                final boolean CheckEconomy_MLID;
                if (m_MLID==null)m_MLID=new MilitaryIndustryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the military industry helper.
                CheckEconomy_MLID=m_MLID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //-------------------
                //Цветная металлургия
                final boolean CheckEconomy_NFD;
                if (m_NFD==null)m_NFD=new NonFerrousMetallDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the non-ferrous metallurgy helper. This helper is
                // also passed to TradeGenerate just below.
                CheckEconomy_NFD=m_NFD.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //------------------
                //Лесная промышленность
                final boolean CheckEconomy_TID;
                if (m_TID==null)m_TID=new TimberIndustryDialog(m_Context,m_DAY,m_MONTH, m_YEAR,null,null,
                        null,null,null,null,null,null,null,null,null,null,null,activity,null,null,
                        null,null,null,null,null,null,null,null,null,null);
                // Same pattern as above, for the timber industry helper.
                CheckEconomy_TID=m_TID.UpdateDataBuilding(m_DAY,m_MONTH, m_YEAR);
                //------------------
                //------------------------------------------------
                //Торговля
                 final boolean finalstatusTrade;
                 // Trade is refreshed with today's population, date and the non-ferrous helper. An
                 // offer needs four steps to succeed in order: a random chance, a country id other
                 // than -1, a CheckData pass, and then picking the goods and updating the price.
                 // Any failed step leaves the trade status false.
                 m_TradeGenerate.InitAllData(m_POPULATION,m_NFD,m_YEAR,m_MONTH,m_DAY);
                 boolean StatusTrade=m_TradeGenerate.GetProbability();
                 if (StatusTrade) {
                     m_TradeGenerate.GetCountry();
                     if (m_TradeGenerate.ID_Country!=-1) {
                         if (m_TradeGenerate.CheckData()){
                             m_TradeGenerate.ReturnIdTovara();
                             m_TradeGenerate.UpdatePrice();
                             StatusTrade=true;
                         }else StatusTrade=false;
                     }else StatusTrade=false;
                 }
                 finalstatusTrade=StatusTrade;
                //Протест
                    m_Manifestation.GetProbability();
                    // A protest is rolled every tick. Its text is prepared here, while its money
                    // and popularity cost is applied only in the UI step, when the dialog is
                    // shown.
                    final boolean manifestboolean = m_Manifestation.GetEvent();
                    if (manifestboolean) {
                        m_Manifestation.GetString();
                    }
                //Забастовка
                    m_Zabastovka.GetProbability();
                    // A strike follows the same roll-then-prepare pattern as a protest. Its
                    // popularity cost is applied only in the UI step.
                    final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                    if (m_ZabastovBoolean) {
                        m_Zabastovka.GetString();
                    }
                //Эпидемия
                if (m_Epidemic==null) m_Epidemic=new Epidemic(m_Context,activity,m_city,m_PLUSPLUS);
                // The epidemic helper is created once with the income at that moment and
                // recomputes its chance every tick. The UI step reacts when statusEpidemic is
                // false.
                m_Epidemic.GetProcent();
                //Стихийные бедствия
                if (m_Disaster.m_Procent==0 && m_PremiumShop.m_disastershop==0) {
                    // A new disaster chance is drawn only while the current one is zero and the
                    // premium disaster flag is off, so a chance that has been drawn is reused on
                    // later ticks.
                    Log.e(TAG,"m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                final boolean statusDisaster;
                double m_MoneyDisaster=0D;
                float m_RatingDisaster=0f;
                String[] citysDisaster=new String[0];
                String m_TitleDisaster=null;
                int m_AmountPeopleDisaster=0,m_IndexCityDisaster=0;
                // On a disaster, the cost is derived from daily income and the victims, title and
                // popularity change come from the helper. A random city is chosen from the
                // comma-separated m_city: "A,B,C" gives an index from 0 to 2, and a name without
                // commas always gives index 0. Otherwise the zero defaults stay.
                if (m_PremiumShop.m_disastershop==0 && m_Disaster.GetProbability()){
                    statusDisaster=true;
                    m_MoneyDisaster=m_Disaster.GetCost( m_PLUSPLUS);
                    m_AmountPeopleDisaster=m_Disaster.AmountPeople();
                    m_TitleDisaster=m_Disaster.getTitle();
                    m_RatingDisaster=m_Disaster.getPopularity();
                    Random random = new Random();
                    citysDisaster=m_city.split(",");
                    m_IndexCityDisaster=random.nextInt(citysDisaster.length);
                }else {
                    statusDisaster = false;
                }
                // Final copies of the disaster values for the dialog built in the UI step.
                final double finalmoneyDisaster = m_MoneyDisaster;
                final String[] finalCitysDisaster = citysDisaster;
                final int finalIndexCityDisaster = m_IndexCityDisaster;
                final int finalAmountPeopleDisaster = m_AmountPeopleDisaster;

                //Строительство Вооруженных сил
                if (m_GeneralStaffArmy==null){
                    // GeneralStaffArmy is created once and given the date with a one-based month,
                    // unlike the zero-based month the attack helpers receive.
                    int m_MonthDialog= m_MONTH +1;
                    m_GeneralStaffArmy=new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY,m_MonthDialog,m_YEAR);
                }
                //Нападение на нас
                    if (m_AttackUs==null){
                        // AttackUs shares the army helper. The current date is copied into it
                        // before every roll.
                        m_AttackUs=new AttackUs(m_Context,m_GeneralStaffArmy);
                    }
                    boolean IsWar=false, IsDogovor=false,ResultWar=false;
                    int IndexCountry=0;
                    m_AttackUs.m_YEAR= m_YEAR;
                    m_AttackUs.m_MONTH= m_MONTH;
                    m_AttackUs.m_DAY= m_DAY;
                    // Attack on us: a random roll, skipped while the premium war flag is on, picks
                    // a country index into nameCountry. If that country qualifies this is a war. A
                    // treaty turns it into a defense notice, and otherwise AttackCountry decides
                    // win or loss.
                    if (m_PremiumShop.m_warshop==0 && m_AttackUs.GetRandom()){
                        int Result1 =m_AttackUs.GetCountry();
                        IndexCountry=Result1;
                        boolean Result2 =m_AttackUs.CheckCountryIs(Result1);
                        if (Result2) {
                            IsWar=true;
                            Result2 = m_AttackUs.CheckCountryDogovor(Result1);
                            if (Result2) {
                                IsDogovor=true;
                            } else {
                                boolean Result3 = m_AttackUs.AttackCountry(Result1);
                                IsDogovor=false;
                                ResultWar=Result3;
                            }
                        }
                    }
                //Нападения стран друг на друга
                if (m_GeneralStaffArmy==null){
                    int m_MonthDialog= m_MONTH +1;
                    m_GeneralStaffArmy=new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY,m_MonthDialog,m_YEAR);
                }
                // War between other countries needs a random roll and a CheckCountry pass. Only
                // then are the index found, the army data loaded and the attack simulated, and the
                // dialog flag set.
                boolean warBetweenCountryresult=false;
                if (m_WarBetweenCountry==null) m_WarBetweenCountry=new WarBetweenCountry(m_Context,m_GeneralStaffArmy);
                m_WarBetweenCountry.m_YEAR=m_YEAR;
                m_WarBetweenCountry.m_MONTH=m_MONTH;
                m_WarBetweenCountry.m_DAY=m_DAY;
                if (m_WarBetweenCountry.GetRandom()){
                    m_WarBetweenCountry.FindCountryForAttack();
                    boolean result2=m_WarBetweenCountry.CheckCountry();
                    if (result2){
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        warBetweenCountryresult=true;
                    }
                }
                // Final copies of every event result, for the runnable below.
                final boolean finalwarBetweenCountryResult = warBetweenCountryresult;
                final boolean finalwar = IsWar;
                final boolean finalDogovor = IsDogovor;
                final int finalIndex = IndexCountry;
                final boolean finalResultWar = ResultWar;
                final boolean status = statusDisaster;
                final double finalCostDisaster = m_MoneyDisaster;
                final float finalPopularityDisaster = m_RatingDisaster;
                final String finalTitleDisaster1 = m_TitleDisaster;
                // The UI step. It refreshes the top bar and then applies events in a fixed order:
                // protest, trade, strike, foreign war, helper dialogs, adviser, epidemic,
                // industry, attack on us, disaster. The two losing checks come last, so they see
                // every deduction made this tick.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Refreshes the second tab's text when it has been created.
                        if (m_IS!=null) m_IS.UpdateDataText();
                        m_TV_Money.setText(m_text_money_t);
                        // m_TV_Corruption is the view that shows the population text.
                        m_TV_Corruption.setText(m_text_population_t);
                        m_TV_Popularity.setText(m_text_popularity_t);
                        // Popularity under 30 and population under a third of the start are drawn
                        // in red, otherwise in white.
                        if (m_POPULARITY<30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000")); else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)m_TV_Corruption.setTextColor(Color.parseColor("#FF0000")); else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        m_DATE_TV.setText(m_text_date_t);
                        // An empty headline, from two of every three ticks, keeps the previous
                        // news text.
                        if (!m_News.equals("")) m_NEWS_TV.setText(m_News);
                        // A protest subtracts its money cost, parsed from its decimal string, and
                        // its popularity cost.
                        if (manifestboolean) {
                            m_Manifestation.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY=m_POPULARITY -  m_Manifestation.GetPopularity();
                        }
                        // The trade dialog handles the offer prepared in the computing step.
                        if (finalstatusTrade) m_TradeGenerate.ShowDialog();
                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY=m_POPULARITY -m_Zabastovka.GetPopularity();
                        }
                        if (finalwarBetweenCountryResult) {
                            m_WarBetweenCountry.ShowDialog();
                        }
                        //Помощьник по бедности
                        if (m_DialogHelpMinRes.m_Is_Show_popularity==1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population==1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        /**
                         * Советник
                         */

                        if (statusAdviser){
                            m_Adviser.GetDialogAdvice();
                        }
                        //Эпидемия
                        if (!m_Epidemic.statusEpidemic){
                             // An epidemic is shown when statusEpidemic is false, and it subtracts
                             // money, popularity and people right away.
                             m_Epidemic.ShowDialog();
                             m_MONEY=m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                             m_POPULARITY=m_POPULARITY-m_Epidemic.GetPopularity();
                             m_POPULATION=m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        //События в промышленности
                        if (m_parametrs.m_StatusDialogEconomy==1) {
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
                        // Outcomes of an attack on us: a treaty only shows the defense dialog; a
                        // win costs the helper's death toll; a loss empties the treasury, takes
                        // 0.3 popularity and costs its own death toll. nameCountry supplies the
                        // attacker's name.
                        if (finalwar){
                            if (finalDogovor){
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            }else if (finalResultWar){
                                m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            }else {
                                m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                // Subtracting money from itself leaves zero, so 12,000 becomes 0.
                                m_MONEY=m_MONEY.subtract(m_MONEY);
                                m_POPULARITY=m_POPULARITY-0.3f;
                                m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }
                        // The disaster dialog cannot be dismissed by tapping outside or with back,
                        // so the player must pick one of its two buttons.
                        if (status){
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout CustomMenuRoot = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect rectgle= new Rect();
                            // The minimum width is 60% of the visible window frame, so a frame
                            // 1080 pixels wide gives 648.
                            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
                            CustomMenuRoot.setMinimumWidth((int) (rectgle.width() * 0.6f));
                            TextView Title= (TextView)CustomMenuRoot.findViewById(R.id.textView224);
                            TextView CityDisaster= (TextView)CustomMenuRoot.findViewById(R.id.textView230);
                            TextView AmountDisaster= (TextView)CustomMenuRoot.findViewById(R.id.textView232);
                            TextView MoneyDisaster= (TextView)CustomMenuRoot.findViewById(R.id.textView234);
                            Title.setText(finalTitleDisaster1);
                             // Fills the text templates with the chosen city, the victims and the
                             // cost, formatted with thousands separators.
                             CityDisaster.setText(String.format(m_Context.getResources().getString(R.string.disaster1),finalCitysDisaster[finalIndexCityDisaster]));
                            AmountDisaster.setText(String.format(m_Context.getResources().getString(R.string.disaster2),dfPopulation.format(finalAmountPeopleDisaster)));
                            MoneyDisaster.setText(String.format(m_Context.getResources().getString(R.string.disaster3),dfPopulation.format(finalCostDisaster)));
                            CustomMenuRoot.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepting the disaster costs the rolled popularity and the
                                    // victims.
                                    m_POPULARITY=m_POPULARITY-finalPopularityDisaster;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountPeopleDisaster)));
                                   blankPolice.dismiss();
                                }
                            });
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                               @Override
                               public void onCancel(DialogInterface dialog) {
                                   m_POPULARITY=m_POPULARITY-finalPopularityDisaster;
                                   m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountPeopleDisaster)));
                                   blankPolice.dismiss();
                               }
                           });
                            CustomMenuRoot.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Paying the disaster cost keeps the people and adds the
                                    // rolled popularity instead of subtracting it.
                                    m_MONEY=m_MONEY.subtract(new BigDecimal(Double.toString(finalmoneyDisaster)));
                                    m_POPULARITY=m_POPULARITY+finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(CustomMenuRoot);
                            // The dialog is shown only while the activity is not finishing, since
                            // a finishing activity's window may already be gone.
                            if (!((Activity) m_Context).isFinishing()) {
                                blankPolice.show();
                            }
                        }
                        // First losing condition: population under one eighth of the start. The
                        // game pauses, the timer stops and a message appears. Cancelling that
                        // message resets the fields, deletes saved data and relaunches the app's
                        // launch activity with CLEAR_TOP.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0) {
                            m_pause=true;
                            m_play=false;
                            m_doubleplay=false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            // Cancelling and dropping the timer stops further ticks. Play or
                            // resume must create a new Timer before RecoverTimer.
                            if (myTimer != null)myTimer.cancel();
                            myTimer=null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_PLUSPLUS = 5000.0;
                                    m_pause=false;
                                    m_play=true;
                                    m_doubleplay=false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY = 50;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50;
                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;
                                    if (myTimer != null)myTimer.cancel();
                                    myTimer = null;
                                    // Saved data is wiped before the relaunch. m_ButtonBackTouch
                                    // keeps onPause and onDestroy from pausing or stopping the
                                    // music during the switch.
                                    m_DBHelper.DeleteData();
                                    m_ButtonBackTouch=true;
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName() );
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();
                            }
                        }
                        // Second losing condition: popularity at or below 1. It pauses like the
                        // population loss, but the reset happens only after a second message has
                        // also been cancelled.
                        if (m_POPULARITY<=1) {
                            m_pause=true;
                            m_play=false;
                            m_doubleplay=false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null)myTimer.cancel();
                            myTimer=null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.protest2)+
                                    getResources().getString(R.string.protest3)+ getResources().getString(R.string.protest4));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder  builder = new AlertDialog.Builder(m_Context);
                                    builder.setMessage(getResources().getString(R.string.protest5)+ getResources().getString(R.string.protest6));
                                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000.0;
                                            m_pause=false;
                                            m_play=true;
                                            m_doubleplay=false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY = 50;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50;
                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;
                                            if (myTimer != null)myTimer.cancel();
                                            myTimer = null;
                                            m_DBHelper.DeleteData();
                                            m_ButtonBackTouch=true;
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName() );
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);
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
        },0,period);
    }

    /**
     * Writes the seven ratings to infrrating. The first call after a missing row inserts it and
     * clears m_FirstLaunch, and later calls update the row with id 1. Changes commit only if no
     * exception occurs before setTransactionSuccessful.
     */
    private void initBD(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("auto", m_Rating_auto);
            cv.put("zdputi", m_Rating_zdputi);
            cv.put("velo", m_Rating_velo);
            cv.put("lep", m_Rating_lep);
            cv.put("voda", m_Rating_voda);
            cv.put("svyaz", m_Rating_svyaz);
            cv.put("parky", m_Rating_parky);
            if (m_FirstLaunch){
                db.insert("infrrating",null,cv);
                m_FirstLaunch = false;
            }else db.update("infrrating",cv,"id = 1",null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reloads the main state from generalinfo, sets the speed buttons and fills the top bar. The
     * calendar is then rebuilt from the year, month and day fields, which keep their defaults when
     * the table is empty. The protest and strike helpers are recreated with the current income and
     * city on every resume.
     */
    private void initStartData() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor c = db.query("generalinfo", null, null, null, null, null, null);
        if (c!= null && ( c.getCount() > 0 )) {
            if (c.moveToFirst()) {
                // Money and population are parsed from the decimal strings that RecordMainData
                // wrote.
                m_MONEY=new BigDecimal(c.getString(c.getColumnIndex("money")));
                m_PLUSPLUS=c.getDouble(c.getColumnIndex("plusplus"));
                m_POPULARITY=c.getFloat(c.getColumnIndex("popularity"));
                m_city=c.getString(c.getColumnIndex("city"));
                m_POPULATION=new BigDecimal(c.getString(c.getColumnIndex("population")));
                m_POPULATION_PLUS=c.getFloat(c.getColumnIndex("populationplus"));
                m_YEAR =c.getInt(c.getColumnIndex("year"));
                m_MONTH =c.getInt(c.getColumnIndex("month"));
                m_DAY =c.getInt(c.getColumnIndex("day"));
                // 1 restores pause, 2 restores play, and any other value restores double speed.
                // onResume starts the timer only for the last two.
                int buttonindex =c.getInt(c.getColumnIndex("buttonindex"));
                if (buttonindex==1){
                    m_pause=true;
                    m_play=false;
                    m_doubleplay=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                }else if (buttonindex ==2){
                    m_play=true;
                    m_pause=false;
                    m_doubleplay=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                }else {
                    m_doubleplay=true;
                    m_pause=false;
                    m_play=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);

                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }
                String m_text_money="", m_text_popularity, m_text_population, m_text_date;
                if (m_PLUSPLUS<0) m_text_money+=" ("; else m_text_money+=" (+";
                // Applies the same clamping as a tick: below 0 becomes 0, above 100 or with the
                // premium rating flag becomes 100.
                if (m_POPULARITY<0) m_POPULARITY=0;
                if (m_PremiumShop==null) m_PremiumShop = new PremiumShop(m_Context);
                if (m_POPULARITY>100 || m_PremiumShop.m_ratingshop==1) m_POPULARITY = 100;
                m_text_money=MyApplication.foundStringNumber(m_MONEY)+ m_text_money+
                        MyApplication.foundStringNumberDouble(m_PLUSPLUS) +")";
                BigDecimal population= m_POPULATION.divide(new BigDecimal("1000000"),2,BigDecimal.ROUND_HALF_UP);
                m_text_population= DF_For_Popularity.format(population)+" "+getResources().getString(R.string.amount40);
                m_text_popularity=DF_For_Popularity.format(m_POPULARITY)+"%";

                // The stored month is zero-based, so March is stored as 2 and shown as 03.
                int m_month = m_MONTH+1;
                m_text_date=((m_DAY< 10) ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY))+"."+
                        ((m_month< 10) ? "0" + String.valueOf(m_month) : String.valueOf(m_month))+ "."+m_YEAR;
                m_TV_Money.setText(m_text_money);
                m_TV_Corruption.setText(m_text_population);
                m_TV_Popularity.setText(m_text_popularity);
                if (m_POPULARITY<30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000")); else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)m_TV_Corruption.setTextColor(Color.parseColor("#FF0000")); else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                m_DATE_TV.setText(m_text_date);
            }
        }
        if (c != null)c.close();
        // clear() removes the current time and date, so the calendar holds exactly the saved day
        // at midnight and day arithmetic stays aligned.
        m_calendar=Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH,m_DAY);
        m_Manifestation = new Manifestation(m_Context,this,m_PLUSPLUS,m_city);
        m_Zabastovka = new Zabastovka(m_Context,this,m_PLUSPLUS,m_city);
    }
    /**
     * Handles the top bar by view id: the shop, the settings dialog, and the three speed controls.
     * Each speed case acts only when its mode is not already active.
     */
    public void TopMenu(View view){
        switch (view.getId()){
            case R.id.imageView21:
                // Set before opening the shop so the music keeps playing across the screen change.
                m_ButtonBackTouch=true;
                Intent intent = new Intent(m_Context,Shop.class);
                startActivity(intent);
                break;
            case R.id.imageView:
                // The settings dialog offers restart, parameters, help, an external web page and
                // leaving to the home screen. Each action first dismisses this dialog.
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout CustomMenuRoot = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                final Infrastructure MA = this;
                // Restart asks for confirmation. Confirming resets every field including money,
                // cancels the timer, deletes saved data and relaunches the app. The other button
                // only closes the confirmation.
                Button Restart =(Button)CustomMenuRoot.findViewById(R.id.button10);
                Restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout CustomMenuRoot = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect rectgle= new Rect();
                        // The confirmation is at least 60% of the visible frame width, and the
                        // parameters dialog below at least 80%.
                        MA.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
                        CustomMenuRoot.setMinimumWidth((int) (rectgle.width() * 0.6f));
                        TextView Dialog =(TextView)CustomMenuRoot.findViewById(R.id.textView230);
                        Dialog.setText(getResources().getString(R.string.restartmsg));
                        CustomMenuRoot.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000.0;
                                m_pause=false;
                                m_play=true;
                                m_doubleplay=false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY = 50;
                                m_POPULATION = new BigDecimal("0");
                                m_POPULATION_PLUS = 50;
                                m_YEAR = 2016;
                                m_MONTH = 0;
                                m_DAY = 1;
                                if (myTimer != null)myTimer.cancel();
                                myTimer = null;
                                m_DBHelper.DeleteData();
                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName() );
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch=true;
                                startActivity(mStartActivity);
                                DialogRestart.dismiss();
                            }});
                        CustomMenuRoot.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogRestart.dismiss();
                        }});
                        DialogRestart.setContentView(CustomMenuRoot);
                        DialogRestart.show();
                    }
                });
                // The parameters dialog toggles three settings stored through Parametrs. The music
                // toggle also starts the audio service with a start status or stops it.
                Button ButtonParametrs =(Button)CustomMenuRoot.findViewById(R.id.button19);
                ButtonParametrs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout CustomMenuRoot = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect rectgle= new Rect();
                        MA.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
                        CustomMenuRoot.setMinimumWidth((int) (rectgle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView) CustomMenuRoot.findViewById(R.id.imageView52);
                        // The icon is forced to the off image only for status 0; otherwise it
                        // keeps the layout's image.
                        if (m_parametrs.m_StatusMusic==0)ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic==0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    Intent Music = new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START");
                                    startService(Music);
                                }
                                else
                                {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    Intent Music = new Intent(MA, BackgroundAudioService.class);
                                    stopService(Music);
                                }
                            }
                        });
                        final ToggleButton ButtonMap = (ToggleButton) CustomMenuRoot.findViewById(R.id.toggleButton);
                        // Each toggle is forced only in one direction from the stored status; in
                        // the other case it keeps its layout state. Clicks flip the stored value
                        // and the checked state together.
                        if (m_parametrs.m_StatusMap==1)ButtonMap.setChecked(true);
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap==0){
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                }else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) CustomMenuRoot.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy==0)ButtonDialogEconomy.setChecked(false);
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy==0){
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                }else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });
                        dialog.setContentView(CustomMenuRoot);
                        dialog.show();
                    }
                });
                Button ButtonHelp =(Button)CustomMenuRoot.findViewById(R.id.button11);
                ButtonHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch=true;
                        Intent intent = new Intent(m_Context,Help.class);
                        startActivity(intent);
                    }
                });
                // Opens an external web page in a browser through ACTION_VIEW.
                CustomMenuRoot.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudioPage"));
                        startActivity(browserIntent);
                    }
                });
                // Sends the user to the home screen with a HOME intent, leaving this activity in
                // place.
                Button ButtonNext = (Button) CustomMenuRoot.findViewById(R.id.button12);
                ButtonNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(CustomMenuRoot);
                blankPolice.show();
                break;
            // Pause stops the timer only. The state stays in memory until onPause saves it.
            case R.id.pause:
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null)myTimer.cancel();
                    myTimer = null;
                }
                break;
            // Play replaces any running timer with a new one at the 3-second period. A new Timer
            // is required because a cancelled one cannot schedule again.
            case R.id.play:
                if (!m_play){
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause=false;
                    m_play =true;
                    m_doubleplay=false;
                    if (myTimer != null)myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            // Double play does the same as play but at a 1-second period, because RecoverTimer
            // reads m_doubleplay.
            case R.id.doubleplay:
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause=false;
                    m_play =false;
                    m_doubleplay=true;
                    if (myTimer != null)myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
        }
    }
    /**
     * Created lazily: PremiumShop in the first tick or in initStartData, the other two in the
     * first tick.
     */
    private PremiumShop m_PremiumShop=null;
    private PopulationRegulation m_PopulationRegulation;
    private DialogHelpMinRes m_DialogHelpMinRes=null;
    /**
     * The superclass call finishes this activity. The flag keeps the music running, and
     * MainActivity is then started explicitly.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        m_ButtonBackTouch=true;
        Intent intent = new Intent(m_Context,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Cancel restores the saved ratings. OK commits the edits only if the daily income stays
     * positive: income 5000 with a pending -5500 gives -500, so it is refused with a message and
     * the bars are restored. After either button the pending values reset and the controls hide.
     */
    public void onClickBottom(View view){
        switch (view.getId()){
            case R.id.button:
                CancelChange();
                break;
            case R.id.button2:
                // Strictly positive, so a change that leaves income at exactly 0 is also refused.
                if ((m_PLUSPLUS + m_PRICE_CHANGES)>0) {
                    m_Rating_auto = m_auto.getRating();
                    m_Rating_zdputi = m_zdputi.getRating();
                    m_Rating_velo = m_velo.getRating();
                    m_Rating_lep = m_lep.getRating();
                    m_Rating_voda = m_voda.getRating();
                    m_Rating_svyaz = m_svyaz.getRating();
                    m_Rating_parky = m_parky.getRating();
                    // Ratings are saved to the database at once, while income and popularity reach
                    // generalinfo only through RecordMainData in onPause.
                    initBD();
                    // When the change saves money, which means the bars were lowered, the
                    // popularity loss is multiplied by 20. Lowering parks by one star adds 250 to
                    // income and costs about 0.257 × 20 = 5.14 popularity.
                    if (m_PRICE_CHANGES>0)m_POPULARITY_CHANGES=m_POPULARITY_CHANGES*20;
                    m_POPULARITY=m_POPULARITY+m_POPULARITY_CHANGES;
                    m_PLUSPLUS=m_PLUSPLUS+ m_PRICE_CHANGES;
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                    CancelChange();
                }
                break;
        }
        m_PRICE_CHANGES=0;
        m_POPULARITY_CHANGES=0;
        HideMenuLower(true);
    }
    private InfrastructureSecond m_IS;
    /**
     * true only between finding infrrating empty and the insert made in initBD.
     */
    private boolean m_FirstLaunch =false;
    /**
     * Country names indexed by the attack helper's country index.
     */
    private String[] nameCountry;
    /**
     * Builds the screen, helpers and listeners. The timer is not started here; onResume loads
     * saved data and starts it. The thresholds come from the starting population in StartData and
     * not from the saved population.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.infrastructure);
        m_Context=this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData m_StartData= new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context,m_StartData);
        m_POPULATION=new BigDecimal(m_StartData.GetPopulation());
        // Thresholds from the starting population with half-up rounding: for 8,000,000 the losing
        // limit is 1,000,000 and the warning limit 2,666,667.
        PopulationForLose=m_POPULATION.divide(new BigDecimal("8"),BigDecimal.ROUND_HALF_UP).toString();
        PopulationForMinimum=m_POPULATION.divide(new BigDecimal("3"),BigDecimal.ROUND_HALF_UP).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);
        // Music starts here with the start status, then onResume sends a resume status.
        Intent Music = new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START");
        startService(Music);
        final TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
        tabHost.setup();
        // initialize the tab 1
        TabHost.TabSpec spec = tabHost.newTabSpec("tag1");
        spec.setIndicator(getResources().getString(R.string.tabwidget1));
        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec);

        // initialize the tab 2
        spec = tabHost.newTabSpec("tag2");
        spec.setIndicator(getResources().getString(R.string.tabwidget2));
        spec.setContent(R.id.linearLayout2);
        tabHost.addTab(spec);

        tabHost.setCurrentTabByTag("tag1");
        for(int i=0; i< tabHost.getTabWidget().getTabCount(); i++){
            // Tab height is 30 dp converted to pixels, so a density of 2.0 gives 60. The first
            // tab's title gets the active color and the others the inactive one.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i==0) tv.setTextColor(Color.parseColor("#ffffff")); else tv.setTextColor(Color.parseColor("#00899a"));
        }
        final ScrollView MainLayout=(ScrollView)findViewById(R.id.linearLayout2);
        final Infrastructure m_Infrastructure=this;
        // Each switch to the second tab builds a new InfrastructureSecond and refreshes it.
        // Switching back saves it, and the tick keeps updating it while it exists.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if ("tag2".equals(tabId)){
                    TextView tv = (TextView)tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView)tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    m_IS = new InfrastructureSecond(m_Context, MainLayout,m_Infrastructure);
                    m_IS.UpdateDataBuilding();
                    m_IS.UpdateDataText();
                }else{
                    TextView tv = (TextView)tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView)tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    if (m_IS!=null)m_IS.SaveDataToBD();
                }
            }
        });
        m_parametrs=new Parametrs(m_Context);
        m_TV_Money= (TextView) findViewById(R.id.textView);
        m_TV_Corruption= (TextView) findViewById(R.id.textView3);
        m_TV_Popularity= (TextView) findViewById(R.id.textView2);
        // Tapping money, popularity or population shows a help message.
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
        m_DATE_TV= (TextView) findViewById(R.id.textView4);
        m_NEWS_TV=(TextView) findViewById(R.id.textView222);
        m_pause_IV= (ImageView) findViewById(R.id.pause);
        m_play_IV= (ImageView) findViewById(R.id.play);
        m_doubleplay_IV= (ImageView) findViewById(R.id.doubleplay);
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
        m_Cost= (TextView) findViewById(R.id.textView6);
        m_Smile=(ImageView) findViewById(R.id.imageView54);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);
        m_auto=(RatingBar)findViewById(R.id.ratingBar);
        m_zdputi=(RatingBar)findViewById(R.id.ratingBar1);
        m_velo=(RatingBar)findViewById(R.id.ratingBar2);
        m_lep=(RatingBar)findViewById(R.id.ratingBar3);
        m_voda=(RatingBar)findViewById(R.id.ratingBar4);
        m_svyaz=(RatingBar)findViewById(R.id.ratingBar5);
        m_parky=(RatingBar)findViewById(R.id.ratingBar6);
        // Loads the saved ratings into the fields and bars. If the table is empty it marks a first
        // launch and inserts the default zero ratings through initBD.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("infrrating", null, null, null, null, null, null);
        if (c!= null && ( c.getCount() > 0 ) && c.moveToFirst()) {
            Log.e(TAG, "CURSOR");
            m_Rating_auto = c.getFloat(c.getColumnIndex("auto"));
            m_auto.setRating(m_Rating_auto);
            m_Rating_zdputi = c.getFloat(c.getColumnIndex("zdputi"));
            m_zdputi.setRating(m_Rating_zdputi);
            m_Rating_velo = c.getFloat(c.getColumnIndex("velo"));
            m_velo.setRating(m_Rating_velo);
            m_Rating_lep =c.getFloat(c.getColumnIndex("lep"));
            m_lep.setRating(m_Rating_lep);
            m_Rating_voda =c.getFloat(c.getColumnIndex("voda"));
            m_voda.setRating(m_Rating_voda);
            m_Rating_svyaz=c.getFloat(c.getColumnIndex("svyaz"));
            m_svyaz.setRating(m_Rating_svyaz);
            m_Rating_parky=c.getFloat(c.getColumnIndex("parky"));
            m_parky.setRating(m_Rating_parky);
        }else{
            m_FirstLaunch =true;
            initBD();
        }
        if (c != null)c.close();
        // The confirm controls start hidden until the first rating change.
        HideMenuLower(true);
        // Each bar change adds its constant × (old − new) to the pending income and 0.257 × (new −
        // old) to the pending popularity. Moving auto from 3 to 1 gives +1100 and about -0.514.
        // The smile image is found by its resource name from the running total.
        m_auto.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_auto*(m_Rating_auto-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_auto);
                // The pending cost uses the positive color when it saves money or is zero, and the
                // negative color otherwise.
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                // Taking the bar's own rating after the update makes the next change measure from
                // this value.
                m_Rating_auto=m_auto.getRating();
                HideMenuLower(false);
            }
        });
        // Same calculation as the auto bar, with the 900-per-star constant.
        m_zdputi.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_zdputi*(m_Rating_zdputi-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_zdputi);
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" +
                        MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                m_Rating_zdputi=m_zdputi.getRating();
                HideMenuLower(false);
            }
        });

        // Same calculation, with the 450-per-star constant.
        m_velo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_velo*(m_Rating_velo-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_velo);
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" +
                        MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                m_Rating_velo=m_velo.getRating();
                HideMenuLower(false);

            }
        });

        // Same calculation, with the 825-per-star constant.
        m_lep.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_lep*(m_Rating_lep-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_lep);
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" +
                        MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                m_Rating_lep=m_lep.getRating();
                HideMenuLower(false);
            }
        });
        // Same calculation, with the 500-per-star constant.
        m_voda.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_voda*(m_Rating_voda-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_voda);
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" +
                        MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                m_Rating_voda=m_voda.getRating();
                HideMenuLower(false);
            }
        });
        // Same calculation, with the 550-per-star constant.
        m_svyaz.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_svyaz*(m_Rating_svyaz-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_svyaz);
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" +
                        MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                m_Rating_svyaz=m_svyaz.getRating();
                HideMenuLower(false);
            }
        });
        // Same calculation, with the 250-per-star constant.
        m_parky.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES=(int)(m_PRICE_CHANGES+m_Cost_parky*(m_Rating_parky-rating));
                m_POPULARITY_CHANGES=m_POPULARITY_CHANGES+m_POPULARITY_FOR_RATING*(rating-m_Rating_parky);
                if (m_PRICE_CHANGES>=0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String imageInString = "smile" +
                        MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(imageInString,"mipmap",m_Context.getPackageName()));
                String m_text=dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3);
                m_Cost.setText(m_text);
                m_Rating_parky=m_parky.getRating();
                HideMenuLower(false);
            }
        });
    }

    @Override
    public void onDestroy(){
        // Drops tick runnables still queued on the main looper. The music stops unless this screen
        // is being left on purpose.
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music is paused only when the app is really leaving the foreground, not when this
        // activity opens another screen on purpose.
        if (!m_ButtonBackTouch) {
            Intent Music = new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE");
            startService(Music);
        }
        // Ticks stop and queued runnables are dropped before saving, so no tick runs between the
        // snapshot and the pause.
        if (myTimer != null)myTimer.cancel();
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // Saves the main state, then every industry helper and the second tab that were created.
        // onResume reads the main state back through initStartData.
        if (m_POPULATION!=null) RecordMainData();
        if (m_EPD!=null) m_EPD.SaveDataToBD();
        if (m_ED!=null) m_ED.SaveDataToBD();
        if (m_FMD!=null) m_FMD.SaveDataToBD();
        if (m_FID!=null) m_FID.SaveDataToBD();
        if (m_FUID!=null) m_FUID.SaveDataToBD();
        if (m_GID!=null) m_GID.SaveDataToBD();
        if (m_LID!=null) m_LID.SaveDataToBD();
        if (m_MEDD!=null) m_MEDD.SaveDataToBD();
        if (m_MLID!=null) m_MLID.SaveDataToBD();
        if (m_NFD!=null) m_NFD.SaveDataToBD();
        if (m_TID!=null) m_TID.SaveDataToBD();
        if (m_CID!=null) m_CID.SaveDataToBD();
        Log.e(TAG,"ONPAUSE");
        if (m_IS!=null) m_IS.SaveDataToBD();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        if (!m_ButtonBackTouch) {
            Intent Music = new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME");
            startService(Music);
        }
        // Cleared after use so the next pause that is not deliberate pauses the music again.
        m_ButtonBackTouch=false;
        // A fresh Timer is needed because onPause cancelled the previous one. initStartData must
        // run first so that the speed flags are restored before the timer decision.
        myTimer = new Timer();
        initStartData();
        if (m_play || m_doubleplay)RecoverTimer();

    }
}
