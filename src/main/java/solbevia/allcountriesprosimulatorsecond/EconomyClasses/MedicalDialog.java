/*
 * Simulates the building of five medical products (glass, prosthetic, medicines, vitamin,
 * equipment). Each product has a count of finished units, a number of buildings under
 * construction, one shared countdown for those buildings and a start-date stamp. The constructor
 * seeds starting amounts from MyApplication.m_VVP, then getDataFromBD loads the single saved row
 * of the "medicalindustry" table, or inserts one, and catches up on days passed since each stamp.
 * UpdateDataBuilding advances every countdown by one step per call, moves finished buildings into
 * the amounts, credits m_PLUSPLUS on the passed screen and raises per-product flags. DialogInform
 * reports from those flags and clears them, and SaveDataToBD writes everything back, restamping
 * products still counting down.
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
 * One instance keeps the medical-industry state in memory from the load in its constructor onward;
 * changes made by UpdateDataBuilding reach the database only when SaveDataToBD runs afterwards.
 */
public class MedicalDialog {

    /**
     * TAG
     */
    private String TAG = "MedicalDialog";

    /**
     * Time for build
     */
    private final int m_TIME_glass = 104;
    /**
     * Each constant is the countdown length of one building of that product; the shared countdown
     * must drop by another full step of this size before the next building completes, e.g. 104
     * steps per glass building.
     */
    private final int m_TIME_prosthetic = 1966;
    private final int m_TIME_medicines = 625;
    private final int m_TIME_vitamin = 936;
    private final int m_TIME_equipment = 1723;

    /**
     * Amount of products
     */
    private int m_AMOUNT_glass = 0;
    /**
     * Finished units per product, seeded in the constructor and replaced by the saved row when one
     * exists; the code here only ever adds to them.
     */
    private int m_AMOUNT_prosthetic = 0;
    private int m_AMOUNT_medicines = 0;
    private int m_AMOUNT_vitamin = 0;
    private int m_AMOUNT_equipment = 0;

    /**
     * Amount buildings
     */
    private int m_BULDING_glass = 0;
    /**
     * Buildings of each product still under construction; they share one countdown in the matching
     * m_TIME_BULDING field, and each completion moves buildings from here into m_AMOUNT.
     */
    private int m_BULDING_prosthetic = 0;
    private int m_BULDING_medicines = 0;
    private int m_BULDING_vitamin = 0;
    private int m_BULDING_equipment = 0;

    /**
     * Time for build each buildings
     */
    private int m_TIME_BULDING_glass = 0;
    /**
     * Remaining countdown for all queued buildings of a product together, not per building; it is
     * compared with buildings * unit time, so 3 glass buildings with 207 left means one has
     * finished, because 207 is below 2 * 104 = 208.
     */
    private int m_TIME_BULDING_prosthetic = 0;
    private int m_TIME_BULDING_medicines = 0;
    private int m_TIME_BULDING_vitamin = 0;
    private int m_TIME_BULDING_equipment = 0;

    /**
     * The time the building was created
     */
    private String m_TIME_START_glass = "";
    /**
     * Stamp in "day.month.year" form with a 1-based month, written by SaveDataToBD while a
     * countdown runs and emptied when the last building of that product completes; an empty stamp
     * disables the catch-up on load.
     */
    private String m_TIME_START_prosthetic = "";
    private String m_TIME_START_medicines = "";
    private String m_TIME_START_vitamin = "";
    private String m_TIME_START_equipment = "";

    /**
     * Current date
     **/
    private int m_Day;
    /**
     * The month is kept 0-based here; every stamp and every day count adds 1 to it first.
     */
    private int m_Month;
    private int m_Year;

    /**
     * DBHelper
     */
    private DBHelper m_DBHelper;

    /**
     * Context
     */
    private final Context m_Context;

    /**
     * No saved row yet, the next save inserts it
     */
    private boolean m_FirstLaunch = false;

    /**
     * CHECK for show
     */
    private boolean m_CHECK_glass = false;
    /**
     * Raised when a building of that product completes, either in the load catch-up or in
     * UpdateDataBuilding, and lowered only by DialogInform.
     */
    private boolean m_CHECK_prosthetic = false;
    private boolean m_CHECK_medicines = false;
    private boolean m_CHECK_vitamin = false;
    private boolean m_CHECK_equipment = false;

    /**
     * Dialog
     */
    private Dialog infoDialog = null;

    /**
     * MainLayout for dialog
     */
    private LinearLayout MainLayout;

    /**
     * Activity
     **/
    private final MainActivity m_MainActivity;
    /**
     * AddDataToPlusPlus credits only the first non-null reference in its fixed check order, so
     * with more than one screen passed only the earliest in that order receives anything.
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
     * IdeologyGetData
     */
    private final IdeologyGetData m_IdeologyGetData;

    /**
     * ++ added per finished building
     */
    private final float m_PLUSPLUS_glass = 2;
    /**
     * Base credit per finished building, multiplied by IdeologyGetData.GetCurrentCoff() at each
     * credit; e.g. one finished prosthetic with a coefficient of 1.5 adds 315 * 1.5 = 472.5.
     */
    private final float m_PLUSPLUS_prosthetic = 315;
    private final float m_PLUSPLUS_medicines = 16;
    private final float m_PLUSPLUS_vitamin = 109;
    private final float m_PLUSPLUS_equipment = 205;

    /**
     * Add Data to PlusPlus
     *
     * @param addData add data to ++
     */
    private void AddDataToPlusPlus(float addData){
        // Adds the value to m_PLUSPLUS of the first non-null screen in this chain and stops there;
        // when every reference is null the credit is dropped.
        if (m_MainActivity != null){
            m_MainActivity.m_PLUSPLUS = m_MainActivity.m_PLUSPLUS + addData;
        } else if (m_Army != null){
            m_Army.m_PLUSPLUS = m_Army.m_PLUSPLUS + addData;
        } else if (m_Culture != null){
            m_Culture.m_PLUSPLUS = m_Culture.m_PLUSPLUS + addData;
        } else if (m_Ecology != null){
            m_Ecology.m_PLUSPLUS = m_Ecology.m_PLUSPLUS + addData;
        } else if (m_Education != null){
            m_Education.m_PLUSPLUS = m_Education.m_PLUSPLUS + addData;
        } else if (m_EmergencySituations != null){
            m_EmergencySituations.m_PLUSPLUS = m_EmergencySituations.m_PLUSPLUS + addData;
        } else if (m_Energetics != null){
            m_Energetics.m_PLUSPLUS = m_Energetics.m_PLUSPLUS + addData;
        } else if (m_Family != null){
            m_Family.m_PLUSPLUS = m_Family.m_PLUSPLUS + addData;
        } else if (m_ForeignAffairs != null){
            m_ForeignAffairs.m_PLUSPLUS = m_ForeignAffairs.m_PLUSPLUS + addData;
        } else if (m_Generalstaff != null){
            m_Generalstaff.m_PLUSPLUS = m_Generalstaff.m_PLUSPLUS + addData;
        } else if (m_Health != null){
            m_Health.m_PLUSPLUS = m_Health.m_PLUSPLUS + addData;
        } else if (m_Help != null){
            m_Help.m_PLUSPLUS = m_Help.m_PLUSPLUS + addData;
        } else if (m_Housing != null){
            m_Housing.m_PLUSPLUS = m_Housing.m_PLUSPLUS + addData;
        } else if (m_Ideology != null){
            m_Ideology.m_PLUSPLUS = m_Ideology.m_PLUSPLUS + addData;
        } else if (m_Infrastructure != null){
            m_Infrastructure.m_PLUSPLUS = m_Infrastructure.m_PLUSPLUS + addData;
        } else if (m_Justice != null){
            m_Justice.m_PLUSPLUS = m_Justice.m_PLUSPLUS + addData;
        } else if (m_Map != null){
            m_Map.m_PLUSPLUS = m_Map.m_PLUSPLUS + addData;
        } else if (m_NationalBank != null){
            m_NationalBank.m_PLUSPLUS = m_NationalBank.m_PLUSPLUS + addData;
        } else if (m_Police != null){
            m_Police.m_PLUSPLUS = m_Police.m_PLUSPLUS + addData;
        } else if (m_PoliceOffice != null){
            m_PoliceOffice.m_PLUSPLUS = m_PoliceOffice.m_PLUSPLUS + addData;
        } else if (m_PoliceWeapon != null){
            m_PoliceWeapon.m_PLUSPLUS = m_PoliceWeapon.m_PLUSPLUS + addData;
        } else if (m_Science != null){
            m_Science.m_PLUSPLUS = m_Science.m_PLUSPLUS + addData;
        } else if (m_SecurityService != null){
            m_SecurityService.m_PLUSPLUS = m_SecurityService.m_PLUSPLUS + addData;
        } else if (m_Shop != null){
            m_Shop.m_PLUSPLUS = m_Shop.m_PLUSPLUS + addData;
        } else if (m_Sport != null){
            m_Sport.m_PLUSPLUS = m_Sport.m_PLUSPLUS + addData;
        } else if (m_Taxes != null){
            m_Taxes.m_PLUSPLUS = m_Taxes.m_PLUSPLUS + addData;
        } else if (m_Trade != null){
            m_Trade.m_PLUSPLUS = m_Trade.m_PLUSPLUS + addData;
        } else if (m_Work != null){
            m_Work.m_PLUSPLUS = m_Work.m_PLUSPLUS + addData;
        }
    }

    /**
     * Constructor
     *
     * @param context Context
     * @param day     current date
     * @param month   current date
     * @param year    current date
     */
    public MedicalDialog(Context context,
                         int day,
                         int month,
                         int year,
                         MainActivity mainActivity,
                         Army army,
                         Culture culture,
                         Ecology ecology,
                         Education education,
                         EmergencySituations emergencySituations,
                         Energetics energetics,
                         Family family,
                         ForeignAffairs foreignAffairs,
                         Health health,
                         Help help,
                         Housing housing,
                         Ideology ideology,
                         Infrastructure infrastructure,
                         Justice justice,
                         NationalBank nationalBank,
                         Police police,
                         PoliceOffice policeOffice,
                         PoliceWeapon policeWeapon,
                         Science science,
                         SecurityService securityService,
                         Shop shop,
                         Sport sport,
                         Taxes taxes,
                         Trade trade,
                         Work work) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData startData = new StartData(m_Context);
        // Starting amounts scale with the ratio of m_VVP at this game's id to m_VVP[140],
        // truncated by the int cast; e.g. a ratio of 2.0 gives glass 6, prosthetic 20, medicines
        // 10, vitamin 6 and equipment 8. They survive only when no saved row exists, since
        // getDataFromBD overwrites them otherwise.
        m_AMOUNT_glass = (int) (MyApplication.m_VVP[startData.GetId()] * 3.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_prosthetic = (int) (MyApplication.m_VVP[startData.GetId()] * 10.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_medicines = (int) (MyApplication.m_VVP[startData.GetId()] * 5.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_vitamin = (int) (MyApplication.m_VVP[startData.GetId()] * 3.0F / MyApplication.m_VVP[140]);
        m_AMOUNT_equipment = (int) (MyApplication.m_VVP[startData.GetId()] * 4.0F / MyApplication.m_VVP[140]);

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

        // The date must be stored before getDataFromBD runs, because its catch-up counts days up
        // to this date.
        m_Day = day;
        m_Month = month;
        m_Year = year;

        m_IdeologyGetData = new IdeologyGetData(m_Context);

        // Called last, since the load needs the database helper, the screen references for
        // crediting, the date for day counts and m_IdeologyGetData for the coefficient; calling it
        // earlier would credit nothing and count days from a zero date.
        getDataFromBD();
    }

    /**
     * Days passed since the start date (30-day months, 365-day years)
     *
     * @param date Date start in "day.month.year" form
     * @return amount days
     */
    private int getAmountDay(String date) {
        // E.g. stamp "10.3.2020" with m_Day 5, m_Month 3 and m_Year 2020 gives (4 - 3) * 30 + 0 +
        // (5 - 10) = 25 days.
        int dayStart;
        int monthStart;
        int yearStart;
        int dayFinish;
        int monthFinish;
        int yearFinish;

        // The dot is escaped because split takes a regular expression; a non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        String[] data = date.split("\\.");

        if (data.length == 3) {
            dayStart = Integer.parseInt(data[0]);
            monthStart = Integer.parseInt(data[1]);
            yearStart = Integer.parseInt(data[2]);

            dayFinish = m_Day;
            // The current month gets the same +1 that SaveDataToBD applies when stamping, so both
            // sides of the subtraction use a 1-based month.
            monthFinish = m_Month + 1;
            yearFinish = m_Year;

            // Each unit is subtracted separately, so a negative day or month difference is offset
            // by the larger unit; e.g. 28.12.2020 to 2.1.2021 gives (1 - 12) * 30 + 365 + (2 - 28)
            // = 9.
            return (monthFinish - monthStart) * 30 + (yearFinish - yearStart) * 365 + (dayFinish - dayStart);
        }
        // A stamp that does not split into exactly three parts counts as zero days.
        return 0;
    }

    /**
     * get data from BD
     */
    private void getDataFromBD() {
        // Queries the whole table but reads only the first row, the one SaveDataToBD inserts on
        // first launch and later updates with id = 1.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("medicalindustry", null, null, null, null, null, null);

        // With no row, the else branch keeps the m_VVP-based starting amounts and writes them as
        // the first row.
        if ((cursor != null) && (cursor.getCount() > 0) && cursor.moveToFirst()) {
            // amount
            m_AMOUNT_glass = cursor.getInt(cursor.getColumnIndex("amountglass"));
            m_AMOUNT_prosthetic = cursor.getInt(cursor.getColumnIndex("amountprosthetic"));
            m_AMOUNT_medicines = cursor.getInt(cursor.getColumnIndex("amountmedicines"));
            m_AMOUNT_vitamin = cursor.getInt(cursor.getColumnIndex("amountvitamin"));
            m_AMOUNT_equipment = cursor.getInt(cursor.getColumnIndex("amountequipment"));

            // buildings
            m_BULDING_glass = cursor.getInt(cursor.getColumnIndex("buildingglass"));
            m_BULDING_prosthetic = cursor.getInt(cursor.getColumnIndex("buildingprosthetic"));
            m_BULDING_medicines = cursor.getInt(cursor.getColumnIndex("buildingmedicines"));
            m_BULDING_vitamin = cursor.getInt(cursor.getColumnIndex("buildingvitamin"));
            m_BULDING_equipment = cursor.getInt(cursor.getColumnIndex("buildingequipment"));

            // data
            m_TIME_START_glass = cursor.getString(cursor.getColumnIndex("timeglass"));
            m_TIME_START_prosthetic = cursor.getString(cursor.getColumnIndex("timeprosthetic"));
            m_TIME_START_medicines = cursor.getString(cursor.getColumnIndex("timemedicines"));
            m_TIME_START_vitamin = cursor.getString(cursor.getColumnIndex("timevitamin"));
            m_TIME_START_equipment = cursor.getString(cursor.getColumnIndex("timeequipment"));

            // time
            m_TIME_BULDING_glass = cursor.getInt(cursor.getColumnIndex("timebuildingglass"));
            m_TIME_BULDING_prosthetic = cursor.getInt(cursor.getColumnIndex("timebuildingprosthetic"));
            m_TIME_BULDING_medicines = cursor.getInt(cursor.getColumnIndex("timebuildingmedicines"));
            m_TIME_BULDING_vitamin = cursor.getInt(cursor.getColumnIndex("timebuildingvitamin"));
            m_TIME_BULDING_equipment = cursor.getInt(cursor.getColumnIndex("timebuildingequipment"));

            // Glass
            if (!m_TIME_START_glass.equals("")) {
                // Catch-up for time away: the saved countdown shrinks by the days since its stamp.
                // A result below zero is clamped to 0, so the next UpdateDataBuilding call
                // completes all remaining buildings at once; exactly 0 takes neither branch and
                // ends the same way.
                m_TIME_BULDING_glass = m_TIME_BULDING_glass - getAmountDay(m_TIME_START_glass);
                if (m_TIME_BULDING_glass < 0) {
                    m_TIME_BULDING_glass = 0;
                } else if (m_TIME_BULDING_glass > 0) {
                    // Counts buildings the shrunken countdown has passed: all queued work is
                    // buildings * unit time, and the part already done divided by the unit time,
                    // truncated, is the number finished. E.g. 3 glass buildings, countdown 300
                    // saved, 100 days away: 300 - 100 = 200, and (312 - 200) / 104 = 1 finished,
                    // leaving 2.
                    int AMOUNT = (m_BULDING_glass * m_TIME_glass - m_TIME_BULDING_glass) / m_TIME_glass;
                    m_AMOUNT_glass += AMOUNT;

                    // Only a nonzero count credits the screen and raises the flag for
                    // DialogInform; the credit is multiplied by the count, so two buildings add
                    // twice the coefficient-scaled base.
                    if (AMOUNT > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff() * AMOUNT);
                        m_CHECK_glass = true;
                    }

                    // Removing the finished buildings keeps the queue in step with the countdown,
                    // so the threshold test in UpdateDataBuilding carries on from here.
                    m_BULDING_glass -= AMOUNT;

                }
            }

            // Prosthetic
            if (!m_TIME_START_prosthetic.equals("")) {
                m_TIME_BULDING_prosthetic = m_TIME_BULDING_prosthetic - getAmountDay(m_TIME_START_prosthetic);
                if (m_TIME_BULDING_prosthetic < 0) {
                    m_TIME_BULDING_prosthetic = 0;
                } else if (m_TIME_BULDING_prosthetic > 0) {
                    // Same catch-up with 1966 per building; e.g. 2 buildings with 3000 left give
                    // (3932 - 3000) / 1966 = 0, so nothing completes and no flag is raised.
                    int AMOUNT = (m_BULDING_prosthetic * m_TIME_prosthetic - m_TIME_BULDING_prosthetic) / m_TIME_prosthetic;
                    m_AMOUNT_prosthetic += AMOUNT;

                    if (AMOUNT > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff() * AMOUNT);
                        m_CHECK_prosthetic = true;
                    }

                    m_BULDING_prosthetic -= AMOUNT;
                }
            }

            // Medicines
            if (!m_TIME_START_medicines.equals("")) {
                m_TIME_BULDING_medicines = m_TIME_BULDING_medicines - getAmountDay(m_TIME_START_medicines);
                if (m_TIME_BULDING_medicines < 0) {
                    m_TIME_BULDING_medicines = 0;
                } else if (m_TIME_BULDING_medicines > 0) {
                    // E.g. 4 medicines buildings with 1000 left give (2500 - 1000) / 625 = 2
                    // finished, leaving 2 queued.
                    int AMOUNT = (m_BULDING_medicines * m_TIME_medicines - m_TIME_BULDING_medicines) / m_TIME_medicines;
                    m_AMOUNT_medicines += AMOUNT;

                    if (AMOUNT > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff() * AMOUNT);
                        m_CHECK_medicines = true;
                    }

                    m_BULDING_medicines -= AMOUNT;
                }
            }

            // Vitamin
            if (!m_TIME_START_vitamin.equals("")) {
                m_TIME_BULDING_vitamin = m_TIME_BULDING_vitamin - getAmountDay(m_TIME_START_vitamin);
                if (m_TIME_BULDING_vitamin < 0) {
                    m_TIME_BULDING_vitamin = 0;
                } else if (m_TIME_BULDING_vitamin > 0) {
                    // With a single building the result is (936 - remaining) / 936 = 0 for any
                    // positive remaining, so a lone building never completes here; it completes in
                    // UpdateDataBuilding once its countdown has reached 0.
                    int AMOUNT = (m_BULDING_vitamin * m_TIME_vitamin - m_TIME_BULDING_vitamin) / m_TIME_vitamin;
                    m_AMOUNT_vitamin += AMOUNT;

                    if (AMOUNT > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff() * AMOUNT);
                        m_CHECK_vitamin = true;
                    }

                    m_BULDING_vitamin -= AMOUNT;
                }
            }

            // Equipment
            if (!m_TIME_START_equipment.equals("")) {
                m_TIME_BULDING_equipment = m_TIME_BULDING_equipment - getAmountDay(m_TIME_START_equipment);
                if (m_TIME_BULDING_equipment < 0) {
                    m_TIME_BULDING_equipment = 0;
                } else if (m_TIME_BULDING_equipment > 0) {
                    int AMOUNT = (m_BULDING_equipment * m_TIME_equipment - m_TIME_BULDING_equipment) / m_TIME_equipment;
                    m_AMOUNT_equipment += AMOUNT;

                    if (AMOUNT > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff() * AMOUNT);
                        m_CHECK_equipment = true;
                    }

                    m_BULDING_equipment -= AMOUNT;
                }
            }
        } else {
            // Marks the row as missing so SaveDataToBD inserts it instead of updating a row that
            // does not exist.
            m_FirstLaunch = true;
            SaveDataToBD();
        }

        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Dialog
     */
    public void DialogInform(){
        // The dialog and its layout are built once and reused on later calls; the minimum width is
        // half the visible window frame, e.g. 540 for a 1080-pixel-wide frame. m_Context must be
        // an Activity for the casts here and below.
        if (infoDialog == null) {
            infoDialog = new Dialog(m_Context);

            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            Rect rectangle = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            MainLayout.setMinimumWidth((int) (rectangle.width() * 0.5f));
        }

        // All flags write the same TextView, so when several products finished only the last in
        // this order, equipment last, is shown, yet every flag is lowered; with no flag set the
        // text from the layout or from an earlier call remains.
        TextView view = (TextView) MainLayout.findViewById(R.id.textView375);
        if (m_CHECK_glass) {
            view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.lightglass) + "\"");
            m_CHECK_glass = false;
        }
        if (m_CHECK_prosthetic) {
            view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.medprostheric) + "\"");
            m_CHECK_prosthetic = false;
        }
        if (m_CHECK_medicines) {
            view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.medmed) + "\"");
            m_CHECK_medicines = false;
        }
        if (m_CHECK_vitamin) {
            view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.medvitamin) + "\"");
            m_CHECK_vitamin = false;
        }
        if (m_CHECK_equipment) {
            view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.medequipment) + "\"");
            m_CHECK_equipment = false;
        }

        infoDialog.setContentView(MainLayout);
        // Showing is skipped while the activity is finishing, and since the flags were already
        // lowered above, that message is not shown on a later call.
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

    /**
     * Save Data
     */
    public void SaveDataToBD() {
        // Stamps use a 1-based month, matching what getAmountDay compares against.
        int Month = m_Month + 1;

        // A product still counting down is restamped with today's date, because its stored
        // countdown already contains every decrement up to now; on the next load getAmountDay then
        // subtracts only the days after this save. A product at 0 keeps its stamp, which
        // UpdateDataBuilding empties when its last building completes.
        if (m_TIME_BULDING_glass != 0) {
            m_TIME_START_glass = m_Day + "." + Month + "." + m_Year;
        }

        if (m_TIME_BULDING_prosthetic != 0) {
            m_TIME_START_prosthetic = m_Day + "." + Month + "." + m_Year;
        }

        if (m_TIME_BULDING_medicines != 0) {
            m_TIME_START_medicines = m_Day + "." + Month + "." + m_Year;
        }

        if (m_TIME_BULDING_vitamin != 0) {
            m_TIME_START_vitamin = m_Day + "." + Month + "." + m_Year;
        }

        if (m_TIME_BULDING_equipment != 0) {
            m_TIME_START_equipment = m_Day + "." + Month + "." + m_Year;
        }

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();

        // All twenty columns are written in one transaction; endTransaction in the finally block
        // commits only if setTransactionSuccessful was reached, so an exception leaves the stored
        // row unchanged.
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();

            // amount
            contentValues.put("amountglass", m_AMOUNT_glass);
            contentValues.put("amountprosthetic", m_AMOUNT_prosthetic);
            contentValues.put("amountmedicines", m_AMOUNT_medicines);
            contentValues.put("amountvitamin", m_AMOUNT_vitamin);
            contentValues.put("amountequipment", m_AMOUNT_equipment);

            // buildings
            contentValues.put("buildingglass", m_BULDING_glass);
            contentValues.put("buildingprosthetic", m_BULDING_prosthetic);
            contentValues.put("buildingmedicines", m_BULDING_medicines);
            contentValues.put("buildingvitamin", m_BULDING_vitamin);
            contentValues.put("buildingequipment", m_BULDING_equipment);

            // time start
            contentValues.put("timeglass", m_TIME_START_glass);
            contentValues.put("timeprosthetic", m_TIME_START_prosthetic);
            contentValues.put("timemedicines", m_TIME_START_medicines);
            contentValues.put("timevitamin", m_TIME_START_vitamin);
            contentValues.put("timeequipment", m_TIME_START_equipment);

            // time
            contentValues.put("timebuildingglass", m_TIME_BULDING_glass);
            contentValues.put("timebuildingprosthetic", m_TIME_BULDING_prosthetic);
            contentValues.put("timebuildingmedicines", m_TIME_BULDING_medicines);
            contentValues.put("timebuildingvitamin", m_TIME_BULDING_vitamin);
            contentValues.put("timebuildingequipment", m_TIME_BULDING_equipment);

            // The first save inserts and lowers the flag, so every later save updates the row with
            // id = 1.
            if (m_FirstLaunch) {
                db.insert("medicalindustry", null, contentValues);
                m_FirstLaunch = false;
            } else {
                db.update("medicalindustry", contentValues, "id = 1", null);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * UPDATE DATA
     **/
    public boolean UpdateDataBuilding(int day, int month, int year) {
        // Stores the date for later stamps and day counts, then advances each product's countdown
        // by one step.
        m_Day = day;
        m_Month = month;
        m_Year = year;
        boolean finished = false;

        // Glass
        if (m_TIME_BULDING_glass > 0) {
            // A building completes when the countdown falls below the work of the buildings behind
            // it, buildings * unit - unit; e.g. 2 glass buildings: after decrementing to 103, 2 *
            // 104 - 104 = 104 > 103, so one finishes and 1 remains. At most one completes per
            // product per call here.
            m_TIME_BULDING_glass--;
            if ((m_BULDING_glass * m_TIME_glass - m_TIME_glass) > m_TIME_BULDING_glass) {
                m_AMOUNT_glass += 1;
                m_BULDING_glass -= 1;

                AddDataToPlusPlus(m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_glass = true;

                // Products are handled in the order glass, prosthetic, medicines, vitamin,
                // equipment. Every product counts down on each call, and the result reports
                // whether any of them completed.
                finished = true;
            }
        } else {
            // Countdown at 0 with buildings left: all of them complete at once and the stamp is
            // emptied. A lone last building always ends here, since its threshold 1 * unit - unit
            // = 0 is never greater than the countdown; it completes on the call after the
            // countdown reaches 0.
            if (m_BULDING_glass > 0) {
                m_AMOUNT_glass += m_BULDING_glass;
                m_TIME_START_glass = "";

                // The credit multiplies by the building count, so it has to be taken before that
                // count is set to zero below.
                AddDataToPlusPlus(m_PLUSPLUS_glass * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_glass);

                m_BULDING_glass = 0;

                m_CHECK_glass = true;

                finished = true;
            }
        }

        // Prosthetic
        if (m_TIME_BULDING_prosthetic > 0) {
            m_TIME_BULDING_prosthetic--;
            // Same test with 1966 per building; e.g. with 3 queued the first finishes when the
            // countdown drops to 3931, since 2 * 1966 = 3932 > 3931.
            if ((m_BULDING_prosthetic * m_TIME_prosthetic - m_TIME_prosthetic) > m_TIME_BULDING_prosthetic) {
                m_AMOUNT_prosthetic += 1;
                m_BULDING_prosthetic -= 1;

                AddDataToPlusPlus(m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_prosthetic = true;

                finished = true;
            }
        } else {
            if (m_BULDING_prosthetic > 0) {
                m_AMOUNT_prosthetic += m_BULDING_prosthetic;
                m_TIME_START_prosthetic = "";

                AddDataToPlusPlus(m_PLUSPLUS_prosthetic * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_prosthetic);

                m_BULDING_prosthetic = 0;

                m_CHECK_prosthetic = true;

                finished = true;
            }
        }

        // Medicines
        if (m_TIME_BULDING_medicines > 0) {
            m_TIME_BULDING_medicines--;
            // With 625 per building, 2 queued finish the first when the countdown drops to 624,
            // since 2 * 625 - 625 = 625 > 624.
            if ((m_BULDING_medicines * m_TIME_medicines - m_TIME_medicines) > m_TIME_BULDING_medicines) {
                m_AMOUNT_medicines += 1;
                m_BULDING_medicines -= 1;

                AddDataToPlusPlus(m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_medicines = true;

                finished = true;
            }
        } else {
            if (m_BULDING_medicines > 0) {
                m_AMOUNT_medicines += m_BULDING_medicines;
                m_TIME_START_medicines = "";

                AddDataToPlusPlus(m_PLUSPLUS_medicines * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_medicines);

                m_BULDING_medicines = 0;

                m_CHECK_medicines = true;

                finished = true;
            }
        }

        // Vitamin
        if (m_TIME_BULDING_vitamin > 0) {
            m_TIME_BULDING_vitamin--;
            // With 936 per building, 3 queued finish the first when the countdown drops below 2 *
            // 936 = 1872.
            if ((m_BULDING_vitamin * m_TIME_vitamin - m_TIME_vitamin) > m_TIME_BULDING_vitamin) {
                m_AMOUNT_vitamin += 1;
                m_BULDING_vitamin -= 1;

                AddDataToPlusPlus(m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_vitamin = true;

                finished = true;
            }
        } else {
            if (m_BULDING_vitamin > 0) {
                m_AMOUNT_vitamin += m_BULDING_vitamin;
                m_TIME_START_vitamin = "";

                AddDataToPlusPlus(m_PLUSPLUS_vitamin * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_vitamin);

                m_BULDING_vitamin = 0;

                m_CHECK_vitamin = true;

                finished = true;
            }
        }

        // Equipment
        if (m_TIME_BULDING_equipment > 0) {
            m_TIME_BULDING_equipment--;
            // With 1723 per building, 2 queued finish the first when the countdown drops to 1722.
            if ((m_BULDING_equipment * m_TIME_equipment - m_TIME_equipment) > m_TIME_BULDING_equipment) {
                m_AMOUNT_equipment += 1;
                m_BULDING_equipment -= 1;

                AddDataToPlusPlus(m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_equipment = true;

                finished = true;
            }
        } else {
            if (m_BULDING_equipment > 0) {
                m_AMOUNT_equipment += m_BULDING_equipment;
                m_TIME_START_equipment = "";

                AddDataToPlusPlus(m_PLUSPLUS_equipment * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_equipment);

                m_BULDING_equipment = 0;

                m_CHECK_equipment = true;

                finished = true;
            }
        }

        return finished;
    }
}
