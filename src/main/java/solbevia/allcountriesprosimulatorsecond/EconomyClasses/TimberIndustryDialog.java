/*
 * Keeps the state of five timber-industry building types: how many are finished, how many are
 * queued for construction, how many build days remain and the game date of the last save while
 * building, and turns finished construction into points for a game screen. The constructor seeds
 * the finished counts from the ratio of two m_VVP entries, then getDataFromBD either loads the
 * saved row and catches up on the days passed since it was saved, or inserts a first row through
 * SaveDataToBD. UpdateDataBuilding advances one game day per call and raises per-type finished
 * flags, which DialogInform turns into a message and clears. Points reach the first non-null
 * screen through AddDataToPlusPlus.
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

@SuppressWarnings("ConstantConditions")
public class TimberIndustryDialog {
    //-----------Variable-----------------------
    private LinearLayout MainLayout;
    private String TAG = "TimberIndustryDialog";
    //-----------CONST DATA---------------------
    private final int m_TIME_logging = 125;//Время строительства Лесоповал
    /**
     * Days one building of each type takes; a queue of N buildings of a type spans N times this
     * many days, and both the load catch-up and the per-day check divide or compare remaining days
     * by these values, so they must stay nonzero.
     */
    private final int m_TIME_furnfactory = 114;//Время строительства Мебельная фабрика
    private final int m_TIME_celluplant = 709;//Время строительства Целлюлозный завод
    private final int m_TIME_cardplant = 547;//Время строительства Картоноделательный з-д
    private final int m_TIME_papermill = 1120;//Время строительства Буммагоделательная фабрикаб
    //-----------DATA ZERO----------------------
    //-----------Количество---------------------
    private int m_AMOUNT_logging = 0;//Лесоповал
    /**
     * Finished buildings per type; seeded by the constructor, replaced by the saved row when one
     * exists, and raised as queued buildings complete.
     */
    private int m_AMOUNT_furnfactory = 0;//Мебельная фабрика
    private int m_AMOUNT_celluplant = 0;//Целлюлозный завод
    private int m_AMOUNT_cardplant = 0;//Картоноделательный з-д
    private int m_AMOUNT_papermill = 0;//Буммагоделательная фабрикаб
     //-----------Строются-----------------------
    private int m_BULDING_logging = 0;//Лесоповал
    /**
     * Buildings per type still queued; each completion moves one (or, once the remaining days run
     * out, all) of them into the matching m_AMOUNT_ field, so the sum of the two stays unchanged.
     */
    private int m_BULDING_furnfactory = 0;//Мебельная фабрика
    private int m_BULDING_celluplant = 0;//Целлюлозный завод
    private int m_BULDING_cardplant = 0;//Картоноделательный з-д
    private int m_BULDING_papermill = 0;//Буммагоделательная фабрикаб
     //-----------Строится дней------------------
    private int m_TIME_BULDING_logging = 0;//Лесоповал
    /**
     * Days left for the whole queue of a type; lowered by one per UpdateDataBuilding call and by
     * the elapsed days on load, and 0 when nothing is counting down.
     */
    private int m_TIME_BULDING_furnfactory = 0;//Мебельная фабрика
    private int m_TIME_BULDING_celluplant = 0;//Целлюлозный завод
    private int m_TIME_BULDING_cardplant = 0;//Картоноделательный з-д
    private int m_TIME_BULDING_papermill = 0;//Буммагоделательная фабрикаб
     //-----------Время---------------------------
    private String m_TIME_START_logging = "";//Лесоповал
    /**
     * Game date as "day.month.year" with a 1-based month, stamped by SaveDataToBD whenever days
     * remain; an empty string means the load skips the elapsed-day catch-up for that type.
     */
    private String m_TIME_START_furnfactory = "";//Мебельная фабрика
    private String m_TIME_START_celluplant = "";//Целлюлозный завод
    private String m_TIME_START_cardplant = "";//Картоноделательный з-д
    private String m_TIME_START_papermill = "";//Буммагоделательная фабрикаб
    //-----------Флаги---------------------------
    private boolean m_FirstLaunch = false;//При запуске первый раз
    //-----------Проверка достройки---------------------------
    private boolean m_CHECK_logging = false;//Лесоповал
    /**
     * Set when at least one building of the type completes, either during the load catch-up or in
     * UpdateDataBuilding; DialogInform reads and clears them.
     */
    private boolean m_CHECK_furnfactory = false;//Мебельная фабрика
    private boolean m_CHECK_celluplant = false;//Целлюлозный завод
    private boolean m_CHECK_cardplant = false;//Картоноделательный з-д
    private boolean m_CHECK_papermill = false;//Буммагоделательная фабрикаб
    //-----------Вспомогательные переменные БД-----
    private DBHelper m_DBHelper;
    //-----------Вспомогательные переменные----------------
    private final Context m_Context;
    //-----------------------Tab--------------------------
    private final MainActivity m_MainActivity;
    /**
     * Screens whose m_PLUSPLUS counter can receive points; AddDataToPlusPlus credits only the
     * first non-null one in its fixed order.
     */
    private final Army m_Army;
    private final Culture m_Culture;
    private final Ecology m_Ecology;
    private final Education m_Education;
    private final EmergencySituations m_EmergencySituations;
    private final Energetics m_Energetics;
    private final Family m_Family;
    private final ForeignAffairs m_ForeignAffairs;
    private final Generalstaff m_Generalstaff;
    private final Health m_Health;
    private final Help m_Help;
    private final Housing m_Housing;
    private final Ideology m_Ideology;
    private final Infrastructure m_Infrastructure;
    private final Justice m_Justice;
    private final Map m_Map;
    private final NationalBank m_NationalBank;
    private final Police m_Police;
    private final PoliceOffice m_PoliceOffice;
    private final PoliceWeapon m_PoliceWeapon;
    private final Science m_Science;
    private final SecurityService m_SecurityService;
    private final Shop m_Shop;
    private final Sport m_Sport;
    private final Taxes m_Taxes;
    private final Trade m_Trade;
    private final Work m_Work;
    /**
     * Current game date; the month is 0-based (January is 0), so every date string written or
     * compared here adds 1 to it. Set by the constructor and by each UpdateDataBuilding call.
     */
    private int m_Day;
    private int m_Month;
    private int m_Year;

    /**
     * Created on the first DialogInform call and reused afterwards together with MainLayout.
     */
    private Dialog infoDialog = null;
    /**
     * Supplies the multiplier from GetCurrentCoff applied to every point award; it must exist
     * before getDataFromBD runs because the load catch-up awards points.
     */
    private final IdeologyGetData m_IdeologyGetData;
    //-----------------------------------------------------
    //-----------КОЭФИЦИЕНТЫ---------------------------
    private final float m_PLUSPLUS_logging = 3;//Лесоповал          +++
    /**
     * Points per finished building of each type before the ideology multiplier; a furniture
     * factory gives 0, so its completions raise the flag and the count but add no points.
     */
    private final float m_PLUSPLUS_furnfactory = 0;//Мебельная фабрика
    private final float m_PLUSPLUS_celluplant = 18;//Целлюлозный завод     +++
    private final float m_PLUSPLUS_cardplant = 14;//Картоноделательный з-д   +++
    private final float m_PLUSPLUS_papermill = 76;//Буммагоделательная фабрика +++
    //---------------------Конструктор-------------------------------
    public TimberIndustryDialog(Context context, int Day, int Month, int Year
            , MainActivity mainActivity, Army army, Culture culture, Ecology ecology
            , Education education, EmergencySituations emergencySituations, Energetics energetics
            , Family family, ForeignAffairs foreignAffairs, Health health
            , Help help, Housing housing, Ideology ideology, Infrastructure infrastructure, Justice justice
            , NationalBank nationalBank, Police police, PoliceOffice policeOffice, PoliceWeapon policeWeapon
            , Science science, SecurityService securityService, Shop shop, Sport sport
            , Taxes taxes, Trade trade, Work work)
    {
        m_Context = context;
        // Loading and saving both open the database through this shared helper.
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData startData = new StartData(m_Context);
        // Seed counts scale fixed per-type numbers by the ratio of this id's m_VVP entry to entry
        // 140 and truncate to int: when the two entries are equal logging starts at 1643, and at
        // half of entry 140 it starts at 821 (821.5 truncated). These values survive only when no
        // saved row exists, because getDataFromBD overwrites them otherwise.
        m_AMOUNT_logging = (int)( ( MyApplication.m_VVP[startData.GetId()]* 1643)/MyApplication.m_VVP[140]);//Лесоповал
        m_AMOUNT_furnfactory = (int)(( MyApplication.m_VVP[startData.GetId()]* 423)/MyApplication.m_VVP[140]);//Мебельная фабрика
        m_AMOUNT_celluplant = (int)(( MyApplication.m_VVP[startData.GetId()]* 3)/MyApplication.m_VVP[140]);//Целлюлозный завод
        m_AMOUNT_cardplant = (int)((MyApplication.m_VVP[startData.GetId()]* 31)/MyApplication.m_VVP[140]);//Картоноделательный з-д
        m_AMOUNT_papermill = (int)(( MyApplication.m_VVP[startData.GetId()]* 3)/MyApplication.m_VVP[140]);//Буммагоделательная фабрикаб
         //---------------------Tab---------------------------------------
        m_MainActivity = mainActivity;
        m_Army = army;
        m_Culture = culture;
        m_Ecology = ecology;
        m_Education = education;
        m_EmergencySituations = emergencySituations;
        m_Energetics = energetics;
        m_Family = family;
        m_ForeignAffairs = foreignAffairs;
        // No constructor parameter exists for this screen or for the map, so both fields stay null
        // and their branches in AddDataToPlusPlus are never taken.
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
        //-----------------------------------------------
        m_Day = Day;
        m_Month = Month;
        m_Year = Year;
        m_IdeologyGetData = new IdeologyGetData(m_Context);
        // Runs last because its catch-up needs the date fields for getAmountDay, m_IdeologyGetData
        // for the multiplier and the screen fields for AddDataToPlusPlus; calling it earlier would
        // work with a zero date or a null m_IdeologyGetData.
        getDataFromBD();
    }
    //--------------AddDataToPlusPlus----------------------------
    private void AddDataToPlusPlus(double Data)
    {
        // Adds Data to m_PLUSPLUS of exactly one screen, the first non-null field in this order;
        // if several are set, later ones receive nothing, and if all are null the points are
        // dropped.
        if(m_MainActivity != null)m_MainActivity.m_PLUSPLUS+=Data;
        else if(m_Army!= null)m_Army.m_PLUSPLUS+=Data;
        else if(m_Culture!= null)m_Culture.m_PLUSPLUS+=Data;
        else if(m_Ecology!= null)m_Ecology.m_PLUSPLUS+=Data;
        else if(m_Education!= null)m_Education.m_PLUSPLUS+=Data;
        else if(m_EmergencySituations!= null)m_EmergencySituations.m_PLUSPLUS+=Data;
        else if(m_Energetics!= null)m_Energetics.m_PLUSPLUS+=Data;
        else if(m_Family!= null)m_Family.m_PLUSPLUS+=Data;
        else if(m_ForeignAffairs!= null)m_ForeignAffairs.m_PLUSPLUS+=Data;
        else if(m_Generalstaff!= null)m_Generalstaff.m_PLUSPLUS+=Data;
        else if(m_Health!= null)m_Health.m_PLUSPLUS+=Data;
        else if(m_Help!= null)m_Help.m_PLUSPLUS+=Data;
        else if(m_Housing!= null)m_Housing.m_PLUSPLUS+=Data;
        else if(m_Ideology!= null)m_Ideology.m_PLUSPLUS+=Data;
        else if(m_Infrastructure!= null)m_Infrastructure.m_PLUSPLUS+=Data;
        else if(m_Justice!= null)m_Justice.m_PLUSPLUS+=Data;
        else if(m_Map!= null)m_Map.m_PLUSPLUS+=Data;
        else if(m_NationalBank!= null)m_NationalBank.m_PLUSPLUS+=Data;
        else if(m_Police!= null)m_Police.m_PLUSPLUS+=Data;
        else if(m_PoliceOffice!= null)m_PoliceOffice.m_PLUSPLUS+=Data;
        else if(m_PoliceWeapon!= null)m_PoliceWeapon.m_PLUSPLUS+=Data;
        else if(m_Science!= null)m_Science.m_PLUSPLUS+=Data;
        else if(m_SecurityService!= null)m_SecurityService.m_PLUSPLUS+=Data;
        else if(m_Shop!= null)m_Shop.m_PLUSPLUS+=Data;
        else if(m_Sport!= null)m_Sport.m_PLUSPLUS+=Data;
        else if(m_Taxes!= null)m_Taxes.m_PLUSPLUS+=Data;
        else if(m_Trade!= null)m_Trade.m_PLUSPLUS+=Data;
        else if(m_Work!= null)m_Work.m_PLUSPLUS+=Data;
    }
    //------------getAmountDay----------------------
    //Получить количество дней
    private int getAmountDay(String Time)
    {
        // Returns the approximate number of days from a "day.month.year" string to the current
        // game date, counting 365 days per year and 30 per month; a string without exactly three
        // dot-separated parts gives 0.
        int Day         = 0;
        String mDate[] = Time.split("\\.");
        if(mDate.length==3)
        {
            // A part that is not a whole number makes Integer.parseInt throw
            // NumberFormatException, which is not caught here or by the callers.
            int nDay = Integer.parseInt(mDate[0]);
            int nMonth = Integer.parseInt(mDate[1]);
            int nYear = Integer.parseInt(mDate[2]);
            // Shifts the 0-based game month to the 1-based month that SaveDataToBD writes, so both
            // sides of the subtraction use the same base.
            int TempMonth = m_Month+1;//Январь это 0
            // For a stored "10.3.5" and a current date of day 15, m_Month 3, year 5, TempMonth is
            // 4 and the result is 0*365 + (4-3)*30 + (15-10) = 35.
            Day = (m_Year-nYear)*365+(TempMonth-nMonth)*30+(m_Day-nDay);
        }
        return Day;
    }
    //-----------getDataFromBD------------------------
    private void getDataFromBD()
    {
        //---------------------------------------------
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        // Loads the saved row into the fields, then replays construction for the days passed since
        // each type's stored date; with no row it marks the first launch and inserts the current
        // fields as the initial row.
        Cursor cursor = database.query("timderindustry", null, null, null, null, null, null);
        // A null cursor or an empty table both take the first-launch path; only the first row is
        // read even if more exist.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {
//---------------------------------------------------
            m_AMOUNT_logging = cursor.getInt(cursor.getColumnIndex("amountlogging"));//Лесоповал
            m_AMOUNT_furnfactory = cursor.getInt(cursor.getColumnIndex("amountfurnfactory"));//Мебельная фабрика
            m_AMOUNT_celluplant = cursor.getInt(cursor.getColumnIndex("amountcelluplant"));//Целлюлозный завод
            m_AMOUNT_cardplant = cursor.getInt(cursor.getColumnIndex("amountcardplant"));//Картоноделательный з-д
            m_AMOUNT_papermill = cursor.getInt(cursor.getColumnIndex("amountpapermill"));//Буммагоделательная фабрикаб
//---------------------------------------------------
            m_BULDING_logging = cursor.getInt(cursor.getColumnIndex("buildinglogging"));//Лесоповал
            m_BULDING_furnfactory = cursor.getInt(cursor.getColumnIndex("buildingfurnfactory"));//Мебельная фабрика
            m_BULDING_celluplant = cursor.getInt(cursor.getColumnIndex("buildingcelluplant"));//Целлюлозный завод
            m_BULDING_cardplant = cursor.getInt(cursor.getColumnIndex("buildingcardplant"));//Картоноделательный з-д
            m_BULDING_papermill = cursor.getInt(cursor.getColumnIndex("buildingpapermill"));//Буммагоделательная фабрикаб
//---------------------------------------------------
            m_TIME_START_logging = cursor.getString(cursor.getColumnIndex("timelogging"));//Лесоповал
            m_TIME_START_furnfactory = cursor.getString(cursor.getColumnIndex("timefurnfactory"));//Мебельная фабрика
            m_TIME_START_celluplant = cursor.getString(cursor.getColumnIndex("timecelluplant"));//Целлюлозный завод
            m_TIME_START_cardplant = cursor.getString(cursor.getColumnIndex("timecardplant"));//Картоноделательный з-д
            m_TIME_START_papermill = cursor.getString(cursor.getColumnIndex("timepapermill"));//Буммагоделательная фабрикаб
//--------------------------------------------------------
            m_TIME_BULDING_logging = cursor.getInt(cursor.getColumnIndex("timebuildinglogging"));//Лесоповал
            m_TIME_BULDING_furnfactory = cursor.getInt(cursor.getColumnIndex("timebuildingfurnfactory"));//Мебельная фабрика
            m_TIME_BULDING_celluplant = cursor.getInt(cursor.getColumnIndex("timebuildingcelluplant"));//Целлюлозный завод
            m_TIME_BULDING_cardplant = cursor.getInt(cursor.getColumnIndex("timebuildingcardplant"));//Картоноделательный з-д
            m_TIME_BULDING_papermill = cursor.getInt(cursor.getColumnIndex("timebuildingpapermill"));//Буммагоделательная фабрикаб
            //------------------------------------------------------
            if(!m_TIME_START_logging.equals(""))
            {
                // The stored remaining days were saved together with the stored date, so
                // subtracting the days since then gives what is left now; a result of 0 or less
                // means the whole queue is due, which this block leaves to the next
                // UpdateDataBuilding call instead of completing it here.
                m_TIME_BULDING_logging -= getAmountDay(m_TIME_START_logging);//Лесоповал
                 if( m_TIME_BULDING_logging < 0)m_TIME_BULDING_logging = 0;
                 else if( m_TIME_BULDING_logging > 0)//----Досчитываем построенное за прошедшие дни
                 {
                     // Finished count is the whole number of build periods already used out of the
                     // queue's total span: with 3 queued and 200 days left, (375-200)/125 = 1 is
                     // finished and 2 stay queued.
                     int BUILDING_logging = (m_BULDING_logging*m_TIME_logging -  m_TIME_BULDING_logging)/m_TIME_logging;
                     // The same value is added here and subtracted from the queue below, so
                     // finished plus queued stays constant; with 0 both steps change nothing.
                     m_AMOUNT_logging+=BUILDING_logging;
                     if(BUILDING_logging >0)
                     {
                         // One award covers every logging site finished while away: 3 points times
                         // the multiplier times their number.
                         AddDataToPlusPlus(m_PLUSPLUS_logging* m_IdeologyGetData.GetCurrentCoff()*BUILDING_logging);
                         // Set during the load so the next DialogInform can report completions
                         // that happened since the last save.
                         m_CHECK_logging = true;
                     }
                     //-----------------------------------------
                     //--------Оновляем переменные
                     m_BULDING_logging -= BUILDING_logging;
                 }
            }
            //-------------------------------
            if(!m_TIME_START_furnfactory.equals(""))
            {
                m_TIME_BULDING_furnfactory -= getAmountDay(m_TIME_START_furnfactory);//Мебельная фабрика
                if( m_TIME_BULDING_furnfactory < 0)m_TIME_BULDING_furnfactory = 0;
                else if( m_TIME_BULDING_furnfactory > 0)//----Досчитываем построенное за прошедшие дни
                {
                    // Same catch-up with 114-day builds: 2 queued and 100 days left give
                    // (228-100)/114 = 1 finished.
                    int BUILDING_furnfactory = (m_BULDING_furnfactory*m_TIME_furnfactory -  m_TIME_BULDING_furnfactory)/m_TIME_furnfactory;
                    m_AMOUNT_furnfactory+=BUILDING_furnfactory;
                    if(BUILDING_furnfactory >0)
                    {
                        // m_PLUSPLUS_furnfactory is 0, so this call adds nothing to the screen's
                        // counter.
                        AddDataToPlusPlus(m_PLUSPLUS_furnfactory* m_IdeologyGetData.GetCurrentCoff()*BUILDING_furnfactory);
                        m_CHECK_furnfactory = true;
                    }
                    //-----------------------------------------
                    //--------Оновляем переменные
                    m_BULDING_furnfactory -= BUILDING_furnfactory;
                }
            }
             //-------------------------------
            if(!m_TIME_START_celluplant.equals(""))
            {
                m_TIME_BULDING_celluplant -= getAmountDay(m_TIME_START_celluplant);//Целлюлозный завод
                if( m_TIME_BULDING_celluplant < 0)m_TIME_BULDING_celluplant = 0;
                else if( m_TIME_BULDING_celluplant > 0)//----Досчитываем построенное за прошедшие дни
                {
                    // Same catch-up with 709-day builds: 2 queued and 1000 days left give
                    // (1418-1000)/709 = 0, so nothing is credited and the flag stays unset.
                    int BUILDING_celluplant = (m_BULDING_celluplant*m_TIME_celluplant -  m_TIME_BULDING_celluplant)/m_TIME_celluplant;
                    m_AMOUNT_celluplant+=BUILDING_celluplant;
                    if(BUILDING_celluplant >0)
                    {
                        AddDataToPlusPlus(m_PLUSPLUS_celluplant* m_IdeologyGetData.GetCurrentCoff()*BUILDING_celluplant);
                        m_CHECK_celluplant = true;
                    }
                    //-----------------------------------------
                    //--------Оновляем переменные
                    m_BULDING_celluplant -= BUILDING_celluplant;
                }
            }
            //-------------------------------
            if(!m_TIME_START_cardplant.equals(""))
            {
                m_TIME_BULDING_cardplant -= getAmountDay(m_TIME_START_cardplant);//Картоноделательный з-д
                if( m_TIME_BULDING_cardplant < 0)m_TIME_BULDING_cardplant = 0;
                else if( m_TIME_BULDING_cardplant > 0)//----Досчитываем построенное за прошедшие дни
                {
                    // Same catch-up with 547-day builds: 3 queued and 500 days left give
                    // (1641-500)/547 = 2 finished, leaving 1 queued.
                    int BUILDING_cardplant = (m_BULDING_cardplant*m_TIME_cardplant -  m_TIME_BULDING_cardplant)/m_TIME_cardplant;
                    m_AMOUNT_cardplant+=BUILDING_cardplant;
                    if(BUILDING_cardplant >0)
                    {
                        AddDataToPlusPlus(m_PLUSPLUS_cardplant* m_IdeologyGetData.GetCurrentCoff()*BUILDING_cardplant);
                        m_CHECK_cardplant = true;
                    }
                    //-----------------------------------------
                    //--------Оновляем переменные
                    m_BULDING_cardplant -= BUILDING_cardplant;
                }
            }
            //-------------------------------
            if(!m_TIME_START_papermill.equals(""))
            {
                m_TIME_BULDING_papermill -= getAmountDay(m_TIME_START_papermill);//Буммагоделательная фабрикаб
                if( m_TIME_BULDING_papermill < 0)m_TIME_BULDING_papermill = 0;
                else if( m_TIME_BULDING_papermill > 0)//----Досчитываем построенное за прошедшие дни
                {
                    // Same catch-up with 1120-day builds: 2 queued and 1000 days left give
                    // (2240-1000)/1120 = 1 finished.
                    int BUILDING_papermill = (m_BULDING_papermill*m_TIME_papermill -  m_TIME_BULDING_papermill)/m_TIME_papermill;
                    m_AMOUNT_papermill+=BUILDING_papermill;
                    if(BUILDING_papermill >0)
                    {
                        AddDataToPlusPlus(m_PLUSPLUS_papermill* m_IdeologyGetData.GetCurrentCoff()*BUILDING_papermill);
                        m_CHECK_papermill = true;
                    }
                    //-----------------------------------------
                    //--------Оновляем переменные
                    m_BULDING_papermill -= BUILDING_papermill;
                }
            }
        }
        else {//---Данные не загрузились грузим в первый раз
            //-------------------Грузим данные не сохраненные---------------------------------
            m_FirstLaunch = true;
            // Because m_FirstLaunch is now set, this inserts a row holding the constructor's
            // seeded counts, empty queues and empty dates; SaveDataToBD then clears the flag so
            // later saves update that row.
            SaveDataToBD();
        }
        if(cursor != null)cursor.close();
        //---------------------------------------------
    }
    //----------------------------------------------------------
    public void DialogInform()
    {
        // Built once: the dialog has no title bar and the layout's minimum width is half the
        // visible display frame, e.g. 540 px on a frame 1080 px wide. m_Context must be an
        // Activity, since it is cast for its window here and for isFinishing below.
        if(infoDialog == null)
        {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context,
                    R.layout.dialogeconomybuild, null);
            Rect displaysize = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displaysize);
            int with = (int) ((float) displaysize.width() * 0.5f);
            MainLayout.setMinimumWidth(with);
        }
        // When several types finished, each setText replaces the previous one, so only the last in
        // the order logging, furnfactory, celluplant, cardplant, papermill is shown, yet every set
        // flag is cleared; with no flag set the view keeps its earlier text.
        TextView InfoDialogDataTextView = MainLayout.findViewById(R.id.textView375);
        if(m_CHECK_logging)
        {
            InfoDialogDataTextView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.timberlogging) + "\"");
            m_CHECK_logging = false;
        }
        if(m_CHECK_furnfactory)
        {
            InfoDialogDataTextView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.timberfurniture) + "\"");
            m_CHECK_furnfactory = false;
        }
        if(m_CHECK_celluplant)
        {
            InfoDialogDataTextView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.timbercellu) + "\"");
            m_CHECK_celluplant = false;
        }
        if(m_CHECK_cardplant)
        {
            InfoDialogDataTextView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.timbercard) + "\"");
            m_CHECK_cardplant = false;
        }
        if(m_CHECK_papermill)
        {
            InfoDialogDataTextView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.timberpaper) + "\"");
            m_CHECK_papermill = false;
        }
        // The same layout instance is set again on every call.
        infoDialog.setContentView(MainLayout);
        // Showing is skipped while the activity is finishing; the flags were already cleared
        // above, so that message is not repeated later.
        if(!((Activity)m_Context).isFinishing() ) {
            infoDialog.show();
        }
    }
    //-----------SaveDataToBD------------------------
    public void SaveDataToBD()
    {
        //--------------------------------------------
        //----------------Увеличиваем месяц----------
        int TempMonth = m_Month+1;//Увеличиваем января это 0
        //---------------Лесоповал---------------------
        if(m_TIME_BULDING_logging!=0 )m_TIME_START_logging = m_Day+"."+TempMonth+"."+m_Year;
        //---------------Мебельная фабрика-------------
        if(m_TIME_BULDING_furnfactory!=0 )m_TIME_START_furnfactory = m_Day+"."+TempMonth+"."+m_Year;
        //---------------Целлюлозный завод-------------
        if(m_TIME_BULDING_celluplant!=0 )m_TIME_START_celluplant = m_Day+"."+TempMonth+"."+m_Year;
        //---------------Картоноделательный з-д--------
        if(m_TIME_BULDING_cardplant!=0 )m_TIME_START_cardplant = m_Day+"."+TempMonth+"."+m_Year;
        //---------------Буммагоделательная фабрикаб---
        if(m_TIME_BULDING_papermill!=0 )m_TIME_START_papermill = m_Day+"."+TempMonth+"."+m_Year;
         //-------------------------------------------------------
        //Сохранение
        //Создание соединения
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        //Начало Транзакции
        database.beginTransaction();
        // Before this point, every type with days still left gets the current date stamped with
        // the month made 1-based, e.g. day 5, m_Month 0, year 30 becomes "5.1.30", so the next
        // load's getAmountDay counts only days since this save; a type with 0 days left keeps its
        // old date string, which on load just clamps to 0. All columns are written in one
        // transaction.
        try {
            //------------------------------------------------
            ContentValues contentValues = new ContentValues();
            //----------------Количество---------------------
            contentValues.put("amountlogging", m_AMOUNT_logging);//Лесоповал
            contentValues.put("amountfurnfactory", m_AMOUNT_furnfactory);//Мебельная фабрика
            contentValues.put("amountcelluplant", m_AMOUNT_celluplant);//Целлюлозный завод
            contentValues.put("amountcardplant", m_AMOUNT_cardplant);//Картоноделательный з-д
            contentValues.put("amountpapermill", m_AMOUNT_papermill);//Буммагоделательная фабрикаб
            //-----------------Строятся----------------------
            contentValues.put("buildinglogging", m_BULDING_logging);//Лесоповал
            contentValues.put("buildingfurnfactory", m_BULDING_furnfactory);//Мебельная фабрика
            contentValues.put("buildingcelluplant", m_BULDING_celluplant);//Целлюлозный завод
            contentValues.put("buildingcardplant", m_BULDING_cardplant);//Картоноделательный з-д
            contentValues.put("buildingpapermill", m_BULDING_papermill);//Буммагоделательная фабрикаб
            //-----------------Время---------------------------
            contentValues.put("timelogging", m_TIME_START_logging);//Лесоповал
            contentValues.put("timefurnfactory", m_TIME_START_furnfactory);//Мебельная фабрика
            contentValues.put("timecelluplant", m_TIME_START_celluplant);//Целлюлозный завод
            contentValues.put("timecardplant", m_TIME_START_cardplant);//Картоноделательный з-д
            contentValues.put("timepapermill", m_TIME_START_papermill);//Буммагоделательная фабрикаб
            //----------------------------------------------------
            //----------------Количество_дней---------------------
            contentValues.put("timebuildinglogging", m_TIME_BULDING_logging);//Лесоповал
            contentValues.put("timebuildingfurnfactory", m_TIME_BULDING_furnfactory);//Мебельная фабрика
            contentValues.put("timebuildingcelluplant", m_TIME_BULDING_celluplant);//Целлюлозный завод
            contentValues.put("timebuildingcardplant", m_TIME_BULDING_cardplant);//Картоноделательный з-д
            contentValues.put("timebuildingpapermill", m_TIME_BULDING_papermill);//Буммагоделательная фабрикаб
            //----------------------------------------------------
            if (m_FirstLaunch) {
                // The first save inserts the row; m_FirstLaunch is cleared only after the insert
                // call returns.
                database.insert("timderindustry", null, contentValues);
                m_FirstLaunch = false;//Флаг первого запуска
            } else {
                // Later saves overwrite only the row whose id is 1; if no row has that id, the
                // update changes nothing.
                database.update("timderindustry", contentValues, "id = 1", null);
            }
            //------------------------------------------------
            database.setTransactionSuccessful();
        }
        finally {
            // Runs even if a put or the write throws; the transaction commits only when
            // setTransactionSuccessful was reached, otherwise it is rolled back.
            database.endTransaction();
            //------------------------
        }
        //----------------------------
    }
    //---------------Обновление------------------
    public boolean UpdateDataBuilding(int Day, int Month, int Year)
    {
        //-----------------------------------------
        m_Day = Day;
        // Stores the new game date, advances each type by one day and returns true if any building
        // completed on this call, which also means at least one m_CHECK_ flag is set for
        // DialogInform.
        m_Month = Month;
        m_Year = Year;
        boolean finished = false;
        //-----------------------------------------
        //---------------Лесоповал---------------------
        if( m_TIME_BULDING_logging > 0)
        {
            // One call is one game day. Types are checked in a fixed order, and every one of them
            // is counted down on each call.
            m_TIME_BULDING_logging --;//Лесоповал
            // Treats the queue as builds run back to back: once remaining days drop below the days
            // of the builds behind the first, (m_BULDING_logging-1)*125, the first is done. With 2
            // queued from 250 days, the first finishes when the count reaches 124; this branch
            // finishes at most one per call.
            if( (m_BULDING_logging*m_TIME_logging -  m_TIME_logging) > m_TIME_BULDING_logging )//----Первый построен
            {
                // One building moves from queued to finished, keeping their sum unchanged.
                m_AMOUNT_logging +=1;
                m_BULDING_logging -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_logging* m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_logging = true;
                finished = true;
            }
        }
        else
        {
            // Remaining days are 0, so whatever is still queued completes at once; with 1 left
            // from the example above this happens on the call after the count hits 0, because the
            // threshold 0 > 0 never holds.
            if( m_BULDING_logging > 0)//----Все сразу построено
            {
                m_AMOUNT_logging +=m_BULDING_logging;
                // Clearing the date keeps the next load from subtracting elapsed days for this
                // type.
                m_TIME_START_logging = "";
                // Points use the whole queued count, so this must run before the count is reset to
                // 0 two lines below.
                AddDataToPlusPlus(m_PLUSPLUS_logging* m_IdeologyGetData.GetCurrentCoff()*m_BULDING_logging);
                m_BULDING_logging = 0;
                m_CHECK_logging = true;
                finished = true;
            }
        }
        //---------------Мебельная фабрика---------------
        if( m_TIME_BULDING_furnfactory > 0)
        {
            // Same day step with 114-day builds: 3 queued from 342 days finish the first when the
            // count reaches 227, below the threshold 228.
            m_TIME_BULDING_furnfactory --;//Мебельная фабрика
            if( (m_BULDING_furnfactory*m_TIME_furnfactory -  m_TIME_furnfactory) > m_TIME_BULDING_furnfactory )//----Первый построен
            {
                m_AMOUNT_furnfactory +=1;
                m_BULDING_furnfactory -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_furnfactory* m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_furnfactory = true;
                finished = true;
            }
        }
        else
        {
            if( m_BULDING_furnfactory > 0)//----Все сразу построено
            {
                m_AMOUNT_furnfactory +=m_BULDING_furnfactory;
                m_TIME_START_furnfactory = "";
                AddDataToPlusPlus(m_PLUSPLUS_furnfactory* m_IdeologyGetData.GetCurrentCoff()*m_BULDING_furnfactory);
                m_BULDING_furnfactory = 0;
                m_CHECK_furnfactory = true;
                finished = true;
            }
        }
        //--------------Целлюлозный завод-------------
        if( m_TIME_BULDING_celluplant > 0)
        {
            // Same day step with 709-day builds: 2 queued from 1418 days finish the first when the
            // count reaches 708.
            m_TIME_BULDING_celluplant --;//Целлюлозный завод
            if( (m_BULDING_celluplant*m_TIME_celluplant -  m_TIME_celluplant) > m_TIME_BULDING_celluplant )//----Первый построен
            {
                m_AMOUNT_celluplant +=1;
                m_BULDING_celluplant -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_celluplant* m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_celluplant = true;
                finished = true;
            }
        }
        else
        {
            if( m_BULDING_celluplant > 0)//----Все сразу построено
            {
                m_AMOUNT_celluplant +=m_BULDING_celluplant;
                m_TIME_START_celluplant = "";
                AddDataToPlusPlus(m_PLUSPLUS_celluplant* m_IdeologyGetData.GetCurrentCoff()*m_BULDING_celluplant);
                m_BULDING_celluplant = 0;
                m_CHECK_celluplant = true;
                finished = true;
            }
        }
        //--------------Картоноделательный завод-------------
        if( m_TIME_BULDING_cardplant > 0)
        {
            // Same day step with 547-day builds: 2 queued from 1094 days finish the first when the
            // count reaches 546.
            m_TIME_BULDING_cardplant --;//Картоноделательный завод
            if( (m_BULDING_cardplant*m_TIME_cardplant -  m_TIME_cardplant) > m_TIME_BULDING_cardplant )//----Первый построен
            {
                m_AMOUNT_cardplant +=1;
                m_BULDING_cardplant -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_cardplant* m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_cardplant = true;
                finished = true;
            }
        }
        else
        {
            if( m_BULDING_cardplant > 0)//----Все сразу построено
            {
                m_AMOUNT_cardplant +=m_BULDING_cardplant;
                m_TIME_START_cardplant = "";
                AddDataToPlusPlus(m_PLUSPLUS_cardplant* m_IdeologyGetData.GetCurrentCoff()*m_BULDING_cardplant);
                m_BULDING_cardplant = 0;
                m_CHECK_cardplant = true;
                finished = true;
            }
        }
         //--------------Буммагоделательная фабрика------------
        if( m_TIME_BULDING_papermill > 0)
        {
            // Same day step with 1120-day builds: a single queued mill from 1120 days never meets
            // the threshold 0 here and is completed by the else branch on the call after the count
            // reaches 0.
            m_TIME_BULDING_papermill --;//Буммагоделательная фабрика
            if( (m_BULDING_papermill*m_TIME_papermill -  m_TIME_papermill) > m_TIME_BULDING_papermill )//----Первый построен
            {
                m_AMOUNT_papermill +=1;
                m_BULDING_papermill -= 1;
                AddDataToPlusPlus(m_PLUSPLUS_papermill* m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_papermill = true;
                finished = true;
            }
        }
        else
        {
            if( m_BULDING_papermill > 0)//----Все сразу построено
            {
                m_AMOUNT_papermill +=m_BULDING_papermill;
                m_TIME_START_papermill = "";
                // Same all-at-once award: with the 76-point rate and a multiplier of 1, finishing
                // 2 paper mills adds 152.
                AddDataToPlusPlus(m_PLUSPLUS_papermill* m_IdeologyGetData.GetCurrentCoff()*m_BULDING_papermill);
                m_BULDING_papermill = 0;
                m_CHECK_papermill = true;
                finished = true;
            }
        }
        //------------------Выход------------
        return finished;
    }
    //-----------------------------------------
}
