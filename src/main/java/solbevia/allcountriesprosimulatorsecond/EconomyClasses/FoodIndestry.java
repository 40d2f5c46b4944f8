/*
 * Tracks ten building types through purchase, queued construction and completion, and derives each
 * type's produced and consumed output. Finished counts, queued counts, remaining build days and
 * queue start dates live in parallel fields and are stored in a single row of the foodindustry
 * table. On load, getDataFromBD credits units finished since the stored start dates, then getData
 * combines finished counts, the research multiplier from sciencesecond and amounts from
 * economicpotrebleniye. Built with an Economy, the instance also binds layout labels and touch
 * handlers, charges m_MONEY for each purchase and adds completed units' shares to m_PLUSPLUS.
 * Built with a Trade, it loads, catches up and computes without any views, and UpdateDataBuilding
 * and UpdateDataText do nothing.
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
 * Each of the ten building types has its own set of parallel fields and its own copy of
 * near-identical code blocks, so changing one type's rule usually means changing all ten places.
 * The first five and last five types are grouped separately in the fields and in getDataFromBD,
 * but both groups follow the same logic.
 */
public class FoodIndestry
{
    private final String TAG = "FoodIndestry";

    /**
     * Days needed to build one unit of each type. A queue builds its units one after another, so n
     * queued units need n times this value. The same numbers are written again as literals into
     * the time labels in GetTextView, so the two must be kept in step by hand.
     */
    private final int m_TIME_bakery = 326;              // Хлебопекарня
    private final int m_TIME_sugarplant = 2204;         // Сахарные заводы
    private final int m_TIME_cannery = 542;             // Консервные заводы
    private final int m_TIME_pastaplant = 736;          // Макаронные заводы
    private final int m_TIME_dairy = 1136;              // Молочный завод
    /**
     * Finished buildings of each type. These counts drive output in getData and are loaded and
     * saved with the foodindustry row. They grow only when a queued unit completes, in
     * getDataFromBD or UpdateDataBuilding.
     */
    private int m_AMOUNT_bakery = 0;
    private int m_AMOUNT_sugarplant = 0;
    private int m_AMOUNT_cannery = 0;
    private int m_AMOUNT_pastaplant = 0;
    private int m_AMOUNT_dairy = 0;
    /**
     * Purchase price of one unit. The Click methods subtract it from m_MONEY, and GetTextView
     * shows it with a leading minus sign in the cost labels. Because these are public static,
     * other classes can read them without an instance.
     */
    public static final int m_COST_bakery = 6250;
    public static final int m_COST_sugarplant = 201600;
    public static final int m_COST_cannery = 10400;
    public static final int m_COST_pastaplant = 16400;
    public static final int m_COST_dairy = 77840;
    /**
     * Units bought but not yet finished. Completing a unit moves it from here to the matching
     * m_AMOUNT field, so the sum of the two changes only when a purchase is made.
     */
    private int m_BULDING_bakery = 0;
    private int m_BULDING_sugarplant = 0;
    private int m_BULDING_cannery = 0;
    private int m_BULDING_pastaplant = 0;
    private int m_BULDING_dairy = 0;
    /**
     * Days left until the whole queue of a type is done, not just its front unit. Each purchase
     * adds one unit's build time, so three bakery purchases on an empty queue give 3 × 326 = 978.
     * Zero means the queue is idle. UpdateDataBuilding lowers the value by one per call, and
     * getDataFromBD lowers it by the days elapsed since the start date.
     */
    private int m_TIME_BULDING_bakery = 0;
    private int m_TIME_BULDING_sugarplant = 0;
    private int m_TIME_BULDING_cannery = 0;
    private int m_TIME_BULDING_pastaplant = 0;
    private int m_TIME_BULDING_dairy = 0;
    /**
     * Start date of the queue as "day.month.year" with a 1-based month, or "" when no start has
     * been recorded. getDataFromBD skips the elapsed-day catch-up for a type whose date is "".
     * getAmountDay returns 0 for any string that does not split into three parts.
     */
    private String m_TIME_START_bakery = "";
    private String m_TIME_START_sugarplant = "";
    private String m_TIME_START_cannery = "";
    private String m_TIME_START_pastaplant = "";
    private String m_TIME_START_dairy = "";
    /**
     * The last insufficient-funds dialog. The Click methods open a new one only when this is null
     * or no longer showing, so a long press that keeps failing the money check does not stack
     * dialogs.
     */
    private AlertDialog MyAlertDialog = null;

    /**
     * The second group of five types uses the same roles and naming as the fields above: build
     * days per unit, finished count, price, queued count, remaining queue days and queue start
     * date.
     */
    private final int m_TIME_creamery = 936;            // Сливочный завод
    private final int m_TIME_winery = 1460;             // Винний завод
    private final int m_TIME_farm = 125;                // Животновод. ферма
    private final int m_TIME_brewery = 2507;            // Пивоваренные заводы
    private final int m_TIME_cigplant = 2809;           // Сигаретный завод
    private int m_AMOUNT_creamery = 0;
    private int m_AMOUNT_winery = 0;
    private int m_AMOUNT_farm = 0;
    private int m_AMOUNT_brewery = 0;
    private int m_AMOUNT_cigplant = 0;
    public static final int m_COST_creamery = 28000;
    public static final int m_COST_winery = 1440000;
    public static final int m_COST_farm = 2400;
    public static final int m_COST_brewery = 240000;
    public static final int m_COST_cigplant = 970000;
    private int m_BULDING_creamery = 0;
    private int m_BULDING_winery = 0;
    private int m_BULDING_farm = 0;
    private int m_BULDING_brewery = 0;
    private int m_BULDING_cigplant = 0;
    private int m_TIME_BULDING_creamery = 0;
    private int m_TIME_BULDING_winery = 0;
    private int m_TIME_BULDING_farm = 0;
    private int m_TIME_BULDING_brewery = 0;
    private int m_TIME_BULDING_cigplant = 0;
    private String m_TIME_START_creamery = "";
    private String m_TIME_START_winery = "";
    private String m_TIME_START_farm = "";
    private String m_TIME_START_brewery = "";
    private String m_TIME_START_cigplant = "";

    /**
     * Supplies the index passed to MyApplication.m_VVP in getData, and the population used there
     * as the divisor of demand.
     */
    private StartData m_StartData = null;

    private final Context m_Context;
    /**
     * Obtained through DBHelper.getInstance, so every method here works through the same helper.
     * Each method asks it for the database again rather than keeping an SQLiteDatabase field.
     */
    private DBHelper m_DBHelper;
    /**
     * Each constructor assigns only one of m_Economy and m_Trade. Code that needs the current date
     * or population tests m_Economy for null and falls back to m_Trade. Code that charges money,
     * credits m_PLUSPLUS or builds dialogs uses m_Economy directly.
     */
    private Economy m_Economy;
    private Trade m_Trade;
    /**
     * Provides GetCurrentCoff, the factor that scales every m_PLUSPLUS credit. It is read when a
     * unit completes, not when it is bought.
     */
    private IdeologyGetData m_IdeologyGetData;
    /**
     * The screen layout that every findViewById call here searches. Only the Economy constructor
     * assigns it, so all view setup happens on that path.
     */
    private RelativeLayout MainLayout;
    /**
     * Set to true as the last step of the Economy constructor. UpdateDataBuilding and
     * UpdateDataText check it first, so calls made on an instance built for Trade change nothing.
     * It also means m_Economy, m_IdeologyGetData and the label fields have been assigned before
     * those methods use them without checks.
     */
    private boolean status = false;
    /**
     * True from the moment getDataFromBD finds no foodindustry row until the next save. While it
     * is true, SaveDataToBD inserts a new row and then clears the flag; otherwise SaveDataToBD
     * updates the existing row.
     */
    private boolean m_FirstLaunch = false;
    /**
     * Time of the latest ACTION_DOWN in milliseconds, held in one field shared by all ten touch
     * listeners. ACTION_UP and ACTION_MOVE measure the press length from it, so each new press on
     * any button restarts the timing. It starts at 0, so an ACTION_UP that arrives without a
     * recorded press shows a huge elapsed time and buys nothing.
     */
    private long pressStartTime;
    /**
     * Longest press, in milliseconds, that still counts as a tap. A release after 199 ms buys one
     * unit; a release after 200 ms or more does not.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Labels for finished counts and for queue status. GetTextView fills them from MainLayout and
     * UpdateDataText rewrites them, so they stay null under the Trade constructor.
     */
    private TextView m_AMOUNT_bakery_TV;
    private TextView m_AMOUNT_sugarplant_TV;
    private TextView m_AMOUNT_cannery_TV;
    private TextView m_AMOUNT_pastaplant_TV;
    private TextView m_AMOUNT_dairy_TV;
    private TextView m_BULDING_bakery_TV;
    private TextView m_BULDING_sugarplant_TV;
    private TextView m_BULDING_cannery_TV;
    private TextView m_BULDING_pastaplant_TV;
    private TextView m_BULDING_dairy_TV;
    private TextView m_AMOUNT_creamery_TV;
    private TextView m_AMOUNT_winery_TV;
    private TextView m_AMOUNT_farm_TV;
    private TextView m_AMOUNT_brewery_TV;
    private TextView m_AMOUNT_cigplant_TV;
    private TextView m_BULDING_creamery_TV;
    private TextView m_BULDING_winery_TV;
    private TextView m_BULDING_farm_TV;
    private TextView m_BULDING_brewery_TV;
    private TextView m_BULDING_cigplant_TV;

    /**
     * Per-type amounts read from the economicpotrebleniye table by getTrade and added on top of
     * population-based demand in getData. They stay at zero when that table has no row.
     */
    private BigDecimal m_Trade_bakery = new BigDecimal("0");
    private BigDecimal m_Trade_sugarplant = new BigDecimal("0");
    private BigDecimal m_Trade_cannery = new BigDecimal("0");
    private BigDecimal m_Trade_pastaplant = new BigDecimal("0");
    private BigDecimal m_Trade_dairy = new BigDecimal("0");
    private BigDecimal m_Trade_creamery = new BigDecimal("0");
    private BigDecimal m_Trade_winery = new BigDecimal("0");
    private BigDecimal m_Trade_farm = new BigDecimal("0");
    private BigDecimal m_Trade_brewery = new BigDecimal("0");
    private BigDecimal m_Trade_cigplant = new BigDecimal("0");

    /**
     * Output of the finished buildings, recomputed by getData from the count, the per-unit rate
     * and the research multiplier. These are null until getData first runs, so SetDataToTextView
     * and the getProduction methods must not be called before it.
     */
    private BigDecimal m_Proizvedeno_bakery;
    private BigDecimal m_Proizvedeno_sugarplant;
    private BigDecimal m_Proizvedeno_cannery;
    private BigDecimal m_Proizvedeno_pastaplant;
    private BigDecimal m_Proizvedeno_dairy;
    private BigDecimal m_Proizvedeno_creamery;
    private BigDecimal m_Proizvedeno_winery;
    private BigDecimal m_Proizvedeno_farm;
    private BigDecimal m_Proizvedeno_brewery;
    private BigDecimal m_Proizvedeno_cigplant;

    /**
     * Consumption per type: the population-based demand plus the matching m_Trade amount,
     * recomputed on every getData call.
     */
    private BigDecimal m_Potrebleno_bakery;
    private BigDecimal m_Potrebleno_sugarplant;
    private BigDecimal m_Potrebleno_cannery;
    private BigDecimal m_Potrebleno_pastaplant;
    private BigDecimal m_Potrebleno_dairy;
    private BigDecimal m_Potrebleno_creamery;
    private BigDecimal m_Potrebleno_winery;
    private BigDecimal m_Potrebleno_farm;
    private BigDecimal m_Potrebleno_brewery;
    private BigDecimal m_Potrebleno_cigplant;

    /**
     * Paired produced and consumed labels, one pair per type, written by SetDataToTextView.
     */
    private TextView m_Proizvedeno_bakery_TV;
    private TextView m_Potrebleno_bakery_TV;
    private TextView m_Proizvedeno_sugarplant_TV;
    private TextView m_Potrebleno_sugarplant_TV;
    private TextView m_Proizvedeno_cannery_TV;
    private TextView m_Potrebleno_cannery_TV;
    private TextView m_Proizvedeno_pastaplant_TV;
    private TextView m_Potrebleno_pastaplant_TV;
    private TextView m_Proizvedeno_dairy_TV;
    private TextView m_Potrebleno_dairy_TV;
    private TextView m_Proizvedeno_creamery_TV;
    private TextView m_Potrebleno_creamery_TV;
    private TextView m_Proizvedeno_winery_TV;
    private TextView m_Potrebleno_winery_TV;
    private TextView m_Proizvedeno_farm_TV;
    private TextView m_Potrebleno_farm_TV;
    private TextView m_Proizvedeno_brewery_TV;
    private TextView m_Potrebleno_brewery_TV;
    private TextView m_Proizvedeno_cigplant_TV;
    private TextView m_Potrebleno_cigplant_TV;

    /**
     * Each building's share added to Economy.m_PLUSPLUS when it completes. getData assigns the
     * same values again.
     */
    private float m_PLUSPLUS_bakery = (float)8.0;
    private float m_PLUSPLUS_sugarplant = (float)276.0;
    private float m_PLUSPLUS_cannery = (float)14.0;
    private float m_PLUSPLUS_pastaplant = (float)22.0;
    private float m_PLUSPLUS_dairy = (float)106.0;
    private float m_PLUSPLUS_creamery = (float)38.0;
    private float m_PLUSPLUS_winery = (float)1972.0;
    private float m_PLUSPLUS_farm = (float)3.0;
    private float m_PLUSPLUS_brewery = (float)328.0;
    private float m_PLUSPLUS_cigplant = (float)1328.0;

    public final int m_COST_ONE_bakery = 1000000;
    public final int m_COST_ONE_sugarplant = 4200;
    public final int m_COST_ONE_cannery = 4000;
    public final int m_COST_ONE_pastaplant = 2000;
    public final int m_COST_ONE_dairy = 1400000;
    public final int m_COST_ONE_creamery = 10000;
    public final int m_COST_ONE_winery = 2400000;
    public final int m_COST_ONE_farm = 2000;
    public final int m_COST_ONE_brewery = 15000;
    public final int m_COST_ONE_cigplant = 110000;

    // КОНСТРУКТОР ДЛЯ ЭКОНОМИКИ
    public FoodIndestry(Context context, RelativeLayout mainlayout, Economy economy)
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        MainLayout = mainlayout;
        m_Economy = economy;
        m_IdeologyGetData = new IdeologyGetData(context);

        // The listeners only read queue state when a button is touched, so registering them before
        // the data below is loaded does not affect what gets loaded.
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

    // КОНСТРУКТОР ДЛЯ ТОРГОВЛИ
    public FoodIndestry(Context context, Trade trade)
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        m_Trade = trade;

        // m_Trade is assigned above before this call because getAmountDay, and SaveDataToBD on a
        // first launch, read the current date from it when m_Economy is null.
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Fills the per-unit output labels with fixed text. Each number is a base rate from getData
     * rounded to three decimals, for example 24.0327… shown as +24.033. The labels do not include
     * the research multiplier, so changing a rate in getData means changing its label here too.
     */
    private void GetTextProduction()
    {
        // The units here match SetDataToTextView's per-type units: amount4 for the first and fifth
        // types, amount5, amount6 and amount7 for the seventh, ninth and tenth, and amount1 for
        // the rest.
        TextView textView1 = (TextView)MainLayout.findViewById(R.id.production1);
        textView1.setText(" +0.003 " + m_Context.getResources().getString(R.string.amount4));
        TextView textView2 = (TextView)MainLayout.findViewById(R.id.production2);
        textView2.setText(" +24.033 " + m_Context.getResources().getString(R.string.amount1));
        TextView textView3 = (TextView)MainLayout.findViewById(R.id.production3);
        textView3.setText(" +1.308 " + m_Context.getResources().getString(R.string.amount1));
        TextView textView4 = (TextView)MainLayout.findViewById(R.id.production4);
        textView4.setText(" +4.105 " + m_Context.getResources().getString(R.string.amount1));
        TextView textView5 = (TextView)MainLayout.findViewById(R.id.production5);
        textView5.setText(" +0.028 " + m_Context.getResources().getString(R.string.amount4));
        TextView textView6 = (TextView)MainLayout.findViewById(R.id.production6);
        textView6.setText(" +1.423 " + m_Context.getResources().getString(R.string.amount1));
        TextView textView7 = (TextView)MainLayout.findViewById(R.id.production7);
        textView7.setText(" +0.333 " + m_Context.getResources().getString(R.string.amount5));
        TextView textView8 = (TextView)MainLayout.findViewById(R.id.production8);
        textView8.setText(" +0.001 " + m_Context.getResources().getString(R.string.amount1));
        TextView textView9 = (TextView)MainLayout.findViewById(R.id.production9);
        textView9.setText(" +8.053 " + m_Context.getResources().getString(R.string.amount6));
        TextView textView10 = (TextView)MainLayout.findViewById(R.id.production10);
        textView10.setText(" +4.424 " + m_Context.getResources().getString(R.string.amount7));
    }

    /**
     * Looks up the twenty count and queue labels and the twenty produced and consumed labels once,
     * storing them for later updates, then writes the static build-time and price labels. It must
     * run before SetDataToTextView and UpdateDataText, which assume these fields are set.
     */
    private void GetTextView()
    {
        m_AMOUNT_bakery_TV = (TextView)MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_sugarplant_TV = (TextView)MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_cannery_TV = (TextView)MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_pastaplant_TV = (TextView)MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_dairy_TV = (TextView)MainLayout.findViewById(R.id.textView1103);
        m_BULDING_bakery_TV = (TextView)MainLayout.findViewById(R.id.textView92);
        m_BULDING_sugarplant_TV = (TextView)MainLayout.findViewById(R.id.textView95);
        m_BULDING_cannery_TV = (TextView)MainLayout.findViewById(R.id.textView98);
        m_BULDING_pastaplant_TV = (TextView)MainLayout.findViewById(R.id.textView1101);
        m_BULDING_dairy_TV = (TextView)MainLayout.findViewById(R.id.textView1104);
        m_AMOUNT_creamery_TV = (TextView)MainLayout.findViewById(R.id.textView1106);
        m_AMOUNT_winery_TV = (TextView)MainLayout.findViewById(R.id.textView1109);
        m_AMOUNT_farm_TV = (TextView)MainLayout.findViewById(R.id.textView1112);
        m_AMOUNT_brewery_TV = (TextView)MainLayout.findViewById(R.id.textView1115);
        m_AMOUNT_cigplant_TV = (TextView)MainLayout.findViewById(R.id.textView1118);
        m_BULDING_creamery_TV = (TextView)MainLayout.findViewById(R.id.textView1107);
        m_BULDING_winery_TV = (TextView)MainLayout.findViewById(R.id.textView1110);
        m_BULDING_farm_TV = (TextView)MainLayout.findViewById(R.id.textView1113);
        m_BULDING_brewery_TV = (TextView)MainLayout.findViewById(R.id.textView1116);
        m_BULDING_cigplant_TV = (TextView)MainLayout.findViewById(R.id.textView1119);

        // For each type the produced and consumed labels use consecutive ids, from textView101 and
        // textView102 for the first type up to textView119 and textView120 for the last.
        m_Proizvedeno_bakery_TV = (TextView)MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_bakery_TV = (TextView)MainLayout.findViewById(R.id.textView102);
        m_Proizvedeno_sugarplant_TV = (TextView)MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_sugarplant_TV = (TextView)MainLayout.findViewById(R.id.textView104);
        m_Proizvedeno_cannery_TV = (TextView)MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_cannery_TV = (TextView)MainLayout.findViewById(R.id.textView106);
        m_Proizvedeno_pastaplant_TV = (TextView)MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_pastaplant_TV = (TextView)MainLayout.findViewById(R.id.textView108);
        m_Proizvedeno_dairy_TV = (TextView)MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_dairy_TV = (TextView)MainLayout.findViewById(R.id.textView110);
        m_Proizvedeno_creamery_TV = (TextView)MainLayout.findViewById(R.id.textView111);
        m_Potrebleno_creamery_TV = (TextView)MainLayout.findViewById(R.id.textView112);
        m_Proizvedeno_winery_TV = (TextView)MainLayout.findViewById(R.id.textView113);
        m_Potrebleno_winery_TV = (TextView)MainLayout.findViewById(R.id.textView114);
        m_Proizvedeno_farm_TV = (TextView)MainLayout.findViewById(R.id.textView115);
        m_Potrebleno_farm_TV = (TextView)MainLayout.findViewById(R.id.textView116);
        m_Proizvedeno_brewery_TV = (TextView)MainLayout.findViewById(R.id.textView117);
        m_Potrebleno_brewery_TV = (TextView)MainLayout.findViewById(R.id.textView118);
        m_Proizvedeno_cigplant_TV = (TextView)MainLayout.findViewById(R.id.textView119);
        m_Potrebleno_cigplant_TV = (TextView)MainLayout.findViewById(R.id.textView120);

        // The day counts are literals that match the m_TIME constants in the same order, from
        // bakery 326 through cigplant 2809, each followed by the day1 string resource.
        TextView textView1 = (TextView)MainLayout.findViewById(R.id.time1);
        textView1.setText(" 326 " + m_Context.getResources().getString(R.string.day1));
        TextView textView2 = (TextView)MainLayout.findViewById(R.id.time2);
        textView2.setText(" 2204 " + m_Context.getResources().getString(R.string.day1));
        TextView textView3 = (TextView)MainLayout.findViewById(R.id.time3);
        textView3.setText(" 542 " + m_Context.getResources().getString(R.string.day1));
        TextView textView4 = (TextView)MainLayout.findViewById(R.id.time4);
        textView4.setText(" 736 " + m_Context.getResources().getString(R.string.day1));
        TextView textView5 = (TextView)MainLayout.findViewById(R.id.time5);
        textView5.setText(" 1136 " + m_Context.getResources().getString(R.string.day1));
        TextView textView6 = (TextView)MainLayout.findViewById(R.id.time6);
        textView6.setText(" 936 " + m_Context.getResources().getString(R.string.day1));
        TextView textView7 = (TextView)MainLayout.findViewById(R.id.time7);
        textView7.setText(" 1460 " + m_Context.getResources().getString(R.string.day1));
        TextView textView8 = (TextView)MainLayout.findViewById(R.id.time8);
        textView8.setText(" 125 " + m_Context.getResources().getString(R.string.day1));
        TextView textView9 = (TextView)MainLayout.findViewById(R.id.time9);
        textView9.setText(" 2507 " + m_Context.getResources().getString(R.string.day1));
        TextView textView10 = (TextView)MainLayout.findViewById(R.id.time10);
        textView10.setText(" 2809 " + m_Context.getResources().getString(R.string.day1));

        // The "#,###" pattern adds grouping separators and drops decimals. Grouping follows the
        // default locale, so 201600 shows as 201,600 in an English locale. Each price is preceded
        // by " -" to mark it as a cost.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        TextView textView11 = (TextView)MainLayout.findViewById(R.id.cost1);
        textView11.setText(" -" + decimalFormat.format(m_COST_bakery));
        TextView textView12 = (TextView)MainLayout.findViewById(R.id.cost2);
        textView12.setText(" -" + decimalFormat.format(m_COST_sugarplant));
        TextView textView13 = (TextView)MainLayout.findViewById(R.id.cost3);
        textView13.setText(" -" + decimalFormat.format(m_COST_cannery));
        TextView textView14 = (TextView)MainLayout.findViewById(R.id.cost4);
        textView14.setText(" -" + decimalFormat.format(m_COST_pastaplant));
        TextView textView15 = (TextView)MainLayout.findViewById(R.id.cost5);
        textView15.setText(" -" + decimalFormat.format(m_COST_dairy));
        TextView textView16 = (TextView)MainLayout.findViewById(R.id.cost6);
        textView16.setText(" -" + decimalFormat.format(m_COST_creamery));
        TextView textView17 = (TextView)MainLayout.findViewById(R.id.cost7);
        textView17.setText(" -" + decimalFormat.format(m_COST_winery));
        TextView textView18 = (TextView)MainLayout.findViewById(R.id.cost8);
        textView18.setText(" -" + decimalFormat.format(m_COST_farm));
        TextView textView19 = (TextView)MainLayout.findViewById(R.id.cost9);
        textView19.setText(" -" + decimalFormat.format(m_COST_brewery));
        TextView textView20 = (TextView)MainLayout.findViewById(R.id.cost10);
        textView20.setText(" -" + decimalFormat.format(m_COST_cigplant));
    }

    /**
     * Writes every produced and consumed figure with its caption and unit string. Both labels of a
     * pair use the same unit resource, but the unit varies by type. This method depends on getData
     * having run, since it formats the m_Proizvedeno and m_Potrebleno values directly.
     */
    private void SetDataToTextView()
    {
        // Shows up to two decimals and groups thousands. DecimalFormat rounds half-even by
        // default, so an exact 1234.565 becomes 1,234.56 and 1234.575 becomes 1,234.58. Whole
        // numbers print with no decimal point.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");

        // Each type has its own caption resource, foodproduction1 to foodproduction10, while all
        // consumed labels share the consumed caption.
        String ProductionString = m_Context.getResources().getString(R.string.foodproduction1) + decimalFormat.format(m_Proizvedeno_bakery) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_bakery_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_bakery) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_bakery_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction2) + decimalFormat.format(m_Proizvedeno_sugarplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_sugarplant_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_sugarplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_sugarplant_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction3) + decimalFormat.format(m_Proizvedeno_cannery) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_cannery_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_cannery) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_cannery_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction4) + decimalFormat.format(m_Proizvedeno_pastaplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_pastaplant_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_pastaplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_pastaplant_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction5) + decimalFormat.format(m_Proizvedeno_dairy) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_dairy_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_dairy) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_dairy_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction6) + decimalFormat.format(m_Proizvedeno_creamery) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_creamery_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_creamery) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_creamery_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction7) + decimalFormat.format(m_Proizvedeno_winery) + " " + m_Context.getResources().getString(R.string.amount5);
        m_Proizvedeno_winery_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_winery) + " " + m_Context.getResources().getString(R.string.amount5);
        m_Potrebleno_winery_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction8) + decimalFormat.format(m_Proizvedeno_farm) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_farm_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_farm) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_farm_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction9) + decimalFormat.format(m_Proizvedeno_brewery) + " " + m_Context.getResources().getString(R.string.amount6);
        m_Proizvedeno_brewery_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_brewery) + " " + m_Context.getResources().getString(R.string.amount6);
        m_Potrebleno_brewery_TV.setText(ProductionString);

        ProductionString = m_Context.getResources().getString(R.string.foodproduction10) + decimalFormat.format(m_Proizvedeno_cigplant) + " " + m_Context.getResources().getString(R.string.amount7);
        m_Proizvedeno_cigplant_TV.setText(ProductionString);
        ProductionString = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_cigplant) + " " + m_Context.getResources().getString(R.string.amount7);
        m_Potrebleno_cigplant_TV.setText(ProductionString);
    }

    /**
     * Output multiplier from research. It is declared as 1.0 so output is not boosted when the
     * sciencesecond table has no row. Field initializers run before any constructor body wherever
     * they sit in the class, so this default is already in place before GetScienceResearche runs.
     */
    private float m_LEVEL_foodindestry = 1.0f;

    /**
     * Reads the research level from the first sciencesecond row and turns it into
     * m_LEVEL_foodindestry. Both constructors call it before getData, and UpdateDataText calls it
     * again, so a level raised elsewhere takes effect on the next label refresh.
     */
    private void GetScienceResearche()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("sciencesecond", null, null, null, null, null, null);
        // A null cursor, an empty table or a failed moveToFirst all leave the previous multiplier
        // unchanged.
        if (cursor != null)
            if (cursor.getCount() > 0)
                if (cursor.moveToFirst())
                {
                    m_LEVEL_foodindestry = cursor.getInt(cursor.getColumnIndex("levelfoodindestry"));
                    // The stored integer level is replaced by 1 + level × 0.2. Level 0 gives 1.0
                    // and level 3 gives 1.6, so output grows linearly with level rather than
                    // compounding.
                    m_LEVEL_foodindestry = 1 + (m_LEVEL_foodindestry * 0.2f); //    +20% к производству за уровень
                }
        if (cursor != null) cursor.close();
    }

    /**
     * Loads the saved row and advances each queue by the days that passed since its start date,
     * crediting units that finished in between. When no row exists, it marks a first launch and
     * saves the default state, which inserts the row. Both constructors run it before getData,
     * because output depends on the updated m_AMOUNT counts.
     */
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("foodindustry", null, null, null, null, null, null);
        // Only the first row is read. The insert in SaveDataToBD runs only when this check fails,
        // so the table holds a single row unless rows are added elsewhere.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {
            Log.e(TAG, "CURSOR");
            m_AMOUNT_bakery = cursor.getInt(cursor.getColumnIndex("amountbakery"));
            m_AMOUNT_sugarplant = cursor.getInt(cursor.getColumnIndex("amountsugarplant"));
            m_AMOUNT_cannery = cursor.getInt(cursor.getColumnIndex("amountcannery"));
            m_AMOUNT_pastaplant = cursor.getInt(cursor.getColumnIndex("amountpastaplant"));
            m_AMOUNT_dairy = cursor.getInt(cursor.getColumnIndex("amountdairy"));
            m_BULDING_bakery = cursor.getInt(cursor.getColumnIndex("buildingbakery"));
            m_BULDING_sugarplant = cursor.getInt(cursor.getColumnIndex("buildingsugarplant"));
            m_BULDING_cannery = cursor.getInt(cursor.getColumnIndex("buildingcannery"));
            m_BULDING_pastaplant = cursor.getInt(cursor.getColumnIndex("buildingpastaplant"));
            m_BULDING_dairy = cursor.getInt(cursor.getColumnIndex("buildingdairy"));
            m_TIME_START_bakery = cursor.getString(cursor.getColumnIndex("timebakery"));
            m_TIME_START_sugarplant = cursor.getString(cursor.getColumnIndex("timesugarplant"));
            m_TIME_START_cannery = cursor.getString(cursor.getColumnIndex("timecannery"));
            m_TIME_START_pastaplant = cursor.getString(cursor.getColumnIndex("timepastaplant"));
            m_TIME_START_dairy = cursor.getString(cursor.getColumnIndex("timedairy"));
            m_TIME_BULDING_bakery = cursor.getInt(cursor.getColumnIndex("timebuildingbakery"));
            m_TIME_BULDING_sugarplant = cursor.getInt(cursor.getColumnIndex("timebuildingsugarplant"));
            m_TIME_BULDING_cannery = cursor.getInt(cursor.getColumnIndex("timebuildingcannery"));
            m_TIME_BULDING_pastaplant = cursor.getInt(cursor.getColumnIndex("timebuildingpastaplant"));
            m_TIME_BULDING_dairy = cursor.getInt(cursor.getColumnIndex("timebuildingdairy"));

            // Учёт дней, прошедших с сохранённой даты начала стройки
            if (!m_TIME_START_bakery.equals(""))
            {
                // Subtracts the days since the stored start date. SaveDataToBD resets that date on
                // every save, so the same days are never subtracted twice. A result of 0 or less
                // is clamped to 0, and the whole queue is credited here.
                m_TIME_BULDING_bakery -= getAmountDay(m_TIME_START_bakery);
                if (m_TIME_BULDING_bakery <= 0)
                {
                    m_TIME_BULDING_bakery = 0;
                    m_AMOUNT_bakery += m_BULDING_bakery;
                    // Every waiting unit of the type is credited at once, so the m_PLUSPLUS share
                    // is multiplied by the queued count, not by the days elapsed. With 3 bakeries
                    // queued and a factor of 1.0, this adds 8 × 1.0 × 3 = 24.
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_bakery;
                    m_BULDING_bakery = 0;
                }

                else if (m_TIME_BULDING_bakery > 0)
                {
                    // Counts the whole units finished from how much queue time has been used.
                    // Example: 3 bakeries queued give 978 days. After 400 elapsed days, 578
                    // remain, so (3 × 326 − 578) / 326 = 400 / 326 = 1 by integer division,
                    // leaving 2 queued. The leftover 74 days of progress stay folded into the
                    // remaining time rather than in a separate counter.
                    int result = (m_BULDING_bakery * m_TIME_bakery - m_TIME_BULDING_bakery) / m_TIME_bakery;
                    m_AMOUNT_bakery += result;
                    // The m_Economy check also protects m_IdeologyGetData, which only the Economy
                    // constructor creates. Under the Trade constructor the short-circuit keeps
                    // GetCurrentCoff from being called. m_PLUSPLUS_bakery already holds its
                    // declared value here, although both constructors call getData later.
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_bakery -= result;
                }
            }
            // Same catch-up as the bakery block above, with 2204 days per unit. The other eight
            // types below repeat it with their own constants and their own m_PLUSPLUS shares.
            if (!m_TIME_START_sugarplant.equals(""))
            {
                m_TIME_BULDING_sugarplant -= getAmountDay(m_TIME_START_sugarplant);
                if (m_TIME_BULDING_sugarplant <= 0)
                {
                    m_TIME_BULDING_sugarplant = 0;
                    m_AMOUNT_sugarplant += m_BULDING_sugarplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_sugarplant;
                    m_BULDING_sugarplant = 0;
                }

                else if (m_TIME_BULDING_sugarplant > 0)
                {
                    // Example: 2 queued give 4408 days, and if 3000 remain after the subtraction,
                    // 4408 − 3000 = 1408 days have been used. That is less than one 2204-day unit,
                    // so result is 0 and nothing is credited.
                    int result = (m_BULDING_sugarplant * m_TIME_sugarplant - m_TIME_BULDING_sugarplant) / m_TIME_sugarplant;
                    m_AMOUNT_sugarplant += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_sugarplant -= result;
                }
            }
            if (!m_TIME_START_cannery.equals(""))
            {
                m_TIME_BULDING_cannery -= getAmountDay(m_TIME_START_cannery);
                if (m_TIME_BULDING_cannery <= 0)
                {
                    m_TIME_BULDING_cannery = 0;
                    m_AMOUNT_cannery += m_BULDING_cannery;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cannery;
                    m_BULDING_cannery = 0;
                }

                else if (m_TIME_BULDING_cannery > 0)
                {
                    // With 542 days per unit, 4 queued (2168 days) and 1000 remaining give (2168 −
                    // 1000) / 542 = 1168 / 542 = 2. Two canneries are credited and two stay
                    // queued.
                    int result = (m_BULDING_cannery * m_TIME_cannery - m_TIME_BULDING_cannery) / m_TIME_cannery;
                    m_AMOUNT_cannery += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_cannery -= result;
                }
            }
            if (!m_TIME_START_pastaplant.equals(""))
            {
                m_TIME_BULDING_pastaplant -= getAmountDay(m_TIME_START_pastaplant);
                if (m_TIME_BULDING_pastaplant <= 0)
                {
                    m_TIME_BULDING_pastaplant = 0;
                    m_AMOUNT_pastaplant += m_BULDING_pastaplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pastaplant;
                    m_BULDING_pastaplant = 0;
                }

                else if (m_TIME_BULDING_pastaplant > 0)
                {
                    // With 736 days per unit, 1 queued with 236 days remaining gives (736 − 236) /
                    // 736 = 0. A lone unit is credited only by the branch above, once its time
                    // runs out.
                    int result = (m_BULDING_pastaplant * m_TIME_pastaplant - m_TIME_BULDING_pastaplant) / m_TIME_pastaplant;
                    m_AMOUNT_pastaplant += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_pastaplant -= result;
                }
            }
            if (!m_TIME_START_dairy.equals(""))
            {
                m_TIME_BULDING_dairy -= getAmountDay(m_TIME_START_dairy);
                if (m_TIME_BULDING_dairy <= 0)
                {
                    m_TIME_BULDING_dairy = 0;
                    m_AMOUNT_dairy += m_BULDING_dairy;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_dairy;
                    m_BULDING_dairy = 0;
                }

                else if (m_TIME_BULDING_dairy > 0)
                {
                    // Dairy units take 1136 days. 3 queued (3408 days) with 1200 elapsed leave
                    // 2208, and 1200 / 1136 = 1, so one unit is credited and two stay queued.
                    int result = (m_BULDING_dairy * m_TIME_dairy - m_TIME_BULDING_dairy) / m_TIME_dairy;
                    m_AMOUNT_dairy += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_dairy -= result;
                }
            }

            // The last five types are read only after the first five have been caught up. The
            // order does not change the results, because each type uses only its own columns and
            // the shared current date, and the m_PLUSPLUS additions commute.
            m_AMOUNT_creamery = cursor.getInt(cursor.getColumnIndex("amountcreamery"));
            m_AMOUNT_winery = cursor.getInt(cursor.getColumnIndex("amountwinery"));
            m_AMOUNT_farm = cursor.getInt(cursor.getColumnIndex("amountfarm"));
            m_AMOUNT_brewery = cursor.getInt(cursor.getColumnIndex("amountbrewery"));
            m_AMOUNT_cigplant = cursor.getInt(cursor.getColumnIndex("amountcigplant"));
            m_BULDING_creamery = cursor.getInt(cursor.getColumnIndex("buildingcreamery"));
            m_BULDING_winery = cursor.getInt(cursor.getColumnIndex("buildingwinery"));
            m_BULDING_farm = cursor.getInt(cursor.getColumnIndex("buildingfarm"));
            m_BULDING_brewery = cursor.getInt(cursor.getColumnIndex("buildingbrewery"));
            m_BULDING_cigplant = cursor.getInt(cursor.getColumnIndex("buildingcigplant"));
            m_TIME_START_creamery = cursor.getString(cursor.getColumnIndex("timecreamery"));
            m_TIME_START_winery = cursor.getString(cursor.getColumnIndex("timewinery"));
            m_TIME_START_farm = cursor.getString(cursor.getColumnIndex("timefarm"));
            m_TIME_START_brewery = cursor.getString(cursor.getColumnIndex("timebrewery"));
            m_TIME_START_cigplant = cursor.getString(cursor.getColumnIndex("timecigplant"));
            m_TIME_BULDING_creamery = cursor.getInt(cursor.getColumnIndex("timebuildingcreamery"));
            m_TIME_BULDING_winery = cursor.getInt(cursor.getColumnIndex("timebuildingwinery"));
            m_TIME_BULDING_farm = cursor.getInt(cursor.getColumnIndex("timebuildingfarm"));
            m_TIME_BULDING_brewery = cursor.getInt(cursor.getColumnIndex("timebuildingbrewery"));
            m_TIME_BULDING_cigplant = cursor.getInt(cursor.getColumnIndex("timebuildingcigplant"));

            if (!m_TIME_START_creamery.equals(""))
            {
                m_TIME_BULDING_creamery -= getAmountDay(m_TIME_START_creamery);
                if (m_TIME_BULDING_creamery <= 0)
                {
                    m_TIME_BULDING_creamery = 0;
                    m_AMOUNT_creamery += m_BULDING_creamery;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_creamery;
                    m_BULDING_creamery = 0;
                }

                else if (m_TIME_BULDING_creamery > 0)
                {
                    // Creamery example: 5 queued (4680 days) and 2000 elapsed leave 2680. Since
                    // 2000 / 936 = 2, two are credited and three stay queued.
                    int result = (m_BULDING_creamery * m_TIME_creamery - m_TIME_BULDING_creamery) / m_TIME_creamery;
                    m_AMOUNT_creamery += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_creamery -= result;
                }
            }
            if (!m_TIME_START_winery.equals(""))
            {
                m_TIME_BULDING_winery -= getAmountDay(m_TIME_START_winery);
                if (m_TIME_BULDING_winery <= 0)
                {
                    m_TIME_BULDING_winery = 0;
                    m_AMOUNT_winery += m_BULDING_winery;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_winery;
                    m_BULDING_winery = 0;
                }

                else if (m_TIME_BULDING_winery > 0)
                {
                    // Winery example: 2 queued (2920 days) and exactly 1460 elapsed leave 1460,
                    // and 1460 / 1460 = 1. The count is exact whenever the elapsed time is a
                    // multiple of the unit time.
                    int result = (m_BULDING_winery * m_TIME_winery - m_TIME_BULDING_winery) / m_TIME_winery;
                    m_AMOUNT_winery += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_winery -= result;
                }
            }
            if (!m_TIME_START_farm.equals(""))
            {
                m_TIME_BULDING_farm -= getAmountDay(m_TIME_START_farm);
                if (m_TIME_BULDING_farm <= 0)
                {
                    m_TIME_BULDING_farm = 0;
                    m_AMOUNT_farm += m_BULDING_farm;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_farm;
                    m_BULDING_farm = 0;
                }

                else if (m_TIME_BULDING_farm > 0)
                {
                    // The farm takes only 125 days, so a long gap finishes many at once. With 10
                    // queued (1250 days) and 700 elapsed, 550 remain and (1250 − 550) / 125 = 5
                    // farms are credited.
                    int result = (m_BULDING_farm * m_TIME_farm - m_TIME_BULDING_farm) / m_TIME_farm;
                    m_AMOUNT_farm += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_farm -= result;
                }
            }
            if (!m_TIME_START_brewery.equals(""))
            {
                m_TIME_BULDING_brewery -= getAmountDay(m_TIME_START_brewery);
                if (m_TIME_BULDING_brewery <= 0)
                {
                    m_TIME_BULDING_brewery = 0;
                    m_AMOUNT_brewery += m_BULDING_brewery;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_brewery;
                    m_BULDING_brewery = 0;
                }

                else if (m_TIME_BULDING_brewery > 0)
                {
                    // With 2507 days per unit, the quotient stays 0 until a full 2507 days of the
                    // queue have been used, so short gaps never credit a brewery here.
                    int result = (m_BULDING_brewery * m_TIME_brewery - m_TIME_BULDING_brewery) / m_TIME_brewery;
                    m_AMOUNT_brewery += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_brewery -= result;
                }
            }
            if (!m_TIME_START_cigplant.equals(""))
            {
                m_TIME_BULDING_cigplant -= getAmountDay(m_TIME_START_cigplant);
                // For example, 2 cigplants queued (5618 days) with 6000 elapsed give −382. This
                // branch treats that as finished: both units are credited and the time is set to
                // 0.
                if (m_TIME_BULDING_cigplant <= 0)
                {
                    m_TIME_BULDING_cigplant = 0;
                    m_AMOUNT_cigplant += m_BULDING_cigplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cigplant;
                    m_BULDING_cigplant = 0;
                }

                else if (m_TIME_BULDING_cigplant > 0)
                {
                    int result = (m_BULDING_cigplant * m_TIME_cigplant - m_TIME_BULDING_cigplant) / m_TIME_cigplant;
                    m_AMOUNT_cigplant += result;
                    if (result > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff() * result;
                    m_BULDING_cigplant -= result;
                }
            }
        }
        else
        {
            // Reached when the cursor is null or the table is empty. All fields still hold their
            // initial zeros and empty dates, so the inserted row describes an industry with
            // nothing built or queued. SaveDataToBD reads the current date from m_Economy or
            // m_Trade, and both constructors assign the matching one before this call.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Reads the first economicpotrebleniye row into the ten m_Trade amounts, one column per type.
     * Without a row, the amounts keep their previous values, which are zero for a freshly built
     * instance.
     */
    private void getTrade()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("economicpotrebleniye", null, null, null, null, null, null);
        if (cursor != null)
            if (cursor.getCount() > 0)
                if (cursor.moveToFirst())
                {
                    // The float is turned into a BigDecimal through its decimal string, so a
                    // stored 0.1 becomes exactly 0.1 rather than the longer binary expansion a
                    // floating-point constructor would give.
                    m_Trade_bakery = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("bakery"))));
                    m_Trade_sugarplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("sugarplant"))));
                    m_Trade_cannery = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("cannery"))));
                    m_Trade_pastaplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("pastaplant"))));
                    m_Trade_dairy = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("dairy"))));
                    m_Trade_creamery = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("creamery"))));
                    m_Trade_winery = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("winery"))));
                    m_Trade_farm = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("farm"))));
                    m_Trade_brewery = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("brewery"))));
                    m_Trade_cigplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("cigplant"))));
                }
        if (cursor != null) cursor.close();
    }

    /**
     * Approximates the days between a stored "day.month.year" date and the current game date,
     * counting every year as 365 days and every month as 30. It takes the current date from
     * m_Economy when present and from m_Trade otherwise. It adds 1 to the month so it compares
     * with the 1-based month that the Click methods and SaveDataToBD store.
     */
    private int getAmountDay(String _calendarStart)
    {
        int amountDay = 0;
        // A string without exactly three dot-separated parts, such as "", yields 0 days. A part
        // that is not an integer makes Integer.parseInt throw NumberFormatException.
        String[] date = _calendarStart.split("\\.");
        if (date.length == 3)
        {
            int valueDay = Integer.parseInt(date[0]);
            int valueMonth = Integer.parseInt(date[1]);
            int valueYear = Integer.parseInt(date[2]);

            if (m_Economy != null)
            {
                valueMonth = (m_Economy.m_MONTH + 1) - valueMonth;
                valueDay = m_Economy.m_DAY - valueDay;
                valueYear = m_Economy.m_YEAR - valueYear;
                // Example: a stored "10.3.2020" with current day 15, m_MONTH 4 and year 2021 gives
                // 1 year, 5 − 3 = 2 months and 5 days, so 365 + 60 + 5 = 430. A single component
                // may be negative: from day 28 to day 3 of the next month gives 30 − 25 = 5. A
                // start date later than the current date gives a negative total.
                amountDay = (valueYear * 365) + (valueMonth * 30) + valueDay;
            }
            else
            {
                // Same arithmetic, using the date fields of the Trade instance.
                valueMonth = (m_Trade.m_MONTH + 1) - valueMonth;
                valueDay = m_Trade.m_DAY - valueDay;
                valueYear = m_Trade.m_YEAR - valueYear;
                amountDay = (valueYear * 365) + (valueMonth * 30) + valueDay;
            }
        }
        return amountDay;
    }

    /**
     * Buys one bakery. It checks funds, stamps the queue start date if the queue is idle, adds the
     * unit and its build days, updates the queue label and charges the price. It is called only
     * from the touch listeners, which are registered only by the Economy constructor, so m_Economy
     * and m_IdeologyGetData are used without null checks.
     */
    private void Clickbakery()
    {
        // The balance must stay strictly above zero after paying. With 6250 money, a 6250 bakery
        // is refused because 6250 − 6250 = 0, while 6251 buys it and leaves 1.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_bakery))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            // The start date is set only when no time remains. Adding to a running queue keeps its
            // existing date, so getDataFromBD keeps measuring from when the queue last started or
            // was saved.
            if (m_TIME_BULDING_bakery == 0) m_TIME_START_bakery = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_bakery++;
            // Build times add up: a second bakery bought while the first has 100 days left makes
            // the total 426, and the label shows the queued count with this total.
            m_TIME_BULDING_bakery += m_TIME_bakery;
            String Update = " " + m_BULDING_bakery + " (" + m_TIME_BULDING_bakery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_bakery_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_bakery)));
            // Only logs the current ideology factor; the purchase does not use the value.
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 201600 and 2204 build days, so a purchase needs
     * more than 201600 in m_MONEY.
     */
    private void Clicksugarplant()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_sugarplant))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_sugarplant == 0) m_TIME_START_sugarplant = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_sugarplant++;
            m_TIME_BULDING_sugarplant += m_TIME_sugarplant;
            String Update = " " + m_BULDING_sugarplant + " (" + m_TIME_BULDING_sugarplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_sugarplant_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_sugarplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 10400 and 542 days per unit. Two purchases on an
     * idle queue leave 1084 days to wait.
     */
    private void Clickcannery()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cannery))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_cannery == 0) m_TIME_START_cannery = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_cannery++;
            m_TIME_BULDING_cannery += m_TIME_cannery;
            String Update = " " + m_BULDING_cannery + " (" + m_TIME_BULDING_cannery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_cannery_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cannery)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 16400 and 736 days per unit.
     */
    private void Clickpastaplant()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_pastaplant))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_pastaplant == 0) m_TIME_START_pastaplant = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_pastaplant++;
            m_TIME_BULDING_pastaplant += m_TIME_pastaplant;
            String Update = " " + m_BULDING_pastaplant + " (" + m_TIME_BULDING_pastaplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pastaplant_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_pastaplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 77840 and 1136 days per unit. A balance of exactly
     * 77840 is refused; 77841 is accepted.
     */
    private void Clickdairy()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_dairy))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_dairy == 0) m_TIME_START_dairy = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_dairy++;
            m_TIME_BULDING_dairy += m_TIME_dairy;
            String Update = " " + m_BULDING_dairy + " (" + m_TIME_BULDING_dairy + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_dairy_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_dairy)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 28000 and 936 days per unit.
     */
    private void Clickcreamery()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_creamery))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_creamery == 0) m_TIME_START_creamery = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_creamery++;
            m_TIME_BULDING_creamery += m_TIME_creamery;
            String Update = " " + m_BULDING_creamery + " (" + m_TIME_BULDING_creamery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_creamery_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_creamery)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 1440000 and 1460 days per unit, the highest price
     * among the ten types.
     */
    private void Clickwinery()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_winery))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_winery == 0) m_TIME_START_winery = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_winery++;
            m_TIME_BULDING_winery += m_TIME_winery;
            String Update = " " + m_BULDING_winery + " (" + m_TIME_BULDING_winery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_winery_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_winery)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 2400 and 125 days per unit, the lowest price and
     * shortest build here, so a long press can queue many farms quickly.
     */
    private void Clickfarm()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_farm))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_farm == 0) m_TIME_START_farm = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_farm++;
            m_TIME_BULDING_farm += m_TIME_farm;
            String Update = " " + m_BULDING_farm + " (" + m_TIME_BULDING_farm + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_farm_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_farm)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 240000 and 2507 days per unit.
     */
    private void Clickbrewery()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_brewery))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_brewery == 0) m_TIME_START_brewery = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_brewery++;
            m_TIME_BULDING_brewery += m_TIME_brewery;
            String Update = " " + m_BULDING_brewery + " (" + m_TIME_BULDING_brewery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_brewery_TV.setText(Update);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_brewery)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Same steps as Clickbakery with a price of 970000 and 2809 days per unit, the longest build
     * time among the ten types.
     */
    private void Clickcigplant()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cigplant))).compareTo(BigDecimal.ZERO) > 0)
        {
            int m_CURRENT_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_cigplant == 0) m_TIME_START_cigplant = m_Economy.m_DAY + "." + m_CURRENT_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_cigplant++;
            m_TIME_BULDING_cigplant += m_TIME_cigplant;
            String Update = " " + m_BULDING_cigplant + " (" + m_TIME_BULDING_cigplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_cigplant_TV.setText(Update);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cigplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else if (MyAlertDialog == null || !MyAlertDialog.isShowing())
        {
            AlertDialog.Builder AlertDialog_Builder = new AlertDialog.Builder(m_Context);
            AlertDialog_Builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            MyAlertDialog = AlertDialog_Builder.create();
            MyAlertDialog.show();
        }
    }

    /**
     * Attaches one touch listener to each building button. A short tap buys one unit on release.
     * Holding for more than 800 ms and moving tints the button and buys one unit on every move
     * event, so a held finger can queue many units quickly.
     */
    private void getClickListener()
    {
        MainLayout.findViewById(R.id.bakery).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Actions other than the four handled, such as secondary-pointer events, match no
                // case and are consumed without any effect.
                switch (motionEvent.getAction())
                {
                    // A release under MAX_CLICK_DURATION counts as a tap and buys one unit. A
                    // release after a long press buys nothing more, because its elapsed time is
                    // far past 200 ms. Either way, the tint from a long press is cleared.
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickbakery();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    // Only records the press time; nothing is bought on touch down.
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    // Once 800 ms have passed since touch down, every move event tints the button
                    // and buys another unit, and each of those purchases goes through the money
                    // check separately.
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickbakery();
                        }
                        break;
                    // A cancelled gesture only clears the tint; units already bought by move
                    // events stay bought.
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                // Returning true for every event consumes the gesture, which keeps the ACTION_MOVE
                // and ACTION_UP events coming to this listener after ACTION_DOWN.
                return true;
            }
        });
        // The nine listeners below repeat the bakery gesture logic, differing only in the view id
        // and the Click method they call.
        MainLayout.findViewById(R.id.sugarplant).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clicksugarplant();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clicksugarplant();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.cannery).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickcannery();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcannery();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.pastaplant).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickpastaplant();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickpastaplant();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.dairy).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickdairy();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickdairy();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.creamery).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickcreamery();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcreamery();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.winery).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickwinery();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickwinery();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.farm).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickfarm();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickfarm();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.brewery).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickbrewery();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickbrewery();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.cigplant).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                switch (motionEvent.getAction())
                {
                    case MotionEvent.ACTION_UP:
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) Clickcigplant();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcigplant();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Net surplus of the type: produced minus consumed when positive, otherwise 0. For example,
     * 5.0 produced and 3.2 consumed returns 2.2, while 3.0 against 3.2 returns 0, so a deficit is
     * never reported as negative. getData must have run first, as both values start out null.
     */
    public float getProduction_bakery()
    {
        BigDecimal subtract = m_Proizvedeno_bakery.subtract(m_Potrebleno_bakery);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    /**
     * floatValue may round the exact BigDecimal difference, since a float keeps only about seven
     * significant digits.
     */
    public float getProduction_sugarplant()
    {
        BigDecimal subtract = m_Proizvedeno_sugarplant.subtract(m_Potrebleno_sugarplant);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    /**
     * A difference of exactly zero, such as 2.5 produced against 2.5 consumed, fails the
     * greater-than-zero test and returns 0.
     */
    public float getProduction_cannery()
    {
        BigDecimal subtract = m_Proizvedeno_cannery.subtract(m_Potrebleno_cannery);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    public float getProduction_pastaplant()
    {
        BigDecimal subtract = m_Proizvedeno_pastaplant.subtract(m_Potrebleno_pastaplant);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    public float getProduction_dairy()
    {
        BigDecimal subtract = m_Proizvedeno_dairy.subtract(m_Potrebleno_dairy);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    public float getProduction_creamery()
    {
        BigDecimal subtract = m_Proizvedeno_creamery.subtract(m_Potrebleno_creamery);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    /**
     * compareTo ignores scale, so a difference such as 0.00 is treated as zero here as well.
     */
    public float getProduction_winery()
    {
        BigDecimal subtract = m_Proizvedeno_winery.subtract(m_Potrebleno_winery);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    public float getProduction_farm()
    {
        BigDecimal subtract = m_Proizvedeno_farm.subtract(m_Potrebleno_farm);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    public float getProduction_brewery()
    {
        BigDecimal subtract = m_Proizvedeno_brewery.subtract(m_Potrebleno_brewery);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    public float getProduction_cigplant()
    {
        BigDecimal subtract = m_Proizvedeno_cigplant.subtract(m_Potrebleno_cigplant);
        if (subtract.compareTo(BigDecimal.ZERO) > 0) return subtract.floatValue();
        else return 0;
    }

    /**
     * Recomputes produced and consumed amounts for all ten types. Produced is finished count ×
     * fixed per-unit rate × m_LEVEL_foodindestry. Consumed is population × a factor derived from
     * MyApplication.m_VVP, divided by StartData's population, plus the m_Trade amount. It reads
     * fields set by getDataFromBD, getTrade and GetScienceResearche, so it must run after them.
     */
    private void getData()
    {
        // Constants, also set at declaration, so they hold these values before the first call.
        m_PLUSPLUS_bakery = (float)8.0;
        m_PLUSPLUS_sugarplant = (float)276.0;
        m_PLUSPLUS_cannery = (float)14.0;
        m_PLUSPLUS_pastaplant = (float)22.0;
        m_PLUSPLUS_dairy = (float)106.0;
        m_PLUSPLUS_creamery = (float)38.0;
        m_PLUSPLUS_winery = (float)1972.0;
        m_PLUSPLUS_farm = (float)3.0;
        m_PLUSPLUS_brewery = (float)328.0;
        m_PLUSPLUS_cigplant = (float)1328.0;

        BigDecimal m_POPULATION;
        // The current population comes from whichever of m_Economy and m_Trade the constructor
        // assigned.
        if (m_Economy != null) m_POPULATION = m_Economy.m_POPULATION; else m_POPULATION = m_Trade.m_POPULATION;

        m_Proizvedeno_bakery = new BigDecimal(String.valueOf(m_AMOUNT_bakery));
        // Example: 40 bakeries give 40 × 0.003125 = 0.125, and with research level 3 (multiplier
        // 1.6) the total is 0.2.
        m_Proizvedeno_bakery = m_Proizvedeno_bakery.multiply(new BigDecimal("0.003125"));
        // Float.toString gives the float's shortest decimal form, so a multiplier of 1.6f
        // multiplies by exactly 1.6 rather than by its binary approximation.
        m_Proizvedeno_bakery = m_Proizvedeno_bakery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        // The factor scales a per-type constant by the ratio between the m_VVP entry at
        // StartData.GetId() and the entry at index 140. When the two entries are equal, the bakery
        // factor is just 1.25. A zero entry at index 140 makes the factor infinite or NaN, and new
        // BigDecimal then throws NumberFormatException on its string.
        float m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 1.25f) / MyApplication.m_VVP[140];
        m_Potrebleno_bakery = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        // The int 4 here is the rounding mode BigDecimal.ROUND_HALF_UP, not a scale, and the
        // quotient keeps the scale of the dividend. With an integer population and a factor string
        // of "1.25", the product has scale 2, so the result is rounded half-up to two decimals. A
        // zero divisor throws ArithmeticException.
        m_Potrebleno_bakery = m_Potrebleno_bakery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Trade amounts are added after the division, so they are not scaled by population.
        m_Potrebleno_bakery = m_Potrebleno_bakery.add(m_Trade_bakery);

        m_Proizvedeno_sugarplant = new BigDecimal(String.valueOf(m_AMOUNT_sugarplant));
        // The same three steps repeat for each remaining type, each with its own per-unit rate and
        // demand constant. The rates are the values GetTextProduction shows in rounded form.
        m_Proizvedeno_sugarplant = m_Proizvedeno_sugarplant.multiply(new BigDecimal("24.032786885245901639344262295082"));
        m_Proizvedeno_sugarplant = m_Proizvedeno_sugarplant.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 1465.9f) / MyApplication.m_VVP[140];
        m_Potrebleno_sugarplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_sugarplant = m_Potrebleno_sugarplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_sugarplant = m_Potrebleno_sugarplant.add(m_Trade_sugarplant);

        m_Proizvedeno_cannery = new BigDecimal(String.valueOf(m_AMOUNT_cannery));
        m_Proizvedeno_cannery = m_Proizvedeno_cannery.multiply(new BigDecimal("1.3084112149532710280373831775701"));
        m_Proizvedeno_cannery = m_Proizvedeno_cannery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 140.0f) / MyApplication.m_VVP[140];
        m_Potrebleno_cannery = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_cannery = m_Potrebleno_cannery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cannery = m_Potrebleno_cannery.add(m_Trade_cannery);

        m_Proizvedeno_pastaplant = new BigDecimal(String.valueOf(m_AMOUNT_pastaplant));
        m_Proizvedeno_pastaplant = m_Proizvedeno_pastaplant.multiply(new BigDecimal("4.1045454545454545454545454545455"));
        m_Proizvedeno_pastaplant = m_Proizvedeno_pastaplant.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 90.3f) / MyApplication.m_VVP[140];
        m_Potrebleno_pastaplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_pastaplant = m_Potrebleno_pastaplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_pastaplant = m_Potrebleno_pastaplant.add(m_Trade_pastaplant);

        m_Proizvedeno_dairy = new BigDecimal(String.valueOf(m_AMOUNT_dairy));
        m_Proizvedeno_dairy = m_Proizvedeno_dairy.multiply(new BigDecimal("0.02781456953642384105960264900662"));
        m_Proizvedeno_dairy = m_Proizvedeno_dairy.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        // Example: 10 dairies with no research produce 10 × 0.0278145… ≈ 0.278.
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 4.198f) / MyApplication.m_VVP[140];
        m_Potrebleno_dairy = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_dairy = m_Potrebleno_dairy.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_dairy = m_Potrebleno_dairy.add(m_Trade_dairy);

        m_Proizvedeno_creamery = new BigDecimal(String.valueOf(m_AMOUNT_creamery));
        m_Proizvedeno_creamery = m_Proizvedeno_creamery.multiply(new BigDecimal("1.4225352112676056338028169014085"));
        m_Proizvedeno_creamery = m_Proizvedeno_creamery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 100.8f) / MyApplication.m_VVP[140];
        m_Potrebleno_creamery = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_creamery = m_Potrebleno_creamery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_creamery = m_Potrebleno_creamery.add(m_Trade_creamery);

        m_Proizvedeno_winery = new BigDecimal(String.valueOf(m_AMOUNT_winery));
        // The winery rate is one third to many digits, so 3 wineries with no research produce
        // 0.999…, just short of 1.
        m_Proizvedeno_winery = m_Proizvedeno_winery.multiply(new BigDecimal("0.33333333333333333333333333333333"));
        m_Proizvedeno_winery = m_Proizvedeno_winery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 2.0f) / MyApplication.m_VVP[140];
        m_Potrebleno_winery = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_winery = m_Potrebleno_winery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_winery = m_Potrebleno_winery.add(m_Trade_winery);

        m_Proizvedeno_farm = new BigDecimal(String.valueOf(m_AMOUNT_farm));
        // Example: 1000 farms with no research give 1000 × 0.00063513513 × 1.0 = 0.63513513.
        m_Proizvedeno_farm = m_Proizvedeno_farm.multiply(new BigDecimal("0.00063513513"));
        m_Proizvedeno_farm = m_Proizvedeno_farm.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 23.5f) / MyApplication.m_VVP[140];
        m_Potrebleno_farm = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_farm = m_Potrebleno_farm.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_farm = m_Potrebleno_farm.add(m_Trade_farm);

        m_Proizvedeno_brewery = new BigDecimal(String.valueOf(m_AMOUNT_brewery));
        m_Proizvedeno_brewery = m_Proizvedeno_brewery.multiply(new BigDecimal("8.0533333333333333333333333333333"));
        m_Proizvedeno_brewery = m_Proizvedeno_brewery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 241.52f) / MyApplication.m_VVP[140];
        m_Potrebleno_brewery = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_brewery = m_Potrebleno_brewery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_brewery = m_Potrebleno_brewery.add(m_Trade_brewery);

        m_Proizvedeno_cigplant = new BigDecimal(String.valueOf(m_AMOUNT_cigplant));
        m_Proizvedeno_cigplant = m_Proizvedeno_cigplant.multiply(new BigDecimal("4.4238095238095238095238095238095"));
        m_Proizvedeno_cigplant = m_Proizvedeno_cigplant.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));
        m_VF = (MyApplication.m_VVP[m_StartData.GetId()] * 92.89f) / MyApplication.m_VVP[140];
        m_Potrebleno_cigplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_VF)));
        m_Potrebleno_cigplant = m_Potrebleno_cigplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cigplant = m_Potrebleno_cigplant.add(m_Trade_cigplant);
    }

    /**
     * Writes the current state to the foodindustry table inside a transaction. Before writing, it
     * stamps the current game date on every queue that still has time left, so the next
     * getDataFromBD counts elapsed days from this save rather than from the purchase.
     * getDataFromBD also calls it on a first launch to create the row.
     */
    public void SaveDataToBD()
    {
        int m_CURRENT_MONTH;
        int m_CURRENT_DAY;
        int m_CURRENT_YEAR;

        // The month is stored 1-based, matching the Click methods and getAmountDay.
        if (m_Economy != null) m_CURRENT_MONTH = m_Economy.m_MONTH + 1; else m_CURRENT_MONTH = m_Trade.m_MONTH + 1;
        if (m_Economy != null) m_CURRENT_DAY = m_Economy.m_DAY; else m_CURRENT_DAY = m_Trade.m_DAY;
        if (m_Economy != null) m_CURRENT_YEAR = m_Economy.m_YEAR; else m_CURRENT_YEAR = m_Trade.m_YEAR;

        // Only queues with remaining time get the new date. Idle queues keep their current date
        // string, which UpdateDataBuilding resets to "" once a queue empties.
        if (m_TIME_BULDING_bakery != 0) m_TIME_START_bakery = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_sugarplant != 0) m_TIME_START_sugarplant = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_cannery != 0) m_TIME_START_cannery = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_pastaplant != 0) m_TIME_START_pastaplant = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_dairy != 0) m_TIME_START_dairy = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_creamery != 0) m_TIME_START_creamery = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_winery != 0) m_TIME_START_winery = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_farm != 0) m_TIME_START_farm = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_brewery != 0) m_TIME_START_brewery = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;
        if (m_TIME_BULDING_cigplant != 0) m_TIME_START_cigplant = m_CURRENT_DAY + "." + m_CURRENT_MONTH + "." + m_CURRENT_YEAR;

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // If anything inside the try block throws, setTransactionSuccessful is skipped and
        // endTransaction in the finally block rolls the changes back; otherwise it commits them.
        db.beginTransaction();
        try
        {
            ContentValues contentValues = new ContentValues();
            contentValues.put("amountbakery", m_AMOUNT_bakery);
            contentValues.put("amountsugarplant", m_AMOUNT_sugarplant);
            contentValues.put("amountcannery", m_AMOUNT_cannery);
            contentValues.put("amountpastaplant", m_AMOUNT_pastaplant);
            contentValues.put("amountdairy", m_AMOUNT_dairy);
            contentValues.put("buildingbakery", m_BULDING_bakery);
            contentValues.put("buildingsugarplant", m_BULDING_sugarplant);
            contentValues.put("buildingcannery", m_BULDING_cannery);
            contentValues.put("buildingpastaplant", m_BULDING_pastaplant);
            contentValues.put("buildingdairy", m_BULDING_dairy);
            contentValues.put("timebakery", m_TIME_START_bakery);
            contentValues.put("timesugarplant", m_TIME_START_sugarplant);
            contentValues.put("timecannery", m_TIME_START_cannery);
            contentValues.put("timepastaplant", m_TIME_START_pastaplant);
            contentValues.put("timedairy", m_TIME_START_dairy);

            contentValues.put("amountcreamery", m_AMOUNT_creamery);
            contentValues.put("amountwinery", m_AMOUNT_winery);
            contentValues.put("amountfarm", m_AMOUNT_farm);
            contentValues.put("amountbrewery", m_AMOUNT_brewery);
            contentValues.put("amountcigplant", m_AMOUNT_cigplant);
            contentValues.put("buildingcreamery", m_BULDING_creamery);
            contentValues.put("buildingwinery", m_BULDING_winery);
            contentValues.put("buildingfarm", m_BULDING_farm);
            contentValues.put("buildingbrewery", m_BULDING_brewery);
            contentValues.put("buildingcigplant", m_BULDING_cigplant);
            contentValues.put("timecreamery", m_TIME_START_creamery);
            contentValues.put("timewinery", m_TIME_START_winery);
            contentValues.put("timefarm", m_TIME_START_farm);
            contentValues.put("timebrewery", m_TIME_START_brewery);
            contentValues.put("timecigplant", m_TIME_START_cigplant);

            contentValues.put("timebuildingbakery", m_TIME_BULDING_bakery);
            contentValues.put("timebuildingsugarplant", m_TIME_BULDING_sugarplant);
            contentValues.put("timebuildingcannery", m_TIME_BULDING_cannery);
            contentValues.put("timebuildingpastaplant", m_TIME_BULDING_pastaplant);
            contentValues.put("timebuildingdairy", m_TIME_BULDING_dairy);
            contentValues.put("timebuildingcreamery", m_TIME_BULDING_creamery);
            contentValues.put("timebuildingwinery", m_TIME_BULDING_winery);
            contentValues.put("timebuildingfarm", m_TIME_BULDING_farm);
            contentValues.put("timebuildingbrewery", m_TIME_BULDING_brewery);
            contentValues.put("timebuildingcigplant", m_TIME_BULDING_cigplant);

            // The first save after finding no row inserts one and clears the flag, so later saves
            // update instead. Updates target the row whose id is 1.
            if (m_FirstLaunch)
            {
                db.insert("foodindustry", null, contentValues);
                m_FirstLaunch = false;
            }
            else db.update("foodindustry", contentValues, "id = 1", null);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Advances every queue by one day per call and credits completions to m_AMOUNT and
     * m_Economy.m_PLUSPLUS. A queue's front unit completes when the remaining time drops below
     * what the other queued units still need. The method does nothing unless status is true.
     */
    public void UpdateDataBuilding()
    {
        if (status)
        {
            if (m_TIME_BULDING_bakery > 0)
            {
                m_TIME_BULDING_bakery--;
                // With n queued, the front unit is done once fewer than (n − 1) × unit days
                // remain. For bakeries, 2 queued start at 652; after 327 calls, 325 remain and 2 ×
                // 326 − 326 = 326 > 325, so one is credited and 1 stays queued. At most one unit
                // of each type completes per call.
                if (m_BULDING_bakery * m_TIME_bakery - m_TIME_bakery > m_TIME_BULDING_bakery)
                {
                    m_AMOUNT_bakery++;
                    m_BULDING_bakery--;
                    // The share is scaled by the ideology factor read at this call, so a factor
                    // change between purchase and completion applies to the credit.
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                // This branch runs whenever there is nothing left to wait for, including every
                // call while the queue is empty, when it adds 0. The last building of a queue is
                // credited here on the call after its remaining time reaches 0.
                // Clearing the start date makes SaveDataToBD store "" for an idle queue.
                m_AMOUNT_bakery += m_BULDING_bakery;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_bakery;
                m_TIME_START_bakery = "";
                m_BULDING_bakery = 0;
            }

            // Same daily step for sugarplants, with 2204 days per unit. The remaining types below
            // follow the identical pattern with their own constants.
            if (m_TIME_BULDING_sugarplant > 0)
            {
                m_TIME_BULDING_sugarplant--;
                if (m_BULDING_sugarplant * m_TIME_sugarplant - m_TIME_sugarplant > m_TIME_BULDING_sugarplant)
                {
                    m_AMOUNT_sugarplant++;
                    m_BULDING_sugarplant--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_sugarplant += m_BULDING_sugarplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_sugarplant;
                m_TIME_START_sugarplant = "";
                m_BULDING_sugarplant = 0;
            }

            if (m_TIME_BULDING_cannery > 0)
            {
                m_TIME_BULDING_cannery--;
                // Cannery example: 2 queued start at 1084, and the first completes when fewer than
                // 542 days remain, which happens on the 543rd call.
                if (m_BULDING_cannery * m_TIME_cannery - m_TIME_cannery > m_TIME_BULDING_cannery)
                {
                    m_AMOUNT_cannery++;
                    m_BULDING_cannery--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_cannery += m_BULDING_cannery;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cannery;
                m_TIME_START_cannery = "";
                m_BULDING_cannery = 0;
            }

            if (m_TIME_BULDING_pastaplant > 0)
            {
                m_TIME_BULDING_pastaplant--;
                if (m_BULDING_pastaplant * m_TIME_pastaplant - m_TIME_pastaplant > m_TIME_BULDING_pastaplant)
                {
                    m_AMOUNT_pastaplant++;
                    m_BULDING_pastaplant--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_pastaplant += m_BULDING_pastaplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pastaplant;
                m_TIME_START_pastaplant = "";
                m_BULDING_pastaplant = 0;
            }

            if (m_TIME_BULDING_dairy > 0)
            {
                m_TIME_BULDING_dairy--;
                if (m_BULDING_dairy * m_TIME_dairy - m_TIME_dairy > m_TIME_BULDING_dairy)
                {
                    m_AMOUNT_dairy++;
                    m_BULDING_dairy--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_dairy += m_BULDING_dairy;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_dairy;
                m_TIME_START_dairy = "";
                m_BULDING_dairy = 0;
            }

            if (m_TIME_BULDING_creamery > 0)
            {
                m_TIME_BULDING_creamery--;
                if (m_BULDING_creamery * m_TIME_creamery - m_TIME_creamery > m_TIME_BULDING_creamery)
                {
                    m_AMOUNT_creamery++;
                    m_BULDING_creamery--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_creamery += m_BULDING_creamery;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_creamery;
                m_TIME_START_creamery = "";
                m_BULDING_creamery = 0;
            }

            if (m_TIME_BULDING_winery > 0)
            {
                m_TIME_BULDING_winery--;
                if (m_BULDING_winery * m_TIME_winery - m_TIME_winery > m_TIME_BULDING_winery)
                {
                    m_AMOUNT_winery++;
                    m_BULDING_winery--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_winery += m_BULDING_winery;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_winery;
                m_TIME_START_winery = "";
                m_BULDING_winery = 0;
            }

            if (m_TIME_BULDING_farm > 0)
            {
                m_TIME_BULDING_farm--;
                // Farm example: 3 queued start at 375. The first completes when fewer than 250
                // days remain, on the 126th call, and the second when fewer than 125 remain, on
                // the 251st.
                if (m_BULDING_farm * m_TIME_farm - m_TIME_farm > m_TIME_BULDING_farm)
                {
                    m_AMOUNT_farm++;
                    m_BULDING_farm--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_farm += m_BULDING_farm;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_farm;
                m_TIME_START_farm = "";
                m_BULDING_farm = 0;
            }

            if (m_TIME_BULDING_brewery > 0)
            {
                m_TIME_BULDING_brewery--;
                if (m_BULDING_brewery * m_TIME_brewery - m_TIME_brewery > m_TIME_BULDING_brewery)
                {
                    m_AMOUNT_brewery++;
                    m_BULDING_brewery--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_brewery += m_BULDING_brewery;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_brewery;
                m_TIME_START_brewery = "";
                m_BULDING_brewery = 0;
            }

            if (m_TIME_BULDING_cigplant > 0)
            {
                m_TIME_BULDING_cigplant--;
                // A single queued cigplant never passes this check, since 1 × 2809 − 2809 = 0
                // cannot exceed a non-negative remainder. It is credited by the else branch once
                // the time reaches 0.
                if (m_BULDING_cigplant * m_TIME_cigplant - m_TIME_cigplant > m_TIME_BULDING_cigplant)
                {
                    m_AMOUNT_cigplant++;
                    m_BULDING_cigplant--;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else
            {
                m_AMOUNT_cigplant += m_BULDING_cigplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cigplant;
                m_TIME_START_cigplant = "";
                m_BULDING_cigplant = 0;
            }
        }
    }

    /**
     * Refreshes the queue and count labels for all ten types, then rereads the research level and
     * recomputes and redisplays production, so new completions and population changes reach the
     * produced and consumed labels. Trade amounts are not reread here; they keep the values
     * getTrade loaded at construction.
     */
    public void UpdateDataText()
    {
        if (status)
        {
            // Each queue label shows the queued count followed by the total remaining days for the
            // whole queue and the day2 text in parentheses. For example, 2 queued bakeries with
            // 652 days left show " 2 (652 …)".
            String Update = " " + m_BULDING_bakery + " (" + m_TIME_BULDING_bakery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_bakery_TV.setText(Update);
            Update = " " + m_AMOUNT_bakery;
            m_AMOUNT_bakery_TV.setText(Update);

            Update = " " + m_BULDING_sugarplant + " (" + m_TIME_BULDING_sugarplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_sugarplant_TV.setText(Update);
            Update = " " + m_AMOUNT_sugarplant;
            m_AMOUNT_sugarplant_TV.setText(Update);

            Update = " " + m_BULDING_cannery + " (" + m_TIME_BULDING_cannery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_cannery_TV.setText(Update);
            Update = " " + m_AMOUNT_cannery;
            m_AMOUNT_cannery_TV.setText(Update);

            Update = " " + m_BULDING_pastaplant + " (" + m_TIME_BULDING_pastaplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pastaplant_TV.setText(Update);
            Update = " " + m_AMOUNT_pastaplant;
            m_AMOUNT_pastaplant_TV.setText(Update);

            Update = " " + m_BULDING_dairy + " (" + m_TIME_BULDING_dairy + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_dairy_TV.setText(Update);
            Update = " " + m_AMOUNT_dairy;
            m_AMOUNT_dairy_TV.setText(Update);

            Update = " " + m_BULDING_creamery + " (" + m_TIME_BULDING_creamery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_creamery_TV.setText(Update);
            Update = " " + m_AMOUNT_creamery;
            m_AMOUNT_creamery_TV.setText(Update);

            Update = " " + m_BULDING_winery + " (" + m_TIME_BULDING_winery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_winery_TV.setText(Update);
            Update = " " + m_AMOUNT_winery;
            m_AMOUNT_winery_TV.setText(Update);

            Update = " " + m_BULDING_farm + " (" + m_TIME_BULDING_farm + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_farm_TV.setText(Update);
            Update = " " + m_AMOUNT_farm;
            m_AMOUNT_farm_TV.setText(Update);

            Update = " " + m_BULDING_brewery + " (" + m_TIME_BULDING_brewery + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_brewery_TV.setText(Update);
            Update = " " + m_AMOUNT_brewery;
            m_AMOUNT_brewery_TV.setText(Update);

            Update = " " + m_BULDING_cigplant + " (" + m_TIME_BULDING_cigplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_cigplant_TV.setText(Update);
            Update = " " + m_AMOUNT_cigplant;
            m_AMOUNT_cigplant_TV.setText(Update);

            // The order matters: getData must follow GetScienceResearche to use the fresh
            // multiplier, and SetDataToTextView must follow getData to display its results.
            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }
}
