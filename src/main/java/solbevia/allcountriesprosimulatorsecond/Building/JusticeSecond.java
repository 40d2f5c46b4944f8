/*
 * Tracks five kinds of justice buildings for the Justice screen: buying them with the activity's
 * money, queuing their construction, finishing queued units one construction day at a time, and
 * storing all counters in the "justicesecond" table. The constructor attaches touch listeners to
 * the five buy buttons, looks up the labels, and loads the saved row, fast-forwarding each queue
 * by the game days that passed since the last save. After that the owning activity drives the
 * object: each UpdateDataBuilding call advances every queue by one day and adds popularity for
 * finished units, UpdateDataText recomputes the score and rewrites the labels, and SaveDataToBD
 * writes the row back. Money, the game date, popularity, ratings and population all live on the
 * Justice activity and are read and changed here directly.
 */
package solbevia.allcountriesprosimulatorsecond.Building;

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

import solbevia.allcountriesprosimulatorsecond.Activity.Justice;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The five building kinds share one pattern of parallel fields (cost, build days, completed count,
 * queued count, remaining days, start date, popularity gain), and most methods repeat the same
 * steps once per kind. A change to one kind's rules usually has to be copied to the other four.
 */
public class JusticeSecond {

    private final String TAG = "JusticeSecond";

    /**
     * Used for string resources, for building the out-of-money dialog and for getting the DBHelper
     * singleton.
     */
    private final Context m_Context;//для того чтобы получить доступ к ресурсам

    /**
     * Created last in the constructor and read only by UpdateDataText, which takes from it the
     * country id that indexes MyApplication.m_territory and the population used as the baseline.
     */
    private StartData m_StartData = null;

    //_____________________________________БЛОК ДЛЯ ХРАНЕНИЯ СТОИМОСТИ ЗДАНИЙ__________________________________________//
    private final int m_COST_sud=5000;//стоимость суда
    /**
     * Costs are in the same units as m_Justice.m_MONEY and are multiplied by the purchase amount
     * before being subtracted. The cost labels in GetTextView repeat these values as literals
     * rather than reading these fields.
     */
    private final int m_COST_turma=10000;//стоимость тюрьмы
    private final int m_COST_prokuratura=12000;//стоимость прокуратуры
    private final int m_COST_centrperep=25000;//стоимость центрперепода
    private final int m_COST_bezoplatna=50000;//стоимость бесплатной юр. помощи
    //________________________________________________________________________________________________________________//

    //_____________________________________БЛОК ДЛЯ ХРАНЕНИЯ ВРЕМЕНИ СТРОЕНИЙ__________________________________________//
    private final int m_TIME_sud=20;//время постройки суда
    /**
     * Build days per unit. The queue arithmetic in getDataFromBD and UpdateDataBuilding uses the
     * literals 20 and 30 instead of these fields, and it relies on each literal being equal to the
     * matching field here.
     */
    private final int m_TIME_turma=30;//время постройки тюрьмы
    private final int m_TIME_prokuratura=20;//время постройки прокуратуры
    private final int m_TIME_centrperep=30;//время постройки центрперепода
    private final int m_TIME_bezoplatna=30;//время постройки бесплатной юр. помощи
    //________________________________________________________________________________________________________________//

    //____________________________ПЕРЕМЕННЫЕ ДЛЯ ХРАНЕНИЯ КОЛИЧЕСТВА ПОСТРОЕННЫХ ЗДАНИЙ___________________________________________//
    private int m_AMOUNT_sud=0;//общее количество построенных судов
    /**
     * Completed counts only grow. Queued units move into them as they finish, and UpdateDataText
     * feeds them into the score.
     */
    private int m_AMOUNT_turma=0;//общее количество построенных тюрем
    private int m_AMOUNT_prokuratura=0;//общее количество построенных прокуратур
    private int m_AMOUNT_centrperep=0;//общее количество построенных центров перепода
    private int m_AMOUNT_bezoplatna=0;//общее количество построенных бесплатной юр. помощи

    /**
     * Units of each kind that have been paid for but are not finished yet. Purchases add to this
     * count, and each completion moves one unit from here to the matching m_AMOUNT field.
     */
    private int m_BULDING_sud=0;//в обработке зданий
    private int m_BULDING_turma=0;
    private int m_BULDING_prokuratura=0;
    private int m_BULDING_centrperep=0;
    private int m_BULDING_bezoplatna=0;

    /**
     * Remaining days for the whole queue of that kind, not for a single unit. Each purchase adds
     * its full build days, so two queued courts start at 40, and UpdateDataBuilding takes off one
     * day per call.
     */
    private int m_TIME_BULDING_sud=0;//статистика времени
    private int m_TIME_BULDING_turma=0;
    private int m_TIME_BULDING_prokuratura=0;
    private int m_TIME_BULDING_centrperep=0;
    private int m_TIME_BULDING_bezoplatna=0;

    /**
     * Game date stored as "day.month.year" with the month shifted up by one, or empty when the
     * queue is idle. After a save it holds the date of that save, and getDataFromBD measures the
     * elapsed days from it.
     */
    private String m_TIME_START_sud="";//дата постройки зданий
    private String m_TIME_START_turma="";
    private String m_TIME_START_prokuratura="";
    private String m_TIME_START_centrperep="";
    private String m_TIME_START_bezoplatna="";

    /**
     * Formats the score in UpdateDataText with grouping separators and no fractional digits.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    //________________________________________________________________________________________________________________//

    //_____________________________________БЛОК ДЛЯ ХРАНЕНИЯ ИНФОРМАЦИИ О ПОПУЛЯРНОСТИ СТРОЕНИЙ__________________________________________//
    private final float m_Popularity_sud=0.05F;//увеличения популярности после постройки суда
    /**
     * Added to m_Justice.m_POPULARITY once for every unit of the kind that finishes. This holds
     * whether the unit finishes by a daily tick, by the idle-branch flush or by the load-time
     * catch-up.
     */
    private final float m_Popularity_turma=0.1F;//увеличения популярности после постройки тюрьмы
    private final float m_Popularity_prokuratura=0.12F;//увеличения популярности после постройки прокуратуры
    private final float m_Popularity_centrperep=0.25F;//увеличения популярности после постройки центрперепода
    private final float m_Popularity_bezoplatna=0.5F;//увеличения популярности после постройки бесплатной юр. помощи
    //________________________________________________________________________________________________________________//

    //_________________________________ЭЛЕМЕНТЫ ИНТЕРФЕЙСА__________________________________________________//

    private TextView m_TOP_TV,
            m_AMOUNT_sud_TV,
            m_AMOUNT_turma_TV,
            m_AMOUNT_prokuratura_TV,
            m_AMOUNT_centrperep_TV,
            m_AMOUNT_bezoplatna_TV,
            m_BULDING_sud_TV,
            m_BULDING_turma_TV,
            m_BULDING_prokuratura_TV,
            m_BULDING_centrperep_TV,
            m_BULDING_bezoplatna_TV;
    //________________________________________________________________________________________________________________//
    private final ScrollView MainLayout;//ЭЛЕМЕНТ ТЕКУЩЕГО ACTIVITY
    /**
     * Owning activity, and the holder of all shared game state used here: m_MONEY is read and
     * debited, m_DAY/m_MONTH/m_YEAR date the queues, m_POPULARITY is raised, and the ratings and
     * m_POPULATION feed the score.
     */
    private final Justice m_Justice;
    /**
     * Singleton helper. Its getWritableDatabase is used for both reading and writing the table.
     */
    private DBHelper m_DBHelper;

    /**
     * Set once the saved state has been loaded. UpdateDataBuilding and UpdateDataText return at
     * once while it is false.
     */
    private boolean status = false;

    /**
     * True only when no saved row existed, so that the next SaveDataToBD inserts a row instead of
     * updating id 1. The insert clears the flag.
     */
    private boolean m_FirstLaunch=false;

    /**
     * The listeners are attached first, but they cannot fire until the constructor returns, so the
     * labels from GetTextView are already set when a click method writes to them. getDataFromBD
     * reads the activity's date and popularity, so those fields have to be set on the activity
     * before this object is built.
     */
    public JusticeSecond(Context context, ScrollView MainLayout, Justice activity){
        m_Context=context;
        m_DBHelper=DBHelper.getInstance(m_Context);
        this.MainLayout=MainLayout;
        m_Justice = activity;
        getClickListener();
        GetTextView();
        // Loads the saved row, or inserts a fresh one on first launch. Any catch-up completions
        // are added to popularity before the first tick runs.
        getDataFromBD();
        status = true;
        // Assigned after status is set. UpdateDataText dereferences it, so this line has to run
        // before that method's first call.
        m_StartData = new StartData(context);
    }
    //функция нажатия на судебную кнопку
    private void Clicksud(int amount){
        // A purchase goes through only when money stays strictly above zero afterwards. With
        // 50,000 left, Clicksud(10) costs 10 × 5,000 = 50,000 and would leave 0, so it is refused
        // and the dialog is shown instead.
        if(m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(amount*m_COST_sud))).compareTo(BigDecimal.ZERO)>0) {
            Log.e(TAG, "sud");
            int month = m_Justice.m_MONTH;
            month++;
            // The start date is stamped only when the queue was idle. While units are already
            // queued, the earlier date is kept, because the remaining time is measured from it.
            if(m_TIME_BULDING_sud==0)m_TIME_START_sud= String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
            Log.e(TAG,"m_TIME_START_sud = "+m_TIME_START_sud);
            m_BULDING_sud+=amount;
            // Each unit adds its full 20 days to the shared remaining time. Buying 10 courts at
            // once adds 200 days, and the units then finish one after another, every 20 days.
            m_TIME_BULDING_sud+=amount*m_TIME_sud;
            String str= " "+String.valueOf(m_BULDING_sud) + " ("+String.valueOf(m_TIME_BULDING_sud)+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_sud_TV.setText(str);
            m_Justice.m_MONEY = m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(amount*m_COST_sud)));//снятие денег
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
            dialog.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = dialog.create();
            myAlertDialog.show();
        }
    }
    //функция нажатия на тюремную кнопку
    private void Clickturma(int amount){
        // Same flow as Clicksud at 10,000 and 30 days per unit. The held-button path passes 5, so
        // one such event charges 50,000 and adds 150 days.
        if(m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(amount*m_COST_turma))).compareTo(BigDecimal.ZERO)>0) {
            Log.e(TAG, "turma");
            int month = m_Justice.m_MONTH;
            month++;
            if(m_TIME_BULDING_turma==0)m_TIME_START_turma= String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
            Log.e(TAG,"m_TIME_START_turma = "+m_TIME_START_turma);
            m_BULDING_turma+=amount;
            m_TIME_BULDING_turma+=amount*m_TIME_turma;
            String str= " "+String.valueOf(m_BULDING_turma) + " ("+String.valueOf(m_TIME_BULDING_turma)+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_turma_TV.setText(str);
            m_Justice.m_MONEY = m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(amount*m_COST_turma)));//снятие денег
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
            dialog.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = dialog.create();
            myAlertDialog.show();
        }
    }
    //функция нажатия на прокурорскую кнопку
    private void Clickprokuratura(){
        // Buys exactly one unit per call, whether from a tap or from each MOVE event on a long
        // press. Money has to stay above zero after the 12,000 charge.
        if(m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_prokuratura))).compareTo(BigDecimal.ZERO)>0) {
            Log.e(TAG, "prokuratura");
            int month = m_Justice.m_MONTH;
            month++;
            if(m_TIME_BULDING_prokuratura==0)m_TIME_START_prokuratura= String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
            Log.e(TAG,"m_TIME_START_prokuratura = "+m_TIME_START_prokuratura);
            m_BULDING_prokuratura++;
            m_TIME_BULDING_prokuratura+=m_TIME_prokuratura;
            String str= " "+String.valueOf(m_BULDING_prokuratura) + " ("+String.valueOf(m_TIME_BULDING_prokuratura)+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_prokuratura_TV.setText(str);
            m_Justice.m_MONEY = m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_prokuratura)));//снятие денег
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
            dialog.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = dialog.create();
            myAlertDialog.show();
        }
    }
    //функция нажатия на кнопку центра перепода
    private void Clickcentrperep(){
        // Same single-unit flow at 25,000 and 30 days.
        if(m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_centrperep))).compareTo(BigDecimal.ZERO)>0) {
            Log.e(TAG, "centrperep");
            int month = m_Justice.m_MONTH;
            month++;
            if(m_TIME_BULDING_centrperep==0)m_TIME_START_centrperep= String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
            Log.e(TAG,"m_TIME_START_centrperep = "+m_TIME_START_centrperep);
            m_BULDING_centrperep++;
            m_TIME_BULDING_centrperep+=m_TIME_centrperep;
            String str= " "+String.valueOf(m_BULDING_centrperep) + " ("+String.valueOf(m_TIME_BULDING_centrperep)+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_centrperep_TV.setText(str);
            m_Justice.m_MONEY = m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_centrperep)));//снятие денег
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
            dialog.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = dialog.create();
            myAlertDialog.show();
        }
    }
    //функция нажатия на кнопку бесплатной юр. помощи
    private void Clickbezoplatna(){
        // Same single-unit flow at 50,000 and 30 days. A purchase needs more than 50,000 in hand.
        if(m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_bezoplatna))).compareTo(BigDecimal.ZERO)>0) {
            Log.e(TAG, "bezoplatna");
            int month = m_Justice.m_MONTH;
            month++;
            if(m_TIME_BULDING_bezoplatna==0)m_TIME_START_bezoplatna= String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
            Log.e(TAG,"m_TIME_START_bezoplatna = "+m_TIME_START_bezoplatna);
            m_BULDING_bezoplatna++;
            m_TIME_BULDING_bezoplatna+=m_TIME_bezoplatna;
            String str= " "+String.valueOf(m_BULDING_bezoplatna) + " ("+String.valueOf(m_TIME_BULDING_bezoplatna)+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_bezoplatna_TV.setText(str);
            m_Justice.m_MONEY = m_Justice.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_bezoplatna)));//снятие денег
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
            dialog.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = dialog.create();
            myAlertDialog.show();
        }
    }
    //получение объектов интерфейса
    private void GetTextView(){
        // The completed-count and queue views are kept in fields because UpdateDataText and the
        // click methods rewrite them. The time and cost labels below are filled once here and are
        // not kept.
        m_AMOUNT_sud_TV = (TextView) MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_turma_TV = (TextView) MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_prokuratura_TV = (TextView) MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_centrperep_TV = (TextView) MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_bezoplatna_TV = (TextView) MainLayout.findViewById(R.id.textView103);

        m_BULDING_sud_TV = (TextView) MainLayout.findViewById(R.id.textView92);
        m_BULDING_turma_TV = (TextView) MainLayout.findViewById(R.id.textView95);
        m_BULDING_prokuratura_TV = (TextView) MainLayout.findViewById(R.id.textView98);
        m_BULDING_centrperep_TV = (TextView) MainLayout.findViewById(R.id.textView101);
        m_BULDING_bezoplatna_TV = (TextView) MainLayout.findViewById(R.id.textView104);

        m_TOP_TV = (TextView) MainLayout.findViewById(R.id.textView90);

        TextView textView = (TextView) MainLayout.findViewById(R.id.time1);
        // Build-time labels are written from literals that currently equal the m_TIME_ fields, in
        // the order sud, turma, prokuratura, centrperep, bezoplatna.
        String str = " " + 20 + " " + m_Context.getResources().getString(R.string.day1);
        textView.setText(str);

        textView = (TextView) MainLayout.findViewById(R.id.time2);
        str = " " + 30 + " " + m_Context.getResources().getString(R.string.day1);
        textView.setText(str);

        textView = (TextView) MainLayout.findViewById(R.id.time3);
        str = " " + 20 + " " + m_Context.getResources().getString(R.string.day1);
        textView.setText(str);

        textView = (TextView) MainLayout.findViewById(R.id.time4);
        str = " " + 30 + " " + m_Context.getResources().getString(R.string.day1);
        textView.setText(str);

        textView = (TextView) MainLayout.findViewById(R.id.time5);
        str = " " + 30 + " " + m_Context.getResources().getString(R.string.day1);
        textView.setText(str);

        // Cost labels show each price as a negative amount with grouping: 12000 becomes "
        // -12,000", with the separator taken from the default locale.
        DecimalFormat format = new DecimalFormat("#,###");

        TextView textView2 = (TextView) MainLayout.findViewById(R.id.cost1);
        String str2 = " -"+format.format(5000L) ;
        textView2.setText(str2);

        textView2 = (TextView) MainLayout.findViewById(R.id.cost2);
        str2 = " -"+format.format(10000L) ;
        textView2.setText(str2);

        textView2 = (TextView) MainLayout.findViewById(R.id.cost3);
        str2 = " -"+format.format(12000L) ;
        textView2.setText(str2);

        textView2 = (TextView) MainLayout.findViewById(R.id.cost4);
        str2 = " -"+format.format(25000L) ;
        textView2.setText(str2);

        textView2 = (TextView) MainLayout.findViewById(R.id.cost5);
        str2 = " -"+format.format(50000L) ;
        textView2.setText(str2);
    }
    /**
     * One dialog reference shared by all five purchase methods, so an out-of-money dialog from any
     * button suppresses another until it is dismissed.
     */
    private AlertDialog myAlertDialog=null;//чтобы не показывать диалоговое окно повторно, пока оно открыто
    //функция округления числа(обнуление последних двух чисел)
    private int RoundInt(int a){
        // Zeroes the last two decimal digits by editing the digit characters, which truncates to
        // hundreds: 638 becomes 600 and 1299 becomes 1200. It needs at least two digits, and the
        // callers ensure this by calling it only for values above 100.
        char [] ch = String.valueOf(a).toCharArray();
        ch[ch.length-1]='0';
        ch[ch.length-2]='0';
        String str="";
        for(char c: ch){
            str+=c;
        }
        return Integer.parseInt(str);
    }

    //количество дней, прошедших с даты вида "день.месяц.год"
    private int getAmountDay(String str){
        // Assumes a 365-day year and a 30-day month on both dates, so the result is approximate. A
        // saved date of day 28 of month 1 and a current date of day 3 of month 2 in the same year
        // give 30 + (3 − 28) = 5. A string without exactly three dot-separated parts yields 0.
        int temp = 0;
        String[] split = str.split("\\.");
        if (split.length==3){
            int day1 = Integer.parseInt(split[0]);
            int month1 = Integer.parseInt(split[1]);
            int year1 = Integer.parseInt(split[2]);
            // The current month is shifted up by one in the same way the stored dates were built,
            // so the two month numbers are comparable.
            int month = m_Justice.m_MONTH;
            month++;
            temp = 0;
            temp+=(m_Justice.m_YEAR-year1)*365+(month-month1)*30+(m_Justice.m_DAY-day1);
        }
        return temp;
    }

    //функции нажатия на кнопки
    private long pressStartTime;
    /**
     * 200 ms is the longest press that still counts as a tap. Four times that, 800 ms, is the
     * point at which holding turns into repeated buying.
     */
    private static final int MAX_CLICK_DURATION = 200;
    private void getClickListener(){
        // A release within 200 ms buys one court. Once a press has lasted over 800 ms, every
        // ACTION_MOVE event tints the button and buys a batch of ten. A release between 200 and
        // 800 ms buys nothing. Returning true keeps the MOVE and UP events coming to this
        // listener.
        MainLayout.findViewById(R.id.sud).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(System.currentTimeMillis() - pressStartTime > MAX_CLICK_DURATION*4){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clicksud(10);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clicksud(1);
                        }

                        // The tint is cleared on every release or cancel, including after a tap,
                        // so the button never stays highlighted.
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        // Same press rules as the sud button, but a long press buys five prisons per MOVE event.
        MainLayout.findViewById(R.id.turma).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(System.currentTimeMillis() - pressStartTime > MAX_CLICK_DURATION*4){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickturma(5);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickturma(1);
                        }

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        // Same press rules, but here and on the two buttons below a long press buys only one unit
        // per MOVE event, because these click methods take no amount.
        MainLayout.findViewById(R.id.prokuratura).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(System.currentTimeMillis() - pressStartTime > MAX_CLICK_DURATION*4){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickprokuratura();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickprokuratura();
                        }

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.centrperep).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(System.currentTimeMillis() - pressStartTime > MAX_CLICK_DURATION*4){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcentrperep();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickcentrperep();
                        }

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.bezoplatna).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(System.currentTimeMillis() - pressStartTime > MAX_CLICK_DURATION*4){
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickbezoplatna();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION){
                            Clickbezoplatna();
                        }

                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
    }
    //получение данных из базы данных
    private void getDataFromBD() {
        // Only the first row of justicesecond is read. SaveDataToBD later writes back to the row
        // with id 1.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("justicesecond", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e(TAG, "CURSOR");
            m_AMOUNT_sud = cursor.getInt(cursor.getColumnIndex("amountsud"));
            m_AMOUNT_turma = cursor.getInt(cursor.getColumnIndex("amountturma"));
            m_AMOUNT_prokuratura = cursor.getInt(cursor.getColumnIndex("amountprokuratura"));
            m_AMOUNT_centrperep = cursor.getInt(cursor.getColumnIndex("amountcentrperep"));
            m_AMOUNT_bezoplatna = cursor.getInt(cursor.getColumnIndex("amountbezoplatna"));

            m_BULDING_sud = cursor.getInt(cursor.getColumnIndex("buildingsud"));
            m_BULDING_turma = cursor.getInt(cursor.getColumnIndex("buildingturma"));
            m_BULDING_prokuratura = cursor.getInt(cursor.getColumnIndex("buildingprokuratura"));
            m_BULDING_centrperep = cursor.getInt(cursor.getColumnIndex("buildingcentrperep"));
            m_BULDING_bezoplatna = cursor.getInt(cursor.getColumnIndex("buildingbezoplatna"));

            m_TIME_START_sud = cursor.getString(cursor.getColumnIndex("timesud"));
            m_TIME_START_turma = cursor.getString(cursor.getColumnIndex("timeturma"));
            m_TIME_START_prokuratura = cursor.getString(cursor.getColumnIndex("timeprokuratura"));
            m_TIME_START_centrperep = cursor.getString(cursor.getColumnIndex("timecentrperep"));
            m_TIME_START_bezoplatna = cursor.getString(cursor.getColumnIndex("timebezoplatna"));

            // These hold the remaining days as they stood at the saved date, not at the present
            // game date.
            m_TIME_BULDING_sud = cursor.getInt(cursor.getColumnIndex("timebuildingsud"));//статистика времени
            m_TIME_BULDING_turma = cursor.getInt(cursor.getColumnIndex("timebuildingturma"));
            m_TIME_BULDING_prokuratura = cursor.getInt(cursor.getColumnIndex("timebuildingprokuratura"));
            m_TIME_BULDING_centrperep = cursor.getInt(cursor.getColumnIndex("timebuildingcentrperep"));
            m_TIME_BULDING_bezoplatna = cursor.getInt(cursor.getColumnIndex("timebuildingbezoplatna"));

            // Catch-up for the time away: the days elapsed since the saved date come off the
            // remaining time, and every unit whose share of that time has passed is completed.
            // With three courts queued and 60 days saved, 25 elapsed days leave 35, so a = (60 −
            // 35) / 20 = 1 court finishes and two stay queued.
            if (!m_TIME_START_sud.equals("")) {
                m_TIME_BULDING_sud -= getAmountDay(m_TIME_START_sud);
                // If more days passed than remained, the time is clamped to 0 and the queued count
                // is left as it is. If the time lands on exactly 0, neither branch runs. In both
                // cases the next UpdateDataBuilding call finishes the whole queue in its idle
                // branch.
                if (m_TIME_BULDING_sud<0) {
                    m_TIME_BULDING_sud = 0;
                }
                else if (m_TIME_BULDING_sud > 0) {
                    int a = (m_BULDING_sud*20 - m_TIME_BULDING_sud)/20;
                    m_AMOUNT_sud += a;
                    // Popularity is added once for each building finished during the catch-up,
                    // as ticks in UpdateDataBuilding add it once per building.
                    if (a>0) m_Justice.m_POPULARITY += m_Popularity_sud*a;
                    m_BULDING_sud -= a;
                }
            }
            // Same catch-up with 30-day units: 2 queued, 60 saved and 31 elapsed give 29 left, and
            // (60 − 29) / 30 = 1 unit finished.
            if (!m_TIME_START_turma.equals("")) {
                m_TIME_BULDING_turma -= getAmountDay(m_TIME_START_turma);
                if (m_TIME_BULDING_turma<0) {
                    m_TIME_BULDING_turma = 0;
                }
                else if (m_TIME_BULDING_turma > 0) {
                    int a = (m_BULDING_turma*30 - m_TIME_BULDING_turma)/30;
                    m_AMOUNT_turma += a;
                    if (a>0) m_Justice.m_POPULARITY += m_Popularity_turma*a;
                    m_BULDING_turma -= a;
                }
            }
            // Same catch-up with 20-day units.
            if (!m_TIME_START_prokuratura.equals("")) {
                m_TIME_BULDING_prokuratura -= getAmountDay(m_TIME_START_prokuratura);
                if (m_TIME_BULDING_prokuratura<0) {
                    m_TIME_BULDING_prokuratura = 0;
                }
                else if (m_TIME_BULDING_prokuratura > 0) {
                    int a = (m_BULDING_prokuratura*20 - m_TIME_BULDING_prokuratura)/20;
                    m_AMOUNT_prokuratura += a;
                    if (a>0) m_Justice.m_POPULARITY += m_Popularity_prokuratura*a;
                    m_BULDING_prokuratura -= a;
                }
            }
            // Same catch-up with 30-day units.
            if (!m_TIME_START_centrperep.equals("")) {
                m_TIME_BULDING_centrperep -= getAmountDay(m_TIME_START_centrperep);
                if (m_TIME_BULDING_centrperep<0) {
                    m_TIME_BULDING_centrperep = 0;
                }
                else if (m_TIME_BULDING_centrperep > 0) {
                    int a = (m_BULDING_centrperep*30 - m_TIME_BULDING_centrperep)/30;
                    m_AMOUNT_centrperep += a;
                    if (a>0) m_Justice.m_POPULARITY += m_Popularity_centrperep*a;
                    m_BULDING_centrperep -= a;
                }
            }
            // Same catch-up with 30-day units.
            if (!m_TIME_START_bezoplatna.equals("")) {
                m_TIME_BULDING_bezoplatna -= getAmountDay(m_TIME_START_bezoplatna);
                if (m_TIME_BULDING_bezoplatna<0) {
                    m_TIME_BULDING_bezoplatna = 0;
                }
                else if (m_TIME_BULDING_bezoplatna > 0) {
                    int a = (m_BULDING_bezoplatna*30 - m_TIME_BULDING_bezoplatna)/30;
                    m_AMOUNT_bezoplatna += a;
                    if (a>0) m_Justice.m_POPULARITY += m_Popularity_bezoplatna*a;
                    m_BULDING_bezoplatna -= a;
                }
            }
        } else {
            m_FirstLaunch = true;//поставим флаг который указывает на то что программа первый раз запущена
            // The row is inserted right away so that later saves can update id 1. Every timer is
            // still zero at this point, so no start date is stamped.
            SaveDataToBD();
        }
        // Closed on both paths once all columns have been read.
        if(cursor != null) cursor.close();//закрытие курсора
    }
    //функция сохранения информации в базу данных
    public void SaveDataToBD() {
        // Before writing, every kind with days remaining gets its start date re-stamped to the
        // current game date, so the stored date always marks when the stored remaining time was
        // true. getDataFromBD depends on this so that it subtracts only the days since the save.
        // Kinds with no remaining time keep whatever start string they already had.
        int month = m_Justice.m_MONTH;
        month++;
        if (m_TIME_BULDING_sud != 0) m_TIME_START_sud = String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
        if (m_TIME_BULDING_turma != 0) m_TIME_START_turma = String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
        if (m_TIME_BULDING_prokuratura != 0) m_TIME_START_prokuratura = String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
        if (m_TIME_BULDING_centrperep != 0) m_TIME_START_centrperep = String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
        if (m_TIME_BULDING_bezoplatna != 0) m_TIME_START_bezoplatna = String.valueOf(m_Justice.m_DAY)+"."+String.valueOf(month)+"."+String.valueOf(m_Justice.m_YEAR);
        // The insert or update is committed only if setTransactionSuccessful is reached. An
        // exception skips that call, and endTransaction in the finally block then rolls the write
        // back.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();//получим базу данных в режиме для записи
        db.beginTransaction();//выполнения операций на чтение/запись в бд
        try{
            ContentValues args = new ContentValues();
            args.put("amountsud", m_AMOUNT_sud);
            args.put("amountturma", m_AMOUNT_turma);
            args.put("amountprokuratura", m_AMOUNT_prokuratura);
            args.put("amountcentrperep", m_AMOUNT_centrperep);
            args.put("amountbezoplatna", m_AMOUNT_bezoplatna);

            args.put("buildingsud", m_BULDING_sud);
            args.put("buildingturma", m_BULDING_turma);
            args.put("buildingprokuratura", m_BULDING_prokuratura);
            args.put("buildingcentrperep", m_BULDING_centrperep);
            args.put("buildingbezoplatna", m_BULDING_bezoplatna);

            args.put("timesud", m_TIME_START_sud);
            args.put("timeturma", m_TIME_START_turma);
            args.put("timeprokuratura", m_TIME_START_prokuratura);
            args.put("timecentrperep", m_TIME_START_centrperep);
            args.put("timebezoplatna", m_TIME_START_bezoplatna);

            args.put("timebuildingsud", m_TIME_BULDING_sud);
            args.put("timebuildingturma", m_TIME_BULDING_turma);
            args.put("timebuildingprokuratura", m_TIME_BULDING_prokuratura);
            args.put("timebuildingcentrperep", m_TIME_BULDING_centrperep);
            args.put("timebuildingbezoplatna", m_TIME_BULDING_bezoplatna);

            // The first save inserts, and every later save overwrites the row with id 1.
            // m_FirstLaunch is cleared inside the transaction, before the commit.
            if(m_FirstLaunch) {
                db.insert("justicesecond", null, args);
                m_FirstLaunch = false;
            } else {
                db.update("justicesecond", args, "id = 1", null);
            }
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }
    //функция обновления данных о постройке
    public void UpdateDataBuilding(){
        // Each call counts as one construction day. For every kind, the remaining time drops by
        // one, and a unit finishes when the time left falls below what the other queued units
        // still need.
        if(!status)return;
        if (m_TIME_BULDING_sud > 0) {
            m_TIME_BULDING_sud--;
            // With two courts queued and 40 days, the first finishes on the call that takes the
            // time from 20 to 19, because 2 × 20 − 20 = 20 > 19. The last one finishes on the call
            // after the time reaches 0, through the else branch.
            if ((m_BULDING_sud*20 - 20) > m_TIME_BULDING_sud) {
                m_AMOUNT_sud++;
                m_BULDING_sud--;
                m_Justice.m_POPULARITY += m_Popularity_sud;
            }
        } else {
            // Idle branch: runs on every call once the time is 0, finishing any remaining queued
            // units at once and clearing the start date. With nothing queued it adds 0 popularity.
            m_AMOUNT_sud += m_BULDING_sud;
            m_Justice.m_POPULARITY += m_Popularity_sud*m_BULDING_sud;
            m_TIME_START_sud = "";
            m_BULDING_sud = 0;
        }
        //_______________________________УПРАВЛЕНИЕ ТЮРЬМОЙ_________________________________//
        if (m_TIME_BULDING_turma > 0) {
            // Same daily rule with 30-day units.
            m_TIME_BULDING_turma--;
            if ((m_BULDING_turma*30 - 30) > m_TIME_BULDING_turma) {
                m_AMOUNT_turma++;
                m_BULDING_turma--;
                m_Justice.m_POPULARITY += m_Popularity_turma;
            }
        } else {
            m_AMOUNT_turma += m_BULDING_turma;
            m_Justice.m_POPULARITY += m_Popularity_turma*m_BULDING_turma;
            m_TIME_START_turma = "";
            m_BULDING_turma = 0;
        }
        //_______________________________УПРАВЛЕНИЕ ПРОКУРОРОЙ_________________________________//
        if (m_TIME_BULDING_prokuratura > 0) {
            // Same daily rule with 20-day units.
            m_TIME_BULDING_prokuratura--;
            if ((m_BULDING_prokuratura*20 - 20) > m_TIME_BULDING_prokuratura) {
                m_AMOUNT_prokuratura++;
                m_BULDING_prokuratura--;
                m_Justice.m_POPULARITY += m_Popularity_prokuratura;
            }
        } else {
            m_AMOUNT_prokuratura += m_BULDING_prokuratura;
            m_Justice.m_POPULARITY += m_Popularity_prokuratura*m_BULDING_prokuratura;
            m_TIME_START_prokuratura = "";
            m_BULDING_prokuratura = 0;
        }
        //_______________________________УПРАВЛЕНИЕ ЦЕНТРПЕРЕПОДОМ_________________________________//
        if (m_TIME_BULDING_centrperep > 0) {
            // Same daily rule with 30-day units.
            m_TIME_BULDING_centrperep--;
            if ((m_BULDING_centrperep*30 - 30) > m_TIME_BULDING_centrperep) {
                m_AMOUNT_centrperep++;
                m_BULDING_centrperep--;
                m_Justice.m_POPULARITY += m_Popularity_centrperep;
            }
        } else {
            m_AMOUNT_centrperep += m_BULDING_centrperep;
            m_Justice.m_POPULARITY += m_Popularity_centrperep*m_BULDING_centrperep;
            m_TIME_START_centrperep = "";
            m_BULDING_centrperep = 0;
        }
        //_______________________________УПРАВЛЕНИЕ БЕСПЛАТНОЙ ЮРЛОМОЩЬЮ_________________________________//
        if (m_TIME_BULDING_bezoplatna > 0) {
            // Same daily rule with 30-day units.
            m_TIME_BULDING_bezoplatna--;
            if ((m_BULDING_bezoplatna*30 - 30) > m_TIME_BULDING_bezoplatna) {
                m_AMOUNT_bezoplatna++;
                m_BULDING_bezoplatna--;
                m_Justice.m_POPULARITY += m_Popularity_bezoplatna;
            }
        } else {
            m_AMOUNT_bezoplatna += m_BULDING_bezoplatna;
            m_Justice.m_POPULARITY += m_Popularity_bezoplatna*m_BULDING_bezoplatna;
            m_TIME_START_bezoplatna = "";
            m_BULDING_bezoplatna = 0;
        }
    }
    //функция обновления данных в основном окне
    private final float k=1.2F;//коэффициент популярности от оценок всех зданий
    public void UpdateDataText() {
        if(!status)return;
        // Sums the eight ratings kept on the activity and scales the total by 100/35, so a total
        // of 35 gives 100. k × a is the first amount subtracted from 200 below.
        float a = (m_Justice.m_Rating_sud + m_Justice.m_Rating_turma + m_Justice.m_Rating_notariat + m_Justice.m_Rating_procuratura + m_Justice.m_Rating_pravgram + m_Justice.m_Rating_control + m_Justice.m_Rating_otchet + m_Justice.m_Rating_freehelp) * 100 / 35F;//рейтинг
        // Per-kind norm: the country's entry in MyApplication.m_territory divided by entry 140,
        // times a per-kind factor, times 2. Values over 100 are truncated to hundreds and values
        // under 1 become 1. If the country's territory is half of entry 140, the sud norm is 0.5 ×
        // 530 × 2 = 530, which is stored as 500.
        int Territory_sud=(int)((MyApplication.m_territory[m_StartData.GetId()]*530F/MyApplication.m_territory[140])*2);//норматив по территории страны
        if(Territory_sud>100){
            Territory_sud=RoundInt(Territory_sud);
        }else if(Territory_sud<1){
            Territory_sud=1;
        }
        int Territory_turma=(int)((MyApplication.m_territory[m_StartData.GetId()]*75F/MyApplication.m_territory[140])*2);//норматив по территории страны
        if(Territory_turma>100){
            Territory_turma=RoundInt(Territory_turma);
        }else if(Territory_turma<1){
            Territory_turma=1;
        }
        int Territory_prokuratura=(int)((MyApplication.m_territory[m_StartData.GetId()]*638F/MyApplication.m_territory[140])*2);//норматив по территории страны
        if(Territory_prokuratura>100){
            Territory_prokuratura=RoundInt(Territory_prokuratura);
        }else if(Territory_prokuratura<1){
            Territory_prokuratura=1;
        }
        // With a factor of 1, this norm is 2 only when the country's territory is at least that of
        // entry 140. Otherwise it ends up as 1.
        int Territory_centrperep=(int)((MyApplication.m_territory[m_StartData.GetId()]*1F/MyApplication.m_territory[140])*2);//норматив по территории страны
        if(Territory_centrperep>100){
            Territory_centrperep=RoundInt(Territory_centrperep);
        }else if(Territory_centrperep<1){
            Territory_centrperep=1;
        }
        int Territory_bezoplatna=(int)((MyApplication.m_territory[m_StartData.GetId()]*400F/MyApplication.m_territory[140])*2);//норматив по территории страны
        if(Territory_bezoplatna>100){
            Territory_bezoplatna=RoundInt(Territory_bezoplatna);
        }else if(Territory_bezoplatna<1){
            Territory_bezoplatna=1;
        }
        // Each kind subtracts its completed count × 20, divided by its norm × 1.4 scaled by
        // current population over starting population. More buildings or a smaller population
        // therefore lower the score. With population equal to the start and a sud norm of 500, the
        // divisor is about 700, and 35 courts subtract 35 × 20 / 700 = 1. Ratings summing to 35
        // subtract 1.2 × 100 = 120, leaving 80 before any buildings.
        float popular=200-(k*a+(m_AMOUNT_sud * 20F)/Float.parseFloat(m_Justice.m_POPULATION.multiply(new BigDecimal(String.valueOf(Territory_sud*1.40F))).divide(new BigDecimal(m_StartData.GetPopulation()),4).toString())+(m_AMOUNT_turma * 20F)/Float.parseFloat(m_Justice.m_POPULATION.multiply(new BigDecimal(String.valueOf(Territory_turma*1.40F))).divide(new BigDecimal(m_StartData.GetPopulation()),4).toString())+(m_AMOUNT_prokuratura * 20F)/Float.parseFloat(m_Justice.m_POPULATION.multiply(new BigDecimal(String.valueOf(Territory_prokuratura*1.40F))).divide(new BigDecimal(m_StartData.GetPopulation()),4).toString())+(m_AMOUNT_centrperep * 20F)/Float.parseFloat(m_Justice.m_POPULATION.multiply(new BigDecimal(String.valueOf(Territory_centrperep*1.40F))).divide(new BigDecimal(m_StartData.GetPopulation()),4).toString())+(m_AMOUNT_bezoplatna * 20F)/Float.parseFloat(m_Justice.m_POPULATION.multiply(new BigDecimal(String.valueOf(Territory_bezoplatna*1.40F))).divide(new BigDecimal(m_StartData.GetPopulation()),4).toString()));
        // Clamped to the range 1 to 200. For example, 120 from ratings plus 90 from buildings
        // would give −10, and 1 is shown instead.
        if (popular < 1) popular = 1;
        else if (popular > 200) popular = 200;
        //вывод данных в интерфейс(изменение текста)
        String str = m_Context.getResources().getString(R.string.justice1)+dfPopulation.format(popular)+ m_Context.getResources().getString(R.string.infrastat3) ;
        // The score is shown between two string resources, formatted without decimals.
        m_TOP_TV.setText(str);

        // Queue labels show the queued count and the total remaining days, the same text the click
        // methods write on each purchase.
        str= " "+String.valueOf(m_BULDING_sud) + " ("+String.valueOf(m_TIME_BULDING_sud)+" "+m_Context.getResources().getString(R.string.day2)+")";
        m_BULDING_sud_TV.setText(str);

        // Completed-count labels show only the number, with a leading space like the other labels.
        str = " "+String.valueOf(m_AMOUNT_sud);
        m_AMOUNT_sud_TV.setText(str);

        str = " "+String.valueOf(m_BULDING_turma) + " ("+String.valueOf(m_TIME_BULDING_turma)+" "+m_Context.getResources().getString(R.string.day2)+")";
        m_BULDING_turma_TV.setText(str);

        str = " "+String.valueOf(m_AMOUNT_turma);
        m_AMOUNT_turma_TV.setText(str);

        str= " "+String.valueOf(m_BULDING_prokuratura) + " ("+String.valueOf(m_TIME_BULDING_prokuratura)+" "+m_Context.getResources().getString(R.string.day2)+")";
        m_BULDING_prokuratura_TV.setText(str);

        str = " "+String.valueOf(m_AMOUNT_prokuratura);
        m_AMOUNT_prokuratura_TV.setText(str);

        str= " "+String.valueOf(m_BULDING_centrperep) + " ("+String.valueOf(m_TIME_BULDING_centrperep)+" "+m_Context.getResources().getString(R.string.day2)+")";
        m_BULDING_centrperep_TV.setText(str);

        str = " "+String.valueOf(m_AMOUNT_centrperep);
        m_AMOUNT_centrperep_TV.setText(str);

        str= " "+String.valueOf(m_BULDING_bezoplatna) + " ("+String.valueOf(m_TIME_BULDING_bezoplatna)+" "+m_Context.getResources().getString(R.string.day2)+")";
        m_BULDING_bezoplatna_TV.setText(str);

        str = " "+String.valueOf(m_AMOUNT_bezoplatna);
        m_AMOUNT_bezoplatna_TV.setText(str);
    }
}
