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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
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
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;

public class Taxes extends Activity{

    private Button m_Okay;
    private Button m_Cancel;
    private Context m_Context;
    private int m_COST_COMMANDER;
    private int m_COMMANDER_prybutok;
    private int m_COMMANDER_zaborgovanist;
    private int m_COMMANDER_corruption;
    private String m_DateLastSpisaniye;
    private BillingProcessor bp;
    private TextView m_Cost;
    private TextView m_CurrentZadolzhenost_TV;

    private RadioButton m_Low;
    private RadioButton m_Medium;
    private RadioButton m_High;

    private Parametrs m_parametrs;
    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;
    private ImageView m_IconCommander_IV;
    private TextView m_TV_Money;
    private TextView m_TV_Popularity;
    private TextView m_TV_Corruption;
    public double m_PLUSPLUS;
    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;
    private Disaster m_Disaster;
    private String m_DESCRIPTION_COMMANDER;
    private int m_LevelControl;
    private float m_CurrentCoff;
    private float m_LastCoff;

    private Boolean m_play;
    private Boolean m_doubleplay;
    private Timer myTimer;

    private String PopulationForLose;
    private String PopulationForMinimum;
    private TextView m_Corruption_TV;
    private DBHelper m_DBHelper;
    private TextView m_DESCRIPTION_PARAMETR_TV;
    private TextView m_FIRST_PARAMETR_TV;
    private TextView m_SECOND_PARAMETR_TV;
    private TextView m_OrientirDochod_TV;
    private ImageView m_Smile;
    private BigDecimal m_POPULATION;
    private TradeGenerate m_TradeGenerate;
    private float m_realTaxes;
    private String[] nameCountry;
    private boolean m_ButtonBackTouch;
    private final Handler uiHandler;
    private float m_POPULARITY;
    private final DecimalFormat dfPopulation;
    private float m_POPULARITY_CHANGES;
    private boolean m_FirstLaunch;
    private int m_PRICE_CHANGES;

    private SeekBar m_PrybylFactory;
    private SeekBar m_PrybylPeople;
    private SeekBar m_DobavlenaStoimost;
    private SeekBar m_Excise;
    private SeekBar m_FirstRegistrationAuto;
    private SeekBar m_EcoNalog;
    private SeekBar m_TransNeft;
    private SeekBar m_TransGas;
    private SeekBar m_DobychaNeftGas;
    private SeekBar m_PolzovaniyeNedramy;
    private SeekBar m_ZemlyaNalog;
    private SeekBar m_Radiochastotnyi;
    private SeekBar m_SpecVoda;
    private SeekBar m_Les;
    private SeekBar m_SeloNalog;
    private SeekBar m_Vinograd;
    private SeekBar m_Poshlyna;
    private SeekBar m_TselevayaNadbavkaEnergy;
    private SeekBar m_NadbavkaGas;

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

    private int m_Rating_PrybylFactory;
    private int m_Rating_PrybylPeople;
    private int m_Rating_DobavlenaStoimost;
    private int m_Rating_Excise;
    private int m_Rating_FirstRegistrationAuto;
    private int m_Rating_EcoNalog;
    private int m_Rating_TransNeft;
    private int m_Rating_TransGas;
    private int m_Rating_DobychaNeftGas;
    private int m_Rating_PolzovaniyeNedramy;
    private int m_Rating_ZemlyaNalog;
    private int m_Rating_Radiochastotnyi;
    private int m_Rating_SpecVoda;
    private int m_Rating_Les;
    private int m_Rating_SeloNalog;
    private int m_Rating_Vinograd;
    private int m_Rating_Poshlyna;
    private int m_Rating_TselevayaNadbavkaEnergy;
    private int m_Rating_NadbavkaGas;

    private float m_Rating_Crime;
    private float m_Rating_Patrol;
    private float m_Rating_PreTrial;
    private float m_Rating_Security;
    private float m_Rating_Special;
    private float m_Rating_SpecialPurpose;
    private float m_Rating_President;
    private float m_Rating_Proprietary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.taxes);

        m_Context = this;
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData data = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, data);
        m_POPULATION = new BigDecimal(data.GetPopulation());
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();
        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);

        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc1);

        Intent svc = new Intent(this, BackgroundAudioService.class);
        svc.putExtra("status", "TEXT_START");
        startService(svc);

        TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        TabHost.TabSpec tabSpec;

        tabSpec = tabHost.newTabSpec("tag1");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget8));
        tabSpec.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("tag2");
        tabSpec.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec);

        tabHost.setCurrentTabByTag("tag1");

        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

            if (i == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Cost = (TextView) findViewById(R.id.textView6);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        m_IconCommander_IV = (ImageView) findViewById(R.id.iconcommander);

        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);

        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(m_Context);
                ad.setMessage(getResources().getString(R.string.help24));
                ad.show();
            }
        });

        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(m_Context);
                ad.setMessage(getResources().getString(R.string.help25));
                ad.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ad = new AlertDialog.Builder(m_Context);
                ad.setMessage(getResources().getString(R.string.help26));
                ad.show();
            }
        });

        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

        m_parametrs = new Parametrs(m_Context);

        m_PrybylFactory = (SeekBar) findViewById(R.id.seekBar);
        m_PrybylPeople = (SeekBar) findViewById(R.id.seekBar2);
        m_DobavlenaStoimost = (SeekBar) findViewById(R.id.seekBar3);
        m_Excise = (SeekBar) findViewById(R.id.seekBar4);
        m_FirstRegistrationAuto = (SeekBar) findViewById(R.id.seekBar5);
        m_EcoNalog = (SeekBar) findViewById(R.id.seekBar6);
        m_TransNeft = (SeekBar) findViewById(R.id.seekBar7);
        m_TransGas = (SeekBar) findViewById(R.id.seekBar8);
        m_DobychaNeftGas = (SeekBar) findViewById(R.id.seekBar9);
        m_PolzovaniyeNedramy = (SeekBar) findViewById(R.id.seekBar10);
        m_ZemlyaNalog = (SeekBar) findViewById(R.id.seekBar11);
        m_Radiochastotnyi = (SeekBar) findViewById(R.id.seekBar12);
        m_SpecVoda = (SeekBar) findViewById(R.id.seekBar13);
        m_Les = (SeekBar) findViewById(R.id.seekBar14);
        m_SeloNalog = (SeekBar) findViewById(R.id.seekBar15);
        m_Vinograd = (SeekBar) findViewById(R.id.seekBar16);
        m_Poshlyna = (SeekBar) findViewById(R.id.seekBar17);
        m_TselevayaNadbavkaEnergy = (SeekBar) findViewById(R.id.seekBar18);
        m_NadbavkaGas = (SeekBar) findViewById(R.id.seekBar19);

        m_Low = (RadioButton) findViewById(R.id.radioButton);
        m_Medium = (RadioButton) findViewById(R.id.radioButton2);
        m_High = (RadioButton) findViewById(R.id.radioButton3);

        m_FIRST_PARAMETR_TV = (TextView) findViewById(R.id.textView19);
        m_SECOND_PARAMETR_TV = (TextView) findViewById(R.id.textView20);
        m_DESCRIPTION_PARAMETR_TV = (TextView) findViewById(R.id.textView18);
        m_Corruption_TV = (TextView) findViewById(R.id.textView83);
        m_OrientirDochod_TV = (TextView) findViewById(R.id.textView84);
        m_CurrentZadolzhenost_TV = (TextView) findViewById(R.id.textView86);

        m_Low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_LevelControl != 0) {
                    if (m_Medium.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 5;
                        m_POPULARITY = m_POPULARITY + 3;
                    } else if (m_High.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 10;
                        m_POPULARITY = m_POPULARITY + 6;
                    }

                    m_Low.setChecked(true);
                    m_Medium.setChecked(false);
                    m_High.setChecked(false);

                    m_LevelControl = 0;

                    UpdateCorruptionTaxe();
                }
            }
        });

        m_Medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_LevelControl != 1) {
                    if (m_High.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 10;
                        m_POPULARITY = m_POPULARITY + 6;
                    }

                    m_CurrentCoff = m_CurrentCoff + 5;

                    m_Low.setChecked(false);
                    m_Medium.setChecked(true);
                    m_High.setChecked(false);

                    m_LevelControl = 1;
                    m_POPULARITY = m_POPULARITY - 3;

                    UpdateCorruptionTaxe();
                }
            }
        });

        m_High.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_LevelControl != 2) {
                    if (m_Medium.isChecked()) {
                        m_CurrentCoff = m_CurrentCoff - 5;
                        m_POPULARITY = m_POPULARITY + 3;
                    }

                    m_CurrentCoff = m_CurrentCoff + 10;

                    m_Low.setChecked(false);
                    m_Medium.setChecked(false);
                    m_High.setChecked(true);

                    m_LevelControl = 2;
                    m_POPULARITY = m_POPULARITY - 6;

                    UpdateCorruptionTaxe();
                }
            }
        });

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();

        // выводим значения таблицы
        Cursor k = db.query("taxes", null, null, null, null, null, null);

        if (k != null && k.getCount() > 0 && k.moveToFirst()) {
            m_Rating_PrybylFactory = k.getInt(k.getColumnIndex("prybylfactory"));
            m_PrybylFactory.setProgress(m_Rating_PrybylFactory);
            m_Rating_PrybylPeople = k.getInt(k.getColumnIndex("prybylpeople"));
            m_PrybylPeople.setProgress(m_Rating_PrybylPeople);
            m_Rating_DobavlenaStoimost = k.getInt(k.getColumnIndex("dobavlenastoimost"));
            m_DobavlenaStoimost.setProgress(m_Rating_DobavlenaStoimost);
            m_Rating_Excise = k.getInt(k.getColumnIndex("excise"));
            m_Excise.setProgress(m_Rating_Excise);
            m_Rating_FirstRegistrationAuto = k.getInt(k.getColumnIndex("firstregistrationauto"));
            m_FirstRegistrationAuto.setProgress(m_Rating_FirstRegistrationAuto);
            m_Rating_EcoNalog = k.getInt(k.getColumnIndex("econalog"));
            m_EcoNalog.setProgress(m_Rating_EcoNalog);
            m_Rating_TransNeft = k.getInt(k.getColumnIndex("transneft"));
            m_TransNeft.setProgress(m_Rating_TransNeft);
            m_Rating_TransGas = k.getInt(k.getColumnIndex("transgas"));
            m_TransGas.setProgress(m_Rating_TransGas);
            m_Rating_DobychaNeftGas = k.getInt(k.getColumnIndex("dobychaneftgas"));
            m_DobychaNeftGas.setProgress(m_Rating_DobychaNeftGas);
            m_Rating_PolzovaniyeNedramy = k.getInt(k.getColumnIndex("polzovaniyenedramy"));
            m_PolzovaniyeNedramy.setProgress(m_Rating_PolzovaniyeNedramy);
            m_Rating_ZemlyaNalog = k.getInt(k.getColumnIndex("zemlyanalog"));
            m_ZemlyaNalog.setProgress(m_Rating_ZemlyaNalog);
            m_Rating_Radiochastotnyi = k.getInt(k.getColumnIndex("radiochastotnyi"));
            m_Radiochastotnyi.setProgress(m_Rating_Radiochastotnyi);
            m_Rating_SpecVoda = k.getInt(k.getColumnIndex("specvoda"));
            m_SpecVoda.setProgress(m_Rating_SpecVoda);
            m_Rating_Les = k.getInt(k.getColumnIndex("les"));
            m_Les.setProgress(m_Rating_Les);
            m_Rating_SeloNalog = k.getInt(k.getColumnIndex("selonalog"));
            m_SeloNalog.setProgress(m_Rating_SeloNalog);
            m_Rating_Vinograd = k.getInt(k.getColumnIndex("vinograd"));
            m_Vinograd.setProgress(m_Rating_Vinograd);
            m_Rating_Poshlyna = k.getInt(k.getColumnIndex("poshlyna"));
            m_Poshlyna.setProgress(m_Rating_Poshlyna);
            m_Rating_TselevayaNadbavkaEnergy = k.getInt(k.getColumnIndex("nadbavkaenergy"));
            m_TselevayaNadbavkaEnergy.setProgress(m_Rating_TselevayaNadbavkaEnergy);
            m_Rating_NadbavkaGas = k.getInt(k.getColumnIndex("nadbavkagas"));
            m_NadbavkaGas.setProgress(m_Rating_NadbavkaGas);
        } else {
            m_FirstLaunch = true;
            initBD();
        }

        if (k != null) k.close();

        SQLiteDatabase dbPolice = m_DBHelper.getWritableDatabase();
        Cursor q = dbPolice.query("police", null, null, null, null, null, null);

        if (q != null && q.getCount() > 0) {
            if (q.moveToFirst()) {
                m_Rating_Crime = q.getFloat(q.getColumnIndex("crime"));
                m_Rating_Patrol = q.getFloat(q.getColumnIndex("patrol"));
                m_Rating_PreTrial = q.getFloat(q.getColumnIndex("pretrial"));
                m_Rating_Security = q.getFloat(q.getColumnIndex("security"));
                m_Rating_Special = q.getFloat(q.getColumnIndex("special"));
                m_Rating_SpecialPurpose = q.getFloat(q.getColumnIndex("specialpurpose"));
                m_Rating_President = q.getFloat(q.getColumnIndex("president"));
                m_Rating_Proprietary = q.getFloat(q.getColumnIndex("proprietary"));
            }
        }

        if (q != null) q.close();

        m_CurrentCoff = (m_Rating_Crime + m_Rating_Patrol + m_Rating_PreTrial + m_Rating_Security
             + m_Rating_Special + m_Rating_SpecialPurpose + m_Rating_President + m_Rating_Proprietary)*25/40;

        if (m_LevelControl == 1) {m_CurrentCoff = m_CurrentCoff + 5;
        } else if (m_LevelControl == 2) {m_CurrentCoff = m_CurrentCoff + 10;}

        m_LastCoff = m_CurrentCoff;

        SQLiteDatabase dbcomm = m_DBHelper.getWritableDatabase();
        Cursor s = dbcomm.query("taxeschief", null, null, null, null, null, null);

        if (s != null && s.getCount() < 1 && !s.moveToFirst()) {
            dbcomm.beginTransaction();

            try {
                ContentValues values = new ContentValues();
                values.put("cost", m_COST_COMMANDER);
                values.put("description", m_DESCRIPTION_COMMANDER);
                values.put("prybutok", m_COMMANDER_prybutok);
                values.put("zaborgovanist", m_COMMANDER_zaborgovanist);
                values.put("corruption", m_COMMANDER_corruption);
                values.put("levelcontrol", m_LevelControl);
                values.put("procentkorruption", m_CurrentCoff);
                values.put("datelast", m_DateLastSpisaniye);
                dbcomm.insert("taxeschief", null, values);
                dbcomm.setTransactionSuccessful();
            } finally {
                dbcomm.endTransaction();
            }

        } else if (s != null && s.moveToFirst()) {
            m_COST_COMMANDER = s.getInt(s.getColumnIndex("cost"));
            m_DESCRIPTION_COMMANDER = s.getString(s.getColumnIndex("description"));
            m_COMMANDER_prybutok = s.getInt(s.getColumnIndex("prybutok"));
            m_COMMANDER_zaborgovanist = s.getInt(s.getColumnIndex("zaborgovanist"));
            m_COMMANDER_corruption = s.getInt(s.getColumnIndex("corruption"));
            m_LevelControl = s.getInt(s.getColumnIndex("levelcontrol"));
            m_LastCoff = s.getFloat(s.getColumnIndex("procentkorruption"));
            m_DateLastSpisaniye = s.getString(s.getColumnIndex("datelast"));
        }

        if (s != null) s.close();

        if (m_COMMANDER_prybutok == 2 && m_COMMANDER_corruption == 3) {
            String prybutok = getResources().getString(R.string.taxesprybutok)+m_COMMANDER_prybutok+"%";
            m_FIRST_PARAMETR_TV.setText(prybutok);
            String corruption = getResources().getString(R.string.taxescorruption)+m_COMMANDER_corruption+"%";
            m_SECOND_PARAMETR_TV.setText(corruption);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_1);
        } else if (m_COMMANDER_zaborgovanist == 5 && m_COMMANDER_corruption == 6) {
            String zaborgovanist = getResources().getString(R.string.taxeszaborgovanist)+m_COMMANDER_zaborgovanist+"%";
            m_FIRST_PARAMETR_TV.setText(zaborgovanist);
            String corruption = getResources().getString(R.string.taxescorruption)+m_COMMANDER_corruption+"%";
            m_SECOND_PARAMETR_TV.setText(corruption);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_2);
        } else if (m_COMMANDER_prybutok == 10 && m_COMMANDER_zaborgovanist == 9) {
            String prybutok = getResources().getString(R.string.taxesprybutok)+m_COMMANDER_prybutok+"%";
            m_FIRST_PARAMETR_TV.setText(prybutok);
            String zaborgovanist = getResources().getString(R.string.taxeszaborgovanist)+m_COMMANDER_zaborgovanist+"%";
            m_SECOND_PARAMETR_TV.setText(zaborgovanist);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_3);
        } else if (m_COMMANDER_zaborgovanist == 50 && m_COMMANDER_prybutok == 50) {
            String zaborgovanist = getResources().getString(R.string.taxeszaborgovanist)+m_COMMANDER_zaborgovanist+"%";
            m_FIRST_PARAMETR_TV.setText(zaborgovanist);
            String prybutok = getResources().getString(R.string.taxesprybutok)+m_COMMANDER_prybutok+"%";
            m_SECOND_PARAMETR_TV.setText(prybutok);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_4);
        }

        m_DESCRIPTION_PARAMETR_TV.setText(m_DESCRIPTION_COMMANDER);

        HideMenuLower(true);

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String arg0) {
                if ("tag2".equals(arg0)) {
                    ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
                    ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
                    if (m_LevelControl == 0) {
                        m_Low.setChecked(true);
                        m_Medium.setChecked(false);
                        m_High.setChecked(false);
                    } else if (m_LevelControl == 1) {
                        m_Low.setChecked(false);
                        m_Medium.setChecked(true);
                        m_High.setChecked(false);
                    } else if (m_LevelControl == 2) {
                        m_Low.setChecked(false);
                        m_Medium.setChecked(false);
                        m_High.setChecked(true);
                    }

                    UpdateCorruptionTaxe();
                } else {
                    ((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
                    ((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
                }
            }
        });

        m_PrybylFactory.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 18f*(value - m_Rating_PrybylFactory)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_PrybylFactory - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_PrybylFactory = m_PrybylFactory.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_PrybylPeople.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 12f*(value - m_Rating_PrybylPeople)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_PrybylPeople - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_PrybylPeople = m_PrybylPeople.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_DobavlenaStoimost.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 13.5f*(value - m_Rating_DobavlenaStoimost)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_DobavlenaStoimost - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_DobavlenaStoimost = m_DobavlenaStoimost.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Excise.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 10f*(value - m_Rating_Excise)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Excise - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Excise = m_Excise.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_FirstRegistrationAuto.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 3.5f*(value - m_Rating_FirstRegistrationAuto)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_FirstRegistrationAuto - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_FirstRegistrationAuto = m_FirstRegistrationAuto.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_EcoNalog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 2.5f*(value - m_Rating_EcoNalog)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_EcoNalog - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_EcoNalog = m_EcoNalog.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_TransNeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 9.5f*(value - m_Rating_TransNeft)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_TransNeft - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_TransNeft = m_TransNeft.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_TransGas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 8.5f*(value - m_Rating_TransGas)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_TransGas - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_TransGas = m_TransGas.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_DobychaNeftGas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 13f*(value - m_Rating_DobychaNeftGas)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_DobychaNeftGas - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_DobychaNeftGas = m_DobychaNeftGas.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_PolzovaniyeNedramy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 11.5f*(value - m_Rating_PolzovaniyeNedramy)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_PolzovaniyeNedramy - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_PolzovaniyeNedramy = m_PolzovaniyeNedramy.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_ZemlyaNalog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 5f*(value - m_Rating_ZemlyaNalog)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_ZemlyaNalog - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_ZemlyaNalog = m_ZemlyaNalog.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Radiochastotnyi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 4f*(value - m_Rating_Radiochastotnyi)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Radiochastotnyi - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Radiochastotnyi = m_Radiochastotnyi.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_SpecVoda.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 5f*(value - m_Rating_SpecVoda)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_SpecVoda - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_SpecVoda = m_SpecVoda.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Les.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 7.5f*(value - m_Rating_Les)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Les - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Les = m_Les.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_SeloNalog.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 4f*(value - m_Rating_SeloNalog)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_SeloNalog - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_SeloNalog = m_SeloNalog.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Vinograd.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 5f*(value - m_Rating_Vinograd)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Vinograd - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Vinograd = m_Vinograd.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_Poshlyna.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 6f*(value - m_Rating_Poshlyna)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_Poshlyna - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_Poshlyna = m_Poshlyna.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_TselevayaNadbavkaEnergy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 6.5f*(value - m_Rating_TselevayaNadbavkaEnergy)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_TselevayaNadbavkaEnergy - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_TselevayaNadbavkaEnergy = m_TselevayaNadbavkaEnergy.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        m_NadbavkaGas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean b) {
                m_PRICE_CHANGES = (int)(m_PRICE_CHANGES + 7.5f*(value - m_Rating_NadbavkaGas)*(100f+m_COMMANDER_prybutok)/100f);
                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + (float)0.018947368*(m_Rating_NadbavkaGas - value);
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }
                String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                String str = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(str);
                m_Rating_NadbavkaGas = m_NadbavkaGas.getProgress();
                HideMenuLower(false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if(!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        bp = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                showToast(getResources().getString(R.string.purchasedok));
                m_POPULARITY = m_POPULARITY +  m_COST_COMMANDER;
                float perc = m_realTaxes - m_realTaxes*(100-m_COMMANDER_prybutok)/100;
                m_PLUSPLUS = m_PLUSPLUS - perc;
                m_COMMANDER_prybutok = 50;
                perc = m_realTaxes*m_COMMANDER_prybutok/100;
                m_PLUSPLUS = m_PLUSPLUS + perc;
                m_COMMANDER_zaborgovanist = 50;
                m_COMMANDER_corruption = 0;
                m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc4);
                m_COST_COMMANDER = 0;
                UpdateCommander();
                UpdateCorruptionTaxe();
            }
            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }
            @Override
            public void onBillingInitialized() {
            }
            @Override
            public void onPurchaseHistoryRestored() {
                for(String sku : bp.listOwnedProducts())
                    Log.d("Taxes", "Owned Managed Product: " + sku);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (bp != null) {
            bp.release();
        }

        uiHandler.removeCallbacksAndMessages(null);

        if (!m_ButtonBackTouch) stopService(new Intent(this, BackgroundAudioService.class)); //Остановливаем сервис

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!m_ButtonBackTouch) {
            Intent svc = new Intent(this, BackgroundAudioService.class);
            svc.putExtra("status", "TEXT_PAUSE");
            startService(svc); // pause
        }

        if (myTimer != null) {
            myTimer.cancel();
        }

        myTimer = null;

        if (m_POPULATION != null) RecordMainData();
        UpdateBDCommander();

        if (m_EPD != null) m_EPD.SaveDataToBD();
        if (m_ED != null) m_ED.SaveDataToBD();
        if (m_FMD != null) m_FMD.SaveDataToBD();
        if (m_FID != null) m_FID.SaveDataToBD();
        if (m_FUID != null) m_FUID.SaveDataToBD();
        if (m_GID != null) m_GID.SaveDataToBD();
        if (m_LID != null) m_LID.SaveDataToBD();
        if (m_MEDD != null) m_MEDD.SaveDataToBD();
        if (m_MLID != null) m_MLID.SaveDataToBD();
        if (m_NFD != null) m_NFD.SaveDataToBD();
        if (m_TID != null) m_TID.SaveDataToBD();
        if (m_CID != null) m_CID.SaveDataToBD();

        Log.e("Taxes", "ONPAUSE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!m_ButtonBackTouch) {
            Intent svc = new Intent(this, BackgroundAudioService.class);
            svc.putExtra("status", "TEXT_RESUME");
            startService(svc); // RESUME
        }

        myTimer = new Timer();
        initStartData();

        if (m_play || m_doubleplay) RecoverTimer();
    }

}
