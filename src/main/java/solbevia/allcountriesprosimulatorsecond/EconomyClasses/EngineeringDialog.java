/*
 * Tracks engineering-industry plants of ten types for the country whose index StartData returns:
 * how many exist, how many are under construction, how many construction days remain and the date
 * that counter was last stamped. The constructor seeds counts from a GDP ratio, then getDataFromBD
 * either loads the single engineeringindustry row and credits plants finished since the last save,
 * or inserts the seeded values on first launch. UpdateDataBuilding advances every construction by
 * one day, and SaveDataToBD writes the state back, stamping today's date so the next load can
 * measure elapsed days. Each finished plant adds a scaled amount to the m_PLUSPLUS of the first
 * non-null screen object and raises a flag that DialogInform turns into a completion message.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyClasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Army;
import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.Activity.Ecology;
import solbevia.allcountriesprosimulatorsecond.Activity.Education;
import solbevia.allcountriesprosimulatorsecond.Activity.EmergencySituations;
import solbevia.allcountriesprosimulatorsecond.Activity.Energetics;
import solbevia.allcountriesprosimulatorsecond.Activity.Family;
import solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs;
import solbevia.allcountriesprosimulatorsecond.Activity.Generalstaff;
import solbevia.allcountriesprosimulatorsecond.Activity.Health;
import solbevia.allcountriesprosimulatorsecond.Activity.Help;
import solbevia.allcountriesprosimulatorsecond.Activity.Housing;
import solbevia.allcountriesprosimulatorsecond.Activity.Ideology;
import solbevia.allcountriesprosimulatorsecond.Activity.Infrastructure;
import solbevia.allcountriesprosimulatorsecond.Activity.Justice;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.Map;
import solbevia.allcountriesprosimulatorsecond.Activity.NationalBank;
import solbevia.allcountriesprosimulatorsecond.Activity.Police;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceOffice;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceWeapon;
import solbevia.allcountriesprosimulatorsecond.Activity.Science;
import solbevia.allcountriesprosimulatorsecond.Activity.SecurityService;
import solbevia.allcountriesprosimulatorsecond.Activity.Shop;
import solbevia.allcountriesprosimulatorsecond.Activity.Sport;
import solbevia.allcountriesprosimulatorsecond.Activity.Taxes;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.Activity.Work;
import solbevia.allcountriesprosimulatorsecond.IdeologyGetData;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

public class EngineeringDialog
{
    private String        TAG                                 = "EngineeringDialog";
    private LinearLayout  MainLayout;
    private Context       m_Context;
    private DBHelper      m_DBHelper;
    
    // ===========================================================
    // Добавление инженерной индустрии
    // ===========================================================
    // =-=- Время, необходимое для постройки одного завода -=-=
    private final int     m_TIME_instrplant                   = 832;
    /**
     * Construction time per plant, in the day units that UpdateDataBuilding counts down by one per
     * call and getAmountDay returns. A batch of n plants of one type needs n times this value in
     * total, for example 3 × 547 = 1641 for tool plants. The instrument-plant constant above
     * follows the same rule.
     */
    private final int     m_TIME_toolplant                    = 547;
    private final int     m_TIME_carfactory                   = 1221;
    private final int     m_TIME_busplant                     = 915;
    private final int     m_TIME_motoplant                    = 285;
    
    /**
     * Finished plant counts start from the GDP seed in the constructor and are replaced by stored
     * values when a database row exists. After that they are raised only by completions in
     * getDataFromBD and UpdateDataBuilding.
     */
    private int           m_AMOUNT_instrplant                 = 0;                  // Кол-во приборостроительных заводов
    private int           m_AMOUNT_toolplant                  = 0;                  // Кол-во заводов инструментов
    private int           m_AMOUNT_carfactory                 = 0;                  // Кол-во автомобильных заводов
    private int           m_AMOUNT_busplant                   = 0;                  // Кол-во автобусных заводов
    private int           m_AMOUNT_motoplant                  = 0;                  // Кол-во мотоциклетных заводов
    
    /**
     * Plants of each type still under construction. All pending plants of a type share one
     * remaining-time counter, so that counter stays at most this count times the per-plant time,
     * and each completion lowers this count by one.
     */
    private int           m_BULDING_instrplant                = 0;
    private int           m_BULDING_toolplant                 = 0;
    private int           m_BULDING_carfactory                = 0;
    private int           m_BULDING_busplant                  = 0;
    private int           m_BULDING_motoplant                 = 0;
    
    /**
     * Remaining days cover the whole pending batch of a type. The start-date strings below use
     * day.month.year with a one-based month and are re-stamped by SaveDataToBD whenever the
     * counter is non-zero, so a stored counter always belongs to the stored date. An empty start
     * date means no catch-up is computed on load.
     */
    private int           m_TIME_BULDING_instrplant           = 0;                  // Оставшееся время постройки
                                                                                    // приборостроительного завода
    private int           m_TIME_BULDING_toolplant            = 0;                  // Оставшееся время постройки завода
                                                                                    // инструментов
    private int           m_TIME_BULDING_carfactory           = 0;                  // Оставшееся время постройки
                                                                                    // автомобильного завода
    private int           m_TIME_BULDING_busplant             = 0;                  // Оставшееся время постройки
                                                                                    // автобусного завода
    private int           m_TIME_BULDING_motoplant            = 0;                  // Оставшееся время постройки
                                                                                    // мотоциклетного завода
    private String        m_TIME_START_instrplant             = "";                 // Контрольная дата начала постройки
                                                                                    // приборостроительного завода
    private String        m_TIME_START_toolplant              = "";                 // Контрольная дата начала постройки завода
                                                                                    // инструментов
    private String        m_TIME_START_carfactory             = "";                 // Контрольная дата начала постройки автомобильного
                                                                                    // завода
    private String        m_TIME_START_busplant               = "";                 // Контрольная дата начала постройки автобусного
                                                                                    // завода
    private String        m_TIME_START_motoplant              = "";                 // Контрольная дата начала постройки мотоциклетного
                                                                                    // завода
                                                                                    
    // =-=- Время, необходимое для постройки одного завода -=-=
    private final int     m_TIME_tractplant                   = 1097;
    /**
     * Per-plant construction times for the second five types, with the same batch rule as the
     * first group; plantspace has the largest value, so one such plant takes 6218 countdown calls.
     */
    private final int     m_TIME_locoplant                    = 2692;
    private final int     m_TIME_helicplant                   = 421;
    private final int     m_TIME_aviaplant                    = 1760;
    private final int     m_TIME_plantspace                   = 6218;
    
    /**
     * Counts for the second group, seeded in the constructor and overwritten from the database
     * exactly like the first five.
     */
    private int           m_AMOUNT_tractplant                 = 0;                  // Кол-во тракторных заводов
    private int           m_AMOUNT_locoplant                  = 0;                  // Кол-во локомотивных заводов
    private int           m_AMOUNT_helicplant                 = 0;                  // Кол-во вертолётостроительных заводов
    private int           m_AMOUNT_aviaplant                  = 0;                  // Кол-во авиационных заводов
    private int           m_AMOUNT_plantspace                 = 0;                  // Кол-во космических заводов
    
    /**
     * Pending plants for the second group, under the same shared-counter rule as the first group.
     */
    private int           m_BULDING_tractplant                = 0;
    private int           m_BULDING_locoplant                 = 0;
    private int           m_BULDING_helicplant                = 0;
    private int           m_BULDING_aviaplant                 = 0;
    private int           m_BULDING_plantspace                = 0;
    
    /**
     * Remaining days for the second group. As in the first group they pair with the start-date
     * strings below, which SaveDataToBD rewrites and UpdateDataBuilding resets to an empty string
     * when a batch is settled.
     */
    private int           m_TIME_BULDING_tractplant           = 0;                  // Оставшееся время постройки тракторного
                                                                                    // завода
    private int           m_TIME_BULDING_locoplant            = 0;                  // Оставшееся время постройки
                                                                                    // локомотивного завода
    private int           m_TIME_BULDING_helicplant           = 0;                  // Оставшееся время постройки
                                                                                    // вертолётостроительного завода
    private int           m_TIME_BULDING_aviaplant            = 0;                  // Оставшееся время постройки
                                                                                    // авиационного завода
    private int           m_TIME_BULDING_plantspace           = 0;                  // Оставшееся время постройки
                                                                                    // космического завода
    private String        m_TIME_START_tractplant             = "";                 // Контрольная дата начала постройки тракторного
                                                                                    // завода
    private String        m_TIME_START_locoplant              = "";                 // Контрольная дата начала постройки локомотивного
                                                                                    // завода
    private String        m_TIME_START_helicplant             = "";                 // Контрольная дата начала постройки
                                                                                    // вертолётостроительного завода
    private String        m_TIME_START_aviaplant              = "";                 // Контрольная дата начала постройки авиационного
                                                                                    // завода
    private String        m_TIME_START_plantspace             = "";                 // Контрольная дата начала постройки космического
                                                                                    // завода
                                                                                    
    private boolean       m_FirstLaunch                       = false;
    /**
     * One completion flag per type, set whenever at least one plant of that type finishes and
     * cleared by DialogInform when it builds its message. m_FirstLaunch just above is set only
     * when no database row was found, so that SaveDataToBD inserts instead of updating.
     */
    private boolean       m_CHECK_instrplant                  = false;
    private boolean       m_CHECK_toolplant                   = false;
    private boolean       m_CHECK_carfactory                  = false;
    private boolean       m_CHECK_busplant                    = false;
    private boolean       m_CHECK_motoplant                   = false;
    private boolean       m_CHECK_tractplant                  = false;
    private boolean       m_CHECK_locoplant                   = false;
    private boolean       m_CHECK_helicplant                  = false;
    private boolean       m_CHECK_aviaplant                   = false;
    private boolean       m_CHECK_plantspace                  = false;
    /**
     * Created on the first DialogInform call and reused afterwards together with MainLayout.
     */
    private Dialog        infoDialog                          = null;
    
    // Объекты других диалоговых классов ----------------------->
    private final MainActivity m_MainActivity;
    /**
     * References to the other screen objects passed in by the caller. AddDataToPlusPlus credits
     * only the first non-null one in this order, starting with m_MainActivity above.
     * m_Generalstaff and m_Map are always null because the constructor takes no parameter for
     * them.
     */
    private final Army         m_Army;
    private final Culture      m_Culture;
    private final Ecology      m_Ecology;
    private final Education    m_Education;
    private final EmergencySituations m_EmergencySituations;
    private final Energetics   m_Energetics;
    private final Family       m_Family;
    private final ForeignAffairs m_ForeignAffairs;
    private final Generalstaff m_Generalstaff;
    private final Health       m_Health;
    private final Help         m_Help;
    private final Housing      m_Housing;
    private final Ideology     m_Ideology;
    private final Infrastructure m_Infrastructure;
    private final Justice        m_Justice;
    private final Map            m_Map;
    private final NationalBank   m_NationalBank;
    private final Police         m_Police;
    private final PoliceOffice   m_PoliceOffice;
    private final PoliceWeapon   m_PoliceWeapon;
    private final Science        m_Science;
    private final SecurityService m_SecurityService;
    private final Shop            m_Shop;
    private final Sport           m_Sport;
    private final Taxes           m_Taxes;
    private final Trade           m_Trade;
    private final Work            m_Work;
    // Объекты других диалоговых классов -----------------------<
    
    private int                   m_Day;
    /**
     * Current calendar date as supplied by the caller. The month is kept as given and treated as
     * zero-based: getAmountDay and SaveDataToBD both add one before comparing or storing it.
     */
    private int                   m_Month;
    private int                   m_Year;
    /**
     * GetCurrentCoff is read at the moment of each completion, so the amount credited depends on
     * the coefficient when a plant finishes, not when its construction started.
     */
    private final IdeologyGetData m_IdeologyGetData;
    
    // Двойные коэффициенты ----------------------------------->
    private final float           m_PLUSPLUS_instrplant         = 48.0F;
    /**
     * Base amount added to m_PLUSPLUS per finished plant, multiplied by GetCurrentCoff. For
     * example, two car plants finishing at once with a coefficient of 1.5 add 201 × 1.5 × 2 = 603.
     * The instrument-plant constant above follows the same rule.
     */
    private final float           m_PLUSPLUS_toolplant          = 20.0F;
    private final float           m_PLUSPLUS_carfactory         = 201.0F;
    private final float           m_PLUSPLUS_busplant           = 64.0F;
    private final float           m_PLUSPLUS_motoplant          = 9.0F;
    private final float           m_PLUSPLUS_tractplant         = 92.0F;
    private final float           m_PLUSPLUS_locoplant          = 3638.0F;
    private final float           m_PLUSPLUS_helicplant         = 12.0F;
    private final float           m_PLUSPLUS_aviaplant          = 1027.0F;
    private final float           m_PLUSPLUS_plantspace         = 126027.0F;
    // Двойные коэффициенты -----------------------------------<
    
    // ===========================================================
    // Constructors
    // ===========================================================
    
    public EngineeringDialog(Context context, int day, int month, int year, MainActivity mainActivity, Army army, Culture culture,
      Ecology ecology, Education education, EmergencySituations emergencySituations, Energetics energetics, Family family,
      ForeignAffairs foreignAffairs, Health health, Help help, Housing housing, Ideology ideology,
      Infrastructure infrastructure, Justice justice, NationalBank nationalBank, Police police,
      PoliceOffice policeOffice, PoliceWeapon policeWeapon, Science science,
      SecurityService securityService, Shop shop, Sport sport,
      Taxes taxes, Trade trade, Work work)
    {
      // The context is stored first because the database helper, StartData, IdeologyGetData and
      // later the dialog are all built from it.
      m_Context = context;
      m_DBHelper = DBHelper.getInstance(m_Context); // Подключение к базе данных
      // StartData supplies the index into MyApplication.m_VVP that the seed formulas below use.
      StartData startData = new StartData(m_Context);
      // Начальное кол-во заводов в зависимости от ВВП страны
      m_AMOUNT_instrplant = (int)((MyApplication.m_VVP[startData.GetId()] * 7.0F) / MyApplication.m_VVP[140]);
      // Each seed is this country's GDP divided by the value at index 140, times a per-type
      // factor. It is computed in floating point and then truncated toward zero by the cast; the
      // instrument-plant line above works the same way. With a ratio of 1.5, bus plants get
      // (int)(1.5 × 10) = 15 and motorcycle plants (int)1.5 = 1. A ratio below 1 gives zero for
      // every factor-1 type. The seeds survive only on first launch, because a stored row
      // overwrites them.
      m_AMOUNT_toolplant = (int)((MyApplication.m_VVP[startData.GetId()] * 2.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_carfactory = (int)((MyApplication.m_VVP[startData.GetId()] * 5.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_busplant = (int)((MyApplication.m_VVP[startData.GetId()] * 10.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_motoplant = (int)((MyApplication.m_VVP[startData.GetId()] * 1.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_tractplant = (int)((MyApplication.m_VVP[startData.GetId()] * 4.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_locoplant = (int)((MyApplication.m_VVP[startData.GetId()] * 2.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_helicplant = (int)((MyApplication.m_VVP[startData.GetId()] * 1.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_aviaplant = (int)((MyApplication.m_VVP[startData.GetId()] * 2.0F) / MyApplication.m_VVP[140]);
      m_AMOUNT_plantspace = (int)((MyApplication.m_VVP[startData.GetId()] * 1.0F) / MyApplication.m_VVP[140]);
      
      // Класс MainActivity
      m_MainActivity = mainActivity;
      
      m_Army = army;
      // =========================================================|
        
      m_Culture = culture;
      m_Ecology = ecology;
      m_Education = education;
      m_EmergencySituations = emergencySituations;
      m_Energetics = energetics;
      m_Family = family;
      // =========================================================|
      
      m_ForeignAffairs = foreignAffairs;
      m_Generalstaff = null;
      m_Health = health;
      m_Help = help;
      m_Housing = housing;
      m_Ideology = ideology;
      // =========================================================|
      
      m_Infrastructure = infrastructure;
      m_Justice = justice;
      m_Map = null;
      m_NationalBank = nationalBank;
      m_Police = police;
      // =========================================================|
      
      m_PoliceOffice = policeOffice;
      m_PoliceWeapon = policeWeapon;
      m_Science = science;
      m_SecurityService = securityService;
      // =========================================================|
      
      m_Shop = shop;
      m_Sport = sport;
      // =========================================================|
      
      m_Taxes = taxes;
      m_Trade = trade;
      m_Work = work;
      // =========================================================|
      
      // Сохранение текущих данных календаря
      m_Day = day;
      m_Month = month;
      m_Year = year;
      // =========================================================|
            m_IdeologyGetData = new IdeologyGetData(m_Context); // Объект передачи данных идеологии
            
            // This call must stay last. getDataFromBD subtracts elapsed days using m_Day, m_Month
            // and m_Year, and it may call AddDataToPlusPlus and GetCurrentCoff, which need every
            // field assigned above.
            getDataFromBD(); // Считываем все данные из базы и производим вычисления, в зависимости от кол-ва дней
               
        }
    
    // ====================================================================
    // Вспомогательный метод - добавление в "m_PLUSPLUS"
    // ====================================================================
    private void AddDataToPlusPlus(float add)
    {
      // Only one target receives the amount. The chain stops at the first non-null reference in
      // the fixed order MainActivity, Army, Culture and so on down to Work. If every reference is
      // null, the amount is dropped without any effect.
      if(m_MainActivity != null)
        m_MainActivity.m_PLUSPLUS += add;
      else if(m_Army != null)
        m_Army.m_PLUSPLUS += add;
      else if(m_Culture != null)
        m_Culture.m_PLUSPLUS += add;
      else if(m_Ecology != null)
        m_Ecology.m_PLUSPLUS += add;
      else if(m_Education != null)
        m_Education.m_PLUSPLUS += add;
      else if(m_EmergencySituations != null)
        m_EmergencySituations.m_PLUSPLUS += add;
      else if(m_Energetics != null)
        m_Energetics.m_PLUSPLUS += add;
      else if(m_Family != null)
        m_Family.m_PLUSPLUS += add;
      else if(m_ForeignAffairs != null)
        m_ForeignAffairs.m_PLUSPLUS += add;
      else if(m_Generalstaff != null)
        m_Generalstaff.m_PLUSPLUS += add;
      else if(m_Health != null)
        m_Health.m_PLUSPLUS += add;
      else if(m_Help != null)
        m_Help.m_PLUSPLUS += add;
      else if(m_Housing != null)
        m_Housing.m_PLUSPLUS += add;
      else if(m_Ideology != null)
        m_Ideology.m_PLUSPLUS += add;
      else if(m_Infrastructure != null)
        m_Infrastructure.m_PLUSPLUS += add;
      else if(m_Justice != null)
        m_Justice.m_PLUSPLUS += add;
      else if(m_Map != null)
        m_Map.m_PLUSPLUS += add;
      else if(m_NationalBank != null)
        m_NationalBank.m_PLUSPLUS += add;
      else if(m_Police != null)
        m_Police.m_PLUSPLUS += add;
      else if(m_PoliceOffice != null)
        m_PoliceOffice.m_PLUSPLUS += add;
      else if(m_PoliceWeapon != null)
        m_PoliceWeapon.m_PLUSPLUS += add;
      else if(m_Science != null)
        m_Science.m_PLUSPLUS += add;
      else if(m_SecurityService != null)
        m_SecurityService.m_PLUSPLUS += add;
      else if(m_Shop != null)
        m_Shop.m_PLUSPLUS += add;
      else if(m_Sport != null)
        m_Sport.m_PLUSPLUS += add;
      else if(m_Taxes != null)
        m_Taxes.m_PLUSPLUS += add;
      else if(m_Trade != null)
        m_Trade.m_PLUSPLUS += add;
      else if(m_Work != null)
        m_Work.m_PLUSPLUS += add;
    }
    // ====================================================================
    
    // ====================================================================
    // Вспомогательный метод - вычисление кол-ва дней между двумя датами
    // ====================================================================
    private int getAmountDay(final String timeStart)
    {
      // Returns an approximate day count from a day.month.year string to the current date, using
      // 365-day years and 30-day months. A string without exactly three dot-separated parts yields
      // 0. A non-numeric part makes Integer.parseInt throw NumberFormatException, and the result
      // is negative when the stored date is later than the current one.
      int label = 0;
      // split takes a regular expression, so the dot must be escaped; an unescaped dot would match
      // every character and leave no parts.
      String arr_data[] = timeStart.split("\\.");
      if (arr_data.length == 3)
      {
        // Parts are parsed as day, month and year, the same order in which SaveDataToBD writes
        // them.
        int sDay = Integer.parseInt(arr_data[0]);
        int sMon = Integer.parseInt(arr_data[1]);
        int sYer = Integer.parseInt(arr_data[2]);
        
        // The stored month is one-based, because SaveDataToBD writes m_Month + 1, so the current
        // zero-based month is shifted the same way before subtracting.
        int curMon = m_Month + 1;
        int resDay = 0;
        
        resDay += (m_Year - sYer) * 365; // Разница в годах
        resDay += (curMon - sMon) * 30; // Разница в месяцах
        // Example: start 10.3.2020 with current day 5, m_Month 4 (month 5) and year 2020 gives 0 ×
        // 365 + (5 − 3) × 30 + (5 − 10) = 55 days. Real month lengths are ignored, so 31.1 to 1.2
        // of the same year counts as 30 − 30 = 0 days.
        resDay += (m_Day - sDay); // Разница в двух днях
        
        label = resDay;
        }
      return label;
    }
    // ====================================================================
    
    // ===========================================================
    // Настройка показателей по данным базы данных
    // ===========================================================
    private void getDataFromBD()
    {
      // Queries the whole engineeringindustry table but uses only the first row, so all state
      // lives in a single record. Every column read below is expected to exist in it.
      Cursor c = m_DBHelper.getWritableDatabase().query("engineeringindustry", null, null, null, null, null, null);
      // A null cursor and an empty table both take the first-launch branch, which inserts the
      // constructor's seeded counts.
      if (c != null && c.getCount() > 0 && c.moveToFirst())
      {
        // Кол-во заводов
        m_AMOUNT_instrplant = c.getInt(c.getColumnIndex("amountinstrplant"));
        // Stored counts replace the GDP seeds computed in the constructor.
        m_AMOUNT_toolplant = c.getInt(c.getColumnIndex("amounttoolplant"));
        m_AMOUNT_carfactory = c.getInt(c.getColumnIndex("amountcarfactory"));
        m_AMOUNT_busplant = c.getInt(c.getColumnIndex("amountbusplant"));
        m_AMOUNT_motoplant = c.getInt(c.getColumnIndex("amountmotoplant"));
        
        // На строящихся заводах
        m_BULDING_instrplant = c.getInt(c.getColumnIndex("buildinginstrplant"));
        m_BULDING_toolplant = c.getInt(c.getColumnIndex("buildingtoolplant"));
        m_BULDING_carfactory = c.getInt(c.getColumnIndex("buildingcarfactory"));
        m_BULDING_busplant = c.getInt(c.getColumnIndex("buildingbusplant"));
        m_BULDING_motoplant = c.getInt(c.getColumnIndex("buildingmotoplant"));
        
        // Start dates are compared with equals further down, so they are expected to be non-null
        // strings; an empty one marks a type with nothing to catch up.
        m_TIME_START_instrplant = c.getString(c.getColumnIndex("timeinstrplant"));
        m_TIME_START_toolplant = c.getString(c.getColumnIndex("timetoolplant"));
        m_TIME_START_carfactory = c.getString(c.getColumnIndex("timecarfactory"));
        m_TIME_START_busplant = c.getString(c.getColumnIndex("timebusplant"));
        m_TIME_START_motoplant = c.getString(c.getColumnIndex("timemotoplant"));
        
        // Remaining-day counters were saved together with the start dates, so subtracting the days
        // since that date gives the time left now.
        m_TIME_BULDING_instrplant = c.getInt(c.getColumnIndex("timebuildinginstrplant"));
        m_TIME_BULDING_toolplant = c.getInt(c.getColumnIndex("timebuildingtoolplant"));
        m_TIME_BULDING_carfactory = c.getInt(c.getColumnIndex("timebuildingcarfactory"));
        m_TIME_BULDING_busplant = c.getInt(c.getColumnIndex("timebuildingbusplant"));
        m_TIME_BULDING_motoplant = c.getInt(c.getColumnIndex("timebuildingmotoplant"));
        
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
        
        // С учётом строящихся заводов -------------------------->
        // =-=- m_TIME_START_instrplant -=-=
        if (!m_TIME_START_instrplant.equals(""))
        {
          // Catch-up for the days passed since the last save. A counter that ends at zero or below
          // is held at 0 and nothing is credited here. UpdateDataBuilding then sees a zero counter
          // with plants pending and completes the whole batch on its next call.
          m_TIME_BULDING_instrplant -= getAmountDay(m_TIME_START_instrplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_instrplant < 0) m_TIME_BULDING_instrplant = 0;
          else if (m_TIME_BULDING_instrplant > 0)
          {
            // temp counts whole plants finished: the batch's total time minus the time still left,
            // divided by the per-plant time. Example: 3 pending plants need 3 × 832 = 2496 days;
            // with 1300 left, (2496 − 1300) / 832 = 1 by integer division. So one plant is added,
            // 2 stay pending, and 1300 still fits within their 2 × 832 = 1664 days.
            int temp = ((m_BULDING_instrplant * m_TIME_instrplant) - m_TIME_BULDING_instrplant) / m_TIME_instrplant;
            m_AMOUNT_instrplant += temp;
            if (temp > 0)
            {
              // The credit uses the coefficient at load time and is multiplied by the number of
              // plants finished since the last save.
              AddDataToPlusPlus((m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              // Setting the flag lets DialogInform report a completion that happened during
              // loading.
              m_CHECK_instrplant = true;
            }
            m_BULDING_instrplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_toolplant -=-=
        if (!m_TIME_START_toolplant.equals(""))
        {
          // Each type's catch-up block touches only its own fields plus the shared m_PLUSPLUS
          // target, so the order of the ten blocks affects only the order of additions.
          m_TIME_BULDING_toolplant -= getAmountDay(m_TIME_START_toolplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_toolplant < 0) m_TIME_BULDING_toolplant = 0;
          else if (m_TIME_BULDING_toolplant > 0)
          {
            // Example: 2 pending tool plants with 600 days left give (1094 − 600) / 547 = 0, so
            // nothing is credited and both stay pending.
            int temp = ((m_BULDING_toolplant * m_TIME_toolplant) - m_TIME_BULDING_toolplant) / m_TIME_toolplant;
            m_AMOUNT_toolplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_toolplant = true;
            }
            m_BULDING_toolplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_carfactory -=-=
        if (!m_TIME_START_carfactory.equals(""))
        {
          m_TIME_BULDING_carfactory -= getAmountDay(m_TIME_START_carfactory);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_carfactory < 0) m_TIME_BULDING_carfactory = 0;
          else if (m_TIME_BULDING_carfactory > 0)
          {
            // Example: 4 pending car plants with 1000 days left give (4884 − 1000) / 1221 = 3.
            // Three plants are counted now, and the last one keeps the 1000 days.
            int temp = ((m_BULDING_carfactory * m_TIME_carfactory) - m_TIME_BULDING_carfactory) / m_TIME_carfactory;
            m_AMOUNT_carfactory += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_carfactory = true;
            }
            m_BULDING_carfactory -= temp;
          }
        }
        
        // =-=- m_TIME_START_busplant -=-=
        if (!m_TIME_START_busplant.equals(""))
        {
          m_TIME_BULDING_busplant -= getAmountDay(m_TIME_START_busplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_busplant < 0) m_TIME_BULDING_busplant = 0;
          else if (m_TIME_BULDING_busplant > 0)
          {
            // Integer division credits a plant only once its full 915 days have passed. With 2
            // pending bus plants (1830 days), 916 left gives (1830 − 916) / 915 = 0, while 915
            // left gives 1.
            int temp = ((m_BULDING_busplant * m_TIME_busplant) - m_TIME_BULDING_busplant) / m_TIME_busplant;
            m_AMOUNT_busplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_busplant = true;
            }
            m_BULDING_busplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_motoplant -=-=
        if (!m_TIME_START_motoplant.equals(""))
        {
          m_TIME_BULDING_motoplant -= getAmountDay(m_TIME_START_motoplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_motoplant < 0) m_TIME_BULDING_motoplant = 0;
          else if (m_TIME_BULDING_motoplant > 0)
          {
            int temp = ((m_BULDING_motoplant * m_TIME_motoplant) - m_TIME_BULDING_motoplant) / m_TIME_motoplant;
            m_AMOUNT_motoplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_motoplant = true;
            }
            m_BULDING_motoplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_tractplant -=-=
        if (!m_TIME_START_tractplant.equals(""))
        {
          m_TIME_BULDING_tractplant -= getAmountDay(m_TIME_START_tractplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_tractplant < 0) m_TIME_BULDING_tractplant = 0;
          else if (m_TIME_BULDING_tractplant > 0)
          {
            // Example: 3 pending tractor plants with 500 days left give (3291 − 500) / 1097 = 2,
            // leaving one plant with its 500 days.
            int temp = ((m_BULDING_tractplant * m_TIME_tractplant) - m_TIME_BULDING_tractplant) / m_TIME_tractplant;
            m_AMOUNT_tractplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_tractplant = true;
            }
            m_BULDING_tractplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_locoplant -=-=
        if (!m_TIME_START_locoplant.equals(""))
        {
          m_TIME_BULDING_locoplant -= getAmountDay(m_TIME_START_locoplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_locoplant < 0) m_TIME_BULDING_locoplant = 0;
          else if (m_TIME_BULDING_locoplant > 0)
          {
            // With one pending plant and any time left above zero, (2692 − remaining) / 2692 is 0.
            // A single remaining plant is therefore never credited here; it finishes through
            // UpdateDataBuilding.
            int temp = ((m_BULDING_locoplant * m_TIME_locoplant) - m_TIME_BULDING_locoplant) / m_TIME_locoplant;
            m_AMOUNT_locoplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_locoplant = true;
            }
            m_BULDING_locoplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_helicplant -=-=
        if (!m_TIME_START_helicplant.equals(""))
        {
          m_TIME_BULDING_helicplant -= getAmountDay(m_TIME_START_helicplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_helicplant < 0) m_TIME_BULDING_helicplant = 0;
          else if (m_TIME_BULDING_helicplant > 0)
          {
            int temp = ((m_BULDING_helicplant * m_TIME_helicplant) - m_TIME_BULDING_helicplant) / m_TIME_helicplant;
            m_AMOUNT_helicplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_helicplant = true;
            }
            m_BULDING_helicplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_aviaplant -=-=
        if (!m_TIME_START_aviaplant.equals(""))
        {
          m_TIME_BULDING_aviaplant -= getAmountDay(m_TIME_START_aviaplant);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_aviaplant < 0) m_TIME_BULDING_aviaplant = 0;
          else if (m_TIME_BULDING_aviaplant > 0)
          {
            // Example: 5 pending aviation plants with 2000 days left give (8800 − 2000) / 1760 =
            // 3.
            int temp = ((m_BULDING_aviaplant * m_TIME_aviaplant) - m_TIME_BULDING_aviaplant) / m_TIME_aviaplant;
            m_AMOUNT_aviaplant += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_aviaplant = true;
            }
            m_BULDING_aviaplant -= temp;
          }
        }
        
        // =-=- m_TIME_START_plantspace -=-=
        if (!m_TIME_START_plantspace.equals(""))
        {
          m_TIME_BULDING_plantspace -= getAmountDay(m_TIME_START_plantspace);
          // Если меньше нуля, тогда постройка окончена
          if (m_TIME_BULDING_plantspace < 0) m_TIME_BULDING_plantspace = 0;
          else if (m_TIME_BULDING_plantspace > 0)
          {
            // One space plant finishing on load adds 126027 times the coefficient, far more than
            // any other type's credit.
            int temp = ((m_BULDING_plantspace * m_TIME_plantspace) - m_TIME_BULDING_plantspace) / m_TIME_plantspace;
            m_AMOUNT_plantspace += temp;
            if (temp > 0)
            {
              AddDataToPlusPlus((m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff()) * temp);
              m_CHECK_plantspace = true;
            }
            m_BULDING_plantspace -= temp;
          }
        }
        // С учётом строящихся заводов --------------------------<
        }
      else // Первый запуск, заполняем базу данных полученными значениями
      {
        // No stored row exists, so the seeded counts and the zero construction state are written
        // with an insert. SaveDataToBD then clears the flag, so later saves update instead.
        m_FirstLaunch = true;
        SaveDataToBD();
        }
      // The cursor is closed on both paths. On first launch it is still open while SaveDataToBD
      // writes.
      if (c != null) c.close();
      }
    
    // ===========================================================
    // Dialog Information
    // ===========================================================
    public void DialogInform()
    {
      // The dialog and its layout are built only once; later calls reuse them and change just the
      // text. m_Context must be an Activity, because it is cast to read the window size and to
      // check isFinishing.
      if (infoDialog == null)
      {
        infoDialog = new Dialog(m_Context);
        // The title feature has to be requested before any content is set on the dialog, which
        // happens further down with setContentView.
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MainLayout = (LinearLayout)View.inflate(m_Context, R.layout.dialogeconomybuild, null);
        
        Rect rect = new Rect();
        // The decor view's visible display frame is the part of the window not covered by system
        // bars, so the width below reflects the usable area.
        Window window = ((Activity)m_Context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        
        // The minimum width is half the visible frame's width, for example 540 pixels on a frame
        // 1080 pixels wide.
        MainLayout.setMinimumWidth((int)(rect.width() * 0.5f));
        }
      
      // Every raised flag overwrites the same TextView. When several types have finished, only the
      // last one in this order is shown, with space plants last, yet all flags are cleared. If no
      // flag is set, the text keeps what it showed before or the layout's default.
      TextView textView = (TextView)MainLayout.findViewById(R.id.textView375);
      
      if (m_CHECK_instrplant)
      {
        // The message is the finishbuild string followed by the plant type's name in double
        // quotes.
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringinstr) + "\"");
        m_CHECK_instrplant = false;
      }
      if (m_CHECK_toolplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringtool) + "\"");
        m_CHECK_toolplant = false;
      }
      if (m_CHECK_carfactory)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringcar) + "\"");
        m_CHECK_carfactory = false;
      }
      if (m_CHECK_busplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringbus) + "\"");
        m_CHECK_busplant = false;
      }
      if (m_CHECK_motoplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringmoto) + "\"");
        m_CHECK_motoplant = false;
      }
      if (m_CHECK_tractplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringtract) + "\"");
        m_CHECK_tractplant = false;
      }
      if (m_CHECK_locoplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringloco) + "\"");
        m_CHECK_locoplant = false;
      }
      if (m_CHECK_helicplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringhelicopter) + "\"");
        m_CHECK_helicplant = false;
      }
      if (m_CHECK_aviaplant)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringavia) + "\"");
        m_CHECK_aviaplant = false;
      }
      if (m_CHECK_plantspace)
      {
        textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
            + m_Context.getResources().getString(R.string.engineeringspace) + "\"");
        m_CHECK_plantspace = false;
      }
      
      // setContentView runs on every call with the same layout object that was inflated on the
      // first call.
      infoDialog.setContentView(MainLayout);
      // The dialog is shown only while the activity is not finishing. The flags are already
      // cleared either way, so a message that is not shown is not repeated on a later call.
      if (!((Activity)m_Context).isFinishing()) infoDialog.show();
    }
    
    // ===========================================================
    // Save data to BD
    // ===========================================================
    public void SaveDataToBD()
    {
      // Re-stamps today's date, with a one-based month, on every type whose counter is non-zero.
      // This keeps the stored counter and date together, so the next getDataFromBD subtracts only
      // the days after this save. For example, day 7, m_Month 0 and year 2021 give "7.1.2021".
      // Types with a zero counter keep their old date or the empty string set by
      // UpdateDataBuilding.
      int month = m_Month + 1; // --------------------------->
      if (m_TIME_BULDING_instrplant != 0) m_TIME_START_instrplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_toolplant != 0) m_TIME_START_toolplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_carfactory != 0) m_TIME_START_carfactory = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_busplant != 0) m_TIME_START_busplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_motoplant != 0) m_TIME_START_motoplant = m_Day + "." + month + "." + m_Year;
      
      if (m_TIME_BULDING_tractplant != 0) m_TIME_START_tractplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_locoplant != 0) m_TIME_START_locoplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_helicplant != 0) m_TIME_START_helicplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_aviaplant != 0) m_TIME_START_aviaplant = m_Day + "." + month + "." + m_Year;
      if (m_TIME_BULDING_plantspace != 0) m_TIME_START_plantspace = m_Day + "." + month + "." + m_Year;
      // <--------------------------------
      SQLiteDatabase db = m_DBHelper.getWritableDatabase();
      // The write runs in one transaction. endTransaction in the finally block commits only if
      // setTransactionSuccessful was reached; otherwise the write is rolled back.
      db.beginTransaction();
      try
      {
        // All forty columns go into one ContentValues, so the single row is rewritten as a whole
        // on every save.
        ContentValues value = new ContentValues();
        // Кол-во заводов
        value.put("amountinstrplant", m_AMOUNT_instrplant);
        value.put("amounttoolplant", m_AMOUNT_toolplant);
        value.put("amountcarfactory", m_AMOUNT_carfactory);
        value.put("amountbusplant", m_AMOUNT_busplant);
        value.put("amountmotoplant", m_AMOUNT_motoplant);
        // На строящихся заводах
        value.put("buildinginstrplant", m_BULDING_instrplant);
        value.put("buildingtoolplant", m_BULDING_toolplant);
        value.put("buildingcarfactory", m_BULDING_carfactory);
        value.put("buildingbusplant", m_BULDING_busplant);
        value.put("buildingmotoplant", m_BULDING_motoplant);
        // Дата постройки заводов
        value.put("timeinstrplant", m_TIME_START_instrplant);
        value.put("timetoolplant", m_TIME_START_toolplant);
        value.put("timecarfactory", m_TIME_START_carfactory);
        value.put("timebusplant", m_TIME_START_busplant);
        value.put("timemotoplant", m_TIME_START_motoplant);
        // Кол-во заводов
        value.put("amounttractplant", m_AMOUNT_tractplant);
        value.put("amountlocoplant", m_AMOUNT_locoplant);
        value.put("amounthelicplant", m_AMOUNT_helicplant);
        value.put("amountaviaplant", m_AMOUNT_aviaplant);
        value.put("amountplantspace", m_AMOUNT_plantspace);
        // На строящихся заводах
        value.put("buildingtractplant", m_BULDING_tractplant);
        value.put("buildinglocoplant", m_BULDING_locoplant);
        value.put("buildinghelicplant", m_BULDING_helicplant);
        value.put("buildingaviaplant", m_BULDING_aviaplant);
        value.put("buildingplantspace", m_BULDING_plantspace);
        // Дата постройки заводов
        value.put("timetractplant", m_TIME_START_tractplant);
        value.put("timelocoplant", m_TIME_START_locoplant);
        value.put("timehelicplant", m_TIME_START_helicplant);
        value.put("timeaviaplant", m_TIME_START_aviaplant);
        value.put("timeplantspace", m_TIME_START_plantspace);
        // Оставшееся время постройки
        value.put("timebuildinginstrplant", m_TIME_BULDING_instrplant);
        value.put("timebuildingtoolplant", m_TIME_BULDING_toolplant);
        value.put("timebuildingcarfactory", m_TIME_BULDING_carfactory);
        value.put("timebuildingbusplant", m_TIME_BULDING_busplant);
        value.put("timebuildingmotoplant", m_TIME_BULDING_motoplant);
        value.put("timebuildingtractplant", m_TIME_BULDING_tractplant);
        value.put("timebuildinglocoplant", m_TIME_BULDING_locoplant);
        value.put("timebuildinghelicplant", m_TIME_BULDING_helicplant);
        value.put("timebuildingaviaplant", m_TIME_BULDING_aviaplant);
        value.put("timebuildingplantspace", m_TIME_BULDING_plantspace);
        // =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
        if (m_FirstLaunch)
        {
          // On first launch the row is inserted and the flag is cleared. Every later save updates
          // the row with id 1 instead of inserting another.
          db.insert("engineeringindustry", null, value);
          m_FirstLaunch = false;
        }
        else db.update("engineeringindustry", value, "id = 1", null);
        db.setTransactionSuccessful();
        }
      finally
      {
        db.endTransaction();
        }
      }
    
    // ===========================================================
    // Update data per day
    // ===========================================================
    public boolean UpdateDataBuilding(int day, int month, int year)
    {
      // Advances construction by one day and keeps the date for the next SaveDataToBD. Types are
      // examined in a fixed order, each counted down on every call, and the method returns true
      // when a plant of any type finished. Returns false when nothing finished.
      m_Day = day;
      // The date is stored so that the next SaveDataToBD stamps start dates with it; the month is
      // kept zero-based, as elsewhere.
      m_Month = month;
      m_Year = year;
      boolean finished = false;
      
      // Countdown branch: one day comes off the shared counter, and a plant completes once the
      // counter falls below the time still owed by the other pending plants, (pending − 1) ×
      // per-plant time. Example: 3 instrument plants starting from 2496 days; the first finishes
      // when the counter reaches 1663 (below 1664), the second at 831 (below 832).
      if (m_TIME_BULDING_instrplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_instrplant--;
        int bulding = m_BULDING_instrplant * m_TIME_instrplant;
        int result = bulding - m_TIME_instrplant;
        // At most one plant per type finishes per call in this branch. With a single pending plant
        // the threshold is 0, which a counter at or above zero never drops below, so the last
        // plant finishes through the else branch one call after its counter reaches 0.
        if (result > m_TIME_BULDING_instrplant)
        {
          m_AMOUNT_instrplant++;
          m_BULDING_instrplant--;
          AddDataToPlusPlus(m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_instrplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_instrplant > 0)
      {
        // Settle branch: a counter at zero with plants still pending completes them all at once.
        // This covers the last plant of a countdown, and also batches whose counter getDataFromBD
        // held at 0 because more days had passed than remained.
        m_AMOUNT_instrplant += m_BULDING_instrplant;
        // Clearing the start date stops getDataFromBD from running catch-up for this type on the
        // next load.
        m_TIME_START_instrplant = "";
        // The credit is multiplied by the whole pending count before that count is set to zero;
        // doing these in the other order would credit nothing.
        AddDataToPlusPlus((m_PLUSPLUS_instrplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_instrplant);
        m_BULDING_instrplant = 0;
        m_CHECK_instrplant = true;
        finished = true;
      }
      
      // Tool plants use the same two branches with 547 days per plant. Two pending plants starting
      // from 1094 days finish when the counter reaches 546, and on the call after it reaches 0.
      if (m_TIME_BULDING_toolplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_toolplant--;
        int bulding = m_BULDING_toolplant * m_TIME_toolplant;
        int result = bulding - m_TIME_toolplant;
        if (result > m_TIME_BULDING_toolplant)
        {
          m_AMOUNT_toolplant++;
          m_BULDING_toolplant--;
          AddDataToPlusPlus(m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_toolplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_toolplant > 0)
      {
        m_AMOUNT_toolplant += m_BULDING_toolplant;
        m_TIME_START_toolplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_toolplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_toolplant);
        m_BULDING_toolplant = 0;
        m_CHECK_toolplant = true;
        finished = true;
      }
      
      // Car plants at 1221 days each: a single pending plant needs 1221 countdown calls plus one
      // settling call.
      if (m_TIME_BULDING_carfactory > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_carfactory--;
        int bulding = m_BULDING_carfactory * m_TIME_carfactory;
        int result = bulding - m_TIME_carfactory;
        if (result > m_TIME_BULDING_carfactory)
        {
          m_AMOUNT_carfactory++;
          m_BULDING_carfactory--;
          AddDataToPlusPlus(m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_carfactory = true;
          finished = true;
        }
      }
      else if (m_BULDING_carfactory > 0)
      {
        m_AMOUNT_carfactory += m_BULDING_carfactory;
        m_TIME_START_carfactory = "";
        AddDataToPlusPlus((m_PLUSPLUS_carfactory * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_carfactory);
        m_BULDING_carfactory = 0;
        m_CHECK_carfactory = true;
        finished = true;
      }
      
      // The finished flag is shared by all types, so the return value only says that something
      // finished; the per-type m_CHECK flags say which.
      if (m_TIME_BULDING_busplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_busplant--;
        int bulding = m_BULDING_busplant * m_TIME_busplant;
        int result = bulding - m_TIME_busplant;
        if (result > m_TIME_BULDING_busplant)
        {
          m_AMOUNT_busplant++;
          m_BULDING_busplant--;
          AddDataToPlusPlus(m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_busplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_busplant > 0)
      {
        m_AMOUNT_busplant += m_BULDING_busplant;
        m_TIME_START_busplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_busplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_busplant);
        m_BULDING_busplant = 0;
        m_CHECK_busplant = true;
        finished = true;
      }
      
      // Every type is evaluated on the same call, so several types can finish on one day and raise
      // several flags, though DialogInform shows only the last one.
      if (m_TIME_BULDING_motoplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_motoplant--;
        int bulding = m_BULDING_motoplant * m_TIME_motoplant;
        int result = bulding - m_TIME_motoplant;
        if (result > m_TIME_BULDING_motoplant)
        {
          m_AMOUNT_motoplant++;
          m_BULDING_motoplant--;
          AddDataToPlusPlus(m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_motoplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_motoplant > 0)
      {
        m_AMOUNT_motoplant += m_BULDING_motoplant;
        m_TIME_START_motoplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_motoplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_motoplant);
        m_BULDING_motoplant = 0;
        m_CHECK_motoplant = true;
        finished = true;
      }
      
      // If no plants are pending but the counter is positive, the countdown still runs. The
      // threshold is then −1097, which the counter never drops below, so nothing finishes.
      if (m_TIME_BULDING_tractplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_tractplant--;
        int bulding = m_BULDING_tractplant * m_TIME_tractplant;
        int result = bulding - m_TIME_tractplant;
        if (result > m_TIME_BULDING_tractplant)
        {
          m_AMOUNT_tractplant++;
          m_BULDING_tractplant--;
          AddDataToPlusPlus(m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_tractplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_tractplant > 0)
      {
        m_AMOUNT_tractplant += m_BULDING_tractplant;
        m_TIME_START_tractplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_tractplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_tractplant);
        m_BULDING_tractplant = 0;
        m_CHECK_tractplant = true;
        finished = true;
      }
      
      // Two pending locomotive plants starting from 5384 days: the first finishes when the counter
      // reaches 2691, the second on the call after the counter reaches 0.
      if (m_TIME_BULDING_locoplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_locoplant--;
        int bulding = m_BULDING_locoplant * m_TIME_locoplant;
        int result = bulding - m_TIME_locoplant;
        if (result > m_TIME_BULDING_locoplant)
        {
          m_AMOUNT_locoplant++;
          m_BULDING_locoplant--;
          AddDataToPlusPlus(m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_locoplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_locoplant > 0)
      {
        m_AMOUNT_locoplant += m_BULDING_locoplant;
        m_TIME_START_locoplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_locoplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_locoplant);
        m_BULDING_locoplant = 0;
        m_CHECK_locoplant = true;
        finished = true;
      }
      
      // Each completion uses the coefficient current on that call, so plants of one batch can add
      // different amounts.
      if (m_TIME_BULDING_helicplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_helicplant--;
        int bulding = m_BULDING_helicplant * m_TIME_helicplant;
        int result = bulding - m_TIME_helicplant;
        if (result > m_TIME_BULDING_helicplant)
        {
          m_AMOUNT_helicplant++;
          m_BULDING_helicplant--;
          AddDataToPlusPlus(m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_helicplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_helicplant > 0)
      {
        m_AMOUNT_helicplant += m_BULDING_helicplant;
        m_TIME_START_helicplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_helicplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_helicplant);
        m_BULDING_helicplant = 0;
        m_CHECK_helicplant = true;
        finished = true;
      }
      
      // Three pending aviation plants starting from 5280 days: the first finishes at counter 3519,
      // the second at 1759, the third on the call after the counter reaches 0.
      if (m_TIME_BULDING_aviaplant > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_aviaplant--;
        int bulding = m_BULDING_aviaplant * m_TIME_aviaplant;
        int result = bulding - m_TIME_aviaplant;
        if (result > m_TIME_BULDING_aviaplant)
        {
          m_AMOUNT_aviaplant++;
          m_BULDING_aviaplant--;
          AddDataToPlusPlus(m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_aviaplant = true;
          finished = true;
        }
      }
      else if (m_BULDING_aviaplant > 0)
      {
        m_AMOUNT_aviaplant += m_BULDING_aviaplant;
        m_TIME_START_aviaplant = "";
        AddDataToPlusPlus((m_PLUSPLUS_aviaplant * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_aviaplant);
        m_BULDING_aviaplant = 0;
        m_CHECK_aviaplant = true;
        finished = true;
      }
      
      // Space plants are processed last, so when one finishes on the same call as any other type,
      // its message is the one DialogInform shows.
      if (m_TIME_BULDING_plantspace > 0) // Строительство еще не закончено
      {
        m_TIME_BULDING_plantspace--;
        int bulding = m_BULDING_plantspace * m_TIME_plantspace;
        int result = bulding - m_TIME_plantspace;
        if (result > m_TIME_BULDING_plantspace)
        {
          m_AMOUNT_plantspace++;
          m_BULDING_plantspace--;
          AddDataToPlusPlus(m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff());
          m_CHECK_plantspace = true;
          finished = true;
        }
      }
      else if (m_BULDING_plantspace > 0)
      {
        m_AMOUNT_plantspace += m_BULDING_plantspace;
        m_TIME_START_plantspace = "";
        AddDataToPlusPlus((m_PLUSPLUS_plantspace * m_IdeologyGetData.GetCurrentCoff()) * m_BULDING_plantspace);
        m_BULDING_plantspace = 0;
        m_CHECK_plantspace = true;
        finished = true;
      }
      
      // Changes made here stay in memory until SaveDataToBD writes them.
      return finished;
    }
}
