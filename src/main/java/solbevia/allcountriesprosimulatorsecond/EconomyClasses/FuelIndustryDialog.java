/*
 * Tracks five kinds of fuel facilities (coal mines, gas wells, gas platforms, oil rigs and oil
 * platforms): how many are built, how many are queued, the days left on each queue, and the date
 * that countdown was last saved. The constructor seeds the counts from the m_VVP ratio, then
 * getDataFromBD replaces them with the stored row and credits units that finished while the app
 * was not running. UpdateDataBuilding advances every running queue by one day, and SaveDataToBD
 * writes the state back to the single fuelindustry row. DialogInform reports a finished type. Each
 * finished unit adds a bonus to m_PLUSPLUS on the first non-null screen given to the constructor.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyClasses;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Army;
import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.Activity.Ecology;
import solbevia.allcountriesprosimulatorsecond.Activity.Education;
import solbevia.allcountriesprosimulatorsecond.Activity.EmergencySituations;
import solbevia.allcountriesprosimulatorsecond.Activity.Energetics;
import solbevia.allcountriesprosimulatorsecond.Activity.Family;
import solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs;
import solbevia.allcountriesprosimulatorsecond.Activity.Generalstaff;
import solbevia.allcountriesprosimulatorsecond.Activity.Health;
import solbevia.allcountriesprosimulatorsecond.Activity.Help;
import solbevia.allcountriesprosimulatorsecond.Activity.Housing;
import solbevia.allcountriesprosimulatorsecond.Activity.Ideology;
import solbevia.allcountriesprosimulatorsecond.Activity.Infrastructure;
import solbevia.allcountriesprosimulatorsecond.Activity.Justice;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.Map;
import solbevia.allcountriesprosimulatorsecond.Activity.NationalBank;
import solbevia.allcountriesprosimulatorsecond.Activity.Police;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceOffice;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceWeapon;
import solbevia.allcountriesprosimulatorsecond.Activity.Science;
import solbevia.allcountriesprosimulatorsecond.Activity.SecurityService;
import solbevia.allcountriesprosimulatorsecond.Activity.Shop;
import solbevia.allcountriesprosimulatorsecond.Activity.Sport;
import solbevia.allcountriesprosimulatorsecond.Activity.Taxes;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.Activity.Work;
import solbevia.allcountriesprosimulatorsecond.IdeologyGetData;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

@SuppressWarnings("all")
public class FuelIndustryDialog 
{	
	private String TAG = "FuelIndustryDialog";
	
	/**
	 * Must be an Activity, because DialogInform casts it to read the window frame and to check
	 * isFinishing.
	 */
	private Context m_Context;
	private LinearLayout MainLayout;
	private DBHelper m_DBHelper;
	
	/**
	 * Only the first non-null reference, in the order AddDataToPlusPlus checks them, receives the
	 * bonuses.
	 */
	private MainActivity 			m_MainActivity;
	private Army 					m_Army;
	private Culture 				m_Culture;
	private Ecology 				m_Ecology;
	private Education 				m_Education;
	private EmergencySituations 	m_EmergencySituations;
	private Energetics 				m_Energetics;
	private Family 					m_Family;
	private ForeignAffairs 			m_ForeignAffairs;
	private Generalstaff 			m_Generalstaff;
	private Health 					m_Health;
	private Help 					m_Help;
	private Housing 				m_Housing;
	private Ideology 				m_Ideology;
	private Infrastructure 			m_Infrastructure;
	private Justice 				m_Justice;
	private Map 					m_Map;
	private NationalBank 			m_NationalBank;
	private Police 					m_Police;
	private PoliceOffice 			m_PoliceOffice;
	private PoliceWeapon 			m_PoliceWeapon;
	private Science 				m_Science;
	private SecurityService 		m_SecurityService;
	private Shop 					m_Shop;
	private Sport 					m_Sport;
	private Taxes 					m_Taxes;
	private Trade 					m_Trade;
	private Work 					m_Work;
	
	/**
	 * Supplies GetCurrentCoff, which scales every bonus at the moment a unit finishes.
	 */
	private IdeologyGetData 		m_IdeologyGetData;
	
	/**
	 * Bonus for one finished unit of each type, before the ideology coefficient is applied.
	 */
	private final float m_PLUSPLUS_coalmine = 150;
	private final float m_PLUSPLUS_gaswell = 6;
	private final float m_PLUSPLUS_gasplatform = 24;
	private final float m_PLUSPLUS_oilrig = 7;
	private final float m_PLUSPLUS_oilplatform = 31;
	
	/**
	 * Days to build one unit; queued units of a type are built one after another, so a queue of n
	 * units starts with n times this value.
	 */
	private final int m_TIME_coalmine = 3735;//дней(10.23лет)
	private final int m_TIME_gaswell = 230;//дней(0.63lets)
	private final int m_TIME_gasplatform = 917;//дней(2.5lets)
	private final int m_TIME_oilrig = 297;//дней(0.81lets)
	private final int m_TIME_oilplatform = 1188;//дней(3.25lets)
	
	/**
	 * Current game date; m_Month is one less than the month written to the database, and
	 * getAmountDay adds the 1 back when comparing.
	 */
	private int m_Day, m_Month, m_Year;//Time
	/**
	 * Built units per type; the constructor seeds them, and any stored row overrides them.
	 */
	private int m_AMOUNT_coalmine = 0;//Amount
	private int m_AMOUNT_gaswell = 0;
	private int m_AMOUNT_gasplatform = 0;
	private int m_AMOUNT_oilrig = 0;
	private int m_AMOUNT_oilplatform = 0;
	/**
	 * Units queued but not yet built, per type.
	 */
	private int m_BULDING_coalmine = 0;//Amount
	private int m_BULDING_gaswell = 0;
	private int m_BULDING_gasplatform = 0;
	private int m_BULDING_oilrig = 0;
	private int m_BULDING_oilplatform = 0;
	/**
	 * Days left for the whole queue of that type, counted down by UpdateDataBuilding.
	 */
	private int m_TIME_BULDING_coalmine = 0;//Time
	private int m_TIME_BULDING_gaswell = 0;//Time
	private int m_TIME_BULDING_gasplatform = 0;//Time
	private int m_TIME_BULDING_oilrig = 0;//Time
	private int m_TIME_BULDING_oilplatform = 0;//Time
	/**
	 * Date of the last save as "d.m.y", stamped only while that type's countdown is nonzero; set
	 * to empty when a queue is completed through the zero-time branch of UpdateDataBuilding.
	 */
	private String m_TIME_START_coalmine = "";//Time
	private String m_TIME_START_gaswell = "";//Time
	private String m_TIME_START_gasplatform = "";//Time
	private String m_TIME_START_oilrig = "";//Time
	private String m_TIME_START_oilplatform = "";//Time
	
	/**
	 * Set when the table has no row, so the next SaveDataToBD inserts instead of updating.
	 */
	private boolean m_FirstLaunch = false;
	
	/**
	 * Set when a unit of that type finishes, read and cleared by DialogInform.
	 */
	private boolean m_CHECK_coalmine = false;
	private boolean m_CHECK_gaswell = false;
	private boolean m_CHECK_gasplatform = false;
	private boolean m_CHECK_oilrig = false;
	private boolean m_CHECK_oilplatform = false;
	
	/**
	 * Built on the first DialogInform call and reused afterwards.
	 */
	private Dialog infoDialog = null;

	public FuelIndustryDialog(Context context, int day, int month, int year,
							  MainActivity mainactvt, Army army, Culture culture, Ecology ecology,
							  Education education, EmergencySituations emegr, Energetics energy,
							  Family family, ForeignAffairs foraffairs, Health health, Help help,
							  Housing housing, Ideology ideology, Infrastructure infrastructure,
							  Justice justice, NationalBank nationalbank, Police police,
							  PoliceOffice policeoff, PoliceWeapon policewe, Science science,
							  SecurityService secserv, Shop shop, Sport sport, 
							  Taxes taxes, Trade trade, Work work)
	{
		m_Context = context;
		m_DBHelper = DBHelper.getInstance(m_Context);
		//Start situation
		StartData startData = new StartData(m_Context);
		// Counts scale with the ratio of this country's m_VVP entry to the entry at index 140; at
		// a ratio of 1 this gives 295 coal mines, and at 0.5 it gives 147 after the int cast
		// truncates 147.5.
		m_AMOUNT_coalmine = (int)(MyApplication.m_VVP[startData.GetId()]*295.0f/MyApplication.m_VVP[140]);
		m_AMOUNT_gaswell = (int)(MyApplication.m_VVP[startData.GetId()]*2568.0f/MyApplication.m_VVP[140]);
		// With a base of 1.0, any ratio below 1 truncates to 0 gas platforms and 0 oil platforms.
		m_AMOUNT_gasplatform = (int)(MyApplication.m_VVP[startData.GetId()]*1.0f/MyApplication.m_VVP[140]);
		m_AMOUNT_oilrig = (int)(MyApplication.m_VVP[startData.GetId()]*2200.0f/MyApplication.m_VVP[140]);
		m_AMOUNT_oilplatform = (int)(MyApplication.m_VVP[startData.GetId()]*1.0f/MyApplication.m_VVP[140]);
		
		m_MainActivity = mainactvt;
		m_Army = army;
		m_Culture = culture;
		m_Ecology = ecology;
		m_Education = education;
		m_EmergencySituations = emegr;
		m_Energetics = energy;
		m_Family = family;
		m_ForeignAffairs = foraffairs;
		m_Generalstaff = null;
		m_Health = health;
		m_Housing = housing;
		m_Help = help;
		m_Ideology = ideology;
		m_Infrastructure = infrastructure;
		m_Justice = justice;
		m_Map = null;
		m_NationalBank = nationalbank;
		m_Police = police;
		m_PoliceOffice = policeoff;
		m_PoliceWeapon = policewe;
		m_Science = science;
		m_SecurityService = secserv;
		m_Shop = shop;
		m_Sport = sport;
		m_Taxes = taxes;
		m_Trade = trade;
		m_Work = work;
		
		m_Day = day;
		m_Month = month;
		m_Year = year;
		m_IdeologyGetData = new IdeologyGetData(m_Context);
		
		// Must run last, because the catch-up in getDataFromBD uses the date fields and
		// m_IdeologyGetData set above.
		getDataFromBD();
	}
	
	/**
	 * Adds the bonus to exactly one screen: the first non-null reference in this fixed order. If
	 * every reference is null, the bonus is dropped.
	 */
	private void AddDataToPlusPlus(float percents)
	{
		if(m_MainActivity != null)
			m_MainActivity.m_PLUSPLUS += percents;
		else if(m_Army != null)
			m_Army.m_PLUSPLUS += percents;
		else if(m_Culture != null)
			m_Culture.m_PLUSPLUS += percents;
		else if(m_Ecology != null)
			m_Ecology.m_PLUSPLUS += percents;
		else if(m_Education != null)
			m_Education.m_PLUSPLUS += percents;
		else if(m_EmergencySituations != null)
			m_EmergencySituations.m_PLUSPLUS += percents;
		else if(m_Energetics != null)
			m_Energetics.m_PLUSPLUS += percents;
		else if(m_Family != null)
			m_Family.m_PLUSPLUS += percents;
		else if(m_ForeignAffairs != null)
			m_ForeignAffairs.m_PLUSPLUS += percents;
		else if(m_Generalstaff != null)
			m_Generalstaff.m_PLUSPLUS += percents;
		else if(m_Health != null)
			m_Health.m_PLUSPLUS += percents;
		else if(m_Help != null)
			m_Help.m_PLUSPLUS += percents;
		else if(m_Housing != null)
			m_Housing.m_PLUSPLUS += percents;
		else if(m_Ideology != null)
			m_Ideology.m_PLUSPLUS += percents;
		else if(m_Infrastructure != null)
			m_Infrastructure.m_PLUSPLUS += percents;
		else if(m_Justice != null)
			m_Justice.m_PLUSPLUS += percents;
		else if(m_Map != null)
			m_Map.m_PLUSPLUS += percents;
		else if(m_NationalBank != null)
			m_NationalBank.m_PLUSPLUS += percents;
		else if(m_Police != null)
			m_Police.m_PLUSPLUS += percents;
		else if(m_PoliceOffice != null)
			m_PoliceOffice.m_PLUSPLUS += percents;
		else if(m_PoliceWeapon != null)
			m_PoliceWeapon.m_PLUSPLUS += percents;
		else if(m_Science != null)
			m_Science.m_PLUSPLUS += percents;
		else if(m_SecurityService != null)
			m_SecurityService.m_PLUSPLUS += percents;
		else if(m_Shop != null)
			m_Shop.m_PLUSPLUS += percents;
		else if(m_Sport != null)
			m_Sport.m_PLUSPLUS += percents;
		else if(m_Taxes != null)
			m_Taxes.m_PLUSPLUS += percents;
		else if(m_Trade != null)
			m_Trade.m_PLUSPLUS += percents;
		else if(m_Work != null)
			m_Work.m_PLUSPLUS += percents;
	}
	
	/**
	 * Returns the approximate days between a stored "d.m.y" date and the current game date, using
	 * 365-day years and 30-day months; a string without exactly three dot-separated parts, such as
	 * the empty string, gives 0.
	 */
	private int getAmountDay(String startData)
	{
		int returnInt = 0;
		
		String[] dateFromBunker = startData.split("\\.");
		if(dateFromBunker.length == 3)
		{//'23''9''2017'
			// A part that is not a number throws NumberFormatException here, since nothing catches
			// it.
			int d = Integer.parseInt(dateFromBunker[0]);
			int m = Integer.parseInt(dateFromBunker[1]);
			int y = Integer.parseInt(dateFromBunker[2]);
			// Example: stored "23.9.2017" and current day 3, m_Month 9, year 2017 give 0*365 +
			// (10-9)*30 + (3-23) = 10 days.
			returnInt = ((m_Year-y)*365+(m_Month+1-m)*30+(m_Day-d));
		}
		
		return returnInt;
	}
	
	private void getDataFromBD()
	{
		SQLiteDatabase database = m_DBHelper.getWritableDatabase();
		// Only the first row is read; SaveDataToBD keeps one row and updates it as id 1.
		Cursor cursor = database.query("fuelindustry", null, null, null, null, null, null);
		if( cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
		{
			m_AMOUNT_coalmine = cursor.getInt(cursor.getColumnIndex("amountcoalmine"));
			m_AMOUNT_gaswell = cursor.getInt(cursor.getColumnIndex("amountgaswell"));
			m_AMOUNT_gasplatform = cursor.getInt(cursor.getColumnIndex("amountgasplatform"));
			m_AMOUNT_oilrig = cursor.getInt(cursor.getColumnIndex("amountoilrig"));
			m_AMOUNT_oilplatform = cursor.getInt(cursor.getColumnIndex("amountoilplatform"));
			
			m_BULDING_coalmine = cursor.getInt(cursor.getColumnIndex("buildingcoalmine"));
			m_BULDING_gaswell = cursor.getInt(cursor.getColumnIndex("buildinggaswell"));
			m_BULDING_gasplatform = cursor.getInt(cursor.getColumnIndex("buildinggasplatform"));
			m_BULDING_oilrig = cursor.getInt(cursor.getColumnIndex("buildingoilrig"));
			m_BULDING_oilplatform = cursor.getInt(cursor.getColumnIndex("buildingoilplatform"));
			
			m_TIME_START_coalmine = cursor.getString(cursor.getColumnIndex("timecoalmine"));
			m_TIME_START_gaswell = cursor.getString(cursor.getColumnIndex("timegaswell"));
			m_TIME_START_gasplatform = cursor.getString(cursor.getColumnIndex("timegasplatform"));
			m_TIME_START_oilrig = cursor.getString(cursor.getColumnIndex("timeoilrig"));
			m_TIME_START_oilplatform = cursor.getString(cursor.getColumnIndex("timeoilplatform"));
			
			m_TIME_BULDING_coalmine = cursor.getInt(cursor.getColumnIndex("timebuildingcoalmine"));
			m_TIME_BULDING_gaswell = cursor.getInt(cursor.getColumnIndex("timebuildinggaswell"));
			m_TIME_BULDING_gasplatform = cursor.getInt(cursor.getColumnIndex("timebuildinggasplatform"));
			m_TIME_BULDING_oilrig = cursor.getInt(cursor.getColumnIndex("timebuildingoilrig"));
			m_TIME_BULDING_oilplatform = cursor.getInt(cursor.getColumnIndex("timebuildingoilplatform"));
			
			// Catch-up for days that passed since the last save. The elapsed days come off the
			// remaining time, and every whole build period already used up becomes a finished
			// unit.
			if(!m_TIME_START_coalmine.equals(""))
			{
				m_TIME_BULDING_coalmine -= getAmountDay(m_TIME_START_coalmine);
				// A countdown that ran past zero is clamped, leaving the queued units for the
				// zero-time branch of UpdateDataBuilding to finish on its next call. An exact zero
				// takes neither branch and is handled the same way.
				if(m_TIME_BULDING_coalmine < 0)
					m_TIME_BULDING_coalmine = 0;
				else if(m_TIME_BULDING_coalmine > 0)
				{
					// Units finished = (time the whole queue needed - time left) / time per unit,
					// rounded down. Example: 3 coal mines need 11205 days; with 7000 left,
					// (11205-7000)/3735 = 1 unit finished.
					int amount = (((m_BULDING_coalmine*m_TIME_coalmine)-m_TIME_BULDING_coalmine)/m_TIME_coalmine);
					m_AMOUNT_coalmine += amount;
					if(amount > 0)//за дни,когда приложение не запускалось,но постройка завершилась 
					{
						AddDataToPlusPlus(m_PLUSPLUS_coalmine*m_IdeologyGetData.GetCurrentCoff()*amount);
						m_CHECK_coalmine = true;
					}
					m_BULDING_coalmine -= amount;//и убираем из постройки
				}
			}
			if(!m_TIME_START_gaswell.equals(""))
			{
				m_TIME_BULDING_gaswell -= getAmountDay(m_TIME_START_gaswell);
				if(m_TIME_BULDING_gaswell < 0)
					m_TIME_BULDING_gaswell = 0;
				else if(m_TIME_BULDING_gaswell > 0)
				{
					// Same catch-up as for coal mines; for example, 3 gas wells (690 days) with
					// 390 days left give (690-390)/230 = 1 finished well.
					int amount = (((m_BULDING_gaswell*m_TIME_gaswell)-m_TIME_BULDING_gaswell)/m_TIME_gaswell);
					m_AMOUNT_gaswell += amount;
					if(amount > 0)//за дни,когда приложение не запускалось,но постройка завершилась 
					{
						AddDataToPlusPlus(m_PLUSPLUS_gaswell*m_IdeologyGetData.GetCurrentCoff()*amount);
						m_CHECK_gaswell = true;
					}
					m_BULDING_gaswell -= amount;//и убираем из постройки
				}
			}
			if(!m_TIME_START_gasplatform.equals(""))
			{
				m_TIME_BULDING_gasplatform -= getAmountDay(m_TIME_START_gasplatform);
				if(m_TIME_BULDING_gasplatform < 0)
					m_TIME_BULDING_gasplatform = 0;
				else if(m_TIME_BULDING_gasplatform > 0)
				{
					int amount = (((m_BULDING_gasplatform*m_TIME_gasplatform)-m_TIME_BULDING_gasplatform)/m_TIME_gasplatform);
					m_AMOUNT_gasplatform += amount;
					if(amount > 0)//за дни,когда приложение не запускалось,но постройка завершилась 
					{
						AddDataToPlusPlus(m_PLUSPLUS_gasplatform*m_IdeologyGetData.GetCurrentCoff()*amount);
						m_CHECK_gasplatform = true;
					}
					m_BULDING_gasplatform -= amount;//и убираем из постройки
				}
			}
			if(!m_TIME_START_oilrig.equals(""))
			{
				m_TIME_BULDING_oilrig -= getAmountDay(m_TIME_START_oilrig);
				if(m_TIME_BULDING_oilrig < 0)
					m_TIME_BULDING_oilrig = 0;
				else if(m_TIME_BULDING_oilrig > 0)
				{
					int amount = (((m_BULDING_oilrig*m_TIME_oilrig)-m_TIME_BULDING_oilrig)/m_TIME_oilrig);
					m_AMOUNT_oilrig += amount;
					if(amount > 0)//за дни,когда приложение не запускалось,но постройка завершилась 
					{
						AddDataToPlusPlus(m_PLUSPLUS_oilrig*m_IdeologyGetData.GetCurrentCoff()*amount);
						m_CHECK_oilrig = true;
					}
					m_BULDING_oilrig -= amount;//и убираем из постройки
				}
			}
			if(!m_TIME_START_oilplatform.equals(""))
			{
				m_TIME_BULDING_oilplatform -= getAmountDay(m_TIME_START_oilplatform);
				if(m_TIME_BULDING_oilplatform < 0)
					m_TIME_BULDING_oilplatform = 0;
				else if(m_TIME_BULDING_oilplatform > 0)
				{
					int amount = (((m_BULDING_oilplatform*m_TIME_oilplatform)-m_TIME_BULDING_oilplatform)/m_TIME_oilplatform);
					m_AMOUNT_oilplatform += amount;
					if(amount > 0)//за дни,когда приложение не запускалось,но постройка завершилась 
					{
						AddDataToPlusPlus(m_PLUSPLUS_oilplatform*m_IdeologyGetData.GetCurrentCoff()*amount);
						m_CHECK_oilplatform = true;
					}
					m_BULDING_oilplatform -= amount;//и убираем из постройки
				}
			}
		}
		else
		{
			// No stored row yet, so the seeded counts from the constructor are written at once as
			// the first row.
			m_FirstLaunch = true;
			SaveDataToBD();//чтобы запись в базе всегда была готова к работе
		}
		// The cursor is closed on both paths, including when the table was empty.
		if(cursor != null)
			cursor.close();
	}
	
	public void DialogInform()
	{
		if(infoDialog == null)
		{
			// The dialog and its layout are created only once; later calls reuse them and only
			// change the text.
			infoDialog = new Dialog(m_Context);
			infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			MainLayout = (LinearLayout)View.inflate(m_Context, R.layout.dialogeconomybuild, null);
			Rect displayPort = new Rect();
			((Activity)m_Context).getWindow().getDecorView().getWindowVisibleDisplayFrame(displayPort);
			// The minimum width is half of the activity's visible display frame, so the dialog
			// does not shrink to fit short text.
			MainLayout.setMinimumWidth((int)(displayPort.width() * 0.5f));
		}
		
		// If no flag is set, this view keeps whatever text it showed last time.
		TextView view = (TextView)MainLayout.findViewById(R.id.textView375);
		
		// Each set flag replaces the text, so when several types finished together the message
		// names the last one in this order. Every set flag is cleared either way.
		if(m_CHECK_coalmine)
		{
			view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.foodcoal) + "\"");
			m_CHECK_coalmine = false;
		}
		if(m_CHECK_gaswell)
		{
			view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.foodgaswell) + "\"");
			m_CHECK_gaswell = false;
		}
		if(m_CHECK_gasplatform)
		{
			view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.foodgasplatforma) + "\"");
			m_CHECK_gasplatform = false;
		}
		if(m_CHECK_oilrig)
		{
			view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.foodoilrig) + "\"");
			m_CHECK_oilrig = false;
		}
		if(m_CHECK_oilplatform)
		{
			view.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.foodoilplatforma) + "\"");
			m_CHECK_oilplatform = false;
		}
		
		infoDialog.setContentView(MainLayout);
		// Showing a dialog over a finishing activity is skipped; the flags were already cleared
		// above.
		if(!((Activity)m_Context).isFinishing()) infoDialog.show();
	}
	
	public void SaveDataToBD()
	{
		// The stored month is one more than m_Month, matching the m_Month+1 used by getAmountDay.
		int m = m_Month+1;
		// A queue's date is stamped only while its countdown runs, so the next getDataFromBD
		// subtracts only the days since this save from the remaining time saved below.
		if(m_TIME_BULDING_coalmine != 0)
			m_TIME_START_coalmine = m_Day + "." + m + "." + m_Year;
		if(m_TIME_BULDING_gaswell != 0)
			m_TIME_START_gaswell = m_Day + "." + m + "." + m_Year;
		if(m_TIME_BULDING_gasplatform != 0)
			m_TIME_START_gasplatform = m_Day + "." + m + "." + m_Year;
		if(m_TIME_BULDING_oilrig != 0)
			m_TIME_START_oilrig = m_Day + "." + m + "." + m_Year;
		if(m_TIME_BULDING_oilplatform != 0)
			m_TIME_START_oilplatform = m_Day + "." + m + "." + m_Year;
		
		SQLiteDatabase database = m_DBHelper.getWritableDatabase();
		// All twenty columns are written in one transaction, so the row is either fully updated or
		// left as it was.
		database.beginTransaction();
		try {
				ContentValues cv = new ContentValues();
				cv.put("amountcoalmine", m_AMOUNT_coalmine);
				cv.put("amountgaswell", m_AMOUNT_gaswell);
				cv.put("amountgasplatform", m_AMOUNT_gasplatform);
				cv.put("amountoilrig", m_AMOUNT_oilrig);
				cv.put("amountoilplatform", m_AMOUNT_oilplatform);
				cv.put("buildingcoalmine", m_BULDING_coalmine);
				cv.put("buildinggaswell", m_BULDING_gaswell);
				cv.put("buildinggasplatform", m_BULDING_gasplatform);
				cv.put("buildingoilrig", m_BULDING_oilrig);
				cv.put("buildingoilplatform", m_BULDING_oilplatform);
				cv.put("timecoalmine", m_TIME_START_coalmine);
				cv.put("timegaswell", m_TIME_START_gaswell);
				cv.put("timegasplatform", m_TIME_START_gasplatform);
				cv.put("timeoilrig", m_TIME_START_oilrig);
				cv.put("timeoilplatform", m_TIME_START_oilplatform);
				cv.put("timebuildingcoalmine", m_TIME_BULDING_coalmine);
				cv.put("timebuildinggaswell", m_TIME_BULDING_gaswell);
				cv.put("timebuildinggasplatform", m_TIME_BULDING_gasplatform);
				cv.put("timebuildingoilrig", m_TIME_BULDING_oilrig);
				cv.put("timebuildingoilplatform", m_TIME_BULDING_oilplatform);
				// The first save after an empty table inserts the row, and every later save
				// overwrites row id 1.
				if(m_FirstLaunch)
				{
					database.insert("fuelindustry", null, cv);
					m_FirstLaunch = false;
				}
				else
					database.update("fuelindustry", cv, "id = "+1, null);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}
	
	//Обновляем данные строительства каждый день
	public boolean UpdateDataBuilding(int day, int month, int year)
	{
		// Advances one game day. It stores the new date for SaveDataToBD, then handles each type
		// in turn, and returns true if at least one unit of any type finished on this call.
		m_Day = day;
		m_Month = month;
		m_Year = year;
		boolean finished = false;
		
		// Every type is decremented on each call, and true is returned when any of them finished a
		// unit.
		if(m_TIME_BULDING_coalmine > 0)
		{
			// This only runs while time remains, so the countdown never goes below zero here.
			m_TIME_BULDING_coalmine--;
			// A unit finishes once the remaining time drops below the time the rest of the queue
			// would need. Example: 2 coal mines start at 7470; the test 3735 > remaining first
			// holds when the countdown falls to 3734, the first day below 3735. With one unit left
			// the test is 0 > remaining and never holds, so the last unit finishes through the
			// branch below.
			if((m_BULDING_coalmine*m_TIME_coalmine)-m_TIME_coalmine > m_TIME_BULDING_coalmine)
			{
				m_AMOUNT_coalmine++;
				m_BULDING_coalmine--;
				AddDataToPlusPlus(m_PLUSPLUS_coalmine*m_IdeologyGetData.GetCurrentCoff());
				m_CHECK_coalmine = true;
				finished = true;
			}
		}
		else if(m_BULDING_coalmine > 0)
		{
			// Time is used up while units are still queued: this happens for the last unit of a
			// queue or after the load clamped the countdown to zero. All remaining units finish at
			// once and earn a bonus scaled by their count.
			m_AMOUNT_coalmine += m_BULDING_coalmine;
			// The empty date stops getDataFromBD from running its catch-up for this type on the
			// next load.
			m_TIME_START_coalmine = "";
			AddDataToPlusPlus(m_PLUSPLUS_coalmine*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_coalmine);
			m_BULDING_coalmine = 0;
			m_CHECK_coalmine = true;
			finished = true;
		}
		
		if(m_TIME_BULDING_gaswell > 0)
		{
			m_TIME_BULDING_gaswell--;
			// The gas well test works the same way: with 2 wells starting at 460, the first well
			// finishes when the countdown reaches 229.
			if((m_BULDING_gaswell*m_TIME_gaswell)-m_TIME_gaswell > m_TIME_BULDING_gaswell)
			{
				m_AMOUNT_gaswell++;
				m_BULDING_gaswell--;
				AddDataToPlusPlus(m_PLUSPLUS_gaswell*m_IdeologyGetData.GetCurrentCoff());
				m_CHECK_gaswell = true;
				finished = true;
			}
		}
		else if(m_BULDING_gaswell > 0)
		{
			m_AMOUNT_gaswell += m_BULDING_gaswell;
			m_TIME_START_gaswell = "";
			AddDataToPlusPlus(m_PLUSPLUS_gaswell*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_gaswell);
			m_BULDING_gaswell = 0;
			m_CHECK_gaswell = true;
			finished = true;
		}
		
		if(m_TIME_BULDING_gasplatform > 0)
		{
			m_TIME_BULDING_gasplatform--;
			if((m_BULDING_gasplatform*m_TIME_gasplatform)-m_TIME_gasplatform > m_TIME_BULDING_gasplatform)
			{
				m_AMOUNT_gasplatform++;
				m_BULDING_gasplatform--;
				AddDataToPlusPlus(m_PLUSPLUS_gasplatform*m_IdeologyGetData.GetCurrentCoff());
				m_CHECK_gasplatform = true;
				finished = true;
			}
		}
		else if(m_BULDING_gasplatform > 0)
		{
			m_AMOUNT_gasplatform += m_BULDING_gasplatform;
			m_TIME_START_gasplatform = "";
			AddDataToPlusPlus(m_PLUSPLUS_gasplatform*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_gasplatform);
			m_BULDING_gasplatform = 0;
			m_CHECK_gasplatform = true;
			finished = true;
		}
		
		if(m_TIME_BULDING_oilrig > 0)
		{
			m_TIME_BULDING_oilrig--;
			if((m_BULDING_oilrig*m_TIME_oilrig)-m_TIME_oilrig > m_TIME_BULDING_oilrig)
			{
				m_AMOUNT_oilrig++;
				m_BULDING_oilrig--;
				AddDataToPlusPlus(m_PLUSPLUS_oilrig*m_IdeologyGetData.GetCurrentCoff());
				m_CHECK_oilrig = true;
				finished = true;
			}
		}
		else if(m_BULDING_oilrig > 0)
		{
			m_AMOUNT_oilrig += m_BULDING_oilrig;
			m_TIME_START_oilrig = "";
			AddDataToPlusPlus(m_PLUSPLUS_oilrig*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_oilrig);
			m_BULDING_oilrig = 0;
			m_CHECK_oilrig = true;
			finished = true;
		}
		
		if(m_TIME_BULDING_oilplatform > 0)
		{
			m_TIME_BULDING_oilplatform--;
			if((m_BULDING_oilplatform*m_TIME_oilplatform)-m_TIME_oilplatform > m_TIME_BULDING_oilplatform)
			{
				m_AMOUNT_oilplatform++;
				m_BULDING_oilplatform--;
				AddDataToPlusPlus(m_PLUSPLUS_oilplatform*m_IdeologyGetData.GetCurrentCoff());
				m_CHECK_oilplatform = true;
				finished = true;
			}
		}
		else if(m_BULDING_oilplatform > 0)
		{
			m_AMOUNT_oilplatform += m_BULDING_oilplatform;
			m_TIME_START_oilplatform = "";
			AddDataToPlusPlus(m_PLUSPLUS_oilplatform*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_oilplatform);
			m_BULDING_oilplatform = 0;
			m_CHECK_oilplatform = true;
			finished = true;
		}
		// True if any type finished a unit on this call; the matching m_CHECK flags tell
		// DialogInform which ones.
		return finished;
	}
	
	
	
}
