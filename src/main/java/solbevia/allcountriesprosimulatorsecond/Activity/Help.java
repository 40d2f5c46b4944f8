/*
 * Runs a game screen that shows a question-and-answer list built from string arrays while a
 * repeating timer advances the simulated country by one day per tick. Each tick updates money,
 * population, popularity and the date, rolls random events, and shows their dialogs. initStartData
 * loads the state from the generalinfo table in onResume. The tick posted to the main thread
 * changes it, and onPause writes it back through RecordMainData and each economy helper's
 * SaveDataToBD. The top menu switches between pause, normal and double speed by cancelling and
 * recreating the Timer. A flag set before moving to another screen stops onPause and onDestroy
 * from pausing or stopping the music service.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One screen that pairs the help list with a live copy of the game loop. Most fields are filled
 * lazily on the first timer tick, so only onCreate, initStartData and the tick itself are expected
 * to create them.
 */
public class Help extends Activity {



    //Базовые классы програмы

    private final String TAG = "Help";
    /**
     * Holds this activity and is set in onCreate. Dialogs are built on it, and the tick casts it
     * back to Activity to check isFinishing before showing them.
     */
    private Context m_Context;


    //Глобальные переменные програмы

    private boolean m_ButtonBackTouch=false;//при нажатии кнопки назад=true, для того, чтобы не остановить службу воспроизведения музыки
    /**
     * Is null while the game is paused. A cancelled java.util.Timer cannot schedule again, so
     * every speed change cancels the old timer and builds a new one before RecoverTimer runs.
     */
    private Timer myTimer;//глобальный таймер
    /**
     * Exactly one of m_pause, m_play and m_doubleplay is set to true by each handler here.
     * RecordMainData saves them as buttonindex 1, 2 or 3, and initStartData maps that index back.
     */
    private Boolean m_pause=false;//пауза
    private Boolean m_play=true;//старт
    private Boolean m_doubleplay=false;//ускорялка
    /**
     * Created when the activity is constructed on the main thread, so it is bound to the main
     * looper. Both the tick body and the dialog pass run through it, and onPause and onDestroy
     * clear its queue.
     */
    private final Handler uiHandler = new Handler();//глабальный хендлер
    /**
     * Built only from strings, and also stored as a string, so the amounts carry no binary
     * rounding from double.
     */
    public BigDecimal m_MONEY= new BigDecimal("0");//деньги
    /**
     * Clamped to 0..100 at the start of each tick. Penalties and bonuses applied later in the same
     * tick can move it past those bounds until the next tick clamps it again.
     */
    private float m_POPULARITY=50;//рейтинг
    /**
     * Added to the population on every tick. On the first tick of a screen instance it is replaced
     * once by the value from PopulationRegulation.
     */
    private float m_POPULATION_PLUS=50;//население
    /**
     * Added to money on every tick. The restart and game-over paths set it back to 5000.
     */
    public double m_PLUSPLUS=5000;//прибыль
    private int m_YEAR=2016;//год
    private int m_MONTH=0;//месяц
    private int m_DAY=1;//день
    /**
     * Starts at 2 so the very first tick builds a news line. After that, the counter makes news
     * appear on every third tick.
     */
    private int m_CountForNews=2;//задержка на новости
    /**
     * A comma-separated list of city names. The disaster roll splits it and picks one entry at
     * random.
     */
    private String m_city;//список городов для дисастера

    /**
     * Starts from StartData in onCreate so the loss thresholds can be derived from it.
     * initStartData then replaces it with the saved value when a saved row exists.
     */
    private BigDecimal m_POPULATION;//население
    /**
     * Kept as decimal strings so each comparison can wrap them in a new BigDecimal. Both are fixed
     * in onCreate from the starting population and are not recomputed later.
     */
    private String PopulationForLose;//минимальное население для проигрыша
    private String PopulationForMinimum;//минимальное население для отображении информации о плохой стране и предложении о помоще

    /**
     * Rebuilt from m_YEAR, m_MONTH and m_DAY in every initStartData call. Each tick advances it by
     * one day, and the tick copies the result back into those three fields.
     */
    private Calendar m_calendar;//календарь
    /**
     * Indexed by the country index that AttackUs returns, to name the attacker in the attack
     * dialogs.
     */
    private String[] nameCountry;//Список стран-соседей

    //Глобальные классы програмы
    private Parametrs m_parametrs;//автоматические настройки програмы
    /**
     * Obtained through getInstance. It serves the generalinfo table that this screen reads and
     * writes, and also the reset done by DeleteData.
     */
    private DBHelper m_DBHelper;//Бд для хранения данных
    /**
     * Created in onCreate. Each tick calls InitAllData with m_NFD, so that helper must already be
     * built earlier in the same tick.
     */
    private TradeGenerate m_TradeGenerate;//Обозначение цены товара после запуска бд
    /**
     * Groups thousands with the default locale's separator and no decimals, for example 1234567
     * becomes "1,234,567". The disaster dialog uses it for people counts and costs.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");//Формат для суммы
    private Disaster m_Disaster;//класс дисастера

    /**
     * These three military helpers are created on the first tick. AttackUs and WarBetweenCountry
     * both take the same GeneralStaffArmy instance.
     */
    private GeneralStaffArmy m_GeneralStaffArmy=null;//класс за армию
    private AttackUs m_AttackUs=null;//нападение на дружественные страны
    private WarBetweenCountry m_WarBetweenCountry=null;//война между стран-соседей

    //равенства классов экономники
    private ChemicalIndustryDialog m_CID=null;
    /**
     * This field and the other economy helpers around it are created on the first tick with this
     * activity as their only non-null reference argument. Each tick calls UpdateDataBuilding on
     * each of them, and onPause calls SaveDataToBD on each one that exists.
     */
    private ElectricalpowerDialog m_EPD=null;
    private EngineeringDialog m_ED=null;
    private FerrousMetallurgyDialog m_FMD=null;
    private FoodIndestryDialog m_FID=null;
    private FuelIndustryDialog m_FUID=null;
    private GlassIndustryDialog m_GID=null;
    private LightIndustryDialog m_LID=null;
    private MedicalDialog m_MEDD=null;
    private MilitaryIndustryDialog m_MLID=null;
    private NonFerrousMetallDialog m_NFD=null;
    private TimberIndustryDialog m_TID=null;

    /**
     * Built on the first tick with the population at that moment. Each tick rolls GetProbability,
     * and a positive roll leads to SearchId now and GetDialogAdvice in the dialog pass.
     */
    private Adviser m_Adviser=null;//равенство класс за экономические задачки


    //Интерфейс програмы

    private ImageView m_pause_IV;//пауза
    private ImageView m_play_IV;//старт
    private ImageView m_doubleplay_IV;//ускорялка
    private TextView m_TV_Money;//деньги
    private TextView m_TV_Popularity;//рейтинг
    /**
     * Despite its name, this view shows the population in millions. It turns red below
     * PopulationForMinimum.
     */
    private TextView m_TV_Corruption;//население
    private TextView m_DATE_TV;//дата
    /**
     * Updated only on ticks that produce a non-empty news string, so the last news line stays
     * visible between news ticks.
     */
    private TextView m_NEWS_TV;//для отображения текущих новостей

    //Система формул данных

    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");//точность выражения рейтинга
    /**
     * Created once per screen instance with the population of its first tick. Each tick subtracts
     * GetCurrentKoffForRating from popularity.
     */
    private PopularityDrop m_PopularityDrop;//вычисление выражения рейтинга
    private PopulationRegulation m_PopulationRegulation;//вычисление выражения увеличения/уменьшения населения

    //Рандомные события

    private Epidemic m_Epidemic = null;//эпидемия в стране
    /**
     * m_Manifestation and m_Zabastovka are recreated by every initStartData call with the current
     * income and city list. Each tick rolls them, and the dialog pass applies their penalties.
     */
    private Manifestation m_Manifestation;//манифестация в городах
    private Zabastovka m_Zabastovka;// в городах забастовка

    /**
     * Its flags m_ratingshop, m_disastershop and m_warshop switch features off here. When
     * m_ratingshop is 1, popularity is pinned at 100. A non-zero m_disastershop skips the disaster
     * roll, and a non-zero m_warshop skips attacks on the player.
     */
    private PremiumShop m_PremiumShop=null;//класс магазина

    /**
     * Tracks two latches, one for low popularity and one for low population. These make each
     * warning dialog be requested once per dip instead of on every tick.
     */
    private DialogHelpMinRes m_DialogHelpMinRes=null;//оповещении о гос-ных кризисах в стране


    //Насторойки Кнопок класса Help

    public void TopMenu(View v) {
        // Each of the three speed cases acts only if its mode is not already active. Re-tapping
        // the current mode therefore keeps the running timer and its schedule.
        switch (v.getId()){
            case R.id.pause:
                if (!m_pause ) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV .setImageResource(R.mipmap.ic_speed);
                    m_pause =true;
                    m_play=false;
                    m_doubleplay=false;
                    // Pausing cancels the timer and leaves it null. Play and double speed later
                    // recreate it, and onResume recreates it as well.
                    if (myTimer!=null) {
                        myTimer.cancel();
                    }

                    myTimer =null;
                }
                break;
            case R.id.play:
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV .setImageResource(R.mipmap.ic_speed);
                    m_pause =false;
                    m_play=true;
                    m_doubleplay=false;
                    if (myTimer!=null) {
                        myTimer.cancel();
                    }
                    myTimer =null;
                    // A fresh Timer is required because the cancelled one would reject new tasks.
                    // The mode flags are set first because RecoverTimer reads m_doubleplay to
                    // choose the period, which here is 3000 ms.
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.doubleplay:
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV .setImageResource(R.mipmap.ic_speed_active);
                    m_pause =false;
                    m_play=false;
                    m_doubleplay=true;
                    if (myTimer!=null) {
                        myTimer.cancel();
                    }
                    myTimer =null;
                    // Same sequence as normal play, but m_doubleplay is already true, so
                    // RecoverTimer schedules a 1000 ms period.
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            case R.id.imageView21:
                // Marks the move to another screen of the app. This makes onPause skip sending the
                // pause command to the music service.
                m_ButtonBackTouch=true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            case R.id.imageView:
                // Builds the settings menu dialog with its five buttons: restart, settings, help,
                // an external web page and exit.
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final LinearLayout linearLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings,null);

                // Keeps a reference to the activity for the nested listeners, where this refers to
                // the listener, so they can reach getWindow and use it as an Intent context.
                final Help MA=this;

                Button ButtonRestartAllData=(Button) linearLayout.findViewById(R.id.button10);
                ButtonRestartAllData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the menu first so that only the confirmation dialog stays on
                        // screen.
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout layoutRestart = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent,null);

                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // Makes the dialog at least 60% of the visible window width, for example a
                        // 1080 px wide frame gives 648 px.
                        layoutRestart.setMinimumWidth((int)(displayRectangle.width() * 0.6f));
                        TextView TV_for_setText = (TextView) layoutRestart.findViewById(R.id.textView230);
                        TV_for_setText.setText((getResources().getString(R.string.restartmsg)));

                        layoutRestart.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Resets the in-memory game to its starting values and stops the
                                // timer before the stored data is wiped and the app relaunched.
                                m_MONEY= new BigDecimal("0");
                                m_PLUSPLUS=5000;
                                m_pause=false;
                                m_play=true;
                                m_doubleplay=false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY=50;
                                m_POPULATION= new BigDecimal("0");
                                m_POPULATION_PLUS=50;
                                m_YEAR=2016;
                                m_MONTH=0;
                                m_DAY=1;
                                if (myTimer!=null) {
                                    myTimer.cancel();
                                }
                                myTimer =null;
                                // The wipe happens before the relaunch, so the next screen to load
                                // game data does not find the old state.
                                m_DBHelper.DeleteData();
                                // CLEAR_TOP makes the app's launch activity come to the front with
                                // the activities above it removed. m_ButtonBackTouch keeps the
                                // music running through the change.
                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch=true;
                                startActivity(i);
                                DialogRestart.dismiss();
                            }
                        });

                        layoutRestart.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Declining only closes the confirmation. Nothing has been reset
                                // at this point.
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(layoutRestart);
                        DialogRestart.show();

                    }
                });
                Button ButtonSettings=(Button) linearLayout.findViewById(R.id.button19);
                ButtonSettings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LinearLayout dialog_for_message = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs,null);

                        Rect displayRectangle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The parameters dialog is at least 80% of the visible width, for example
                        // 864 px on a 1080 px frame.
                        dialog_for_message.setMinimumWidth((int)(displayRectangle.width() * 0.8f));

                        final ImageView ButtonMusic=(ImageView) dialog_for_message.findViewById(R.id.imageView52);
                        // The icon is changed only when music is off. Otherwise the layout's
                        // default image is kept.
                        if (m_parametrs.m_StatusMusic==0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggles the saved music flag between 0 and 1. It starts the
                                // service with the "TEXT_START" command or stops it outright, so
                                // the setting takes effect at once.
                                if (m_parametrs.m_StatusMusic==0){
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                }
                                else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });

                        final ToggleButton ButtonMap=(ToggleButton)dialog_for_message.findViewById(R.id.toggleButton);
                        // The map and economy switches keep their saved 0/1 flags in step with the
                        // checked state. Each tap reads the saved flag, not the button's state.
                        if (m_parametrs.m_StatusMap==1) {
                            ButtonMap.setChecked(true);
                        }
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap==0){
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                }
                                else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });

                        final ToggleButton ButtonDialogEconomy=(ToggleButton)dialog_for_message.findViewById(R.id.toggleButton2);
                        // This flag controls whether the dialog pass shows the economy helpers'
                        // DialogInform messages.
                        if (m_parametrs.m_StatusDialogEconomy==0) {
                            ButtonDialogEconomy.setChecked(false);
                        }
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy==0){
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                }
                                else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });

                        dialog.setContentView(dialog_for_message);

                        dialog.show();

                    }
                });
                Button ButtonHelp=(Button) linearLayout.findViewById(R.id.button11);
                ButtonHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts another instance of this same screen on top. The flag keeps the
                        // music running through the change.
                        blankPolice.dismiss();
                        m_ButtonBackTouch=true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });
                Button ButtonDevGroup=(Button) linearLayout.findViewById(R.id.button5);
                ButtonDevGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Opens an external web page with ACTION_VIEW, handled by whatever app
                        // claims the link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage")));
                    }
                });
                Button ButtonExit=(Button) linearLayout.findViewById(R.id.button12);
                ButtonExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Sends the user to the home screen. This does not finish the activity, so
                        // onPause saves the game as usual.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(linearLayout);
                blankPolice.show();
                break;
        }
    }

    /**
     * Writes the current speed mode, money, income, city list, popularity, population, growth and
     * date into the generalinfo row whose id is 1, inside one transaction. It only updates that
     * row, so if the row does not exist nothing is written. onPause calls it after the timer has
     * stopped, so no tick changes the values halfway through the write.
     */
    private void RecordMainData() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();
            // Stores the mode as 1 for pause, 2 for play and 3 for double speed. initStartData
            // treats any other value as double speed.
            if (m_pause ) {
                contentValues.put("buttonindex", 1);
            } else if (m_play) {
                contentValues.put("buttonindex", 2);
            } else {
                contentValues.put("buttonindex", 3);
            }
            // Money and population are stored as strings, so their full BigDecimal precision
            // survives the round trip.
            contentValues.put("money", m_MONEY.toString());
            contentValues.put("plusplus", m_PLUSPLUS);
            contentValues.put("city", m_city);
            contentValues.put("popularity", m_POPULARITY);
            contentValues.put("population", m_POPULATION.toString());
            contentValues.put("populationplus", m_POPULATION_PLUS);
            contentValues.put("year", m_YEAR);
            contentValues.put("month", m_MONTH);
            contentValues.put("day", m_DAY);

            db.update("generalinfo", contentValues, "id = 1", null);
            // Marks the transaction as successful only if the update did not throw. Otherwise
            // endTransaction rolls it back.
            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
        }
    }


//Запуск таймера

    private void RecoverTimer() {
        // Each tick is one game day, every 1000 ms at double speed and every 3000 ms otherwise.
        // The first tick fires immediately. Before calling, myTimer must be non-null, and onCreate
        // and initStartData must already have run.
        long k;
        if (m_doubleplay) {
            k=1000;
        } else {
            k=3000;
        }

        // Captured so that helpers and dialogs built inside the nested anonymous classes receive
        // the activity itself.
        final Help army=this;
        //Запуск нового таймера
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer only posts the tick to uiHandler, so it runs on the main thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    // The double is converted through its decimal string so the BigDecimal gets
                    // the short value. For example, 5000.0 adds exactly 5000.0, not a binary
                    // expansion.
                    m_MONEY=m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                    m_POPULATION=m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                    // Calendar rolls over months and years by itself, so the last day of a month
                    // moves to day 1 of the next.
                    m_calendar.add(Calendar.DAY_OF_MONTH, 1);
                    // A plus sign is written only when income is zero or positive. For an income
                    // of 5000, the label is the formatted money, then " (+", the formatted 5000
                    // and ")".
                    String znak=" (+";
                    if (m_PLUSPLUS<0) {
                        znak = " (";
                    }

                    if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);

                    final String MONEY = MyApplication.foundStringNumber(m_MONEY)+znak+MyApplication.foundStringNumberDouble(m_PLUSPLUS)+")";//переводим для отображения в понятный вид
                    String POPULATION_T;
                    // Shows the population in millions. For example, 12,340,000 is divided with
                    // half-up rounding to two decimals, giving 12.34, which the format shows as
                    // "12.3".
                    BigDecimal BD=m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                    POPULATION_T = DF_For_Popularity.format(BD)+" "+getResources().getString(R.string.amount40);

                    if (m_PopularityDrop == null) {
                        m_PopularityDrop = new PopularityDrop(m_Context,m_POPULATION);
                        m_PopularityDrop.UpdatePopularity();
                    }
                    m_POPULARITY=m_POPULARITY-m_PopularityDrop.GetCurrentKoffForRating();


                    // Clamps popularity into 0..100, with the premium rating purchase forcing 100.
                    // The clamp applies only here, before this tick's penalties.
                    if (m_POPULARITY>100.0f || m_PremiumShop.m_ratingshop==1) m_POPULARITY = 100;//не может быть выше 100 и ниже 0
                    else if (m_POPULARITY<0) m_POPULARITY = 0;

                    final String POPULARITY = DF_For_Popularity.format(m_POPULARITY)+"%";

                    // Calendar months are zero-based, so one is added for display.
                    final int month=m_calendar.get(Calendar.MONTH)+1;

                    //В дальностном случа обнавляемем и день с месяцем для формата
                    //30.11.2015
                    String tmp_dey;
                    String tmp_month;
                    // Day and month are zero-padded to two digits, for example day 5 of month
                    // index 2 gives "05.03." followed by the year.
                    if (m_calendar.get(Calendar.DAY_OF_MONTH)<10)	tmp_dey = "0"+String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                    else tmp_dey = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));

                    if (month<10) tmp_month = "0"+String.valueOf(month);
                    else tmp_month=String.valueOf(month);

                    final String formattedDate=tmp_dey+"."+tmp_month+"."+m_calendar.get(Calendar.YEAR);

                    // Copies the advanced calendar back into the fields that RecordMainData saves
                    // and the helpers read below.
                    m_YEAR=m_calendar.get(Calendar.YEAR);
                    m_MONTH=m_calendar.get(Calendar.MONTH);

                    m_DAY=m_calendar.get(Calendar.DAY_OF_MONTH);

                    // Gets a figure for the news builder by dividing the population by 50000. The
                    // int 4 is the rounding mode ROUND_HALF_UP, and the result keeps the
                    // population's scale, so 1,000,000 gives 20.
                    int amount_people_fornews=(int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());


                    String newsResult;
                    // With the counter starting at 2, the ticks go news, empty, empty, news and so
                    // on. The counter is not saved, so every new screen instance opens with a news
                    // line.
                    if (m_CountForNews==2) {
                        //Анализ текущей ситуации и добавление новости
                        MainNews mainNews = new MainNews(m_Context, m_city,amount_people_fornews,m_DAY,month);
                        newsResult = mainNews.getNews();
                        m_CountForNews=0;
                    } else {
                        newsResult = "";
                        m_CountForNews++;
                    }





                    // Runs once per screen instance. The growth it gives replaces
                    // m_POPULATION_PLUS from the next tick on and is then saved.
                    if (m_PopulationRegulation == null) {
                        m_PopulationRegulation = new PopulationRegulation(m_Context,m_POPULATION);
                        m_PopulationRegulation.UpdatePopulation();
                        m_POPULATION_PLUS=m_PopulationRegulation.GivePopularity();
                    }

                    //Низкий рейтинг у правительства в стране
                    if (m_DialogHelpMinRes==null) {
                        m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, army);
                    }


                    // Asks for the warning only when popularity first drops below 30 while the
                    // latch is clear. SetPopularity(1) sets the latch, so later ticks of the same
                    // dip set the show flag to 0 instead.
                    if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity!=1) {

                        m_DialogHelpMinRes.SetPopularity(1);
                        m_DialogHelpMinRes.Set_Is_Show_Popularity(1);

                    } else {
                        m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                    }

                    // The latch is cleared only when popularity rises above 30. A value of exactly
                    // 30 neither raises the warning nor re-arms it.
                    if (m_POPULARITY > 30){
                        m_DialogHelpMinRes.SetPopularity(0);
                    }

                    //мало население в стране

                    if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0 && m_DialogHelpMinRes.m_population!=1) {

                        // Same latch scheme for population below PopulationForMinimum. The warning
                        // is requested once per dip, and it is re-armed only once the population
                        // is above the threshold again.
                        m_DialogHelpMinRes.SetPopulation(1);
                        m_DialogHelpMinRes.Set_Is_Show_Population(1);

                    } else {
                        m_DialogHelpMinRes.Set_Is_Show_Population(0);
                    }

                    if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0) m_DialogHelpMinRes.SetPopulation(0);

                    if (m_Adviser==null) {
                        m_Adviser = new Adviser(m_POPULATION,m_Context, army);
                    }

                    // The adviser's roll happens here. Its dialog is only opened in the dialog
                    // pass, after this tick's state updates.
                    boolean statusAdviser=m_Adviser.GetProbability();

                    if (statusAdviser) {
                        m_Adviser.SearchId();
                    }

                    if (m_CID==null) {
                        m_CID=new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    // Each UpdateDataBuilding call receives the new date and returns whether that
                    // industry has a message to show. The twelve results are held until the dialog
                    // pass, which checks the economy-dialog setting.
                    boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_EPD==null) {
                        m_EPD=new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null,null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_ED==null) {
                        m_ED=new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_FMD==null) {
                        m_FMD=new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null,
                                null, null, null, null, null, null, null, null, null, army, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);


                    if (m_FID==null) {
                        m_FID=new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null,null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);


                    if (m_FUID==null) {
                        m_FUID=new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_GID==null) {
                        m_GID=new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_LID==null) {
                        m_LID=new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_MEDD==null) {
                        m_MEDD=new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_MLID==null) {
                        m_MLID=new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_NFD==null) {
                        m_NFD=new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null,null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                    if (m_TID==null) {
                        m_TID=new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null,
                                null, null, null, null, null, null, null, null, army, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null);
                    }
                    boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);



                    boolean statusTrade=false;

                    // Must follow the creation of m_NFD above, because that helper is passed in. A
                    // trade counts only if a probability roll passes, a country is found,
                    // ID_Country is not -1 and CheckData succeeds, and only then are the goods and
                    // price updated.
                    m_TradeGenerate.InitAllData(m_POPULATION,m_NFD,m_YEAR,m_MONTH,m_DAY);

                    if (m_TradeGenerate.GetProbability()) {

                        m_TradeGenerate.GetCountry();
                        if (m_TradeGenerate.ID_Country!=-1 && m_TradeGenerate.CheckData()) {

                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            statusTrade = true;
                        }

                    }

                    // Results are copied into final locals so the dialog Runnable below can
                    // capture this tick's values.
                    final boolean finalstatusTrade=statusTrade;



                    // Manifestation and Zabastovka roll their chance here. Their dialogs and
                    // penalties are applied later, in the Runnable posted below.
                    m_Manifestation.GetProbability();
                    final boolean manifestBoolean=m_Manifestation.GetEvent();
                    if (manifestBoolean) {
                        m_Manifestation.GetString();
                    }

                    m_Zabastovka.GetProbability();
                    final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                    if (m_ZabastovBoolean) {
                        m_Zabastovka.GetString();
                    }

                    // Created once with the city list and income of the first tick. GetProcent
                    // runs on every tick, and the dialog pass applies its money, popularity and
                    // people losses whenever statusEpidemic reads false.
                    if (m_Epidemic==null) {
                        m_Epidemic = new Epidemic(m_Context,army,m_city,m_PLUSPLUS);
                    }
                    m_Epidemic.GetProcent();

                    // Asks for a disaster percentage only while none is set and the premium
                    // disaster purchase is absent.
                    if (m_Disaster.m_Procent==0 && m_PremiumShop.m_disastershop==0) {
                        Log.e("Help","m_Disaster.m_Procent");
                        m_Disaster.GetProcent(m_POPULATION);
                    }

                    boolean statusDisaster=false;
                    double m_CostDisaster=0;
                    int m_AmountPeople=0;
                    String m_titleDisaster=null;
                    float m_ProcentDisaster=0;



                    int m_indexCityDisaster=0;
                    String[] cityread = new String[0];

                    // On a disaster, the cost is worked out from the current income, and the
                    // people count, title and popularity change are read now. Nothing is deducted
                    // until the player answers the dialog.
                    if (m_PremiumShop.m_disastershop==0 && m_Disaster.GetProbability()) {
                        statusDisaster=true;
                        m_CostDisaster=m_Disaster.GetCost(m_PLUSPLUS);
                        m_AmountPeople=m_Disaster.AmountPeople();
                        m_titleDisaster=m_Disaster.getTitle();
                        m_ProcentDisaster=m_Disaster.getPopularity();

                        Random random = new Random();
                        //определяем массив по заранее выбранных городах
                         cityread = m_city.split(",");
                        // Picks an index from 0 to length-1, so for "A,B,C" the city is one of the
                        // three entries.
                        m_indexCityDisaster = random.nextInt(cityread.length);
                    }

                    // Copied into final locals for the dialog code. When there is no disaster, the
                    // empty city array and zero values are captured but never read, because that
                    // branch is skipped.
                    final boolean finalStatusDisaster=statusDisaster;
                    final String m_titleDisaster_final=m_titleDisaster;
                    final int m_indexCityDisaster_final=m_indexCityDisaster;
                    final int m_AmountPeople_final=m_AmountPeople;
                    final String[] finalCityDisaster = cityread;
                    final double m_CostDisaster_final=m_CostDisaster;
                    final float m_ProcentDisaster_final=m_ProcentDisaster;


                    //Проверка на нападение на страну

                    if (m_GeneralStaffArmy==null) {
                        // GeneralStaffArmy counts months 1 to 12, so the zero-based month is
                        // shifted first.
                        int monthForArmy = m_MONTH+1;//т.к. нумерация месяц с 0 а наш класс от 1 до 12
                        m_GeneralStaffArmy=new GeneralStaffArmy(m_Context);
                        m_GeneralStaffArmy.UpdateData(m_DAY, monthForArmy, m_YEAR);
                    }

                    if (m_AttackUs==null) {
                        m_AttackUs=new AttackUs(m_Context,m_GeneralStaffArmy);
                    }

                    boolean attackBoolean=false;
                    int IndexNApad=0;
                    boolean boolean_Victory=false;
                    boolean boolean_Proverka_Lose=false;

                    // The attack helper receives the new date on every tick before it rolls.
                    m_AttackUs.m_YEAR=m_YEAR;
                    m_AttackUs.m_MONTH=m_MONTH;
                    m_AttackUs.m_DAY=m_DAY;

                    // Attacks on the player are rolled only without the premium war purchase. A
                    // valid attacker leads either to the treaty path, which is a defence with no
                    // battle, or to a simulated battle whose result picks the win or loss dialog.
                    if (m_PremiumShop.m_warshop==0 && m_AttackUs.GetRandom()) {

                        IndexNApad=m_AttackUs.GetCountry();
                        if (m_AttackUs.CheckCountryIs(IndexNApad)) {
                            attackBoolean=true;
                            boolean_Proverka_Lose=m_AttackUs.CheckCountryDogovor(IndexNApad);
                            if (!boolean_Proverka_Lose) {
                                boolean_Victory=m_AttackUs.AttackCountry(IndexNApad);
                            }
                        }
                    }

                    final boolean finalAttackBoolean=attackBoolean;
                    final int finalIndexNApad=IndexNApad;
                    final boolean finalBoolean_Victory=boolean_Victory;
                    final boolean finalBoolean_Proverka_Lose=boolean_Proverka_Lose;


                    //Отслеживаем нападает ли страна на страну-соседям

                    if (m_GeneralStaffArmy==null) {
                        int monthForWar = m_MONTH + 1;
                        m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                        m_GeneralStaffArmy.UpdateData(m_DAY, monthForWar, m_YEAR);
                    }

                    if (m_WarBetweenCountry==null) m_WarBetweenCountry=new WarBetweenCountry(m_Context,m_GeneralStaffArmy);

                    boolean boolean_WarBetweenCountry=false;
                    // Wars between neighbouring countries run whatever the premium war flag is.
                    // The full chain of finding a country, checking it, reading army data and
                    // simulating the attack runs only after a positive roll, and the dialog is
                    // shown later.
                    m_WarBetweenCountry.m_YEAR=m_YEAR;
                    m_WarBetweenCountry.m_MONTH=m_MONTH;
                    m_WarBetweenCountry.m_DAY=m_DAY;

                    if (m_WarBetweenCountry.GetRandom()) {
                        m_WarBetweenCountry.FindCountryForAttack();
                        if (m_WarBetweenCountry.CheckCountry()) {
                            m_WarBetweenCountry.FindIndexCountry();
                            m_WarBetweenCountry.GetDataForArmy();
                            m_WarBetweenCountry.SimulateAttack();
                            boolean_WarBetweenCountry=true;
                        }
                    }

                    final boolean finalwarBetweenCountryResult=boolean_WarBetweenCountry;


                    //Вывод изменений в основом интерфейсе

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after the rest of the tick has finished on the main thread. It
                            // refreshes the labels, then applies the event penalties and opens the
                            // dialogs, so everything rolled above shows at once.
                            m_TV_Money.setText(MONEY);
                            m_TV_Corruption.setText(POPULATION_T);
                            m_TV_Popularity.setText(POPULARITY);

                            // Popularity turns red below 30 and population turns red below
                            // PopulationForMinimum. Otherwise both are white.
                            if (m_POPULARITY<30) {
                                m_TV_Popularity.setTextColor(Color.parseColor("#e00000"));
                            } else {
                                m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                            }

                            if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0) {
                                m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                            } else {
                                m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                            }

                            m_DATE_TV.setText(formattedDate);

                            // Empty news on non-news ticks keeps the previous headline instead of
                            // clearing it.
                            if (!newsResult.equals("")) {
                                m_NEWS_TV.setText(newsResult);
                            }

                            // The protest's money and popularity costs are applied as soon as its
                            // dialog opens, not when the player closes it.
                            if (manifestBoolean) {
                                m_Manifestation.ShowDialog();
                                m_MONEY=m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                                m_POPULARITY-=m_Manifestation.GetPopularity();
                            }
                            if (finalstatusTrade) {
                                m_TradeGenerate.ShowDialog();
                            }

                            // A strike takes away popularity but no money.
                            if (m_ZabastovBoolean) {
                                m_Zabastovka.ShowDialog();
                                m_POPULARITY-=m_Zabastovka.GetPopularity();
                            }

                            if (finalwarBetweenCountryResult) {
                                m_WarBetweenCountry.ShowDialog();
                            }

                            // The show flag is cleared before the dialog opens, so even if the
                            // Runnable ran again the same warning would not be shown twice.
                            if (m_DialogHelpMinRes.m_Is_Show_popularity==1) {
                                m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                                m_DialogHelpMinRes.ShowDialogPopularity();
                            }

                            if (m_DialogHelpMinRes.m_Is_Show_population==1) {
                                m_DialogHelpMinRes.Set_Is_Show_Population(0);
                                m_DialogHelpMinRes.ShowDialogPopulation();
                            }

                            if (statusAdviser) {
                                m_Adviser.GetDialogAdvice();
                            }

                            if (!m_Epidemic.statusEpidemic) {
                                m_Epidemic.ShowDialog();
                                m_MONEY=m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                                m_POPULARITY-=m_Epidemic.GetPopularity();
                                m_POPULATION=m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                            }

                            // Industry messages appear only when the economy-dialog setting is 1.
                            // When it is 0, the updates above still happen, silently.
                            if (m_parametrs.m_StatusDialogEconomy==1) {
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

                            // Only the branch chosen by the attack helper runs. A treaty shows the
                            // defence dialog with no losses, a win costs people, and a loss wipes
                            // out all money (subtracting money from itself leaves zero), takes 0.3
                            // popularity points and costs more people.
                            if (finalAttackBoolean) {
                                if (finalBoolean_Proverka_Lose) {
                                    m_AttackUs.DialogDefense(nameCountry[finalIndexNApad]);
                                }
                                else if (finalBoolean_Victory) {
                                    m_AttackUs.DialogWin(nameCountry[finalIndexNApad]);
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                } else {
                                    m_AttackUs.DialogLose(nameCountry[finalIndexNApad]);
                                    m_MONEY=m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY-=0.3f;
                                    m_POPULATION=m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }

                            if (finalStatusDisaster) {

                                // The disaster dialog cannot be closed by touching outside it or
                                // by pressing Back, so the player has to pick one of its two
                                // answers.
                                final Dialog disasterDialog = new Dialog(m_Context);
                                disasterDialog.setCanceledOnTouchOutside(false);
                                disasterDialog.setCancelable(false);
                                disasterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                LinearLayout disaster = (LinearLayout) View.inflate(m_Context,R.layout.dialogdisaster,null);

                                Rect displayRectangle = new Rect();
                                Window window = army.getWindow();
                                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                                disaster.setMinimumWidth((int)(displayRectangle.width() * 0.6f));

                                TextView title =(TextView) disaster.findViewById(R.id.textView224);
                                title.setText(m_titleDisaster_final);

                                TextView city =(TextView) disaster.findViewById(R.id.textView230);
                                // Shows the city drawn on this tick, using the index and array
                                // captured from the roll.
                                city.setText(String.format(m_Context.getResources().getString(R.string.disaster1),finalCityDisaster[m_indexCityDisaster_final]));

                                TextView amountPeople =(TextView) disaster.findViewById(R.id.textView232);
                                amountPeople.setText(String.format(m_Context.getResources().getString(R.string.disaster2),dfPopulation.format(m_AmountPeople_final)));

                                TextView coast =(TextView) disaster.findViewById(R.id.textView234);
                                coast.setText(String.format(m_Context.getResources().getString(R.string.disaster3),dfPopulation.format(m_CostDisaster_final)));

                                // Accepting the disaster loses its popularity share and the
                                // affected people, and no money is spent.
                                disaster.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        m_POPULARITY=m_POPULARITY-m_ProcentDisaster_final;
                                        m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountPeople_final)));
                                        disasterDialog.dismiss();
                                    }
                                });
                                disasterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface arg0) {
                                        m_POPULARITY=m_POPULARITY-m_ProcentDisaster_final;
                                        m_POPULATION=m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountPeople_final)));
                                        disasterDialog.dismiss();
                                    }
                                });
                                // Paying the cost keeps the people and adds the popularity share.
                                // This can push popularity above 100 until the next tick clamps
                                // it.
                                disaster.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        m_MONEY=m_MONEY.subtract(new BigDecimal(Double.toString(m_CostDisaster_final)));
                                        m_POPULARITY=m_POPULARITY+m_ProcentDisaster_final;
                                        disasterDialog.dismiss();
                                    }
                                });

                                disasterDialog.setContentView(disaster);
                                // Skips showing the dialog while the activity is finishing,
                                // because its window can no longer host one.
                                if(!((Activity) m_Context).isFinishing()) {
                                    disasterDialog.show();
                                }

                            }

                            // The game is lost when the population falls below one eighth of the
                            // starting population. The timer stops, and closing the message by
                            // cancelling it resets the game, wipes the stored data and relaunches
                            // the app.
                            if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0) {
                                m_pause=true;
                                m_play=false;
                                m_doubleplay=false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                                m_play_IV.setImageResource(R.mipmap.ic_play);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                if (myTimer!=null) {
                                    myTimer.cancel();
                                }
                                myTimer =null;

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);
                                alertDialogBuilder.setMessage(getResources().getString(R.string.buntypopulation));
                                // The reset runs from the cancel callback, because the dialog has
                                // no buttons and is closed by pressing Back or touching outside
                                // it.
                                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        m_PLUSPLUS=5000;
                                        m_pause=false;
                                        m_play=true;
                                        m_doubleplay=false;
                                        m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                        m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                        m_POPULARITY=50;
                                        m_POPULATION= new BigDecimal("0");
                                        m_POPULATION_PLUS=50;
                                        m_YEAR=2016;
                                        m_MONTH=0;
                                        m_DAY=1;
                                        if (myTimer!=null) {
                                            myTimer.cancel();
                                        }
                                        myTimer =null;
                                        m_DBHelper.DeleteData();
                                        m_ButtonBackTouch=true;
                                        Intent i = getBaseContext().getPackageManager()
                                                .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                    }
                                });
                                if(!((Activity) m_Context).isFinishing()) {
                                    alertDialogBuilder.show();
                                }
                            }

                            //Двойной Прогресс при революция ))
                            if (m_POPULARITY<=1) {

                                // The game is also lost when popularity falls to 1 or below. Two
                                // messages are chained, the second opening when the first is
                                // cancelled, and cancelling the second performs the same reset and
                                // relaunch as a population loss.
                                m_pause=true;
                                m_play=false;
                                m_doubleplay=false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                                m_play_IV.setImageResource(R.mipmap.ic_play);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                if (myTimer!=null) {
                                    myTimer.cancel();
                                }
                                myTimer =null;

                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);
                                alertDialogBuilder.setMessage(getResources().getString(R.string.protest2)+getResources().getString(R.string.protest3)+getResources().getString(R.string.protest4));
                                alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {

                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);
                                        alertDialogBuilder.setMessage(getResources().getString(R.string.protest5)+getResources().getString(R.string.protest6));
                                        alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {

                                                m_PLUSPLUS=5000;
                                                m_pause=false;
                                                m_play=true;
                                                m_doubleplay=false;
                                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                                m_POPULARITY=50;
                                                m_POPULATION= new BigDecimal("0");
                                                m_POPULATION_PLUS=50;
                                                m_YEAR=2016;
                                                m_MONTH=0;
                                                m_DAY=1;
                                                if (myTimer!=null) {
                                                    myTimer.cancel();
                                                }
                                                myTimer =null;
                                                m_DBHelper.DeleteData();
                                                m_ButtonBackTouch=true;
                                                Intent i = getBaseContext().getPackageManager()
                                                        .getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                startActivity(i);
                                            }
                                        });
                                        if(!((Activity) m_Context).isFinishing()) {
                                            alertDialogBuilder.show();
                                        }

                                    }
                                });
                                if(!((Activity) m_Context).isFinishing()) {
                                    alertDialogBuilder.show();
                                }

                            }

                        }
                    });
                    }
                });
                }
            },0, k);
    }

    //стартовое заполнение данных интерфейсов их бд

    private void initStartData() {

        // Loads the game from the first row of generalinfo, sets the speed buttons and fills the
        // labels. It then rebuilds the calendar and the protest and strike helpers. With no rows,
        // the current field values are kept. It runs on every onResume, so any value changed in
        // memory since the last save is replaced by the stored one.
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor = db.query("generalinfo",null,null,null,null,null,null);
        if (cursor != null && cursor.getCount() > 0) {
            if(cursor.moveToFirst()) {
                // Money and population are parsed back from the strings that RecordMainData wrote.
                m_MONEY=new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS=cursor.getDouble(cursor.getColumnIndex("plusplus"));
                m_POPULARITY=cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city=cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION=new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                m_POPULATION_PLUS=cursor.getFloat(cursor.getColumnIndex("populationplus"));
                m_YEAR=cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH=cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY=cursor.getInt(cursor.getColumnIndex("day"));

                // 1 is pause and 2 is play. Any other stored value selects double speed.
                int buttonIndex=cursor.getInt(cursor.getColumnIndex("buttonindex"));

                if (buttonIndex==1) {
                    m_pause =true;
                    m_play=false;
                    m_doubleplay=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (buttonIndex==2) {
                    m_play=true;
                    m_pause =false;
                    m_doubleplay=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else {
                    m_doubleplay=true;
                    m_pause =false;
                    m_play=false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }

                String znak=" (+";
                if (m_PLUSPLUS<0) {
                    znak = " (";
                }


                // Clamps to 0 first, then to 100 or to the premium rating, matching the tick's
                // rules for the loaded value.
                if (m_POPULARITY<0) {
                    m_POPULARITY = 0;
                }

                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);

                if (m_POPULARITY >100 || m_PremiumShop.m_ratingshop==1) m_POPULARITY = 100;

                final String MONEY = MyApplication.foundStringNumber(m_MONEY)+znak+MyApplication.foundStringNumberDouble(m_PLUSPLUS)+")";//переводим для отображения в понятный вид

                String POPULATION_T;
                BigDecimal BD=m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                POPULATION_T = DF_For_Popularity.format(BD)+ " "+getResources().getString(R.string.amount40);

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY)+"%";

                // The stored month is zero-based, like Calendar, so one is added only for the
                // label.
                final int month=m_MONTH+1;

                String tmp_dey;
                String tmp_month;
                if (m_DAY<10)	tmp_dey = "0"+String.valueOf(m_DAY);
                else tmp_dey = String.valueOf(m_DAY);

                if (month<10) tmp_month = "0"+String.valueOf(month);
                else tmp_month=String.valueOf(month);

                final String formattedDate=tmp_dey+"."+tmp_month+"."+m_YEAR;

                m_TV_Money.setText(MONEY);
                m_TV_Corruption.setText(POPULATION_T);
                m_TV_Popularity.setText(POPULARITY);

                if (m_POPULARITY<30) {
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                }

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0) {
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                }

                m_DATE_TV.setText(formattedDate);
            }
        }
        // The cursor is closed whether or not a row was read, before the calendar is rebuilt.
        if (cursor != null) cursor.close();
        // clear() resets the time fields so the calendar holds only the stored year, zero-based
        // month and day. The protest and strike helpers are then rebuilt with the income and
        // cities just loaded.
        m_calendar = Calendar.getInstance();
        m_calendar.clear();
        m_calendar.set(m_YEAR,m_MONTH,m_DAY);

        //Рандомное событие манифеста
        m_Manifestation=new Manifestation(m_Context, this,m_PLUSPLUS,m_city);

        //Рандомное событие забастовки
        m_Zabastovka=new Zabastovka(m_Context, this,m_PLUSPLUS,m_city);


    }



    /**
     * Lets the system finish this screen, then opens the main activity. The flag stops onPause and
     * onDestroy from pausing or stopping the music during this move.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        m_ButtonBackTouch=true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    /**
     * Sets up a fullscreen window that keeps the screen on, then builds the helpers that need the
     * starting data, the labels and their help popups, and the question-and-answer list. The game
     * state itself is loaded later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.help);

        m_Context=this;
        // Obtains the shared database helper before anything reads or writes game data.
        m_DBHelper = DBHelper.getInstance(m_Context);

        StartData startData=new StartData(m_Context);

        m_TradeGenerate=new TradeGenerate(m_Context,startData);

        // The loss thresholds come from the starting population, not the saved one, and stay fixed
        // for this screen instance.
        m_POPULATION =new BigDecimal(startData.GetPopulation());

        // The int 4 is the rounding mode ROUND_HALF_UP, and the scale stays that of the
        // population. A start of 8,000,000 gives a loss limit of 1,000,000 and a warning limit of
        // 2,666,667 (8,000,000 divided by 3, rounded half up).
        PopulationForLose=m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum=m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        // Массив о названиях стран
        nameCountry = getResources().getStringArray(R.array.country);

        //Рандомное событие стихийное бедствие
        m_Disaster = new Disaster(m_Context);


        // Sends the start command to the music service as soon as the screen is created, whatever
        // the saved music setting is.
        startService(new Intent(Help.this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

        // Tapping the money, popularity or population label opens a plain message explaining that
        // value.
        m_TV_Money=(TextView)findViewById(R.id.textView);
        m_TV_Corruption=(TextView)findViewById(R.id.textView3);
        m_TV_Popularity=(TextView)findViewById(R.id.textView2);

        //Доп.окошки помощи для понимании стади данных

        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);
                alertDialogBuilder.setMessage(getResources().getString(R.string.help24));
                alertDialogBuilder.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);
                alertDialogBuilder.setMessage(getResources().getString(R.string.help25));
                alertDialogBuilder.show();
            }
        });
        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_Context);
                alertDialogBuilder.setMessage(getResources().getString(R.string.help26));
                alertDialogBuilder.show();
            }
        });
        m_DATE_TV=(TextView) findViewById(R.id.textView4);
        m_NEWS_TV=(TextView) findViewById(R.id.textView222);


        m_pause_IV=(ImageView)findViewById(R.id.pause);
        m_play_IV=(ImageView)findViewById(R.id.play);
        m_doubleplay_IV=(ImageView)findViewById(R.id.doubleplay);

        // Sets the default icons with play active. initStartData replaces them in onResume
        // according to the saved mode.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        // группы
        String[] groups = getResources().getStringArray(R.array.faqtitle);
        String[] groups2 = getResources().getStringArray(R.array.faqmessage);
// коллекция для групп
        ArrayList<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
// коллекция для элементов одной группы
        ArrayList<Map<String, String>> childDataItem;
// коллекция для хранения данных о элементах
        ArrayList<ArrayList<Map<String, String>>> childData = new ArrayList<ArrayList<Map<String, String>>>();
// в итоге получится childData = ArrayList<childDataItem>
// список атрибутов группы или элемента
        Map<String, String> m;

        // Each FAQ title becomes one group. Group i is paired with the i-th entry of the messages
        // array, so the two arrays are expected to line up.
        for (String group : groups) {
            // заполняем список атрибутов для каждой группы
            m = new HashMap<String, String>();
            m.put("groupName", group);
            groupData.add(m);

        }
        // список аттрибутов групп для чтения
        String groupFrom[] = new String[] { "groupName" };
        // список ID view-элементов, в которые будет помещены аттрибуты
        // групп
        int groupTo[] = new int[] { android.R.id.text1 };
        // создаем коллекцию элементов для каждой группы
        for (String group : groups2) {
            // Each message forms a one-item child list. Its key must match childFrom below for the
            // adapter to find it.
            childDataItem = new ArrayList<Map<String, String>>();
            // заполняем список атрибутов для каждого элемента
            m = new HashMap<String, String>();
            m.put("phoneName", group);
            childDataItem.add(m);

            // добавляем в коллекцию коллекций
            childData.add(childDataItem);

        }
        String childFrom[] = new String[] { "phoneName" };
        int childTo[] = new int[] { android.R.id.text1 };
        // создаем адаптер
        SimpleExpandableListAdapter adapter = new SimpleExpandableListAdapter(
                this, groupData, R.layout.local_list_item, groupFrom, groupTo,
                childData, android.R.layout.simple_list_item_1, childFrom, childTo);
        // Настойка меню
        m_parametrs = new Parametrs(m_Context);

        // Binds the adapter, where groups use the app's own item layout and children use the
        // platform's simple one-line layout.
        ExpandableListView expandableListView=(ExpandableListView) findViewById(R.id.expandableListView);
        expandableListView.setAdapter(adapter);
    }

    /**
     * Clears any pending ticks or dialog Runnables so none run after the activity is gone. It
     * stops the music service unless the user is moving to another screen of the app.
     */
    @Override
    public void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }
        super.onDestroy();

    }

    /**
     * Stops the game loop before saving, so the stored state is a consistent snapshot. The main
     * row is saved first, then each economy helper that has been created.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the music only when the app itself is going to the background, not when the user
        // is moving between its screens.
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }

        //Останавливаем графический таймер
        if (myTimer!=null) {
            myTimer.cancel();
        }
        myTimer =null;
        // Drops ticks already queued on the handler. Otherwise they could change money or
        // population after the save, or open dialogs while paused.
        uiHandler.removeCallbacksAndMessages(null);

        if (m_POPULATION!=null) RecordMainData();


        // Helpers that have not been created yet are skipped, which happens if no tick ran since
        // onCreate.
        if (m_EPD!=null) m_EPD.SaveDataToBD();
        if (m_ED!=null) m_ED.SaveDataToBD();
        if (m_FMD!=null) m_FMD.SaveDataToBD();
        if (m_FID!=null) m_FID.SaveDataToBD();
        if (m_FUID!=null) m_FUID.SaveDataToBD();
        if (m_GID!=null) m_GID.SaveDataToBD();
        if (m_LID!=null) m_LID.SaveDataToBD();
        if (m_MEDD!=null) m_MEDD.SaveDataToBD();
        if (m_MLID!=null) m_MLID.SaveDataToBD();
        if (m_NFD!=null) m_NFD.SaveDataToBD();
        if (m_TID!=null) m_TID.SaveDataToBD();

        if (m_CID!=null) m_CID.SaveDataToBD();

        Log.e("Help","ONPAUSE");

    }

    /**
     * Reloads the state saved by onPause and restarts the timer unless the saved mode is pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
        // Clears the flag so the next pause from leaving the app pauses the music again.
        m_ButtonBackTouch=false;
        //Запускаем графический таймер
        myTimer = new Timer();
        // A Timer is created before loading even in pause mode. initStartData must run before
        // RecoverTimer, because the tick needs the rebuilt calendar and the protest and strike
        // helpers.
        initStartData();
        // In pause mode the new Timer is left unscheduled. The play and double buttons replace it
        // when pressed.
        if (m_play || m_doubleplay) {
            RecoverTimer();
        }

    }

}
