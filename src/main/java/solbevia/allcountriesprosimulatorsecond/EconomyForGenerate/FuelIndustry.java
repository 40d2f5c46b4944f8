/*
 * Models one country's fuel sector: oil, gas and coal. The constructor reads facility counts and
 * construction state from the "fuelindustry" table, trade amounts from "economicpotrebleniye", and
 * the fuel research level from "sciencesecond". It then derives production and consumption of each
 * fuel as BigDecimals. The order matters: getData runs last because it needs the amounts, the
 * trade values and the research multiplier that the three earlier reads fill in. The public
 * getters give only a positive surplus of production over consumption and return 0 otherwise.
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
 * ТОПЛИВНАЯ
 */

public class FuelIndustry {
    private final String TAG="fuelindustry";

    public static final int m_COST_coalmine=110000;
    public static final int m_COST_oilrig=5700;
    public static final int m_COST_oilplatform=22800;
    public static final int m_COST_gaswell=4400;
    public static final int m_COST_gasplatform=17600;
    public final int m_COST_ONE_Neft=700;
    public final int m_COST_ONE_GAS=690000;
    public final int m_COST_ONE_Ugol=400000;

    private int m_AMOUNT_coalmine=0;
    /**
     * Set to fixed values in getData. The production formulas there use their own per-unit
     * coefficients, not these fields.
     */
    private float m_PLUSPLUS_coalmine;

    private int m_AMOUNT_gaswell=0;
    private float m_PLUSPLUS_gaswell;

    private int m_AMOUNT_gasplatform=0;
    private float m_PLUSPLUS_gasplatform;

    private int m_AMOUNT_oilrig=0;
    private float m_PLUSPLUS_oilrig;

    private int m_AMOUNT_oilplatform=0;
    private float m_PLUSPLUS_oilplatform;

    /**
     * Filled from the same row as the amounts. If the table has no rows they stay at 0, and the
     * start times stay as empty strings.
     */
    private int m_BULDING_coalmine=0;
    private int m_BULDING_gaswell=0;
    private int m_BULDING_gasplatform=0;
    private int m_BULDING_oilrig=0;
    private int m_BULDING_oilplatform=0;

    private int m_TIME_BULDING_coalmine=0;
    private int m_TIME_BULDING_gaswell=0;
    private int m_TIME_BULDING_gasplatform=0;
    private int m_TIME_BULDING_oilrig=0;
    private int m_TIME_BULDING_oilplatform=0;

    private String m_TIME_START_coalmine="";
    private String m_TIME_START_gaswell="";
    private String m_TIME_START_gasplatform="";
    private String m_TIME_START_oilrig="";
    private String m_TIME_START_oilplatform="";

    /**
     * Current population given by the caller. getData divides it by the starting population from
     * StartData, so consumption scales with population growth.
     */
    private BigDecimal m_POPULATION;
    private DBHelper m_DBHelper;
    private StartData m_StartData=null;

    /**
     * They start at zero so that getData can add them even when economicpotrebleniye has no rows.
     */
    private BigDecimal m_Trade_neft = new BigDecimal("0");;
    private BigDecimal m_Trade_gas = new BigDecimal("0");;
    private BigDecimal m_Trade_ugol = new BigDecimal("0");;

    // ПОТРЕБЛЕНО
    private BigDecimal m_Potrebleno_Neft;
    private BigDecimal m_Potrebleno_GAS;
    private BigDecimal m_Potrebleno_Ugol;

    // ПРОИЗВЕДЕНО
    private BigDecimal m_Proizvedeno_Neft;
    private BigDecimal m_Proizvedeno_GAS;
    private BigDecimal m_Proizvedeno_Ugol;

    /**
     * Production multiplier. It stays 1 when sciencesecond is empty; otherwise GetScienceResearche
     * sets it to 1 + 0.2 × research level.
     */
    private float m_LEVEL_fuelindustry=1;

    /**
     * The three reads must come before getData: otherwise production would use zero amounts and a
     * multiplier of 1, and consumption would miss the trade amounts.
     */
    public FuelIndustry(Context context, BigDecimal population){
        m_POPULATION=population;
        m_DBHelper=DBHelper.getInstance(context);
        m_StartData=new StartData(context);
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    private void GetScienceResearche(){
        // Only the first row is read.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("sciencesecond", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            if (cursor.moveToFirst()) {
                m_LEVEL_fuelindustry=(float)cursor.getInt(cursor.getColumnIndex("levelfuelindustry"));
                // Worked example: a stored level of 3 gives 1 + 0.6 = 1.6, so every fuel's output
                // rises by 60%.
                m_LEVEL_fuelindustry=1+0.2f*m_LEVEL_fuelindustry;
            }
        }
        if (cursor != null){
            cursor.close();
        }
    }

    private void getData(){

        m_PLUSPLUS_coalmine=150;
        m_PLUSPLUS_gaswell=6;
        m_PLUSPLUS_gasplatform=24;
        m_PLUSPLUS_oilrig=7;
        m_PLUSPLUS_oilplatform=31;

        // произведено

        m_Proizvedeno_Neft=new BigDecimal(String.valueOf((0.0011209877f*m_AMOUNT_oilrig)+(0.004483951f*m_AMOUNT_oilplatform)));
        // Oil output grows linearly: about 0.00112 per rig and 0.00448 per platform, times the
        // research multiplier. Example: 10 rigs and 5 platforms at multiplier 1.2 give about
        // 0.0336 × 1.2 ≈ 0.0404. The float sum goes through String.valueOf, so the BigDecimal
        // holds the float's shortest decimal form.
        m_Proizvedeno_Neft=m_Proizvedeno_Neft.multiply(new BigDecimal(Float.toString(m_LEVEL_fuelindustry)));

        m_Proizvedeno_GAS=new BigDecimal(String.valueOf((0.0074766357f*m_AMOUNT_gaswell)+(0.029906543f*m_AMOUNT_gasplatform)));
        // Gas works the same way: about 0.00748 per well and 0.0299 per platform, scaled by the
        // research multiplier.
        m_Proizvedeno_GAS=m_Proizvedeno_GAS.multiply(new BigDecimal(Float.toString(m_LEVEL_fuelindustry)));

        m_Proizvedeno_Ugol=new BigDecimal(String.valueOf((0.13477626f*m_AMOUNT_coalmine)));
        // Coal depends on mines alone. Example: 100 mines at multiplier 1 give 13.477626.
        m_Proizvedeno_Ugol=m_Proizvedeno_Ugol.multiply(new BigDecimal(Float.toString(m_LEVEL_fuelindustry)));

        // ПОТРЕБЛЕНО
        float ZNACHENIYE=MyApplication.m_VVP[m_StartData.GetId()]*3.62f/ MyApplication.m_VVP[140];
        // The factor is this country's m_VVP entry times 3.62, divided by the entry at index 140.
        // If the two entries are equal, the factor is exactly 3.62.
        m_Potrebleno_Neft=m_POPULATION.multiply(new BigDecimal(String.valueOf(ZNACHENIYE)));
        // The rounding-mode argument 4 is BigDecimal.ROUND_HALF_UP. With this overload the
        // quotient keeps the scale of the dividend. When the current population equals the
        // starting population, the result is the factor itself. A zero starting population throws
        // ArithmeticException.
        m_Potrebleno_Neft=m_Potrebleno_Neft.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // Trade amounts are added to consumption, so a positive value raises demand and shrinks
        // the surplus.
        m_Potrebleno_Neft=m_Potrebleno_Neft.add(m_Trade_neft);

        // Gas uses the same population ratio with the coefficient 19.257.
        ZNACHENIYE=MyApplication.m_VVP[m_StartData.GetId()]*19.257f/ MyApplication.m_VVP[140];
        m_Potrebleno_GAS=m_POPULATION.multiply(new BigDecimal(String.valueOf(ZNACHENIYE)));
        m_Potrebleno_GAS=m_Potrebleno_GAS.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_GAS=m_Potrebleno_GAS.add(m_Trade_gas);

        // Coal uses the coefficient 40.75, the largest of the three.
        ZNACHENIYE=MyApplication.m_VVP[m_StartData.GetId()]*40.75f/ MyApplication.m_VVP[140];
        m_Potrebleno_Ugol=m_POPULATION.multiply(new BigDecimal(String.valueOf(ZNACHENIYE)));
        m_Potrebleno_Ugol=m_Potrebleno_Ugol.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_Ugol=m_Potrebleno_Ugol.add(m_Trade_ugol);
    }

    private void getDataFromBD(){
        // Only the first row is read. With an empty table, every amount stays 0, so production is
        // zero.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("fuelindustry", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            if (cursor.moveToFirst()) {
                Log.e(TAG, "CURSOR");
                m_AMOUNT_coalmine=cursor.getInt(cursor.getColumnIndex("amountcoalmine"));
                m_AMOUNT_gaswell=cursor.getInt(cursor.getColumnIndex("amountgaswell"));
                m_AMOUNT_gasplatform=cursor.getInt(cursor.getColumnIndex("amountgasplatform"));
                m_AMOUNT_oilrig=cursor.getInt(cursor.getColumnIndex("amountoilrig"));
                m_AMOUNT_oilplatform=cursor.getInt(cursor.getColumnIndex("amountoilplatform"));

                m_BULDING_coalmine=cursor.getInt(cursor.getColumnIndex("buildingcoalmine"));
                m_BULDING_gaswell=cursor.getInt(cursor.getColumnIndex("buildinggaswell"));
                m_BULDING_gasplatform=cursor.getInt(cursor.getColumnIndex("buildinggasplatform"));
                m_BULDING_oilrig=cursor.getInt(cursor.getColumnIndex("buildingoilrig"));
                m_BULDING_oilplatform=cursor.getInt(cursor.getColumnIndex("buildingoilplatform"));

                m_TIME_START_coalmine=cursor.getString(cursor.getColumnIndex("timecoalmine"));
                m_TIME_START_gaswell=cursor.getString(cursor.getColumnIndex("timegaswell"));
                m_TIME_START_gasplatform=cursor.getString(cursor.getColumnIndex("timegasplatform"));
                m_TIME_START_oilrig=cursor.getString(cursor.getColumnIndex("timeoilrig"));
                m_TIME_START_oilplatform=cursor.getString(cursor.getColumnIndex("timeoilplatform"));

                m_TIME_BULDING_coalmine=cursor.getInt(cursor.getColumnIndex("timebuildingcoalmine"));
                m_TIME_BULDING_gaswell=cursor.getInt(cursor.getColumnIndex("timebuildinggaswell"));
                m_TIME_BULDING_gasplatform=cursor.getInt(cursor.getColumnIndex("timebuildinggasplatform"));
                m_TIME_BULDING_oilrig=cursor.getInt(cursor.getColumnIndex("timebuildingoilrig"));
                m_TIME_BULDING_oilplatform=cursor.getInt(cursor.getColumnIndex("timebuildingoilplatform"));
            }
        }
        if (cursor != null){
            cursor.close();
        }
    }

    private void getTrade(){
        // The first row's float values go through String.valueOf, so each BigDecimal gets the
        // float's short decimal form and not its full binary expansion.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("economicpotrebleniye", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            if (cursor.moveToFirst()) {
                m_Trade_neft = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("neft"))));
                m_Trade_gas = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("gas"))));
                m_Trade_ugol = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("ugol"))));
            }
        }
        if (cursor != null){
            cursor.close();
        }
    }

    // получить избыток производства газа над потреблением
    public float getProduction_GAS() {
        // Worked example: production 0.05 and consumption 0.03 give 0.02. If consumption is
        // larger, the result is 0, never a negative value.
        BigDecimal trades=m_Proizvedeno_GAS.subtract(m_Potrebleno_GAS);
        if (trades.compareTo(BigDecimal.ZERO)>0){
            return trades.floatValue();
        }
        else {
            return 0;
        }
    }

    // получить избыток производства нефти над потреблением
    public float getProduction_Neft() {
        // Oil surplus. A deficit is clamped to 0, so callers cannot tell a shortfall from an exact
        // balance.
        BigDecimal neft=m_Proizvedeno_Neft.subtract(m_Potrebleno_Neft);
        if (neft.compareTo(BigDecimal.ZERO)>0) {
            return neft.floatValue();
        }
        else {
            return 0;
        }
    }

    // получить избыток производства угля над потреблением
    public float getProduction_Ugol() {
        // Coal surplus, clamped the same way. The BigDecimal is narrowed to float only after the
        // subtraction.
        BigDecimal ugol=m_Proizvedeno_Ugol.subtract(m_Potrebleno_Ugol);
        if (ugol.compareTo(BigDecimal.ZERO)>0) {
            return ugol.floatValue();
        }
        else {
            return 0;
        }
    }
}
