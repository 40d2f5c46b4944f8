/*
 * Works out, for ten engineering plant types, a produced amount and a consumed amount, and returns
 * each type's positive surplus through float getters. The constructor reads plant counts,
 * construction fields and start times from the first row of engineeringindustry, then per-type
 * values from economicpotrebleniye and a level from sciencesecond. getData then combines them.
 * Produced is count × fixed factor × level multiplier. Consumed scales a fixed base by a ratio of
 * MyApplication.m_VVP entries and by current to starting population, then adds the per-type value.
 * All of this runs once in the constructor, so an instance never sees later database changes.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyForGenerate;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

public class Engineering {

    private final String TAG = "Engineering";

    //Engineering
    public final static int m_COST_instrplant = 35200;
    public final static int m_COST_toolplant = 15000;
    public final static int m_COST_carfactory = 147200;
    public final static int m_COST_busplant = 47040;
    public final static int m_COST_motoplant = 7000;
    /**
     * Counts per plant type, filled from the amount* columns. They stay 0 when engineeringindustry
     * has no rows, and they are the starting value of each m_Proizvedeno_* figure.
     */
    private int m_AMOUNT_instrplant = 0;
    private int m_AMOUNT_toolplant = 0;
    private int m_AMOUNT_carfactory = 0;
    private int m_AMOUNT_busplant = 0;
    private int m_AMOUNT_motoplant = 0;
    private int m_BULDING_instrplant = 0;
    private int m_BULDING_toolplant = 0;
    private int m_BULDING_carfactory = 0;
    private int m_BULDING_busplant = 0;
    private int m_BULDING_motoplant = 0;
    private int m_TIME_BULDING_instrplant = 0;
    private int m_TIME_BULDING_toolplant = 0;
    private int m_TIME_BULDING_carfactory = 0;
    private int m_TIME_BULDING_busplant = 0;
    private int m_TIME_BULDING_motoplant = 0;
    /**
     * Empty by default and replaced by the time* column text only when a row exists.
     */
    private String m_TIME_START_instrplant = "";
    private String m_TIME_START_toolplant = "";
    private String m_TIME_START_carfactory = "";
    private String m_TIME_START_busplant = "";
    private String m_TIME_START_motoplant = "";

    //General Machine Engineering
    public final static int m_COST_tractplant = 67230;
    public final static int m_COST_locoplant = 2656000;
    public final static int m_COST_helicplant = 9400;
    public final static int m_COST_aviaplant = 750000;
    public final static int m_COST_plantspace = 92000000;
    /**
     * The second group follows the same pattern and is read from the same single table row as the
     * first group.
     */
    private int m_AMOUNT_tractplant = 0;
    private int m_AMOUNT_locoplant = 0;
    private int m_AMOUNT_helicplant = 0;
    private int m_AMOUNT_aviaplant = 0;
    private int m_AMOUNT_plantspace = 0;
    private int m_BULDING_tractplant = 0;
    private int m_BULDING_locoplant = 0;
    private int m_BULDING_helicplant = 0;
    private int m_BULDING_aviaplant = 0;
    private int m_BULDING_plantspace = 0;
    private int m_TIME_BULDING_tractplant = 0;
    private int m_TIME_BULDING_locoplant = 0;
    private int m_TIME_BULDING_helicplant = 0;
    private int m_TIME_BULDING_aviaplant = 0;
    private int m_TIME_BULDING_plantspace = 0;
    private String m_TIME_START_tractplant = "";
    private String m_TIME_START_locoplant = "";
    private String m_TIME_START_helicplant = "";
    private String m_TIME_START_aviaplant = "";
    private String m_TIME_START_plantspace = "";

    /**
     * Null until getData runs; every getter subtracts these, so they rely on the constructor
     * having called getData.
     */
    private BigDecimal m_Potrebleno_instrplant;
    private BigDecimal m_Potrebleno_toolplant;
    private BigDecimal m_Potrebleno_carfactory;
    private BigDecimal m_Potrebleno_busplant;
    private BigDecimal m_Potrebleno_motoplant;
    private BigDecimal m_Potrebleno_tractplant;
    private BigDecimal m_Potrebleno_locoplant;
    private BigDecimal m_Potrebleno_helicplant;
    private BigDecimal m_Potrebleno_aviaplant;
    private BigDecimal m_Potrebleno_plantspace;

    /**
     * Also null until getData, which sets each one to count × factor × m_LEVEL_engineering.
     */
    private BigDecimal m_Proizvedeno_instrplant;
    private BigDecimal m_Proizvedeno_toolplant;
    private BigDecimal m_Proizvedeno_carfactory;
    private BigDecimal m_Proizvedeno_busplant;
    private BigDecimal m_Proizvedeno_motoplant;
    private BigDecimal m_Proizvedeno_tractplant;
    private BigDecimal m_Proizvedeno_locoplant;
    private BigDecimal m_Proizvedeno_helicplant;
    private BigDecimal m_Proizvedeno_aviaplant;
    private BigDecimal m_Proizvedeno_plantspace;

    /**
     * Fixed per-type values assigned in getData, never read from the database.
     */
    private float m_PLUSPLUS_instrplant;
    private float m_PLUSPLUS_toolplant;
    private float m_PLUSPLUS_carfactory;
    private float m_PLUSPLUS_busplant;
    private float m_PLUSPLUS_motoplant;
    private float m_PLUSPLUS_tractplant;
    private float m_PLUSPLUS_locoplant;
    private float m_PLUSPLUS_helicplant;
    private float m_PLUSPLUS_aviaplant;
    private float m_PLUSPLUS_plantspace;

    /**
     * Shared helper obtained through getInstance; each loader below opens its own query on it.
     */
    private DBHelper m_DBHelper;
    private StartData m_StartData = null;

    /**
     * Current population, compared against StartData.GetPopulation() when consumption is scaled.
     */
    private BigDecimal m_POPULATION;

    /**
     * The four calls run in a fixed order. Counts come first, then trade values and the level
     * multiplier, and getData last, because getData multiplies by m_LEVEL_engineering and adds the
     * m_Trade_* values.
     */
    public Engineering(Context context, BigDecimal POPULATION){
        m_POPULATION = POPULATION;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        // The m_Trade_* and m_LEVEL_engineering initializers sit lower in the class, but Java runs
        // every field initializer before the constructor body. So if a table is empty, getData
        // still sees zero trade values and a level of 1.0.
        getData();
    }

    /**
     * Fills all twenty BigDecimal figures and the PLUSPLUS constants. Each type repeats one
     * pattern: production from its count, then consumption from population and the m_VVP ratio
     * plus its trade value.
     */
    private void getData(){
        //Mashine
        m_PLUSPLUS_instrplant = 48;
        m_PLUSPLUS_toolplant = 20;
        m_PLUSPLUS_carfactory = 201;
        m_PLUSPLUS_busplant = 64;
        m_PLUSPLUS_motoplant = 9;

        //General Machine Engineering
        m_PLUSPLUS_tractplant = 92;
        m_PLUSPLUS_locoplant = 3638;
        m_PLUSPLUS_helicplant = 12;
        m_PLUSPLUS_aviaplant = 1027;
        m_PLUSPLUS_plantspace = 126027;

        //Mashine
        //ПРОИЗВЕДЕНО
        //instrplant
        m_Proizvedeno_instrplant = new BigDecimal(String.valueOf(m_AMOUNT_instrplant));
        // Building the factor from a string keeps every digit. For example, 7 plants give
        // 1549.99999999999999999999999999999 rather than a round 1550.
        m_Proizvedeno_instrplant = m_Proizvedeno_instrplant.multiply(new BigDecimal("221.42857142857142857142857142857"));
        // Float.toString gives the short decimal text of the level. A level of 5 becomes 2.0, so
        // the value doubles, and with no science row it stays 1.0 and leaves the product
        // unchanged.
        m_Proizvedeno_instrplant = m_Proizvedeno_instrplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //toolplant
        m_Proizvedeno_toolplant = new BigDecimal(String.valueOf(m_AMOUNT_toolplant));
        // Worked case: 10 toolplants × 7.5 × a level of 2.0 gives 150.0 produced.
        m_Proizvedeno_toolplant = m_Proizvedeno_toolplant.multiply(new BigDecimal("7.5"));
        m_Proizvedeno_toolplant = m_Proizvedeno_toolplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //carfactory
        m_Proizvedeno_carfactory = new BigDecimal(String.valueOf(m_AMOUNT_carfactory));
        m_Proizvedeno_carfactory = m_Proizvedeno_carfactory.multiply(new BigDecimal("3.2"));
        m_Proizvedeno_carfactory = m_Proizvedeno_carfactory.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //busplant
        m_Proizvedeno_busplant = new BigDecimal(String.valueOf(m_AMOUNT_busplant));
        m_Proizvedeno_busplant = m_Proizvedeno_busplant.multiply(new BigDecimal("0.14"));
        m_Proizvedeno_busplant = m_Proizvedeno_busplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //motoplant
        m_Proizvedeno_motoplant = new BigDecimal(String.valueOf(m_AMOUNT_motoplant));
        m_Proizvedeno_motoplant = m_Proizvedeno_motoplant.multiply(new BigDecimal("1"));
        m_Proizvedeno_motoplant = m_Proizvedeno_motoplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));

        //POTREBLENO
        //instrplant
        float land = 1540f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_instrplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        // The 4 here is the legacy ROUND_HALF_UP rounding mode, not a scale: the quotient keeps
        // the scale of the product. Example: if m_POPULATION equals the starting population and
        // land is 1540.0, the result is 1540.0. A starting population of zero makes divide throw
        // ArithmeticException.
        m_Potrebleno_instrplant = m_Potrebleno_instrplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // The trade value from economicpotrebleniye is added on top. Because consumption grows
        // with it, a larger trade value lowers the surplus the getter returns.
        m_Potrebleno_instrplant = m_Potrebleno_instrplant.add(m_Trade_instrplant);
        //toolplant
        land = 5.55f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_toolplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_toolplant = m_Potrebleno_toolplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_toolplant = m_Potrebleno_toolplant.add(m_Trade_toolplant);
        //carfactory
        land = 16f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_carfactory = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_carfactory = m_Potrebleno_carfactory.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_carfactory = m_Potrebleno_carfactory.add(m_Trade_carfactory);
        //busplant
        land = 1.8f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_busplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_busplant = m_Potrebleno_busplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_busplant = m_Potrebleno_busplant.add(m_Trade_busplant);
        //motoplant
        land = 1f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_motoplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_motoplant = m_Potrebleno_motoplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_motoplant = m_Potrebleno_motoplant.add(m_Trade_motoplant);

        //General Machine Engineering
        //tractplant. ПРОИЗВЕДЕНО
        m_Proizvedeno_tractplant = new BigDecimal(String.valueOf(m_AMOUNT_tractplant));
        m_Proizvedeno_tractplant = m_Proizvedeno_tractplant.multiply(new BigDecimal("0.83"));
        m_Proizvedeno_tractplant = m_Proizvedeno_tractplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //ПОТРЕБЛЕНО
        land = 3.29f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_tractplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_tractplant = m_Potrebleno_tractplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_tractplant = m_Potrebleno_tractplant.add(m_Trade_tractplant);
        //locoplant. ПРОИЗВЕДЕНО
        m_Proizvedeno_locoplant = new BigDecimal(String.valueOf(m_AMOUNT_locoplant));
        m_Proizvedeno_locoplant = m_Proizvedeno_locoplant.multiply(new BigDecimal("0.08"));
        m_Proizvedeno_locoplant = m_Proizvedeno_locoplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //ПОТРЕБЛЕНО
        land = 0.16f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_locoplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_locoplant = m_Potrebleno_locoplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_locoplant = m_Potrebleno_locoplant.add(m_Trade_locoplant);
        //helicplant. ПРОИЗВЕДЕНО
        m_Proizvedeno_helicplant = new BigDecimal(String.valueOf(m_AMOUNT_helicplant));
        m_Proizvedeno_helicplant = m_Proizvedeno_helicplant.multiply(new BigDecimal("0.001"));
        m_Proizvedeno_helicplant = m_Proizvedeno_helicplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //ПОТРЕБЛЕНО
        land = 0.001f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_helicplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_helicplant = m_Potrebleno_helicplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_helicplant = m_Potrebleno_helicplant.add(m_Trade_helicplant);
        //aviaplant. ПРОИЗВЕДЕНО
        m_Proizvedeno_aviaplant = new BigDecimal(String.valueOf(m_AMOUNT_aviaplant));
        m_Proizvedeno_aviaplant = m_Proizvedeno_aviaplant.multiply(new BigDecimal("0.005"));
        m_Proizvedeno_aviaplant = m_Proizvedeno_aviaplant.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //ПОТРЕБЛЕНО
        land = 0.01f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_aviaplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_aviaplant = m_Potrebleno_aviaplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_aviaplant = m_Potrebleno_aviaplant.add(m_Trade_aviaplant);
        //plantspace
        //ПРОИЗВЕДЕНО
        m_Proizvedeno_plantspace = new BigDecimal(String.valueOf(m_AMOUNT_plantspace));
        // Worked case: 1000 plantspace units × 0.001 × 1.0 give 1.000 produced.
        m_Proizvedeno_plantspace = m_Proizvedeno_plantspace.multiply(new BigDecimal("0.001"));
        m_Proizvedeno_plantspace = m_Proizvedeno_plantspace.multiply(new BigDecimal(Float.toString(m_LEVEL_engineering)));
        //ПОТРЕБЛЕНО
        land = 0.001f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_plantspace = m_POPULATION.multiply(new BigDecimal(String.valueOf(land)));
        m_Potrebleno_plantspace = m_Potrebleno_plantspace.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_plantspace = m_Potrebleno_plantspace.add(m_Trade_plantspace);
    }

    /**
     * Loads counts, building fields, start strings and building times from the first row of
     * engineeringindustry only. Any further rows are ignored.
     */
    private void getDataFromBD(){
        // A query with every argument null selects all columns and all rows of the table.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("engineeringindustry", null, null, null, null, null, null);
        if(cursor != null){
            // On an empty table the body is skipped and every field keeps its declared default of
            // 0 or "".
            if(cursor.getCount() > 0) if(cursor.moveToFirst()){
                // Logs at error level each time a row is found, even though this is the normal
                // path.
                Log.e(TAG, "CURSOR");
                //Machine Engineering
                m_AMOUNT_instrplant = cursor.getInt(cursor.getColumnIndex("amountinstrplant"));
                m_AMOUNT_toolplant = cursor.getInt(cursor.getColumnIndex("amounttoolplant"));
                m_AMOUNT_carfactory = cursor.getInt(cursor.getColumnIndex("amountcarfactory"));
                m_AMOUNT_busplant = cursor.getInt(cursor.getColumnIndex("amountbusplant"));
                m_AMOUNT_motoplant = cursor.getInt(cursor.getColumnIndex("amountmotoplant"));
                m_BULDING_instrplant = cursor.getInt(cursor.getColumnIndex("buildinginstrplant"));
                m_BULDING_toolplant = cursor.getInt(cursor.getColumnIndex("buildingtoolplant"));
                m_BULDING_carfactory = cursor.getInt(cursor.getColumnIndex("buildingcarfactory"));
                m_BULDING_busplant = cursor.getInt(cursor.getColumnIndex("buildingbusplant"));
                m_BULDING_motoplant = cursor.getInt(cursor.getColumnIndex("buildingmotoplant"));
                m_TIME_START_instrplant = cursor.getString(cursor.getColumnIndex("timeinstrplant"));
                m_TIME_START_toolplant = cursor.getString(cursor.getColumnIndex("timetoolplant"));
                m_TIME_START_carfactory = cursor.getString(cursor.getColumnIndex("timecarfactory"));
                m_TIME_START_busplant = cursor.getString(cursor.getColumnIndex("timebusplant"));
                m_TIME_START_motoplant = cursor.getString(cursor.getColumnIndex("timemotoplant"));
                m_TIME_BULDING_instrplant = cursor.getInt(cursor.getColumnIndex("timebuildinginstrplant"));
                m_TIME_BULDING_toolplant = cursor.getInt(cursor.getColumnIndex("timebuildingtoolplant"));
                m_TIME_BULDING_carfactory = cursor.getInt(cursor.getColumnIndex("timebuildingcarfactory"));
                m_TIME_BULDING_busplant = cursor.getInt(cursor.getColumnIndex("timebuildingbusplant"));
                m_TIME_BULDING_motoplant = cursor.getInt(cursor.getColumnIndex("timebuildingmotoplant"));

                //GeneralMachineEngineering
                m_AMOUNT_tractplant = cursor.getInt(cursor.getColumnIndex("amounttractplant"));
                m_AMOUNT_locoplant = cursor.getInt(cursor.getColumnIndex("amountlocoplant"));
                m_AMOUNT_helicplant = cursor.getInt(cursor.getColumnIndex("amounthelicplant"));
                m_AMOUNT_aviaplant = cursor.getInt(cursor.getColumnIndex("amountaviaplant"));
                m_AMOUNT_plantspace = cursor.getInt(cursor.getColumnIndex("amountplantspace"));
                m_BULDING_tractplant = cursor.getInt(cursor.getColumnIndex("buildingtractplant"));
                m_BULDING_locoplant = cursor.getInt(cursor.getColumnIndex("buildinglocoplant"));
                m_BULDING_helicplant = cursor.getInt(cursor.getColumnIndex("buildinghelicplant"));
                m_BULDING_aviaplant = cursor.getInt(cursor.getColumnIndex("buildingaviaplant"));
                m_BULDING_plantspace = cursor.getInt(cursor.getColumnIndex("buildingplantspace"));
                m_TIME_START_tractplant = cursor.getString(cursor.getColumnIndex("timetractplant"));
                m_TIME_START_locoplant = cursor.getString(cursor.getColumnIndex("timelocoplant"));
                m_TIME_START_helicplant = cursor.getString(cursor.getColumnIndex("timehelicplant"));
                m_TIME_START_aviaplant = cursor.getString(cursor.getColumnIndex("timeaviaplant"));
                m_TIME_START_plantspace = cursor.getString(cursor.getColumnIndex("timeplantspace"));
                m_TIME_BULDING_tractplant = cursor.getInt(cursor.getColumnIndex("timebuildingtractplant"));
                m_TIME_BULDING_locoplant = cursor.getInt(cursor.getColumnIndex("timebuildinglocoplant"));
                m_TIME_BULDING_helicplant = cursor.getInt(cursor.getColumnIndex("timebuildinghelicplant"));
                m_TIME_BULDING_aviaplant = cursor.getInt(cursor.getColumnIndex("timebuildingaviaplant"));
                m_TIME_BULDING_plantspace = cursor.getInt(cursor.getColumnIndex("timebuildingplantspace"));
            }
            // Runs whether or not a row was read, so the cursor is released on the empty-table
            // path too.
            cursor.close();
        }
    }

    /**
     * Zero defaults used by getData when economicpotrebleniye is empty. They are set before the
     * constructor body runs.
     */
    private BigDecimal m_Trade_instrplant = new BigDecimal("0");
    private BigDecimal m_Trade_toolplant = new BigDecimal("0");
    private BigDecimal m_Trade_carfactory = new BigDecimal("0");
    private BigDecimal m_Trade_busplant = new BigDecimal("0");
    private BigDecimal m_Trade_motoplant = new BigDecimal("0");
    private BigDecimal m_Trade_tractplant = new BigDecimal("0");
    private BigDecimal m_Trade_locoplant = new BigDecimal("0");
    private BigDecimal m_Trade_helicplant = new BigDecimal("0");
    private BigDecimal m_Trade_aviaplant = new BigDecimal("0");
    private BigDecimal m_Trade_plantspace = new BigDecimal("0");

    /**
     * Reads one float per plant type from the first row of economicpotrebleniye into the m_Trade_*
     * fields that getData adds to consumption.
     */
    private void getTrade(){
        Cursor cursor = m_DBHelper.getWritableDatabase().query("economicpotrebleniye", null, null, null, null, null, null);
        if(cursor != null){
            if(cursor.getCount() > 0) if(cursor.moveToFirst()){
                // Going through String.valueOf uses the float's short decimal text: 0.1f becomes
                // exactly 0.1 instead of the long binary expansion new BigDecimal(float) would
                // give.
                m_Trade_instrplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("instrplant"))));
                m_Trade_toolplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("toolplant"))));
                m_Trade_carfactory = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("carfactory"))));
                m_Trade_busplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("busplant"))));
                m_Trade_motoplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("motoplant"))));
                m_Trade_tractplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("tractplant"))));
                m_Trade_locoplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("locoplant"))));
                m_Trade_helicplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("helicplant"))));
                m_Trade_aviaplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("aviaplant"))));
                m_Trade_plantspace = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("plantspace"))));
            }
            cursor.close();
        }
    }

    /**
     * Multiplier applied to every production figure; it stays 1.0 when sciencesecond has no rows.
     */
    private float m_LEVEL_engineering = 1.0f;

    /**
     * Turns the integer levelengineering column from the first sciencesecond row into a production
     * multiplier.
     */
    private void GetScienceResearche(){
        Cursor cursorsecond = m_DBHelper.getWritableDatabase().query("sciencesecond", null, null, null, null, null, null);
        if(cursorsecond != null){
            if(cursorsecond.getCount() > 0){
                if(cursorsecond.moveToFirst()){
                    // The integer is first stored in the float field, and the next line overwrites
                    // it with the multiplier.
                    m_LEVEL_engineering = cursorsecond.getInt(cursorsecond.getColumnIndex("levelengineering"));
                    // Each level adds 0.2: level 0 gives 1.0, and level 5 gives 1 + 5 × 0.2 = 2.0,
                    // which doubles every production figure.
                    m_LEVEL_engineering = 1f + m_LEVEL_engineering * 0.2f;
                }
            }
            cursorsecond.close();
        }
    }



    //Engineering
    public final int m_COST_ONE_instrplant = 80;
    /**
     * These are instance constants, unlike the static m_COST_* values above, so reading them needs
     * an Engineering object.
     */
    public final int m_COST_ONE_toolplant = 10000;
    public final int m_COST_ONE_carfactory = 23000;
    public final int m_COST_ONE_busplant = 168000;
    public final int m_COST_ONE_motoplant = 3500;

    //GeneralMachineEngineering
    public final int m_COST_ONE_tractplant = 40500;
    public final int m_COST_ONE_locoplant = 1660000;
    public final int m_COST_ONE_helicplant = 940000;
    public final int m_COST_ONE_aviaplant = 75000000;
    public final int m_COST_ONE_plantspace = 46000000;


    //Engineering
    public float getProduction_instrplant(){
        // Surplus is produced minus consumed. Example: 150.0 produced against 120.0 consumed
        // returns 30.0.
        BigDecimal smallest = m_Proizvedeno_instrplant.subtract(m_Potrebleno_instrplant);
        // A zero or negative difference returns 0, so a shortfall never shows up as a negative
        // value. For example, 75.0 produced against 80.0 consumed returns 0.
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_toolplant(){
        BigDecimal smallest = m_Proizvedeno_toolplant.subtract(m_Potrebleno_toolplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_carfactory(){
        BigDecimal smallest = m_Proizvedeno_carfactory.subtract(m_Potrebleno_carfactory);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_busplant(){
        BigDecimal smallest = m_Proizvedeno_busplant.subtract(m_Potrebleno_busplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_motoplant(){
        BigDecimal smallest = m_Proizvedeno_motoplant.subtract(m_Potrebleno_motoplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    //GeneralMachineEngineering
    public float getProduction_tractplant(){
        // The general-group getters repeat the same subtract-and-clamp, each on its own pair of
        // fields.
        BigDecimal smallest = m_Proizvedeno_tractplant.subtract(m_Potrebleno_tractplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_locoplant(){
        BigDecimal smallest = m_Proizvedeno_locoplant.subtract(m_Potrebleno_locoplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_helicplant(){
        BigDecimal smallest = m_Proizvedeno_helicplant.subtract(m_Potrebleno_helicplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_aviaplant(){
        BigDecimal smallest = m_Proizvedeno_aviaplant.subtract(m_Potrebleno_aviaplant);
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
    public float getProduction_plantspace(){
        BigDecimal smallest = m_Proizvedeno_plantspace.subtract(m_Potrebleno_plantspace);
        // floatValue can lose precision on large BigDecimal surpluses; the clamp only ever
        // replaces negative or zero results.
        return  smallest.compareTo(BigDecimal.ZERO) > 0 ? smallest.floatValue() : 0;
    }
}
