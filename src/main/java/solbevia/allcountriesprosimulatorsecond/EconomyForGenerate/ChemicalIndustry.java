/*
 * Models a country's chemical sector as five product lines (salt, nitrogen, soda, plastics,
 * phosphorus). The constructor reads plant counts, stored trade values and a research level from
 * the database, then works out an output figure and a demand figure for each line as BigDecimal.
 * Output is the plant count times a fixed per-plant yield times the research multiplier. Demand is
 * a base scaled by GDP relative to country 140 and by population change since the start, plus the
 * stored trade value. The getProduction methods report only the positive surplus of output over
 * demand; the class reads from the database but never writes to it.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyForGenerate;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

public class ChemicalIndustry
{
    private final String TAG = "chemicalindustry";
    private DBHelper                    m_DBHelper;

    /**
     * Plant counts per line, loaded from the first row of the table; of all the loaded values,
     * only these feed the output formulas in getData.
     */
    private int m_AMOUNT_saltmining = 0;
    private int m_AMOUNT_nitrogenplant = 0;
    private int m_AMOUNT_sodaplant = 0;
    private int m_AMOUNT_plasticsplant = 0;
    private int m_AMOUNT_phospplant = 0;

    private int m_BULDING_saltmining = 0;
    private int m_BULDING_nitrogenplant = 0;
    private int m_BULDING_sodaplant = 0;
    private int m_BULDING_plasticsplant = 0;
    private int m_BULDING_phospplant = 0;

    private int m_TIME_BULDING_saltmining = 0;
    private int m_TIME_BULDING_nitrogenplant = 0;
    private int m_TIME_BULDING_sodaplant = 0;
    private int m_TIME_BULDING_plasticsplant = 0;
    private int m_TIME_BULDING_phospplant = 0;
    private String m_TIME_START_saltmining = "";
    private String m_TIME_START_nitrogenplant = "";
    private String m_TIME_START_sodaplant = "";
    private String m_TIME_START_plasticsplant = "";
    private String m_TIME_START_phospplant = "";
    private StartData m_StartData = null;

    public static final int m_COST_saltmining = 30000;
    public static final int m_COST_nitrogenplant = 140000;
    public static final int m_COST_sodaplant = 90000;
    public static final int m_COST_plasticsplant = 28000;
    public static final int m_COST_phospplant = 255000;

    public final int m_COST_ONE_saltmining = 260;
    public final int m_COST_ONE_nitrogenplant = 350;
    public final int m_COST_ONE_sodaplant = 900;
    public final int m_COST_ONE_plasticsplant = 7000;
    public final int m_COST_ONE_phospplant = 750;

    private float m_PLUSPLUS_saltmining;
    private float m_PLUSPLUS_nitrogenplant;
    private float m_PLUSPLUS_sodaplant;
    private float m_PLUSPLUS_plasticsplant;
    private float m_PLUSPLUS_phospplant;

    /**
     * Output per line, set in getData as count × per-plant yield × research multiplier.
     */
    private BigDecimal  m_Proizvedeno_saltmining;
    private BigDecimal  m_Proizvedeno_nitrogenplant;
    private BigDecimal  m_Proizvedeno_sodaplant;
    private BigDecimal  m_Proizvedeno_plasticsplant;
    private BigDecimal  m_Proizvedeno_phospplant;

    /**
     * Demand per line, set in getData; it already includes the trade value, so output must exceed
     * it to yield a surplus.
     */
    private BigDecimal  m_Potrebleno_saltmining;
    private BigDecimal  m_Potrebleno_nitrogenplant;
    private BigDecimal  m_Potrebleno_sodaplant;
    private BigDecimal  m_Potrebleno_plasticsplant;
    private BigDecimal  m_Potrebleno_phospplant;

    /**
     * Trade values start at zero, so demand is unchanged when the trade table has no row.
     */
    private BigDecimal m_Trade_saltmining = new BigDecimal("0");
    private BigDecimal m_Trade_nitrogenplant = new BigDecimal("0");
    private BigDecimal m_Trade_sodaplant = new BigDecimal("0");
    private BigDecimal m_Trade_plasticsplant = new BigDecimal("0");
    private BigDecimal m_Trade_phospplant = new BigDecimal("0");

    private BigDecimal m_POPULATION; // население
    /**
     * Research multiplier; it stays 1 when the science table is empty, otherwise becomes 1 + 0.2 ×
     * level.
     */
    private float m_LEVEL_chemicalindustry = 1;

    public ChemicalIndustry(Context ctx, BigDecimal POPULATION)
    {
        this.m_POPULATION = POPULATION;
        m_DBHelper = DBHelper.getInstance(ctx);
        m_StartData = new StartData(ctx);
        // The order matters: getData reads the counts, trade values and multiplier set by the
        // three calls before it, so it must run last or it would compute with defaults.
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    private void GetScienceResearche()
    {
        Cursor cursor = m_DBHelper.getWritableDatabase().query("sciencesecond", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            // The stored level is an int, and the next line turns it into a multiplier: level 0
            // gives 1.0, level 3 gives 1.6.
            m_LEVEL_chemicalindustry = cursor.getInt(cursor.getColumnIndex("levelchemicalindustry"));
            m_LEVEL_chemicalindustry = 1 + (m_LEVEL_chemicalindustry * 0.2f); // для химической промышленности - 1 + 0.2f*LEVEL
        }

        if (cursor != null)
            cursor.close();
    }

    private void getData()
    {
        m_PLUSPLUS_saltmining = 41;
        m_PLUSPLUS_nitrogenplant = 191;
        m_PLUSPLUS_sodaplant = 123;
        m_PLUSPLUS_plasticsplant = 38;
        m_PLUSPLUS_phospplant = 349;

        // добыча соли
        m_Proizvedeno_saltmining = new BigDecimal(String.valueOf(m_AMOUNT_saltmining));
        // Each salt mine yields 59 units before research; for example 10 mines give 590.
        m_Proizvedeno_saltmining = m_Proizvedeno_saltmining.multiply(new BigDecimal("59"));
        // Float.toString gives the short decimal form, so a level-1 multiplier of 1.2f becomes
        // exactly 1.2, and 10 mines give 708.0.
        m_Proizvedeno_saltmining = m_Proizvedeno_saltmining.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        // With GDP equal to country 140's, the base is 644. If country 140's entry is 0, the float
        // result is Infinity or NaN, and building a BigDecimal from that string throws
        // NumberFormatException.
        float bd_potrebleno_saltmining = MyApplication.m_VVP[m_StartData.GetId()] * 644.0f / MyApplication.m_VVP[140]; // расчет насколько страна богата по сравнению со страной 140
        // мы считаем сколько в относительных числах денег каждого человека по сравнению со страной 140 и эти деньги для суммарной стоимости и тратим
        m_Potrebleno_saltmining = m_POPULATION.multiply(new BigDecimal(String.valueOf(bd_potrebleno_saltmining)));
        // The int argument to divide is a rounding mode: 4 is ROUND_HALF_UP, and the result keeps
        // the dividend's scale. Demand scales with the ratio of current to starting population, so
        // doubling the population turns 644 into 1288, and a zero starting population makes divide
        // throw ArithmeticException.
        m_Potrebleno_saltmining = m_Potrebleno_saltmining.divide(new BigDecimal( m_StartData.GetPopulation()),4);
        // Adding the trade value raises demand, so a positive stored value shrinks the surplus.
        m_Potrebleno_saltmining = m_Potrebleno_saltmining.add(m_Trade_saltmining);

        // выработка азота
        m_Proizvedeno_nitrogenplant = new BigDecimal(String.valueOf(m_AMOUNT_nitrogenplant));
        // At level 1 with GDP and population equal to the reference, each nitrogen plant yields
        // 260 against a demand base of 1557.5, so 6 plants (1560) give a surplus of 2.5.
        m_Proizvedeno_nitrogenplant = m_Proizvedeno_nitrogenplant.multiply(new BigDecimal("260"));
        m_Proizvedeno_nitrogenplant = m_Proizvedeno_nitrogenplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        float bd_potrebleno_nitrogenplant = MyApplication.m_VVP[m_StartData.GetId()] * 1557.5f / MyApplication.m_VVP[140]; // расчет насколько страна богата по сравнению со страной 140
        // мы считаем сколько в относительных числах денег каждого человека по сравнению со страной 140 и эти деньги для суммарной стоимости и тратим
        m_Potrebleno_nitrogenplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(bd_potrebleno_nitrogenplant)));
        m_Potrebleno_nitrogenplant = m_Potrebleno_nitrogenplant.divide(new BigDecimal( m_StartData.GetPopulation()),4);
        m_Potrebleno_nitrogenplant = m_Potrebleno_nitrogenplant.add(m_Trade_nitrogenplant);

        // добыча соды
        m_Proizvedeno_sodaplant = new BigDecimal(String.valueOf(m_AMOUNT_sodaplant));
        // Soda yields 50 per plant against a base of 349.6, so 7 plants (350) give a surplus of
        // 0.4 under the same reference conditions.
        m_Proizvedeno_sodaplant = m_Proizvedeno_sodaplant.multiply(new BigDecimal("50"));
        m_Proizvedeno_sodaplant = m_Proizvedeno_sodaplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        float bd_potrebleno_sodaplant = MyApplication.m_VVP[m_StartData.GetId()] * 349.6f / MyApplication.m_VVP[140]; // расчет насколько страна богата по сравнению со страной 140
        // мы считаем сколько в относительных числах денег каждого человека по сравнению со страной 140 и эти деньги для суммарной стоимости и тратим
        m_Potrebleno_sodaplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(bd_potrebleno_sodaplant)));
        m_Potrebleno_sodaplant = m_Potrebleno_sodaplant.divide(new BigDecimal( m_StartData.GetPopulation()),4);
        m_Potrebleno_sodaplant = m_Potrebleno_sodaplant.add(m_Trade_sodaplant);

        // выработка пластмасс
        m_Proizvedeno_plasticsplant = new BigDecimal(String.valueOf(m_AMOUNT_plasticsplant));
        // Plastics yield only 2 per plant against a base of 52, so 26 plants at level 1 exactly
        // meet demand and leave no surplus.
        m_Proizvedeno_plasticsplant = m_Proizvedeno_plasticsplant.multiply(new BigDecimal("2"));
        m_Proizvedeno_plasticsplant = m_Proizvedeno_plasticsplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        float bd_potrebleno_plasticsplant = MyApplication.m_VVP[m_StartData.GetId()] * 52.0f / MyApplication.m_VVP[140]; // расчет насколько страна богата по сравнению со страной 140
        // мы считаем сколько в относительных числах денег каждого человека по сравнению со страной 140 и эти деньги для суммарной стоимости и тратим
        m_Potrebleno_plasticsplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(bd_potrebleno_plasticsplant)));
        m_Potrebleno_plasticsplant = m_Potrebleno_plasticsplant.divide(new BigDecimal( m_StartData.GetPopulation()),4);
        m_Potrebleno_plasticsplant = m_Potrebleno_plasticsplant.add(m_Trade_plasticsplant);

        // добыча фосфора
        m_Proizvedeno_phospplant = new BigDecimal(String.valueOf(m_AMOUNT_phospplant));
        // Phosphorus yields 170 per plant against a base of 678.6, so 4 plants give 680 and a
        // surplus of 1.4.
        m_Proizvedeno_phospplant = m_Proizvedeno_phospplant.multiply(new BigDecimal("170"));
        m_Proizvedeno_phospplant = m_Proizvedeno_phospplant.multiply(new BigDecimal(Float.toString(m_LEVEL_chemicalindustry)));

        float bd_potrebleno_phospplant = MyApplication.m_VVP[m_StartData.GetId()] * 678.6f / MyApplication.m_VVP[140]; // расчет насколько страна богата по сравнению со страной 140
        // мы считаем сколько в относительных числах денег каждого человека по сравнению со страной 140 и эти деньги для суммарной стоимости и тратим
        m_Potrebleno_phospplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(bd_potrebleno_phospplant)));
        m_Potrebleno_phospplant = m_Potrebleno_phospplant.divide(new BigDecimal( m_StartData.GetPopulation()),4);
        m_Potrebleno_phospplant = m_Potrebleno_phospplant.add(m_Trade_phospplant);

    }

    private void getDataFromBD()
    {
        // The TAG string also serves as the table name, so renaming the log tag would change which
        // table is read.
        Cursor cursor = m_DBHelper.getWritableDatabase().query(TAG, null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            // Logged at error level whenever a row exists, not only on failure.
            Log.e(TAG,"CURSOR");

            // Only the first row is read; when the table is empty, all counts, building values and
            // times keep their defaults of 0 and "".
            m_AMOUNT_saltmining = cursor.getInt(cursor.getColumnIndex("amountsaltmining"));
            m_AMOUNT_nitrogenplant = cursor.getInt(cursor.getColumnIndex("amountnitrogenplant"));
            m_AMOUNT_sodaplant = cursor.getInt(cursor.getColumnIndex("amountsodaplant"));
            m_AMOUNT_plasticsplant = cursor.getInt(cursor.getColumnIndex("amountplasticsplant"));
            m_AMOUNT_phospplant = cursor.getInt(cursor.getColumnIndex("amountphospplant"));
            m_BULDING_saltmining = cursor.getInt(cursor.getColumnIndex("buildingsaltmining"));
            m_BULDING_nitrogenplant = cursor.getInt(cursor.getColumnIndex("buildingnitrogenplant"));
            m_BULDING_sodaplant = cursor.getInt(cursor.getColumnIndex("buildingsodaplant"));
            m_BULDING_plasticsplant = cursor.getInt(cursor.getColumnIndex("buildingplasticsplant"));
            m_BULDING_phospplant = cursor.getInt(cursor.getColumnIndex("buildingphospplant"));
            m_TIME_START_saltmining = cursor.getString(cursor.getColumnIndex("timesaltmining"));
            m_TIME_START_nitrogenplant = cursor.getString(cursor.getColumnIndex("timenitrogenplant"));
            m_TIME_START_sodaplant = cursor.getString(cursor.getColumnIndex("timesodaplant"));
            m_TIME_START_plasticsplant = cursor.getString(cursor.getColumnIndex("timeplasticsplant"));
            m_TIME_START_phospplant = cursor.getString(cursor.getColumnIndex("timephospplant"));

            m_TIME_BULDING_saltmining = cursor.getInt(cursor.getColumnIndex("timebuildingsaltmining"));
            m_TIME_BULDING_nitrogenplant = cursor.getInt(cursor.getColumnIndex("timebuildingnitrogenplant"));
            m_TIME_BULDING_sodaplant = cursor.getInt(cursor.getColumnIndex("timebuildingsodaplant"));
            m_TIME_BULDING_plasticsplant = cursor.getInt(cursor.getColumnIndex("timebuildingplasticsplant"));
            m_TIME_BULDING_phospplant = cursor.getInt(cursor.getColumnIndex("timebuildingphospplant"));
        }
        if (cursor != null)
            cursor.close();

    }

    private void getTrade()
    {
        Cursor cursor = m_DBHelper.getWritableDatabase().query("economicpotrebleniye", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            float t_saltmining = cursor.getFloat(cursor.getColumnIndex("saltmining"));
            // The float goes through String.valueOf, so the BigDecimal holds the float's short
            // decimal text rather than its full binary expansion.
            m_Trade_saltmining = new BigDecimal(String.valueOf(t_saltmining));
            float t_nitrogenplant = cursor.getFloat(cursor.getColumnIndex("nitrogenplant"));
            m_Trade_nitrogenplant = new BigDecimal(String.valueOf(t_nitrogenplant));
            float t_sodaplant = cursor.getFloat(cursor.getColumnIndex("sodaplant"));
            m_Trade_sodaplant = new BigDecimal(String.valueOf(t_sodaplant));
            float t_plasticsplant = cursor.getFloat(cursor.getColumnIndex("plasticsplant"));
            m_Trade_plasticsplant = new BigDecimal(String.valueOf(t_plasticsplant));
            float t_phospplant = cursor.getFloat(cursor.getColumnIndex("phospplant"));
            m_Trade_phospplant = new BigDecimal(String.valueOf(t_phospplant));
        }
        if (cursor != null)
            cursor.close();
    }


    public float getProduction_saltmining()
    {
        // вернет излишек производства или 0.
        BigDecimal bd = null;
        // Surplus is output minus demand after trade; for example 708 produced against 644
        // demanded gives 64.
        bd = m_Proizvedeno_saltmining.subtract(m_Potrebleno_saltmining);
        float returnn = 0;
        // Zero or a deficit returns 0, so callers never see a negative value.
        if (bd.compareTo(BigDecimal.ZERO)>0)
            returnn = Float.parseFloat(bd.toString());

        return returnn;

    }

    public float getProduction_nitrogenplant()
    {
        BigDecimal bd = null;
        bd = m_Proizvedeno_nitrogenplant.subtract(m_Potrebleno_nitrogenplant);
        float returnn = 0;
        if (bd.compareTo(BigDecimal.ZERO)>0)
            returnn = Float.parseFloat(bd.toString());
        return returnn;
    }

    public float getProduction_sodaplant()
    {
        BigDecimal bd = null;
        bd = m_Proizvedeno_sodaplant.subtract(m_Potrebleno_sodaplant);
        float returnn = 0;
        if (bd.compareTo(BigDecimal.ZERO)>0)
            returnn = bd.floatValue();
        return returnn;
    }

    public float getProduction_plasticsplant()
    {
        BigDecimal bd = null;
        bd = m_Proizvedeno_plasticsplant.subtract(m_Potrebleno_plasticsplant);
        float returnn = 0;
        if (bd.compareTo(BigDecimal.ZERO)>0)
            returnn = bd.floatValue();
        return returnn;
    }

    public float getProduction_phospplant()
    {
        BigDecimal bd = null;
        bd = m_Proizvedeno_phospplant.subtract(m_Potrebleno_phospplant);
        float returnn = 0;
        if (bd.compareTo(BigDecimal.ZERO)>0)
            returnn = bd.floatValue();
        return returnn;
    }

}
