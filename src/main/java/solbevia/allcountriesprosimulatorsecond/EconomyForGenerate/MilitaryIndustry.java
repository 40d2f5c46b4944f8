/*
 * Models how much of each of ten military goods is produced and consumed, and reports the surplus
 * of each. The constructor reads the first row of three tables: counts and build data from
 * "militaryindustry", trade amounts from "economicpotrebleniye", and a research level from
 * "sciencesecond". It then fixes, for each item, a produced amount (count × fixed factor ×
 * research multiplier) and a consumed amount (population share × a ratio of two
 * MyApplication.m_VVP entries × a per-item factor, plus trade). Nothing is recomputed after
 * construction, so the getProduction_ getters return values fixed at that moment, and seeing later
 * database changes needs a new instance.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyForGenerate;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

public class MilitaryIndustry
{
    /**
     * Tag for the Log call in getDataFromBD.
     */
    private final String TAG = "MilitaryIndustry";

    private StartData m_StartData;
    private DBHelper m_DBHelper;

    /**
     * Counts read from the militaryindustry row; they stay 0 when that table is empty, which makes
     * every produced amount zero.
     */
    private int m_AMOUNT_car = 0;
    private int m_AMOUNT_pistols = 0;
    private int m_AMOUNT_automata = 0;
    private int m_AMOUNT_pzrk = 0;
    private int m_AMOUNT_ptur = 0;

    private int m_BULDING_car = 0;
    private int m_BULDING_pistols = 0;
    private int m_BULDING_automata = 0;
    private int m_BULDING_pzrk = 0;
    private int m_BULDING_ptur = 0;

    private int m_TIME_BULDING_car = 0;
    private int m_TIME_BULDING_pistols = 0;
    private int m_TIME_BULDING_automata = 0;
    private int m_TIME_BULDING_pzrk = 0;
    private int m_TIME_BULDING_ptur = 0;

    private String m_TIME_START_car = "";
    private String m_TIME_START_pistols = "";
    private String m_TIME_START_automata = "";
    private String m_TIME_START_pzrk = "";
    private String m_TIME_START_ptur = "";

    /**
     * Static, so other classes can read these prices without building an instance, which would
     * query the database.
     */
    public static final int m_COST_car = 57000;
    public static final int m_COST_pistols = 180;
    public static final int m_COST_automata = 540;
    public static final int m_COST_pzrk = 3600;
    public static final int m_COST_ptur = 900;

    private float m_PLUSPLUS_car;
    private float m_PLUSPLUS_pistols;
    private float m_PLUSPLUS_automata;
    private float m_PLUSPLUS_pzrk;
    private float m_PLUSPLUS_ptur;

    /**
     * Produced amounts, set in getData as count × fixed per-item factor ×
     * m_LEVEL_militaryindustry.
     */
    private BigDecimal m_Proizvedeno_car;
    private BigDecimal m_Proizvedeno_pistols;
    private BigDecimal m_Proizvedeno_automata;
    private BigDecimal m_Proizvedeno_pzrk;
    private BigDecimal m_Proizvedeno_ptur;

    /**
     * Consumed amounts, set in getData; each already includes the matching m_Trade_ value.
     */
    private BigDecimal m_Potrebleno_car;
    private BigDecimal m_Potrebleno_pistols;
    private BigDecimal m_Potrebleno_automata;
    private BigDecimal m_Potrebleno_pzrk;
    private BigDecimal m_Potrebleno_ptur;

    private int m_AMOUNT_armvehicles = 0;
    private int m_AMOUNT_armored = 0;
    private int m_AMOUNT_tank = 0;
    private int m_AMOUNT_fighters = 0;
    private int m_AMOUNT_avia = 0;

    private int m_BULDING_armvehicles = 0;
    private int m_BULDING_armored = 0;
    private int m_BULDING_tank = 0;
    private int m_BULDING_fighters = 0;
    private int m_BULDING_avia = 0;

    private int m_TIME_BULDING_armvehicles = 0;
    private int m_TIME_BULDING_armored = 0;
    private int m_TIME_BULDING_tank = 0;
    private int m_TIME_BULDING_fighters = 0;
    private int m_TIME_BULDING_avia = 0;

    private String m_TIME_START_armvehicles = "";
    private String m_TIME_START_armored = "";
    private String m_TIME_START_tank = "";
    private String m_TIME_START_fighters = "";
    private String m_TIME_START_avia = "";

    public final static int m_COST_armvehicles = 22100;
    public final static int m_COST_armored = 90000;
    public final static int m_COST_tank = 900000;
    public final static int m_COST_fighters = 7200000;
    public final static int m_COST_avia = 200000;

    /**
     * Unlike the m_COST_ constants above, these are instance fields, so reading them needs a
     * MilitaryIndustry object.
     */
    public final int m_COST_ONE_car = 50;
    public final int m_COST_ONE_pistols = 1;
    public final int m_COST_ONE_automata = 1;
    public final int m_COST_ONE_pzrk = 180;
    public final int m_COST_ONE_ptur = 15;
    public final int m_COST_ONE_armvehicles = 553;
    public final int m_COST_ONE_armored = 3000;
    public final int m_COST_ONE_tank = 12200;
    public final int m_COST_ONE_fighters = 300000;
    public final int m_COST_ONE_avia = 50000;

    private float m_PLUSPLUS_armvehicles;
    private float m_PLUSPLUS_armored;
    private float m_PLUSPLUS_tank;
    private float m_PLUSPLUS_fighters;
    private float m_PLUSPLUS_avia;

    private BigDecimal m_Proizvedeno_armvehicles;
    private BigDecimal m_Proizvedeno_armored;
    private BigDecimal m_Proizvedeno_tank;
    private BigDecimal m_Proizvedeno_fighters;
    private BigDecimal m_Proizvedeno_avia;

    private BigDecimal m_Potrebleno_armvehicles;
    private BigDecimal m_Potrebleno_armored;
    private BigDecimal m_Potrebleno_tank;
    private BigDecimal m_Potrebleno_fighters;
    private BigDecimal m_Potrebleno_avia;

    /**
     * Trade amounts added on top of consumption; the constructor zeroes them first so they still
     * hold a value when economicpotrebleniye has no row.
     */
    private BigDecimal m_Trade_car;
    private BigDecimal m_Trade_pistols;
    private BigDecimal m_Trade_automata;
    private BigDecimal m_Trade_pzrk;
    private BigDecimal m_Trade_ptur;

    private BigDecimal m_Trade_armvehicles;
    private BigDecimal m_Trade_armored;
    private BigDecimal m_Trade_tank;
    private BigDecimal m_Trade_fighters;
    private BigDecimal m_Trade_avia;

    /**
     * Multiplied into every consumption figure and then divided by StartData.GetPopulation(), so
     * equal values make that population ratio 1.
     */
    private BigDecimal m_POPULATION;
    /**
     * Research multiplier; the default 1 leaves production unscaled when sciencesecond has no row.
     */
    private float m_LEVEL_militaryindustry = 1;

    /**
     * Order matters: getData reads the counts, trade amounts and research multiplier, so the three
     * loaders must run before it. The trade fields are zeroed first because getTrade only
     * overwrites them when its table has a row. All database reads happen here, on the calling
     * thread.
     */
    public MilitaryIndustry(Context ctx, BigDecimal population) {

        m_Trade_car = new BigDecimal("0");
        m_Trade_pistols = new BigDecimal("0");
        m_Trade_automata = new BigDecimal("0");
        m_Trade_pzrk = new BigDecimal("0");
        m_Trade_ptur = new BigDecimal("0");
        m_Trade_armvehicles = new BigDecimal("0");
        m_Trade_armored = new BigDecimal("0");
        m_Trade_tank = new BigDecimal("0");
        m_Trade_fighters = new BigDecimal("0");
        m_Trade_avia = new BigDecimal("0");

        m_POPULATION = population;
        m_DBHelper = DBHelper.getInstance(ctx);
        // Supplies the id that selects this country's m_VVP entry and the population divisor used
        // in getData.
        m_StartData = new StartData(ctx);

        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    // ЗАГРУЖАЕМ ЗНАЧЕНИЯ НОВЫХ НАУЧНЫХ УЛУЧШЕНИЙ ДЛЯ РАСЧЕТА ПРОИЗВОДСТВА
    private void GetScienceResearche()
    {
        // Reads every column of every row, but only the first row is used.
        Cursor c =  m_DBHelper.getWritableDatabase().query("sciencesecond", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                m_LEVEL_militaryindustry = c.getInt(c.getColumnIndex("levelmilitaryindustry"));
                // Example: a stored level of 3 gives 3 × 0.2 + 1 = 1.6; level 0 gives 1.0, leaving
                // output unchanged.
                m_LEVEL_militaryindustry = (m_LEVEL_militaryindustry * 0.2F) + 1;
            }
        }
        // Closed whether or not a row was found, so an empty result does not leave the cursor
        // open.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Each item follows one pattern with two item-specific factors: one scales the count into
     * output, the other scales the m_VVP ratio into demand.
     */
    private void getData() {

        m_PLUSPLUS_car = 78.0F;
        m_PLUSPLUS_pistols = 0.0F;
        m_PLUSPLUS_automata = 0.0F;
        m_PLUSPLUS_pzrk = 4.0F;
        m_PLUSPLUS_ptur = 1.0F;
        m_PLUSPLUS_armvehicles = 30.0F;
        m_PLUSPLUS_armored = 123.0F;
        m_PLUSPLUS_tank = 1232.0F;
        m_PLUSPLUS_fighters = 9863.0F;
        m_PLUSPLUS_avia = 273.0F;

        // РАСЧИТЫВАЕМ СКОЛЬКО ПРОИЗВОДИМ - ЭТО ПРОСТО. 
        m_Proizvedeno_car = new BigDecimal(String.valueOf(m_AMOUNT_car));
        // Exact BigDecimal multiplication, so the long factor carries its full scale into the
        // result. Example: 10 cars at level 1.6 give 10 × 0.5666… × 1.6 ≈ 9.0667.
        m_Proizvedeno_car = m_Proizvedeno_car.multiply(new BigDecimal("0.56666666666666666666666666666667"));
        // Float.toString yields the float's short decimal form, so 1.6F becomes exactly 1.6; new
        // BigDecimal(float) would carry the binary expansion 1.60000002384….
        m_Proizvedeno_car = m_Proizvedeno_car.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));


        // А ВОТ СКОЛЬКО НАМ НУЖНО БОЕПРИПАСОВ И А
        // ЭТО УЖЕТК ТОЧНО ТРУДНО
        float proizvodstvo_one = ((MyApplication.m_VVP[m_StartData.GetId()] * 1.7F) / MyApplication.m_VVP[140]);
        // String.valueOf keeps the float's short decimal form, as with the level above.
        m_Potrebleno_car = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_one)));
        // In divide(BigDecimal, int) the 4 is the rounding mode ROUND_HALF_UP, not a scale; the
        // quotient keeps the scale of the product above. Example: population 2,000,000 against
        // StartData's 1,000,000 with ratio 0.85 gives 1,700,000.00 / 1,000,000 = 1.70. A zero
        // StartData population throws ArithmeticException.
        m_Potrebleno_car = m_Potrebleno_car.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Trade raises demand, so it lowers the surplus getProduction_car reports.
        m_Potrebleno_car = m_Potrebleno_car.add(m_Trade_car);


        m_Proizvedeno_pistols = new BigDecimal(String.valueOf(m_AMOUNT_pistols));
        // Example: 100 pistols at level 1 give 100 × 0.2 = 20.
        m_Proizvedeno_pistols = m_Proizvedeno_pistols.multiply(new BigDecimal("0.2"));
        m_Proizvedeno_pistols = m_Proizvedeno_pistols.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Same ratio as for cars with factor 0.6; entries 50 and 100 give 0.3.
        float proizvodstvo_two = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.6F) / MyApplication.m_VVP[140]);
        m_Potrebleno_pistols = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_two)));
        m_Potrebleno_pistols = m_Potrebleno_pistols.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_pistols = m_Potrebleno_pistols.add(m_Trade_pistols);


        // Automata factor 0.3: 100 units at level 1.6 give 48.
        m_Proizvedeno_automata = new BigDecimal(String.valueOf(m_AMOUNT_automata));
        m_Proizvedeno_automata = m_Proizvedeno_automata.multiply(new BigDecimal("0.3"));
        m_Proizvedeno_automata = m_Proizvedeno_automata.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.9, half a unit below the car factor's 1.7 times ratio logic, applied the
        // same way.
        float proizvodstvo_three = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.9F) / MyApplication.m_VVP[140]);
        m_Potrebleno_automata = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_three)));
        m_Potrebleno_automata = m_Potrebleno_automata.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_automata = m_Potrebleno_automata.add(m_Trade_automata);


        // Factor 0.01: 200 units at level 1 give 2.
        m_Proizvedeno_pzrk = new BigDecimal(String.valueOf(m_AMOUNT_pzrk));
        m_Proizvedeno_pzrk = m_Proizvedeno_pzrk.multiply(new BigDecimal("0.01"));
        m_Proizvedeno_pzrk = m_Proizvedeno_pzrk.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.01, then the same population division and trade addition as above.
        float proizvodstvo_four = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.01F) / MyApplication.m_VVP[140]);
        m_Potrebleno_pzrk = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_four)));
        m_Potrebleno_pzrk = m_Potrebleno_pzrk.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_pzrk = m_Potrebleno_pzrk.add(m_Trade_pzrk);


        // Factor 0.03: 100 units at level 1 give 3.
        m_Proizvedeno_ptur = new BigDecimal(String.valueOf(m_AMOUNT_ptur));
        m_Proizvedeno_ptur = m_Proizvedeno_ptur.multiply(new BigDecimal("0.03"));
        m_Proizvedeno_ptur = m_Proizvedeno_ptur.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.03 on the same m_VVP ratio.
        float proizvodstvo_five = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.03F) / MyApplication.m_VVP[140]);
        m_Potrebleno_ptur = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_five)));
        m_Potrebleno_ptur = m_Potrebleno_ptur.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_ptur = m_Potrebleno_ptur.add(m_Trade_ptur);



        // Factor 0.02: 50 units at level 1.2 give 1.2.
        m_Proizvedeno_armvehicles = new BigDecimal(String.valueOf(m_AMOUNT_armvehicles));
        m_Proizvedeno_armvehicles = m_Proizvedeno_armvehicles.multiply(new BigDecimal("0.02"));
        m_Proizvedeno_armvehicles = m_Proizvedeno_armvehicles.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.06, the same one the tank block uses below.
        float proizvodstvo_six = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.06F) / MyApplication.m_VVP[140]);
        m_Potrebleno_armvehicles = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_six)));
        m_Potrebleno_armvehicles = m_Potrebleno_armvehicles.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_armvehicles = m_Potrebleno_armvehicles.add(m_Trade_armvehicles);


        // Factor 0.01 applied to the armored count, as for pzrk.
        m_Proizvedeno_armored = new BigDecimal(String.valueOf(m_AMOUNT_armored));
        m_Proizvedeno_armored = m_Proizvedeno_armored.multiply(new BigDecimal("0.01"));
        m_Proizvedeno_armored = m_Proizvedeno_armored.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.016; entries 50 and 100 give 0.008.
        float proizvodstvo_seven = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.016F) / MyApplication.m_VVP[140]);
        m_Potrebleno_armored = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_seven)));
        m_Potrebleno_armored = m_Potrebleno_armored.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_armored = m_Potrebleno_armored.add(m_Trade_armored);


        // Factor 0.04: 25 tanks at level 1 give 1.
        m_Proizvedeno_tank = new BigDecimal(String.valueOf(m_AMOUNT_tank));
        m_Proizvedeno_tank = m_Proizvedeno_tank.multiply(new BigDecimal("0.04"));
        m_Proizvedeno_tank = m_Proizvedeno_tank.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.06, matching armvehicles, so both items get the same demand for one
        // population and ratio.
        float proizvodstvo_eigth = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.06F) / MyApplication.m_VVP[140]);
        m_Potrebleno_tank = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_eigth)));
        m_Potrebleno_tank = m_Potrebleno_tank.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_tank = m_Potrebleno_tank.add(m_Trade_tank);


        // Factor 0.012: 500 units at level 1 give 6.
        m_Proizvedeno_fighters = new BigDecimal(String.valueOf(m_AMOUNT_fighters));
        m_Proizvedeno_fighters = m_Proizvedeno_fighters.multiply(new BigDecimal("0.012"));
        m_Proizvedeno_fighters = m_Proizvedeno_fighters.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.001, the smallest of the ten.
        float proizvodstvo_nine = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.001F) / MyApplication.m_VVP[140]);
        m_Potrebleno_fighters = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_nine)));
        m_Potrebleno_fighters = m_Potrebleno_fighters.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_fighters = m_Potrebleno_fighters.add(m_Trade_fighters);


        // Factor 0.002: 1,000 units at level 1 give 2.
        m_Proizvedeno_avia = new BigDecimal(String.valueOf(m_AMOUNT_avia));
        m_Proizvedeno_avia = m_Proizvedeno_avia.multiply(new BigDecimal("0.002"));
        m_Proizvedeno_avia = m_Proizvedeno_avia.multiply(new BigDecimal(Float.toString(m_LEVEL_militaryindustry)));

        // Demand factor 0.004; the avia trade amount is added after the same division.
        float proizvodstvo_ten = ((MyApplication.m_VVP[m_StartData.GetId()] * 0.004F) / MyApplication.m_VVP[140]);
        m_Potrebleno_avia = m_POPULATION.multiply(new BigDecimal(String.valueOf(proizvodstvo_ten)));
        m_Potrebleno_avia = m_Potrebleno_avia.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_avia = m_Potrebleno_avia.add((m_Trade_avia));
    }

    /**
     * Copies the first row of militaryindustry into the count, building and timing fields; later
     * rows are ignored, and an empty table leaves the defaults of 0 and empty strings.
     */
    private void getDataFromBD() {
        Cursor c =  m_DBHelper.getWritableDatabase().query("militaryindustry", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {

                // Logged at error level each time a row is found.
                Log.e(TAG, "CURSOR");

                // Column names must match the table exactly; getColumnIndex returns -1 for a name
                // it does not find.
                m_AMOUNT_car = c.getInt(c.getColumnIndex("amountcar"));
                m_AMOUNT_pistols = c.getInt(c.getColumnIndex("amountpistols"));
                m_AMOUNT_automata = c.getInt(c.getColumnIndex("amountautomata"));
                m_AMOUNT_pzrk = c.getInt(c.getColumnIndex("amountpzrk"));
                m_AMOUNT_ptur = c.getInt(c.getColumnIndex("amountptur"));

                m_BULDING_car = c.getInt(c.getColumnIndex("buildingcar"));
                m_BULDING_pistols = c.getInt(c.getColumnIndex("buildingpistols"));
                m_BULDING_automata = c.getInt(c.getColumnIndex("buildingautomata"));
                m_BULDING_pzrk = c.getInt(c.getColumnIndex("buildingpzrk"));
                m_BULDING_ptur = c.getInt(c.getColumnIndex("buildingptur"));

                // Start times are kept as the stored text; nothing here parses them.
                m_TIME_START_car = c.getString(c.getColumnIndex("timecar"));
                m_TIME_START_pistols = c.getString(c.getColumnIndex("timepistols"));
                m_TIME_START_automata = c.getString(c.getColumnIndex("timeautomata"));
                m_TIME_START_pzrk = c.getString(c.getColumnIndex("timepzrk"));
                m_TIME_START_ptur = c.getString(c.getColumnIndex("timeptur"));

                m_TIME_BULDING_car = c.getInt(c.getColumnIndex("timebuildingcar"));
                m_TIME_BULDING_pistols = c.getInt(c.getColumnIndex("timebuildingpistols"));
                m_TIME_BULDING_automata = c.getInt(c.getColumnIndex("timebuildingautomata"));
                m_TIME_BULDING_pzrk = c.getInt(c.getColumnIndex("timebuildingpzrk"));
                m_TIME_BULDING_ptur = c.getInt(c.getColumnIndex("timebuildingptur"));

                m_AMOUNT_armvehicles = c.getInt(c.getColumnIndex("amountarmvehicles"));
                m_AMOUNT_armored = c.getInt(c.getColumnIndex("amountarmored"));
                m_AMOUNT_tank = c.getInt(c.getColumnIndex("amounttank"));
                m_AMOUNT_fighters = c.getInt(c.getColumnIndex("amountfighters"));
                m_AMOUNT_avia = c.getInt(c.getColumnIndex("amountavia"));

                m_BULDING_armvehicles = c.getInt(c.getColumnIndex("buildingarmvehicles"));
                m_BULDING_armored = c.getInt(c.getColumnIndex("buildingarmored"));
                m_BULDING_tank = c.getInt(c.getColumnIndex("buildingtank"));
                m_BULDING_fighters = c.getInt(c.getColumnIndex("buildingfighters"));
                m_BULDING_avia = c.getInt(c.getColumnIndex("buildingavia"));

                m_TIME_START_armvehicles = c.getString(c.getColumnIndex("timearmvehicles"));
                m_TIME_START_armored = c.getString(c.getColumnIndex("timearmored"));
                m_TIME_START_tank = c.getString(c.getColumnIndex("timetank"));
                m_TIME_START_fighters = c.getString(c.getColumnIndex("timefighters"));
                m_TIME_START_avia = c.getString(c.getColumnIndex("timeavia"));

                m_TIME_BULDING_armvehicles = c.getInt(c.getColumnIndex("timebuildingarmvehicles"));
                m_TIME_BULDING_armored = c.getInt(c.getColumnIndex("timebuildingarmored"));
                m_TIME_BULDING_tank = c.getInt(c.getColumnIndex("timebuildingtank"));
                m_TIME_BULDING_fighters = c.getInt(c.getColumnIndex("timebuildingfighters"));
                m_TIME_BULDING_avia = c.getInt(c.getColumnIndex("timebuildingavia"));
            }
        }
        // Closed in both the found and empty cases.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Reads the first row of economicpotrebleniye as floats; an empty table leaves the zeros set
     * in the constructor.
     */
    private void getTrade() {
        Cursor c = m_DBHelper.getWritableDatabase().query("economicpotrebleniye", null, null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {

                // getFloat followed by String.valueOf keeps a stored 0.1 as 0.1 rather than its
                // binary expansion, but limits precision to float even if the column holds more.
                m_Trade_car = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("car"))));
                m_Trade_pistols = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("pistols"))));
                m_Trade_automata = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("automata"))));
                m_Trade_pzrk = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("pzrk"))));
                m_Trade_ptur = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("ptur"))));

                m_Trade_armvehicles = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("armvehicles"))));
                m_Trade_armored = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("armored"))));
                m_Trade_tank = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("tank"))));
                m_Trade_fighters = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("fighters"))));
                m_Trade_avia = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("avia"))));
            }
        }
        if (c != null) {
            c.close();
        }
    }

    // ВОТ ЭТИ ВСЕ БУДУТ ЧТОБЫ ЕЩЕ РАССОЧИТАТЬ ДОБАВОЧНОЕ ПРОИЗВОДСТВО
    // ОТНОСИТЕЛЬНО ТОГО СКОЛЬКО НАМ НУЖНО
    public float getProduction_car()
    {
        // Surplus from values fixed at construction. Example: produced 9.0667 against consumed
        // 1.70 plus trade 2 gives 5.3667; if consumption reached 12, the negative delta returns 0.
        BigDecimal DELTA = m_Proizvedeno_car.subtract(m_Potrebleno_car);
        // compareTo ignores scale, so a delta of 0.00 counts as zero and returns 0.
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            // floatValue can drop trailing digits of the long-scale BigDecimal.
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_pistols()
    {
        // Same clamp as cars: 20 produced against 0.3 consumed returns 19.7.
        BigDecimal DELTA = m_Proizvedeno_pistols.subtract(m_Potrebleno_pistols);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_automata()
    {
        // Returns 0 whenever automata demand plus trade meets or exceeds output.
        BigDecimal DELTA = m_Proizvedeno_automata.subtract(m_Potrebleno_automata);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_pzrk()
    {
        // With output 2 and demand 2.5 the delta is negative, so 0 is returned.
        BigDecimal DELTA = m_Proizvedeno_pzrk.subtract(m_Potrebleno_pzrk);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_ptur()
    {
        // Positive delta returned as float; anything else becomes 0.
        BigDecimal DELTA = m_Proizvedeno_ptur.subtract(m_Potrebleno_ptur);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_armvehicles()
    {
        // Same produced-minus-consumed clamp for armvehicles.
        BigDecimal DELTA = m_Proizvedeno_armvehicles.subtract(m_Potrebleno_armvehicles);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_armored()
    {
        // Same clamp for armored; trade above output always yields 0.
        BigDecimal DELTA = m_Proizvedeno_armored.subtract(m_Potrebleno_armored);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_tank()
    {
        // Same clamp for tanks: output 1 against demand 0.5 returns 0.5.
        BigDecimal DELTA = m_Proizvedeno_tank.subtract(m_Potrebleno_tank);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_fighters()
    {
        // Same clamp for fighters.
        BigDecimal DELTA = m_Proizvedeno_fighters.subtract(m_Potrebleno_fighters);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }

    public float getProduction_avia()
    {
        // Same clamp for avia; like the others it reflects only the state read at construction.
        BigDecimal DELTA = m_Proizvedeno_avia.subtract(m_Potrebleno_avia);
        if(DELTA.compareTo(BigDecimal.ZERO) > 0)
        {
            return DELTA.floatValue();
        }
        else
        {
            return 0;
        }
    }
}
