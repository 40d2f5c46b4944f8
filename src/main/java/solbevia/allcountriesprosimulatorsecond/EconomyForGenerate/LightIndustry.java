/*
 * Works out, for five light-industry goods, how much output the player's country has beyond its
 * own demand. The constructor runs four steps in a fixed order. Factory counts come from the
 * lightindustry table, trade amounts from economicpotrebleniye, and a research multiplier from
 * sciencesecond. getData then combines these with population and the values in
 * MyApplication.m_VVP. getData must run last because it reads every field the other three fill.
 * Each public getter returns output minus demand for one good, clamped at zero.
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

public class LightIndustry {

    private final String TAG = "LightIndustry";

    /**
     * Factory counts per good, read from the first lightindustry row; they stay 0 when that table
     * is empty, which makes every output figure zero.
     */
    private int m_AMOUNT_plantlinen = 0;
    private int m_AMOUNT_cottonplant = 0;
    private int m_AMOUNT_plantwoolen = 0;
    private int m_AMOUNT_knitwear = 0;
    private int m_AMOUNT_plantrugs = 0;

    /**
     * Loaded from the same row as the counts; they keep their defaults of 0 or the empty string
     * when no row exists.
     */
    private int m_BULDING_plantlinen = 0;
    private int m_BULDING_cottonplant = 0;
    private int m_BULDING_plantwoolen = 0;
    private int m_BULDING_knitwear = 0;
    private int m_BULDING_plantrugs = 0;

    private int m_TIME_BULDING_plantlinen = 0;
    private int m_TIME_BULDING_cottonplant = 0;
    private int m_TIME_BULDING_plantwoolen = 0;
    private int m_TIME_BULDING_knitwear = 0;
    private int m_TIME_BULDING_plantrugs = 0;

    private String m_TIME_START_plantlinen = "";
    private String m_TIME_START_cottonplant = "";
    private String m_TIME_START_plantwoolen = "";
    private String m_TIME_START_knitwear = "";
    private String m_TIME_START_plantrugs = "";

    private StartData m_StartData = null;

    /**
     * Both fields of each pair stay null until getData assigns them, so the getters rely on the
     * constructor having finished.
     */
    private BigDecimal m_Proizvedeno_plantlinen, m_Potrebleno_plantlinen;
    private BigDecimal m_Proizvedeno_cottonplant, m_Potrebleno_cottonplant;
    private BigDecimal m_Proizvedeno_plantwoolen, m_Potrebleno_plantwoolen;
    private BigDecimal m_Proizvedeno_knitwear, m_Potrebleno_knitwear;
    private BigDecimal m_Proizvedeno_plantrugs, m_Potrebleno_plantrugs;

    /**
     * Starts at zero so that a missing economicpotrebleniye row adds nothing to demand in getData.
     */
    private BigDecimal m_Trade_plantlinen = new BigDecimal("0");
    private BigDecimal m_Trade_cottonplant = new BigDecimal("0");
    private BigDecimal m_Trade_plantwoolen = new BigDecimal("0");
    private BigDecimal m_Trade_knitwear = new BigDecimal("0");
    private BigDecimal m_Trade_plantrugs = new BigDecimal("0");

    /**
     * Population passed by the caller; getData divides it by StartData.GetPopulation(), so demand
     * grows in proportion to it.
     */
    private BigDecimal m_POPULATION;

    public static final int m_COST_plantlinen = 6800;
    public static final int m_COST_cottonplant = 54000;
    public static final int m_COST_plantwoolen = 147600;
    public static final int m_COST_knitwear = 12500;
    public static final int m_COST_plantrugs = 50000;

    /**
     * Fixed per good inside getData rather than read from the database.
     */
    private float m_PLUSPLUS_plantlinen, m_PLUSPLUS_cottonplant, m_PLUSPLUS_plantwoolen, m_PLUSPLUS_knitwear, m_PLUSPLUS_plantrugs;
    public final int m_COST_ONE_plantlinen = 17000;
    public final int m_COST_ONE_cottonplant = 19500;
    public final int m_COST_ONE_plantwoolen= 20500;
    public final int m_COST_ONE_knitwear = 25000;
    public final int m_COST_ONE_plantrugs = 55000;

    /**
     * Stays 1 when sciencesecond has no row; otherwise getData multiplies every good's output by
     * it.
     */
    private float m_LEVEL_lightindustry = 1;

    private DBHelper m_DBHelper;

    /**
     * The call order matters: getData reads the counts, trade and level set by the three calls
     * before it.
     */
    public LightIndustry(Context context, BigDecimal populcount){
        m_POPULATION = populcount;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Only the first row of sciencesecond is read.
     */
    private void GetScienceResearche(){
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        Cursor cursor = database.query("sciencesecond",null,null,null,null,null,null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
            m_LEVEL_lightindustry = cursor.getInt(cursor.getColumnIndex("levellightindustry"));
            // The stored research level becomes a multiplier of 1 + 0.2 per level, e.g. level 3
            // gives 3 × 0.2 + 1 = 1.6.
            m_LEVEL_lightindustry = m_LEVEL_lightindustry * 0.2f + 1;
        }
        if (cursor != null) cursor.close();
    }

    private void getData(){
        // Constant per-good values, reset on every construction.
        m_PLUSPLUS_plantlinen = 9;

        m_PLUSPLUS_cottonplant = 73;

        m_PLUSPLUS_plantwoolen = 202;

        m_PLUSPLUS_knitwear = 17 ;

        m_PLUSPLUS_plantrugs = 68;

        // Output is count × per-good factor × research level, e.g. 10 factories at level 1.6 give
        // 10 × 0.2 × 1.6 = 3.2. Building the BigDecimal from a string keeps the factor exact.
        m_Proizvedeno_plantlinen = new BigDecimal(String.valueOf(m_AMOUNT_plantlinen));
        m_Proizvedeno_plantlinen = m_Proizvedeno_plantlinen.multiply(new BigDecimal("0.2"));
        // Float.toString gives the short decimal text of the float, such as "1.6", so the
        // multiplier enters BigDecimal without binary noise.
        m_Proizvedeno_plantlinen = m_Proizvedeno_plantlinen.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        // Per-capita demand is a base figure scaled by the ratio of this country's m_VVP entry to
        // entry 140, computed in float; a ratio of 0.5 turns 6.9 into 3.45.
        float npurebnost_plantlinen = 6.9f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_plantlinen = m_POPULATION.multiply(new BigDecimal(String.valueOf(npurebnost_plantlinen)));
        // Rounding mode 4 is HALF_UP. The result keeps the dividend's scale, and a start
        // population of zero makes divide throw ArithmeticException. When current and start
        // population are equal, demand equals the scaled per-capita figure.
        m_Potrebleno_plantlinen = m_Potrebleno_plantlinen.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        // Trade is added to demand, so a positive trade value lowers the surplus the getter
        // reports.
        m_Potrebleno_plantlinen = m_Potrebleno_plantlinen.add(m_Trade_plantlinen);

        // Same three-step pattern as above, with output factor 1.4 and base demand 12.
        m_Proizvedeno_cottonplant= new BigDecimal(String.valueOf(m_AMOUNT_cottonplant));
        m_Proizvedeno_cottonplant = m_Proizvedeno_cottonplant.multiply(new BigDecimal("1.4"));
        m_Proizvedeno_cottonplant = m_Proizvedeno_cottonplant.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float npurebnost_cottonplant = 12f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_cottonplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(npurebnost_cottonplant)));
        m_Potrebleno_cottonplant = m_Potrebleno_cottonplant.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_cottonplant = m_Potrebleno_cottonplant.add(m_Trade_cottonplant);

        // Same pattern, with output factor 3.6 and base demand 72.
        m_Proizvedeno_plantwoolen= new BigDecimal(String.valueOf(m_AMOUNT_plantwoolen));
        m_Proizvedeno_plantwoolen = m_Proizvedeno_plantwoolen.multiply(new BigDecimal("3.6"));
        m_Proizvedeno_plantwoolen = m_Proizvedeno_plantwoolen.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float npurebnost_plantwoolen = 72f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_plantwoolen = m_POPULATION.multiply(new BigDecimal(String.valueOf(npurebnost_plantwoolen)));
        m_Potrebleno_plantwoolen = m_Potrebleno_plantwoolen.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_plantwoolen = m_Potrebleno_plantwoolen.add(m_Trade_plantwoolen);

        // Same pattern, with output factor 0.25 and base demand 27.48.
        m_Proizvedeno_knitwear = new BigDecimal(String.valueOf(m_AMOUNT_knitwear));
        m_Proizvedeno_knitwear = m_Proizvedeno_knitwear.multiply(new BigDecimal("0.25"));
        m_Proizvedeno_knitwear = m_Proizvedeno_knitwear.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float npurebnost_knitwear = 27.48f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_knitwear = m_POPULATION.multiply(new BigDecimal(String.valueOf(npurebnost_knitwear)));
        m_Potrebleno_knitwear = m_Potrebleno_knitwear.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_knitwear = m_Potrebleno_knitwear.add(m_Trade_knitwear);

        // Same pattern, with output factor 0.45 and base demand 6.7.
        m_Proizvedeno_plantrugs = new BigDecimal(String.valueOf(m_AMOUNT_plantrugs));
        m_Proizvedeno_plantrugs = m_Proizvedeno_plantrugs.multiply(new BigDecimal("0.45"));
        m_Proizvedeno_plantrugs = m_Proizvedeno_plantrugs.multiply(new BigDecimal(Float.toString(m_LEVEL_lightindustry)));
        float npurebnost_plantrugs = 6.7f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_plantrugs = m_POPULATION.multiply(new BigDecimal(String.valueOf(npurebnost_plantrugs)));
        m_Potrebleno_plantrugs = m_Potrebleno_plantrugs.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_plantrugs = m_Potrebleno_plantrugs.add(m_Trade_plantrugs);
    }

    /**
     * Only the first row of lightindustry is used; getColumnIndex returns -1 for an absent column
     * name, and reading index -1 throws.
     */
    private void getDataFromBD(){
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        Cursor cursor = database.query("lightindustry",null,null,null,null,null,null);
        if (cursor != null && cursor.getCount() >0 && cursor.moveToFirst()){
            Log.e(TAG,"CURSOR");
            m_AMOUNT_plantlinen = cursor.getInt(cursor.getColumnIndex("amountplantlinen"));
            m_AMOUNT_cottonplant = cursor.getInt(cursor.getColumnIndex("amountcottonplant"));
            m_AMOUNT_plantwoolen = cursor.getInt(cursor.getColumnIndex("amountplantwoolen"));
            m_AMOUNT_knitwear = cursor.getInt(cursor.getColumnIndex("amountknitwear"));
            m_AMOUNT_plantrugs = cursor.getInt(cursor.getColumnIndex("amountplantrugs"));

            m_BULDING_plantlinen = cursor.getInt(cursor.getColumnIndex("buildingplantlinen"));
            m_BULDING_cottonplant = cursor.getInt(cursor.getColumnIndex("buildingcottonplant"));
            m_BULDING_plantwoolen = cursor.getInt(cursor.getColumnIndex("buildingplantwoolen"));
            m_BULDING_knitwear = cursor.getInt(cursor.getColumnIndex("buildingknitwear"));
            m_BULDING_plantrugs = cursor.getInt(cursor.getColumnIndex("buildingplantrugs"));

            // getString can return null for a NULL column, replacing the empty-string default.
            m_TIME_START_plantlinen = cursor.getString(cursor.getColumnIndex("timeplantlinen"));
            m_TIME_START_cottonplant = cursor.getString(cursor.getColumnIndex("timecottonplant"));
            m_TIME_START_plantwoolen = cursor.getString(cursor.getColumnIndex("timeplantwoolen"));
            m_TIME_START_knitwear = cursor.getString(cursor.getColumnIndex("timeknitwear"));
            m_TIME_START_plantrugs = cursor.getString(cursor.getColumnIndex("timeplantrugs"));

            m_TIME_BULDING_plantlinen = cursor.getInt(cursor.getColumnIndex("timebuildingplantlinen"));
            m_TIME_BULDING_cottonplant = cursor.getInt(cursor.getColumnIndex("timebuildingcottonplant"));
            m_TIME_BULDING_plantwoolen = cursor.getInt(cursor.getColumnIndex("timebuildingplantwoolen"));
            m_TIME_BULDING_knitwear = cursor.getInt(cursor.getColumnIndex("timebuildingknitwear"));
            m_TIME_BULDING_plantrugs = cursor.getInt(cursor.getColumnIndex("timebuildingplantrugs"));

        }
        // The cursor is closed whether or not a row was read, but the database handle stays open.
        if (cursor != null)cursor.close();
    }

    /**
     * Each column value is read as a float and then turned into text, so the BigDecimal holds the
     * float's shortest decimal form; the defaults of zero remain if the table is empty.
     */
    private void getTrade(){
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        Cursor cursor = database.query("economicpotrebleniye",null,null,null,null,null,null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
            m_Trade_plantlinen = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("plantlinen"))));
            m_Trade_cottonplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("cottonplant"))));
            m_Trade_plantwoolen = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("plantwoolen"))));
            m_Trade_knitwear = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("knitwear"))));
            m_Trade_plantrugs = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("plantrugs"))));
        }
        if (cursor != null) cursor.close();
    }

    /**
     * Returns the surplus of output over demand plus trade; a deficit such as 3.2 − 3.45 returns
     * 0, never a negative value.
     */
    public float getProduction_plantlinen(){
        BigDecimal result = m_Proizvedeno_plantlinen.subtract(m_Potrebleno_plantlinen);
        if (result.compareTo(BigDecimal.ZERO) > 0)
            return result.floatValue();
        else
            return  0;
    }

    /**
     * Same clamp, applied to the second good's output and demand.
     */
    public float getProduction_cottonplant(){
        BigDecimal result = m_Proizvedeno_cottonplant.subtract(m_Potrebleno_cottonplant);
        if (result.compareTo(BigDecimal.ZERO) > 0)
            return result.floatValue();
        else
            return  0;
    }

    /**
     * Same clamp, applied to the third good.
     */
    public float getProduction_plantwoolen(){
        BigDecimal result = m_Proizvedeno_plantwoolen.subtract(m_Potrebleno_plantwoolen);
        if (result.compareTo(BigDecimal.ZERO) > 0)
            return result.floatValue();
        else
            return  0;
    }

    /**
     * Same clamp, applied to the fourth good.
     */
    public float getProduction_knitwear(){
        BigDecimal result = m_Proizvedeno_knitwear.subtract(m_Potrebleno_knitwear);
        if (result.compareTo(BigDecimal.ZERO) > 0)
            return result.floatValue();
        else
            return  0;
    }

    /**
     * Same clamp, applied to the fifth good; floatValue can lose precision on very large
     * differences.
     */
    public float getProduction_plantrugs(){
        BigDecimal result = m_Proizvedeno_plantrugs.subtract(m_Potrebleno_plantrugs);
        if (result.compareTo(BigDecimal.ZERO) > 0)
            return result.floatValue();
        else
            return  0;
    }

}
