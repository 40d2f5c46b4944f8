/*
 * Runs one game screen with two tabs. The first tab has twelve rating bars whose levels trade
 * income per tick for popularity, and the second tab is filled by ScienceSecond. Moving a bar
 * builds up a pending cost and popularity change, and the bottom menu either commits it to the
 * sciencerating table or discards it by reloading that table. onResume loads money, population,
 * popularity, date and speed from generalinfo and starts a Timer. Each tick advances one day,
 * rolls random events, and posts a view update that applies penalties and checks for defeat.
 * onPause stops the timer and saves everything back.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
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

import solbevia.allcountriesprosimulatorsecond.Building.ScienceSecond;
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
 * Every field is read and written on the main thread. The Timer's own thread only posts to
 * uiHandler, so the tick, the view update, the listeners and the lifecycle methods never overlap.
 */
public class Science extends Activity {

    private final String TAG = "Science";
    // Поле для контекста
    private Context m_Context;
    // Текстовое поле валюта
    private TextView m_TV_Money;
    // Текстовое поле Население
    private TextView m_TV_Corruption;
    // Текстовое поле Популярность
    private TextView m_TV_Popularity;
    // Дата
    private TextView m_DATE_TV;
    // Новость
    private TextView m_NEWS_TV;
    // Стоимость изменений
    private TextView m_Cost;
    // Set price
    private Button m_Okay;
    // Отмена изменений
    private Button m_Cancel;
    // Кнопка паузы
    private ImageView m_pause_IV;
    // Кнопка игры
    private ImageView m_play_IV;
    // Кнопка ускорения
    private ImageView m_doubleplay_IV;
    /**
     * Exactly one of these three flags is true at a time, because every assignment in this class
     * sets all three together. RecordMainData stores them as 1, 2 or 3, and initStartData turns
     * that number back into flags and icons.
     */
    private Boolean m_pause = false;
    private Boolean m_play = true;
    private Boolean m_doubleplay = false;
    // Для хранения данных
    private DBHelper m_DBHelper;
    // Обработчик сообщений основного потока
    private final Handler uiHandler = new Handler();
    // Значения переменных
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * Percent, clamped to 0..100 by each tick after the daily drop. Event penalties applied later
     * in the view update can take it outside that range until the next tick clamps it, and a value
     * of 1 or less ends the game.
     */
    private float m_POPULARITY = 50f;
    /**
     * Added to m_POPULATION on every tick through its Float.toString text. PopulationRegulation
     * replaces it once, on the tick that creates the regulator; otherwise only loaded data or a
     * restart changes it.
     */
    private float m_POPULATION_PLUS = 50f;
    /**
     * Income per tick, added to m_MONEY on every tick. Confirmed bar edits shift it by their
     * pending cost; for example, raising a cost-840 bar by one unit lowers it from 5000 to 4160.
     */
    public double m_PLUSPLUS = 5000;
    /**
     * Loaded from generalinfo. The disaster branch splits it on commas to pick a place name, so it
     * must be set before the first tick that has a disaster.
     */
    private String m_city;
    /**
     * Copies of m_calendar after each tick, saved by RecordMainData. The month is zero-based like
     * Calendar.MONTH, so every display adds one.
     */
    public int m_YEAR = 2016;
    public int m_MONTH = 0;
    public int m_DAY = 1;
    /**
     * Counts ticks between news lines. Starting at 2 makes the first tick fetch news and reset the
     * counter to 0; the counter then goes 1, 2, so news arrives on ticks 1, 4, 7 and so on.
     */
    private int m_CountForNews = 2;
    // Формат Population
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    /**
     * Popularity per rating unit: moving a bar up by 1 adds 0.15 to the pending popularity, and
     * moving it down by 1 subtracts 0.15.
     */
    private final float m_POPULARITY_FOR_RATING = 0.15f;
    /**
     * Pending popularity change from moved bars. It is applied on confirm and cleared after every
     * bottom-menu press.
     */
    private float m_POPULARITY_CHANGES = 0f;
    /**
     * Exact population. Adding float text such as "50.0" gives it one decimal place, and later
     * divisions keep that scale.
     */
    private BigDecimal m_POPULATION;
    /**
     * Defeat threshold, one eighth of the start population. It is kept as text and rebuilt into a
     * BigDecimal at each comparison.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;
    /**
     * Country names from resources. The attack dialogs index this array with the country number
     * drawn by AttackUs.
     */
    private String[] nameCountry;
    /**
     * Rebuilt in initStartData from the stored date. Each tick adds one day and copies the result
     * back into the int date fields, so it must exist before RecoverTimer runs.
     */
    private Calendar m_calendar;
    /**
     * Created once in onCreate rather than on resume, so its m_Procent value carries across pauses
     * of this screen.
     */
    private Disaster m_Disaster;
    /**
     * Created lazily by the first tick with the population at that moment. Each tick subtracts its
     * current factor from popularity.
     */
    private PopularityDrop m_PopularityDrop;
    /**
     * Null until the second tab is first opened, and replaced by a new object on every later
     * visit. It is saved when the first tab is reselected and in onPause, and the tick refreshes
     * it whenever it exists.
     */
    private ScienceSecond m_SS;
    /**
     * When true, onPause and onDestroy leave the background music running, because the user is
     * moving to another screen of the app. onResume sets it back to false.
     */
    private boolean m_ButtonBackTouch = false;
    /**
     * Twelve sector helpers, each created by the first tick that finds it null and then reused.
     * Every tick gives each helper the new date and keeps its boolean result for the view update,
     * and onPause saves each helper that exists.
     */
    private MilitaryIndustryDialog m_MLID;
    private NonFerrousMetallDialog m_NFD;
    private TimberIndustryDialog m_TID;
    private ElectricalpowerDialog m_EPD;
    private EngineeringDialog m_ED;
    private FerrousMetallurgyDialog m_FMD;
    private FoodIndestryDialog m_FID;
    private FuelIndustryDialog m_FUID;
    private GlassIndustryDialog m_GID;
    private LightIndustryDialog m_LID;
    private MedicalDialog m_MEDD;
    private ChemicalIndustryDialog m_CID;
    // Рейтинг, который видим(менятется сразу)
    private RatingBar m_toplivo;
    private RatingBar m_electro;
    private RatingBar m_chernametall;
    private RatingBar m_tctvetnametall;
    private RatingBar m_chimichna;
    private RatingBar m_machynostroi;
    private RatingBar m_legka;
    private RatingBar m_farfor;
    private RatingBar m_food;
    private RatingBar m_les;
    private RatingBar m_voennyi;
    private RatingBar m_medicine;
    // теперешние показатели
    private float m_Rating_toplivo = 0f;
    /**
     * Baseline for each bar's next change. A listener prices the step as cost × (baseline − new
     * rating), then moves the baseline to the bar's value, so steps add up: 2→3→4 on a cost-840
     * bar gives −840 twice, the same as 840 × (2 − 4). Confirmed values live in sciencerating.
     */
    private float m_Rating_chernametall = 0f;
    private float m_Rating_tctvetnametall = 0f;
    private float m_Rating_electro = 0f;
    private float m_Rating_chimichna = 0f;
    private float m_Rating_machynostroi = 0f;
    private float m_Rating_legka = 0f;
    private float m_Rating_farfor = 0f;
    private float m_Rating_food = 0f;
    private float m_Rating_les = 0f;
    private float m_Rating_voennyi = 0f;
    private float m_Rating_medicine = 0f;

    // затраты
    public static final float m_Cost_toplivo = 840;
    /**
     * Income per tick per rating unit for each bar. Lowering a bar frees this much per unit and
     * raising it costs this much. The constants are public static, so they can be read without an
     * instance.
     */
    public static final float m_Cost_chernametall = 1200;
    public static final float m_Cost_tctvetnametall = 360;
    public static final float m_Cost_electro = 480;
    public static final float m_Cost_chimichna = 570;
    public static final float m_Cost_machynostroi = 870;
    public static final float m_Cost_legka = 900;
    public static final float m_Cost_farfor = 945;
    public static final float m_Cost_food = 840;
    public static final float m_Cost_les = 1200;
    public static final float m_Cost_voennyi = 360;
    public static final float m_Cost_medicine = 480;
    /**
     * Set only when onCreate finds sciencerating empty. It makes the next initBD insert a row
     * instead of updating one, and initBD then clears it.
     */
    private boolean m_FirstLaunch = false;
    /**
     * Holds the music, map and economy-dialog switches. The view update reads
     * m_StatusDialogEconomy to decide whether sector dialogs appear.
     */
    private Parametrs m_parametrs;
    /**
     * Created lazily on the first tick with the city and income at that moment, and kept for the
     * life of the activity.
     */
    private Epidemic m_Epidemic = null;
    /**
     * Both protest helpers are rebuilt in every initStartData call with the income and city just
     * loaded. The tick calls them without a null check, so initStartData must run first.
     */
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    /**
     * Built in onCreate from StartData. Every tick passes it the current population, the
     * non-ferrous helper and the date through InitAllData.
     */
    private TradeGenerate m_TradeGenerate;
    /**
     * One decimal place with digit grouping, used for population in millions and for popularity.
     * For example, 12.31 shows as 12.3 and 50 shows as 50.0.
     */
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");
    /**
     * Created lazily by the first tick with the population at that moment, then reused.
     */
    private Adviser m_Adviser = null;
    /**
     * Pending change to m_PLUSPLUS from moved bars. Because it is an int, each compound addition
     * of a float product is cut toward zero, for example −1417.5 becomes −1417. It is cleared
     * after every bottom-menu press.
     */
    private int m_PRICE_CHANGES = 0;
    /**
     * The army staff object is shared by both war helpers below and is created with the date of
     * the first tick.
     */
    private GeneralStaffArmy m_GeneralStaffArmy = null;
    private AttackUs m_AttackUs = null;
    private WarBetweenCountry m_WarBetweenCountry = null;
    /**
     * Created lazily. Each tick reads three flags: m_ratingshop equal to 1 pins popularity at 100,
     * a nonzero m_disastershop skips disasters, and a nonzero m_warshop skips attacks on the
     * player.
     */
    private PremiumShop m_PremiumShop = null;
    /**
     * Created only on the first tick. Its GivePopularity result becomes m_POPULATION_PLUS once.
     */
    private PopulationRegulation m_PopulationRegulation = null;
    /**
     * Holds latch flags that keep the low-popularity and low-population messages from repeating
     * every tick.
     */
    private DialogHelpMinRes m_DialogHelpMinRes = null;

    /**
     * True when the sciencetraine table was empty at start. The first switch to the second tab
     * then shows a one-time tip and records that it was shown.
     */
    private boolean m_ScienceTraine = false;

    // Отдельный поток для счета дохода
    private Timer myTimer = null;

    // Топ меню
    public void TopMenu(View view) {
        // Handles the top bar by view id. The three speed buttons switch the clock, one image
        // opens the shop, and the other opens a settings menu.
        switch (view.getId()) {
            case R.id.pause:
                // Pressing pause while already paused does nothing. Otherwise the timer is
                // cancelled and dropped; a cancelled java.util.Timer cannot accept new tasks,
                // which is why play and double speed always create a new one.
                if(!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                }
                break;
            case R.id.play:
                // The flags are set before RecoverTimer because it reads m_doubleplay to choose
                // the period, which gives one tick every 3000 ms here.
                if(!m_play)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                // Here the period is 1000 ms, so there are three ticks for every one at normal
                // speed.
                if(!m_doubleplay)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            // Setting the flag first makes onPause and onDestroy of this screen leave the music
            // playing while the shop opens.
            case R.id.imageView21:
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            // Settings menu dialog with five buttons: restart, parameters, help, a web page and go
            // home. Each button first dismisses this dialog.
            case R.id.imageView:
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout RootOne = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                // Kept so that the nested listeners can reach the activity window; inside an
                // anonymous class, "this" refers to the listener.
                final Science activity = this;
                // Restart asks for confirmation in a second dialog. Only button22 performs the
                // reset, and button21 just closes it.
                RootOne.findViewById(R.id.button10).setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout RootOne = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        Window window = activity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The dialog is at least 60% of the visible window width, for example 648
                        // px on a 1080 px wide window.
                        RootOne.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                        ((TextView) RootOne.findViewById(R.id.textView230)).setText(getResources().getString(R.string.restartmsg));
                        RootOne.findViewById(R.id.button22).setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets money, income, speed, popularity, population and date in
                                // memory. Popularity and the population increment both become (1 +
                                // 99) / 2 = 50.
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000;
                                m_pause = false;
                                m_play = true;
                                m_doubleplay = false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY = (1 + 99) / 2f;
                                m_POPULATION = new BigDecimal("0");
                                m_POPULATION_PLUS = (1 + 99) / 2f;
                                m_YEAR = 2016;
                                m_MONTH = 0;
                                m_DAY = 1;
                                if (myTimer != null)
                                    myTimer.cancel();
                                myTimer = null;
                                m_DBHelper.DeleteData();
                                // getLaunchIntentForPackage gives the app's launcher activity, and
                                // CLEAR_TOP removes any activities above it if it is already in
                                // the task.
                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Keeps the music running while this screen is replaced by the
                                // relaunched app.
                                m_ButtonBackTouch = true;
                                startActivity(mStartActivity);
                                DialogRestart.dismiss();
                            }
                        });
                        RootOne.findViewById(R.id.button21).setOnClickListener( new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(RootOne);
                        DialogRestart.show();
                    }
                } );
                // Parameters dialog. Each switch is shown from its stored value in m_parametrs,
                // and each click flips and stores it.
                RootOne.findViewById(R.id.button19).setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        Dialog dialogsettings = new Dialog(m_Context);
                        dialogsettings.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = activity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        linearLayout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                        final ImageView ButtonMusic = (ImageView) linearLayout.findViewById(R.id.imageView52);
                        // The music icon is changed only when music is off; otherwise the layout's
                        // own image stays.
                        if(m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        ButtonMusic.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored flag and the music service are kept in step: turning
                                // the flag to 1 starts the service, and turning it to 0 stops it.
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(activity, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(activity, BackgroundAudioService.class));
                                }
                            }
                        });
                        final ToggleButton ButtonMap = (ToggleButton) linearLayout.findViewById(R.id.toggleButton);
                        // The map toggle starts from the stored flag. Each click then writes the
                        // opposite value and sets the toggle to match it instead of trusting the
                        // toggle's own state.
                        if(m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);
                        ButtonMap.setOnClickListener(new OnClickListener() {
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
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) linearLayout.findViewById(R.id.toggleButton2);
                        if(m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);
                        ButtonDialogEconomy.setOnClickListener(new OnClickListener() {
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
                        dialogsettings.setContentView(linearLayout);
                        dialogsettings.show();
                    }
                } );
                // Help opens with the flag set so that the music keeps playing.
                RootOne.findViewById(R.id.button11).setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity( new Intent(m_Context, Help.class) );
                    }
                } );
                // Opens a web page in whichever app handles ACTION_VIEW. The flag stays false, so
                // onPause sends the pause message to the music service.
                RootOne.findViewById(R.id.button5).setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://community.example/GamePage")));
                    }
                } );
                // Sends the user to the home screen without finishing this activity. onPause then
                // pauses the music, stops the timer and saves.
                RootOne.findViewById(R.id.button12).setOnClickListener( new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }
                } );
                blankPolice.setContentView(RootOne);
                blankPolice.show();
                break;
        }
    }
    // Обработчик нажатия реального ключа Назад
    @Override
    public void onBackPressed() {
        // super finishes this activity. Starting MainActivity with the flag set keeps the music
        // running across the switch.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity( new Intent(m_Context, MainActivity.class) );
    }

    // Обработчик нижнего меню
    public void onClickBottom(View view) {
        // button reverts the pending edit and button2 confirms it. Either way the pending totals
        // are cleared and the menu hidden afterwards, which also hides the menu that setRating
        // re-shows inside CancelChange.
        switch(view.getId()) {
            case R.id.button:
                CancelChange();
                break;
            case R.id.button2:
                // The new income must stay positive. With m_PLUSPLUS 5000 and a pending −840 the
                // result is 4160, which is accepted; with 500 and −840 it is −340, so the edit is
                // refused and reverted.
                if((m_PLUSPLUS + m_PRICE_CHANGES) > 0) {
                    m_Rating_toplivo = m_toplivo.getRating();
                    m_Rating_chernametall = m_chernametall.getRating();
                    m_Rating_tctvetnametall = m_tctvetnametall.getRating();
                    m_Rating_electro = m_electro.getRating();
                    m_Rating_chimichna = m_chimichna.getRating();
                    m_Rating_machynostroi = m_machynostroi.getRating();
                    m_Rating_legka = m_legka.getRating();
                    m_Rating_farfor = m_farfor.getRating();
                    m_Rating_food = m_food.getRating();
                    m_Rating_les = m_les.getRating();
                    m_Rating_voennyi = m_voennyi.getRating();
                    m_Rating_medicine = m_medicine.getRating();
                    // initBD writes the twelve values just read, so sciencerating holds the last
                    // confirmed levels that CancelChange returns to.
                    initBD();
                    // Only when the whole edit frees income does the popularity change count ten
                    // times. For example, lowering a cost-840 bar from 3 to 2 gives +840 income
                    // and −0.15 × 10 = −1.5 popularity.
                    if(m_PRICE_CHANGES > 0)
                        m_POPULARITY_CHANGES = m_POPULARITY_CHANGES * 10f;
                    m_POPULARITY += m_POPULARITY_CHANGES;
                    m_PLUSPLUS += m_PRICE_CHANGES;
                }
                else
                {
                    // Shows the out-of-money message, then restores every bar from the last
                    // confirmed levels.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                    CancelChange();
                }
                break;
        }
        // Runs after both branches and after any other id, so the next edit always starts from
        // zero.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;
        HideMenuLower(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen once, loads the confirmed bar levels and attaches the bar listeners.
        // The game state itself is loaded later in onResume, which always follows onCreate.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen, with the screen kept on while this activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.science);
        m_Context = Science.this;
        // A shared helper instance, also used by the restart flows to delete saved data.
        m_DBHelper = DBHelper.getInstance(m_Context);
        // Данные при запуске для правильной настройки симуляции
        StartData StartData = new StartData(m_Context);
        // Торговые события
        m_TradeGenerate = new TradeGenerate(m_Context, StartData);
        // Значение Население
        m_POPULATION = new BigDecimal(StartData.GetPopulation());
        // Если упадет население до 1/8 - поражение
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        // divide(divisor, 4) keeps the dividend's scale and rounds with mode 4, ROUND_HALF_UP:
        // 10000000 / 3 gives 3333333 and / 8 gives 1250000. Both thresholds come from StartData's
        // population, not the saved one.
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();
        // Массив стран
        nameCountry = getResources().getStringArray(R.array.country);
        // Класс катастрофы
        m_Disaster = new Disaster(m_Context);
        // Сервис для запуска музыки
        startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
        //  layout отображения рейтингов
        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Создание вкладок
        tabHost.setup();
        // The first tab holds the rating bars and the second holds the ScrollView that
        // ScienceSecond fills.
        TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("tag1");
        tabSpec1.setIndicator(getResources().getString(R.string.tabwidget1));
        tabSpec1.setContent(R.id.linearLayout);
        tabHost.addTab(tabSpec1);
        TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("tag2");
        tabSpec3.setIndicator(getResources().getString(R.string.tabwidget14));
        tabSpec3.setContent(R.id.linearLayout2);
        tabHost.addTab(tabSpec3);
        // The change listener is attached after this line, so no callback fires for the first tab
        // and ScienceSecond is only built when tag2 is opened.
        tabHost.setCurrentTabByTag("tag1");
        //ScrollView
        final ScrollView MainLayout = (ScrollView) findViewById(R.id.linearLayout2);
        // Captured for the tab listener, where "this" would mean the listener.
        final Science m_Science = Science.this;
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Returning to the first tab swaps the two title colors and saves the second tab's
                // helper. The helper stays in m_SS and the tick keeps refreshing it.
                if ("tag1".equals(tabId)) {
                    TextView textView = (TextView) tabHost.getTabWidget()
                            .getChildAt(0).findViewById(android.R.id.title);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    TextView textView2 = (TextView) tabHost.getTabWidget()
                            .getChildAt(1).findViewById(android.R.id.title);
                    textView2.setTextColor(Color.parseColor("#00899a"));
                    if (m_SS != null)
                        m_SS.SaveDataToBD();
                }
                else {
                    TextView textView = (TextView) tabHost.getTabWidget()
                            .getChildAt(1).findViewById(android.R.id.title);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    TextView textView2 = (TextView) tabHost.getTabWidget()
                            .getChildAt(0).findViewById(android.R.id.title);
                    textView2.setTextColor(Color.parseColor("#00899a"));
                    // A new ScienceSecond is created on every visit and draws into the ScrollView;
                    // its building data is updated before its text.
                    m_SS = new ScienceSecond(m_Context, MainLayout, m_Science);
                    m_SS.UpdateDataBuilding();
                    m_SS.UpdateDataText();
                    // The tip is shown once. The flag is cleared here, and the row inserted below
                    // keeps it off after the next launch.
                    if(m_ScienceTraine) {
                        final Dialog AdviceDialog = new Dialog(m_Context);
                        AdviceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayoutAdvice = (LinearLayout) View.inflate(m_Context, R.layout.sciencetraine, null);
                        Rect displayRectangle = new Rect();
                        Window window = m_Science.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        linearLayoutAdvice.setMinimumWidth((int) (displayRectangle.width() * 0.7f));
                        AdviceDialog.setContentView(linearLayoutAdvice);
                        AdviceDialog.show();
                        m_ScienceTraine = false;
                        // The inserted row makes the sciencetraine query in onCreate find data, so
                        // m_ScienceTraine stays false on later launches.
                        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("traine", 1);
                            db.insert("sciencetraine", null, values);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                }
            }
        });
        // Sets each tab to 30 dp in pixels, for example 60 px at density 2.0, and gives the first,
        // selected tab the other title color.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            TextView textView = (TextView) tabHost.getTabWidget()
                    .getChildAt(i).findViewById(android.R.id.title);
            if(i == 0)
                textView.setTextColor(Color.parseColor("#ffffff"));
            else
                textView.setTextColor(Color.parseColor("#00899a"));
        }
        // Поле цены
        m_Cost = (TextView) findViewById(R.id.textView6);
        // Поле смайла
        m_Smile = (ImageView) findViewById(R.id.imageView54);
        // Кнопки подтверждения и отмены
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);

        // m_TV_Corruption is the header field that shows population in millions; each header field
        // opens its own help message when tapped.
        m_TV_Money = (TextView) findViewById(R.id.textView);
        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);
        m_TV_Money.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage( getResources().getString( R.string.help24 ) );
                builder.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage( getResources().getString( R.string.help25 ) );
                builder.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage( getResources().getString( R.string.help26 ) );
                builder.show();
            }
        });
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
        // Initial icons show normal speed. initStartData replaces them with the saved speed on
        // resume.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        // Рейтинг
        m_toplivo = (RatingBar) findViewById(R.id.ratingBar);
        m_electro = (RatingBar) findViewById(R.id.ratingBar1);
        m_chernametall = (RatingBar) findViewById(R.id.ratingBar2);
        m_tctvetnametall = (RatingBar) findViewById(R.id.ratingBar4);
        m_chimichna = (RatingBar) findViewById(R.id.ratingBar5);
        m_machynostroi = (RatingBar) findViewById(R.id.ratingBar6);
        m_les = (RatingBar) findViewById(R.id.ratingBar7);
        m_farfor = (RatingBar) findViewById(R.id.ratingBar8);
        m_food = (RatingBar) findViewById(R.id.ratingBar9);
        m_legka = (RatingBar) findViewById(R.id.ratingBar10);
        m_voennyi = (RatingBar) findViewById(R.id.ratingBar11);
        // Settings are created before the bars are filled; the first tick reads them.
        m_medicine = (RatingBar) findViewById(R.id.ratingBar12);
        // Параметры, которые не влияют на симуляцию
        m_parametrs = new Parametrs(m_Context);

        // Получим данные из таблицы
        Cursor cursor = m_DBHelper.getWritableDatabase().query("sciencerating", null, null, null, null, null, null);

        // The bars are filled before any listener is attached, so these setRating calls add
        // nothing to the pending cost.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e("Science", "CURSOR");
            m_Rating_toplivo = cursor.getFloat(cursor.getColumnIndex( "toplivo" ));
            m_toplivo.setRating(m_Rating_toplivo);
            m_Rating_electro = cursor.getFloat(cursor.getColumnIndex( "electro" ));
            m_electro.setRating(m_Rating_electro);
            m_Rating_chernametall = cursor.getFloat(cursor.getColumnIndex( "chernametall" ));
            m_chernametall.setRating(m_Rating_chernametall);
            m_Rating_tctvetnametall = cursor.getFloat(cursor.getColumnIndex( "tctvetnametall" ));
            m_tctvetnametall.setRating(m_Rating_tctvetnametall);
            m_Rating_chimichna = cursor.getFloat(cursor.getColumnIndex( "chimichna" ));
            m_chimichna.setRating(m_Rating_chimichna);
            m_Rating_machynostroi = cursor.getFloat(cursor.getColumnIndex( "machynostroi" ));
            m_machynostroi.setRating(m_Rating_machynostroi);
            m_Rating_les = cursor.getFloat(cursor.getColumnIndex( "les" ));
            m_les.setRating(m_Rating_les);
            m_Rating_farfor = cursor.getFloat(cursor.getColumnIndex( "farfor" ));
            m_farfor.setRating(m_Rating_farfor);
            m_Rating_food= cursor.getFloat(cursor.getColumnIndex( "food" ));
            m_food.setRating(m_Rating_food);
            m_Rating_legka = cursor.getFloat(cursor.getColumnIndex( "legka" ));
            m_legka.setRating(m_Rating_legka);
            m_Rating_voennyi = cursor.getFloat(cursor.getColumnIndex( "voennyi" ));
            m_voennyi.setRating(m_Rating_voennyi);
            m_Rating_medicine = cursor.getFloat(cursor.getColumnIndex( "medicine" ));
            m_medicine.setRating(m_Rating_medicine);
        } else {
            // An empty table leaves every baseline at 0, so initBD inserts a row of zeros. The
            // bars are not set here.
            m_FirstLaunch = true;
            initBD();
        }
        if (cursor != null)
            cursor.close();

        Cursor cursor1 = m_DBHelper.getWritableDatabase().query("sciencetraine", null, null, null, null, null, null);
        // True only for an empty table, which means the tip has never been shown.
        if (cursor1 != null && cursor1.getCount() < 1 && !cursor1.moveToFirst()) {
            m_ScienceTraine = true;
        }
        if (cursor1 != null)
            cursor1.close();
        // Спрячем нижнее меню запуске Activity
        HideMenuLower(true);
        // All twelve listeners follow one pattern and differ only in cost: price the step against
        // the baseline, color the cost by sign, pick a smile image, show the total per day, move
        // the baseline and show the bottom menu.
        m_toplivo.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 840 with a baseline of 2, moving to 3 adds 840 × (2 − 3) = −840 to the
                // pending cost and 0.15 × (3 − 2) = 0.15 to the pending popularity.
                m_PRICE_CHANGES += m_Cost_toplivo * (m_Rating_toplivo - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_toplivo);
                // The color follows the sign of the whole pending total, not of this single step;
                // zero or more means the edit frees income.
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                // The image name is "smile" followed by RatingSmile's result for the total.
                // getIdentifier returns 0 when no mipmap has that name.
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                // The #,### pattern groups digits with the locale's separator, so a total of −1680
                // shows as −1,680 followed by the per-day text.
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                // The baseline moves only after the step is priced, so the next change is measured
                // from this one.
                m_Rating_toplivo = m_toplivo.getRating();
                // Every change shows the menu, including changes caused by setRating in
                // CancelChange.
                HideMenuLower(false);
            }
        });

        m_electro.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 480, lowering the bar from 4 to 3 adds +480 to the pending cost and
                // −0.15 to the pending popularity.
                m_PRICE_CHANGES += m_Cost_electro * (m_Rating_electro - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_electro);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_electro = m_electro.getRating();
                HideMenuLower(false);
            }
        });

        m_chernametall.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 1200, one unit up takes 1200 from the pending total, the largest step
                // along with the bar bound to ratingBar7.
                m_PRICE_CHANGES += m_Cost_chernametall * (m_Rating_chernametall - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_chernametall);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_chernametall = m_chernametall.getRating();
                HideMenuLower(false);
            }
        });

        m_tctvetnametall.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 360, a two-unit rise adds 360 × (−2) = −720 to the pending total.
                m_PRICE_CHANGES += m_Cost_tctvetnametall * (m_Rating_tctvetnametall - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_tctvetnametall);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_tctvetnametall = m_tctvetnametall.getRating();
                HideMenuLower(false);
            }
        });

        m_chimichna.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A fractional product such as 570 × 0.5 = 285 is exact, and any remaining
                // fraction is dropped by the int compound assignment.
                m_PRICE_CHANGES += m_Cost_chimichna * (m_Rating_chimichna - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_chimichna);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_chimichna = m_chimichna.getRating();
                HideMenuLower(false);
            }
        });

        m_machynostroi.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 870, moving down two units frees 1740 per tick if the edit is confirmed.
                m_PRICE_CHANGES += m_Cost_machynostroi * (m_Rating_machynostroi - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_machynostroi);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_machynostroi = m_machynostroi.getRating();
                HideMenuLower(false);
            }
        });

        m_les.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // m_les is bound to ratingBar7 and costs 1200 per unit.
                m_PRICE_CHANGES += m_Cost_les * (m_Rating_les - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_les);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_les = m_les.getRating();
                HideMenuLower(false);
            }
        });

        m_farfor.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 945, a half-unit change gives 472.5, which adds 472 to a zero total
                // because of the int truncation.
                m_PRICE_CHANGES += m_Cost_farfor * (m_Rating_farfor - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_farfor);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_farfor = m_farfor.getRating();
                HideMenuLower(false);
            }
        });

        m_food.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Priced like the fuel bar, at 840 per unit.
                m_PRICE_CHANGES += m_Cost_food * (m_Rating_food - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_food);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_food = m_food.getRating();
                HideMenuLower(false);
            }
        });

        m_legka.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 900, one unit up turns a zero total into −900.
                m_PRICE_CHANGES += m_Cost_legka * (m_Rating_legka - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_legka);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_legka = m_legka.getRating();
                HideMenuLower(false);
            }
        });

        m_voennyi.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 360, the same as the non-ferrous bar.
                m_PRICE_CHANGES += m_Cost_voennyi * (m_Rating_voennyi - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_voennyi);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_voennyi = m_voennyi.getRating();
                HideMenuLower(false);
            }
        });

        m_medicine.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // At cost 480, the same as the power bar.
                m_PRICE_CHANGES += m_Cost_medicine * (m_Rating_medicine - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_medicine);
                if (m_PRICE_CHANGES >= 0)
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                String nameSmile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(nameSmile, "mipmap", m_Context.getPackageName()));
                String CostForShow = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(CostForShow);
                m_Rating_medicine = m_medicine.getRating();
                HideMenuLower(false);
            }
        });

    }

    /**
     * Restores every bar and baseline from sciencerating. Each baseline is set before its
     * setRating, so the listener that fires prices the step at zero; the caller then clears the
     * pending totals and hides the menu.
     */
    private void CancelChange() {
        Cursor cursor = m_DBHelper.getReadableDatabase().query("sciencerating", null, null, null, null, null, null);

        // With no stored row, the bars and baselines keep their current values.
        if (cursor != null && cursor.moveToFirst()) {
            m_Rating_toplivo = cursor.getFloat(cursor.getColumnIndex( "toplivo" ));
            m_toplivo.setRating(m_Rating_toplivo);
            m_Rating_chernametall = cursor.getFloat(cursor.getColumnIndex( "chernametall" ));
            m_chernametall.setRating(m_Rating_chernametall);
            m_Rating_tctvetnametall = cursor.getFloat(cursor.getColumnIndex( "tctvetnametall" ));
            m_tctvetnametall.setRating(m_Rating_tctvetnametall);
            m_Rating_electro = cursor.getFloat(cursor.getColumnIndex( "electro" ));
            m_electro.setRating(m_Rating_electro);
            m_Rating_chimichna = cursor.getFloat(cursor.getColumnIndex( "chimichna" ));
            m_chimichna.setRating(m_Rating_chimichna);
            m_Rating_machynostroi = cursor.getFloat(cursor.getColumnIndex( "machynostroi" ));
            m_machynostroi.setRating(m_Rating_machynostroi);
            m_Rating_legka = cursor.getFloat(cursor.getColumnIndex( "legka" ));
            m_legka.setRating(m_Rating_legka);
            m_Rating_farfor = cursor.getFloat(cursor.getColumnIndex( "farfor" ));
            m_farfor.setRating(m_Rating_farfor);
            m_Rating_food = cursor.getFloat(cursor.getColumnIndex( "food" ));
            m_food.setRating(m_Rating_food);
            m_Rating_les = cursor.getFloat(cursor.getColumnIndex( "les" ));
            m_les.setRating(m_Rating_les);
            m_Rating_voennyi = cursor.getFloat(cursor.getColumnIndex( "voennyi" ));
            m_voennyi.setRating(m_Rating_voennyi);
            m_Rating_medicine = cursor.getFloat(cursor.getColumnIndex( "medicine" ));
            m_medicine.setRating(m_Rating_medicine);
        }
        if (cursor != null)
            cursor.close();
    }

    @Override
    public void onDestroy() {
        // Drops any queued tick or view update so that none runs after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
        // The music stops only when the user is not moving to another screen of the app.
        if(!m_ButtonBackTouch)
            stopService(new Intent(this, BackgroundAudioService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause message goes to the music service only when the user leaves the app rather
        // than moving to another screen of it.
        if(!m_ButtonBackTouch)
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        // Cancelling the timer stops future ticks, and clearing uiHandler also drops a tick or
        // view update that is already queued, so the state saved below is final.
        if (myTimer != null)
            myTimer.cancel();
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);

        // RecordMainData writes m_POPULATION.toString(), hence the guard.
        if (m_POPULATION != null)
            RecordMainData();
        // Only helpers the tick has created are saved; before the first tick all twelve are null.
        if (m_EPD != null)
            m_EPD.SaveDataToBD();
        if (m_ED != null)
            m_ED.SaveDataToBD();
        if (m_FMD != null)
            m_FMD.SaveDataToBD();
        if (m_FID != null)
            m_FID.SaveDataToBD();
        if (m_FUID != null)
            m_FUID.SaveDataToBD();
        if (m_GID != null)
            m_GID.SaveDataToBD();
        if (m_LID != null)
            m_LID.SaveDataToBD();
        if (m_MEDD != null)
            m_MEDD.SaveDataToBD();
        if (m_MLID != null)
            m_MLID.SaveDataToBD();
        if (m_NFD != null)
            m_NFD.SaveDataToBD();
        if (m_TID != null)
            m_TID.SaveDataToBD();
        if (m_CID != null)
            m_CID.SaveDataToBD();
        Log.e("Science", "ONPAUSE");
        // The second tab's helper is saved last, after the main state and the sector helpers.
        if (m_SS != null)
            m_SS.SaveDataToBD();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The music resumes only when the user comes back from outside the app; a move inside the
        // app left it playing.
        if(!m_ButtonBackTouch)
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        // Cleared here so that a later plain exit from the app pauses the music again.
        m_ButtonBackTouch = false;
        // A new Timer is needed because onPause cancelled the previous one.
        myTimer = new Timer();
        // Must run before RecoverTimer because it restores the speed flags that choose the period
        // and builds m_calendar, m_Manifestation and m_Zabastovka, which every tick uses.
        initStartData();
        // A paused saved state leaves the new Timer unscheduled until play or double speed is
        // pressed.
        if (m_play || m_doubleplay)
            RecoverTimer();
    }

    /**
     * true hides the confirm and cancel buttons, the cost text and the smile; false shows all
     * four.
     */
    private void HideMenuLower(boolean status) {
        if (status) {
            m_Okay.setVisibility(View.GONE);
            m_Cancel.setVisibility(View.GONE);
            m_Cost.setVisibility(View.GONE);
            m_Smile.setVisibility(View.GONE);
        } else {
            m_Okay.setVisibility(View.VISIBLE);
            m_Cancel.setVisibility(View.VISIBLE);
            m_Cost.setVisibility(View.VISIBLE);
            m_Smile.setVisibility(View.VISIBLE);
        }
    }

    // Отдельный поток для счета дохода
    private void RecoverTimer()
    {
        // The period is 3000 ms at normal speed and 1000 ms at double speed; the delay of 0 at the
        // end makes the first tick run immediately.
        long time_double = (m_doubleplay)?1000:3000;
        // Captured for the helpers and dialogs created inside the posted Runnables.
        final Science activity = this;
        // The tick is posted to uiHandler and runs on the main thread. Values needed on screen are
        // copied into final locals because the posted Runnable can only capture those.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Увеличиваем доход каждый тик
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Увеличить население
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                // Следующий день
                m_calendar.add(Calendar.DAY_OF_MONTH, 1);

                // A negative income already carries its own minus sign, so only zero or positive
                // income gets the "+" before it.
                String PLUS;
                if(m_PLUSPLUS >= 0)
                    PLUS = " (+";
                else
                    PLUS = " (";
                // Created on the first tick if initStartData has not already made it.
                if(m_PremiumShop == null)
                    m_PremiumShop = new PremiumShop(m_Context);
                // Деньги
                final String moneyText = MyApplication.foundStringNumber(m_MONEY) + PLUS +
                        MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ')';
                // Population in millions with two decimals, rounded by mode 4 (HALF_UP): 12310000
                // becomes 12.31, which is shown as 12.3.
                final BigDecimal bdPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
                final String populationText = DF_For_Popularity.
                        format(bdPopulation) + ' ' + getResources().getString(R.string.amount40);
                // UpdatePopularity runs only once, right after creation; later ticks only read the
                // current factor.
                if(m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    // Инициализация
                    m_PopularityDrop.UpdatePopularity();
                }
                // Уменьшение популярности
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                // Clamp after the daily drop: 100.4 becomes 100 and −0.2 becomes 0, while
                // m_ratingshop equal to 1 forces 100 whatever the value.
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1)
                    m_POPULARITY = 100;
                else if(m_POPULARITY < 0)
                    m_POPULARITY = 0;
                // Текстовые поля в текстовом формате
                final String popularityText = DF_For_Popularity.format(m_POPULARITY) + '%';
                // Год, месяц и день
                int month = m_calendar.get(Calendar.MONTH);
                // dd.MM.yyyy with zero padding; Calendar.MONTH is zero-based, hence the + 1, so
                // day 5 of month index 0 gives 05.01 followed by the year.
                String date = ((m_calendar.get(Calendar.DAY_OF_MONTH) < 10) ?
                        "0" + m_calendar.get(Calendar.DAY_OF_MONTH) : String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)))
                        + "." + (((month+1) < 10) ?
                        "0" + (month + 1) : String.valueOf((month+1))) + "." +
                        m_calendar.get(Calendar.YEAR);

                // Copies the advanced date into the fields that RecordMainData saves and the
                // helpers receive.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                // Population in units of 50000, rounded half up at the population's own scale and
                // then cut to an int: 12500000.0 gives 250.
                int num = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                String news;
                // News is fetched only when the counter reaches 2; other ticks leave an empty
                // string, which the view update skips.
                if(m_CountForNews == 2)
                {
                    news = new MainNews(m_Context, m_city, num, m_DAY, m_MONTH + 1).getNews();
                    m_CountForNews = 0;
                } else {
                    m_CountForNews++;
                    news = "";
                }
                // Keeps the second tab's building data current even while the first tab is shown.
                if(m_SS != null)
                    m_SS.UpdateDataBuilding();
                // Изменение плюсов к населению
                if(m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    // Happens only on the tick that creates the regulator; later ticks keep this
                    // value.
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                // Created lazily with this activity for its dialogs.
                if(m_DialogHelpMinRes == null)
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                // This is a latch. The popularity warning is queued only when popularity falls
                // below 30 and was not already flagged, and it rearms only after popularity rises
                // above 30; exactly 30 neither queues nor rearms.
                if(m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1)
                {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                if(m_POPULARITY > 30)
                    m_DialogHelpMinRes.SetPopularity(0);
                // The same latch for population, against one third of the start population.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1)
                {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0)
                    m_DialogHelpMinRes.SetPopulation(0);

                // Советник
                if(m_Adviser == null)
                    m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                // The advice line is chosen in the tick. The dialog itself is shown in the
                // posted Runnable.
                final boolean statusAdviser = m_Adviser.GetProbability();
                // Поиск номера Строки для отображения
                if(statusAdviser) {
                    m_Adviser.SearchId();
                }
                // Показ диалогов по Экономике
                if(m_CID == null)
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH,
                            m_YEAR, null, null, null, null,
                            null, null, null, null, null,
                            null, null, null, null, null,
                            null, null, null, null, null,
                            activity, null, null, null,
                            null, null, null);
                // Each sector helper is built on first need with today's date, with this activity
                // as the 24th of its 30 constructor arguments and null for the other extra
                // arguments. It is then given the new date on every tick, and the result tells the
                // view update whether to show that sector's dialog.
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_EPD == null)
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null, null,
                            null, null, null, null, null,
                            null, null, null, null, null,
                            activity, null, null, null,
                            null, null, null);
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_ED == null)
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                // The result is stored in a final local so that the posted view update can read it
                // later.
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FMD == null)
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FID == null)
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FUID == null)
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_GID == null)
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_LID == null)
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MEDD == null)
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MLID == null)
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_NFD == null)
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_TID == null)
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, null,
                            null, null, null, activity,
                            null, null, null, null,
                            null, null);
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                // A trade dialog is queued only when the probability roll succeeds, a country is
                // found (−1 means none) and CheckData passes; the goods and price are chosen now
                // and shown later.
                boolean finalstatusTrade = false;
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                // InitAllData runs on every tick, before the roll, so the helper always sees
                // today's population and date.
                if(m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1 && m_TradeGenerate.CheckData()) {
                        m_TradeGenerate.ReturnIdTovara();
                        m_TradeGenerate.UpdatePrice();
                        finalstatusTrade = true;
                    }
                }

                // События
                m_Manifestation.GetProbability();
                // Both protest helpers are called in the same order: GetProbability, then GetEvent
                // for the outcome, then GetString only on a hit.
                boolean manifestboolean = m_Manifestation.GetEvent();
                if(manifestboolean)
                    m_Manifestation.GetString();

                m_Zabastovka.GetProbability();
                boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if(m_ZabastovBoolean)
                    m_Zabastovka.GetString();

                // Эпидемия
                if(m_Epidemic == null)
                    m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                // The epidemic is updated on every tick; its statusEpidemic flag decides in the
                // view update whether it strikes.
                m_Epidemic.GetProcent();
                // GetProcent is called only while the disaster's m_Procent is 0 and disasters are
                // not switched off by the premium flag.
                if(m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    Log.e(TAG, "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                // These defaults reach the view update when there is no disaster this tick.
                String tmptitlediseaster = null;
                String[] Split = {};
                int tmpIndex = 0;
                int tmpAmount = 0;
                double tempmoney = 0;
                boolean statusDisaster = false;
                float tmppopularity = 0;

                if(m_PremiumShop.m_disastershop == 0) {
                    // Проверка на то, случилась ли катастрофа
                    statusDisaster = m_Disaster.GetProbability();
                }

                // The cost, death toll, title and popularity of the disaster are fixed now, and
                // the player chooses in the dialog how they apply.
                if(statusDisaster)
                {
                    tempmoney = m_Disaster.GetCost(m_PLUSPLUS);
                    tmpAmount = m_Disaster.AmountPeople();
                    tmptitlediseaster = m_Disaster.getTitle();
                    tmppopularity = m_Disaster.getPopularity();
                    Random random = new Random();
                    // The city text is split on commas and one entry is picked at random, so three
                    // names give index 0, 1 or 2.
                    Split = m_city.split(",");
                    tmpIndex = random.nextInt(Split.length);
                }

                final String titleDisaster = tmptitlediseaster;
                final int IndexCityDisaster = tmpIndex;
                final int AmountDisaster = tmpAmount;
                final String[] CityDisaster = Split;
                final double CostDisaster = tempmoney;
                final float PopularityDisaster = tmppopularity;

                // Запуск армии
                if(m_GeneralStaffArmy == null) {
                    // The army helper gets a one-based month, unlike the sector helpers, which
                    // receive m_MONTH as it is.
                    int monthm = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, monthm, m_YEAR);
                }
                // Война с нами
                if(m_AttackUs == null)
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);

                boolean tmpBoolean1 = false;
                boolean tmpBoolean2 = false;
                boolean tmpBoolean3 = false;
                int tmpInt = 0;
                // The date reaches the attack helper through its public fields, which are set on
                // every tick before the check.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // A country index is drawn. If CheckCountryIs passes and CheckCountryDogovor is
                // false, AttackCountry gives win (true) or loss; if the treaty check is true, the
                // defense dialog is shown instead.
                if(m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    tmpInt = m_AttackUs.GetCountry();
                    tmpBoolean1 = m_AttackUs.CheckCountryIs(tmpInt);
                    if (tmpBoolean1) {
                        tmpBoolean2 = m_AttackUs.CheckCountryDogovor(tmpInt);
                        if (!tmpBoolean2)
                            tmpBoolean3 = m_AttackUs.AttackCountry(tmpInt);
                    }
                }

                final boolean finalwarBetweenCountryResult;
                // Copied before tmpBoolean1 and tmpBoolean3 are reused by the check of wars
                // between other countries below.
                final boolean finalWar = tmpBoolean1;
                final boolean finalDefenseDogovor = tmpBoolean2;
                final boolean finalWarResult = tmpBoolean3;
                final int finalIndex = tmpInt;

                // Запуск армии
                if(m_GeneralStaffArmy == null) {
                    int monthm = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, monthm, m_YEAR);
                }
                // Война между государствами
                if(m_WarBetweenCountry == null)
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);

                // From here on, tmpBoolean3 records whether a war between other countries was
                // simulated this tick.
                tmpBoolean3 = false;
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // The country search, index lookup, army data and attack simulation run only when
                // the random roll succeeds and CheckCountry accepts the chosen country.
                if(m_WarBetweenCountry.GetRandom()) {
                    m_WarBetweenCountry.FindCountryForAttack();
                    tmpBoolean1 = m_WarBetweenCountry.CheckCountry();
                    if (tmpBoolean1) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        tmpBoolean3 = true;
                    }
                }
                // Only this result reaches the view update; the other three war booleans were
                // copied earlier.
                finalwarBetweenCountryResult = tmpBoolean3;

                final boolean finalstatusTrade1 = finalstatusTrade;
                final boolean manifest = manifestboolean;
                final boolean ZabastovBoolean = m_ZabastovBoolean;
                final boolean finalStatusDisaster = statusDisaster;
                // Runs on the main thread. Views and dialogs are touched only here. The money,
                // population and popularity penalties from events are also applied here, after the
                // tick has finished with them.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(m_SS != null)
                            m_SS.UpdateDataText();
                        m_TV_Money.setText(moneyText);
                        m_TV_Corruption.setText(populationText);
                        m_TV_Popularity.setText(popularityText);
                        // Uses the same 30 threshold as the popularity latch; the population field
                        // likewise changes color below one third of the start population.
                        if(m_POPULARITY < 30)
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        else
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0)
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        else
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        m_DATE_TV.setText(date);
                        // News is set only on ticks that produced it, so the last line stays
                        // visible in between.
                        if(!news.equals(""))
                            m_NEWS_TV.setText(news);

                        if(statusAdviser)
                            m_Adviser.GetDialogAdvice();

                        // Эпидемия
                        if(!m_Epidemic.statusEpidemic)
                        {
                            // While statusEpidemic is false, each view update shows the dialog and
                            // takes the epidemic's money, popularity and people.
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        // The protest's money and popularity penalties are applied here, after its
                        // dialog is shown, not in the tick.
                        if(manifest)
                        {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        // The trade dialog needs no penalty here; its goods and price were set
                        // during the tick.
                        if(finalstatusTrade1)
                            m_TradeGenerate.ShowDialog();
                        if(ZabastovBoolean)
                        {
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        // A war between other countries only shows a dialog and changes none of
                        // the player's fields.
                        if(finalwarBetweenCountryResult)
                        {
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Информация о государстве
                        if(m_DialogHelpMinRes.m_Is_Show_popularity == 1)
                        {
                            // The show flag is cleared before the dialog opens, so a later update
                            // cannot show it twice; the tick also resets it unless a new drop was
                            // latched.
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        // The population message follows the same order: clear the flag, then
                        // show.
                        if(m_DialogHelpMinRes.m_Is_Show_population == 1)
                        {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // Показ диалогов по Экономике
                        if(m_parametrs.m_StatusDialogEconomy == 1) {
                            // Sector dialogs appear only while the settings switch is 1; the
                            // sector checks still ran in the tick either way.
                            if (CheckEconomy_CID)
                                m_CID.DialogInform();
                            if (CheckEconomy_EPD)
                                m_EPD.DialogInform();
                            if (CheckEconomy_ED)
                                m_ED.DialogInform();
                            if (CheckEconomy_FMD)
                                m_FMD.DialogInform();
                            if (CheckEconomy_FID)
                                m_FID.DialogInform();
                            if (CheckEconomy_FUID)
                                m_FUID.DialogInform();
                            if (CheckEconomy_GID)
                                m_GID.DialogInform();
                            if (CheckEconomy_LID)
                                m_LID.DialogInform();
                            if (CheckEconomy_MEDD)
                                m_MEDD.DialogInform();
                            if (CheckEconomy_MLID)
                                m_MLID.DialogInform();
                            if (CheckEconomy_NFD)
                                m_NFD.DialogInform();
                            if (CheckEconomy_TID)
                                m_TID.DialogInform();
                        }

                        // Война
                        if(finalWar)
                        {
                            // nameCountry is indexed by the attacker's index, so that index must
                            // be within the country string array.
                            if(finalDefenseDogovor)
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            else {
                                if (finalWarResult) {
                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    // A win costs only the people reported by GetPeopleDiedForWin.
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                } else {
                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    // A loss sets money to zero by subtracting it from itself, and
                                    // also takes 0.3 popularity and the people reported by
                                    // GetPeopleDiedForLose.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        // The disaster dialog shows the title, the chosen city, the death toll and
                        // the cost, each grouped with #,###.
                        if(finalStatusDisaster) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            // Back presses and outside taps cannot close the dialog, so one of its
                            // two buttons must be pressed.
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout linearLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // The dialog is at least 60% of the visible window width.
                            linearLayout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                            ((TextView) linearLayout.findViewById(R.id.textView224)).setText(titleDisaster);
                            ((TextView) linearLayout.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), CityDisaster[IndexCityDisaster]));
                            ((TextView) linearLayout.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(AmountDisaster)));
                            ((TextView) linearLayout.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(CostDisaster)));
                            // button21 takes the disaster's popularity and people, and money stays
                            // unchanged.
                            linearLayout.findViewById(R.id.button21).setOnClickListener( new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - PopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            } );
                            blankPolice.setOnCancelListener(new Dialog.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - PopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            // button22 instead pays CostDisaster and adds the same popularity
                            // amount, and population stays unchanged.
                            linearLayout.findViewById(R.id.button22).setOnClickListener( new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(CostDisaster)));
                                    m_POPULARITY = m_POPULARITY + PopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            } );
                            blankPolice.setContentView(linearLayout);
                            // The dialog is not shown while the activity is finishing, since
                            // showing it for a window that is going away can fail.
                            if(!((Activity) m_Context).isFinishing())
                                blankPolice.show();
                        }

                        // Геймовер по населению
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            // Population below one eighth of the start ends the game: the clock
                            // stops and shows as paused, and both game-over checks can fire in the
                            // same update.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if(myTimer != null)
                                myTimer.cancel();
                            myTimer = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage( getResources().getString( R.string.buntypopulation ) );
                            // The message has no buttons, so the reset runs from its cancel
                            // listener, for example after a back press.
                            builder.setOnCancelListener( new OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_PLUSPLUS = 5000;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                    m_POPULARITY = (1 + 99) / 2f;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = (1 + 99) / 2f;
                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;
                                    if(myTimer != null)
                                        myTimer.cancel();
                                    myTimer = null;
                                    m_DBHelper.DeleteData();
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Keeps the music playing through the relaunch, as in the
                                    // menu's restart.
                                    m_ButtonBackTouch = true;
                                    startActivity(mStartActivity);
                                }
                            } );
                            if(!((Activity) m_Context).isFinishing())
                                builder.show();
                        }
                        // Геймовер по популярности
                        if (m_POPULARITY <= 1) {
                            // Popularity at or below 1 ends the game with two messages in a row:
                            // cancelling the first opens the second, and cancelling the second
                            // runs the reset.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                            if(myTimer != null)
                                myTimer.cancel();
                            myTimer = null;
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage( getResources().getString( R.string.protest2 ) + getResources().getString( R.string.protest3 ) + getResources().getString( R.string.protest4 ) );
                            builder.setOnCancelListener( new OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The second message's cancel listener repeats the same reset
                                    // and relaunch as the population defeat.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                                    builder.setMessage( getResources().getString( R.string.protest5 ) + getResources().getString( R.string.protest6 ) );
                                    builder.setOnCancelListener( new OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                            m_POPULARITY = (1 + 99) / 2f;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = (1 + 99) / 2f;
                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;
                                            if(myTimer != null)
                                                myTimer.cancel();
                                            myTimer = null;
                                            m_DBHelper.DeleteData();
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            m_ButtonBackTouch = true;
                                            startActivity(mStartActivity);
                                        }
                                    } );
                                    if(!((Activity) m_Context).isFinishing())
                                        builder.show();
                                }
                            } );
                            if(!((Activity) m_Context).isFinishing())
                                builder.show();
                        }
                    }
                });
                    }
                });
            }
        },
        0, time_double);
    }

    /**
     * Writes the twelve baselines to sciencerating in one transaction: inserting after an empty
     * table and otherwise updating the row with id 1. If setTransactionSuccessful is not reached,
     * endTransaction in the finally block rolls the write back.
     */
    private void initBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("toplivo", m_Rating_toplivo);
            values.put("chernametall", m_Rating_chernametall);
            values.put("tctvetnametall", m_Rating_tctvetnametall);
            values.put("electro", m_Rating_electro);
            values.put("chimichna", m_Rating_chimichna);
            values.put("machynostroi", m_Rating_machynostroi);
            values.put("legka", m_Rating_legka);
            values.put("farfor", m_Rating_farfor);
            values.put("food", m_Rating_food);
            values.put("les", m_Rating_les);
            values.put("voennyi", m_Rating_voennyi);
            values.put("medicine", m_Rating_medicine);
            // m_FirstLaunch is cleared after the insert, so every later confirm updates the one
            // row instead of adding rows.
            if (m_FirstLaunch) {
                db.insert("sciencerating", null, values);
                m_FirstLaunch = false;
            } else
                db.update("sciencerating", values, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves the shared state into the generalinfo row with id 1; update writes nothing if no such
     * row exists. Money and population are stored as text so that their BigDecimal values are kept
     * exactly.
     */
    private void RecordMainData() {
        // Сохраняем данные в БД
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();

            // 1 means paused, 2 means normal and 3 means double speed; initStartData treats any
            // value other than 1 or 2 as double speed.
            int Status;
            if(m_pause)
                Status = 1;
            else if(m_play)
                Status = 2;
            else
                Status = 3;
            values.put("buttonindex", Status);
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
     * Loads the shared state from generalinfo, sets the speed flags and icons, and fills the
     * header texts. It then always rebuilds m_calendar and both protest helpers; with no row, the
     * current field values are used.
     */
    private void initStartData() {
        // Получим данные из таблицы
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            // Money and population are read as text and rebuilt as BigDecimal, matching how
            // RecordMainData stores them.
            m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex( "money" )));
            m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex( "plusplus" ));
            m_POPULARITY = cursor.getFloat(cursor.getColumnIndex( "popularity" ));
            m_city = cursor.getString(cursor.getColumnIndex( "city" ));
            m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex( "population" )));
            m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex( "populationplus" ));
            m_YEAR = cursor.getInt(cursor.getColumnIndex( "year" ));
            m_MONTH = cursor.getInt(cursor.getColumnIndex( "month" ));
            m_DAY = cursor.getInt(cursor.getColumnIndex( "day" ));
            // The stored number is turned back into exactly one true flag and the matching active
            // icon.
            final int Status = cursor.getInt(cursor.getColumnIndex( "buttonindex" ));
            if(Status == 1) {
                m_pause = true;
                m_play = false;
                m_doubleplay = false;
                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                m_play_IV.setImageResource(R.mipmap.ic_play);
                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
            }
            else if(Status == 2) {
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

            String PLUS;
            if (m_PLUSPLUS >= 0)
                PLUS = " (+";
            else
                PLUS = " (";
            // The clamp is repeated here because the saved popularity may include an event penalty
            // applied after the tick's last clamp.
            if(m_POPULARITY < 0)
                m_POPULARITY = 0;
            // Created here if no tick has made it yet, because the clamp below reads its
            // m_ratingshop flag.
            if(m_PremiumShop == null)
                m_PremiumShop = new PremiumShop(m_Context);
            if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1)
                m_POPULARITY = 100;
            // Деньги
            final String moneyText = MyApplication.foundStringNumber(m_MONEY) + PLUS +
                    MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ')';
            final BigDecimal bdPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
            final String populationText = DF_For_Popularity.
                    format(bdPopulation) + ' ' + getResources().getString(R.string.amount40);
            // Текстовые поля в текстовом формате
            final String popularityText = DF_For_Popularity.format(m_POPULARITY) + '%';
            // Год, месяц и день
            int mntz = m_MONTH + 1;
            // Built from the int fields, for example day 9 of month index 11 gives 09.12 followed
            // by the year.
            final String date = ((m_DAY < 10) ? "0" + m_DAY : String.valueOf(m_DAY)) + "." +
                    ((mntz < 10) ? "0" + mntz : String.valueOf(mntz)) + "." + m_YEAR;
            // Устанавливаем значения
            m_TV_Money.setText(moneyText);
            m_TV_Corruption.setText(populationText);
            m_TV_Popularity.setText(popularityText);
            if(m_POPULARITY < 30)
                m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
            else
                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
            if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0)
                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
            else
                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
            m_DATE_TV.setText(date);
        }
        if (cursor != null)
            cursor.close();

        // clear() drops the current time fields, so the calendar holds exactly the stored date
        // with zero time fields.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both protest helpers are rebuilt on every resume with the income and city just loaded.
        m_Manifestation = new Manifestation(m_Context, Science.this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, Science.this, m_PLUSPLUS, m_city);
    }

    /**
     * The image beside the pending cost. The bar listeners set it, and it is hidden and shown with
     * the bottom menu.
     */
    private ImageView m_Smile;
}
