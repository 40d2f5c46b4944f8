/*
 * Simulates a light-industry sector with five building types: the player pays to queue buildings,
 * the buildings finish one at a time over game days, and their combined output is weighed against
 * a consumption figure that grows with population. All state lives in one row of the
 * "lightindustry" table. The constructor loads that row, credits the days that passed since it was
 * saved, reads trade and science data, computes production and, on the screen path, fills the
 * layout. UpdateDataBuilding advances every queue by one day per call, UpdateDataText redraws the
 * labels and recomputes production, SaveDataToBD writes the row back, and the getProduction_
 * methods report each good's surplus.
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

/**
 * Holds the sector state as parallel per-good fields rather than arrays. As a result, each rule
 * below is written out five times and only the good's name and constants change. A change to one
 * good's logic has to be copied by hand to the other four to keep them consistent.
 */
public class LightIndustry {

    private final Context m_Context;
    private DBHelper m_DBHelper;
    private RelativeLayout MainLayout;
    /**
     * Set only by the screen constructor. When it is null, the date and population come from
     * m_Trade instead, and loading credits finished buildings without adding anything to
     * m_PLUSPLUS.
     */
    private Economy m_Economy;
    /**
     * Created only in the screen constructor. Every GetCurrentCoff call therefore sits behind an
     * m_Economy check or is reached only after that constructor ran, so the Trade path never
     * touches it.
     */
    private IdeologyGetData m_IdeologyGetData;
    /**
     * Set only by the Trade constructor. It supplies the date and population whenever m_Economy is
     * null.
     */
    private Trade m_Trade;

    private final String TAG = "LightIndustry";
    //COST
    public static final int m_COST_plantlinen = 6800;
    /**
     * Each m_COST_ value, this one and its neighbours, is the money taken from m_Economy.m_MONEY
     * when one building of that good is queued. Being public and static, they can be read without
     * an instance. The same values appear as prices on screen through GetTextView.
     */
    public static final int m_COST_cottonplant = 54000;
    public static final int m_COST_plantwoolen = 147600;
    public static final int m_COST_knitwear = 12500;
    public static final int m_COST_plantrugs = 50000;

    public final int m_COST_ONE_plantlinen = 17000;
    public final int m_COST_ONE_cottonplant = 19500;
    public final int m_COST_ONE_plantwoolen = 20500;
    public final int m_COST_ONE_knitwear = 25000;
    public final int m_COST_ONE_plantrugs = 55000;

    //TIME
    private final int m_TIME_plantlinen = 354;
    /**
     * Build time in game days for one building of each good, this one and the plantlinen value
     * above it. Queued units of the same good are built one after another, so a queue of n units
     * needs n times this value in total.
     */
    private final int m_TIME_cottonplant = 1407;
    private final int m_TIME_plantwoolen = 1569;
    private final int m_TIME_knitwear = 651;
    private final int m_TIME_plantrugs = 895;

    //AMOUNT
    private int m_AMOUNT_plantlinen = 0;
    /**
     * Finished buildings per good, this one and its neighbours. They are loaded from and saved to
     * the amount columns, and getData multiplies them by each good's per-building output.
     */
    private int m_AMOUNT_cottonplant = 0;
    private int m_AMOUNT_plantwoolen = 0;
    private int m_AMOUNT_knitwear = 0;
    private int m_AMOUNT_plantrugs = 0;

    //BULDING
    private int m_BULDING_plantlinen = 0;
    private int m_BULDING_cottonplant = 0;
    private int m_BULDING_plantwoolen = 0;
    private int m_BULDING_knitwear = 0;
    private int m_BULDING_plantrugs = 0;

    /**
     * Days left until the whole queue of each good is done, not just its front unit. Each click
     * adds one build time and each UpdateDataBuilding call takes off one day. Example: queuing
     * three plantlinen from an empty queue gives 3 × 354 = 1062.
     */
    private int m_TIME_BULDING_plantlinen = 0;
    private int m_TIME_BULDING_cottonplant = 0;
    private int m_TIME_BULDING_plantwoolen = 0;
    private int m_TIME_BULDING_knitwear = 0;
    private int m_TIME_BULDING_plantrugs = 0;

    /**
     * A day.month.year string with a 1-based month, or empty when no queue is running. After a
     * save it holds the save date, and the next load measures elapsed days from it through
     * getAmountDay.
     */
    private String m_TIME_START_plantlinen = "";
    private String m_TIME_START_cottonplant = "";
    private String m_TIME_START_plantwoolen = "";
    private String m_TIME_START_knitwear = "";
    private String m_TIME_START_plantrugs = "";

    /**
     * Supplies the id used to pick the m_VVP entry and the starting population that divides
     * consumption in getData.
     */
    private StartData m_StartData = null;
    /**
     * Becomes true only when the screen constructor finishes. UpdateDataBuilding and
     * UpdateDataText do nothing while it is false, so a Trade-built instance, which has no views,
     * never reaches their label writes.
     */
    private boolean status = false;
    /**
     * Set when the table has no row, so the next SaveDataToBD inserts instead of updating. It is
     * cleared right after that insert.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Per-good amounts read from the economicpotrebleniye row and added to consumption in getData.
     * They stay at zero when that table has no row.
     */
    private BigDecimal m_Trade_plantlinen = new BigDecimal("0");
    private BigDecimal m_Trade_cottonplant = new BigDecimal("0");
    private BigDecimal m_Trade_plantwoolen = new BigDecimal("0");
    private BigDecimal m_Trade_knitwear = new BigDecimal("0");
    private BigDecimal m_Trade_plantrugs = new BigDecimal("0");

    /**
     * The last money warning shown. Keeping it lets a click open a new dialog only when none is
     * already on screen, which matters when a held press fires many clicks in a row.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Count and queue labels bound by GetTextView from the screen layout. They stay null in a
     * Trade-built instance, which is why only status-guarded or screen-path code writes them.
     */
    private TextView m_AMOUNT_plantlinen_TV;
    private TextView m_AMOUNT_cottonplant_TV;
    private TextView m_AMOUNT_plantwoolen_TV;
    private TextView m_AMOUNT_knitwear_TV;
    private TextView m_AMOUNT_plantrugs_TV;

    private TextView m_BULDING_plantlinen_TV;
    private TextView m_BULDING_cottonplant_TV;
    private TextView m_BULDING_plantwoolen_TV;
    private TextView m_BULDING_knitwear_TV;
    private TextView m_BULDING_plantrugs_TV;

    /**
     * Labels filled by SetDataToTextView with the two figures getData computes for each good, one
     * label of each pair per figure.
     */
    private TextView m_Proizvedeno_plantlinen_TV;
    private TextView m_Potrebleno_plantlinen_TV;
    private TextView m_Proizvedeno_cottonplant_TV;
    private TextView m_Potrebleno_cottonplant_TV;
    private TextView m_Proizvedeno_plantwoolen_TV;
    private TextView m_Potrebleno_plantwoolen_TV;
    private TextView m_Proizvedeno_knitwear_TV;
    private TextView m_Potrebleno_knitwear_TV;
    private TextView m_Proizvedeno_plantrugs_TV;
    private TextView m_Potrebleno_plantrugs_TV;

    /**
     * The two per-good figures from getData. The first of each pair is finished buildings × output
     * per building × science multiplier. The second is a population-scaled term plus the trade
     * amount. getProduction_ returns their difference when it is positive.
     */
    private BigDecimal m_Proizvedeno_plantlinen;
    private BigDecimal m_Potrebleno_plantlinen;
    private BigDecimal m_Proizvedeno_cottonplant;
    private BigDecimal m_Potrebleno_cottonplant;
    private BigDecimal m_Proizvedeno_plantwoolen;
    private BigDecimal m_Potrebleno_plantwoolen;
    private BigDecimal m_Proizvedeno_knitwear;
    private BigDecimal m_Potrebleno_knitwear;
    private BigDecimal m_Proizvedeno_plantrugs;
    private BigDecimal m_Potrebleno_plantrugs;

    /**
     * Amount each finished building adds to m_Economy.m_PLUSPLUS, multiplied by the ideology
     * coefficient at the moment the unit is credited. getData puts these back to the same starting
     * values on every call.
     */
    private float m_PLUSPLUS_plantlinen = 9.0f;
    private float m_PLUSPLUS_cottonplant = 73.0f;
    private float m_PLUSPLUS_plantwoolen = 202.0f;
    private float m_PLUSPLUS_knitwear = 17.0f;
    private float m_PLUSPLUS_plantrugs = 68.0f;

    /**
     * Screen constructor, and the call order matters. m_Economy is set before loading, so the
     * catch-up can credit the bonus. Views are bound before SetDataToTextView writes to them. The
     * saved row, trade and science data are all read before getData uses them. status is set last,
     * so the update methods ignore calls until setup is complete.
     */
    public LightIndustry(Context Context, RelativeLayout M, Economy EC) {
        m_Context = Context;
        m_DBHelper = DBHelper.getInstance(Context);
        m_StartData = new StartData(Context);
        MainLayout = M;
        m_Economy = EC;
        m_IdeologyGetData = new IdeologyGetData(Context);
        // Touch handlers need MainLayout and call Click methods that use m_Economy, so this only
        // runs on the screen path.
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
     * Screen-less constructor. It loads and catches up the saved row, reads trade and science data
     * and computes the production figures so getProduction_ can be queried. It binds no views and
     * leaves status false, so both update methods stay inert.
     */
    public LightIndustry(Context Context, Trade T) {
        m_Context = Context;
        m_DBHelper = DBHelper.getInstance(Context);
        m_StartData = new StartData(Context);
        m_Trade = T;
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Reads the single saved row and advances each queue by the days that passed since its stored
     * date. When the table is empty it marks the first launch and writes the current zero state as
     * a new row, so later saves can update it.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("lightindustry", null, null, null, null, null, null);
        // Only the first row is read. Columns are looked up by name, so renaming one here also
        // requires the same change in SaveDataToBD.
        if(c != null && c.getCount() > 0 && c.moveToFirst()) {
            Log.e(TAG, "CURSOR");
            m_AMOUNT_plantlinen = c.getInt(c.getColumnIndex("amountplantlinen"));
            m_AMOUNT_cottonplant = c.getInt(c.getColumnIndex("amountcottonplant"));
            m_AMOUNT_plantwoolen = c.getInt(c.getColumnIndex("amountplantwoolen"));
            m_AMOUNT_knitwear = c.getInt(c.getColumnIndex("amountknitwear"));
            m_AMOUNT_plantrugs = c.getInt(c.getColumnIndex("amountplantrugs"));

            m_BULDING_plantlinen = c.getInt(c.getColumnIndex("buildingplantlinen"));
            m_BULDING_cottonplant = c.getInt(c.getColumnIndex("buildingcottonplant"));
            m_BULDING_plantwoolen = c.getInt(c.getColumnIndex("buildingplantwoolen"));
            m_BULDING_knitwear = c.getInt(c.getColumnIndex("buildingknitwear"));
            m_BULDING_plantrugs = c.getInt(c.getColumnIndex("buildingplantrugs"));

            m_TIME_START_plantlinen = c.getString(c.getColumnIndex("timeplantlinen"));
            m_TIME_START_cottonplant = c.getString(c.getColumnIndex("timecottonplant"));
            m_TIME_START_plantwoolen = c.getString(c.getColumnIndex("timeplantwoolen"));
            m_TIME_START_knitwear = c.getString(c.getColumnIndex("timeknitwear"));
            m_TIME_START_plantrugs = c.getString(c.getColumnIndex("timeplantrugs"));

            m_TIME_BULDING_plantlinen = c.getInt(c.getColumnIndex("timebuildingplantlinen"));
            m_TIME_BULDING_cottonplant = c.getInt(c.getColumnIndex("timebuildingcottonplant"));
            m_TIME_BULDING_plantwoolen = c.getInt(c.getColumnIndex("timebuildingplantwoolen"));
            m_TIME_BULDING_knitwear = c.getInt(c.getColumnIndex("timebuildingknitwear"));
            m_TIME_BULDING_plantrugs = c.getInt(c.getColumnIndex("timebuildingplantrugs"));

            // Catch-up step: the days since the saved date come off the queue's remaining time. If
            // that reaches zero or below, remaining is 0 and the whole queue is credited here.
            if(!m_TIME_START_plantlinen.equals("")) {
                // Example with plantlinen: three units queued with 1062 days left at save, and 400
                // days elapsed since. Remaining becomes 662, so the partial branch below runs and
                // finishes (1062 − 662) / 354 = 1 building, leaving two queued.
                m_TIME_BULDING_plantlinen = m_TIME_BULDING_plantlinen - getAmountDay(m_TIME_START_plantlinen);
                if(m_TIME_BULDING_plantlinen <= 0) {
                    m_TIME_BULDING_plantlinen = 0;
                    m_AMOUNT_plantlinen += m_BULDING_plantlinen;
                    // The bonus is credited only on the screen path. A Trade-built instance moves
                    // units into the count without changing m_Economy.m_PLUSPLUS.
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantlinen * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantlinen;
                    m_BULDING_plantlinen = 0;
                } else if(m_TIME_BULDING_plantlinen > 0) {
                    // Queued units × build time, minus the time still remaining, is the work
                    // already done. Integer division by one build time counts the fully finished
                    // units and drops the part-built remainder.
                    int a = ((m_BULDING_plantlinen * m_TIME_plantlinen) - m_TIME_BULDING_plantlinen) / m_TIME_plantlinen;
                    m_AMOUNT_plantlinen = m_AMOUNT_plantlinen + a;
                    if(a > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantlinen*m_IdeologyGetData.GetCurrentCoff()) * a;
                    // Only the finished units leave the queue. The reduced remaining time stays
                    // consistent with the units still waiting, so UpdateDataBuilding can continue
                    // from here.
                    m_BULDING_plantlinen = m_BULDING_plantlinen - a;
                }
            }
            // The same catch-up for cottonplant with its own 1407-day build time. The three goods
            // below repeat it with their own constants.
            if(!m_TIME_START_cottonplant.equals("")) {
                m_TIME_BULDING_cottonplant = m_TIME_BULDING_cottonplant - getAmountDay(m_TIME_START_cottonplant);
                if(m_TIME_BULDING_cottonplant <= 0) {
                    m_TIME_BULDING_cottonplant = 0;
                    m_AMOUNT_cottonplant += m_BULDING_cottonplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_cottonplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cottonplant;
                    m_BULDING_cottonplant = 0;
                } else if(m_TIME_BULDING_cottonplant > 0) {
                    int a = ((m_BULDING_cottonplant * m_TIME_cottonplant) - m_TIME_BULDING_cottonplant) / m_TIME_cottonplant;
                    m_AMOUNT_cottonplant = m_AMOUNT_cottonplant + a;
                    if(a > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_cottonplant*m_IdeologyGetData.GetCurrentCoff()) * a;
                    m_BULDING_cottonplant = m_BULDING_cottonplant - a;
                }
            }
            if(!m_TIME_START_plantwoolen.equals("")) {
                m_TIME_BULDING_plantwoolen = m_TIME_BULDING_plantwoolen - getAmountDay(m_TIME_START_plantwoolen);
                if(m_TIME_BULDING_plantwoolen <= 0) {
                    m_TIME_BULDING_plantwoolen = 0;
                    m_AMOUNT_plantwoolen += m_BULDING_plantwoolen;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantwoolen * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantwoolen;
                    m_BULDING_plantwoolen = 0;
                } else if(m_TIME_BULDING_plantwoolen > 0) {
                    int a = ((m_BULDING_plantwoolen * m_TIME_plantwoolen) - m_TIME_BULDING_plantwoolen) / m_TIME_plantwoolen;
                    m_AMOUNT_plantwoolen = m_AMOUNT_plantwoolen + a;
                    if(a > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantwoolen*m_IdeologyGetData.GetCurrentCoff()) * a;
                    m_BULDING_plantwoolen = m_BULDING_plantwoolen - a;
                }
            }
            if(!m_TIME_START_knitwear.equals("")) {
                m_TIME_BULDING_knitwear = m_TIME_BULDING_knitwear - getAmountDay(m_TIME_START_knitwear);
                if(m_TIME_BULDING_knitwear <= 0) {
                    m_TIME_BULDING_knitwear = 0;
                    m_AMOUNT_knitwear += m_BULDING_knitwear;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_knitwear * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_knitwear;
                    m_BULDING_knitwear = 0;
                } else if(m_TIME_BULDING_knitwear > 0) {
                    int a = ((m_BULDING_knitwear * m_TIME_knitwear) - m_TIME_BULDING_knitwear) / m_TIME_knitwear;
                    m_AMOUNT_knitwear = m_AMOUNT_knitwear + a;
                    if(a > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_knitwear*m_IdeologyGetData.GetCurrentCoff()) * a;
                    m_BULDING_knitwear = m_BULDING_knitwear - a;
                }
            }
            if(!m_TIME_START_plantrugs.equals("")) {
                m_TIME_BULDING_plantrugs = m_TIME_BULDING_plantrugs - getAmountDay(m_TIME_START_plantrugs);
                if(m_TIME_BULDING_plantrugs <= 0) {
                    m_TIME_BULDING_plantrugs = 0;
                    m_AMOUNT_plantrugs += m_BULDING_plantrugs;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_plantrugs * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantrugs;
                    m_BULDING_plantrugs = 0;
                } else if(m_TIME_BULDING_plantrugs > 0) {
                    int a = ((m_BULDING_plantrugs * m_TIME_plantrugs) - m_TIME_BULDING_plantrugs) / m_TIME_plantrugs;
                    m_AMOUNT_plantrugs = m_AMOUNT_plantrugs + a;
                    if(a > 0 && m_Economy != null)
                        m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantrugs*m_IdeologyGetData.GetCurrentCoff()) * a;
                    m_BULDING_plantrugs = m_BULDING_plantrugs - a;
                }
            }
        } else {
            // No saved row yet, so every count and remaining time is zero and every date is empty.
            // SaveDataToBD therefore inserts a row holding just that state.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed whether or not a row was found.
        if(c != null) c.close();
    }

    /**
     * Writes every per-good field to the single row inside a transaction, so a failure part-way
     * leaves the previous row in place. The date comes from m_Economy when present, otherwise from
     * m_Trade; each constructor sets one of the two.
     */
    public void SaveDataToBD() {
        int m_DAY;
        int m_MONTH;
        int m_YEAR;
        if(m_Economy != null) {
            m_DAY = m_Economy.m_DAY;
            // The month is stored 1-based, matching the Click methods and the comparison in
            // getAmountDay.
            m_MONTH = m_Economy.m_MONTH + 1;
            m_YEAR = m_Economy.m_YEAR;
        } else {
            m_DAY = m_Trade.m_DAY;
            m_MONTH = m_Trade.m_MONTH + 1;
            m_YEAR = m_Trade.m_YEAR;
        }

        // Any queue still running gets the current date. The remaining time saved with it already
        // includes every day up to now, so the next load counts elapsed days from this save rather
        // than from when the queue began. Counting from the start instead would take those days
        // off twice.
        if(m_TIME_BULDING_plantlinen != 0) m_TIME_START_plantlinen = m_DAY+"."+m_MONTH+"."+m_YEAR;
        if(m_TIME_BULDING_cottonplant != 0) m_TIME_START_cottonplant = m_DAY+"."+m_MONTH+"."+m_YEAR;
        if(m_TIME_BULDING_plantwoolen != 0) m_TIME_START_plantwoolen = m_DAY+"."+m_MONTH+"."+m_YEAR;
        if(m_TIME_BULDING_knitwear != 0) m_TIME_START_knitwear = m_DAY+"."+m_MONTH+"."+m_YEAR;
        if(m_TIME_BULDING_plantrugs != 0) m_TIME_START_plantrugs = m_DAY+"."+m_MONTH+"."+m_YEAR;

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountplantlinen", m_AMOUNT_plantlinen);
            values.put("amountcottonplant", m_AMOUNT_cottonplant);
            values.put("amountplantwoolen", m_AMOUNT_plantwoolen);
            values.put("amountknitwear", m_AMOUNT_knitwear);
            values.put("amountplantrugs", m_AMOUNT_plantrugs);

            values.put("buildingplantlinen", m_BULDING_plantlinen);
            values.put("buildingcottonplant", m_BULDING_cottonplant);
            values.put("buildingplantwoolen", m_BULDING_plantwoolen);
            values.put("buildingknitwear", m_BULDING_knitwear);
            values.put("buildingplantrugs", m_BULDING_plantrugs);

            values.put("timeplantlinen", m_TIME_START_plantlinen);
            values.put("timecottonplant", m_TIME_START_cottonplant);
            values.put("timeplantwoolen", m_TIME_START_plantwoolen);
            values.put("timeknitwear", m_TIME_START_knitwear);
            values.put("timeplantrugs", m_TIME_START_plantrugs);

            values.put("timebuildingplantlinen", m_TIME_BULDING_plantlinen);
            values.put("timebuildingcottonplant", m_TIME_BULDING_cottonplant);
            values.put("timebuildingplantwoolen", m_TIME_BULDING_plantwoolen);
            values.put("timebuildingknitwear", m_TIME_BULDING_knitwear);
            values.put("timebuildingplantrugs", m_TIME_BULDING_plantrugs);

            // Insert only on the very first save. Every later save updates the row with id 1.
            if (m_FirstLaunch) {
                db.insert("lightindustry", null, values);
                m_FirstLaunch = false;
            } else {
                db.update("lightindustry", values, "id = 1", null);
            }
            // Without marking success, endTransaction rolls back all the writes above.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Attaches one touch handler to each of the five building views; they differ only in which
     * Click method they call. A press released within MAX_CLICK_DURATION buys one building. A
     * press held past 800 ms tints the view and buys again on every move event from then on, so
     * holding and sliding a finger can queue many buildings quickly.
     */
    private void getClickListener() {
        MainLayout.findViewById(R.id.plantlinen).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // pressStartTime is one field shared by all five handlers, so a new press
                        // on any view resets it.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Example: down, then up 150 ms later, buys one building. Down, then up
                        // after 500 ms with no hold purchase, buys nothing and only clears the
                        // tint.
                        if (System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickplantlinen();
                        }
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // Past 800 ms each move event both tints the view and makes a purchase. A
                        // long hold that keeps moving therefore keeps buying until money runs out,
                        // and then keeps hitting the warning branch.
                        if (pressDuration > 800) {
                            p1.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            p1.invalidate();
                            Clickplantlinen();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                }
                // Returning true consumes the gesture, so the view keeps receiving the move and up
                // events this handler relies on.
                return true;
            }
        });
        MainLayout.findViewById(R.id.cottonplant).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickcottonplant();
                        }
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            p1.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            p1.invalidate();
                            Clickcottonplant();

                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.plantwoolen).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickplantwoolen();
                        }
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            p1.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            p1.invalidate();
                            Clickplantwoolen();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.knitwear).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickknitwear();
                        }
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            p1.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            p1.invalidate();
                            Clickknitwear();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.plantrugs).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p1, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickplantrugs();
                        }
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            p1.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            p1.invalidate();
                            Clickplantrugs();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        p1.getBackground().clearColorFilter();
                        p1.invalidate();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Press start time in milliseconds, written on every down event by any of the five handlers.
     */
    private long pressStartTime;
    /**
     * Longest press, in milliseconds, still treated as a tap on release.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Queues one plantlinen building only if money stays above zero after paying. Example: with
     * exactly 6,800, the result 6800 − 6800 = 0 is not above zero, so the warning appears instead.
     * This is reached only through the touch handlers, which exist only on the screen path, so
     * m_Economy is set.
     */
    private void Clickplantlinen() {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantlinen))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "plantlinen");
            int m_MONTH = m_Economy.m_MONTH + 1;
            // The start date is written only when the queue is empty. Adding to a running queue
            // keeps the date it already has.
            if(m_TIME_BULDING_plantlinen == 0)
                m_TIME_START_plantlinen = m_Economy.m_DAY+"."+m_MONTH+"."+m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_plantlinen = "+m_TIME_START_plantlinen);

            m_BULDING_plantlinen++;
            // One build time is added to the whole-queue remaining time, because units are built
            // one after another. Example: a second unit on a queue with 200 days left makes it
            // 554.
            m_TIME_BULDING_plantlinen = m_TIME_BULDING_plantlinen + m_TIME_plantlinen;

            String d = " "+m_BULDING_plantlinen+" ("+m_TIME_BULDING_plantlinen+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_plantlinen_TV.setText(d);

            // Money is deducted immediately, before any building finishes. Nothing in this class
            // refunds it.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantlinen)));

            Log.e(TAG, "GetCurrentCoff = "+m_IdeologyGetData.GetCurrentCoff());
        } else {
            // Shows at most one warning at a time, even while a held press keeps firing.
            if(myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase rule as Clickplantlinen, using cottonplant's price of 54,000 and its 1407-day
     * build time.
     */
    private void Clickcottonplant() {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cottonplant))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "cottonplant");
            int m_MONTH = m_Economy.m_MONTH + 1;
            if(m_TIME_BULDING_cottonplant == 0)
                m_TIME_START_cottonplant = m_Economy.m_DAY+"."+m_MONTH+"."+m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_cottonplant = "+m_TIME_START_cottonplant);

            m_BULDING_cottonplant++;
            m_TIME_BULDING_cottonplant = m_TIME_BULDING_cottonplant + m_TIME_cottonplant;

            String d = " "+m_BULDING_cottonplant+" ("+m_TIME_BULDING_cottonplant+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_cottonplant_TV.setText(d);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cottonplant)));

            Log.e(TAG, "GetCurrentCoff = "+m_IdeologyGetData.GetCurrentCoff());
        } else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase rule, using plantwoolen's price of 147,600, the highest of the five, and its
     * 1569-day build time.
     */
    private void Clickplantwoolen() {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantwoolen))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "plantwoolen");
            int m_MONTH = m_Economy.m_MONTH + 1;
            if(m_TIME_BULDING_plantwoolen == 0)
                m_TIME_START_plantwoolen = m_Economy.m_DAY+"."+m_MONTH+"."+m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_plantwoolen = "+m_TIME_START_plantwoolen);

            m_BULDING_plantwoolen++;
            m_TIME_BULDING_plantwoolen = m_TIME_BULDING_plantwoolen + m_TIME_plantwoolen;

            String d = " "+m_BULDING_plantwoolen+" ("+m_TIME_BULDING_plantwoolen+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_plantwoolen_TV.setText(d);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantwoolen)));

            Log.e(TAG, "GetCurrentCoff = "+m_IdeologyGetData.GetCurrentCoff());
        } else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase rule, using knitwear's price of 12,500 and its 651-day build time.
     */
    private void Clickknitwear() {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_knitwear))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "knitwear");
            int m_MONTH = m_Economy.m_MONTH + 1;
            if(m_TIME_BULDING_knitwear == 0)
                m_TIME_START_knitwear = m_Economy.m_DAY+"."+m_MONTH+"."+m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_knitwear = "+m_TIME_START_knitwear);

            m_BULDING_knitwear++;
            m_TIME_BULDING_knitwear = m_TIME_BULDING_knitwear + m_TIME_knitwear;

            String d = " "+m_BULDING_knitwear+" ("+m_TIME_BULDING_knitwear+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_knitwear_TV.setText(d);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_knitwear)));

            Log.e(TAG, "GetCurrentCoff = "+m_IdeologyGetData.GetCurrentCoff());
        } else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase rule, using plantrugs' price of 50,000 and its 895-day build time.
     */
    private void Clickplantrugs() {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantrugs))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "plantrugs");
            int m_MONTH = m_Economy.m_MONTH + 1;
            if(m_TIME_BULDING_plantrugs == 0)
                m_TIME_START_plantrugs = m_Economy.m_DAY+"."+m_MONTH+"."+m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_plantrugs = "+m_TIME_START_plantrugs);

            m_BULDING_plantrugs++;
            m_TIME_BULDING_plantrugs = m_TIME_BULDING_plantrugs + m_TIME_plantrugs;

            String d = " "+m_BULDING_plantrugs+" ("+m_TIME_BULDING_plantrugs+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_plantrugs_TV.setText(d);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plantrugs)));

            Log.e(TAG, "GetCurrentCoff = "+m_IdeologyGetData.GetCurrentCoff());
        } else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Advances every queue by one day per call. The front unit finishes when the remaining time
     * drops below the time still needed by the units behind it, (queued − 1) × build time. The
     * last unit is credited by the else branch on the call after remaining reaches zero. Uses
     * m_Economy freely, which status guarantees is set.
     */
    public void UpdateDataBuilding() {
        if(status) {
            if(m_TIME_BULDING_plantlinen > 0) {
                m_TIME_BULDING_plantlinen--;
                // Example: two plantlinen queued with 708 days left. The test is 354 > remaining,
                // which first holds on the 355th call, when remaining is 353; one unit is credited
                // and one stays queued. That unit later finishes through the else branch once
                // remaining has counted down to zero.
                if(((m_BULDING_plantlinen * m_TIME_plantlinen) - m_TIME_plantlinen) > m_TIME_BULDING_plantlinen) {
                    m_AMOUNT_plantlinen++;
                    m_BULDING_plantlinen--;
                    // The bonus uses the ideology coefficient of the day the unit finishes, not
                    // the day it was bought.
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantlinen*m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                // Remaining time is 0: everything still queued is credited and the start date is
                // cleared. With an empty queue this adds nothing.
                m_AMOUNT_plantlinen = m_AMOUNT_plantlinen + m_BULDING_plantlinen;
                // The bonus is multiplied by the number of units credited at once.
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantlinen*m_IdeologyGetData.GetCurrentCoff())*m_BULDING_plantlinen;
                // An empty date makes SaveDataToBD store no date for this good, and the next load
                // then skips the catch-up for it.
                m_TIME_START_plantlinen = "";
                m_BULDING_plantlinen = 0;
            }

            // The same daily step for cottonplant, with its 1407-day build time. The three goods
            // below follow it as well.
            if(m_TIME_BULDING_cottonplant > 0) {
                m_TIME_BULDING_cottonplant--;
                if(((m_BULDING_cottonplant * m_TIME_cottonplant) - m_TIME_cottonplant) > m_TIME_BULDING_cottonplant) {
                    m_AMOUNT_cottonplant++;
                    m_BULDING_cottonplant--;
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_cottonplant*m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_cottonplant = m_AMOUNT_cottonplant + m_BULDING_cottonplant;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_cottonplant*m_IdeologyGetData.GetCurrentCoff())*m_BULDING_cottonplant;
                m_TIME_START_cottonplant = "";
                m_BULDING_cottonplant = 0;
            }

            if(m_TIME_BULDING_plantwoolen > 0) {
                m_TIME_BULDING_plantwoolen--;
                if(((m_BULDING_plantwoolen * m_TIME_plantwoolen) - m_TIME_plantwoolen) > m_TIME_BULDING_plantwoolen) {
                    m_AMOUNT_plantwoolen++;
                    m_BULDING_plantwoolen--;
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantwoolen*m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_plantwoolen = m_AMOUNT_plantwoolen + m_BULDING_plantwoolen;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantwoolen*m_IdeologyGetData.GetCurrentCoff())*m_BULDING_plantwoolen;
                m_TIME_START_plantwoolen = "";
                m_BULDING_plantwoolen = 0;
            }

            if(m_TIME_BULDING_knitwear > 0) {
                m_TIME_BULDING_knitwear--;
                if(((m_BULDING_knitwear * m_TIME_knitwear) - m_TIME_knitwear) > m_TIME_BULDING_knitwear) {
                    m_AMOUNT_knitwear++;
                    m_BULDING_knitwear--;
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_knitwear*m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_knitwear = m_AMOUNT_knitwear + m_BULDING_knitwear;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_knitwear*m_IdeologyGetData.GetCurrentCoff())*m_BULDING_knitwear;
                m_TIME_START_knitwear = "";
                m_BULDING_knitwear = 0;
            }

            if(m_TIME_BULDING_plantrugs > 0) {
                m_TIME_BULDING_plantrugs--;
                if(((m_BULDING_plantrugs * m_TIME_plantrugs) - m_TIME_plantrugs) > m_TIME_BULDING_plantrugs) {
                    m_AMOUNT_plantrugs++;
                    m_BULDING_plantrugs--;
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantrugs*m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_plantrugs = m_AMOUNT_plantrugs + m_BULDING_plantrugs;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (m_PLUSPLUS_plantrugs*m_IdeologyGetData.GetCurrentCoff())*m_BULDING_plantrugs;
                m_TIME_START_plantrugs = "";
                m_BULDING_plantrugs = 0;
            }
        }
    }

    /**
     * Rewrites each good's queue and count labels. It then re-reads the science level, recomputes
     * production and redraws those figures, so a research change shows up here. Trade amounts are
     * not re-read and keep the values read at construction.
     */
    public void UpdateDataText() {
        if(status) {
            // Queue label format: a leading space, the queued count, then the remaining days and
            // the day2 string in brackets.
            String d = " "+m_BULDING_plantlinen+" ("+m_TIME_BULDING_plantlinen+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_plantlinen_TV.setText(d);
            String a = " "+m_AMOUNT_plantlinen;
            m_AMOUNT_plantlinen_TV.setText(a);

            String dc = " "+m_BULDING_cottonplant+" ("+m_TIME_BULDING_cottonplant+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_cottonplant_TV.setText(dc);
            String ac = " "+m_AMOUNT_cottonplant;
            m_AMOUNT_cottonplant_TV.setText(ac);

            String dpw = " "+m_BULDING_plantwoolen+" ("+m_TIME_BULDING_plantwoolen+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_plantwoolen_TV.setText(dpw);
            String apw = " "+m_AMOUNT_plantwoolen;
            m_AMOUNT_plantwoolen_TV.setText(apw);

            String dk = " "+m_BULDING_knitwear+" ("+m_TIME_BULDING_knitwear+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_knitwear_TV.setText(dk);
            String ack = " "+m_AMOUNT_knitwear;
            m_AMOUNT_knitwear_TV.setText(ack);

            String dpr = " "+m_BULDING_plantrugs+" ("+m_TIME_BULDING_plantrugs+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_plantrugs_TV.setText(dpr);
            String apr = " "+m_AMOUNT_plantrugs;
            m_AMOUNT_plantrugs_TV.setText(apr);

            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }

    /**
     * Reads one float per good from the first row of economicpotrebleniye. Going through
     * String.valueOf keeps the float's short decimal form: 0.1f becomes 0.1 rather than the long
     * binary expansion that new BigDecimal(float) would produce.
     */
    private void getTrade() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("economicpotrebleniye", null, null, null, null, null, null);
        if(c != null && c.getCount() > 0) {
            if(c.moveToFirst()) {
                m_Trade_plantlinen = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("plantlinen"))));
                m_Trade_cottonplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("cottonplant"))));
                m_Trade_plantwoolen = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("plantwoolen"))));
                m_Trade_knitwear = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("knitwear"))));
                m_Trade_plantrugs = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("plantrugs"))));
            }
        }

        if(c != null) c.close();
    }

    /**
     * Science multiplier for output. It is 1 when no research row exists, otherwise 1 + 0.2 × the
     * stored level.
     */
    private float m_LEVEL_lightindustry = 1;
    private void GetScienceResearche() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("sciencesecond", null, null, null, null, null, null);
        if(c != null && c.getCount() > 0) {
            if(c.moveToFirst()) {
                // Example: level 3 gives 1 + 3 × 0.2 = 1.6, so each building yields 60% more.
                // Level 0 gives 1, the same as having no row.
                m_LEVEL_lightindustry = c.getInt(c.getColumnIndex("levellightindustry"));
                m_LEVEL_lightindustry = 1+m_LEVEL_lightindustry*0.2f;
            }
        }

        if(c != null) c.close();
    }

    /**
     * Binds labels by view id and writes the fixed build times and prices. Those values never
     * change afterwards, so this runs once from the screen constructor.
     */
    private void GetTextView() {
        m_AMOUNT_plantlinen_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_cottonplant_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_plantwoolen_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_knitwear_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_plantrugs_TV = MainLayout.findViewById(R.id.textView1103);

        m_BULDING_plantlinen_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_cottonplant_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_plantwoolen_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_knitwear_TV = MainLayout.findViewById(R.id.textView1101);
        m_BULDING_plantrugs_TV = MainLayout.findViewById(R.id.textView1104);

        m_Proizvedeno_plantlinen_TV = MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_plantlinen_TV = MainLayout.findViewById(R.id.textView102);
        m_Proizvedeno_cottonplant_TV = MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_cottonplant_TV = MainLayout.findViewById(R.id.textView104);
        m_Proizvedeno_plantwoolen_TV = MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_plantwoolen_TV = MainLayout.findViewById(R.id.textView106);
        m_Proizvedeno_knitwear_TV = MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_knitwear_TV = MainLayout.findViewById(R.id.textView108);
        m_Proizvedeno_plantrugs_TV = MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_plantrugs_TV = MainLayout.findViewById(R.id.textView110);

        String t1 = " "+m_TIME_plantlinen+" "+m_Context.getResources().getString(R.string.day1);
        ((TextView) MainLayout.findViewById(R.id.time1)).setText(t1);
        String t2 = " "+m_TIME_cottonplant+" "+m_Context.getResources().getString(R.string.day1);
        ((TextView) MainLayout.findViewById(R.id.time2)).setText(t2);
        String t3 = " "+m_TIME_plantwoolen+" "+m_Context.getResources().getString(R.string.day1);
        ((TextView) MainLayout.findViewById(R.id.time3)).setText(t3);
        String t4 = " "+m_TIME_knitwear+" "+m_Context.getResources().getString(R.string.day1);
        ((TextView) MainLayout.findViewById(R.id.time4)).setText(t4);
        String t5 = " "+m_TIME_plantrugs+" "+m_Context.getResources().getString(R.string.day1);
        ((TextView) MainLayout.findViewById(R.id.time5)).setText(t5);

        // '#,###' groups thousands with the default locale's separator; for example, 147600 shows
        // as 147,600 in an English locale. The leading minus marks the price as a cost.
        DecimalFormat df = new DecimalFormat("#,###");
        ((TextView) MainLayout.findViewById(R.id.cost1)).setText(" -"+df.format(m_COST_plantlinen));
        ((TextView) MainLayout.findViewById(R.id.cost2)).setText(" -"+df.format(m_COST_cottonplant));
        ((TextView) MainLayout.findViewById(R.id.cost3)).setText(" -"+df.format(m_COST_plantwoolen));
        ((TextView) MainLayout.findViewById(R.id.cost4)).setText(" -"+df.format(m_COST_knitwear));
        ((TextView) MainLayout.findViewById(R.id.cost5)).setText(" -"+df.format(m_COST_plantrugs));
    }

    /**
     * Writes both figures for each good as HTML. The four goods labelled with amount12 get a
     * superscript 2 appended, while knitwear uses amount10 without it. '#,###.##' shows at most
     * two decimals and drops trailing zeros, so 6.9000 shows as 6.9.
     */
    private void SetDataToTextView() {
        DecimalFormat AmountFormatDecimal1 = new DecimalFormat("#,###.##");
        // Html.fromHtml with a mode flag exists only from Android N, so older versions take the
        // single-argument form. The same branch repeats for every label below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Proizvedeno_plantlinen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction1) +""+AmountFormatDecimal1.format(m_Proizvedeno_plantlinen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Proizvedeno_plantlinen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction1) +""+AmountFormatDecimal1.format(m_Proizvedeno_plantlinen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Potrebleno_plantlinen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_plantlinen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Potrebleno_plantlinen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_plantlinen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Proizvedeno_cottonplant_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction2) +""+AmountFormatDecimal1.format(m_Proizvedeno_cottonplant)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Proizvedeno_cottonplant_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction2) +""+AmountFormatDecimal1.format(m_Proizvedeno_cottonplant)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Potrebleno_cottonplant_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_cottonplant)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Potrebleno_cottonplant_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_cottonplant)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Proizvedeno_plantwoolen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction3) +""+AmountFormatDecimal1.format(m_Proizvedeno_plantwoolen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Proizvedeno_plantwoolen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction3) +""+AmountFormatDecimal1.format(m_Proizvedeno_plantwoolen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Potrebleno_plantwoolen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_plantwoolen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Potrebleno_plantwoolen_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_plantwoolen)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Proizvedeno_knitwear_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction4) +""+AmountFormatDecimal1.format(m_Proizvedeno_knitwear)+" "+m_Context.getResources().getString(R.string.amount10),Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Proizvedeno_knitwear_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction4) +""+AmountFormatDecimal1.format(m_Proizvedeno_knitwear)+" "+m_Context.getResources().getString(R.string.amount10)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Potrebleno_knitwear_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_knitwear)+" "+m_Context.getResources().getString(R.string.amount10),Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Potrebleno_knitwear_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_knitwear)+" "+m_Context.getResources().getString(R.string.amount10)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Proizvedeno_plantrugs_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction5) +""+AmountFormatDecimal1.format(m_Proizvedeno_plantrugs)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Proizvedeno_plantrugs_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.lightproduction5) +""+AmountFormatDecimal1.format(m_Proizvedeno_plantrugs)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            m_Potrebleno_plantrugs_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_plantrugs)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>",Html.FROM_HTML_MODE_LEGACY));
        } else {
            m_Potrebleno_plantrugs_TV.setText(Html.fromHtml(m_Context.getResources().getString(R.string.consumed) +""+AmountFormatDecimal1.format(m_Potrebleno_plantrugs)+" "+m_Context.getResources().getString(R.string.amount12)+"<sup><small>2</small></sup>"));
        }
    }

    /**
     * Shows the output of one building of each good, matching the factors in getData but without
     * the science multiplier. At any research level above zero, the real per-building output is
     * therefore higher than this text.
     */
    private void GetTextProduction() {
        String plantlinen = " +0.2 "+m_Context.getResources().getString(R.string.amount12);
        ((TextView) MainLayout.findViewById(R.id.production1)).setText(plantlinen);
        String cottonplant = " +1.4 "+m_Context.getResources().getString(R.string.amount12);
        ((TextView) MainLayout.findViewById(R.id.production2)).setText(cottonplant);
        String plantwoolen = " +3.6 "+m_Context.getResources().getString(R.string.amount12);
        ((TextView) MainLayout.findViewById(R.id.production3)).setText(plantwoolen);
        String knitwear = " +0.25 "+m_Context.getResources().getString(R.string.amount10);
        ((TextView) MainLayout.findViewById(R.id.production4)).setText(knitwear);
        String plantrugs = " +0.45 "+m_Context.getResources().getString(R.string.amount12);
        ((TextView) MainLayout.findViewById(R.id.production5)).setText(plantrugs);
    }
    ///////////////////////////////////СЧИТАЮ ПРОИЗВОДСТВО///////////////////////////////////////
    private void getData() {
        // Puts the per-building bonus values back to their starting amounts each time production
        // is recomputed.
        m_PLUSPLUS_plantlinen = 9.0f;
        m_PLUSPLUS_cottonplant = 73.0f;
        m_PLUSPLUS_plantwoolen = 202.0f;
        m_PLUSPLUS_knitwear = 17.0f;
        m_PLUSPLUS_plantrugs = 68.0f;

        // Population comes from whichever owner the constructor set, the same choice SaveDataToBD
        // makes for the date.
        BigDecimal m_POPULATION;
        if(m_Economy != null) m_POPULATION = m_Economy.m_POPULATION;
        else m_POPULATION = m_Trade.m_POPULATION;

        // Output = finished buildings × per-building output × science multiplier. Example: 5
        // plantlinen at level 3 give 5 × 0.2 × 1.6 = 1.6. Float.toString keeps the multiplier's
        // short decimal form when turning it into a BigDecimal.
        m_Proizvedeno_plantlinen = new BigDecimal(String.valueOf(m_AMOUNT_plantlinen));
        m_Proizvedeno_plantlinen = m_Proizvedeno_plantlinen.multiply(new BigDecimal("0.2"));
        m_Proizvedeno_plantlinen = m_Proizvedeno_plantlinen.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        // Consumption factor: a per-good base scaled by the ratio of two m_VVP entries, the one at
        // this country's StartData id and the one at index 140. When the two entries are equal,
        // the factor is just the base, 6.9 for plantlinen.
        float a = ((6.9f*MyApplication.m_VVP[m_StartData.GetId()])/MyApplication.m_VVP[140]);
        m_Potrebleno_plantlinen = m_POPULATION.multiply(new BigDecimal(String.valueOf(a)));
        // Dividing by the starting population makes consumption grow with population. The argument
        // 4 is BigDecimal.ROUND_HALF_UP, and the result keeps the scale of the dividend. Example:
        // with a factor of 6.9 and a population double the starting one, this gives 13.8, and the
        // trade amount is then added.
        m_Potrebleno_plantlinen = m_Potrebleno_plantlinen.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_plantlinen = m_Potrebleno_plantlinen.add(m_Trade_plantlinen);

        m_Proizvedeno_cottonplant = new BigDecimal(String.valueOf(m_AMOUNT_cottonplant));
        // cottonplant yields 1.4 per building, and its consumption base below is 12.0.
        m_Proizvedeno_cottonplant = m_Proizvedeno_cottonplant.multiply(new BigDecimal("1.4"));
        m_Proizvedeno_cottonplant = m_Proizvedeno_cottonplant.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float b = ((12.0f*MyApplication.m_VVP[m_StartData.GetId()])/MyApplication.m_VVP[140]);
        m_Potrebleno_cottonplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(b)));
        m_Potrebleno_cottonplant = m_Potrebleno_cottonplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cottonplant = m_Potrebleno_cottonplant.add(m_Trade_cottonplant);

        m_Proizvedeno_plantwoolen = new BigDecimal(String.valueOf(m_AMOUNT_plantwoolen));
        // plantwoolen yields 3.6 per building, and its consumption base below is 72.0, the largest
        // of the five.
        m_Proizvedeno_plantwoolen = m_Proizvedeno_plantwoolen.multiply(new BigDecimal("3.6"));
        m_Proizvedeno_plantwoolen = m_Proizvedeno_plantwoolen.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float c = ((72.0f*MyApplication.m_VVP[m_StartData.GetId()])/MyApplication.m_VVP[140]);
        m_Potrebleno_plantwoolen = m_POPULATION.multiply(new BigDecimal(String.valueOf(c)));
        m_Potrebleno_plantwoolen = m_Potrebleno_plantwoolen.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_plantwoolen = m_Potrebleno_plantwoolen.add(m_Trade_plantwoolen);

        m_Proizvedeno_knitwear = new BigDecimal(String.valueOf(m_AMOUNT_knitwear));
        // knitwear yields 0.25 per building and is measured in amount10 units, and its consumption
        // base below is 27.48.
        m_Proizvedeno_knitwear = m_Proizvedeno_knitwear.multiply(new BigDecimal("0.25"));
        m_Proizvedeno_knitwear = m_Proizvedeno_knitwear.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float d = ((27.48f*MyApplication.m_VVP[m_StartData.GetId()])/MyApplication.m_VVP[140]);
        m_Potrebleno_knitwear = m_POPULATION.multiply(new BigDecimal(String.valueOf(d)));
        m_Potrebleno_knitwear = m_Potrebleno_knitwear.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_knitwear = m_Potrebleno_knitwear.add(m_Trade_knitwear);

        m_Proizvedeno_plantrugs = new BigDecimal(String.valueOf(m_AMOUNT_plantrugs));
        // plantrugs yields 0.45 per building, and its consumption base below is 6.7.
        m_Proizvedeno_plantrugs = m_Proizvedeno_plantrugs.multiply(new BigDecimal("0.45"));
        m_Proizvedeno_plantrugs = m_Proizvedeno_plantrugs.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float e = ((6.7f*MyApplication.m_VVP[m_StartData.GetId()])/MyApplication.m_VVP[140]);
        m_Potrebleno_plantrugs = m_POPULATION.multiply(new BigDecimal(String.valueOf(e)));
        m_Potrebleno_plantrugs = m_Potrebleno_plantrugs.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_plantrugs = m_Potrebleno_plantrugs.add(m_Trade_plantrugs);
    }

    // Days passed since a "day.month.year" date, counting 365-day years and 30-day months
    private int getAmountDay(String S) {
        // Example: a saved date of day 10, month 2, same year, and today day 5 of month 4 gives 0
        // × 365 + (4 − 2) × 30 + (5 − 10) = 55. A string without exactly three dot-separated
        // parts, including an empty one, returns 0. A non-numeric part makes Integer.parseInt
        // throw. A date after today gives a negative number, which the load then adds to the
        // remaining time.
        int Years = 0, Months = 0, Days = 0;
        String [] ar = S.split("\\.");
        int amountYear = 0;
        if(ar.length == 3) {
            Days = Integer.parseInt(ar[0]);

            Months = Integer.parseInt(ar[1]);

            Years = Integer.parseInt(ar[2]);

            if(m_Economy != null) {
                // The current month is made 1-based to match the months stored by the Click
                // methods and SaveDataToBD.
                int C = m_Economy.m_MONTH + 1;
                int Y = m_Economy.m_YEAR;
                amountYear = (Y - Years) * 365 + (C - Months) * 30 + (m_Economy.m_DAY - Days);
            } else {
                int C =  m_Trade.m_MONTH + 1;
                int Y =  m_Trade.m_YEAR;
                amountYear = (Y - Years) * 365 + (C - Months) * 30 + ( m_Trade.m_DAY - Days);
            }

        }
        return amountYear;
    }

    /**
     * Surplus of output over consumption as a float, clamped to 0 when consumption is equal or
     * larger. Example: output 1.6 and consumption 6.9 return 0, while output 8.0 and consumption
     * 6.9 return about 1.1. It reads the figures from the last getData call.
     */
    public float getProduction_plantlinen() {
        BigDecimal a = m_Proizvedeno_plantlinen.subtract(m_Potrebleno_plantlinen);
        if(a.compareTo(BigDecimal.ZERO) > 0) {
            return a.floatValue();
        } else {
            return 0.0f;
        }
    }

    /**
     * The same clamped surplus for cottonplant, based on the figures from the last getData call.
     */
    public float getProduction_cottonplant() {
        BigDecimal a = m_Proizvedeno_cottonplant.subtract(m_Potrebleno_cottonplant);
        if(a.compareTo(BigDecimal.ZERO) > 0) {
            return a.floatValue();
        } else {
            return 0.0f;
        }
    }

    /**
     * The same clamped surplus for plantwoolen. Science and trade values are those in effect at
     * the last recomputation.
     */
    public float getProduction_plantwoolen() {
        BigDecimal a = m_Proizvedeno_plantwoolen.subtract(m_Potrebleno_plantwoolen);
        if(a.compareTo(BigDecimal.ZERO) > 0) {
            return a.floatValue();
        } else {
            return 0.0f;
        }
    }

    /**
     * The same clamped surplus for knitwear, in its amount10 units.
     */
    public float getProduction_knitwear() {
        BigDecimal a = m_Proizvedeno_knitwear.subtract(m_Potrebleno_knitwear);
        if(a.compareTo(BigDecimal.ZERO) > 0) {
            return a.floatValue();
        } else {
            return 0.0f;
        }
    }

    /**
     * The same clamped surplus for plantrugs. It returns 0.0 until finished buildings produce more
     * than the population term plus trade.
     */
    public float getProduction_plantrugs() {
        BigDecimal a = m_Proizvedeno_plantrugs.subtract(m_Potrebleno_plantrugs);
        if(a.compareTo(BigDecimal.ZERO) > 0) {
            return a.floatValue();
        } else {
            return 0.0f;
        }
    }
}
