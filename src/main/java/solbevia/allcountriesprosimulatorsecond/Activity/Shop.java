/*
 * Runs the store screen of the country simulator and, while it is open, keeps the game clock
 * going. onResume loads the saved state from the generalinfo table through initStartData, then
 * RecoverTimer schedules a daily tick that grows money and population, rolls random events and
 * refreshes the bottom panel. onPause stops the timer and writes the state back through
 * RecordMainData and each industry dialog's SaveDataToBD. Store buttons go through onClick to the
 * BillingProcessor, whose purchase callback credits money, daily income or military stock in the
 * database. TopMenu's pause, play and speed buttons cancel and reschedule the same timer, and
 * m_ButtonBackTouch tells the lifecycle methods whether to pause or stop the background music
 * service.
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
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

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

//Магазин
public class Shop extends Activity {

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    /**
     * Text form of one eighth of the starting population that StartData gives in onCreate. When
     * the population drops below it during a tick, the game pauses and a dialog leads to a full
     * reset. It is kept as a string and turned into a BigDecimal at each comparison. Because it is
     * computed in onCreate from StartData, it does not follow the population later loaded from the
     * database.
     */
    private String PopulationForLose;
    //Минимальное население, ниже которого значение выделяется красным
    private String PopulationForMinimum;

    /**
     * Billing client built at the end of onCreate. onClick starts purchases through it,
     * onActivityResult hands purchase results back to it first, and onDestroy releases it.
     */
    private BillingProcessor bp;

    //Таймер
    /** Init Timer*/
    private Timer myTimer;
    /**
     * Settings holder shared by two places. The tick reads m_StatusDialogEconomy before showing
     * any industry pop-up. The parameters dialog in TopMenu reads and changes the music, map and
     * economy-dialog settings through it.
     */
    private Parametrs m_parametrs;
    //Класс работы с данными
    private DBHelper m_DBHelper;

    //Контекст
    private Context m_Context;

    /**
     * Country names from the R.array.country resource, loaded in onCreate. The attack result
     * dialogs index it with the number AttackUs.GetCountry returned, so that number has to be a
     * valid index into this array.
     */
    private String[] nameCountry;
    private final String TAG = "Shop";

    //Страна
    private String m_city;
    //Кнопки
    //Пауза
    //Play
    //Ускорить
    private ImageView m_play_IV, m_pause_IV, m_doubleplay_IV;
    //Поля формы
    //Экономика
    //Коррупция
    //Популярность
    //Дата
    /** Bottom Information Panel*/
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_DATE_TV, m_NEWS_TV;
    //Флаг нажатия кнопки назад
    /** True when the player leaves with the back button; the music service is then left alone */
    private boolean m_ButtonBackTouch = false;
    //Пауза активна?
    //Плей активна?
    //Ускорить активна?
    private Boolean m_pause = false, m_play = true, m_doubleplay = false;
    /**
     * Created while the activity is being built on the main thread, so runnables posted to it run
     * on that thread. The timer thread only posts to it and does not touch views itself. onPause
     * and onDestroy clear its pending messages, so a tick that is already queued does not run
     * after the screen stops.
     */
    private final Handler uiHandler = new Handler();
    //Календарь
    private Calendar m_calendar;

    //Доходы страны
    public BigDecimal m_MONEY = new BigDecimal("0");

    //Прирост к населению
    //Популярность страны
    private float m_POPULARITY = 50, m_POPULATION_PLUS = 50;
    //Цена очков
    public double m_PLUSPLUS = 50 * 100;
    //Данные об экономике
    //Население
    /** Store data from StartData()*/
    private BigDecimal m_POPULATION;

    //Даты
    //Год
    //Месяц
    //День
    private int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    /**
     * Counts ticks between news items. Starting at 2 makes the first tick fetch a news line and
     * reset the count to 0. The next two ticks raise it to 1 and then 2 and leave the headline as
     * it is, so news is fetched on every third tick.
     */
    private int m_CountForNews = 2;

    /**
     * Groups whole numbers by thousands for the disaster dialog. For example, 1234567 prints as
     * 1,234,567, using the default locale's grouping separator.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /** Init "Disaster" Global Random Event*/
    private Disaster m_Disaster;
    /**
     * Built on the first tick from the population of that moment. Its GetCurrentKoffForRating
     * value is subtracted from popularity on every tick after that.
     */
    private PopularityDrop m_PopularityDrop;
    /**
     * Built in initStartData with the income and city loaded at that point, then rolled once per
     * tick. It must exist before the first tick, which holds because onResume calls initStartData
     * before RecoverTimer.
     */
    private Zabastovka m_Zabastovka;
    //trade generate
    private TradeGenerate m_TradeGenerate;
    /**
     * Built in initStartData, like m_Zabastovka, and rolled each tick. When it hits, its m_MONEY
     * and GetPopularity values are taken from the treasury and the rating in the UI step.
     */
    private Manifestation m_Manifestation;

    /**
     * One army state shared by AttackUs and WarBetweenCountry, since both receive this object when
     * they are built. It is created on the first tick, and UpdateData is run then with that day's
     * date and a one-based month.
     */
    private GeneralStaffArmy m_GeneralStaffArmy = null;
    /**
     * Built lazily in the tick around the shared m_GeneralStaffArmy. Its m_YEAR, m_MONTH and m_DAY
     * are overwritten on every tick before it rolls for an attack.
     */
    private AttackUs m_AttackUs = null;
    /**
     * Built lazily in the tick around the same m_GeneralStaffArmy as m_AttackUs. Its date fields
     * are refreshed each tick before GetRandom is asked whether two other countries go to war.
     */
    private WarBetweenCountry m_WarBetweenCountry = null;


    /** Economy dialogs, saved on pause */
    private ChemicalIndustryDialog m_CID = null;
    /**
     * This field and the industry dialogs below it follow one pattern. Each is created on the
     * first tick with only the context, the date and this activity, the other arguments being
     * null. Each tick asks its UpdateDataBuilding whether something finished on that date. onPause
     * calls SaveDataToBD on each one that is not null.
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
    //ВОЕННЫЕ ДЕЙСТВИЯ
    private final int m_AMOUNT_fortautomat = 0;
    private final int m_AMOUNT_bortovoykraz = 0;
    private final int m_AMOUNT_engineeringmachinery = 0;
    private final int m_AMOUNT_btr = 0;
    private final int m_AMOUNT_artillery = 0;
    private final int m_AMOUNT_volleyfiresystems = 0;


    private final int m_AMOUNT_helicopters = 0;
    private final int m_AMOUNT_radarsystems = 0;
    private final int m_AMOUNT_pvo = 0;
    private final int m_AMOUNT_bpla = 0;
    private final int m_AMOUNT_tank = 0;
    private final int m_AMOUNT_transportavia = 0;

    private final int m_AMOUNT_armyfighter = 0;
    private final int m_AMOUNT_armybomber = 0;
    private final int m_AMOUNT_armydestroyer = 0;
    private final int m_AMOUNT_armycruiser = 0;
    private final int m_AMOUNT_armyaircraftcarrier = 0;
    private final int m_AMOUNT_armyapl = 0;

    private final int m_BULDING_fortautomat = 0;
    private final int m_BULDING_bortovoykraz = 0;
    private final int m_BULDING_engineeringmachinery = 0;
    private final int m_BULDING_btr = 0;
    private final int m_BULDING_artillery = 0;
    private final int m_BULDING_volleyfiresystems = 0;

    private final String m_TIME_START_fortautomat = "";
    private final String m_TIME_START_bortovoykraz = "";
    private final String m_TIME_START_engineeringmachinery = "";
    private final String m_TIME_START_btr = "";
    private final String m_TIME_START_artillery = "";
    private final String m_TIME_START_volleyfiresystems = "";


    private final int m_BULDING_helicopters = 0;
    private final int m_BULDING_radarsystems = 0;
    private final int m_BULDING_pvo = 0;
    private final int m_BULDING_bpla = 0;
    private final int m_BULDING_tank = 0;
    private final int m_BULDING_transportavia = 0;

    private final String m_TIME_START_helicopters = "";
    private final String m_TIME_START_radarsystems = "";
    private final String m_TIME_START_pvo = "";
    private final String m_TIME_START_bpla = "";
    private final String m_TIME_START_tank = "";
    private final String m_TIME_START_transportavia = "";

    private final int m_BULDING_armyfighter = 0;
    private final int m_BULDING_armybomber = 0;
    private final int m_BULDING_armydestroyer = 0;
    private final int m_BULDING_armycruiser = 0;
    private final int m_BULDING_armyaircraftcarrier = 0;
    private final int m_BULDING_armyapl = 0;

    private final String m_TIME_START_armyfighter = "";
    private final String m_TIME_START_armybomber = "";
    private final String m_TIME_START_armydestroyer = "";
    private final String m_TIME_START_armycruiser = "";
    private final String m_TIME_START_armyaircraftcarrier = "";
    private final String m_TIME_START_armyapl = "";
    //ВОЕННЫЕ ДЕЙСТВИЯ

    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

    /**
     * Built on the first tick with the city and income of that moment. GetProcent runs every tick.
     * When statusEpidemic is false, the UI step shows its dialog and subtracts its Money,
     * popularity and AmountPeople.
     */
    private Epidemic m_Epidemic = null;

    //НАЦГВАРДИЯ
    private final int m_AMOUNT_fortautomat_Guard = 0;
    private final int m_AMOUNT_bortovoykraz_Guard = 0;
    private final int m_AMOUNT_ptur_Guard = 0;
    private final int m_AMOUNT_pzrk_Guard = 0;
    private final int m_AMOUNT_broneauto_Guard = 0;
    private final int m_AMOUNT_btr_Guard = 0;
    private final int m_AMOUNT_tank_Guard = 0;
    private final int m_AMOUNT_transportavia_Guard = 0;

    private final int m_BULDING_fortautomat_Guard = 0;
    private final int m_BULDING_bortovoykraz_Guard = 0;
    private final int m_BULDING_ptur_Guard = 0;
    private final int m_BULDING_pzrk_Guard = 0;
    private final int m_BULDING_broneauto_Guard = 0;
    private final int m_BULDING_btr_Guard = 0;
    private final int m_BULDING_tank_Guard = 0;
    private final int m_BULDING_transportavia_Guard = 0;

    private final String m_TIME_START_fortautomat_Guard = "";
    private final String m_TIME_START_bortovoykraz_Guard = "";
    private final String m_TIME_START_ptur_Guard = "";
    private final String m_TIME_START_pzrk_Guard = "";
    private final String m_TIME_START_broneauto_Guard = "";
    private final String m_TIME_START_btr_Guard = "";
    private final String m_TIME_START_tank_Guard = "";
    private final String m_TIME_START_transportavia_Guard = "";

    //Стратегия
    private PopulationRegulation m_PopulationRegulation = null;
    /**
     * Built lazily with the population at the first tick. When GetProbability returns true,
     * SearchId picks the advice during the tick and GetDialogAdvice shows it in the UI step.
     */
    private Adviser m_Adviser = null;

    //Платный уровень
    private PremiumShop m_PremiumShop = null;

    //События
    private DialogHelpMinRes m_DialogHelpMinRes = null;

    /**
     * Writes the in-memory game state into row id 1 of generalinfo inside one transaction, so the
     * row changes only if setTransactionSuccessful is reached. Money and population are stored as
     * BigDecimal strings so no digits are lost to a double. The row must already exist, because
     * update does not insert one; with no row, nothing is written. Called from onPause and right
     * after each money or income purchase.
     */
    private void RecordMainData() {

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            // 1 = pause, 2 = play, 3 = double speed
            if (m_pause) {
                // initStartData reads this value back and treats anything other than 1 or 2 as
                // double speed. onResume then starts ticking only for play or double speed.
                cv.put("buttonindex", 1);
            } else if (m_play) {
                cv.put("buttonindex", 2);
            } else {
                cv.put("buttonindex", 3);
            }


            // toString keeps every digit of the BigDecimal, and initStartData rebuilds the value
            // from this text with new BigDecimal.
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);


            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);

            // The update targets id 1 only, while initStartData reads whichever row the query
            // returns first. The two agree as long as the table holds the single row this screen
            // works with.
            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits when setTransactionSuccessful was called and rolls back
            // otherwise. Putting it in finally closes the transaction even if put or update
            // throws.
            db.endTransaction();
        }
    }

    // Schedules the game tick: advances the date, money, population and popularity,
    // rolls random events and updates the interface on the UI thread.
    private void RecoverTimer() {
        // Each tick is one game day. The interval is 3000 ms at normal speed and 1000 ms with
        // double speed on, so the fast mode runs days three times as often. The period is fixed
        // when the task is scheduled, which is why TopMenu cancels the timer and calls this method
        // again whenever the speed changes.
        long period = (m_doubleplay) ? 1000 : 3000;
        // Captured so the anonymous runnables can pass this activity to the event classes and read
        // its window size for dialog widths.
        final Shop shopActivity = this;
        // Each run of this task is one game day. It first runs with no delay, then repeats every
        // period, and only posts the body to uiHandler, so the body runs on the UI thread.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Daily income m_PLUSPLUS is added to the treasury. Going through Double.toString
                // keeps the short decimal text of the value: 5000.0 becomes exactly 5000.0, not
                // the long binary expansion that new BigDecimal(double) would give.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Daily population growth is added the same way, through Float.toString. With the
                // default growth of 50, a population of 1,000,000 becomes 1,000,050.0.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar handles month and year rollover, so 31.12.2016 plus one day becomes
                // 01.01.2017.
                m_calendar.add(Calendar.DATE, 1);

                String dopMONEY = " (+";
                // For negative income, the plus sign is left out of the bracket that follows the
                // money total.
                if (m_PLUSPLUS < 0) dopMONEY = " (";

                // Created lazily in the tick. Its premium flags are read several times
                // during this tick.
                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);

                // Builds the money panel text: the formatted total, then the daily change in
                // brackets.
                final String moneyText = MyApplication.foundStringNumber(m_MONEY) + dopMONEY + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Shows the population in millions with two decimals; rounding mode 4 is
                // BigDecimal.ROUND_HALF_UP. For example, 12,340,000 becomes 12.34, which
                // DF_For_Popularity prints as 12.3 before the amount40 unit string.
                final BigDecimal amountPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
                final String populationText = DF_For_Popularity.format(amountPopulation) + " " + getResources().getString(R.string.amount40);

                // UpdatePopularity runs only once, when the object is first built. Later ticks
                // reuse the coefficient it set up and do not recompute it from the new population.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                // The drop is applied before clamping, so one tick can push popularity below 0
                // only for a moment.
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                // Buying the rating item (m_ratingshop == 1) pins popularity at 100 whatever the
                // drop. Otherwise the value is clamped to the range 0 to 100, so 100.4 becomes 100
                // and -0.2 becomes 0.
                if (m_POPULARITY > 100 || (m_PremiumShop.m_ratingshop == 1)) m_POPULARITY = 100;
                else if (m_POPULARITY < 0) m_POPULARITY = 0;
                final String popularityText = DF_For_Popularity.format(m_POPULARITY) + "%";

                int cuMonth = m_calendar.get(Calendar.MONTH) + 1;
                // Day and month are zero-padded to two digits, so 5 March 2016 becomes 05.03.2016.
                // Calendar.MONTH counts from 0, hence the +1 in cuMonth.
                final String formattedDate = (m_calendar.get(Calendar.DATE) < 10 ? "0" + String.valueOf(m_calendar.get(Calendar.DATE)) : String.valueOf(m_calendar.get(Calendar.DATE))) + "." + (cuMonth < 10 ? "0" + String.valueOf(cuMonth) : String.valueOf(cuMonth)) + "." + m_calendar.get(Calendar.YEAR);

                // The int fields mirror the calendar so that RecordMainData and the event classes
                // see the new day. m_MONTH keeps Calendar's zero-based month, which matches what
                // initStartData passes back to m_calendar.set.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DATE);
                String newsText;
                // Divides the population by 50,000 with ROUND_HALF_UP at the population's own
                // scale, then cuts it to an int through a float. For example, 1,000,000 gives 20,
                // which is passed to MainNews.
                int newsKof = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                // Only every third tick builds a MainNews. The other ticks leave newsText empty,
                // which the UI step reads as "keep the current headline".
                if (m_CountForNews == 2) {
                    MainNews m_MainNews = new MainNews(m_Context, m_city, newsKof, m_DAY, cuMonth);
                    newsText = m_MainNews.getNews();
                    m_CountForNews = 0;
                }
                else {
                    m_CountForNews++;
                    newsText = "";
                }

                // Population growth per tick comes from PopulationRegulation only once, on the
                // first tick after the activity is created. Until then, the populationplus value
                // loaded from the database is used.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                // Built lazily with this activity. It holds latch flags and show requests for the
                // low-popularity and low-population help dialogs.
                if (m_DialogHelpMinRes == null) m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, shopActivity);

                // Requests the low-popularity help when popularity falls under 30 and the
                // m_popularity latch is not already 1. The latch stays set until popularity rises
                // above 30, so the dialog appears once per dip. At exactly 30, the latch is
                // neither set nor cleared. On any other tick the show request is cleared.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }
                else
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);

                // Re-arms the low-popularity latch once the rating climbs back above 30, so a
                // later dip can show the help dialog again.
                if (m_POPULARITY > 30)
                    m_DialogHelpMinRes.SetPopularity(0);

                // Same latch scheme for population, using PopulationForMinimum, which is one third
                // of the starting population. The request is raised once per fall below that line.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }
                else
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);

                // Re-arms the population latch when the population is strictly above the minimum
                // again. A value equal to it keeps the latch as it is.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) {
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                // The adviser's probability is rolled every tick. SearchId picks the advice now,
                // and GetDialogAdvice shows it later in the UI step, using the captured
                // statusAdviser.
                if (m_Adviser == null) m_Adviser = new Adviser(m_POPULATION, m_Context, shopActivity);
                boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) m_Adviser.SearchId();

                // UpdateDataBuilding takes the zero-based month and returns whether this industry
                // has something to report for the date. The boolean is kept for the UI step, which
                // shows DialogInform only when economy dialogs are enabled in the settings.
                if (m_CID == null) m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_EPD == null) m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_ED == null) m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FMD == null) m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FID == null) m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FUID == null) m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_GID == null) m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_LID == null) m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MEDD == null) m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MLID == null) m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_NFD == null) m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_TID == null) m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                boolean finalIninTrade;
                // Trade offers go through a chain of steps. InitAllData takes the population, the
                // non-ferrous dialog and the date. Then come a probability roll, a partner country
                // (ID_Country -1 means none) and CheckData. Only when every step passes are goods
                // and price picked and the offer dialog shown. Any failed step leaves
                // finalIninTrade false.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    // -1 is the value GetCountry leaves when no partner was found, and it stops
                    // the chain here.
                    if (m_TradeGenerate.ID_Country != -1) {
                        if (m_TradeGenerate.CheckData()) {
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            finalIninTrade = true;
                        }
                        else finalIninTrade = false;
                    }
                    else finalIninTrade = false;
                }
                else finalIninTrade = false;
                final boolean finalstatusTrade = finalIninTrade;

                // GetProbability rolls the protest and GetEvent reports whether it happened.
                // GetString prepares the text only on a hit. The money and popularity loss is
                // applied later, in the UI step, after the dialog is shown.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) m_Manifestation.GetString();

                // The strike follows the same roll, check and text sequence as the protest. When
                // it hits, the UI step subtracts only popularity.
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) m_Zabastovka.GetString();

                // The epidemic object keeps the city and income from the first tick. GetProcent is
                // rolled again on every tick, and its statusEpidemic flag is read in the UI step.
                if (m_Epidemic == null) m_Epidemic = new Epidemic(m_Context, shopActivity, m_city, m_PLUSPLUS);
                m_Epidemic.GetProcent();

                // A new disaster chance is computed from the current population only while
                // m_Procent is 0 and the disaster protection item is not owned. Log.e here only
                // writes to the log.
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    Log.e("Shop", "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                String titleDisaster = null;
                String[] cityDisaster = new String[0];
                int indexCityDisaster = 0;
                int amountDisaster = 0;
                double costDisaster = 0;
                float popularityDisaster = 0;
                boolean statusDisaster;

                // A disaster needs both no protection item and a successful GetProbability. Java
                // evaluates left to right, so GetProbability is not even called while the
                // protection is owned.
                if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) statusDisaster = true;
                else statusDisaster = false;

                if (statusDisaster) {
                    costDisaster = m_Disaster.GetCost(m_PLUSPLUS);
                    amountDisaster = m_Disaster.AmountPeople();
                    titleDisaster = m_Disaster.getTitle();
                    popularityDisaster = m_Disaster.getPopularity();

                    // The affected place is one entry of the comma-separated m_city text, picked
                    // at random. For example, "A,B,C" gives index 0, 1 or 2, and the dialog shows
                    // that entry.
                    Random random_Disaster = new Random();
                    cityDisaster = m_city.split(",");
                    indexCityDisaster = random_Disaster.nextInt(cityDisaster.length);
                }
                // These values are copied into finals so the UI runnable and the dialog button
                // listeners can capture them. The variables above are reassigned in the if block,
                // which lambdas and inner classes cannot capture.
                final String finalTitleDisaster = titleDisaster;
                final int finalIndexCityDisaster = indexCityDisaster;
                final int finalAmountDisaster = amountDisaster;
                final String[] finalCityDisaster = cityDisaster;
                final double finalCostDisaster = costDisaster;
                final float finalPopularityDisaster = popularityDisaster;

                // GeneralStaffArmy receives a one-based month, while AttackUs and
                // WarBetweenCountry get the zero-based m_MONTH.
                int curMonth = m_MONTH + 1;
                if (m_GeneralStaffArmy == null) {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, curMonth, m_YEAR);
                }

                // AttackUs is built around the shared army object, so both attack classes see the
                // same forces.
                if (m_AttackUs == null) m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                boolean resultAttackUs = false;
                boolean statusAttackUs = false, attackUsStatus = false;
                int attackCountry = 0;
                // The date is pushed into the object each tick before rolling, so any record it
                // makes carries the current game day.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                // Attacks on the player are rolled only while the war protection item is not
                // owned. The chosen country must pass CheckCountryIs before anything else happens.
                if (m_PremiumShop.m_warshop == 0) {
                    if (m_AttackUs.GetRandom()) {
                        attackCountry = m_AttackUs.GetCountry();
                        if (m_AttackUs.CheckCountryIs(attackCountry)) {
                            statusAttackUs = true;
                            // A treaty with the attacker (CheckCountryDogovor true) means no
                            // battle is fought and the UI step shows a defence dialog. Without a
                            // treaty, AttackCountry decides whether the player wins or loses.
                            attackUsStatus = m_AttackUs.CheckCountryDogovor(attackCountry);
                            if (!attackUsStatus)
                                resultAttackUs = m_AttackUs.AttackCountry(attackCountry);
                        }
                    }
                }
                final boolean finalattackUsStatus = attackUsStatus;
                final int finalAttackCountry = attackCountry;
                final boolean finalstatusAttackUs = statusAttackUs;
                final boolean finalnamewiner = resultAttackUs;

                boolean warBetweenCountryResult;

                if (m_GeneralStaffArmy == null) {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, curMonth, m_YEAR);
                }

                // WarBetweenCountry is built lazily around the same army object that AttackUs
                // uses.
                if (m_WarBetweenCountry == null)
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);

                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // Each step gates the next: the random roll, the target search, CheckCountry, then
                // index lookup, army data and the simulation. The result dialog appears only when
                // the simulation actually ran.
                if (m_WarBetweenCountry.GetRandom()) {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        warBetweenCountryResult = true;
                    }
                    else
                        warBetweenCountryResult = false;
                }
                else warBetweenCountryResult = false;
                final boolean finalwarBetweenCountryResult = warBetweenCountryResult;

                // This second post queues the view updates and dialogs as a separate message after
                // the current one. It reads the values computed above through their final copies.
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run() {
                        // m_TV_Corruption receives the population text built above, and
                        // m_TV_Popularity the rating.
                        m_TV_Money.setText(moneyText);
                        m_TV_Corruption.setText(populationText);
                        m_TV_Popularity.setText(popularityText);

                        // Popularity under 30 is shown in red, the same threshold that raises the
                        // help dialog.
                        if (m_POPULARITY < 30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));

                        // Population below PopulationForMinimum, one third of the starting
                        // population, is shown in red.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));

                        m_DATE_TV.setText(formattedDate);
                        // An empty newsText marks a tick without news, so the previous headline
                        // stays on screen.
                        if (!newsText.equals("")) m_NEWS_TV.setText(newsText);

                        // statusAdviser was captured when the tick rolled it, so the advice shown
                        // belongs to this tick's roll.
                        if (statusAdviser) m_Adviser.GetDialogAdvice();

                        // The epidemic dialog and its losses apply when statusEpidemic is false.
                        // Money, popularity and population are reduced right after ShowDialog
                        // returns, without waiting for the player's answer.
                        if (!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();

                            // Money and AmountPeople are int fields, converted through
                            // Integer.toString so the BigDecimal subtraction is exact.
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }


                        // The protest's cost is taken as soon as its dialog is shown. These
                        // subtractions happen here, on the UI step, not during the roll.
                        if (manifestBoolean) {
                            m_Manifestation.ShowDialog();

                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }

                        // The trade offer was fully prepared during the tick, so only its dialog
                        // is opened here.
                        if (finalstatusTrade) m_TradeGenerate.ShowDialog();

                        // A strike lowers popularity by GetPopularity and leaves money and
                        // population unchanged.
                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();

                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        // Only the dialog is shown here, because SimulateAttack already ran during
                        // the tick.
                        if (finalwarBetweenCountryResult)
                            m_WarBetweenCountry.ShowDialog();

                        // The show request is cleared first, then the help dialog opens. The latch
                        // set in the tick keeps it from being requested again until the value
                        // recovers.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // Industry pop-ups appear only while economy dialogs are switched on in
                        // the parameters dialog (value 1). With them off, UpdateDataBuilding still
                        // ran and the results are simply not shown.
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

                        // A treaty gives a defence dialog with no losses. A won battle costs the
                        // people GetPeopleDiedForWin reports. A lost battle empties the treasury,
                        // takes 0.3 popularity points and removes the people GetPeopleDiedForLose
                        // reports.
                        if (finalstatusAttackUs) {
                            if (finalattackUsStatus)
                                m_AttackUs.DialogDefense(nameCountry[finalAttackCountry]);
                            else {
                                if (finalnamewiner) {
                                    m_AttackUs.DialogWin(nameCountry[finalAttackCountry]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));

                                }
                                else {
                                    m_AttackUs.DialogLose(nameCountry[finalAttackCountry]);
                                    // Subtracting the value from itself leaves zero, so a defeat
                                    // wipes out the whole treasury.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        // The disaster dialog is built by hand from the dialogdisaster layout. It
                        // cannot be closed by touching outside or by the back key, so the player
                        // has to press one of its two buttons.
                        if (statusDisaster) {
                            final Dialog dialogk = new Dialog(m_Context);
                            dialogk.setCanceledOnTouchOutside(false);
                            dialogk.setCancelable(false);
                            dialogk.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            LinearLayout layout_services = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            Rect displayRectangle = new Rect();
                            Window window = shopActivity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // The dialog is widened to 60% of the visible window width. For
                            // example, a 1080 px wide frame gives a minimum width of 648 px.
                            layout_services.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                            ((TextView) layout_services.findViewById(R.id.textView224)).setText(finalTitleDisaster);
                            ((TextView) layout_services.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));
                            ((TextView) layout_services.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));
                            ((TextView) layout_services.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));
                            // Accepting the disaster lowers popularity by the event's amount and
                            // removes its victims from the population.
                            layout_services.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    dialogk.dismiss();
                                }
                            });
                            dialogk.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    dialogk.dismiss();
                                }
                            });
                            // Paying for relief takes finalCostDisaster from the treasury and
                            // raises popularity by the same amount the other choice would have
                            // removed. The population does not change.
                            layout_services.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    dialogk.dismiss();
                                }
                            });

                            dialogk.setContentView(layout_services);
                            // No dialog is shown if the activity is finishing, since its window is
                            // being torn down.
                            if (!((Activity) m_Context).isFinishing()) {
                                dialogk.show();
                            }
                        }

                        // A population below one eighth of the starting population ends the game.
                        // The buttons switch to pause and the timer stops. Then cancelling the
                        // message dialog, by the back key or a touch outside, resets the in-memory
                        // state, deletes the saved data and relaunches the app's start activity.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            // Cancelling stops further ticks. Setting the field to null lets
                            // onPause and TopMenu see that no timer is running.
                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;
                            // The dialog has a message and no buttons, so its cancel listener is
                            // the only way forward to the reset.
                            AlertDialog.Builder dialog_protest = new AlertDialog.Builder(m_Context);
                            dialog_protest.setMessage(getResources().getString(R.string.buntypopulation));
                            dialog_protest.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                public void onCancel(DialogInterface dialog) {
                                    // The reset values match the field defaults: income 5000,
                                    // popularity 50, growth 50 and 1 January 2016 with the
                                    // zero-based month 0.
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

                                    // Deletes the saved game, so the relaunched app starts from
                                    // new data rather than reloading this row.
                                    m_DBHelper.DeleteData();

                                    // Set before leaving so that onPause and onDestroy leave the
                                    // music service running during the relaunch.
                                    m_ButtonBackTouch = true;

                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    // CLEAR_TOP brings an existing instance of the launch activity
                                    // to the front and finishes the activities above it in the
                                    // task, this screen included.
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });

                            if (!((Activity) m_Context).isFinishing()) {
                                dialog_protest.show();
                            }
                        }

                        // Popularity at or below 1 also ends the game, through two message dialogs
                        // in a row. Cancelling the first opens the second, and cancelling the
                        // second runs the same reset and relaunch as the population loss.
                        if (m_POPULARITY <= 1) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;

                            AlertDialog.Builder dialog_protest = new AlertDialog.Builder(m_Context);
                            // The first message is built by joining three string resources.
                            dialog_protest.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            dialog_protest.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                public void onCancel(DialogInterface dialog) {
                                    // The second dialog is opened from inside the first one's
                                    // cancel listener, so the player sees the two messages one
                                    // after the other.
                                    AlertDialog.Builder dialog_protest2 = new AlertDialog.Builder(m_Context);
                                    dialog_protest2.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    dialog_protest2.setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        public void onCancel(DialogInterface dialog2) {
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

                                            Intent mStartActivity3 = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity3);
                                        }
                                    });

                                    if (!((Activity) m_Context).isFinishing()) {
                                        dialog_protest2.show();
                                    }
                                }
                            });

                            if (!((Activity) m_Context).isFinishing()) {
                                dialog_protest.show();
                            }
                        }
                    }
                });
                    }
                });
            }
        },0,period);
    }

    //Иницилизация данных
    private void initStartData() {
        // Loads the first row of generalinfo into the fields, restores the speed button images
        // from buttonindex and fills the bottom panel at once, so the screen is right before the
        // first tick. With no row, the fields keep their current values. After that, the calendar
        // is set from the date fields, and Manifestation and Zabastovka are rebuilt with the
        // loaded income and city. The tick needs both objects, so this method must run before
        // RecoverTimer.
        SQLiteDatabase           l_MyDB = m_DBHelper.getReadableDatabase();
        Cursor l_CursorData = l_MyDB.query("generalinfo", null, null, null, null, null, null);

        if (l_CursorData!=null)
            if ((l_CursorData.getCount()>0)&&(l_CursorData.moveToFirst())) {
                //Вытаскиваем данные
                m_MONEY                = new BigDecimal(l_CursorData.getString(l_CursorData.getColumnIndex("money")));        //Деньги
                m_PLUSPLUS        = l_CursorData.getDouble(l_CursorData.getColumnIndex("plusplus"));           //Цена очков
                m_POPULARITY      = l_CursorData.getFloat(l_CursorData.getColumnIndex("popularity"));          //Популярность страны
                m_city            = l_CursorData.getString(l_CursorData.getColumnIndex("city"));               //Страна
                m_POPULATION      = new BigDecimal(l_CursorData.getString(l_CursorData.getColumnIndex("population")));   //Население
                m_POPULATION_PLUS = l_CursorData.getFloat(l_CursorData.getColumnIndex("populationplus"));      //Рост населения

                //Даты
                m_YEAR             = l_CursorData.getInt(l_CursorData.getColumnIndex("year"));            //Год
                m_MONTH            = l_CursorData.getInt(l_CursorData.getColumnIndex("month"));           //Месяц
                m_DAY              = l_CursorData.getInt(l_CursorData.getColumnIndex("day"));             //День
                // 1 means pause and 2 means play. Any other value, which is 3 as RecordMainData
                // writes it, means double speed.
                int l_ButtonIndex  = l_CursorData.getInt(l_CursorData.getColumnIndex("buttonindex"));     //ФЛАГ состояния игры

                //Включаем кнопки
                if (l_ButtonIndex == 1) {
                    m_pause = true; m_play = false; m_doubleplay = false;
                    //Пауза
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (l_ButtonIndex == 2) {
                    m_play = true; m_pause = false; m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else {
                    m_doubleplay = true;  m_pause = false; m_play = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }

                //Проверка данных
                String l_plusplus = " (+";
                // Same sign rule as in the tick: for negative income, the plus sign is left out of
                // the bracket.
                if (m_PLUSPLUS < 0) {
                    l_plusplus = " (";
                }
                // A stored negative rating is raised to 0 before display.
                if (m_POPULARITY < 0)
                    m_POPULARITY = 0;

                // PremiumShop is created here when still missing, so its m_ratingshop can cap the
                // loaded rating. The tick reuses the same object.
                if (m_PremiumShop==null)
                    m_PremiumShop = new PremiumShop(m_Context);
                if ((m_POPULARITY > 100)||(m_PremiumShop.m_ratingshop == 1)) {
                    m_POPULARITY = 100;
                }

                //Проценты
                String l_Money       = MyApplication.foundStringNumber(m_MONEY)+l_plusplus+MyApplication.foundStringNumberDouble(m_PLUSPLUS)+ ")";

                // Same conversion to millions as the tick, with the constant written out:
                // 12,340,000 becomes 12.34 and prints as 12.3.
                BigDecimal l_Division = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                String l_Corruption1 = DF_For_Popularity.format(l_Division);

                String l_Corruption  = l_Corruption1+ " "+getResources().getString(R.string.amount40);
                String l_Popularity  = DF_For_Popularity.format(m_POPULARITY)+"%";

                //Делаем красивую дату
                int l_NewMon         = m_MONTH+1;
                String l_DAY_post    = (m_DAY<10) ? ("0"+String.valueOf(m_DAY)):(String.valueOf(m_DAY));
                String l_MONTH_post  = (l_NewMon<10) ? ("0"+String.valueOf(l_NewMon)):(String.valueOf(l_NewMon));

                String l_DATE        = l_DAY_post+"."+l_MONTH_post+"."+m_YEAR;

                //Выставляем данне на форму
                m_TV_Money.setText(             l_Money      );
                m_TV_Corruption.setText(        l_Corruption );
                m_TV_Popularity.setText(        l_Popularity );

                if (m_POPULARITY < 30)
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                else
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));

                //Коррупция
                Boolean correuption = false;
                // The population view turns red below PopulationForMinimum, matching what the tick
                // does.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)
                    correuption = true;
                if (correuption)
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                else
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));


                m_DATE_TV.setText(        l_DATE      );
            }
        if (l_CursorData!=null) l_CursorData.close();

        m_calendar          = Calendar.getInstance();               //Иницилизация календаря
        // clear() wipes the time of day and every other calendar field, so after set() the
        // calendar holds midnight of the saved date. The month stays zero-based, like the stored
        // value.
        m_calendar.clear();                                         //Чистим календарь
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);                     //Установка года

        // Rebuilt on every resume, so these event objects use the income and city loaded now. A
        // later change to m_PLUSPLUS reaches them only after the next resume.
        m_Manifestation         = new Manifestation(m_Context, this, m_PLUSPLUS,
   m_city
        );
        m_Zabastovka    = new Zabastovka(m_Context, this, m_PLUSPLUS,
   m_city
        );


    }

    //Вывод всплывающего сообщения
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    //Обработчик нажатий
    @SuppressWarnings("all")
    public void TopMenu(View view) {
        // Handles the top bar and speed buttons by view id. Every speed change leaves exactly one
        // of m_pause, m_play and m_doubleplay true and swaps the icons to match. The timer is
        // cancelled and, for play or double speed, rebuilt through RecoverTimer, because a
        // cancelled java.util.Timer cannot schedule again and the tick period is fixed when the
        // task is scheduled.
        switch (view.getId()) {
            //Переход в магазин
            case (R.id.imageView21) : {
                // The flag is set before opening a new Shop screen, so onPause here does not send
                // TEXT_PAUSE to the music service.
                m_ButtonBackTouch = true;
                Intent intent = new Intent(m_Context, Shop.class);
                startActivity(intent);

                break;
            }
            // Builds the settings dialog. Each of its buttons first dismisses it, then opens its
            // own dialog or screen, so only one dialog is on screen at a time.
            case (R.id.imageView) : {
                //Вызываем окно настроек
                final Dialog blankPolice = new Dialog(m_Context);
                // requestWindowFeature has to be called before setContentView, which happens at
                // the end of this case.
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final LinearLayout LinearLayout1 = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                final Shop shopActivity = this;
                // Restart button: closes settings and asks for confirmation in a second dialog
                // built from the dialogevent layout.
                Button button10 = (Button) LinearLayout1.findViewById(R.id.button10);
                button10.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        //Вызываем диалог рестарта игры
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        // The same dialogevent layout is reused, with its textView230 text
                        // replaced by the restart question.
                        LinearLayout LinearLayout2 = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);

                        Rect displayRectangle = new Rect();
                        Window window = shopActivity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The confirmation dialog is at least 60% of the visible window width.
                        LinearLayout2.setMinimumWidth((int)(displayRectangle.width() * 0.6f));

                        //Выставляем текст

                            TextView l_text2 = (TextView) LinearLayout2.findViewById(R.id.textView230);
                            l_text2.setText(getResources().getString(R.string.restartmsg));

                        // On confirmation, the in-memory state goes back to the field defaults,
                        // the timer stops, the saved data is deleted and the app is relaunched.
                        // The new run reads no old row.
                        LinearLayout2.findViewById(R.id.button22).setOnClickListener(new Button.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                //Нажатие на кнопку подтверждения
                                // Сбрасываем игру до первоначального вида
                                // Начальные для игры данные
                                m_MONEY                = new BigDecimal("0");
                                // 5000 equals the field default 50 * 100. Money starts from zero
                                // again.
                                m_PLUSPLUS        = 5000;
                                m_pause           = false; m_play = true; m_doubleplay = false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY      = 50;           //Популярность страны
                                m_POPULATION      = new BigDecimal("0");        //Население
                                m_POPULATION_PLUS = 50;    //Рост населения
                                //Даты
                                m_YEAR             = 2016;
                                m_MONTH            = 0;
                                m_DAY              = 1;
                                //отключаем таймер
                                if (myTimer != null)
                                    myTimer.cancel();
                                myTimer = null;
                                //Удалем все данные из БД
                                m_DBHelper.DeleteData(); //Удаляем все данные
                                //Перезастартовываем приложении

                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                // CLEAR_TOP returns to an existing instance of the launch activity
                                // and finishes the screens above it.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The flag keeps onPause and onDestroy from pausing or stopping
                                // the music during the relaunch.
                                m_ButtonBackTouch = true;
                                startActivity(i);//повторный запуск приложения



                                // The dialog is dismissed after startActivity, while this activity
                                // is still on its way out.
                                DialogRestart.dismiss();
                            }
                        });

                        // Cancel only closes the confirmation. The game state is left as it is,
                        // and the timer keeps its current state.
                        LinearLayout2.findViewById(R.id.button21).setOnClickListener(new Button.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                //Нажатие на кнопку отмены второго диалога
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(LinearLayout2);
                        DialogRestart.show();
                    }
                });

                //Обработка параметров
                Button button19 = (Button) LinearLayout1.findViewById(R.id.button19);
                // The parameters button opens a dialog with the music, map and economy-dialog
                // switches. Each switch writes straight to Parametrs, so the change takes effect
                // without a save step.
                button19.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        //Вызываем диалог параметров
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        // The dialog is built from the dialogparametrs layout and is at least 80%
                        // of the visible window width.
                        LinearLayout LinearLayout2 = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                        Rect displayRectangle = new Rect();
                        Window window = shopActivity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        LinearLayout2.setMinimumWidth((int)(displayRectangle.width() * 0.8f));

                        //Проверяем включена ли музыка или нет
                        final ImageView ButtonMusic = (ImageView) LinearLayout2.findViewById(R.id.imageView52);
                        // The music icon keeps the layout's default and changes to the off icon
                        // only when music is stored as off.
                        if (m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Turning music on stores 1 and starts the service with
                                // TEXT_START. Turning it off stores 0 and stops the service
                                // completely, rather than pausing it.
                                if (m_parametrs.m_StatusMusic == 0) { //Включаем
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    //Запускаем сервис сразу в фоновом режиме
                                    Intent startIntent = new Intent(shopActivity, BackgroundAudioService.class);
                                    startIntent.putExtra("status", "TEXT_START");
                                    startService(startIntent);
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    //Останавливаем сервис
                                    Intent startIntent = new Intent(shopActivity, BackgroundAudioService.class);

                                    stopService(startIntent);
                                }
                            }
                        });

                        //Проверяем включена ли карта или нет
                        final ToggleButton ButtonMap = (ToggleButton) LinearLayout2.findViewById(R.id.toggleButton);
                        // The map toggle starts checked only when the stored map status is 1.
                        if (m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);
                        ButtonMap.setOnClickListener(new ToggleButton.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored status, not the toggle's own state, decides which way
                                // a click goes, and the toggle is then set to match it.
                                if (m_parametrs.m_StatusMap == 0) { //Включаем
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);

                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });

                        //Проверяем включены ли диалоги экономики или нет
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) LinearLayout2.findViewById(R.id.toggleButton2);
                        // Economy dialogs start checked from the layout and are unchecked only
                        // when stored as 0. This is the setting the tick reads before showing any
                        // industry DialogInform.
                        if (m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);
                        ButtonDialogEconomy.setOnClickListener(new ToggleButton.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stores 1 or 0 and checks or unchecks the toggle to match. The
                                // next tick reads the new value.
                                if (m_parametrs.m_StatusDialogEconomy == 0) { //Включаем
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);

                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });


                        DialogRestart.setContentView(LinearLayout2);
                        DialogRestart.show();

                    }
                });

                //Открываем справку
                Button button11 = (Button) LinearLayout1.findViewById(R.id.button11);
                // Help button: opens the Help screen.
                button11.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // The flag keeps the music running while the Help screen is open.
                        m_ButtonBackTouch = true;
                        Intent intent = new Intent(m_Context, Help.class);
                        startActivity(intent);
                    }
                });

                //Вызываем фейсбук
                LinearLayout1.findViewById(R.id.button5).setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Opens an external web page with ACTION_VIEW. The flag is not set here,
                        // so onPause sends TEXT_PAUSE to the music service.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.example/GamePage")));
                    }
                });

                //КОнец игры
                Button button12 = (Button) LinearLayout1.findViewById(R.id.button12);
                // Exit button: sends the player to the home screen.
                button12.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // The home screen comes up without finishing this activity. onPause still
                        // runs and saves the game.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });


                blankPolice.setContentView(LinearLayout1);
                blankPolice.show();
                break;
            }
            //Кнопка паузы
            case (R.id.pause) : {
                // Pausing only cancels the timer; the state is saved later by onPause. Pressing
                // pause while already paused does nothing.
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true; m_play = false; m_doubleplay = false;

                    //отключаем таймер
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                }
                break;
            }
            //Стандартно движение
            case (R.id.play) : {
                // Switching to play from pause or double speed cancels the old timer and schedules
                // a new one with the 3000 ms period.
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false; m_play = true; m_doubleplay = false;

                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    // A fresh Timer is needed because the old one was cancelled and cannot
                    // schedule again.
                    myTimer = new Timer();
                    RecoverTimer();    //Запускаем заново счетчик
                }
                break;
            }
            //Ускориться
            case (R.id.doubleplay) : {
                // Switching to double speed reschedules in the same way, with the 1000 ms period
                // that RecoverTimer picks when m_doubleplay is true.
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false; m_play = false; m_doubleplay = true;

                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();    //Запускаем заново счетчик
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the activity result first. Only results it does not recognise
        // go on to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Возврат в главное меню
    @Override
    public void onBackPressed() {
        // Sets the flag so onPause does not pause the music while the main menu opens.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        Intent intent = new Intent(m_Context, MainActivity.class);
        startActivity(intent);
    }

    //Покупки: сначала погашаем прежнюю покупку, затем покупаем заново
    public void onClick(View view) {
        // Maps each store button id to the product id of the same name. onProductPurchased later
        // switches on that id to credit the purchase. Each case consumes first and then purchases,
        // so the product can be bought again.
        switch (view.getId()) {
            case R.id.pvo:
                bp.consumePurchase("pvo");
                bp.purchase(Shop.this, "pvo");
                break;
            case R.id.fortautomat:
                bp.consumePurchase("fortautomat");
                bp.purchase(Shop.this, "fortautomat");
                break;
            case R.id.bortovoykraz:
                bp.consumePurchase("bortovoykraz");
                bp.purchase(Shop.this, "bortovoykraz");
                break;
            case R.id.engineeringmachinery:
                bp.consumePurchase("engineeringmachinery");
                bp.purchase(Shop.this, "engineeringmachinery");
                break;
            case R.id.btr:
                bp.consumePurchase("btr");
                bp.purchase(Shop.this, "btr");
                break;
            case R.id.artillery:
                bp.consumePurchase("artillery");
                bp.purchase(Shop.this, "artillery");
                break;
            case R.id.volleyfiresystems:
                bp.consumePurchase("volleyfiresystems");
                bp.purchase(Shop.this, "volleyfiresystems");
                break;
            case R.id.helicopters:
                bp.consumePurchase("helicopters");
                bp.purchase(Shop.this, "helicopters");
                break;
            case R.id.radarsystems:
                bp.consumePurchase("radarsystems");
                bp.purchase(Shop.this, "radarsystems");
                break;
            case R.id.bpla:
                bp.consumePurchase("bpla");
                bp.purchase(Shop.this, "bpla");
                break;
            case R.id.tank:
                bp.consumePurchase("tank");
                bp.purchase(Shop.this, "tank");
                break;
            case R.id.fortautomatguard:
                bp.consumePurchase("fortautomatguard");
                bp.purchase(Shop.this, "fortautomatguard");
                break;
            case R.id.krazduard:
                bp.consumePurchase("krazduard");
                bp.purchase(Shop.this, "krazduard");
                break;
            case R.id.pturguard:
                bp.consumePurchase("pturguard");
                bp.purchase(Shop.this, "pturguard");
                break;
            case R.id.pzrkguard:
                bp.consumePurchase("pzrkguard");
                bp.purchase(Shop.this, "pzrkguard");
                break;
            case R.id.broneautoguard:
                bp.consumePurchase("broneautoguard");
                bp.purchase(Shop.this, "broneautoguard");
                break;
            case R.id.btrguard:
                bp.consumePurchase("btrguard");
                bp.purchase(Shop.this, "btrguard");
                break;
            case R.id.tankguard:
                bp.consumePurchase("tankguard");
                bp.purchase(Shop.this, "tankguard");
                break;
                case R.id.transportaviaguard:
                bp.consumePurchase("transportaviaguard");
                bp.purchase(Shop.this, "transportaviaguard");
                break;

                case R.id.omp:
                bp.consumePurchase("omp");
                bp.purchase(Shop.this, "omp");
                break;

                case R.id.firstmoney:
                bp.consumePurchase("firstmoney");
                bp.purchase(Shop.this, "firstmoney");
                break;
                case R.id.secondmoney:
                bp.consumePurchase("secondmoney");
                bp.purchase(Shop.this, "secondmoney");
                break;
                case R.id.thirdmoney:
                bp.consumePurchase("thirdmoney");
                bp.purchase(Shop.this, "thirdmoney");
                break;
                case R.id.fourthmoney:
                bp.consumePurchase("fourthmoney");
                bp.purchase(Shop.this, "fourthmoney");
                break;
                case R.id.fifthmoney:
                bp.consumePurchase("fifthmoney");
                bp.purchase(Shop.this, "fifthmoney");
                break;

                case R.id.firstplus:
                bp.consumePurchase("firstplus");
                bp.purchase(Shop.this, "firstplus");
                break;
                case R.id.secondplus:
                bp.consumePurchase("secondplus");
                bp.purchase(Shop.this, "secondplus");
                break;
                case R.id.thirdplus:
                bp.consumePurchase("thirdplus");
                bp.purchase(Shop.this, "thirdplus");
                break;
                case R.id.fourthplus:
                bp.consumePurchase("fourthplus");
                bp.purchase(Shop.this, "fourthplus");
                break;
                case R.id.fifthplus:
                bp.consumePurchase("fifthplus");
                bp.purchase(Shop.this, "fifthplus");
                break;
            }
}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it opens the method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while this activity is in front, so the running game clock is not
        // interrupted by the display timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.shop);

        /** Init Class and start basic function*/
        m_Context = this;
        // The database helper is shared through getInstance and used by RecordMainData,
        // initStartData and the purchase handlers.
        m_DBHelper = DBHelper.getInstance(m_Context);
        // StartData supplies the starting population and is passed to TradeGenerate.
        StartData Start = new StartData(m_Context);
//TradeGenerate
        m_TradeGenerate=new TradeGenerate(m_Context,Start);
        /** Get StartData() and record in local variables*/
        m_POPULATION = new BigDecimal(Start.GetPopulation());
        // Divides with rounding mode 4 (ROUND_HALF_UP) at the population's scale. For example,
        // 8,000,000 gives 1000000, and that text is the game-over line checked on every tick.
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"),4).toString();
        // The low-population threshold is one third of the start: 9,000,000 gives 3000000. It
        // drives the red panel text and the help dialog.
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"),4).toString();
        // Loaded once here and used by the attack dialogs in the tick.
        nameCountry=getResources().getStringArray(R.array.country);

        // The disaster object is created here, not lazily, so its m_Procent can be read on the
        // first tick.
        m_Disaster = new Disaster(m_Context);

        // Init background player service
        Intent startService = new Intent(this, BackgroundAudioService.class).
                putExtra("status","TEXT_START");
        // Starts the background music service with TEXT_START. onPause and onResume later send
        // TEXT_PAUSE and TEXT_RESUME to the same service.
        startService(startService);

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() has to be called on a TabHost found by id before tabs are added.
        tabHost.setup();

        // Three tabs, tag1 to tag3, show the layouts linearLayout, linearLayout2 and
        // linearLayout3.
        TabHost.TabSpec spec = tabHost.newTabSpec("tag1");

        spec.setIndicator(getResources().getString(R.string.tabwidget9));

        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec);


        spec = tabHost.newTabSpec("tag2");
        spec.setIndicator(getResources().getString(R.string.tabwidget10));
        spec.setContent(R.id.linearLayout2);
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("tag3");
        spec.setIndicator(getResources().getString(R.string.tabwidget11));
        spec.setContent(R.id.linearLayout3);
        tabHost.addTab(spec);

        // The first tab is selected at start, which matches the white title set in the loop below.
        tabHost.setCurrentTabByTag("tag1");

        // The selected tab's title is white and the others are #00899a. The change listener below
        // repaints the titles the same way.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            TextView tv = (TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            // Tab height of 30dp
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(30*getResources().getDisplayMetrics().density);
            if(i ==0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        // Assumes exactly three tabs at indexes 0 to 2. It repaints the chosen tab's title white
        // and the other two #00899a.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if ("tag1".equals(tabId)) {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#00899a"));
                    TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tv3.setTextColor(Color.parseColor("#00899a"));
                } else if ("tag2".equals(tabId)) {

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#ffffff"));
                    TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tv3.setTextColor(Color.parseColor("#00899a"));
                } else if ("tag3".equals(tabId)) {

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#00899a"));
                    TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tv3.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        /** Record in global var main view's Java Class data*/
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        /** Help dialogs for the panel values*/
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a panel value opens a message dialog: help24 for money, help25 for
                // popularity and help26 for population.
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
        /** Records the time of the game and displays it on the screen*/
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        /** News in the player's game*/
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        // The three speed icons are shared by TopMenu, initStartData and the game-over resets,
        // which all swap their images.
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        /** Class for saving selected data*/
        m_parametrs = new Parametrs(m_Context);

        /** Set game setting initial parameters*/
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        // Play is shown active by default. initStartData in onResume replaces these icons with the
        // saved button state when a row exists.
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);


// When the device has no in-app billing service, a toast says so. The processor is still created
// below.
if(!BillingProcessor.isIabServiceAvailable(this)) {
    showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
}
        // Passes the activity, the key strings and a handler. The handler's onProductPurchased
        // credits the game state for each product id.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // A toast confirms the purchase, then the product id picks what to credit.
        showToast(getResources().getString(R.string.purchasedok));
        switch (productId) {
            case "firstmoney":
                // Money packs add fixed sums to the treasury, from 1,000,000 for firstmoney up to
                // 1,000,000,000,000 for fifthmoney. The state is written at once instead of
                // waiting for onPause. The m_POPULATION check keeps RecordMainData from running
                // without the population it writes.
                m_MONEY = m_MONEY.add(new BigDecimal("1000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "secondmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("10000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "thirdmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("100000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fourthmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("1000000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fifthmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("1000000000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "firstplus":
                // Income packs raise the daily income added on each tick. For example, firstplus
                // turns 5000 into 6000, which the next tick adds to the treasury.
                m_PLUSPLUS = m_PLUSPLUS + 1000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "secondplus":
                m_PLUSPLUS = m_PLUSPLUS + 10000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "thirdplus":
                m_PLUSPLUS = m_PLUSPLUS + 100000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fourthplus":
                m_PLUSPLUS = m_PLUSPLUS + 1000000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fifthplus":
                m_PLUSPLUS = m_PLUSPLUS + 1000000000;
                if (m_POPULATION != null) RecordMainData();
                break;
            // fortgroup
            case "fortautomat":
                // Military purchases share one pattern on the generalstafsecond table. If a row
                // exists, the bought unit's amount gets 100,000 more and row id 1 is updated, so
                // 250,000 becomes 350,000. With no row, a full row is inserted with every other
                // column at zero or empty and the bought unit at its listed starting amount.
                SQLiteDatabase dbFort = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckFort = dbFort.query("generalstafsecond", null, null, null, null, null,null );
                // The amount is read from the first row the query returns but written back to id
                // 1. The two are the same row while the table holds a single row.
                if (mConstCheckFort != null && mConstCheckFort.getCount() > 0 && mConstCheckFort.moveToFirst()) {
                    int mAmountTransport = mConstCheckFort.getInt(mConstCheckFort.getColumnIndex("amountfortautomat"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", mAmountTransport);
                    dbFort.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    // The new row lists every column the table uses, so later purchases and the
                    // army classes find values rather than nulls.
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 300000);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    // Inserts the new row that later purchases will update.
                    dbFort.insert("generalstafsecond", null, cv);
                }
                // The cursor is closed after either branch, once its value has been read.
                if(mConstCheckFort != null) mConstCheckFort.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "bortovoykraz":
                // Same pattern as fortautomat, for amountbortovoykraz in generalstafsecond.
                SQLiteDatabase db0 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck0 = db0.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck0 != null && mConstCheck0.getCount() > 0 && mConstCheck0.moveToFirst()) {
                    int mAmountTransport = mConstCheck0.getInt(mConstCheck0.getColumnIndex("amountbortovoykraz"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbortovoykraz", mAmountTransport);
                    db0.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 103800);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db0.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck0 != null) mConstCheck0.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "engineeringmachinery":
                // Same pattern, for amountengineeringmachinery: 100,000 more on row id 1, or a new
                // row with this column at its starting amount.
                SQLiteDatabase db1 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck1 = db1.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck1 != null && mConstCheck1.getCount() > 0 && mConstCheck1.moveToFirst()) {
                    int mAmountTransport = mConstCheck1.getInt(mConstCheck1.getColumnIndex("amountengineeringmachinery"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountengineeringmachinery", mAmountTransport);
                    db1.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 100018);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db1.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck1 != null) mConstCheck1.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "btr":
                // Same pattern, for amountbtr in generalstafsecond.
                SQLiteDatabase db2 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck2 = db2.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck2 != null && mConstCheck2.getCount() > 0 && mConstCheck2.moveToFirst()) {
                    int mAmountTransport = mConstCheck2.getInt(mConstCheck2.getColumnIndex("amountbtr"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbtr", mAmountTransport);
                    db2.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 106500);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db2.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck2 != null) mConstCheck2.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "artillery":
                // Same pattern, for amountartillery in generalstafsecond.
                SQLiteDatabase db3 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck3 = db3.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck3 != null && mConstCheck3.getCount() > 0 && mConstCheck3.moveToFirst()) {
                    int mAmountTransport = mConstCheck3.getInt(mConstCheck3.getColumnIndex("amountartillery"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountartillery", mAmountTransport);
                    db3.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 105100);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db3.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck3 != null) mConstCheck3.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "volleyfiresystems":
                // Same pattern, for amountvolleyfiresystems in generalstafsecond.
                SQLiteDatabase db4 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck4 = db4.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck4 != null && mConstCheck4.getCount() > 0 && mConstCheck4.moveToFirst()) {
                    int mAmountTransport = mConstCheck4.getInt(mConstCheck4.getColumnIndex("amountvolleyfiresystems"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountvolleyfiresystems", mAmountTransport);
                    db4.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 100340);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db4.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck4 != null) mConstCheck4.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            //helicopters
            case "helicopters":
                // Same pattern, for amounthelicopters in the helicopter group of
                // generalstafsecond.
                SQLiteDatabase db5 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck5 = db5.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck5 != null && mConstCheck5.getCount() > 0 && mConstCheck5.moveToFirst()) {
                    int mAmountTransport = mConstCheck5.getInt(mConstCheck5.getColumnIndex("amounthelicopters"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounthelicopters", mAmountTransport);
                    db5.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 100163);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db5.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck5 != null) mConstCheck5.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "radarsystems":
               /**** radarsystems*/
                SQLiteDatabase db6 = m_DBHelper.getWritableDatabase();
                // Same pattern, for amountradarsystems in generalstafsecond.
                Cursor mConstCheck6 = db6.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck6 != null && mConstCheck6.getCount() > 0 && mConstCheck6.moveToFirst()) {
                    int mAmountTransport = mConstCheck6.getInt(mConstCheck6.getColumnIndex("amountradarsystems"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountradarsystems", mAmountTransport);
                    db6.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 100041);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db6.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck6 != null) mConstCheck6.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "pvo":
              /**** pvo*/
                SQLiteDatabase db7 = m_DBHelper.getWritableDatabase();
                // Same pattern, for amountpvo in generalstafsecond.
                Cursor mConstCheck7 = db7.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck7 != null && mConstCheck7.getCount() > 0 && mConstCheck7.moveToFirst()) {
                    int mAmountTransport = mConstCheck7.getInt(mConstCheck7.getColumnIndex("amountpvo"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountpvo", mAmountTransport);
                    db7.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 100796);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db7.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck7 != null) mConstCheck7.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "bpla":
               /**** bpla*/
                SQLiteDatabase db8 = m_DBHelper.getWritableDatabase();
                // Same pattern, for amountbpla in generalstafsecond.
                Cursor mConstCheck8 = db8.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck8 != null && mConstCheck8.getCount() > 0 && mConstCheck8.moveToFirst()) {
                    int mAmountTransport = mConstCheck8.getInt(mConstCheck8.getColumnIndex("amountbpla"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbpla", mAmountTransport);
                    db8.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 100011);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db8.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck8 != null) mConstCheck8.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "tank":
              /**** tank*/
                SQLiteDatabase db9 = m_DBHelper.getWritableDatabase();
                // Same pattern, for amounttank in generalstafsecond.
                Cursor mConstCheck9 = db9.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck9 != null && mConstCheck9.getCount() > 0 && mConstCheck9.moveToFirst()) {
                    int mAmountTransport = mConstCheck9.getInt(mConstCheck9.getColumnIndex("amounttank"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttank", mAmountTransport);
                    db9.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 102110);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db9.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck9 != null) mConstCheck9.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "omp":
                // Sets status 1 in the yadernaprogramm table, inserting a row inside a transaction
                // when the table is empty and otherwise updating row id 1. This case then
                // continues without a break into the transport aviation credit, so one omp
                // purchase also adds 100,000 to amounttransportavia, or inserts a row starting it
                // at 100,000.
                SQLiteDatabase db88 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck88 = db88.query("yadernaprogramm", null, null, null, null, null,null );
                // getCount() < 1 already means the table is empty, and moveToFirst then returns
                // false. So the insert branch runs exactly when the table is empty.
                if (mConstCheck88 != null && mConstCheck88.getCount() < 1 && !mConstCheck88.moveToFirst()) {
                        // insert data
                        db88.beginTransaction();
                        try {
                            ContentValues cv = new ContentValues();
                            cv.put("status", 1);
                            db88.insert("yadernaprogramm", null, cv);
                            db88.setTransactionSuccessful();
                        } finally {
                            // close apply changes
                            db88.endTransaction();
                        }
                    } else {
                    // With at least one row present, moveToFirst succeeds and the update runs on
                    // id 1.
                    if (mConstCheck88 != null && mConstCheck88.moveToFirst()) {
                        // update data
                        db88.beginTransaction();
                        try {
                            ContentValues cv = new ContentValues();
                            cv.put("status", 1);
                            db88.update("yadernaprogramm", cv, "id = 1", null);
                            db88.setTransactionSuccessful();
                        } finally {
                            // close apply changes
                            db88.endTransaction();
                        }
                    }
                }
                if(mConstCheck88 != null) mConstCheck88.close();
                ////////////////////////////////////////////////////////////////////////////////
                /**** transportavia*/
                SQLiteDatabase dbT = m_DBHelper.getWritableDatabase();
                // Transport aviation in generalstafsecond follows the fortautomat pattern: 100,000
                // more on row id 1, or a new row starting at 100,000.
                Cursor mConstCheckT = dbT.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheckT != null && mConstCheckT.getCount() > 0 && mConstCheckT.moveToFirst()) {
                    int mAmountTransport = mConstCheckT.getInt(mConstCheckT.getColumnIndex("amounttransportavia"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttransportavia", mAmountTransport);
                    dbT.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 100000);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    dbT.insert("generalstafsecond", null, cv);
                }
                if(mConstCheckT != null) mConstCheckT.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "krazduard":
                // Guard purchases use the weaponsecond table, which has its own smaller column set
                // of amount, building and time per unit. The pattern is the same: add 100,000 to
                // the bought column of row id 1, or insert a fresh row with that column at its
                // starting amount.
                SQLiteDatabase dbf1 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckf1 = dbf1.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheckf1 != null && mConstCheckf1.getCount() > 0 && mConstCheckf1.moveToFirst()) {
                    int mWeaponAmount = mConstCheckf1.getInt(mConstCheckf1.getColumnIndex("amountbortovoykraz"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbortovoykraz", mWeaponAmount);
                    dbf1.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 100400);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    dbf1.insert("weaponsecond", null, cv);
                }
                if (mConstCheckf1 != null) mConstCheckf1.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "fortautomatguard":
                // Same guard pattern, for amountfortautomat in weaponsecond.
                SQLiteDatabase dbf = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckf = dbf.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheckf != null && mConstCheckf.getCount() > 0 && mConstCheckf.moveToFirst()) {
                    int mWeaponAmount = mConstCheckf.getInt(mConstCheckf.getColumnIndex("amountfortautomat"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", mWeaponAmount);
                    dbf.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 300000);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    dbf.insert("weaponsecond", null, cv);
                }
                if (mConstCheckf != null) mConstCheckf.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "pturguard":
                // Same guard pattern, for amountptur in weaponsecond.
                SQLiteDatabase db10 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck10 = db10.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck10 != null && mConstCheck10.getCount() > 0 && mConstCheck10.moveToFirst()) {
                    int mWeaponAmount = mConstCheck10.getInt(mConstCheck10.getColumnIndex("amountptur"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountptur", mWeaponAmount);
                    db10.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 100050);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db10.insert("weaponsecond", null, cv);
                }
                if (mConstCheck10 != null) mConstCheck10.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "pzrkguard":
                // Same guard pattern, for amountpzrk in weaponsecond.
                SQLiteDatabase db11 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck11 = db11.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck11 != null && mConstCheck11.getCount() > 0 && mConstCheck11.moveToFirst()) {
                    int mWeaponAmount = mConstCheck11.getInt(mConstCheck11.getColumnIndex("amountpzrk"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountpzrk", mWeaponAmount);
                    db11.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 100080);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db11.insert("weaponsecond", null, cv);
                }
                if (mConstCheck11 != null) mConstCheck11.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "broneautoguard":
                // Same guard pattern, for amountbroneauto in weaponsecond.
                SQLiteDatabase db12 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck12 = db12.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck12 != null && mConstCheck12.getCount() > 0 && mConstCheck12.moveToFirst()) {
                    int mWeaponAmount = mConstCheck12.getInt(mConstCheck12.getColumnIndex("amountbroneauto"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbroneauto", mWeaponAmount);
                    db12.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 100257);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db12.insert("weaponsecond", null, cv);
                }
                if (mConstCheck12 != null) mConstCheck12.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "btrguard":
                // Same guard pattern, for amountbtr in weaponsecond.
                SQLiteDatabase db13 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck13 = db13.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck13 != null && mConstCheck13.getCount() > 0 && mConstCheck13.moveToFirst()) {
                    int mWeaponAmount = mConstCheck13.getInt(mConstCheck13.getColumnIndex("amountbtr"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbtr", mWeaponAmount);
                    db13.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 100120);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db13.insert("weaponsecond", null, cv);
                }
                if (mConstCheck13 != null) mConstCheck13.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "tankguard":
                // Same guard pattern, for amounttank in weaponsecond.
                SQLiteDatabase db14 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck14 = db14.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck14 != null && mConstCheck14.getCount() > 0 && mConstCheck14.moveToFirst()) {
                    int mWeaponAmount = mConstCheck14.getInt(mConstCheck14.getColumnIndex("amounttank"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttank", mWeaponAmount);
                    db14.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 100030);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db14.insert("weaponsecond", null, cv);
                }
                if (mConstCheck14 != null) mConstCheck14.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "transportaviaguard":
                // Same guard pattern, for amounttransportavia in weaponsecond.
                SQLiteDatabase db15 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck15 = db15.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck15 != null && mConstCheck15.getCount() > 0 && mConstCheck15.moveToFirst()) {
                    int mWeaponAmount = mConstCheck15.getInt(mConstCheck15.getColumnIndex("amounttransportavia"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttransportavia", mWeaponAmount);
                    db15.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 100023);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db15.insert("weaponsecond", null, cv);
                }
                if (mConstCheck15 != null) mConstCheck15.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Logs each product the library lists as owned and changes no game state.
        for(String sku : bp.listOwnedProducts())
            Log.d("Shop", "Owned Managed Product: " + sku);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {}

    @Override
    public void onBillingInitialized() {}
});

    }

    @Override
    public void onDestroy() {
// Releases the billing connection and drops queued ticks. The music service is stopped unless the
// player left through back or another in-game screen, where the flag was set to keep it playing.
if(bp!=null) {bp.release();}
        // Removing the callbacks keeps a posted tick from touching views after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch){ stopService(new Intent(this, BackgroundAudioService.class));}
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // The order matters: the timer is cancelled and pending handler messages are removed
        // before saving, so no tick changes the state while it is being written.
        super.onPause();
        /** Pause background music unless the player left with the back button */
        if (!m_ButtonBackTouch)
        {
            Intent startService = new Intent(this, BackgroundAudioService.class).
                    putExtra("status","TEXT_PAUSE");
            startService(startService);
        }

        // Cancelling the timer stops further tick posts, and setting it to null marks that none is
        // running until onResume builds a new one.
        if(myTimer!=null){myTimer.cancel();}
        myTimer=null;
        // Removes ticks that were already posted but not yet run.
        uiHandler.removeCallbacksAndMessages(null);
        // Save param for quit game
        if(m_POPULATION!=null){RecordMainData();}


// Each industry dialog that was created saves its own data. Ones never built, because no tick ran,
// are skipped.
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
        Log.e("Shop","ONPAUSE");
    }

    @Override
    protected void onResume() {
        // Sends TEXT_RESUME unless the player came back through a path that set the flag. The flag
        // is then cleared so the next pause is handled normally.
        super.onResume();
        if (!m_ButtonBackTouch)
        {
            Intent startService = new Intent(this, BackgroundAudioService.class).
                    putExtra("status","TEXT_RESUME");
            startService(startService);
        }
        // Clearing the flag here means the next onPause will pause the music unless something sets
        // it again.
        m_ButtonBackTouch = false;
        /** Create Timer*/
        myTimer = new Timer();
        // Loads the saved state and rebuilds the event objects before any tick can run, since the
        // tick relies on m_Manifestation, m_Zabastovka and m_calendar.
        initStartData();
        // Ticking starts only when play or double speed was restored. A saved pause leaves the new
        // Timer unscheduled until a speed button is pressed.
        if(m_play==true|| m_doubleplay==true){
        RecoverTimer();}

    }

}
