/*
 * Runs a purchase-and-build panel for six police equipment items, each with a fixed price and a
 * build time in days, plus counters for owned units, queued units and remaining queue days. Touch
 * listeners on six buttons call the Click methods, which charge m_MONEY on the shared PoliceWeapon
 * object and add units to a queue stamped with the game date. UpdateDataBuilding advances every
 * queue by one day per call and moves finished units into the owned counts, and UpdateDataText
 * redraws the labels. The state lives in the first row of the "weaponfirst" SQLite table: the
 * constructor loads it and catches up on days passed since the stamped start dates, and
 * SaveDataToBD writes it back.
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

import solbevia.allcountriesprosimulatorsecond.Activity.PoliceWeapon;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PoliceWeaponFirst {
    /**
     * Press length in milliseconds under which a release counts as a tap that buys one unit; four
     * times this value (800 ms) is how long a press must last before move events start buying in
     * batches.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Set on ACTION_DOWN and read on UP and MOVE; one field serves all six buttons, so each check
     * measures from the most recent press on any of them.
     */
    private long pressStartTime;
    private final Context m_Context;
    private final ScrollView MainLayout;
    private DBHelper m_DBHelper;
    /**
     * Kept so that a new out-of-money dialog is built only when none is showing; batch buying
     * fires on every move event and would otherwise open one dialog per event.
     */
    private AlertDialog myAlertDialog = null;

    private final PoliceWeapon m_PoliceWeapon;

    /**
     * Each price is multiplied by the unit count in its Click method and compared against m_MONEY,
     * and GetTextView also shows it on a cost label.
     */
    private final int m_COST_gasbalonchyk= 100, m_COST_policepalka =150, m_COST_taser=500, m_COST_fort=800, m_COST_patrulnaauto=1000, m_COST_waterjet=2000; //Сколько стоит
    /**
     * Multiplied by the unit count and added to the remaining-days counter; for the three items
     * with 0 here, the counter never grows, so their queues finish on the next UpdateDataBuilding
     * call.
     */
    private final int m_TIME_gasbalonchyk=0, m_TIME_policepalka=0, m_TIME_taser=0, m_TIME_fort=1, m_TIME_patrulnaauto=2, m_TIME_waterjet=3; //Сколько дней строится единица
    private int m_AMOUNT_gasbalonchyk=0, m_AMOUNT_policepalka =0, m_AMOUNT_taser=0, m_AMOUNT_fort=0, m_AMOUNT_patrulnaauto=0, m_AMOUNT_waterjet=0; //Кол-во
    private int m_BULDING_gasbalonchyk=0, m_BULDING_policepalka=0, m_BULDING_taser=0, m_BULDING_fort=0, m_BULDING_patrulnaauto=0, m_BULDING_waterjet=0; //В стройке сколько
    /**
     * Remaining days for an item's whole queue, built up as per-unit time times units bought, and
     * counted down by UpdateDataBuilding and the catch-up in getDataFromBD.
     */
    private int m_TIME_BULDING_gasbalonchyk=0, m_TIME_BULDING_policepalka=0, m_TIME_BULDING_taser=0, m_TIME_BULDING_fort=0, m_TIME_BULDING_patrulnaauto=0,  m_TIME_BULDING_waterjet=0;  //Сколько времени стоить
    /**
     * Each value is the game date as "day.month.year" from which the remaining days were last
     * counted; an empty string means the queue is idle, and getDataFromBD then skips the catch-up.
     */
    private String m_TIME_START_gasbalonchyk="", m_TIME_START_policepalka="", m_TIME_START_taser="", m_TIME_START_fort="", m_TIME_START_patrulnaauto="", m_TIME_START_waterjet=""; //Дата - время старта стройку

    /**
     * status turns true only at the end of the constructor and gates both public Update methods;
     * m_FirstLaunch is set when the table has no row and makes the next SaveDataToBD insert
     * instead of update.
     */
    private boolean status = false, m_FirstLaunch = false;

    /**
     * Looked up once in GetTextView and rewritten by UpdateDataText and by the Click methods after
     * each purchase.
     */
    private TextView m_AMOUNT_gasbalonchyk_TV, m_AMOUNT_policepalka_TV, m_AMOUNT_taser_TV, m_AMOUNT_fort_TV, m_AMOUNT_patrulnaauto_TV, m_AMOUNT_waterjet_TV; //Кол-во
    private TextView m_BULDING_gasbalonchyk_TV, m_BULDING_policepalka_TV, m_BULDING_taser_TV, m_BULDING_fort_TV, m_BULDING_patrulnaauto_TV, m_BULDING_waterjet_TV; //В стройке сколько



    public PoliceWeaponFirst(Context _c, ScrollView _view, PoliceWeapon m_PoliceWeapon){

        this.m_Context = _c;
        m_DBHelper = DBHelper.getInstance(m_Context);
        this.MainLayout = _view;
        this.m_PoliceWeapon = m_PoliceWeapon;

        // Listeners and labels are bound before loading, because getDataFromBD fills the fields
        // that the labels later display.
        getClickListener();
        GetTextView();
        getDataFromBD();
        // Set last, so UpdateDataBuilding and UpdateDataText act only once the labels are cached
        // and the stored state has been loaded and caught up.
        status = true;
    }



    /**
     * Queues count forts only if the purchase leaves money strictly above zero, and otherwise
     * shows the out-of-money dialog; the other five Click methods follow the same steps with their
     * own price, time and label.
     */
    private void Clickfort(int count){

        // Example: a held-press batch of 20 forts costs 20 * 800 = 16000; the largest batch any
        // listener requests, 10 waterjets at 2000, is 20000.
        int cost = m_COST_fort*count;

        // This only tests the balance; m_MONEY itself changes at the end of the else branch.
        // Because the test is "<= 0", spending exactly the whole balance is refused: with 800
        // money, one fort leaves 0 and opens the dialog.
        BigDecimal m_BigDecimal =  m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));
        if(m_BigDecimal.compareTo(BigDecimal.ZERO)<=0){
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }else {
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;
            // The start date is stamped only when the queue is idle, so units added to a running
            // queue keep counting from the existing stamp; the month is written as m_MONTH + 1,
            // the form getAmountDay expects.
            if (m_TIME_BULDING_fort == 0)m_TIME_START_fort = m_PoliceWeapon.m_DAY + "." + monthtemp + "." + m_PoliceWeapon.m_YEAR; //Once set time
            m_BULDING_fort += count;
            // Example: with 3 forts queued and 3 days left, buying 2 more gives 5 queued and 5
            // days left, since each fort takes m_TIME_fort = 1 day.
            m_TIME_BULDING_fort +=m_TIME_fort*count; //Sum time
            String text = " " + m_BULDING_fort + " (" + m_TIME_BULDING_fort + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_fort_TV.setText(text);
            // The charge lands on the shared PoliceWeapon object after the queue and label update;
            // this class never writes the money to the database.
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));

        }

    }
    /**
     * Same flow as Clickfort. Because m_TIME_gasbalonchyk is 0, the remaining days stay 0 and the
     * start stamp is rewritten on every purchase; the else branch of the next UpdateDataBuilding
     * call moves the queued units into the owned count.
     */
    private void Clickgasbalonchyk(int count){

        int cost = m_COST_gasbalonchyk*count;

        BigDecimal m_BigDecimal =  m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));
        if(m_BigDecimal.compareTo(BigDecimal.ZERO)<=0){
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }else {
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;
            if (m_TIME_BULDING_gasbalonchyk == 0) m_TIME_START_gasbalonchyk = m_PoliceWeapon.m_DAY + "." + monthtemp + "." + m_PoliceWeapon.m_YEAR; //Once set time
            m_BULDING_gasbalonchyk += count;
            m_TIME_BULDING_gasbalonchyk += m_TIME_gasbalonchyk*count; //Sum time
            String text = " " + m_BULDING_gasbalonchyk + " (" + m_TIME_BULDING_gasbalonchyk + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_gasbalonchyk_TV.setText(text);
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));

        }

    }

    /**
     * Same flow as Clickfort, with a price of 1000 and 2 days per unit, so buying 15 at once costs
     * 15000 and adds 30 days to the queue.
     */
    private void Clickpatrulnaauto(int count){

        int cost = m_COST_patrulnaauto*count;

        BigDecimal m_BigDecimal =  m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));
        if(m_BigDecimal.compareTo(BigDecimal.ZERO)<=0){
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }else {
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;
            if (m_TIME_BULDING_patrulnaauto == 0)m_TIME_START_patrulnaauto = m_PoliceWeapon.m_DAY + "." + monthtemp + "." + m_PoliceWeapon.m_YEAR; //Once set time
            m_BULDING_patrulnaauto += count;
            m_TIME_BULDING_patrulnaauto +=m_TIME_patrulnaauto*count; //Sum time
            String text = " " + m_BULDING_patrulnaauto + " (" + m_TIME_BULDING_patrulnaauto + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_patrulnaauto_TV.setText(text);
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));

        }

    }
    /**
     * Same flow as Clickgasbalonchyk: with zero build days, the bought units wait only until the
     * next UpdateDataBuilding call.
     */
    private void Clickpolicepalka(int count){

        int cost = m_COST_policepalka*count;

        BigDecimal m_BigDecimal =  m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));
        if(m_BigDecimal.compareTo(BigDecimal.ZERO)<=0){
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }else {
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;
            if (m_TIME_BULDING_policepalka == 0) m_TIME_START_policepalka = m_PoliceWeapon.m_DAY + "." + monthtemp + "." + m_PoliceWeapon.m_YEAR; //Once set time
            m_BULDING_policepalka += count;
            m_TIME_BULDING_policepalka += m_TIME_policepalka*count; //Sum time
            String text = " " + m_BULDING_policepalka + " (" + m_TIME_BULDING_policepalka + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_policepalka_TV.setText(text);
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));

        }

    }
    /**
     * Same zero-day flow as Clickgasbalonchyk, at 500 per taser; a held-press batch of 30 costs
     * 15000.
     */
    private void Clicktaser(int count){

        int cost = m_COST_taser*count;

        BigDecimal m_BigDecimal =  m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));
        if(m_BigDecimal.compareTo(BigDecimal.ZERO)<=0){
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }else {
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;
            if (m_TIME_BULDING_taser == 0)m_TIME_START_taser = m_PoliceWeapon.m_DAY + "." + monthtemp + "." + m_PoliceWeapon.m_YEAR; //Once set time
            m_BULDING_taser += count;
            m_TIME_BULDING_taser +=m_TIME_taser*count; //Sum time
            String text = " " + m_BULDING_taser + " (" + m_TIME_BULDING_taser + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_taser_TV.setText(text);
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));

        }

    }
    /**
     * Same flow as Clickfort, with 2000 per unit and 3 days each; a held-press batch of 10 costs
     * 20000 and adds 30 days.
     */
    private void Clickwaterjet(int count){

        int cost = m_COST_waterjet*count;

        BigDecimal m_BigDecimal =  m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));
        if(m_BigDecimal.compareTo(BigDecimal.ZERO)<=0){
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);

                adb.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = adb.create();
                myAlertDialog.show();
            }
        }else {
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;
            if (m_TIME_BULDING_waterjet == 0)m_TIME_START_waterjet = m_PoliceWeapon.m_DAY + "." + monthtemp + "." + m_PoliceWeapon.m_YEAR; //Once set time
            m_BULDING_waterjet += count;
            m_TIME_BULDING_waterjet +=m_TIME_waterjet*count; //Sum time
            String text = " " + m_BULDING_waterjet + " (" + m_TIME_BULDING_waterjet + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_waterjet_TV.setText(text);
            m_PoliceWeapon.m_MONEY = m_PoliceWeapon.m_MONEY.subtract(new BigDecimal(String.valueOf(cost)));

        }

    }
    /**
     * Caches the twelve count labels that other methods rewrite, then fills the per-item time and
     * price labels once, since those values are final and never change.
     */
    private void GetTextView(){
        m_AMOUNT_gasbalonchyk_TV = (TextView) MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_policepalka_TV = (TextView) MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_taser_TV = (TextView) MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_fort_TV = (TextView) MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_patrulnaauto_TV = (TextView) MainLayout.findViewById(R.id.textView103);
        m_AMOUNT_waterjet_TV = (TextView) MainLayout.findViewById(R.id.textView105);
        m_BULDING_gasbalonchyk_TV = (TextView) MainLayout.findViewById(R.id.textView92);
        m_BULDING_policepalka_TV = (TextView) MainLayout.findViewById(R.id.textView95);
        m_BULDING_taser_TV = (TextView) MainLayout.findViewById(R.id.textView98);
        m_BULDING_fort_TV = (TextView) MainLayout.findViewById(R.id.textView101);
        m_BULDING_patrulnaauto_TV = (TextView) MainLayout.findViewById(R.id.textView104);
        m_BULDING_waterjet_TV = (TextView) MainLayout.findViewById(R.id.textView106);


        ((TextView) MainLayout.findViewById(R.id.time1)).setText(" " + m_TIME_gasbalonchyk + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time2)).setText(" " + m_TIME_policepalka + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time3)).setText(" " + m_TIME_taser + " " + m_Context.getResources().getString(R.string.day1));
        ((TextView) MainLayout.findViewById(R.id.time4)).setText(" " + m_TIME_fort + " " + m_Context.getResources().getString(R.string.day3));
        ((TextView) MainLayout.findViewById(R.id.time5)).setText(" " + m_TIME_patrulnaauto + " " + m_Context.getResources().getString(R.string.day4));
        ((TextView) MainLayout.findViewById(R.id.time6)).setText(" " + m_TIME_waterjet + " " + m_Context.getResources().getString(R.string.day4));

        // The "#,###" pattern inserts the default locale's grouping separator, so a price of 2000
        // shows as " -2,000" in an English locale.
        DecimalFormat df = new DecimalFormat("#,###");
        ((TextView) MainLayout.findViewById(R.id.cost1)).setText(" -" + df.format(m_COST_gasbalonchyk));
        ((TextView) MainLayout.findViewById(R.id.cost2)).setText(" -" + df.format(m_COST_policepalka));
        ((TextView) MainLayout.findViewById(R.id.cost3)).setText(" -" + df.format(m_COST_taser));
        ((TextView) MainLayout.findViewById(R.id.cost4)).setText(" -" + df.format(m_COST_fort));
        ((TextView) MainLayout.findViewById(R.id.cost5)).setText(" -" + df.format(m_COST_patrulnaauto));
        ((TextView) MainLayout.findViewById(R.id.cost6)).setText(" -" + df.format(m_COST_waterjet));
    }

    /**
     * Approximates the days between a stored "day.month.year" string and the current game date,
     * counting 365 days per year and 30 per month. Example: a start one month earlier on day 28,
     * read on day 3, gives 1 * 30 + (3 - 28) = 5. A string that does not split into exactly three
     * parts, such as "", gives 0, and Integer.parseInt throws if any part is not a number.
     */
    private int getAmountDay(String date){
        int moveday;
        moveday = 0;

        // The dot is escaped because split takes a regular expression, in which an unescaped "."
        // matches any character.
        String[] datesen = date.split("\\.");

        if(datesen.length==3){
            int dayen = Integer.parseInt(datesen[0]);
            int monthen = Integer.parseInt(datesen[1]);
            int yearen = Integer.parseInt(datesen[2]);
            // Both sides use m_MONTH + 1, the same form that the Click methods and SaveDataToBD
            // write, so the offset cancels in the difference.
            int monthtemp = m_PoliceWeapon.m_MONTH + 1;

            // A stored date later than the current game date yields a negative count here.
            moveday = (m_PoliceWeapon.m_YEAR - yearen)*365 + (monthtemp - monthen)*30 + (m_PoliceWeapon.m_DAY - dayen);

        }
        return moveday;
    }

    /**
     * Binds one touch listener per item button. Each listener times the press: a release within
     * 200 ms buys one unit, while a press held past 800 ms tints the button and buys a batch on
     * every ACTION_MOVE event until release or cancel. Batch sizes per item are 100, 100, 30, 20,
     * 15 and 10.
     */
    private void getClickListener(){

        MainLayout.findViewById(R.id.gasbalonchyk).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Restarting the timer here is what the UP and MOVE checks measure
                        // against.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A release after 200 ms buys nothing more, whether or not batches were
                        // bought; the tint from batch mode is cleared on every release.
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickgasbalonchyk(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        // The check repeats on each move event, so a long held press that keeps
                        // moving buys 100 units per event, each charged separately and each able
                        // to open the out-of-money dialog.
                        if( (System.currentTimeMillis() - pressStartTime)>(MAX_CLICK_DURATION*4)){

                            // Drawn over the background with SRC_ATOP to mark batch mode, then
                            // cleared on UP or CANCEL.
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickgasbalonchyk(100);
                        }

                        break;
                    }
                    // A cancelled gesture, for example when the enclosing ScrollView takes over
                    // scrolling, only removes the tint and buys nothing.
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning true consumes the gesture, which lets this view receive the later MOVE
                // and UP events of the same press.
                return true;
            }
        });

        // Same timing logic as the first button: a tap buys one policepalka, and a held press buys
        // 100 per move event.
        MainLayout.findViewById(R.id.policepalka).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickpolicepalka(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if( (System.currentTimeMillis() - pressStartTime)>(MAX_CLICK_DURATION*4)){

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickpolicepalka(100);

                        }

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same timing logic: a tap buys one taser, and a held press buys 30 per move event.
        MainLayout.findViewById(R.id.taser).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clicktaser(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if( (System.currentTimeMillis() - pressStartTime)>(MAX_CLICK_DURATION*4)){

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clicktaser(30);

                        }

                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same timing logic: a tap buys one fort, and a held press buys 20 per move event.
        MainLayout.findViewById(R.id.fort).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickfort(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if( (System.currentTimeMillis() - pressStartTime)>(MAX_CLICK_DURATION*4)){

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickfort(20);

                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same timing logic: a tap buys one patrulnaauto, and a held press buys 15 per move event.
        MainLayout.findViewById(R.id.patrulnaauto).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickpatrulnaauto(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if( (System.currentTimeMillis() - pressStartTime)>(MAX_CLICK_DURATION*4)){

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickpatrulnaauto(15);

                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same timing logic: a tap buys one waterjet, and a held press buys 10 per move event.
        MainLayout.findViewById(R.id.waterjet).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        if(System.currentTimeMillis() - pressStartTime < MAX_CLICK_DURATION) {
                            Clickwaterjet(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        if( (System.currentTimeMillis() - pressStartTime)>(MAX_CLICK_DURATION*4)){

                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickwaterjet(10);

                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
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
     * Reads the first row of "weaponfirst" into the fields, then replays the days passed since
     * each stored start stamp, so queues progress while this screen was not loaded. When the table
     * has no row, it marks a first launch and writes the current all-zero state as a new row.
     */
    private void getDataFromBD(){

        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        // All columns of all rows are fetched, but only the first row is read.
        Cursor cursor = database.query("weaponfirst", null, null, null, null, null, null);

        boolean mDataExists = false;
        // moveToFirst is tried only on a non-null, non-empty cursor; any other result takes the
        // first-launch branch.
        if (cursor != null && cursor.getCount()>0) {
            mDataExists = cursor.moveToFirst();
        }
        if (mDataExists){
                Log.e("PoliceWeaponFirst","CURSOR");
               //Get from BD
                m_AMOUNT_gasbalonchyk = cursor.getInt(cursor.getColumnIndex("amountgasbalonchyk"));
                m_AMOUNT_policepalka = cursor.getInt(cursor.getColumnIndex("amountpolicepalka"));
                m_AMOUNT_taser = cursor.getInt(cursor.getColumnIndex("amounttaser"));
                m_AMOUNT_fort = cursor.getInt(cursor.getColumnIndex("amountfort"));
                m_AMOUNT_patrulnaauto = cursor.getInt(cursor.getColumnIndex("amountpatrulnaauto"));
                m_AMOUNT_waterjet = cursor.getInt(cursor.getColumnIndex("amountwaterjet"));

                m_BULDING_gasbalonchyk = cursor.getInt(cursor.getColumnIndex("buildinggasbalonchyk"));
                m_BULDING_policepalka = cursor.getInt(cursor.getColumnIndex("buildingpolicepalka"));
                m_BULDING_taser = cursor.getInt(cursor.getColumnIndex("buildingtaser"));
                m_BULDING_fort = cursor.getInt(cursor.getColumnIndex("buildingfort"));
                m_BULDING_patrulnaauto = cursor.getInt(cursor.getColumnIndex("buildingpatrulnaauto"));
                m_BULDING_waterjet = cursor.getInt(cursor.getColumnIndex("buildingwaterjet"));

                m_TIME_START_gasbalonchyk = cursor.getString(cursor.getColumnIndex("timegasbalonchyk"));
                m_TIME_START_policepalka = cursor.getString(cursor.getColumnIndex("timepolicepalka"));
                m_TIME_START_taser = cursor.getString(cursor.getColumnIndex("timetaser"));
                m_TIME_START_fort = cursor.getString(cursor.getColumnIndex("timefort"));
                m_TIME_START_patrulnaauto = cursor.getString(cursor.getColumnIndex("timepatrulnaauto"));
                m_TIME_START_waterjet = cursor.getString(cursor.getColumnIndex("timewaterjet"));

                m_TIME_BULDING_gasbalonchyk = cursor.getInt(cursor.getColumnIndex("timebuildinggasbalonchyk"));
                m_TIME_BULDING_policepalka = cursor.getInt(cursor.getColumnIndex("timebuildingpolicepalka"));
                m_TIME_BULDING_taser = cursor.getInt(cursor.getColumnIndex("timebuildingtaser"));
                m_TIME_BULDING_fort = cursor.getInt(cursor.getColumnIndex("timebuildingfort"));
                m_TIME_BULDING_patrulnaauto = cursor.getInt(cursor.getColumnIndex("timebuildingpatrulnaauto"));
                m_TIME_BULDING_waterjet = cursor.getInt(cursor.getColumnIndex("timebuildingwaterjet"));

                //__Calculate updatebuilding, calculate minus amountday
                if(!m_TIME_START_gasbalonchyk.equals("")){
                    //__Вычисляем сколько оставшихся дней
                    int timetemp = getAmountDay(m_TIME_START_gasbalonchyk);//Считаем прошедшие дни получения данных из бд до их считывания
                    // The remaining days drop by the days elapsed since the start stamp. Below
                    // zero they are clamped to 0, and the queued units then stay queued until the
                    // first UpdateDataBuilding call moves them all into the owned count.
                    m_TIME_BULDING_gasbalonchyk = m_TIME_BULDING_gasbalonchyk - timetemp;//Отнимаем от дней которые стоить постройку
                    // A result of exactly 0 matches neither branch, so nothing moves here, and the
                    // next UpdateDataBuilding call's else branch finishes the whole queue.
                    if(m_TIME_BULDING_gasbalonchyk<0){//Если дней оказалось меньше нуля - обнуляем
                        m_TIME_BULDING_gasbalonchyk = 0;
                    }else{
                        if(m_TIME_BULDING_gasbalonchyk>0){ //Вычисляем сколько еще достроится то , что есть в стройке
                            int moveday = 0;
                            moveday = (m_BULDING_gasbalonchyk*m_TIME_gasbalonchyk - m_TIME_BULDING_gasbalonchyk)/m_TIME_gasbalonchyk; //Сколько единиц уже достроилось
                            m_AMOUNT_gasbalonchyk = m_AMOUNT_gasbalonchyk + moveday;
                            m_BULDING_gasbalonchyk = m_BULDING_gasbalonchyk - moveday;
                        }
                    }
                }
                // Same catch-up as the block above, for policepalka; the taser, fort, patrulnaauto
                // and waterjet blocks below repeat it with their own fields.
                if(!m_TIME_START_policepalka.equals("")){
                    //__Вычисляем сколько оставшихся дней
                    int timetemp = getAmountDay(m_TIME_START_policepalka);//Считаем прошедшие дни получения данных из бд до их считывания
                    m_TIME_BULDING_policepalka = m_TIME_BULDING_policepalka - timetemp;//Отнимаем от дней которые стоить постройку
                    if(m_TIME_BULDING_policepalka<0){//Если дней оказалось меньше нуля - обнуляем
                        m_TIME_BULDING_policepalka = 0;
                    }else{
                        if(m_TIME_BULDING_policepalka>0){ //Вычисляем сколько еще достроится то , что есть в стройке
                            int moveday = 0;
                            moveday = (m_BULDING_policepalka*m_TIME_policepalka - m_TIME_BULDING_policepalka)/m_TIME_policepalka; //Сколько единиц уже достроилось
                            m_AMOUNT_policepalka = m_AMOUNT_policepalka + moveday;
                            m_BULDING_policepalka = m_BULDING_policepalka - moveday;
                        }
                    }
                }
                if(!m_TIME_START_taser.equals("")){
                    //__Вычисляем сколько оставшихся дней
                    int timetemp = getAmountDay(m_TIME_START_taser);//Считаем прошедшие дни получения данных из бд до их считывания
                    m_TIME_BULDING_taser = m_TIME_BULDING_taser - timetemp;//Отнимаем от дней которые стоить постройку
                    if(m_TIME_BULDING_taser<0){//Если дней оказалось меньше нуля - обнуляем
                        m_TIME_BULDING_taser = 0;
                    }else{
                        if(m_TIME_BULDING_taser>0){ //Вычисляем сколько еще достроится то , что есть в стройке
                            int moveday = 0;
                            moveday = (m_BULDING_taser*m_TIME_taser - m_TIME_BULDING_taser)/m_TIME_taser; //Сколько единиц уже достроилось
                            m_AMOUNT_taser = m_AMOUNT_taser + moveday;
                            m_BULDING_taser = m_BULDING_taser - moveday;
                        }
                    }
                }
                if(!m_TIME_START_fort.equals("")){
                    //__Вычисляем сколько оставшихся дней
                    int timetemp = getAmountDay(m_TIME_START_fort);//Считаем прошедшие дни получения данных из бд до их считывания
                    // Example: 5 forts queued with 5 days left and a stamp 2 days back leave 3
                    // days; then (5 * 1 - 3) / 1 = 2 forts move from queued to owned, leaving 3
                    // queued.
                    m_TIME_BULDING_fort = m_TIME_BULDING_fort - timetemp;//Отнимаем от дней которые стоить постройку
                    if(m_TIME_BULDING_fort<0){//Если дней оказалось меньше нуля - обнуляем
                        m_TIME_BULDING_fort = 0;
                    }else{
                        if(m_TIME_BULDING_fort>0){ //Вычисляем сколько еще достроится то , что есть в стройке
                            int moveday = 0;
                            moveday = (m_BULDING_fort*m_TIME_fort - m_TIME_BULDING_fort)/m_TIME_fort; //Сколько единиц уже достроилось
                            m_AMOUNT_fort = m_AMOUNT_fort + moveday;
                            m_BULDING_fort = m_BULDING_fort - moveday;
                        }
                    }
                }
                if(!m_TIME_START_patrulnaauto.equals("")){
                    //__Вычисляем сколько оставшихся дней
                    int timetemp = getAmountDay(m_TIME_START_patrulnaauto);//Считаем прошедшие дни получения данных из бд до их считывания
                    m_TIME_BULDING_patrulnaauto = m_TIME_BULDING_patrulnaauto - timetemp;//Отнимаем от дней которые стоить постройку
                    if(m_TIME_BULDING_patrulnaauto<0){//Если дней оказалось меньше нуля - обнуляем
                        m_TIME_BULDING_patrulnaauto = 0;
                    }else{
                        if(m_TIME_BULDING_patrulnaauto>0){ //Вычисляем сколько еще достроится то , что есть в стройке
                            int moveday = 0;
                            // Integer division drops a partly built unit. Example: 2 days per
                            // unit, 3 queued, 6 days left and 3 days elapsed leave 3 days; (6 - 3)
                            // / 2 = 1 unit finishes, and the half-built one stays queued.
                            moveday = (m_BULDING_patrulnaauto*m_TIME_patrulnaauto - m_TIME_BULDING_patrulnaauto)/m_TIME_patrulnaauto; //Сколько единиц уже достроилось
                            m_AMOUNT_patrulnaauto = m_AMOUNT_patrulnaauto + moveday;
                            m_BULDING_patrulnaauto = m_BULDING_patrulnaauto - moveday;
                        }
                    }
                }
                if(!m_TIME_START_waterjet.equals("")){
                    //__Вычисляем сколько оставшихся дней
                    int timetemp = getAmountDay(m_TIME_START_waterjet);//Считаем прошедшие дни получения данных из бд до их считывания
                    m_TIME_BULDING_waterjet = m_TIME_BULDING_waterjet - timetemp;//Отнимаем от дней которые стоить постройку
                    if(m_TIME_BULDING_waterjet<0){//Если дней оказалось меньше нуля - обнуляем
                        m_TIME_BULDING_waterjet = 0;
                    }else{
                        if(m_TIME_BULDING_waterjet>0){ //Вычисляем сколько еще достроится то , что есть в стройке
                            int moveday = 0;
                            moveday = (m_BULDING_waterjet*m_TIME_waterjet - m_TIME_BULDING_waterjet)/m_TIME_waterjet; //Сколько единиц уже достроилось
                            m_AMOUNT_waterjet = m_AMOUNT_waterjet + moveday;
                            m_BULDING_waterjet = m_BULDING_waterjet - moveday;
                        }
                    }
                }
                //End-calculate


        }else {
            //Если не получили данны - значит первый запуск
            m_FirstLaunch = true;
            // m_FirstLaunch makes this call insert the row, and SaveDataToBD clears the flag so
            // later saves update that row.
            SaveDataToBD();


        }

        // The cursor is closed on both branches; the database object from the helper is not closed
        // here.
        if (cursor != null) cursor.close();

    }

    /**
     * Writes every counter into the single "weaponfirst" row. It first restamps the start date of
     * each item that still has days left with the current game date, so the stored remaining days
     * and stored date agree, and the next getDataFromBD subtracts only the days passed after this
     * save.
     */
    public void SaveDataToBD(){

        int monthtemp = m_PoliceWeapon.m_MONTH + 1;

        // An item with no days left keeps its old stamp, which UpdateDataBuilding clears to an
        // empty string once its queue has finished.
        if(m_TIME_BULDING_gasbalonchyk!=0) m_TIME_START_gasbalonchyk = m_PoliceWeapon.m_DAY+"."+monthtemp+"."+m_PoliceWeapon.m_YEAR;
        if(m_TIME_BULDING_policepalka!=0) m_TIME_START_policepalka = m_PoliceWeapon.m_DAY+"."+monthtemp+"."+m_PoliceWeapon.m_YEAR;
        if(m_TIME_BULDING_taser!=0) m_TIME_START_taser = m_PoliceWeapon.m_DAY+"."+monthtemp+"."+m_PoliceWeapon.m_YEAR;
        if(m_TIME_BULDING_fort!=0) m_TIME_START_fort = m_PoliceWeapon.m_DAY+"."+monthtemp+"."+m_PoliceWeapon.m_YEAR;
        if(m_TIME_BULDING_patrulnaauto!=0) m_TIME_START_patrulnaauto = m_PoliceWeapon.m_DAY+"."+monthtemp+"."+m_PoliceWeapon.m_YEAR;
        if(m_TIME_BULDING_waterjet!=0) m_TIME_START_waterjet = m_PoliceWeapon.m_DAY+"."+monthtemp+"."+m_PoliceWeapon.m_YEAR;


        // All 24 columns are written inside one transaction; if the insert or update throws,
        // setTransactionSuccessful is never reached and endTransaction rolls the write back.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put("amountgasbalonchyk", m_AMOUNT_gasbalonchyk);
            cv.put("amountpolicepalka", m_AMOUNT_policepalka);
            cv.put("amounttaser", m_AMOUNT_taser);
            cv.put("amountfort", m_AMOUNT_fort);
            cv.put("amountpatrulnaauto", m_AMOUNT_patrulnaauto);
            cv.put("amountwaterjet", m_AMOUNT_waterjet);

            cv.put("buildinggasbalonchyk", m_BULDING_gasbalonchyk);
            cv.put("buildingpolicepalka", m_BULDING_policepalka);
            cv.put("buildingtaser", m_BULDING_taser);
            cv.put("buildingfort", m_BULDING_fort);
            cv.put("buildingpatrulnaauto", m_BULDING_patrulnaauto);
            cv.put("buildingwaterjet", m_BULDING_waterjet);

            cv.put("timegasbalonchyk", m_TIME_START_gasbalonchyk);
            cv.put("timepolicepalka", m_TIME_START_policepalka);
            cv.put("timetaser", m_TIME_START_taser);
            cv.put("timefort", m_TIME_START_fort);
            cv.put("timepatrulnaauto", m_TIME_START_patrulnaauto);
            cv.put("timewaterjet", m_TIME_START_waterjet);

            cv.put("timebuildinggasbalonchyk", m_TIME_BULDING_gasbalonchyk);
            cv.put("timebuildingpolicepalka", m_TIME_BULDING_policepalka);
            cv.put("timebuildingtaser", m_TIME_BULDING_taser);
            cv.put("timebuildingfort", m_TIME_BULDING_fort);
            cv.put("timebuildingpatrulnaauto", m_TIME_BULDING_patrulnaauto);
            cv.put("timebuildingwaterjet", m_TIME_BULDING_waterjet);


            // The first save after an empty table inserts; every later save updates the row whose
            // id is 1.
            if(m_FirstLaunch){
                database.insert("weaponfirst", null, cv);
                m_FirstLaunch = false;
            }else {
                database.update("weaponfirst", cv, "id = 1", null);
            }
            database.setTransactionSuccessful();
        }finally {
            database.endTransaction();
        }

    }


    /**
     * Advances every build queue by one day per call. For an item with days left, it decrements
     * the days and moves at most one unit from queued to owned; for an item with no days left, it
     * moves all queued units into the owned count and clears the start stamp.
     */
    public void UpdateDataBuilding(){

        if(status) {

            if (m_TIME_BULDING_gasbalonchyk > 0) {

                m_TIME_BULDING_gasbalonchyk--;
                // This check adds the per-unit time, while the fort, patrulnaauto and waterjet
                // checks below subtract it.
                if( (m_BULDING_gasbalonchyk*m_TIME_gasbalonchyk + m_TIME_gasbalonchyk) > (m_TIME_BULDING_gasbalonchyk)){
                    m_AMOUNT_gasbalonchyk++;
                    m_BULDING_gasbalonchyk--;
                }
            }else {
                // Also runs on every call for an idle queue, where it adds 0 and keeps the stamp
                // empty.
                m_AMOUNT_gasbalonchyk = m_AMOUNT_gasbalonchyk + m_BULDING_gasbalonchyk;
                m_TIME_START_gasbalonchyk = "";
                m_BULDING_gasbalonchyk = 0;
            }

            if (m_TIME_BULDING_policepalka > 0) {
                m_TIME_BULDING_policepalka--;
                if( (m_BULDING_policepalka*m_TIME_policepalka + m_TIME_policepalka) > (m_TIME_BULDING_policepalka)){
                    m_AMOUNT_policepalka++;
                    m_BULDING_policepalka--;
                }
            }else {
                m_AMOUNT_policepalka = m_AMOUNT_policepalka + m_BULDING_policepalka;
                m_TIME_START_policepalka = "";
                m_BULDING_policepalka = 0;
            }

            if (m_TIME_BULDING_taser > 0) {
                m_TIME_BULDING_taser--;
                if( (m_BULDING_taser*m_TIME_taser + m_TIME_taser) > (m_TIME_BULDING_taser)){
                    m_AMOUNT_taser++;
                    m_BULDING_taser--;
                }
            }else {
                m_AMOUNT_taser = m_AMOUNT_taser + m_BULDING_taser;
                m_TIME_START_taser = "";
                m_BULDING_taser = 0;
            }

            if (m_TIME_BULDING_fort > 0) {
                m_TIME_BULDING_fort--;
                // Example with 3 forts and 3 days left: the first call leaves 2 days, and 3 - 1 =
                // 2 is not above 2, so nothing moves. The next two calls leave 1 and 0 days and
                // finish one fort each. The call after that finds no days left and moves the last
                // fort through the else branch.
                if( (m_BULDING_fort*m_TIME_fort - m_TIME_fort) > (m_TIME_BULDING_fort)){
                    m_AMOUNT_fort++;
                    m_BULDING_fort--;
                }
            }else {
                m_AMOUNT_fort = m_AMOUNT_fort + m_BULDING_fort;
                m_TIME_START_fort = "";
                m_BULDING_fort = 0;
            }

            if (m_TIME_BULDING_patrulnaauto > 0) {
                m_TIME_BULDING_patrulnaauto--;
                // Example with 2 queued and 4 days left: calls leaving 3 and 2 days move nothing;
                // at 1 day, 2 * 2 - 2 = 2 > 1 finishes one unit; at 0 days, 1 * 2 - 2 = 0 is not
                // above 0; the following call's else branch moves the last one.
                if( (m_BULDING_patrulnaauto*m_TIME_patrulnaauto - m_TIME_patrulnaauto) > (m_TIME_BULDING_patrulnaauto)){
                    m_AMOUNT_patrulnaauto++;
                    m_BULDING_patrulnaauto--;
                }
            }else {
                m_AMOUNT_patrulnaauto = m_AMOUNT_patrulnaauto + m_BULDING_patrulnaauto;
                m_TIME_START_patrulnaauto = "";
                m_BULDING_patrulnaauto = 0;
            }

            if (m_TIME_BULDING_waterjet > 0) {
                m_TIME_BULDING_waterjet--;
                if( (m_BULDING_waterjet*m_TIME_waterjet - m_TIME_waterjet) > (m_TIME_BULDING_waterjet)){
                    m_AMOUNT_waterjet++;
                    m_BULDING_waterjet--;
                }
            }else {
                m_AMOUNT_waterjet = m_AMOUNT_waterjet + m_BULDING_waterjet;
                m_TIME_START_waterjet = "";
                m_BULDING_waterjet = 0;
            }


        }
    }


    /**
     * Rewrites each item's queued label as " N (D <day2 text>)" and its owned label as " N";
     * nothing happens until the constructor has finished loading.
     */
    public void UpdateDataText(){
        if(status){


            String text = " " + m_BULDING_gasbalonchyk + " (" + m_TIME_BULDING_gasbalonchyk + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_gasbalonchyk_TV.setText(text);
            text = " " + m_AMOUNT_gasbalonchyk;
            m_AMOUNT_gasbalonchyk_TV.setText(text);
            text = " " + m_BULDING_policepalka + " (" + m_TIME_BULDING_policepalka + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_policepalka_TV.setText(text);
            text = " " + m_AMOUNT_policepalka;
            m_AMOUNT_policepalka_TV.setText(text);
            text = " " + m_BULDING_taser + " (" + m_TIME_BULDING_taser + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_taser_TV.setText(text);
            text = " " + m_AMOUNT_taser;
            m_AMOUNT_taser_TV.setText(text);
            text = " " + m_BULDING_fort + " (" + m_TIME_BULDING_fort + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_fort_TV.setText(text);
            text = " " + m_AMOUNT_fort;
            m_AMOUNT_fort_TV.setText(text);
            text = " " + m_BULDING_patrulnaauto + " (" + m_TIME_BULDING_patrulnaauto + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_patrulnaauto_TV.setText(text);
            text = " " + m_AMOUNT_patrulnaauto;
            m_AMOUNT_patrulnaauto_TV.setText(text);
            text = " " + m_BULDING_waterjet + " (" + m_TIME_BULDING_waterjet + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_waterjet_TV.setText(text);
            text = " " + m_AMOUNT_waterjet;
            m_AMOUNT_waterjet_TV.setText(text);




        }
    }

}
