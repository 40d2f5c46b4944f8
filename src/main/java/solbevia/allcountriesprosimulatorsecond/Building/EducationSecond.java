/*
 * Runs a screen of five building kinds (detsad, school, licej, suvorovskoe, vuz): the player
 * orders units by touch, pays from the shared Education money, units finish one after another over
 * time, and the screen shows a rating and a quality figure. The constructor wires the touch
 * listeners and binds the labels. It then loads the saved row from the "educationsecond" table and
 * credits units that finished between the stored date and the current game date. After that,
 * UpdateDataBuilding advances every queue by one day per call, UpdateDataText recomputes the
 * figures and redraws, and SaveDataToBD writes the row back; the first two are gated by status.
 * Counts, queues and dates live in this object, while money, popularity, the date, population and
 * ratings are read from or written to the Education object.
 */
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

import solbevia.allcountriesprosimulatorsecond.Activity.Education;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class EducationSecond {
    private final String TAG = "EducationSecond";
    private final ScrollView MainLayout;
    private final Context m_Context;
    private final Education m_Education;
    /**
     * Created last in the constructor; UpdateDataText reads GetId and GetPopulation from it, so it
     * must not run before construction ends.
     */
    private StartData m_StartData = null;
    private DBHelper m_DBHelper;
    private long pressStartTime;      //Начало клика
    private static final int MAX_CLICK_DURATION = 200;  //Максимальное время клика
    /**
     * Price of one unit, charged Count times per order and shown with a leading minus on the cost
     * labels; a 10-unit hold order of detsad costs 30,000.
     */
    private final int m_COST_detsad = 3000;
    private final int m_COST_school = 5000;
    private final int m_COST_licej = 6000;
    private final int m_COST_suvorovskoe = 15000;
    private final int m_COST_vuz = 50000;
    /**
     * Days one unit takes. An order of Count units adds Count times this to that kind's remaining
     * days, so 10 detsad add 100 days.
     */
    private final int m_TIME_detsad = 10;
    private final int m_TIME_school = 15;
    private final int m_TIME_licej = 15;
    private final int m_TIME_suvorovskoe = 30;
    private final int m_TIME_vuz = 180;
    /**
     * Finished units per kind, raised by UpdateDataBuilding and by the catch-up in getDataFromBD;
     * UpdateDataText turns them into the Per* terms of the rating and quality.
     */
    private int m_AMOUNT_detsad = 0;
    private int m_AMOUNT_school = 0;
    private int m_AMOUNT_licej = 0;
    private int m_AMOUNT_suvorovskoe = 0;
    private int m_AMOUNT_vuz = 0;
    /**
     * Units still queued per kind. They are built one after another, so after normal orders and
     * ticks, n queued units with unit time T have remaining days above (n - 1) * T and at most n *
     * T.
     */
    private int m_BULDING_detsad = 0;
    private int m_BULDING_school = 0;
    private int m_BULDING_licej = 0;
    private int m_BULDING_suvorovskoe = 0;
    private int m_BULDING_vuz = 0;
    /**
     * Days left until the whole queue of that kind is done, not just its front unit. At zero, the
     * next UpdateDataBuilding call credits everything still in m_BULDING_ at once.
     */
    private int m_TIME_BULDING_detsad = 0;
    private int m_TIME_BULDING_school = 0;
    private int m_TIME_BULDING_licej = 0;
    private int m_TIME_BULDING_suvorovskoe = 0;
    private int m_TIME_BULDING_vuz = 0;
    /**
     * Dates in the form day.month.year with the month written as m_MONTH + 1, read back by
     * getAmountDay. A Click sets one only for an empty queue, SaveDataToBD overwrites it with the
     * current date while days are pending, and UpdateDataBuilding empties it once the queue is
     * drained. On load it therefore marks the date at which the saved remaining-days figure was
     * valid.
     */
    private String m_TIME_START_detsad = "";
    private String m_TIME_START_school = "";
    private String m_TIME_START_licej = "";
    private String m_TIME_START_suvorovskoe = "";
    private String m_TIME_START_vuz = "";
    /**
     * Whole-number format with grouping, used to print the rating.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    /**
     * Up to three decimals, used for the quality percent.
     */
    private final DecimalFormat df = new DecimalFormat("#,###.###");
    /**
     * Last insufficient-money dialog, kept so that repeated failed orders, such as those from MOVE
     * events during a hold, show at most one dialog at a time.
     */
    private AlertDialog myAlertDialog = null;
    /**
     * Raised only after the saved row and offline progress have been applied; UpdateDataBuilding
     * and UpdateDataText do nothing while it is false.
     */
    private boolean status = false;
    /**
     * True only when no saved row existed, so the next SaveDataToBD inserts instead of updating
     * row id 1; it is cleared after that insert.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Added to the shared m_POPULARITY for each finished unit, both on a tick and in the offline
     * catch-up; one vuz adds 0.5.
     */
    private final float m_Popularity_detsad = 0.03F;
    private final float m_Popularity_school = 0.05F;
    private final float m_Popularity_licej = 0.06F;
    private final float m_Popularity_suvorovskoe = 0.15F;
    private final float m_Popularity_vuz = 0.5F;
    /**
     * Finished-unit labels. The m_BULDING_ labels below show queued units followed by remaining
     * days in brackets, e.g. " 2 (15 " plus the day2 string and ")".
     */
    private TextView m_AMOUNT_detsad_TV;
    private TextView m_AMOUNT_school_TV;
    private TextView m_AMOUNT_licej_TV;
    private TextView m_AMOUNT_suvorovskoe_TV;
    private TextView m_AMOUNT_vuz_TV;
    private TextView m_BULDING_detsad_TV;
    private TextView m_BULDING_school_TV;
    private TextView m_BULDING_licej_TV;
    private TextView m_BULDING_suvorovskoe_TV;
    private TextView m_BULDING_vuz_TV;
    /**
     * Rating and quality labels, written only by UpdateDataText.
     */
    private TextView m_TOP_TV;
    private TextView m_QUALITY_TV;

    public EducationSecond(Context context, ScrollView MainLayout, Education education) {
        this.m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        this.MainLayout = MainLayout;
        this.m_Education = education;

        getClickListener();
        GetTextView();
        // Loads or creates the saved row and credits offline progress. It reads the date and adds
        // popularity on m_Education, so that object must already hold the current date and
        // popularity when this is constructed.
        getDataFromBD();
        // Raised before m_StartData is assigned, but the constructor finishes both before
        // returning control to callers.
        status = true;
        m_StartData = new StartData(context);
    }

    /**
     * Orders Count detsad units in one purchase. The check requires money minus the total cost to
     * stay strictly above zero, so an order that would leave exactly zero is refused. For example,
     * with 30,000 money a 10-unit order of 30,000 is refused, but a 1-unit order is bought. On
     * success the units join the queue, the remaining days grow by Count times 10, the queue label
     * is refreshed at once, and the cost is taken from the shared money.
     */
    private void Clickdetsad(int Count) {
        int Cost = m_COST_detsad * Count;
        if (m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "detsad");
            int Month = m_Education.m_MONTH + 1;
            // The start date is set only for an empty queue, so adding to a running queue keeps
            // the earlier date until the next save replaces it.
            if (m_TIME_BULDING_detsad == 0)
                m_TIME_START_detsad = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
            Log.e(TAG, "m_TIME_START_detsad = " + m_TIME_START_detsad);
            m_BULDING_detsad += Count;
            m_TIME_BULDING_detsad += (Count * m_TIME_detsad);
            String Text = " " + m_BULDING_detsad + " (" + m_TIME_BULDING_detsad + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_detsad_TV.setText(Text);
            m_Education.m_MONEY = m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = builder.create();
            myAlertDialog.show();
        }
    }

    /**
     * Same flow as Clickdetsad with the licej price of 6,000 and 15 days per unit; a hold order of
     * 10 costs 60,000 and adds 150 days.
     */
    private void Clicklicej(int Count) {
        int Cost = m_COST_licej * Count;
        if (m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "licej");
            int Month = m_Education.m_MONTH + 1;
            if (m_TIME_BULDING_licej == 0)
                m_TIME_START_licej = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
            Log.e(TAG, "m_TIME_START_licej = " + m_TIME_START_licej);
            m_BULDING_licej += Count;
            m_TIME_BULDING_licej += (Count * m_TIME_licej);
            String Text = " " + m_BULDING_licej + " (" + m_TIME_BULDING_licej + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_licej_TV.setText(Text);
            m_Education.m_MONEY = m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = builder.create();
            myAlertDialog.show();
        }
    }

    /**
     * Same flow as Clickdetsad at 5,000 and 15 days per unit; a hold order of 10 costs 50,000 and
     * adds 150 days.
     */
    private void Clickschool(int Count) {
        int Cost = m_COST_school * Count;
        if (m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "school");
            int Month = m_Education.m_MONTH + 1;
            if (m_TIME_BULDING_school == 0)
                m_TIME_START_school = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
            Log.e(TAG, "m_TIME_START_school = " + m_TIME_START_school);
            m_BULDING_school += Count;
            m_TIME_BULDING_school += (Count * m_TIME_school);
            String Text = " " + m_BULDING_school + " (" + m_TIME_BULDING_school + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_school_TV.setText(Text);
            m_Education.m_MONEY = m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = builder.create();
            myAlertDialog.show();
        }
    }

    /**
     * Same flow as Clickdetsad at 15,000 and 30 days per unit; the hold listener passes 5, which
     * costs 75,000 and adds 150 days.
     */
    private void Clicksuvorovskoe(int Count) {
        int Cost = m_COST_suvorovskoe * Count;
        if (m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "suvorovskoe");
            int Month = m_Education.m_MONTH + 1;
            if (m_TIME_BULDING_suvorovskoe == 0)
                m_TIME_START_suvorovskoe = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
            Log.e(TAG, "m_TIME_START_suvorovskoe = " + m_TIME_START_suvorovskoe);
            m_BULDING_suvorovskoe += Count;
            m_TIME_BULDING_suvorovskoe += (Count * m_TIME_suvorovskoe);
            String Text = " " + m_BULDING_suvorovskoe + " (" + m_TIME_BULDING_suvorovskoe + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_suvorovskoe_TV.setText(Text);
            m_Education.m_MONEY = m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = builder.create();
            myAlertDialog.show();
        }
    }

    /**
     * Single-unit variant. Both a tap and each qualifying hold event order exactly one vuz at
     * 50,000, adding 180 days to the queue.
     */
    private void Clickvuz() {
        int Cost = m_COST_vuz;
        if (m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost))).compareTo(BigDecimal.ZERO) > 0) {
            Log.e(TAG, "vuz");
            int Month = m_Education.m_MONTH + 1;
            if (m_TIME_BULDING_vuz == 0)
                m_TIME_START_vuz = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
            Log.e(TAG, "m_TIME_START_vuz = " + m_TIME_START_vuz);
            m_BULDING_vuz += 1;
            m_TIME_BULDING_vuz += (1 * m_TIME_vuz);
            String Text = " " + m_BULDING_vuz + " (" + m_TIME_BULDING_vuz + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_vuz_TV.setText(Text);
            m_Education.m_MONEY = m_Education.m_MONEY.subtract(new BigDecimal(String.valueOf(Cost)));
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = builder.create();
            myAlertDialog.show();
        }
    }

    /**
     * Binds the labels that the other methods write, and fills the fixed per-unit time and cost
     * labels once. These labels are never rewritten because the times and prices are constants.
     */
    private void GetTextView() {
        m_AMOUNT_detsad_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_school_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_licej_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_suvorovskoe_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_vuz_TV = MainLayout.findViewById(R.id.textView103);
        m_BULDING_detsad_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_school_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_licej_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_suvorovskoe_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_vuz_TV = MainLayout.findViewById(R.id.textView104);
        m_TOP_TV = MainLayout.findViewById(R.id.textView326);
        m_QUALITY_TV = MainLayout.findViewById(R.id.textView327);
        TextView TextView_day_1 = MainLayout.findViewById(R.id.time1);
        TextView_day_1.setText(" " + m_TIME_detsad + " " + m_Context.getResources().getString(R.string.day1));
        TextView_day_1 = MainLayout.findViewById(R.id.time2);
        TextView_day_1.setText(" " + m_TIME_school + " " + m_Context.getResources().getString(R.string.day1));
        TextView_day_1 = MainLayout.findViewById(R.id.time3);
        TextView_day_1.setText(" " + m_TIME_licej + " " + m_Context.getResources().getString(R.string.day1));
        TextView_day_1 = MainLayout.findViewById(R.id.time4);
        TextView_day_1.setText(" " + m_TIME_suvorovskoe + " " + m_Context.getResources().getString(R.string.day1));
        TextView_day_1 = MainLayout.findViewById(R.id.time5);
        TextView_day_1.setText(" " + m_TIME_vuz + " " + m_Context.getResources().getString(R.string.day1));
        // This local format hides the field df, so costs print as whole numbers with grouping,
        // e.g. 50000 as " -50,000" where the locale groups with commas.
        DecimalFormat df = new DecimalFormat("#,###");
        TextView_day_1 = MainLayout.findViewById(R.id.cost1);
        TextView_day_1.setText(" -" + df.format(m_COST_detsad));
        TextView_day_1 = MainLayout.findViewById(R.id.cost2);
        TextView_day_1.setText(" -" + df.format(m_COST_school));
        TextView_day_1 = MainLayout.findViewById(R.id.cost3);
        TextView_day_1.setText(" -" + df.format(m_COST_licej));
        TextView_day_1 = MainLayout.findViewById(R.id.cost4);
        TextView_day_1.setText(" -" + df.format(m_COST_suvorovskoe));
        TextView_day_1 = MainLayout.findViewById(R.id.cost5);
        TextView_day_1.setText(" -" + df.format(m_COST_vuz));
    }

    /**
     * Rounds down to whole hundreds by overwriting the last two digits with zeros, e.g. 12345
     * becomes 12300 and 199 becomes 100. It needs at least two digits; UpdateDataText calls it
     * only for values above 100.
     */
    private int RoundInt(int Int) {
        //Округление Int по разрядам
        char[] mSeparator = String.valueOf(Int).toCharArray();
        mSeparator[mSeparator.length - 1] = '0';
        mSeparator[mSeparator.length - 2] = '0';
        String mResponse = "";
        for (char c : mSeparator) mResponse += c;
        return Integer.parseInt(mResponse);
    }

    /**
     * Counts days from a stored day.month.year string to the current date on m_Education, using
     * 365-day years and 30-day months. For example, from "5.3.2020" to day 10 with m_MONTH 3 in
     * 2020 gives 30 + 5 = 35. A string that does not split into three parts, such as the empty
     * one, yields 0, and a stored date after the current one gives a negative count.
     */
    private int getAmountDay(String Data) {
        String[] sData = Data.split("\\.");
        int day = 0;
        if (sData.length == 3) {
            int day_player = Integer.parseInt(sData[0]);
            int month = Integer.parseInt(sData[1]);
            int year = Integer.parseInt(sData[2]);
            // The stored month was written as m_MONTH + 1, so the same +1 is applied before
            // subtracting to compare like with like.
            int Month = m_Education.m_MONTH + 1;
            day = ((m_Education.m_YEAR - year) * 365) + ((Month - month) * 30);
            day += (m_Education.m_DAY - day_player);
        }
        return day;
    }

    /**
     * Gives each of the five buttons the same press logic, built on the one shared pressStartTime.
     * A release within 200 ms orders one unit. Once a press has lasted over 800 ms, every
     * ACTION_MOVE event tints the button and places a bulk order: 10 detsad, school or licej, 5
     * suvorovskoe, or 1 vuz. A long hold that keeps producing MOVE events can therefore order many
     * times. UP and CANCEL remove the tint.
     */
    private void getClickListener() {
        MainLayout.findViewById(R.id.detsad).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Each gesture's DOWN overwrites this shared start time before that
                        // gesture's UP or MOVE reads it.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // Short taps only. A release at 200 ms or later orders nothing itself,
                        // though MOVE events during the hold may already have ordered.
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickdetsad(1);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        long stayPress = System.currentTimeMillis() - pressStartTime;
                        // Past 800 ms, every MOVE event repeats the bulk order, so the amount
                        // ordered depends on how many MOVE events arrive; each repeat is checked
                        // against money on its own.
                        if (stayPress > 800) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickdetsad(10);
                        }
                        break;
                }
                // Returning true consumes the whole gesture, so the view's own click handling does
                // not run.
                return true;
            }
        });
        MainLayout.findViewById(R.id.school).setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = (System.currentTimeMillis() - pressStartTime);
                        if (pressDuration < MAX_CLICK_DURATION) Clickschool(1);
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        long stayPress = System.currentTimeMillis() - pressStartTime;
                        if (stayPress > 800) {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickschool(10);
                        }
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.licej).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clicklicej(1);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        long stayPress = System.currentTimeMillis() - pressStartTime;
                        if (stayPress > 800) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clicklicej(10);
                        }
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.suvorovskoe).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clicksuvorovskoe(1);
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        long stayPress = System.currentTimeMillis() - pressStartTime;
                        if (stayPress > 800) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // Hold orders for this kind come in fives, i.e. 75,000 and 150 days
                            // per MOVE event past 800 ms.
                            Clicksuvorovskoe(5);
                        }
                        break;
                }
                return true;
            }
        });
        MainLayout.findViewById(R.id.vuz).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickvuz();
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        long stayPress = System.currentTimeMillis() - pressStartTime;
                        if (stayPress > 800) {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // Hold orders for vuz are one unit per MOVE event, each costing
                            // 50,000.
                            Clickvuz();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Reads the first row of the table into the fields. Then, for each kind with a stored date, it
     * subtracts the days elapsed since that date from the saved remaining days and credits the
     * units finished meanwhile. With no row, it marks a first launch and saves the current state,
     * so that later saves can update row id 1.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("educationsecond", null, null, null,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e(TAG, "CURSOR");
            m_AMOUNT_detsad = cursor.getInt(cursor.getColumnIndex("amountdetsad"));
            m_AMOUNT_school = cursor.getInt(cursor.getColumnIndex("amountschool"));
            m_AMOUNT_licej = cursor.getInt(cursor.getColumnIndex("amountlicej"));
            m_AMOUNT_suvorovskoe = cursor.getInt(cursor.getColumnIndex("amountsuvorovskoe"));
            m_AMOUNT_vuz = cursor.getInt(cursor.getColumnIndex("amountvuz"));
            m_BULDING_detsad = cursor.getInt(cursor.getColumnIndex("buildingdetsad"));
            m_BULDING_school = cursor.getInt(cursor.getColumnIndex("buildingschool"));
            m_BULDING_licej = cursor.getInt(cursor.getColumnIndex("buildinglicej"));
            m_BULDING_suvorovskoe = cursor.getInt(cursor.getColumnIndex("buildingsuvorovskoe"));
            m_BULDING_vuz = cursor.getInt(cursor.getColumnIndex("buildingvuz"));
            m_TIME_START_detsad = cursor.getString(cursor.getColumnIndex("timedetsad"));
            m_TIME_START_school = cursor.getString(cursor.getColumnIndex("timeschool"));
            m_TIME_START_licej = cursor.getString(cursor.getColumnIndex("timelicej"));
            m_TIME_START_suvorovskoe = cursor.getString(cursor.getColumnIndex("timesuvorovskoe"));
            m_TIME_START_vuz = cursor.getString(cursor.getColumnIndex("timevuz"));
            m_TIME_BULDING_detsad = cursor.getInt(cursor.getColumnIndex("timebuildingdetsad"));
            m_TIME_BULDING_school = cursor.getInt(cursor.getColumnIndex("timebuildingschool"));
            m_TIME_BULDING_licej = cursor.getInt(cursor.getColumnIndex("timebuildinglicej"));
            m_TIME_BULDING_suvorovskoe = cursor.getInt(cursor.getColumnIndex("timebuildingsuvorovskoe"));
            m_TIME_BULDING_vuz = cursor.getInt(cursor.getColumnIndex("timebuildingvuz"));
            if (!m_TIME_START_detsad.equals("")){
                // Example: 3 detsad queued, saved remaining 30, 15 days elapsed. Remaining becomes
                // 15, and the lines below count (30 - 15) / 10 = 1 finished unit. That leaves 2
                // queued with 15 days, the same state 15 ticks of UpdateDataBuilding would reach.
                m_TIME_BULDING_detsad -=  getAmountDay(m_TIME_START_detsad);
                // If the elapsed days covered the whole queue, remaining is clamped to 0 and
                // nothing is credited here; at exactly 0 neither branch runs. Either way, the next
                // UpdateDataBuilding call credits all units still queued.
                if(m_TIME_BULDING_detsad < 0)
                    m_TIME_BULDING_detsad = 0;
                else if(m_TIME_BULDING_detsad > 0) {
                    int day = (m_BULDING_detsad * m_TIME_detsad) - m_TIME_BULDING_detsad;
                    // Integer division keeps only whole units, so a partly built unit stays queued
                    // with its share of the remaining days.
                    day = day / m_TIME_detsad;
                    m_AMOUNT_detsad += day;
                    // Popularity is added once for each unit finished offline.
                    if (day > 0) m_Education.m_POPULARITY += day * m_Popularity_detsad;
                    m_BULDING_detsad -= day;
                }
            }
            // Same catch-up as for detsad with 15 days per unit; e.g. 2 queued, saved remaining
            // 30, 10 days elapsed gives remaining 20 and (30 - 20) / 15 = 0 units credited.
            if (!m_TIME_START_school.equals("")){
                m_TIME_BULDING_school -=  getAmountDay(m_TIME_START_school);
                if(m_TIME_BULDING_school < 0)
                    m_TIME_BULDING_school = 0;
                else if(m_TIME_BULDING_school > 0) {
                    int day = (m_BULDING_school * m_TIME_school) - m_TIME_BULDING_school;
                    day = day / m_TIME_school;
                    m_AMOUNT_school += day;
                    if (day > 0) m_Education.m_POPULARITY += day * m_Popularity_school;
                    m_BULDING_school -= day;
                }
            }
            // Same catch-up for licej with 15 days per unit.
            if (!m_TIME_START_licej.equals("")){
                m_TIME_BULDING_licej -=  getAmountDay(m_TIME_START_licej);
                if(m_TIME_BULDING_licej < 0)
                    m_TIME_BULDING_licej = 0;
                else if(m_TIME_BULDING_licej > 0) {
                    int day = (m_BULDING_licej * m_TIME_licej) - m_TIME_BULDING_licej;
                    day = day / m_TIME_licej;
                    m_AMOUNT_licej += day;
                    if (day > 0) m_Education.m_POPULARITY += day * m_Popularity_licej;
                    m_BULDING_licej -= day;
                }
            }
            // Same catch-up with 30 days per unit.
            if (!m_TIME_START_suvorovskoe.equals("")){
                m_TIME_BULDING_suvorovskoe -=  getAmountDay(m_TIME_START_suvorovskoe);
                if(m_TIME_BULDING_suvorovskoe < 0)
                    m_TIME_BULDING_suvorovskoe = 0;
                else if(m_TIME_BULDING_suvorovskoe > 0) {
                    int day = (m_BULDING_suvorovskoe * m_TIME_suvorovskoe) - m_TIME_BULDING_suvorovskoe;
                    day = day / m_TIME_suvorovskoe;
                    m_AMOUNT_suvorovskoe += day;
                    if (day > 0) m_Education.m_POPULARITY += day * m_Popularity_suvorovskoe;
                    m_BULDING_suvorovskoe -= day;
                }
            }
            // Same catch-up with 180 days per unit; e.g. 2 queued, saved remaining 300, 200 days
            // elapsed gives remaining 100 and (360 - 100) / 180 = 1 unit finished, 1 left.
            if (!m_TIME_START_vuz.equals("")){
                m_TIME_BULDING_vuz -=  getAmountDay(m_TIME_START_vuz);
                if(m_TIME_BULDING_vuz < 0)
                    m_TIME_BULDING_vuz = 0;
                else if(m_TIME_BULDING_vuz > 0) {
                    int day = (m_BULDING_vuz * m_TIME_vuz) - m_TIME_BULDING_vuz;
                    day = day / m_TIME_vuz;
                    m_AMOUNT_vuz += day;
                    if (day > 0) m_Education.m_POPULARITY += day * m_Popularity_vuz;
                    m_BULDING_vuz -= day;
                }
            }
        } else {
            // No saved row yet: insert the initial state so that the table has the row later saves
            // update.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Before writing, every kind with days still pending gets the current date as its start, so
     * the row pairs each remaining-days figure with the date it was valid; getDataFromBD later
     * subtracts days counted from that date. All twenty columns are written in one transaction: an
     * insert on first launch, otherwise an update of row id 1. setTransactionSuccessful is reached
     * only if no exception is thrown, so a failed write is rolled back by endTransaction.
     */
    public void SaveDataToBD() {
        int Month = m_Education.m_MONTH + 1;
        if (m_TIME_BULDING_detsad != 0)
            m_TIME_START_detsad = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
        if (m_TIME_BULDING_school != 0)
            m_TIME_START_school = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
        if (m_TIME_BULDING_licej != 0)
            m_TIME_START_licej = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
        if (m_TIME_BULDING_suvorovskoe != 0)
            m_TIME_START_suvorovskoe = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
        if (m_TIME_BULDING_vuz != 0)
            m_TIME_START_vuz = m_Education.m_DAY + "." + Month + "." + m_Education.m_YEAR;
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("amountdetsad", m_AMOUNT_detsad);
            cv.put("amountschool", m_AMOUNT_school);
            cv.put("amountlicej", m_AMOUNT_licej);
            cv.put("amountsuvorovskoe", m_AMOUNT_suvorovskoe);
            cv.put("amountvuz", m_AMOUNT_vuz);
            cv.put("buildingdetsad", m_BULDING_detsad);
            cv.put("buildingschool", m_BULDING_school);
            cv.put("buildinglicej", m_BULDING_licej);
            cv.put("buildingsuvorovskoe", m_BULDING_suvorovskoe);
            cv.put("buildingvuz", m_BULDING_vuz);
            cv.put("timedetsad", m_TIME_START_detsad);
            cv.put("timeschool", m_TIME_START_school);
            cv.put("timelicej", m_TIME_START_licej);
            cv.put("timesuvorovskoe", m_TIME_START_suvorovskoe);
            cv.put("timevuz", m_TIME_START_vuz);
            cv.put("timebuildingdetsad", m_TIME_BULDING_detsad);
            cv.put("timebuildingschool", m_TIME_BULDING_school);
            cv.put("timebuildinglicej", m_TIME_BULDING_licej);
            cv.put("timebuildingsuvorovskoe", m_TIME_BULDING_suvorovskoe);
            cv.put("timebuildingvuz", m_TIME_BULDING_vuz);

            if (m_FirstLaunch) {
                db.insert("educationsecond", null, cv);
                m_FirstLaunch = false;
            } else db.update("educationsecond", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Advances every queue by one day. While days remain, one is taken off, and the front unit is
     * credited, with its popularity, as soon as remaining falls below (n - 1) times the unit time.
     * Example: 2 detsad with 20 days; on the tick that reaches 9, 10 > 9 holds, so one unit is
     * credited and 1 stays queued. When remaining is already 0, all still-queued units are
     * credited at once and the start date is cleared; an empty queue adds nothing.
     */
    public void UpdateDataBuilding() {
        if (status) {
            if (m_TIME_BULDING_detsad > 0) {
                m_TIME_BULDING_detsad--;
                if ((m_BULDING_detsad * m_TIME_detsad) - m_TIME_detsad > m_TIME_BULDING_detsad) {
                    m_AMOUNT_detsad++;
                    m_BULDING_detsad--;
                    m_Education.m_POPULARITY += m_Popularity_detsad;
                }
            } else {
                // The last queued unit is always credited here on the call after remaining reaches
                // 0, since (1 - 1) * T is never greater than remaining.
                m_AMOUNT_detsad += m_BULDING_detsad;
                m_Education.m_POPULARITY += m_BULDING_detsad * m_Popularity_detsad;
                m_TIME_START_detsad = "";
                m_BULDING_detsad = 0;
            }

            // Same step for school with 15 days per unit.
            if (m_TIME_BULDING_school > 0) {
                m_TIME_BULDING_school--;
                if ((m_BULDING_school * m_TIME_school) - m_TIME_school > m_TIME_BULDING_school) {
                    m_AMOUNT_school++;
                    m_BULDING_school--;
                    m_Education.m_POPULARITY += m_Popularity_school;
                }
            } else {
                m_AMOUNT_school += m_BULDING_school;
                m_Education.m_POPULARITY += m_BULDING_school * m_Popularity_school;
                m_TIME_START_school = "";
                m_BULDING_school = 0;
            }

            // Same step for licej with 15 days per unit.
            if (m_TIME_BULDING_licej > 0) {
                m_TIME_BULDING_licej--;
                if ((m_BULDING_licej * m_TIME_licej) - m_TIME_licej > m_TIME_BULDING_licej) {
                    m_AMOUNT_licej++;
                    m_BULDING_licej--;
                    m_Education.m_POPULARITY += m_Popularity_licej;
                }
            } else {
                m_AMOUNT_licej += m_BULDING_licej;
                m_Education.m_POPULARITY += m_BULDING_licej * m_Popularity_licej;
                m_TIME_START_licej = "";
                m_BULDING_licej = 0;
            }
            // Same step with 30 days per unit.
            if (m_TIME_BULDING_suvorovskoe > 0) {
                m_TIME_BULDING_suvorovskoe--;
                if ((m_BULDING_suvorovskoe * m_TIME_suvorovskoe) - m_TIME_suvorovskoe > m_TIME_BULDING_suvorovskoe) {
                    m_AMOUNT_suvorovskoe++;
                    m_BULDING_suvorovskoe--;
                    m_Education.m_POPULARITY += m_Popularity_suvorovskoe;
                }
            } else {
                m_AMOUNT_suvorovskoe += m_BULDING_suvorovskoe;
                m_Education.m_POPULARITY += m_BULDING_suvorovskoe * m_Popularity_suvorovskoe;
                m_TIME_START_suvorovskoe = "";
                m_BULDING_suvorovskoe = 0;
            }
            // Same step with 180 days per unit; one vuz ordered alone is credited on the 181st
            // call after ordering.
            if (m_TIME_BULDING_vuz > 0) {
                m_TIME_BULDING_vuz--;
                if ((m_BULDING_vuz * m_TIME_vuz) - m_TIME_vuz > m_TIME_BULDING_vuz) {
                    m_AMOUNT_vuz++;
                    m_BULDING_vuz--;
                    m_Education.m_POPULARITY += m_Popularity_vuz;
                }
            } else {
                m_AMOUNT_vuz += m_BULDING_vuz;
                m_Education.m_POPULARITY += m_Popularity_vuz * m_BULDING_vuz;
                m_TIME_START_vuz = "";
                m_BULDING_vuz = 0;
            }
        }
    }

    /**
     * Recomputes the rating and the quality from the seven ratings on m_Education and from each
     * kind's finished units measured against a reference count, then rewrites every label. It
     * needs the views bound and m_StartData created by the constructor.
     */
    public void UpdateDataText() {
        if (status) {

            //Качество образования по рейтингам
            float m_QUALITY = (100 * (m_Education.m_Rating_vnz + m_Education.m_Rating_seredne +
                    m_Education.m_Rating_zagalne + m_Education.m_Rating_doshkolne + m_Education.m_Rating_stypendii +
                    m_Education.m_Rating_books + m_Education.m_Rating_vneshkolnoe)) / 35.0F;
            //Кол-во садиков во всех округах
            int m_AMOUNT_detsad_for_top = (int) (2 * ((MyApplication.m_territory[m_StartData.GetId()] * 12400.0F) / MyApplication.m_territory[140]));
            // Reference counts above 100 are rounded down to hundreds, and those under 1 are
            // raised to 1, so each reference count is at least 1.
            if (m_AMOUNT_detsad_for_top > 100) m_AMOUNT_detsad_for_top = RoundInt(m_AMOUNT_detsad_for_top);
            else if (m_AMOUNT_detsad_for_top < 1) m_AMOUNT_detsad_for_top = 1;
            //Кол-во школ во всех округах
            int m_AMOUNT_school_for_top = (int) (2 * ((MyApplication.m_territory[m_StartData.GetId()] * 17379.0F) / MyApplication.m_territory[140]));
            if (m_AMOUNT_school_for_top > 100) m_AMOUNT_school_for_top = RoundInt(m_AMOUNT_school_for_top);
            else if (m_AMOUNT_school_for_top < 1) m_AMOUNT_school_for_top = 1;
            //Кол-во лицеев во всех округах
            int m_AMOUNT_licej_for_top = (int) (2 * ((MyApplication.m_territory[m_StartData.GetId()] * 1490.0F) / MyApplication.m_territory[140]));
            if (m_AMOUNT_licej_for_top > 100) m_AMOUNT_licej_for_top = RoundInt(m_AMOUNT_licej_for_top);
            else if (m_AMOUNT_licej_for_top < 1) m_AMOUNT_licej_for_top = 1;
            //Кол-во Суворовских училищ во всех округах
            int m_AMOUNT_suvorovskoe_for_top = (int) (2 * ((MyApplication.m_territory[m_StartData.GetId()] * 1.0F) / MyApplication.m_territory[140]));
            if (m_AMOUNT_suvorovskoe_for_top > 100) m_AMOUNT_suvorovskoe_for_top = RoundInt(m_AMOUNT_suvorovskoe_for_top);
            else if (m_AMOUNT_suvorovskoe_for_top < 1) m_AMOUNT_suvorovskoe_for_top = 1;
            //Кол-во ВУЗов во всех округах
            int m_AMOUNT_vuz_for_top = (int) (2 * ((MyApplication.m_territory[m_StartData.GetId()] * 317.0F) / MyApplication.m_territory[140]));
            if (m_AMOUNT_vuz_for_top > 100) m_AMOUNT_vuz_for_top = RoundInt(m_AMOUNT_vuz_for_top);
            else if (m_AMOUNT_vuz_for_top < 1) m_AMOUNT_vuz_for_top = 1;

            Log.e(TAG, "m_AMOUNT_detsad = " + m_AMOUNT_detsad + " m_AMOUNT_detsad_for_top = " + m_AMOUNT_detsad_for_top);

            // Each Per* term is finished units times 40 over the reference count times 1.4, scaled
            // by current over starting population; the BigDecimal divide rounds half up (mode 4)
            // at the product's scale. Example: 140 finished, reference 100, population unchanged
            // gives 140 * 40 / (100 * 1.4) = 40.
            float PerDD = m_AMOUNT_detsad * 40.0F / Float.parseFloat(m_Education.m_POPULATION.multiply(new BigDecimal(String.valueOf(((float) m_AMOUNT_detsad_for_top * 1.4F))))
                    .divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            float PerSchool = m_AMOUNT_school * 40.0F / Float.parseFloat(m_Education.m_POPULATION.multiply(new BigDecimal(String.valueOf(((float) m_AMOUNT_school_for_top * 1.4F))))
                    .divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            float PerLicej = m_AMOUNT_licej * 40.0F / Float.parseFloat(m_Education.m_POPULATION.multiply(new BigDecimal(String.valueOf(((float) m_AMOUNT_licej_for_top * 1.4F))))
                    .divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            float PerSuvorovskoe = m_AMOUNT_suvorovskoe * 40.0F / Float.parseFloat(m_Education.m_POPULATION.multiply(new BigDecimal(String.valueOf(((float) m_AMOUNT_suvorovskoe_for_top * 1.4F))))
                    .divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());
            float PerVUZ = m_AMOUNT_vuz * 40.0F / Float.parseFloat(m_Education.m_POPULATION.multiply(new BigDecimal(String.valueOf(((float) m_AMOUNT_vuz_for_top * 1.4F))))
                    .divide(new BigDecimal(m_StartData.GetPopulation()), 4).toString());

            // Rating is 200 minus 1.2 times the ratings-based quality and the five Per* terms, so
            // more units or higher ratings give a smaller number. For example, m_QUALITY 50 with
            // every Per* term at 10 gives 200 - (60 + 50) = 90.
            float TOP = 200.0F - (1.2F * m_QUALITY + PerDD + PerSchool + PerLicej + PerSuvorovskoe + PerVUZ);

            // With a positive unit count and a divisor that rounds to zero, a Per* term is
            // infinite; the clamps then give 1 here and 100 for QUALITY.
            if(TOP < 1) TOP = 1;
            else if(TOP > 200) TOP = 200;

            // dfPopulation prints the rating as a whole number with grouping, rounding away the
            // fraction.
            String textTOP = m_Context.getResources().getString(R.string.education1) + dfPopulation.format(TOP) + m_Context.getResources().getString(R.string.infrastat3);
            m_TOP_TV.setText(textTOP);

            // Quality is a quarter of the ratings-based figure plus the Per* terms, clamped to
            // 1..100; with the numbers above, 50 / 4 + 5 * 10 = 62.5.
            float QUALITY = (m_QUALITY / 4.0F) + PerDD + PerSchool + PerLicej + PerSuvorovskoe + PerVUZ;
            if(QUALITY < 1) QUALITY = 1;
            else if(QUALITY > 100) QUALITY = 100;

            // Stored as a fraction capped below 1 and shown times 100, so the percent is the
            // quality, e.g. 50 -> "50%", and at most 99.9%.
            float d = QUALITY / 100.0F;
            if (d >= 1.0F) d = 0.999F;

            String textQUALITY = m_Context.getResources().getString(R.string.education2) + df.format(d * 100) + "%";
            m_QUALITY_TV.setText(textQUALITY);

            // Queue labels use the same format as the Click methods, so a tick and a purchase show
            // the same text.
            String Text = " " + m_BULDING_detsad + " (" + m_TIME_BULDING_detsad + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_detsad_TV.setText(Text);
            Text = " " + m_AMOUNT_detsad;
            m_AMOUNT_detsad_TV.setText(Text);

            Text = " " + m_BULDING_school + " (" + m_TIME_BULDING_school + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_school_TV.setText(Text);
            Text = " " + m_AMOUNT_school;
            m_AMOUNT_school_TV.setText(Text);

            Text = " " + m_BULDING_licej + " (" + m_TIME_BULDING_licej + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_licej_TV.setText(Text);
            Text = " " + m_AMOUNT_licej;
            m_AMOUNT_licej_TV.setText(Text);

            Text = " " + m_BULDING_suvorovskoe + " (" + m_TIME_BULDING_suvorovskoe + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_suvorovskoe_TV.setText(Text);
            Text = " " + m_AMOUNT_suvorovskoe;
            m_AMOUNT_suvorovskoe_TV.setText(Text);

            Text = " " + m_BULDING_vuz + " (" + m_TIME_BULDING_vuz + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_vuz_TV.setText(Text);
            Text = " " + m_AMOUNT_vuz;
            m_AMOUNT_vuz_TV.setText(Text);
        }
    }
}
