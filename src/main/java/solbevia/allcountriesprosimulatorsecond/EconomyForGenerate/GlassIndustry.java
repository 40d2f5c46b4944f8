/*
 * Computes, for five glass-industry product lines, how much is produced and how much is consumed,
 * and returns the positive surplus of each. The constructor reads building counts and construction
 * state from the glassindustry table, trade amounts from economicpotrebleniye and a research level
 * from sciencesecond, using the first row of each. Only after those loads does it call getData,
 * which combines them with the population and values from MyApplication.m_VVP into produced and
 * consumed BigDecimals. The getProduction methods only read those stored results, and nothing
 * reloads them, so a new instance is needed to pick up later database or population changes.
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

////Класс стекольная промышленность/////

public class GlassIndustry
{
    /////VARIABLES FOR CLASS/////
    private final String TAG="GlassIndustry";

    /**
     * Built counts per product line, taken from the first glassindustry row; they stay zero when
     * the table has no rows, which makes every produced amount zero.
     */
    private int m_AMOUNT_warefactory=0;
    private int m_AMOUNT_glassfactory=0;
    private int m_AMOUNT_porcplant=0;
    private int m_AMOUNT_porcfactory=0;
    private int m_AMOUNT_brickwork=0;

    private int m_BULDING_warefactory=0;
    private int m_BULDING_glassfactory=0;
    private int m_BULDING_porcplant=0;
    private int m_BULDING_porcfactory=0;
    private int m_BULDING_brickwork=0;

    private int m_TIME_BULDING_warefactory=0;
    private int m_TIME_BULDING_glassfactory=0;
    private int m_TIME_BULDING_porcplant=0;
    private int m_TIME_BULDING_porcfactory=0;
    private int m_TIME_BULDING_brickwork=0;

    private String m_TIME_START_warefactory ="";
    private String m_TIME_START_glassfactory ="";
    private String m_TIME_START_porcplant ="";
    private String m_TIME_START_porcfactory ="";
    private String m_TIME_START_brickwork ="";

    private DBHelper m_DBHelper=null;
    /**
     * Current population given to the constructor; getData divides it by the population from
     * StartData, so consumption grows in proportion to it.
     */
    private BigDecimal m_POPULATION=null;
    private StartData m_StartData=null;
    private float m_PLUSPLUS_warefactory;
    private float m_PLUSPLUS_glassfactory;
    private float m_PLUSPLUS_porcplant;
    private float m_PLUSPLUS_porcfactory;
    private float m_PLUSPLUS_brickwork;

    /**
     * Produced and consumed amounts per line stay null until getData runs; the constructor runs it
     * last, so they are set once construction finishes.
     */
    private BigDecimal m_Proizvedeno_warefactory=null;
    private BigDecimal m_Proizvedeno_glassfactory=null;
    private BigDecimal m_Proizvedeno_porcplant=null;
    private BigDecimal m_Proizvedeno_porcfactory=null;
    private BigDecimal m_Proizvedeno_brickwork=null;

    private BigDecimal m_Potrebleno_warefactory=null;
    private BigDecimal m_Potrebleno_glassfactory=null;
    private BigDecimal m_Potrebleno_porcplant=null;
    private BigDecimal m_Potrebleno_porcfactory=null;
    private BigDecimal m_Potrebleno_brickwork=null;

    /**
     * Trade amounts start at zero so consumption is unchanged when economicpotrebleniye has no
     * rows.
     */
    private BigDecimal m_Trade_warefactory =new BigDecimal("0");
    private BigDecimal m_Trade_glassfactory=new BigDecimal("0");
    private BigDecimal m_Trade_porcplant=new BigDecimal("0");
    private BigDecimal m_Trade_porcfactory=new BigDecimal("0");
    private BigDecimal m_Trade_brickwork=new BigDecimal("0");

    public static final int m_COST_warefactory=72000;
    public static final int m_COST_glassfactory=725*8;
    public static final int m_COST_porcplant=39000;
    public static final int m_COST_porcfactory=44000;
    public static final int m_COST_brickwork=12500*8;

    public final int m_COST_ONE_warefactory=10000;
    public final int m_COST_ONE_glassfactory=725*128;
    public final int m_COST_ONE_porcplant=3000;
    public final int m_COST_ONE_porcfactory=2000;
    public final int m_COST_ONE_brickwork=12500*20;

    /**
     * Research multiplier applied to every production line; stays 1 when sciencesecond has no
     * rows.
     */
    private float m_LEVEL_glassindustry=1;

    ///КОНСТРУКТОР КЛАССА///
    public GlassIndustry(Context p_Context, BigDecimal p_POPULATION)
    {
        m_POPULATION=p_POPULATION;

        m_DBHelper=DBHelper.getInstance(p_Context);
        m_StartData=new StartData(p_Context);

        // The three loaders must run before getData, because getData reads the counts, trade
        // amounts and research multiplier they set; reordering would compute from defaults.
        getDataFromBD();
        getTrade();
        GetScienceResearche();

        getData();
    }

    ///ПОЛУЧЕНИЕ УРОВНЯ ИССЛЕДОВАНИЙ СТЕКОЛЬНОЙ ПРОМЫШЛЕННОСТИ///
    private void GetScienceResearche()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor;
        // Reads the whole table but only its first row is used.
        cursor = db.query("sciencesecond", null,
                null, null,
                null, null, null);

        if (cursor!=null && cursor.getCount()>0 && cursor.moveToFirst())
        {
            // The stored research level is read as an int into this float and replaced on the next
            // line by the multiplier it yields.
            m_LEVEL_glassindustry = cursor.getInt (cursor.getColumnIndex("levelglassindustry"));
            // Each level adds 20 percent: level 0 gives 1, level 3 gives 1 + 0.2 × 3 = 1.6.
            m_LEVEL_glassindustry=(1+((float) 0.2*m_LEVEL_glassindustry));
        }
        if ( cursor != null ) cursor.close();
    }

    ///РАСЧЕТ СКОЛЬКО ПРОИЗВЕДЕНО И СКОЛЬКО ПОТРЕБЛЕНО///
    private void getData()
    {
        m_PLUSPLUS_warefactory=98;
        m_PLUSPLUS_glassfactory=7;
        m_PLUSPLUS_porcplant=53;
        m_PLUSPLUS_porcfactory=60;
        m_PLUSPLUS_brickwork=136;

        ////РАСЧЕТЫ////
        m_Proizvedeno_warefactory=new BigDecimal(String.valueOf(m_AMOUNT_warefactory));
        // Production is count × per-line yield × research multiplier, e.g. 10 factories at
        // multiplier 1.2 give 10 × 0.9 × 1.2 = 10.8. Float.toString gives a short decimal string
        // such as "1.2", so the BigDecimal holds that value rather than the float's binary
        // expansion.
        m_Proizvedeno_warefactory=m_Proizvedeno_warefactory.multiply(new BigDecimal("0.9"));
        m_Proizvedeno_warefactory=m_Proizvedeno_warefactory.multiply(new BigDecimal(Float.toString(m_LEVEL_glassindustry)));
        // Per-line base consumption scaled by the ratio of two m_VVP entries, worked in float; if
        // the divisor entry is zero the result is infinite or NaN and the BigDecimal built from
        // its string on the next line throws NumberFormatException.
        float pol_warefactory=(MyApplication.m_VVP[m_StartData.GetId()]*8.07f/ MyApplication.m_VVP[140]);
        m_Potrebleno_warefactory=m_POPULATION.multiply(new BigDecimal(String.valueOf(pol_warefactory)));
        // divide with rounding mode 4 (HALF_UP) keeps the scale of the dividend and throws
        // ArithmeticException if the start population is zero. With the current population equal
        // to the start one and both m_VVP entries equal, consumption here comes out as 8.07 before
        // trade.
        m_Potrebleno_warefactory=m_Potrebleno_warefactory.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        // The trade amount is added straight onto consumption, so it changes the surplus one to
        // one.
        m_Potrebleno_warefactory=m_Potrebleno_warefactory.add(m_Trade_warefactory);

        m_Proizvedeno_glassfactory=new BigDecimal(String.valueOf(m_AMOUNT_glassfactory));
        // The other four lines repeat the same steps with their own yield per building and base
        // consumption; with 5 glass factories at multiplier 1, production is 5 × 2 = 10.
        m_Proizvedeno_glassfactory=m_Proizvedeno_glassfactory.multiply(new BigDecimal("2"));
        m_Proizvedeno_glassfactory=m_Proizvedeno_glassfactory.multiply(new BigDecimal(Float.toString(m_LEVEL_glassindustry)));
        float pol_glassfactory=(MyApplication.m_VVP[m_StartData.GetId()]*32f/ MyApplication.m_VVP[140]);
        m_Potrebleno_glassfactory=m_POPULATION.multiply(new BigDecimal(String.valueOf(pol_glassfactory)));
        m_Potrebleno_glassfactory=m_Potrebleno_glassfactory.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_glassfactory=m_Potrebleno_glassfactory.add(m_Trade_glassfactory);

        m_Proizvedeno_porcplant=new BigDecimal(String.valueOf(m_AMOUNT_porcplant));
        m_Proizvedeno_porcplant=m_Proizvedeno_porcplant.multiply(new BigDecimal("6.5"));
        m_Proizvedeno_porcplant=m_Proizvedeno_porcplant.multiply(new BigDecimal(Float.toString(m_LEVEL_glassindustry)));
        float pol_porcplant=(MyApplication.m_VVP[m_StartData.GetId()]*45.35f/ MyApplication.m_VVP[140]);
        m_Potrebleno_porcplant=m_POPULATION.multiply(new BigDecimal(String.valueOf(pol_porcplant)));
        m_Potrebleno_porcplant=m_Potrebleno_porcplant.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_porcplant=m_Potrebleno_porcplant.add(m_Trade_porcplant);

        m_Proizvedeno_porcfactory=new BigDecimal(String.valueOf(m_AMOUNT_porcfactory));
        m_Proizvedeno_porcfactory=m_Proizvedeno_porcfactory.multiply(new BigDecimal("11"));
        m_Proizvedeno_porcfactory=m_Proizvedeno_porcfactory.multiply(new BigDecimal(Float.toString(m_LEVEL_glassindustry)));
        float pol_porcfactory=(MyApplication.m_VVP[m_StartData.GetId()]*142.5f/ MyApplication.m_VVP[140]);
        m_Potrebleno_porcfactory=m_POPULATION.multiply(new BigDecimal(String.valueOf(pol_porcfactory)));
        m_Potrebleno_porcfactory=m_Potrebleno_porcfactory.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_porcfactory=m_Potrebleno_porcfactory.add(m_Trade_porcfactory);

        m_Proizvedeno_brickwork=new BigDecimal(String.valueOf(m_AMOUNT_brickwork));
        // The long multiplier is passed as a string so BigDecimal keeps all its digits; a float or
        // double literal would round it first.
        m_Proizvedeno_brickwork=m_Proizvedeno_brickwork.multiply(new BigDecimal("0.20909090909090909090909090909091"));
        m_Proizvedeno_brickwork=m_Proizvedeno_brickwork.multiply(new BigDecimal(Float.toString(m_LEVEL_glassindustry)));
        float pol_brickwork=(MyApplication.m_VVP[m_StartData.GetId()]*2.3f/ MyApplication.m_VVP[140]);
        m_Potrebleno_brickwork=m_POPULATION.multiply(new BigDecimal(String.valueOf(pol_brickwork)));
        m_Potrebleno_brickwork=m_Potrebleno_brickwork.divide(new BigDecimal(m_StartData.GetPopulation()),4);
        m_Potrebleno_brickwork=m_Potrebleno_brickwork.add(m_Trade_brickwork);
    }

    ///ПОЛУЧЕНИЕ ДАННЫХ С БД///
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor;
        cursor = db.query("glassindustry", null,
                null, null,
                null, null, null);

        // Only the first row is read; with no rows every count and build field keeps its default.
        if (cursor!=null && cursor.getCount()>0 && cursor.moveToFirst())
        {
            // Logs at error level each time a row is found.
            Log.e(TAG,"CURSOR");
            m_AMOUNT_warefactory=cursor.getInt (cursor.getColumnIndex("amountwarefactory"));
            m_AMOUNT_glassfactory=cursor.getInt (cursor.getColumnIndex("amountglassfactory"));
            m_AMOUNT_porcplant=cursor.getInt (cursor.getColumnIndex("amountporcplant"));
            m_AMOUNT_porcfactory=cursor.getInt (cursor.getColumnIndex("amountporcfactory"));
            m_AMOUNT_brickwork=cursor.getInt (cursor.getColumnIndex("amountbrickwork"));

            m_BULDING_warefactory=cursor.getInt (cursor.getColumnIndex("buildingwarefactory"));
            m_BULDING_glassfactory=cursor.getInt (cursor.getColumnIndex("buildingglassfactory"));
            m_BULDING_porcplant=cursor.getInt (cursor.getColumnIndex("buildingporcplant"));
            m_BULDING_porcfactory=cursor.getInt (cursor.getColumnIndex("buildingporcfactory"));
            m_BULDING_brickwork=cursor.getInt (cursor.getColumnIndex("buildingbrickwork"));

            // getString returns null for a NULL column, so a start time can replace its
            // empty-string default with null.
            m_TIME_START_warefactory=cursor.getString (cursor.getColumnIndex("timewarefactory"));
            m_TIME_START_glassfactory=cursor.getString (cursor.getColumnIndex("timeglassfactory"));
            m_TIME_START_porcplant=cursor.getString (cursor.getColumnIndex("timeporcplant"));
            m_TIME_START_porcfactory=cursor.getString (cursor.getColumnIndex("timeporcfactory"));
            m_TIME_START_brickwork=cursor.getString (cursor.getColumnIndex("timebrickwork"));

            m_TIME_BULDING_warefactory=cursor.getInt (cursor.getColumnIndex("timebuildingwarefactory"));
            m_TIME_BULDING_glassfactory=cursor.getInt (cursor.getColumnIndex("timebuildingglassfactory"));
            m_TIME_BULDING_porcplant=cursor.getInt (cursor.getColumnIndex("timebuildingporcplant"));
            m_TIME_BULDING_porcfactory=cursor.getInt (cursor.getColumnIndex("timebuildingporcfactory"));
            m_TIME_BULDING_brickwork=cursor.getInt (cursor.getColumnIndex("timebuildingbrickwork"));
        }

        if ( cursor != null ) cursor.close();
    }

    ///ПОЛУЧЕНИЕ ДАННЫХ О ТОРГАХ СТРАНЫ///
    private void getTrade()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor;
        cursor = db.query("economicpotrebleniye", null,
                null, null,
                null, null, null);

        if (cursor!=null && cursor.getCount()>0 && cursor.moveToFirst())
        {
            // The float is turned into BigDecimal through String.valueOf, which gives its short
            // decimal form (0.1f becomes 0.1) rather than the exact binary value new
            // BigDecimal(float) would give.
            m_Trade_warefactory = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("warefactory"))));
            m_Trade_glassfactory = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("glassfactory"))));
            m_Trade_porcplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("porcplant"))));
            m_Trade_porcfactory = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("porcfactory"))));
            m_Trade_brickwork = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("brickwork"))));
        }

        if ( cursor != null ) cursor.close();
    }

    ///МЕТОД ВОЗВРАТА ИЗБЫТОК////
    public float getProduction_warefactory()
    {
        // Returns produced minus consumed, clamped at zero: 10.8 produced against 12.5 consumed
        // gives 0, while 12.5 against 10.8 gives 1.7.
        BigDecimal surplus=m_Proizvedeno_warefactory.subtract(m_Potrebleno_warefactory);
        if (surplus.compareTo(BigDecimal.ZERO)>0)
            return surplus.floatValue();
        else
            return 0;
    }

    public float getProduction_glassfactory()
    {
        BigDecimal surplus=m_Proizvedeno_glassfactory.subtract(m_Potrebleno_glassfactory);
        if (surplus.compareTo(BigDecimal.ZERO)>0)
            return surplus.floatValue();
        else
            return 0;
    }

    public float getProduction_porcplant()
    {
        BigDecimal surplus=m_Proizvedeno_porcplant.subtract(m_Potrebleno_porcplant);
        if (surplus.compareTo(BigDecimal.ZERO)>0)
            return surplus.floatValue();
        else
            return 0;
    }

    public float getProduction_porcfactory()
    {
        BigDecimal surplus=m_Proizvedeno_porcfactory.subtract(m_Potrebleno_porcfactory);
        if (surplus.compareTo(BigDecimal.ZERO)>0)
            return surplus.floatValue();
        else
            return 0;
    }

    public float getProduction_brickwork()
    {
        // Same clamp for brickwork; floatValue drops any digits beyond float precision, so very
        // large or finely scaled surpluses come back rounded.
        BigDecimal surplus=m_Proizvedeno_brickwork.subtract(m_Potrebleno_brickwork);
        if (surplus.compareTo(BigDecimal.ZERO)>0)
            return surplus.floatValue();
        else
            return 0;
    }
}
