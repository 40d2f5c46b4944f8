/*
 * Runs the timber sector of a country economy: five kinds of facility are bought, wait in a build
 * queue counted in game days, and then count toward output. All state lives in one row of the
 * timderindustry table. The constructors load that row and credit units whose build time passed
 * while the game was closed. They also read the research level and the trade needs from two other
 * tables, then derive the produced and consumed amounts. The Economy constructor also binds views
 * and touch listeners, and only that instance lets UpdateDataBuilding advance queues one day per
 * call and UpdateDataText refresh labels. The Trade constructor computes without views for the
 * getProduction_ surplus getters, and SaveDataToBD writes the row back.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyClasses;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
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

public class TimberIndustry {

    private final String TAG = "timderindustry";
    private Economy m_Economy;
    private Trade m_Trade;
    private final Context m_Context;

    private RelativeLayout MainLayout;

    /**
     * Price of one unit of each facility, subtracted from m_Economy.m_MONEY on each purchase and
     * shown by GetTextView as a negative label; public and static, so readable without an
     * instance.
     */
    public final static int m_COST_logging = 2400;
    public final static int m_COST_furnfactory = 700;
    public final static int m_COST_celluplant = 13600;
    public final static int m_COST_cardplant = 10500;
    public final static int m_COST_papermill = 56000;

    /**
     * Build time in game days for one unit. Queued units finish one after another, so a queue's
     * remaining time is the sum over its units: three loggings bought on an empty queue give 3 *
     * 125 = 375 days.
     */
    private final int m_TIME_logging = 125;
    private final int m_TIME_furnfactory = 114;
    private final int m_TIME_celluplant = 709;
    private final int m_TIME_cardplant = 547;
    private final int m_TIME_papermill = 1120;

    /**
     * Amount added to m_Economy.m_PLUSPLUS for each unit that finishes, multiplied by the ideology
     * coefficient; furnfactory adds nothing. getData resets them to these same values on every
     * run.
     */
    private float m_PLUSPLUS_logging = 3f, m_PLUSPLUS_furnfactory = 0f, m_PLUSPLUS_celluplant = 18f, m_PLUSPLUS_cardplant = 14f, m_PLUSPLUS_papermill = 76f;

    /**
     * Completed units per kind; getData multiplies these by the output coefficient and the
     * research multiplier.
     */
    private int m_AMOUNT_logging = 0, m_AMOUNT_furnfactory = 0, m_AMOUNT_celluplant = 0, m_AMOUNT_cardplant = 0, m_AMOUNT_papermill = 0;

    /**
     * Units bought but not yet finished. Together with m_TIME_BULDING_ they keep a rule: for B
     * queued units of build time T, the remaining days stay between (B-1)*T and B*T, which the
     * catch-up in getDataFromBD and the daily step in UpdateDataBuilding both use to decide how
     * many have finished.
     */
    private int m_BULDING_logging = 0, m_BULDING_furnfactory = 0, m_BULDING_celluplant = 0, m_BULDING_cardplant = 0, m_BULDING_papermill = 0;
    private TextView m_BULDING_logging_TV, m_BULDING_furnfactory_TV, m_BULDING_celluplant_TV, m_BULDING_cardplant_TV, m_BULDING_papermill_TV;

    private TextView m_AMOUNT_logging_TV, m_AMOUNT_furnfactory_TV, m_AMOUNT_celluplant_TV, m_AMOUNT_cardplant_TV, m_AMOUNT_papermill_TV;

    /**
     * Produced and consumed amounts per kind, rebuilt by getData; they are null until getData
     * first runs, so SetDataToTextView and the getProduction_ getters need getData to have run.
     */
    private BigDecimal m_Proizvedeno_logging, m_Potrebleno_logging, m_Proizvedeno_furnfactory, m_Potrebleno_furnfactory, m_Proizvedeno_celluplant, m_Potrebleno_celluplant;
    private TextView m_Proizvedeno_logging_TV, m_Potrebleno_logging_TV, m_Proizvedeno_furnfactory_TV, m_Potrebleno_furnfactory_TV, m_Proizvedeno_celluplant_TV, m_Potrebleno_celluplant_TV;
    private BigDecimal m_Proizvedeno_cardplant, m_Potrebleno_cardplant, m_Proizvedeno_papermill, m_Potrebleno_papermill;
    private TextView m_Proizvedeno_cardplant_TV, m_Potrebleno_cardplant_TV, m_Proizvedeno_papermill_TV, m_Potrebleno_papermill_TV;


    /**
     * Days left until the whole queue of each kind is done; 0 means nothing of that kind is under
     * construction.
     */
    private int m_TIME_BULDING_logging = 0, m_TIME_BULDING_furnfactory = 0, m_TIME_BULDING_celluplant = 0, m_TIME_BULDING_cardplant = 0, m_TIME_BULDING_papermill = 0;

    /**
     * Start date text "day.month.year", with the month one higher than the Economy or Trade field,
     * in the form getAmountDay parses; an empty string means no queue is being timed.
     */
    private String m_TIME_START_logging = "", m_TIME_START_furnfactory = "", m_TIME_START_celluplant = "", m_TIME_START_cardplant = "", m_TIME_START_papermill = "";

    private DBHelper m_DBHelper;
    /**
     * Supplies the country index (GetId) and the starting population (GetPopulation) used to scale
     * consumption in getData.
     */
    private StartData m_StartData = null;

    /**
     * Set true only at the end of the Economy constructor. UpdateDataBuilding and UpdateDataText
     * do nothing while it is false, which keeps them away from the null views and null m_Economy
     * of a Trade-built instance.
     */
    private boolean status = false;
    /**
     * True when no saved row was found, so the next SaveDataToBD inserts a row instead of updating
     * the row with id 1.
     */
    private boolean m_FirstLaunch = false;

    // ТОРГОВЛЯ
    private BigDecimal m_Trade_logging = new BigDecimal("0");
    /**
     * Amounts per kind set aside for trade, read from economicpotrebleniye by getTrade and added
     * to consumption in getData; they stay zero when that table has no row.
     */
    private BigDecimal m_Trade_furnfactory = new BigDecimal("0");
    private BigDecimal m_Trade_celluplant = new BigDecimal("0");
    private BigDecimal m_Trade_cardplant = new BigDecimal("0");
    private BigDecimal m_Trade_papermill = new BigDecimal("0");

    /**
     * Only the Economy constructor creates this; every use in the catch-up of getDataFromBD sits
     * behind an m_Economy null check, so a Trade-built instance never touches it.
     */
    private IdeologyGetData m_IdeologyGetData;


    /**
     * The single "money ran out" dialog. It is kept so a new one is built only when none is
     * showing, since a long press can call the Click methods many times in a row.
     */
    private AlertDialog myAlertDialog = null;

    public final int m_COST_ONE_logging, m_COST_ONE_furnfactory, m_COST_ONE_celluplant, m_COST_ONE_cardplant, m_COST_ONE_papermill;

    /**
     * Builds the on-screen instance, and the order matters. Views and listeners come first because
     * they need MainLayout. Next come the saved row with its catch-up, the trade needs and the
     * research level, all of which getData reads. SetDataToTextView needs the BigDecimals that
     * getData creates. status is set last so the update methods only act on a fully built object.
     */
    public TimberIndustry(final Context Context, RelativeLayout MainLayout, final Economy Economy){
        m_Context = Context;
        m_DBHelper = DBHelper.getInstance(Context);
        m_StartData = new StartData(Context);

        m_COST_ONE_logging = 99500;
        m_COST_ONE_furnfactory = 580;
        m_COST_ONE_celluplant = 200;
        m_COST_ONE_cardplant = 200;
        m_COST_ONE_papermill = 700;

        // Must be set before getDataFromBD: getAmountDay, SaveDataToBD and the catch-up credit all
        // read the game date or m_PLUSPLUS from m_Economy.
        this.MainLayout = MainLayout;
        this.m_Economy = Economy;

        m_IdeologyGetData = new IdeologyGetData(Context);

        getClickListener();
        GetTextView();
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
        SetDataToTextView(); // установка данных в текствью
        GetTextProduction();
        status = true;
    }

    /**
     * Builds a view-less instance for trade calculations. MainLayout and the TextViews stay null
     * and status stays false, so only the data methods and the getProduction_ getters are usable.
     * With m_Economy null, dates and population come from m_Trade, and units finished while away
     * are added to the counts without touching any m_PLUSPLUS.
     */
    public TimberIndustry(final Context Context, final Trade Trade){
        m_Context = Context;
        m_DBHelper = DBHelper.getInstance(Context);
        m_StartData = new StartData(Context);

        m_COST_ONE_logging = 99500;
        m_COST_ONE_furnfactory = 580;
        m_COST_ONE_celluplant = 200;
        m_COST_ONE_cardplant = 200;
        m_COST_ONE_papermill = 700;

        // Set before getDataFromBD for the same reason m_Economy is set early in the other
        // constructor: dates, the first-launch save and the population are then read from m_Trade.
        this.m_Trade = Trade;

        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Output multiplier from research, 1 plus 0.2 per level; it keeps 1 or its last value when
     * sciencesecond has no row.
     */
    private float m_LEVEL_forestindustry = 1f;

    /**
     * Reads levelforestindustry from the first row of sciencesecond and turns it into the
     * multiplier. Example: level 3 gives 1 + 3 * 0.2 = 1.6, so every facility yields 60% more in
     * getData. UpdateDataText calls this again before each recompute, so a new research level
     * takes effect on the next refresh.
     */
    private void GetScienceResearche() { // ПОЛУЧИТЬ КОЭФ ЛЕСОИНДУСТРИАЛЬНЫХ ИССЛЕДОВАНИЙ ИЗ БД
        SQLiteDatabase mySQLiteDatabase = m_DBHelper.getWritableDatabase();
        Cursor myCursor = mySQLiteDatabase.query("sciencesecond", null, null, null,
                null, null, null);

        if (myCursor != null && myCursor.getCount() > 0)
            if (myCursor.moveToFirst()) {
                // The integer level is stored in the float field first, then replaced by the
                // multiplier on the next line.
                m_LEVEL_forestindustry = myCursor.getInt(myCursor.getColumnIndex(
                        "levelforestindustry"));
                m_LEVEL_forestindustry = 1f + m_LEVEL_forestindustry * 0.2f;
            }
        if (myCursor != null) myCursor.close();
    }

    /**
     * Fixed per-unit output labels: the base output coefficients from getData rounded to three
     * places (0.012, 0.615, 0.026) or whole numbers (35, 40). They leave out the research
     * multiplier.
     */
    private void GetTextProduction() {
        TextView production1 = MainLayout.findViewById(R.id.production1);
        production1.setText(" +0.012 " + m_Context.getResources().getString(R.string.amount12));

        TextView production2 = MainLayout.findViewById(R.id.production2);
        production2.setText(" +0.615 " + m_Context.getResources().getString(R.string.amount3));

        TextView production3 = MainLayout.findViewById(R.id.production3);
        production3.setText(" +35 " + m_Context.getResources().getString(R.string.amount1));

        TextView production4 = MainLayout.findViewById(R.id.production4);
        production4.setText(" +0.026 " + m_Context.getResources().getString(R.string.amount4));

        TextView production5 = MainLayout.findViewById(R.id.production5);
        production5.setText(" +40 " + m_Context.getResources().getString(R.string.amount1));
    }

    /**
     * Looks up each row's TextViews once, so later setText calls need no search. Also fills the
     * static build-time and price labels. It needs MainLayout, so only the Economy constructor
     * calls it.
     */
    private void GetTextView() {
        m_AMOUNT_logging_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_furnfactory_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_celluplant_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_cardplant_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_papermill_TV = MainLayout.findViewById(R.id.textView1103);

        m_BULDING_logging_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_furnfactory_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_celluplant_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_cardplant_TV = MainLayout.findViewById(R.id.textView1101);
        m_BULDING_papermill_TV = MainLayout.findViewById(R.id.textView1104);

        m_Proizvedeno_logging_TV = MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_logging_TV = MainLayout.findViewById(R.id.textView102);
        m_Proizvedeno_furnfactory_TV = MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_furnfactory_TV = MainLayout.findViewById(R.id.textView104);
        m_Proizvedeno_celluplant_TV = MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_celluplant_TV = MainLayout.findViewById(R.id.textView106);
        m_Proizvedeno_cardplant_TV = MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_cardplant_TV = MainLayout.findViewById(R.id.textView108);
        m_Proizvedeno_papermill_TV = MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_papermill_TV = MainLayout.findViewById(R.id.textView110);

        TextView m_Time1 = MainLayout.findViewById(R.id.time1);
        m_Time1.setText(" " + m_TIME_logging + " " + m_Context.getResources().getString(R.string.day1));

        TextView m_Time2 = MainLayout.findViewById(R.id.time2);
        m_Time2.setText(" " + m_TIME_furnfactory + " " + m_Context.getResources().getString(R.string.day1));

        TextView m_Time3 = MainLayout.findViewById(R.id.time3);
        m_Time3.setText(" " + m_TIME_celluplant + " " + m_Context.getResources().getString(R.string.day1));

        TextView m_Time4 = MainLayout.findViewById(R.id.time4);
        m_Time4.setText(" " + m_TIME_cardplant + " " + m_Context.getResources().getString(R.string.day1));

        TextView m_Time5 = MainLayout.findViewById(R.id.time5);
        m_Time5.setText(" " + m_TIME_papermill + " " + m_Context.getResources().getString(R.string.day1));

        // Grouping with no decimals: 56000 shows as "56,000" in an English locale; the separators
        // follow the device's default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");

        TextView cost1 = MainLayout.findViewById(R.id.cost1);
        cost1.setText(" -" + decimalFormat.format(m_COST_logging));

        TextView cost2 = MainLayout.findViewById(R.id.cost2);
        cost2.setText(" -" + decimalFormat.format(m_COST_furnfactory));

        TextView cost3 = MainLayout.findViewById(R.id.cost3);
        cost3.setText(" -" + decimalFormat.format(m_COST_celluplant));

        TextView cost4 = MainLayout.findViewById(R.id.cost4);
        cost4.setText(" -" + decimalFormat.format(m_COST_cardplant));

        TextView cost5 = MainLayout.findViewById(R.id.cost5);
        cost5.setText(" -" + decimalFormat.format(m_COST_papermill));
    }

    /**
     * Writes the produced and consumed text for all five kinds from the values getData computed;
     * getData must have run first or the BigDecimals are null.
     */
    private void SetDataToTextView() { // установка данных в текствью
        // Up to two decimals with trailing zeros dropped: 1234.5 shows as 1,234.5 and 1234.567 as
        // 1,234.57 in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");

        String proizvedeno = "";

        // Logging rows go through Html.fromHtml to put a superscript 3 after the unit. The
        // two-argument form exists from API 24 (N); older devices take the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            m_Proizvedeno_logging_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.timberproduction1)
                    + decimalFormat.format(m_Proizvedeno_logging) + " " + m_Context.getResources().getString(R.string.amount12)
                    + "<sup><small>3</small></sup>", Html.FROM_HTML_MODE_LEGACY));
        else
            m_Proizvedeno_logging_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.timberproduction1)
                    + decimalFormat.format(m_Proizvedeno_logging) + " " + m_Context.getResources().getString(R.string.amount12)
                    + "<sup><small>3</small></sup>"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            m_Potrebleno_logging_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed)
                    + decimalFormat.format(m_Potrebleno_logging) + " " + m_Context.getResources().getString(R.string.amount12)
                    + "<sup><small>3</small></sup>", Html.FROM_HTML_MODE_LEGACY));
        else
            m_Potrebleno_logging_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed)
                    + decimalFormat.format(m_Potrebleno_logging) + " " + m_Context.getResources().getString(R.string.amount12)
                    + "<sup><small>3</small></sup>"));

        // The other four kinds need no markup, so they are set as plain text built in one reused
        // string.
        proizvedeno = (m_Context.getResources().getString(R.string.timberproduction2)
                + decimalFormat.format(m_Proizvedeno_furnfactory) + " " + m_Context.getResources().getString(R.string.amount3));

        m_Proizvedeno_furnfactory_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.consumed)
                + decimalFormat.format(m_Potrebleno_furnfactory) + " " + m_Context.getResources().getString(R.string.amount3));

        m_Potrebleno_furnfactory_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.timberproduction3)
                + decimalFormat.format(m_Proizvedeno_celluplant) + " " + m_Context.getResources().getString(R.string.amount1));

        m_Proizvedeno_celluplant_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.consumed)
                + decimalFormat.format(m_Potrebleno_celluplant) + " " + m_Context.getResources().getString(R.string.amount1));

        m_Potrebleno_celluplant_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.timberproduction4)
                + decimalFormat.format(m_Proizvedeno_cardplant) + " " + m_Context.getResources().getString(R.string.amount4));

        m_Proizvedeno_cardplant_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.consumed)
                + decimalFormat.format(m_Potrebleno_cardplant) + " " + m_Context.getResources().getString(R.string.amount4));

        m_Potrebleno_cardplant_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.timberproduction5)
                + decimalFormat.format(m_Proizvedeno_papermill) + " " + m_Context.getResources().getString(R.string.amount1));

        m_Proizvedeno_papermill_TV.setText(proizvedeno);

        proizvedeno = (m_Context.getResources().getString(R.string.consumed)
                + decimalFormat.format(m_Potrebleno_papermill) + " " + m_Context.getResources().getString(R.string.amount1));

        m_Potrebleno_papermill_TV.setText(proizvedeno);
    }

    /**
     * Time of the last ACTION_DOWN, shared by all five touch listeners; only one press is tracked
     * at a time.
     */
    private long pressStartTime;


    /**
     * A press released within this many milliseconds counts as a single tap and buys one unit.
     */
    private static final int MAX_CLICK_DURATION = 200;

    // функция для того, чтобы при дотронутии до кнопки она не просто менялась, а продолжала менять при задержке
    private void getClickListener() {
        // logging
        View.OnTouchListener onTouchListener_logging = new View.OnTouchListener() {
            // Down records the time. Each move event after 800 ms buys one unit and tints the
            // button. Up buys once only if the press lasted under MAX_CLICK_DURATION. So a press
            // between 200 and 800 ms with no later move buys nothing.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each move event past 800 ms is one more purchase, so the repeat rate
                        // follows how often the system reports moves, not a timer.
                        if (System.currentTimeMillis() - pressStartTime > 800){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clicklogging();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // Only short taps buy here; a long press has already bought during
                        // ACTION_MOVE.
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clicklogging();

                        view.getBackground().clearColorFilter();
                        view.invalidate();

                        break;
                    // Cancel only clears the tint; nothing is bought.
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                // Returning true claims the gesture, so the later MOVE and UP events of the same
                // press reach this listener.
                return true;
            }
        };
        // A touch listener rather than a click listener, so holding the button can repeat
        // purchases.
        MainLayout.findViewById(R.id.logging).setOnTouchListener(onTouchListener_logging);
        ////////////////////////////////////////////////////////////////////////////////////////

        // furnfactory
        View.OnTouchListener onTouchListener_furnfactory = new View.OnTouchListener() {
            // Same press handling as the logging listener, calling Clickfurnfactory.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickfurnfactory();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickfurnfactory();

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        };
        MainLayout.findViewById(R.id.furnfactory).setOnTouchListener(onTouchListener_furnfactory);
        ///////////////////////////////////////////////////////////////////////////////////////////

        // celluplant
        View.OnTouchListener onTouchListener_celluplant = new View.OnTouchListener() {
            // Same press handling as the logging listener, calling Clickcelluplant.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcelluplant();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickcelluplant();

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        };
        MainLayout.findViewById(R.id.celluplant).setOnTouchListener(onTouchListener_celluplant);
        ////////////////////////////////////////////////////////////////////////////////////////

        // cardplant
        View.OnTouchListener onTouchListener_cardplant = new View.OnTouchListener() {
            // Same press handling as the logging listener, calling Clickcardplant.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcardplant();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickcardplant();

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        };
        MainLayout.findViewById(R.id.cardplant).setOnTouchListener(onTouchListener_cardplant);
        ///////////////////////////////////////////////////////////////////////////


        // papermill
        View.OnTouchListener onTouchListener_papermill = new View.OnTouchListener() {
            // Same press handling as the logging listener, calling Clickpapermill.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickpapermill();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickpapermill();

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        };
        MainLayout.findViewById(R.id.papermill).setOnTouchListener(onTouchListener_papermill);
        ///////////////////////////////////////////////////////////////////////////
    }

    /**
     * Buys one logging unit only if money stays strictly above zero afterwards. With 2400 money
     * and a cost of 2400 the result is 0, which is not > 0, so the dialog appears instead. A
     * bought unit joins the queue and adds 125 days to its remaining time.
     */
    private void Clicklogging(){
        if ((m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_logging)))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "logging");

            // Adds 1 to the month so the text has the same form SaveDataToBD writes and
            // getAmountDay parses.
            int m_MONTH = m_Economy.m_MONTH + 1;
            // The start date is set only when the queue was empty; units added to a running queue
            // extend its remaining days instead.
            if (m_TIME_BULDING_logging == 0)
                m_TIME_START_logging = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;

            Log.e(TAG, "m_TIME_START_logging = " + m_TIME_START_logging);

            m_BULDING_logging += 1;
            m_TIME_BULDING_logging += m_TIME_logging;

            // Only the queue label changes here; the completed count changes later in
            // UpdateDataBuilding and is shown by UpdateDataText.
            String TEXT = (" " + m_BULDING_logging + " (" + m_TIME_BULDING_logging + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_BULDING_logging_TV.setText(TEXT);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_logging)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            // Opens at most one dialog at a time; during a long press every move event would
            // otherwise open another.
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);

                // set dialog message
                alertDialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                // create alert dialog
                myAlertDialog = alertDialogBuilder.create();

                // show it
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same rules as Clicklogging, with a cost of 700 and 114 days per unit.
     */
    private void Clickfurnfactory(){
        if ((m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_furnfactory)))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "furnfactory");

            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_furnfactory == 0)
                m_TIME_START_furnfactory = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;

            Log.e(TAG, "m_TIME_START_furnfactory = " + m_TIME_START_furnfactory);

            m_BULDING_furnfactory += 1;
            m_TIME_BULDING_furnfactory += m_TIME_furnfactory;

            String TEXT = (" " + m_BULDING_furnfactory + " (" + m_TIME_BULDING_furnfactory + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_BULDING_furnfactory_TV.setText(TEXT);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_furnfactory)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);

                // set dialog message
                alertDialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                // create alert dialog
                myAlertDialog = alertDialogBuilder.create();

                // show it
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same rules as Clicklogging, with a cost of 13600 and 709 days per unit.
     */
    private void Clickcelluplant(){
        if ((m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_celluplant)))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "celluplant");

            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_celluplant == 0)
                m_TIME_START_celluplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;

            Log.e(TAG, "m_TIME_START_celluplant = " + m_TIME_START_celluplant);

            m_BULDING_celluplant += 1;
            m_TIME_BULDING_celluplant += m_TIME_celluplant;

            String TEXT = (" " + m_BULDING_celluplant + " (" + m_TIME_BULDING_celluplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_BULDING_celluplant_TV.setText(TEXT);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_celluplant)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);

                // set dialog message
                alertDialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                // create alert dialog
                myAlertDialog = alertDialogBuilder.create();

                // show it
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same rules as Clicklogging, with a cost of 10500 and 547 days per unit.
     */
    private void Clickcardplant(){
        if ((m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cardplant)))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "cardplant");

            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_cardplant == 0)
                m_TIME_START_cardplant = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;

            Log.e(TAG, "m_TIME_START_cardplant = " + m_TIME_START_cardplant);

            m_BULDING_cardplant += 1;
            m_TIME_BULDING_cardplant += m_TIME_cardplant;

            String TEXT = (" " + m_BULDING_cardplant + " (" + m_TIME_BULDING_cardplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_BULDING_cardplant_TV.setText(TEXT);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cardplant)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);

                // set dialog message
                alertDialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                // create alert dialog
                myAlertDialog = alertDialogBuilder.create();

                // show it
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same rules as Clicklogging, with a cost of 56000 and 1120 days per unit.
     */
    private void Clickpapermill(){
        if ((m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_papermill)))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "papermill");

            int m_MONTH = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_papermill == 0)
                m_TIME_START_papermill = m_Economy.m_DAY + "." + m_MONTH + "." + m_Economy.m_YEAR;

            Log.e(TAG, "m_TIME_START_papermill = " + m_TIME_START_papermill);

            m_BULDING_papermill += 1;
            m_TIME_BULDING_papermill += m_TIME_papermill;

            String TEXT = (" " + m_BULDING_papermill + " (" + m_TIME_BULDING_papermill + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_BULDING_papermill_TV.setText(TEXT);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_papermill)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);

                // set dialog message
                alertDialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                // create alert dialog
                myAlertDialog = alertDialogBuilder.create();

                // show it
                myAlertDialog.show();
            }
        }
    }

    /**
     * Recomputes the produced and consumed amounts per kind. Produced is completed units times the
     * output coefficient times the research multiplier. Consumed is current population times the
     * per-capita need, divided by the starting population, plus the trade amount. Callers run it
     * after getDataFromBD, getTrade and GetScienceResearche so every input is current.
     */
    private void getData(){ // ИНИЦИАЛИЗАЦИЯ ПЕРЕМЕННЫХ + РАСЧЁТ ПРОИЗВЕДЁННОГО И ПОТРЕБЛЕННОГО РЕСУРСОВ

        // Reset to the field defaults on every call.
        m_PLUSPLUS_logging = 3f;
        m_PLUSPLUS_furnfactory = 0f;
        m_PLUSPLUS_celluplant = 18f;
        m_PLUSPLUS_cardplant = 14f;
        m_PLUSPLUS_papermill = 76f;

        BigDecimal m_POPULATION;

        // Current population from whichever owner this instance was built with.
        if (m_Economy != null)
            m_POPULATION = m_Economy.m_POPULATION;
        else
            m_POPULATION = m_Trade.m_POPULATION;

        // lumber

        m_Proizvedeno_logging = new BigDecimal(String.valueOf(m_AMOUNT_logging));

        // Example: 100 units give 1.205112598904443091905051734632; with research level 3
        // (multiplier 1.6) that becomes about 1.928.
        m_Proizvedeno_logging = m_Proizvedeno_logging.multiply(new BigDecimal("0.01205112598904443091905051734632")); // КОЭФ ВЫРАБОТКИ

        // Float.toString gives the short decimal form, such as "1.6", so the product is not
        // widened by the float's binary expansion.
        m_Proizvedeno_logging = m_Proizvedeno_logging.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        // The per-capita need is scaled by the ratio of this country's entry in
        // MyApplication.m_VVP (index from StartData.GetId) to the entry at index 140. Equal
        // entries give 19.79; an entry half as large gives 9.895.
        float VVP_kg = MyApplication.m_VVP[m_StartData.GetId()];

        float lumber_base_kg = 19.79f;

        float VVP_bazovy = MyApplication.m_VVP[140];

        float lumber_kg = VVP_kg * lumber_base_kg / VVP_bazovy;

        // Dividing by the starting population makes need follow population change: at twice the
        // starting population, consumption is twice lumber_kg.
        m_Potrebleno_logging = m_POPULATION.multiply(new BigDecimal(String.valueOf(lumber_kg)));
        // The int argument is a rounding mode (4 is ROUND_HALF_UP), and the quotient keeps the
        // scale of the dividend rather than four decimal places.
        m_Potrebleno_logging = m_Potrebleno_logging.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        // добавил ресурсы под потребности
        m_Potrebleno_logging = m_Potrebleno_logging.add(m_Trade_logging);

        // furnfactory

        m_Proizvedeno_furnfactory = new BigDecimal(String.valueOf(m_AMOUNT_furnfactory));

        // Same chain as logging, with this kind's own output coefficient.
        m_Proizvedeno_furnfactory = m_Proizvedeno_furnfactory.multiply(new BigDecimal("0.61465721040189125295508274231678")); // КОЭФ ВЫРАБОТКИ

        m_Proizvedeno_furnfactory = m_Proizvedeno_furnfactory.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        VVP_kg = MyApplication.m_VVP[m_StartData.GetId()];

        // Same scaling as lumber, with a base need of 258.2 per person.
        float furnfactory_base_kg = 258.2f;

        VVP_bazovy = MyApplication.m_VVP[140];

        float furnfactory_kg = VVP_kg * furnfactory_base_kg / VVP_bazovy;

        m_Potrebleno_furnfactory = m_POPULATION.multiply(new BigDecimal(String.valueOf(furnfactory_kg)));
        m_Potrebleno_furnfactory = m_Potrebleno_furnfactory.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        // добавил ресурсы под потребности
        m_Potrebleno_furnfactory = m_Potrebleno_furnfactory.add(m_Trade_furnfactory);

        // celluplant

        m_Proizvedeno_celluplant = new BigDecimal(String.valueOf(m_AMOUNT_celluplant));

        // Example: 2 units at research level 0 give 2 * 35 * 1.0 = 70.
        m_Proizvedeno_celluplant = m_Proizvedeno_celluplant.multiply(new BigDecimal("35")); // КОЭФ ВЫРАБОТКИ

        m_Proizvedeno_celluplant = m_Proizvedeno_celluplant.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        VVP_kg = MyApplication.m_VVP[m_StartData.GetId()];

        // Same scaling as lumber, with a base need of 105 per person.
        float celluplant_base_kg = 105f;

        VVP_bazovy = MyApplication.m_VVP[140];

        float celluplant_kg = VVP_kg * celluplant_base_kg / VVP_bazovy;

        m_Potrebleno_celluplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(celluplant_kg)));
        m_Potrebleno_celluplant = m_Potrebleno_celluplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        // добавил ресурсы под потребности
        m_Potrebleno_celluplant = m_Potrebleno_celluplant.add(m_Trade_celluplant);

        // cardplant

        m_Proizvedeno_cardplant = new BigDecimal(String.valueOf(m_AMOUNT_cardplant));

        // Example: 10 units at research level 0 give 10 * 0.0262 * 1.0 = 0.262.
        m_Proizvedeno_cardplant = m_Proizvedeno_cardplant.multiply(new BigDecimal("0.0262")); // КОЭФ ВЫРАБОТКИ

        m_Proizvedeno_cardplant = m_Proizvedeno_cardplant.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        VVP_kg = MyApplication.m_VVP[m_StartData.GetId()];

        // Same scaling as lumber, with a base need of 2 per person.
        float cardplant_base_kg = 2f;

        VVP_bazovy = MyApplication.m_VVP[140];

        float cardplant_kg = VVP_kg * cardplant_base_kg / VVP_bazovy;

        m_Potrebleno_cardplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(cardplant_kg)));
        m_Potrebleno_cardplant = m_Potrebleno_cardplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        // добавил ресурсы под потребности
        m_Potrebleno_cardplant = m_Potrebleno_cardplant.add(m_Trade_cardplant);

        // papermill

        m_Proizvedeno_papermill = new BigDecimal(String.valueOf(m_AMOUNT_papermill));

        // Example: 3 units at research level 1 give 3 * 40 * 1.2 = 144.
        m_Proizvedeno_papermill = m_Proizvedeno_papermill.multiply(new BigDecimal("40")); // КОЭФ ВЫРАБОТКИ

        m_Proizvedeno_papermill = m_Proizvedeno_papermill.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        VVP_kg = MyApplication.m_VVP[m_StartData.GetId()];

        // Same scaling as lumber, with a base need of 118.3 per person.
        float papermill_base_kg = 118.3f;

        VVP_bazovy = MyApplication.m_VVP[140];

        float papermill_kg = VVP_kg * papermill_base_kg / VVP_bazovy;

        m_Potrebleno_papermill = m_POPULATION.multiply(new BigDecimal(String.valueOf(papermill_kg)));
        m_Potrebleno_papermill = m_Potrebleno_papermill.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        // добавил ресурсы под потребности
        m_Potrebleno_papermill = m_Potrebleno_papermill.add(m_Trade_papermill);
    }

    /**
     * Loads the saved row, then catches up each queue for the days passed since its saved start
     * date. Elapsed days come off the remaining time. If nothing is left, the whole queue is
     * finished; otherwise the number finished is how many full build times fit in the days already
     * worked. Units finished this way add to m_Economy.m_PLUSPLUS only in the Economy-built
     * instance. With no row, a zero row is inserted.
     */
    private void getDataFromBD(){
        SQLiteDatabase mySQLiteDatabase = m_DBHelper.getWritableDatabase();
        Cursor myCursor = mySQLiteDatabase.query("timderindustry", null, null, null,
                null, null, null);

        if (myCursor != null && myCursor.getCount() > 0){
            if (myCursor.moveToFirst()) {
                Log.e(TAG, "CURSOR");
                m_AMOUNT_logging = myCursor.getInt(myCursor.getColumnIndex("amountlogging"));
                m_AMOUNT_furnfactory = myCursor.getInt(myCursor.getColumnIndex("amountfurnfactory"));
                m_AMOUNT_celluplant = myCursor.getInt(myCursor.getColumnIndex("amountcelluplant"));
                m_AMOUNT_cardplant = myCursor.getInt(myCursor.getColumnIndex("amountcardplant"));
                m_AMOUNT_papermill = myCursor.getInt(myCursor.getColumnIndex("amountpapermill"));

                m_BULDING_logging = myCursor.getInt(myCursor.getColumnIndex("buildinglogging"));
                m_BULDING_furnfactory = myCursor.getInt(myCursor.getColumnIndex("buildingfurnfactory"));
                m_BULDING_celluplant = myCursor.getInt(myCursor.getColumnIndex("buildingcelluplant"));
                m_BULDING_cardplant = myCursor.getInt(myCursor.getColumnIndex("buildingcardplant"));
                m_BULDING_papermill = myCursor.getInt(myCursor.getColumnIndex("buildingpapermill"));

                m_TIME_START_logging = myCursor.getString(myCursor.getColumnIndex("timelogging"));
                m_TIME_START_furnfactory = myCursor.getString(myCursor.getColumnIndex("timefurnfactory"));
                m_TIME_START_celluplant = myCursor.getString(myCursor.getColumnIndex("timecelluplant"));
                m_TIME_START_cardplant = myCursor.getString(myCursor.getColumnIndex("timecardplant"));
                m_TIME_START_papermill = myCursor.getString(myCursor.getColumnIndex("timepapermill"));

                m_TIME_BULDING_logging = myCursor.getInt(myCursor.getColumnIndex("timebuildinglogging"));
                m_TIME_BULDING_furnfactory = myCursor.getInt(myCursor.getColumnIndex("timebuildingfurnfactory"));
                m_TIME_BULDING_celluplant = myCursor.getInt(myCursor.getColumnIndex("timebuildingcelluplant"));
                m_TIME_BULDING_cardplant = myCursor.getInt(myCursor.getColumnIndex("timebuildingcardplant"));
                m_TIME_BULDING_papermill = myCursor.getInt(myCursor.getColumnIndex("timebuildingpapermill"));

                // An empty start date means no queue was being timed at save, so no days are taken
                // off.
                if (!m_TIME_START_logging.equals("")) {
                    m_TIME_BULDING_logging = m_TIME_BULDING_logging - getAmountDay(m_TIME_START_logging);

                    // A result of 0 or less means every queued unit has finished. It is clamped to
                    // 0 and all of m_BULDING_logging moves into m_AMOUNT_logging here.
                    if (m_TIME_BULDING_logging <= 0) {
                        m_TIME_BULDING_logging = 0;
                        m_AMOUNT_logging += m_BULDING_logging;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_logging * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_logging;
                        m_BULDING_logging = 0;
                    } else if (m_TIME_BULDING_logging > 0) {
                        // Example: 3 units of 125 days saved with 375 days left, and 200 days have
                        // passed, leaving 175. Then x = (375 - 175) / 125 = 1, so 1 unit finishes
                        // and 2 stay queued. Integer division drops the partly built unit.
                        int x = (m_BULDING_logging * m_TIME_logging - m_TIME_BULDING_logging) / m_TIME_logging;

                        m_AMOUNT_logging += x;

                        if (x > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_logging * m_IdeologyGetData.GetCurrentCoff() * x);

                        m_BULDING_logging -= x;
                    }
                }

                // Same catch-up for furnfactory, at 114 days per unit.
                if (!m_TIME_START_furnfactory.equals("")) {
                    m_TIME_BULDING_furnfactory = m_TIME_BULDING_furnfactory - getAmountDay(m_TIME_START_furnfactory);

                    if (m_TIME_BULDING_furnfactory <= 0) {
                        m_TIME_BULDING_furnfactory = 0;
                        m_AMOUNT_furnfactory += m_BULDING_furnfactory;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_furnfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_furnfactory;
                        m_BULDING_furnfactory = 0;
                    } else if (m_TIME_BULDING_furnfactory > 0) {
                        int x = (m_BULDING_furnfactory * m_TIME_furnfactory - m_TIME_BULDING_furnfactory) / m_TIME_furnfactory;

                        m_AMOUNT_furnfactory += x;

                        if (x > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_furnfactory * m_IdeologyGetData.GetCurrentCoff() * x);

                        m_BULDING_furnfactory -= x;
                    }
                }

                // Same catch-up for celluplant, at 709 days per unit.
                if (!m_TIME_START_celluplant.equals("")) {
                    m_TIME_BULDING_celluplant = m_TIME_BULDING_celluplant - getAmountDay(m_TIME_START_celluplant);

                    if (m_TIME_BULDING_celluplant <= 0) {
                        m_TIME_BULDING_celluplant = 0;
                        m_AMOUNT_celluplant += m_BULDING_celluplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_celluplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_celluplant;
                        m_BULDING_celluplant = 0;
                    } else if (m_TIME_BULDING_celluplant > 0) {
                        int x = (m_BULDING_celluplant * m_TIME_celluplant - m_TIME_BULDING_celluplant) / m_TIME_celluplant;

                        m_AMOUNT_celluplant += x;

                        if (x > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_celluplant * m_IdeologyGetData.GetCurrentCoff() * x);

                        m_BULDING_celluplant -= x;
                    }
                }

                // Same catch-up for cardplant, at 547 days per unit.
                if (!m_TIME_START_cardplant.equals("")) {
                    m_TIME_BULDING_cardplant = m_TIME_BULDING_cardplant - getAmountDay(m_TIME_START_cardplant);

                    if (m_TIME_BULDING_cardplant <= 0) {
                        m_TIME_BULDING_cardplant = 0;
                        m_AMOUNT_cardplant += m_BULDING_cardplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cardplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cardplant;
                        m_BULDING_cardplant = 0;
                    } else if (m_TIME_BULDING_cardplant > 0) {
                        int x = (m_BULDING_cardplant * m_TIME_cardplant - m_TIME_BULDING_cardplant) / m_TIME_cardplant;

                        m_AMOUNT_cardplant += x;

                        if (x > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_cardplant * m_IdeologyGetData.GetCurrentCoff() * x);

                        m_BULDING_cardplant -= x;
                    }
                }

                // Same catch-up for papermill, at 1120 days per unit.
                if (!m_TIME_START_papermill.equals("")) {
                    m_TIME_BULDING_papermill = m_TIME_BULDING_papermill - getAmountDay(m_TIME_START_papermill);

                    if (m_TIME_BULDING_papermill <= 0) {
                        m_TIME_BULDING_papermill = 0;
                        m_AMOUNT_papermill += m_BULDING_papermill;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_papermill * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_papermill;
                        m_BULDING_papermill = 0;
                    } else if (m_TIME_BULDING_papermill > 0) {
                        int x = (m_BULDING_papermill * m_TIME_papermill - m_TIME_BULDING_papermill) / m_TIME_papermill;

                        m_AMOUNT_papermill += x;

                        if (x > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_papermill * m_IdeologyGetData.GetCurrentCoff() * x);

                        m_BULDING_papermill -= x;
                    }
                }
            }
        } else {
            // No saved row: mark the first launch so SaveDataToBD inserts a row of zero counts and
            // empty dates.
            m_FirstLaunch = true;
            SaveDataToBD();
        }

        if (myCursor != null) myCursor.close();
    }

    /**
     * Reads the per-kind amounts set aside for trade. String.valueOf of the float keeps its short
     * decimal form, so 0.1f becomes 0.1 rather than the long binary value that new
     * BigDecimal(float) would give.
     */
    private void getTrade() { // ПОЛУЧЕНИЕ ПОТРЕБЛЕНИЯ ПОД ТОРГОВЛЮ ИЗ БД
        SQLiteDatabase mySQLiteDatabase = m_DBHelper.getWritableDatabase();
        Cursor myCursor = mySQLiteDatabase.query("economicpotrebleniye", null, null, null,
                null, null, null);

        if (myCursor != null && myCursor.getCount() > 0)
            if (myCursor.moveToFirst()) {
                m_Trade_logging = new BigDecimal(String.valueOf(myCursor.getFloat(myCursor.getColumnIndex("logging"))));
                m_Trade_furnfactory = new BigDecimal(String.valueOf(myCursor.getFloat(myCursor.getColumnIndex("furnfactory"))));
                m_Trade_celluplant = new BigDecimal(String.valueOf(myCursor.getFloat(myCursor.getColumnIndex("celluplant"))));
                m_Trade_cardplant = new BigDecimal(String.valueOf(myCursor.getFloat(myCursor.getColumnIndex("cardplant"))));
                m_Trade_papermill = new BigDecimal(String.valueOf(myCursor.getFloat(myCursor.getColumnIndex("papermill"))));
            }
        if (myCursor != null) myCursor.close();
    }

    /**
     * Counts days from the given "day.month.year" text to the current game date, using 365-day
     * years and 30-day months. Example: one year later, two months earlier in the year and five
     * days later in the month gives 365 - 60 + 5 = 310. Text without exactly three parts returns
     * 0; a non-numeric part makes parseInt throw.
     */
    private int getAmountDay(final String Dates){
        int x = 0;
        String[] arrSplit = Dates.split("\\.");
        if(arrSplit.length == 3) {
            int day = Integer.parseInt(arrSplit[0]);
            int month = Integer.parseInt(arrSplit[1]);
            int year = Integer.parseInt(arrSplit[2]);
            if (m_Economy != null) {
                // Adds 1 to match the month form stored in the date text.
                int m_MONTH = m_Economy.m_MONTH + 1;
                x = ((m_Economy.m_YEAR - year) * 365) + ((m_MONTH - month) * 30) + (m_Economy.m_DAY - day);
            } else {
                int m_MONTH = m_Trade.m_MONTH + 1;
                x = ((m_Trade.m_YEAR - year) * 365) + ((m_MONTH - month) * 30) + (m_Trade.m_DAY - day);
            }
        }
        return x;
    }

    /**
     * Writes all counters and dates to the timderindustry row. Before writing, each kind with time
     * still left gets today's game date as its start. The saved remaining days are then measured
     * from the save, so getDataFromBD subtracts only the days passed after it.
     */
    public void SaveDataToBD(){ // сохранение данных в бд
        int m_MONTH;
        if (m_Economy != null)
            m_MONTH = m_Economy.m_MONTH + 1;
        else
            m_MONTH = m_Trade.m_MONTH + 1;

        int m_DAY;
        int x;

        if (m_Economy != null) {
            m_DAY = m_Economy.m_DAY;
            x = m_Economy.m_YEAR;
        }
        else {
            m_DAY = m_Trade.m_DAY;
            x = m_Trade.m_YEAR;
        }

        // Example: saved with 175 days left; if the game is loaded 50 days later, getDataFromBD
        // leaves 125. A kind with 0 days left keeps its old date text, which UpdateDataBuilding
        // has usually emptied.
        if (m_TIME_BULDING_logging != 0)
            m_TIME_START_logging = m_DAY + "." + m_MONTH + "." + x;
        if (m_TIME_BULDING_furnfactory != 0)
            m_TIME_START_furnfactory = m_DAY + "." + m_MONTH + "." + x;
        if (m_TIME_BULDING_celluplant != 0)
            m_TIME_START_celluplant = m_DAY + "." + m_MONTH + "." + x;
        if (m_TIME_BULDING_cardplant != 0)
            m_TIME_START_cardplant = m_DAY + "." + m_MONTH + "." + x;
        if (m_TIME_BULDING_papermill != 0)
            m_TIME_START_papermill = m_DAY + "." + m_MONTH + "." + x;

        SQLiteDatabase mySQLiteDatabase = m_DBHelper.getWritableDatabase();
        // All columns are written in one transaction. endTransaction in the finally block commits
        // only if setTransactionSuccessful was reached; otherwise the write is rolled back.
        mySQLiteDatabase.beginTransaction();

        try {
            ContentValues cv = new ContentValues();

            cv.put("amountlogging", m_AMOUNT_logging);
            cv.put("amountfurnfactory", m_AMOUNT_furnfactory);
            cv.put("amountcelluplant", m_AMOUNT_celluplant);
            cv.put("amountcardplant", m_AMOUNT_cardplant);
            cv.put("amountpapermill", m_AMOUNT_papermill);

            cv.put("buildinglogging", m_BULDING_logging);
            cv.put("buildingfurnfactory", m_BULDING_furnfactory);
            cv.put("buildingcelluplant", m_BULDING_celluplant);
            cv.put("buildingcardplant", m_BULDING_cardplant);
            cv.put("buildingpapermill", m_BULDING_papermill);

            cv.put("timelogging", m_TIME_START_logging);
            cv.put("timefurnfactory", m_TIME_START_furnfactory);
            cv.put("timecelluplant", m_TIME_START_celluplant);
            cv.put("timecardplant", m_TIME_START_cardplant);
            cv.put("timepapermill", m_TIME_START_papermill);

            cv.put("timebuildinglogging", m_TIME_BULDING_logging);
            cv.put("timebuildingfurnfactory", m_TIME_BULDING_furnfactory);
            cv.put("timebuildingcelluplant", m_TIME_BULDING_celluplant);
            cv.put("timebuildingcardplant", m_TIME_BULDING_cardplant);
            cv.put("timebuildingpapermill", m_TIME_BULDING_papermill);

            // The first save after an empty table inserts; every later save updates the row whose
            // id is 1.
            if (m_FirstLaunch) {
                mySQLiteDatabase.insert("timderindustry", null, cv);
                m_FirstLaunch = false;
            }
            else
                mySQLiteDatabase.update("timderindustry", cv, "id = 1", null);

            mySQLiteDatabase.setTransactionSuccessful();

        } finally {
            mySQLiteDatabase.endTransaction();
        }
    }

    /**
     * Advances every queue by one game day and moves finished units into the completed count,
     * adding their share to m_Economy.m_PLUSPLUS. Does nothing before the Economy constructor has
     * finished; status is only true there, so m_Economy is non-null in every branch below.
     */
    public void UpdateDataBuilding(){
        if (status) {
            if (m_TIME_BULDING_logging > 0) {
                m_TIME_BULDING_logging--;

                // A unit finishes when the remaining days drop below the days needed by the units
                // behind it. Example: 3 logging units with 250 days left become 249; 3*125 - 125 =
                // 250 > 249, so one finishes and 2 remain. At most one unit finishes per call.
                if ((m_BULDING_logging * m_TIME_logging - m_TIME_logging) > m_TIME_BULDING_logging) {
                    m_AMOUNT_logging++;
                    m_BULDING_logging--;

                    m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_logging * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                // With no days left, whatever is still queued is completed and the start date is
                // cleared, so SaveDataToBD stores no date. For the last unit this happens one call
                // after its time ran out; with nothing queued it adds 0.
                m_AMOUNT_logging += m_BULDING_logging;
                m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_logging * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_logging);
                m_TIME_START_logging = "";
                m_BULDING_logging = 0;
            }

            // Same daily step for furnfactory, at 114 days per unit.
            if (m_TIME_BULDING_furnfactory > 0) {
                m_TIME_BULDING_furnfactory--;

                if ((m_BULDING_furnfactory * m_TIME_furnfactory - m_TIME_furnfactory) > m_TIME_BULDING_furnfactory) {
                    m_AMOUNT_furnfactory++;
                    m_BULDING_furnfactory--;

                    m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_furnfactory * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_furnfactory += m_BULDING_furnfactory;
                m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_furnfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_furnfactory);
                m_TIME_START_furnfactory = "";
                m_BULDING_furnfactory = 0;
            }

            // Same daily step for celluplant, at 709 days per unit.
            if (m_TIME_BULDING_celluplant > 0) {
                m_TIME_BULDING_celluplant--;

                if ((m_BULDING_celluplant * m_TIME_celluplant - m_TIME_celluplant) > m_TIME_BULDING_celluplant) {
                    m_AMOUNT_celluplant++;
                    m_BULDING_celluplant--;

                    m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_celluplant * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_celluplant += m_BULDING_celluplant;
                m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_celluplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_celluplant);
                m_TIME_START_celluplant = "";
                m_BULDING_celluplant = 0;
            }

            // Same daily step for cardplant, at 547 days per unit.
            if (m_TIME_BULDING_cardplant > 0) {
                m_TIME_BULDING_cardplant--;

                if ((m_BULDING_cardplant * m_TIME_cardplant - m_TIME_cardplant) > m_TIME_BULDING_cardplant) {
                    m_AMOUNT_cardplant++;
                    m_BULDING_cardplant--;

                    m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_cardplant * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_cardplant += m_BULDING_cardplant;
                m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_cardplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cardplant);
                m_TIME_START_cardplant = "";
                m_BULDING_cardplant = 0;
            }

            // Same daily step for papermill, at 1120 days per unit.
            if (m_TIME_BULDING_papermill > 0) {
                m_TIME_BULDING_papermill--;

                if ((m_BULDING_papermill * m_TIME_papermill - m_TIME_papermill) > m_TIME_BULDING_papermill) {
                    m_AMOUNT_papermill++;
                    m_BULDING_papermill--;

                    m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_papermill * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_papermill += m_BULDING_papermill;
                m_Economy.m_PLUSPLUS += (double)(m_PLUSPLUS_papermill * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_papermill);
                m_TIME_START_papermill = "";
                m_BULDING_papermill = 0;
            }
        }
    }
    /**
     * Refreshes the queue and count labels. Then it re-reads the research level and reruns
     * getData, so the produced and consumed lines include units just finished in
     * UpdateDataBuilding. Like that method, it does nothing in a Trade-built instance.
     */
    public void UpdateDataText(){
        if (status) {
            // logging

            String TEXT = (" " + m_BULDING_logging + " (" + m_TIME_BULDING_logging + " " + m_Context.getResources().getString(R.string.day2) + ")");

            m_BULDING_logging_TV.setText(TEXT);

            TEXT = (" " + m_AMOUNT_logging);

            m_AMOUNT_logging_TV.setText(TEXT);

            // furnfactory

            TEXT = (" " + m_BULDING_furnfactory + " (" + m_TIME_BULDING_furnfactory + " " + m_Context.getResources().getString(R.string.day2) + ")");

            m_BULDING_furnfactory_TV.setText(TEXT);

            TEXT = (" " + m_AMOUNT_furnfactory);

            m_AMOUNT_furnfactory_TV.setText(TEXT);

            // celluplant

            TEXT = (" " + m_BULDING_celluplant + " (" + m_TIME_BULDING_celluplant + " " + m_Context.getResources().getString(R.string.day2) + ")");

            m_BULDING_celluplant_TV.setText(TEXT);

            TEXT = (" " + m_AMOUNT_celluplant);

            m_AMOUNT_celluplant_TV.setText(TEXT);

            // cardplant

            TEXT = (" " + m_BULDING_cardplant + " (" + m_TIME_BULDING_cardplant + " " + m_Context.getResources().getString(R.string.day2) + ")");

            m_BULDING_cardplant_TV.setText(TEXT);

            TEXT = (" " + m_AMOUNT_cardplant);

            m_AMOUNT_cardplant_TV.setText(TEXT);

            // papermill

            TEXT = (" " + m_BULDING_papermill + " (" + m_TIME_BULDING_papermill + " " + m_Context.getResources().getString(R.string.day2) + ")");

            m_BULDING_papermill_TV.setText(TEXT);

            TEXT = (" " + m_AMOUNT_papermill);

            m_AMOUNT_papermill_TV.setText(TEXT);

            // РАСЧЁТ ПРОИЗВЕДЁННОГО И ПОТРЕБЛЕННОГО А ТАКЖЕ ВЫВОД
            GetScienceResearche();
            // getData must come before SetDataToTextView, which only formats the values it leaves.
            getData();

            SetDataToTextView();
        }
    }
    /**
     * Returns the surplus of produced over consumed, or 0 when consumption meets or exceeds
     * production. Produced 10 and consumed 12.5 give 0; produced 12.5 and consumed 10 give 2.5.
     * Both constructors run getData, so the values are set.
     */
    public float getProduction_logging(){
        BigDecimal One = m_Proizvedeno_logging.subtract(m_Potrebleno_logging);
        float f = 0F;
        if (One.compareTo(BigDecimal.ZERO) > 0)
            f = One.floatValue();
        return f;
    }
    /**
     * Same clamped surplus for furnfactory.
     */
    public float getProduction_furnfactory(){
        BigDecimal One = m_Proizvedeno_furnfactory.subtract(m_Potrebleno_furnfactory);
        float f = 0F;
        if (One.compareTo(BigDecimal.ZERO) > 0)
            f = One.floatValue();
        return f;
    }

    /**
     * Same clamped surplus for celluplant.
     */
    public float getProduction_celluplant(){
        BigDecimal One = m_Proizvedeno_celluplant.subtract(m_Potrebleno_celluplant);
        float f = 0F;
        if (One.compareTo(BigDecimal.ZERO) > 0)
            f = One.floatValue();
        return f;
    }

    /**
     * Same clamped surplus for cardplant.
     */
    public float getProduction_cardplant(){
        BigDecimal One = m_Proizvedeno_cardplant.subtract(m_Potrebleno_cardplant);
        float f = 0F;
        if (One.compareTo(BigDecimal.ZERO) > 0)
            f = One.floatValue();
        return f;
    }

    /**
     * Same clamped surplus for papermill.
     */
    public float getProduction_papermill(){
        BigDecimal One = m_Proizvedeno_papermill.subtract(m_Potrebleno_papermill);
        float f = 0F;
        if (One.compareTo(BigDecimal.ZERO) > 0)
            f = One.floatValue();
        return f;
    }
}
