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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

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
 * Holds the whole game state in fields. onResume restores money, population, popularity, date and
 * run state from generalinfo, and onPause writes them back. Values set in onCreate therefore
 * matter only for the thresholds and group counts derived there, and for the family settings,
 * which live in their own table.
 */
public class Family extends Activity {
    /**
     * A cancelled Timer cannot take new tasks, so every start of the clock (play, double speed,
     * onResume) first assigns a new Timer. Pause, the two loss checks, restart and onPause cancel
     * it and set it to null, and null is what the guarded cancel calls test for.
     */
    private Timer myTimer;
    private final String TAG = "Family";
    /**
     * Set to true just before this screen opens Shop, Help, MainActivity or relaunches the app.
     * onDestroy then leaves the music service running instead of stopping it.
     */
    private boolean m_ButtonBackTouch = false;
    private Context m_Context;
    private DBHelper m_DBHelper;
    /**
     * Exactly one of m_pause, m_play and m_doubleplay is true after each group of assignments in
     * this class. RecordMainData stores them as buttonindex 1, 2 or 3, and initStartData turns
     * that number back into the three flags and the three icons.
     */
    private Boolean m_pause = false;
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;
    private final Handler uiHandler = new Handler();

    /**
     * Treasury as an exact decimal. Each tick adds m_PLUSPLUS to it, while Manifestation,
     * Epidemic, a lost AttackUs war and a paid disaster subtract from it. It is saved as its
     * string form, so no digits are lost in the database.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    private StartData m_StartData = null;
    /**
     * The tick clamps popularity to 0..100 after the daily drop. The family watchers, age buttons
     * and event effects change it without clamping, and the next tick or initStartData brings it
     * back into range.
     */
    private float m_POPULARITY = 50;
    /**
     * People added per game day. It is loaded from generalinfo, replaced once per activity
     * instance by PopulationRegulation on the first tick, and multiplied by 365 in getStat to give
     * the yearly births figure.
     */
    private float m_POPULATION_PLUS = 800;
    /**
     * Daily money change added to m_MONEY on every tick. Each family watcher and age button adds
     * to or subtracts from it. A lowering step that would leave it below 0 is refused, while a
     * raise of either age is never refused for money.
     */
    public double m_PLUSPLUS = 5000;
    /**
     * Game date as stored in generalinfo. m_MONTH is 0-based like Calendar.MONTH, so 0 is January.
     * The tick copies all three back from m_calendar after each step.
     */
    private int m_YEAR = 2016;
    private int m_MONTH = 0;
    private int m_DAY = 1;
    /**
     * Starts at 2 so the very first tick produces news; after that, news is produced on every
     * third tick.
     */
    private int m_CountForNews = 2;
    /**
     * Comma-separated list read from generalinfo. The disaster roll splits it on "," and picks one
     * entry at random; Manifestation, Zabastovka, MainNews and Epidemic receive the whole string.
     */
    private String m_city;


    /**
     * One handle shared by the out-of-money alert of all five watchers. A burst of refused
     * changes, for example from a held step button, therefore shows at most one such alert at a
     * time.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Time of the last ACTION_DOWN on any of the ten step buttons. ACTION_MOVE repeats a step only
     * once more than 800 ms have passed since then.
     */
    private long pressStartTime;

    private TextView m_TV_Money;
    private TextView m_TV_Corruption;
    private TextView m_TV_Popularity;
    private Parametrs m_parametrs;

    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;

    private Calendar m_calendar;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private TradeGenerate m_TradeGenerate;

    private ChemicalIndustryDialog m_CID = null;
    private ElectricalpowerDialog m_EPD = null;
    private EngineeringDialog m_ED = null;
    private FerrousMetallurgyDialog m_FMD = null;
    private FoodIndestryDialog m_FID = null;
    private FuelIndustryDialog m_FUID = null;
    private GlassIndustryDialog m_GID = null;
    private LightIndustryDialog m_LID = null;
    private MedicalDialog m_MEDD = null;
    private MilitaryIndustryDialog m_MLID = null;
    private NonFerrousMetallDialog m_NFD = null;
    private TimberIndustryDialog m_TID = null;
    /**
     * Whole numbers with grouping and no decimals, e.g. 1234567 gives "1,234,567"; the separator
     * comes from the default locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    private TextView m_Population_TV;
    private TextView m_AmountBaby_TV;
    private TextView m_K_Narodzhuvanosti_TV;
    private TextView m_K_Smertnosti_TV;
    private TextView m_PryrodnyiRuch_TV;
    private TextView m_K_PryrodnogoRuchu_TV;
    private TextView m_TryvalistZhyttyaMan_TV;
    private TextView m_TryvalistZhyttyaWoman_TV;
    private TextView m_FirstBaby_ET;
    private TextView m_SecondBaby_ET;
    private TextView m_ThirdBaby_ET;
    private TextView m_MROT_ET;
    private TextView m_MinPensiya_ET;
    private TextView m_AgeMan_TV;
    private TextView m_AgeWoman_TV;
    /**
     * Exact population. onCreate sets it from StartData to derive the thresholds and group counts,
     * then initStartData overwrites it from generalinfo on every onResume.
     */
    private BigDecimal m_POPULATION;

    /**
     * Current values of the seven family settings, mirrored in the fields of the first tab and in
     * the family table. They stay 0 until onCreate loads or seeds that table.
     */
    private int m_FirstBaby = 0;
    private int m_SecondBaby = 0;
    private int m_ThirdBaby = 0;
    private int m_MROT = 0;
    private int m_MinPensiya = 0;
    private int m_AgeMan = 0;
    private int m_AgeWoman = 0;
    /**
     * Fixed in onCreate from the starting population. Below PopulationForLose (one eighth) the
     * game is lost. Below PopulationForMinimum (one third) the population text turns red and a
     * one-time warning is queued. They are kept as strings and turned back into BigDecimal at each
     * comparison.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;

    /**
     * Set once in onCreate from the starting population. The pension watcher scales its money
     * change by it, and plusminusClick takes 40% of it for men and 60% for women.
     */
    private int m_AmountPensionerov;
    /**
     * One fixed decimal with grouping: 8.20 gives "8.2" and 50 gives "50.0". It is used for
     * popularity and for population in millions.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    /**
     * The war helpers are created lazily inside the first tick and reused afterwards.
     * m_GeneralStaffArmy must exist before m_AttackUs and m_WarBetweenCountry, which take it in
     * their constructors.
     */
    private GeneralStaffArmy m_GeneralStaffArmy = null;
    private WarBetweenCountry m_WarBetweenCountry = null;
    private AttackUs m_AttackUs = null;

    /**
     * m_Disaster is built in onCreate. The others are built on first use in a tick, or for
     * m_PremiumShop in initStartData, and then reused. Their constructor arguments (population,
     * m_PLUSPLUS, m_city) are therefore the values at that first use.
     */
    private Disaster m_Disaster;
    private Epidemic m_Epidemic = null;
    private Adviser m_Adviser = null;
    private PopularityDrop m_PopularityDrop;
    private PremiumShop m_PremiumShop = null;
    private PopulationRegulation m_PopulationRegulation = null;
    private DialogHelpMinRes m_DialogHelpMinRes = null;
    /**
     * Country names indexed directly by the id returned from AttackUs.GetCountry for the war
     * dialogs, so those ids must be valid indexes into this array.
     */
    private String[] nameCountry;

    /**
     * Builds the screen once per activity instance: window flags, services, tabs, views and the
     * family row, then the step buttons and finally the five TextWatchers. General state, the
     * clock and the calendar are not set up here; onResume does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView; requesting them after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.family);

        m_Context = this;
        // The single DBHelper instance serves the family load below and every later read and write
        // in this class.
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, m_StartData);
        // Thresholds are derived from the starting population in StartData, not from the saved
        // one. divide(BigDecimal, int) with mode 4 (ROUND_HALF_UP) keeps the scale of
        // m_POPULATION, so for a population with no fraction digits, 10,000,000 gives "1250000"
        // and "3333333".
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        nameCountry = getResources().getStringArray(R.array.country);

        m_Disaster = new Disaster(m_Context);

        Intent svc;
        // Music starts with the TEXT_START command on every creation; onPause and onResume later
        // send pause and resume commands unless the screen is switching within the app.
        svc = new Intent(this, BackgroundAudioService.class);
        svc.putExtra("status", "TEXT_START");
        startService(svc);

        // setup() must run before addTab, because this TabHost comes from the layout rather than
        // from a TabActivity.
        TabHost myTabHost = (TabHost) findViewById(android.R.id.tabhost);
        myTabHost.setup();

        TabHost.TabSpec mSpec = myTabHost.newTabSpec("tag1");
        mSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        mSpec.setContent(R.id.linearLayout);
        myTabHost.addTab(mSpec);

        mSpec = myTabHost.newTabSpec("tag2");
        mSpec.setIndicator(getResources().getString(R.string.tabwidget4));
        mSpec.setContent(R.id.linearLayout2);
        myTabHost.addTab(mSpec);

        myTabHost.setCurrentTabByTag("tag1");
        // Each tab header is made 30 dp tall, converted with the display density (30 × 2.0 = 60 px
        // on a density of 2). The first, selected tab gets white text and the other tab gets teal;
        // the listener below swaps these colours on every change.
        for (int i = 0; i < myTabHost.getTabWidget().getTabCount(); i++) {
            myTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView) myTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == 0)
                tv.setTextColor(Color.parseColor("#ffffff"));
            else
                tv.setTextColor(Color.parseColor("#00899a"));

        }
        // Statistics are recomputed only when tag2 is opened. That tab shows values as of the
        // moment it was selected and does not follow the clock while it stays open.
        myTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                if ("tag2".equals(tabId)) {
                    TextView tv = (TextView) myTabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    TextView tv2 = (TextView) myTabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#00899a"));
                    getStat();
                } else {
                    TextView tv = (TextView) myTabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    TextView tv2 = (TextView) myTabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#00899a"));
                }

            }
        });

        m_parametrs = new Parametrs(m_Context);

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        // Tapping any of the three header values shows its help text in a plain AlertDialog
        // without buttons.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(getResources().getString(R.string.help24));
                myAlert.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(getResources().getString(R.string.help25));
                myAlert.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                myAlert.setMessage(getResources().getString(R.string.help26));
                myAlert.show();
            }
        });


        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        // The initial icons match the initial flags (play active). initStartData corrects flags
        // and icons from the saved buttonindex on resume.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_Population_TV = (TextView) findViewById(R.id.textView193);
        m_AmountBaby_TV = (TextView) findViewById(R.id.textView195);
        m_K_Narodzhuvanosti_TV = (TextView) findViewById(R.id.textView197);
        m_K_Smertnosti_TV = (TextView) findViewById(R.id.textView211);
        m_PryrodnyiRuch_TV = (TextView) findViewById(R.id.textView213);
        m_K_PryrodnogoRuchu_TV = (TextView) findViewById(R.id.textView215);
        m_TryvalistZhyttyaMan_TV = (TextView) findViewById(R.id.textView219);
        m_TryvalistZhyttyaWoman_TV = (TextView) findViewById(R.id.textView221);

        m_FirstBaby_ET = (TextView) findViewById(R.id.textView278);
        m_SecondBaby_ET = (TextView) findViewById(R.id.textView279);
        m_ThirdBaby_ET = (TextView) findViewById(R.id.textView289);
        m_MROT_ET = (TextView) findViewById(R.id.textView290);
        m_MinPensiya_ET = (TextView) findViewById(R.id.textView291);
        m_AgeMan_TV = (TextView) findViewById(R.id.textView200);
        m_AgeWoman_TV = (TextView) findViewById(R.id.textView201);

        // The family table holds one row of settings. When it is empty, a row built from the field
        // defaults (all 0) is inserted; otherwise the first row is read into the fields.
        // RecordDataPolice later writes back only to the row whose id is 1.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("family", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() < 1 && !cursor.moveToFirst()) {
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached; if insert throws, the transaction is rolled back.
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("firstbaby", m_FirstBaby);
                values.put("secondbaby", m_SecondBaby);
                values.put("thirdbaby", m_ThirdBaby);
                values.put("mrot", m_MROT);
                values.put("minpensiya", m_MinPensiya);
                values.put("ageman", m_AgeMan);
                values.put("agewoman", m_AgeWoman);
                db.insert("family", null, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            if (cursor != null && cursor.moveToFirst()) {
                m_FirstBaby = cursor.getInt(cursor.getColumnIndex("firstbaby"));
                m_SecondBaby = cursor.getInt(cursor.getColumnIndex("secondbaby"));
                m_ThirdBaby = cursor.getInt(cursor.getColumnIndex("thirdbaby"));
                m_MROT = cursor.getInt(cursor.getColumnIndex("mrot"));
                m_MinPensiya = cursor.getInt(cursor.getColumnIndex("minpensiya"));
                m_AgeMan = cursor.getInt(cursor.getColumnIndex("ageman"));
                m_AgeWoman = cursor.getInt(cursor.getColumnIndex("agewoman"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // These setText calls run before the TextWatchers are attached at the end of onCreate, so
        // showing the loaded values charges nothing. If they ran after the watchers were attached,
        // every stored value would be billed again as a change from the field default.
        m_FirstBaby_ET.setText(String.valueOf(m_FirstBaby));
        m_SecondBaby_ET.setText(String.valueOf(m_SecondBaby));
        m_ThirdBaby_ET.setText(String.valueOf(m_ThirdBaby));
        m_MROT_ET.setText(String.valueOf(m_MROT));
        m_MinPensiya_ET.setText(String.valueOf(m_MinPensiya));
        m_AgeMan_TV.setText(String.valueOf(m_AgeMan));
        m_AgeWoman_TV.setText(String.valueOf(m_AgeWoman));


        // The step buttons only change field text when touched, which is always after onCreate has
        // attached the watchers.
        SetListhener();

        // Group sizes are taken once from the starting population and captured by the watchers
        // below. With 10,000,000 people, population / 242 rounds half-up at scale 0 to 41322.
        int amountPeopleWork = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("242"), 4).toString());
        // Integer division comes before the multiplication: 41322 / 10 = 4132, so the first group
        // is 4132 × 6 = 24792, the second 4132 × 3 = 12396, and the third 4132.
        int AmountFirstBaby = amountPeopleWork / 10 * 6;
        int AmountSecondBaby = amountPeopleWork / 10 * 3;
        int AmountThirdBaby = amountPeopleWork / 10;
        // With 10,000,000 people this quotient rounds to 3023256. The next line gives 3139535 for
        // m_AmountPensionerov.
        int AmountWorks = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("3.3076923076923076923076923076923"), 4).toString());
        m_AmountPensionerov = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("3.1851851851851851851851851851852"), 4).toString());
        Log.e(TAG, "AmountFirstBaby = " + AmountFirstBaby + " AmountSecondBaby = " + AmountSecondBaby + " AmountThirdBaby = " + AmountThirdBaby);

        // Each change of the field is priced against the old value m_FirstBaby, with delta = old −
        // new. Raising 0 to 100 gives delta −100 and procent −0.0667, so popularity rises by
        // 0.0667. It also gives myplusplus = AmountFirstBaby × −1.25 / MyApplication.CostForBaby,
        // which lowers m_PLUSPLUS. The change is kept only if m_PLUSPLUS would stay at 0 or above;
        // otherwise the old value is written back.
        m_FirstBaby_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field counts as setting the value to 0. The else branch refunds and
                // charges as if the new value were 0, but leaves the text empty.
                if (!m_FirstBaby_ET.getText().toString().trim().equals("")) {
                    float delta = m_FirstBaby - Integer.parseInt(m_FirstBaby_ET.getText().toString().trim());
                    float procent = delta / 1500;
                    float myplusplus = AmountFirstBaby * (delta / 80) / MyApplication.CostForBaby;
                    double amountdelta = m_PLUSPLUS + myplusplus;
                    if (amountdelta >= 0) {
                        // amountdelta equals m_PLUSPLUS only when myplusplus is 0, for example
                        // when the same value is written back or the group count is 0. Popularity
                        // is then left alone.
                        if (amountdelta != m_PLUSPLUS) {
                            // Lowering the value (myplusplus > 0, money returned) costs five times
                            // the popularity that raising it gains. Going from 100 to 0 gives
                            // delta 100 and procent 0.0667 × 5 = 0.333 off popularity.
                            if (myplusplus > 0) {
                                procent = procent * 5;
                            }
                            m_POPULARITY = m_POPULARITY - procent;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + myplusplus;
                        m_FirstBaby = Integer.parseInt(m_FirstBaby_ET.getText().toString().trim());
                    } else {
                        // myAlertDialog is shared with the other four watchers, so only one
                        // out-of-money alert is on screen at once. The message shows amountdelta,
                        // the negative balance the change would have left.
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                            myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
                                    + getResources().getString(R.string.descmoney) + dfPopulation.format(amountdelta)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = myAlert.create();
                            myAlertDialog.show();
                        }
                        // The listener is removed while the old value is restored. Otherwise that
                        // setText would re-enter this method with delta 0, and while m_PLUSPLUS is
                        // negative the re-entry would fail the same check and recurse.
                        if (s.length() != 0) {
                            m_FirstBaby_ET.removeTextChangedListener(this);
                            m_FirstBaby_ET.setText(String.valueOf(m_FirstBaby));
                            m_FirstBaby_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // Here m_FirstBaby / 80 divides ints, so 300 gives 3 and anything under 80
                    // gives 0. The popularity term is computed in float: 300 / 1500 = 0.2.
                    // m_FirstBaby becomes 0 while the field stays empty.
                    m_PLUSPLUS = m_PLUSPLUS + (AmountFirstBaby * (m_FirstBaby / 80) / MyApplication.CostForBaby);
                    m_POPULARITY = m_POPULARITY - ((float) m_FirstBaby / 1500);
                    m_FirstBaby = 0;
                }
            }
        });//End первый ребенок

        // Same pricing and rollback as the m_FirstBaby_ET watcher, scaled by AmountSecondBaby
        // (12396 for a population of 10,000,000) instead.
        m_SecondBaby_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_SecondBaby_ET.getText().toString().trim().equals("")) {
                    float delta = m_SecondBaby - Integer.parseInt(m_SecondBaby_ET.getText().toString().trim());
                    float procent = delta / 1500;
                    float myplusplus = AmountSecondBaby * (delta / 80) / MyApplication.CostForBaby;
                    double amountdelta = m_PLUSPLUS + myplusplus;
                    if (amountdelta >= 0) {
                        if (amountdelta != m_PLUSPLUS) {
                            if (myplusplus > 0) {
                                procent = procent * 5;
                            }
                            m_POPULARITY = m_POPULARITY - procent;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + myplusplus;
                        m_SecondBaby = Integer.parseInt(m_SecondBaby_ET.getText().toString().trim());
                    } else {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                            myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
                                    + getResources().getString(R.string.descmoney) + dfPopulation.format(amountdelta)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = myAlert.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_SecondBaby_ET.removeTextChangedListener(this);
                            m_SecondBaby_ET.setText(String.valueOf(m_SecondBaby));
                            m_SecondBaby_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    m_PLUSPLUS = m_PLUSPLUS + (AmountSecondBaby * (m_SecondBaby / 80) / MyApplication.CostForBaby);
                    m_POPULARITY = m_POPULARITY - ((float) m_SecondBaby / 1500);
                    m_SecondBaby = 0;
                }
            }
        });//End второй ребенок

        // Same pricing and rollback as the m_FirstBaby_ET watcher, scaled by AmountThirdBaby, the
        // smallest of the three groups.
        m_ThirdBaby_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_ThirdBaby_ET.getText().toString().trim().equals("")) {
                    float delta = m_ThirdBaby - Integer.parseInt(m_ThirdBaby_ET.getText().toString().trim());
                    float procent = delta / 1500;
                    float myplusplus = AmountThirdBaby * (delta / 80) / MyApplication.CostForBaby;
                    double amountdelta = m_PLUSPLUS + myplusplus;
                    if (amountdelta >= 0) {
                        if (amountdelta != m_PLUSPLUS) {
                            if (myplusplus > 0) {
                                procent = procent * 5;
                            }
                            m_POPULARITY = m_POPULARITY - procent;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + myplusplus;
                        m_ThirdBaby = Integer.parseInt(m_ThirdBaby_ET.getText().toString().trim());
                    } else {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                            myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
                                    + getResources().getString(R.string.descmoney) + dfPopulation.format(amountdelta)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = myAlert.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_ThirdBaby_ET.removeTextChangedListener(this);
                            m_ThirdBaby_ET.setText(String.valueOf(m_ThirdBaby));
                            m_ThirdBaby_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    m_PLUSPLUS = m_PLUSPLUS + (AmountThirdBaby * (m_ThirdBaby / 80) / MyApplication.CostForBaby);
                    m_POPULARITY = m_POPULARITY - ((float) m_ThirdBaby / 1500);
                    m_ThirdBaby = 0;
                }
            }
        });//End третий ребенок

        //MROT
        m_MROT_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_MROT_ET.getText().toString().trim().equals("")) {
                    float delta = m_MROT - Integer.parseInt(m_MROT_ET.getText().toString().trim());
                    // Same scheme as the three watchers above with other factors: popularity moves
                    // by delta / 60, four times as much when lowering, and money by AmountWorks ×
                    // (delta / 80) / MyApplication.CostForPensiyaMROT. Raising 0 to 100 gives
                    // procent −1.667, so popularity rises by about 1.67. Lowering 100 to 0 takes
                    // 6.67 off.
                    float procent = delta / 60;
                    float myplusplus = AmountWorks * (delta / 80) / MyApplication.CostForPensiyaMROT;
                    double amountdelta = m_PLUSPLUS + myplusplus;
                    if (amountdelta >= 0) {
                        if (amountdelta != m_PLUSPLUS) {
                            if (myplusplus > 0) {
                                procent = procent * 4;
                            }
                            m_POPULARITY = m_POPULARITY - procent;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + myplusplus;
                        m_MROT = Integer.parseInt(m_MROT_ET.getText().toString().trim());
                    } else {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                            myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
                                    + getResources().getString(R.string.descmoney) + dfPopulation.format(amountdelta)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = myAlert.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_MROT_ET.removeTextChangedListener(this);
                            m_MROT_ET.setText(String.valueOf(m_MROT));
                            m_MROT_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // The long cast makes the product 64-bit. With AmountWorks 3,023,256 and
                    // m_MROT 80,000, the int quotient 1000 gives about 3.02 billion, past the int
                    // limit.
                    m_PLUSPLUS = m_PLUSPLUS + ((long) AmountWorks * (m_MROT / 80) / MyApplication.CostForPensiyaMROT);
                    m_POPULARITY = m_POPULARITY - ((float) m_MROT / 60);
                    m_MROT = 0;
                }
            }
        });//End MROT

        //Минимальная пенсия
        m_MinPensiya_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!m_MinPensiya_ET.getText().toString().trim().equals("")) {
                    float delta = m_MinPensiya - Integer.parseInt(m_MinPensiya_ET.getText().toString().trim());
                    // Priced like the m_MROT_ET watcher (delta / 60, ×4 when lowering), but money
                    // scales with m_AmountPensionerov, 3,139,535 for a starting population of
                    // 10,000,000.
                    float procent = delta / 60;
                    float myplusplus = m_AmountPensionerov * (delta / 80) / MyApplication.CostForPensiyaMROT;
                    double amountdelta = m_PLUSPLUS + myplusplus;
                    if (amountdelta >= 0) {
                        if (amountdelta != m_PLUSPLUS) {
                            if (myplusplus > 0) {
                                procent = procent * 4;
                            }
                            m_POPULARITY = m_POPULARITY - procent;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + myplusplus;
                        m_MinPensiya = Integer.parseInt(m_MinPensiya_ET.getText().toString().trim());
                    } else {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder myAlert = new AlertDialog.Builder(m_Context);
                            myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
                                    + getResources().getString(R.string.descmoney) + dfPopulation.format(amountdelta)
                                    + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                            myAlertDialog = myAlert.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            m_MinPensiya_ET.removeTextChangedListener(this);
                            m_MinPensiya_ET.setText(String.valueOf(m_MinPensiya));
                            m_MinPensiya_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // As in the m_MROT_ET empty branch, m_MinPensiya / 80 divides ints and the
                    // long cast keeps the product with m_AmountPensionerov from overflowing int.
                    m_PLUSPLUS = m_PLUSPLUS + ((long) m_AmountPensionerov * (m_MinPensiya / 80) / MyApplication.CostForPensiyaMROT);
                    m_POPULARITY = m_POPULARITY - ((float) m_MinPensiya / 60);
                    m_MinPensiya = 0;
                }
            }
        });//End Минимальная пенсия
    }

    /**
     * Wires ten step buttons in minus/plus pairs to the five fields: 1–2 m_FirstBaby_ET, 3–4
     * m_SecondBaby_ET, 5–6 m_ThirdBaby_ET, 7–8 m_MROT_ET, 9–10 m_MinPensiya_ET. They only rewrite
     * the field text in steps of 100; the TextWatchers do all pricing, and a refused step is
     * rolled back there. Returning true from onTouch consumes the gesture, so MOVE and UP keep
     * arriving here and the view's own click handling does not run.
     */
    private void SetListhener() {
        findViewById(R.id.plusminus1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // pressStartTime is one field shared by all ten buttons; it marks when the
                        // current hold began.
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        // One step per press: 250 becomes 150, 50 is clamped to 0, and an empty
                        // field becomes 0.
                        String mystr = m_FirstBaby_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo - 100;
                            if (kollvo < 0) {
                                m_FirstBaby_ET.setText("0");
                            } else {
                                m_FirstBaby_ET.setText(String.valueOf(kollvo));
                            }
                        } else {
                            m_FirstBaby_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The pressed state is set and cleared by hand because the consumed touch
                        // never reaches the view's own handling.
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // While the finger is held and moving, each MOVE event after 800 ms
                        // applies another step. The repeat rate therefore follows how often MOVE
                        // events arrive, not a fixed interval.
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_FirstBaby_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo - 100;
                                if (kollvo < 0) {
                                    m_FirstBaby_ET.setText("0");
                                } else {
                                    m_FirstBaby_ET.setText(String.valueOf(kollvo));
                                }
                            } else {
                                m_FirstBaby_ET.setText("0");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 1

        findViewById(R.id.plusminus2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        // No upper bound: 250 becomes 350 and an empty field becomes 100. Whether
                        // the step is kept depends on the money check in the watcher.
                        String mystr = m_FirstBaby_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo + 100;
                            m_FirstBaby_ET.setText(String.valueOf(kollvo));
                        } else {
                            m_FirstBaby_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_FirstBaby_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo + 100;
                                m_FirstBaby_ET.setText(String.valueOf(kollvo));
                            } else {
                                m_FirstBaby_ET.setText("100");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 2

        // Minus button for m_SecondBaby_ET, with the same clamping at 0 and 800 ms repeat as
        // plusminus1.
        findViewById(R.id.plusminus3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_SecondBaby_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo - 100;
                            if (kollvo < 0) {
                                m_SecondBaby_ET.setText("0");
                            } else {
                                m_SecondBaby_ET.setText(String.valueOf(kollvo));
                            }
                        } else {
                            m_SecondBaby_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_SecondBaby_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo - 100;
                                if (kollvo < 0) {
                                    m_SecondBaby_ET.setText("0");
                                } else {
                                    m_SecondBaby_ET.setText(String.valueOf(kollvo));
                                }
                            } else {
                                m_SecondBaby_ET.setText("0");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 3

        // Plus button for m_SecondBaby_ET; an empty field becomes 100.
        findViewById(R.id.plusminus4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_SecondBaby_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo + 100;
                            m_SecondBaby_ET.setText(String.valueOf(kollvo));
                        } else {
                            m_SecondBaby_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_SecondBaby_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo + 100;
                                m_SecondBaby_ET.setText(String.valueOf(kollvo));
                            } else {
                                m_SecondBaby_ET.setText("100");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 4

        // Minus button for m_ThirdBaby_ET, with the same clamping at 0 and 800 ms repeat.
        findViewById(R.id.plusminus5).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_ThirdBaby_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo - 100;
                            if (kollvo < 0) {
                                m_ThirdBaby_ET.setText("0");
                            } else {
                                m_ThirdBaby_ET.setText(String.valueOf(kollvo));
                            }
                        } else {
                            m_ThirdBaby_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_ThirdBaby_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo - 100;
                                if (kollvo < 0) {
                                    m_ThirdBaby_ET.setText("0");
                                } else {
                                    m_ThirdBaby_ET.setText(String.valueOf(kollvo));
                                }
                            } else {
                                m_ThirdBaby_ET.setText("0");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 5

        // Plus button for m_ThirdBaby_ET; an empty field becomes 100.
        findViewById(R.id.plusminus6).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_ThirdBaby_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo + 100;
                            m_ThirdBaby_ET.setText(String.valueOf(kollvo));
                        } else {
                            m_ThirdBaby_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_ThirdBaby_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo + 100;
                                m_ThirdBaby_ET.setText(String.valueOf(kollvo));
                            } else {
                                m_ThirdBaby_ET.setText("100");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 6

        // Minus button for m_MROT_ET. Each accepted step goes through the m_MROT_ET watcher, whose
        // popularity effect per step of 100 is much larger than for the three fields above.
        findViewById(R.id.plusminus7).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_MROT_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo - 100;
                            if (kollvo < 0) {
                                m_MROT_ET.setText("0");
                            } else {
                                m_MROT_ET.setText(String.valueOf(kollvo));
                            }
                        } else {
                            m_MROT_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_MROT_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo - 100;
                                if (kollvo < 0) {
                                    m_MROT_ET.setText("0");
                                } else {
                                    m_MROT_ET.setText(String.valueOf(kollvo));
                                }
                            } else {
                                m_MROT_ET.setText("0");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 7

        // Plus button for m_MROT_ET; an empty field becomes 100.
        findViewById(R.id.plusminus8).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_MROT_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo + 100;
                            m_MROT_ET.setText(String.valueOf(kollvo));
                        } else {
                            m_MROT_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_MROT_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo + 100;
                                m_MROT_ET.setText(String.valueOf(kollvo));
                            } else {
                                m_MROT_ET.setText("100");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 8

        // Minus button for m_MinPensiya_ET, with the same clamping at 0.
        findViewById(R.id.plusminus9).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_MinPensiya_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo - 100;
                            if (kollvo < 0) {
                                m_MinPensiya_ET.setText("0");
                            } else {
                                m_MinPensiya_ET.setText(String.valueOf(kollvo));
                            }
                        } else {
                            m_MinPensiya_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_MinPensiya_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo - 100;
                                if (kollvo < 0) {
                                    m_MinPensiya_ET.setText("0");
                                } else {
                                    m_MinPensiya_ET.setText(String.valueOf(kollvo));
                                }
                            } else {
                                m_MinPensiya_ET.setText("0");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 9

        // Plus button for m_MinPensiya_ET; an empty field becomes 100.
        findViewById(R.id.plusminus10).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String mystr = m_MinPensiya_ET.getText().toString().trim();
                        if (!mystr.equals("")) {
                            long kollvo = Long.parseLong(mystr);
                            kollvo = kollvo + 100;
                            m_MinPensiya_ET.setText(String.valueOf(kollvo));
                        } else {
                            m_MinPensiya_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (System.currentTimeMillis() - pressStartTime > 800) {
                            mystr = m_MinPensiya_ET.getText().toString().trim();
                            if (!mystr.equals("")) {
                                long kollvo = Long.parseLong(mystr);
                                kollvo = kollvo + 100;
                                m_MinPensiya_ET.setText(String.valueOf(kollvo));
                            } else {
                                m_MinPensiya_ET.setText("100");
                            }
                        }
                        break;
                }
                return true;
            }
        });//End Кнопочки 10
    }

    /**
     * Fills the statistics tab from the current state and stores nothing. The worked numbers below
     * assume population 10,000,000, m_POPULATION_PLUS 800, m_MROT 5000, m_MinPensiya 3000,
     * m_AgeMan 60 and m_AgeWoman 55.
     */
    private void getStat() {
        DecimalFormat formatPopulation = new DecimalFormat("#,###");
        // "#,###.#" shows at most one decimal and drops a zero one: 29.2 stays "29.2", 6.0 shows
        // "6".
        DecimalFormat formatprocent = new DecimalFormat("#,###.#");
        m_Population_TV.setText(formatPopulation.format(m_POPULATION));

        // Daily growth times 365 gives the yearly figure: 800 × 365 = 292,000. A negative value is
        // shown as 0 but still enters the rates below unchanged.
        int amountBaby = (int) (m_POPULATION_PLUS * 365);
        int amountBabyShow = amountBaby;
        if (amountBabyShow < 0) {
            amountBabyShow = 0;
        }
        m_AmountBaby_TV.setText(formatPopulation.format(amountBabyShow));

        // Rate per thousand people: 292,000 / 10,000 = 29.2. The BigDecimal quotient is rounded
        // half-up to the population's scale before it becomes a float.
        float k_narodzhuvanosti = (float) amountBaby / Float.parseFloat(m_POPULATION.divide(new BigDecimal("1000"), 4).toString());
        m_K_Narodzhuvanosti_TV.setText(formatprocent.format(k_narodzhuvanosti));

        // Each of the four settings becomes a 0..100 score. m_MROT and m_MinPensiya score value /
        // 100 (5000 → 50, 3000 → 30) and reach the cap of 100 from 10,000 upward. The ages score
        // age × 100 / 45, so 45 and above score 100 (60 → 133, capped).
        float a = (m_MROT * 100.0f);
        float c = a / 10000;
        float firstprocent;
        if (c > 100) {
            firstprocent = 100;
        } else {
            firstprocent = c;
        }

        float a1 = (m_MinPensiya * 100.0f);
        float c1 = a1 / 10000;
        float third_procent;
        if (c1 > 100) {
            third_procent = 100;
        } else {
            third_procent = c1;
        }

        float a2 = (m_AgeMan * 100.0f);
        float c2 = a2 / 45;
        float fouth_procent;
        if (c2 > 100) {
            fouth_procent = 100;
        } else {
            fouth_procent = c2;
        }

        float a3 = (m_AgeWoman * 100.0f);
        float c3 = a3 / 45;
        float fith_procent;
        if (c3 > 100) {
            fith_procent = 100;
        } else {
            fith_procent = c3;
        }

        // Mean of the four scores, (50 + 30 + 100 + 100) / 4 = 70, flipped to 100 − 70 = 30. The
        // floor of 1 keeps the result above 0 when all four scores are 100.
        float d = firstprocent / 4 + third_procent / 4 + fouth_procent / 4 + fith_procent / 4;
        d = 100 - (d);
        float global_procent;
        if (d < 1) {
            global_procent = 1;
        } else {
            global_procent = d;
        }
        // Yearly figure 100000 × 30 / 50 = 60,000. It ranges from 2,000 (floor 1) to 200,000 (all
        // scores 0) and does not depend on population size.
        int smertnost = (int) ((float) 100000 * global_procent / 50);

        // Per thousand: 60,000 / 10,000 = 6.0, shown as "6".
        float k_smertnosti = smertnost / Float.parseFloat(m_POPULATION.divide(new BigDecimal("1000"), 4).toString());
        m_K_Smertnosti_TV.setText(formatprocent.format(k_smertnosti));

        // 292,000 − 60,000 = 232,000, or 23.2 per thousand. The value can be negative, and the
        // format keeps the minus sign.
        int pryrodnuRuh = amountBaby - smertnost;
        m_PryrodnyiRuch_TV.setText(formatPopulation.format(pryrodnuRuh));

        float m_K_PryrodnogoRuchu = pryrodnuRuh / Float.parseFloat(m_POPULATION.divide(new BigDecimal("1000"), 4).toString());
        m_K_PryrodnogoRuchu_TV.setText(formatprocent.format(m_K_PryrodnogoRuchu));

        // Same mean of 70 as above, used here without the flip, so higher scores give larger
        // values.
        float modificatorGlobal = firstprocent / 4 + third_procent / 4 + fouth_procent / 4 + fith_procent / 4;

        // 70 × 80 / 100 = 56, kept because it is above the floor of 55. All scores 0 give the
        // floor.
        int kollvoMan = (int) ((modificatorGlobal * 80) / 100);
        if (kollvoMan < 55) {
            kollvoMan = 55;
        }
        m_TryvalistZhyttyaMan_TV.setText(String.valueOf(kollvoMan));


        // 70 × 85 / 100 = 59.5, truncated to 59 and raised to the floor of 60.
        int kollvoWoman = (int) ((modificatorGlobal * 85) / 100);
        if (kollvoWoman < 60) {
            kollvoWoman = 60;
        }
        m_TryvalistZhyttyaWoman_TV.setText(String.valueOf(kollvoWoman));
    }

    /**
     * Writes the seven family settings to the family row with id 1 inside a transaction. It is
     * called at the end of onPause, so edits made on this screen are stored only when the screen
     * pauses.
     */
    private void RecordDataPolice() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("firstbaby", m_FirstBaby);
            values.put("secondbaby", m_SecondBaby);
            values.put("thirdbaby", m_ThirdBaby);
            values.put("mrot", m_MROT);
            values.put("minpensiya", m_MinPensiya);
            values.put("ageman", m_AgeMan);
            values.put("agewoman", m_AgeWoman);
            db.update("family", values, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves the general game state to the generalinfo row with id 1. Money and population go in as
     * strings to keep them exact, and the run state goes in as buttonindex. initStartData reads
     * back the same columns, so a column added here must be read there too.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // 1 - pause, 2 - play, 3 - double speed
            if (m_pause) {
                values.put("buttonindex", 1);
            } else if (m_play) {
                values.put("buttonindex", 2);
            } else {
                values.put("buttonindex", 3);
            }
            values.put("money", m_MONEY.toString());
            values.put("plusplus", m_PLUSPLUS);
            values.put("city", m_city);
            values.put("popularity", m_POPULARITY);
            values.put("population", m_POPULATION.toString());
            values.put("populationplus", m_POPULATION_PLUS);
            values.put("year", m_YEAR);
            values.put("month", m_MONTH);
            values.put("day", m_DAY);
            db.update("generalinfo", values, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Restores the state written by RecordMainData, sets the run flags and icons, and refreshes
     * the header texts and date. It then rebuilds m_calendar and the two helpers that take
     * m_PLUSPLUS and m_city. onResume calls it before RecoverTimer, which needs m_calendar. With
     * no row in generalinfo, the fields keep their current values and the header is not refreshed,
     * but the calendar and helpers are still built.
     */
    private void initStartData() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor = db.query("generalinfo", null, null, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city = cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
                // Any stored value other than 1 or 2 is treated as double speed.
                int mybuttonindex = cursor.getInt(cursor.getColumnIndex("buttonindex"));

                if (mybuttonindex == 1) {
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (mybuttonindex == 2) {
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

                // A plus sign is added only for zero or positive income; for negative income no
                // sign is added here.
                String znak = " (+";
                if (m_PLUSPLUS < 0) {
                    znak = " (";
                }
                // Stored popularity is clamped to 0..100. It is pinned to 100 while
                // PremiumShop.m_ratingshop is 1, whatever was saved.
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }
                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                }

                String MONEY = MyApplication.foundStringNumber(m_MONEY) + znak + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

                // Population in millions at scale 2, rounded half-up, then shown with one decimal:
                // 8,200,000 gives 8.20 and the text "8.2" followed by the amount40 string.
                BigDecimal million = new BigDecimal("1000000");
                BigDecimal population = m_POPULATION.divide(million, 2, 4);

                String corruption = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
                String popularity = DF_For_Popularity.format(m_POPULARITY) + "%";

                // The day and the 1-based month are padded to two digits: m_DAY 5, m_MONTH 0,
                // m_YEAR 2016 gives "05.01.2016".
                int mymonth = m_MONTH + 1;
                String month;
                if (m_DAY < 10) {
                    month = "0" + String.valueOf(m_DAY);
                } else {
                    month = String.valueOf(m_DAY);
                }
                if (mymonth < 10) {
                    month = month + ".0" + String.valueOf(mymonth);
                } else {
                    month = month + "." + String.valueOf(mymonth);
                }
                month = month + "." + m_YEAR;

                m_TV_Money.setText(MONEY);
                m_TV_Corruption.setText(corruption);
                m_TV_Popularity.setText(popularity);

                // Warning colours use the same limits as the tick: popularity below 30, and
                // population below PopulationForMinimum.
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

                m_DATE_TV.setText(month);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        // clear() drops the current time of day, so m_calendar holds only the saved date. set()
        // takes the 0-based month exactly as it is stored.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // Rebuilt on every resume with the current m_PLUSPLUS and m_city, unlike the helpers the
        // tick creates only once.
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    /**
     * Handles the header buttons by view id: shop, the settings menu, and the three speed buttons
     * that switch between pause, normal and double speed.
     */
    public void TopMenu(View v) {
        switch (v.getId()) {
            case R.id.imageView21: {
                // Set so that onPause keeps the music running while Shop is in front.
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            }

            case R.id.imageView: {
                // Settings menu. Each of its buttons dismisses the menu before opening the next
                // dialog or screen.
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout help = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                // Final handle to the activity, whose window is measured for the width of the
                // dialogs opened from this menu.
                final Activity MA = this;

                Button restart = (Button) help.findViewById(R.id.button10);
                restart.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout dialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);

                        // Dialog width comes from the visible display frame. On a frame 1920 px
                        // wide the restart dialog is at least 1152 px (0.6) and the parameters
                        // dialog at least 1536 px (0.8).
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        dialog.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                        TextView text = (TextView) dialog.findViewById(R.id.textView230);
                        text.setText(getResources().getString(R.string.restartmsg));

                        dialog.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets the in-memory state to the starting values, stops the
                                // clock, deletes the saved data through DBHelper.DeleteData, and
                                // relaunches the app's launcher activity with
                                // FLAG_ACTIVITY_CLEAR_TOP. onPause still runs after this and calls
                                // RecordMainData with these reset values.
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
                                m_DBHelper.DeleteData();

                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(mStartActivity);
                                DialogRestart.dismiss();
                            }
                        });
                        dialog.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(dialog);
                        DialogRestart.show();
                    }
                });

                Button parametrs = (Button) help.findViewById(R.id.button19);
                parametrs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LinearLayout blankParametrs = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        blankParametrs.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView) blankParametrs.findViewById(R.id.imageView52);
                        // The music icon keeps the layout's default unless m_StatusMusic is 0, in
                        // which case it shows the off icon.
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }

                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent svc;
                                // Each tap flips the stored music status through Parametrs, then
                                // starts the service with TEXT_START or stops it, so the setting
                                // and the playback change together.
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    svc = new Intent(MA, BackgroundAudioService.class);
                                    svc.putExtra("status", "TEXT_START");
                                    startService(svc);
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });

                        final ToggleButton ButtonMap = (ToggleButton) blankParametrs.findViewById(R.id.toggleButton);
                        // The toggle starts checked only when the stored status is 1. Each click
                        // flips the stored status and then sets the checked state from it, so the
                        // stored value is what the toggle shows.
                        if (m_parametrs.m_StatusMap == 1) {
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap == 0) {
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });

                        final ToggleButton ButtonDialogEconomy = (ToggleButton) blankParametrs.findViewById(R.id.toggleButton2);
                        // This stored status decides in each tick whether the industry helpers'
                        // DialogInform messages are shown; their daily updates run either way.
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

                        dialog.setContentView(blankParametrs);
                        dialog.show();
                    }
                });

                Button help1 = (Button) help.findViewById(R.id.button11);
                help1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Set so that onPause keeps the music running while Help is in front.
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });

                help.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Opens an external page with ACTION_VIEW. m_ButtonBackTouch stays false,
                        // so onPause pauses the music.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/gamepage"));
                        startActivity(browserIntent);
                    }
                });

                Button exit_in_menu = (Button) help.findViewById(R.id.button12);
                exit_in_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Sends the user to the home screen. This activity stays in its task and
                        // only pauses, which saves the state and pauses the music.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(help);
                blankPolice.show();

                break;
            }
            case R.id.pause: {
                // Acts only when the game is not already paused. Cancelling the Timer stops future
                // ticks, but a day already posted to uiHandler can still run once.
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
                    myTimer = null;
                }
                break;
            }
            case R.id.play: {
                // The guard matters because the new schedule starts with delay 0, so tapping play
                // while already playing would otherwise run an extra day at once. A cancelled
                // Timer cannot be rescheduled, hence the new Timer.
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            case R.id.doubleplay: {
                // Same restart as play. RecoverTimer reads m_doubleplay, which is already set
                // here, and picks the 1000 ms period.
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
            }
        }
    }

    /**
     * Schedules one game day per tick on myTimer: every 1000 ms at double speed and every 3000 ms
     * otherwise. The first day runs at once because the delay is 0. The caller must have put a
     * new, uncancelled Timer in myTimer and built m_calendar. The task only posts the day to
     * uiHandler, so the day's work runs on the UI thread like every other change to these fields.
     * Every view update and dialog is posted once more to uiHandler.
     */
    private void RecoverTimer() {
        long myTime;
        if (m_doubleplay) {
            myTime = 1000;
        } else {
            myTime = 3000;
        }
        // The activity itself, passed to helpers that take a Family or Activity, and used for the
        // disaster dialog's window size.
        final Family army = this;
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Daily income and growth are applied first. Going through Double.toString and
                // Float.toString keeps the decimal form: 0.1 enters as exactly 0.1 instead of the
                // binary expansion new BigDecimal(0.1) would give.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // The calendar carries over months and years: 31.12.2016 plus one day is
                // 01.01.2017.
                m_calendar.add(Calendar.DATE, 1);

                String znak = " (+";
                if (m_PLUSPLUS < 0) {
                    znak = " (";
                }

                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }
                // The header strings are built before this tick's events. Losses applied in the UI
                // Runnable below first show up in the header on the next tick.
                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + znak + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

                BigDecimal million = new BigDecimal("1000000");
                BigDecimal population = m_POPULATION.divide(million, 2, 4);

                final String corruption = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);

                // Created once with the first tick's population, with UpdatePopularity run once.
                // After that, the same GetCurrentKoffForRating value comes off popularity every
                // day.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                // Pinned to 100 while PremiumShop.m_ratingshop is 1; otherwise clamped to 0..100.
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                } else {
                    if (m_POPULARITY < 0) {
                        m_POPULARITY = 0;
                    }
                }

                final String popularity;
                popularity = DF_For_Popularity.format(m_POPULARITY) + "%";

                // Same "dd.MM.yyyy" padding as in initStartData, read from the calendar after the
                // step.
                int mymonth = m_calendar.get(Calendar.MONTH) + 1;
                String month;
                if (m_calendar.get(Calendar.DATE) < 10) {
                    month = "0" + String.valueOf(m_calendar.get(Calendar.DATE));
                } else {
                    month = String.valueOf(m_calendar.get(Calendar.DATE));
                }
                if (mymonth < 10) {
                    month = month + "." + "0" + String.valueOf(mymonth);
                } else {
                    month = month + "." + String.valueOf(mymonth);
                }
                month = month + "." + m_calendar.get(Calendar.YEAR);
                final String formattedDate = month;

                // Fields follow the calendar, so RecordMainData and the helpers below see the new
                // date. DAY_OF_MONTH is the same field as DATE.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // Population divided by 50,000 and truncated, e.g. 10,000,000 gives 200. MainNews
                // receives it with the city list, the day and the 1-based month.
                int procent = (int) (Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString()));

                final String news;
                // With the counter starting at 2, ticks 1, 4, 7 and so on produce news and the two
                // ticks between them produce none.
                if (m_CountForNews == 2) {
                    MainNews mainnews = new MainNews(m_Context, m_city, procent, m_DAY, mymonth);
                    news = mainnews.getNews();
                    m_CountForNews = 0;
                } else {
                    news = "";
                    m_CountForNews = m_CountForNews + 1;
                }

                // Runs only on the first tick of an activity instance. m_POPULATION_PLUS is
                // replaced from GivePopularity and then kept, but this tick's own population step
                // above still used the loaded value.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if (m_DialogHelpMinRes == null) {
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, army);
                }

                // Each warning is queued once per dip. m_popularity latches at 1 when popularity
                // falls below 30 and is cleared only once it is above 30, so 29.9 → 30 → 29.9 does
                // not show the warning again. The Is_Show flag carries the request to the UI
                // Runnable of this tick only.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }

                if (m_POPULARITY > 30) {
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // Same latch for population against PopulationForMinimum. A population exactly
                // equal to the threshold neither queues the warning nor clears the latch.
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
                    m_Adviser = new Adviser(m_POPULATION, m_Context, army);
                }
                final Boolean adviser;
                // Rolled every tick. SearchId runs now, while the advice dialog waits for the UI
                // Runnable below.
                adviser = m_Adviser.GetProbability();
                if (adviser) {
                    m_Adviser.SearchId();
                }

                // Each of the twelve industry helpers is created once, on the first tick, with
                // that tick's date and this activity; the many null arguments are values this
                // screen does not supply. UpdateDataBuilding runs every tick with the new date,
                // and its result decides below whether DialogInform is shown.
                if (m_CID == null) {
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_EPD == null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_ED == null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FMD == null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_FID == null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FUID == null) {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_GID == null) {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_LID == null) {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MEDD == null) {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MLID == null) {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_NFD == null) {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_TID == null) {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, army,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
                }
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                // A trade dialog is queued only when the roll passes, a partner country was found
                // (ID_Country of -1 means none) and CheckData accepts it. Prices are updated here,
                // and the dialog itself waits for the Runnable below.
                boolean statusTrade = false;
                // InitAllData needs m_NFD, so it must stay after the block above that creates
                // m_NFD.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1 && m_TradeGenerate.CheckData()) {
                        m_TradeGenerate.ReturnIdTovara();
                        m_TradeGenerate.UpdatePrice();
                        statusTrade = true;
                    }
                }
                final boolean finalstatusTrade = statusTrade;

                // GetProbability rolls, GetEvent reports the result, and GetString prepares the
                // text only when the event fired. The money and popularity losses are applied in
                // the UI Runnable.
                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) {
                    m_Manifestation.GetString();
                }

                // Same three-step roll as Manifestation. Here only popularity is reduced, later in
                // the UI Runnable.
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) {
                    m_Zabastovka.GetString();
                }

                // Created once with the first tick's city list and income. GetProcent runs every
                // tick, and its statusEpidemic flag is read in the UI Runnable.
                if (m_Epidemic == null) {
                    m_Epidemic = new Epidemic(m_Context, army, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();

                // GetProcent is called again only while m_Procent is 0 and m_disastershop is 0.
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                // Defaults used when no disaster occurs; the UI Runnable reads them only when
                // statusDisaster is true.
                float popularityDisaster = 0;
                boolean statusDisaster = false;
                double costDisaster = 0;
                int amountDisaster = 0;
                int indexCityDisaster = 0;
                String[] cityDisaster = new String[0];
                String titleDisaster = null;
                if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) {
                    costDisaster = m_Disaster.GetCost(m_PLUSPLUS);
                    amountDisaster = m_Disaster.AmountPeople();
                    titleDisaster = m_Disaster.getTitle();
                    popularityDisaster = m_Disaster.getPopularity();

                    // A city list "A,B,C" gives three entries and an index from 0 to 2; a list
                    // without commas gives one entry and index 0.
                    Random rand = new Random();
                    cityDisaster = m_city.split(",");
                    indexCityDisaster = rand.nextInt(cityDisaster.length);

                    statusDisaster = true;
                }

                // Final copies let the Runnable below read this tick's results.
                final float finalPopularityDisaster = popularityDisaster;
                final boolean finalDisaster = statusDisaster;
                final double finalCostDisaster = costDisaster;
                final int finalAmountDisaster = amountDisaster;
                final int finalIndexCityDisaster = indexCityDisaster;
                final String[] finalCityDisaster = cityDisaster;
                final String finalTitleDisaster = titleDisaster;

                boolean finalwar = false;
                boolean finalWarResult = false;
                boolean finalDefenseDogovor = false;
                int idCountry = 0;
                // Created once, on the first tick. UpdateData receives the 1-based month, unlike
                // the 0-based m_MONTH given to AttackUs and WarBetweenCountry.
                if (m_GeneralStaffArmy == null) {
                    int mymonth1 = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, mymonth1, m_YEAR);

                }

                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                // Both war helpers get the current date on every tick, because they are created
                // only once.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // An attack on the player needs m_warshop 0, a passed GetRandom and a country that
                // CheckCountryIs accepts. When CheckCountryDogovor is true the battle is skipped
                // and DialogDefense is shown later; otherwise AttackCountry decides the result
                // now.
                if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    idCountry = m_AttackUs.GetCountry();
                    if (m_AttackUs.CheckCountryIs(idCountry)) {
                        finalwar = true;
                        finalDefenseDogovor = m_AttackUs.CheckCountryDogovor(idCountry);
                        if (!finalDefenseDogovor) {
                            finalWarResult = m_AttackUs.AttackCountry(idCountry);
                        }
                    }
                }

                if (m_GeneralStaffArmy == null) {
                    int mymonth1 = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, mymonth1, m_YEAR);
                }

                boolean warBetweenCountryResult = false;
                if (m_WarBetweenCountry == null) {
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // Wars between other countries are simulated fully here; only the result dialog
                // waits for the Runnable below.
                if (m_WarBetweenCountry.GetRandom()) {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        warBetweenCountryResult = true;
                    }
                }
                final boolean finalDisaster1 = finalDisaster;
                final boolean finalwarBetweenCountryResult = warBetweenCountryResult;

                // idCountry stays 0 when no attack happened; it is read only when finalWar is
                // true.
                final int finalIndex = idCountry;
                final boolean finalWar = finalwar;
                final boolean finalDefenseDogovor1 = finalDefenseDogovor;
                final boolean finalWarResult1 = finalWarResult;
                // uiHandler was created while the activity was being constructed on the main
                // thread, so this Runnable runs on the UI thread. There views may be touched and
                // dialogs shown. Event effects are applied in this later Runnable, so the new
                // money, popularity and population first reach the header on the next tick.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The header gets the strings built earlier in this tick.
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(corruption);
                        m_TV_Popularity.setText(popularity);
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
                        m_DATE_TV.setText(formattedDate);
                        // The news text is replaced only on news ticks, so each item stays visible
                        // until the next one.
                        if (!news.equals("")) {
                            m_NEWS_TV.setText(news);
                        }

                        // The dialog is shown first, then the helper's m_MONEY and GetPopularity
                        // amounts are taken off the treasury and popularity.
                        if (manifestBoolean) {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }

                        // The trade dialog shows the offer prepared and priced in the tick above.
                        if (finalstatusTrade) {
                            m_TradeGenerate.ShowDialog();
                        }

                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        if (finalwarBetweenCountryResult) {
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Each flag is reset before its dialog is shown, so the warning appears
                        // once even though the helper keeps its latch.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        if (adviser) {
                            m_Adviser.GetDialogAdvice();
                        }

                        // The epidemic dialog, and the money, popularity and population losses,
                        // apply on ticks where statusEpidemic is false after GetProcent.
                        if (!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        // DialogInform runs only when the economy setting is 1; the daily updates
                        // above have already happened either way.
                        if (m_parametrs.m_StatusDialogEconomy == 1) {
                            if (CheckEconomy_CID) {
                                m_CID.DialogInform();
                            }
                            if (CheckEconomy_EPD) {
                                m_EPD.DialogInform();
                            }
                            if (CheckEconomy_ED) {
                                m_ED.DialogInform();
                            }
                            if (CheckEconomy_FMD) {
                                m_FMD.DialogInform();
                            }
                            if (CheckEconomy_FID) {
                                m_FID.DialogInform();
                            }
                            if (CheckEconomy_FUID) {
                                m_FUID.DialogInform();
                            }
                            if (CheckEconomy_GID) {
                                m_GID.DialogInform();
                            }
                            if (CheckEconomy_LID) {
                                m_LID.DialogInform();
                            }
                            if (CheckEconomy_MEDD) {
                                m_MEDD.DialogInform();
                            }
                            if (CheckEconomy_MLID) {
                                m_MLID.DialogInform();
                            }
                            if (CheckEconomy_NFD) {
                                m_NFD.DialogInform();
                            }
                            if (CheckEconomy_TID) {
                                m_TID.DialogInform();
                            }
                        }

                        // Results of the attack rolled in this tick. A win costs population; a
                        // loss empties the treasury (any balance minus itself is 0), takes 0.3
                        // popularity, and costs population.
                        if (finalWar) {
                            if (finalDefenseDogovor1) {
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            } else {
                                if (finalWarResult1) {
                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                } else {
                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        // The disaster dialog cannot be dismissed by back or by touching outside,
                        // so the player must choose. button21 accepts the population loss and the
                        // popularity drop, and the cancel listener applies the same. button22 pays
                        // finalCostDisaster instead and adds finalPopularityDisaster to
                        // popularity.
                        if (finalDisaster1) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout dialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            Rect displayRectangle = new Rect();
                            Window window = army.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            dialog.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                            TextView textcity = (TextView) dialog.findViewById(R.id.textView224);
                            textcity.setText(finalTitleDisaster);

                            TextView textcityreg = (TextView) dialog.findViewById(R.id.textView230);
                            textcityreg.setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));

                            TextView textcounty = (TextView) dialog.findViewById(R.id.textView232);
                            textcounty.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));

                            TextView loss = (TextView) dialog.findViewById(R.id.textView234);
                            loss.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));

                            dialog.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            dialog.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setContentView(dialog);

                            // A dialog cannot be shown for an activity that is finishing, so it is
                            // skipped then.
                            if (!((Activity) m_Context).isFinishing()) {
                                blankPolice.show();
                            }
                        }

                        // Runs after this tick's Epidemic and AttackUs losses, so a drop below
                        // PopulationForLose from either ends the game on the same tick. Disaster
                        // losses apply only when the dialog is answered, so they are checked on a
                        // later tick.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {//Проверка на проигрыш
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

                            AlertDialog.Builder dialog2 = new AlertDialog.Builder(m_Context);
                            dialog2.setMessage(getResources().getString(R.string.buntypopulation));
                            // The AlertDialog has no buttons, so cancelling it by back or by
                            // touching outside is the only way on. That resets and relaunches the
                            // app like the restart button.
                            dialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                                    m_ButtonBackTouch = true;
                                    Intent mStartActivity = getBaseContext().getPackageManager().
                                            getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                dialog2.show();
                            }
                        }

                        // Checked independently of the population loss, so both loss dialogs can
                        // appear on the same tick. Here two messages are chained through their
                        // cancel listeners before the same reset.
                        if (m_POPULARITY <= 1) {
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

                            AlertDialog.Builder dialog1 = new AlertDialog.Builder(m_Context);
                            dialog1.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder dialog3 = new AlertDialog.Builder(m_Context);
                                    dialog3.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    dialog3.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
                                            m_ButtonBackTouch = true;
                                            Intent mStartActivity = getBaseContext().getPackageManager().
                                                    getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing()) {
                                        dialog3.show();
                                    }
                                }
                            });
                            if (!((Activity) m_Context).isFinishing()) {
                                dialog1.show();
                            }
                        }
                    }
                });
                    }
                });
            }
        }, 0, myTime);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity before MainActivity is started. The flag keeps the music
        // running through the switch.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Order matters. The clock is stopped and everything still queued on uiHandler is dropped,
     * including a day's UI Runnable, so nothing changes the state after it is saved. Then the
     * general state, each industry helper that exists, the music command and finally the family
     * row are handled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);
        // m_POPULATION is null only if the field was never set; normally onCreate has set it.
        if (m_POPULATION != null) {
            RecordMainData();
        }

        // Industry helpers exist only after the first tick, so a screen paused before any tick
        // saves none of them.
        if (m_EPD != null) {
            m_EPD.SaveDataToBD();
        }

        if (m_ED != null) {
            m_ED.SaveDataToBD();
        }

        if (m_FMD != null) {
            m_FMD.SaveDataToBD();
        }

        if (m_FID != null) {
            m_FID.SaveDataToBD();
        }

        if (m_FUID != null) {
            m_FUID.SaveDataToBD();
        }

        if (m_GID != null) {
            m_GID.SaveDataToBD();
        }

        if (m_LID != null) {
            m_LID.SaveDataToBD();
        }

        if (m_MEDD != null) {
            m_MEDD.SaveDataToBD();
        }

        if (m_MLID != null) {
            m_MLID.SaveDataToBD();
        }

        if (m_NFD != null) {
            m_NFD.SaveDataToBD();
        }

        if (m_TID != null) {
            m_TID.SaveDataToBD();
        }

        if (m_CID != null) {
            m_CID.SaveDataToBD();
        }

        Log.e(TAG, "ONPAUSE");
        Intent svc;
        // m_ButtonBackTouch is set whenever this screen leaves for another screen of the app. Then
        // the music is not paused, resumed or stopped from here. onResume clears it again.
        if (!m_ButtonBackTouch) {
            svc = new Intent(this, BackgroundAudioService.class);
            svc.putExtra("status", "TEXT_PAUSE");
            startService(svc);
        }

        // The family row is written on every pause, whether or not a setting changed.
        RecordDataPolice();
    }

    @Override
    protected void onResume() {
        // Music is resumed only when the screen comes back from outside the app. The flag is then
        // cleared for the next pause.
        super.onResume();
        Intent svc;
        if (!m_ButtonBackTouch) {
            svc = new Intent(this, BackgroundAudioService.class);
            svc.putExtra("status", "TEXT_RESUME");
            startService(svc);
        }
        m_ButtonBackTouch = false;
        // A new Timer is needed here because onPause cancelled the previous one, and RecoverTimer
        // schedules on myTimer without creating it.
        myTimer = new Timer();
        initStartData();
        // A game saved as paused resumes paused, with no tick until play or double speed is
        // tapped.
        if (m_play || m_doubleplay) {
            RecoverTimer();
        }
    }

    @Override
    public void onDestroy() {
        // Drops any day still queued on uiHandler so it cannot touch views of a destroyed
        // activity.
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch) {
            Intent svc = new Intent(this, BackgroundAudioService.class);
            stopService(svc);
        }
        super.onDestroy();
    }

    /**
     * Handles the four age buttons. Lowering an age costs money and gains 2.24 popularity; raising
     * it returns money and costs 4.5 popularity. The men's age stays within 50..80 and the women's
     * within 45..80, and a step outside is refused with a message. The amount scales with the age,
     * the pensioner share, m_MinPensiya and a per-country factor from MyApplication indexed by
     * StartData.GetId().
     */
    public void plusminusClick(View v) {
        AlertDialog.Builder myAlert;
        switch (v.getId()) {
            case R.id.plusminus11: {
                // With the stored default of 0, the first tap here gives −1, below 50, so it is
                // refused; raising from 0 is allowed one year per tap.
                int newiege = m_AgeMan - 1;
                float amountManPensionerov = m_AmountPensionerov * 0.4f;
                Log.e(TAG, "amountManPensionerov = " + amountManPensionerov);

                // The current age is used when lowering and the new age when raising. Going 60 →
                // 59 costs the amount for 60, and going 59 → 60 returns the amount for 60, so a
                // round trip leaves m_PLUSPLUS unchanged. With m_MinPensiya 0 the amount is 0.
                float mydeltaPlusPlus = ((m_AgeMan * amountManPensionerov) / MyApplication.m_AgeMan[m_StartData.GetId()] / 10000000) / 5 * m_MinPensiya;

                double amountdelta = m_PLUSPLUS - mydeltaPlusPlus;


                // The floor is checked before money. The out-of-money alert shows mydeltaPlusPlus,
                // the cost of the step, rather than the resulting balance.
                if (newiege >= 50) {
                    if (amountdelta >= 0) {
                        m_AgeMan_TV.setText(String.valueOf(newiege));
                        m_AgeMan = newiege;
                        m_PLUSPLUS = amountdelta;
                        m_POPULARITY = m_POPULARITY + 2.24f;
                    } else {
                        myAlert = new AlertDialog.Builder(m_Context);
                        myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" + getResources().getString(R.string.descmoney) +
                                dfPopulation.format(mydeltaPlusPlus) + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                        myAlert.show();
                    }
                } else {
                    myAlert = new AlertDialog.Builder(m_Context);
                    myAlert.setMessage(getResources().getString(R.string.family1));
                    myAlert.show();
                }

                break;
            }

            case R.id.plusminus12: {
                int newiege = m_AgeMan + 1;

                float amountManPensionerov = m_AmountPensionerov * 0.4f;
                Log.e(TAG, "amountManPensionerov = " + amountManPensionerov);
                float mydeltaPlusPlus = ((newiege * amountManPensionerov) / MyApplication.m_AgeMan[m_StartData.GetId()] / 10000000) / 5 * m_MinPensiya;
                double amountdelta = m_PLUSPLUS + mydeltaPlusPlus;

                // Raising is refused only above 80, never for money, since it always adds to
                // m_PLUSPLUS.
                if (newiege <= 80) {
                    m_PLUSPLUS = amountdelta;
                    m_AgeMan_TV.setText(String.valueOf(newiege));
                    m_AgeMan = newiege;
                    m_POPULARITY = m_POPULARITY - 4.5f;
                } else {
                    myAlert = new AlertDialog.Builder(m_Context);
                    myAlert.setMessage(getResources().getString(R.string.family2));
                    myAlert.show();
                }
                break;
            }
            case R.id.plusminus13: {

                int newiege = m_AgeWoman - 1;

                // Women take 60% of the pensioner count: 3,139,535 × 0.6 ≈ 1,883,721.
                float amountWomanPensionerov = m_AmountPensionerov * 0.6f;
                Log.e(TAG, "amountWomanPensionerov = " + amountWomanPensionerov);
                float mydeltaPlusPlus = ((m_AgeWoman * amountWomanPensionerov) / MyApplication.m_AgeWoman[m_StartData.GetId()] / 10000000) / 5 * m_MinPensiya;

                double amountdelta = m_PLUSPLUS - mydeltaPlusPlus;

                // Same rules as plusminus11, with a floor of 45 instead of 50.
                if (newiege >= 45) {

                    if (amountdelta >= 0) {
                        m_AgeWoman_TV.setText(String.valueOf(newiege));
                        m_AgeWoman = newiege;
                        m_PLUSPLUS = amountdelta;
                        m_POPULARITY = m_POPULARITY + 2.24f;
                    } else {
                        myAlert = new AlertDialog.Builder(m_Context);
                        myAlert.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" + getResources().getString(R.string.descmoney) +
                                dfPopulation.format(mydeltaPlusPlus) + " " + getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3));
                        myAlert.show();
                    }
                } else {
                    myAlert = new AlertDialog.Builder(m_Context);
                    myAlert.setMessage(getResources().getString(R.string.family1));
                    myAlert.show();
                }
                break;
            }
            case R.id.plusminus14: {
                int newiege = m_AgeWoman + 1;

                float amountWomanPensionerov = m_AmountPensionerov * 0.6f;
                Log.e(TAG, "amountWomanPensionerov = " + amountWomanPensionerov);
                float mydeltaPlusPlus = ((newiege * amountWomanPensionerov) / MyApplication.m_AgeWoman[m_StartData.GetId()] / 10000000) / 5 * m_MinPensiya;
                double amountdelta = m_PLUSPLUS + mydeltaPlusPlus;

                // Same ceiling of 80 as for men.
                if (newiege <= 80) {
                    m_PLUSPLUS = amountdelta;
                    m_AgeWoman_TV.setText(String.valueOf(newiege));
                    m_AgeWoman = newiege;
                    m_POPULARITY = m_POPULARITY - 4.5f;
                } else {
                    myAlert = new AlertDialog.Builder(m_Context);
                    myAlert.setMessage(getResources().getString(R.string.family2));
                    myAlert.show();
                }
                break;
            }
        }
    }
}
