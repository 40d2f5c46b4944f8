/*
 * Models a chemical industry of five plant kinds (saltmining, nitrogenplant, sodaplant,
 * plasticsplant, phospplant), keeping for each a built count, a queued count, the days left on the
 * whole queue and a start date string, all stored in one row of the chemicalindustry table. Both
 * constructors load that row and catch up each queue by the days passed since its stored date.
 * They then read extra demand from economicpotrebleniye and a research level from sciencesecond,
 * and compute produced and consumed amounts with getData. Only the constructor given a layout and
 * an Economy wires touch purchases, fills the labels and sets status. Purchases and finished units
 * change the Economy's shared m_MONEY and m_PLUSPLUS directly. On that instance UpdateDataBuilding
 * counts one day down per call, UpdateDataText refreshes labels and figures, and SaveDataToBD
 * re-dates every unfinished queue so the next load subtracts only the days since the save.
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

//химическая промышленность
public class ChemicalIndustry {

    private final String TAG = "chemicalindustry";
    private DBHelper m_DBHelper;
    private Economy m_Economy;

    private final Context m_Context;
    private IdeologyGetData m_IdeologyGetData;
    private RelativeLayout MainLayout;

    /**
     * Build time in days for one unit of each kind. A purchase adds it to the kind's remaining
     * total, and the catch-up and per-day arithmetic divide by it or compare against multiples of
     * it, so each value has to stay positive.
     */
    private final int m_TIME_saltmining = 780;
    private final int m_TIME_nitrogenplant = 2140;
    private final int m_TIME_sodaplant = 1564;
    private final int m_TIME_plasticsplant = 580;
    private final int m_TIME_phospplant = 3444;

    //количество построенных единиц
    private int m_AMOUNT_saltmining = 0;
    private int m_AMOUNT_nitrogenplant = 0;
    private int m_AMOUNT_sodaplant = 0;
    private int m_AMOUNT_plasticsplant = 0;
    private int m_AMOUNT_phospplant = 0;
    //количество строящихся единиц
    private int m_BULDING_saltmining = 0;
    /**
     * Queued units are built one after another: with n queued and a per-unit time T, the remaining
     * total starts at n*T, and the front unit counts as built once the total falls below (n-1)*T.
     */
    private int m_BULDING_nitrogenplant = 0;
    private int m_BULDING_sodaplant = 0;
    private int m_BULDING_plasticsplant = 0;
    private int m_BULDING_phospplant = 0;
    //оставшиеся дни строительства
    private int m_TIME_BULDING_saltmining = 0;
    /**
     * Remaining days for the whole queue of each kind, not for one unit. Zero means nothing is in
     * progress, and the purchase methods use that zero to decide whether to stamp a new start
     * date.
     */
    private int m_TIME_BULDING_nitrogenplant = 0;
    private int m_TIME_BULDING_sodaplant = 0;
    private int m_TIME_BULDING_plasticsplant = 0;
    private int m_TIME_BULDING_phospplant = 0;
    //дата начало постройки
    private String m_TIME_START_saltmining = "";
    /**
     * Start dates are held as day.month.year with a one-based month (m_MONTH + 1), which
     * getAmountDay parses back. An empty string marks a kind with no date to catch up from.
     */
    private String m_TIME_START_nitrogenplant = "";
    private String m_TIME_START_sodaplant = "";
    private String m_TIME_START_plasticsplant = "";
    private String m_TIME_START_phospplant = "";
    private StartData m_StartData = null;
    //первая или повторнаы инициализация
    private boolean status = false;
    /**
     * Set when the table held no row, so that the next SaveDataToBD inserts instead of updating
     * row id 1. It is cleared after that insert.
     */
    private boolean m_FirstLaunch = false;
    /**
     * Kept so that a second money-shortage dialog is not opened while one is still showing. Held
     * presses retry a purchase on each move event, so this guard matters for them.
     */
    private AlertDialog myAlertDialog = null;

    //потребление от внешней торговли
    private BigDecimal m_Trade_saltmining = new BigDecimal("0");
    private BigDecimal m_Trade_nitrogenplant = new BigDecimal("0");
    private BigDecimal m_Trade_sodaplant = new BigDecimal("0");
    private BigDecimal m_Trade_plasticsplant = new BigDecimal("0");
    private BigDecimal m_Trade_phospplant = new BigDecimal("0");

    /**
     * The produced and consumed amounts are recomputed by getData and rendered by
     * SetDataToTextView. They stay null until getData first runs.
     */
    private BigDecimal m_Proizvedeno_saltmining;
    private TextView m_Proizvedeno_saltmining_TV;
    private BigDecimal m_Potrebleno_saltmining;
    private TextView m_Potrebleno_saltmining_TV;
    //прирост ВВП от одного предприятия
    private float m_PLUSPLUS_saltmining = 41f;
    /**
     * Purchase price, shown on the cost label and subtracted from m_Economy.m_MONEY by the
     * matching Click method.
     */
    public static final int m_COST_saltmining = 30_000;
    public final int m_COST_ONE_saltmining = 260;

    private BigDecimal m_Proizvedeno_nitrogenplant;
    private TextView m_Proizvedeno_nitrogenplant_TV;
    private BigDecimal m_Potrebleno_nitrogenplant;
    private TextView m_Potrebleno_nitrogenplant_TV;
    //прирост ВВП от одного предприятия
    private float m_PLUSPLUS_nitrogenplant = 191f;
    public static final int m_COST_nitrogenplant = 140_000;
    public final int m_COST_ONE_nitrogenplant = 350;

    private BigDecimal m_Proizvedeno_sodaplant;
    private TextView m_Proizvedeno_sodaplant_TV;
    private BigDecimal m_Potrebleno_sodaplant;
    private TextView m_Potrebleno_sodaplant_TV;
    //прирост ВВП от одного предприятия
    private float m_PLUSPLUS_sodaplant = 123f;
    public static final int m_COST_sodaplant = 90_000;
    public final int m_COST_ONE_sodaplant = 900;

    private BigDecimal m_Proizvedeno_plasticsplant;
    private TextView m_Proizvedeno_plasticsplant_TV;
    private BigDecimal m_Potrebleno_plasticsplant;
    private TextView m_Potrebleno_plasticsplant_TV;
    //прирост ВВП от одного предприятия
    private float m_PLUSPLUS_plasticsplant = 38f;
    public static final int m_COST_plasticsplant = 28_000;
    public final int m_COST_ONE_plasticsplant = 7_000;

    private BigDecimal m_Proizvedeno_phospplant;
    private TextView m_Proizvedeno_phospplant_TV;
    private BigDecimal m_Potrebleno_phospplant;
    private TextView m_Potrebleno_phospplant_TV;
    //прирост ВВП от одного предприятия
    private float m_PLUSPLUS_phospplant = 349f;
    public static final int m_COST_phospplant = 255_000;
    public final int m_COST_ONE_phospplant = 750;

    /**
     * Research multiplier applied to every kind's output, 1 + 0.2 per level read from
     * sciencesecond. It stays 1.0 if that table has no row.
     */
    private float m_LEVEL_chemicalindustry = 1.0f;

    private TextView m_AMOUNT_saltmining_TV;     //Количество
    private TextView m_AMOUNT_nitrogenplant_TV;     //Количество
    private TextView m_AMOUNT_sodaplant_TV;     //Количество
    private TextView m_AMOUNT_plasticsplant_TV;     //Количество
    private TextView m_AMOUNT_phospplant_TV;     //Количество

    private TextView m_BULDING_saltmining_TV;        //Строится
    private TextView m_BULDING_nitrogenplant_TV;        //Строится
    private TextView m_BULDING_sodaplant_TV;        //Строится
    private TextView m_BULDING_plasticsplant_TV;        //Строится
    private TextView m_BULDING_phospplant_TV;        //Строится

    /**
     * Date and population source when no Economy is given. getAmountDay, getData and SaveDataToBD
     * read it only when m_Economy is null.
     */
    private Trade m_Trade;

    /**
     * Order matters here. m_IdeologyGetData is created before getDataFromBD because catch-up GDP
     * gains read its coefficient. getTrade and GetScienceResearche run before getData, since
     * consumption adds the trade amounts and output uses the research multiplier. getData must
     * precede SetDataToTextView, which formats its BigDecimal results.
     */
    public ChemicalIndustry(Context context, RelativeLayout AddBulding, Economy economy){

        m_Context = context;

        m_DBHelper = DBHelper.getInstance(m_Context);

        m_StartData = new StartData(context);

        MainLayout = AddBulding;
        m_Economy = economy;
        m_IdeologyGetData = new IdeologyGetData(m_Context);

        getClickListener();

        GetTextView();

        getDataFromBD();

        getTrade();

        GetScienceResearche();

        getData();

        SetDataToTextView();

        GetTextProduction();

        // Only this constructor sets status. UpdateDataBuilding and UpdateDataText touch m_Economy
        // and the bound views without null checks, so status limits them to the layout-backed
        // instance.
        status = true;

    }

    /**
     * Builds an instance with no layout, no Economy and no m_IdeologyGetData. It loads and catches
     * up the stored queues without adding GDP, and computes production figures for the
     * getProduction_ methods. status stays false.
     */
    public ChemicalIndustry(Context context, Trade trade){

        m_Context = context;

        m_DBHelper = DBHelper.getInstance(m_Context);

        m_StartData = new StartData(context);

        m_Trade = trade;

        getDataFromBD();

        getTrade();

        GetScienceResearche();

        getData();

    }

    //нажатие на шахту
    private long pressStartTime;
    /**
     * A tap must lift within 200 ms to buy once. A press counts as a hold once it has lasted more
     * than 4 * 200 = 800 ms.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Attaches the same press logic to the five building views. pressStartTime is one field shared
     * by all five listeners and is reset by each ACTION_DOWN.
     */
    private void getClickListener() {

        MainLayout.findViewById(R.id.saltmining).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        pressStartTime = System.currentTimeMillis();

                        break;

                    }

                    case MotionEvent.ACTION_UP: {

                        // A release after a short press buys one unit. A release after a longer
                        // press buys nothing here, because any hold purchases already happened in
                        // ACTION_MOVE. In both cases the hold tint is cleared.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration < MAX_CLICK_DURATION) {

                            Clicksaltmining();

                        }

                        v.getBackground().clearColorFilter();

                        v.invalidate();

                        break;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // Past 800 ms every move event tints the view and buys another unit, so a
                        // held finger that keeps registering movement keeps buying until money
                        // runs short. A still press released between 200 and 800 ms buys nothing.
                        if (pressDuration > 4 * MAX_CLICK_DURATION) {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clicksaltmining();

                        }

                        break;

                    }

                    // A cancelled gesture only clears the tint; no purchase happens.
                    case MotionEvent.ACTION_CANCEL: {

                        v.getBackground().clearColorFilter();

                        v.invalidate();

                        break;

                    }

                }

                // Returning true consumes ACTION_DOWN, which keeps the later MOVE and UP events of
                // the gesture coming to this listener.
                return true;

            }

        });

        // Same press handling as the listener above, buying nitrogenplant units.
        MainLayout.findViewById(R.id.nitrogenplant).setOnTouchListener(new View.OnTouchListener() {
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

                            Clicknitrogenplant();

                        }

                        v.getBackground().clearColorFilter();

                        v.invalidate();

                        break;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 4 * MAX_CLICK_DURATION) {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clicknitrogenplant();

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

        // Same press handling, buying sodaplant units.
        MainLayout.findViewById(R.id.sodaplant).setOnTouchListener(new View.OnTouchListener() {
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

                            Clicksodaplant();
                        }

                        v.getBackground().clearColorFilter();

                        v.invalidate();

                        break;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 4 * MAX_CLICK_DURATION) {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clicksodaplant();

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

        // Same press handling, buying plasticsplant units.
        MainLayout.findViewById(R.id.plasticsplant).setOnTouchListener(new View.OnTouchListener() {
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

                            Clickplasticsplant();

                        }

                        v.getBackground().clearColorFilter();

                        v.invalidate();

                        break;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 4 * MAX_CLICK_DURATION) {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickplasticsplant();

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

        // Same press handling, buying phospplant units.
        MainLayout.findViewById(R.id.phospplant).setOnTouchListener(new View.OnTouchListener() {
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

                            Clickphospplant();

                        }

                        v.getBackground().clearColorFilter();

                        v.invalidate();

                        break;

                    }

                    case MotionEvent.ACTION_MOVE: {

                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 4 * MAX_CLICK_DURATION) {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickphospplant();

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

    //нажата соляная шахта
    private void Clicksaltmining() {

        // Buys one saltmining unit only if money would stay strictly above zero after paying. With
        // m_MONEY at 30,000 and a cost of 30,000 the difference is 0, so the check fails and the
        // shortage dialog is shown instead.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_saltmining))).compareTo(BigDecimal.ZERO) > 0) {

            int month = m_Economy.m_MONTH + 1;

            // A start date is stamped only when the queue was empty; adding to a running queue
            // keeps the existing date. SaveDataToBD later overwrites it with the save date while
            // days remain.
            if(m_TIME_BULDING_saltmining == 0){

                m_TIME_START_saltmining = m_Economy.m_DAY + "." +  month + "." + m_Economy.m_YEAR;

            }

            // The new unit goes to the back of the queue. With one unit queued and 500 days left,
            // a second purchase gives 2 queued and 500 + 780 = 1280 days.
            m_BULDING_saltmining++;
            m_TIME_BULDING_saltmining += m_TIME_saltmining;

            //"Собирается (120 дней)"
            String amount = " " + m_BULDING_saltmining + " (" + m_TIME_BULDING_saltmining + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_saltmining_TV.setText(amount);

            // Money is deducted after the label update. The cost passes through a String, so the
            // BigDecimal is exactly the integer price.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_saltmining)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        } else if(myAlertDialog == null || !myAlertDialog.isShowing()) {

            // Built afresh each time and kept in myAlertDialog, so the guard above can tell
            // whether it is still showing.
            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

            adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = adb.create();
            myAlertDialog.show();

        }

    }

    //нажата селитрянный завод
    private void Clicknitrogenplant() {

        // Same rule as Clicksaltmining, using nitrogenplant's cost of 140,000 and 2140 days per
        // unit.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_nitrogenplant))).compareTo(BigDecimal.ZERO) > 0) {

            int month = m_Economy.m_MONTH + 1;

            if(m_TIME_BULDING_nitrogenplant == 0){

                m_TIME_START_nitrogenplant = m_Economy.m_DAY + "." +  month + "." + m_Economy.m_YEAR;

            }

            m_BULDING_nitrogenplant++;
            m_TIME_BULDING_nitrogenplant += m_TIME_nitrogenplant;

            //"Собирается (120 дней)"
            String amount = " " + m_BULDING_nitrogenplant + " (" + m_TIME_BULDING_nitrogenplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_nitrogenplant_TV.setText(amount);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_nitrogenplant)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        } else if(myAlertDialog == null || !myAlertDialog.isShowing()) {

            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

            adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = adb.create();
            myAlertDialog.show();

        }

    }

    //нажата фабрика соды
    private void Clicksodaplant() {

        // Same rule as Clicksaltmining, using sodaplant's cost of 90,000 and 1564 days per unit.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_sodaplant))).compareTo(BigDecimal.ZERO) > 0) {

            int month = m_Economy.m_MONTH + 1;

            if(m_TIME_BULDING_sodaplant == 0){

                m_TIME_START_sodaplant = m_Economy.m_DAY + "." +  month + "." + m_Economy.m_YEAR;

            }

            m_BULDING_sodaplant++;
            m_TIME_BULDING_sodaplant += m_TIME_sodaplant;

            //"Собирается (120 дней)"
            String amount = " " + m_BULDING_sodaplant + " (" + m_TIME_BULDING_sodaplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_sodaplant_TV.setText(amount);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_sodaplant)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        } else if(myAlertDialog == null || !myAlertDialog.isShowing()) {

            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

            adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = adb.create();
            myAlertDialog.show();

        }

    }

    //нажат завод пластмаса
    private void Clickplasticsplant() {

        // Same rule as Clicksaltmining, using plasticsplant's cost of 28,000 and 580 days per
        // unit.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plasticsplant))).compareTo(BigDecimal.ZERO) > 0) {

            int month = m_Economy.m_MONTH + 1;

            if(m_TIME_BULDING_plasticsplant == 0){

                m_TIME_START_plasticsplant = m_Economy.m_DAY + "." +  month + "." + m_Economy.m_YEAR;

            }

            m_BULDING_plasticsplant++;
            m_TIME_BULDING_plasticsplant += m_TIME_plasticsplant;

            //"Собирается (120 дней)"
            String amount = " " + m_BULDING_plasticsplant + " (" + m_TIME_BULDING_plasticsplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_plasticsplant_TV.setText(amount);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_plasticsplant)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        } else if(myAlertDialog == null || !myAlertDialog.isShowing()) {

            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

            adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = adb.create();
            myAlertDialog.show();

        }

    }

    //нажат завод по производству фосфора
    private void Clickphospplant() {

        // Same rule as Clicksaltmining, using phospplant's cost of 255,000 and 3444 days per unit.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_phospplant))).compareTo(BigDecimal.ZERO) > 0) {

            int month = m_Economy.m_MONTH + 1;

            if(m_TIME_BULDING_phospplant == 0){

                m_TIME_START_phospplant = m_Economy.m_DAY + "." +  month + "." + m_Economy.m_YEAR;

            }

            m_BULDING_phospplant++;
            m_TIME_BULDING_phospplant += m_TIME_phospplant;

            //"Собирается (120 дней)"
            String amount = " " + m_BULDING_phospplant + " (" + m_TIME_BULDING_phospplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_phospplant_TV.setText(amount);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_phospplant)));

            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        } else if(myAlertDialog == null || !myAlertDialog.isShowing()) {

            AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

            adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = adb.create();
            myAlertDialog.show();

        }

    }

    //считываем данные об изучении нужной науки
    private void GetScienceResearche(){

        // Reads the first row of sciencesecond and turns its integer levelchemicalindustry into
        // the output multiplier. The value is rebuilt from the stored level on each call, so
        // repeated calls from UpdateDataText do not compound it.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();

        Cursor cursor = database.query("sciencesecond", null, null, null, null, null, null);

        if(cursor != null) {

            if ( cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    m_LEVEL_chemicalindustry = cursor.getInt(cursor.getColumnIndex("levelchemicalindustry"));

                    // Each level adds 20%: level 0 gives 1.0, and level 3 gives 1 + 3 * 0.2 = 1.6.
                    m_LEVEL_chemicalindustry = 1 + (m_LEVEL_chemicalindustry * 0.2f);

                }

            }

            cursor.close();

        }

    }

    //обновление текста производственной таблицы
    private void GetTextProduction(){

        // The labels show per-unit output before the research multiplier. These numbers mirror the
        // 59, 260, 50, 2 and 170 factors in getData and have to be changed together with them.
        TextView textView = MainLayout.findViewById(R.id.production1);
        textView.setText(" +59 " + m_Context.getResources().getString(R.string.amount1));

        textView = MainLayout.findViewById(R.id.production2);
        textView.setText(" +260 " + m_Context.getResources().getString(R.string.amount1));

        textView = MainLayout.findViewById(R.id.production3);
        textView.setText(" +50 " + m_Context.getResources().getString(R.string.amount1));

        textView = MainLayout.findViewById(R.id.production4);
        textView.setText(" +2 " + m_Context.getResources().getString(R.string.amount1));

        textView = MainLayout.findViewById(R.id.production5);
        textView.setText(" +170 " + m_Context.getResources().getString(R.string.amount1));

    }

    //получаем текст вью
    private void GetTextView(){

        // Binds the count, queue and produced/consumed views by id, then fills the fixed
        // build-time and cost labels. It needs MainLayout, so only the layout-backed constructor
        // calls it.
        m_AMOUNT_saltmining_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_nitrogenplant_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_sodaplant_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_plasticsplant_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_phospplant_TV = MainLayout.findViewById(R.id.textView1103);

        m_BULDING_saltmining_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_nitrogenplant_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_sodaplant_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_plasticsplant_TV = MainLayout.findViewById(R.id.textView1101);
        m_BULDING_phospplant_TV = MainLayout.findViewById(R.id.textView1104);

        m_Proizvedeno_saltmining_TV = MainLayout.findViewById(R.id.textView101);
        m_Potrebleno_saltmining_TV = MainLayout.findViewById(R.id.textView102);

        m_Proizvedeno_nitrogenplant_TV = MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_nitrogenplant_TV = MainLayout.findViewById(R.id.textView104);

        m_Proizvedeno_sodaplant_TV = MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_sodaplant_TV = MainLayout.findViewById(R.id.textView106);

        m_Proizvedeno_plasticsplant_TV = MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_plasticsplant_TV = MainLayout.findViewById(R.id.textView108);

        m_Proizvedeno_phospplant_TV = MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_phospplant_TV = MainLayout.findViewById(R.id.textView110);

        TextView textView = MainLayout.findViewById(R.id.time1);
        textView.setText(" " + m_TIME_saltmining + " " +  m_Context.getResources().getString(R.string.day1));

        textView = MainLayout.findViewById(R.id.time2);
        textView.setText(" " + m_TIME_nitrogenplant + " " +  m_Context.getResources().getString(R.string.day1));

        textView = MainLayout.findViewById(R.id.time3);
        textView.setText(" " + m_TIME_sodaplant + " " + m_Context.getResources().getString(R.string.day1));

        textView = MainLayout.findViewById(R.id.time4);
        textView.setText(" " + m_TIME_plasticsplant  + " " +  m_Context.getResources().getString(R.string.day1));

        textView = MainLayout.findViewById(R.id.time5);
        textView.setText(" " + m_TIME_phospplant  + " " +  m_Context.getResources().getString(R.string.day1));

        // Costs are grouped by thousands with the default locale's separator and prefixed with a
        // minus, so 140_000 shows as -140,000 in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");

        textView = MainLayout.findViewById(R.id.cost1);
        String amount = " -" + decimalFormat.format(m_COST_saltmining);
        textView.setText(amount);

        textView = MainLayout.findViewById(R.id.cost2);
        amount = " -" + decimalFormat.format(m_COST_nitrogenplant);
        textView.setText(amount);

        textView = MainLayout.findViewById(R.id.cost3);
        amount = " -" + decimalFormat.format(m_COST_sodaplant);
        textView.setText(amount);

        textView = MainLayout.findViewById(R.id.cost4);
        amount = " -" + decimalFormat.format(m_COST_plasticsplant);
        textView.setText(amount);

        textView = MainLayout.findViewById(R.id.cost5);
        amount = " -" + decimalFormat.format(m_COST_phospplant);
        textView.setText(amount);

    }

    //установка данных в текст
    private void SetDataToTextView(){

        // Shows up to two decimals, grouped by thousands. It formats the BigDecimals from getData,
        // so that method must have run first or the format call receives null.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");

        //Произведено соли
        String resultProduced = m_Context.getResources().getString(R.string.chemicalproduction1) + decimalFormat.format(m_Proizvedeno_saltmining) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_saltmining_TV.setText(resultProduced);
        //Потреблено соли
        String resultConsumed = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_saltmining) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_saltmining_TV.setText(resultConsumed);

        //Произведено нитратов
        resultProduced = m_Context.getResources().getString(R.string.chemicalproduction2) + decimalFormat.format(m_Proizvedeno_nitrogenplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_nitrogenplant_TV.setText(resultProduced);
        //Потреблено нитратов
        resultConsumed = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_nitrogenplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_nitrogenplant_TV.setText(resultConsumed);

        //Произведено соды
        resultProduced = m_Context.getResources().getString(R.string.chemicalproduction3) + decimalFormat.format(m_Proizvedeno_sodaplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_sodaplant_TV.setText(resultProduced);
        //Потреблено соды
        resultConsumed = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_sodaplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_sodaplant_TV.setText(resultConsumed);

        //Произведено пластмассы
        resultProduced = m_Context.getResources().getString(R.string.chemicalproduction4) + decimalFormat.format(m_Proizvedeno_plasticsplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_plasticsplant_TV.setText(resultProduced);
        //Потреблено пластмассы
        resultConsumed = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_plasticsplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_plasticsplant_TV.setText(resultConsumed);

        //Произведено фосфора
        resultProduced = m_Context.getResources().getString(R.string.chemicalproduction5) + decimalFormat.format(m_Proizvedeno_phospplant) + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_phospplant_TV.setText(resultProduced);
        //Потреблено фосфора
        resultConsumed = m_Context.getResources().getString(R.string.consumed) + decimalFormat.format(m_Potrebleno_phospplant)+ " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_phospplant_TV.setText(resultConsumed);

    }

    //расчет сколько дней прошло с указанного числа до сейчас
    private int getAmountDay(String timestring) {

        // Approximates the days between a stored day.month.year and the owner's current date,
        // using 365-day years and 30-day months. From 10.3.2020 to day 5 of month 5 (m_MONTH 4) of
        // 2021 it gives 365 + 60 - 5 = 420.
        int summadays = 0;

        String[] words = timestring.split("\\.");

        // A string that does not split into exactly three parts returns 0 days. A three-part
        // string with a non-numeric part makes Integer.parseInt throw NumberFormatException.
        if (words.length == 3) {

            int day = Integer.parseInt(words[0]);
            int month = Integer.parseInt(words[1]);
            int year = Integer.parseInt(words[2]);

            // The stored month is one-based, so the current m_MONTH is shifted the same way before
            // subtracting. The result is negative if the stored date lies after the current one.
            if (m_Economy != null) {

                int currentmonth = m_Economy.m_MONTH + 1;

                int yearAsDays = (365 * (m_Economy.m_YEAR - year));
                int monthAsDays = (30 * (currentmonth - month));
                int dayAsDays = (m_Economy.m_DAY - day);

                summadays = yearAsDays + monthAsDays + dayAsDays;

            } else {

                int currentmonth = m_Trade.m_MONTH + 1;

                int yearAsDays = (365 * (m_Trade.m_YEAR - year));
                int monthAsDays = (30 * (currentmonth - month));
                int dayAsDays = (m_Trade.m_DAY - day);

                summadays = yearAsDays + monthAsDays + dayAsDays;

            }

        }

        return summadays;

    }

    //получаем данные из базы
    private void getDataFromBD() {

        // Loads the chemicalindustry row and replays the days passed since each kind's stored
        // start date, moving finished units from queued to built. When there is no row, it marks a
        // first launch and saves the defaults.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();

        Cursor cursor = database.query("chemicalindustry", null, null, null, null, null, null);

        // Only the first row is read, and SaveDataToBD writes back to the row with id = 1.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

            Log.e(TAG, "CURSOR");

            m_AMOUNT_saltmining = cursor.getInt(cursor.getColumnIndex("amountsaltmining"));
            m_AMOUNT_nitrogenplant = cursor.getInt(cursor.getColumnIndex("amountnitrogenplant"));
            m_AMOUNT_sodaplant = cursor.getInt(cursor.getColumnIndex("amountsodaplant"));
            m_AMOUNT_plasticsplant = cursor.getInt(cursor.getColumnIndex("amountplasticsplant"));
            m_AMOUNT_phospplant = cursor.getInt(cursor.getColumnIndex("amountphospplant"));

            m_BULDING_saltmining = cursor.getInt(cursor.getColumnIndex("buildingsaltmining"));
            m_BULDING_nitrogenplant = cursor.getInt(cursor.getColumnIndex("buildingnitrogenplant"));
            m_BULDING_sodaplant = cursor.getInt(cursor.getColumnIndex("buildingsodaplant"));
            m_BULDING_plasticsplant = cursor.getInt(cursor.getColumnIndex("buildingplasticsplant"));
            m_BULDING_phospplant = cursor.getInt(cursor.getColumnIndex("buildingphospplant"));

            m_TIME_START_saltmining = cursor.getString(cursor.getColumnIndex("timesaltmining"));
            m_TIME_START_nitrogenplant = cursor.getString(cursor.getColumnIndex("timenitrogenplant"));
            m_TIME_START_sodaplant = cursor.getString(cursor.getColumnIndex("timesodaplant"));
            m_TIME_START_plasticsplant = cursor.getString(cursor.getColumnIndex("timeplasticsplant"));
            m_TIME_START_phospplant = cursor.getString(cursor.getColumnIndex("timephospplant"));

            m_TIME_BULDING_saltmining = cursor.getInt(cursor.getColumnIndex("timebuildingsaltmining"));
            m_TIME_BULDING_nitrogenplant = cursor.getInt(cursor.getColumnIndex("timebuildingnitrogenplant"));
            m_TIME_BULDING_sodaplant = cursor.getInt(cursor.getColumnIndex("timebuildingsodaplant"));
            m_TIME_BULDING_plasticsplant = cursor.getInt(cursor.getColumnIndex("timebuildingplasticsplant"));
            m_TIME_BULDING_phospplant = cursor.getInt(cursor.getColumnIndex("timebuildingphospplant"));


            // An empty start date means there is no dated queue for this kind, so the stored
            // totals are kept as they are.
            if(!m_TIME_START_saltmining.equals("")) {

                // The elapsed days come off the whole remaining total at once. SaveDataToBD
                // stamped this date at the time it stored that total.
                m_TIME_BULDING_saltmining -= getAmountDay(m_TIME_START_saltmining);

                // When no days are left, the total is clamped to 0 and every queued unit moves
                // into the built count at once, also on an instance built for Trade, which never
                // ticks.
                if(m_TIME_BULDING_saltmining <= 0){

                    m_TIME_BULDING_saltmining = 0;
                    m_AMOUNT_saltmining += m_BULDING_saltmining;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_saltmining * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_saltmining;
                    m_BULDING_saltmining = 0;

                } else if(m_TIME_BULDING_saltmining > 0) {

                    // Counts how many whole units the elapsed days covered. With 3 salt units
                    // queued (2340 days in all) and 1000 days left, (2340 - 1000) / 780 = 1 unit
                    // is built and 2 stay queued; integer division drops the partial progress.
                    int shahty_finished = m_BULDING_saltmining * m_TIME_saltmining - m_TIME_BULDING_saltmining;
                    int many_shahty_finished = shahty_finished / m_TIME_saltmining;

                    m_AMOUNT_saltmining += many_shahty_finished;

                    // GDP rises only on the Economy-backed instance. The Trade-backed one has
                    // neither Economy nor m_IdeologyGetData and only updates counts.
                    if(many_shahty_finished > 0 && m_Economy != null){

                        //увеличиваем ВВП
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_saltmining * m_IdeologyGetData.GetCurrentCoff() * many_shahty_finished;

                    }

                    m_BULDING_saltmining -= many_shahty_finished;

                }

            }

            // Same catch-up for nitrogenplant, using 2140 days per unit.
            if(!m_TIME_START_nitrogenplant.equals("")) {

                m_TIME_BULDING_nitrogenplant -= getAmountDay(m_TIME_START_nitrogenplant);

                if(m_TIME_BULDING_nitrogenplant <= 0){

                    m_TIME_BULDING_nitrogenplant = 0;
                    m_AMOUNT_nitrogenplant += m_BULDING_nitrogenplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_nitrogenplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_nitrogenplant;
                    m_BULDING_nitrogenplant = 0;

                } else if(m_TIME_BULDING_nitrogenplant > 0) {

                    int nitrogenplant_finished = m_BULDING_nitrogenplant * m_TIME_nitrogenplant - m_TIME_BULDING_nitrogenplant;
                    int many_nitrogenplant_finished = nitrogenplant_finished / m_TIME_nitrogenplant;

                    m_AMOUNT_nitrogenplant += many_nitrogenplant_finished;

                    if(many_nitrogenplant_finished > 0 && m_Economy != null){

                        //увеличиваем ВВП
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_nitrogenplant * m_IdeologyGetData.GetCurrentCoff() * many_nitrogenplant_finished;

                    }

                    m_BULDING_nitrogenplant -= many_nitrogenplant_finished;

                }

            }

            // Same catch-up for sodaplant, using 1564 days per unit.
            if(!m_TIME_START_sodaplant.equals("")) {

                m_TIME_BULDING_sodaplant -= getAmountDay(m_TIME_START_sodaplant);

                if(m_TIME_BULDING_sodaplant <= 0){

                    m_TIME_BULDING_sodaplant = 0;
                    m_AMOUNT_sodaplant += m_BULDING_sodaplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_sodaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_sodaplant;
                    m_BULDING_sodaplant = 0;

                } else if(m_TIME_BULDING_sodaplant > 0) {

                    int sodaplant_finished = m_BULDING_sodaplant * m_TIME_sodaplant - m_TIME_BULDING_sodaplant;
                    int many_sodaplant_finished = sodaplant_finished / m_TIME_sodaplant;

                    m_AMOUNT_sodaplant+= many_sodaplant_finished;

                    if(many_sodaplant_finished > 0 && m_Economy != null){

                        //увеличиваем ВВП
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_sodaplant * m_IdeologyGetData.GetCurrentCoff() * many_sodaplant_finished;

                    }

                    m_BULDING_sodaplant -= many_sodaplant_finished;

                }

            }

            // Same catch-up for plasticsplant, using 580 days per unit.
            if(!m_TIME_START_plasticsplant.equals("")) {

                m_TIME_BULDING_plasticsplant -= getAmountDay(m_TIME_START_plasticsplant);

                if(m_TIME_BULDING_plasticsplant <= 0){

                    m_TIME_BULDING_plasticsplant = 0;
                    m_AMOUNT_plasticsplant += m_BULDING_plasticsplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_plasticsplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plasticsplant;
                    m_BULDING_plasticsplant = 0;

                } else if(m_TIME_BULDING_plasticsplant > 0) {

                    int plasticsplant_finished = m_BULDING_plasticsplant * m_TIME_plasticsplant - m_TIME_BULDING_plasticsplant;
                    int many_plasticsplant_finished = plasticsplant_finished / m_TIME_plasticsplant;

                    m_AMOUNT_plasticsplant += many_plasticsplant_finished;

                    if(many_plasticsplant_finished > 0 && m_Economy != null){

                        //увеличиваем ВВП
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_plasticsplant * m_IdeologyGetData.GetCurrentCoff() * many_plasticsplant_finished;

                    }

                    m_BULDING_plasticsplant -= many_plasticsplant_finished;

                }

            }

            // Same catch-up for phospplant, using 3444 days per unit.
            if(!m_TIME_START_phospplant.equals("")) {

                m_TIME_BULDING_phospplant -= getAmountDay(m_TIME_START_phospplant);

                if(m_TIME_BULDING_phospplant <= 0){

                    m_TIME_BULDING_phospplant = 0;
                    m_AMOUNT_phospplant += m_BULDING_phospplant;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_phospplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_phospplant;
                    m_BULDING_phospplant = 0;

                } else if(m_TIME_BULDING_phospplant > 0) {

                    int phospplant_finished = m_BULDING_phospplant * m_TIME_phospplant - m_TIME_BULDING_phospplant;
                    int many_phospplant_finished = phospplant_finished / m_TIME_phospplant;

                    m_AMOUNT_phospplant += many_phospplant_finished;

                    if(many_phospplant_finished > 0 && m_Economy != null){

                        //увеличиваем ВВП
                        m_Economy.m_PLUSPLUS += m_PLUSPLUS_phospplant * m_IdeologyGetData.GetCurrentCoff() * many_phospplant_finished;

                    }

                    m_BULDING_phospplant -= many_phospplant_finished;

                }

            }

        } else {

            // With no stored row the defaults are kept, and the flag makes the next save an
            // insert.
            m_FirstLaunch = true;

            // Saving right away creates the row, so later loads and updates by id find it.
            SaveDataToBD();

        }

        if (cursor != null) {

            cursor.close();

        }

    }

    //расчет произведенного и потребленного
    private void getData(){

        // Recomputes produced and consumed amounts for every kind from the current counts,
        // research multiplier, population and trade demand. The GDP increments are reset here to
        // their declared values.
        m_PLUSPLUS_saltmining = 41f;
        m_PLUSPLUS_nitrogenplant = 191f;
        m_PLUSPLUS_sodaplant = 123f;
        m_PLUSPLUS_plasticsplant = 38f;
        m_PLUSPLUS_phospplant = 349f;

        BigDecimal currentPopulation;

        // Population comes from the Economy when present, otherwise from the Trade instance.
        if (m_Economy != null) {

            currentPopulation = m_Economy.m_POPULATION;

        } else {

            currentPopulation = m_Trade.m_POPULATION;

        }

        // Production is built count times a fixed per-unit output times the research multiplier:
        // 10 salt units at level 2 give 10 * 59 * 1.4 = 826.
        m_Proizvedeno_saltmining = new BigDecimal(String.valueOf(m_AMOUNT_saltmining));
        m_Proizvedeno_saltmining = m_Proizvedeno_saltmining.multiply(new BigDecimal("59"));
        // The float multiplier goes through Float.toString, so the BigDecimal holds its short
        // decimal form (1.4) rather than the float's longer binary value.
        m_Proizvedeno_saltmining = m_Proizvedeno_saltmining.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        // Demand scales a base amount (644 for salt) by the ratio of this country's m_VVP entry,
        // indexed by StartData.GetId(), to the entry at index 140.
        float VVP = MyApplication.m_VVP[m_StartData.GetId()] * 644f / MyApplication.m_VVP[140];

        m_Potrebleno_saltmining = currentPopulation.multiply(new BigDecimal(String.valueOf(VVP)));
        // Demand grows with population relative to the starting population. If the population has
        // doubled and the ratio above is 1, salt demand is 644 * 2 = 1288 before trade. The second
        // argument to divide is a rounding mode, 4 being ROUND_HALF_UP, and the quotient keeps the
        // dividend's scale. A starting population of zero makes divide throw ArithmeticException.
        m_Potrebleno_saltmining = m_Potrebleno_saltmining.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Trade demand read by getTrade is added on top, so it lowers the surplus reported by the
        // getProduction_ methods.
        m_Potrebleno_saltmining = m_Potrebleno_saltmining.add(m_Trade_saltmining);

        // Same scheme for nitrogenplant, with output 260 per unit and a demand base of 1557.5.
        m_Proizvedeno_nitrogenplant = new BigDecimal(String.valueOf(m_AMOUNT_nitrogenplant));
        m_Proizvedeno_nitrogenplant = m_Proizvedeno_nitrogenplant.multiply(new BigDecimal("260"));
        m_Proizvedeno_nitrogenplant = m_Proizvedeno_nitrogenplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        VVP = MyApplication.m_VVP[m_StartData.GetId()] * 1557.5f / MyApplication.m_VVP[140];

        m_Potrebleno_nitrogenplant = currentPopulation.multiply(new BigDecimal(String.valueOf(VVP)));
        m_Potrebleno_nitrogenplant = m_Potrebleno_nitrogenplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_nitrogenplant = m_Potrebleno_nitrogenplant.add(m_Trade_nitrogenplant);

        // Same scheme for sodaplant, with output 50 per unit and a demand base of 349.6.
        m_Proizvedeno_sodaplant = new BigDecimal(String.valueOf(m_AMOUNT_sodaplant));
        m_Proizvedeno_sodaplant = m_Proizvedeno_sodaplant.multiply(new BigDecimal("50"));
        m_Proizvedeno_sodaplant = m_Proizvedeno_sodaplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        VVP = MyApplication.m_VVP[m_StartData.GetId()] * 349.6f / MyApplication.m_VVP[140];

        m_Potrebleno_sodaplant = currentPopulation.multiply(new BigDecimal(String.valueOf(VVP)));
        m_Potrebleno_sodaplant = m_Potrebleno_sodaplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_sodaplant = m_Potrebleno_sodaplant.add(m_Trade_sodaplant);

        // Same scheme for plasticsplant, with output 2 per unit and a demand base of 52.
        m_Proizvedeno_plasticsplant = new BigDecimal(String.valueOf(m_AMOUNT_plasticsplant));
        m_Proizvedeno_plasticsplant = m_Proizvedeno_plasticsplant.multiply(new BigDecimal("2"));
        m_Proizvedeno_plasticsplant = m_Proizvedeno_plasticsplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        VVP = MyApplication.m_VVP[m_StartData.GetId()] * 52f / MyApplication.m_VVP[140];

        m_Potrebleno_plasticsplant = currentPopulation.multiply(new BigDecimal(String.valueOf(VVP)));
        m_Potrebleno_plasticsplant = m_Potrebleno_plasticsplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_plasticsplant = m_Potrebleno_plasticsplant.add(m_Trade_plasticsplant);

        // Same scheme for phospplant, with output 170 per unit and a demand base of 678.6.
        m_Proizvedeno_phospplant = new BigDecimal(String.valueOf(m_AMOUNT_phospplant));
        m_Proizvedeno_phospplant = m_Proizvedeno_phospplant.multiply(new BigDecimal("170"));
        m_Proizvedeno_phospplant = m_Proizvedeno_phospplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        VVP = MyApplication.m_VVP[m_StartData.GetId()] * 678.6f / MyApplication.m_VVP[140];

        m_Potrebleno_phospplant = currentPopulation.multiply(new BigDecimal(String.valueOf(VVP)));
        m_Potrebleno_phospplant = m_Potrebleno_phospplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_phospplant = m_Potrebleno_phospplant.add(m_Trade_phospplant);

    }

    //получаем данные - сколько требуется для других отраслей этой отрасли
    private void getTrade(){

        // Reads the first row of economicpotrebleniye, the extra demand per kind. The fields stay
        // zero if the table is empty.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();

        Cursor cursor = database.query("economicpotrebleniye", null, null, null, null, null, null);

        if(cursor != null) {

            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    // Floats pass through String.valueOf, so each BigDecimal takes the float's
                    // short decimal text.
                    m_Trade_saltmining = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("saltmining"))));
                    m_Trade_nitrogenplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("nitrogenplant"))));
                    m_Trade_sodaplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("sodaplant"))));
                    m_Trade_plasticsplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("plasticsplant"))));
                    m_Trade_phospplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("phospplant"))));

                }

            }

            cursor.close();

        }

    }

    //сохранение данных
    public void SaveDataToBD() {

        // Stores all counts, remaining totals and start dates in the chemicalindustry row within
        // one transaction. Today's date comes from the Economy or, when there is none, from the
        // Trade instance.
        int month;
        int day;
        int year;

        if (m_Economy != null) {

            month = m_Economy.m_MONTH + 1;

        } else {

            month = m_Trade.m_MONTH + 1;

        }

        if (m_Economy != null) {

            day = m_Economy.m_DAY;
            year = m_Economy.m_YEAR;

        } else {

            day = m_Trade.m_DAY;
            year = m_Trade.m_YEAR;

        }

        // Every unfinished queue is re-stamped with today's date, because the stored remaining
        // total already has the days so far taken off. The next getDataFromBD then subtracts only
        // the days after this save: saved with 1000 days left and loaded 300 days later, 700
        // remain.
        if (m_TIME_BULDING_saltmining != 0) {

            m_TIME_START_saltmining = day + "." + month + "." + year;

        }
        if (m_TIME_BULDING_nitrogenplant != 0) {

            m_TIME_START_nitrogenplant = day + "." + month + "." + year;

        }
        if (m_TIME_BULDING_sodaplant != 0) {

            m_TIME_START_sodaplant = day + "." + month + "." + year;

        }
        if (m_TIME_BULDING_plasticsplant != 0) {

            m_TIME_START_plasticsplant = day + "." + month + "." + year;

        }
        if (m_TIME_BULDING_phospplant != 0) {

            m_TIME_START_phospplant = day + "." + month + "." + year;

        }

        long timestart = System.currentTimeMillis();

        //связь с БД
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();

        // endTransaction in finally commits only if setTransactionSuccessful was reached. An
        // exception while building or writing the values therefore rolls the write back.
        sqLiteDatabase.beginTransaction();
        try {

            ContentValues contentValues = new ContentValues();

            contentValues.put("amountsaltmining", m_AMOUNT_saltmining);
            contentValues.put("amountnitrogenplant", m_AMOUNT_nitrogenplant);
            contentValues.put("amountsodaplant", m_AMOUNT_sodaplant);
            contentValues.put("amountplasticsplant", m_AMOUNT_plasticsplant);
            contentValues.put("amountphospplant", m_AMOUNT_phospplant);

            contentValues.put("buildingsaltmining", m_BULDING_saltmining);
            contentValues.put("buildingnitrogenplant", m_BULDING_nitrogenplant);
            contentValues.put("buildingsodaplant", m_BULDING_sodaplant);
            contentValues.put("buildingplasticsplant", m_BULDING_plasticsplant);
            contentValues.put("buildingphospplant", m_BULDING_phospplant);

            contentValues.put("timesaltmining", m_TIME_START_saltmining);
            contentValues.put("timenitrogenplant", m_TIME_START_nitrogenplant);
            contentValues.put("timesodaplant", m_TIME_START_sodaplant);
            contentValues.put("timeplasticsplant", m_TIME_START_plasticsplant);
            contentValues.put("timephospplant", m_TIME_START_phospplant);

            contentValues.put("timebuildingsaltmining", m_TIME_BULDING_saltmining);
            contentValues.put("timebuildingnitrogenplant", m_TIME_BULDING_nitrogenplant);
            contentValues.put("timebuildingsodaplant", m_TIME_BULDING_sodaplant);
            contentValues.put("timebuildingplasticsplant", m_TIME_BULDING_plasticsplant);
            contentValues.put("timebuildingphospplant", m_TIME_BULDING_phospplant);

            // The first save after a load that found no row inserts; later saves update row id 1.
            if (m_FirstLaunch) {

                sqLiteDatabase.insert("chemicalindustry", null, contentValues);

                m_FirstLaunch = false;

            } else {

                sqLiteDatabase.update("chemicalindustry", contentValues, "id = 1", null);

            }

            sqLiteDatabase.setTransactionSuccessful();

        } finally {

            sqLiteDatabase.endTransaction();

        }

        long time = System.currentTimeMillis() - timestart;
        Log.e(TAG, "time = " + time);

    }

    //обновление данных - постройка зданий, количество произведенных зданий, ВВП
    public void UpdateDataBuilding() {

        // Advances every kind's queue by one day per call. status guards the m_Economy and
        // m_IdeologyGetData uses here, since both are null on the Trade-backed instance.
        if (status) {

            if(m_TIME_BULDING_saltmining > 0){

                // One call counts as one day of building for the whole queue.
                m_TIME_BULDING_saltmining--;

                // The front unit is done once the total drops below the time owed by the units
                // behind it. With 2 salt units and 1560 days, the check first passes at 779 (2 *
                // 780 - 780 = 780 > 779), leaving 1 queued. That last unit is counted by the else
                // branch on the call after the total reaches 0.
                if(m_BULDING_saltmining * m_TIME_saltmining - m_TIME_saltmining > m_TIME_BULDING_saltmining){

                    m_AMOUNT_saltmining++;

                    m_BULDING_saltmining--;

                    //увеличиваем ВВП
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_saltmining * m_IdeologyGetData.GetCurrentCoff();

                }

            } else{

                // Reached whenever no days are left, including when nothing is queued, where it
                // adds 0 units and 0 GDP. It clears the start date, so the next load skips
                // catch-up for this kind.
                m_AMOUNT_saltmining += m_BULDING_saltmining;

                //увеличиваем ВВП
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_saltmining * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_saltmining;

                m_TIME_START_saltmining = "";

                m_BULDING_saltmining = 0;

            }

            // Same per-day step for nitrogenplant. GDP is raised before the queue is decremented,
            // which gives the same result as in the other kinds.
            if(m_TIME_BULDING_nitrogenplant > 0){

                m_TIME_BULDING_nitrogenplant--;

                if(m_BULDING_nitrogenplant * m_TIME_nitrogenplant - m_TIME_nitrogenplant > m_TIME_BULDING_nitrogenplant){

                    m_AMOUNT_nitrogenplant++;

                    //увеличиваем ВВП
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_nitrogenplant * m_IdeologyGetData.GetCurrentCoff();

                    m_BULDING_nitrogenplant--;

                }

            } else{

                m_AMOUNT_nitrogenplant += m_BULDING_nitrogenplant;

                //увеличиваем ВВП
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_nitrogenplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_nitrogenplant;

                m_TIME_START_nitrogenplant = "";

                m_BULDING_nitrogenplant = 0;

            }

            // Same per-day step for sodaplant.
            if(m_TIME_BULDING_sodaplant > 0){

                m_TIME_BULDING_sodaplant--;

                if(m_BULDING_sodaplant * m_TIME_sodaplant - m_TIME_sodaplant > m_TIME_BULDING_sodaplant){

                    m_AMOUNT_sodaplant++;

                    m_BULDING_sodaplant--;

                    //увеличиваем ВВП
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_sodaplant * m_IdeologyGetData.GetCurrentCoff();

                }

            } else{

                m_AMOUNT_sodaplant += m_BULDING_sodaplant;

                //увеличиваем ВВП
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_sodaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_sodaplant;

                m_TIME_START_sodaplant = "";

                m_BULDING_sodaplant = 0;

            }

            // Same per-day step for plasticsplant.
            if(m_TIME_BULDING_plasticsplant > 0){

                m_TIME_BULDING_plasticsplant--;

                if(m_BULDING_plasticsplant * m_TIME_plasticsplant - m_TIME_plasticsplant > m_TIME_BULDING_plasticsplant){

                    m_AMOUNT_plasticsplant++;

                    m_BULDING_plasticsplant--;

                    //увеличиваем ВВП
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_plasticsplant * m_IdeologyGetData.GetCurrentCoff();

                }

            } else{

                m_AMOUNT_plasticsplant += m_BULDING_plasticsplant;

                //увеличиваем ВВП
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_plasticsplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plasticsplant;

                m_TIME_START_plasticsplant = "";

                m_BULDING_plasticsplant = 0;

            }

            // Same per-day step for phospplant.
            if(m_TIME_BULDING_phospplant > 0){

                m_TIME_BULDING_phospplant--;

                if(m_BULDING_phospplant * m_TIME_phospplant - m_TIME_phospplant > m_TIME_BULDING_phospplant){

                    m_AMOUNT_phospplant++;

                    m_BULDING_phospplant--;

                    //увеличиваем ВВП
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_phospplant * m_IdeologyGetData.GetCurrentCoff();

                }

            } else{

                m_AMOUNT_phospplant += m_BULDING_phospplant;

                //увеличиваем ВВП
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_phospplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_phospplant;

                m_TIME_START_phospplant = "";

                m_BULDING_phospplant = 0;

            }

        }

    }

    //обновление данных - количество зданий и достигаемый уровень производства (только текст)
    public void UpdateDataText() {

        // Refreshes the count and queue labels, then re-reads research, recomputes amounts and
        // shows them, in that order so the multiplier and figures are current. status keeps the
        // Trade-backed instance, which has no views, out of this.
        if (status) {

            //"Собирается (120 дней)"
            String amount = " " + m_BULDING_saltmining + " (" + m_TIME_BULDING_saltmining + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_saltmining_TV.setText(amount);

            //"120"
            amount = " " + m_AMOUNT_saltmining;
            m_AMOUNT_saltmining_TV.setText(amount);

            //"Собирается (120 дней)"
            amount = " " + m_BULDING_nitrogenplant + " (" + m_TIME_BULDING_nitrogenplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_nitrogenplant_TV.setText(amount);

            //"120"
            amount = " " + m_AMOUNT_nitrogenplant;
            m_AMOUNT_nitrogenplant_TV.setText(amount);

            //"Собирается (120 дней)"
            amount = " " + m_BULDING_sodaplant + " (" + m_TIME_BULDING_sodaplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_sodaplant_TV.setText(amount);

            //"120"
            amount = " " + m_AMOUNT_sodaplant;
            m_AMOUNT_sodaplant_TV.setText(amount);

            //"Собирается (120 дней)"
            amount = " " + m_BULDING_plasticsplant + " (" + m_TIME_BULDING_plasticsplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_plasticsplant_TV.setText(amount);

            //"120"
            amount = " " + m_AMOUNT_plasticsplant;
            m_AMOUNT_plasticsplant_TV.setText(amount);

            //"Собирается (120 дней)"
            amount = " " + m_BULDING_phospplant + " (" + m_TIME_BULDING_phospplant + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_phospplant_TV.setText(amount);

            //"120"
            amount = " " + m_AMOUNT_phospplant;
            m_AMOUNT_phospplant_TV.setText(amount);

            //Обновление данных об изучении нужной науки
            GetScienceResearche();

            //расчет произведенного и потребленного
            getData();

            //установка данных в текст
            SetDataToTextView();

        }

    }

    // излишек нитратов, который можно продавать
    public float getProduction_nitrogenplant() {

        // Returns production minus demand for nitrogenplant as a float. It relies on getData
        // having filled both BigDecimals, which both constructors do.
        BigDecimal result = m_Proizvedeno_nitrogenplant.subtract(m_Potrebleno_nitrogenplant);

        // A deficit or an exact balance returns 0, never a negative value.
        if (result.compareTo(BigDecimal.ZERO) > 0) {

            return Float.parseFloat(result.toString());

        }

        return 0;

    }

    // излишек фосфора, который можно продавать
    public float getProduction_phospplant() {

        // Same surplus rule for phospplant. floatValue here and the string parse in other getters
        // both turn the positive difference into a float.
        BigDecimal result = m_Proizvedeno_phospplant.subtract(m_Potrebleno_phospplant);

        if (result.compareTo(BigDecimal.ZERO) > 0) {

            return result.floatValue();

        }

        return 0;

    }

    // излишек пластмассы, который можно продавать
    public float getProduction_plasticsplant() {

        // Same surplus rule for plasticsplant.
        BigDecimal result = m_Proizvedeno_plasticsplant.subtract(m_Potrebleno_plasticsplant);

        if (result.compareTo(BigDecimal.ZERO) > 0) {

            return result.floatValue();

        }

        return 0;

    }

    // излишек соли, который можно продавать
    public float getProduction_saltmining() {

        // Same surplus rule for saltmining.
        BigDecimal result = m_Proizvedeno_saltmining.subtract(m_Potrebleno_saltmining);

        if (result.compareTo(BigDecimal.ZERO) > 0) {

            return Float.parseFloat(result.toString());

        }

        return 0;

    }

    // излишек соды, который можно продавать
    public float getProduction_sodaplant() {

        // Same surplus rule for sodaplant.
        BigDecimal result = m_Proizvedeno_sodaplant.subtract(m_Potrebleno_sodaplant);

        if (result.compareTo(BigDecimal.ZERO) > 0) {

            return result.floatValue();

        }

        return 0;

    }

}
