/*
 * Runs the second religion panel of the simulation: the player pays from the treasury held by the
 * Religion activity to queue five kinds of religious buildings, each with a fixed price and build
 * time, and sees how many are finished and how many are still being built. Building progress
 * advances one game day per UpdateDataBuilding call. UpdateDataText compares the finished
 * buildings with a quota derived from territory, per-capita output and population, and from that
 * shows alcohol, drug and cigarette figures. All state lives in one row of the religionsecond
 * table: the constructor loads it and credits the days passed since the last save, and
 * SaveDataToBD writes it back stamped with the current game date. Both public update methods do
 * nothing until the constructor has finished loading.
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

import solbevia.allcountriesprosimulatorsecond.Activity.Religion;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.InitStartData;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Every counter is an instance field that the touch listeners, the daily tick, the text refresh
 * and the save method all read and write, and these same methods also update views directly.
 */
public class ReligionSecond
{
    private final String TAG = "ReligionSecond";
    /**
     * Used for string resources, for building the out-of-money dialog and for obtaining the
     * database helper.
     */
    private final Context m_Context;
    /**
     * Obtained through DBHelper.getInstance, so the panel shares one helper with the rest of the
     * program rather than opening its own.
     */
    private DBHelper m_DBHelper;
    /**
     * Root of the panel; every view below is found under it, so each referenced id must exist in
     * that layout or the later setText and setOnTouchListener calls fail on a null view.
     */
    private final ScrollView MainLayout;
    /**
     * Supplies the current country id and the starting population for the quota calculation; it
     * stays null until the last step of the constructor, and only UpdateDataText reads it.
     */
    private StartData m_StartData = null;

    //ссылка на главный класс
    private final Religion m_Religion;

    /**
     * AMOUNT views show finished counts, BULDING views show "in progress (days left)" lines, and
     * the last three show the alcohol, drug and cigarette figures computed in UpdateDataText.
     */
    private TextView m_AMOUNT_church_TV, m_AMOUNT_datsan_TV, m_AMOUNT_mosque_TV, m_AMOUNT_synagogue_TV, m_AMOUNT_monastery_TV, m_BULDING_church_TV, m_BULDING_datsan_TV,
            m_BULDING_mosque_TV, m_BULDING_synagogue_TV, m_BULDING_monastery_TV, m_ALCO_TV, m_NARKO_TV, m_SYGARETY_TV;

    /**
     * Price of one building, multiplied by the order size, so a long-press batch of ten churches
     * costs 50000.
     */
    private final int m_COST_church = 5000;
    private final int m_COST_datsan = 7000;
    private final int m_COST_mosque = 10000;
    private final int m_COST_synagogue = 15000;
    private final int m_COST_monastery = 25000;
    /**
     * Build days per building. The queue's remaining days grow by this amount for each unit
     * ordered, so the units of one type finish one after another rather than in parallel.
     */
    private final int m_TIME_church = 15;
    private final int m_TIME_datsan = 15;
    private final int m_TIME_mosque = 15;
    private final int m_TIME_synagogue = 30;
    private final int m_TIME_monastery = 50;
    /**
     * For each type, AMOUNT counts finished buildings, BULDING counts ordered but unfinished ones,
     * and TIME_BULDING holds the days left for that whole queue.
     */
    private int m_AMOUNT_church, m_AMOUNT_datsan, m_AMOUNT_mosque, m_AMOUNT_synagogue, m_AMOUNT_monastery, m_BULDING_church = 0, m_BULDING_datsan = 0,
            m_BULDING_mosque = 0, m_BULDING_synagogue = 0, m_BULDING_monastery = 0, m_TIME_BULDING_church = 0, m_TIME_BULDING_datsan = 0,
            m_TIME_BULDING_mosque = 0, m_TIME_BULDING_synagogue = 0, m_TIME_BULDING_monastery = 0;
    /**
     * Start stamp written as "day.month.year" with a one-based month (m_MONTH + 1). It is empty
     * while nothing is building, and getDataFromBD uses that empty value to skip the catch-up
     * step.
     */
    private String m_TIME_START_church = "", m_TIME_START_datsan = "", m_TIME_START_mosque = "", m_TIME_START_synagogue = "",m_TIME_START_monastery = "";
    /**
     * Counts read from the religionsubsidiya table. Only their total is used: UpdateDataText
     * divides it by 1000 and caps the result at 50.
     */
    private int m_numberChristianity = 0, m_numberIslam = 0 ,m_numberHinduism = 0, m_numberBuddhism = 0, m_numberSikhism = 0, m_numberJudaism = 0, m_numberBahaism = 0;

    /**
     * Kept so that only one out-of-money dialog is on screen at a time; repeated long-press orders
     * made while it is showing do not stack further dialogs.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Set only at the end of the constructor. UpdateDataBuilding and UpdateDataText check it and
     * return without doing anything until loading has finished.
     */
    private boolean status = false;
    /**
     * True when no saved row was found, so the next SaveDataToBD inserts a row instead of updating
     * row id 1; the save clears it again.
     */
    private boolean m_FirstLaunch = false;


    /**
     * Order matters here. Subsidy counts are read first, then listeners and views are bound, then
     * saved state is loaded. getDataFromBD reads the Religion date and changes its popularity, so
     * the Religion object must already hold the current game date.
     */
    public ReligionSecond(Context context, ScrollView mainLayout, Religion religion)
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        MainLayout = mainLayout;

        m_Religion = religion;

        GetDataSubsidiya();
        getClickListener();
        GetTextView();
        getDataFromBD();

        // From this point the daily tick and the text refresh start working.
        status = true;

        m_StartData = new StartData(m_Context);
    }

    /**
     * Binds the panel's dynamic text views and fills the static time and price labels once; these
     * labels never change afterwards because the constants are final.
     */
    private void GetTextView()
    {
        m_AMOUNT_church_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_datsan_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_mosque_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_synagogue_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_monastery_TV = MainLayout.findViewById(R.id.textView103);
        m_BULDING_church_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_datsan_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_mosque_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_synagogue_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_monastery_TV = MainLayout.findViewById(R.id.textView104);
        m_ALCO_TV = MainLayout.findViewById(R.id.textView326);
        m_NARKO_TV = MainLayout.findViewById(R.id.textView327);
        m_SYGARETY_TV = MainLayout.findViewById(R.id.textView328);

        TextView time1, time2, time3, time4, time5, cost1, cost2, cost3, cost4, cost5;
        time1 = MainLayout.findViewById(R.id.time1);
        time2 = MainLayout.findViewById(R.id.time2);
        time3 = MainLayout.findViewById(R.id.time3);
        time4 = MainLayout.findViewById(R.id.time4);
        time5 = MainLayout.findViewById(R.id.time5);
        // Each time label shows a build duration followed by the localized day1 suffix.
        time1.setText(" " + m_TIME_church + " " + m_Context.getResources().getString(R.string.day1));
        time2.setText(" " + m_TIME_church + " " + m_Context.getResources().getString(R.string.day1));
        time3.setText(" " + m_TIME_church + " " + m_Context.getResources().getString(R.string.day1));
        time4.setText(" " + m_TIME_synagogue + " " + m_Context.getResources().getString(R.string.day1));
        time5.setText(" " + m_TIME_monastery + " " + m_Context.getResources().getString(R.string.day1));
        // Groups thousands with the locale's separator; for example, 25000 becomes "25,000" in an
        // English locale. The casts to long select the long overload of format.
        DecimalFormat formatter = new DecimalFormat("#,###");
        cost1 = MainLayout.findViewById(R.id.cost1);
        cost2 = MainLayout.findViewById(R.id.cost2);
        cost3 = MainLayout.findViewById(R.id.cost3);
        cost4 = MainLayout.findViewById(R.id.cost4);
        cost5 = MainLayout.findViewById(R.id.cost5);
        // Prices are shown with a leading minus because each purchase is subtracted from the
        // treasury.
        cost1.setText( " -" + formatter.format((long)m_COST_church));
        cost2.setText( " -" + formatter.format((long)m_COST_datsan));
        cost3.setText( " -" + formatter.format((long)m_COST_mosque));
        cost4.setText( " -" + formatter.format((long)m_COST_synagogue));
        cost5.setText( " -" + formatter.format((long)m_COST_monastery));
    }

    /**
     * One press-start time shared by all five listeners. Each gesture writes it on ACTION_DOWN
     * before its own MOVE and UP events read it.
     */
    private long pressStartTime;
    /**
     * A release within 200 ms counts as a tap and orders one building. A release between 200 and
     * 800 ms that never reached long-press mode orders nothing.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Attaches the five touch listeners, which differ only in the target view and the batch size.
     * A tap orders one building. Once the press has lasted over 800 ms, every ACTION_MOVE event
     * tints the view and orders a batch: ten churches, datsans or mosques, five synagogues, or one
     * monastery. Release or cancel removes the tint.
     */
    private void getClickListener()
    {
        //church
        MainLayout.findViewById(R.id.church).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        // Marks the start of the press; both the tap test and the long-press test
                        // measure from here.
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        // For example, a finger lifted 150 ms after touching down orders exactly
                        // one church.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickchurch(1);

                        // The tint is cleared on every release, including the end of a long press,
                        // which restores the normal background.
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // After 800 ms, each move event the system delivers orders another batch,
                        // so a long hold keeps ordering until money runs short; each batch goes
                        // through the affordability check separately.
                        if (pressDuration > 800)
                        {
                            // The tint is drawn SRC_ATOP over the existing background, so it marks
                            // long-press mode without replacing the drawable.
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickchurch(10);
                        }
                        break;
                    }
                }

                // Returning true consumes the gesture, so this view keeps receiving the MOVE and
                // UP events that the timing logic depends on.
                return true;
            }
        });
        //DATSAN
        MainLayout.findViewById(R.id.datsan).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickdatsan(1);

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // Datsans use the same ten-unit long-press batch as churches, at 70000
                            // per batch.
                            Clickdatsan(10);
                        }
                        break;
                    }
                }

                return true;
            }
        });
        //MOSQUE
        MainLayout.findViewById(R.id.mosque).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickmosque(1);

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // A ten-mosque batch costs 100000 and adds 150 days to the mosque
                            // queue.
                            Clickmosque(10);
                        }
                        break;
                    }
                }

                return true;
            }
        });
        //SYNAGOGUE
        MainLayout.findViewById(R.id.synagogue).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clicksynagogue(1);

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // Synagogue long-press batches hold five units: 75000 and 150 queue
                            // days per batch.
                            Clicksynagogue(5);
                        }
                        break;
                    }
                }

                return true;
            }
        });
        //monastery
        MainLayout.findViewById(R.id.monastery).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                            Clickmonastery();

                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            // Clickmonastery takes no count, so a long press orders one monastery
                            // per move event.
                            Clickmonastery();
                        }
                        break;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Queues number churches if the treasury stays strictly positive after paying. With money
     * 50000 and number 10, the difference is exactly zero, which fails the greater-than-zero test,
     * so the order is refused and the dialog is shown.
     */
    private void Clickchurch(int number)
    {
        if (m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_church * number))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "church");

            // The month is shifted to one-based so that the stamp matches the format that
            // getAmountDay parses and compares.
            int mounth = m_Religion.m_MONTH + 1;
            // The start date is stamped only when no church queue is running. Ordering into an
            // active queue keeps its date and only extends the remaining days.
            if(m_TIME_BULDING_church == 0)
                m_TIME_START_church =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;

            Log.e(TAG, "m_TIME_START_church = " + m_TIME_START_church);

            m_BULDING_church += number;
            // For example, with two churches queued and 20 days left, an order of ten gives 12
            // under construction and 20 + 150 = 170 days left.
            m_TIME_BULDING_church += number * m_TIME_church;

            String s = " " + m_BULDING_church + " (" + m_TIME_BULDING_church + " " + m_Context.getResources().getString(R.string.day2) + ")";
            // The progress label is refreshed at once so that the order is visible before the next
            // UpdateDataText call.
            m_BULDING_church_TV.setText(s);

            // Money is deducted in the same branch that passed the check. m_MONEY is a BigDecimal,
            // so the subtraction is exact.
            m_Religion.m_MONEY = m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_church * number)));
        }else
        {
            // A new dialog is built only when none exists or the previous one has been dismissed.
            if(myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same flow as Clickchurch with a price of 7000 and 15 days per datsan.
     */
    private void Clickdatsan(int number)
    {
        if (m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_datsan * number))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "datsan");

            int mounth = m_Religion.m_MONTH + 1;
            if(m_TIME_BULDING_datsan == 0)
                m_TIME_START_datsan =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;

            Log.e(TAG, "m_TIME_START_datsan = " + m_TIME_START_datsan);

            m_BULDING_datsan += number;
            m_TIME_BULDING_datsan += number * m_TIME_datsan;

            String s = " " + m_BULDING_datsan + " (" + m_TIME_BULDING_datsan + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_datsan_TV.setText( s);

            m_Religion.m_MONEY = m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_datsan * number)));
        }else
        {
            if(myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same flow as Clickchurch with a price of 10000 and 15 days per mosque.
     */
    private void Clickmosque(int number)
    {
        if (m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_mosque * number))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "mosque");

            int mounth = m_Religion.m_MONTH + 1;
            if(m_TIME_BULDING_mosque == 0)
                m_TIME_START_mosque =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;

            Log.e(TAG, "m_TIME_START_mosque = " + m_TIME_START_mosque);

            m_BULDING_mosque += number;
            m_TIME_BULDING_mosque += number * m_TIME_mosque;

            String s = " " + m_BULDING_mosque + " (" + m_TIME_BULDING_mosque + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_mosque_TV.setText(s);

            m_Religion.m_MONEY = m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_mosque * number)));
        }else
        {
            if(myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Same flow as Clickchurch with a price of 15000 and 30 days per synagogue.
     */
    private void Clicksynagogue(int number)
    {
        if (m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_synagogue * number))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "synagogue");

            int mounth = m_Religion.m_MONTH + 1;
            if(m_TIME_BULDING_synagogue == 0)
                m_TIME_START_synagogue =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;

            Log.e(TAG, "m_TIME_START_synagogue = " + m_TIME_START_synagogue);

            m_BULDING_synagogue += number;
            m_TIME_BULDING_synagogue += number * m_TIME_synagogue;

            String s = " " + m_BULDING_synagogue + " (" + m_TIME_BULDING_synagogue + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_synagogue_TV.setText(s);

            m_Religion.m_MONEY = m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_synagogue * number)));
        }else
        {
            if(myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }
    /**
     * Queues exactly one monastery per call, at 25000 and 50 days, with the same strictly-positive
     * money test.
     */
    private void Clickmonastery()
    {
        if (m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_monastery))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "monastery");

            int mounth = m_Religion.m_MONTH + 1;
            if(m_TIME_BULDING_monastery == 0)
                m_TIME_START_monastery =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;

            Log.e(TAG, "m_TIME_START_monastery = " + m_TIME_START_monastery);

            m_BULDING_monastery++;
            m_TIME_BULDING_monastery += m_TIME_monastery;

            String s = " " + m_BULDING_monastery + " (" + m_TIME_BULDING_monastery + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_monastery_TV.setText(s);

            m_Religion.m_MONEY = m_Religion.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST_monastery)));
        }else
        {
            if(myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Popularity added to m_Religion.m_POPULARITY for each finished building, both in the daily
     * tick and in the load-time catch-up. Each value equals the building's price divided by
     * 100000, for example 25000 gives 0.25.
     */
    private final float m_Popularity_church = 0.05f;
    private final float m_Popularity_datsan = 0.07f;
    private final float m_Popularity_mosque = 0.10f;
    private final float m_Popularity_synagogue = 0.15f;
    private final float m_Popularity_monastery = 0.25f;
    /**
     * Loads the saved row and credits construction progress for the game days elapsed since it was
     * saved. When the table has no row, it flags a first launch and inserts the current all-zero
     * state.
     */
    private void getDataFromBD()
    {
        // A writable handle is needed because the empty-table path inserts a row through
        // SaveDataToBD.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("religionsecond", null, null, null, null, null, null);
        // Only the first row is read, which matches SaveDataToBD writing a single row with id 1.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {
            Log.e(TAG, "CURSOR");

            m_AMOUNT_church = cursor.getInt(cursor.getColumnIndex("amountchurch"));
            m_AMOUNT_datsan = cursor.getInt(cursor.getColumnIndex("amountdatsan"));
            m_AMOUNT_mosque = cursor.getInt(cursor.getColumnIndex("amountmosque"));
            m_AMOUNT_synagogue = cursor.getInt(cursor.getColumnIndex("amountsynagogue"));
            m_AMOUNT_monastery = cursor.getInt(cursor.getColumnIndex("amountmonastery"));

            m_BULDING_church = cursor.getInt(cursor.getColumnIndex("buildingchurch"));
            m_BULDING_datsan = cursor.getInt(cursor.getColumnIndex("buildingdatsan"));
            m_BULDING_mosque = cursor.getInt(cursor.getColumnIndex("buildingmosque"));
            m_BULDING_synagogue = cursor.getInt(cursor.getColumnIndex("buildingsynagogue"));
            m_BULDING_monastery = cursor.getInt(cursor.getColumnIndex("buildingmonastery"));

            // These stamps hold the date of the last save, not the original order date, because
            // SaveDataToBD re-stamps active queues; the elapsed days therefore count only from
            // that save.
            m_TIME_START_church = cursor.getString(cursor.getColumnIndex("timechurch"));
            m_TIME_START_datsan = cursor.getString(cursor.getColumnIndex("timedatsan"));
            m_TIME_START_mosque = cursor.getString(cursor.getColumnIndex("timemosque"));
            m_TIME_START_synagogue = cursor.getString(cursor.getColumnIndex("timesynagogue"));
            m_TIME_START_monastery = cursor.getString(cursor.getColumnIndex("timemonastery"));

            m_TIME_BULDING_church = cursor.getInt(cursor.getColumnIndex("timebuildingchurch"));
            m_TIME_BULDING_datsan = cursor.getInt(cursor.getColumnIndex("timebuildingdatsan"));
            m_TIME_BULDING_mosque = cursor.getInt(cursor.getColumnIndex("timebuildingmosque"));
            m_TIME_BULDING_synagogue = cursor.getInt(cursor.getColumnIndex("timebuildingsynagogue"));
            m_TIME_BULDING_monastery = cursor.getInt(cursor.getColumnIndex("timebuildingmonastery"));

            //рассчитываем прогресс строительства храмов и тд
            if(!m_TIME_START_church.equals(""))
            {
                // The days elapsed since the save are removed from the remaining days of the whole
                // queue.
                m_TIME_BULDING_church -= getAmountDay(m_TIME_START_church);
                // A negative result means the whole queue would have finished during the absence.
                // It is clamped to zero and the unfinished count is left unchanged, so the next
                // UpdateDataBuilding call's zero-days branch completes all of them and adds their
                // popularity.
                if(m_TIME_BULDING_church < 0)
                    m_TIME_BULDING_church = 0;
                else
                if(m_TIME_BULDING_church > 0)
                {
                    // Days already worked equal the full queue time minus the days left; whole
                    // multiples of the build time are finished buildings. For example, three
                    // churches with 45 days saved and 20 days elapsed leave 25 days, so (45 - 25)
                    // / 15 = 1 church finished and 2 still building.
                    int amount = ((m_BULDING_church * m_TIME_church) -  m_TIME_BULDING_church) / m_TIME_church;
                    m_AMOUNT_church += amount;
                    //повышаем популярность
                    if(amount > 0)
                        m_Religion.m_POPULARITY += m_Popularity_church * amount;

                    // The unfinished count shrinks by the same amount, so the remaining queue
                    // matches the remaining days.
                    m_BULDING_church -= amount;
                }
            }

            if(!m_TIME_START_datsan.equals(""))
            {
                m_TIME_BULDING_datsan -= getAmountDay(m_TIME_START_datsan);
                if(m_TIME_BULDING_datsan < 0)
                    m_TIME_BULDING_datsan = 0;
                else
                if(m_TIME_BULDING_datsan > 0)
                {
                    int amount = ((m_BULDING_datsan * m_TIME_datsan) -  m_TIME_BULDING_datsan) / m_TIME_datsan;
                    m_AMOUNT_datsan += amount;
                    //повышаем популярность
                    if(amount > 0)
                        m_Religion.m_POPULARITY += m_Popularity_datsan * amount;

                    m_BULDING_datsan -= amount;
                }
            }

            if(!m_TIME_START_mosque.equals(""))
            {
                m_TIME_BULDING_mosque -= getAmountDay(m_TIME_START_mosque);
                if(m_TIME_BULDING_mosque < 0)
                    m_TIME_BULDING_mosque = 0;
                else
                if(m_TIME_BULDING_mosque > 0)
                {
                    int amount = ((m_BULDING_mosque * m_TIME_mosque) -  m_TIME_BULDING_mosque) / m_TIME_mosque;
                    m_AMOUNT_mosque += amount;
                    //повышаем популярность
                    if(amount > 0)
                        m_Religion.m_POPULARITY += m_Popularity_mosque * amount;

                    m_BULDING_mosque -= amount;
                }
            }

            if(!m_TIME_START_synagogue.equals(""))
            {
                m_TIME_BULDING_synagogue -= getAmountDay(m_TIME_START_synagogue);
                if(m_TIME_BULDING_synagogue < 0)
                    m_TIME_BULDING_synagogue = 0;
                else
                if(m_TIME_BULDING_synagogue > 0)
                {
                    int amount = ((m_BULDING_synagogue * m_TIME_synagogue) -  m_TIME_BULDING_synagogue) / m_TIME_synagogue;
                    m_AMOUNT_synagogue += amount;
                    //повышаем популярность
                    if(amount > 0)
                        m_Religion.m_POPULARITY += m_Popularity_synagogue * amount;

                    m_BULDING_synagogue -= amount;
                }
            }

            if(!m_TIME_START_monastery.equals(""))
            {
                m_TIME_BULDING_monastery -= getAmountDay(m_TIME_START_monastery);
                if(m_TIME_BULDING_monastery < 0)
                    m_TIME_BULDING_monastery = 0;
                else
                if(m_TIME_BULDING_monastery > 0)
                {
                    int amount = ((m_BULDING_monastery * m_TIME_monastery) -  m_TIME_BULDING_monastery) / m_TIME_monastery;
                    m_AMOUNT_monastery += amount;
                    //повышаем популярность
                    if(amount > 0)
                        m_Religion.m_POPULARITY += m_Popularity_monastery * amount;

                    m_BULDING_monastery -= amount;
                }
            }
        }
        else
        {
            // The fields still hold their defaults here, so the inserted row starts at zero with
            // empty stamps.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Approximates the game days from a "day.month.year" stamp to the current game date, using
     * 365-day years and 30-day months. Strings that do not split into three dot-separated parts
     * return 0; parts that are not numbers make parseInt throw NumberFormatException.
     */
    private int getAmountDay(String date)
    {
        int result = 0;

        String[] dates = date.split("\\.");
        if(dates.length == 3)
        {
            int dayStart, monthStart, yearStart;
            dayStart = Integer.parseInt(dates[0]);
            monthStart = Integer.parseInt(dates[1]);
            yearStart = Integer.parseInt(dates[2]);

            int mounth = m_Religion.m_MONTH + 1;

            // Example: start "10.3.Y" with current day 5 of month 5 in the same year gives 0 * 365
            // + (5 - 3) * 30 + (5 - 10) = 55 days.
            result = (m_Religion.m_YEAR - yearStart) * 365 + (mounth - monthStart) * 30 + (m_Religion.m_DAY - dayStart);
        }

        return result;
    }

    /**
     * Writes the whole panel state to the single religionsecond row, inserting it on first launch
     * and updating row id 1 otherwise.
     */
    public void SaveDataToBD()
    {
        int mounth = m_Religion.m_MONTH + 1;

        // Active queues are re-stamped with today's date because their remaining days already
        // include every tick so far. The next load then subtracts only the days that pass after
        // this save. Idle queues keep their existing stamp.
        if(m_TIME_BULDING_church != 0)
            m_TIME_START_church =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;
        if(m_TIME_BULDING_datsan != 0)
            m_TIME_START_datsan =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;
        if(m_TIME_BULDING_mosque != 0)
            m_TIME_START_mosque =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;
        if(m_TIME_BULDING_synagogue != 0)
            m_TIME_START_synagogue =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;
        if(m_TIME_BULDING_monastery != 0)
            m_TIME_START_monastery =  m_Religion.m_DAY + "." + mounth + "." + m_Religion.m_YEAR;

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // The row is written inside a transaction; endTransaction in the finally block commits
        // only if setTransactionSuccessful was reached and otherwise rolls back.
        db.beginTransaction();
        try
        {
            ContentValues values = new ContentValues();

            values.put("amountchurch", m_AMOUNT_church);
            values.put("amountdatsan", m_AMOUNT_datsan);
            values.put("amountmosque", m_AMOUNT_mosque);
            values.put("amountsynagogue", m_AMOUNT_synagogue);
            values.put("amountmonastery", m_AMOUNT_monastery);

            values.put("buildingchurch", m_BULDING_church);
            values.put("buildingdatsan", m_BULDING_datsan);
            values.put("buildingmosque", m_BULDING_mosque);
            values.put("buildingsynagogue", m_BULDING_synagogue);
            values.put("buildingmonastery", m_BULDING_monastery);

            values.put("timechurch", m_TIME_START_church);
            values.put("timedatsan", m_TIME_START_datsan);
            values.put("timemosque", m_TIME_START_mosque);
            values.put("timesynagogue", m_TIME_START_synagogue);
            values.put("timemonastery", m_TIME_START_monastery);

            values.put("timebuildingchurch", m_TIME_BULDING_church);
            values.put("timebuildingdatsan", m_TIME_BULDING_datsan);
            values.put("timebuildingmosque", m_TIME_BULDING_mosque);
            values.put("timebuildingsynagogue", m_TIME_BULDING_synagogue);
            values.put("timebuildingmonastery", m_TIME_BULDING_monastery);

            // The insert happens once. Clearing the flag makes every later save update the
            // existing row instead of adding another.
            if(m_FirstLaunch)
            {
                db.insert("religionsecond", null, values);
                m_FirstLaunch = false;
            }
            else
                db.update("religionsecond", values, "id = 1", null);

            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Advances every queue by one game day. A building completes when the days left fall below the
     * time needed for all but one of the queued buildings. For two churches (30 days), the first
     * completes when the counter drops to 14, since 2 * 15 - 15 = 15 > 14. The second completes on
     * the call after the counter reaches zero.
     */
    public void UpdateDataBuilding()
    {
        if(status)
        {
            //church
            if(m_TIME_BULDING_church > 0)
            {
                m_TIME_BULDING_church--;
                // The left side is the queue time of every unfinished building except the one now
                // in progress; once fewer days than that remain, one more building has been
                // completed.
                if(m_BULDING_church * m_TIME_church - m_TIME_church > m_TIME_BULDING_church)
                {
                    m_AMOUNT_church++;
                    m_BULDING_church--;
                    //повышаем популярность
                    m_Religion.m_POPULARITY += m_Popularity_church;
                }
            }
            else
            {
                // Reached whenever no days remain, including every call while the queue is idle,
                // when it adds zero. It moves any leftover units to the finished count, adds their
                // popularity and clears the stamp so that saves and loads treat the queue as idle.
                m_AMOUNT_church += m_BULDING_church;
                //повышаем популярность
                m_Religion.m_POPULARITY += m_Popularity_church * m_BULDING_church;

                m_TIME_START_church = "";
                m_BULDING_church = 0;
            }
            //datsan
            if(m_TIME_BULDING_datsan > 0)
            {
                m_TIME_BULDING_datsan--;
                if(m_BULDING_datsan * m_TIME_datsan - m_TIME_datsan > m_TIME_BULDING_datsan)
                {
                    m_AMOUNT_datsan++;
                    m_BULDING_datsan--;
                    //повышаем популярность
                    m_Religion.m_POPULARITY += m_Popularity_datsan;
                }
            }
            else
            {
                m_AMOUNT_datsan += m_BULDING_datsan;
                //повышаем популярность
                m_Religion.m_POPULARITY += m_Popularity_datsan * m_BULDING_datsan;

                m_TIME_START_datsan = "";
                m_BULDING_datsan = 0;
            }
            //mosque
            if(m_TIME_BULDING_mosque > 0)
            {
                m_TIME_BULDING_mosque--;
                if(m_BULDING_mosque * m_TIME_mosque - m_TIME_mosque > m_TIME_BULDING_mosque)
                {
                    m_AMOUNT_mosque++;
                    m_BULDING_mosque--;
                    //повышаем популярность
                    m_Religion.m_POPULARITY += m_Popularity_mosque;
                }
            }
            else
            {
                m_AMOUNT_mosque += m_BULDING_mosque;
                //повышаем популярность
                m_Religion.m_POPULARITY += m_Popularity_mosque * m_BULDING_mosque;

                m_TIME_START_mosque = "";
                m_BULDING_mosque = 0;
            }
            //synagogue
            if(m_TIME_BULDING_synagogue > 0)
            {
                m_TIME_BULDING_synagogue--;
                if(m_BULDING_synagogue * m_TIME_synagogue - m_TIME_synagogue > m_TIME_BULDING_synagogue)
                {
                    m_AMOUNT_synagogue++;
                    m_BULDING_synagogue--;
                    //повышаем популярность
                    m_Religion.m_POPULARITY += m_Popularity_synagogue;
                }
            }
            else
            {
                m_AMOUNT_synagogue += m_BULDING_synagogue;
                //повышаем популярность
                m_Religion.m_POPULARITY += m_Popularity_synagogue * m_BULDING_synagogue;

                m_TIME_START_synagogue = "";
                m_BULDING_synagogue = 0;
            }
            //monastery
            if(m_TIME_BULDING_monastery > 0)
            {
                m_TIME_BULDING_monastery--;
                if(m_BULDING_monastery * m_TIME_monastery - m_TIME_monastery > m_TIME_BULDING_monastery)
                {
                    m_AMOUNT_monastery++;
                    m_BULDING_monastery--;
                    //повышаем популярность
                    m_Religion.m_POPULARITY += m_Popularity_monastery;
                }
            }
            else
            {
                m_AMOUNT_monastery += m_BULDING_monastery;
                //повышаем популярность
                m_Religion.m_POPULARITY += m_Popularity_monastery * m_BULDING_monastery;

                m_TIME_START_monastery = "";
                m_BULDING_monastery = 0;
            }
        }
    }

    /**
     * Base church quota: the current country's territory relative to the territory entry at index
     * 140, scaled by a factor chosen by the country's m_ReligionCountry type. Quotas above 100
     * lose their last two digits through RoundInt.
     */
    private int ReturnNewAmountChurch()
    {
        int result = 0;

        //для стран первого типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 0)
        {
            // Factor 50: a territory half the size of the index-140 entry gives 25, and the float
            // arithmetic is truncated by the int cast.
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 50f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран второго типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 1)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 50f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран третьего типа
        {
            // With no float operand, this branch uses integer division; for example, a territory
            // one tenth of the reference gives 1920, which RoundInt turns into 1900.
            result = ((MyApplication.m_territory[m_StartData.GetId()] * 19200) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }

        return result;
    }
    /**
     * Datsan quota uses factor 19200 for type 0 countries and 30 for the other two branches.
     */
    private int ReturnNewAmountDatsan()
    {
        int result = 0;

        //для стран первого типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 0)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 19200f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран второго типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 1)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 30f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран третьего типа
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 30f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }

        return result;
    }
    /**
     * Mosque quota uses factor 19200 for type 1 countries and 20 for the other two branches.
     */
    private int ReturnNewAmountMosque()
    {
        int result = 0;

        //для стран первого типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 0)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 20f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран второго типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 1)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 19200f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран третьего типа
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 20f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }

        return result;
    }
    /**
     * Synagogue quota uses factor 25 for types 0 and 1 and 100 for the remaining branch.
     */
    private int ReturnNewAmountSynagogue()
    {
        int result = 0;

        //для стран первого типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 0)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 25f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран второго типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 1)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 25f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран третьего типа
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 100f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }

        return result;
    }
    /**
     * Monastery quota uses factor 200 in all three branches, so the country type does not change
     * it.
     */
    private int ReturnNewAmountMonastery()
    {
        int result = 0;

        //для стран первого типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 0)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 200f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран второго типа
        if(InitStartData.m_ReligionCountry[m_StartData.GetId()] == 1)
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 200f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }
        else
        //для стран третьего типа
        {
            result = (int)((MyApplication.m_territory[m_StartData.GetId()] * 200f) / MyApplication.m_territory[140]);
            if(result > 100)
                result = RoundInt(result);
        }

        return result;
    }

    //коэффициент в зависимости от ВВП на душу населения
    private float ReturnKoff(float gosSub)
    {
        // The multiplier rises by 0.2 per band as per-capita output falls: above 50000 gives 1,
        // above 40000 gives 1.2, and so on down to 4.0 above 500. A value of 500 or less matches
        // no band and keeps the initial 1. For example, 12000 gives 2.0 and 8500 gives 2.4.
        float result = 1f;

        if(gosSub > 50000)
            result = 1f;
        else
        if(gosSub > 40000)
            result = 1.2f;
        else
        if(gosSub > 30000)
            result = 1.4f;
        else
        if(gosSub > 20000)
            result = 1.6f;
        else
        if(gosSub > 15000)
            result = 1.8f;
        else
        if(gosSub > 10000)
            result = 2.0f;
        else
        if(gosSub > 9000)
            result = 2.2f;
        else
        if(gosSub > 8000)
            result = 2.4f;
        else
        if(gosSub > 7000)
            result = 2.6f;
        else
        if(gosSub > 6000)
            result = 2.8f;
        else
        if(gosSub > 5000)
            result = 3.0f;
        else
        if(gosSub > 4000)
            result = 3.2f;
        else
        if(gosSub > 3000)
            result = 3.4f;
        else
        if(gosSub > 2000)
            result = 3.6f;
        else
        if(gosSub > 1000)
            result = 3.8f;
        else
        if(gosSub > 500)
            result = 4.0f;

        return result;
    }

    //обнуляем две последние цифры числа
    private int RoundInt(int input)
    {
        // Zeroes the last two decimal digits through the string form: 1234 becomes 1200 and 101
        // becomes 100. Callers pass only values above 100, so at least three digits exist and both
        // indices are valid.
        char[] chars = String.valueOf(input).toCharArray();
        int length = chars.length;

        chars[length - 1] = '0';
        chars[length - 2] = '0';

        // The characters are joined back into a string and parsed, giving the rounded-down value.
        String s = "";
        for(char c : chars)
            s += c;

        return Integer.parseInt(s);
    }

    /**
     * Reads the seven counts from the first row of religionsubsidiya. If the table is empty they
     * stay zero. They are read only here, from the constructor.
     */
    private void GetDataSubsidiya()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("religionsubsidiya", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst())
        {
            m_numberChristianity = cursor.getInt(cursor.getColumnIndex("numberchristianity"));
            m_numberIslam = cursor.getInt(cursor.getColumnIndex("numberislam"));
            m_numberHinduism = cursor.getInt(cursor.getColumnIndex("numberhinduism"));
            m_numberBuddhism = cursor.getInt(cursor.getColumnIndex("numberbuddhism"));
            m_numberSikhism = cursor.getInt(cursor.getColumnIndex("numbersikhism"));
            m_numberJudaism = cursor.getInt(cursor.getColumnIndex("numberjudaism"));
            m_numberBahaism = cursor.getInt(cursor.getColumnIndex("numberbahaism"));
        }
        if (cursor != null)
            cursor.close();
    }
    /**
     * Recomputes the social figures and all counters. For each type, the quota is scaled by the
     * income multiplier and by population growth into an expected count, and the finished count is
     * scored against it on a 0 to 5 scale. The five scores plus the capped subsidy term give one
     * total that lowers the alcohol, drug and cigarette figures.
     */
    public void UpdateDataText()
    {
        if(status)
        {
            int newAmountChurch = 0;
            int newAmountDatsan = 0;
            int newAmountMosque = 0;
            int newAmountSynagogue = 0;
            int newAmountMonastery = 0;

            newAmountChurch = ReturnNewAmountChurch();
            newAmountDatsan = ReturnNewAmountDatsan();
            newAmountMosque = ReturnNewAmountMosque();
            newAmountSynagogue = ReturnNewAmountSynagogue();
            newAmountMonastery = ReturnNewAmountMonastery();

            // GDP times 1e9 divided by population, parsed from its string, gives a per-capita
            // value. For example, GDP 100 with population "10000000" gives 10000, which is not
            // above 10000, so the multiplier is 2.2.
            float koffGos = ReturnKoff(MyApplication.m_VVP[m_StartData.GetId()] * 1000000000f / Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]));
            // Expected churches = quota × multiplier × current population ÷ starting population.
            // The two-argument divide keeps the scale and takes rounding mode 4, which is half-up.
            // For example, quota 50 and multiplier 2.2 give 110; with 10% population growth that
            // becomes 121.
            BigDecimal m_AMOUNT_church_new_bd = new BigDecimal(newAmountChurch * koffGos);
            m_AMOUNT_church_new_bd = m_AMOUNT_church_new_bd.multiply(m_Religion.m_POPULATION);
            BigDecimal bd_POP = new BigDecimal(m_StartData.GetPopulation());
            m_AMOUNT_church_new_bd = m_AMOUNT_church_new_bd.divide(bd_POP, 4);
            float m_AMOUNT_church_new_ab = Float.parseFloat(m_AMOUNT_church_new_bd.toString());
            // Score is finished ÷ expected × 5, capped at 5; 30 churches against 120 expected
            // scores 1.25. Zero finished against zero expected gives NaN, which is set to 0; any
            // finished count against zero expected gives infinity, which the cap turns into 5.
            double m_AMOUNT_church_new = (m_AMOUNT_church * 5f) / m_AMOUNT_church_new_ab;
            if(m_AMOUNT_church_new > 5.0)
                m_AMOUNT_church_new = 5;
            else if(Double.isNaN(m_AMOUNT_church_new))
                m_AMOUNT_church_new = 0;
            // Datsans are scored the same way against their own quota.
            BigDecimal m_AMOUNT_datsan_new_bd = new BigDecimal(newAmountDatsan * koffGos);
            m_AMOUNT_datsan_new_bd = m_AMOUNT_datsan_new_bd.multiply(m_Religion.m_POPULATION);
            m_AMOUNT_datsan_new_bd = m_AMOUNT_datsan_new_bd.divide(bd_POP, 4);
            float m_AMOUNT_datsan_new_ab = Float.parseFloat(m_AMOUNT_datsan_new_bd.toString());
            double m_AMOUNT_datsan_new = (m_AMOUNT_datsan * 5f) / m_AMOUNT_datsan_new_ab;
            if(m_AMOUNT_datsan_new > 5.0)
                m_AMOUNT_datsan_new = 5;
            else if(Double.isNaN(m_AMOUNT_datsan_new))
                m_AMOUNT_datsan_new = 0;
            BigDecimal m_AMOUNT_mosque_new_bd = new BigDecimal(newAmountMosque * koffGos);
            m_AMOUNT_mosque_new_bd = m_AMOUNT_mosque_new_bd.multiply(m_Religion.m_POPULATION);
            m_AMOUNT_mosque_new_bd = m_AMOUNT_mosque_new_bd.divide(bd_POP, 4);
            float m_AMOUNT_mosque_new_ab = Float.parseFloat(m_AMOUNT_mosque_new_bd.toString());
            double m_AMOUNT_mosque_new = (m_AMOUNT_mosque * 5f) / m_AMOUNT_mosque_new_ab;
            if(m_AMOUNT_mosque_new > 5.0)
                m_AMOUNT_mosque_new = 5;
            else if(Double.isNaN(m_AMOUNT_mosque_new))
                m_AMOUNT_mosque_new = 0;
            BigDecimal m_AMOUNT_synagogue_new_bd = new BigDecimal(newAmountSynagogue * koffGos);
            m_AMOUNT_synagogue_new_bd = m_AMOUNT_synagogue_new_bd.multiply(m_Religion.m_POPULATION);
            m_AMOUNT_synagogue_new_bd = m_AMOUNT_synagogue_new_bd.divide(bd_POP, 4);
            float m_AMOUNT_synagogue_new_ab = Float.parseFloat(m_AMOUNT_synagogue_new_bd.toString());
            double m_AMOUNT_synagogue_new = (m_AMOUNT_synagogue * 5f) / m_AMOUNT_synagogue_new_ab;
            if(m_AMOUNT_synagogue_new > 5.0)
                m_AMOUNT_synagogue_new = 5;
            else if(Double.isNaN(m_AMOUNT_synagogue_new))
                m_AMOUNT_synagogue_new = 0;
            BigDecimal m_AMOUNT_monastery_new_bd = new BigDecimal(newAmountMonastery * koffGos);
            m_AMOUNT_monastery_new_bd = m_AMOUNT_monastery_new_bd.multiply(m_Religion.m_POPULATION);
            m_AMOUNT_monastery_new_bd = m_AMOUNT_monastery_new_bd.divide(bd_POP, 4);
            float m_AMOUNT_monastery_new_ab = Float.parseFloat(m_AMOUNT_monastery_new_bd.toString());
            double m_AMOUNT_monastery_new = (m_AMOUNT_monastery * 5f) / m_AMOUNT_monastery_new_ab;
            if(m_AMOUNT_monastery_new > 5.0)
                m_AMOUNT_monastery_new = 5;
            else if(Double.isNaN(m_AMOUNT_monastery_new))
                m_AMOUNT_monastery_new = 0;

            // Subsidy term is the sum of the seven counts divided by 1000, capped at 50; a total
            // of 20000 gives 20. The overall total can therefore reach at most 5 × 5 + 50 = 75.
            double m_SubsidiyaM = (m_numberChristianity + m_numberIslam + m_numberHinduism + m_numberBuddhism + m_numberSikhism + m_numberJudaism + m_numberBahaism) / 1000f;
            if(m_SubsidiyaM > 50)
                m_SubsidiyaM = 50;
            //Общий расчет
            double SumSubsidiya = m_AMOUNT_church_new + m_AMOUNT_datsan_new + m_AMOUNT_mosque_new + m_AMOUNT_synagogue_new + m_AMOUNT_monastery_new + m_SubsidiyaM;
            Log.e(TAG, "m_AMOUNT_church_new = " + m_AMOUNT_church_new +"m_AMOUNT_datsan_new = " + m_AMOUNT_datsan_new +"m_AMOUNT_mosque_new = " + m_AMOUNT_mosque_new +"m_AMOUNT_synagogue_new = " + m_AMOUNT_synagogue_new +"m_AMOUNT_monastery_new = " + m_AMOUNT_monastery_new + "SumSubsidiya = " + m_SubsidiyaM);

            // Each figure equals its base × (1 − total / 100); here, every point of the total
            // removes 0.02 from a base of 2. At the maximum total of 75 the alcohol figure is 0.5.
            double ALCO = 2 - (0.02f * SumSubsidiya);
            if(ALCO < 0.0)
                ALCO = 0;
            else
            if(ALCO > 100.0)
                ALCO = 100;

            // Drug figure: base 1.5, minus 0.015 per point, so 0.375 at a total of 75.
            double NARKO = 1.5 - (0.015f * SumSubsidiya);
            if(NARKO < 0.0)
                NARKO = 0;
            else
                if(NARKO > 100.0)
                    NARKO = 100;

            // Cigarette figure: base 24, minus 0.24 per point, so 6 at a total of 75.
            double SYGARETY = 24 - (0.24f * SumSubsidiya);
            if(SYGARETY < 0.0)
                SYGARETY = 0;
            else
                if(SYGARETY > 100.0)
                    SYGARETY = 100;

            // Each figure is placed into a localized format string from resources, using df for up
            // to two decimals.
            m_ALCO_TV.setText(String.format(m_Context.getResources().getString(R.string.religiontab1), df.format(ALCO)));
            m_NARKO_TV.setText(String.format(m_Context.getResources().getString(R.string.religiontab2), df.format(NARKO)));
            m_SYGARETY_TV.setText(String.format(m_Context.getResources().getString(R.string.religiontab3), df.format(SYGARETY)));

            // Progress and finished labels are rewritten on every call, so they reflect both the
            // daily ticks and the load-time catch-up.
            String s = " " + m_BULDING_church + " (" + m_TIME_BULDING_church + " " + m_Context.getResources().getString(R.string.day2) +  ")";
            m_BULDING_church_TV.setText(s);
            String s2 = " " + m_AMOUNT_church;
            m_AMOUNT_church_TV.setText(s2);
            s = " " + m_BULDING_datsan + " (" + m_TIME_BULDING_datsan + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_datsan_TV.setText(s);
            s2 = " " + m_AMOUNT_datsan;
            m_AMOUNT_datsan_TV.setText(s2);
            s = " " + m_BULDING_mosque + " (" + m_TIME_BULDING_mosque + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_mosque_TV.setText(s);
            s2 = " " + m_AMOUNT_mosque;
            m_AMOUNT_mosque_TV.setText(s2);
            s = " " + m_BULDING_synagogue + " (" + m_TIME_BULDING_synagogue + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_synagogue_TV.setText(s);
            s2 = " " + m_AMOUNT_synagogue;
            m_AMOUNT_synagogue_TV.setText(s2);
            s = " " + m_BULDING_monastery + " (" + m_TIME_BULDING_monastery + " " + m_Context.getResources().getString(R.string.day2)  + ")";
            m_BULDING_monastery_TV.setText(s);
            s2 = " " + m_AMOUNT_monastery;
            m_AMOUNT_monastery_TV.setText(s2);
        }
    }

    /**
     * Formats with grouping and at most two decimals, dropping trailing zeros: 1.5 prints as "1.5"
     * and 2 as "2".
     */
    private final DecimalFormat df = new DecimalFormat("#,###.##");
}
