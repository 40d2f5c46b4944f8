/*
 * Models the non-ferrous metal branch of a country's economy: five plant types, each with a built
 * count, a construction queue, daily production and daily consumption. State is loaded from the
 * nonferrousmetall table and caught up for the days that passed since the last save. It is then
 * combined with the science level and trade figures to give daily produced and consumed amounts.
 * The Economy constructor also binds the screen's labels and touch handlers; after that,
 * UpdateDataBuilding advances construction by one day per call and UpdateDataText redraws and
 * recomputes. The Trade constructor only computes figures and has no views, SaveDataToBD writes
 * the state back, and the getProduction methods report each metal's positive surplus.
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
 * Each plant type has its own copy of every field, click method and update step, and the five
 * blocks have the same shape, so a change to one type's logic usually has to be repeated for the
 * other four.
 */
public class NonFerrousMetall
{
    private final String TAG = "nonferrousmetall";//тэг логов

    /**
     * Supplies GetCurrentCoff, the factor applied to every m_PLUSPLUS bonus; only the Economy
     * constructor creates it.
     */
    private IdeologyGetData m_IdeologyGetData = null;

    private final Context m_Context;//контекст приложения
    private RelativeLayout MainLayout;//главный лэйаут Economy

    /**
     * Holds the science multiplier, not the raw level: GetScienceResearche turns level L into 1 +
     * 0.2·L, so level 2 gives 1.4. It stays 1 when the science table has no row.
     */
    private float m_LEVEL_nonferrousmetallurgy = 1f;
  
    /**
     * Purchase price of one plant. Each successful click subtracts it from Economy.m_MONEY, and
     * GetTextView shows it in the cost labels.
     */
    public static final int m_COST_alumplant = 280000;
    public static final int m_COST_mideplant = 260000;
    public static final int m_COST_zincplant = 50000;
    public static final int m_COST_leadfoundry = 100000;
    public static final int m_COST_nickelplant = 4000000;

    //стоимость единицы продукции
    public final int m_COST_ONE_alumplant = 3800;
    public final int m_COST_ONE_mideplant = 12000;
    public final int m_COST_ONE_zincplant = 5000;
    public final int m_COST_ONE_leadfoundry = 4300;
    public final int m_COST_ONE_nickelplant = 21200;
    
    //сколько дней занимает строительство
    private final int m_TIME_alumplant = 720;
    private final int m_TIME_mideplant = 680;
    private final int m_TIME_zincplant = 265;
    private final int m_TIME_leadfoundry = 370;
    private final int m_TIME_nickelplant = 4055;
    
    //кол-во заводов на сегодняшний день
    private int m_AMOUNT_alumplant = 0;
    private int m_AMOUNT_mideplant = 0;
    private int m_AMOUNT_zincplant = 0;
    private int m_AMOUNT_leadfoundry = 0;
    private int m_AMOUNT_nickelplant = 0;
    
    //кол-во строящихся заводов
    private int m_BULDING_alumplant = 0;
    private int m_BULDING_mideplant = 0;
    private int m_BULDING_zincplant = 0;
    private int m_BULDING_leadfoundry = 0;
    private int m_BULDING_nickelplant = 0;
    
    //сколько времени займет строительство (в днях)
    private int m_TIME_BULDING_alumplant = 0;
    private int m_TIME_BULDING_mideplant = 0;
    private int m_TIME_BULDING_zincplant = 0;
    private int m_TIME_BULDING_leadfoundry = 0;
    private int m_TIME_BULDING_nickelplant = 0;
    
    //когда началось строительство
    private String m_TIME_START_alumplant = "";
    private String m_TIME_START_mideplant = "";
    private String m_TIME_START_zincplant = "";
    private String m_TIME_START_leadfoundry = "";
    private String m_TIME_START_nickelplant = "";
    
    private StartData m_StartData = null;//обьект для получения данных о стране
    private DBHelper   m_DBHelper = null;//создаем обьект DBHelper для дальнейшего использования
    /**
     * Null on an instance built by the Trade constructor; the methods both constructors share
     * check it and fall back to m_Trade for the date and population.
     */
    private Economy    m_Economy  = null;//обьект класса Economy для дальнейшего использования

    private TextView m_AMOUNT_alumplant_TV;//кол-во заводов
    private TextView m_AMOUNT_mideplant_TV;
    private TextView m_AMOUNT_zincplant_TV;
    private TextView m_AMOUNT_leadfoundry_TV;
    private TextView m_AMOUNT_nickelplant_TV;
   
    private TextView m_BULDING_alumplant_TV;//строящиеся заводы
    private TextView m_BULDING_mideplant_TV;
    private TextView m_BULDING_zincplant_TV;
    private TextView m_BULDING_leadfoundry_TV;
    private TextView m_BULDING_nickelplant_TV;
    
    //выработано на сегодняшний день
    private TextView m_Proizvedeno_alumplant_TV;
    private TextView m_Proizvedeno_mideplant_TV;
    private TextView m_Proizvedeno_zincplant_TV;
    private TextView m_Proizvedeno_leadfoundry_TV;
    private TextView m_Proizvedeno_nickelplant_TV;
    
    //потреблено на сегодняшний дняь
    private TextView m_Potrebleno_alumplant_TV;
    private TextView m_Potrebleno_mideplant_TV;
    private TextView m_Potrebleno_zincplant_TV;
    private TextView m_Potrebleno_leadfoundry_TV;
    private TextView m_Potrebleno_nickelplant_TV;

    /**
     * Set here and again in getData with the same values, so they hold before getData runs.
     */
    private float m_PLUSPLUS_alumplant = 383f;//прибавка к ++ за каждый построенный завод
    private float m_PLUSPLUS_mideplant = 356f;
    private float m_PLUSPLUS_zincplant = 68f;
    private float m_PLUSPLUS_leadfoundry = 136f;
    private float m_PLUSPLUS_nickelplant = 5479f;

    /**
     * Daily output per metal, recomputed by getData as built count × fixed rate × science
     * multiplier.
     */
    private BigDecimal m_Proizvedeno_alumplant;
    private BigDecimal m_Proizvedeno_mideplant;
    private BigDecimal m_Proizvedeno_zincplant;
    private BigDecimal m_Proizvedeno_leadfoundry;
    private BigDecimal m_Proizvedeno_nickelplant;

    /**
     * Daily consumption per metal, computed in getData from population, an economy coefficient and
     * the trade amount.
     */
    private BigDecimal m_Potrebleno_alumplant;
    private BigDecimal m_Potrebleno_mideplant;
    private BigDecimal m_Potrebleno_zincplant;
    private BigDecimal m_Potrebleno_leadfoundry;
    private BigDecimal m_Potrebleno_nickelplant;

    /**
     * Only the Economy constructor sets this, so UpdateDataBuilding and UpdateDataText do nothing
     * on a Trade-built instance, which has no views or Economy.
     */
    private boolean status = false;//инициализирован ли экран экономики
    
    /**
     * Set when the nonferrousmetall table is empty, so the next SaveDataToBD inserts the row
     * instead of updating it; the insert clears it again.
     */
    private boolean m_FirstLaunch = false;//нет ли ещё записи в БД
    
    private Trade m_Trade = null;//для получения данных с биржи
    /**
     * Per-metal amounts read from economicpotrebleniye. They stay zero when that table has no row,
     * and getData adds them to consumption.
     */
    private BigDecimal m_Trade_alumplant = new BigDecimal("0");
    private BigDecimal m_Trade_mideplant = new BigDecimal("0");
    private BigDecimal m_Trade_zincplant = new BigDecimal("0");
    private BigDecimal m_Trade_leadfoundry = new BigDecimal("0");
    private BigDecimal m_Trade_nickelplant = new BigDecimal("0");
    
    //диалог о нехватке денег
    private AlertDialog myAlertDialog = null;
    
    //кнопки
    private long pressStartTime;
    /**
     * A press released within this many milliseconds counts as a tap. Holding past this plus 600,
     * that is 800 ms, switches to buying on every move event.
     */
    private static final int MAX_CLICK_DURATION = 200;
    
    //constructor
    public NonFerrousMetall(Context context, RelativeLayout MainLayout, Economy Economy)
    {
        this.m_Context = context;//получаем контекст приложение

        m_DBHelper = DBHelper.getInstance(m_Context);//создаем обьект класса DBHelper для дальнейшего использования
        
        m_StartData = new StartData(m_Context);//создаем обьект Start для получения данных.

        this.MainLayout = MainLayout;
        
        this.m_Economy = Economy;//получаем обьект класса Economy

        m_IdeologyGetData = new IdeologyGetData(m_Context);

        getClickListener();//лонг клики

        GetTextView();

        getDataFromBD();

        getTrade();

        GetScienceResearche();
        
        getData();

        SetDataToTextView();
        
        GetTextProduction();
        
        // Set last, so the daily update methods only ever act on an instance whose views and data
        // are fully loaded.
        status = true;
    }

    /**
     * Used from the trade screen: no layout, no listeners and no ideology data. m_Trade is
     * assigned before getDataFromBD because the day count and a first-launch save take the date
     * from it. Every catch-up bonus step checks m_Economy, so m_IdeologyGetData, never created
     * here, is not reached. status stays false.
     */
    public NonFerrousMetall(Context context, Trade Trade)
    {
        this.m_Context = context;

        m_DBHelper = DBHelper.getInstance(m_Context);

        m_StartData = new StartData(m_Context);

        this.m_Trade = Trade;

        getDataFromBD();

        getTrade();

        GetScienceResearche();

        getData();
    }

    /**
     * Queues one alumplant if the player can pay; otherwise shows the out-of-money dialog.
     */
    private void Clickalumplant()
    {
       // The check is strict: money must stay above zero after paying. With exactly 280000 the
       // purchase is refused and the dialog appears.
       if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_alumplant))).compareTo(BigDecimal.ZERO) > 0)
       {
			Log.e(TAG, "alumplant");
			
			// The + 1 here matches the + 1 that getAmountDay applies to the current month, so both
			// dates are compared on the same basis.
			int m_MONTH = m_Economy.m_MONTH + 1;
			
			// The start date is stamped only when the queue is empty. A plant added to a running
			// queue keeps the earlier date, because its build time is appended to the remaining
			// total instead.
			if(m_TIME_BULDING_alumplant == 0)
			{
				m_TIME_START_alumplant = "" + m_Economy.m_DAY + "." +  m_MONTH + "." +  m_Economy.m_YEAR;
			}
			
			Log.e(TAG, "m_TIME_START_alumplant = " + m_TIME_START_alumplant);
			
			m_BULDING_alumplant++;
			// Example: one plant with 300 days left; buying another gives 300 + 720 = 1020 days
			// for the queue.
			m_TIME_BULDING_alumplant = m_TIME_BULDING_alumplant + m_TIME_alumplant;
			m_BULDING_alumplant_TV.setText(" " + m_BULDING_alumplant + " (" +  m_TIME_BULDING_alumplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
			
			// The new counts live only in memory here and in Economy.m_MONEY until SaveDataToBD
			// writes them.
			m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_alumplant)));
			
			Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
		}
		else
		{
			// A new dialog is created only when none is showing, so a held press does not open one
			// per move event.
			if (myAlertDialog == null || !myAlertDialog.isShowing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
				myAlertDialog = builder.create();
				myAlertDialog.show();
			}
		}
    }
    
	/**
	 * Same steps as Clickalumplant, with a leadfoundry cost of 100000 and a build time of 370
	 * days.
	 */
	private void Clickleadfoundry()
    {
       if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_leadfoundry))).compareTo(BigDecimal.ZERO) > 0)
       {
			Log.e(TAG, "leadfoundry");
			
			int m_MONTH = m_Economy.m_MONTH + 1;
			
			if(m_TIME_BULDING_leadfoundry == 0)
			{
				m_TIME_START_leadfoundry = "" + m_Economy.m_DAY + "." +  m_MONTH + "." +  m_Economy.m_YEAR;
			}
			
			Log.e(TAG, "m_TIME_START_leadfoundry = " + m_TIME_START_leadfoundry);
			
			m_BULDING_leadfoundry++;
			m_TIME_BULDING_leadfoundry = m_TIME_BULDING_leadfoundry + m_TIME_leadfoundry;
			m_BULDING_leadfoundry_TV.setText(" " + m_BULDING_leadfoundry + " (" +  m_TIME_BULDING_leadfoundry + " " + m_Context.getResources().getString(R.string.day2) + ")");
			
			m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_leadfoundry)));
			
			Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
		}
		else
		{
			if (myAlertDialog == null || !myAlertDialog.isShowing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
				myAlertDialog = builder.create();
				myAlertDialog.show();
			}
		}
    }
    
    /**
     * Same steps as Clickalumplant, with a mideplant cost of 260000 and a build time of 680 days.
     */
    private void Clickmideplant()
    {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_mideplant))).compareTo(BigDecimal.ZERO) > 0)
		{
			Log.e(TAG, "mideplant");
			
			int m_MONTH = m_Economy.m_MONTH + 1;
			
			if(m_TIME_BULDING_mideplant == 0)
			{
				m_TIME_START_mideplant = "" + m_Economy.m_DAY + "." +  m_MONTH + "." +  m_Economy.m_YEAR;
			}
			
			Log.e(TAG, "m_TIME_START_mideplant = " + m_TIME_START_mideplant);
			
			m_BULDING_mideplant++;
			m_TIME_BULDING_mideplant = m_TIME_BULDING_mideplant + m_TIME_mideplant;
			m_BULDING_mideplant_TV.setText(" " + m_BULDING_mideplant + " (" +  m_TIME_BULDING_mideplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
			
			m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_mideplant)));
			
			Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
		}
		else
		{
			if (myAlertDialog == null || !myAlertDialog.isShowing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
				myAlertDialog = builder.create();
				myAlertDialog.show();
			}
		}
	}
	
	/**
	 * Same steps as Clickalumplant, with a nickelplant cost of 4000000 and a build time of 4055
	 * days.
	 */
	private void Clicknickelplant()
    {
       if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_nickelplant))).compareTo(BigDecimal.ZERO) > 0)
       {
			Log.e(TAG, "nickelplant");
			
			int m_MONTH = m_Economy.m_MONTH + 1;
			
			if(m_TIME_BULDING_nickelplant == 0)
			{
				m_TIME_START_nickelplant = "" + m_Economy.m_DAY + "." +  m_MONTH + "." +  m_Economy.m_YEAR;
			}
			
			Log.e(TAG, "m_TIME_START_nickelplant = " + m_TIME_START_nickelplant);
			
			m_BULDING_nickelplant++;
			m_TIME_BULDING_nickelplant = m_TIME_BULDING_nickelplant + m_TIME_nickelplant;
			m_BULDING_nickelplant_TV.setText(" " + m_BULDING_nickelplant + " (" +  m_TIME_BULDING_nickelplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
			
			m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_nickelplant)));
			
			Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
		}
		else
		{
			if (myAlertDialog == null || !myAlertDialog.isShowing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
				myAlertDialog = builder.create();
				myAlertDialog.show();
			}
		}
    }
    
    
	/**
	 * Same steps as Clickalumplant, with a zincplant cost of 50000 and a build time of 265 days.
	 */
	private void Clickzincplant()
    {
        if(m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_zincplant))).compareTo(BigDecimal.ZERO) > 0)
        {
			Log.e(TAG, "zincplant");
			
			int m_MONTH = m_Economy.m_MONTH + 1;
			
			if(m_TIME_BULDING_zincplant == 0)
			{
				m_TIME_START_zincplant = "" + m_Economy.m_DAY + "." +  m_MONTH + "." +  m_Economy.m_YEAR;
			}
			
			Log.e(TAG, "m_TIME_START_zincplant = " + m_TIME_START_zincplant);
			
			m_BULDING_zincplant++;
			m_TIME_BULDING_zincplant = m_TIME_BULDING_zincplant + m_TIME_zincplant;
			m_BULDING_zincplant_TV.setText(" " + m_BULDING_zincplant + " (" +  m_TIME_BULDING_zincplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
			
			m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_zincplant)));
			
			Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
		}
		else
		{
			if (myAlertDialog == null || !myAlertDialog.isShowing())
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
				myAlertDialog = builder.create();
				myAlertDialog.show();
			}
		}
	}
    
    //улучшение науки "металлургия"
    private void GetScienceResearche()
    {
        // Reads only the first row of sciencesecond. The multiplier is rebuilt from the stored
        // level on every call, so the repeated calls from UpdateDataText don't compound it.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//создаем базу данных
        
        Cursor cursor = database.query("sciencesecond", null, null, null, null, null, null);//обькт, в котором поместится наша БД
        
        if (cursor != null && cursor.getCount() > 0)//делаем проверку
        {
            if(cursor.moveToFirst())//делаем проверку
            {
                m_LEVEL_nonferrousmetallurgy = cursor.getInt(cursor.getColumnIndex("levelnonferrousmetallurgy"));//получаем уровень науки
    
                // Example: level 3 gives 1 + 3 × 0.2 = 1.6, so output rises by 60 %.
                m_LEVEL_nonferrousmetallurgy = (1f + (m_LEVEL_nonferrousmetallurgy * 0.2f));//увелечение на улучшение науки на 20% за 1 улучшение.
    
            }
        }

        if (cursor != null)
        {
            cursor.close();
        }
    }
    
    //записываем текст о производстве
    private void GetTextProduction()
    {
        ((TextView)MainLayout.findViewById(R.id.production1)).setText(" +36.7 " + m_Context.getResources().getString(R.string.amount1));
        ((TextView)MainLayout.findViewById(R.id.production2)).setText(" +11.429 " + m_Context.getResources().getString(R.string.amount1));
        ((TextView)MainLayout.findViewById(R.id.production3)).setText(" +5 " + m_Context.getResources().getString(R.string.amount1));
        ((TextView)MainLayout.findViewById(R.id.production4)).setText(" +12 " + m_Context.getResources().getString(R.string.amount1));
        ((TextView)MainLayout.findViewById(R.id.production5)).setText(" +3 " + m_Context.getResources().getString(R.string.amount1));
    }
    
    //получаем TextView
    private void GetTextView()
    {
        // The ids belong to the Economy layout. Each field keeps its view so the click handlers
        // and UpdateDataText can set text without searching the layout again.
        m_AMOUNT_alumplant_TV = (TextView) MainLayout.findViewById(R.id.textView91);//кол-во построеннных заводов
        m_AMOUNT_mideplant_TV = (TextView) MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_zincplant_TV = (TextView) MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_leadfoundry_TV = (TextView) MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_nickelplant_TV = (TextView) MainLayout.findViewById(R.id.textView1103);

        m_BULDING_alumplant_TV = (TextView) MainLayout.findViewById(R.id.textView92);//строящиеся заводы
        m_BULDING_mideplant_TV = (TextView) MainLayout.findViewById(R.id.textView95);
        m_BULDING_zincplant_TV = (TextView) MainLayout.findViewById(R.id.textView98);
        m_BULDING_leadfoundry_TV = (TextView) MainLayout.findViewById(R.id.textView1101);
        m_BULDING_nickelplant_TV = (TextView) MainLayout.findViewById(R.id.textView1104);

        m_Proizvedeno_alumplant_TV = (TextView) MainLayout.findViewById(R.id.textView101);//выработано на сегодняшний день
        m_Potrebleno_alumplant_TV = (TextView) MainLayout.findViewById(R.id.textView102);//потреблено на сегодняшний день
        
        m_Proizvedeno_mideplant_TV = (TextView) MainLayout.findViewById(R.id.textView103);
        m_Potrebleno_mideplant_TV = (TextView) MainLayout.findViewById(R.id.textView104);

        m_Proizvedeno_zincplant_TV = (TextView) MainLayout.findViewById(R.id.textView105);
        m_Potrebleno_zincplant_TV = (TextView) MainLayout.findViewById(R.id.textView106);

        m_Proizvedeno_leadfoundry_TV = (TextView) MainLayout.findViewById(R.id.textView107);
        m_Potrebleno_leadfoundry_TV = (TextView) MainLayout.findViewById(R.id.textView108);

        m_Proizvedeno_nickelplant_TV = (TextView) MainLayout.findViewById(R.id.textView109);
        m_Potrebleno_nickelplant_TV = (TextView) MainLayout.findViewById(R.id.textView110);
        
        ((TextView) MainLayout.findViewById(R.id.time1)).setText(" " + m_TIME_alumplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time2)).setText(" " + m_TIME_mideplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time3)).setText(" " + m_TIME_zincplant + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time4)).setText(" " + m_TIME_leadfoundry + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time5)).setText(" " + m_TIME_nickelplant + " " + m_Context.getResources().getString(R.string.day1));

        // Groups thousands with the default locale's separator and drops decimals, so 4000000
        // shows as 4,000,000 in an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        
        ((TextView) MainLayout.findViewById(R.id.cost1)).setText(" -" + decimalFormat.format(m_COST_alumplant));
        ((TextView) MainLayout.findViewById(R.id.cost2)).setText(" -" + decimalFormat.format(m_COST_mideplant));
        ((TextView) MainLayout.findViewById(R.id.cost3)).setText(" -" + decimalFormat.format(m_COST_zincplant));
        ((TextView) MainLayout.findViewById(R.id.cost4)).setText(" -" + decimalFormat.format(m_COST_leadfoundry));
        ((TextView) MainLayout.findViewById(R.id.cost5)).setText(" -" + decimalFormat.format(m_COST_nickelplant));
    }

    //записываем данные о производстве и потреблении на экран
    private void SetDataToTextView()
    {
        // At most two decimals and no trailing zeros: 36.666… shows as 36.67 and 132.0 as 132.
        // DecimalFormat.format throws on a null argument, so getData must have filled the fields
        // first.
        DecimalFormat    myFormatter = new DecimalFormat("#,###.##");//формат числа

        String str = m_Context.getResources().getString(R.string.nonferrousproduction1) + myFormatter.format(m_Proizvedeno_alumplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_alumplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.consumed) + myFormatter.format(m_Potrebleno_alumplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_alumplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.nonferrousproduction2) + myFormatter.format(m_Proizvedeno_mideplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_mideplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.consumed) + myFormatter.format(m_Potrebleno_mideplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_mideplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.nonferrousproduction3) + myFormatter.format(m_Proizvedeno_zincplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_zincplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.consumed) + myFormatter.format(m_Potrebleno_zincplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_zincplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.nonferrousproduction4) + myFormatter.format(m_Proizvedeno_leadfoundry)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_leadfoundry_TV.setText(str);

        str = m_Context.getResources().getString(R.string.consumed) + myFormatter.format(m_Potrebleno_leadfoundry)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_leadfoundry_TV.setText(str);

        str = m_Context.getResources().getString(R.string.nonferrousproduction5) + myFormatter.format(m_Proizvedeno_nickelplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Proizvedeno_nickelplant_TV.setText(str);

        str = m_Context.getResources().getString(R.string.consumed) + myFormatter.format(m_Potrebleno_nickelplant)  + " " + m_Context.getResources().getString(R.string.amount1);
        m_Potrebleno_nickelplant_TV.setText(str);
    }
    
    //получаем разницу в днях между датой (день.месяц.год) и текущей датой
    private int getAmountDay(String datatosplit)
    {
        // Approximates calendar time with 365-day years and 30-day months. Example: for a start of
        // "10.3.2020", with today day 5 of stored month 5 in 2020, the result is 0 × 365 + (5 − 3)
        // × 30 + (5 − 10) = 55 days.
        int m_time_scaner_TIME_DAY = 0;
        
        int index = 0;
        String[] temp;

        String delimeter = "\\.";
        
        temp = datatosplit.split(delimeter);
        
        // A string that does not split into exactly three parts, including an empty one, gives 0.
        // Three parts that are not integers make parseInt throw NumberFormatException.
        if(temp.length == 3)
        {
            //получаем день, месяц, год
            int day = Integer.parseInt(temp[index]);
            int month = Integer.parseInt(temp[index+1]);
            int year = Integer.parseInt(temp[index+2]);
            
            if (m_Economy != null)
            {
                // The current month gets the same + 1 that was applied when the stored date was
                // written. A start date later than today yields a negative count.
                m_time_scaner_TIME_DAY = 0 + (((m_Economy.m_YEAR - year)) * 365 + ((m_Economy.m_MONTH + 1- month)) * 30 + ((m_Economy.m_DAY  - day)));
            }
            else
            {
                m_time_scaner_TIME_DAY = 0 + (((m_Trade.m_YEAR - year)) * 365 + ((m_Trade.m_MONTH + 1- month)) * 30 + ((m_Trade.m_DAY  - day)));
            }
            
        }
        
        return m_time_scaner_TIME_DAY;
    }
    
    /**
     * Installs the same touch logic on all five plant buttons, each calling its own Click method.
     */
    private void getClickListener()
    {
		(MainLayout.findViewById(R.id.alumplant)).setOnTouchListener(new View.OnTouchListener()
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
                        // A tap under 200 ms buys once. A release after a longer press buys
                        // nothing on release, and the highlight is cleared either way.
                        if (System.currentTimeMillis()-pressStartTime<MAX_CLICK_DURATION)
                        {
                            Clickalumplant();
                        }
                        v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        // After 800 ms, every ACTION_MOVE event highlights the button and buys
                        // another plant, so holding and moving a finger can queue many plants
                        // quickly until money runs out.
                        if (System.currentTimeMillis() - pressStartTime>MAX_CLICK_DURATION+600)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickalumplant();
                        }
                        break;
						
					// A cancelled gesture, for example one taken over by a scrolling parent, only
					// clears the highlight.
					case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                }
                // Returning true consumes the gesture, so this view keeps receiving the MOVE and
                // UP events of the same press.
                return true;
               
            }
        });
        
        (MainLayout.findViewById(R.id.mideplant)).setOnTouchListener(new View.OnTouchListener()
        {
            // Same gesture handling as the alumplant button, calling Clickmideplant.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis()-pressStartTime<MAX_CLICK_DURATION)
                        {
                            Clickmideplant();
                        }
                        v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime>MAX_CLICK_DURATION+600)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickmideplant();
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
        
       (MainLayout.findViewById(R.id.zincplant)).setOnTouchListener(new View.OnTouchListener()
        {
            // Same gesture handling as the alumplant button, calling Clickzincplant.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis()-pressStartTime<MAX_CLICK_DURATION)
                        {
                            Clickzincplant();
                        }
                        v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime>MAX_CLICK_DURATION+600)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickzincplant();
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
        
        (MainLayout.findViewById(R.id.leadfoundry)).setOnTouchListener(new View.OnTouchListener()
        {
            // Same gesture handling as the alumplant button, calling Clickleadfoundry.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis()-pressStartTime<MAX_CLICK_DURATION)
                        {
                            Clickleadfoundry();
                        }
                        v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        
                        if (System.currentTimeMillis() - pressStartTime>MAX_CLICK_DURATION+600)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickleadfoundry();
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
        
        (MainLayout.findViewById(R.id.nickelplant)).setOnTouchListener(new View.OnTouchListener()
        {
            // Same gesture handling as the alumplant button, calling Clicknickelplant.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                        
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis()-pressStartTime<MAX_CLICK_DURATION)
                        {
                            Clicknickelplant();
                        }
                        v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                        
                    case MotionEvent.ACTION_MOVE:
                        
                        if (System.currentTimeMillis() - pressStartTime>MAX_CLICK_DURATION+600)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clicknickelplant();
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
     * Recomputes all ten BigDecimal figures from the current counts, science multiplier,
     * population and trade amounts; it changes no counts and writes nothing to the database.
     */
    private void getData()
    {
        m_PLUSPLUS_alumplant = 383f;//++
        m_PLUSPLUS_mideplant = 356f;
        m_PLUSPLUS_zincplant = 68f;
        m_PLUSPLUS_leadfoundry = 136f;
        m_PLUSPLUS_nickelplant = 5479f;
        
        BigDecimal m_POPULATION;//население
    
        // Current population comes from whichever owner is present. The starting population from
        // StartData is the divisor further down, so consumption grows in proportion to population.
        if (m_Economy != null)
        {
            m_POPULATION = m_Economy.m_POPULATION;
        }
        else
        {
            m_POPULATION = m_Trade.m_POPULATION;
        }

        //производство алюминиевых заводов в день
        m_Proizvedeno_alumplant = new BigDecimal(String.valueOf(m_AMOUNT_alumplant));
        // Example: three plants at science level 1 give 3 × 36.66666666666667 × 1.2 ≈ 132 per day.
        m_Proizvedeno_alumplant = m_Proizvedeno_alumplant.multiply(new BigDecimal("36.66666666666667"));
        // Float.toString gives the float's short decimal form, so 1.2f enters as 1.2 rather than
        // its longer binary value.
        m_Proizvedeno_alumplant = m_Proizvedeno_alumplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        // Coefficient = base amount × the m_VVP entry for this country's id ÷ m_VVP[140]. When
        // both entries are equal, the alumplant coefficient is 341.6. The same local variable is
        // reused for the other four metals.
        float m_Koeff_alumplant = (341.6f * MyApplication.m_VVP[m_StartData.GetId()]) / MyApplication.m_VVP[140];

        
        // When the current population equals the starting one, consumption before trade equals the
        // coefficient itself.
        m_Potrebleno_alumplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Koeff_alumplant)));
        // The second argument is a rounding mode, not a scale: the integer 4 is
        // BigDecimal.ROUND_HALF_UP, so the quotient keeps the dividend's scale and is rounded half
        // up. A zero starting population makes divide throw ArithmeticException.
        m_Potrebleno_alumplant = m_Potrebleno_alumplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        // Trade amounts add to consumption, so a positive value lowers the surplus returned by
        // getProduction_alumplant.
        m_Potrebleno_alumplant = m_Potrebleno_alumplant.add(m_Trade_alumplant);
        ///////////////////////////////////////////////////////////////////////////////////
        
        m_Proizvedeno_mideplant = new BigDecimal(String.valueOf(m_AMOUNT_mideplant));
        // Rate of 11.42857142857143 per mideplant per day, which the GetTextProduction label shows
        // as 11.429 before the science multiplier.
        m_Proizvedeno_mideplant = m_Proizvedeno_mideplant.multiply(new BigDecimal("11.42857142857143"));
        m_Proizvedeno_mideplant = m_Proizvedeno_mideplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        // Base amount 146.8 for mideplant consumption, scaled by the same m_VVP ratio as above.
        m_Koeff_alumplant = (146.8f * MyApplication.m_VVP[m_StartData.GetId()]) / MyApplication.m_VVP[140];

        m_Potrebleno_mideplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Koeff_alumplant)));
        m_Potrebleno_mideplant = m_Potrebleno_mideplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        m_Potrebleno_mideplant = m_Potrebleno_mideplant.add(m_Trade_mideplant);
        ///////////////////////////////////////////////////////////////////////////////////
        
        m_Proizvedeno_zincplant = new BigDecimal(String.valueOf(m_AMOUNT_zincplant));
        // Flat rate of 5 per zincplant per day; the consumption base amount below is 59.73.
        m_Proizvedeno_zincplant = m_Proizvedeno_zincplant.multiply(new BigDecimal("5"));
        m_Proizvedeno_zincplant = m_Proizvedeno_zincplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        m_Koeff_alumplant = (59.73f * MyApplication.m_VVP[m_StartData.GetId()]) / MyApplication.m_VVP[140];

        m_Potrebleno_zincplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Koeff_alumplant)));
        m_Potrebleno_zincplant = m_Potrebleno_zincplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        m_Potrebleno_zincplant = m_Potrebleno_zincplant.add(m_Trade_zincplant);
        ///////////////////////////////////////////////////////////////////////////////////
        
        m_Proizvedeno_leadfoundry = new BigDecimal(String.valueOf(m_AMOUNT_leadfoundry));
        // Flat rate of 12 per leadfoundry per day; the consumption base amount below is 59.76.
        m_Proizvedeno_leadfoundry = m_Proizvedeno_leadfoundry.multiply(new BigDecimal("12"));
        m_Proizvedeno_leadfoundry = m_Proizvedeno_leadfoundry.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        m_Koeff_alumplant = (59.76f * MyApplication.m_VVP[m_StartData.GetId()]) / MyApplication.m_VVP[140];

        m_Potrebleno_leadfoundry = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Koeff_alumplant)));
        m_Potrebleno_leadfoundry = m_Potrebleno_leadfoundry.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        m_Potrebleno_leadfoundry = m_Potrebleno_leadfoundry.add(m_Trade_leadfoundry);
        ///////////////////////////////////////////////////////////////////////////////////
        
        m_Proizvedeno_nickelplant = new BigDecimal(String.valueOf(m_AMOUNT_nickelplant));
        // Flat rate of 3 per nickelplant per day; the consumption base amount below is 5.3.
        m_Proizvedeno_nickelplant = m_Proizvedeno_nickelplant.multiply(new BigDecimal("3"));
        m_Proizvedeno_nickelplant = m_Proizvedeno_nickelplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        m_Koeff_alumplant = (5.3f * MyApplication.m_VVP[m_StartData.GetId()]) / MyApplication.m_VVP[140];

        m_Potrebleno_nickelplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Koeff_alumplant)));
        m_Potrebleno_nickelplant = m_Potrebleno_nickelplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);

        m_Potrebleno_nickelplant = m_Potrebleno_nickelplant.add(m_Trade_nickelplant);
    }

    private void getDataFromBD()//получаем данные с БД
    {
        // Loads the saved plants and then catches up construction for the days since each start
        // date, so a queue keeps progressing while the screen is closed.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//создаем базу данных
        
        // Only the first row is read; SaveDataToBD later updates the row whose id is 1.
        Cursor cursor = database.query("nonferrousmetall", null, null, null, null, null, null);//обькт, в котором поместится наша БД
       
        
        if (cursor != null && cursor.getCount() > 0)//делаем проверку
        {
            if(cursor.moveToFirst())//делаем проверку
            {
                Log.e(TAG, "CURSOR");

                m_AMOUNT_alumplant = cursor.getInt(cursor.getColumnIndex("amountalumplant"));
                m_AMOUNT_mideplant = cursor.getInt(cursor.getColumnIndex("amountmideplant"));
                m_AMOUNT_zincplant = cursor.getInt(cursor.getColumnIndex("amountzincplant"));
                m_AMOUNT_leadfoundry = cursor.getInt(cursor.getColumnIndex("amountleadfoundry"));
                m_AMOUNT_nickelplant = cursor.getInt(cursor.getColumnIndex("amountnickelplant"));

                m_BULDING_alumplant = cursor.getInt(cursor.getColumnIndex("buildingalumplant"));
                m_BULDING_mideplant = cursor.getInt(cursor.getColumnIndex("buildingmideplant"));
                m_BULDING_zincplant = cursor.getInt(cursor.getColumnIndex("buildingzincplant"));
                m_BULDING_leadfoundry = cursor.getInt(cursor.getColumnIndex("buildingleadfoundry"));
                m_BULDING_nickelplant = cursor.getInt(cursor.getColumnIndex("buildingnickelplant"));

                m_TIME_START_alumplant = cursor.getString(cursor.getColumnIndex("timealumplant"));
                m_TIME_START_mideplant = cursor.getString(cursor.getColumnIndex("timemideplant"));
                m_TIME_START_zincplant = cursor.getString(cursor.getColumnIndex("timezincplant"));
                m_TIME_START_leadfoundry = cursor.getString(cursor.getColumnIndex("timeleadfoundry"));
                m_TIME_START_nickelplant = cursor.getString(cursor.getColumnIndex("timenickelplant"));

                m_TIME_BULDING_alumplant = cursor.getInt(cursor.getColumnIndex("timebuildingalumplant"));
                m_TIME_BULDING_mideplant = cursor.getInt(cursor.getColumnIndex("timebuildingmideplant"));
                m_TIME_BULDING_zincplant = cursor.getInt(cursor.getColumnIndex("timebuildingzincplant"));
                m_TIME_BULDING_leadfoundry = cursor.getInt(cursor.getColumnIndex("timebuildingleadfoundry"));
                m_TIME_BULDING_nickelplant = cursor.getInt(cursor.getColumnIndex("timebuildingnickelplant"));
                
                if (!m_TIME_START_alumplant.equals(""))
                {
                    // Subtracting the days since the stored start date turns the saved remaining
                    // time into today's remaining time.
                    m_TIME_BULDING_alumplant = (m_TIME_BULDING_alumplant - getAmountDay(m_TIME_START_alumplant));
                
                    // When due, the remaining time is clamped to 0 and the whole queue moves into
                    // the built count here.
                    if(m_TIME_BULDING_alumplant <= 0)
                    {
                        m_TIME_BULDING_alumplant = 0;
                        m_AMOUNT_alumplant += m_BULDING_alumplant;
                        // Every finished plant adds its m_PLUSPLUS bonus scaled by the ideology
                        // factor. The m_Economy check also keeps m_IdeologyGetData, which a
                        // Trade-built instance lacks, from being used.
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_alumplant;
                        m_BULDING_alumplant = 0;
                    }
                    else if(m_TIME_BULDING_alumplant > 0)
                    {
                        // Counts the plants whose share of the queue time is used up. Example: 2
                        // plants (1440 days) with 800 days passed leave 640, and (2 × 720 − 640) /
                        // 720 = 1 in integer division, so one plant is built and one stays queued.
                        int amount = ((m_BULDING_alumplant * m_TIME_alumplant) - m_TIME_BULDING_alumplant)/m_TIME_alumplant;
                        
                        m_AMOUNT_alumplant += amount;
                        
                        // The bonus is skipped when no plant finished, and also on a Trade-built
                        // instance.
                        if (amount > 0 && m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff()) * amount;
                        }
                        
                        m_BULDING_alumplant -= amount;
                    }
                }
                
                // Same catch-up as for alumplant, with 680 days per mideplant.
                if (!m_TIME_START_mideplant.equals(""))
                {
                    m_TIME_BULDING_mideplant = (m_TIME_BULDING_mideplant - getAmountDay(m_TIME_START_mideplant));
                
                    if(m_TIME_BULDING_mideplant <= 0)
                    {
                        m_TIME_BULDING_mideplant = 0;
                        m_AMOUNT_mideplant += m_BULDING_mideplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_mideplant;
                        m_BULDING_mideplant = 0;
                    }
                    else if(m_TIME_BULDING_mideplant > 0)
                    {
                        int amount = ((m_BULDING_mideplant * m_TIME_mideplant) - m_TIME_BULDING_mideplant)/m_TIME_mideplant;
                        
                        m_AMOUNT_mideplant += amount;
                        
                        if (amount > 0 && m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff()) * amount;
                        }
                        
                        m_BULDING_mideplant -= amount;
                    }
                }
                
                // Same catch-up as for alumplant, with 265 days per zincplant.
                if (!m_TIME_START_zincplant.equals(""))
                {
                    m_TIME_BULDING_zincplant = (m_TIME_BULDING_zincplant - getAmountDay(m_TIME_START_zincplant));
                
                    if(m_TIME_BULDING_zincplant <= 0)
                    {
                        m_TIME_BULDING_zincplant = 0;
                        m_AMOUNT_zincplant += m_BULDING_zincplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_zincplant;
                        m_BULDING_zincplant = 0;
                    }
                    else if(m_TIME_BULDING_zincplant > 0)
                    {
                        int amount = ((m_BULDING_zincplant * m_TIME_zincplant) - m_TIME_BULDING_zincplant)/m_TIME_zincplant;
                        
                        m_AMOUNT_zincplant += amount;
                        
                        if (amount > 0 && m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff()) * amount;
                        }
                        
                        m_BULDING_zincplant -= amount;
                    }
                }
                
                // Same catch-up as for alumplant, with 370 days per leadfoundry.
                if (!m_TIME_START_leadfoundry.equals(""))
                {
                    m_TIME_BULDING_leadfoundry = (m_TIME_BULDING_leadfoundry - getAmountDay(m_TIME_START_leadfoundry));
                
                    if(m_TIME_BULDING_leadfoundry <= 0)
                    {
                        m_TIME_BULDING_leadfoundry = 0;
                        m_AMOUNT_leadfoundry += m_BULDING_leadfoundry;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_leadfoundry;
                        m_BULDING_leadfoundry = 0;
                    }
                    else if(m_TIME_BULDING_leadfoundry > 0)
                    {
                        int amount = ((m_BULDING_leadfoundry * m_TIME_leadfoundry) - m_TIME_BULDING_leadfoundry)/m_TIME_leadfoundry;
                        
                        m_AMOUNT_leadfoundry += amount;
                        
                        if (amount > 0 && m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff()) * amount;
                        }
                        
                        m_BULDING_leadfoundry -= amount;
                    }
                }
                
                // Same catch-up as for alumplant, with 4055 days per nickelplant.
                if (!m_TIME_START_nickelplant.equals(""))
                {
                    m_TIME_BULDING_nickelplant = (m_TIME_BULDING_nickelplant - getAmountDay(m_TIME_START_nickelplant));
                
                    if(m_TIME_BULDING_nickelplant <= 0)
                    {
                        m_TIME_BULDING_nickelplant = 0;
                        m_AMOUNT_nickelplant += m_BULDING_nickelplant;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_nickelplant;
                        m_BULDING_nickelplant = 0;
                    }
                    else if(m_TIME_BULDING_nickelplant > 0)
                    {
                        int amount = ((m_BULDING_nickelplant * m_TIME_nickelplant) - m_TIME_BULDING_nickelplant)/m_TIME_nickelplant;
                        
                        m_AMOUNT_nickelplant += amount;
                        
                        if (amount > 0 && m_Economy != null)
                        {
                            m_Economy.m_PLUSPLUS += (m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff()) * amount;
                        }
                        
                        m_BULDING_nickelplant -= amount;
                    }
                }
            }
        }
        else
        {
            // No row yet: mark this as the first launch and insert the default zero state right
            // away, so later saves update that row.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        
        if (cursor != null)
        {
            cursor.close();
        }
    }
    
    //получаем данные о торговле с другими экономикми
    private void getTrade()
    {
        // Reads only the first row of economicpotrebleniye; without one, the trade fields keep
        // zero. Going through String.valueOf(float) yields the float's short decimal, so a stored
        // 2.5 becomes exactly 2.5.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//создаем базу данных
        
        Cursor cursor = database.query("economicpotrebleniye", null, null, null, null, null, null);//обькт, в котором поместится наша БД


        if (cursor != null && cursor.getCount() > 0)//делаем проверку
        {
            if(cursor.moveToFirst())//делаем проверку
            {
                m_Trade_alumplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("alumplant"))));
                m_Trade_mideplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("mideplant"))));
                m_Trade_zincplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("zincplant"))));
                m_Trade_leadfoundry = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("leadfoundry"))));
                m_Trade_nickelplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("nickelplant"))));
            }
        }
        
        if (cursor != null)
        {
            cursor.close();
        }
    }

    //сохраняем данные в бд
    public void SaveDataToBD()
    {
        // Takes the current date from Economy, or from Trade on a Trade-built instance, with the
        // same + 1 on the month as the click handlers.
        int m_MONTH = 0;
        int m_DAY = 0;
        int m_YEAR = 0;
        
        if (m_Economy != null)
        {
            m_MONTH = m_Economy.m_MONTH + 1;
			m_DAY = m_Economy.m_DAY;
			m_YEAR = m_Economy.m_YEAR;
        }
        else
        {
            m_MONTH = m_Trade.m_MONTH + 1;
			m_DAY = m_Trade.m_DAY;
			m_YEAR = m_Trade.m_YEAR;
        }
        
        // Any type still under construction gets its start date moved to today. Because the
        // remaining time already reflects elapsed days, the next load subtracts only the days
        // after this save: 640 days saved today and loaded 100 days later gives 540.
        if(m_TIME_BULDING_alumplant != 0)
		{
			m_TIME_START_alumplant = "" + m_DAY + "." +  m_MONTH + "." +  m_YEAR;
		}
        
        if(m_TIME_BULDING_mideplant != 0)
		{
			m_TIME_START_mideplant = "" + m_DAY + "." +  m_MONTH + "." +  m_YEAR;
		}
        
        if(m_TIME_BULDING_zincplant != 0)
		{
			m_TIME_START_zincplant = "" + m_DAY + "." +  m_MONTH + "." +  m_YEAR;
		}
        
        if(m_TIME_BULDING_leadfoundry != 0)
		{
			m_TIME_START_leadfoundry = "" + m_DAY + "." +  m_MONTH + "." +  m_YEAR;
		}
        
        if(m_TIME_BULDING_nickelplant != 0)
		{
			m_TIME_START_nickelplant = "" + m_DAY + "." +  m_MONTH + "." +  m_YEAR;
		}
        
        
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();//создаем базу данных

        // Начинаем транзакцию
        database.beginTransaction();
        try
        {
            ContentValues cv = new ContentValues();

            cv.put("amountalumplant", m_AMOUNT_alumplant);
            cv.put("amountmideplant", m_AMOUNT_mideplant);
            cv.put("amountzincplant", m_AMOUNT_zincplant);
            cv.put("amountleadfoundry", m_AMOUNT_leadfoundry);
            cv.put("amountnickelplant", m_AMOUNT_nickelplant);

            cv.put("buildingalumplant", m_BULDING_alumplant);
            cv.put("buildingmideplant", m_BULDING_mideplant);
            cv.put("buildingzincplant", m_BULDING_zincplant);
            cv.put("buildingleadfoundry", m_BULDING_leadfoundry);
            cv.put("buildingnickelplant", m_BULDING_nickelplant);

            cv.put("timealumplant", m_TIME_START_alumplant);
            cv.put("timemideplant", m_TIME_START_mideplant);
            cv.put("timezincplant", m_TIME_START_zincplant);
            cv.put("timeleadfoundry", m_TIME_START_leadfoundry);
            cv.put("timenickelplant", m_TIME_START_nickelplant);

            cv.put("timebuildingalumplant", m_TIME_BULDING_alumplant);
            cv.put("timebuildingmideplant", m_TIME_BULDING_mideplant);
            cv.put("timebuildingzincplant", m_TIME_BULDING_zincplant);
            cv.put("timebuildingleadfoundry", m_TIME_BULDING_leadfoundry);
            cv.put("timebuildingnickelplant", m_TIME_BULDING_nickelplant);

            // Insert happens once, for the empty table found by getDataFromBD; every later save
            // updates that row.
            if (m_FirstLaunch)
            {
                database.insert("nonferrousmetall", null, cv);//вставляем запись в таблицу

                m_FirstLaunch = false;
            }
            else
            {
                // Updates the row with id = 1; if no such row exists, nothing is changed.
                database.update("nonferrousmetall", cv, "id = 1" , null);//обновляем указанные данные
            }

            database.setTransactionSuccessful();
        }
        finally
        {
            // Заканчиваем транзакцию
            database.endTransaction();
        }
    }

    /**
     * Advances construction by one day per call and moves finished plants into the built counts,
     * adding each one's bonus to Economy.m_PLUSPLUS.
     */
    public void UpdateDataBuilding()
    {
        if(status)
        {
            if (m_TIME_BULDING_alumplant > 0)
            {
                m_TIME_BULDING_alumplant--;

                // A plant is done once the remaining time drops below the time held for the plants
                // behind it. Example: with 2 alumplants and 1440 days, after 721 calls 719 remain
                // and 2 × 720 − 720 = 720 > 719, so one plant is built and the queue drops to 1.
                if ((m_BULDING_alumplant * m_TIME_alumplant) - m_TIME_alumplant > m_TIME_BULDING_alumplant)
                {
                    m_AMOUNT_alumplant++;
                    m_BULDING_alumplant--;

                    // m_Economy is used without a null check here; status keeps Trade-built
                    // instances out of this method.
                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {
                // Reached once the remaining time is 0. The last plant arrives on the call after
                // the counter hits zero, since 1 × 720 − 720 > 0 never holds. With an empty queue,
                // this branch adds nothing and only clears the start date again on each call.
                m_AMOUNT_alumplant += m_BULDING_alumplant;

                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_alumplant;

                m_TIME_START_alumplant = "";
                m_BULDING_alumplant = 0;
            }

            // Same daily step as for alumplant, with 680 days per mideplant.
            if (m_TIME_BULDING_mideplant > 0)
            {
                m_TIME_BULDING_mideplant--;

                if ((m_BULDING_mideplant * m_TIME_mideplant) - m_TIME_mideplant > m_TIME_BULDING_mideplant)
                {
                    m_AMOUNT_mideplant++;
                    m_BULDING_mideplant--;

                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {
                m_AMOUNT_mideplant += m_BULDING_mideplant;

                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_mideplant;

                m_TIME_START_mideplant = "";
                m_BULDING_mideplant = 0;
            }

            // Same daily step as for alumplant, with 265 days per zincplant.
            if (m_TIME_BULDING_zincplant > 0)
            {
                m_TIME_BULDING_zincplant--;

                if ((m_BULDING_zincplant * m_TIME_zincplant) - m_TIME_zincplant > m_TIME_BULDING_zincplant)
                {
                    m_AMOUNT_zincplant++;
                    m_BULDING_zincplant--;

                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {
                m_AMOUNT_zincplant += m_BULDING_zincplant;

                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_zincplant;

                m_TIME_START_zincplant = "";
                m_BULDING_zincplant = 0;
            }

            // Same daily step as for alumplant, with 370 days per leadfoundry.
            if (m_TIME_BULDING_leadfoundry > 0)
            {
                m_TIME_BULDING_leadfoundry--;

                if ((m_BULDING_leadfoundry * m_TIME_leadfoundry) - m_TIME_leadfoundry > m_TIME_BULDING_leadfoundry)
                {
                    m_AMOUNT_leadfoundry++;
                    m_BULDING_leadfoundry--;

                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {
                m_AMOUNT_leadfoundry += m_BULDING_leadfoundry;

                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_leadfoundry;

                m_TIME_START_leadfoundry = "";
                m_BULDING_leadfoundry = 0;
            }

            // Same daily step as for alumplant, with 4055 days per nickelplant.
            if (m_TIME_BULDING_nickelplant > 0)
            {
                m_TIME_BULDING_nickelplant--;

                if ((m_BULDING_nickelplant * m_TIME_nickelplant) - m_TIME_nickelplant > m_TIME_BULDING_nickelplant)
                {
                    m_AMOUNT_nickelplant++;
                    m_BULDING_nickelplant--;

                    m_Economy.m_PLUSPLUS += (m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff());
                }
            }
            else
            {
                m_AMOUNT_nickelplant += m_BULDING_nickelplant;

                m_Economy.m_PLUSPLUS += (m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_nickelplant;

                m_TIME_START_nickelplant = "";
                m_BULDING_nickelplant = 0;
            }
        }
    }
    
    
    //обновляем текст
    public void UpdateDataText()
    {
        // Refreshes the counts, then re-reads the science level and recomputes production and
        // consumption. Trade figures are not re-read here, so they keep the values read in the
        // constructor.
        if(status)
        {
            m_BULDING_alumplant_TV.setText(" " + m_BULDING_alumplant + " (" +  m_TIME_BULDING_alumplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_alumplant_TV.setText(" " + m_AMOUNT_alumplant);
            
            m_BULDING_mideplant_TV.setText(" " + m_BULDING_mideplant + " (" +  m_TIME_BULDING_mideplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_mideplant_TV.setText(" " + m_AMOUNT_mideplant);
            
            m_BULDING_zincplant_TV.setText(" " + m_BULDING_zincplant + " (" +  m_TIME_BULDING_zincplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_zincplant_TV.setText(" " + m_AMOUNT_zincplant);
            
            m_BULDING_leadfoundry_TV.setText(" " + m_BULDING_leadfoundry + " (" +  m_TIME_BULDING_leadfoundry + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_leadfoundry_TV.setText(" " + m_AMOUNT_leadfoundry);
            
            m_BULDING_nickelplant_TV.setText(" " + m_BULDING_nickelplant + " (" +  m_TIME_BULDING_nickelplant + " " + m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_nickelplant_TV.setText(" " + m_AMOUNT_nickelplant);

            GetScienceResearche();

            getData();

            SetDataToTextView();
        }
    }

    /**
     * Returns the daily surplus, clamped to 0 when consumption meets or exceeds output. Example:
     * produced 132 and consumed 100 gives 32; consumed 150 gives 0. The float conversion can round
     * large values.
     */
    public float getProduction_alumplant()
    {
        BigDecimal tempBigDecimal = m_Proizvedeno_alumplant.subtract(m_Potrebleno_alumplant);

        if (tempBigDecimal.compareTo(BigDecimal.ZERO) > 0)
        {
            return tempBigDecimal.floatValue();
        }

        return 0f;
    }

    /**
     * Same clamped surplus as getProduction_alumplant, for leadfoundry.
     */
    public float getProduction_leadfoundry()
    {
        BigDecimal tempBigDecimal = m_Proizvedeno_leadfoundry.subtract(m_Potrebleno_leadfoundry);

        if (tempBigDecimal.compareTo(BigDecimal.ZERO) > 0)
        {
            return tempBigDecimal.floatValue();
        }

        return 0f;
    }

    /**
     * Same clamped surplus as getProduction_alumplant, for mideplant.
     */
    public float getProduction_mideplant()
    {
        BigDecimal tempBigDecimal = m_Proizvedeno_mideplant.subtract(m_Potrebleno_mideplant);

        if (tempBigDecimal.compareTo(BigDecimal.ZERO) > 0)
        {
            return tempBigDecimal.floatValue();
        }

        return 0f;
    }

    /**
     * Same clamped surplus as getProduction_alumplant, for nickelplant.
     */
    public float getProduction_nickelplant()
    {
        BigDecimal tempBigDecimal = m_Proizvedeno_nickelplant.subtract(m_Potrebleno_nickelplant);

        if (tempBigDecimal.compareTo(BigDecimal.ZERO) > 0)
        {
            return tempBigDecimal.floatValue();
        }

        return 0f;
    }

    /**
     * Same clamped surplus as getProduction_alumplant, for zincplant.
     */
    public float getProduction_zincplant()
    {
        BigDecimal tempBigDecimal = m_Proizvedeno_zincplant.subtract(m_Potrebleno_zincplant);

        if (tempBigDecimal.compareTo(BigDecimal.ZERO) > 0)
        {
            return tempBigDecimal.floatValue();
        }

        return 0f;
    }
}
