/*
 * Runs the ecology screen of the country simulation together with the game clock. Nine star bars
 * collect pending changes to daily income and popularity, which are saved to ecologyrating only on
 * OK. Staff and salary edits change income and popularity and are saved at once. onResume loads
 * generalinfo through initStartData, makes a new Timer and, unless the game is paused, starts
 * RecoverTimer. Each tick advances one day, runs the event, industry and army objects, and posts
 * view updates and dialogs. onPause stops the clock and saves, and m_ButtonBackTouch decides
 * whether the music service is paused, resumed or stopped.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.annotation.SuppressLint;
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
import android.widget.RatingBar;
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
 * Saved state sits in two tables. Row id 1 of generalinfo holds money, income, city, popularity,
 * population, date and speed. Row id 1 of ecologyrating holds the nine ratings, staff and salary.
 */
public class Ecology extends Activity {

    /**
     * The activity itself, set in onCreate. Dialogs and resource lookups use it, and the tick
     * casts it back to Activity to check isFinishing.
     */
    private Context m_Context;
    /**
     * Null while the clock is stopped. Each place that cancels it also sets it to null, and play,
     * double speed and onResume each create a new one before scheduling.
     */
    private Timer myTimer;
    /**
     * Tag for the Log.e calls in onCreate, the disaster roll and onPause.
     */
    private final String   TAG = "Ecology";
    /**
     * Exactly one of these is true at a time. It is saved as buttonindex.
     */
    private Boolean m_pause = false,m_play = true,m_doubleplay = false;
    /**
     * Created with the activity on the main thread, so everything posted to it runs there. onPause
     * and onDestroy empty its queue.
     */
    final private Handler uiHandler = new Handler();

    /**
     * Treasury total. Each tick adds m_PLUSPLUS, events subtract from it and a lost war brings it
     * to zero. initStartData replaces it with the saved text value.
     */
    public BigDecimal m_MONEY = new BigDecimal("0");
    /**
     * First set from the start data in onCreate, where the two thresholds below are taken from it,
     * and then replaced by the saved value in initStartData.
     */
    public BigDecimal m_POPULATION;
    /**
     * Both thresholds are kept as text and turned into a new BigDecimal at every comparison, in
     * the tick and in initStartData.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;
    /**
     * m_TV_Corruption shows the population in millions, since initStartData and the tick write
     * population text into it.
     */
    private TextView m_TV_Money,m_TV_Corruption,m_TV_Popularity,m_DATE_TV,m_NEWS_TV;
    /**
     * Popularity is a percentage brought back within 0..100 on each tick. m_POPULATION_PLUS is the
     * daily population growth; it is read from generalinfo and then replaced on the first tick by
     * PopulationRegulation.
     */
    private float m_POPULARITY = 50,m_POPULATION_PLUS = 50;
    /**
     * Daily income, added to m_MONEY on every tick. It may be negative.
     */
    public double  m_PLUSPLUS = 5000;
    /**
     * Shows the pending daily income change while bars are being moved. Its colour and the face
     * image next to it follow the sign of that change.
     */
    private TextView m_Cost;
    /**
     * Speed icons. The one whose flag among m_pause, m_play and m_doubleplay is true shows its
     * _active image.
     */
    private ImageView m_Smile,m_pause_IV,m_play_IV,m_doubleplay_IV;
    /**
     * OK and cancel buttons of the lower bar, shown only while bar moves are pending.
     */
    private Button m_Okay,m_Cancel;

    /**
     * Staff and salary fields. Their TextWatchers apply each edit to income and popularity, and
     * the plus and minus buttons change them through setText.
     */
    private TextView m_AmountSotrudnikov_ET,m_Salary_ET;
    /**
     * Comma-separated city names read from generalinfo. The disaster picks one of them, and the
     * news, Epidemic, Manifestation and Zabastovka receive the whole string.
     */
    private String m_city;
    /**
     * m_MONTH is 0-based like Calendar, and the date is displayed with the month plus one.
     */
    public int m_YEAR = 2016,m_MONTH = 0,m_DAY = 1;
    /**
     * Game date. initStartData builds it from the saved day, month and year, and each tick moves
     * it one day forward and copies it back into the three date fields.
     */
    private Calendar m_calendar;

    /**
     * Country names indexed by country id, used to name the attacking country in the war dialogs.
     */
    private String[] nameCountry;
    /**
     * Helper taken from DBHelper.getInstance in onCreate. All reads and writes of both tables on
     * this screen go through it.
     */
    private DBHelper m_DBHelper;
    /**
     * Built once in onCreate. Its m_Procent is checked on each tick to decide whether a new
     * disaster chance is drawn.
     */
    private Disaster m_Disaster;
    /**
     * Built lazily on the first tick, from that tick's population.
     */
    private PopularityDrop m_PopularityDrop;

    /**
     * Each tick asks both for a roll. When one fires, the main-thread step shows its dialog and
     * takes its cost.
     */
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    /**
     * Built once in onCreate from the start data. The tick hands it the population, the
     * non-ferrous dialog and the date before each roll.
     */
    private TradeGenerate m_TradeGenerate;

    private PopulationRegulation m_PopulationRegulation;

    /**
     * Not saved, so a new instance of this screen starts again at 2 and shows news on its first
     * tick.
     */
    private int m_CountForNews = 2;

    /**
     * Null until the first tick. The staff object is built once, with the 1-based month, and
     * handed to both AttackUs and WarBetweenCountry, so they work from the same army data.
     */
    private GeneralStaffArmy m_GeneralStaffArmy;
    private WarBetweenCountry m_WarBetweenCountry;
    private AttackUs m_AttackUs;

    /**
     * Built on the first tick with that tick's income and city. GetProcent runs on each tick after
     * that.
     */
    private Epidemic m_Epidemic;

    /**
     * Built by initStartData or the first tick, whichever comes first. m_ratingshop at 1 holds
     * popularity at 100. m_disastershop at any value but 0 turns disasters off. m_warshop at any
     * value but 0 turns attacks on us off.
     */
    private PremiumShop m_PremiumShop;

    /**
     * Both are built lazily on the first tick. DialogHelpMinRes holds the latches for the
     * low-popularity and low-population help. Adviser is created with the first tick's population.
     */
    private Adviser m_Adviser;
    private DialogHelpMinRes m_DialogHelpMinRes;

    /**
     * Whole numbers with grouping and no decimals, used for the pending cost, the shortage alerts
     * and the disaster figures. DecimalFormat rounds half-even, so 2.5 shows as 2.
     */
    final DecimalFormat dfPopulation = new DecimalFormat("#,###");


    /**
     * One bar per measure, in the same order as the ecologyrating columns and the m_Cost_ and
     * m_Rating_ fields.
     */
    private RatingBar m_vidchody,m_licenziya,m_zabrudnenyaair,m_roslyny,m_tvaryny,m_zapovidnyky,m_vidtvorenyavody,m_rozvytokvody,m_nadry;
    /**
     * Daily income cost of one star on each bar. Lowering a bar refunds the same amount per star.
     * The expense table and PopularityDrop weigh the ecologyrating table with the same figures.
     */
    public final static float m_Cost_vidchody = 575;
    public final static float m_Cost_licenziya = 500;
    public final static float m_Cost_zabrudnenyaair = 700;
    public final static float m_Cost_roslyny = 480;
    public final static float m_Cost_tvaryny = 750;
    public final static float m_Cost_zapovidnyky = 630;
    public final static float m_Cost_vidtvorenyavody = 800;
    public final static float m_Cost_rozvytokvody = 500;
    public final static float m_Cost_nadry = 750;
    /**
     * Popularity gained per star raised and lost per star lowered. Raising all nine bars
     * by five stars, 45 stars in all, gives 45 × 0.2 = 9 points.
     */
    private final static float m_POPULARITY_FOR_RATING = 0.2f;
    /**
     * Pending popularity change from bar moves. The listeners add to it, and OK applies it.
     */
    private float m_POPULARITY_CHANGES = 0;

    /**
     * True while this screen is being left for another screen of the app. onPause, onResume and
     * onDestroy skip the music service while it is set, and onResume clears it.
     */
    private boolean m_ButtonBackTouch = false;
    /**
     * Saved settings. The settings dialog reads and toggles m_StatusMusic, m_StatusMap and
     * m_StatusDialogEconomy, and the tick reads m_StatusDialogEconomy.
     */
    private Parametrs m_parametrs;

    /**
     * The one shortage alert shared by the staff and salary watchers. It is kept so that a second
     * alert is not stacked on an open one.
     */
    private AlertDialog myAlertDialog = null;

    /**
     * Press time of the latest plus or minus button. All four buttons share it, and each
     * ACTION_DOWN overwrites it.
     */
    private long pressStartTime;

    /**
     * Industry dialogs, null until the first tick builds them. onPause saves only the ones that
     * exist.
     */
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
     * Baseline rating of each bar, which is the last value its listener has counted. The listeners
     * move it to the bar's value, OK copies the bars in, and CancelChange reloads it from the
     * table.
     */
    private float m_Rating_vidchody = 0, m_Rating_licenziya = 0, m_Rating_zabrudnenyaair = 0, m_Rating_roslyny = 0, m_Rating_tvaryny = 0,
            m_Rating_zapovidnyky = 0, m_Rating_vidtvorenyavody = 0, m_Rating_rozvytokvody = 0, m_Rating_nadry = 0;

    /**
     * One decimal with a leading zero, used for popularity and for the population in millions.
     * Popularity 50 prints as 50.0, and 0.4 as 0.4.
     */
    final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

    /**
     * True only between onCreate finding ecologyrating empty and the first initBD, which then
     * inserts a row instead of updating one.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Handles the speed buttons, the shop and the settings menu. Exactly one of pause, play and
     * double speed is active at a time.
     */
    public void TopMenu(View view) {
        // Click handler for the top bar: the three speed icons, the shop icon and the settings
        // icon.
        switch (view.getId()) {
            case R.id.pause:
                // Pressing the speed that is already active does nothing. This way a running Timer
                // is not cancelled and restarted, which would add an extra immediate tick.
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    // Pause only cancels the Timer. The field stays null until play, double speed
                    // or onResume makes a new one.
                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                }
                break;

            case R.id.play:
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                    // The old Timer was just cancelled and can't be reused, so a new one is needed
                    // before RecoverTimer schedules on it.
                    myTimer = new Timer();
                    // RecoverTimer picks its period from m_doubleplay, so the flags above must be
                    // set before this call.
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
                    if (myTimer != null) myTimer.cancel();
                    myTimer = null;
                    // Switching between play and double speed restarts the clock. The new Timer
                    // ticks at once, then settles to the new period.
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;

            // Shop icon.
            case R.id.imageView21:
                // Set before leaving for another screen of the app, so onPause and onDestroy leave
                // the background music alone.
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context,Shop.class));
                break;

            // Settings icon: a dialog with restart, parameters, help, web page and exit buttons.
            case R.id.imageView: {
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout temp = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                // Kept for the inner listeners, which need the activity's window and a context for
                // service intents.
                final Ecology MA = this;

                Button restartButton = (Button) temp.findViewById(R.id.button10);
                restartButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The settings dialog closes before the confirmation opens, so only one of
                        // the two is on screen.
                        blankPolice.dismiss();

                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout temp = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);

                        Rect rectgle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
                        // Minimum width is 60% of the visible display frame. For a 1080-pixel-wide
                        // frame that is 648 pixels.
                        temp.setMinimumWidth((int) (rectgle.width() * 0.6f));

                        TextView messageText = (TextView) temp.findViewById(R.id.textView230);
                        messageText.setText(getResources().getString(R.string.restartmsg));

                        Button del = (Button) temp.findViewById(R.id.button22);
                        del.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // In-memory state goes back to new-game values before the saved
                                // data is deleted and the launcher activity is restarted on top of
                                // this one.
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
                                // The clock is stopped before the data is deleted, so no further
                                // day passes on this screen.
                                if (myTimer != null) myTimer.cancel();
                                myTimer = null;
                                m_DBHelper.DeleteData();
                                Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                // With CLEAR_TOP, if the launcher activity is already in the task,
                                // the activities above it are finished and it comes to the front.
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Set before the new screen starts, so this screen's onPause keeps
                                // the music playing.
                                m_ButtonBackTouch = true;
                                startActivity(mStartActivity);
                                DialogRestart.dismiss();
                            }
                        });

                        Button cancelButton = (Button) temp.findViewById(R.id.button21);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(temp);
                        DialogRestart.show();
                    }
                });

                Button parametersButton = (Button) temp.findViewById(R.id.button19);
                parametersButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();

                        final Dialog dialog = new Dialog(m_Context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout temp = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                        Rect rectgle = new Rect();
                        Window window = MA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
                        // Wider than the restart dialog: 80% of the visible frame.
                        temp.setMinimumWidth((int) (rectgle.width() * 0.8f));

                        final ImageView ButtonMusic = (ImageView) temp.findViewById(R.id.imageView52);
                        // Status 0 means music is off. Changing it also starts or stops the audio
                        // service right away.
                        if (m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);

                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(
                                            new Intent(MA, BackgroundAudioService.class)
                                                    .putExtra("status", "TEXT_START")
                                    );
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });

                        final ToggleButton ButtonMap = (ToggleButton) temp.findViewById(R.id.toggleButton);
                        // Map status 1 shows as checked. Each click flips the stored status and
                        // then sets the toggle to match, so the toggle and the setting stay the
                        // same.
                        if (m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);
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

                        final ToggleButton ButtonDialogEconomy = (ToggleButton) temp.findViewById(R.id.toggleButton2);
                        // Only status 0 is applied here. For other values the toggle keeps the
                        // checked state given by the layout.
                        if (m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status 1 lets the tick show the industry report dialogs.
                                if (m_parametrs.m_StatusDialogEconomy == 0) {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });

                        dialog.setContentView(temp);
                        dialog.show();
                    }
                });

                Button helpButton = (Button) temp.findViewById(R.id.button11);
                helpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Set before Help opens, so the music keeps playing.
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });

                Button facebookButton = (Button) temp.findViewById(R.id.button5);
                facebookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike Help and Shop, this leaves m_ButtonBackTouch false, so the
                        // onPause that follows sends the pause to the music service.
                        blankPolice.dismiss();
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage"));
                        startActivity(intent);
                    }
                });

                Button exitButton = (Button) temp.findViewById(R.id.button12);
                exitButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // Opens the home screen in a new task. This activity is not finished, and
                        // its onPause saves the game and pauses the music.
                        final Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(temp);
                blankPolice.show();
                break;
            }
        }
    }

    /**
     * Puts every bar back to the ratings last saved in ecologyrating and drops any unconfirmed
     * moves. The fields must be reloaded too, because each listener has already moved its field to
     * the bar's current value. With no row, the bars and fields stay as they are.
     */
    private void CancelChange() {
        // Reads the first row of ecologyrating. initBD inserts that row on first launch and
        // updates id 1 afterwards.
        Cursor cursor = m_DBHelper.getReadableDatabase().query("ecologyrating", null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Each field is set before its bar's setRating, so when the listener fires it sees
                // old equal to new and adds nothing to m_PRICE_CHANGES or m_POPULARITY_CHANGES.
                m_Rating_vidchody = cursor.getFloat(cursor.getColumnIndex("vidchody"));
                m_vidchody.setRating(m_Rating_vidchody);

                m_Rating_licenziya = cursor.getFloat(cursor.getColumnIndex("licenziya"));
                m_licenziya.setRating(m_Rating_licenziya);

                m_Rating_zabrudnenyaair = cursor.getFloat(cursor.getColumnIndex("zabrudnenyaair"));
                m_zabrudnenyaair.setRating(m_Rating_zabrudnenyaair);

                m_Rating_roslyny = cursor.getFloat(cursor.getColumnIndex("roslyny"));
                m_roslyny.setRating(m_Rating_roslyny);

                m_Rating_tvaryny = cursor.getFloat(cursor.getColumnIndex("tvaryny"));
                m_tvaryny.setRating(m_Rating_tvaryny);

                m_Rating_zapovidnyky = cursor.getFloat(cursor.getColumnIndex("zapovidnyky"));
                m_zapovidnyky.setRating(m_Rating_zapovidnyky);

                m_Rating_vidtvorenyavody = cursor.getFloat(cursor.getColumnIndex("vidtvorenyavody"));
                m_vidtvorenyavody.setRating(m_Rating_vidtvorenyavody);

                m_Rating_rozvytokvody = cursor.getFloat(cursor.getColumnIndex("rozvytokvody"));
                m_rozvytokvody.setRating(m_Rating_rozvytokvody);

                m_Rating_nadry = cursor.getFloat(cursor.getColumnIndex("nadry"));
                m_nadry.setRating(m_Rating_nadry);
            }
        }
        if (cursor != null) cursor.close();
    }

    /**
     * OK saves the bar moves, popularity change and income change. Cancel, or a refusal for lack
     * of income, puts the saved ratings back.
     */
    public void onClickBottom(View view) {
        switch (view.getId()) {
            case R.id.button:    //ОТМЕНА
                CancelChange();
                break;

            case R.id.button2: {    //ОКЕЙ
                // The change is accepted only if daily income stays strictly positive after it.
                // For example, with income 300, raising one vidchody star adds -575, giving -275, so
                // the change is refused and the bars are reset.
                if (m_PLUSPLUS + m_PRICE_CHANGES > 0) {
                    // The listeners already keep each baseline equal to its bar, so these reads
                    // confirm the values that initBD is about to write.
                    m_Rating_vidchody = m_vidchody.getRating();
                    m_Rating_licenziya = m_licenziya.getRating();
                    m_Rating_zabrudnenyaair = m_zabrudnenyaair.getRating();
                    m_Rating_roslyny = m_roslyny.getRating();
                    m_Rating_tvaryny = m_tvaryny.getRating();
                    m_Rating_zapovidnyky = m_zapovidnyky.getRating();
                    m_Rating_vidtvorenyavody = m_vidtvorenyavody.getRating();
                    m_Rating_rozvytokvody = m_rozvytokvody.getRating();
                    m_Rating_nadry = m_nadry.getRating();

                    // Saves the ratings together with the current staff and salary.
                    initBD();

                    // Positive pending change means stars were removed, which saves money. The
                    // popularity loss is then taken twenty times over. Raising a star costs money
                    // but adds only the plain m_POPULARITY_FOR_RATING.
                    if (m_PRICE_CHANGES > 0) m_POPULARITY_CHANGES *= 20;
                    // Mixed moves use the net totals. Lowering vidchody two stars (+1150 income,
                    // −0.4 popularity) and raising nadry one (−750, +0.2) gives +400, so the net
                    // −0.2 popularity becomes −4.
                    m_POPULARITY += m_POPULARITY_CHANGES;
                    // Popularity is not clamped here; the next tick brings it back within 0..100.
                    m_PLUSPLUS += m_PRICE_CHANGES;
                } else {
                    // Refused: the alert appears and the bars go back to their saved stars.
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(getResources().getString(R.string.moneyranout));
                    builder.show();
                    CancelChange();
                }
                break;
            }
        }

        // Runs after both branches because CancelChange calls setRating, and RatingBar calls its
        // change listener for programmatic changes too. That listener calls HideMenuLower(false),
        // so the pending totals must be zeroed and the bar hidden after the reload, not before.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;
        HideMenuLower(true);
    }

    /**
     * true hides the OK/cancel bar with its cost and face, false shows it.
     */
    private void HideMenuLower(boolean status){
        // Called with false by each bar listener, and with true in onCreate and after OK or
        // cancel.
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

    /**
     * Pending change to daily income from bar moves not yet confirmed with OK. Positive means a
     * saving, negative means extra cost. Reset to 0 after every OK or cancel.
     */
    private int m_PRICE_CHANGES = 0;

    /**
     * Saves general game state to row id 1 of generalinfo. If that row is missing, the update
     * changes nothing.
     */
    private void RecordMainData()
    {
        // Runs in one transaction, so all fields of row id 1 change together or not at all.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            // Speed mode is stored as 1 pause, 2 play, 3 double. initStartData treats any other
            // value as double speed.
            if (m_pause) cv.put("buttonindex",1);
            else if (m_play) cv.put("buttonindex",2);
            else cv.put("buttonindex",3);
            // Money and population are stored as text so their BigDecimal values come back
            // exactly.
            cv.put("money", m_MONEY.toString());
            // Income and popularity are stored as numbers, and initStartData reads them back with
            // getDouble and getFloat.
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);
            // The month is stored 0-based, the same as m_MONTH and Calendar.
            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);
            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Staff count and salary. onCreate loads them from ecologyrating, and the two TextWatchers
     * keep them in step with the fields.
     */
    private int m_AmountSotrudnikov = 0;
    private int m_Salary = 0;

    /**
     * Writes only staff and salary, so pending bar moves stay unsaved until OK.
     */
    private void UpdateBDStat(){
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("sotrudniky", m_AmountSotrudnikov);
            cv.put("salary", m_Salary);
            // This update relies on the row that onCreate inserts on first launch.
            db.update("ecologyrating", cv, "id = 1", null);
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    /**
     * Writes all nine ratings plus staff and salary to ecologyrating in one transaction.
     */
    private void initBD(){
        // Called from onCreate on first launch and from OK after bar changes.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("vidchody", m_Rating_vidchody);
            cv.put("licenziya", m_Rating_licenziya);
            cv.put("zabrudnenyaair", m_Rating_zabrudnenyaair);
            cv.put("roslyny", m_Rating_roslyny);
            cv.put("tvaryny", m_Rating_tvaryny);
            cv.put("zapovidnyky", m_Rating_zapovidnyky);
            cv.put("vidtvorenyavody", m_Rating_vidtvorenyavody);
            cv.put("rozvytokvody", m_Rating_rozvytokvody);
            cv.put("nadry", m_Rating_nadry);
            cv.put("sotrudniky", m_AmountSotrudnikov);
            cv.put("salary", m_Salary);

            // Only the first save inserts; the flag is then cleared, so every later save updates
            // row id 1.
            if (m_FirstLaunch)
            {
                // Inserts on first launch, while the table is still empty.
                db.insert("ecologyrating", null, cv);
                m_FirstLaunch = false;
            }
            else db.update("ecologyrating", cv, "id = 1", null);

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super finishes this screen. MainActivity is then opened, and the flag keeps the music
        // playing.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen with no title bar. The screen stays on while this activity is in front.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ecology);

        m_Context = this;
        // The same helper instance serves all table access on this screen.
        m_DBHelper = DBHelper.getInstance(m_Context);

        // The start data supplies the initial population and is also handed to TradeGenerate.
        StartData startData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, startData);
        m_POPULATION = new BigDecimal(startData.GetPopulation());

        // Both thresholds come from the start-data population, not the saved one. The int 4 is
        // BigDecimal's HALF_UP rounding at the dividend's scale. For example, 9,000,000 gives
        // 1,125,000 for losing and 3,000,000 for the minimum.
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"),4).toString();

        nameCountry = getResources().getStringArray(R.array.country);

        // Disaster lives as long as this screen, so its chance state carries over between ticks
        // and resumes.
        m_Disaster = new Disaster(m_Context);

        // Starts the music service with TEXT_START each time this screen is created.
        startService(new Intent(this, BackgroundAudioService.class)
                .putExtra("status", "TEXT_START")
        );

        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() is needed before addTab because the TabHost is found by id rather than hosted by
        // a TabActivity.
        tabHost.setup();

        TabHost.TabSpec spec = tabHost.newTabSpec("tag1");
        spec.setIndicator(getResources().getString(R.string.tabwidget1));
        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec);

        tabHost.setCurrentTabByTag("tag1");

        // One tab is added here. The loop sets each tab's height and colours the first title white
        // and any others teal.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            // Tab height is 30 dp, converted to pixels for the screen density.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
            final TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == 0) tv.setTextColor(Color.parseColor("#ffffff"));
            else tv.setTextColor(Color.parseColor("#00899a"));
        }

        // Settings are loaded here; the tick and the settings dialog read them later.
        m_parametrs = new Parametrs(m_Context);

        m_pause_IV = (ImageView)findViewById(R.id.pause);
        m_play_IV = (ImageView)findViewById(R.id.play);
        m_doubleplay_IV = (ImageView)findViewById(R.id.doubleplay);

        // The icons start in the play state. initStartData switches them to the saved speed on
        // resume.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        m_TV_Money = (TextView)findViewById(R.id.textView);
        m_TV_Corruption = (TextView)findViewById(R.id.textView3);
        m_TV_Popularity = (TextView)findViewById(R.id.textView2);

        // Tapping the money, popularity or population label shows a help text in a plain alert.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help24));
                builder.show();
            }
        });

        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help25));
                builder.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(getResources().getString(R.string.help26));
                builder.show();
            }
        });

        m_DATE_TV = (TextView)findViewById(R.id.textView4);
        m_NEWS_TV = (TextView)findViewById(R.id.textView222);
        m_Cost = (TextView)findViewById(R.id.textView6);
        m_Smile = (ImageView) findViewById(R.id.imageView54);
        // button2 is OK and button is cancel, the same ids that onClickBottom handles.
        m_Okay = (Button)findViewById(R.id.button2);
        m_Cancel = (Button)findViewById(R.id.button);

        m_AmountSotrudnikov_ET = (TextView)findViewById(R.id.textView269);
        m_Salary_ET = (TextView)findViewById(R.id.textView272);

        m_vidchody = (RatingBar) findViewById(R.id.ratingBar);
        m_licenziya = (RatingBar) findViewById(R.id.ratingBar1);
        m_zabrudnenyaair = (RatingBar) findViewById(R.id.ratingBar2);
        m_roslyny = (RatingBar) findViewById(R.id.ratingBar3);
        m_tvaryny = (RatingBar) findViewById(R.id.ratingBar4);
        m_zapovidnyky = (RatingBar) findViewById(R.id.ratingBar5);
        m_vidtvorenyavody = (RatingBar) findViewById(R.id.ratingBar6);
        m_rozvytokvody = (RatingBar) findViewById(R.id.ratingBar7);
        m_nadry = (RatingBar) findViewById(R.id.ratingBar8);

        // An empty ecologyrating table means the first visit. initBD then inserts a row of zero
        // ratings so later updates to id 1 have a row to change.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("ecologyrating", null, null, null, null, null, null);
        // Loading needs a row, so both the count and moveToFirst are checked before reading.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e(TAG,"CURSOR");
            m_Rating_vidchody = cursor.getFloat(cursor.getColumnIndex("vidchody"));
            m_vidchody.setRating(m_Rating_vidchody);

            m_Rating_licenziya = cursor.getFloat(cursor.getColumnIndex("licenziya"));
            m_licenziya.setRating(m_Rating_licenziya);

            m_Rating_zabrudnenyaair = cursor.getFloat(cursor.getColumnIndex("zabrudnenyaair"));
            m_zabrudnenyaair.setRating(m_Rating_zabrudnenyaair);

            m_Rating_roslyny = cursor.getFloat(cursor.getColumnIndex("roslyny"));
            m_roslyny.setRating(m_Rating_roslyny);

            m_Rating_tvaryny = cursor.getFloat(cursor.getColumnIndex("tvaryny"));
            m_tvaryny.setRating(m_Rating_tvaryny);

            m_Rating_zapovidnyky = cursor.getFloat(cursor.getColumnIndex("zapovidnyky"));
            m_zapovidnyky.setRating(m_Rating_zapovidnyky);

            m_Rating_vidtvorenyavody = cursor.getFloat(cursor.getColumnIndex("vidtvorenyavody"));
            m_vidtvorenyavody.setRating(m_Rating_vidtvorenyavody);

            m_Rating_rozvytokvody = cursor.getFloat(cursor.getColumnIndex("rozvytokvody"));
            m_rozvytokvody.setRating(m_Rating_rozvytokvody);

            m_Rating_nadry = cursor.getFloat(cursor.getColumnIndex("nadry"));
            m_nadry.setRating(m_Rating_nadry);

            // Staff and salary come only from an existing row. On first launch they stay 0, and
            // initBD writes zeros.
            m_AmountSotrudnikov = cursor.getInt(cursor.getColumnIndex("sotrudniky"));
            m_Salary = cursor.getInt(cursor.getColumnIndex("salary"));
        }
        else //NO DB
        {
            m_FirstLaunch = true;
            initBD();
        }
        if (cursor != null) cursor.close();

        // The saved values go into the fields before the TextWatchers are added below, so loading
        // them does not count as a change in staff or salary.
        m_AmountSotrudnikov_ET.setText(String.valueOf(m_AmountSotrudnikov));
        m_Salary_ET.setText(String.valueOf(m_Salary));

        // The lower bar starts hidden and appears with the first bar move.
        HideMenuLower(true);

        // The listeners are added after the saved ratings were set above, so loading does not
        // count as a move.
        m_vidchody.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Cost is charged per star, as old minus new. Raising vidchody from 2 to 3 adds 575 ×
                // (2 − 3) = −575 to the pending income change and m_POPULARITY_FOR_RATING to
                // popularity.
                // m_PRICE_CHANGES is an int, so the compound assignment cuts any fraction toward
                // zero.
                m_PRICE_CHANGES += m_Cost_vidchody * (m_Rating_vidchody - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_vidchody);
                // Green when the pending change saves money or is neutral, red when it adds cost.
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                // The face image is looked up by name in mipmap, built as "smile" plus whatever
                // RatingSmile returns for the pending amount.
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                // Moves the baseline to the bar's current value so the next move is measured from
                // here. Moves 2→4→3 add −1150, then +575, for a net −575, the same as a single move
                // 2→3.
                m_Rating_vidchody = m_vidchody.getRating();

                HideMenuLower(false);
            }
        });

        // Same steps as the vidchody listener at 500 a star. Raising licenziya from 1 to 3 adds
        // −1000 income and +0.4 popularity to the pending totals.
        m_licenziya.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_licenziya * (m_Rating_licenziya - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_licenziya);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_licenziya = m_licenziya.getRating();

                HideMenuLower(false);
            }
        });

        // At 700 a star, lowering zabrudnenyaair from 4 to 2 adds +1400 income and −0.4
        // popularity.
        m_zabrudnenyaair.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_zabrudnenyaair * (m_Rating_zabrudnenyaair - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_zabrudnenyaair);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_zabrudnenyaair = m_zabrudnenyaair.getRating();

                HideMenuLower(false);
            }
        });

        // At 480 a star, raising roslyny from 0 to 1 adds −480 income and +0.2 popularity.
        m_roslyny.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_roslyny * (m_Rating_roslyny - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_roslyny);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_roslyny = m_roslyny.getRating();

                HideMenuLower(false);
            }
        });

        // At 750 a star, lowering tvaryny from 5 to 4 adds +750 income and −0.2 popularity.
        m_tvaryny.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_tvaryny * (m_Rating_tvaryny - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_tvaryny);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_tvaryny = m_tvaryny.getRating();

                HideMenuLower(false);
            }
        });

        // At 630 a star, raising zapovidnyky from 2 to 5 adds −1890 income and +0.6 popularity.
        m_zapovidnyky.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_zapovidnyky * (m_Rating_zapovidnyky - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_zapovidnyky);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_zapovidnyky = m_zapovidnyky.getRating();

                HideMenuLower(false);
            }
        });

        // At 800 a star, raising vidtvorenyavody from 1 to 2 adds −800 income and +0.2 popularity.
        m_vidtvorenyavody.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_vidtvorenyavody * (m_Rating_vidtvorenyavody - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_vidtvorenyavody);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_vidtvorenyavody = m_vidtvorenyavody.getRating();

                HideMenuLower(false);
            }
        });

        // At 500 a star, lowering rozvytokvody from 3 to 0 adds +1500 income and −0.6 popularity.
        m_rozvytokvody.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_rozvytokvody * (m_Rating_rozvytokvody - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_rozvytokvody);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_rozvytokvody = m_rozvytokvody.getRating();

                HideMenuLower(false);
            }
        });

        // At 750 a star, raising nadry from 0 to 2 adds −1500 income and +0.4 popularity.
        m_nadry.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                m_PRICE_CHANGES += m_Cost_nadry * (m_Rating_nadry - rating);
                m_POPULARITY_CHANGES += m_POPULARITY_FOR_RATING * (rating - m_Rating_nadry);
                if (m_PRICE_CHANGES >= 0) m_Cost.setTextColor(Color.parseColor("#6AC521"));
                else m_Cost.setTextColor(Color.parseColor("#E00000"));
                String smile = "smile";
                smile += MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
                smile = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(smile);
                m_Rating_nadry = m_nadry.getRating();

                HideMenuLower(false);
            }
        });

        // The plus and minus buttons are wired before the TextWatchers exist. They act only on
        // touch, though, so each step they make goes through the watchers.
        ClickPlusMinus();

        // Staff watcher. Each change of the field is applied at once to income, popularity and the
        // saved staff count, or refused and reverted when income would go below zero.
        m_AmountSotrudnikov_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first; an empty field takes the zero-staff branch below.
                if (!m_AmountSotrudnikov_ET.getText().toString().trim().equals("")) {
                    // Positive come means staff were cut. The difference goes to income; the new
                    // count is stored only if income stays at zero or above.
                    long come = m_AmountSotrudnikov - Long.parseLong(m_AmountSotrudnikov_ET.getText().toString().trim());
                    // Per 3000 staff. It is negative for hires, so the popularity step below adds
                    // for them.
                    float rescom = (float) come / 3000;
                    // Long integer arithmetic, with salary/80 taken first. Salary 4000 gives 50,
                    // and cutting 100 staff gives 50 × 100 / 600 = 8 a day, truncated from 8.33. A
                    // salary below 80 makes tot 0.
                    long tot = (m_Salary / 80) * come / 600;
                    // Income after the change. The test below accepts an income of exactly zero,
                    // unlike the OK test for bars, which needs it above zero.
                    double promeg = m_PLUSPLUS + tot;
                    if (promeg >= 0) {
                        if (promeg != m_PLUSPLUS) {
                            // Cuts hurt seven times as much as hires help. Cutting 100 staff costs
                            // 100/3000 × 7 × 0.25 ≈ 0.058 popularity, and hiring 100 gives back ≈
                            // 0.0083. When tot is 0, popularity stays the same.
                            rescom = tot > 0 ? rescom * 7 : rescom;
                            m_POPULARITY = m_POPULARITY - rescom * 0.25f;
                        }
                        m_PLUSPLUS += tot;
                        // The accepted count is parsed again from the field and becomes the
                        // baseline for the next edit.
                        m_AmountSotrudnikov = Integer.parseInt(m_AmountSotrudnikov_ET.getText().toString().trim());
                        // Saved at once; staff edits have no OK step.
                        UpdateBDStat();
                    } else {
                        // Only one shortage alert is shown at a time, however many edits are
                        // refused while it is open.
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            // The message shows the income the change would have left, for example
                            // −120 a day.
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                    getResources().getString(R.string.descmoney) + dfPopulation.format(promeg) + " " +
                                    getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3)
                            );
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            // The watcher is taken off while the old count is written back, so the
                            // revert does not run this handler again.
                            m_AmountSotrudnikov_ET.removeTextChangedListener(this);
                            m_AmountSotrudnikov_ET.setText(String.valueOf(m_AmountSotrudnikov));
                            m_AmountSotrudnikov_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // An emptied field counts as zero staff. Their pay goes back to income and
                    // popularity drops. For example, 2500 staff at salary 4000 give 2500 × 50 /
                    // 600 = 208 a day and 2500 × 0.25 / 3000 ≈ 0.21 popularity.
                    m_PLUSPLUS = m_PLUSPLUS + m_AmountSotrudnikov * (m_Salary / 80) / 600;
                    m_POPULARITY = m_POPULARITY - m_AmountSotrudnikov * 0.25f / 3000;
                    m_AmountSotrudnikov = 0;
                    UpdateBDStat();
                }
            }
        });

        m_Salary_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Salary watcher, with the same accept, refuse and revert steps as the staff
                // watcher.
                if (!m_Salary_ET.getText().toString().trim().equals("")) {
                    // Positive come means the salary was cut. Float arithmetic here, unlike the
                    // staff handler.
                    float come = m_Salary - Integer.parseInt(m_Salary_ET.getText().toString().trim());
                    float rescom = come / 3000;
                    // With 2500 staff, cutting salary by 100 gives 2500 × (100/80) / 600 ≈ 5.21 a
                    // day.
                    float tot = m_AmountSotrudnikov * (come / 80) / 600;
                    // The float tot is added as it is, so income can pick up fractions here.
                    double promeg = m_PLUSPLUS + tot;
                    if (promeg >= 0) {
                        if (promeg != m_PLUSPLUS) {
                            // Cuts weigh five times as much. A 100 cut costs 100/3000 × 5 × 3 =
                            // 0.5 popularity, and a 100 raise gives back 0.1.
                            rescom = tot > 0 ? rescom * 5 : rescom;
                            m_POPULARITY = m_POPULARITY - rescom * 3;
                        }
                        m_PLUSPLUS += tot;
                        // The accepted salary becomes the baseline for the next edit and the
                        // salary the staff watcher uses.
                        m_Salary = Integer.parseInt(m_Salary_ET.getText().toString().trim());
                        UpdateBDStat();
                    } else {
                        // The same shared alert as in the staff watcher, so an open staff alert
                        // also holds this one back.
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                    getResources().getString(R.string.descmoney) + dfPopulation.format(promeg) + " " +
                                    getResources().getString(R.string.in) + " " + getResources().getString(R.string.day3)
                            );
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        if (s.length() != 0) {
                            // The watcher is removed while the old salary is written back, so the
                            // revert is not handled as a new edit.
                            m_Salary_ET.removeTextChangedListener(this);
                            m_Salary_ET.setText(String.valueOf(m_Salary));
                            m_Salary_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // Integer arithmetic here, unlike the float path above, so fractions of a unit
                    // are dropped.
                    m_PLUSPLUS = m_PLUSPLUS + m_AmountSotrudnikov * (m_Salary / 80) / 600;
                    // Salary set to empty adds back staff × (salary/80) / 600 to income and costs
                    // salary/1000 popularity. For example, 4000 costs 4.
                    m_POPULARITY = m_POPULARITY - m_Salary * 3f / 3000;
                    // Zero becomes the baseline, so the next salary typed is counted in full
                    // against income.
                    m_Salary = 0;
                    UpdateBDStat();
                }
            }
        });
    }

    /**
     * Minus and plus buttons for staff and salary, in steps of 100. Minus never goes below 0, and
     * an empty field becomes 0 or 100. Each setText fires the field's TextWatcher, so income and
     * popularity are worked out again on every step.
     */
    private void ClickPlusMinus(){
        // edittext1 takes 100 off staff, edittext2 adds 100 to staff, edittext3 takes 100 off
        // salary and edittext4 adds 100 to salary.
        findViewById(R.id.edittext1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press time starts the 800 ms hold delay that move events check.
                        pressStartTime = System.currentTimeMillis();
                        view.setPressed(true);
                        String n = m_AmountSotrudnikov_ET.getText().toString().trim();
                        if (!n.equals("")) {
                            long count = Long.parseLong(n) - 100;
                            // A step that would go below zero writes 0 instead, so a press from 60
                            // gives 0.
                            if (count < 0) m_AmountSotrudnikov_ET.setText("0");
                            else m_AmountSotrudnikov_ET.setText(String.valueOf(count));
                        }
                        else m_AmountSotrudnikov_ET.setText("0");
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release only clears the pressed look; the step was already made on
                        // press.
                        view.setPressed(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // After the finger has been held down for 800 ms, each move event adds one
                        // more step. A finger held perfectly still does not repeat.
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String n1 = m_AmountSotrudnikov_ET.getText().toString().trim();
                            if (!n1.equals("")) {
                                long count = Long.parseLong(n1) - 100;
                                if (count < 0) m_AmountSotrudnikov_ET.setText("0");
                                else m_AmountSotrudnikov_ET.setText(String.valueOf(count));
                            }
                            else m_AmountSotrudnikov_ET.setText("0");
                        }
                        break;
                }
                // Consuming every event keeps the pressed state under this listener's control and
                // stops any click handling on these views.
                return true;
            }
        });

        // No upper limit here. The staff watcher refuses a step once income would go below zero
        // and writes the old count back.
        findViewById(R.id.edittext2).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        view.setPressed(true);
                        String n = m_AmountSotrudnikov_ET.getText().toString().trim();
                        if (!n.equals("")) {
                            // A press from 2400 gives 2500, which the staff watcher then prices.
                            long count1 = Long.parseLong(n) + 100;
                            m_AmountSotrudnikov_ET.setText(String.valueOf(count1));
                        }
                        else m_AmountSotrudnikov_ET.setText("100");
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Same 800 ms hold rule as the minus button.
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String n1 = m_AmountSotrudnikov_ET.getText().toString().trim();
                            if (!n1.equals("")) {
                                long count1 = Long.parseLong(n1) + 100;
                                m_AmountSotrudnikov_ET.setText(String.valueOf(count1));
                            }
                            else m_AmountSotrudnikov_ET.setText("100");
                        }
                        break;
                }
                return true;
            }
        });

        // Salary minus, with the same clamp at 0 as the staff minus button.
        findViewById(R.id.edittext3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        view.setPressed(true);
                        String n = m_Salary_ET.getText().toString().trim();
                        if (!n.equals("")) {
                            long count = Long.parseLong(n) - 100;
                            if (count < 0) m_Salary_ET.setText("0");
                            else m_Salary_ET.setText(String.valueOf(count));
                        }
                        else m_Salary_ET.setText("0");
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String n1 = m_Salary_ET.getText().toString().trim();
                            if (!n1.equals("")) {
                                long count = Long.parseLong(n1) - 100;
                                if (count < 0) m_Salary_ET.setText("0");
                                else m_Salary_ET.setText(String.valueOf(count));
                            } else m_Salary_ET.setText("0");
                        }
                        break;
                }
                return true;
            }
        });

        // Salary plus. Each accepted step costs staff × (100/80) / 600 of daily income, so with
        // 600 staff it costs 1.25 a day.
        findViewById(R.id.edittext4).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        view.setPressed(true);
                        String n = m_Salary_ET.getText().toString().trim();
                        if (!n.equals("")) {
                            long count1 = Long.parseLong(n) + 100;
                            m_Salary_ET.setText(String.valueOf(count1));
                        }
                        else m_Salary_ET.setText("100");
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - pressStartTime) > 800) {
                            String n1 = m_Salary_ET.getText().toString().trim();
                            if (!n1.equals("")) {
                                long count1 = Long.parseLong(n1) + 100;
                                m_Salary_ET.setText(String.valueOf(count1));
                            }
                            else m_Salary_ET.setText("100");
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * One tick is one game day: every 3000 ms at normal speed, every 1000 ms at double speed, with
     * the first tick at once. The Timer only posts the body to uiHandler, so it runs on the main
     * thread together with the screen's own handlers.
     */
    private void RecoverTimer(){
        // Period in milliseconds; double speed makes the clock three times faster.
        long d = 3000;
        if (m_doubleplay) d = 1000;
        // army is this activity, passed to the dialogs and event objects built inside the tick.
        final Ecology army = this;
        // Timer.schedule with a period runs each tick a fixed delay after the previous one
        // started, on the Timer's own thread.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                // Double.toString gives the short decimal form, so the money total does not pick
                // up the long binary expansion that new BigDecimal(double) would give.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                // Growth uses the m_POPULATION_PLUS held before this tick. On the first tick that
                // is the saved value, which is replaced only later in the same tick.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                // Calendar rolls over months and years, so 31.12.2016 plus one day gives
                // 01.01.2017.
                m_calendar.add(Calendar.DAY_OF_MONTH,1);
                String rez = " (+";
                // A negative income gets no plus sign in front of it.
                if (m_PLUSPLUS < 0) rez = " (";
                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);
                // Money label: the total, then the daily income in brackets with its sign prefix.
                final String money = MyApplication.foundStringNumber(m_MONEY) + rez + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

                // Millions to two decimals with HALF_UP rounding, then shown with one decimal. For
                // example, 9,123,456 gives 9.12 and shows as "9.1".
                BigDecimal bigDecimalMilion = m_POPULATION.divide(new BigDecimal("1000000"),2,4);
                final String population = DF_For_Popularity.format(bigDecimalMilion) + " " + getResources().getString(R.string.amount40);

                // Built once, from the population on the first tick. After that only its daily
                // popularity drop is read.
                if (m_PopularityDrop == null)
                {
                    m_PopularityDrop = new PopularityDrop(m_Context,m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                // The drop is subtracted before the clamp, so the popularity text built below
                // stays within 0..100.
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                // Popularity is kept within 0..100. When m_ratingshop is 1 it is held at 100 every
                // tick, whatever else changed it.
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) m_POPULARITY = 100;
                else if (m_POPULARITY < 0) m_POPULARITY = 0;

                final String Popularity = DF_For_Popularity.format(m_POPULARITY) + "%";

                // Calendar months start at 0, so one is added for display. Day and month are
                // zero-padded, so the date shows as dd.MM.yyyy.
                int m = m_calendar.get(Calendar.MONTH) + 1;
                String date = m_calendar.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH)) : String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                date += "." + (m < 10 ? "0" + String.valueOf(m) : String.valueOf(m));
                date += "." + m_calendar.get(Calendar.YEAR);
                final String formattedDate = date;

                // The three date fields follow the calendar after the step, so the events below
                // and the next save see the new day.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // Population in units of 50,000, truncated, for the news text. For example,
                // 9,120,000 gives 182.
                float a = Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),4).toString());
                // Cast to int, which drops the fraction toward zero.
                int aa = (int) a;

                final String newsText;
                // The counter starts at 2, so the first tick has news. After that it runs 0, 1, 2,
                // so news comes on every third tick.
                if(m_CountForNews == 2) {
                    // The news gets the city list, the population in 50,000s, the day and the
                    // 1-based month.
                    newsText = new MainNews(m_Context, m_city, aa, m_DAY, m).getNews();
                    m_CountForNews = 0;
                }
                else
                {
                    m_CountForNews++;
                    newsText = "";
                }

                // Daily population growth is fixed on the first tick and stays the same while this
                // screen lives.
                if (m_PopulationRegulation == null)
                {
                    m_PopulationRegulation = new PopulationRegulation(m_Context,m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if (m_DialogHelpMinRes == null) m_DialogHelpMinRes = new DialogHelpMinRes(m_Context,army);

                // The low-popularity help is latched. It is shown once when popularity falls below
                // 30 and armed again only once popularity is above 30. A value of exactly 30
                // leaves the latch as it is.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }
                else m_DialogHelpMinRes.Set_Is_Show_Popularity(0);

                if (m_POPULARITY > 30) m_DialogHelpMinRes.SetPopularity(0);

                // The same latch for population below PopulationForMinimum. It is armed again only
                // when population is strictly above the threshold.
                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1)
                {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }
                else m_DialogHelpMinRes.Set_Is_Show_Population(0);

                if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) m_DialogHelpMinRes.SetPopulation(0);

                // Adviser is built once with the first tick's population. After that it rolls each
                // tick and picks an advice id only on success.
                if (m_Adviser == null) m_Adviser = new Adviser(m_POPULATION, m_Context, army);

                boolean send_Adviser = m_Adviser.GetProbability();
                if (send_Adviser) m_Adviser.SearchId();

                boolean send_CID;
                // Each industry dialog is built once, with only context, date and this activity.
                // Each tick it gets the date, and its boolean tells whether there is news to show.
                if (m_CID == null) m_CID = new ChemicalIndustryDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_CID = m_CID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_EPD;
                if (m_EPD == null) m_EPD = new ElectricalpowerDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_EPD = m_EPD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_ED;
                if (m_ED == null) m_ED = new EngineeringDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_ED = m_ED.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_FMD;
                if (m_FMD == null) m_FMD = new FerrousMetallurgyDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_FMD = m_FMD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_FID;
                if (m_FID == null) m_FID = new FoodIndestryDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_FID = m_FID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_FUID;
                if (m_FUID == null) m_FUID = new FuelIndustryDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_FUID = m_FUID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_GID;
                if (m_GID == null) m_GID = new GlassIndustryDialog(
                        m_Context, m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_GID = m_GID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_LID;
                if (m_LID == null) m_LID = new LightIndustryDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_LID = m_LID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_MEDD;
                if (m_MEDD == null) m_MEDD = new MedicalDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_MEDD = m_MEDD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_MLID;
                if (m_MLID == null) m_MLID = new MilitaryIndustryDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_MLID = m_MLID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_NFD;
                if (m_NFD == null) m_NFD = new NonFerrousMetallDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_NFD = m_NFD.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_TID;
                if (m_TID == null) m_TID = new TimberIndustryDialog(
                        m_Context,m_DAY,m_MONTH,m_YEAR,null,null,null,army,null,null,null,null,
                                            null,null,null,null,null,null,null,null,null,null,
                                            null,null,null,null,null,null,null,null
                );
                send_TID = m_TID.UpdateDataBuilding(m_DAY,m_MONTH,m_YEAR);

                boolean send_TradeEvent = false;
                // Must come after the non-ferrous dialog is built above, because m_NFD is passed
                // in and is null before the first build.
                m_TradeGenerate.InitAllData(m_POPULATION,m_NFD,m_YEAR,m_MONTH,m_DAY);
                boolean TradeEvent = m_TradeGenerate.GetProbability();
                // A trade offer is shown only if the roll succeeds, a country is found (ID_Country
                // not -1) and CheckData passes.
                if(TradeEvent)
                {
                   m_TradeGenerate.GetCountry();
                   if(m_TradeGenerate.ID_Country != -1) {
                       if (m_TradeGenerate.CheckData()) {
                           send_TradeEvent = true;
                           // The goods id and price are prepared only for an offer that will be
                           // shown.
                           m_TradeGenerate.ReturnIdTovara();
                           m_TradeGenerate.UpdatePrice();
                       }
                   }
                }

                final boolean finalstatusTrade = send_TradeEvent;

                // Manifestation draws its chance, then GetEvent says whether one happens. Its text
                // is prepared only when it does.
                m_Manifestation.GetProbability();
                final boolean x = m_Manifestation.GetEvent();
                if(x) m_Manifestation.GetString();

                // Strike: the same three steps as the manifestation.
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if(m_ZabastovBoolean) m_Zabastovka.GetString();

                // Built with the first tick's income and city. GetProcent runs each tick, and the
                // main-thread step checks statusEpidemic.
                if (m_Epidemic == null) m_Epidemic = new Epidemic(m_Context, army, m_city, m_PLUSPLUS);
                m_Epidemic.GetProcent();

                // A new disaster chance is drawn only when the current one is 0 and disasters are
                // not turned off by the premium shop.
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0)
                {
                    Log.e(TAG,"m_Disaster.m_Procent");
                    // The chance is drawn from the current population.
                    m_Disaster.GetProcent(m_POPULATION);
                }

                boolean random_disaster = false;
                double cost_disaster = 0;
                int people_disaster = 0;
                String title_disaster = null;
                float popularity_disaster = 0;
                // With disasters turned off, random_disaster stays false and no disaster dialog is
                // built.
                if (m_PremiumShop.m_disastershop == 0) random_disaster = m_Disaster.GetProbability();
                // A fresh Random each tick picks the city.
                Random random_city_for_disaster = new Random();
                int random_city_index = 0;
                String[] city = new String[0];
                if (random_disaster) {
                    // The cost depends on the current daily income. People, title and popularity
                    // come from the same disaster state.
                    cost_disaster = m_Disaster.GetCost(m_PLUSPLUS);
                    people_disaster = m_Disaster.AmountPeople();
                    title_disaster = m_Disaster.getTitle();
                    popularity_disaster = m_Disaster.getPopularity();
                    // m_city holds comma-separated city names. One is picked at random to name in
                    // the disaster dialog.
                    city = m_city.split(",");
                    // Picks an index from 0 to the number of cities minus one.
                    random_city_index = random_city_for_disaster.nextInt(city.length);
                }

                // Copied into finals so that the main-thread Runnable below can use them.
                final String finalTitleDisaster = title_disaster;
                final int finalIndexCityDisaster = random_city_index;
                final int finalAmountDisaster = people_disaster;
                final String[] finalCityDisaster = city;
                final double finalCostDisaster = cost_disaster;
                final float finalPopularityDisaster = popularity_disaster;

                //Обработка событий связанных с армией
                int month;
                // The staff takes a 1-based month, unlike m_MONTH.
                if (m_GeneralStaffArmy == null) {
                    month = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, month, m_YEAR);
                }

                // AttackUs shares the staff object, and the date fields are set on it each tick
                // before the roll.
                if (m_AttackUs == null) m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                int index_country_AttackUs = 0;
                boolean event_AttackUs = false, defense_AttackUs = false, win_AttackUs = false;
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;
                // Attacks on us happen only when m_warshop is 0. A defence pact stops the fight,
                // and only the pact dialog is shown.
                if (m_PremiumShop.m_warshop == 0) {
                    // GetRandom rolls for an attack, GetCountry picks an attacker, and
                    // CheckCountryIs must pass for the event to count. AttackCountry is fought
                    // only when there is no defence pact.
                    if (m_AttackUs.GetRandom()) {
                        index_country_AttackUs = m_AttackUs.GetCountry();
                        if (m_AttackUs.CheckCountryIs(index_country_AttackUs)) {
                            event_AttackUs = true;
                            defense_AttackUs = m_AttackUs.CheckCountryDogovor(index_country_AttackUs);
                            if (!defense_AttackUs)
                                win_AttackUs = m_AttackUs.AttackCountry(index_country_AttackUs); //если true то мы победили
                        }
                    }
                }

                if (m_GeneralStaffArmy == null) {
                    month = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, month, m_YEAR);
                }

                // Built once, on the same staff object as AttackUs.
                if (m_WarBetweenCountry == null) m_WarBetweenCountry =
                                    new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                boolean simulate_WarBetweenCountry = false;
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                // A war between other countries needs a successful roll and a passing
                // CheckCountry. The index is then found, the armies loaded and the attack
                // simulated, in that order, and the dialog is flagged.
                if(m_WarBetweenCountry.GetRandom())
                {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry())
                    {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        simulate_WarBetweenCountry = true;
                    }
                }

                final boolean finalwarBetweenCountryResult = simulate_WarBetweenCountry;

                final boolean finalWar = event_AttackUs;
                final boolean finalDefenseDogovor = defense_AttackUs;
                final int finalIndex = index_country_AttackUs;
                final boolean finalWarResult = win_AttackUs;

                final boolean statusAdviser = send_Adviser;
                final boolean statusDisaster = random_disaster;

                final boolean CheckEconomy_CID = send_CID;
                final boolean CheckEconomy_EPD = send_EPD;
                final boolean CheckEconomy_ED = send_ED;
                final boolean CheckEconomy_FMD = send_FMD;
                final boolean CheckEconomy_FID = send_FID;
                final boolean CheckEconomy_FUID = send_FUID;
                final boolean CheckEconomy_GID = send_GID;
                final boolean CheckEconomy_LID = send_LID;
                final boolean CheckEconomy_MEDD = send_MEDD;
                final boolean CheckEconomy_MLID = send_MLID;
                final boolean CheckEconomy_NFD = send_NFD;
                final boolean CheckEconomy_TID = send_TID;

                // Every view change and every penalty taken from dialogs happens here on the main
                // thread. The values above were captured as finals earlier in the tick.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The labels get the strings built earlier in this tick, before any event
                        // below changes money, popularity or population.
                        m_TV_Money.setText(money);
                        m_TV_Corruption.setText(population);
                        m_TV_Popularity.setText(Popularity);

                        // Red below 30, the same bound the low-popularity help uses.
                        if (m_POPULARITY < 30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));

                        // The population label turns red below the minimum threshold, one third of
                        // the start population.
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0)
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));

                        m_DATE_TV.setText(formattedDate);

                        // On the two ticks without news the text is empty, so the previous news
                        // stays on screen.
                        if (!newsText.equals("")) m_NEWS_TV.setText(newsText);

                        // A manifestation takes its money and popularity as soon as its dialog is
                        // shown, with no choice for the player.
                        if (x) {
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            // This comes after the clamp, so the next tick clamps again.
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }

                        // The trade offer dialog prepared in the computation step.
                        if(finalstatusTrade) m_TradeGenerate.ShowDialog();

                        if(m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();
                            // A strike costs popularity only.
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        if(finalwarBetweenCountryResult) m_WarBetweenCountry.ShowDialog();

                        // The show flag is cleared before the dialog, so the dialog appears once
                        // per latch.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1)
                        {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if (m_DialogHelpMinRes.m_Is_Show_population == 1)
                        {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        if (statusAdviser) m_Adviser.GetDialogAdvice();

                        // A false statusEpidemic shows the epidemic and takes its money,
                        // popularity and people at once.
                        if (!m_Epidemic.statusEpidemic)
                        {
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        // Industry reports are shown only when the economy dialogs option is on
                        // (1). The reports are still computed each tick either way.
                        if (m_parametrs.m_StatusDialogEconomy == 1)
                        {
                            if(CheckEconomy_CID) m_CID.DialogInform();
                            if(CheckEconomy_EPD) m_EPD.DialogInform();
                            if(CheckEconomy_ED) m_ED.DialogInform();
                            if(CheckEconomy_FMD) m_FMD.DialogInform();
                            if(CheckEconomy_FID) m_FID.DialogInform();
                            if(CheckEconomy_FUID) m_FUID.DialogInform();
                            if(CheckEconomy_GID) m_GID.DialogInform();
                            if(CheckEconomy_LID) m_LID.DialogInform();
                            if(CheckEconomy_MEDD) m_MEDD.DialogInform();
                            if(CheckEconomy_MLID) m_MLID.DialogInform();
                            if(CheckEconomy_NFD) m_NFD.DialogInform();
                            if(CheckEconomy_TID) m_TID.DialogInform();
                        }

                        if(finalWar)
                        {
                            // nameCountry comes from the country array, indexed by the country id
                            // the attack returned.
                            if(finalDefenseDogovor) m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            else if(finalWarResult)
                            {
                                m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                // Even a won war removes GetPeopleDiedForWin people from the
                                // population.
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            }
                            else {
                                m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                // Losing a war takes all money to zero, takes 0.3 popularity and
                                // removes the dead from the population.
                                m_MONEY = m_MONEY.subtract(m_MONEY);
                                m_POPULARITY = m_POPULARITY - 0.3f;
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }

                        if (statusDisaster)
                        {
                            // Disaster dialog, built only on ticks where the roll succeeded.
                            final Dialog blankPolice = new Dialog(m_Context);
                            // The disaster dialog cannot be dismissed by back or by a touch
                            // outside, so the player has to choose.
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout temp = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            Rect rectgle = new Rect();
                            Window window = army.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
                            // 60% of the visible width, as in the restart dialog.
                            temp.setMinimumWidth((int) (rectgle.width() * 0.6f));

                            TextView titleText = (TextView) temp.findViewById(R.id.textView224);
                            titleText.setText(finalTitleDisaster);

                            TextView cityText = (TextView) temp.findViewById(R.id.textView230);
                            // The city picked at random in the computation step.
                            cityText.setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));

                            TextView peopleText = (TextView) temp.findViewById(R.id.textView232);
                            peopleText.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));

                            TextView costText = (TextView) temp.findViewById(R.id.textView234);
                            costText.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));

                            Button NO = (Button) temp.findViewById(R.id.button21);
                            NO.setOnClickListener(new View.OnClickListener() {
                                // Refusing to pay costs both popularity and people.
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            // Any cancel gets the same penalty as NO.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            Button YES = (Button) temp.findViewById(R.id.button22);
                            YES.setOnClickListener(new View.OnClickListener() {
                                // Paying takes the full cost from money and adds the same
                                // popularity the refusal would have taken away.
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });

                            blankPolice.setContentView(temp);
                            // Showing a dialog on an activity that is finishing would fail with a
                            // bad window token.
                            if(!((Activity) m_Context).isFinishing()) blankPolice.show();
                        }

                        // Game over when population falls below one eighth of the starting
                        // population. The timer stops, and once the message is cancelled (back or
                        // a touch outside) all saved data is wiped and the app restarts.
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0)
                        {
                            // The game-over path sets the pause state and icons and stops the
                            // clock before the message.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.buntypopulation));
                            // Only a cancel (back or a touch outside) leads to the reset. The
                            // dialog has no buttons.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // The same reset of fields as the restart confirmation in the
                                    // settings.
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
                                    if (myTimer != null) myTimer.cancel();
                                    myTimer = null;

                                    m_DBHelper.DeleteData();

                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    m_ButtonBackTouch = true;
                                    startActivity(mStartActivity);
                                }
                            });
                        if(!((Activity) m_Context).isFinishing()) builder.show();
                        }

                        // Game over at popularity 1 or below. Two messages are shown in turn, and
                        // cancelling the second one wipes the data and restarts.
                        if (m_POPULARITY <= 1){
                            // Same stop steps as the population game over. Both can fire on one
                            // tick if both limits are crossed.
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;

                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) +
                                    getResources().getString(R.string.protest4));
                            // The second message is built only when the first is cancelled. Only
                            // the second one's cancel resets the game.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {

                                    final AlertDialog.Builder builder2 = new AlertDialog.Builder(m_Context);
                                    builder2.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    builder2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // The same reset as the other game-over paths, ending
                                            // with the launcher restart.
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
                                            if (myTimer != null) myTimer.cancel();
                                            myTimer = null;

                                            m_DBHelper.DeleteData();

                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            m_ButtonBackTouch = true;
                                            startActivity(mStartActivity);
                                        }
                                    });

                                if(!((Activity) m_Context).isFinishing()) {
                                    builder2.show();
                                }
                                }
                            });
                            if(!((Activity) m_Context).isFinishing()) builder.show();
                        }
                    }
                });
                    }
                });
            }
        }, 0, d);
    }

    /**
     * Loads the saved game state and fills the labels at once, without waiting for the first tick.
     */
    private void initStartData() {
        // Reads the first generalinfo row. With no row, the fields keep their current values and
        // the labels stay as they are.
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Money and population come back from their text form without rounding.
                    m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                    m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                    m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                    m_city = cursor.getString(cursor.getColumnIndex("city"));
                    // The saved population replaces the start-data value, but the thresholds set
                    // in onCreate are not worked out again.
                    m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                    m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                    m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                    m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                    m_DAY = cursor.getInt(cursor.getColumnIndex("day"));
                    int index = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                    if (index == 1)
                    {
                        m_pause = true;
                        m_play = false;
                        m_doubleplay = false;

                        m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                        m_play_IV.setImageResource(R.mipmap.ic_play);
                        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    }
                    else if (index == 2)
                    {
                        m_play = true;
                        m_pause = false;
                        m_doubleplay = false;

                        m_pause_IV.setImageResource(R.mipmap.ic_pause);
                        m_play_IV.setImageResource(R.mipmap.ic_play_active);
                        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    }
                    else
                    {
                        m_doubleplay = true;
                        m_pause = false;
                        m_play = false;

                        m_pause_IV.setImageResource(R.mipmap.ic_pause);
                        m_play_IV.setImageResource(R.mipmap.ic_play);
                        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    }

                    String rez = " (+";
                    if (m_PLUSPLUS < 0) rez = " (";
                    // Popularity read from the database is kept within 0..100 the same way as on
                    // each tick.
                    if (m_POPULARITY < 0) m_POPULARITY = 0;
                    if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);
                    if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) m_POPULARITY = 100;
                    rez = MyApplication.foundStringNumber(m_MONEY) + rez + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";

                    // Population in millions to two decimals, as on each tick.
                    BigDecimal bigDecimalMilion = m_POPULATION.divide(new BigDecimal("1000000"),2,4);
                    String population = DF_For_Popularity.format(bigDecimalMilion) + " " + getResources().getString(R.string.amount40);

                    String Popularity = DF_For_Popularity.format(m_POPULARITY) + "%";

                    int m = m_MONTH + 1;
                    String date = m_DAY < 10 ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY);
                    date += "." + (m < 10 ? "0" + String.valueOf(m) : String.valueOf(m));
                    date += "." + m_YEAR;
                    m_TV_Money.setText(rez);
                    m_TV_Corruption.setText(population);
                    m_TV_Popularity.setText(Popularity);

                    if (m_POPULARITY < 30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                    else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));

                    if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0)
                        m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                    else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));

                    m_DATE_TV.setText(date);
                }
            }
        }
        if (cursor != null) cursor.close();
        // A new calendar on each resume, driven from here by the saved date.
        m_calendar = Calendar.getInstance();
        // Clearing first sets the time fields to zero, so adding a day moves only the date.
        m_calendar.clear();
        // The month is 0-based, which is what Calendar.set expects.
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        // Both are rebuilt on every resume with the income and city just loaded.
        m_Manifestation = new Manifestation(m_Context,Ecology.this,m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context,Ecology.this,m_PLUSPLUS, m_city);
    }

    @Override
    public void onDestroy() {
        // Drops tick updates still waiting in the queue, so none reach views after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null);
        // The music stops only when the screen closes without going to another screen of the app.
        if (!m_ButtonBackTouch)stopService(new Intent(this, BackgroundAudioService.class));
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the game clock before saving, so no tick changes state while it is written.
        if (myTimer != null) myTimer.cancel();
        myTimer = null;
        // Also drops tick bodies that were posted but not yet run, so no day passes after the save
        // below.
        uiHandler.removeCallbacksAndMessages(null);
        // m_POPULATION is set in onCreate, so this mainly skips the save when it was never loaded.
        if(m_POPULATION != null) RecordMainData();
        // Each industry dialog that was built saves its own data; the ones never built are
        // skipped.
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
        Log.e(TAG,"ONPAUSE");
        // When leaving for another screen of the app, the music is not told to pause.
        if(!m_ButtonBackTouch)startService(
                new Intent(this, BackgroundAudioService.class)
                        .putExtra("status", "TEXT_PAUSE")
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!m_ButtonBackTouch)
        startService(
                new Intent(this, BackgroundAudioService.class)
                        .putExtra("status", "TEXT_RESUME")
        );
        // Cleared after the check. Returning from Shop or Help therefore sends no resume, while a
        // later pause from leaving the app does send one.
        m_ButtonBackTouch = false;
        // A cancelled java.util.Timer cannot schedule again, so a fresh one is made on every
        // resume. onPause always cancels the old one.
        myTimer = new Timer();
        // Must run before RecoverTimer. The tick reads m_calendar and calls into m_Manifestation
        // and m_Zabastovka, and this method is what creates them.
        initStartData();
        // A paused game keeps its new Timer idle. Pressing play or double speed later schedules on
        // a Timer again.
        if(m_play || m_doubleplay) RecoverTimer();
    }
}
