/*
 * Keeps, for ten kinds of military equipment, a finished count, a count still in production, the
 * days of production left and the date that count was last stamped, and stores all forty values as
 * one row of the militaryindustry table through DBHelper. The constructor seeds finished counts
 * from MyApplication.m_VVP. It then calls getDataFromBD, which either inserts that seed into an
 * empty table or loads the saved row and credits units whose time ran out between the stored date
 * and the constructor's date. Each call to UpdateDataBuilding counts down one day and finishes
 * units; each finished unit adds a scaled bonus to m_PLUSPLUS of the first non-null screen object
 * passed in and raises a flag that DialogInform turns into a message and clears. SaveDataToBD
 * restamps running builds with the current date, so a later load counts only the days since that
 * save.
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

/**
 * One instance owns the production state for all ten kinds; the in-memory fields are the working
 * copy, and the database row only changes when SaveDataToBD runs.
 */
public class MilitaryIndustryDialog {

    private String TAG = "MilitaryIndustryDialog";

    /**
     * DialogInform casts this to Activity, so the context passed in must be an Activity if that
     * method is to be called.
     */
    private final Context m_Context;              // Общий контекст
    /**
     * Inflated on the first DialogInform call and reused afterwards, so the finish text set by one
     * call stays in the view until a later call overwrites it.
     */
    private LinearLayout MainLayout;

    // Получение данных из классов
    private final MainActivity m_MainActivity;
    /**
     * AddDataToPlusPlus checks these references in a fixed order and credits only the first
     * non-null one, so a reference later in that order gets nothing while an earlier one is set.
     */
    private final solbevia.allcountriesprosimulatorsecond.Activity.Army m_Army;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Culture m_Culture;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Ecology m_Ecology;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Education m_Education;
    private final solbevia.allcountriesprosimulatorsecond.Activity.EmergencySituations m_EmergencySituations;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Energetics m_Energetics;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Family m_Family;
    private final solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs m_ForeignAffairs;
    /**
     * The constructor has no parameter for this type and assigns null here.
     */
    private final solbevia.allcountriesprosimulatorsecond.Activity.Generalstaff m_Generalstaff;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Health m_Health;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Help m_Help;
    private final Housing m_Housing;
    private final Ideology m_Ideology;
    private final Infrastructure m_Infrastructure;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Justice m_Justice;
    /**
     * The constructor has no parameter for this type and assigns null here, like m_Generalstaff.
     */
    private final Map m_Map;
    private final NationalBank m_NationalBank;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Police m_Police;
    private final PoliceOffice m_PoliceOffice;
    private final PoliceWeapon m_PoliceWeapon;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Science m_Science;
    private final solbevia.allcountriesprosimulatorsecond.Activity.SecurityService m_SecurityService;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Shop m_Shop;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Sport m_Sport;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Taxes m_Taxes;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Trade m_Trade;
    private final solbevia.allcountriesprosimulatorsecond.Activity.Work m_Work;

    // текущая дата
    private int m_Day;
    /**
     * The start strings that SaveDataToBD writes hold m_Month + 1, and getAmountDay compares
     * against m_Month + 1 too, so both sides of the subtraction use the same month numbering.
     */
    private int m_Month;
    private int m_Year;

    //IdeologyGetData
    private final IdeologyGetData m_IdeologyGetData;

    //данные для класса и проверки
    private final int m_TIME_car = 1041;         //время постройки для одной единици
    /**
     * These per-unit times are counted down by one per UpdateDataBuilding call, and getAmountDay
     * subtracts whole days from them, so they act as days; n units in one batch need n times this
     * value in total.
     */
    private final int m_TIME_pistols = 321;      //время постройки для одной единици
    private final int m_TIME_automata = 624;     //время постройки для одной единици
    private final int m_TIME_pzrk = 820;         //время постройки для одной единици
    private final int m_TIME_ptur = 735;         //время постройки для одной единици

    /**
     * Seeded in the constructor from m_VVP; getDataFromBD replaces these with the saved values
     * whenever a row exists.
     */
    private int m_AMOUNT_car = 0;     // данные о количестве машин
    private int m_AMOUNT_pistols = 0;    // данные о количестве  пистолетов
    private int m_AMOUNT_automata = 0;   // данные о количестве  автоматов
    private int m_AMOUNT_pzrk = 0;       // данные о количестве  пзрк
    private int m_AMOUNT_ptur = 0;       // данные о количестве  птур

    /**
     * Units still in production; the count drops by one for each unit that UpdateDataBuilding or
     * the catch-up in getDataFromBD completes, and drops to zero when the remaining time runs out.
     */
    private int m_BULDING_car = 0;    // данные о количестве в постройке  машин
    private int m_BULDING_pistols = 0;   // данные о количестве в постройке   пистолетов
    private int m_BULDING_automata = 0;  // данные о количестве в постройке   автоматов
    private int m_BULDING_pzrk = 0;      // данные о количестве в постройке   пзрк
    private int m_BULDING_ptur = 0;      // данные о количестве в постройке   птур

    /**
     * Days left for the whole batch, not for one unit. A unit counts as done once this falls below
     * (building count − 1) × unit time.
     */
    private int m_TIME_BULDING_car = 0;  // оставшееся время постройки
    private int m_TIME_BULDING_pistols = 0; // оставшееся время постройки
    private int m_TIME_BULDING_automata = 0;// оставшееся время постройки
    private int m_TIME_BULDING_pzrk = 0;    // оставшееся время постройки
    private int m_TIME_BULDING_ptur = 0;    // оставшееся время постройки

    /**
     * Text of the form day.month.year, written by SaveDataToBD whenever time remains, and reset to
     * empty by UpdateDataBuilding when the last units of a batch are credited.
     */
    private String m_TIME_START_car = "";   //начало постройки
    private String m_TIME_START_pistols = "";  //начало постройки
    private String m_TIME_START_automata = ""; //начало постройки
    private String m_TIME_START_pzrk = "";     //начало постройки
    private String m_TIME_START_ptur = "";     //начало постройки

    /**
     * Per-unit times for the second group of five kinds, used in the same way as the first group.
     */
    private final int m_TIME_armvehicles = 911;//time
    private final int m_TIME_armored = 1355;//time
    private final int m_TIME_tank = 2111;//time
    private final int m_TIME_fighters = 3650;//time
    private final int m_TIME_avia = 1624;//time

    /**
     * Seeded from m_VVP with weights 3, 2, 1, 1 and 2, then replaced by the saved row if there is
     * one.
     */
    private int m_AMOUNT_armvehicles = 0;//amount
    private int m_AMOUNT_armored = 0;//amount
    private int m_AMOUNT_tank = 0;//amount
    private int m_AMOUNT_fighters = 0;//amount
    private int m_AMOUNT_avia = 0;//amount

    /**
     * Units still in production for the second group, reduced in the same way as the first group.
     */
    private int m_BULDING_armvehicles = 0;//в постройке
    private int m_BULDING_armored = 0;//в постройке
    private int m_BULDING_tank = 0;//в постройке
    private int m_BULDING_fighters = 0;//в постройке
    private int m_BULDING_avia = 0;//в постройке

    /**
     * Days left for each second-group batch, compared against (building count − 1) × unit time in
     * the same way.
     */
    private int m_TIME_BULDING_armvehicles = 0;//оставшееся время постройки
    private int m_TIME_BULDING_armored = 0;//оставшееся время постройки
    private int m_TIME_BULDING_tank = 0;//оставшееся время постройки
    private int m_TIME_BULDING_fighters = 0;//оставшееся время постройки
    private int m_TIME_BULDING_avia = 0;//оставшееся время постройки

    /**
     * Start stamps for the second group, in the same day.month.year form.
     */
    private String m_TIME_START_armvehicles = "";//начало постройки
    private String m_TIME_START_armored = "";//начало постройки
    private String m_TIME_START_tank = "";//начало постройки
    private String m_TIME_START_fighters = "";//начало постройки
    private String m_TIME_START_avia = "";//начало постройки

    //данные о приросте m_PLUSPLUS после постройки
    private final float m_PLUSPLUS_car = 78.0f;
    /**
     * Each bonus is multiplied by IdeologyGetData.GetCurrentCoff() and by the number of units
     * finished before it goes to AddDataToPlusPlus. Pistols and automata carry 0, so their
     * completions add nothing but still raise their flags.
     */
    private final float m_PLUSPLUS_pistols = 0.0f;
    private final float m_PLUSPLUS_automata = 0.0f;
    private final float m_PLUSPLUS_pzrk = 4.0f;
    private final float m_PLUSPLUS_ptur = 1.0f;

    /**
     * Second-group bonuses, applied the same way; fighters carry the largest bonus per unit and
     * also the longest unit time, 3650.
     */
    private final float m_PLUSPLUS_armvehicles = 30.0f;
    private final float m_PLUSPLUS_armored = 123.0f;
    private final float m_PLUSPLUS_tank = 1232.0f;
    private final float m_PLUSPLUS_fighters = 9863.0f;
    private final float m_PLUSPLUS_avia = 273.0f;

    /**
     * Set by getDataFromBD when the table has no row. SaveDataToBD then inserts instead of
     * updating and clears the flag, so only that first save inserts.
     */
    private boolean m_FirstLaunch = false;

    //переменная-флаг, чтоб выдать уведомление
    private boolean m_CHECK_car = false;
    /**
     * Each flag is raised when at least one unit of its kind finishes, and it stays raised until
     * DialogInform reads and clears it.
     */
    private boolean m_CHECK_pistols = false;
    private boolean m_CHECK_automata = false;
    private boolean m_CHECK_pzrk = false;
    private boolean m_CHECK_ptur = false;

    /**
     * Flags for the second group, handled the same way.
     */
    private boolean m_CHECK_armvehicles = false;
    private boolean m_CHECK_armored = false;
    private boolean m_CHECK_tank = false;
    private boolean m_CHECK_fighters = false;
    private boolean m_CHECK_avia = false;

    /**
     * Created lazily by the first DialogInform call, so the window features and layout are set up
     * once per instance.
     */
    private Dialog infoDialog = null;        // диалоговое окно
    /**
     * Shared helper obtained through getInstance; both the load and the save open the writable
     * database through it.
     */
    private DBHelper m_DBHelper;             // класс работы с базой данных

    public MilitaryIndustryDialog(Context context
            ,int day
            ,int month
            ,int year
            ,MainActivity mainActivity
            ,Army army
            ,Culture culture
            ,Ecology ecology
            ,Education education
            ,EmergencySituations emergencySituations
            ,Energetics energetics
            ,Family family
            ,ForeignAffairs foreignAffairs
            ,Health health
            ,Help help
            ,Housing housing
            ,Ideology ideology
            ,Infrastructure infrastructure
            ,Justice justice
            ,NationalBank nationalBank
            ,Police police
            ,PoliceOffice policeOffice
            ,PoliceWeapon policeWeapon
            ,Science science
            ,SecurityService securityService
            ,Shop shop
            ,Sport sport
            ,Taxes taxes
            ,Trade trade
            ,Work work)
    {

        // The context must be stored before the DBHelper lookup and the StartData construction,
        // since both take it.
        m_Context = context;      // Получим общий контекст
        // Must be ready before getDataFromBD at the end of the constructor, which queries and may
        // insert through it.
        m_DBHelper = DBHelper.getInstance(m_Context);        // класс работы с базой данных

        //Получаем Id
        StartData startData = new StartData(context);

        // Seed counts scale the entry of m_VVP at the id from StartData against entry 140, with a
        // per-kind weight, and truncate to int. With values 250 and 100, cars get (int)7.5 = 7 and
        // pzrk get (int)2.5 = 2. An entry smaller than entry 140 can give 0.
        m_AMOUNT_car = (int) (MyApplication.m_VVP[startData.GetId()] * 3.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_pistols = (int) (MyApplication.m_VVP[startData.GetId()] * 3.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_automata = (int) (MyApplication.m_VVP[startData.GetId()] * 3.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_pzrk = (int) (MyApplication.m_VVP[startData.GetId()] * 1.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_ptur = (int) (MyApplication.m_VVP[startData.GetId()] * 1.0f / MyApplication.m_VVP[140]);

        // Same scaling for the second group, with weight 3 for armvehicles, 2 for armored and
        // avia, and 1 for tanks and fighters.
        m_AMOUNT_armvehicles = (int) (MyApplication.m_VVP[startData.GetId()] * 3.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_armored = (int) (MyApplication.m_VVP[startData.GetId()] * 2.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_tank = (int) (MyApplication.m_VVP[startData.GetId()] * 1.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_fighters = (int) (MyApplication.m_VVP[startData.GetId()] * 1.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_avia = (int) (MyApplication.m_VVP[startData.GetId()] * 2.0f / MyApplication.m_VVP[140]);

        // These references must be set before getDataFromBD runs, because its catch-up can call
        // AddDataToPlusPlus.
        m_MainActivity = mainActivity;
        m_Army = army;
        m_Culture = culture;
        m_Ecology = ecology;
        m_Education = education;
        m_EmergencySituations = emergencySituations;
        m_Energetics = energetics;
        m_Family = family;
        m_ForeignAffairs = foreignAffairs;
        m_Generalstaff = null;
        m_Health = health;
        m_Help = help;
        m_Housing = housing;
        m_Ideology = ideology;
        m_Infrastructure = infrastructure;
        m_Justice = justice;
        m_Map = null;
        m_NationalBank = nationalBank;
        m_Police = police;
        m_PoliceOffice = policeOffice;
        m_PoliceWeapon = policeWeapon;
        m_Science = science;
        m_SecurityService = securityService;
        m_Shop = shop;
        m_Sport = sport;
        m_Taxes = taxes;
        m_Trade = trade;
        m_Work = work;

        // This date is what getAmountDay measures elapsed days against during loading, and what
        // SaveDataToBD stamps if it runs for a first-launch insert.
        m_Day = day;
        m_Month = month;
        m_Year = year;

        // Must exist before getDataFromBD, whose catch-up multiplies bonuses by GetCurrentCoff().
        m_IdeologyGetData = new IdeologyGetData(m_Context);



        // Runs last because it needs the seed counts, the date, the screen references and
        // m_IdeologyGetData. On an empty table it saves the seed; otherwise it overwrites the seed
        // with the stored row.
        getDataFromBD();// читаем последние данные из базы данных если есть


    }

    /**
     * Adds the value to m_PLUSPLUS of the first non-null reference in the order below, starting
     * with m_MainActivity. At most one object is credited per call, and if every reference is null
     * the value is dropped.
     */
    private void AddDataToPlusPlus(float m_plusplus) {

        if (m_MainActivity != null) {
            m_MainActivity.m_PLUSPLUS += m_plusplus;
        } else if (m_Army != null) {
            m_Army.m_PLUSPLUS += m_plusplus;
        } else if (m_Culture != null) {
            m_Culture.m_PLUSPLUS += m_plusplus;
        } else if (m_Ecology != null) {
            m_Ecology.m_PLUSPLUS += m_plusplus;
        } else if (m_Education != null) {
            m_Education.m_PLUSPLUS += m_plusplus;
        } else if (m_EmergencySituations != null) {
            m_EmergencySituations.m_PLUSPLUS += m_plusplus;
        } else if (m_Energetics != null) {
            m_Energetics.m_PLUSPLUS += m_plusplus;
        } else if (m_Family != null) {
            m_Family.m_PLUSPLUS += m_plusplus;
        } else if (m_ForeignAffairs != null) {
            m_ForeignAffairs.m_PLUSPLUS += m_plusplus;
        } else if (m_Generalstaff != null) {
            m_Generalstaff.m_PLUSPLUS += m_plusplus;
        } else if (m_Health != null) {
            m_Health.m_PLUSPLUS += m_plusplus;
        } else if (m_Help != null) {
            m_Help.m_PLUSPLUS += m_plusplus;
        } else if (m_Housing != null) {
            m_Housing.m_PLUSPLUS += m_plusplus;
        } else if (m_Ideology != null) {
            m_Ideology.m_PLUSPLUS += m_plusplus;
        } else if (m_Infrastructure != null) {
            m_Infrastructure.m_PLUSPLUS += m_plusplus;
        } else if (m_Justice != null) {
            m_Justice.m_PLUSPLUS += m_plusplus;
        } else if (m_Map != null) {
            m_Map.m_PLUSPLUS += m_plusplus;
        } else if (m_NationalBank != null) {
            m_NationalBank.m_PLUSPLUS += m_plusplus;
        } else if (m_Police != null) {
            m_Police.m_PLUSPLUS += m_plusplus;
        } else if (m_PoliceOffice != null) {
            m_PoliceOffice.m_PLUSPLUS += m_plusplus;
        } else if (m_PoliceWeapon != null) {
            m_PoliceWeapon.m_PLUSPLUS += m_plusplus;
        } else if (m_Science != null) {
            m_Science.m_PLUSPLUS += m_plusplus;
        } else if (m_SecurityService != null) {
            m_SecurityService.m_PLUSPLUS += m_plusplus;
        } else if (m_Shop != null) {
            m_Shop.m_PLUSPLUS += m_plusplus;
        } else if (m_Sport != null) {
            m_Sport.m_PLUSPLUS += m_plusplus;
        } else if (m_Taxes != null) {
            m_Taxes.m_PLUSPLUS += m_plusplus;
        } else if (m_Trade != null) {
            m_Trade.m_PLUSPLUS += m_plusplus;
        } else if (m_Work != null) {
            m_Work.m_PLUSPLUS += m_plusplus;
        }
    }

    /**
     * Approximates the days between a stored day.month.year string and the current m_Day, m_Month
     * and m_Year, using 365-day years and 30-day months. Example: stored "5.2.Y" with m_Day 20,
     * m_Month 3 and the same year Y gives month = 4 − 2 = 2, then 0 + 60 + 15 = 75 days.
     */
    private int getAmountDay(String startDate) {
        int amountday = 0;
        // split takes a regular expression, so the dot is escaped to split on a literal dot.
        String[] parts = startDate.split("\\.");
        // A string without exactly three parts gives 0 elapsed days. A part that is not a number
        // makes parseInt throw NumberFormatException.
        if (parts.length == 3) {
            int day = Integer.parseInt(parts[0]);//день
            int month = Integer.parseInt(parts[1]);//месяц
            int year = Integer.parseInt(parts[2]);//год
            // The stored month was written as m_Month + 1, so the same offset is added here before
            // subtracting.
            month = ( m_Month + 1 ) - month;
            // The day difference can be negative and is offset by the month term. Example: stored
            // day 28 and current day 3, one month apart, gives 30 + (3 − 28) = 5. A current date
            // before the stored one gives a negative result.
            amountday = (m_Year - year ) * 365 + month * 30 + ( m_Day - day );
        }
        return  amountday;
    }

    /**
     * Loads the saved production state, or creates it on first run, and then credits production
     * for the days that passed since each build was last stamped. The results are changed only in
     * memory here; they reach the database at the next SaveDataToBD.
     */
    private void getDataFromBD() {

        // A writable handle is opened because the first-run branch inserts through SaveDataToBD.
        SQLiteDatabase db =  m_DBHelper.getWritableDatabase();
        // Queries every column of every row, but only the first row is read below.
        Cursor cursor = db.query("militaryindustry", null, null, null, null, null, null);

        // A null cursor, an empty result or a failed move to the first row all count as first
        // launch.
        if ((cursor == null) || (cursor.getCount() <= 0) || !cursor.moveToFirst()) {
            // Makes the save below insert a new row instead of updating one that does not exist.
            m_FirstLaunch = true;
            // Stores the constructor's seed counts, with zero building and zero time for every
            // kind.
            SaveDataToBD();
        } else {

            // Column names here must match the keys SaveDataToBD writes, or getColumnIndex will
            // not find them.
            m_AMOUNT_car = cursor.getInt(cursor.getColumnIndex("amountcar"));
            m_AMOUNT_pistols = cursor.getInt(cursor.getColumnIndex("amountpistols"));
            m_AMOUNT_automata = cursor.getInt(cursor.getColumnIndex("amountautomata"));
            m_AMOUNT_pzrk = cursor.getInt(cursor.getColumnIndex("amountpzrk"));
            m_AMOUNT_ptur = cursor.getInt(cursor.getColumnIndex("amountptur"));

            m_BULDING_car = cursor.getInt(cursor.getColumnIndex("buildingcar"));
            m_BULDING_pistols = cursor.getInt(cursor.getColumnIndex("buildingpistols"));
            m_BULDING_automata = cursor.getInt(cursor.getColumnIndex("buildingautomata"));
            m_BULDING_pzrk = cursor.getInt(cursor.getColumnIndex("buildingpzrk"));
            m_BULDING_ptur = cursor.getInt(cursor.getColumnIndex("buildingptur"));

            // Start stamps are read as text in the form SaveDataToBD wrote them.
            m_TIME_START_car = cursor.getString(cursor.getColumnIndex("timecar"));
            m_TIME_START_pistols = cursor.getString(cursor.getColumnIndex("timepistols"));
            m_TIME_START_automata = cursor.getString(cursor.getColumnIndex("timeautomata"));
            m_TIME_START_pzrk = cursor.getString(cursor.getColumnIndex("timepzrk"));
            m_TIME_START_ptur = cursor.getString(cursor.getColumnIndex("timeptur"));

            m_TIME_BULDING_car = cursor.getInt(cursor.getColumnIndex("timebuildingcar"));
            m_TIME_BULDING_pistols = cursor.getInt(cursor.getColumnIndex("timebuildingpistols"));
            m_TIME_BULDING_automata = cursor.getInt(cursor.getColumnIndex("timebuildingautomata"));
            m_TIME_BULDING_pzrk = cursor.getInt(cursor.getColumnIndex("timebuildingpzrk"));
            m_TIME_BULDING_ptur = cursor.getInt(cursor.getColumnIndex("timebuildingptur"));

            // The second group is read from the same row in the same layout.
            m_AMOUNT_armvehicles = cursor.getInt(cursor.getColumnIndex("amountarmvehicles"));
            m_AMOUNT_armored = cursor.getInt(cursor.getColumnIndex("amountarmored"));
            m_AMOUNT_tank = cursor.getInt(cursor.getColumnIndex("amounttank"));
            m_AMOUNT_fighters = cursor.getInt(cursor.getColumnIndex("amountfighters"));
            m_AMOUNT_avia = cursor.getInt(cursor.getColumnIndex("amountavia"));

            m_BULDING_armvehicles = cursor.getInt(cursor.getColumnIndex("buildingarmvehicles"));
            m_BULDING_armored = cursor.getInt(cursor.getColumnIndex("buildingarmored"));
            m_BULDING_tank = cursor.getInt(cursor.getColumnIndex("buildingtank"));
            m_BULDING_fighters = cursor.getInt(cursor.getColumnIndex("buildingfighters"));
            m_BULDING_avia = cursor.getInt(cursor.getColumnIndex("buildingavia"));

            m_TIME_START_armvehicles = cursor.getString(cursor.getColumnIndex("timearmvehicles"));
            m_TIME_START_armored = cursor.getString(cursor.getColumnIndex("timearmored"));
            m_TIME_START_tank = cursor.getString(cursor.getColumnIndex("timetank"));
            m_TIME_START_fighters = cursor.getString(cursor.getColumnIndex("timefighters"));
            m_TIME_START_avia = cursor.getString(cursor.getColumnIndex("timeavia"));

            m_TIME_BULDING_armvehicles = cursor.getInt(cursor.getColumnIndex("timebuildingarmvehicles"));
            m_TIME_BULDING_armored = cursor.getInt(cursor.getColumnIndex("timebuildingarmored"));
            m_TIME_BULDING_tank = cursor.getInt(cursor.getColumnIndex("timebuildingtank"));
            m_TIME_BULDING_fighters = cursor.getInt(cursor.getColumnIndex("timebuildingfighters"));
            m_TIME_BULDING_avia = cursor.getInt(cursor.getColumnIndex("timebuildingavia"));

             /*-----------------учитываем дни, прошедшие с начала постройки-------------------------*/

            if(!m_TIME_START_car.equals("")){

                // Catch-up runs only when a start date is stored. The days since that stamp come
                // off the remaining batch time.
                m_TIME_BULDING_car -= getAmountDay(m_TIME_START_car);

                // If more days passed than remained, the time is clamped to 0 and no units are
                // credited here. The next UpdateDataBuilding call then takes its else-if branch
                // and credits the whole batch at once; an exact 0 ends the same way.
                if (m_TIME_BULDING_car < 0) {
                    m_TIME_BULDING_car = 0;
                }else if(m_TIME_BULDING_car > 0){
                    // Counts whole units whose time has fully elapsed. Example: 3 cars at 1041
                    // each start with 3123 days left; after 1200 elapsed days, 1923 remain, so
                    // (3123 − 1923) / 1041 = 1 car is credited and 2 stay in production.
                    int amount = ((m_BULDING_car * m_TIME_car) - m_TIME_BULDING_car) / m_TIME_car;
                    m_AMOUNT_car += amount;
                    // The bonus and the notification flag apply only when at least one whole unit
                    // completed.
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_car  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_car = true;
                    }
                    // The remaining time is left as is; it already matches the smaller batch,
                    // because UpdateDataBuilding's threshold is (building − 1) × unit time.
                    m_BULDING_car -= amount;
                }
            }

            if(!m_TIME_START_pistols.equals("")){

                // Same catch-up for pistols with unit time 321; their bonus is 0, so only the
                // count and the flag change.
                m_TIME_BULDING_pistols -= getAmountDay(m_TIME_START_pistols);

                if (m_TIME_BULDING_pistols < 0) {
                    m_TIME_BULDING_pistols = 0;
                }else if(m_TIME_BULDING_pistols > 0){
                    int amount = ((m_BULDING_pistols * m_TIME_pistols) - m_TIME_BULDING_pistols) / m_TIME_pistols;
                    m_AMOUNT_pistols += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_pistols  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_pistols = true;
                    }
                    m_BULDING_pistols -= amount;
                }
            }

            if(!m_TIME_START_automata.equals("")){

                // Same catch-up for automata with unit time 624 and a zero bonus.
                m_TIME_BULDING_automata -= getAmountDay(m_TIME_START_automata);

                if (m_TIME_BULDING_automata < 0) {
                    m_TIME_BULDING_automata = 0;
                }else if(m_TIME_BULDING_automata > 0){
                    int amount = ((m_BULDING_automata * m_TIME_automata) - m_TIME_BULDING_automata) / m_TIME_automata;
                    m_AMOUNT_automata += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_automata  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_automata = true;
                    }
                    m_BULDING_automata -= amount;
                }
            }

            if(!m_TIME_START_pzrk.equals("")){

                // Same catch-up for pzrk with unit time 820 and a bonus of 4 per unit.
                m_TIME_BULDING_pzrk -= getAmountDay(m_TIME_START_pzrk);

                if (m_TIME_BULDING_pzrk < 0) {
                    m_TIME_BULDING_pzrk = 0;
                }else if(m_TIME_BULDING_pzrk > 0){
                    int amount = ((m_BULDING_pzrk * m_TIME_pzrk) - m_TIME_BULDING_pzrk) / m_TIME_pzrk;
                    m_AMOUNT_pzrk += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_pzrk  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_pzrk = true;
                    }
                    m_BULDING_pzrk -= amount;
                }
            }

            if(!m_TIME_START_ptur.equals("")){

                // Same catch-up for ptur with unit time 735 and a bonus of 1 per unit.
                m_TIME_BULDING_ptur -= getAmountDay(m_TIME_START_ptur);
                if (m_TIME_BULDING_ptur < 0) {
                    m_TIME_BULDING_ptur = 0;
                }else if(m_TIME_BULDING_ptur > 0){
                    int amount = ((m_BULDING_ptur * m_TIME_ptur) - m_TIME_BULDING_ptur) / m_TIME_ptur;
                    m_AMOUNT_ptur += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_ptur  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_ptur = true;
                    }
                    m_BULDING_ptur -= amount;
                }
            }

            if(!m_TIME_START_armvehicles.equals("")){

                // Same catch-up for armvehicles with unit time 911 and a bonus of 30 per unit.
                m_TIME_BULDING_armvehicles -= getAmountDay(m_TIME_START_armvehicles);
                if (m_TIME_BULDING_armvehicles < 0) {
                    m_TIME_BULDING_armvehicles = 0;
                }else if(m_TIME_BULDING_armvehicles > 0){
                    int amount = ((m_BULDING_armvehicles * m_TIME_armvehicles) - m_TIME_BULDING_armvehicles) / m_TIME_armvehicles;
                    m_AMOUNT_armvehicles += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_armvehicles  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_armvehicles = true;
                    }
                    m_BULDING_armvehicles -= amount;
                }
            }

            if(!m_TIME_START_armored.equals("")){

                // Same catch-up for armored with unit time 1355 and a bonus of 123 per unit.
                m_TIME_BULDING_armored -= getAmountDay(m_TIME_START_armored);
                if (m_TIME_BULDING_armored < 0) {
                    m_TIME_BULDING_armored = 0;
                }else if(m_TIME_BULDING_armored > 0){
                    int amount = ((m_BULDING_armored * m_TIME_armored) - m_TIME_BULDING_armored) / m_TIME_armored;
                    m_AMOUNT_armored += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_armored  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_armored = true;
                    }
                    m_BULDING_armored -= amount;
                }
            }

            if(!m_TIME_START_tank.equals("")){

                // Same catch-up for tanks with unit time 2111 and a bonus of 1232 per unit.
                m_TIME_BULDING_tank -= getAmountDay(m_TIME_START_tank);
                if (m_TIME_BULDING_tank < 0) {
                    m_TIME_BULDING_tank = 0;
                }else if(m_TIME_BULDING_tank > 0){
                    int amount = ((m_BULDING_tank * m_TIME_tank) - m_TIME_BULDING_tank) / m_TIME_tank;
                    m_AMOUNT_tank += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_tank  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_tank = true;
                    }
                    m_BULDING_tank -= amount;
                }
            }

            if(!m_TIME_START_fighters.equals("")){

                // Same catch-up for fighters. Example: 2 fighters start at 7300 days; with 3000
                // left after subtracting, (7300 − 3000) / 3650 = 1 fighter is credited.
                m_TIME_BULDING_fighters -= getAmountDay(m_TIME_START_fighters);
                if (m_TIME_BULDING_fighters < 0) {
                    m_TIME_BULDING_fighters = 0;
                }else if(m_TIME_BULDING_fighters > 0){
                    int amount = ((m_BULDING_fighters * m_TIME_fighters) - m_TIME_BULDING_fighters) / m_TIME_fighters;
                    m_AMOUNT_fighters += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_fighters  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_fighters = true;
                    }
                    m_BULDING_fighters -= amount;
                }
            }

            if(!m_TIME_START_avia.equals("")){

                // Same catch-up for avia with unit time 1624 and a bonus of 273 per unit.
                m_TIME_BULDING_avia -= getAmountDay(m_TIME_START_avia);
                if (m_TIME_BULDING_avia < 0) {
                    m_TIME_BULDING_avia = 0;
                }else if(m_TIME_BULDING_avia > 0){
                    int amount = ((m_BULDING_avia * m_TIME_avia) - m_TIME_BULDING_avia) / m_TIME_avia;
                    m_AMOUNT_avia += amount;
                    if(amount > 0){
                        AddDataToPlusPlus(m_PLUSPLUS_avia  * m_IdeologyGetData.GetCurrentCoff() * amount);
                        m_CHECK_avia = true;
                    }
                    m_BULDING_avia -= amount;
                }
            }

        }
        // Reached on both branches, so the cursor is closed whether the table was empty or not.
        if(cursor != null)cursor.close();

    }

    /**
     * Shows one "finished building" message for the kinds flagged since the last call, and clears
     * every flag it reads.
     */
    public void DialogInform(){

        // The dialog and its layout are built only once; later calls reuse them and only change
        // the text.
        if(infoDialog == null){
            infoDialog = new Dialog(m_Context);
            // Android requires window features to be requested before content is set, so this
            // comes before setContentView below.
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //без заголовка
            MainLayout = (LinearLayout)View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            Rect displayRectangle = new Rect();
            // Cast to Activity to read the visible display frame; a non-Activity context fails
            // here.
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // The minimum width is half the visible frame, for example 540 pixels on a
            // 1080-pixel-wide frame.
            MainLayout.setMinimumWidth((int)(displayRectangle.width() * 0.5f));

        }

        // The same text view receives every message, so each later assignment below replaces the
        // earlier one.
        TextView m_finish = (TextView) MainLayout.findViewById(R.id.textView375);

        // Flags are checked from car to avia. When several are raised, the last raised kind in
        // that order is the one shown, and every raised flag is cleared. If none is raised, the
        // view keeps its previous text.
        if(m_CHECK_car){

            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militarycar) + "\"");
            m_CHECK_car = false;

        }
        if(m_CHECK_pistols)
        {
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militarypistols) + "\"");
            m_CHECK_pistols = false;
        }
        if(m_CHECK_automata){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militaryautomata) + "\"");
            m_CHECK_automata = false;
        }
        if(m_CHECK_pzrk){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militarypzrk) + "\"");
            m_CHECK_pzrk = false;
        }
        if(m_CHECK_ptur){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militaryptur) + "\"");
            m_CHECK_ptur = false;
        }
        if(m_CHECK_armvehicles){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militarybron) + "\"");
            m_CHECK_armvehicles = false;
        }
        if(m_CHECK_armored){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militaryarmored) + "\"");
            m_CHECK_armored = false;
        }
        if(m_CHECK_tank){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militarytank) + "\"");
            m_CHECK_tank = false;
        }
        if(m_CHECK_fighters){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militaryfighters) + "\"");
            m_CHECK_fighters = false;
        }
        // Avia is checked last, so its message wins over any other raised flag.
        if(m_CHECK_avia){
            m_finish.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.militaryavia) + "\"");
            m_CHECK_avia = false;
        }

        // Setting the same layout again on each call is harmless, since it is the one already
        // built for this dialog.
        infoDialog.setContentView(MainLayout); //линкуем
        // Showing a dialog on an activity that is finishing could fail, so the show is skipped
        // then; the flags are already cleared either way.
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show(); //показать диалоговое окно
        }
    }

    /**
     * Writes all forty values as one row. Any kind with time remaining is stamped with the current
     * date first, so the next getDataFromBD subtracts only the days since this save from the time
     * stored here.
     */
    public void SaveDataToBD(){

        // Kinds with zero time left keep their old stamp, which is empty after a completed batch
        // or stale otherwise; a stale stamp only drives the catch-up time to 0 on the next load.
        if(m_TIME_BULDING_car != 0){
            // Stored as day.(month + 1).year, the format getAmountDay parses.
            m_TIME_START_car = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_pistols != 0){
            m_TIME_START_pistols = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_automata != 0){
            m_TIME_START_automata = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_pzrk != 0){
            m_TIME_START_pzrk = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_ptur != 0){
            m_TIME_START_ptur = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }

        if(m_TIME_BULDING_armvehicles != 0){
            m_TIME_START_armvehicles = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_armored != 0){
            m_TIME_START_armored = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_tank != 0){
            m_TIME_START_tank = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_fighters != 0){
            m_TIME_START_fighters = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }
        if(m_TIME_BULDING_avia != 0){
            m_TIME_START_avia = m_Day + "." + ( m_Month + 1 ) + "." + m_Year;
        }

        // The transaction makes the insert or update take effect only if setTransactionSuccessful
        // is reached; an exception before it leaves the row unchanged.
        SQLiteDatabase db =  m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {

            // Keys below are the column names getDataFromBD reads back, so renaming one requires
            // changing both places.
            ContentValues values = new ContentValues();

            values.put("amountcar", m_AMOUNT_car);
            values.put("amountpistols", m_AMOUNT_pistols);
            values.put("amountautomata", m_AMOUNT_automata);
            values.put("amountpzrk", m_AMOUNT_pzrk);
            values.put("amountptur", m_AMOUNT_ptur);

            values.put("buildingcar", m_BULDING_car);
            values.put("buildingpistols", m_BULDING_pistols);
            values.put("buildingautomata", m_BULDING_automata);
            values.put("buildingpzrk", m_BULDING_pzrk);
            values.put("buildingptur", m_BULDING_ptur);

            // Start stamps are stored as text and read back with getString.
            values.put("timecar", m_TIME_START_car);
            values.put("timepistols", m_TIME_START_pistols);
            values.put("timeautomata", m_TIME_START_automata);
            values.put("timepzrk", m_TIME_START_pzrk);
            values.put("timeptur", m_TIME_START_ptur);

            values.put("amountarmvehicles", m_AMOUNT_armvehicles);
            values.put("amountarmored", m_AMOUNT_armored);
            values.put("amounttank", m_AMOUNT_tank);
            values.put("amountfighters", m_AMOUNT_fighters);
            values.put("amountavia", m_AMOUNT_avia);

            values.put("buildingarmvehicles", m_BULDING_armvehicles);
            values.put("buildingarmored", m_BULDING_armored);
            values.put("buildingtank", m_BULDING_tank);
            values.put("buildingfighters", m_BULDING_fighters);
            values.put("buildingavia", m_BULDING_avia);

            values.put("timearmvehicles", m_TIME_START_armvehicles);
            values.put("timearmored", m_TIME_START_armored);
            values.put("timetank", m_TIME_START_tank);
            values.put("timefighters", m_TIME_START_fighters);
            values.put("timeavia", m_TIME_START_avia);

            // Remaining batch times for both groups are stored after the other columns; column
            // order does not matter to ContentValues.
            values.put("timebuildingcar", m_TIME_BULDING_car);
            values.put("timebuildingpistols", m_TIME_BULDING_pistols);
            values.put("timebuildingautomata", m_TIME_BULDING_automata);
            values.put("timebuildingpzrk", m_TIME_BULDING_pzrk);
            values.put("timebuildingptur", m_TIME_BULDING_ptur);

            values.put("timebuildingarmvehicles", m_TIME_BULDING_armvehicles);
            values.put("timebuildingarmored", m_TIME_BULDING_armored);
            values.put("timebuildingtank", m_TIME_BULDING_tank);
            values.put("timebuildingfighters", m_TIME_BULDING_fighters);
            values.put("timebuildingavia", m_TIME_BULDING_avia);

                // Only the first save after an empty table inserts; clearing the flag turns later
                // saves into updates.
                if(m_FirstLaunch) {

                    db.insert("militaryindustry", null, values);
                    m_FirstLaunch = false;
                }
                else
                {
                    // Updates only the row whose id is 1, so the row inserted on first launch must
                    // have that id for later saves to take effect.
                    db.update("militaryindustry", values, "id = 1", null);
                }
            // Without this call, endTransaction below would roll the write back.
            db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing on success and rolling back if an exception
            // escaped.
            db.endTransaction();
        }
    }

    /**
     * Advances construction by one day using the given current date. It returns true when any
     * type finished a unit or a batch, and that type's notification flag is set. It returns false
     * when nothing finished.
     */
    public boolean UpdateDataBuilding(int day,int month,int year){

        // Storing the date here means a following SaveDataToBD stamps this date instead of the
        // constructor's date.
        m_Day = day;
        m_Month = month;
        m_Year = year;
        // Each kind below can set this, so several kinds finishing on the same day still give a
        // single true.
        boolean finished = false;

        // With time left, one day is taken off and at most one unit can finish on this call. With
        // no time left but units still listed, the else-if branch credits them all at once.
        if(m_TIME_BULDING_car > 0){
            // The countdown applies to the whole batch, not to the current unit.
            m_TIME_BULDING_car -= 1;//конечное кол-во дней для постройки
            // A unit finishes once the time left drops below (building − 1) × unit time. Example
            // with tanks: 2 tanks start at 4222; the first finishes on the call that brings 4222
            // down to 2110, since 2111 > 2110. The last unit always waits for the else-if branch.
            if((m_BULDING_car * m_TIME_car) - m_TIME_car > m_TIME_BULDING_car){
                m_AMOUNT_car += 1;
                m_BULDING_car -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_car  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_car = true;
                finished = true;
            }
        }else if(m_BULDING_car > 0){
            // Credits every unit still listed once the time is 0. This covers the last unit of a
            // normal batch and batches whose catch-up in getDataFromBD clamped the time to 0.
            m_AMOUNT_car += m_BULDING_car;
            // Clearing the stamp stops getDataFromBD from running catch-up on this kind after the
            // next save and load.
            m_TIME_START_car = "";
            // The bonus is scaled by the number of units credited; with 3 cars it adds 78 ×
            // coefficient × 3.
            AddDataToPlusPlus(m_PLUSPLUS_car  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_car);
            // Resetting to zero keeps this branch from running again on the next call.
            m_BULDING_car = 0;
            m_CHECK_car = true;
            finished = true;
        }

        // Same per-day step for pistols; their zero bonus means a finish changes only the count,
        // the flag and the result.
        if(m_TIME_BULDING_pistols > 0){
            m_TIME_BULDING_pistols -= 1;
            if((m_BULDING_pistols * m_TIME_pistols) - m_TIME_pistols > m_TIME_BULDING_pistols){
                m_AMOUNT_pistols += 1;
                m_BULDING_pistols -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_pistols  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_pistols = true;
                finished = true;
            }
        }else if(m_BULDING_pistols > 0){
            m_AMOUNT_pistols += m_BULDING_pistols;
            m_TIME_START_pistols = "";
            AddDataToPlusPlus(m_PLUSPLUS_pistols  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pistols);
            m_BULDING_pistols = 0;
            m_CHECK_pistols = true;
            finished = true;
        }

        // Same per-day step for automata with unit time 624 and a zero bonus.
        if(m_TIME_BULDING_automata > 0){
            m_TIME_BULDING_automata -= 1;
            if((m_BULDING_automata * m_TIME_automata) - m_TIME_automata > m_TIME_BULDING_automata){
                m_AMOUNT_automata += 1;
                m_BULDING_automata -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_automata  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_automata = true;
                finished = true;
            }
        }else if(m_BULDING_automata > 0){
            m_AMOUNT_automata += m_BULDING_automata;
            m_TIME_START_automata = "";
            AddDataToPlusPlus(m_PLUSPLUS_automata  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_automata);
            m_BULDING_automata = 0;
            m_CHECK_automata = true;
            finished = true;
        }
       
        // Same per-day step for pzrk with unit time 820.
        if(m_TIME_BULDING_pzrk > 0){
            m_TIME_BULDING_pzrk -= 1;
            if((m_BULDING_pzrk * m_TIME_pzrk) - m_TIME_pzrk > m_TIME_BULDING_pzrk){
                m_AMOUNT_pzrk += 1;
                m_BULDING_pzrk -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_pzrk  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_pzrk = true;
                finished = true;
            }
        }else if(m_BULDING_pzrk > 0){
            m_AMOUNT_pzrk += m_BULDING_pzrk;
            m_TIME_START_pzrk = "";
            AddDataToPlusPlus(m_PLUSPLUS_pzrk  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pzrk);
            m_BULDING_pzrk = 0;
            m_CHECK_pzrk = true;
            finished = true;
        }
        
        // Same per-day step for ptur with unit time 735.
        if(m_TIME_BULDING_ptur > 0){
            m_TIME_BULDING_ptur -= 1;
            if((m_BULDING_ptur * m_TIME_ptur) - m_TIME_ptur > m_TIME_BULDING_ptur){
                m_AMOUNT_ptur += 1;
                m_BULDING_ptur -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_ptur  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_ptur = true;
                finished = true;
            }
        }else if(m_BULDING_ptur > 0){
            m_AMOUNT_ptur += m_BULDING_ptur;
            m_TIME_START_ptur = "";
            AddDataToPlusPlus(m_PLUSPLUS_ptur  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_ptur);
            m_BULDING_ptur = 0;
            m_CHECK_ptur = true;
            finished = true;
        }
        
        // Same per-day step for armvehicles with unit time 911.
        if(m_TIME_BULDING_armvehicles > 0){
            m_TIME_BULDING_armvehicles -= 1;
            if((m_BULDING_armvehicles * m_TIME_armvehicles) - m_TIME_armvehicles > m_TIME_BULDING_armvehicles){
                m_AMOUNT_armvehicles += 1;
                m_BULDING_armvehicles -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_armvehicles  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_armvehicles = true;
                finished = true;
            }
        }else if(m_BULDING_armvehicles > 0){
            m_AMOUNT_armvehicles += m_BULDING_armvehicles;
            m_TIME_START_armvehicles = "";
            AddDataToPlusPlus(m_PLUSPLUS_armvehicles  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_armvehicles);
            m_BULDING_armvehicles = 0;
            m_CHECK_armvehicles = true;
            finished = true;
        }
        
        // Same per-day step for armored with unit time 1355.
        if(m_TIME_BULDING_armored > 0){
            m_TIME_BULDING_armored -= 1;
            if((m_BULDING_armored * m_TIME_armored) - m_TIME_armored > m_TIME_BULDING_armored){
                m_AMOUNT_armored += 1;
                m_BULDING_armored -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_armored  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_armored = true;
                finished = true;
            }
        }else if(m_BULDING_armored > 0){
            m_AMOUNT_armored += m_BULDING_armored;
            m_TIME_START_armored = "";
            AddDataToPlusPlus(m_PLUSPLUS_armored  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_armored);
            m_BULDING_armored = 0;
            m_CHECK_armored = true;
            finished = true;
        }

        // Same per-day step for tanks with unit time 2111.
        if(m_TIME_BULDING_tank > 0){
            m_TIME_BULDING_tank -= 1;
            if((m_BULDING_tank * m_TIME_tank) - m_TIME_tank > m_TIME_BULDING_tank){
                m_AMOUNT_tank += 1;
                m_BULDING_tank -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_tank  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_tank = true;
                finished = true;
            }
        }else if(m_BULDING_tank > 0){
            m_AMOUNT_tank += m_BULDING_tank;
            m_TIME_START_tank = "";
            AddDataToPlusPlus(m_PLUSPLUS_tank  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_tank);
            m_BULDING_tank = 0;
            m_CHECK_tank = true;
            finished = true;
        }
        
        // Same per-day step for fighters; with unit time 3650, one unit of a batch of n finishes
        // every 3650 calls until the last one.
        if(m_TIME_BULDING_fighters > 0){
            m_TIME_BULDING_fighters -= 1;
            if((m_BULDING_fighters * m_TIME_fighters) - m_TIME_fighters > m_TIME_BULDING_fighters){
                m_AMOUNT_fighters += 1;
                m_BULDING_fighters -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_fighters  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_fighters = true;
                finished = true;
            }
        }else if(m_BULDING_fighters > 0){
            m_AMOUNT_fighters += m_BULDING_fighters;
            m_TIME_START_fighters = "";
            AddDataToPlusPlus(m_PLUSPLUS_fighters  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_fighters);
            m_BULDING_fighters = 0;
            m_CHECK_fighters = true;
            finished = true;
        }
          
        // Same per-day step for avia. Example of the batch branch: 2 avia left at time 0 add 273 ×
        // coefficient × 2 in one call.
        if(m_TIME_BULDING_avia > 0){
            m_TIME_BULDING_avia -= 1;
            if((m_BULDING_avia * m_TIME_avia) - m_TIME_avia > m_TIME_BULDING_avia){
                m_AMOUNT_avia += 1;
                m_BULDING_avia -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_avia  * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_avia = true;
                finished = true;
            }
        }else if(m_BULDING_avia > 0){
            m_AMOUNT_avia += m_BULDING_avia;
            m_TIME_START_avia = "";
            AddDataToPlusPlus(m_PLUSPLUS_avia  * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_avia);
            m_BULDING_avia = 0;
            m_CHECK_avia = true;
            finished = true;
        }
        
        // True if any kind finished something on this call; the matching flags remain set for
        // DialogInform to read.
        return finished;
    }
}
