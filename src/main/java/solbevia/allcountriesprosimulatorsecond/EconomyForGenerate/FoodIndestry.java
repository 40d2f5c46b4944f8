/*
 * Works out, for ten building kinds, how much each produces beyond what the population uses. The
 * constructor reads building counts from the foodindustry table, trade amounts from
 * economicpotrebleniye and a research level from sciencesecond, then getData turns them into one
 * produced and one consumed BigDecimal per kind. Production is the count times a fixed per-unit
 * factor times the research multiplier. Consumption scales a per-kind coefficient by the ratio of
 * two m_VVP entries and by current against starting population, then adds trade. The
 * getProduction_ methods return each positive difference, so every figure is fixed once the
 * constructor finishes.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyForGenerate;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

/**
 * Each instance is a snapshot: the database is read once during construction, and nothing later
 * refreshes the stored values.
 */
public class FoodIndestry {

    /**
     * Log tag, used when getDataFromBD finds a row.
     */
    private final String TAG = "FoodIndestry";

    public static final int m_COST_bakery = 6250;
    public static final int m_COST_sugarplant = 201600;
    public static final int m_COST_cannery = 10400;
    public static final int m_COST_pastaplant = 16400;
    public static final int m_COST_dairy = 77840;
    public static final int m_COST_creamery = 28000;
    public static final int m_COST_winery = 1440000;
    public static final int m_COST_farm = 2400;
    public static final int m_COST_brewery = 240000;
    public static final int m_COST_cigplant = 970000;

    /**
     * Building counts for the first five kinds, copied from the foodindustry row; they stay 0 when
     * the table has no row, which makes production 0.
     */
    private int
            m_AMOUNT_bakery = 0,
            m_AMOUNT_sugarplant = 0,
            m_AMOUNT_cannery = 0,
            m_AMOUNT_pastaplant = 0,
            m_AMOUNT_dairy = 0;
    private int
            m_BULDING_bakery = 0,
            m_BULDING_sugarplant = 0,
            m_BULDING_cannery = 0,
            m_BULDING_pastaplant = 0,
            m_BULDING_dairy = 0;
    private int
            m_TIME_BULDING_bakery = 0,
            m_TIME_BULDING_sugarplant = 0,
            m_TIME_BULDING_cannery = 0,
            m_TIME_BULDING_pastaplant = 0,
            m_TIME_BULDING_dairy = 0;
    private String
            m_TIME_START_bakery = "",
            m_TIME_START_sugarplant = "",
            m_TIME_START_cannery = "",
            m_TIME_START_pastaplant = "",
            m_TIME_START_dairy = "";

    /**
     * Counts for the second five kinds, loaded and used the same way as the first group.
     */
    private int
            m_AMOUNT_creamery = 0,
            m_AMOUNT_winery = 0,
            m_AMOUNT_farm = 0,
            m_AMOUNT_brewery = 0,
            m_AMOUNT_cigplant = 0;
    private int
            m_BULDING_creamery = 0,
            m_BULDING_winery = 0,
            m_BULDING_farm = 0,
            m_BULDING_brewery = 0,
            m_BULDING_cigplant = 0;
    private int
            m_TIME_BULDING_creamery = 0,
            m_TIME_BULDING_winery = 0,
            m_TIME_BULDING_farm = 0,
            m_TIME_BULDING_brewery = 0,
            m_TIME_BULDING_cigplant = 0;
    private String
            m_TIME_START_creamery = "",
            m_TIME_START_winery = "",
            m_TIME_START_farm = "",
            m_TIME_START_brewery = "",
            m_TIME_START_cigplant = "";

    /**
     * Population passed in by the caller; it is the numerator of the population ratio in every
     * consumption figure.
     */
    private BigDecimal m_POPULATION;
    private DBHelper m_DBHelper;
    /**
     * Supplies the id that indexes m_VVP and the starting population that divides each consumption
     * figure.
     */
    private StartData m_StartData = null;

    /**
     * Trade amount per kind, added to consumption in getData; each stays zero when
     * economicpotrebleniye has no row.
     */
    private BigDecimal m_Trade_bakery = new BigDecimal("0");
    private BigDecimal m_Trade_sugarplant = new BigDecimal("0");
    private BigDecimal m_Trade_cannery = new BigDecimal("0");
    private BigDecimal m_Trade_pastaplant = new BigDecimal("0");
    private BigDecimal m_Trade_dairy = new BigDecimal("0");
    private BigDecimal m_Trade_creamery = new BigDecimal("0");
    private BigDecimal m_Trade_winery = new BigDecimal("0");
    private BigDecimal m_Trade_farm = new BigDecimal("0");
    private BigDecimal m_Trade_brewery = new BigDecimal("0");
    private BigDecimal m_Trade_cigplant = new BigDecimal("0");

    /**
     * The order of the calls matters: getData reads the counts, the trade values and
     * m_LEVEL_foodindestry, so the three loaders must run first, or it would compute with zero
     * counts, zero trade and a multiplier of 1.
     */
    public FoodIndestry(Context context, BigDecimal population) {
        m_POPULATION = population;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Reads only the first sciencesecond row and turns its integer level into a production
     * multiplier. With no row the field keeps its initializer of 1, which Java applies before the
     * constructor body runs even though the field is declared further down.
     */
    private void GetScienceResearche() {
        Cursor c = m_DBHelper.getWritableDatabase().query(
                "sciencesecond",
                null,
                null,
                null,
                null,
                null,
                null);
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // each research level adds 20% to production
                    m_LEVEL_foodindestry = c.getInt(c.getColumnIndex("levelfoodindestry"));
                    // The field first holds the raw level and is then overwritten with the
                    // multiplier: level 0 gives 1.0, level 5 gives 5 × 0.2 + 1 = 2.0.
                    m_LEVEL_foodindestry = m_LEVEL_foodindestry * 0.2f + 1;
                }
            }
        }
        // Closing after the checks releases the cursor whether or not a row was found.
        if (c != null)
            c.close();
    }

    /**
     * Copies the first foodindustry row into the per-kind fields; later rows are ignored, and an
     * empty result leaves every field at its initial value.
     */
    private void getDataFromBD() {
        Cursor c = m_DBHelper.getWritableDatabase().query(
                "foodindustry",
                null,
                null,
                null,
                null,
                null,
                null);
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Logs at error level each time a row is found.
                    Log.e(TAG, "CURSOR");
                    m_AMOUNT_bakery = c.getInt(c.getColumnIndex("amountbakery"));
                    m_AMOUNT_sugarplant = c.getInt(c.getColumnIndex("amountsugarplant"));
                    m_AMOUNT_cannery = c.getInt(c.getColumnIndex("amountcannery"));
                    m_AMOUNT_pastaplant = c.getInt(c.getColumnIndex("amountpastaplant"));
                    m_AMOUNT_dairy = c.getInt(c.getColumnIndex("amountdairy"));
                    m_BULDING_bakery = c.getInt(c.getColumnIndex("buildingbakery"));
                    m_BULDING_sugarplant = c.getInt(c.getColumnIndex("buildingsugarplant"));
                    m_BULDING_cannery = c.getInt(c.getColumnIndex("buildingcannery"));
                    m_BULDING_pastaplant = c.getInt(c.getColumnIndex("buildingpastaplant"));
                    m_BULDING_dairy = c.getInt(c.getColumnIndex("buildingdairy"));
                    m_TIME_START_bakery = c.getString(c.getColumnIndex("timebakery"));
                    m_TIME_START_sugarplant = c.getString(c.getColumnIndex("timesugarplant"));
                    m_TIME_START_cannery = c.getString(c.getColumnIndex("timecannery"));
                    m_TIME_START_pastaplant = c.getString(c.getColumnIndex("timepastaplant"));
                    m_TIME_START_dairy = c.getString(c.getColumnIndex("timedairy"));
                    m_TIME_BULDING_bakery = c.getInt(c.getColumnIndex("timebuildingbakery"));
                    m_TIME_BULDING_sugarplant = c.getInt(c.getColumnIndex("timebuildingsugarplant"));
                    m_TIME_BULDING_cannery = c.getInt(c.getColumnIndex("timebuildingcannery"));
                    m_TIME_BULDING_pastaplant = c.getInt(c.getColumnIndex("timebuildingpastaplant"));
                    m_TIME_BULDING_dairy = c.getInt(c.getColumnIndex("timebuildingdairy"));

                    m_AMOUNT_creamery = c.getInt(c.getColumnIndex("amountcreamery"));
                    m_AMOUNT_winery = c.getInt(c.getColumnIndex("amountwinery"));
                    m_AMOUNT_farm = c.getInt(c.getColumnIndex("amountfarm"));
                    m_AMOUNT_brewery = c.getInt(c.getColumnIndex("amountbrewery"));
                    m_AMOUNT_cigplant = c.getInt(c.getColumnIndex("amountcigplant"));
                    m_BULDING_creamery = c.getInt(c.getColumnIndex("buildingcreamery"));
                    m_BULDING_winery = c.getInt(c.getColumnIndex("buildingwinery"));
                    m_BULDING_farm = c.getInt(c.getColumnIndex("buildingfarm"));
                    m_BULDING_brewery = c.getInt(c.getColumnIndex("buildingbrewery"));
                    m_BULDING_cigplant = c.getInt(c.getColumnIndex("buildingcigplant"));
                    m_TIME_START_creamery = c.getString(c.getColumnIndex("timecreamery"));
                    m_TIME_START_winery = c.getString(c.getColumnIndex("timewinery"));
                    m_TIME_START_farm = c.getString(c.getColumnIndex("timefarm"));
                    m_TIME_START_brewery = c.getString(c.getColumnIndex("timebrewery"));
                    m_TIME_START_cigplant = c.getString(c.getColumnIndex("timecigplant"));
                    m_TIME_BULDING_creamery = c.getInt(c.getColumnIndex("timebuildingcreamery"));
                    m_TIME_BULDING_winery = c.getInt(c.getColumnIndex("timebuildingwinery"));
                    m_TIME_BULDING_farm = c.getInt(c.getColumnIndex("timebuildingfarm"));
                    m_TIME_BULDING_brewery = c.getInt(c.getColumnIndex("timebuildingbrewery"));
                    m_TIME_BULDING_cigplant = c.getInt(c.getColumnIndex("timebuildingcigplant"));
                }
            }
        }
        if (c != null)
            c.close();
    }

    public final int
            m_COST_ONE_bakery = 1000000,
            m_COST_ONE_sugarplant = 4200,
            m_COST_ONE_cannery = 4000,
            m_COST_ONE_pastaplant = 2000,
            m_COST_ONE_dairy = 1400000;
    public final int
            m_COST_ONE_creamery = 10000,
            m_COST_ONE_winery = 2400000,
            m_COST_ONE_farm = 2000,
            m_COST_ONE_brewery = 15000,
            m_COST_ONE_cigplant = 110000;

    /**
     * Reads the first economicpotrebleniye row, one float column per kind, into the m_Trade_
     * fields.
     */
    private void getTrade() {
        Cursor c = m_DBHelper.getWritableDatabase().query(
                "economicpotrebleniye",
                null,
                null,
                null,
                null,
                null,
                null);
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Going through String.valueOf keeps the float's short decimal form, so a
                    // stored 0.1 becomes BigDecimal 0.1 rather than the float's long exact binary
                    // expansion.
                    m_Trade_bakery = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("bakery"))));
                    m_Trade_sugarplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("sugarplant"))));
                    m_Trade_cannery = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("cannery"))));
                    m_Trade_pastaplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("pastaplant"))));
                    m_Trade_dairy = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("dairy"))));
                    m_Trade_creamery = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("creamery"))));
                    m_Trade_winery = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("winery"))));
                    m_Trade_farm = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("farm"))));
                    m_Trade_brewery = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("brewery"))));
                    m_Trade_cigplant = new BigDecimal(String.valueOf(c.getFloat(c.getColumnIndex("cigplant"))));
                }
            }
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * Produced amount per kind, assigned only in getData; the getProduction_ methods rely on the
     * constructor having run getData.
     */
    private BigDecimal m_Proizvedeno_bakery;
    private BigDecimal m_Proizvedeno_sugarplant;
    private BigDecimal m_Proizvedeno_cannery;
    private BigDecimal m_Proizvedeno_pastaplant;
    private BigDecimal m_Proizvedeno_dairy;
    private BigDecimal m_Proizvedeno_creamery;
    private BigDecimal m_Proizvedeno_winery;
    private BigDecimal m_Proizvedeno_farm;
    private BigDecimal m_Proizvedeno_brewery;
    private BigDecimal m_Proizvedeno_cigplant;

    /**
     * Consumed amount per kind, domestic demand plus trade, assigned only in getData.
     */
    private BigDecimal m_Potrebleno_bakery;
    private BigDecimal m_Potrebleno_sugarplant;
    private BigDecimal m_Potrebleno_cannery;
    private BigDecimal m_Potrebleno_pastaplant;
    private BigDecimal m_Potrebleno_dairy;
    private BigDecimal m_Potrebleno_creamery;
    private BigDecimal m_Potrebleno_winery;
    private BigDecimal m_Potrebleno_farm;
    private BigDecimal m_Potrebleno_brewery;
    private BigDecimal m_Potrebleno_cigplant;

    private float
            m_PLUSPLUS_bakery,
            m_PLUSPLUS_sugarplant,
            m_PLUSPLUS_cannery,
            m_PLUSPLUS_pastaplant,
            m_PLUSPLUS_dairy;

    private float
            m_PLUSPLUS_creamery,
            m_PLUSPLUS_winery,
            m_PLUSPLUS_farm,
            m_PLUSPLUS_brewery,
            m_PLUSPLUS_cigplant;
    /**
     * Production multiplier shared by all ten kinds; 1 unless GetScienceResearche finds a row and
     * replaces it with level × 0.2 + 1.
     */
    private float m_LEVEL_foodindestry = 1;

    /**
     * Ten blocks follow one pattern. Produced = count × fixed factor × multiplier. Consumed =
     * current population × (m_VVP[id] × coefficient / m_VVP[140]) / starting population + trade.
     */
    private void getData() {
        m_PLUSPLUS_bakery = 8;
        m_PLUSPLUS_sugarplant = 276;
        m_PLUSPLUS_cannery = 14;
        m_PLUSPLUS_pastaplant = 22;
        m_PLUSPLUS_dairy = 106;

        m_PLUSPLUS_creamery = 38;
        m_PLUSPLUS_winery = 1972;
        m_PLUSPLUS_farm = 3;
        m_PLUSPLUS_brewery = 328;
        m_PLUSPLUS_cigplant = 1328;

        // Starting from the int count via its string gives an exact integer BigDecimal. Example:
        // 10 bakeries at multiplier 2.0 produce 10 × 0.003125 × 2.0 = 0.0625.
        m_Proizvedeno_bakery = new BigDecimal(String.valueOf(m_AMOUNT_bakery));
        m_Proizvedeno_bakery = m_Proizvedeno_bakery.multiply(new BigDecimal("0.003125"));
        // Float.toString passes the multiplier through its short decimal form, as in getTrade;
        // multiplier 2.0f becomes "2.0".
        m_Proizvedeno_bakery = m_Proizvedeno_bakery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        // The coefficient is scaled by this country's m_VVP entry relative to entry 140; if both
        // are equal, Bakery is exactly 1.25. A zero entry 140 makes the float infinite or NaN, and
        // building a BigDecimal from that string throws NumberFormatException.
        float Bakery = MyApplication.m_VVP[m_StartData.GetId()] * 1.25f / MyApplication.m_VVP[140];
        m_Potrebleno_bakery = m_POPULATION.multiply(new BigDecimal(String.valueOf(Bakery)));
        // The 4 is a rounding mode (half-up), not a scale, so the quotient keeps the scale of the
        // product. With an integer population equal to the starting population and Bakery 1.25,
        // the result is 1.25; a zero starting population throws ArithmeticException.
        m_Potrebleno_bakery = m_Potrebleno_bakery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Trade is added on top of domestic demand, so a positive trade value lowers the surplus
        // that getProduction_bakery reports.
        m_Potrebleno_bakery = m_Potrebleno_bakery.add(m_Trade_bakery);


        m_Proizvedeno_sugarplant = new BigDecimal(String.valueOf(m_AMOUNT_sugarplant));
        // Same pattern with this kind's own factor: 10 sugar plants at multiplier 1.0 produce
        // about 240.33.
        m_Proizvedeno_sugarplant = m_Proizvedeno_sugarplant.multiply(new BigDecimal("24.032786885245901639344262295082"));
        m_Proizvedeno_sugarplant = m_Proizvedeno_sugarplant.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        // Each kind has its own coefficient, but the m_VVP ratio and the population ratio are the
        // same for every block, so consumption across kinds differs only by coefficient and trade.
        float Sugar = MyApplication.m_VVP[m_StartData.GetId()] * 1465.9f / MyApplication.m_VVP[140];
        m_Potrebleno_sugarplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(Sugar)));
        m_Potrebleno_sugarplant = m_Potrebleno_sugarplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_sugarplant = m_Potrebleno_sugarplant.add(m_Trade_sugarplant);


        m_Proizvedeno_cannery = new BigDecimal(String.valueOf(m_AMOUNT_cannery));
        // Cannery factor applied to the count, so 107 canneries at multiplier 1.0 give
        // 140.0000000000000000000000000000007.
        m_Proizvedeno_cannery = m_Proizvedeno_cannery.multiply(new BigDecimal("1.3084112149532710280373831775701"));
        m_Proizvedeno_cannery = m_Proizvedeno_cannery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        float Cannery = MyApplication.m_VVP[m_StartData.GetId()] * 140.0f / MyApplication.m_VVP[140];
        m_Potrebleno_cannery = m_POPULATION.multiply(new BigDecimal(String.valueOf(Cannery)));
        m_Potrebleno_cannery = m_Potrebleno_cannery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cannery = m_Potrebleno_cannery.add(m_Trade_cannery);


        m_Proizvedeno_pastaplant = new BigDecimal(String.valueOf(m_AMOUNT_pastaplant));
        // Pasta plant factor, so 22 plants at multiplier 1.0 give about 90.3.
        m_Proizvedeno_pastaplant = m_Proizvedeno_pastaplant.multiply(new BigDecimal("4.1045454545454545454545454545455"));
        m_Proizvedeno_pastaplant = m_Proizvedeno_pastaplant.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        float PastaPlant = MyApplication.m_VVP[m_StartData.GetId()] * 90.3f / MyApplication.m_VVP[140];
        m_Potrebleno_pastaplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(PastaPlant)));
        m_Potrebleno_pastaplant = m_Potrebleno_pastaplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_pastaplant = m_Potrebleno_pastaplant.add(m_Trade_pastaplant);


        m_Proizvedeno_dairy = new BigDecimal(String.valueOf(m_AMOUNT_dairy));
        // Dairy factor: 151 dairies at multiplier 1.0 give about 4.2.
        m_Proizvedeno_dairy = m_Proizvedeno_dairy.multiply(new BigDecimal("0.02781456953642384105960264900662"));
        m_Proizvedeno_dairy = m_Proizvedeno_dairy.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        float Dairy = MyApplication.m_VVP[m_StartData.GetId()] * 4.198f / MyApplication.m_VVP[140];
        m_Potrebleno_dairy = m_POPULATION.multiply(new BigDecimal(String.valueOf(Dairy)));
        m_Potrebleno_dairy = m_Potrebleno_dairy.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_dairy = m_Potrebleno_dairy.add(m_Trade_dairy);

        /* ВТОРИЧНЫЕ */


        m_Proizvedeno_creamery = new BigDecimal(String.valueOf(m_AMOUNT_creamery));
        // The second five kinds repeat the same produced and consumed steps with their own factors
        // and coefficients.
        m_Proizvedeno_creamery = m_Proizvedeno_creamery.multiply(new BigDecimal("1.4225352112676056338028169014085"));
        m_Proizvedeno_creamery = m_Proizvedeno_creamery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        float Creamery = MyApplication.m_VVP[m_StartData.GetId()] * 100.8f / MyApplication.m_VVP[140];
        m_Potrebleno_creamery = m_POPULATION.multiply(new BigDecimal(String.valueOf(Creamery)));
        m_Potrebleno_creamery = m_Potrebleno_creamery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_creamery = m_Potrebleno_creamery.add(m_Trade_creamery);


        m_Proizvedeno_winery = new BigDecimal(String.valueOf(m_AMOUNT_winery));
        // The factor is one third to 32 digits, so 3 wineries at multiplier 1.0 produce
        // 0.99999999999999999999999999999999, just under 1.
        m_Proizvedeno_winery = m_Proizvedeno_winery.multiply(new BigDecimal("0.33333333333333333333333333333333"));
        m_Proizvedeno_winery = m_Proizvedeno_winery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        // With equal m_VVP entries and equal populations, winery consumption before trade is 2.0,
        // so it takes at least 7 wineries at multiplier 1.0 to show any surplus.
        float Winery = MyApplication.m_VVP[m_StartData.GetId()] * 2.0f / MyApplication.m_VVP[140];
        m_Potrebleno_winery = m_POPULATION.multiply(new BigDecimal(String.valueOf(Winery)));
        m_Potrebleno_winery = m_Potrebleno_winery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_winery = m_Potrebleno_winery.add(m_Trade_winery);


        m_Proizvedeno_farm = new BigDecimal(String.valueOf(m_AMOUNT_farm));
        // The farm factor has 11 decimal places, so 1000 farms at multiplier 1.0 produce
        // 0.63513513.
        m_Proizvedeno_farm = m_Proizvedeno_farm.multiply(new BigDecimal("0.00063513513"));
        m_Proizvedeno_farm = m_Proizvedeno_farm.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        float Farm = MyApplication.m_VVP[m_StartData.GetId()] * 23.5f / MyApplication.m_VVP[140];
        m_Potrebleno_farm = m_POPULATION.multiply(new BigDecimal(String.valueOf(Farm)));
        m_Potrebleno_farm = m_Potrebleno_farm.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_farm = m_Potrebleno_farm.add(m_Trade_farm);


        m_Proizvedeno_brewery = new BigDecimal(String.valueOf(m_AMOUNT_brewery));
        // Brewery factor: 30 breweries at multiplier 1.0 give about 241.6, just above the 241.52
        // coefficient in the next step.
        m_Proizvedeno_brewery = m_Proizvedeno_brewery.multiply(new BigDecimal("8.0533333333333333333333333333333"));
        m_Proizvedeno_brewery = m_Proizvedeno_brewery.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        float Brewery = MyApplication.m_VVP[m_StartData.GetId()] * 241.52F / MyApplication.m_VVP[140];
        m_Potrebleno_brewery = m_POPULATION.multiply(new BigDecimal(String.valueOf(Brewery)));
        m_Potrebleno_brewery = m_Potrebleno_brewery.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_brewery = m_Potrebleno_brewery.add(m_Trade_brewery);


        m_Proizvedeno_cigplant = new BigDecimal(String.valueOf(m_AMOUNT_cigplant));
        // Cigarette plant factor: 21 plants at multiplier 1.0 give about 92.9, close to the 92.89
        // coefficient below.
        m_Proizvedeno_cigplant = m_Proizvedeno_cigplant.multiply(new BigDecimal("4.4238095238095238095238095238095"));
        m_Proizvedeno_cigplant = m_Proizvedeno_cigplant.multiply(new BigDecimal(Float.toString(m_LEVEL_foodindestry)));

        // The uppercase F suffix is the same float literal as lowercase f; the calculation matches
        // the other blocks.
        float Cigplant = MyApplication.m_VVP[m_StartData.GetId()] * 92.89F / MyApplication.m_VVP[140];
        m_Potrebleno_cigplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(Cigplant)));
        m_Potrebleno_cigplant = m_Potrebleno_cigplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cigplant = m_Potrebleno_cigplant.add(m_Trade_cigplant);
    }

    /**
     * Returns the surplus of production over consumption, clamped at zero: produced 0.0625 against
     * consumed 1.25 gives 0, while produced 3 against consumed 1.25 gives 1.75. The sign check
     * runs on the BigDecimal before it is narrowed to float.
     */
    public float getProduction_bakery() {
        BigDecimal value = m_Proizvedeno_bakery.subtract(m_Potrebleno_bakery);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    /**
     * Same clamp as getProduction_bakery; a sugar deficit never shows as a negative number.
     */
    public float getProduction_sugarplant() {
        BigDecimal value = m_Proizvedeno_sugarplant.subtract(m_Potrebleno_sugarplant);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    public float getProduction_cannery() {
        BigDecimal value = m_Proizvedeno_cannery.subtract(m_Potrebleno_cannery);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    public float getProduction_pastaplant() {
        BigDecimal value = m_Proizvedeno_pastaplant.subtract(m_Potrebleno_pastaplant);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    public float getProduction_dairy() {
        BigDecimal value = m_Proizvedeno_dairy.subtract(m_Potrebleno_dairy);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    public float getProduction_creamery() {
        BigDecimal value = m_Proizvedeno_creamery.subtract(m_Potrebleno_creamery);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    /**
     * Same clamp; with the winery example above, 3 wineries against consumption 2.0 return 0.
     */
    public float getProduction_winery() {
        BigDecimal value = m_Proizvedeno_winery.subtract(m_Potrebleno_winery);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    /**
     * Same clamp; farm production grows slowly per building, so small counts usually return 0
     * against any positive consumption.
     */
    public float getProduction_farm() {
        BigDecimal value = m_Proizvedeno_farm.subtract(m_Potrebleno_farm);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    public float getProduction_brewery() {
        BigDecimal value = m_Proizvedeno_brewery.subtract(m_Potrebleno_brewery);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }

    /**
     * floatValue keeps about seven significant digits, so long-scale differences, such as those
     * built from the 32-digit factors, come back rounded.
     */
    public float getProduction_cigplant() {
        BigDecimal value = m_Proizvedeno_cigplant.subtract(m_Potrebleno_cigplant);
        return value.compareTo(BigDecimal.ZERO) > 0 ? value.floatValue() : 0;
    }
}
