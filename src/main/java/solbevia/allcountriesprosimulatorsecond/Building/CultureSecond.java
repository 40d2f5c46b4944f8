/*
 * Runs the culture-building screen of the game: the player queues libraries, izdatelstva, museums,
 * cinemas and teater, and each type has a fixed money cost, a build time in days and a popularity
 * bonus per finished unit. Touch listeners on five buttons call the Click methods, which charge
 * m_Culture.m_MONEY and lengthen that type's queue. UpdateDataBuilding counts each queue down by
 * one day per call, moves finished units into the built totals and adds to m_Culture.m_POPULARITY.
 * UpdateDataText turns the totals into a rank and a quality percentage and redraws all labels.
 * State lives in one row of the culturesecond table: the constructor loads it and catches up on
 * the days passed since the last save, and SaveDataToBD stamps the current game date before
 * writing it back.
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

import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Keeps the five building types as parallel groups of fields (cost, time, built, queued, remaining
 * days, start date, popularity), and every method repeats the same steps once per group, so a
 * change to one type's logic must be made in all five places.
 */
public class CultureSecond {

    private final static String TAG = "CultureSecond";
    private final ScrollView MainLayout;
    private final Context m_Context;
    private DBHelper m_DBHelper;

    /**
     * Created last in the constructor; UpdateDataText reads the territory index and the starting
     * population from it.
     */
    private StartData m_StartData = null;
    /**
     * Shared game state that this class reads and writes directly: money, the current day, month
     * and year, popularity, ratings and population.
     */
    private final Culture m_Culture;

    /**
     * Price of one unit, subtracted from m_Culture.m_MONEY by the Click methods and shown negated
     * on the cost labels.
     */
    private final int m_COST_library = 5000;
    private final int m_COST_izdatelstva = 8000;
    private final int m_COST_museum = 15000;
    private final int m_COST_cinema = 28000;
    private final int m_COST_teater = 50000;

    /**
     * Days one unit takes. A queue of n units of a type holds up to n times this value in its
     * m_TIME_BULDING field, e.g. 3 libraries need 45 days.
     */
    private final int m_TIME_library = 15;
    private final int m_TIME_izdatelstva = 20;
    private final int m_TIME_museum = 30;
    private final int m_TIME_cinema = 45;
    private final int m_TIME_teater = 120;

    /**
     * Finished units; UpdateDataText turns these counts into the f_ scores behind the rank and
     * quality index.
     */
    private int m_AMOUNT_library = 0;
    private int m_AMOUNT_izdatelstva = 0;
    private int m_AMOUNT_museum = 0;
    private int m_AMOUNT_cinema = 0;
    private int m_AMOUNT_teater = 0;

    /**
     * Units bought but not finished. Together with the remaining days this decides how many units
     * finish as days pass.
     */
    private int m_BULDING_library = 0;
    private int m_BULDING_izdatelstva = 0;
    private int m_BULDING_museum = 0;
    private int m_BULDING_cinema = 0;
    private int m_BULDING_teater = 0;

    /**
     * Remaining days for the whole queue of that type, not for one unit; zero means nothing is
     * building, and the next UpdateDataBuilding call then counts whatever is still queued as
     * finished.
     */
    private int m_TIME_BULDING_library = 0;
    private int m_TIME_BULDING_izdatelstva = 0;
    private int m_TIME_BULDING_museum = 0;
    private int m_TIME_BULDING_cinema = 0;
    private int m_TIME_BULDING_teater = 0;

    /**
     * Game date as day.month.year with a one-based month. It is set when a purchase starts an idle
     * queue, restamped on each save while days remain, and emptied when UpdateDataBuilding finds
     * the queue done; getDataFromBD measures elapsed days from it.
     */
    private String m_TIME_START_library = "";
    private String m_TIME_START_izdatelstva = "";
    private String m_TIME_START_museum = "";
    private String m_TIME_START_cinema = "";
    private String m_TIME_START_teater = "";

    /**
     * dfPopulation prints the rank with no decimals; df prints the quality index with up to two.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private final DecimalFormat df = new DecimalFormat("#,###.##");

    /**
     * Added to m_Culture.m_POPULARITY once per finished unit, both in the daily update and in the
     * catch-up done on load.
     */
    private final float m_Popularity_library = 0.05f;
    private final float m_Popularity_izdatelstva = 0.08f;
    private final float m_Popularity_museum = 0.15f;
    private final float m_Popularity_cinema = 0.28f;
    private final float m_Popularity_teater = 0.5f;

    private TextView m_TOP_TV;
    private TextView m_QUALITY_TV;

    private TextView m_AMOUNT_library_TV;
    private TextView m_AMOUNT_izdatelstva_TV;
    private TextView m_AMOUNT_museum_TV;
    private TextView m_AMOUNT_cinema_TV;
    private TextView m_AMOUNT_teater_TV;

    private TextView m_BULDING_library_TV;
    private TextView m_BULDING_izdatelstva_TV;
    private TextView m_BULDING_museum_TV;
    private TextView m_BULDING_cinema_TV;
    private TextView m_BULDING_teater_TV;

    /**
     * Kept so that a failed purchase shows at most one money dialog at a time, even when a held
     * button calls the Click methods many times in a row.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Shared by all five buttons, so it always times the latest ACTION_DOWN, whichever button
     * received it.
     */
    private long pressStartTime;

    /**
     * status becomes true only after the saved state is loaded, and UpdateDataBuilding and
     * UpdateDataText do nothing until then. m_FirstLaunch makes the next SaveDataToBD insert the
     * row instead of updating it.
     */
    private boolean status = false, m_FirstLaunch = false;
    /**
     * A press released in less than this many milliseconds counts as a single tap.
     */
    private final static int MAX_CLICK_DURATION = 200;

    /**
     * Views are looked up before loading, and status is raised only after getDataFromBD has filled
     * every field, so the update methods never work on a half-read state. m_StartData, which
     * UpdateDataText needs, is created last.
     */
    public CultureSecond(Context context, ScrollView MainLayout, Culture m_Culture){
        this.m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        this.MainLayout = MainLayout;
        this.m_Culture = m_Culture;
        getClickListener();
        GetTextView();
        getDataFromBD();
        status = true;
        m_StartData = new StartData(m_Context);
    }

    private void Clicklibrary(){
        // Buying needs money left strictly above zero after paying, so a balance of exactly 5000
        // is refused and shows the dialog.
        if(m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_library))).compareTo(BigDecimal.ZERO)>0){
            Log.e(TAG, "library");
            int current_month = m_Culture.m_MONTH+1;
            // The start date is set only when the queue is idle, so further purchases extend the
            // running queue. From 0 days, one click gives 1 queued with 15 days, and a second
            // gives 2 queued with 30 days.
            if(m_TIME_BULDING_library == 0){
                m_TIME_START_library = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_library = " + m_TIME_START_library);
            m_BULDING_library++;

            m_TIME_BULDING_library += m_TIME_library;

            // The label is refreshed at once instead of waiting for the next UpdateDataText.
            String new_build = " "+m_BULDING_library+" ("+m_TIME_BULDING_library+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_library_TV.setText(new_build);

            // Money is taken only after the queue has grown, and only on the branch that passed
            // the balance check.
            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_library)));
        }else {
            // A dialog that is already showing is reused, so held presses with too little money do
            // not stack dialogs.
            if(myAlertDialog == null || !myAlertDialog.isShowing()){
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickizdatelstva(){
        // Same purchase flow as the library, at 8000 per unit and 20 days each: two clicks from
        // idle give 2 queued with 40 days.
        if(m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_izdatelstva))).compareTo(BigDecimal.ZERO)>0){
            Log.e(TAG, "izdatelstva");
            int current_month = m_Culture.m_MONTH+1;
            if(m_TIME_BULDING_izdatelstva == 0){
                m_TIME_START_izdatelstva = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_izdatelstva = " + m_TIME_START_izdatelstva);
            m_BULDING_izdatelstva++;

            m_TIME_BULDING_izdatelstva += m_TIME_izdatelstva;

            String new_build = " "+m_BULDING_izdatelstva+" ("+m_TIME_BULDING_izdatelstva+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_izdatelstva_TV.setText(new_build);

            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_izdatelstva)));
        }else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()){
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickmuseum(){
        // Same purchase flow at 15000 per unit and 30 days each; a museum added to a queue with 10
        // days left raises it to 40 days.
        if(m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_museum))).compareTo(BigDecimal.ZERO)>0){
            Log.e(TAG, "museum");
            int current_month = m_Culture.m_MONTH+1;
            if(m_TIME_BULDING_museum == 0){
                m_TIME_START_museum = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_museum = " + m_TIME_START_museum);
            m_BULDING_museum++;

            m_TIME_BULDING_museum += m_TIME_museum;

            String new_build = " "+m_BULDING_museum+" ("+m_TIME_BULDING_museum+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_museum_TV.setText(new_build);

            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_museum)));
        }else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()){
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickcinema(){
        // Same purchase flow at 28000 per unit and 45 days each; the balance must stay above zero
        // after paying.
        if(m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cinema))).compareTo(BigDecimal.ZERO) > 0){
            Log.e(TAG, "cinema");
            int current_month = m_Culture.m_MONTH+1;
            if(m_TIME_BULDING_cinema == 0){
                m_TIME_START_cinema = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_cinema = " + m_TIME_START_cinema);
            m_BULDING_cinema++;

            m_TIME_BULDING_cinema += m_TIME_cinema;

            String new_build = " "+m_BULDING_cinema+" ("+m_TIME_BULDING_cinema+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_cinema_TV.setText(new_build);

            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_cinema)));
        }else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()){
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    private void Clickteater(){
        // Same purchase flow at 50000 per unit and 120 days each, the most expensive and slowest
        // type; two clicks give 240 days.
        if(m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_teater))).compareTo(BigDecimal.ZERO)>0){
            Log.e(TAG, "teater");
            int current_month = m_Culture.m_MONTH+1;
            if(m_TIME_BULDING_teater == 0){
                m_TIME_START_teater = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_teater = " + m_TIME_START_teater);
            m_BULDING_teater++;

            m_TIME_BULDING_teater += m_TIME_teater;

            String new_build = " "+m_BULDING_teater+" ("+m_TIME_BULDING_teater+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_teater_TV.setText(new_build);

            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_teater)));
        }else {
            if(myAlertDialog == null || !myAlertDialog.isShowing()){
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Caches the ten count labels and the two summary labels that UpdateDataText rewrites, and
     * fills the time and cost labels once, because those values are constants.
     */
    private void GetTextView(){
        m_AMOUNT_library_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_izdatelstva_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_museum_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_cinema_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_teater_TV = MainLayout.findViewById(R.id.textView103);

        m_BULDING_library_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_izdatelstva_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_museum_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_cinema_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_teater_TV = MainLayout.findViewById(R.id.textView104);

        m_TOP_TV = MainLayout.findViewById(R.id.textView324);
        m_QUALITY_TV = MainLayout.findViewById(R.id.textView325);

        TextView time1 = MainLayout.findViewById(R.id.time1);
        time1.setText(" "+m_TIME_library+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time2 = MainLayout.findViewById(R.id.time2);
        time2.setText(" "+m_TIME_izdatelstva+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time3 = MainLayout.findViewById(R.id.time3);
        time3.setText(" "+m_TIME_museum+" "+m_Context.getResources().getString(R.string.day1));

        TextView time4 = MainLayout.findViewById(R.id.time4);
        time4.setText(" "+m_TIME_cinema+" "+m_Context.getResources().getString(R.string.day1));

        TextView time5 = MainLayout.findViewById(R.id.time5);
        time5.setText(" "+m_TIME_teater+" "+m_Context.getResources().getString(R.string.day1));

        // Costs are shown with grouping and a leading minus, e.g. 50000 appears as -50,000 in a
        // locale that groups with commas.
        final DecimalFormat format = new DecimalFormat("#,###");

        TextView cost1 = MainLayout.findViewById(R.id.cost1);
        cost1.setText(" -"+format.format(m_COST_library));

        TextView cost2 = MainLayout.findViewById(R.id.cost2);
        cost2.setText(" -"+format.format(m_COST_izdatelstva));

        TextView cost3 = MainLayout.findViewById(R.id.cost3);
        cost3.setText(" -"+format.format(m_COST_museum));

        TextView cost4 = MainLayout.findViewById(R.id.cost4);
        cost4.setText(" -"+format.format(m_COST_cinema));

        TextView cost5 = MainLayout.findViewById(R.id.cost5);
        cost5.setText(" -"+format.format(m_COST_teater));
    }

    /**
     * Replaces the last two digits with zeros, which rounds down to whole hundreds: 2682 becomes
     * 2600 and 200 stays 200. It needs at least two digits, and callers pass only values above
     * 100.
     */
    private int RoundInt(int number) {
        char[] intArr = String.valueOf(number).toCharArray();
        intArr[intArr.length-1] = '0';
        intArr[intArr.length-2] = '0';
        String getnum = "";
        for (char anIntArr : intArr) {
            getnum += anIntArr;
        }
        return Integer.parseInt(getnum);
    }

    /**
     * Estimates the days from a stored day.month.year date to the current game date, counting 365
     * days per year and 30 per month. For example, start 10.3 of a year and current day 5 with
     * m_MONTH 4 (month 5) in the same year give 0 + 2·30 + (5 − 10) = 55.
     */
    private int getAmountDay(String m_TIME){
        int AmountDay = 0;
        String [] arrayTime =  m_TIME.split("\\.");
        // A string that does not split into exactly three parts, including the empty string,
        // yields 0 days.
        if(arrayTime.length == 3){
            int day = Integer.parseInt(arrayTime[0]);
            int month = Integer.parseInt(arrayTime[1]);
            int year = Integer.parseInt(arrayTime[2]);
            int current_month = m_Culture.m_MONTH+1;
            AmountDay = ((m_Culture.m_YEAR-year)*365) + (current_month-month)*30 + (m_Culture.m_DAY-day);
        }
        return AmountDay;
    }

    /**
     * Gives each of the five buttons the same gesture handling. A quick tap buys once; holding
     * past 800 ms buys again on every move event while the button is tinted; releasing or
     * cancelling removes the tint.
     */
    private void getClickListener(){
        MainLayout.findViewById(R.id.library).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stored in the field shared by all buttons, which every later step of the
                        // gesture compares against.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // Only releases within 200 ms buy. A press of 200 ms or more buys nothing
                        // on release, whether or not it reached the repeat stage.
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clicklibrary();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Past 800 ms every ACTION_MOVE buys one more unit, so a long hold can buy
                        // many until the balance check fails and the dialog appears.
                        if(System.currentTimeMillis() - pressStartTime > 800){
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clicklibrary();
                        }
                        break;
                    }
                    // A cancelled gesture only clears the tint; nothing is bought.
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning true consumes the gesture from ACTION_DOWN on, which keeps ACTION_MOVE
                // and ACTION_UP coming to this listener.
                return true;
            }
        });

        // Same tap and hold handling as the library button, buying izdatelstva.
        MainLayout.findViewById(R.id.izdatelstva).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickizdatelstva();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if(System.currentTimeMillis() - pressStartTime > 800){
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickizdatelstva();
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

        // Same tap and hold handling, buying museums.
        MainLayout.findViewById(R.id.museum).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickmuseum();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if(System.currentTimeMillis() - pressStartTime > 800){
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickmuseum();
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

        // Same tap and hold handling, buying cinemas.
        MainLayout.findViewById(R.id.cinema).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickcinema();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if(System.currentTimeMillis() - pressStartTime > 800){
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickcinema();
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

        // Same tap and hold handling, buying teater.
        MainLayout.findViewById(R.id.teater).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION) {
                            Clickteater();
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if(System.currentTimeMillis() - pressStartTime > 800){
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickteater();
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
     * Restores all twenty saved values from the first row, then shortens each running queue by the
     * days passed since the saved date and finishes the units those days cover.
     */
    private void getDataFromBD(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("culturesecond", null, null, null, null, null, null);

        // Only the first row is read. An empty table takes the else branch, which creates the row.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            int amountlibraryColIndex = cursor.getColumnIndex("amountlibrary");
            int amountizdatelstvaColIndex = cursor.getColumnIndex("amountizdatelstva");
            int amountmuseumColIndex = cursor.getColumnIndex("amountmuseum");
            int amountcinemaColIndex = cursor.getColumnIndex("amountcinema");
            int amountteaterColIndex = cursor.getColumnIndex("amountteater");

            int buildinglibraryColIndex = cursor.getColumnIndex("buildinglibrary");
            int buildingizdatelstvaColIndex = cursor.getColumnIndex("buildingizdatelstva");
            int buildingmuseumColIndex = cursor.getColumnIndex("buildingmuseum");
            int buildingcinemaColIndex = cursor.getColumnIndex("buildingcinema");
            int buildingteaterColIndex = cursor.getColumnIndex("buildingteater");

            int timelibraryColIndex = cursor.getColumnIndex("timelibrary");
            int timeizdatelstvaColIndex = cursor.getColumnIndex("timeizdatelstva");
            int timemuseumColIndex = cursor.getColumnIndex("timemuseum");
            int timecinemaColIndex = cursor.getColumnIndex("timecinema");
            int timeteaterColIndex = cursor.getColumnIndex("timeteater");

            int timebuildinglibraryColIndex = cursor.getColumnIndex("timebuildinglibrary");
            int timebuildingizdatelstvaColIndex = cursor.getColumnIndex("timebuildingizdatelstva");
            int timebuildingmuseumColIndex = cursor.getColumnIndex("timebuildingmuseum");
            int timebuildingcinemaColIndex = cursor.getColumnIndex("timebuildingcinema");
            int timebuildingteaterColIndex = cursor.getColumnIndex("timebuildingteater");

            m_AMOUNT_library = cursor.getInt(amountlibraryColIndex);
            m_AMOUNT_izdatelstva = cursor.getInt(amountizdatelstvaColIndex);
            m_AMOUNT_museum = cursor.getInt(amountmuseumColIndex);
            m_AMOUNT_cinema = cursor.getInt(amountcinemaColIndex);
            m_AMOUNT_teater = cursor.getInt(amountteaterColIndex);

            m_BULDING_library = cursor.getInt(buildinglibraryColIndex);
            m_BULDING_izdatelstva = cursor.getInt(buildingizdatelstvaColIndex);
            m_BULDING_museum = cursor.getInt(buildingmuseumColIndex);
            m_BULDING_cinema = cursor.getInt(buildingcinemaColIndex);
            m_BULDING_teater = cursor.getInt(buildingteaterColIndex);

            m_TIME_START_library = cursor.getString(timelibraryColIndex);
            m_TIME_START_izdatelstva = cursor.getString(timeizdatelstvaColIndex);
            m_TIME_START_museum = cursor.getString(timemuseumColIndex);
            m_TIME_START_cinema = cursor.getString(timecinemaColIndex);
            m_TIME_START_teater = cursor.getString(timeteaterColIndex);

            m_TIME_BULDING_library = cursor.getInt(timebuildinglibraryColIndex);
            m_TIME_BULDING_izdatelstva = cursor.getInt(timebuildingizdatelstvaColIndex);
            m_TIME_BULDING_museum = cursor.getInt(timebuildingmuseumColIndex);
            m_TIME_BULDING_cinema = cursor.getInt(timebuildingcinemaColIndex);
            m_TIME_BULDING_teater = cursor.getInt(timebuildingteaterColIndex);

            // An empty start date means the queue was idle at save, so there is nothing to catch
            // up.
            if(!m_TIME_START_library.equals("")) {
                // SaveDataToBD restamps the start date with the save day whenever days remain, so
                // this subtracts the days passed since the last save, not since the queue began.
                m_TIME_BULDING_library -= getAmountDay(m_TIME_START_library);
                // When more days passed than remained, the queue is set to zero days and its units
                // stay in m_BULDING_library; the next UpdateDataBuilding call moves them all into
                // the built total.
                if(m_TIME_BULDING_library < 0){
                    m_TIME_BULDING_library = 0;
                }else if(m_TIME_BULDING_library > 0){
                    // Counts the whole 15-day blocks used up from the top of the queue. With 3
                    // queued, 45 days saved and 20 days passed, 25 days remain and (45 − 25) / 15
                    // = 1 library finishes, leaving 2 queued; integer division drops the partial
                    // block.
                    int delta_build_library = ((m_BULDING_library*m_TIME_library)-m_TIME_BULDING_library);
                    delta_build_library = delta_build_library/m_TIME_library;
                    m_AMOUNT_library += delta_build_library;

                    // Popularity is added once for each unit that finished.
                    if(delta_build_library > 0)
                        m_Culture.m_POPULARITY += (delta_build_library * m_Popularity_library);

                    m_BULDING_library -= delta_build_library;
                }
            }

            if(!m_TIME_START_izdatelstva.equals("")) {
                // Same catch-up with 20-day units: 2 queued, 40 days saved and 25 days passed
                // leave 15, so (40 − 15) / 20 = 1 finishes.
                m_TIME_BULDING_izdatelstva -= getAmountDay(m_TIME_START_izdatelstva);
                if(m_TIME_BULDING_izdatelstva < 0){
                    m_TIME_BULDING_izdatelstva = 0;
                }else if(m_TIME_BULDING_izdatelstva > 0){
                    int delta_build_izdatelstva = ((m_BULDING_izdatelstva*m_TIME_izdatelstva)-m_TIME_BULDING_izdatelstva);
                    delta_build_izdatelstva = delta_build_izdatelstva/m_TIME_izdatelstva;
                    m_AMOUNT_izdatelstva += delta_build_izdatelstva;

                    if(delta_build_izdatelstva > 0)
                        m_Culture.m_POPULARITY += (delta_build_izdatelstva * m_Popularity_izdatelstva);

                    m_BULDING_izdatelstva -= delta_build_izdatelstva;
                }
            }

            if(!m_TIME_START_museum.equals("")) {
                // Same catch-up with 30-day units: 2 queued, 60 days saved and 40 days passed
                // leave 20, so (60 − 20) / 30 = 1 museum finishes.
                m_TIME_BULDING_museum -= getAmountDay(m_TIME_START_museum);
                if(m_TIME_BULDING_museum < 0){
                    m_TIME_BULDING_museum = 0;
                }else if(m_TIME_BULDING_museum > 0){
                    int delta_build_museum = ((m_BULDING_museum*m_TIME_museum)-m_TIME_BULDING_museum);
                    delta_build_museum = delta_build_museum/m_TIME_museum;
                    m_AMOUNT_museum += delta_build_museum;

                    if(delta_build_museum > 0)
                        m_Culture.m_POPULARITY += (delta_build_museum * m_Popularity_museum);

                    m_BULDING_museum -= delta_build_museum;
                }
            }

            if(!m_TIME_START_cinema.equals("")) {
                // Same catch-up with 45-day units: 3 queued, 135 days saved and 100 days passed
                // leave 35, so (135 − 35) / 45 = 2 cinemas finish.
                m_TIME_BULDING_cinema -= getAmountDay(m_TIME_START_cinema);
                if(m_TIME_BULDING_cinema < 0){
                    m_TIME_BULDING_cinema = 0;
                }else if(m_TIME_BULDING_cinema > 0){
                    int delta_build_cinema = ((m_BULDING_cinema*m_TIME_cinema)-m_TIME_BULDING_cinema);
                    delta_build_cinema = delta_build_cinema/m_TIME_cinema;
                    m_AMOUNT_cinema += delta_build_cinema;

                    if(delta_build_cinema > 0)
                        m_Culture.m_POPULARITY += (delta_build_cinema * m_Popularity_cinema);

                    m_BULDING_cinema -= delta_build_cinema;
                }
            }

            if(!m_TIME_START_teater.equals("")) {
                // Same catch-up with 120-day units: 1 queued, 120 days saved and 50 days passed
                // leave 70, so (120 − 70) / 120 = 0 and the teater stays queued.
                m_TIME_BULDING_teater -= getAmountDay(m_TIME_START_teater);
                if(m_TIME_BULDING_teater < 0){
                    m_TIME_BULDING_teater = 0;
                }else if(m_TIME_BULDING_teater > 0){
                    int delta_build_teater = ((m_BULDING_teater*m_TIME_teater)-m_TIME_BULDING_teater);
                    delta_build_teater = delta_build_teater/m_TIME_teater;
                    m_AMOUNT_teater += delta_build_teater;

                    if(delta_build_teater > 0)
                        m_Culture.m_POPULARITY += (delta_build_teater * m_Popularity_teater);

                    m_BULDING_teater -= delta_build_teater;
                }
            }
        }else {
            // No saved row yet, so the flag makes SaveDataToBD insert a first row holding the
            // field defaults: zero counts and empty start dates.
            m_FirstLaunch = true;
            this.SaveDataToBD();
        }
        // Closed on both paths, including after the first-launch save.
        if(cursor != null)cursor.close();
    }

    /**
     * Writes the whole state to the culturesecond table; a queued type reloads correctly only
     * because its start date is restamped here first.
     */
    public void SaveDataToBD(){
        int current_month = m_Culture.m_MONTH+1;

        // Every type that still has days left gets today's date, so the next load compares only
        // the days passed after this save against the saved remaining days. Types with zero days
        // keep their current start string.
        if(m_TIME_BULDING_library != 0) {
            m_TIME_START_library = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
        }

        if(m_TIME_BULDING_izdatelstva != 0) {
            m_TIME_START_izdatelstva = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
        }

        if(m_TIME_BULDING_museum != 0) {
            m_TIME_START_museum = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
        }

        if(m_TIME_BULDING_cinema != 0) {
            m_TIME_START_cinema = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
        }

        if(m_TIME_BULDING_teater != 0) {
            m_TIME_START_teater = m_Culture.m_DAY + "."+ current_month + "."+ m_Culture.m_YEAR;
        }

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The twenty columns are written in one transaction. setTransactionSuccessful is reached
        // only if the insert or update returns without throwing, and endTransaction runs on every
        // path.
        db.beginTransaction();

        try {
            ContentValues cv = new ContentValues();

            cv.put("amountlibrary" , m_AMOUNT_library);
            cv.put("amountizdatelstva" , m_AMOUNT_izdatelstva);
            cv.put("amountmuseum" , m_AMOUNT_museum);
            cv.put("amountcinema" , m_AMOUNT_cinema);
            cv.put("amountteater" , m_AMOUNT_teater);

            cv.put("buildinglibrary" , m_BULDING_library);
            cv.put("buildingizdatelstva" , m_BULDING_izdatelstva);
            cv.put("buildingmuseum" , m_BULDING_museum);
            cv.put("buildingcinema" , m_BULDING_cinema);
            cv.put("buildingteater" , m_BULDING_teater);

            cv.put("timelibrary" , m_TIME_START_library);
            cv.put("timeizdatelstva" , m_TIME_START_izdatelstva);
            cv.put("timemuseum" , m_TIME_START_museum);
            cv.put("timecinema" , m_TIME_START_cinema);
            cv.put("timeteater" , m_TIME_START_teater);

            cv.put("timebuildinglibrary" , m_TIME_BULDING_library);
            cv.put("timebuildingizdatelstva" , m_TIME_BULDING_izdatelstva);
            cv.put("timebuildingmuseum" , m_TIME_BULDING_museum);
            cv.put("timebuildingcinema" , m_TIME_BULDING_cinema);
            cv.put("timebuildingteater" , m_TIME_BULDING_teater);

            // The insert runs once and then clears the flag; every later save overwrites the row
            // whose id is 1.
            if(m_FirstLaunch) {
                db.insert("culturesecond", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("culturesecond", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }

    /**
     * Advances every queue by one day per call while status is true. A unit finishes when the
     * remaining days fall below what the rest of the queue still needs, and each finished unit
     * adds its popularity bonus to m_Culture.
     */
    public void UpdateDataBuilding(){
        if(status){

            if(m_TIME_BULDING_library > 0){
                m_TIME_BULDING_library--;
                // The test is remaining < (queued − 1) × 15. With 2 queued and 30 days, nothing
                // finishes until the call that takes the days from 15 to 14, which finishes one
                // library and leaves 1 queued.
                if(((m_BULDING_library*m_TIME_library)-m_TIME_library) > m_TIME_BULDING_library){
                    m_AMOUNT_library++;
                    m_BULDING_library--;
                    m_Culture.m_POPULARITY += m_Popularity_library;
                }
            }else {
                // Reached when no days remain. Everything still queued counts as built here,
                // including a last unit whose days reached zero on the previous call and units
                // left at zero by the load catch-up. With nothing queued it adds nothing and only
                // clears the start date.
                m_AMOUNT_library += m_BULDING_library;
                m_Culture.m_POPULARITY += (m_BULDING_library * m_Popularity_library);
                m_TIME_START_library = "";
                m_BULDING_library = 0;
            }

            if(m_TIME_BULDING_izdatelstva > 0){
                m_TIME_BULDING_izdatelstva--;
                // Same countdown with 20-day units: with 2 queued, the first finishes when 40 days
                // have fallen below 20.
                if(((m_BULDING_izdatelstva*m_TIME_izdatelstva)-m_TIME_izdatelstva) > m_TIME_BULDING_izdatelstva){
                    m_AMOUNT_izdatelstva++;
                    m_BULDING_izdatelstva--;
                    m_Culture.m_POPULARITY += m_Popularity_izdatelstva;
                }
            }else {
                // With the days used up, the queued units are added and their bonus of 0.08 each
                // goes to popularity.
                m_AMOUNT_izdatelstva += m_BULDING_izdatelstva;
                m_Culture.m_POPULARITY += (m_BULDING_izdatelstva * m_Popularity_izdatelstva);
                m_TIME_START_izdatelstva = "";
                m_BULDING_izdatelstva = 0;
            }

            if(m_TIME_BULDING_museum > 0){
                m_TIME_BULDING_museum--;
                // Same countdown with 30-day units: with 3 queued and 90 days, units finish below
                // 60 days and below 30 days, and the last one on the call after 0 days.
                if(((m_BULDING_museum*m_TIME_museum)-m_TIME_museum) > m_TIME_BULDING_museum){
                    m_AMOUNT_museum++;
                    m_BULDING_museum--;
                    m_Culture.m_POPULARITY += m_Popularity_museum;
                }
            }else {
                // With the days used up, the queued museums are added at 0.15 popularity each.
                m_AMOUNT_museum += m_BULDING_museum;
                m_Culture.m_POPULARITY += (m_BULDING_museum * m_Popularity_museum);
                m_TIME_START_museum = "";
                m_BULDING_museum = 0;
            }

            if(m_TIME_BULDING_cinema > 0){
                m_TIME_BULDING_cinema--;
                // Same countdown with 45-day units: with 2 queued, the first finishes once 90 days
                // have fallen below 45.
                if(((m_BULDING_cinema*m_TIME_cinema)-m_TIME_cinema) > m_TIME_BULDING_cinema){
                    m_AMOUNT_cinema++;
                    m_BULDING_cinema--;
                    m_Culture.m_POPULARITY += m_Popularity_cinema;
                }
            }else {
                // With the days used up, the queued cinemas are added at 0.28 popularity each.
                m_AMOUNT_cinema += m_BULDING_cinema;
                m_Culture.m_POPULARITY += (m_BULDING_cinema * m_Popularity_cinema);
                m_TIME_START_cinema = "";
                m_BULDING_cinema = 0;
            }

            if(m_TIME_BULDING_teater > 0){
                m_TIME_BULDING_teater--;
                // Same countdown with 120-day units: with 2 queued, the first teater finishes once
                // 240 days have fallen below 120.
                if(((m_BULDING_teater*m_TIME_teater)-m_TIME_teater) > m_TIME_BULDING_teater){
                    m_AMOUNT_teater++;
                    m_BULDING_teater--;
                    m_Culture.m_POPULARITY += m_Popularity_teater;
                }
            }else {
                // With the days used up, the queued teater are added at 0.5 popularity each.
                m_AMOUNT_teater += m_BULDING_teater;
                m_Culture.m_POPULARITY += (m_BULDING_teater * m_Popularity_teater);
                m_TIME_START_teater = "";
                m_BULDING_teater = 0;
            }
        }
    }

    // обновление данных на экране
    public void UpdateDataText(){
        // Quality is 100 times the sum of the seven ratings divided by 35, so all seven at 3 give
        // 100·21/35 = 60.
        if(status){

            // качество
            float quality = 100f*(m_Culture.m_Rating_theatre + m_Culture.m_Rating_cinema + m_Culture.m_Rating_tvorsouz +
                    m_Culture.m_Rating_library + m_Culture.m_Rating_museum + m_Culture.m_Rating_smi + m_Culture.m_Rating_izdaniye)/35f;

            // библиотеки
            int max_library = (int) (MyApplication.m_territory[m_StartData.GetId()]*40000f/MyApplication.m_territory[140]);
            // The target is 40000 times the territory entry at m_StartData.GetId() over
            // m_territory[140]. Targets above 100 are rounded down to hundreds and smaller ones
            // are raised to at least 1, so a ratio of 0.5 gives 20000.
            if(max_library > 100){
                max_library = RoundInt(max_library);
            }else {
                if(max_library < 1)max_library = 1;
            }

            // издательства
            int max_izdatelstva = (int) (MyApplication.m_territory[m_StartData.GetId()]*5365f/MyApplication.m_territory[140]);
            // Same scaling with 5365: a ratio of 0.5 gives 2682, which RoundInt turns into 2600.
            if(max_izdatelstva > 100){
                max_izdatelstva = RoundInt(max_izdatelstva);
            }else {
                if(max_izdatelstva < 1)max_izdatelstva = 1;
            }

            // музеи
            int max_museum = (int) (MyApplication.m_territory[m_StartData.GetId()]*608f/MyApplication.m_territory[140]);
            // Same scaling with 608: a ratio of 0.5 gives 304, which becomes 300.
            if(max_museum > 100){
                max_museum = RoundInt(max_museum);
            }else {
                if(max_museum < 1)max_museum = 1;
            }

            // кинотеатры
            int max_cinema = (int) (MyApplication.m_territory[m_StartData.GetId()]*400f/MyApplication.m_territory[140]);
            // Same scaling with 400: a ratio of 0.5 gives 200, which stays 200 after rounding.
            if(max_cinema > 100){
                max_cinema = RoundInt(max_cinema);
            }else {
                if(max_cinema < 1)max_cinema = 1;
            }

            // театры
            int max_teater = (int) (MyApplication.m_territory[m_StartData.GetId()]*140f/MyApplication.m_territory[140]);
            // Same scaling with 140: a ratio of 0.5 gives 70, kept because it is not above 100,
            // while a ratio of 0.005 gives 0, which is raised to 1.
            if(max_teater > 100){
                max_teater = RoundInt(max_teater);
            }else {
                if(max_teater < 1)max_teater = 1;
            }

            // Each score is built count × 30 divided by (target × 1.4 × current population ÷
            // starting population). The BigDecimal division keeps the scale of the product and
            // rounds half up before the float conversion. With population unchanged and a target
            // of 20000, 1000 libraries score 30000 / 28000 ≈ 1.07.
            float f_library = ((m_AMOUNT_library*30f)/Float.parseFloat(m_Culture.m_POPULATION.multiply(new BigDecimal(String.valueOf(max_library*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP).toString()));
            float f_izdatelstva = ((m_AMOUNT_izdatelstva*30f)/Float.parseFloat(m_Culture.m_POPULATION.multiply(new BigDecimal(String.valueOf(max_izdatelstva*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP).toString()));
            float f_museum = ((m_AMOUNT_museum*30f)/Float.parseFloat(m_Culture.m_POPULATION.multiply(new BigDecimal(String.valueOf(max_museum*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP).toString()));
            float f_cinema = ((m_AMOUNT_cinema*30f)/Float.parseFloat(m_Culture.m_POPULATION.multiply(new BigDecimal(String.valueOf(max_cinema*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP).toString()));
            float f_teater = ((m_AMOUNT_teater*30f)/Float.parseFloat(m_Culture.m_POPULATION.multiply(new BigDecimal(String.valueOf(max_teater*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP).toString()));

            //max 200
            float top = 200-((quality/1.3f)+f_library+f_izdatelstva+f_museum+f_cinema+f_teater);
            // Higher quality and more buildings lower the rank, which is pinned to 1..200: quality
            // 65 with scores summing to 10 gives 200 − (50 + 10) = 140.
            if(top < 1){
                top = 1;
            }else if(top > 200){
                top = 200;
            }

            // The float rank is printed without decimals, using DecimalFormat's default half-even
            // rounding.
            String text = m_Context.getResources().getString(R.string.culture1)+ dfPopulation.format(top) +m_Context.getResources().getString(R.string.infrastat3);
            m_TOP_TV.setText(text);

            // The quality index is quality/20 plus a tenth of each score, pinned to 1..100:
            // quality 80 with scores summing to 20 gives 4 + 2 = 6%.
            float CULTURE_QUALITY_IND = (quality/20) + (f_library/10) + (f_izdatelstva/10) + (f_museum/10) + (f_cinema/10) + (f_teater/10);
            if(CULTURE_QUALITY_IND < 1)CULTURE_QUALITY_IND = 1;
            if(CULTURE_QUALITY_IND > 100)CULTURE_QUALITY_IND = 100;

            text = m_Context.getResources().getString(R.string.culture2)+ df.format(CULTURE_QUALITY_IND) +"%";
            m_QUALITY_TV.setText(text);

            // Queue labels use the same queued-count and remaining-days format the Click methods
            // write, so a purchase and the next refresh show the same text; built totals go to the
            // amount labels.
            text = " " + m_BULDING_library + " (" + m_TIME_BULDING_library+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_library_TV.setText(text);
            text = " " + m_AMOUNT_library;
            m_AMOUNT_library_TV.setText(text);

            text = " " + m_BULDING_izdatelstva + " (" + m_TIME_BULDING_izdatelstva+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_izdatelstva_TV.setText(text);
            text = " " + m_AMOUNT_izdatelstva;
            m_AMOUNT_izdatelstva_TV.setText(text);

            text = " " + m_BULDING_museum + " (" + m_TIME_BULDING_museum+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_museum_TV.setText(text);
            text = " " + m_AMOUNT_museum;
            m_AMOUNT_museum_TV.setText(text);

            text = " " + m_BULDING_cinema + " (" + m_TIME_BULDING_cinema+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_cinema_TV.setText(text);
            text = " " + m_AMOUNT_cinema;
            m_AMOUNT_cinema_TV.setText(text);

            text = " " + m_BULDING_teater + " (" + m_TIME_BULDING_teater+" "+m_Context.getResources().getString(R.string.day2)+")";
            m_BULDING_teater_TV.setText(text);
            text = " " + m_AMOUNT_teater;
            m_AMOUNT_teater_TV.setText(text);
        }
    }
}
