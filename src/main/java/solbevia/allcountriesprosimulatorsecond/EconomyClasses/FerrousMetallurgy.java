/*
 * Tracks five kinds of ferrous-metallurgy buildings for one country: how many are finished, how
 * many are queued, and how many days each queue still needs, all kept in one row of the
 * "ferrousmetallurgy" table. On construction the saved row is loaded, and each queue is advanced
 * by the game days passed since its stored start date. Trade amounts and a research level are then
 * read, and daily output and consumption are derived as BigDecimals. With an Economy and a layout,
 * button presses charge money and queue buildings, UpdateDataBuilding advances the queues one day
 * per call and UpdateDataText redraws the labels. With only a Trade, the object just computes the
 * figures behind the getProduction getters; queue progress persists only through SaveDataToBD.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyClasses;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Economy;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.IdeologyGetData;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Exactly one of m_Economy and m_Trade is set, depending on the constructor, and the calendar and
 * population are read from whichever is non-null. The UI fields stay null on the Trade-only
 * instance, so only the constructor chain and the getters may be used there.
 */
public class FerrousMetallurgy {
    /**
     * Ferrous metallurgy
     */

    /**
     * Economy bonus per finished building
     */
    private float m_PLUSPLUS_ironore = 958.9041f;
    /**
     * Each bonus, like the iron ore one above, is multiplied by the ideology coefficient from
     * IdeologyGetData and by the number of buildings finishing, then added to
     * m_Economy.m_PLUSPLUS. getData writes the same values back on every recalculation.
     */
    private float m_PLUSPLUS_manganeseore = 10.2739725f;
    private float m_PLUSPLUS_steelplant = 3424.6575f;
    private float m_PLUSPLUS_cokeplant = 2876.7124f;
    private float m_PLUSPLUS_refracplant = 1095.8904f;

    /**
     * Production and consumption text views
     */
    private TextView m_Potrebleno_TV_ironore;
    /**
     * Consumption labels, each written by SetDataToTextView as the consumed string, the formatted
     * value and a unit string. The Proizvedeno labels below show output in the same layout, using
     * per-kind production strings.
     */
    private TextView m_Potrebleno_TV_manganeseore;
    private TextView m_Potrebleno_TV_steelplant;
    private TextView m_Potrebleno_TV_cokeplant;
    private TextView m_Potrebleno_TV_refracplant;

    private TextView m_Proizvedeno_TV_ironore;
    private TextView m_Proizvedeno_TV_manganeseore;
    private TextView m_Proizvedeno_TV_steelplant;
    private TextView m_Proizvedeno_TV_cokeplant;
    private TextView m_Proizvedeno_TV_refracplant;

    /**
     * Variables for buildings ironore
     */
    private TextView m_BULDING_ironore_TV;
    /**
     * Time for production building ironore
     */
    private final int m_TIME_ironore = 709;
    /**
     * Amount ironore
     */
    private int m_AMOUNT_ironore = 0;
    /**
     * Building ironore
     */
    private int m_BULDING_ironore = 0;
    /**
     * Time for building ironore
     */
    private int m_TIME_BULDING_ironore = 0;
    /**
     * Start time building ironore
     */
    private String m_TIME_START_ironore = "";
    /**
     * Costs for the factory ironore
     */
    public static final int m_COST_ironore = 700000;// $ (Money)
    /**
     * Shows the finished iron ore count. Only UpdateDataText writes it, so it keeps its layout
     * text until the first update after construction.
     */
    private TextView m_AMOUNT_ironore_TV;

    /**
     * Variables for buildings manganeseore
     */
    private TextView m_BULDING_manganeseore_TV;
    /**
     * Time for production building manganeseore
     */
    private final int m_TIME_manganeseore = 391;
    /**
     * Amount manganeseore
     */
    private int m_AMOUNT_manganeseore = 0;
    /**
     * Building manganeseore
     */
    private int m_BULDING_manganeseore = 0;

    /**
     * Time for building manganeseore
     */
    private int m_TIME_BULDING_manganeseore = 0;
    /**
     * Start time building manganeseore
     */
    private String m_TIME_START_manganeseore = "";
    /**
     * Costs for the factory manganeseore
     */
    public static final int m_COST_manganeseore = 7500;// $ (Money)

    private TextView m_AMOUNT_manganeseore_TV;

    /**
     * Variables for buildings steelplant
     */
    private TextView m_BULDING_steelplant_TV;
    /**
     * Time for production building steelplant
     */
    private final int m_TIME_steelplant = 2534;
    /**
     * Amount steelplant
     */
    private int m_AMOUNT_steelplant = 0;
    /**
     * Building steelplant
     */
    private int m_BULDING_steelplant = 0;
    /**
     * Time for building steelplant
     */
    private int m_TIME_BULDING_steelplant = 0;
    /**
     * Start time building steelplant
     */
    private String m_TIME_START_steelplant = "";
    /**
     * Costs for the factory steelplant
     */
    public static final int m_COST_steelplant = 2500000;// $ (Money)
    private TextView m_AMOUNT_steelplant_TV;

    /**
     * Variables for buildings cokeplant
     */
    private TextView m_BULDING_cokeplant_TV;
    /**
     * Time for production building cokeplant
     */
    private final int m_TIME_cokeplant = 2129;
    /**
     * Amount cokeplant
     */
    private int m_AMOUNT_cokeplant = 0;
    /**
     * Building cokeplant
     */
    private int m_BULDING_cokeplant = 0;
    /**
     * Time for building cokeplant
     */
    private int m_TIME_BULDING_cokeplant = 0;
    /**
     * Start time building cokeplant
     */
    private String m_TIME_START_cokeplant = "";
    /**
     * Costs for the factory cokeplant
     */
    public static final int m_COST_cokeplant = 2100000;// $ (Money)
    private TextView m_AMOUNT_cokeplant_TV;

    /**
     * Variables for buildings refracplant
     */
    private TextView m_BULDING_refracplant_TV;
    /**
     * Time for production building refracplant
     */
    private final int m_TIME_refracplant = 810;
    /**
     * Amount refracplant
     */
    private int m_AMOUNT_refracplant = 0;
    /**
     * Building refracplant
     */
    private int m_BULDING_refracplant = 0;
    /**
     * Time for building refracplant
     */
    private int m_TIME_BULDING_refracplant = 0;
    /**
     * Start time building refracplant
     */
    private String m_TIME_START_refracplant = "";
    /**
     * Costs for the factory refracplant
     */
    public static final int m_COST_refracplant = 800000;// $ (Money)
    /**
     * Every building kind follows the same pattern: one label for the finished count, one for the
     * queue text, and one pair for output and consumption.
     */
    private TextView m_AMOUNT_refracplant_TV;

    /**
     * Time of the last ACTION_DOWN on any of the five buttons. A single field is shared by all
     * listeners, so a press on one button restarts the timing for every button.
     */
    private long pressStartTime;
    /**
     * A press released in under 200 ms counts as a tap. While the button is held, move events
     * after four times this value (800 ms) trigger repeated purchases.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Kept so that a new out-of-money dialog is built only when none exists or the last one is no
     * longer showing. Refused purchases during a held press therefore do not stack dialogs.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Supplies the country id used to index MyApplication.m_VVP, and the starting population that
     * consumption is scaled against.
     */
    private StartData m_StartData = null;


    /**
     * Status
     */
    private boolean status = false;

    /**
     * First launch
     */
    private boolean m_FirstLaunch = false;


    /**
     * ************************************************Trade****************************************************
     */
    /**
     * Trade derivatives of ironore
     */
    private BigDecimal m_Trade_ironore = new BigDecimal("0");
    /**
     * Trade derivatives of manganeseore
     */
    private BigDecimal m_Trade_manganeseore = new BigDecimal("0");
    /**
     * Trade derivatives of steelplant
     */
    private BigDecimal m_Trade_steelplant = new BigDecimal("0");
    /**
     * Trade derivatives of cokeplant
     */
    private BigDecimal m_Trade_cokeplant = new BigDecimal("0");
    /**
     * Trade derivatives of refracplant
     */
    private BigDecimal m_Trade_refracplant = new BigDecimal("0");

    /**
     * *********************************************************************************************************
     */

    /**
     * Production ironore per day
     */
    private BigDecimal m_Proizvedeno_ironore;
    /**
     * Consumption ironore per day
     */
    private BigDecimal m_Potrebleno_ironore;
    /**
     * Cost per building ironore
     */
    public final int m_COST_ONE_ironore = 125000;// $
    /**
     * Production manganeseore per day
     */
    private BigDecimal m_Proizvedeno_manganeseore;
    /**
     * Consumption manganeseore per day
     */
    private BigDecimal m_Potrebleno_manganeseore;
    /**
     * Cost per manganeseore
     */
    public final int m_COST_ONE_manganeseore = 15000;// $
    /**
     * Production steelplant per day
     */
    private BigDecimal m_Proizvedeno_steelplant;
    /**
     * Consumption steelplant per day
     */
    private BigDecimal m_Potrebleno_steelplant;
    /**
     * Cost per steelplant
     */
    public final int m_COST_ONE_steelplant = 800000;// $
    /**
     * Production cokeplant per day
     */
    private BigDecimal m_Proizvedeno_cokeplant;
    /**
     * Consumption cokeplant per day
     */
    private BigDecimal m_Potrebleno_cokeplant;
    /**
     * Cost per cokeplant
     */
    public final int m_COST_ONE_cokeplant = 450000;// $
    /**
     * Production refracplant per day
     */
    private BigDecimal m_Proizvedeno_refracplant;
    /**
     * Consumption refracplant per day
     */
    private BigDecimal m_Potrebleno_refracplant;
    /**
     * Cost per refracplant
     */
    public final int m_COST_ONE_refracplant = 400;// $


    /**
     * Trade object
     */
    private Trade m_Trade = null;

    /**
     * Economy object
     */
    private Economy m_Economy = null;

    /**
     * Ideology
     */
    private IdeologyGetData m_IdeologyGetData = null;

    /**
     * Output multiplier applied in getData. It stays 1.0 until a row exists in the science table,
     * then becomes 1 + 0.2 per research level.
     */
    private float m_LEVEL_ferrousmetallurgy = 1.0f;

    private final Context m_Context;
    private DBHelper m_DBHelper;
    /**
     * Root of the economy screen. Every view lookup in this class goes through it, so it must
     * contain every id used by GetTextView, GetTextProduction and getClickListener.
     */
    private RelativeLayout MainLayout;

    /**
     * Конструкторы
     **/

    public FerrousMetallurgy(Context tempContext, RelativeLayout tempMainLayoyt, Economy tempEconomy) {
        // Order matters here. m_Economy and m_IdeologyGetData are set before getDataFromBD,
        // because the offline catch-up adds bonuses through both and a first launch saves using
        // m_Economy's date. getTrade and GetScienceResearche must precede getData, which uses
        // their results, and SetDataToTextView needs the BigDecimals that getData creates.
        // Listeners are attached before GetTextView, but they touch the queue labels only when
        // pressed. status becomes true last, which enables the periodic update methods.
        m_Context = tempContext;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);

        MainLayout = tempMainLayoyt;
        m_Economy = tempEconomy;

        m_IdeologyGetData = new IdeologyGetData(tempContext);

        getClickListener();
        GetTextView();
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
        SetDataToTextView();
        GetTextProduction();
        status = true;
    }

    /**
     * Builds a headless instance for the trade side: no layout, listeners or labels, and m_Economy
     * and m_IdeologyGetData stay null. getDataFromBD still runs the catch-up but skips every
     * bonus, since each is guarded by m_Economy != null. getAmountDay and SaveDataToBD take the
     * date from m_Trade, which is why it is assigned first. status stays false, so
     * UpdateDataBuilding and UpdateDataText do nothing on this instance.
     */
    public FerrousMetallurgy(Context tempContext, Trade tempTrade) {
        m_Context = tempContext;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);

        m_Trade = tempTrade;

        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * OnClicks
     **/

    private void Clickcokeplant() {
        // Buys one coke plant. The balance must stay strictly above zero after paying, so with
        // exactly 2,100,000 the purchase is refused and the dialog shown instead. Each purchase
        // appends a full build period to the shared queue timer: two clicks from an empty queue
        // give 2 queued buildings and 4258 days.
        BigDecimal cost = new BigDecimal(String.valueOf(m_COST_cokeplant));
        if (m_Economy.m_MONEY.subtract(cost).compareTo(BigDecimal.ZERO) > 0) {
            // m_MONTH is shifted by one for the stored date. getAmountDay and SaveDataToBD apply
            // the same +1, so stored and current dates compare consistently.
            int month = m_Economy.m_MONTH + 1;
            // A start date is written only when the queue was idle. A purchase added to a running
            // queue keeps the date already recorded.
            if (m_TIME_BULDING_cokeplant == 0)
                m_TIME_START_cokeplant = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            m_BULDING_cokeplant++;
            m_TIME_BULDING_cokeplant += m_TIME_cokeplant;

            // The queue label shows the queued count and the days left for the whole queue, not
            // for a single building.
            String text = " " + m_BULDING_cokeplant + " (" + m_TIME_BULDING_cokeplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_cokeplant_TV.setText(text);

            // Money is taken only after the queue and label are updated. The new balance is stored
            // straight into the Economy's field.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(cost);
        } else {
            // Skips building a new dialog while the previous one is still on screen, which happens
            // when a held button keeps firing purchases.
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow as the coke plant purchase, with a 700,000 cost and 709 days per building. Three
     * clicks from an empty queue leave 3 queued and 2127 days.
     */
    private void Clickironore() {
        BigDecimal cost = new BigDecimal(String.valueOf(m_COST_ironore));
        if (m_Economy.m_MONEY.subtract(cost).compareTo(BigDecimal.ZERO) > 0) {
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_ironore == 0)
                m_TIME_START_ironore = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            m_BULDING_ironore++;
            m_TIME_BULDING_ironore += m_TIME_ironore;

            String text = " " + m_BULDING_ironore + " (" + m_TIME_BULDING_ironore + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_ironore_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(cost);
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase flow for manganese ore: 7,500 per building and 391 days each. Two clicks from
     * idle give 2 queued and 782 days.
     */
    private void Clickmanganeseore() {
        BigDecimal cost = new BigDecimal(String.valueOf(m_COST_manganeseore));
        if (m_Economy.m_MONEY.subtract(cost).compareTo(BigDecimal.ZERO) > 0) {
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_manganeseore == 0)
                m_TIME_START_manganeseore = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            m_BULDING_manganeseore++;
            m_TIME_BULDING_manganeseore += m_TIME_manganeseore;

            String text = " " + m_BULDING_manganeseore + " (" + m_TIME_BULDING_manganeseore + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_manganeseore_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(cost);
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase flow for refractory plants: 800,000 per building and 810 days each.
     */
    private void Clickrefracplant() {
        BigDecimal cost = new BigDecimal(String.valueOf(m_COST_refracplant));
        if (m_Economy.m_MONEY.subtract(cost).compareTo(BigDecimal.ZERO) > 0) {
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_refracplant == 0)
                m_TIME_START_refracplant = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            m_BULDING_refracplant++;
            m_TIME_BULDING_refracplant += m_TIME_refracplant;

            String text = " " + m_BULDING_refracplant + " (" + m_TIME_BULDING_refracplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_refracplant_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(cost);
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase flow for steel plants: 2,500,000 per building and 2534 days each. It is the
     * most expensive option, so it is the first one refused as money runs low.
     */
    private void Clicksteelplant() {
        BigDecimal cost = new BigDecimal(String.valueOf(m_COST_steelplant));
        if (m_Economy.m_MONEY.subtract(cost).compareTo(BigDecimal.ZERO) > 0) {
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_steelplant == 0)
                m_TIME_START_steelplant = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            m_BULDING_steelplant++;
            m_TIME_BULDING_steelplant += m_TIME_steelplant;

            String text = " " + m_BULDING_steelplant + " (" + m_TIME_BULDING_steelplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_steelplant_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(cost);
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Scientific research
     */

    private void GetScienceResearche() {
        // Reads only the first row of "sciencesecond". The level column is read as an int and
        // mapped to a multiplier, so level 2 gives 2 × 0.2 + 1 = 1.4. With no row the previous
        // multiplier stays in place. UpdateDataText calls this again, so research gained during
        // play changes output on the next redraw.
        SQLiteDatabase ourDB = m_DBHelper.getWritableDatabase();

        Cursor cursor = ourDB.query("sciencesecond", null,
                null, null, null, null, null);

        if (cursor != null)
            if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
                m_LEVEL_ferrousmetallurgy = cursor.getInt(
                        cursor.getColumnIndex("levelferrousmetallurgy"));

                m_LEVEL_ferrousmetallurgy = m_LEVEL_ferrousmetallurgy * 0.2f + 1;
            }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Set data to text View
     */

    private void GetTextProduction() {
        // Fills the five per-building output labels with fixed literals. They match the rates in
        // getData rounded (2.7714… to 2.77, 0.2463… to 0.25, 2.3375 to 2.338), but ignore the
        // research multiplier, so they need editing by hand if a rate changes.
        TextView textView1 = (TextView) MainLayout.findViewById(R.id.production1);
        textView1.setText(" +2.77 " + m_Context.getResources().getString(R.string.amount4));
        TextView textView2 = (TextView) MainLayout.findViewById(R.id.production2);
        textView2.setText(" +0.25 " + m_Context.getResources().getString(R.string.amount4));
        TextView textView3 = (TextView) MainLayout.findViewById(R.id.production3);
        textView3.setText(" +1.54 " + m_Context.getResources().getString(R.string.amount4));
        TextView textView4 = (TextView) MainLayout.findViewById(R.id.production4);
        textView4.setText(" +2.338 " + m_Context.getResources().getString(R.string.amount4));
        TextView textView5 = (TextView) MainLayout.findViewById(R.id.production5);
        textView5.setText(" +0.1 " + m_Context.getResources().getString(R.string.amount4));
    }

    /**
     * Caches the label views by id. The ids do not follow one sequence (the coke plant queue label
     * is textView1101 and the refractory count is textView1103), so each mapping has to be checked
     * against the layout when edited.
     */
    private void GetTextView() {
        m_AMOUNT_ironore_TV = (TextView) MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_manganeseore_TV = (TextView) MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_steelplant_TV = (TextView) MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_cokeplant_TV = (TextView) MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_refracplant_TV = (TextView) MainLayout.findViewById(R.id.textView1103);

        m_BULDING_ironore_TV = (TextView) MainLayout.findViewById(R.id.textView92);
        m_BULDING_manganeseore_TV = (TextView) MainLayout.findViewById(R.id.textView95);
        m_BULDING_steelplant_TV = (TextView) MainLayout.findViewById(R.id.textView98);
        m_BULDING_cokeplant_TV = (TextView) MainLayout.findViewById(R.id.textView1101);
        m_BULDING_refracplant_TV = (TextView) MainLayout.findViewById(R.id.textView1104);

        m_Proizvedeno_TV_ironore = (TextView) MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_TV_ironore = (TextView) MainLayout.findViewById(R.id.textView102);
        m_Proizvedeno_TV_manganeseore = (TextView) MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_TV_manganeseore = (TextView) MainLayout.findViewById(R.id.textView104);
        m_Proizvedeno_TV_steelplant = (TextView) MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_TV_steelplant = (TextView) MainLayout.findViewById(R.id.textView106);
        m_Proizvedeno_TV_cokeplant = (TextView) MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_TV_cokeplant = (TextView) MainLayout.findViewById(R.id.textView108);
        m_Proizvedeno_TV_refracplant = (TextView) MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_TV_refracplant = (TextView) MainLayout.findViewById(R.id.textView110);

        // Build-time labels show the days for one building, the same constant each purchase adds
        // to the queue timer.
        TextView ironore = (TextView) MainLayout.findViewById(R.id.time1);
        ironore.setText(" " + m_TIME_ironore + " " + m_Context.getResources().getString(R.string.day1));
        TextView manganeseore = (TextView) MainLayout.findViewById(R.id.time2);
        manganeseore.setText(" " + m_TIME_manganeseore + " " + m_Context.getResources().getString(R.string.day1));
        TextView steelplant = (TextView) MainLayout.findViewById(R.id.time3);
        steelplant.setText(" " + m_TIME_steelplant + " " + m_Context.getResources().getString(R.string.day1));
        TextView cokeplant = (TextView) MainLayout.findViewById(R.id.time4);
        cokeplant.setText(" " + m_TIME_cokeplant + " " + m_Context.getResources().getString(R.string.day1));
        TextView refracplant = (TextView) MainLayout.findViewById(R.id.time5);
        refracplant.setText(" " + m_TIME_refracplant + " " + m_Context.getResources().getString(R.string.day1));

        // The "#,###" pattern groups thousands and drops fractions, so with a comma-grouping
        // locale the steel plant cost shows as -2,500,000. The shown costs come from the same
        // constants the click handlers charge.
        DecimalFormat formatter = new DecimalFormat("#,###");
        TextView costironore = (TextView) MainLayout.findViewById(R.id.cost1);
        costironore.setText(" -" + formatter.format(m_COST_ironore));
        TextView costmanganeseore = (TextView) MainLayout.findViewById(R.id.cost2);
        costmanganeseore.setText(" -" + formatter.format(m_COST_manganeseore));
        TextView coststeelplant = (TextView) MainLayout.findViewById(R.id.cost3);
        coststeelplant.setText(" -" + formatter.format(m_COST_steelplant));
        TextView costcokeplant = (TextView) MainLayout.findViewById(R.id.cost4);
        costcokeplant.setText(" -" + formatter.format(m_COST_cokeplant));
        TextView costrefracplant = (TextView) MainLayout.findViewById(R.id.cost5);
        costrefracplant.setText(" -" + formatter.format(m_COST_refracplant));
    }

    /**
     * Must run after getData, since the output and consumption fields are null until then.
     * "#,###.##" keeps at most two decimals and drops trailing zeros: 21.560 shows as 21.56 and
     * 15.40 as 15.4. The consumption shown already includes the trade amount that getData adds.
     */
    private void SetDataToTextView() {
        String text;
        DecimalFormat formatter = new DecimalFormat("#,###.##");

        text = m_Context.getResources().getString(R.string.ferrousmetallproduction1) + formatter.format(m_Proizvedeno_ironore) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_TV_ironore.setText(text);

        text = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_ironore) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_TV_ironore.setText(text);

        text = m_Context.getResources().getString(R.string.ferrousmetallproduction2) + formatter.format(m_Proizvedeno_manganeseore) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_TV_manganeseore.setText(text);

        text = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_manganeseore) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_TV_manganeseore.setText(text);

        text = m_Context.getResources().getString(R.string.ferrousmetallproduction3) + formatter.format(m_Proizvedeno_steelplant) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_TV_steelplant.setText(text);

        text = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_steelplant) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_TV_steelplant.setText(text);

        text = m_Context.getResources().getString(R.string.ferrousmetallproduction4) + formatter.format(m_Proizvedeno_cokeplant) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_TV_cokeplant.setText(text);

        text = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_cokeplant) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_TV_cokeplant.setText(text);

        text = m_Context.getResources().getString(R.string.ferrousmetallproduction5) + formatter.format(m_Proizvedeno_refracplant) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_TV_refracplant.setText(text);

        text = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_refracplant) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_TV_refracplant.setText(text);
    }


    /**
     * ************************************************SERVICE FUNCTIONS*****************************************************
     */

    private int getAmountDay(String date) {
        // Counts game days between a stored "day.month.year" string and the current date, using
        // 365-day years and 30-day months. Example: start "10.3.1" with current day 5, m_MONTH 4
        // and year 1 gives 0 × 365 + (5 − 3) × 30 + (5 − 10) = 55. A string that does not split
        // into exactly three parts yields 0, and a non-numeric part makes Integer.parseInt throw
        // NumberFormatException.
        int amount = 0;
        String[] splitdate = date.split("\\.");
        if (splitdate.length == 3) {
            int day = Integer.parseInt(splitdate[0]);
            int month = Integer.parseInt(splitdate[1]);
            int year = Integer.parseInt(splitdate[2]);
            // Uses the Economy's date when present. The Trade-only instance falls back to
            // m_Trade's date fields, which must already be set.
            if (m_Economy != null) {
                int currentmonth = m_Economy.m_MONTH + 1;
                amount = (m_Economy.m_YEAR - year) * 365 + (currentmonth - month) * 30 + (m_Economy.m_DAY - day);
            } else {
                int currentmonth = m_Trade.m_MONTH + 1;
                amount = (m_Trade.m_YEAR - year) * 365 + (currentmonth - month) * 30 + (m_Trade.m_DAY - day);
            }
        }
        return amount;
    }


    /**
     * Get ClickListener for button
     */
    private void getClickListener() {
        // Installs one touch listener per purchase button. Each returns true, consuming the whole
        // gesture, so the view's own click handling never runs and purchases come only from this
        // code.
        View bt = MainLayout.findViewById(R.id.ironore);
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Only the press start is recorded. Nothing is bought on touch-down.
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    // A release within 200 ms buys one building. A longer press buys nothing on
                    // release; the release only clears any tint set while held.
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickironore();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    // Once the press has lasted over 800 ms, each move event tints the button and
                    // buys another building. Holding with slight finger movement therefore repeats
                    // purchases at the rate move events arrive, until money runs out and the
                    // dialog appears.
                    case MotionEvent.ACTION_MOVE: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > MAX_CLICK_DURATION * 4) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickironore();
                        }
                        break;
                    }
                    // A cancelled gesture only removes the tint. No purchase is made and no
                    // duration is checked.
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same tap and hold handling for manganese ore, sharing pressStartTime with the other
        // buttons.
        bt = MainLayout.findViewById(R.id.manganeseore);
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickmanganeseore();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > MAX_CLICK_DURATION * 4) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickmanganeseore();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same tap and hold handling for steel plants.
        bt = MainLayout.findViewById(R.id.steelplant);
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clicksteelplant();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > MAX_CLICK_DURATION * 4) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clicksteelplant();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same tap and hold handling for coke plants.
        bt = MainLayout.findViewById(R.id.cokeplant);
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickcokeplant();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > MAX_CLICK_DURATION * 4) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickcokeplant();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same tap and hold handling for refractory plants, the last of the five listeners.
        bt = MainLayout.findViewById(R.id.refracplant);
        bt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickrefracplant();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > MAX_CLICK_DURATION * 4) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickrefracplant();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Get data
     */
    private void getData() {
        // Recomputes daily output and consumption for all five kinds. Output is finished count ×
        // per-building rate × research multiplier: 10 steel plants at multiplier 1.4 give 10 ×
        // 1.54 × 1.4 = 21.560. Consumption scales a per-kind factor by this country's m_VVP entry
        // relative to entry 140, then by current over starting population, and finally adds the
        // trade amount.
        BigDecimal m_POPULATION;
        m_PLUSPLUS_ironore = 958.9041f;
        m_PLUSPLUS_manganeseore = 10.2739725f;
        m_PLUSPLUS_steelplant = 3424.6575f;
        m_PLUSPLUS_cokeplant = 2876.7124f;
        m_PLUSPLUS_refracplant = 1095.8904f;

        // Population comes from whichever owner object this instance was built with, matching the
        // calendar choice in getAmountDay.
        if (m_Economy != null)
            m_POPULATION = m_Economy.m_POPULATION;
        else
            m_POPULATION = m_Trade.m_POPULATION;

        m_Proizvedeno_ironore = new BigDecimal(String.valueOf(m_AMOUNT_ironore));
        // Floats pass through String.valueOf or Float.toString before becoming BigDecimal, so the
        // short decimal form is used rather than the binary expansion; 1.4f becomes exactly 1.4.
        m_Proizvedeno_ironore = m_Proizvedeno_ironore.multiply(new BigDecimal("2.771413793103448"));
        m_Proizvedeno_ironore = m_Proizvedeno_ironore.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        // Worked example: if this country's m_VVP entry equals entry 140, amount is 80.36. With
        // population still equal to the starting population, iron ore consumption is then 80.36
        // plus the iron ore trade value.
        float amount = MyApplication.m_VVP[m_StartData.GetId()] * 80.36f / MyApplication.m_VVP[140];
        m_Potrebleno_ironore = m_POPULATION.multiply(new BigDecimal(String.valueOf(amount)));
        // The int argument is the rounding-mode constant 4 (ROUND_HALF_UP), and the quotient keeps
        // the dividend's scale. A starting population of zero would make this throw
        // ArithmeticException.
        m_Potrebleno_ironore = m_Potrebleno_ironore.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_ironore = m_Potrebleno_ironore.add(m_Trade_ironore);

        m_Proizvedeno_manganeseore = new BigDecimal(String.valueOf(m_AMOUNT_manganeseore));
        // Manganese ore output per building is the smallest rate here; 4 buildings at multiplier
        // 1.0 give 4 × 0.2463636363636364 ≈ 0.985 per day.
        m_Proizvedeno_manganeseore = m_Proizvedeno_manganeseore.multiply(new BigDecimal("0.2463636363636364"));
        m_Proizvedeno_manganeseore = m_Proizvedeno_manganeseore.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        amount = MyApplication.m_VVP[m_StartData.GetId()] * 2.68f / MyApplication.m_VVP[140];
        m_Potrebleno_manganeseore = m_POPULATION.multiply(new BigDecimal(String.valueOf(amount)));
        m_Potrebleno_manganeseore = m_Potrebleno_manganeseore.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_manganeseore = m_Potrebleno_manganeseore.add(m_Trade_manganeseore);

        m_Proizvedeno_steelplant = new BigDecimal(String.valueOf(m_AMOUNT_steelplant));
        m_Proizvedeno_steelplant = m_Proizvedeno_steelplant.multiply(new BigDecimal("1.54"));
        m_Proizvedeno_steelplant = m_Proizvedeno_steelplant.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        amount = MyApplication.m_VVP[m_StartData.GetId()] * 20.016f / MyApplication.m_VVP[140];
        m_Potrebleno_steelplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(amount)));
        m_Potrebleno_steelplant = m_Potrebleno_steelplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_steelplant = m_Potrebleno_steelplant.add(m_Trade_steelplant);

        m_Proizvedeno_cokeplant = new BigDecimal(String.valueOf(m_AMOUNT_cokeplant));
        // Example: 10 coke plants at multiplier 1.0 produce 23.375 per day against a consumption
        // factor of 28.1, before the population and GDP ratios and trade are applied.
        m_Proizvedeno_cokeplant = m_Proizvedeno_cokeplant.multiply(new BigDecimal("2.3375"));
        m_Proizvedeno_cokeplant = m_Proizvedeno_cokeplant.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        amount = MyApplication.m_VVP[m_StartData.GetId()] * 28.1f / MyApplication.m_VVP[140];
        m_Potrebleno_cokeplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(amount)));
        m_Potrebleno_cokeplant = m_Potrebleno_cokeplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cokeplant = m_Potrebleno_cokeplant.add(m_Trade_cokeplant);

        m_Proizvedeno_refracplant = new BigDecimal(String.valueOf(m_AMOUNT_refracplant));
        // Example: 20 refractory plants at multiplier 1.2 produce 20 × 0.1 × 1.2 = 2.40 per day.
        m_Proizvedeno_refracplant = m_Proizvedeno_refracplant.multiply(new BigDecimal("0.1"));
        m_Proizvedeno_refracplant = m_Proizvedeno_refracplant.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        amount = MyApplication.m_VVP[m_StartData.GetId()] * 1.3f / MyApplication.m_VVP[140];
        m_Potrebleno_refracplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(amount)));
        m_Potrebleno_refracplant = m_Potrebleno_refracplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_refracplant = m_Potrebleno_refracplant.add(m_Trade_refracplant);
    }

    /**
     * Get data from BD
     */
    private void getDataFromBD() {
        // Loads the single saved row, then advances each kind's queue by the days since its stored
        // start date. An empty start string marks an idle queue, which is skipped. With no row,
        // the first-launch flag is set and the zero defaults are saved, which inserts the row that
        // later saves update.
        SQLiteDatabase ourDB = m_DBHelper.getWritableDatabase();

        Cursor cursor = ourDB.query("ferrousmetallurgy", null,
                null, null, null, null, null);

        if (cursor != null && (cursor.getCount() > 0) && cursor.moveToFirst()) {
            Log.e("ferrousmetallurgy", "CURSOR");

            m_AMOUNT_ironore = cursor.getInt(
                    cursor.getColumnIndex("amountironore"));
            m_AMOUNT_manganeseore = cursor.getInt(
                    cursor.getColumnIndex("amountmanganeseore"));
            m_AMOUNT_steelplant = cursor.getInt(
                    cursor.getColumnIndex("amountsteelplant"));
            m_AMOUNT_cokeplant = cursor.getInt(
                    cursor.getColumnIndex("amountcokeplant"));
            m_AMOUNT_refracplant = cursor.getInt(
                    cursor.getColumnIndex("amountrefracplant"));

            m_BULDING_ironore = cursor.getInt(
                    cursor.getColumnIndex("buildingironore"));
            m_BULDING_manganeseore = cursor.getInt(
                    cursor.getColumnIndex("buildingmanganeseore"));
            m_BULDING_steelplant = cursor.getInt(
                    cursor.getColumnIndex("buildingsteelplant"));
            m_BULDING_cokeplant = cursor.getInt(
                    cursor.getColumnIndex("buildingcokeplant"));
            m_BULDING_refracplant = cursor.getInt(
                    cursor.getColumnIndex("buildingrefracplant"));

            m_TIME_START_ironore = cursor.getString(
                    cursor.getColumnIndex("timeironore"));
            m_TIME_START_manganeseore = cursor.getString(
                    cursor.getColumnIndex("timemanganeseore"));
            m_TIME_START_steelplant = cursor.getString(
                    cursor.getColumnIndex("timesteelplant"));
            m_TIME_START_cokeplant = cursor.getString(
                    cursor.getColumnIndex("timecokeplant"));
            m_TIME_START_refracplant = cursor.getString(
                    cursor.getColumnIndex("timerefracplant"));

            m_TIME_BULDING_ironore = cursor.getInt(
                    cursor.getColumnIndex("timebuildingironore"));
            m_TIME_BULDING_manganeseore = cursor.getInt(
                    cursor.getColumnIndex("timebuildingmanganeseore"));
            m_TIME_BULDING_steelplant = cursor.getInt(
                    cursor.getColumnIndex("timebuildingsteelplant"));
            m_TIME_BULDING_cokeplant = cursor.getInt(
                    cursor.getColumnIndex("timebuildingcokeplant"));
            m_TIME_BULDING_refracplant = cursor.getInt(
                    cursor.getColumnIndex("timebuildingrefracplant"));

            if (!m_TIME_START_ironore.equals("")) {
                // The stored remaining time counts from the saved start date, so the days elapsed
                // since then are taken off first. A result of 0 or less is clamped to 0 and the
                // whole queue is completed here. The catch-up bonus is only added when an Economy
                // is present.
                m_TIME_BULDING_ironore -= getAmountDay(m_TIME_START_ironore);
                if (m_TIME_BULDING_ironore <= 0) {
                    m_TIME_BULDING_ironore = 0;
                    m_AMOUNT_ironore += m_BULDING_ironore;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_ironore * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_ironore;
                    m_BULDING_ironore = 0;
                } else if (m_TIME_BULDING_ironore > 0) {
                    // Partial catch-up: buildings finished = (queued × build time − remaining) /
                    // build time, using integer division. Example: 3 iron ore queued (2127 days)
                    // and 800 days elapsed leave 1327; (2127 − 1327) / 709 = 1, so one is added to
                    // the count and two stay queued with 1327 days left.
                    int amount = (m_BULDING_ironore * m_TIME_ironore - m_TIME_BULDING_ironore) / m_TIME_ironore;
                    m_AMOUNT_ironore += amount;
                    if (amount > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_ironore * m_IdeologyGetData.GetCurrentCoff() * amount;
                    m_BULDING_ironore -= amount;
                }
            }
            // Same catch-up for manganese ore, at 391 days per building. 2 queued (782 days) with
            // 400 elapsed leave 382, and (782 − 382) / 391 = 1 finishes.
            if (!m_TIME_START_manganeseore.equals("")) {
                m_TIME_BULDING_manganeseore -= getAmountDay(m_TIME_START_manganeseore);
                if (m_TIME_BULDING_manganeseore <= 0) {
                    m_TIME_BULDING_manganeseore = 0;
                    m_AMOUNT_manganeseore += m_BULDING_manganeseore;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_manganeseore * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_manganeseore;
                    m_BULDING_manganeseore = 0;
                } else if (m_TIME_BULDING_manganeseore > 0) {
                    int amount = (m_BULDING_manganeseore * m_TIME_manganeseore - m_TIME_BULDING_manganeseore) / m_TIME_manganeseore;
                    m_AMOUNT_manganeseore += amount;

                    if (amount > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_manganeseore * m_IdeologyGetData.GetCurrentCoff() * amount;
                    m_BULDING_manganeseore -= amount;
                }
            }
            // Same catch-up for steel plants. 1 queued (2534 days) with 3000 elapsed gives −466,
            // which falls in the clamp branch: the remaining time is zeroed, the building is
            // counted, and 3424.6575 × coefficient is added when an Economy exists.
            if (!m_TIME_START_steelplant.equals("")) {
                m_TIME_BULDING_steelplant -= getAmountDay(m_TIME_START_steelplant);
                if (m_TIME_BULDING_steelplant <= 0) {
                    m_TIME_BULDING_steelplant = 0;
                    m_AMOUNT_steelplant += m_BULDING_steelplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_steelplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_steelplant;
                    m_BULDING_steelplant = 0;
                } else if (m_TIME_BULDING_steelplant > 0) {
                    int amount = (m_BULDING_steelplant * m_TIME_steelplant - m_TIME_BULDING_steelplant) / m_TIME_steelplant;
                    m_AMOUNT_steelplant += amount;

                    if (amount > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_steelplant * m_IdeologyGetData.GetCurrentCoff() * amount;
                    m_BULDING_steelplant -= amount;
                }
            }
            // Same catch-up for coke plants at 2129 days each; the bonus per completion is
            // 2876.7124 times the ideology coefficient.
            if (!m_TIME_START_cokeplant.equals("")) {
                m_TIME_BULDING_cokeplant -= getAmountDay(m_TIME_START_cokeplant);
                if (m_TIME_BULDING_cokeplant <= 0) {
                    m_TIME_BULDING_cokeplant = 0;
                    m_AMOUNT_cokeplant += m_BULDING_cokeplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cokeplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cokeplant;
                    m_BULDING_cokeplant = 0;
                } else if (m_TIME_BULDING_cokeplant > 0) {
                    int amount = (m_BULDING_cokeplant * m_TIME_cokeplant - m_TIME_BULDING_cokeplant) / m_TIME_cokeplant;
                    m_AMOUNT_cokeplant += amount;

                    if (amount > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_cokeplant * m_IdeologyGetData.GetCurrentCoff() * amount;
                    m_BULDING_cokeplant -= amount;
                }
            }
            // Same catch-up for refractory plants at 810 days each. The whole queue completes once
            // the elapsed days reach the stored remaining time.
            if (!m_TIME_START_refracplant.equals("")) {
                m_TIME_BULDING_refracplant -= getAmountDay(m_TIME_START_refracplant);
                if (m_TIME_BULDING_refracplant <= 0) {
                    m_TIME_BULDING_refracplant = 0;
                    m_AMOUNT_refracplant += m_BULDING_refracplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_refracplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_refracplant;
                    m_BULDING_refracplant = 0;
                } else if (m_TIME_BULDING_refracplant > 0) {
                    int amount = (m_BULDING_refracplant * m_TIME_refracplant - m_TIME_BULDING_refracplant) / m_TIME_refracplant;
                    m_AMOUNT_refracplant += amount;

                    if (amount > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_refracplant * m_IdeologyGetData.GetCurrentCoff() * amount;
                    m_BULDING_refracplant -= amount;
                }
            }
        } else {
            // No saved row exists. The flag makes SaveDataToBD insert instead of update, and since
            // the counters still hold their zero defaults and the start strings are empty, the new
            // row records an idle state.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Get trade
     */
    private void getTrade() {
        // Reads the first row of "economicpotrebleniye". Each float column goes through
        // String.valueOf, so the BigDecimal matches the float's short decimal form. Without a row
        // the trade values stay zero and consumption reflects domestic demand only.
        SQLiteDatabase ourDB = m_DBHelper.getWritableDatabase();

        Cursor cursor = ourDB.query("economicpotrebleniye", null,
                null, null, null, null, null);

        if (cursor != null)
            if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
                m_Trade_ironore = new BigDecimal(String.valueOf(cursor.getFloat(
                        cursor.getColumnIndex("ironore"))));
                m_Trade_manganeseore = new BigDecimal(String.valueOf(cursor.getFloat(
                        cursor.getColumnIndex("manganeseore"))));
                m_Trade_steelplant = new BigDecimal(String.valueOf(cursor.getFloat(
                        cursor.getColumnIndex("steelplant"))));
                m_Trade_cokeplant = new BigDecimal(String.valueOf(cursor.getFloat(
                        cursor.getColumnIndex("cokeplant"))));
                m_Trade_refracplant = new BigDecimal(String.valueOf(cursor.getFloat(
                        cursor.getColumnIndex("refracplant"))));
            }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Save data to BD
     */
    public void SaveDataToBD() {
        // Takes the current date from m_Economy, or else m_Trade, restamps the start date of every
        // non-empty queue to today, then writes all counters in one transaction. The restamping
        // pairs with the stored remaining days: on the next load, getDataFromBD subtracts only the
        // days elapsed since this save. Example: 1327 days left when saved and loaded 100 game
        // days later gives 1227.
        int month;
        int day;
        int year;
        if (m_Economy != null)
            month = m_Economy.m_MONTH + 1;
        else
            month = m_Trade.m_MONTH + 1;
        if (m_Economy != null) {
            day = m_Economy.m_DAY;
            year = m_Economy.m_YEAR;
        } else {
            day = m_Trade.m_DAY;
            year = m_Trade.m_YEAR;
        }
        // Queues with zero time keep their previous start string. UpdateDataBuilding clears it to
        // empty once the queue drains, and an empty string makes getDataFromBD skip that kind on
        // load.
        if (m_TIME_BULDING_ironore != 0)
            m_TIME_START_ironore = day + "." + month + "." + year;
        if (m_TIME_BULDING_manganeseore != 0)
            m_TIME_START_manganeseore = day + "." + month + "." + year;
        if (m_TIME_BULDING_steelplant != 0)
            m_TIME_START_steelplant = day + "." + month + "." + year;
        if (m_TIME_BULDING_cokeplant != 0)
            m_TIME_START_cokeplant = day + "." + month + "." + year;
        if (m_TIME_BULDING_refracplant != 0)
            m_TIME_START_refracplant = day + "." + month + "." + year;


        SQLiteDatabase ourDB = m_DBHelper.getWritableDatabase();
        // endTransaction in the finally block rolls back any write made before
        // setTransactionSuccessful if an exception is thrown.
        ourDB.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("amountironore", m_AMOUNT_ironore);
            cv.put("amountmanganeseore", m_AMOUNT_manganeseore);
            cv.put("amountsteelplant", m_AMOUNT_steelplant);
            cv.put("amountcokeplant", m_AMOUNT_cokeplant);
            cv.put("amountrefracplant", m_AMOUNT_refracplant);

            cv.put("buildingironore", m_BULDING_ironore);
            cv.put("buildingmanganeseore", m_BULDING_manganeseore);
            cv.put("buildingsteelplant", m_BULDING_steelplant);
            cv.put("buildingcokeplant", m_BULDING_cokeplant);
            cv.put("buildingrefracplant", m_BULDING_refracplant);

            cv.put("timeironore", m_TIME_START_ironore);
            cv.put("timemanganeseore", m_TIME_START_manganeseore);
            cv.put("timesteelplant", m_TIME_START_steelplant);
            cv.put("timecokeplant", m_TIME_START_cokeplant);
            cv.put("timerefracplant", m_TIME_START_refracplant);

            cv.put("timebuildingironore", m_TIME_BULDING_ironore);
            cv.put("timebuildingmanganeseore", m_TIME_BULDING_manganeseore);
            cv.put("timebuildingsteelplant", m_TIME_BULDING_steelplant);
            cv.put("timebuildingcokeplant", m_TIME_BULDING_cokeplant);
            cv.put("timebuildingrefracplant", m_TIME_BULDING_refracplant);

            // Only the first save inserts. Every later save updates the row whose id is 1.
            if (m_FirstLaunch) {
                ourDB.insert("ferrousmetallurgy", null, cv);
                m_FirstLaunch = false;
            } else {
                ourDB.update("ferrousmetallurgy", cv, "id = 1", null);
            }
            ourDB.setTransactionSuccessful();
        } finally {
            ourDB.endTransaction();
        }
    }

    /**
     * Update data building
     */
    public void UpdateDataBuilding() {
        // Advances every queue by one game day. m_Economy is used directly here, and status is
        // true only on the instance built with an Economy. A building completes when the remaining
        // days fall below (queued − 1) × build time. For 2 coke plants at 4258 days, the tick that
        // reaches 2128 completes one, since 2129 > 2128. The last one completes on the first tick
        // after the timer reaches 0, through the else branch.
        if (status) {
            if (m_TIME_BULDING_ironore > 0) {
                m_TIME_BULDING_ironore--;
                // With a single building queued the left side is 0, which never exceeds a
                // non-negative remainder. A lone building is therefore always credited by the else
                // branch, one tick after its timer reaches zero.
                if (m_BULDING_ironore * m_TIME_ironore - m_TIME_ironore > m_TIME_BULDING_ironore) {
                    m_AMOUNT_ironore++;
                    m_BULDING_ironore--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_ironore * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                // Also runs on every tick while the queue is idle. It then adds zero buildings and
                // zero bonus, and resets the start date to empty, so saves and loads treat this
                // kind as idle.
                m_AMOUNT_ironore += m_BULDING_ironore;

                m_Economy.m_PLUSPLUS += m_PLUSPLUS_ironore * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_ironore;
                m_TIME_START_ironore = "";
                m_BULDING_ironore = 0;
            }

            // Same daily step for manganese ore: 2 queued (782 days) complete one when the
            // remainder drops to 390, since 391 > 390.
            if (m_TIME_BULDING_manganeseore > 0) {
                m_TIME_BULDING_manganeseore--;
                if (m_BULDING_manganeseore * m_TIME_manganeseore - m_TIME_manganeseore > m_TIME_BULDING_manganeseore) {
                    m_AMOUNT_manganeseore++;
                    m_BULDING_manganeseore--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_manganeseore * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_manganeseore += m_BULDING_manganeseore;

                m_Economy.m_PLUSPLUS += m_PLUSPLUS_manganeseore * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_manganeseore;
                m_TIME_START_manganeseore = "";
                m_BULDING_manganeseore = 0;
            }

            // Same daily step for steel plants, with 2534 days per building.
            if (m_TIME_BULDING_steelplant > 0) {
                m_TIME_BULDING_steelplant--;
                if (m_BULDING_steelplant * m_TIME_steelplant - m_TIME_steelplant > m_TIME_BULDING_steelplant) {
                    m_AMOUNT_steelplant++;
                    m_BULDING_steelplant--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_steelplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_steelplant += m_BULDING_steelplant;

                m_Economy.m_PLUSPLUS += m_PLUSPLUS_steelplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_steelplant;
                m_TIME_START_steelplant = "";
                m_BULDING_steelplant = 0;
            }

            // Same daily step for coke plants, the case traced in the method comment.
            if (m_TIME_BULDING_cokeplant > 0) {
                m_TIME_BULDING_cokeplant--;
                if (m_BULDING_cokeplant * m_TIME_cokeplant - m_TIME_cokeplant > m_TIME_BULDING_cokeplant) {
                    m_AMOUNT_cokeplant++;
                    m_BULDING_cokeplant--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_cokeplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_cokeplant += m_BULDING_cokeplant;

                m_Economy.m_PLUSPLUS += m_PLUSPLUS_cokeplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cokeplant;
                m_TIME_START_cokeplant = "";
                m_BULDING_cokeplant = 0;
            }

            // Same daily step for refractory plants, the last kind processed on each tick.
            if (m_TIME_BULDING_refracplant > 0) {
                m_TIME_BULDING_refracplant--;
                if (m_BULDING_refracplant * m_TIME_refracplant - m_TIME_refracplant > m_TIME_BULDING_refracplant) {
                    m_AMOUNT_refracplant++;
                    m_BULDING_refracplant--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_refracplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_refracplant += m_BULDING_refracplant;

                m_Economy.m_PLUSPLUS += m_PLUSPLUS_refracplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_refracplant;
                m_TIME_START_refracplant = "";
                m_BULDING_refracplant = 0;
            }
        }
    }

    /**
     * Redraws the queue and count labels, then re-reads the research level and recomputes output
     * and consumption, so buildings completed by UpdateDataBuilding appear in the figures. It does
     * nothing on the Trade-only instance, whose labels are null.
     */
    public void UpdateDataText() {
        if (status) {
            String text = " " + m_BULDING_ironore + " (" + m_TIME_BULDING_ironore + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_ironore_TV.setText(text);

            text = " " + m_AMOUNT_ironore;
            m_AMOUNT_ironore_TV.setText(text);

            text = " " + m_BULDING_manganeseore + " (" + m_TIME_BULDING_manganeseore + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_manganeseore_TV.setText(text);

            text = " " + m_AMOUNT_manganeseore;
            m_AMOUNT_manganeseore_TV.setText(text);

            text = " " + m_BULDING_steelplant + " (" + m_TIME_BULDING_steelplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_steelplant_TV.setText(text);

            text = " " + m_AMOUNT_steelplant;
            m_AMOUNT_steelplant_TV.setText(text);

            text = " " + m_BULDING_cokeplant + " (" + m_TIME_BULDING_cokeplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_cokeplant_TV.setText(text);

            text = " " + m_AMOUNT_cokeplant;
            m_AMOUNT_cokeplant_TV.setText(text);

            text = " " + m_BULDING_refracplant + " (" + m_TIME_BULDING_refracplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_refracplant_TV.setText(text);

            text = " " + m_AMOUNT_refracplant;
            m_AMOUNT_refracplant_TV.setText(text);

            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }


    /**
     * Get production or needs per day
     */
    public float getProduction_cokeplant() {
        // Net daily surplus: output minus consumption, floored at 0 and returned as a float.
        // Output 23.375 with consumption 28.1 gives 0; output 30 with consumption 28.1 gives 1.9.
        // It relies on getData having run, which both constructors do.
        BigDecimal production = m_Proizvedeno_cokeplant.subtract(m_Potrebleno_cokeplant);
        if (production.compareTo(BigDecimal.ZERO) > 0)
            return production.floatValue();
        else
            return 0;
    }
    /**
     * Iron ore surplus, floored at 0 the same way. Equal output and consumption also return 0,
     * because the comparison requires strictly positive.
     */
    public float getProduction_ironore() {
        BigDecimal production = m_Proizvedeno_ironore.subtract(m_Potrebleno_ironore);
        if (production.compareTo(BigDecimal.ZERO) > 0)
            return production.floatValue();
        else
            return 0;
    }
    /**
     * Manganese ore surplus, floored at 0. Its values reflect the last getData call, so on the
     * Trade-only instance they are fixed at construction time.
     */
    public float getProduction_manganeseore() {
        BigDecimal production = m_Proizvedeno_manganeseore.subtract(m_Potrebleno_manganeseore);
        if (production.compareTo(BigDecimal.ZERO) > 0)
            return production.floatValue();
        else
            return 0;
    }
    /**
     * Refractory plant surplus, floored at 0, computed from the fields getData last set.
     */
    public float getProduction_refracplant() {
        BigDecimal production = m_Proizvedeno_refracplant.subtract(m_Potrebleno_refracplant);
        if (production.compareTo(BigDecimal.ZERO) > 0)
            return production.floatValue();
        else
            return 0;
    }
    /**
     * Steel plant surplus, floored at 0. Example: 21.56 produced against 20.016 consumed returns
     * 1.544.
     */
    public float getProduction_steelplant() {
        BigDecimal production = m_Proizvedeno_steelplant.subtract(m_Potrebleno_steelplant);
        if (production.compareTo(BigDecimal.ZERO) > 0)
            return production.floatValue();
        else
            return 0;
    }
}
