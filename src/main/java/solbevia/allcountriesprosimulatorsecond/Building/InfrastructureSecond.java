/*
 * Runs a screen where the player orders five kinds of infrastructure units, paying from money held
 * on the shared Infrastructure object and tracking built, queued and remaining-day counts for each
 * kind. The constructor wires the touch handlers, looks up the text views and loads saved state
 * from the "infrtsecond" table, and only then sets status, so UpdateDataBuilding and
 * UpdateDataText do nothing before loading. A tap queues one unit and a held press queues 50 on
 * each move event, through the Click methods, which take m_MONEY and add to m_POPULARITY on the
 * Infrastructure object. UpdateDataBuilding counts down the day timers and moves finished units
 * into the built totals. UpdateDataText recomputes the quality percentage and ranking place and
 * refreshes the labels, and SaveDataToBD writes the fifteen stored values back to one table row.
 */
package solbevia.allcountriesprosimulatorsecond.Building;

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
import android.widget.ScrollView;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Infrastructure;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Holds state for the auto, zdputi, lep, gas and voda kinds in parallel field groups. Each group
 * has a unit cost, a build time per unit, a built count, a queued count, a remaining-day counter
 * and a start-date string. Any change to one kind's handling has to be repeated in the matching
 * click handler, click method, getAmountDay method, load and save code for that kind.
 */
public class InfrastructureSecond {
    private final ScrollView MainLayout;
    private final Context m_Context;
    /**
     * Kept so a second "out of money" dialog is not opened while one is still on screen. A new
     * dialog is built only when this is null or the previous one is no longer showing.
     */
    private AlertDialog myAlertDialog = null;
    /**
     * Stays false until the constructor has finished loading from the database. UpdateDataBuilding
     * and UpdateDataText check it, so calls made before then leave the fields and labels
     * untouched.
     */
    private boolean status = false;
    /**
     * Set when the table has no row yet. It makes SaveDataToBD insert a row instead of updating
     * one, and it is reset after that insert.
     */
    private boolean m_FirstLaunch = false;
    /**
     * The "#,###" pattern groups thousands and prints no fraction digits. UpdateDataText formats
     * the float percentage and place with it, so a value of 57.6 is shown as 58.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private DBHelper m_DBHelper;
    private final Infrastructure m_Infrastructure;
    private StartData m_StartData = null;
    /**
     * The unit costs are multiplied by the ordered count in the Click methods. GetTextView prints
     * the same numbers as literals, so a change here also needs the matching cost label changed
     * there.
     */
    private final int m_COST_auto = 1000; // Стоимость постройки за одну единицу
    private final int m_COST_zdputi = 1000; // Стоимость постройки за одну единицу
    private final int m_COST_lep = 500; // Стоимость постройки за одну единицу
    private final int m_COST_gas = 800; // Стоимость постройки за одну единицу
    private final int m_COST_voda = 800; // Стоимость постройки за одну единицу
    /**
     * The build days per unit are all zero. A click therefore adds nothing to the remaining-day
     * counters, and the next UpdateDataBuilding call moves everything queued straight into the
     * built totals.
     */
    private final int m_TIME_auto = 0; // Дней на постройку
    private final int m_TIME_zdputi = 0; // Дней на постройку
    private final int m_TIME_lep = 0; // Дней на постройку
    private final int m_TIME_gas = 0; // Дней на постройку
    private final int m_TIME_voda = 0; // Дней на постройку
    /**
     * Number of units already built for each kind. These are loaded from and saved to the
     * "amount…" columns and are used by UpdateDataText in the ranking formula.
     */
    private int m_AMOUNT_auto = 0;
    private int m_AMOUNT_zdputi = 0;
    private int m_AMOUNT_lep = 0;
    private int m_AMOUNT_gas = 0;
    private int m_AMOUNT_voda = 0;
    /**
     * Number of units ordered but not yet moved into the built totals, stored in the "building…"
     * columns. UpdateDataBuilding resets it to zero once that kind's remaining-day counter reaches
     * zero.
     */
    private int m_BULDING_auto = 0; // первое число считет сколько заказывают зданий, второе сколько дней они будут уже построены
    private int m_BULDING_zdputi = 0;
    private int m_BULDING_lep = 0;
    private int m_BULDING_gas = 0;
    private int m_BULDING_voda = 0;
    /**
     * Days left before the queued units of that kind are finished. This value is never saved;
     * getDataFromBD rebuilds it from the queued count, the per-unit time and the saved start date.
     */
    private int m_TIME_BULDING_auto = 0; // первое число считет сколько заказывают зданий, второе сколько дней они будут уже построены
    private int m_TIME_BULDING_zdputi = 0;
    private int m_TIME_BULDING_lep = 0;
    private int m_TIME_BULDING_gas = 0;
    private int m_TIME_BULDING_voda = 0;
    /**
     * Start date of the current batch as "day.month.year", with the month written as m_MONTH+1. An
     * empty string means nothing is being counted. The getAmountDay methods parse this string, and
     * UpdateDataBuilding clears it when the batch is done.
     */
    private String m_TIME_START_auto = ""; // время когда началось строительство
    private String m_TIME_START_zdputi = ""; // время когда началось строительство
    private String m_TIME_START_lep = ""; // время когда началось строительство
    private String m_TIME_START_gas = ""; // время когда началось строительство
    private String m_TIME_START_voda = ""; // время когда началось строительство

    /**
     * The calls run in a fixed order. Listeners and text views are set up before loading so that
     * getDataFromBD can fill the fields, and status is set only after the load has finished.
     */
    public InfrastructureSecond(Context context, ScrollView main_layoutviev, Infrastructure Infrastructure){
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        MainLayout = main_layoutviev;
        m_Infrastructure = Infrastructure;
        // The touch listeners can fire only after the constructor returns. Any tap therefore sees
        // loaded data, although the Click methods themselves do not check status.
        getClickListener();
        GetTextView();
        getDataFromBD();
        // UpdateDataText calls m_StartData.GetId() and GetPopulation(). It depends on m_StartData
        // being assigned here before any outside update call is made.
        status = true; // после того как загрузились данные можно уже работать
        m_StartData = new StartData(context); // получаем начальные данные
    }
    /**
     * Label references filled by GetTextView. The Click methods and UpdateDataText write to them,
     * so GetTextView must run before either one is used.
     */
    private TextView m_AMOUNT_auto_TV;
    private TextView m_AMOUNT_zdputi_TV;
    private TextView m_AMOUNT_lep_TV;
    private TextView m_AMOUNT_gas_TV;
    private TextView m_AMOUNT_voda_TV;
    private TextView m_BULDING_auto_TV;
    private TextView m_BULDING_zdputi_TV;
    private TextView m_BULDING_lep_TV;
    private TextView m_BULDING_gas_TV;
    private TextView m_BULDING_voda_TV;
    /**
     * m_TOP_TV shows the computed ranking place, and m_QUALITY_TV shows the rating percentage.
     * Both are set in UpdateDataText.
     */
    private TextView m_TOP_TV;
    private TextView m_QUALITY_TV;
    private void GetTextView(){
        m_AMOUNT_auto_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_zdputi_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_lep_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_gas_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_voda_TV = MainLayout.findViewById(R.id.textView103);
        m_BULDING_auto_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_zdputi_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_lep_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_gas_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_voda_TV = MainLayout.findViewById(R.id.textView104);
        m_TOP_TV = MainLayout.findViewById(R.id.textView328);
        m_QUALITY_TV = MainLayout.findViewById(R.id.textView329);
        ((TextView)MainLayout.findViewById(R.id.time1)).setText(" 0 " +m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time2)).setText(" 0 " +m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time3)).setText(" 0 " +m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time4)).setText(" 0 " +m_Context.getResources().getString(R.string.day1));
        ((TextView)MainLayout.findViewById(R.id.time5)).setText(" 0 " +m_Context.getResources().getString(R.string.day1));
        // The cost labels use literal numbers in the same order as m_COST_auto, m_COST_zdputi,
        // m_COST_lep, m_COST_gas and m_COST_voda. A cost of 1000 is shown as " -1,000".
        DecimalFormat df = new DecimalFormat("#,###");
        ((TextView)MainLayout.findViewById(R.id.cost1)).setText(" -" + df.format(1000));
        ((TextView)MainLayout.findViewById(R.id.cost2)).setText(" -" + df.format(1000));
        ((TextView)MainLayout.findViewById(R.id.cost3)).setText(" -" + df.format(500));
        ((TextView)MainLayout.findViewById(R.id.cost4)).setText(" -" + df.format(800));
        ((TextView)MainLayout.findViewById(R.id.cost5)).setText(" -" + df.format(800));
    }
    /**
     * Attaches one touch listener to each of the five buttons. All five share pressStartTime and
     * differ only in which Click method they call.
     */
    private void getClickListener(){
        MainLayout.findViewById(R.id.auto).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A short tap is an ACTION_UP within 200 ms of ACTION_DOWN and queues one unit.
                // Once the press has lasted more than 800 ms, each ACTION_MOVE queues 50 more and
                // tints the button. A release between 200 and 800 ms queues nothing.
                switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis(); // Начало нажатия
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The long-press branch runs on every move event after the 800 ms mark, not
                    // once per press. Holding a finger that keeps moving can queue 50 units many
                    // times, with a charge taken each time.
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime > MAX_CLICK_DURATION*4) {
                    //Long Click
                        v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        Clickauto(50);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // After a long press the elapsed time is always past 200 ms, so releasing the
                    // button does not add a single unit on top of the 50-unit orders.
                    pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime < MAX_CLICK_DURATION) {
                    //Click Event
                        Clickauto(1);
                    }
                    // The tint is cleared on both release and cancel, so the button does not stay
                    // tinted when the system takes the gesture away.
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
                // Returning true keeps the following move and up events coming to this listener
                // after ACTION_DOWN.
                return true;
            }
        });
        // Same tap and long-press handling as the auto button, calling Clickzdputi.
        MainLayout.findViewById(R.id.zdputi).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis(); // Начало нажатия
                    break;
                case MotionEvent.ACTION_MOVE:
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime > MAX_CLICK_DURATION*4) {
                    //Long Click
                        v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        Clickzdputi(50);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime < MAX_CLICK_DURATION) {
                    //Click Event
                        Clickzdputi(1);
                    }
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
                return true;
            }
        });
        // Same tap and long-press handling as the auto button, calling Clicklep.
        MainLayout.findViewById(R.id.lep).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis(); // Начало нажатия
                    break;
                case MotionEvent.ACTION_MOVE:
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime > MAX_CLICK_DURATION*4) {
                    //Long Click
                        v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        Clicklep(50);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime < MAX_CLICK_DURATION) {
                    //Click Event
                        Clicklep(1);
                    }
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
                return true;
            }
        });
        // Same tap and long-press handling as the auto button, calling Clickgas.
        MainLayout.findViewById(R.id.gas).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis(); // Начало нажатия
                    break;
                case MotionEvent.ACTION_MOVE:
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime > MAX_CLICK_DURATION*4) {
                    //Long Click
                        v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        Clickgas(50);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime < MAX_CLICK_DURATION) {
                    //Click Event
                        Clickgas(1);
                    }
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
                return true;
            }
        });
        // Same tap and long-press handling as the auto button, calling Clickvoda.
        MainLayout.findViewById(R.id.voda).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis(); // Начало нажатия
                    break;
                case MotionEvent.ACTION_MOVE:
                    long pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime > MAX_CLICK_DURATION*4) {
                    //Long Click
                        v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        Clickvoda(50);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    pressTime = System.currentTimeMillis() - pressStartTime;
                    if (pressTime < MAX_CLICK_DURATION) {
                    //Click Event
                        Clickvoda(1);
                    }
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                }
                return true;
            }
        });
    }
    /**
     * Time of the last ACTION_DOWN on any of the five buttons. One field is shared because only
     * one press is timed at a time.
     */
    private long pressStartTime;
    /**
     * This is the tap threshold in milliseconds. Four times this value, 800 ms, is the long-press
     * threshold.
     */
    private static final int MAX_CLICK_DURATION = 200;
    // Обнуляет два последних разряда числа
    private int RoundInt(int Numbers){
        // The number must have at least two digits, or indexing length - 2 fails. UpdateDataText
        // calls this only for values above 100. For example, 169422 has its last two characters
        // replaced and comes back as 169400.
        String NumbersString = "";
        char[] NumbersChar = String.valueOf(Numbers).toCharArray();
        NumbersChar[NumbersChar.length - 1] = '0'; // последняя цифра заменяется на ноль
        NumbersChar[NumbersChar.length - 2] = '0'; // предпоследняя цифра заменяется на ноль
        for (char e : NumbersChar)
            NumbersString += e;
        return Integer.parseInt(NumbersString);
    }
    /**
     * Queues x units of this kind and charges x times the unit cost. For example, a long press
     * passes 50, so 50 × 1000 = 50000 is taken. If the money would not stay above zero, an alert
     * is shown instead.
     */
    private void Clickauto(int x){
        int Cost = x*m_COST_auto;
        // The balance after payment must be strictly greater than zero. With exactly 1000 left, a
        // single 1000 purchase is refused and the money dialog appears.
        if (m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            // The start date is recorded only when no countdown is running. Because the build time
            // per unit is zero, the counter is normally zero, and each purchase overwrites the
            // start date with today's game date.
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_auto == 0)
                m_TIME_START_auto = m_Infrastructure.m_DAY + "." + GamerData +"."+m_Infrastructure.m_YEAR;
            m_BULDING_auto += x;
            // Adds x times the per-unit build days to the remaining counter. With m_TIME_auto at
            // zero, this adds nothing.
            m_TIME_BULDING_auto += x*m_TIME_auto;
            String data = " " + m_BULDING_auto + " (" + m_TIME_BULDING_auto + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_auto_TV.setText(data);
            // Money is subtracted only after the label has been updated. Both steps happen inside
            // the affordability check, so a refused purchase changes neither.
            m_Infrastructure.m_MONEY = m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
            // The popularity bonus is a fixed amount per call, whatever x is. A 50-unit long press
            // adds the same 0.005 as a single tap.
            m_Infrastructure.m_POPULARITY += 0.005f;
        }else { // запрос на нехватку средств
            // A dialog is built and shown only if none exists yet or the last one is closed.
            // Repeated long-press move events therefore do not stack dialogs.
            if ((myAlertDialog == null) || (myAlertDialog != null && !myAlertDialog.isShowing())) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same purchase flow as Clickauto, using the zdputi cost, build time, fields and a 0.005
     * popularity bonus per call.
     */
    private void Clickzdputi(int x){
        int Cost = x*m_COST_zdputi;
        if (m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_zdputi == 0)
                m_TIME_START_zdputi = m_Infrastructure.m_DAY + "." + GamerData +"."+m_Infrastructure.m_YEAR;
            m_BULDING_zdputi += x;
            m_TIME_BULDING_zdputi += x*m_TIME_zdputi;
            String data = " " + m_BULDING_zdputi + " (" + m_TIME_BULDING_zdputi + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_zdputi_TV.setText(data);
            m_Infrastructure.m_MONEY = m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
            m_Infrastructure.m_POPULARITY += 0.005f;
        }else { // запрос на нехватку средств
            if ((myAlertDialog == null) || (myAlertDialog != null && !myAlertDialog.isShowing())) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same purchase flow as Clickauto, using the lep cost and fields. It adds 0.0025 to popularity
     * per call.
     */
    private void Clicklep(int x){
        int Cost = x*m_COST_lep;
        if (m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_lep == 0)
                m_TIME_START_lep = m_Infrastructure.m_DAY + "." + GamerData +"."+m_Infrastructure.m_YEAR;
            m_BULDING_lep += x;
            m_TIME_BULDING_lep += x*m_TIME_lep;
            String data = " " + m_BULDING_lep + " (" + m_TIME_BULDING_lep + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_lep_TV.setText(data);
            m_Infrastructure.m_MONEY = m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
            m_Infrastructure.m_POPULARITY += 0.0025f;
        }else { // запрос на нехватку средств
            if ((myAlertDialog == null) || (myAlertDialog != null && !myAlertDialog.isShowing())) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same purchase flow as Clickauto, using the gas cost and fields. It adds 0.004 to popularity
     * per call.
     */
    private void Clickgas(int x){
        int Cost = x*m_COST_gas;
        if (m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_gas == 0)
                m_TIME_START_gas = m_Infrastructure.m_DAY + "." + GamerData +"."+m_Infrastructure.m_YEAR;
            m_BULDING_gas += x;
            m_TIME_BULDING_gas += x*m_TIME_gas;
            String data = " " + m_BULDING_gas + " (" + m_TIME_BULDING_gas + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_gas_TV.setText(data);
            m_Infrastructure.m_MONEY = m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
            m_Infrastructure.m_POPULARITY += 0.004f;
        }else { // запрос на нехватку средств
            if ((myAlertDialog == null) || (myAlertDialog != null && !myAlertDialog.isShowing())) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same purchase flow as Clickauto, using the voda cost and fields. It adds 0.004 to popularity
     * per call.
     */
    private void Clickvoda(int x){
        int Cost = x*m_COST_voda;
        if (m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_voda == 0)
                m_TIME_START_voda = m_Infrastructure.m_DAY + "." + GamerData +"."+m_Infrastructure.m_YEAR;
            m_BULDING_voda += x;
            m_TIME_BULDING_voda += x*m_TIME_voda;
            String data = " " + m_BULDING_voda + " (" + m_TIME_BULDING_voda + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_voda_TV.setText(data);
            m_Infrastructure.m_MONEY = m_Infrastructure.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
            m_Infrastructure.m_POPULARITY += 0.004f;
        }else { // запрос на нехватку средств
            if ((myAlertDialog == null) || (myAlertDialog != null && !myAlertDialog.isShowing())) {
                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Advances the construction of each kind by one step and is meant to be called once per game
     * day. A kind whose counter is above zero loses one day. Otherwise its queued units are added
     * to the built total, and the queue and start date are cleared. Calls before loading finishes
     * are ignored.
     */
    public void UpdateDataBuilding(){
        if (status){
            // When the counter is already zero, the else branch runs even if nothing is queued. In
            // that case it just adds zero and clears the start date again.
            if (m_TIME_BULDING_auto > 0)
                m_TIME_BULDING_auto --; // уменьшаем
            else {
                m_AMOUNT_auto += m_BULDING_auto;
                m_TIME_START_auto = ""; // заканчиваем считать дни
                m_BULDING_auto = 0; // все построено
            }
            if (m_TIME_BULDING_zdputi > 0)
                m_TIME_BULDING_zdputi --; // уменьшаем
            else {
                m_AMOUNT_zdputi += m_BULDING_zdputi;
                m_TIME_START_zdputi = ""; // заканчиваем считать дни
                m_BULDING_zdputi = 0; // все построено
            }
            if (m_TIME_BULDING_lep > 0)
                m_TIME_BULDING_lep --; // уменьшаем
            else {
                m_AMOUNT_lep += m_BULDING_lep;
                m_TIME_START_lep = ""; // заканчиваем считать дни
                m_BULDING_lep = 0; // все построено
            }
            if (m_TIME_BULDING_gas > 0)
                m_TIME_BULDING_gas --; // уменьшаем
            else {
                m_AMOUNT_gas += m_BULDING_gas;
                m_TIME_START_gas = ""; // заканчиваем считать дни
                m_BULDING_gas = 0; // все построено
            }
            if (m_TIME_BULDING_voda > 0)
                m_TIME_BULDING_voda --; // уменьшаем
            else {
                m_AMOUNT_voda += m_BULDING_voda;
                m_TIME_START_voda = ""; // заканчиваем считать дни
                m_BULDING_voda = 0; // все построено
            }
        }
    }
    /**
     * Estimates the days since m_TIME_START_auto using 365-day years and 30-day months. For
     * example, a start of 10.3.2020 and a current date of day 15, month 5, year 2021 give 365 + 60
     * + 5 = 430.
     */
    private int getAmountDayauto(){ // посчитать сколько прошло дней
        int AmountDay = 0;
        // An empty start string splits into a single part. It fails the three-part check, and the
        // method returns 0.
        String[] parts = m_TIME_START_auto.split("\\."); // разделяем до и после точки
        if (parts.length == 3){ // проверка на наличие данных в базе иначе пустышка
            int New_day = Integer.parseInt(parts[0]);
            int New_month = Integer.parseInt(parts[1]);
            int New_year = Integer.parseInt(parts[2]);
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            // While a countdown is still running, the stored start string is rewritten with the
            // current day and year and the parsed month. The return value is computed from the
            // values parsed before this change.
            if (m_TIME_BULDING_auto != 0)
                m_TIME_START_auto = m_Infrastructure.m_DAY + "." + New_month +"."+m_Infrastructure.m_YEAR;
            // The months are compared as m_MONTH+1 against the stored month, which Clickauto also
            // wrote as m_MONTH+1. Both sides therefore use the same offset.
            AmountDay = ((m_Infrastructure.m_YEAR - New_year)*365) +
                        ((GamerData - New_month)*30) +
                        (m_Infrastructure.m_DAY - New_day);
        }
        return AmountDay;
    }
    /**
     * Same elapsed-day estimate as getAmountDayauto, applied to m_TIME_START_zdputi and
     * m_TIME_BULDING_zdputi.
     */
    private int getAmountDayzdputi(){ // посчитать сколько прошло дней
        int AmountDay = 0;
        String[] parts = m_TIME_START_zdputi.split("\\."); // разделяем до и после точки
        if (parts.length == 3){ // проверка на наличие данных в базе иначе пустышка
            int New_day = Integer.parseInt(parts[0]);
            int New_month = Integer.parseInt(parts[1]);
            int New_year = Integer.parseInt(parts[2]);
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_zdputi != 0)
                m_TIME_START_zdputi = m_Infrastructure.m_DAY + "." + New_month +"."+m_Infrastructure.m_YEAR;
            AmountDay = ((m_Infrastructure.m_YEAR - New_year)*365) +
                    ((GamerData - New_month)*30) +
                    (m_Infrastructure.m_DAY - New_day);
        }
        return AmountDay;
    }
    /**
     * Same elapsed-day estimate as getAmountDayauto, applied to m_TIME_START_lep and
     * m_TIME_BULDING_lep.
     */
    private int getAmountDaylep(){ // посчитать сколько прошло дней
        int AmountDay = 0;
        String[] parts = m_TIME_START_lep.split("\\."); // разделяем до и после точки
        if (parts.length == 3){ // проверка на наличие данных в базе иначе пустышка
            int New_day = Integer.parseInt(parts[0]);
            int New_month = Integer.parseInt(parts[1]);
            int New_year = Integer.parseInt(parts[2]);
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_lep != 0)
                m_TIME_START_lep = m_Infrastructure.m_DAY + "." + New_month +"."+m_Infrastructure.m_YEAR;
            AmountDay = ((m_Infrastructure.m_YEAR - New_year)*365) +
                    ((GamerData - New_month)*30) +
                    (m_Infrastructure.m_DAY - New_day);
        }
        return AmountDay;
    }
    /**
     * Same elapsed-day estimate as getAmountDayauto, applied to m_TIME_START_gas and
     * m_TIME_BULDING_gas.
     */
    private int getAmountDaygas(){ // посчитать сколько прошло дней
        int AmountDay = 0;
        String[] parts = m_TIME_START_gas.split("\\."); // разделяем до и после точки
        if (parts.length == 3){ // проверка на наличие данных в базе иначе пустышка
            int New_day = Integer.parseInt(parts[0]);
            int New_month = Integer.parseInt(parts[1]);
            int New_year = Integer.parseInt(parts[2]);
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_gas != 0)
                m_TIME_START_gas = m_Infrastructure.m_DAY + "." + New_month +"."+m_Infrastructure.m_YEAR;
            AmountDay = ((m_Infrastructure.m_YEAR - New_year)*365) +
                    ((GamerData - New_month)*30) +
                    (m_Infrastructure.m_DAY - New_day);
        }
        return AmountDay;
    }
    /**
     * Same elapsed-day estimate as getAmountDayauto, applied to m_TIME_START_voda and
     * m_TIME_BULDING_voda.
     */
    private int getAmountDayvoda(){ // посчитать сколько прошло дней
        int AmountDay = 0;
        String[] parts = m_TIME_START_voda.split("\\."); // разделяем до и после точки
        if (parts.length == 3){ // проверка на наличие данных в базе иначе пустышка
            int New_day = Integer.parseInt(parts[0]);
            int New_month = Integer.parseInt(parts[1]);
            int New_year = Integer.parseInt(parts[2]);
            int GamerData = m_Infrastructure.m_MONTH+1; // получение месяца
            if (m_TIME_BULDING_voda != 0)
                m_TIME_START_voda = m_Infrastructure.m_DAY + "." + New_month +"."+m_Infrastructure.m_YEAR;
            AmountDay = ((m_Infrastructure.m_YEAR - New_year)*365) +
                    ((GamerData - New_month)*30) +
                    (m_Infrastructure.m_DAY - New_day);
        }
        return AmountDay;
    }
    /**
     * Loads the first row of "infrtsecond" into the built counts, queued counts and start dates,
     * then rebuilds the remaining-day counters. If the table is empty, it marks a first launch and
     * saves the current zeroed state as a new row.
     */
    private void getDataFromBD(){ // при старте программы загружаются данные из базы(модели)
        Cursor cursor = m_DBHelper.getWritableDatabase().query
                ("infrtsecond", null, null, null, null, null, null);
        // Only the first row is read. SaveDataToBD later updates the row whose id is 1.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e("InfrastructureSecond","CURSOR");
            m_AMOUNT_auto = cursor.getInt(cursor.getColumnIndex("amountauto"));
            m_AMOUNT_zdputi = cursor.getInt(cursor.getColumnIndex("amountzdputi"));
            m_AMOUNT_lep = cursor.getInt(cursor.getColumnIndex("amountlep"));
            m_AMOUNT_gas = cursor.getInt(cursor.getColumnIndex("amountgas"));
            m_AMOUNT_voda = cursor.getInt(cursor.getColumnIndex("amountvoda"));
            m_BULDING_auto = cursor.getInt(cursor.getColumnIndex("buildingauto"));
            m_BULDING_zdputi = cursor.getInt(cursor.getColumnIndex("buildingzdputi"));
            m_BULDING_lep = cursor.getInt(cursor.getColumnIndex("buildinglep"));
            m_BULDING_gas = cursor.getInt(cursor.getColumnIndex("buildinggas"));
            m_BULDING_voda = cursor.getInt(cursor.getColumnIndex("buildingvoda"));
            // The start strings come from the database. The equals checks below require these
            // columns to hold a string, as SaveDataToBD writes them, even when the value is empty.
            m_TIME_START_auto = cursor.getString(cursor.getColumnIndex("timeauto"));
            m_TIME_START_zdputi = cursor.getString(cursor.getColumnIndex("timezdputi"));
            m_TIME_START_lep = cursor.getString(cursor.getColumnIndex("timelep"));
            m_TIME_START_gas = cursor.getString(cursor.getColumnIndex("timegas"));
            m_TIME_START_voda = cursor.getString(cursor.getColumnIndex("timevoda"));
            // Remaining days are rebuilt as per-unit time times queued units, minus the days
            // elapsed since the start date, with a floor of zero. For example, 5 days × 4 units −
            // 7 elapsed gives 13. With the current zero build times, the result is always zero.
            if(!m_TIME_START_auto.equals("")){
                // The m_TIME_BULDING_auto field is still zero at this point, so getAmountDayauto
                // does not rewrite the start string during loading.
                m_TIME_BULDING_auto = m_TIME_auto*m_BULDING_auto - getAmountDayauto(); // корректировка дней
                if (m_TIME_BULDING_auto < 0)
                    m_TIME_BULDING_auto = 0;
            }
            if(!m_TIME_START_zdputi.equals("")){
                m_TIME_BULDING_zdputi = m_TIME_zdputi*m_BULDING_zdputi - getAmountDayzdputi(); // корректировка дней
                if (m_TIME_BULDING_zdputi < 0)
                    m_TIME_BULDING_zdputi = 0;
            }
            if(!m_TIME_START_lep.equals("")){
                m_TIME_BULDING_lep = m_TIME_lep*m_BULDING_lep - getAmountDaylep(); // корректировка дней
                if (m_TIME_BULDING_lep < 0)
                    m_TIME_BULDING_lep = 0;
            }
            if(!m_TIME_START_gas.equals("")){
                m_TIME_BULDING_gas = m_TIME_gas*m_BULDING_gas - getAmountDaygas(); // корректировка дней
                if (m_TIME_BULDING_gas < 0)
                    m_TIME_BULDING_gas = 0;
            }
            if(!m_TIME_START_voda.equals("")){
                m_TIME_BULDING_voda = m_TIME_voda*m_BULDING_voda - getAmountDayvoda(); // корректировка дней
                if (m_TIME_BULDING_voda < 0)
                    m_TIME_BULDING_voda = 0;
            }
        }else {
            // The flag must be set before SaveDataToBD runs, so that it inserts the first row
            // instead of updating a row that does not exist yet.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed on both paths, including after the first-launch save.
        if (cursor != null)
            cursor.close();
    }
    /**
     * Writes all fifteen stored values in one transaction. It inserts a row on first launch and
     * otherwise updates the row with id 1. The remaining-day counters are not stored, because
     * getDataFromBD derives them.
     */
    public void SaveDataToBD(){ // сохранение данных в базу
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountauto", m_AMOUNT_auto);
            values.put("amountzdputi", m_AMOUNT_zdputi);
            values.put("amountlep", m_AMOUNT_lep);
            values.put("amountgas", m_AMOUNT_gas);
            values.put("amountvoda", m_AMOUNT_voda);
            values.put("buildingauto", m_BULDING_auto);
            values.put("buildingzdputi", m_BULDING_zdputi);
            values.put("buildinglep", m_BULDING_lep);
            values.put("buildinggas", m_BULDING_gas);
            values.put("buildingvoda", m_BULDING_voda);
            values.put("timeauto", m_TIME_START_auto);
            values.put("timezdputi", m_TIME_START_zdputi);
            values.put("timelep", m_TIME_START_lep);
            values.put("timegas", m_TIME_START_gas);
            values.put("timevoda", m_TIME_START_voda);
            // The flag is cleared right after the insert, so later saves update the row instead of
            // adding more rows.
            if (m_FirstLaunch){
                db.insert("infrtsecond", null, values);
                m_FirstLaunch = false; // закончить быть новым запуском, так как добавили в базу данные
            }
            else
                db.update("infrtsecond", values, "id = 1", null);
            // The transaction is committed only if this line is reached. If any earlier call
            // throws, endTransaction in finally rolls the writes back.
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }



    /**
     * Recomputes the infrastructure quality percentage and ranking place from the shared ratings
     * and built counts, then refreshes all ten per-kind labels. It does nothing until status is
     * set.
     */
    public void UpdateDataText(){ // функция ниже использует и передает тексты и данные на экрн
        if (status){ // работаем только после загрузки данных
            // Seven ratings from the Infrastructure object are summed, divided by 35 and
            // multiplied by 100. A sum of 17.5 therefore shows as 50%.
            float rating = 100.0F * (m_Infrastructure.m_Rating_auto + m_Infrastructure.m_Rating_zdputi + m_Infrastructure.m_Rating_velo + m_Infrastructure.m_Rating_lep +
                m_Infrastructure.m_Rating_voda + m_Infrastructure.m_Rating_svyaz + m_Infrastructure.m_Rating_parky) / 35.0F; // переводим в проценты
            String Population = m_Context.getResources().getString(R.string.infrastat1) + dfPopulation.format(rating) + "%";
            m_QUALITY_TV.setText(Population);
            // The target count for each kind scales its base figure by this country's territory
            // relative to m_territory[140]. For a territory equal to that entry, auto gets 169422,
            // which RoundInt turns into 169400. Values from 1 to 100 stay as they are, and
            // anything below 1 becomes 1.
            int AMOUNT_auto = (int) (MyApplication.m_territory[m_StartData.GetId()] * 169422.0F / MyApplication.m_territory[140]); // норма по территории
            if (AMOUNT_auto > 100)
                AMOUNT_auto = RoundInt((AMOUNT_auto));
            else if (AMOUNT_auto < 1)
                AMOUNT_auto = 1;
            int AMOUNT_zdputi = (int) (MyApplication.m_territory[m_StartData.GetId()] * 22300.0F / MyApplication.m_territory[140]); // норма по территории
            if (AMOUNT_zdputi > 100)
                AMOUNT_zdputi = RoundInt((AMOUNT_zdputi));
            else if (AMOUNT_zdputi < 1)
                AMOUNT_zdputi = 1;
            int AMOUNT_lep = (int) (MyApplication.m_territory[m_StartData.GetId()] * 120000.0F / MyApplication.m_territory[140]); // норма по территории
            if (AMOUNT_lep > 100)
                AMOUNT_lep = RoundInt((AMOUNT_lep));
            else if (AMOUNT_lep < 1)
                AMOUNT_lep = 1;
            int AMOUNT_gas = (int) (MyApplication.m_territory[m_StartData.GetId()] * 246000.0F / MyApplication.m_territory[140]); // норма по территории
            if (AMOUNT_gas > 100)
                AMOUNT_gas = RoundInt((AMOUNT_gas));
            else if (AMOUNT_gas < 1)
                AMOUNT_gas = 1;
            int AMOUNT_voda = (int) (MyApplication.m_territory[m_StartData.GetId()] * 58000.0F / MyApplication.m_territory[140]); // норма по территории
            if (AMOUNT_voda > 100)
                AMOUNT_voda = RoundInt((AMOUNT_voda));
            else if (AMOUNT_voda < 1)
                AMOUNT_voda = 1;
            float popularity;
            // Each kind contributes its built count times 24, divided by (current population ×
            // target × 1.4 ÷ starting population). With the population unchanged and a target of
            // 169400, the divisor is 237160, so 10000 built units add about 1.01.
            BigDecimal multi = m_Infrastructure.m_POPULATION.multiply(new BigDecimal(String.valueOf(AMOUNT_auto * 1.4F)));
            // Here BigDecimal.divide with rounding mode 4 means half-up rounding at the dividend's
            // scale. A starting population of zero would throw on division, and a quotient of zero
            // would make the float division infinite.
            popularity = rating + m_AMOUNT_auto*24.0F/Float.parseFloat(multi.divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            multi = m_Infrastructure.m_POPULATION.multiply(new BigDecimal(String.valueOf(AMOUNT_zdputi * 1.4F)));
            popularity += m_AMOUNT_zdputi*24.0F/Float.parseFloat(multi.divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            multi = m_Infrastructure.m_POPULATION.multiply(new BigDecimal(String.valueOf(AMOUNT_lep * 1.4F)));
            popularity += m_AMOUNT_lep*24.0F/Float.parseFloat(multi.divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            multi = m_Infrastructure.m_POPULATION.multiply(new BigDecimal(String.valueOf(AMOUNT_gas * 1.4F)));
            popularity += m_AMOUNT_gas*24.0F/Float.parseFloat(multi.divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            multi = m_Infrastructure.m_POPULATION.multiply(new BigDecimal(String.valueOf(AMOUNT_voda * 1.4F)));
            popularity += m_AMOUNT_voda*24.0F/Float.parseFloat(multi.divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            // The place is 200 minus the summed score, so a higher score gives a smaller number.
            // With rating 50 and nothing built, the place is 150.
            popularity = 200f - popularity; // чем лучше инфраструктура, тем выше место

            // The place is kept within 1 to 200. A large score cannot give zero or a negative
            // place, and a negative score cannot push the place past 200.
            if (popularity < 1)
                popularity = 1;
            else if (popularity > 200) // нижний предел места
                popularity = 200;
            // The place is printed with the "#,###" pattern, so any fraction is rounded away
            // before display.
            String pop = m_Context.getResources().getString(R.string.infrastat2) + dfPopulation.format(popularity) +
                    m_Context.getResources().getString(R.string.infrastat3);
            m_TOP_TV.setText(pop);
            // The in-progress and built labels are refreshed here for every kind. That brings the
            // display up to date after UpdateDataBuilding has moved queued units into the built
            // totals.
            String data = " " + m_BULDING_auto + " (" + m_TIME_BULDING_auto + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_auto_TV.setText(data);
            data = " " + m_AMOUNT_auto + " " + m_Context.getResources().getString(R.string.infrastat4);
            m_AMOUNT_auto_TV.setText(data);
            data = " " + m_BULDING_zdputi + " (" + m_TIME_BULDING_zdputi + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_zdputi_TV.setText(data);
            data = " " + m_AMOUNT_zdputi + " " + m_Context.getResources().getString(R.string.infrastat4);
            m_AMOUNT_zdputi_TV.setText(data);
            data = " " + m_BULDING_lep + " (" + m_TIME_BULDING_lep + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_lep_TV.setText(data);
            data = " " + m_AMOUNT_lep + " " + m_Context.getResources().getString(R.string.infrastat4);
            m_AMOUNT_lep_TV.setText(data);
            data = " " + m_BULDING_gas + " (" + m_TIME_BULDING_gas + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_gas_TV.setText(data);
            data = " " + m_AMOUNT_gas + " " + m_Context.getResources().getString(R.string.infrastat4);
            m_AMOUNT_gas_TV.setText(data);
            data = " " + m_BULDING_voda + " (" + m_TIME_BULDING_voda + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_voda_TV.setText(data);
            data = " " + m_AMOUNT_voda + " " + m_Context.getResources().getString(R.string.infrastat4);
            m_AMOUNT_voda_TV.setText(data);
        }
    }
}
