/*
 * Models a country's electricity supply from five station types. The constructor loads station
 * counts, a stored trade value and a research level from the database, then fixes a production
 * figure and a consumption figure. Production is a weighted sum of station counts times the
 * research multiplier. Consumption is a base of 157.29 scaled by GDP relative to country 140 and
 * by population change since the start, plus the trade value. getProduction returns the surplus,
 * or 0 when there is none.
 */
package solbevia.allcountriesprosimulatorsecond.EconomyForGenerate;

import android.content.Context;
import android.database.Cursor;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

public class Electricalpower
{
    private final String TAG = "Electricalpower";
    private DBHelper                    m_DBHelper;

    private int m_AMOUNT_SES = 0;
    private int m_AMOUNT_VES = 0;
    private int m_AMOUNT_TES = 0;
    private int m_AMOUNT_GES = 0;
    private int m_AMOUNT_AES = 0;

    private int m_BULDING_SES = 0;
    private int m_BULDING_VES = 0;
    private int m_BULDING_TES = 0;
    private int m_BULDING_GES = 0;
    private int m_BULDING_AES = 0;

    private int m_TIME_BULDING_SES = 0;
    private int m_TIME_BULDING_VES = 0;
    private int m_TIME_BULDING_TES = 0;
    private int m_TIME_BULDING_GES = 0;
    private int m_TIME_BULDING_AES = 0;

    private String m_TIME_START_SES = "";
    private String m_TIME_START_VES = "";
    private String m_TIME_START_TES = "";
    private String m_TIME_START_GES = "";
    private String m_TIME_START_AES = "";
    private StartData m_StartData = null;

    public static final int m_COST_SES = 7000;  //- солнечные
    public static final int m_COST_VES = 8000;      // -- ветряные
    public static final int m_COST_TES = 318000;      //-- тепловые
    public static final int m_COST_GES = 777000;      //-- гидравлические
    public static final int m_COST_AES = 2330000;      //-- атомные

    public final int m_COST_ONE = 99000;

    private float m_PLUSPLUS_SES;
    private float m_PLUSPLUS_VES;
    private float m_PLUSPLUS_TES;
    private float m_PLUSPLUS_GES;
    private float m_PLUSPLUS_AES;

    /**
     * Public and set once in getData; getProduction compares the two.
     */
    public BigDecimal  m_Proizvedeno;
    public BigDecimal  m_Potrebleno;

    private BigDecimal  m_TradeElectric = new BigDecimal("0");

    private BigDecimal m_POPULATION; // население
    /**
     * Stays 1 when the science table has no row.
     */
    private float m_LEVEL_electricity = 1;
    public Electricalpower(Context ctx, BigDecimal POPULATION)
    {
        this.m_POPULATION = POPULATION;
        m_DBHelper = DBHelper.getInstance(ctx);
        m_StartData = new StartData(ctx);
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        // getData must run last because it uses the counts, trade value and multiplier loaded by
        // the three calls above.
        getData();
    }

    private void GetScienceResearche()
    {
        Cursor cursor = m_DBHelper.getWritableDatabase().query("sciencesecond", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            m_LEVEL_electricity = cursor.getInt(cursor.getColumnIndex("levelelectricity"));
            // Level 2, for example, gives a multiplier of 1.4.
            m_LEVEL_electricity = 1 + (m_LEVEL_electricity * 0.2f); // для электроэнергии - 1 + 0.2f*LEVEL
        }

        if (cursor != null)
            cursor.close();
    }

    private void getData()
    {
        // производство
        m_PLUSPLUS_SES = 9;
        m_PLUSPLUS_VES = 10;
        m_PLUSPLUS_TES = 435;
        m_PLUSPLUS_GES = 1064;
        m_PLUSPLUS_AES = 3191;

        float plusplus_electric = 0;

        // Each station type adds a fixed amount per unit; 2 TES and 1 AES give 2 × 3.9225154 +
        // 11.767547 ≈ 19.61.
        plusplus_electric = (m_AMOUNT_SES * 0.039225154f) + (m_AMOUNT_VES * 0.03565923f) +
                (m_AMOUNT_TES * 3.9225154f) + (m_AMOUNT_GES * 1.6046654f) +
                (m_AMOUNT_AES * 11.767547f);

        m_Proizvedeno = new BigDecimal(String.valueOf(plusplus_electric));
        // At level 2 those stations produce about 19.61 × 1.4 ≈ 27.46.
        m_Proizvedeno = m_Proizvedeno.multiply(new BigDecimal(Float.toString(m_LEVEL_electricity)));

        // расчет насколько страна богата по сравнению со страной 140
        float bd_potrebleno = MyApplication.m_VVP[m_StartData.GetId()] * 157.29f / MyApplication.m_VVP[140];

        // мы считаем сколько в относительных числах денег каждого человека по сравнению со страной 140 и
        // эти деньги для суммарной стоимости и тратим
        m_Potrebleno = m_POPULATION.multiply(new BigDecimal(String.valueOf(bd_potrebleno)));
        // With GDP equal to country 140's and an unchanged population, consumption is 157.29. The
        // divide call's 4 means ROUND_HALF_UP at the dividend's scale, and a zero starting
        // population throws ArithmeticException.
        m_Potrebleno = m_Potrebleno.divide(new BigDecimal( m_StartData.GetPopulation()),4);

        // A positive stored trade value raises consumption and so lowers the surplus.
        m_Potrebleno = m_Potrebleno.add(m_TradeElectric);
    }

    private void getDataFromBD()
    {
        Cursor cursor = m_DBHelper.getWritableDatabase().query("electricalpower", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount()>0)
        {
            cursor.moveToFirst();
            // Only the first row is used; with no row, every count and time keeps its default of 0
            // or "".
            m_AMOUNT_SES = cursor.getInt(cursor.getColumnIndex("amountses"));
            m_AMOUNT_VES = cursor.getInt(cursor.getColumnIndex("amountves"));
            m_AMOUNT_TES = cursor.getInt(cursor.getColumnIndex("amounttes"));
            m_AMOUNT_GES = cursor.getInt(cursor.getColumnIndex("amountges"));
            m_AMOUNT_AES = cursor.getInt(cursor.getColumnIndex("amountaes"));
            m_BULDING_SES = cursor.getInt(cursor.getColumnIndex("buildingses"));
            m_BULDING_VES = cursor.getInt(cursor.getColumnIndex("buildingves"));
            m_BULDING_TES = cursor.getInt(cursor.getColumnIndex("buildingtes"));
            m_BULDING_GES = cursor.getInt(cursor.getColumnIndex("buildingges"));
            m_BULDING_AES = cursor.getInt(cursor.getColumnIndex("buildingaes"));
            m_TIME_START_SES = cursor.getString(cursor.getColumnIndex("timeses"));
            m_TIME_START_VES = cursor.getString(cursor.getColumnIndex("timeves"));
            m_TIME_START_TES = cursor.getString(cursor.getColumnIndex("timetes"));
            m_TIME_START_GES = cursor.getString(cursor.getColumnIndex("timeges"));
            m_TIME_START_AES = cursor.getString(cursor.getColumnIndex("timeaes"));

            m_TIME_BULDING_SES = cursor.getInt(cursor.getColumnIndex("timebuildingses"));
            m_TIME_BULDING_VES = cursor.getInt(cursor.getColumnIndex("timebuildingves"));
            m_TIME_BULDING_TES = cursor.getInt(cursor.getColumnIndex("timebuildingtes"));
            m_TIME_BULDING_GES = cursor.getInt(cursor.getColumnIndex("timebuildingges"));
            m_TIME_BULDING_AES = cursor.getInt(cursor.getColumnIndex("timebuildingaes"));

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
            float t_electroenergy = cursor.getFloat(cursor.getColumnIndex("electroenergy"));
            // If the trade table is empty, the trade value stays zero and consumption is
            // unchanged.
            m_TradeElectric = new BigDecimal(String.valueOf(t_electroenergy));
        }
        if (cursor != null)
            cursor.close();
    }

    public float getProduction()
    {
        // вернет излишек производства или 0.
        BigDecimal bd = null;
        // Only a positive difference is returned; for example, 27.46 produced against 157.29
        // consumed yields 0.
        bd = m_Proizvedeno.subtract(m_Potrebleno);
        float returnn = 0;
        if (bd.compareTo(BigDecimal.ZERO)>0)
            returnn = bd.floatValue();
        return returnn;
    }

}
