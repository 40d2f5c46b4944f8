/*
 * Drives ten engineering plant types shown in MainLayout: buying plants, queuing and finishing
 * their construction, and computing each product's output and consumption. Touch listeners call
 * the Click methods, which charge m_Economy.m_MONEY and lengthen a plant's queue.
 * UpdateDataBuilding then ticks each queue by one day, moving finished units into the counts and
 * crediting m_Economy.m_PLUSPLUS, and UpdateDataText redraws labels and recomputes figures.
 * getDataFromBD loads the engineeringindustry row and catches up on days passed since the saved
 * start dates, and SaveDataToBD writes it back. A second, view-less constructor only loads data so
 * the getProduction methods can report surpluses.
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
 * Each plant type has the same block of fields below: a build price, a per-unit build time in
 * days, a per-unit bonus, finished and queued counts, the remaining queue time, a start-date
 * string and four labels. Every method repeats the same steps for each of the ten types in a fixed
 * order. A change to one plant's handling therefore has to be repeated in its touch listener,
 * Click method, load, save, tick, text refresh, figures and getter.
 */
public class Engineering {

    private final String TAG = "Engineering";

    //Приборостроительный завод
    public static final int m_COST_instrplant = 35200;
    /**
     * Build days per unit. A queue of n units needs n times this value in total. The catch-up in
     * getDataFromBD divides by it and the tick in UpdateDataBuilding compares the remaining time
     * with multiples of it, so it has to stay positive.
     */
    private final int m_TIME_instrplant = 832; //Время строительства
    /**
     * Bonus per finished unit. It is multiplied by m_IdeologyGetData.GetCurrentCoff() and by the
     * number of units finishing, then added to m_Economy.m_PLUSPLUS. getData writes the same value
     * again.
     */
    private float m_PLUSPLUS_instrplant = 48;
    /**
     * Finished plants of this type. Apart from loading it from the database, nothing in this class
     * lowers it; units only move into it from the queue.
     */
    private int m_AMOUNT_instrplant = 0; //Количество
    /**
     * Units paid for but not yet finished. Each successful click adds one, and each finished unit
     * moves from here into the amount.
     */
    private int m_BULDING_instrplant = 0; //Постройка
    /**
     * Days left until the whole queue is done, not just the next unit. A click adds a full
     * m_TIME_instrplant, so two queued units start at 1664. While it is above 0 the start string
     * is kept; when it reaches 0 the next tick empties the queue.
     */
    private int m_TIME_BULDING_instrplant = 0; //Время постройки
    /**
     * Stored as day.month.year, with the month already one above the source's month field. Empty
     * means nothing is queued, and getDataFromBD then skips the catch-up for this plant.
     */
    private String m_TIME_START_instrplant = ""; //Время начала постройки
    /**
     * Bound in GetTextView and left null by the view-less constructor. Every method that writes
     * these labels runs only from the first constructor, from a listener it attached, or behind
     * status.
     */
    private TextView m_BULDING_instrplant_TV, m_AMOUNT_instrplant_TV;
    /**
     * Produced and consumed figures for this product, filled by SetDataToTextView from the values
     * getData computes.
     */
    private TextView m_Proizvedeno_instrplant_TV, m_Potrebleno_instrplant_TV;


    //Инструментальный завод
    public static final int m_COST_toolplant = 15000;
    private final int m_TIME_toolplant = 547; //Время строительства
    private float m_PLUSPLUS_toolplant = 20;
    private int m_AMOUNT_toolplant = 0; //Количество
    private int m_BULDING_toolplant = 0; //Постройка
    private int m_TIME_BULDING_toolplant = 0; //Время постройки
    private String m_TIME_START_toolplant = ""; //Время начала постройки
    private TextView m_BULDING_toolplant_TV, m_AMOUNT_toolplant_TV;
    private TextView m_Proizvedeno_toolplant_TV, m_Potrebleno_toolplant_TV;

    //Автомобильный завод
    public static final int m_COST_carfactory = 147200;
    private final int m_TIME_carfactory = 1221; //Время строительства
    private float m_PLUSPLUS_carfactory = 201;
    private int m_AMOUNT_carfactory = 0; //Количество
    private int m_BULDING_carfactory = 0; //Постройка
    private int m_TIME_BULDING_carfactory = 0; //Время постройки
    private String m_TIME_START_carfactory = ""; //Время начала постройки
    private TextView m_BULDING_carfactory_TV, m_AMOUNT_carfactory_TV;
    private TextView m_Proizvedeno_carfactory_TV, m_Potrebleno_carfactory_TV;

    //Автобусный завод
    public static final int m_COST_busplant = 47040;
    private final int m_TIME_busplant = 915; //Время строительства
    private float m_PLUSPLUS_busplant = 64;
    private int m_AMOUNT_busplant = 0; //Количество
    private int m_BULDING_busplant = 0; //Постройка
    private int m_TIME_BULDING_busplant = 0; //Время постройки
    private String m_TIME_START_busplant = ""; //Время начала постройки
    private TextView m_BULDING_busplant_TV, m_AMOUNT_busplant_TV;
    private TextView m_Proizvedeno_busplant_TV, m_Potrebleno_busplant_TV;

    //Мотоциклетный завод
    public static final int m_COST_motoplant = 7000;
    private final int m_TIME_motoplant = 285; //Время строительства
    private float m_PLUSPLUS_motoplant = 9;
    private int m_AMOUNT_motoplant = 0; //Количество
    private int m_BULDING_motoplant = 0; //Постройка
    private int m_TIME_BULDING_motoplant = 0; //Время постройки
    private String m_TIME_START_motoplant = ""; //Время начала постройки
    private TextView m_BULDING_motoplant_TV, m_AMOUNT_motoplant_TV;
    private TextView m_Proizvedeno_motoplant_TV, m_Potrebleno_motoplant_TV;

    /**
     * Last out-of-money dialog shown by any Click method. A new one is built only when this is
     * null or no longer showing, so failing clicks during a long press do not stack dialogs.
     */
    private AlertDialog myAlertDialog = null;

    //Тракторный завод
    public static final int m_COST_tractplant = 67230;
    private final int m_TIME_tractplant = 1097; //Время строительства
    private float m_PLUSPLUS_tractplant = 92;
    private int m_AMOUNT_tractplant = 0; //Количество
    private int m_BULDING_tractplant = 0; //Постройка
    private int m_TIME_BULDING_tractplant = 0; //Время постройки
    private String m_TIME_START_tractplant = ""; //Время начала постройки
    private TextView m_BULDING_tractplant_TV, m_AMOUNT_tractplant_TV;
    private TextView m_Proizvedeno_tractplant_TV, m_Potrebleno_tractplant_TV;

    //Локомотивный завод
    public static final int m_COST_locoplant = 2656000;
    private final int m_TIME_locoplant = 2692; //Время строительства
    private float m_PLUSPLUS_locoplant = 3638;
    private int m_AMOUNT_locoplant = 0; //Количество
    private int m_BULDING_locoplant = 0; //Постройка
    private int m_TIME_BULDING_locoplant = 0; //Время постройки
    private String m_TIME_START_locoplant = ""; //Время начала постройки
    private TextView m_BULDING_locoplant_TV, m_AMOUNT_locoplant_TV;
    private TextView m_Proizvedeno_locoplant_TV, m_Potrebleno_locoplant_TV;

    //Вертолетный завод
    public static final int m_COST_helicplant = 9400;
    private final int m_TIME_helicplant = 421; //Время строительства
    private float m_PLUSPLUS_helicplant = 12;
    private int m_AMOUNT_helicplant = 0; //Количество
    private int m_BULDING_helicplant = 0; //Постройка
    private int m_TIME_BULDING_helicplant = 0; //Время постройки
    private String m_TIME_START_helicplant = ""; //Время начала постройки
    private TextView m_BULDING_helicplant_TV, m_AMOUNT_helicplant_TV;
    private TextView m_Proizvedeno_helicplant_TV, m_Potrebleno_helicplant_TV;

    //Авиационный завод
    public static final int m_COST_aviaplant = 750000;
    private final int m_TIME_aviaplant = 1760; //Время строительства
    private float m_PLUSPLUS_aviaplant = 1027;
    private int m_AMOUNT_aviaplant = 0; //Количество
    private int m_BULDING_aviaplant = 0; //Постройка
    private int m_TIME_BULDING_aviaplant = 0; //Время постройки
    private String m_TIME_START_aviaplant = ""; //Время начала постройки
    private TextView m_BULDING_aviaplant_TV, m_AMOUNT_aviaplant_TV;
    private TextView m_Proizvedeno_aviaplant_TV, m_Potrebleno_aviaplant_TV;

    /**
     * Same field layout as the blocks above. At 92,000,000 this price still fits in an int, and
     * the Click method turns it into a BigDecimal before subtracting it from the balance.
     */
    public static final int m_COST_plantspace = 92000000;
    private final int m_TIME_plantspace = 6218; //Время строительства
    private float m_PLUSPLUS_plantspace = 126027;
    private int m_AMOUNT_plantspace = 0; //Количество
    private int m_BULDING_plantspace = 0; //Постройка
    private int m_TIME_BULDING_plantspace = 0; //Время постройки
    private String m_TIME_START_plantspace = ""; //Время начала постройки
    private TextView m_BULDING_plantspace_TV, m_AMOUNT_plantspace_TV;
    private TextView m_Proizvedeno_plantspace_TV, m_Potrebleno_plantspace_TV;

    /**
     * Time of the last ACTION_DOWN, shared by all ten touch listeners. Because there is one field,
     * a new press on any plant restarts the timer for every plant.
     */
    private long pressStartTime;
    /**
     * A press released sooner than this many milliseconds counts as one tap; a held press starts
     * repeating purchases after four times this value, 800 ms.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Supplies the country id that indexes MyApplication.m_VVP and the starting population that
     * divides consumption in getData.
     */
    private StartData m_StartData = null;
    /**
     * Set true only at the end of the first constructor, after the labels exist.
     * UpdateDataBuilding and UpdateDataText do nothing while it is false, so they stay inert in
     * the view-less instance, where m_Economy and the labels are null.
     */
    private boolean status = false;
    /**
     * Set when the engineeringindustry table has no row, so the next SaveDataToBD inserts instead
     * of updating. SaveDataToBD clears it right after the insert.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Per-product amounts read from the economicpotrebleniye table by getTrade and added to
     * consumption in getData. They start at zero, which is what getData uses when that table has
     * no row.
     */
    private BigDecimal m_Trade_instrplant = new BigDecimal("0");
    private BigDecimal m_Trade_toolplant = new BigDecimal("0");
    private BigDecimal m_Trade_carfactory = new BigDecimal("0");
    private BigDecimal m_Trade_busplant = new BigDecimal("0");
    private BigDecimal m_Trade_motoplant = new BigDecimal("0");
    private BigDecimal m_Trade_tractplant = new BigDecimal("0");
    private BigDecimal m_Trade_locoplant = new BigDecimal("0");
    private BigDecimal m_Trade_helicplant = new BigDecimal("0");
    private BigDecimal m_Trade_aviaplant = new BigDecimal("0");
    private BigDecimal m_Trade_plantspace = new BigDecimal("0");

    /**
     * Produced and consumed figures rebuilt by getData. They are null until getData first runs;
     * both constructors call it, so the getters and SetDataToTextView find them set.
     */
    private BigDecimal m_Proizvedeno_instrplant;
    private BigDecimal m_Potrebleno_instrplant;
    private BigDecimal m_Proizvedeno_toolplant;
    private BigDecimal m_Potrebleno_toolplant;
    private BigDecimal m_Proizvedeno_carfactory;
    private BigDecimal m_Potrebleno_carfactory;
    private BigDecimal m_Proizvedeno_busplant;
    private BigDecimal m_Potrebleno_busplant;
    private BigDecimal m_Proizvedeno_motoplant;
    private BigDecimal m_Potrebleno_motoplant;
    private BigDecimal m_Proizvedeno_tractplant;
    private BigDecimal m_Potrebleno_tractplant;
    private BigDecimal m_Proizvedeno_locoplant;
    private BigDecimal m_Potrebleno_locoplant;
    private BigDecimal m_Proizvedeno_helicplant;
    private BigDecimal m_Potrebleno_helicplant;
    private BigDecimal m_Proizvedeno_aviaplant;
    private BigDecimal m_Potrebleno_aviaplant;
    private BigDecimal m_Proizvedeno_plantspace;
    private BigDecimal m_Potrebleno_plantspace;

    public final int m_COST_ONE_instrplant = 80;
    public final int m_COST_ONE_toolplant = 10000;
    public final int m_COST_ONE_carfactory = 23000;
    public final int m_COST_ONE_busplant = 168000;
    public final int m_COST_ONE_motoplant = 3500;
    public final int m_COST_ONE_tractplant = 40500;
    public final int m_COST_ONE_locoplant = 1660000;
    public final int m_COST_ONE_helicplant = 940000;
    public final int m_COST_ONE_aviaplant = 75000000;
    public final int m_COST_ONE_plantspace = 46000000;

    /**
     * Research factor that scales all production: 1 + 0.2 × the stored engineering level. It stays
     * 1 when the sciencesecond table has no row.
     */
    private float m_LEVEL_engineering = 1;

    private final Context m_Context;
    private DBHelper m_DBHelper; //объект для создания и управления версиями БД
    private RelativeLayout MainLayout;
    /**
     * Set only by the first constructor and null in the view-less one. Methods that read the game
     * date or credit bonuses either check it or run only when status is true.
     */
    private Economy m_Economy;
    /**
     * Set only by the second constructor. It supplies the game date and population when m_Economy
     * is null.
     */
    private Trade m_Trade;
    /**
     * Created only in the first constructor. Every use of it runs with m_Economy non-null, so the
     * view-less instance never reaches it.
     */
    private IdeologyGetData m_IdeologyGetData;

    /**
     * Builds the full on-screen instance. The order matters: labels are bound before anything
     * writes them, getDataFromBD loads the counts and may already credit bonuses to m_Economy, and
     * getTrade and GetScienceResearche fill the inputs that getData needs. Only then are the
     * figures shown. status is set last, so UpdateDataBuilding and UpdateDataText stay inert until
     * every step above has run.
     */
    public Engineering(Context m_Context, RelativeLayout MainLayout, Economy m_Economy) {
        this.m_Context = m_Context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);
        this.MainLayout = MainLayout;
        this.m_Economy = m_Economy;
        this.m_IdeologyGetData = new IdeologyGetData(m_Context);

        getClickListener();
        GetTextView();
        // Needs m_Economy already assigned: the catch-up for days passed reads the current game
        // date from it and credits finished units' bonuses to it.
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        // Uses the amounts from getDataFromBD, the trade values from getTrade and the research
        // factor from GetScienceResearche, so it has to come after all three.
        getData();
        // Fills the produced and consumed labels from the figures getData has just computed.
        SetDataToTextView();
        // Writes the fixed per-plant rate labels; nothing in this class rewrites them afterwards.
        GetTextProduction();
        status = true;
    }

    /**
     * Builds a view-less instance for the trade side: it loads counts, trade values and research
     * and computes the figures the getProduction methods return. No listeners or labels are set up
     * and status stays false, so the tick and text methods do nothing here.
     */
    public Engineering(Context m_Context, Trade m_Trade) {
        this.m_Context = m_Context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);
        this.m_Trade = m_Trade;

        // With m_Economy null, the catch-up still moves finished units into the amounts but
        // credits no bonus, and the current date comes from m_Trade.
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Binds the count and queue labels for all ten plants and writes their fixed texts: each
     * plant's build time followed by the R.string.day1 text, and its price as a minus sign and a
     * grouped number. These fixed texts are written only here.
     */
    private void GetTextView() {
        m_AMOUNT_instrplant_TV = (TextView) MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_toolplant_TV = (TextView) MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_carfactory_TV = (TextView) MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_busplant_TV = (TextView) MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_motoplant_TV = (TextView) MainLayout.findViewById(R.id.textView1103);

        m_BULDING_instrplant_TV = (TextView) MainLayout.findViewById(R.id.textView92);
        m_BULDING_toolplant_TV = (TextView) MainLayout.findViewById(R.id.textView95);
        m_BULDING_carfactory_TV = (TextView) MainLayout.findViewById(R.id.textView98);
        m_BULDING_busplant_TV = (TextView) MainLayout.findViewById(R.id.textView1101);
        m_BULDING_motoplant_TV = (TextView) MainLayout.findViewById(R.id.textView1104);

        m_AMOUNT_tractplant_TV = (TextView) MainLayout.findViewById(R.id.textView1106);
        m_AMOUNT_locoplant_TV = (TextView) MainLayout.findViewById(R.id.textView1109);
        m_AMOUNT_helicplant_TV = (TextView) MainLayout.findViewById(R.id.textView1112);
        m_AMOUNT_aviaplant_TV = (TextView) MainLayout.findViewById(R.id.textView1115);
        m_AMOUNT_plantspace_TV = (TextView) MainLayout.findViewById(R.id.textView1118);

        m_BULDING_tractplant_TV = (TextView) MainLayout.findViewById(R.id.textView1107);
        m_BULDING_locoplant_TV = (TextView) MainLayout.findViewById(R.id.textView1110);
        m_BULDING_helicplant_TV = (TextView) MainLayout.findViewById(R.id.textView1113);
        m_BULDING_aviaplant_TV = (TextView) MainLayout.findViewById(R.id.textView1116);
        m_BULDING_plantspace_TV = (TextView) MainLayout.findViewById(R.id.textView1119);

        m_Proizvedeno_instrplant_TV = (TextView) MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_instrplant_TV = (TextView) MainLayout.findViewById(R.id.textView102);
        m_Proizvedeno_toolplant_TV = (TextView) MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_toolplant_TV = (TextView) MainLayout.findViewById(R.id.textView104);
        m_Proizvedeno_carfactory_TV = (TextView) MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_carfactory_TV = (TextView) MainLayout.findViewById(R.id.textView106);
        m_Proizvedeno_busplant_TV = (TextView) MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_busplant_TV = (TextView) MainLayout.findViewById(R.id.textView108);
        m_Proizvedeno_motoplant_TV = (TextView) MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_motoplant_TV = (TextView) MainLayout.findViewById(R.id.textView110);

        m_Proizvedeno_tractplant_TV = (TextView) MainLayout.findViewById(R.id.textView111);
        m_Potrebleno_tractplant_TV = (TextView) MainLayout.findViewById(R.id.textView112);
        m_Proizvedeno_locoplant_TV = (TextView) MainLayout.findViewById(R.id.textView113);
        m_Potrebleno_locoplant_TV = (TextView) MainLayout.findViewById(R.id.textView114);
        m_Proizvedeno_helicplant_TV = (TextView) MainLayout.findViewById(R.id.textView115);
        m_Potrebleno_helicplant_TV = (TextView) MainLayout.findViewById(R.id.textView116);
        m_Proizvedeno_aviaplant_TV = (TextView) MainLayout.findViewById(R.id.textView117);
        m_Potrebleno_aviaplant_TV = (TextView) MainLayout.findViewById(R.id.textView118);
        m_Proizvedeno_plantspace_TV = (TextView) MainLayout.findViewById(R.id.textView119);
        m_Potrebleno_plantspace_TV = (TextView) MainLayout.findViewById(R.id.textView120);

        ((TextView) MainLayout.findViewById(R.id.time1)).setText(" " + m_TIME_instrplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time2)).setText(" " + m_TIME_toolplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time3)).setText(" " + m_TIME_carfactory + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time4)).setText(" " + m_TIME_busplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time5)).setText(" " + m_TIME_motoplant + " " + m_Context.getResources().getString(R.string.day1));

        ((TextView) MainLayout.findViewById(R.id.time6)).setText(" " + m_TIME_tractplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time7)).setText(" " + m_TIME_locoplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time8)).setText(" " + m_TIME_helicplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time9)).setText(" " + m_TIME_aviaplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time10)).setText(" " + m_TIME_plantspace + " " + m_Context.getResources().getString(R.string.day1));

        // The pattern #,### groups thousands and drops decimals, so 2656000 prints as 2,656,000 in
        // an English locale; the separator follows the default locale.
        DecimalFormat formatter = new DecimalFormat("#,###");
        ((TextView) MainLayout.findViewById(R.id.cost1)).setText(" -" + formatter.format(m_COST_instrplant));
        ((TextView) MainLayout.findViewById(R.id.cost2)).setText(" -" + formatter.format(m_COST_toolplant));
        ((TextView) MainLayout.findViewById(R.id.cost3)).setText(" -" + formatter.format(m_COST_carfactory));
        ((TextView) MainLayout.findViewById(R.id.cost4)).setText(" -" + formatter.format(m_COST_busplant));
        ((TextView) MainLayout.findViewById(R.id.cost5)).setText(" -" + formatter.format(m_COST_motoplant));

        ((TextView) MainLayout.findViewById(R.id.cost6)).setText(" -" + formatter.format(m_COST_tractplant));
        ((TextView) MainLayout.findViewById(R.id.cost7)).setText(" -" + formatter.format(m_COST_locoplant));
        ((TextView) MainLayout.findViewById(R.id.cost8)).setText(" -" + formatter.format(m_COST_helicplant));
        ((TextView) MainLayout.findViewById(R.id.cost9)).setText(" -" + formatter.format(m_COST_aviaplant));
        ((TextView) MainLayout.findViewById(R.id.cost10)).setText(" -" + formatter.format(m_COST_plantspace));
    }

    /**
     * Attaches the same press logic to each of the ten plant views; only the Click method called
     * differs. A quick tap buys one unit, and a press held past 800 ms buys one more on every move
     * event while it lasts, with the view tinted.
     */
    private void getClickListener() {
        MainLayout.findViewById(R.id.instrplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Only records the start time; nothing is bought on DOWN. A press released
                        // between 200 and 800 ms with no move past 800 ms buys nothing.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A release under 200 ms is a tap and buys one unit. After a long press
                        // this test fails, so the repeats made by MOVE are not followed by an
                        // extra purchase on release.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickinstrplant();
                        }
                        // Clears any tint the long press set, whether or not anything was bought.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Each MOVE event after 800 ms buys one more unit, so the number bought
                        // depends on how many move events arrive, not on a fixed rate.
                        // pressStartTime is not reset here, so every later move in the same
                        // gesture also qualifies.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > MAX_CLICK_DURATION * 4) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickinstrplant();
                        }
                        break;
                    }
                    // A cancelled gesture only removes the tint; purchases already made during the
                    // press stay.
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning true claims the gesture, so the view keeps receiving its MOVE and UP
                // events.
                return true;
            }
        });
        // Same handler as the one above, wired to the tool plant purchase.
        MainLayout.findViewById(R.id.toolplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clicktoolplant();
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
                            Clicktoolplant();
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
        MainLayout.findViewById(R.id.carfactory).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickcarfactory();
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
                            Clickcarfactory();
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
        MainLayout.findViewById(R.id.busplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickbusplant();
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
                            Clickbusplant();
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
        MainLayout.findViewById(R.id.motoplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickmotoplant();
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
                            Clickmotoplant();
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

        // Second row of five plants; each handler below has the same DOWN, UP, MOVE and CANCEL
        // steps.
        MainLayout.findViewById(R.id.tractplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clicktractplant();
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
                            Clicktractplant();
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
        MainLayout.findViewById(R.id.locoplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clicklocoplant();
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
                            Clicklocoplant();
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
        MainLayout.findViewById(R.id.helicplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickhelicplant();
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
                            Clickhelicplant();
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
        MainLayout.findViewById(R.id.aviaplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickaviaplant();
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
                            Clickaviaplant();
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
        MainLayout.findViewById(R.id.plantspace).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickplantspace();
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
                            Clickplantspace();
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
     * Buys one unit. If the balance stays above zero after the price, it queues the unit, adds its
     * build days to the queue time, refreshes the queue label and takes the price from
     * m_Economy.m_MONEY; otherwise it shows the out-of-money dialog. Example: two taps on an empty
     * queue give 2 queued, 1664 days and 70,400 less money.
     */
    private void Clickinstrplant() {
        // The test is strictly greater than zero: with exactly 35,200 left the purchase is
        // refused, so a purchase here never brings the balance to zero or below.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_instrplant))).compareTo(BigDecimal.ZERO) > 0) {
            // The stored month is one above m_Economy.m_MONTH; getAmountDay adds the same 1 to the
            // current month, so the offset cancels when days are counted.
            int m_MONTH = m_Economy.m_MONTH + 1;
            // The start date is set only when the queue was empty. Adding to a running queue keeps
            // the old date, because the remaining days already count from it.
            if (m_TIME_BULDING_instrplant == 0) m_TIME_START_instrplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_instrplant += 1;
            // The queue time grows by a full unit's time, so queued units are built one after
            // another, not in parallel.
            m_TIME_BULDING_instrplant += m_TIME_instrplant;
            String str = " " + m_BULDING_instrplant + " (" + m_TIME_BULDING_instrplant+ " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_instrplant_TV.setText(str);
            // The queue and the balance change in the same call, so the label shown above and the
            // money taken always match one unit.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_instrplant)));
            // Only logs the coefficient at error level; nothing in this class uses the logged
            // value.
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            // At most one dialog is shown at a time: a held press that keeps failing leaves the
            // showing dialog in place instead of opening more.
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase steps as Clickinstrplant, with the tool plant's price of 15,000 and 547 build
     * days per unit.
     */
    private void Clicktoolplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_toolplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_toolplant == 0) m_TIME_START_toolplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_toolplant += 1;
            m_TIME_BULDING_toolplant += m_TIME_toolplant;
            String str = " " + m_BULDING_toolplant + " (" + m_TIME_BULDING_toolplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_toolplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_toolplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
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
     * Same steps; the balance must exceed 147,200 for the purchase, and each queued car factory
     * adds 1221 days to its queue.
     */
    private void Clickcarfactory() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_carfactory))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_carfactory == 0) m_TIME_START_carfactory = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_carfactory += 1;
            m_TIME_BULDING_carfactory += m_TIME_carfactory;
            String str = " " + m_BULDING_carfactory + " (" + m_TIME_BULDING_carfactory + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_carfactory_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_carfactory)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickbusplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_busplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_busplant == 0) m_TIME_START_busplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_busplant += 1;
            m_TIME_BULDING_busplant += m_TIME_busplant;
            String str = " " + m_BULDING_busplant + " (" + m_TIME_BULDING_busplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_busplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_busplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickmotoplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_motoplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_motoplant == 0) m_TIME_START_motoplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_motoplant += 1;
            m_TIME_BULDING_motoplant += m_TIME_motoplant;
            String str = " " + m_BULDING_motoplant + " (" + m_TIME_BULDING_motoplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_motoplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_motoplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clicktractplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_tractplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_tractplant == 0) m_TIME_START_tractplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_tractplant += 1;
            m_TIME_BULDING_tractplant += m_TIME_tractplant;
            String str = " " + m_BULDING_tractplant + " (" + m_TIME_BULDING_tractplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_tractplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_tractplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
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
     * Same steps; each locomotive plant costs 2,656,000 and adds 2692 days, the longest per-unit
     * time after the plant priced at 92,000,000.
     */
    private void Clicklocoplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_locoplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_locoplant == 0)
                m_TIME_START_locoplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_locoplant += 1;
            m_TIME_BULDING_locoplant += m_TIME_locoplant;
            String str = " " + m_BULDING_locoplant + " (" + m_TIME_BULDING_locoplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_locoplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_locoplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickhelicplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_helicplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_helicplant == 0)
                m_TIME_START_helicplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_helicplant += 1;
            m_TIME_BULDING_helicplant += m_TIME_helicplant;
            String str = " " + m_BULDING_helicplant + " (" + m_TIME_BULDING_helicplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_helicplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_helicplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickaviaplant() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_aviaplant))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_aviaplant == 0)
                m_TIME_START_aviaplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_aviaplant += 1;
            m_TIME_BULDING_aviaplant += m_TIME_aviaplant;
            String str = " " + m_BULDING_aviaplant + " (" + m_TIME_BULDING_aviaplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_aviaplant_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_aviaplant)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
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
     * Same steps with the highest price and build time in this class: 92,000,000 and 6218 days per
     * unit.
     */
    private void Clickplantspace() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantspace))).compareTo(BigDecimal.ZERO) > 0) {
            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_plantspace == 0)
                m_TIME_START_plantspace = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;
            m_BULDING_plantspace += 1;
            m_TIME_BULDING_plantspace += m_TIME_plantspace;
            String str = " " + m_BULDING_plantspace + " (" + m_TIME_BULDING_plantspace + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_plantspace_TV.setText(str);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantspace)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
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
     * Loads the engineeringindustry row, or inserts a default row when the table is empty. For
     * each plant with a start date it subtracts the days since that date from the queue time and
     * moves the units that have finished into the amount, crediting their bonus when m_Economy is
     * present. The first five plants are read and caught up, then the other five, with the same
     * steps.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase(); //получаем базу для чтения и записи
        // The table is read without a filter and only the first row is used.
        Cursor c = db.query("engineeringindustry", null, null, null, null, null, null);
        // No row means a fresh game: m_FirstLaunch makes SaveDataToBD insert the current zero
        // counts and empty dates.
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                Log.e(TAG, "CURSOR");

                m_AMOUNT_instrplant = c.getInt(c.getColumnIndex("amountinstrplant"));
                m_AMOUNT_toolplant = c.getInt(c.getColumnIndex("amounttoolplant"));
                m_AMOUNT_carfactory = c.getInt(c.getColumnIndex("amountcarfactory"));
                m_AMOUNT_busplant = c.getInt(c.getColumnIndex("amountbusplant"));
                m_AMOUNT_motoplant = c.getInt(c.getColumnIndex("amountmotoplant"));

                m_BULDING_instrplant = c.getInt(c.getColumnIndex("buildinginstrplant"));
                m_BULDING_toolplant = c.getInt(c.getColumnIndex("buildingtoolplant"));
                m_BULDING_carfactory = c.getInt(c.getColumnIndex("buildingcarfactory"));
                m_BULDING_busplant = c.getInt(c.getColumnIndex("buildingbusplant"));
                m_BULDING_motoplant = c.getInt(c.getColumnIndex("buildingmotoplant"));

                m_TIME_START_instrplant = c.getString(c.getColumnIndex("timeinstrplant"));
                m_TIME_START_toolplant = c.getString(c.getColumnIndex("timetoolplant"));
                m_TIME_START_carfactory = c.getString(c.getColumnIndex("timecarfactory"));
                m_TIME_START_busplant = c.getString(c.getColumnIndex("timebusplant"));
                m_TIME_START_motoplant = c.getString(c.getColumnIndex("timemotoplant"));

                m_TIME_BULDING_instrplant = c.getInt(c.getColumnIndex("timebuildinginstrplant"));
                m_TIME_BULDING_toolplant = c.getInt(c.getColumnIndex("timebuildingtoolplant"));
                m_TIME_BULDING_carfactory = c.getInt(c.getColumnIndex("timebuildingcarfactory"));
                m_TIME_BULDING_busplant = c.getInt(c.getColumnIndex("timebuildingbusplant"));
                m_TIME_BULDING_motoplant = c.getInt(c.getColumnIndex("timebuildingmotoplant"));

                // An empty start date means nothing was queued, so there are no elapsed days to
                // count.
                if (!m_TIME_START_instrplant.equals("")) {
                    m_TIME_BULDING_instrplant -= getAmountDay(m_TIME_START_instrplant);
                    // If the remaining time drops to zero or below, the whole queue outlasted its
                    // time. It is clamped to 0, and the units still counted as building move into
                    // the amount all at once here.
                    if (m_TIME_BULDING_instrplant <= 0) {
                        m_TIME_BULDING_instrplant = 0;
                        m_AMOUNT_instrplant += m_BULDING_instrplant;
                        // The bonus uses the coefficient as it is at load time and is added only
                        // when m_Economy exists; the view-less instance moves units without
                        // crediting anything.
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_instrplant;
                        m_BULDING_instrplant = 0;
                    } else {
                        if (m_TIME_BULDING_instrplant > 0) {
                            // Counts whole units finished from the time already spent on the
                            // queue. Example: 2 queued with 1664 days and 900 days passed leave
                            // 764; (2 × 832 − 764) / 832 = 900 / 832 = 1 unit finished, leaving 1
                            // queued with 764 days. Integer division drops the partial unit.
                            int temp = (m_BULDING_instrplant * m_TIME_instrplant - m_TIME_BULDING_instrplant) / m_TIME_instrplant;
                            m_AMOUNT_instrplant += temp;
                            // temp is 0 when less than one unit's time has passed, and then no
                            // bonus is credited.
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_instrplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_toolplant.equals("")) {
                    m_TIME_BULDING_toolplant -= getAmountDay(m_TIME_START_toolplant);
                    if (m_TIME_BULDING_toolplant <= 0) {
                        m_TIME_BULDING_toolplant = 0;
                        m_AMOUNT_toolplant += m_BULDING_toolplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_toolplant;
                        m_BULDING_toolplant = 0;
                    } else {
                        if (m_TIME_BULDING_toolplant > 0) {
                            int temp = (m_BULDING_toolplant * m_TIME_toolplant - m_TIME_BULDING_toolplant) / m_TIME_toolplant;
                            m_AMOUNT_toolplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_toolplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_carfactory.equals("")) {
                    m_TIME_BULDING_carfactory -= getAmountDay(m_TIME_START_carfactory);
                    if (m_TIME_BULDING_carfactory <= 0) {
                        m_TIME_BULDING_carfactory = 0;
                        m_AMOUNT_carfactory += m_BULDING_carfactory;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_carfactory;
                        m_BULDING_carfactory = 0;
                    } else {
                        if (m_TIME_BULDING_carfactory > 0) {
                            int temp = (m_BULDING_carfactory * m_TIME_carfactory - m_TIME_BULDING_carfactory) / m_TIME_carfactory;
                            m_AMOUNT_carfactory += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_carfactory -= temp;
                        }
                    }
                }
                if (!m_TIME_START_busplant.equals("")) {
                    m_TIME_BULDING_busplant -= getAmountDay(m_TIME_START_busplant);
                    if (m_TIME_BULDING_busplant <= 0) {
                        m_TIME_BULDING_busplant = 0;
                        m_AMOUNT_busplant += m_BULDING_busplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_busplant;
                        m_BULDING_busplant = 0;
                    } else {
                        if (m_TIME_BULDING_busplant > 0) {
                            int temp = (m_BULDING_busplant * m_TIME_busplant - m_TIME_BULDING_busplant) / m_TIME_busplant;
                            m_AMOUNT_busplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_busplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_motoplant.equals("")) {
                    m_TIME_BULDING_motoplant -= getAmountDay(m_TIME_START_motoplant);
                    if (m_TIME_BULDING_motoplant <= 0) {
                        m_TIME_BULDING_motoplant = 0;
                        m_AMOUNT_motoplant += m_BULDING_motoplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_motoplant;
                        m_BULDING_motoplant = 0;
                    } else {
                        if (m_TIME_BULDING_motoplant > 0) {
                            int temp = (m_BULDING_motoplant * m_TIME_motoplant - m_TIME_BULDING_motoplant) / m_TIME_motoplant;
                            m_AMOUNT_motoplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_motoplant -= temp;
                        }
                    }
                }

                // The second group of five plants is read only after the first group's catch-up;
                // the steps below repeat the same load and catch-up for them.
                m_AMOUNT_tractplant = c.getInt(c.getColumnIndex("amounttractplant"));
                m_AMOUNT_locoplant = c.getInt(c.getColumnIndex("amountlocoplant"));
                m_AMOUNT_helicplant = c.getInt(c.getColumnIndex("amounthelicplant"));
                m_AMOUNT_aviaplant = c.getInt(c.getColumnIndex("amountaviaplant"));
                m_AMOUNT_plantspace = c.getInt(c.getColumnIndex("amountplantspace"));

                m_BULDING_tractplant = c.getInt(c.getColumnIndex("buildingtractplant"));
                m_BULDING_locoplant = c.getInt(c.getColumnIndex("buildinglocoplant"));
                m_BULDING_helicplant = c.getInt(c.getColumnIndex("buildinghelicplant"));
                m_BULDING_aviaplant = c.getInt(c.getColumnIndex("buildingaviaplant"));
                m_BULDING_plantspace = c.getInt(c.getColumnIndex("buildingplantspace"));

                m_TIME_START_tractplant = c.getString(c.getColumnIndex("timetractplant"));
                m_TIME_START_locoplant = c.getString(c.getColumnIndex("timelocoplant"));
                m_TIME_START_helicplant = c.getString(c.getColumnIndex("timehelicplant"));
                m_TIME_START_aviaplant = c.getString(c.getColumnIndex("timeaviaplant"));
                m_TIME_START_plantspace = c.getString(c.getColumnIndex("timeplantspace"));

                m_TIME_BULDING_tractplant = c.getInt(c.getColumnIndex("timebuildingtractplant"));
                m_TIME_BULDING_locoplant = c.getInt(c.getColumnIndex("timebuildinglocoplant"));
                m_TIME_BULDING_helicplant = c.getInt(c.getColumnIndex("timebuildinghelicplant"));
                m_TIME_BULDING_aviaplant = c.getInt(c.getColumnIndex("timebuildingaviaplant"));
                m_TIME_BULDING_plantspace = c.getInt(c.getColumnIndex("timebuildingplantspace"));

                if (!m_TIME_START_tractplant.equals("")) {
                    m_TIME_BULDING_tractplant -= getAmountDay(m_TIME_START_tractplant);
                    if (m_TIME_BULDING_tractplant <= 0) {
                        m_TIME_BULDING_tractplant = 0;
                        m_AMOUNT_tractplant += m_BULDING_tractplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_tractplant;
                        m_BULDING_tractplant = 0;
                    } else {
                        if (m_TIME_BULDING_tractplant > 0) {
                            int temp = (m_BULDING_tractplant * m_TIME_tractplant - m_TIME_BULDING_tractplant) / m_TIME_tractplant;
                            m_AMOUNT_tractplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_tractplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_locoplant.equals("")) {
                    m_TIME_BULDING_locoplant -= getAmountDay(m_TIME_START_locoplant);
                    if (m_TIME_BULDING_locoplant <= 0) {
                        m_TIME_BULDING_locoplant = 0;
                        m_AMOUNT_locoplant += m_BULDING_locoplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_locoplant;
                        m_BULDING_locoplant = 0;
                    } else {
                        if (m_TIME_BULDING_locoplant > 0) {
                            // Example with larger numbers: 3 queued with 8076 days and 6000 days
                            // passed leave 2076; (8076 − 2076) / 2692 = 2 units finished, leaving
                            // 1 queued with 2076 days.
                            int temp = (m_BULDING_locoplant * m_TIME_locoplant - m_TIME_BULDING_locoplant) / m_TIME_locoplant;
                            m_AMOUNT_locoplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_locoplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_helicplant.equals("")) {
                    m_TIME_BULDING_helicplant -= getAmountDay(m_TIME_START_helicplant);
                    if (m_TIME_BULDING_helicplant <= 0) {
                        m_TIME_BULDING_helicplant = 0;
                        m_AMOUNT_helicplant += m_BULDING_helicplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_helicplant;
                        m_BULDING_helicplant = 0;
                    } else {
                        if (m_TIME_BULDING_helicplant > 0) {
                            int temp = (m_BULDING_helicplant * m_TIME_helicplant - m_TIME_BULDING_helicplant) / m_TIME_helicplant;
                            m_AMOUNT_helicplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_helicplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_aviaplant.equals("")) {
                    m_TIME_BULDING_aviaplant -= getAmountDay(m_TIME_START_aviaplant);
                    if (m_TIME_BULDING_aviaplant <= 0) {
                        m_TIME_BULDING_aviaplant = 0;
                        m_AMOUNT_aviaplant += m_BULDING_aviaplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_aviaplant;
                        m_BULDING_aviaplant = 0;
                    } else {
                        if (m_TIME_BULDING_aviaplant > 0) {
                            int temp = (m_BULDING_aviaplant * m_TIME_aviaplant - m_TIME_BULDING_aviaplant) / m_TIME_aviaplant;
                            m_AMOUNT_aviaplant += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_aviaplant -= temp;
                        }
                    }
                }
                if (!m_TIME_START_plantspace.equals("")) {
                    m_TIME_BULDING_plantspace -= getAmountDay(m_TIME_START_plantspace);
                    if (m_TIME_BULDING_plantspace <= 0) {
                        m_TIME_BULDING_plantspace = 0;
                        m_AMOUNT_plantspace += m_BULDING_plantspace;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantspace;
                        m_BULDING_plantspace = 0;
                    } else {
                        if (m_TIME_BULDING_plantspace > 0) {
                            int temp = (m_BULDING_plantspace * m_TIME_plantspace - m_TIME_BULDING_plantspace) / m_TIME_plantspace;
                            m_AMOUNT_plantspace += temp;
                            if (temp > 0 && m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff() * temp;
                            m_BULDING_plantspace -= temp;
                        }
                    }
                }
            }
        } else {
            // The insert uses the field defaults, so a new game starts with zero counts, zero
            // queue time and empty dates for every plant.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed on both paths; on the empty path the insert in SaveDataToBD runs
        // while it is still open.
        if (c != null) c.close();
    }

    /**
     * Writes every count, queue, remaining time and start date to the engineeringindustry row in
     * one transaction. Before writing, each plant with time left gets the current game date as its
     * start, because the stored remaining time is already up to date; the next load then counts
     * only days since this save. The date comes from m_Economy when present, otherwise from
     * m_Trade.
     */
    public void SaveDataToBD() {
        int m_MONTH, m_DAY, m_YEAR;
        // The month is stored one above the source's month field, matching the format the Click
        // methods write.
        if (m_Economy != null) {
            m_MONTH = m_Economy.m_MONTH + 1;
            m_DAY = m_Economy.m_DAY;
            m_YEAR = m_Economy.m_YEAR;
        } else {
            // Only the view-less constructor leaves m_Economy null, and it sets m_Trade from its
            // argument.
            m_MONTH = m_Trade.m_MONTH + 1;
            m_DAY = m_Trade.m_DAY;
            m_YEAR = m_Trade.m_YEAR;
        }
        // A plant with no time left keeps its start string as it is; after a tick that string is
        // empty, and a queue still waiting for its last unit is finished at once by getDataFromBD
        // on the next load.
        if (m_TIME_BULDING_instrplant != 0)
            m_TIME_START_instrplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_toolplant != 0)
            m_TIME_START_toolplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_carfactory != 0)
            m_TIME_START_carfactory = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_busplant != 0)
            m_TIME_START_busplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_motoplant != 0)
            m_TIME_START_motoplant = m_DAY + "." + m_MONTH + "." + m_YEAR;

        if (m_TIME_BULDING_tractplant != 0)
            m_TIME_START_tractplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_locoplant != 0)
            m_TIME_START_locoplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_helicplant != 0)
            m_TIME_START_helicplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_aviaplant != 0)
            m_TIME_START_aviaplant = m_DAY + "." + m_MONTH + "." + m_YEAR;
        if (m_TIME_BULDING_plantspace != 0)
            m_TIME_START_plantspace = m_DAY + "." + m_MONTH + "." + m_YEAR;

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The transaction makes the insert or update all-or-nothing: endTransaction in the finally
        // block rolls back if anything before setTransactionSuccessful throws.
        db.beginTransaction();
        try {
            // All forty columns are written on every save, the first insert included, so the row
            // always holds counts, queues, times and dates from the same moment.
            ContentValues cv = new ContentValues();
            cv.put("amountinstrplant", m_AMOUNT_instrplant);
            cv.put("amounttoolplant", m_AMOUNT_toolplant);
            cv.put("amountcarfactory", m_AMOUNT_carfactory);
            cv.put("amountbusplant", m_AMOUNT_busplant);
            cv.put("amountmotoplant", m_AMOUNT_motoplant);

            cv.put("buildinginstrplant", m_BULDING_instrplant);
            cv.put("buildingtoolplant", m_BULDING_toolplant);
            cv.put("buildingcarfactory", m_BULDING_carfactory);
            cv.put("buildingbusplant", m_BULDING_busplant);
            cv.put("buildingmotoplant", m_BULDING_motoplant);

            cv.put("timeinstrplant", m_TIME_START_instrplant);
            cv.put("timetoolplant", m_TIME_START_toolplant);
            cv.put("timecarfactory", m_TIME_START_carfactory);
            cv.put("timebusplant", m_TIME_START_busplant);
            cv.put("timemotoplant", m_TIME_START_motoplant);

            cv.put("amounttractplant", m_AMOUNT_tractplant);
            cv.put("amountlocoplant", m_AMOUNT_locoplant);
            cv.put("amounthelicplant", m_AMOUNT_helicplant);
            cv.put("amountaviaplant", m_AMOUNT_aviaplant);
            cv.put("amountplantspace", m_AMOUNT_plantspace);

            cv.put("buildingtractplant", m_BULDING_tractplant);
            cv.put("buildinglocoplant", m_BULDING_locoplant);
            cv.put("buildinghelicplant", m_BULDING_helicplant);
            cv.put("buildingaviaplant", m_BULDING_aviaplant);
            cv.put("buildingplantspace", m_BULDING_plantspace);

            cv.put("timetractplant", m_TIME_START_tractplant);
            cv.put("timelocoplant", m_TIME_START_locoplant);
            cv.put("timehelicplant", m_TIME_START_helicplant);
            cv.put("timeaviaplant", m_TIME_START_aviaplant);
            cv.put("timeplantspace", m_TIME_START_plantspace);

            cv.put("timebuildinginstrplant", m_TIME_BULDING_instrplant);
            cv.put("timebuildingtoolplant", m_TIME_BULDING_toolplant);
            cv.put("timebuildingcarfactory", m_TIME_BULDING_carfactory);
            cv.put("timebuildingbusplant", m_TIME_BULDING_busplant);
            cv.put("timebuildingmotoplant", m_TIME_BULDING_motoplant);

            cv.put("timebuildingtractplant", m_TIME_BULDING_tractplant);
            cv.put("timebuildinglocoplant", m_TIME_BULDING_locoplant);
            cv.put("timebuildinghelicplant", m_TIME_BULDING_helicplant);
            cv.put("timebuildingaviaplant", m_TIME_BULDING_aviaplant);
            cv.put("timebuildingplantspace", m_TIME_BULDING_plantspace);

            // The insert happens once, on the first save after an empty table; the flag is then
            // cleared so every later save updates.
            if (m_FirstLaunch) {
                db.insert("engineeringindustry", null, cv);
                m_FirstLaunch = false;
            } else {
                // Updates the row whose id is 1, while the load path reads the first row without a
                // filter.
                db.update("engineeringindustry", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Advances every queue by one day. While time is left it finishes at most one unit per call,
     * once the remaining days fall below the time needed by the units behind it; at zero it
     * finishes whatever is still queued and clears the start date. Each finished unit adds its
     * bonus to m_Economy.m_PLUSPLUS. Because status is true only in the first constructor,
     * m_Economy is never null here.
     */
    public void UpdateDataBuilding() {
        if (status) {
            if (m_TIME_BULDING_instrplant > 0) {
                m_TIME_BULDING_instrplant -= 1;
                // Example with 2 queued and 1664 days: the test is 832 > remaining, first true on
                // the 833rd call, when 831 days remain; the first unit then finishes and 1 stays
                // queued.
                if (m_BULDING_instrplant * m_TIME_instrplant - m_TIME_instrplant > m_TIME_BULDING_instrplant) {
                    m_AMOUNT_instrplant += 1;
                    m_BULDING_instrplant -= 1;
                    // Adds one unit's bonus at the coefficient of the current call.
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                // With no time left, everything still counted as building is finished at once and
                // the start date is cleared. This is how the last unit of a queue finishes: on the
                // tick after the remaining time reaches 0. Units whose whole time elapsed while
                // away are already finished in getDataFromBD. With nothing queued, this adds 0 and
                // clears an already empty date on every tick.
                m_AMOUNT_instrplant += m_BULDING_instrplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_instrplant;
                // An empty date is what a later save writes for a queue with no time left, so the
                // next load skips the catch-up for it.
                m_TIME_START_instrplant = "";

                m_BULDING_instrplant = 0;
            }
            if (m_TIME_BULDING_toolplant > 0) {
                m_TIME_BULDING_toolplant -= 1;
                // Tool plant example: 3 queued give 1641 days; the test 1094 > remaining first
                // passes on call 548, then 547 > remaining passes on call 1095, and the last unit
                // finishes on call 1642 through the branch below.
                if (m_BULDING_toolplant * m_TIME_toolplant - m_TIME_toolplant > m_TIME_BULDING_toolplant) {
                    m_AMOUNT_toolplant += 1;
                    m_BULDING_toolplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_toolplant += m_BULDING_toolplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_toolplant;
                m_TIME_START_toolplant = "";

                m_BULDING_toolplant = 0;
            }
            if (m_TIME_BULDING_carfactory > 0) {
                m_TIME_BULDING_carfactory -= 1;
                if (m_BULDING_carfactory * m_TIME_carfactory - m_TIME_carfactory > m_TIME_BULDING_carfactory) {
                    m_AMOUNT_carfactory += 1;
                    m_BULDING_carfactory -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_carfactory += m_BULDING_carfactory;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_carfactory;
                m_TIME_START_carfactory = "";

                m_BULDING_carfactory = 0;
            }
            if (m_TIME_BULDING_busplant > 0) {
                m_TIME_BULDING_busplant -= 1;
                if (m_BULDING_busplant * m_TIME_busplant - m_TIME_busplant > m_TIME_BULDING_busplant) {
                    m_AMOUNT_busplant += 1;
                    m_BULDING_busplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_busplant += m_BULDING_busplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_busplant;
                m_TIME_START_busplant = "";

                m_BULDING_busplant = 0;
            }
            if (m_TIME_BULDING_motoplant > 0) {
                m_TIME_BULDING_motoplant -= 1;
                if (m_BULDING_motoplant * m_TIME_motoplant - m_TIME_motoplant > m_TIME_BULDING_motoplant) {
                    m_AMOUNT_motoplant += 1;
                    m_BULDING_motoplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_motoplant += m_BULDING_motoplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_motoplant;
                m_TIME_START_motoplant = "";

                m_BULDING_motoplant = 0;
            }

            if (m_TIME_BULDING_tractplant > 0) {
                m_TIME_BULDING_tractplant -= 1;
                if (m_BULDING_tractplant * m_TIME_tractplant - m_TIME_tractplant > m_TIME_BULDING_tractplant) {
                    m_AMOUNT_tractplant += 1;
                    m_BULDING_tractplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_tractplant += m_BULDING_tractplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_tractplant;
                m_TIME_START_tractplant = "";

                m_BULDING_tractplant = 0;
            }
            if (m_TIME_BULDING_locoplant > 0) {
                m_TIME_BULDING_locoplant -= 1;
                if (m_BULDING_locoplant * m_TIME_locoplant - m_TIME_locoplant > m_TIME_BULDING_locoplant) {
                    m_AMOUNT_locoplant += 1;
                    m_BULDING_locoplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_locoplant += m_BULDING_locoplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_locoplant;
                m_TIME_START_locoplant = "";

                m_BULDING_locoplant = 0;
            }
            if (m_TIME_BULDING_helicplant > 0) {
                m_TIME_BULDING_helicplant -= 1;
                if (m_BULDING_helicplant * m_TIME_helicplant - m_TIME_helicplant > m_TIME_BULDING_helicplant) {
                    m_AMOUNT_helicplant += 1;
                    m_BULDING_helicplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_helicplant += m_BULDING_helicplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_helicplant;
                m_TIME_START_helicplant = "";

                m_BULDING_helicplant = 0;
            }
            if (m_TIME_BULDING_aviaplant > 0) {
                m_TIME_BULDING_aviaplant -= 1;
                if (m_BULDING_aviaplant * m_TIME_aviaplant - m_TIME_aviaplant > m_TIME_BULDING_aviaplant) {
                    m_AMOUNT_aviaplant += 1;
                    m_BULDING_aviaplant -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_aviaplant += m_BULDING_aviaplant;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_aviaplant;
                m_TIME_START_aviaplant = "";

                m_BULDING_aviaplant = 0;
            }
            // At 6218 days per unit this queue finishes its first unit only after 6219 calls when
            // two are queued, since the test is 6218 > remaining.
            if (m_TIME_BULDING_plantspace > 0) {
                m_TIME_BULDING_plantspace -= 1;
                if (m_BULDING_plantspace * m_TIME_plantspace - m_TIME_plantspace > m_TIME_BULDING_plantspace) {
                    m_AMOUNT_plantspace += 1;
                    m_BULDING_plantspace -= 1;
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff();
                }
            } else {
                m_AMOUNT_plantspace += m_BULDING_plantspace;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantspace;
                m_TIME_START_plantspace = "";

                m_BULDING_plantspace = 0;
            }
        }
    }

    /**
     * Redraws each plant's queue label (units waiting and days left) and its count label, then
     * re-reads research, recomputes the figures and redraws them. Trade values are not re-read
     * here; they stay as loaded at construction.
     */
    public void UpdateDataText() {
        if (status) {
            String str;
            // The queue label shows the queued count, then the days left for the whole queue
            // followed by the R.string.day2 text in brackets, for example 2 and 1664 after two
            // taps.
            str = " " + m_BULDING_instrplant + " (" + m_TIME_BULDING_instrplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_instrplant_TV.setText(str);
            str = " " + m_AMOUNT_instrplant;
            m_AMOUNT_instrplant_TV.setText(str);
            str = " " + m_BULDING_toolplant + " (" + m_TIME_BULDING_toolplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_toolplant_TV.setText(str);
            str = " " + m_AMOUNT_toolplant;
            m_AMOUNT_toolplant_TV.setText(str);
            str = " " + m_BULDING_carfactory + " (" + m_TIME_BULDING_carfactory + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_carfactory_TV.setText(str);
            str = " " + m_AMOUNT_carfactory;
            m_AMOUNT_carfactory_TV.setText(str);
            str = " " + m_BULDING_busplant + " (" + m_TIME_BULDING_busplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_busplant_TV.setText(str);
            str = " " + m_AMOUNT_busplant;
            m_AMOUNT_busplant_TV.setText(str);
            str = " " + m_BULDING_motoplant + " (" + m_TIME_BULDING_motoplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_motoplant_TV.setText(str);
            str = " " + m_AMOUNT_motoplant;
            m_AMOUNT_motoplant_TV.setText(str);

            str = " " + m_BULDING_tractplant + " (" + m_TIME_BULDING_tractplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_tractplant_TV.setText(str);
            str = " " + m_AMOUNT_tractplant;
            m_AMOUNT_tractplant_TV.setText(str);
            str = " " + m_BULDING_locoplant + " (" + m_TIME_BULDING_locoplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_locoplant_TV.setText(str);
            str = " " + m_AMOUNT_locoplant;
            m_AMOUNT_locoplant_TV.setText(str);
            str = " " + m_BULDING_helicplant + " (" + m_TIME_BULDING_helicplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_helicplant_TV.setText(str);
            str = " " + m_AMOUNT_helicplant;
            m_AMOUNT_helicplant_TV.setText(str);
            str = " " + m_BULDING_aviaplant + " (" + m_TIME_BULDING_aviaplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_aviaplant_TV.setText(str);
            str = " " + m_AMOUNT_aviaplant;
            m_AMOUNT_aviaplant_TV.setText(str);
            str = " " + m_BULDING_plantspace + " (" + m_TIME_BULDING_plantspace + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_plantspace_TV.setText(str);
            str = " " + m_AMOUNT_plantspace;
            m_AMOUNT_plantspace_TV.setText(str);

            // GetScienceResearche reads the level afresh from the database each time, so repeated
            // calls replace the factor instead of compounding it.
            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }

    /**
     * Counts days from a day.month.year string to the current game date with 365-day years and
     * 30-day months. Example: start day 28 of month 11, current day 3 of month 1 a year later
     * gives 365 + (1 − 11) × 30 + (3 − 28) = 40.
     */
    private int getAmountDay(String str){
        int amount = 0;
        String[] arrayDate = str.split("\\.");
        // Anything that does not split into exactly three parts on the dots returns 0.
        if(arrayDate.length == 3){
            // Integer.parseInt throws NumberFormatException if a part is not a number, and nothing
            // in this class catches it.
            int day = Integer.parseInt(arrayDate[0]);
            int month = Integer.parseInt(arrayDate[1]);
            int year = Integer.parseInt(arrayDate[2]);

            if(m_Economy != null) {
                // The current month gets the same +1 shift as the stored month, so the two are
                // compared on the same scale.
                month = m_Economy.m_MONTH + 1 - month;
                amount = (m_Economy.m_YEAR - year) * 365 + month * 30 + (m_Economy.m_DAY - day);
            }else{
                month = m_Trade.m_MONTH + 1 - month;
                amount = (m_Trade.m_YEAR - year) * 365 + month * 30 + (m_Trade.m_DAY - day);
            }
        }
        return amount;
    }

    /**
     * Reads the engineering research level from the first sciencesecond row and turns it into the
     * production factor. Example: level 3 gives 1 + 3 × 0.2 = 1.6. With no row the previous
     * factor, 1 at start, is kept.
     */
    private void GetScienceResearche() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase(); //получаем базу для чтения и записи
        Cursor c = db.query("sciencesecond", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                m_LEVEL_engineering = c.getInt(c.getColumnIndex("levelengineering"));
                m_LEVEL_engineering = 1 + (m_LEVEL_engineering * 0.2f);
            }
        }
        if (c != null) c.close();
    }

    /**
     * Reads per-product adjustments from the first economicpotrebleniye row. getData adds them to
     * consumption, so a positive value raises consumption and a negative one lowers it. With no
     * row the zeros from the declarations stay.
     */
    private void getTrade() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase(); //получаем базу для чтения и записи
        Cursor c = db.query("economicpotrebleniye", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                // The float goes through String.valueOf, so the BigDecimal holds its short decimal
                // text, such as 0.1, rather than the float's full binary expansion.
                m_Trade_instrplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("instrplant"))));
                m_Trade_toolplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("toolplant"))));
                m_Trade_carfactory = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("carfactory"))));
                m_Trade_busplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("busplant"))));
                m_Trade_motoplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("motoplant"))));

                m_Trade_tractplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("tractplant"))));
                m_Trade_locoplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("locoplant"))));
                m_Trade_helicplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("helicplant"))));
                m_Trade_aviaplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("aviaplant"))));
                m_Trade_plantspace = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("plantspace"))));
            }
        }
        if (c != null) c.close();
    }

    /**
     * Computes, for each of the ten products, produced = finished plants × a fixed per-plant rate
     * × the research factor, and consumed = population × a country weight ÷ starting population +
     * the trade adjustment. The weight is the country's MyApplication.m_VVP entry times a
     * per-product constant, divided by the entry at index 140. The getProduction methods report
     * produced minus consumed.
     */
    private void getData() {
        // Bonus per finished unit, later added to m_Economy.m_PLUSPLUS. The declarations hold the
        // same rates, so the catch-up in getDataFromBD can add them before the first call.
        m_PLUSPLUS_instrplant = 48;
        m_PLUSPLUS_toolplant = 20;
        m_PLUSPLUS_carfactory = 201;
        m_PLUSPLUS_busplant = 64;
        m_PLUSPLUS_motoplant = 9;
        m_PLUSPLUS_tractplant = 92;
        m_PLUSPLUS_locoplant = 3638;
        m_PLUSPLUS_helicplant = 12;
        m_PLUSPLUS_aviaplant = 1027;
        m_PLUSPLUS_plantspace = 126027;

        // Population comes from m_Economy when present, otherwise from m_Trade.
        BigDecimal m_POPULATION;
        if (m_Economy != null) m_POPULATION = m_Economy.m_POPULATION;
        else m_POPULATION = m_Trade.m_POPULATION;

        m_Proizvedeno_instrplant = new BigDecimal(String.valueOf(m_AMOUNT_instrplant));
        // Example: 5 plants at research factor 1.6 give 5 × 221.4285714… × 1.6 ≈ 1771.43.
        m_Proizvedeno_instrplant = m_Proizvedeno_instrplant.multiply(new BigDecimal("221.42857142857142857142857142857"));
        // Float.toString gives the shortest text of the factor, so 1.6f enters the product as
        // exactly 1.6.
        m_Proizvedeno_instrplant = m_Proizvedeno_instrplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        // The weight depends only on MyApplication.m_VVP, the country id and the per-product
        // constant, not on the plants owned.
        float data = MyApplication.m_VVP[m_StartData.GetId()] * 1540f / MyApplication.m_VVP[140];
        // String.valueOf of the float keeps its short decimal text in the BigDecimal.
        m_Potrebleno_instrplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data)));
        // The second argument is a rounding mode, not a scale: 4 is BigDecimal.ROUND_HALF_UP, and
        // the quotient keeps the scale of the dividend, so the product above decides how many
        // decimals survive. A zero starting population makes this throw ArithmeticException.
        m_Potrebleno_instrplant = m_Potrebleno_instrplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // The trade adjustment is added after the division, so it is not scaled by population.
        m_Potrebleno_instrplant = m_Potrebleno_instrplant.add(m_Trade_instrplant);

        // Same two formulas for the tool plant with rate 7.5 and constant 5.55; each product below
        // differs only in its two constants.
        m_Proizvedeno_toolplant = new BigDecimal(String.valueOf(m_AMOUNT_toolplant));
        m_Proizvedeno_toolplant = m_Proizvedeno_toolplant.multiply(new BigDecimal("7.5"));
        m_Proizvedeno_toolplant = m_Proizvedeno_toolplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data2 = MyApplication.m_VVP[m_StartData.GetId()] * 5.550f / MyApplication.m_VVP[140];
        m_Potrebleno_toolplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data2)));
        m_Potrebleno_toolplant = m_Potrebleno_toolplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_toolplant = m_Potrebleno_toolplant.add(m_Trade_toolplant);

        m_Proizvedeno_carfactory = new BigDecimal(String.valueOf(m_AMOUNT_carfactory));
        m_Proizvedeno_carfactory = m_Proizvedeno_carfactory.multiply(new BigDecimal("3.2"));
        m_Proizvedeno_carfactory = m_Proizvedeno_carfactory.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data3 = MyApplication.m_VVP[m_StartData.GetId()] * 16f / MyApplication.m_VVP[140];
        m_Potrebleno_carfactory = m_POPULATION.multiply(new BigDecimal(String.valueOf(data3)));
        m_Potrebleno_carfactory = m_Potrebleno_carfactory.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_carfactory = m_Potrebleno_carfactory.add(m_Trade_carfactory);

        m_Proizvedeno_busplant = new BigDecimal(String.valueOf(m_AMOUNT_busplant));
        m_Proizvedeno_busplant = m_Proizvedeno_busplant.multiply(new BigDecimal("0.14"));
        m_Proizvedeno_busplant = m_Proizvedeno_busplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data4 = MyApplication.m_VVP[m_StartData.GetId()] * 1.8f / MyApplication.m_VVP[140];
        m_Potrebleno_busplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data4)));
        m_Potrebleno_busplant = m_Potrebleno_busplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_busplant = m_Potrebleno_busplant.add(m_Trade_busplant);

        m_Proizvedeno_motoplant = new BigDecimal(String.valueOf(m_AMOUNT_motoplant));
        m_Proizvedeno_motoplant = m_Proizvedeno_motoplant.multiply(new BigDecimal("1"));
        m_Proizvedeno_motoplant = m_Proizvedeno_motoplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data5 = MyApplication.m_VVP[m_StartData.GetId()] * 1.0f / MyApplication.m_VVP[140];
        m_Potrebleno_motoplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data5)));
        m_Potrebleno_motoplant = m_Potrebleno_motoplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_motoplant = m_Potrebleno_motoplant.add(m_Trade_motoplant);

        m_Proizvedeno_tractplant = new BigDecimal(String.valueOf(m_AMOUNT_tractplant));
        m_Proizvedeno_tractplant = m_Proizvedeno_tractplant.multiply(new BigDecimal("0.83"));
        m_Proizvedeno_tractplant = m_Proizvedeno_tractplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data6 = MyApplication.m_VVP[m_StartData.GetId()] * 3.29f / MyApplication.m_VVP[140];
        m_Potrebleno_tractplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data6)));
        m_Potrebleno_tractplant = m_Potrebleno_tractplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_tractplant = m_Potrebleno_tractplant.add(m_Trade_tractplant);

        m_Proizvedeno_locoplant = new BigDecimal(String.valueOf(m_AMOUNT_locoplant));
        m_Proizvedeno_locoplant = m_Proizvedeno_locoplant.multiply(new BigDecimal("0.08"));
        m_Proizvedeno_locoplant = m_Proizvedeno_locoplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data7 = MyApplication.m_VVP[m_StartData.GetId()] * 0.16f / MyApplication.m_VVP[140];
        m_Potrebleno_locoplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data7)));
        m_Potrebleno_locoplant = m_Potrebleno_locoplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_locoplant = m_Potrebleno_locoplant.add(m_Trade_locoplant);

        m_Proizvedeno_helicplant = new BigDecimal(String.valueOf(m_AMOUNT_helicplant));
        m_Proizvedeno_helicplant = m_Proizvedeno_helicplant.multiply(new BigDecimal("0.001"));
        m_Proizvedeno_helicplant = m_Proizvedeno_helicplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data8 = MyApplication.m_VVP[m_StartData.GetId()] * 0.001f / MyApplication.m_VVP[140];
        m_Potrebleno_helicplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data8)));
        m_Potrebleno_helicplant = m_Potrebleno_helicplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_helicplant = m_Potrebleno_helicplant.add(m_Trade_helicplant);

        m_Proizvedeno_aviaplant = new BigDecimal(String.valueOf(m_AMOUNT_aviaplant));
        m_Proizvedeno_aviaplant = m_Proizvedeno_aviaplant.multiply(new BigDecimal("0.005"));
        m_Proizvedeno_aviaplant = m_Proizvedeno_aviaplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data9 = MyApplication.m_VVP[m_StartData.GetId()] * 0.010f / MyApplication.m_VVP[140];
        m_Potrebleno_aviaplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(data9)));
        m_Potrebleno_aviaplant = m_Potrebleno_aviaplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_aviaplant = m_Potrebleno_aviaplant.add(m_Trade_aviaplant);

        m_Proizvedeno_plantspace = new BigDecimal(String.valueOf(m_AMOUNT_plantspace));
        m_Proizvedeno_plantspace = m_Proizvedeno_plantspace.multiply(new BigDecimal("0.001"));
        m_Proizvedeno_plantspace = m_Proizvedeno_plantspace.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        float data10 = MyApplication.m_VVP[m_StartData.GetId()] * 0.001f / MyApplication.m_VVP[140];
        m_Potrebleno_plantspace = m_POPULATION.multiply(new BigDecimal(String.valueOf(data10)));
        m_Potrebleno_plantspace = m_Potrebleno_plantspace.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_plantspace = m_Potrebleno_plantspace.add(m_Trade_plantspace);
    }

    /**
     * Writes produced and consumed figures for every product, each after its own product label
     * text or R.string.consumed and before the R.string.amount3 text.
     */
    private void SetDataToTextView() {
        // #,###.## groups thousands and keeps at most two decimals, dropping trailing zeros:
        // 1771.428 prints as 1,771.43 and 7.50 as 7.5.
        DecimalFormat formatter = new DecimalFormat("#,###.##");

        String str = m_Context.getResources().getString(R.string.engineeringproduction1) + formatter.format(m_Proizvedeno_instrplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_instrplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_instrplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_instrplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction2) + formatter.format(m_Proizvedeno_toolplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_toolplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_toolplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_toolplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction3) + formatter.format(m_Proizvedeno_carfactory) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_carfactory_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_carfactory) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_carfactory_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction4) + formatter.format(m_Proizvedeno_busplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_busplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_busplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_busplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction5) + formatter.format(m_Proizvedeno_motoplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_motoplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_motoplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_motoplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction6) + formatter.format(m_Proizvedeno_tractplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_tractplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_tractplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_tractplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction7) + formatter.format(m_Proizvedeno_locoplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_locoplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_locoplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_locoplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction8) + formatter.format(m_Proizvedeno_helicplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_helicplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_helicplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_helicplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction9) + formatter.format(m_Proizvedeno_aviaplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_aviaplant_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_aviaplant) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_aviaplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.engineeringproduction10) + formatter.format(m_Proizvedeno_plantspace) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_plantspace_TV.setText(str);
        str = m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno_plantspace) + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_plantspace_TV.setText(str);
    }

    /**
     * Writes the fixed per-plant production rates as labels. They match the multipliers in
     * getData, with the first shown as 221.4, and they leave out the research factor.
     */
    private void GetTextProduction() {
        ((TextView) MainLayout.findViewById(R.id.production1)).setText(" +221.4 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production2)).setText(" +7.5 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production3)).setText(" +3.2 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production4)).setText(" +0.14 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production5)).setText(" +1 " + m_Context.getResources().getString(R.string.amount3));

        ((TextView) MainLayout.findViewById(R.id.production6)).setText(" +0.83 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production7)).setText(" +0.08 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production8)).setText(" +0.001 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production9)).setText(" +0.005 " + m_Context.getResources().getString(R.string.amount3));
        ((TextView) MainLayout.findViewById(R.id.production10)).setText(" +0.001 " + m_Context.getResources().getString(R.string.amount3));
    }

    //ПОЛУЧИТЬ ДАННЫЕ
    public float getProduction_instrplant() {
        // Net surplus: produced minus consumed, or 0 when consumption is equal or larger. Example:
        // 1771.43 produced and 1800 consumed gives 0. The result is converted to float, so very
        // large BigDecimal values lose precision.
        BigDecimal m_Production_instrplant = m_Proizvedeno_instrplant.subtract(m_Potrebleno_instrplant);
        if (m_Production_instrplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_instrplant.floatValue();
        else return 0;
    }

    public float getProduction_toolplant() {
        BigDecimal m_Production_toolplant = m_Proizvedeno_toolplant.subtract(m_Potrebleno_toolplant);
        if (m_Production_toolplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_toolplant.floatValue();
        else return 0;
    }

    public float getProduction_carfactory() {
        BigDecimal m_Production_carfactory = m_Proizvedeno_carfactory.subtract(m_Potrebleno_carfactory);
        if (m_Production_carfactory.compareTo(BigDecimal.ZERO) > 0) return m_Production_carfactory.floatValue();
        else return 0;
    }

    public float getProduction_busplant() {
        BigDecimal m_Production_busplant = m_Proizvedeno_busplant.subtract(m_Potrebleno_busplant);
        if (m_Production_busplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_busplant.floatValue();
        else return 0;
    }

    public float getProduction_motoplant() {
        BigDecimal m_Production_motoplant = m_Proizvedeno_motoplant.subtract(m_Potrebleno_motoplant);
        if (m_Production_motoplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_motoplant.floatValue();
        else return 0;
    }

    public float getProduction_tractplant() {
        BigDecimal m_Production_tractplant = m_Proizvedeno_tractplant.subtract(m_Potrebleno_tractplant);
        if (m_Production_tractplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_tractplant.floatValue();
        else return 0;
    }

    public float getProduction_locoplant() {
        BigDecimal m_Production_locoplant = m_Proizvedeno_locoplant.subtract(m_Potrebleno_locoplant);
        if (m_Production_locoplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_locoplant.floatValue();
        else return 0;
    }

    public float getProduction_helicplant() {
        BigDecimal m_Production_helicplant = m_Proizvedeno_helicplant.subtract(m_Potrebleno_helicplant);
        if (m_Production_helicplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_helicplant.floatValue();
        else return 0;
    }

    public float getProduction_aviaplant() {
        BigDecimal m_Production_aviaplant = m_Proizvedeno_aviaplant.subtract(m_Potrebleno_aviaplant);
        if (m_Production_aviaplant.compareTo(BigDecimal.ZERO) > 0) return m_Production_aviaplant.floatValue();
        else return 0;
    }

    /**
     * Same clamp at zero. The values come from the last getData run, so they change only after a
     * constructor or UpdateDataText recomputes them.
     */
    public float getProduction_plantspace() {
        BigDecimal m_Production_plantspace = m_Proizvedeno_plantspace.subtract(m_Potrebleno_plantspace);
        if (m_Production_plantspace.compareTo(BigDecimal.ZERO) > 0) return m_Production_plantspace.floatValue();
        else return 0;
    }
}
