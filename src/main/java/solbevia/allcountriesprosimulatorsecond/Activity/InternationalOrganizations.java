/*
 * Runs a screen where the player pays a one-time fee to try to join any of ten organizations,
 * while a timer-driven daily game loop keeps moving money, population, popularity and the date
 * forward. Each successful join permanently lowers the daily income m_PLUSPLUS. onResume reloads
 * the saved game from the generalinfo table and starts the loop through RecoverTimer. Each tick
 * computes the day's events on the main thread, then posts a second runnable that refreshes the
 * top panel, opens event dialogs and applies their penalties. onPause stops the timer, drops
 * queued ticks and writes the game state and the organization statuses back to the database. A
 * loss by population or popularity, or the restart button, wipes the data through
 * DBHelper.DeleteData and relaunches the app.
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
import android.widget.TextView;
import android.widget.ToggleButton;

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
 * All game state lives in fields shared by the timer tick, the click handlers and the lifecycle
 * methods. Every read and write of them happens on the main thread, because the Timer thread does
 * nothing but post to uiHandler.
 */
public class InternationalOrganizations extends Activity{

    /**
     * Population below which the game is lost: one eighth of the StartData population. It is kept
     * as a string and turned back into a BigDecimal at each comparison in the tick.
     */
    private String PopulationForLose;
    /**
     * Population below which the low-population warning is requested and the population figure
     * turns red: one third of the StartData population, for example 13,333,333 when the start is
     * 40,000,000.
     */
    private String PopulationForMinimum;
    private Context m_Context;
    /**
     * Obtained from DBHelper.getInstance in onCreate; every query, insert and update on this
     * screen opens its database through it.
     */
    private DBHelper m_DBHelper;
    private TextView m_TV_Money,m_TV_Corruption,m_TV_Popularity,m_DATE_TV,m_NEWS_TV;
    /**
     * Set just before this screen starts another screen of the app, relaunches the app or goes
     * back. While it is set, onPause skips the TEXT_PAUSE message to BackgroundAudioService and
     * onDestroy leaves the service running. onResume clears it again.
     */
    private boolean m_ButtonBackTouch=false;
    /**
     * Speed state, set as a trio by every switch in TopMenu, initStartData and the loss paths, so
     * after each of them exactly one is true. RecordMainData stores it as buttonindex 1, 2 or 3,
     * and RecoverTimer reads m_doubleplay to choose the tick period.
     */
    private Boolean m_pause=false,m_play=true,m_doubleplay=false;
    private ImageView m_pause_IV,m_play_IV,m_doubleplay_IV;
    private Zabastovka m_Zabastovka;
    /**
     * Created during activity construction on the main thread, so it is bound to the main looper,
     * and every runnable posted from the Timer thread runs there. onPause and onDestroy empty its
     * queue.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Treasury kept as an exact BigDecimal, so that thousands of daily additions such as 5000.0
     * gather no binary rounding. It is saved in generalinfo as its string form.
     */
    private BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Each tick clamps m_POPULARITY into 0..100 before display, but the event penalties applied
     * later in that tick can push it below 0 until the next clamp. m_POPULATION_PLUS is the growth
     * added to the population each tick.
     */
    private float m_POPULARITY=50,m_POPULATION_PLUS=50;
    /**
     * Daily income added to money on each tick. Each organization joined subtracts its daily cost
     * from it for good, and GetBorder turns it into the join chance.
     */
    private double m_PLUSPLUS=5000;
    /**
     * m_CountForNews starts at 2, so the first tick after creation builds a news line. It then
     * cycles 0, 1, 2, which gives news on every third tick. m_MONTH is zero-based, like
     * Calendar.MONTH.
     */
    private int m_YEAR=2016,m_MONTH=0,m_DAY=1,m_CountForNews=2;
    private Disaster m_Disaster;
    private Manifestation m_Manifestation;
    /**
     * Set from StartData in onCreate, and replaced from generalinfo by initStartData whenever a
     * saved row exists.
     */
    private BigDecimal m_POPULATION;
    /**
     * Country names from R.array.country, indexed by the number that AttackUs.GetCountry returns
     * in the tick.
     */
    private String[] nameCountry;
    /**
     * Converts daily income into a threshold out of 5000 for the join roll in clickbuy: income
     * divided by 100, truncated by the int cast, capped at 1000. An income of 5000 gives 50, which
     * is a 1% chance against rand.nextInt(5000). An income of 5099 still gives 50. An income of
     * 100,000 or more hits the cap, which is a 20% chance.
     */
    private int GetBorder()
    {
        int result = (int) (m_PLUSPLUS / 100);
        if (result > 1000)
            result = 1000;
        return result;
    }
    // Loads organization membership statuses from the database
    private void GetDataForOrganization() {
        // Only the first row of the organization table is read. Columns are looked up by name, so
        // their order in the table does not matter.
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        //Curson init and get all data
        Cursor c = db.query("organization", null, null, null, null, null, null);

        // ставлюємо курсор на першу позіцю
        // якщо в курсорі нульове значення або ложь - виходимо
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            // визначаємо номер стовбців по назві
            int natoColIndex = c.getColumnIndex("nato");
            int odkbColIndex = c.getColumnIndex("odkb");
            int obseColIndex = c.getColumnIndex("obse");
            int wtoColIndex = c.getColumnIndex("wto");
            int shosColIndex = c.getColumnIndex("shos");
            int oonColIndex = c.getColumnIndex("oon");
            int gigantsevenColIndex = c.getColumnIndex("gigantseven");
            int sngColIndex = c.getColumnIndex("sng");
            int europeunitedColIndex = c.getColumnIndex("europeunited");
            int soveteuropeColIndex = c.getColumnIndex("soveteurope");
            // отримуємо значення по номеру стовбця і пишемо все в змінні
            m_NATO_Status=c.getInt(natoColIndex);
            // Each status is read as an int; UpdateButton treats 0 as not joined and any other
            // value as joined.
            m_ODKB_Status=c.getInt(odkbColIndex);
            m_OBSE_Status=c.getInt(obseColIndex);
            m_WTO_Status=c.getInt(wtoColIndex);
            m_SHOS_Status=c.getInt(shosColIndex);
            m_OON_Status=c.getInt(oonColIndex);
            m_G7_Status=c.getInt(gigantsevenColIndex);
            m_SNG_Status=c.getInt(sngColIndex);
            m_ES_Status=c.getInt(europeunitedColIndex);
            m_SovetEurope_Status=c.getInt(soveteuropeColIndex);
        }
        else
        {
            // якщо даних нема, записуємо початкові значення і позначаємо перший запуск
            m_FirstLaunch=true;
            // On an empty table, m_FirstLaunch makes SaveDataForOrganization insert a row instead
            // of updating row id 1, and then clears the flag. The inserted values are the field
            // initializers, in which only m_WTO_Status and m_OON_Status start at 1.
            SaveDataForOrganization();
        }
        // The cursor is closed in both branches, including after the default row has been inserted
        // through a separate writable handle.
        if (c != null) {
            c.close();
        }
    }
    // Saves the main game state to the database
    private void RecordMainData()
    {
        // Writes into row id 1 of generalinfo by update only, so this method does not create that
        // row. The whole write is one transaction, and it is rolled back if anything throws before
        // setTransactionSuccessful.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // buttonindex 1 is pause, 2 is play and 3 is double speed. initStartData maps the
            // numbers back the same way and treats any value other than 1 or 2 as double speed.
            if(m_pause)
                cv.put("buttonindex",1);
            else if(m_play)
                cv.put("buttonindex",2);
            else cv.put("buttonindex",3);
            // Money and population are stored as their BigDecimal strings so that no digits are
            // lost; initStartData rebuilds them with new BigDecimal.
            cv.put("money",m_MONEY.toString());
            cv.put("plusplus",m_PLUSPLUS);
            cv.put("city",m_city);
            cv.put("popularity",m_POPULARITY);
            cv.put("population",m_POPULATION.toString());
            cv.put("populationplus",m_POPULATION_PLUS);
            cv.put("year",m_YEAR);
            cv.put("month",m_MONTH);
            cv.put("day",m_DAY);
            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Runs the game loop on myTimer, which must be a new Timer that has not been cancelled; every
     * caller creates one first. The first tick runs at once, then every 1000 ms at double speed or
     * every 3000 ms otherwise. The timer only posts each tick to uiHandler, so it runs on the main
     * thread together with the screen's own handlers.
     */
    private void RecoverTimer()
    {
        // A period of 1000 ms at double speed ticks three times as often as the 3000 ms used for
        // normal play. Either way, one game day passes per tick.
        long timer_period;
        if(m_doubleplay)
            timer_period=1000;
        else
            timer_period=3000;
        // Captured so that code inside the nested anonymous classes can reach the activity window
        // to size dialogs, and can hand the activity itself to DialogHelpMinRes, Adviser and
        // Epidemic.
        final InternationalOrganizations activity=InternationalOrganizations.this;
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread only hands off here. Because this runnable runs on the main
                // thread, the game fields it changes cannot race with clickbuy, TopMenu or the
                // lifecycle methods.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                // Income and growth are added through their decimal strings. For example,
                // m_PLUSPLUS 5000.0 becomes "5000.0" and m_POPULATION_PLUS 50 becomes "50.0", so
                // the BigDecimal sums carry no binary fraction error.
                m_MONEY=m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION=m_POPULATION.add(new BigDecimal(Float.toString( m_POPULATION_PLUS)));
                // increment date by 1 day
                m_calendar.add(Calendar.DAY_OF_MONTH, 1 );
                // A negative income drops the "+" so that no plus sign precedes the negative
                // figure built by MyApplication.foundStringNumberDouble.
                String symbol=" (+";
                if(m_PLUSPLUS<0.0)
                    symbol=" (";
                // PremiumShop is created once and then read on every tick for m_ratingshop,
                // m_disastershop and m_warshop.
                if(m_PremiumShop==null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }
                final String MONEY=MyApplication.foundStringNumber(m_MONEY) + symbol+ MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Population is shown in millions to two places, rounded half up. For example,
                // 12,340,000 becomes 12.34, which DF_For_Popularity then prints with one decimal
                // as 12.3, followed by the amount40 text.
                final BigDecimal EchePeopleEcope=m_POPULATION.divide(new BigDecimal("1000000"),2, BigDecimal.ROUND_HALF_UP);
                final String POPULATION=DF_For_Popularity.format(EchePeopleEcope) +" " + getResources().getString(R.string.amount40);
                // The drop object is built once, from the population at the first tick, and
                // UpdatePopularity is called only at that moment. Each tick then subtracts
                // GetCurrentKoffForRating from popularity.
                if(m_PopularityDrop==null)
                {
                    m_PopularityDrop=new PopularityDrop(m_Context,m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                // calculate popularity
                m_POPULARITY=m_POPULARITY-m_PopularityDrop.GetCurrentKoffForRating();
                // Checking the popularity limit
                if(m_POPULARITY>100||m_PremiumShop.m_ratingshop==1)
                    m_POPULARITY=100;
                else if(m_POPULARITY<0)
                    m_POPULARITY=0;
                // Formatting happens after the clamp, so the panel shows the clamped value.
                // Penalties applied later in the UI runnable appear on screen only at the next
                // tick.
                final String POPULARITY=DF_For_Popularity.format(m_POPULARITY) + "%";
                // Calendar.MONTH is zero-based, so one is added for display and for MainNews.
                // m_MONTH keeps the zero-based value, which generalinfo stores and initStartData
                // feeds back into m_calendar.set.
                int month_int=m_calendar.get(Calendar.MONTH);
                month_int++;
                String day ;
                String month;
                // Day and month are padded to two digits, so day 5 of month index 0 in 2016 reads
                // 05.01.2016.
                if (m_calendar.get(Calendar.DAY_OF_MONTH)<10)
                    day = "0" +String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                else day=String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                if (month_int<10)
                    month = "0" +String.valueOf(month_int);
                else month=String.valueOf(month_int);
                final String DATE=day + "." + month + "." + m_calendar.get(Calendar.YEAR);
                // The date fields are copied back from the calendar on every tick, so
                // RecordMainData saves the current day and the event objects below receive it.
                m_YEAR=m_calendar.get(Calendar.YEAR);
                m_MONTH=m_calendar.get(Calendar.MONTH);
                m_DAY=m_calendar.get(Calendar.DAY_OF_MONTH);
                final String NEWS;
                // Population per 50,000, passed to MainNews. The two-argument divide keeps the
                // population's own scale and takes 4 as the rounding mode ROUND_HALF_UP, so
                // 40,000,000.0 gives 800.0 and int_result 800.
                Float result=Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),4).toString());
                final int int_result= (int) ((float)result);
                // With the counter starting at 2, news is built on the first tick, blank on the
                // next two ticks, and built again on the fourth tick, and so on.
                if(m_CountForNews==2)
                {                    MainNews mNews=new MainNews(m_Context,m_city,int_result,m_DAY,month_int);
                    NEWS=mNews.getNews();
                    m_CountForNews=0;
                }
                else
                {
                    NEWS="";
                    m_CountForNews=m_CountForNews+1;
                }
                // Population Changing
                if(m_PopulationRegulation==null) {
                    // The growth rate is fetched only when this object is first made. After that,
                    // m_POPULATION_PLUS changes only through the reload in initStartData or the
                    // reset paths.
                    m_PopulationRegulation=new PopulationRegulation(m_Context,m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS=m_PopulationRegulation.GivePopularity();

                }
                // Once made, DialogHelpMinRes, Adviser, Epidemic, GeneralStaffArmy, AttackUs and
                // WarBetweenCountry are kept for the life of the activity; none of these fields is
                // set back to null.
                if(m_DialogHelpMinRes==null)
                    m_DialogHelpMinRes=new DialogHelpMinRes(m_Context,activity);
                // Reduction of popularity by less than 30
                if(m_POPULARITY<30 && m_DialogHelpMinRes.m_popularity!=1) {
                    // The show request needs m_popularity to differ from 1, and SetPopularity(1)
                    // is called at that moment. SetPopularity(0) runs only once popularity is
                    // above 30, so one drop below 30 asks for the dialog once. At exactly 30
                    // neither call happens, and the mark stays as it was.
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }
                else
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                if(m_POPULARITY>30)
                    m_DialogHelpMinRes.SetPopularity(0);
                // Population reduction by less than 3 times
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0 && m_DialogHelpMinRes.m_population!=1) {
                    // The same one-request scheme applies to population against
                    // PopulationForMinimum. The mark is cleared only when population is strictly
                    // above that value.
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }
                else
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                // Population back above the minimum
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0)
                    m_DialogHelpMinRes.SetPopulation(0);

                // Advisor class
                if(m_Adviser==null)
                    m_Adviser=new Adviser(m_POPULATION,m_Context,activity);
                // Only the decision happens here in the tick. The adviser dialog is opened
                // from the UI runnable.
                final boolean statusAdviser=m_Adviser.GetProbability();
                if(statusAdviser)
                    m_Adviser.SearchId();
                //Get manifistation
                m_Manifestation.GetProbability();
                // Manifestation and Zabastovka need no null check because initStartData recreates
                // both on every onResume, before any tick can run. Each rolls its chance, and its
                // text is prepared only when GetEvent reports an event. The dialog and the penalty
                // follow in the UI runnable.
                final boolean m_ManifestBoolean=m_Manifestation.GetEvent();
                if(m_ManifestBoolean)
                    m_Manifestation.GetString();
                // zabastovka
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean=m_Zabastovka.GetEvent();
                if(m_ZabastovBoolean)
                    m_Zabastovka.GetString();
                // Epidemics
                if (m_Epidemic==null)
                    m_Epidemic=new Epidemic(m_Context,activity,m_city,m_PLUSPLUS);
                m_Epidemic.GetProcent();
                //Disasters
                if(m_Disaster.m_Procent==0&&m_PremiumShop.m_disastershop==0)
                {
                    Log.e(TAG,"m_Disaster.m_Procent");
                    // Runs on each tick while m_Procent is still 0 and m_disastershop is 0.
                    // m_Disaster itself is created once in onCreate.
                    m_Disaster.GetProcent(m_POPULATION);
                }
                // These defaults describe the no-disaster case. They are copied into finals below
                // because the anonymous UI runnable can only capture effectively final locals.
                boolean m_StatusDisaster;
                double m_COST=0;
                float popularity=0;
                String m_TitleDisaster=null;
                int AmountPeopleDisaster=0;
                int rand=0;
                String [] m_CityDisaster;
                // When m_disastershop is set, the short-circuit && skips GetProbability entirely
                // and no disaster can happen.
                if(m_PremiumShop.m_disastershop==0 && m_Disaster.GetProbability()) {
                    m_StatusDisaster = true;
                } else {
                    m_StatusDisaster = false;
                }
                m_CityDisaster=new String[0];

                if(m_StatusDisaster) {
                    // The cost is computed from the current daily income passed in, and the number
                    // of victims, title and popularity value come from the same Disaster object.
                    m_COST = m_Disaster.GetCost(m_PLUSPLUS);
                    AmountPeopleDisaster=m_Disaster.AmountPeople();
                    m_TitleDisaster= m_Disaster.getTitle();
                    popularity= m_Disaster.getPopularity();
                    // The affected city is one entry of the comma-separated m_city. For "A,B,C",
                    // split gives 3 entries and nextInt(3) picks 0, 1 or 2. The empty CITIES array
                    // of the no-disaster case is never indexed, because the dialog opens only when
                    // statusDisaster is true.
                    Random r = new Random();
                    m_CityDisaster = m_city.split(",");
                    rand = r.nextInt(m_CityDisaster.length);
                }
                // Assigning constant variables
                final int AmountPeopleDisasterFinal=AmountPeopleDisaster;
                final String m_COSTfinal2=m_TitleDisaster;
                final int RANDOMRANDINT=rand;
                final String[] CITIES=m_CityDisaster;
                final double COST = m_COST;
                final float popularity2 = popularity;

                //GenerealArmy init
                if (m_GeneralStaffArmy==null) {
                    // GeneralStaffArmy is built once, with a one-based month, and the same
                    // instance is handed to both AttackUs and WarBetweenCountry.
                    int month_new = m_MONTH + 1;
                    m_GeneralStaffArmy=new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY,month_new,m_YEAR);
                }
                // начало класса с мировыми вопросами атаки на нас
                if (m_AttackUs==null)
                    m_AttackUs=new AttackUs(m_Context,m_GeneralStaffArmy);
                // Outcome of an attack on the player's country. All three flags stay false unless
                // m_warshop is 0 and the checks below get through.
                int country_int=0;
                boolean m_statusAttackUs = false,m_CheckCountryDogovor = false,m_WinStatus = false;
                // AttackUs receives the zero-based m_MONTH, while GeneralStaffArmy.UpdateData
                // above is given month + 1.
                m_AttackUs.m_YEAR=m_YEAR;
                m_AttackUs.m_MONTH=m_MONTH;
                m_AttackUs.m_DAY=m_DAY;
                // GetRandom decides whether an attack happens and GetCountry picks an index into
                // nameCountry, which CheckCountryIs must accept. A true result from
                // CheckCountryDogovor skips AttackCountry and leads to DialogDefense. Otherwise
                // the result of AttackCountry selects DialogWin or DialogLose.
                if(m_PremiumShop.m_warshop==0) {
                    boolean result_warattack = m_AttackUs.GetRandom();
                    if (result_warattack) {
                        country_int = m_AttackUs.GetCountry();
                        boolean result_check_country = m_AttackUs.CheckCountryIs(country_int);
                        if (result_check_country) {
                            m_statusAttackUs = true;
                            m_CheckCountryDogovor = m_AttackUs.CheckCountryDogovor(country_int);
                            if (!m_CheckCountryDogovor) {
                                m_WinStatus = m_AttackUs.AttackCountry(country_int);
                            }
                        }

                    }
                }

                //GenerealArmy init
                if (m_GeneralStaffArmy==null) {
                    int month_new = m_MONTH + 1;
                    m_GeneralStaffArmy=new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY,month_new,m_YEAR);
                }
                // начало класса с мировыми вопросами атаки страна на страну
                if (m_WarBetweenCountry==null) {
                    // WarBetweenCountry shares the GeneralStaffArmy instance and, unlike AttackUs,
                    // is not gated by m_warshop.
                    m_WarBetweenCountry=new WarBetweenCountry(m_Context,m_GeneralStaffArmy);
                }

                boolean m_warBetweenCountryResult=false;
                // Its calls run in this order on each tick: the date is set, GetRandom is rolled,
                // and FindCountryForAttack runs before CheckCountry. Only a passing CheckCountry
                // leads to FindIndexCountry, GetDataForArmy and SimulateAttack, and sets the flag
                // that opens its dialog.
                m_WarBetweenCountry.m_YEAR=m_YEAR;
                m_WarBetweenCountry.m_MONTH=m_MONTH;
                m_WarBetweenCountry.m_DAY=m_DAY;
                if(m_WarBetweenCountry.GetRandom())
                {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if(m_WarBetweenCountry.CheckCountry())
                    {
                        m_warBetweenCountryResult=true;
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                    }
                }
                // Assigning constant variables
                final boolean m_warBetweenCountryResult_final=m_warBetweenCountryResult;
                final boolean m_statusAttackUs_final=m_statusAttackUs;
                final int country_int_final=country_int;
                final boolean m_WinStatus_final=m_WinStatus;
                final boolean m_CheckCountryDogovor_final=m_CheckCountryDogovor;
                final boolean statusDisaster=m_StatusDisaster;


                // Everything below runs on the main thread. Event penalties are applied here,
                // right after the dialogs are opened.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Updating data values in the interface
                        m_TV_Money.setText(MONEY);
                        // This view shows the population text built above. Red marks popularity
                        // under 30 and population under PopulationForMinimum, the same limits used
                        // by the warning dialogs.
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        if(m_POPULARITY<30)
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        else
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        else
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        m_DATE_TV.setText(DATE);
                        // Ticks without news pass an empty string and leave the previous news line
                        // on screen.
                        if(!NEWS.equals(""))
                            m_NEWS_TV.setText(NEWS);
                        // Penalties are taken as soon as ShowDialog returns, not when the player
                        // closes the dialog. A manifestation costs m_Manifestation.m_MONEY plus
                        // popularity; a strike costs popularity only. The loss checks at the end
                        // of this runnable see the values after these penalties.
                        if(m_ManifestBoolean) {
                            m_Manifestation.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY=m_POPULARITY-m_Manifestation.GetPopularity();
                        }
                        if(m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY=m_POPULARITY-m_Zabastovka.GetPopularity();
                        }
                        if(m_warBetweenCountryResult_final)
                        {
                            // The war between two other countries only opens its dialog here; this
                            // code applies no money, popularity or population change for it.
                            m_WarBetweenCountry.ShowDialog();
                        }
                        // Showing messages about low popularity
                        if (m_DialogHelpMinRes.m_Is_Show_popularity==1) {
                            // The request is cleared before the dialog opens, so it produces one
                            // dialog per request.
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        // Show messages about low population
                        if (m_DialogHelpMinRes.m_Is_Show_population==1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        // The dialog is opened only on the tick whose roll succeeded, after
                        // SearchId has already run in the outer runnable.
                        if (statusAdviser) {
                            // Call the adviser's offer dialog
                            m_Adviser.GetDialogAdvice();
                        }

                        // Call the epidemic dialog
                        if (!m_Epidemic.statusEpidemic)
                        {
                            // An epidemic costs the Money, AmountPeople and GetPopularity values
                            // held by the Epidemic object. Money and AmountPeople are ints
                            // converted through their decimal strings.
                            m_Epidemic.ShowDialog();
                            m_MONEY=m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY=m_POPULARITY-m_Epidemic.GetPopularity();
                            m_POPULATION=m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        // A lost defence sets money to exactly zero by subtracting it from itself,
                        // takes 0.3 points of popularity and removes GetPeopleDiedForLose people.
                        // A won defence removes only GetPeopleDiedForWin people. A result from
                        // CheckCountryDogovor changes nothing but shows DialogDefense.
                        if(m_statusAttackUs_final)
                        {
                            if(m_CheckCountryDogovor_final)
                            {
                                m_AttackUs.DialogDefense(nameCountry[country_int_final]);
                            }
                            else
                            {
                                if(m_WinStatus_final)
                                {
                                    m_AttackUs.DialogWin(nameCountry[country_int_final]);
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                }
                                else
                                {
                                    m_AttackUs.DialogLose(nameCountry[country_int_final]);
                                    m_MONEY=m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY=m_POPULARITY-0.3f;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose())) ;
                                }

                            }
                        }
                        // disaster dialog
                        if(statusDisaster) {
                            // The dialog cannot be dismissed by the back key or an outside touch,
                            // so the player has to pick a button. button21 accepts the losses:
                            // popularity drops by the disaster's value and the victims leave the
                            // population. button22 pays COST and adds that same popularity value
                            // instead, with no population loss.
                            final Dialog blank_police;
                            blank_police = new Dialog(m_Context);
                            blank_police.setCanceledOnTouchOutside(false);
                            blank_police.setCancelable(false);
                            blank_police.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // The dialog is at least 60% of the visible window width, for example
                            // 648 px on a frame 1080 px wide.
                            layout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                            TextView TV_title=(TextView) layout.findViewById(R.id.textView224);
                            TV_title.setText(m_COSTfinal2);
                            TextView TV_city=(TextView) layout.findViewById(R.id.textView230);
                            // The city text uses the entry picked in the outer runnable, and the
                            // victim count and cost are grouped by "#,###".
                            TV_city.setText(String.format(m_Context.getResources().getString(R.string.disaster1), CITIES[RANDOMRANDINT]));
                            TextView TV_people=(TextView) layout.findViewById(R.id.textView232);
                            TV_people.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(AmountPeopleDisasterFinal)));
                            TextView TV_money=(TextView) layout.findViewById(R.id.textView234);
                            TV_money.setText(String.format(m_Context.getResources().getString(R.string.disaster3),dfPopulation.format(COST)));
                            layout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY=m_POPULARITY-popularity2;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountPeopleDisasterFinal)));
                                    blank_police.dismiss();
                                }
                            });
                            // Applies the same outcome as button21.
                            blank_police.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY=m_POPULARITY-popularity2;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountPeopleDisasterFinal)));
                                    blank_police.dismiss();
                                }
                            });
                            layout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // COST passes through Double.toString, so the amount
                                    // subtracted matches the printed double exactly; for example,
                                    // 12345.5 subtracts 12345.5.
                                    m_MONEY=m_MONEY.subtract(new BigDecimal(Double.toString(COST)));
                                    m_POPULARITY=m_POPULARITY+popularity2;
                                    blank_police.dismiss();
                                }
                            });

                            blank_police.setContentView(layout);
                            // m_Context is this activity, so the cast holds. The dialog is not
                            // shown while the activity is finishing.
                            if (!((Activity) m_Context).isFinishing()) {
                                blank_police.show();
                            }
                        }

                        // показ минимального населения
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0)
                        {
                            // Loss by population, meaning below one eighth of the start. Play
                            // stops and the timer is cancelled at once. The reset waits for this
                            // button-less dialog to be cancelled. It then resets the game fields,
                            // wipes the database through DeleteData and relaunches the app's
                            // launch activity. m_ButtonBackTouch is set before the relaunch, so
                            // the music service is neither paused nor stopped.
                            m_pause=true;
                            m_play=false;
                            m_doubleplay=false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            // Nulling myTimer lets later code such as the play button and onPause
                            // see that no timer is running and skip cancelling it.
                            if(myTimer!=null)
                                myTimer.cancel();
                            myTimer=null;
                            AlertDialog.Builder alert_dialog2 = new AlertDialog.Builder(m_Context);
                            alert_dialog2.setMessage(getResources().getString(R.string.buntypopulation));
                            alert_dialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                                    // getLaunchIntentForPackage gives the app's launcher activity.
                                    // FLAG_ACTIVITY_CLEAR_TOP removes the activities above it when
                                    // it is already in the task.
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                alert_dialog2.show();
                            }
                        }
                        // показ минимального рейтинга
                        if(m_POPULARITY<=1)
                        {
                            // Loss by popularity, at 1 or below. It uses the same stop-and-reset
                            // as the population loss, but behind two dialogs. Cancelling the first
                            // opens the second, and only cancelling the second resets the game and
                            // relaunches.
                            m_pause=true;
                            m_play=false;
                            m_doubleplay=false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if(myTimer!=null)
                                myTimer.cancel();
                            myTimer=null;
                            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(m_Context);
                            alert_dialog.setMessage(getResources().getString(R.string.protest2)+getResources().getString(R.string.protest3)+getResources().getString(R.string.protest4));
                            alert_dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // успешное прочтение информации о начале новой жизни
                                    AlertDialog.Builder alert_dialog2 = new AlertDialog.Builder(m_Context);
                                    // The reset inside this listener matches the population-loss
                                    // reset field for field.
                                    alert_dialog2.setMessage(getResources().getString(R.string.protest5)+getResources().getString(R.string.protest6));
                                    alert_dialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) {
                                        alert_dialog2.show();
                                    }
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                alert_dialog.show();
                            }
                        }
                    }
                });

                    }
                });
            }
        }, 0L, timer_period);
    }
    // Method for saving details through the database
    private void SaveDataForOrganization()
    {
        // Inserts on the first launch only and updates row id 1 afterwards. m_FirstLaunch is
        // cleared only when the insert line is reached. onPause calls this each time the screen is
        // left, which is when statuses changed by clickbuy are written.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put("nato", m_NATO_Status);
            cv.put("odkb", m_ODKB_Status);
            cv.put("obse", m_OBSE_Status);
            cv.put("wto", m_WTO_Status);
            cv.put("shos", m_SHOS_Status);
            cv.put("oon", m_OON_Status);
            cv.put("gigantseven", m_G7_Status);
            cv.put("sng", m_SNG_Status);
            cv.put("europeunited", m_ES_Status);
            cv.put("soveteurope", m_SovetEurope_Status);
            // With no row yet, an update of id 1 would match nothing, so the first save has to
            // insert.
            if(m_FirstLaunch) {
                db.insert("organization",null,cv);
                m_FirstLaunch=false;
            }
            else
                db.update("organization", cv, "id = 1", null);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    // Method of changing Button states
    private void UpdateButton()
    {
        // A status of 0 leaves its button enabled with the internationalorg0 text. Any other value
        // disables the button and shows internationalorg11, so a joined organization cannot be
        // bought again. The button fields are bound in onCreate before the first call.
        if(m_NATO_Status==0) {
            m_NATO_BTN.setEnabled(true);
            m_NATO_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_NATO_BTN.setEnabled(false);
            m_NATO_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_ODKB_Status==0) {
            m_ODKB_BTN.setEnabled(true);
            m_ODKB_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_ODKB_BTN.setEnabled(false);
            m_ODKB_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_OBSE_Status==0) {
            m_OBSE_BTN.setEnabled(true);
            m_OBSE_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_OBSE_BTN.setEnabled(false);
            m_OBSE_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_WTO_Status==0) {
            m_WTO_BTN.setEnabled(true);
            m_WTO_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_WTO_BTN.setEnabled(false);
            m_WTO_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_SHOS_Status==0) {
            m_SHOS_BTN.setEnabled(true);
            m_SHOS_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_SHOS_BTN.setEnabled(false);
            m_SHOS_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_OON_Status==0) {
            m_OON_BTN.setEnabled(true);
            m_OON_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_OON_BTN.setEnabled(false);
            m_OON_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_G7_Status==0) {
            m_G7_BTN.setEnabled(true);
            m_G7_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_G7_BTN.setEnabled(false);
            m_G7_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_SNG_Status==0) {
            m_SNG_BTN.setEnabled(true);
            m_SNG_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_SNG_BTN.setEnabled(false);
            m_SNG_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_ES_Status==0) {
            m_ES_BTN.setEnabled(true);
            m_ES_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_ES_BTN.setEnabled(false);
            m_ES_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
        if(m_SovetEurope_Status==0) {
            m_SovetEurope_BTN.setEnabled(true);
            m_SovetEurope_BTN.setText(getResources().getString(R.string.internationalorg0));
        }
        else {
            m_SovetEurope_BTN.setEnabled(false);
            m_SovetEurope_BTN.setText(getResources().getString(R.string.internationalorg11));
        }
    }

    // Loads the main game state and fills the top panel
    private void initStartData() {
        // Runs on every onResume. When a saved row exists, money, income, popularity, city,
        // population, growth, date and speed are reloaded and the panel is filled. When there is
        // no row, the fields keep their current values and the panel text is left unchanged.
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        //Curson init and get all data
        Cursor c = db.query("generalinfo", null, null, null, null, null, null);

        // ставлюємо курсор на першу позіцю
        // якщо в курсорі нульове значення або ложь - виходимо
        if (c != null&&c.getCount()>0&&c.moveToFirst()) {
            // отримуємо значення по номеру стовбця і пишемо все в змінні
            m_MONEY=new BigDecimal(c.getString(c.getColumnIndex("money")));
            m_PLUSPLUS=c.getDouble(c.getColumnIndex("plusplus"));
            m_POPULARITY=c.getFloat(c.getColumnIndex("popularity"));
            m_city=c.getString(c.getColumnIndex("city"));
            m_POPULATION=new BigDecimal(c.getString(c.getColumnIndex("population")));
            m_POPULATION_PLUS=c.getFloat(c.getColumnIndex("populationplus"));
            m_YEAR=c.getInt(c.getColumnIndex("year"));
            m_MONTH=c.getInt(c.getColumnIndex("month"));
            m_DAY=c.getInt(c.getColumnIndex("day"));
            // The stored speed also resets the three speed icons, and onResume uses it to decide
            // whether to schedule the timer at all.
            int position_int=c.getInt(c.getColumnIndex("buttonindex"));
            // отримуємо номер кнопки, яка була раніше натиснута
            if(position_int==1) {
                m_pause=true;
                m_play=false;
                m_doubleplay=false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            }
            else if(position_int==2){
                m_play=true;
                m_pause=false;
                m_doubleplay=false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            }
            else {
                m_doubleplay=true;
                m_pause=false;
                m_play=false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
            }
            String symbol=" (+";
            if(m_PLUSPLUS<0.0)
                symbol=" (";
            // The loaded popularity is clamped into 0..100 before display. An m_ratingshop of 1
            // pins it to 100, as the tick does.
            if(m_POPULARITY<0)
                m_POPULARITY=0;
            if(m_PremiumShop==null) {
                m_PremiumShop = new PremiumShop(m_Context);
            }
            if(m_POPULARITY>100||m_PremiumShop.m_ratingshop==1)
                m_POPULARITY=100;
            final String MONEY=MyApplication.foundStringNumber(m_MONEY) + symbol+ MyApplication.foundStringNumberDouble(m_PLUSPLUS)+ ")";
            final BigDecimal EchePeopleEcope=m_POPULATION.divide(new BigDecimal("1000000"),2, BigDecimal.ROUND_HALF_UP);
            final String POPULATION=DF_For_Popularity.format(EchePeopleEcope) + " " + getResources().getString(R.string.amount40);
            final String POPULARITY=DF_For_Popularity.format(m_POPULARITY) + "%";
            // m_MONTH is zero-based here as well, so a stored 0 is shown as 01.
            int month_int=m_MONTH;
            month_int++;
            String day ;
            String month;
            if (m_DAY<10)
                day = "0" +String.valueOf(m_DAY);
            else day=String.valueOf(m_DAY);
            if (month_int<10)
                month = "0" +String.valueOf(month_int);
            else month=String.valueOf(month_int);
            final String DATE=day + "." + month + "." + m_YEAR;
            // заповнюємо все, що маємо по початку
            m_TV_Money.setText(MONEY);
            m_TV_Corruption.setText(POPULATION);
            m_TV_Popularity.setText(POPULARITY);
            if(m_POPULARITY<30)
                m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            else
                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            // The same red-colour rules as the tick, so the panel looks the same on resume as
            // during play.
            if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)
                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            else
                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            m_DATE_TV.setText(DATE);
        }
        if (c != null) {
            c.close();
        }
        // The calendar is rebuilt from the date fields whether or not a row was found. clear()
        // drops the current time of day, so only the year, the zero-based month and the day count.
        m_calendar= Calendar.getInstance();

        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY );
        //creation classes Zabastovka and Manifestation
        m_Manifestation=new Manifestation(m_Context,this,m_PLUSPLUS,m_city);
        // Manifestation above and this object are recreated on each resume, receiving the income
        // and city current at this point. The tick uses both without a null check, so this method
        // has to run before RecoverTimer.
        m_Zabastovka=new Zabastovka(m_Context,this,m_PLUSPLUS,m_city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so these flags
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        setContentView(R.layout.international_organizations);
        //initialization Context and DBHelper
        m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        //Get starting population
        StartData StartData = new StartData(m_Context);
        // StartData supplies the starting population, and both thresholds derive from it. The
        // two-argument divide keeps that value's scale and rounds half up, so 40,000,000 gives
        // 5,000,000 for a loss and 13,333,333 as the minimum.
        m_POPULATION=new BigDecimal(StartData.GetPopulation());
        //Cheking for death
        PopulationForLose=m_POPULATION.divide(new BigDecimal("8"),4).toString();
        PopulationForMinimum=m_POPULATION.divide(new BigDecimal("3"),4).toString();
        nameCountry= getResources().getStringArray(R.array.country);
        // Disaster is the only event object made in onCreate, and the tick reads
        // m_Disaster.m_Procent without a null check. BackgroundAudioService is then started with
        // the TEXT_START status.
        m_Disaster=new Disaster(m_Context);

        //start music
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_START"));
        // initialization music and map switch
        m_parametrs= new Parametrs(m_Context);
        //interface initialization
        m_TV_Money=(TextView)findViewById(R.id.textView);
        m_TV_Corruption=(TextView)findViewById(R.id.textView3);
        m_TV_Popularity=(TextView)findViewById(R.id.textView2);
        // Tapping money, popularity or population opens a plain dialog with the matching help
        // text: help24, help25 or help26.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert_dialog = new AlertDialog.Builder(m_Context);
                alert_dialog.setMessage(getResources().getString(R.string.help24));
                alert_dialog.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert_dialog = new AlertDialog.Builder(m_Context);
                alert_dialog.setMessage(getResources().getString(R.string.help25));
                alert_dialog.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert_dialog = new AlertDialog.Builder(m_Context);
                alert_dialog.setMessage(getResources().getString(R.string.help26));
                alert_dialog.show();
            }
        });

        m_DATE_TV=(TextView)findViewById(R.id.textView4);
        m_NEWS_TV=(TextView)findViewById(R.id.textView222);
        m_pause_IV=(ImageView)findViewById(R.id.pause);
        m_play_IV=(ImageView)findViewById(R.id.play);
        m_doubleplay_IV=(ImageView)findViewById(R.id.doubleplay);
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        // Each organization shows a one-time price in a costonce view and a daily cost in a
        // costday view. The view numbers pair with the button numbers in clickbuy; for example, ES
        // uses costonce4, costday4 and button4.
        TextView NATO_TVC = (TextView) findViewById(R.id.costonce1);
        TextView ODKB_TVC = (TextView) findViewById(R.id.costonce2);
        TextView OBSE_TVC = (TextView) findViewById(R.id.costonce3);
        TextView WTO_TVC = (TextView) findViewById(R.id.costonce5);
        TextView SHOS_TVC = (TextView) findViewById(R.id.costonce6);
        TextView OON_TVC = (TextView) findViewById(R.id.costonce7);
        TextView G7_TVC = (TextView) findViewById(R.id.costonce8);
        TextView SNG_TVC = (TextView) findViewById(R.id.costonce9);
        TextView ES_TVC = (TextView) findViewById(R.id.costonce4);
        TextView SOVETEUROPE_TVC = (TextView) findViewById(R.id.costonce10);

        // DF_For_Money groups thousands, so 400000 prints as 400,000 with the locale's grouping
        // separator.
        NATO_TVC.setText(DF_For_Money.format(m_NATO_AMOUNT_CostOnce));
        ODKB_TVC.setText(DF_For_Money.format(m_ODKB_AMOUNT_CostOnce));
        OBSE_TVC.setText(DF_For_Money.format(m_OBSE_AMOUNT_CostOnce));
        WTO_TVC.setText(DF_For_Money.format(m_WTO_AMOUNT_CostOnce));
        SHOS_TVC.setText(DF_For_Money.format(m_SHOS_AMOUNT_CostOnce));
        OON_TVC.setText(DF_For_Money.format(m_OON_AMOUNT_CostOnce));
        G7_TVC.setText(DF_For_Money.format(m_G7_AMOUNT_CostOnce));
        SNG_TVC.setText(DF_For_Money.format(m_SNG_AMOUNT_CostOnce));
        ES_TVC.setText(DF_For_Money.format(m_ES_AMOUNT_CostOnce));
        SOVETEUROPE_TVC.setText(DF_For_Money.format(m_SovetEurope_AMOUNT_CostOnce));

        TextView NATO_TV = (TextView) findViewById(R.id.costday1);
        TextView ODKB_TV = (TextView) findViewById(R.id.costday2);
        TextView OBSE_TV = (TextView) findViewById(R.id.costday3);
        TextView WTO_TV = (TextView) findViewById(R.id.costday5);
        TextView SHOS_TV = (TextView) findViewById(R.id.costday6);
        TextView OON_TV = (TextView) findViewById(R.id.costday7);
        TextView G7_TV = (TextView) findViewById(R.id.costday8);
        TextView SNG_TV = (TextView) findViewById(R.id.costday9);
        TextView ES_TV = (TextView) findViewById(R.id.costday4);
        TextView SOVETEUROPE_TV = (TextView) findViewById(R.id.costday10);

        // Each daily cost is followed by "/" and the day3 text.
        NATO_TV.setText(DF_For_Money.format(m_NATO_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        ODKB_TV.setText(DF_For_Money.format(m_ODKB_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        OBSE_TV.setText(DF_For_Money.format(m_OBSE_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        WTO_TV.setText(DF_For_Money.format(m_WTO_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        SHOS_TV.setText(DF_For_Money.format(m_SHOS_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        OON_TV.setText(DF_For_Money.format(m_OON_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        G7_TV.setText(DF_For_Money.format(m_G7_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        SNG_TV.setText(DF_For_Money.format(m_SNG_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        ES_TV.setText(DF_For_Money.format(m_ES_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));
        SOVETEUROPE_TV.setText(DF_For_Money.format(m_SovetEurope_AMOUNT_CostDay) + "/" + getResources().getString(R.string.day3));

        // init button id
        m_NATO_BTN = (Button) findViewById(R.id.button1);
        m_ODKB_BTN = (Button) findViewById(R.id.button2);
        m_OBSE_BTN = (Button) findViewById(R.id.button3);
        m_WTO_BTN = (Button) findViewById(R.id.button5);
        m_SHOS_BTN = (Button) findViewById(R.id.button6);
        m_OON_BTN = (Button) findViewById(R.id.button7);
        m_G7_BTN = (Button) findViewById(R.id.button8);
        m_SNG_BTN = (Button) findViewById(R.id.button9);
        m_ES_BTN = (Button) findViewById(R.id.button4);
        m_SovetEurope_BTN = (Button) findViewById(R.id.button10);
        //getting data from database
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        //Curson init and get all data
        Cursor c = db.query("interorgtraine", null, null, null, null, null, null);

        // ставлюємо курсор на першу позіцю
        // якщо в курсорі нульове значення або ложь - виходимо
        if (c != null&&c.getCount()<1&&!c.moveToFirst()) {
            // first visit: remember it and show the tutorial
            db.beginTransaction();
            // Only an empty table gets here, because moveToFirst on an empty cursor returns false.
            // The inserted row marks the tutorial as seen for later visits.
            try {
                ContentValues cv = new ContentValues();
                cv.put("traine", 1);
                db.insert("interorgtraine", null, cv);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // onResume runs after onCreate, shows the tutorial dialog once while this flag is set,
            // and then clears it.
            m_InterOrgTraine=true;
        }

        if (c != null) {
            c.close();
        }
        // Statuses have to be loaded before UpdateButton reads them. Both run once per creation of
        // the activity, while the game values reload on every onResume.
        GetDataForOrganization();
        UpdateButton();
    }
    // Top menu buttons: shop, settings and game speed
    public void TopMenu(View view)
    {
        // Receives clicks from the top bar; each case is keyed on the view id.
        switch (view.getId())
        {
            case R.id.imageView21:
                // The flag keeps the music playing while the shop screen opens.
                m_ButtonBackTouch=true;
                Intent intent = new Intent(m_Context, Shop.class);
                startActivity(intent);
                break;



            // Settings dialog offering restart, parameters, help, an external web page and exit.
            // Each choice dismisses this dialog first.
            case R.id.imageView:
                final Dialog blank_police_settings;
                blank_police_settings = new Dialog(m_Context);
                blank_police_settings.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout layout_settings = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                final InternationalOrganizations activity=InternationalOrganizations.this;
                Button button_restart=(Button) layout_settings.findViewById(R.id.button10);
                button_restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blank_police_settings.dismiss();
                        final Dialog DialogReastart;
                        DialogReastart=new Dialog(m_Context);
                        DialogReastart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layout_restart = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        layout_restart.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                        TextView TV_payload=(TextView) layout_restart.findViewById(R.id.textView230);
                        TV_payload.setText(getResources().getString(R.string.restartmsg));
                        Button OK_BTN= (Button) layout_restart.findViewById(R.id.button22);
                        OK_BTN.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Restart resets money to 0 along with the same fields as the loss
                                // paths. It then wipes the database and relaunches the launch
                                // activity, with m_ButtonBackTouch set so that the music keeps
                                // playing.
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
                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch=true;
                                startActivity(mStartActivity);
                                DialogReastart.dismiss();
                            }
                        });
                        Button Cancel= (Button) layout_restart.findViewById(R.id.button21);
                        Cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogReastart.dismiss();
                            }
                        });
                        DialogReastart.setContentView(layout_restart);
                        DialogReastart.show();

                    }
                });
                Button button_setting=(Button) layout_settings.findViewById(R.id.button19);
                button_setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blank_police_settings.dismiss();
                        final Dialog DialogSettings;
                        DialogSettings=new Dialog(m_Context);
                        DialogSettings.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layout_settings = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        layout_settings.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView) layout_settings.findViewById(R.id.imageView52);
                        // The music icon is switched to off here only when m_StatusMusic is 0.
                        // Each tap writes the opposite status through Parametrs and starts or
                        // stops BackgroundAudioService to match.
                        if(m_parametrs.m_StatusMusic==0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(m_parametrs.m_StatusMusic==0)
                                {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(activity, BackgroundAudioService.class).putExtra("status","TEXT_START"));
                                }
                                else
                                {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(activity, BackgroundAudioService.class));
                                }
                            }
                        });
                        final ToggleButton ButtonMap = (ToggleButton) layout_settings.findViewById(R.id.toggleButton);
                        if(m_parametrs.m_StatusMap==1)
                            ButtonMap.setChecked(true);
                        // Each toggle reads the stored value in Parametrs, writes its opposite,
                        // and sets the checked state from that value.
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(m_parametrs.m_StatusMap==0)
                                {
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                }
                                else
                                {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) layout_settings.findViewById(R.id.toggleButton2);
                        if(m_parametrs.m_StatusDialogEconomy==0)
                            ButtonDialogEconomy.setChecked(false);
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(m_parametrs.m_StatusDialogEconomy==0)
                                {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                }
                                else
                                {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });
                        DialogSettings.setContentView(layout_settings);
                        DialogSettings.show();
                    }
                });
                Button button_help=(Button) layout_settings.findViewById(R.id.button11);
                button_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blank_police_settings.dismiss();
                        // Opening Help counts as moving within the app, so the music is not
                        // paused.
                        m_ButtonBackTouch=true;
                        Intent intent = new Intent(m_Context, Help.class);
                        startActivity(intent);
                    }
                });
                Button button_FB=(Button) layout_settings.findViewById(R.id.button5);
                button_FB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_VIEW hands the page to another app. m_ButtonBackTouch stays false
                        // here, so onPause sends TEXT_PAUSE.
                        blank_police_settings.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.community.example/game-page"));
                        startActivity(intent);
                    }
                });
                Button button_exit=(Button) layout_settings.findViewById(R.id.button12);
                button_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blank_police_settings.dismiss();
                        // Goes to the home screen without finishing this activity. onPause then
                        // saves the state as usual.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                blank_police_settings.setContentView(layout_settings);
                blank_police_settings.show();
                break;
            // button pause lock
            case R.id.pause:
                // Pausing only cancels the timer; nothing is saved until onPause.
                if(!m_pause) {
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
            // button play lock
            case R.id.play:
                if(!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause=false;
                    m_play=true;
                    m_doubleplay=false;
                    // unlock and start timer
                    if(myTimer!=null)
                        myTimer.cancel();
                    // A cancelled Timer cannot be scheduled again, so a fresh one is made before
                    // RecoverTimer. That method reads m_doubleplay, which is false here, and so
                    // uses 3000 ms. The first tick runs at once.
                    myTimer=null;
                    myTimer=new Timer();
                    RecoverTimer();

                }
                break;
            // button doubleplay lock
            case R.id.doubleplay:
                if(!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause=false;
                    m_play=false;
                    m_doubleplay=true;
                    // unlock and start timer

                    if(myTimer!=null)
                        myTimer.cancel();
                    // The same timer restart, but with a 1000 ms period because m_doubleplay is
                    // now true. Switching speed also runs one tick immediately, since RecoverTimer
                    // schedules with no delay.
                    myTimer=null;
                    myTimer=new Timer();
                    RecoverTimer();
                }
                break;
        }

    }
    /**
     * Each of the ten cases runs the same checks. Money has to cover the one-time cost, and income
     * has to stay above zero after the daily cost. After that, a roll of rand.nextInt(5000) has to
     * fall below GetBorder. The one-time cost is paid once the first two checks pass, whether or
     * not the roll succeeds. Only a success lowers m_PLUSPLUS, sets the status and refreshes the
     * buttons.
     */
    public void clickbuy(View view)
    {
        // Stays empty only for an id that none of the cases matches, in which case no dialog is
        // shown.
        String NAME_STR="";
        switch (view.getId())
        {
            // Buying NATO
            case R.id.button1:
                // With 500,000 money and an income of 10,000, 500,000 − 400,000 ≥ 0 and then
                // 10,000 − 8,000 = 2,000 > 0, so 400,000 is paid. GetBorder gives 100, which is a
                // 2% chance, and a success leaves income at 2,000. An income of exactly 8,000
                // fails the strict > 0 test.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_NATO_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_NATO_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_NATO_AMOUNT_CostOnce)));
                        // rand is one static Random shared by all instances of this screen.
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_NATO_AMOUNT_CostDay;
                            m_NATO_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            // The new status is written to the database only at the next onPause,
                            // through SaveDataForOrganization.
                            UpdateButton();
                        }
                        else {

                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);
                        }

                    }
                    else {

                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);
                    }

                }
                else {

                    // internationalorg12 is shown when money is short, internationalorg13 when the
                    // daily cost would use up the income, internationalorg16 when the roll fails
                    // and internationalorg15 on success.
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);
                }
                break;
            // Buying ODKB
            case R.id.button2:
                // Costs 250,000 once and 5,000 a day. With an income of 10,000, joining leaves
                // 5,000; with 5,000 exactly, the income check fails.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_ODKB_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_ODKB_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_ODKB_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_ODKB_AMOUNT_CostDay;
                            m_ODKB_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);

                break;
            // Buying OBSE
            case R.id.button3:
                // Costs 150,000 once and 3,000 a day, the lowest pair here, shared with m_SHOS and
                // m_SNG.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_OBSE_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_OBSE_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_OBSE_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_OBSE_AMOUNT_CostDay;
                            m_OBSE_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);

                break;
            // Buying WTO
            case R.id.button5:
                // The button4/button5 numbering is crossed here: button5 buys WTO and button4 buys
                // ES, matching the costonce and costday view numbers.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_WTO_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_WTO_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_WTO_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_WTO_AMOUNT_CostDay;
                            m_WTO_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);

                break;
            // Buying SHOS
            case R.id.button6:
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_SHOS_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_SHOS_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_SHOS_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_SHOS_AMOUNT_CostDay;
                            m_SHOS_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);

                break;
            // Buying OON
            case R.id.button7:
                // OON, like ES, costs 10,000 a day, so the income has to exceed 10,000 before the
                // roll is even reached.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_OON_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_OON_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_OON_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_OON_AMOUNT_CostDay;
                            m_OON_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);
                break;
            // Buying G7
            case R.id.button8:
                // Costs 250,000 once and 5,000 a day, the same as m_ODKB and m_SovetEurope.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_G7_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_G7_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_G7_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_G7_AMOUNT_CostDay;
                            m_G7_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);
                break;
            // Buying SNG
            case R.id.button9:
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_SNG_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_SNG_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_SNG_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_SNG_AMOUNT_CostDay;
                            m_SNG_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);
                break;
            // Buying ES
            case R.id.button4:
                // ES is charged 500,000 once, equal to OON and the highest one-time price in this
                // screen.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_ES_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_ES_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_ES_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_ES_AMOUNT_CostDay;
                            m_ES_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);
                break;
            // Buying SovetEurope
            case R.id.button10:
                // Same checks with 250,000 once and 5,000 a day; a failed roll still takes the
                // 250,000.
                if(m_MONEY.subtract(new BigDecimal(String.valueOf(m_SovetEurope_AMOUNT_CostOnce))).compareTo(BigDecimal.ZERO)>=0)
                {
                    if((m_PLUSPLUS-m_SovetEurope_AMOUNT_CostDay)>0)
                    {
                        m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_SovetEurope_AMOUNT_CostOnce)));
                        int count=rand.nextInt(5000);
                        if(count< GetBorder())
                        {
                            m_PLUSPLUS=m_PLUSPLUS-m_SovetEurope_AMOUNT_CostDay;
                            m_SovetEurope_Status=1;
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg15);
                            UpdateButton();
                        }
                        else
                            NAME_STR=m_Context.getResources().getString(R.string.internationalorg16);

                    }
                    else
                        NAME_STR=m_Context.getResources().getString(R.string.internationalorg13);

                }
                else
                    NAME_STR=m_Context.getResources().getString(R.string.internationalorg12);
                break;

        }
        //Showing the output of the transaction dialog
        if(!NAME_STR.equals(""))
        {
            // The result message is a plain AlertDialog without buttons.
            AlertDialog.Builder alert_dialog = new AlertDialog.Builder(m_Context);
            alert_dialog.setMessage(NAME_STR);
            alert_dialog.show();
        }

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. The flag keeps the music running, and
        // MainActivity is then started explicitly.
        super.onBackPressed();
        m_ButtonBackTouch=true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }
    @Override
    public void onDestroy()
    {
        // Pending tick runnables are dropped so that none touches the views after destruction. The
        // music service is stopped only when the activity is going away without m_ButtonBackTouch
        // set.
        uiHandler.removeCallbacksAndMessages(null);
        if(!m_ButtonBackTouch)
            stopService(new Intent(this, BackgroundAudioService.class));
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // With the timer cancelled and uiHandler cleared, no tick runs while the screen is away. A
        // tick whose UI runnable was still queued is dropped together with its dialogs and
        // penalties.
        if(myTimer!=null)
            myTimer.cancel();
        myTimer=null;
        uiHandler.removeCallbacksAndMessages(null);
        // Game state goes to generalinfo and statuses to organization on every pause. This is the
        // only point where the money and income changes from clickbuy reach the database.
        if(m_POPULATION!=null)
            RecordMainData();
        Log.e(TAG,"ONPAUSE");
        // TEXT_PAUSE is sent only when leaving was not a move to another screen of the app.
        if(!m_ButtonBackTouch)
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_PAUSE"));
        SaveDataForOrganization();
    }
    // This method is called immediately after the entry into this class
    @Override
    protected void onResume()
    {
        super.onResume();
        // TEXT_RESUME is skipped when returning from another screen of the app, where the music
        // was not paused. The flag is then cleared for the next pause.
        if(!m_ButtonBackTouch)
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_RESUME"));
        m_ButtonBackTouch=false;
        // Order matters here. A new Timer has to exist before RecoverTimer, and initStartData has
        // to run before it because the tick uses m_calendar, m_Manifestation and m_Zabastovka. The
        // period also depends on the reloaded m_doubleplay. When the saved speed is pause, no task
        // is scheduled.
        myTimer=new Timer();
        initStartData();
        if(m_play||m_doubleplay)
            RecoverTimer();
        if(m_InterOrgTraine)
        {
            final Dialog Dialogtraineitems = new Dialog(m_Context);
            Dialogtraineitems.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layouttraine = (LinearLayout) View.inflate(m_Context, R.layout.traineinternationalorg, null);
            Rect displayRectangle = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // The tutorial dialog is at least 70% of the visible window width, for example 756 px
            // on a frame 1080 px wide.
            layouttraine.setMinimumWidth((int) (displayRectangle.width() * 0.7f));
            Dialogtraineitems.setContentView(layouttraine);
            Dialogtraineitems.show();
            m_InterOrgTraine=false;
        }
    }
    /**
     * Static, so one generator serves every join roll.
     */
    private static final Random rand = new Random();
    private final String TAG="InternationalOrg";
    /**
     * Cancelled and set to null by pause, by a loss, by restart and in onPause. A new instance is
     * created before every RecoverTimer call.
     */
    private Timer myTimer;
    /**
     * Created and set from the date fields in initStartData; the tick advances it one day at a
     * time.
     */
    private Calendar m_calendar;
    private Parametrs m_parametrs;
    /**
     * Comma-separated city list from generalinfo. A disaster picks one entry, while MainNews,
     * Epidemic, Manifestation and Zabastovka receive the whole string.
     */
    private String m_city;
    private Button m_NATO_BTN,m_ODKB_BTN,m_OBSE_BTN,m_WTO_BTN,m_SHOS_BTN,m_OON_BTN,m_G7_BTN,m_SNG_BTN,m_ES_BTN,m_SovetEurope_BTN;
    private Epidemic m_Epidemic;
    private DialogHelpMinRes m_DialogHelpMinRes;
    private PopulationRegulation m_PopulationRegulation;
    private Adviser m_Adviser;
    private GeneralStaffArmy m_GeneralStaffArmy;
    /**
     * "#,###" groups thousands without decimals. DF_For_Popularity keeps one decimal, so 49.96
     * prints as 50.0.
     */
    private final DecimalFormat dfPopulation=new DecimalFormat("#,###");
    private final DecimalFormat DF_For_Money=new DecimalFormat("#,###");
    private final DecimalFormat DF_For_Popularity=new DecimalFormat("#,##0.0");
    private WarBetweenCountry m_WarBetweenCountry;
    private AttackUs m_AttackUs;
    private PopularityDrop m_PopularityDrop;
    private PremiumShop m_PremiumShop;
    /**
     * True only between finding an empty organization table and the insert in
     * SaveDataForOrganization.
     */
    private boolean m_FirstLaunch = false;
    private boolean m_InterOrgTraine=false;
    /**
     * One-time prices, checked and paid in clickbuy and shown in the costonce views.
     */
    private final int m_NATO_AMOUNT_CostOnce = 400000;
    private final int m_ODKB_AMOUNT_CostOnce = 250000;
    private final int m_OBSE_AMOUNT_CostOnce = 150000;
    private final int m_WTO_AMOUNT_CostOnce = 250000;
    private final int m_SHOS_AMOUNT_CostOnce = 150000;
    private final int m_OON_AMOUNT_CostOnce = 500000;
    private final int m_G7_AMOUNT_CostOnce = 250000;
    private final int m_SNG_AMOUNT_CostOnce = 150000;
    private final int m_ES_AMOUNT_CostOnce = 500000;
    private final int m_SovetEurope_AMOUNT_CostOnce = 250000;
    /**
     * Daily costs, subtracted from m_PLUSPLUS once on joining. The lower income then applies on
     * every later tick instead of being charged separately.
     */
    private final int m_NATO_AMOUNT_CostDay = 8000;
    private final int m_ODKB_AMOUNT_CostDay = 5000;
    private final int m_OBSE_AMOUNT_CostDay = 3000;
    private final int m_WTO_AMOUNT_CostDay = 5000;
    private final int m_SHOS_AMOUNT_CostDay = 3000;
    private final int m_OON_AMOUNT_CostDay = 10000;
    private final int m_G7_AMOUNT_CostDay = 5000;
    private final int m_SNG_AMOUNT_CostDay = 3000;
    private final int m_ES_AMOUNT_CostDay = 10000;
    private final int m_SovetEurope_AMOUNT_CostDay = 5000;
    /**
     * 0 means not joined and 1 means joined. These initializers are the values inserted on a first
     * launch, so the WTO and OON buttons start disabled until the database holds other values.
     */
    private int m_NATO_Status = 0;
    private int m_ODKB_Status = 0;
    private int m_OBSE_Status = 0;
    private int m_WTO_Status = 1;
    private int m_SHOS_Status = 0;
    private int m_OON_Status = 1;
    private int m_G7_Status = 0;
    private int m_SNG_Status = 0;
    private int m_ES_Status = 0;
    private int m_SovetEurope_Status = 0;
}
