/*
 * Runs the building queues for ten sport facility types on a game screen. Buying charges
 * m_Sport.m_MONEY, each call to UpdateDataBuilding counts one day of building, and the state is
 * kept in one row of the sportsecond SQLite table. Touch listeners on each facility's view turn a
 * quick tap into one purchase and a long hold into repeated purchases, and each purchase lengthens
 * that type's remaining build time. The constructor wires the listeners, fills the fixed labels,
 * then loads the saved row and credits units that finished in the days since the last save. Each
 * finished unit adds a fixed amount to m_Sport.m_POPULARITY, and SaveDataToBD stamps every active
 * queue with the current game date so the next load can measure how many days have passed.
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

import solbevia.allcountriesprosimulatorsecond.Activity.Sport;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Each facility type is held as four parallel fields (finished count, queued count, remaining
 * days, start date) plus two labels, so a change to one type's handling has to be repeated in its
 * Click method, getDataFromBD, SaveDataToBD, UpdateDataBuilding and UpdateDataText.
 */
public class SportSecond
{

    /**
     * Tag for the Log.e messages that the purchase methods write.
     */
    private final String TAG = "SportSecond";

    /**
     * Game-money price of one unit. Each unit bought takes this much from m_Sport.m_MONEY, and
     * GetTextView shows it in the cost labels.
     */
    private final int m_COST_chessclub = 2000;
    private final int m_COST_cycling = 5000;
    private final int m_COST_rink = 20000;
    private final int m_COST_basketballarena  = 20000;
    private final int m_COST_pool = 20000;


    /**
     * Build days for one unit. Queued units are built one after another, so buying n units adds n
     * times this value to the remaining time: three rinks add 90 days.
     */
    private final int m_TIME_chessclub = 5;
    private final int m_TIME_cycling = 10;
    private final int m_TIME_rink = 30;
    private final int m_TIME_basketballarena = 30;
    private final int m_TIME_pool = 30;

    /**
     * Finished units of each type. These are public, are loaded from and saved to the amount*
     * columns, and grow only when a queued unit completes.
     */
    public int m_AMOUNT_chessclub = 0;
    public int m_AMOUNT_cycling = 0;
    public int m_AMOUNT_rink = 0;
    public int m_AMOUNT_basketballarena = 0;
    public int m_AMOUNT_pool = 0;

    /**
     * Units bought but not yet finished. The count drops by one as each unit completes and is
     * cleared when the remaining time has reached zero.
     */
    private int m_BULDING_chessclub = 0;
    private int m_BULDING_cycling = 0;
    private int m_BULDING_rink = 0;
    private int m_BULDING_basketballarena = 0;
    private int m_BULDING_pool = 0;

    /**
     * Days left for the whole queue of a type, not for one unit. A value of 0 means the queue is
     * idle.
     */
    private int m_TIME_BULDING_chessclub = 0;
    private int m_TIME_BULDING_cycling = 0;
    private int m_TIME_BULDING_rink = 0;
    private int m_TIME_BULDING_basketballarena = 0;
    private int m_TIME_BULDING_pool = 0;

    /**
     * Game date written as day.month.year. It is set when a purchase starts an idle queue and
     * reset on every save while the queue is active. An empty string marks a queue with no start
     * date, and getDataFromBD checks for it before computing elapsed days.
     */
    private String m_TIME_START_chessclub = "";
    private String m_TIME_START_cycling = "";
    private String m_TIME_START_rink = "";
    private String m_TIME_START_basketballarena = "";
    private String m_TIME_START_pool = "";

    /**
     * Labels that show the queued count with the remaining days in brackets. Each purchase and
     * each UpdateDataText call rewrite them.
     */
    private TextView m_BULDING_chessclub_TV;
    private TextView m_BULDING_cycling_TV;
    private TextView m_BULDING_rink_TV;
    private TextView m_BULDING_basketballarena_TV;
    private TextView m_BULDING_pool_TV;

    /**
     * Labels for the finished counts. Only UpdateDataText writes them.
     */
    private TextView m_AMOUNT_chessclub_TV;
    private TextView m_AMOUNT_cycling_TV;
    private TextView m_AMOUNT_rink_TV;
    private TextView m_AMOUNT_basketballarena_TV;
    private TextView m_AMOUNT_pool_TV;


    /**
     * Prices for the second group of five types. The time, amount, queue, start-date and label
     * fields that follow play the same roles as the first group's.
     */
    private final int m_COST_shootingrange = 30000;
    private final int m_COST_racecourse = 40000;
    private final int m_COST_speedway = 60000;
    private final int m_COST_palacesports = 80000;
    private final int m_COST_stadium = 100000;

    /**
     * Build days per unit for the second group. A queue of two stadiums needs 240 days.
     */
    private final int m_TIME_shootingrange = 30;
    private final int m_TIME_racecourse = 40;
    private final int m_TIME_speedway = 60;
    private final int m_TIME_palacesports = 80;
    private final int m_TIME_stadium = 120;


    /**
     * Finished counts for the second group, saved to the amount* columns like the first group's.
     */
    public int m_AMOUNT_shootingrange = 0;
    public int m_AMOUNT_racecourse = 0;
    public int m_AMOUNT_speedway = 0;
    public int m_AMOUNT_palacesports = 0;
    public int m_AMOUNT_stadium = 0;


    /**
     * Queued counts for the second group.
     */
    private int m_BULDING_shootingrange = 0;
    private int m_BULDING_racecourse = 0;
    private int m_BULDING_speedway = 0;
    private int m_BULDING_palacesports = 0;
    private int m_BULDING_stadium = 0;

    /**
     * Remaining queue days for the second group; 0 means idle.
     */
    private int m_TIME_BULDING_shootingrange = 0;
    private int m_TIME_BULDING_racecourse = 0;
    private int m_TIME_BULDING_speedway = 0;
    private int m_TIME_BULDING_palacesports = 0;
    private int m_TIME_BULDING_stadium = 0;

    /**
     * Start dates for the second group, in the same day.month.year form, empty while idle.
     */
    private String m_TIME_START_shootingrange = "";
    private String m_TIME_START_racecourse = "";
    private String m_TIME_START_speedway = "";
    private String m_TIME_START_palacesports = "";
    private String m_TIME_START_stadium = "";

    private TextView m_BULDING_shootingrange_TV;
    private TextView m_BULDING_racecourse_TV;
    private TextView m_BULDING_speedway_TV;
    private TextView m_BULDING_palacesports_TV;
    private TextView m_BULDING_stadium_TV;

    private TextView m_AMOUNT_shootingrange_TV;
    private TextView m_AMOUNT_racecourse_TV;
    private TextView m_AMOUNT_speedway_TV;
    private TextView m_AMOUNT_palacesports_TV;
    private TextView m_AMOUNT_stadium_TV;


    /**
     * The last insufficient-money dialog. It is kept so a new dialog is built only when none is
     * showing.
     */
    private AlertDialog Alert = null;
    /**
     * Builder that each Click method replaces whenever it needs a new dialog.
     */
    private AlertDialog.Builder builder;
    /**
     * Used for string resources and as the dialog's context.
     */
    private final Context m_Context;
    /**
     * Scroll view whose child views are looked up by id for touch handling and labels.
     */
    private final ScrollView MainLayout;

    /**
     * Helper obtained from DBHelper.getInstance. It supplies the database that both loading and
     * saving use.
     */
    private DBHelper m_DBHelper;

    /**
     * Amount added to m_Sport.m_POPULARITY for each finished unit. Ten chess clubs finishing
     * together add about 0.2.
     */
    private final float m_Popularity_chessclub = 0.02f;
    private final float m_Popularity_cycling = 0.05f;
    private final float m_Popularity_rink = 0.2f;
    private final float m_Popularity_basketballarena = 0.2f;
    private final float m_Popularity_pool = 0.2f;


    /**
     * Popularity per finished unit for the second group. One stadium adds 1, as much as fifty
     * chess clubs.
     */
    private final float m_Popularity_shootingrange = 0.3f;
    private final float m_Popularity_racecourse = 0.4f;
    private final float m_Popularity_speedway = 0.6f;
    private final float m_Popularity_palacesports = 0.8f;
    private final float m_Popularity_stadium = 1f;


    /**
     * Owning screen object. This class reads its day, month, year and money and writes its money
     * and popularity directly.
     */
    private final Sport m_Sport;
    /**
     * False until the constructor has loaded the saved state. UpdateDataBuilding and
     * UpdateDataText do nothing while it is false.
     */
    private boolean status = false;
    /**
     * Set when the table has no row, so the next SaveDataToBD inserts a row instead of updating
     * one. That insert clears it again.
     */
    private boolean m_FirstLaunch = false;

    public SportSecond(Context m_Context, ScrollView MainLayout, Sport m_Sport)
    {
        this.m_Context = m_Context;
        // One shared helper instance, used in both getDataFromBD and SaveDataToBD.
        this.m_DBHelper = DBHelper.getInstance(m_Context);
        this.MainLayout = MainLayout;
        this.m_Sport = m_Sport;
        // Listeners are attached first, but they call the purchase methods only on later touch
        // events. By then GetTextView has filled the label fields those methods write to.
        getClickListener();
        // Finds the label views and writes the fixed build-time and cost texts.
        GetTextView();
        // Loads the saved row and credits progress for the days since the last save. With no row,
        // it creates one instead.
        getDataFromBD();
        // From here on the day tick and the text refresh run, because both depend on the loaded
        // values and the labels found above.
        status = true;
    }

    /**
     * A release within this many milliseconds counts as a tap. A hold must pass four times this,
     * 800 ms, before move events start repeated purchases. A press between 200 and 800 ms with no
     * later move event buys nothing.
     */
    private static final int MAX_CLICK_DURATION = 200;
    /**
     * Time of the latest ACTION_DOWN on any of the ten views. All listeners share this one field.
     */
    private long pressStartTime;

    /**
     * Gives each of the ten facility views the same tap-or-hold touch handler. The handlers differ
     * only in which purchase method they call and, for the first two types, how many units one
     * purchase covers.
     */
    private void getClickListener()
    {
        // Chess club: a tap buys one unit, and each qualifying move event during a hold buys ten,
        // costing 20000 and adding 50 days.
        MainLayout.findViewById(R.id.chessclub).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // A new press starts the timer that both the tap and the hold checks measure
                    // from.
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // A tap releases in under 200 ms: a 150 ms press buys one unit, while a
                        // release after 500 ms buys nothing here.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickchessclub(1);
                        }
                        // The hold tint is cleared on every release, whether or not this release
                        // bought anything.
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // Once the press has lasted past 800 ms, every move event tints the view
                        // and buys another batch. The number of batches depends on how many move
                        // events arrive, until the money check starts showing the dialog.
                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickchessclub(10);
                        }
                        break;
                    }
                    // The gesture was taken away, as when a parent takes over the touch. Only the
                    // tint is cleared and nothing is bought.
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                // Returning true consumes ACTION_DOWN, which is what lets this view receive the
                // later MOVE and UP events of the same gesture.
                return true;
            }
        });
        // Cycling: a tap buys one unit, and each qualifying move event during a hold buys five,
        // costing 25000 and adding 50 days.
        MainLayout.findViewById(R.id.cycling).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        // Same 200 ms tap rule as the chess club handler.
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickcycling(1);
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // After 800 ms each move event buys a batch of five.
                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickcycling(5);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Rink: a tap and each qualifying move event both buy a single unit, because Clickrink
        // takes no count.
        MainLayout.findViewById(R.id.rink).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            // A tap buys one rink for 20000.
                            Clickrink();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // During a hold each move event after 800 ms buys another rink, so a long
                        // drag can buy several.
                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickrink();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Basketball arena: same one-unit-per-event scheme as the rink.
        MainLayout.findViewById(R.id.basketballarena).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickbasketballarena();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // Holding past 800 ms buys one arena per move event.
                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickbasketballarena();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Pool: same one-unit-per-event scheme.
        MainLayout.findViewById(R.id.pool).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickpool();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // Holding past 800 ms buys one pool per move event.
                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickpool();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });



        // Shooting range: the second group's handlers follow the rink pattern, one unit per tap or
        // qualifying move event.
        MainLayout.findViewById(R.id.shootingrange).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickshootingrange();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        // Each move event after 800 ms buys another range for 30000.
                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickshootingrange();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Racecourse handler, one unit per tap or qualifying move event.
        MainLayout.findViewById(R.id.racecourse).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickracecourse();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickracecourse();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Speedway handler, one unit per tap or qualifying move event.
        MainLayout.findViewById(R.id.speedway).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickspeedway();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickspeedway();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Palace of sports handler, one unit per tap or qualifying move event.
        MainLayout.findViewById(R.id.palacesports).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickpalacesports();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickpalacesports();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
        // Stadium handler, one unit per tap or qualifying move event. Each stadium costs 100000,
        // so a hold soon reaches the money check.
        MainLayout.findViewById(R.id.stadium).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if ( pressDuration < MAX_CLICK_DURATION) {
                            Clickstadium();
                        }
                        view.getBackground().clearColorFilter();
                        view.invalidate();

                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;

                        if(pressDuration> MAX_CLICK_DURATION*4)
                        {
                            view.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            view.invalidate();
                            Clickstadium();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        view.getBackground().clearColorFilter();
                        view.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Buys amount chess clubs in one step, but only if the money left afterwards would stay
     * strictly above zero. With 25000 money, ten units cost 20000 and leave 5000, so the purchase
     * goes through; with exactly 20000 the result would be 0, so the dialog shows instead.
     */
    private void Clickchessclub(int amount)
    {
        // The price times the count is computed as an int, then turned into a BigDecimal through
        // its decimal string.
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_chessclub*amount)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "chessclub");
            // The month is the stored month plus one, the same form getAmountDay compares against.
            int month = m_Sport.m_MONTH + 1;
            // Only an idle queue gets a new start date. Adding to an active queue keeps its date,
            // because the remaining days are already counted from it.
            if (m_TIME_BULDING_chessclub == 0)
                m_TIME_START_chessclub = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_chessclub = " + m_TIME_START_chessclub);
            // Queued units grow by the whole batch.
            m_BULDING_chessclub+=amount;
            // The remaining time grows by the whole batch: with two units and 10 days left, buying
            // ten more gives 12 queued units and 60 days.
            m_TIME_BULDING_chessclub += (m_TIME_chessclub*amount);
            // Only the queue label is refreshed here. The finished count changes later, when units
            // complete.
            m_BULDING_chessclub_TV.setText(" "+m_BULDING_chessclub + " ("+ m_TIME_BULDING_chessclub +" "+ m_Context.getResources().getString(R.string.day2)+")");
            // The same cost as in the check is taken from the shared money.
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_chessclub*amount)));
        }
        else
        {
            // Only one dialog is shown at a time, so a failing hold does not open a new dialog for
            // each move event.
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }
    /**
     * Buys amount cycling units. Taps pass 1 and holds pass 5, which costs 25000 and adds 50 days.
     * The money must stay strictly above zero after the charge.
     */
    private void Clickcycling(int amount)
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_cycling*amount)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "cycling");
            int month = m_Sport.m_MONTH + 1;
            // A start date is set only when the queue was idle.
            if (m_TIME_BULDING_cycling == 0)
                m_TIME_START_cycling = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_cycling = " + m_TIME_START_cycling);
            m_BULDING_cycling+=amount;
            // Ten days per unit: five units add 50 days.
            m_TIME_BULDING_cycling += (m_TIME_cycling*amount);
            m_BULDING_cycling_TV.setText(" "+m_BULDING_cycling + " ("+ m_TIME_BULDING_cycling +" "+ m_Context.getResources().getString(R.string.day2)+")");
            // The batch cost is taken from the shared money after the state change.
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_cycling*amount)));
        }
        else
        {
            // Only one insufficient-money dialog at a time.
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }
    }

    /**
     * Buys one rink. It needs more than 20000 money, because a balance of exactly 20000 would
     * leave zero.
     */
    private void Clickrink()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_rink)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "rink");
            int month = m_Sport.m_MONTH + 1;
            // An idle queue takes the current game date as its start.
            if (m_TIME_BULDING_rink == 0)
                m_TIME_START_rink = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_rink = " + m_TIME_START_rink);
            // One more rink is queued, and its 30 days are added after those of any units already
            // waiting.
            m_BULDING_rink++;
            m_TIME_BULDING_rink += m_TIME_rink;
            m_BULDING_rink_TV.setText(" "+m_BULDING_rink + " ("+ m_TIME_BULDING_rink +" "+ m_Context.getResources().getString(R.string.day2)+")");
            // Charges the price of one rink.
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_rink)));

        }
        else
        {
            // The dialog is rebuilt only when none is showing.
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }
    /**
     * Buys one basketball arena for 20000, adding 30 days. Like the rink, it needs the money to
     * stay above zero afterwards.
     */
    private void Clickbasketballarena()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_basketballarena)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "basketballarena");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_basketballarena == 0)
                m_TIME_START_basketballarena = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_basketballarena = " + m_TIME_START_basketballarena);
            // The arena joins the end of the queue.
            m_BULDING_basketballarena++;
            m_TIME_BULDING_basketballarena += m_TIME_basketballarena;
            m_BULDING_basketballarena_TV.setText(" "+m_BULDING_basketballarena + " ("+ m_TIME_BULDING_basketballarena +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_basketballarena)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }

    /**
     * Buys one pool for 20000, adding 30 days, under the same money rule.
     */
    private void Clickpool()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_pool)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "pool");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_pool == 0)
                m_TIME_START_pool = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_pool = " + m_TIME_START_pool);
            // The pool joins the end of the queue.
            m_BULDING_pool++;
            m_TIME_BULDING_pool += m_TIME_pool;
            m_BULDING_pool_TV.setText(" "+m_BULDING_pool + " ("+ m_TIME_BULDING_pool +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_pool)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }

    /**
     * Buys one shooting range for 30000, adding 30 days. With 35000 money it goes through, leaving
     * 5000; with 30000 it shows the dialog.
     */
    private void Clickshootingrange()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_shootingrange)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "shootingrange");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_shootingrange == 0)
                m_TIME_START_shootingrange = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_shootingrange = " + m_TIME_START_shootingrange);
            // The range joins the end of the queue.
            m_BULDING_shootingrange++;
            m_TIME_BULDING_shootingrange += m_TIME_shootingrange;
            m_BULDING_shootingrange_TV.setText(" "+m_BULDING_shootingrange + " ("+ m_TIME_BULDING_shootingrange +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_shootingrange)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }

    /**
     * Buys one racecourse for 40000, adding 40 days to the queue.
     */
    private void Clickracecourse()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_racecourse)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "racecourse");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_racecourse == 0)
                m_TIME_START_racecourse = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_racecourse = " + m_TIME_START_racecourse);
            // The racecourse joins the end of the queue.
            m_BULDING_racecourse++;
            m_TIME_BULDING_racecourse += m_TIME_racecourse;
            m_BULDING_racecourse_TV.setText(" "+m_BULDING_racecourse + " ("+ m_TIME_BULDING_racecourse +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_racecourse)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }
    /**
     * Buys one speedway for 60000, adding 60 days to the queue.
     */
    private void Clickspeedway()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_speedway)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "speedway");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_speedway == 0)
                m_TIME_START_speedway = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_speedway = " + m_TIME_START_speedway);
            // The speedway joins the end of the queue.
            m_BULDING_speedway++;
            m_TIME_BULDING_speedway += m_TIME_speedway;
            m_BULDING_speedway_TV.setText(" "+m_BULDING_speedway + " ("+ m_TIME_BULDING_speedway +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_speedway)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }
    /**
     * Buys one palace of sports for 80000, adding 80 days to the queue.
     */
    private void Clickpalacesports()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_palacesports)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "palacesports");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_palacesports == 0)
                m_TIME_START_palacesports = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_palacesports = " + m_TIME_START_palacesports);
            // The palace joins the end of the queue.
            m_BULDING_palacesports++;
            m_TIME_BULDING_palacesports += m_TIME_palacesports;
            m_BULDING_palacesports_TV.setText(" "+m_BULDING_palacesports + " ("+ m_TIME_BULDING_palacesports +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_palacesports)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }
    /**
     * Buys one stadium for 100000, adding 120 days. With 150000 money one stadium goes through and
     * leaves 50000; a second attempt fails because 50000 minus 100000 is negative.
     */
    private void Clickstadium()
    {
        if((m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_stadium)))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "stadium");
            int month = m_Sport.m_MONTH + 1;
            // The start date is set only for an idle queue.
            if (m_TIME_BULDING_stadium == 0)
                m_TIME_START_stadium = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
            Log.e(TAG, "m_TIME_START_stadium = " + m_TIME_START_stadium);
            // The stadium joins the end of the queue.
            m_BULDING_stadium++;
            m_TIME_BULDING_stadium += m_TIME_stadium;
            m_BULDING_stadium_TV.setText(" "+m_BULDING_stadium + " ("+ m_TIME_BULDING_stadium +" "+ m_Context.getResources().getString(R.string.day2)+")");
            m_Sport.m_MONEY = m_Sport.m_MONEY.subtract( new BigDecimal(String.valueOf(m_COST_stadium)));
        }
        else
        {
            if (Alert ==null || !Alert.isShowing())
            {
                builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                Alert = builder.create();
                Alert.show();
            }
        }

    }

    /**
     * Binds the twenty per-type labels used later and writes the ten build-time and ten cost
     * labels once. Those fixed texts come from the final constants and are never refreshed.
     */
    private void GetTextView()
    {
        // Finished-count labels for the first group; each queue label uses the next id number in
        // the layout.
        m_AMOUNT_chessclub_TV = MainLayout.findViewById(R.id.textView91);
        m_AMOUNT_cycling_TV = MainLayout.findViewById(R.id.textView94);
        m_AMOUNT_rink_TV = MainLayout.findViewById(R.id.textView97);
        m_AMOUNT_basketballarena_TV = MainLayout.findViewById(R.id.textView100);
        m_AMOUNT_pool_TV = MainLayout.findViewById(R.id.textView103);

        m_BULDING_chessclub_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_cycling_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_rink_TV = MainLayout.findViewById(R.id.textView98);
        m_BULDING_basketballarena_TV = MainLayout.findViewById(R.id.textView101);
        m_BULDING_pool_TV = MainLayout.findViewById(R.id.textView104);


        m_AMOUNT_shootingrange_TV = MainLayout.findViewById(R.id.textView106);
        m_AMOUNT_racecourse_TV = MainLayout.findViewById(R.id.textView109);
        m_AMOUNT_speedway_TV = MainLayout.findViewById(R.id.textView113);
        m_AMOUNT_palacesports_TV = MainLayout.findViewById(R.id.textView116);
        m_AMOUNT_stadium_TV = MainLayout.findViewById(R.id.textView119);

        m_BULDING_shootingrange_TV = MainLayout.findViewById(R.id.textView107);
        m_BULDING_racecourse_TV = MainLayout.findViewById(R.id.textView110);
        m_BULDING_speedway_TV = MainLayout.findViewById(R.id.textView114);
        m_BULDING_palacesports_TV = MainLayout.findViewById(R.id.textView117);
        m_BULDING_stadium_TV = MainLayout.findViewById(R.id.textView120);


        // Build-time label: the constant followed by the day1 string, as in " 5 " plus that text
        // for the chess club.
        TextView time1 = MainLayout.findViewById(R.id.time1);
        time1.setText(" " +m_TIME_chessclub +" "+ m_Context.getResources().getString(R.string.day1));

        TextView time2 = MainLayout.findViewById(R.id.time2);
        time2.setText(" " +m_TIME_cycling+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time3 = MainLayout.findViewById(R.id.time3);
        time3.setText(" " +m_TIME_rink +" "+ m_Context.getResources().getString(R.string.day1));

        TextView time4 = MainLayout.findViewById(R.id.time4);
        time4.setText(" " +m_TIME_basketballarena +" "+ m_Context.getResources().getString(R.string.day1));

        TextView time5 = MainLayout.findViewById(R.id.time5);
        time5.setText(" "+ m_TIME_pool+" "+ m_Context.getResources().getString(R.string.day1));

        // Groups thousands with the default locale's grouping symbol and shows no decimals, so
        // 20000 prints as 20,000 when the locale groups with commas.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");

        TextView cost1 = MainLayout.findViewById(R.id.cost1);
        // The leading minus shows the price as a deduction. The cast to long selects the
        // format(long) overload.
        cost1.setText(" -"+decimalFormat.format((long)m_COST_chessclub));

        TextView cost2 = MainLayout.findViewById(R.id.cost2);
        cost2.setText(" -"+decimalFormat.format((long)m_COST_cycling));

        TextView cost3 = MainLayout.findViewById(R.id.cost3);
        cost3.setText(" -"+decimalFormat.format((long)m_COST_rink));

        TextView cost4 = MainLayout.findViewById(R.id.cost4);
        cost4.setText(" -"+decimalFormat.format((long)m_COST_basketballarena));

        TextView cost5 = MainLayout.findViewById(R.id.cost5);
        cost5.setText(" -"+decimalFormat.format((long)m_COST_pool));


        // Build-time labels for the second group, in the same form.
        TextView time6 = MainLayout.findViewById(R.id.time6);
        time6.setText(" " +m_TIME_shootingrange+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time7 = MainLayout.findViewById(R.id.time7);
        time7.setText(" " +m_TIME_racecourse+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time8 = MainLayout.findViewById(R.id.time8);
        time8.setText(" " +m_TIME_speedway+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time9= MainLayout.findViewById(R.id.time9);
        time9.setText(" " +m_TIME_palacesports+" "+ m_Context.getResources().getString(R.string.day1));

        TextView time10 = MainLayout.findViewById(R.id.time10);
        time10.setText(" "+ m_TIME_stadium+" "+ m_Context.getResources().getString(R.string.day1));

        // Cost labels for the second group. The stadium shows -100,000 under comma grouping.
        TextView cost6 = MainLayout.findViewById(R.id.cost6);
        cost6.setText(" -"+decimalFormat.format((long)m_COST_shootingrange));

        TextView cost7 = MainLayout.findViewById(R.id.cost7);
        cost7.setText(" -"+decimalFormat.format((long)m_COST_racecourse));

        TextView cost8 = MainLayout.findViewById(R.id.cost8);
        cost8.setText(" -"+decimalFormat.format((long)m_COST_speedway));

        TextView cost9 = MainLayout.findViewById(R.id.cost9);
        cost9.setText(" -"+decimalFormat.format((long)m_COST_palacesports));

        TextView cost10 = MainLayout.findViewById(R.id.cost10);
        cost10.setText(" -"+decimalFormat.format((long)m_COST_stadium));



    }

    // Approximate days elapsed since a "day.month.year" date, counting 30-day months and 365-day years
    private int getAmountDay(String data)
    {
        // The dot is escaped because split takes a regular expression, and a bare dot would match
        // every character.
        String[] Sdata = data.split("\\.");
        int Amount = 0;
        // Any string that does not have exactly three parts, such as an empty string, gives 0
        // days.
        if (Sdata.length == 3)
        {
            // Integer.parseInt throws NumberFormatException if a part is not a whole number.
            int day = Integer.parseInt(Sdata[0]);
            int month = Integer.parseInt(Sdata[1]);
            int year = Integer.parseInt(Sdata[2]);

            // The month plus one matches the form the purchase and save code writes.
            int cmonth = m_Sport.m_MONTH+1;

            // Worked example: saved 28.2.3, current day 3 of month 3 in year 3, gives 0 + 30 + (3
            // - 28) = 5 days.
            int day2 = (m_Sport.m_YEAR - year)*365;
            int day3 = (cmonth - month)*30;
            int day4 = (m_Sport.m_DAY-day);

            // A saved date later than the current game date gives a negative sum.
            Amount = day2 + day3 + day4;

        }
        return Amount;
    }

    /**
     * Restores all ten types from the table's first row and credits the units finished during the
     * elapsed game days. With no row, it inserts the starting state.
     */
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // Every column of every row is read, but only the first row is used.
        Cursor cursor = db.query("sportsecond", null, null, null, null, null, null);
        // A non-empty result restores the saved state; anything else counts as a first run.
        if (cursor != null && cursor.getCount()>0 && cursor.moveToFirst())
        {

                // Finished counts for the first group.
                m_AMOUNT_chessclub = cursor.getInt(cursor.getColumnIndex("amountchessclub"));
                m_AMOUNT_cycling = cursor.getInt(cursor.getColumnIndex("amountcycling"));
                m_AMOUNT_rink = cursor.getInt(cursor.getColumnIndex("amountrink"));
                m_AMOUNT_basketballarena = cursor.getInt(cursor.getColumnIndex("amountbasketballarena"));
                m_AMOUNT_pool = cursor.getInt(cursor.getColumnIndex("amountpool"));

                // Queued counts for the first group.
                m_BULDING_chessclub = cursor.getInt(cursor.getColumnIndex("buildingchessclub"));
                m_BULDING_cycling = cursor.getInt(cursor.getColumnIndex("buildingcycling"));
                m_BULDING_rink = cursor.getInt(cursor.getColumnIndex("buildingrink"));
                m_BULDING_basketballarena = cursor.getInt(cursor.getColumnIndex("buildingbasketballarena"));
                m_BULDING_pool = cursor.getInt(cursor.getColumnIndex("buildingpool"));

                // Start dates; an empty string means the queue had no start date when it was
                // saved.
                m_TIME_START_chessclub = cursor.getString(cursor.getColumnIndex("timechessclub"));
                m_TIME_START_cycling = cursor.getString(cursor.getColumnIndex("timecycling"));
                m_TIME_START_rink = cursor.getString(cursor.getColumnIndex("timerink"));
                m_TIME_START_basketballarena = cursor.getString(cursor.getColumnIndex("timebasketballarena"));
                m_TIME_START_pool = cursor.getString(cursor.getColumnIndex("timepool"));

                // Remaining queue days as they were at the last save.
                m_TIME_BULDING_chessclub = cursor.getInt(cursor.getColumnIndex("timebuildingchessclub"));
                m_TIME_BULDING_cycling = cursor.getInt(cursor.getColumnIndex("timebuildingcycling"));
                m_TIME_BULDING_rink = cursor.getInt(cursor.getColumnIndex("timebuildingrink"));
                m_TIME_BULDING_basketballarena = cursor.getInt(cursor.getColumnIndex("timebuildingbasketballarena"));
                m_TIME_BULDING_pool = cursor.getInt(cursor.getColumnIndex("timebuildingpool"));


                // Catch-up for chess clubs. With four queued units, 20 days saved and 7 days
                // elapsed, 13 days remain; All is 20, clean is 7, so one unit finishes and three
                // stay queued.
                if (!m_TIME_START_chessclub.equals(""))
                {
                    int day = getAmountDay(m_TIME_START_chessclub);
                    // Days since the start date are taken off the saved remaining time.
                    m_TIME_BULDING_chessclub -= day;

                    // If the elapsed days ran past the queue, the time is clamped to 0. The queued
                    // units stay for now, and the next UpdateDataBuilding call, seeing no days
                    // left, moves them all to finished.
                    if (m_TIME_BULDING_chessclub<0)
                        m_TIME_BULDING_chessclub = 0;
                    else
                    {
                        // When the time lands exactly on 0, nothing is credited here either; the
                        // next day tick finishes those units.
                        if (m_TIME_BULDING_chessclub>0)
                        {
                            // The full queue time less the days still left is the work done;
                            // integer division by the unit time gives whole finished units.
                            int All = m_BULDING_chessclub * m_TIME_chessclub;
                            int clean = All - m_TIME_BULDING_chessclub;
                            int amount = clean/m_TIME_chessclub;

                            m_AMOUNT_chessclub += amount;
                            // Popularity grows only when at least one unit finished.
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_chessclub*amount;
                            // Finished units leave the queue, while the remaining time stays the
                            // same, because it already covers only the units still waiting.
                            m_BULDING_chessclub -= amount;

                        }

                    }

                }
                // Same catch-up for cycling. Three units, 30 saved days and 12 elapsed leave 18
                // days; (30 - 18) / 10 gives one finished unit.
                if (!m_TIME_START_cycling.equals(""))
                {
                    // Days since the last save for cycling.
                    int day = getAmountDay(m_TIME_START_cycling);
                    m_TIME_BULDING_cycling -= day;

                    if (m_TIME_BULDING_cycling<0)
                        m_TIME_BULDING_cycling = 0;
                    else
                    {
                        if (m_TIME_BULDING_cycling>0)
                        {
                            // Whole cycling units finished, by the same formula.
                            int All = m_BULDING_cycling * m_TIME_cycling;
                            int clean = All - m_TIME_BULDING_cycling;
                            int amount = clean/m_TIME_cycling;

                            m_AMOUNT_cycling += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_cycling*amount;
                            m_BULDING_cycling -= amount;

                        }

                    }

                }
                // Same catch-up for rinks. One rink with 20 saved days and 25 elapsed clamps to 0
                // and waits for the next day tick.
                if (!m_TIME_START_rink.equals(""))
                {
                    // Days since the last save for rinks.
                    int day = getAmountDay(m_TIME_START_rink);
                    m_TIME_BULDING_rink -= day;

                    if (m_TIME_BULDING_rink<0)
                        m_TIME_BULDING_rink = 0;
                    else
                    {
                        if (m_TIME_BULDING_rink>0)
                        {
                            // Whole rinks finished, by the same formula.
                            int All = m_BULDING_rink * m_TIME_rink;
                            int clean = All - m_TIME_BULDING_rink;
                            int amount = clean/m_TIME_rink;

                            m_AMOUNT_rink += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_rink*amount;
                            m_BULDING_rink -= amount;
                        }

                    }

                }
                // Same catch-up for basketball arenas, at 30 days per unit.
                if (!m_TIME_START_basketballarena.equals(""))
                {
                    // Days since the last save for arenas.
                    int day = getAmountDay(m_TIME_START_basketballarena);
                    m_TIME_BULDING_basketballarena -= day;

                    if (m_TIME_BULDING_basketballarena<0)
                        m_TIME_BULDING_basketballarena = 0;
                    else
                    {
                       if (m_TIME_BULDING_basketballarena>0)
                        {
                            // Whole arenas finished, by the same formula.
                            int All = m_BULDING_basketballarena * m_TIME_basketballarena;
                            int clean = All - m_TIME_BULDING_basketballarena;
                            int amount = clean/m_TIME_basketballarena;

                            m_AMOUNT_basketballarena += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_basketballarena*amount;
                            m_BULDING_basketballarena -= amount;
                        }

                    }

                }
                // Same catch-up for pools, at 30 days per unit.
                if (!m_TIME_START_pool.equals(""))
                {
                    // Days since the last save for pools.
                    int day = getAmountDay(m_TIME_START_pool);
                    m_TIME_BULDING_pool -= day;

                    if (m_TIME_BULDING_pool<0)
                        m_TIME_BULDING_pool = 0;
                    else
                    {
                       if (m_TIME_BULDING_pool>0)
                        {
                            // Whole pools finished, by the same formula.
                            int All = m_BULDING_pool * m_TIME_pool;
                            int clean = All - m_TIME_BULDING_pool;
                            int amount = clean/m_TIME_pool;

                            m_AMOUNT_pool += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_pool*amount;
                            m_BULDING_pool -= amount;
                        }

                    }

                }







                // The second group is read from the same row after the first group's catch-up, and
                // its five types are handled the same way below.
                m_AMOUNT_shootingrange = cursor.getInt(cursor.getColumnIndex("amountshootingrange"));
                m_AMOUNT_racecourse = cursor.getInt(cursor.getColumnIndex("amountracecourse"));
                m_AMOUNT_speedway = cursor.getInt(cursor.getColumnIndex("amountspeedway"));
                m_AMOUNT_palacesports = cursor.getInt(cursor.getColumnIndex("amountpalacesports"));
                m_AMOUNT_stadium = cursor.getInt(cursor.getColumnIndex("amountstadium"));

                m_BULDING_shootingrange = cursor.getInt(cursor.getColumnIndex("buildingshootingrange"));
                m_BULDING_racecourse = cursor.getInt(cursor.getColumnIndex("buildingracecourse"));
                m_BULDING_speedway = cursor.getInt(cursor.getColumnIndex("buildingspeedway"));
                m_BULDING_palacesports = cursor.getInt(cursor.getColumnIndex("buildingpalacesports"));
                m_BULDING_stadium = cursor.getInt(cursor.getColumnIndex("buildingstadium"));

                // Start dates for the second group; an empty string again means no start date.
                m_TIME_START_shootingrange = cursor.getString(cursor.getColumnIndex("timeshootingrange"));
                m_TIME_START_racecourse = cursor.getString(cursor.getColumnIndex("timeracecourse"));
                m_TIME_START_speedway = cursor.getString(cursor.getColumnIndex("timespeedway"));
                m_TIME_START_palacesports = cursor.getString(cursor.getColumnIndex("timepalacesports"));
                m_TIME_START_stadium = cursor.getString(cursor.getColumnIndex("timestadium"));

                m_TIME_BULDING_shootingrange = cursor.getInt(cursor.getColumnIndex("timebuildingshootingrange"));
                m_TIME_BULDING_racecourse = cursor.getInt(cursor.getColumnIndex("timebuildingracecourse"));
                m_TIME_BULDING_speedway = cursor.getInt(cursor.getColumnIndex("timebuildingspeedway"));
                m_TIME_BULDING_palacesports = cursor.getInt(cursor.getColumnIndex("timebuildingpalacesports"));
                m_TIME_BULDING_stadium = cursor.getInt(cursor.getColumnIndex("timebuildingstadium"));


                // Catch-up for shooting ranges at 30 days per unit. Two units, 60 saved days and
                // 35 elapsed leave 25; (60 - 25) / 30 gives one finished range.
                if (!m_TIME_START_shootingrange.equals(""))
                {
                    // Days since the last save for shooting ranges.
                    int day = getAmountDay(m_TIME_START_shootingrange);
                    m_TIME_BULDING_shootingrange -= day;

                    if (m_TIME_BULDING_shootingrange<0)
                        m_TIME_BULDING_shootingrange = 0;
                    else
                    {
                       if (m_TIME_BULDING_shootingrange>0)
                        {
                            int All = m_BULDING_shootingrange * m_TIME_shootingrange;
                            int clean = All - m_TIME_BULDING_shootingrange;
                            int amount = clean/m_TIME_shootingrange;

                            m_AMOUNT_shootingrange += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_shootingrange*amount;
                            m_BULDING_shootingrange -= amount;
                        }

                    }

                }
                // Catch-up for racecourses at 40 days per unit.
                if (!m_TIME_START_racecourse.equals(""))
                {
                    // Days since the last save for racecourses.
                    int day = getAmountDay(m_TIME_START_racecourse);
                    m_TIME_BULDING_racecourse -= day;

                    if (m_TIME_BULDING_racecourse<0)
                        m_TIME_BULDING_racecourse = 0;
                    else
                    {
                       if (m_TIME_BULDING_racecourse>0)
                        {
                            int All = m_BULDING_racecourse * m_TIME_racecourse;
                            int clean = All - m_TIME_BULDING_racecourse;
                            int amount = clean/m_TIME_racecourse;

                            m_AMOUNT_racecourse += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_racecourse*amount;
                            m_BULDING_racecourse -= amount;
                        }

                    }

                }
                // Catch-up for speedways at 60 days per unit.
                if (!m_TIME_START_speedway.equals(""))
                {
                    // Days since the last save for speedways.
                    int day = getAmountDay(m_TIME_START_speedway);
                    m_TIME_BULDING_speedway -= day;

                    if (m_TIME_BULDING_speedway<0)
                        m_TIME_BULDING_speedway = 0;
                    else
                    {
                       if (m_TIME_BULDING_speedway>0)
                        {
                            int All = m_BULDING_speedway * m_TIME_speedway;
                            int clean = All - m_TIME_BULDING_speedway;
                            int amount = clean/m_TIME_speedway;

                            m_AMOUNT_speedway += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_speedway*amount;
                            m_BULDING_speedway -= amount;
                        }

                    }

                }
                // Catch-up for palaces of sports at 80 days per unit.
                if (!m_TIME_START_palacesports.equals(""))
                {
                    // Days since the last save for palaces.
                    int day = getAmountDay(m_TIME_START_palacesports);
                    m_TIME_BULDING_palacesports -= day;

                    if (m_TIME_BULDING_palacesports<0)
                        m_TIME_BULDING_palacesports = 0;
                    else
                    {
                        if (m_TIME_BULDING_palacesports>0)
                        {
                            int All = m_BULDING_palacesports * m_TIME_palacesports;
                            int clean = All - m_TIME_BULDING_palacesports;
                            int amount = clean/m_TIME_palacesports;

                            m_AMOUNT_palacesports += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_palacesports*amount;
                            m_BULDING_palacesports -= amount;
                        }

                    }

                }
                // Catch-up for stadiums. Two units, 200 saved days and 100 elapsed leave 100; All
                // is 240 and clean is 140, so one stadium finishes and adds 1 to popularity.
                if (!m_TIME_START_stadium.equals(""))
                {
                    // Days since the last save for stadiums.
                    int day = getAmountDay(m_TIME_START_stadium);
                    m_TIME_BULDING_stadium -= day;

                    if (m_TIME_BULDING_stadium<0)
                        m_TIME_BULDING_stadium = 0;
                    else
                    {
                       if (m_TIME_BULDING_stadium>0)
                        {
                            // Whole stadiums finished, by the same formula.
                            int All = m_BULDING_stadium * m_TIME_stadium;
                            int clean = All - m_TIME_BULDING_stadium;
                            int amount = clean/m_TIME_stadium;

                            m_AMOUNT_stadium += amount;
                            if (amount>0)
                                m_Sport.m_POPULARITY += m_Popularity_stadium*amount;
                            m_BULDING_stadium -= amount;
                        }

                    }

                }


        }
        else
        {
            // No saved row: the save below inserts the current state, zero counts and empty dates,
            // rather than updating.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed in both branches.
        if (cursor!=null)
            cursor.close();




    }

    /**
     * Writes all ten types to the sportsecond table in one transaction. The first save after a run
     * with no row inserts; later saves update the row with id 1.
     */
    public void SaveDataToBD()
    {
        // The month plus one matches the form getAmountDay compares against.
        int month = m_Sport.m_MONTH + 1;
        // Every active queue's start date becomes today, because the remaining days saved with it
        // are counted from now. If 12 days are saved and the next load comes 5 game days later, 7
        // remain. Idle queues keep their date as it was.
        if (m_TIME_BULDING_chessclub != 0)
            m_TIME_START_chessclub = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_cycling != 0)
            m_TIME_START_cycling = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_rink != 0)
            m_TIME_START_rink = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_basketballarena != 0)
            m_TIME_START_basketballarena = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_pool != 0)
            m_TIME_START_pool = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;

        // Same restamping for the second group.
        if (m_TIME_BULDING_shootingrange != 0)
            m_TIME_START_shootingrange = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_racecourse != 0)
            m_TIME_START_racecourse = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_speedway != 0)
            m_TIME_START_speedway = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_palacesports != 0)
            m_TIME_START_palacesports = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;
        if (m_TIME_BULDING_stadium != 0)
            m_TIME_START_stadium = m_Sport.m_DAY + "." + month + "." + m_Sport.m_YEAR;


        // The same shared database as the load.
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        // All forty column writes land together or not at all.
        sqLiteDatabase.beginTransaction();
        try
        {
            // Four columns per type (finished, queued, start date, remaining days) for ten types,
            // forty values in all.
            ContentValues contentValues = new ContentValues();

            contentValues.put("amountchessclub", m_AMOUNT_chessclub);
            contentValues.put("amountcycling", m_AMOUNT_cycling);
            contentValues.put("amountrink", m_AMOUNT_rink);
            contentValues.put("amountbasketballarena", m_AMOUNT_basketballarena);
            contentValues.put("amountpool", m_AMOUNT_pool);

            contentValues.put("buildingchessclub", m_BULDING_chessclub);
            contentValues.put("buildingcycling", m_BULDING_cycling);
            contentValues.put("buildingrink", m_BULDING_rink);
            contentValues.put("buildingbasketballarena", m_BULDING_basketballarena);
            contentValues.put("buildingpool", m_BULDING_pool);

            contentValues.put("timechessclub", m_TIME_START_chessclub);
            contentValues.put("timecycling", m_TIME_START_cycling);
            contentValues.put("timerink", m_TIME_START_rink);
            contentValues.put("timebasketballarena", m_TIME_START_basketballarena);
            contentValues.put("timepool", m_TIME_START_pool);

            contentValues.put("timebuildingchessclub", m_TIME_BULDING_chessclub);
            contentValues.put("timebuildingcycling", m_TIME_BULDING_cycling);
            contentValues.put("timebuildingrink", m_TIME_BULDING_rink);
            contentValues.put("timebuildingbasketballarena", m_TIME_BULDING_basketballarena);
            contentValues.put("timebuildingpool", m_TIME_BULDING_pool);




            // Second group columns, in the same four kinds.
            contentValues.put("amountshootingrange", m_AMOUNT_shootingrange);
            contentValues.put("amountracecourse", m_AMOUNT_racecourse);
            contentValues.put("amountspeedway", m_AMOUNT_speedway);
            contentValues.put("amountpalacesports", m_AMOUNT_palacesports);
            contentValues.put("amountstadium", m_AMOUNT_stadium);

            contentValues.put("buildingshootingrange", m_BULDING_shootingrange);
            contentValues.put("buildingracecourse", m_BULDING_racecourse);
            contentValues.put("buildingspeedway", m_BULDING_speedway);
            contentValues.put("buildingpalacesports", m_BULDING_palacesports);
            contentValues.put("buildingstadium", m_BULDING_stadium);

            contentValues.put("timeshootingrange", m_TIME_START_shootingrange);
            contentValues.put("timeracecourse", m_TIME_START_racecourse);
            contentValues.put("timespeedway", m_TIME_START_speedway);
            contentValues.put("timepalacesports", m_TIME_START_palacesports);
            contentValues.put("timestadium", m_TIME_START_stadium);

            contentValues.put("timebuildingshootingrange", m_TIME_BULDING_shootingrange);
            contentValues.put("timebuildingracecourse", m_TIME_BULDING_racecourse);
            contentValues.put("timebuildingspeedway", m_TIME_BULDING_speedway);
            contentValues.put("timebuildingpalacesports", m_TIME_BULDING_palacesports);
            contentValues.put("timebuildingstadium", m_TIME_BULDING_stadium);



            // First save after finding no row: insert once, then clear the flag so later saves
            // update.
            if (m_FirstLaunch)
            {
                sqLiteDatabase.insert("sportsecond", null, contentValues);
                m_FirstLaunch = false;
            }
            else
            {   String strFilter = "id = 1";
                // Updates only the row whose id is 1.
                sqLiteDatabase.update("sportsecond", contentValues, strFilter , null );
            }

            // Without this mark, endTransaction would roll the write back.
            sqLiteDatabase.setTransactionSuccessful();

        }
        finally
        {
            // Runs even when insert or update throws, so the transaction is always closed; an
            // unmarked transaction is rolled back.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Advances every queue by one day per call and moves finished units into the counts, adding
     * popularity. Chess clubs with two units and 10 days left finish the first unit on the sixth
     * call and the second on the eleventh call, once the time has reached 0.
     */
    public void UpdateDataBuilding()
    {
        // Does nothing until the constructor has loaded state.
        if (status)
        {
            if (m_TIME_BULDING_chessclub>0)
            {
                // One day of work is taken off the chess club queue.
                m_TIME_BULDING_chessclub-= 1;
                // The head unit is done once the time left drops below what the units behind it
                // still need, queued times unit time minus one unit time. With two units of 5
                // days, that happens when the time falls to 4.
                if ((m_BULDING_chessclub*m_TIME_chessclub -m_TIME_chessclub) >m_TIME_BULDING_chessclub)
                {
                    m_AMOUNT_chessclub++;
                    m_BULDING_chessclub--;
                    // Each finished chess club adds its popularity share.
                    m_Sport.m_POPULARITY += m_Popularity_chessclub;
                }
            }
            else
            {
                // With no days left, every unit still queued finishes at once. Idle types also
                // pass through here on each call, where nothing is added and the start date is
                // kept empty.
                m_AMOUNT_chessclub += m_BULDING_chessclub;
                m_Sport.m_POPULARITY += m_Popularity_chessclub*m_BULDING_chessclub;
                m_TIME_START_chessclub = "";
                m_BULDING_chessclub = 0;
            }

            // Cycling tick, 10 days per unit. Three units with 30 days finish the first when the
            // time falls below 20.
            if (m_TIME_BULDING_cycling>0)
            {
                m_TIME_BULDING_cycling-= 1;
                // Head-unit test for cycling.
                if ((m_BULDING_cycling*m_TIME_cycling -m_TIME_cycling) >m_TIME_BULDING_cycling)
                {
                    m_AMOUNT_cycling++;
                    m_BULDING_cycling--;
                    m_Sport.m_POPULARITY += m_Popularity_cycling;
                }
            }
            else
            {
                // Any cycling units still queued finish once the time is 0.
                m_AMOUNT_cycling += m_BULDING_cycling;
                m_Sport.m_POPULARITY += m_Popularity_cycling*m_BULDING_cycling;
                m_TIME_START_cycling = "";
                m_BULDING_cycling = 0;
            }

            // Rink tick, 30 days per unit.
            if (m_TIME_BULDING_rink>0)
            {
                m_TIME_BULDING_rink-= 1;
                // Head-unit test for rinks: with two rinks the first finishes when the time falls
                // below 30.
                if ((m_BULDING_rink*m_TIME_rink -m_TIME_rink) >m_TIME_BULDING_rink)
                {
                    m_AMOUNT_rink++;
                    m_BULDING_rink--;
                    m_Sport.m_POPULARITY += m_Popularity_rink;
                }
            }
            else
            {
                // Any rinks still queued finish once the time is 0.
                m_AMOUNT_rink += m_BULDING_rink;
                m_Sport.m_POPULARITY += m_Popularity_rink*m_BULDING_rink;
                m_TIME_START_rink = "";
                m_BULDING_rink = 0;
            }

            // Basketball arena tick, 30 days per unit.
            if (m_TIME_BULDING_basketballarena>0)
            {
                m_TIME_BULDING_basketballarena-= 1;
                // Head-unit test for arenas.
                if ((m_BULDING_basketballarena*m_TIME_basketballarena -m_TIME_basketballarena) >m_TIME_BULDING_basketballarena)
                {
                    m_AMOUNT_basketballarena++;
                    m_BULDING_basketballarena--;
                    m_Sport.m_POPULARITY += m_Popularity_basketballarena;
                }
            }
            else
            {
                // Any arenas still queued finish once the time is 0.
                m_AMOUNT_basketballarena += m_BULDING_basketballarena;
                m_Sport.m_POPULARITY += m_Popularity_basketballarena*m_BULDING_basketballarena;
                m_TIME_START_basketballarena = "";
                m_BULDING_basketballarena = 0;
            }

            // Pool tick, 30 days per unit.
            if (m_TIME_BULDING_pool>0)
            {
                m_TIME_BULDING_pool-= 1;
                // Head-unit test for pools.
                if ((m_BULDING_pool*m_TIME_pool -m_TIME_pool) >m_TIME_BULDING_pool)
                {
                    m_AMOUNT_pool++;
                    m_BULDING_pool--;
                    m_Sport.m_POPULARITY += m_Popularity_pool;
                }
            }
            else
            {
                // Any pools still queued finish once the time is 0.
                m_AMOUNT_pool += m_BULDING_pool;
                m_Sport.m_POPULARITY += m_Popularity_pool*m_BULDING_pool;
                m_TIME_START_pool = "";
                m_BULDING_pool = 0;
            }



            // Shooting range tick, 30 days per unit.
            if (m_TIME_BULDING_shootingrange>0)
            {
                m_TIME_BULDING_shootingrange-= 1;
                // Head-unit test for shooting ranges.
                if ((m_BULDING_shootingrange*m_TIME_shootingrange -m_TIME_shootingrange) >m_TIME_BULDING_shootingrange)
                {
                    m_AMOUNT_shootingrange++;
                    m_BULDING_shootingrange--;
                    m_Sport.m_POPULARITY += m_Popularity_shootingrange;
                }
            }
            else
            {
                // Any ranges still queued finish once the time is 0.
                m_AMOUNT_shootingrange += m_BULDING_shootingrange;
                m_Sport.m_POPULARITY += m_Popularity_shootingrange*m_BULDING_shootingrange;
                m_TIME_START_shootingrange = "";
                m_BULDING_shootingrange = 0;
            }

            // Racecourse tick, 40 days per unit.
            if (m_TIME_BULDING_racecourse>0)
            {
                m_TIME_BULDING_racecourse-= 1;
                // Head-unit test for racecourses.
                if ((m_BULDING_racecourse*m_TIME_racecourse -m_TIME_racecourse) >m_TIME_BULDING_racecourse)
                {
                    m_AMOUNT_racecourse++;
                    m_BULDING_racecourse--;
                    m_Sport.m_POPULARITY += m_Popularity_racecourse;
                }
            }
            else
            {
                // Any racecourses still queued finish once the time is 0.
                m_AMOUNT_racecourse += m_BULDING_racecourse;
                m_Sport.m_POPULARITY += m_Popularity_racecourse*m_BULDING_racecourse;
                m_TIME_START_racecourse = "";
                m_BULDING_racecourse = 0;
            }

            // Speedway tick, 60 days per unit.
            if (m_TIME_BULDING_speedway>0)
            {
                m_TIME_BULDING_speedway-= 1;
                // Head-unit test for speedways.
                if ((m_BULDING_speedway*m_TIME_speedway -m_TIME_speedway) >m_TIME_BULDING_speedway)
                {
                    m_AMOUNT_speedway++;
                    m_BULDING_speedway--;
                    m_Sport.m_POPULARITY += m_Popularity_speedway;
                }
            }
            else
            {
                // Any speedways still queued finish once the time is 0.
                m_AMOUNT_speedway += m_BULDING_speedway;
                m_Sport.m_POPULARITY += m_Popularity_speedway*m_BULDING_speedway;
                m_TIME_START_speedway = "";
                m_BULDING_speedway = 0;
            }

            // Palace of sports tick, 80 days per unit.
            if (m_TIME_BULDING_palacesports>0)
            {
                m_TIME_BULDING_palacesports-= 1;
                // Head-unit test for palaces.
                if ((m_BULDING_palacesports*m_TIME_palacesports -m_TIME_palacesports) >m_TIME_BULDING_palacesports)
                {
                    m_AMOUNT_palacesports++;
                    m_BULDING_palacesports--;
                    m_Sport.m_POPULARITY += m_Popularity_palacesports;
                }
            }
            else
            {
                // Any palaces still queued finish once the time is 0.
                m_AMOUNT_palacesports += m_BULDING_palacesports;
                m_Sport.m_POPULARITY += m_Popularity_palacesports*m_BULDING_palacesports;
                m_TIME_START_palacesports = "";
                m_BULDING_palacesports = 0;
            }

            // Stadium tick, 120 days per unit. Two stadiums with 240 days finish the first when
            // the time falls below 120.
            if (m_TIME_BULDING_stadium>0)
            {
                m_TIME_BULDING_stadium-= 1;
                // Head-unit test for stadiums.
                if ((m_BULDING_stadium*m_TIME_stadium -m_TIME_stadium) >m_TIME_BULDING_stadium)
                {
                    m_AMOUNT_stadium++;
                    m_BULDING_stadium--;
                    m_Sport.m_POPULARITY += m_Popularity_stadium;
                }
            }
            else
            {
                // Any stadiums still queued finish once the time is 0, each adding 1 to
                // popularity.
                m_AMOUNT_stadium += m_BULDING_stadium;
                m_Sport.m_POPULARITY += m_Popularity_stadium*m_BULDING_stadium;
                m_TIME_START_stadium = "";
                m_BULDING_stadium = 0;
            }
        }

    }

    /**
     * Redraws the queue and finished-count labels of all ten types from the current fields. It
     * changes no state.
     */
    public void UpdateDataText()
    {
        // The labels are used only after the constructor has found them and loaded state.
        if (status)
        {
            // The queue label shows the queued count, then the remaining days with the day2 string
            // in brackets.
            m_BULDING_chessclub_TV.setText(" "+m_BULDING_chessclub + " ("+ m_TIME_BULDING_chessclub +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_chessclub_TV.setText(" "+m_AMOUNT_chessclub);

            m_BULDING_cycling_TV.setText(" "+m_BULDING_cycling + " ("+ m_TIME_BULDING_cycling +" "+m_Context.getResources().getString(R.string.day2) + ")");
            // Only the cycling finished count adds the infrastat4 string after the number.
            m_AMOUNT_cycling_TV.setText(" "+m_AMOUNT_cycling+" "+m_Context.getResources().getString(R.string.infrastat4));

            m_BULDING_rink_TV.setText(" "+m_BULDING_rink + " ("+ m_TIME_BULDING_rink +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_rink_TV.setText(" "+m_AMOUNT_rink);

            m_BULDING_basketballarena_TV.setText(" "+m_BULDING_basketballarena + " ("+ m_TIME_BULDING_basketballarena +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_basketballarena_TV.setText(" "+m_AMOUNT_basketballarena);

            m_BULDING_pool_TV.setText(" "+m_BULDING_pool + " ("+ m_TIME_BULDING_pool +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_pool_TV.setText(" "+m_AMOUNT_pool);



            // Second group labels, in the same form as the first group's.
            m_BULDING_shootingrange_TV.setText(" "+m_BULDING_shootingrange + " ("+ m_TIME_BULDING_shootingrange +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_shootingrange_TV.setText(" "+m_AMOUNT_shootingrange);

            m_BULDING_racecourse_TV.setText(" "+m_BULDING_racecourse + " ("+ m_TIME_BULDING_racecourse +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_racecourse_TV.setText(" "+m_AMOUNT_racecourse);

            m_BULDING_speedway_TV.setText(" "+m_BULDING_speedway + " ("+ m_TIME_BULDING_speedway +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_speedway_TV.setText(" "+m_AMOUNT_speedway);

            m_BULDING_palacesports_TV.setText(" "+m_BULDING_palacesports + " ("+ m_TIME_BULDING_palacesports +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_palacesports_TV.setText(" "+m_AMOUNT_palacesports);

            m_BULDING_stadium_TV.setText(" "+m_BULDING_stadium + " ("+ m_TIME_BULDING_stadium +" "+m_Context.getResources().getString(R.string.day2) + ")");
            m_AMOUNT_stadium_TV.setText(" "+m_AMOUNT_stadium);

        }

    }


}
