package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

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
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.TradeGenerate;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.util.Timer;

public class Shop extends Activity {
    private Context m_Context;
    private DBHelper m_DBHelper;

    private BillingProcessor bp;

    /** Store data from StartData()*/
    private BigDecimal m_POPULATION;
    private String[] nameCountry;
    private String PopulationForLose,PopulationForMinimum;

    /** True when the player leaves with the back button; the music service is then left alone */
    private boolean m_ButtonBackTouch;

    /** Bottom Information Panel*/
    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity;
    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;

    private Boolean m_play, m_doubleplay;
    private Parametrs m_parametrs;
    /** Init "Disaster" Global Random Event*/
    private Disaster m_Disaster;

    //trade generate
    private TradeGenerate m_TradeGenerate;
    /** Init Timer*/
    private Timer myTimer;

    private final Handler uiHandler = new Handler();

    public BigDecimal m_MONEY;
    public double m_PLUSPLUS;

    /** Economy dialogs, saved on pause */
    private ChemicalIndustryDialog m_CID;
    private ElectricalpowerDialog m_EPD;
    private EngineeringDialog m_ED;
    private FerrousMetallurgyDialog m_FMD;
    private FoodIndestryDialog m_FID;
    private FuelIndustryDialog m_FUID;
    private GlassIndustryDialog m_GID;
    private LightIndustryDialog m_LID;
    private MedicalDialog m_MEDD;
    private MilitaryIndustryDialog m_MLID;
    private NonFerrousMetallDialog m_NFD;
    private TimberIndustryDialog m_TID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.shop);

        /** Init Class and start basic function*/
        m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData Start = new StartData(m_Context);
//TradeGenerate
        m_TradeGenerate=new TradeGenerate(m_Context,Start);
        /** Get StartData() and record in local variables*/
        m_POPULATION = new BigDecimal(Start.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"),4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"),4).toString();
        nameCountry=getResources().getStringArray(R.array.country);

        m_Disaster = new Disaster(m_Context);

        // Init background player service
        Intent startService = new Intent(this, BackgroundAudioService.class).
                putExtra("status","TEXT_START");
        startService(startService);

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        TabHost.TabSpec spec = tabHost.newTabSpec("tag1");

        spec.setIndicator(getResources().getString(R.string.tabwidget9));

        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec);


        spec = tabHost.newTabSpec("tag2");
        spec.setIndicator(getResources().getString(R.string.tabwidget10));
        spec.setContent(R.id.linearLayout2);
        tabHost.addTab(spec);

        spec = tabHost.newTabSpec("tag3");
        spec.setIndicator(getResources().getString(R.string.tabwidget11));
        spec.setContent(R.id.linearLayout3);
        tabHost.addTab(spec);

        tabHost.setCurrentTabByTag("tag1");

        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            TextView tv = (TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            // Tab height of 30dp
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(30*getResources().getDisplayMetrics().density);
            if(i ==0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            }else{
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                if ("tag1".equals(tabId)) {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#00899a"));
                    TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tv3.setTextColor(Color.parseColor("#00899a"));
                } else if ("tag2".equals(tabId)) {

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#ffffff"));
                    TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tv3.setTextColor(Color.parseColor("#00899a"));
                } else if ("tag3".equals(tabId)) {

                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                    TextView tv2 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv2.setTextColor(Color.parseColor("#00899a"));
                    TextView tv3 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
                    tv3.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        });

        /** Record in global var main view's Java Class data*/
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        /** Help dialogs for the panel values*/
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help24));
                builder.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help25));
                builder.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help26));
                builder.show();
            }
        });
        /** Records the time of the game and displays it on the screen*/
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        /** News in the player's game*/
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        /** Class for saving selected data*/
        m_parametrs = new Parametrs(m_Context);

        /** Set game setting initial parameters*/
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);


if(!BillingProcessor.isIabServiceAvailable(this)) {
    showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
}
        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        showToast(getResources().getString(R.string.purchasedok));
        switch (productId) {
            case "firstmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("1000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "secondmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("10000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "thirdmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("100000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fourthmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("1000000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fifthmoney":
                m_MONEY = m_MONEY.add(new BigDecimal("1000000000000"));
                if (m_POPULATION != null) RecordMainData();
                break;
            case "firstplus":
                m_PLUSPLUS = m_PLUSPLUS + 1000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "secondplus":
                m_PLUSPLUS = m_PLUSPLUS + 10000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "thirdplus":
                m_PLUSPLUS = m_PLUSPLUS + 100000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fourthplus":
                m_PLUSPLUS = m_PLUSPLUS + 1000000;
                if (m_POPULATION != null) RecordMainData();
                break;
            case "fifthplus":
                m_PLUSPLUS = m_PLUSPLUS + 1000000000;
                if (m_POPULATION != null) RecordMainData();
                break;
            // fortgroup
            case "fortautomat":
                SQLiteDatabase dbFort = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckFort = dbFort.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheckFort != null && mConstCheckFort.getCount() > 0 && mConstCheckFort.moveToFirst()) {
                    int mAmountTransport = mConstCheckFort.getInt(mConstCheckFort.getColumnIndex("amountfortautomat"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", mAmountTransport);
                    dbFort.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 300000);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    dbFort.insert("generalstafsecond", null, cv);
                }
                if(mConstCheckFort != null) mConstCheckFort.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "bortovoykraz":
                SQLiteDatabase db0 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck0 = db0.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck0 != null && mConstCheck0.getCount() > 0 && mConstCheck0.moveToFirst()) {
                    int mAmountTransport = mConstCheck0.getInt(mConstCheck0.getColumnIndex("amountbortovoykraz"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbortovoykraz", mAmountTransport);
                    db0.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 103800);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db0.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck0 != null) mConstCheck0.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "engineeringmachinery":
                SQLiteDatabase db1 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck1 = db1.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck1 != null && mConstCheck1.getCount() > 0 && mConstCheck1.moveToFirst()) {
                    int mAmountTransport = mConstCheck1.getInt(mConstCheck1.getColumnIndex("amountengineeringmachinery"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountengineeringmachinery", mAmountTransport);
                    db1.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 100018);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db1.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck1 != null) mConstCheck1.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "btr":
                SQLiteDatabase db2 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck2 = db2.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck2 != null && mConstCheck2.getCount() > 0 && mConstCheck2.moveToFirst()) {
                    int mAmountTransport = mConstCheck2.getInt(mConstCheck2.getColumnIndex("amountbtr"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbtr", mAmountTransport);
                    db2.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 106500);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db2.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck2 != null) mConstCheck2.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "artillery":
                SQLiteDatabase db3 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck3 = db3.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck3 != null && mConstCheck3.getCount() > 0 && mConstCheck3.moveToFirst()) {
                    int mAmountTransport = mConstCheck3.getInt(mConstCheck3.getColumnIndex("amountartillery"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountartillery", mAmountTransport);
                    db3.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 105100);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db3.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck3 != null) mConstCheck3.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "volleyfiresystems":
                SQLiteDatabase db4 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck4 = db4.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck4 != null && mConstCheck4.getCount() > 0 && mConstCheck4.moveToFirst()) {
                    int mAmountTransport = mConstCheck4.getInt(mConstCheck4.getColumnIndex("amountvolleyfiresystems"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountvolleyfiresystems", mAmountTransport);
                    db4.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 100340);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db4.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck4 != null) mConstCheck4.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            //helicopters
            case "helicopters":
                SQLiteDatabase db5 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck5 = db5.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck5 != null && mConstCheck5.getCount() > 0 && mConstCheck5.moveToFirst()) {
                    int mAmountTransport = mConstCheck5.getInt(mConstCheck5.getColumnIndex("amounthelicopters"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounthelicopters", mAmountTransport);
                    db5.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 100163);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db5.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck5 != null) mConstCheck5.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "radarsystems":
               /**** radarsystems*/
                SQLiteDatabase db6 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck6 = db6.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck6 != null && mConstCheck6.getCount() > 0 && mConstCheck6.moveToFirst()) {
                    int mAmountTransport = mConstCheck6.getInt(mConstCheck6.getColumnIndex("amountradarsystems"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountradarsystems", mAmountTransport);
                    db6.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 100041);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db6.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck6 != null) mConstCheck6.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "pvo":
              /**** pvo*/
                SQLiteDatabase db7 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck7 = db7.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck7 != null && mConstCheck7.getCount() > 0 && mConstCheck7.moveToFirst()) {
                    int mAmountTransport = mConstCheck7.getInt(mConstCheck7.getColumnIndex("amountpvo"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountpvo", mAmountTransport);
                    db7.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 100796);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db7.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck7 != null) mConstCheck7.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "bpla":
               /**** bpla*/
                SQLiteDatabase db8 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck8 = db8.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck8 != null && mConstCheck8.getCount() > 0 && mConstCheck8.moveToFirst()) {
                    int mAmountTransport = mConstCheck8.getInt(mConstCheck8.getColumnIndex("amountbpla"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbpla", mAmountTransport);
                    db8.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 100011);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db8.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck8 != null) mConstCheck8.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "tank":
              /**** tank*/
                SQLiteDatabase db9 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck9 = db9.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheck9 != null && mConstCheck9.getCount() > 0 && mConstCheck9.moveToFirst()) {
                    int mAmountTransport = mConstCheck9.getInt(mConstCheck9.getColumnIndex("amounttank"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttank", mAmountTransport);
                    db9.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 102110);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    db9.insert("generalstafsecond", null, cv);
                }
                if(mConstCheck9 != null) mConstCheck9.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "omp":
                SQLiteDatabase db88 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck88 = db88.query("yadernaprogramm", null, null, null, null, null,null );
                if (mConstCheck88 != null && mConstCheck88.getCount() < 1 && !mConstCheck88.moveToFirst()) {
                        // insert data
                        db88.beginTransaction();
                        try {
                            ContentValues cv = new ContentValues();
                            cv.put("status", 1);
                            db88.insert("yadernaprogramm", null, cv);
                            db88.setTransactionSuccessful();
                        } finally {
                            // close apply changes
                            db88.endTransaction();
                        }
                    } else {
                    if (mConstCheck88 != null && mConstCheck88.moveToFirst()) {
                        // update data
                        db88.beginTransaction();
                        try {
                            ContentValues cv = new ContentValues();
                            cv.put("status", 1);
                            db88.update("yadernaprogramm", cv, "id = 1", null);
                            db88.setTransactionSuccessful();
                        } finally {
                            // close apply changes
                            db88.endTransaction();
                        }
                    }
                }
                if(mConstCheck88 != null) mConstCheck88.close();
                ////////////////////////////////////////////////////////////////////////////////
                /**** transportavia*/
                SQLiteDatabase dbT = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckT = dbT.query("generalstafsecond", null, null, null, null, null,null );
                if (mConstCheckT != null && mConstCheckT.getCount() > 0 && mConstCheckT.moveToFirst()) {
                    int mAmountTransport = mConstCheckT.getInt(mConstCheckT.getColumnIndex("amounttransportavia"));
                    mAmountTransport = mAmountTransport + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttransportavia", mAmountTransport);
                    dbT.update("generalstafsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountengineeringmachinery", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amountartillery", 0);
                    cv.put("amountvolleyfiresystems", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingengineeringmachinery", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingartillery", 0);
                    cv.put("buildingvolleyfiresystems", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeengineeringmachinery", "");
                    cv.put("timebtr", "");
                    cv.put("timeartillery", "");
                    cv.put("timevolleyfiresystems", "");
                    /*** helicopters group*/
                    cv.put("amounthelicopters", 0);
                    cv.put("amountradarsystems", 0);
                    cv.put("amountpvo", 0);
                    cv.put("amountbpla", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 100000);
                    cv.put("buildinghelicopters", 0);
                    cv.put("buildingradarsystems", 0);
                    cv.put("buildingpvo", 0);
                    cv.put("buildingbpla", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timehelicopters", "");
                    cv.put("timeradarsystems", "");
                    cv.put("timepvo", "");
                    cv.put("timebpla", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    /**** timebuilding*/
                    cv.put("timebuildingfortautomat", 0);
                    cv.put("timebuildingbortovoykraz", 0);
                    cv.put("timebuildingengineeringmachinery", 0);
                    cv.put("timebuildingbtr", 0);
                    cv.put("timebuildingartillery", 0);
                    cv.put("timebuildingvolleyfiresystems", 0);
                    cv.put("timebuildinghelicopters", 0);
                    cv.put("timebuildingradarsystems", 0);
                    cv.put("timebuildingpvo", 0);
                    cv.put("timebuildingbpla", 0);
                    cv.put("timebuildingtank", 0);
                    cv.put("timebuildingtransportavia", 0);
                    /**** armygroup*/
                    cv.put("amountarmyfighter", 0);
                    cv.put("amountarmybomber", 0);
                    cv.put("amountarmydestroyer", 0);
                    cv.put("amountarmycruiser", 0);
                    cv.put("amountarmyaircraftcarrier", 0);
                    cv.put("amountarmyapl", 0);
                    cv.put("buildingarmyfighter", 0);
                    cv.put("buildingarmybomber", 0);
                    cv.put("buildingarmydestroyer", 0);
                    cv.put("buildingarmycruiser", 0);
                    cv.put("buildingarmyaircraftcarrier", 0);
                    cv.put("buildingarmyapl", 0);
                    cv.put("timearmyfighter", "");
                    cv.put("timearmybomber", "");
                    cv.put("timearmydestroyer", "");
                    cv.put("timearmycruiser", "");
                    cv.put("timearmyaircraftcarrier", "");
                    cv.put("timearmyapl", "");
                    /**** timebuildingArmy*/
                    cv.put("timebuildingarmyfighter", 0);
                    cv.put("timebuildingarmybomber", 0);
                    cv.put("timebuildingarmydestroyer", 0);
                    cv.put("timebuildingarmycruiser", 0);
                    cv.put("timebuildingarmyaircraftcarrier", 0);
                    cv.put("timebuildingarmyapl", 0);
                    dbT.insert("generalstafsecond", null, cv);
                }
                if(mConstCheckT != null) mConstCheckT.close();
                ////////////////////////////////////////////////////////////////////////////////
                break;
            case "krazduard":
                SQLiteDatabase dbf1 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckf1 = dbf1.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheckf1 != null && mConstCheckf1.getCount() > 0 && mConstCheckf1.moveToFirst()) {
                    int mWeaponAmount = mConstCheckf1.getInt(mConstCheckf1.getColumnIndex("amountbortovoykraz"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbortovoykraz", mWeaponAmount);
                    dbf1.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 100400);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    dbf1.insert("weaponsecond", null, cv);
                }
                if (mConstCheckf1 != null) mConstCheckf1.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "fortautomatguard":
                SQLiteDatabase dbf = m_DBHelper.getWritableDatabase();
                Cursor mConstCheckf = dbf.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheckf != null && mConstCheckf.getCount() > 0 && mConstCheckf.moveToFirst()) {
                    int mWeaponAmount = mConstCheckf.getInt(mConstCheckf.getColumnIndex("amountfortautomat"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", mWeaponAmount);
                    dbf.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 300000);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    dbf.insert("weaponsecond", null, cv);
                }
                if (mConstCheckf != null) mConstCheckf.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "pturguard":
                SQLiteDatabase db10 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck10 = db10.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck10 != null && mConstCheck10.getCount() > 0 && mConstCheck10.moveToFirst()) {
                    int mWeaponAmount = mConstCheck10.getInt(mConstCheck10.getColumnIndex("amountptur"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountptur", mWeaponAmount);
                    db10.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 100050);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db10.insert("weaponsecond", null, cv);
                }
                if (mConstCheck10 != null) mConstCheck10.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "pzrkguard":
                SQLiteDatabase db11 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck11 = db11.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck11 != null && mConstCheck11.getCount() > 0 && mConstCheck11.moveToFirst()) {
                    int mWeaponAmount = mConstCheck11.getInt(mConstCheck11.getColumnIndex("amountpzrk"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountpzrk", mWeaponAmount);
                    db11.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 100080);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db11.insert("weaponsecond", null, cv);
                }
                if (mConstCheck11 != null) mConstCheck11.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "broneautoguard":
                SQLiteDatabase db12 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck12 = db12.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck12 != null && mConstCheck12.getCount() > 0 && mConstCheck12.moveToFirst()) {
                    int mWeaponAmount = mConstCheck12.getInt(mConstCheck12.getColumnIndex("amountbroneauto"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbroneauto", mWeaponAmount);
                    db12.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 100257);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db12.insert("weaponsecond", null, cv);
                }
                if (mConstCheck12 != null) mConstCheck12.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "btrguard":
                SQLiteDatabase db13 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck13 = db13.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck13 != null && mConstCheck13.getCount() > 0 && mConstCheck13.moveToFirst()) {
                    int mWeaponAmount = mConstCheck13.getInt(mConstCheck13.getColumnIndex("amountbtr"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amountbtr", mWeaponAmount);
                    db13.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 100120);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db13.insert("weaponsecond", null, cv);
                }
                if (mConstCheck13 != null) mConstCheck13.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "tankguard":
                SQLiteDatabase db14 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck14 = db14.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck14 != null && mConstCheck14.getCount() > 0 && mConstCheck14.moveToFirst()) {
                    int mWeaponAmount = mConstCheck14.getInt(mConstCheck14.getColumnIndex("amounttank"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttank", mWeaponAmount);
                    db14.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 100030);
                    cv.put("amounttransportavia", 0);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db14.insert("weaponsecond", null, cv);
                }
                if (mConstCheck14 != null) mConstCheck14.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
            case "transportaviaguard":
                SQLiteDatabase db15 = m_DBHelper.getWritableDatabase();
                Cursor mConstCheck15 = db15.query("weaponsecond", null, null, null, null, null, null);
                if (mConstCheck15 != null && mConstCheck15.getCount() > 0 && mConstCheck15.moveToFirst()) {
                    int mWeaponAmount = mConstCheck15.getInt(mConstCheck15.getColumnIndex("amounttransportavia"));
                    mWeaponAmount = mWeaponAmount + 100000;
                    ContentValues cv = new ContentValues();
                    cv.put("amounttransportavia", mWeaponAmount);
                    db15.update("weaponsecond", cv, "id = 1", null);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("amountfortautomat", 0);
                    cv.put("amountbortovoykraz", 0);
                    cv.put("amountptur", 0);
                    cv.put("amountpzrk", 0);
                    cv.put("amountbroneauto", 0);
                    cv.put("amountbtr", 0);
                    cv.put("amounttank", 0);
                    cv.put("amounttransportavia", 100023);
                    cv.put("buildingfortautomat", 0);
                    cv.put("buildingbortovoykraz", 0);
                    cv.put("buildingptur", 0);
                    cv.put("buildingpzrk", 0);
                    cv.put("buildingbroneauto", 0);
                    cv.put("buildingbtr", 0);
                    cv.put("buildingtank", 0);
                    cv.put("buildingtransportavia", 0);
                    cv.put("timefortautomat", "");
                    cv.put("timebortovoykraz", "");
                    cv.put("timeptur", "");
                    cv.put("timepzrk", "");
                    cv.put("timebroneauto", "");
                    cv.put("timebtr", "");
                    cv.put("timetank", "");
                    cv.put("timetransportavia", "");
                    db15.insert("weaponsecond", null, cv);
                }
                if (mConstCheck15 != null) mConstCheck15.close();
                /////////////////////////////////////////////////////////////////////////////////////////////////
                break;
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        for(String sku : bp.listOwnedProducts())
            Log.d("Shop", "Owned Managed Product: " + sku);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {}

    @Override
    public void onBillingInitialized() {}
});

    }

    @Override
    public void onDestroy() {
if(bp!=null) {bp.release();}
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch){ stopService(new Intent(this, BackgroundAudioService.class));}
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        /** Pause background music unless the player left with the back button */
        if (!m_ButtonBackTouch)
        {
            Intent startService = new Intent(this, BackgroundAudioService.class).
                    putExtra("status","TEXT_PAUSE");
            startService(startService);
        }

        if(myTimer!=null){myTimer.cancel();}
        myTimer=null;
        // Save param for quit game
        if(m_POPULATION!=null){RecordMainData();}


if(m_EPD!=null) m_EPD.SaveDataToBD();
if(m_ED!=null) m_ED.SaveDataToBD();
if(m_FMD!=null) m_FMD.SaveDataToBD();
if(m_FID!=null) m_FID.SaveDataToBD();
if(m_FUID!=null) m_FUID.SaveDataToBD();
if(m_GID!=null) m_GID.SaveDataToBD();
if(m_LID!=null) m_LID.SaveDataToBD();
if(m_MEDD!=null) m_MEDD.SaveDataToBD();
if(m_MLID!=null) m_MLID.SaveDataToBD();
if(m_NFD!=null) m_NFD.SaveDataToBD();
if(m_TID!=null) m_TID.SaveDataToBD();
if(m_CID!=null) m_CID.SaveDataToBD();
        Log.e("Shop","ONPAUSE");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!m_ButtonBackTouch)
        {
            Intent startService = new Intent(this, BackgroundAudioService.class).
                    putExtra("status","TEXT_RESUME");
            startService(startService);
        }
        /** Create Timer*/
        myTimer = new Timer();
        initStartData();
        if(m_play==true|| m_doubleplay==true){
        RecoverTimer();}

    }

}
