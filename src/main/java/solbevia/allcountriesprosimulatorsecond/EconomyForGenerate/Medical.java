/*
 * Computes, for five medical goods, how far a country's output exceeds its consumption. The
 * constructor reads plant counts from the medicalindustry table, player trade adjustments from
 * economicpotrebleniye and a research level from sciencesecond, taking the first row of each.
 * getData then combines these into produced and consumed BigDecimal totals once. The
 * getProduction_ methods only read those stored totals, so database or population changes show up
 * only in a new instance.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyForGenerate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

public class Medical
{
	private final String TAG = "Medical";
	private DBHelper m_DBHelper;
	/**
	 * Plant counts per good, read from medicalindustry and multiplied in getData by a fixed
	 * per-plant yield. They stay 0 when the table has no rows, which makes production zero.
	 */
	private int m_AMOUNT_glass 	= 0;
	private int m_AMOUNT_prosthetic 	= 0;
	private int m_AMOUNT_medicines 		= 0;
	private int m_AMOUNT_vitamin		= 0;
	private int m_AMOUNT_equipment 		= 0;
	private int m_BULDING_glass  		= 0;
	private int m_BULDING_prosthetic  	= 0;
	private int m_BULDING_medicines 	= 0;
	private int m_BULDING_vitamin		= 0;
	private int m_BULDING_equipment 	= 0;
	private int m_TIME_BULDING_glass 	    = 0;
	private int m_TIME_BULDING_prosthetic 	= 0;
	private int m_TIME_BULDING_medicines 	= 0;
	private int m_TIME_BULDING_vitamin 	    = 0;
	private int m_TIME_BULDING_equipment 	= 0;
	private String m_TIME_START_glass 		= "";
	private String m_TIME_START_prosthetic  = "";
	private String m_TIME_START_medicines 	= "";
	private String m_TIME_START_vitamin     = "";
	private String m_TIME_START_equipment 	= "";
	public  static final int m_COST_glass = 2000;
	public  static final int m_COST_prosthetic = 230000;
	public  static final int m_COST_medicines = 12000;
	public  static final int m_COST_vitamin = 80000;
	public  static final int m_COST_equipment = 150000;
	private StartData m_StartData = null; //Hранилище для получения данных по стране

	/**
	 * Player trade adjustments, added on top of population-based consumption. They stay zero when
	 * economicpotrebleniye has no rows.
	 */
	private BigDecimal m_Trade_glass = new BigDecimal("0");
	private BigDecimal m_Trade_prosthetic = new BigDecimal("0");
	private BigDecimal m_Trade_medicines = new BigDecimal("0");
	private BigDecimal m_Trade_vitamin = new BigDecimal("0");
	private BigDecimal m_Trade_equipment = new BigDecimal("0");

	/**
	 * Consumed and produced totals per good, assigned only in getData, so they are null until the
	 * constructor reaches that call.
	 */
	private BigDecimal m_Potrebleno_glass, m_Potrebleno_prosthetic, m_Potrebleno_medicines, m_Potrebleno_vitamin, m_Potrebleno_equipment,
             			m_Proizvedeno_glass, m_Proizvedeno_prosthetic, m_Proizvedeno_medicines, m_Proizvedeno_vitamin, m_Proizvedeno_equipment;


	public final int m_COST_ONE_glass 		= 2;
	public final int m_COST_ONE_prosthetic	= 2000;
	public final int m_COST_ONE_medicines 	= 2;
	public final int m_COST_ONE_vitamin 	= 5;
	public final int m_COST_ONE_equipment 	= 2000;

	private float m_PLUSPLUS_glass;
	private float m_PLUSPLUS_prosthetic;
	private float m_PLUSPLUS_medicines;
	private float m_PLUSPLUS_vitamin;
	private float m_PLUSPLUS_equipment;

	/**
	 * Production multiplier for every good. It stays 1 when sciencesecond has no rows.
	 */
	private float m_LEVEL_medicalindustry = 1;

	/**
	 * Population used for consumption; each good's consumption scales with this value's ratio to
	 * StartData's population.
	 */
	private BigDecimal m_POPULATION;//Популяция тек.
	public Medical(
             Context _context,
             BigDecimal _population)
	{
        m_POPULATION = _population;
		m_DBHelper = DBHelper.getInstance(_context);
        //Получаем информацию о стране с баззы

        m_StartData = new StartData(_context);

		// Order matters: getData reads the amounts, trade values and research level that these
		// three calls fill in, so it must run last.
		getDataFromBD();
		getTrade();
        GetScienceResearche();
		getData();
	}


    /**
     * Reads the research level from the first row of sciencesecond and turns it into the
     * production multiplier.
     */
    private void GetScienceResearche()
    {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        Cursor c = database.query("sciencesecond", null, null, null, null, null, null);

        if (c != null && c.getCount() > 0 && c.moveToFirst())
        {
            // Level 3 gives 0.2*3+1 = 1.6, so every good's production rises by 60%. Level 0 keeps
            // the multiplier at 1.
            m_LEVEL_medicalindustry = (float)c.getInt(c.getColumnIndex("levelmedicalindustry"));
            m_LEVEL_medicalindustry = (0.2f*m_LEVEL_medicalindustry)+1;
        }
        // Closed whether or not a row was read, so an empty result does not leave the cursor open.
        if(c != null) c.close();
    }

    /**
     * Production per good is plants times a fixed yield times the research multiplier. Consumption
     * is the current population times (the m_VVP entry at the StartData id, times a per-good
     * constant, divided by m_VVP[140]), divided by StartData's population, plus trade. Glass
     * example: 3 plants at level 1.6 give 3 × 666.67 × 1.6 ≈ 3200. If the two m_VVP entries are
     * equal and both populations match, consumption is 1800 plus trade.
     */
    private void getData()
    {
        m_PLUSPLUS_glass = 2;
        m_PLUSPLUS_prosthetic = 315;
        m_PLUSPLUS_medicines = 16;
        m_PLUSPLUS_vitamin = 109;
        m_PLUSPLUS_equipment = 205;

        m_Proizvedeno_glass = new BigDecimal(String.valueOf(m_AMOUNT_glass));
        m_Proizvedeno_glass = m_Proizvedeno_glass.multiply(new BigDecimal("666.66666666666666666666666666667"));                //          \\\ Медицинское стекло
        // Float.toString passes the float's short decimal text, so 1.6f enters as exactly 1.6
        // rather than its binary expansion.
        m_Proizvedeno_glass = m_Proizvedeno_glass.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

                // Computed in float arithmetic. If m_VVP[140] is zero the result is Infinity or
                // NaN, and the BigDecimal constructor on the next line then throws
                // NumberFormatException.
                float val = (MyApplication.m_VVP[m_StartData.GetId()]*1800f)/MyApplication.m_VVP[140];
                m_Potrebleno_glass = m_POPULATION.multiply(new BigDecimal(String.valueOf(val)));
                // The int argument of this divide overload is a rounding mode (4 is
                // ROUND_HALF_UP), not a scale. The quotient keeps the dividend's scale, so a
                // product with one decimal place is rounded half-up to one decimal place.
                m_Potrebleno_glass = m_Potrebleno_glass.divide(new BigDecimal(m_StartData.GetPopulation()),4);
                //Если объем потребления критических товаров изменился по инициативе игрока(трейд), то его необходимо добавить
                m_Potrebleno_glass = m_Potrebleno_glass.add(m_Trade_glass);

        // Prosthetics follow the glass formula with a yield of 58.23 and a consumption constant of
        // 582.3. The three goods below differ likewise only in these two constants.
        m_Proizvedeno_prosthetic = new BigDecimal(String.valueOf(m_AMOUNT_prosthetic));
        m_Proizvedeno_prosthetic = m_Proizvedeno_prosthetic.multiply(new BigDecimal("58.23"));                  //          \\\ Протезы
        m_Proizvedeno_prosthetic = m_Proizvedeno_prosthetic.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));
        
            float val2 = (MyApplication.m_VVP[m_StartData.GetId()]*582.3f)/MyApplication.m_VVP[140];
            m_Potrebleno_prosthetic = m_POPULATION.multiply(new BigDecimal(String.valueOf(val2)));
            m_Potrebleno_prosthetic = m_Potrebleno_prosthetic.divide(new BigDecimal(m_StartData.GetPopulation()),4);

            //Если объем потребления критических товаров изменился по инициативе игрока(трейд), то его необходимо добавить
            m_Potrebleno_prosthetic = m_Potrebleno_prosthetic.add(m_Trade_prosthetic);

        m_Proizvedeno_medicines = new BigDecimal(String.valueOf(m_AMOUNT_medicines));
        m_Proizvedeno_medicines = m_Proizvedeno_medicines.multiply(new BigDecimal("4000"));                 //          \\\ Медицинские препараты
        m_Proizvedeno_medicines = m_Proizvedeno_medicines.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

            float val3 = (MyApplication.m_VVP[m_StartData.GetId()]*20000f)/MyApplication.m_VVP[140];
            m_Potrebleno_medicines = m_POPULATION.multiply(new BigDecimal(String.valueOf(val3)));
            m_Potrebleno_medicines = m_Potrebleno_medicines.divide(new BigDecimal(m_StartData.GetPopulation()),4);

            m_Potrebleno_medicines = m_Potrebleno_medicines.add(m_Trade_medicines);

        m_Proizvedeno_vitamin = new BigDecimal(String.valueOf(m_AMOUNT_vitamin));
        m_Proizvedeno_vitamin = m_Proizvedeno_vitamin.multiply(new BigDecimal("266.66666666666666666666666666667"));                //          \\\ Витамины
        m_Proizvedeno_vitamin = m_Proizvedeno_vitamin.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));

            float val4 = (MyApplication.m_VVP[m_StartData.GetId()]*750f)/MyApplication.m_VVP[140];
            m_Potrebleno_vitamin = m_POPULATION.multiply(new BigDecimal(String.valueOf(val4)));
            m_Potrebleno_vitamin = m_Potrebleno_vitamin.divide(new BigDecimal(m_StartData.GetPopulation()),4);
            
            m_Potrebleno_vitamin = m_Potrebleno_vitamin.add(m_Trade_vitamin);

        m_Proizvedeno_equipment = new BigDecimal(String.valueOf(m_AMOUNT_equipment));
        m_Proizvedeno_equipment = m_Proizvedeno_equipment.multiply(new BigDecimal("37.5"));                 //          \\\ Оборудование
        m_Proizvedeno_equipment = m_Proizvedeno_equipment.multiply(new BigDecimal(Float.toString(m_LEVEL_medicalindustry)));
            
            float val5 = (MyApplication.m_VVP[m_StartData.GetId()]*150f)/MyApplication.m_VVP[140];
            m_Potrebleno_equipment = m_POPULATION.multiply(new BigDecimal(String.valueOf(val5)));
            m_Potrebleno_equipment = m_Potrebleno_equipment.divide(new BigDecimal(m_StartData.GetPopulation()),4);

            //Если объем потребления критических товаров изменился по инициативе игрока(трейд), то его необходимо добавить
            m_Potrebleno_equipment = m_Potrebleno_equipment.add(m_Trade_equipment);
    }

	/**
	 * Loads plant counts, building counts, start times and build durations from the first row of
	 * medicalindustry. With no rows, every field keeps its zero or empty default.
	 */
	private void getDataFromBD()
	{
		SQLiteDatabase database = m_DBHelper.getWritableDatabase();
		Cursor c = database.query("medicalindustry", null, null, null, null, null, null);
		
		if (c != null && c.getCount() > 0 && c.moveToFirst())
		{
			// Logged at error level each time a row is found.
			Log.e(TAG,"CURSOR");
			m_AMOUNT_glass 			= c.getInt(c.getColumnIndex("amountglass"));
			m_AMOUNT_prosthetic 	= c.getInt(c.getColumnIndex("amountprosthetic"));
			m_AMOUNT_medicines 		= c.getInt(c.getColumnIndex("amountmedicines"));
			m_AMOUNT_vitamin 		= c.getInt(c.getColumnIndex("amountvitamin"));
			m_AMOUNT_equipment 		= c.getInt(c.getColumnIndex("amountequipment"));

			m_BULDING_glass 		= c.getInt(c.getColumnIndex("buildingglass"));
			m_BULDING_prosthetic 	= c.getInt(c.getColumnIndex("buildingprosthetic"));
			m_BULDING_medicines 	= c.getInt(c.getColumnIndex("buildingmedicines"));
			m_BULDING_vitamin		= c.getInt(c.getColumnIndex("buildingvitamin"));
			m_BULDING_equipment 	= c.getInt(c.getColumnIndex("buildingequipment"));

			m_TIME_START_glass 		= c.getString(c.getColumnIndex("timeglass"));
			m_TIME_START_prosthetic 	= c.getString(c.getColumnIndex("timeprosthetic"));
			m_TIME_START_medicines 	    = c.getString(c.getColumnIndex("timemedicines"));
			m_TIME_START_vitamin    	= c.getString(c.getColumnIndex("timevitamin"));
			m_TIME_START_equipment 	    = c.getString(c.getColumnIndex("timeequipment"));

			m_TIME_BULDING_glass 		= c.getInt(c.getColumnIndex("timebuildingglass"));
			m_TIME_BULDING_prosthetic 	= c.getInt(c.getColumnIndex("timebuildingprosthetic"));
			m_TIME_BULDING_medicines 	= c.getInt(c.getColumnIndex("timebuildingmedicines"));
			m_TIME_BULDING_vitamin 		= c.getInt(c.getColumnIndex("timebuildingvitamin"));
			m_TIME_BULDING_equipment 	= c.getInt(c.getColumnIndex("timebuildingequipment"));
		}
		if(c!= null)
        c.close();
	}
    /**
     * Reads the first row's five float columns. String.valueOf turns a value such as 0.1f into
     * BigDecimal 0.1 instead of the float's exact binary value.
     */
    private void getTrade()
    {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        Cursor c = database.query("economicpotrebleniye", null, null, null, null, null, null);

        if (c != null && c.getCount() > 0 && c.moveToFirst())
        {
                m_Trade_glass = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("glass"))));
                m_Trade_prosthetic = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("prosthetic"))));
                m_Trade_medicines = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("medicines"))));
                m_Trade_vitamin = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("vitamin"))));
                m_Trade_equipment = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("equipment"))));
        }
        if(c!= null)
            c.close();
    }

    /**
     * Returns produced minus consumed equipment as a float, and 0 when consumption equals or
     * exceeds production. For example, 3200 produced and 1800 consumed gives 1400, while 1000
     * produced gives 0. floatValue may drop digits the BigDecimal held.
     */
    public float getProduction_equipment()
    {
        BigDecimal res = m_Proizvedeno_equipment.subtract(m_Potrebleno_equipment);

        if(res.compareTo(BigDecimal.ZERO)>0)
            return res.floatValue();
        else
            return 0;
    }

    /**
     * Same clamp-to-zero surplus as getProduction_equipment, here for glass.
     */
    public float getProduction_glass()
    {
        BigDecimal res = m_Proizvedeno_glass.subtract(m_Potrebleno_glass);

        if(res.compareTo(BigDecimal.ZERO)>0)
            return res.floatValue();
        else
            return 0;
    }

    /**
     * Same clamp-to-zero surplus, for medicines. Trade added to consumption can turn a positive
     * surplus into 0.
     */
    public float getProduction_medicines()
    {
        BigDecimal res = m_Proizvedeno_medicines.subtract(m_Potrebleno_medicines);

        if(res.compareTo(BigDecimal.ZERO)>0)
            return res.floatValue();
        else
            return 0;
    }

    /**
     * Same clamp-to-zero surplus, for prosthetics.
     */
    public float getProduction_prosthetic()
    {
        BigDecimal res = m_Proizvedeno_prosthetic.subtract(m_Potrebleno_prosthetic);

        if(res.compareTo(BigDecimal.ZERO)>0)
            return res.floatValue();
        else
            return 0;
    }

    /**
     * Same clamp-to-zero surplus, for vitamins.
     */
    public float getProduction_vitamin()
    {
        BigDecimal res = m_Proizvedeno_vitamin.subtract(m_Potrebleno_vitamin);

        if(res.compareTo(BigDecimal.ZERO)>0)
            return res.floatValue();
        else
            return 0;
    }
}
