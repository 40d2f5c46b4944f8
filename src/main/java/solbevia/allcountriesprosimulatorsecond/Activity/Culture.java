/*
 * Runs the culture screen of the country simulator. A timer-driven daily tick grows money and
 * population, applies popularity loss, and fires economy, trade, protest, epidemic, disaster and
 * war events. Seven rating bars build up a pending cost and popularity effect that the player
 * confirms or reverts. onResume reloads saved state from generalinfo through initStartData and
 * restarts RecoverTimer for play or double speed; onPause stops the timer, drops queued handler
 * messages and writes state back through RecordMainData and each helper's SaveDataToBD. Music
 * service requests depend on m_ButtonBackTouch, which marks navigation inside the app.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.ToggleButton;

import solbevia.allcountriesprosimulatorsecond.Building.CultureSecond;
import solbevia.allcountriesprosimulatorsecond.Building.CultureThird;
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

public class Culture extends Activity {
	private final String				TAG						= "Culture";
	/**
	 * Cost of one rating step for the matching bar. A listener multiplies it by the rating
	 * difference into m_PRICE_CHANGES, and the confirm button adds that to m_PLUSPLUS, so raising
	 * a bar lowers per-tick income.
	 */
	public static final float			m_Cost_theatre			= 820.0f;
	public static final float			m_Cost_cinema			= 600.0f;
	public static final float			m_Cost_tvorsouz			= 360.0f;
	public static final float			m_Cost_library			= 490.0f;
	public static final float			m_Cost_museum			= 570.0f;
	public static final float			m_Cost_smi				= 890.0f;
	public static final float			m_Cost_izdaniye			= 900.0f;

	/**
	 * Thresholds are kept as decimal strings and rebuilt into BigDecimal at each comparison.
	 * onCreate derives them from the starting population: one eighth for losing, one third for the
	 * low-population warning.
	 */
	private String PopulationForLose, PopulationForMinimum;
	/**
	 * True while the screen leaves for another screen of this app or restarts it. While it is set,
	 * onPause skips the music pause request and onDestroy skips stopping the music service;
	 * onResume clears it.
	 */
	private boolean						m_ButtonBackTouch		= false;	//кнопка назад нажатаю или нет

	/**
	 * m_TV_Corruption is filled with the population text, not with any corruption value.
	 */
	private TextView				m_Cost, m_DATE_TV, m_NEWS_TV,  m_TV_Money, m_TV_Corruption, m_TV_Popularity;
	private Button					m_Okay, m_Cancel;
	private RatingBar				m_theatre, m_cinema, m_tvorsouz,m_library, m_museum, m_smi, m_izdaniye;
	private ImageView				m_Smile, m_pause_IV, m_play_IV, m_doubleplay_IV;
	/**
	 * Every assignment in this class sets all three speed flags together, so exactly one is true.
	 * RecordMainData stores them as buttonindex 1, 2 or 3.
	 */
	private Boolean					m_pause					= false;
	private Boolean					m_play					= true;
	private Boolean					m_doubleplay			= false;
	private Context					m_Context;
	/**
	 * Replaced by a fresh Timer before each RecoverTimer call, because a cancelled Timer cannot
	 * take new tasks. It is null while paused and after onPause.
	 */
	private Timer					myTimer;
	/**
	 * Created with the activity on the main thread, so everything posted runs on the UI thread.
	 * onPause and onDestroy clear its queue so no pending tick body runs after the screen stops.
	 */
	private final Handler					uiHandler				= new Handler();

	private DBHelper				m_DBHelper;										//Работа с БД
	public String					m_city;
	/**
	 * Treasury total; m_PLUSPLUS is added to it on each tick. It is saved as a string so the
	 * BigDecimal keeps its exact digits.
	 */
	public BigDecimal	m_MONEY = new BigDecimal("0");
	public float					m_POPULARITY			= 50.0f;
	/**
	 * Population gained per tick. It is taken from PopulationRegulation only when that object is
	 * first created; otherwise it keeps the loaded or default value.
	 */
	private float					m_POPULATION_PLUS		= 50.0f;
	public BigDecimal m_POPULATION;
	/**
	 * Per-tick income added to m_MONEY. The confirm button adds the pending rating cost to it, and
	 * the restart paths reset it to 5000.
	 */
	public double					m_PLUSPLUS				= 5000.0d;
	/**
	 * The date fields follow Calendar's convention: m_MONTH is zero-based, so 0 means January and
	 * the display adds 1.
	 */
	public int						m_YEAR					= 2016;			//Для записи в БД
	public int						m_MONTH					= 0;
	public int						m_DAY					= 1;		//Начальная дата
	/**
	 * Starts at 2 so the very first tick produces a news line. After that it counts 0, 1, 2, so
	 * news appears on every third tick.
	 */
	private int						m_CountForNews			= 2;

	/**
	 * Formats whole numbers with grouping, for disaster deaths, disaster cost and the pending
	 * rating cost. With comma grouping, 1234567 prints as 1,234,567.
	 */
	private final DecimalFormat			dfPopulation			= new DecimalFormat("#,###");	//Формат для денег и для населения
	/**
	 * Popularity change per rating step. Listeners add it for raises and subtract it for cuts,
	 * scaled by the step size; one full step moves pending popularity by 0.25714287 before the
	 * confirm multiplier.
	 */
	private final float					m_POPULARITY_FOR_RATING	= 0.25714287f;
	/**
	 * Pending popularity effect of unconfirmed bar moves. onClickBottom applies it, multiplied by
	 * 20 when the pending cost is a saving, and resets it to zero on every call.
	 */
	private float						m_POPULARITY_CHANGES	= 0.0f;
	private String[]				nameCountry;
	/**
	 * Created once in onCreate and kept for the whole screen, so its m_Procent persists between
	 * ticks.
	 */
	private Disaster	m_Disaster;
	private Manifestation m_Manifestation;
	private PopularityDrop m_PopularityDrop;
	//Класс выводящий диалоги если ресурс опустился ниже 30%
	private DialogHelpMinRes			m_DialogHelpMinRes		= null;
	//Экономика
	private ChemicalIndustryDialog		m_CID					= null;
	private ElectricalpowerDialog		m_EPD					= null;
	private EngineeringDialog			m_ED					= null;
	private FerrousMetallurgyDialog		m_FMD					= null;
	private FoodIndestryDialog			m_FID					= null;
	private FuelIndustryDialog			m_FUID					= null;
	private GlassIndustryDialog			m_GID					= null;
	private LightIndustryDialog			m_LID					= null;
	private MedicalDialog				m_MEDD					= null;
	private MilitaryIndustryDialog		m_MLID					= null;
	private NonFerrousMetallDialog		m_NFD					= null;
	private TimberIndustryDialog		m_TID					= null;
	private PopulationRegulation m_PopulationRegulation	= null;
	//Здания
	private CultureSecond m_CS = null;
	private CultureThird m_CultureThird = null;
	//Рейтинги для сохранения
	public float      m_Rating_theatre  = 0.0f,
			m_Rating_cinema   = 0.0f,
			m_Rating_tvorsouz = 0.0f,
			m_Rating_library  = 0.0f,
			m_Rating_museum   = 0.0f,
			m_Rating_smi      = 0.0f,
			m_Rating_izdaniye = 0.0f;
	/**
	 * Tick clock. initStartData rebuilds it from m_YEAR, m_MONTH and m_DAY, and each tick advances
	 * it by one day and copies its parts back into those fields.
	 */
	private Calendar m_calendar;
	//Класс забастовка
	private Zabastovka m_Zabastovka;
	private TradeGenerate        m_TradeGenerate;
	//Представление цифр
	private final DecimalFormat			DF_For_Popularity		= new DecimalFormat("#,##0.0");
	/**
	 * Set by onCreate when culturerating has no row, so that initBD inserts instead of updating.
	 * initBD clears it after the insert.
	 */
	private boolean						m_FirstLaunch			= false;						//Первый запуск или нет
	private Parametrs			m_parametrs;
	/**
	 * Pending change to per-tick income from unconfirmed bar moves: negative when bars were
	 * raised, positive when lowered.
	 */
	private int							m_PRICE_CHANGES			= 0;
	//Советник по развитию
	private Adviser						m_Adviser							= null;
	//Эпидемии
	private Epidemic					m_Epidemic							= null;

	//Класс для всей Военнной сферы
	private GeneralStaffArmy			m_GeneralStaffArmy								= null;
//Класс для показа диалога о нападениях
	private AttackUs					m_AttackUs										= null;
//Класс для моделирования нападения на другие страны
	private WarBetweenCountry			m_WarBetweenCountry								= null;

	/**
	 * Created lazily and read for three flags. m_ratingshop equal to 1 pins popularity at 100;
	 * m_disastershop and m_warshop block disasters and attacks on us whenever they are nonzero.
	 */
	private PremiumShop					m_PremiumShop										= null;
	/**
	 * Сброс рейтингов в начальное положение
	 */
	private void CancelChange()
	{
		// Restores the bars to the last confirmed ratings from the first culturerating row. Fields
		// and bars are set together so the next listener call measures its difference from the
		// stored value. Nothing changes when the table is empty.
		Cursor cursor = m_DBHelper.getReadableDatabase().query("culturerating", null, null, null, null, null, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				m_Rating_theatre = cursor.getFloat(cursor.getColumnIndex("theatre"));
				m_theatre.setRating(m_Rating_theatre);

				m_Rating_cinema = cursor.getFloat(cursor.getColumnIndex("cinema"));
				m_cinema.setRating(m_Rating_cinema);

				m_Rating_tvorsouz = cursor.getFloat(cursor.getColumnIndex("tvorsouz"));
				m_tvorsouz.setRating(m_Rating_tvorsouz);

				m_Rating_library = cursor.getFloat(cursor.getColumnIndex("library"));
				m_library.setRating(m_Rating_library);

				m_Rating_museum = cursor.getFloat(cursor.getColumnIndex("museum"));
				m_museum.setRating(m_Rating_museum);

				m_Rating_smi = cursor.getFloat(cursor.getColumnIndex("smi"));
				m_smi.setRating(m_Rating_smi);

				m_Rating_izdaniye = cursor.getFloat(cursor.getColumnIndex("izdaniye"));
				m_izdaniye.setRating(m_Rating_izdaniye);
			}
		}
		if (cursor != null)
		{
			cursor.close();
		}
	}
	/**
	 * Скрываем купить или отменить список при достижении минимального рейтинга или заходе в здание
	 *
	 * @param flag
	 */
	private void HideMenuLower(boolean flag)
	{
		// true hides the confirm and cancel buttons, the cost label and the smile image; false
		// shows them. Bar listeners show them on any move, and onClickBottom and onCreate hide
		// them again.
		if (flag)
		{
			m_Okay.setVisibility(View.GONE);
			m_Cancel.setVisibility(View.GONE);
			m_Cost.setVisibility(View.GONE);
			m_Smile.setVisibility(View.GONE);
		}
		else
		{
			m_Okay.setVisibility(View.VISIBLE);
			m_Cancel.setVisibility(View.VISIBLE);
			m_Cost.setVisibility(View.VISIBLE);
			m_Smile.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Сохранение данных о игре
	 */
	private void RecordMainData()
	{
		// Writes the in-memory game state over row id 1 of generalinfo in one transaction; if row
		// 1 does not exist, update changes nothing. Money and population go in as strings so their
		// BigDecimal digits survive the round trip through initStartData.
		SQLiteDatabase db = m_DBHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			ContentValues contentvalues = new ContentValues();
			// Speed state is encoded as 1 for pause, 2 for play and 3 for double speed.
			// initStartData maps any value other than 1 or 2 back to double speed.
			if (m_pause)
			{
				contentvalues.put("buttonindex", 1);
			}
			else
			{
				if (m_play)
				{
					contentvalues.put("buttonindex", 2);
				}
				else
				{
					contentvalues.put("buttonindex", 3);
				}
			}
			contentvalues.put("money", m_MONEY.toString());
			contentvalues.put("plusplus", m_PLUSPLUS);
			contentvalues.put("city", m_city);
			contentvalues.put("popularity", m_POPULARITY);
			contentvalues.put("population", m_POPULATION.toString());
			contentvalues.put("populationplus", m_POPULATION_PLUS);
			contentvalues.put("year", m_YEAR);
			contentvalues.put("month", m_MONTH);
			contentvalues.put("day", m_DAY);
			db.update("generalinfo", contentvalues, "id = 1", null);
			// Without this mark, endTransaction in finally rolls the update back; the same
			// rollback happens if put or update throws.
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	/**
	 * Возобновление таймера
	 */
	private void RecoverTimer()
	{
		// Schedules the tick on myTimer with no initial delay: every 3000 ms at normal speed,
		// every 1000 ms at double speed. Callers must supply a fresh, uncancelled myTimer, because
		// scheduling on a cancelled Timer throws IllegalStateException.
		long Ld = 3000;
		if (m_doubleplay)
		{
			Ld = 1000;
		}
		// Keeps a reference to the activity for the helpers and the window lookup inside the
		// nested anonymous classes, where this refers to the Runnable instead.
		final Culture argContext = Culture.this;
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
				// The Timer only posts this body to uiHandler, so it runs on the main thread with
				// the screen's own handlers. Amounts pass through their
				// decimal string, so BigDecimal gets 0.1 rather than the full binary expansion of
				// the double.
				m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
				// Adds per-tick population growth through the float's decimal string; with
				// m_POPULATION_PLUS at 50.0 the string "50.0" adds exactly 50.
				m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
				// One tick is one in-game day. Calendar rolls the month and year, so 31 December
				// 2016 becomes 01.01.2017.
				m_calendar.add(Calendar.DATE, 1);
  				// Zero or positive income gets an explicit plus inside the parentheses; negative
  				// income gets only the opening parenthesis.
  				String s = " (+";
  				if(m_PLUSPLUS < 0){
  					s = " (";
  				}

				if (m_PremiumShop == null) {
					m_PremiumShop = new PremiumShop(m_Context);
				}
				final String MONEY = MyApplication.foundStringNumber(m_MONEY) + s + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
				// Population in millions, rounded half-up to two decimals, then printed with one
				// decimal by DF_For_Popularity. For example, 12,340,000 becomes 12.34 and shows as
				// 12.3.
				final BigDecimal populationForConverting = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
				final String POPULATION = DF_For_Popularity.format(populationForConverting) + " " + getResources().getString(R.string.amount40);



				// PopularityDrop is built once, with the population at the first tick, and reused;
				// its coefficient is subtracted from popularity on every tick.
				if (m_PopularityDrop == null) {
					m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
					m_PopularityDrop.UpdatePopularity();
				}

				m_POPULARITY -= m_PopularityDrop.GetCurrentKoffForRating();

				// Popularity is clamped to 0..100 after the drop, and the premium rating flag pins
				// it at 100 whatever its value. Event effects applied later in the UI message can
				// push it outside this range; the next tick clamps it again.
				if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
					m_POPULARITY = 100f;
				}
				else if (m_POPULARITY < 0) {
					m_POPULARITY = 0f;
				}

				final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
				String day;
				String month;
				// Calendar months are zero-based, so 1 is added for the display and the news date.
				// Day and month are zero-padded, giving for example 05.03.2017.
				final int month_for_date = m_calendar.get(Calendar.MONTH) + 1;
				int mm = m_calendar.get(Calendar.DAY_OF_MONTH);
				if(mm < 10){
					day = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
				}
				else {
					day = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
				}
				if(month_for_date < 10){
					month = "0" + String.valueOf(month_for_date);
				}
				else {
					month = String.valueOf(month_for_date);
				}
				final String formattedDate = day + "." + month + "." + m_calendar.get(Calendar.YEAR);
				// Copies the advanced date back into the int fields so that RecordMainData saves
				// it and the economy helpers below receive it.
				m_YEAR = m_calendar.get(Calendar.YEAR);
				m_MONTH = m_calendar.get(Calendar.MONTH);
				m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

				// Divides population by 50000, rounded half-up at the population's own scale, then
				// truncates to int through a float parse; 2,500,000 gives 50. MainNews receives
				// this number.
				int numberForNews = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), BigDecimal.ROUND_HALF_UP).toString());
				String news;
				if(m_CountForNews == 2)
				{
					news = new MainNews(m_Context, m_city, numberForNews, m_DAY, month_for_date).getNews();
					m_CountForNews = 0;
				}
				else {
					news = "";
					++m_CountForNews;
				}

				// m_CS exists only after the second tab has been opened once. From then on its
				// building data is updated on every tick, even after the player returns to the
				// first tab.
				if (m_CS != null) {
					m_CS.UpdateDataBuilding();
				}

				// PopulationRegulation is also built only once, and its growth rate is read into
				// m_POPULATION_PLUS only at that moment.
				if (m_PopulationRegulation == null) {
					m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
					m_PopulationRegulation.UpdatePopulation();
					m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
				}

				if (m_DialogHelpMinRes == null)
				{
					m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, argContext);
				}
				//Если ресурсы  меньше 30% , вывод помощи
				if ((m_POPULARITY < 30) && (m_DialogHelpMinRes.m_popularity != 1))
				{
					// m_popularity works as a latch: once it is 1, the help dialog is not
					// requested again until popularity climbs above 30. The show flag requested
					// here is consumed in the UI message below.
					m_DialogHelpMinRes.SetPopularity(1);
					m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
				}
				else
				{
					m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
				}
				//Чтобы показать следующую диалог помощи
				if (m_POPULARITY > 30)
				{
					// Only a value strictly above 30 re-arms the popularity help; at exactly 30
					// the latch stays as it is.
					m_DialogHelpMinRes.SetPopularity(0);
				}
				// Same latch scheme for population against PopulationForMinimum, which is one
				// third of the starting population.
				if ((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) && (m_DialogHelpMinRes.m_population != 1))
				{
					m_DialogHelpMinRes.SetPopulation(1);
					m_DialogHelpMinRes.Set_Is_Show_Population(1);
				}
				else
				{
					m_DialogHelpMinRes.Set_Is_Show_Population(0);
				}
				// Only a population strictly above the threshold re-arms the latch; equality
				// leaves it unchanged.
				if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))>0)
				{
					m_DialogHelpMinRes.SetPopulation(0);
				}
				//Советник

				if (m_Adviser == null)
				{
					m_Adviser = new Adviser(m_POPULATION, m_Context, argContext);
				}
				// The adviser rolls its own probability on each tick. When the roll succeeds,
				// SearchId runs now and the advice dialog is shown in the UI message.
				boolean AdviserStatus = m_Adviser.GetProbability();
				if (AdviserStatus)
				{
					m_Adviser.SearchId();
				}

				//Экономика
				boolean Is_Show_CID = false;
				// Each of the twelve economy helpers is created on first use and asked on every
				// tick, with the current date, whether it has something to report. The returned
				// flags decide which DialogInform calls run in the UI message, and onPause saves
				// every helper that exists.
				if (m_CID == null)
				{
					m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_EPD = false;

				if (m_EPD == null)
				{
					m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_ED = false;

				if (m_ED == null)
				{
					m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_FMD = false;

				if (m_FMD == null)
				{
					m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_FID = false;

				if (m_FID == null)
				{
					m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_FUID = false;

				if (m_FUID == null)
				{
					m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_GID = false;

				if (m_GID == null)
				{
					m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_LID = false;

				if (m_LID == null)
				{
					m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_MEDD = false;

				if (m_MEDD == null)
				{
					m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_MLID = false;

				if (m_MLID == null)
				{
					m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_NFD = false;

				if (m_NFD == null)
				{
					m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean Is_Show_TID = false;

				if (m_TID == null)
				{
					m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, argContext, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
				}
				Is_Show_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

				boolean statusTrade = false;
				// InitAllData receives m_NFD, so the non-ferrous helper must already exist.
				// Creating it above in the same tick guarantees that, even on the first tick.
				m_TradeGenerate.InitAllData(m_POPULATION, m_NFD,m_YEAR,m_MONTH,m_DAY);
				// A trade dialog is queued only when the probability roll passes, a country is
				// found (ID_Country is not -1) and CheckData accepts it. Goods and price are
				// updated before the dialog shows.
				if (m_TradeGenerate.GetProbability())
				{
					m_TradeGenerate.GetCountry();
					if (m_TradeGenerate.ID_Country != -1)
					{
						if (m_TradeGenerate.CheckData())
						{
							m_TradeGenerate.ReturnIdTovara();
							m_TradeGenerate.UpdatePrice();
							statusTrade = true;
						}
					}
				}

				// Locals read by the anonymous Runnable must be final, so each result is copied
				// into a final variable before posting.
				final boolean finalstatusTrade = statusTrade;
				// Manifestation and Zabastovka are recreated on every initStartData call, so they
				// carry the income and city loaded at the last resume.
				m_Manifestation.GetProbability();

				final boolean m_ManifestBoolean = m_Manifestation.GetEvent();
				if (m_ManifestBoolean)
				{
					m_Manifestation.GetString();
				}

				m_Zabastovka.GetProbability();
				boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
				if(m_ZabastovBoolean)
				{
					m_Zabastovka.GetString();
				}
				//Эпидемии
				if (m_Epidemic == null)
				{
					m_Epidemic = new Epidemic(m_Context, argContext, m_city, m_PLUSPLUS);
				}

				// Epidemic is created once, with the income and city of the first tick. Its
				// statusEpidemic flag, read in the UI message, decides whether the epidemic dialog
				// and its losses apply.
				m_Epidemic.GetProcent();
				//Катастрофы
				double m_CostForDisaster = 0.0f;
				// These defaults stay in place when no disaster happens; the UI message reads them
				// only when statusDisaster is true.
				String m_StringForDisaster = null;
				int m_peopleForDisaster = 0;
				int m_IndexCityForDisaster = 0;
				boolean status = false;
				float m_Popularity = 0;
				String[] Adress = new String[0];
				// The disaster chance is computed from the population only while m_Procent is
				// still 0 and the premium disaster flag is off.
				if(m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0)
				{
					Log.e("Culture","m_Disaster.m_Procent");
					m_Disaster.GetProcent(m_POPULATION);
				}

				if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) {
					status = true;
				}
				else {
					status = false;
				}

				if (status)
				{
					m_CostForDisaster = m_Disaster.GetCost(m_PLUSPLUS);
					m_peopleForDisaster = m_Disaster.AmountPeople();
					m_StringForDisaster = m_Disaster.getTitle();
					m_Popularity = m_Disaster.getPopularity();
					Random random = new Random();
					// m_city is split on commas and one city is picked at random for the dialog
					// text; for "A,B,C" the index is 0, 1 or 2.
					Adress = m_city.split(",");
					m_IndexCityForDisaster = random.nextInt(Adress.length);
				}
				final String m_TitleDisaster = m_StringForDisaster;
				final int m_IndexCityDisaster = m_IndexCityForDisaster;
				final int m_AmountDisaster = m_peopleForDisaster;
				final String[] m_CityDisaster = Adress;
				final double m_CostDisaster = m_CostForDisaster;
				final float m_PopularityDisaster = m_Popularity;
				//Нападение на нас
				if (m_GeneralStaffArmy == null)
				{
					// GeneralStaffArmy is created once and given the month one-based, as the
					// display shows it.
					int newMonth = m_MONTH + 1;
					m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
					m_GeneralStaffArmy.UpdateData(m_DAY, newMonth, m_YEAR);
				}
				if (m_AttackUs == null)
				{
					m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
				}
				boolean Status_Dogovor = false;
				boolean Status_Attack = false;
				boolean Status_Result = false;
				int index = 0;
				// The current date is pushed into AttackUs's public fields before any of its
				// methods run this tick.
				m_AttackUs.m_YEAR = m_YEAR;
				m_AttackUs.m_MONTH = m_MONTH;
				m_AttackUs.m_DAY = m_DAY;
				// An attack on us needs the premium war flag off and a successful random roll. A
				// treaty with the chosen country ends it with the defense dialog; otherwise
				// AttackCountry decides win or loss.
				if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
					index = m_AttackUs.GetCountry();
					if (m_AttackUs.CheckCountryIs(index)) {
						Status_Attack = true;
						Status_Dogovor = m_AttackUs.CheckCountryDogovor(index);
						if (!Status_Dogovor) {
							Status_Result = m_AttackUs.AttackCountry(index);
						}
					}
				}
				final int finalIndex = index;
				final boolean statusDisaster = status;
				final boolean finalWar = Status_Attack;
				final boolean finalDefenseDogovor = Status_Dogovor;
				final boolean finalWarResult = Status_Result;

				//Начало Симуляции между Странами
				if (m_GeneralStaffArmy == null) {
					int newMonth = m_MONTH + 1;
					m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
					m_GeneralStaffArmy.UpdateData(m_DAY, newMonth, m_YEAR);
				}
				if (m_WarBetweenCountry == null) {
					m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
				}
				boolean StatusAttack = false;
				m_WarBetweenCountry.m_YEAR = m_YEAR;
				m_WarBetweenCountry.m_MONTH = m_MONTH;
				m_WarBetweenCountry.m_DAY = m_DAY;
				// Simulates a war between other countries. The finding, indexing, army and attack
				// steps run in this order only after the roll and CheckCountry pass, and only then
				// is the report dialog queued.
				if (m_WarBetweenCountry.GetRandom()) {

					m_WarBetweenCountry.FindCountryForAttack();
					if (m_WarBetweenCountry.CheckCountry()) {
						m_WarBetweenCountry.FindIndexCountry();
						m_WarBetweenCountry.GetDataForArmy();
						m_WarBetweenCountry.SimulateAttack();
						StatusAttack = true;
					}
				}
				final boolean warBetweenCountryResult = StatusAttack;
				//Конец Симуляции между Странами
				final String _news = news;
				// Frozen copies of the economy flags for the UI Runnable; each tells whether that
				// helper's dialog is due this tick.
				final boolean _Is_Show_CID = Is_Show_CID;
				final boolean _Is_Show_EPD = Is_Show_EPD;
				final boolean _Is_Show_ED = Is_Show_ED;
				final boolean _Is_Show_FMD = Is_Show_FMD;
				final boolean _Is_Show_FID = Is_Show_FID;
				final boolean _Is_Show_FUID = Is_Show_FUID;
				final boolean _Is_Show_GID = Is_Show_GID;
				final boolean _Is_Show_LID = Is_Show_LID;
				final boolean _Is_Show_MEDD = Is_Show_MEDD;
				final boolean _Is_Show_MLID = Is_Show_MLID;
				final boolean _Is_Show_NFD = Is_Show_NFD;
				final boolean _Is_Show_TID = Is_Show_TID;

				final boolean _AdviserStatus = AdviserStatus;

				// Display and dialog work is queued as a further message on the same handler. It
				// runs after this computation message finishes, and it is dropped if onPause
				// clears the queue first.
				uiHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						// The second tab's building views refresh their text only if that tab has
						// been opened.
						if(m_CS != null)
						{
							m_CS.UpdateDataText();
						}
						if (m_CultureThird != null) {
							m_CultureThird.UpdateTextView();
						}

						m_TV_Money.setText(MONEY);
						m_TV_Corruption.setText(POPULATION);
						m_TV_Popularity.setText(POPULARITY);
						// Popularity below 30 and population below the warning threshold are shown
						// in red, otherwise in white.
						if (m_POPULARITY < 30) {
							m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
						}
						else {
							m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
						}

						if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0) {
							m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
						}
						else {
							m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
						}
						m_DATE_TV.setText(formattedDate);
						// On the two ticks between news items the string is empty, so the previous
						// headline stays on screen.
						if(!_news.equals(""))
						{
							m_NEWS_TV.setText(_news);
						}

						if (m_ManifestBoolean)
						{
							m_Manifestation.ShowDialog();
							// The manifestation's money and popularity costs are taken when its
							// dialog is shown here, not when the event was rolled.
							m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
							m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
						}

						if(finalstatusTrade)
						{
							m_TradeGenerate.ShowDialog();
						}
						if(m_ZabastovBoolean)
						{
							m_Zabastovka.ShowDialog();
							// A strike costs popularity only, applied together with its dialog.
							m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
						}
						if (warBetweenCountryResult)
						{
							m_WarBetweenCountry.ShowDialog();
						}
						if (m_DialogHelpMinRes.m_Is_Show_popularity == 1)
						{
							// The show flag is cleared before showing, so each request produces
							// one dialog.
							m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
							m_DialogHelpMinRes.ShowDialogPopularity();
						}
						if (m_DialogHelpMinRes.m_Is_Show_population == 1)
						{
							m_DialogHelpMinRes.Set_Is_Show_Population(0);
							m_DialogHelpMinRes.ShowDialogPopulation();
						}
						//Советник
						if (_AdviserStatus)
						{
							m_Adviser.GetDialogAdvice();
						}
						//Выводим диалог об эпидемии
						if (!m_Epidemic.statusEpidemic)
						{
							// Shown whenever statusEpidemic is false. Money, popularity and
							// population fall by the epidemic's amounts at the same moment.
							m_Epidemic.ShowDialog();
							m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
							m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
							m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
						}
						//Показываем диалоги если нужно по настройкам пользователя
						if (m_parametrs.m_StatusDialogEconomy == 1)
						{
							//Диалоги
							if (_Is_Show_CID)
							{
								// Reached only when the player's economy dialog setting is 1; with
								// the setting off, the flags computed this tick are discarded.
								m_CID.DialogInform();
							}
							if (_Is_Show_EPD)
							{
								m_EPD.DialogInform();
							}
							if (_Is_Show_ED)
							{
								m_ED.DialogInform();
							}
							if (_Is_Show_FMD)
							{
								m_FMD.DialogInform();
							}
							if (_Is_Show_FID)
							{
								m_FID.DialogInform();
							}
							if (_Is_Show_FUID)
							{
								m_FUID.DialogInform();
							}
							if (_Is_Show_GID)
							{
								m_GID.DialogInform();
							}
							if (_Is_Show_LID)
							{
								m_LID.DialogInform();
							}
							if (_Is_Show_MEDD)
							{
								m_MEDD.DialogInform();
							}
							if (_Is_Show_MLID)
							{
								m_MLID.DialogInform();
							}
							if (_Is_Show_NFD)
							{
								m_NFD.DialogInform();
							}
							if (_Is_Show_TID)
							{
								m_TID.DialogInform();
							}

						}
						if (finalWar)
						{
							//Вывод диалогов при нападении
							if (finalDefenseDogovor)
							{
								// finalIndex comes from AttackUs.GetCountry and indexes the
								// country name array loaded in onCreate.
								m_AttackUs.DialogDefense(nameCountry[finalIndex]);
							}
							else
							{
								if (finalWarResult)
								{
									// A win costs only population, the amount given by
									// GetPeopleDiedForWin.
									m_AttackUs.DialogWin(nameCountry[finalIndex]);
									m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
								}
								else
								{
									m_AttackUs.DialogLose(nameCountry[finalIndex]);
									// Subtracting the balance from itself sets money to exactly
									// zero, whatever it was. The loss also takes 0.3 popularity
									// and GetPeopleDiedForLose people.
									m_MONEY = m_MONEY.subtract(m_MONEY);
									m_POPULARITY = m_POPULARITY - 0.3f;
									m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
								}
							}
						}
						if (statusDisaster)
						{
							// The disaster dialog cannot be dismissed with back or by touching
							// outside, so one of its two buttons decides the outcome.
							final Dialog blankPolice = new Dialog(m_Context);
							blankPolice.setCanceledOnTouchOutside(false);
							blankPolice.setCancelable(false);
							blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

							LinearLayout MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);


							Rect displayRectangle = new Rect();
							Window window = argContext.getWindow();
							window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
							// The layout's minimum width is 60% of the visible window frame.
							MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

							TextView penalty_tv224 = (TextView) MainLayout.findViewById(R.id.textView224); //Название катастрофы
							penalty_tv224.setText(m_TitleDisaster);

							TextView penalty_tv230 = (TextView) MainLayout.findViewById(R.id.textView230); //Определение города в котором произошла катастрофа
							penalty_tv230.setText(String.format(m_Context.getResources().getString(R.string.disaster1),m_CityDisaster[m_IndexCityDisaster]));

							TextView penalty_tv232 = (TextView) MainLayout.findViewById(R.id.textView232); //Сколько человек погибло
							penalty_tv232.setText(String.format(m_Context.getResources().getString(R.string.disaster2),dfPopulation.format(m_AmountDisaster)));

							TextView penalty_tv234 = (TextView) MainLayout.findViewById(R.id.textView234); //Цена за спасение
							penalty_tv234.setText(String.format(m_Context.getResources().getString(R.string.disaster3),dfPopulation.format(m_CostDisaster)));

							// button21 accepts the losses: popularity and population fall by the
							// disaster's amounts. The cancel listener below applies the same
							// outcome.
							MainLayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									m_POPULARITY = m_POPULARITY - m_PopularityDisaster;
									m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountDisaster)));
									blankPolice.dismiss();
								}
							});
							blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									m_POPULARITY = m_POPULARITY - m_PopularityDisaster;
									m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(m_AmountDisaster)));
									blankPolice.dismiss();
								}
							});
							// button22 pays the rescue cost from money and instead raises
							// popularity by the disaster's popularity value.
							MainLayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(m_CostDisaster)));
									m_POPULARITY = m_POPULARITY + m_PopularityDisaster;
									blankPolice.dismiss();
								}
							});
							blankPolice.setContentView(MainLayout);

							// Showing a dialog for a finishing activity would throw, so the show
							// is skipped in that case.
							if(!((Activity) m_Context).isFinishing())
							{blankPolice.show();}

						}
						/**
						 * В случае падения населения ниже порога, выводит диалог
						 */
						if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose))<0) {

							// Population below one eighth of the starting population ends the
							// game. Speed is forced to pause and the timer cancelled before the
							// message appears.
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
							AlertDialog.Builder builder2 = new AlertDialog.Builder(m_Context);
							builder2.setMessage(getResources().getString(R.string.buntypopulation));
							// The builder sets no buttons, so the reset runs when the dialog is
							// cancelled by back or an outside touch. It resets income, speed,
							// popularity, population and date, calls DBHelper.DeleteData and
							// relaunches the app.
							builder2.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									m_PLUSPLUS = 5000.0d;
									m_pause = false;
									m_play = true;
									m_doubleplay = false;
									m_pause_IV.setImageResource(R.mipmap.ic_pause);
									m_play_IV.setImageResource(R.mipmap.ic_play_active);
									m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
									m_POPULARITY = 50.0f;
									m_POPULATION = new BigDecimal("0");
									m_POPULATION_PLUS = 50.0f;
									m_YEAR = 2016;            //Для записи в БД
									m_MONTH = 0;
									m_DAY = 1;
									if (myTimer != null) {
										myTimer.cancel();
									}
									myTimer = null;
									m_DBHelper.DeleteData();
									m_ButtonBackTouch = true;

									// The package's launch intent restarts the game from its entry
									// activity. m_ButtonBackTouch, set above, stops onPause and
									// onDestroy from pausing or stopping the music.
									Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
									mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(mStartActivity);
								}
							});
							if (!((Activity) m_Context).isFinishing()) {
								builder2.show();
							}
						}
						/**
						 * В случае полного падения рейтинга, выводит диалог
						 */
						if(m_POPULARITY <=1)
						{
							//Конец игры когда нет рейтинга
							m_pause = true;
							// Popularity at or below 1 also ends the game, with the same forced
							// pause and timer cancellation. Cancelling the first message opens a
							// second one, and cancelling that runs the same reset and relaunch as
							// the population loss.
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
							builder.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
							builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
									builder.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
									builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											m_PLUSPLUS = 5000.0d;
											m_pause = false;
											m_play = true;
											m_doubleplay = false;
											m_pause_IV.setImageResource(R.mipmap.ic_pause);
											m_play_IV.setImageResource(R.mipmap.ic_play_active);
											m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
											m_POPULARITY = 50.0f;
											m_POPULATION = new BigDecimal("0");
											m_POPULATION_PLUS = 50.0f;
											m_YEAR = 2016;            //Для записи в БД
											m_MONTH = 0;
											m_DAY = 1;
											if (myTimer != null) {
												myTimer.cancel();
											}
											myTimer = null;
											m_DBHelper.DeleteData();
											m_ButtonBackTouch = true;

											Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
											mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(mStartActivity);
										}
									});
									if (!((Activity) m_Context).isFinishing()) {
										builder.show();
									}
								}
							});
							if (!((Activity) m_Context).isFinishing()) {
								builder.show();
							}
						}
					}
				});
					}
				});
			}
		}, 0L, Ld);
	}
	/**
	 * Инициализация БД для рейтингов
	 */
	private void initBD()
	{
		// Writes the seven current ratings as the single culturerating row in one transaction:
		// inserted on first launch, updated in place at id 1 afterwards.
		SQLiteDatabase db = m_DBHelper.getWritableDatabase();
		db.beginTransaction();
		try
		{
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("theatre", m_Rating_theatre);
			contentvalues.put("cinema", m_Rating_cinema);
			contentvalues.put("tvorsouz", m_Rating_tvorsouz);
			contentvalues.put("library", m_Rating_library);
			contentvalues.put("museum", m_Rating_museum);
			contentvalues.put("smi", m_Rating_smi);
			contentvalues.put("izdaniye", m_Rating_izdaniye);
			if (m_FirstLaunch)
			{
				// Clearing the flag after the insert means later confirms update this row instead
				// of adding new ones.
				db.insert("culturerating", null, contentvalues);
				m_FirstLaunch = false;
			}
			else
			{
				db.update("culturerating", contentvalues, "id = 1", null);
			}
			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}
	}
	/**
	 * Инициализация данных первоначальных при запуске или при возвращении в приложение в зависимости от состояния
	 */
	private void initStartData()
	{
		// Reloads state from the first generalinfo row, restores the speed flags and icons, clamps
		// popularity and fills the top labels. With no row, the fields keep their current values
		// and the labels stay unset. The calendar and the protest and strike helpers are rebuilt
		// in both cases, so this must run before RecoverTimer.
		Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
		if (cursor != null)
		{
			if ((cursor.getCount() > 0) && cursor.moveToFirst())
			{
				m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
				m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
				m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
				m_city = cursor.getString(cursor.getColumnIndex("city"));
				m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
				m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
				m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
				m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));			//берем из
				m_DAY = cursor.getInt(cursor.getColumnIndex("day"));		//БД
				// buttonindex 1 restores pause, 2 restores play, and any other value restores
				// double speed.
				int button_status = cursor.getInt(cursor.getColumnIndex("buttonindex"));
				if (button_status == 1)
				{
					m_pause = true;
					m_play = false;
					m_doubleplay = false;
					m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
					m_play_IV.setImageResource(R.mipmap.ic_play);
					m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
				}
				else
				{
					if (button_status == 2)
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
				}
				String sign = " (+";
				if(m_PLUSPLUS < 0){
					sign = " (";
				}
				// Clamps the saved popularity into 0..100 the same way the tick does, including
				// the premium pin at 100.
				if (m_POPULARITY < 0)
				{
					m_POPULARITY = 0;
				}
				if (m_PremiumShop == null) {
					m_PremiumShop = new PremiumShop(m_Context);
				}
				if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1)
				{
					m_POPULARITY = 100;
				}
				// Builds the same money, population and date strings as the tick, so the labels
				// are correct before the first tick fires.
				final String MONEY = MyApplication.foundStringNumber(m_MONEY) + sign + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
				BigDecimal populationForConverting = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
				final String POPULATION = DF_For_Popularity.format(populationForConverting) + " " + getResources().getString(R.string.amount40);
				final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";
				String day;
				String month;
				int month_for_date = m_MONTH + 1;
				if(m_DAY < 10){
					day = "0" + String.valueOf(m_DAY);
				}
				else {
					day = String.valueOf(m_DAY);
				}
				if(month_for_date < 10){
					month = "0" + String.valueOf(month_for_date);
				}
				else {
					month = String.valueOf(month_for_date);
				}
				final String formattedDate = day + "." + month + "." + m_YEAR;

				m_TV_Money.setText(MONEY);
				m_TV_Corruption.setText(POPULATION);
				m_TV_Popularity.setText(POPULARITY);
				if (m_POPULARITY < 30)
				{
					m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
				}
				else
				{
					m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
				}

				if ((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))< 0))
				{
					m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
				}
				else
				{
					m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
				}
				m_DATE_TV.setText(formattedDate);
			}
		}
		if (cursor != null)
		{
			cursor.close();
		}

		// clear() zeroes the time fields, so set() gives midnight of the saved date with no hours
		// left over from getInstance.
		m_calendar = Calendar.getInstance();
		m_calendar.clear();
		m_calendar.set(m_YEAR, m_MONTH, m_DAY);

  			// Recreated on each resume so the protest and strike helpers see the income and city
  			// just loaded.
  			m_Manifestation = new Manifestation(m_Context,Culture.this, m_PLUSPLUS,m_city);
  			m_Zabastovka = new Zabastovka(m_Context,Culture.this, m_PLUSPLUS,m_city);
	}
	/**
	 * Handles top-bar clicks by view id: pause, normal and double speed, the shop and the settings
	 * menu. Choosing the speed that is already active does nothing.
	 */
	public void TopMenu(View v)
	{
		switch (v.getId())
		{
			case R.id.pause:
			{
				if (!m_pause)
				{
					m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
					m_play_IV.setImageResource(R.mipmap.ic_play);
					m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
					m_pause = true;
					m_play = false;
					m_doubleplay = false;
					if (myTimer != null)
					{
						myTimer.cancel();
					}
					// Nulling the field tells onPause and later speed changes that no timer is
					// running.
					myTimer = null;
				}
			}
			break;
			case R.id.play:
			{
				if (!m_play)
				{
					m_pause_IV.setImageResource(R.mipmap.ic_pause);
					m_play_IV.setImageResource(R.mipmap.ic_play_active);
					m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
					m_pause = false;
					m_play = true;
					m_doubleplay = false;
					if (myTimer != null)
					{
						myTimer.cancel();
					}
					myTimer = null;
					// A new Timer is needed because a cancelled one cannot be rescheduled.
					// RecoverTimer reads m_doubleplay, now false, and picks the 3000 ms period.
					myTimer = new Timer(); //возобновление таймера
					RecoverTimer();
				}
			}
			break;
			case R.id.doubleplay:
			{
				if (!m_doubleplay)
				{
					m_pause_IV.setImageResource(R.mipmap.ic_pause);
					m_play_IV.setImageResource(R.mipmap.ic_play);
					m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
					m_pause = false;
					m_play = false;
					m_doubleplay = true;
					if (myTimer != null)
					{
						myTimer.cancel();
					}
					myTimer = null;
					// With m_doubleplay now true, RecoverTimer schedules the tick every 1000 ms.
					myTimer = new Timer(); //возобновление таймера
					RecoverTimer();
				}
			}
			break;
			case R.id.imageView21:
			{
				// Marks in-app navigation so that onPause does not pause the music while the shop
				// is open.
				m_ButtonBackTouch = true;
				startActivity(new Intent(m_Context, Shop.class));
			}
			break;
			case R.id.imageView:
			{


				//находим наш xml файл для диалога
				final Dialog blankPolice = new Dialog(m_Context);
				blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LinearLayout MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);


				final Culture activity = this;

				// button10 opens a confirmation dialog. Its button22 resets money to 0 and the
				// other state, calls DBHelper.DeleteData and relaunches the app; button21 only
				// closes it.
				final Button helpper1 = (Button) MainLayout.findViewById(R.id.button10); //все что находится в  xml
				helpper1.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						blankPolice.dismiss();
						final Dialog DialogRestart = new Dialog(m_Context);
						DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LinearLayout restartLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);


						Rect displayRectangle = new Rect();
						Window window = activity.getWindow();
						window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
						// The restart dialog is at least 60% of the visible window width; the
						// parameters dialog below uses 80%.
						restartLayout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

						TextView penalty_tv127 = (TextView) restartLayout.findViewById(R.id.textView230);
						penalty_tv127.setText(getResources().getString(R.string.restartmsg));

						Button ok = (Button) restartLayout.findViewById(R.id.button22); //все что находится в  xml
						ok.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								m_MONEY = new BigDecimal("0");
								m_PLUSPLUS = 5000.0d;
								m_pause = false;
								m_play = true;
								m_doubleplay = false;
								m_pause_IV.setImageResource(R.mipmap.ic_pause);
								m_play_IV.setImageResource(R.mipmap.ic_play_active);
								m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
								m_POPULARITY = 50.0f;
								m_POPULATION = new BigDecimal("0");
								m_POPULATION_PLUS = 50.0f;
								m_YEAR = 2016;            //Для записи в БД
								m_MONTH = 0;
								m_DAY = 1;
								if (myTimer != null)
								{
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

						Button no = (Button) restartLayout.findViewById(R.id.button21); //все что находится в  xml
						no.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								DialogRestart.dismiss();
							}
						});
						DialogRestart.setContentView(restartLayout);
						DialogRestart.show();
					}
				});


				final Button helpper3 = (Button) MainLayout.findViewById(R.id.button19); //все что находится в  xml


				helpper3.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						blankPolice.dismiss();
						// This local dialog shadows the settings dialog, which was dismissed on
						// the line above.
						final Dialog blankPolice = new Dialog(m_Context);
						blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LinearLayout LL = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);


						Rect displayRectangle = new Rect();
						Window window = activity.getWindow();
						window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
						LL.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

						final ImageView helpper31 = (ImageView) LL.findViewById(R.id.imageView52); //все что находится в  xml

						// The icon keeps the layout's image unless music is disabled in the
						// parameters, in which case it switches to the off icon.
						if (m_parametrs.m_StatusMusic == 0)
						{
							helpper31.setImageResource(R.mipmap.icon_music_off);
						}

						helpper31.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{

								// Each tap stores the new music status through Parametrs and
								// starts or stops the background service to match.
								if (m_parametrs.m_StatusMusic == 0)
								{
									m_parametrs.ChangeMusicStatus(1);
									helpper31.setImageResource(R.mipmap.icon_music_on);
									startService(new Intent(activity, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
								}
								else
								{
									m_parametrs.ChangeMusicStatus(0);
									helpper31.setImageResource(R.mipmap.icon_music_off);
									stopService(new Intent(activity, BackgroundAudioService.class));
								}
							}
						});

						final ToggleButton helpper32 = (ToggleButton) LL.findViewById(R.id.toggleButton); //все что находится в  xml

						// The map and economy dialog toggles mirror their stored value (1 on, 0
						// off) and flip it on each click. The economy value decides whether the
						// tick shows economy dialogs.
						if (m_parametrs.m_StatusMap == 1)
						{
							helpper32.setChecked(true);
						}
						helpper32.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (m_parametrs.m_StatusMap == 0)
								{
									m_parametrs.ChangeMapStatus(1);
									helpper32.setChecked(true);
								}
								else
								{
									m_parametrs.ChangeMapStatus(0);
									helpper32.setChecked(false);
								}
							}
						});

						final ToggleButton helpper33 = (ToggleButton) LL.findViewById(R.id.toggleButton2); //все что находится в  xml

						if (m_parametrs.m_StatusDialogEconomy == 0)
						{
							helpper33.setChecked(false);
						}
						helpper33.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if (m_parametrs.m_StatusDialogEconomy == 0)
								{
									m_parametrs.ChangeDialogEconomyStatus(1);
									helpper33.setChecked(true);
								}
								else
								{
									m_parametrs.ChangeDialogEconomyStatus(0);
									helpper33.setChecked(false);
								}
							}
						});

						blankPolice.setContentView(LL);
						blankPolice.show();
					}
				});


				final Button helpper5 = (Button) MainLayout.findViewById(R.id.button11); //все что находится в  xml
				helpper5.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						blankPolice.dismiss();
						m_ButtonBackTouch = true;
						// Help is in-app navigation, so m_ButtonBackTouch is set first to keep the
						// music running.
						startActivity(new Intent(m_Context, Help.class));
					}
				});

				final Button helpper8 = (Button) MainLayout.findViewById(R.id.button5); //все что находится в  xml
				helpper8.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						blankPolice.dismiss();
						// Opens an external page through ACTION_VIEW without setting
						// m_ButtonBackTouch, so onPause sends the music pause request.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/gamepage")));
					}
				});

				final Button helpper16 = (Button) MainLayout.findViewById(R.id.button12); //все что находится в  xml
				helpper16.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						blankPolice.dismiss();
						// Sends the user to the home screen without finishing this activity;
						// onPause then saves state and pauses the music as usual.
						Intent homeIntent = new Intent(Intent.ACTION_MAIN);
						homeIntent.addCategory(Intent.CATEGORY_HOME);
						homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(homeIntent);
					}
				});


				blankPolice.setContentView(MainLayout);
				blankPolice.show();
			}
			break;
		}
	}
	@Override
	public void onBackPressed()
	{

		// super finishes this activity, then MainActivity is started. m_ButtonBackTouch keeps the
		// music service running through the switch.
		super.onBackPressed();
		m_ButtonBackTouch = true;
		startActivity(new Intent(m_Context, MainActivity.class));
	}
	//Нажатие на кнопки снизу
	public void onClickBottom(View v)
	{
		// button2 confirms pending bar moves only if per-tick income would stay above zero: with
		// income 5000 and a pending cost of -5600 the sum is -600, so a message appears and the
		// bars revert. button only reverts. Both paths clear the pending values and hide the
		// confirm bar.
		switch (v.getId())
		{
			case R.id.button2:
			{
				if(m_PLUSPLUS+m_PRICE_CHANGES > 0)
				{
					// The confirmed ratings are copied from the bars into the fields and written
					// by initBD before income and popularity change.
					m_Rating_theatre = m_theatre.getRating();
					m_Rating_cinema = m_cinema.getRating();
					m_Rating_tvorsouz = m_tvorsouz.getRating();
					m_Rating_library = m_library.getRating();
					m_Rating_museum = m_museum.getRating();
					m_Rating_smi = m_smi.getRating();
					m_Rating_izdaniye = m_izdaniye.getRating();
					initBD();
					// A positive pending cost means bars were lowered, and then the popularity
					// loss is multiplied by 20: lowering cinema one step gives +600 income and
					// about -0.257 × 20 = -5.14 popularity.
					if(m_PRICE_CHANGES >0)
					{
						m_POPULARITY_CHANGES = m_POPULARITY_CHANGES * 20.0f;
					}
					m_POPULARITY += m_POPULARITY_CHANGES;
					m_PLUSPLUS+=(double)m_PRICE_CHANGES;
				}
				else
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
					builder.setMessage(getResources().getString(R.string.moneyranout));
					builder.show();
					CancelChange();
				}
			}
			break;
			case R.id.button:
			{
				CancelChange();
			}
			break;
		}
		m_PRICE_CHANGES = 0;
		m_POPULARITY_CHANGES = 0.0f;
		HideMenuLower(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.culture);
		m_Context = Culture.this;

		m_DBHelper = DBHelper.getInstance(m_Context);

		//Получение начальных данных для расчета
		StartData startData = new StartData(m_Context);
		//Моделирование торговли инициализация
		m_TradeGenerate = new TradeGenerate(m_Context, startData);
		//Начальное население и пороги поражения и подсказки
		m_POPULATION = new BigDecimal(startData.GetPopulation());
		// Both thresholds come from the starting population, not the saved one that onResume loads
		// later. For 9,000,000 they are 1,125,000 to lose and 3,000,000 to warn; divide keeps the
		// population's scale and rounds half-up.
		PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), BigDecimal.ROUND_HALF_UP).toString();
		PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), BigDecimal.ROUND_HALF_UP).toString();

		nameCountry = getResources().getStringArray(R.array.country);
		m_Disaster = new Disaster(m_Context);

		// Music starts each time this screen is created; onPause and onResume later send pause and
		// resume requests.
		startService(new Intent(Culture.this, BackgroundAudioService.class).putExtra("status", "TEXT_START"));

		TabHost tabHost = (TabHost)findViewById(android.R.id.tabhost);
		tabHost.setup();

		TabSpec tab1 = tabHost.newTabSpec("tag1");

		tab1.setIndicator(getResources().getString(R.string.tabwidget1));
		tab1.setContent(R.id.linearLayout);
		tabHost.addTab(tab1);

		TabSpec tab3 = tabHost.newTabSpec("tag2");

		tab3.setIndicator(getResources().getString(R.string.tabwidget2));
		tab3.setContent(R.id.linearLayout2);
		tabHost.addTab(tab3);
		tabHost.setCurrentTabByTag("tag1");
		//размер заголовка

		for(int i=0;i<tabHost.getTabWidget().getTabCount();i++)
		{
			// Each tab header is 30 dp high, converted to pixels with the screen density. The
			// first tab starts in white and the other in the dimmer colour.
			tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int) (30 * getResources().getDisplayMetrics().density);
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			if(i==0) {tv.setTextColor(Color.parseColor("#ffffff"));}
			else{tv.setTextColor(Color.parseColor("#00899a"));}
		}

		final ScrollView MainLayout = (ScrollView ) findViewById(R.id.linearLayout2);

		final Culture m_Culture = this;


		tabHost.setOnTabChangedListener(new OnTabChangeListener()
		{

			@Override
			public void onTabChanged(String tabId)
			{
				if("tag2".equals(tabId)){

					((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
					((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
					// Opening the second tab builds new CultureSecond and CultureThird views into
					// the scroll view every time, and leaving it saves them. After the first visit
					// the tick keeps updating them.
					m_CS = new CultureSecond(m_Context, MainLayout, m_Culture);
					m_CS.UpdateDataBuilding();
					m_CS.UpdateDataText();
					m_CultureThird = new CultureThird(m_Context, MainLayout, m_Culture);
					m_CultureThird.UpdateTextView();
				}
				else {
					((TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#ffffff"));
					((TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title)).setTextColor(Color.parseColor("#00899a"));
					if (m_CS != null) {
						m_CS.SaveDataToBD();
					}
					if (m_CultureThird != null) {
						m_CultureThird.SaveDataToBD();
					}
				}
			}
		});
		//Параметры
		m_parametrs = new Parametrs(m_Context);
		// Tapping any of the three top labels shows a help message for that value.
		m_TV_Money = (TextView  )findViewById( R.id.textView );
		m_TV_Corruption = (TextView  )findViewById( R.id.textView3 );
		m_TV_Popularity = (TextView  )findViewById( R.id.textView2 );
		m_TV_Money.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.help24));
				builder.show();
			}
		});
		m_TV_Popularity.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.help25));
				builder.show();
			}
		});
		m_TV_Corruption.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
				builder.setMessage(getResources().getString(R.string.help26));
				builder.show();
			}
		});
		m_DATE_TV = (TextView  )findViewById( R.id.textView4 );
		m_NEWS_TV = (TextView  )findViewById( R.id.textView222 );
		m_pause_IV = (ImageView  )findViewById( R.id.pause );
		m_play_IV = (ImageView  )findViewById( R.id.play );
		m_doubleplay_IV = (ImageView  )findViewById( R.id.doubleplay );

		// The initial icons show normal speed, matching the field defaults; initStartData in
		// onResume corrects them from saved data.
		m_pause_IV.setImageResource(R.mipmap.ic_pause);
		m_play_IV.setImageResource(R.mipmap.ic_play_active);
		m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

		m_Cost = (TextView  )findViewById( R.id.textView6 );
		m_Smile = (ImageView  )findViewById( R.id.imageView54 );
		m_Okay = (Button  )findViewById( R.id.button2 );
		m_Cancel = (Button  )findViewById( R.id.button );
		m_theatre = ( RatingBar )findViewById( R.id.ratingBar );
		m_cinema = ( RatingBar )findViewById( R.id.ratingBar1 );
		m_tvorsouz = ( RatingBar ) findViewById( R.id.ratingBar2 );
		m_library = ( RatingBar ) findViewById( R.id.ratingBar3 );
		m_museum = ( RatingBar ) findViewById( R.id.ratingBar4 );
		m_smi = ( RatingBar ) findViewById( R.id.ratingBar5 );
		m_izdaniye = ( RatingBar ) findViewById( R.id.ratingBar6 );
		// If culturerating has a row, the bars and fields take its ratings. Otherwise this is a
		// first launch, and initBD inserts the zero ratings the fields start with.
		Cursor cursor = m_DBHelper.getWritableDatabase().query("culturerating", null, null, null, null, null, null);
		if (cursor != null && (cursor.getCount() > 0) && cursor.moveToFirst())
		{
			Log.e(TAG,"CURSOR");
			m_Rating_theatre = cursor.getFloat(cursor.getColumnIndex("theatre"));
			m_theatre.setRating(m_Rating_theatre);

			m_Rating_cinema = cursor.getFloat(cursor.getColumnIndex("cinema"));
			m_cinema.setRating(m_Rating_cinema);

			m_Rating_tvorsouz = cursor.getFloat(cursor.getColumnIndex("tvorsouz"));
			m_tvorsouz.setRating(m_Rating_tvorsouz);

			m_Rating_library = cursor.getFloat(cursor.getColumnIndex("library"));
			m_library.setRating(m_Rating_library);

			m_Rating_museum = cursor.getFloat(cursor.getColumnIndex("museum"));
			m_museum.setRating(m_Rating_museum);

			m_Rating_smi = cursor.getFloat(cursor.getColumnIndex("smi"));
			m_smi.setRating(m_Rating_smi);

			m_Rating_izdaniye = cursor.getFloat(cursor.getColumnIndex("izdaniye"));
			m_izdaniye.setRating(m_Rating_izdaniye);
		}
		else
		{
			m_FirstLaunch = true;
			initBD();
		}
		if (cursor != null)
		{
			cursor.close();
		}
		// The confirm bar stays hidden until a rating bar moves.
		HideMenuLower(true);
		m_theatre.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Pending cost grows by the step cost times the rating drop, truncated to int
				// after adding: raising theatre from 2.0 to 3.5 adds (int)(820 × -1.5) = -1230.
				// Popularity gains 0.25714287 × 1.5, about 0.386.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_theatre * (m_Rating_theatre - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_theatre);
				// Green marks a saving or no change, red a cost.
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{
					m_Cost.setTextColor(Color.parseColor("#E00000"));
				}
				// The smile image is found by resource name: "smile" followed by what
				// MyApplication.RatingSmile returns for the pending cost.
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				// The stored rating follows the bar so the next move is measured from here, and
				// the pending sums stay cumulative across moves.
				m_Rating_theatre = m_theatre.getRating();
				HideMenuLower(false);
			}
		});
		m_cinema.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Same scheme as the theatre bar at 600 per step: lowering cinema from 3.0 to 2.0
				// adds +600 and takes about 0.257 popularity.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_cinema * (m_Rating_cinema - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_cinema);
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{m_Cost.setTextColor(Color.parseColor("#E00000"));}
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				m_Rating_cinema = m_cinema.getRating();
				HideMenuLower(false);
			}
		});
		m_tvorsouz.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Same scheme at 360 per step, the cheapest bar.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_tvorsouz * (m_Rating_tvorsouz - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_tvorsouz);
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{m_Cost.setTextColor(Color.parseColor("#E00000"));}
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				m_Rating_tvorsouz = m_tvorsouz.getRating();
				HideMenuLower(false);
			}
		});
		m_library.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Same scheme at 490 per step.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_library * (m_Rating_library - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_library);
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{m_Cost.setTextColor(Color.parseColor("#E00000"));}
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				m_Rating_library = m_library.getRating();
				HideMenuLower(false);
			}
		});
		m_museum.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Same scheme at 570 per step.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_museum * (m_Rating_museum - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_museum);
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{m_Cost.setTextColor(Color.parseColor("#E00000"));}
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				m_Rating_museum = m_museum.getRating();
				HideMenuLower(false);
			}
		});
		m_smi.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Same scheme at 890 per step.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_smi * (m_Rating_smi - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_smi);
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{m_Cost.setTextColor(Color.parseColor("#E00000"));}
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				m_Rating_smi = m_smi.getRating();
				HideMenuLower(false);
			}
		});
		m_izdaniye.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener()
		{
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
			{
				// Same scheme at 900 per step, the most expensive bar.
				m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_izdaniye * (m_Rating_izdaniye - rating));
				m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_izdaniye);
				if (m_PRICE_CHANGES >= 0)
				{m_Cost.setTextColor(Color.parseColor("#6AC521"));}
				else
				{m_Cost.setTextColor(Color.parseColor("#E00000"));}
				String smile = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
				m_Smile.setImageResource(m_Context.getResources().getIdentifier(smile, "mipmap", m_Context.getPackageName()));
				String Formatted = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
				m_Cost.setText(Formatted);
				m_Rating_izdaniye = m_izdaniye.getRating();
				HideMenuLower(false);
			}
		});


	}

	@Override
	public void onDestroy()
	{
		// Drops any pending tick messages. The music service is stopped only when the screen
		// closes without in-app navigation.
		uiHandler.removeCallbacksAndMessages(null);
		if(!m_ButtonBackTouch)
		{
			stopService(new Intent(Culture.this, BackgroundAudioService.class));
		}
		super.onDestroy();
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		// The timer and queued messages are cleared before saving, so no tick changes state during
		// RecordMainData and the helpers' saves.
		if (myTimer != null)
		{
			myTimer.cancel();
		}
		myTimer = null;
		uiHandler.removeCallbacksAndMessages(null);
		// RecordMainData calls m_POPULATION.toString, so it is skipped while population is null.
		if(m_POPULATION!=null){RecordMainData();}
		if(m_EPD != null)
		{
			m_EPD.SaveDataToBD();
		}
		if(m_ED != null)
		{
			m_ED.SaveDataToBD();
		}
		if(m_FMD != null)
		{
			m_FMD.SaveDataToBD();
		}
		if (m_FID != null)
		{
			m_FID.SaveDataToBD();
		}
		if(m_FUID != null)
		{
			m_FUID.SaveDataToBD();
		}
		if(m_GID != null)
		{
			m_GID.SaveDataToBD();
		}
		if(m_LID != null)
		{
			m_LID.SaveDataToBD();
		}
		if(m_MEDD != null)
		{
			m_MEDD.SaveDataToBD();
		}
		if(m_MLID != null)
		{
			m_MLID.SaveDataToBD();
		}
		if (m_NFD != null)
		{
			m_NFD.SaveDataToBD();
		}
		if (m_TID != null)
		{
			m_TID.SaveDataToBD();
		}
		if (m_CID != null)
		{
			m_CID.SaveDataToBD();
		}
		Log.e(TAG,"ONPAUSE");
		if(!m_ButtonBackTouch)
		{
			// The music pause request is skipped when leaving for another screen of this app.
			startService(new Intent(Culture.this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
		}

		if (m_CS != null) {
			m_CS.SaveDataToBD();
		}
		if (m_CultureThird != null) {
			m_CultureThird.SaveDataToBD();
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// The resume request is sent only when returning from outside the app, and the flag is
		// cleared after it. A fresh Timer is created before initStartData reloads the saved state.
		// The tick restarts only for play or double speed, so a saved pause stays paused.
		if(!m_ButtonBackTouch)
		{
			startService(new Intent(Culture.this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
		}
		m_ButtonBackTouch = false;
		myTimer = new Timer();
		initStartData();
		if (m_play || m_doubleplay)
		{
			RecoverTimer();
		}
	}

}
