/*
 * Tracks five kinds of glass-industry buildings: how many are finished, how many are queued for
 * construction, how many build days the queue has left and the game date its countdown was last
 * stamped. All of this is kept in the single-row SQLite table "glassindustry". One constructor
 * serves the economy screen and binds TextViews and touch listeners; the other takes a Trade
 * object and only computes data. Both restore saved state and subtract the days elapsed since the
 * last save from each queue. They then read the research level and the external consumption and
 * compute production against consumption. Buying charges m_Economy.m_MONEY; each completed
 * building adds to m_Economy.m_PLUSPLUS, and the economy screen advances the queues through
 * UpdateDataBuilding, UpdateDataText and SaveDataToBD.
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

public class GlassIndustry {
  private final String TAG = "GlassIndustry";

  // максимальная длительность короткого нажатия
  private static final int MAX_CLICK_DURATION = 200;
  /**
   * Set on ACTION_DOWN and read on ACTION_UP and ACTION_MOVE by all five touch listeners, so a
   * single press timer is shared by every building button.
   */
  private long pressStartTime;

  /**
   * Non-null only when built by the economy-screen constructor; every date, population and
   * PLUSPLUS lookup checks this first and falls back to m_Trade when it is null.
   */
  private Economy m_Economy;

  private IdeologyGetData m_IdeologyGetData;
  private DBHelper m_DBHelper;
  private Context m_Context;

  /**
   * Non-null only when built by the Trade constructor, where it supplies the game date and
   * population in place of m_Economy.
   */
  private Trade m_Trade;

  /**
   * Build days per unit; a queue of n units needs n times this value, and getDataFromBD and
   * UpdateDataBuilding divide by or compare against it to tell how many queued units have
   * finished.
   */
  private final int m_TIME_warefactory = 1877;// время застройки
  private final int m_TIME_glassfactory = 302;// время застройки
  private final int m_TIME_porcplant = 1016;// время застройки
  private final int m_TIME_porcfactory = 1147;// время застройки
  private final int m_TIME_brickwork = 1944;     // время застройки

  /**
   * Charged against m_Economy.m_MONEY by the matching Click method and printed, with thousands
   * grouping, in the cost1..cost5 labels.
   */
  public static final int m_COST_warefactory = 72000; // стоисомть постойки
  public static final int m_COST_glassfactory = 5800; // стоисомть постойки
  public static final int m_COST_porcplant = 39000;  // стоисомть постойки
  public static final int m_COST_porcfactory = 44000;  // стоисомть постойки
  public static final int m_COST_brickwork = 100000; // стоисомть постойки

  // общее количество
  private int m_AMOUNT_warefactory = 0;
  private int m_AMOUNT_glassfactory = 0;
  private int m_AMOUNT_porcplant = 0;
  private int m_AMOUNT_porcfactory = 0;
  private int m_AMOUNT_brickwork = 0;
  // строящиеся
  private int m_BULDING_warefactory = 0;
  private int m_BULDING_glassfactory = 0;
  private int m_BULDING_porcplant = 0;
  private int m_BULDING_porcfactory = 0;
  private int m_BULDING_brickwork = 0;

  /**
   * Remaining build days for the whole queue of a type, not for one unit; for example, two queued
   * glass factories start at 604 and count down together.
   */
  private int m_TIME_BULDING_warefactory = 0;
  private int m_TIME_BULDING_glassfactory = 0;
  private int m_TIME_BULDING_porcplant = 0;
  private int m_TIME_BULDING_porcfactory = 0;
  private int m_TIME_BULDING_brickwork = 0;

  /**
   * Game date as "day.month.year" from which the countdown is measured; an empty string means no
   * queue is active, and getDataFromBD then skips the catch-up for that type.
   */
  private String m_TIME_START_warefactory = "";
  private String m_TIME_START_glassfactory = "";
  private String m_TIME_START_porcplant = "";
  private String m_TIME_START_porcfactory = "";
  private String m_TIME_START_brickwork = "";

  /**
   * Amount added to m_Economy.m_PLUSPLUS for each unit that completes, scaled by
   * m_IdeologyGetData.GetCurrentCoff().
   */
  private float m_PLUSPLUS_warefactory = 98f;
  private float m_PLUSPLUS_glassfactory = 7f;
  private float m_PLUSPLUS_porcplant = 53f;
  private float m_PLUSPLUS_porcfactory = 60f;
  private float m_PLUSPLUS_brickwork = 136f;

  private RelativeLayout MainLayout;

  // TextView
  private TextView m_AMOUNT_warefactory_TV;
  private TextView m_AMOUNT_glassfactory_TV;
  private TextView m_AMOUNT_porcplant_TV;
  private TextView m_AMOUNT_porcfactory_TV;
  private TextView m_AMOUNT_brickwork_TV;

  private TextView m_BULDING_warefactory_TV;
  private TextView m_BULDING_glassfactory_TV;
  private TextView m_BULDING_porcplant_TV;
  private TextView m_BULDING_porcfactory_TV;
  private TextView m_BULDING_brickwork_TV;

  private TextView m_Proizvedeno_warefactory_TV;
  private TextView m_Potrebleno_warefactory_TV;

  private TextView m_Proizvedeno_glassfactory_TV;
  private TextView m_Potrebleno_glassfactory_TV;

  private TextView m_Proizvedeno_porcplant_TV;
  private TextView m_Potrebleno_porcplant_TV;

  private TextView m_Proizvedeno_porcfactory_TV;
  private TextView m_Potrebleno_porcfactory_TV;

  private TextView m_Proizvedeno_brickwork_TV;
  private TextView m_Potrebleno_brickwork_TV;

  /**
   * Supplies GetId() for indexing MyApplication.m_VVP and GetPopulation() as the divisor in the
   * consumption formulas in getData.
   */
  private StartData m_StartData = null;

  // готовность сервиса
  private boolean status = false;
  // флаг первого запуска после установки
  private boolean m_FirstLaunch = false;

  // текущие производство и потребление
  private BigDecimal m_Proizvedeno_warefactory;
  private BigDecimal m_Proizvedeno_porcplant;
  private BigDecimal m_Proizvedeno_porcfactory;
  private BigDecimal m_Proizvedeno_glassfactory;
  private BigDecimal m_Proizvedeno_brickwork;

  private BigDecimal m_Potrebleno_warefactory;
  private BigDecimal m_Potrebleno_porcplant;
  private BigDecimal m_Potrebleno_porcfactory;
  private BigDecimal m_Potrebleno_glassfactory;
  private BigDecimal m_Potrebleno_brickwork;

  private AlertDialog myAlertDialog = null;// сообщение что для действия не хватает денег

  /**
   * External consumption read by getTrade from the "economicpotrebleniye" table and added to each
   * consumption figure in getData; stays zero when that table has no row.
   */
  private BigDecimal m_Trade_warefactory = new BigDecimal("0");
  private BigDecimal m_Trade_glassfactory = new BigDecimal("0");
  private BigDecimal m_Trade_porcplant = new BigDecimal("0");
  private BigDecimal m_Trade_porcfactory = new BigDecimal("0");
  private BigDecimal m_Trade_brickwork = new BigDecimal("0");

  public final int m_COST_ONE_warefactory = 10000;
  public final int m_COST_ONE_glassfactory = 92800;
  public final int m_COST_ONE_porcplant = 3000;
  public final int m_COST_ONE_porcfactory = 2000;
  public final int m_COST_ONE_brickwork = 250000;

  /**
   * Production multiplier; it stays 1 until GetScienceResearche finds a research row, after which
   * it becomes 1 + 0.2 × level.
   */
  private float m_LEVEL_glassindustry = 1;

  // конструктор для экрана экономики
  public GlassIndustry (Context context,
                        RelativeLayout mainLayout, Economy economy) {
    // Only this constructor assigns MainLayout and m_IdeologyGetData, which the UI methods and the
    // PLUSPLUS updates need.
    m_Context = context;
    m_DBHelper = DBHelper.getInstance(context);
    m_StartData = new StartData(m_Context);
    MainLayout = mainLayout;
    m_Economy = economy;
    m_IdeologyGetData = new IdeologyGetData(m_Context);

    // Order matters: m_Economy must already be set because getDataFromBD reads its date. getTrade
    // and GetScienceResearche must run before getData, which uses the trade values and the level
    // multiplier, and GetTextView must run before SetDataToTextView writes into the views.
    getClickListener();
    GetTextView();
    getDataFromBD();
    getTrade();
    GetScienceResearche();
    getData();
    SetDataToTextView();
    GetTextProduction();

    // Set last, so UpdateDataBuilding and UpdateDataText do nothing until every view and value is
    // in place.
    status = true;
  }

  /**
   * Builds a data-only instance: views, listeners and m_IdeologyGetData are never assigned and
   * status stays false, so the two Update methods are no-ops and only the getProduction_* values
   * and SaveDataToBD are meaningful here.
   */
  public GlassIndustry (Context context, Trade trade) {
    m_Context = context;
    m_DBHelper = DBHelper.getInstance(context);

    m_StartData = new StartData(m_Context);
    m_Trade = trade;

    // getDataFromBD can run without m_IdeologyGetData here because every PLUSPLUS update inside it
    // is guarded by m_Economy != null, which is null on this path.
    getDataFromBD();
    getTrade();
    GetScienceResearche();
    getData();
  }

  /*
  * Начало строительства заводов
  * */
  // warefactory
  private void Clickwarefactory () {
    // Orders one warefactory: it checks affordability on a temporary copy, queues the unit,
    // extends the countdown, charges the treasury, or shows the out-of-money dialog instead.
    BigDecimal temp = m_Economy.m_MONEY;
    temp = temp.subtract(new BigDecimal(String.valueOf(m_COST_warefactory)));

    // The remainder must be strictly positive, so a treasury of exactly 72,000 is refused and the
    // dialog appears.
    if (temp.compareTo(BigDecimal.ZERO) > 0) { // не ушло ниже 0

      Log.e(TAG, "warefactory");

      int mon = m_Economy.m_MONTH + 1;

      // The start date is stamped only when the queue is empty; orders placed while a queue runs
      // join that queue and share its date.
      if (m_TIME_BULDING_warefactory == 0) {
        m_TIME_START_warefactory = m_Economy.m_DAY + "." +
            mon + "." + m_Economy.m_YEAR;
      }

      Log.e(TAG, "m_TIME_START_warefactory = " + m_TIME_START_warefactory);

      m_BULDING_warefactory++;
      // Each order adds a full build time to the shared countdown, so the new unit finishes after
      // the units already queued.
      m_TIME_BULDING_warefactory += m_TIME_warefactory;

      String string = " " + m_BULDING_warefactory + " (" + m_TIME_BULDING_warefactory +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_warefactory_TV.setText(string);

      // Charges the shared Economy treasury directly; the cost is subtracted once per accepted
      // order, including each repeat during a long press.
      m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(
          new BigDecimal(String.valueOf(m_COST_warefactory)));

      Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
    } else {// если не хватает денег
      // Skips creating a new dialog while one is showing, so the repeated calls during a long
      // press do not stack dialogs.
      if (myAlertDialog == null || !myAlertDialog.isShowing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
        myAlertDialog = builder.create();
        myAlertDialog.show();
      }
    }
  }

  // glassfactory
  private void Clickglassfactory () {
    // Same ordering steps as Clickwarefactory, for the glassfactory type.
    BigDecimal temp = m_Economy.m_MONEY;
    temp = temp.subtract(new BigDecimal(String.valueOf(m_COST_glassfactory)));

    if (temp.compareTo(BigDecimal.ZERO) > 0) { // не ушло ниже 0

      Log.e(TAG, "glassfactory");

      int mon = m_Economy.m_MONTH + 1;

      // Reuses the running queue's date when the countdown is already above zero.
      if (m_TIME_BULDING_glassfactory == 0) {
        m_TIME_START_glassfactory = m_Economy.m_DAY + "." +
            mon + "." + m_Economy.m_YEAR;
      }

      Log.e(TAG, "m_TIME_START_glassfactory = " + m_TIME_START_glassfactory);

      m_BULDING_glassfactory++;
      // Example: three quick orders into an empty queue give a countdown of 3 × 302 = 906 days and
      // the label " 3 (906 …)".
      m_TIME_BULDING_glassfactory += m_TIME_glassfactory;

      String string = " " + m_BULDING_glassfactory + " (" + m_TIME_BULDING_glassfactory +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_glassfactory_TV.setText(string);

      m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(
          new BigDecimal(String.valueOf(m_COST_glassfactory)));

      Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
    } else {// если не хватает денег
      if (myAlertDialog == null || !myAlertDialog.isShowing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
        myAlertDialog = builder.create();
        myAlertDialog.show();
      }
    }
  }

  // porcplant
  private void Clickporcplant () {
    // Same ordering steps as Clickwarefactory, for the porcplant type at a cost of 39,000 and 1016
    // days per unit.
    BigDecimal temp = m_Economy.m_MONEY;
    temp = temp.subtract(new BigDecimal(String.valueOf(m_COST_porcplant)));

    if (temp.compareTo(BigDecimal.ZERO) > 0) { // не ушло ниже 0

      Log.e(TAG, "porcplant");

      int mon = m_Economy.m_MONTH + 1;

      if (m_TIME_BULDING_porcplant == 0) {
        m_TIME_START_porcplant = m_Economy.m_DAY + "." +
            mon + "." + m_Economy.m_YEAR;
      }

      Log.e(TAG, "m_TIME_START_porcplant = " + m_TIME_START_porcplant);

      m_BULDING_porcplant++;
      m_TIME_BULDING_porcplant += m_TIME_porcplant;

      String string = " " + m_BULDING_porcplant + " (" + m_TIME_BULDING_porcplant +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_porcplant_TV.setText(string);

      m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(
          new BigDecimal(String.valueOf(m_COST_porcplant)));

      Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
    } else {// если не хватает денег
      if (myAlertDialog == null || !myAlertDialog.isShowing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
        myAlertDialog = builder.create();
        myAlertDialog.show();
      }
    }
  }

  // porcfactory
  private void Clickporcfactory () {
    // Same ordering steps as Clickwarefactory, for the porcfactory type at a cost of 44,000 and
    // 1147 days per unit.
    BigDecimal temp = m_Economy.m_MONEY;
    temp = temp.subtract(new BigDecimal(String.valueOf(m_COST_porcfactory)));

    if (temp.compareTo(BigDecimal.ZERO) > 0) { // не ушло ниже 0

      Log.e(TAG, "porcfactory");

      int mon = m_Economy.m_MONTH + 1;

      if (m_TIME_BULDING_porcfactory == 0) {
        m_TIME_START_porcfactory = m_Economy.m_DAY + "." +
            mon + "." + m_Economy.m_YEAR;
      }

      Log.e(TAG, "m_TIME_START_porcfactory = " + m_TIME_START_porcfactory);

      m_BULDING_porcfactory++;
      m_TIME_BULDING_porcfactory += m_TIME_porcfactory;

      String string = " " + m_BULDING_porcfactory + " (" + m_TIME_BULDING_porcfactory +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_porcfactory_TV.setText(string);

      m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(
          new BigDecimal(String.valueOf(m_COST_porcfactory)));

      Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
    } else {// если не хватает денег
      if (myAlertDialog == null || !myAlertDialog.isShowing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
        myAlertDialog = builder.create();
        myAlertDialog.show();
      }
    }
  }

  // brickwork
  private void Clickbrickwork () {
    // Same ordering steps as Clickwarefactory, for the brickwork type at a cost of 100,000 and
    // 1944 days per unit.
    BigDecimal temp = m_Economy.m_MONEY;
    temp = temp.subtract(new BigDecimal(String.valueOf(m_COST_brickwork)));

    if (temp.compareTo(BigDecimal.ZERO) > 0) { // не ушло ниже 0

      Log.e(TAG, "brickwork");

      int mon = m_Economy.m_MONTH + 1;

      if (m_TIME_BULDING_brickwork == 0) {
        m_TIME_START_brickwork = m_Economy.m_DAY + "." +
            mon + "." + m_Economy.m_YEAR;
      }

      Log.e(TAG, "m_TIME_START_brickwork = " + m_TIME_START_brickwork);

      m_BULDING_brickwork++;
      m_TIME_BULDING_brickwork += m_TIME_brickwork;

      String string = " " + m_BULDING_brickwork + " (" + m_TIME_BULDING_brickwork +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_brickwork_TV.setText(string);

      m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(
          new BigDecimal(String.valueOf(m_COST_brickwork)));

      Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());
    } else {// если не хватает денег
      if (myAlertDialog == null || !myAlertDialog.isShowing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
        myAlertDialog = builder.create();
        myAlertDialog.show();
      }
    }
  }

  /*
  * Получение уровня научного исследования
  */
  private void GetScienceResearche () {
    // Reads the first row of the "sciencesecond" table and turns its levelglassindustry column
    // into the multiplier that getData applies to every production figure.
    SQLiteDatabase database = m_DBHelper.getWritableDatabase();
    // делаем запрос всех данных из таблицы, получаем Cursor
    Cursor cursor = database.query("sciencesecond", null, null, null,
        null, null, null);

    // With no row, the field keeps its previous value: 1 on first use, or the last multiplier
    // computed.
    if (cursor != null) {
      if (cursor.getCount() > 0) {
        // Worked example: a stored level of 3 gives 3 × 0.2 + 1 = 1.6, so production rises by 60
        // percent.
        if (cursor.moveToFirst()) {
          // уровень исследования
          m_LEVEL_glassindustry = cursor.getInt(cursor.getColumnIndex("levelglassindustry"));
          // каждый уровень даёт +20% к производству
          m_LEVEL_glassindustry = m_LEVEL_glassindustry * 0.2f + 1;
        }
      }
    }

    if (cursor != null)
      cursor.close();
  }

  // графические данные по производству
  private void GetTextProduction () {
    // Fixed labels showing the per-unit output rates that getData hard-codes as multipliers (the
    // brickwork label is rounded), so a rate change must be made in both places.
    TextView tv = (TextView) MainLayout.findViewById(R.id.production1);
    tv.setText(" +0.9 " + m_Context.getResources().getString(R.string.amount10));
    tv = (TextView) MainLayout.findViewById(R.id.production2);
    tv.setText(" +2 " + m_Context.getResources().getString(R.string.amount9));
    tv = (TextView) MainLayout.findViewById(R.id.production3);
    tv.setText(" +6.5 " + m_Context.getResources().getString(R.string.amount11));
    tv = (TextView) MainLayout.findViewById(R.id.production4);
    tv.setText(" +11 " + m_Context.getResources().getString(R.string.amount10));
    tv = (TextView) MainLayout.findViewById(R.id.production5);
    tv.setText(" +0.21 " + m_Context.getResources().getString(R.string.amount7));
  }

  // получение внутренных ссылок на текствью
  private void GetTextView () {
    // Binds the layout's numbered TextView ids to the amount, queue, produced and consumed fields;
    // every later setText goes through these references.
    m_AMOUNT_warefactory_TV = (TextView) MainLayout.findViewById(R.id.textView91);
    m_AMOUNT_glassfactory_TV = (TextView) MainLayout.findViewById(R.id.textView94);
    m_AMOUNT_porcplant_TV = (TextView) MainLayout.findViewById(R.id.textView97);
    m_AMOUNT_porcfactory_TV = (TextView) MainLayout.findViewById(R.id.textView100);
    m_AMOUNT_brickwork_TV = (TextView) MainLayout.findViewById(R.id.textView1103);

    m_BULDING_warefactory_TV = (TextView) MainLayout.findViewById(R.id.textView92);
    m_BULDING_glassfactory_TV = (TextView) MainLayout.findViewById(R.id.textView95);
    m_BULDING_porcplant_TV = (TextView) MainLayout.findViewById(R.id.textView98);
    m_BULDING_porcfactory_TV = (TextView) MainLayout.findViewById(R.id.textView1101);
    m_BULDING_brickwork_TV = (TextView) MainLayout.findViewById(R.id.textView1104);

    m_Proizvedeno_warefactory_TV = (TextView) MainLayout.findViewById(R.id.textView101);
    m_Potrebleno_warefactory_TV = (TextView) MainLayout.findViewById(R.id.textView102);

    m_Proizvedeno_glassfactory_TV = (TextView) MainLayout.findViewById(R.id.textView103);
    m_Potrebleno_glassfactory_TV = (TextView) MainLayout.findViewById(R.id.textView104);

    m_Proizvedeno_porcplant_TV = (TextView) MainLayout.findViewById(R.id.textView105);
    m_Potrebleno_porcplant_TV = (TextView) MainLayout.findViewById(R.id.textView106);

    m_Proizvedeno_porcfactory_TV = (TextView) MainLayout.findViewById(R.id.textView107);
    m_Potrebleno_porcfactory_TV = (TextView) MainLayout.findViewById(R.id.textView108);

    m_Proizvedeno_brickwork_TV = (TextView) MainLayout.findViewById(R.id.textView109);
    m_Potrebleno_brickwork_TV = (TextView) MainLayout.findViewById(R.id.textView110);

    // время постройки
    TextView tv = (TextView) MainLayout.findViewById(R.id.time1);
    // Shows each type's per-unit build time from the m_TIME_* constants.
    tv.setText(" " + m_TIME_warefactory + " " + m_Context.getResources().getString(R.string.day1));
    tv = (TextView) MainLayout.findViewById(R.id.time2);
    tv.setText(" " + m_TIME_glassfactory + " " + m_Context.getResources().getString(R.string.day1));
    tv = (TextView) MainLayout.findViewById(R.id.time3);
    tv.setText(" " + m_TIME_porcplant + " " + m_Context.getResources().getString(R.string.day1));
    tv = (TextView) MainLayout.findViewById(R.id.time4);
    tv.setText(" " + m_TIME_porcfactory + " " + m_Context.getResources().getString(R.string.day1));
    tv = (TextView) MainLayout.findViewById(R.id.time5);
    tv.setText(" " + m_TIME_brickwork + " " + m_Context.getResources().getString(R.string.day1));

    // стоимость
    DecimalFormat decimalFormat = new DecimalFormat("#,###");

    // "#,###" groups thousands, so 100000 is shown as "-100,000" with the locale's grouping
    // separator.
    tv = (TextView) MainLayout.findViewById(R.id.cost1);
    tv.setText(" -" + decimalFormat.format(m_COST_warefactory));
    tv = (TextView) MainLayout.findViewById(R.id.cost2);
    tv.setText(" -" + decimalFormat.format(m_COST_glassfactory));
    tv = (TextView) MainLayout.findViewById(R.id.cost3);
    tv.setText(" -" + decimalFormat.format(m_COST_porcplant));
    tv = (TextView) MainLayout.findViewById(R.id.cost4);
    tv.setText(" -" + decimalFormat.format(m_COST_porcfactory));
    tv = (TextView) MainLayout.findViewById(R.id.cost5);
    tv.setText(" -" + decimalFormat.format(m_COST_brickwork));
  }

  /*
  * Установка текущих данных
  */
  private void SetDataToTextView () {
    // Writes produced and consumed figures for every type; "#,###.##" prints up to two decimals
    // and drops trailing zeros, so 24.50 is shown as "24.5".
    DecimalFormat decimalFormat = new DecimalFormat("#,###.##");

    String line = m_Context.getResources().getString(R.string.glassproduction1) +
        decimalFormat.format(m_Proizvedeno_warefactory) + " " +
        m_Context.getResources().getString(R.string.amount10);
    m_Proizvedeno_warefactory_TV.setText(line);

    line = m_Context.getResources().getString(R.string.consumed) +
        decimalFormat.format(m_Potrebleno_warefactory) + " " +
        m_Context.getResources().getString(R.string.amount10);
    m_Potrebleno_warefactory_TV.setText(line);

    // The glassfactory unit carries an HTML superscript 2, so these two lines go through
    // Html.fromHtml instead of plain setText.
    line = m_Context.getResources().getString(R.string.glassproduction2) +
        decimalFormat.format(m_Proizvedeno_glassfactory) + " " +
        m_Context.getResources().getString(R.string.amount9) + "<sup><small>2</small></sup>";
    // The two-argument fromHtml exists from API level N; older devices use the one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      m_Proizvedeno_glassfactory_TV.setText(Html.fromHtml(line, Html.FROM_HTML_MODE_LEGACY));
    else
      m_Proizvedeno_glassfactory_TV.setText(Html.fromHtml(line));

    line = m_Context.getResources().getString(R.string.consumed) +
        decimalFormat.format(m_Potrebleno_glassfactory) + " " +
        m_Context.getResources().getString(R.string.amount9) + "<sup><small>2</small></sup>";
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      m_Potrebleno_glassfactory_TV.setText(Html.fromHtml(line, Html.FROM_HTML_MODE_LEGACY));
    else
      m_Potrebleno_glassfactory_TV.setText(Html.fromHtml(line));

    line = m_Context.getResources().getString(R.string.glassproduction3) +
        decimalFormat.format(m_Proizvedeno_porcplant) + " " +
        m_Context.getResources().getString(R.string.amount11);
    m_Proizvedeno_porcplant_TV.setText(line);

    line = m_Context.getResources().getString(R.string.consumed) +
        decimalFormat.format(m_Potrebleno_porcplant) + " " +
        m_Context.getResources().getString(R.string.amount11);
    m_Potrebleno_porcplant_TV.setText(line);

    line = m_Context.getResources().getString(R.string.glassproduction4) +
        decimalFormat.format(m_Proizvedeno_porcfactory) + " " +
        m_Context.getResources().getString(R.string.amount10);
    m_Proizvedeno_porcfactory_TV.setText(line);

    line = m_Context.getResources().getString(R.string.consumed) +
        decimalFormat.format(m_Potrebleno_porcfactory) + " " +
        m_Context.getResources().getString(R.string.amount10);
    m_Potrebleno_porcfactory_TV.setText(line);

    line = m_Context.getResources().getString(R.string.glassproduction5) +
        decimalFormat.format(m_Proizvedeno_brickwork) + " " +
        m_Context.getResources().getString(R.string.amount7);
    m_Proizvedeno_brickwork_TV.setText(line);

    line = m_Context.getResources().getString(R.string.consumed) +
        decimalFormat.format(m_Potrebleno_brickwork) + " " +
        m_Context.getResources().getString(R.string.amount7);
    m_Potrebleno_brickwork_TV.setText(line);
  }

  /*
  * Получение количества дней с определенной даты
  * */
  private int getAmountDay (String string) {
    // Counts game days from a "day.month.year" string to the current game date, using 365-day
    // years and 30-day months.
    int result = 0;
    String[] parts = string.split("\\.");
    // Any string that does not split into exactly three parts gives 0 days; a part that is not a
    // number makes Integer.parseInt throw NumberFormatException.
    if (parts.length == 3) {
      int day = Integer.parseInt(parts[0]);
      int mon = Integer.parseInt(parts[1]);
      int year = Integer.parseInt(parts[2]);

      // The current date comes from m_Economy when present, otherwise from m_Trade, matching the
      // source SaveDataToBD used when it stamped the string.
      if (m_Economy != null) {
        int curMon = m_Economy.m_MONTH + 1;

        // Example: one year later, two months later and five days earlier in the month gives 365 +
        // 60 − 5 = 420 days.
        result = (m_Economy.m_YEAR - year) * 365 + (curMon - mon) * 30 + (m_Economy.m_DAY - day);
      } else {
        int curMon = m_Trade.m_MONTH + 1;

        result = (m_Trade.m_YEAR - year) * 365 + (curMon - mon) * 30 + (m_Trade.m_DAY - day);
      }
    }
    return result;
  }


  /*
  * Установка данных для показа
  * */
  private void getData () {
    // уровень производства
    m_PLUSPLUS_warefactory = 98f;
    // Re-assigns the per-completion increments to their initial values on every recomputation.
    m_PLUSPLUS_glassfactory = 7f;
    m_PLUSPLUS_porcplant = 53f;
    m_PLUSPLUS_porcfactory = 60f;
    m_PLUSPLUS_brickwork = 136f;

    // население
    BigDecimal population;
    // Population comes from whichever of m_Economy or m_Trade this instance holds.
    if (m_Economy != null)
      population = m_Economy.m_POPULATION;
    else
      population = m_Trade.m_POPULATION;

    // Production is finished units × per-unit rate × research multiplier; for example, 10
    // warefactories at multiplier 1.2 give 10 × 0.9 × 1.2 = 10.8.
    m_Proizvedeno_warefactory = new BigDecimal(String.valueOf(m_AMOUNT_warefactory));
    m_Proizvedeno_warefactory = m_Proizvedeno_warefactory.multiply(new BigDecimal("0.9"));
    m_Proizvedeno_warefactory = m_Proizvedeno_warefactory.multiply(
        new BigDecimal(Float.toString(m_LEVEL_glassindustry)));

    // Consumption rate scales with the ratio of two MyApplication.m_VVP entries; if both entries
    // hold the same value, potreb is exactly 8.07.
    float potreb = MyApplication.m_VVP[m_StartData.GetId()] * 8.07f / MyApplication.m_VVP[140];
    m_Potrebleno_warefactory = population.multiply(new BigDecimal(String.valueOf(potreb)));
    // The 4 is the legacy rounding-mode constant ROUND_HALF_UP, not a scale, so the quotient keeps
    // the scale of the dividend. Consumption is the rate × current population ÷ the StartData
    // population; when the two populations are equal, it equals the rate.
    m_Potrebleno_warefactory = m_Potrebleno_warefactory.divide(
        new BigDecimal(m_StartData.GetPopulation()), 4);
    // Adds the external consumption loaded by getTrade, so getTrade must have run before this
    // method for the trade values to count.
    m_Potrebleno_warefactory = m_Potrebleno_warefactory.add(m_Trade_warefactory);

    m_Proizvedeno_glassfactory = new BigDecimal(String.valueOf(m_AMOUNT_glassfactory));
    // Example: 10 glass factories at level multiplier 1.2 produce 10 × 2 × 1.2 = 24.
    m_Proizvedeno_glassfactory = m_Proizvedeno_glassfactory.multiply(new BigDecimal("2"));
    m_Proizvedeno_glassfactory = m_Proizvedeno_glassfactory.multiply(
        new BigDecimal(Float.toString(m_LEVEL_glassindustry)));

    potreb = MyApplication.m_VVP[m_StartData.GetId()] * 32f / MyApplication.m_VVP[140];
    m_Potrebleno_glassfactory = population.multiply(new BigDecimal(String.valueOf(potreb)));
    m_Potrebleno_glassfactory = m_Potrebleno_glassfactory.divide(
        new BigDecimal(m_StartData.GetPopulation()), 4);
    m_Potrebleno_glassfactory = m_Potrebleno_glassfactory.add(m_Trade_glassfactory);

    m_Proizvedeno_porcplant = new BigDecimal(String.valueOf(m_AMOUNT_porcplant));
    m_Proizvedeno_porcplant = m_Proizvedeno_porcplant.multiply(new BigDecimal("6.5"));
    m_Proizvedeno_porcplant = m_Proizvedeno_porcplant.multiply(
        new BigDecimal(Float.toString(m_LEVEL_glassindustry)));

    potreb = MyApplication.m_VVP[m_StartData.GetId()] * 45.35f / MyApplication.m_VVP[140];
    m_Potrebleno_porcplant = population.multiply(new BigDecimal(String.valueOf(potreb)));
    m_Potrebleno_porcplant = m_Potrebleno_porcplant.divide(
        new BigDecimal(m_StartData.GetPopulation()), 4);
    m_Potrebleno_porcplant = m_Potrebleno_porcplant.add(m_Trade_porcplant);

    m_Proizvedeno_porcfactory = new BigDecimal(String.valueOf(m_AMOUNT_porcfactory));
    m_Proizvedeno_porcfactory = m_Proizvedeno_porcfactory.multiply(new BigDecimal("11"));
    m_Proizvedeno_porcfactory = m_Proizvedeno_porcfactory.multiply(
        new BigDecimal(Float.toString(m_LEVEL_glassindustry)));

    potreb = MyApplication.m_VVP[m_StartData.GetId()] * 142.5f / MyApplication.m_VVP[140];
    m_Potrebleno_porcfactory = population.multiply(new BigDecimal(String.valueOf(potreb)));
    m_Potrebleno_porcfactory = m_Potrebleno_porcfactory.divide(
        new BigDecimal(m_StartData.GetPopulation()), 4);
    m_Potrebleno_porcfactory = m_Potrebleno_porcfactory.add(m_Trade_porcfactory);

    m_Proizvedeno_brickwork = new BigDecimal(String.valueOf(m_AMOUNT_brickwork));
    // The brickwork per-unit rate is a long decimal literal parsed exactly by BigDecimal, so no
    // float rounding enters here.
    m_Proizvedeno_brickwork = m_Proizvedeno_brickwork.multiply(new BigDecimal("0.20909090909090909090909090909091"));
    m_Proizvedeno_brickwork = m_Proizvedeno_brickwork.multiply(
        new BigDecimal(Float.toString(m_LEVEL_glassindustry)));

    potreb = MyApplication.m_VVP[m_StartData.GetId()] * 2.3f / MyApplication.m_VVP[140];
    m_Potrebleno_brickwork = population.multiply(new BigDecimal(String.valueOf(potreb)));
    m_Potrebleno_brickwork = m_Potrebleno_brickwork.divide(
        new BigDecimal(m_StartData.GetPopulation()), 4);
    m_Potrebleno_brickwork = m_Potrebleno_brickwork.add(m_Trade_brickwork);
  }

  /*
  * Восстановление данных из БД
  * */
  private void getDataFromBD () {
    // Restores counts, queues, countdowns and start dates from the first row of "glassindustry".
    // It then credits construction that would have progressed since the last save, or creates the
    // row on first launch.
    SQLiteDatabase database = m_DBHelper.getWritableDatabase();

    // делаем запрос всех данных из таблицы, получаем Cursor
    Cursor cursor = database.query("glassindustry", null, null, null,
        null, null, null);

    // A missing table row takes the else branch, which marks the first launch and inserts the
    // default state.
    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

      Log.e(TAG, "CURSOR");

      // данные по количеству заводов в производстве
      m_AMOUNT_warefactory = cursor.getInt(cursor.getColumnIndex("amountwarefactory"));
      m_AMOUNT_glassfactory = cursor.getInt(cursor.getColumnIndex("amountglassfactory"));
      m_AMOUNT_porcplant = cursor.getInt(cursor.getColumnIndex("amountporcplant"));
      m_AMOUNT_porcfactory = cursor.getInt(cursor.getColumnIndex("amountporcfactory"));
      m_AMOUNT_brickwork = cursor.getInt(cursor.getColumnIndex("amountbrickwork"));

      // данные по строительным заводам
      m_BULDING_warefactory = cursor.getInt(cursor.getColumnIndex("buildingwarefactory"));
      m_BULDING_glassfactory = cursor.getInt(cursor.getColumnIndex("buildingglassfactory"));
      m_BULDING_porcplant = cursor.getInt(cursor.getColumnIndex("buildingporcplant"));
      m_BULDING_porcfactory = cursor.getInt(cursor.getColumnIndex("buildingporcfactory"));
      m_BULDING_brickwork = cursor.getInt(cursor.getColumnIndex("buildingbrickwork"));

      // даты начала строительства
      m_TIME_START_warefactory = cursor.getString(cursor.getColumnIndex("timewarefactory"));
      m_TIME_START_glassfactory = cursor.getString(cursor.getColumnIndex("timeglassfactory"));
      m_TIME_START_porcplant = cursor.getString(cursor.getColumnIndex("timeporcplant"));
      m_TIME_START_porcfactory = cursor.getString(cursor.getColumnIndex("timeporcfactory"));
      m_TIME_START_brickwork = cursor.getString(cursor.getColumnIndex("timebrickwork"));

      // время окончания строительства заводов
      m_TIME_BULDING_warefactory = cursor.getInt(cursor.getColumnIndex("timebuildingwarefactory"));
      // Countdowns are stored as whole remaining days for each queue.
      m_TIME_BULDING_glassfactory = cursor.getInt(cursor.getColumnIndex("timebuildingglassfactory"));
      m_TIME_BULDING_porcplant = cursor.getInt(cursor.getColumnIndex("timebuildingporcplant"));
      m_TIME_BULDING_porcfactory = cursor.getInt(cursor.getColumnIndex("timebuildingporcfactory"));
      m_TIME_BULDING_brickwork = cursor.getInt(cursor.getColumnIndex("timebuildingbrickwork"));

      // получить количество дней с последнего запуска
      // если часть заводов за это время достроилась - прибавляем их к готовым и уменьшаем
      // количество строящихся заводов
      if (!(m_TIME_START_warefactory.equals(""))) {
        // SaveDataToBD re-stamps the start date with the save day whenever a countdown is running,
        // so this subtracts only the days that passed between the last save and now.
        m_TIME_BULDING_warefactory -= getAmountDay(m_TIME_START_warefactory);
        // A countdown that ran out while closed is clamped to 0 and all of m_BULDING is finished
        // here.
        if (m_TIME_BULDING_warefactory <= 0) {
          m_TIME_BULDING_warefactory = 0;
          m_AMOUNT_warefactory += m_BULDING_warefactory;
          if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_warefactory;
          m_BULDING_warefactory = 0;
        } else if (m_TIME_BULDING_warefactory > 0) {
          // Finished units = days already worked ÷ days per unit, with integer division. Example:
          // 3 queued units (906 days) and 400 elapsed days leave 506; (906 − 506) / 1877 would be
          // 0 for this type, but for glassfactory (906 − 506) / 302 = 1 unit finishes and 2 stay
          // queued.
          int amount = ((m_BULDING_warefactory * m_TIME_warefactory) -
              m_TIME_BULDING_warefactory) / m_TIME_warefactory;//amount дозрели
          m_AMOUNT_warefactory += amount; // прибавляем дозревшие заводы
          // если есть дозревшие то сливаем ресурс
          if (amount > 0) if (m_Economy != null) {
            // Credits the economy only for the units that finished in the elapsed days; the
            // data-only Trade instance credits nothing.
            m_Economy.m_PLUSPLUS += m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff() *
                amount;
          }
          // The countdown is kept as it is; it now covers only the units still queued plus the
          // part-worked front unit.
          m_BULDING_warefactory -= amount; // убираем строющиеся
        }
      }

      if (!(m_TIME_START_glassfactory.equals(""))) {
        // Same catch-up as for warefactory: with 3 queued glass factories and 1000 elapsed days,
        // 906 − 1000 is negative, so all 3 finish and the countdown is set to 0.
        m_TIME_BULDING_glassfactory -= getAmountDay(m_TIME_START_glassfactory);
        if (m_TIME_BULDING_glassfactory <= 0) {
          m_TIME_BULDING_glassfactory = 0;
          m_AMOUNT_glassfactory += m_BULDING_glassfactory;
          if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_glassfactory;
          m_BULDING_glassfactory = 0;
        } else if (m_TIME_BULDING_glassfactory > 0) {
          int amount = ((m_BULDING_glassfactory * m_TIME_glassfactory) -
              m_TIME_BULDING_glassfactory) / m_TIME_glassfactory;
          m_AMOUNT_glassfactory += amount;
          if (amount > 0) if (m_Economy != null) {
            m_Economy.m_PLUSPLUS += m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff() *
                amount;
          }
          m_BULDING_glassfactory -= amount;
        }
      }

      if (!(m_TIME_START_porcplant.equals(""))) {
        // Same catch-up for porcplant, dividing by 1016 days per unit.
        m_TIME_BULDING_porcplant -= getAmountDay(m_TIME_START_porcplant);
        if (m_TIME_BULDING_porcplant <= 0) {
          m_TIME_BULDING_porcplant = 0;
          m_AMOUNT_porcplant += m_BULDING_porcplant;
          if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_porcplant;
          m_BULDING_porcplant = 0;
        } else if (m_TIME_BULDING_porcplant > 0) {
          int amount = ((m_BULDING_porcplant * m_TIME_porcplant) -
              m_TIME_BULDING_porcplant) / m_TIME_porcplant;
          m_AMOUNT_porcplant += amount;
          if (amount > 0) if (m_Economy != null) {
            m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff() *
                amount;
          }
          m_BULDING_porcplant -= amount;
        }
      }

      if (!(m_TIME_START_porcfactory.equals(""))) {
        // Same catch-up for porcfactory, dividing by 1147 days per unit.
        m_TIME_BULDING_porcfactory -= getAmountDay(m_TIME_START_porcfactory);
        if (m_TIME_BULDING_porcfactory <= 0) {
          m_TIME_BULDING_porcfactory = 0;
          m_AMOUNT_porcfactory += m_BULDING_porcfactory;
          if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_porcfactory;
          m_BULDING_porcfactory = 0;
        } else if (m_TIME_BULDING_porcfactory > 0) {
          int amount = ((m_BULDING_porcfactory * m_TIME_porcfactory) -
              m_TIME_BULDING_porcfactory) / m_TIME_porcfactory;
          m_AMOUNT_porcfactory += amount;
          if (amount > 0) if (m_Economy != null) {
            m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff() *
                amount;
          }
          m_BULDING_porcfactory -= amount;
        }
      }

      if (!(m_TIME_START_brickwork.equals(""))) {
        // Same catch-up for brickwork, dividing by 1944 days per unit.
        m_TIME_BULDING_brickwork -= getAmountDay(m_TIME_START_brickwork);
        if (m_TIME_BULDING_brickwork <= 0) {
          m_TIME_BULDING_brickwork = 0;
          m_AMOUNT_brickwork += m_BULDING_brickwork;
          if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_brickwork;
          m_BULDING_brickwork = 0;
        } else if (m_TIME_BULDING_brickwork > 0) {
          int amount = ((m_BULDING_brickwork * m_TIME_brickwork) -
              m_TIME_BULDING_brickwork) / m_TIME_brickwork;
          m_AMOUNT_brickwork += amount;
          if (amount > 0) if (m_Economy != null) {
            m_Economy.m_PLUSPLUS += m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff() *
                amount;
          }
          m_BULDING_brickwork -= amount;
        }
      }
    } else {
      // Inserting the defaults now lets later saves update the row with id = 1 instead of
      // inserting again.
      m_FirstLaunch = true;
      SaveDataToBD();
    }

    if (cursor != null)
      cursor.close();
  }

  /*
  * Получить внешнес потребление
  * */
  private void getTrade () {
    // Loads the external consumption of each type from the first row of "economicpotrebleniye";
    // getFloat goes through String.valueOf so that BigDecimal holds the float's decimal text.
    SQLiteDatabase database = m_DBHelper.getWritableDatabase();

    Cursor cursor = database.query("economicpotrebleniye", null, null, null,
        null, null, null);

    // Without a row the five trade values keep their earlier values, which are zero on a new
    // instance.
    if (cursor != null) {
      if (cursor.getCount() > 0) {
        if (cursor.moveToFirst()) {
          m_Trade_warefactory = new BigDecimal(String.valueOf(
              cursor.getFloat(cursor.getColumnIndex("warefactory"))));

          m_Trade_glassfactory = new BigDecimal(String.valueOf(
              cursor.getFloat(cursor.getColumnIndex("glassfactory"))));

          m_Trade_porcplant = new BigDecimal(String.valueOf(
              cursor.getFloat(cursor.getColumnIndex("porcplant"))));

          m_Trade_porcfactory = new BigDecimal(String.valueOf(
              cursor.getFloat(cursor.getColumnIndex("porcfactory"))));

          m_Trade_brickwork = new BigDecimal(String.valueOf(
              cursor.getFloat(cursor.getColumnIndex("brickwork"))));
        }
      }
    }

    if (cursor != null)
      cursor.close();
  }

  /*
  * сохранение данных в БД
  * */
  public void SaveDataToBD () {
    // Writes the whole state back to "glassindustry" inside one transaction, after stamping
    // running queues with the current game date.
    int mon = 0;
    int day = 0;
    int year = 0;

    // The month is stored as m_MONTH + 1, the same offset that getAmountDay applies when it
    // compares dates.
    if (m_Economy != null) {
      mon = m_Economy.m_MONTH + 1;
    } else {
      mon = m_Trade.m_MONTH + 1;
    }

    if (m_Economy != null) {
      day = m_Economy.m_DAY;
      year = m_Economy.m_YEAR;
    } else {
      day = m_Trade.m_DAY;
      year = m_Trade.m_YEAR;
    }

    // Moving the start date to today keeps the catch-up in getDataFromBD from counting again days
    // already taken off by UpdateDataBuilding. An empty queue keeps its stored date, which
    // UpdateDataBuilding has cleared to "".
    if (m_TIME_BULDING_warefactory != 0) {
      m_TIME_START_warefactory = day + "." +
          mon + "." + year;
    }

    if (m_TIME_BULDING_glassfactory != 0) {
      m_TIME_START_glassfactory = day + "." +
          mon + "." + year;
    }

    if (m_TIME_BULDING_porcplant != 0) {
      m_TIME_START_porcplant = day + "." +
          mon + "." + year;
    }

    if (m_TIME_BULDING_porcfactory != 0) {
      m_TIME_START_porcfactory = day + "." +
          mon + "." + year;
    }

    if (m_TIME_BULDING_brickwork != 0) {
      m_TIME_START_brickwork = day + "." +
          mon + "." + year;
    }

    SQLiteDatabase database = m_DBHelper.getWritableDatabase();

    // The transaction commits only after setTransactionSuccessful; an exception thrown before it
    // makes endTransaction roll back, so the row is not left half written.
    database.beginTransaction();
    try {
      ContentValues contentValues = new ContentValues();

      // данные по количеству заводов в производстве
      contentValues.put("amountwarefactory", m_AMOUNT_warefactory);
      contentValues.put("amountglassfactory", m_AMOUNT_glassfactory);
      contentValues.put("amountporcplant", m_AMOUNT_porcplant);
      contentValues.put("amountporcfactory", m_AMOUNT_porcfactory);
      contentValues.put("amountbrickwork", m_AMOUNT_brickwork);

      // данные по строительным заводам
      contentValues.put("buildingwarefactory", m_BULDING_warefactory);
      contentValues.put("buildingglassfactory", m_BULDING_glassfactory);
      contentValues.put("buildingporcplant", m_BULDING_porcplant);
      contentValues.put("buildingporcfactory", m_BULDING_porcfactory);
      contentValues.put("buildingbrickwork", m_BULDING_brickwork);

      // даты начала строительства
      contentValues.put("timewarefactory", m_TIME_START_warefactory);
      contentValues.put("timeglassfactory", m_TIME_START_glassfactory);
      contentValues.put("timeporcplant", m_TIME_START_porcplant);
      contentValues.put("timeporcfactory", m_TIME_START_porcfactory);
      contentValues.put("timebrickwork", m_TIME_START_brickwork);

      // время окончания строительства заводов
      contentValues.put("timebuildingwarefactory", m_TIME_BULDING_warefactory);
      contentValues.put("timebuildingglassfactory", m_TIME_BULDING_glassfactory);
      contentValues.put("timebuildingporcplant", m_TIME_BULDING_porcplant);
      contentValues.put("timebuildingporcfactory", m_TIME_BULDING_porcfactory);
      contentValues.put("timebuildingbrickwork", m_TIME_BULDING_brickwork);

      // The first save inserts the row and clears the flag; every later save updates the row whose
      // id is 1.
      if (m_FirstLaunch) {
        database.insert("glassindustry", null, contentValues);
        m_FirstLaunch = false;
      } else
        database.update("glassindustry", contentValues, "id = 1", null);

      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /*
  * Обновление строительных зданий
  * */
  public void UpdateDataBuilding () {
    // Advances every queue by one day. The guard keeps the data-only Trade instance, which has no
    // Economy, from reaching the m_Economy calls below.
    if (status) {
      // Each running queue loses one day; a unit completes once the days left fall below what the
      // units behind it still need.
      if (m_TIME_BULDING_warefactory > 0) {
        m_TIME_BULDING_warefactory--;
        // Trace: 2 queued, 604 days left; the condition 2 × 302 − 302 > remaining first holds at
        // 301, on the 303rd call, when one unit moves to the finished count.
        if ((m_BULDING_warefactory * m_TIME_warefactory) - m_TIME_warefactory > m_TIME_BULDING_warefactory) {
          m_AMOUNT_warefactory++;
          m_BULDING_warefactory--;
          m_Economy.m_PLUSPLUS += m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff();
        }
      } else {
        // A countdown already at 0 finishes any units still queued, usually none, and credits each
        // one.
        m_AMOUNT_warefactory += m_BULDING_warefactory;
        m_Economy.m_PLUSPLUS += m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff() *
            m_BULDING_warefactory;
        // Clearing the date marks the queue as idle, so getDataFromBD skips this type and the next
        // order stamps a fresh date.
        m_TIME_START_warefactory = "";
        m_BULDING_warefactory = 0;
      }

      // Same countdown step for glassfactory, using 302 days per unit.
      if (m_TIME_BULDING_glassfactory > 0) {
        m_TIME_BULDING_glassfactory--;
        if ((m_BULDING_glassfactory * m_TIME_glassfactory) - m_TIME_glassfactory > m_TIME_BULDING_glassfactory) {
          m_AMOUNT_glassfactory++;
          m_BULDING_glassfactory--;
          m_Economy.m_PLUSPLUS += m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff();
        }
      } else {
        m_AMOUNT_glassfactory += m_BULDING_glassfactory;
        m_Economy.m_PLUSPLUS += m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff() *
            m_BULDING_glassfactory;
        m_TIME_START_glassfactory = "";
        m_BULDING_glassfactory = 0;
      }

      // Same countdown step for porcplant, using 1016 days per unit.
      if (m_TIME_BULDING_porcplant > 0) {
        m_TIME_BULDING_porcplant--;
        if ((m_BULDING_porcplant * m_TIME_porcplant) - m_TIME_porcplant > m_TIME_BULDING_porcplant) {
          m_AMOUNT_porcplant++;
          m_BULDING_porcplant--;
          m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff();
        }
      } else {
        m_AMOUNT_porcplant += m_BULDING_porcplant;
        m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff() *
            m_BULDING_porcplant;
        m_TIME_START_porcplant = "";
        m_BULDING_porcplant = 0;
      }

      // Same countdown step for porcfactory, using 1147 days per unit.
      if (m_TIME_BULDING_porcfactory > 0) {
        m_TIME_BULDING_porcfactory--;
        if ((m_BULDING_porcfactory * m_TIME_porcfactory) - m_TIME_porcfactory > m_TIME_BULDING_porcfactory) {
          m_AMOUNT_porcfactory++;
          m_BULDING_porcfactory--;
          m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff();
        }
      } else {
        m_AMOUNT_porcfactory += m_BULDING_porcfactory;
        m_Economy.m_PLUSPLUS += m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff() *
            m_BULDING_porcfactory;
        m_TIME_START_porcfactory = "";
        m_BULDING_porcfactory = 0;
      }

      // Same countdown step for brickwork, using 1944 days per unit.
      if (m_TIME_BULDING_brickwork > 0) {
        m_TIME_BULDING_brickwork--;
        if ((m_BULDING_brickwork * m_TIME_brickwork) - m_TIME_brickwork > m_TIME_BULDING_brickwork) {
          m_AMOUNT_brickwork++;
          m_BULDING_brickwork--;
          m_Economy.m_PLUSPLUS += m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff();
        }
      } else {
        m_AMOUNT_brickwork += m_BULDING_brickwork;
        m_Economy.m_PLUSPLUS += m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff() *
            m_BULDING_brickwork;
        m_TIME_START_brickwork = "";
        m_BULDING_brickwork = 0;
      }
    }
  }

  /*
  * Обновление текстовой информации
  * */
  public void UpdateDataText () {
    // Refreshes the amount and queue labels of every type, then recomputes production and
    // consumption; it does nothing until the economy-screen constructor has finished.
    if (status) {
      String string = " " + m_BULDING_warefactory + " (" + m_TIME_BULDING_warefactory +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_warefactory_TV.setText(string);

      string = " " + m_AMOUNT_warefactory;
      m_AMOUNT_warefactory_TV.setText(string);

      string = " " + m_BULDING_glassfactory + " (" + m_TIME_BULDING_glassfactory +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_glassfactory_TV.setText(string);

      string = " " + m_AMOUNT_glassfactory;
      m_AMOUNT_glassfactory_TV.setText(string);

      string = " " + m_BULDING_porcplant + " (" + m_TIME_BULDING_porcplant +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_porcplant_TV.setText(string);

      string = " " + m_AMOUNT_porcplant;
      m_AMOUNT_porcplant_TV.setText(string);

      string = " " + m_BULDING_porcfactory + " (" + m_TIME_BULDING_porcfactory +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_porcfactory_TV.setText(string);

      string = " " + m_AMOUNT_porcfactory;
      m_AMOUNT_porcfactory_TV.setText(string);

      string = " " + m_BULDING_brickwork + " (" + m_TIME_BULDING_brickwork +
          " " + m_Context.getResources().getString(R.string.day2) + ")";
      m_BULDING_brickwork_TV.setText(string);

      string = " " + m_AMOUNT_brickwork;
      m_AMOUNT_brickwork_TV.setText(string);

      // пересчёт производства и потребления
      GetScienceResearche();
      // Recomputing here picks up new research levels, population and completions made by
      // UpdateDataBuilding since the last refresh.
      getData();
      SetDataToTextView();
    }
  }

  /*
  * Получить значение производства
  * */
  public float getProduction_brickwork () {
    // Returns production minus consumption as a float, or 0 when consumption is equal or larger;
    // for example, 24 produced and 30 consumed gives 0.
    BigDecimal temp = m_Proizvedeno_brickwork.subtract(m_Potrebleno_brickwork);

    if (temp.compareTo(BigDecimal.ZERO) > 0)
      return temp.floatValue();
    return 0;
  }

  /**
   * Surplus of glassfactory output, clamped at 0 in the same way.
   */
  public float getProduction_glassfactory () {
    BigDecimal temp = m_Proizvedeno_glassfactory.subtract(m_Potrebleno_glassfactory);

    if (temp.compareTo(BigDecimal.ZERO) > 0)
      return temp.floatValue();
    return 0;
  }

  /**
   * Surplus of porcfactory output, clamped at 0.
   */
  public float getProduction_porcfactory () {
    BigDecimal temp = m_Proizvedeno_porcfactory.subtract(m_Potrebleno_porcfactory);

    if (temp.compareTo(BigDecimal.ZERO) > 0)
      return temp.floatValue();
    return 0;
  }

  /**
   * Surplus of porcplant output, clamped at 0.
   */
  public float getProduction_porcplant () {
    BigDecimal temp = m_Proizvedeno_porcplant.subtract(m_Potrebleno_porcplant);

    if (temp.compareTo(BigDecimal.ZERO) > 0)
      return temp.floatValue();
    return 0;
  }

  /**
   * Surplus of warefactory output, clamped at 0; the value reflects the last getData run.
   */
  public float getProduction_warefactory () {
    BigDecimal temp = m_Proizvedeno_warefactory.subtract(m_Potrebleno_warefactory);

    if (temp.compareTo(BigDecimal.ZERO) > 0)
      return temp.floatValue();
    return 0;
  }

  /**
   * Attaches one touch listener per building view. A tap shorter than MAX_CLICK_DURATION orders
   * one unit; holding longer than four times that highlights the view and orders one unit on each
   * move event.
   */
  private void getClickListener () {
    MainLayout.findViewById(R.id.warefactory)
        .setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch (View v, MotionEvent event) {

            // All five listeners write the same pressStartTime, so timing relies on one press at a
            // time.
            switch (event.getAction()) {

              case MotionEvent.ACTION_DOWN: {

                // работа с касанием
                pressStartTime = System.currentTimeMillis();
                break;
              }

              case MotionEvent.ACTION_UP: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                // Example: a 150 ms tap orders one unit; a 500 ms press orders nothing, since it
                // is neither a tap nor a hold.
                if (pressDuration < MAX_CLICK_DURATION) {
                  // тут вызываем действие
                  Clickwarefactory();
                }

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                // Releasing always removes the hold highlight; a release after a long hold orders
                // nothing more, because its duration exceeds the tap limit.
                v.invalidate();
                break;
              }

              // долгое удержание
              case MotionEvent.ACTION_MOVE: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                // Past 800 ms, every ACTION_MOVE delivered while the finger stays down places
                // another order and charges the treasury again, until money runs out and the
                // dialog appears.
                if (pressDuration > (MAX_CLICK_DURATION * 4)) {
                  // подсветка
                  v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"),
                      PorterDuff.Mode.SRC_ATOP);
                  v.invalidate();

                  // тут вызываем действие выполняющееся с большой скоростью
                  Clickwarefactory();
                }
                break;
              }

              // отмена касания
              case MotionEvent.ACTION_CANCEL: {

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }
            }

            // Returning true consumes the event, which keeps the later MOVE and UP events of the
            // same gesture arriving here.
            return true;
          }
        });

    // Same tap-and-hold handling for the glassfactory view, calling Clickglassfactory.
    MainLayout.findViewById(R.id.glassfactory)
        .setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch (View v, MotionEvent event) {

            switch (event.getAction()) {

              case MotionEvent.ACTION_DOWN: {

                // работа с касанием
                pressStartTime = System.currentTimeMillis();
                break;
              }

              case MotionEvent.ACTION_UP: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration < MAX_CLICK_DURATION) {
                  // тут вызываем действие
                  Clickglassfactory();
                }

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }

              // долгое удержание
              case MotionEvent.ACTION_MOVE: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration > (MAX_CLICK_DURATION * 4)) {
                  // подсветка
                  v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"),
                      PorterDuff.Mode.SRC_ATOP);
                  v.invalidate();

                  // тут вызываем действие выполняющееся с большой скоростью
                  Clickglassfactory();
                }
                break;
              }

              // отмена касания
              case MotionEvent.ACTION_CANCEL: {

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }
            }

            return true;
          }
        });

    // Same tap-and-hold handling for the porcplant view, calling Clickporcplant.
    MainLayout.findViewById(R.id.porcplant)
        .setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch (View v, MotionEvent event) {

            switch (event.getAction()) {

              case MotionEvent.ACTION_DOWN: {

                // работа с касанием
                pressStartTime = System.currentTimeMillis();
                break;
              }

              case MotionEvent.ACTION_UP: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration < MAX_CLICK_DURATION) {
                  // тут вызываем действие
                  Clickporcplant();
                }

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }

              // долгое удержание
              case MotionEvent.ACTION_MOVE: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration > (MAX_CLICK_DURATION * 4)) {
                  // подсветка
                  v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"),
                      PorterDuff.Mode.SRC_ATOP);
                  v.invalidate();

                  // тут вызываем действие выполняющееся с большой скоростью
                  Clickporcplant();
                }
                break;
              }

              // отмена касания
              case MotionEvent.ACTION_CANCEL: {

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }
            }

            return true;
          }
        });

    // Same tap-and-hold handling for the porcfactory view, calling Clickporcfactory.
    MainLayout.findViewById(R.id.porcfactory)
        .setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch (View v, MotionEvent event) {

            switch (event.getAction()) {

              case MotionEvent.ACTION_DOWN: {

                // работа с касанием
                pressStartTime = System.currentTimeMillis();
                break;
              }

              case MotionEvent.ACTION_UP: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration < MAX_CLICK_DURATION) {
                  // тут вызываем действие
                  Clickporcfactory();
                }

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }

              // долгое удержание
              case MotionEvent.ACTION_MOVE: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration > (MAX_CLICK_DURATION * 4)) {
                  // подсветка
                  v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"),
                      PorterDuff.Mode.SRC_ATOP);
                  v.invalidate();

                  // тут вызываем действие выполняющееся с большой скоростью
                  Clickporcfactory();
                }
                break;
              }

              // отмена касания
              case MotionEvent.ACTION_CANCEL: {

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }
            }

            return true;
          }
        });

    // Same tap-and-hold handling for the brickwork view, calling Clickbrickwork.
    MainLayout.findViewById(R.id.brickwork)
        .setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch (View v, MotionEvent event) {

            switch (event.getAction()) {

              case MotionEvent.ACTION_DOWN: {

                // работа с касанием
                pressStartTime = System.currentTimeMillis();
                break;
              }

              case MotionEvent.ACTION_UP: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration < MAX_CLICK_DURATION) {
                  // тут вызываем действие
                  Clickbrickwork();
                }

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }

              // долгое удержание
              case MotionEvent.ACTION_MOVE: {

                // работа с касанием
                long pressDuration = System.currentTimeMillis() - pressStartTime;
                if (pressDuration > (MAX_CLICK_DURATION * 4)) {
                  // подсветка
                  v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"),
                      PorterDuff.Mode.SRC_ATOP);
                  v.invalidate();

                  // тут вызываем действие выполняющееся с большой скоростью
                  Clickbrickwork();
                }
                break;
              }

              // отмена касания
              case MotionEvent.ACTION_CANCEL: {

                // визуально снимаем подсветку
                v.getBackground().clearColorFilter();
                v.invalidate();
                break;
              }
            }

            return true;
          }
        });
  }
}
