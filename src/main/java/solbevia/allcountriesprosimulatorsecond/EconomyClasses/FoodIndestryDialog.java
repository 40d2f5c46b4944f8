/*
 * Tracks ten kinds of food-industry buildings in a game economy: how many are finished, how many
 * are queued, how many construction days remain, and the date of the last save while work was
 * pending. The constructor seeds the finished counts from two entries of MyApplication.m_VVP.
 * getDataFromBD then replaces them with the saved row of table foodindustry and subtracts the days
 * elapsed since that save; if the table is empty, it inserts a first row instead.
 * UpdateDataBuilding is called once per game day, and every finished unit adds a scaled reward to
 * m_PLUSPLUS of one host object through AddDataToPlusPlus and raises a per-type flag. DialogInform
 * reports a flagged completion and clears the flags, and SaveDataToBD writes the state back and
 * stamps pending types with the current date.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyClasses;

import android.annotation.SuppressLint;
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
 * One instance owns the row of table foodindustry while it lives. The day, month and year it holds
 * feed both the elapsed-day count on load and the date stamped on save, so they must follow the
 * game calendar passed in.
 */
public class FoodIndestryDialog {
    private String TAG = "FoodIndestryDialog";

    /**
     * Also cast to Activity in DialogInform, so a context that is not an Activity can load, tick
     * and save but cannot show the dialog.
     */
    private final Context m_Context;
    /**
     * Shared helper from DBHelper.getInstance; getDataFromBD and SaveDataToBD both take their
     * database from it.
     */
    private DBHelper m_DBHelper;

    /**
     * Possible receivers of rewards. AddDataToPlusPlus credits only the first non-null one in the
     * order declared here, so if several are non-null, only the earliest ever gains anything.
     */
    private final MainActivity m_MainActivity;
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
     * Built on the first DialogInform call and reused afterwards; MainLayout keeps the inflated
     * view so later calls update the same TextView.
     */
    private LinearLayout MainLayout;
    private Dialog infoDialog = null;

    /**
     * Supplies GetCurrentCoff, the multiplier applied to every reward, both in the load catch-up
     * and in the daily ticks.
     */
    private final IdeologyGetData m_IdeologyGetData;

    /**
     * Current game date. m_Month is zero-based: getAmountDay and SaveDataToBD both add 1 before
     * comparing or writing it.
     */
    private int m_Day, m_Month, m_Year;
    /**
     * Reward per finished unit of each type, multiplied by GetCurrentCoff before it reaches
     * AddDataToPlusPlus; a batch of n units finishing at once adds n times that product.
     */
    private final float m_PLUSPLUS_bakery = 8f, m_PLUSPLUS_sugarplant = 276f, m_PLUSPLUS_cannery = 14f;
    private final float m_PLUSPLUS_pastaplant = 22f, m_PLUSPLUS_dairy = 106f;
    private final float m_PLUSPLUS_creamery = 38f, m_PLUSPLUS_winery = 1972f, m_PLUSPLUS_farm = 3f;
    private final float m_PLUSPLUS_brewery = 328f, m_PLUSPLUS_cigplant = 1328f;

    /**
     * Days of construction per bakery unit. Every type has the same five fields: days per unit,
     * finished count, queued count, remaining days for the whole queue, and the date string of the
     * last save while work was pending.
     */
    private final int m_TIME_bakery = 326;
    /**
     * Finished bakeries. Starts from the constructor's scaled value and is replaced by the stored
     * column when a row exists.
     */
    private int m_AMOUNT_bakery = 0;
    /**
     * Units still queued; each completion moves one unit from here into m_AMOUNT_bakery.
     */
    private int m_BULDING_bakery = 0;
    /**
     * Remaining days for all queued units together. A unit completes once this falls below (queued
     * - 1) * m_TIME_bakery, so with 3 queued at 326 days each, the first finishes when fewer than
     * 652 days remain.
     */
    private int m_TIME_BULDING_bakery = 0;
    /**
     * Format day.month.year with a one-based month, as written by SaveDataToBD. Empty means no
     * pending date, which makes getDataFromBD skip the catch-up for this type.
     */
    private String m_TIME_START_bakery = "";

    private final int m_TIME_sugarplant = 2204;
    private int m_AMOUNT_sugarplant = 0;
    private int m_BULDING_sugarplant = 0;
    private int m_TIME_BULDING_sugarplant = 0;
    private String m_TIME_START_sugarplant = "";

    private final int m_TIME_cannery = 542;
    private int m_AMOUNT_cannery = 0;
    private int m_BULDING_cannery = 0;
    private int m_TIME_BULDING_cannery = 0;
    private String m_TIME_START_cannery = "";

    private final int m_TIME_pastaplant = 736;
    private int m_AMOUNT_pastaplant = 0;
    private int m_BULDING_pastaplant = 0;
    private int m_TIME_BULDING_pastaplant = 0;
    private String m_TIME_START_pastaplant = "";

    private final int m_TIME_dairy = 1136;
    private int m_AMOUNT_dairy = 0;
    private int m_BULDING_dairy = 0;
    private int m_TIME_BULDING_dairy = 0;
    private String m_TIME_START_dairy = "";

    private final int m_TIME_creamery = 936;
    private int m_AMOUNT_creamery = 0;
    private int m_BULDING_creamery = 0;
    private int m_TIME_BULDING_creamery = 0;
    private String m_TIME_START_creamery = "";

    private final int m_TIME_winery = 1460;
    private int m_AMOUNT_winery = 0;
    private int m_BULDING_winery = 0;
    private int m_TIME_BULDING_winery = 0;
    private String m_TIME_START_winery = "";

    private final int m_TIME_farm = 125;
    private int m_AMOUNT_farm = 0;
    private int m_BULDING_farm = 0;
    private int m_TIME_BULDING_farm = 0;
    private String m_TIME_START_farm = "";

    private final int m_TIME_brewery = 2507;
    private int m_AMOUNT_brewery = 0;
    private int m_BULDING_brewery = 0;
    private int m_TIME_BULDING_brewery = 0;
    private String m_TIME_START_brewery = "";

    private final int m_TIME_cigplant = 2809;
    private int m_AMOUNT_cigplant = 0;
    private int m_BULDING_cigplant = 0;
    private int m_TIME_BULDING_cigplant = 0;
    private String m_TIME_START_cigplant = "";

    /**
     * True only when getDataFromBD found no row. SaveDataToBD then inserts instead of updating and
     * clears the flag, so later saves from this instance update.
     */
    private boolean m_FirstLaunch = false;
    /**
     * Set when a unit of that type completes, then read and cleared by DialogInform. These flags
     * are not saved, so a completion not shown before the instance is dropped is not reported
     * again.
     */
    private boolean m_CHECK_bakery = false;
    private boolean m_CHECK_sugarplant = false;
    private boolean m_CHECK_cannery = false;
    private boolean m_CHECK_pastaplant = false;
    private boolean m_CHECK_dairy = false;
    private boolean m_CHECK_creamery = false;
    private boolean m_CHECK_winery = false;
    private boolean m_CHECK_farm = false;
    private boolean m_CHECK_brewery = false;
    private boolean m_CHECK_cigplant = false;

    /**
     * Takes the current game date with a zero-based month and one reference per possible host. All
     * fields are assigned before getDataFromBD runs last, because the load catch-up already calls
     * AddDataToPlusPlus, GetCurrentCoff and getAmountDay, which read the hosts, m_IdeologyGetData
     * and the date.
     */
    public FoodIndestryDialog(Context p_Context, int day, int month, int year,
                              MainActivity p_MainActivity, Army p_Army, Culture p_Culture,
                              Ecology p_Ecology, Education p_Education, EmergencySituations p_EmergencySituations,
                              Energetics p_Energetics, Family p_Family, ForeignAffairs p_ForeignAffairs, Health p_Health,
                              Help p_Help, Housing p_Housing, Ideology p_Ideology, Infrastructure p_Infrastructure,
                              Justice p_Justice, NationalBank p_NationalBank, Police p_Police, PoliceOffice p_PoliceOffice,
                              PoliceWeapon p_PoliceWeapon, Science p_Science, SecurityService p_SecurityService,
                              Shop p_Shop, Sport p_Sport, Taxes p_Taxes, Trade p_Trade, Work p_Work
    ) {

        m_Context = p_Context;
        m_DBHelper = DBHelper.getInstance(p_Context);

        StartData startData = new StartData(p_Context);
        // Counts scale with the ratio of m_VVP at the StartData id to m_VVP[140]. With equal
        // values the bakery count is 400 and the farm count 37000; with half as large a value they
        // are 200 and 18500, the float result truncated toward zero by the cast. These values
        // survive only when no row exists, and are then inserted as the first row.
        m_AMOUNT_bakery = (int) (MyApplication.m_VVP[startData.GetId()] * 400.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_sugarplant = (int) (MyApplication.m_VVP[startData.GetId()] * 61.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_cannery = (int) (MyApplication.m_VVP[startData.GetId()] * 107.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_pastaplant = (int) (MyApplication.m_VVP[startData.GetId()] * 22.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_dairy = (int) (MyApplication.m_VVP[startData.GetId()] * 151.0F / MyApplication.m_VVP[140]);

        m_AMOUNT_creamery = (int) (MyApplication.m_VVP[startData.GetId()] * 71.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_winery = (int) (MyApplication.m_VVP[startData.GetId()] * 6.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_farm = (int) (MyApplication.m_VVP[startData.GetId()] * 37000.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_brewery = (int) (MyApplication.m_VVP[startData.GetId()] * 30.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_cigplant = (int) (MyApplication.m_VVP[startData.GetId()] * 21.0F / MyApplication.m_VVP[140]);

        m_MainActivity = p_MainActivity;
        m_Army = p_Army;
        m_Culture = p_Culture;
        m_Ecology = p_Ecology;
        m_Education = p_Education;
        m_EmergencySituations = p_EmergencySituations;
        m_Energetics = p_Energetics;
        m_Family = p_Family;
        m_ForeignAffairs = p_ForeignAffairs;
        // These two hosts have no constructor parameter and stay null, so AddDataToPlusPlus never
        // credits them from this class.
        m_Generalstaff = null;
        m_Health = p_Health;
        m_Help = p_Help;
        m_Housing = p_Housing;
        m_Ideology = p_Ideology;
        m_Infrastructure = p_Infrastructure;
        m_Justice = p_Justice;
        m_Map = null;
        m_NationalBank = p_NationalBank;
        m_Police = p_Police;
        m_PoliceOffice = p_PoliceOffice;
        m_PoliceWeapon = p_PoliceWeapon;
        m_Science = p_Science;
        m_SecurityService = p_SecurityService;
        m_Shop = p_Shop;
        m_Sport = p_Sport;
        m_Taxes = p_Taxes;
        m_Trade = p_Trade;
        m_Work = p_Work;

        // Must be set before getDataFromBD, which measures elapsed days against this date and, on
        // an empty table, stamps it through SaveDataToBD.
        m_Day = day;
        m_Month = month;
        m_Year = year;

        m_IdeologyGetData = new IdeologyGetData(m_Context);

        // Loads the saved row or creates it; after this call, the counters reflect the days passed
        // since the last save.
        getDataFromBD();
    }

    /**
     * Adds val to m_PLUSPLUS of the first non-null host, tested in declaration order starting with
     * m_MainActivity. Only one host is credited per call, and if every host is null the value is
     * dropped.
     */
    private void AddDataToPlusPlus(float val) {
        if (m_MainActivity != null) {
            m_MainActivity.m_PLUSPLUS += val;
        } else if (m_Army != null) {
            m_Army.m_PLUSPLUS += val;
        } else if (m_Culture != null) {
            m_Culture.m_PLUSPLUS += val;
        } else if (m_Ecology != null) {
            m_Ecology.m_PLUSPLUS += val;
        } else if (m_Education != null) {
            m_Education.m_PLUSPLUS += val;
        } else if (m_EmergencySituations != null) {
            m_EmergencySituations.m_PLUSPLUS += val;
        } else if (m_Energetics != null) {
            m_Energetics.m_PLUSPLUS += val;
        } else if (m_Family != null) {
            m_Family.m_PLUSPLUS += val;
        } else if (m_ForeignAffairs != null) {
            m_ForeignAffairs.m_PLUSPLUS += val;
        } else if (m_Generalstaff != null) {
            m_Generalstaff.m_PLUSPLUS += val;
        } else if (m_Health != null) {
            m_Health.m_PLUSPLUS += val;
        } else if (m_Help != null) {
            m_Help.m_PLUSPLUS += val;
        } else if (m_Housing != null) {
            m_Housing.m_PLUSPLUS += val;
        } else if (m_Ideology != null) {
            m_Ideology.m_PLUSPLUS += val;
        } else if (m_Infrastructure != null) {
            m_Infrastructure.m_PLUSPLUS += val;
        } else if (m_Justice != null) {
            m_Justice.m_PLUSPLUS += val;
        } else if (m_Map != null) {
            m_Map.m_PLUSPLUS += val;
        } else if (m_NationalBank != null) {
            m_NationalBank.m_PLUSPLUS += val;
        } else if (m_Police != null) {
            m_Police.m_PLUSPLUS += val;
        } else if (m_PoliceOffice != null) {
            m_PoliceOffice.m_PLUSPLUS += val;
        } else if (m_PoliceWeapon != null) {
            m_PoliceWeapon.m_PLUSPLUS += val;
        } else if (m_Science != null) {
            m_Science.m_PLUSPLUS += val;
        } else if (m_SecurityService != null) {
            m_SecurityService.m_PLUSPLUS += val;
        } else if (m_Shop != null) {
            m_Shop.m_PLUSPLUS += val;
        } else if (m_Sport != null) {
            m_Sport.m_PLUSPLUS += val;
        } else if (m_Taxes != null) {
            m_Taxes.m_PLUSPLUS += val;
        } else if (m_Trade != null) {
            m_Trade.m_PLUSPLUS += val;
        } else if (m_Work != null) {
            m_Work.m_PLUSPLUS += val;
        }
    }

    /**
     * Approximate day count from a saved day.month.year string to the current game date, using 365
     * days per year and 30 per month. For a saved 10.3.2020 with m_Day 5, m_Month 4 and m_Year
     * 2020, it returns 0*365 + (5-3)*30 + (5-10) = 55.
     */
    private int getAmountDay(String date) {
        int amount_day = 0;
        // The dot is escaped because split takes a regex, where a bare dot matches any character.
        String[] data = date.split("\\.");
        // Any string without exactly three parts, including an empty one, yields 0 days; parts
        // that are not numbers make Integer.parseInt throw NumberFormatException.
        if (data.length == 3) {

            int day = Integer.parseInt(data[0]);
            int month = Integer.parseInt(data[1]);
            int year = Integer.parseInt(data[2]);

            int day_new = m_Day;
            // Stored months are one-based while m_Month is zero-based, so one is added before
            // subtracting.
            int month_new = m_Month + 1;
            int year_new = m_Year;

            // The result is negative when the saved date lies after the current one, and
            // getDataFromBD then lengthens the remaining time by that amount.
            amount_day = (year_new - year) * 365 +
                    (month_new - month) * 30 +
                    (day_new - day);
        }
        return amount_day;
    }

    /**
     * Reads the first row of foodindustry into the fields. Then, for each type with a saved date,
     * it subtracts the elapsed days from the remaining time and credits units whose full build
     * time has passed. Nothing is written back here: the reduced times reach the database only on
     * the next SaveDataToBD, which also restamps the date to match them.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // Unfiltered query over the whole table; only the first row is read.
        Cursor cursor = db.query("foodindustry",
                null, null, null, null, null, null);

        // A null cursor or an empty table is treated as a first launch.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            // Column names must match the keys written in SaveDataToBD.
            m_AMOUNT_bakery = cursor.getInt(cursor.getColumnIndex("amountbakery"));
            m_AMOUNT_sugarplant = cursor.getInt(cursor.getColumnIndex("amountsugarplant"));
            m_AMOUNT_cannery = cursor.getInt(cursor.getColumnIndex("amountcannery"));
            m_AMOUNT_pastaplant = cursor.getInt(cursor.getColumnIndex("amountpastaplant"));
            m_AMOUNT_dairy = cursor.getInt(cursor.getColumnIndex("amountdairy"));

            m_BULDING_bakery = cursor.getInt(cursor.getColumnIndex("buildingbakery"));
            m_BULDING_sugarplant = cursor.getInt(cursor.getColumnIndex("buildingsugarplant"));
            m_BULDING_cannery = cursor.getInt(cursor.getColumnIndex("buildingcannery"));
            m_BULDING_pastaplant = cursor.getInt(cursor.getColumnIndex("buildingpastaplant"));
            m_BULDING_dairy = cursor.getInt(cursor.getColumnIndex("buildingdairy"));

            // Start dates are empty for types with nothing pending at the last save.
            m_TIME_START_bakery = cursor.getString(cursor.getColumnIndex("timebakery"));
            m_TIME_START_sugarplant = cursor.getString(cursor.getColumnIndex("timesugarplant"));
            m_TIME_START_cannery = cursor.getString(cursor.getColumnIndex("timecannery"));
            m_TIME_START_pastaplant = cursor.getString(cursor.getColumnIndex("timepastaplant"));
            m_TIME_START_dairy = cursor.getString(cursor.getColumnIndex("timedairy"));

            m_TIME_BULDING_bakery = cursor.getInt(cursor.getColumnIndex("timebuildingbakery"));
            m_TIME_BULDING_sugarplant = cursor.getInt(cursor.getColumnIndex("timebuildingsugarplant"));
            m_TIME_BULDING_cannery = cursor.getInt(cursor.getColumnIndex("timebuildingcannery"));
            m_TIME_BULDING_pastaplant = cursor.getInt(cursor.getColumnIndex("timebuildingpastaplant"));
            m_TIME_BULDING_dairy = cursor.getInt(cursor.getColumnIndex("timebuildingdairy"));

            m_AMOUNT_creamery = cursor.getInt(cursor.getColumnIndex("amountcreamery"));
            m_AMOUNT_winery = cursor.getInt(cursor.getColumnIndex("amountwinery"));
            m_AMOUNT_farm = cursor.getInt(cursor.getColumnIndex("amountfarm"));
            m_AMOUNT_brewery = cursor.getInt(cursor.getColumnIndex("amountbrewery"));
            m_AMOUNT_cigplant = cursor.getInt(cursor.getColumnIndex("amountcigplant"));

            m_BULDING_creamery = cursor.getInt(cursor.getColumnIndex("buildingcreamery"));
            m_BULDING_winery = cursor.getInt(cursor.getColumnIndex("buildingwinery"));
            m_BULDING_farm = cursor.getInt(cursor.getColumnIndex("buildingfarm"));
            m_BULDING_brewery = cursor.getInt(cursor.getColumnIndex("buildingbrewery"));
            m_BULDING_cigplant = cursor.getInt(cursor.getColumnIndex("buildingcigplant"));

            m_TIME_START_creamery = cursor.getString(cursor.getColumnIndex("timecreamery"));
            m_TIME_START_winery = cursor.getString(cursor.getColumnIndex("timewinery"));
            m_TIME_START_farm = cursor.getString(cursor.getColumnIndex("timefarm"));
            m_TIME_START_brewery = cursor.getString(cursor.getColumnIndex("timebrewery"));
            m_TIME_START_cigplant = cursor.getString(cursor.getColumnIndex("timecigplant"));

            m_TIME_BULDING_creamery = cursor.getInt(cursor.getColumnIndex("timebuildingcreamery"));
            m_TIME_BULDING_winery = cursor.getInt(cursor.getColumnIndex("timebuildingwinery"));
            m_TIME_BULDING_farm = cursor.getInt(cursor.getColumnIndex("timebuildingfarm"));
            m_TIME_BULDING_brewery = cursor.getInt(cursor.getColumnIndex("timebuildingbrewery"));
            m_TIME_BULDING_cigplant = cursor.getInt(cursor.getColumnIndex("timebuildingcigplant"));

            // Advance construction by the days passed since the saved start date
            if (!m_TIME_START_bakery.equals("")) {
                // Elapsed days since the save; the remaining time drops by that amount.
                int serv = getAmountDay(m_TIME_START_bakery);
                m_TIME_BULDING_bakery = m_TIME_BULDING_bakery - serv;
                // When more days passed than remained, the time is clamped to 0 but the queued
                // count is kept, and the next UpdateDataBuilding call finishes all queued units in
                // its else branch. A result of exactly 0 also skips the crediting here, for the
                // same reason.
                if (m_TIME_BULDING_bakery < 0) {
                    m_TIME_BULDING_bakery = 0;
                } else if (m_TIME_BULDING_bakery > 0) {
                    // Days already worked on the whole queue, divided by days per unit, gives the
                    // units done. With 3 queued, 326 days each and 500 remaining, (978 - 500) /
                    // 326 = 1 unit, leaving 2 queued with 500 days.
                    serv = m_BULDING_bakery * m_TIME_bakery - m_TIME_BULDING_bakery;
                    serv = serv / m_TIME_bakery;
                    m_AMOUNT_bakery = m_AMOUNT_bakery + serv;
                    // The reward and flag apply only when at least one unit finished; with zero,
                    // the additions below leave the counts as they were.
                    if (serv > 0) {
                        float c = m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_bakery = true;
                    }
                    // Remaining time is left as is, since it already covers only the units still
                    // queued.
                    m_BULDING_bakery = m_BULDING_bakery - serv;
                }
            }

            // Sugar plant units take 2204 days. With 2 queued and 3000 remaining after the
            // subtraction, (4408 - 3000) / 2204 = 0, so none finish yet.
            if (!m_TIME_START_sugarplant.equals("")) {
                int serv = getAmountDay(m_TIME_START_sugarplant);
                m_TIME_BULDING_sugarplant = m_TIME_BULDING_sugarplant - serv;
                if (m_TIME_BULDING_sugarplant < 0) {
                    m_TIME_BULDING_sugarplant = 0;
                } else if (m_TIME_BULDING_sugarplant > 0) {
                    serv = m_BULDING_sugarplant * m_TIME_sugarplant - m_TIME_BULDING_sugarplant;
                    serv = serv / m_TIME_sugarplant;
                    m_AMOUNT_sugarplant = m_AMOUNT_sugarplant + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_sugarplant = true;
                    }
                    m_BULDING_sugarplant = m_BULDING_sugarplant - serv;
                }
            }

            // Cannery units take 542 days. With 2 queued and 400 remaining, (1084 - 400) / 542 = 1
            // unit finishes.
            if (!m_TIME_START_cannery.equals("")) {
                int serv = getAmountDay(m_TIME_START_cannery);
                m_TIME_BULDING_cannery = m_TIME_BULDING_cannery - serv;
                if (m_TIME_BULDING_cannery < 0) {
                    m_TIME_BULDING_cannery = 0;
                } else if (m_TIME_BULDING_cannery > 0) {
                    serv = m_BULDING_cannery * m_TIME_cannery - m_TIME_BULDING_cannery;
                    serv = serv / m_TIME_cannery;
                    m_AMOUNT_cannery = m_AMOUNT_cannery + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_cannery = true;
                    }
                    m_BULDING_cannery = m_BULDING_cannery - serv;
                }
            }


            // Pasta plant units take 736 days. With 3 queued and 700 remaining, (2208 - 700) / 736
            // = 2 finish, leaving 1 queued.
            if (!m_TIME_START_pastaplant.equals("")) {
                int serv = getAmountDay(m_TIME_START_pastaplant);
                m_TIME_BULDING_pastaplant = m_TIME_BULDING_pastaplant - serv;
                if (m_TIME_BULDING_pastaplant < 0) {
                    m_TIME_BULDING_pastaplant = 0;
                } else if (m_TIME_BULDING_pastaplant > 0) {
                    serv = m_BULDING_pastaplant * m_TIME_pastaplant - m_TIME_BULDING_pastaplant;
                    serv = serv / m_TIME_pastaplant;
                    m_AMOUNT_pastaplant = m_AMOUNT_pastaplant + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_pastaplant = true;
                    }
                    m_BULDING_pastaplant = m_BULDING_pastaplant - serv;
                }
            }

            // Dairy units take 1136 days, and each one credited here adds 106 times the
            // coefficient.
            if (!m_TIME_START_dairy.equals("")) {
                int serv = getAmountDay(m_TIME_START_dairy);
                m_TIME_BULDING_dairy = m_TIME_BULDING_dairy - serv;
                if (m_TIME_BULDING_dairy < 0) {
                    m_TIME_BULDING_dairy = 0;
                } else if (m_TIME_BULDING_dairy > 0) {
                    serv = m_BULDING_dairy * m_TIME_dairy - m_TIME_BULDING_dairy;
                    serv = serv / m_TIME_dairy;
                    m_AMOUNT_dairy = m_AMOUNT_dairy + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff() *serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_dairy = true;
                    }
                    m_BULDING_dairy = m_BULDING_dairy - serv;
                }
            }

            // A queue of one creamery never finishes here, because (936 - r) / 936 is 0 for any
            // remaining r from 1 to 936; it finishes only through the clamp to 0 and the next
            // daily tick.
            if (!m_TIME_START_creamery.equals("")) {
                int serv = getAmountDay(m_TIME_START_creamery);
                m_TIME_BULDING_creamery = m_TIME_BULDING_creamery - serv;
                if (m_TIME_BULDING_creamery < 0) {
                    m_TIME_BULDING_creamery = 0;
                } else if (m_TIME_BULDING_creamery > 0) {
                    serv = m_BULDING_creamery * m_TIME_creamery - m_TIME_BULDING_creamery;
                    serv = serv / m_TIME_creamery;
                    m_AMOUNT_creamery = m_AMOUNT_creamery + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_creamery = true;
                    }
                    m_BULDING_creamery = m_BULDING_creamery - serv;
                }
            }

            // Winery units take 1460 days and carry the largest reward, 1972 per unit before the
            // coefficient.
            if (!m_TIME_START_winery.equals("")) {
                int serv = getAmountDay(m_TIME_START_winery);
                m_TIME_BULDING_winery = m_TIME_BULDING_winery - serv;
                if (m_TIME_BULDING_winery < 0) {
                    m_TIME_BULDING_winery = 0;
                } else if (m_TIME_BULDING_winery > 0) {
                    serv = m_BULDING_winery * m_TIME_winery - m_TIME_BULDING_winery;
                    serv = serv / m_TIME_winery;
                    m_AMOUNT_winery = m_AMOUNT_winery + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_winery = true;
                    }
                    m_BULDING_winery = m_BULDING_winery - serv;
                }
            }

            // Farm units take 125 days. With 4 queued and 260 remaining, (500 - 260) / 125 = 1
            // unit finishes, leaving 3 queued.
            if (!m_TIME_START_farm.equals("")) {
                int serv = getAmountDay(m_TIME_START_farm);
                m_TIME_BULDING_farm = m_TIME_BULDING_farm - serv;
                if (m_TIME_BULDING_farm < 0) {
                    m_TIME_BULDING_farm = 0;
                } else if (m_TIME_BULDING_farm > 0) {
                    serv = m_BULDING_farm * m_TIME_farm - m_TIME_BULDING_farm;
                    serv = serv / m_TIME_farm;
                    m_AMOUNT_farm = m_AMOUNT_farm + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_farm = true;
                    }
                    m_BULDING_farm = m_BULDING_farm - serv;
                }
            }


            // Brewery units take 2507 days, with a reward of 328 per unit.
            if (!m_TIME_START_brewery.equals("")) {
                int serv = getAmountDay(m_TIME_START_brewery);
                m_TIME_BULDING_brewery = m_TIME_BULDING_brewery - serv;
                if (m_TIME_BULDING_brewery < 0) {
                    m_TIME_BULDING_brewery = 0;
                } else if (m_TIME_BULDING_brewery > 0) {
                    serv = m_BULDING_brewery * m_TIME_brewery - m_TIME_BULDING_brewery;
                    serv = serv / m_TIME_brewery;
                    m_AMOUNT_brewery = m_AMOUNT_brewery + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_brewery = true;
                    }
                    m_BULDING_brewery = m_BULDING_brewery - serv;
                }
            }


            // Cigplant units take 2809 days; this is the last type caught up.
            if (!m_TIME_START_cigplant.equals("")) {
                int serv = getAmountDay(m_TIME_START_cigplant);
                m_TIME_BULDING_cigplant = m_TIME_BULDING_cigplant - serv;
                if (m_TIME_BULDING_cigplant < 0) {
                    m_TIME_BULDING_cigplant = 0;
                } else if (m_TIME_BULDING_cigplant > 0) {
                    serv = m_BULDING_cigplant * m_TIME_cigplant - m_TIME_BULDING_cigplant;
                    serv = serv / m_TIME_cigplant;
                    m_AMOUNT_cigplant = m_AMOUNT_cigplant + serv;
                    if (serv > 0) {
                        float c = m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff() * serv;
                        AddDataToPlusPlus(c);
                        m_CHECK_cigplant = true;
                    }
                    m_BULDING_cigplant = m_BULDING_cigplant - serv;
                }
            }

        } else {
            // The first row holds the constructor's scaled counts, empty queues and empty dates.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // Closed on both branches once the row has been read or created.
        if (cursor != null) cursor.close();
    }

    /**
     * Shows a one-line dialog naming a finished building type and clears every completion flag.
     * When several flags are set, each setText overwrites the previous one, so only the last
     * flagged type in the order below, ending with m_CHECK_cigplant, is named; the others are
     * cleared unseen. With no flag set, the text keeps whatever it held from the layout or an
     * earlier call.
     */
    @SuppressLint("SetTextI18n")
    public void DialogInform() {
        if (infoDialog == null) {
            infoDialog = new android.app.Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);


            // Minimum width is half the visible display frame, measured only when the dialog is
            // first created.
            Rect displayRectangle = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.5f));

        }
        // Looked up again on each call from the cached MainLayout.
        TextView textAnswer = this.MainLayout.findViewById(R.id.textView375);
        if (m_CHECK_bakery) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.foodbakery) + "\"");
            // Each flag is cleared as it is read, so the same completion is not reported again by
            // a later call.
            m_CHECK_bakery = false;
        }
        if (m_CHECK_sugarplant) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""
                    + m_Context.getResources().getString(R.string.foodsugar) + "\"");
            m_CHECK_sugarplant = false;
        }
        if (m_CHECK_cannery) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.foodcannery) + "\"");
            m_CHECK_cannery = false;
        }
        if (m_CHECK_pastaplant) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""
                    + m_Context.getResources().getString(R.string.foodpasta) + "\"");
            m_CHECK_pastaplant = false;
        }
        if (m_CHECK_dairy) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""
                    + m_Context.getResources().getString(R.string.fooddairy) + "\"");
            m_CHECK_dairy = false;
        }
        if (m_CHECK_creamery) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""
                    + m_Context.getResources().getString(R.string.foodcreamery) + "\"");
            m_CHECK_creamery = false;
        }
        if (m_CHECK_winery) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.foodwinery) + "\"");
            m_CHECK_winery = false;
        }
        if (m_CHECK_farm) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.foodfarm) + "\"");
            m_CHECK_farm = false;
        }
        if (m_CHECK_brewery) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.foodbrewery) + "\"");
            m_CHECK_brewery = false;
        }
        if (m_CHECK_cigplant) {
            textAnswer.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.foodcig) + "\"");
            m_CHECK_cigplant = false;
        }

        // The same layout object is set as content on every call.
        infoDialog.setContentView(this.MainLayout);
        // show() is skipped while the host Activity is finishing, yet the flags above are already
        // cleared in that case.
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

    /**
     * Stamps every type that still has remaining days with the current date, then writes all
     * fields in one transaction. It inserts when getDataFromBD found no row, and otherwise updates
     * the row with id 1. Types with zero remaining keep their old date string, which is empty once
     * UpdateDataBuilding's final branch has run for them.
     */
    public void SaveDataToBD() {
        // Dates are written with a one-based month, the form getAmountDay parses; day 5 of
        // zero-based month 4 in 2020 becomes 5.5.2020.
        int month = m_Month + 1;
        if (m_TIME_BULDING_bakery != 0)
            this.m_TIME_START_bakery = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_sugarplant != 0)
            this.m_TIME_START_sugarplant = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_cannery != 0)
            this.m_TIME_START_cannery = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_pastaplant != 0)
            this.m_TIME_START_pastaplant = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_dairy != 0)
            this.m_TIME_START_dairy = m_Day + "." + month + "." + m_Year;

        if (m_TIME_BULDING_creamery != 0)
            this.m_TIME_START_creamery = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_winery != 0)
            this.m_TIME_START_winery = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_farm != 0)
            this.m_TIME_START_farm = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_brewery != 0)
            this.m_TIME_START_brewery = m_Day + "." + month + "." + m_Year;
        if (m_TIME_BULDING_cigplant != 0)
            this.m_TIME_START_cigplant = m_Day + "." + month + "." + m_Year;

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Keys match the columns read in getDataFromBD.
            ContentValues cv = new ContentValues();
            cv.put("amountbakery", m_AMOUNT_bakery);
            cv.put("amountsugarplant", m_AMOUNT_sugarplant);
            cv.put("amountcannery", m_AMOUNT_cannery);
            cv.put("amountpastaplant", m_AMOUNT_pastaplant);
            cv.put("amountdairy", m_AMOUNT_dairy);

            cv.put("buildingbakery", m_BULDING_bakery);
            cv.put("buildingsugarplant", m_BULDING_sugarplant);
            cv.put("buildingcannery", m_BULDING_cannery);
            cv.put("buildingpastaplant", m_BULDING_pastaplant);
            cv.put("buildingdairy", m_BULDING_dairy);

            cv.put("timebakery", m_TIME_START_bakery);
            cv.put("timesugarplant", m_TIME_START_sugarplant);
            cv.put("timecannery", m_TIME_START_cannery);
            cv.put("timepastaplant", m_TIME_START_pastaplant);
            cv.put("timedairy", m_TIME_START_dairy);

            cv.put("amountcreamery", m_AMOUNT_creamery);
            cv.put("amountwinery", m_AMOUNT_winery);
            cv.put("amountfarm", m_AMOUNT_farm);
            cv.put("amountbrewery", m_AMOUNT_brewery);
            cv.put("amountcigplant", m_AMOUNT_cigplant);

            cv.put("buildingcreamery", m_BULDING_creamery);
            cv.put("buildingwinery", m_BULDING_winery);
            cv.put("buildingfarm", m_BULDING_farm);
            cv.put("buildingbrewery", m_BULDING_brewery);
            cv.put("buildingcigplant", m_BULDING_cigplant);

            cv.put("timecreamery", m_TIME_START_creamery);
            cv.put("timewinery", m_TIME_START_winery);
            cv.put("timefarm", m_TIME_START_farm);
            cv.put("timebrewery", m_TIME_START_brewery);
            cv.put("timecigplant", m_TIME_START_cigplant);

            cv.put("timebuildingbakery", m_TIME_BULDING_bakery);
            cv.put("timebuildingsugarplant", m_TIME_BULDING_sugarplant);
            cv.put("timebuildingcannery", m_TIME_BULDING_cannery);
            cv.put("timebuildingpastaplant", m_TIME_BULDING_pastaplant);
            cv.put("timebuildingdairy", m_TIME_BULDING_dairy);

            cv.put("timebuildingcreamery", m_TIME_BULDING_creamery);
            cv.put("timebuildingwinery", m_TIME_BULDING_winery);
            cv.put("timebuildingfarm", m_TIME_BULDING_farm);
            cv.put("timebuildingbrewery", m_TIME_BULDING_brewery);
            cv.put("timebuildingcigplant", m_TIME_BULDING_cigplant);


            // The flag is cleared after the insert call, so the next save from this instance takes
            // the update branch.
            if (m_FirstLaunch) {
                db.insert("foodindustry", null, cv);
                m_FirstLaunch = false;
            } else {
                // getDataFromBD reads whichever row comes first while this writes only id 1; with
                // a single row these are the same.
                db.update("foodindustry", cv, "id = 1", null);
            }
            // Without this call, endTransaction rolls the changes back, so an exception while
            // building or writing the values leaves the stored row unchanged.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Advances construction by one game day for each type, in a fixed order. It returns true when
     * any type finished something. False means nothing finished. The stored date is what SaveDataToBD and getAmountDay later
     * compare against, with the month zero-based.
     */
    public boolean UpdateDataBuilding(int day, int month, int year) {
        // The date is stored first, so a later SaveDataToBD stamps pending types with this day.
        m_Day = day;
        m_Month = month;
        m_Year = year;
        boolean finished = false;

        // While days remain, count one down and finish at most one unit.
        if (m_TIME_BULDING_bakery > 0) {
            m_TIME_BULDING_bakery--;
            // Finishes a unit once remaining time drops below the time the other queued units
            // still need. With 2 queued at 326 days and 652 remaining, this first holds at 325;
            // after that, with 1 queued, the left side is 0 and nothing more finishes in this
            // branch.
            if (m_BULDING_bakery * m_TIME_bakery - m_TIME_bakery > m_TIME_BULDING_bakery) {
                m_AMOUNT_bakery++;
                m_BULDING_bakery--;
                AddDataToPlusPlus(m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_bakery = true;
                finished = true;
            }
        } else if (m_BULDING_bakery > 0) {
            // Runs when no days remain but units are still queued. That is either the last unit of
            // a normal queue, reached the call after the count hits 0, or every unit left after
            // getDataFromBD clamped the time to 0. All of them finish together, and the reward is
            // multiplied by their number.
            m_AMOUNT_bakery = m_AMOUNT_bakery + m_BULDING_bakery;
            // The cleared date is what SaveDataToBD writes unless remaining days are nonzero at
            // save time, so the next load skips the catch-up for this type.
            m_TIME_START_bakery = "";
            AddDataToPlusPlus(m_PLUSPLUS_bakery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_bakery);
            m_BULDING_bakery = 0;
            m_CHECK_bakery = true;
            finished = true;
        }

        // Same per-type steps as the bakery block above.
        if (m_TIME_BULDING_sugarplant > 0) {
            m_TIME_BULDING_sugarplant--;
            if (m_BULDING_sugarplant * m_TIME_sugarplant - m_TIME_sugarplant > m_TIME_BULDING_sugarplant) {
                m_AMOUNT_sugarplant++;
                m_BULDING_sugarplant--;
                AddDataToPlusPlus(m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_sugarplant = true;
                finished = true;
            }
        } else if (m_BULDING_sugarplant > 0) {
            m_AMOUNT_sugarplant = m_AMOUNT_sugarplant + m_BULDING_sugarplant;
            m_TIME_START_sugarplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_sugarplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_sugarplant);
            m_BULDING_sugarplant = 0;
            m_CHECK_sugarplant = true;
            finished = true;
        }

        // For cannery with 3 queued, 542 days each and 1626 remaining: the first unit finishes
        // when the count drops to 1083, the second at 541, and the third on the call after it
        // reaches 0.
        if (m_TIME_BULDING_cannery > 0) {
            m_TIME_BULDING_cannery--;
            if (m_BULDING_cannery * m_TIME_cannery - m_TIME_cannery > m_TIME_BULDING_cannery) {
                m_AMOUNT_cannery++;
                m_BULDING_cannery--;
                AddDataToPlusPlus(m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_cannery = true;
                finished = true;
            }
        } else if (m_BULDING_cannery > 0) {
            m_AMOUNT_cannery = m_AMOUNT_cannery + m_BULDING_cannery;
            m_TIME_START_cannery = "";
            AddDataToPlusPlus(m_PLUSPLUS_cannery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cannery);
            m_BULDING_cannery = 0;
            m_CHECK_cannery = true;
            finished = true;
        }

        // A queue of one pasta plant never meets the comparison, since 736 - 736 = 0 is not
        // greater than any remaining count; it finishes through the else branch.
        if (m_TIME_BULDING_pastaplant > 0) {
            m_TIME_BULDING_pastaplant--;
            if (m_BULDING_pastaplant * m_TIME_pastaplant - m_TIME_pastaplant > m_TIME_BULDING_pastaplant) {
                m_AMOUNT_pastaplant++;
                m_BULDING_pastaplant--;
                AddDataToPlusPlus(m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_pastaplant = true;
                finished = true;
            }
        } else if (m_BULDING_pastaplant > 0) {
            m_AMOUNT_pastaplant = m_AMOUNT_pastaplant + m_BULDING_pastaplant;
            m_TIME_START_pastaplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_pastaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pastaplant);
            m_BULDING_pastaplant = 0;
            m_CHECK_pastaplant = true;
            finished = true;
        }

        // Each dairy finished in the first branch adds 106 times GetCurrentCoff; in the else
        // branch, 2 queued dairies add 212 times it.
        if (m_TIME_BULDING_dairy > 0) {
            m_TIME_BULDING_dairy--;
            if (m_BULDING_dairy * m_TIME_dairy - m_TIME_dairy > m_TIME_BULDING_dairy) {
                m_AMOUNT_dairy++;
                m_BULDING_dairy--;
                AddDataToPlusPlus(m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_dairy = true;
                finished = true;
            }
        } else if (m_BULDING_dairy > 0) {
            m_AMOUNT_dairy = m_AMOUNT_dairy + m_BULDING_dairy;
            m_TIME_START_dairy = "";
            AddDataToPlusPlus(m_PLUSPLUS_dairy * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_dairy);
            m_BULDING_dairy = 0;
            m_CHECK_dairy = true;
            finished = true;
        }

        // Creamery units take 936 days each, so a queue of 2 starting at 1872 finishes its first
        // unit at 935.
        if (m_TIME_BULDING_creamery > 0) {
            m_TIME_BULDING_creamery--;
            if (m_BULDING_creamery * m_TIME_creamery - m_TIME_creamery > m_TIME_BULDING_creamery) {
                m_AMOUNT_creamery++;
                m_BULDING_creamery--;
                AddDataToPlusPlus(m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_creamery = true;
                finished = true;
            }
        } else if (m_BULDING_creamery > 0) {
            m_AMOUNT_creamery = m_AMOUNT_creamery + m_BULDING_creamery;
            m_TIME_START_creamery = "";
            AddDataToPlusPlus(m_PLUSPLUS_creamery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_creamery);
            m_BULDING_creamery = 0;
            m_CHECK_creamery = true;
            finished = true;
        }

        // Winery completions add 1972 per unit before the coefficient.
        if (m_TIME_BULDING_winery > 0) {
            m_TIME_BULDING_winery--;
            if (m_BULDING_winery * m_TIME_winery - m_TIME_winery > m_TIME_BULDING_winery) {
                m_AMOUNT_winery++;
                m_BULDING_winery--;
                AddDataToPlusPlus(m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_winery = true;
                finished = true;
            }
        } else if (m_BULDING_winery > 0) {
            m_AMOUNT_winery = m_AMOUNT_winery + m_BULDING_winery;
            m_TIME_START_winery = "";
            AddDataToPlusPlus(m_PLUSPLUS_winery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_winery);
            m_BULDING_winery = 0;
            m_CHECK_winery = true;
            finished = true;
        }

        // Farm units take 125 days. With 4 queued and 500 remaining, units finish at 374, 249 and
        // 124, and the last one on the call after 0.
        if (m_TIME_BULDING_farm > 0) {
            m_TIME_BULDING_farm--;
            if (m_BULDING_farm * m_TIME_farm - m_TIME_farm > m_TIME_BULDING_farm) {
                m_AMOUNT_farm++;
                m_BULDING_farm--;
                AddDataToPlusPlus(m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_farm = true;
                finished = true;
            }
        } else if (m_BULDING_farm > 0) {
            m_AMOUNT_farm = m_AMOUNT_farm + m_BULDING_farm;
            m_TIME_START_farm = "";
            AddDataToPlusPlus(m_PLUSPLUS_farm * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_farm);
            m_BULDING_farm = 0;
            m_CHECK_farm = true;
            finished = true;
        }

        // Brewery units take 2507 days; 2 queued at 5014 remaining finish the first at 2506.
        if (m_TIME_BULDING_brewery > 0) {
            m_TIME_BULDING_brewery--;
            if (m_BULDING_brewery * m_TIME_brewery - m_TIME_brewery > m_TIME_BULDING_brewery) {
                m_AMOUNT_brewery++;
                m_BULDING_brewery--;
                AddDataToPlusPlus(m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_brewery = true;
                finished = true;
            }
        } else if (m_BULDING_brewery > 0) {
            m_AMOUNT_brewery = m_AMOUNT_brewery + m_BULDING_brewery;
            m_TIME_START_brewery = "";
            AddDataToPlusPlus(m_PLUSPLUS_brewery * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_brewery);
            m_BULDING_brewery = 0;
            m_CHECK_brewery = true;
            finished = true;
        }

        // Last type checked, and also last in DialogInform, so when several types finish on the
        // same day, its flag is the one the dialog names.
        if (m_TIME_BULDING_cigplant > 0) {
            m_TIME_BULDING_cigplant--;
            if (m_BULDING_cigplant * m_TIME_cigplant - m_TIME_cigplant > m_TIME_BULDING_cigplant) {
                m_AMOUNT_cigplant++;
                m_BULDING_cigplant--;
                AddDataToPlusPlus(m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_cigplant = true;
                finished = true;
            }
        } else if (m_BULDING_cigplant > 0) {
            m_AMOUNT_cigplant = m_AMOUNT_cigplant + m_BULDING_cigplant;
            m_TIME_START_cigplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_cigplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cigplant);
            m_BULDING_cigplant = 0;
            m_CHECK_cigplant = true;
            finished = true;
        }
        // A true result means at least one completion flag is now set for DialogInform to report.
        return finished;
    }

}
