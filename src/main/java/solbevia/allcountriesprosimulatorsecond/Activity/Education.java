/*
 * Runs the education budget screen of the country simulation while the game clock keeps ticking.
 * Seven star ratings set spending per area. Moving one builds up a pending daily cost and
 * popularity change. OK commits it to the educationrating table and to the daily income
 * m_PLUSPLUS; Cancel reloads the ratings from that table. onResume loads the shared game state
 * from generalinfo and starts a Timer whose ticks are posted to uiHandler. Each tick advances one
 * day, rolls events, wars, trade and twelve industry updates, then posts a second runnable that
 * refreshes labels and shows dialogs. onPause cancels the timer before writing generalinfo and
 * asking each created helper to save, so onResume must build a new timer.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.EducationSecond;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ChemicalIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ElectricalpowerDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.EngineeringDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FerrousMetallurgyDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FoodIndestryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FuelIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.GlassIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.LightIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MedicalDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MilitaryIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.NonFerrousMetallDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.TimberIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
import solbevia.allcountriesprosimulatorsecond.Events.TradeGenerate;
import solbevia.allcountriesprosimulatorsecond.Military.AttackUs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Military.WarBetweenCountry;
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
 * Game state lives in fields of this activity, mostly public. Helpers such as EducationSecond, the
 * industry dialogs, Adviser, Epidemic, Manifestation and DialogHelpMinRes are handed this instance
 * when they are built. All changes to the state happen on the main thread, through UI callbacks or
 * runnables posted to uiHandler.
 */
public class Education extends Activity
{
    /**
     * Daily cost of one star in each area. Moving a bar by d stars changes the pending daily
     * balance by cost × −d. For example, raising the vnz bar from 2 to 4 stars gives 1100 × (2 −
     * 4) = −2200 per day.
     */
    public static final float   m_Cost_vnz        = 1100;
    public static final float   m_Cost_seredne    = 1300;
    public static final float   m_Cost_zagalne    = 780;
    public static final float   m_Cost_doshkolne  = 400;
    public static final float   m_Cost_stypendii  = 1500;
    public static final float   m_Cost_books      = 1150;
    public static final float   m_Cost_vneshkolnoe= 350;

    /**
     * The seven bars are looked up as ratingBar through ratingBar6, in the same order as the
     * rating fields and the cost constants.
     */
    private RatingBar          m_vnz, m_seredne,  m_zagalne,   m_doshkolne, m_stypendii, m_books,   m_vneshkolnoe;
    /**
     * The rating each bar had before its latest move. Listeners subtract the new rating from these
     * and then overwrite them, so successive moves add up to one difference from the last
     * committed value. Commit and cancel reset them from the bars or from the table.
     */
    public float               m_Rating_vnz,        m_Rating_seredne,      m_Rating_zagalne, m_Rating_doshkolne, m_Rating_stypendii, m_Rating_books,        m_Rating_vneshkolnoe;
    private Context            m_Context;
    private DBHelper           m_DBHelper;
    /**
     * m_TV_Corruption is the label that shows the population in millions; it turns red below
     * PopulationForMinimum.
     */
    private TextView           m_DATE_TV, m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_Cost, m_NEWS_TV;
    private Button             m_Cancel, m_Okay;
    private ImageView          m_play_IV, m_pause_IV, m_doubleplay_IV, m_Smile;
    private String[]           nameCountry;
    private final String       TAG = "Education";
    /**
     * Set before moving to another screen of the app (back, shop, help, restart), so onPause and
     * onDestroy leave the music service alone. onResume reads the flag and then clears it.
     */
    private boolean                  m_ButtonBackTouch = false;
    private Timer                    myTimer;
    /**
     * Speed mode. Each switch sets exactly one of the three to true, and RecordMainData stores the
     * mode as buttonindex 1, 2 or 3.
     */
    private Boolean                  m_pause = false, m_play = true, m_doubleplay = false;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. Timer ticks go through it, and onPause and onDestroy clear its queue so no tick left
     * waiting runs after them.
     */
    private final Handler            uiHandler = new Handler();
    /**
     * Exact population, kept as a BigDecimal so daily additions and event losses never overflow.
     * It is loaded from generalinfo by initStartData.
     */
    public BigDecimal                m_POPULATION;
    /**
     * Treasury, grown each tick by m_PLUSPLUS and reduced by events, disasters and a lost war.
     */
    public BigDecimal            m_MONEY = new BigDecimal("0");
    /**
     * Population added per tick. PopulationRegulation replaces it once, on the first tick after
     * the activity is created.
     */
    private float                    m_POPULATION_PLUS = 50;
    /**
     * Daily income added to m_MONEY on every tick. Committed rating changes move it, and the
     * commit is refused if it would reach zero or below.
     */
    public double                m_PLUSPLUS = 5000;
    /**
     * Popularity in percent, clamped to 0..100 on each tick. Below 30 the label turns red; at 1 or
     * less the game ends.
     */
    public float                 m_POPULARITY = 50;
    private PopularityDrop           m_PopularityDrop;
    /**
     * m_MONTH is 0-based like Calendar (0 = January). Every displayed date adds 1 to it.
     */
    public int                       m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    private String                   city;
    /**
     * Starts at 2, so the first tick shows news; after that the counter runs 0, 1, 2 and news
     * appears on every third tick.
     */
    private int                      count_for_news = 2;
    private Calendar calendar;
    /**
     * Groups thousands with no decimals: 1234567 is shown as 1,234,567 in the default locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private Zabastovka m_Zabastovka;
    private DialogHelpMinRes m_DialogHelpMinRes;
    private Parametrs m_parametrs;
    /**
     * Popularity gained per star raised (or lost per star lowered) before commit. On commit a net
     * saving multiplies the total by 30.
     */
    private final float m_POPULARITY_FOR_RATING = (float) 0.51428574;
    /**
     * Pending popularity change since the last commit or cancel. onClickBottom applies it and
     * zeroes it.
     */
    private float m_POPULARITY_CHANGES = 0;
    private TradeGenerate m_TradeGenerate;
    private EducationSecond m_ES;

    /**
     * Game-over and warning thresholds, computed once in onCreate from the starting population of
     * StartData and kept as strings for BigDecimal comparisons.
     */
    private String PopulationForLose, PopulationForMinimum;

    /**
     * Twelve industry helpers, created on the first timer tick and kept for the activity's life.
     * onPause asks each one that exists to save.
     */
    private ChemicalIndustryDialog m_CID = null;
    private ElectricalpowerDialog  m_EPD = null;
    private EngineeringDialog      m_ED  = null;
    private FerrousMetallurgyDialog m_FMD = null;
    private FoodIndestryDialog      m_FID = null;
    private FuelIndustryDialog      m_FUID = null;
    private GlassIndustryDialog     m_GID = null;
    private LightIndustryDialog     m_LID = null;
    private MedicalDialog           m_MEDD = null;
    private MilitaryIndustryDialog  m_MLID = null;
    private NonFerrousMetallDialog  m_NFD = null;
    private TimberIndustryDialog    m_TID = null;
    private StartData               m_StartData;

    /**
     * Event and war helpers, likewise created lazily inside the tick so they are built only once
     * the game clock runs.
     */
    private Adviser                 m_Adviser = null;
    private Epidemic                m_Epidemic = null;
    private GeneralStaffArmy        m_GeneralStaffArmy = null;
    private WarBetweenCountry       m_WarBetweenCountry = null;
    private AttackUs                m_AttackUs = null;
    private PremiumShop             m_PremiumShop = null;
    private PopulationRegulation    m_PopulationRegulation = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // requestWindowFeature has to run before setContentView, so the window flags are set
        // first.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Education.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.education);
        m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context,m_StartData);
        // Thresholds from the starting population. divide(divisor, 4) keeps the population's own
        // scale and rounds half up. For example, 9000000 gives a lose line of 1125000 (one eighth)
        // and a warning line of 3000000 (one third).
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"),4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"),4).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);
        // Starts or continues the background music service; TEXT_START is the status it receives.
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status","TEXT_START"));
        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        // Tab tag1 holds the rating bars and tag2 holds the scroll view that EducationSecond
        // fills. Listeners key on these tag strings.
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tag1");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);

        final TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("tag2");
        tabSpec3.setIndicator(getResources().getString(R.string.tabwidget2));
        tabSpec3.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec3);

        tabHost.setCurrentTabByTag("tag1");

        // Each tab header is fixed at 30 dp, converted to pixels by the screen density; at density
        // 2.0 that is 60 px. The selected first tab gets white text and the others teal.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++)
        {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i ==0 ) {tv.setTextColor(Color.parseColor("#ffffff"));}
            else { tv.setTextColor(Color.parseColor("#00899a"));}
        }
        final ScrollView MainLayout = (ScrollView) findViewById(R.id.linearLayout2);
        final Education m_Education = this;
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
         {
             @Override
             public void onTabChanged(String tabId)
             {
                 // Entering tag2 builds a new EducationSecond on the scroll view each time and
                 // loads its buildings and text. From then on each timer tick keeps it updated
                 // while m_ES is non-null.
                 if("tag2".equals(tabId))
                 {
                     ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
                     ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
                     m_ES = new EducationSecond(m_Context, MainLayout,m_Education);
                     m_ES.UpdateDataBuilding();
                     m_ES.UpdateDataText();
                 }
                 else
                 {
                     ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
                     ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
                     // Leaving tag2 saves that tab's data. m_ES stays set, so ticks keep updating
                     // it and onPause saves it again.
                     if (m_ES != null)
                     {
                         m_ES.SaveDataToBD();
                     }
                 }
             }
         });

        // Holds the settings flags (music, map, economy dialogs) that the settings dialog toggles
        // and each tick reads.
        m_parametrs = new Parametrs(m_Context);

        m_Cost = (TextView) findViewById(R.id.textView6); m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Okay = (Button) findViewById(R.id.button2); m_Cancel = (Button) findViewById(R.id.button);
        m_TV_Money = (TextView) findViewById(R.id.textView);  m_TV_Corruption = (TextView) findViewById(R.id.textView3); m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        // Tapping the money, popularity or population label shows a fixed help message for that
        // value.
        m_TV_Money.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(m_Context).create();
                alertDialog.setMessage(getResources().getString(R.string.help24));
                alertDialog.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(m_Context).create();
                alertDialog.setMessage(getResources().getString(R.string.help25));
                alertDialog.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(m_Context).create();
                alertDialog.setMessage(getResources().getString(R.string.help26));
                alertDialog.show();
            }
        });
        m_DATE_TV = (TextView) findViewById(R.id.textView4); m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        // The three speed icons follow the default play mode here; initStartData replaces them
        // with the saved mode on resume.
        m_pause_IV = (ImageView) findViewById(R.id.pause); m_play_IV = (ImageView) findViewById(R.id.play); m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play_active); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_vnz = (RatingBar) findViewById(R.id.ratingBar); m_seredne = (RatingBar) findViewById(R.id.ratingBar1); m_zagalne = (RatingBar) findViewById(R.id.ratingBar2);
        m_doshkolne = (RatingBar) findViewById(R.id.ratingBar3); m_stypendii = (RatingBar) findViewById(R.id.ratingBar4); m_books = (RatingBar) findViewById(R.id.ratingBar5); m_vneshkolnoe = (RatingBar) findViewById(R.id.ratingBar6);
        // Ratings are loaded before any listener is attached, so these setRating calls don't count
        // as user changes. Only the first row of educationrating is read.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("educationrating", null, null, null, null, null, null);
        // When the table is empty, m_FirstLaunch makes initBD insert a row with the current
        // ratings, which are still the float default of 0. Later writes update the row with id =
        // 1.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {

            Log.e(TAG,"CURSOR");
            m_Rating_vnz = cursor.getFloat(cursor.getColumnIndex("vnz"));
            m_vnz.setRating(m_Rating_vnz);
            m_Rating_seredne = cursor.getFloat(cursor.getColumnIndex("seredne"));
            m_seredne.setRating(m_Rating_seredne);
            m_Rating_zagalne = cursor.getFloat(cursor.getColumnIndex("zagalne"));
            m_zagalne.setRating(m_Rating_zagalne);
            m_Rating_doshkolne = cursor.getFloat(cursor.getColumnIndex("doshkolne"));
            m_doshkolne.setRating(m_Rating_doshkolne);
            m_Rating_stypendii = cursor.getFloat(cursor.getColumnIndex("stypendii"));
            m_stypendii.setRating(m_Rating_stypendii);
            m_Rating_books =cursor.getFloat(cursor.getColumnIndex("books"));
            m_books.setRating(m_Rating_books);
            m_Rating_vneshkolnoe = cursor.getFloat(cursor.getColumnIndex("vneshkolnoe"));
            m_vneshkolnoe.setRating(m_Rating_vneshkolnoe);

        }
        else { m_FirstLaunch = true; initBD();}

        if (cursor != null) cursor.close();

        // The cost, smile, OK and Cancel views stay hidden until a bar moves.
        HideMenuLower(true);

        // Every bar listener follows the same steps. It adds cost × (old − new) to the pending
        // balance and 0.51428574 × (new − old) to the pending popularity, colours the balance
        // green when it is zero or a saving and red when it is a cost, picks a smile icon, shows
        // the balance per day, stores the new rating and reveals the commit bar.
        m_vnz.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar m_vnz, float rating, boolean fromUser)
            {
                // m_PRICE_CHANGES is an int, so the compound += narrows the float product toward
                // zero. Example: vnz 3 → 4 adds −1100; then 4 → 2 adds +2200; the net +1100 equals
                // 1100 × (3 − 2).
                m_PRICE_CHANGES+= m_Cost_vnz * (m_Rating_vnz - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_vnz);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                // MyApplication.RatingSmile turns the pending balance into a suffix. The icon is
                // then found by the name "smile" plus that suffix among the mipmap resources.
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                // Storing the bar's current rating makes the next move count from here rather than
                // from the last commit.
                m_Rating_vnz = m_vnz.getRating();
                HideMenuLower(false);
            }
        });

        m_seredne.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Same bookkeeping with m_Cost_seredne. Raising it from 1 to 3 stars gives 1300 ×
                // (1 − 3) = −2600 per day and about +1.03 pending popularity.
                m_PRICE_CHANGES+= m_Cost_seredne*(m_Rating_seredne - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_seredne);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                m_Rating_seredne = m_seredne.getRating();
                HideMenuLower(false);
            }
        });

        m_zagalne.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Same bookkeeping with m_Cost_zagalne. Lowering it from 4 to 3 stars gives +780
                // per day and about −0.51 pending popularity.
                m_PRICE_CHANGES+= m_Cost_zagalne*(m_Rating_zagalne - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_zagalne);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                m_Rating_zagalne = m_zagalne.getRating();
                HideMenuLower(false);
            }
        });

        m_doshkolne.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Same bookkeeping with m_Cost_doshkolne. Moving it from 0 to 5 stars gives 400 ×
                // (0 − 5) = −2000 per day and about +2.57 pending popularity.
                m_PRICE_CHANGES+= m_Cost_doshkolne*(m_Rating_doshkolne - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_doshkolne);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                m_Rating_doshkolne = m_doshkolne.getRating();
                HideMenuLower(false);
            }
        });

        m_stypendii.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Same bookkeeping with m_Cost_stypendii, the costliest star. Moving it from 2 to
                // 4 stars gives −3000 per day.
                m_PRICE_CHANGES+= m_Cost_stypendii*(m_Rating_stypendii - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_stypendii);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                m_Rating_stypendii = m_stypendii.getRating();
                HideMenuLower(false);
            }
        });

        m_books.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Same bookkeeping with m_Cost_books. Moving it from 5 to 1 star saves 1150 × 4 =
                // 4600 per day, at about −2.06 pending popularity, which becomes about −61.7 on
                // commit because the net is a saving.
                m_PRICE_CHANGES+= m_Cost_books*(m_Rating_books - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_books);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                m_Rating_books = m_books.getRating();
                HideMenuLower(false);
            }
        });

        m_vneshkolnoe.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
        {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Same bookkeeping with m_Cost_vneshkolnoe, the cheapest star. Moving it from 3 to
                // 5 stars gives −700 per day.
                m_PRICE_CHANGES+= m_Cost_vneshkolnoe*(m_Rating_vneshkolnoe - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING *  (rating - m_Rating_vneshkolnoe);
                if (m_PRICE_CHANGES >= 0) {m_Cost.setTextColor(Color.parseColor("#6AC521"));}
                else { m_Cost.setTextColor(Color.parseColor("#E00000"));}
                String value = "smile"+MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(value, "mipmap", m_Context.getPackageName()));
                value = dfPopulation.format(m_PRICE_CHANGES) +"/"+ getResources().getString(R.string.day3);
                m_Cost.setText(value);
                m_Rating_vneshkolnoe = m_vneshkolnoe.getRating();
                HideMenuLower(false);
            }
        });
    }
    /**
     * Pending change to the daily income since the last commit or cancel; a positive value is a
     * saving. The bar listeners add to it, and onClickBottom zeroes it on every path.
     */
    private int m_PRICE_CHANGES = 0;

    /**
     * Handles the Cancel (button) and OK (button2) views of the commit bar. Every path ends by
     * zeroing both pending values and hiding the bar again.
     */
    public void  onClickBottom(View v)
    {
        switch (v.getId())
        {
            case R.id.button: CancelChange(); break;
            case R.id.button2:
            {
               // Refuses a commit that would leave daily income at zero or below. For example,
               // income 2000 with pending −2500 gives −500, so the bars are reloaded and the break
               // leaves the switch before any commit.
               if (m_PLUSPLUS+m_PRICE_CHANGES <= 0)
               {
                   AlertDialog alertDialog = new AlertDialog.Builder(m_Context).create();
                   alertDialog.setMessage(getResources().getString(R.string.moneyranout));
                   alertDialog.show(); CancelChange();  break;
               }

                // The committed ratings are read from the bars themselves, then written by initBD
                // (an update, since the row already exists after first launch).
                m_Rating_vnz = m_vnz.getRating();
                m_Rating_seredne = m_seredne.getRating();
                m_Rating_zagalne = m_zagalne.getRating();
                m_Rating_doshkolne = m_doshkolne.getRating();
                m_Rating_stypendii = m_stypendii.getRating();
                m_Rating_books = m_books.getRating();
                m_Rating_vneshkolnoe = m_vneshkolnoe.getRating();
                initBD();
                // A net saving makes the popularity loss 30 times larger. Lowering vnz by one star
                // gives +1100 per day but 0.51428574 × −1 × 30 ≈ −15.4 popularity. A net cost adds
                // its popularity gain unscaled.
                if (m_PRICE_CHANGES > 0) { m_POPULARITY_CHANGES = m_POPULARITY_CHANGES * 30;}
                m_POPULARITY += m_POPULARITY_CHANGES;
                m_PLUSPLUS += m_PRICE_CHANGES;

            }
            break;
            default: break;
        }
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0.0f;
        HideMenuLower(true);
    }

    /**
     * true hides the OK and Cancel buttons, the cost text and the smile; false shows them.
     * Listeners show them on any move, and onClickBottom hides them after resolving it.
     */
    private void HideMenuLower(boolean m_status)
    {
        if (m_status) {m_Okay.setVisibility(View.GONE); m_Cancel.setVisibility(View.GONE); m_Cost.setVisibility(View.GONE); m_Smile.setVisibility(View.GONE);}
        else          {m_Okay.setVisibility(View.VISIBLE); m_Cancel.setVisibility(View.VISIBLE); m_Cost.setVisibility(View.VISIBLE); m_Smile.setVisibility(View.VISIBLE);}
    }

    /**
     * Restores the committed ratings from educationrating. Each field is assigned before
     * setRating, so if the bar's listener fires, it computes old − new = 0 and adds nothing to the
     * pending values; onClickBottom then hides the bar.
     */
    private void CancelChange()
    {
        Cursor cursor = m_DBHelper.getReadableDatabase().query("educationrating", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst())
        {
            m_Rating_vnz = cursor.getFloat(cursor.getColumnIndex("vnz"));
            m_vnz.setRating(m_Rating_vnz);
            m_Rating_seredne = cursor.getFloat(cursor.getColumnIndex("seredne"));
            m_seredne.setRating(m_Rating_seredne);
            m_Rating_zagalne = cursor.getFloat(cursor.getColumnIndex("zagalne"));
            m_zagalne.setRating(m_Rating_zagalne);
            m_Rating_doshkolne = cursor.getFloat(cursor.getColumnIndex("doshkolne"));
            m_doshkolne.setRating(m_Rating_doshkolne);
            m_Rating_stypendii = cursor.getFloat(cursor.getColumnIndex("stypendii"));
            m_stypendii.setRating(m_Rating_stypendii);
            m_Rating_books =cursor.getFloat(cursor.getColumnIndex("books"));
            m_books.setRating(m_Rating_books);
            m_Rating_vneshkolnoe = cursor.getFloat(cursor.getColumnIndex("vneshkolnoe"));
            m_vneshkolnoe.setRating(m_Rating_vneshkolnoe);
        }
        if (cursor != null) cursor.close();
    }

    @Override
    public void onDestroy()
    {
        // Drops any tick still queued so it can't touch views after destruction. Music stops only
        // when leaving the app, not when moving to another of its screens.
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch){stopService(new Intent(this,BackgroundAudioService.class));}
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The timer is cancelled and a tick still waiting is dropped before the state is saved,
        // so no later tick changes fields after this point.
        if (myTimer != null) {myTimer.cancel();}
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // Writes money, income, popularity, population, date and speed mode to generalinfo, which
        // initStartData reads back on the next resume.
        if (m_POPULATION != null) RecordMainData();
        // Only the industry helpers a tick has created exist, so each save is guarded by a null
        // check.
        if (m_EPD !=null) {m_EPD.SaveDataToBD();}
        if (m_ED !=null) {m_ED.SaveDataToBD();}
        if (m_FMD !=null) {m_FMD.SaveDataToBD();}
        if (m_FID !=null) {m_FID.SaveDataToBD();}
        if (m_FUID !=null) {m_FUID.SaveDataToBD();}
        if (m_GID !=null) {m_GID.SaveDataToBD();}
        if (m_LID !=null) {m_LID.SaveDataToBD();}
        if (m_MEDD !=null) {m_MEDD.SaveDataToBD();}
        if (m_MLID !=null) {m_MLID.SaveDataToBD();}
        if (m_NFD !=null) {m_NFD.SaveDataToBD();}
        if (m_TID !=null) {m_TID.SaveDataToBD();}
        if (m_CID !=null) {m_CID.SaveDataToBD();}
        Log.e(TAG,"ONPAUSE");
        // Tells the music service to pause unless the user is moving to another screen of the app.
        if (!m_ButtonBackTouch) {startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE")); }
        if (m_ES !=null) {m_ES.SaveDataToBD();}

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is read before it is cleared. Coming back from shop or help leaves the music as
        // it was, and any other return resumes it.
        if (!m_ButtonBackTouch) {startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));}
        m_ButtonBackTouch = false;
        // A new Timer is needed because onPause cancelled the old one, and a cancelled
        // java.util.Timer can't schedule again. initStartData runs first because the tick uses the
        // speed flags, calendar, m_Manifestation and m_Zabastovka that it sets.
        myTimer = new Timer();
        initStartData(); if (m_play || m_doubleplay) {RecoverTimer();}
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed() finishes this activity, and onPause runs only after this method
        // returns. Setting the flag here is therefore still early enough to keep the music running
        // while MainActivity starts.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context,MainActivity.class));
    }

    /**
     * True only between finding no educationrating row in onCreate and the first initBD, which
     * then inserts instead of updating.
     */
    private boolean m_FirstLaunch = false;
    /**
     * Writes the seven m_Rating_ fields in one transaction: the insert on first launch, otherwise
     * an update of the row with id = 1. endTransaction in finally rolls back if either call
     * throws.
     */
    private void initBD()
    {
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction(); try{
        ContentValues cv = new ContentValues();
        cv.put("vnz", m_Rating_vnz);
        cv.put("seredne", m_Rating_seredne);
        cv.put("zagalne", m_Rating_zagalne);
        cv.put("doshkolne", m_Rating_doshkolne);
        cv.put("stypendii", m_Rating_stypendii);
        cv.put("books", m_Rating_books);
        cv.put("vneshkolnoe", m_Rating_vneshkolnoe);

        if (m_FirstLaunch)
        {sqLiteDatabase.insert("educationrating", null, cv); m_FirstLaunch = false;}
        else {sqLiteDatabase.update("educationrating", cv, "id = 1", null);}
        sqLiteDatabase.setTransactionSuccessful();}
        finally {sqLiteDatabase.endTransaction();}
    }

    /**
     * Handles the top bar: the shop, the settings dialog and the three speed buttons.
     */
    public void TopMenu(View v)
    {

        switch (v.getId())
        {
            case R.id.imageView21:
                // The flag keeps the music running while the shop screen is shown.
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context,Shop.class));
                break;

            case R.id.imageView:
            {
                    // Settings dialog with restart, parameters, help, an external page and quit.
                    // Each button dismisses it before acting.
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout m_Layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                    final Activity MA = this;
                    Button ButtonRestart = (Button) m_Layout.findViewById(R.id.button10);
                    ButtonRestart.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            blankPolice.dismiss();
                            // Restart asks for confirmation in a dialog at least 60% of the
                            // visible window width.
                            final Dialog DialogRestart = new Dialog(m_Context);
                            DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout m_Layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                            android.graphics.Rect rectangle = new android.graphics.Rect();
                            MA.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
                            m_Layout.setMinimumWidth((int) (rectangle.width() * 0.6F));
                            ((TextView) m_Layout.findViewById(R.id.textView230)).setText(getResources().getString(R.string.restartmsg));
                            Button m_button1 = (Button) m_Layout.findViewById(R.id.button22);
                            m_button1.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Confirming resets the in-memory game state and stops the
                                    // timer before DeleteData wipes the stored game. This way no
                                    // tick writes old values after the wipe.
                                    m_MONEY = new BigDecimal("0");
                                    m_PLUSPLUS = 5000;
                                    m_pause = false; m_play = true; m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play_active); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY = 50;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50;
                                    m_YEAR = 2016; m_MONTH = 0; m_DAY = 1;
                                    if (myTimer != null) {myTimer.cancel();}myTimer = null;
                                    m_DBHelper.DeleteData();
                                    // Relaunches the app's launcher activity.
                                    // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above it if
                                    // it is already in the task. The flag set below keeps the
                                    // music running through the switch.
                                    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    m_ButtonBackTouch = true;
                                    startActivity(i);
                                    DialogRestart.dismiss();
                                }
                            });
                            Button m_button2 = (Button) m_Layout.findViewById(R.id.button21);
                            m_button2.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    DialogRestart.dismiss();
                                }
                            });
                            DialogRestart.setContentView(m_Layout);
                            DialogRestart.show();
                        }
                    });
                    Button ButtonParametrs = (Button) m_Layout.findViewById(R.id.button19);
                    ButtonParametrs.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            blankPolice.dismiss();
                            final Dialog DialogParametrs = new Dialog(m_Context);
                            DialogParametrs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            // Parameters dialog, at least 80% of the visible window width. Each
                            // control shows the current Parametrs flag and flips it on tap.
                            LinearLayout m_Layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                            android.graphics.Rect rectangle = new android.graphics.Rect();
                            MA.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
                            m_Layout.setMinimumWidth((int) (rectangle.width() * 0.8F));
                            final ImageView ButtonMusic = (ImageView) m_Layout.findViewById(R.id.imageView52);
                            if (m_parametrs.m_StatusMusic == 0) {ButtonMusic.setImageResource(R.mipmap.icon_music_off);}
                            ButtonMusic.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // Music off/on also stops or restarts the service right away,
                                    // not only the stored flag.
                                    if (m_parametrs.m_StatusMusic == 0)
                                    {
                                        m_parametrs.ChangeMusicStatus(1);
                                        ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                        startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                    }
                                    else
                                    {
                                        m_parametrs.ChangeMusicStatus(0);
                                        ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                        stopService(new Intent(MA, BackgroundAudioService.class));
                                    }
                                }
                            });
                            final ToggleButton ButtonMap = (ToggleButton) m_Layout.findViewById(R.id.toggleButton);
                            if (m_parametrs.m_StatusMap == 1) {ButtonMap.setChecked(true);}
                            ButtonMap.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // The map toggle only changes the stored flag; nothing on this
                                    // screen reads it.
                                    if (m_parametrs.m_StatusMap == 0) {m_parametrs.ChangeMapStatus(1); ButtonMap.setChecked(true);}
                                    else {m_parametrs.ChangeMapStatus(0); ButtonMap.setChecked(false);}
                                }
                            });
                            final ToggleButton ButtonDialogEconomy = (ToggleButton) m_Layout.findViewById(R.id.toggleButton2);
                            if (m_parametrs.m_StatusDialogEconomy == 0) {ButtonDialogEconomy.setChecked(false);}
                            ButtonDialogEconomy.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    // This flag is read on every tick to decide whether the
                                    // industry DialogInform pop-ups are shown.
                                    if (m_parametrs.m_StatusDialogEconomy == 0) {m_parametrs.ChangeDialogEconomyStatus(1); ButtonDialogEconomy.setChecked(true);}
                                    else {m_parametrs.ChangeDialogEconomyStatus(0); ButtonDialogEconomy.setChecked(false);}
                                }
                            });
                            DialogParametrs.setContentView(m_Layout);
                            DialogParametrs.show();
                        }
                    });
                    Button ButtonHelp = (Button) m_Layout.findViewById(R.id.button11);
                    ButtonHelp.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            blankPolice.dismiss();
                            m_ButtonBackTouch = true;
                            // The flag keeps the music running while the help screen is shown.
                            startActivity(new Intent(m_Context,Help.class));
                        }
                    });
                    Button ButtonFacebook = (Button) m_Layout.findViewById(R.id.button5);
                    ButtonFacebook.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                            // Opens an external page in whatever app handles ACTION_VIEW for that
                            // address.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
                        }
                    });
                    Button ButtonQuit = (Button) m_Layout.findViewById(R.id.button12);
                    ButtonQuit.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            blankPolice.dismiss();
                            // Quit only sends the user to the home screen. The activity is paused,
                            // not finished, so onPause saves the game.
                            Intent home = new Intent(Intent.ACTION_MAIN);
                            home.addCategory(Intent.CATEGORY_HOME);
                            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(home);
                        }
                    });
                    blankPolice.setContentView(m_Layout);
                    blankPolice.show();
                }

                break;

            case R.id.pause:
            {
                // Pausing cancels and drops the timer. Since neither play flag stays set, onResume
                // won't restart it either.
                if (!m_pause)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active); m_play_IV.setImageResource(R.mipmap.ic_play); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true; m_play = false; m_doubleplay = false;
                    if (myTimer != null) {myTimer.cancel();}myTimer = null;
                }
            }

            break;

            case R.id.play:
            {
                // A new Timer replaces the cancelled one, because a cancelled java.util.Timer
                // can't schedule again. RecoverTimer then reads m_doubleplay to choose the 3000 ms
                // period.
                if (!m_play)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play_active); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false; m_play = true; m_doubleplay = false;
                    if (myTimer != null) {myTimer.cancel();}myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
            }

            break;

            case R.id.doubleplay:
            {
                // Double speed rebuilds the timer the same way; RecoverTimer sees m_doubleplay and
                // ticks every 1000 ms.
                if (!m_doubleplay)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false; m_play = false; m_doubleplay = true;
                    if (myTimer != null) {myTimer.cancel();}myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }

            }

            break;

            default: break;
        }
    }

    /**
     * Schedules the daily tick on myTimer, which callers must have just created. Normal speed
     * ticks every 3000 ms and double speed every 1000 ms.
     */
    private void RecoverTimer()
    {

        long m_period = 3000;
        if (m_doubleplay) {m_period = 1000;}
        final ChemicalIndustryDialog m_ChemicalIndustryDialog = null;
        final ElectricalpowerDialog   m_ElectricalpowerDialog = null;
        final EngineeringDialog m_EngineeringDialog           = null;
        final FerrousMetallurgyDialog m_FerrousMetallurgyDialog = null;
        final FoodIndestryDialog      m_FoodIndestryDialog = null;
        final FuelIndustryDialog      m_FuelIndustryDialog = null;
        final GlassIndustryDialog     m_GlassIndustryDialog = null;
        final LightIndustryDialog     m_LightIndustryDialog = null;
        final MedicalDialog           m_MedicalDialog = null;
        final MilitaryIndustryDialog  m_MilitaryIndustryDialog = null;
        final NonFerrousMetallDialog  m_NonFerrousMetallDialog = null;
        final TimberIndustryDialog    m_TimberIndestryDialog = null;
        // Inside the anonymous classes below, this refers to them, so the activity is captured
        // here for helpers that need it.
        final Education m_Education                           = this;

        // The Timer fires first at once and then every m_period ms, and only posts the tick to
        // uiHandler, so it runs on the main thread with the screen's own handlers. Each tick
        // advances one game day.
        myTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                // Money grows by the daily income. Going through Double.toString keeps the decimal
                // text, so 10000 plus 5000.0 gives exactly 15000.0.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar.add rolls over month and year, so 31.12.2016 becomes 01.01.2017.
                calendar.add(Calendar.DAY_OF_MONTH,1);// увеличиваем на день
                String status_symbol = " (+";
                // Non-negative income is shown with an explicit plus, as in "(+5000)". For a
                // negative income the plus is left out.
                if (m_PLUSPLUS < 0) {status_symbol = " (";}
                if (m_PremiumShop == null) {m_PremiumShop = new PremiumShop(m_Context);}
                final String     MONEY = MyApplication.foundStringNumber(m_MONEY)+status_symbol+ MyApplication.foundStringNumberDouble(m_PLUSPLUS) +")";
                BigDecimal divider = new BigDecimal("1000000");
                // Population in millions to 2 decimals, rounded half up (mode 4). 45678900 becomes
                // 45.68, which DF_For_Popularity shows as 45.7 followed by the unit string.
                BigDecimal b1 = m_POPULATION.divide(divider, 2,4);
                final String  POPULATION  =   DF_For_Popularity.format(b1) + " "+getResources().getString(R.string.amount40);

                // Built once, with the population of the first tick. After that only
                // GetCurrentKoffForRating is asked each day.
                if (m_PopularityDrop == null)
                {
                    m_PopularityDrop = new PopularityDrop(m_Context,m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                // The daily drop is applied before clamping, so popularity never shows outside
                // 0..100. The premium rating purchase pins it at 100.
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) { m_POPULARITY = 100;}
                if (m_POPULARITY < 0) {m_POPULARITY = 0;}

                final String     POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
                int month = calendar.get(Calendar.MONTH)+1;
                String newtDay; String newtMonth;

                // Day and month are zero-padded, so 5 March 2017 shows as 05.03.2017.
                if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {newtDay = "0"+String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));} else {newtDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));}
                if (month < 10) {newtMonth = "0"+String.valueOf(month);} else {newtMonth = String.valueOf(month);}
                final String formattedDate = newtDay+"."+newtMonth+"."+ calendar.get(Calendar.YEAR);
                // The fields follow the calendar so RecordMainData saves the latest day.
                m_YEAR = calendar.get(Calendar.YEAR);
                m_MONTH = calendar.get(Calendar.MONTH);
                m_DAY = calendar.get(Calendar.DAY_OF_MONTH);

                final boolean    manifestBoolean;
                // divide(…, 4) keeps the population's own scale, rounding half up, and the cast
                // then truncates. 1234567.0 / 50000 gives 24.7, which becomes 24.
                final int number = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString()); // Получаем число для новости
                // News is built only when the counter reaches 2, then the counter restarts at 0.
                // An empty NEWS leaves the label showing the last news.
                String NEWS = ""; if (count_for_news == 2) {NEWS =  new MainNews(m_Context,city,number, m_DAY,month).getNews(); count_for_news = 0;}
                else count_for_news++;
                if (m_ES != null)  m_ES.UpdateDataBuilding();
                // Created only once, and only then does it replace m_POPULATION_PLUS, so the daily
                // growth stays fixed for the rest of the activity's life.
                if (m_PopulationRegulation == null) {m_PopulationRegulation = new PopulationRegulation(m_Context,m_POPULATION); m_PopulationRegulation.UpdatePopulation(); m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();}
                if (m_DialogHelpMinRes == null) {m_DialogHelpMinRes = new DialogHelpMinRes(m_Context,m_Education);}
                // Low-popularity warning latch. Dropping below 30 sets it and marks a dialog for
                // display once. It clears only after popularity rises above 30, so exactly 30
                // neither warns nor re-arms.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity !=1) {m_DialogHelpMinRes.SetPopularity(1); m_DialogHelpMinRes.Set_Is_Show_Popularity(1);}
                else {m_DialogHelpMinRes.Set_Is_Show_Popularity(0);}
                if (m_POPULARITY > 30) { m_DialogHelpMinRes.SetPopularity(0);}
                // The same latch for population against PopulationForMinimum. It warns once below
                // the line and re-arms only above it.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population !=1) {m_DialogHelpMinRes.SetPopulation(1); m_DialogHelpMinRes.Set_Is_Show_Population(1);}
                else {m_DialogHelpMinRes.Set_Is_Show_Population(0);}
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) { m_DialogHelpMinRes.SetPopulation(0);}
                if (m_Adviser == null) {m_Adviser = new Adviser(m_POPULATION, m_Context,m_Education);}
                // The random roll is kept in a final so the UI runnable can show the advice after
                // SearchId has picked it.
                final boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) {m_Adviser.SearchId();}

                // Each industry helper is built on first use with the date and this activity; the
                // other constructor slots get null. Its UpdateDataBuilding result for the day is
                // kept until the UI runnable decides whether to show DialogInform.
                if (m_CID == null)
                {
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_EPD == null)
                {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_ED == null)
                {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR,null , null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_FMD == null)
                {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_FID == null)
                {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_FUID == null)
                {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_GID == null)
                {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,null , null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_LID == null)
                {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_MEDD == null)
                {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR,null , null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_MLID == null)
                {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,null , null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_NFD == null)
                {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                if (m_TID == null)
                {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, m_Education
                            , null, null, null, null, null, null, null
                            , null,null,null,null,null, null,null,null,null,null,null, null,
                            null,null);
                }
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                // Trade is given the day's population, date and the non-ferrous helper before
                // rolling.
                m_TradeGenerate.InitAllData(m_POPULATION,m_NFD,m_YEAR,m_MONTH,m_DAY);

                final boolean m_finalStatusTG; boolean m_StatusTG = false;
                // A trade offer happens only if the roll succeeds, a country is found (ID_Country
                // other than −1) and CheckData passes. Only then are the item and price set and
                // the dialog flagged.
                if (m_TradeGenerate.GetProbability()) {m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1 ) {
                        if (m_TradeGenerate.CheckData())
                        {m_TradeGenerate.ReturnIdTovara(); m_TradeGenerate.UpdatePrice(); m_StatusTG = true;}}}
                m_finalStatusTG = m_StatusTG;
                // Demonstration and strike each roll first and then read the outcome. Their text
                // is prepared now, while their dialogs and popularity or money costs are applied
                // in the UI runnable.
                m_Manifestation.GetProbability();
                manifestBoolean = m_Manifestation.GetEvent(); if (manifestBoolean) {m_Manifestation.GetString();}

                m_Zabastovka.GetProbability(); final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent(); if (m_ZabastovBoolean) {m_Zabastovka.GetString();}
                // Built once, with the income of the first tick. The UI runnable shows its dialog
                // and applies losses whenever statusEpidemic is false.
                if (m_Epidemic == null) {m_Epidemic = new Epidemic(m_Context,m_Education,city,m_PLUSPLUS);}
                m_Epidemic.GetProcent();
                // The disaster percentage is computed from the population only while m_Procent is
                // still 0 and the premium disaster purchase is absent.
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0 ) {Log.e(TAG, "m_Disaster.m_Procent"); m_Disaster.GetProcent(m_POPULATION);}
                // Defaults for a day without a disaster; they are only read when statusDisaster is
                // true.
                double m_cost = 0;float m_popularity = 0; String titleDisaster = null; int m_AMOUNT_DISASTER = 0; int indexCityDisaster = 0; boolean statusDisaster = false;String[] cityDisaster = new String[]{};
                if (m_PremiumShop.m_disastershop == 0)
                {
                    if (m_Disaster.GetProbability()) {statusDisaster = true;}
                    // The city field holds a comma-separated list. One entry is picked uniformly
                    // at random as the place of the disaster.
                    if (statusDisaster) { m_cost = m_Disaster.GetCost(m_PLUSPLUS); m_AMOUNT_DISASTER = m_Disaster.AmountPeople(); titleDisaster = m_Disaster.getTitle(); m_popularity = m_Disaster.getPopularity();Random random = new Random(); cityDisaster = city.split(","); indexCityDisaster = random.nextInt(cityDisaster.length);}
                }
                // Copies into finals so the UI runnable and the dialog listeners can capture them,
                // since Java lets inner classes capture only effectively final locals.
                final String finalTitleDisaster = titleDisaster; final int finalIndexCityDisaster = indexCityDisaster; final int finalM_AMOUNT_DISASTER = m_AMOUNT_DISASTER; final String[] finalCityDisaster = cityDisaster; final double finalM_cost = m_cost; final float finalM_popularity = m_popularity;

                // The army helper is built with a 1-based month, unlike the 0-based m_MONTH passed
                // elsewhere.
                if (m_GeneralStaffArmy == null) {final int finalMonthDisaster = m_MONTH+1; m_GeneralStaffArmy = new GeneralStaffArmy(m_Context); m_GeneralStaffArmy.UpdateData(m_DAY,finalMonthDisaster,m_YEAR);}
                if (m_AttackUs == null) { m_AttackUs = new AttackUs(m_Context,m_GeneralStaffArmy);}

                boolean WarWithUs = false; boolean DogovorOfDefence = false; int indexCountry = 0; boolean WinAgainstUs = false;
                // The attack helper reads the current date from these fields, so they are set on
                // every tick.
                m_AttackUs.m_YEAR = m_YEAR; m_AttackUs.m_MONTH = m_MONTH; m_AttackUs.m_DAY = m_DAY;
                // With the premium war purchase, no country attacks. Otherwise a successful roll
                // picks a country. A defence pact means no fight; without one, AttackCountry
                // decides whether the player wins.
                if (m_PremiumShop.m_warshop == 0)
                {
                    if (m_AttackUs.GetRandom())
                    {
                        indexCountry = m_AttackUs.GetCountry();
                        if (m_AttackUs.CheckCountryIs(indexCountry)) {WarWithUs = true; DogovorOfDefence = m_AttackUs.CheckCountryDogovor(indexCountry); if (!DogovorOfDefence) {WinAgainstUs = m_AttackUs.AttackCountry(indexCountry);}}
                    }
                }


                if (m_GeneralStaffArmy == null) {final int finalMonthGeneral = m_MONTH+1; m_GeneralStaffArmy = new GeneralStaffArmy(m_Context); m_GeneralStaffArmy.UpdateData(m_DAY,finalMonthGeneral,m_YEAR);}
                // War between other countries rolls every tick whatever is owned. When a target
                // passes CheckCountry the attack is simulated now and only shown later.
                if (m_WarBetweenCountry == null) { m_WarBetweenCountry = new WarBetweenCountry(m_Context,m_GeneralStaffArmy);}

                m_WarBetweenCountry.m_YEAR = m_YEAR; m_WarBetweenCountry.m_MONTH = m_MONTH; m_WarBetweenCountry.m_DAY = m_DAY;

                boolean WarBetweenCountry1 = false;

                if (m_WarBetweenCountry.GetRandom())
                {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry())
                    {m_WarBetweenCountry.FindIndexCountry(); m_WarBetweenCountry.GetDataForArmy(); m_WarBetweenCountry.SimulateAttack(); WarBetweenCountry1 = true;}
                }


                // Finals for the UI runnable, which runs after this one ends.
                final String finalNEWS = NEWS;  final boolean finalWarBetweenCountry = WarBetweenCountry1; final boolean finalWarWithUs = WarWithUs; final boolean finalDogovorOfDefence = DogovorOfDefence; final int finalIndexCountry = indexCountry; final boolean finalWinAgainstUs = WinAgainstUs;final boolean StatusDisaster = statusDisaster;
                // The second post queues the UI work behind the current message, so labels and
                // dialogs update after the whole day has been computed.
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (m_ES != null) m_ES.UpdateDataText();
                        // Labels and colours follow the same rules as initStartData, so a resumed
                        // screen and a ticking one look alike.
                        m_TV_Money.setText(MONEY); m_TV_Corruption.setText(POPULATION); m_TV_Popularity.setText(POPULARITY);
                        if (m_POPULARITY < 30) {m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));} else {m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));}
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));} else {m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));}
                        m_DATE_TV.setText(formattedDate); if (!finalNEWS.equals("")) m_NEWS_TV.setText(finalNEWS);

                        // Event effects are applied on the UI side, after the labels for the day
                        // were built, so the labels show them only on the next tick.
                        if (manifestBoolean) {m_Manifestation.ShowDialog(); m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY))); m_POPULARITY = m_POPULARITY-m_Manifestation.GetPopularity();}
                        if (m_finalStatusTG) {m_TradeGenerate.ShowDialog();}
                        if (m_ZabastovBoolean) {m_Zabastovka.ShowDialog(); m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();}
                        if (finalWarBetweenCountry) {m_WarBetweenCountry.ShowDialog();}
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {m_DialogHelpMinRes.Set_Is_Show_Popularity(0); m_DialogHelpMinRes.ShowDialogPopularity();}
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {m_DialogHelpMinRes.Set_Is_Show_Population(0); m_DialogHelpMinRes.ShowDialogPopulation();}
                        if (statusAdviser) {m_Adviser.GetDialogAdvice();}
                        // When statusEpidemic is false, the epidemic dialog shows and its money,
                        // popularity and population losses are taken in the same step.
                        if (!m_Epidemic.statusEpidemic) {m_Epidemic.ShowDialog(); m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money))); m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));}
                        // Industry notices appear only when the economy-dialog setting is on; the
                        // daily updates ran either way.
                        if (m_parametrs.m_StatusDialogEconomy == 1)
                        {
                            if (CheckEconomy_CID) {m_CID.DialogInform();}
                            if (CheckEconomy_EPD) {m_EPD.DialogInform();}
                            if (CheckEconomy_ED)  {m_ED.DialogInform();}
                            if (CheckEconomy_FMD) {m_FMD.DialogInform();}
                            if (CheckEconomy_FID) {m_FID.DialogInform();}
                            if (CheckEconomy_FUID) {m_FUID.DialogInform();}
                            if (CheckEconomy_GID) {m_GID.DialogInform();}
                            if (CheckEconomy_LID) {m_LID.DialogInform();}
                            if (CheckEconomy_MEDD) {m_MEDD.DialogInform();}
                            if (CheckEconomy_MLID) {m_MLID.DialogInform();}
                            if (CheckEconomy_NFD)  {m_NFD.DialogInform();}
                            if (CheckEconomy_TID) {m_TID.DialogInform();}
                        }

                        // Outcome of an attack on the player. A pact shows the defence dialog
                        // only. A win costs population. A loss empties the treasury (money minus
                        // itself), takes 0.3 popularity and costs population.
                        if (finalWarWithUs)
                        {
                            if (finalDogovorOfDefence) {m_AttackUs.DialogDefense(nameCountry[finalIndexCountry]);}
                            else
                            {
                                if (finalWinAgainstUs) {m_AttackUs.DialogWin(nameCountry[finalIndexCountry]); m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));}
                                else { m_AttackUs.DialogLose(nameCountry[finalIndexCountry]); m_MONEY = m_MONEY.subtract(m_MONEY); m_POPULARITY = m_POPULARITY - (float) 0.3; m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));}
                            }
                        }

                        if (StatusDisaster)
                         {
                               // The disaster dialog can't be closed by an outside touch or back,
                               // so the player must choose one of its two buttons.
                               final Dialog blankPolice = new Dialog(m_Context);
                               blankPolice.setCanceledOnTouchOutside(false);
                               blankPolice.setCancelable(false);
                               blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                               LinearLayout m_Layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                               android.graphics.Rect rectangle = new android.graphics.Rect();
                               m_Education.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
                               m_Layout.setMinimumWidth((int) (rectangle.width() * 0.6F));
                               ((TextView) m_Layout.findViewById(R.id.textView224)).setText(finalTitleDisaster);
                               ((TextView) m_Layout.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));
                               ((TextView) m_Layout.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalM_AMOUNT_DISASTER)));
                               ((TextView) m_Layout.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalM_cost)));
                               // The first choice accepts the damage, losing the disaster's
                               // popularity and people.
                               Button m_button1 = (Button) m_Layout.findViewById(R.id.button21); m_button1.setOnClickListener(new OnClickListener() {@Override public void onClick(View v) {m_POPULARITY = m_POPULARITY - finalM_popularity; m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalM_AMOUNT_DISASTER))); blankPolice.dismiss();}});
                               // The same losses are applied if the dialog is ever cancelled.
                               blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener()
                               {
                                     @Override
                                     public void onCancel(DialogInterface dialog)
                                     {
                                         m_POPULARITY = m_POPULARITY - finalM_popularity;
                                         m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalM_AMOUNT_DISASTER)));
                                         blankPolice.dismiss();
                                     }
                               });
                               // The second choice pays the cost from the treasury and gains the
                               // disaster's popularity instead.
                               Button m_button2 = (Button) m_Layout.findViewById(R.id.button22); m_button2.setOnClickListener(new OnClickListener() {@Override public void onClick(View v) {m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalM_cost))); m_POPULARITY = m_POPULARITY + finalM_popularity; blankPolice.dismiss();}});
                               blankPolice.setContentView(m_Layout);
                               // Dialogs are shown only while the activity isn't finishing, which
                               // avoids showing a window for an activity that is going away.
                               if (!((Activity)m_Context).isFinishing()) {blankPolice.show();}
                         }

                        // Population under one eighth of the start ends the game. Ticks stop and a
                        // button-less dialog appears, whose cancel listener performs the same full
                        // reset and relaunch as the settings restart.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0)
                            {
                                    m_pause = true; m_play = false; m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active); m_play_IV.setImageResource(R.mipmap.ic_play); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                        if (myTimer != null) {myTimer.cancel();} myTimer = null;
                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_Context);
                                        alertDialog.setMessage(getResources().getString(R.string.buntypopulation));
                                        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                                        {
                                            @Override
                                            public void onCancel(DialogInterface dialog)
                                            {
                                                m_PLUSPLUS = 5000;
                                                m_pause = false; m_play = true; m_doubleplay = false;
                                                m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play_active); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                                m_POPULARITY = 50;
                                                m_POPULATION = new BigDecimal("0");
                                                m_POPULATION_PLUS = 50;
                                                m_YEAR = 2016; m_MONTH = 0; m_DAY = 1;
                                                if (myTimer != null) {myTimer.cancel();}myTimer = null;
                                                m_DBHelper.DeleteData();
                                                m_ButtonBackTouch = true;
                                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                            }
                                        });
                                    if (!((Activity)m_Context).isFinishing()) alertDialog.show();
                            }
                        // Popularity of 1 or less also ends the game. Ticks stop, and two chained
                        // button-less dialogs appear; cancelling the second wipes the data and
                        // relaunches.
                        if (m_POPULARITY <=1)
                        {
                            m_pause = true; m_play = false; m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active); m_play_IV.setImageResource(R.mipmap.ic_play); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if (myTimer != null) {myTimer.cancel();} myTimer = null;
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_Context);
                            alertDialog.setMessage(getResources().getString(R.string.protest2)+getResources().getString(R.string.protest3)+getResources().getString(R.string.protest4));
                            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                @Override
                                public void onCancel(DialogInterface dialog)
                                {
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(m_Context);
                                    alertDialog.setMessage(getResources().getString(R.string.protest5)+getResources().getString(R.string.protest6));
                                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        @Override
                                        public void onCancel(DialogInterface dialog)
                                        {
                                            m_PLUSPLUS = 5000;
                                            m_pause = false; m_play = true; m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play_active); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY = 50;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50;
                                            m_YEAR = 2016; m_MONTH = 0; m_DAY = 1;
                                            if (myTimer != null) {myTimer.cancel();}myTimer = null;
                                            m_DBHelper.DeleteData();
                                            m_ButtonBackTouch = true;
                                            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                        }
                                    });
                                    if (!((Activity)m_Context).isFinishing()) alertDialog.show();
                                }
                            });

                        if (!((Activity)m_Context).isFinishing()) {alertDialog.show();}
                        }

                    }
                });
                    }
                });
            }
        }, 0, m_period);

    }

    /**
     * Loads generalinfo row values into the fields, restores the speed mode and icons, clamps
     * popularity and fills the labels. Then it rebuilds the calendar and the demonstration and
     * strike helpers. With no row the fields keep their current values.
     */
    private void initStartData()
    {
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {
                   m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                   m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                   m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                   city = cursor.getString(cursor.getColumnIndex("city"));
                   m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                   m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                   m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                   m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                   m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
                   // 1 = pause, 2 = play, otherwise double speed
                   int m_button_int = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                   if (m_button_int == 1) { m_pause = true; m_play = false; m_doubleplay = false; m_pause_IV.setImageResource(R.mipmap.ic_pause_active); m_play_IV.setImageResource(R.mipmap.ic_play); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);}
                   else if (m_button_int == 2) { m_play = true; m_pause = false; m_doubleplay = false; m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play_active); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed); }
                   else { m_doubleplay = true; m_pause = false; m_play = false; m_pause_IV.setImageResource(R.mipmap.ic_pause); m_play_IV.setImageResource(R.mipmap.ic_play); m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);}

                   // Same label format as the tick, so the screen looks the same before the first
                   // tick arrives.
                   String status_symbol = " (+"; if (m_PLUSPLUS < 0) {status_symbol = " (";}
                   if (m_POPULARITY < 0) {m_POPULARITY = 0;}
                   if (m_PremiumShop == null) {m_PremiumShop = new PremiumShop(m_Context);}
                   // The premium rating purchase pins popularity at 100 on load, as each tick
                   // does.
                   if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) { m_POPULARITY = 100;}
                   final String     MONEY = MyApplication.foundStringNumber(m_MONEY)+status_symbol+ MyApplication.foundStringNumberDouble(m_PLUSPLUS) +")";
                   BigDecimal divider = new BigDecimal("1000000");
                   BigDecimal b1 = m_POPULATION.divide(divider, 2,4);
                   final String  POPULATION  =   DF_For_Popularity.format(b1) + " "+getResources().getString(R.string.amount40);
                   final String     POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
                   int month = m_MONTH+1;
                   String newtDay; String newtMonth;

                   if (m_DAY < 10) {newtDay = "0"+String.valueOf(m_DAY);} else {newtDay = String.valueOf(m_DAY);}
                   if (month < 10) {newtMonth = "0"+String.valueOf(month);} else {newtMonth = String.valueOf(month);}
                   final String formattedDate = newtDay+"."+newtMonth+"."+m_YEAR;
                   m_TV_Money.setText(MONEY); m_TV_Corruption.setText(POPULATION); m_TV_Popularity.setText(POPULARITY);
                   if (m_POPULARITY < 30) {m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));} else {m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));}
                   if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));} else {m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));}
                   m_DATE_TV.setText(formattedDate);
        }
        if (cursor != null) cursor.close();

        // clear() removes the current time of day, so the calendar holds just the saved date and
        // the first tick adds one day to it.
        calendar = Calendar.getInstance(); calendar.clear(); calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both helpers are rebuilt on each resume with the current income and city.
        m_Manifestation = new Manifestation(m_Context,this,m_PLUSPLUS,city);
        m_Zabastovka = new Zabastovka(m_Context,this,m_PLUSPLUS,city);

    }

    /**
     * Updates the row with id = 1 of generalinfo in a transaction; it doesn't insert. The speed
     * mode goes in as 1 for pause, 2 for play and 3 for double speed, matching initStartData.
     */
    private void RecordMainData()
    {
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction(); try{
        ContentValues cv = new ContentValues();
        if (m_pause) {cv.put("buttonindex", 1);}
        else if (m_play) {cv.put("buttonindex", 2);}
        else {cv.put("buttonindex", 3);}
        cv.put("money", m_MONEY.toString());
        cv.put("plusplus", m_PLUSPLUS);
        cv.put("city", city);
        cv.put("popularity", m_POPULARITY);
        cv.put("population", m_POPULATION.toString());
        cv.put("populationplus", m_POPULATION_PLUS);
        cv.put("year", m_YEAR);
        cv.put("month", m_MONTH);
        cv.put("day", m_DAY);
        sqLiteDatabase.update("generalinfo", cv, "id = 1", null);
        sqLiteDatabase.setTransactionSuccessful();}
        finally {sqLiteDatabase.endTransaction();}
    }

    /**
     * One decimal with grouping, used for popularity and for population in millions: 49.46 is
     * shown as 49.5.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    /**
     * Created by initStartData on each resume; the tick uses it without a null check, so it relies
     * on that order.
     */
    private Manifestation m_Manifestation;
    /**
     * Created in onCreate and kept. Its m_Procent decides whether each tick recomputes the
     * disaster chance.
     */
    private Disaster m_Disaster;

}
