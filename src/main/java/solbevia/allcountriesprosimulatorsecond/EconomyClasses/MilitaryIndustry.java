package solbevia.allcountriesprosimulatorsecond.EconomyClasses;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

/**
 * Holds the ten military product lines. Each line has four values: the stock already built
 * (m_AMOUNT_*), the units still queued (m_BULDING_*), the days left for the whole queue
 * (m_TIME_BULDING_*), and the date that remaining time is counted from (m_TIME_START_*). The state
 * lives in the table militaryindustry. The class turns it into production and consumption figures.
 * When built with an Economy and a layout, it also drives the purchase buttons and the labels. The
 * Trade constructor only loads and computes: it leaves views, m_Economy and status unset, so
 * UpdateDataBuilding and UpdateDataText do nothing on that instance.
 */
public class MilitaryIndustry {

    //Военная продукция и потребность
    private BigDecimal m_Proizvedeno_car; //Автотранспортные средства
    private BigDecimal m_Potrebleno_car; //Автотранспортные средства
    private BigDecimal m_Proizvedeno_pistols; //Большой калибр!!! - пистолеты
    private BigDecimal m_Potrebleno_pistols; //Большой калибр!!! - пистолеты
    private BigDecimal m_Proizvedeno_automata; //Большой калибр!!! - автоматы
    private BigDecimal m_Potrebleno_automata; //Большой калибр!!! - автоматы
    private BigDecimal m_Proizvedeno_pzrk; //Большой калибр!!! - ПЗРК
    private BigDecimal m_Potrebleno_pzrk; //Большой калибр!!! - ПЗРК
    private BigDecimal m_Proizvedeno_ptur; //Большой калибр!!! - ПТУРы
    private BigDecimal m_Potrebleno_ptur; //Большой калибр!!! - ПТУРы
    private BigDecimal m_Proizvedeno_armvehicles; //Бронированные машины и передвижные средства
    private BigDecimal m_Potrebleno_armvehicles; //Бронированные машины и передвижные средства
    private BigDecimal m_Proizvedeno_armored; //Броня
    private BigDecimal m_Potrebleno_armored; //Броня
    private BigDecimal m_Proizvedeno_tank; //Танки
    private BigDecimal m_Potrebleno_tank; //Танки
    private BigDecimal m_Proizvedeno_fighters; //Истребители
    private BigDecimal m_Potrebleno_fighters; //Истребители
    private BigDecimal m_Proizvedeno_avia; //Авианосцы
    private BigDecimal m_Potrebleno_avia; //Авианосцы



    private final String TAG = "MilitaryIndustry";
    private final Context m_Context;
    private DBHelper m_DBHelper;

    //Текстовые поля
    //количество
    private TextView m_AMOUNT_car_TV; //Автотранспортные средства
    private TextView m_AMOUNT_pistols_TV; //Большой калибр!!! - пистолеты
    private TextView m_AMOUNT_automata_TV; //Большой калибр!!! - автоматы
    private TextView m_AMOUNT_pzrk_TV; //Большой калибр!!! - ПЗРК
    private TextView m_AMOUNT_ptur_TV; //Большой калибр!!! - ПТУРы
    private TextView m_AMOUNT_armvehicles_TV; //Бронированные машины и передвижные средства
    private TextView m_AMOUNT_armored_TV; //Броня
    private TextView m_AMOUNT_tank_TV; //Танки
    private TextView m_AMOUNT_fighters_TV; //Истребители
    private TextView m_AMOUNT_avia_TV; //Авианосцы
    //в строительстве
    private TextView m_BULDING_car_TV; //Автотранспортные средства
    private TextView m_BULDING_pistols_TV; //Большой калибр!!! - пистолеты
    private TextView m_BULDING_automata_TV; //Большой калибр!!! - автоматы
    private TextView m_BULDING_pzrk_TV; //Большой калибр!!! - ПЗРК
    private TextView m_BULDING_ptur_TV; //Большой калибр!!! - ПТУРы
    private TextView m_BULDING_armvehicles_TV; //Бронированные машины и передвижные средства
    private TextView m_BULDING_armored_TV; //Броня
    private TextView m_BULDING_tank_TV; //Танки
    private TextView m_BULDING_fighters_TV; //Истребители
    private TextView m_BULDING_avia_TV; //Авианосцы
    //военная продукция
    private TextView m_Proizvedeno_car_TV; //Авто
    private TextView m_Potrebleno_car_TV; //Авто
    private TextView m_Proizvedeno_pistols_TV; //Большой калибр!!! - пистолеты
    private TextView m_Potrebleno_pistols_TV; //Большой калибр!!! - пистолеты
    private TextView m_Proizvedeno_automata_TV; //Большой калибр!!! - автоматы
    private TextView m_Potrebleno_automata_TV; //Большой калибр!!! - автоматы
    private TextView m_Proizvedeno_pzrk_TV; //Большой калибр!!! - ПЗРК
    private TextView m_Potrebleno_pzrk_TV; //Большой калибр!!! - ПЗРК
    private TextView m_Proizvedeno_ptur_TV; //Большой калибр!!! - ПТУРы
    private TextView m_Potrebleno_ptur_TV; //Большой калибр!!! - ПТУРы
    private TextView m_Proizvedeno_armvehicles_TV; //Бронированные машины и передвижные средства
    private TextView m_Potrebleno_armvehicles_TV; //Бронированные машины и передвижные средства
    private TextView m_Proizvedeno_armored_TV; //Броня
    private TextView m_Potrebleno_armored_TV; //Броня
    private TextView m_Proizvedeno_tank_TV; //Танки
    private TextView m_Potrebleno_tank_TV; //Танки
    private TextView m_Proizvedeno_fighters_TV; //Истребители
    private TextView m_Potrebleno_fighters_TV; //Истребители
    private TextView m_Proizvedeno_avia_TV; //Авианосцы
    private TextView m_Potrebleno_avia_TV; //Авианосцы

    /**
     * Null on the instance built for Trade, so no view method may run there.
     */
    private RelativeLayout MainLayout; //с view
    private Economy m_Economy; //для денег
    private Trade m_Trade; //для конструктора торговли
    /**
     * Created only by the layout constructor. Every use sits behind a non-null m_Economy or a true
     * status, so the Trade instance never reaches it.
     */
    private IdeologyGetData m_IdeologyGetData; //Класс все улучшения
    private StartData m_StartData;

    //Время строительства для 1 ед
    private final int m_TIME_car = 1041; //Автотранспортные средства
    private final int m_TIME_pistols = 321; //Большой калибр!!! - пистолеты
    private final int m_TIME_automata = 624; //Большой калибр!!! - автоматы
    private final int m_TIME_pzrk = 820; //Большой калибр!!! - ПЗРК
    private final int m_TIME_ptur = 735; //Большой калибр!!! - ПТУРы
    //Уже произведено
    private int m_AMOUNT_car = 0; //Автотранспортные средства
    private int m_AMOUNT_pistols = 0; //Большой калибр!!! - пистолеты
    private int m_AMOUNT_automata = 0; //Большой калибр!!! - автоматы
    private int m_AMOUNT_pzrk = 0; //Большой калибр!!! - ПЗРК
    private int m_AMOUNT_ptur = 0; //Большой калибр!!! - ПТУРы
    //В процессе постройки
    private int m_BULDING_car = 0; //Автотранспортные средства
    private int m_BULDING_pistols = 0; //Большой калибр!!! - пистолеты
    private int m_BULDING_automata = 0; //Большой калибр!!! - автоматы
    private int m_BULDING_pzrk = 0; //Большой калибр!!! - ПЗРК
    private int m_BULDING_ptur = 0; //Большой калибр!!! - ПТУРы
    //Время в процессе постройки общее(не на 1 ед)
    private int m_TIME_BULDING_car = 0; //Автотранспортные средства
    /**
     * Days left for the whole queue of a line, not per unit. Three cars queued on an idle line
     * give 3 * 1041 = 3123. Zero means the line is idle, and the purchase methods rely on that to
     * decide whether to stamp a new start date.
     */
    private int m_TIME_BULDING_pistols = 0; //Большой калибр!!! - пистолеты
    private int m_TIME_BULDING_automata = 0; //Большой калибр!!! - автоматы
    private int m_TIME_BULDING_pzrk = 0; //Большой калибр!!! - ПЗРК
    private int m_TIME_BULDING_ptur = 0; //Большой калибр!!! - ПТУРы
    //Дата начала стройки
    private String m_TIME_START_car = "";//Автотранспортные средства
    /**
     * Start dates are kept as day.month.year with a one-based month, the form getAmountDay splits
     * on dots. An empty string means no date, and getDataFromBD skips the catch-up for that line.
     */
    private String m_TIME_START_pistols = "";//Большой калибр!!! - пистолеты
    private String m_TIME_START_automata = "";//Большой калибр!!! - автоматы
    private String m_TIME_START_pzrk = "";//Большой калибр!!! - ПЗРК
    private String m_TIME_START_ptur = "";//Большой калибр!!! - ПТУРы


    //Время строительства для 1 ед
    private final int m_TIME_armvehicles = 911; //Бронированные машины и передвижные средства
    private final int m_TIME_armored = 1355; //Броня
    private final int m_TIME_tank = 2111; //Танки
    private final int m_TIME_fighters = 3650; //Истребители
    private final int m_TIME_avia = 1624; //Авианосцы
    //Уже произведено
    private int m_AMOUNT_armvehicles = 0; //Бронированные машины и передвижные средства
    private int m_AMOUNT_armored = 0; //Броня
    private int m_AMOUNT_tank = 0; //Танки
    private int m_AMOUNT_fighters = 0; //Истребители
    private int m_AMOUNT_avia = 0; //Авианосцы
    //В процессе постройки
    private int m_BULDING_armvehicles = 0; //Бронированные машины и передвижные средства
    private int m_BULDING_armored = 0; //Броня
    private int m_BULDING_tank = 0; //Танки
    private int m_BULDING_fighters = 0; //Истребители
    private int m_BULDING_avia = 0; //Авианосцы
    //Время в процессе строительства (весь процесс 1 действия!)
    private int m_TIME_BULDING_armvehicles = 0; //Бронированные машины и передвижные средства
    private int m_TIME_BULDING_armored = 0; //Броня
    private int m_TIME_BULDING_tank = 0; //Танки
    private int m_TIME_BULDING_fighters = 0; //Истребители
    private int m_TIME_BULDING_avia = 0; //Авианосцы
    //Дата начала стройки
    private String m_TIME_START_armvehicles = "";//Бронированные машины и передвижные средства
    private String m_TIME_START_armored = "";//Броня
    private String m_TIME_START_tank = "";//Танки
    private String m_TIME_START_fighters = "";//Истребители
    private String m_TIME_START_avia = "";


    //status
    private boolean status = false; //Статус, работает данный класс или неа
    //Флаг первого запуска!
    private boolean m_FirstLaunch=false; //По умолчанию false значит что уже есть в БД запись и нужно обновить ее

    //Экономическое потребление
    private BigDecimal m_Trade_car = new BigDecimal("0"); //Автотранспортные средства
    /**
     * These stay 0 unless economicpotrebleniye has a row. getData adds them to consumption, so
     * getTrade has to run before getData.
     */
    private BigDecimal m_Trade_pistols = new BigDecimal("0"); //Большой калибр!!! - пистолеты
    private BigDecimal m_Trade_automata = new BigDecimal("0"); //Большой калибр!!! - автоматы
    private BigDecimal m_Trade_pzrk = new BigDecimal("0"); //Большой калибр!!! - ПЗРК
    private BigDecimal m_Trade_ptur = new BigDecimal("0"); //Большой калибр!!! - ПТУРы
    private BigDecimal m_Trade_armvehicles = new BigDecimal("0"); //Бронированные машины и передвижные средства
    private BigDecimal m_Trade_armored = new BigDecimal("0"); //Броня
    private BigDecimal m_Trade_tank = new BigDecimal("0"); //Танки
    private BigDecimal m_Trade_fighters = new BigDecimal("0"); //Истребители
    private BigDecimal m_Trade_avia = new BigDecimal("0"); //Авианосцы


    //абсолюных расходов
    public static final int m_COST_car = 57000; //Автотранспортные средства
    /**
     * Price charged per click and shown in the cost labels. A purchase goes through only if the
     * balance stays above zero after paying.
     */
    public static final int m_COST_pistols = 180; //пистолеты
    public static final int m_COST_automata = 540; //автоматы
    public static final int m_COST_pzrk = 3600; //ПЗРК
    public static final int m_COST_ptur = 900; //ПТУРы
    public static final int m_COST_armvehicles = 22100; //Бронированные машины и передвижные средства
    public static final int m_COST_armored = 90000; //Броня
    public static final int m_COST_tank = 900000; //Танки
    public static final int m_COST_fighters = 7200000; //Истребители
    public static final int m_COST_avia = 200000; //Авианосцы
    //Расходы на 1 военую единицу
    public final int m_COST_ONE_car = 50;
    public final int m_COST_ONE_pistols = 1;
    public final int m_COST_ONE_automata = 1;
    public final int m_COST_ONE_pzrk = 180;
    public final int m_COST_ONE_ptur = 15;
    public final int m_COST_ONE_armvehicles = 553;
    public final int m_COST_ONE_armored = 3000;
    public final int m_COST_ONE_tank = 12200;
    public final int m_COST_ONE_fighters = 300000;
    public final int m_COST_ONE_avia = 50000;

    private float m_PLUSPLUS_car = 78f; //прирост
    /**
     * Rates are set only in getData. Each finished unit adds its line's rate times GetCurrentCoff
     * to m_Economy.m_PLUSPLUS. Pistols and automata have rate 0, so finishing them adds nothing.
     */
    private float m_PLUSPLUS_pistols = 0; //прирост
    private float m_PLUSPLUS_automata = 0; //прирост
    private float m_PLUSPLUS_pzrk = 4f; //прирост
    private float m_PLUSPLUS_ptur = 1f; //прирост
    private float m_PLUSPLUS_armvehicles = 30f; //прирост
    private float m_PLUSPLUS_armored = 123f; //прирост
    private float m_PLUSPLUS_tank = 1232f; //прирост
    private float m_PLUSPLUS_fighters = 9863f; //прирост
    private float m_PLUSPLUS_avia = 273f; //прирост


    //лвл военной отрасли(по прибавке ее)
    private float m_LEVEL_militaryindustry = 1;

    //пробная кнопка на клики!, 200 это менее 0,2 секунды одно касание
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * One timestamp shared by all ten buttons, so a touch on one button restarts the clock for
     * every other.
     */
    private long pressStartTime;



    //Конструктор
    public MilitaryIndustry(Context context, RelativeLayout MainLayout,Economy economy){
        // Full instance for the economy screen. MainLayout and m_Economy are stored before any
        // call below: getClickListener and GetTextView look views up in MainLayout, and
        // getDataFromBD reads the game date from m_Economy. status is set last, so the update
        // methods stay inert until the whole setup has run.
        this.m_Context=context;//контекст
        m_DBHelper =DBHelper.getInstance(m_Context);//БД
        m_StartData = new StartData(m_Context);//начальные данные
        this.MainLayout = MainLayout; //чтоб можно было искать по ID
        this.m_Economy=economy; //экономика!
        // Must exist before getDataFromBD, which calls GetCurrentCoff for units finished while the
        // game was closed.
        m_IdeologyGetData = new IdeologyGetData(m_Context); //все улучения
        //Обработчики нажатий
        getClickListener();
        //Инициализация текс вью
        GetTextView();
        //Запрос на данные в БД
        getDataFromBD();
        //Потребление из торговли
        getTrade();
        //все что нужно по отрасли
        GetScienceResearche();
        // getData needs the level from GetScienceResearche and the trade figures from getTrade, so
        // it comes after both. SetDataToTextView then prints what it computed.
        getData();
        //вывод данных
        SetDataToTextView();
        //вывод прибавки в заединцу времени
        GetTextProduction();
        //по статусу для обновления
        status=true;
    }


    //Конструктор для Trade
    public MilitaryIndustry(Context context, Trade trade){
        // Data-only instance for the trade screen. m_Economy, MainLayout and m_IdeologyGetData
        // stay null. Every shared method takes the date and population from m_Trade when m_Economy
        // is null, and status stays false.
        this.m_Context=context;//контекст
        m_DBHelper =DBHelper.getInstance(m_Context);//БД
        m_StartData = new StartData(m_Context);//начальные данные
        this.m_Trade=trade;
        //Запрос на данные в БД
        getDataFromBD();
        //Подсчет потребления военной продукции
        getTrade();
        //все что нужно по отрасли
        GetScienceResearche();
        // getData runs last here for the same ordering reason as in the other constructor.
        getData();
    }


    //Клик на авто
    private void Clickcar(){
        // Buys one car: charges m_COST_car, adds m_TIME_car days to the queue and refreshes the
        // building label. The balance must stay strictly above zero after paying, so with 57,000
        // in the treasury a car costing 57,000 is refused.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_car));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            // m_MONTH counts from 0, so one is added to match the one-based month getAmountDay
            // expects.
            int good = m_Economy.m_MONTH + 1;
            // The date is stamped only when the queue is empty. Adding to a running queue keeps
            // the earlier date, so the day count in getDataFromBD still covers the whole queue.
            if (m_TIME_BULDING_car == 0) {
                m_TIME_START_car = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_car++; //строим доп
            // Two clicks on an idle line leave 2 units and 2082 days.
            m_TIME_BULDING_car += m_TIME_car; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_car + " (" + m_TIME_BULDING_car + " " + s + ")";
            m_BULDING_car_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_car)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            // One dialog is created on first refusal and reused. The isShowing check keeps a held
            // button, which calls this on every move event, from opening more than one.
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на пистолеты
    private void Clickpistols(){
        // Same flow as Clickcar for pistols: cost 180, 321 days per unit. A balance of exactly 180
        // is refused.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_pistols));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_pistols == 0) {
                m_TIME_START_pistols = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_pistols++; //строим доп
            m_TIME_BULDING_pistols += m_TIME_pistols; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_pistols + " (" + m_TIME_BULDING_pistols + " " + s + ")";
            m_BULDING_pistols_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_pistols)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на автоматы
    private void Clickautomata(){
        // Same flow for automata: cost 540, 624 days per unit. Two clicks on an idle line queue
        // 1248 days.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_automata));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_automata == 0) {
                m_TIME_START_automata = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_automata++; //строим доп
            m_TIME_BULDING_automata += m_TIME_automata; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_automata + " (" + m_TIME_BULDING_automata + " " + s + ")";
            m_BULDING_automata_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_automata)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на пзрк
    private void Clickpzrk(){
        // Same flow for pzrk: cost 3600, 820 days per unit.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_pzrk));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_pzrk == 0) {
                m_TIME_START_pzrk = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_pzrk++; //строим доп
            m_TIME_BULDING_pzrk += m_TIME_pzrk; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_pzrk + " (" + m_TIME_BULDING_pzrk + " " + s + ")";
            m_BULDING_pzrk_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_pzrk)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на птуры
    private void Clickptur(){
        // Same flow for ptur: cost 900, 735 days per unit.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_ptur));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_ptur == 0) {
                m_TIME_START_ptur = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_ptur++; //строим доп
            m_TIME_BULDING_ptur += m_TIME_ptur; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_ptur + " (" + m_TIME_BULDING_ptur + " " + s + ")";
            m_BULDING_ptur_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_ptur)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на бронированные машины и передвижные средства
    private void Clickarmvehicles(){
        // Same flow for armvehicles: cost 22100, 911 days per unit.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_armvehicles));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_armvehicles == 0) {
                m_TIME_START_armvehicles = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_armvehicles++; //строим доп
            m_TIME_BULDING_armvehicles += m_TIME_armvehicles; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_armvehicles + " (" + m_TIME_BULDING_armvehicles + " " + s + ")";
            m_BULDING_armvehicles_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_armvehicles)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на броня
    private void Clickarmored(){
        // Same flow for armored: cost 90000, 1355 days per unit.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_armored));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_armored == 0) {
                m_TIME_START_armored = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_armored++; //строим доп
            m_TIME_BULDING_armored += m_TIME_armored; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_armored + " (" + m_TIME_BULDING_armored + " " + s + ")";
            m_BULDING_armored_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_armored)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на танки
    private void Clicktank(){
        // Same flow for tanks: cost 900000, 2111 days per unit.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_tank));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_tank == 0) {
                m_TIME_START_tank = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_tank++; //строим доп
            m_TIME_BULDING_tank += m_TIME_tank; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_tank + " (" + m_TIME_BULDING_tank + " " + s + ")";
            m_BULDING_tank_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_tank)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на истребители
    private void Clickfighters(){
        // Same flow for fighters: cost 7200000, 3650 days per unit. A balance of 7,200,000 or less
        // refuses the purchase.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_fighters));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_fighters == 0) {
                m_TIME_START_fighters = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_fighters++; //строим доп
            m_TIME_BULDING_fighters += m_TIME_fighters; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_fighters + " (" + m_TIME_BULDING_fighters + " " + s + ")";
            m_BULDING_fighters_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_fighters)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //Клик на авианосцы
    private void Clickavia(){
        // Same flow for avia: cost 200000, 1624 days per unit.
        BigDecimal price = new BigDecimal(String.valueOf(m_COST_avia));
        price = m_Economy.m_MONEY.subtract(price);
        if (price.compareTo(BigDecimal.ZERO)>0) {
            int good = m_Economy.m_MONTH + 1;
            if (m_TIME_BULDING_avia == 0) {
                m_TIME_START_avia = m_Economy.m_DAY + "." + good + "." + m_Economy.m_YEAR; //типа начали строительство
            }
            m_BULDING_avia++; //строим доп
            m_TIME_BULDING_avia += m_TIME_avia; //время строительства всего
            String s = m_Context.getResources().getString(R.string.day2);
            String buldingdata = " " + m_BULDING_avia + " (" + m_TIME_BULDING_avia + " " + s + ")";
            m_BULDING_avia_TV.setText(buldingdata);
            //Вычитаем из денег
            m_Economy.m_MONEY = m_Economy.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_avia)));
            Log.e(TAG, "GetCurrentCoff = " + m_IdeologyGetData.GetCurrentCoff());

        }else{
            if (m_ALERTMONEYRANOUT==null || m_ALERTMONEYRANOUT.isShowing()==false) {
                //если Денег больше не  - показывваем сообщение
                AlertDialog.Builder myAlertBuilder = new AlertDialog.Builder(m_Context);
                myAlertBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                m_ALERTMONEYRANOUT = myAlertBuilder.create();
                m_ALERTMONEYRANOUT.show();
            }
        }
    }


    //вывод прибавки в заединцу времени
    private void GetTextProduction() {
        // Writes fixed per-unit production rates into the labels. They mirror the multipliers in
        // getData, with 0.57 standing for 0.5666…, and leave out the industry level. If a rate in
        // getData changes, the matching label here has to be changed by hand.
        TextView textview;
        textview = (TextView) MainLayout.findViewById(R.id.production1);
        textview.setText(" +0.57 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production2);
        textview.setText(" +0.2 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production3);
        textview.setText(" +0.3 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production4);
        textview.setText(" +0.01 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production5);
        textview.setText(" +0.03 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production6);
        textview.setText(" +0.02 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production7);
        textview.setText(" +0.01 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production8);
        textview.setText(" +0.04 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production9);
        textview.setText(" +0.012 "+m_Context.getResources().getString(R.string.amount3));
        textview = (TextView) MainLayout.findViewById(R.id.production10);
        textview.setText(" +0.002 "+m_Context.getResources().getString(R.string.amount3));

    }




    //лвл военной отрасли
    private void GetScienceResearche() {
        // Reads the first row of sciencesecond and turns levelmilitaryindustry into a multiplier.
        // With no row, the multiplier keeps its current value, which is 1 on a new instance.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        //Запрос данных
        Cursor c = db.query("sciencesecond", null, null, null, null, null, null);
        if (c != null && c.getCount()>0) {
            if (c.moveToFirst()) {
                //лвл военной отрасли
                m_LEVEL_militaryindustry = c.getInt(c.getColumnIndex("levelmilitaryindustry"));
                // Each level adds 20% to all military production: level 3 gives 3 * 0.2 + 1 = 1.6,
                // and level 0 gives 1.
                m_LEVEL_militaryindustry = (m_LEVEL_militaryindustry*0.2f)+1;
            }
        }
        if(c!=null){
            c.close();
        }
    }



    //Инициализация текс вью
    private void GetTextView() {
        // Binds the counter and queue views and writes the static time and cost labels. The layout
        // must contain every id used here, because findViewById returns null for a missing id and
        // the following setText would then fail.
        TextView textview;
        //количество
        m_AMOUNT_car_TV = (TextView) MainLayout.findViewById(R.id.textView91);//Автотранспортные средства
        m_AMOUNT_pistols_TV = (TextView) MainLayout.findViewById(R.id.textView94);//Большой калибр!!! - пистолеты
        m_AMOUNT_automata_TV = (TextView) MainLayout.findViewById(R.id.textView97);//Большой калибр!!! - автоматы
        m_AMOUNT_pzrk_TV = (TextView) MainLayout.findViewById(R.id.textView100);//Большой калибр!!! - ПЗРК
        m_AMOUNT_ptur_TV = (TextView) MainLayout.findViewById(R.id.textView1103);//Большой калибр!!! - ПТУРы

        //в строительстве
        m_BULDING_car_TV = (TextView) MainLayout.findViewById(R.id.textView92);//Автотранспортные средства
        m_BULDING_pistols_TV = (TextView) MainLayout.findViewById(R.id.textView95);//Большой калибр!!! - пистолеты
        m_BULDING_automata_TV = (TextView) MainLayout.findViewById(R.id.textView98);//Большой калибр!!! - автоматы
        m_BULDING_pzrk_TV = (TextView) MainLayout.findViewById(R.id.textView1101);//Большой калибр!!! - ПЗРК
        m_BULDING_ptur_TV = (TextView) MainLayout.findViewById(R.id.textView1104);//Большой калибр!!! - ПТУРы

        //количество
        m_AMOUNT_armvehicles_TV = (TextView) MainLayout.findViewById(R.id.textView1106);//Бронированные машины и передвижные средства
        m_AMOUNT_armored_TV = (TextView) MainLayout.findViewById(R.id.textView1109);//Броня
        m_AMOUNT_tank_TV = (TextView) MainLayout.findViewById(R.id.textView1112);//Танки
        m_AMOUNT_fighters_TV = (TextView) MainLayout.findViewById(R.id.textView1115);//Истребители
        m_AMOUNT_avia_TV = (TextView) MainLayout.findViewById(R.id.textView1118);//Авианосцы

        //в строительстве
        m_BULDING_armvehicles_TV = (TextView) MainLayout.findViewById(R.id.textView1107);//Бронированные машины и передвижные средства
        m_BULDING_armored_TV = (TextView) MainLayout.findViewById(R.id.textView1110);//Броня
        m_BULDING_tank_TV = (TextView) MainLayout.findViewById(R.id.textView1113);//Танки
        m_BULDING_fighters_TV = (TextView) MainLayout.findViewById(R.id.textView1116);//Истребители
        m_BULDING_avia_TV = (TextView) MainLayout.findViewById(R.id.textView1119);//Авианосцы


        m_Proizvedeno_car_TV = (TextView) MainLayout.findViewById(R.id.textView101); //Авто
        m_Potrebleno_car_TV = (TextView) MainLayout.findViewById(R.id.textView102); //Авто

        m_Proizvedeno_pistols_TV = (TextView) MainLayout.findViewById(R.id.textView103); //пистолеты
        m_Potrebleno_pistols_TV = (TextView) MainLayout.findViewById(R.id.textView104); //пистолеты

        m_Proizvedeno_automata_TV = (TextView) MainLayout.findViewById(R.id.textView105); //автоматы
        m_Potrebleno_automata_TV = (TextView) MainLayout.findViewById(R.id.textView106); //автоматы

        m_Proizvedeno_pzrk_TV = (TextView) MainLayout.findViewById(R.id.textView107); //ПЗРК
        m_Potrebleno_pzrk_TV = (TextView) MainLayout.findViewById(R.id.textView108); //ПЗРК

        m_Proizvedeno_ptur_TV = (TextView) MainLayout.findViewById(R.id.textView109); //ПТУРЫ
        m_Potrebleno_ptur_TV = (TextView) MainLayout.findViewById(R.id.textView110); //ПТУРЫ

        m_Proizvedeno_armvehicles_TV = (TextView) MainLayout.findViewById(R.id.textView111); //Бронированные машины и передвижные средства
        m_Potrebleno_armvehicles_TV = (TextView) MainLayout.findViewById(R.id.textView112); //Бронированные машины и передвижные средства

        m_Proizvedeno_armored_TV = (TextView) MainLayout.findViewById(R.id.textView113); //Броня
        m_Potrebleno_armored_TV = (TextView) MainLayout.findViewById(R.id.textView114); //Броня

        m_Proizvedeno_tank_TV = (TextView) MainLayout.findViewById(R.id.textView115); //Танки
        m_Potrebleno_tank_TV = (TextView) MainLayout.findViewById(R.id.textView116); //Танки

        m_Proizvedeno_fighters_TV = (TextView) MainLayout.findViewById(R.id.textView117); //Истребители
        m_Potrebleno_fighters_TV = (TextView) MainLayout.findViewById(R.id.textView118); //Истребители

        m_Proizvedeno_avia_TV = (TextView) MainLayout.findViewById(R.id.textView119); //Авианосцы
        m_Potrebleno_avia_TV = (TextView) MainLayout.findViewById(R.id.textView120); //Авианосцы


        //Время
        textview = (TextView) MainLayout.findViewById(R.id.time1);//Автотранспортные средства
        // Per-unit build times come from the m_TIME_* constants. These labels are never refreshed
        // afterwards.
        String s = m_Context.getResources().getString(R.string.day1);
        String text = " "+m_TIME_car+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time2);//Большой калибр!!! - пистолеты
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_pistols+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time3);//Большой калибр!!! - автоматы
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_automata+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time4);//Большой калибр!!! - ПЗРК
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_pzrk+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time5);//Большой калибр!!! - ПТУры
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_ptur+" "+s;
        textview.setText(text);
        //////////////////////////
        textview = (TextView) MainLayout.findViewById(R.id.time6);//Бронированные машины и передвижные средства
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_armvehicles+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time7);//Броня
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_armored+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time8);//Танки
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_tank+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time9);//Истребители
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_fighters+" "+s;
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.time10);//Авианосцы
        s = m_Context.getResources().getString(R.string.day1);
        text = " "+m_TIME_avia+" "+s;
        textview.setText(text);


        //Расходы на 1 ед
        //Расходы
        DecimalFormat decimalFormat = new DecimalFormat("#,###");//во сколько обойдется
        textview = (TextView) MainLayout.findViewById(R.id.cost1);//Автотранспортные средства
        text = " -"+decimalFormat.format(m_COST_car);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost2);//Большой калибр!!! - пистолеты
        text = " -"+decimalFormat.format(m_COST_pistols);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost3);//Большой калибр!!! - автоматы
        text = " -"+decimalFormat.format(m_COST_automata);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost4);//Большой калибр!!! - ПЗРК
        text = " -"+decimalFormat.format(m_COST_pzrk);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost5);//Большой калибр!!! - ПТУры
        text = " -"+decimalFormat.format(m_COST_ptur);
        textview.setText(text);
        //////////////////////////////////
        textview = (TextView) MainLayout.findViewById(R.id.cost6);//Бронированные машины и передвижные средства
        text = " -"+decimalFormat.format(m_COST_armvehicles);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost7);//Броня
        text = " -"+decimalFormat.format(m_COST_armored);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost8);//Танки
        text = " -"+decimalFormat.format(m_COST_tank);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost9);//Истребители
        text = " -"+decimalFormat.format(m_COST_fighters);
        textview.setText(text);

        textview = (TextView) MainLayout.findViewById(R.id.cost10);//Авианосцы
        text = " -"+decimalFormat.format(m_COST_avia);
        textview.setText(text);

    }

    /**
     * Writes produced and consumed amounts for all ten lines. The BigDecimal fields start null, so
     * getData must have run first.
     */
    private void SetDataToTextView() {
        //количестов построенного, 2 знака после точки
        DecimalFormat df = new DecimalFormat("#,###.##");

        String s;
        //1 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction1)+df.format(m_Proizvedeno_car)+" "+m_Context.getResources().getString(R.string.amount3); //Авто
        m_Proizvedeno_car_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_car)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_car_TV.setText(s);

        //2 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction2)+df.format(m_Proizvedeno_pistols)+" "+m_Context.getResources().getString(R.string.amount3); //пистолеты
        m_Proizvedeno_pistols_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_pistols)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_pistols_TV.setText(s);

        //3 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction3)+df.format(m_Proizvedeno_automata)+" "+m_Context.getResources().getString(R.string.amount3); //автоматы
        m_Proizvedeno_automata_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_automata)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_automata_TV.setText(s);

        //4 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction4)+df.format(m_Proizvedeno_pzrk)+" "+m_Context.getResources().getString(R.string.amount3); //ПЗРК
        m_Proizvedeno_pzrk_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_pzrk)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_pzrk_TV.setText(s);

        //5 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction5)+df.format(m_Proizvedeno_ptur)+" "+m_Context.getResources().getString(R.string.amount3); //ПТУРЫ
        m_Proizvedeno_ptur_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_ptur)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_ptur_TV.setText(s);

        //6 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction6)+df.format(m_Proizvedeno_armvehicles)+" "+m_Context.getResources().getString(R.string.amount3); //Бронированные машины и передвижные средства
        m_Proizvedeno_armvehicles_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_armvehicles)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_armvehicles_TV.setText(s);

        //7 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction7)+df.format(m_Proizvedeno_armored)+" "+m_Context.getResources().getString(R.string.amount3); //Броня
        m_Proizvedeno_armored_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_armored)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_armored_TV.setText(s);

        //8 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction8)+df.format(m_Proizvedeno_tank)+" "+m_Context.getResources().getString(R.string.amount3); //Танки
        m_Proizvedeno_tank_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_tank)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_tank_TV.setText(s);

        //9 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction9)+df.format(m_Proizvedeno_fighters)+" "+m_Context.getResources().getString(R.string.amount3); //Истребители
        m_Proizvedeno_fighters_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_fighters)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_fighters_TV.setText(s);

        //10 продукция
        s = m_Context.getResources().getString(R.string.militaryproduction10)+df.format(m_Proizvedeno_avia)+" "+m_Context.getResources().getString(R.string.amount3); //Авианосцы
        m_Proizvedeno_avia_TV.setText(s);
        s = m_Context.getResources().getString(R.string.consumed)+df.format(m_Potrebleno_avia)+" "+m_Context.getResources().getString(R.string.amount3);
        m_Potrebleno_avia_TV.setText(s);

    }


    //Получить разность дней!
    private int getAmountDay(String dat) {
        // Counts the days between a stored day.month.year date and the current game date, using a
        // 30-day month and a 365-day year. Start 10.2 with today on day 5 of month 4 (m_MONTH 3)
        // in the same year gives (4 - 2) * 30 + (5 - 10) = 55. A string that does not split into
        // three parts returns 0. A part that is not a number throws NumberFormatException. A start
        // later than today gives a negative count.
        String[] length = dat.split("\\.");//разбиваем на масив типо день - месяц - год
        int day=0;
        int month=0;
        int year=0;
        int delta = 0;
        if (length.length==3) {
            day=Integer.parseInt(length[0]);
            month=Integer.parseInt(length[1]);
            year=Integer.parseInt(length[2]);
            // The current date comes from m_Economy, or from m_Trade when m_Economy is null.
            if (m_Economy!=null) {
                int curmonth = m_Economy.m_MONTH;
                curmonth++; //ведь отсчет идет с 0, а нам нужно с 1!
                delta = ((m_Economy.m_YEAR - year) * 365) + ((curmonth - month) * 30) + (m_Economy.m_DAY - day);
            }else {
                int curmonth = m_Trade.m_MONTH;
                curmonth++; //ведь отсчет идет с 0, а нам нужно с 1!
                delta = ((m_Trade.m_YEAR - year) * 365) + ((curmonth - month) * 30) + (m_Trade.m_DAY - day);
            }
        }
        return delta;
    }


    /**
     * Attaches the same touch logic to all ten buttons. A release within 200 ms buys one unit.
     * Holding longer than 800 ms (four times MAX_CLICK_DURATION) tints the button and buys one
     * unit on every ACTION_MOVE event, so the repeat rate follows how often move events arrive. A
     * release between 200 and 800 ms buys nothing, and the release after a long hold adds no extra
     * unit.
     */
    private void getClickListener(){
        MainLayout.findViewById(R.id.car).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickcar();
                        }
                        // Cleared on every release, including a plain tap that never set the tint.
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickcar();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                // Returning true claims the gesture, which keeps MOVE and UP events coming to this
                // view.
                return true;
            }
        });

        MainLayout.findViewById(R.id.pistols).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickpistols();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickpistols();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.automata).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickautomata();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickautomata();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.pzrk).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickpzrk();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickpzrk();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.ptur).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickptur();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickptur();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.armvehicles).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickarmvehicles();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickarmvehicles();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.armored).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickarmored();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickarmored();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.tank).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clicktank();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clicktank();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.fighters).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickfighters();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickfighters();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взять фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.avia).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent m) {
                switch(m.getAction()){
                    case MotionEvent.ACTION_DOWN: //Нажатие
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP: //Отпускание
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickavia();
                        }
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;

                    case MotionEvent.ACTION_MOVE: //Движение
                        if(System.currentTimeMillis() - pressStartTime > (MAX_CLICK_DURATION*4)){
                            //смена цвета фона на более бирюзовый
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickavia();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL: //Если наша системе не позволила взать фокус касания view!
                        v.getBackground().clearColorFilter(); //отчищаем после подсвечивания
                        v.invalidate();
                        break;
                }
                return true;
            }
        });

    }


    //Расчет потребления и производства
    private void getData(){
        // Recomputes production and consumption for all ten lines from the current counts.
        // Production is units built * per-unit rate * industry level. Consumption is population *
        // f / starting population, plus trade consumption. Here f scales a per-line factor by this
        // country's m_VVP entry over the entry at index 140. Every line below follows the same
        // pattern; only the rate and the factor differ.
        BigDecimal m_POPULATION;
        // The declarations hold the same rates, for the catch-up in getDataFromBD.
        m_PLUSPLUS_car=78f;//прирост
        m_PLUSPLUS_pistols=0;//прирост
        m_PLUSPLUS_automata=0;//прирост
        m_PLUSPLUS_pzrk=4f;//прирост
        m_PLUSPLUS_ptur=1f;//прирост
        m_PLUSPLUS_armvehicles=30f;//прирост
        m_PLUSPLUS_armored=123f;//прирост
        m_PLUSPLUS_tank=1232f;//прирост
        m_PLUSPLUS_fighters=9863f;//прирост
        m_PLUSPLUS_avia=273f;//прирост

        // Population comes from m_Economy, or from m_Trade on the Trade instance.
        if (m_Economy!=null){
            m_POPULATION=m_Economy.m_POPULATION;
        }else{
            m_POPULATION=m_Trade.m_POPULATION;
        }

        //Автотранспортные средства
        m_Proizvedeno_car = new BigDecimal(String.valueOf(m_AMOUNT_car));//то что у меня
        // The rate is given as a string so the long decimal is taken exactly: 30 cars give
        // 17.0000…0001 before the level factor, and at level 1.6 about 27.2.
        m_Proizvedeno_car = m_Proizvedeno_car.multiply(new BigDecimal("0.56666666666666666666666666666667"));//производство одной единицы
        // Float.toString gives the short decimal, so a level of 1.6 enters as 1.6 rather than the
        // longer binary value new BigDecimal(float) would carry.
        m_Proizvedeno_car = m_Proizvedeno_car.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        float f = MyApplication.m_VVP[m_StartData.GetId()] * 1.7f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_car = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        // The second argument is a rounding mode, not a scale: 4 is the legacy HALF_UP constant,
        // and the quotient keeps the scale of the dividend. With a whole-number population and f
        // printed as 1.7, the result has one decimal: 1700000.0 / 3000000 gives 0.6. A starting
        // population of 0 throws ArithmeticException.
        m_Potrebleno_car = m_Potrebleno_car.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        // Trade consumption is added after that rounding and is not scaled by population.
        m_Potrebleno_car = m_Potrebleno_car.add(m_Trade_car);//плюсуем торговое потребление

        //пистолеты
        m_Proizvedeno_pistols = new BigDecimal(String.valueOf(m_AMOUNT_pistols));//то что у меня
        m_Proizvedeno_pistols = m_Proizvedeno_pistols.multiply(new BigDecimal("0.2"));//производство одной единицы
        m_Proizvedeno_pistols = m_Proizvedeno_pistols.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.6f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_pistols = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_pistols = m_Potrebleno_pistols.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_pistols = m_Potrebleno_pistols.add(m_Trade_pistols);//плюсуем торговое потребление

        //автоматы
        m_Proizvedeno_automata = new BigDecimal(String.valueOf(m_AMOUNT_automata));//то что у меня
        m_Proizvedeno_automata = m_Proizvedeno_automata.multiply(new BigDecimal("0.3"));//производство одной единицы
        m_Proizvedeno_automata = m_Proizvedeno_automata.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.9f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_automata = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_automata = m_Potrebleno_automata.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_automata = m_Potrebleno_automata.add(m_Trade_automata);//плюсуем торговое потребление

        //ПЗРК
        m_Proizvedeno_pzrk = new BigDecimal(String.valueOf(m_AMOUNT_pzrk));//то что у меня
        m_Proizvedeno_pzrk = m_Proizvedeno_pzrk.multiply(new BigDecimal("0.01"));//производство одной единицы
        m_Proizvedeno_pzrk = m_Proizvedeno_pzrk.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.01f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_pzrk = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_pzrk = m_Potrebleno_pzrk.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_pzrk = m_Potrebleno_pzrk.add(m_Trade_pzrk);//плюсуем торговое потребление

        //ПТУРы
        m_Proizvedeno_ptur = new BigDecimal(String.valueOf(m_AMOUNT_ptur));//то что у меня
        m_Proizvedeno_ptur = m_Proizvedeno_ptur.multiply(new BigDecimal("0.03"));//производство одной единицы
        m_Proizvedeno_ptur = m_Proizvedeno_ptur.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.03f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_ptur = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_ptur = m_Potrebleno_ptur.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_ptur = m_Potrebleno_ptur.add(m_Trade_ptur);//плюсуем торговое потребление

        //Бронированные машины и передвижные средства
        m_Proizvedeno_armvehicles = new BigDecimal(String.valueOf(m_AMOUNT_armvehicles));//то что у меня
        m_Proizvedeno_armvehicles = m_Proizvedeno_armvehicles.multiply(new BigDecimal("0.02"));//производство одной единицы
        m_Proizvedeno_armvehicles = m_Proizvedeno_armvehicles.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.06f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_armvehicles = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_armvehicles = m_Potrebleno_armvehicles.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_armvehicles = m_Potrebleno_armvehicles.add(m_Trade_armvehicles);//плюсуем торговое потребление

        //Броня
        m_Proizvedeno_armored = new BigDecimal(String.valueOf(m_AMOUNT_armored));//то что у меня
        m_Proizvedeno_armored = m_Proizvedeno_armored.multiply(new BigDecimal("0.01"));//производство одной единицы
        m_Proizvedeno_armored = m_Proizvedeno_armored.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.016f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_armored = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_armored = m_Potrebleno_armored.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_armored = m_Potrebleno_armored.add(m_Trade_armored);//плюсуем торговое потребление

        //Танки
        m_Proizvedeno_tank = new BigDecimal(String.valueOf(m_AMOUNT_tank));//то что у меня
        m_Proizvedeno_tank = m_Proizvedeno_tank.multiply(new BigDecimal("0.04"));//производство одной единицы
        m_Proizvedeno_tank = m_Proizvedeno_tank.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.06f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_tank = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_tank = m_Potrebleno_tank.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_tank = m_Potrebleno_tank.add(m_Trade_tank);//плюсуем торговое потребление

        //Истребители
        m_Proizvedeno_fighters = new BigDecimal(String.valueOf(m_AMOUNT_fighters));//то что у меня
        m_Proizvedeno_fighters = m_Proizvedeno_fighters.multiply(new BigDecimal("0.012"));//производство одной единицы
        m_Proizvedeno_fighters = m_Proizvedeno_fighters.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.001f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_fighters = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_fighters = m_Potrebleno_fighters.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_fighters = m_Potrebleno_fighters.add(m_Trade_fighters);//плюсуем торговое потребление

        //Авианосцы
        m_Proizvedeno_avia = new BigDecimal(String.valueOf(m_AMOUNT_avia));//то что у меня
        m_Proizvedeno_avia = m_Proizvedeno_avia.multiply(new BigDecimal("0.002"));//производство одной единицы
        m_Proizvedeno_avia = m_Proizvedeno_avia.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));//уровень отрасли
        //Потребности
        f = MyApplication.m_VVP[m_StartData.GetId()] * 0.004f/MyApplication.m_VVP[140]; //сколько каждому надо
        m_Potrebleno_avia = m_POPULATION.multiply(new BigDecimal(String.valueOf(f)));
        m_Potrebleno_avia = m_Potrebleno_avia.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_avia = m_Potrebleno_avia.add(m_Trade_avia);//плюсуем торговое потребление

    }




/////////////////////////Для бД///////////////////////////////////

    //Запрос данных из бд для начального ввода данных
    private void getDataFromBD() {
        //Произведено
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        //Запрос данных
        Cursor c = db.query("militaryindustry", null, null, null, null, null, null);
        // Loads the saved row and advances each queue by the game days passed since its start
        // date, so units that would have finished meanwhile move into stock at once. With no row,
        // it marks the first launch and saves the current zero state, which inserts the row.
        if (c != null && c.getCount()>0) {
            if (c.moveToFirst()) {
                Log.e(TAG, "CURSOR");
                m_AMOUNT_car = c.getInt(c.getColumnIndex("amountcar")); //количество постр
                m_AMOUNT_pistols = c.getInt(c.getColumnIndex("amountpistols")); //количество постр
                m_AMOUNT_automata = c.getInt(c.getColumnIndex("amountautomata")); //количество постр
                m_AMOUNT_pzrk = c.getInt(c.getColumnIndex("amountpzrk")); //количество постр
                m_AMOUNT_ptur = c.getInt(c.getColumnIndex("amountptur")); //количество постр

                m_BULDING_car = c.getInt(c.getColumnIndex("buildingcar")); //строят
                m_BULDING_pistols = c.getInt(c.getColumnIndex("buildingpistols")); //строят
                m_BULDING_automata = c.getInt(c.getColumnIndex("buildingautomata")); //строят
                m_BULDING_pzrk = c.getInt(c.getColumnIndex("buildingpzrk")); //строят
                m_BULDING_ptur = c.getInt(c.getColumnIndex("buildingptur")); //строят

                m_TIME_START_car = c.getString(c.getColumnIndex("timecar")); //дата начала стройки
                m_TIME_START_pistols = c.getString(c.getColumnIndex("timepistols")); //дата начала стройки
                m_TIME_START_automata = c.getString(c.getColumnIndex("timeautomata")); //дата начала стройки
                m_TIME_START_pzrk = c.getString(c.getColumnIndex("timepzrk")); //дата начала стройки
                m_TIME_START_ptur = c.getString(c.getColumnIndex("timeptur")); //дата начала стройки

                m_TIME_BULDING_car = c.getInt(c.getColumnIndex("timebuildingcar"));//время стройки всей
                m_TIME_BULDING_pistols = c.getInt(c.getColumnIndex("timebuildingpistols"));//время стройки всей
                m_TIME_BULDING_automata = c.getInt(c.getColumnIndex("timebuildingautomata"));//время стройки всей
                m_TIME_BULDING_pzrk = c.getInt(c.getColumnIndex("timebuildingpzrk"));//время стройки всей
                m_TIME_BULDING_ptur = c.getInt(c.getColumnIndex("timebuildingptur"));//время стройки всей

                //Считаем
                if (m_TIME_START_car.equals("")==false) {
                    // Example: 3 cars queued (3123 days) with 1100 days passed leave 2023. delta =
                    // (3 * 1041 - 2023) / 1041 = 1100 / 1041 = 1, so one car moves to stock and
                    // two stay queued.
                    m_TIME_BULDING_car = m_TIME_BULDING_car - getAmountDay(m_TIME_START_car); //вычитаем дни
                    // If no days remain, the time is clamped to 0 and the whole queue moves to
                    // stock here.
                    if (m_TIME_BULDING_car <= 0) {
                        m_TIME_BULDING_car = 0;
                        m_AMOUNT_car += m_BULDING_car;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_car * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_car;
                        m_BULDING_car = 0;
                    } else if (m_TIME_BULDING_car > 0) {
                        int delta;
                        // The cast applies to an int product, so this is plain integer division
                        // rounding toward zero. Only whole units finish.
                        delta = ((m_BULDING_car * m_TIME_car) - m_TIME_BULDING_car) / m_TIME_car;
                        m_AMOUNT_car = m_AMOUNT_car + delta;
                        // Only the economy instance credits m_Economy.m_PLUSPLUS; the Trade
                        // instance just updates counts. Because && stops early, GetCurrentCoff is
                        // never reached while m_IdeologyGetData is null.
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_car * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        // Finished units leave the queue. Since delta * m_TIME_car never exceeds
                        // the days already spent, the remaining time still fits within the units
                        // left queued.
                        m_BULDING_car = m_BULDING_car - delta;
                    }
                }

                if (m_TIME_START_pistols.equals("")==false) {
                    // Example: 2 pistols (642 days) and 400 days passed leave 242. delta = (642 -
                    // 242) / 321 = 1.
                    m_TIME_BULDING_pistols = m_TIME_BULDING_pistols - getAmountDay(m_TIME_START_pistols); //вычитаем дни
                    if (m_TIME_BULDING_pistols <= 0) {
                        m_TIME_BULDING_pistols = 0;
                        m_AMOUNT_pistols += m_BULDING_pistols;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_pistols * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pistols;
                        m_BULDING_pistols = 0;
                    } else if (m_TIME_BULDING_pistols > 0) {
                        int delta;
                        delta = ((m_BULDING_pistols * m_TIME_pistols) - m_TIME_BULDING_pistols) / m_TIME_pistols;
                        m_AMOUNT_pistols = m_AMOUNT_pistols + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_pistols * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_pistols = m_BULDING_pistols - delta;
                    }
                }

                if (m_TIME_START_automata.equals("")==false) {
                    // Example: 3 automata (1872 days) and 700 days passed leave 1172. delta = 700
                    // / 624 = 1.
                    m_TIME_BULDING_automata = m_TIME_BULDING_automata - getAmountDay(m_TIME_START_automata); //вычитаем дни
                    if (m_TIME_BULDING_automata <= 0) {
                        m_TIME_BULDING_automata = 0;
                        m_AMOUNT_automata += m_BULDING_automata;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_automata * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_automata;
                        m_BULDING_automata = 0;
                    } else if (m_TIME_BULDING_automata > 0) {
                        int delta;
                        delta = ((m_BULDING_automata * m_TIME_automata) - m_TIME_BULDING_automata) / m_TIME_automata;
                        m_AMOUNT_automata = m_AMOUNT_automata + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_automata * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_automata = m_BULDING_automata - delta;
                    }
                }

                if (m_TIME_START_pzrk.equals("")==false) {
                    // Example: 2 pzrk (1640 days) and 900 days passed leave 740. delta = 900 / 820
                    // = 1.
                    m_TIME_BULDING_pzrk = m_TIME_BULDING_pzrk - getAmountDay(m_TIME_START_pzrk); //вычитаем дни
                    if (m_TIME_BULDING_pzrk <= 0) {
                        m_TIME_BULDING_pzrk = 0;
                        m_AMOUNT_pzrk += m_BULDING_pzrk;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_pzrk * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_pzrk;
                        m_BULDING_pzrk = 0;
                    } else if (m_TIME_BULDING_pzrk > 0) {
                        int delta;
                        delta = ((m_BULDING_pzrk * m_TIME_pzrk) - m_TIME_BULDING_pzrk) / m_TIME_pzrk;
                        m_AMOUNT_pzrk = m_AMOUNT_pzrk + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_pzrk * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_pzrk = m_BULDING_pzrk - delta;
                    }
                }

                if (m_TIME_START_ptur.equals("")==false) {
                    // Example: 4 ptur (2940 days) and 1500 days passed leave 1440. delta = 1500 /
                    // 735 = 2.
                    m_TIME_BULDING_ptur = m_TIME_BULDING_ptur - getAmountDay(m_TIME_START_ptur); //вычитаем дни
                    if (m_TIME_BULDING_ptur <= 0) {
                        m_TIME_BULDING_ptur = 0;
                        m_AMOUNT_ptur += m_BULDING_ptur;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_ptur * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_ptur;
                        m_BULDING_ptur = 0;
                    } else if (m_TIME_BULDING_ptur > 0) {
                        int delta;
                        delta = ((m_BULDING_ptur * m_TIME_ptur) - m_TIME_BULDING_ptur) / m_TIME_ptur;
                        m_AMOUNT_ptur = m_AMOUNT_ptur + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_ptur * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_ptur = m_BULDING_ptur - delta;
                    }
                }
                //заново
                m_AMOUNT_armvehicles = c.getInt(c.getColumnIndex("amountarmvehicles")); //количество постр
                m_AMOUNT_armored = c.getInt(c.getColumnIndex("amountarmored")); //количество постр
                m_AMOUNT_tank = c.getInt(c.getColumnIndex("amounttank")); //количество постр
                m_AMOUNT_fighters = c.getInt(c.getColumnIndex("amountfighters")); //количество постр
                m_AMOUNT_avia = c.getInt(c.getColumnIndex("amountavia")); //количество постр

                m_BULDING_armvehicles = c.getInt(c.getColumnIndex("buildingarmvehicles")); //строят
                m_BULDING_armored = c.getInt(c.getColumnIndex("buildingarmored")); //строят
                m_BULDING_tank = c.getInt(c.getColumnIndex("buildingtank")); //строят
                m_BULDING_fighters = c.getInt(c.getColumnIndex("buildingfighters")); //строят
                m_BULDING_avia = c.getInt(c.getColumnIndex("buildingavia")); //строят

                m_TIME_START_armvehicles = c.getString(c.getColumnIndex("timearmvehicles")); //дата начала стройки
                m_TIME_START_armored = c.getString(c.getColumnIndex("timearmored")); //дата начала стройки
                m_TIME_START_tank = c.getString(c.getColumnIndex("timetank")); //дата начала стройки
                m_TIME_START_fighters = c.getString(c.getColumnIndex("timefighters")); //дата начала стройки
                m_TIME_START_avia = c.getString(c.getColumnIndex("timeavia")); //дата начала стройки

                m_TIME_BULDING_armvehicles = c.getInt(c.getColumnIndex("timebuildingarmvehicles"));//время стройки всей
                m_TIME_BULDING_armored = c.getInt(c.getColumnIndex("timebuildingarmored"));//время стройки всей
                m_TIME_BULDING_tank = c.getInt(c.getColumnIndex("timebuildingtank"));//время стройки всей
                m_TIME_BULDING_fighters = c.getInt(c.getColumnIndex("timebuildingfighters"));//время стройки всей
                m_TIME_BULDING_avia = c.getInt(c.getColumnIndex("timebuildingavia"));//время стройки всей



                if (m_TIME_START_armvehicles.equals("")==false) {
                    // Example: 2 armvehicles (1822 days) and 1000 days passed leave 822. delta =
                    // 1000 / 911 = 1.
                    m_TIME_BULDING_armvehicles = m_TIME_BULDING_armvehicles - getAmountDay(m_TIME_START_armvehicles); //вычитаем дни
                    if (m_TIME_BULDING_armvehicles <= 0) {
                        m_TIME_BULDING_armvehicles = 0;
                        m_AMOUNT_armvehicles += m_BULDING_armvehicles;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_armvehicles * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_armvehicles;
                        m_BULDING_armvehicles = 0;
                    } else if (m_TIME_BULDING_armvehicles > 0) {
                        int delta;
                        delta = ((m_BULDING_armvehicles * m_TIME_armvehicles) - m_TIME_BULDING_armvehicles) / m_TIME_armvehicles;
                        m_AMOUNT_armvehicles = m_AMOUNT_armvehicles + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_armvehicles * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_armvehicles = m_BULDING_armvehicles - delta;
                    }
                }

                if (m_TIME_START_armored.equals("")==false) {
                    // Example: 2 armored (2710 days) and exactly 1355 days passed leave 1355.
                    // delta = 1355 / 1355 = 1.
                    m_TIME_BULDING_armored = m_TIME_BULDING_armored - getAmountDay(m_TIME_START_armored); //вычитаем дни
                    if (m_TIME_BULDING_armored <= 0) {
                        m_TIME_BULDING_armored = 0;
                        m_AMOUNT_armored += m_BULDING_armored;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_armored * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_armored;
                        m_BULDING_armored = 0;
                    } else if (m_TIME_BULDING_armored > 0) {
                        int delta;
                        delta = ((m_BULDING_armored * m_TIME_armored) - m_TIME_BULDING_armored) / m_TIME_armored;
                        m_AMOUNT_armored = m_AMOUNT_armored + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_armored * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_armored = m_BULDING_armored - delta;
                    }
                }

                if (m_TIME_START_tank.equals("")==false) {
                    // Example: 3 tanks (6333 days) and 2000 days passed leave 4333. delta = 2000 /
                    // 2111 = 0, so no tank is finished yet.
                    m_TIME_BULDING_tank = m_TIME_BULDING_tank - getAmountDay(m_TIME_START_tank); //вычитаем дни
                    if (m_TIME_BULDING_tank <= 0) {
                        m_TIME_BULDING_tank = 0;
                        m_AMOUNT_tank += m_BULDING_tank;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_tank * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_tank;
                        m_BULDING_tank = 0;
                    } else if (m_TIME_BULDING_tank > 0) {
                        int delta;
                        delta = ((m_BULDING_tank * m_TIME_tank) - m_TIME_BULDING_tank) / m_TIME_tank;
                        m_AMOUNT_tank = m_AMOUNT_tank + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_tank * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_tank = m_BULDING_tank - delta;
                    }
                }

                if (m_TIME_START_fighters.equals("")==false) {
                    // Example: 2 fighters (7300 days) and 4000 days passed leave 3300. delta =
                    // 4000 / 3650 = 1.
                    m_TIME_BULDING_fighters = m_TIME_BULDING_fighters - getAmountDay(m_TIME_START_fighters); //вычитаем дни
                    if (m_TIME_BULDING_fighters <= 0) {
                        m_TIME_BULDING_fighters = 0;
                        m_AMOUNT_fighters += m_BULDING_fighters;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_fighters * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_fighters;
                        m_BULDING_fighters = 0;
                    } else if (m_TIME_BULDING_fighters > 0) {
                        int delta;
                        delta = ((m_BULDING_fighters * m_TIME_fighters) - m_TIME_BULDING_fighters) / m_TIME_fighters;
                        m_AMOUNT_fighters = m_AMOUNT_fighters + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_fighters * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_fighters = m_BULDING_fighters - delta;
                    }
                }

                if (m_TIME_START_avia.equals("")==false) {
                    // Example: 1 avia (1624 days) and 1000 days passed leave 624. delta = 1000 /
                    // 1624 = 0.
                    m_TIME_BULDING_avia = m_TIME_BULDING_avia - getAmountDay(m_TIME_START_avia); //вычитаем дни
                    if (m_TIME_BULDING_avia <= 0) {
                        m_TIME_BULDING_avia = 0;
                        m_AMOUNT_avia += m_BULDING_avia;
                        if (m_Economy != null) m_Economy.m_PLUSPLUS += m_PLUSPLUS_avia * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_avia;
                        m_BULDING_avia = 0;
                    } else if (m_TIME_BULDING_avia > 0) {
                        int delta;
                        delta = ((m_BULDING_avia * m_TIME_avia) - m_TIME_BULDING_avia) / m_TIME_avia;
                        m_AMOUNT_avia = m_AMOUNT_avia + delta;
                        if (delta > 0 && m_Economy!=null) {
                            m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double) ((m_PLUSPLUS_avia * m_IdeologyGetData.GetCurrentCoff())*delta);
                        }
                        m_BULDING_avia = m_BULDING_avia - delta;
                    }
                }

            }
        }else{
            // With no saved row, the first save below inserts one so that later saves can update
            // it.
            m_FirstLaunch = true;
            // SaveDataToBD reads the date from m_Economy or m_Trade, and both constructors set one
            // of them before this runs.
            SaveDataToBD();
        }
        if(c!=null){
            c.close();
        }
    }

    //Получение данных по экономическому потреблению в отрасли
    private void getTrade() {
        //Посчтитать потребление связанное с внешней торговлей
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        //Запрос данных
        Cursor c = db.query("economicpotrebleniye", null, null, null, null, null, null);
        // Reads trade consumption per line from the first row of economicpotrebleniye. Each value
        // goes through String.valueOf(float), so 0.1f enters as 0.1 rather than its binary
        // expansion. With no row, the fields keep their current values, which are 0 on a new
        // instance.
        if (c != null && c.getCount()>0) {
            if (c.moveToFirst()) {
                m_Trade_car = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("car")))); //торговое потребление
                m_Trade_pistols = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("pistols")))); //торговое потребление
                m_Trade_automata = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("automata")))); //торговое потребление
                m_Trade_pzrk = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("pzrk")))); //торговое потребление
                m_Trade_ptur = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("ptur")))); //торговое потребление
                m_Trade_armvehicles = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("armvehicles")))); //торговое потребление
                m_Trade_armored = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("armored")))); //торговое потребление
                m_Trade_tank = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("tank")))); //торговое потребление
                m_Trade_fighters = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("fighters")))); //торговое потребление
                m_Trade_avia = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("avia")))); //торговое потребление
            }
        }
        if(c!=null){
            c.close();
        }
    }


    //метод Сохранения данных в бд
    public void SaveDataToBD(){
        //Заполняем дату старта строительства если есть что строить в этой отрасли
        int otherday,othermonth,otheryear;
        // Saves the whole state in one transaction. First, every line with days remaining gets
        // today's date as its start. The saved pair then means "this many days left as of this
        // date", so getDataFromBD subtracts only the days since the save. Idle lines keep their
        // previous start string.
        if (m_Economy!=null) {
            otherday = m_Economy.m_DAY;
            othermonth = m_Economy.m_MONTH + 1; //по умолчнию отсчет идет с 0!
            otheryear = m_Economy.m_YEAR;
        }else{
            otherday = m_Trade.m_DAY;
            othermonth = m_Trade.m_MONTH + 1; //по умолчнию отсчет идет с 0!
            otheryear = m_Trade.m_YEAR;
        }
        if (m_TIME_BULDING_car !=0) {
            m_TIME_START_car = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_pistols !=0) {
            m_TIME_START_pistols = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_automata !=0) {
            m_TIME_START_automata = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_pzrk !=0) {
            m_TIME_START_pzrk = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_ptur !=0) {
            m_TIME_START_ptur = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }

        if (m_TIME_BULDING_armvehicles !=0) {
            m_TIME_START_armvehicles = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_armored !=0) {
            m_TIME_START_armored = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_tank !=0) {
            m_TIME_START_tank = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_fighters !=0) {
            m_TIME_START_fighters = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }
        if (m_TIME_BULDING_avia !=0) {
            m_TIME_START_avia = otherday + "." + othermonth + "." + otheryear; //кагда начали строительство
        }

        //сохраняем в БД
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The insert or update is committed whole or not at all. endTransaction in finally rolls
        // back if anything throws before setTransactionSuccessful.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            //большой калибр
            values.put("amountcar", m_AMOUNT_car); //количество постр
            values.put("amountpistols", m_AMOUNT_pistols); //количество постр
            values.put("amountautomata", m_AMOUNT_automata); //количество постр
            values.put("amountpzrk", m_AMOUNT_pzrk); //количество постр
            values.put("amountptur", m_AMOUNT_ptur); //количество постр

            values.put("buildingcar", m_BULDING_car); //идет в строительстве
            values.put("buildingpistols", m_BULDING_pistols); //идет в строительстве
            values.put("buildingautomata", m_BULDING_automata); //идет в строительстве
            values.put("buildingpzrk", m_BULDING_pzrk); //идет в строительстве
            values.put("buildingptur", m_BULDING_ptur); //идет в строительстве

            values.put("timecar", m_TIME_START_car); //начало строительства
            values.put("timepistols", m_TIME_START_pistols); //начало строительства
            values.put("timeautomata", m_TIME_START_automata); //начало строительства
            values.put("timepzrk", m_TIME_START_pzrk); //начало строительства
            values.put("timeptur", m_TIME_START_ptur); //начало строительства

            //калибное и бронетанковое вооружение
            values.put("amountarmvehicles", m_AMOUNT_armvehicles); //количество постр
            values.put("amountarmored", m_AMOUNT_armored); //количество постр
            values.put("amounttank", m_AMOUNT_tank); //количество постр
            values.put("amountfighters", m_AMOUNT_fighters); //количество постр
            values.put("amountavia", m_AMOUNT_avia); //количество постр

            values.put("buildingarmvehicles", m_BULDING_armvehicles); //идет в строительстве
            values.put("buildingarmored", m_BULDING_armored); //идет в строительстве
            values.put("buildingtank", m_BULDING_tank); //идет в строительстве
            values.put("buildingfighters", m_BULDING_fighters); //идет в строительстве
            values.put("buildingavia", m_BULDING_avia); //идет в строительстве

            values.put("timearmvehicles", m_TIME_START_armvehicles); //начало строительства
            values.put("timearmored", m_TIME_START_armored); //начало строительства
            values.put("timetank", m_TIME_START_tank); //начало строительства
            values.put("timefighters", m_TIME_START_fighters); //начало строительства
            values.put("timeavia", m_TIME_START_avia); //начало строительства

            //большой калибр
            values.put("timebuildingcar", m_TIME_BULDING_car); //время стройки всей
            values.put("timebuildingpistols", m_TIME_BULDING_pistols); //время стройки всей
            values.put("timebuildingautomata", m_TIME_BULDING_automata); //время стройки всей
            values.put("timebuildingpzrk", m_TIME_BULDING_pzrk); //время стройки всей
            values.put("timebuildingptur", m_TIME_BULDING_ptur); //время стройки всей

            //калибное и бронетанковое вооружение
            values.put("timebuildingarmvehicles", m_TIME_BULDING_armvehicles); //время стройки всей
            values.put("timebuildingarmored", m_TIME_BULDING_armored); //время стройки всей
            values.put("timebuildingtank", m_TIME_BULDING_tank); //время стройки всей
            values.put("timebuildingfighters", m_TIME_BULDING_fighters); //время стройки всей
            values.put("timebuildingavia", m_TIME_BULDING_avia); //время стройки всей
            // The first save inserts the row and clears the flag. Every later save updates only
            // the row whose id is 1.
            if (m_FirstLaunch==true) {
                //запись
                db.insert("militaryindustry", null, values);
                m_FirstLaunch = false;
            }else{
                //обновление данных
                db.update("militaryindustry", values, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();//закрываем транзакцию
        }
    }



    //обновление данных о строительстве
    public void UpdateDataBuilding(){
        // Advances every line by one game day. It runs only on the economy instance and needs
        // m_Economy. While days remain, one is taken off. Once the remaining time drops below the
        // days of all but one queued unit, one unit moves to stock and m_Economy.m_PLUSPLUS grows
        // by that line's rate times GetCurrentCoff. When no days remain, the rest of the queue
        // goes to stock at once and the start date is cleared. At most one unit finishes per day
        // on the first branch, so long gaps are handled by the catch-up in getDataFromBD.
        if (status==true) {
            if (m_TIME_BULDING_car>0){
                m_TIME_BULDING_car=m_TIME_BULDING_car-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_car*m_TIME_car)-m_TIME_car>m_TIME_BULDING_car){
                    m_AMOUNT_car=m_AMOUNT_car+1;//1 уже сделан!
                    m_BULDING_car=m_BULDING_car-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_car * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                // Also reached every day a line is idle. m_BULDING_car is then 0, so nothing is
                // added.
                m_AMOUNT_car=m_AMOUNT_car+m_BULDING_car;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_car*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_car);//плюсуем прирост
                m_TIME_START_car ="";
                m_BULDING_car=0;
            }

            if (m_TIME_BULDING_pistols>0){
                m_TIME_BULDING_pistols=m_TIME_BULDING_pistols-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_pistols*m_TIME_pistols)-m_TIME_pistols>m_TIME_BULDING_pistols){
                    m_AMOUNT_pistols=m_AMOUNT_pistols+1;//1 уже сделан!
                    m_BULDING_pistols=m_BULDING_pistols-1;//одним строющимся меньше
                    // m_PLUSPLUS_pistols is 0, so finished pistols add nothing to m_PLUSPLUS.
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_pistols * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_pistols=m_AMOUNT_pistols+m_BULDING_pistols;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_pistols*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_pistols);//плюсуем прирост
                m_TIME_START_pistols ="";
                m_BULDING_pistols=0;
            }

            if (m_TIME_BULDING_automata>0){
                m_TIME_BULDING_automata=m_TIME_BULDING_automata-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_automata*m_TIME_automata)-m_TIME_automata>m_TIME_BULDING_automata){
                    m_AMOUNT_automata=m_AMOUNT_automata+1;//1 уже сделан!
                    m_BULDING_automata=m_BULDING_automata-1;//одним строющимся меньше
                    // m_PLUSPLUS_automata is 0, so finished automata add nothing to m_PLUSPLUS.
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_automata * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_automata=m_AMOUNT_automata+m_BULDING_automata;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_automata*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_automata);//плюсуем прирост
                m_TIME_START_automata ="";
                m_BULDING_automata=0;
            }

            if (m_TIME_BULDING_pzrk>0){
                m_TIME_BULDING_pzrk=m_TIME_BULDING_pzrk-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_pzrk*m_TIME_pzrk)-m_TIME_pzrk>m_TIME_BULDING_pzrk){
                    m_AMOUNT_pzrk=m_AMOUNT_pzrk+1;//1 уже сделан!
                    m_BULDING_pzrk=m_BULDING_pzrk-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_pzrk * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_pzrk=m_AMOUNT_pzrk+m_BULDING_pzrk;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_pzrk*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_pzrk);//плюсуем прирост
                m_TIME_START_pzrk ="";
                m_BULDING_pzrk=0;
            }

            if (m_TIME_BULDING_ptur>0){
                m_TIME_BULDING_ptur=m_TIME_BULDING_ptur-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_ptur*m_TIME_ptur)-m_TIME_ptur>m_TIME_BULDING_ptur){
                    m_AMOUNT_ptur=m_AMOUNT_ptur+1;//1 уже сделан!
                    m_BULDING_ptur=m_BULDING_ptur-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_ptur * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_ptur=m_AMOUNT_ptur+m_BULDING_ptur;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_ptur*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_ptur);//плюсуем прирост
                m_TIME_START_ptur ="";
                m_BULDING_ptur=0;
            }

            if (m_TIME_BULDING_armvehicles>0){
                m_TIME_BULDING_armvehicles=m_TIME_BULDING_armvehicles-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_armvehicles*m_TIME_armvehicles)-m_TIME_armvehicles>m_TIME_BULDING_armvehicles){
                    m_AMOUNT_armvehicles=m_AMOUNT_armvehicles+1;//1 уже сделан!
                    m_BULDING_armvehicles=m_BULDING_armvehicles-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_armvehicles * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_armvehicles=m_AMOUNT_armvehicles+m_BULDING_armvehicles;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_armvehicles*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_armvehicles);//плюсуем прирост
                m_TIME_START_armvehicles ="";
                m_BULDING_armvehicles=0;
            }

            if (m_TIME_BULDING_armored>0){
                m_TIME_BULDING_armored=m_TIME_BULDING_armored-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_armored*m_TIME_armored)-m_TIME_armored>m_TIME_BULDING_armored){
                    m_AMOUNT_armored=m_AMOUNT_armored+1;//1 уже сделан!
                    m_BULDING_armored=m_BULDING_armored-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_armored * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_armored=m_AMOUNT_armored+m_BULDING_armored;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_armored*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_armored);//плюсуем прирост
                m_TIME_START_armored ="";
                m_BULDING_armored=0;
            }

            if (m_TIME_BULDING_tank>0){
                m_TIME_BULDING_tank=m_TIME_BULDING_tank-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_tank*m_TIME_tank)-m_TIME_tank>m_TIME_BULDING_tank){
                    m_AMOUNT_tank=m_AMOUNT_tank+1;//1 уже сделан!
                    m_BULDING_tank=m_BULDING_tank-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_tank * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_tank=m_AMOUNT_tank+m_BULDING_tank;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_tank*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_tank);//плюсуем прирост
                m_TIME_START_tank ="";
                m_BULDING_tank=0;
            }

            if (m_TIME_BULDING_fighters>0){
                m_TIME_BULDING_fighters=m_TIME_BULDING_fighters-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_fighters*m_TIME_fighters)-m_TIME_fighters>m_TIME_BULDING_fighters){
                    m_AMOUNT_fighters=m_AMOUNT_fighters+1;//1 уже сделан!
                    m_BULDING_fighters=m_BULDING_fighters-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_fighters * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_fighters=m_AMOUNT_fighters+m_BULDING_fighters;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_fighters*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_fighters);//плюсуем прирост
                m_TIME_START_fighters ="";
                m_BULDING_fighters=0;
            }

            if (m_TIME_BULDING_avia>0){
                m_TIME_BULDING_avia=m_TIME_BULDING_avia-1;
                //Если по истечению каждого дня начинает строиться 1 доп - он уходит на склад и плюсуем при этом прирост, и вычитаем из строящихся
                if ((m_BULDING_avia*m_TIME_avia)-m_TIME_avia>m_TIME_BULDING_avia){
                    m_AMOUNT_avia=m_AMOUNT_avia+1;//1 уже сделан!
                    m_BULDING_avia=m_BULDING_avia-1;//одним строющимся меньше
                    m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_avia * m_IdeologyGetData.GetCurrentCoff());//плюсуем прирост
                }
            }else{ //тут типа мы уже все закончили!! - значит все на склад плюсуем!
                m_AMOUNT_avia=m_AMOUNT_avia+m_BULDING_avia;
                m_Economy.m_PLUSPLUS = m_Economy.m_PLUSPLUS + (double)(m_PLUSPLUS_avia*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_avia);//плюсуем прирост
                m_TIME_START_avia ="";
                m_BULDING_avia=0;
            }

        }
    }

    //обновление данных в текст вью
    public void UpdateDataText(){
        // Refreshes the queue and stock labels. It then re-reads the science level and recomputes
        // production and consumption, so the produced and consumed labels follow the new stock.
        // Does nothing on the Trade instance.
        if (status==true) {
            String buldingdata;
            //большой калибр
            buldingdata = " " + m_BULDING_car + " (" + m_TIME_BULDING_car + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_car_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_car;
            m_AMOUNT_car_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_pistols + " (" + m_TIME_BULDING_pistols + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_pistols_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_pistols;
            m_AMOUNT_pistols_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_automata + " (" + m_TIME_BULDING_automata + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_automata_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_automata;
            m_AMOUNT_automata_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_pzrk + " (" + m_TIME_BULDING_pzrk + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_pzrk_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_pzrk;
            m_AMOUNT_pzrk_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_ptur + " (" + m_TIME_BULDING_ptur + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_ptur_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_ptur;
            m_AMOUNT_ptur_TV.setText(buldingdata);

            //калибное и бронетанковое вооружение
            buldingdata = " " + m_BULDING_armvehicles + " (" + m_TIME_BULDING_armvehicles + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_armvehicles_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_armvehicles;
            m_AMOUNT_armvehicles_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_armored + " (" + m_TIME_BULDING_armored + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_armored_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_armored;
            m_AMOUNT_armored_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_tank + " (" + m_TIME_BULDING_tank + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_tank_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_tank;
            m_AMOUNT_tank_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_fighters + " (" + m_TIME_BULDING_fighters + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_fighters_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_fighters;
            m_AMOUNT_fighters_TV.setText(buldingdata);

            buldingdata = " " + m_BULDING_avia + " (" + m_TIME_BULDING_avia + " "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_avia_TV.setText(buldingdata);
            buldingdata=" "+m_AMOUNT_avia;
            m_AMOUNT_avia_TV.setText(buldingdata);

            // Trade consumption is not re-read here and keeps the values loaded at construction.
            GetScienceResearche();
            getData();
            SetDataToTextView();
        }
    }






    /**
     * Surplus of production over consumption, never negative: 27.2 produced against 30 consumed
     * gives 0. Relies on getData having run, which both constructors do. floatValue keeps only
     * about seven significant digits.
     */
    public float getProduction_car(){
        BigDecimal price = m_Proizvedeno_car.subtract(m_Potrebleno_car);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    /**
     * This and the getters below apply the same clamp to their own line.
     */
    public float getProduction_pistols(){
        BigDecimal price = m_Proizvedeno_pistols.subtract(m_Potrebleno_pistols);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_automata(){
        BigDecimal price = m_Proizvedeno_automata.subtract(m_Potrebleno_automata);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_pzrk(){
        BigDecimal price = m_Proizvedeno_pzrk.subtract(m_Potrebleno_pzrk);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_ptur(){
        BigDecimal price = m_Proizvedeno_ptur.subtract(m_Potrebleno_ptur);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_armvehicles(){
        BigDecimal price = m_Proizvedeno_armvehicles.subtract(m_Potrebleno_armvehicles);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_armored(){
        BigDecimal price = m_Proizvedeno_armored.subtract(m_Potrebleno_armored);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_tank(){
        BigDecimal price = m_Proizvedeno_tank.subtract(m_Potrebleno_tank);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_fighters(){
        BigDecimal price = m_Proizvedeno_fighters.subtract(m_Potrebleno_fighters);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }
    public float getProduction_avia(){
        BigDecimal price = m_Proizvedeno_avia.subtract(m_Potrebleno_avia);
        if (price.compareTo(BigDecimal.ZERO) > 0) {
            return price.floatValue();
        }else{
            return 0;
        }
    }


    /**
     * Shared by all ten purchase methods. Null until the first refused purchase.
     */
    private AlertDialog m_ALERTMONEYRANOUT = null;

}
