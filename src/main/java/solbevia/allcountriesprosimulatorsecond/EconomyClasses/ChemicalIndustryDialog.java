/*
 * Tracks the player's chemical-industry buildings (salt mining, nitrogen, soda, plastics and
 * phosphate plants): how many exist, how many are queued and how many construction days remain for
 * each queue. The constructor seeds counts from GDP and then loads the saved row, crediting
 * buildings that finished while the game was closed. After that, the owner calls
 * UpdateDataBuilding once per game day and SaveDataToBD to persist. Each finished building adds a
 * weighted value to the m_PLUSPLUS field of whichever screen object was passed in, and sets a flag
 * that DialogInform turns into a one-off message.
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
 * Keeps five parallel groups of per-building fields (duration, amount, queued, days left, start
 * date, finished flag, coefficient) that every method handles in the same fixed order; adding a
 * building type means extending every group and every method.
 */
public class ChemicalIndustryDialog
{
    /**
     * Shared database helper, taken from DBHelper.getInstance and used for both reading and
     * writing the "chemicalindustry" table.
     */
    private DBHelper m_DBHelper;
    private final Context m_Context;
    private LinearLayout MainLayout;
    private String TAG = "ChemicalIndustryDialog";
//Постройки хим. отрасли
    private final int m_TIME_saltmining = 780;//Разработка месторождений соли
    private final int m_TIME_nitrogenplant = 2140;//Азотно-туковый завод
    private final int m_TIME_sodaplant = 1564;//Содовый завод
    private final int m_TIME_plasticsplant = 580;//Пластмассовый завод
    private final int m_TIME_phospplant = 3444;//Фосфорный завод
//КОЛИЧЕСТВО. Начальное количество зависит от экономики
    private int m_AMOUNT_saltmining = 0;//колво
    private int m_AMOUNT_nitrogenplant = 0;
    private int m_AMOUNT_sodaplant = 0;
    private int m_AMOUNT_plasticsplant = 0;
    private int m_AMOUNT_phospplant = 0;
//Сколько строится
    private int m_BULDING_saltmining = 0;
    private int m_BULDING_nitrogenplant = 0;
    private int m_BULDING_sodaplant = 0;
    private int m_BULDING_plasticsplant = 0;
    private int m_BULDING_phospplant = 0;
//Оставшееся время строительства каждого вида зданий
    private int m_TIME_BULDING_saltmining = 0;
    private int m_TIME_BULDING_nitrogenplant = 0;
    private int m_TIME_BULDING_sodaplant = 0;
    private int m_TIME_BULDING_plasticsplant = 0;
    private int m_TIME_BULDING_phospplant = 0;

    /**
     * Date stamps in "day.month.year" form with a 1-based month; SaveDataToBD writes them and
     * getAmountDay reads them back. An empty string means nothing is being timed.
     */
    private String m_TIME_START_saltmining = "";//Дата начала разработки месторождений соли
    private String m_TIME_START_nitrogenplant = "";//Дата начала строительства азотно-тукового завода
    private String m_TIME_START_sodaplant = "";
    private String m_TIME_START_plasticsplant = "";
    private String m_TIME_START_phospplant = "";

    /**
     * Set when the table has no row yet, so the next save uses insert instead of update; the first
     * save clears it again.
     */
    private boolean m_FirstLaunch = false;
//ПЕРЕМЕННЫЕ ДЛЯ СООБЩЕНИЙ ЗАКОНЧИЛОСЬ ЧТО-ТО СТРОИТЬСЯ
    private boolean m_CHECK_saltmining = false;
    private boolean m_CHECK_nitrogenplant = false;
    private boolean m_CHECK_sodaplant = false;
    private boolean m_CHECK_plasticsplant =false;
    private boolean m_CHECK_phospplant = false;
//Текущая игровая дата
    private int m_Day;
    private int m_Month;
    private int m_Year;
    /**
     * Created lazily on the first DialogInform call and reused after that.
     */
    private Dialog infoDialog = null;
    /**
     * Supplies GetCurrentCoff, which scales every bonus added through AddDataToPlusPlus.
     */
    private final IdeologyGetData m_IdeologyGetData;
/*=======================КОНТРОЛЬ ЗА АКТИВИТИ КОТОРЫЕ ИСПОЛЬЗУЮТ ЭТОТ ДИАЛОГ*/
    private final MainActivity  m_MainActivity;
    private final Army          m_Army;
    private final Culture       m_Culture;
    private final Ecology       m_Ecology;
    private final Education     m_Education;
    private final EmergencySituations m_EmergencySituations;
    private final Energetics    m_Energetics;
    private final Family        m_Family;
    private final ForeignAffairs m_ForeignAffairs;
    private final Generalstaff  m_Generalstaff;
    private final Health        m_Health;
    private final Help          m_Help;
    private final Housing       m_Housing;
    private final Ideology      m_Ideology;
    private final Infrastructure m_Infrastructure;
    private final Justice       m_Justice;
    private final Map           m_Map;
    private final NationalBank  m_NationalBank;
    private final Police        m_Police;
    private final PoliceOffice  m_PoliceOffice;
    private final PoliceWeapon  m_PoliceWeapon;
    private final Science       m_Science;
    private final SecurityService m_SecurityService;
    private final Shop          m_Shop;
    private final Sport         m_Sport;
    private final Taxes         m_Taxes;
    private final Trade         m_Trade;
    private final Work          m_Work;
    //КОЭФИЦИЕНТЫ НА ПЛЮСПЛЮС
    private final float m_PLUSPLUS_saltmining = 41.f;//Разработка месторождений соли
    private final float m_PLUSPLUS_nitrogenplant = 191.f;//Азотно-туковый завод
    private final float m_PLUSPLUS_sodaplant = 123.f;//Содовый завод
    private final float m_PLUSPLUS_plasticsplant = 38.f;//Пластмассовый завод
    private final float m_PLUSPLUS_phospplant = 349.f;//Фосфорный завод

    /**
     * Builds the state in a fixed order: GDP-based defaults, owner references, game date and
     * ideology helper, then getDataFromBD, which needs both the date and the helper to credit
     * offline progress.
     */
    public ChemicalIndustryDialog(Context c, int d, int m, int y,
                                  MainActivity mainActivity, Army army, Culture culture, Ecology ecology,
                                  Education education, EmergencySituations emergencySituations, Energetics energetics,
                                  Family family, ForeignAffairs foreignAffairs, Health health, Help help,
                                  Housing housing, Ideology ideology, Infrastructure infrastructure, Justice justice,
                                  NationalBank nationalBank, Police police, PoliceOffice policeOffice,
                                  PoliceWeapon policeWeapon, Science science, SecurityService securityService, Shop shop,
                                  Sport sport, Taxes taxes, Trade trade, Work work)
    {
        this.m_Context = c;
        m_DBHelper = DBHelper.getInstance(m_Context);
        final StartData sp = new StartData(m_Context);
//Начальное количество по ВВП страны, за которую начали играть
        m_AMOUNT_saltmining  = (int)(11.f * MyApplication.m_VVP[sp.GetId()] / MyApplication.m_VVP[140]);//колво
        m_AMOUNT_nitrogenplant = (int)(6.f * MyApplication.m_VVP[sp.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_sodaplant = (int)(7.f * MyApplication.m_VVP[sp.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_plasticsplant = (int)(26.f * MyApplication.m_VVP[sp.GetId()] / MyApplication.m_VVP[140]);
        m_AMOUNT_phospplant = (int)(4.f * MyApplication.m_VVP[sp.GetId()] / MyApplication.m_VVP[140]);
/*=======================КОНТРОЛЬ ЗА АКТИВИТИ КОТОРЫЕ ИСПОЛЬЗУЮТ ЭТОТ ДИАЛОГ*/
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
        /*=======================КОНТРОЛЬ ЗА АКТИВИТИ КОТОРЫЕ ИСПОЛЬЗУЮТ ЭТОТ ДИАЛОГ*/
        m_Day = d; m_Month = m; m_Year = y;
        m_IdeologyGetData = new IdeologyGetData(m_Context);
        // Must run last, because it subtracts elapsed days using m_Day, m_Month and m_Year and may
        // call m_IdeologyGetData.
        getDataFromBD();
    }

    /**
     * Adds the bonus to exactly one object: the if/else chain stops at the first non-null
     * reference, so at most one m_PLUSPLUS grows, and nothing changes if every reference is null.
     */
    private void AddDataToPlusPlus(float value){
        if(m_MainActivity != null)
            m_MainActivity.m_PLUSPLUS += (double)value;
        else if(m_Army != null)
            m_Army.m_PLUSPLUS += (double)value;
        else if(m_Culture != null)
            m_Culture.m_PLUSPLUS += (double)value;
        else if(m_Ecology != null)
            m_Ecology.m_PLUSPLUS += (double)value;
        else if(m_Education != null)
            m_Education.m_PLUSPLUS += (double)value;
        else if(m_EmergencySituations  != null)
            m_EmergencySituations .m_PLUSPLUS += (double)value;
        else if(m_Energetics  != null)
            m_Energetics .m_PLUSPLUS += (double)value;
        else if(m_Family  != null)
            m_Family .m_PLUSPLUS += (double)value;
        else if(m_ForeignAffairs  != null)
            m_ForeignAffairs .m_PLUSPLUS += (double)value;
        else if(m_Generalstaff  != null)
            m_Generalstaff .m_PLUSPLUS += (double)value;
        else if(m_Health  != null)
            m_Health .m_PLUSPLUS += (double)value;
        else if(m_Help  != null)
            m_Help .m_PLUSPLUS += (double)value;
        else if(m_Housing  != null)
            m_Housing .m_PLUSPLUS += (double)value;
        else if(m_Ideology  != null)
            m_Ideology .m_PLUSPLUS += (double)value;
        else if(m_Infrastructure  != null)
            m_Infrastructure .m_PLUSPLUS += (double)value;
        else if(m_Justice  != null)
            m_Justice .m_PLUSPLUS += (double)value;
        else if(m_Map  != null)
            m_Map .m_PLUSPLUS += (double)value;
        else if(m_NationalBank  != null)
            m_NationalBank .m_PLUSPLUS += (double)value;
        else if(m_Police  != null)
            m_Police .m_PLUSPLUS += (double)value;
        else if(m_PoliceOffice  != null)
            m_PoliceOffice .m_PLUSPLUS += (double)value;
        else if(m_PoliceWeapon  != null)
            m_PoliceWeapon .m_PLUSPLUS += (double)value;
        else if(m_Science  != null)
            m_Science .m_PLUSPLUS += (double)value;
        else if(m_SecurityService  != null)
            m_SecurityService .m_PLUSPLUS += (double)value;
        else if(m_Shop  != null)
            m_Shop .m_PLUSPLUS += (double)value;
        else if(m_Sport  != null)
            m_Sport .m_PLUSPLUS += (double)value;
        else if(m_Taxes  != null)
            m_Taxes .m_PLUSPLUS += (double)value;
        else if(m_Trade  != null)
            m_Trade .m_PLUSPLUS += (double)value;
        else if(m_Work  != null)
            m_Work .m_PLUSPLUS += (double)value;
    }

//Определяет количество дней с последней игры
    private int getAmountDay(String startdata){
        // Counts days between a stored "d.m.y" stamp and the current game date, using 30-day
        // months and 365-day years; a string that does not split into three parts gives 0, and
        // non-numeric parts make Integer.parseInt throw.
        int count = 0;
        final String[] dates = startdata.split("\\.");
        if(dates.length == 3){
            final int day = Integer.parseInt(dates[0]);
            final int month = Integer.parseInt(dates[1]);
            final int year = Integer.parseInt(dates[2]);
            // The stored month is 1-based, so m_Month is raised by one first. From "10.3.2020" to
            // m_Day 15, m_Month 3, m_Year 2020: (4-3)*30 + (15-10) + 0 = 35. A current date
            // earlier than the stamp gives a negative count.
            count += (((m_Month+1) - month)*30) + (m_Day - day) + (((m_Year - year) * 365));
        }
        return count;
    }

//Прочитать данные из БД
    private void getDataFromBD(){
        // Only the first row of the cursor is read; SaveDataToBD always updates the row whose id
        // is 1.
        final SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("chemicalindustry", null, null, null, null, null, null);
        // An empty table or a missing cursor falls through to the first-launch branch, which
        // creates the row from the defaults computed in the constructor.
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                m_AMOUNT_saltmining = c.getInt(c.getColumnIndex("amountsaltmining"));
                m_AMOUNT_nitrogenplant = c.getInt(c.getColumnIndex("amountnitrogenplant"));
                m_AMOUNT_sodaplant = c.getInt(c.getColumnIndex("amountsodaplant"));
                m_AMOUNT_plasticsplant = c.getInt(c.getColumnIndex("amountplasticsplant"));
                m_AMOUNT_phospplant = c.getInt(c.getColumnIndex("amountphospplant"));

                m_BULDING_saltmining = c.getInt(c.getColumnIndex("buildingsaltmining"));
                m_BULDING_nitrogenplant = c.getInt(c.getColumnIndex("buildingnitrogenplant"));
                m_BULDING_sodaplant = c.getInt(c.getColumnIndex("buildingsodaplant"));
                m_BULDING_plasticsplant = c.getInt(c.getColumnIndex("buildingplasticsplant"));
                m_BULDING_phospplant= c.getInt(c.getColumnIndex("buildingphospplant"));

                m_TIME_START_saltmining = c.getString(c.getColumnIndex("timesaltmining"));
                m_TIME_START_nitrogenplant = c.getString(c.getColumnIndex("timenitrogenplant"));
                m_TIME_START_sodaplant = c.getString(c.getColumnIndex("timesodaplant"));
                m_TIME_START_plasticsplant = c.getString(c.getColumnIndex("timeplasticsplant"));
                m_TIME_START_phospplant = c.getString(c.getColumnIndex("timephospplant"));

                m_TIME_BULDING_saltmining = c.getInt(c.getColumnIndex("timebuildingsaltmining"));
                m_TIME_BULDING_nitrogenplant = c.getInt(c.getColumnIndex("timebuildingnitrogenplant"));
                m_TIME_BULDING_sodaplant = c.getInt(c.getColumnIndex("timebuildingsodaplant"));
                m_TIME_BULDING_plasticsplant = c.getInt(c.getColumnIndex("timebuildingplasticsplant"));
                m_TIME_BULDING_phospplant = c.getInt(c.getColumnIndex("timebuildingphospplant"));

                // Offline catch-up runs only for types that have a start stamp; with an empty
                // stamp the stored days-left value is kept unchanged.
                if(!m_TIME_START_saltmining.equals("")){
                    // Because SaveDataToBD restamps the date on every save, this subtracts only
                    // the days since the last save; the days-left value saved alongside already
                    // covers earlier time.
                    m_TIME_BULDING_saltmining -= getAmountDay(m_TIME_START_saltmining);
                    // An overdue queue is clamped to 0 and left queued; the next
                    // UpdateDataBuilding call hands over all its units through its else branch and
                    // raises the flag.
                    if(m_TIME_BULDING_saltmining < 0)
                        m_TIME_BULDING_saltmining = 0;
                    else if(m_TIME_BULDING_saltmining > 0){
                        // Counts whole units whose share of time has elapsed. With 3 queued salt
                        // mines (3*780 = 2340 days) and 1440 days left, (2340 - 1440) / 780 = 1
                        // unit done, leaving 2 queued against 1440 days.
                        final int buld = (m_BULDING_saltmining*m_TIME_saltmining
                                - m_TIME_BULDING_saltmining)/m_TIME_saltmining;
                        m_AMOUNT_saltmining += buld;
                        // The bonus and message flag apply only when at least one unit finished; a
                        // catch-up of 0 units still runs the harmless additions.
                        if(buld > 0) {
                            AddDataToPlusPlus(m_PLUSPLUS_saltmining*m_IdeologyGetData.GetCurrentCoff()*buld);
                            m_CHECK_saltmining = true;
                        }
                        m_BULDING_saltmining -= buld;
                    }
                }
                if(!m_TIME_START_nitrogenplant.equals("")){
                    m_TIME_BULDING_nitrogenplant -= getAmountDay(m_TIME_START_nitrogenplant);
                    if(m_TIME_BULDING_nitrogenplant < 0)
                        m_TIME_BULDING_nitrogenplant = 0;
                    else if(m_TIME_BULDING_nitrogenplant > 0){
                        final int buld = (m_BULDING_nitrogenplant*m_TIME_nitrogenplant
                                - m_TIME_BULDING_nitrogenplant)/m_TIME_nitrogenplant;
                        m_AMOUNT_nitrogenplant += buld;
                        if(buld > 0) {
                            AddDataToPlusPlus(m_PLUSPLUS_nitrogenplant*m_IdeologyGetData.GetCurrentCoff()*buld);
                            m_CHECK_nitrogenplant = true;
                        }
                        m_BULDING_nitrogenplant -= buld;
                    }
                }
                if(!m_TIME_START_sodaplant.equals("")){
                    m_TIME_BULDING_sodaplant -= getAmountDay(m_TIME_START_sodaplant);
                    if(m_TIME_BULDING_sodaplant < 0)
                        m_TIME_BULDING_sodaplant = 0;
                    else if(m_TIME_BULDING_sodaplant > 0){
                        final int buld = (m_BULDING_sodaplant*m_TIME_sodaplant
                                - m_TIME_BULDING_sodaplant)/m_TIME_sodaplant;
                        m_AMOUNT_sodaplant += buld;
                        if(buld > 0) {
                            AddDataToPlusPlus(m_PLUSPLUS_sodaplant*m_IdeologyGetData.GetCurrentCoff()*buld);
                            m_CHECK_sodaplant = true;
                        }
                        m_BULDING_sodaplant -= buld;
                    }
                }
                if(!m_TIME_START_plasticsplant.equals("")){
                    m_TIME_BULDING_plasticsplant -= getAmountDay(m_TIME_START_plasticsplant);
                    if(m_TIME_BULDING_plasticsplant < 0)
                        m_TIME_BULDING_plasticsplant = 0;
                    else if(m_TIME_BULDING_plasticsplant > 0){
                        final int buld = (m_BULDING_plasticsplant*m_TIME_plasticsplant
                                - m_TIME_BULDING_plasticsplant)/m_TIME_plasticsplant;
                        m_AMOUNT_plasticsplant += buld;
                        if(buld > 0) {
                            AddDataToPlusPlus(m_PLUSPLUS_plasticsplant*m_IdeologyGetData.GetCurrentCoff()*buld);
                            m_CHECK_plasticsplant = true;
                        }
                        m_BULDING_plasticsplant -= buld;
                    }
                }
                if(!m_TIME_START_phospplant.equals("")){
                    m_TIME_BULDING_phospplant -= getAmountDay(m_TIME_START_phospplant);
                    if(m_TIME_BULDING_phospplant < 0)
                        m_TIME_BULDING_phospplant = 0;
                    else if(m_TIME_BULDING_phospplant > 0){
                        final int buld = (m_BULDING_phospplant*m_TIME_phospplant
                                - m_TIME_BULDING_phospplant)/m_TIME_phospplant;
                        m_AMOUNT_phospplant += buld;
                        if(buld > 0) {
                            AddDataToPlusPlus(m_PLUSPLUS_phospplant*m_IdeologyGetData.GetCurrentCoff()*buld);
                            m_CHECK_phospplant = true;
                        }
                        m_BULDING_phospplant -= buld;
                    }
                }
        }
        else {
            // No saved row exists, so the GDP-based counts are written immediately and insert is
            // used this one time.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // Closed in either branch so the cursor is not held after loading.
        if (c != null) c.close();
    }

    /**
     * Shows a "construction finished" message for the completed types and clears their flags;
     * m_Context must be an Activity, because it is cast to one for the window size and the
     * finishing check.
     */
    public void DialogInform()
    {
        // Dialog and layout are built once; the minimum width is half of the visible display frame
        // measured at that time.
        if(infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);
            final Rect displayRectangle = new Rect();
            final Window window = ((Activity)m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            MainLayout.setMinimumWidth((int)(displayRectangle.width() * 0.5f));
        }
        // Every set flag writes to this one TextView, so when several types finished together each
        // setText replaces the last and only the last type in this order is shown, while all set
        // flags are still cleared. With no flag set, the view keeps its earlier text.
        TextView textView375 = (TextView)MainLayout.findViewById(R.id.textView375);
        if(m_CHECK_saltmining){
            textView375.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
                    + m_Context.getResources().getString(R.string.chemicalplane2) + "\"");
            m_CHECK_saltmining = false;
        }
        if(m_CHECK_nitrogenplant){
            textView375.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
                    + m_Context.getResources().getString(R.string.chemicalplane3) + "\"");
            m_CHECK_nitrogenplant = false;
        }
        if(m_CHECK_sodaplant){
            textView375.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
                    + m_Context.getResources().getString(R.string.chemicalplane4) + "\"");
            m_CHECK_sodaplant = false;
        }
        if(m_CHECK_plasticsplant) {
            // The plastics plant uses the chemicalplane1 string, although it is fourth in the
            // field order.
            textView375.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
                    + m_Context.getResources().getString(R.string.chemicalplane1) + "\"");
            m_CHECK_plasticsplant = false;
        }
        if(m_CHECK_phospplant){
            textView375.setText(m_Context.getResources().getString(R.string.finishbuild) + " \""
                    + m_Context.getResources().getString(R.string.chemicalplane5) + "\"");
            m_CHECK_phospplant = false;
        }
        infoDialog.setContentView(MainLayout);

        // Showing a dialog on an activity that is finishing is skipped, so a late call during
        // teardown does nothing visible.
        if( !((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

//Сохранить данные в БД
    public void SaveDataToBD(){
        // Converts the 0-based game month to the 1-based form getAmountDay expects.
        final int month = m_Month + 1;
        // Only types with days still left get restamped with today, which keeps offline catch-up
        // measured from this save; finished types keep their old stamp until UpdateDataBuilding
        // clears it.
        if(m_TIME_BULDING_saltmining != 0) m_TIME_START_saltmining = m_Day + "." + month + "." + m_Year;
        if(m_TIME_BULDING_nitrogenplant != 0) m_TIME_START_nitrogenplant = m_Day + "." + month + "." + m_Year;
        if(m_TIME_BULDING_sodaplant != 0) m_TIME_START_sodaplant = m_Day + "." + month + "." + m_Year;
        if(m_TIME_BULDING_plasticsplant != 0) m_TIME_START_plasticsplant = m_Day + "." + month + "." + m_Year;
        if(m_TIME_BULDING_phospplant != 0) m_TIME_START_phospplant = m_Day + "." + month + "." + m_Year;

        final SQLiteDatabase db = m_DBHelper.getWritableDatabase();

        // All twenty columns are written in one transaction, so a failure part-way leaves the
        // stored row as it was.
        db.beginTransaction(); //Начинаем транзакцию
        try {
            final ContentValues cv = new ContentValues(); //Обьект для добавления данных
            cv.put("amountsaltmining", m_AMOUNT_saltmining);
            cv.put("amountnitrogenplant", m_AMOUNT_nitrogenplant);
            cv.put("amountsodaplant", m_AMOUNT_sodaplant);
            cv.put("amountplasticsplant", m_AMOUNT_plasticsplant);
            cv.put("amountphospplant", m_AMOUNT_phospplant);

            cv.put("buildingsaltmining", m_BULDING_saltmining);
            cv.put("buildingnitrogenplant", m_BULDING_nitrogenplant);
            cv.put("buildingsodaplant", m_BULDING_sodaplant);
            cv.put("buildingplasticsplant", m_BULDING_plasticsplant);
            cv.put("buildingphospplant", m_BULDING_phospplant);

            cv.put("timesaltmining", m_TIME_START_saltmining);
            cv.put("timenitrogenplant", m_TIME_START_nitrogenplant);
            cv.put("timesodaplant", m_TIME_START_sodaplant);
            cv.put("timeplasticsplant", m_TIME_START_plasticsplant);
            cv.put("timephospplant", m_TIME_START_phospplant);

            cv.put("timebuildingsaltmining", m_TIME_BULDING_saltmining);
            cv.put("timebuildingnitrogenplant", m_TIME_BULDING_nitrogenplant);
            cv.put("timebuildingsodaplant", m_TIME_BULDING_sodaplant);
            cv.put("timebuildingplasticsplant", m_TIME_BULDING_plasticsplant);
            cv.put("timebuildingphospplant", m_TIME_BULDING_phospplant);

            // Inserts only on the first save after an empty table, then switches to updating row
            // id 1 on every later call.
            if (m_FirstLaunch) {
                db.insert("chemicalindustry", null, cv); //Исполнение
                m_FirstLaunch = false;
            } else {
                db.update("chemicalindustry", cv, "id = 1", null);
            }
            db.setTransactionSuccessful(); //Подтверждение
        }
        finally {
            // Runs even if writing throws; without setTransactionSuccessful having run,
            // endTransaction rolls the changes back.
            db.endTransaction(); // обязательно для закрытия транзакции
        }
    }
/*Продвигает стройку на один день; возвращает true, если что-то достроено*/
    public boolean UpdateDataBuilding(int d, int m, int y) {
        // Stores the date that the next SaveDataToBD uses as the start stamp.
        m_Day = d;
        m_Month = m;
        m_Year = y;
        boolean finished = false;
        // Each type advances independently; at most one unit per type completes through the
        // countdown branch on a single call.
        if(m_TIME_BULDING_saltmining>0){
            //Разработка месторождений соли
            m_TIME_BULDING_saltmining--;
            // A unit finishes once days left drop below the time for the units queued behind it.
            // With 2 salt mines (1560 days), the check (1560 - 780) > left first holds when left
            // falls from 780 to 779, so the first unit completes after 781 calls.
            if(m_BULDING_saltmining*m_TIME_saltmining - m_TIME_saltmining > m_TIME_BULDING_saltmining){
                m_AMOUNT_saltmining++;
                m_BULDING_saltmining--;
                AddDataToPlusPlus(m_PLUSPLUS_saltmining*m_IdeologyGetData.GetCurrentCoff());
                m_CHECK_saltmining = true;
                finished = true;
            }
        } else if(m_BULDING_saltmining > 0){
            m_AMOUNT_saltmining += m_BULDING_saltmining;
            // Clearing the stamp stops getDataFromBD from subtracting elapsed days for a queue
            // that is already empty.
            m_TIME_START_saltmining = "";
            // The bonus is multiplied by the number of units handed over at once, so it matches
            // crediting each unit on its own.
            AddDataToPlusPlus(m_PLUSPLUS_saltmining * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_saltmining);
            m_BULDING_saltmining = 0;
            m_CHECK_saltmining = true;
            finished = true;
        }

        // Same countdown and completion rules as salt mining, with a 2140-day duration per unit.
        if(m_TIME_BULDING_nitrogenplant > 0){
            //Азотно-туковый завод
            m_TIME_BULDING_nitrogenplant--;
            if(m_BULDING_nitrogenplant*m_TIME_nitrogenplant - m_TIME_nitrogenplant > m_TIME_BULDING_nitrogenplant){
                m_AMOUNT_nitrogenplant++;
                m_BULDING_nitrogenplant--;
                AddDataToPlusPlus(m_PLUSPLUS_nitrogenplant*m_IdeologyGetData.GetCurrentCoff());

                m_CHECK_nitrogenplant = true;
                finished = true;
            }
        } else if(m_BULDING_nitrogenplant > 0){
            m_AMOUNT_nitrogenplant += m_BULDING_nitrogenplant;
            m_TIME_START_nitrogenplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_nitrogenplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_nitrogenplant);
            m_BULDING_nitrogenplant = 0;
            m_CHECK_nitrogenplant = true;
            finished = true;
        }

        // Same rules as above, with a 1564-day duration per soda plant.
        if(m_TIME_BULDING_sodaplant > 0){
            //Содовый завод
            m_TIME_BULDING_sodaplant--;
            if(m_BULDING_sodaplant*m_TIME_sodaplant - m_TIME_sodaplant > m_TIME_BULDING_sodaplant){
                m_AMOUNT_sodaplant++;
                m_BULDING_sodaplant--;
                AddDataToPlusPlus(m_PLUSPLUS_sodaplant*m_IdeologyGetData.GetCurrentCoff());

                m_CHECK_sodaplant = true;
                finished = true;
            }
        } else if(m_BULDING_sodaplant > 0){
            m_AMOUNT_sodaplant += m_BULDING_sodaplant;
            m_TIME_START_sodaplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_sodaplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_sodaplant);
            m_BULDING_sodaplant = 0;
            m_CHECK_sodaplant = true;
            finished = true;
        }

        // Same rules, with a 580-day duration per plastics plant.
        if(m_TIME_BULDING_plasticsplant > 0){
            //Пластмассовый завод
            m_TIME_BULDING_plasticsplant--;
            if(m_BULDING_plasticsplant*m_TIME_plasticsplant - m_TIME_plasticsplant > m_TIME_BULDING_plasticsplant){
                m_AMOUNT_plasticsplant++;
                m_BULDING_plasticsplant--;
                AddDataToPlusPlus(m_PLUSPLUS_plasticsplant*m_IdeologyGetData.GetCurrentCoff());

                m_CHECK_plasticsplant = true;
                finished = true;
            }
        } else if(m_BULDING_plasticsplant > 0){
            m_AMOUNT_plasticsplant += m_BULDING_plasticsplant;
            m_TIME_START_plasticsplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_plasticsplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plasticsplant);
            m_BULDING_plasticsplant = 0;
            m_CHECK_plasticsplant = true;
            finished = true;
        }

        // Same rules, with a 3444-day duration per phosphate plant.
        if(m_TIME_BULDING_phospplant > 0){
            //Фосфорный завод
            m_TIME_BULDING_phospplant--;
            if(m_BULDING_phospplant*m_TIME_phospplant - m_TIME_phospplant > m_TIME_BULDING_phospplant){
                m_AMOUNT_phospplant++;
                m_BULDING_phospplant--;
                AddDataToPlusPlus(m_PLUSPLUS_phospplant*m_IdeologyGetData.GetCurrentCoff());

                m_CHECK_phospplant = true;
                finished = true;
            }
        } else if(m_BULDING_phospplant > 0){
            m_AMOUNT_phospplant += m_BULDING_phospplant;
            m_TIME_START_phospplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_phospplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_phospplant);
            m_BULDING_phospplant = 0;
            m_CHECK_phospplant = true;
            finished = true;
        }
        // True if any type completed at least one unit on this call; DialogInform can then show
        // the flags set here.
        return finished;
    }



}
