/*
 * Tracks construction of five kinds of ferrous metallurgy buildings (ironore, manganeseore,
 * steelplant, cokeplant, refracplant) and keeps their state in the single-row SQLite table
 * ferrousmetallurgy. The constructor seeds default finished counts, then getDataFromBD loads the
 * saved row and advances each active countdown by the days elapsed since its saved start date.
 * UpdateDataBuilding is then called with each new date and counts one day off per call. Finished
 * units add a bonus to the m_PLUSPLUS of the first non-null activity passed in and raise flags
 * that DialogInform turns into a message. SaveDataToBD writes the in-memory state back and
 * re-stamps start dates, so elapsed days are not counted twice.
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
 * State lives in plain fields between saves; a new instance rebuilds it from the table and
 * re-applies the days elapsed since the stored start dates.
 */
public class FerrousMetallurgyDialog  {
    private String TAG = "FerrousMetallurgyDialog";//Тэг

    /**
     * Days needed to finish one unit of each kind. A batch of n units needs n times this, and the
     * countdown formulas in getDataFromBD and UpdateDataBuilding divide by or multiply with these
     * values, so they must stay positive.
     */
    private final int m_TIME_ironore = 709; //время постройки одного ironore
    private final int m_TIME_manganeseore = 391; //время постройки одного manganeseore
    private final int m_TIME_steelplant = 2534; //время постройки одного steelplant
    private final int m_TIME_cokeplant = 2129; //время постройки одного cokeplant
    private final int m_TIME_refracplant = 810; //время постройки одного refracplant
    /**
     * Finished counts per kind. The constructor's scaled defaults survive only when the table has
     * no row yet; otherwise they are replaced by the stored values.
     */
    private int m_AMOUNT_ironore = 0; //количество ironore
    private int m_AMOUNT_manganeseore = 0; //количество manganeseore
    private int m_AMOUNT_steelplant = 0; //количество steelplant
    private int m_AMOUNT_cokeplant = 0; //количество cokeplant
    private int m_AMOUNT_refracplant = 0; //количество refracplant
    /**
     * Units still under construction per kind. The count falls as units finish and is set to 0
     * when the batch countdown ends.
     */
    private int m_BULDING_ironore = 0; //строем ironore
    private int m_BULDING_manganeseore = 0; //строем manganeseore
    private int m_BULDING_steelplant = 0; //строем steelplant
    private int m_BULDING_cokeplant = 0; //строем cokeplant
    private int m_BULDING_refracplant = 0; //строем refracplant
    /**
     * Remaining days for the whole batch of each kind. Loading takes off the elapsed days and
     * clamps the result at 0, and each UpdateDataBuilding call takes off one day only while the
     * value is positive.
     */
    private int m_TIME_BULDING_ironore = 0; //время строительства ironore
    private int m_TIME_BULDING_manganeseore = 0; //время строительства manganeseore
    private int m_TIME_BULDING_steelplant = 0; //время строительства steelplant
    private int m_TIME_BULDING_cokeplant = 0; //время строительства cokeplant
    private int m_TIME_BULDING_refracplant = 0; //время строительства refracplant
    /**
     * Start of the current countdown as day.month.year with a one-based month, or empty when no
     * countdown is running. getDataFromBD measures elapsed days from it, and UpdateDataBuilding
     * empties it when a batch completes.
     */
    private String m_TIME_START_ironore = ""; //время с которого начали строить
    private String m_TIME_START_manganeseore = ""; //время с которого начали строить
    private String m_TIME_START_steelplant = ""; //время с которого начали строить
    private String m_TIME_START_cokeplant = ""; //время с которого начали строить
    private String m_TIME_START_refracplant = ""; //время с которого начали строить

    /**
     * Set only when the table has no row, so the next SaveDataToBD inserts instead of updating the
     * row with id 1.
     */
    private boolean m_FirstLaunch = false; //первый запуск программы
    /**
     * Raised whenever at least one unit of the kind finishes, during loading or in
     * UpdateDataBuilding; DialogInform reads and clears them.
     */
    private boolean m_CHECK_ironore = false;//выводим инфо о окончании постройки
    private boolean m_CHECK_manganeseore = false;//выводим инфо о окончании постройки
    private boolean m_CHECK_steelplant = false;//выводим инфо о окончании постройки
    private boolean m_CHECK_cokeplant = false;//выводим инфо о окончании постройки
    private boolean m_CHECK_refracplant = false;//выводим инфо о окончании постройки

    /**
     * Both the layout and the dialog are created by the first DialogInform call and reused
     * afterwards.
     */
    private LinearLayout MainLayout;//разметка окна
    private Dialog infoDialog = null;//Окно информация о завершении постройки

    /**
     * DialogInform casts this to Activity, so it must be an Activity whenever that method is
     * called.
     */
    private final Context m_Context;//контекст
    private DBHelper m_DBHelper;//база данных
    //активити, в которую идет прибавка
    private final MainActivity m_MainActivity;
    /**
     * Only one of these targets ever receives a bonus: the first non-null one in the order that
     * AddDataToPlusPlus checks them.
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
     * Current date supplied by the caller. m_Month is written and compared with +1, so it is
     * zero-based, while stored start dates are one-based.
     */
    private int m_Day = 0;//день
    private int m_Month = 0;//месяц
    private int m_Year = 0;//год
    private final IdeologyGetData m_IdeologyGetData;//данные по идеологии
    //прибавка за одну готовую постройку
    private final float m_PLUSPLUS_ironore = 958F;
    private final float m_PLUSPLUS_manganeseore = 10F;
    private final float m_PLUSPLUS_steelplant = 3424F;
    private final float m_PLUSPLUS_cokeplant = 2876F;
    private final float m_PLUSPLUS_refracplant = 1095F;

    //Конструктор
    public FerrousMetallurgyDialog(Context context, int day, int month, int year,
                                   MainActivity mainActivity, Army army, Culture culture, Ecology ecology, Education education,
                                   EmergencySituations emergencySituations, Energetics energetics, Family family, ForeignAffairs foreignAffairs,
                                   Health health, Help help, Housing housing, Ideology ideology, Infrastructure infrastructure,
                                   Justice justice, NationalBank nationalBank, Police police, PoliceOffice policeOffice, PoliceWeapon policeWeapon,
                                   Science science, SecurityService securityService, Shop shop, Sport sport, Taxes taxes, Trade trade, Work work) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData m_StartData = new StartData(m_Context);
        // Each default base count is multiplied by m_VVP at the StartData id over m_VVP at index
        // 140 and truncated to int. For example, a ratio of 0.5 gives (int)(29 * 0.5) = 14 for
        // ironore.
        m_AMOUNT_ironore = (int) (29F * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_manganeseore = (int) (11F * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_steelplant = (int) (13F * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_cokeplant = (int) (8F * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_refracplant = (int) (18F * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140]);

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
        // The date must be stored before getDataFromBD runs: elapsed days are measured against it,
        // and a first-launch save stamps start dates from it.
        m_Day = day;
        m_Month = month;
        m_Year = year;
        m_IdeologyGetData = new IdeologyGetData(m_Context);//данные по идеологии

        // Loading runs last so the activity targets and the ideology data, both used when
        // crediting catch-up bonuses, are already assigned.
        getDataFromBD();//считаем из базы данных
    }

    //Добавка к приросту первой заданной активити
    private void AddDataToPlusPlus(float data) {
        // The targets are checked in a fixed order, and the first non-null one gets the whole
        // amount. If several targets are non-null, the later ones receive nothing.
        if (m_MainActivity != null) {
            m_MainActivity.m_PLUSPLUS += data;
        } else if (m_Army != null) {
            m_Army.m_PLUSPLUS += data;
        } else if (m_Culture != null) {
            m_Culture.m_PLUSPLUS += data;
        } else if (m_Ecology != null) {
            m_Ecology.m_PLUSPLUS += data;
        } else if (m_Education != null) {
            m_Education.m_PLUSPLUS += data;
        } else if (m_EmergencySituations != null) {
            m_EmergencySituations.m_PLUSPLUS += data;
        } else if (m_Energetics != null) {
            m_Energetics.m_PLUSPLUS += data;
        } else if (m_Family != null) {
            m_Family.m_PLUSPLUS += data;
        } else if (m_ForeignAffairs != null) {
            m_ForeignAffairs.m_PLUSPLUS += data;
        } else if (m_Generalstaff != null) {
            m_Generalstaff.m_PLUSPLUS += data;
        } else if (m_Health != null) {
            m_Health.m_PLUSPLUS += data;
        } else if (m_Help != null) {
            m_Help.m_PLUSPLUS += data;
        } else if (m_Housing != null) {
            m_Housing.m_PLUSPLUS += data;
        } else if (m_Ideology != null) {
            m_Ideology.m_PLUSPLUS += data;
        } else if (m_Infrastructure != null) {
            m_Infrastructure.m_PLUSPLUS += data;
        } else if (m_Justice != null) {
            m_Justice.m_PLUSPLUS += data;
        } else if (m_Map != null) {
            m_Map.m_PLUSPLUS += data;
        } else if (m_NationalBank != null) {
            m_NationalBank.m_PLUSPLUS += data;
        } else if (m_Police != null) {
            m_Police.m_PLUSPLUS += data;
        } else if (m_PoliceOffice != null) {
            m_PoliceOffice.m_PLUSPLUS += data;
        } else if (m_PoliceWeapon != null) {
            m_PoliceWeapon.m_PLUSPLUS += data;
        } else if (m_Science != null) {
            m_Science.m_PLUSPLUS += data;
        } else if (m_SecurityService != null) {
            m_SecurityService.m_PLUSPLUS += data;
        } else if (m_Shop != null) {
            m_Shop.m_PLUSPLUS += data;
        } else if (m_Sport != null) {
            m_Sport.m_PLUSPLUS += data;
        } else if (m_Taxes != null) {
            m_Taxes.m_PLUSPLUS += data;
        } else if (m_Trade != null) {
            m_Trade.m_PLUSPLUS += data;
        } else if (m_Work != null) {
            m_Work.m_PLUSPLUS += data;
        }
    }

    //Получаем количество дней
    private int getAmountDay(String mDateStart) {
        // Returns 0 when the string does not split into exactly three parts, for example an empty
        // start date.
        int intday=0;
        String[] sourceStrArray;
        // The dot is escaped because split takes a regular expression, in which a bare dot matches
        // any character.
        sourceStrArray = mDateStart.split("\\.");
        if (sourceStrArray.length==3)//удачное разделение
        {
            // Integer.parseInt throws NumberFormatException if a part is not a plain integer.
            int day = Integer.parseInt(sourceStrArray[0]);
            int month = Integer.parseInt(sourceStrArray[1]);
            int year = Integer.parseInt(sourceStrArray[2]);
            // Elapsed days are approximated with 365-day years and 30-day months, and the current
            // month gets +1 to match the one-based stored month. For example, a start of 10.3.2020
            // and a current date of day 5, m_Month 3, year 2020 give 0 + (4 - 3) * 30 + 5 - 10 =
            // 25.
            intday=((m_Year-year)*365)+((m_Month+1-month)*30)+m_Day-day;//30 дней в любом месяце
        }
        return intday;
    }

    //считаем из базы данных
    private void getDataFromBD() {
        // Only the first row is read; SaveDataToBD keeps the table at one row by inserting once
        // and then updating id 1.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("ferrousmetallurgy", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {//есть данные
                m_AMOUNT_ironore = cursor.getInt(cursor.getColumnIndex("amountironore"));
                m_AMOUNT_manganeseore = cursor.getInt(cursor.getColumnIndex("amountmanganeseore"));
                m_AMOUNT_steelplant = cursor.getInt(cursor.getColumnIndex("amountsteelplant"));
                m_AMOUNT_cokeplant = cursor.getInt(cursor.getColumnIndex("amountcokeplant"));
                m_AMOUNT_refracplant = cursor.getInt(cursor.getColumnIndex("amountrefracplant"));

                m_BULDING_ironore = cursor.getInt(cursor.getColumnIndex("buildingironore"));
                m_BULDING_manganeseore = cursor.getInt(cursor.getColumnIndex("buildingmanganeseore"));
                m_BULDING_steelplant = cursor.getInt(cursor.getColumnIndex("buildingsteelplant"));
                m_BULDING_cokeplant = cursor.getInt(cursor.getColumnIndex("buildingcokeplant"));
                m_BULDING_refracplant = cursor.getInt(cursor.getColumnIndex("buildingrefracplant"));

                m_TIME_START_ironore = cursor.getString(cursor.getColumnIndex("timeironore"));
                m_TIME_START_manganeseore = cursor.getString(cursor.getColumnIndex("timemanganeseore"));
                m_TIME_START_steelplant = cursor.getString(cursor.getColumnIndex("timesteelplant"));
                m_TIME_START_cokeplant = cursor.getString(cursor.getColumnIndex("timecokeplant"));
                m_TIME_START_refracplant = cursor.getString(cursor.getColumnIndex("timerefracplant"));

                m_TIME_BULDING_ironore = cursor.getInt(cursor.getColumnIndex("timebuildingironore"));
                m_TIME_BULDING_manganeseore = cursor.getInt(cursor.getColumnIndex("timebuildingmanganeseore"));
                m_TIME_BULDING_steelplant = cursor.getInt(cursor.getColumnIndex("timebuildingsteelplant"));
                m_TIME_BULDING_cokeplant = cursor.getInt(cursor.getColumnIndex("timebuildingcokeplant"));
                m_TIME_BULDING_refracplant = cursor.getInt(cursor.getColumnIndex("timebuildingrefracplant"));

                // An empty start date means no countdown is running for this kind, so the stored
                // counts are used as they are.
                if (!m_TIME_START_ironore.equals("")) {
                    int ostDay = getAmountDay(m_TIME_START_ironore);//количество дней прошло
                    // Takes off the days passed since the start date was last stamped by
                    // SaveDataToBD.
                    m_TIME_BULDING_ironore = m_TIME_BULDING_ironore - ostDay;
                    // If the time ran out while away, the remaining time is clamped to 0 and the
                    // units stay in m_BULDING_ironore. The next UpdateDataBuilding call then
                    // finishes them all in its else branch.
                    if (m_TIME_BULDING_ironore < 0) {
                        m_TIME_BULDING_ironore = 0;
                    } else {
                        // A remaining time of exactly 0 also skips the catch-up and ends up in the
                        // same else branch of UpdateDataBuilding.
                        if (m_TIME_BULDING_ironore > 0) {
                            // The finished units are the whole-unit part of the batch time already
                            // spent. For example, 3 units building (3 * 709 = 2127) with 1000 days
                            // left give (2127 - 1000) / 709 = 1 finished and 2 still building.
                            int amount = (m_BULDING_ironore * m_TIME_ironore - m_TIME_BULDING_ironore) / m_TIME_ironore;//сколько вышло
                            m_AMOUNT_ironore = m_AMOUNT_ironore + amount;//сколько стало
                            if (amount > 0) {
                                // All units that finished during the absence are credited in one
                                // call, and the flag lets DialogInform report it.
                                AddDataToPlusPlus(m_PLUSPLUS_ironore * m_IdeologyGetData.GetCurrentCoff() * amount);
                                m_CHECK_ironore = true;
                            }
                            m_BULDING_ironore = m_BULDING_ironore - amount;//сколько еще строится
                        }
                    }
                }
                // Same catch-up as for ironore, using the manganeseore unit time and bonus.
                if (!m_TIME_START_manganeseore.equals("")) {
                    int ostDay = getAmountDay(m_TIME_START_manganeseore);//количество дней прошло
                    m_TIME_BULDING_manganeseore = m_TIME_BULDING_manganeseore - ostDay;
                    if (m_TIME_BULDING_manganeseore < 0) {
                        m_TIME_BULDING_manganeseore = 0;
                    } else {
                        if (m_TIME_BULDING_manganeseore > 0) {
                            int amount = (m_BULDING_manganeseore * m_TIME_manganeseore - m_TIME_BULDING_manganeseore) / m_TIME_manganeseore;//сколько вышло
                            m_AMOUNT_manganeseore = m_AMOUNT_manganeseore + amount;//сколько стало
                            if (amount > 0) {
                                AddDataToPlusPlus(m_PLUSPLUS_manganeseore * m_IdeologyGetData.GetCurrentCoff() * amount);
                                m_CHECK_manganeseore = true;
                            }
                            m_BULDING_manganeseore = m_BULDING_manganeseore - amount;//сколько еще строится
                        }
                    }
                }
                // Same catch-up as for ironore, using the steelplant unit time and bonus.
                if (!m_TIME_START_steelplant.equals("")) {
                    int ostDay = getAmountDay(m_TIME_START_steelplant);//количество дней прошло
                    m_TIME_BULDING_steelplant = m_TIME_BULDING_steelplant - ostDay;
                    if (m_TIME_BULDING_steelplant < 0) {
                        m_TIME_BULDING_steelplant = 0;
                    } else {
                        if (m_TIME_BULDING_steelplant > 0) {
                            int amount = (m_BULDING_steelplant * m_TIME_steelplant - m_TIME_BULDING_steelplant) / m_TIME_steelplant;//сколько вышло
                            m_AMOUNT_steelplant = m_AMOUNT_steelplant + amount;//сколько стало
                            if (amount > 0) {
                                AddDataToPlusPlus(m_PLUSPLUS_steelplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                                m_CHECK_steelplant = true;
                            }
                            m_BULDING_steelplant = m_BULDING_steelplant - amount;//сколько еще строится
                        }
                    }
                }
                // Same catch-up as for ironore, using the cokeplant unit time and bonus.
                if (!m_TIME_START_cokeplant.equals("")) {
                    int ostDay = getAmountDay(m_TIME_START_cokeplant);//количество дней прошло
                    m_TIME_BULDING_cokeplant = m_TIME_BULDING_cokeplant - ostDay;
                    if (m_TIME_BULDING_cokeplant < 0) {
                        m_TIME_BULDING_cokeplant = 0;
                    } else {
                        if (m_TIME_BULDING_cokeplant > 0) {
                            int amount = (m_BULDING_cokeplant * m_TIME_cokeplant - m_TIME_BULDING_cokeplant) / m_TIME_cokeplant;//сколько вышло
                            m_AMOUNT_cokeplant = m_AMOUNT_cokeplant + amount;//сколько стало
                            if (amount > 0) {
                                AddDataToPlusPlus(m_PLUSPLUS_cokeplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                                m_CHECK_cokeplant = true;
                            }
                            m_BULDING_cokeplant = m_BULDING_cokeplant - amount;//сколько еще строится
                        }
                    }
                }
                // Same catch-up as for ironore, using the refracplant unit time and bonus. Nothing
                // in this method writes back; the reduced times become the stored baseline only
                // when SaveDataToBD pairs them with a fresh start date.
                if (!m_TIME_START_refracplant.equals("")) {
                    int ostDay = getAmountDay(m_TIME_START_refracplant);//количество дней прошло
                    m_TIME_BULDING_refracplant = m_TIME_BULDING_refracplant - ostDay;
                    if (m_TIME_BULDING_refracplant < 0) {
                        m_TIME_BULDING_refracplant = 0;
                    } else {
                        if (m_TIME_BULDING_refracplant > 0) {
                            int amount = (m_BULDING_refracplant * m_TIME_refracplant - m_TIME_BULDING_refracplant) / m_TIME_refracplant;//сколько вышло
                            m_AMOUNT_refracplant = m_AMOUNT_refracplant + amount;//сколько стало
                            if (amount > 0) {
                                AddDataToPlusPlus(m_PLUSPLUS_refracplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                                m_CHECK_refracplant = true;
                            }
                            m_BULDING_refracplant = m_BULDING_refracplant - amount;//сколько еще строится
                        }
                    }
                }
        } else {//первый запуск
            // No stored row exists: the scaled defaults are kept and inserted as the first row.
            m_FirstLaunch = true;
            SaveDataToBD();//пишем в базу данных
        }
        // The cursor is closed on both paths, whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

    //Окно информация о завершении постройки
    public void DialogInform() {
        // The minimum width is half the width of the activity window's visible display frame.
        if (infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);
            Rect displayRectangle = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        }
        // Each raised flag overwrites the same text view, so when several kinds finished at once
        // only the last one checked is shown, yet every flag is cleared. If no flag is raised, the
        // text left from the previous call stays.
        TextView msg = (TextView) MainLayout.findViewById(R.id.textView375);
        if (m_CHECK_ironore) {
            msg.setText(m_Context.getResources().getString(R.string.finishbuild)+" \"" + m_Context.getResources().getString(R.string.ferrousironore)+"\"");
            m_CHECK_ironore = false;
        }
        if (m_CHECK_manganeseore) {
            msg.setText(m_Context.getResources().getString(R.string.finishbuild)+" \"" +  m_Context.getResources().getString(R.string.ferrousmanga)+"\"");
            m_CHECK_manganeseore = false;
        }
        if (m_CHECK_steelplant) {
            msg.setText(m_Context.getResources().getString(R.string.finishbuild)+" \"" + m_Context.getResources().getString(R.string.ferroussteel)+"\"");
            m_CHECK_steelplant = false;
        }
        if (m_CHECK_cokeplant) {
            msg.setText(m_Context.getResources().getString(R.string.finishbuild)+" \"" + m_Context.getResources().getString(R.string.ferrouscoke)+"\"");
            m_CHECK_cokeplant = false;
        }
        if (m_CHECK_refracplant) {
            msg.setText(m_Context.getResources().getString(R.string.finishbuild)+" \"" + m_Context.getResources().getString(R.string.ferrousrefrac)+"\"");
            m_CHECK_refracplant = false;
        }
        infoDialog.setContentView(MainLayout);
        // Nothing is shown while the activity is finishing, because showing a dialog for a closing
        // window can fail.
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

    //пишем в базу данных
    public void SaveDataToBD() {
        // Re-stamping pairs the start date with the remaining time just computed, so the next load
        // subtracts only days passed after this save. A kind with zero remaining time keeps its
        // old or empty stamp.
        if (m_TIME_BULDING_ironore != 0) {//время строительства не 0
            // For example, day 5, m_Month 3, year 2020 is stored as 5.4.2020.
            m_TIME_START_ironore = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if (m_TIME_BULDING_manganeseore != 0) {//время строительства не 0
            m_TIME_START_manganeseore = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if (m_TIME_BULDING_steelplant != 0) {//время строительства не 0
            m_TIME_START_steelplant = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if (m_TIME_BULDING_cokeplant != 0) {//время строительства не 0
            m_TIME_START_cokeplant = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if (m_TIME_BULDING_refracplant != 0) {//время строительства не 0
            m_TIME_START_refracplant = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // All columns are written in one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls the write back.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("amountironore", m_AMOUNT_ironore);
            cv.put("amountmanganeseore", m_AMOUNT_manganeseore);
            cv.put("amountsteelplant", m_AMOUNT_steelplant);
            cv.put("amountcokeplant", m_AMOUNT_cokeplant);
            cv.put("amountrefracplant", m_AMOUNT_refracplant);

            cv.put("buildingironore", m_BULDING_ironore);
            cv.put("buildingmanganeseore", m_BULDING_manganeseore);
            cv.put("buildingsteelplant", m_BULDING_steelplant);
            cv.put("buildingcokeplant", m_BULDING_cokeplant);
            cv.put("buildingrefracplant", m_BULDING_refracplant);

            cv.put("timeironore", m_TIME_START_ironore);
            cv.put("timemanganeseore", m_TIME_START_manganeseore);
            cv.put("timesteelplant", m_TIME_START_steelplant);
            cv.put("timecokeplant", m_TIME_START_cokeplant);
            cv.put("timerefracplant", m_TIME_START_refracplant);

            cv.put("timebuildingironore", m_TIME_BULDING_ironore);
            cv.put("timebuildingmanganeseore", m_TIME_BULDING_manganeseore);
            cv.put("timebuildingsteelplant", m_TIME_BULDING_steelplant);
            cv.put("timebuildingcokeplant", m_TIME_BULDING_cokeplant);
            cv.put("timebuildingrefracplant", m_TIME_BULDING_refracplant);
            // The first save inserts the row and clears the flag, so every later save updates the
            // row with id 1 instead of adding rows.
            if (m_FirstLaunch) {
                db.insert("ferrousmetallurgy", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("ferrousmetallurgy", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    //Запрос обновить информацию по строительству
    public boolean UpdateDataBuilding(int day,int month,int year) {
        // The date is kept so that a later SaveDataToBD stamps new start dates with it.
        m_Day=day;//день
        m_Month=month;//месяц
        m_Year=year;//год
        // Becomes true if at least one unit of any kind finished during this call.
        boolean finished = false;
        if (m_TIME_BULDING_ironore>0){//проверим есть ли строительство
            // Each call counts exactly one day off the batch.
            m_TIME_BULDING_ironore--;//вычитаем время строительства
            // OstTime is the time still needed by the units queued after the next one to finish.
            // Once the remaining time drops below it, one unit is done. Trace: 2 units at 709
            // start at 1418 and OstTime is 709, so the first unit finishes when the remaining time
            // falls to 708.
            int OstTime=m_BULDING_ironore*m_TIME_ironore-m_TIME_ironore;
            // Only one unit can finish per call here. With a single unit left OstTime is 0, which
            // no remaining time can exceed, so the last unit finishes in the else branch on the
            // call after the time reaches 0.
            if (OstTime>m_TIME_BULDING_ironore){//одна постройка готова
                m_AMOUNT_ironore++;
                m_BULDING_ironore--;
                AddDataToPlusPlus(m_PLUSPLUS_ironore*m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_ironore=true;
                finished = true;
            }
        }else{//время вышло
            // The countdown is over, so every unit still building is finished at once with one
            // combined bonus. The start date is cleared so the next load skips the catch-up for
            // this kind.
            if (m_BULDING_ironore>0) {
                m_AMOUNT_ironore = m_AMOUNT_ironore + m_BULDING_ironore;
                m_TIME_START_ironore = "";
                AddDataToPlusPlus(m_PLUSPLUS_ironore * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_ironore);
                m_BULDING_ironore = 0;
                m_CHECK_ironore = true;
                finished = true;
            }
        }
        // Same daily step as for ironore, using the manganeseore unit time and bonus.
        if (m_TIME_BULDING_manganeseore>0){//проверим есть ли строительство
            m_TIME_BULDING_manganeseore--;//вычитаем время строительства
            int OstTime=m_BULDING_manganeseore*m_TIME_manganeseore-m_TIME_manganeseore;
            if (OstTime>m_TIME_BULDING_manganeseore){//одна постройка готова
                m_AMOUNT_manganeseore++;
                m_BULDING_manganeseore--;
                AddDataToPlusPlus(m_PLUSPLUS_manganeseore*m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_manganeseore=true;
                finished = true;
            }
        }else{//время вышло
            if (m_BULDING_manganeseore>0) {
                m_AMOUNT_manganeseore = m_AMOUNT_manganeseore + m_BULDING_manganeseore;
                m_TIME_START_manganeseore = "";
                AddDataToPlusPlus(m_PLUSPLUS_manganeseore * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_manganeseore);
                m_BULDING_manganeseore = 0;
                m_CHECK_manganeseore = true;
                finished = true;
            }
        }
        // Same daily step as for ironore, using the steelplant unit time and bonus.
        if (m_TIME_BULDING_steelplant>0){//проверим есть ли строительство
            m_TIME_BULDING_steelplant--;//вычитаем время строительства
            int OstTime=m_BULDING_steelplant*m_TIME_steelplant-m_TIME_steelplant;
            if (OstTime>m_TIME_BULDING_steelplant){//одна постройка готова
                m_AMOUNT_steelplant++;
                m_BULDING_steelplant--;
                AddDataToPlusPlus(m_PLUSPLUS_steelplant*m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_steelplant=true;
                finished = true;
            }
        }else{//время вышло
            if (m_BULDING_steelplant>0) {
                m_AMOUNT_steelplant = m_AMOUNT_steelplant + m_BULDING_steelplant;
                m_TIME_START_steelplant = "";
                AddDataToPlusPlus(m_PLUSPLUS_steelplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_steelplant);
                m_BULDING_steelplant = 0;
                m_CHECK_steelplant = true;
                finished = true;
            }
        }
        // Same daily step as for ironore, using the cokeplant unit time and bonus.
        if (m_TIME_BULDING_cokeplant>0){//проверим есть ли строительство
            m_TIME_BULDING_cokeplant--;//вычитаем время строительства
            int OstTime=m_BULDING_cokeplant*m_TIME_cokeplant-m_TIME_cokeplant;
            if (OstTime>m_TIME_BULDING_cokeplant){//одна постройка готова
                m_AMOUNT_cokeplant++;
                m_BULDING_cokeplant--;
                AddDataToPlusPlus(m_PLUSPLUS_cokeplant*m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_cokeplant=true;
                finished = true;
            }
        }else{//время вышло
            if (m_BULDING_cokeplant>0) {
                m_AMOUNT_cokeplant = m_AMOUNT_cokeplant + m_BULDING_cokeplant;
                m_TIME_START_cokeplant = "";
                AddDataToPlusPlus(m_PLUSPLUS_cokeplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cokeplant);
                m_BULDING_cokeplant = 0;
                m_CHECK_cokeplant = true;
                finished = true;
            }
        }
        // Same daily step as for ironore, using the refracplant unit time and bonus.
        if (m_TIME_BULDING_refracplant>0){//проверим есть ли строительство
            m_TIME_BULDING_refracplant--;//вычитаем время строительства
            int OstTime=m_BULDING_refracplant*m_TIME_refracplant-m_TIME_refracplant;
            if (OstTime>m_TIME_BULDING_refracplant){//одна постройка готова
                m_AMOUNT_refracplant++;
                m_BULDING_refracplant--;
                AddDataToPlusPlus(m_PLUSPLUS_refracplant*m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_refracplant=true;
                finished = true;
            }
        }else{//время вышло
            if (m_BULDING_refracplant>0) {
                m_AMOUNT_refracplant = m_AMOUNT_refracplant + m_BULDING_refracplant;
                m_TIME_START_refracplant = "";
                AddDataToPlusPlus(m_PLUSPLUS_refracplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_refracplant);
                m_BULDING_refracplant = 0;
                m_CHECK_refracplant = true;
                finished = true;
            }
        }
        // Only memory is changed; the new counts and times reach the table only when SaveDataToBD
        // is called.
        return finished;//строительств больше нет
    }
}
