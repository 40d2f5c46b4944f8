/*
 * Tracks five kinds of light-industry plants: how many are finished, how many are under
 * construction, how many construction days remain, and the date the countdown was last saved. All
 * of it lives in one row of the SQLite table lightindustry. The constructor seeds starting counts
 * from MyApplication.m_VVP. getDataFromBD then loads the saved row, deducts the days that passed
 * since the saved date and credits plants finished meanwhile, or inserts a first row when the
 * table is empty. UpdateDataBuilding advances construction by one day per call, SaveDataToBD
 * stamps the current date and writes the row back, and DialogInform shows a notice for plants
 * flagged as finished. Each finished plant adds a bonus, scaled by
 * IdeologyGetData.GetCurrentCoff(), to m_PLUSPLUS of the first non-null screen passed in.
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
 * The Context given to the constructor must be an Activity, because DialogInform casts it to reach
 * the window and to check whether it is finishing.
 */
public class LightIndustryDialog 
{
	private final Context m_Context;
	/**
	 * Shared instance from DBHelper.getInstance; every read and write of the lightindustry row
	 * goes through it.
	 */
	private DBHelper m_DBHelper = null; // Class helper
	/**
	 * Inflated on the first DialogInform call and reused afterwards, so the view that shows the
	 * finished-plant text is always the same one.
	 */
	private LinearLayout MainLayout;
	/**
	 * Screen references that can receive bonuses; AddDataToPlusPlus walks them in declaration
	 * order and stops at the first non-null one.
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
	/**
	 * Always null, because the constructor has no parameter for it, so AddDataToPlusPlus never
	 * reaches this branch.
	 */
	private final Generalstaff m_Generalstaff;
	private final Health m_Health;
	private final Help m_Help;
	private final Housing m_Housing;
	private final Ideology m_Ideology;
	private final Infrastructure m_Infrastructure;
	private final Justice m_Justice;
	/**
	 * Always null for the same reason as m_Generalstaff.
	 */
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

    private int m_Day;         		// save real day
    /**
     * Zero-based month; SaveDataToBD adds one before storing a date, and getAmountDay adds one
     * before comparing with a stored date.
     */
    private int m_Month;          	// save real month
    private int m_Year;         	// save real year
    
    /**
     * The same per-plant duration serves two purposes: it is the divisor in the load-time
     * catch-up, and it is the spacing between completions within one batch in UpdateDataBuilding.
     */
    private final int m_TIME_plantlinen = 354;       	// day to build plant
    private final int m_TIME_cottonplant = 1407;      	// day to build plant
    private final int m_TIME_plantwoolen = 1569;      	// day to build plant
    private final int m_TIME_knitwear = 651;      		// day to build plant
    private final int m_TIME_plantrugs = 895;      		// day to build plant

    /**
     * The starting values come from the constructor's formula and are replaced by the saved
     * columns when a row already exists.
     */
    private int m_AMOUNT_plantlinen = 0;        		// read amount plants
    private int m_AMOUNT_cottonplant = 0;       		// read amount plants
    private int m_AMOUNT_plantwoolen = 0;       		// read amount plants
    private int m_AMOUNT_knitwear = 0;        			// read amount plants
    private int m_AMOUNT_plantrugs = 0;        			// read amount plants
    
    /**
     * Number of plants of each type still waiting to finish; each completion moves one plant from
     * here into the matching m_AMOUNT field.
     */
    private int m_BULDING_plantlinen = 0;        		// read current build
    private int m_BULDING_cottonplant = 0;       		// read current build
    private int m_BULDING_plantwoolen = 0;       		// read current build
    private int m_BULDING_knitwear = 0;        			// read current build
    private int m_BULDING_plantrugs = 0;        		// read current build
    
    /**
     * Remaining days for the whole batch under construction. With n plants building, one plant
     * completes each time this value drops below (n - 1) times the per-plant duration, and the
     * last one completes after it reaches zero.
     */
    private int m_TIME_BULDING_plantlinen = 0;          // days read
    private int m_TIME_BULDING_cottonplant = 0;         // days read
    private int m_TIME_BULDING_plantwoolen = 0;         // days read
    private int m_TIME_BULDING_knitwear = 0;          	// days read
    private int m_TIME_BULDING_plantrugs = 0;          	// days read
    
    /**
     * A "day.month.year" string with a 1-based month, used as the point from which the remaining
     * days are counted down at load. An empty string means no elapsed time is deducted.
     */
    private String m_TIME_START_plantlinen = "";     	// save time when start
    private String m_TIME_START_cottonplant = ""; 		// save time when start
    private String m_TIME_START_plantwoolen = ""; 		// save time when start
    private String m_TIME_START_knitwear = ""; 			// save time when start
    private String m_TIME_START_plantrugs = ""; 		// save time when start
    
    /**
     * True only between finding an empty table and the first SaveDataToBD, and it makes that save
     * insert a row instead of updating one.
     */
    private boolean m_FirstLaunch = false;    	// check start first time or not
    
    /**
     * Set whenever a plant of that type completes, and cleared by DialogInform once it has
     * produced the notice text.
     */
    private boolean m_CHECK_plantlinen = false;
    private boolean m_CHECK_cottonplant = false;
    private boolean m_CHECK_plantwoolen = false;
    private boolean m_CHECK_knitwear = false;
    private boolean m_CHECK_plantrugs = false;
    
    private final IdeologyGetData m_IdeologyGetData;
    		
    /**
     * Bonus per finished plant before it is multiplied by GetCurrentCoff(); both the catch-up and
     * the daily step multiply it by the number of plants that completed.
     */
    private final float m_PLUSPLUS_plantlinen = 9;
    private final float m_PLUSPLUS_cottonplant = 73;
    private final float m_PLUSPLUS_plantwoolen = 202;
    private final float m_PLUSPLUS_knitwear = 17;
    private final float m_PLUSPLUS_plantrugs = 68;
    
    //*********************************************************
	private void AddDataToPlusPlus(final float a_UpData)
    {
    	// Only the first non-null screen in this fixed order receives the amount; if every
    	// reference is null, the value is dropped without error.
    	if(null != m_MainActivity)
    		m_MainActivity.m_PLUSPLUS += a_UpData;
    	else if(null != m_Army)
    		m_Army.m_PLUSPLUS += a_UpData;
    	else if(null != m_Culture)
    		m_Culture.m_PLUSPLUS += a_UpData;
    	else if(null != m_Ecology)
    		m_Ecology.m_PLUSPLUS += a_UpData;
    	else if(null != m_Education)
    		m_Education.m_PLUSPLUS += a_UpData;
    	else if(null != m_EmergencySituations)
    		m_EmergencySituations.m_PLUSPLUS += a_UpData;
    	else if(null != m_Energetics)
    		m_Energetics.m_PLUSPLUS += a_UpData;
    	else if(null != m_Family)
    		m_Family.m_PLUSPLUS += a_UpData;
    	else if(null != m_ForeignAffairs)
    		m_ForeignAffairs.m_PLUSPLUS += a_UpData;
    	else if(null != m_Generalstaff)
    		m_Generalstaff.m_PLUSPLUS += a_UpData;
    	else if(null != m_Health)
    		m_Health.m_PLUSPLUS += a_UpData;
    	else if(null != m_Help)
    		m_Help.m_PLUSPLUS += a_UpData;
    	else if(null != m_Housing)
    		m_Housing.m_PLUSPLUS += a_UpData;
    	else if(null != m_Ideology)
    		m_Ideology.m_PLUSPLUS += a_UpData;
    	else if(null != m_Infrastructure)
    		m_Infrastructure.m_PLUSPLUS += a_UpData;
    	else if(null != m_Justice)
    		m_Justice.m_PLUSPLUS += a_UpData;
    	else if(null != m_Map)
    		m_Map.m_PLUSPLUS += a_UpData;
    	else if(null != m_NationalBank)
    		m_NationalBank.m_PLUSPLUS += a_UpData;
    	else if(null != m_Police)
    		m_Police.m_PLUSPLUS += a_UpData;
    	else if(null != m_PoliceOffice)
    		m_PoliceOffice.m_PLUSPLUS += a_UpData;
    	else if(null != m_PoliceWeapon)
    		m_PoliceWeapon.m_PLUSPLUS += a_UpData;
    	else if(null != m_Science)
    		m_Science.m_PLUSPLUS += a_UpData;
    	else if(null != m_SecurityService)
    		m_SecurityService.m_PLUSPLUS += a_UpData;
    	else if(null != m_Shop)
    		m_Shop.m_PLUSPLUS += a_UpData;
    	else if(null != m_Sport)
    		m_Sport.m_PLUSPLUS += a_UpData;
    	else if(null != m_Taxes)
    		m_Taxes.m_PLUSPLUS += a_UpData;
    	else if(null != m_Trade)
    		m_Trade.m_PLUSPLUS += a_UpData;
    	else if(null != m_Work)
    		m_Work.m_PLUSPLUS += a_UpData;
    }
	//*************************************
	private int getAmountDay(final String a_s)
	{
    	// Returns 0 when the string does not split into exactly three parts, so a malformed stored
    	// date deducts nothing; non-numeric parts make Integer.parseInt throw
    	// NumberFormatException.
    	int l_Result = 0;
    	int l_Day = 0, l_Month = 0, l_Year = 0;
    	
    	// The dot is escaped because split takes a regular expression, and an unescaped "." would
    	// match every character.
    	String[] l_dat = a_s.split("\\.");
    	if(3 == l_dat.length)
    	{
        	l_Day = Integer.parseInt(l_dat[0]);
        	l_Month = Integer.parseInt(l_dat[1]);
        	l_Year = Integer.parseInt(l_dat[2]);
    	
        	int l_CurMonth = m_Month + 1; // stored dates use 1-based months
        	// Approximate elapsed days, with 365-day years and 30-day months. Example: stored
        	// "10.3.7" and a current day of 15, zero-based month 4 and year 8 give 365 + (5 - 3) *
        	// 30 + (15 - 10) = 430. The result is negative when the stored date is later than the
        	// current one.
        	l_Result = m_Year - l_Year;
        	l_Result *= 365;
        	l_Result += (l_CurMonth - l_Month) * 30;
        	l_Result += (m_Day - l_Day);
    	}
    	return l_Result;
	}
	//*******************************************************************
    private void getDataFromBD()
    {
		// The constructor sets the date and m_IdeologyGetData before calling this, because the
		// catch-up below reads both.
		final SQLiteDatabase db = m_DBHelper.getWritableDatabase();
		
		// All columns of all rows are fetched, but only the first row is read.
		final Cursor cursor = db.query("lightindustry", null, null, null, null, null, null); 

		// A missing or empty result counts as the first launch and goes to the else branch.
		if((null != cursor) && (cursor.getCount() > 0) && cursor.moveToFirst())
		{
				// Columns are looked up by name, so their order in the table does not matter.
				int nColIndexAmountplantlinen = cursor.getColumnIndex("amountplantlinen");
				m_AMOUNT_plantlinen = cursor.getInt(nColIndexAmountplantlinen); 

				int nColIndexAmountcottonplant = cursor.getColumnIndex("amountcottonplant");
				m_AMOUNT_cottonplant = cursor.getInt(nColIndexAmountcottonplant);

				int nColIndexAmountplantwoolen = cursor.getColumnIndex("amountplantwoolen");
				m_AMOUNT_plantwoolen = cursor.getInt(nColIndexAmountplantwoolen); 

				int nColIndexAmountknitwear = cursor.getColumnIndex("amountknitwear");
				m_AMOUNT_knitwear = cursor.getInt(nColIndexAmountknitwear); 

				int nColIndexAmountplantrugs = cursor.getColumnIndex("amountplantrugs");
				m_AMOUNT_plantrugs = cursor.getInt(nColIndexAmountplantrugs); 

				int nColIndexBuildplantlinen = cursor.getColumnIndex("buildingplantlinen");
				m_BULDING_plantlinen = cursor.getInt(nColIndexBuildplantlinen);

				int nColIndexBuildcottonplant = cursor.getColumnIndex("buildingcottonplant");
				m_BULDING_cottonplant = cursor.getInt(nColIndexBuildcottonplant); 

				int nColIndexBuildplantwoolen = cursor.getColumnIndex("buildingplantwoolen");
				m_BULDING_plantwoolen = cursor.getInt(nColIndexBuildplantwoolen); 

				int nColIndexBuildknitwear = cursor.getColumnIndex("buildingknitwear");
				m_BULDING_knitwear = cursor.getInt(nColIndexBuildknitwear);

				int nColIndexBuildplantrugs = cursor.getColumnIndex("buildingplantrugs");
				m_BULDING_plantrugs = cursor.getInt(nColIndexBuildplantrugs);

				int nColIndexTimeplantlinen = cursor.getColumnIndex("timeplantlinen");
				m_TIME_START_plantlinen = cursor.getString(nColIndexTimeplantlinen); 

				int nColIndexTimecottonplant = cursor.getColumnIndex("timecottonplant");
				m_TIME_START_cottonplant = cursor.getString(nColIndexTimecottonplant);

				int nColIndexTimeplantwoolen = cursor.getColumnIndex("timeplantwoolen");
				m_TIME_START_plantwoolen = cursor.getString(nColIndexTimeplantwoolen); 

				int nColIndexTimeknitwear = cursor.getColumnIndex("timeknitwear");
				m_TIME_START_knitwear = cursor.getString(nColIndexTimeknitwear); 

				int nColIndexTimeplantrugs = cursor.getColumnIndex("timeplantrugs");
				m_TIME_START_plantrugs = cursor.getString(nColIndexTimeplantrugs); 

				int nColIndexTimeBuildingplantlinen = cursor.getColumnIndex("timebuildingplantlinen");
				m_TIME_BULDING_plantlinen = cursor.getInt(nColIndexTimeBuildingplantlinen); 

				int nColIndexTimeBuildingcottonplant = cursor.getColumnIndex("timebuildingcottonplant");
				m_TIME_BULDING_cottonplant = cursor.getInt(nColIndexTimeBuildingcottonplant);

				int nColIndexTimeBuildingplantwoolen = cursor.getColumnIndex("timebuildingplantwoolen");
				m_TIME_BULDING_plantwoolen = cursor.getInt(nColIndexTimeBuildingplantwoolen); 

				int nColIndexTimeBuildingknitwear = cursor.getColumnIndex("timebuildingknitwear");
				m_TIME_BULDING_knitwear = cursor.getInt(nColIndexTimeBuildingknitwear);

				int nColIndexTimeBuildingplantrugs = cursor.getColumnIndex("timebuildingplantrugs");
				m_TIME_BULDING_plantrugs = cursor.getInt(nColIndexTimeBuildingplantrugs);

				//*********************************************
				int l_Amount = 0;
				
				// Catch-up for linen plants. Subtract the days elapsed since the saved date, then
				// credit whole plants whose time has passed. Example: building 3, saved remaining
				// 900 and 400 elapsed days leave 500; (3 * 354 - 500) / 354 = 562 / 354 = 1, so
				// one plant is added and 2 stay building. Integer division keeps partly built
				// plants in the building count.
				if(!m_TIME_START_plantlinen.equals(""))
				{
					m_TIME_BULDING_plantlinen -= getAmountDay(m_TIME_START_plantlinen);
					// When more days passed than remained, the countdown is clamped to zero and
					// the building count is left alone; the next UpdateDataBuilding call then
					// finishes all of those plants. Exactly zero also skips the inner branch, with
					// the same result.
					if(0 > m_TIME_BULDING_plantlinen)
						m_TIME_BULDING_plantlinen = 0;
					else
					{
					if(0 < m_TIME_BULDING_plantlinen)
    				{
						l_Amount = m_BULDING_plantlinen * m_TIME_plantlinen;
						l_Amount -= m_TIME_BULDING_plantlinen;
						l_Amount /= m_TIME_plantlinen;
						m_AMOUNT_plantlinen += l_Amount;
						if(0 < l_Amount)
						{
							// The bonus is multiplied by the number of plants credited in one
							// step.
							AddDataToPlusPlus(m_PLUSPLUS_plantlinen * m_IdeologyGetData.GetCurrentCoff() * l_Amount);
							m_CHECK_plantlinen = true;
						}
						m_BULDING_plantlinen -= l_Amount;
    				}
					}
				}
				
				// Same catch-up as for linen, with the 1407-day cotton duration.
				if(!m_TIME_START_cottonplant.equals(""))
				{
					m_TIME_BULDING_cottonplant -= getAmountDay(m_TIME_START_cottonplant);
					if(0 > m_TIME_BULDING_cottonplant)
						m_TIME_BULDING_cottonplant = 0;
					else
					{
					if(0 < m_TIME_BULDING_cottonplant)
    				{
						l_Amount = m_BULDING_cottonplant * m_TIME_cottonplant;
						l_Amount -= m_TIME_BULDING_cottonplant;
						l_Amount /= m_TIME_cottonplant;
						m_AMOUNT_cottonplant += l_Amount;
						if(0 < l_Amount)
						{
							AddDataToPlusPlus(m_PLUSPLUS_cottonplant * m_IdeologyGetData.GetCurrentCoff() * l_Amount);
							m_CHECK_cottonplant = true;
						}
						m_BULDING_cottonplant -= l_Amount;
    				}
					}
				}
				
				// Same catch-up as for linen, with the 1569-day woolen duration.
				if(!m_TIME_START_plantwoolen.equals(""))
				{
					m_TIME_BULDING_plantwoolen -= getAmountDay(m_TIME_START_plantwoolen);
					if(0 > m_TIME_BULDING_plantwoolen)
						m_TIME_BULDING_plantwoolen = 0;
					else
					{
					if(0 < m_TIME_BULDING_plantwoolen)
    				{
						l_Amount = m_BULDING_plantwoolen * m_TIME_plantwoolen;
						l_Amount -= m_TIME_BULDING_plantwoolen;
						l_Amount /= m_TIME_plantwoolen;
						m_AMOUNT_plantwoolen += l_Amount;
						if(0 < l_Amount)
						{
							AddDataToPlusPlus(m_PLUSPLUS_plantwoolen * m_IdeologyGetData.GetCurrentCoff() * l_Amount);
							m_CHECK_plantwoolen = true;
						}
						m_BULDING_plantwoolen -= l_Amount;
    				}
					}
				}
				
				// Same catch-up as for linen, with the 651-day knitwear duration.
				if(!m_TIME_START_knitwear.equals(""))
				{
					m_TIME_BULDING_knitwear -= getAmountDay(m_TIME_START_knitwear);
					if(0 > m_TIME_BULDING_knitwear)
						m_TIME_BULDING_knitwear = 0;
					else
					{
					if(0 < m_TIME_BULDING_knitwear)
    				{
						l_Amount = m_BULDING_knitwear * m_TIME_knitwear;
						l_Amount -= m_TIME_BULDING_knitwear;
						l_Amount /= m_TIME_knitwear;
						m_AMOUNT_knitwear += l_Amount;
						if(0 < l_Amount)
						{
							AddDataToPlusPlus(m_PLUSPLUS_knitwear * m_IdeologyGetData.GetCurrentCoff() * l_Amount);
							m_CHECK_knitwear = true;
						}
						m_BULDING_knitwear -= l_Amount;
    				}
					}
				}

				// Same catch-up as for linen, with the 895-day rugs duration.
				if(!m_TIME_START_plantrugs.equals(""))
				{
					m_TIME_BULDING_plantrugs -= getAmountDay(m_TIME_START_plantrugs);
					if(0 > m_TIME_BULDING_plantrugs)
						m_TIME_BULDING_plantrugs = 0;
					else
					{
					if(0 < m_TIME_BULDING_plantrugs)
    				{
						l_Amount = m_BULDING_plantrugs * m_TIME_plantrugs;
						l_Amount -= m_TIME_BULDING_plantrugs;
						l_Amount /= m_TIME_plantrugs;
						m_AMOUNT_plantrugs += l_Amount;
						if(0 < l_Amount)
						{
							AddDataToPlusPlus(m_PLUSPLUS_plantrugs * m_IdeologyGetData.GetCurrentCoff() * l_Amount);
							m_CHECK_plantrugs = true;
						}
						m_BULDING_plantrugs -= l_Amount;
    				}
					}
				}
				//*********************************************
		}
		else
		{
			// first time: create the record in BD
			m_FirstLaunch = true;
			// Inserts the constructor's starting counts, zero building counts and empty dates,
			// then clears m_FirstLaunch.
			SaveDataToBD();
		}
		
		// Closed on both paths, including after the first-launch insert.
		if(null != cursor)
			cursor.close();	
    }
    //*********************************************************
    public LightIndustryDialog(final Context a_Context, final int a_Day, final int a_Month, final int a_Year, final MainActivity a_MainActivity, final Army a_Army, final Culture a_Culture, 
    		final Ecology a_Ecology, final Education a_Education, final EmergencySituations a_EmergencySituations, final Energetics a_Energetics, final Family a_Family, 
    		final ForeignAffairs a_ForeignAffairs, final Health a_Health, final Help a_Help, final Housing a_Housing, final Ideology a_Ideology, final Infrastructure a_Infrastructure, 
    		final Justice a_Justice, final NationalBank a_NationalBank, final Police a_Police, final PoliceOffice a_PoliceOffice, final PoliceWeapon a_PoliceWeapon, final Science a_Science, 
    		final SecurityService a_SecurityService, final Shop a_Shop, final Sport a_Sport, final Taxes a_Taxes, final Trade a_Trade, final Work a_Work)
    {
        m_Context = a_Context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        
    	// Each starting count is a fixed multiplier times m_VVP at StartData.GetId(), divided by
    	// m_VVP[140], truncated by the int cast. Example: if the entry at the id is half of entry
    	// 140, the counts are 16 linen, 4 cotton, 10 woolen, 55 knitwear and 6 rugs (13 * 0.5 =
    	// 6.5, truncated to 6).
    	final StartData l_StartData = new StartData(a_Context);
        m_AMOUNT_plantlinen = (int) ((MyApplication.m_VVP[l_StartData.GetId()] * 32.0F) / MyApplication.m_VVP[140]);
        m_AMOUNT_cottonplant = (int) ((MyApplication.m_VVP[l_StartData.GetId()] * 8.0F) / MyApplication.m_VVP[140]);
        m_AMOUNT_plantwoolen = (int) ((MyApplication.m_VVP[l_StartData.GetId()] * 20.0F) / MyApplication.m_VVP[140]);
        m_AMOUNT_knitwear = (int) ((MyApplication.m_VVP[l_StartData.GetId()] * 110.0F) / MyApplication.m_VVP[140]);
        m_AMOUNT_plantrugs = (int) ((MyApplication.m_VVP[l_StartData.GetId()] * 13.0F) / MyApplication.m_VVP[140]);
        
    	m_MainActivity = a_MainActivity;
    	m_Army = a_Army;
    	m_Culture = a_Culture;
    	m_Ecology = a_Ecology;
    	m_Education = a_Education;
    	m_EmergencySituations = a_EmergencySituations;
    	m_Energetics = a_Energetics;
    	m_Family = a_Family;
    	m_ForeignAffairs = a_ForeignAffairs;
    	// No parameter exists for these two, so they are fixed to null.
    	m_Generalstaff = null;
    	m_Health = a_Health;
    	m_Help = a_Help;
    	m_Housing = a_Housing;
    	m_Ideology = a_Ideology;
    	m_Infrastructure = a_Infrastructure;
    	m_Justice = a_Justice;
    	m_Map = null;
    	m_NationalBank = a_NationalBank;
    	m_Police = a_Police;
    	m_PoliceOffice = a_PoliceOffice;
    	m_PoliceWeapon = a_PoliceWeapon;
    	m_Science = a_Science;
    	m_SecurityService = a_SecurityService;
    	m_Shop = a_Shop;
    	m_Sport = a_Sport;
    	m_Taxes = a_Taxes;
    	m_Trade = a_Trade;
    	m_Work = a_Work;
    	
    	// Set before getDataFromBD, since getAmountDay measures elapsed days against these fields.
    	m_Day = a_Day;
    	m_Month = a_Month;
    	m_Year = a_Year;

    	// Must exist before getDataFromBD, because the catch-up calls GetCurrentCoff() when it
    	// credits plants.
    	m_IdeologyGetData = new IdeologyGetData(m_Context);
    	
        getDataFromBD();
    }
	//*******************************************
	public void SaveDataToBD()
	{	
		// Dates are stored with a 1-based month, matching what getAmountDay expects when it reads
		// them back.
		int l_Month = m_Month + 1;
		// Restamping the date whenever a countdown is nonzero makes the next load deduct only the
		// days since this save, because the stored remaining days already include everything
		// before it. Types with a zero countdown keep their old string.
		if(0 != m_TIME_BULDING_plantlinen)
			m_TIME_START_plantlinen = m_Day + "." + l_Month + "." + m_Year;
		if(0 != m_TIME_BULDING_cottonplant)
			m_TIME_START_cottonplant = m_Day + "." + l_Month + "." + m_Year;
		if(0 != m_TIME_BULDING_plantwoolen)
			m_TIME_START_plantwoolen = m_Day + "." + l_Month + "." + m_Year;
		if(0 != m_TIME_BULDING_knitwear)
			m_TIME_START_knitwear = m_Day + "." + l_Month + "." + m_Year;
		if(0 != m_TIME_BULDING_plantrugs)
			m_TIME_START_plantrugs = m_Day + "." + l_Month + "." + m_Year;
		
		final SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached; an exception while writing rolls the write back.
        db.beginTransaction();
        try
        {
        	final ContentValues values = new ContentValues();
        	
         	values.put("amountplantlinen", m_AMOUNT_plantlinen);
        	values.put("amountcottonplant", m_AMOUNT_cottonplant);
        	values.put("amountplantwoolen", m_AMOUNT_plantwoolen);
        	values.put("amountknitwear", m_AMOUNT_knitwear);
        	values.put("amountplantrugs", m_AMOUNT_plantrugs);
        	
         	values.put("buildingplantlinen", m_BULDING_plantlinen);
        	values.put("buildingcottonplant", m_BULDING_cottonplant);
        	values.put("buildingplantwoolen", m_BULDING_plantwoolen);
        	values.put("buildingknitwear", m_BULDING_knitwear);
        	values.put("buildingplantrugs", m_BULDING_plantrugs);
        	
        	values.put("timeplantlinen", m_TIME_START_plantlinen);
        	values.put("timecottonplant", m_TIME_START_cottonplant);
        	values.put("timeplantwoolen", m_TIME_START_plantwoolen);
        	values.put("timeknitwear", m_TIME_START_knitwear);
        	values.put("timeplantrugs", m_TIME_START_plantrugs);

        	values.put("timebuildingplantlinen", m_TIME_BULDING_plantlinen);
        	values.put("timebuildingcottonplant", m_TIME_BULDING_cottonplant);
        	values.put("timebuildingplantwoolen", m_TIME_BULDING_plantwoolen);
        	values.put("timebuildingknitwear", m_TIME_BULDING_knitwear);
        	values.put("timebuildingplantrugs", m_TIME_BULDING_plantrugs);
        	
        	// Insert happens once, on the first launch; every later save updates the row whose id
        	// is 1.
        	if(m_FirstLaunch)
        	{
            	db.insert("lightindustry", null, values);
        		m_FirstLaunch = false;
        	}
        	else
        		db.update("lightindustry", values, "id = 1", null);

        	// Завершение транзакции
        	db.setTransactionSuccessful();
        }
        finally
        {
	        db.endTransaction();
        }
	}
	
	private Dialog infoDialog = null;
    
	public void DialogInform()
    {
		// The dialog and its layout are built on the first call only; later calls just refresh the
		// text and show it again.
		if(null == infoDialog)
		{
			infoDialog = new Dialog(m_Context);
	    	infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);
			Rect displayRectangle = new Rect();
			// This cast fails when m_Context is not an Activity.
			Window window = ((Activity) m_Context).getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
			// Minimum width is half the visible window width, for example 540 pixels on a
			// 1080-pixel frame.
			MainLayout.setMinimumWidth((int)(displayRectangle.width() * 0.5f));
		}
	
		// Each set flag overwrites the same text, so when several types finished together, the
		// last one checked (rugs) is shown. Every flag is still cleared. When no flag is set, the
		// previous text stays.
		TextView NameBuild = (TextView) MainLayout.findViewById((R.id.textView375));
		
		if(m_CHECK_plantlinen)
		{
            NameBuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.lightlinen) + "\"");
			m_CHECK_plantlinen = false;
		}
		
		if(m_CHECK_cottonplant)
		{
            NameBuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.lightcotton) + "\"");
			m_CHECK_cottonplant = false;
		}
		
		if(m_CHECK_plantwoolen)
		{
                NameBuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.lightwoolen) + "\"");
			m_CHECK_plantwoolen = false;
		}
		
		if(m_CHECK_knitwear)
		{
                NameBuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.lightknit) + "\"");
			m_CHECK_knitwear = false;
		}
		
		if(m_CHECK_plantrugs)
		{
                NameBuild.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.lightrugs) + "\"");
			m_CHECK_plantrugs = false;
		}
		
		// The content view is set again on every call, even though it is the same layout.
		infoDialog.setContentView(MainLayout);
		// Showing is skipped when the Activity is finishing, so no dialog is attached to a window
		// that is going away.
		if(!((Activity) m_Context).isFinishing())
			infoDialog.show();
    }
    //*****************************************************************************
    // Advance construction by one day and add finished plants
    public boolean UpdateDataBuilding(final int a_Day, final int a_Month, final int a_Year)
    {
		// Every plant type counts down on each call. True is returned only when a plant finished.
		// The caller's date replaces the stored one before anything else.
		boolean l_ResultUpdate = false;
		// The new date is stored so that a later SaveDataToBD stamps it as the countdown's start.
		m_Day = a_Day;
        m_Month = a_Month;
        m_Year = a_Year;

        //**** plantlinen ****
        if(0 < m_TIME_BULDING_plantlinen)
        {
        	// One day passes per call, whatever date the caller supplies.
        	m_TIME_BULDING_plantlinen -= 1;

			// Per-day completion test. Example: building 3 with 354-day plants gives a threshold
			// of 3 * 354 - 354 = 708. When the countdown reaches 707, one plant finishes and the
			// threshold becomes 354. With one plant left the threshold is 0, which the countdown
			// never drops below, so that plant finishes in the else branch after the countdown
			// hits zero.
			if((m_BULDING_plantlinen * m_TIME_plantlinen - m_TIME_plantlinen) > m_TIME_BULDING_plantlinen)
			{
	    		m_AMOUNT_plantlinen += 1;
	    		m_BULDING_plantlinen -= 1;
	            l_ResultUpdate = true;
	            // Only one plant completes per call in this branch, so the bonus is not multiplied
	            // by a count.
	            AddDataToPlusPlus(m_PLUSPLUS_plantlinen * m_IdeologyGetData.GetCurrentCoff());
	            m_CHECK_plantlinen = true;
			}			
		}
		else if(0 < m_BULDING_plantlinen)
		{
			// construction time is over: finish all remaining plants
			m_AMOUNT_plantlinen += m_BULDING_plantlinen;
			// Clearing the date means the next load deducts nothing for a type with no active
			// countdown.
			m_TIME_START_plantlinen = "";
            // The bonus uses the building count, so it has to be computed before that count is
            // zeroed on the next line.
            AddDataToPlusPlus(m_PLUSPLUS_plantlinen * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantlinen);
			m_BULDING_plantlinen = 0;
			m_CHECK_plantlinen = true;
			l_ResultUpdate = true;
		}    	
        
        //**** cottonplant ****
        if(0 < m_TIME_BULDING_cottonplant)
        {
        	// Same daily step as for linen, using the 1407-day spacing.
        	m_TIME_BULDING_cottonplant -= 1;

			if((m_BULDING_cottonplant * m_TIME_cottonplant - m_TIME_cottonplant) > m_TIME_BULDING_cottonplant)
			{
				m_AMOUNT_cottonplant += 1;
	    		m_BULDING_cottonplant -= 1;
	            l_ResultUpdate = true;
	            AddDataToPlusPlus(m_PLUSPLUS_cottonplant * m_IdeologyGetData.GetCurrentCoff());
	            m_CHECK_cottonplant = true;
			}			
		}
		else if(0 < m_BULDING_cottonplant)
		{
			// construction time is over: finish all remaining plants
			m_AMOUNT_cottonplant += m_BULDING_cottonplant;
			// Same completion as for linen; the date is cleared and the bonus is computed before
			// the count is zeroed.
			m_TIME_START_cottonplant = "";
            AddDataToPlusPlus(m_PLUSPLUS_cottonplant * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_cottonplant);
			m_BULDING_cottonplant = 0;
			m_CHECK_cottonplant = true;
			l_ResultUpdate = true;
		}
        
        //**** plantwoolen ****
        if(0 < m_TIME_BULDING_plantwoolen)
        {
        	// Same daily step as for linen, using the 1569-day spacing.
        	m_TIME_BULDING_plantwoolen -= 1;

			if((m_BULDING_plantwoolen * m_TIME_plantwoolen - m_TIME_plantwoolen) > m_TIME_BULDING_plantwoolen)
			{
				m_AMOUNT_plantwoolen += 1;
	    		m_BULDING_plantwoolen -= 1;
	            l_ResultUpdate = true;
	            AddDataToPlusPlus(m_PLUSPLUS_plantwoolen * m_IdeologyGetData.GetCurrentCoff());
	            m_CHECK_plantwoolen = true;
			}			
		}
		else if(0 < m_BULDING_plantwoolen)
		{
			// construction time is over: finish all remaining plants
			m_AMOUNT_plantwoolen += m_BULDING_plantwoolen;
			// Same completion as for linen, with the woolen count.
			m_TIME_START_plantwoolen = "";
            AddDataToPlusPlus(m_PLUSPLUS_plantwoolen * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantwoolen);
			m_BULDING_plantwoolen = 0;
			m_CHECK_plantwoolen = true;
			l_ResultUpdate = true;
		}
		
        //**** knitwear ****
        if(0 < m_TIME_BULDING_knitwear)
        {
        	// Same daily step as for linen, using the 651-day spacing.
        	m_TIME_BULDING_knitwear -= 1;

			if((m_BULDING_knitwear * m_TIME_knitwear - m_TIME_knitwear) > m_TIME_BULDING_knitwear)
			{
				m_AMOUNT_knitwear += 1;
	    		m_BULDING_knitwear -= 1;
	            l_ResultUpdate = true;
	            AddDataToPlusPlus(m_PLUSPLUS_knitwear * m_IdeologyGetData.GetCurrentCoff());
	            m_CHECK_knitwear = true;
			}			
		}
		else if(0 < m_BULDING_knitwear)
		{
			// construction time is over: finish all remaining plants
			m_AMOUNT_knitwear += m_BULDING_knitwear;
			// Same completion as for linen, with the knitwear count.
			m_TIME_START_knitwear = "";
            AddDataToPlusPlus(m_PLUSPLUS_knitwear * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_knitwear);
			m_BULDING_knitwear = 0;
			m_CHECK_knitwear = true;
			l_ResultUpdate = true;
		}

        //**** plantrugs ****
        if(0 < m_TIME_BULDING_plantrugs)
        {
        	// Same daily step as for linen, using the 895-day spacing.
        	m_TIME_BULDING_plantrugs -= 1;

			if((m_BULDING_plantrugs * m_TIME_plantrugs - m_TIME_plantrugs) > m_TIME_BULDING_plantrugs)
			{
				m_AMOUNT_plantrugs += 1;
	    		m_BULDING_plantrugs -= 1;
	            l_ResultUpdate = true;
	            AddDataToPlusPlus(m_PLUSPLUS_plantrugs * m_IdeologyGetData.GetCurrentCoff());
	            m_CHECK_plantrugs = true;
			}			
		}
		else if(0 < m_BULDING_plantrugs)
		{
			// construction time is over: finish all remaining plants
			m_AMOUNT_plantrugs += m_BULDING_plantrugs;
			// Same completion as for linen, with the rugs count.
			m_TIME_START_plantrugs = "";
            AddDataToPlusPlus(m_PLUSPLUS_plantrugs * m_IdeologyGetData.GetCurrentCoff() * m_BULDING_plantrugs);
			m_BULDING_plantrugs = 0;
			m_CHECK_plantrugs = true;
			l_ResultUpdate = true;
		}
        
		// True if any of the five types completed at least one plant during this call; this step
		// writes nothing to the database.
		return l_ResultUpdate;
    }
}
