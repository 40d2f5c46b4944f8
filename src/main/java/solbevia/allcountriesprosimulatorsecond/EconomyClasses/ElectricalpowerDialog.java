/*
 * Tracks five kinds of units (SES, VES, TES, GES, AES) kept in one row of the electricalpower
 * table: how many are in service, how many are queued, the days left on each queue and the game
 * date that count was last saved. The constructor seeds default counts, then getDataFromBD loads
 * the row, subtracts the days elapsed since the saved date and credits units finished in the
 * meantime, or inserts a new row when the table is empty. UpdateDataBuilding advances every queue
 * by one day per call, SaveDataToBD writes the state back with a fresh date stamp, and
 * DialogInform reports a completion and clears its flags. Each finished unit adds a per-kind
 * amount, scaled by the ideology coefficient, to the m_PLUSPLUS field of the first non-null screen
 * object passed in.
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

/**
 * State lives in memory between calls; changes made by UpdateDataBuilding persist only after
 * SaveDataToBD runs.
 */
public class ElectricalpowerDialog {
	
	private String TAG = "ElectricalpowerDialog";
	private final Context m_Context;
	/**
	 * Days one unit of each kind takes to build; the queue arithmetic divides by these values, so
	 * each must stay above zero.
	 */
	private final int m_TIME_SES = 365;
	private final int m_TIME_VES = 417;
	private final int m_TIME_TES = 1648;
	private final int m_TIME_GES = 3055;
	private final int m_TIME_AES = 5492;
	private DBHelper m_DBHelper;
	/**
	 * Units in service per kind; the constructor's seeded values are replaced by the stored row
	 * when one exists.
	 */
	private int m_AMOUNT_SES = 0;
	private int m_AMOUNT_VES = 0;
	private int m_AMOUNT_TES = 0;
	private int m_AMOUNT_GES = 0;
	private int m_AMOUNT_AES = 0;
	/**
	 * Units still queued per kind; lowered by one each time a unit of that kind completes.
	 */
	private int m_BULDING_SES = 0;
	private int m_BULDING_VES = 0;
	private int m_BULDING_TES = 0;
	private int m_BULDING_GES = 0;
	private int m_BULDING_AES = 0;
	/**
	 * Days left for the whole queue of that kind, not for one unit: with 2 SES queued and 500 days
	 * left, (2*365-500)/365 gives 0 finished, and the first unit completes once fewer than 365
	 * days remain.
	 */
	private int m_TIME_BULDING_SES = 0;
	private int m_TIME_BULDING_VES = 0;
	private int m_TIME_BULDING_TES = 0;
	private int m_TIME_BULDING_GES = 0;
	private int m_TIME_BULDING_AES = 0;
	/**
	 * Game date as "day.month.year" with a one-based month, stamped when the remaining days were
	 * last saved, or empty when that kind has no queue; getDataFromBD counts elapsed days from it.
	 */
	private String m_TIME_START_SES = "";
	private String m_TIME_START_VES = "";
	private String m_TIME_START_TES = "";
	private String m_TIME_START_GES = "";
	private String m_TIME_START_AES = "";
	
	/**
	 * Set when the table has no row, so the next SaveDataToBD inserts rather than updating row id
	 * = 1.
	 */
	private boolean m_FirstLaunch = false;
	/**
	 * Raised when a unit of that kind has just finished; DialogInform reads them and resets them
	 * to false.
	 */
	private boolean m_CHECK_SES = false;
	private boolean m_CHECK_VES = false;
	private boolean m_CHECK_TES = false;
	private boolean m_CHECK_GES = false;
	private boolean m_CHECK_AES = false;
	
	/**
	 * Built on the first DialogInform call and reused by later calls.
	 */
	private Dialog infoDialog = null;
	private LinearLayout MainLayout;
	
	/**
	 * Current game date; m_Month is zero-based, since SaveDataToBD adds one before writing it.
	 */
	private int m_Day;
	private int m_Month;
	private int m_Year;

	
	/**
	 * Credit goes only to the first of these that is non-null, in the order AddDataToPlusPlus
	 * tests them.
	 */
	private final MainActivity m_MainActivity;
	private final Army m_Army;
	private final Culture m_Culture;
	private final Ecology m_Ecology;
	private final Education m_Education;
	private final EmergencySituations m_EmergencySituations;
	private final Energetics m_Energetics;
	private final Family m_Family;
	private final ForeignAffairs m_ForeignAffairs;
	private final Generalstaff m_Generalstaff;
	private final Health m_Health;
	private final Help m_Help;
	private final Housing m_Housing;
	private final Ideology m_Ideology;
	private final Infrastructure m_Infrastructure;
	private final Justice m_Justice;
	private final Map m_Map;
	private final NationalBank m_NationalBank;
	private final Police m_Police;
	private final PoliceOffice m_PoliceOffice;
	private final PoliceWeapon m_PoliceWeapon;
	private final Science m_Science;
	private final SecurityService m_SecurityService;
	private final Shop m_Shop;
	private final Sport m_Sport;
	private final Taxes m_Taxes;
	private final Trade m_Trade;
	private final Work m_Work;
	
	private final IdeologyGetData m_IdeologyGetData;
	
	public ElectricalpowerDialog (final Context context, int day, int month, int year, 
			final MainActivity mainActivity,
			final Army army,
			final Culture culture,
			final Ecology ecology,
			final Education education,
			final EmergencySituations emergencySituations,
			final Energetics energetics,
			final Family family,
			final ForeignAffairs foreignAffairs,
			final Health health,
			final Help help,
			final Housing housing,
			final Ideology ideology,
			final Infrastructure infrastructure,
			final Justice justice,
			final NationalBank nationalBank,
			final Police police,
			final PoliceOffice policeOffice,
			final PoliceWeapon policeWeapon,
			final Science science,
			final SecurityService securityService,
			final Shop shop,
			final Sport sport,
			final Taxes taxes,
			final Trade trade,
			final Work work) {
		this.m_Context = context;
		m_DBHelper = DBHelper.getInstance(m_Context);
		
		// Default counts scale with the ratio of the country's m_VVP entry to the entry at index
		// 140, and the int cast truncates: at a ratio of 0.5, SES gets (int)6.0 = 6 and AES gets
		// (int)2.0 = 2.
		StartData data = new StartData(m_Context);
		m_AMOUNT_SES = (int)(MyApplication.m_VVP[data.GetId()]*12f/MyApplication.m_VVP[140]);
		m_AMOUNT_VES = (int)(MyApplication.m_VVP[data.GetId()]*8f/MyApplication.m_VVP[140]);
		m_AMOUNT_TES = (int)(MyApplication.m_VVP[data.GetId()]*23f/MyApplication.m_VVP[140]);
		m_AMOUNT_GES = (int)(MyApplication.m_VVP[data.GetId()]*12f/MyApplication.m_VVP[140]);
		m_AMOUNT_AES = (int)(MyApplication.m_VVP[data.GetId()]*4f/MyApplication.m_VVP[140]);
		
		this.m_MainActivity = mainActivity;
		this.m_Army = army;
		this.m_Culture = culture;
		this.m_Ecology = ecology;
		this.m_Education = education;
		this.m_EmergencySituations = emergencySituations;
		this.m_Energetics = energetics;
		this.m_Family = family;
		this.m_ForeignAffairs = foreignAffairs;
		this.m_Generalstaff = null;
		this.m_Health = health;
		this.m_Help = help;
		this.m_Housing = housing;
		this.m_Ideology = ideology;
		this.m_Infrastructure = infrastructure;
		this.m_Justice = justice;
		this.m_Map = null;
		this.m_NationalBank = nationalBank;
		this.m_Police = police;
		this.m_PoliceOffice = policeOffice;
		this.m_PoliceWeapon = policeWeapon;
		this.m_Science = science;
		this.m_SecurityService = securityService;
		this.m_Shop = shop;
		this.m_Sport = sport;
		this.m_Taxes = taxes;
		this.m_Trade = trade;
		this.m_Work = work;
		
		
		this.m_Day = day;
		this.m_Month = month;
		this.m_Year = year;
		
		// Must exist before getDataFromBD runs, because catch-up completions there already call
		// GetCurrentCoff().
		m_IdeologyGetData = new IdeologyGetData(m_Context);
		
		// Runs last so that every field it reads or credits through is already assigned.
		getDataFromBD();
	}
	
	/**
	 * Adds the amount to the m_PLUSPLUS field of the first non-null screen in this chain and stops
	 * there; when every screen is null, the amount is dropped.
	 */
	private void AddDataToPlusPlus (final float PLUSPLUS) {
		if (m_MainActivity != null) {m_MainActivity.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Army != null) {m_Army.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Culture != null) {m_Culture.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Ecology != null) {m_Ecology.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Education != null) {m_Education.m_PLUSPLUS += PLUSPLUS;}
		else if (m_EmergencySituations != null) {m_EmergencySituations.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Energetics != null) {m_Energetics.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Family != null) {m_Family.m_PLUSPLUS += PLUSPLUS;}
		else if (m_ForeignAffairs != null) {m_ForeignAffairs.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Generalstaff != null) {m_Generalstaff.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Health != null) {m_Health.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Help != null) {m_Help.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Housing != null) {m_Housing.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Ideology != null) {m_Ideology.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Infrastructure != null) {m_Infrastructure.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Justice != null) {m_Justice.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Map != null) {m_Map.m_PLUSPLUS += PLUSPLUS;}
		else if (m_NationalBank != null) {m_NationalBank.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Police != null) {m_Police.m_PLUSPLUS += PLUSPLUS;}
		else if (m_PoliceOffice != null) {m_PoliceOffice.m_PLUSPLUS += PLUSPLUS;}
		else if (m_PoliceWeapon != null) {m_PoliceWeapon.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Science != null) {m_Science.m_PLUSPLUS += PLUSPLUS;}
		else if (m_SecurityService != null) {m_SecurityService.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Shop != null) {m_Shop.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Sport != null) {m_Sport.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Taxes != null) {m_Taxes.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Trade != null) {m_Trade.m_PLUSPLUS += PLUSPLUS;}
		else if (m_Work != null) {m_Work.m_PLUSPLUS += PLUSPLUS;}

		
	}
	
	// Подсчитываем кол-во дней между датой в БД и текущей датой
	private int getAmountDay (String p_strData) {
		int result = 0;
		
		// split takes a regular expression, so the dot is escaped; a string that does not have
		// exactly three parts gives 0 days, and a non-numeric part makes parseInt throw
		// NumberFormatException.
		String[] split2 = p_strData.split("\\.");
		if (split2.length == 3) {
			
			int day = Integer.parseInt(split2[0]);
			int month = Integer.parseInt(split2[1]);
			int year = Integer.parseInt(split2[2]);
			
			// Approximates a year as 365 days and a month as 30; the stored month is one-based
			// while m_Month is zero-based, hence the added 1. For a stamp of "10.3.2020" and a
			// current date of day 15, m_Month 4, year 2020, the result is 0 + (1+4-3)*30 + 5 = 65.
			result = (m_Year - year) * 365 
					+ (1 + m_Month - month) *  30 
					+ (m_Day - day);
		}
		
		return result;
	}
	
	private void getDataFromBD() {
		// Reads every row of the table, but only the first is used below.
		Cursor query = m_DBHelper.getWritableDatabase().query("electricalpower", 
		        null, null, null, null, null, null);
		// A null cursor or an empty table both count as a first launch and go to the else branch.
		if ( (query != null) && (query.getCount() > 0) ) {

				if (query.moveToFirst()) {
					m_AMOUNT_SES = query.getInt(query.getColumnIndex("amountses"));
					m_AMOUNT_VES = query.getInt(query.getColumnIndex("amountves"));
					m_AMOUNT_TES = query.getInt(query.getColumnIndex("amounttes"));
					m_AMOUNT_GES = query.getInt(query.getColumnIndex("amountges"));
					m_AMOUNT_AES = query.getInt(query.getColumnIndex("amountaes"));
					
					m_BULDING_SES = query.getInt(query.getColumnIndex("buildingses"));
					m_BULDING_VES = query.getInt(query.getColumnIndex("buildingves"));
					m_BULDING_TES = query.getInt(query.getColumnIndex("buildingtes"));
					m_BULDING_GES = query.getInt(query.getColumnIndex("buildingges"));
					m_BULDING_AES = query.getInt(query.getColumnIndex("buildingaes"));
					
					m_TIME_START_SES = query.getString(query.getColumnIndex("timeses"));
					m_TIME_START_VES = query.getString(query.getColumnIndex("timeves"));
					m_TIME_START_TES = query.getString(query.getColumnIndex("timetes"));
					m_TIME_START_GES = query.getString(query.getColumnIndex("timeges"));
					m_TIME_START_AES = query.getString(query.getColumnIndex("timeaes"));

					m_TIME_BULDING_SES = query.getInt(query.getColumnIndex("timebuildingses"));
					m_TIME_BULDING_VES = query.getInt(query.getColumnIndex("timebuildingves"));
					m_TIME_BULDING_TES = query.getInt(query.getColumnIndex("timebuildingtes"));
					m_TIME_BULDING_GES = query.getInt(query.getColumnIndex("timebuildingges"));
					m_TIME_BULDING_AES = query.getInt(query.getColumnIndex("timebuildingaes"));
					
					// An empty stamp means this kind has no queue, so the catch-up step is
					// skipped.
					if (!m_TIME_START_SES.equals("")) {
						// Removes the days that passed since the last save from the queue's
						// remaining time.
						m_TIME_BULDING_SES = m_TIME_BULDING_SES -  getAmountDay(m_TIME_START_SES);
						// An overdue queue drops to 0 here, and the next UpdateDataBuilding call
						// then completes all of its units at once; exactly 0 left takes the same
						// path.
						if (m_TIME_BULDING_SES < 0) { m_TIME_BULDING_SES = 0; }
						else if (m_TIME_BULDING_SES > 0) {
							// Units whose build time has already passed: with 3 queued, 365 days
							// each and 500 days left, (1095-500)/365 = 1 unit finishes and 2 stay
							// queued.
							int temp = (m_BULDING_SES*m_TIME_SES - m_TIME_BULDING_SES)/m_TIME_SES;
							m_AMOUNT_SES = m_AMOUNT_SES + temp;
              // Credits one per-kind amount for each finished unit and flags the kind for
              // DialogInform.
              if(temp > 0){
                AddDataToPlusPlus(m_PLUSPLUS_SES*m_IdeologyGetData.GetCurrentCoff()*temp);
                m_CHECK_SES = true;
              }
							m_BULDING_SES = m_BULDING_SES - temp;
						}
					}
					// The VES, TES, GES and AES blocks repeat the SES steps, each with its own
					// build time and credit.
					if (!m_TIME_START_VES.equals("")) {
						m_TIME_BULDING_VES = m_TIME_BULDING_VES -  getAmountDay(m_TIME_START_VES);
						if (m_TIME_BULDING_VES < 0) { m_TIME_BULDING_VES = 0; }
						else if (m_TIME_BULDING_VES > 0) {
							int temp = (m_BULDING_VES*m_TIME_VES - m_TIME_BULDING_VES)/m_TIME_VES;
							m_AMOUNT_VES = m_AMOUNT_VES + temp;
              if(temp > 0){
                AddDataToPlusPlus(m_PLUSPLUS_VES*m_IdeologyGetData.GetCurrentCoff()*temp);
                m_CHECK_VES = true;
              }
							m_BULDING_VES = m_BULDING_VES - temp;
						}
					}
					if (!m_TIME_START_TES.equals("")) {
						m_TIME_BULDING_TES = m_TIME_BULDING_TES -  getAmountDay(m_TIME_START_TES);
						if (m_TIME_BULDING_TES < 0) { m_TIME_BULDING_TES = 0; }
						else if (m_TIME_BULDING_TES > 0) {
							int temp = (m_BULDING_TES*m_TIME_TES - m_TIME_BULDING_TES)/m_TIME_TES;
							m_AMOUNT_TES = m_AMOUNT_TES + temp;
              if(temp > 0){
                AddDataToPlusPlus(m_PLUSPLUS_TES * m_IdeologyGetData.GetCurrentCoff()*temp);
                m_CHECK_TES = true;
              }
							m_BULDING_TES = m_BULDING_TES - temp;
						}
					}
					if (!m_TIME_START_GES.equals("")) {
						m_TIME_BULDING_GES = m_TIME_BULDING_GES -  getAmountDay(m_TIME_START_GES);
						if (m_TIME_BULDING_GES < 0) { m_TIME_BULDING_GES = 0; }
						else if (m_TIME_BULDING_GES > 0) {
							int temp = (m_BULDING_GES*m_TIME_GES - m_TIME_BULDING_GES)/m_TIME_GES;
							m_AMOUNT_GES = m_AMOUNT_GES + temp;
							if(temp > 0){
                AddDataToPlusPlus(m_PLUSPLUS_GES * m_IdeologyGetData.GetCurrentCoff() * temp);
                m_CHECK_GES = true;
              }
							m_BULDING_GES = m_BULDING_GES - temp;
						}
					}
					if (!m_TIME_START_AES.equals("")) {
						m_TIME_BULDING_AES = m_TIME_BULDING_AES -  getAmountDay(m_TIME_START_AES);
						if (m_TIME_BULDING_AES < 0) { m_TIME_BULDING_AES = 0; }
						else if (m_TIME_BULDING_AES > 0) {
							int temp = (m_BULDING_AES*m_TIME_AES - m_TIME_BULDING_AES)/m_TIME_AES;
							m_AMOUNT_AES = m_AMOUNT_AES + temp;
							if(temp > 0) {
                AddDataToPlusPlus(m_PLUSPLUS_AES * m_IdeologyGetData.GetCurrentCoff() * temp);
                m_CHECK_AES = true;
              }
							m_BULDING_AES = m_BULDING_AES - temp;
						}
					}
				
				}
			} else {
				// No stored row yet, so a new one is inserted with the seeded counts, empty stamps
				// and zero queues.
				m_FirstLaunch = true;
				SaveDataToBD();
			}
		// The cursor is closed in both branches; on the first-launch path this happens after the
		// insert.
		if (query != null) { query.close(); }
	}
	
	/**
	 * Shows the build dialog; m_Context must be an Activity, because it is cast to one for the
	 * window size and the finishing check.
	 */
	public void DialogInform () {
		if (infoDialog == null) {
			infoDialog = new Dialog(m_Context);
			infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			MainLayout = (LinearLayout)View.inflate(m_Context, R.layout.dialogeconomybuild, 
					null); 
			
			// Uses the visible display frame so the dialog is at least half as wide as the area
			// the app can draw in.
			Rect rectangle= new Rect();
	        Window window = ((Activity) m_Context).getWindow();
	        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			MainLayout.setMinimumWidth((rectangle.width() / 2));
		}
      TextView textfin = (TextView)MainLayout.findViewById(R.id.textView375);
      // Every branch writes the same TextView, so when several kinds finished together the last
      // one in SES, VES, TES, GES, AES order is shown, yet all flags are cleared; with no flag
      // set, the text keeps its previous value.
      if (m_CHECK_SES) {
        textfin.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.ses)	+ "\"");
        m_CHECK_SES = false;
      };
      if (m_CHECK_VES) {
        textfin.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.ves)	+ "\"");
        m_CHECK_VES = false;
      };
      if (m_CHECK_TES) {
         textfin.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.tes)	+ "\"");
        m_CHECK_TES = false;
      };
      if (m_CHECK_GES) {
        textfin.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.ges)	+ "\"");
        m_CHECK_GES = false;
      };
      if (m_CHECK_AES) {
        textfin.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.aes)	+ "\"");
        m_CHECK_AES = false;
      };
		  
		infoDialog.setContentView(MainLayout);
		// Showing a Dialog over an Activity that is finishing can fail, so the dialog is skipped
		// in that case.
		if (!((Activity) m_Context).isFinishing()) {
			infoDialog.show();
		}
				
	}
	
	/**
	 * Writes the in-memory state to the single row, inserting it on the first launch and updating
	 * row id = 1 afterwards.
	 */
	public void SaveDataToBD () {
		// Each kind that still has days left gets its stamp reset to today, so the next
		// getDataFromBD subtracts only the days after this save; kinds with 0 days left keep their
		// stamp, which UpdateDataBuilding empties once their queue completes.
		if (m_TIME_BULDING_SES != 0) {m_TIME_START_SES = (m_Day)+"."+(m_Month+1)+"."+m_Year;}
		if (m_TIME_BULDING_VES != 0) {m_TIME_START_VES = (m_Day)+"."+(m_Month+1)+"."+m_Year;}
		if (m_TIME_BULDING_TES != 0) {m_TIME_START_TES = (m_Day)+"."+(m_Month+1)+"."+m_Year;}
		if (m_TIME_BULDING_GES != 0) {m_TIME_START_GES = (m_Day)+"."+(m_Month+1)+"."+m_Year;}
		if (m_TIME_BULDING_AES != 0) {m_TIME_START_AES = (m_Day)+"."+(m_Month+1)+"."+m_Year;}
		
		System.currentTimeMillis();

		SQLiteDatabase db = m_DBHelper.getWritableDatabase();

		// Every column is written inside one transaction, so an exception leaves the stored row
		// unchanged.
		db.beginTransaction();
		try {
		    ContentValues values = new ContentValues();
		    values.put("amountses", m_AMOUNT_SES);
		    values.put("amountves", m_AMOUNT_VES);
		    values.put("amounttes", m_AMOUNT_TES);
		    values.put("amountges", m_AMOUNT_GES);
		    values.put("amountaes", m_AMOUNT_AES);
		    
		    values.put("buildingses", m_BULDING_SES);
		    values.put("buildingves", m_BULDING_VES);
		    values.put("buildingtes", m_BULDING_TES);
		    values.put("buildingges", m_BULDING_GES);
		    values.put("buildingaes", m_BULDING_AES);
		    
		    values.put("timeses", m_TIME_START_SES);
		    values.put("timeves", m_TIME_START_VES);
		    values.put("timetes", m_TIME_START_TES);
		    values.put("timeges", m_TIME_START_GES);
		    values.put("timeaes", m_TIME_START_AES);
		    
		    values.put("timebuildingses", m_TIME_BULDING_SES);
		    values.put("timebuildingves", m_TIME_BULDING_VES);
		    values.put("timebuildingtes", m_TIME_BULDING_TES);
		    values.put("timebuildingges", m_TIME_BULDING_GES);
		    values.put("timebuildingaes", m_TIME_BULDING_AES);
		    // Сохранение строк в базу данных
		    if (m_FirstLaunch) {
		    	db.insert("electricalpower", null, values);
		    	m_FirstLaunch = false;
		    } else {
		    	db.update("electricalpower", values, "id = 1", null);
		    }
		    
		    // Закрываем транзакцию с маркировкой, что все было прекрасно исполнено
		    // Теперь изменения будут сохраненны.
		    db.setTransactionSuccessful();
		} finally {
		    // Заканчиваем транзакцию.
		    // Если метод setTransactionSuccessful() не был исполнен,
		    // то все действия в бд произведенные в ходе этой транзакции будут отменены.
		    db.endTransaction();
		}	
	}

	/**
	 * One daily tick for every queue; it stores the passed date for later stamps and returns true
	 * when at least one unit finished, which is also when DialogInform has something to report.
	 */
	public boolean UpdateDataBuilding (int day, int month, int year) {
		boolean result = false;
		
		m_Day = day;
		m_Month = month;
		m_Year = year;
		
    if(m_TIME_BULDING_SES > 0) {
      // Removes one day from the queue's remaining time.
      m_TIME_BULDING_SES--;
      // (queued-1)*365 is the time the units behind the first one still need; once the remaining
      // time drops below it, the front unit is done. With 2 queued and 364 left, 365 > 364
      // finishes one, leaving 1 queued and 364 days to run.
      int tempac = m_BULDING_SES * m_TIME_SES - m_TIME_SES;
      if(tempac > m_TIME_BULDING_SES){
        m_AMOUNT_SES++;
        m_BULDING_SES--;
        AddDataToPlusPlus(m_PLUSPLUS_SES*m_IdeologyGetData.GetCurrentCoff());
        m_CHECK_SES = true;
        result = true;
      }
    }else if(m_BULDING_SES > 0)
    {
      // With no days left, every unit still queued finishes together, and the empty stamp marks
      // the kind as idle for getDataFromBD and SaveDataToBD.
      m_AMOUNT_SES += m_BULDING_SES;
      m_TIME_START_SES = "";
      AddDataToPlusPlus(m_PLUSPLUS_SES*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_SES);
      m_BULDING_SES = 0;
      m_CHECK_SES = true;
      result = true;
    }
    // VES, TES, GES and AES follow the same daily steps with their own build time and credit.
    if(m_TIME_BULDING_VES > 0) {
      m_TIME_BULDING_VES--;
      int tempac = m_BULDING_VES * m_TIME_VES - m_TIME_VES;
      if(tempac > m_TIME_BULDING_VES){
        m_AMOUNT_VES++;
        m_BULDING_VES--;
        AddDataToPlusPlus(m_PLUSPLUS_VES*m_IdeologyGetData.GetCurrentCoff());
        m_CHECK_VES = true;
        result = true;
      }
    }else if(m_BULDING_VES > 0)
    {
      m_AMOUNT_VES += m_BULDING_VES;
      m_TIME_START_VES = "";
      AddDataToPlusPlus(m_PLUSPLUS_VES*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_VES);
      m_BULDING_VES = 0;
      m_CHECK_VES = true;
      result = true;
    }
    if(m_TIME_BULDING_TES > 0) {
      m_TIME_BULDING_TES--;
      int tempac = m_BULDING_TES * m_TIME_TES - m_TIME_TES;
      if(tempac > m_TIME_BULDING_TES){
        m_AMOUNT_TES++;
        m_BULDING_TES--;
        AddDataToPlusPlus(m_PLUSPLUS_TES*m_IdeologyGetData.GetCurrentCoff());
        m_CHECK_TES = true;
        result = true;
      }
    }else if(m_BULDING_TES > 0)
    {
      m_AMOUNT_TES += m_BULDING_TES;
      m_TIME_START_TES = "";
      AddDataToPlusPlus(m_PLUSPLUS_TES*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_TES);
      m_BULDING_TES = 0;
      m_CHECK_TES = true;
      result = true;
    }
    if(m_TIME_BULDING_GES > 0) {
      m_TIME_BULDING_GES--;
      int tempac = m_BULDING_GES * m_TIME_GES - m_TIME_GES;
      if(tempac > m_TIME_BULDING_GES){
        m_AMOUNT_GES++;
        m_BULDING_GES--;
        AddDataToPlusPlus(m_PLUSPLUS_GES*m_IdeologyGetData.GetCurrentCoff());
        m_CHECK_GES = true;
        result = true;
      }
    }else if(m_BULDING_GES > 0)
    {
      m_AMOUNT_GES += m_BULDING_GES;
      m_TIME_START_GES = "";
      AddDataToPlusPlus(m_PLUSPLUS_GES*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_GES);
      m_BULDING_GES = 0;
      m_CHECK_GES = true;
      result = true;
    }
    if(m_TIME_BULDING_AES > 0) {
      m_TIME_BULDING_AES--;
      int tempac = m_BULDING_AES * m_TIME_AES - m_TIME_AES;
      if(tempac > m_TIME_BULDING_AES){
        m_AMOUNT_AES++;
        m_BULDING_AES--;
        AddDataToPlusPlus(m_PLUSPLUS_AES*m_IdeologyGetData.GetCurrentCoff());
        m_CHECK_AES = true;
        result = true;
      }
    }else if(m_BULDING_AES > 0)
    {
      m_AMOUNT_AES += m_BULDING_AES;
      m_TIME_START_AES = "";
      AddDataToPlusPlus(m_PLUSPLUS_AES*m_IdeologyGetData.GetCurrentCoff()*m_BULDING_AES);
      m_BULDING_AES = 0;
      m_CHECK_AES = true;
      result = true;
    }
		// True if any kind finished a unit on this tick.
		return result;
	}
	
	/**
	 * Credit per finished unit of each kind, before the ideology coefficient is applied; being
	 * final with constant initializers, these values are already set when getDataFromBD runs from
	 * the constructor, even though they are declared last.
	 */
	private final float m_PLUSPLUS_SES = 9;
	private final float m_PLUSPLUS_VES = 10;
	private final float m_PLUSPLUS_TES = 435;
	private final float m_PLUSPLUS_GES = 1064;
	private final float m_PLUSPLUS_AES = 3191;
}
