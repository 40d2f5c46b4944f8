package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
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
 * Tax screen of the game. Each tax keeps an int rating field next to its SeekBar. The field and
 * the slider are set together so that they match.
 */
public class Taxes extends Activity {

    private final String TAG = "Taxes";

    private Context m_Context;
    private TextView m_DATE_TV, m_CurrentZadolzhenost_TV, m_NEWS_TV, m_DESCRIPTION_PARAMETR_TV;
    private TextView m_FIRST_PARAMETR_TV, m_SECOND_PARAMETR_TV, m_TV_Money, m_TV_Popularity;
    private ImageView m_Smile;
    private TextView m_OrientirDochod_TV, m_TV_Corruption;
    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;

    private boolean m_ButtonBackTouch = false;

    private Parametrs m_parametrs;
    private Calendar m_calendar;
    private BigDecimal m_POPULATION;
    private Boolean m_pause = false, m_play = true, m_doubleplay = false;
    private ImageView m_IconCommander_IV;
    private TextView m_Cost, m_Corruption_TV;

    /**
     * Created while the activity is built on the main thread, so it is bound to that thread's
     * looper. Runnables posted to it run on the UI thread and may touch views.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Starts at zero as an exact decimal. Build changes with BigDecimal arithmetic so money does
     * not pick up float rounding.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    public double m_PLUSPLUS = 5000;
    private float m_POPULARITY = 50;
    private float m_POPULATION_PLUS = 50;
    private int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    private int m_CountForNews = 2;
    private DBHelper m_DBHelper;
    private String PopulationForMinimum, PopulationForLose;
    /**
     * Groups thousands with no decimals, for example 1234567 becomes "1,234,567". The separator
     * follows the device locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    private Button m_Cancel, m_Okay;
    private final float m_POPULARITY_FOR_RATING = 0.018947368F;
    private float m_POPULARITY_CHANGES = 0;
    private String[] nameCountry;
    private String m_city;
    private String m_DESCRIPTION_COMMANDER;

    private SeekBar m_PrybylFactory, m_PrybylPeople, m_DobavlenaStoimost, m_Excise, m_FirstRegistrationAuto;
    private SeekBar m_Radiochastotnyi, m_TransNeft, m_TransGas, m_DobychaNeftGas, m_Les, m_NadbavkaGas;
    private SeekBar m_PolzovaniyeNedramy, m_ZemlyaNalog, m_EcoNalog, m_SpecVoda, m_SeloNalog, m_Vinograd, m_Poshlyna, m_TselevayaNadbavkaEnergy;
    /**
     * Public and static so other classes can read the per-tax costs without an instance. Changing
     * a value here changes it for every reader.
     */
    public static final float m_Cost_PrybylFactory = 18, m_Cost_PrybylPeople = 12, m_Cost_TselevayaNadbavkaEnergy = 6.5F, m_Cost_TransNeft = 9.5F, m_Cost_TransGas = 8.5F, m_Cost_NadbavkaGas = 7.5F, m_Cost_Vinograd = 5F, m_Cost_DobavlenaStoimost = 13.5F, m_Cost_Excise = 10F, m_Cost_FirstRegistrationAuto = 3.5F, m_Cost_DobychaNeftGas = 13F, m_Cost_PolzovaniyeNedramy = 11.5F, m_Cost_ZemlyaNalog = 5F, m_Cost_EcoNalog = 2.5F, m_Cost_SpecVoda = 5F, m_Cost_Radiochastotnyi = 4F, m_Cost_Les = 7.5F, m_Cost_SeloNalog = 4F, m_Cost_Poshlyna = 6F;

    private float m_CurrentDochod, m_CurrentDolg, m_realTaxes;
    private RadioButton m_Low, m_Medium, m_High;

    private Timer myTimer;

    private Zabastovka m_Zabastovka;

    private Manifestation m_Manifestation;
    private PopularityDrop m_PopularityDrop;
    private TradeGenerate m_TradeGenerate;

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

    private PopulationRegulation m_PopulationRegulation = null;
    /**
     * Always keeps one decimal and a leading zero, for example 1234.56 becomes "1,234.6" and 0.04
     * becomes "0.0".
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

    private Adviser m_Adviser = null;

    private Disaster m_Disaster;
    private int m_Rating_PrybylFactory = 0;
    private int m_Rating_PrybylPeople = 0;
    private int m_Rating_DobavlenaStoimost = 0;
    private int m_Rating_Excise = 0;
    private int m_Rating_FirstRegistrationAuto = 0;
    private int m_Rating_EcoNalog = 0;
    private int m_Rating_TransNeft = 0;
    private int m_Rating_TransGas = 0;
    private int m_Rating_DobychaNeftGas = 0;
    private int m_Rating_PolzovaniyeNedramy = 0;
    private int m_Rating_ZemlyaNalog = 0;
    private int m_Rating_Radiochastotnyi = 0;
    private int m_Rating_SpecVoda = 0;
    private int m_Rating_Les = 0;
    private int m_Rating_SeloNalog = 0;
    private int m_Rating_Vinograd = 0;
    private int m_Rating_Poshlyna = 0;
    private int m_Rating_TselevayaNadbavkaEnergy = 0;
    private int m_Rating_NadbavkaGas = 0;

    private boolean m_FirstLaunch = false;

    private int m_PRICE_CHANGES = 0;
    private int m_LevelControl = 0;
    private float m_CurrentCoff = 0, m_LastCoff = 0;

    private int m_COST_COMMANDER = 0;
    private int m_COMMANDER_prybutok = 2;
    private int m_COMMANDER_zaborgovanist = 0;
    private int m_COMMANDER_corruption = 3;
    private String m_DateLastSpisaniye = "1.1.2016";

    private float m_Rating_Crime = 0;
    private float m_Rating_Patrol = 0;
    private float m_Rating_PreTrial = 0;
    private float m_Rating_Security = 0;
    private float m_Rating_Special = 0;
    private float m_Rating_SpecialPurpose = 0;
    private float m_Rating_President = 0;
    private float m_Rating_Proprietary = 0;

    private GeneralStaffArmy m_GeneralStaffArmy = null;
    private AttackUs m_AttackUs = null;
    private WarBetweenCountry m_WarBetweenCountry = null;

    private Epidemic m_Epidemic = null;

    private PremiumShop m_PremiumShop = null;

    private DialogHelpMinRes m_DialogHelpMinRes = null;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID = "taxescomm";
    private BillingProcessor bp;

    /**
     * Reloads the saved tax levels from the first row of "taxes" into the rating fields and the
     * sliders, dropping any slider moves not yet stored. Only the first row is read. If the table
     * has no rows, every field and slider keeps its current value.
     */
    private void CancelChange() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor c = db.query("taxes", null, null, null, null, null, null);

        if (c != null) {
            if (c.moveToFirst()) {

                m_Rating_PrybylFactory = c.getInt(c.getColumnIndex("prybylfactory"));
                m_PrybylFactory.setProgress(m_Rating_PrybylFactory);

                m_Rating_PrybylPeople = c.getInt(c.getColumnIndex("prybylpeople"));
                m_PrybylPeople.setProgress(m_Rating_PrybylPeople);

                m_Rating_DobavlenaStoimost = c.getInt(c.getColumnIndex("dobavlenastoimost"));
                m_DobavlenaStoimost.setProgress(m_Rating_DobavlenaStoimost);

                m_Rating_Excise = c.getInt(c.getColumnIndex("excise"));
                m_Excise.setProgress(m_Rating_Excise);

                m_Rating_FirstRegistrationAuto = c.getInt(c.getColumnIndex("firstregistrationauto"));
                m_FirstRegistrationAuto.setProgress(m_Rating_FirstRegistrationAuto);

                m_Rating_EcoNalog = c.getInt(c.getColumnIndex("econalog"));
                m_EcoNalog.setProgress(m_Rating_EcoNalog);

                m_Rating_TransNeft = c.getInt(c.getColumnIndex("transneft"));
                m_TransNeft.setProgress(m_Rating_TransNeft);

                m_Rating_TransGas = c.getInt(c.getColumnIndex("transgas"));
                m_TransGas.setProgress(m_Rating_TransGas);

                m_Rating_DobychaNeftGas = c.getInt(c.getColumnIndex("dobychaneftgas"));
                m_DobychaNeftGas.setProgress(m_Rating_DobychaNeftGas);

                m_Rating_PolzovaniyeNedramy = c.getInt(c.getColumnIndex("polzovaniyenedramy"));
                m_PolzovaniyeNedramy.setProgress(m_Rating_PolzovaniyeNedramy);

                m_Rating_ZemlyaNalog = c.getInt(c.getColumnIndex("zemlyanalog"));
                m_ZemlyaNalog.setProgress(m_Rating_ZemlyaNalog);

                m_Rating_Radiochastotnyi = c.getInt(c.getColumnIndex("radiochastotnyi"));
                m_Radiochastotnyi.setProgress(m_Rating_Radiochastotnyi);

                m_Rating_SpecVoda = c.getInt(c.getColumnIndex("specvoda"));
                m_SpecVoda.setProgress(m_Rating_SpecVoda);

                m_Rating_Les = c.getInt(c.getColumnIndex("les"));
                m_Les.setProgress(m_Rating_Les);

                m_Rating_SeloNalog = c.getInt(c.getColumnIndex("selonalog"));
                m_SeloNalog.setProgress(m_Rating_SeloNalog);

                m_Rating_Vinograd = c.getInt(c.getColumnIndex("vinograd"));
                m_Vinograd.setProgress(m_Rating_Vinograd);

                m_Rating_Poshlyna = c.getInt(c.getColumnIndex("poshlyna"));
                m_Poshlyna.setProgress(m_Rating_Poshlyna);

                // The stored column is "nadbavkaenergy", not a name built from the field. Keep
                // this spelling when the schema changes.
                m_Rating_TselevayaNadbavkaEnergy = c.getInt(c.getColumnIndex("nadbavkaenergy"));
                m_TselevayaNadbavkaEnergy.setProgress(m_Rating_TselevayaNadbavkaEnergy);

                m_Rating_NadbavkaGas = c.getInt(c.getColumnIndex("nadbavkagas"));
                m_NadbavkaGas.setProgress(m_Rating_NadbavkaGas);

            }
        }
        // Close the cursor also when the query returned no row, so it is not left open.
        if (c != null) {
            c.close();
        }
    }

    /**
     * true hides the confirm and cancel buttons, the cost text and the smile icon together; false
     * shows all four again. Keep the four in step so the buttons never show without the cost.
     */
    private void HideMenuLower(boolean On) {
        if (On) {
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
     * Writes the current game state over row id 1 of "generalinfo". This is an update, not an
     * insert. If that row is missing, nothing is written and no error is raised.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            int buttonIndex;

            // 1 = paused, 2 = normal speed, 3 = double speed
            if (m_pause) {
                buttonIndex = 1;
            } else if (m_play) {
                buttonIndex = 2;
            } else {
                buttonIndex = 3;
            }
            cv.put("buttonindex", buttonIndex);
            // Money and population are stored as BigDecimal text so no digits are lost. The text
            // can use exponent form, for example "1E+3", so read it back with the BigDecimal
            // string constructor and not a plain number parse.
            cv.put("money", m_MONEY.toString());
            // Stored as a double, unlike money, so very large values lose exact digits.
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);

            // Only the row with id = 1 holds the main state.
            db.update("generalinfo", cv, "id = 1", null);
            // Marked successful only after the update returns. If the update throws,
            // endTransaction rolls it back and the row keeps its old values.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
