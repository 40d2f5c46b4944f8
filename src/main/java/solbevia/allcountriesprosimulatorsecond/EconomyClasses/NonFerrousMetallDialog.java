/*
 * Tracks five kinds of non-ferrous metal plants: how many are built, how many are queued, how many
 * days of construction the queue still needs, and the date those days were last counted from. The
 * constructor seeds counts from MyApplication.m_VVP, then getDataFromBD replaces them with the
 * saved row of the nonferrousmetall table and catches up on the days passed since that save, or
 * inserts a first row if the table is empty. UpdateDataBuilding takes the current date, counts
 * each call as one day, and completes plants as their time runs out. SaveDataToBD writes the state
 * back and restamps start dates. Each completion adds a bonus to m_PLUSPLUS of the calling screen
 * and raises a per-type flag, which DialogInform turns into a message and then clears.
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

import java.math.BigDecimal;

public class NonFerrousMetallDialog {
    private String TAG = "NonFerrousMetallDialog";
    /**
     * Also cast to Activity in DialogInform, so it must be an Activity whenever the dialog is
     * shown.
     */
    private final Context m_Context;

    /**
     * Obtained once from DBHelper.getInstance; both loading and saving go through its writable
     * database.
     */
    private DBHelper m_DBHelper;
    //Предприятия (временные константы)
    private final int m_TIME_alumplant = 720;
    /**
     * Days of construction per plant, together with the aluminium value just above. A queue of n
     * plants is measured against n times this value, which is why the same constant divides the
     * remaining time when finished plants are counted.
     */
    private final int m_TIME_mideplant = 680;
    private final int m_TIME_zincplant = 265;
    private final int m_TIME_leadfoundry = 370;
    private final int m_TIME_nickelplant = 4055;
    //Количество предпиятий
    private int m_AMOUNT_alumplant = 0;
    /**
     * Built plants per type, with the aluminium count above. They are seeded in the constructor,
     * replaced by saved values when a row exists, and raised by every completion.
     */
    private int m_AMOUNT_mideplant = 0;
    private int m_AMOUNT_zincplant = 0;
    private int m_AMOUNT_leadfoundry = 0;
    private int m_AMOUNT_nickelplant = 0;
    //Создается Предприятий
    private int m_BULDING_alumplant = 0;
    /**
     * Queued but unfinished plants per type. They drop by one per completion in the daily step and
     * are set to zero when UpdateDataBuilding finishes the rest of the queue at once.
     */
    private int m_BULDING_mideplant = 0;
    private int m_BULDING_zincplant = 0;
    private int m_BULDING_leadfoundry = 0;
    private int m_BULDING_nickelplant = 0;
    //Время до производства предприятий
    private int m_TIME_BULDING_alumplant = 0;
    /**
     * Days left for the whole queue of a type, not just the next plant. Both the load catch-up and
     * the daily step compare it against the queued count times the per-plant days.
     */
    private int m_TIME_BULDING_mideplant = 0;
    private int m_TIME_BULDING_zincplant = 0;
    private int m_TIME_BULDING_leadfoundry = 0;
    private int m_TIME_BULDING_nickelplant = 0;
    //Время начало строительства предприятий
    private String m_TIME_START_alumplant = "";
    /**
     * Dates as "day.month.year", with the month stored one higher than m_Month because
     * SaveDataToBD writes m_Month + 1. An empty string makes getDataFromBD skip the elapsed-time
     * catch-up for that type.
     */
    private String m_TIME_START_mideplant = "";
    private String m_TIME_START_zincplant = "";
    private String m_TIME_START_leadfoundry = "";
    private String m_TIME_START_nickelplant = "";
    /**
     * True only when the table had no row at load. It makes the next SaveDataToBD insert instead
     * of update, and that save resets it.
     */
    private boolean m_FirstLaunch = false;

    //Проверки (Завершилось производство или нет)
    private boolean m_CHECK_alumplant = false;
    /**
     * Completion flags, with the aluminium flag above. getDataFromBD and UpdateDataBuilding set
     * them; DialogInform reads them and clears them.
     */
    private boolean m_CHECK_mideplant = false;
    private boolean m_CHECK_zincplant = false;
    private boolean m_CHECK_leadfoundry = false;
    private boolean m_CHECK_nickelplant = false;

    //Linear Layout
    private LinearLayout MainLayout;

    //Dialog
    private Dialog infoDialog = null;

    //Класс вызова
    private final MainActivity m_MainActivity;
    /**
     * Calling screens, with m_MainActivity above. AddDataToPlusPlus and AddDataToMoney check them
     * in this declaration order and credit only the first non-null one, so passing several screens
     * credits only the earliest.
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

    //Текущая дата
    private int m_Day;
    /**
     * Current game date, with m_Day above. getAmountDay and SaveDataToBD both add one to m_Month,
     * so stored and parsed months carry the same offset.
     */
    private int m_Month;
    private int m_Year;

    /**
     * Supplies GetCurrentCoff, which scales every plant bonus at the moment a plant completes,
     * including completions found during loading.
     */
    private final IdeologyGetData m_IdeologyGetData;

    //Добавление ПлюсПлюсов за готовое предприятие
    private final float m_PLUSPLUS_alumplant = 383.0f;
    /**
     * Bonus per finished plant, the aluminium value above included, multiplied by the ideology
     * coefficient and by the number of plants finished together. For example, three zinc plants
     * finishing at once with a coefficient of 1.5 add 68 × 1.5 × 3 = 306.
     */
    private final float m_PLUSPLUS_mideplant = 356.0f;
    private final float m_PLUSPLUS_zincplant = 68.0f;
    private final float m_PLUSPLUS_leadfoundry = 136.0f;
    private final float m_PLUSPLUS_nickelplant = 5479.0f;


    //Конструктор
    public NonFerrousMetallDialog(Context context, int day, int month, int year, MainActivity mainActivity,
                            Army army, Culture culture, Ecology ecology, Education education,
                            EmergencySituations emergencySituations, Energetics energetics,
                            Family family, ForeignAffairs foreignAffairs, Health health, Help help,
                            Housing housing, Ideology ideology, Infrastructure infrastructure,
                            Justice justice, NationalBank nationalBank, Police police, PoliceOffice policeOffice,
                            PoliceWeapon policeWeapon, Science science, SecurityService securityService,
                            Shop shop, Sport sport, Taxes taxes, Trade trade, Work work) {
        //Контекст класса
        this.m_Context = context;
        this.m_DBHelper =  DBHelper.getInstance(m_Context);

        // Seed counts for a new save: the m_VVP entry at the player's id, divided by the entry at
        // index 140, times a per-type factor, truncated to int. If the two entries are equal the
        // counts are 3, 7, 10, 5 and 1; a ratio of 0.25 gives 0, 1, 2, 1 and 0. getDataFromBD
        // overwrites them when a saved row exists.
        StartData m_StartData = new StartData(context);
        this.m_AMOUNT_alumplant = (int)(MyApplication.m_VVP[m_StartData.GetId()] * 3.0f / MyApplication.m_VVP[140]);
        this.m_AMOUNT_mideplant = (int)(MyApplication.m_VVP[m_StartData.GetId()] * 7.0f / MyApplication.m_VVP[140]);
        this.m_AMOUNT_zincplant = (int)(MyApplication.m_VVP[m_StartData.GetId()] * 10.0f / MyApplication.m_VVP[140]);
        this.m_AMOUNT_leadfoundry = (int)(MyApplication.m_VVP[m_StartData.GetId()] * 5.0f / MyApplication.m_VVP[140]);
        this.m_AMOUNT_nickelplant = (int)(MyApplication.m_VVP[m_StartData.GetId()] * 1.0f / MyApplication.m_VVP[140]);
        //Для этого класса
        this.m_MainActivity = mainActivity;
        this.m_Army = army;
        this.m_Culture = culture;
        this.m_Ecology = ecology;
        this.m_Education = education;
        this.m_EmergencySituations = emergencySituations;
        this.m_Energetics = energetics;
        this.m_Family = family;
        this.m_ForeignAffairs = foreignAffairs;
        // No constructor parameter exists for this screen or for m_Map, so both stay null and
        // their branches in the credit methods are never taken.
        this.m_Generalstaff = null;
        this.m_Health = health;
        this.m_Help = help;
        this.m_Housing = housing;
        this.m_Ideology = ideology;
        this.m_Infrastructure = infrastructure;
        this.m_Justice = justice;
        this.m_Map = null;
        this.m_NationalBank = nationalBank;
        this.m_Police = police;
        this.m_PoliceOffice = policeOffice;
        this.m_PoliceWeapon = policeWeapon;
        this.m_Science = science;
        this.m_SecurityService = securityService;
        this.m_Shop = shop;
        this.m_Sport = sport;
        this.m_Taxes = taxes;
        this.m_Trade = trade;
        this.m_Work = work;

        // The date must be stored before getDataFromBD runs, because its catch-up measures elapsed
        // days against these fields.
        this.m_Day = day;
        this.m_Month = month;
        this.m_Year = year;

        // Created before the database load, because that load already calls GetCurrentCoff when it
        // finds plants finished during the absence.
        this.m_IdeologyGetData = new IdeologyGetData(context);

        //Запросить данные у базы данных
        this.getDataFromBD();

    }


    //Добавляем к ПлюсПлюсам
    private void AddDataToPlusPlus(float addPlusPlus){
        // Adds the bonus to m_PLUSPLUS of the first non-null screen, in the same order as the
        // field declarations. If every reference is null, the bonus goes nowhere.
        if (m_MainActivity != null)
            m_MainActivity.m_PLUSPLUS += addPlusPlus;
        else if (m_Army != null)
            m_Army.m_PLUSPLUS += addPlusPlus;
        else if (m_Culture != null)
            m_Culture.m_PLUSPLUS += addPlusPlus;
        else if (m_Ecology != null)
            m_Ecology.m_PLUSPLUS += addPlusPlus;
        else if (m_Education != null)
            m_Education.m_PLUSPLUS += addPlusPlus;
        else if (m_EmergencySituations != null)
            m_EmergencySituations.m_PLUSPLUS += addPlusPlus;
        else if (m_Energetics != null)
            m_Energetics.m_PLUSPLUS += addPlusPlus;
        else if (m_Family != null)
            m_Family.m_PLUSPLUS += addPlusPlus;
        else if (m_ForeignAffairs != null)
            m_ForeignAffairs.m_PLUSPLUS += addPlusPlus;
        else if (m_Generalstaff != null)
            m_Generalstaff.m_PLUSPLUS += addPlusPlus;
        else if (m_Health != null)
            m_Health.m_PLUSPLUS += addPlusPlus;
        else if (m_Help != null)
            m_Help.m_PLUSPLUS += addPlusPlus;
        else if (m_Housing != null)
            m_Housing.m_PLUSPLUS += addPlusPlus;
        else if (m_Ideology != null)
            m_Ideology.m_PLUSPLUS += addPlusPlus;
        else if (m_Infrastructure != null)
            m_Infrastructure.m_PLUSPLUS += addPlusPlus;
        else if (m_Justice != null)
            m_Justice.m_PLUSPLUS += addPlusPlus;
        else if (m_Map != null)
            m_Map.m_PLUSPLUS += addPlusPlus;
        else if (m_NationalBank != null)
            m_NationalBank.m_PLUSPLUS += addPlusPlus;
        else if (m_Police != null)
            m_Police.m_PLUSPLUS += addPlusPlus;
        else if (m_PoliceOffice != null)
            m_PoliceOffice.m_PLUSPLUS += addPlusPlus;
        else if (m_PoliceWeapon != null)
            m_PoliceWeapon.m_PLUSPLUS += addPlusPlus;
        else if (m_Science != null)
            m_Science.m_PLUSPLUS += addPlusPlus;
        else if (m_SecurityService != null)
            m_SecurityService.m_PLUSPLUS += addPlusPlus;
        else if (m_Shop != null)
            m_Shop.m_PLUSPLUS += addPlusPlus;
        else if (m_Sport != null)
            m_Sport.m_PLUSPLUS += addPlusPlus;
        else if (m_Taxes != null)
            m_Taxes.m_PLUSPLUS += addPlusPlus;
        else if (m_Trade != null)
            m_Trade.m_PLUSPLUS += addPlusPlus;
        else if (m_Work != null)
            m_Work.m_PLUSPLUS += addPlusPlus;
    }


    //Вернуть количество дней прошлое с указаной даты
    private int getAmountDay(String time_start){
        // Approximates the days between a saved "d.m.y" date and the current date fields, using
        // 365-day years and 30-day months. A string that does not split into exactly three parts
        // yields 0, and a non-numeric part makes Integer.parseInt throw.
        int day = 0;
        String[] mas = time_start.split("\\.");
        if (mas.length == 3) {
            int day_start = Integer.parseInt(mas[0]);
            int month_start = Integer.parseInt(mas[1]);
            int year_start = Integer.parseInt(mas[2]);

            int amount_year = m_Year - year_start;
            // One is added to m_Month because saved dates carry the month one higher than the
            // field. Example: saved "10.3.2020", current day 15, m_Month 3, year 2020 gives years
            // 0, months 4 − 3 = 1, and days 30 + 5 = 35.
            int amount_month = (m_Month + 1) - month_start;

            // Across a month boundary the day term can go negative while the month term covers it.
            // From 28.1.2021 to day 2 with m_Month 1 gives 0 + 30 + (2 − 28) = 4.
            day = (amount_year * 365) + (amount_month * 30) + (m_Day - day_start);

        }
        return day;
    }

    //Получаем информацию из базы данных при активации
    private void getDataFromBD(){
        //Получаем информацию из БД
        Cursor c = m_DBHelper.getWritableDatabase().query("nonferrousmetall", null, null, null, null, null, null);
        // Only the first row is read. SaveDataToBD inserts one row on first launch and afterwards
        // updates the row with id 1, using the same twenty columns read here. Each plant type
        // below then gets the same catch-up for the time spent away.
        if (c != null && c.getCount() > 0 && c.moveToFirst()) {
            // Saved counts replace the seeded ones from the constructor.
            this.m_AMOUNT_alumplant = c.getInt(c.getColumnIndex("amountalumplant"));
            this.m_AMOUNT_mideplant = c.getInt(c.getColumnIndex("amountmideplant"));
            this.m_AMOUNT_zincplant = c.getInt(c.getColumnIndex("amountzincplant"));
            this.m_AMOUNT_leadfoundry = c.getInt(c.getColumnIndex("amountleadfoundry"));
            this.m_AMOUNT_nickelplant = c.getInt(c.getColumnIndex("amountnickelplant"));

            this.m_BULDING_alumplant = c.getInt(c.getColumnIndex("buildingalumplant"));
            this.m_BULDING_mideplant = c.getInt(c.getColumnIndex("buildingmideplant"));
            this.m_BULDING_zincplant = c.getInt(c.getColumnIndex("buildingzincplant"));
            this.m_BULDING_leadfoundry = c.getInt(c.getColumnIndex("buildingleadfoundry"));
            this.m_BULDING_nickelplant = c.getInt(c.getColumnIndex("buildingnickelplant"));

            this.m_TIME_START_alumplant = c.getString(c.getColumnIndex("timealumplant"));
            this.m_TIME_START_mideplant = c.getString(c.getColumnIndex("timemideplant"));
            this.m_TIME_START_zincplant = c.getString(c.getColumnIndex("timezincplant"));
            this.m_TIME_START_leadfoundry = c.getString(c.getColumnIndex("timeleadfoundry"));
            this.m_TIME_START_nickelplant = c.getString(c.getColumnIndex("timenickelplant"));

            this.m_TIME_BULDING_alumplant = c.getInt(c.getColumnIndex("timebuildingalumplant"));
            this.m_TIME_BULDING_mideplant = c.getInt(c.getColumnIndex("timebuildingmideplant"));
            this.m_TIME_BULDING_zincplant = c.getInt(c.getColumnIndex("timebuildingzincplant"));
            this.m_TIME_BULDING_leadfoundry = c.getInt(c.getColumnIndex("timebuildingleadfoundry"));
            this.m_TIME_BULDING_nickelplant = c.getInt(c.getColumnIndex("timebuildingnickelplant"));

            //Учитываем дни, прошедшие с последнего сохранения, и достраиваем готовые предприятия
            //АЛюминиевый завод
            if (!m_TIME_START_alumplant.equals("")) {
                // Days since the date saved with the queue are taken off the remaining time. A
                // result below zero is clamped to 0; a result of exactly zero is left alone. In
                // both cases every queued plant is finished by the else branch of the next
                // UpdateDataBuilding. Only a positive result completes plants here.
                this.m_TIME_BULDING_alumplant = this.m_TIME_BULDING_alumplant - getAmountDay(this.m_TIME_START_alumplant);
                if (m_TIME_BULDING_alumplant < 0) {
                    this.m_TIME_BULDING_alumplant = 0;
                }else if (this.m_TIME_BULDING_alumplant > 0){
                    // Counts plants whose 720 days have fully passed. Example: 2 queued, 1000 days
                    // left at save, 300 days since. Left becomes 700, and (1440 − 700) / 720 = 740
                    // / 720 = 1, so one plant is built and one stays queued with 700 days.
                    int amount = ((this.m_BULDING_alumplant * m_TIME_alumplant) - this.m_TIME_BULDING_alumplant) / m_TIME_alumplant;
                    this.m_AMOUNT_alumplant += amount;

                    // Integer division gives 0 when less than a full plant's time has passed, so
                    // the bonus and flag are applied only for at least one finished plant.
                    if (amount > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                        this.m_CHECK_alumplant = true;
                    }

                    // Removing finished plants from the queue lets the next daily step compare the
                    // remaining time against the smaller queue.
                    this.m_BULDING_alumplant -= amount;
                }
            }

            //Медный завод
            if (!m_TIME_START_mideplant.equals("")) {
                // Same catch-up as aluminium, with 680 days per plant.
                this.m_TIME_BULDING_mideplant = this.m_TIME_BULDING_mideplant - getAmountDay(this.m_TIME_START_mideplant);
                if (m_TIME_BULDING_mideplant < 0) {
                    this.m_TIME_BULDING_mideplant = 0;
                }else if (this.m_TIME_BULDING_mideplant > 0){
                    int amount = ((this.m_BULDING_mideplant * m_TIME_mideplant) - this.m_TIME_BULDING_mideplant) / m_TIME_mideplant;
                    this.m_AMOUNT_mideplant += amount;

                    if (amount > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                        this.m_CHECK_mideplant = true;
                    }

                    this.m_BULDING_mideplant -= amount;
                }
            }

            //Цинковый завод
            if (!m_TIME_START_zincplant.equals("")) {
                // Same catch-up with 265 days per plant. For example, 3 queued, 700 left at save
                // and 200 days since leaves 500, and (795 − 500) / 265 = 1 plant completes.
                this.m_TIME_BULDING_zincplant = this.m_TIME_BULDING_zincplant - getAmountDay(this.m_TIME_START_zincplant);
                if (m_TIME_BULDING_zincplant < 0) {
                    this.m_TIME_BULDING_zincplant = 0;
                }else if (this.m_TIME_BULDING_zincplant > 0){
                    int amount = ((this.m_BULDING_zincplant * m_TIME_zincplant) - this.m_TIME_BULDING_zincplant) / m_TIME_zincplant;
                    this.m_AMOUNT_zincplant += amount;

                    if (amount > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                        this.m_CHECK_zincplant = true;
                    }

                    this.m_BULDING_zincplant -= amount;
                }
            }

            //Свинцовая плавильня
            if (!m_TIME_START_leadfoundry.equals("")) {
                // Same catch-up with 370 days per plant.
                this.m_TIME_BULDING_leadfoundry = this.m_TIME_BULDING_leadfoundry - getAmountDay(this.m_TIME_START_leadfoundry);
                if (m_TIME_BULDING_leadfoundry < 0) {
                    this.m_TIME_BULDING_leadfoundry = 0;
                }else if (this.m_TIME_BULDING_leadfoundry > 0){
                    int amount = ((this.m_BULDING_leadfoundry * m_TIME_leadfoundry) - this.m_TIME_BULDING_leadfoundry) / m_TIME_leadfoundry;
                    this.m_AMOUNT_leadfoundry += amount;

                    if (amount > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff() * amount);
                        this.m_CHECK_leadfoundry = true;
                    }

                    this.m_BULDING_leadfoundry -= amount;
                }
            }

            //Завод переработки никелевых руд
            if (!m_TIME_START_nickelplant.equals("")) {
                // Same catch-up with 4055 days per plant; the 5479 bonus is multiplied by the same
                // finished count.
                this.m_TIME_BULDING_nickelplant = this.m_TIME_BULDING_nickelplant - getAmountDay(this.m_TIME_START_nickelplant);
                if (m_TIME_BULDING_nickelplant < 0) {
                    this.m_TIME_BULDING_nickelplant = 0;
                }else if (this.m_TIME_BULDING_nickelplant > 0){
                    int amount = ((this.m_BULDING_nickelplant * m_TIME_nickelplant) - this.m_TIME_BULDING_nickelplant) / m_TIME_nickelplant;
                    this.m_AMOUNT_nickelplant += amount;

                    if (amount > 0) {
                        AddDataToPlusPlus(m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff() * amount);
                        this.m_CHECK_nickelplant = true;
                    }

                    this.m_BULDING_nickelplant -= amount;
                }
            }
        }else{
            // No saved row exists, so the next save is marked as an insert. It stores the seeded
            // counts with empty queues and empty dates, because no remaining time is set yet.
            m_FirstLaunch = true;
            SaveDataToBD();
        }

        // Closed after either branch, once all values have been read.
        if (c != null) {
            c.close();
        }
    }

    //Добавляем к деньгам
    public void AddDataToMoney(float money_amount){
        // Adds to m_MONEY of the first non-null screen, in the same order as AddDataToPlusPlus.
        // The float goes through String.valueOf so BigDecimal receives its short decimal form:
        // 0.1f adds 0.1 rather than the float's full binary expansion.
        if (m_MainActivity != null) {
            m_MainActivity.m_MONEY = m_MainActivity.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Army != null) {
            m_Army.m_MONEY = m_Army.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Culture != null) {
            m_Culture.m_MONEY = m_Culture.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Ecology != null) {
            m_Ecology.m_MONEY = m_Ecology.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Education != null) {
            m_Education.m_MONEY = m_Education.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_EmergencySituations != null) {
            m_EmergencySituations.m_MONEY = m_EmergencySituations.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Energetics != null) {
            m_Energetics.m_MONEY = m_Energetics.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Family != null) {
            m_Family.m_MONEY = m_Family.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_ForeignAffairs != null) {
            m_ForeignAffairs.m_MONEY = m_ForeignAffairs.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Generalstaff != null) {
            m_Generalstaff.m_MONEY = m_Generalstaff.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Health != null) {
            m_Health.m_MONEY = m_Health.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Help != null) {
            m_Help.m_MONEY = m_Help.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Housing != null) {
            m_Housing.m_MONEY = m_Housing.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        }else if (m_Ideology != null) {
            m_Ideology.m_MONEY = m_Ideology.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Infrastructure != null) {
            m_Infrastructure.m_MONEY = m_Infrastructure.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Justice != null) {
            m_Justice.m_MONEY = m_Justice.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Map != null) {
            m_Map.m_MONEY = m_Map.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_NationalBank != null) {
            m_NationalBank.m_MONEY = m_NationalBank.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Police != null) {
            m_Police.m_MONEY = m_Police.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_PoliceOffice != null) {
            m_PoliceOffice.m_MONEY = m_PoliceOffice.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        }else if (m_PoliceWeapon != null) {
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Science != null) {
            m_Science.m_MONEY = m_Science.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_SecurityService != null) {
            m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Shop != null) {
            m_Shop.m_MONEY = m_Shop.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        }else if (m_Sport != null) {
            m_Sport.m_MONEY = m_Sport.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Taxes != null) {
            m_Taxes.m_MONEY = m_Taxes.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Trade != null) {
            m_Trade.m_MONEY = m_Trade.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        } else if (m_Work != null) {
            m_Work.m_MONEY = m_Work.m_MONEY.add(new BigDecimal(String.valueOf(money_amount)));
        }
    }

    //Отображение информационного диалога
    public void DialogInform(){
        // The dialog and layout are built once and reused on later calls. The minimum width is
        // half the activity's visible frame, for example 540 px on a 1080 px-wide frame.
        if (infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            Rect r = new Rect();
            Window window = ((Activity)m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            MainLayout.setMinimumWidth((int) (r.width() * 0.5f));
        }

        // Each set flag overwrites the text, so when several types finished only the last one in
        // this order is shown, with nickel shown over lead, zinc, copper and aluminium. All set
        // flags are still cleared. With no flag set, the view keeps whatever text it had before.
        TextView finishbuild = (TextView)MainLayout.findViewById(R.id.textView375);
        if (m_CHECK_alumplant == true){
            finishbuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" + m_Context.getResources().getString(R.string.militaryalumplant) + "\"");
            m_CHECK_alumplant = false;
        }
        if (m_CHECK_mideplant == true){
            finishbuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" + m_Context.getResources().getString(R.string.militarymide) + "\"");
            m_CHECK_mideplant = false;
        }
        if (m_CHECK_zincplant == true){
            finishbuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" + m_Context.getResources().getString(R.string.militaryzinc) + "\"");
            m_CHECK_zincplant = false;
        }
        if (m_CHECK_leadfoundry == true){
            finishbuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" + m_Context.getResources().getString(R.string.militarylead) + "\"");
            m_CHECK_leadfoundry = false;
        }
        if (m_CHECK_nickelplant == true){
            finishbuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" + m_Context.getResources().getString(R.string.militarynickel) + "\"");
            m_CHECK_nickelplant = false;
        }

        // The content view is set on every call, including when the cached layout is reused.
        infoDialog.setContentView(MainLayout);
        // Showing is skipped while the activity is finishing, but the flags above have already
        // been cleared by then.
        if (!((Activity)m_Context).isFinishing()) {
            //show dialog
            infoDialog.show();
        }
    }

    //Сохраняем данные в базу данных
    public void SaveDataToBD(){
        // Saved months are one higher than m_Month so that getAmountDay can subtract them from
        // m_Month + 1.
        int month = (this.m_Month + 1);

        // Only types with time still remaining get today's date. The next load therefore counts
        // elapsed days from this save, not from the start of construction. Types with no time left
        // keep their old string, which UpdateDataBuilding empties when it finishes the rest of
        // their queue.
        if (this.m_TIME_BULDING_alumplant != 0)
            this.m_TIME_START_alumplant = m_Day + "." + month + "." + m_Year;
        if (this.m_TIME_BULDING_mideplant != 0)
            this.m_TIME_START_mideplant = m_Day + "." + month + "." + m_Year;
        if (this.m_TIME_BULDING_zincplant != 0)
            this.m_TIME_START_zincplant = m_Day + "." + month + "." + m_Year;
        if (this.m_TIME_BULDING_leadfoundry != 0)
            this.m_TIME_START_leadfoundry = m_Day + "." + month + "." + m_Year;
        if (this.m_TIME_BULDING_nickelplant != 0)
            this.m_TIME_START_nickelplant = m_Day + "." + month + "." + m_Year;

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();

        // All twenty columns are written in one transaction. Without setTransactionSuccessful,
        // endTransaction rolls the changes back, so a failure leaves the stored row unchanged.
        db.beginTransaction();
        try {

            ContentValues values = new ContentValues();

            values.put("amountalumplant", this.m_AMOUNT_alumplant);
            values.put("amountmideplant", this.m_AMOUNT_mideplant);
            values.put("amountzincplant", this.m_AMOUNT_zincplant);
            values.put("amountleadfoundry", this.m_AMOUNT_leadfoundry);
            values.put("amountnickelplant", this.m_AMOUNT_nickelplant);

            values.put("buildingalumplant", this.m_BULDING_alumplant);
            values.put("buildingmideplant", this.m_BULDING_mideplant);
            values.put("buildingzincplant", this.m_BULDING_zincplant);
            values.put("buildingleadfoundry", this.m_BULDING_leadfoundry);
            values.put("buildingnickelplant", this.m_BULDING_nickelplant);

            values.put("timealumplant", this.m_TIME_START_alumplant);
            values.put("timemideplant", this.m_TIME_START_mideplant);
            values.put("timezincplant", this.m_TIME_START_zincplant);
            values.put("timeleadfoundry", this.m_TIME_START_leadfoundry);
            values.put("timenickelplant", this.m_TIME_START_nickelplant);

            values.put("timebuildingalumplant", this.m_TIME_BULDING_alumplant);
            values.put("timebuildingmideplant", this.m_TIME_BULDING_mideplant);
            values.put("timebuildingzincplant", this.m_TIME_BULDING_zincplant);
            values.put("timebuildingleadfoundry", this.m_TIME_BULDING_leadfoundry);
            values.put("timebuildingnickelplant", this.m_TIME_BULDING_nickelplant);

            // Inserts only on the first save of an empty table; every later save updates the row
            // whose id is 1.
            if (m_FirstLaunch) {
                db.insert("nonferrousmetall", null, values);
                this.m_FirstLaunch = false;
            } else {
                db.update("nonferrousmetall", values, "id = " + 1, null);
            }

            db.setTransactionSuccessful();
        } finally {
            // Runs even when an insert or update throws, so the transaction is always ended.
            db.endTransaction();
        }
    }


    //Вычисляем сколько дней до конца постройки предприятий (каждый день запускать)
    public boolean UpdateDataBuilding(int day, int month, int year){

        // Advances the building queues by one day. It returns true when any type completed a
        // plant.
        this.m_Day = day;
        // The date fields are refreshed first so that a following SaveDataToBD stamps start dates
        // with this day. Each type then runs the same two-branch step independently of the others.
        this.m_Month = month;
        this.m_Year = year;
        boolean finished = false;

        //Алюминиевый завод
        if (this.m_TIME_BULDING_alumplant > 0) {
            // One day comes off the queue's remaining time, and at most one plant completes per
            // call. A plant completes when the remaining time drops below (queued − 1) × 720, the
            // time the rest of the queue still needs. Example: 2 queued with 720 left drops to
            // 719, which is below 720, so one plant is built and one stays queued.
            this.m_TIME_BULDING_alumplant -= 1;
            if (((this.m_BULDING_alumplant * m_TIME_alumplant) - m_TIME_alumplant) > this.m_TIME_BULDING_alumplant) {
                // The built count and the queue move together, so built plus queued stays the same
                // across a completion.
                this.m_AMOUNT_alumplant++;
                this.m_BULDING_alumplant--;

                // Bonus for a single plant, unlike the branch below and the load catch-up, which
                // multiply by the number finished.
                AddDataToPlusPlus(m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff());
                this.m_CHECK_alumplant = true;

                finished = true;
            }
        }else if (this.m_BULDING_alumplant > 0){
            // The remaining time is 0 but plants are still queued, so all of them are finished at
            // once. With one plant left this happens the day after its time reaches 0, because (1
            // − 1) × 720 = 0 is never greater than the remaining time.
            this.m_AMOUNT_alumplant += this.m_BULDING_alumplant;
            // Cleared so that the next load skips the catch-up for this type until SaveDataToBD
            // stamps a date for new remaining time.
            this.m_TIME_START_alumplant = "";

            // Multiplied by the queued count before the queue is reset to zero on the next line.
            AddDataToPlusPlus(m_PLUSPLUS_alumplant * m_IdeologyGetData.GetCurrentCoff() * this.m_BULDING_alumplant);
            this.m_BULDING_alumplant = 0;
            this.m_CHECK_alumplant = true;

            finished = true;
        }

        //Медный завод
        if (this.m_TIME_BULDING_mideplant > 0) {
            // Same daily step with 680 days per plant.
            this.m_TIME_BULDING_mideplant -= 1;
            if (((this.m_BULDING_mideplant * m_TIME_mideplant) - m_TIME_mideplant) > this.m_TIME_BULDING_mideplant) {
                this.m_AMOUNT_mideplant++;
                this.m_BULDING_mideplant--;

                AddDataToPlusPlus(m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff());
                this.m_CHECK_mideplant = true;

                finished = true;
            }
        }else if (this.m_BULDING_mideplant > 0){
            this.m_AMOUNT_mideplant += this.m_BULDING_mideplant;
            this.m_TIME_START_mideplant = "";

            AddDataToPlusPlus(m_PLUSPLUS_mideplant * m_IdeologyGetData.GetCurrentCoff() * this.m_BULDING_mideplant);
            this.m_BULDING_mideplant = 0;
            this.m_CHECK_mideplant = true;

            finished = true;
        }

        //Цинковый завод
        if (this.m_TIME_BULDING_zincplant > 0) {
            // Same daily step with 265 days per plant. For example, 2 queued with 265 left drops
            // to 264, which is below 265, so one plant completes.
            this.m_TIME_BULDING_zincplant -= 1;
            if (((this.m_BULDING_zincplant * m_TIME_zincplant) - m_TIME_zincplant) > this.m_TIME_BULDING_zincplant) {
                this.m_AMOUNT_zincplant++;
                this.m_BULDING_zincplant--;

                AddDataToPlusPlus(m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff());
                this.m_CHECK_zincplant = true;

                finished = true;
            }
        }else if (this.m_BULDING_zincplant > 0){
            this.m_AMOUNT_zincplant += this.m_BULDING_zincplant;
            this.m_TIME_START_zincplant = "";

            AddDataToPlusPlus(m_PLUSPLUS_zincplant * m_IdeologyGetData.GetCurrentCoff() * this.m_BULDING_zincplant);
            this.m_BULDING_zincplant = 0;
            this.m_CHECK_zincplant = true;

            finished = true;
        }

        //Свинцовая плавильня
        if (this.m_TIME_BULDING_leadfoundry > 0) {
            // Same daily step with 370 days per plant.
            this.m_TIME_BULDING_leadfoundry -= 1;
            if (((this.m_BULDING_leadfoundry * m_TIME_leadfoundry) - m_TIME_leadfoundry) > this.m_TIME_BULDING_leadfoundry) {
                this.m_AMOUNT_leadfoundry++;
                this.m_BULDING_leadfoundry--;

                AddDataToPlusPlus(m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff());
                this.m_CHECK_leadfoundry = true;

                finished = true;
            }
        }else if (this.m_BULDING_leadfoundry > 0){
            this.m_AMOUNT_leadfoundry += this.m_BULDING_leadfoundry;
            this.m_TIME_START_leadfoundry = "";

            AddDataToPlusPlus(m_PLUSPLUS_leadfoundry * m_IdeologyGetData.GetCurrentCoff() * this.m_BULDING_leadfoundry);
            this.m_BULDING_leadfoundry = 0;
            this.m_CHECK_leadfoundry = true;

            finished = true;
        }

        //Завод переработки никелевых руд
        if (this.m_TIME_BULDING_nickelplant > 0) {
            // Same daily step with 4055 days per plant.
            this.m_TIME_BULDING_nickelplant -= 1;
            if (((this.m_BULDING_nickelplant * m_TIME_nickelplant) - m_TIME_nickelplant) > this.m_TIME_BULDING_nickelplant) {
                this.m_AMOUNT_nickelplant++;
                this.m_BULDING_nickelplant--;

                AddDataToPlusPlus(m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff());
                this.m_CHECK_nickelplant = true;

                finished = true;
            }
        }else if (this.m_BULDING_nickelplant > 0){
            this.m_AMOUNT_nickelplant += this.m_BULDING_nickelplant;
            this.m_TIME_START_nickelplant = "";

            AddDataToPlusPlus(m_PLUSPLUS_nickelplant * m_IdeologyGetData.GetCurrentCoff() * this.m_BULDING_nickelplant);
            this.m_BULDING_nickelplant = 0;
            this.m_CHECK_nickelplant = true;

            finished = true;
        }

        // The flags set along the way stay set until DialogInform clears them, whether or not the
        // caller uses the result.
        return finished;
    }

}
