/*
 * Runs the main game screen: a two-tab activity whose first tab shows money, population, approval,
 * the date and news, and advances the simulation one day per timer tick, and whose second tab
 * hosts a HousingSecond view plus six service rating bars that trade daily income for approval.
 * onResume reloads the saved state through initStartData, builds a fresh Timer and, unless paused,
 * starts RecoverTimer; onPause cancels the Timer and writes the state back through RecordMainData
 * and each helper's SaveDataToBD. Each tick updates the shared fields, asks the event, economy and
 * war helpers whether something happened, then posts a second runnable that refreshes the text,
 * shows dialogs and checks the two lose conditions. The pause, play and double-speed buttons
 * switch between no ticks, a 3000 ms period and a 1000 ms period.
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
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.HousingSecond;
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
 * Holds the whole game state in its own fields, with money and population as BigDecimal and the
 * rest as primitives, and is handed as the owning activity to many of the event, economy and
 * housing helpers it creates.
 */
public class Housing extends Activity {

    //-----------------ДЛЯ ПЕРВОЙ ВКЛАДКИ--------------------------------------------

    private Context m_Context;

    private final String TAG = "Housing"; //для логов

    /**
     * Set to true right before this activity opens another screen of the app (shop, help, main
     * menu, relaunch after a reset), so onPause and onDestroy leave the background music alone;
     * onResume clears it again.
     */
    private boolean m_ButtonBackTouch = false; //Нажимали ли на кнопку выйти в главное меню

    /**
     * Speed mode flags; every assignment in this class sets all three together so that exactly one
     * is true. RecordMainData stores them as buttonindex 1, 2 or 3 and initStartData restores
     * them.
     */
    private Boolean m_pause = false;
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;

    /**
     * Built during activity construction on the main thread, so the runnables the Timer posts run
     * on the UI thread; onPause and onDestroy drop any that are still queued.
     */
    private final Handler uiHandler = new Handler();

    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;

    /**
     * Treasury; kept as BigDecimal so each day's income, converted through Double.toString, adds
     * up without float drift, and saved as its string form.
     */
    public BigDecimal m_MONEY = new BigDecimal("0"); //деньги

    /**
     * Population added on each tick; PopulationRegulation.GivePopularity replaces it once, on the
     * first tick after the regulator is created.
     */
    private float m_POPULATION_PLUS = 50; // прирост населения
    /**
     * Money added on each tick, negative for a daily loss; the rating bars' Okay button shifts it
     * by the pending price change, and the game-over and restart paths set it back to 5000.
     */
    public double m_PLUSPLUS = 5000; // прибыль/убыток деньги
    /**
     * Approval in percent; each tick clamps it into 0..100 before events subtract from it, it
     * turns red below 30, and at 1 or below the game ends.
     */
    public float m_POPULARITY = 50; // общественное признание

    /**
     * String form of one eighth of the starting population, derived in onCreate; a population
     * below it ends the game.
     */
    private String PopulationForLose; //Нижний потолок населения

    /**
     * Copied from m_calendar after each tick and saved by RecordMainData; m_MONTH is zero-based
     * like Calendar.MONTH, so the first month is 0.
     */
    public int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1; // Год, месяц, день

    /**
     * String form of one third of the starting population; below it the population text turns red
     * and DialogHelpMinRes may warn once.
     */
    private String PopulationForMinimum; // Критическое количество населения

    /**
     * Set from StartData in onCreate, then overwritten from the saved generalinfo row in
     * initStartData when one exists.
     */
    public BigDecimal m_POPULATION; // население

    /**
     * Rebuilt in initStartData from m_YEAR, m_MONTH and m_DAY; each tick adds one day, so month
     * and year roll over through Calendar.
     */
    private Calendar m_calendar; //для месяца и года

    /**
     * m_TV_Corruption is the view that shows the population in millions.
     */
    private TextView m_NEWS_TV, m_DATE_TV, m_TV_Money, m_TV_Popularity, m_TV_Corruption;

    /**
     * Comma-separated list of city names read from the save; the disaster dialog splits it and
     * names one at random.
     */
    private String m_city; // переменная со всеми городами

    /**
     * Ticks since the last news item; starting at 2 makes the first tick fetch news, after which
     * every third tick does.
     */
    private int m_CountForNews = 2; // Сколько нужно проходов, чтобы сменить новость

    /**
     * Indexed with the country index AttackUs returns, to name the attacker in the war dialogs.
     */
    private String[] nameCountry;

    /**
     * Groups thousands without decimals, e.g. 12345 prints as 12,345 with a comma-grouping locale;
     * used for the price change text and disaster figures.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    //-----------------ДЛЯ ВТОРОЙ ВКЛАДКИ--------------------------------------------

    //коэффициенты на цену
    public static final float m_Cost_energo = 790, m_Cost_voda = 600, m_Cost_lift = 360, m_Cost_musor = 480, m_Cost_uborka = 920, m_Cost_prydvorova = 890;

    /**
     * Approval gained per star raised on any service; lowering a service loses the same per star,
     * multiplied by 20 when Okay confirms a net saving.
     */
    private final float m_POPULARITY_FOR_RATING = (float) 0.3; // коэффициент зависимости популярности от рейтинга
    /**
     * Pending approval effect of the rating bars, summed by their listeners and applied or
     * discarded by onClickBottom, which resets it to 0.
     */
    private float m_POPULARITY_CHANGES = 0;     // Переменная хранящая изменения общественного признания

    /**
     * Pending change to the daily income from the rating bars, summed as int by their listeners; a
     * positive value means the changes save money.
     */
    private int m_PRICE_CHANGES; //изменение цены

    private Button m_Okay, m_Cancel;

    private ImageView m_Smile;

    private TextView m_Cost;

    /**
     * Six service rating bars on the second tab; each pairs with a price coefficient among the
     * m_Cost_ constants and a last-seen value in the matching m_Rating_ field.
     */
    private RatingBar m_energo, m_voda, m_lift, m_musor, m_uborka, m_prydvorova;

    /**
     * Last rating each listener saw; the listeners price a move as old minus new, and CancelChange
     * restores these from the housingrating row.
     */
    private float m_Rating_energo = 0, m_Rating_voda = 0, m_Rating_lift = 0, m_Rating_musor = 0, m_Rating_uborka = 0, m_Rating_prydvorova = 0;

    /**
     * Shared database helper obtained from DBHelper.getInstance in onCreate.
     */
    private DBHelper m_DBHelper;

    /**
     * True only when no housingrating row exists yet, so the next initBD inserts a row instead of
     * updating row 1.
     */
    private boolean m_FirstLaunch;

    /**
     * Holds the music, map and economy-dialog settings that the parameters dialog toggles.
     */
    private Parametrs m_parametrs;

    /**
     * Created each time the second tab is selected; while non-null, ticks refresh its buildings
     * and text and onPause saves it.
     */
    private HousingSecond m_HS = null;

    //------------ДЛЯ СОБЫТИЙ----------------------------------------------------------

    private Adviser m_Adviser;

    /**
     * Reused on every tick; its m_Procent is computed again only when it is 0.
     */
    private Disaster m_Disaster;

    /**
     * Recreated in every initStartData with the income and city list just loaded.
     */
    private Manifestation m_Manifestation = null;

    /**
     * Built in onCreate from StartData and refreshed on each tick through InitAllData before it
     * rolls.
     */
    private TradeGenerate m_TradeGenerate;

    /**
     * Recreated together with m_Manifestation in initStartData.
     */
    private Zabastovka m_Zabastovka;
    //---------------НАДО ДЛЯ РАБОТЫ КОНОМИКИ--------------------------------------------

    private ChemicalIndustryDialog m_CID = null;
    /**
     * Together with m_CID, the economy helpers are created on the first tick and reused; each
     * one's UpdateDataBuilding tells the tick whether it has something to report, and onPause
     * saves each one that exists.
     */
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

    //-------------ТОРРРГОВЛЯ1-----------------------------------------------------------

    private PopulationRegulation m_PopulationRegulation;  // Регулировка населения

    //---------------BASIC METHODS--------------------------------------------------------

    private void CancelChange() {

        //запрашиваем значение

        SQLiteDatabase db = m_DBHelper.getReadableDatabase();

        // Reverts the six bars and m_Rating_ fields to the first housingrating row; used by Cancel
        // and when Okay is refused. setRating here fires the bars' listeners, which add to the
        // pending changes and show the menu, so onClickBottom zeroes both and hides the menu
        // afterwards.
        Cursor cursor = db.query("housingrating", null, null, null, null, null, null);

        if(cursor != null && cursor.moveToFirst()) {

            m_Rating_energo = cursor.getFloat(cursor.getColumnIndex("energo"));
            m_energo.setRating(m_Rating_energo);

            m_Rating_voda = cursor.getFloat(cursor.getColumnIndex("voda"));
            m_voda.setRating(m_Rating_voda);

            m_Rating_lift = cursor.getFloat(cursor.getColumnIndex("lift"));
            m_lift.setRating(m_Rating_lift);

            m_Rating_musor = cursor.getFloat(cursor.getColumnIndex("musor"));
            m_musor.setRating(m_Rating_musor);

            m_Rating_uborka = cursor.getFloat(cursor.getColumnIndex("uborka"));
            m_uborka.setRating(m_Rating_uborka);

            m_Rating_prydvorova = cursor.getFloat(cursor.getColumnIndex("prydvorova"));
            m_prydvorova.setRating(m_Rating_prydvorova);

        }
        if(cursor!=null) cursor.close();
    }

    /**
     * Shows the Okay and Cancel buttons with the cost text and mood icon while a rating change is
     * pending, and hides them once it is confirmed or dropped.
     */
    private void HideMenuLower(boolean Hide) {

        if(Hide){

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
     * Writes the first-tab state to row id 1 of generalinfo in a transaction; update changes no
     * row when id 1 is missing, so this relies on that row already existing.
     */
    private void RecordMainData() {

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();


        db.beginTransaction();
        try {

            ContentValues cv = new ContentValues();

            // Encodes the speed mode; a state that is neither pause nor play is saved as 3, and
            // initStartData maps any index other than 1 or 2 back to double speed.
            if(m_pause)
                cv.put("buttonindex", 1);
            else if(m_play)
                cv.put("buttonindex", 2);
            else // if m_doubleplay
                cv.put("buttonindex", 3);

            // Money and population go in as BigDecimal strings so initStartData can rebuild them
            // exactly.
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

            // Without this call endTransaction rolls the update back.
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }

    }

    /**
     * Pause, speed changes, game over and onPause cancel it and set it to null; a cancelled Timer
     * can't schedule again, so the play paths and onResume build a new one before RecoverTimer.
     */
    private Timer myTimer;

    /**
     * Created once on the first tick with the population at that time; later ticks only read its
     * per-day coefficient.
     */
    private PopularityDrop m_PopularityDrop;

    //---------------------------------------------------------------------------------

    private void RecoverTimer() {

        // Passed to helpers and dialogs that need the activity itself rather than the Context
        // field.
        final Housing activity = this;

        long input;

        // Double speed ticks every 1000 ms and normal play every 3000 ms; the first tick runs at
        // once because the initial delay given to schedule is 0.
        if(m_doubleplay)
            input = 1000;
        else input = 3000;

        // Repeats with a fixed delay on the Timer's own thread; the body only posts to uiHandler,
        // so all game state is touched on the main thread.
        myTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    public void run() {

                // Adds the day's income, e.g. 5000.0 becomes BigDecimal 5000.0 and is added to the
                // treasury.
                m_MONEY= m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));

                // Float.toString gives a string such as 50.0, so after the first tick the
                // population carries one decimal place, and divisions that keep the receiver's
                // scale keep it too.
                m_POPULATION= m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                // Calendar handles month and year rollover; the fields below copy the result back.
                m_calendar.add(Calendar.DATE, 1); // прибавка дня

                final String MONEY;

                // Zero or positive income gets a plus sign; a negative value already carries its
                // own minus.
                String signMoney = " (+";

                if(m_PLUSPLUS<0) //знак
                    signMoney = " (";

                if(m_PremiumShop==null) m_PremiumShop = new PremiumShop(m_Context);

                // Treasury text followed by the signed daily income in brackets, e.g. an income of
                // 5000 is shown after " (+" and closed with ")".
                MONEY = MyApplication.foundStringNumber(m_MONEY) + signMoney + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

                // Example: 1,234,567.0 becomes 1.23, and the one-decimal format below shows 1.2
                // followed by the unit string.
                BigDecimal m_POPULATION_M = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP); //сразу делим на лям

                final String POPULATION = DF_For_Popularity.format(m_POPULATION_M) + " " + getResources().getString(R.string.amount40);

                // Built only once, so its coefficient is based on the population of the first
                // tick.
                if(m_PopularityDrop==null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                // Daily erosion of approval, applied before the clamp.
                m_POPULARITY-=m_PopularityDrop.GetCurrentKoffForRating();

                // Clamp into 0..100; the premium rating flag pins approval at 100 on every tick.
                if(m_POPULARITY > 100 || m_PremiumShop.m_ratingshop==1) //страховки
                    m_POPULARITY = 100;
                else if(m_POPULARITY < 0)
                        m_POPULARITY = 0;

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // Calendar months are zero-based; the date text and MainNews use 1..12.
                final int monthForDate = m_calendar.get(Calendar.MONTH)+1;

                // Zero-pads day and month, e.g. day 5 of month index 2 gives 05.03 followed by a
                // dot and the year.
                final String k = ((m_calendar.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH))) +
                        "." + ((monthForDate < 10) ? "0" + String.valueOf(monthForDate) : String.valueOf(monthForDate)) + "." + m_calendar.get(Calendar.YEAR);

                // These copies are what RecordMainData saves and what the helpers below receive as
                // today's date.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // Population in units of 50,000 at the population's own scale, e.g. 1,000,050.0
                // gives 20.0, which parses to the int 20 for MainNews.
                final int tmp=(int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString()); //округление ROUND_HALF_UP, возврат в float

                final String news;

                // News is generated when the counter reaches 2, then the counter restarts; other
                // ticks leave news empty so the text view keeps its previous item.
                if(m_CountForNews==2) {
                    MainNews mainNews = new MainNews(m_Context, m_city, tmp, m_DAY, monthForDate);
                    news = mainNews.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                    news="";
                }

                // Refreshes the second tab's building data only after that tab has been opened
                // once.
                if(m_HS!=null)m_HS.UpdateDataBuilding();




                // Created on the first tick; m_POPULATION_PLUS is taken from it only at that
                // moment, so later ticks keep that growth value.
                if(m_PopulationRegulation==null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS=m_PopulationRegulation.GivePopularity();
                }

                // Created once and shared by the approval and population latches below.
                if(m_DialogHelpMinRes==null)m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                // Latch: the approval warning is queued once when approval falls under 30 and
                // m_popularity becomes 1; it is re-armed only when approval climbs above 30, so
                // exactly 30 leaves the latch as it is.
                if(m_POPULARITY<30 && m_DialogHelpMinRes.m_popularity!=1){
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if(m_POPULARITY>30)
                    m_DialogHelpMinRes.SetPopularity(0);

                // Same latch for population under one third of the start, re-armed only once the
                // population is above that threshold again.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0 && m_DialogHelpMinRes.m_population!=1){
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }

                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0)
                    m_DialogHelpMinRes.SetPopulation(0);


                // Created once with the population of the first tick; each tick rolls its
                // probability and, on success, picks an advice id whose dialog the second runnable
                // shows.
                if(m_Adviser==null) m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                final boolean statusAdviser = m_Adviser.GetProbability();
                if(statusAdviser) m_Adviser.SearchId();

                //CID

                if (m_CID==null) m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                // Each economy helper is created once with today's date, the activity and nulls
                // for its other arguments, then advanced to today; the returned flag decides
                // whether its DialogInform appears later, and only while the economy-dialog
                // setting is 1.
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //EPD

                if (m_EPD==null) m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //ED

                if(m_ED==null) m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //FMD

                if(m_FMD==null) m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //FID

                if(m_FID==null) m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //FUID

                if(m_FUID==null) m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //GID

                if(m_GID==null) m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //LID

                if(m_LID==null) m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //MED

                if(m_MEDD==null) m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //MLID

                if(m_MLID==null) m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //NFD

                if(m_NFD==null) m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                //TID

                if(m_TID==null) m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, activity, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);




                // Copied into a final below so the second runnable can read it.
                boolean statustrade = false;

                final boolean finalstatusTrade;

                // Gives the trade generator today's date, the population and the non-ferrous metal
                // helper before it rolls.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);

                // A trade offer needs, in this order, a successful roll, a country id other than
                // -1 and a passing CheckData; only then are the goods and price picked and the
                // dialog queued.
                if(m_TradeGenerate.GetProbability()) {

                    m_TradeGenerate.GetCountry();

                    if(m_TradeGenerate.ID_Country!=-1) {

                        if (m_TradeGenerate.CheckData()) {

                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            statustrade = true;

                        }

                    }
                }
                finalstatusTrade = statustrade;

                // Rolls the chance first; GetEvent then reports whether a demonstration happens
                // today, and GetString prepares its text.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();

                if(manifestBoolean)m_Manifestation.GetString();

                // Same roll, check and text order for the strike.
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();

                if(m_ZabastovBoolean) m_Zabastovka.GetString();

                // Created on the first tick with the city list and income of that moment.
                if(m_Epidemic==null) m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);

                // Computed every tick; the second runnable decides from statusEpidemic whether
                // anything happens.
                m_Epidemic.GetProcent();

                // A non-zero m_Procent is kept instead of being rolled again; the premium disaster
                // flag skips the roll altogether.
                if(m_Disaster.m_Procent==0 && m_PremiumShop.m_disastershop==0) {
                    Log.e(TAG, "m_Disaster.m_Procent");// Если было в этот день стихийное бедствие - то заново процент не расчитываем
                    m_Disaster.GetProcent(m_POPULATION);
                }


                // Copied to finals so the dialog in the second runnable works with this tick's
                // disaster.
                final boolean statusDisaster;
                final double finalCostDisaster;
                final String[] finalNameCity;
                final int finalAmountDisaster;
                final String finalTitleDisaster;
                final int finalRandomCity; // индекс рандомного города при стихийном бедствии
                final float finalPopularityDisaster;

                // On a disaster its cost is derived from today's income and a random city from the
                // comma-separated list is named; otherwise neutral values fill every final.
                if(m_PremiumShop.m_disastershop==0 && m_Disaster.GetProbability()){ //если шанс меньше заданного процента

                    statusDisaster = true;
                    finalCostDisaster = m_Disaster.GetCost(m_PLUSPLUS);
                    finalAmountDisaster = m_Disaster.AmountPeople();
                    finalTitleDisaster = m_Disaster.getTitle();
                    finalPopularityDisaster = m_Disaster.getPopularity();
                    Random rand = new Random();
                    finalNameCity = m_city.split(",");
                    // Index over the split list, e.g. three cities give 0, 1 or 2.
                    finalRandomCity = rand.nextInt(finalNameCity.length);

                } else {

                    finalRandomCity = 0;
                    statusDisaster = false;
                    finalNameCity = new String[]{};
                    finalCostDisaster = 0;
                    finalPopularityDisaster = 0;
                    finalAmountDisaster = 0;
                    finalTitleDisaster = null;

                }

                //--------------WAR-----------------------------------------


                int monthGern = m_MONTH + 1;

                // Built once and given the date with a one-based month; AttackUs and
                // WarBetweenCountry share this instance.
                if(m_GeneralStaffArmy==null)  {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, monthGern, m_YEAR);
                }

                // Created once, bound to the shared staff object.
                if(m_AttackUs==null) m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);

                boolean warstatus = false;
                boolean defensestatus = false;
                boolean defensewinstatus = false;
                int indexcountry = 0;

                // AttackUs reads the current date from these fields, with a zero-based month,
                // before rolling.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                // An attack needs the premium war flag off, a successful roll and an existing
                // country; a defence treaty then settles it, and only without one is the battle
                // simulated.
                if(m_PremiumShop.m_warshop==0 && m_AttackUs.GetRandom()) {

                    indexcountry = m_AttackUs.GetCountry();

                    if(m_AttackUs.CheckCountryIs(indexcountry)) {

                        warstatus = true;

                        defensestatus = m_AttackUs.CheckCountryDogovor(indexcountry);

                        if(!defensestatus) defensewinstatus = m_AttackUs.AttackCountry(indexcountry);

                    }

                }

                if(m_GeneralStaffArmy==null) {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, monthGern, m_YEAR);
                }

                //WarBetweenCountry

                if(m_WarBetweenCountry == null) m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);

                boolean warbetweencountry = false;

                // Same date hand-off for a war between two other countries.
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;

                // Runs target search, check, index lookup, army data and simulation in that order;
                // its dialog is queued only when a target was found.
                if(m_WarBetweenCountry.GetRandom()) { // Шанс на случайное

                    m_WarBetweenCountry.FindCountryForAttack();

                    if(m_WarBetweenCountry.CheckCountry()) { // если город найден

                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();

                        warbetweencountry = true;

                    }

                }

                final boolean warBetweenCountryResult = warbetweencountry;

                // Finals so the second runnable sees this tick's war outcome.
                final boolean finalWar = warstatus;
                final boolean finalDefenseDogovor = defensestatus;
                final int finalIndex = indexcountry;
                final boolean finalWarResult = defensewinstatus;




                // The Timer only posts the tick to uiHandler, so everything above runs on the main
                // thread too. The view updates and the dialog-driven changes to money, popularity
                // and population below run in this second Runnable.
                uiHandler.post(new Runnable() {
                    // Runs after the outer runnable returns, working from the finals computed
                    // above and the fields as the outer runnable left them.
                    public void run() {
                        //заполнение данных


                        if(m_HS!=null)m_HS.UpdateDataText();

                        // Only the display strings built earlier are shown, so changes made
                        // further down in this runnable appear on the next tick.
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        // Red marks approval under 30 and population under one third of the start,
                        // the same thresholds the warning latches use.
                        if(m_POPULARITY<30)m_TV_Popularity.setTextColor(Color.parseColor("#FF0000")); else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)m_TV_Corruption.setTextColor(Color.parseColor("#FF0000")); else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));

                        m_DATE_TV.setText(k);

                        // An empty string on ticks without news keeps the previous headline.
                        if (!news.equals("")) m_NEWS_TV.setText(news);

                        if (manifestBoolean) {

                            // Its cost and approval loss are taken as soon as the dialog opens,
                            // not on a button press.
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();

                        }

                        // Shows the trade offer prepared in the outer runnable.
                        if(finalstatusTrade) m_TradeGenerate.ShowDialog();

                        if(m_ZabastovBoolean) {

                            m_Zabastovka.ShowDialog();
                            // The strike only costs approval here.
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();

                        }

                        // Shows the outcome simulated in the outer runnable.
                        if(warBetweenCountryResult) m_WarBetweenCountry.ShowDialog();

                        // The show flag is cleared before the dialog, so each latch produces one
                        // warning.
                        if(m_DialogHelpMinRes.m_Is_Show_popularity==1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if(m_DialogHelpMinRes.m_Is_Show_population==1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // Advice dialog for the id chosen in the outer runnable.
                        if(statusAdviser) m_Adviser.GetDialogAdvice();

                        // The epidemic dialog and its money, approval and population losses apply
                        // when statusEpidemic is false.
                        if(!m_Epidemic.statusEpidemic){ //если эпидемия - то да

                            m_Epidemic.ShowDialog();
                            m_MONEY= m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money))); //деньги которые нужно потратить
                            m_POPULARITY-=m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));

                        }
                        //ЭКОНОМИКА

                        if(m_parametrs.m_StatusDialogEconomy==1){

                            // Runs only with the economy-dialog setting on, showing one
                            // information dialog per helper that reported something this tick, in
                            // a fixed order.
                            if(CheckEconomy_CID) m_CID.DialogInform();
                            if(CheckEconomy_EPD) m_EPD.DialogInform();
                            if(CheckEconomy_ED) m_ED.DialogInform();
                            if(CheckEconomy_FMD) m_FMD.DialogInform();
                            if(CheckEconomy_FID) m_FID.DialogInform();
                            if(CheckEconomy_FUID) m_FUID.DialogInform();
                            if(CheckEconomy_GID) m_GID.DialogInform();
                            if(CheckEconomy_LID) m_LID.DialogInform();
                            if(CheckEconomy_MEDD) m_MEDD.DialogInform();
                            if(CheckEconomy_MLID) m_MLID.DialogInform();
                            if(CheckEconomy_NFD) m_NFD.DialogInform();
                            if(CheckEconomy_TID) m_TID.DialogInform();

                        }

                        //ВОЙНА

                        if(finalWar) {

                            // The treaty branch shows the defence dialog and changes no field
                            // here.
                            if(finalDefenseDogovor) {

                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);

                            } else {

                                if (finalWarResult) {

                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    // Winning still removes the people GetPeopleDiedForWin reports
                                    // from the population.
                                    m_POPULATION= m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));

                                } else {

                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    // Losing empties the treasury by subtracting it from itself,
                                    // takes 0.3 approval and removes the dead from the population.
                                    m_MONEY= m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION= m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));

                                }

                            }

                        }


                        //СТИХИЯ

                        if (statusDisaster) {

                            // Can't be dismissed by touching outside or pressing back, so the
                            // player has to pick one of the two buttons.
                            final Dialog blankPolice = new Dialog(m_Context); //инитил новый диалог

                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE); //убрал баг с названием

                            // Minimum width is 60 percent of the visible window, e.g. 1080 px wide
                            // gives 648 px.
                            LinearLayout dialogView = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null); //определение лейаута

                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                            dialogView.setMinimumWidth((int) (displayRectangle.width() * 0.6f)); //размер диалога

                            ((TextView)dialogView.findViewById(R.id.textView224)).setText(finalTitleDisaster);
                            ((TextView)dialogView.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1),finalNameCity[finalRandomCity]));
                            ((TextView)dialogView.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2),dfPopulation.format(finalAmountDisaster)));
                            ((TextView)dialogView.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3),dfPopulation.format(finalCostDisaster)));

                            // Accepting the disaster: approval falls and the affected people leave
                            // the population, while the money stays.
                            dialogView.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION= m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();

                                }
                            }); //Обрабатываем нажатие

                            // Applies the same losses as button21 if the dialog is ever cancelled.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION= m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Paying for relief: the cost leaves the treasury and approval rises
                            // by the amount it would otherwise have fallen.
                            dialogView.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    m_MONEY= m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    blankPolice.dismiss();

                                }
                            }); //Обрабатываем нажатие



                            blankPolice.setContentView(dialogView); //установка ее вью

                            // Skips showing a dialog on an activity that is already finishing.
                            if(!((Activity) m_Context).isFinishing()) blankPolice.show(); //проверка бага

                        }






//                        ВСЕ ЭТО В САМОМ КОНЦЕ

                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0) {

                            // Population under one eighth of the start ends the game: play stops,
                            // the Timer is dropped and a message appears.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay=false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) {

                                myTimer.cancel();

                            }
                            myTimer = null;

                            //валим диалог

                            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                            adb.setMessage(getResources().getString(R.string.buntypopulation));
                            // The message has no buttons, so the reset runs when the user cancels
                            // it by pressing back or touching outside.
                            adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {

                                    //После диалога все сбрасывается
                                    m_PLUSPLUS = 5000;
                                    // Puts the in-memory state back to the starting values before
                                    // the saved data is deleted.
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

                                    // Deletes the stored data through DBHelper so nothing of this
                                    // game is loaded after the relaunch.
                                    m_DBHelper.DeleteData();

                                    // Marks the relaunch as in-app navigation so onPause keeps the
                                    // music playing.
                                    m_ButtonBackTouch = true;
                                    // Launcher intent of this package with CLEAR_TOP, starting the
                                    // app again from its entry screen.
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);

                                }
                            }); //Обрабатываем нажатие


                            if(!((Activity) m_Context).isFinishing()) adb.show();  //Валим диалог

                        }

                        // Approval at or below 1 ends the game with two messages in a row; the
                        // reset runs only after the second one is cancelled.
                        if (m_POPULARITY<=1) {

                            m_pause = true;
                            m_play = false;
                            m_doubleplay=false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) {

                                myTimer.cancel();

                            }
                            myTimer = null;

                            //валим диалог

                            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                            adb.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));

                            adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {



                                    // Second message, opened from the first message's cancel
                                    // listener.
                                    AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                                    adb.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));

                                    adb.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public void onCancel(DialogInterface dialog) {

                                            //После диалога все сбрасывается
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
                                            if (myTimer != null) {

                                                myTimer.cancel();

                                            }
                                            myTimer = null;

                                            // Same reset and relaunch as the population loss path.
                                            m_DBHelper.DeleteData();

                                            m_ButtonBackTouch = true;
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);

                                        }
                                    }); //Обрабатываем нажатие


                                    if(!((Activity) m_Context).isFinishing()) adb.show();  //Валим диалог


                                }
                            }); //Обрабатываем нажатие


                            if(!((Activity) m_Context).isFinishing()) adb.show();  //Валим диалог

                        }





                    }
                });
                    }
                });
            }
        }, 0, input);
    }

    //---------------------------------------------------------------------------------

    private void initBD() {

        // Saves the six m_Rating_ values in a transaction: insert on the first launch, update of
        // row id 1 afterwards.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();


        db.beginTransaction();
        try {

            ContentValues cv = new ContentValues();
            cv.put("energo", m_Rating_energo);
            cv.put("voda", m_Rating_voda);
            cv.put("lift", m_Rating_lift);
            cv.put("musor", m_Rating_musor);
            cv.put("uborka", m_Rating_uborka);
            cv.put("prydvorova", m_Rating_prydvorova);

            // The insert creates the row that CancelChange and onCreate read back; later saves
            // update it.
            if(m_FirstLaunch) {
                db.insert("housingrating", null, cv);
                m_FirstLaunch = false;
            } else
                db.update("housingrating", cv, "id = 1", null);

            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }


    }

    //---------------------------------------------------------------------------------

    private void initStartData() {

        // Loads the first generalinfo row into the fields, sets the speed icons and refreshes the
        // first-tab text; without a row the fields keep their current values. It then rebuilds the
        // calendar and the demonstration and strike helpers, so it has to run before RecoverTimer.
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();

        Cursor cursor = db.query("generalinfo", null, null, null, null, null, null);


        if(cursor!=null && cursor.getCount()>0 && cursor.moveToFirst()){


            m_MONEY=new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
            m_PLUSPLUS=cursor.getDouble(cursor.getColumnIndex("plusplus"));
            m_POPULARITY=cursor.getFloat(cursor.getColumnIndex("popularity"));
            m_city=cursor.getString(cursor.getColumnIndex("city"));
            m_POPULATION=new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
            m_POPULATION_PLUS=cursor.getFloat(cursor.getColumnIndex("populationplus"));
            m_YEAR=cursor.getInt(cursor.getColumnIndex("year"));
            m_MONTH=cursor.getInt(cursor.getColumnIndex("month"));
            m_DAY=cursor.getInt(cursor.getColumnIndex("day"));

            // 1 means pause, 2 play, and any other value double speed.
            final int buttonindex=cursor.getInt(cursor.getColumnIndex("buttonindex"));

            if(buttonindex==1) { //PAUSE

                m_pause = true;
                m_play = false;
                m_doubleplay=false;

                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

            } else if (buttonindex==2) { //PLAY

                m_play = true;
                m_pause = false;
                m_doubleplay=false;

                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);


            } else { //DOUBLEPLAY

                m_doubleplay = true;
                m_pause = false;
                m_play = false;

                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);

            }



            // Same sign and text rules as the tick display.
            String signMoney = " (+";

            if(m_PLUSPLUS<0) //знак
                signMoney = " (";

            // Clamps the saved approval the same way ticks do, including the premium pin at 100.
            if(m_POPULARITY < 0)
                m_POPULARITY = 0;

            if(m_PremiumShop==null) m_PremiumShop = new PremiumShop(m_Context);

            if(m_POPULARITY > 100 || m_PremiumShop.m_ratingshop==1) //страховки
                m_POPULARITY = 100;

            String MONEY = MyApplication.foundStringNumber(m_MONEY) + signMoney + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

            // Same million-based text as the tick, e.g. 2,500,000 shows as 2.5 followed by the
            // unit string.
            BigDecimal m_POPULATION_M = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP); //сразу делим на лям

            String POPULATION = DF_For_Popularity.format(m_POPULATION_M) + " " + getResources().getString(R.string.amount40);

            String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

            // Shifted to one-based only for the date text, then shifted back so the calendar gets
            // a zero-based month.
            m_MONTH+=1;

            String k = ((m_DAY < 10) ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY)) + "." + ((m_MONTH < 10) ? "0" + String.valueOf(m_MONTH) : String.valueOf(m_MONTH)) + "." + m_YEAR;

            m_MONTH-=1;

            m_TV_Money.setText(MONEY);
            m_TV_Corruption.setText(POPULATION);
            m_TV_Popularity.setText(POPULARITY);
            if(m_POPULARITY<30)m_TV_Popularity.setTextColor(Color.parseColor("#FF0000")); else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)m_TV_Corruption.setTextColor(Color.parseColor("#FF0000")); else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));

            m_DATE_TV.setText(k);

        }
        if(cursor!=null) cursor.close();

        // clear() zeroes every field first, so only year, month and day are set and later
        // additions move whole days.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();

        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // Recreated on every resume so they use the income and city list just loaded.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);

        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);

    }

    /**
     * onClick handler for the top bar's shop, settings, pause, play and double-speed views,
     * dispatched by view id.
     */
    public void TopMenu(View view){

        switch (view.getId())
        {
            // The shop is another screen of the app, so the music flag is set before starting it.
            case R.id.imageView21: //SHOP

                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));

                break;

            // Settings dialog offering restart, parameters, help, an external page and leaving to
            // the home screen; each choice closes it first.
            case R.id.imageView:{ //SETTINGS

                //-------------------------------------------------------------------

                final Dialog blankPolice = new Dialog(m_Context); //инитил новый диалог
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE); //убрал баг с названием

                final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null); //определение лейаута

                final Housing MA = this;

                Button ButtonReset = (Button) layout.findViewById(R.id.button10);
                ButtonReset.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        blankPolice.dismiss();

                        // Confirmation before the restart: button22 restarts and button21 only
                        // closes the dialog.
                        final Dialog DialogRestart = new Dialog(m_Context); //инитил новый диалог
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE); //убрал баг с названием

                        LinearLayout restartView = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null); //определение лейаута

                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

                        restartView.setMinimumWidth((int) (displayRectangle.width() * 0.6f)); //размер диалога

                        TextView text = ((TextView) restartView.findViewById(R.id.textView230));
                        text.setText(getResources().getString(R.string.restartmsg));

                        restartView.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Resets the state, cancels the Timer, deletes saved data and
                                // relaunches the app, as the game-over paths do.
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

                                if(myTimer!=null) {
                                    myTimer.cancel();
                                }

                                myTimer=null;

                                m_DBHelper.DeleteData();

                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(mStartActivity);

                                DialogRestart.dismiss();

                            }
                        });

                        restartView.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                DialogRestart.dismiss();

                            }
                        });

                        DialogRestart.setContentView(restartView); //установка ее вью
                        DialogRestart.show(); //показ диалога

                    }

                });

                Button ButtonParametrs = (Button) layout.findViewById(R.id.button19);
                ButtonParametrs.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Parameters dialog whose minimum width is 80 percent of the visible
                        // window.
                        final Dialog Parametrs = new Dialog(m_Context); //инитил новый диалог
                        Parametrs.requestWindowFeature(Window.FEATURE_NO_TITLE); //убрал баг с названием
                        LinearLayout parametrsView = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null); //определение лейаута
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        parametrsView.setMinimumWidth((int) (displayRectangle.width() * 0.8f)); //размер диалога

                        final ImageView ButtonMusic = (ImageView) parametrsView.findViewById(R.id.imageView52);
                        if(m_parametrs.m_StatusMusic==0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);

                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Toggles music: status 1 starts the audio service with
                                // TEXT_START, 0 stops it, and the icon follows.
                                if(m_parametrs.m_StatusMusic==0){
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

                        // Map toggle; the stored status, not the button's own state, decides the
                        // checked state after each click.
                        final ToggleButton ButtonMap = (ToggleButton) parametrsView.findViewById(R.id.toggleButton);
                        if(m_parametrs.m_StatusMap==1)
                            ButtonMap.setChecked(true);

                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(m_parametrs.m_StatusMap==0){
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }

                            }
                        });

                        // Economy-dialog toggle; ticks show the economy DialogInform windows only
                        // while the status is 1.
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) parametrsView.findViewById(R.id.toggleButton2);
                        if(m_parametrs.m_StatusDialogEconomy==0)
                            ButtonDialogEconomy.setChecked(false);

                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(m_parametrs.m_StatusDialogEconomy==0){
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }

                            }
                        });


                        Parametrs.setContentView(parametrsView); //установка ее вью
                        Parametrs.show(); //показ диалога


                    }
                });

                Button ButtonHelp = (Button) layout.findViewById(R.id.button11);
                ButtonHelp.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));

                    }

                });

                // Opens an external web page in a browser through ACTION_VIEW.
                View ButtonVK = layout.findViewById(R.id.button5);
                ButtonVK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        blankPolice.dismiss();

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/page")));

                    }

                });

                Button ButtonExit = (Button) layout.findViewById(R.id.button12);

                ButtonExit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        blankPolice.dismiss();

                        // Sends the user to the home screen without finishing this activity, so
                        // onPause still runs and saves the game.
                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);

                    }

                });

                blankPolice.setContentView(layout); //установка ее вью

                blankPolice.show(); //показ диалога

                break;
            }

            case R.id.pause:{

                // Acts only when not already paused: cancels and drops the Timer so no more ticks
                // run.
                if(!m_pause) { //Если кнопка не активирована

                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                    m_pause = true;
                    m_play = false;
                    m_doubleplay=false;

                    if(myTimer!=null) {
                        myTimer.cancel();
                    }

                    myTimer=null;

                }

                break;
            }

            case R.id.play:{

                // Acts only when not already in play: replaces the Timer with a new one ticking
                // every 3000 ms.
                if(!m_play) {

                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                    m_pause = false;
                    m_play = true;
                    m_doubleplay=false;

                    if(myTimer!=null) {
                        myTimer.cancel();
                    }

                    myTimer=null;

                    myTimer = new Timer();
                    RecoverTimer();

                }

                break;
            }

            case R.id.doubleplay : {

                // Same for double speed, with ticks every 1000 ms.
                if(!m_doubleplay) {


                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);

                    m_pause = false;
                    m_play = false;
                    m_doubleplay=true;

                    if(myTimer!=null) {
                        myTimer.cancel();
                    }

                    myTimer=null;

                    myTimer = new Timer();
                    RecoverTimer();

                }

                break;
            }

            default:
                break;

        }
    }

    @Override
    public void onBackPressed(){

        // Back goes to MainActivity; the flag keeps the music running through the switch.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));

    }


    /**
     * Handles Cancel (button) and Okay (button2) under the rating bars; afterwards the pending
     * price and approval are zeroed and the menu is hidden whichever button was pressed.
     */
    public void onClickBottom(View view) {
        switch (view.getId()) {
            case R.id.button: {

                CancelChange();

                break;
            }

            case R.id.button2: {

                // Accepted only if the new daily income stays above zero, e.g. an income of 500
                // with a pending -790 gives -290 and is refused.
                if (0 < (m_PLUSPLUS + m_PRICE_CHANGES)) {

                    // Reads the bars into the m_Rating_ fields and saves them as the new baseline.
                    m_Rating_energo = m_energo.getRating();
                    m_Rating_voda = m_voda.getRating();
                    m_Rating_lift = m_lift.getRating();
                    m_Rating_musor = m_musor.getRating();
                    m_Rating_uborka = m_uborka.getRating();
                    m_Rating_prydvorova = m_prydvorova.getRating();

                    initBD();

                    // A positive price change means services were cut, so the approval loss is
                    // multiplied by 20, e.g. one star less on energo gives +790 income and -0.3 ×
                    // 20 = -6 approval, while raising services keeps +0.3 per star.
                    if (0 < m_PRICE_CHANGES) //если пришло
                        m_POPULARITY_CHANGES *= 20;

                    m_POPULARITY += m_POPULARITY_CHANGES; // Effect

                    m_PLUSPLUS += m_PRICE_CHANGES; // Прибавка или отнимание

                } else {

                    AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                    adb.setMessage(getResources().getString(R.string.moneyranout));
                    adb.show();

                    // Refused changes are rolled back to the saved ratings.
                    CancelChange();

                }

                break;
            }

        }

        // Also discards what CancelChange's setRating calls added through the listeners.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;

        HideMenuLower(true);

    }

    //---------------ALL ACTIVITY INIT--------------------------------------------------------

    private PremiumShop m_PremiumShop = null;

    private DialogHelpMinRes m_DialogHelpMinRes = null;

    /**
     * Both war helpers are created on the first tick that needs them and keep the shared staff
     * object.
     */
    private AttackUs m_AttackUs;
    private GeneralStaffArmy m_GeneralStaffArmy;

    private WarBetweenCountry m_WarBetweenCountry;

    private Epidemic m_Epidemic;

    /**
     * One decimal with thousands grouping, e.g. 47.25 prints as 47.2 under DecimalFormat's default
     * half-even rounding.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0"); // форматирование для популярности

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Sets up a full-screen, always-on layout, the start data, both tabs and the rating
        // listeners; the game state itself is loaded later by initStartData in onResume.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // на весь экран
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // чтоб экран не гас
        setContentView(R.layout.housing);
        m_Context = this;


        m_DBHelper = DBHelper.getInstance(m_Context);

        StartData SD = new StartData(m_Context);

        m_TradeGenerate = new TradeGenerate(m_Context, SD);

        m_POPULATION=new BigDecimal(SD.GetPopulation());

        // Thresholds use the starting population's own scale, e.g. 8,000,000 gives 1,000,000 as
        // the loss limit and 2,666,667 as the warning limit.
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString(); //округление ROUND_HALF_UP
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);

        // Starts the background music service as soon as the screen opens.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));



        //-------------ВКЛАДКА НОМЕР 1----------------------------------------------------
        //Создаем экземпляр нашего хоста вкладок
        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);

        //Метод setup() инициализирует контейнер вкладок
        tabHost.setup();

        /** Создаем первую вкладку и добавляем в нее одноименный таб с текстом */
        TabHost.TabSpec spec =  tabHost.newTabSpec("tag1");
        spec.setIndicator(getResources().getString(R.string.tabwidget1));
        //в качестве его содержимого указываем ранее созданную разметку
        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec); //добавляем


        /** Теперь создаем вкладку с текстовой меткой и добавлеем ее в TabSpec*/
        TabHost.TabSpec spec3 = tabHost.newTabSpec("tag2");
        spec3.setIndicator(getResources().getString(R.string.tabwidget2));
        spec3.setContent(R.id.linearLayout2);
        tabHost.addTab(spec3);

        tabHost.setCurrentTabByTag("tag1");

        // Tab headers are 30 dp tall, e.g. 90 px at density 3; the selected tab's title is white
        // and the other uses the accent colour.
        for(int i=0;i<tabHost.getTabWidget().getTabCount();i++)
        {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if(i==0){
                tv.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        final RelativeLayout MainLayout = (RelativeLayout) findViewById(R.id.linearLayout2);

        final Housing m_Housing = this;

        // Switching tabs swaps the title colours; opening tag2 creates a new HousingSecond and
        // fills it, and leaving it saves the current one.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                if("tag2".equals(tabId)) { // TAB 2
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    m_HS = new HousingSecond(m_Context, MainLayout, m_Housing);
                    m_HS.UpdateDataBuilding();
                    m_HS.UpdateDataText();
                } else {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    if(m_HS!=null){
                        m_HS.SaveDataToBD();
                    }
                }
            }
        });

        //-------------ВКЛАДКА НОМЕР 2----------------------------------------------------

        m_parametrs = new Parametrs(m_Context);

        // Tapping money, approval or population opens a short help text.
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(getResources().getString(R.string.help24));
                adb.show();

            }
        });

        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(getResources().getString(R.string.help25));
                adb.show();

            }
        });

        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(getResources().getString(R.string.help26));
                adb.show();

            }
        });

        m_DATE_TV = (TextView) findViewById(R.id.textView4);

        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        // Play is the default look until initStartData restores the saved mode.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_Cost = (TextView) findViewById(R.id.textView6);

        m_Smile = (ImageView) findViewById(R.id.imageView54);

        m_Okay = (Button) findViewById(R.id.button2);

        m_Cancel = (Button) findViewById(R.id.button);

        m_energo = (RatingBar) findViewById(R.id.ratingBar);
        m_voda = (RatingBar) findViewById(R.id.ratingBar1);
        m_lift = (RatingBar) findViewById(R.id.ratingBar2);
        m_musor = (RatingBar) findViewById(R.id.ratingBar3);
        m_uborka = (RatingBar) findViewById(R.id.ratingBar5);
        m_prydvorova = (RatingBar) findViewById(R.id.ratingBar4);

        //запрашиваем значение

        SQLiteDatabase db2 = m_DBHelper.getWritableDatabase();

        // Loads saved ratings before the listeners are attached, so these setRating calls add
        // nothing to the pending changes.
        Cursor cursor2 = db2.query("housingrating", null, null, null, null, null, null);

        if(cursor2 != null && cursor2.getCount()>0 && cursor2.moveToFirst()) { //ЕСЛИ сохранение есть

            m_Rating_energo = cursor2.getFloat(cursor2.getColumnIndex("energo"));
            m_energo.setRating(m_Rating_energo);

            m_Rating_voda = cursor2.getFloat(cursor2.getColumnIndex("voda"));
            m_voda.setRating(m_Rating_voda);

            m_Rating_lift = cursor2.getFloat(cursor2.getColumnIndex("lift"));
            m_lift.setRating(m_Rating_lift);

            m_Rating_musor = cursor2.getFloat(cursor2.getColumnIndex("musor"));
            m_musor.setRating(m_Rating_musor);

            m_Rating_uborka = cursor2.getFloat(cursor2.getColumnIndex("uborka"));
            m_uborka.setRating(m_Rating_uborka);

            m_Rating_prydvorova = cursor2.getFloat(cursor2.getColumnIndex("prydvorova"));
            m_prydvorova.setRating(m_Rating_prydvorova);

        } else {

            // No saved ratings yet, so the zero ratings are stored as a new row.
            m_FirstLaunch = true;
            initBD();

        }
        if(cursor2 != null)cursor2.close(); //После работы закрываем курсор



        // Nothing is pending at start, so the Okay and Cancel controls stay hidden.
        HideMenuLower(true);

        m_energo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Price uses old minus new, e.g. energo from 2 to 4 stars gives 790 × (2 - 4) =
                // -1580; the cast truncates the running sum to int on every change.
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_energo*(m_Rating_energo-rating)); //расчет цены: коэффициент*(старый - новый)
                // Approval uses new minus old, e.g. the same move adds 0.3 × 2 = 0.6.
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_energo);

                // Green for savings or no change, red for extra cost.
                if (0 <= m_PRICE_CHANGES) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                // Picks the mipmap named smile plus the level MyApplication.RatingSmile returns
                // for the pending change.
                String smile="smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);

                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap",m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3)); //вывод изменения цены

                // Moves the baseline so the next move on this bar is priced from here.
                m_Rating_energo = m_energo.getRating();

                HideMenuLower(false);

            }
        });

        m_voda.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Same pricing with the water coefficient, e.g. 1 to 0 stars gives 600 × (1 - 0) =
                // +600 income and -0.3 approval.
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_voda*(m_Rating_voda-rating)); //расчет цены: коэффициент*(старый - новый)
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_voda);

                if (0 <= m_PRICE_CHANGES) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);

                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap",m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3)); //вывод изменения цены

                m_Rating_voda = m_voda.getRating();

                HideMenuLower(false);

            }
        });

        m_lift.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Same pricing with the lift coefficient, e.g. 0 to 1 star gives -360 income and
                // +0.3 approval.
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_lift*(m_Rating_lift-rating)); //расчет цены: коэффициент*(старый - новый)
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_lift);

                if (0 <= m_PRICE_CHANGES) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);

                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap",m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3)); //вывод изменения цены

                m_Rating_lift = m_lift.getRating();

                HideMenuLower(false);

            }
        });

        m_musor.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Same pricing with the waste coefficient, e.g. 3 to 1 stars gives +960 income and
                // -0.6 approval.
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_musor*(m_Rating_musor-rating)); //расчет цены: коэффициент*(старый - новый)
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_musor);

                if (0 <= m_PRICE_CHANGES) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);

                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap",m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3)); //вывод изменения цены

                m_Rating_musor = m_musor.getRating();

                HideMenuLower(false);

            }
        });

        m_uborka.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Same pricing with the cleaning coefficient, e.g. 2 to 3 stars gives -920 income
                // and +0.3 approval.
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_uborka*(m_Rating_uborka-rating)); //расчет цены: коэффициент*(старый - новый)
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_uborka);

                if (0 <= m_PRICE_CHANGES) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);

                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap",m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3)); //вывод изменения цены

                m_Rating_uborka = m_uborka.getRating();

                HideMenuLower(false);

            }
        });


        m_prydvorova.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // Same pricing with the yard coefficient, e.g. 1 to 2 stars gives -890 income and
                // +0.3 approval.
                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_prydvorova*(m_Rating_prydvorova-rating)); //расчет цены: коэффициент*(старый - новый)
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_prydvorova);

                if (0 <= m_PRICE_CHANGES) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                String smile="smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);

                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap",m_Context.getPackageName()));
                m_Cost.setText(dfPopulation.format(m_PRICE_CHANGES)+"/"+getResources().getString(R.string.day3)); //вывод изменения цены

                m_Rating_prydvorova = m_prydvorova.getRating();

                HideMenuLower(false);

            }
        });

    }

    @Override
    public void onDestroy() {
        // Drops queued ticks so no posted runnable touches the destroyed views.
        uiHandler.removeCallbacksAndMessages(null);

        // Stops the music only when the app is being left rather than one of its screens opened.
        if(!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();

        // m_ButtonBackTouch marks navigation inside the app, where the music keeps playing.
        // onResume sets it back to false.
        if(!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }

        // Stops ticks before saving, so no queued tick changes the state after it is written.
        if(myTimer!=null) {
            myTimer.cancel();
        }

        myTimer=null;
        uiHandler.removeCallbacksAndMessages(null);

        // Saves the first-tab state, then each economy helper and the housing tab that has been
        // created.
        if(m_POPULATION!=null)RecordMainData();

        if(m_EPD!=null) m_EPD.SaveDataToBD();
        if(m_ED!=null) m_ED.SaveDataToBD();
        if(m_FMD!=null) m_FMD.SaveDataToBD();
        if(m_FID!=null) m_FID.SaveDataToBD();
        if(m_FUID!=null) m_FUID.SaveDataToBD();
        if(m_GID!=null) m_GID.SaveDataToBD();
        if(m_LID!=null) m_LID.SaveDataToBD();
        if(m_MEDD!=null) m_MEDD.SaveDataToBD();
        if(m_MLID!=null) m_MLID.SaveDataToBD();
        if(m_NFD!=null) m_NFD.SaveDataToBD();
        if(m_TID!=null) m_TID.SaveDataToBD();
        if(m_CID!=null) m_CID.SaveDataToBD();

        if(m_HS!=null)m_HS.SaveDataToBD();

        Log.e(TAG, "ONPAUSE");

    }

    @Override
    protected void onResume() {

        super.onResume();

        if(!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        // Cleared here so a later pause that leaves the app pauses the music again.
        m_ButtonBackTouch = false;

        // A new Timer each resume because onPause cancelled the old one; it must exist before
        // RecoverTimer schedules on it.
        myTimer = new Timer();

        // Restores the state and speed flags first, so the check below starts ticks only in play
        // or double speed.
        initStartData();

        if (m_play || m_doubleplay) //если не пауза
            RecoverTimer();

    }
}
