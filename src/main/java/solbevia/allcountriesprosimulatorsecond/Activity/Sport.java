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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.SportSecond;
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
 * Besides the sport tabs, this activity owns the whole day-by-day game loop, so every tick runs
 * here while the screen is open. The event, economy and war helpers are created lazily on the
 * first tick and then kept for the life of the activity, so their constructor arguments reflect
 * the game state at that first tick.
 */
public class Sport extends Activity
{
    /**
     * Set to this in onCreate. Dialogs are built on it, and it is cast back to Activity so that
     * isFinishing can be checked before a dialog is shown.
     */
    private Context m_Context;
    private DBHelper m_DBHelper;
    private StartData m_StartData = null;
    private final String TAG = "Sport";
    // game timer
    private Timer myTimer;
    /**
     * Exactly one of m_pause, m_play and m_doubleplay is true, because every place that changes
     * one of them also sets the other two. RecordMainData turns that choice into buttonindex 1, 2
     * or 3, and initStartData restores it from there.
     */
    private Boolean m_pause = false, m_play = true;
    // double speed mode
    private Boolean m_doubleplay = false;
    // UI handler
    private final Handler uiHandler = new Handler();
    // pause, play and double speed buttons
    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;
    /**
     * Settings holder. The tick reads m_StatusDialogEconomy to decide whether economy notices are
     * shown, and the parameters dialog reads and changes the music, map and economy-dialog
     * switches through it.
     */
    private Parametrs m_parametrs;
    private ImageView m_Smile;
    /**
     * Treasury kept as a BigDecimal so daily sums never lose digits. Doubles and ints are added
     * through their string forms, e.g. an m_PLUSPLUS of 5000 becomes new BigDecimal("5000.0").
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    // daily money change
    public double m_PLUSPLUS = 5000;
    // population growth per timer tick
    private float m_POPULATION_PLUS = 50;
    /**
     * Percent value. The tick clamps it to 0..100 right after the daily drop, but the event
     * penalties, the disaster buttons and the confirm button change it afterwards, so between two
     * ticks it can lie outside that range until the next clamp.
     */
    public float m_POPULARITY = 50;
    private TextView m_DATE_TV, m_NEWS_TV, m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_Cost;
    /**
     * Starts as the initial population from StartData in onCreate and is replaced by the saved
     * value in initStartData. The lose and warning thresholds come from the StartData value, not
     * from the saved one.
     */
    private BigDecimal m_POPULATION;
    // below the first the game is lost, below the second a warning is shown
    private String PopulationForLose, PopulationForMinimum;
    /**
     * Built in onCreate and refreshed every tick with InitAllData before any trade roll is made.
     */
    private TradeGenerate m_TradeGenerate;
    // current date
    public int m_YEAR = 2016;
    /**
     * Zero-based like Calendar.MONTH, so the first month is 0. Every place that shows a month or
     * passes it on as a human month adds 1.
     */
    public int m_MONTH = 0;
    public int m_DAY = 1;
    // news are shown every third day
    private int m_CountForNews = 2;
    /**
     * Rebuilt from the saved date in each initStartData and moved forward by one day per tick.
     * Calendar.add carries a day overflow into the month and the year, so the end of a month needs
     * no special handling.
     */
    private Calendar m_calendar;
    /**
     * Whole numbers with the grouping separator of the default locale and no decimals. It is used
     * for people counts, disaster costs and the pending daily cost, e.g. 1234567 prints as
     * 1,234,567 where the separator is a comma.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    /**
     * One decimal digit, used for popularity and for population in millions, e.g. a value of 2.50
     * prints as 2.5.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    // City
    private String m_city;
    // events
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private Epidemic m_Epidemic;
    private Disaster m_Disaster;
    private PopularityDrop m_PopularityDrop;
    /**
     * Popularity gained or lost for each star moved on any sport's bar, before the factor of 40
     * that onClickBottom applies when the change saves money.
     */
    private final float m_POPULARITY_FOR_RATING = 0.09f;
    /**
     * Pending popularity change summed by the rating bar listeners and applied, then set back to
     * 0, by onClickBottom.
     */
    private float m_POPULARITY_CHANGES = 0;
    //value for calculation tax
    private int m_PRICE_CHANGES;
    /**
     * Created on the first tick with the population of that moment. Each tick asks it for a
     * probability, and on success it prepares advice that the UI runnable shows.
     */
    private Adviser m_Adviser;
    /**
     * The twelve economy branch helpers. Each stays null until the first tick builds it, which is
     * why onPause checks every one before calling SaveDataToBD.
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
     * Built once on the first tick, and only then does it set m_POPULATION_PLUS, so later ticks
     * keep the growth value that was current at that moment.
     */
    private PopulationRegulation m_PopulationRegulation;
    /**
     * Created lazily by the tick or by initStartData. Its m_ratingshop flag pins popularity at
     * 100, and its m_disastershop and m_warshop flags switch off disaster rolls and attacks on the
     * player.
     */
    private PremiumShop m_PremiumShop;
    /**
     * Remembers whether the low-popularity and low-population help dialogs have already been
     * requested, so each appears once per dip below its threshold.
     */
    private DialogHelpMinRes m_DialogHelpMinRes;
    /**
     * Country names loaded in onCreate. The war dialogs index it with the country number returned
     * by AttackUs.GetCountry, so that number must lie within the array.
     */
    private String[] nameCountry;
    /**
     * Military helpers, created on the first tick. AttackUs and WarBetweenCountry are both given
     * the same GeneralStaffArmy instance.
     */
    private AttackUs m_AttackUs;
    private WarBetweenCountry m_WarBetweenCountry;
    private GeneralStaffArmy m_GeneralStaffArmy;
    // sport ratings
    private float m_Rating_football, m_Rating_tenis, m_Rating_hockey,
            m_Rating_basketball, m_Rating_biatlon, m_Rating_karate, m_Rating_legkaatletyka,
            m_Rating_chess, m_Rating_ganball, m_Rating_voleyball,
            m_Rating_box, m_Rating_swimming, m_Rating_automoto,
            m_Rating_bilyard, m_Rating_velosport, m_Rating_golf,
            m_Rating_cybersport, m_Rating_nasttenis, m_Rating_parussport,
            m_Rating_regby;
    // ranking places of the sports
    private TextView m_football_TV, m_tenis_TV, m_hockey_TV, m_basketball_TV, m_biatlon_TV,
            m_karate_TV, m_legkaatletyka_TV, m_chess_TV, m_ganball_TV, m_voleyball_TV,
            m_box_TV, m_swimming_TV, m_automoto_TV, m_bilyard_TV, m_velosport_TV,
            m_golf_TV, m_cybersport_TV, m_nasttenis_TV, m_parussport_TV, m_regby_TV;
    // ratingbars
    private RatingBar m_football, m_tenis, m_hockey, m_basketball, m_biatlon,
            m_karate, m_legkaatletyka, m_chess, m_ganball, m_voleyball,
            m_box, m_swimming, m_automoto, m_bilyard, m_velosport,
            m_golf, m_cybersport, m_nasttenis, m_parussport, m_regby;
    // flag
    private boolean m_FirstLaunch = false;
    // set when this activity is left on purpose, so the music service keeps running
    private boolean m_ButtonBackTouch = false;
    /**
     * Confirm and cancel buttons of the lower panel. onClickBottom tells them apart by view id:
     * button2 confirms, button cancels.
     */
    private Button m_Okay,
    m_Cancel;
    /**
     * Helper for the buildings tab. It is set when that tab is opened or by getStat. While it is
     * set, each tick refreshes its data and its text, and onPause saves it.
     */
    private SportSecond m_SS = null;
    // daily cost of one rating star for each sport
    public static final float
            m_Cost_football = 535,
            m_Cost_tenis = 750,
            m_Cost_hockey = 850,
            m_Cost_basketball = 850,
            m_Cost_biatlon = 750,
            m_Cost_karate = 500,
            m_Cost_legkaatletyka = 400,
            m_Cost_chess = 250,
            m_Cost_ganball = 675,
            m_Cost_voleyball = 400,
            m_Cost_box = 675,
            m_Cost_swimming = 425,
            m_Cost_automoto = 900,
            m_Cost_bilyard = 490,
            m_Cost_velosport = 450,
            m_Cost_golf = 525,
            m_Cost_cybersport = 380,
            m_Cost_nasttenis = 490,
            m_Cost_parussport = 990,
            m_Cost_regby = 900;

    // restores the saved ratings
    private void CancelChange() {
        // Reads the stored ratings back and throws away unconfirmed bar moves. Each field is
        // assigned before its bar's setRating, so if setRating fires the change listener, the
        // listener finds the field already equal to the new rating and adds zero to the pending
        // cost and popularity.
        Cursor cursor = m_DBHelper.getReadableDatabase().query("sportrating", null, null, null, null, null, null);
        if (cursor != null) {
            // Only the first row is read. With an empty table, the fields and bars keep whatever
            // values they currently hold.
            if (cursor.moveToFirst()) {
                m_Rating_football = cursor.getFloat(cursor.getColumnIndex("football"));
                m_football.setRating(m_Rating_football);
                m_Rating_tenis = cursor.getFloat(cursor.getColumnIndex("tenis"));
                m_tenis.setRating(m_Rating_tenis);
                m_Rating_hockey = cursor.getFloat(cursor.getColumnIndex("hockey"));
                m_hockey.setRating(m_Rating_hockey);
                m_Rating_basketball = cursor.getFloat(cursor.getColumnIndex("basketball"));
                m_basketball.setRating(m_Rating_basketball);
                m_Rating_biatlon = cursor.getFloat(cursor.getColumnIndex("biatlon"));
                m_biatlon.setRating(m_Rating_biatlon);
                m_Rating_karate = cursor.getFloat(cursor.getColumnIndex("karate"));
                m_karate.setRating(m_Rating_karate);
                m_Rating_legkaatletyka = cursor.getFloat(cursor.getColumnIndex("legkaatletyka"));
                m_legkaatletyka.setRating(m_Rating_legkaatletyka);
                m_Rating_chess = cursor.getFloat(cursor.getColumnIndex("chess"));
                m_chess.setRating(m_Rating_chess);
                m_Rating_ganball = cursor.getFloat(cursor.getColumnIndex("ganball"));
                m_ganball.setRating(m_Rating_ganball);
                m_Rating_voleyball = cursor.getFloat(cursor.getColumnIndex("voleyball"));
                m_voleyball.setRating(m_Rating_voleyball);
                m_Rating_box = cursor.getFloat(cursor.getColumnIndex("box"));
                m_box.setRating(m_Rating_box);
                m_Rating_swimming = cursor.getFloat(cursor.getColumnIndex("swimming"));
                m_swimming.setRating(m_Rating_swimming);
                m_Rating_automoto = cursor.getFloat(cursor.getColumnIndex("automoto"));
                m_automoto.setRating(m_Rating_automoto);
                m_Rating_bilyard = cursor.getFloat(cursor.getColumnIndex("bilyard"));
                m_bilyard.setRating(m_Rating_bilyard);
                m_Rating_velosport = cursor.getFloat(cursor.getColumnIndex("velosport"));
                m_velosport.setRating(m_Rating_velosport);
                m_Rating_golf = cursor.getFloat(cursor.getColumnIndex("golf"));
                m_golf.setRating(m_Rating_golf);
                m_Rating_cybersport = cursor.getFloat(cursor.getColumnIndex("cybersport"));
                m_cybersport.setRating(m_Rating_cybersport);
                m_Rating_nasttenis = cursor.getFloat(cursor.getColumnIndex("nasttenis"));
                m_nasttenis.setRating(m_Rating_nasttenis);
                m_Rating_parussport = cursor.getFloat(cursor.getColumnIndex("parussport"));
                m_parussport.setRating(m_Rating_parussport);
                m_Rating_regby = cursor.getFloat(cursor.getColumnIndex("regby"));
                m_regby.setRating(m_Rating_regby);

            }

        }
        // The cursor is closed on every path that obtained one, including an empty result.
        if (cursor != null) {
            cursor.close();
        }
    }

    // hides or shows the confirm/cancel panel for rating changes
    private void HideMenuLower(boolean status){
        // true hides the confirm panel, the cost text and the smiley, false shows them. Each
        // rating listener shows the panel, and onClickBottom hides it again once the change is
        // confirmed or dropped.
        if (status == true){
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


    // saves the main game state
    private void RecordMainData() {
        // Writes the running state into the single generalinfo row with id 1. update never
        // inserts, so if no such row exists nothing is stored. onPause calls this after the timer
        // has already been stopped.
        ContentValues cv = new ContentValues();
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();

        try {
            // The play mode is stored as one number: 1 for pause, 2 for play and 3 for double
            // speed, matching the branches in initStartData.
            if (m_pause == true) {
                cv.put("buttonindex", 1);
            } else if (m_play == true) {
                cv.put("buttonindex", 2);
            } else {
                cv.put("buttonindex", 3);
            }
            // Money and population are stored as strings so that the BigDecimal values are kept
            // without rounding.
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);
            // If anything throws before setTransactionSuccessful, the endTransaction in finally
            // rolls the update back, and the previous row stays as it was.
            db.update("generalinfo", cv, "id = 1",
                    null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    // starts the game timer: one day every 3 seconds, or every second at double speed
    private void RecoverTimer() {
        // Timer period in milliseconds, chosen from the mode flags, which the caller must set
        // before calling this method.
        long delay = 0;
        if (m_doubleplay == true) {
            delay = 1000L;
        } else {
            delay = 3000L;
        }
        // Reference to the activity for the helpers that take a Sport and for the disaster
        // dialog's window size, since inside the anonymous classes this means the inner object.
        final Sport th = this;
        // The first run has no delay, so resuming or pressing play advances a day at once. The
        // task only posts the body to uiHandler, so it runs on the main thread with the views.
        // The caller must supply a new myTimer, because a cancelled Timer throws
        // IllegalStateException on schedule.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The day is split into two main-thread messages. This one computes every change
                // of state, and the runnable it posts at the end shows the results after this
                // message has finished.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Daily income is added first, e.g. money of 10000 with an m_PLUSPLUS of -1500
                // becomes 8500.0.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Float.toString of 50 gives "50.0", so after the first tick the population
                // carries one decimal digit.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                m_calendar.add(Calendar.DATE, 1);
                String plus = " (+";
                String MONEY, POPULATION, POPULARITY, DATE, NEWS="";

                // For a negative income the plus sign is left out, and only the opening bracket is
                // put before the formatted number.
                if (m_PLUSPLUS < 0) {
                    plus = " (";
                }
                // Created on the first tick if initStartData has not already made it; its flags
                // are read several times below.
                m_PremiumShop = ((m_PremiumShop == null) ? new PremiumShop(m_Context) : m_PremiumShop);
                // Header text: the total money, then the daily change in brackets.
                MONEY = MyApplication.foundStringNumber(m_MONEY) + plus
                        + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Population in millions with two decimals, using rounding mode 4 (ROUND_HALF_UP).
                // E.g. 2,504,999 becomes 2.50 and is printed as 2.5.
                BigDecimal tmp_population = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
                POPULATION = DF_For_Popularity.format(tmp_population) + " "
                        + getResources().getString(R.string.amount40);
                // reputation drop
                if (m_PopularityDrop == null) {
                    // Created once with the population of that moment. UpdatePopularity runs only
                    // here, so the daily drop factor is not recomputed on later ticks of this
                    // activity.
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                // The daily popularity decay is taken from PopularityDrop before the clamp below.
                m_POPULARITY = m_POPULARITY
                        - m_PopularityDrop.GetCurrentKoffForRating();
                // popularity is kept within 0..100%, premium rating holds it at 100%
                if(m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1){
                    m_POPULARITY = 100;
                }
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }
                // end reputation drop
                POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";


                // Calendar months are 0-based. mMonth is the human month used for the text, while
                // m_MONTH keeps the 0-based value.
                int mMonth = m_calendar.get(Calendar.MONTH) + 1;
                int mYear = m_calendar.get(Calendar.YEAR);
                int mDay = m_calendar.get(Calendar.DAY_OF_MONTH);

                // One-digit parts are padded with a zero, so day 5 of month 3 prints as 05.03
                // followed by the year.
                String MonthStr = (mMonth < 10) ? "0" + String.valueOf(mMonth)
                        : String.valueOf(mMonth);
                String DayStr = (mDay < 10) ? "0" + String.valueOf(mDay) : String
                        .valueOf(mDay);

                // The date text uses the day.month.year order.
                DATE = DayStr + "." + MonthStr + "." + mYear;
                m_YEAR = mYear;
                m_MONTH = mMonth - 1;
                m_DAY = mDay;
                // m_CountForNews starts at 2, so the first tick after the activity is created
                // already fetches news, and afterwards the counter cycles 0, 1, 2. On the other
                // ticks NEWS stays empty and the old headline remains on screen.
                if (m_CountForNews == 2) {
                    // Population is passed in units of 50,000 and truncated to an int, so
                    // 1,250,000 gives 25. The month is passed 1-based.
                    MainNews news = new MainNews(m_Context, m_city, (int) (Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString())), m_DAY, m_MONTH + 1);
                    NEWS = news.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                }
                BigDecimal b = m_POPULATION;
                // Built once, and m_POPULATION_PLUS takes its value only at this creation.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, b);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }
                // help dialogs for low popularity and low population
                if(m_DialogHelpMinRes == null){
                    // Created on the first tick. The flag pairs below latch each warning.
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, th);
                }
                // Popularity warning latch. The first tick below 30 sets both the remembered state
                // and the show request, and while the state stays 1 no new request is made. At
                // exactly 30, neither this branch nor the reset below acts.
                if(m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1){
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else{
                    // Show flags are set here in the tick. The UI runnable consumes them
                    // and resets them before showing the dialog.
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                // The latch resets only when popularity rises above 30, so the warning can fire
                // again on the next dip.
                if(m_POPULARITY > 30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // The same latch for population, checked against PopulationForMinimum, which is a
                // third of the start population. E.g. a start of 9,000,000 puts the warning line
                // at 3,000,000.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1){
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);

                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                // Clearing needs a population strictly above the line, so a population exactly on
                // it keeps the latch set.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))> 0){
                    m_DialogHelpMinRes.SetPopulation(0);
                }
                if(m_Adviser == null){
                    // The adviser is built with the population of the first tick.
                    m_Adviser = new Adviser(m_POPULATION, m_Context, th);
                }
                // The roll and SearchId happen here, but the advice dialog waits for the UI
                // runnable, which receives statusAdviser as a final copy.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if(statusAdviser == true){
                    m_Adviser.SearchId();
                }

                // Refreshes the buildings tab data each day when that helper exists. Its text is
                // updated later, in the UI runnable.
                if(m_SS != null){
                    m_SS.UpdateDataBuilding();
                }
                // economy
                if(m_CID == null){
                    // Each economy helper is built once with the current date and this activity.
                    // UpdateDataBuilding then runs every day with the new date, and its boolean
                    // result decides whether that branch's notice is shown.
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                // The results are kept in finals so that the UI runnable can call DialogInform for
                // each branch after all twelve updates have run.
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_EPD == null){
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                // Same pattern for ElectricalpowerDialog, and likewise for the ten helpers that
                // follow.
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_ED == null){
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_FMD == null){
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_FID == null){
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_FUID == null){
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_GID == null){
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_LID == null){
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_MEDD == null){
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_MLID == null){
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_NFD == null){
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //
                if(m_TID == null){
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, th, null, null, null);
                }
                // Last economy update, for TimberIndustryDialog. All twelve results are now known
                // before any notice is shown.
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);
                //

                m_TradeGenerate.InitAllData(m_POPULATION,m_NFD,m_YEAR,m_MONTH,m_DAY);
                final boolean statusTrade;
                boolean StatusTradeTmp = false;
                // Trade runs after the economy block because the InitAllData call just above needs
                // m_NFD to exist. A deal needs three things: a successful probability roll, a
                // country id other than -1, and CheckData returning true. Only then are the goods
                // and the price set and the dialog queued.
                if(m_TradeGenerate.GetProbability() == true){
                    m_TradeGenerate.GetCountry();
                    if(m_TradeGenerate.ID_Country != -1 && m_TradeGenerate.CheckData() == true){
                        m_TradeGenerate.ReturnIdTovara();
                        m_TradeGenerate.UpdatePrice();
                        StatusTradeTmp = true;
                    }
                }
                // Copied into a final so the UI runnable can read it.
                statusTrade = StatusTradeTmp;
                // GetProbability rolls the chance and GetEvent reports the result. m_Manifestation
                // and m_Zabastovka are created in initStartData, which therefore must run before
                // the first tick.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean == true) {
                    m_Manifestation.GetString();
                }
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean == true) {
                    m_Zabastovka.GetString();
                }
                // Built once with the income of that moment. GetProcent runs every day, and the UI
                // runnable acts on statusEpidemic.
                if(m_Epidemic == null){
                    m_Epidemic = new Epidemic(m_Context, th, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();
                // natural disasters
                if(m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0){
                    // A new disaster chance is drawn only while m_Procent is 0 and PremiumShop's
                    // m_disastershop is 0.
                    m_Disaster.GetProcent(m_POPULATION);
                }

                // Values captured by the UI runnable must be final. They are filled from the
                // mutable locals below, which keep neutral defaults when no disaster happens.
                final boolean statusDisaster;
                final double finalCostDisaster;
                final int finalAmountDisaster;
                final String finalTitleDisaster;
                final float finalPopularityDisaster;
                final int finalIndexCityDisaster;
                final String[] finalCityDisaster;
                // m_disastershop is checked first, so the probability roll is skipped entirely
                // while that flag is set.
                if(m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability() == true){
                    statusDisaster = true;
                }else{
                    statusDisaster = false;
                }

                // Defaults for a day without a disaster. The dialog that reads them is built only
                // when statusDisaster is true.
                double CostDisaster = 0;
                int AmountDisaster = 0;
                String TitleDisaster = null;
                float PopularityDisaster = 0;
                int IndexCityDisaster = 0;
                String[] CityDisaster = new String[0];
                if(statusDisaster == true){
                    // The cost is derived from the daily income by Disaster.GetCost.
                    CostDisaster = m_Disaster.GetCost(m_PLUSPLUS);
                    AmountDisaster = m_Disaster.AmountPeople();
                    TitleDisaster = m_Disaster.getTitle();
                    PopularityDisaster = m_Disaster.getPopularity();
                    Random rand = new Random();

                    // The cities are kept as one comma-separated string, and a random entry names
                    // the place of the disaster. E.g. "A,B,C" gives 3 entries and nextInt(3) picks
                    // an index from 0 to 2; without any comma the whole string is the only entry.
                    CityDisaster = m_city.split(",");

                    IndexCityDisaster = rand.nextInt(CityDisaster.length);

                }
                finalCostDisaster = CostDisaster;
                finalAmountDisaster = AmountDisaster;
                finalCityDisaster = CityDisaster;
                finalIndexCityDisaster = IndexCityDisaster;
                finalTitleDisaster = TitleDisaster;
                finalPopularityDisaster = PopularityDisaster;

                // military
                if(m_GeneralStaffArmy ==  null){
                    // GeneralStaffArmy takes a 1-based month, unlike m_MONTH.
                    int MonthGenerals = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, MonthGenerals, m_YEAR);
                }
                if(m_AttackUs == null){
                    // AttackUs and WarBetweenCountry receive the same GeneralStaffArmy, so both
                    // read the army data from one object.
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                final boolean War;
                final boolean DefenseDogovor;
                final int finalIndex;
                final boolean WarResult;

                // AttackUS
                boolean WarTmp = false;
                boolean DefenseDogovorTmp = false;
                // Index of the attacking country. It stays 0 when no attack happens and is only
                // used when War is true.
                int cases = 0;
                boolean WarResultTmp = false;

                // The current date is copied into the helper's public fields before any of its
                // methods are called.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // The attack chain is: m_warshop is 0, a random hit, a country that exists, then
                // the defence treaty check. With a treaty there is no battle; without one,
                // AttackCountry decides between a win and a loss.
                if(m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom() == true){
                    cases = m_AttackUs.GetCountry();

                    if(m_AttackUs.CheckCountryIs(cases) == true){
                        WarTmp = true;
                        DefenseDogovorTmp = m_AttackUs.CheckCountryDogovor(cases);
                        if(DefenseDogovorTmp == false){
                         WarResultTmp = m_AttackUs.AttackCountry(cases);
                        }
                    }
                }

                // WarBetweenCountry
                if(m_GeneralStaffArmy ==  null){
                    int MonthGenerals = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, MonthGenerals, m_YEAR);
                }
                // Created once, on first use, with the shared GeneralStaffArmy.
                if(m_WarBetweenCountry ==  null){
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }
                final boolean warBetweenCountryResult;
                boolean warBetweenCountryResultTmp = false;
                // The current date is copied into the helper before it rolls.
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // War between other countries follows its own chain: a roll, a target search, a
                // check, then the index lookup, the army data and the simulated attack. Only a run
                // that passes the check queues its dialog.
                if(m_WarBetweenCountry.GetRandom() == true){
                    m_WarBetweenCountry.FindCountryForAttack();
                    if(m_WarBetweenCountry.CheckCountry() == true){
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        warBetweenCountryResultTmp = true;
                    }
                }
                warBetweenCountryResult = warBetweenCountryResultTmp;
                War = WarTmp;
                DefenseDogovor = DefenseDogovorTmp;
                WarResult = WarResultTmp;
                finalIndex = cases;
                // All results are copied into finals here, because the UI runnable below is an
                // anonymous class and can only capture final locals.
                final String finalMONEY = MONEY;
                final String finalPOPULATION = POPULATION;
                final String finalPOPULARITY = POPULARITY;
                final String finalDATE = DATE;
                final String finalNEWS = NEWS;
                final boolean finalStatusAdviser = statusAdviser;
                final boolean finalWar = War;
                final boolean finalDefenseDogovor = DefenseDogovor;
                final boolean finalWarResult = WarResult;
                final boolean finalManifest = manifestBoolean;
                final boolean finalWarBetweenCountryResult = warBetweenCountryResult;


                // screen updates and dialogs run on the UI thread
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The buildings tab text is refreshed here, after the tick has updated its
                        // data.
                        if(m_SS != null){
                            m_SS.UpdateDataText();
                        }

                        // m_TV_Corruption shows the population text.
                        m_TV_Money.setText(finalMONEY);
                        m_TV_Corruption.setText(finalPOPULATION);
                        m_TV_Popularity.setText(finalPOPULARITY);

                        // Red below 30 matches the popularity warning threshold; otherwise the
                        // text is reset to white.
                        if (m_POPULARITY < 30) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }

                        // The population text turns red below PopulationForMinimum and white again
                        // once it is back at or above it.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }

                        m_DATE_TV.setText(finalDATE);

                        // An empty NEWS means no news on this tick, so the previous headline stays
                        // on screen.
                        if (!finalNEWS.equals("")) {
                            m_NEWS_TV.setText(finalNEWS);
                        }
                        // Advice prepared in the tick is shown here.
                        if(finalStatusAdviser == true){
                            m_Adviser.GetDialogAdvice();
                        }
                        // The epidemic's consequences are applied on the UI side whenever
                        // statusEpidemic is not true: money, popularity and population all drop by
                        // the helper's amounts.
                        if(m_Epidemic.statusEpidemic != true){
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        // The protest penalties use the helper's m_MONEY and GetPopularity values
                        // and are applied together with its dialog.
                        if (finalManifest == true) {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY
                                    - m_Manifestation.GetPopularity();
                        }

                        // The trade dialog was prepared in the tick, with goods and price already
                        // set.
                        if (statusTrade == true) {
                            m_TradeGenerate.ShowDialog();
                        }

                        // A strike costs popularity only; money and population are left unchanged.
                        if (m_ZabastovBoolean == true) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY
                                    - m_Zabastovka.GetPopularity();
                        }
                        // News of a war between other countries carries no direct change to this
                        // country's values here.
                        if(finalWarBetweenCountryResult == true){
                            m_WarBetweenCountry.ShowDialog();
                        }

                        if(m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        // The population request is handled the same way right after, so both help
                        // dialogs can open on the same tick.
                        if(m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // Economy notices appear only while the economy-dialog setting is 1.
                        // Otherwise each branch's result is computed and then dropped.
                        if(m_parametrs.m_StatusDialogEconomy == 1){
                            if(CheckEconomy_CID == true){
                                m_CID.DialogInform();
                            }

                            if(CheckEconomy_EPD == true){
                                m_EPD.DialogInform();
                            }

                            if(CheckEconomy_ED == true){
                                m_ED.DialogInform();
                            }

                            if(CheckEconomy_FMD == true){
                                m_FMD.DialogInform();
                            }

                            if(CheckEconomy_FID == true){
                                m_FID.DialogInform();
                            }

                            if(CheckEconomy_FUID == true){
                                m_FUID.DialogInform();
                            }

                            if(CheckEconomy_GID == true){
                                m_GID.DialogInform();
                            }

                            if(CheckEconomy_LID == true){
                                m_LID.DialogInform();
                            }

                            if(CheckEconomy_MEDD == true){
                                m_MEDD.DialogInform();
                            }

                            if(CheckEconomy_MLID == true){
                                m_MLID.DialogInform();
                            }

                            if(CheckEconomy_NFD == true){
                                m_NFD.DialogInform();
                            }

                            if(CheckEconomy_TID == true){
                                m_TID.DialogInform();
                            }
                        }

                        // A defence treaty shows its own dialog with no losses. Otherwise a win
                        // costs the GetPeopleDiedForWin count, while a loss empties the treasury,
                        // since money minus itself is 0, and also takes 0.3 popularity points and
                        // the GetPeopleDiedForLose count.
                        if (finalWar == true) {
                            if (finalDefenseDogovor == true){
                                // finalIndex comes from AttackUs.GetCountry and indexes the
                                // country name array loaded in onCreate.
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            }else{
                                // win/lose
                                if(finalWarResult == true){
                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                }else{
                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }
                        if(statusDisaster == true){
                            // The disaster dialog cannot be dismissed with back or an outside
                            // touch, so the player has to pick one of its buttons.
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout DisasterLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            // The width is 60% of the visible window area, e.g. 1080 px gives 648
                            // px.
                            Rect rect = new Rect();
                            Window window = th.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(rect);
                            int screenWidth = (int) (rect.width() * 0.6f);

                            DisasterLayout.setMinimumWidth(screenWidth);

                            ((TextView) DisasterLayout.findViewById(R.id.textView224))
                                    .setText(finalTitleDisaster);
                            ((TextView) DisasterLayout.findViewById(R.id.textView230))
                                    .setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));
                            ((TextView) DisasterLayout.findViewById(R.id.textView232))
                                    .setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));
                            ((TextView) DisasterLayout.findViewById(R.id.textView234))
                                    .setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));

                            // Accepting the disaster: popularity drops by the disaster value and
                            // the affected people are removed from the population.
                            DisasterLayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // A cancel applies the same losses as button21.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Paying instead: money is reduced by the cost, and popularity rises
                            // by the same amount it would otherwise have fallen.
                            DisasterLayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setContentView(DisasterLayout);
                            // Showing a dialog for a finishing activity throws BadTokenException,
                            // so every dialog in this runnable is guarded by isFinishing.
                            if (((Activity) m_Context).isFinishing() == false){
                                blankPolice.show();
                            }
                        }

                        // game over: population fell too low
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            // The game is lost when population falls below PopulationForLose,
                            // which is an eighth of the start population; e.g. a start of
                            // 9,000,000 gives 1,125,000. The game is paused, the timer is stopped
                            // and a message is shown.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            // With myTimer null, the null checks in TopMenu and onPause skip the
                            // cancel, and a later play or resume creates a fresh timer.
                            myTimer = null;
                            // The message has no buttons. The restart runs in its cancel listener,
                            // which fires when the player dismisses it with back or an outside
                            // touch.
                            AlertDialog.Builder protestmessage = new AlertDialog.Builder(m_Context);
                            protestmessage
                                    .setMessage(getResources()
                                            .getString(R.string.buntypopulation));
                            protestmessage
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                        @Override
                                        public void onCancel(DialogInterface dialog) {

                                            // Resets the in-memory state, calls
                                            // DBHelper.DeleteData and restarts the app from its
                                            // launch activity.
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
                                            m_DBHelper.DeleteData();
                                            // Set before startActivity so that the onPause and
                                            // onDestroy that follow leave the music service
                                            // running.
                                            m_ButtonBackTouch = true;

                                            // restart the app from its launch activity
                                            Intent intent = getBaseContext()
                                                    .getPackageManager()
                                                    .getLaunchIntentForPackage(
                                                            getBaseContext()
                                                                    .getPackageName());
                                            // CLEAR_TOP removes the activities above the launch
                                            // activity when that activity is already in the task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    });
                            if (((Activity) m_Context).isFinishing() == false){
                                protestmessage.show();
                            }


                        }

                        // game over: popularity fell to 1% or less
                        if (m_POPULARITY <= 1) {
                            // The second loss condition is checked after the population one, so
                            // both can fire on the same tick.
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
                            AlertDialog.Builder protestmessage = new AlertDialog.Builder(m_Context);
                            protestmessage
                                    .setMessage(getResources().getString(
                                            R.string.protest2)
                                            + getResources().getString(
                                            R.string.protest3)
                                            + getResources().getString(
                                            R.string.protest4));
                            protestmessage
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Two messages are shown one after the other, and only
                                            // cancelling the second resets the game.
                                            AlertDialog.Builder message2 = new AlertDialog.Builder(m_Context);
                                            message2
                                                    .setMessage(getResources().getString(R.string.protest5)
                                                            + getResources().getString(R.string.protest6));
                                            message2
                                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                                                            if (myTimer != null) {
                                                                myTimer.cancel();
                                                            }
                                                            myTimer = null;
                                                            m_DBHelper.DeleteData();
                                                            // Same flag as in the population branch, so the
                                                            // restart keeps the music running.
                                                            m_ButtonBackTouch = true;

                                                            // restart the app from its launch activity
                                                            Intent intent = getBaseContext()
                                                                    .getPackageManager()
                                                                    .getLaunchIntentForPackage(
                                                                            getBaseContext()
                                                                                    .getPackageName());
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            startActivity(intent);
                                                        }
                                                    });
                                            if (((Activity) m_Context).isFinishing() == false){
                                                message2.show();
                                            }


                                        }
                                    });
                            if (((Activity) m_Context).isFinishing() == false){
                                protestmessage.show();
                            }

                        }

                    }
                });
                    }
                });
            }
        }, 0, delay);
    }
    // sets the last two digits to zero
    private int RoundInt(int ValueRound) {
        // getStat calls this only for values above 100, so the string has at least three digits
        // and both indexes exist. E.g. 357 becomes 300 and 1289 becomes 1200.
        String Unit = String.valueOf(ValueRound);
        char[] UnitSimbol = Unit.toCharArray();
        UnitSimbol[UnitSimbol.length - 1] = '0';
        UnitSimbol[UnitSimbol.length - 2] = '0';

        String UnitResult = "";

        // Rebuilds the string from the changed characters before parsing it back.
        for (char i : UnitSimbol) {
            UnitResult += i;
        }

        return Integer.parseInt(UnitResult);
    }
    // world ranking place of every sport
    private void getStat(){

        // The helper supplies the building counts used below, and it is created here if the
        // buildings tab was never opened.
        if(m_SS == null){
            m_SS = new SportSecond(m_Context, (ScrollView) findViewById(R.id.linearLayout2), this);
        }
        // required building counts, scaled by the country's territory
        int procent = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 200.0f / MyApplication.m_territory[140]) * 2.0f);

        // The country's territory is divided by entry 140 of the territory table, multiplied by a
        // factor for each building type and doubled. With the factor 200: a ratio of 0.3 gives
        // 120, which RoundInt cuts to 100; a ratio of 0.001 gives 0.4, which truncates to 0 and is
        // raised to 1.
        if (procent > 100) {
            procent = RoundInt(procent);
        } else if (procent < 1) {
            procent = 1;
        }

        // Factor 280, used for m_AMOUNT_cycling.
        int procent5 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 280.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent5 > 100) {
            procent5 = RoundInt(procent5);
        } else if (procent5 < 1) {
            procent5 = 1;
        }

        // Factor 35, used for m_AMOUNT_rink.
        int procent3 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 35.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent3 > 100) {
            procent3 = RoundInt(procent3);
        } else if (procent3 < 1) {
            procent3 = 1;
        }

        // Factor 12, used for m_AMOUNT_basketballarena.
        int procent4 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 12.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent4 > 100) {
            procent4 = RoundInt(procent4);
        } else if (procent4 < 1) {
            procent4 = 1;
        }

        // Factor 180, used for m_AMOUNT_pool.
        int procent6 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 180.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent6 > 100) {
            procent6 = RoundInt(procent6);
        } else if (procent6 < 1) {
            procent6 = 1;
        }

        // Factor 28, used for m_AMOUNT_shootingrange.
        int procent7 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 28.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent7 > 100) {
            procent7 = RoundInt(procent7);
        } else if (procent7 < 1) {
            procent7 = 1;
        }

        // Factor 5, used for m_AMOUNT_racecourse.
        int procent8 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 5.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent8 > 100) {
            procent8 = RoundInt(procent8);
        } else if (procent8 < 1) {
            procent8 = 1;
        }

        // Factor 1, used for m_AMOUNT_speedway.
        int procent9 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 1.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent9 > 100) {
            procent9 = RoundInt(procent9);
        } else if (procent9 < 1) {
            procent9 = 1;
        }

        // Factor 5, used for m_AMOUNT_palacesports.
        int procent10 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 5.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent10 > 100) {
            procent10 = RoundInt(procent10);
        } else if (procent10 < 1) {
            procent10 = 1;
        }

        // Factor 38, used for m_AMOUNT_stadium. The factor 200 at the top is used for
        // m_AMOUNT_chessclub.
        int procent11 = (int) ((MyApplication.m_territory[m_StartData.GetId()] * 38.0f / MyApplication.m_territory[140]) * 2.0f);

        if (procent11 > 100) {
            procent11 = RoundInt(procent11);
        } else if (procent11 < 1) {
            procent11 = 1;
        }

        //берём проценты для каждого вида спорта
        BigDecimal tmp = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent11))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Needed count = population × percent ÷ start population, rounded half up at the
        // population's scale; coverage = buildings × 100 ÷ needed count. E.g. a population at its
        // start value with procent11 of 38 gives 38, and 19 stadiums give 50. When the needed
        // count is 0 and buildings exist, the float division gives Infinity, which the cap turns
        // into 100.
        float AML_football = ((float) (m_SS.m_AMOUNT_stadium * 100)) / Float.parseFloat(tmp.toString());

        if (AML_football > 100) {
            AML_football = 100;
        }

        // Coverage for m_AMOUNT_palacesports. AML_tenis is reused as the main term of most of the
        // mixed rankings below.
        BigDecimal tmp5 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent10))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_tenis = ((float) (m_SS.m_AMOUNT_palacesports * 100)) / Float.parseFloat(tmp5.toString());

        if (AML_tenis > 100) {
            AML_tenis = 100;
        }

        BigDecimal tmp2 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent7))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_shootingrange = ((float) (m_SS.m_AMOUNT_shootingrange * 100)) / Float.parseFloat(tmp2.toString());

        if (AML_shootingrange > 100) {
            AML_shootingrange = 100;
        }

        BigDecimal tmp3 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent3))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_hockey = ((float) (m_SS.m_AMOUNT_rink * 100)) / Float.parseFloat(tmp3.toString());

        if (AML_hockey > 100) {
            AML_hockey = 100;
        }

        BigDecimal tmp4 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent4))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_basketball = ((float) (m_SS.m_AMOUNT_basketballarena * 100)) / Float.parseFloat(tmp4.toString());

        if (AML_basketball > 100) {
            AML_basketball = 100;
        }

        BigDecimal tmp6 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_chessclub = ((float) (m_SS.m_AMOUNT_chessclub * 100)) / Float.parseFloat(tmp6.toString());

        if (AML_chessclub > 100) {
            AML_chessclub = 100;
        }

        BigDecimal tmp7 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent6))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_pool = ((float) (m_SS.m_AMOUNT_pool * 100)) / Float.parseFloat(tmp7.toString());

        if (AML_pool > 100) {
            AML_pool = 100;
        }

        BigDecimal tmp8 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent9))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_speedway = ((float) (m_SS.m_AMOUNT_speedway * 100)) / Float.parseFloat(tmp8.toString());

        if (AML_speedway > 100) {
            AML_speedway = 100;
        }

        BigDecimal tmp9 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent5))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_cycling = ((float) (m_SS.m_AMOUNT_cycling * 100)) / Float.parseFloat(tmp9.toString());

        if (AML_cycling > 100) {
            AML_cycling = 100;
        }

        BigDecimal tmp10 = m_POPULATION.multiply(new BigDecimal(String.valueOf(procent8))).divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        float AML_racecourse = ((float) (m_SS.m_AMOUNT_racecourse * 100)) / Float.parseFloat(tmp10.toString());

        if (AML_racecourse > 100) {
            AML_racecourse = 100;
        }

        // rating share of the sport, at most 100
        float AAML_football = (m_Rating_football * 100) / 5;

        // Rating share: each star counts 20, e.g. 3.5 stars give 70.
        if (AAML_football > 100) {
            AAML_football = 100;
        }

        // place 1..101, lower is better
        int SUMfootball = (int) (101 - (AML_football + AAML_football) / 2);

        // The place is 101 minus the mean of coverage and rating share. Coverage 50 with 3 stars
        // (60) gives 101 − 55 = 46; both at 100 give 1, and both at 0 give 101.
        if (SUMfootball < 1) {
            SUMfootball = 1;
        }

        m_football_TV.setText(String.valueOf(SUMfootball));
        //GET STATISTICS FOR EVERY SPORT
        float AAML_biatlon = (m_Rating_biatlon * 100) / 5;

        if (AAML_biatlon > 100) {
            AAML_biatlon = 100;
        }

        // biatlon is ranked by shooting-range coverage, e.g. coverage 80 with 4 stars gives 101 −
        // 80 = 21.
        int SUMbiatlon = (int) (101 - (AML_shootingrange + AAML_biatlon) / 2);

        if (SUMbiatlon < 1) {
            SUMbiatlon = 1;
        }

        m_biatlon_TV.setText(String.valueOf(SUMbiatlon));

        float AAML_tenis = (m_Rating_tenis * 100) / 5;

        if (AAML_tenis > 100) {
            AAML_tenis = 100;
        }

        // Mixed formula: 40% of palace coverage, half of the rating share and a tenth of
        // racecourse coverage. Their maxima, 40 + 50 + 10, make 100, so full marks give place 1.
        // E.g. 50, 60 and 20 give 101 − (20 + 30 + 2) = 49.
        int SUMtenis = (int) (101 - (AML_tenis / 2.5f + AAML_tenis / 2 + AML_racecourse / 10));

        if (SUMtenis < 1) {
            SUMtenis = 1;
        }

        m_tenis_TV.setText(String.valueOf(SUMtenis));

        float AAML_karate = (m_Rating_karate * 100) / 5;

        if (AAML_karate > 100) {
            AAML_karate = 100;
        }

        // karate uses the same weights, with pool coverage as the tenth.
        int SUMkarate = (int) (101 - (AML_tenis / 2.5f + AAML_karate / 2 + AML_pool / 10));

        if (SUMkarate < 1) {
            SUMkarate = 1;
        }

        m_karate_TV.setText(String.valueOf(SUMkarate));

        float AAML_ganball = (m_Rating_ganball * 100) / 5;

        if (AAML_ganball > 100) {
            AAML_ganball = 100;
        }

        // ganball, voleyball and box all take stadium coverage as the tenth.
        int SUMganball = (int) (101 - (AML_tenis / 2.5f + AAML_ganball / 2 + AML_football / 10));

        if (SUMganball < 1) {
            SUMganball = 1;
        }

        m_ganball_TV.setText(String.valueOf(SUMganball));

        float AAML_voleyball = (m_Rating_voleyball * 100) / 5;

        if (AAML_voleyball > 100) {
            AAML_voleyball = 100;
        }

        int SUMvoleyball = (int) (101 - (AML_tenis / 2.5f + AAML_voleyball / 2 + AML_football / 10));

        if (SUMvoleyball < 1) {
            SUMvoleyball = 1;
        }

        m_voleyball_TV.setText(String.valueOf(SUMvoleyball));

        float AAML_box = (m_Rating_box * 100) / 5;

        if (AAML_box > 100) {
            AAML_box = 100;
        }

        int SUMbox = (int) (101 - (AML_tenis / 2.5f + AAML_box / 2 + AML_football / 10));

        if (SUMbox < 1) {
            SUMbox = 1;
        }

        m_box_TV.setText(String.valueOf(SUMbox));

        float AAML_bilyard = (m_Rating_bilyard * 100) / 5;

        if (AAML_bilyard > 100) {
            AAML_bilyard = 100;
        }

        // bilyard takes chess club coverage as the tenth.
        int SUMbilyard = (int) (101 - (AML_tenis / 2.5f + AAML_bilyard / 2 + AML_chessclub / 10));

        if (SUMbilyard < 1) {
            SUMbilyard = 1;
        }

        m_bilyard_TV.setText(String.valueOf(SUMbilyard));

        float AAML_legkaatletyka = (m_Rating_legkaatletyka * 100) / 5;

        if (AAML_legkaatletyka > 100) {
            AAML_legkaatletyka = 100;
        }

        // legkaatletyka and golf take cycling coverage as the tenth.
        int SUMlegkaatletyka = (int) (101 - (AML_tenis / 2.5f + AAML_legkaatletyka / 2 + AML_cycling / 10));

        if (SUMlegkaatletyka < 1) {
            SUMlegkaatletyka = 1;
        }

        m_legkaatletyka_TV.setText(String.valueOf(SUMlegkaatletyka));

        float AAML_golf = (m_Rating_golf * 100) / 5;

        if (AAML_golf > 100) {
            AAML_golf = 100;
        }

        int SUMgolf = (int) (101 - (AML_tenis / 2.5f + AAML_golf / 2 + AML_cycling / 10));

        if (SUMgolf < 1) {
            SUMgolf = 1;
        }

        m_golf_TV.setText(String.valueOf(SUMgolf));

        float AAML_cybersport = (m_Rating_cybersport * 100) / 5;

        if (AAML_cybersport > 100) {
            AAML_cybersport = 100;
        }

        // cybersport and nasttenis take shooting-range coverage as the tenth.
        int SUMcybersport = (int) (101 - (AML_tenis / 2.5f + AAML_cybersport / 2 + AML_shootingrange / 10));

        if (SUMcybersport < 1) {
            SUMcybersport = 1;
        }

        m_cybersport_TV.setText(String.valueOf(SUMcybersport));

        float AAML_nasttenis = (m_Rating_nasttenis * 100) / 5;

        if (AAML_nasttenis > 100) {
            AAML_nasttenis = 100;
        }

        int SUMnasttenis = (int) (101 - (AML_tenis / 2.5f + AAML_nasttenis / 2 + AML_shootingrange / 10));

        if (SUMnasttenis < 1) {
            SUMnasttenis = 1;
        }

        m_nasttenis_TV.setText(String.valueOf(SUMnasttenis));

        float AAML_parussport = (m_Rating_parussport * 100) / 5;

        if (AAML_parussport > 100) {
            AAML_parussport = 100;
        }

        // parussport and regby take racecourse coverage as the tenth, as tenis does.
        int SUMparussport = (int) (101 - (AML_tenis / 2.5f + AAML_parussport / 2 + AML_racecourse / 10));

        if (SUMparussport < 1) {
            SUMparussport = 1;
        }

        m_parussport_TV.setText(String.valueOf(SUMparussport));

        float AAML_regby = (m_Rating_regby * 100) / 5;

        if (AAML_regby > 100) {
            AAML_regby = 100;
        }

        int SUMregby = (int) (101 - (AML_tenis / 2.5f + AAML_regby / 2 + AML_racecourse / 10));

        if (SUMregby < 1) {
            SUMregby = 1;
        }

        m_regby_TV.setText(String.valueOf(SUMregby));

        float AAML_swimming = (m_Rating_swimming * 100) / 5;

        if (AAML_swimming > 100) {
            AAML_swimming = 100;
        }

        // Swimming uses the simple mean with pool coverage, as football does.
        int SUMswimming = (int) (101 - (AML_pool + AAML_swimming) / 2);

        if (SUMswimming < 1) {
            SUMswimming = 1;
        }

        m_swimming_TV.setText(String.valueOf(SUMswimming));

        float AAML_chess = (m_Rating_chess * 100) / 5;

        if (AAML_chess > 100) {
            AAML_chess = 100;
        }

        // Chess uses the simple mean with chess club coverage.
        int SUMchess = (int) (101 - (AML_chessclub + AAML_chess) / 2);

        if (SUMchess < 1) {
            SUMchess = 1;
        }

        m_chess_TV.setText(String.valueOf(SUMchess));

        float AAML_basketball = (m_Rating_basketball * 100) / 5;

        if (AAML_basketball > 100) {
            AAML_basketball = 100;
        }

        // Basketball uses the simple mean with arena coverage.
        int SUMbasketball = (int) (101 - (AML_basketball + AAML_basketball) / 2);

        if (SUMbasketball < 1) {
            SUMbasketball = 1;
        }

        m_basketball_TV.setText(String.valueOf(SUMbasketball));

        float AAML_hockey = (m_Rating_hockey * 100) / 5;

        if (AAML_hockey > 100) {
            AAML_hockey = 100;
        }

        // Hockey uses the simple mean with rink coverage.
        int SUMhockey = (int) (101 - (AML_hockey + AAML_hockey) / 2);

        if (SUMhockey < 1) {
            SUMhockey = 1;
        }

        m_hockey_TV.setText(String.valueOf(SUMhockey));

        float AAML_automoto = (m_Rating_automoto * 100) / 5;

        if (AAML_automoto > 100) {
            AAML_automoto = 100;
        }

        // automoto uses the simple mean with speedway coverage.
        int SUMautomoto = (int) (101 - (AML_speedway + AAML_automoto) / 2);

        if (SUMautomoto < 1) {
            SUMautomoto = 1;
        }

        m_automoto_TV.setText(String.valueOf(SUMautomoto));

        float AAML_velosport = (m_Rating_velosport * 100) / 5;

        if (AAML_velosport > 100) {
            AAML_velosport = 100;
        }

        // velosport uses the simple mean with cycling coverage.
        int SUMvelosport = (int) (101 - (AML_cycling + AAML_velosport) / 2);

        if (SUMvelosport < 1) {
            SUMvelosport = 1;
        }

        // Only the ranking text views change here; nothing is stored.
        m_velosport_TV.setText(String.valueOf(SUMvelosport));
    }

    // saves the sport ratings
    private void initBD() {
        // Stores the twenty ratings. On the first launch the row is inserted and the flag is
        // cleared, so every later call updates row id 1.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("football", m_Rating_football);
            cv.put("tenis", m_Rating_tenis);
            cv.put("hockey", m_Rating_hockey);
            cv.put("basketball", m_Rating_basketball);
            cv.put("biatlon", m_Rating_biatlon);
            cv.put("karate", m_Rating_karate);
            cv.put("legkaatletyka", m_Rating_legkaatletyka);
            cv.put("chess", m_Rating_chess);
            cv.put("ganball", m_Rating_ganball);
            cv.put("voleyball", m_Rating_voleyball);
            cv.put("box", m_Rating_box);
            cv.put("swimming", m_Rating_swimming);
            cv.put("automoto", m_Rating_automoto);
            cv.put("bilyard", m_Rating_bilyard);
            cv.put("velosport", m_Rating_velosport);
            cv.put("golf", m_Rating_golf);
            cv.put("cybersport", m_Rating_cybersport);
            cv.put("nasttenis", m_Rating_nasttenis);
            cv.put("parussport", m_Rating_parussport);
            cv.put("regby", m_Rating_regby);
            if (m_FirstLaunch == true) {
                db.insert("sportrating", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("sportrating", cv, "id = 1",
                        null);
            }
            // The insert or update commits only when setTransactionSuccessful is reached;
            // otherwise endTransaction rolls it back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // loads the saved game state and shows it
    private void initStartData() {

        // Called from every onResume before the timer starts, so each run of the clock begins from
        // the stored row.
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null,
                null, null, null);

        // With an empty table the fields keep their current values, and only the calendar and the
        // protest and strike helpers below are rebuilt.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // Money and population are read as strings into BigDecimal, the same form
                // RecordMainData writes.
                m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));

                m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city = cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));

                m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY = cursor.getInt(cursor.getColumnIndex("day"));

                // 1 - pause, 2 - play, otherwise double speed
                int buttonIndex = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                // The icons are switched together with the flags, so the three top buttons always
                // show the restored mode.
                if (buttonIndex == 1) {
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    m_pause_IV
                            .setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (buttonIndex == 2) {
                    m_play = true;
                    m_pause = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV
                            .setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                } else {
                    m_doubleplay = true;
                    m_pause = false;
                    m_play = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV
                            .setImageResource(R.mipmap.ic_speed_active);
                }

                String plus = " (+";
                String MONEY, POPULATION, POPULARITY, DATE;
                if (m_PLUSPLUS < 0) {
                    plus = " (";
                }

                // The stored popularity is clamped the same way as in the tick before it is
                // displayed.
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }

                m_PremiumShop = ((m_PremiumShop == null) ? new PremiumShop(m_Context) : m_PremiumShop);

                // popularity is capped at 100%, premium rating holds it at 100%
                if(m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1){
                    m_POPULARITY = 100;
                }


                // The header texts are built the same way as in the tick, so the screen shows the
                // saved state before the first day passes.
                MONEY = MyApplication.foundStringNumber(m_MONEY) + plus
                        + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                BigDecimal MyPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
                POPULATION = DF_For_Popularity.format(MyPopulation) + " "
                        + getResources().getString(R.string.amount40);
                POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // m_MONTH is 0-based, so one is added for display.
                int mMonth = m_MONTH + 1;
                int mYear = m_YEAR;
                int mDay = m_DAY;

                String MonthStr = (mMonth < 10) ? "0" + String.valueOf(mMonth)
                        : String.valueOf(mMonth);
                String DayStr = (mDay < 10) ? "0" + String.valueOf(mDay) : String
                        .valueOf(mDay);

                DATE = DayStr + "." + MonthStr + "." + mYear;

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

                // The news line is not restored; it keeps its text until the next tick that
                // fetches news.
                m_DATE_TV.setText(DATE);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // clear() resets every field, including the time of day, before the saved date is set, so
        // adding days later moves only the date.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // The protest and strike helpers are rebuilt on every resume with the loaded income and
        // city. The tick calls them without a null check, so this must run before RecoverTimer.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    // top menu buttons
    public void TopMenu(View v) {

        // Dispatches by the id of the tapped top-bar view.
        switch (v.getId()) {
            case R.id.pause:
                // Each mode button acts only when its mode is not already active, so repeated taps
                // don't stack timers.
                if (m_pause == false) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    // The timer is cancelled and dropped. A tick already posted to uiHandler is
                    // not removed here and can still run once.
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                }

                break;
            case R.id.play:
                if (m_play == false) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    // Two live timers would advance two days per period, so the old one is stopped
                    // before the new one takes its place.
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                // Double speed restarts the timer with the 1000 ms period from RecoverTimer.
                if (m_doubleplay == false) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.imageView21: {
                // The activity is left on purpose, so the flag keeps onPause from pausing the
                // music service.
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
            }
            break;

            case R.id.imageView:
                // settings dialog
                final Dialog blankPolice = new Dialog(m_Context);
                // Settings dialog with restart, parameters, help, an external page and a home
                // action.
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout settingsLayout = (LinearLayout) View.inflate(m_Context,R.layout.dialogsettings, null);

                // Needed for getWindow inside the listeners, where this refers to the listener
                // object.
                final Activity MA = this;

                (settingsLayout.findViewById(R.id.button10))
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The settings dialog closes before the restart confirmation
                                // opens, so the two never stack.
                                blankPolice.dismiss();
                                final Dialog DialogRestart = new Dialog(m_Context);
                                DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                LinearLayout restartLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent,null);

                                Rect rect = new Rect();
                                Window window = MA.getWindow();
                                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                                int screenWidth = (int) (rect.width() * 0.6f);

                                // The restart dialog is 60% of the visible width.
                                restartLayout.setMinimumWidth(screenWidth);

                                ((TextView) restartLayout.findViewById(R.id.textView230))
                                        .setText(getResources().getString(
                                                R.string.restartmsg));

                                (restartLayout.findViewById(R.id.button22))
                                        .setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // A full reset that, unlike the game-over paths,
                                                // also sets money to 0, then calls
                                                // DBHelper.DeleteData and restarts the app.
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
                                                if (myTimer != null) {
                                                    myTimer.cancel();
                                                }
                                                myTimer = null;
                                                m_DBHelper.DeleteData();

                                                // restart the app from its launch activity
                                                Intent intent = getBaseContext()
                                                        .getPackageManager()
                                                        .getLaunchIntentForPackage(
                                                                getBaseContext()
                                                                        .getPackageName());
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                // Set before startActivity so that the following
                                                // onPause and onDestroy leave the music service
                                                // alone.
                                                m_ButtonBackTouch = true;
                                                startActivity(intent);
                                                DialogRestart.dismiss();
                                            }
                                        });

                                (restartLayout.findViewById(R.id.button21))
                                        .setOnClickListener(new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Declining only closes the confirmation; the game
                                                // keeps its state.
                                                DialogRestart.dismiss();
                                            }
                                        });
                                DialogRestart.setContentView(restartLayout);
                                DialogRestart.show();
                            }
                        });

                (settingsLayout.findViewById(R.id.button19)).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout parametrsLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs,null);

                        Rect rect = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(rect);
                        // The parameters dialog is 80% of the visible width, e.g. 1080 px gives
                        // 864 px.
                        int screenWidth = (int) (rect.width() * 0.8f);

                        parametrsLayout.setMinimumWidth(screenWidth);

                        final ImageView ButtonMusic = (ImageView) parametrsLayout
                                .findViewById(R.id.imageView52);
                        // The music icon shows the off image when m_StatusMusic is 0; otherwise
                        // the layout's own image is used.
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }
                        ButtonMusic.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The music toggle flips the stored status and starts or stops
                                // BackgroundAudioService to match.
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic
                                            .setImageResource(R.mipmap.icon_music_on);

                                    // SERVICE
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic
                                            .setImageResource(R.mipmap.icon_music_off);

                                    // SERVICE
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });
                        final ToggleButton ButtonMap = (ToggleButton) parametrsLayout
                                .findViewById(R.id.toggleButton);
                        // The map switch mirrors m_StatusMap, and its checked state is set
                        // explicitly after each change.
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

                        final ToggleButton ButtonDialogEconomy = (ToggleButton) parametrsLayout
                                .findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0) {
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Switches the m_StatusDialogEconomy value that the tick checks
                                // before showing economy notices.
                                if (m_parametrs.m_StatusDialogEconomy == 0) {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });

                        dialog.setContentView(parametrsLayout);
                        dialog.show();
                    }
                });

                (settingsLayout.findViewById(R.id.button11))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blankPolice.dismiss();
                                // Help is opened with the flag set, so the music keeps playing.
                                m_ButtonBackTouch = true;
                                startActivity(new Intent(m_Context, Help.class));
                            }
                        });

                (settingsLayout.findViewById(R.id.button5))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                blankPolice.dismiss();
                                // Opens the page through ACTION_VIEW. The flag is not set here, so
                                // onPause sends the pause command to the music service.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
                            }
                        });

                (settingsLayout.findViewById(R.id.button12))
                        .setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                blankPolice.dismiss();
                                // Sends the user to the home screen without finishing this
                                // activity; onPause then saves the state and pauses the music.
                                Intent i = new Intent(Intent.ACTION_MAIN);
                                i.addCategory(Intent.CATEGORY_HOME);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        });

                blankPolice.setContentView(settingsLayout);
                blankPolice.show();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity. The flag is set afterwards and still reaches
        // onPause and onDestroy, because those run after this method returns. MainActivity is then
        // opened.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));

    }
    // Item cases for bottom menu
    public void onClickBottom(View v) {
        switch (v.getId()) {
            case R.id.button2:
                // A change is confirmed only if the daily income stays positive afterwards. Income
                // 5000 with a pending −535 gives 4465 and passes; income 300 gives −235, so the
                // change is undone and a message is shown.
                if ((m_PLUSPLUS + m_PRICE_CHANGES) > 0) {

                    // The listeners already copy each bar's rating into its field, so this
                    // re-reads the bars right before initBD stores the values.
                    m_Rating_football = m_football.getRating();
                    m_Rating_tenis = m_tenis.getRating();
                    m_Rating_hockey = m_hockey.getRating();
                    m_Rating_basketball = m_basketball.getRating();
                    m_Rating_biatlon = m_biatlon.getRating();
                    m_Rating_karate = m_karate.getRating();
                    m_Rating_legkaatletyka = m_legkaatletyka.getRating();
                    m_Rating_chess = m_chess.getRating();
                    m_Rating_ganball = m_ganball.getRating();
                    m_Rating_voleyball = m_voleyball.getRating();
                    m_Rating_box = m_box.getRating();
                    m_Rating_swimming = m_swimming.getRating();
                    m_Rating_automoto = m_automoto.getRating();
                    m_Rating_bilyard = m_bilyard.getRating();
                    m_Rating_velosport = m_velosport.getRating();
                    m_Rating_golf = m_golf.getRating();
                    m_Rating_cybersport = m_cybersport.getRating();
                    m_Rating_nasttenis = m_nasttenis.getRating();
                    m_Rating_parussport = m_parussport.getRating();
                    m_Rating_regby = m_regby.getRating();
                    initBD();
                    // A net saving is penalised by multiplying the popularity change by 40.
                    // Lowering football one star gives +535 and −0.09, so popularity falls by 3.6
                    // points, while raising it one star costs 535 a day and adds only 0.09. Mixed
                    // moves use the net sums: football up one star and automoto down one star give
                    // +365 and 0.
                    if (m_PRICE_CHANGES > 0) {
                        m_POPULARITY_CHANGES *= 40;
                    }
                    // add popularity over m_POPULARITY_CHANGES
                    m_POPULARITY = m_POPULARITY + m_POPULARITY_CHANGES;
                    // daily money change
                    m_PLUSPLUS += m_PRICE_CHANGES;
                } else {
                    AlertDialog.Builder protestmessage = new AlertDialog.Builder(
                            m_Context);
                    protestmessage.setMessage(getResources().getString(
                            R.string.moneyranout));
                    protestmessage.show();
                    // Rejected changes are rolled back from the stored ratings.
                    CancelChange();
                }
                break;

            case R.id.button:
                CancelChange();
                break;

            default:
                break;
        }
        // Runs for every id, including cancel and the default case: the pending cost and
        // popularity are zeroed and the panel is hidden.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;
        HideMenuLower(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the window, the data helpers, the tabs, the views and the rating bars. The game
        // state and the timer come later, in onResume.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen, with the screen kept on while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// keep screen on
        setContentView(R.layout.sport);
        m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);

        // starting data
        m_StartData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context,m_StartData);
        // The thresholds come from the start population, not the saved one. divide(x, 4) rounds
        // half up at the dividend's scale, so a start of 9,000,000 gives a lose line of 1,125,000
        // and a warning line of 3,000,000.
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();
        // Create Array names country to dialog
        nameCountry = getResources().getStringArray(R.array.country);
        // Created here rather than lazily, because the tick reads m_Procent on it without a null
        // check.
        m_Disaster = new Disaster(m_Context);

        Log.e(TAG, "OnCreate");

        // Starts the music each time the activity is created; onDestroy stops it unless the
        // activity was left on purpose.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() is required before tabs are added when the TabHost is found by id rather than
        // hosted by a TabActivity.
        tabHost.setup();
        // tabs
        TabHost.TabSpec tabSpecFirst = tabHost.newTabSpec("tag1");
        tabSpecFirst.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpecFirst.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpecFirst);

        TabHost.TabSpec tabSpecSecond = tabHost.newTabSpec("tag2");
        tabSpecSecond.setIndicator(getResources().getString(R.string.tabwidget2));
        tabSpecSecond.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpecSecond);

        TabHost.TabSpec tabSpecThird = tabHost.newTabSpec("tag3");
        tabSpecThird.setIndicator(getResources().getString(R.string.tabwidget7));
        tabSpecThird.setContent(R.id.linearLayout3);
        tabHost.addTab(tabSpecThird);

        tabHost.setCurrentTabByTag("tag1");

        // tab height and title colors
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Each tab is 30 dp high, e.g. 60 px at a density of 2.0. The first tab's title is
            // white and the others use the inactive colour.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        // Captured by the tab listener to build SportSecond.
        final ScrollView MainLayout = ((ScrollView) findViewById(R.id.linearLayout2));
        final Sport m_Sport = this;
        tabHost.setOnTabChangedListener(new OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if ("tag2".equals(tabId)) {
                    //Changes title
                    TextView tvFirstTab = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tvFirstTab.setTextColor(Color.parseColor("#00899a"));
                    TextView tvSecondTab = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tvSecondTab.setTextColor(Color.parseColor("#ffffff"));
                    TextView tvThirdTab = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tvThirdTab.setTextColor(Color.parseColor("#00899a"));

                    // A new SportSecond is created on every switch to this tab, and it is then
                    // filled and displayed.
                    m_SS = new SportSecond(m_Context, MainLayout, m_Sport);
                    m_SS.UpdateDataBuilding();
                    m_SS.UpdateDataText();
                } else if ("tag3".equals(tabId)) {
                    //Changes title
                    TextView tvFirstTab = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tvFirstTab.setTextColor(Color.parseColor("#00899a"));
                    TextView tvSecondTab = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tvSecondTab.setTextColor(Color.parseColor("#00899a"));
                    TextView tvThirdTab = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tvThirdTab.setTextColor(Color.parseColor("#ffffff"));


                    // Building data is saved whenever the player leaves the buildings tab. Opening
                    // the ranking tab then recomputes every place with getStat.
                    if(m_SS != null){
                        m_SS.SaveDataToBD();
                    }
                    getStat();
                } else if ("tag1".equals(tabId)) {
                    TextView tvFirstTab = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tvFirstTab.setTextColor(Color.parseColor("#ffffff"));
                    TextView tvSecondTab = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tvSecondTab.setTextColor(Color.parseColor("#00899a"));
                    TextView tvThirdTab = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tvThirdTab.setTextColor(Color.parseColor("#00899a"));


                    if(m_SS != null){
                        m_SS.SaveDataToBD();
                    }
                }
            }
        });
        // Created before any tick, since the tick reads m_StatusDialogEconomy.
        m_parametrs = new Parametrs(m_Context);

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);

        // help for money
        m_TV_Money.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help texts for the three header values, shown on tap.
                AlertDialog.Builder protestmessage = new AlertDialog.Builder(m_Context);
                protestmessage.setMessage(getResources().getString(R.string.help24));
                protestmessage.show();
            }
        });
        // help for popularity
        m_TV_Popularity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder protestmessage = new AlertDialog.Builder(m_Context);
                protestmessage.setMessage(getResources().getString(R.string.help25));
                protestmessage.show();
            }
        });
        // help for population
        m_TV_Corruption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder protestmessage = new AlertDialog.Builder(m_Context);
                protestmessage.setMessage(getResources().getString(R.string.help26));
                protestmessage.show();
            }
        });
        // date
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        // news
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        // pause, play and double speed buttons
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        // Play is the default mode icon; initStartData in onResume may switch it.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_Cost = (TextView) findViewById(R.id.textView6);
        m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);
        m_football_TV = (TextView) findViewById(R.id.textView227);
        m_tenis_TV = (TextView) findViewById(R.id.textView229);
        m_hockey_TV = (TextView) findViewById(R.id.textView231);
        m_basketball_TV = (TextView) findViewById(R.id.textView233);
        m_biatlon_TV = (TextView) findViewById(R.id.textView235);
        m_karate_TV = (TextView) findViewById(R.id.textView237);
        m_legkaatletyka_TV = (TextView) findViewById(R.id.textView239);
        m_chess_TV = (TextView) findViewById(R.id.textView241);
        m_ganball_TV = (TextView) findViewById(R.id.textView243);
        m_voleyball_TV = (TextView) findViewById(R.id.textView245);
        m_box_TV = (TextView) findViewById(R.id.textView247);
        m_swimming_TV = (TextView) findViewById(R.id.textView249);
        m_automoto_TV = (TextView) findViewById(R.id.textView251);
        m_bilyard_TV = (TextView) findViewById(R.id.textView253);
        m_velosport_TV = (TextView) findViewById(R.id.textView255);
        m_golf_TV = (TextView) findViewById(R.id.textView259);
        m_cybersport_TV = (TextView) findViewById(R.id.textView261);
        m_nasttenis_TV = (TextView) findViewById(R.id.textView263);
        m_parussport_TV = (TextView) findViewById(R.id.textView265);
        m_regby_TV = (TextView) findViewById(R.id.textView267);
        // rating bars of the sports
        m_football = (RatingBar) findViewById(R.id.ratingBar);
        m_tenis = (RatingBar) findViewById(R.id.ratingBar1);
        m_hockey = (RatingBar) findViewById(R.id.ratingBar2);
        m_basketball = (RatingBar) findViewById(R.id.ratingBar3);
        m_biatlon = (RatingBar) findViewById(R.id.ratingBar4);
        m_karate = (RatingBar) findViewById(R.id.ratingBar5);
        m_legkaatletyka = (RatingBar) findViewById(R.id.ratingBar6);
        m_chess = (RatingBar) findViewById(R.id.ratingBar7);
        m_ganball = (RatingBar) findViewById(R.id.ratingBar8);
        m_voleyball = (RatingBar) findViewById(R.id.ratingBar9);
        m_box = (RatingBar) findViewById(R.id.ratingBar10);
        m_swimming = (RatingBar) findViewById(R.id.ratingBar11);
        m_automoto = (RatingBar) findViewById(R.id.ratingBar12);
        m_bilyard = (RatingBar) findViewById(R.id.ratingBar13);
        m_velosport = (RatingBar) findViewById(R.id.ratingBar14);
        m_golf = (RatingBar) findViewById(R.id.ratingBar16);
        m_cybersport = (RatingBar) findViewById(R.id.ratingBar17);
        m_nasttenis = (RatingBar) findViewById(R.id.ratingBar18);
        m_parussport = (RatingBar) findViewById(R.id.ratingBar19);
        m_regby = (RatingBar) findViewById(R.id.ratingBar20);
        // Loads the saved ratings before the listeners are attached below, so these setRating
        // calls cannot add to the pending cost.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("sportrating", null, null, null,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                m_Rating_football = cursor.getFloat(cursor.getColumnIndex("football"));
                m_football.setRating(m_Rating_football);
                m_Rating_tenis = cursor.getFloat(cursor.getColumnIndex("tenis"));
                m_tenis.setRating(m_Rating_tenis);
                m_Rating_hockey = cursor.getFloat(cursor.getColumnIndex("hockey"));
                m_hockey.setRating(m_Rating_hockey);
                m_Rating_basketball = cursor.getFloat(cursor.getColumnIndex("basketball"));
                m_basketball.setRating(m_Rating_basketball);
                m_Rating_biatlon = cursor.getFloat(cursor.getColumnIndex("biatlon"));
                m_biatlon.setRating(m_Rating_biatlon);
                m_Rating_karate = cursor.getFloat(cursor.getColumnIndex("karate"));
                m_karate.setRating(m_Rating_karate);
                m_Rating_legkaatletyka = cursor.getFloat(cursor.getColumnIndex("legkaatletyka"));
                m_legkaatletyka.setRating(m_Rating_legkaatletyka);
                m_Rating_chess = cursor.getFloat(cursor.getColumnIndex("chess"));
                m_chess.setRating(m_Rating_chess);
                m_Rating_ganball = cursor.getFloat(cursor.getColumnIndex("ganball"));
                m_ganball.setRating(m_Rating_ganball);
                m_Rating_voleyball = cursor.getFloat(cursor.getColumnIndex("voleyball"));
                m_voleyball.setRating(m_Rating_voleyball);
                m_Rating_box = cursor.getFloat(cursor.getColumnIndex("box"));
                m_box.setRating(m_Rating_box);
                m_Rating_swimming = cursor.getFloat(cursor.getColumnIndex("swimming"));
                m_swimming.setRating(m_Rating_swimming);
                m_Rating_automoto = cursor.getFloat(cursor.getColumnIndex("automoto"));
                m_automoto.setRating(m_Rating_automoto);
                m_Rating_bilyard = cursor.getFloat(cursor.getColumnIndex("bilyard"));
                m_bilyard.setRating(m_Rating_bilyard);
                m_Rating_velosport = cursor.getFloat(cursor.getColumnIndex("velosport"));
                m_velosport.setRating(m_Rating_velosport);
                m_Rating_golf = cursor.getFloat(cursor.getColumnIndex("golf"));
                m_golf.setRating(m_Rating_golf);
                m_Rating_cybersport = cursor.getFloat(cursor.getColumnIndex("cybersport"));
                m_cybersport.setRating(m_Rating_cybersport);
                m_Rating_nasttenis = cursor.getFloat(cursor.getColumnIndex("nasttenis"));
                m_nasttenis.setRating(m_Rating_nasttenis);
                m_Rating_parussport = cursor.getFloat(cursor.getColumnIndex("parussport"));
                m_parussport.setRating(m_Rating_parussport);
                m_Rating_regby = cursor.getFloat(cursor.getColumnIndex("regby"));
                m_regby.setRating(m_Rating_regby);

            }
        } else {
            // first launch: create the ratings row
            m_FirstLaunch = true;
            // First launch: the default zero ratings are stored as a new row, so later calls to
            // initBD update it.
            initBD();
        }
        if (cursor != null) {
            cursor.close();
        }

        // The confirm panel starts hidden and appears with the first bar change.
        HideMenuLower(true);

        // each change updates the pending daily cost and popularity change
        m_football.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The pending cost adds cost × (old − new), so raising football from 2 to 3 stars
                // adds −535 per day. m_PRICE_CHANGES is an int, so the compound assignment
                // truncates toward zero: a half-star raise adds −267.5 and ends as −267.
                m_PRICE_CHANGES += m_Cost_football * (m_Rating_football - rating);
                // Popularity moves the other way: 0.09 for each star gained.
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_football);
                // Green when the pending change saves money or is zero, red when it costs money.
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                // The smiley image name is "smile" plus a suffix that MyApplication.RatingSmile
                // picks from the pending cost, looked up by name among the mipmap resources.
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                // The pending cost is shown per day with grouping, e.g. −1,070 after two football
                // stars.
                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);
                // The field now holds the new rating, so the next move on this bar is measured
                // from here.
                m_Rating_football = m_football.getRating();
                // Any change reveals the confirm panel.
                HideMenuLower(false);
            }
        });

        m_tenis.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // m_Cost_tenis is 750 per star, e.g. going from 4 to 3.5 stars adds +375.
                m_PRICE_CHANGES += m_Cost_tenis * (m_Rating_tenis - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_tenis);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_tenis = m_tenis.getRating();
                HideMenuLower(false);
            }
        });

        m_hockey.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 850 per star: one star up adds −850 to the pending cost.
                m_PRICE_CHANGES += m_Cost_hockey * (m_Rating_hockey - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING
                        * (rating - m_Rating_hockey);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile"
                        + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources()
                        .getIdentifier(smile, "mipmap",
                                m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/"
                        + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_hockey = m_hockey.getRating();
                HideMenuLower(false);
            }
        });

        m_basketball.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Basketball also costs 850 per star, the same as hockey.
                m_PRICE_CHANGES += m_Cost_basketball * (m_Rating_basketball - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_basketball);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_basketball = m_basketball.getRating();
                HideMenuLower(false);
            }
        });

        m_biatlon.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 750 per star, so two stars down add +1500.
                m_PRICE_CHANGES += m_Cost_biatlon * (m_Rating_biatlon - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_biatlon);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_biatlon = m_biatlon.getRating();
                HideMenuLower(false);
            }
        });

        m_karate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 500 per star, so one and a half stars up add −750.
                m_PRICE_CHANGES += m_Cost_karate * (m_Rating_karate - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING
                        * (rating - m_Rating_karate);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_karate = m_karate.getRating();
                HideMenuLower(false);
            }
        });

        m_legkaatletyka.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 400 per star, e.g. half a star up gives −200.
                m_PRICE_CHANGES += m_Cost_legkaatletyka * (m_Rating_legkaatletyka - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_legkaatletyka);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_legkaatletyka = m_legkaatletyka.getRating();
                HideMenuLower(false);
            }
        });

        m_chess.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 250 per star, the cheapest of the twenty sports.
                m_PRICE_CHANGES += m_Cost_chess * (m_Rating_chess - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_chess);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_chess = m_chess.getRating();
                HideMenuLower(false);
            }
        });

        m_ganball.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 675 per star; half a star gives 337.5, which is truncated to 337 when added.
                m_PRICE_CHANGES += m_Cost_ganball * (m_Rating_ganball - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_ganball);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_ganball = m_ganball.getRating();
                HideMenuLower(false);
            }
        });

        m_voleyball.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 400 per star, the same as legkaatletyka.
                m_PRICE_CHANGES += m_Cost_voleyball * (m_Rating_voleyball - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_voleyball);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_voleyball = m_voleyball.getRating();
                HideMenuLower(false);
            }
        });

        m_box.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 675 per star, the same as ganball.
                m_PRICE_CHANGES += m_Cost_box * (m_Rating_box - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_box);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_box = m_box.getRating();
                HideMenuLower(false);
            }
        });

        m_swimming.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 425 per star, so a full star down adds +425.
                m_PRICE_CHANGES += m_Cost_swimming * (m_Rating_swimming - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_swimming);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_swimming = m_swimming.getRating();
                HideMenuLower(false);
            }
        });

        m_automoto.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 900 per star, so a full star up adds −900.
                m_PRICE_CHANGES += m_Cost_automoto * (m_Rating_automoto - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_automoto);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_automoto = m_automoto.getRating();
                HideMenuLower(false);
            }
        });

        m_bilyard.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 490 per star, so half a star up adds −245.
                m_PRICE_CHANGES += m_Cost_bilyard * (m_Rating_bilyard - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_bilyard);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_bilyard = m_bilyard.getRating();
                HideMenuLower(false);
            }
        });

        m_velosport.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 450 per star, so two stars up add −900.
                m_PRICE_CHANGES += m_Cost_velosport * (m_Rating_velosport - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_velosport);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_velosport = m_velosport.getRating();
                HideMenuLower(false);
            }
        });

        m_golf.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 525 per star, so a full star down adds +525.
                m_PRICE_CHANGES += m_Cost_golf * (m_Rating_golf - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_golf);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_golf = m_golf.getRating();
                HideMenuLower(false);
            }
        });

        m_cybersport.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 380 per star, so a full star up adds −380.
                m_PRICE_CHANGES += m_Cost_cybersport * (m_Rating_cybersport - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_cybersport);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_cybersport = m_cybersport.getRating();
                HideMenuLower(false);
            }
        });

        m_nasttenis.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 490 per star, the same as bilyard.
                m_PRICE_CHANGES += m_Cost_nasttenis * (m_Rating_nasttenis - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_nasttenis);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_nasttenis = m_nasttenis.getRating();
                HideMenuLower(false);
            }
        });

        m_parussport.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 990 per star, the most expensive of the twenty sports.
                m_PRICE_CHANGES += m_Cost_parussport * (m_Rating_parussport - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_parussport);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_parussport = m_parussport.getRating();
                HideMenuLower(false);
            }
        });

        m_regby.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // 900 per star, the same as automoto.
                m_PRICE_CHANGES += m_Cost_regby * (m_Rating_regby - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_regby);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(
                        smile, "mipmap", m_Context.getPackageName()));

                String Cost = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(Cost);

                m_Rating_regby = m_regby.getRating();
                HideMenuLower(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the queued ticks and stops the music service, unless the activity was left through
        // one of the flagged paths.
        Log.e(TAG, "onDestroy");
        uiHandler.removeCallbacksAndMessages(null);
        if (m_ButtonBackTouch == false) {
            stopService(new Intent(Sport.this, BackgroundAudioService.class));
        }
        super.onDestroy();
    }

    // stops the timer and saves all data
    @Override
    protected void onPause() {
        // Stops the game clock and saves the state of every helper that exists.
        super.onPause();

        Log.e(TAG, "onPause");
        // Flagged exits keep the music playing; otherwise the service receives the pause command.
        if (m_ButtonBackTouch == false) {
            // SERVICE
            startService(new Intent(Sport.this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }
        // Cancelled first, so no further day is scheduled while the state is written. A tick still
        // waiting in uiHandler is dropped.
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);

        // The main state is stored only when population is set, and each helper below saves itself
        // only if the tick has built it.
        if (m_POPULATION != null) {
            RecordMainData();
        }
        // save economy data
        if(m_EPD != null){
            // Each economy branch writes its own data through SaveDataToBD.
            m_EPD.SaveDataToBD();
        }
        if(m_ED != null){
            m_ED.SaveDataToBD();
        }
        if(m_FMD != null){
            m_FMD.SaveDataToBD();
        }
        if(m_FID != null){
            m_FID.SaveDataToBD();
        }
        if(m_FUID != null){
            m_FUID.SaveDataToBD();
        }
        if(m_GID != null){
            m_GID.SaveDataToBD();
        }
        if(m_LID != null){
            m_LID.SaveDataToBD();
        }
        if(m_MEDD != null){
            m_MEDD.SaveDataToBD();
        }
        if(m_MLID != null){
            m_MLID.SaveDataToBD();
        }
        if(m_NFD != null){
            m_NFD.SaveDataToBD();
        }
        if(m_TID != null){
            m_TID.SaveDataToBD();
        }
        if(m_CID != null){
            m_CID.SaveDataToBD();
        }
        // The buildings tab data is saved too, when that helper exists.
        if(m_SS != null){
            m_SS.SaveDataToBD();
        }
    }

    @Override
    protected void onResume() {
        // Reloads the state and restarts the clock, mirroring onPause.
        super.onResume();
        Log.e(TAG, "onResume");

        // Sends the resume command unless returning from a flagged exit. The flag is cleared right
        // after, so later pauses behave normally.
        if (m_ButtonBackTouch == false) {
            // Service
            startService(new Intent(Sport.this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        m_ButtonBackTouch = false;

        // A new Timer is needed on each resume because onPause cancelled and dropped the old one.
        myTimer = new Timer();
        // Must run before RecoverTimer, because it sets the mode flags, the calendar and the
        // protest and strike helpers that the tick uses.
        initStartData();

        // In pause mode the timer object exists but nothing is scheduled until play or double
        // speed is tapped, and those replace the timer.
        if (m_play || m_doubleplay) {
            RecoverTimer();
        }
    }
}
