package solbevia.allcountriesprosimulatorsecond.Building;

import android.annotation.SuppressLint;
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
import android.widget.ScrollView;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.PoliceWeapon;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * One instance runs the buildings tab of the police arsenal. It buys units with the activity's
 * money, tracks queued units and their remaining days, and keeps one row of table "weaponsecond"
 * in step with these fields.
 */
@SuppressWarnings("all")

public class PoliceWeaponSecond 
                                //Класс для работы во вкладке "Здания" вкладки "Арсенал полиции".
{
    /**
     * The AMOUNT views show units in stock. The BULDING views show the queue as " N (D ...)", with
     * N units queued and D days left. GetTextView fills them all, and they stay null until it
     * runs.
     */
    private TextView 
                     m_AMOUNT_fortautomat_TV,                   //Кол-во форт. автоматов.
                     m_AMOUNT_bortovoykraz_TV,                  //Кол-во бортовых крейсеров.
                     m_AMOUNT_ptur_TV,                          //Кол-во ПТУР.
                     m_AMOUNT_pzrk_TV,                          //Кол-во ПЗРК.
                     m_AMOUNT_broneauto_TV,                     //Кол-во бронеатобомобилей.
                     m_AMOUNT_btr_TV,                           //Кол-во бронетранспортеров.
                     m_AMOUNT_tank_TV,                          //Кол-во танков.
                     m_AMOUNT_transportavia_TV,                 //Кол-во транспортной авиации.
                     m_BULDING_fortautomat_TV,                  //Кол-во форт. автоматов в постройке.
                     m_BULDING_bortovoykraz_TV,                 //Кол-во бортовых крейсеров в постройке.
                     m_BULDING_ptur_TV,                         //Кол-во ПТУР в постройке.
                     m_BULDING_pzrk_TV,                         //Кол-во ПЗРК в постройке.
                     m_BULDING_broneauto_TV,                    //Кол-во бронеатобомобилей в постройке.
                     m_BULDING_btr_TV,                          //Кол-во бронетранспортеров в постройке.
                     m_BULDING_tank_TV,                         //Кол-во танков в постройке.
                     m_BULDING_transportavia_TV;                //Кол-во транспортной авиации в постройке.

    /**
     * Used to read resources and build dialogs, and passed to DBHelper.getInstance.
     */
    private final Context
                     m_Context;                                 //Переменная для хранения контекста активности.
    /**
     * Holds the money and the current game date. Every purchase reads and reduces m_MONEY
     * directly. Every stored date uses m_MONTH plus one.
     */
    private final PoliceWeapon
                     m_PoliceWeapon;                            //Активность "Арсенал полиции".
    /**
     * Kept so a refusal can check it first. A new dialog is built only when none exists or the
     * last one is closed, so a held button firing many move events does not stack dialogs.
     */
    private AlertDialog
                     myAlertDialog;                             //Переменная для хранения диалогового окна "Недостаточно денег".

    private DBHelper 
                     m_DBHelper;                                //БД, в которую заносятся данные.

    /**
     * Every view lookup in this class goes through this layout, so every id used here must be
     * inside it.
     */
    private final ScrollView
                     MainLayout;                                //Общий лейаут для хранения TextView.

    /**
     * Price and build days for one unit. A fortautomat time of 0 means its orders add no days, so
     * the next UpdateDataBuilding moves the whole queue to stock at once. The labels in
     * GetTextView and the literals in Clicktransportavia repeat these numbers and do not follow a
     * change here.
     */
    private final int
                     m_COST_fortautomat,                        //Цена форт. автоматов.
                     m_COST_bortovoykraz,                       //Цена бортовых крейсеров.
                     m_COST_ptur,                               //Цена ПТУР.
                     m_COST_pzrk,                               //Цена ПЗРК.
                     m_COST_broneauto,                          //Цена бронеатобомобилей.
                     m_COST_btr,                                //Цена бронетранспортеров.
                     m_COST_tank,                               //Цена танков.
                     m_COST_transportavia,                      //Цена транспортной авиации.
                     m_TIME_fortautomat,                        //Время в днях для форт. автоматов.
                     m_TIME_bortovoykraz,                       //Время в днях для бортовых крейсеров.
                     m_TIME_ptur,                               //Время в днях для ПТУР.
                     m_TIME_pzrk,                               //Время в днях для ПЗРК.
                     m_TIME_broneauto,                          //Время в днях для бронеатобомобилей.
                     m_TIME_btr,                                //Время в днях для бронетранспортеров.
                     m_TIME_tank,                               //Время в днях для танков.
                     m_TIME_transportavia;                      //Время в днях для транспортной авиации.
    /**
     * Stock and queue counts, saved to and read from the database row as ints.
     */
    private int
                     m_AMOUNT_fortautomat,                      //Кол-во форт. автоматов.
                     m_AMOUNT_bortovoykraz,                     //Кол-во бортовых крейсеров.
                     m_AMOUNT_ptur,                             //Кол-во ПТУР.
                     m_AMOUNT_pzrk,                             //Кол-во ПЗРК.
                     m_AMOUNT_broneauto,                        //Кол-во бронеатобомобилей.
                     m_AMOUNT_btr,                              //Кол-во бронетранспортеров.
                     m_AMOUNT_tank,                             //Кол-во танков.
                     m_AMOUNT_transportavia,                    //Кол-во транспортной авиации.
                     m_BULDING_fortautomat,                     //Кол-во форт. автоматов в постройке.
                     m_BULDING_bortovoykraz,                    //Кол-во бортовых крейсеров в постройке.
                     m_BULDING_ptur,                            //Кол-во ПТУР в постройке.
                     m_BULDING_pzrk,                            //Кол-во ПЗРК в постройке.
                     m_BULDING_broneauto,                       //Кол-во бронеатобомобилей в постройке.
                     m_BULDING_btr,                             //Кол-во бронетранспортеров в постройке.
                     m_BULDING_tank,                            //Кол-во танков в постройке.
                     m_BULDING_transportavia;                   //Кол-во транспортной авиации в постройке.
    /**
     * Days left for the whole queue of one type, not for each unit. Each order adds count × unit
     * days, and each UpdateDataBuilding call removes one day. Units leave the queue as this value
     * falls below the queued total.
     */
    private int 
                     m_TIME_BULDING_fortautomat,                //Время в днях для Кол-во форт. автоматов в постройке.
                     m_TIME_BULDING_bortovoykraz,               //Время в днях для Кол-во бортовых крейсеров в постройке.
                     m_TIME_BULDING_ptur,                       //Время в днях для Кол-во ПТУР в постройке.
                     m_TIME_BULDING_pzrk,                       //Время в днях для Кол-во ПЗРК в постройке.
                     m_TIME_BULDING_broneauto,                  //Время в днях для Кол-во бронеатобомобилей в постройке.
                     m_TIME_BULDING_btr,                        //Время в днях для Кол-во бронетранспортеров в постройке.
                     m_TIME_BULDING_tank,                       //Время в днях для Кол-во танков в постройке.
                     m_TIME_BULDING_transportavia;              //Время в днях для Кол-во транспортной авиации в постройке.
    /**
     * Game date "day.month.year" when the current queue started, with a 1-based month and no zero
     * padding; getAmountDay parses it. An empty string means no queue, and getDataFromBD relies on
     * that.
     */
    private String
                     m_TIME_START_fortautomat,                  //Дата начала строительства форт. автоматов.
                     m_TIME_START_bortovoykraz,                 //Дата начала строительства бортовых крейсеров.
                     m_TIME_START_ptur,                         //Дата начала строительства ПТУР.
                     m_TIME_START_pzrk,                         //Дата начала строительства ПЗРК.
                     m_TIME_START_broneauto,                    //Дата начала строительства бронеатобомобилей.
                     m_TIME_START_btr,                          //Дата начала строительства бронетранспортеров.
                     m_TIME_START_tank,                         //Дата начала строительства танков.
                     m_TIME_START_transportavia;                //Дата начала строительства транспортной авиации.

    /**
     * Stays false until the constructor has loaded everything, so UpdateDataBuilding and
     * UpdateDataText do nothing on a half-built object.
     */
    private boolean
                    status;                                     //Переменная для определения, запущена ли активность.
    /**
     * True only between reading an empty table and the first save. It makes SaveDataToBD insert
     * instead of update, and the insert clears it.
     */
    private boolean
                    m_FirstLaunch;                              //Переменная для определения первого запуска приложения.                  
    
    
    /**
     * One field shared by all eight buttons, so a press on one button overwrites the start time of
     * another.
     */
    private long 
                    pressStartTime;                             //Переменная для хранения времени нажатия.

    /**
     * A press released within this many milliseconds counts as a single tap.
     */
    private static final int
                    MAX_CLICK_DURATION = 200;                   //Время длительности нажатия.
    
    //Функция-конструктор.
    public PoliceWeaponSecond(Context pContext, ScrollView pScrollView, PoliceWeapon PoliceWeapon)
    {
        //Инициализация переменных.
        m_COST_fortautomat = 200; //Цена за форт. автомат.
        m_COST_bortovoykraz = 1000; //Цена за бортовый крейсер.
        m_COST_ptur = 1000; //Цена за ПТУР.
        m_COST_pzrk = 1000; //Цена за ПЗРК.
        m_COST_broneauto = 1800; //Цена за броневтомобиль.
        m_COST_btr = 2000; //Цена за бронетранспортер.
        m_COST_tank = 10000; //Цена за танк.
        m_COST_transportavia = 50000; //Цена за транспортный самолет.
        m_TIME_fortautomat = 0; //Время строительства форт. автомата (в днях).
        m_TIME_bortovoykraz = 1; //Время строительства бортового крейсера (в днях).
        m_TIME_ptur = 1; //Время строительства ПТУРа (в днях).
        m_TIME_pzrk = 1; //Время строительства ПЗРК (в днях).
        m_TIME_broneauto = 1; //Время строительства бронеавтомобиля (в днях).
        m_TIME_btr = 2; //Время строительства бронетранспортера (в днях).
        m_TIME_tank = 6; //Время строительства танка (в днях).
        m_TIME_transportavia = 9; //Время строительства транспортного самолета (в днях).
        m_AMOUNT_fortautomat = 0; //Колличество форт. автоматов.
        m_AMOUNT_bortovoykraz = 0; //Колличество бортовых крейсеров.
        m_AMOUNT_ptur = 0; //Колличество ПТУРов.
        m_AMOUNT_pzrk = 0; //Колличество ПЗРК.
        m_AMOUNT_broneauto = 0; //Колличество броневтомобилей.
        m_AMOUNT_btr = 0; //Колличество бронетранспортеров.
        m_AMOUNT_tank = 0; //Колличество танков.
        m_AMOUNT_transportavia = 0; //Колличество транспортных самолетов.
        m_BULDING_fortautomat = 0; //Строится форт. автоматов.
        m_BULDING_bortovoykraz = 0; //Строится бортовых крейсеров.
        m_BULDING_ptur = 0; //Строится ПТУРов.
        m_BULDING_pzrk = 0; //Строится ПЗРК.
        m_BULDING_broneauto = 0; //Строится броневтомобилей.
        m_BULDING_btr = 0; //Строится бронетранспортеров.
        m_BULDING_tank = 0; //Строится танков.
        m_BULDING_transportavia = 0; //Строится транспортных самолетов.
        m_TIME_BULDING_fortautomat = 0;
        m_TIME_BULDING_bortovoykraz = 0;
        m_TIME_BULDING_ptur = 0;
        m_TIME_BULDING_pzrk = 0;
        m_TIME_BULDING_broneauto = 0;
        m_TIME_BULDING_btr = 0;
        m_TIME_BULDING_tank = 0;
        m_TIME_BULDING_transportavia = 0;
        m_TIME_START_fortautomat = "";
        m_TIME_START_bortovoykraz = "";
        m_TIME_START_ptur = "";
        m_TIME_START_pzrk = "";
        m_TIME_START_broneauto = "";
        m_TIME_START_btr = "";
        m_TIME_START_tank = "";
        m_TIME_START_transportavia = "";

        // Only the last line of the constructor sets this to true.
        status = false; //На первом запуске активность не запущена, значит переменная равна false.
        m_FirstLaunch = false;
        myAlertDialog = null;
        
        m_Context = pContext; //Присваивание контекста активности.
        //Инициализация БД.
        m_DBHelper = DBHelper.getInstance(m_Context);
        // The layout must already be inflated, because GetTextView and getClickListener look up
        // ids in it at once.
        MainLayout = pScrollView; //Присваивание идентификатора лэйаута.
        m_PoliceWeapon= PoliceWeapon;

        // Views and listeners are wired before the data load, and status becomes true last.
        // Listeners reach the views only on touch, which comes after construction. getDataFromBD
        // may call SaveDataToBD, which reads the game date from m_PoliceWeapon, so that field is
        // assigned first.
        getClickListener(); //Получение функций прослушивания нажатий.
        GetTextView(); //Функция для присваивания TExtView.
        getDataFromBD(); //Функция для получения данных из БД.

        status = true;
    }
    
    //Функция, выполняемая при клике на форт. автоматы.
    private void Clickfortautomat(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_fortautomat;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
            {
                //Текущий игровой месяц.
                int m_Month = m_PoliceWeapon.m_MONTH + 1;
                //Проверка на кол-во форт. автоматов в строительстве.
                if (m_TIME_BULDING_fortautomat == 0)
                {
                    // Orders pCount units only if the balance stays strictly above zero after
                    // paying, so spending down to exactly zero is refused. The start date is
                    // stamped only when no days remain, so adding to a running queue keeps the
                    // earlier start. With a unit time of 0 the counter never rises, so this branch
                    // restamps the date on every purchase.
                    m_TIME_START_fortautomat = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
                }
                //Определение, сколько единиц в постройке.
                m_BULDING_fortautomat = m_BULDING_fortautomat + pCount; //Увеличение кол-ва единиц в стройке.
                // A unit time of 0 makes this add nothing, whatever pCount is.
                m_TIME_BULDING_fortautomat = m_TIME_BULDING_fortautomat+(pCount * m_TIME_fortautomat);
                // Updates the queue text at once instead of waiting for the next UpdateDataText.
                String m_Line = " "+String.valueOf(m_BULDING_fortautomat)+" ("+String.valueOf(m_TIME_BULDING_fortautomat)+" " + m_Context.getResources().getString(R.string.day2) + ")";
                m_BULDING_fortautomat_TV.setText(m_Line);
                //Уменьшение количества средств, необходимых на действие.
                m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                // A fresh dialog is built each time, because the old one is only checked and never
                // reopened.
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на Бортовые крейсера.
    private void Clickbortovoykraz(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_bortovoykraz;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во бортовых крейсеров в строительстве.
            if (m_TIME_BULDING_bortovoykraz == 0)
            {
                // Same flow as Clickfortautomat. Example: 3 cruisers cost 3 × 1000 = 3000 and add
                // 3 × 1 = 3 days to the counter.
                m_TIME_START_bortovoykraz = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_bortovoykraz = m_BULDING_bortovoykraz + pCount; //Увеличение кол-ва единиц в стройке.
            m_TIME_BULDING_bortovoykraz = m_TIME_BULDING_bortovoykraz+(pCount * m_TIME_bortovoykraz);
            String m_Line = " "+String.valueOf(m_BULDING_bortovoykraz)+" ("+String.valueOf(m_TIME_BULDING_bortovoykraz)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_bortovoykraz_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на ПТУРы.
    private void Clickptur(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_ptur;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во ПТУР в строительстве.
            if (m_TIME_BULDING_ptur == 0)
            {
                // Example: a long press orders 20 at 1000 each. It needs a balance above 20000 and
                // adds 20 days.
                m_TIME_START_ptur = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_ptur = m_BULDING_ptur + pCount; //Увеличение кол-ва единиц в стройке.
            m_TIME_BULDING_ptur = m_TIME_BULDING_ptur+(pCount * m_TIME_ptur);
            String m_Line = " "+String.valueOf(m_BULDING_ptur)+" ("+String.valueOf(m_TIME_BULDING_ptur)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_ptur_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на ПЗРК.
    private void Clickpzrk(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_pzrk;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во ПЗРК в строительстве.
            if (m_TIME_BULDING_pzrk == 0)
            {
                // Same numbers as the anti-tank order: 20 units on a long press need a balance
                // above 20000 and add 20 days.
                m_TIME_START_pzrk = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_pzrk = m_BULDING_pzrk + pCount; //Увеличение кол-ва единиц в стройке.
            m_TIME_BULDING_pzrk = m_TIME_BULDING_pzrk+(pCount * m_TIME_pzrk);
            String m_Line = " "+String.valueOf(m_BULDING_pzrk)+" ("+String.valueOf(m_TIME_BULDING_pzrk)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pzrk_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на Бронеатомобили.
    private void Clickbroneauto(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_broneauto;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во бронеавтомобилей в строительстве.
            if (m_TIME_BULDING_broneauto == 0)
            {
                // A long press orders 10 at 1800 each, so it needs a balance above 18000 and adds
                // 10 days.
                m_TIME_START_broneauto = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_broneauto = m_BULDING_broneauto + pCount; //Увеличение кол-ва единиц в стройке.
            m_TIME_BULDING_broneauto = m_TIME_BULDING_broneauto+(pCount * m_TIME_broneauto);
            String m_Line = " "+String.valueOf(m_BULDING_broneauto)+" ("+String.valueOf(m_TIME_BULDING_broneauto)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_broneauto_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на бронетранспортеры.
    private void Clickbtr(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_btr;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во бронетранспортеров в строительстве.
            if (m_TIME_BULDING_btr == 0)
            {
                // Each carrier takes 2 days. A long press orders 10, which costs 20000 and adds 20
                // days.
                m_TIME_START_btr = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_btr = m_BULDING_btr + pCount; //Увеличение кол-ва единиц в стройке.
            m_TIME_BULDING_btr = m_TIME_BULDING_btr+(pCount * m_TIME_btr);
            String m_Line = " "+String.valueOf(m_BULDING_btr)+" ("+String.valueOf(m_TIME_BULDING_btr)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_btr_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на танки.
    private void Clicktank(int pCount)
    {
        //Проверка на наличие средств.
        int m_SumForAction = pCount * m_COST_tank;
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во танков в строительстве.
            if (m_TIME_BULDING_tank == 0)
            {
                // Each tank takes 6 days. A long press orders 2, which costs 20000 and adds 12
                // days.
                m_TIME_START_tank = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_tank = m_BULDING_tank + pCount; //Увеличение кол-ва единиц в стройке.
            m_TIME_BULDING_tank = m_TIME_BULDING_tank+(pCount * m_TIME_tank);
            String m_Line = " "+String.valueOf(m_BULDING_tank)+" ("+String.valueOf(m_TIME_BULDING_tank)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_tank_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(m_SumForAction)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }
    }

    //Функция, выполняемая при клике на транспортную авиацию.
    private void Clicktransportavia()
    {
        //Если средств хватает.
        if ((m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(50000)))).compareTo(new BigDecimal(0)) > 0)
        {
            //Текущий игровой месяц.
            int m_Month = m_PoliceWeapon.m_MONTH + 1;
            //Проверка на кол-во самолетов в строительстве.
            if (m_TIME_BULDING_transportavia == 0)
            {
                // Takes no count and always orders one plane. The price and days are the literals
                // 50000 and 9, which match m_COST_transportavia and m_TIME_transportavia, but a
                // change to those fields does not reach this method.
                m_TIME_START_transportavia = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время строительства.
            }
            //Определение, сколько единиц в постройке.
            m_BULDING_transportavia = m_BULDING_transportavia + 1; //Увеличение кол-ва единиц в стройке.
            // Adds 9 days for each plane ordered.
            m_TIME_BULDING_transportavia = m_TIME_BULDING_transportavia+(1 * 9);
            String m_Line = " "+String.valueOf(m_BULDING_transportavia)+" ("+String.valueOf(m_TIME_BULDING_transportavia)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_transportavia_TV.setText(m_Line);
            //Уменьшение количества средств, необходимых на действие.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(50000)));
        }
        else { //Если средств для этого не хватает - вывод соответствующего сообщения.
            //Если диалоговое окно не создавалось или оно закрыто - отображаем его.
            if (myAlertDialog == null || myAlertDialog.isShowing()==false)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
            return;
        }

    }
    
    //Функция для получения всех TextView.
    private void GetTextView()
    {
        // Binds the sixteen views the class keeps, then fills the fixed price and time labels
        // once. The stock and queue views keep their layout text until UpdateDataText runs.
        m_AMOUNT_fortautomat_TV = MainLayout.findViewById(R.id.textView191); //Форт. автоматы (кол-во).
        m_AMOUNT_bortovoykraz_TV = MainLayout.findViewById(R.id.textView194); //Бортовые крейсеры (кол-во).
        m_AMOUNT_ptur_TV = MainLayout.findViewById(R.id.textView197); //ПТУРы (кол-во).
        m_AMOUNT_pzrk_TV = MainLayout.findViewById(R.id.textView1100); //ПЗРК (кол-во).
        m_AMOUNT_broneauto_TV = MainLayout.findViewById(R.id.textView1102); //Бронеатомобили (кол-во).
        m_AMOUNT_btr_TV = MainLayout.findViewById(R.id.textView1104); //Бронетранспортнёры (кол-во).
        m_AMOUNT_tank_TV = MainLayout.findViewById(R.id.textView1106); //Танки (кол-во).
        m_AMOUNT_transportavia_TV = MainLayout.findViewById(R.id.textView108); //Транспортная авиация (кол-во).
        m_BULDING_fortautomat_TV =  MainLayout.findViewById(R.id.textView192); //Форт. автоматы (В постройке).
        m_BULDING_bortovoykraz_TV = MainLayout.findViewById(R.id.textView195); //Бортовые крейсеры (В постройке).
        m_BULDING_ptur_TV = MainLayout.findViewById(R.id.textView198); //ПТУРы (В постройке).
        m_BULDING_pzrk_TV = MainLayout.findViewById(R.id.textView1101); //ПЗРК (В постройке).
        m_BULDING_broneauto_TV = MainLayout.findViewById(R.id.textView1103); //Бронеатомобили (В постройке).
        m_BULDING_btr_TV = MainLayout.findViewById(R.id.textView1105); //Бронетранспортнёры (В постройке).
        m_BULDING_tank_TV = MainLayout.findViewById(R.id.textView107); //Танки (В постройке).
        m_BULDING_transportavia_TV = MainLayout.findViewById(R.id.textView109); //Транспортная авиация (В постройке).

        //Все остальные textview, которые выводят данные, связанные с вооружением (цена, количество, время и т.д.).
        TextView textView1031 = MainLayout.findViewById(R.id.secondtime1);
        // Build-time labels are fixed text and are not read from the m_TIME fields. Each number is
        // paired with its own day-word resource (day1, day3 or day4), so changing a time also
        // means choosing the resource again.
        textView1031.setText(" 0 " + m_Context.getResources().getString(R.string.day1));

        TextView textView1032 = MainLayout.findViewById(R.id.secondtime2);
        textView1032.setText(" 1 " + m_Context.getResources().getString(R.string.day3));

        TextView textView1033 = MainLayout.findViewById(R.id.secondtime3);
        textView1033.setText(" 1 " + m_Context.getResources().getString(R.string.day3));

        TextView textView1034 = MainLayout.findViewById(R.id.secondtime4);
        textView1034.setText(" 1 " + m_Context.getResources().getString(R.string.day3));

        TextView textView1035 = MainLayout.findViewById(R.id.secondtime5);
        textView1035.setText(" 1 " + m_Context.getResources().getString(R.string.day3));

        TextView textView1036 = MainLayout.findViewById(R.id.secondtime6);
        textView1036.setText(" 2 " + m_Context.getResources().getString(R.string.day4));

        TextView textView1037 = MainLayout.findViewById(R.id.secondtime7);
        textView1037.setText(" 6 " + m_Context.getResources().getString(R.string.day1));

        TextView textView1038 = MainLayout.findViewById(R.id.secondtime8);
        textView1038.setText(" 9 " + m_Context.getResources().getString(R.string.day1));

        // "#,###" groups thousands using the default locale, so 50000 prints with a grouping
        // separator and 200 without one.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");

        TextView textView1039 = MainLayout.findViewById(R.id.secondcost1);
        // Prices are shown with a minus sign, as money taken off. The literals repeat the m_COST
        // values.
        textView1039.setText(" -" + decimalFormat.format(200));

        TextView textView1040 = MainLayout.findViewById(R.id.secondcost2);
        textView1040.setText(" -" + decimalFormat.format(1000));

        TextView textView1041 = MainLayout.findViewById(R.id.secondcost3);
        textView1041.setText(" -" + decimalFormat.format(1000));

        TextView textView1042 = MainLayout.findViewById(R.id.secondcost4);
        textView1042.setText(" -" + decimalFormat.format(1000));

        TextView textView1043 = MainLayout.findViewById(R.id.secondcost5);
        textView1043.setText(" -" + decimalFormat.format(1800));

        TextView textView1044 = MainLayout.findViewById(R.id.secondcost6);
        textView1044.setText(" -" + decimalFormat.format(2000));

        TextView textView1045 = MainLayout.findViewById(R.id.secondcost7);
        textView1045.setText(" -" + decimalFormat.format(10000));

        TextView textView1046 = MainLayout.findViewById(R.id.secondcost8);
        textView1046.setText(" -" + decimalFormat.format(50000));
    }
    
    //Функция для получения кол-ва дней, в течении которого проходило действие.
    private int getAmountDay(String pDate)
    {
        // Counts the days between the date string and the current game date, treating every month
        // as 30 days and every year as 365. Example: a start on day 25 of month 2 and a current
        // date of day 5 of month 3 in the same year gives (3 − 2) × 30 + (5 − 25) = 10. A string
        // that does not split into exactly three parts, including an empty one, gives 0. A part
        // that is not a number makes Integer.parseInt throw.
        int m_Amount = 0;
        //DD.MM.YYYY
        String[] m_date = pDate.split("\\.");
        //Если разбиение прошло успешно.
        if (m_date.length == 3)
        {
            //День начала действия.
            int m_DayStart = Integer.parseInt(m_date[0]);
            //Месяц начала действия.
            int m_MonthStart = Integer.parseInt(m_date[1]);
            //Год начала действия.
            int m_YearStart = Integer.parseInt(m_date[2]);

            // Stored months are m_MONTH + 1, so the current month is raised the same way before
            // subtracting.
            m_Amount = ((m_PoliceWeapon.m_MONTH + 1) - m_MonthStart) * 30;
            m_Amount += (m_PoliceWeapon.m_DAY - m_DayStart);
            m_Amount += ((m_PoliceWeapon.m_YEAR - m_YearStart) * 365);
        }
        return m_Amount;
    }
    
    //Функция, описывающая нажатия.
    @SuppressLint("ClickableViewAccessibility")
    private void getClickListener() 
    {   
        //Слушатель нажатий для форт. автоматов.
        MainLayout.findViewById(R.id.fortautomat).setOnTouchListener(new View.OnTouchListener() 
        {
            // All eight listeners share one pattern. On press they store the time. A release
            // within MAX_CLICK_DURATION orders one unit. Once the press is older than 800 ms, each
            // move event orders a batch and tints the button. Returning true consumes the whole
            // gesture, which keeps the up and move events coming to this listener.
            @Override
            public boolean onTouch(View v, MotionEvent event) 
            {
                switch (event.getAction()) 
                {
                    case MotionEvent.ACTION_DOWN:
                            pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: 
                        // A release between 200 and 800 ms orders nothing. A release after batches
                        // orders nothing more and only clears the tint.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) 
                        {
                            Clickfortautomat(1); //Функция для постройки 1 единицы.
                        }
                            //Если кнопка отпущена, возвращаемся к прежнему фону.
                            v.getBackground().clearColorFilter();
                            v.invalidate();
                            break;
                    // A cancelled gesture only clears the tint and orders nothing.
                    case MotionEvent.ACTION_CANCEL:
                            //Если кнопка отпущена, возвращаемся к прежнему фону.
                            v.getBackground().clearColorFilter();
                            v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                            // Move events keep arriving while the finger rests, so a held press
                            // repeats the batch order on each one, with a refusal dialog once
                            // money runs out.
                            pressDuration = System.currentTimeMillis() - pressStartTime;
                            //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                            if (pressDuration > 800)
                            {
                                // The tint marks the button while batch orders repeat. Up or
                                // cancel removes it.
                                int color = Color.parseColor("#d0fdf6");
                                //функция для закраски.
                                v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                                v.invalidate();
                                // A batch of 100 at 200 each needs a balance above 20000, but
                                // these units add no build days.
                                Clickfortautomat(100); //Функция для постройки 100 единиц.
                            }
                            break;
                }
                return true;
            }
        });

        //Слушатель нажатий для Бортовые крейсеры.
        MainLayout.findViewById(R.id.bortovoykraz).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickbortovoykraz(1); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // A batch of 20 needs a balance above 20000 and adds 20 days.
                            Clickbortovoykraz(20); //Функция для постройки 20 единиц.
                        }
                        break;
                }
                return true;
            }
        });

        //Слушатель нажатий для ПТУРы.
        MainLayout.findViewById(R.id.ptur).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickptur(1); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickptur(20); //Функция для постройки 20 единиц.
                        }
                        break;
                }
                return true;
            }
        });

        //Слушатель нажатий для ПЗРК.
        MainLayout.findViewById(R.id.pzrk).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickpzrk(1); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickpzrk(20); //Функция для постройки 20 единиц.
                        }
                        break;
                }
                return true;
            }
        });

        //Слушатель нажатий для Бронеатомобили.
        MainLayout.findViewById(R.id.broneauto).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickbroneauto(1); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // A batch of 10 needs a balance above 18000.
                            Clickbroneauto(10); //Функция для постройки 10 единиц.
                        }
                        break;
                }
                return true;
            }
        });

        //Слушатель нажатий для бронетранспортеров.
        MainLayout.findViewById(R.id.btr).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickbtr(1); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // A batch of 10 needs a balance above 20000 and adds 20 days.
                            Clickbtr(10); //Функция для постройки 10 единиц.
                        }
                        break;
                }
                return true;
            }
        });

        //Слушатель нажатий для танков.
        MainLayout.findViewById(R.id.tank).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clicktank(1); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // A batch of 2 needs a balance above 20000 and adds 12 days.
                            Clicktank(2); //Функция для постройки 2 единиц.
                        }
                        break;
                }
                return true;
            }
        });

        //Слушатель нажатий для транспортной авиации.
        MainLayout.findViewById(R.id.transportavia).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clicktransportavia(); //Функция для постройки 1 единицы.
                        }
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        //Если кнопка отпущена, возвращаемся к прежнему фону.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pressDuration = System.currentTimeMillis() - pressStartTime;
                        //Если пользователь держал палец непрерывно в течении 800 миллисекунд.
                        if (pressDuration > 800)
                        {
                            int color = Color.parseColor("#d0fdf6");
                            //функция для закраски.
                            v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // A long press orders one plane per move event, the same as a tap.
                            Clicktransportavia(); //Функция для постройки 1 единицы.
                        }
                        break;
                }
                return true;
            }
        });
    }
    
    //Функция для получения данных из БД.
    private void getDataFromBD()
    {
        //Получение данных из БД.
        SQLiteDatabase m_Data = m_DBHelper.getWritableDatabase();
        // Reads the arsenal row, and only the first row is used. If the table is empty, the
        // current all-zero state is inserted as the first row.
        Cursor m_Cursor = m_Data.query("weaponsecond", null, null, null, null, null, null);
        //Если курсор не пуст.
        if (m_Cursor != null && m_Cursor.getCount()>0 && m_Cursor.moveToFirst())
        {
            Log.e("PoliceWeaponSecond", "CURSOR");
            m_AMOUNT_fortautomat = m_Cursor.getInt(m_Cursor.getColumnIndex("amountfortautomat")); //Форт. автоматы (кол-во).
            m_AMOUNT_bortovoykraz = m_Cursor.getInt(m_Cursor.getColumnIndex("amountbortovoykraz")); //Бортовые крейсера (кол-во).
            m_AMOUNT_ptur = m_Cursor.getInt(m_Cursor.getColumnIndex("amountptur")); //ПТУРы (кол-во).
            m_AMOUNT_pzrk = m_Cursor.getInt(m_Cursor.getColumnIndex("amountpzrk")); //ПЗРК (кол-во).
            m_AMOUNT_broneauto = m_Cursor.getInt(m_Cursor.getColumnIndex("amountbroneauto")); //Бронеатомобили (кол-во).
            m_AMOUNT_btr = m_Cursor.getInt(m_Cursor.getColumnIndex("amountbtr")); //Бронетранспортёры (кол-во).
            m_AMOUNT_tank = m_Cursor.getInt(m_Cursor.getColumnIndex("amounttank")); //Танки (кол-во).
            m_AMOUNT_transportavia = m_Cursor.getInt(m_Cursor.getColumnIndex("amounttransportavia")); //Транспортная авиация (кол-во).
            m_BULDING_fortautomat = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingfortautomat")); //Форт. автоматы (в постройке).
            m_BULDING_bortovoykraz = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingbortovoykraz")); //Бортовые крейсера (в постройке).
            m_BULDING_ptur = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingptur")); //ПТУРЫ (в постройке).
            m_BULDING_pzrk = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingpzrk")); //ПЗРК (в постройке).
            m_BULDING_broneauto = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingbroneauto")); //Бронеатомобили (в постройке).
            m_BULDING_btr = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingbtr")); //Бронетранспортнёры (в постройке).
            m_BULDING_tank = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingtank")); //Танки (в постройке).
            m_BULDING_transportavia = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingtransportavia")); //Транспортная авиация (в постройке).
            m_TIME_START_fortautomat = m_Cursor.getString(m_Cursor.getColumnIndex("timefortautomat")); //Время начала постройки форт. автоматов.
            m_TIME_START_bortovoykraz = m_Cursor.getString(m_Cursor.getColumnIndex("timebortovoykraz")); //Время начала постройки бортовых крейсеров.
            m_TIME_START_ptur = m_Cursor.getString(m_Cursor.getColumnIndex("timeptur")); //Время начала постройки ПТУР.
            m_TIME_START_pzrk = m_Cursor.getString(m_Cursor.getColumnIndex("timepzrk")); //Время начала постройки ПЗРК.
            m_TIME_START_broneauto = m_Cursor.getString(m_Cursor.getColumnIndex("timebroneauto")); //Время начала постройки бронеавтомобилей.
            m_TIME_START_btr = m_Cursor.getString(m_Cursor.getColumnIndex("timebtr")); //Время начала постройки бронетранспортеров.
            m_TIME_START_tank = m_Cursor.getString(m_Cursor.getColumnIndex("timetank")); //Время начала постройки танков.
            m_TIME_START_transportavia = m_Cursor.getString(m_Cursor.getColumnIndex("timetransportavia")); //Время начала постройки транспортной авиации.
            m_TIME_BULDING_fortautomat = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingfortautomat")); //Форт. автоматы (время в днях).
            m_TIME_BULDING_bortovoykraz = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingbortovoykraz")); //Бортовые крейсера (время в днях).
            m_TIME_BULDING_ptur = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingptur")); //ПТУР (время в днях).
            m_TIME_BULDING_pzrk = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingpzrk")); //ПЗРК (время в днях).
            m_TIME_BULDING_broneauto = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingbroneauto")); //Бронеатомобили (время в днях).
            m_TIME_BULDING_btr = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingbtr")); //Бронетранспортнёры (время в днях).
            m_TIME_BULDING_tank = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingtank")); //Танки (время в днях).
            m_TIME_BULDING_transportavia = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingtransportavia")); //Транспортная авиация (время в днях).

            // Catches up on the days that passed while away. SaveDataToBD stamps the start date at
            // save time, so the elapsed days cover only the time since the save. A negative result
            // is clamped to 0, and the next UpdateDataBuilding then moves the whole queue to
            // stock. A result of exactly 0 changes nothing here.
            if (m_TIME_START_fortautomat.equals("") == false)
            {
                m_TIME_BULDING_fortautomat = m_TIME_BULDING_fortautomat-getAmountDay(m_TIME_START_fortautomat);
                if (m_TIME_BULDING_fortautomat < 0)
                {
                    m_TIME_BULDING_fortautomat = 0;
                } else if (m_TIME_BULDING_fortautomat > 0)
                {
                    // Units finished while away = (queued × unit days − days left) / unit days,
                    // rounded down.
                    int m_Days = ((m_BULDING_fortautomat * m_TIME_fortautomat) - m_TIME_BULDING_fortautomat) / m_TIME_fortautomat;
                    m_AMOUNT_fortautomat = m_AMOUNT_fortautomat + m_Days;
                    m_BULDING_fortautomat = m_BULDING_fortautomat - m_Days;
                }
            }

            // Same catch-up for cruisers. At 1 day per unit, every elapsed day releases one.
            if (m_TIME_START_bortovoykraz.equals("") == false)
            {
                m_TIME_BULDING_bortovoykraz = m_TIME_BULDING_bortovoykraz-getAmountDay(m_TIME_START_bortovoykraz);
                if (m_TIME_BULDING_bortovoykraz < 0)
                {
                    m_TIME_BULDING_bortovoykraz = 0;
                } else if (m_TIME_BULDING_bortovoykraz > 0)
                {
                    int m_Days = ((m_BULDING_bortovoykraz * m_TIME_bortovoykraz) - m_TIME_BULDING_bortovoykraz) / m_TIME_bortovoykraz;
                    m_AMOUNT_bortovoykraz = m_AMOUNT_bortovoykraz + m_Days;
                    m_BULDING_bortovoykraz = m_BULDING_bortovoykraz - m_Days;
                }
            }

            if (m_TIME_START_ptur.equals("") == false)
            {
                m_TIME_BULDING_ptur = m_TIME_BULDING_ptur-getAmountDay(m_TIME_START_ptur);
                if (m_TIME_BULDING_ptur < 0)
                {
                    m_TIME_BULDING_ptur = 0;
                } else if (m_TIME_BULDING_ptur > 0)
                {
                    int m_Days = ((m_BULDING_ptur * m_TIME_ptur) - m_TIME_BULDING_ptur) / m_TIME_ptur;
                    m_AMOUNT_ptur = m_AMOUNT_ptur + m_Days;
                    m_BULDING_ptur = m_BULDING_ptur - m_Days;
                }
            }

            if (m_TIME_START_pzrk.equals("") == false)
            {
                m_TIME_BULDING_pzrk = m_TIME_BULDING_pzrk-getAmountDay(m_TIME_START_pzrk);
                if (m_TIME_BULDING_pzrk < 0)
                {
                    m_TIME_BULDING_pzrk = 0;
                } else if (m_TIME_BULDING_pzrk > 0)
                {
                    int m_Days = ((m_BULDING_pzrk * m_TIME_pzrk) - m_TIME_BULDING_pzrk) / m_TIME_pzrk;
                    m_AMOUNT_pzrk = m_AMOUNT_pzrk + m_Days;
                    m_BULDING_pzrk = m_BULDING_pzrk - m_Days;
                }
            }

            if (m_TIME_START_broneauto.equals("") == false)
            {
                m_TIME_BULDING_broneauto = m_TIME_BULDING_broneauto-getAmountDay(m_TIME_START_broneauto);
                if (m_TIME_BULDING_broneauto < 0)
                {
                    m_TIME_BULDING_broneauto = 0;
                } else if (m_TIME_BULDING_broneauto > 0)
                {
                    int m_Days = ((m_BULDING_broneauto * m_TIME_broneauto) - m_TIME_BULDING_broneauto) / m_TIME_broneauto;
                    m_AMOUNT_broneauto = m_AMOUNT_broneauto + m_Days;
                    m_BULDING_broneauto = m_BULDING_broneauto - m_Days;
                }
            }

            // Carriers take 2 days each. With 5 queued (10 days) and 3 days away, 7 days are left
            // and (10 − 7) / 2 = 1 carrier moves to stock.
            if (m_TIME_START_btr.equals("") == false)
            {
                m_TIME_BULDING_btr = m_TIME_BULDING_btr-getAmountDay(m_TIME_START_btr);
                if (m_TIME_BULDING_btr < 0)
                {
                    m_TIME_BULDING_btr = 0;
                } else if (m_TIME_BULDING_btr > 0)
                {
                    int m_Days = ((m_BULDING_btr * m_TIME_btr) - m_TIME_BULDING_btr) / m_TIME_btr;
                    m_AMOUNT_btr = m_AMOUNT_btr + m_Days;
                    m_BULDING_btr = m_BULDING_btr - m_Days;
                }
            }

            if (m_TIME_START_tank.equals("") == false)
            {
                m_TIME_BULDING_tank = m_TIME_BULDING_tank-getAmountDay(m_TIME_START_tank);
                if (m_TIME_BULDING_tank < 0)
                {
                    m_TIME_BULDING_tank = 0;
                } else if (m_TIME_BULDING_tank > 0)
                {
                    // Example: 3 tanks queued (18 days) and 7 days away leave 18 − 7 = 11 days.
                    // Then (18 − 11) / 6 = 1 tank moves to stock and 2 stay queued.
                    int m_Days = ((m_BULDING_tank * m_TIME_tank) - m_TIME_BULDING_tank) / m_TIME_tank;
                    m_AMOUNT_tank = m_AMOUNT_tank + m_Days;
                    m_BULDING_tank = m_BULDING_tank - m_Days;
                }
            }

            if (m_TIME_START_transportavia.equals("") == false)
            {
                m_TIME_BULDING_transportavia = m_TIME_BULDING_transportavia-getAmountDay(m_TIME_START_transportavia);
                if (m_TIME_BULDING_transportavia < 0)
                {
                    m_TIME_BULDING_transportavia = 0;
                }
                else if (m_TIME_BULDING_transportavia > 0)
                {
                    int m_Days = ((m_BULDING_transportavia * m_TIME_transportavia) - m_TIME_BULDING_transportavia) / m_TIME_transportavia;
                    m_AMOUNT_transportavia = m_AMOUNT_transportavia + m_Days;
                    m_BULDING_transportavia = m_BULDING_transportavia - m_Days;
                }
            }
        }//Если курсор оказался пуст.
        else {
            // Empty table, so the save that follows inserts instead of updating.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed in both branches.
        if (m_Cursor != null) {

            m_Cursor.close();
        }
    }
            
    //Функция для сохранения данных в БД.
     public void SaveDataToBD()
     {
        //Текущий игровой месяц.
        int m_Month = m_PoliceWeapon.m_MONTH + 1;
        // The owner calls this to persist the state. Every type still in building gets its start
        // date reset to today, because the days-left counter saved with it is already current. The
        // next load then subtracts only the days that pass after this save.
        if (m_TIME_BULDING_fortautomat != 0)
        {
            m_TIME_START_fortautomat = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки форт. автоматов.
        }
        if (m_TIME_BULDING_bortovoykraz != 0)
        {
            m_TIME_START_bortovoykraz = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки бортовых крейсеров.
        }
        if (m_TIME_BULDING_ptur != 0)
        {
            m_TIME_START_ptur = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки ПТУР.
        }
        if (m_TIME_BULDING_pzrk != 0)
        {
            m_TIME_START_pzrk = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки ПЗРК.
        }
        if (m_TIME_BULDING_broneauto != 0)
        {
            m_TIME_START_broneauto = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки бронеатомобилей.
        }
        if (m_TIME_BULDING_btr != 0)
        {
            m_TIME_START_btr = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки бронетранспортеров.
        }
        if (m_TIME_BULDING_tank != 0)
        {
            m_TIME_START_tank = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки танков.
        }
        if (m_TIME_BULDING_transportavia != 0)
        {
            m_TIME_START_transportavia = m_PoliceWeapon.m_DAY+"."+String.valueOf(m_Month)+"."+ m_PoliceWeapon.m_YEAR; //Время постройки транспортной авиации.
        }
        
        //Получение доступа к БД.
        SQLiteDatabase m_DATABASE_Bulding = m_DBHelper.getWritableDatabase();
        // All columns are written in one transaction. endTransaction in the finally block commits
        // only if setTransactionSuccessful was reached, and otherwise rolls back.
        m_DATABASE_Bulding.beginTransaction(); //Запуск транзакции.
        try 
        {
            //ВПИСЫВАНИЕ ДАННЫХ В БД.
            ContentValues m_Bulding = new ContentValues();
            //Запись данных в ячейки.
            m_Bulding.put("amountfortautomat", m_AMOUNT_fortautomat); //Запись форт. автоматов (кол-во).
            m_Bulding.put("amountbortovoykraz", m_AMOUNT_bortovoykraz); //Запись бортовых крейсеров (кол-во).
            m_Bulding.put("amountptur", m_AMOUNT_ptur); //Запись ПТУРов (кол-во).
            m_Bulding.put("amountpzrk", m_AMOUNT_pzrk); //Запись ПЗРК (кол-во).
            m_Bulding.put("amountbroneauto", m_AMOUNT_broneauto); //Запись бронеатомобилей (кол-во).
            m_Bulding.put("amountbtr", m_AMOUNT_btr); //Запись бронетранспортерров (кол-во).
            m_Bulding.put("amounttank", m_AMOUNT_tank); //Запись танков (кол-во).
            m_Bulding.put("amounttransportavia", m_AMOUNT_transportavia); //Запись транспортной авиации (кол-во).
            m_Bulding.put("buildingfortautomat", m_BULDING_fortautomat); //Запись форт. автоматов (в постройке).
            m_Bulding.put("buildingbortovoykraz", m_BULDING_bortovoykraz); //Запись бортовых крейсеров (в постройке).
            m_Bulding.put("buildingptur", m_BULDING_ptur); //Запись ПТУРов (в постройке).
            m_Bulding.put("buildingpzrk", m_BULDING_pzrk); //Запись ПЗРК (в постройке).
            m_Bulding.put("buildingbroneauto", m_BULDING_broneauto); //Запись бронеатомобилей (в постройке).
            m_Bulding.put("buildingbtr", m_BULDING_btr); //Запись бронетранспортеров (в постройке).
            m_Bulding.put("buildingtank", m_BULDING_tank); //Запись танков (в постройке).
            m_Bulding.put("buildingtransportavia", m_BULDING_transportavia); //Запись транспортной авиации (в постройке).
            // An empty start date means no queue, and getDataFromBD then skips the catch-up for
            // that type.
            m_Bulding.put("timefortautomat", m_TIME_START_fortautomat); //Запись времени начала постройки форт. автоматов.
            m_Bulding.put("timebortovoykraz", m_TIME_START_bortovoykraz); //Запись времени начала постройки бортовых крейсеров.
            m_Bulding.put("timeptur", m_TIME_START_ptur); //Запись времени начала постройки ПТУРов.
            m_Bulding.put("timepzrk", m_TIME_START_pzrk); //Запись времени начала постройки ПЗРК.
            m_Bulding.put("timebroneauto", m_TIME_START_broneauto); //Запись времени начала постройки бронеатомобилей.
            m_Bulding.put("timebtr", m_TIME_START_btr); //Запись времени начала постройки бронетранспортеров.
            m_Bulding.put("timetank", m_TIME_START_tank); //Запись времени начала постройки танков.
            m_Bulding.put("timetransportavia", m_TIME_START_transportavia); //Запись времени начала постройки транспортной авиации.
            m_Bulding.put("timebuildingfortautomat", m_TIME_BULDING_fortautomat); //Осталось времени форт. автоматов (в днях).
            m_Bulding.put("timebuildingbortovoykraz", m_TIME_BULDING_bortovoykraz); //Осталось времени бортовых крейсеров (в днях).
            m_Bulding.put("timebuildingptur", m_TIME_BULDING_ptur); //Осталось времени ПТУРов (в днях).
            m_Bulding.put("timebuildingpzrk", m_TIME_BULDING_pzrk); //Осталось времени ПЗРК (в днях).
            m_Bulding.put("timebuildingbroneauto", m_TIME_BULDING_broneauto); //Осталось времени бронеатомобилей (в днях).
            m_Bulding.put("timebuildingbtr", m_TIME_BULDING_btr); //Осталось времени бронетранспортеров (в днях).
            m_Bulding.put("timebuildingtank", m_TIME_BULDING_tank); //Осталось времени танков (в днях).
            m_Bulding.put("timebuildingtransportavia", m_TIME_BULDING_transportavia); //Осталось времени транспортной авиации (в днях).


            //Если идет первое создание программы - записываем значения в таблицу.
            if (m_FirstLaunch)
            {
                // Inserts only on the first save, then clears the flag so later saves update.
                m_DATABASE_Bulding.insert("weaponsecond", null, m_Bulding);
                m_FirstLaunch = false;
            } else { //Обновляем значения в таблице.
                // Matches only the row whose id is 1, so every later save writes to that one row.
                m_DATABASE_Bulding.update("weaponsecond", m_Bulding, "id = 1", null);
            }
            m_DATABASE_Bulding.setTransactionSuccessful(); //Отмечаем транзакцию как успешную.
        } finally 
        {
            //Завершаем операцию транзакции.
             m_DATABASE_Bulding.endTransaction();
        }
     }


     //Функция, описывающая изменения внутри здания.
     public void UpdateDataBuilding()
     {
         // One call advances every queue by one day. A unit moves to stock when the days left fall
         // below (queued − 1) × unit days. Once the counter is 0, the next call moves whatever is
         // still queued and clears the start date.
         if (status == true) //Если данные уже загружены.
         {
             //fortautomat.
             if (m_TIME_BULDING_fortautomat > 0)
             {
                 m_TIME_BULDING_fortautomat--;
                 int m_NewPart = m_BULDING_fortautomat * m_TIME_fortautomat;
                 // Uses an offset of 0 where the other types subtract their unit days. Orders
                 // never raise this counter, because the unit time is 0, so rifles always go
                 // through the else branch.
                 if ((m_NewPart+0) > m_TIME_BULDING_fortautomat)
                 {
                     m_AMOUNT_fortautomat++;
                     m_BULDING_fortautomat--;
                 }
             } else {
                 // With the counter at 0, everything still queued goes to stock at once and the
                 // queue resets.
                 m_AMOUNT_fortautomat = m_AMOUNT_fortautomat+m_BULDING_fortautomat;
                 m_TIME_START_fortautomat = "";
                 m_BULDING_fortautomat=0;
             }
             //bortovoykraz.
             if (m_TIME_BULDING_bortovoykraz > 0)
             {
                 m_TIME_BULDING_bortovoykraz--;
                 int m_NewPart = m_BULDING_bortovoykraz * m_TIME_bortovoykraz;
                 // Example: 3 cruisers with a counter of 3. Calls drop the counter to 2 (3 − 1 > 2
                 // is false), then 1 (one cruiser moves), then 0 (another moves). The next call
                 // moves the last one through the else branch.
                 if ((m_NewPart-1) > m_TIME_BULDING_bortovoykraz)
                 {
                     m_AMOUNT_bortovoykraz++;
                     m_BULDING_bortovoykraz--;
                 }
             } else {
                 m_AMOUNT_bortovoykraz = m_AMOUNT_bortovoykraz+m_BULDING_bortovoykraz;
                 m_TIME_START_bortovoykraz = "";
                 m_BULDING_bortovoykraz=0;
             }
             //ptur.
             if (m_TIME_BULDING_ptur > 0)
             {
                 m_TIME_BULDING_ptur--;
                 int m_NewPart = m_BULDING_ptur * m_TIME_ptur;
                 if ((m_NewPart-1) > m_TIME_BULDING_ptur)
                 {
                     m_AMOUNT_ptur++;
                     m_BULDING_ptur--;
                 }
             } else {
                 m_AMOUNT_ptur = m_AMOUNT_ptur+m_BULDING_ptur;
                 m_TIME_START_ptur = "";
                 m_BULDING_ptur=0;
             }
             //pzrk.
             if (m_TIME_BULDING_pzrk > 0)
             {
                 m_TIME_BULDING_pzrk--;
                 int m_NewPart = m_BULDING_pzrk * m_TIME_pzrk;
                 if ((m_NewPart-1) > m_TIME_BULDING_pzrk)
                 {
                     m_AMOUNT_pzrk++;
                     m_BULDING_pzrk--;
                 }
             } else {
                 m_AMOUNT_pzrk = m_AMOUNT_pzrk+m_BULDING_pzrk;
                 m_TIME_START_pzrk = "";
                 m_BULDING_pzrk=0;
             }
             //broneauto.
             if (m_TIME_BULDING_broneauto > 0)
             {
                 m_TIME_BULDING_broneauto--;
                 int m_NewPart = m_BULDING_broneauto * m_TIME_broneauto;
                 if ((m_NewPart-1) > m_TIME_BULDING_broneauto)
                 {
                     m_AMOUNT_broneauto++;
                     m_BULDING_broneauto--;
                 }
             } else {
                 m_AMOUNT_broneauto = m_AMOUNT_broneauto+m_BULDING_broneauto;
                 m_TIME_START_broneauto = "";
                 m_BULDING_broneauto=0;
             }
             //btr.
             if (m_TIME_BULDING_btr > 0)
             {
                 m_TIME_BULDING_btr--;
                 int m_NewPart = m_BULDING_btr * m_TIME_btr;
                 // Example: 2 carriers with a counter of 4. The first moves when the counter drops
                 // to 1 (4 − 2 > 1). The second moves through the else branch after the counter
                 // reaches 0.
                 if ((m_NewPart-2) > m_TIME_BULDING_btr)
                 {
                     m_AMOUNT_btr++;
                     m_BULDING_btr--;
                 }
             } else {
                 m_AMOUNT_btr = m_AMOUNT_btr+m_BULDING_btr;
                 m_TIME_START_btr = "";
                 m_BULDING_btr=0;
             }
             //tank.
             if (m_TIME_BULDING_tank > 0)
             {
                 m_TIME_BULDING_tank--;
                 int m_NewPart = m_BULDING_tank * m_TIME_tank;
                 // Example: 2 tanks with a counter of 12. The first moves when the counter reaches
                 // 5 (12 − 6 > 5). The second moves on the call after the counter reaches 0.
                 if ((m_NewPart-6) > m_TIME_BULDING_tank)
                 {
                     m_AMOUNT_tank++;
                     m_BULDING_tank--;
                 }
             } else {
                 m_AMOUNT_tank = m_AMOUNT_tank+m_BULDING_tank;
                 m_TIME_START_tank = "";
                 m_BULDING_tank=0;
             }
             //transportavia.
             if (m_TIME_BULDING_transportavia > 0)
             {
                 m_TIME_BULDING_transportavia--;
                 int m_NewPart = m_BULDING_transportavia * m_TIME_transportavia;
                 // Example: 1 plane with a counter of 9. Counting down to 0 never makes 9 − 9 >
                 // counter true, so the plane arrives through the else branch on the call after
                 // the counter hits 0.
                 if ((m_NewPart-9) > m_TIME_BULDING_transportavia)
                 {
                     m_AMOUNT_transportavia++;
                     m_BULDING_transportavia--;
                 }
             } else {
                 m_AMOUNT_transportavia = m_AMOUNT_transportavia+m_BULDING_transportavia;
                 m_TIME_START_transportavia = "";
                 m_BULDING_transportavia=0;
             }
         }
     }

    /**
     * Refreshes all sixteen views from the fields. It does nothing before the constructor
     * finishes, and it neither saves nor advances days.
     */
    public void UpdateDataText()
     {
         //Проверка, что данные уже загружены.
        if (status == true)
        {
            //Изменение Textview для постройки.
            String m_Line;
            //fortautomat.
            m_Line = " "+String.valueOf(m_BULDING_fortautomat)+" ("+String.valueOf(m_TIME_BULDING_fortautomat)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_fortautomat_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_fortautomat);
            m_AMOUNT_fortautomat_TV.setText(m_Line);
            //bortovoykraz.
            m_Line = " "+String.valueOf(m_BULDING_bortovoykraz)+" ("+String.valueOf(m_TIME_BULDING_bortovoykraz)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_bortovoykraz_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_bortovoykraz);
            m_AMOUNT_bortovoykraz_TV.setText(m_Line);
            //ptur.
            m_Line = " "+String.valueOf(m_BULDING_ptur)+" ("+String.valueOf(m_TIME_BULDING_ptur)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_ptur_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_ptur);
            m_AMOUNT_ptur_TV.setText(m_Line);
            //pzrk.
            m_Line = " "+String.valueOf(m_BULDING_pzrk)+" ("+String.valueOf(m_TIME_BULDING_pzrk)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pzrk_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_pzrk);
            m_AMOUNT_pzrk_TV.setText(m_Line);
            //broneauto.
            m_Line = " "+String.valueOf(m_BULDING_broneauto)+" ("+String.valueOf(m_TIME_BULDING_broneauto)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_broneauto_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_broneauto);
            m_AMOUNT_broneauto_TV.setText(m_Line);
            //btr.
            m_Line = " "+String.valueOf(m_BULDING_btr)+" ("+String.valueOf(m_TIME_BULDING_btr)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_btr_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_btr);
            m_AMOUNT_btr_TV.setText(m_Line);
            //tank.
            m_Line = " "+String.valueOf(m_BULDING_tank)+" ("+String.valueOf(m_TIME_BULDING_tank)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_tank_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_tank);
            m_AMOUNT_tank_TV.setText(m_Line);
            //transportavia.
            m_Line = " "+String.valueOf(m_BULDING_transportavia)+" ("+String.valueOf(m_TIME_BULDING_transportavia)+" " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_transportavia_TV.setText(m_Line);
            m_Line = " "+String.valueOf(m_AMOUNT_transportavia);
            m_AMOUNT_transportavia_TV.setText(m_Line);
        }
     }
}
