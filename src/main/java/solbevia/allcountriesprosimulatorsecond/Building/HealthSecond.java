/*
 * Runs a page where five kinds of medical buildings are bought with the treasury held by the
 * Health activity, queued for construction and counted once finished. Touch listeners turn taps
 * and long holds into purchases that deduct money, lengthen a per-kind queue of build days and
 * record when that queue began. UpdateDataBuilding advances every queue by one step per call and
 * moves finished units into the built counts, raising the activity's popularity. UpdateDataText
 * recomputes a 1 to 200 health score and refreshes the labels. State lives in one row of the
 * healthsecond table: the constructor loads it and credits the days that passed since the last
 * save, and SaveDataToBD writes it back.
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

import solbevia.allcountriesprosimulatorsecond.Activity.Health;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HealthSecond {

    private final String TAG = "HealthSecond";

    private final Context m_Context;
    /**
     * Shared helper from DBHelper.getInstance, used both to load and to save the healthsecond row.
     */
    private DBHelper m_DBHelper;
    /**
     * Created last in the constructor; only UpdateDataText reads it, for the country id and the
     * starting population.
     */
    private StartData m_StartData = null;
    private final ScrollView  MainLayout;
    /**
     * Owner of the game state this class reads and changes: treasury, current date, population,
     * ratings and popularity.
     */
    private final Health m_Health;

    /**
     * Price per unit of each kind; it is deducted from the treasury at purchase and shown as a
     * negative label by GetTextView.
     */
    private final int m_COST_clinic = 10_000;
    private final int m_COST_dispanser = 20_000;
    private final int m_COST_polikliniki = 20_000;
    private final int m_COST_rodildom = 25_000;
    private final int m_COST_sanatorii = 30_000;

    /**
     * Days each unit adds to its kind's queue; units of one kind are built one after another, so
     * three clinics queue 30 days.
     */
    private final int m_TIME_clinic = 10;
    private final int m_TIME_dispanser = 20;
    private final int m_TIME_polikliniki = 20;
    private final int m_TIME_rodildom = 25;
    private final int m_TIME_sanatorii = 30;

    /**
     * Finished units per kind; they grow only when a queued unit completes.
     */
    private int m_AMOUNT_clinic = 0;
    private int m_AMOUNT_dispanser = 0;
    private int m_AMOUNT_polikliniki = 0;
    private int m_AMOUNT_rodildom = 0;
    private int m_AMOUNT_sanatorii = 0;

    /**
     * Units per kind that are bought but not yet finished.
     */
    private int m_BULDING_clinic = 0;
    private int m_BULDING_dispanser = 0;
    private int m_BULDING_polikliniki = 0;
    private int m_BULDING_rodildom = 0;
    private int m_BULDING_sanatorii = 0;

    /**
     * Days left until the whole queue of that kind is done, not just its front unit: the per-unit
     * days of all queued units minus the days already worked.
     */
    private int m_TIME_BULDING_clinic = 0;
    private int m_TIME_BULDING_dispanser = 0;
    private int m_TIME_BULDING_polikliniki = 0;
    private int m_TIME_BULDING_rodildom = 0;
    private int m_TIME_BULDING_sanatorii = 0;

    /**
     * Game date as day.month.year text, set when a queue starts from empty and restamped by each
     * save while the queue runs; an empty value skips the catch-up in getDataFromBD, and
     * getAmountDay parses the text back.
     */
    private String m_TIME_START_clinic = "";
    private String m_TIME_START_dispanser = "";
    private String m_TIME_START_polikliniki = "";
    private String m_TIME_START_rodildom = "";
    private String m_TIME_START_sanatorii = "";

    /**
     * Becomes true at the end of the constructor; both Update methods do nothing while it is
     * false.
     */
    private boolean status = false;
    /**
     * True when no stored row was found, so the next SaveDataToBD inserts a row instead of
     * updating the row with id 1.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Popularity added to the Health activity for each finished unit of that kind.
     */
    private final float m_Popularity_clinic = 0.1f;
    private final float m_Popularity_dispanser = 0.2f;
    private final float m_Popularity_polikliniki = 0.2f;
    private final float m_Popularity_rodildom = 0.25f;
    private final float m_Popularity_sanatorii = 0.3f;

    /**
     * Time of the last ACTION_DOWN, shared by all five touch listeners, so a press on any view
     * restarts the timer for all of them.
     */
    private long pressStartTime;
    /**
     * Last no-money dialog, kept so that repeated failed purchases, such as during a long hold,
     * reuse a showing dialog instead of stacking new ones.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Grouped integer format; the float health score is rounded to a whole number when printed.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /**
     * Labels for the finished count of each kind.
     */
    private TextView m_AMOUNT_clinic_TV;
    private TextView m_AMOUNT_dispanser_TV;
    private TextView m_AMOUNT_polikliniki_TV;
    private TextView m_AMOUNT_rodildom_TV;
    private TextView m_AMOUNT_sanatorii_TV;

    /**
     * Labels for the queued count and remaining days of each kind.
     */
    private TextView m_BULDING_clinic_TV;
    private TextView m_BULDING_dispanser_TV;
    private TextView m_BULDING_polikliniki_TV;
    private TextView m_BULDING_rodildom_TV;
    private TextView m_BULDING_sanatorii_TV;

    /**
     * Header label for the computed health score.
     */
    private TextView m_TOP_TV;

    /**
     * Longest press, in milliseconds, that still counts as a tap on release.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Wires the touch listeners and labels, then loads or creates the stored row, in that order;
     * status goes true only after the stored counts are restored. StartData is created last and is
     * needed only by UpdateDataText.
     */
    public HealthSecond(Context context, ScrollView view, Health health){
        m_Context = context;

        m_DBHelper =  DBHelper.getInstance(context);

        MainLayout = view;
        m_Health = health;

        getClickListener();
        GetTextView();
        getDataFromBD();

        status = true;

        m_StartData = new StartData(context);
    }

    /**
     * Buys one clinic only if the treasury stays above zero afterwards: with exactly 10,000 left
     * the purchase is refused, with 10,001 it goes through and leaves 1. The start date is stamped
     * only when the queue was empty, so a running queue keeps its date, and the label is refreshed
     * at once. On shortage it shows the no-money dialog unless one is already showing.
     */
    private void Clickclinic() {
        if(m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_clinic))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "clinic");
            int m = m_Health.m_MONTH + 1;
            // The month gets +1 here, the same offset getAmountDay and SaveDataToBD apply, so
            // stored and current dates compare consistently.
            if (m_TIME_BULDING_clinic == 0) m_TIME_START_clinic = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
            Log.e(TAG, "m_TIME_START_clinic = " + m_TIME_START_clinic);
            m_BULDING_clinic++;
            // Example: 2 clinics queued with 15 days left; buying a third makes 3 queued and 25
            // days left.
            m_TIME_BULDING_clinic += m_TIME_clinic;

            String text = " " + m_BULDING_clinic + " (" + m_TIME_BULDING_clinic + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_clinic_TV.setText(text);
            m_Health.m_MONEY = m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_clinic)));
        } else {
            // The check keeps a hold that fires many failed purchases from opening a new dialog on
            // every move event.
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same purchase flow for the kind priced 20,000 with 20 days per unit; the treasury must stay
     * strictly positive, so exactly 20,000 is not enough.
     */
    private void Clickdispanser() {
        if(m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_dispanser))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "dispanser");
            int m = m_Health.m_MONTH + 1;
            if (m_TIME_BULDING_dispanser == 0) m_TIME_START_dispanser = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
            Log.e(TAG, "m_TIME_START_dispanser = " + m_TIME_START_dispanser);
            m_BULDING_dispanser++;
            m_TIME_BULDING_dispanser += m_TIME_dispanser;

            String text = " " + m_BULDING_dispanser + " (" + m_TIME_BULDING_dispanser + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_dispanser_TV.setText(text);
            m_Health.m_MONEY = m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_dispanser)));
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Purchase flow for the other kind priced 20,000 with 20 days per unit; it shares the no-money
     * dialog field with the other four buttons.
     */
    private void Clickpolikliniki() {
        if(m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_polikliniki))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "polikliniki");
            int m = m_Health.m_MONTH + 1;
            if (m_TIME_BULDING_polikliniki == 0) m_TIME_START_polikliniki = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
            Log.e(TAG, "m_TIME_START_polikliniki = " + m_TIME_START_polikliniki);
            m_BULDING_polikliniki++;
            m_TIME_BULDING_polikliniki += m_TIME_polikliniki;

            String text = " " + m_BULDING_polikliniki + " (" + m_TIME_BULDING_polikliniki + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_polikliniki_TV.setText(text);
            m_Health.m_MONEY = m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_polikliniki)));
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Purchase flow for the 25,000 and 25-day kind; a queue already under construction keeps its
     * start date and just grows by 25 days.
     */
    private void Clickrodildom() {
        if(m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_rodildom))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "rodildom");
            int m = m_Health.m_MONTH + 1;
            if (m_TIME_BULDING_rodildom == 0) m_TIME_START_rodildom = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
            Log.e(TAG, "m_TIME_START_rodildom = " + m_TIME_START_rodildom);
            m_BULDING_rodildom++;
            m_TIME_BULDING_rodildom += m_TIME_rodildom;

            String text = " " + m_BULDING_rodildom + " (" + m_TIME_BULDING_rodildom + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_rodildom_TV.setText(text);
            m_Health.m_MONEY = m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_rodildom)));
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Purchase flow for the 30,000 and 30-day kind, the most expensive and slowest; the check
     * subtracts before comparing, so 30,000 left is refused.
     */
    private void Clicksanatorii() {
        if(m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_sanatorii))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "sanatorii");
            int m = m_Health.m_MONTH + 1;
            if (m_TIME_BULDING_sanatorii == 0) m_TIME_START_sanatorii = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
            Log.e(TAG, "m_TIME_START_sanatorii = " + m_TIME_START_sanatorii);
            m_BULDING_sanatorii++;
            m_TIME_BULDING_sanatorii += m_TIME_sanatorii;

            String text = " " + m_BULDING_sanatorii + " (" + m_TIME_BULDING_sanatorii + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_sanatorii_TV.setText(text);
            m_Health.m_MONEY = m_Health.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_sanatorii)));
        } else {
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    // Подключение TextView из Health
    private void GetTextView() {
        // Finds the label views inside the given ScrollView and fills the fixed per-unit duration
        // and price labels once; the queue and count labels are filled later by the purchase
        // methods and UpdateDataText. The click methods and UpdateDataText write into these
        // fields, so it must run before either.
        m_AMOUNT_clinic_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_dispanser_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_polikliniki_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_rodildom_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_sanatorii_TV = MainLayout.findViewById(R.id.textView103);

        m_BULDING_clinic_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_dispanser_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_polikliniki_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_rodildom_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_sanatorii_TV = MainLayout.findViewById(R.id.textView104);

        m_TOP_TV = MainLayout.findViewById(R.id.textView323);

        // Duration labels use the day1 string while queue labels use day2, for example " 10 "
        // followed by day1 for a clinic.
        TextView time1 = MainLayout.findViewById(R.id.time1);
        time1.setText(" " + m_TIME_clinic + " " + m_Context.getResources().getString(R.string.day1));
        TextView time2 = MainLayout.findViewById(R.id.time2);
        time2.setText(" " + m_TIME_dispanser + " " + m_Context.getResources().getString(R.string.day1));
        TextView time5 = MainLayout.findViewById(R.id.time3);
        time5.setText(" " + m_TIME_polikliniki + " " + m_Context.getResources().getString(R.string.day1));
        TextView time6 = MainLayout.findViewById(R.id.time4);
        time6.setText(" " + m_TIME_rodildom + " " + m_Context.getResources().getString(R.string.day1));
        TextView time7 = MainLayout.findViewById(R.id.time5);
        time7.setText(" " + m_TIME_sanatorii + " " + m_Context.getResources().getString(R.string.day1));

        // Prices show with grouping separators and a leading minus, such as " -10,000" in a locale
        // that groups with commas.
        DecimalFormat format = new DecimalFormat("#,###");
        TextView cost1 = MainLayout.findViewById(R.id.cost1);
        cost1.setText(" -" + format.format(m_COST_clinic));
        TextView cost2 = MainLayout.findViewById(R.id.cost2);
        cost2.setText(" -" + format.format(m_COST_dispanser));
        TextView cost5 = MainLayout.findViewById(R.id.cost3);
        cost5.setText(" -" + format.format(m_COST_polikliniki));
        TextView cost6 = MainLayout.findViewById(R.id.cost4);
        cost6.setText(" -" + format.format(m_COST_rodildom));
        TextView cost7 = MainLayout.findViewById(R.id.cost5);
        cost7.setText(" -" + format.format(m_COST_sanatorii));
    }

    /**
     * Truncates to hundreds by overwriting the last two digits with zeros: 427 becomes 400 and
     * 1,299 becomes 1,200. It needs at least two digits; UpdateDataText calls it only for values
     * above 100.
     */
    private int RoundInt(int number){
        char[] chars = String.valueOf(number).toCharArray();
        chars[chars.length-1] = '0'; chars[chars.length-2] = '0';
        String str = "";
        for (char s: chars) str += s;
        return Integer.parseInt(str);
    }

    /**
     * Approximates the game days between a stored day.month.year date and the activity's current
     * date, counting every year as 365 days and every month as 30. Example: a start of day 5 of
     * month 3 and a current day 20 of month 4 in the same year give 0 + 30 + 15 = 45. Text that
     * does not split into exactly three parts, such as an empty string, yields 0; a stored date
     * after the current one gives a negative result.
     */
    private int getAmountDay(String _data){
        int amount = 0;
        // split takes a regular expression, so the dot has to be escaped.
        String[] data_split = _data.split("\\.");
        if(data_split.length == 3) {
            int d2 = Integer.parseInt(data_split[0]);
            int m2 = Integer.parseInt(data_split[1]);
            int y2 = Integer.parseInt(data_split[2]);
            int m = m_Health.m_MONTH + 1;

            amount = (m_Health.m_YEAR - y2) * 365 + (m - m2) * 30 + (m_Health.m_DAY - d2);
        }
        return amount;
    }

    /**
     * Attaches the same touch logic to each of the five building views, each bound to its own
     * purchase method. A release within 200 ms buys one unit; holding past 800 ms tints the view
     * and buys again on every move event while money allows; a release between those times buys
     * nothing.
     */
    private void getClickListener(){
        // 1
        MainLayout.findViewById(R.id.clinic).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Shared field, so the timer belongs to the latest press on any of the five
                    // views.
                    pressStartTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    long pressDuration = System.currentTimeMillis() - pressStartTime;
                    // Example: a move event 900 ms after the down event buys one unit, and each
                    // further move event buys another.
                    if (pressDuration > 800) {
                        view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);;
                        view.invalidate();

                        Clickclinic();
                    }
                    break;
                // Cancel removes the tint without buying, as happens when the enclosing ScrollView
                // takes over a scroll gesture.
                case MotionEvent.ACTION_CANCEL:
                    view.getBackground().clearColorFilter();
                    view.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                    // Only short taps buy on release: 150 ms buys once, 500 ms buys nothing, and a
                    // hold past 800 ms has already bought during its move events.
                    if(pressDuration1 < MAX_CLICK_DURATION) Clickclinic();
                    view.getBackground().clearColorFilter();
                    view.invalidate();
                    break;
            }
            // Consuming every event, ACTION_DOWN included, is what keeps the later move and up
            // events coming to this listener.
            return true;
            }
        });
        // 2
        MainLayout.findViewById(R.id.dispanser).setOnTouchListener(new View.OnTouchListener() {
            // Same tap and hold rules as the first listener, bound to Clickdispanser.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);;
                            view.invalidate();

                            Clickdispanser();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        // A tap under 200 ms buys one unit of 20,000; the tint is cleared whether
                        // or not anything was bought.
                        if(pressDuration1 < MAX_CLICK_DURATION)  Clickdispanser();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        // 3
        MainLayout.findViewById(R.id.polikliniki).setOnTouchListener(new View.OnTouchListener() {
            // Same tap and hold rules, bound to Clickpolikliniki.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);;
                            view.invalidate();

                            Clickpolikliniki();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if(pressDuration1 < MAX_CLICK_DURATION) Clickpolikliniki();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        // 4
        MainLayout.findViewById(R.id.rodildom).setOnTouchListener(new View.OnTouchListener() {
            // Same tap and hold rules, bound to Clickrodildom.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);;
                            view.invalidate();

                            Clickrodildom();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if(pressDuration1 < MAX_CLICK_DURATION) Clickrodildom();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
        // 5
        MainLayout.findViewById(R.id.sanatorii).setOnTouchListener(new View.OnTouchListener() {
            // Same tap and hold rules, bound to Clicksanatorii; each repeat during a hold costs
            // 30,000.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);;
                            view.invalidate();

                            Clicksanatorii();
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        long pressDuration1 = System.currentTimeMillis() - pressStartTime;
                        if(pressDuration1 < MAX_CLICK_DURATION) Clicksanatorii();
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Reads the single healthsecond row into the fields, or, when the table is empty, flags a
     * first launch and inserts a row of zero counts and empty dates through SaveDataToBD. After
     * loading, each kind with a start date is credited the game days elapsed since that date, so
     * construction carries on across sessions.
     */
    private void getDataFromBD(){
        Cursor m_Cursor;
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();

        m_Cursor = database.query("healthsecond", null, null, null, null, null, null);
        // A null cursor, zero rows or a failed move all count as no saved state; otherwise only
        // the first row is read.
        if(m_Cursor == null || m_Cursor.getCount() <= 0 || !m_Cursor.moveToFirst()) {
            m_FirstLaunch = true;
            // проверка, если не существует, то создаём в бд
            SaveDataToBD();
        }
        else {
            Log.e(TAG,  "CURSOR");

            m_AMOUNT_clinic = m_Cursor.getInt(m_Cursor.getColumnIndex("amountclinic"));
            m_AMOUNT_dispanser = m_Cursor.getInt(m_Cursor.getColumnIndex("amountdispanser"));
            m_AMOUNT_polikliniki = m_Cursor.getInt(m_Cursor.getColumnIndex("amountpolikliniki"));
            m_AMOUNT_rodildom = m_Cursor.getInt(m_Cursor.getColumnIndex("amountrodildom"));
            m_AMOUNT_sanatorii = m_Cursor.getInt(m_Cursor.getColumnIndex("amountsanatorii"));

            m_BULDING_clinic = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingclinic"));
            m_BULDING_dispanser = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingdispanser"));
            m_BULDING_polikliniki = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingpolikliniki"));
            m_BULDING_rodildom = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingrodildom"));
            m_BULDING_sanatorii = m_Cursor.getInt(m_Cursor.getColumnIndex("buildingsanatorii"));

            // Start dates come back as text; an empty one marks a kind with nothing queued at the
            // last save.
            m_TIME_START_clinic = m_Cursor.getString(m_Cursor.getColumnIndex("timeclinic"));
            m_TIME_START_dispanser = m_Cursor.getString(m_Cursor.getColumnIndex("timedispanser"));
            m_TIME_START_polikliniki = m_Cursor.getString(m_Cursor.getColumnIndex("timepolikliniki"));
            m_TIME_START_rodildom = m_Cursor.getString(m_Cursor.getColumnIndex("timerodildom"));
            m_TIME_START_sanatorii = m_Cursor.getString(m_Cursor.getColumnIndex("timesanatorii"));

            m_TIME_BULDING_clinic = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingclinic"));
            m_TIME_BULDING_dispanser = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingdispanser"));
            m_TIME_BULDING_polikliniki = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingpolikliniki"));
            m_TIME_BULDING_rodildom = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingrodildom"));
            m_TIME_BULDING_sanatorii = m_Cursor.getInt(m_Cursor.getColumnIndex("timebuildingsanatorii"));

            // По прошедшим дням высчитываем, сколько зданий достроено
            if(!m_TIME_START_clinic.equals("")){
                // Remaining days drop by the days since the stored date, which SaveDataToBD
                // restamps at every save while the queue runs.
                m_TIME_BULDING_clinic -= getAmountDay(m_TIME_START_clinic);
                // If more days passed than remained, remaining becomes 0 and no units move here;
                // the zero branch of UpdateDataBuilding moves every queued unit to finished on its
                // next call, and an exact 0 takes the same path.
                if(m_TIME_BULDING_clinic < 0) m_TIME_BULDING_clinic = 0;
                else
                if(m_TIME_BULDING_clinic > 0){
                    // Units finished equal the days already worked on the queue divided by the
                    // days per unit, truncated. Example: 3 clinics stored with 25 days left and 12
                    // days elapsed leave 13 days, so (30 - 13) / 10 = 1 is finished and 2 stay
                    // queued. Popularity gains one clinic's bonus for each unit finished.
                    int amount = (m_BULDING_clinic*m_TIME_clinic - m_TIME_BULDING_clinic) / m_TIME_clinic;
                    m_AMOUNT_clinic += amount;
                    if(amount>0) m_Health.m_POPULARITY += amount * m_Popularity_clinic;
                    m_BULDING_clinic -= amount;
                }
            }
            if(!m_TIME_START_dispanser.equals("")){
                // Same catch-up with 20 days per unit: 2 queued with 40 days left and 25 elapsed
                // leave 15, so (40 - 15) / 20 = 1 finishes.
                m_TIME_BULDING_dispanser -= getAmountDay(m_TIME_START_dispanser);
                if(m_TIME_BULDING_dispanser < 0) m_TIME_BULDING_dispanser = 0;
                else
                if(m_TIME_BULDING_dispanser > 0){
                    int amount = (m_BULDING_dispanser*m_TIME_dispanser - m_TIME_BULDING_dispanser) / m_TIME_dispanser;
                    m_AMOUNT_dispanser += amount;
                    if(amount>0) m_Health.m_POPULARITY += amount * m_Popularity_dispanser;
                    m_BULDING_dispanser -= amount;
                }
            }
            if(!m_TIME_START_polikliniki.equals("")){
                // Same catch-up for the other 20-day kind, each finished unit adding 0.2
                // popularity.
                m_TIME_BULDING_polikliniki -= getAmountDay(m_TIME_START_polikliniki);
                if(m_TIME_BULDING_polikliniki < 0) m_TIME_BULDING_polikliniki = 0;
                else
                if(m_TIME_BULDING_polikliniki > 0){
                    int amount = (m_BULDING_polikliniki*m_TIME_polikliniki - m_TIME_BULDING_polikliniki) / m_TIME_polikliniki;
                    m_AMOUNT_polikliniki += amount;
                    if(amount>0) m_Health.m_POPULARITY += amount * m_Popularity_polikliniki;
                    m_BULDING_polikliniki -= amount;
                }
            }
            if(!m_TIME_START_rodildom.equals("")){
                // With 25 days per unit: 2 queued with 50 left and 10 elapsed leave 40, so (50 -
                // 40) / 25 = 0 finishes, yet the remaining time still shrinks.
                m_TIME_BULDING_rodildom -= getAmountDay(m_TIME_START_rodildom);
                if(m_TIME_BULDING_rodildom < 0) m_TIME_BULDING_rodildom = 0;
                else
                if(m_TIME_BULDING_rodildom > 0){
                    int amount = (m_BULDING_rodildom*m_TIME_rodildom - m_TIME_BULDING_rodildom) / m_TIME_rodildom;
                    m_AMOUNT_rodildom += amount;
                    if(amount>0) m_Health.m_POPULARITY += amount * m_Popularity_rodildom;
                    m_BULDING_rodildom -= amount;
                }
            }
            if(!m_TIME_START_sanatorii.equals("")){
                // With 30 days per unit, popularity rises by 0.3 for each unit finished here.
                m_TIME_BULDING_sanatorii -= getAmountDay(m_TIME_START_sanatorii);
                if(m_TIME_BULDING_sanatorii < 0) m_TIME_BULDING_sanatorii = 0;
                else
                if(m_TIME_BULDING_sanatorii > 0){
                    int amount = (m_BULDING_sanatorii*m_TIME_sanatorii - m_TIME_BULDING_sanatorii) / m_TIME_sanatorii;
                    m_AMOUNT_sanatorii += amount;
                    if(amount>0) m_Health.m_POPULARITY += amount * m_Popularity_sanatorii;
                    m_BULDING_sanatorii -= amount;
                }
            }
        }
        // The cursor is closed on both the empty and the loaded path.
        if(m_Cursor != null){
            m_Cursor.close();
        }
    }

    /**
     * Writes all twenty fields into the healthsecond table inside one transaction: an insert on
     * first launch, otherwise an update of the row with id 1. Before writing, every kind whose
     * queue has days left gets the current game date as its start, so that the remaining days and
     * that date describe the queue together and the next load subtracts only the days since this
     * save. Kinds with 0 days left keep their date.
     */
    public void SaveDataToBD() {
        int m = m_Health.m_MONTH + 1;

        if (m_TIME_BULDING_clinic != 0) m_TIME_START_clinic = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
        if (m_TIME_BULDING_dispanser != 0)
            m_TIME_START_dispanser = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
        if (m_TIME_BULDING_polikliniki != 0)
            m_TIME_START_polikliniki = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
        if (m_TIME_BULDING_rodildom != 0)
            m_TIME_START_rodildom = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;
        if (m_TIME_BULDING_sanatorii != 0)
            m_TIME_START_sanatorii = m_Health.m_DAY + "." + m + "." + m_Health.m_YEAR;

        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("amountclinic", m_AMOUNT_clinic);
            contentValues.put("amountdispanser", m_AMOUNT_dispanser);
            contentValues.put("amountpolikliniki", m_AMOUNT_polikliniki);
            contentValues.put("amountrodildom", m_AMOUNT_rodildom);
            contentValues.put("amountsanatorii", m_AMOUNT_sanatorii);

            contentValues.put("buildingclinic", m_BULDING_clinic);
            contentValues.put("buildingdispanser", m_BULDING_dispanser);
            contentValues.put("buildingpolikliniki", m_BULDING_polikliniki);
            contentValues.put("buildingrodildom", m_BULDING_rodildom);
            contentValues.put("buildingsanatorii", m_BULDING_sanatorii);

            contentValues.put("timeclinic", m_TIME_START_clinic);
            contentValues.put("timedispanser", m_TIME_START_dispanser);
            contentValues.put("timepolikliniki", m_TIME_START_polikliniki);
            contentValues.put("timerodildom", m_TIME_START_rodildom);
            contentValues.put("timesanatorii", m_TIME_START_sanatorii);

            contentValues.put("timebuildingclinic", m_TIME_BULDING_clinic);
            contentValues.put("timebuildingdispanser", m_TIME_BULDING_dispanser);
            contentValues.put("timebuildingpolikliniki", m_TIME_BULDING_polikliniki);
            contentValues.put("timebuildingrodildom", m_TIME_BULDING_rodildom);
            contentValues.put("timebuildingsanatorii", m_TIME_BULDING_sanatorii);

            // The flag is cleared after the insert, so later saves update the row instead of
            // adding another.
            if (m_FirstLaunch) {
                database.insert("healthsecond", null, contentValues);
                m_FirstLaunch = false;
            } else {
                database.update("healthsecond", contentValues, "id = 1", null);
            }

            // Without this mark endTransaction rolls the writes back; an exception inside the try
            // leaves it unset and the writes are discarded.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Advances every queue by one step per call. A unit finishes when the queued work minus one
     * unit exceeds the remaining days, so at most one unit per kind finishes in a call; once
     * remaining reaches 0, every unit still queued finishes on the next call, which also clears
     * the start date. Each finished unit raises the activity's popularity by that kind's bonus.
     */
    public void UpdateDataBuilding() {
        if(status) {
            if (m_TIME_BULDING_clinic > 0) {
                m_TIME_BULDING_clinic--;
                // Example with 2 clinics and 20 days: remaining falls from 19 to 10 with nothing
                // done; at 9, 20 - 10 = 10 > 9, so one finishes and 1 stays queued. At 0, 10 - 10
                // = 0 is not above 0, so the last clinic is moved by the zero branch on the
                // following call.
                if (m_BULDING_clinic * m_TIME_clinic - m_TIME_clinic > m_TIME_BULDING_clinic) {
                    m_AMOUNT_clinic++;
                    m_BULDING_clinic--;
                    m_Health.m_POPULARITY += m_Popularity_clinic;
                }
            } else {
                // Runs on every call while the queue is idle too; with nothing queued it adds 0
                // units and 0 popularity and keeps the date empty.
                m_AMOUNT_clinic += m_BULDING_clinic;
                m_Health.m_POPULARITY += m_BULDING_clinic * m_Popularity_clinic;
                m_TIME_START_clinic = "";
                m_BULDING_clinic = 0;
            }
            // Same stepping with 20 days per unit: 1 queued with 20 days finishes through the zero
            // branch one call after remaining hits 0.
            if (m_TIME_BULDING_dispanser > 0) {
                m_TIME_BULDING_dispanser--;
                if (m_BULDING_dispanser * m_TIME_dispanser - m_TIME_dispanser > m_TIME_BULDING_dispanser) {
                    m_AMOUNT_dispanser++;
                    m_BULDING_dispanser--;
                    m_Health.m_POPULARITY += m_Popularity_dispanser;
                }
            } else {
                m_AMOUNT_dispanser += m_BULDING_dispanser;
                m_Health.m_POPULARITY += m_BULDING_dispanser * m_Popularity_dispanser;
                m_TIME_START_dispanser = "";
                m_BULDING_dispanser = 0;
            }
            // Same stepping for the other 20-day kind.
            if (m_TIME_BULDING_polikliniki > 0) {
                m_TIME_BULDING_polikliniki--;
                if (m_BULDING_polikliniki * m_TIME_polikliniki - m_TIME_polikliniki > m_TIME_BULDING_polikliniki) {
                    m_AMOUNT_polikliniki++;
                    m_BULDING_polikliniki--;
                    m_Health.m_POPULARITY += m_Popularity_polikliniki;
                }
            } else {
                m_AMOUNT_polikliniki += m_BULDING_polikliniki;
                m_Health.m_POPULARITY += m_BULDING_polikliniki * m_Popularity_polikliniki;
                m_TIME_START_polikliniki = "";
                m_BULDING_polikliniki = 0;
            }
            // Same stepping with 25 days per unit and 0.25 popularity per finished unit.
            if (m_TIME_BULDING_rodildom > 0) {
                m_TIME_BULDING_rodildom--;
                if (m_BULDING_rodildom * m_TIME_rodildom - m_TIME_rodildom > m_TIME_BULDING_rodildom) {
                    m_AMOUNT_rodildom++;
                    m_BULDING_rodildom--;
                    m_Health.m_POPULARITY += m_Popularity_rodildom;
                }
            } else {
                m_AMOUNT_rodildom += m_BULDING_rodildom;
                m_Health.m_POPULARITY += m_BULDING_rodildom * m_Popularity_rodildom;
                m_TIME_START_rodildom = "";
                m_BULDING_rodildom = 0;
            }
            // Same stepping with 30 days per unit and 0.3 popularity per finished unit.
            if (m_TIME_BULDING_sanatorii > 0) {
                m_TIME_BULDING_sanatorii--;
                if (m_BULDING_sanatorii * m_TIME_sanatorii - m_TIME_sanatorii > m_TIME_BULDING_sanatorii) {
                    m_AMOUNT_sanatorii++;
                    m_BULDING_sanatorii--;
                    m_Health.m_POPULARITY += m_Popularity_sanatorii;
                }
            } else {
                m_AMOUNT_sanatorii += m_BULDING_sanatorii;
                m_Health.m_POPULARITY += m_BULDING_sanatorii * m_Popularity_sanatorii;
                m_TIME_START_sanatorii = "";
                m_BULDING_sanatorii = 0;
            }
        }
    }

    /**
     * Recomputes the health score in the header and rewrites all ten count labels from the current
     * fields. The score starts at 200 and drops by 1.5 times the averaged ratings and by one
     * coverage term per kind, then is kept within 1 to 200.
     */
    public void UpdateDataText(){
        if(status) {
            // Eight ratings summed, divided by 40 and multiplied by 100: if each were 5, the sum
            // of 40 gives 100, which takes 150 off the score.
            float ratingAverage = 100f*(m_Health.m_Rating_liky + m_Health.m_Rating_poliklinika + m_Health.m_Rating_bolnitsa + m_Health.m_Rating_sanatorii +
            m_Health.m_Rating_vakcyny + m_Health.m_Rating_rak + m_Health.m_Rating_tuberkuloz + m_Health.m_Rating_tools) / (4*10);
            // The target unit count per kind scales this country's territory against entry 140 of
            // the territory table, times a per-kind factor and 2; for a territory ratio of 0.5,
            // clinics give 0.5 * 427 * 2 = 427, which RoundInt trims to 400.
            int clinic_Units = (int) (MyApplication.m_territory[m_StartData.GetId()]*427f/MyApplication.m_territory[140] * 2);
            // Counts above 100 are trimmed to hundreds, and counts below 1 become 1, so every
            // target is at least one unit.
            if(clinic_Units>100) clinic_Units = RoundInt(clinic_Units);
            else if(clinic_Units<1) clinic_Units = 1;

            int dispanser_Units = (int) (MyApplication.m_territory[m_StartData.GetId()]*85f/MyApplication.m_territory[140] * 2);
            if(dispanser_Units>100) dispanser_Units = RoundInt(dispanser_Units);
            else if(dispanser_Units<1) dispanser_Units = 1;

            int polikliniki_Units = (int) (MyApplication.m_territory[m_StartData.GetId()]*1200f/MyApplication.m_territory[140] * 2);
            if(polikliniki_Units>100) polikliniki_Units = RoundInt(polikliniki_Units);
            else if(polikliniki_Units<1) polikliniki_Units = 1;

            int rodildom_Units = (int) (MyApplication.m_territory[m_StartData.GetId()]*74f/MyApplication.m_territory[140] * 2);
            if(rodildom_Units>100) rodildom_Units = RoundInt(rodildom_Units);
            else if(rodildom_Units<1) rodildom_Units = 1;

            int sanatorii_Units = (int) (MyApplication.m_territory[m_StartData.GetId()]*93f/MyApplication.m_territory[140] * 2);
            if(sanatorii_Units>100) sanatorii_Units = RoundInt(sanatorii_Units);
            else if(sanatorii_Units<1) sanatorii_Units = 1;

            // Each coverage term is 20 times the finished units over the target units times 1.4,
            // scaled by current population relative to the starting population. Example: with
            // population unchanged and a target of 400 clinics the divisor is 560, so 56 clinics
            // subtract 20 * 56 / 560 = 2. The BigDecimal divide uses rounding mode 4, half-up, at
            // the product's scale, and the text is then parsed to a float.
            float popularity = 200 - ( 1.5f*ratingAverage + 20*m_AMOUNT_clinic/Float.parseFloat(m_Health.m_POPULATION.multiply(
                    new BigDecimal(String.valueOf(clinic_Units*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString()) +
                    20*m_AMOUNT_dispanser/Float.parseFloat(m_Health.m_POPULATION.multiply(
                            new BigDecimal(String.valueOf(dispanser_Units*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString()) +
                    20*m_AMOUNT_polikliniki/Float.parseFloat(m_Health.m_POPULATION.multiply(
                            new BigDecimal(String.valueOf(polikliniki_Units*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString()) +
                    20*m_AMOUNT_rodildom/Float.parseFloat(m_Health.m_POPULATION.multiply(
                            new BigDecimal(String.valueOf(rodildom_Units*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString()) +
                    20*m_AMOUNT_sanatorii/Float.parseFloat(m_Health.m_POPULATION.multiply(
                            new BigDecimal(String.valueOf(sanatorii_Units*1.4f))).divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString()));
            // Better ratings and coverage lower the value and weaker ones raise it; the bounds
            // keep it between 1 and 200.
            if(popularity < 1) popularity = 1;
            else if(popularity > 200) popularity = 200;

            // Formatted with the grouping pattern, so a score of 37.6 prints as 38.
            String text = m_Context.getResources().getString(R.string.health1) + dfPopulation.format(popularity) + m_Context.getResources().getString(R.string.infrastat3);
            m_TOP_TV.setText(text);

            // Queue labels repeat the text the purchase methods write, for example " 2 (20 " plus
            // day2 and ")" for two queued clinics.
            text = " " + m_BULDING_clinic + " (" + m_TIME_BULDING_clinic + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_clinic_TV.setText(text);
            text = " " + m_AMOUNT_clinic;
            m_AMOUNT_clinic_TV.setText(text);
            text = " " + m_BULDING_dispanser + " (" + m_TIME_BULDING_dispanser + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_dispanser_TV.setText(text);
            text = " " + m_AMOUNT_dispanser;
            m_AMOUNT_dispanser_TV.setText(text);
            text = " " + m_BULDING_polikliniki + " (" + m_TIME_BULDING_polikliniki + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_polikliniki_TV.setText(text);
            text = " " + m_AMOUNT_polikliniki;
            m_AMOUNT_polikliniki_TV.setText(text);
            text = " " + m_BULDING_rodildom + " (" + m_TIME_BULDING_rodildom + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_rodildom_TV.setText(text);
            text = " " + m_AMOUNT_rodildom;
            m_AMOUNT_rodildom_TV.setText(text);
            text = " " + m_BULDING_sanatorii + " (" + m_TIME_BULDING_sanatorii + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_sanatorii_TV.setText(text);
            text = " " + m_AMOUNT_sanatorii;
            m_AMOUNT_sanatorii_TV.setText(text);
        }
    }
}
