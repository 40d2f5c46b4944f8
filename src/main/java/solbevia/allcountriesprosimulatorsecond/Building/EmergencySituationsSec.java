/*
 * Runs the build queue for five emergency-service unit types on one screen: button taps and holds
 * order units, charge the owner EmergencySituations object's m_MONEY and add days to a per-type
 * remaining time. UpdateDataBuilding moves finished units from each queue into stock and adds
 * their popularity to the same owner, while UpdateDataText redraws the counts. State lives in one
 * row of the SQLite table emergencbuild; on construction that row is loaded and the game days
 * elapsed since each queue's stored date are applied, or a new row is inserted. SaveDataToBD
 * restamps running queues with the current game date before writing, so that catch-up does not
 * count the same days twice. The constructor sets the status flag only after everything is bound
 * and loaded, and both public update methods do nothing before that.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.EmergencySituations;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class EmergencySituationsSec {

    private final String TAG = "EmergencySituationsSec";

    private final Context m_Context;
    private DBHelper m_DBHelper;

    //СТОИМОСТЬ СТРОИТЕЛЬСТВА
    private final int m_COST_pozharninstr = 200;
    /**
     * Per-unit prices: the ordered amount times the price is subtracted from the owner's m_MONEY,
     * and the same values are written to the cost labels.
     */
    private final int m_COST_pozharncar = 1000;
    private final int m_COST_pozharka = 5000;
    private final int m_COST_inspecciyamchs = 5000;
    private final int m_COST_shtabmchs = 30000;

    //ВРЕМЯ СТРОИТЕЛЬСТВА
    private final int m_TIME_pozharninstr = 1;
    /**
     * Days one unit adds to its type's remaining build time; each value is also the step used when
     * finished units are counted out of the queue.
     */
    private final int m_TIME_pozharncar = 3;
    private final int m_TIME_pozharka = 30;
    private final int m_TIME_inspecciyamchs = 30;
    private final int m_TIME_shtabmchs = 150;

    //КОЛИЧЕСТВО НА СКЛАДЕ
    public int m_AMOUNT_pozharninstr = 0;
    /**
     * Units finished and in stock, read from and written to the amount* columns.
     */
    public int m_AMOUNT_pozharncar = 0;
    public int m_AMOUNT_pozharka = 0;
    public int m_AMOUNT_inspecciyamchs = 0;
    public int m_AMOUNT_shtabmchs = 0;

    /**
     * Targets derived in the constructor from the country's territory; each is a base count
     * doubled, so it is even, and it is 2 whenever the scaled base falls below 1.
     */
    public int m_AMOUNT_Ideal_pozharninstr = 0;
    public int m_AMOUNT_Ideal_pozharncar = 0;
    public int m_AMOUNT_Ideal_pozharka = 0;
    public int m_AMOUNT_Ideal_inspecciyamchs = 0;
    public int m_AMOUNT_Ideal_shtabmchs = 0;

    //КОЛИЧЕСТВО В ПРОЦЕССЕ СТРОИТЕЛЬСТВА
    private int m_BULDING_pozharninstr = 0;
    /**
     * Units ordered but not yet finished; a unit leaves this count only when the tick, the load
     * catch-up or the final flush moves it to stock.
     */
    private int m_BULDING_pozharncar = 0;
    private int m_BULDING_pozharka = 0;
    private int m_BULDING_inspecciyamchs = 0;
    private int m_BULDING_shtabmchs = 0;

    //ВРЕМЯ СТРОИТЕЛЬСТВА
    private int m_TIME_BULDING_pozharninstr = 0;
    /**
     * Days left until the whole queue of that type is done: the unit times of all queued units
     * added up, minus the days already passed.
     */
    private int m_TIME_BULDING_pozharncar = 0;
    private int m_TIME_BULDING_pozharka = 0;
    private int m_TIME_BULDING_inspecciyamchs = 0;
    private int m_TIME_BULDING_shtabmchs = 0;

    //ПОСЛЕДНЯЯ ДАТА СТРОИТЕЛЬСТВА
    private String m_TIME_START_pozharninstr = "";
    /**
     * Game date as D.M.Y with a one-based month, from which elapsed days are measured on load; an
     * empty string means the load catch-up skips that type.
     */
    private String m_TIME_START_pozharncar = "";
    private String m_TIME_START_pozharka = "";
    private String m_TIME_START_inspecciyamchs = "";
    private String m_TIME_START_shtabmchs = "";

    //ПОПУЛЯРНОСТЬ
    private final float m_Popularity_pozharninstr = 0.002F;
    /**
     * Added to the owner's m_POPULARITY for each unit that reaches stock, whether in the daily
     * tick, the load catch-up or the final flush of a queue.
     */
    private final float m_Popularity_pozharncar = 0.01f;
    private final float m_Popularity_pozharka = 0.05f;
    private final float m_Popularity_inspecciyamchs = 0.05f;
    private final float m_Popularity_shtabmchs = 0.3f;

    /**
     * Kept so that a second out-of-money dialog is not opened while one is still showing; repeated
     * long-press orders would otherwise stack dialogs.
     */
    private AlertDialog myAlertDialog = null;
    /**
     * Set only at the end of the constructor; UpdateDataBuilding and UpdateDataText check it and
     * do nothing until the views are bound and the saved data is loaded.
     */
    private boolean status = false;
    /**
     * True when the table had no row; it makes SaveDataToBD insert instead of update, and the
     * insert clears it.
     */
    private boolean m_FirstLaunch = false;

    /**
     * One press start time shared by all five button listeners; an ACTION_DOWN on any button
     * overwrites it.
     */
    private long pressStartTime;
    /**
     * Longest press, in milliseconds, that still counts as a single tap when released.
     */
    private static final int MAX_CLICK_DURATION = 200;

    private final RelativeLayout MainLayout;
    private final EmergencySituations m_EmergencySituations;

    /**
     * The owner and layout are stored before the listeners, views and data are set up, because
     * those steps look up views in MainLayout and read or change the owner's date, money and
     * popularity.
     */
    public EmergencySituationsSec(Context context, RelativeLayout layout, EmergencySituations emergencySituations) {

        m_Context = context;

        m_DBHelper = DBHelper.getInstance(context);

        // GetId selects this game's entry in MyApplication.m_territory for all five targets below.
        StartData startData = new StartData(context);

        // Each target scales a base count by this territory over the entry at index 140, computed
        // in floating point and truncated; for example a ratio of 0.0777 gives 1243 here, RoundInt
        // cuts it to 1200, and the target becomes 2400.
        int MaxNumber = (int) (16000.0F * MyApplication.m_territory[startData.GetId() ] / MyApplication.m_territory[140]);
        if (MaxNumber > 100) {
            MaxNumber = RoundInt(MaxNumber);
        } else if (MaxNumber < 1) {
            MaxNumber = 1;
        }
        m_AMOUNT_Ideal_pozharninstr = MaxNumber * 2;

        MaxNumber = (int) (5500.0F * MyApplication.m_territory[startData.GetId() ] / MyApplication.m_territory[140]);
        if (MaxNumber > 100) {
            MaxNumber = RoundInt(MaxNumber);
        } else if (MaxNumber < 1) {
            MaxNumber = 1;
        }
        m_AMOUNT_Ideal_pozharncar = MaxNumber * 2;

        MaxNumber = (int) (1200.0F * MyApplication.m_territory[startData.GetId()] / MyApplication.m_territory[140]);
        if (MaxNumber > 100) {
            MaxNumber = RoundInt(MaxNumber);
        } else if (MaxNumber < 1) {
            MaxNumber = 1;
        }
        m_AMOUNT_Ideal_pozharka = MaxNumber * 2;

        MaxNumber = (int) (10.0F * MyApplication.m_territory[startData.GetId() ] / MyApplication.m_territory[140]);
        if (MaxNumber > 100) {
            MaxNumber = RoundInt(MaxNumber);
        } else if (MaxNumber < 1) {
            MaxNumber = 1;
        }
        m_AMOUNT_Ideal_inspecciyamchs = MaxNumber * 2;

        MaxNumber = (int) (3.0F * MyApplication.m_territory[startData.GetId() ] / MyApplication.m_territory[140]);
        if (MaxNumber > 100) {
            MaxNumber = RoundInt(MaxNumber);
        } else if (MaxNumber < 1) {
            MaxNumber = 1;
        }
        m_AMOUNT_Ideal_shtabmchs = MaxNumber * 2;

        Log.e(TAG, "m_AMOUNT_Ideal_pozharninstr = " + m_AMOUNT_Ideal_pozharninstr + " m_AMOUNT_Ideal_pozharncar = " + m_AMOUNT_Ideal_pozharncar + " m_AMOUNT_Ideal_pozharka = " + m_AMOUNT_Ideal_pozharka + " m_AMOUNT_Ideal_inspecciyamchs = " + m_AMOUNT_Ideal_inspecciyamchs + " m_AMOUNT_Ideal_shtabmchs = " + m_AMOUNT_Ideal_shtabmchs);

        MainLayout = layout;
        m_EmergencySituations = emergencySituations;

        getClickListener();

        GetTextView();

        // Loading can raise m_POPULARITY through catch-up or insert the first row, so it must run
        // after m_EmergencySituations is assigned.
        getDataFromBD();

        status = true;
    }

    /**
     * Orders amount units only if money stays above zero afterwards; for example 100 units cost
     * 20,000 and add 100 days, and with exactly 20,000 on hand the remainder would be zero, so the
     * order is refused with the out-of-money dialog.
     */
    private void Clickpozharninstr(int amount) {

        int COST = amount * m_COST_pozharninstr;
        BigDecimal Money = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        // The test is strictly greater than zero, so an order that would spend the last of the
        // money is refused.
        if(Money.compareTo(BigDecimal.ZERO) > 0){

            int DD = m_EmergencySituations.m_MONTH + 1;

            // The start date is set only when the queue was idle; adding to a running queue keeps
            // the earlier date and simply lengthens the same remaining total.
            if(m_TIME_BULDING_pozharninstr == 0){
                m_TIME_START_pozharninstr = m_EmergencySituations.m_DAY + "." + DD + "." + m_EmergencySituations.m_YEAR;
            }

            m_BULDING_pozharninstr = m_BULDING_pozharninstr + amount;
            // Remaining time is added up, so units finish one after another rather than in
            // parallel: 3 units at 1 day each add 3 days.
            m_TIME_BULDING_pozharninstr = m_TIME_BULDING_pozharninstr + amount * m_TIME_pozharninstr;

            String t = " " + m_BULDING_pozharninstr + " (" + m_TIME_BULDING_pozharninstr + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pozharninstr_TV.setText(t);

            // Money is taken only on the success path, after the queue and its label have been
            // updated.
            m_EmergencySituations.m_MONEY = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));
        }
        else{

            // A refused order opens a dialog only when none is showing.
            if(!(myAlertDialog != null && myAlertDialog.isShowing())){

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_Context);

                dialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                myAlertDialog = dialogBuilder.create();

                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow for the second type at 1,000 and 3 days per unit; the long-press batch of 20 costs
     * 20,000 and adds 60 days.
     */
    private void Clickpozharncar(int amount) {

        int COST = amount * m_COST_pozharncar;
        BigDecimal Money = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        if(Money.compareTo(BigDecimal.ZERO) > 0){

            int DD = m_EmergencySituations.m_MONTH + 1;

            if(m_TIME_BULDING_pozharncar == 0){
                m_TIME_START_pozharncar = m_EmergencySituations.m_DAY + "." + DD + "." + m_EmergencySituations.m_YEAR;
            }

            m_BULDING_pozharncar = m_BULDING_pozharncar + amount;
            m_TIME_BULDING_pozharncar = m_TIME_BULDING_pozharncar + amount * m_TIME_pozharncar;

            String t = " " + m_BULDING_pozharncar + " (" + m_TIME_BULDING_pozharncar + " " +m_Context.getResources().getString(R.string.day2)+ ")";
            m_BULDING_pozharncar_TV.setText(t);

            m_EmergencySituations.m_MONEY = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));
        }
        else{

            if(!(myAlertDialog != null && myAlertDialog.isShowing())){

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_Context);

                dialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                myAlertDialog = dialogBuilder.create();

                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow at 5,000 and 30 days per unit; a long-press batch of 5 costs 25,000 and adds 150
     * days.
     */
    private void Clickpozharka(int amount) {

        int COST = amount * m_COST_pozharka;
        BigDecimal Money = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        if(Money.compareTo(BigDecimal.ZERO) > 0){

            int DD = m_EmergencySituations.m_MONTH + 1;

            if(m_TIME_BULDING_pozharka == 0){
                m_TIME_START_pozharka = m_EmergencySituations.m_DAY + "." + DD +"." + m_EmergencySituations.m_YEAR;
            }

            m_BULDING_pozharka = m_BULDING_pozharka + amount;
            m_TIME_BULDING_pozharka = m_TIME_BULDING_pozharka + amount * m_TIME_pozharka;

            String t = " " + m_BULDING_pozharka + " (" + m_TIME_BULDING_pozharka  + " " + m_Context.getResources().getString(R.string.day2)+ ")";
            m_BULDING_pozharka_TV.setText(t);

            m_EmergencySituations.m_MONEY = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));
        }
        else{


            if(!(myAlertDialog != null && myAlertDialog.isShowing())){

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_Context);

                dialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                myAlertDialog = dialogBuilder.create();

                myAlertDialog.show();
            }
        }
    }

    /**
     * Same flow and prices as the third type, with its own queue, start date and label.
     */
    private void Clickinspecciyamchs(int amount) {

        int COST = amount * m_COST_inspecciyamchs;
        BigDecimal Money = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        if(Money.compareTo(BigDecimal.ZERO) > 0){

            int DD = m_EmergencySituations.m_MONTH + 1;

            if(m_TIME_BULDING_inspecciyamchs == 0){
                m_TIME_START_inspecciyamchs = m_EmergencySituations.m_DAY + "." + DD + "." + m_EmergencySituations.m_YEAR;
            }

            m_BULDING_inspecciyamchs = m_BULDING_inspecciyamchs + amount;
            m_TIME_BULDING_inspecciyamchs = m_TIME_BULDING_inspecciyamchs + amount * m_TIME_inspecciyamchs;

            String t = " " + m_BULDING_inspecciyamchs + " (" + m_TIME_BULDING_inspecciyamchs + " " +m_Context.getResources().getString(R.string.day2)+ ")";
            m_BULDING_inspecciyamchs_TV.setText(t);

            m_EmergencySituations.m_MONEY = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        }
        else{

            if(!(myAlertDialog != null && myAlertDialog.isShowing())){

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_Context);

                dialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                myAlertDialog = dialogBuilder.create();

                myAlertDialog.show();
            }
        }
    }

    /**
     * Takes no amount: a tap and each long-press step both order exactly one unit at 30,000,
     * adding 150 days.
     */
    private void Clickshtabmchs() {

        int COST = m_COST_shtabmchs;
        BigDecimal Money = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        if(Money.compareTo(BigDecimal.ZERO) > 0){

            int DD = m_EmergencySituations.m_MONTH + 1;

            if(m_TIME_BULDING_shtabmchs == 0){
                m_TIME_START_shtabmchs = m_EmergencySituations.m_DAY + "." + DD + "." + m_EmergencySituations.m_YEAR;
            }

            m_BULDING_shtabmchs++;
            m_TIME_BULDING_shtabmchs = m_TIME_BULDING_shtabmchs + m_TIME_shtabmchs;

            String t = " " + m_BULDING_shtabmchs + " (" + m_TIME_BULDING_shtabmchs + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_shtabmchs_TV.setText(t);

            m_EmergencySituations.m_MONEY = m_EmergencySituations.m_MONEY.subtract(new BigDecimal(String.valueOf(COST)));

        }
        else{

            if(!(myAlertDialog != null && myAlertDialog.isShowing())){

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(m_Context);

                dialogBuilder.setMessage(m_Context.getResources().getString(R.string.moneyranout));

                myAlertDialog = dialogBuilder.create();

                myAlertDialog.show();
            }
        }
    }

    /**
     * A stock label and a queue label per type; bound once in GetTextView, then rewritten by the
     * order methods and UpdateDataText.
     */
    private TextView m_AMOUNT_pozharninstr_TV, m_AMOUNT_pozharncar_TV, m_AMOUNT_pozharka_TV, m_AMOUNT_inspecciyamchs_TV, m_AMOUNT_shtabmchs_TV;
    private TextView m_BULDING_pozharninstr_TV, m_BULDING_pozharncar_TV, m_BULDING_pozharka_TV, m_BULDING_inspecciyamchs_TV, m_BULDING_shtabmchs_TV;

    /**
     * Binds the ten changing labels and writes the fixed time and price labels once; the time
     * labels use different day strings (day3, day4, day1) depending on the value.
     */
    private void GetTextView(){

        m_AMOUNT_pozharninstr_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_pozharncar_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_pozharka_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_inspecciyamchs_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_shtabmchs_TV = MainLayout.findViewById(R.id.textView103);

        m_BULDING_pozharninstr_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_pozharncar_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_pozharka_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_inspecciyamchs_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_shtabmchs_TV = MainLayout.findViewById(R.id.textView104);

        ((TextView) MainLayout.findViewById(R.id.time1)).setText(" " +  m_TIME_pozharninstr + " " +m_Context.getResources().getString(R.string.day3));
        ((TextView) MainLayout.findViewById(R.id.time2)).setText(" " +  m_TIME_pozharncar + " " +m_Context.getResources().getString(R.string.day4));
        ((TextView) MainLayout.findViewById(R.id.time3)).setText(" " +  m_TIME_pozharka + " " +m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time4)).setText(" " +  m_TIME_inspecciyamchs + " " +m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time5)).setText(" " +  m_TIME_shtabmchs + " " +m_Context.getResources().getString(R.string.day1));

        // Grouping pattern without decimals whose separator follows the default locale, so 30000
        // shows as 30,000 in an English locale, after a leading minus sign.
        DecimalFormat myFormatter = new DecimalFormat("#,###");

        ((TextView) MainLayout.findViewById(R.id.cost1)).setText(" -" + myFormatter.format(m_COST_pozharninstr));
        ((TextView) MainLayout.findViewById(R.id.cost2)).setText(" -" + myFormatter.format(m_COST_pozharncar));
        ((TextView) MainLayout.findViewById(R.id.cost3)).setText(" -" + myFormatter.format(m_COST_pozharka));
        ((TextView) MainLayout.findViewById(R.id.cost4)).setText(" -" + myFormatter.format(m_COST_inspecciyamchs));
        ((TextView) MainLayout.findViewById(R.id.cost5)).setText(" -" + myFormatter.format(m_COST_shtabmchs));
    }

    /**
     * Rounds down to a multiple of 100 by overwriting the last two digits with zeros, for example
     * 1243 to 1200 and 199 to 100; the input needs at least two digits, and the constructor passes
     * only values above 100.
     */
    private int RoundInt(int MaxNumber) {

        char[] NumberC = String.valueOf(MaxNumber).toCharArray();

        NumberC[NumberC.length-1] = '0';
        NumberC[NumberC.length-2] = '0';

        String RoundeNumberS = "";

        for (char aNumberC : NumberC) {
            RoundeNumberS += aNumberC;
        }

        return Integer.parseInt(RoundeNumberS);
    }

    /**
     * Approximates the days between a stored D.M.Y date and the owner's current date with 365-day
     * years and 30-day months, ignoring real month lengths; for example from 10.3.2020 to day 5 of
     * month index 4 in 2020 gives 0 + 2 × 30 − 5 = 55.
     */
    private int getAmountDay(String datestart){

        int Rezult = 0;
        String delims = "[.]";

        String[] tokens = datestart.split(delims);

        // Any other token count, including the empty string, which splits into a single token,
        // yields 0 days; a non-numeric token makes parseInt throw NumberFormatException.
        if(tokens.length == 3){

            int DD = Integer.parseInt(tokens[0]);
            int MM = Integer.parseInt(tokens[1]);
            int YY = Integer.parseInt(tokens[2]);

            // Stored months are written as m_MONTH + 1, so the same offset is applied here before
            // the months are compared.
            int M = m_EmergencySituations.m_MONTH + 1;

            Rezult = (m_EmergencySituations.m_YEAR - YY) * 365 + (M - MM) * 30 + (m_EmergencySituations.m_DAY - DD);
        }

        return Rezult;
    }

    /**
     * Installs five touch handlers that differ only in which order method they call and in the
     * long-hold batch size: 100, 20, 5, 5 and 1.
     */
    private void getClickListener() {

        MainLayout.findViewById(R.id.pozharninstr).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A release within 200 ms orders one unit; once a hold passes 800 ms, every
                // ACTION_MOVE event tints the button and orders a batch, so a held finger that
                // keeps moving orders batches until money runs out; a release between 200 and 800
                // ms orders nothing.
                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Checked on each move event rather than once, which is why an order can
                        // repeat many times during one hold.
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            Clickpozharninstr(100);
                        }
                        break;
                    // A cancelled gesture only removes the tint; no order is placed.
                    case MotionEvent.ACTION_CANCEL: {

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        // Measured from the shared pressStartTime set by the latest ACTION_DOWN.
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickpozharninstr(1);
                        }

                        v.getBackground().clearColorFilter();
                        v.invalidate();

                        break;
                    }
                }
                // Returning true consumes the gesture, so the view keeps sending MOVE and UP
                // events to this listener.
                return true;
            }
        });

        MainLayout.findViewById(R.id.pozharncar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            // Each qualifying move event orders 20 units, 20,000 per batch.
                            Clickpozharncar(20);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: {

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickpozharncar(1);
                        }

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.pozharka).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            // Each qualifying move event orders 5 units, 25,000 per batch.
                            Clickpozharka(5);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: {

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickpozharka(1);
                        }

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.inspecciyamchs).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            // Each qualifying move event orders 5 units, 25,000 per batch.
                            Clickinspecciyamchs(5);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: {

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickinspecciyamchs(1);
                        }

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        MainLayout.findViewById(R.id.shtabmchs).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch(event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();

                            // Each qualifying move event orders a single unit at 30,000.
                            Clickshtabmchs();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL: {

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickshtabmchs();
                        }

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Loads the saved row and replays the game days that passed since each queue's start date,
     * moving whole finished units to stock; with no row it inserts the current state instead.
     */
    private void getDataFromBD(){

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("emergencbuild", null, null, null, null, null, null);

        // Only the first row is read; SaveDataToBD updates the row with id 1, so the table is
        // expected to hold a single row.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

            Log.e(TAG, "CURSOR");

            m_AMOUNT_pozharninstr = cursor.getInt(cursor.getColumnIndex("amountpozharninstr"));
            m_AMOUNT_pozharncar = cursor.getInt(cursor.getColumnIndex("amountpozharncar"));
            m_AMOUNT_pozharka = cursor.getInt(cursor.getColumnIndex("amountpozharka"));
            m_AMOUNT_inspecciyamchs = cursor.getInt(cursor.getColumnIndex("amountinspecciyamchs"));
            m_AMOUNT_shtabmchs = cursor.getInt(cursor.getColumnIndex("amountshtabmchs"));

            m_BULDING_pozharninstr = cursor.getInt(cursor.getColumnIndex("buildingpozharninstr"));
            m_BULDING_pozharncar = cursor.getInt(cursor.getColumnIndex("buildingpozharncar"));
            m_BULDING_pozharka = cursor.getInt(cursor.getColumnIndex("buildingpozharka"));
            m_BULDING_inspecciyamchs = cursor.getInt(cursor.getColumnIndex("buildinginspecciyamchs"));
            m_BULDING_shtabmchs = cursor.getInt(cursor.getColumnIndex("buildingshtabmchs"));

            m_TIME_START_pozharninstr = cursor.getString(cursor.getColumnIndex("timepozharninstr"));
            m_TIME_START_pozharncar = cursor.getString(cursor.getColumnIndex("timepozharncar"));
            m_TIME_START_pozharka = cursor.getString(cursor.getColumnIndex("timepozharka"));
            m_TIME_START_inspecciyamchs = cursor.getString(cursor.getColumnIndex("timeinspecciyamchs"));
            m_TIME_START_shtabmchs = cursor.getString(cursor.getColumnIndex("timeshtabmchs"));

            m_TIME_BULDING_pozharninstr = cursor.getInt(cursor.getColumnIndex("timebuildingpozharninstr"));
            m_TIME_BULDING_pozharncar = cursor.getInt(cursor.getColumnIndex("timebuildingpozharncar"));
            m_TIME_BULDING_pozharka = cursor.getInt(cursor.getColumnIndex("timebuildingpozharka"));
            m_TIME_BULDING_inspecciyamchs = cursor.getInt(cursor.getColumnIndex("timebuildinginspecciyamchs"));
            m_TIME_BULDING_shtabmchs = cursor.getInt(cursor.getColumnIndex("timebuildingshtabmchs"));


            //расчет

            if(!m_TIME_START_pozharninstr .equals("")){

                // Elapsed days since the date stamped at the last save; SaveDataToBD restamps
                // running queues, so the remaining time is reduced only by days after that save.
                m_TIME_BULDING_pozharninstr = m_TIME_BULDING_pozharninstr - (getAmountDay(m_TIME_START_pozharninstr));

                // A zero or negative result leaves the queued count unchanged here; the next
                // UpdateDataBuilding call sees 0 days left and moves all queued units to stock at
                // once.
                if(m_TIME_BULDING_pozharninstr < 0){
                    m_TIME_BULDING_pozharninstr = 0;
                }
                else if(m_TIME_BULDING_pozharninstr > 0){

                    // Finished units are the total queued time minus the time still left, divided
                    // by the unit time and rounded down; for example 3 units at 1 day with 1 day
                    // left gives (3 − 1) / 1 = 2 finished and 1 still queued.
                    int NewSostPOZHAR = (m_BULDING_pozharninstr * m_TIME_pozharninstr - m_TIME_BULDING_pozharninstr)/m_TIME_pozharninstr;
                    m_AMOUNT_pozharninstr = m_AMOUNT_pozharninstr + NewSostPOZHAR;

                    // Popularity grows by one unit's share for each unit that finished during the
                    // gap.
                    if(NewSostPOZHAR > 0){

                        m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + NewSostPOZHAR * m_Popularity_pozharninstr;
                    }

                    m_BULDING_pozharninstr = m_BULDING_pozharninstr - NewSostPOZHAR;
                }
            }

            if(!m_TIME_START_pozharncar .equals("")){

                m_TIME_BULDING_pozharncar = m_TIME_BULDING_pozharncar - (getAmountDay(m_TIME_START_pozharncar));

                if(m_TIME_BULDING_pozharncar < 0){
                    m_TIME_BULDING_pozharncar = 0;
                }
                else if(m_TIME_BULDING_pozharncar > 0){

                    // For example 4 units (12 days) with 7 days left gives (12 − 7) / 3 = 1
                    // finished and 3 queued.
                    int NewSostPOZHAR = (m_BULDING_pozharncar * m_TIME_pozharncar - m_TIME_BULDING_pozharncar)/m_TIME_pozharncar;
                    m_AMOUNT_pozharncar = m_AMOUNT_pozharncar + NewSostPOZHAR;

                    if(NewSostPOZHAR > 0){

                        m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + NewSostPOZHAR * m_Popularity_pozharncar;
                    }

                    m_BULDING_pozharncar = m_BULDING_pozharncar - NewSostPOZHAR;
                }
            }

            if(!m_TIME_START_pozharka .equals("")){

                m_TIME_BULDING_pozharka = m_TIME_BULDING_pozharka - (getAmountDay(m_TIME_START_pozharka));

                if(m_TIME_BULDING_pozharka < 0){
                    m_TIME_BULDING_pozharka = 0;
                }
                else if(m_TIME_BULDING_pozharka > 0){

                    // For example 5 units (150 days) after 40 elapsed days leaves 110, so (150 −
                    // 110) / 30 = 1 finished, 4 stay queued and popularity rises by 0.05.
                    int NewSostPOZHAR = (m_BULDING_pozharka * m_TIME_pozharka - m_TIME_BULDING_pozharka)/m_TIME_pozharka;
                    m_AMOUNT_pozharka = m_AMOUNT_pozharka + NewSostPOZHAR;

                    if(NewSostPOZHAR > 0){

                        m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + NewSostPOZHAR * m_Popularity_pozharka;
                    }

                    m_BULDING_pozharka = m_BULDING_pozharka - NewSostPOZHAR;
                }
            }

            if(!m_TIME_START_inspecciyamchs .equals("")){

                m_TIME_BULDING_inspecciyamchs = m_TIME_BULDING_inspecciyamchs - (getAmountDay(m_TIME_START_inspecciyamchs));

                if(m_TIME_BULDING_inspecciyamchs < 0){
                    m_TIME_BULDING_inspecciyamchs = 0;
                }
                else if(m_TIME_BULDING_inspecciyamchs > 0){

                    // Same calculation with the 30-day unit time of this type.
                    int NewSostPOZHAR = (m_BULDING_inspecciyamchs * m_TIME_inspecciyamchs - m_TIME_BULDING_inspecciyamchs)/m_TIME_inspecciyamchs;
                    m_AMOUNT_inspecciyamchs = m_AMOUNT_inspecciyamchs + NewSostPOZHAR;

                    if(NewSostPOZHAR > 0){

                        m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + NewSostPOZHAR * m_Popularity_inspecciyamchs;
                    }

                    m_BULDING_inspecciyamchs = m_BULDING_inspecciyamchs - NewSostPOZHAR;
                }
            }

            if(!m_TIME_START_shtabmchs .equals("")){

                m_TIME_BULDING_shtabmchs = m_TIME_BULDING_shtabmchs - (getAmountDay(m_TIME_START_shtabmchs));

                if(m_TIME_BULDING_shtabmchs < 0){
                    m_TIME_BULDING_shtabmchs = 0;
                }
                else if(m_TIME_BULDING_shtabmchs > 0){

                    // For example 2 units (300 days) with 100 days left gives (300 − 100) / 150 =
                    // 1 finished and 1 queued.
                    int NewSostPOZHAR = (m_BULDING_shtabmchs * m_TIME_shtabmchs - m_TIME_BULDING_shtabmchs)/m_TIME_shtabmchs;
                    m_AMOUNT_shtabmchs = m_AMOUNT_shtabmchs + NewSostPOZHAR;

                    if(NewSostPOZHAR > 0){

                        m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + NewSostPOZHAR * m_Popularity_shtabmchs;
                    }

                    m_BULDING_shtabmchs = m_BULDING_shtabmchs - NewSostPOZHAR;
                }
            }
        }
        else{
            // No saved row: flag an insert and write the current state so that later saves can
            // update it.
            m_FirstLaunch = true;
            SaveDataToBD();
        }

        if(cursor != null){
            cursor.close();
        }
    }

    /**
     * Writes all twenty values in one transaction, inserting on first launch and otherwise
     * updating the row with id 1; if setTransactionSuccessful is not reached, endTransaction rolls
     * the write back.
     */
    public void SaveDataToBD() {

        int DD = m_EmergencySituations.m_MONTH + 1;

        // Running queues get the current date as their new start because the saved remaining time
        // already includes progress up to now; idle queues keep their old date, which the next
        // load turns into 0 remaining days.
        if(m_TIME_BULDING_pozharninstr != 0){
            m_TIME_START_pozharninstr = m_EmergencySituations.m_DAY + "." + DD +"." + m_EmergencySituations.m_YEAR;
        }

        if(m_TIME_BULDING_pozharncar != 0){
            m_TIME_START_pozharncar = m_EmergencySituations.m_DAY + "." + DD +"." + m_EmergencySituations.m_YEAR;
        }

        if(m_TIME_BULDING_pozharka != 0){
            m_TIME_START_pozharka = m_EmergencySituations.m_DAY + "." + DD +"." + m_EmergencySituations.m_YEAR;
        }

        if(m_TIME_BULDING_inspecciyamchs != 0){
            m_TIME_START_inspecciyamchs = m_EmergencySituations.m_DAY + "." + DD +"." + m_EmergencySituations.m_YEAR;
        }

        if(m_TIME_BULDING_shtabmchs != 0){
            m_TIME_START_shtabmchs = m_EmergencySituations.m_DAY + "." + DD +"." + m_EmergencySituations.m_YEAR;
        }

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();

        try {

            ContentValues cv = new ContentValues();

            cv.put("amountpozharninstr", m_AMOUNT_pozharninstr);
            cv.put("amountpozharncar", m_AMOUNT_pozharncar);
            cv.put("amountpozharka", m_AMOUNT_pozharka);
            cv.put("amountinspecciyamchs", m_AMOUNT_inspecciyamchs);
            cv.put("amountshtabmchs", m_AMOUNT_shtabmchs);

            cv.put("buildingpozharninstr", m_BULDING_pozharninstr);
            cv.put("buildingpozharncar", m_BULDING_pozharncar);
            cv.put("buildingpozharka", m_BULDING_pozharka);
            cv.put("buildinginspecciyamchs", m_BULDING_inspecciyamchs);
            cv.put("buildingshtabmchs", m_BULDING_shtabmchs);

            cv.put("timepozharninstr", m_TIME_START_pozharninstr);
            cv.put("timepozharncar", m_TIME_START_pozharncar);
            cv.put("timepozharka", m_TIME_START_pozharka);
            cv.put("timeinspecciyamchs", m_TIME_START_inspecciyamchs);
            cv.put("timeshtabmchs", m_TIME_START_shtabmchs);

            cv.put("timebuildingpozharninstr", m_TIME_BULDING_pozharninstr);
            cv.put("timebuildingpozharncar", m_TIME_BULDING_pozharncar);
            cv.put("timebuildingpozharka", m_TIME_BULDING_pozharka);
            cv.put("timebuildinginspecciyamchs", m_TIME_BULDING_inspecciyamchs);
            cv.put("timebuildingshtabmchs", m_TIME_BULDING_shtabmchs);

            if(m_FirstLaunch){

                db.insert("emergencbuild", null, cv);
                m_FirstLaunch = false;

            }
            else{
                db.update("emergencbuild", cv, "id = " + 1, null);
            }

            db.setTransactionSuccessful();

        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Advances each running queue by one day per call and moves at most one unit per type to
     * stock, plus a final flush once a queue's remaining time is 0.
     */
    public void UpdateDataBuilding(){

        if(status){

            if(m_TIME_BULDING_pozharninstr > 0){

                m_TIME_BULDING_pozharninstr--;

                // A unit finishes when the remaining time drops below the time needed for all but
                // one queued unit; with 100 units at 1 day, 100 to 99 gives 99 > 99, false, then
                // 98 gives 99 > 98, true, and one unit moves on each later call.
                if(m_BULDING_pozharninstr * m_TIME_pozharninstr - 1 > m_TIME_BULDING_pozharninstr){

                    m_AMOUNT_pozharninstr++;
                    m_BULDING_pozharninstr--;

                    m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_Popularity_pozharninstr;
                }
            }
            else{

                // At 0 days left, every unit still queued moves to stock with its popularity and
                // the start date is cleared; with nothing queued this adds 0 and only resets the
                // date.
                m_AMOUNT_pozharninstr = m_AMOUNT_pozharninstr + m_BULDING_pozharninstr;

                m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_BULDING_pozharninstr * m_Popularity_pozharninstr;

                m_TIME_START_pozharninstr = "";
                m_BULDING_pozharninstr = 0;
            }

            if(m_TIME_BULDING_pozharncar > 0){

                m_TIME_BULDING_pozharncar--;

                // The subtracted 3 equals the unit time; with 3 units and 9 days, a unit moves
                // when the remaining time reaches 5 and again at 2, and the last one arrives in
                // the flush after 0.
                if(m_BULDING_pozharncar * m_TIME_pozharncar - 3 > m_TIME_BULDING_pozharncar){

                    m_AMOUNT_pozharncar++;
                    m_BULDING_pozharncar--;

                    m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_Popularity_pozharncar;
                }
            }
            else{

                m_AMOUNT_pozharncar = m_AMOUNT_pozharncar + m_BULDING_pozharncar;

                m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_BULDING_pozharncar * m_Popularity_pozharncar;

                m_TIME_START_pozharncar = "";
                m_BULDING_pozharncar = 0;
            }

            if(m_TIME_BULDING_pozharka > 0){

                m_TIME_BULDING_pozharka--;

                // Same rule with the 30-day unit time.
                if(m_BULDING_pozharka * m_TIME_pozharka - 30 > m_TIME_BULDING_pozharka){

                    m_AMOUNT_pozharka++;
                    m_BULDING_pozharka--;

                    m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_Popularity_pozharka;
                }
            }
            else{

                m_AMOUNT_pozharka = m_AMOUNT_pozharka + m_BULDING_pozharka;

                m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_BULDING_pozharka * m_Popularity_pozharka;


                m_TIME_START_pozharka = "";
                m_BULDING_pozharka = 0;
            }

            if(m_TIME_BULDING_inspecciyamchs > 0){

                m_TIME_BULDING_inspecciyamchs--;

                // Same rule with the 30-day unit time of this type.
                if(m_BULDING_inspecciyamchs * m_TIME_inspecciyamchs - 30 > m_TIME_BULDING_inspecciyamchs){

                    m_AMOUNT_inspecciyamchs++;
                    m_BULDING_inspecciyamchs--;

                    m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_Popularity_inspecciyamchs;
                }
            }
            else{

                m_AMOUNT_inspecciyamchs = m_AMOUNT_inspecciyamchs + m_BULDING_inspecciyamchs;
                m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_BULDING_inspecciyamchs * m_Popularity_inspecciyamchs;



                m_TIME_START_inspecciyamchs = "";
                m_BULDING_inspecciyamchs = 0;
            }

            if(m_TIME_BULDING_shtabmchs > 0){

                m_TIME_BULDING_shtabmchs--;

                // 150 equals the unit time; with one unit queued the test is 0 > remaining, so
                // that unit arrives only through the flush.
                if(m_BULDING_shtabmchs * m_TIME_shtabmchs - 150 > m_TIME_BULDING_shtabmchs){

                    m_AMOUNT_shtabmchs++;
                    m_BULDING_shtabmchs--;

                    m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_Popularity_shtabmchs;
                }
            }
            else{

                m_AMOUNT_shtabmchs = m_AMOUNT_shtabmchs + m_BULDING_shtabmchs;
                m_EmergencySituations.m_POPULARITY = m_EmergencySituations.m_POPULARITY + m_BULDING_shtabmchs * m_Popularity_shtabmchs;



                m_TIME_START_shtabmchs = "";
                m_BULDING_shtabmchs = 0;
            }
        }
    }

    /**
     * Rewrites the queue and stock labels of all five types from the current fields; the day count
     * shown is the whole queue's remaining time, not the time for one unit.
     */
    public void UpdateDataText() {

        if(status){

            String s;

            s = " " + m_BULDING_pozharninstr + " (" + m_TIME_BULDING_pozharninstr + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pozharninstr_TV.setText(s);

            s = " " + m_AMOUNT_pozharninstr;
            m_AMOUNT_pozharninstr_TV.setText(s);


            s = " " + m_BULDING_pozharncar + " (" + m_TIME_BULDING_pozharncar + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pozharncar_TV.setText(s);

            s = " " + m_AMOUNT_pozharncar;
            m_AMOUNT_pozharncar_TV.setText(s);


            s = " " + m_BULDING_pozharka + " (" + m_TIME_BULDING_pozharka + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_pozharka_TV.setText(s);

            s = " " + m_AMOUNT_pozharka;
            m_AMOUNT_pozharka_TV.setText(s);


            s = " " + m_BULDING_inspecciyamchs + " (" + m_TIME_BULDING_inspecciyamchs + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_inspecciyamchs_TV.setText(s);

            s = " " + m_AMOUNT_inspecciyamchs;
            m_AMOUNT_inspecciyamchs_TV.setText(s);


            s = " " + m_BULDING_shtabmchs + " (" + m_TIME_BULDING_shtabmchs + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_shtabmchs_TV.setText(s);

            s = " " + m_AMOUNT_shtabmchs;
            m_AMOUNT_shtabmchs_TV.setText(s);
        }
    }
}
