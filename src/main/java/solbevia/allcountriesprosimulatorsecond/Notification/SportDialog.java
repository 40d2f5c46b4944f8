/*
 * Tracks ten kinds of sports buildings under construction, finishes them as game days pass, raises
 * the main activity's popularity for each finished one, and shows a dialog naming a finished type.
 * The state is kept in one row of the sportsecond table. The constructor reads that row and
 * catches up on the days that passed since each countdown's stored start date; when the table is
 * empty it inserts a fresh row instead. UpdateDataBuilding then advances every countdown by one
 * day and sets per-type flags, which DialogInform reads and clears. Changes stay in the fields
 * until SaveDataToBD stamps the current date on each running countdown and writes every column in
 * one transaction.
 */
package solbevia.allcountriesprosimulatorsecond.Notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * Build one instance with the current game date. The constructor already loads the stored row and
 * applies finished units, so popularity can rise and dialog flags can be set before any other
 * method is called.
 */
public class SportDialog
{
    private final String TAG = "SportDialog";
    /**
     * Used for the database helper, string resources and the dialog; DialogInform casts it to
     * Activity, so it has to be one when that method runs.
     */
    private final Context m_Context;
    /**
     * Inflated on the first DialogInform call together with infoDialog and reused on every later
     * call.
     */
    private LinearLayout MainLayout;
    /**
     * Current game date. m_Month is kept one lower than the month written into saved date strings:
     * SaveDataToBD adds 1 when writing, and getAmountDay compares against m_Month + 1.
     * UpdateDataBuilding replaces all three on each call.
     */
    private int m_Day, m_Month, m_Year;
    private DBHelper m_DBHelper;
    /**
     * Receives every popularity gain through AddDataToPopularity.
     */
    private final MainActivity m_MainActivity;

    public SportDialog(Context vContext, int vDay, int vMonth, int vYear, MainActivity vMainActivity)
    {
        m_Context = vContext;
        // Shared helper from getInstance; both loading and saving open the database through it.
        m_DBHelper = DBHelper.getInstance(vContext);
        m_MainActivity = vMainActivity;

        m_Day = vDay;
        m_Month = vMonth;
        m_Year = vYear;

        // Loading runs inside the constructor, so completions found on load are already counted
        // when the object is handed back.
        getDataFromBD();
    }

    // ----------------------------------------------------------------
    // ----------------------- SPORT CHESSCLUB ------------------------
    // ----------------------------------------------------------------

    private final int m_TIME_chessclub = 5; // 5 DAYS
    /**
     * Each m_TIME_ constant is the number of days one unit of that type takes. The completion
     * arithmetic treats a queue of n units as needing n times this value in total and divides by
     * it, so it has to stay above zero.
     */
    private final int m_TIME_cycling = 10; // 10 DAYS
    private final int m_TIME_rink = 30; // 30 DAYS
    private final int m_TIME_basketballarena = 30; // 30 DAYS
    private final int m_TIME_pool = 30; // 30 DAYS
    /**
     * m_AMOUNT_ fields count finished buildings of each type; units only ever enter them from the
     * matching m_BULDING_ count.
     */
    private int m_AMOUNT_chessclub = 0;
    private int m_AMOUNT_cycling = 0;
    private int m_AMOUNT_rink = 0;
    private int m_AMOUNT_basketballarena = 0;
    private int m_AMOUNT_pool = 0;
    /**
     * m_BULDING_ fields count units that are queued but not finished; every completion lowers this
     * by the same amount the finished count rises.
     */
    private int m_BULDING_chessclub = 0; // завершается строительство
    private int m_BULDING_cycling = 0; // завершается строительство
    private int m_BULDING_rink = 0; // завершается строительство
    private int m_BULDING_basketballarena = 0; // завершается строительство
    private int m_BULDING_pool = 0; // завершается строительство
    /**
     * m_TIME_BULDING_ fields hold the days left for the whole queue of that type, not for one
     * unit. Zero means the countdown has run out, and the next daily update then finishes whatever
     * is still queued.
     */
    private int m_TIME_BULDING_chessclub = 0;
    private int m_TIME_BULDING_cycling = 0;
    private int m_TIME_BULDING_rink = 0;
    private int m_TIME_BULDING_basketballarena = 0;
    private int m_TIME_BULDING_pool = 0;
    /**
     * A day.month.year string from the last save while that countdown was running, or empty when
     * none was stamped. Loading uses it to count the days that passed between sessions.
     */
    private String m_TIME_START_chessclub = "";
    private String m_TIME_START_cycling = "";
    private String m_TIME_START_rink = "";
    private String m_TIME_START_basketballarena = "";
    private String m_TIME_START_pool = "";
    /**
     * Set only when the table had no row, so that the next SaveDataToBD inserts a row instead of
     * updating one.
     */
    private boolean m_FirstLaunch = false;
    /**
     * m_CHECK_ flags mark that a type finished at least one unit since the last DialogInform call,
     * which reads them and clears them.
     */
    private boolean m_CHECK_chessclub = false;
    private boolean m_CHECK_cycling = false;
    private boolean m_CHECK_rink = false;
    private boolean m_CHECK_basketballarena = false;
    private boolean m_CHECK_pool = false;

    // ----------------------------------------------------------------
    // ----------------------- SPORT SHOOTRINGRANGE ------------------------
    // ----------------------------------------------------------------

    private final int m_TIME_shootingrange = 30; // 30 DAYS
    /**
     * The second group repeats the same field kinds with longer unit durations, from 30 up to 120
     * days.
     */
    private final int m_TIME_racecourse = 40; // 40 DAYS
    private final int m_TIME_speedway = 60; // 60 DAYS
    private final int m_TIME_palacesports = 80; // 80 DAYS
    private final int m_TIME_stadium = 120; // 120 DAYS
    private int m_AMOUNT_shootingrange = 0;
    private int m_AMOUNT_racecourse = 0;
    private int m_AMOUNT_speedway = 0;
    private int m_AMOUNT_palacesports = 0;
    private int m_AMOUNT_stadium = 0;
    private int m_BULDING_shootingrange = 0; // завершается строительство
    private int m_BULDING_racecourse = 0; // завершается строительство
    private int m_BULDING_speedway = 0; // завершается строительство
    private int m_BULDING_palacesports = 0; // завершается строительство
    private int m_BULDING_stadium = 0; // завершается строительство
    private int m_TIME_BULDING_shootingrange = 0;
    private int m_TIME_BULDING_racecourse = 0;
    private int m_TIME_BULDING_speedway = 0;
    private int m_TIME_BULDING_palacesports = 0;
    private int m_TIME_BULDING_stadium = 0;
    private String m_TIME_START_shootingrange = "";
    private String m_TIME_START_racecourse = "";
    private String m_TIME_START_speedway = "";
    private String m_TIME_START_palacesports = "";
    private String m_TIME_START_stadium = "";
    private boolean m_CHECK_shootingrange = false;
    private boolean m_CHECK_racecourse = false;
    private boolean m_CHECK_speedway = false;
    private boolean m_CHECK_palacesports = false;
    private boolean m_CHECK_stadium = false;

    // АКТИВНОСТЬ
    private final float m_Popularity_chessclub = 0.02f; // завершение строительства
    /**
     * The popularity gained per finished unit runs from 0.02 for a chess club up to 1.0 for a
     * stadium. It is multiplied by the number of units that finish at once.
     */
    private final float m_Popularity_cycling = 0.05f;
    private final float m_Popularity_rink = 0.2f;
    private final float m_Popularity_basketballarena = 0.2f;
    private final float m_Popularity_pool = 0.2f;
    private final float m_Popularity_shootingrange = 0.3f;
    private final float m_Popularity_racecourse = 0.4f;
    private final float m_Popularity_speedway = 0.6f;
    private final float m_Popularity_palacesports = 0.8f;
    private final float m_Popularity_stadium = 1.0f;

    /**
     * Adds to the main activity's popularity; callers pass the type's value times the units
     * finished.
     */
    private void AddDataToPopularity(float vPopularity)
    {
        Log.e(TAG, "data = " + vPopularity);
        // Within this class the shared popularity value is only ever added to, never read or
        // reset.
        m_MainActivity.m_POPULARITY += vPopularity;
    }

    /**
     * Returns the approximate number of days from a stored day.month.year string to the current
     * date fields, counting a month as 30 days and a year as 365. Example: a stored "28.2.Y" with
     * m_Day 3, m_Month 2 and m_Year Y gives -25 + 30 + 0 = 5. A string that does not split into
     * exactly three parts yields 0, and Integer.parseInt throws on a part that is not a number.
     */
    private int getAmountDay(String vData)
    {
        int DAY = 0;
        // The dot is escaped because split takes a regular expression, in which a bare dot would
        // match any character.
        String[] arrayData = vData.split("\\.");

        if(arrayData.length == 3)
        {
            int Day = Integer.parseInt(arrayData[0]);
            int Month = Integer.parseInt(arrayData[1]);
            int Year = Integer.parseInt(arrayData[2]);

            int DiffDay = m_Day - Day;
            // Adding 1 undoes the offset that SaveDataToBD applied when it wrote the month.
            int DiffMonth = (m_Month + 1) - Month;
            int DiffYear = m_Year - Year;

            // The separate differences may be negative; only the sum matters. A stored date later
            // than the current one makes the total negative.
            DAY = (DiffYear * 365) + (DiffMonth * 30) + DiffDay;
        }

        return DAY;
    }

    /**
     * Loads the stored row and, for each type that has a start date, takes the days elapsed since
     * then off the remaining total before any daily update runs. Units found to be finished are
     * moved to the finished counts, add popularity and set the dialog flags, so DialogInform can
     * report them right after construction. With no row present, it sets m_FirstLaunch and saves
     * the zeroed fields as a new row.
     */
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // All columns are queried with no filter; only the first row of the result is used.
        Cursor c = db.query("sportsecond", null, null, null, null, null, null);

        // moveToFirst fails on an empty result, so an empty table takes the else branch.
        if(c != null && c.getCount() > 0 && c.moveToFirst())
        {
            m_AMOUNT_chessclub = c.getInt(c.getColumnIndex("amountchessclub"));
            m_AMOUNT_cycling = c.getInt(c.getColumnIndex("amountcycling"));
            m_AMOUNT_rink = c.getInt(c.getColumnIndex("amountrink"));
            m_AMOUNT_basketballarena = c.getInt(c.getColumnIndex("amountbasketballarena"));
            m_AMOUNT_pool = c.getInt(c.getColumnIndex("amountpool"));
            m_BULDING_chessclub = c.getInt(c.getColumnIndex("buildingchessclub"));
            m_BULDING_cycling = c.getInt(c.getColumnIndex("buildingcycling"));
            m_BULDING_rink = c.getInt(c.getColumnIndex("buildingrink"));
            m_BULDING_basketballarena = c.getInt(c.getColumnIndex("buildingbasketballarena"));
            m_BULDING_pool = c.getInt(c.getColumnIndex("buildingpool"));
            // An empty string means no countdown was stamped for that type, and the catch-up below
            // skips it.
            m_TIME_START_chessclub = c.getString(c.getColumnIndex("timechessclub"));
            m_TIME_START_cycling = c.getString(c.getColumnIndex("timecycling"));
            m_TIME_START_rink = c.getString(c.getColumnIndex("timerink"));
            m_TIME_START_basketballarena = c.getString(c.getColumnIndex("timebasketballarena"));
            m_TIME_START_pool = c.getString(c.getColumnIndex("timepool"));
            m_TIME_BULDING_chessclub = c.getInt(c.getColumnIndex("timebuildingchessclub"));
            m_TIME_BULDING_cycling = c.getInt(c.getColumnIndex("timebuildingcycling"));
            m_TIME_BULDING_rink = c.getInt(c.getColumnIndex("timebuildingrink"));
            m_TIME_BULDING_basketballarena = c.getInt(c.getColumnIndex("timebuildingbasketballarena"));
            m_TIME_BULDING_pool = c.getInt(c.getColumnIndex("timebuildingpool"));

            // The days that passed since the stored date come off the remaining total for the
            // whole queue.
            if(!m_TIME_START_chessclub.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_chessclub);
                m_TIME_BULDING_chessclub -= amountDAY;

                // An overshoot below zero is clamped to zero and nothing is counted as finished
                // here. The same happens when the remainder lands on exactly zero. In both cases
                // UpdateDataBuilding's else branch finishes the whole queue on its next call.
                if(m_TIME_BULDING_chessclub < 0)
                {
                    m_TIME_BULDING_chessclub = 0;
                }
                else if(m_TIME_BULDING_chessclub > 0)
                {
                    // The number of whole units whose time has been exceeded; integer division
                    // drops a partly built unit. Example: 3 chess clubs queued with 15 days left,
                    // then 7 days pass, leaving 8. That gives (15 - 8 - 1) / 5 = 1, so one finishes
                    // and 2 stay queued. This agrees with the per-day check in UpdateDataBuilding.
                    int BUILD_SPORT = ((m_BULDING_chessclub * m_TIME_chessclub) - m_TIME_BULDING_chessclub - 1) / m_TIME_chessclub;
                    m_AMOUNT_chessclub += BUILD_SPORT;

                    // Popularity is added for each unit finished; the dialog flag is set once.
                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_chessclub);
                        m_CHECK_chessclub = true;
                    }
                    m_BULDING_chessclub = m_BULDING_chessclub - BUILD_SPORT;
                }
            }
            // Cycling, rink, basketball arena and pool repeat the chess club steps, each with its
            // own duration and popularity.
            if(!m_TIME_START_cycling.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_cycling);
                m_TIME_BULDING_cycling -= amountDAY;

                if(m_TIME_BULDING_cycling < 0)
                {
                    m_TIME_BULDING_cycling = 0;
                }
                else if(m_TIME_BULDING_cycling > 0)
                {
                    // Example: 2 tracks queued with 20 days left; 12 days pass, leaving 8. That
                    // gives (20 - 8 - 1) / 10 = 1, so one finishes and one stays queued with 8
                    // days left.
                    int BUILD_SPORT = ((m_BULDING_cycling * m_TIME_cycling) - m_TIME_BULDING_cycling - 1) / m_TIME_cycling;
                    m_AMOUNT_cycling += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_cycling);
                        m_CHECK_cycling = true;
                    }
                    m_BULDING_cycling = m_BULDING_cycling - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_rink.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_rink);
                m_TIME_BULDING_rink -= amountDAY;

                if(m_TIME_BULDING_rink < 0)
                {
                    m_TIME_BULDING_rink = 0;
                }
                else if(m_TIME_BULDING_rink > 0)
                {
                    // Example: 1 rink with 30 days left; 10 days pass, leaving 20. That gives (30
                    // - 20 - 1) / 30 = 0, so nothing finishes.
                    int BUILD_SPORT = ((m_BULDING_rink * m_TIME_rink) - m_TIME_BULDING_rink - 1) / m_TIME_rink;
                    m_AMOUNT_rink += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_rink);
                        m_CHECK_rink = true;
                    }
                    m_BULDING_rink = m_BULDING_rink - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_basketballarena.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_basketballarena);
                m_TIME_BULDING_basketballarena -= amountDAY;

                if(m_TIME_BULDING_basketballarena < 0)
                {
                    m_TIME_BULDING_basketballarena = 0;
                }
                else if(m_TIME_BULDING_basketballarena > 0)
                {
                    // The - 1 keeps a unit from counting as finished when the remainder is an
                    // exact multiple of the duration, matching the strict > in the daily check.
                    // Example: 2 arenas with 60 days left; 30 days pass, leaving 30. That gives
                    // (60 - 30 - 1) / 30 = 0; without the - 1 it would give 1.
                    int BUILD_SPORT = ((m_BULDING_basketballarena * m_TIME_basketballarena) - m_TIME_BULDING_basketballarena - 1) / m_TIME_basketballarena;
                    m_AMOUNT_basketballarena += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_basketballarena);
                        m_CHECK_basketballarena = true;
                    }
                    m_BULDING_basketballarena = m_BULDING_basketballarena - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_pool.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_pool);
                m_TIME_BULDING_pool -= amountDAY;

                if(m_TIME_BULDING_pool < 0)
                {
                    m_TIME_BULDING_pool = 0;
                }
                else if(m_TIME_BULDING_pool > 0)
                {
                    int BUILD_SPORT = ((m_BULDING_pool * m_TIME_pool) - m_TIME_BULDING_pool - 1) / m_TIME_pool;
                    m_AMOUNT_pool += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_pool);
                        m_CHECK_pool = true;
                    }
                    // The queued count drops by exactly the number moved to the finished count, so
                    // their sum is unchanged.
                    m_BULDING_pool = m_BULDING_pool - BUILD_SPORT;
                }
            }

            // -------------------------------------------------------------------------
            // -------------------------------------------------------------------------
            // -------------------------------------------------------------------------

            m_AMOUNT_shootingrange = c.getInt(c.getColumnIndex("amountshootingrange"));
            // The second group is read from the same cursor row after the first group is handled;
            // the two groups share no fields, so the order between them does not matter.
            m_AMOUNT_racecourse = c.getInt(c.getColumnIndex("amountracecourse"));
            m_AMOUNT_speedway = c.getInt(c.getColumnIndex("amountspeedway"));
            m_AMOUNT_palacesports = c.getInt(c.getColumnIndex("amountpalacesports"));
            m_AMOUNT_stadium = c.getInt(c.getColumnIndex("amountstadium"));
            m_BULDING_shootingrange = c.getInt(c.getColumnIndex("buildingshootingrange"));
            m_BULDING_racecourse = c.getInt(c.getColumnIndex("buildingracecourse"));
            m_BULDING_speedway = c.getInt(c.getColumnIndex("buildingspeedway"));
            m_BULDING_palacesports = c.getInt(c.getColumnIndex("buildingpalacesports"));
            m_BULDING_stadium = c.getInt(c.getColumnIndex("buildingstadium"));
            m_TIME_START_shootingrange = c.getString(c.getColumnIndex("timeshootingrange"));
            m_TIME_START_racecourse = c.getString(c.getColumnIndex("timeracecourse"));
            m_TIME_START_speedway = c.getString(c.getColumnIndex("timespeedway"));
            m_TIME_START_palacesports = c.getString(c.getColumnIndex("timepalacesports"));
            m_TIME_START_stadium = c.getString(c.getColumnIndex("timestadium"));
            m_TIME_BULDING_shootingrange = c.getInt(c.getColumnIndex("timebuildingshootingrange"));
            m_TIME_BULDING_racecourse = c.getInt(c.getColumnIndex("timebuildingracecourse"));
            m_TIME_BULDING_speedway = c.getInt(c.getColumnIndex("timebuildingspeedway"));
            m_TIME_BULDING_palacesports = c.getInt(c.getColumnIndex("timebuildingpalacesports"));
            m_TIME_BULDING_stadium = c.getInt(c.getColumnIndex("timebuildingstadium"));

            // Shooting range through stadium use the same catch-up as the first group.
            if(!m_TIME_START_shootingrange.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_shootingrange);
                m_TIME_BULDING_shootingrange -= amountDAY;

                if(m_TIME_BULDING_shootingrange < 0)
                {
                    m_TIME_BULDING_shootingrange = 0;
                }
                else if(m_TIME_BULDING_shootingrange > 0)
                {
                    // Example: 3 ranges with 90 days left; 65 days pass, leaving 25. That gives
                    // (90 - 25 - 1) / 30 = 2, so two finish and one stays queued with 25 days
                    // left. The daily check reaches the same result.
                    int BUILD_SPORT = ((m_BULDING_shootingrange * m_TIME_shootingrange) - m_TIME_BULDING_shootingrange - 1) / m_TIME_shootingrange;
                    m_AMOUNT_shootingrange += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_shootingrange);
                        m_CHECK_shootingrange = true;
                    }
                    m_BULDING_shootingrange = m_BULDING_shootingrange - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_racecourse.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_racecourse);
                m_TIME_BULDING_racecourse -= amountDAY;

                if(m_TIME_BULDING_racecourse < 0)
                {
                    m_TIME_BULDING_racecourse = 0;
                }
                else if(m_TIME_BULDING_racecourse > 0)
                {
                    int BUILD_SPORT = ((m_BULDING_racecourse * m_TIME_racecourse) - m_TIME_BULDING_racecourse - 1) / m_TIME_racecourse;
                    m_AMOUNT_racecourse += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_racecourse);
                        m_CHECK_racecourse = true;
                    }
                    m_BULDING_racecourse = m_BULDING_racecourse - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_speedway.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_speedway);
                m_TIME_BULDING_speedway -= amountDAY;

                if(m_TIME_BULDING_speedway < 0)
                {
                    m_TIME_BULDING_speedway = 0;
                }
                else if(m_TIME_BULDING_speedway > 0)
                {
                    // Example: 2 speedways with 120 days left; 70 days pass, leaving 50. That
                    // gives (120 - 50 - 1) / 60 = 1.
                    int BUILD_SPORT = ((m_BULDING_speedway * m_TIME_speedway) - m_TIME_BULDING_speedway - 1) / m_TIME_speedway;
                    m_AMOUNT_speedway += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_speedway);
                        m_CHECK_speedway = true;
                    }
                    m_BULDING_speedway = m_BULDING_speedway - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_palacesports.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_palacesports);
                m_TIME_BULDING_palacesports -= amountDAY;

                if(m_TIME_BULDING_palacesports < 0)
                {
                    m_TIME_BULDING_palacesports = 0;
                }
                else if(m_TIME_BULDING_palacesports > 0)
                {
                    // Example: 4 palaces with 320 days left; 250 days pass, leaving 70. That gives
                    // (320 - 70 - 1) / 80 = 3, so only one stays queued.
                    int BUILD_SPORT = ((m_BULDING_palacesports * m_TIME_palacesports) - m_TIME_BULDING_palacesports - 1) / m_TIME_palacesports;
                    m_AMOUNT_palacesports += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_palacesports);
                        m_CHECK_palacesports = true;
                    }
                    m_BULDING_palacesports = m_BULDING_palacesports - BUILD_SPORT;
                }
            }
            if(!m_TIME_START_stadium.equals(""))
            {
                int amountDAY = getAmountDay(m_TIME_START_stadium);
                m_TIME_BULDING_stadium -= amountDAY;

                if(m_TIME_BULDING_stadium < 0)
                {
                    m_TIME_BULDING_stadium = 0;
                }
                else if(m_TIME_BULDING_stadium > 0)
                {
                    // The last queued unit never finishes here. Example: 1 stadium with 120 days
                    // left; 119 days pass, leaving 1. That gives (120 - 1 - 1) / 120 = 0. The unit
                    // finishes only through the daily else branch once the countdown reaches zero.
                    int BUILD_SPORT = ((m_BULDING_stadium * m_TIME_stadium) - m_TIME_BULDING_stadium - 1) / m_TIME_stadium;
                    m_AMOUNT_stadium += BUILD_SPORT;

                    if(BUILD_SPORT > 0)
                    {
                        AddDataToPopularity(BUILD_SPORT * m_Popularity_stadium);
                        m_CHECK_stadium = true;
                    }
                    m_BULDING_stadium = m_BULDING_stadium - BUILD_SPORT;
                }
            }
        }
        else
        {
            // The flag makes the save below insert rather than update. Because every remaining
            // total is zero, no start dates are stamped and the new row holds zero counts and
            // empty dates.
            m_FirstLaunch = true;
            SaveDataToBD();
        }

        // The cursor is closed on both branches.
        if(c != null)
        {
            c.close();
        }
    }

    /**
     * Shows one dialog reporting a finished building. Each set flag rewrites the same text view
     * and is then cleared, so when several types finished together only the last one in the order
     * chess club, cycling, rink, basketball arena, pool, shooting range, racecourse, speedway,
     * palace of sports, stadium is named. If no flag is set, the text is left as it was.
     */
    public void DialogInform()
    {
        // The dialog and its layout are built once and reused on later calls.
        if(infoDialog == null)
        {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            Rect displayRectangle = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            int width = displayRectangle.width();
            // The minimum width is half the visible display frame; for example, a 1080-pixel-wide
            // frame gives 540.
            MainLayout.setMinimumWidth((int) (width * 0.50f));
        }

        TextView TVProblem = (TextView)MainLayout.findViewById(R.id.textView375);

        if(m_CHECK_chessclub)
        {
            Log.e("SportDialog", "1");
            // The text is the finishbuild string followed by the building's name in quotes.
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild6) + "\"");
            m_CHECK_chessclub = false;
        }
        if(m_CHECK_cycling)
        {
            Log.e("SportDialog", "2");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild7) + "\"");
            m_CHECK_cycling = false;
        }
        if(m_CHECK_rink)
        {
            Log.e("SportDialog", "3");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild8) + "\"");
            m_CHECK_rink = false;
        }
        if(m_CHECK_basketballarena)
        {
            Log.e("SportDialog", "4");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild9) + "\"");
            m_CHECK_basketballarena = false;
        }
        if(m_CHECK_pool)
        {
            Log.e("SportDialog", "5");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild10) + "\"");
            m_CHECK_pool = false;
        }
        if(m_CHECK_shootingrange)
        {
            Log.e("SportDialog", "6");
            // The second group uses the sportbuild1 to sportbuild5 strings, while the first group
            // uses sportbuild6 to sportbuild10.
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild1) + "\"");
            m_CHECK_shootingrange = false;
        }
        if(m_CHECK_racecourse)
        {
            Log.e("SportDialog", "7");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild2) + "\"");
            m_CHECK_racecourse = false;
        }
        if(m_CHECK_speedway)
        {
            Log.e("SportDialog", "8");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild3) + "\"");
            m_CHECK_speedway = false;
        }
        if(m_CHECK_palacesports)
        {
            Log.e("SportDialog", "9");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild4) + "\"");
            m_CHECK_palacesports = false;
        }
        if(m_CHECK_stadium)
        {
            Log.e("SportDialog", "10");
            TVProblem.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.sportbuild5) + "\"");
            m_CHECK_stadium = false;
        }

        // The same layout is set as content on every call.
        infoDialog.setContentView(MainLayout);
        // Showing is skipped while the activity is finishing; the flags have already been cleared
        // by then, so that report is not shown later.
        if(!((Activity)m_Context).isFinishing())
        {
            infoDialog.show();
        }
    }

    /**
     * Null until the first DialogInform call creates it.
     */
    private Dialog infoDialog = null;

    /**
     * Writes every column of the sportsecond table in one transaction: an insert on first launch,
     * otherwise an update of the row whose id is 1. Before writing, each type with a nonzero
     * remaining total gets the current date as its start date, so the next load measures elapsed
     * days from this save. Types at zero keep whatever start date they had.
     */
    public void SaveDataToBD()
    {
        // Example: m_Day 5 and m_Month 0 produce a string beginning "5.1.", followed by the year.
        int RealMonth = m_Month + 1;
        if(m_TIME_BULDING_chessclub != 0) { m_TIME_START_chessclub = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_cycling != 0) { m_TIME_START_cycling = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_rink != 0) { m_TIME_START_rink = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_basketballarena != 0) { m_TIME_START_basketballarena = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_pool != 0) { m_TIME_START_pool = "" + m_Day + "." + RealMonth + "." + m_Year; }

        if(m_TIME_BULDING_shootingrange != 0) { m_TIME_START_shootingrange = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_racecourse != 0) { m_TIME_START_racecourse = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_speedway != 0) { m_TIME_START_speedway = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_palacesports != 0) { m_TIME_START_palacesports = "" + m_Day + "." + RealMonth + "." + m_Year; }
        if(m_TIME_BULDING_stadium != 0) { m_TIME_START_stadium = "" + m_Day + "." + RealMonth + "." + m_Year; }

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // endTransaction runs in finally; if anything throws before setTransactionSuccessful, the
        // write is rolled back.
        db.beginTransaction();

        try
        {
            // Every column is written on each call, so an insert or update always carries the full
            // state of all ten types.
            ContentValues cv = new ContentValues();
            cv.put("amountchessclub", m_AMOUNT_chessclub);
            cv.put("amountcycling", m_AMOUNT_cycling);
            cv.put("amountrink", m_AMOUNT_rink);
            cv.put("amountbasketballarena", m_AMOUNT_basketballarena);
            cv.put("amountpool", m_AMOUNT_pool);
            cv.put("buildingchessclub", m_BULDING_chessclub);
            cv.put("buildingcycling", m_BULDING_cycling);
            cv.put("buildingrink", m_BULDING_rink);
            cv.put("buildingbasketballarena", m_BULDING_basketballarena);
            cv.put("buildingpool", m_BULDING_pool);
            cv.put("timechessclub", m_TIME_START_chessclub);
            cv.put("timecycling", m_TIME_START_cycling);
            cv.put("timerink", m_TIME_START_rink);
            cv.put("timebasketballarena", m_TIME_START_basketballarena);
            cv.put("timepool", m_TIME_START_pool);
            cv.put("timebuildingchessclub", m_TIME_BULDING_chessclub);
            cv.put("timebuildingcycling", m_TIME_BULDING_cycling);
            cv.put("timebuildingrink", m_TIME_BULDING_rink);
            cv.put("timebuildingbasketballarena", m_TIME_BULDING_basketballarena);
            cv.put("timebuildingpool", m_TIME_BULDING_pool);

            cv.put("amountshootingrange", m_AMOUNT_shootingrange);
            cv.put("amountracecourse", m_AMOUNT_racecourse);
            cv.put("amountspeedway", m_AMOUNT_speedway);
            cv.put("amountpalacesports", m_AMOUNT_palacesports);
            cv.put("amountstadium", m_AMOUNT_stadium);
            cv.put("buildingshootingrange", m_BULDING_shootingrange);
            cv.put("buildingracecourse", m_BULDING_racecourse);
            cv.put("buildingspeedway", m_BULDING_speedway);
            cv.put("buildingpalacesports", m_BULDING_palacesports);
            cv.put("buildingstadium", m_BULDING_stadium);
            cv.put("timeshootingrange", m_TIME_START_shootingrange);
            cv.put("timeracecourse", m_TIME_START_racecourse);
            cv.put("timespeedway", m_TIME_START_speedway);
            cv.put("timepalacesports", m_TIME_START_palacesports);
            cv.put("timestadium", m_TIME_START_stadium);
            cv.put("timebuildingshootingrange", m_TIME_BULDING_shootingrange);
            cv.put("timebuildingracecourse", m_TIME_BULDING_racecourse);
            cv.put("timebuildingspeedway", m_TIME_BULDING_speedway);
            cv.put("timebuildingpalacesports", m_TIME_BULDING_palacesports);
            cv.put("timebuildingstadium", m_TIME_BULDING_stadium);

            // After the one insert the flag is cleared, so later saves update the row instead.
            if(m_FirstLaunch)
            {
                db.insert("sportsecond", null, cv);
                m_FirstLaunch = false;
            }
            else
            {
                // The update relies on the stored row having id 1.
                db.update("sportsecond", cv, "id = 1", null);
            }

            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Advances the countdowns by one day and returns true if a building finished. Every type is
     * counted down on each call, so several may complete together. Types are checked in order:
     * chess club, cycling, rink, basketball arena, pool, shooting range, racecourse, speedway,
     * palace of sports, stadium.
     */
    public boolean UpdateDataBuilding(int vDay, int vMonth, int vYear)
    {
        // The new date is only stored here; it takes effect when a later SaveDataToBD stamps start
        // dates. Nothing in this method writes to the database.
        m_Day = vDay;
        m_Month = vMonth;
        m_Year = vYear;
        // This becomes true if any type finishes at least one unit during this call.
        boolean ADD_SPORT = false;

        {
            // ----------------------------------------------------------------
            // ----------------------- SPORT CHESSCLUB ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_chessclub > 0)
            {
                // The day is taken off before the check, so a unit can finish on the same call
                // that crosses the threshold.
                m_TIME_BULDING_chessclub--;

                // (queued * duration) - duration is the time the other queued units still need;
                // once the total left drops below it, the front unit is done. Example: 3 chess
                // clubs with 15 days left. The sixth call leaves 9, and 10 > 9 finishes one.
                // Remaining 4 < 5 finishes the second. The last never passes, since 0 > remaining
                // is false, so it finishes through the else branch.
                if(((m_BULDING_chessclub * m_TIME_chessclub) - m_TIME_chessclub) > m_TIME_BULDING_chessclub)
                {
                    // This branch finishes at most one unit per call for each type.
                    m_AMOUNT_chessclub++;
                    m_BULDING_chessclub--;
                    AddDataToPopularity(m_Popularity_chessclub);
                    ADD_SPORT = true;
                    m_CHECK_chessclub = true;
                }
            }
            else
            {
                // The countdown is already at zero, so every unit still queued finishes at once.
                // This also completes queues cut short by the zero clamp on load. Popularity is
                // added for each unit that moves.
                if(m_BULDING_chessclub > 0)
                {
                    m_AMOUNT_chessclub += m_BULDING_chessclub;
                    // Clearing the start date makes the load skip this type until a new countdown
                    // is stamped.
                    m_TIME_START_chessclub = "";
                    AddDataToPopularity(m_BULDING_chessclub * m_Popularity_chessclub);
                    m_BULDING_chessclub = 0;
                    ADD_SPORT = true;
                    m_CHECK_chessclub = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT CYCLING ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_cycling > 0)
            {
                // Example: 2 tracks with 20 days left. The first finishes on the 11th call, when
                // 10 > 9, and the second on the 21st call, through the else branch after the total
                // reaches zero.
                m_TIME_BULDING_cycling--;

                if(((m_BULDING_cycling * m_TIME_cycling) - m_TIME_cycling) > m_TIME_BULDING_cycling)
                {
                    m_AMOUNT_cycling++;
                    m_BULDING_cycling--;
                    AddDataToPopularity(m_Popularity_cycling);
                    ADD_SPORT = true;
                    m_CHECK_cycling = true;
                }
            }
            else
            {
                if(m_BULDING_cycling > 0)
                {
                    m_AMOUNT_cycling += m_BULDING_cycling;
                    // The start date is cleared for the same reason as in the chess club branch.
                    m_TIME_START_cycling = "";
                    AddDataToPopularity(m_BULDING_cycling * m_Popularity_cycling);
                    m_BULDING_cycling = 0;
                    ADD_SPORT = true;
                    m_CHECK_cycling = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT RINK ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_rink > 0)
            {
                // Example: a single rink with 30 days left finishes on the 31st call, because the
                // check below cannot pass for the last queued unit.
                m_TIME_BULDING_rink--;

                if(((m_BULDING_rink * m_TIME_rink) - m_TIME_rink) > m_TIME_BULDING_rink)
                {
                    m_AMOUNT_rink++;
                    m_BULDING_rink--;
                    AddDataToPopularity(m_Popularity_rink);
                    ADD_SPORT = true;
                    m_CHECK_rink = true;
                }
            }
            else
            {
                if(m_BULDING_rink > 0)
                {
                    m_AMOUNT_rink += m_BULDING_rink;
                    m_TIME_START_rink = "";
                    AddDataToPopularity(m_BULDING_rink * m_Popularity_rink);
                    m_BULDING_rink = 0;
                    ADD_SPORT = true;
                    m_CHECK_rink = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT BASKETBALLARENA ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_basketballarena > 0)
            {
                // Example: 2 arenas with 60 days left. The first finishes on the 31st call, when
                // the total is 29 and 30 > 29.
                m_TIME_BULDING_basketballarena--;

                if(((m_BULDING_basketballarena * m_TIME_basketballarena) - m_TIME_basketballarena) > m_TIME_BULDING_basketballarena)
                {
                    m_AMOUNT_basketballarena++;
                    m_BULDING_basketballarena--;
                    AddDataToPopularity(m_Popularity_basketballarena);
                    ADD_SPORT = true;
                    m_CHECK_basketballarena = true;
                }
            }
            else
            {
                if(m_BULDING_basketballarena > 0)
                {
                    // Every remaining arena finishes in this one call, and popularity is added for
                    // each.
                    m_AMOUNT_basketballarena += m_BULDING_basketballarena;
                    m_TIME_START_basketballarena = "";
                    AddDataToPopularity(m_BULDING_basketballarena * m_Popularity_basketballarena);
                    m_BULDING_basketballarena = 0;
                    ADD_SPORT = true;
                    m_CHECK_basketballarena = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT POOL ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_pool > 0)
            {
                // The pool branch follows the same countdown and threshold as the types above.
                m_TIME_BULDING_pool--;

                if(((m_BULDING_pool * m_TIME_pool) - m_TIME_pool) > m_TIME_BULDING_pool)
                {
                    m_AMOUNT_pool++;
                    m_BULDING_pool--;
                    AddDataToPopularity(m_Popularity_pool);
                    ADD_SPORT = true;
                    m_CHECK_pool = true;
                }
            }
            else
            {
                if(m_BULDING_pool > 0)
                {
                    m_AMOUNT_pool += m_BULDING_pool;
                    m_TIME_START_pool = "";
                    AddDataToPopularity(m_BULDING_pool * m_Popularity_pool);
                    m_BULDING_pool = 0;
                    ADD_SPORT = true;
                    m_CHECK_pool = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT SHOOTRINGRANGE ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_shootingrange > 0)
            {
                // Example: 3 ranges with 90 days left finish on the 31st call, the 61st call and
                // the 91st call.
                m_TIME_BULDING_shootingrange--;

                if(((m_BULDING_shootingrange * m_TIME_shootingrange) - m_TIME_shootingrange) > m_TIME_BULDING_shootingrange)
                {
                    m_AMOUNT_shootingrange++;
                    m_BULDING_shootingrange--;
                    AddDataToPopularity(m_Popularity_shootingrange);
                    ADD_SPORT = true;
                    m_CHECK_shootingrange = true;
                }
            }
            else
            {
                if(m_BULDING_shootingrange > 0)
                {
                    m_AMOUNT_shootingrange += m_BULDING_shootingrange;
                    m_TIME_START_shootingrange = "";
                    AddDataToPopularity(m_BULDING_shootingrange * m_Popularity_shootingrange);
                    m_BULDING_shootingrange = 0;
                    ADD_SPORT = true;
                    m_CHECK_shootingrange = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT RACECOURSE ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_racecourse > 0)
            {
                // Example: 2 racecourses with 80 days left. The first finishes when the total
                // reaches 39, since 40 > 39.
                m_TIME_BULDING_racecourse--;

                if(((m_BULDING_racecourse * m_TIME_racecourse) - m_TIME_racecourse) > m_TIME_BULDING_racecourse)
                {
                    m_AMOUNT_racecourse++;
                    m_BULDING_racecourse--;
                    AddDataToPopularity(m_Popularity_racecourse);
                    ADD_SPORT = true;
                    m_CHECK_racecourse = true;
                }
            }
            else
            {
                if(m_BULDING_racecourse > 0)
                {
                    m_AMOUNT_racecourse += m_BULDING_racecourse;
                    m_TIME_START_racecourse = "";
                    AddDataToPopularity(m_BULDING_racecourse * m_Popularity_racecourse);
                    m_BULDING_racecourse = 0;
                    ADD_SPORT = true;
                    m_CHECK_racecourse = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT SPEEDWAY ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_speedway > 0)
            {
                // Example: 2 speedways with 120 days left. The first finishes on the 61st call;
                // the second finishes on the 121st call through the else branch.
                m_TIME_BULDING_speedway--;

                if(((m_BULDING_speedway * m_TIME_speedway) - m_TIME_speedway) > m_TIME_BULDING_speedway)
                {
                    m_AMOUNT_speedway++;
                    m_BULDING_speedway--;
                    AddDataToPopularity(m_Popularity_speedway);
                    ADD_SPORT = true;
                    m_CHECK_speedway = true;
                }
            }
            else
            {
                if(m_BULDING_speedway > 0)
                {
                    m_AMOUNT_speedway += m_BULDING_speedway;
                    m_TIME_START_speedway = "";
                    AddDataToPopularity(m_BULDING_speedway * m_Popularity_speedway);
                    m_BULDING_speedway = 0;
                    ADD_SPORT = true;
                    m_CHECK_speedway = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT PALACESPORTS ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_palacesports > 0)
            {
                // Example: 1 palace with 80 days left finishes on the 81st call, in the else
                // branch.
                m_TIME_BULDING_palacesports--;

                if(((m_BULDING_palacesports * m_TIME_palacesports) - m_TIME_palacesports) > m_TIME_BULDING_palacesports)
                {
                    m_AMOUNT_palacesports++;
                    m_BULDING_palacesports--;
                    AddDataToPopularity(m_Popularity_palacesports);
                    ADD_SPORT = true;
                    m_CHECK_palacesports = true;
                }
            }
            else
            {
                if(m_BULDING_palacesports > 0)
                {
                    m_AMOUNT_palacesports += m_BULDING_palacesports;
                    m_TIME_START_palacesports = "";
                    AddDataToPopularity(m_BULDING_palacesports * m_Popularity_palacesports);
                    m_BULDING_palacesports = 0;
                    ADD_SPORT = true;
                    m_CHECK_palacesports = true;
                }
            }

            // ----------------------------------------------------------------
            // ----------------------- SPORT STADIUM ------------------------
            // ----------------------------------------------------------------

            if(m_TIME_BULDING_stadium > 0)
            {
                // Example: 1 stadium with 120 days left finishes on the 121st call, adding 1.0
                // popularity.
                m_TIME_BULDING_stadium--;

                if(((m_BULDING_stadium * m_TIME_stadium) - m_TIME_stadium) > m_TIME_BULDING_stadium)
                {
                    m_AMOUNT_stadium++;
                    m_BULDING_stadium--;
                    AddDataToPopularity(m_Popularity_stadium);
                    ADD_SPORT = true;
                    m_CHECK_stadium = true;
                }
            }
            else
            {
                if(m_BULDING_stadium > 0)
                {
                    // All queued stadiums finish together, each adding 1.0 popularity.
                    m_AMOUNT_stadium += m_BULDING_stadium;
                    m_TIME_START_stadium = "";
                    AddDataToPopularity(m_BULDING_stadium * m_Popularity_stadium);
                    m_BULDING_stadium = 0;
                    ADD_SPORT = true;
                    m_CHECK_stadium = true;
                }
            }

        }

        // The caller can use a true result to decide whether to show DialogInform, which names the
        // finished type from the flags set above.
        return ADD_SPORT;
    }

}
