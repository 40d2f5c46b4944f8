/*
 * Runs the tax screen of a country-management game and, alongside it, the daily simulation tick.
 * Nineteen SeekBars each keep a paired rating field, and their listeners add per-step money and
 * popularity deltas into pending totals that bottomClick either commits to the taxes table and
 * m_PLUSPLUS or rolls back through CancelChange. Commander hiring, the control level, police
 * ratings and the debt actions all feed UpdateCorruptionTaxe, which derives yearly income, daily
 * corruption loss and accrued debt for the second tab. onCreate builds the views and loads the
 * taxes, police and taxeschief tables; onResume creates a Timer, reloads generalinfo in
 * initStartData and, unless paused, starts RecoverTimer, whose ticks run on the main thread,
 * change money, population and popularity, roll random events and show their dialogs. onPause
 * cancels the Timer, drops queued ticks and saves generalinfo, the commander row and every
 * building helper that exists.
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
import android.widget.RadioButton;
import android.widget.SeekBar;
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

/**
 * Game screen. A repeating Timer advances the calendar by one day per tick, applies money,
 * population and popularity changes, rolls random events and shows their dialogs.
 *
 * Tax screen: tax sliders, hiring a tax commander, inspections, game speed controls and the
 * settings menu.
 *
 * Tax screen of the game. Each tax keeps an int rating field next to its SeekBar. The field and
 * the slider are set together so that they match.
 */
public class Taxes extends Activity {

    private final String TAG = "Taxes";

    /**
     * Set to the activity itself in onCreate. Dialogs, builders and event helpers are all built
     * from it, and the tick casts it back to Activity to ask isFinishing before showing a window.
     */
    private Context m_Context;
    /**
     * m_CurrentZadolzhenost_TV shows the debt that UpdateCorruptionTaxe derives from the last
     * write-off date; m_NEWS_TV keeps its old text on ticks that produce no news.
     */
    private TextView m_DATE_TV, m_CurrentZadolzhenost_TV, m_NEWS_TV, m_DESCRIPTION_PARAMETR_TV;
    /**
     * m_FIRST_PARAMETR_TV and m_SECOND_PARAMETR_TV show two of the commander's three percentages,
     * chosen by which field pair matches in UpdateCommander.
     */
    private TextView m_FIRST_PARAMETR_TV, m_SECOND_PARAMETR_TV, m_TV_Money, m_TV_Popularity;
    /**
     * Face icon next to the pending cost; its mipmap is looked up by name, "smile" plus
     * MyApplication.RatingSmile of m_PRICE_CHANGES, through getIdentifier.
     */
    private ImageView m_Smile;
    /**
     * m_TV_Corruption is bound to R.id.textView3 and is the view that shows population in
     * millions, turning red below PopulationForMinimum; m_OrientirDochod_TV shows the yearly
     * income estimate.
     */
    private TextView m_OrientirDochod_TV, m_TV_Corruption;
    /**
     * Speed icons. Every state change swaps all three images, so the active variant marks exactly
     * one of pause, play and double speed.
     */
    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;

    // Новый признак нажатия на кнопку назад
    private boolean m_ButtonBackTouch = false;

    /**
     * Built in onCreate. The tick reads m_StatusDialogEconomy from it, and the settings dialog
     * reads and flips the music, map and economy-dialog switches through its Change methods.
     */
    private Parametrs m_parametrs;
    /**
     * Built in initStartData from the saved year, month and day. The tick adds one day per run and
     * copies the fields back into m_YEAR, m_MONTH and m_DAY.
     */
    private Calendar m_calendar;
    /**
     * Seeded in onCreate from StartData, then replaced in initStartData by the saved value when a
     * generalinfo row exists. Its scale grows to one decimal after the first tick adds a Float
     * string such as "50.0".
     */
    private BigDecimal m_POPULATION;
    // Признаки для нажатия кнопок
    /**
     * With m_pause, exactly one of the three is set true on each state change in this class. These
     * are boxed Booleans, so a null value throws on unboxing.
     *
     * Selects the timer period in RecoverTimer: 1000 ms when true, 3000 ms otherwise.
     */
    private Boolean m_pause = false, m_play = true, m_doubleplay = false;
    /**
     * Shows one of four commander icons; which one depends on the field pair matched in
     * UpdateCommander or in the copy of that logic at the end of onCreate.
     */
    private ImageView m_IconCommander_IV;
    /**
     * m_Cost shows the pending daily change from the sliders and is hidden with the OK and Cancel
     * buttons; m_Corruption_TV shows the daily corruption loss.
     */
    private TextView m_Cost, m_Corruption_TV;

    /**
     * Every tick of the Timer, and every view update and dialog, goes through this handler.
     *
     * Created while the activity is built on the main thread, so it is bound to that thread's
     * looper. Runnables posted to it run on the UI thread and may touch views.
     */
    private final Handler uiHandler = new Handler();

    /**
     * Current balance. m_PLUSPLUS, which may be negative, is added to it once per tick.
     *
     * Starts at zero as an exact decimal. Build changes with BigDecimal arithmetic so money does
     * not pick up float rounding.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Daily money change added each tick. It starts at 5000, is reset to 5000 on restart or loss,
     * grows or shrinks by m_PRICE_CHANGES when OK is accepted, and shifts by the tax share
     * whenever a commander is swapped.
     */
    public double m_PLUSPLUS = 5000;
    /**
     * Popularity in percent. The tick clamps it to 0..100, but handlers between ticks add and
     * subtract without clamping, so it can sit outside that range until the next tick.
     */
    private float m_POPULARITY = 50;
    /**
     * Daily population growth added each tick. It is replaced once, on the first tick after the
     * regulator is created, by PopulationRegulation.GivePopularity.
     */
    private float m_POPULATION_PLUS = 50;
    /**
     * Game date; m_MONTH is zero-based like Calendar.MONTH. The tick keeps these in step with
     * m_calendar so RecordMainData saves the advanced date.
     */
    private int m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    /**
     * Starts at 2, so the first tick builds news and resets it to 0; the next two ticks count up
     * to 2 with empty news, giving news on ticks 1, 4, 7 and so on.
     */
    private int m_CountForNews = 2;
    /**
     * Shared helper from DBHelper.getInstance; every table read and write in this class goes
     * through it.
     */
    private DBHelper m_DBHelper;
    // Минимум популяции для напоминания и порог проигрыша
    private String PopulationForMinimum, PopulationForLose;
    /**
     * Formats the people and money figures in the disaster dialog.
     *
     * Groups thousands with no decimals, for example 1234567 becomes "1,234,567". The separator
     * follows the device locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /**
     * Hidden by HideMenuLower(true) until a slider moves, and hidden again after either button
     * runs bottomClick.
     */
    private Button m_Cancel, m_Okay;
    /**
     * The slider listeners write the same number as the literal (float)0.018947368 rather than
     * reading this field, so editing only this field leaves their popularity deltas as they are.
     */
    private final float m_POPULARITY_FOR_RATING = 0.018947368F;
    /**
     * Pending popularity delta summed by the slider listeners: each step up subtracts 0.018947368
     * and each step down adds it. bottomClick applies it on OK and then resets it to 0.
     */
    private float m_POPULARITY_CHANGES = 0;
    /**
     * Country names from R.array.country, indexed by the value AttackUs.GetCountry returned when
     * the attack dialogs are shown.
     */
    private String[] nameCountry;
    /**
     * Loaded from generalinfo. The disaster roll splits it on commas and picks one part at random,
     * so it must be non-null whenever a disaster fires; it is also handed to MainNews, Epidemic,
     * Manifestation and Zabastovka.
     */
    private String m_city;
    /**
     * Defaults to taxesdesc1 in onCreate and is overwritten by the taxeschief row when one exists;
     * each hire option swaps in its own description string.
     */
    private String m_DESCRIPTION_COMMANDER;

    /**
     * Each slider has a matching m_Rating_ field and m_Cost_ constant; its listener uses the
     * rating as the previous position to work out how many steps moved.
     */
    private SeekBar m_PrybylFactory, m_PrybylPeople, m_DobavlenaStoimost, m_Excise, m_FirstRegistrationAuto;
    private SeekBar m_Radiochastotnyi, m_TransNeft, m_TransGas, m_DobychaNeftGas, m_Les, m_NadbavkaGas;
    private SeekBar m_PolzovaniyeNedramy, m_ZemlyaNalog, m_EcoNalog, m_SpecVoda, m_SeloNalog, m_Vinograd, m_Poshlyna, m_TselevayaNadbavkaEnergy;
    /**
     * Daily money per slider step before the commander's bonus. Moving PrybylFactory from 10 to 12
     * with m_COMMANDER_prybutok 2 adds 18 * 2 * 1.02 = 36.72 to the pending total, truncated to
     * 36.
     */
    public static final float m_Cost_PrybylFactory = 18, m_Cost_PrybylPeople = 12, m_Cost_TselevayaNadbavkaEnergy = 6.5F, m_Cost_TransNeft = 9.5F, m_Cost_TransGas = 8.5F, m_Cost_NadbavkaGas = 7.5F, m_Cost_Vinograd = 5F, m_Cost_DobavlenaStoimost = 13.5F, m_Cost_Excise = 10F, m_Cost_FirstRegistrationAuto = 3.5F, m_Cost_DobychaNeftGas = 13F, m_Cost_PolzovaniyeNedramy = 11.5F, m_Cost_ZemlyaNalog = 5F, m_Cost_EcoNalog = 2.5F, m_Cost_SpecVoda = 5F, m_Cost_Radiochastotnyi = 4F, m_Cost_Les = 7.5F, m_Cost_SeloNalog = 4F, m_Cost_Poshlyna = 6F;

    /**
     * m_realTaxes is the raw sum of rating times cost, m_CurrentDochod the yearly income after
     * bonus and corruption, m_CurrentDolg the debt accrued since m_DateLastSpisaniye; all three
     * are written by UpdateCorruptionTaxe.
     */
    private float m_CurrentDochod, m_CurrentDolg, m_realTaxes;
    /**
     * Control level radios; their listeners keep exactly one checked and adjust m_CurrentCoff and
     * popularity by the difference between the old and new level.
     */
    private RadioButton m_Low, m_Medium, m_High;

    /**
     * Created in onResume and when play or double speed is pressed; cancelled and set to null on
     * pause, in onPause and on a lost game. A cancelled Timer cannot take new tasks, so each start
     * needs a new one.
     */
    private Timer myTimer;

    /**
     * Recreated in every initStartData call with the current m_PLUSPLUS and city, so each resume
     * replaces the previous instance.
     */
    private Zabastovka m_Zabastovka;

    private Manifestation m_Manifestation;
    /**
     * Created lazily on the first tick with the population of that moment; UpdatePopularity runs
     * only then, and its coefficient is subtracted from popularity on every tick afterwards.
     */
    private PopularityDrop m_PopularityDrop;
    /**
     * Built once in onCreate from StartData; InitAllData refreshes it with population, the
     * non-ferrous helper and the date on every tick.
     */
    private TradeGenerate m_TradeGenerate;

    // Задаем для экономики
    private ChemicalIndustryDialog m_CID = null;
    /**
     * These building helpers, and m_CID above, stay null until the first tick creates them, which
     * is why onPause saves only those that are non-null.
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

    // Задаем популяцию
    private PopulationRegulation m_PopulationRegulation = null;
    /**
     * Formats both the popularity percent and the population in millions.
     *
     * Always keeps one decimal and a leading zero, for example 1234.56 becomes "1,234.6" and 0.04
     * becomes "0.0".
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

    /**
     * Created on the first tick with the population of that moment and this activity; each later
     * tick only rolls its probability.
     */
    private Adviser m_Adviser = null;

    /**
     * Created in onCreate. The tick reads its public m_Procent and asks it for cost, casualties,
     * title and popularity when a disaster fires.
     */
    private Disaster m_Disaster;
    //Taxes
    private int m_Rating_PrybylFactory = 0;
    /**
     * Every listener overwrites its rating with the slider's current progress after computing the
     * delta, so these fields follow the sliders even before OK; CancelChange and onCreate reload
     * them from the taxes table.
     */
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

    /**
     * Set when onCreate finds the taxes table empty, so initBD inserts a row instead of updating
     * one; initBD clears it after the insert.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Pending daily money delta from the sliders, kept as an int so each listener call truncates
     * toward zero; bottomClick adds it to m_PLUSPLUS on OK and resets it to 0 after either button.
     */
    private int m_PRICE_CHANGES = 0;
    /**
     * 0 for low, 1 for medium, 2 for high. It adds 0, 5 or 10 to m_CurrentCoff and is saved as
     * levelcontrol in the taxeschief row.
     */
    private int m_LevelControl = 0;
    /**
     * m_LastCoff holds m_CurrentCoff as it was at the last inspection. The inspection adds the
     * difference between the two to m_MONEY, so a drop takes money away.
     */
    private float m_CurrentCoff = 0, m_LastCoff = 0;

    /**
     * Popularity points the current commander costs: 0, 8 or 15 for the three paid options and 0
     * for the purchased one. Each hire first refunds the old cost, then charges the new one.
     */
    private int m_COST_COMMANDER = 0;
    /**
     * Percent bonus on tax income; it scales both the slider deltas and realTaxes in
     * UpdateCorruptionTaxe, and its share of m_realTaxes is moved in or out of m_PLUSPLUS on every
     * hire.
     */
    private int m_COMMANDER_prybutok = 2;
    /**
     * Percent bonus added to the debt collected through court (button14): a debt of 1000 with 5
     * here yields 1050.
     */
    private int m_COMMANDER_zaborgovanist = 0;
    /**
     * Percent that lowers the corruption loss in UpdateCorruptionTaxe through the factor (100 -
     * corruption) / 100.
     */
    private int m_COMMANDER_corruption = 3;
    /**
     * Written as day.month.year without zero padding, such as "15.3.2016", and parsed back in
     * UpdateCorruptionTaxe by splitting on the dot; any other shape leaves the debt label
     * unchanged.
     */
    private String m_DateLastSpisaniye = "1.1.2016";

    /**
     * Police ratings read in onCreate; their sum times 25/40 gives the base of m_CurrentCoff. All
     * eight at 4 give 32 * 25 / 40 = 20.
     */
    private float m_Rating_Crime = 0;
    private float m_Rating_Patrol = 0;
    private float m_Rating_PreTrial = 0;
    private float m_Rating_Security = 0;
    private float m_Rating_Special = 0;
    private float m_Rating_SpecialPurpose = 0;
    private float m_Rating_President = 0;
    private float m_Rating_Proprietary = 0;

    /**
     * Created on the first tick with the date, using a one-based month; AttackUs and
     * WarBetweenCountry both receive this same instance.
     */
    private GeneralStaffArmy m_GeneralStaffArmy = null;
    private AttackUs m_AttackUs = null;
    private WarBetweenCountry m_WarBetweenCountry = null;

    /**
     * Created on the first tick with the m_PLUSPLUS of that moment, so later changes to daily
     * income are not passed to it.
     */
    private Epidemic m_Epidemic = null;

    /**
     * Created lazily by initStartData or the tick. Its flags m_ratingshop, m_disastershop and
     * m_warshop pin popularity at 100 and switch off disasters and attacks on us.
     */
    private PremiumShop m_PremiumShop = null;

    // Задаем диалог для помощи при наране минимума  популярности/популяции
    private DialogHelpMinRes m_DialogHelpMinRes = null;
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    /**
     * Same text as the literal product id passed to bp.purchase for the fourth commander option.
     */
    private static final String PRODUCT_ID = "taxescomm";
    /**
     * Created at the end of onCreate and released in onDestroy; the hire dialog's button9 starts
     * the purchase through it.
     */
    private BillingProcessor bp;

    /**
     * Rolls the sliders back to the committed values in the first row of the taxes table. Each
     * rating is set before its slider, so the listener that setProgress may fire computes a
     * zero-step delta and leaves the pending totals alone.
     */
    private void CancelChange() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        // Reads the whole table and uses only the first row; onCreate creates the row through
        // initBD when the table is empty.
        Cursor c = db.query("taxes", null, null, null, null, null, null);

        // With no cursor or no row nothing is restored, and ratings and sliders keep their
        // uncommitted positions.
        if (c != null) {
            if (c.moveToFirst()) {

                // The listener for this slider may still run HideMenuLower(false) here;
                // bottomClick hides the menu again right after calling this method.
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

                m_Rating_TselevayaNadbavkaEnergy = c.getInt(c.getColumnIndex("nadbavkaenergy"));
                m_TselevayaNadbavkaEnergy.setProgress(m_Rating_TselevayaNadbavkaEnergy);

                m_Rating_NadbavkaGas = c.getInt(c.getColumnIndex("nadbavkagas"));
                m_NadbavkaGas.setProgress(m_Rating_NadbavkaGas);

            }
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * true hides OK, Cancel, the cost label and the face; false shows them. Slider listeners pass
     * false and bottomClick passes true.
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
     * Saves speed state, money, income, city, popularity, population and date into row 1 of
     * generalinfo inside one transaction; onPause calls it and initStartData reads the same
     * columns back.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The transaction is committed only if setTransactionSuccessful runs; an exception before
        // it makes endTransaction roll back.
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
            // Money and population are stored as BigDecimal strings so initStartData can rebuild
            // them exactly with new BigDecimal(String).
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);

            // Only updates row 1; if that row does not exist, nothing is written and the call does
            // not insert one.
            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Schedules the daily tick. The Timer only posts the tick to uiHandler, so all of it runs on
     * the main thread, views and dialogs included. myTimer, m_calendar, m_TradeGenerate,
     * m_Manifestation, m_Zabastovka, m_Disaster, m_parametrs, nameCountry, m_city,
     * PopulationForMinimum and PopulationForLose are never created here. They must be set before
     * the first run, or the task throws.
     */
    private void RecoverTimer(){
        //класс таймера
        long timer_speed = 0;
        // Double speed ticks every 1000 ms and normal play every 3000 ms; callers skip this method
        // while paused.
        if(m_doubleplay) timer_speed = 1000;
        else timer_speed = 3000;
        // Passed to the helpers and used for getWindow, since inside the anonymous classes "this"
        // is the task or runnable.
        final Taxes activity = this;
        // Schedules a fixed-delay task on a fresh Timer with no initial delay, so the first day
        // passes as soon as play starts; myTimer must be a new, uncancelled Timer or schedule
        // throws IllegalStateException.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer thread only posts; the whole day's calculation runs on the main
                // thread, and a second post further down shows its results after this runnable
                // returns.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                // Going through Double.toString keeps the short decimal text, so 5000.0 becomes
                // the BigDecimal 5000.0 rather than a long binary expansion.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                m_calendar.add(Calendar.DAY_OF_MONTH, 1);

                String fixed = " (+";

                // Positive or zero income gets " (+" before the figure and negative income gets
                // only " (".
                if (m_PLUSPLUS < 0) { fixed = " ("; }

                // Also created in initStartData; this covers the case where no generalinfo row
                // existed there.
                if(m_PremiumShop == null){
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + fixed + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Population is shown in millions: 12,340,000 divides to 12.34 with HALF_UP at two
                // places and DF_For_Popularity prints it as "12.3".
                BigDecimal decimal1 = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                final String POPULATION = DF_For_Popularity.format(decimal1) + " " + getResources().getString(R.string.amount40);

                // Created once with the population at the first tick; UpdatePopularity runs only
                // here, so later ticks reuse the same coefficient source.
                if(m_PopularityDrop == null){
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                // The coefficient is subtracted every day, so a positive value drains popularity
                // and a negative one raises it.
                float koff = m_PopularityDrop.GetCurrentKoffForRating();

                m_POPULARITY = m_POPULARITY - koff;

                // With the premium rating flag set, popularity is pinned at 100 whatever it was.
                if(m_POPULARITY > 100 || (m_PremiumShop.m_ratingshop == 1)){
                    m_POPULARITY = 100;
                }else{
                    // Lower clamp; the clamped value is what gets formatted and saved.
                    if(m_POPULARITY < 0) m_POPULARITY = 0;
                }

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";


                // Calendar.MONTH is zero-based, so one is added for display and for MainNews.
                int monthNumber = m_calendar.get(Calendar.MONTH)+1;
                String date = "";
                // Builds dd.MM.yyyy with zero padding: 5 March 2017 becomes "05.03.2017".
                if(m_calendar.get(Calendar.DAY_OF_MONTH) < 10 ){
                    date = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }else{
                    date = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }
                if(monthNumber < 10){
                    date = date + "." + "0" + String.valueOf(monthNumber);
                }else{
                    date = date + "." + String.valueOf(monthNumber);
                }

                date = date + "." +m_calendar.get(Calendar.YEAR);

                // Copies the advanced date back so RecordMainData and the building helpers see the
                // new day.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // The int argument to divide is a rounding mode (4 is HALF_UP), and the result
                // keeps the population's own scale: 1,000,000.0 / 50000 gives 20.0, and
                // 1,012,345.0 gives 20.2.
                float level = Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),4).toString());

                final String finalDate = date;
                // The cast drops the fraction, so 20.2 is passed to MainNews as level 20.
                final int finalLevel = (int) level;

                final String NEWS;
                // News is built on the tick when the counter is 2 and the counter is reset; other
                // ticks send an empty string, which keeps the previous news text on screen.
                if (m_CountForNews == 2) {
                    MainNews mainNews = new MainNews(m_Context,
                            m_city,
                            finalLevel,
                            m_DAY,
                            monthNumber);
                    NEWS = mainNews.getNews();
                    m_CountForNews = 0;
                }else{
                    NEWS = "";
                    m_CountForNews++;
                }

                // Built once; its GivePopularity result replaces m_POPULATION_PLUS only on that
                // first tick.
                if(m_PopulationRegulation == null){
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if(m_DialogHelpMinRes == null){
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                }

                // Latch: the help dialog is marked for showing once when popularity drops below
                // 30, and m_popularity stays 1 until popularity rises above 30; at exactly 30
                // neither the set nor the reset happens.
                if((m_POPULARITY < 30) && (m_DialogHelpMinRes.m_popularity != 1)){
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                // Resetting here arms the latch again, so a later drop below 30 shows the dialog
                // once more.
                if(m_POPULARITY > 30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }



                // Same latch for population against PopulationForMinimum, one third of the
                // StartData population; at exactly the minimum neither branch changes the latch.
                if((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) && (m_DialogHelpMinRes.m_population != 1)){
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                // A new BigDecimal is parsed from the stored string on each comparison, so the
                // threshold text must stay a valid decimal.
                if((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0)){
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                // Задаем эксперта
                if(m_Adviser == null){
                    // Built with the population at the first tick and this activity so it can show
                    // its dialog later.
                    m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                }
                // Rolled each tick; SearchId prepares the advice only when the roll succeeds, and
                // the dialog is shown in the second posted runnable.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if(statusAdviser) m_Adviser.SearchId();




                // Задаем экономику по зданиям
                if(m_CID == null){
                    // Each building helper is built once with the date, this activity and nulls
                    // for the remaining arguments; UpdateDataBuilding then runs every tick and
                    // returns whether its information dialog should be shown.
                    m_CID = new ChemicalIndustryDialog(m_Context,
                                                       m_DAY,
                                                       m_MONTH,
                                                       m_YEAR,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,activity,
                                                       null, null
                                                       );
                }
                // Kept final so the later runnable can decide which information dialogs to show
                // after all twelve helpers have been updated.
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_EPD == null){
                    m_EPD = new ElectricalpowerDialog(m_Context,
                                                      m_DAY,
                                                      m_MONTH,
                                                      m_YEAR,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,activity,
                                                       null, null
                    );
                }
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_ED == null){
                    m_ED = new EngineeringDialog(m_Context,
                                                 m_DAY,
                                                 m_MONTH,
                                                 m_YEAR,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,activity,
                                                 null, null
                    );
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FMD == null){
                    m_FMD = new FerrousMetallurgyDialog(m_Context,
                                                        m_DAY,
                                                        m_MONTH,
                                                        m_YEAR,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,activity,
                                                        null, null
                    );
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FID == null){
                    m_FID = new FoodIndestryDialog(m_Context,
                                                   m_DAY,
                                                   m_MONTH,
                                                   m_YEAR,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,activity,
                                                   null, null
                    );
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FUID == null){
                    m_FUID = new FuelIndustryDialog(m_Context,
                                                    m_DAY,
                                                    m_MONTH,
                                                    m_YEAR,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,activity,
                                                    null, null
                    );
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_GID == null){
                    m_GID = new GlassIndustryDialog(m_Context,
                                                    m_DAY,
                                                    m_MONTH,
                                                    m_YEAR,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,activity,
                                                    null, null
                    );
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_LID == null){
                    m_LID = new LightIndustryDialog(m_Context,
                                                    m_DAY,
                                                    m_MONTH,
                                                    m_YEAR,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,activity,
                                                    null, null
                    );
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MEDD == null){
                    m_MEDD = new MedicalDialog(m_Context,
                                               m_DAY,
                                               m_MONTH,
                                               m_YEAR,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,activity,
                                               null, null
                    );
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MLID == null){
                    m_MLID = new MilitaryIndustryDialog(m_Context,
                                                        m_DAY,
                                                        m_MONTH,
                                                        m_YEAR,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,activity,
                                                        null, null
                    );
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_NFD == null){
                    m_NFD = new NonFerrousMetallDialog(m_Context,
                                                       m_DAY,
                                                       m_MONTH,
                                                       m_YEAR,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,activity,
                                                        null, null
                    );
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_TID == null){
                    m_TID = new TimberIndustryDialog(m_Context,
                                                     m_DAY,
                                                     m_MONTH,
                                                     m_YEAR,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,activity,
                                                     null, null
                    );
                }
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                boolean statusTrade = false;
                // Needs m_NFD, so this step must stay after the non-ferrous helper is created and
                // updated above.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                boolean Probability = m_TradeGenerate.GetProbability();
                if(Probability){
                    m_TradeGenerate.GetCountry();
                    // An ID_Country of -1 means no trading partner was found, and the trade ends
                    // without a dialog.
                    if(m_TradeGenerate.ID_Country != -1){
                        boolean status = m_TradeGenerate.CheckData();
                        if(status){
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            statusTrade = true;
                        }
                    }
                }
                // True only when the roll, the country lookup and CheckData all succeed and the
                // price has been updated.
                final boolean finalstatusTrade = statusTrade;



                // Задаем демонстрацию
                m_Manifestation.GetProbability();
                final boolean m_ManifestationBoolean = m_Manifestation.GetEvent();
                if(m_ManifestationBoolean) {
                    m_Manifestation.GetString();
                }

                // Задаем забастовку
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if(m_ZabastovBoolean) {
                    m_Zabastovka.GetString();
                }

                // Задаем эпидимию
                if(m_Epidemic == null){
                    // Built once with the daily income of that moment; GetProcent then runs every
                    // tick, and the result is read through statusEpidemic in the second runnable.
                    m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();

                // Задаем стихийное бедствие
                if(m_Disaster.m_Procent == 0 && (m_PremiumShop.m_disastershop == 0)){
                    Log.e("Taxes", "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                boolean statusDisaster = false;
                double cost = 0;
                float popularity = 0;
                String title = null;
                int amount = 0;
                int indexCity = 0;
                String [] array = new String[0];
                // When a disaster fires, its cost is based on the current daily income, and one
                // city is picked from the comma-separated list with nextInt over the array length,
                // so an index from 0 to length minus 1.
                if((m_PremiumShop.m_disastershop == 0) && (m_Disaster.GetProbability())){
                    statusDisaster = true;
                    cost = m_Disaster.GetCost(m_PLUSPLUS);
                    amount = m_Disaster.AmountPeople();
                    title = m_Disaster.getTitle();
                    popularity = m_Disaster.getPopularity();

                    Random random = new Random();
                    // Сплитуем массив
                    array = m_city.split(",");
                    // Получаем index города
                    indexCity = random.nextInt(array.length);

                }

                // Final copies let the anonymous runnable and the dialog listeners read this
                // tick's disaster values.
                final boolean FinalStatusDisaster = statusDisaster;
                final String FinalTitleDisaster = title;
                final int FinalIndexCityDisaster = indexCity;
                final int FinalAmountDisaster = amount;
                final String [] FinalCityDisaster = array;
                final double FinalCostDisaster = cost;
                final float FinalPopularityDisaster = popularity;

                // Задаем наступление/защита
                if (m_GeneralStaffArmy == null) {
                    // GeneralStaffArmy gets a one-based month, while AttackUs and
                    // WarBetweenCountry below get the zero-based m_MONTH.
                    int CurrentMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, CurrentMonth, m_YEAR);
                }
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                // The date is pushed into the helper on every tick, since it is created only once.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                boolean status1 = false;
                boolean status2 = false;
                boolean status3 = false;
                int IndexAttack = 0;
                // Attack chain: the premium flag must be off and the roll must hit; status1 says
                // whether the chosen country qualifies, status2 whether a defence contract covers
                // us, and status3 is the battle result, computed only without a contract.
                if((m_PremiumShop.m_warshop == 0)&&(m_AttackUs.GetRandom())){
                    IndexAttack = m_AttackUs.GetCountry();
                    status1 = m_AttackUs.CheckCountryIs(IndexAttack);
                    if(status1){
                        // Проверка на наличие оборонительного контракта
                        status2 = m_AttackUs.CheckCountryDogovor(IndexAttack);
                        if(!status2){
                            status3 = m_AttackUs.AttackCountry(IndexAttack);
                        }
                    }
                }

                // finalWar gates all attack dialogs, finalDefenseDogovor picks the defence dialog,
                // and finalWarResult picks win or loss.
                final int finalIndex = IndexAttack;
                final boolean finalDefenseDogovor = status2;
                final boolean finalWar = status1;
                final boolean finalWarResult = status3;

                // Задаем войну между странами
                if(m_GeneralStaffArmy == null){
                    int CurrentMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, CurrentMonth, m_YEAR);
                }
                // Wars between other countries only show a dialog; this class changes no money,
                // population or popularity for them.
                if(m_WarBetweenCountry == null){
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }
                boolean FlagWarCountry = false;
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // FlagWarCountry becomes true only when the roll hits and CheckCountry accepts the
                // found target, after which the attack is simulated.
                if(m_WarBetweenCountry.GetRandom()){
                    m_WarBetweenCountry.FindCountryForAttack();
                    if(m_WarBetweenCountry.CheckCountry()){
                        FlagWarCountry = true;
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                    }
                }

                final boolean finalwarBetweenCountryResult = FlagWarCountry;


                // Posted behind any messages already queued, so the labels and dialogs below run
                // after this calculation has returned.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Labels show money, population and popularity from before the event
                        // effects below are applied; those effects show on the next tick.
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);

                        // Popularity turns red below 30, the same threshold that arms the help
                        // dialog.
                        if(m_POPULARITY < 30){
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));//#FF0000
                        }else{
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));//#ffffff
                        }

                        // Population turns red below PopulationForMinimum, matching the help
                        // dialog threshold.
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0){
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));//#FF0000
                        }else{
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));//#ffffff
                        }

                        m_DATE_TV.setText(finalDate);
                        // Empty on the two ticks between news, so the last news stays visible.
                        if(!NEWS.equals("")){
                            m_NEWS_TV.setText(NEWS);
                        }

                        // Запускаем диалог в случае выпадения эксперта
                        if(statusAdviser) m_Adviser.GetDialogAdvice();
                        // Запускаем диалог в случае выпадения эпидемии
                        if(!m_Epidemic.statusEpidemic){
                            // The epidemic cost is applied in money, popularity and population as
                            // soon as its dialog is shown, without waiting for the player.
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        // Запускаем диалог в случае выпадения демонтсрации
                        if(m_ManifestationBoolean){
                            // The demonstration applies its money loss and popularity loss at the
                            // moment its dialog is shown.
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        // Запускаем диалог в случае появления торговли на рынке между олигархами
                        if(finalstatusTrade) m_TradeGenerate.ShowDialog();
                        // Запускаем диалог в случае выпадения забастовки
                        if(m_ZabastovBoolean){
                            // A strike costs only popularity.
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }
                        // Война двух стран, в которой мы не участвуем
                        if(finalwarBetweenCountryResult){
                            // Only a dialog; the war between other countries has no effect on this
                            // country's fields here.
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Проверка на получение минимума популярности
                        if(m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        // Проверка на получение минимума популяции
                        if(m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }


                        // Вызываем диалоги на экономику
                        if(m_parametrs.m_StatusDialogEconomy == 1) {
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


                        // Диалоги для атаки нашей страны и небольшие интересности
                        if(finalWar){
                            // With a defence contract only the defence dialog is shown and nothing
                            // is lost.
                            if (finalDefenseDogovor) {
                                // Диалог для защиты
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            } else {
                                // A won battle costs only the people the helper reports for a win.
                                if(finalWarResult){
                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                }else{
                                    // A lost battle takes all money, 0.3 popularity and the
                                    // casualties for a loss.
                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    // Subtracting the balance from itself leaves zero, keeping
                                    // m_MONEY's scale.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - (float) 0.3;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        // Запускаем диалог в случае выпадения стихийного бедствия
                        if(FinalStatusDisaster){
                            // The disaster dialog cannot be closed by back or an outside tap, so
                            // the player must pick one of its two buttons.
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            // The layout is inflated and widened to 60 percent of the visible
                            // window frame.
                            LinearLayout dialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            dialog.setMinimumWidth((int) (displayRectangle.width() * 0.6f));


                            TextView disasterTitle = (TextView) dialog.findViewById(R.id.textView224);
                            disasterTitle.setText(FinalTitleDisaster);

                            TextView disasterCity = (TextView) dialog.findViewById(R.id.textView230);
                            // Shows the city picked at random during the calculation.
                            disasterCity.setText(String.format(m_Context.getResources().getString(R.string.disaster1), FinalCityDisaster[FinalIndexCityDisaster]));

                            TextView disasterAmount = (TextView) dialog.findViewById(R.id.textView232);
                            // Casualties and cost are printed with thousands grouping and no
                            // decimals.
                            disasterAmount.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(FinalAmountDisaster)));

                            TextView disasterMoney = (TextView) dialog.findViewById(R.id.textView234);
                            disasterMoney.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(FinalCostDisaster)));

                            // button21 accepts the loss: popularity drops and the casualties leave
                            // the population, while money is untouched.
                            dialog.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - FinalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(FinalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Applies the same loss as button21 if the dialog is cancelled in any
                            // way.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - FinalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(FinalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // button22 pays the cost instead: money drops by the disaster cost and
                            // popularity rises by the same amount it would otherwise fall.
                            dialog.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(FinalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + FinalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(dialog);
                            // Showing a window for an activity that is finishing can throw
                            // BadTokenException, so the dialog is skipped then.
                            if (!(((Activity) m_Context).isFinishing())) {
                                blankPolice.show();
                            }
                        }


                        // Если людей меньше чем то, то проигрываем
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0){

                            // Losing by population, below PopulationForLose or one eighth of the
                            // StartData population: the game pauses and the Timer stops before the
                            // message appears.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            // Cancelling stops further ticks while the message is open; the reset
                            // happens only when the message is cancelled.
                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;

                            // No buttons are added, so the message closes only by back or an
                            // outside tap, which is what triggers the cancel listener.
                            AlertDialog.Builder protest = new AlertDialog.Builder(m_Context);
                            protest.setMessage(getResources().getString(R.string.buntypopulation));

                            // Cancelling resets the in-memory state, wipes saved data and
                            // relaunches the app's start activity.
                            protest.setOnCancelListener(new DialogInterface.OnCancelListener() {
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

                                    // Saved game data is cleared through the helper before the
                                    // relaunch.
                                    m_DBHelper.DeleteData();

                                    // Marks this as in-app navigation so onPause and onDestroy
                                    // leave the music service alone.
                                    m_ButtonBackTouch = true;
                                    // Asks the package manager for this package's launch intent;
                                    // FLAG_ACTIVITY_CLEAR_TOP makes the start activity replace
                                    // anything above it in the task.
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });

                            if(!(((Activity)m_Context).isFinishing())){
                                protest.show();
                            }
                        }

                        //Если прошла забастовка и протесты, то тут проверяем и проигрываем
                        if( m_POPULARITY <= 1){

                            // Losing by popularity at or below 1; both loss checks can fire on the
                            // same tick and each shows its own message.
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

                            // First message of a two-step loss; cancelling it opens the second
                            // message.
                            AlertDialog.Builder protest = new AlertDialog.Builder(m_Context);
                            protest.setMessage(getResources().getString(R.string.protest2)
                                    + getResources().getString(R.string.protest3)
                                    + getResources().getString(R.string.protest4));

                            protest.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The second builder shadows the first; only cancelling this
                                    // second message performs the reset.
                                    AlertDialog.Builder protest = new AlertDialog.Builder(m_Context);
                                    protest.setMessage(getResources().getString(R.string.protest5)
                                            + getResources().getString(R.string.protest6));

                                    protest.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                                            m_ButtonBackTouch = true;
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);
                                        }
                                    });
                                    if(!(((Activity)m_Context).isFinishing()))
                                        protest.show();
                                }
                            });

                            // Guarded by isFinishing for the same reason as the disaster dialog.
                            if(!(((Activity)m_Context).isFinishing())) {
                                protest.show();
                            }
                        }


                    }
                });
                    }
                });
            }
        }, 0, timer_speed);
    }

    /**
     * Saves commander settings into row 1 of taxeschief; m_LastCoff is stored as
     * procentkorruption, and onCreate recomputes m_CurrentCoff from police ratings and level
     * instead of reading it.
     */
    private void UpdateBDCommander() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("cost", m_COST_COMMANDER);
            cv.put("description", m_DESCRIPTION_COMMANDER);
            cv.put("prybutok", m_COMMANDER_prybutok);
            cv.put("zaborgovanist", m_COMMANDER_zaborgovanist);
            cv.put("corruption", m_COMMANDER_corruption);
            cv.put("levelcontrol", m_LevelControl);
            cv.put("procentkorruption", m_LastCoff);
            cv.put("datelast", m_DateLastSpisaniye);
            // Only updates; onCreate inserts the row when taxeschief is empty.
            db.update("taxeschief", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Chooses the labels and icon by matching field pairs for the four hire options; if no pair
     * matches, the labels and icon keep their old content while the description is still
     * refreshed.
     */
    private void UpdateCommander() {
        String Texttransfer;

        // The pairs are tested in order, so the first pair that matches wins.
        if (m_COMMANDER_prybutok == 2 && m_COMMANDER_corruption == 3) {
            Texttransfer = getResources().getString(R.string.taxesprybutok) + m_COMMANDER_prybutok + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxescorruption) + m_COMMANDER_corruption + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_1);
        } else if (m_COMMANDER_zaborgovanist == 5 && m_COMMANDER_corruption == 6) {
            Texttransfer = getResources().getString(R.string.taxeszaborgovanist) + m_COMMANDER_zaborgovanist + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxescorruption) + m_COMMANDER_corruption + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_2);
        } else if (m_COMMANDER_prybutok == 10 && m_COMMANDER_zaborgovanist == 9) {
            Texttransfer = getResources().getString(R.string.taxesprybutok) + m_COMMANDER_prybutok + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxeszaborgovanist) + m_COMMANDER_zaborgovanist + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_3);
        } else if (m_COMMANDER_zaborgovanist == 50 && m_COMMANDER_prybutok == 50) {
            Texttransfer = getResources().getString(R.string.taxeszaborgovanist) + m_COMMANDER_zaborgovanist + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxesprybutok) + m_COMMANDER_prybutok + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_4);
        }

        m_DESCRIPTION_PARAMETR_TV.setText(m_DESCRIPTION_COMMANDER);
    }

    /**
     * Sums rating times cost, adds the commander bonus, subtracts corruption and scales to a year.
     * With only PrybylFactory at 10, bonus 2, coefficient 25 and corruption 3: 180 becomes 183.6,
     * the loss factor is 0.97 * (0.1 / 2) = 0.0485, the daily loss is about 8.90, and yearly
     * income is (183.6 - 8.90) * 365, about 63,764. It reads m_calendar, so it relies on
     * initStartData having run.
     */
    private void UpdateCorruptionTaxe() {
        //вычислили сумму налоговых отчислений
        m_realTaxes = m_Rating_PrybylFactory * m_Cost_PrybylFactory + m_Rating_PrybylPeople * m_Cost_PrybylPeople + m_Rating_DobavlenaStoimost * m_Cost_DobavlenaStoimost
                + m_Rating_Excise * m_Cost_Excise + m_Rating_FirstRegistrationAuto * m_Cost_FirstRegistrationAuto + m_Rating_EcoNalog * m_Cost_EcoNalog + m_Rating_TransNeft * m_Cost_TransNeft
                + m_Rating_TransGas * m_Cost_TransGas + m_Rating_DobychaNeftGas * m_Cost_DobychaNeftGas + m_Rating_PolzovaniyeNedramy * m_Cost_PolzovaniyeNedramy + m_Rating_ZemlyaNalog * m_Cost_ZemlyaNalog + m_Rating_Radiochastotnyi * m_Cost_Radiochastotnyi
                + m_Rating_SpecVoda * m_Cost_SpecVoda + m_Rating_Les * m_Cost_Les + m_Rating_SeloNalog * m_Cost_SeloNalog + m_Rating_Vinograd * m_Cost_Vinograd
                + m_Rating_Poshlyna * m_Cost_Poshlyna + m_Rating_TselevayaNadbavkaEnergy * m_Cost_TselevayaNadbavkaEnergy + m_Rating_NadbavkaGas * m_Cost_NadbavkaGas;

        /* вычислили реальные, с учетом расчетной доли дохода областной власти */
        float realTaxes = m_realTaxes * (m_COMMANDER_prybutok + 100.0f) / 100.0f;

        /* вычисляем разницу между разумно допустимым уровнем коррупции (35) и текущим уровнем, делённую на 100 */
        float correctCoff = (35 - m_CurrentCoff) / 100;
        //профилактика коррупционности, расчет идет от разницы том, что полуают все и то что хотел данный глава
        float knowledgeCorruption = ((float) (100 - m_COMMANDER_corruption) / 100) * (correctCoff / 2);
        // A coefficient above 35 makes correctCoff negative, so the loss comes out negative and
        // the income above realTaxes.
        float corruptionValue = realTaxes * knowledgeCorruption;

        // The daily loss is printed rounded to a whole number, so 8.90 shows as 9.
        String Texttransfer = getResources().getString(R.string.corruptiontaxes) + m_YEAR + " " +
                getResources().getString(R.string.year) + ": -" + dfPopulation.format(corruptionValue) + "/" + getResources().getString(R.string.day3);
        m_Corruption_TV.setText(Texttransfer);

        //и вычислили доход, с учетом сумми коррупционности
        m_CurrentDochod = (realTaxes - corruptionValue) * 365;

        // The displayed yearly income rounds to a whole number, with grouping.
        Texttransfer = getResources().getString(R.string.dochid) + m_YEAR + " " +
                getResources().getString(R.string.year) + ": " + dfPopulation.format(m_CurrentDochod);
        m_OrientirDochod_TV.setText(Texttransfer);

        // split takes a regex, so the dot is escaped; without the escape every character would
        // match and no parts would remain.
        String[] dd = m_DateLastSpisaniye.split("\\.");
        // Any other shape of date leaves the debt value and label unchanged; a part that is not a
        // number makes parseInt throw.
        if (dd.length == 3) {
            int DAY = Integer.parseInt(dd[0]);
            int MONTH = Integer.parseInt(dd[1]);
            int YEAR = Integer.parseInt(dd[2]);

            // Counts months as 30 days and years as 365: from 1.1.2016 to 15.3.2016 gives 0 + 2 *
            // 30 + 14 = 74 days.
            int DATEDIFF = ((m_calendar.get(Calendar.YEAR) - YEAR) * 365) +
                    ((m_calendar.get(Calendar.MONTH) + 1 - MONTH) * 30) +
                    (m_calendar.get(Calendar.DAY_OF_MONTH) - DAY);

            // Debt grows by one hundred-thousandth of yearly income per day: 63,764 / 100000 * 74
            // is about 47.2.
            m_CurrentDolg = (m_CurrentDochod / 100000) * DATEDIFF;
            Texttransfer = getResources().getString(R.string.zaborgovanisttaxes) + dfPopulation.format(m_CurrentDolg);
            m_CurrentZadolzhenost_TV.setText(Texttransfer);
        }
    }

    /**
     * Writes all nineteen committed ratings to the taxes table in one transaction.
     */
    private void initBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("prybylfactory", m_Rating_PrybylFactory);
            cv.put("prybylpeople", m_Rating_PrybylPeople);
            cv.put("dobavlenastoimost", m_Rating_DobavlenaStoimost);
            cv.put("excise", m_Rating_Excise);
            cv.put("firstregistrationauto", m_Rating_FirstRegistrationAuto);
            cv.put("econalog", m_Rating_EcoNalog);
            cv.put("transneft", m_Rating_TransNeft);
            cv.put("transgas", m_Rating_TransGas);
            cv.put("dobychaneftgas", m_Rating_DobychaNeftGas);
            cv.put("polzovaniyenedramy", m_Rating_PolzovaniyeNedramy);
            cv.put("zemlyanalog", m_Rating_ZemlyaNalog);
            cv.put("radiochastotnyi", m_Rating_Radiochastotnyi);
            cv.put("specvoda", m_Rating_SpecVoda);
            cv.put("les", m_Rating_Les);
            cv.put("selonalog", m_Rating_SeloNalog);
            cv.put("vinograd", m_Rating_Vinograd);
            cv.put("poshlyna", m_Rating_Poshlyna);
            cv.put("nadbavkaenergy", m_Rating_TselevayaNadbavkaEnergy);
            cv.put("nadbavkagas", m_Rating_NadbavkaGas);

            // The first launch inserts the row; later calls update row 1.
            if (m_FirstLaunch) {
                db.insert("taxes", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("taxes", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Loads the saved game from generalinfo into the fields and labels, then builds m_calendar and
     * new demonstration and strike helpers from the loaded values; with no row the fields keep
     * their present values.
     */
    private void initStartData() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor = db.query("generalinfo", null, null, null, null, null, null);
        // A cursor with no rows skips the whole restore, including the speed state and labels.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // Money and population are parsed from their stored strings, so a non-numeric
                // value throws NumberFormatException.
                m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city = cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY = cursor.getInt(cursor.getColumnIndex("day"));

                // 1 restores pause and 2 normal play; any other value, not only 3, restores double
                // speed.
                int m_KoffPausePlay = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                if (m_KoffPausePlay == 1) {
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (m_KoffPausePlay == 2) {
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

                // Same sign prefix as the tick uses.
                String znak = " (+";
                if (m_PLUSPLUS < 0) {
                    znak = " (";
                }

                // The lower clamp runs before the premium check, which can then pin popularity to
                // 100.
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }

                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                }

                String textMoney = MyApplication.foundStringNumber(m_MONEY) + znak + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Same millions formatting as the tick, so the label looks the same before the
                // first tick.
                BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                String textPopulation = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
                String textPopularity = DF_For_Popularity.format(m_POPULARITY) + "%";
                int repmonth = m_MONTH + 1;
                // Zero-pads day and month; m_MONTH is zero-based, so repmonth adds one.
                String dataNormal = m_DAY < 10 ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY);
                String monthNormal = repmonth < 10 ? "0" + String.valueOf(repmonth) : String.valueOf(repmonth);
                String textDate = dataNormal + "." + monthNormal + "." + m_YEAR;
                m_TV_Money.setText(textMoney);
                m_TV_Corruption.setText(textPopulation);
                m_TV_Popularity.setText(textPopularity);

                if (m_POPULARITY < 30) {
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                }

                // Same red threshold as the tick, so colours are right before the first day
                // passes.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                }

                m_DATE_TV.setText(textDate);
            }
        }
        // Closed whether or not a row was found.
        if (cursor != null) cursor.close();

        //узнаем текущую дату
        m_calendar = Calendar.getInstance();
        // clear() zeroes every field, including time of day, so the calendar holds exactly the
        // saved date before one day is added per tick.
        m_calendar.clear();
        // Takes a zero-based month, matching the stored m_MONTH.
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both helpers are rebuilt on every resume with the current income and city, replacing the
        // earlier instances.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * button13 writes off the debt for popularity; button14 collects it through court for money at
     * a popularity cost.
     */
    public void ClickDebt(View v) {
        switch (v.getId()) {
            case R.id.button13: {
                // The message shows the current debt rounded to a whole number.
                final String Texttransfer = getResources().getString(R.string.taxesspysaty1) +
                        dfPopulation.format(m_CurrentDolg) + "\n" + getResources().getString(R.string.taxesspysaty2);
                final Dialog dialogspysaty = new Dialog(m_Context);
                dialogspysaty.requestWindowFeature(Window.FEATURE_NO_TITLE); // ---hide title---
                LinearLayout ll = (LinearLayout) View.inflate(m_Context, R.layout.dialogtaxesspysaty, null);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Widened to 60 percent of the visible window frame.
                ll.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                TextView textView230 = ll.findViewById(R.id.textView230);

                textView230.setText(Texttransfer);
                // Confirming the write-off.
                ll.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {

                    // Для dialogspysaty
                    @Override
                    public void onClick(View v) {

                        // The new last date restarts debt accrual from today; the month is turned
                        // one-based to match the parse in UpdateCorruptionTaxe.
                        int YEAR = m_calendar.get(Calendar.YEAR);
                        int MONTH = m_calendar.get(Calendar.MONTH) + 1;
                        int DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                        m_DateLastSpisaniye = DAY + "." + MONTH + "." + YEAR;

                        // Income below 1 is treated as 1, so the division below cannot divide by
                        // zero or flip sign.
                        float dochod = m_CurrentDochod < 1 ? 1 : m_CurrentDochod;
                        // Popularity gain is five times the debt over yearly income, capped at 3:
                        // a debt of 47.2 against 63,764 adds about 0.0037.
                        float popularity = m_CurrentDolg * 5 / dochod;
                        popularity = popularity > 3 ? 3 : popularity;
                        m_POPULARITY += popularity;
                        // Debt is cleared before the recompute, which then finds zero days since
                        // today's write-off date.
                        m_CurrentDolg = 0;
                        // Refreshes income, corruption and the debt label.
                        UpdateCorruptionTaxe();

                        dialogspysaty.dismiss();
                    }
                });

                // Closing without action keeps the debt and the old date.
                ll.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {

                    // Для dialogspysaty
                    @Override
                    public void onClick(View v) {
                        dialogspysaty.dismiss();
                    }
                });

                dialogspysaty.setContentView(ll);
                dialogspysaty.show();
                break;
            } case R.id.button14: {
                // Computed when the dialog opens, including the collection bonus: a debt of 1000
                // with 5 percent gives 1050.
                final float dolg = m_CurrentDolg * (100.0f + m_COMMANDER_zaborgovanist) / 100.0f;

                // The message shows the debt before the bonus.
                final String Texttransfer = getResources().getString(R.string.taxessud1) + dfPopulation.format(m_CurrentDolg) + "\n" +
                        getResources().getString(R.string.taxessud2);
                final Dialog dialogsud = new Dialog(m_Context);
                dialogsud.requestWindowFeature(Window.FEATURE_NO_TITLE); // ---hide title---
                LinearLayout ll = (LinearLayout) View.inflate(m_Context, R.layout.dialogtaxessud, null);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                ll.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                TextView textView230 = ll.findViewById(R.id.textView230);

                textView230.setText(Texttransfer);
                // Confirming the court action.
                ll.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int YEAR = m_calendar.get(Calendar.YEAR);
                        int MONTH = m_calendar.get(Calendar.MONTH) + 1;
                        int DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                        m_DateLastSpisaniye = DAY + "." + MONTH + "." + YEAR;

                        // Same floor as the write-off, so the ratio stays finite.
                        float dochod = (m_CurrentDochod < 1) ? 1 : m_CurrentDochod;
                        float popularity = m_CurrentDolg * 5 / dochod;
                        Log.e("Taxes", "popularity = '" + popularity + "' m_CurrentDolg = '" + m_CurrentDolg + "' m_CurrentDochod = '" + m_CurrentDochod + "' dochod = '" + dochod + "'");
                        // The court costs popularity, capped at 5, rather than gaining it.
                        popularity = popularity > 5 ? 5 : popularity;
                        m_POPULARITY -= popularity;
                        // Adds the amount computed when the dialog opened, through its String form
                        // for an exact BigDecimal.
                        m_MONEY = m_MONEY.add(new BigDecimal(String.valueOf(dolg)));
                        m_CurrentDolg = 0;
                        UpdateCorruptionTaxe();

                        dialogsud.dismiss();
                    }
                });

                ll.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogsud.dismiss();
                    }
                });
                dialogsud.setContentView(ll);
                dialogsud.show();
                break;
            } default:
                break;
        }
    }

    public void ClickOnCommander (View v)
    {
        switch (v.getId())
        {
            case R.id.button7:
            {
                // The inspection settles only the change since the last inspection: both terms use
                // the same rate, realTaxes/35. With m_realTaxes 700, m_CurrentCoff 5 and
                // m_LastCoff 2 this gives 100 - 40 = 60. A result of exactly zero shows the
                // taxesinspect3 message and leaves m_MONEY untouched.
                float currentprybutok = (m_realTaxes * m_CurrentCoff/35) - (m_realTaxes * m_LastCoff/35);

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                // A positive difference reports a gain and a negative one a loss; both are added
                // to money, so a loss lowers it.
                if (currentprybutok > 0)
                {
                    adb.setMessage(getResources().getString(R.string.taxesinspect1) + dfPopulation.format(currentprybutok));
                    m_MONEY = m_MONEY.add(new BigDecimal(String.valueOf(currentprybutok)));
                }
                else if (currentprybutok < 0)
                {
                    adb.setMessage(getResources().getString(R.string.taxesinspect2) + dfPopulation.format(currentprybutok));
                    m_MONEY = m_MONEY.add(new BigDecimal(String.valueOf(currentprybutok)));
                }
                else
                    adb.setMessage(getResources().getString(R.string.taxesinspect3));
                adb.show();

                // The current coefficient becomes the baseline, so the next inspection counts only
                // later changes; onPause saves it as procentkorruption.
                m_LastCoff = m_CurrentCoff;

                break;
            }
            // Opens the hire dialog with three paid commanders and one purchase option.
            case R.id.button8:
            {
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout linearLayoutDialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogtaxes, null);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // The dialog takes at least 80 percent of the visible window's width and height.
                linearLayoutDialog.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                linearLayoutDialog.setMinimumHeight((int) (displayRectangle.height() * 0.8f));

                Button DoubleExpensive = linearLayoutDialog.findViewById(R.id.button6);
                DoubleExpensive.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // Refunds the popularity cost of the commander being replaced.
                        m_POPULARITY += m_COST_COMMANDER;

                        // Removes the old commander's share of daily income: the expression equals
                        // m_realTaxes * prybutok / 100, so 180 at 2 percent removes 3.6.
                        float currentprybutok = m_realTaxes - (m_realTaxes * (100 - m_COMMANDER_prybutok)/100);
                        m_PLUSPLUS -= currentprybutok;

                        // Default commander: bonus 2, no collection bonus, corruption 3, free.
                        m_COMMANDER_prybutok = 2;

                        currentprybutok = (m_realTaxes * m_COMMANDER_prybutok/100);
                        m_PLUSPLUS += currentprybutok;

                        m_COMMANDER_zaborgovanist = 0;
                        m_COMMANDER_corruption = 3;

                        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc1);

                        m_COST_COMMANDER = 0;

                        m_POPULARITY -= m_COST_COMMANDER;

                        // Labels first, then income, since UpdateCorruptionTaxe reads the new
                        // bonus and corruption.
                        UpdateCommander();
                        UpdateCorruptionTaxe();

                        blankPolice.dismiss();
                    }
                });
                // Commander with no bonus, 5 percent collection bonus and corruption 6, costing 8
                // popularity.
                Button Expensive = linearLayoutDialog.findViewById(R.id.button4);
                Expensive.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        m_POPULARITY += m_COST_COMMANDER;

                        float currentprybutok = m_realTaxes - (m_realTaxes * (100 - m_COMMANDER_prybutok)/100);
                        m_PLUSPLUS -= currentprybutok;

                        m_COMMANDER_prybutok = 0;

                        currentprybutok = (m_realTaxes * m_COMMANDER_prybutok/100);
                        m_PLUSPLUS += currentprybutok;

                        m_COMMANDER_zaborgovanist = 5;
                        m_COMMANDER_corruption = 6;

                        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc2);

                        m_COST_COMMANDER = 8;

                        m_POPULARITY -= m_COST_COMMANDER;

                        UpdateCommander();
                        UpdateCorruptionTaxe();

                        blankPolice.dismiss();
                    }
                });
                // Commander with 10 percent bonus, 9 percent collection bonus and no corruption,
                // costing 15 popularity. Moving from 2 to 10 at realTaxes 180 changes daily income
                // by -3.6 + 18 = +14.4.
                Button Reduce = linearLayoutDialog.findViewById(R.id.button8);
                Reduce.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        m_POPULARITY += m_COST_COMMANDER;

                        float currentprybutok = m_realTaxes - (m_realTaxes * (100 - m_COMMANDER_prybutok)/100);
                        m_PLUSPLUS -= currentprybutok;

                        m_COMMANDER_prybutok = 10;

                        currentprybutok = (m_realTaxes * m_COMMANDER_prybutok/100);
                        m_PLUSPLUS += currentprybutok;

                        m_COMMANDER_zaborgovanist = 9;
                        m_COMMANDER_corruption = 0;

                        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc3);

                        m_COST_COMMANDER = 15;

                        m_POPULARITY -= m_COST_COMMANDER;

                        UpdateCommander();
                        UpdateCorruptionTaxe();

                        blankPolice.dismiss();
                    }
                });
                // The dialog closes and the purchase starts; the commander changes only in
                // onProductPurchased.
                Button END = linearLayoutDialog.findViewById(R.id.button9);
                END.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();
                        bp.purchase(Taxes.this, "taxescomm");
                    }
                });

                blankPolice.setContentView(linearLayoutDialog);
                blankPolice.show();
                break;
            }
        }
    }
    /**
     * Speed controls, the settings dialog and the shop.
     */
    public void TopMenu (View v)
    {
        switch (v.getId())
        {
            case R.id.pause:
            {
                // Acts only on a state change, so pressing pause twice does nothing.
                if (!m_pause)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null)
                    {
                        myTimer.cancel();
                    }
                    // Null tells later code that no Timer is running.
                    myTimer = null;
                }
                break;
            }
            case R.id.play:
            {
                // Play replaces any running Timer with a new one and reschedules at 3000 ms.
                if (!m_play)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null)
                    {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    // A new Timer is needed since the old one was cancelled.
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            case R.id.doubleplay:
            {
                // Double speed does the same at 1000 ms.
                if (!m_doubleplay)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null)
                    {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            // Settings dialog with restart, parameters, an external web page, help and home.
            case R.id.imageView:
            {
                final Taxes MA = this;
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout linearLayoutDialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);

                // Restart first closes the settings dialog and asks for confirmation.
                Button Restart = linearLayoutDialog.findViewById(R.id.button10);
                Restart.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();

                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayoutDialogRestart = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent,
                                null);
                        Rect displayRectangle = new Rect();
                        Window window = getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        linearLayoutDialogRestart.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                        TextView TextRestart = linearLayoutDialogRestart.findViewById(R.id.textView230);
                        TextRestart.setText(getResources().getString(R.string.restartmsg));

                        Button END = linearLayoutDialogRestart.findViewById(R.id.button22);
                        // Confirming resets money, income, speed, popularity, population and date,
                        // stops the Timer, wipes saved data and relaunches the start activity.
                        END.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v0)
                            {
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

                                if (myTimer != null)
                                {
                                    myTimer.cancel();
                                }
                                myTimer = null;

                                // Saved data is cleared before the relaunch intent is started.
                                m_DBHelper.DeleteData();

                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Set before startActivity, so the onPause that follows does not
                                // pause the music.
                                m_ButtonBackTouch = true;
                                startActivity(i);

                                DialogRestart.dismiss();
                            }
                        });
                        // Only closes the confirmation, without changing state.
                        Button Save = linearLayoutDialogRestart.findViewById(R.id.button21);
                        Save.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(linearLayoutDialogRestart);
                        DialogRestart.show();
                    }
                });
                // Opens the parameters dialog for music, map and economy dialogs.
                Button Param = linearLayoutDialog.findViewById(R.id.button19);
                Param.setOnClickListener(new View.OnClickListener() // Parametrs
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();

                        final Dialog dialogParam = new Dialog(m_Context);
                        dialogParam.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayoutParam = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                        Rect displayRectangle = new Rect();
                        Window window = getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        linearLayoutParam.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

                        final ImageView ButtonMusic = linearLayoutParam.findViewById(R.id.imageView52);
                        // The off icon is set only when music is off; otherwise the layout's own
                        // image stays.
                        if (m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);

                        ButtonMusic.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                // Flips the stored setting and starts or stops the background
                                // music service to match.
                                if (m_parametrs.m_StatusMusic == 0)
                                {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                }
                                else
                                {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });

                        // Toggles the map setting; the button's checked state follows the stored
                        // value.
                        final ToggleButton ButtonMap = linearLayoutParam.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);

                        ButtonMap.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v0)
                            {
                                if (m_parametrs.m_StatusMap == 0)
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

                        // This setting gates the building information dialogs in the tick.
                        final ToggleButton ButtonDialogEconomy = linearLayoutParam.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);

                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v0)
                            {
                                if (m_parametrs.m_StatusDialogEconomy == 0)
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

                        dialogParam.setContentView(linearLayoutParam);
                        dialogParam.show();
                    }
                });
                // Closes settings and opens a web page in whatever app handles ACTION_VIEW.
                linearLayoutDialog.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
                    }
                });
                // Opens the Help activity; the flag keeps the music playing across the switch.
                Button MainMenu = linearLayoutDialog.findViewById(R.id.button11);
                MainMenu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });
                // Sends the user to the home screen in a new task; the flag is not set, so onPause
                // pauses the music.
                Button Menu = linearLayoutDialog.findViewById(R.id.button12);
                Menu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();

                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(linearLayoutDialog);
                blankPolice.show();
                break;
            }
            // Opens the shop, marked as in-app navigation for the music service.
            case R.id.imageView21: // shop
            {
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            }
        }

    }

    /**
     * Cancel reloads the committed taxes; OK commits them if the resulting daily income stays
     * positive.
     */
    public void bottomClick (View v)
    {
        switch (v.getId())
        {
            case R.id.button: // Cancel
            {
                // Restores committed ratings and sliders from the taxes table.
                CancelChange();
                break;
            }
            case R.id.button2: // Ok
            {
                // Income of 100 with a pending change of -150 gives -50, so the change is refused
                // and the sliders are reset.
                if (m_PLUSPLUS + m_PRICE_CHANGES > 0)
                {
                    // Reads the sliders again, although the listeners already keep the ratings in
                    // step.
                    m_Rating_PrybylFactory = m_PrybylFactory.getProgress();
                    m_Rating_PrybylPeople = m_PrybylPeople.getProgress();
                    m_Rating_DobavlenaStoimost = m_DobavlenaStoimost.getProgress();
                    m_Rating_Excise = m_Excise.getProgress();
                    m_Rating_FirstRegistrationAuto = m_FirstRegistrationAuto.getProgress();
                    m_Rating_EcoNalog = m_EcoNalog.getProgress();
                    m_Rating_TransNeft = m_TransNeft.getProgress();
                    m_Rating_TransGas = m_TransGas.getProgress();
                    m_Rating_DobychaNeftGas = m_DobychaNeftGas.getProgress();
                    m_Rating_PolzovaniyeNedramy = m_PolzovaniyeNedramy.getProgress();
                    m_Rating_ZemlyaNalog = m_ZemlyaNalog.getProgress();
                    m_Rating_Radiochastotnyi = m_Radiochastotnyi.getProgress();
                    m_Rating_SpecVoda = m_SpecVoda.getProgress();
                    m_Rating_Les = m_Les.getProgress();
                    m_Rating_SeloNalog = m_SeloNalog.getProgress();
                    m_Rating_Vinograd = m_Vinograd.getProgress();
                    m_Rating_Poshlyna = m_Poshlyna.getProgress();
                    m_Rating_TselevayaNadbavkaEnergy = m_TselevayaNadbavkaEnergy.getProgress();
                    m_Rating_NadbavkaGas = m_NadbavkaGas.getProgress();

                    // Saves the new ratings before the money and popularity effects apply.
                    initBD();

                    // When income rises, the popularity loss is multiplied by 10: five
                    // PrybylFactory steps up give +91 money and -0.0947 * 10 = -0.947 popularity,
                    // while lowering taxes adds popularity unmultiplied.
                    if (m_PRICE_CHANGES > 0)
                    {
                        m_POPULARITY_CHANGES *= 10;
                    }

                    // Applied without clamping; the next tick clamps popularity.
                    m_POPULARITY += m_POPULARITY_CHANGES;
                    m_PLUSPLUS += m_PRICE_CHANGES;
                }
                else
                {
                    AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                    adb.setMessage(getResources().getString(R.string.moneyranout));
                    adb.show();
                    CancelChange(); // отменил, недостаточно бабок
                }
                break;
            }
        }
        // Reset for any button so the next slider move starts from zero.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;
        HideMenuLower(true);
    }

    /**
     * super finishes this activity; MainActivity is then started with the flag set so the music
     * keeps playing.
     */
    @Override
    public void onBackPressed ()
    {
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Builds the screen, loads start data and saved taxes, police and commander state, and wires
     * the radio, tab, slider and billing listeners; game state is loaded later in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.taxes);

        m_Context = this;
        // Must come before initBD and the table reads below.
        m_DBHelper = DBHelper.getInstance(m_Context);
        // StartData supplies the base population for the thresholds and the trade helper.
        StartData data = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, data);
        m_POPULATION = new BigDecimal(data.GetPopulation());
        // The int argument is rounding mode HALF_UP with the base's own scale: a base of 9,000,000
        // gives a loss threshold of 1,125,000.
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        // A base of 9,000,000 gives a minimum of 3,000,000; a non-whole result is rounded to the
        // base's scale.
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        // Created here so the tick can read m_Procent from the first day on.
        m_Disaster = new Disaster(m_Context);

        // Default description; the taxeschief row overwrites it when present.
        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc1);

        // Starts the background music through the service's TEXT_START command.
        Intent svc = new Intent(this, BackgroundAudioService.class);
        svc.putExtra("status", "TEXT_START");
        startService(svc);

        // Two tabs: the tax sliders, and the commander and corruption view.
        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        TabHost.TabSpec tabSpec;

        tabSpec = tabHost.newTabSpec("tag1");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget8));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tag2");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec);

        // Starts on the slider tab, matching the colours set just below.
        tabHost.setCurrentTabByTag("tag1");

        // Tab headers are 30 dp high; the active one is white and the other teal.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            if (i == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Cost = (TextView) findViewById(R.id.textView6);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        m_IconCommander_IV = (ImageView) findViewById(R.id.iconcommander);

        // Default play-state icons; initStartData may replace them from the saved button index.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);

        // Tapping money, popularity or population opens a short help message.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(m_Context);
                ad.setMessage(getResources().getString(R.string.help24));
                ad.show();
            }
        });

        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(m_Context);
                ad.setMessage(getResources().getString(R.string.help25));
                ad.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(m_Context);
                ad.setMessage(getResources().getString(R.string.help26));
                ad.show();
            }
        });

        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

        // Reads the saved settings used by the tick and the settings dialog.
        m_parametrs = new Parametrs(m_Context);

        m_PrybylFactory = (SeekBar) findViewById(R.id.seekBar);
        m_PrybylPeople = (SeekBar) findViewById(R.id.seekBar2);
        m_DobavlenaStoimost = (SeekBar) findViewById(R.id.seekBar3);
        m_Excise = (SeekBar) findViewById(R.id.seekBar4);
        m_FirstRegistrationAuto = (SeekBar) findViewById(R.id.seekBar5);
        m_EcoNalog = (SeekBar) findViewById(R.id.seekBar6);
        m_TransNeft = (SeekBar) findViewById(R.id.seekBar7);
        m_TransGas = (SeekBar) findViewById(R.id.seekBar8);
        m_DobychaNeftGas = (SeekBar) findViewById(R.id.seekBar9);
        m_PolzovaniyeNedramy = (SeekBar) findViewById(R.id.seekBar10);
        m_ZemlyaNalog = (SeekBar) findViewById(R.id.seekBar11);
        m_Radiochastotnyi = (SeekBar) findViewById(R.id.seekBar12);
        m_SpecVoda = (SeekBar) findViewById(R.id.seekBar13);
        m_Les = (SeekBar) findViewById(R.id.seekBar14);
        m_SeloNalog = (SeekBar) findViewById(R.id.seekBar15);
        m_Vinograd = (SeekBar) findViewById(R.id.seekBar16);
        m_Poshlyna = (SeekBar) findViewById(R.id.seekBar17);
        m_TselevayaNadbavkaEnergy = (SeekBar) findViewById(R.id.seekBar18);
        m_NadbavkaGas = (SeekBar) findViewById(R.id.seekBar19);

        // Low, medium and high control levels.
        m_Low = (RadioButton) findViewById(R.id.radioButton);
        m_Medium = (RadioButton) findViewById(R.id.radioButton2);
        m_High = (RadioButton) findViewById(R.id.radioButton3);

        m_FIRST_PARAMETR_TV = (TextView) findViewById(R.id.textView19);
        m_SECOND_PARAMETR_TV = (TextView) findViewById(R.id.textView20);
        m_DESCRIPTION_PARAMETR_TV = (TextView) findViewById(R.id.textView18);
        m_Corruption_TV = (TextView) findViewById(R.id.textView83);
        m_OrientirDochod_TV = (TextView) findViewById(R.id.textView84);
        m_CurrentZadolzhenost_TV = (TextView) findViewById(R.id.textView86);

        // Low undoes medium (-5 coefficient, +3 popularity) or high (-10, +6), judged by which
        // radio is still checked before the switch.
        m_Low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only on a real change of level.
                if (m_LevelControl != 0) {
                    if (m_Medium.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 5;
                        m_POPULARITY = m_POPULARITY + 3;
                    } else if (m_High.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 10;
                        m_POPULARITY = m_POPULARITY + 6;
                    }

                    m_Low.setChecked(true);
                    m_Medium.setChecked(false);
                    m_High.setChecked(false);

                    m_LevelControl = 0;

                    UpdateCorruptionTaxe();
                }
            }
        });

        // From high this first undoes -10 and +6, then applies +5 and -3: net coefficient -5 and
        // popularity +3.
        m_Medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_LevelControl != 1) {
                    if (m_High.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 10;
                        m_POPULARITY = m_POPULARITY + 6;
                    }

                    // From low only these +5 and -3 apply.
                    m_CurrentCoff = m_CurrentCoff + 5;

                    m_Low.setChecked(false);
                    m_Medium.setChecked(true);
                    m_High.setChecked(false);

                    m_LevelControl = 1;
                    m_POPULARITY = m_POPULARITY - 3;

                    UpdateCorruptionTaxe();
                }
            }
        });

        // From medium this undoes -5 and +3, then applies +10 and -6.
        m_High.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_LevelControl != 2) {
                    if (m_Medium.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 5;
                        m_POPULARITY = m_POPULARITY + 3;
                    }

                    // A high level raises the coefficient by 10.
                    m_CurrentCoff = m_CurrentCoff + 10;

                    m_Low.setChecked(false);
                    m_Medium.setChecked(false);
                    m_High.setChecked(true);

                    m_LevelControl = 2;
                    m_POPULARITY = m_POPULARITY - 6;

                    UpdateCorruptionTaxe();
                }
            }
        });

        // Loads committed ratings from the taxes table, or creates a zeroed row when it is empty.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();

        // выводим значения таблицы
        Cursor k = db.query("taxes", null, null, null, null, null, null);

        // The slider listeners are attached further down, so these setProgress calls change no
        // pending totals.
        if (k != null && k.getCount() > 0 && k.moveToFirst()) {
            m_Rating_PrybylFactory = k.getInt(k.getColumnIndex("prybylfactory"));
            m_PrybylFactory.setProgress(m_Rating_PrybylFactory);
            m_Rating_PrybylPeople = k.getInt(k.getColumnIndex("prybylpeople"));
            m_PrybylPeople.setProgress(m_Rating_PrybylPeople);
            m_Rating_DobavlenaStoimost = k.getInt(k.getColumnIndex("dobavlenastoimost"));
            m_DobavlenaStoimost.setProgress(m_Rating_DobavlenaStoimost);
            m_Rating_Excise = k.getInt(k.getColumnIndex("excise"));
            m_Excise.setProgress(m_Rating_Excise);
            m_Rating_FirstRegistrationAuto = k.getInt(k.getColumnIndex("firstregistrationauto"));
            m_FirstRegistrationAuto.setProgress(m_Rating_FirstRegistrationAuto);
            m_Rating_EcoNalog = k.getInt(k.getColumnIndex("econalog"));
            m_EcoNalog.setProgress(m_Rating_EcoNalog);
            m_Rating_TransNeft = k.getInt(k.getColumnIndex("transneft"));
            m_TransNeft.setProgress(m_Rating_TransNeft);
            m_Rating_TransGas = k.getInt(k.getColumnIndex("transgas"));
            m_TransGas.setProgress(m_Rating_TransGas);
            m_Rating_DobychaNeftGas = k.getInt(k.getColumnIndex("dobychaneftgas"));
            m_DobychaNeftGas.setProgress(m_Rating_DobychaNeftGas);
            m_Rating_PolzovaniyeNedramy = k.getInt(k.getColumnIndex("polzovaniyenedramy"));
            m_PolzovaniyeNedramy.setProgress(m_Rating_PolzovaniyeNedramy);
            m_Rating_ZemlyaNalog = k.getInt(k.getColumnIndex("zemlyanalog"));
            m_ZemlyaNalog.setProgress(m_Rating_ZemlyaNalog);
            m_Rating_Radiochastotnyi = k.getInt(k.getColumnIndex("radiochastotnyi"));
            m_Radiochastotnyi.setProgress(m_Rating_Radiochastotnyi);
            m_Rating_SpecVoda = k.getInt(k.getColumnIndex("specvoda"));
            m_SpecVoda.setProgress(m_Rating_SpecVoda);
            m_Rating_Les = k.getInt(k.getColumnIndex("les"));
            m_Les.setProgress(m_Rating_Les);
            m_Rating_SeloNalog = k.getInt(k.getColumnIndex("selonalog"));
            m_SeloNalog.setProgress(m_Rating_SeloNalog);
            m_Rating_Vinograd = k.getInt(k.getColumnIndex("vinograd"));
            m_Vinograd.setProgress(m_Rating_Vinograd);
            m_Rating_Poshlyna = k.getInt(k.getColumnIndex("poshlyna"));
            m_Poshlyna.setProgress(m_Rating_Poshlyna);
            m_Rating_TselevayaNadbavkaEnergy = k.getInt(k.getColumnIndex("nadbavkaenergy"));
            m_TselevayaNadbavkaEnergy.setProgress(m_Rating_TselevayaNadbavkaEnergy);
            m_Rating_NadbavkaGas = k.getInt(k.getColumnIndex("nadbavkagas"));
            m_NadbavkaGas.setProgress(m_Rating_NadbavkaGas);
        } else {
            // Marks the first launch so initBD inserts instead of updating.
            m_FirstLaunch = true;
            initBD();
        }

        if (k != null) k.close();

        // Police ratings feed the base of the corruption coefficient.
        SQLiteDatabase dbPolice = m_DBHelper.getWritableDatabase();
        Cursor q = dbPolice.query("police", null, null, null, null, null, null);

        if (q != null && q.getCount() > 0) {
            if (q.moveToFirst()) {
                m_Rating_Crime = q.getFloat(q.getColumnIndex("crime"));
                m_Rating_Patrol = q.getFloat(q.getColumnIndex("patrol"));
                m_Rating_PreTrial = q.getFloat(q.getColumnIndex("pretrial"));
                m_Rating_Security = q.getFloat(q.getColumnIndex("security"));
                m_Rating_Special = q.getFloat(q.getColumnIndex("special"));
                m_Rating_SpecialPurpose = q.getFloat(q.getColumnIndex("specialpurpose"));
                m_Rating_President = q.getFloat(q.getColumnIndex("president"));
                m_Rating_Proprietary = q.getFloat(q.getColumnIndex("proprietary"));
            }
        }

        if (q != null) q.close();

        // Sum of eight ratings times 25/40: all at 8 give 64 * 25 / 40 = 40, above the 35 mark
        // used in UpdateCorruptionTaxe.
        m_CurrentCoff = (m_Rating_Crime + m_Rating_Patrol + m_Rating_PreTrial + m_Rating_Security
             + m_Rating_Special + m_Rating_SpecialPurpose + m_Rating_President + m_Rating_Proprietary)*25/40;

        // Baseline for inspections, replaced by the saved value when a taxeschief row exists.
        m_LastCoff = m_CurrentCoff;

        SQLiteDatabase dbcomm = m_DBHelper.getWritableDatabase();
        Cursor s = dbcomm.query("taxeschief", null, null, null, null, null, null);

        // An empty cursor fails both checks, so a default commander row is inserted with the
        // current coefficient as baseline.
        if (s != null && s.getCount() < 1 && !s.moveToFirst()) {
            dbcomm.beginTransaction();

            try {
                ContentValues values = new ContentValues();
                values.put("cost", m_COST_COMMANDER);
                values.put("description", m_DESCRIPTION_COMMANDER);
                values.put("prybutok", m_COMMANDER_prybutok);
                values.put("zaborgovanist", m_COMMANDER_zaborgovanist);
                values.put("corruption", m_COMMANDER_corruption);
                values.put("levelcontrol", m_LevelControl);
                values.put("procentkorruption", m_CurrentCoff);
                values.put("datelast", m_DateLastSpisaniye);
                dbcomm.insert("taxeschief", null, values);
                dbcomm.setTransactionSuccessful();
            } finally {
                dbcomm.endTransaction();
            }

        } else if (s != null && s.moveToFirst()) {
            // Restores the commander's cost, description, percentages, level, baseline and last
            // write-off date.
            m_COST_COMMANDER = s.getInt(s.getColumnIndex("cost"));
            m_DESCRIPTION_COMMANDER = s.getString(s.getColumnIndex("description"));
            m_COMMANDER_prybutok = s.getInt(s.getColumnIndex("prybutok"));
            m_COMMANDER_zaborgovanist = s.getInt(s.getColumnIndex("zaborgovanist"));
            m_COMMANDER_corruption = s.getInt(s.getColumnIndex("corruption"));
            m_LevelControl = s.getInt(s.getColumnIndex("levelcontrol"));
            // The saved baseline replaces the freshly computed one, so inspections compare against
            // the value from the last save.
            m_LastCoff = s.getFloat(s.getColumnIndex("procentkorruption"));
            m_DateLastSpisaniye = s.getString(s.getColumnIndex("datelast"));
        }

        if (s != null) s.close();

        // The control level is added after loading, so m_CurrentCoff includes it from the start.
        if (m_LevelControl == 1) {m_CurrentCoff = m_CurrentCoff + 5;
        } else if (m_LevelControl == 2) {m_CurrentCoff = m_CurrentCoff + 10;}

        // Same label and icon choice as UpdateCommander.
        if (m_COMMANDER_prybutok == 2 && m_COMMANDER_corruption == 3) {
            String prybutok = getResources().getString(R.string.taxesprybutok)+m_COMMANDER_prybutok+"%";
            m_FIRST_PARAMETR_TV.setText(prybutok);
            String corruption = getResources().getString(R.string.taxescorruption)+m_COMMANDER_corruption+"%";
            m_SECOND_PARAMETR_TV.setText(corruption);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_1);
        } else if (m_COMMANDER_zaborgovanist == 5 && m_COMMANDER_corruption == 6) {
            String zaborgovanist = getResources().getString(R.string.taxeszaborgovanist)+m_COMMANDER_zaborgovanist+"%";
            m_FIRST_PARAMETR_TV.setText(zaborgovanist);
            String corruption = getResources().getString(R.string.taxescorruption)+m_COMMANDER_corruption+"%";
            m_SECOND_PARAMETR_TV.setText(corruption);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_2);
        } else if (m_COMMANDER_prybutok == 10 && m_COMMANDER_zaborgovanist == 9) {
            String prybutok = getResources().getString(R.string.taxesprybutok)+m_COMMANDER_prybutok+"%";
            m_FIRST_PARAMETR_TV.setText(prybutok);
            String zaborgovanist = getResources().getString(R.string.taxeszaborgovanist)+m_COMMANDER_zaborgovanist+"%";
            m_SECOND_PARAMETR_TV.setText(zaborgovanist);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_3);
        } else if (m_COMMANDER_zaborgovanist == 50 && m_COMMANDER_prybutok == 50) {
            String zaborgovanist = getResources().getString(R.string.taxeszaborgovanist)+m_COMMANDER_zaborgovanist+"%";
            m_FIRST_PARAMETR_TV.setText(zaborgovanist);
            String prybutok = getResources().getString(R.string.taxesprybutok)+m_COMMANDER_prybutok+"%";
            m_SECOND_PARAMETR_TV.setText(prybutok);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_4);
        }

        m_DESCRIPTION_PARAMETR_TV.setText(m_DESCRIPTION_COMMANDER);

        // The OK and Cancel bar stays hidden until a slider moves.
        HideMenuLower(true);

        // Swapping tabs recolours the headers; opening the second tab also syncs the radios with
        // m_LevelControl and recomputes income.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String arg0) {
                if ("tag2".equals(arg0)) {
                    ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
                    ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
                    // Only levels 0, 1 and 2 check a radio; any other stored value leaves them as
                    // they are.
                    if (m_LevelControl == 0) {
                        m_Low.setChecked(true);
                        m_Medium.setChecked(false);
                        m_High.setChecked(false);
                    } else if (m_LevelControl == 1) {
                        m_Low.setChecked(false);
                        m_Medium.setChecked(true);
                        m_High.setChecked(false);
                    } else if (m_LevelControl == 2) {
                        m_Low.setChecked(false);
                        m_Medium.setChecked(false);
                        m_High.setChecked(true);
                    }

                    // Recomputes with the current, possibly uncommitted, slider ratings.
                    UpdateCorruptionTaxe();
                } else {
                    ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
                    ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
                }
            }
        });

        // Slider pattern: the step count times cost times the commander bonus goes into the
        // pending total, the popularity delta is summed, colour, face and text are refreshed, the
        // rating moves to the new position and OK/Cancel appear.
        m_PrybylFactory.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // The int cast truncates toward zero on every call: one step up at bonus 2 adds
                // 18.36 but keeps 18, and a drag that sends single steps loses the fraction each
                // time.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_PrybylFactory*(value - m_Rating_PrybylFactory)*(100f+m_COMMANDER_prybutok)/100f);
                // Raising by one step lowers pending popularity by 0.018947368, and lowering
                // raises it.
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_PrybylFactory - value);
                // Green for zero or more, red for a loss.
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                // The face image is looked up by name in mipmap; a name with no resource gives id
                // 0.
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                // The new position becomes the base for the next event's delta.
                m_Rating_PrybylFactory = m_PrybylFactory.getProgress();
                // Shows OK and Cancel so the change can be committed or rolled back.
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_PrybylPeople.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // At bonus 2 one step is 12 * 1.02 = 12.24, kept as 12.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_PrybylPeople*(value - m_Rating_PrybylPeople)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_PrybylPeople - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_PrybylPeople = m_PrybylPeople.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_DobavlenaStoimost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 13.5 * 1.02 = 13.77, kept as 13.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_DobavlenaStoimost*(value - m_Rating_DobavlenaStoimost)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_DobavlenaStoimost - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_DobavlenaStoimost = m_DobavlenaStoimost.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Excise.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 10 * 1.02 = 10.2, kept as 10.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_Excise*(value - m_Rating_Excise)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Excise - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Excise = m_Excise.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_FirstRegistrationAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 3.57, kept as 3; two steps in one event give 7.14, kept as 7.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_FirstRegistrationAuto*(value - m_Rating_FirstRegistrationAuto)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_FirstRegistrationAuto - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_FirstRegistrationAuto = m_FirstRegistrationAuto.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_EcoNalog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // At bonus 2 one step is 2.55, kept as 2; at bonus 50 it is 3.75, kept as 3.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_EcoNalog*(value - m_Rating_EcoNalog)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_EcoNalog - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_EcoNalog = m_EcoNalog.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_TransNeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 9.5 * 1.02 = 9.69, kept as 9.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_TransNeft*(value - m_Rating_TransNeft)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_TransNeft - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_TransNeft = m_TransNeft.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_TransGas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 8.5 * 1.02 = 8.67, kept as 8.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_TransGas*(value - m_Rating_TransGas)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_TransGas - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_TransGas = m_TransGas.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_DobychaNeftGas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 13 * 1.02 = 13.26, kept as 13.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_DobychaNeftGas*(value - m_Rating_DobychaNeftGas)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_DobychaNeftGas - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_DobychaNeftGas = m_DobychaNeftGas.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_PolzovaniyeNedramy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 11.5 * 1.02 = 11.73, kept as 11.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_PolzovaniyeNedramy*(value - m_Rating_PolzovaniyeNedramy)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_PolzovaniyeNedramy - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_PolzovaniyeNedramy = m_PolzovaniyeNedramy.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_ZemlyaNalog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step down is -5.1, truncated toward zero to -5.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_ZemlyaNalog*(value - m_Rating_ZemlyaNalog)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_ZemlyaNalog - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_ZemlyaNalog = m_ZemlyaNalog.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Radiochastotnyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 4 * 1.02 = 4.08, kept as 4.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_Radiochastotnyi*(value - m_Rating_Radiochastotnyi)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Radiochastotnyi - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Radiochastotnyi = m_Radiochastotnyi.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_SpecVoda.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // At bonus 10 one step is 5.5, kept as 5.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_SpecVoda*(value - m_Rating_SpecVoda)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_SpecVoda - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_SpecVoda = m_SpecVoda.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Les.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 7.5 * 1.02 = 7.65, kept as 7.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_Les*(value - m_Rating_Les)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Les - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Les = m_Les.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_SeloNalog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // At bonus 0 one step is exactly 4.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_SeloNalog*(value - m_Rating_SeloNalog)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_SeloNalog - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_SeloNalog = m_SeloNalog.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Vinograd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // Three steps in one event give 15.3, kept as 15.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_Vinograd*(value - m_Rating_Vinograd)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Vinograd - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Vinograd = m_Vinograd.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Poshlyna.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 6 * 1.02 = 6.12, kept as 6.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_Poshlyna*(value - m_Rating_Poshlyna)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Poshlyna - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Poshlyna = m_Poshlyna.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_TselevayaNadbavkaEnergy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // One step is 6.5 * 1.02 = 6.63, kept as 6.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_TselevayaNadbavkaEnergy*(value - m_Rating_TselevayaNadbavkaEnergy)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_TselevayaNadbavkaEnergy - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_TselevayaNadbavkaEnergy = m_TselevayaNadbavkaEnergy.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_NadbavkaGas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                // At bonus 50 one step is 7.5 * 1.5 = 11.25, kept as 11.
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + m_Cost_NadbavkaGas*(value - m_Rating_NadbavkaGas)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_NadbavkaGas - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_NadbavkaGas = m_NadbavkaGas.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Only warns with a toast; the BillingProcessor is still created.
        if(!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // Its handler applies the purchased commander once the purchase succeeds.
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                showToast(getResources().getString(R.string.purchasedok));
                // Refunds the popularity cost of the commander being replaced.
                m_POPULARITY = m_POPULARITY +  m_COST_COMMANDER;
                // Swaps the tax share: realTaxes 180 at bonus 2 removes 3.6 and at 50 adds 90, a
                // net +86.4 per day.
                float perc = m_realTaxes - m_realTaxes*(100-m_COMMANDER_prybutok)/100;
                m_PLUSPLUS = m_PLUSPLUS - perc;
                // Purchased commander: 50 percent bonus, 50 percent collection bonus, no
                // corruption, free.
                m_COMMANDER_prybutok = 50;
                perc = m_realTaxes*m_COMMANDER_prybutok/100;
                m_PLUSPLUS = m_PLUSPLUS + perc;
                m_COMMANDER_zaborgovanist = 50;
                m_COMMANDER_corruption = 0;
                m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc4);
                m_COST_COMMANDER = 0;
                UpdateCommander();
                UpdateCorruptionTaxe();
            }
            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }
            @Override
            public void onBillingInitialized() {
            }
            @Override
            public void onPurchaseHistoryRestored() {
                // Logs each owned product id.
                for(String sku : bp.listOwnedProducts())
                    Log.d("Taxes", "Owned Managed Product: " + sku);
            }
        });
    }

    /**
     * Releases billing, drops pending posts and stops the music unless leaving for another screen
     * in the app.
     */
    @Override
    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }

        // Removes queued tick runnables so none run after the activity is gone.
        uiHandler.removeCallbacksAndMessages(null);

        // In-app navigation sets the flag, so the music keeps playing then.
        if (!m_ButtonBackTouch) stopService(new Intent(this, BackgroundAudioService.class)); //Остановливаем сервис

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the music only when the app itself is not switching screens.
        if (!m_ButtonBackTouch) {
            Intent svc = new Intent(this, BackgroundAudioService.class);
            svc.putExtra("status", "TEXT_PAUSE");
            startService(svc); // pause
        }

        // Stops the ticks before saving so no day passes between the saves.
        if (myTimer != null) {
            myTimer.cancel();
        }

        myTimer = null;
        // Drops ticks already posted but not yet run, which could otherwise change state after the
        // save.
        uiHandler.removeCallbacksAndMessages(null);

        // Skipped when population was never set.
        if (m_POPULATION != null) RecordMainData();
        // Saves the commander row including the inspection baseline.
        UpdateBDCommander();

        // Each existing building helper saves its own state.
        if (m_EPD != null) m_EPD.SaveDataToBD();
        if (m_ED != null) m_ED.SaveDataToBD();
        if (m_FMD != null) m_FMD.SaveDataToBD();
        if (m_FID != null) m_FID.SaveDataToBD();
        if (m_FUID != null) m_FUID.SaveDataToBD();
        if (m_GID != null) m_GID.SaveDataToBD();
        if (m_LID != null) m_LID.SaveDataToBD();
        if (m_MEDD != null) m_MEDD.SaveDataToBD();
        if (m_MLID != null) m_MLID.SaveDataToBD();
        if (m_NFD != null) m_NFD.SaveDataToBD();
        if (m_TID != null) m_TID.SaveDataToBD();
        if (m_CID != null) m_CID.SaveDataToBD();

        Log.e("Taxes", "ONPAUSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the music unless returning from in-app navigation, then clears the flag for the
        // next pause.
        if (!m_ButtonBackTouch) {
            Intent svc = new Intent(this, BackgroundAudioService.class);
            svc.putExtra("status", "TEXT_RESUME");
            startService(svc); // RESUME
        }
        // Cleared on every resume so the next pause or destroy handles the music normally.
        m_ButtonBackTouch = false;

        // A new Timer each resume, since onPause cancelled the old one.
        myTimer = new Timer();
        // Loads the saved game and builds m_calendar before any tick can read it.
        initStartData();

        // While paused the new Timer stays idle until play or double speed is pressed.
        if (m_play || m_doubleplay) RecoverTimer();
    }
}
