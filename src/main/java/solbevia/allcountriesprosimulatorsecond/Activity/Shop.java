package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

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
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.PremiumShop;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;

/**
 * Activity holding the running game state in memory and writing it back to the single
 * "generalinfo" row through RecordMainData.
 */
public class Shop extends Activity {

    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    private String PopulationForLose;
    private String PopulationForMinimum;

    private BillingProcessor bp;

    private Timer myTimer;
    private Parametrs m_parametrs;
    private DBHelper m_DBHelper;

    private Context m_Context;

    private String[] nameCountry;
    private final String TAG = "Shop";

    private String m_city;
    private ImageView m_play_IV, m_pause_IV, m_doubleplay_IV;
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_DATE_TV, m_NEWS_TV;
    private boolean m_ButtonBackTouch = false;
    /**
     * Boxed flags, so assigning null to any of them makes the checks in RecordMainData throw.
     */
    private Boolean m_pause = false, m_play = true, m_doubleplay = false;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * Activity, which is the main thread. Work posted to it runs on that thread.
     */
    private final Handler uiHandler = new Handler();
    private Calendar m_calendar;

    /**
     * Built from a string so it starts at exactly zero with scale 0.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");

    private float m_POPULARITY = 50, m_POPULATION_PLUS = 50;
    /**
     * The int cast runs before widening, so the value is exactly 5000.0.
     */
    public double m_PLUSPLUS = (int) (50 * 100);
    private BigDecimal m_POPULATION;

    private int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    private int m_CountForNews = 2;

    /**
     * Groups digits with the default locale's separator and shows no decimals. For example,
     * 1234567 gives "1,234,567", and 0 gives "0".
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    private Disaster m_Disaster;
    private PopularityDrop m_PopularityDrop;
    private Zabastovka m_Zabastovka;
    private TradeGenerate m_TradeGenerate;
    private Manifestation m_Manifestation;

    private GeneralStaffArmy m_GeneralStaffArmy = null;
    private AttackUs m_AttackUs = null;
    private WarBetweenCountry m_WarBetweenCountry = null;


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
    private Adviser m_Adviser = null;

    //Платный уровень
    private PremiumShop m_PremiumShop = null;

    //События
    private DialogHelpMinRes m_DialogHelpMinRes = null;

    /**
     * Saves the speed button, money, city, popularity, population and date in one transaction, so
     * either all of these columns change or none do. m_POPULATION must be set before this runs,
     * because its toString call throws on null.
     */
    private void RecordMainData() {

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            // 1 = pause, 2 = play, 3 = double speed
            if (m_pause) {
                cv.put("buttonindex", 1);
            } else if (m_play) {
                cv.put("buttonindex", 2);
            } else {
                cv.put("buttonindex", 3);
            }


            // Money is stored as its decimal string, not as a double, so large values keep every
            // digit. Any code reading it back has to parse the same string form.
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            // Population is stored as a string for the same reason as money.
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);


            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);

            // Only the row with id 1 is written. If that row does not exist, update changes
            // nothing and returns 0, and the save is silently skipped, since the return value is
            // not checked.
            db.update("generalinfo", cv, "id = 1", null);
            // This must stay the last step inside the try. If any put or the update throws first,
            // endTransaction rolls the whole save back.
            db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed, even on an exception. Without the
            // success flag, this call discards the changes.
            db.endTransaction();
        }
    }

}
