/*
 * Shows the army's equipment stock and build queues in three tabs, and runs the game's daily clock
 * while the screen is open. Taps charge the money at once and add units to a kind's queue. Each
 * clock tick adds income and population, moves the date on, rolls random events and attacks, and
 * moves finished units into stock. onResume reads generalinfo first, then the equipment row, so
 * the row's catch-up counts days up to the loaded date. onPause cancels the timer before writing
 * both tables. The arrays and money fields are shared by the taps and the tick, and both run on
 * the main thread.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
import solbevia.allcountriesprosimulatorsecond.Military.AttackUs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Notification.MainNews;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.PremiumShop;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The general staff: the army's equipment in the one row of table generalstafsecond, in three tabs
 * of six kinds. Each kind has a stock (amount*), a build queue (building*), the days the whole
 * queue still needs (timebuilding*) and the date that queue was last stamped (time*, "d.m.yyyy",
 * 1-based month), the columns and rules of Building/PoliceWeaponSecond. A tap on a kind orders one
 * unit, a long press a batch; an order is paid at once and refused when the money would not stay
 * above zero. Each day of the clock moves finished units to stock. The premium Shop adds stock to
 * the same row (query, then update id 1 or insert a full row), and GeneralStaffArmy counts the
 * stock in our army and takes battle losses from it.
 *
 * The clock is Map's: no economy dialogs (they hold no Generalstaff owner slot, m_Generalstaff is
 * always null there) and no TradeGenerate. m_PLUSPLUS and m_MONEY are public because those dialogs
 * name them.
 */
public class Generalstaff extends Activity {

    /**
     * Log tag, used only by the message that onPause writes.
     */
    private final String TAG = "Generalstaff";

    /** The kinds, in the column order of generalstafsecond and of GeneralStaffArmy's slots 1 to 18. */
    private static final String[] ITEM = {
            "fortautomat", "bortovoykraz", "engineeringmachinery", "btr", "artillery", "volleyfiresystems",
            "helicopters", "radarsystems", "pvo", "bpla", "tank", "transportavia",
            "armyfighter", "armybomber", "armydestroyer", "armycruiser", "armyaircraftcarrier", "armyapl"
    };

    /**
     * Price of one unit. Rifles, trucks, carriers, tanks and transport aircraft cost what the police
     * arsenal (PoliceWeaponSecond) charges for them.
     */
    private static final int[] m_COST = {
            200, 1000, 1500, 2000, 3000, 5000,
            20000, 15000, 8000, 4000, 10000, 50000,
            60000, 80000, 300000, 500000, 3000000, 1500000
    };

    /** Build days of one unit; 0 means the whole queue is in stock the next day. */
    private static final int[] m_TIME = {
            0, 1, 1, 2, 2, 3,
            5, 4, 3, 2, 6, 9,
            10, 12, 20, 30, 60, 45
    };

    /** Units ordered by a long press. */
    private static final int[] m_BATCH = {
            100, 10, 10, 10, 10, 5,
            2, 2, 5, 10, 2, 1,
            2, 2, 1, 1, 1, 1
    };

    /**
     * Card views, one per kind, in ITEM's order; getClickListener gives each card its tap and
     * long-press orders. This array and the four id arrays below are indexed by the same i up to
     * ITEM.length, so each must keep ITEM's order and have at least its 18 entries. A shorter
     * array throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private static final int[] ITEM_ID = {
            R.id.gs_fortautomat, R.id.gs_bortovoykraz, R.id.gs_engineeringmachinery, R.id.gs_btr,
            R.id.gs_artillery, R.id.gs_volleyfiresystems, R.id.gs_helicopters, R.id.gs_radarsystems,
            R.id.gs_pvo, R.id.gs_bpla, R.id.gs_tank, R.id.gs_transportavia, R.id.gs_armyfighter,
            R.id.gs_armybomber, R.id.gs_armydestroyer, R.id.gs_armycruiser,
            R.id.gs_armyaircraftcarrier, R.id.gs_armyapl
    };
    /**
     * Stock labels; GetTextView binds them into m_AMOUNT_TV, and UpdateDataText writes " N" into
     * them.
     */
    private static final int[] AMOUNT_ID = {
            R.id.gs_amount_fortautomat, R.id.gs_amount_bortovoykraz, R.id.gs_amount_engineeringmachinery,
            R.id.gs_amount_btr, R.id.gs_amount_artillery, R.id.gs_amount_volleyfiresystems,
            R.id.gs_amount_helicopters, R.id.gs_amount_radarsystems, R.id.gs_amount_pvo,
            R.id.gs_amount_bpla, R.id.gs_amount_tank, R.id.gs_amount_transportavia,
            R.id.gs_amount_armyfighter, R.id.gs_amount_armybomber, R.id.gs_amount_armydestroyer,
            R.id.gs_amount_armycruiser, R.id.gs_amount_armyaircraftcarrier, R.id.gs_amount_armyapl
    };
    /**
     * Queue labels; GetTextView binds them into m_BULDING_TV, and UpdateDataText writes the queue
     * and its days left into them.
     */
    private static final int[] BULDING_ID = {
            R.id.gs_building_fortautomat, R.id.gs_building_bortovoykraz, R.id.gs_building_engineeringmachinery,
            R.id.gs_building_btr, R.id.gs_building_artillery, R.id.gs_building_volleyfiresystems,
            R.id.gs_building_helicopters, R.id.gs_building_radarsystems, R.id.gs_building_pvo,
            R.id.gs_building_bpla, R.id.gs_building_tank, R.id.gs_building_transportavia,
            R.id.gs_building_armyfighter, R.id.gs_building_armybomber, R.id.gs_building_armydestroyer,
            R.id.gs_building_armycruiser, R.id.gs_building_armyaircraftcarrier, R.id.gs_building_armyapl
    };
    /**
     * Labels for one unit's build time. They are filled once from m_TIME and never change.
     */
    private static final int[] TIME_ID = {
            R.id.gs_time_fortautomat, R.id.gs_time_bortovoykraz, R.id.gs_time_engineeringmachinery,
            R.id.gs_time_btr, R.id.gs_time_artillery, R.id.gs_time_volleyfiresystems,
            R.id.gs_time_helicopters, R.id.gs_time_radarsystems, R.id.gs_time_pvo,
            R.id.gs_time_bpla, R.id.gs_time_tank, R.id.gs_time_transportavia,
            R.id.gs_time_armyfighter, R.id.gs_time_armybomber, R.id.gs_time_armydestroyer,
            R.id.gs_time_armycruiser, R.id.gs_time_armyaircraftcarrier, R.id.gs_time_armyapl
    };
    /**
     * Price labels, filled once from m_COST with a leading minus sign.
     */
    private static final int[] COST_ID = {
            R.id.gs_cost_fortautomat, R.id.gs_cost_bortovoykraz, R.id.gs_cost_engineeringmachinery,
            R.id.gs_cost_btr, R.id.gs_cost_artillery, R.id.gs_cost_volleyfiresystems,
            R.id.gs_cost_helicopters, R.id.gs_cost_radarsystems, R.id.gs_cost_pvo,
            R.id.gs_cost_bpla, R.id.gs_cost_tank, R.id.gs_cost_transportavia,
            R.id.gs_cost_armyfighter, R.id.gs_cost_armybomber, R.id.gs_cost_armydestroyer,
            R.id.gs_cost_armycruiser, R.id.gs_cost_armyaircraftcarrier, R.id.gs_cost_armyapl
    };

    /** Stock, queue, days left for the whole queue, and the date the queue was stamped, per kind. */
    private final int[] m_AMOUNT = new int[ITEM.length];
    private final int[] m_BULDING = new int[ITEM.length];
    /**
     * Days left for the whole queue, not for one unit. Ordering 3 tanks (6 days each) on an idle
     * queue sets 18 here. Ordering 2 more before any day passes adds 12, giving 30.
     */
    private final int[] m_TIME_BULDING = new int[ITEM.length];
    /**
     * An empty string means there is no stamp, and getDataFromBD then skips the catch-up for that
     * kind. null read from the table is turned into "" first.
     */
    private final String[] m_TIME_START = new String[ITEM.length];
    /**
     * Filled by GetTextView in onCreate. UpdateDataText dereferences every entry, so it must not
     * run before onCreate.
     */
    private final TextView[] m_AMOUNT_TV = new TextView[ITEM.length];
    private final TextView[] m_BULDING_TV = new TextView[ITEM.length];

    /** True between finding generalstafsecond empty and the save that inserts its row. */
    private boolean m_FirstLaunch = false;
    /** The "not enough money" message; a new one is built only when none is showing. */
    private AlertDialog myAlertDialog = null;

    /**
     * Created on the first tick with the current 1-based date, and handed to AttackUs when that is
     * created.
     */
    private GeneralStaffArmy m_GeneralStaffArmy;
    private AttackUs m_AttackUs;
    /**
     * Used for popularity and for population in millions, e.g. 1234.56 becomes "1,234.6".
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    /**
     * Formats the disaster's casualties and cost with group separators and no decimals.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private Epidemic m_Epidemic;
    private Adviser m_Adviser;
    private PremiumShop m_PremiumShop;
    private PopulationRegulation m_PopulationRegulation;
    private DialogHelpMinRes m_DialogHelpMinRes;

    private Context m_Context;
    /**
     * Set to true just before this screen opens another screen of the app. onPause and onDestroy
     * then leave the music running, and onResume clears the flag.
     */
    private boolean m_ButtonBackTouch = false;
    /**
     * The thresholds are kept as strings and turned into BigDecimal at each comparison in the tick
     * and in initStartData.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;

    private DBHelper m_DBHelper;
    /**
     * Exactly one of these three flags is true after each change. They choose the tick period in
     * RecoverTimer and the buttonindex that RecordMainData saves.
     */
    private Boolean m_pause = false;
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;

    private TextView m_TV_Money;
    private TextView m_TV_Corruption;
    private TextView m_TV_Popularity;
    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;

    private String[] nameCountry;
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;

    /**
     * A fresh Timer is made on each resume and on each speed change, and the field is null after a
     * pause. Callers cancel the old one before replacing it, so only one schedule ticks at a time.
     */
    private Timer myTimer;

    /**
     * Kept as BigDecimal and stored as its string, so sums of large amounts are not rounded.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Daily income. It is added to m_MONEY on every tick, and a negative value is shown without
     * the "+" sign.
     */
    public double m_PLUSPLUS = 5000;
    private float m_POPULARITY = 50;
    /**
     * onCreate sets this from StartData so the thresholds can be derived. initStartData then
     * replaces it with the saved value when generalinfo has a row.
     */
    private BigDecimal m_POPULATION;
    /**
     * Added to the population on every tick. The first tick replaces it with
     * PopulationRegulation's value.
     */
    private float m_POPULATION_PLUS = 50;

    private PopularityDrop m_PopularityDrop;
    /**
     * Set by initStartData from the loaded date and advanced by one day per tick; m_YEAR, m_MONTH
     * and m_DAY are copied from it.
     */
    private Calendar m_calendar;
    private Disaster m_Disaster;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;

    /** The game date; m_MONTH is 0-based, like Calendar.MONTH and generalinfo.month. */
    public int m_YEAR = 2016;
    public int m_MONTH = 0;
    public int m_DAY = 1;

    /**
     * Starts at 2 so the first tick fetches news, then counts 0, 1, 2. News is fetched on ticks 1,
     * 4, 7 and so on.
     */
    private int m_CountForNews = 2;
    /**
     * A comma-separated list; the disaster code splits it to pick one city at random.
     */
    private String m_city;
    private Parametrs m_parametrs;

    /**
     * Created with the Activity on the main thread, so every post runs on the main thread with the
     * views and the tap handlers.
     */
    private final Handler uiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.generalstaff);
        m_Context = this;
        // One shared helper, so this screen, the Shop and the battle code all read and write the
        // same database.
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData startData = new StartData(m_Context);
        // Both thresholds come from the StartData population, as in the other screens.
        m_POPULATION = new BigDecimal(startData.GetPopulation());
        // Both divisions keep the population's own scale, rounding half up. A start population of
        // 8000000 gives 1000000 for losing and 2666667 for the minimum (2666666.67 rounded).
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), BigDecimal.ROUND_HALF_UP).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), BigDecimal.ROUND_HALF_UP).toString();
        // Country names, indexed by the number AttackUs.GetCountry returns, for the war dialogs.
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);
        // The service reads the "status" extra; TEXT_START is sent here, TEXT_PAUSE in onPause and
        // TEXT_RESUME in onResume.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // A TabHost found by id, outside a TabActivity, needs setup() before any tab is added.
        tabHost.setup();
        int[] tabTitle = {R.string.gs_tab1, R.string.gs_tab2, R.string.gs_tab3};
        int[] tabContent = {R.id.linearLayout, R.id.linearLayout2, R.id.linearLayout3};
        for (int i = 0; i < tabTitle.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag" + (i + 1));
            tabSpec.setIndicator(getResources().getString(tabTitle[i]));
            tabSpec.setContent(tabContent[i]);
            tabHost.addTab(tabSpec);
        }
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Each tab strip is 30 dp high, converted to pixels: at density 2.0 it is 60 px.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
        }
        // Colours the titles once for the first tab, since the listener only fires on later
        // changes.
        ColorTabs(tabHost);
        // The three tabs show the same row, so a tab change only recolours the titles.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                ColorTabs(tabHost);
            }
        });

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        // Tapping each top-bar value opens a help message about it.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help24));
                dialog.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help25));
                dialog.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                dialog.setMessage(getResources().getString(R.string.help26));
                dialog.show();
            }
        });
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        // These match m_play being true by default; initStartData later sets the images that the
        // saved buttonindex calls for.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
        // Holds the map, music and economy-dialog switches that the settings dialog reads and
        // changes.
        m_parametrs = new Parametrs(m_Context);

        // The views are bound here in onCreate, which runs before onResume's UpdateDataText needs
        // them.
        GetTextView();
        getClickListener();
    }

    /** The chosen tab's title white, the others teal, as in the other screens' tabs. */
    private void ColorTabs(TabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            // The current tab's title is compared by index on every change, so exactly one title
            // is white.
            tv.setTextColor(Color.parseColor(i == tabHost.getCurrentTab() ? "#ffffff" : "#00899a"));
        }
    }

    /** Binds the stock and queue views and fills the fixed build-time and price labels. */
    private void GetTextView() {
        // Prices get group separators, e.g. 3000000 is shown as " -3,000,000".
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        for (int i = 0; i < ITEM.length; i++) {
            m_AMOUNT_TV[i] = (TextView) findViewById(AMOUNT_ID[i]);
            m_BULDING_TV[i] = (TextView) findViewById(BULDING_ID[i]);
            // day3 is used only for a build time of exactly 1; day1 is used for every other count,
            // 0 included.
            int day = m_TIME[i] == 1 ? R.string.day3 : R.string.day1;
            ((TextView) findViewById(TIME_ID[i])).setText(" " + m_TIME[i] + " " + getResources().getString(day));
            ((TextView) findViewById(COST_ID[i])).setText(" -" + decimalFormat.format(m_COST[i]));
        }
    }

    /** A tap orders one unit of the kind, a long press its batch. */
    private void getClickListener() {
        for (int i = 0; i < ITEM.length; i++) {
            // A final copy of the loop index, so each anonymous listener keeps its own kind.
            final int index = i;
            View card = findViewById(ITEM_ID[i]);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickItem(index, 1);
                }
            });
            card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no tap order follows it.
                    ClickItem(index, m_BATCH[index]);
                    return true;
                }
            });
        }
    }

    /**
     * Orders pCount units of kind pIndex, as PoliceWeaponSecond orders its own: only if the money
     * stays above zero after paying; the queue's date is stamped when no days were left.
     */
    private synchronized void ClickItem(int pIndex, int pCount) {
        // The product is taken as a long before the BigDecimal is built. A long press on tanks
        // gives 2 × 10000 = 20000.
        BigDecimal sum = new BigDecimal(String.valueOf((long) pCount * m_COST[pIndex]));
        // The check is strictly greater than zero. With 20000 in the bank, a 20000 order is
        // refused because the money would end at zero.
        if (m_MONEY.subtract(sum).compareTo(new BigDecimal(0)) > 0) {
            // Only an idle queue gets a new stamp; a running queue keeps its stamp. SaveDataToBD
            // restamps every running queue anyway, because its days left are current.
            if (m_TIME_BULDING[pIndex] == 0) {
                m_TIME_START[pIndex] = m_DAY + "." + (m_MONTH + 1) + "." + m_YEAR;
            }
            m_BULDING[pIndex] = m_BULDING[pIndex] + pCount;
            // Two tanks on an idle queue give 2 queued and 12 days. Kinds with 0 unit days add no
            // days, so the queue stays at 0 days and the next tick moves it to stock whole.
            m_TIME_BULDING[pIndex] = m_TIME_BULDING[pIndex] + pCount * m_TIME[pIndex];
            m_MONEY = m_MONEY.subtract(sum);
            // Money and labels are updated here at once, without waiting for the next tick.
            UpdateDataText();
            // A negative income already carries its minus sign, so only a positive one gets "+".
            String limitAs = m_PLUSPLUS < 0 ? " (" : " (+";
            m_TV_Money.setText(MyApplication.foundStringNumber(m_MONEY) + limitAs + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")");
        } else {
            // A new message is built only when none is showing, so repeated taps on a refused
            // order do not stack messages.
            if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Days from the date "d.m.yyyy" (1-based month) to today, with 30-day months and 365-day years,
     * as PoliceWeaponSecond counts them. 0 for a date that is not three numbers.
     */
    private int getAmountDay(String pDate) {
        int m_Amount = 0;
        // split takes a regular expression, so the dot is escaped; a bare "." would match every
        // character.
        String[] m_date = pDate.split("\\.");
        if (m_date.length == 3) {
            // Stamp 28.1 and today 3.2 of the same year give (2 − 1) × 30 + (3 − 28) = 5. A part
            // that is not a number makes parseInt throw NumberFormatException.
            m_Amount = ((m_MONTH + 1) - Integer.parseInt(m_date[1])) * 30;
            m_Amount += (m_DAY - Integer.parseInt(m_date[0]));
            m_Amount += ((m_YEAR - Integer.parseInt(m_date[2])) * 365);
        }
        return m_Amount;
    }

    /**
     * Loads the row, with the days that passed since its queues were stamped: the units finished
     * meanwhile go to stock. An empty table means no equipment; the first save inserts the row.
     */
    private synchronized void getDataFromBD() {
        // Only the first row of the query is read.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("generalstafsecond", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            m_FirstLaunch = false;
            for (int i = 0; i < ITEM.length; i++) {
                // Each column name is the prefix plus the kind name, e.g. "amounttank" and
                // "timebuildingtank".
                m_AMOUNT[i] = cursor.getInt(cursor.getColumnIndex("amount" + ITEM[i]));
                m_BULDING[i] = cursor.getInt(cursor.getColumnIndex("building" + ITEM[i]));
                m_TIME_BULDING[i] = cursor.getInt(cursor.getColumnIndex("timebuilding" + ITEM[i]));
                String start = cursor.getString(cursor.getColumnIndex("time" + ITEM[i]));
                m_TIME_START[i] = start == null ? "" : start;
                if (!m_TIME_START[i].equals("")) {
                    // Days left are reduced by the days since the stamp. The result is then split
                    // into units done and units still queued.
                    m_TIME_BULDING[i] = m_TIME_BULDING[i] - getAmountDay(m_TIME_START[i]);
                    if (m_TIME_BULDING[i] <= 0) {
                        // The whole queue is done.
                        m_AMOUNT[i] = m_AMOUNT[i] + m_BULDING[i];
                        m_BULDING[i] = 0;
                        m_TIME_BULDING[i] = 0;
                        m_TIME_START[i] = "";
                    } else {
                        // Units finished = (queued × unit days − days left) / unit days.
                        int m_Days = ((m_BULDING[i] * m_TIME[i]) - m_TIME_BULDING[i]) / m_TIME[i];
                        if (m_Days > 0) {
                            m_AMOUNT[i] = m_AMOUNT[i] + m_Days;
                            m_BULDING[i] = m_BULDING[i] - m_Days;
                        }
                    }
                }
            }
        } else {
            // An empty table means no equipment: every kind is set to zero stock, an empty queue
            // and no stamp.
            for (int i = 0; i < ITEM.length; i++) {
                m_AMOUNT[i] = 0;
                m_BULDING[i] = 0;
                m_TIME_BULDING[i] = 0;
                m_TIME_START[i] = "";
            }
            // Set before the save so that SaveDataToBD inserts a row instead of updating one that
            // does not exist.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Writes the row: all 72 columns, inserted the first time (the same full row the Shop inserts
     * when it finds none), else row id 1 updated. Every running queue is stamped with today, since
     * its days left are current.
     */
    private synchronized void SaveDataToBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // All columns are written in one transaction, so a failure part way writes none of them.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < ITEM.length; i++) {
                if (m_TIME_BULDING[i] != 0) {
                    // Days left have already been brought to today by the catch-up and the ticks,
                    // so the stamp moves to today. The next load then subtracts only the days
                    // after this save.
                    m_TIME_START[i] = m_DAY + "." + (m_MONTH + 1) + "." + m_YEAR;
                }
                cv.put("amount" + ITEM[i], m_AMOUNT[i]);
                cv.put("building" + ITEM[i], m_BULDING[i]);
                cv.put("timebuilding" + ITEM[i], m_TIME_BULDING[i]);
                // "" is stored for an idle queue, and getDataFromBD reads it back as no stamp.
                cv.put("time" + ITEM[i], m_TIME_START[i]);
            }
            if (m_FirstLaunch) {
                db.insert("generalstafsecond", null, cv);
                m_FirstLaunch = false;
            } else {
                // An update of the row whose id is 1. If no such row exists, nothing is written.
                db.update("generalstafsecond", cv, "id = 1", null);
            }
            // Without this mark, endTransaction rolls every write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Reads back only the stock, after a battle has taken its losses from the row. */
    private synchronized void ReadAmounts() {
        // Only stock is taken back from the table; the queue, days left and stamps stay as they
        // are in memory.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("generalstafsecond", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < ITEM.length; i++) {
                m_AMOUNT[i] = cursor.getInt(cursor.getColumnIndex("amount" + ITEM[i]));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * One day for every queue: a unit goes to stock once the days left are no more than those of
     * the units behind it, so n units of t days are all in stock after n × t days (the count that
     * getDataFromBD's catch-up makes); with no days left the rest of the queue goes to stock and
     * its date is cleared.
     */
    private synchronized void UpdateDataBuilding() {
        // Units with m_TIME 0 never get days left, so they fall to the else branch on the first
        // tick and go to stock together.
        for (int i = 0; i < ITEM.length; i++) {
            if (m_TIME_BULDING[i] > 0) {
                m_TIME_BULDING[i]--;
                int m_NewPart = m_BULDING[i] * m_TIME[i];
                // Two tanks with 12 days: at 6 days left, 12 − 6 = 6 ≥ 6, so one goes to stock. At
                // 0 days left, 6 − 6 = 0 ≥ 0, so the second goes. The next tick reaches the else
                // branch with an empty queue and only clears the stamp.
                if ((m_NewPart - m_TIME[i]) >= m_TIME_BULDING[i]) {
                    m_AMOUNT[i]++;
                    m_BULDING[i]--;
                }
            } else {
                // With no days left, whatever is still queued goes to stock in one step.
                m_AMOUNT[i] = m_AMOUNT[i] + m_BULDING[i];
                m_TIME_START[i] = "";
                m_BULDING[i] = 0;
            }
        }
    }

    /** Stock as " N", queue as " N (D days)". */
    private synchronized void UpdateDataText() {
        for (int i = 0; i < ITEM.length; i++) {
            // day2 is used for the days-left count whatever its value.
            m_BULDING_TV[i].setText(" " + m_BULDING[i] + " (" + m_TIME_BULDING[i] + " " + getResources().getString(R.string.day2) + ")");
            m_AMOUNT_TV[i].setText(" " + m_AMOUNT[i]);
        }
    }

    /**
     * Handles the top-bar taps by view id; an unknown id does nothing.
     */
    public void TopMenu(View v) {
        switch (v.getId()) {
            case R.id.imageView21:
                // Shop opens as another screen of the app, so the music keeps playing. onResume
                // reads the row again and picks up the Shop's additions.
                m_ButtonBackTouch = true;
                startActivity(new Intent(this.m_Context, Shop.class));
                break;
            case R.id.play:
                // Tapping the speed that is already active does nothing, so the running timer is
                // not replaced needlessly.
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    // A cancelled java.util.Timer cannot be scheduled again, so a new one is made.
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    // RecoverTimer reads the flags to pick the period, so the flags are set first.
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.pause:
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    // Pause makes no new timer. onResume starts one again only if play or double
                    // speed was saved.
                    myTimer = null;
                }
                break;
            case R.id.imageView:
                // The settings menu: restart, help, parameters, an external page and leaving to
                // the home screen.
                final Dialog blankPolice = new Dialog(this.m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater inflater = (LayoutInflater) this.m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogsettings, null);
                // The anonymous listeners below need the Activity itself for the window and for
                // intents, where "this" would be the listener.
                final Generalstaff MA = this;
                Button button1 = (Button) infoContainer.findViewById(R.id.button10);
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The confirm dialog is at least 60% of the visible width, e.g. 648 px on
                        // a 1080 px frame.
                        infoContainer.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                        ((TextView) infoContainer.findViewById(R.id.textView230)).setText(getResources().getString(R.string.restartmsg));
                        infoContainer.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The start values, so that onPause saves a new game's state.
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000;
                                m_pause = false;
                                m_play = true;
                                m_doubleplay = false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY = 50;
                                m_POPULATION = new BigDecimal("0");
                                m_POPULATION_PLUS = 50;
                                m_YEAR = 2016;
                                m_MONTH = 0;
                                m_DAY = 1;
                                if (myTimer != null) {
                                    myTimer.cancel();
                                }
                                myTimer = null;
                                // The saved game is wiped, and the app's launch activity is
                                // started with CLEAR_TOP. Setting m_ButtonBackTouch keeps the
                                // music running across that move.
                                m_DBHelper.DeleteData();
                                Intent i = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(i);
                                DialogRestart.dismiss();
                            }
                        });
                        infoContainer.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(infoContainer);
                        DialogRestart.show();
                    }
                });
                Button button2 = (Button) infoContainer.findViewById(R.id.button11);
                button2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });
                Button button3 = (Button) infoContainer.findViewById(R.id.button19);
                button3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        infoContainer.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                        final ToggleButton ButtonMap = (ToggleButton) infoContainer.findViewById(R.id.toggleButton);
                        // A stored value of 1 shows the map switch as on.
                        if (m_parametrs.m_StatusMap == 1) {
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap flips the stored value and the switch together, so they
                                // stay in step.
                                if (m_parametrs.m_StatusMap == 0) {
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });
                        final ImageView ButtonMusic = (ImageView) infoContainer.findViewById(R.id.imageView52);
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    // Music on starts the service with TEXT_START; music off stops
                                    // it.
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) infoContainer.findViewById(R.id.toggleButton2);
                        // Only the stored switch changes here; this screen's clock opens no
                        // economy dialogs.
                        if (m_parametrs.m_StatusDialogEconomy == 0) {
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy == 0) {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });
                        dialog.setContentView(infoContainer);
                        dialog.show();
                    }
                });
                // Opens an external web page through ACTION_VIEW in whatever app handles it.
                infoContainer.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage"));
                        startActivity(newIntent);
                    }
                });
                Button button5 = (Button) infoContainer.findViewById(R.id.button12);
                button5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Sends the app to the home screen. onPause then runs and saves both
                        // tables.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                blankPolice.setContentView(infoContainer);
                blankPolice.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen; MainActivity is then opened, and the music
        // keeps playing because of the flag.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(this.m_Context, MainActivity.class));
    }

    /**
     * Writes the clock and economy into the first generalinfo row, in the form initStartData reads
     * back. Money and population are stored as BigDecimal strings, the month 0-based.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // 1 pause, 2 play, 3 double speed.
            if (m_pause) {
                cv.put("buttonindex", 1);
            } else if (m_play) {
                cv.put("buttonindex", 2);
            } else {
                cv.put("buttonindex", 3);
            }
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);
            // Only the row whose id is 1 is updated. If generalinfo has none, nothing is saved and
            // no row is inserted.
            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Schedules the daily tick with no delay, once per second at double speed and once every three
     * seconds otherwise. myTimer must be non-null, and initStartData must have run first, because
     * the tick uses m_calendar, m_Manifestation and m_Zabastovka without null checks.
     */
    private void RecoverTimer() {
        long timeCount;
        if (m_doubleplay) {
            timeCount = 1000;
        } else {
            timeCount = 3000;
        }
        final Generalstaff MA = this;
        // Map's tick. The Timer only posts it to uiHandler, so it runs on the main thread with the
        // screen's own handlers.
        myTimer.schedule(new TimerTask() {

            public void run() {
                uiHandler.post(new Runnable() {
                    public void run() {
                // Income and growth go through their decimal strings, e.g. 5000 becomes "5000.0",
                // so the BigDecimal gets exactly that value.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar carries month and year over, e.g. the 31st of the first month plus one
                // day gives the 1st of the second.
                m_calendar.add(Calendar.DATE, 1);
                String POPULATION;
                String MONEY;
                String POPULARITY;
                String DATE;
                String news = "";
                int count = 0;
                boolean StatusDisaster;
                boolean StatusManiphestaciya;
                boolean zabastovka;
                boolean warStatus = false;
                boolean StatusDefense = false;
                boolean StatusLose = false;
                int Index = 0;
                int Action = 0;
                double PLUSPLUS = 0;
                String NameDisaster = null;
                float Popularity = 0;
                int People = 0;
                float amount = 0;
                String limitAs = " (+";
                if (m_PLUSPLUS < 0) {
                    limitAs = " (";
                }
                // Created once. Its shop flags decide below whether popularity is pinned and
                // whether disasters and wars happen.
                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }
                MONEY = MyApplication.foundStringNumber(m_MONEY) + limitAs + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Population in millions, rounded to 2 places and shown with one: 8234567 becomes
                // 8.23, shown as "8.2".
                BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);

                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                // Popularity drops by the day's rate, then is held between 0 and 100; the rating
                // purchase pins it at 100.
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                } else if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }
                POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                // The date is shown as dd.mm.yyyy with 1-based months, e.g. the 3rd of the second
                // month becomes "03.02." plus the year.
                int month = m_calendar.get(Calendar.MONTH) + 1;
                if (m_calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                    DATE = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    DATE = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }
                if (month < 10) {
                    DATE = DATE + "." + "0" + String.valueOf(month);
                } else {
                    DATE = DATE + "." + String.valueOf(month);
                }
                DATE = DATE + "." + m_calendar.get(Calendar.YEAR);

                // These fields are copied from the calendar, so taps and getAmountDay use the new
                // day. m_MONTH stays 0-based, as Calendar gives it.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // Population divided by 50000, at scale 4 with rounding mode 4 (half up), then cut
                // to an int for the news: 8000000 gives 160.
                String tr = m_POPULATION.divide(new BigDecimal("50000"), 4).toString();
                amount = Float.parseFloat(tr);
                count = (int) amount;
                if (m_CountForNews == 2) {
                    MainNews maiNews = new MainNews(m_Context, m_city, count, m_DAY, month);
                    news = maiNews.getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                }

                // The day for the build queues.
                UpdateDataBuilding();

                // Created once per screen, so the daily growth is taken from PopulationRegulation
                // only on the first tick.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                // m_popularity and m_population act as latches. The warning is marked for showing
                // once on the way below the line, and the latch clears only when the value rises
                // above it again. Exactly 30 neither marks nor clears.
                if (m_DialogHelpMinRes == null) {
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, MA);
                }
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if (m_POPULARITY > 30) {
                    m_DialogHelpMinRes.SetPopularity(0);
                }
                // The minimum is a third of the start population, parsed from its string on every
                // tick.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) {
                    m_DialogHelpMinRes.SetPopulation(0);
                }
                if (m_Adviser == null) {
                    m_Adviser = new Adviser(m_POPULATION, m_Context, MA);
                }
                // The advice is decided here and its dialog is shown in the posted runnable below.
                final boolean booleanAdvice = m_Adviser.GetProbability();
                if (booleanAdvice) {
                    m_Adviser.SearchId();
                }

                // The events roll their chance every tick; their dialogs and effects come later on
                // the UI runnable.
                m_Manifestation.GetProbability();
                StatusManiphestaciya = m_Manifestation.GetEvent();
                if (StatusManiphestaciya) {
                    m_Manifestation.GetString();
                }
                m_Zabastovka.GetProbability();
                zabastovka = m_Zabastovka.GetEvent();
                if (zabastovka) {
                    m_Zabastovka.GetString();
                }

                // Created once with the income of the tick that created it.
                if (m_Epidemic == null) {
                    m_Epidemic = new Epidemic(m_Context, MA, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();
                // The disaster chance is set from the population only while it is 0 and disasters
                // are not bought off.
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    m_Disaster.GetProcent(m_POPULATION);
                }
                if (m_PremiumShop.m_disastershop == 0) {
                    StatusDisaster = m_Disaster.GetProbability();
                } else {
                    StatusDisaster = false;
                }
                // Stays empty when there is no disaster; otherwise it holds the cities, and Action
                // is a random index within them.
                String[] Members = new String[0];
                if (StatusDisaster) {
                    PLUSPLUS = m_Disaster.GetCost(m_PLUSPLUS);
                    People = m_Disaster.AmountPeople();
                    NameDisaster = m_Disaster.getTitle();
                    Popularity = m_Disaster.getPopularity();
                    Random rand = new Random();
                    Members = m_city.split(",");
                    Action = rand.nextInt(Members.length);
                }
                // Final copies of the tick's results, for the runnable that shows them.
                final String DateNews = DATE;
                final String NewsB = news;
                final boolean DisasterNull = StatusDisaster;
                final double DisasterPLUSPLUS = PLUSPLUS;
                final float DisasterPopularity = Popularity;
                final String DisasterName = NameDisaster;
                final int DisasterPeople = People;
                final String[] DisasterCities = Members;
                final int DisasterCityIndex = Action;
                // Created once, loaded with the current date using a 1-based month.
                if (m_GeneralStaffArmy == null) {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    int Month = m_MONTH + 1;
                    m_GeneralStaffArmy.UpdateData(m_DAY, Month, m_YEAR);
                }
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                // AttackUs is given the date with a 0-based month, on every tick.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // A war purchase turns attacks off entirely.
                if (m_PremiumShop.m_warshop == 0) {
                    warStatus = m_AttackUs.GetRandom();
                } else {
                    warStatus = false;
                }
                // An attack goes ahead only if the roll succeeds and the picked country passes
                // CheckCountryIs. A true CheckCountryDogovor ends it there without a battle.
                if (warStatus) {
                    Index = m_AttackUs.GetCountry();
                    warStatus = m_AttackUs.CheckCountryIs(Index);
                    if (warStatus) {
                        StatusDefense = m_AttackUs.CheckCountryDogovor(Index);
                        if (!StatusDefense) {
                            // The battle counts the stock in generalstafsecond and takes its losses
                            // there: the row is saved first and its stock read back after.
                            SaveDataToBD();
                            StatusLose = m_AttackUs.AttackCountry(Index);
                            ReadAmounts();
                        }
                    }
                }
                final boolean SendWar = warStatus;
                final boolean SendDefense = StatusDefense;
                final int WarIndex = Index;
                final boolean SendLose = StatusLose;
                // A second post queues this work after the current runnable on the same thread.
                // onPause and onDestroy remove it if it is still pending.
                uiHandler.post(new Runnable() {
                    public void run() {
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);
                        // Red marks popularity under 30 and population under the minimum.
                        if (m_POPULARITY < 30) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }
                        m_DATE_TV.setText(DateNews);
                        // An empty result leaves the previous news on screen.
                        if (!NewsB.equals("")) {
                            m_NEWS_TV.setText(NewsB);
                        }
                        // Shows the stock and queues as this tick's UpdateDataBuilding left them.
                        UpdateDataText();

                        if (booleanAdvice) {
                            m_Adviser.GetDialogAdvice();
                        }
                        // Effects apply when statusEpidemic is false: money, popularity and
                        // population each drop by the Epidemic's amounts.
                        if (!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        if (StatusManiphestaciya) {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        if (zabastovka) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }
                        // SendDefense shows the defense dialog. A true SendLose shows DialogWin
                        // and removes that battle's dead. Otherwise DialogLose is shown, the money
                        // drops to zero, popularity falls by 0.3 and the other death count is
                        // removed.
                        if (SendWar) {
                            if (SendDefense) {
                                m_AttackUs.DialogDefense(nameCountry[WarIndex]);
                            } else if (SendLose) {
                                m_AttackUs.DialogWin(nameCountry[WarIndex]);
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            } else {
                                m_AttackUs.DialogLose(nameCountry[WarIndex]);
                                m_MONEY = m_MONEY.subtract(m_MONEY);
                                m_POPULARITY = m_POPULARITY - 0.3f;
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }
                        // The disaster dialog cannot be dismissed by touch or back, so one of its
                        // two buttons decides. button21 takes the popularity and the people.
                        // button22 pays the cost and adds the popularity.
                        if (DisasterNull) {
                            final Dialog m_Dialog = new Dialog(m_Context);
                            m_Dialog.setCanceledOnTouchOutside(false);
                            m_Dialog.setCancelable(false);
                            m_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            LinearLayout infoContainer = (LinearLayout) inflater.inflate(R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = MA.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            infoContainer.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                            ((TextView) infoContainer.findViewById(R.id.textView224)).setText(DisasterName);
                            String Text = m_Context.getResources().getString(R.string.disaster1);
                            ((TextView) infoContainer.findViewById(R.id.textView230)).setText(String.format(Text, DisasterCities[DisasterCityIndex]));
                            Text = m_Context.getResources().getString(R.string.disaster2);
                            ((TextView) infoContainer.findViewById(R.id.textView232)).setText(String.format(Text, dfPopulation.format(DisasterPeople)));
                            Text = m_Context.getResources().getString(R.string.disaster3);
                            ((TextView) infoContainer.findViewById(R.id.textView234)).setText(String.format(Text, dfPopulation.format(DisasterPLUSPLUS)));
                            infoContainer.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - DisasterPopularity;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(DisasterPeople)));
                                    m_Dialog.dismiss();
                                }
                            });
                            m_Dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - DisasterPopularity;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(DisasterPeople)));
                                    m_Dialog.dismiss();
                                }
                            });
                            infoContainer.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(DisasterPLUSPLUS)));
                                    m_POPULARITY = m_POPULARITY + DisasterPopularity;
                                    m_Dialog.dismiss();
                                }
                            });
                            m_Dialog.setContentView(infoContainer);
                            // A dialog shown on a finishing Activity has no window to attach to,
                            // so it is skipped.
                            if (!((Activity) m_Context).isFinishing()) {
                                m_Dialog.show();
                            }
                        }
                        // Population under one eighth of the start: game over.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            // The clock stops and shows paused. Cancelling the message resets the
                            // fields, wipes the saved game and restarts the app.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_PLUSPLUS = 5000;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY = 50;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50;
                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;
                                    if (myTimer != null) {
                                        myTimer.cancel();
                                    }
                                    myTimer = null;
                                    m_DBHelper.DeleteData();
                                    Intent i = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    m_ButtonBackTouch = true;
                                    startActivity(i);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                builder.show();
                            }
                        }
                        // Popularity at or below 1: game over, after two messages.
                        if (m_POPULARITY <= 1) {
                            // The same stop as for population. Here cancelling the first message
                            // opens a second, and cancelling that one resets and restarts.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;
                            AlertDialog.Builder dialog = new AlertDialog.Builder(m_Context);
                            dialog.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder dialog1 = new AlertDialog.Builder(m_Context);
                                    dialog1.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY = 50;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50;
                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;
                                            if (myTimer != null) {
                                                myTimer.cancel();
                                            }
                                            myTimer = null;
                                            m_DBHelper.DeleteData();
                                            Intent i = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            m_ButtonBackTouch = true;
                                            startActivity(i);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) {
                                        dialog1.show();
                                    }
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                dialog.show();
                            }
                        }
                    }
                });
                    }
                });
            }
        }, 0, timeCount);
    }

    /**
     * Reads the first generalinfo row into the clock and economy fields and the top bar; with no
     * row, the current fields stay. The calendar and the two event objects are built either way,
     * from whatever values the fields then hold.
     */
    private void initStartData() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor = db.query("generalinfo", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
            m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
            m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
            m_city = cursor.getString(cursor.getColumnIndex("city"));
            m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
            m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
            m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
            m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
            m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
            // Any value other than 1 or 2 restores double speed.
            int Index = cursor.getInt(cursor.getColumnIndex("buttonindex"));
            if (Index == 1) {
                m_pause = true;
                m_play = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            } else if (Index == 2) {
                m_play = true;
                m_pause = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            } else {
                m_doubleplay = true;
                m_pause = false;
                m_play = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
            }
            String limitAs = " (+";
            if (m_PLUSPLUS < 0) {
                limitAs = " (";
            }
            // Popularity is held between 0 and 100 on load, and the rating purchase pins it at
            // 100, as in the tick.
            if (m_POPULARITY < 0) {
                m_POPULARITY = 0;
            }
            if (m_PremiumShop == null) {
                m_PremiumShop = new PremiumShop(m_Context);
            }
            if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                m_POPULARITY = 100;
            }
            String MONEY = MyApplication.foundStringNumber(m_MONEY) + limitAs + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
            BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
            String POPULATION = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
            String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
            int month = m_MONTH + 1;
            // Zero-pads day and month, e.g. the 5th of month index 0 becomes "05.01." plus the
            // year.
            String DATE = (m_DAY < 10 ? "0" + m_DAY : String.valueOf(m_DAY))
                    + "." + (month < 10 ? "0" + month : String.valueOf(month)) + "." + m_YEAR;
            m_TV_Money.setText(MONEY);
            m_TV_Corruption.setText(POPULATION);
            m_TV_Popularity.setText(POPULARITY);
            if (m_POPULARITY < 30) {
                m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            } else {
                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            }
            if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            } else {
                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            }
            m_DATE_TV.setText(DATE);
        }
        if (cursor != null) {
            cursor.close();
        }
        m_calendar = Calendar.getInstance();
        // clear() zeroes the time of day, so set() leaves only the game date and adding days never
        // shifts by hours.
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both events capture the income and city loaded here, so they see this resume's values.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    @Override
    public void onDestroy() {
        // Drops pending tick posts so none touches the views after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        // The music stops only when the screen goes away by leaving the app, not by moving to
        // another of its screens.
        if (!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!m_ButtonBackTouch) {
            // Pauses the music unless the app is only moving to another of its screens.
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }
        // The timer stops before saving, so no tick changes the state after it is written.
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = null;
        // Pending UI posts are removed too, so a queued tick cannot change the fields after they
        // are saved.
        uiHandler.removeCallbacksAndMessages(null);
        // m_POPULATION is set in onCreate; the check keeps RecordMainData's toString from running
        // on null.
        if (m_POPULATION != null) {
            RecordMainData();
        }
        // Running queues are restamped with today here, so the next load counts only the days
        // after this pause.
        SaveDataToBD();
        Log.e(TAG, "ONPAUSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the music unless coming back from another screen of the app, then clears the
        // flag for the next pause.
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        m_ButtonBackTouch = false;
        // A Timer is made on every resume, but it is scheduled only when play or double speed was
        // saved.
        myTimer = new Timer();
        // The date first: the row's catch-up counts the days up to it. The row is read on every
        // resume, since the Shop may have added stock meanwhile.
        initStartData();
        getDataFromBD();
        UpdateDataText();
        // The tick starts only after the date, the row and the labels are loaded, since it uses
        // them all.
        if (m_play || m_doubleplay) {
            RecoverTimer();
        }
    }
}
