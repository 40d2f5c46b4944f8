/*
 * Models a country's fuel industry. It tracks five kinds of fuel site (coal mine, gas well, gas
 * platform, oil rig, oil platform), which are bought with money from Economy, wait in a queue for
 * a fixed number of days per unit, and then count as built. Built counts, queued counts, days left
 * and queue start dates are kept in the first row of the fuelindustry table. getDataFromBD loads
 * them and credits units that finished since the last save, and SaveDataToBD writes them back.
 * getData turns built counts and a research multiplier into oil, gas and coal output, and works
 * out consumption from population and trade. Only the Economy constructor binds views and
 * listeners and enables UpdateDataBuilding and UpdateDataText; the Trade constructor only loads
 * and computes.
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
 * Every figure is held in five parallel field groups, one per site kind, and each method repeats
 * the same steps for all five. A change to one kind usually needs the same change in the other
 * four.
 */
public class FuelIndustry
{
    private final String TAG = "fuelindustry";
    /**
     * Longest press, in milliseconds, that still counts as a tap on ACTION_UP. The long-press
     * repeat in the listeners uses a separate threshold of 800 ms.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Only one of m_Trade and m_Economy is set, depending on the constructor. Code that needs the
     * current date or population checks m_Economy for null and falls back to m_Trade.
     */
    private Trade m_Trade;
    private Economy m_Economy;
    /**
     * Created only by the Economy constructor and null otherwise. That is why each GetCurrentCoff
     * call in getDataFromBD sits behind an m_Economy null check.
     */
    private IdeologyGetData m_IdeologyGetData;
    private DBHelper m_DBHelper;

    /**
     * Shared by all five touch listeners, so it holds the press start of whichever button was last
     * pressed down.
     */
    private long pressStartTime;
    private RelativeLayout MainLayout;
    private final Context m_Context;

    /**
     * Build time in days for one unit of each kind; a queue of n units needs n times this value.
     * GetTextView shows the same numbers as literal text, so a change here must also be made
     * there.
     */
    private final int m_TIME_coalmine = 3735;
    private final int m_TIME_gaswell = 230;
    private final int m_TIME_gasplatform = 917;
    private final int m_TIME_oilrig = 297;
    private final int m_TIME_oilplatform = 1188;

    /**
     * Completed units per kind; getData turns these into production.
     */
    private int m_AMOUNT_coalmine = 0;
    private int m_AMOUNT_gaswell = 0;
    private int m_AMOUNT_gasplatform = 0;
    private int m_AMOUNT_oilrig = 0;
    private int m_AMOUNT_oilplatform = 0;

    private TextView m_AMOUNT_coalmine_TV;
    private TextView m_AMOUNT_gaswell_TV;
    private TextView m_AMOUNT_gasplatform_TV;
    private TextView m_AMOUNT_oilrig_TV;
    private TextView m_AMOUNT_oilplatform_TV;

    /**
     * Units bought but not yet finished, per kind.
     */
    private int m_BULDING_coalmine = 0;
    private int m_BULDING_gaswell = 0;
    private int m_BULDING_gasplatform = 0;
    private int m_BULDING_oilrig = 0;
    private int m_BULDING_oilplatform = 0;

    private TextView m_BULDING_coalmine_TV;
    private TextView m_BULDING_gaswell_TV;
    private TextView m_BULDING_gasplatform_TV;
    private TextView m_BULDING_oilrig_TV;
    private TextView m_BULDING_oilplatform_TV;

    /**
     * Days left until the whole queue of each kind is done, not just the next unit. Each purchase
     * adds one unit's build time, and each UpdateDataBuilding call removes one day.
     */
    private int m_TIME_BULDING_coalmine = 0;
    private int m_TIME_BULDING_gaswell = 0;
    private int m_TIME_BULDING_gasplatform = 0;
    private int m_TIME_BULDING_oilrig = 0;
    private int m_TIME_BULDING_oilplatform = 0;

    /**
     * Day the current countdown is measured from, written as day.month.year with the month taken
     * as m_MONTH + 1, and parsed back by getAmountDay. A purchase into an empty queue sets it, and
     * SaveDataToBD resets it to the save day while a queue is running.
     */
    private String m_TIME_START_coalmine = "";
    private String m_TIME_START_gaswell = "";
    private String m_TIME_START_gasplatform = "";
    private String m_TIME_START_oilrig = "";
    private String m_TIME_START_oilplatform = "";

    /**
     * Amount added to m_Economy.m_PLUSPLUS for each finished unit, multiplied by the ideology
     * coefficient at the moment the unit completes. getData resets these fields to the same
     * values.
     */
    private float m_PLUSPLUS_coalmine = 150;
    private float m_PLUSPLUS_gaswell = 6;
    private float m_PLUSPLUS_gasplatform = 24;
    private float m_PLUSPLUS_oilrig = 7;
    private float m_PLUSPLUS_oilplatform = 31;

    /**
     * Produced and consumed totals per fuel. getData recomputes them and the getProduction methods
     * read them.
     */
    private BigDecimal m_Proizvedeno_Neft;
    private TextView m_Proizvedeno_Neft_TV;
    private BigDecimal m_Potrebleno_Neft;
    private TextView m_Potrebleno_Neft_TV;

    private BigDecimal m_Proizvedeno_GAS;
    private TextView m_Proizvedeno_GAS_TV;
    private BigDecimal m_Potrebleno_GAS;
    private TextView m_Potrebleno_GAS_TV;

    private BigDecimal m_Proizvedeno_Ugol;
    private TextView m_Proizvedeno_Ugol_TV;
    private BigDecimal m_Potrebleno_Ugol;
    private TextView m_Potrebleno_Ugol_TV;

    private StartData m_StartData = null;
    private AlertDialog myAlertDialog = null;

    private boolean status = false;
    private boolean m_FirstLaunch = false;

    /**
     * Consumption from trade for each fuel. getTrade loads it and getData adds it to the
     * population-based consumption. It stays zero when economicpotrebleniye has no row.
     */
    private BigDecimal m_Trade_neft = new BigDecimal("0");
    private BigDecimal m_Trade_gas = new BigDecimal("0");
    private BigDecimal m_Trade_ugol = new BigDecimal("0");

    //COSTS---------------------------------------------------------
    public static final int m_COST_coalmine = 110000;
    /**
     * Purchase prices, public static so they can be read without an instance. Each Click method
     * checks and subtracts the matching price from m_Economy.m_MONEY.
     */
    public static final int m_COST_gaswell = 4400;
    public static final int m_COST_gasplatform = 17600;
    public static final int m_COST_oilrig = 5700;
    public static final int m_COST_oilplatform = 22800;
    //COSTS---------------------------------------------------------

    public final int m_COST_ONE_Neft = 700;
    public final int m_COST_ONE_GAS = 690000;
    public final int m_COST_ONE_Ugol = 400000;

    /**
     * Research multiplier for output, 1 + 0.2 × levelfuelindustry, so level 3 gives 1.6. It stays
     * 1 when sciencesecond has no row.
     */
    private float m_LEVEL_fuelindustry = 1f;

    //-----------------------------------------------------------------------------------------------------------------
    public FuelIndustry(Context myContext, RelativeLayout MainLayout, Economy mEconomy)
    {
        // Constructor used by the screen that owns the fuel layout. m_Trade stays null here, so
        // dates and population come from mEconomy.
        m_Context = myContext;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);

        this.MainLayout = MainLayout;
        m_Economy = mEconomy;

        // Must exist before getDataFromBD, which asks it for the coefficient when crediting units
        // finished since the last save.
        m_IdeologyGetData = new IdeologyGetData(myContext);

        // Listeners and view lookups come first because the later display calls write into these
        // views. getDataFromBD, getTrade and GetScienceResearche fill in the counts, trade
        // consumption and multiplier that getData then combines.
        getClickListener();
        GetTextView();
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
        SetDataToTextView();
        GetTextProduction();
        // Only this constructor sets status. UpdateDataBuilding and UpdateDataText, which use
        // views and m_Economy, therefore do nothing on an instance built for Trade.
        status = true;
    }
    //-----------------------------------------------------------------------------------------------------------------
    public FuelIndustry(Context myContext, Trade mTrade)
    {
        // Data-only constructor: no views, listeners or ideology object are set up, and m_Economy
        // stays null, so dates and population come from mTrade. It still loads the stored row,
        // advances finished queues and computes production and consumption for the getProduction
        // methods.
        m_Context = myContext;
        m_DBHelper = DBHelper.getInstance(m_Context);

        m_StartData = new StartData(m_Context);
        m_Trade = mTrade;

        getDataFromBD();
        getTrade();

        GetScienceResearche();
        getData();
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void Clickcoalmine()
    {
        // Buys one coal mine only when the money left after paying would stay strictly above zero.
        // With exactly the price in hand the purchase is refused and the dialog branch runs
        // instead.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_coalmine))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG,"coalmine");

            // The month is stored one higher than m_Economy.m_MONTH. getAmountDay and SaveDataToBD
            // use the same form, so stored and current dates compare consistently.
            int month = m_Economy.m_MONTH + 1;
            // The start day is set only when no queue is running. A purchase into a running queue
            // keeps the existing start day and just extends the countdown.
            if (m_TIME_BULDING_coalmine == 0)
            {
                m_TIME_START_coalmine = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            }
            Log.e(TAG,"m_TIME_START_coalmine = " + m_TIME_START_coalmine);
            m_BULDING_coalmine++;
            // The countdown covers the whole queue. Two mines bought into an empty queue give 2 ×
            // 3735 = 7470 days, and UpdateDataBuilding releases the first one once fewer than 3735
            // days remain.
            m_TIME_BULDING_coalmine = m_TIME_BULDING_coalmine + m_TIME_coalmine;
            String END = m_Context.getResources().getString(R.string.day2);
            String text = " " + m_BULDING_coalmine + " (" + m_TIME_BULDING_coalmine + " " + END + ")";
            // Updated here so the queue line changes at once instead of waiting for the next
            // UpdateDataText.
            m_BULDING_coalmine_TV.setText(text);

            // Money is taken only on this branch and only after the queue has grown, so a refused
            // attempt costs nothing.
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_coalmine)));

            Log.e(TAG,"GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            //сообщение
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                // A new dialog is built only when none is showing. A long press fires a purchase
                // on every move event, so without this check each refused attempt would open
                // another dialog.
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = myAlert.create();
                myAlertDialog.show();
            }
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void Clickgasplatform()
    {
        // Follows the flow of Clickcoalmine for gas platforms, at 17600 and 917 days per unit.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_gasplatform))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG,"gasplatform");

            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_gasplatform == 0)
            {
                m_TIME_START_gasplatform = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            }
            Log.e(TAG,"m_TIME_START_gasplatform = " + m_TIME_START_gasplatform);
            m_BULDING_gasplatform++;
            // Example: three platforms bought into an empty queue give 3 × 917 = 2751 days left,
            // and the start day stays the one set by the first purchase.
            m_TIME_BULDING_gasplatform = m_TIME_BULDING_gasplatform + m_TIME_gasplatform;
            String END = m_Context.getResources().getString(R.string.day2);
            String text = " " + m_BULDING_gasplatform + " (" + m_TIME_BULDING_gasplatform + " " + END + ")";
            m_BULDING_gasplatform_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_gasplatform)));

            Log.e(TAG,"GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            //сообщение
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                // myAlertDialog is a single field shared by all purchase methods. A dialog already
                // shown by any kind blocks a second one from this kind.
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = myAlert.create();
                myAlertDialog.show();
            }
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void Clickgaswell()
    {
        // Gas wells are the cheapest site at 4400. With 4400.5 in hand, 0.5 would remain, which
        // passes the strict check.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_gaswell))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG,"gaswell");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_gaswell == 0)
            {
                m_TIME_START_gaswell = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            }
            Log.e(TAG,"m_TIME_START_gaswell = " + m_TIME_START_gaswell);
            m_BULDING_gaswell++;
            // Each well adds 230 days, so five wells bought in a row with nothing queued show 1150
            // days.
            m_TIME_BULDING_gaswell = m_TIME_BULDING_gaswell + m_TIME_gaswell;
            String END = m_Context.getResources().getString(R.string.day2);
            String text = " " + m_BULDING_gaswell + " (" + m_TIME_BULDING_gaswell + " " + END + ")";
            m_BULDING_gaswell_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_gaswell)));

            Log.e(TAG,"GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            //сообщение
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                // Same single-dialog rule as the other purchase methods. The message comes from
                // the moneyranout resource.
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = myAlert.create();
                myAlertDialog.show();
            }
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void Clickoilplatform()
    {
        // Oil platforms cost 22800 and take 1188 days each. The money check and queue updates work
        // as in Clickcoalmine.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_oilplatform))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG,"oilplatform");

            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_oilplatform == 0)
            {
                m_TIME_START_oilplatform = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            }
            Log.e(TAG,"m_TIME_START_oilplatform = " + m_TIME_START_oilplatform);
            m_BULDING_oilplatform++;
            m_TIME_BULDING_oilplatform = m_TIME_BULDING_oilplatform + m_TIME_oilplatform;
            String END = m_Context.getResources().getString(R.string.day2);
            String text = " " + m_BULDING_oilplatform + " (" + m_TIME_BULDING_oilplatform + " " + END + ")";
            m_BULDING_oilplatform_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_oilplatform)));

            Log.e(TAG,"GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            //сообщение
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                // Shares myAlertDialog with the other kinds, so only one dialog is on screen at a
                // time.
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = myAlert.create();
                myAlertDialog.show();
            }
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void Clickoilrig()
    {
        // Oil rigs need the money to stay above zero after paying 5700.
        if (m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_oilrig))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG,"oilrig");
            int month = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_oilrig == 0)
            {
                m_TIME_START_oilrig = m_Economy.m_DAY + "." + month + "." + m_Economy.m_YEAR;
            }
            Log.e(TAG,"m_TIME_START_oilrig = " + m_TIME_START_oilrig);
            m_BULDING_oilrig++;
            // A rig bought while 100 days are left on the rig queue raises the countdown to 397,
            // and the running start day is kept.
            m_TIME_BULDING_oilrig = m_TIME_BULDING_oilrig + m_TIME_oilrig;
            String END = m_Context.getResources().getString(R.string.day2);
            String text = " " + m_BULDING_oilrig + " (" + m_TIME_BULDING_oilrig + " " + END + ")";
            m_BULDING_oilrig_TV.setText(text);

            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_oilrig)));

            Log.e(TAG,"GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
        }
        else
        {
            //сообщение
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                // Shown only when no other purchase dialog is open.
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = myAlert.create();
                myAlertDialog.show();
            }
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void GetScienceResearche() //научные исследования
    {
        // Reads only the first row. With no cursor or no row the multiplier keeps its previous
        // value, which is 1 on a new instance.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("sciencesecond", null, null, null, null, null, null);
        if (c != null)
        {
            if (c.getCount() > 0)
            {
                if (c.moveToFirst())
                {
                    m_LEVEL_fuelindustry = c.getInt(c.getColumnIndex("levelfuelindustry"));
                    // Turns the stored integer level into a multiplier; level 2 gives 1 + 2 × 0.2
                    // = 1.4. The line above rereads the raw level on every call, so repeated calls
                    // from UpdateDataText never compound the multiplier.
                    m_LEVEL_fuelindustry = 1f + m_LEVEL_fuelindustry * 0.2f;
                }
            }
        }

        if (c != null)
        {
            c.close();
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void GetTextProduction() // Текст производства
    {
        // Per-unit output labels, written as rounded literals of the rates in getData without the
        // research multiplier. They are not computed, so a rate change must be made in both
        // places.
        String text1 = " +0.135 " + m_Context.getResources().getString(R.string.amount4);
        TextView production1 = (TextView) MainLayout.findViewById(R.id.production1);
        production1.setText(text1);

        String text2 = " +0.007 " + m_Context.getResources().getString(R.string.amount8);
        TextView production2 = (TextView) MainLayout.findViewById(R.id.production2);
        production2.setText(text2);

        String text3 = " +0.03 " + m_Context.getResources().getString(R.string.amount8);
        TextView production3 = (TextView) MainLayout.findViewById(R.id.production3);
        production3.setText(text3);

        String text4 = " +0.001 " + m_Context.getResources().getString(R.string.amount4);
        TextView production4 = (TextView) MainLayout.findViewById(R.id.production4);
        production4.setText(text4);

        String text5 = " +0.004 " + m_Context.getResources().getString(R.string.amount4);
        TextView production5 = (TextView) MainLayout.findViewById(R.id.production5);
        production5.setText(text5);
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void GetTextView() // Поля, время и стоимость строительства
    {
        // Each view is looked up once here and written through these fields later. A missing id
        // leaves a field null, and the first setText on it throws NullPointerException.
        m_AMOUNT_coalmine_TV = (TextView) MainLayout.findViewById(R.id.textView91); //кол-во шахт
        m_AMOUNT_gaswell_TV = (TextView) MainLayout.findViewById(R.id.textView94); //кол-во скважин
        m_AMOUNT_gasplatform_TV = (TextView) MainLayout.findViewById(R.id.textView97); //кол-во газовых платформ
        m_AMOUNT_oilrig_TV = (TextView) MainLayout.findViewById(R.id.textView100); //кол-во нефтяных вышек
        m_AMOUNT_oilplatform_TV = (TextView) MainLayout.findViewById(R.id.textView1103); //кол-во нефтяных платформ

        m_BULDING_coalmine_TV = (TextView) MainLayout.findViewById(R.id.textView92); //кол-во строится
        m_BULDING_gaswell_TV = (TextView) MainLayout.findViewById(R.id.textView95); //кол-во строится
        m_BULDING_gasplatform_TV = (TextView) MainLayout.findViewById(R.id.textView98); //кол-во строится
        m_BULDING_oilrig_TV = (TextView) MainLayout.findViewById(R.id.textView1101); //кол-во строится
        m_BULDING_oilplatform_TV = (TextView) MainLayout.findViewById(R.id.textView1104); //кол-во строится

        m_Proizvedeno_Neft_TV = (TextView) MainLayout.findViewById(R.id.textView101); // Произведено нефть
        m_Potrebleno_Neft_TV = (TextView) MainLayout.findViewById(R.id.textView102); // Потреблено нефть

        m_Proizvedeno_GAS_TV = (TextView) MainLayout.findViewById(R.id.textView103); // Произведено газ
        m_Potrebleno_GAS_TV = (TextView) MainLayout.findViewById(R.id.textView104); // Потреблено газ

        m_Proizvedeno_Ugol_TV = (TextView) MainLayout.findViewById(R.id.textView105); // Произведено Ugol
        m_Potrebleno_Ugol_TV = (TextView) MainLayout.findViewById(R.id.textView106); // Потреблено Ugol

        // The build-time labels repeat the m_TIME_ constants as literal text.
        String TIME = m_Context.getResources().getString(R.string.day1);

        String text1 = " 3735 " + TIME;
        TextView time1 = (TextView) MainLayout.findViewById(R.id.time1);
        time1.setText(text1);

        String text2 = " 230 " + TIME;
        TextView time2 = (TextView) MainLayout.findViewById(R.id.time2);
        time2.setText(text2);

        String text3 = " 917 " + TIME;
        TextView time3 = (TextView) MainLayout.findViewById(R.id.time3);
        time3.setText(text3);

        String text4 = " 297 " + TIME;
        TextView time4 = (TextView) MainLayout.findViewById(R.id.time4);
        time4.setText(text4);

        String text5 = " 1188 " + TIME;
        TextView time5 = (TextView) MainLayout.findViewById(R.id.time5);
        time5.setText(text5);

        // Grouping pattern with no decimals, so 110000 shows as " -110,000" where the default
        // locale groups with commas.
        DecimalFormat df = new DecimalFormat("#,###");

        String COST = " -" + df.format(m_COST_coalmine);
        TextView cost1 = (TextView) MainLayout.findViewById(R.id.cost1);
        cost1.setText(COST);

        COST = " -" + df.format(m_COST_gaswell);
        TextView cost2 = (TextView) MainLayout.findViewById(R.id.cost2);
        cost2.setText(COST);

        COST = " -" + df.format(m_COST_gasplatform);
        TextView cost3 = (TextView) MainLayout.findViewById(R.id.cost3);
        cost3.setText(COST);

        COST = " -" + df.format(m_COST_oilrig);
        TextView cost4 = (TextView) MainLayout.findViewById(R.id.cost4);
        cost4.setText(COST);

        COST = " -" + df.format(m_COST_oilplatform);
        TextView cost5 = (TextView) MainLayout.findViewById(R.id.cost5);
        cost5.setText(COST);
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void SetDataToTextView()
    {
        // Up to two fraction digits with grouping, so 1234.5678 shows as 1,234.57 where commas
        // group, and trailing zeros are dropped. DecimalFormat formats the BigDecimal values
        // directly, so they keep full precision until this rounding.
        DecimalFormat df = new DecimalFormat("#,###.##");

        // Each line is a resource prefix, the formatted amount and a unit resource. Oil and coal
        // use amount4, gas uses amount8, matching GetTextProduction.
        String Proizvedeno_Neft = m_Context.getResources().getString(R.string.fuellproduction1) +
                df.format(m_Proizvedeno_Neft) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_Neft_TV.setText(Proizvedeno_Neft);

        String Potrebleno_Neft = m_Context.getResources().getString(R.string.consumed) +
                df.format(m_Potrebleno_Neft) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_Neft_TV.setText(Potrebleno_Neft);

        String Proizvedeno_GAS = m_Context.getResources().getString(R.string.fuellproduction2) +
                df.format(m_Proizvedeno_GAS) + " " + m_Context.getResources().getString(R.string.amount8);
        m_Proizvedeno_GAS_TV.setText(Proizvedeno_GAS);

        String Potrebleno_GAS = m_Context.getResources().getString(R.string.consumed) +
                df.format(m_Potrebleno_GAS) + " " + m_Context.getResources().getString(R.string.amount8);
        m_Potrebleno_GAS_TV.setText(Potrebleno_GAS);

        String Proizvedeno_Ugol = m_Context.getResources().getString(R.string.fuellproduction3) +
                df.format(m_Proizvedeno_Ugol) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Proizvedeno_Ugol_TV.setText(Proizvedeno_Ugol);

        String Potrebleno_Ugol = m_Context.getResources().getString(R.string.consumed) +
                df.format(m_Potrebleno_Ugol) + " " + m_Context.getResources().getString(R.string.amount4);
        m_Potrebleno_Ugol_TV.setText(Potrebleno_Ugol);
    }
    //-----------------------------------------------------------------------------------------------------------------
    private int getAmountDay(String TIME)
    {
        // Returns 0 unless the string splits into exactly three dot-separated parts. A non-numeric
        // part makes parseInt throw NumberFormatException.
        int SUM = 0;
        String[] result = TIME.split("\\.");
        if (result.length == 3)
        {
            int DAY = Integer.parseInt(result[0]);
            int MONTH = Integer.parseInt(result[1]);
            int YEAR = Integer.parseInt(result[2]);

            if (m_Economy != null)
            {
                int month = m_Economy.m_MONTH + 1;
                // Counts each month as 30 days and each year as 365. Example: a stored start of
                // day 10 in month 2 and a current day 5 in month 4 of the same year give (4 − 2) ×
                // 30 + (5 − 10) = 55. A start later than now gives a negative count.
                SUM = ((month - MONTH) * 30) + (m_Economy.m_DAY - DAY) + ((m_Economy.m_YEAR - YEAR) * 365);
            }
            else
            {
                // With the Trade constructor m_Economy is null, so the current date comes from
                // m_Trade instead.
                int month = m_Trade.m_MONTH + 1;
                SUM = ((month - MONTH) * 30) + (m_Trade.m_DAY - DAY) + ((m_Trade.m_YEAR - YEAR) * 365);
            }
        }

        return SUM;
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void getClickListener()
    {
        // All five buttons share these gesture rules. A tap shorter than MAX_CLICK_DURATION buys
        // one unit on release. Holding past 800 ms tints the button and buys one unit on every
        // move event from then on, so a long press can queue many units quickly. A press released
        // between 200 and 800 ms with no later move buys nothing.
        MainLayout.findViewById(R.id.coalmine).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Written to the field shared by all buttons; the move and up cases
                        // measure from it.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // There is no repeat limit or delay: every ACTION_MOVE past 800 ms calls
                        // the purchase again.
                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickcoalmine();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;

                        // A long press that already bought on move does not buy again on release,
                        // because its duration is over the tap limit.
                        if (pressDuration1 < MAX_CLICK_DURATION)
                        {
                            Clickcoalmine();
                        }

                        // The tint is cleared on both release and cancel, so the button returns to
                        // its normal look however the gesture ends.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                }

                // Returning true consumes the event. Without it the view would not receive the
                // later MOVE and UP events of the gesture.
                return true;
            }
        });

        //-----------------------------------------------------------------------------------------------------------------
        MainLayout.findViewById(R.id.gaswell).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Gas well button, with the same gesture rules as the coal mine button.
                // pressStartTime is the same field the other buttons write.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickgaswell();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration1 < MAX_CLICK_DURATION)
                        {
                            Clickgaswell();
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


        //-----------------------------------------------------------------------------------------------------------------
        MainLayout.findViewById(R.id.gasplatform).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Gas platform button, with the same tap and long-press handling, buying through
                // Clickgasplatform.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickgasplatform();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration1 < MAX_CLICK_DURATION)
                        {
                            Clickgasplatform();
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


        //-----------------------------------------------------------------------------------------------------------------
        MainLayout.findViewById(R.id.oilrig).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Oil rig button, with the same tap and long-press handling, buying through
                // Clickoilrig.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickoilrig();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration1 < MAX_CLICK_DURATION)
                        {
                            Clickoilrig();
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


        //-----------------------------------------------------------------------------------------------------------------
        MainLayout.findViewById(R.id.oilplatform).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Oil platform button, the last of the five, with the same tap and long-press
                // handling, buying through Clickoilplatform.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickoilplatform();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;

                        if (pressDuration1 < MAX_CLICK_DURATION)
                        {
                            Clickoilplatform();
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
    //-----------------------------------------------------------------------------------------------------------------
    private void getData()
    {
        //Произведено
        m_PLUSPLUS_coalmine = 150;
        // Resets the per-unit completion bonuses to their defaults on every call, so any other
        // value put in these fields between calls is overwritten.
        m_PLUSPLUS_gaswell = 6;
        m_PLUSPLUS_gasplatform = 24;
        m_PLUSPLUS_oilrig = 7;
        m_PLUSPLUS_oilplatform = 31;

        BigDecimal m_POPULATION = null;
        // The population comes from whichever owner object the constructor set. It is dereferenced
        // below, so one of m_Economy and m_Trade must be non-null.
        if (m_Economy != null)
        {
            m_POPULATION = m_Economy.m_POPULATION;
        }
        else
        {
            m_POPULATION = m_Trade.m_POPULATION;
        }

        // Oil output is count × per-unit rate, summed over rigs and platforms in float, converted
        // through its decimal string, then scaled by the research multiplier. Example: 10 rigs and
        // 2 platforms at multiplier 1.2 give (0.011209877 + 0.008967902) × 1.2 ≈ 0.0242.
        float FF1 = m_AMOUNT_oilrig * 0.0011209877f +  m_AMOUNT_oilplatform * 0.004483951f;
        m_Proizvedeno_Neft = new BigDecimal(String.valueOf(FF1));
        m_Proizvedeno_Neft = m_Proizvedeno_Neft.multiply(new BigDecimal(Float.toString(m_LEVEL_fuelindustry)));

        // Gas output works the same way. Example: 5 wells and 1 platform at multiplier 1 give
        // 0.0373831785 + 0.029906543 ≈ 0.0673.
        float FF2 = m_AMOUNT_gaswell * 0.0074766357f +  m_AMOUNT_gasplatform * 0.029906543f;
        m_Proizvedeno_GAS = new BigDecimal(String.valueOf(FF2));
        m_Proizvedeno_GAS = m_Proizvedeno_GAS.multiply(new BigDecimal(Float.toString(m_LEVEL_fuelindustry)));

        // Coal comes from mines only. Example: 4 mines at multiplier 1.4 give 4 × 0.13477626 × 1.4
        // ≈ 0.7547.
        float FF3 = m_AMOUNT_coalmine * 0.13477626f;
        m_Proizvedeno_Ugol = new BigDecimal(String.valueOf(FF3));
        m_Proizvedeno_Ugol = m_Proizvedeno_Ugol.multiply(new BigDecimal(Float.toString(m_LEVEL_fuelindustry)));

        //Потреблено нефть

        float max_m_VVP = MyApplication.m_VVP[m_StartData.GetId()] * 3.62f / MyApplication.m_VVP[140];
        // Oil consumption is current population times a factor from MyApplication.m_VVP entries,
        // divided by the value from m_StartData.GetPopulation(). Trade consumption is then added
        // on top.
        m_Potrebleno_Neft = m_POPULATION.multiply(new BigDecimal(String.valueOf(max_m_VVP)));
        // The int argument of this divide overload is the rounding mode ROUND_HALF_UP (4). The
        // quotient takes the scale of the product above.
        m_Potrebleno_Neft = m_Potrebleno_Neft.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_Neft = m_Potrebleno_Neft.add(m_Trade_neft);

        //Потреблено ГАЗ
        float max_m_VVP2 = MyApplication.m_VVP[m_StartData.GetId()] * 19.257f / MyApplication.m_VVP[140];
        // Gas consumption follows the oil formula with its own factor. A zero start population
        // would make this divide throw ArithmeticException.
        m_Potrebleno_GAS = m_POPULATION.multiply(new BigDecimal(String.valueOf(max_m_VVP2)));
        m_Potrebleno_GAS = m_Potrebleno_GAS.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_GAS = m_Potrebleno_GAS.add(m_Trade_gas);

        //Потреблено УГОЛЬ
        float max_m_VVP3 = MyApplication.m_VVP[m_StartData.GetId()] * 40.75f / MyApplication.m_VVP[140];
        // Coal consumption uses the same steps, with the same rounding mode and scale as the oil
        // and gas lines.
        m_Potrebleno_Ugol = m_POPULATION.multiply(new BigDecimal(String.valueOf(max_m_VVP3)));
        m_Potrebleno_Ugol = m_Potrebleno_Ugol.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_Ugol = m_Potrebleno_Ugol.add(m_Trade_ugol);
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void getDataFromBD() // Получаем данные из БД
    {
        // Reads the first row of fuelindustry, then advances every running queue by the days
        // elapsed since its stored start day.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("fuelindustry", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0 && c.moveToFirst())
        {
            Log.e(TAG,"CURSOR");
            //КОЛИЧЕСТВО ШАХТ
            m_AMOUNT_coalmine = c.getInt(c.getColumnIndex("amountcoalmine"));
            m_AMOUNT_gaswell = c.getInt(c.getColumnIndex("amountgaswell"));
            m_AMOUNT_gasplatform = c.getInt(c.getColumnIndex("amountgasplatform"));
            m_AMOUNT_oilrig = c.getInt(c.getColumnIndex("amountoilrig"));
            m_AMOUNT_oilplatform = c.getInt(c.getColumnIndex("amountoilplatform"));

            //КОЛИЧЕСТВО СТРОИТСЯ
            m_BULDING_coalmine = c.getInt(c.getColumnIndex("buildingcoalmine"));
            m_BULDING_gaswell = c.getInt(c.getColumnIndex("buildinggaswell"));
            m_BULDING_gasplatform = c.getInt(c.getColumnIndex("buildinggasplatform"));
            m_BULDING_oilrig = c.getInt(c.getColumnIndex("buildingoilrig"));
            m_BULDING_oilplatform = c.getInt(c.getColumnIndex("buildingoilplatform"));

            //дата начала стройки
            m_TIME_START_coalmine = c.getString(c.getColumnIndex("timecoalmine"));
            m_TIME_START_gaswell = c.getString(c.getColumnIndex("timegaswell"));
            m_TIME_START_gasplatform = c.getString(c.getColumnIndex("timegasplatform"));
            m_TIME_START_oilrig = c.getString(c.getColumnIndex("timeoilrig"));
            m_TIME_START_oilplatform = c.getString(c.getColumnIndex("timeoilplatform"));

            //время стройки в днях
            m_TIME_BULDING_coalmine = c.getInt(c.getColumnIndex("timebuildingcoalmine"));
            m_TIME_BULDING_gaswell = c.getInt(c.getColumnIndex("timebuildinggaswell"));
            m_TIME_BULDING_gasplatform = c.getInt(c.getColumnIndex("timebuildinggasplatform"));
            m_TIME_BULDING_oilrig = c.getInt(c.getColumnIndex("timebuildingoilrig"));
            m_TIME_BULDING_oilplatform = c.getInt(c.getColumnIndex("timebuildingoilplatform"));



            // Catch-up runs only for kinds with a non-empty start day. SaveDataToBD saved the
            // remaining days together with that day, so subtracting the elapsed days gives what is
            // left now.
            if (!m_TIME_START_coalmine.equals(""))
            {
                int DAYs = getAmountDay(m_TIME_START_coalmine);
                m_TIME_BULDING_coalmine = m_TIME_BULDING_coalmine - DAYs;
                // When no days are left, the counter is set to 0 and all units queued in
                // m_BULDING_coalmine move to the built count here.
                if (m_TIME_BULDING_coalmine <= 0)
                {
                    m_TIME_BULDING_coalmine = 0;
                    m_AMOUNT_coalmine += m_BULDING_coalmine;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_coalmine * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_coalmine;
                    m_BULDING_coalmine = 0;
                }
                else if (m_TIME_BULDING_coalmine > 0)
                {
                    // Partial progress: OST is the build days already spent on the queue, and
                    // whole finished units are OST divided by one unit's time. Example: 2 mines
                    // queued, 7470 days stored and 4000 elapsed leave 3470, so OST = 7470 − 3470 =
                    // 4000 and TEK = 4000 / 3735 = 1. One mine is built and one stays queued.
                    int OST = ((m_BULDING_coalmine * m_TIME_coalmine) - m_TIME_BULDING_coalmine);
                    int TEK = OST / m_TIME_coalmine;
                    m_AMOUNT_coalmine = m_AMOUNT_coalmine + TEK;
                    if (TEK > 0)
                    {
                        // The bonus is credited only when an Economy is present. The Trade path
                        // has no ideology object and only moves the counts.
                        if (m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += m_PLUSPLUS_coalmine * m_IdeologyGetData.GetCurrentCoff() * TEK;
                        }
                    }

                    m_BULDING_coalmine = m_BULDING_coalmine - TEK;

                }
            }

            if (!m_TIME_START_gaswell.equals(""))
            {
                // Gas wells: 3 queued, 690 days stored and 300 elapsed leave 390, so OST = 690 −
                // 390 = 300 and TEK = 300 / 230 = 1.
                int DAYs = getAmountDay(m_TIME_START_gaswell);
                m_TIME_BULDING_gaswell = m_TIME_BULDING_gaswell - DAYs;

                if (m_TIME_BULDING_gaswell <= 0)
                {
                    m_TIME_BULDING_gaswell = 0;
                    m_AMOUNT_gaswell += m_BULDING_gaswell;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_gaswell * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_gaswell;
                    m_BULDING_gaswell = 0;
                }
                else if (m_TIME_BULDING_gaswell > 0)
                {
                    int OST = ((m_BULDING_gaswell * m_TIME_gaswell) - m_TIME_BULDING_gaswell);
                    int TEK = (OST) / m_TIME_gaswell;
                    m_AMOUNT_gaswell = m_AMOUNT_gaswell + TEK;

                    if (TEK > 0)
                    {
                        if (m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += m_PLUSPLUS_gaswell * m_IdeologyGetData.GetCurrentCoff() * TEK;
                        }
                    }

                    m_BULDING_gaswell = m_BULDING_gaswell - TEK;
                }
            }

            if (!m_TIME_START_gasplatform.equals(""))
            {
                // When the elapsed days cover the whole queue, such as 1000 elapsed against 917
                // stored, the first branch finishes every queued platform at once.
                int DAYs = getAmountDay(m_TIME_START_gasplatform);
                m_TIME_BULDING_gasplatform = m_TIME_BULDING_gasplatform - DAYs;

                if (m_TIME_BULDING_gasplatform <= 0)
                {
                    m_TIME_BULDING_gasplatform = 0;
                    m_AMOUNT_gasplatform += m_BULDING_gasplatform;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_gasplatform * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_gasplatform;
                    m_BULDING_gasplatform = 0;
                }
                else if (m_TIME_BULDING_gasplatform > 0)
                {
                    int OST = ((m_BULDING_gasplatform * m_TIME_gasplatform) - m_TIME_BULDING_gasplatform);
                    int TEK = (OST) / m_TIME_gasplatform;
                    m_AMOUNT_gasplatform = m_AMOUNT_gasplatform + TEK;

                    if (TEK > 0)
                    {
                        if (m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += m_PLUSPLUS_gasplatform * m_IdeologyGetData.GetCurrentCoff() * TEK;
                        }
                    }

                    m_BULDING_gasplatform = m_BULDING_gasplatform - TEK;
                }
            }

            if (!m_TIME_START_oilrig.equals(""))
            {
                // Oil rigs: 4 queued, 1188 days stored and 600 elapsed leave 588, so OST = 600 and
                // TEK = 600 / 297 = 2. Two rigs are built and two stay queued.
                int DAYs = getAmountDay(m_TIME_START_oilrig);
                m_TIME_BULDING_oilrig = m_TIME_BULDING_oilrig - DAYs;

                if (m_TIME_BULDING_oilrig <= 0)
                {
                    m_TIME_BULDING_oilrig = 0;
                    m_AMOUNT_oilrig += m_BULDING_oilrig;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilrig * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_oilrig;
                    m_BULDING_oilrig = 0;
                }
                else if (m_TIME_BULDING_oilrig > 0)
                {
                    int OST = ((m_BULDING_oilrig * m_TIME_oilrig) - m_TIME_BULDING_oilrig);
                    int TEK = (OST) / m_TIME_oilrig;
                    m_AMOUNT_oilrig = m_AMOUNT_oilrig + TEK;

                    if (TEK > 0)
                    {
                        if (m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilrig * m_IdeologyGetData.GetCurrentCoff() * TEK;
                        }
                    }

                    m_BULDING_oilrig = m_BULDING_oilrig - TEK;
                }
            }

            if (!m_TIME_START_oilplatform.equals(""))
            {
                // Same catch-up for oil platforms. Integer division floors, so 1187 spent days,
                // one short of 1188, credit no platform.
                int DAYs = getAmountDay(m_TIME_START_oilplatform);
                m_TIME_BULDING_oilplatform = m_TIME_BULDING_oilplatform - DAYs;

                if (m_TIME_BULDING_oilplatform <= 0)
                {
                    m_TIME_BULDING_oilplatform = 0;
                    m_AMOUNT_oilplatform += m_BULDING_oilplatform;
                    if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilplatform * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_oilplatform;
                    m_BULDING_oilplatform = 0;
                }
                else if (m_TIME_BULDING_oilplatform > 0)
                {
                    int OST = ((m_BULDING_oilplatform * m_TIME_oilplatform) - m_TIME_BULDING_oilplatform);
                    int TEK = (OST) / m_TIME_oilplatform;
                    m_AMOUNT_oilplatform = m_AMOUNT_oilplatform + TEK;

                    if (TEK > 0)
                    {
                        if (m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilplatform * m_IdeologyGetData.GetCurrentCoff() * TEK;
                        }
                    }

                    m_BULDING_oilplatform = m_BULDING_oilplatform - TEK;
                }
            }
        }
        else
        {
            // нет данных, значит первый запуск
            m_FirstLaunch = true;
            // With no row this counts as a first launch. SaveDataToBD inserts a row from the
            // default field values and clears the flag.
            SaveDataToBD();
        }

        if (c != null)
        {
            c.close();
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    private void getTrade()
    {
        //торговое потребление
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // Reads the first row of economicpotrebleniye. Floats go through String.valueOf, so each
        // BigDecimal takes the float's short decimal form. Without a row the previous values
        // remain, which are zero on a new instance.
        Cursor c = db.query("economicpotrebleniye", null, null, null, null, null, null);
        if (c != null)
        {
            if (c.getCount() > 0)
            {
                if (c.moveToFirst())
                {
                    float value0 = c.getFloat(c.getColumnIndex("neft"));
                    m_Trade_neft = new BigDecimal(String.valueOf(value0));

                    value0 = c.getFloat(c.getColumnIndex("gas"));
                    m_Trade_gas = new BigDecimal(String.valueOf(value0));

                    value0 = c.getFloat(c.getColumnIndex("ugol"));
                    m_Trade_ugol = new BigDecimal(String.valueOf(value0));
                }
            }
        }

        if (c != null)
        {
            c.close();
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public void SaveDataToBD() // Сохраняем данные в БД
    {
        // Takes the current date from whichever owner object is set, with the month shifted by one
        // as elsewhere.
        int month = 0;
        int DAY = 0;
        int YEAR = 0;

        if (m_Economy != null)
        {
            month = m_Economy.m_MONTH + 1;
            DAY = m_Economy.m_DAY;
            YEAR = m_Economy.m_YEAR;
        }
        else
        {
            month = m_Trade.m_MONTH + 1;
            DAY = m_Trade.m_DAY;
            YEAR = m_Trade.m_YEAR;
        }

        // Each running queue gets today as its start day, because the remaining days saved below
        // are counted from now. getDataFromBD then subtracts only the days since this save. Kinds
        // with no running queue keep their stored start day.
        if (m_TIME_BULDING_coalmine != 0)
        {
            m_TIME_START_coalmine = DAY + "." + month + "." + YEAR;
        }

        if (m_TIME_BULDING_gaswell != 0)
        {
            m_TIME_START_gaswell = DAY + "." + month + "." + YEAR;
        }

        if (m_TIME_BULDING_gasplatform != 0)
        {
            m_TIME_START_gasplatform = DAY + "." + month + "." + YEAR;
        }

        if (m_TIME_BULDING_oilrig != 0)
        {
            m_TIME_START_oilrig = DAY + "." + month + "." + YEAR;
        }

        if (m_TIME_BULDING_oilplatform != 0)
        {
            m_TIME_START_oilplatform = DAY + "." + month + "." + YEAR;
        }

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The write runs in a transaction. endTransaction in finally rolls back unless
        // setTransactionSuccessful was reached, so an exception leaves the stored row as it was.
        db.beginTransaction();
        try
        {
            ContentValues cv = new ContentValues();

            cv.put("amountcoalmine", m_AMOUNT_coalmine);
            cv.put("amountgaswell", m_AMOUNT_gaswell);
            cv.put("amountgasplatform", m_AMOUNT_gasplatform);
            cv.put("amountoilrig", m_AMOUNT_oilrig);
            cv.put("amountoilplatform", m_AMOUNT_oilplatform);

            cv.put("buildingcoalmine", m_BULDING_coalmine);
            cv.put("buildinggaswell", m_BULDING_gaswell);
            cv.put("buildinggasplatform", m_BULDING_gasplatform);
            cv.put("buildingoilrig", m_BULDING_oilrig);
            cv.put("buildingoilplatform", m_BULDING_oilplatform);

            cv.put("timecoalmine", m_TIME_START_coalmine);
            cv.put("timegaswell", m_TIME_START_gaswell);
            cv.put("timegasplatform", m_TIME_START_gasplatform);
            cv.put("timeoilrig", m_TIME_START_oilrig);
            cv.put("timeoilplatform", m_TIME_START_oilplatform);

            cv.put("timebuildingcoalmine", m_TIME_BULDING_coalmine);
            cv.put("timebuildinggaswell", m_TIME_BULDING_gaswell);
            cv.put("timebuildinggasplatform", m_TIME_BULDING_gasplatform);
            cv.put("timebuildingoilrig", m_TIME_BULDING_oilrig);
            cv.put("timebuildingoilplatform", m_TIME_BULDING_oilplatform);

            // The first launch inserts the row and later saves update the row with id 1. The flag
            // is cleared, so a second save in the same session updates instead of inserting again.
            if (m_FirstLaunch)
            {
                db.insert("fuelindustry", null, cv);
                m_FirstLaunch = false;
            }
            else
            {
                db.update("fuelindustry", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public void UpdateDataBuilding() // Обновляем данные
    {
        // Each call advances every queue by one day. Nothing happens on a Trade-built instance,
        // which also keeps the null m_Economy and m_IdeologyGetData below from being used.
        if (status)
        {
            if (m_TIME_BULDING_coalmine > 0)
            {
                m_TIME_BULDING_coalmine--;

                // CAN is the countdown the queue would show with one fewer unit; once the real
                // countdown falls below it, the front unit is done. Example: 2 mines start at 7470
                // and CAN = 3735, so the first finishes on the call that brings the countdown to
                // 3734.
                int CAN = (m_BULDING_coalmine * m_TIME_coalmine) - m_TIME_coalmine;
                if (CAN > m_TIME_BULDING_coalmine)
                {
                    m_AMOUNT_coalmine++;
                    m_BULDING_coalmine--;

                    // Each finished unit adds its bonus times the coefficient read now, so a
                    // coefficient change affects only later completions.
                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_coalmine * m_IdeologyGetData.GetCurrentCoff();
                }

            }
            else
            {
                // At zero days the rest of the queue is released in one step and the start day is
                // cleared, so getDataFromBD skips catch-up for this kind. This branch also runs on
                // every call while nothing is queued, adding zero units and zero bonus.
                m_AMOUNT_coalmine = m_AMOUNT_coalmine + m_BULDING_coalmine;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_coalmine * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_coalmine;
                m_TIME_START_coalmine = "";
                m_BULDING_coalmine = 0;
            }

            if (m_TIME_BULDING_gaswell > 0)
            {
                m_TIME_BULDING_gaswell--;

                // Example: 2 wells starting from 460 days give CAN = 230. The first well completes
                // on the 231st call, when the countdown reaches 229.
                int CAN = (m_BULDING_gaswell * m_TIME_gaswell) - m_TIME_gaswell;
                if (CAN > m_TIME_BULDING_gaswell)
                {
                    m_AMOUNT_gaswell++;
                    m_BULDING_gaswell--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_gaswell * m_IdeologyGetData.GetCurrentCoff();
                }

            }
            else
            {
                m_AMOUNT_gaswell = m_AMOUNT_gaswell + m_BULDING_gaswell;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_gaswell * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_gaswell;
                m_TIME_START_gaswell = "";
                m_BULDING_gaswell = 0;
            }

            if (m_TIME_BULDING_gasplatform > 0)
            {
                m_TIME_BULDING_gasplatform--;

                // With one platform queued CAN is 0, which the countdown never falls below. A lone
                // unit is released only by the zero branch below.
                int CAN = (m_BULDING_gasplatform * m_TIME_gasplatform) - m_TIME_gasplatform;
                if (CAN > m_TIME_BULDING_gasplatform)
                {
                    m_AMOUNT_gasplatform++;
                    m_BULDING_gasplatform--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_gasplatform * m_IdeologyGetData.GetCurrentCoff();
                }

            }
            else
            {
                m_AMOUNT_gasplatform = m_AMOUNT_gasplatform + m_BULDING_gasplatform;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_gasplatform * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_gasplatform;
                m_TIME_START_gasplatform = "";
                m_BULDING_gasplatform = 0;
            }

            if (m_TIME_BULDING_oilrig > 0)
            {
                m_TIME_BULDING_oilrig--;

                // Example: 3 rigs start at 891 with CAN 594, so the first rig completes at 593.
                // The second completes when the countdown passes the new CAN of 297, and the last
                // at zero.
                int CAN = (m_BULDING_oilrig * m_TIME_oilrig) - m_TIME_oilrig;
                if (CAN > m_TIME_BULDING_oilrig)
                {
                    m_AMOUNT_oilrig++;
                    m_BULDING_oilrig--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilrig * m_IdeologyGetData.GetCurrentCoff();
                }

            }
            else
            {
                m_AMOUNT_oilrig = m_AMOUNT_oilrig + m_BULDING_oilrig;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilrig * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_oilrig;
                m_TIME_START_oilrig = "";
                m_BULDING_oilrig = 0;
            }

            if (m_TIME_BULDING_oilplatform > 0)
            {
                m_TIME_BULDING_oilplatform--;

                // The same one-day step for oil platforms, at 1188 days per unit.
                int CAN = (m_BULDING_oilplatform * m_TIME_oilplatform) - m_TIME_oilplatform;
                if (CAN > m_TIME_BULDING_oilplatform)
                {
                    m_AMOUNT_oilplatform++;
                    m_BULDING_oilplatform--;

                    m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilplatform * m_IdeologyGetData.GetCurrentCoff();
                }

            }
            else
            {
                m_AMOUNT_oilplatform = m_AMOUNT_oilplatform + m_BULDING_oilplatform;
                m_Economy.m_PLUSPLUS += m_PLUSPLUS_oilplatform * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_oilplatform;
                m_TIME_START_oilplatform = "";
                m_BULDING_oilplatform = 0;
            }
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public void UpdateDataText()
    {
        // Does something only on the screen instance. It rewrites the queue lines as count plus
        // remaining days and the built counts, then rereads research and recomputes and redisplays
        // production and consumption.
        if (status)
        {
            String END = m_Context.getResources().getString(R.string.day2);
            String text0 = " " + m_BULDING_coalmine + " (" + m_TIME_BULDING_coalmine + " " + END + ")";
            m_BULDING_coalmine_TV.setText(text0);

            String text1 = " " + m_AMOUNT_coalmine;
            m_AMOUNT_coalmine_TV.setText(text1);

            text0 = " " + m_BULDING_gaswell + " (" + m_TIME_BULDING_gaswell + " " + END + ")";
            m_BULDING_gaswell_TV.setText(text0);

            text1 = " " + m_AMOUNT_gaswell;
            m_AMOUNT_gaswell_TV.setText(text1);

            text0 = " " + m_BULDING_gasplatform + " (" + m_TIME_BULDING_gasplatform + " " + END + ")";
            m_BULDING_gasplatform_TV.setText(text0);

            text1 = " " + m_AMOUNT_gasplatform;
            m_AMOUNT_gasplatform_TV.setText(text1);

            text0 = " " + m_BULDING_oilrig + " (" + m_TIME_BULDING_oilrig + " " + END + ")";
            m_BULDING_oilrig_TV.setText(text0);

            text1 = " " + m_AMOUNT_oilrig;
            m_AMOUNT_oilrig_TV.setText(text1);

            text0 = " " + m_BULDING_oilplatform + " (" + m_TIME_BULDING_oilplatform + " " + END + ")";
            m_BULDING_oilplatform_TV.setText(text0);

            text1 = " " + m_AMOUNT_oilplatform;
            m_AMOUNT_oilplatform_TV.setText(text1);


            // Order matters here: the multiplier must be current before getData runs, and getData
            // must run before SetDataToTextView.
            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public float getProduction_GAS()
    {
        // Returns the surplus of output over consumption, clipped at zero. For example, 0.0673
        // produced against 0.05 consumed returns about 0.0173, while any deficit returns 0. Relies
        // on getData having run, which both constructors do.
        BigDecimal result = m_Proizvedeno_GAS.subtract(m_Potrebleno_GAS);
        if (result.compareTo(BigDecimal.ZERO) > 0)
        {
            return result.floatValue();
        }
        else
        {
            return 0f;
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public float getProduction_Neft()
    {
        // The same clipping for oil. floatValue may round the BigDecimal difference.
        BigDecimal result = m_Proizvedeno_Neft.subtract(m_Potrebleno_Neft);
        if (result.compareTo(BigDecimal.ZERO) > 0)
        {
            return result.floatValue();
        }
        else
        {
            return 0f;
        }
    }
    //-----------------------------------------------------------------------------------------------------------------
    public float getProduction_Ugol()
    {
        // Coal also returns 0 when output exactly equals consumption, because the comparison is
        // strict.
        BigDecimal result = m_Proizvedeno_Ugol.subtract(m_Potrebleno_Ugol);
        if (result.compareTo(BigDecimal.ZERO) > 0)
        {
            return result.floatValue();
        }
        else
        {
            return 0f;
        }
    }
}
