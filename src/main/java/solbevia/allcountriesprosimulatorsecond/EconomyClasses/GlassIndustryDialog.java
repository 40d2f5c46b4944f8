/*
 * Tracks five kinds of glass and ceramics plants: how many the player owns, how many are queued
 * for construction, and how many game days the queue still needs. All of this is kept in one row
 * of the "glassindustry" table. The constructor seeds the owned counts from MyApplication.m_VVP,
 * then loads the saved row and credits plants whose build time passed since the last save; with no
 * row it inserts the seeded values instead. UpdateDataBuilding takes a new date and counts each
 * queue down by one day, SaveDataToBD stamps the date and writes the row back, and DialogInform
 * shows a notice for a finished plant. Each finished plant adds a bonus to the m_PLUSPLUS field of
 * one screen object passed to the constructor.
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

@SuppressWarnings("ALL")
public class GlassIndustryDialog {
    private String TAG = "GlassIndustryDialog";

    private final Context m_Context;
    private LinearLayout MainLayout;
    private DBHelper m_DBHelper;

    /**
     * Days one plant of each kind takes to build. getDataFromBD and UpdateDataBuilding read the
     * remaining-time fields as the total for the whole queue, built one after another. For
     * example, three queued warefactory plants cover 3 * 1877 = 5631 days.
     */
    private final int m_TIME_warefactory = 1877;//Стеклозавод
    private final int m_TIME_glassfactory = 302;//Стеклянный шар
    private final int m_TIME_porcplant = 1016;//Фарфоровый завод
    private final int m_TIME_porcfactory = 1147;//Фабрика посуды
    private final int m_TIME_brickwork = 1944;//Кирпичный завод

    /**
     * Plants already built, per kind. These are seeded in the constructor and replaced by the
     * saved row whenever one exists.
     */
    private int m_AMOUNT_warefactory = 0;//Стеклозавод
    private int m_AMOUNT_glassfactory = 0;//Стеклянный шар
    private int m_AMOUNT_porcplant = 0;//Фарфоровый завод
    private int m_AMOUNT_porcfactory = 0;//Фабрика посуды
    private int m_AMOUNT_brickwork = 0;//Кирпичный завод

    /**
     * Plants still queued, per kind. Each completion moves one into the built count, or all of
     * them once the timer has reached 0.
     */
    private int m_BULDING_warefactory = 0;//Стеклозавод
    private int m_BULDING_glassfactory = 0;//Стеклянный шар
    private int m_BULDING_porcplant = 0;//Фарфоровый завод
    private int m_BULDING_porcfactory = 0;//Фабрика посуды
    private int m_BULDING_brickwork = 0;//Кирпичный завод

    /**
     * Days left for the whole queue of each kind; 0 means there is nothing left to wait for.
     */
    private int m_TIME_BULDING_warefactory = 0;//Стеклозавод
    private int m_TIME_BULDING_glassfactory = 0;//Стеклянный шар
    private int m_TIME_BULDING_porcplant = 0;//Фарфоровый завод
    private int m_TIME_BULDING_porcfactory = 0;//Фабрика посуды
    private int m_TIME_BULDING_brickwork = 0;//Кирпичный завод

    /**
     * Date in "day.month.year" form from which the matching remaining time was last counted. It is
     * "" when no build is in progress, which makes getDataFromBD skip the catch-up for that kind.
     */
    private String m_TIME_START_warefactory = "";//Стеклозавод
    private String m_TIME_START_glassfactory = "";//Стеклянный шар
    private String m_TIME_START_porcplant = "";//Фарфоровый завод
    private String m_TIME_START_porcfactory = "";//Фабрика посуды
    private String m_TIME_START_brickwork = "";//Кирпичный завод

    /**
     * Set only when no saved row exists, so the next SaveDataToBD inserts a row instead of
     * updating one. It is cleared right after that insert.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Screen objects that can receive bonuses. AddDataToPlusPlus credits only the first non-null
     * one in this declaration order, so if several are non-null only the earliest gets anything.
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
     * Current game date. m_Month is kept one below the month written into date strings, since both
     * SaveDataToBD and getAmountDay add 1 to it.
     */
    private int m_Day = 0;
    private int m_Month = 0;
    private int m_Year = 0;

    /**
     * Completion flags, set when a plant of that kind finishes and read and cleared by
     * DialogInform.
     */
    private boolean m_CHECK_warefactory = false;//Стеклозавод
    private boolean m_CHECK_glassfactory = false;//Стеклянный шар
    private boolean m_CHECK_porcplant = false;//Фарфоровый завод
    private boolean m_CHECK_porcfactory = false;//Фабрика посуды
    private boolean m_CHECK_brickwork = false;//Кирпичный завод

    /**
     * Built on the first DialogInform call and reused by later ones.
     */
    private Dialog infoDialog = null;
    private final IdeologyGetData m_IdeologyGetData;

    /**
     * Bonus per finished plant of each kind. It is multiplied by the ideology coefficient, and by
     * the number of plants finished at once, before being added.
     */
    private final float m_PLUSPLUS_warefactory = 98.0f;//Стеклозавод
    private final float m_PLUSPLUS_glassfactory = 7.0f;//Стеклянный шар
    private final float m_PLUSPLUS_porcplant = 53.0f;//Фарфоровый завод
    private final float m_PLUSPLUS_porcfactory = 60.0f;//Фабрика посуды
    private final float m_PLUSPLUS_brickwork = 136.0f;//Кирпичный завод

    /**
     * The date fields and m_IdeologyGetData are assigned before getDataFromBD runs. This order
     * matters because the catch-up there measures elapsed days from m_Day, m_Month and m_Year and
     * scales bonuses by the ideology coefficient.
     */
    public GlassIndustryDialog(Context m_Context, int m_Day, int m_Month, int m_Year, MainActivity m_MainActivity, Army m_Army, Culture m_Culture, Ecology m_Ecology, Education m_Education, EmergencySituations m_EmergencySituations, Energetics m_Energetics, Family m_Family, ForeignAffairs m_ForeignAffairs, Health m_Health, Help m_Help, Housing m_Housing, Ideology m_Ideology, Infrastructure m_Infrastructure, Justice m_Justice, NationalBank m_NationalBank, Police m_Police, PoliceOffice m_PoliceOffice, PoliceWeapon m_PoliceWeapon, Science m_Science, SecurityService m_SecurityService, Shop m_Shop, Sport m_Sport, Taxes m_Taxes, Trade m_Trade, Work m_Work) {
        this.m_Context = m_Context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData m_StartData = new StartData(m_Context);

        // Seed counts scale with the player's entry in MyApplication.m_VVP relative to the entry
        // at index 140, truncated toward zero. A ratio of 1.0 gives 9 here, and a ratio of 0.5
        // gives 4.5, which truncates to 4. These seeds survive only when no saved row exists.
        m_AMOUNT_warefactory = (int) (MyApplication.m_VVP[m_StartData.GetId()] * 9.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_glassfactory = (int) (MyApplication.m_VVP[m_StartData.GetId()] * 16.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_porcplant = (int) (MyApplication.m_VVP[m_StartData.GetId()] * 7.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_porcfactory = (int) (MyApplication.m_VVP[m_StartData.GetId()] * 13.0f / MyApplication.m_VVP[140]);
        m_AMOUNT_brickwork = (int) (MyApplication.m_VVP[m_StartData.GetId()] * 11.0f / MyApplication.m_VVP[140]);

        this.m_MainActivity = m_MainActivity;
        this.m_Army = m_Army;
        this.m_Culture = m_Culture;
        this.m_Ecology = m_Ecology;
        this.m_Education = m_Education;
        this.m_EmergencySituations = m_EmergencySituations;
        this.m_Energetics = m_Energetics;
        this.m_Family = m_Family;
        this.m_ForeignAffairs = m_ForeignAffairs;
        // No constructor parameter feeds these two fields, so their branches in AddDataToPlusPlus
        // never run for this class.
        m_Generalstaff = null;
        this.m_Health = m_Health;
        this.m_Help = m_Help;
        this.m_Housing = m_Housing;
        this.m_Ideology = m_Ideology;
        this.m_Infrastructure = m_Infrastructure;
        this.m_Justice = m_Justice;
        m_Map = null;
        this.m_NationalBank = m_NationalBank;
        this.m_Police = m_Police;
        this.m_PoliceOffice = m_PoliceOffice;
        this.m_PoliceWeapon = m_PoliceWeapon;
        this.m_Science = m_Science;
        this.m_SecurityService = m_SecurityService;
        this.m_Shop = m_Shop;
        this.m_Sport = m_Sport;
        this.m_Taxes = m_Taxes;
        this.m_Trade = m_Trade;
        this.m_Work = m_Work;

        this.m_Day = m_Day;
        this.m_Month = m_Month;
        this.m_Year = m_Year;

        m_IdeologyGetData = new IdeologyGetData(m_Context);
        getDataFromBD();
    }

    /**
     * Adds the bonus to m_PLUSPLUS of the first non-null screen reference, in a fixed order
     * starting with m_MainActivity. At most one object receives it, and if all references are null
     * the bonus is dropped.
     */
    private void AddDataToPlusPlus(float PlusPlus) {
        if (m_MainActivity != null) {
            m_MainActivity.m_PLUSPLUS += PlusPlus;
        } else if (m_Army != null) {
            m_Army.m_PLUSPLUS += PlusPlus;
        } else if (m_Culture != null) {
            m_Culture.m_PLUSPLUS += PlusPlus;
        } else if (m_Ecology != null) {
            m_Ecology.m_PLUSPLUS += PlusPlus;
        } else if (m_Education != null) {
            m_Education.m_PLUSPLUS += PlusPlus;
        } else if (m_EmergencySituations != null) {
            m_EmergencySituations.m_PLUSPLUS += PlusPlus;
        } else if (m_Energetics != null) {
            m_Energetics.m_PLUSPLUS += PlusPlus;
        } else if (m_Family != null) {
            m_Family.m_PLUSPLUS += PlusPlus;
        } else if (m_ForeignAffairs != null) {
            m_ForeignAffairs.m_PLUSPLUS += PlusPlus;
        } else if (m_Generalstaff != null) {
            m_Generalstaff.m_PLUSPLUS += PlusPlus;
        } else if (m_Health != null) {
            m_Health.m_PLUSPLUS += PlusPlus;
        } else if (m_Help != null) {
            m_Help.m_PLUSPLUS += PlusPlus;
        } else if (m_Housing != null) {
            m_Housing.m_PLUSPLUS += PlusPlus;
        } else if (m_Ideology != null) {
            m_Ideology.m_PLUSPLUS += PlusPlus;
        } else if (m_Infrastructure != null) {
            m_Infrastructure.m_PLUSPLUS += PlusPlus;
        } else if (m_Justice != null) {
            m_Justice.m_PLUSPLUS += PlusPlus;
        } else if (m_Map != null) {
            m_Map.m_PLUSPLUS += PlusPlus;
        } else if (m_NationalBank != null) {
            m_NationalBank.m_PLUSPLUS += PlusPlus;
        } else if (m_Police != null) {
            m_Police.m_PLUSPLUS += PlusPlus;
        } else if (m_PoliceOffice != null) {
            m_PoliceOffice.m_PLUSPLUS += PlusPlus;
        } else if (m_PoliceWeapon != null) {
            m_PoliceWeapon.m_PLUSPLUS += PlusPlus;
        } else if (m_Science != null) {
            m_Science.m_PLUSPLUS += PlusPlus;
        } else if (m_SecurityService != null) {
            m_SecurityService.m_PLUSPLUS += PlusPlus;
        } else if (m_Shop != null) {
            m_Shop.m_PLUSPLUS += PlusPlus;
        } else if (m_Sport != null) {
            m_Sport.m_PLUSPLUS += PlusPlus;
        } else if (m_Taxes != null) {
            m_Taxes.m_PLUSPLUS += PlusPlus;
        } else if (m_Trade != null) {
            m_Trade.m_PLUSPLUS += PlusPlus;
        } else if (m_Work != null) {
            m_Work.m_PLUSPLUS += PlusPlus;
        }
    }

    /**
     * Approximates the days between a "day.month.year" string and the current game date, using
     * 365-day years and 30-day months. Example: stored "10.3.2020" with m_Day 15, m_Month 3 (month
     * 4) and m_Year 2020 gives 0*365 + 1*30 + 5 = 35. A string without exactly three dot-separated
     * parts, including "", yields 0. A stored date after the current one yields a negative count.
     */
    private int getAmountDay(String str) {
        int Amount = 0;
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character.
        String[] tokens = str.split("\\.");
        if (tokens.length == 3) {
            // Non-numeric parts make Integer.parseInt throw NumberFormatException, which
            // propagates to the caller.
            int day = Integer.parseInt(tokens[0]);
            int month = Integer.parseInt(tokens[1]);
            int year = Integer.parseInt(tokens[2]);
            // Converts the stored month offset to the 1-based month that SaveDataToBD writes, so
            // both sides of the subtraction use the same base.
            int curMonth = m_Month + 1;
            Amount = (m_Year - year) * 365 + (curMonth - month) * 30 + (m_Day - day);
        }
        return Amount;
    }

    /**
     * Loads the first row of "glassindustry" into the fields. For each kind with a start date, it
     * then applies the days elapsed since that date, crediting whole plants already finished. An
     * empty table instead marks a first launch and writes the seeded values through SaveDataToBD.
     */
    private void getDataFromBD() {
        // Queries all columns of all rows; only the first row is read.
        Cursor c = m_DBHelper.getWritableDatabase().query("glassindustry", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            m_AMOUNT_warefactory = c.getInt(c.getColumnIndex("amountwarefactory"));
            m_AMOUNT_glassfactory = c.getInt(c.getColumnIndex("amountglassfactory"));
            m_AMOUNT_porcplant = c.getInt(c.getColumnIndex("amountporcplant"));
            m_AMOUNT_porcfactory = c.getInt(c.getColumnIndex("amountporcfactory"));
            m_AMOUNT_brickwork = c.getInt(c.getColumnIndex("amountbrickwork"));

            m_BULDING_warefactory = c.getInt(c.getColumnIndex("buildingwarefactory"));
            m_BULDING_glassfactory = c.getInt(c.getColumnIndex("buildingglassfactory"));
            m_BULDING_porcplant = c.getInt(c.getColumnIndex("buildingporcplant"));
            m_BULDING_porcfactory = c.getInt(c.getColumnIndex("buildingporcfactory"));
            m_BULDING_brickwork = c.getInt(c.getColumnIndex("buildingbrickwork"));

            // Start dates are needed before the block below, which compares each against the
            // current date.
            m_TIME_START_warefactory = c.getString(c.getColumnIndex("timewarefactory"));
            m_TIME_START_glassfactory = c.getString(c.getColumnIndex("timeglassfactory"));
            m_TIME_START_porcplant = c.getString(c.getColumnIndex("timeporcplant"));
            m_TIME_START_porcfactory = c.getString(c.getColumnIndex("timeporcfactory"));
            m_TIME_START_brickwork = c.getString(c.getColumnIndex("timebrickwork"));

            m_TIME_BULDING_warefactory = c.getInt(c.getColumnIndex("timebuildingwarefactory"));
            m_TIME_BULDING_glassfactory = c.getInt(c.getColumnIndex("timebuildingglassfactory"));
            m_TIME_BULDING_porcplant = c.getInt(c.getColumnIndex("timebuildingporcplant"));
            m_TIME_BULDING_porcfactory = c.getInt(c.getColumnIndex("timebuildingporcfactory"));
            m_TIME_BULDING_brickwork = c.getInt(c.getColumnIndex("timebuildingbrickwork"));

            //Стеклозавод
            if (!m_TIME_START_warefactory.equals("")) {
                // Remaining queue time after subtracting the days passed since the stored start
                // date.
                m_TIME_BULDING_warefactory = m_TIME_BULDING_warefactory - getAmountDay(m_TIME_START_warefactory);
                // An overdue timer is clamped to 0. Its queued plants stay in
                // m_BULDING_warefactory, and the zero-timer branch of UpdateDataBuilding moves all
                // of them to the built count on its next call. A timer at exactly 0 also skips the
                // block below, with the same result.
                if (m_TIME_BULDING_warefactory < 0) {
                    m_TIME_BULDING_warefactory = 0;
                } else if (m_TIME_BULDING_warefactory > 0) {
                    // Days already worked off the queue; dividing by the per-plant time gives the
                    // number of whole plants finished. Example: 3 queued at 1877 days each with
                    // 3000 days left gives rest = 5631 - 3000 = 2631 and data = 1, so one plant is
                    // added and 2 stay queued.
                    int rest = m_BULDING_warefactory * m_TIME_warefactory - m_TIME_BULDING_warefactory;
                    int data = rest / m_TIME_warefactory;
                    m_AMOUNT_warefactory = m_AMOUNT_warefactory + data;
                    if (data > 0) {
                        // The bonus and the notice flag are applied only when at least one plant
                        // actually finished.
                        AddDataToPlusPlus(m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff() * data);
                        m_CHECK_warefactory = true;
                    }
                    m_BULDING_warefactory = m_BULDING_warefactory - data;
                }
            }
            //Стеклянный шар
            if (!m_TIME_START_glassfactory.equals("")) {
                // Same catch-up as for warefactory, at 302 days per plant. Two queued with 400
                // days left give rest = 604 - 400 = 204 and data 0, so nothing is credited yet.
                m_TIME_BULDING_glassfactory = m_TIME_BULDING_glassfactory - getAmountDay(m_TIME_START_glassfactory);
                if (m_TIME_BULDING_glassfactory < 0) {
                    m_TIME_BULDING_glassfactory = 0;
                } else if (m_TIME_BULDING_glassfactory > 0) {
                    int rest = m_BULDING_glassfactory * m_TIME_glassfactory - m_TIME_BULDING_glassfactory;
                    int data = rest / m_TIME_glassfactory;
                    m_AMOUNT_glassfactory = m_AMOUNT_glassfactory + data;
                    if (data > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff() * data);
                        m_CHECK_glassfactory = true;
                    }
                    m_BULDING_glassfactory = m_BULDING_glassfactory - data;
                }
            }
            //Фарфоровый завод
            if (!m_TIME_START_porcplant.equals("")) {
                // Same catch-up at 1016 days per plant. Two queued with 1000 days left give rest =
                // 2032 - 1000 = 1032 and data 1, so one plant is credited.
                m_TIME_BULDING_porcplant = m_TIME_BULDING_porcplant - getAmountDay(m_TIME_START_porcplant);
                if (m_TIME_BULDING_porcplant < 0) {
                    m_TIME_BULDING_porcplant = 0;
                } else if (m_TIME_BULDING_porcplant > 0) {
                    int rest = m_BULDING_porcplant * m_TIME_porcplant - m_TIME_BULDING_porcplant;
                    int data = rest / m_TIME_porcplant;
                    m_AMOUNT_porcplant = m_AMOUNT_porcplant + data;
                    if (data > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff() * data);
                        m_CHECK_porcplant = true;
                    }
                    m_BULDING_porcplant = m_BULDING_porcplant - data;
                }
            }
            //Фабрика посуды
            if (!m_TIME_START_porcfactory.equals("")) {
                // Same catch-up at 1147 days per plant. The integer division drops partial
                // progress, which stays in the remaining timer.
                m_TIME_BULDING_porcfactory = m_TIME_BULDING_porcfactory - getAmountDay(m_TIME_START_porcfactory);
                if (m_TIME_BULDING_porcfactory < 0) {
                    m_TIME_BULDING_porcfactory = 0;
                } else if (m_TIME_BULDING_porcfactory > 0) {
                    int rest = m_BULDING_porcfactory * m_TIME_porcfactory - m_TIME_BULDING_porcfactory;
                    int data = rest / m_TIME_porcfactory;
                    m_AMOUNT_porcfactory = m_AMOUNT_porcfactory + data;
                    if (data > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff() * data);
                        m_CHECK_porcfactory = true;
                    }
                    m_BULDING_porcfactory = m_BULDING_porcfactory - data;
                }
            }
            //Кирпичный завод
            if (!m_TIME_START_brickwork.equals("")) {
                // Same catch-up at 1944 days per plant, the longest of the five kinds.
                m_TIME_BULDING_brickwork = m_TIME_BULDING_brickwork - getAmountDay(m_TIME_START_brickwork);
                if (m_TIME_BULDING_brickwork < 0) {
                    m_TIME_BULDING_brickwork = 0;
                } else if (m_TIME_BULDING_brickwork > 0) {
                    int rest = m_BULDING_brickwork * m_TIME_brickwork - m_TIME_BULDING_brickwork;
                    int data = rest / m_TIME_brickwork;
                    m_AMOUNT_brickwork = m_AMOUNT_brickwork + data;
                    if (data > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff() * data);
                        m_CHECK_brickwork = true;
                    }
                    m_BULDING_brickwork = m_BULDING_brickwork - data;
                }
            }
        } else {
            // No row yet, so the seeded counts are inserted with zero timers and empty start
            // dates.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed on both the loaded and the first-launch paths.
        if (c != null) c.close();
    }

    /**
     * Shows the completion notice. The dialog and its inflated layout are built once and reused,
     * with a minimum width of half the visible window frame. Flags are checked in a fixed order
     * and each one overwrites the text, so when several are set only the last one checked is
     * shown, though all are cleared. If none is set, the text keeps whatever it held before.
     */
    public void DialogInform() {
        if (infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);
            //Получить размер экрана
            Rect displayRectangle = new Rect();
            // m_Context is cast to Activity here and below, so it must be an Activity for this
            // method to work.
            Window window = ((Activity)m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            //Установить относительный размер диалога
            MainLayout.setMinimumWidth((int)(displayRectangle.width() * 0.5f));
        }

        // Looked up on each call because the text is rewritten for every notice.
        TextView textInfo = (TextView) MainLayout.findViewById(R.id.textView375);

        if (m_CHECK_warefactory) {
            textInfo.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.glassware) + "\"");
            m_CHECK_warefactory = false;
        }
        if (m_CHECK_glassfactory) {
            textInfo.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.glassglass) + "\"");
            m_CHECK_glassfactory = false;
        }
        if (m_CHECK_porcplant) {
            textInfo.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.glassporc) + "\"");
            m_CHECK_porcplant = false;
        }
        if (m_CHECK_porcfactory) {
            textInfo.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.glassporcf) + "\"");
            m_CHECK_porcfactory = false;
        }
        if (m_CHECK_brickwork) {
            textInfo.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.glassbrick) + "\"");
            m_CHECK_brickwork = false;
        }

        // The same layout instance is set as content on every call.
        infoDialog.setContentView(MainLayout);
        // Skips show while the Activity is finishing, since its window is going away.
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

    /**
     * Stamps the current date on every kind whose timer is non-zero, so the next getDataFromBD
     * subtracts only days passed after this save. It then writes all twenty columns in one
     * transaction. Kinds with a zero timer keep their previous start string, which
     * UpdateDataBuilding clears to "" when their queue empties.
     */
    public void SaveDataToBD() {
        // Stored month is 1-based, matching what getAmountDay compares against.
        int month = m_Month + 1;
        //Стеклозавод
        if (m_TIME_BULDING_warefactory != 0) {
            m_TIME_START_warefactory = m_Day + "." + month + "." + m_Year;
        }
        //Стеклянный шар
        if (m_TIME_BULDING_glassfactory != 0) {
            m_TIME_START_glassfactory = m_Day + "." + month + "." + m_Year;
        }
        //Фарфоровый завод
        if (m_TIME_BULDING_porcplant != 0) {
            m_TIME_START_porcplant = m_Day + "." + month + "." + m_Year;
        }
        //Фабрика посуды
        if (m_TIME_BULDING_porcfactory != 0) {
            m_TIME_START_porcfactory = m_Day + "." + month + "." + m_Year;
        }
        //Кирпичный завод
        if (m_TIME_BULDING_brickwork != 0) {
            m_TIME_START_brickwork = m_Day + "." + month + "." + m_Year;
        }
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The write is committed only if setTransactionSuccessful is reached; an exception skips
        // it, and endTransaction then rolls the change back.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            values.put("amountwarefactory", m_AMOUNT_warefactory);
            values.put("amountglassfactory", m_AMOUNT_glassfactory);
            values.put("amountporcplant", m_AMOUNT_porcplant);
            values.put("amountporcfactory", m_AMOUNT_porcfactory);
            values.put("amountbrickwork", m_AMOUNT_brickwork);

            values.put("buildingwarefactory", m_BULDING_warefactory);
            values.put("buildingglassfactory", m_BULDING_glassfactory);
            values.put("buildingporcplant", m_BULDING_porcplant);
            values.put("buildingporcfactory", m_BULDING_porcfactory);
            values.put("buildingbrickwork", m_BULDING_brickwork);

            values.put("timewarefactory", m_TIME_START_warefactory);
            values.put("timeglassfactory", m_TIME_START_glassfactory);
            values.put("timeporcplant", m_TIME_START_porcplant);
            values.put("timeporcfactory", m_TIME_START_porcfactory);
            values.put("timebrickwork", m_TIME_START_brickwork);

            values.put("timebuildingwarefactory", m_TIME_BULDING_warefactory);
            values.put("timebuildingglassfactory", m_TIME_BULDING_glassfactory);
            values.put("timebuildingporcplant", m_TIME_BULDING_porcplant);
            values.put("timebuildingporcfactory", m_TIME_BULDING_porcfactory);
            values.put("timebuildingbrickwork", m_TIME_BULDING_brickwork);

            // The first save after an empty table inserts a row; later saves update the row whose
            // id is 1.
            if (m_FirstLaunch) {
                db.insert("glassindustry", null, values);
                m_FirstLaunch = false;
            } else {
                db.update("glassindustry", values, "id = " + 1, null);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores the new date, then advances each build queue by one game day. While a timer runs, it
     * is decremented and one plant finishes when the timer drops below the time the rest of the
     * queue still needs. Once the timer is 0, all still-queued plants finish together and the
     * start date is cleared. Returns true if any kind finished a plant during this call.
     */
    public boolean UpdateDataBuilding(int m_DAY, int m_MONTH, int m_YEAR) {
        boolean finish = false;

        // The new date is stored first so that a later SaveDataToBD stamps start dates with it.
        m_Day = m_DAY;
        m_Month = m_MONTH;
        m_Year = m_YEAR;

        //Стеклозавод
        if (m_TIME_BULDING_warefactory > 0) {
            m_TIME_BULDING_warefactory = m_TIME_BULDING_warefactory - 1;
            // Example: with 2 queued, the threshold is 2*1877 - 1877 = 1877, so the timer falling
            // from 1877 to 1876 finishes one plant. The single plant left then has a threshold of
            // 0, which a non-negative timer never passes, so it is finished by the zero-timer
            // branch on a later call.
            if (m_BULDING_warefactory * m_TIME_warefactory - m_TIME_warefactory > m_TIME_BULDING_warefactory) {
                m_AMOUNT_warefactory = m_AMOUNT_warefactory + 1;
                m_BULDING_warefactory = m_BULDING_warefactory - 1;

                finish = true;
                AddDataToPlusPlus(m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_warefactory = true;
            }
        } else if (m_BULDING_warefactory > 0) {
            // Zero timer with plants still queued: all of them finish at once, and the bonus is
            // multiplied by their count.
            m_AMOUNT_warefactory = m_AMOUNT_warefactory + m_BULDING_warefactory;
            // Clearing the date makes getDataFromBD skip the catch-up for this kind, and
            // SaveDataToBD keeps "" because the timer is 0.
            m_TIME_START_warefactory = "";

            finish = true;
            AddDataToPlusPlus(m_PLUSPLUS_warefactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_warefactory);
            // Reset only after the bonus line, which still needs the queued count.
            m_BULDING_warefactory = 0;
            m_CHECK_warefactory = true;
        }
        //Стеклянный шар
        if (m_TIME_BULDING_glassfactory > 0) {
            // Same daily step as for warefactory, at 302 days per plant.
            m_TIME_BULDING_glassfactory = m_TIME_BULDING_glassfactory - 1;
            if (m_BULDING_glassfactory * m_TIME_glassfactory - m_TIME_glassfactory > m_TIME_BULDING_glassfactory) {
                m_AMOUNT_glassfactory = m_AMOUNT_glassfactory + 1;
                m_BULDING_glassfactory = m_BULDING_glassfactory - 1;

                finish = true;
                AddDataToPlusPlus(m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_glassfactory = true;
            }
        } else if (m_BULDING_glassfactory > 0) {
            // Finishes every remaining queued plant once the timer has run out.
            m_AMOUNT_glassfactory = m_AMOUNT_glassfactory + m_BULDING_glassfactory;
            m_TIME_START_glassfactory = "";

            finish = true;
            AddDataToPlusPlus(m_PLUSPLUS_glassfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_glassfactory);
            m_BULDING_glassfactory = 0;
            m_CHECK_glassfactory = true;
        }
        //Фарфоровый завод
        if (m_TIME_BULDING_porcplant > 0) {
            // Same daily step at 1016 days per plant.
            m_TIME_BULDING_porcplant = m_TIME_BULDING_porcplant - 1;
            if (m_BULDING_porcplant * m_TIME_porcplant - m_TIME_porcplant > m_TIME_BULDING_porcplant) {
                m_AMOUNT_porcplant = m_AMOUNT_porcplant + 1;
                m_BULDING_porcplant = m_BULDING_porcplant - 1;

                finish = true;
                AddDataToPlusPlus(m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_porcplant = true;
            }
        } else if (m_BULDING_porcplant > 0) {
            // Finishes every remaining queued plant once the timer has run out.
            m_AMOUNT_porcplant = m_AMOUNT_porcplant + m_BULDING_porcplant;
            m_TIME_START_porcplant = "";

            finish = true;
            AddDataToPlusPlus(m_PLUSPLUS_porcplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_porcplant);
            m_BULDING_porcplant = 0;
            m_CHECK_porcplant = true;
        }
        //Фабрика посуды
        if (m_TIME_BULDING_porcfactory > 0) {
            // Same daily step at 1147 days per plant.
            m_TIME_BULDING_porcfactory = m_TIME_BULDING_porcfactory - 1;
            if (m_BULDING_porcfactory * m_TIME_porcfactory - m_TIME_porcfactory > m_TIME_BULDING_porcfactory) {
                m_AMOUNT_porcfactory = m_AMOUNT_porcfactory + 1;
                m_BULDING_porcfactory = m_BULDING_porcfactory - 1;

                finish = true;
                AddDataToPlusPlus(m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_porcfactory = true;
            }
        } else if (m_BULDING_porcfactory > 0) {
            // Finishes every remaining queued plant once the timer has run out.
            m_AMOUNT_porcfactory = m_AMOUNT_porcfactory + m_BULDING_porcfactory;
            m_TIME_START_porcfactory = "";

            finish = true;
            AddDataToPlusPlus(m_PLUSPLUS_porcfactory * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_porcfactory);
            m_BULDING_porcfactory = 0;
            m_CHECK_porcfactory = true;
        }
        //Кирпичный завод
        if (m_TIME_BULDING_brickwork > 0) {
            // Same daily step at 1944 days per plant.
            m_TIME_BULDING_brickwork = m_TIME_BULDING_brickwork - 1;
            if (m_BULDING_brickwork * m_TIME_brickwork - m_TIME_brickwork > m_TIME_BULDING_brickwork) {
                m_AMOUNT_brickwork = m_AMOUNT_brickwork + 1;
                m_BULDING_brickwork = m_BULDING_brickwork - 1;

                finish = true;
                AddDataToPlusPlus(m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_brickwork = true;
            }
        } else if (m_BULDING_brickwork > 0) {
            // Finishes every remaining queued plant once the timer has run out.
            m_AMOUNT_brickwork = m_AMOUNT_brickwork + m_BULDING_brickwork;
            m_TIME_START_brickwork = "";

            finish = true;
            AddDataToPlusPlus(m_PLUSPLUS_brickwork * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_brickwork);
            m_BULDING_brickwork = 0;
            m_CHECK_brickwork = true;
        }

        // True when any kind finished a plant during this call; the matching m_CHECK flags stay
        // set until DialogInform clears them.
        return finish;
    }
}
