/*
 * Turns the game's saved budget settings into one spending total, and that total into a bounded
 * rating coefficient. UpdatePopularity reads the first row of many SQLite tables. It multiplies
 * each stored percent-like value by a fixed weight and adds salary-times-headcount terms and
 * separately stored comm costs. The seventeen sector costs are summed into the AllCost field.
 * GetCurrentKoffForRating reads only that field, so it reflects the latest UpdatePopularity call;
 * before any call, AllCost is 0 and the result is the 0.05 cap. The population given to the
 * constructor scales the social policy and work terms, and the method only queries the database,
 * never writing to it.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

/**
 * Holds one piece of mutable state, AllCost, between calls; everything else UpdatePopularity
 * computes lives in locals and is discarded after the total is formed.
 */
public class PopularityDrop {
	/**
	 * Obtained once in the constructor and reused by every query in UpdatePopularity, which asks
	 * it for the database again before each table.
	 */
	private DBHelper m_DBHelper;							// Database

	/**
	 * Kept for two uses: obtaining the DBHelper here and building the StartData whose id selects
	 * the age arrays in the social policy step.
	 */
	private final Context m_Context;						// Context
	/**
	 * Divided with BigDecimal.divide(divisor, 4), where 4 is the legacy ROUND_HALF_UP mode, so
	 * each quotient keeps this value's scale; an integer population yields rounded whole-number
	 * shares before they are parsed as floats.
	 */
	private final BigDecimal m_POPULATION;					// Population

	/**
	 * Written only as the last step of UpdatePopularity and read only by GetCurrentKoffForRating;
	 * as an unassigned float field it starts at 0, and an exception partway through
	 * UpdatePopularity leaves the previous total in place.
	 */
	private float AllCost;									// Cost of all

	/**
	 * Does no database reads itself; all table access is deferred to UpdatePopularity, so a new
	 * instance reports the 0.05 cap until that method has run once.
	 */
	public PopularityDrop(final Context context, final BigDecimal population) {
		m_Context = context;														// Context
		// The helper is fetched through its static getInstance with the stored context, so it must
		// be assigned after m_Context.
		m_DBHelper = DBHelper.getInstance(m_Context); 							// Get DBHelper
		m_POPULATION = population;													// Population
	}

	/** Get current Koff */
	public float GetCurrentKoffForRating() {
		// Linear in AllCost, computed in double because Math.pow returns double, then narrowed to
		// float. Example: AllCost 300000 gives 1.6e-7 * 300000 = 0.048 and 0.0731 - 0.048 =
		// 0.0251.
		float KoffForRating = (float) (0.0731f - 1.6f * (Math.pow(10, -7)) * AllCost);
		// The upper cap applies whenever AllCost is below about 144375, since 0.0731 - 0.05 =
		// 0.0231 and 0.0231 / 1.6e-7 = 144375; this includes AllCost 0 and any negative total.
		if (KoffForRating > 0.05f) {
			KoffForRating = 0.05f;
		} else if (KoffForRating < 0.005f) {
			// The floor applies once AllCost exceeds about 425625, because (0.0731 - 0.005) /
			// 1.6e-7 = 425625; higher spending cannot drive the coefficient below 0.005.
			KoffForRating = 0.005f;
		}
		// Always within [0.005, 0.05]; larger total spending gives a smaller coefficient between
		// the two thresholds.
		return KoffForRating;
	}

	/**
	 * Each section queries one or two tables, keeps only the first row, and forms a weighted cost;
	 * sections do not depend on one another, and their order matters only in that AllCost is
	 * assigned after all of them. A missing or empty table leaves that section's inputs at 0, so
	 * its cost is 0 or just the comm term. A column name unknown to a table makes getColumnIndex
	 * return -1 before the value read.
	 */
	public void UpdatePopularity() {
		/********************************* Police ***********************************************************************/
		// Add from police
		float m_Cost_Police = 0;
		// Every input starts at 0, so when the police row is absent each weighted term below
		// contributes nothing rather than a stale value.
		float _CrimePecent = 0;
		float _PatrolPecent = 0;
		float _PretrialPecent = 0;
		float _SecurityPecent = 0;
		float _SpecialPecent = 0;
		float _SpecialPurposePecent = 0;
		float _PresidentPecent = 0;
		float _ProprietaryPecent = 0;
		float m_CostOfGuardComm = 0;
		float m_CostOfPoliceComm = 0;
		int m_ZarplataPolice = 0;
		int m_ZarplataGuard = 0;
		int m_NumberPolice = 0;
		int m_NumberGuard = 0;
		// Select data from database
		SQLiteDatabase database_police = m_DBHelper.getWritableDatabase();
		// No selection, grouping or ordering is given, so the whole table comes back in the
		// database's own order and only whatever row is first is used; the table is expected to
		// hold a single settings row.
		Cursor cursor_police = database_police.query("police", null,
				null, null, null, null, null);
		if (cursor_police != null) {
			// moveToFirst also returns false on an empty table, so with or without this count
			// check an empty table leaves every police percentage at 0.
			if (cursor_police.getCount() > 0) {
				if (cursor_police.moveToFirst()) {
					// The index lookups rely on the column names exactly as written;
					// getColumnIndex returns -1 for a name the table lacks.
					int _crimePecentIndex = cursor_police.getColumnIndex("crime");
					int _patrolPercentIndex = cursor_police.getColumnIndex("patrol");
					int _pretrialPercentIndex = cursor_police.getColumnIndex("pretrial");
					int _securityPercentIndex = cursor_police.getColumnIndex("security");
					int _specialPercentIndex = cursor_police.getColumnIndex("special");
					int _specialPurposePercentIndex = cursor_police.getColumnIndex("specialpurpose");
					int _presidentPercentIndex = cursor_police.getColumnIndex("president");
					int _proprietaryPercentIndex = cursor_police.getColumnIndex("proprietary");

					_CrimePecent = cursor_police.getFloat(_crimePecentIndex);
					_PatrolPecent = cursor_police.getFloat(_patrolPercentIndex);
					_PretrialPecent = cursor_police.getFloat(_pretrialPercentIndex);
					_SecurityPecent = cursor_police.getFloat(_securityPercentIndex);
					_SpecialPecent = cursor_police.getFloat(_specialPercentIndex);
					_SpecialPurposePecent = cursor_police.getFloat(_specialPurposePercentIndex);
					_PresidentPecent = cursor_police.getFloat(_presidentPercentIndex);
					_ProprietaryPecent = cursor_police.getFloat(_proprietaryPercentIndex);
				}
			}
		}
		// Each cursor is closed before the next query opens another, a pattern every section
		// repeats; the null checks mean a null cursor simply skips the read and the close.
		if (cursor_police != null) cursor_police.close(); // close cursor
		// Get guard comm cost
		SQLiteDatabase database_currentguardcomm = m_DBHelper.getWritableDatabase();
		// Reads the guard comm cost as an int and widens it to float; it is added to the police
		// cost unweighted.
		Cursor cursor_currentguardcomm = database_currentguardcomm.query("currentguardcomm", null,
				null, null, null, null, null);
		if (cursor_currentguardcomm != null) {
			// Unlike the rating tables there is no count check, but an empty table still fails
			// moveToFirst and leaves the cost at 0.
			if (cursor_currentguardcomm.moveToFirst()) {
				int _costIndex = cursor_currentguardcomm.getColumnIndex("cost");
				m_CostOfGuardComm = cursor_currentguardcomm.getInt(_costIndex);
			}
		}
		if (cursor_currentguardcomm != null) cursor_currentguardcomm.close(); // close cursor
		// Get police comm cost
		SQLiteDatabase database_currentpolicecomm = m_DBHelper.getWritableDatabase();
		Cursor cursor_currentpolicecomm = database_currentpolicecomm.query("currentpolicecomm", null,
				null, null, null, null, null);
		if (cursor_currentpolicecomm != null) {
			if (cursor_currentpolicecomm.moveToFirst()) {
				int _costIndex = cursor_currentpolicecomm.getColumnIndex("cost");
				m_CostOfPoliceComm = cursor_currentpolicecomm.getInt(_costIndex);
			}
		}
		if (cursor_currentpolicecomm != null) cursor_currentpolicecomm.close(); // close cursor
		// Get police and guard numbers and salary
		SQLiteDatabase database_policeoffice = m_DBHelper.getWritableDatabase();
		// Supplies head counts and salaries for the two staff terms of the police cost; both pairs
		// come from the same first row.
		Cursor cursor_policeoffice = database_policeoffice.query("policeoffice", null,
				null, null, null, null, null);
		if (cursor_policeoffice != null) {
			if (cursor_policeoffice.moveToFirst()) {
				int _numberPoliceIndex = cursor_policeoffice.getColumnIndex("numberpolice");
				int _numberGuardIndex = cursor_policeoffice.getColumnIndex("numberguard");
				int _salaryPoliceIndex = cursor_policeoffice.getColumnIndex("salarypolice");
				int _salaryGuardIndex = cursor_policeoffice.getColumnIndex("salaryguard");
				m_NumberPolice = cursor_policeoffice.getInt(_numberPoliceIndex); // number police
				m_NumberGuard = cursor_policeoffice.getInt(_numberGuardIndex);     // number guard
				m_ZarplataPolice = cursor_policeoffice.getInt(_salaryPoliceIndex);  // salary police
				m_ZarplataGuard = cursor_policeoffice.getInt(_salaryGuardIndex);  // salary guard
			}
		}
		// The police cost that follows is eight weighted percentages plus both comm costs plus two
		// staff terms. Each staff term is int arithmetic: salary / 80 truncates, times head count,
		// then / 600 truncates. Example: salary 4000 and 1200 police give 50 * 1200 = 60000 and
		// 60000 / 600 = 100, and salary 4079 gives the same 100. A patrol value of 10 alone adds
		// 6000. The int product must fit in an int.
		if (cursor_policeoffice != null) cursor_policeoffice.close(); // close cursor
		// Police cost calculation
		m_Cost_Police = 360 * _PretrialPecent + 600 * _PatrolPecent + 480 * _SecurityPecent + 570 * _SpecialPecent + 870 * _SpecialPurposePecent + 900 * _PresidentPecent + 945 * _ProprietaryPecent + 840 * _CrimePecent + m_CostOfGuardComm + m_CostOfPoliceComm + ((m_ZarplataPolice/80) * m_NumberPolice)/600 + ((m_ZarplataGuard/80) * m_NumberGuard)/600;


		/********************************* Energy ***********************************************************************/
		// Add from energy rating
		float m_Cost_Energy = 0;
		float _AESpecent = 0;
		float _GESpecent = 0;
		float _TESpecent = 0;
		float _SESpecent = 0;
		float _VESpecent = 0;
		float _SecurityProizvodstvoPecent = 0;
		float _SecurityObjectPecent = 0;
		int m_EnergySotrudniky = 0;
		int m_EnergySalary = 0;
		// Select data from database
		SQLiteDatabase database_energyrating = m_DBHelper.getWritableDatabase();
		// One energyrating row carries both the seven percentage columns and the salary and staff
		// count used by the staffing term.
		Cursor cursor_energyrating = database_energyrating.query("energyrating", null,
				null, null, null, null, null);
		if (cursor_energyrating != null) {
			if (cursor_energyrating.getCount() > 0) {
				if (cursor_energyrating.moveToFirst()) {
					int _aesPercentIndex = cursor_energyrating.getColumnIndex("aes");
					int _gesPercentIndex = cursor_energyrating.getColumnIndex("ges");
					int _tesPercentIndex = cursor_energyrating.getColumnIndex("tes");
					int _sesPercentIndex = cursor_energyrating.getColumnIndex("ses");
					int _vesPercentIndex = cursor_energyrating.getColumnIndex("ves");
					int _securityproizvodstwoPercentIndex = cursor_energyrating.getColumnIndex("securityproizvodstvo");
					// The column is looked up as "securityobjest"; the lookup must keep this exact
					// spelling to match the table.
					int _securityobjectPercentIndex = cursor_energyrating.getColumnIndex("securityobjest");
					int _salaryIndex = cursor_energyrating.getColumnIndex("salary");
					int _sotrudnikiIndex = cursor_energyrating.getColumnIndex("sotrudniky");

					_AESpecent = cursor_energyrating.getFloat(_aesPercentIndex);
					_GESpecent = cursor_energyrating.getFloat(_gesPercentIndex);
					_TESpecent = cursor_energyrating.getFloat(_tesPercentIndex);
					_SESpecent = cursor_energyrating.getFloat(_sesPercentIndex);
					_VESpecent = cursor_energyrating.getFloat(_vesPercentIndex);
					_SecurityProizvodstvoPecent = cursor_energyrating.getFloat(_securityproizvodstwoPercentIndex);
					_SecurityObjectPecent = cursor_energyrating.getFloat(_securityobjectPercentIndex);
					m_EnergySalary = cursor_energyrating.getInt(_salaryIndex);
					m_EnergySotrudniky = cursor_energyrating.getInt(_sotrudnikiIndex);
				}
			}
		}
		// The energy cost that follows weights the percentages from 300 to 495 and adds ((salary /
		// 80) * staff) / 600 in int arithmetic. Example: aes 20 adds 9900, and salary 6000 with
		// 30000 staff adds 75 * 30000 / 600 = 3750.
		if (cursor_energyrating != null) cursor_energyrating.close(); // close cursor
		// Energy cost calculation
		m_Cost_Energy = 495 * _AESpecent + 425 * _GESpecent + 410 * _TESpecent + 300 * _SESpecent + 325 * _VESpecent + 385 * _SecurityProizvodstvoPecent + 375 * _SecurityObjectPecent + ((m_EnergySalary/80) * m_EnergySotrudniky)/600;


		/********************************* Ecology ***********************************************************************/
		// Add from ecology rating
		float m_Cost_Ecology = 0;
		float _VIDCHODYPecent = 0;
		float _LICENZIYAPecent = 0;
		float _ZABRUDNENYAAIRPecent = 0;
		float _ROSLYNYPecent = 0;
		float _TVARYNYPecent = 0;
		float _ZAPOVIDNYKYPecent = 0;
		float _VIDTVORENYAVODYPecent = 0;
		float _ROZVYTALVODYPecent = 0;
		float _NADRYPecent = 0;
		int m_EcologySalary = 0;
		int m_EcologySotrudniky = 0;
		// Select data from database
		SQLiteDatabase database_ecologyrating = m_DBHelper.getWritableDatabase();
		// The ecology row holds nine percentages plus salary and staff count; as elsewhere only
		// the first row counts.
		Cursor cursor_ecologyrating = database_ecologyrating.query("ecologyrating", null,
				null, null, null, null, null);
		if (cursor_ecologyrating != null) {
			if (cursor_ecologyrating.getCount() > 0) { // if
				if (cursor_ecologyrating.moveToFirst()) { // connect items
					int _vidchodyPercentIndex = cursor_ecologyrating.getColumnIndex("vidchody");
					int _licenziyaPercentIndex = cursor_ecologyrating.getColumnIndex("licenziya");
					int _zabrudnenyaAirPecentIndex = cursor_ecologyrating.getColumnIndex("zabrudnenyaair");
					int _roslynyPercentIndex = cursor_ecologyrating.getColumnIndex("roslyny");
					int _tvarunuPercentIndex = cursor_ecologyrating.getColumnIndex("tvaryny");
					int _zapovidnykyPercentIndex = cursor_ecologyrating.getColumnIndex("zapovidnyky");
					int _vidtvorenyaVodyPercentIndex = cursor_ecologyrating.getColumnIndex("vidtvorenyavody");
					int _rozvytalVodyPercentIndex = cursor_ecologyrating.getColumnIndex("rozvytokvody");
					int _nadryPercentIndex = cursor_ecologyrating.getColumnIndex("nadry");
					int _ecologySalaryIndex = cursor_ecologyrating.getColumnIndex("salary");
					int _ecologySotrudnikiIndex = cursor_ecologyrating.getColumnIndex("sotrudniky");

					_VIDCHODYPecent = cursor_ecologyrating.getFloat(_vidchodyPercentIndex);
					_LICENZIYAPecent = cursor_ecologyrating.getFloat(_licenziyaPercentIndex);
					_ZABRUDNENYAAIRPecent = cursor_ecologyrating.getFloat(_zabrudnenyaAirPecentIndex);
					_ROSLYNYPecent = cursor_ecologyrating.getFloat(_roslynyPercentIndex);
					_TVARYNYPecent = cursor_ecologyrating.getFloat(_tvarunuPercentIndex);
					_ZAPOVIDNYKYPecent = cursor_ecologyrating.getFloat(_zapovidnykyPercentIndex);
					_VIDTVORENYAVODYPecent = cursor_ecologyrating.getFloat(_vidtvorenyaVodyPercentIndex);
					_ROZVYTALVODYPecent = cursor_ecologyrating.getFloat(_rozvytalVodyPercentIndex);
					_NADRYPecent = cursor_ecologyrating.getFloat(_nadryPercentIndex);
					// Staff count and salary are read in the opposite order from their index
					// lookups; each value goes to its own variable, so the order has no effect.
					m_EcologySotrudniky = cursor_ecologyrating.getInt(_ecologySotrudnikiIndex);
					m_EcologySalary = cursor_ecologyrating.getInt(_ecologySalaryIndex);
				} // moveToFirst
			} // if
		} // cursor != null
		// The ecology cost that follows weights nine percentages between 480 and 800 and adds the
		// same truncating salary term as energy. Example: zabrudnenyaair 10 adds 7000 and
		// vidtvorenyavody 10 adds 8000.
		if (cursor_ecologyrating != null) cursor_ecologyrating.close(); // close cursor
		// Ecology cost calculation
		m_Cost_Ecology = 575 * _VIDCHODYPecent + 500 * _LICENZIYAPecent + 700 * _ZABRUDNENYAAIRPecent + 480 * _ROSLYNYPecent + 750 * _TVARYNYPecent + 630 * _ZAPOVIDNYKYPecent + 800 * _VIDTVORENYAVODYPecent + 500 * _ROZVYTALVODYPecent + 750 * _NADRYPecent + ((m_EcologySalary/80) * m_EcologySotrudniky)/600;




		/********************************* GSCHS ***********************************************************************/
		// Add from gschs rating
		float m_Cost_GSCHS = 0;
		// GSCHS inputs: seven percentages, staff figures and a comm cost from a second table, all
		// defaulting to 0.
		float _SPASATELNIPODRPecent = 0;
		float _INZHPODRPecent = 0;
		float _CHIMPODRPecent = 0;
		float _PIROPODRPecent = 0;
		float _POZHARPODRPecent = 0;
		float _SVYAZPecent = 0;
		float _MATOBESPECHPecent = 0;
		int m_EmergSotrudniky = 0;
		int m_EmergSalary = 0;
		float m_CostOfEmergComm = 0;
		// Select data from database
		SQLiteDatabase database_emergsitrating = m_DBHelper.getWritableDatabase();
		// Staff count and salary for this section come from emergsitrating itself, not from a
		// separate office table as for police.
		Cursor cursor_emergsitrating = database_emergsitrating.query("emergsitrating", null,
				null, null, null, null, null);
		if (cursor_emergsitrating != null) {
			if (cursor_emergsitrating.getCount() > 0) { // if
				if (cursor_emergsitrating.moveToFirst()) { // connect items
					int _spasatelniPodrPecentIndex = cursor_emergsitrating.getColumnIndex("spasatelnipodr");
					int _inzhPodrPecentIndex = cursor_emergsitrating.getColumnIndex("inzhpodr");
					int _chimPodrPecentIndex = cursor_emergsitrating.getColumnIndex("chimpodr");
					int _piroPodrPecentIndex = cursor_emergsitrating.getColumnIndex("piropodr");
					int _pozharPodrPecentIndex = cursor_emergsitrating.getColumnIndex("pozharpodr");
					int _svyazPecentIndex = cursor_emergsitrating.getColumnIndex("svyaz");
					int _matobespechPecentIndex = cursor_emergsitrating.getColumnIndex("matobespech");
					int _sotrudnikiIndex = cursor_emergsitrating.getColumnIndex("sotrudniky");
					int _salaryIndex = cursor_emergsitrating.getColumnIndex("salary");

					_SPASATELNIPODRPecent = cursor_emergsitrating.getFloat(_spasatelniPodrPecentIndex);
					_INZHPODRPecent = cursor_emergsitrating.getFloat(_inzhPodrPecentIndex);
					_CHIMPODRPecent = cursor_emergsitrating.getFloat(_chimPodrPecentIndex);
					_PIROPODRPecent = cursor_emergsitrating.getFloat(_piroPodrPecentIndex);
					_POZHARPODRPecent = cursor_emergsitrating.getFloat(_pozharPodrPecentIndex);
					_SVYAZPecent = cursor_emergsitrating.getFloat(_svyazPecentIndex);
					_MATOBESPECHPecent = cursor_emergsitrating.getFloat(_matobespechPecentIndex);
					m_EmergSotrudniky = cursor_emergsitrating.getInt(_sotrudnikiIndex);
					m_EmergSalary = cursor_emergsitrating.getInt(_salaryIndex);
				} // moveToFirst
			} // if
		} // cursor != null
		if (cursor_emergsitrating != null) cursor_emergsitrating.close(); // close cursor
		// Get Emergency comm cost
		SQLiteDatabase database_currentemergcomm = m_DBHelper.getWritableDatabase();
		// The emergency comm cost is read as an int and added unweighted, in the same way as the
		// police comm costs.
		Cursor cursor_currentemergcomm = database_currentemergcomm.query("currentemergcomm", null,
				null, null, null, null, null);
		if (cursor_currentemergcomm != null) {
			if (cursor_currentemergcomm.moveToFirst()) {
				int _emergCommCostIndex = cursor_currentemergcomm.getColumnIndex("cost");
				m_CostOfEmergComm = cursor_currentemergcomm.getInt(_emergCommCostIndex);
			}
		}
		// The GSCHS cost that follows weights inzhpodr and matobespech highest at 950 each, adds
		// ((salary / 80) * staff) / 600 in int arithmetic, and then the comm cost. Example:
		// inzhpodr 10 plus a comm cost of 2000 gives 9500 + 2000 = 11500 before staff.
		if (cursor_currentemergcomm != null) cursor_currentemergcomm.close(); // close cursor
		// GSCHS cost calculation
		m_Cost_GSCHS = 950 * _INZHPODRPecent + 485 * _CHIMPODRPecent + 495 * _PIROPODRPecent + 900 * _POZHARPODRPecent + 625 * _SVYAZPecent + 950 * _MATOBESPECHPecent + 900 * _SPASATELNIPODRPecent + ((m_EmergSalary / 80) * m_EmergSotrudniky) / 600 + m_CostOfEmergComm;


		/********************************* Infrastructure **************************************************************/
		// Add from infrastructurerating fields
		float m_Cost_Infrastructure = 0;
		float _AutoPercent = 0;
		float _ZdPercent = 0;
		float _VeloPercent = 0;
		float _LepPercent = 0;
		float _VodaPercent = 0;
		float _SvyazPercent = 0;
		float _ParkyPercent = 0;
		// Select data from database
		SQLiteDatabase database_infrrating = m_DBHelper.getWritableDatabase();
		// Infrastructure has only percentage columns; no staff, salary or comm cost enters this
		// section.
		Cursor cursor_infrrating = database_infrrating.query("infrrating", null,
				null, null, null, null, null);
		if (cursor_infrrating != null) {
			if (cursor_infrrating.getCount() > 0) {
				if (cursor_infrrating.moveToFirst()) {
					int _AutoPercentIndex = cursor_infrrating.getColumnIndex("auto");
					int _ZdPercentIndex = cursor_infrrating.getColumnIndex("zdputi");
					int _VeloPercentIndex = cursor_infrrating.getColumnIndex("velo");
					int _LepPercentIndex = cursor_infrrating.getColumnIndex("lep");
					int _VodaPercentIndex = cursor_infrrating.getColumnIndex("voda");
					int _SvyazPercentIndex = cursor_infrrating.getColumnIndex("svyaz");
					int _ParkyPercentIndex = cursor_infrrating.getColumnIndex("parky");
					_AutoPercent = cursor_infrrating.getFloat(_AutoPercentIndex);
					_ZdPercent = cursor_infrrating.getFloat(_ZdPercentIndex);
					_VeloPercent = cursor_infrrating.getFloat(_VeloPercentIndex);
					_LepPercent = cursor_infrrating.getFloat(_LepPercentIndex);
					_VodaPercent = cursor_infrrating.getFloat(_VodaPercentIndex);
					_SvyazPercent = cursor_infrrating.getFloat(_SvyazPercentIndex);
					_ParkyPercent = cursor_infrrating.getFloat(_ParkyPercentIndex);
				}
			}
		}
		// The infrastructure cost that follows is purely weighted, zdputi highest at 900 and parky
		// lowest at 250. Example: every column at 10 gives 10 * (550 + 900 + 450 + 825 + 500 + 550
		// + 250) = 40250.
		if (cursor_infrrating != null) cursor_infrrating.close(); // close cursor
		// Infrastructure cost calculation
		m_Cost_Infrastructure = 550 * _AutoPercent + 900 * _ZdPercent + 450 * _VeloPercent + 825 * _LepPercent + 500 * _VodaPercent + 550 * _SvyazPercent + 250 * _ParkyPercent;


		/********************************* ZHKCH ***********************************************************************/
		// Add from housingrating fields
		float m_Cost_ZHKCH = 0;
		float _EnergoPercent = 0;
		// A distinct local from the infrastructure water value because both live in the same
		// method; this one holds housingrating's "voda" column.
		float _VodaPercent2 = 0;
		float _LiftPercent = 0;
		float _MusorPercent = 0;
		float _UborkaPercent = 0;
		float _PrydvorovaPercent = 0;
		// Select data from database
		SQLiteDatabase database_housingrating = m_DBHelper.getWritableDatabase();
		// housingrating supplies six percentages and nothing else for this section.
		Cursor cursor_housingrating = database_housingrating.query("housingrating", null,
				null, null, null, null, null);
		if (cursor_housingrating != null) {
			if (cursor_housingrating.getCount() > 0) {
				if (cursor_housingrating.moveToFirst()) {
					int _EnergoPercentIndex = cursor_housingrating.getColumnIndex("energo");
					int _VodaPercentIndex2 = cursor_housingrating.getColumnIndex("voda");
					int _LiftPercentIndex = cursor_housingrating.getColumnIndex("lift");
					int _MusorPercentIndex = cursor_housingrating.getColumnIndex("musor");
					int _UborkaPercentIndex = cursor_housingrating.getColumnIndex("uborka");
					int _PrydvorovaPecentIndex = cursor_housingrating.getColumnIndex("prydvorova");
					_EnergoPercent = cursor_housingrating.getFloat(_EnergoPercentIndex);
					_VodaPercent2 = cursor_housingrating.getFloat(_VodaPercentIndex2);
					_LiftPercent = cursor_housingrating.getFloat(_LiftPercentIndex);
					_MusorPercent = cursor_housingrating.getFloat(_MusorPercentIndex);
					_UborkaPercent = cursor_housingrating.getFloat(_UborkaPercentIndex);
					_PrydvorovaPercent = cursor_housingrating.getFloat(_PrydvorovaPecentIndex);
				}
			}
		}
		// The housing cost that follows weights uborka highest at 920. Example: energo 10 and
		// uborka 5 give 7900 + 4600 = 12500.
		if (cursor_housingrating != null) cursor_housingrating.close(); // close cursor
		// ZHKCH cost calculation
		m_Cost_ZHKCH = 790 * _EnergoPercent + 600 * _VodaPercent2 + 360 * _LiftPercent + 480 * _MusorPercent + 920 * _UborkaPercent + 890 * _PrydvorovaPercent;


		/********************************* Culture *********************************************************************/
		// Add from culturerating fields
		float m_Cost_Culture = 0;
		float _TheatrePercent = 0;
		float _CinemaPercent = 0;
		float _TvorSouzPercent = 0;
		float _LibraryPercent = 0;
		float _MuseumPercent = 0;
		float _SmiPercent = 0;
		float _IzdaniyePercent = 0;
		// Select data from database
		SQLiteDatabase database_culturerating = m_DBHelper.getWritableDatabase();
		// culturerating contributes seven percentages with no staff term.
		Cursor cursor_culturerating = database_culturerating.query("culturerating", null,
				null, null, null, null, null);
		if (cursor_culturerating != null) {
			if (cursor_culturerating.getCount() > 0) {
				if (cursor_culturerating.moveToFirst()) {
					int _TheatrePercentIndex = cursor_culturerating.getColumnIndex("theatre");
					int _CinemaPercentIndex = cursor_culturerating.getColumnIndex("cinema");
					int _TvorSouzPercentIndex = cursor_culturerating.getColumnIndex("tvorsouz");
					int _LibraryPercentIndex = cursor_culturerating.getColumnIndex("library");
					int _MuseumPercentIndex = cursor_culturerating.getColumnIndex("museum");
					int _SmiPercentIndex = cursor_culturerating.getColumnIndex("smi");
					int _IzdaniyePercentIndex = cursor_culturerating.getColumnIndex("izdaniye");
					_TheatrePercent = cursor_culturerating.getFloat(_TheatrePercentIndex);
					_CinemaPercent = cursor_culturerating.getFloat(_CinemaPercentIndex);
					_TvorSouzPercent = cursor_culturerating.getFloat(_TvorSouzPercentIndex);
					_LibraryPercent = cursor_culturerating.getFloat(_LibraryPercentIndex);
					_MuseumPercent = cursor_culturerating.getFloat(_MuseumPercentIndex);
					_SmiPercent = cursor_culturerating.getFloat(_SmiPercentIndex);
					_IzdaniyePercent = cursor_culturerating.getFloat(_IzdaniyePercentIndex);
				}
			}
		}
		// The culture cost that follows weights izdaniye at 900 and smi at 890. Example: theatre
		// 10 and smi 10 give 8200 + 8900 = 17100.
		if (cursor_culturerating != null) cursor_culturerating.close(); // close cursor
		// Culture cost calculation
		m_Cost_Culture = 820 * _TheatrePercent + 600 * _CinemaPercent + 360 * _TvorSouzPercent + 490 * _LibraryPercent + 570 * _MuseumPercent + 890 * _SmiPercent + 900 * _IzdaniyePercent;



		/********************************* SocPol ***********************************************************************/
		// Add from family
		int m_FirstBaby = 0;
		// Child payments, minimum wage, minimum pension and the two ages are ints; they feed
		// integer-truncating terms below.
		int m_SecondBaby = 0;
		int m_ThirdBaby = 0;
		int m_MROT = 0;
		int m_MinPensiya = 0;
		float m_Cost_SocPol = 0;
		int m_ManAge = 0;
		int m_WomanAge = 0;
		// Select data from database
		SQLiteDatabase database_family = m_DBHelper.getWritableDatabase();
		// The family row is read with moveToFirst alone; an empty table leaves every payment and
		// age at 0, so only the pension-age term could still run, and it gives 0 too.
		Cursor cursor_family = database_family.query("family", null,
				null, null, null, null, null);
		if (cursor_family != null) {
			if (cursor_family.moveToFirst()) {
				int _firstbabyIndex = cursor_family.getColumnIndex("firstbaby");
				int _secondbabyIndex = cursor_family.getColumnIndex("secondbaby");
				int _thirdbabyIndex = cursor_family.getColumnIndex("thirdbaby");
				int _mrotIndex = cursor_family.getColumnIndex("mrot");
				int _minpensiyaIndex = cursor_family.getColumnIndex("minpensiya");
				int _mananeIndex = cursor_family.getColumnIndex("ageman");
				int _womanAgeIndex = cursor_family.getColumnIndex("agewoman");
				m_FirstBaby = cursor_family.getInt(_firstbabyIndex);
				m_SecondBaby = cursor_family.getInt(_secondbabyIndex);
				m_ThirdBaby = cursor_family.getInt(_thirdbabyIndex);
				m_MROT = cursor_family.getInt(_mrotIndex);
				m_MinPensiya = cursor_family.getInt(_minpensiyaIndex);
				m_ManAge = cursor_family.getInt(_mananeIndex);
				m_WomanAge = cursor_family.getInt(_womanAgeIndex);
			}
		}
		if (cursor_family != null) cursor_family.close(); // close cursor
		// Calculate number families with children, workers and pensioners
		int m__100_Families_first = ((int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("242"), 4).toString()) / 10) * 6;		// 60%
		// Same base as above times 3; with population 6000000 this gives 2479 * 3 = 7437.
		int m__100_Families_second = ((int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("242"), 4).toString()) / 10) * 3;		// 30%
		// Same base unscaled, 2479 for population 6000000; the three counts add to ten times the
		// base, which is pop / 242 less the truncation remainder.
		int m__100_Families_third = ((int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("242"), 4).toString()) / 10);			// 10%
		// Dividing by this constant keeps about 0.3023 of the population. Example: 1000000 /
		// 3.3076923... = 302325.58, rounded half up to 302326 for an integer population.
		int m__100_Workers = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("3.3076923076923076923076923076923"), 4).toString());			// 30%
		// Dividing by this constant keeps about 0.3140 of the population. Example: 1000000 gives
		// 313953.49, rounded to 313953.
		int m__100_Pensioner = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("3.1851851851851851851851851851852"), 4).toString());        // 31%
		// Every term here is int arithmetic. Each / 80 and each / 6000 or / 50000 truncates
		// separately before the terms are summed. The (float) cast wraps only the first term,
		// which is already truncated. Example: firstbaby 1600 with 2478 families gives 1600 / 80 =
		// 20, then 20 * 2478 = 49560, then / 6000 = 8. Example: mrot 8000 with 302326 workers
		// gives 100 * 302326 = 30232600, then / 50000 = 604. Any payment below 80 contributes 0.
		// The worker and pensioner products are computed as long; the family products must fit in an int.
		m_Cost_SocPol = (float) (((m_FirstBaby / 80) * m__100_Families_first) / 6000) + ((m_SecondBaby / 80) * (m__100_Families_second)) / 6000 + ((m_ThirdBaby / 80) * (m__100_Families_third)) / 6000 + (long) (m_MROT / 80) * m__100_Workers / 50000 + (long) (m_MinPensiya / 80) * m__100_Pensioner / 50000;
		// Add pensia
		StartData data = new StartData(m_Context);
		// The pension term that follows is float arithmetic: age times 40 or 60 percent of
		// pensioners, divided by the entry of MyApplication.m_AgeMan or m_AgeWoman chosen by
		// StartData.GetId(), then by 10000000. Example: ageman 60 and 313953 pensioners give 60 *
		// 125581.2 = 7534872; with an array entry of 62 that is 121530.2, and / 1e7 about 0.012.
		// GetId must be a valid index into both arrays.
		m_Cost_SocPol = m_Cost_SocPol + ((float)m_ManAge * ((float)m__100_Pensioner * 0.4f)) / MyApplication.m_AgeMan[data.GetId()] / 10000000 + ((float)m_WomanAge * ((float)m__100_Pensioner * 0.6f)) / MyApplication.m_AgeWoman[data.GetId()] / 10000000;



		/********************************* Sport *********************************************************************/
		// Add from sportrating fields
		float m_Cost_Sport = 0;
		float _FaniballPercent = 0;
		float _TenisPercent = 0;
		float _HockeyPercent = 0;
		float _BasketboolPercent = 0;
		float _BiatlonPercent = 0;
		float _KaratePercent = 0;
		float _LegkaAtletykaPercent = 0;
		float _ChessPercent = 0;
		float _GanBallPercent = 0;
		float _VoleyboolPercent = 0;
		float _BoxPercent = 0;
		float _SwimmingPercent = 0;
		float _AutomotoPercent = 0;
		float _BilyardPercent = 0;
		float _VelosportPercent = 0;
		float _GolfPercent = 0;
		float _CybersportPercent = 0;
		float _NastTenisPercent = 0;
		float _ParusSportPercent = 0;
		float _RegbyPercent = 0;
		// Select data from database
		SQLiteDatabase database_sportrating = m_DBHelper.getWritableDatabase();
		// sportrating holds twenty percentages read from the first row; "football" fills the
		// variable named _FaniballPercent.
		Cursor cursor_sportrating = database_sportrating.query("sportrating", null,
				null, null, null, null, null);
		if (cursor_sportrating != null) {
			if (cursor_sportrating.getCount() > 0) {
				if (cursor_sportrating.moveToFirst()) {
					int _FaniballPercentIndex = cursor_sportrating.getColumnIndex("football");
					int _TenisPercentIndex = cursor_sportrating.getColumnIndex("tenis");
					int _HockeyPercentIndex = cursor_sportrating.getColumnIndex("hockey");
					int _BasketboolPecentIndex = cursor_sportrating.getColumnIndex("basketball");
					int _BiatlonPercentIndex = cursor_sportrating.getColumnIndex("biatlon");
					int _KaratePercentIndex = cursor_sportrating.getColumnIndex("karate");
					int _LegkaAtletykaPercentIndex = cursor_sportrating.getColumnIndex("legkaatletyka");
					int _ChessPercentIndex = cursor_sportrating.getColumnIndex("chess");
					int _GanBallPercentIndex = cursor_sportrating.getColumnIndex("ganball");
					int _VoleyboolPercentIndex = cursor_sportrating.getColumnIndex("voleyball");
					int _BoxPercentIndex = cursor_sportrating.getColumnIndex("box");
					int _SwimmingPercentIndex = cursor_sportrating.getColumnIndex("swimming");
					int _AutomotoPercentIndex = cursor_sportrating.getColumnIndex("automoto");
					int _BilyardPercentIndex = cursor_sportrating.getColumnIndex("bilyard");
					int _VelosportPercentIndex = cursor_sportrating.getColumnIndex("velosport");
					int _GolfPercentIndex = cursor_sportrating.getColumnIndex("golf");
					int _CybersportPercentIndex = cursor_sportrating.getColumnIndex("cybersport");
					int _NastTenisPercentIndex = cursor_sportrating.getColumnIndex("nasttenis");
					int _ParusSportPercentIndex = cursor_sportrating.getColumnIndex("parussport");
					int _RegbyPercentIndex = cursor_sportrating.getColumnIndex("regby");

					_FaniballPercent = cursor_sportrating.getFloat(_FaniballPercentIndex);
					_TenisPercent = cursor_sportrating.getFloat(_TenisPercentIndex);
					_HockeyPercent = cursor_sportrating.getFloat(_HockeyPercentIndex);
					_BasketboolPercent = cursor_sportrating.getFloat(_BasketboolPecentIndex);
					_BiatlonPercent = cursor_sportrating.getFloat(_BiatlonPercentIndex);
					_KaratePercent = cursor_sportrating.getFloat(_KaratePercentIndex);
					_LegkaAtletykaPercent = cursor_sportrating.getFloat(_LegkaAtletykaPercentIndex);
					_ChessPercent = cursor_sportrating.getFloat(_ChessPercentIndex);
					_GanBallPercent = cursor_sportrating.getFloat(_GanBallPercentIndex);
					_VoleyboolPercent = cursor_sportrating.getFloat(_VoleyboolPercentIndex);
					_BoxPercent = cursor_sportrating.getFloat(_BoxPercentIndex);
					_SwimmingPercent = cursor_sportrating.getFloat(_SwimmingPercentIndex);
					_AutomotoPercent = cursor_sportrating.getFloat(_AutomotoPercentIndex);
					_BilyardPercent = cursor_sportrating.getFloat(_BilyardPercentIndex);
					_VelosportPercent = cursor_sportrating.getFloat(_VelosportPercentIndex);
					_GolfPercent = cursor_sportrating.getFloat(_GolfPercentIndex);
					_CybersportPercent = cursor_sportrating.getFloat(_CybersportPercentIndex);
					_NastTenisPercent = cursor_sportrating.getFloat(_NastTenisPercentIndex);
					_ParusSportPercent = cursor_sportrating.getFloat(_ParusSportPercentIndex);
					_RegbyPercent = cursor_sportrating.getFloat(_RegbyPercentIndex);
				}
			}
		}
		// The sport cost that follows is a plain weighted sum whose weights total 12185, so every
		// sport at 1 gives 12185 and every sport at 10 gives 121850; parussport carries the
		// largest weight, 990.
		if (cursor_sportrating != null) cursor_sportrating.close(); // close cursor
		// Sport cost calculation
		m_Cost_Sport = 535 * _FaniballPercent + 750 * _TenisPercent + 850 * _HockeyPercent + 850 * _BasketboolPercent + 750 * _BiatlonPercent + 500 * _KaratePercent + 400 * _LegkaAtletykaPercent + 250 * _ChessPercent + 675 * _GanBallPercent + 400 * _VoleyboolPercent + 675 * _BoxPercent + 425 * _SwimmingPercent + 900 * _AutomotoPercent + 490 * _BilyardPercent + 450 * _VelosportPercent + 525 * _GolfPercent + 380 * _CybersportPercent + 490 * _NastTenisPercent + 990 * _ParusSportPercent + 900 * _RegbyPercent;


		/********************************* Science *********************************************************************/
		// Add from sciencerating fields
		float m_Cost_Science = 0;
		float _ToplivoPercent = 0;
		float _ChernaMetallPercent = 0;
		float _TctVetnaMetallPercent = 0;
		float _ChimichnaPercent = 0;
		float _MachynostroiPercent = 0;
		float _ElectroPercent = 0;
		float _LesPercent = 0;
		float _FarforPercent = 0;
		float _FoodPercent = 0;
		float _LegkaPercent = 0;
		float _VoenniyPercent = 0;
		float _MedicinePercent = 0;
		// Select data from database
		SQLiteDatabase database_sciencerating = m_DBHelper.getWritableDatabase();
		// sciencerating supplies twelve percentages; the lookups run in a different order from the
		// reads, which is harmless because each index is named.
		Cursor cursor_sciencerating = database_sciencerating.query("sciencerating", null,
				null, null, null, null, null);
		if (cursor_sciencerating != null) {
			if (cursor_sciencerating.getCount() > 0) {
				if (cursor_sciencerating.moveToFirst()) {
					int _ToplivoPercentIndex = cursor_sciencerating.getColumnIndex("toplivo");
					int _ElecktroPercentIndex = cursor_sciencerating.getColumnIndex("electro");
					int _ChernaMetallPercentIndex = cursor_sciencerating.getColumnIndex("chernametall");
					int _TcvetnaMetallPercentIndex = cursor_sciencerating.getColumnIndex("tctvetnametall");
					int _ChimichnaPercentIndex = cursor_sciencerating.getColumnIndex("chimichna");
					int _MachynostroiPercentIndex = cursor_sciencerating.getColumnIndex("machynostroi");
					int _LesPercentIndex = cursor_sciencerating.getColumnIndex("les");
					int _FarforPercentIndex = cursor_sciencerating.getColumnIndex("farfor");
					int _FoodPercentIndex = cursor_sciencerating.getColumnIndex("food");
					int _LegkaPercentIndex = cursor_sciencerating.getColumnIndex("legka");
					int _VoenniyPercentIndex = cursor_sciencerating.getColumnIndex("voennyi");
					int _MedicinePercentIndex = cursor_sciencerating.getColumnIndex("medicine");

					_ToplivoPercent = cursor_sciencerating.getFloat(_ToplivoPercentIndex);
					_ChernaMetallPercent = cursor_sciencerating.getFloat(_ChernaMetallPercentIndex);
					_TctVetnaMetallPercent = cursor_sciencerating.getFloat(_TcvetnaMetallPercentIndex);
					_ChimichnaPercent = cursor_sciencerating.getFloat(_ChimichnaPercentIndex);
					_MachynostroiPercent = cursor_sciencerating.getFloat(_MachynostroiPercentIndex);
					_ElectroPercent = cursor_sciencerating.getFloat(_ElecktroPercentIndex);
					_LesPercent = cursor_sciencerating.getFloat(_LesPercentIndex);
					_FarforPercent = cursor_sciencerating.getFloat(_FarforPercentIndex);
					_FoodPercent = cursor_sciencerating.getFloat(_FoodPercentIndex);
					_LegkaPercent = cursor_sciencerating.getFloat(_LegkaPercentIndex);
					_VoenniyPercent = cursor_sciencerating.getFloat(_VoenniyPercentIndex);
					_MedicinePercent = cursor_sciencerating.getFloat(_MedicinePercentIndex);
				}
			}
		}
		// The science cost that follows weights chernametall and les highest at 1200 each.
		// Example: chernametall 10 and medicine 5 give 12000 + 2400 = 14400.
		if (cursor_sciencerating != null) cursor_sciencerating.close(); // close cursor
		// Science cost calculation
		m_Cost_Science = 840 * _ToplivoPercent + 480 * _ElectroPercent + 1200 * _ChernaMetallPercent + 360 * _TctVetnaMetallPercent + 570 * _ChimichnaPercent + 870 * _MachynostroiPercent + 1200 * _LesPercent + 945 * _FarforPercent + 840 * _FoodPercent + 900 * _LegkaPercent + 360 * _VoenniyPercent + 480 * _MedicinePercent;


		/********************************* Army ************************************************************************/
		// Add from army fields
		float m_Cost_Army = 0;
		float _SuchoputniPercent = 0;
		float _AviaPercent = 0;
		float _PvoPercent = 0;
		float _SsoPercent = 0;
		float _VmsPercent = 0;
		float _CapelanPercent = 0;
		float _PravoPorydockPercent = 0;
		float _SocPsychPercent = 0;
		float _VnzPercent = 0;
		int m_NumberArmy = 0;
		int m_SalaryArmy = 0;
		float m_CostOfArmyComm = 0;
		// Select data from database
		SQLiteDatabase database_armyrating = m_DBHelper.getWritableDatabase();
		// armyrating carries nine percentages plus head count and salary for the staffing term.
		Cursor cursor_armyrating = database_armyrating.query("armyrating", null,
				null, null, null, null, null);
		if (cursor_armyrating != null) {
			if (cursor_armyrating.getCount() > 0) {
				if (cursor_armyrating.moveToFirst()) {
					int _SuchoputniPercentIndex = cursor_armyrating.getColumnIndex("suchoputni");
					int _AviaPercentIndex = cursor_armyrating.getColumnIndex("avia");
					int _PvoPercentIndex = cursor_armyrating.getColumnIndex("pvo");
					int _SsoPercentIndex = cursor_armyrating.getColumnIndex("sso");
					int _VmsPercentIndex = cursor_armyrating.getColumnIndex("vms");
					int _CapelanstvoPercentIndex = cursor_armyrating.getColumnIndex("capelanstvo");
					int _PravoPorydockPercentIndex = cursor_armyrating.getColumnIndex("pravoporyadok");
					int _SocPsychPercentIndex = cursor_armyrating.getColumnIndex("socpsych");
					int _VnzPercentIndex = cursor_armyrating.getColumnIndex("vnz");

					_SuchoputniPercent = cursor_armyrating.getFloat(_SuchoputniPercentIndex);
					_AviaPercent = cursor_armyrating.getFloat(_AviaPercentIndex);
					_PvoPercent = cursor_armyrating.getFloat(_PvoPercentIndex);
					_SsoPercent = cursor_armyrating.getFloat(_SsoPercentIndex);
					_VmsPercent = cursor_armyrating.getFloat(_VmsPercentIndex);
					_CapelanPercent = cursor_armyrating.getFloat(_CapelanstvoPercentIndex);
					_PravoPorydockPercent = cursor_armyrating.getFloat(_PravoPorydockPercentIndex);
					_SocPsychPercent = cursor_armyrating.getFloat(_SocPsychPercentIndex);
					_VnzPercent = cursor_armyrating.getFloat(_VnzPercentIndex);
					// These two columns are looked up inline rather than through a saved index; a
					// missing name yields -1 here as well.
					m_NumberArmy = cursor_armyrating.getInt(cursor_armyrating.getColumnIndex("numberarmy"));
					m_SalaryArmy = cursor_armyrating.getInt(cursor_armyrating.getColumnIndex("salaryarmy"));
				}
			}
		}
		if (cursor_armyrating != null) cursor_armyrating.close(); // close cursor
		// Get Army comm cost
		SQLiteDatabase database_currentarmycomm = m_DBHelper.getWritableDatabase();
		// The army comm cost comes from a separate one-row table, read like the other comm costs.
		Cursor cursor_currentarmycomm = database_currentarmycomm.query("currentarmycomm", null,
				null, null, null, null, null);
		if (cursor_currentarmycomm != null) {
			if (cursor_currentarmycomm.moveToFirst()) {
				int _armyCommCostIndex = cursor_currentarmycomm.getColumnIndex("cost");
				m_CostOfArmyComm = cursor_currentarmycomm.getInt(_armyCommCostIndex);
			}
		}
		// The army cost that follows weights vnz highest at 900, adds ((salary / 80) * count) /
		// 600 in int arithmetic and the comm cost. Example: salary 8000 and 50000 soldiers give
		// 100 * 50000 = 5000000 and / 600 = 8333.
		if (cursor_currentarmycomm != null) cursor_currentarmycomm.close(); // close cursor
		// Army cost calculation
		m_Cost_Army = 650 * _SuchoputniPercent + 635 * _AviaPercent + 665 * _PvoPercent + 450 * _SsoPercent + 685 * _VmsPercent + 345 * _CapelanPercent + 515 * _PravoPorydockPercent + 450 * _SocPsychPercent + 900 * _VnzPercent + ((m_SalaryArmy / 80) * m_NumberArmy) / 600 + m_CostOfArmyComm;


		/********************************* Education *******************************************************************/
		// Add from educationrating fields
		float m_Cost_Education = 0;
		float _VnzPercent2 = 0;
		float _SeredneOsvitaPercent = 0;
		float _ZagalneOsvitaPercent = 0;
		float _DoshkolneOsvitaPercent = 0;
		float _StypendiiPercent = 0;
		float _BooksPercent = 0;
		float _VneshkolnoePercent = 0;
		// Select data from database
		SQLiteDatabase database_educationrating = m_DBHelper.getWritableDatabase();
		// educationrating supplies seven percentages with no staffing or comm term.
		Cursor cursor_educationrating = database_educationrating.query("educationrating", null,
				null, null, null, null, null);
		if (cursor_educationrating != null) {
			if (cursor_educationrating.getCount() > 0) {
				if (cursor_educationrating.moveToFirst()) {
					int _VnzPercentIndex = cursor_educationrating.getColumnIndex("vnz");
					int _SeredneOsvitaPercentIndex = cursor_educationrating.getColumnIndex("seredne");
					int _ZagalneOsvitaPercentIndex = cursor_educationrating.getColumnIndex("zagalne");
					int _DoshkolneOsvitaPercentIndex = cursor_educationrating.getColumnIndex("doshkolne");
					int _StypendiiPercentIndex = cursor_educationrating.getColumnIndex("stypendii");
					int _BooksPercentIndex = cursor_educationrating.getColumnIndex("books");
					int _VneshkolnoePercentIndex = cursor_educationrating.getColumnIndex("vneshkolnoe");


					_VnzPercent2 = cursor_educationrating.getFloat(_VnzPercentIndex);
					_SeredneOsvitaPercent = cursor_educationrating.getFloat(_SeredneOsvitaPercentIndex);
					_ZagalneOsvitaPercent = cursor_educationrating.getFloat(_ZagalneOsvitaPercentIndex);
					_DoshkolneOsvitaPercent = cursor_educationrating.getFloat(_DoshkolneOsvitaPercentIndex);
					_StypendiiPercent = cursor_educationrating.getFloat(_StypendiiPercentIndex);
					_BooksPercent = cursor_educationrating.getFloat(_BooksPercentIndex);
					_VneshkolnoePercent = cursor_educationrating.getFloat(_VneshkolnoePercentIndex);
				}
			}
		}
		// The education cost that follows has the largest weights of the rating tables: stypendii
		// 1500 and seredne 1300. Example: stypendii 10 adds 15000.
		if (cursor_educationrating != null) cursor_educationrating.close(); // close cursor
		// Education cost calculation
		m_Cost_Education = 1100 * _VnzPercent2 + 1300 * _SeredneOsvitaPercent + 780 * _ZagalneOsvitaPercent + 400 * _DoshkolneOsvitaPercent + 1500 * _StypendiiPercent + 1150 * _BooksPercent + 350 * _VneshkolnoePercent;


		/********************************* Health **********************************************************************/
		// Add from healthrating fields
		float m_Cost_Health = 0;
		float _LikyPercent = 0;
		float _PoliklinikaPecent = 0;
		float _BolnitsaPecent = 0;
		float _SanatoriiPecent = 0;
		float _VakcynyPecent = 0;
		float _RakPecent = 0;
		float _TuberkuloPecent = 0;
		float _ToolsPecent = 0;
		// Select data from database
		SQLiteDatabase database_healthrating = m_DBHelper.getWritableDatabase();
		// healthrating contributes eight percentages, read from its first row.
		Cursor cursor_healthrating = database_healthrating.query("healthrating", null,
				null, null, null, null, null);
		if (cursor_healthrating != null) {
			if (cursor_healthrating.getCount() > 0) {
				if (cursor_healthrating.moveToFirst()) {
					int _LikyPercentIndex = cursor_healthrating.getColumnIndex("liky");
					int _PoliklinikaPercentIndex = cursor_healthrating.getColumnIndex("poliklinika");
					int _BolnitsaPercentIndex = cursor_healthrating.getColumnIndex("bolnitsa");
					int _SanatoriiPercentIndex = cursor_healthrating.getColumnIndex("sanatorii");
					int _VakcynyPercentIndex = cursor_healthrating.getColumnIndex("vakcyny");
					int _RakPercentIndex = cursor_healthrating.getColumnIndex("rak");
					int _TuberkulozPercentIndex = cursor_healthrating.getColumnIndex("tuberkuloz");
					int _ToolsPercentIndex = cursor_healthrating.getColumnIndex("tools");


					_LikyPercent = cursor_healthrating.getFloat(_LikyPercentIndex);
					_PoliklinikaPecent = cursor_healthrating.getFloat(_PoliklinikaPercentIndex);
					_BolnitsaPecent = cursor_healthrating.getFloat(_BolnitsaPercentIndex);
					_SanatoriiPecent = cursor_healthrating.getFloat(_SanatoriiPercentIndex);
					_VakcynyPecent = cursor_healthrating.getFloat(_VakcynyPercentIndex);
					_RakPecent = cursor_healthrating.getFloat(_RakPercentIndex);
					_TuberkuloPecent = cursor_healthrating.getFloat(_TuberkulozPercentIndex);
					_ToolsPecent = cursor_healthrating.getFloat(_ToolsPercentIndex);
				}
			}
		}
		// The health cost that follows weights liky highest at 1450. Example: liky 10 and bolnitsa
		// 10 give 14500 + 11500 = 26000.
		if (cursor_healthrating != null) cursor_healthrating.close(); // close cursor
		// Health cost calculation
		m_Cost_Health = 1450 * _LikyPercent + 900 * _PoliklinikaPecent + 1150 * _BolnitsaPecent + 800 * _SanatoriiPecent + 545 * _VakcynyPecent + 850 * _RakPecent + 900 * _TuberkuloPecent + 1050 * _ToolsPecent;


		/********************************* Justice *********************************************************************/
		// Add from justicerating fields
		float m_Cost_Justice = 0;
		float _SudPercent = 0;
		float _TurmaPercent = 0;
		float _NotariatPercent = 0;
		float _ProkuraturaPercent = 0;
		float _PravGramotnistPercent = 0;
		float _ControlPecent = 0;
		float _OtchetnostPercent = 0;
		float _FreeHelpPecent = 0;
		// Select data from database
		SQLiteDatabase database_justicerating = m_DBHelper.getWritableDatabase();
		// justicerating supplies eight percentages; "procuratura" and "pravgram" must match the
		// table's column names exactly.
		Cursor cursor_justicerating = database_justicerating.query("justicerating", null,
				null, null, null, null, null);
		if (cursor_justicerating != null) {
			if (cursor_justicerating.getCount() > 0) {
				if (cursor_justicerating.moveToFirst()) {
					int _SudPercentIndex = cursor_justicerating.getColumnIndex("sud");
					int _TurmaPercentIndex = cursor_justicerating.getColumnIndex("turma");
					int _NotariatPercentIndex = cursor_justicerating.getColumnIndex("notariat");
					int _ProkuraturaPercentIndex = cursor_justicerating.getColumnIndex("procuratura");
					int _PravGramotnistPercentIndex = cursor_justicerating.getColumnIndex("pravgram");
					int _ConpercentControlIndex = cursor_justicerating.getColumnIndex("control");
					int _OtchetnostPercentIndex = cursor_justicerating.getColumnIndex("otchet");
					int _FreeHelpIndex = cursor_justicerating.getColumnIndex("freehelp");


					_SudPercent = cursor_justicerating.getFloat(_SudPercentIndex);
					_TurmaPercent = cursor_justicerating.getFloat(_TurmaPercentIndex);
					_NotariatPercent = cursor_justicerating.getFloat(_NotariatPercentIndex);
					_ProkuraturaPercent = cursor_justicerating.getFloat(_ProkuraturaPercentIndex);
					_PravGramotnistPercent = cursor_justicerating.getFloat(_PravGramotnistPercentIndex);
					_ControlPecent = cursor_justicerating.getFloat(_ConpercentControlIndex);
					_OtchetnostPercent = cursor_justicerating.getFloat(_OtchetnostPercentIndex);
					_FreeHelpPecent = cursor_justicerating.getFloat(_FreeHelpIndex);
				}
			}
		}
		// The justice cost that follows is a pure weighted sum. Example: sud 10 and turma 10 give
		// 6250 + 7250 = 13500.
		if (cursor_justicerating != null) cursor_justicerating.close(); // close cursor
		// Justice cost calculation
		m_Cost_Justice = 625 * _SudPercent + 725 * _TurmaPercent + 375 * _NotariatPercent + 475 * _ProkuraturaPercent + 625 * _PravGramotnistPercent + 640 * _ControlPecent + 650 * _OtchetnostPercent + 475 * _FreeHelpPecent;

		/********************************* Work ************************************************************************/
		// Add from workrating fields
		float m_Cost_Work = 0;
		float _SluzhbaZayPercent = 0;
		float _HelpTrudPercent = 0;
		float _DiscriminatPercent = 0;
		float _InvalidPercent = 0;
		float _DetiPercent = 0;
		float _ControlPecent2 = 0;
		int m_RazmerPosobiya = 0;
		int m_DlitelnostPosobiya = 0;
		int m_ProdolzhytelnostSluzhbi = 0;
		// Select data from database
		SQLiteDatabase database_workrating = m_DBHelper.getWritableDatabase();
		// workrating mixes six percentages with three ints: benefit size, benefit duration and
		// service length.
		Cursor cursor_workrating = database_workrating.query("workrating", null,
				null, null, null, null, null);
		if (cursor_workrating != null) {
			if (cursor_workrating.getCount() > 0) { // if
				if (cursor_workrating.moveToFirst()) { // connect items
					int _SluzhbaZayPercentIndex = cursor_workrating.getColumnIndex("sluzhbaz");
					int _HelpTrudPercentIndex = cursor_workrating.getColumnIndex("helptrud");
					int _DiscriminatPercentIndex = cursor_workrating.getColumnIndex("discriminat");
					int _InvalidPercentIndex = cursor_workrating.getColumnIndex("invalid");
					int _DetiPercentIndex = cursor_workrating.getColumnIndex("deti");
					int _ControlPercentIndex = cursor_workrating.getColumnIndex("control");
					int _RazmerPosobiyaIndex = cursor_workrating.getColumnIndex("razmerposob");
					int _DlitelPosobiyaIndex = cursor_workrating.getColumnIndex("dlitelposob");
					int _ProdolzhytelnostSluzhbiIndex = cursor_workrating.getColumnIndex("prodolzhytelnost");

					_SluzhbaZayPercent = cursor_workrating.getFloat(_SluzhbaZayPercentIndex);
					_HelpTrudPercent = cursor_workrating.getFloat(_HelpTrudPercentIndex);
					_DiscriminatPercent = cursor_workrating.getFloat(_DiscriminatPercentIndex);
					_InvalidPercent = cursor_workrating.getFloat(_InvalidPercentIndex);
					_DetiPercent = cursor_workrating.getFloat(_DetiPercentIndex);
					_ControlPecent2 = cursor_workrating.getFloat(_ControlPercentIndex);
					m_RazmerPosobiya = cursor_workrating.getInt(_RazmerPosobiyaIndex);
					m_DlitelnostPosobiya = cursor_workrating.getInt(_DlitelPosobiyaIndex);
					m_ProdolzhytelnostSluzhbi = cursor_workrating.getInt(_ProdolzhytelnostSluzhbiIndex);
				} // moveToFirst
			} // if
		} // cursor != null
		// The two population shares below use the same half-up divide as the family counts.
		// Example: population 1000000 gives 30303.03 rounded to 30303 for / 33, and 48780.49
		// rounded to 48780 for / 20.5.
		if (cursor_workrating != null) cursor_workrating.close(); // close cursor
		// Population shares used for benefits and service duration
		float m_PopulationDiv33 = Float.parseFloat(m_POPULATION.divide(new BigDecimal("33"), 4).toString());
		// In the work cost that follows, the first benefit term truncates size / 80 as an int
		// before multiplying, while the duration term multiplies size by the float share first.
		// Example with size 2000, duration 6, service 12 and population 1000000: 25 * 30303 / 600
		// = 1262.6, then 6 * 757575 / 40000 = 113.6, then 12 * 48780 / 50000 = 11.7, about 1387.9
		// in total.
		float m_PopulationDiv20_5 = Float.parseFloat(m_POPULATION.divide(new BigDecimal("20.5"), 4).toString());
		// Work cost calculation
		m_Cost_Work = 700 * _SluzhbaZayPercent + 800 * _HelpTrudPercent + 425 * _DiscriminatPercent + 450 * _InvalidPercent + 490 * _DetiPercent + 800 * _ControlPecent2 + (m_RazmerPosobiya / 80) * m_PopulationDiv33 / 600 + m_DlitelnostPosobiya * (m_RazmerPosobiya * m_PopulationDiv33 / 80) / 40000 + m_ProdolzhytelnostSluzhbi * m_PopulationDiv20_5 / 50000;


		/********************************* Security service ************************************************************/
		// Add from securerating fields
		float m_Cost_SecurityService = 0;
		float _RazvedkaPercent = 0;
		float _KontrrazvedkaPercent = 0;
		float _TerrorPercent = 0;
		float _KryptografiaPercent = 0;
		float _PodgKadrovPercent = 0;
		float _VoenRazvedkaPercent = 0;
		float _PromshPionPercent = 0;
		float _ItRazvPercent = 0;
		int m_NumberAgents = 0;
		int m_SalaryAgents = 0;
		// Select data from database
		SQLiteDatabase database_securerating = m_DBHelper.getWritableDatabase();
		// securerating holds eight percentages plus agent count and salary.
		Cursor cursor_securerating = database_securerating.query("securerating", null,
				null, null, null, null, null);
		if (cursor_securerating != null) {
			if (cursor_securerating.getCount() > 0) { // if
				if (cursor_securerating.moveToFirst()) { // connect items
					int _RazvedkaPercentIndex = cursor_securerating.getColumnIndex("razvedka");
					int _KontrrazvedkaPercentIndex = cursor_securerating.getColumnIndex("kontrrazvedka");
					int _TerrorPercentIndex = cursor_securerating.getColumnIndex("terror");
					int _KryptografiaPecentIndex = cursor_securerating.getColumnIndex("kryptografia");
					int _PodgKadrovPercentIndex = cursor_securerating.getColumnIndex("podgkadrov");
					int _VoenRazvedkaPercentIndex = cursor_securerating.getColumnIndex("voenrazvedka");
					int _PromshPionPercentIndex = cursor_securerating.getColumnIndex("promshpion");
					int _ItRazvPercentIndex = cursor_securerating.getColumnIndex("itrazv");
					int _NumberAgentIndex = cursor_securerating.getColumnIndex("numberagent");
					int _SalaryAgentIndex = cursor_securerating.getColumnIndex("salaryagent");

					_RazvedkaPercent = cursor_securerating.getFloat(_RazvedkaPercentIndex);
					_KontrrazvedkaPercent = cursor_securerating.getFloat(_KontrrazvedkaPercentIndex);
					_TerrorPercent = cursor_securerating.getFloat(_TerrorPercentIndex);
					_KryptografiaPercent = cursor_securerating.getFloat(_KryptografiaPecentIndex);
					_PodgKadrovPercent = cursor_securerating.getFloat(_PodgKadrovPercentIndex);
					_VoenRazvedkaPercent = cursor_securerating.getFloat(_VoenRazvedkaPercentIndex);
					_PromshPionPercent = cursor_securerating.getFloat(_PromshPionPercentIndex);
					_ItRazvPercent = cursor_securerating.getFloat(_ItRazvPercentIndex);
					m_NumberAgents = cursor_securerating.getInt(_NumberAgentIndex);
					m_SalaryAgents = cursor_securerating.getInt(_SalaryAgentIndex);
				} // moveToFirst
			} // if
		} // cursor != null
		// The security service cost that follows adds ((salary / 80) * agents) / 600 in int
		// arithmetic to weights between 380 and 675. Example: itrazv 10 adds 6750.
		if (cursor_securerating != null) cursor_securerating.close(); // close cursor
		// Security service cost calculation
		m_Cost_SecurityService = 550 * _RazvedkaPercent + 490 * _KontrrazvedkaPercent + 400 * _TerrorPercent + 380 * _KryptografiaPercent + 515 * _PodgKadrovPercent + 600 * _VoenRazvedkaPercent + 535 * _PromshPionPercent + 675 * _ItRazvPercent + ((m_SalaryAgents / 80) * m_NumberAgents) / 600;


		/********************************* MID ************************************************************/
		// Add from forreignaffairs fields
		float m_Cost_MID = 0;
		float _ForeignPolicyPecent = 0;
		float _DipVidnosynyPercent = 0;
		float _WorldPravoPecent = 0;
		float _WorldDiiPercent = 0;
		float _ContactPercent = 0;
		float _ConsulatPercent = 0;
		int m_SotrudnikyMID = 0;
		int m_SalaryMID = 0;
		// Select data from database
		SQLiteDatabase database_forreignaffairs = m_DBHelper.getWritableDatabase();
		// forreignaffairs supplies six percentages and the ministry's staff count and salary.
		Cursor cursor_forreignaffairs = database_forreignaffairs.query("forreignaffairs", null,
				null, null, null, null, null);
		if (cursor_forreignaffairs != null) {
			if (cursor_forreignaffairs.getCount() > 0) { // if
				if (cursor_forreignaffairs.moveToFirst()) { // connect items
					int _ForeignPolicyIndex = cursor_forreignaffairs.getColumnIndex("foreignpolicy");
					int _DipVidnosynyIndex = cursor_forreignaffairs.getColumnIndex("dipvidnosyny");
					int _WorldPravoIndex = cursor_forreignaffairs.getColumnIndex("worldpravo");
					int _WorldDiiIndex = cursor_forreignaffairs.getColumnIndex("worlddii");
					int _ContactIndex = cursor_forreignaffairs.getColumnIndex("contact");
					int _ConsulIndex = cursor_forreignaffairs.getColumnIndex("consul");
					int _SotrydnikyIndex = cursor_forreignaffairs.getColumnIndex("sotrudniky");
					int _SalaryIndex = cursor_forreignaffairs.getColumnIndex("salary");

					_ForeignPolicyPecent = cursor_forreignaffairs.getFloat(_ForeignPolicyIndex);
					_DipVidnosynyPercent = cursor_forreignaffairs.getFloat(_DipVidnosynyIndex);
					_WorldPravoPecent = cursor_forreignaffairs.getFloat(_WorldPravoIndex);
					_WorldDiiPercent = cursor_forreignaffairs.getFloat(_WorldDiiIndex);
					_ContactPercent = cursor_forreignaffairs.getFloat(_ContactIndex);
					_ConsulatPercent = cursor_forreignaffairs.getFloat(_ConsulIndex);
					m_SotrudnikyMID = cursor_forreignaffairs.getInt(_SotrydnikyIndex);
					m_SalaryMID = cursor_forreignaffairs.getInt(_SalaryIndex);
				} // moveToFirst
			} // if
		} // cursor != null
		// The MID cost that follows is the weighted percentages plus the usual truncating staff
		// term; embassy statuses are added to it next.
		if (cursor_forreignaffairs != null) cursor_forreignaffairs.close(); // close cursor
		// MID cost calculation
		m_Cost_MID = 550 * _ForeignPolicyPecent + 350 * _DipVidnosynyPercent + 450 * _WorldPravoPecent + 315 * _WorldDiiPercent + 325 * _ContactPercent + 315 * _ConsulatPercent + ((m_SalaryMID / 80) * m_SotrudnikyMID) / 600;

		// Add from forreignaffairssecond fields
		String _StatusPosolstva = "";
		// Select data from database
		SQLiteDatabase database_forreignaffairssecond = m_DBHelper.getWritableDatabase();
		// forreignaffairssecond holds the embassy statuses as one comma-separated string in the
		// first row.
		Cursor cursor_forreignaffairssecond = database_forreignaffairssecond.query("forreignaffairssecond", null,
				null, null, null, null, null);
		if (cursor_forreignaffairssecond != null) {
			if (cursor_forreignaffairssecond.moveToFirst()) { // connect items
				int _StatusPosolstvaIndex = cursor_forreignaffairssecond.getColumnIndex("statusposolstva");
				// getString returns null when the stored value is SQL NULL; the check below then
				// skips the embassy step.
				_StatusPosolstva = cursor_forreignaffairssecond.getString(_StatusPosolstvaIndex);
			} // moveToFirst
		} // cursor != null
		if (cursor_forreignaffairssecond != null) cursor_forreignaffairssecond.close(); // close cursor
		// Each embassy with status 1 adds to the MID cost
		String[] result = null;
		if (_StatusPosolstva != null) {
			// split drops trailing empty strings but keeps empty ones between commas or at the
			// start; those are skipped by the isEmpty test. An empty status string splits to a
			// single empty element.
			result = _StatusPosolstva.split(",");
			for (String _statuspodolstva : result) {

				// Each non-empty element must parse as an integer; a space or any other character
				// makes Integer.parseInt throw NumberFormatException, which leaves
				// UpdatePopularity before AllCost is reassigned.
				if (!_statuspodolstva.isEmpty() && Integer.parseInt(_statuspodolstva) == 1) {
					// Only an element equal to 1 adds cost. Example: "1,0,,1" yields 1, 0, an
					// empty element and 1, so 1000 is added.
					m_Cost_MID = m_Cost_MID + 500;
				}
			}
		}

		/********************************* Cost summ ********************************************************************/
		// Get cost rating
		AllCost = m_Cost_Police + m_Cost_Energy + m_Cost_Ecology + m_Cost_GSCHS + m_Cost_Infrastructure + m_Cost_ZHKCH + m_Cost_Culture + m_Cost_SocPol + m_Cost_Sport + m_Cost_Science + m_Cost_Army + m_Cost_Education + m_Cost_Health + m_Cost_Justice + m_Cost_Work + m_Cost_SecurityService + m_Cost_MID;
		// AllCost now holds the float sum of all seventeen sector costs, which
		// GetCurrentKoffForRating maps to its coefficient. This log line, written at error
		// priority under the PopularityDrop tag, only reports the parts and changes nothing.
		Log.e("PopularityDrop","m_Cost_Police = " + m_Cost_Police + "m_Cost_Energy = " + m_Cost_Energy + "m_Cost_Ecology = " + m_Cost_Ecology + "m_Cost_GSCHS = " + m_Cost_GSCHS + "m_Cost_Infrastructure = " + m_Cost_Infrastructure + "m_Cost_ZHKCH = " + m_Cost_ZHKCH + "m_Cost_Culture = " + m_Cost_Culture + "m_Cost_SocPol = " + m_Cost_SocPol + "m_Cost_Sport = " + m_Cost_Sport + "m_Cost_Science = " + m_Cost_Science + "m_Cost_Army = " + m_Cost_Army + "m_Cost_Education = " + m_Cost_Education + "m_Cost_Health = " + m_Cost_Health + "m_Cost_Justice = " + m_Cost_Justice + "m_Cost_Work = " + m_Cost_Work + "m_Cost_SecurityService = " + m_Cost_SecurityService + "m_Cost_MID = " + m_Cost_MID);
	}
}
