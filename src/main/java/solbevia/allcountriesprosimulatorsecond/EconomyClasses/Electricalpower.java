/*
 * Tracks five kinds of power station (SES, VES, TES, GES, AES): how many are built, how many are
 * queued, and the days left on each queue, all kept in one row of the electricalpower table. The
 * constructor used decides the role. The Economy one binds views and touch handlers and is the
 * only one that enables the per-day UpdateDataBuilding and UpdateDataText; the Energetics and
 * Trade ones only load and compute. Loading catches each queue up with the days passed since its
 * saved start stamp. getData then turns counts, science level, population and traded energy into
 * produced and consumed power, and getProduction reduces these to a non-negative surplus.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Economy;
import solbevia.allcountriesprosimulatorsecond.Activity.Energetics;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.IdeologyGetData;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Each of the five kinds has its own group of fields and repeats the same logic with its own
 * constants, so a change to one kind's rule usually has to be copied to the other four.
 */
public class Electricalpower
{
    private final String TAG = "Electricalpower";
    private final Context m_Context;
    private DBHelper m_DBHelper;
    private LinearLayout MainLayout;
    /**
     * Each constructor sets just one of these three screens. getAmountDay, getData and
     * SaveDataToBD test them in the order Economy, Trade, then Energetics to pick the game date
     * and population.
     */
    private Economy m_Economy;
    private Energetics m_Energetics;
    private Trade m_Trade;
    /**
     * Set only by the Economy constructor. Every use is reached only when m_Economy is set, either
     * directly, through the click handlers it registers, or behind the status flag.
     */
    private IdeologyGetData m_IdeologyGetData;

    /**
     * Each value is added to a kind's queue total for every building queued, and is the divisor
     * used to count finished buildings in getDataFromBD.
     */
    private final int m_TIME_SES = 365;//Количество дней, чтоб построить новое здание
    private final int m_TIME_VES = 417;
    private final int m_TIME_TES = 1648;
    private final int m_TIME_GES = 3055;
    private final int m_TIME_AES = 5492;

    /**
     * Finished buildings only; these alone feed production in getData, and queued ones add nothing
     * until they move here.
     */
    private int m_AMOUNT_SES = 0;//Количество построенных электростанций
    private int m_AMOUNT_VES = 0;
    private int m_AMOUNT_TES = 0;
    private int m_AMOUNT_GES = 0;
    private int m_AMOUNT_AES = 0;

    /**
     * Queued, not yet finished counts; they move into the matching m_AMOUNT_ fields as queue days
     * run out, either per tick or during load catch-up.
     */
    private int m_BULDING_SES = 0;//Количество строящихся зданий
    private int m_BULDING_VES = 0;
    private int m_BULDING_TES = 0;
    private int m_BULDING_GES = 0;
    private int m_BULDING_AES = 0;

    /**
     * Days left for a kind's whole queue, not per building. Buildings finish one after another, so
     * with n queued and build time T, the first completes once fewer than (n-1)·T days remain.
     */
    private int m_TIME_BULDING_SES = 0;//Суммарное время постройки всех зданий
    private int m_TIME_BULDING_VES = 0;
    private int m_TIME_BULDING_TES = 0;
    private int m_TIME_BULDING_GES = 0;
    private int m_TIME_BULDING_AES = 0;

    /**
     * Start stamps written as day.month.year with the month plus one. SaveDataToBD re-stamps any
     * queue with days left to the save date, so the next load subtracts only the days since that
     * save from the stored remaining total. An empty stamp skips the catch-up for that kind.
     */
    private String m_TIME_START_SES = "";//Дата запуска постройки
    private String m_TIME_START_VES = "";
    private String m_TIME_START_TES = "";
    private String m_TIME_START_GES = "";
    private String m_TIME_START_AES = "";

    /**
     * Supplies the country index and the starting population that getData uses to scale
     * consumption.
     */
    private StartData m_StartData = null;//Данные начального старта

    /**
     * Kept so that repeated failed purchases, such as those triggered by a long press, open at
     * most one money warning at a time.
     */
    private AlertDialog myAlertDialog = null;//Сообщение, что денег мало и не хватает
    /**
     * Set true only at the end of the Economy constructor. UpdateDataBuilding and UpdateDataText
     * do nothing while it is false, so the Energetics and Trade instances, which have no views,
     * are never driven through them.
     */
    private boolean status = false;//Переключатель построен ли конструктор
    /**
     * Set when the electricalpower table has no rows, so that the next SaveDataToBD inserts a row
     * instead of updating; it is cleared right after the insert.
     */
    private boolean m_FirstLaunch = false;//Переключатель первого запуска программы

    private TextView m_AMOUNT_SES_TV;
    private TextView m_AMOUNT_VES_TV;
    private TextView m_AMOUNT_TES_TV;
    private TextView m_AMOUNT_GES_TV;
    private TextView m_AMOUNT_AES_TV;

    private TextView m_BULDING_SES_TV;
    private TextView m_BULDING_VES_TV;
    private TextView m_BULDING_TES_TV;
    private TextView m_BULDING_GES_TV;
    private TextView m_BULDING_AES_TV;

    /**
     * Weighted sum of finished plants times m_LEVEL_electricity, recomputed on every getData call.
     */
    public BigDecimal m_Proizvedeno;//Производство от здания
    private TextView m_Proizvedeno_TV;

    /**
     * Population-scaled demand plus m_TradeElectric, recomputed on every getData call.
     */
    public BigDecimal m_Potrebleno;//Потребляет население
    private TextView m_Potrebleno_TV;

    /**
     * Economy growth per finished building. When a building completes, on a daily tick or during
     * load catch-up, this value times the ideology coefficient is added to m_Economy.m_PLUSPLUS.
     * getData resets these to the same starting numbers.
     */
    private float m_PLUSPLUS_SES = 9.0f;//Прирост экономики от одного построенного здания
    private float m_PLUSPLUS_VES = 10.0f;
    private float m_PLUSPLUS_TES = 435.0f;
    private float m_PLUSPLUS_GES = 1064.0f;
    private float m_PLUSPLUS_AES = 3191.0f;

    /**
     * Filled by getTrade from the economicpotrebleniye table; it stays 0 when that table has no
     * rows.
     */
    private BigDecimal m_TradeElectric = new BigDecimal("0");//Электроэнергия по торговле, добавляется к потреблению

    /**
     * In the touch handlers, a press released sooner than this many milliseconds counts as one
     * tap.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * One timestamp serves all five buttons; each ACTION_DOWN on any of them overwrites it.
     */
    private long pressStartTime;

    public final int m_COST_ONE = 99000;
    /**
     * Taken from m_Economy.m_MONEY for each building queued, and shown on the cost labels with
     * thousands grouping.
     */
    public static final int m_COST_SES = 7000;
    public static final int m_COST_VES = 8000;
    public static final int m_COST_TES = 318000;
    public static final int m_COST_GES = 777000;
    public static final int m_COST_AES = 2330000;

    /**
     * Production multiplier from research. It is 1 until GetScienceResearche runs, then 1 + 0.2
     * times the stored level, so level 3 gives 1.6.
     */
    private float m_LEVEL_electricity = 1;

    /**
     * Этот класс имеет 3 конструктора Economy, Energetics, Trade.
     **/
    public Electricalpower(Context context, LinearLayout p_MainLayout, Economy p_Economy) //Экономика
    {
        // Order matters here. m_IdeologyGetData must exist before getDataFromBD, which uses it
        // when m_Economy is set. GetTextView must run before SetDataToTextView. The three loaders
        // must run before getData, which reads the loaded counts, the trade figure and the science
        // level.
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        MainLayout = p_MainLayout;//Основная разметка на форме
        m_Economy = p_Economy;
        m_IdeologyGetData = new IdeologyGetData(context);

        getClickListener();//Клики на здания
        GetTextView();//TextView и разметка
        getDataFromBD();//Данные из БД
        getTrade();//Торговля
        GetScienceResearche();//Изучение науки
        getData();//Производство из полученных данных
        SetDataToTextView();//Отображение производства и потребления
        GetTextProduction();
        // Enabled last, so the daily update methods never touch unbound views or values that are
        // not yet computed.
        status = true;//Разметка готова к обновлению

        Log.e(TAG, "getProduction = " + getProduction());
    }

    /**
     * No views, listeners or ideology data are set up here, so only the counts, m_Proizvedeno and
     * m_Potrebleno are meaningful. Load catch-up still moves finished buildings into the counts,
     * but leaves economy growth alone because m_Economy is null.
     */
    public Electricalpower(Context context, Energetics p_Energetics) //Энерджетик
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        m_Energetics = p_Energetics;
        getDataFromBD();
        getTrade();//Торговля
        GetScienceResearche();//Изучение науки
        getData();//Полученные данные
    }

    /**
     * Same loading path as the Energetics constructor, with the game date and population taken
     * from the Trade screen.
     */
    public Electricalpower(Context context, Trade p_Trade) //Трейд
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        m_Trade = p_Trade;
        getDataFromBD();
        getTrade();//Торговля
        GetScienceResearche();//Изучение науки
        getData();//Полученные данные
    }

    /**
     * Queues one AES only if money after paying would stay above zero, so a balance exactly equal
     * to the cost is refused. The first building of an empty queue stamps the start date; later
     * ones only extend the queue total, so two clicks give 2 queued and 10984 days.
     */
    private void ClickAES()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_AES))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "AES");
            int month = m_Economy.m_MONTH + 1;
            // Only an empty queue gets a new stamp, because an active queue's remaining total is
            // already measured from its existing stamp.
            if (m_TIME_BULDING_AES == 0)
                m_TIME_START_AES = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_AES = " + m_TIME_START_AES);
            m_BULDING_AES += 1;
            m_TIME_BULDING_AES += m_TIME_AES;
            // The label shows the queued count and the whole queue's remaining days, followed by
            // the day2 resource string.
            m_BULDING_AES_TV.setText(" " + m_BULDING_AES + " (" + m_TIME_BULDING_AES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            // Money is changed directly on the Economy screen's field; nothing is written to the
            // database here.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_AES)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            // No new dialog opens while one is still showing, which matters during long presses,
            // where every move event can retry the purchase.
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(m_Context);
                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder1.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow as ClickAES with the GES cost and build time: a balance of 777000 is refused and
     * 777001 is accepted.
     */
    private void ClickGES()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_GES))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "GES");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_GES == 0)
                m_TIME_START_GES = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_GES = " + m_TIME_START_GES);
            m_BULDING_GES += 1;
            m_TIME_BULDING_GES += m_TIME_GES;
            m_BULDING_GES_TV.setText(" " + m_BULDING_GES + " (" + m_TIME_BULDING_GES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_GES)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(m_Context);
                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder1.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow as ClickAES; each queued SES adds 365 days to the SES queue total and subtracts
     * 7000 from the money.
     */
    private void ClickSES()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_SES))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "SES");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_SES == 0)
                m_TIME_START_SES = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_SES = " + m_TIME_START_SES);
            m_BULDING_SES += 1;
            m_TIME_BULDING_SES += m_TIME_SES;
            m_BULDING_SES_TV.setText(" " + m_BULDING_SES + " (" + m_TIME_BULDING_SES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_SES)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(m_Context);
                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder1.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow as ClickAES; each queued TES adds 1648 days to its queue total and subtracts
     * 318000.
     */
    private void ClickTES()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_TES))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "TES");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_TES == 0)
                m_TIME_START_TES = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_TES = " + m_TIME_START_TES);
            m_BULDING_TES += 1;
            m_TIME_BULDING_TES += m_TIME_TES;
            m_BULDING_TES_TV.setText(" " + m_BULDING_TES + " (" + m_TIME_BULDING_TES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_TES)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(m_Context);
                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder1.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow as ClickAES; each queued VES adds 417 days to its queue total and subtracts 8000.
     */
    private void ClickVES()
    {
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_VES))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "VES");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_VES == 0)
                m_TIME_START_VES = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            Log.e(TAG, "m_TIME_START_VES = " + m_TIME_START_VES);
            m_BULDING_VES += 1;
            m_TIME_BULDING_VES += m_TIME_VES;
            m_BULDING_VES_TV.setText(" " + m_BULDING_VES + " (" + m_TIME_BULDING_VES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_VES)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(m_Context);
                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder1.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Reads only the first row of sciencesecond. With no rows the multiplier keeps its previous
     * value, which is 1 on a new instance.
     */
    private void GetScienceResearche()//Изучение технологии
    {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//Получает БД
        Cursor cursor = database.query("sciencesecond", null, null, null, null, null, null);//Запрос ко всей таблице
        if (cursor != null && cursor.getCount() > 0 )
        {
            if (cursor.moveToFirst())
            {
                m_LEVEL_electricity = cursor.getInt(cursor.getColumnIndex("levelelectricity"));
                // The column holds the level, and the multiplier rises by 0.2 per level, so level
                // 0 leaves production unchanged.
                m_LEVEL_electricity = 1 + (0.2f * m_LEVEL_electricity);
            }
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * These per-plant figures are the getData rates rounded to three decimals, and they do not
     * include the science multiplier.
     */
    private void GetTextProduction()//Текст производства каждой электростанции
    {
        TextView production1 = (TextView) MainLayout.findViewById(R.id.production1);
        production1.setText(" +0.039 " + m_Context.getResources().getString(R.string.amount2));
        TextView production2 = (TextView) MainLayout.findViewById(R.id.production2);
        production2.setText(" +0.036 " + m_Context.getResources().getString(R.string.amount2));
        TextView production3 = (TextView) MainLayout.findViewById(R.id.production3);
        production3.setText(" +3.923 " + m_Context.getResources().getString(R.string.amount2));
        TextView production4 = (TextView) MainLayout.findViewById(R.id.production4);
        production4.setText(" +1.605 " + m_Context.getResources().getString(R.string.amount2));
        TextView production5 = (TextView) MainLayout.findViewById(R.id.production5);
        production5.setText(" +11.768 " + m_Context.getResources().getString(R.string.amount2));
    }

    /**
     * Binds the count and queue TextViews used by the click handlers and UpdateDataText, and fills
     * the fixed build-time and cost labels from the constants.
     */
    private void GetTextView()//TextView, которые отображают информацию
    {
        //Количество построенных электростанций
        m_AMOUNT_SES_TV = (TextView) MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_VES_TV = (TextView) MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_TES_TV = (TextView) MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_GES_TV = (TextView) MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_AES_TV = (TextView) MainLayout.findViewById(R.id.textView103);

        //Количество строящихся электростанций
        m_BULDING_SES_TV = (TextView) MainLayout.findViewById(R.id.textView92);
        m_BULDING_VES_TV = (TextView) MainLayout.findViewById(R.id.textView95);
        m_BULDING_TES_TV = (TextView) MainLayout.findViewById(R.id.textView98);
        m_BULDING_GES_TV = (TextView) MainLayout.findViewById(R.id.textView101);
        m_BULDING_AES_TV = (TextView) MainLayout.findViewById(R.id.textView104);

        m_Proizvedeno_TV = (TextView) MainLayout.findViewById(R.id.textView89);
        m_Potrebleno_TV = (TextView) MainLayout.findViewById(R.id.textView88);
        //Задает время строительства
        final DecimalFormat formatter1 = new DecimalFormat("#,###");
        TextView time1 = (TextView) MainLayout.findViewById(R.id.time1);
        time1.setText(" " + m_TIME_SES + " " + m_Context.getResources().getString(R.string.day1));
        TextView time2 = (TextView) MainLayout.findViewById(R.id.time2);
        time2.setText(" " + m_TIME_VES + " " + m_Context.getResources().getString(R.string.day1));
        TextView time3 = (TextView) MainLayout.findViewById(R.id.time3);
        time3.setText(" " + m_TIME_TES + " " + m_Context.getResources().getString(R.string.day1));
        TextView time4 = (TextView) MainLayout.findViewById(R.id.time4);
        time4.setText(" " + m_TIME_GES + " " + m_Context.getResources().getString(R.string.day1));
        TextView time5 = (TextView) MainLayout.findViewById(R.id.time5);
        time5.setText(" " + m_TIME_AES + " " + m_Context.getResources().getString(R.string.day1));
        //Стоимость строительства
        TextView cost1 = (TextView) MainLayout.findViewById(R.id.cost1);
        cost1.setText(" -" + formatter1.format(m_COST_SES));
        TextView cost2 = (TextView) MainLayout.findViewById(R.id.cost2);
        cost2.setText(" -" + formatter1.format(m_COST_VES));
        TextView cost3 = (TextView) MainLayout.findViewById(R.id.cost3);
        cost3.setText(" -" + formatter1.format(m_COST_TES));
        TextView cost4 = (TextView) MainLayout.findViewById(R.id.cost4);
        cost4.setText(" -" + formatter1.format(m_COST_GES));
        TextView cost5 = (TextView) MainLayout.findViewById(R.id.cost5);
        cost5.setText(" -" + formatter1.format(m_COST_AES));

    }

    /**
     * Needs GetTextView to have run first. The #,###.## pattern rounds to at most two decimals and
     * drops trailing zeros.
     */
    private void SetDataToTextView()//Этот метод всегда вызывается с getData();
    {   //Произведенная и потребленная электроэнергия
        DecimalFormat formatter = new DecimalFormat("#,###.##");
        m_Proizvedeno_TV.setText(m_Context.getResources().getString(R.string.electricalproduction1) + formatter.format(m_Proizvedeno) + " " + m_Context.getResources().getString(R.string.amount2));
        m_Potrebleno_TV.setText(m_Context.getResources().getString(R.string.consumed) + formatter.format(m_Potrebleno) + " " +
                m_Context.getResources().getString(R.string.amount2));
    }

    /**
     * Estimates the days between a stored d.m.y stamp and the current game date, using 365-day
     * years and 30-day months. From day 10 of month 3 in year Y to day 5 of month 5 in year Y+1 it
     * gives 365 + 60 - 5 = 420. A string that does not split into three parts returns 0.
     */
    private int getAmountDay(String p_BUILDING_START)//Разница дат в днях
    {
        int result = 0;
        String[] temp = p_BUILDING_START.split("\\.");
        if (temp.length == 3)
        {
            int day = Integer.parseInt(temp[0]);
            int month = Integer.parseInt(temp[1]);
            int year = Integer.parseInt(temp[2]);
            // The current date comes from the screen that built this object: Economy first, then
            // Trade, otherwise Energetics.
            if (m_Economy != null)
            {
                int day1 = m_Economy.m_DAY;
                // One is added here exactly as it is when stamps are written, so both dates use
                // the same month numbering.
                int month1 = m_Economy.m_MONTH + 1;
                int year1 = m_Economy.m_YEAR;
                int result1 = (year1 - year) * 365;
                int result2 = (month1 - month) * 30;
                int result3 = day1 - day;
                result = result1 + result2 + result3;
            }
            else if (m_Trade != null)
            {
                int day1 = m_Trade.m_DAY;
                int month1 = m_Trade.m_MONTH + 1;
                int year1 = m_Trade.m_YEAR;
                int result1 = (year1 - year) * 365;
                int result2 = (month1 - month) * 30;
                int result3 = day1 - day;
                result = result1 + result2 + result3;
            }
            else
            {
                int day1 = m_Energetics.m_DAY;
                int month1 = m_Energetics.m_MONTH + 1;
                int year1 = m_Energetics.m_YEAR;
                int result1 = (year1 - year) * 365;
                int result2 = (month1 - month) * 30;
                int result3 = day1 - day;
                result = result1 + result2 + result3;
            }
        }
        return result;
    }

    /**
     * The five handlers are identical except for the building method each one calls.
     */
    private void getClickListener()//Нажатия на здания: короткое - одна постройка, долгое - постройка при каждом движении
    {
        // Returning true consumes the whole gesture, so this view keeps receiving the MOVE and UP
        // events of the press.
        MainLayout.findViewById(R.id.ses).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // A press released within 200 ms queues one building. A press held longer
                        // that never reached the 800 ms repeat builds nothing. UP always clears
                        // the tint.
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            ClickSES();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    // Once the press has lasted over 800 ms, every move event tints the button and
                    // queues another building, so the number bought in a long press depends on how
                    // many move events arrive.
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration1 > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            ClickSES();
                        }
                        break;
                    // A cancelled gesture only clears the tint; nothing is queued.
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        // Same press rules as the SES button, queuing VES.
        MainLayout.findViewById(R.id.ves).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            ClickVES();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration1 > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            ClickVES();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return true;
            }
        });
        // Same press rules as the SES button, queuing TES.
        MainLayout.findViewById(R.id.tes).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            ClickTES();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration1 > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            ClickTES();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return true;
            }
        });
        // Same press rules as the SES button, queuing GES.
        MainLayout.findViewById(R.id.ges).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            ClickGES();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration1 > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            ClickGES();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }
                return true;
            }
        });
        // Same press rules as the SES button, queuing AES.
        MainLayout.findViewById(R.id.aes).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            ClickAES();
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration1 > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            ClickAES();
                        }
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
     * Needs the counts, science level and trade figure loaded first. For example, 10 SES and 2 TES
     * give 0.392 + 7.845 ≈ 8.237, and at level 3 (multiplier 1.6) m_Proizvedeno comes to about
     * 13.18.
     */
    private void getData()//Расчет производства и потребления
    {
        // These fields are assigned only here and at their declarations, so this reset keeps them
        // at their initial values.
        m_PLUSPLUS_SES = 9.0f;//Прирост экономики от одного здания
        m_PLUSPLUS_VES = 10.0f;
        m_PLUSPLUS_TES = 435.0f;
        m_PLUSPLUS_GES = 1064.0f;
        m_PLUSPLUS_AES = 3191.0f;

        // Population comes from the same screen as the date, chosen in the order Economy, Trade,
        // Energetics.
        BigDecimal m_POPULATION;
        if (m_Economy != null)
            m_POPULATION = m_Economy.m_POPULATION;
        else if (m_Trade != null)
            m_POPULATION = m_Trade.m_POPULATION;
        else
            m_POPULATION = m_Energetics.m_POPULATION;
        //Производство всех электростанций
        float m_PLUSPLUS = (m_AMOUNT_SES * (float)0.039225154) + (m_AMOUNT_VES * (float)0.035659230) + (m_AMOUNT_TES * (float)3.9225154) +
                (m_AMOUNT_GES * (float)1.6046654) + (m_AMOUNT_AES * (float)11.767547);
        // The float sum goes through its decimal string, so the BigDecimal holds the printed float
        // value rather than its full binary expansion.
        m_Proizvedeno = new BigDecimal(String.valueOf(m_PLUSPLUS));
        m_Proizvedeno = m_Proizvedeno.multiply(new BigDecimal(Float.toString(m_LEVEL_electricity)));//Умножаем на коэффициент уровня изучения
        // Demand per head is this country's m_VVP entry divided by the entry at index 140, times
        // 157.29; the country index comes from StartData.GetId().
        float m_POTREBNOST = MyApplication.m_VVP[m_StartData.GetId()] * 157.29f / MyApplication.m_VVP[140];

        // Demand grows linearly with the current population and is then divided by the starting
        // population, so at the starting population consumption equals m_POTREBNOST before trade.
        m_Potrebleno = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_POTREBNOST)));//Умножаем коэффициент на население
        // Dividing with only a rounding mode keeps the scale of the product and rounds half up; a
        // starting population of zero makes BigDecimal.divide throw.
        m_Potrebleno = m_Potrebleno.divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP);//Приводим число к условиям старта
        // The traded amount is counted as extra consumption on top of the population demand.
        m_Potrebleno = m_Potrebleno.add(m_TradeElectric);//Добавляем электроэнергию по торговле
    }

    /**
     * Loads the first row of electricalpower and advances every queue by the days since its start
     * stamp. With no rows it writes a fresh row through SaveDataToBD, holding zero counts and
     * empty stamps.
     */
    private void getDataFromBD()//Получить данные из БД
    {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//Получает БД
        Cursor cursor = database.query("electricalpower", null, null, null, null,//Запрос ко всей таблице
                null, null);
        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst())
            {
                // Counts, queues, stamps and remaining totals are read by column name from the
                // first row only; any later rows are ignored.
                m_AMOUNT_SES = cursor.getInt(cursor.getColumnIndex("amountses"));
                m_AMOUNT_VES = cursor.getInt(cursor.getColumnIndex("amountves"));
                Log.e(TAG, "m_AMOUNT_TES0 = " + m_AMOUNT_TES);
                m_AMOUNT_TES = cursor.getInt(cursor.getColumnIndex("amounttes"));
                Log.e(TAG, "m_AMOUNT_TES1 = " + m_AMOUNT_TES);
                Log.e(TAG, "m_cursorDB.getInt(m_cursorDB.getColumnIndex(\"amounttes\")) = " + cursor.getInt(cursor.getColumnIndex("amounttes")));
                m_AMOUNT_GES = cursor.getInt(cursor.getColumnIndex("amountges"));
                m_AMOUNT_AES = cursor.getInt(cursor.getColumnIndex("amountaes"));

                m_BULDING_SES = cursor.getInt(cursor.getColumnIndex("buildingses"));
                m_BULDING_VES = cursor.getInt(cursor.getColumnIndex("buildingves"));
                m_BULDING_TES = cursor.getInt(cursor.getColumnIndex("buildingtes"));
                m_BULDING_GES = cursor.getInt(cursor.getColumnIndex("buildingges"));
                m_BULDING_AES = cursor.getInt(cursor.getColumnIndex("buildingaes"));

                m_TIME_START_SES = cursor.getString(cursor.getColumnIndex("timeses"));
                m_TIME_START_VES = cursor.getString(cursor.getColumnIndex("timeves"));
                m_TIME_START_TES = cursor.getString(cursor.getColumnIndex("timetes"));
                m_TIME_START_GES = cursor.getString(cursor.getColumnIndex("timeges"));
                m_TIME_START_AES = cursor.getString(cursor.getColumnIndex("timeaes"));

                m_TIME_BULDING_SES = cursor.getInt(cursor.getColumnIndex("timebuildingses"));
                m_TIME_BULDING_VES = cursor.getInt(cursor.getColumnIndex("timebuildingves"));
                m_TIME_BULDING_TES = cursor.getInt(cursor.getColumnIndex("timebuildingtes"));
                m_TIME_BULDING_GES = cursor.getInt(cursor.getColumnIndex("timebuildingges"));
                m_TIME_BULDING_AES = cursor.getInt(cursor.getColumnIndex("timebuildingaes"));

                if (!m_TIME_START_SES.equals(""))
                {
                    // Stored remaining days are measured from this stamp, so subtracting the
                    // elapsed days gives what is left now.
                    m_TIME_BULDING_SES -= getAmountDay(m_TIME_START_SES);//Получаем разницу во времени из прошлого от настоящего времени
                    // If the whole queue finished while the game was away, the remaining days are
                    // cleared and all of m_BULDING_SES is built here, also for the Energetics and
                    // Trade screens, which never tick.
                    if (m_TIME_BULDING_SES <= 0)//Если строительство уже закончилось
                    {
                        m_TIME_BULDING_SES = 0;//Устанавливаем в 0, чтоб ничего не мешало
                        m_AMOUNT_SES += m_BULDING_SES;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_SES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_SES;
                        m_BULDING_SES = 0;
                    }
                    else if (m_TIME_BULDING_SES > 0)//Если строительство еще продолжается
                    {
                        // Finished count = (queued × build time − remaining) / build time, with
                        // integer division. With 3 SES queued (1095 days) and 400 days elapsed,
                        // remaining is 695 and (1095 − 695) / 365 = 1 built, leaving 2 in the
                        // queue.
                        int m_BUILDING_ALL = m_BULDING_SES * m_TIME_SES;//получаем общее время всех зданий
                        int m_BUILDING_ALL2 = m_BUILDING_ALL - m_TIME_BULDING_SES;//Получаем разницу
                        int result = m_BUILDING_ALL2 / m_TIME_SES;//Получаем сколько уже зданий построено
                        m_AMOUNT_SES += result;//Добавляем к переменной полученное значение
                        // Growth goes to the economy only when the Economy screen owns this
                        // object; other owners update counts only.
                        if (result > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_SES * m_IdeologyGetData.GetCurrentCoff() * result);
                        m_BULDING_SES -= result;
                    }
                }

                // VES, TES, GES and AES below repeat the SES catch-up, each with its own build
                // time and growth value.
                if (!m_TIME_START_VES.equals(""))
                {
                    m_TIME_BULDING_VES -= getAmountDay(m_TIME_START_VES);
                    if (m_TIME_BULDING_VES <= 0)
                    {
                        m_TIME_BULDING_VES = 0;
                        m_AMOUNT_VES += m_BULDING_VES;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_VES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_VES;
                        m_BULDING_VES = 0;
                    }
                    else if (m_TIME_BULDING_VES > 0)//Если строительство еще продолжается
                    {
                        // With 2 VES queued (834 days) and 500 days elapsed, remaining is 334 and
                        // (834 − 334) / 417 = 1 finished.
                        int m_BUILDING_ALL = m_BULDING_VES * m_TIME_VES;
                        int m_BUILDING_ALL2 = m_BUILDING_ALL - m_TIME_BULDING_VES;
                        int result = m_BUILDING_ALL2 / m_TIME_VES;//Получаем сколько уже зданий построено
                        m_AMOUNT_VES += result;
                        if (result > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_VES * m_IdeologyGetData.GetCurrentCoff() * result);
                        m_BULDING_VES -= result;
                    }
                }

                if (!m_TIME_START_TES.equals(""))
                {
                    m_TIME_BULDING_TES -= getAmountDay(m_TIME_START_TES);
                    if (m_TIME_BULDING_TES <= 0)
                    {
                        m_TIME_BULDING_TES = 0;
                        m_AMOUNT_TES += m_BULDING_TES;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_TES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_TES;
                        m_BULDING_TES = 0;
                    }
                    else if (m_TIME_BULDING_TES > 0)//Если строительство еще продолжается
                    {
                        int m_BUILDING_ALL = m_BULDING_TES * m_TIME_TES;
                        int m_BUILDING_ALL2 = m_BUILDING_ALL - m_TIME_BULDING_TES;
                        int result = m_BUILDING_ALL2 / m_TIME_TES;//Получаем сколько уже зданий построено
                        Log.e(TAG, "m_AMOUNT_TES2 = " + m_AMOUNT_TES);
                        m_AMOUNT_TES += result;
                        Log.e(TAG, "m_AMOUNT_TES3 = " + m_AMOUNT_TES);
                        if (result > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_TES * m_IdeologyGetData.GetCurrentCoff() * result);
                        m_BULDING_TES -= result;
                    }
                }

                if (!m_TIME_START_GES.equals(""))
                {
                    m_TIME_BULDING_GES -= getAmountDay(m_TIME_START_GES);
                    if (m_TIME_BULDING_GES <= 0)
                    {
                        m_TIME_BULDING_GES = 0;
                        m_AMOUNT_GES += m_BULDING_GES;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_GES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_GES;
                        m_BULDING_GES = 0;
                    }
                    else if (m_TIME_BULDING_GES > 0)//Если строительство еще продолжается
                    {
                        int m_BUILDING_ALL = m_BULDING_GES * m_TIME_GES;
                        int m_BUILDING_ALL2 = m_BUILDING_ALL - m_TIME_BULDING_GES;
                        int result = m_BUILDING_ALL2 / m_TIME_GES;//Получаем сколько уже зданий построено
                        m_AMOUNT_GES += result;
                        if (result > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_GES * m_IdeologyGetData.GetCurrentCoff() * result);
                        m_BULDING_GES -= result;
                    }
                }

                if (!m_TIME_START_AES.equals(""))
                {
                    // For AES, with 1 queued and 6000 days elapsed, the remaining total goes
                    // negative, so the branch above clears it and finishes the building.
                    m_TIME_BULDING_AES -= getAmountDay(m_TIME_START_AES);
                    if (m_TIME_BULDING_AES <= 0)
                    {
                        m_TIME_BULDING_AES = 0;
                        m_AMOUNT_AES += m_BULDING_AES;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_AES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_AES;
                        m_BULDING_AES = 0;
                    }
                    else if (m_TIME_BULDING_AES > 0)//Если строительство еще продолжается
                    {
                        int m_BUILDING_ALL = m_BULDING_AES * m_TIME_AES;
                        int m_BUILDING_ALL2 = m_BUILDING_ALL - m_TIME_BULDING_AES;
                        int result = m_BUILDING_ALL2 / m_TIME_AES;//Получаем сколько уже зданий построено
                        m_AMOUNT_AES += result;
                        if (result > 0 && m_Economy != null)
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_AES * m_IdeologyGetData.GetCurrentCoff() * result);
                        m_BULDING_AES -= result;
                    }
                }

                Log.e(TAG, "SaveDataToBD();++++++++++++");
                Log.e(TAG, "SaveDataToBD();++++++++++++");
                Log.e(TAG, "SaveDataToBD();++++++++++++");
                Log.e(TAG, "SaveDataToBD();++++++++++++");
                Log.e(TAG, "SaveDataToBD();++++++++++++");
                Log.e(TAG, "SaveDataToBD();++++++++++++");
            }
        }
        else
        {
            // The row is written now, so later saves find a row to update.
            m_FirstLaunch = true;
            SaveDataToBD();
            Log.e(TAG, "SaveDataToBD();");
            Log.e(TAG, "SaveDataToBD();");
            Log.e(TAG, "SaveDataToBD();");
            Log.e(TAG, "SaveDataToBD();");
            Log.e(TAG, "SaveDataToBD();");
            Log.e(TAG, "SaveDataToBD();");
        }
        if (cursor != null)
            cursor.close();
    }

    private void getTrade()//Получить торговлю
    {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//Получает БД
        Cursor cursor = database.query("economicpotrebleniye", null, null, null, null,//Запрос ко всей таблице
                null, null);
        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst())
            {
                m_TradeElectric = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("electroenergy"))));
            }
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Writes the whole state as one row. Every queue with days left is re-stamped with the owning
     * screen's current date, so the stored remaining days and the stamp always refer to the same
     * moment. If 500 days remain when saving on day D, the next load subtracts only the days after
     * D from 500.
     */
    public void SaveDataToBD()//Сохранить данные в БД
    {
        int month = 0;
        if (m_Economy != null)
            month = m_Economy.m_MONTH + 1;
        else if (m_Trade != null)
            month = m_Trade.m_MONTH + 1;
        else
        {
            month = m_Energetics.m_MONTH + 1;
        }
        int m_DAY = 0;
        int m_YEAR = 0;
        if (m_Economy != null)
        {
            m_DAY = m_Economy.m_DAY;
            m_YEAR = m_Economy.m_YEAR;
        }
        else if (m_Trade != null)
        {
            m_DAY = m_Trade.m_DAY;
            m_YEAR = m_Trade.m_YEAR;
        }
        else
        {
            m_DAY = m_Energetics.m_DAY;
            m_YEAR = m_Energetics.m_YEAR;
        }
        // An idle queue keeps whatever stamp it has; on load, its zero remaining total just stays
        // finished and adds nothing.
        if (m_TIME_BULDING_SES != 0)
            m_TIME_START_SES = m_DAY + "." + month + "." + m_YEAR;
        if (m_TIME_BULDING_VES != 0)
            m_TIME_START_VES = m_DAY + "." + month + "." + m_YEAR;
        if (m_TIME_BULDING_TES != 0)
            m_TIME_START_TES = m_DAY + "." + month + "." + m_YEAR;
        if (m_TIME_BULDING_GES != 0)
            m_TIME_START_GES = m_DAY + "." + month + "." + m_YEAR;
        if (m_TIME_BULDING_AES != 0)
            m_TIME_START_AES = m_DAY + "." + month + "." + m_YEAR;

        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//Получает БД
        database.beginTransaction();
        try
        {
            ContentValues values = new ContentValues();
            values.put("amountses", m_AMOUNT_SES);
            values.put("amountves", m_AMOUNT_VES);
            values.put("amounttes", m_AMOUNT_TES);
            values.put("amountges", m_AMOUNT_GES);
            values.put("amountaes", m_AMOUNT_AES);

            values.put("buildingses", m_BULDING_SES);
            values.put("buildingves", m_BULDING_VES);
            values.put("buildingtes", m_BULDING_TES);
            values.put("buildingges", m_BULDING_GES);
            values.put("buildingaes", m_BULDING_AES);

            values.put("timeses", m_TIME_START_SES);
            values.put("timeves", m_TIME_START_VES);
            values.put("timetes", m_TIME_START_TES);
            values.put("timeges", m_TIME_START_GES);
            values.put("timeaes", m_TIME_START_AES);

            values.put("timebuildingses", m_TIME_BULDING_SES);
            values.put("timebuildingves", m_TIME_BULDING_VES);
            values.put("timebuildingtes", m_TIME_BULDING_TES);
            values.put("timebuildingges", m_TIME_BULDING_GES);
            values.put("timebuildingaes", m_TIME_BULDING_AES);
            // The insert path is taken once; every later save updates the row whose id is 1.
            if (m_FirstLaunch)
            {
                database.insert("electricalpower", null, values);
                m_FirstLaunch = false;
            }
            else
                database.update("electricalpower", values, "id = 1", null);
            database.setTransactionSuccessful();//если этой строки не будет, ничего работать не будет
        }
        finally
        {
            // Runs even if a put or the write throws, ending the transaction; it commits only if
            // setTransactionSuccessful was reached.
            database.endTransaction();
        }
    }

    /**
     * Each call counts as one day for every queue. With n queued of build time T, a building
     * finishes when the remaining total drops below (n−1)·T. With 2 SES queued (730 days), the
     * first finishes on call 366, when 364 < 365.
     */
    public void UpdateDataBuilding()//Обновить данные строительства
    {

        if (status)//Если строительство создано
        {
            if (m_TIME_BULDING_SES > 0)//Если время необходимое еще осталось
            {
                m_TIME_BULDING_SES -= 1;
                // The last building of a queue never finishes here, because (1·T − T) = 0 is never
                // above the remaining days; the else branch finishes it on the call after the
                // total reaches 0.
                if (m_BULDING_SES * m_TIME_SES - m_TIME_SES > m_TIME_BULDING_SES)
                {//Очередное здание достроено
                    m_AMOUNT_SES += 1;
                    m_BULDING_SES -= 1;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_SES * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {//Все здания построены. Уже прошло самое максимальное время для всех зданий
                // This branch also runs on every call for an idle queue, adding nothing and
                // clearing the stamp, so the next purchase stamps a fresh start date.
                m_AMOUNT_SES += m_BULDING_SES;//Все здания окончательно построены
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_SES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_SES);
                m_TIME_START_SES = "";
                m_BULDING_SES = 0;
            }
            // VES, TES, GES and AES repeat the SES daily step with their own build times and
            // growth values.
            if (m_TIME_BULDING_VES > 0)//Если время необходимое еще осталось
            {
                m_TIME_BULDING_VES -= 1;
                if (m_BULDING_VES * m_TIME_VES - m_TIME_VES > m_TIME_BULDING_VES)
                {//Очередное здание достроено
                    m_AMOUNT_VES += 1;
                    m_BULDING_VES -= 1;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_VES * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {//Все здания построены. Уже прошло самое максимальное время для всех зданий
                m_AMOUNT_VES += m_BULDING_VES;//Все здания окончательно построены
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_VES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_VES);
                m_TIME_START_VES = "";
                m_BULDING_VES = 0;
            }
            if (m_TIME_BULDING_TES > 0)//Если время необходимое еще осталось
            {
                m_TIME_BULDING_TES -= 1;
                if (m_BULDING_TES * m_TIME_TES - m_TIME_TES > m_TIME_BULDING_TES)
                {//Очередное здание достроено
                    m_AMOUNT_TES += 1;
                    m_BULDING_TES -= 1;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_TES * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {//Все здания построены. Уже прошло самое максимальное время для всех зданий
                m_AMOUNT_TES += m_BULDING_TES;//Все здания окончательно построены
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_TES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_TES);
                m_TIME_START_TES = "";
                m_BULDING_TES = 0;
            }
            if (m_TIME_BULDING_GES > 0)//Если время необходимое еще осталось
            {
                m_TIME_BULDING_GES -= 1;
                if (m_BULDING_GES * m_TIME_GES - m_TIME_GES > m_TIME_BULDING_GES)
                {//Очередное здание достроено
                    m_AMOUNT_GES += 1;
                    m_BULDING_GES -= 1;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_GES * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {//Все здания построены. Уже прошло самое максимальное время для всех зданий
                m_AMOUNT_GES += m_BULDING_GES;//Все здания окончательно построены
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_GES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_GES);
                m_TIME_START_GES = "";
                m_BULDING_GES = 0;
            }
            if (m_TIME_BULDING_AES > 0)//Если время необходимое еще осталось
            {
                m_TIME_BULDING_AES -= 1;
                if (m_BULDING_AES * m_TIME_AES - m_TIME_AES > m_TIME_BULDING_AES)
                {//Очередное здание достроено
                    m_AMOUNT_AES += 1;
                    m_BULDING_AES -= 1;
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_AES * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {//Все здания построены. Уже прошло самое максимальное время для всех зданий
                m_AMOUNT_AES += m_BULDING_AES;//Все здания окончательно построены
                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_AES * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_AES);
                m_TIME_START_AES = "";
                m_BULDING_AES = 0;
            }
        }
    }

    /**
     * Refreshes the labels, then recomputes power. GetScienceResearche runs before getData, so a
     * newly researched level applies in the same refresh.
     */
    public void UpdateDataText()//Обновить данные в тексте
    {
        if (status)
        {
            // UpdateDataBuilding changes these values without touching the views, so these calls
            // are what make queue and count changes visible.
            m_BULDING_SES_TV.setText(" " + m_BULDING_SES + " (" + m_TIME_BULDING_SES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_SES_TV.setText(" " + m_AMOUNT_SES);
            m_BULDING_VES_TV.setText(" " + m_BULDING_VES + " (" + m_TIME_BULDING_VES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_VES_TV.setText(" " + m_AMOUNT_VES);
            m_BULDING_TES_TV.setText(" " + m_BULDING_TES + " (" + m_TIME_BULDING_TES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_TES_TV.setText(" " + m_AMOUNT_TES);
            m_BULDING_GES_TV.setText(" " + m_BULDING_GES + " (" + m_TIME_BULDING_GES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_GES_TV.setText(" " + m_AMOUNT_GES);
            m_BULDING_AES_TV.setText(" " + m_BULDING_AES + " (" + m_TIME_BULDING_AES + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_AES_TV.setText(" " + m_AMOUNT_AES);

            GetScienceResearche();//Изучение науки
            getData();
            SetDataToTextView();
        }
    }

    /**
     * Compares the values from the latest getData call, so it is only as current as that call. For
     * example, 13.18 produced and 15 consumed returns 0.
     */
    public float getProduction()//Избыток производства над потреблением, не меньше 0
    {
        float result = 0;
        BigDecimal original = m_Proizvedeno.subtract(m_Potrebleno);
        if (original.compareTo(BigDecimal.ZERO) > 0)
            result = original.floatValue();
        return result;
    }
}
