/*
 * Runs one screen of a country simulation. One tab holds eight religion subsidy counters, a second
 * tab is given to a ReligionSecond instance, and a top bar shows money, population, popularity,
 * date and news. A java.util.Timer schedules a daily tick through uiHandler. Each tick advances
 * the calendar, adds the daily income and population growth, and rolls the event helpers (adviser,
 * Manifestation, Zabastovka, epidemic, disaster, attacks and wars between countries). It then
 * posts the display update, the dialogs and the loss checks. All of this shares the m_ fields:
 * onResume reloads them from the generalinfo row and starts the timer, and onPause cancels the
 * timer and writes them back together with the religionsubsidiya row. Subsidy edits go through
 * text watchers that change m_PLUSPLUS and m_POPULARITY right away.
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
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.ReligionSecond;
import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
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
 * Every in-app activity start sets m_ButtonBackTouch first, so that onPause and onDestroy can tell
 * in-app navigation apart from the user leaving the app and handle the background music to match.
 */
public class Religion extends Activity {
	private Zabastovka m_Zabastovka;// Забастовка
	/**
	 * Added to m_MONEY on every tick. Raising a subsidy lowers it by the same amount and cutting
	 * one raises it, and the subsidy watchers refuse any change that would take it below zero.
	 */
	private double m_PLUSPLUS = 5000L;// Переменная показывающая сколько тебе идет денег каждый день
	/**
	 * The tick keeps this within 0..100. Below 30 the value is drawn in red and can raise the help
	 * dialog, and at 1 or less the game ends.
	 */
	public float m_POPULARITY = 50f;// Popular rating
	/**
	 * Set in onCreate from StartData and used there to derive the two thresholds, then overwritten
	 * in initStartData from the saved row. After every tick it is compared with PopulationForLose
	 * and PopulationForMinimum.
	 */
	public BigDecimal m_POPULATION;
	private final String TAG = "Religion";
	private boolean m_ButtonBackTouch = false;// Set when navigating within the app so the music keeps playing
	/**
	 * After any control change exactly one of the three is true. RecordMainData stores them as
	 * buttonindex 1, 2 or 3 and initStartData maps the index back, reading any other value as
	 * double speed.
	 */
	private Boolean m_pause = false, m_play = true, m_doubleplay = false;
	private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;// Управление
	private final Handler uiHandler = new Handler();// Handler
	public BigDecimal m_MONEY = new BigDecimal("0");// Переменная для бюджета
	private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_DATE_TV, m_NEWS_TV;// DataText
	private Manifestation m_Manifestation;
	private Context m_Context;
	/**
	 * Added to the population on each tick. The first tick that builds PopulationRegulation
	 * replaces it with that helper's GivePopularity result.
	 */
	private float m_POPULATION_PLUS = 50f;
	private Timer myTimer;// Main Timer
	/**
	 * Decimal strings derived in onCreate from the starting population. One eighth of it ends the
	 * game, and one third marks the population in red and raises the help dialog. Example:
	 * 9,000,000 gives 1125000 and 3000000.
	 */
	private String PopulationForLose, PopulationForMinimum;
	/**
	 * The three date fields are copied from m_calendar on every tick and saved by RecordMainData.
	 * m_MONTH is zero-based as in Calendar, so every displayed month adds one.
	 */
	public int m_YEAR = 2016;
	public int m_MONTH = 0;
	public int m_DAY = 1;
	private Calendar m_calendar;// Переменная для получение даты
	private DBHelper m_DBHelper;// DataBase
	private Parametrs m_parametrs;
	private TextView m_numberChristianity_ET, m_numberIslam_ET, m_numberHinduism_ET, m_numberBuddhism_ET,
			m_numberSikhism_ET, m_numberJudaism_ET, m_numberBahaism_ET, m_numberAtheism_ET;// DataText
	/**
	 * These are the values the watchers last accepted. The difference between one of them and the
	 * new counter text is what moves m_PLUSPLUS and m_POPULARITY, so they must match the text
	 * whenever a watcher is attached.
	 */
	private int m_numberChristianity = 0, m_numberIslam = 0, m_numberHinduism = 0, m_numberBuddhism = 0,
			m_numberSikhism = 0, m_numberJudaism = 0, m_numberBahaism = 0, m_numberAtheism = 0;// Current subsidy per religion
	private String[] nameCountry;
	private ReligionSecond m_RS;// After Tap
	/**
	 * All sixteen +/- buttons share this single press start. Holding any of them for more than 800
	 * ms makes each further move event repeat its step.
	 */
	private long pressStartTime;// TouchListener
	/**
	 * It starts at 2, so the very first tick already fetches news. After that, news comes every
	 * third tick: 2 gives news and resets to 0, then 1, then 2 gives news again.
	 */
	private int m_CountForNews = 2;// count for news
	private DialogHelpMinRes m_DialogHelpMinRes;// DialogHelpMinRes
	private final DecimalFormat dfPopulation = new DecimalFormat("#,###");// DecimalFormat
	private String m_city;
	private PopulationRegulation m_PopulationRegulation;// Population class (setData)
	private Disaster m_Disaster;// Дисастер
	private GeneralStaffArmy m_GeneralStaffArmy = null;// Army level
	private AttackUs m_AttackUs = null;// Attack onus
	private WarBetweenCountry m_WarBetweenCountry = null;// War between countries
	private Adviser m_Adviser = null;// Советник
	private PopularityDrop m_PopularityDrop;// Потеря рейтинга
	private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");// DecimalFormat for popularity
	private Epidemic m_Epidemic = null;// Epidemic
	private PremiumShop m_PremiumShop = null;// PremiumShop
	/**
	 * Only one out-of-money dialog is shown at a time. A watcher builds a new one only when this
	 * is null or no longer showing.
	 */
	private AlertDialog myAlertDialog = null;// AlertDialog

	/**
	 * Handles the top bar: the shop, the settings dialog and the three speed controls. Before
	 * every in-app activity start it sets m_ButtonBackTouch, so the music is neither paused nor
	 * stopped by the switch.
	 */
	public void TopMenu(View v) {
		switch (v.getId()) {
		case R.id.imageView21: {
			m_ButtonBackTouch = true;
			startActivity(new Intent(m_Context, Shop.class));
		}
			break;
		case R.id.imageView: {
			final Dialog settingsDialog = new Dialog(m_Context);
			settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
			// The anonymous listeners below need the activity itself to call getWindow, because
			// inside them this refers to the listener.
			final Religion MA = this;

			Button ButtonRestart = (Button) layout.findViewById(R.id.button10);
			ButtonRestart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View vi) {
					settingsDialog.dismiss();

					final Dialog DialogRestart = new Dialog(m_Context);
					DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
					final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);

					Rect rectgle = new Rect();
					Window window = MA.getWindow();
					window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
					// The restart dialog is made at least 60% of the visible window frame wide.
					// For a 1080-pixel frame that is 648 pixels.
					layout.setMinimumWidth((int) (rectgle.width() * 0.6f));
					TextView desc = (TextView) layout.findViewById(R.id.textView230);
					desc.setText(getResources().getString(R.string.restartmsg));

					layout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Confirming the restart puts every in-memory value back to its
							// starting value and cancels the timer, so no further tick runs on the
							// old state before the saved game is deleted.
							m_MONEY = new BigDecimal("0");
							m_PLUSPLUS = 5000L;
							m_pause = false;
							m_play = true;
							m_doubleplay = false;
							m_pause_IV.setImageResource(R.mipmap.ic_pause);
							m_play_IV.setImageResource(R.mipmap.ic_play_active);
							m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
							m_POPULARITY = 50f;
							m_POPULATION = new BigDecimal("0");
							m_POPULATION_PLUS = 50f;
							m_YEAR = 2016;
							m_MONTH = 0;
							m_DAY = 1;
							if (myTimer != null)
								myTimer.cancel();
							myTimer = null;
							// DeleteData clears the saved game, and then the app's launch intent
							// is started with FLAG_ACTIVITY_CLEAR_TOP. m_ButtonBackTouch is set so
							// onPause keeps the music playing through the relaunch.
							m_DBHelper.DeleteData();
							Intent i = getBaseContext().getPackageManager()
									.getLaunchIntentForPackage(getBaseContext().getPackageName());
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							m_ButtonBackTouch = true;
							startActivity(i);
							DialogRestart.dismiss();
						}
					});

					layout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DialogRestart.dismiss();
						}
					});

					DialogRestart.setContentView(layout);
					DialogRestart.show();
				}
			});

			Button ButtonParametrs = (Button) layout.findViewById(R.id.button19);
			ButtonParametrs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					settingsDialog.dismiss();

					final Dialog dialog = new Dialog(m_Context);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

					Rect rectgle = new Rect();
					Window window = MA.getWindow();
					window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
					// The parameters dialog is wider, at least 80% of the visible frame.
					layout.setMinimumWidth((int) (rectgle.width() * 0.8f));

					final ImageView ButtonMusic = (ImageView) layout.findViewById(R.id.imageView52);
					// The music icon follows m_StatusMusic, where 0 means off. A tap flips the
					// stored status and starts or stops BackgroundAudioService to match, so the
					// stored value and the service stay in step.
					if (m_parametrs.m_StatusMusic == 0)
						ButtonMusic.setImageResource(R.mipmap.icon_music_off);
					ButtonMusic.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (m_parametrs.m_StatusMusic == 0) {
								m_parametrs.ChangeMusicStatus(1);
								ButtonMusic.setImageResource(R.mipmap.icon_music_on);
								startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
							} else {
								m_parametrs.ChangeMusicStatus(0);
								ButtonMusic.setImageResource(R.mipmap.icon_music_off);
								stopService(new Intent(MA, BackgroundAudioService.class));
							}
						}
					});

					final ToggleButton ButtonMap = (ToggleButton) layout.findViewById(R.id.toggleButton);
					// The map and economy-dialog toggles each flip a stored 0/1 status. They then
					// set their checked state from the new value, so the widget shows the stored
					// setting rather than only its own toggle.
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

					final ToggleButton ButtonDialogEconomy = (ToggleButton) layout.findViewById(R.id.toggleButton2);
					if (m_parametrs.m_StatusDialogEconomy == 0)
						ButtonDialogEconomy.setChecked(false);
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

					dialog.setContentView(layout);
					dialog.show();
				}
			});

			Button ButtonHelp = (Button) layout.findViewById(R.id.button11);
			ButtonHelp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					settingsDialog.dismiss();
					m_ButtonBackTouch = true;
					startActivity(new Intent(m_Context, Help.class));
				}
			});

			Button ButtonAboutUs = (Button) layout.findViewById(R.id.button5);// For Link
			// The external page opens without setting m_ButtonBackTouch, so onPause treats it like
			// leaving the app and pauses the music.
			ButtonAboutUs.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					settingsDialog.dismiss();
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://game-page.example/")));// AboutUS
				}
			});

			Button ButtonMainMenu = (Button) layout.findViewById(R.id.button12);
			ButtonMainMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					settingsDialog.dismiss();
					// Sends the user to the home screen. m_ButtonBackTouch stays false, so the
					// music pauses in onPause.
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(startMain);
				}
			});

			settingsDialog.setContentView(layout);
			settingsDialog.show();
		}
			break;
		case R.id.pause:
			// Pause acts only when the game is not already paused. It cancels the timer and drops
			// it, so no tick runs until play or double speed create a new Timer.
			if (!m_pause) {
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
			// Play and double speed each cancel any running timer and build a new one, because
			// RecoverTimer schedules on myTimer and a cancelled Timer accepts no new tasks. The
			// flags are set first because RecoverTimer reads m_doubleplay to pick the period.
			if (!m_play) {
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
			if (!m_doubleplay) {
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
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// After the default finish, MainActivity is started. m_ButtonBackTouch keeps the music
		// running across the switch.
		super.onBackPressed();
		m_ButtonBackTouch = true;
		startActivity(new Intent(m_Context, MainActivity.class));
	}

	/**
	 * Schedules the daily tick on myTimer, which must be a live, uncancelled Timer. The first tick
	 * runs at once (delay 0), and later ticks follow every 3000 ms at normal speed or every 1000
	 * ms at double speed.
	 */
	private void RecoverTimer() {
		long period = 3000L;
		if (m_doubleplay)
			period = 1000L;
		final Religion MA = this;
		// The task only posts the tick through uiHandler, so the tick runs on the main thread
		// together with every other change to the game state. View changes and dialogs are
		// posted once more, after the tick's values are computed.
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				uiHandler.post(new Runnable() {
					@Override
					public void run() {
				// Both amounts pass through their decimal string form, so BigDecimal adds exactly
				// the printed value. With the default income, Double.toString(5000.0) adds
				// "5000.0" to the money on each tick.
				m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));// Подсчет по сколько добавлять бюджета
				m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));// Подсчет по сколько добавлять
																									// Population
				m_calendar.add(Calendar.DAY_OF_MONTH, 1);// +1DAY
				// This is the prefix for the income shown in brackets after the money. A negative
				// income already prints its own minus sign, so the plus is dropped.
				String DialogPlus = " (+";
				// MANAGEMENT FUNCTION
				if (m_PLUSPLUS < 0)
					DialogPlus = " (";

				if (m_PremiumShop == null)
					m_PremiumShop = new PremiumShop(m_Context);

				final String MONEY = MyApplication.foundStringNumber(m_MONEY) + DialogPlus
						+ MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
				// Population is shown in millions. The division keeps two decimals with HALF_UP,
				// and the formatter then shows one: 12,340,000 becomes 12.34 and is shown as
				// "12.3".
				BigDecimal divider = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
				final String POPULATION = DF_For_Popularity.format(divider) + " " + getResources().getString(R.string.amount40);

				// PopularityDrop is built once, with the population at that tick. From then on its
				// GetCurrentKoffForRating is taken off popularity on every tick.
				if (m_PopularityDrop == null) {
					m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
					m_PopularityDrop.UpdatePopularity();
				}
				m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

				// Popularity is clamped to 0..100. An active m_ratingshop purchase pins it at 100
				// on every tick, whatever the events took away.
				if (m_POPULARITY > 100f || m_PremiumShop.m_ratingshop == 1)
					m_POPULARITY = 100f;
				else if (m_POPULARITY < 0f)
					m_POPULARITY = 0f;
				final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

				// The date text is DD.MM.YYYY, with the day and month padded to two digits.
				// Calendar months start at 0, hence the +1. Day 5 of month index 0 gives "05.01."
				// followed by the year.
				int month = m_calendar.get(Calendar.MONTH) + 1;
				StringBuilder buddat = new StringBuilder();
				if (m_calendar.get(Calendar.DAY_OF_MONTH) < 10)
					buddat.append("0").append(String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH) + "."));
				else
					buddat.append(String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH) + "."));
				if (month < 10)
					buddat.append("0").append(String.valueOf(month + "." + m_calendar.get(Calendar.YEAR)));
				else
					buddat.append(String.valueOf(month + "." + m_calendar.get(Calendar.YEAR)));
				final String formattedDate = buddat.toString();

				// These are copied back so that RecordMainData, the news and the military helpers
				// all see the date after this tick.
				m_YEAR = m_calendar.get(Calendar.YEAR);
				m_MONTH = m_calendar.get(Calendar.MONTH);
				m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

				// The int argument is read as a rounding mode, not a scale, so the quotient keeps
				// the population's scale. 10,000,000.0 / 50000 gives 200.0, which truncates to
				// 200, and that number goes into MainNews.
				int livemoneyforpeople = (int) Float
						.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
				// MANAGEMENT FUNCTION
				final String news;
				if (m_CountForNews == 2) {
					MainNews mainnews = new MainNews(m_Context, m_city, livemoneyforpeople, m_DAY, month);
					news = mainnews.getNews();
					m_CountForNews = 0;
				} else {
					// An empty string means no news this tick, and the posted update then leaves
					// the previous headline in place.
					news = "";
					m_CountForNews++;
				}

				// Once the second tab has been opened, m_RS stays non-null, so its buildings keep
				// updating on every tick even while the first tab is shown.
				if (m_RS != null)// Рест касталось зданий
					m_RS.UpdateDataBuilding();

				// The helper is built only while null, so the growth figure is taken from it once,
				// using the population of that tick.
				if (m_PopulationRegulation == null) {
					m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
					m_PopulationRegulation.UpdatePopulation();
					m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
				}

				// Two flags form a latch. The first tick below 30 sets m_popularity and asks the
				// posted block to show the dialog once. Only a value above 30 clears the latch, so
				// a popularity of exactly 30 neither fires it nor clears it.
				if (m_DialogHelpMinRes == null)
					m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, MA);
				// MANAGEMENT FUNCTION
				if (m_POPULARITY < 30f && m_DialogHelpMinRes.m_popularity != 1) {
					m_DialogHelpMinRes.SetPopularity(1);
					m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
				} else
					m_DialogHelpMinRes.Set_Is_Show_Popularity(0);

				if (m_POPULARITY > 30f)
					m_DialogHelpMinRes.SetPopularity(0);
				// MANAGEMENT FUNCTION
				if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
					m_DialogHelpMinRes.SetPopulation(1);
					m_DialogHelpMinRes.Set_Is_Show_Population(1);
				} else
					m_DialogHelpMinRes.Set_Is_Show_Population(0);

				if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0)
					m_DialogHelpMinRes.SetPopulation(0);

				// The adviser is created once with the population at that time. GetProbability
				// decides each tick whether advice comes, SearchId prepares it here, and the
				// dialog waits for the posted block.
				if (m_Adviser == null)// Советник
					m_Adviser = new Adviser(m_POPULATION, m_Context, MA);
				// MANAGEMENT FUNCTION
				final boolean StatusAdviser = m_Adviser.GetProbability();
				if (StatusAdviser)
					m_Adviser.SearchId();// Advice

				// MANAGEMENT FUNCTION
				m_Manifestation.GetProbability();
				final boolean ManifestBoolean = m_Manifestation.GetEvent();
				if (ManifestBoolean)
					m_Manifestation.GetString();// Manifest

				m_Zabastovka.GetProbability();
				final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
				if (m_ZabastovBoolean)
					m_Zabastovka.GetString();// Zabastovka

				// The epidemic helper is given the income at the time it is created. GetProcent is
				// called on every tick, and its statusEpidemic field decides the dialog in the
				// posted block.
				if (m_Epidemic == null)// Create Epidemic
					m_Epidemic = new Epidemic(m_Context, MA, m_city, m_PLUSPLUS);
				// STATUS EPIDEMIC
				m_Epidemic.GetProcent();// STATUS EPIDEMIC

				// MANAGEMENT FUNCTION
				if (m_Disaster.m_Procent == 0f && m_PremiumShop.m_disastershop == 0) {
					Log.e(TAG, "m_Disaster.m_Procent");
					m_Disaster.GetProcent(m_POPULATION);
				}

				final String TitleDisaster;
				final float PopularityDisaster;
				final String[] CityDisaster;
				final int IndexCityDisaster;
				final int AmountDisaster;
				final double CostDisaster;

				// Дисастер startALL
				final boolean StatusDisaster = m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability();

				if (StatusDisaster) {
					// отнятие денег
					// отнятие Популяции
					CostDisaster = m_Disaster.GetCost(m_PLUSPLUS);
					AmountDisaster = m_Disaster.AmountPeople();
					TitleDisaster = m_Disaster.getTitle();// Дисастер
					PopularityDisaster = m_Disaster.getPopularity();

					// The city string is split on commas and one entry is picked at random for the
					// dialog text. A city string of "A,B,C" gives index 0, 1 or 2.
					Random random = new Random();
					CityDisaster = m_city.split(",");
					IndexCityDisaster = random.nextInt(CityDisaster.length);
				} else {
					// These placeholder values keep every final assigned on both paths. None of
					// them is read unless StatusDisaster is true.
					CostDisaster = 0;
					CityDisaster = new String[] {};
					IndexCityDisaster = 0;
					AmountDisaster = 0;
					TitleDisaster = null;
					PopularityDisaster = 0f;
				}// Дисастер END

				// The army helper is built once, with a one-based month, and is then shared by
				// AttackUs and WarBetweenCountry.
				if (m_GeneralStaffArmy == null) {
					int Month = m_MONTH + 1;
					m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
					m_GeneralStaffArmy.UpdateData(m_DAY, Month, m_YEAR);
				}

				if (m_AttackUs == null)
					m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);

				boolean StatusAttack = false;
				int IndexCountryAttack = 0;
				boolean DefenseDogov = false;
				boolean AttackStatus = false;
				// AttackUs reads the date from these fields, so they are refreshed before every
				// roll.
				m_AttackUs.m_YEAR = m_YEAR;
				m_AttackUs.m_MONTH = m_MONTH;
				m_AttackUs.m_DAY = m_DAY;
				// An attack needs all of these: no m_warshop purchase, a successful roll, and a
				// chosen country that passes CheckCountryIs. A defence treaty skips the battle,
				// and otherwise AttackCountry decides it. Example: the roll succeeds, the country
				// is valid, there is no treaty and AttackCountry returns false, so the posted
				// block shows the loss.
				if (m_PremiumShop.m_warshop == 0)
					if (m_AttackUs.GetRandom()) {
						IndexCountryAttack = m_AttackUs.GetCountry();
						if (m_AttackUs.CheckCountryIs(IndexCountryAttack)) {
							StatusAttack = true;
							DefenseDogov = m_AttackUs.CheckCountryDogovor(IndexCountryAttack);
							if (!DefenseDogov)
								AttackStatus = m_AttackUs.AttackCountry(IndexCountryAttack);
						}
					}

				if (m_GeneralStaffArmy == null) {// Army
					int Month = m_MONTH + 1;
					m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
					m_GeneralStaffArmy.UpdateData(m_DAY, Month, m_YEAR);
				}

				boolean StatusWarBetweenCountry = false;
				if (m_WarBetweenCountry == null)
					m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);

				m_WarBetweenCountry.m_YEAR = m_YEAR;
				m_WarBetweenCountry.m_MONTH = m_MONTH;
				m_WarBetweenCountry.m_DAY = m_DAY;

				// A war between other countries is simulated only when the roll succeeds and
				// CheckCountry accepts the chosen target. The helper's steps then run in the order
				// shown, ending with SimulateAttack.
				if (m_WarBetweenCountry.GetRandom()) {
					m_WarBetweenCountry.FindCountryForAttack();
					if (m_WarBetweenCountry.CheckCountry()) {
						m_WarBetweenCountry.FindIndexCountry();
						m_WarBetweenCountry.GetDataForArmy();
						m_WarBetweenCountry.SimulateAttack();// Simulate War
						StatusWarBetweenCountry = true;
					}
				}

				// These are copied into finals so the anonymous Runnable below can capture them.
				final boolean FinalStatusWarBetweenCountry = StatusWarBetweenCountry;
				final boolean FinalStatusAttack = StatusAttack;
				final boolean FinalDefenseDogov = DefenseDogov;
				final boolean FinalAttackStatus = AttackStatus;
				final int FinalIndexCountryAttack = IndexCountryAttack;

				// The second post places view updates and dialogs after all of this tick's state
				// changes. Money, popularity and population changes made by events below appear in
				// the bar only from the next tick.
				uiHandler.post(new Runnable() {
							@Override
							public void run() {
								// MANAGEMENT FUNCTION
								if (m_RS != null)// Рест касталось зданий
									m_RS.UpdateDataText();// text Religion

								m_TV_Money.setText(MONEY);// Money
								m_TV_Corruption.setText(POPULATION);// Population
								// The population text turns red below PopulationForMinimum and
								// white otherwise. The popularity text turns red below 30.
								if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0)
									m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
								else
									m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
								m_TV_Popularity.setText(POPULARITY);// Popularity
								if (m_POPULARITY < 30f)
									m_TV_Popularity.setTextColor(Color.parseColor("#e00000"));
								else
									m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
								m_DATE_TV.setText(formattedDate);// Date
								if (!news.equals(""))// News
									m_NEWS_TV.setText(news);

								// MANAGEMENT FUNCTION
								if (ManifestBoolean) {
									m_Manifestation.ShowDialog();
									m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
									m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
								}

								// MANAGEMENT FUNCTION
								if (m_ZabastovBoolean) {
									m_Zabastovka.ShowDialog();
									m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
								}

								if (FinalStatusWarBetweenCountry)
									m_WarBetweenCountry.ShowDialog();

								if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
									m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
									m_DialogHelpMinRes.ShowDialogPopularity();
								}

								if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
									m_DialogHelpMinRes.Set_Is_Show_Population(0);
									m_DialogHelpMinRes.ShowDialogPopulation();
								}

								if (StatusAdviser)
									m_Adviser.GetDialogAdvice();

								// While statusEpidemic is false, every tick shows the epidemic
								// dialog and takes its money, popularity and population.
								if (!m_Epidemic.statusEpidemic) {
									m_Epidemic.ShowDialog();
									m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
									m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
									m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
								}
								// MANAGEMENT FUNCTION

								if (FinalStatusAttack) {
									if (FinalDefenseDogov)
										m_AttackUs.DialogDefense(nameCountry[FinalIndexCountryAttack]);
									else if (FinalAttackStatus) {
										m_AttackUs.DialogWin(nameCountry[FinalIndexCountryAttack]);
										m_POPULATION = m_POPULATION
												.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
									} else {
										m_AttackUs.DialogLose(nameCountry[FinalIndexCountryAttack]);
										m_MONEY = m_MONEY.subtract(m_MONEY);
										m_POPULARITY = m_POPULARITY - 0.3f;
										m_POPULATION = m_POPULATION
												.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
									}
								}

								// The disaster dialog offers a choice. The first button, or a
								// cancel, takes the popularity loss and the population loss. The
								// second button pays CostDisaster and adds the popularity instead.
								// Back and outside touches cannot dismiss the dialog.
								if (StatusDisaster) {
									final Dialog disasterDialog = new Dialog(m_Context);
									disasterDialog.setCanceledOnTouchOutside(false);
									disasterDialog.setCancelable(false);
									disasterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									final LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

									final Rect rectgle = new Rect();
									final Window window = MA.getWindow();
									window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
									layout.setMinimumWidth((int) (rectgle.width() * 0.6f));
									TextView title = (TextView) layout.findViewById(R.id.textView224);
									title.setText(TitleDisaster);

									TextView body1 = (TextView) layout.findViewById(R.id.textView230);
									body1.setText(String.format(m_Context.getResources().getString(R.string.disaster1),
											CityDisaster[IndexCityDisaster]));

									TextView body2 = (TextView) layout.findViewById(R.id.textView232);
									body2.setText(String.format(m_Context.getResources().getString(R.string.disaster2),
											dfPopulation.format(AmountDisaster)));

									TextView body3 = (TextView) layout.findViewById(R.id.textView234);
									body3.setText(String.format(m_Context.getResources().getString(R.string.disaster3),
											dfPopulation.format(CostDisaster)));

									layout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											m_POPULARITY = m_POPULARITY - PopularityDisaster;
											m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountDisaster)));
											disasterDialog.dismiss();
										}
									});

									disasterDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialogInterface) {
											m_POPULARITY = m_POPULARITY - PopularityDisaster;
											m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(AmountDisaster)));
											disasterDialog.dismiss();
										}
									});

									layout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(CostDisaster)));
											m_POPULARITY = m_POPULARITY + PopularityDisaster;

											disasterDialog.dismiss();
										}
									});

									disasterDialog.setContentView(layout);
									// The dialog is shown only while the activity is not
									// finishing, so a tick posted during closing does not open a
									// window.
									if (!((Activity) m_Context).isFinishing())
										disasterDialog.show();
								}

								// Loss by population: the game is paused first (flags, icons and
								// timer) so no tick runs while the message is open. Cancelling the
								// message resets every value, deletes the save and relaunches the
								// app, the same way the restart button does.
								if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
									m_pause = true;
									m_play = false;
									m_doubleplay = false;
									m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
									m_play_IV.setImageResource(R.mipmap.ic_play);
									m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
									if (myTimer != null)
										myTimer.cancel();
									myTimer = null;
									AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
									builder.setMessage(getResources().getString(R.string.buntypopulation));
									builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface arg0) {
											m_PLUSPLUS = 5000L;
											m_pause = false;
											m_play = true;
											m_doubleplay = false;
											m_pause_IV.setImageResource(R.mipmap.ic_pause);
											m_play_IV.setImageResource(R.mipmap.ic_play_active);
											m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
											m_POPULARITY = 50f;
											m_POPULATION = new BigDecimal("0");
											m_POPULATION_PLUS = 50f;
											m_YEAR = 2016;
											m_MONTH = 0;
											m_DAY = 1;
											if (myTimer != null)
												myTimer.cancel();
											myTimer = null;
											m_DBHelper.DeleteData();// Delete and After Restart
											m_ButtonBackTouch = true;
											Intent i = getBaseContext().getPackageManager()
													.getLaunchIntentForPackage(getBaseContext().getPackageName());
											i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(i);
										}
									});
									if (!((Activity) m_Context).isFinishing())
										builder.show();
								}

								// Loss by popularity at 1 or below: the game pauses the same way,
								// then two messages follow in turn. Cancelling the second one
								// resets the game, deletes the save and relaunches.
								if (m_POPULARITY <= 1f) {
									m_pause = true;
									m_play = false;
									m_doubleplay = false;
									m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
									m_play_IV.setImageResource(R.mipmap.ic_play);
									m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
									if (myTimer != null)
										myTimer.cancel();
									myTimer = null;
									AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
									builder.setMessage(getResources().getString(R.string.protest2)
											+ getResources().getString(R.string.protest3)
											+ getResources().getString(R.string.protest4));
									builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface arg0) {
											AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
											builder1.setMessage(getResources().getString(R.string.protest5)
													+ getResources().getString(R.string.protest6));
											builder1.setOnCancelListener(new DialogInterface.OnCancelListener() {
												@Override
												public void onCancel(DialogInterface arg0) {
													m_PLUSPLUS = 5000L;
													m_pause = false;
													m_play = true;
													m_doubleplay = false;
													m_pause_IV.setImageResource(R.mipmap.ic_pause);
													m_play_IV.setImageResource(R.mipmap.ic_play_active);
													m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
													m_POPULARITY = 50f;
													m_POPULATION = new BigDecimal("0");
													m_POPULATION_PLUS = 50f;
													m_YEAR = 2016;
													m_MONTH = 0;
													m_DAY = 1;
													if (myTimer != null)
														myTimer.cancel();
													myTimer = null;
													m_DBHelper.DeleteData();// Delete and After Restart
													m_ButtonBackTouch = true;
													Intent i1 = getBaseContext().getPackageManager()
															.getLaunchIntentForPackage(getBaseContext().getPackageName());
													i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													startActivity(i1);
												}
											});
											if (!((Activity) m_Context).isFinishing())
												builder1.show();
										}
									});
									if (!((Activity) m_Context).isFinishing())
										builder.show();
								}
							}
						});
					}
				});
			}
		}, 0, period);
	}

	/**
	 * Writes the eight current subsidies over row id 1 of religionsubsidiya inside a transaction.
	 * onCreate inserts that row when the table is empty, so the update has a row to change. Called
	 * before the second tab opens and in onPause.
	 */
	private void RecordDataReligion() {
		SQLiteDatabase db = m_DBHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put("numberchristianity", m_numberChristianity);
			cv.put("numberislam", m_numberIslam);
			cv.put("numberhinduism", m_numberHinduism);
			cv.put("numberbuddhism", m_numberBuddhism);
			cv.put("numbersikhism", m_numberSikhism);
			cv.put("numberjudaism", m_numberJudaism);
			cv.put("numberbahaism", m_numberBahaism);
			cv.put("numberatheism", m_numberAtheism);
			db.update("religionsubsidiya", cv, "id = 1", null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Saves the game state to row id 1 of generalinfo in one transaction: the speed as buttonindex
	 * (1 pause, 2 play, 3 double), money and population as decimal strings, and the month
	 * zero-based. initStartData reads the same columns back.
	 */
	private void RecordMainData() {
		SQLiteDatabase db = m_DBHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			if (m_pause)
				cv.put("buttonindex", 1);
			else if (m_play)
				cv.put("buttonindex", 2);
			else
				cv.put("buttonindex", 3);
			cv.put("money", m_MONEY.toString());
			cv.put("plusplus", m_PLUSPLUS);
			cv.put("city", m_city);
			cv.put("popularity", m_POPULARITY);
			cv.put("population", m_POPULATION.toString());
			cv.put("populationplus", m_POPULATION_PLUS);
			cv.put("year", m_YEAR);
			cv.put("month", m_MONTH);
			cv.put("day", m_DAY);
			db.update("generalinfo", cv, "id = 1", null);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	// Press-and-hold +/- buttons for each religion's subsidy
	private void SetOnTouch() {
		// The buttons work in pairs, one pair per counter: the odd one lowers the counter by 100
		// with a floor of 0, and the even one raises it by 100. Setting the text then runs that
		// counter's watcher, which does the money and popularity work.
		findViewById(R.id.plusminus1).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// ACTION_DOWN steps once. ACTION_MOVE repeats the step on every move event once
				// the finger has been down longer than 800 ms. Returning true keeps the rest of
				// the gesture on this view.
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				// Empty text counts as 0. For example, "250" becomes "150", and "50" becomes "0"
				// rather than -50.
				String EditValue = m_numberChristianity_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberChristianity_ET.setText("0");
					else
						m_numberChristianity_ET.setText(String.valueOf(number));
				} else
					m_numberChristianity_ET.setText("0");
			}
		});

		findViewById(R.id.plusminus2).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			@SuppressLint("SetTextI18n")
			private void SetFirst() {
				// Empty text becomes "100", and otherwise 100 is added: "250" becomes "350".
				String EditValue = m_numberChristianity_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberChristianity_ET.setText(String.valueOf(number));
				} else
					m_numberChristianity_ET.setText("100");
			}
		});

		// The Islam pair uses the same press-and-hold handling. This button subtracts 100 with a
		// floor of 0.
		findViewById(R.id.plusminus3).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberIslam_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberIslam_ET.setText("0");
					else
						m_numberIslam_ET.setText(String.valueOf(number));
				} else
					m_numberIslam_ET.setText("0");
			}
		});

		// This button adds 100 to the Islam counter, or sets it to 100 when the field is empty.
		findViewById(R.id.plusminus4).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			@SuppressLint("SetTextI18n")
			private void SetFirst() {
				String EditValue = m_numberIslam_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberIslam_ET.setText(String.valueOf(number));
				} else
					m_numberIslam_ET.setText("100");
			}
		});

		// The Hinduism pair starts here. This button lowers the counter by 100 and stops at 0.
		findViewById(R.id.plusminus5).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberHinduism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberHinduism_ET.setText("0");
					else
						m_numberHinduism_ET.setText(String.valueOf(number));
				} else
					m_numberHinduism_ET.setText("0");
			}
		});

		// This button raises the Hinduism counter by 100, or sets it to 100 when the field is
		// empty.
		findViewById(R.id.plusminus6).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			@SuppressLint("SetTextI18n")
			private void SetFirst() {
				String EditValue = m_numberHinduism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberHinduism_ET.setText(String.valueOf(number));
				} else
					m_numberHinduism_ET.setText("100");
			}
		});

		// The Buddhism pair starts here. This button lowers the counter by 100 and stops at 0.
		findViewById(R.id.plusminus7).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberBuddhism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberBuddhism_ET.setText("0");
					else
						m_numberBuddhism_ET.setText(String.valueOf(number));
				} else
					m_numberBuddhism_ET.setText("0");
			}
		});

		// This button raises the Buddhism counter by 100, or sets it to 100 when the field is
		// empty.
		findViewById(R.id.plusminus8).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			@SuppressLint("SetTextI18n")
			private void SetFirst() {
				String EditValue = m_numberBuddhism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberBuddhism_ET.setText(String.valueOf(number));
				} else
					m_numberBuddhism_ET.setText("100");
			}
		});

		// The Sikhism pair starts here. This button lowers the counter by 100 and stops at 0.
		findViewById(R.id.plusminus9).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberSikhism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberSikhism_ET.setText("0");
					else
						m_numberSikhism_ET.setText(String.valueOf(number));
				} else
					m_numberSikhism_ET.setText("0");
			}
		});

		// This button raises the Sikhism counter by 100, or sets it to 100 when the field is
		// empty.
		findViewById(R.id.plusminus10).setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberSikhism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberSikhism_ET.setText(String.valueOf(number));
				} else
					m_numberSikhism_ET.setText("100");
			}
		});

		// The Judaism pair starts here. This button lowers the counter by 100 and stops at 0.
		findViewById(R.id.plusminus11).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberJudaism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberJudaism_ET.setText("0");
					else
						m_numberJudaism_ET.setText(String.valueOf(number));
				} else
					m_numberJudaism_ET.setText("0");
			}
		});

		// This button raises the Judaism counter by 100, or sets it to 100 when the field is
		// empty.
		findViewById(R.id.plusminus12).setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberJudaism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberJudaism_ET.setText(String.valueOf(number));
				} else
					m_numberJudaism_ET.setText("100");
			}
		});

		// The Bahaism pair starts here. This button lowers the counter by 100 and stops at 0.
		findViewById(R.id.plusminus13).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberBahaism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberBahaism_ET.setText("0");
					else
						m_numberBahaism_ET.setText(String.valueOf(number));
				} else
					m_numberBahaism_ET.setText("0");
			}
		});

		// This button raises the Bahaism counter by 100, or sets it to 100 when the field is
		// empty.
		findViewById(R.id.plusminus14).setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberBahaism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberBahaism_ET.setText(String.valueOf(number));
				} else
					m_numberBahaism_ET.setText("100");
			}
		});

		// The Atheism pair starts here. This button lowers the counter by 100 and stops at 0.
		findViewById(R.id.plusminus15).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberAtheism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number - 100L;
					if (number < 0)
						m_numberAtheism_ET.setText("0");
					else
						m_numberAtheism_ET.setText(String.valueOf(number));
				} else
					m_numberAtheism_ET.setText("0");
			}
		});

		// This button raises the Atheism counter by 100, or sets it to 100 when the field is
		// empty.
		findViewById(R.id.plusminus16).setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressStartTime = System.currentTimeMillis();
					v.setPressed(true);
					SetFirst();
					break;
				case MotionEvent.ACTION_MOVE:
					if (System.currentTimeMillis() - pressStartTime > 800)
						SetFirst();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					v.setPressed(false);
					break;
				}
				default:
					break;
				}
				return true;
			}

			private void SetFirst() {
				String EditValue = m_numberAtheism_ET.getText().toString().trim();
				if (!EditValue.equals("")) {
					long number = Long.parseLong(EditValue);
					number = number + 100L;
					m_numberAtheism_ET.setText(String.valueOf(number));
				} else
					m_numberAtheism_ET.setText("100");
			}
		});
	}

	/**
	 * Reloads the saved state from the first generalinfo row, sets the speed icons and refreshes
	 * the top bar. It then sets m_calendar to the saved date and builds Manifestation and
	 * Zabastovka from the loaded income and city. With no row, the fields keep their current
	 * values. onResume calls it before starting the timer, because the tick needs m_calendar and
	 * both helpers.
	 */
	private void initStartData() {
		SQLiteDatabase db_get;
		db_get = m_DBHelper.getReadableDatabase();
		Cursor cursor_get = db_get.query("generalinfo", null, null, null, null, null, null);
		if (cursor_get != null && cursor_get.getCount() > 0 && cursor_get.moveToFirst()) {
			m_MONEY = new BigDecimal(cursor_get.getString(cursor_get.getColumnIndex("money")));
			m_PLUSPLUS = cursor_get.getDouble(cursor_get.getColumnIndex("plusplus"));
			m_POPULARITY = cursor_get.getFloat(cursor_get.getColumnIndex("popularity"));
			m_city = cursor_get.getString(cursor_get.getColumnIndex("city"));
			m_POPULATION = new BigDecimal(cursor_get.getString(cursor_get.getColumnIndex("population")));
			m_POPULATION_PLUS = cursor_get.getFloat(cursor_get.getColumnIndex("populationplus"));
			m_YEAR = cursor_get.getInt(cursor_get.getColumnIndex("year"));
			m_MONTH = cursor_get.getInt(cursor_get.getColumnIndex("month"));
			m_DAY = cursor_get.getInt(cursor_get.getColumnIndex("day"));
			int buttonindex = cursor_get.getInt(cursor_get.getColumnIndex("buttonindex"));

			// buttonindex 1 restores pause, 2 restores play, and any other value gives double
			// speed. These flags then decide in onResume whether the timer starts.
			if (buttonindex == 1) {
				m_pause = true;
				m_play = false;
				m_doubleplay = false;
				m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
				m_play_IV.setImageResource(R.mipmap.ic_play);
				m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
			} else if (buttonindex == 2) {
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

			String DialogPlus = " (+";

			// MANAGEMENT FUNCTION
			if (m_PLUSPLUS < 0)
				DialogPlus = " (";

			// The same clamping as the tick is applied, so a loaded value outside 0..100 shows up
			// already corrected.
			if (m_POPULARITY < 0f)
				m_POPULARITY = 0f;

			if (m_PremiumShop == null)// PremiumShop
				m_PremiumShop = new PremiumShop(m_Context);

			if (m_POPULARITY > 100f || m_PremiumShop.m_ratingshop == 1)
				m_POPULARITY = 100f;

			String MONEY = MyApplication.foundStringNumber(m_MONEY) + DialogPlus
					+ MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
			BigDecimal divider = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
			String POPULATION = DF_For_Popularity.format(divider) + " " + getResources().getString(R.string.amount40);
			String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

			int month = m_MONTH + 1;
			StringBuilder buddat = new StringBuilder();
			if (m_DAY < 10)
				buddat.append("0").append(String.valueOf(m_DAY + "."));
			else
				buddat.append(String.valueOf(m_DAY + "."));
			if (month < 10)
				buddat.append("0").append(String.valueOf(month + "." + m_YEAR));
			else
				buddat.append(String.valueOf(month + "." + m_YEAR));
			String formattedDate = buddat.toString();

			m_TV_Money.setText(MONEY);
			m_TV_Corruption.setText(POPULATION);
			m_TV_Popularity.setText(POPULARITY);
			if (m_POPULARITY < 30f)
				m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
			else
				m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
			// onCreate sets PopulationForMinimum and runs before onResume, so the threshold is
			// ready here.
			if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0)
				m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
			else
				m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
			m_DATE_TV.setText(formattedDate);
		}

		if (cursor_get != null)
			cursor_get.close();

		// clear() removes the current time fields, so the calendar holds exactly the saved day at
		// midnight. Calendar.set takes the zero-based m_MONTH as is.
		m_calendar = Calendar.getInstance();// Calendar
		m_calendar.clear();
		m_calendar.set(m_YEAR, m_MONTH, m_DAY);

		// New helpers are built on every resume, using the income and city just loaded.
		m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
		m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.religion);
		m_Context = Religion.this;

		m_DBHelper = DBHelper.getInstance(m_Context);
		StartData m_StartData = new StartData(m_Context);
		// The thresholds come from StartData's starting population, before any saved value is
		// loaded. The division uses HALF_UP at the dividend's scale: 10,000,000 gives 1250000 for
		// one eighth and 3333333 for one third.
		m_POPULATION = new BigDecimal(m_StartData.GetPopulation());
		PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), BigDecimal.ROUND_HALF_UP).toString();
		PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), BigDecimal.ROUND_HALF_UP).toString();

		nameCountry = getResources().getStringArray(R.array.country);

		// The disaster helper is created once here, and the tick reads and sets its m_Procent.
		m_Disaster = new Disaster(m_Context);// Create Disaster

		// Music starts with the activity. onResume sends TEXT_RESUME only when the user comes back
		// from outside the app.
		startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

		// TV
		m_TV_Money = (TextView) findViewById(R.id.textView);
		m_TV_Corruption = (TextView) findViewById(R.id.textView3);
		m_TV_Popularity = (TextView) findViewById(R.id.textView2);
		// Tapping the money, popularity or population text shows a help message for that value.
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

		m_DATE_TV = (TextView) findViewById(R.id.textView4);
		m_NEWS_TV = (TextView) findViewById(R.id.textView222);

		m_pause_IV = (ImageView) findViewById(R.id.pause);
		m_play_IV = (ImageView) findViewById(R.id.play);
		m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);
		// These are the default play icons. initStartData replaces them with the saved speed on
		// every resume.
		m_pause_IV.setImageResource(R.mipmap.ic_pause);
		m_play_IV.setImageResource(R.mipmap.ic_play_active);
		m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

		m_parametrs = new Parametrs(m_Context);

		final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();

		m_parametrs = new Parametrs(m_Context);

		TabHost.TabSpec tabSpec;

		tabSpec = tabHost.newTabSpec("tag1");
		tabSpec.setIndicator(getResources().getString(R.string.religiontab));
		tabSpec.setContent(R.id.linearLayout);
		tabHost.addTab(tabSpec);

		tabSpec = tabHost.newTabSpec("tag2");
		tabSpec.setIndicator(getResources().getString(R.string.tabwidget2));
		tabSpec.setContent(R.id.linearLayout2);
		tabHost.addTab(tabSpec);

		// default tab
		tabHost.setCurrentTabByTag("tag1");
		// Each tab header is set to 30 dp high, which is 30 × density pixels, so 90 px at a
		// density of 3.0. The current tab's title is white and the other one teal.
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30.0f * getResources().getDisplayMetrics().density);
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			if (i == 0)
				tv.setTextColor(Color.parseColor("#ffffff"));
			else
				tv.setTextColor(Color.parseColor("#00899a"));
		}

		final ScrollView MainLayout = (ScrollView) findViewById(R.id.linearLayout2);

		final Religion m_Religion = this;
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Opening the second tab first saves the subsidies, then builds a new
				// ReligionSecond on the ScrollView and refreshes it, so each visit replaces m_RS.
				// Going back to the first tab saves that instance's data.
				if ("tag2".equals(tabId)) {
					RecordDataReligion();
					((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title))
							.setTextColor(Color.parseColor("#00899a"));
					((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title))
							.setTextColor(Color.parseColor("#ffffff"));
					m_RS = new ReligionSecond(m_Context, MainLayout, m_Religion);
					m_RS.UpdateDataBuilding();
					m_RS.UpdateDataText();
				} else if ("tag1".equals(tabId)) {
					((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title))
							.setTextColor(Color.parseColor("#ffffff"));
					((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title))
							.setTextColor(Color.parseColor("#00899a"));
					if (m_RS != null)
						m_RS.SaveDataToBD();
				}
			}
		});

		m_numberChristianity_ET = (TextView) findViewById(R.id.textView162);
		m_numberIslam_ET = (TextView) findViewById(R.id.textView216);
		m_numberHinduism_ET = (TextView) findViewById(R.id.textView217);
		m_numberBuddhism_ET = (TextView) findViewById(R.id.textView223);
		m_numberSikhism_ET = (TextView) findViewById(R.id.textView35);
		m_numberJudaism_ET = (TextView) findViewById(R.id.textView256);
		m_numberBahaism_ET = (TextView) findViewById(R.id.textView36);
		m_numberAtheism_ET = (TextView) findViewById(R.id.textView257);

		// On first use, a row holding eight zero subsidies is inserted; otherwise the saved
		// subsidies are loaded. The counters are filled before any watcher is attached, so loading
		// them does not change income or popularity.
		SQLiteDatabase db = m_DBHelper.getWritableDatabase();
		Cursor cursor = db.query("religionsubsidiya", null, null, null, null, null, null);
		if (cursor != null && cursor.getCount() < 1 && !cursor.moveToFirst()) {
			db.beginTransaction();
			try {
				ContentValues cv = new ContentValues();
				cv.put("numberchristianity", m_numberChristianity);
				cv.put("numberislam", m_numberIslam);
				cv.put("numberhinduism", m_numberHinduism);
				cv.put("numberbuddhism", m_numberBuddhism);
				cv.put("numbersikhism", m_numberSikhism);
				cv.put("numberjudaism", m_numberJudaism);
				cv.put("numberbahaism", m_numberBahaism);
				cv.put("numberatheism", m_numberAtheism);
				db.insert("religionsubsidiya", null, cv);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} else if (cursor != null && cursor.moveToFirst()) {
			m_numberChristianity = cursor.getInt(cursor.getColumnIndex("numberchristianity"));
			m_numberIslam = cursor.getInt(cursor.getColumnIndex("numberislam"));
			m_numberHinduism = cursor.getInt(cursor.getColumnIndex("numberhinduism"));
			m_numberBuddhism = cursor.getInt(cursor.getColumnIndex("numberbuddhism"));
			m_numberSikhism = cursor.getInt(cursor.getColumnIndex("numbersikhism"));
			m_numberJudaism = cursor.getInt(cursor.getColumnIndex("numberjudaism"));
			m_numberBahaism = cursor.getInt(cursor.getColumnIndex("numberbahaism"));
			m_numberAtheism = cursor.getInt(cursor.getColumnIndex("numberatheism"));
		}
		if (cursor != null)
			cursor.close();

		m_numberChristianity_ET.setText(String.valueOf(m_numberChristianity));
		m_numberIslam_ET.setText(String.valueOf(m_numberIslam));
		m_numberHinduism_ET.setText(String.valueOf(m_numberHinduism));
		m_numberBuddhism_ET.setText(String.valueOf(m_numberBuddhism));
		m_numberSikhism_ET.setText(String.valueOf(m_numberSikhism));
		m_numberJudaism_ET.setText(String.valueOf(m_numberJudaism));
		m_numberBahaism_ET.setText(String.valueOf(m_numberBahaism));
		m_numberAtheism_ET.setText(String.valueOf(m_numberAtheism));

		SetOnTouch();// +&-

		// Every counter watcher follows the same rules. SUBTRACT is the old subsidy minus the new
		// one. Raising from 0 to 3000 gives SUBTRACT -3000, so income falls by 3000 and popularity
		// rises by 0.4 (Koff -1 × 0.4). Cutting from 3000 to 0 adds 3000 to income and costs 2.0
		// popularity, because cuts count five times.
		m_numberChristianity_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberChristianity_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberChristianity_ET.getText().toString().trim());
					long SUBTRACT = m_numberChristianity - NEW;
					float Koff = (float) SUBTRACT / 3000f;

					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					// A change that would push daily income below zero is refused. The dialog
					// shows the resulting negative figure, and the old value is written back with
					// the watcher detached, so that write does not run this code again.
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberChristianity = Integer.parseInt(m_numberChristianity_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in) + " "
									+ getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberChristianity_ET.removeTextChangedListener(this);
							m_numberChristianity_ET.setText(String.valueOf(m_numberChristianity));
							m_numberChristianity_ET.addTextChangedListener(this);
						}
					}
				} else {
					// Clearing the field counts as dropping the subsidy to 0. Income gets the old
					// amount back, and popularity falls by old × 0.4 / 3000 without the fivefold
					// factor, so a 3000 subsidy costs 0.4.
					m_PLUSPLUS = m_PLUSPLUS + m_numberChristianity;
					m_POPULARITY = m_POPULARITY - (((float) m_numberChristianity * 0.4f) / 3000f);
					m_numberChristianity = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Islam counter: same rules as the Christianity watcher, applied to m_numberIslam.
		m_numberIslam_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberIslam_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberIslam_ET.getText().toString().trim());
					long SUBTRACT = m_numberIslam - NEW;
					float Koff = (float) SUBTRACT / 3000f;

					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberIslam = Integer.parseInt(m_numberIslam_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberIslam_ET.removeTextChangedListener(this);
							m_numberIslam_ET.setText(String.valueOf(m_numberIslam));
							m_numberIslam_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberIslam;
					m_POPULARITY = m_POPULARITY - (((float) m_numberIslam * 0.4f) / 3000f);
					m_numberIslam = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Hinduism counter: same rules, applied to m_numberHinduism.
		m_numberHinduism_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberHinduism_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberHinduism_ET.getText().toString().trim());
					long SUBTRACT = m_numberHinduism - NEW;
					float Koff = (float) SUBTRACT / 3000f;

					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberHinduism = Integer.parseInt(m_numberHinduism_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberHinduism_ET.removeTextChangedListener(this);
							m_numberHinduism_ET.setText(String.valueOf(m_numberHinduism));
							m_numberHinduism_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberHinduism;
					m_POPULARITY = m_POPULARITY - (((float) m_numberHinduism * 0.4f) / 3000f);
					m_numberHinduism = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Buddhism counter: same rules, applied to m_numberBuddhism.
		m_numberBuddhism_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberBuddhism_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberBuddhism_ET.getText().toString().trim());
					long SUBTRACT = m_numberBuddhism - NEW;
					float Koff = (float) SUBTRACT / 3000f;
					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberBuddhism = Integer.parseInt(m_numberBuddhism_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberBuddhism_ET.removeTextChangedListener(this);
							m_numberBuddhism_ET.setText(String.valueOf(m_numberBuddhism));
							m_numberBuddhism_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberBuddhism;
					m_POPULARITY = m_POPULARITY - (((float) m_numberBuddhism * 0.4f) / 3000f);
					m_numberBuddhism = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Sikhism counter: same rules, applied to m_numberSikhism.
		m_numberSikhism_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberSikhism_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberSikhism_ET.getText().toString().trim());
					long SUBTRACT = m_numberSikhism - NEW;
					float Koff = (float) SUBTRACT / 3000f;
					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberSikhism = Integer.parseInt(m_numberSikhism_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberSikhism_ET.removeTextChangedListener(this);
							m_numberSikhism_ET.setText(String.valueOf(m_numberSikhism));
							m_numberSikhism_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberSikhism;
					m_POPULARITY = m_POPULARITY - (((float) m_numberSikhism * 0.4f) / 3000f);
					m_numberSikhism = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Judaism counter: same rules, applied to m_numberJudaism.
		m_numberJudaism_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberJudaism_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberJudaism_ET.getText().toString().trim());
					long SUBTRACT = m_numberJudaism - NEW;
					float Koff = (float) SUBTRACT / 3000f;
					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberJudaism = Integer.parseInt(m_numberJudaism_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberJudaism_ET.removeTextChangedListener(this);
							m_numberJudaism_ET.setText(String.valueOf(m_numberJudaism));
							m_numberJudaism_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberJudaism;
					m_POPULARITY = m_POPULARITY - (((float) m_numberJudaism * 0.4f) / 3000f);
					m_numberJudaism = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Bahaism counter: same rules, applied to m_numberBahaism.
		m_numberBahaism_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberBahaism_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberBahaism_ET.getText().toString().trim());
					long SUBTRACT = m_numberBahaism - NEW;
					float Koff = (float) SUBTRACT / 3000f;
					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberBahaism = Integer.parseInt(m_numberBahaism_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberBahaism_ET.removeTextChangedListener(this);
							m_numberBahaism_ET.setText(String.valueOf(m_numberBahaism));
							m_numberBahaism_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberBahaism;
					m_POPULARITY = m_POPULARITY - (((float) m_numberBahaism * 0.4f) / 3000f);
					m_numberBahaism = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Atheism counter: same rules, applied to m_numberAtheism.
		m_numberAtheism_ET.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				if (!m_numberAtheism_ET.getText().toString().trim().equals("")) {
					long NEW = Long.parseLong(m_numberAtheism_ET.getText().toString().trim());
					long SUBTRACT = m_numberAtheism - NEW;
					float Koff = (float) SUBTRACT / 3000f;
					double NEWPLUS = m_PLUSPLUS + SUBTRACT;
					if (NEWPLUS >= 0) {
						if (NEWPLUS != m_PLUSPLUS) {
							if (SUBTRACT > 0L)
								Koff = Koff * 5f;
							m_POPULARITY = m_POPULARITY - Koff * 0.4f;
						}
						m_PLUSPLUS = m_PLUSPLUS + SUBTRACT;
						m_numberAtheism = Integer.parseInt(m_numberAtheism_ET.getText().toString().trim());
					} else {
						if (myAlertDialog == null || !myAlertDialog.isShowing()) {
							AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
							builder.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n"
									+ getResources().getString(R.string.descmoney)
									+ dfPopulation.format(NEWPLUS) + " " + getResources().getString(R.string.in)
									+ " " + getResources().getString(R.string.day3));
							myAlertDialog = builder.create();
							myAlertDialog.show();
						}
						if (s.length() != 0) {
							m_numberAtheism_ET.removeTextChangedListener(this);
							m_numberAtheism_ET.setText(String.valueOf(m_numberAtheism));
							m_numberAtheism_ET.addTextChangedListener(this);
						}
					}
				} else {
					m_PLUSPLUS = m_PLUSPLUS + m_numberAtheism;
					m_POPULARITY = m_POPULARITY - (((float) m_numberAtheism * 0.4f) / 3000f);
					m_numberAtheism = 0;
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
	}

	@Override
	public void onDestroy() {
		// Queued ticks and view updates are removed so none of them runs after the activity is
		// gone.
		uiHandler.removeCallbacksAndMessages(null);
		// The music is stopped only when the activity closes without in-app navigation. onResume
		// sets m_ButtonBackTouch back to false.
		if (!m_ButtonBackTouch) {
			stopService(new Intent(this, BackgroundAudioService.class));
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The music is paused only when the user leaves the app. The timer is cancelled and queued
		// ticks are dropped before saving, so no tick changes the state while or after it is
		// written. onResume creates a fresh Timer.
		super.onPause();
		if (!m_ButtonBackTouch) {
			startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
		}
		if (myTimer != null)
			myTimer.cancel();
		myTimer = null;
		uiHandler.removeCallbacksAndMessages(null);
		// Main data is saved only once a population exists, because RecordMainData writes its
		// string form.
		if (m_POPULATION != null)
			RecordMainData();
		RecordDataReligion();
		if (m_RS != null)// Record
			m_RS.SaveDataToBD();
	}

	@Override
	protected void onResume() {
		// The music resumes only when the user returns from outside the app. Clearing
		// m_ButtonBackTouch here makes the next pause count as leaving, unless navigation sets it
		// again.
		super.onResume();
		if (!m_ButtonBackTouch)
			startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
		m_ButtonBackTouch = false;
		// A new Timer is made even when paused. It stays idle until play or double speed replace
		// it.
		myTimer = new Timer();
		initStartData();

		// initStartData must run before RecoverTimer, since the tick uses m_calendar,
		// m_Manifestation and m_Zabastovka, which it sets.
		if (m_play || m_doubleplay)// Если стои на паузе то и там запускаться не будет
			RecoverTimer();
	}
}
