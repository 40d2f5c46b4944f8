/*
 * Runs the medical industry for five products (glass, prosthetic, medicines, vitamin and
 * equipment): it buys build orders, finishes them over game days, and derives output and demand.
 * Construction reads the saved medicalindustry row and catches each queue up for the days passed
 * since its start date. It then reads trade and research data so getData can compute output and
 * demand as BigDecimals. The screen constructor also wires buttons and text views and sets status,
 * which the queue update and the text refresh require; the Trade constructor skips all views.
 * Finished units raise m_Economy.m_PLUSPLUS, and SaveDataToBD writes everything back to a single
 * row.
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
 * Each product keeps the same set of fields: a fixed price and build time, an owned count, a
 * queued count, the days left for its whole queue, and the date those days were last measured
 * from.
 */
public class Medical {
    //Зависимые обьекты
    private final Context m_Context;
    /**
     * Shared helper from getInstance; every read and the save open its writable database.
     */
    private DBHelper m_DBHelper;
    private RelativeLayout MainLayout;
    /**
     * Set only by the screen constructor and null in the Trade path, where date and population
     * come from m_Trade instead.
     */
    private Economy m_Economy;
    /**
     * Set only by the Trade constructor; it supplies the date and population whenever m_Economy is
     * null.
     */
    private Trade       m_Trade;
    /**
     * Created only by the screen constructor, so in the Trade path it stays null and is only
     * reached behind m_Economy checks or status.
     */
    private IdeologyGetData m_IdeologyGetData;
    private final String TAG = "Medical";

    //Параметры
    public static final int   m_COST_glass      = 2000;  //Стоимость
    /**
     * Each new glass order adds this many days to the queue counter, so n queued units need n
     * times this value in total.
     */
    private final int   m_TIME_glass      = 104;   //Время строительства (дни)
    public static final int   m_COST_prosthetic      = 230000; //Стоимость
    private final int   m_TIME_prosthetic      = 1966;  //Время строительства (дни)
    public static final int   m_COST_medicines      = 12000;  //Стоимость
    private final int   m_TIME_medicines      = 625;   //Время строительства (дни)
    public static final int   m_COST_vitamin      = 80000;  //Стоимость
    private final int   m_TIME_vitamin      = 936;   //Время строительства (дни)
    public static final int   m_COST_equipment      = 150000; //Стоимость
    private final int   m_TIME_equipment      = 1723;  //Время строительства (дни)

    public final int    m_COST_ONE_glass      = 2;
    public final int    m_COST_ONE_prosthetic      = 2000;
    public final int    m_COST_ONE_medicines      = 2;
    public final int    m_COST_ONE_vitamin      = 5;
    public final int    m_COST_ONE_equipment      = 2000;

    /**
     * Finished units; getData multiplies these by a fixed per-unit output, so they drive
     * production directly.
     */
    private int         m_AMOUNT_glass      = 0;     //Кол-во
    private int         m_AMOUNT_prosthetic      = 0;     //Кол-во
    private int         m_AMOUNT_medicines    = 0;
    private int         m_AMOUNT_vitamin      = 0;     //Кол-во
    private int         m_AMOUNT_equipment      = 0;     //Кол-во

    /**
     * Units ordered and paid for but not yet finished; they leave this count one at a time in
     * UpdateDataBuilding or all together when the queue runs out.
     */
    private int         m_BULDING_glass      = 0;     //Строится
    private int         m_BULDING_prosthetic      = 0;     //Строится
    private int         m_BULDING_medicines      = 0;    //Строится
    private int         m_BULDING_vitamin      = 0;     //Строится
    private int         m_BULDING_equipment      = 0;     //Строится

    /**
     * Days left until the whole queue of this product is done, not days per unit: three glass
     * orders placed at once give 312.
     */
    private int         m_TIME_BULDING_glass      = 0;     //Время строительства
    private int         m_TIME_BULDING_prosthetic      = 0;     //Время строительства
    private int         m_TIME_BULDING_medicines     = 0;
    private int         m_TIME_BULDING_vitamin      = 0;     //Время строительства
    private int         m_TIME_BULDING_equipment      = 0;     //Время строительства

    /**
     * Date as day.month.year with a 1-based month, from which elapsed days are counted on load;
     * empty while no queue is running.
     */
    private String      m_TIME_START_glass = "";
    private String      m_TIME_START_prosthetic = "";
    private String      m_TIME_START_medicines = "";
    private String      m_TIME_START_vitamin = "";
    private String      m_TIME_START_equipment = "";

    private StartData   m_StartData = null; //Класс, содержащий стартовые и частично текущие данные
    private boolean status = false; // true, когда класс создан вместе с экраном и данные загружены
    /**
     * The views below are bound in GetTextView and stay null in the Trade path, which is why every
     * method that writes them is guarded by status or only reachable from a button.
     */
    private TextView m_AMOUNT_glass_TV;
    private TextView m_AMOUNT_prosthetic_TV;
    private TextView m_AMOUNT_medicines_TV;
    private TextView m_AMOUNT_vitamin_TV;
    private TextView m_AMOUNT_equipment_TV;
    private TextView m_BULDING_glass_TV;
    private TextView m_BULDING_prosthetic_TV;
    private TextView m_BULDING_medicines_TV;
    private TextView m_BULDING_vitamin_TV;
    private TextView m_BULDING_equipment_TV;

    private TextView m_Proizvedeno_glass_TV;
    private TextView m_Proizvedeno_prosthetic_TV;
    private TextView m_Proizvedeno_medicines_TV;
    private TextView m_Proizvedeno_vitamin_TV;
    private TextView m_Proizvedeno_equipment_TV;

    private TextView m_Potrebleno_glass_TV;
    private TextView m_Potrebleno_prosthetic_TV;
    private TextView m_Potrebleno_medicines_TV;
    private TextView m_Potrebleno_vitamin_TV;
    private TextView m_Potrebleno_equipment_TV;

    /**
     * Output per product: owned units times a fixed per-unit rate times the research multiplier,
     * recomputed by getData.
     */
    private BigDecimal m_Proizvedeno_glass;
    private BigDecimal m_Proizvedeno_prosthetic;
    private BigDecimal m_Proizvedeno_medicines;
    private BigDecimal m_Proizvedeno_vitamin;
    private BigDecimal m_Proizvedeno_equipment;

    /**
     * Demand per product: a population-scaled base amount plus the trade amount, recomputed by
     * getData.
     */
    private BigDecimal m_Potrebleno_glass;
    private BigDecimal m_Potrebleno_prosthetic;
    private BigDecimal m_Potrebleno_medicines;
    private BigDecimal m_Potrebleno_vitamin;
    private BigDecimal m_Potrebleno_equipment;

    /**
     * Added to m_Economy.m_PLUSPLUS for each finished unit, times the ideology coefficient.
     * Set here so the load-time catch-up can use them, and reassigned in getData.
     */
    private float m_PLUSPLUS_glass = 2;
    private float m_PLUSPLUS_prosthetic = 315;
    private float m_PLUSPLUS_medicines = 16;
    private float m_PLUSPLUS_vitamin = 109;
    private float m_PLUSPLUS_equipment = 205;

    /**
     * True when no saved row exists, so the next SaveDataToBD inserts instead of updating; that
     * insert clears it again.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Time of the latest ACTION_DOWN on any of the five buttons; a single field is shared by all
     * listeners.
     */
    private long pressStartTime;
    /**
     * A press released sooner than this many milliseconds counts as a tap; holding past four times
     * this value (800 ms) starts repeat buying.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Amounts read by getTrade and added to demand; they stay zero if the economicpotrebleniye
     * table has no row.
     */
    private BigDecimal m_Trade_glass = new BigDecimal("0");
    private BigDecimal m_Trade_prosthetic = new BigDecimal("0");
    private BigDecimal m_Trade_medicines = new BigDecimal("0");
    private BigDecimal m_Trade_vitamin = new BigDecimal("0");
    private BigDecimal m_Trade_equipment = new BigDecimal("0");

    /**
     * Screen version. Listeners and views need MainLayout first. getDataFromBD runs before getData
     * so that units finished during catch-up count toward output, and getTrade and
     * GetScienceResearche run before getData because it reads their results. status is set last,
     * which enables UpdateDataBuilding and UpdateDataText.
     */
    public Medical(Context context, RelativeLayout rl, Economy Economy) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);
        MainLayout = rl;
        m_Economy = Economy;
        m_IdeologyGetData = new IdeologyGetData(m_Context);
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
     * View-less version: no listeners, text views or ideology data, and status stays false, so
     * UpdateDataBuilding and UpdateDataText do nothing. Units finished during the load still raise
     * the owned counts but add nothing to m_PLUSPLUS.
     */
    public Medical(Context context, Trade Trade) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);
        m_Trade = Trade;
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Gives each of the five product buttons the same tap-and-hold logic, differing only in which
     * click method it calls.
     */
    private void getClickListener()
    {
        MainLayout.findViewById(R.id.glass).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Start of a press; both the ACTION_UP and the ACTION_MOVE checks measure
                        // from this time.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A release within 200 ms is a tap and buys one unit; a longer release
                        // buys nothing and only clears the highlight.
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) {
                            Clickglass();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // After the finger has been down for more than 800 ms, every move event
                        // tints the button and buys another unit, so a held finger keeps ordering
                        // while it moves.
                        if ((System.currentTimeMillis() - pressStartTime) > MAX_CLICK_DURATION * 4) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickglass();
                        }
                        break;
                    }
                    // A cancelled gesture removes the tint without buying anything.
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                // Returning true for every event keeps the later MOVE and UP events coming to this
                // listener.
                return true;
            }
        });
        // Same tap-and-hold logic, calling the prosthetic purchase.
        MainLayout.findViewById(R.id.prosthetic).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) {
                            Clickprosthetic();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ((System.currentTimeMillis() - pressStartTime) > MAX_CLICK_DURATION * 4) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickprosthetic();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Same tap-and-hold logic, calling the medicines purchase.
        MainLayout.findViewById(R.id.medicines).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) {
                            Clickmedicines();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ((System.currentTimeMillis() - pressStartTime) > MAX_CLICK_DURATION * 4) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickmedicines();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Same tap-and-hold logic, calling the vitamin purchase.
        MainLayout.findViewById(R.id.vitamin).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) {
                            Clickvitamin();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ((System.currentTimeMillis() - pressStartTime) > MAX_CLICK_DURATION * 4) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickvitamin();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Same tap-and-hold logic, calling the equipment purchase.
        MainLayout.findViewById(R.id.equipment).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if ((System.currentTimeMillis() - pressStartTime) < MAX_CLICK_DURATION) {
                            Clickequipment();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ((System.currentTimeMillis() - pressStartTime) > MAX_CLICK_DURATION * 4) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickequipment();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Last out-of-money dialog. A new one is built only when none is showing, so hold-repeat
     * buying does not stack dialogs.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Buys one glass unit only if money stays above zero after paying. With m_MONEY at 2000 and a
     * cost of 2000 the difference is 0, which is not above 0, so the dialog shows instead.
     */
    private void Clickglass() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_glass))).compareTo(BigDecimal.ZERO) > 0){
            Log.e(TAG, "glass");
            int month = m_Economy.m_MONTH + 1;
            // The start date is set only for an empty queue; an existing queue keeps the date its
            // days left are measured from, since a new order only lengthens the days left.
            if (m_TIME_BULDING_glass == 0)
                m_TIME_START_glass = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_glass = " + m_TIME_START_glass);
            m_BULDING_glass++;
            // Days left add up across orders: a second glass order placed while 50 days remain
            // makes the counter 154.
            m_TIME_BULDING_glass += m_TIME_glass;
            String gettimebuildingmasslavsecond = " " + m_BULDING_glass + " (" + m_TIME_BULDING_glass + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_glass_TV.setText(gettimebuildingmasslavsecond);
            // Money is charged only after the queue and its text are updated; m_MONEY belongs to
            // the Economy object.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_glass)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                String text = m_Context.getResources().getString(R.string.moneyranout);
                adb.setMessage(text);
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow as Clickglass for prosthetic, with a price of 230000 and 1966 days per unit, so
     * money must exceed 230000.
     */
    private void Clickprosthetic() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_prosthetic))).compareTo(BigDecimal.ZERO) > 0){
        Log.e(TAG, "prosthetic");
        int month = m_Economy.m_MONTH + 1;
        if (m_TIME_BULDING_prosthetic == 0)
            m_TIME_START_prosthetic = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
        Log.e(TAG, "m_TIME_START_prosthetic = " + m_TIME_START_prosthetic);
        m_BULDING_prosthetic++;
        m_TIME_BULDING_prosthetic += m_TIME_prosthetic;
        String gettimebuildingprofessorssecond = " " + m_BULDING_prosthetic + " (" + m_TIME_BULDING_prosthetic + " " +
                m_Context.getResources().getString(R.string.day2) + ")";
        m_BULDING_prosthetic_TV.setText(gettimebuildingprofessorssecond);
        m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_prosthetic)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                String text = m_Context.getResources().getString(R.string.moneyranout);
                adb.setMessage(text);
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same flow for medicines: 12000 per order and 625 days added to the queue.
     */
    private void Clickmedicines() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_medicines))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "medicines");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_medicines == 0)
                m_TIME_START_medicines = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_medicines = " + m_TIME_START_medicines);
            m_BULDING_medicines++;
            m_TIME_BULDING_medicines += m_TIME_medicines;
            String gettimebuildinggraminclass = " " + m_BULDING_medicines + " (" + m_TIME_BULDING_medicines + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_medicines_TV.setText(gettimebuildinggraminclass);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_medicines)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                String text = m_Context.getResources().getString(R.string.moneyranout);
                adb.setMessage(text);
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same flow for vitamin: 80000 per order and 936 days added to the queue.
     */
    private void Clickvitamin() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_vitamin))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "vitamin");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_vitamin == 0)
                m_TIME_START_vitamin = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_vitamin = " + m_TIME_START_vitamin);
            m_BULDING_vitamin++;
            m_TIME_BULDING_vitamin += m_TIME_vitamin;
            String gettimebuildingaristocratssecond = " " + m_BULDING_vitamin + " (" + m_TIME_BULDING_vitamin + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_vitamin_TV.setText(gettimebuildingaristocratssecond);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_vitamin)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                String text = m_Context.getResources().getString(R.string.moneyranout);
                adb.setMessage(text);
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same flow for equipment: 150000 per order and 1723 days added to the queue.
     */
    private void Clickequipment() {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_equipment))).compareTo(BigDecimal.ZERO) > 0){
            Log.e(TAG, "equipment");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_equipment == 0)
                m_TIME_START_equipment = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_equipment = " + m_TIME_START_equipment);
            m_BULDING_equipment++;
            m_TIME_BULDING_equipment += m_TIME_equipment;
            String gettimebuildinglegionssecond = " " + m_BULDING_equipment + " (" + m_TIME_BULDING_equipment + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_equipment_TV.setText(gettimebuildinglegionssecond);
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_equipment)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                String text = m_Context.getResources().getString(R.string.moneyranout);
                adb.setMessage(text);
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Shows the fixed per-unit output of each product. These figures match the rates getData
     * multiplies by, but they leave out the research multiplier.
     */
    private void GetTextProduction() {
        ((TextView)MainLayout.findViewById(R.id.production1)).setText(" +666.7 " +
                m_Context.getResources().getString(R.string.amount3));
        ((TextView)MainLayout.findViewById(R.id.production2)).setText(" +58.23 " +
                m_Context.getResources().getString(R.string.amount3));
        ((TextView)MainLayout.findViewById(R.id.production3)).setText(" +4000 " +
                m_Context.getResources().getString(R.string.amount3));
        ((TextView)MainLayout.findViewById(R.id.production4)).setText(" +266.7 " +
                m_Context.getResources().getString(R.string.amount3));
        ((TextView)MainLayout.findViewById(R.id.production5)).setText(" +37.5 " +
                m_Context.getResources().getString(R.string.amount3));
    }

    /**
     * Binds the text views that the other UI methods write to, then shows each product's build
     * time and price, which never change afterwards.
     */
    private void GetTextView() {
        m_AMOUNT_glass_TV = (TextView)MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_prosthetic_TV = (TextView)MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_medicines_TV = (TextView)MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_vitamin_TV = (TextView)MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_equipment_TV = (TextView)MainLayout.findViewById(R.id.textView1103);
        m_BULDING_glass_TV = (TextView)MainLayout.findViewById(R.id.textView92);
        m_BULDING_prosthetic_TV = (TextView)MainLayout.findViewById(R.id.textView95);
        m_BULDING_medicines_TV = (TextView)MainLayout.findViewById(R.id.textView98);
        m_BULDING_vitamin_TV = (TextView)MainLayout.findViewById(R.id.textView1101);
        m_BULDING_equipment_TV = (TextView)MainLayout.findViewById(R.id.textView1104);
        m_Proizvedeno_glass_TV = (TextView)MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_glass_TV = (TextView)MainLayout.findViewById(R.id.textView102);
        m_Proizvedeno_prosthetic_TV = (TextView)MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_prosthetic_TV = (TextView)MainLayout.findViewById(R.id.textView104);
        m_Proizvedeno_medicines_TV = (TextView)MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_medicines_TV = (TextView)MainLayout.findViewById(R.id.textView106);
        m_Proizvedeno_vitamin_TV = (TextView)MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_vitamin_TV = (TextView)MainLayout.findViewById(R.id.textView108);
        m_Proizvedeno_equipment_TV = (TextView)MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_equipment_TV = (TextView)MainLayout.findViewById(R.id.textView110);

        ((TextView)MainLayout.findViewById(R.id.time1)).setText(" " + m_TIME_glass + " " +
                m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time2)).setText(" " + m_TIME_prosthetic + " " +
                m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time3)).setText(" " + m_TIME_medicines + " " +
                m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time4)).setText(" " + m_TIME_vitamin + " " +
                m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time5)).setText(" " + m_TIME_equipment + " " +
                m_Context.getResources().getString(R.string.day1));

        // Groups thousands with the default locale's separator, so 230000 shows as 230,000 where
        // that separator is a comma.
        DecimalFormat formatter = new DecimalFormat("#,###");

        ((TextView)MainLayout.findViewById(R.id.cost1)).setText(" -" +
                formatter.format(m_COST_glass));
        ((TextView)MainLayout.findViewById(R.id.cost2)).setText(" -" +
                formatter.format(m_COST_prosthetic));
        ((TextView)MainLayout.findViewById(R.id.cost3)).setText(" -" +
                formatter.format(m_COST_medicines));
        ((TextView)MainLayout.findViewById(R.id.cost4)).setText(" -" +
                formatter.format(m_COST_vitamin));
        ((TextView)MainLayout.findViewById(R.id.cost5)).setText(" -" +
                formatter.format(m_COST_equipment));

    }


    /**
     * Net glass surplus as a float: output minus demand, or 0 when demand meets or exceeds output.
     * For example, output 2400 and demand 1800 return 600. It relies on getData having set both
     * fields, which each constructor does.
     */
    public float getProduction_glass(){

        BigDecimal Potrebleno_glass = new BigDecimal("0");

        Potrebleno_glass = Potrebleno_glass.add(m_Proizvedeno_glass);

        Potrebleno_glass = Potrebleno_glass.subtract(m_Potrebleno_glass);

        if (Potrebleno_glass.compareTo(BigDecimal.ZERO) > 0){
            return Potrebleno_glass.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Same surplus rule for prosthetic; a deficit is reported as 0, never as a negative value.
     */
    public float getProduction_prosthetic(){

        BigDecimal Potrebleno_prosthetic = new BigDecimal("0");

        Potrebleno_prosthetic = Potrebleno_prosthetic.add(m_Proizvedeno_prosthetic);

        Potrebleno_prosthetic = Potrebleno_prosthetic.subtract(m_Potrebleno_prosthetic);

        if (Potrebleno_prosthetic.compareTo(BigDecimal.ZERO) > 0){
            return Potrebleno_prosthetic.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Medicines surplus, with the same clamp at zero.
     */
    public float getProduction_medicines(){

        BigDecimal Potrebleno_medicines = new BigDecimal("0");

        Potrebleno_medicines = Potrebleno_medicines.add(m_Proizvedeno_medicines);

        Potrebleno_medicines = Potrebleno_medicines.subtract(m_Potrebleno_medicines);

        if (Potrebleno_medicines.compareTo(BigDecimal.ZERO) > 0){
            return Potrebleno_medicines.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Vitamin surplus, with the same clamp at zero.
     */
    public float getProduction_vitamin(){

        BigDecimal Potrebleno_vitamin = new BigDecimal("0");

        Potrebleno_vitamin = Potrebleno_vitamin.add(m_Proizvedeno_vitamin);

        Potrebleno_vitamin = Potrebleno_vitamin.subtract(m_Potrebleno_vitamin);

        if (Potrebleno_vitamin.compareTo(BigDecimal.ZERO) > 0){
            return Potrebleno_vitamin.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Equipment surplus, with the same clamp at zero.
     */
    public float getProduction_equipment(){

        BigDecimal Potrebleno_equipment = new BigDecimal("0");

        Potrebleno_equipment = Potrebleno_equipment.add(m_Proizvedeno_equipment);

        Potrebleno_equipment = Potrebleno_equipment.subtract(m_Potrebleno_equipment);

        if (Potrebleno_equipment.compareTo(BigDecimal.ZERO) > 0){
            return Potrebleno_equipment.floatValue();
        } else {
            return 0;
        }
    }

    /**
     * Writes the output and demand text of each product. The #,### pattern drops fractions with
     * half-even rounding, so 666.666… shows as 667.
     */
    private void SetDataToTextView(){
        DecimalFormat formatter = new DecimalFormat("#,###");

        String temp = m_Context.getResources().getString(R.string.medicalproduction1) +
                formatter.format(m_Proizvedeno_glass)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_glass_TV.setText(temp);
        temp = m_Context.getResources().getString(R.string.consumed) +
                formatter.format(m_Potrebleno_glass)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_glass_TV.setText(temp);

        temp = m_Context.getResources().getString(R.string.medicalproduction2) +
                formatter.format(m_Proizvedeno_prosthetic)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_prosthetic_TV.setText(temp);
        temp = m_Context.getResources().getString(R.string.consumed) +
                formatter.format(m_Potrebleno_prosthetic)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_prosthetic_TV.setText(temp);

        temp = m_Context.getResources().getString(R.string.medicalproduction3) +
                formatter.format(m_Proizvedeno_medicines)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_medicines_TV.setText(temp);
        temp = m_Context.getResources().getString(R.string.consumed) +
                formatter.format(m_Potrebleno_medicines)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_medicines_TV.setText(temp);

        temp = m_Context.getResources().getString(R.string.medicalproduction4) +
                formatter.format(m_Proizvedeno_vitamin)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_vitamin_TV.setText(temp);
        temp = m_Context.getResources().getString(R.string.consumed) +
                formatter.format(m_Potrebleno_vitamin)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_vitamin_TV.setText(temp);

        temp = m_Context.getResources().getString(R.string.medicalproduction5) +
                formatter.format(m_Proizvedeno_equipment)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Proizvedeno_equipment_TV.setText(temp);
        temp = m_Context.getResources().getString(R.string.consumed) +
                formatter.format(m_Potrebleno_equipment)
                + " " + m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_equipment_TV.setText(temp);
    }


    /**
     * Output multiplier from research; it stays 1 until a science row is read.
     */
    private float m_LEVEL_medicalindustry = 1;

    /**
     * Reads the medical industry research level from the first sciencesecond row and turns it into
     * 1 plus 0.2 per level, so level 0 gives 1 and level 3 gives about 1.6. With no row, the
     * previous multiplier is kept.
     */
    private void GetScienceResearche(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("sciencesecond", null, null, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    m_LEVEL_medicalindustry = cursor.getInt(cursor.getColumnIndex("levelmedicalindustry"));
                    // Recomputed from the stored level on every call, so calling this again from
                    // UpdateDataText does not compound the bonus.
                    m_LEVEL_medicalindustry = 1 + (m_LEVEL_medicalindustry * (float)0.2);
                }
            }
        } finally {
            if(cursor != null) cursor.close();
        }
    }


    /**
     * Derives output and demand for all five products from the current counts, research level,
     * population and trade amounts; it reads the counts but never changes them.
     */
    private void getData(){

        // Resets the per-unit m_PLUSPLUS contributions to the same values the fields start with.
        m_PLUSPLUS_glass = 2;
        m_PLUSPLUS_prosthetic = 315;
        m_PLUSPLUS_medicines = 16;
        m_PLUSPLUS_vitamin = 109;
        m_PLUSPLUS_equipment = 205;

        BigDecimal m_POPULATION;

        // Population comes from whichever owner object was passed in; each constructor sets
        // exactly one of the two.
        if (m_Economy != null)
            m_POPULATION = m_Economy.m_POPULATION;
        else
            m_POPULATION = m_Trade.m_POPULATION;

        // The count goes through String so the int converts exactly. The multiplier goes through
        // Float.toString to keep its short decimal form, for example 1.2 rather than the float's
        // binary expansion.
        m_Proizvedeno_glass = new BigDecimal(String.valueOf(m_AMOUNT_glass));
        m_Proizvedeno_glass = m_Proizvedeno_glass.multiply(new BigDecimal("666.66666666666666666666666666667"));
        m_Proizvedeno_glass = m_Proizvedeno_glass.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

        // The base demand is scaled, in float arithmetic, by the ratio of the m_VVP entry for the
        // current id to the entry at index 140.
        float m_POTREBLENO_GLASS = 1800f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];

        // Demand grows in step with population relative to the starting population: with equal
        // populations and a ratio of 1, glass demand is 1800.
        m_Potrebleno_glass = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_POTREBLENO_GLASS)));
        // The second argument 4 is BigDecimal's ROUND_HALF_UP constant, not a scale, so the
        // quotient keeps the scale of the product and is rounded half up. A starting population of
        // zero makes this divide throw ArithmeticException.
        m_Potrebleno_glass = m_Potrebleno_glass.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Trade volume counts as extra demand on top of domestic use.
        m_Potrebleno_glass = m_Potrebleno_glass.add(m_Trade_glass);

        // Prosthetic output is 58.23 per unit, matching the production2 label.
        m_Proizvedeno_prosthetic = new BigDecimal(String.valueOf(m_AMOUNT_prosthetic));
        m_Proizvedeno_prosthetic = m_Proizvedeno_prosthetic.multiply(new BigDecimal("58.23"));
        m_Proizvedeno_prosthetic = m_Proizvedeno_prosthetic.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

        float m_POTREBLENO_PROSTHETIC = 582.3f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];

        m_Potrebleno_prosthetic = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_POTREBLENO_PROSTHETIC)));
        m_Potrebleno_prosthetic = m_Potrebleno_prosthetic.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_prosthetic = m_Potrebleno_prosthetic.add(m_Trade_prosthetic);

        // Medicines output is 4000 per unit, matching the production3 label.
        m_Proizvedeno_medicines = new BigDecimal(String.valueOf(m_AMOUNT_medicines));
        m_Proizvedeno_medicines = m_Proizvedeno_medicines.multiply(new BigDecimal("4000"));
        m_Proizvedeno_medicines = m_Proizvedeno_medicines.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

        float m_POTREBLENO_MEDICINES = 20000f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];

        m_Potrebleno_medicines = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_POTREBLENO_MEDICINES)));
        m_Potrebleno_medicines = m_Potrebleno_medicines.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_medicines = m_Potrebleno_medicines.add(m_Trade_medicines);

        // Vitamin output is about 266.67 per unit, matching the production4 label.
        m_Proizvedeno_vitamin = new BigDecimal(String.valueOf(m_AMOUNT_vitamin));
        m_Proizvedeno_vitamin = m_Proizvedeno_vitamin.multiply(new BigDecimal("266.66666666666666666666666666667"));
        m_Proizvedeno_vitamin = m_Proizvedeno_vitamin.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

        float m_POTREBLENO_VITAMIN = 750f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];

        m_Potrebleno_vitamin = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_POTREBLENO_VITAMIN)));
        m_Potrebleno_vitamin = m_Potrebleno_vitamin.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_vitamin = m_Potrebleno_vitamin.add(m_Trade_vitamin);

        // Equipment output is 37.5 per unit, matching the production5 label.
        m_Proizvedeno_equipment = new BigDecimal(String.valueOf(m_AMOUNT_equipment));
        m_Proizvedeno_equipment = m_Proizvedeno_equipment.multiply(new BigDecimal("37.5"));
        m_Proizvedeno_equipment = m_Proizvedeno_equipment.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

        float m_POTREBLENO_EQUIPMENT = 150f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];

        m_Potrebleno_equipment = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_POTREBLENO_EQUIPMENT)));
        m_Potrebleno_equipment = m_Potrebleno_equipment.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_equipment = m_Potrebleno_equipment.add(m_Trade_equipment);
    }

    private int getAmountDay(String Date) { // Возвращает разность в днях между двумя датами,
        // также проверяет на правильность введеной даты
        String[] result = Date.split("\\.");
        // A string without exactly three dot-separated parts, such as the empty string, counts as
        // no time passed; a non-numeric part makes parseInt throw NumberFormatException.
        if (result.length != 3)
            return 0;
        int dayFrom = Integer.parseInt(result[0]);
        int monthFrom = Integer.parseInt(result[1]);
        int yearFrom = Integer.parseInt(result[2]);
        if (m_Economy != null) {
            // Uses 30-day months and 365-day years. For example, a saved date of 10.3.2020 with
            // current day 5, m_MONTH 4 and year 2020 gives -5 + 2*30 = 55. The +1 matches the
            // 1-based month written when the date was stored.
            return (m_Economy.m_DAY - dayFrom) + ((m_Economy.m_MONTH + 1) - monthFrom) * 30 + (m_Economy.m_YEAR - yearFrom) * 365;
        } else {
            return (m_Trade.m_DAY - dayFrom) + ((m_Trade.m_MONTH + 1) - monthFrom) * 30 + (m_Trade.m_YEAR - yearFrom) * 365;
        }
    }

    /**
     * Reads the first economicpotrebleniye row. Each float column passes through String.valueOf,
     * so the BigDecimal holds the float's shortest decimal form.
     */
    private void getTrade(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("economicpotrebleniye", null, null, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {

                    m_Trade_glass = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("glass"))));
                    m_Trade_prosthetic = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("prosthetic"))));
                    m_Trade_medicines = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("medicines"))));
                    m_Trade_vitamin = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("vitamin"))));
                    m_Trade_equipment = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("equipment"))));
                }
            }

        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Loads the saved medicalindustry row and catches each queue up for the days elapsed since its
     * start date, before any view shows the values. With no row, it marks a first launch and
     * inserts the default state.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("medicalindustry", null, null, null, null, null, null);
        try {
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                Log.e(TAG, "CURSOR");
                m_AMOUNT_glass = cursor.getInt(cursor.getColumnIndex("amountglass"));
                m_AMOUNT_prosthetic = cursor.getInt(cursor.getColumnIndex("amountprosthetic"));
                m_AMOUNT_medicines = cursor.getInt(cursor.getColumnIndex("amountmedicines"));
                m_AMOUNT_vitamin = cursor.getInt(cursor.getColumnIndex("amountvitamin"));
                m_AMOUNT_equipment = cursor.getInt(cursor.getColumnIndex("amountequipment"));
                m_BULDING_glass = cursor.getInt(cursor.getColumnIndex("buildingglass"));
                m_BULDING_prosthetic = cursor.getInt(cursor.getColumnIndex("buildingprosthetic"));
                m_BULDING_medicines = cursor.getInt(cursor.getColumnIndex("buildingmedicines"));
                m_BULDING_vitamin = cursor.getInt(cursor.getColumnIndex("buildingvitamin"));
                m_BULDING_equipment = cursor.getInt(cursor.getColumnIndex("buildingequipment"));
                m_TIME_START_glass  = cursor.getString(cursor.getColumnIndex("timeglass"));
                m_TIME_START_prosthetic = cursor.getString(cursor.getColumnIndex("timeprosthetic"));
                m_TIME_START_medicines = cursor.getString(cursor.getColumnIndex("timemedicines"));
                m_TIME_START_vitamin = cursor.getString(cursor.getColumnIndex("timevitamin"));
                m_TIME_START_equipment = cursor.getString(cursor.getColumnIndex("timeequipment"));
                m_TIME_BULDING_glass = cursor.getInt(cursor.getColumnIndex("timebuildingglass"));
                m_TIME_BULDING_prosthetic = cursor.getInt(cursor.getColumnIndex("timebuildingprosthetic"));
                m_TIME_BULDING_medicines = cursor.getInt(cursor.getColumnIndex("timebuildingmedicines"));
                m_TIME_BULDING_vitamin = cursor.getInt(cursor.getColumnIndex("timebuildingvitamin"));
                m_TIME_BULDING_equipment = cursor.getInt(cursor.getColumnIndex("timebuildingequipment"));


                // An empty start date means no queue was running, so nothing is caught up for
                // glass.
                if (!m_TIME_START_glass.equals("")) {
                    m_TIME_BULDING_glass -= getAmountDay(m_TIME_START_glass);
                    // Overdue queues are clamped to 0 and all their queued units are completed
                    // here.
                    if (m_TIME_BULDING_glass <= 0) {
                        m_TIME_BULDING_glass = 0;
                        m_AMOUNT_glass += m_BULDING_glass;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_glass;
                        m_BULDING_glass = 0;
                    } else if (m_TIME_BULDING_glass > 0) {
                        // Units finished so far equal the days already worked off divided by one
                        // unit's build time, rounded down. For example, 3 glass queued (312 days)
                        // with 120 days elapsed leaves 192; (312 - 192) / 104 = 1 unit finished,
                        // and 2 stay queued.
                        int fullbuilding = (m_BULDING_glass * m_TIME_glass - m_TIME_BULDING_glass) / m_TIME_glass;
                        m_AMOUNT_glass += fullbuilding;
                        // Only the screen path has an Economy and an IdeologyGetData, so the Trade
                        // path raises counts without the bonus.
                        if (fullbuilding > 0 && m_Economy != null) {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff() *
                                    fullbuilding);
                        }
                        // The start date is left untouched in memory. SaveDataToBD later restamps
                        // it with the current date to match the reduced days left, so the same
                        // days are not subtracted twice on the next load.
                        m_BULDING_glass -= fullbuilding;
                    }
                }
                // Prosthetic catch-up follows the glass rule: one unit queued with 1966 days left
                // and 2000 days elapsed drops below zero, is clamped, and finishes.
                if (!m_TIME_START_prosthetic.equals("")) {
                    m_TIME_BULDING_prosthetic -= getAmountDay(m_TIME_START_prosthetic);
                    if (m_TIME_BULDING_prosthetic <= 0) {
                        m_TIME_BULDING_prosthetic = 0;
                        m_AMOUNT_prosthetic += m_BULDING_prosthetic;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_prosthetic;
                        m_BULDING_prosthetic = 0;
                    } else if (m_TIME_BULDING_prosthetic > 0) {
                        int fullbuilding = (m_BULDING_prosthetic * m_TIME_prosthetic - m_TIME_BULDING_prosthetic) / m_TIME_prosthetic;
                        m_AMOUNT_prosthetic += fullbuilding;
                        if (fullbuilding > 0 && m_Economy != null) {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff() *
                                    fullbuilding);
                        }
                        m_BULDING_prosthetic -= fullbuilding;
                    }
                }
                // Medicines catch-up, with the same clamp-or-partial rule at 625 days per unit.
                if (!m_TIME_START_medicines.equals("")) {
                    m_TIME_BULDING_medicines -= getAmountDay(m_TIME_START_medicines);
                    if (m_TIME_BULDING_medicines <= 0) {
                        m_TIME_BULDING_medicines = 0;
                        m_AMOUNT_medicines += m_BULDING_medicines;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_medicines;
                        m_BULDING_medicines = 0;
                    } else if (m_TIME_BULDING_medicines > 0) {
                        int fullbuilding = (m_BULDING_medicines * m_TIME_medicines - m_TIME_BULDING_medicines) / m_TIME_medicines;
                        m_AMOUNT_medicines += fullbuilding;
                        if (fullbuilding > 0 && m_Economy != null) {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff() *
                                    fullbuilding);
                        }
                        m_BULDING_medicines -= fullbuilding;
                    }
                }
                // Vitamin catch-up, with the same rule at 936 days per unit.
                if (!m_TIME_START_vitamin.equals("")) {
                    m_TIME_BULDING_vitamin -= getAmountDay(m_TIME_START_vitamin);
                    if (m_TIME_BULDING_vitamin <= 0) {
                        m_TIME_BULDING_vitamin = 0;
                        m_AMOUNT_vitamin += m_BULDING_vitamin;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_vitamin;
                        m_BULDING_vitamin = 0;
                    } else if (m_TIME_BULDING_vitamin > 0) {
                        int fullbuilding = (m_BULDING_vitamin * m_TIME_vitamin - m_TIME_BULDING_vitamin) / m_TIME_vitamin;
                        m_AMOUNT_vitamin += fullbuilding;
                        if (fullbuilding > 0 && m_Economy != null) {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff() *
                                    fullbuilding);
                        }
                        m_BULDING_vitamin -= fullbuilding;
                    }
                }
                // Equipment catch-up, with the same rule at 1723 days per unit.
                if (!m_TIME_START_equipment.equals("")) {
                    m_TIME_BULDING_equipment -= getAmountDay(m_TIME_START_equipment);
                    if (m_TIME_BULDING_equipment <= 0) {
                        m_TIME_BULDING_equipment = 0;
                        m_AMOUNT_equipment += m_BULDING_equipment;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_equipment;
                        m_BULDING_equipment = 0;
                    } else if (m_TIME_BULDING_equipment > 0) {
                        int fullbuilding = (m_BULDING_equipment * m_TIME_equipment - m_TIME_BULDING_equipment) / m_TIME_equipment;
                        m_AMOUNT_equipment += fullbuilding;
                        if (fullbuilding > 0 && m_Economy != null) {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff() *
                                    fullbuilding);
                        }
                        m_BULDING_equipment -= fullbuilding;
                    }
                }
            } else {
                //Данные отсутствуюст, добавляем их в БД
                m_FirstLaunch = true;
                // Writes the zero-filled defaults as a new row; later saves then update the row
                // with id 1 instead of inserting.
                SaveDataToBD();
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Persists all counts, queues and dates in one transaction. Any queue with days left gets the
     * current date as its start, because its days left already cover time up to now; getDataFromBD
     * then subtracts only days after this point.
     */
    public void SaveDataToBD() {
        int month;
        if (m_Economy != null)
            month = m_Economy.m_MONTH + 1;
        else
            month = m_Trade.m_MONTH + 1;
        int day;
        int year;
        if (m_Economy != null) {
            day = m_Economy.m_DAY;
            year = m_Economy.m_YEAR;
        } else {
            day = m_Trade.m_DAY;
            year = m_Trade.m_YEAR;
        }
        // A queue with no days left keeps its stored start date, which is empty once
        // UpdateDataBuilding has finished it, so the next load skips its catch-up.
        if (m_TIME_BULDING_glass != 0)
            m_TIME_START_glass = day + "." + month + "." + year;
        if (m_TIME_BULDING_prosthetic != 0)
            m_TIME_START_prosthetic = day + "." + month + "." + year;
        if (m_TIME_BULDING_medicines != 0)
            m_TIME_START_medicines = day + "." + month + "." + year;
        if (m_TIME_BULDING_vitamin != 0)
            m_TIME_START_vitamin = day + "." + month + "." + year;
        if (m_TIME_BULDING_equipment != 0)
            m_TIME_START_equipment = day + "." + month + "." + year;


        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // If any step throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("amountglass", m_AMOUNT_glass);
            cv.put("amountprosthetic", m_AMOUNT_prosthetic);
            cv.put("amountmedicines", m_AMOUNT_medicines);
            cv.put("amountvitamin", m_AMOUNT_vitamin);
            cv.put("amountequipment", m_AMOUNT_equipment);
            cv.put("buildingglass", m_BULDING_glass);
            cv.put("buildingprosthetic", m_BULDING_prosthetic);
            cv.put("buildingmedicines", m_BULDING_medicines);
            cv.put("buildingvitamin", m_BULDING_vitamin);
            cv.put("buildingequipment", m_BULDING_equipment);
            cv.put("timeglass", m_TIME_START_glass);
            cv.put("timeprosthetic", m_TIME_START_prosthetic);
            cv.put("timemedicines", m_TIME_START_medicines);
            cv.put("timevitamin", m_TIME_START_vitamin);
            cv.put("timeequipment", m_TIME_START_equipment);
            cv.put("timebuildingglass", m_TIME_BULDING_glass);
            cv.put("timebuildingprosthetic", m_TIME_BULDING_prosthetic);
            cv.put("timebuildingmedicines", m_TIME_BULDING_medicines);
            cv.put("timebuildingvitamin", m_TIME_BULDING_vitamin);
            cv.put("timebuildingequipment", m_TIME_BULDING_equipment);
            // Insert once on first launch; afterwards update the row with id 1.
            if (m_FirstLaunch) {
                db.insert("medicalindustry", null, cv);
                m_FirstLaunch = false;
            } else
                db.update("medicalindustry", cv, "id = " + 1, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Advances every queue by one day per call. It does nothing in the Trade path because status
     * is false there, which also keeps m_Economy non-null below.
     */
    public void UpdateDataBuilding() {
        if (status) {
            if (m_TIME_BULDING_glass > 0) {
                m_TIME_BULDING_glass--;
                // One unit finishes when days left drop below what the other queued units still
                // need. For example, with 2 glass queued and 208 days left, call 105 leaves 103,
                // and 2*104 - 104 = 104 > 103, so one unit finishes and 1 stays queued. With a
                // single unit queued, the left side is 0, so that unit finishes only in the else
                // branch.
                if (m_BULDING_glass * m_TIME_glass - m_TIME_glass > m_TIME_BULDING_glass) {
                    m_AMOUNT_glass++;
                    m_BULDING_glass--;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                // Days left have reached 0, so the rest of the queue finishes now. For example,
                // one glass with 104 days left is at 0 after 104 calls and is added on call 105.
                // With nothing queued, this adds 0 and only clears the start date.
                m_AMOUNT_glass += m_BULDING_glass;
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_glass);
                m_TIME_START_glass = "";
                m_BULDING_glass = 0;
            }
            // Prosthetic follows the same one-day step, at 1966 days per unit.
            if (m_TIME_BULDING_prosthetic > 0) {
                m_TIME_BULDING_prosthetic--;
                if (m_BULDING_prosthetic * m_TIME_prosthetic - m_TIME_prosthetic > m_TIME_BULDING_prosthetic) {
                    m_AMOUNT_prosthetic++;
                    m_BULDING_prosthetic--;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_prosthetic += m_BULDING_prosthetic;
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_prosthetic);
                m_TIME_START_prosthetic = "";
                m_BULDING_prosthetic = 0;
            }
            // Medicines follow the same one-day step, at 625 days per unit.
            if (m_TIME_BULDING_medicines > 0) {
                m_TIME_BULDING_medicines--;
                if (m_BULDING_medicines * m_TIME_medicines - m_TIME_medicines > m_TIME_BULDING_medicines) {
                    m_AMOUNT_medicines++;
                    m_BULDING_medicines--;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_medicines += m_BULDING_medicines;
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_medicines);
                m_TIME_START_medicines = "";
                m_BULDING_medicines = 0;
            }
            // Vitamin follows the same one-day step, at 936 days per unit.
            if (m_TIME_BULDING_vitamin > 0) {
                m_TIME_BULDING_vitamin--;
                if (m_BULDING_vitamin * m_TIME_vitamin - m_TIME_vitamin > m_TIME_BULDING_vitamin) {
                    m_AMOUNT_vitamin++;
                    m_BULDING_vitamin--;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_vitamin += m_BULDING_vitamin;
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_vitamin);
                m_TIME_START_vitamin = "";
                m_BULDING_vitamin = 0;
            }
            // Equipment follows the same one-day step, at 1723 days per unit.
            if (m_TIME_BULDING_equipment > 0) {
                m_TIME_BULDING_equipment--;
                if (m_BULDING_equipment * m_TIME_equipment - m_TIME_equipment > m_TIME_BULDING_equipment) {
                    m_AMOUNT_equipment++;
                    m_BULDING_equipment--;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff());
                }
            } else {
                m_AMOUNT_equipment += m_BULDING_equipment;
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_equipment);
                m_TIME_START_equipment = "";
                m_BULDING_equipment = 0;
            }
        }
    }

    /**
     * Refreshes the queue and owned counts on screen, then rereads the research level and
     * recomputes output and demand. Trade amounts stay as read at construction, since getTrade is
     * not called here.
     */
    public void UpdateDataText(){
        if (status) {
            String gettimebuildinglinemen = " " + m_BULDING_glass + " (" + m_TIME_BULDING_glass + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_glass_TV.setText(gettimebuildinglinemen);
            gettimebuildinglinemen = " " + m_AMOUNT_glass;
            m_AMOUNT_glass_TV.setText(gettimebuildinglinemen);

            gettimebuildinglinemen = " " + m_BULDING_prosthetic + " (" + m_TIME_BULDING_prosthetic + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_prosthetic_TV.setText(gettimebuildinglinemen);
            gettimebuildinglinemen = " " + m_AMOUNT_prosthetic;
            m_AMOUNT_prosthetic_TV.setText(gettimebuildinglinemen);

            gettimebuildinglinemen = " " + m_BULDING_medicines + " (" + m_TIME_BULDING_medicines + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_medicines_TV.setText(gettimebuildinglinemen);
            gettimebuildinglinemen = " " + m_AMOUNT_medicines;
            m_AMOUNT_medicines_TV.setText(gettimebuildinglinemen);

            gettimebuildinglinemen = " " + m_BULDING_vitamin + " (" + m_TIME_BULDING_vitamin + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_vitamin_TV.setText(gettimebuildinglinemen);
            gettimebuildinglinemen = " " + m_AMOUNT_vitamin;
            m_AMOUNT_vitamin_TV.setText(gettimebuildinglinemen);

            gettimebuildinglinemen = " " + m_BULDING_equipment + " (" + m_TIME_BULDING_equipment + " " +
                    m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_equipment_TV.setText(gettimebuildinglinemen);
            gettimebuildinglinemen = " " + m_AMOUNT_equipment;
            m_AMOUNT_equipment_TV.setText(gettimebuildinglinemen);

            // The order matters: getData needs the fresh multiplier, and SetDataToTextView shows
            // what getData has just computed.
            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }
}
