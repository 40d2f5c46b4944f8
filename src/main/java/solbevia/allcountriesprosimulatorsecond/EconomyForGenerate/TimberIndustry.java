/*
 * Computes, for five forestry branches, how much each produces beyond what the country consumes.
 * The constructor reads plant counts and build state from the timderindustry table, per-branch
 * trade amounts from economicpotrebleniye and a research level from sciencesecond. getData then
 * turns these into one produced and one consumed BigDecimal per branch. Production is plant count
 * times a fixed per-plant rate times the research multiplier. Consumption scales a per-branch base
 * by a ratio of two m_VVP entries and by population, then adds trade. The five getProduction_
 * methods return produced minus consumed, floored at zero.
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

public class TimberIndustry
{
    /**
     * Shared by the three read methods, each of which queries one table through it and closes its
     * cursor.
     */
    private DBHelper m_DBHelper = null;
    /**
     * Supplied by the caller and multiplied into every consumed figure in getData, so a larger
     * value raises demand in all five branches alike.
     */
    private BigDecimal m_POPULATION = null;

    /**
     * Log tag, spelled the same as the table that getDataFromBD reads.
     */
    private final String TAG = "timderindustry";

    ////////////////////////////////////////////
    // данные по лесозаготовке
    private int m_AMOUNT_logging = 0;           // кол-во лесозаготовительных предприятий работает
    /**
     * Each branch block below holds the same things: the working count, the count under
     * construction, build duration and start time as stored in the table, and fixed cost
     * constants. Only the working count enters the production figures in getData.
     */
    private int m_BULDING_logging = 0;           // кол-во лесозаготовительных предприятий строй
    private int m_TIME_BULDING_logging = 0;
    /**
     * Kept exactly as the column's string; nothing here parses it.
     */
    private String m_TIME_START_logging = "";   // время начала строительства
    private float m_PLUSPLUS_logging = 0.0f;
    public final static int m_COST_logging = 2400;            // стоимость 1 лесозаготовительного предприятия
    public final int m_COST_ONE_logging = 99500;

    ///////////////////////////////////////////
    // данные по мебельным фабрикам
    private int m_AMOUNT_furnfactory = 0;           // кол-во мебельных фабрик работает
    private int m_BULDING_furnfactory = 0;           // кол-во мебельных фабрик строй
    private int m_TIME_BULDING_furnfactory = 0;
    private String m_TIME_START_furnfactory = "";   // время начала строительства
    private float m_PLUSPLUS_furnfactory = 0.0f;
    public final int m_COST_ONE_furnfactory = 580;
    public final static int m_COST_furnfactory = 700;     // стоимость 1 мебельной фабрики

    ///////////////////////////////////////////////
    // данные по целлюлозным заводам
    private int m_AMOUNT_celluplant = 0;           // кол-во целлюлозных заводов работает
    private int m_BULDING_celluplant = 0;           // кол-во целлюлозных заводов строй
    private int m_TIME_BULDING_celluplant = 0;
    private String m_TIME_START_celluplant = "";   // время начала строительства завода
    private float m_PLUSPLUS_celluplant = 0.0f;
    public final int m_COST_ONE_celluplant = 200;
    public final static int m_COST_celluplant = 13600;

    /////////////////////////////////////////////
    // данные по картонным заводам
    private int m_AMOUNT_cardplant = 0;           // кол-во картонных заводов работает
    private int m_BULDING_cardplant = 0;           // кол-во картонных заводов строй
    private int m_TIME_BULDING_cardplant = 0;
    private String m_TIME_START_cardplant = "";   // время начала строительства завода
    private float m_PLUSPLUS_cardplant = 0.0f;
    public final int m_COST_ONE_cardplant = 200;
    public final static int m_COST_cardplant = 10500;

    ///////////////////////////////////////////////////
    // данные по бумаго делательным заводам
    private int m_AMOUNT_papermill = 0;                // кол-во бумагоделательных заводов работает
    private int m_BULDING_papermill = 0;              // кол-во бумагоделательных заводов строй
    private int m_TIME_BULDING_papermill = 0;
    private String m_TIME_START_papermill = "";       // время начала строи. завода
    private float m_PLUSPLUS_papermill = 0.0f;
    public final static int m_COST_papermill = 56000;
    public final int m_COST_ONE_papermill = 700;


    private StartData m_StartData = null;
    ////////////////////////////////////////////////////

    // производство от кол-ва предприятий
    private BigDecimal m_Proizvedeno_logging = null;
    /**
     * These produced figures and the consumed ones below are null until getData runs from the
     * constructor. The getProduction_ methods subtract one from the other, so they depend on that
     * constructor call.
     */
    private BigDecimal m_Proizvedeno_furnfactory = null;
    private BigDecimal m_Proizvedeno_celluplant = null;
    private BigDecimal m_Proizvedeno_cardplant = null;
    private BigDecimal m_Proizvedeno_papermill = null;

    /**
     * Each holds population-scaled demand plus the branch's trade amount.
     */
    private BigDecimal m_Potrebleno_logging = null;
    private BigDecimal m_Potrebleno_furnfactory = null;
    private BigDecimal m_Potrebleno_celluplant = null;
    private BigDecimal m_Potrebleno_cardplant = null;
    private BigDecimal m_Potrebleno_papermill = null;

    // сколько мы ввозим/вывозим, прибавляется к потреблению
    private BigDecimal m_Trade_logging = new BigDecimal("0");
    /**
     * Start at zero, so if economicpotrebleniye has no row, consumption is demand alone.
     */
    private BigDecimal m_Trade_furnfactory = new BigDecimal("0");
    private BigDecimal m_Trade_celluplant = new BigDecimal("0");
    private BigDecimal m_Trade_cardplant = new BigDecimal("0");
    private BigDecimal m_Trade_papermill = new BigDecimal("0");

    // уровень науки лесопромышленности
    private float  m_LEVEL_forestindustry = 1.0f;

    //////////////////////////////////////////////

    public TimberIndustry(Context context, BigDecimal POPULATION)
    {
        // Order matters: counts, trade and research level must be loaded before getData, because
        // getData reads all three and fills the fields the getters use.
        m_POPULATION = POPULATION;
        m_DBHelper = DBHelper.getInstance(context);

        m_StartData = new StartData(context);

        // получаем данные
        getDataFromBD();
        getTrade();
        GetScienceResearche();

        getData();
    }

    private void GetScienceResearche()
    {
        // Only the first row of sciencesecond is read. With no row, the level stays at its default
        // 1.0, which leaves production unscaled.
        SQLiteDatabase db  = m_DBHelper.getWritableDatabase();

        Cursor cursor = db.query("sciencesecond",
                null,
                null,
                null,
                null,
                null,
                null);

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    // The stored integer level is replaced by a multiplier; for example, level 3
                    // gives 3 × 0.2 + 1 = 1.6, and level 0 gives 1.0.
                    m_LEVEL_forestindustry = cursor.getInt
                            (cursor.getColumnIndex("levelforestindustry"));

                    // каждый уровень науки даёт +20% к производству
                    m_LEVEL_forestindustry =
                            m_LEVEL_forestindustry * 0.2f + 1.0f;
                }
            }
        }

        if (cursor != null)
            cursor.close();
    }

    private void getData()
    {
        m_PLUSPLUS_logging = 3.0f;
        m_PLUSPLUS_furnfactory = 0;
        m_PLUSPLUS_celluplant = 18.0f;
        m_PLUSPLUS_cardplant = 14.0f;
        m_PLUSPLUS_papermill = 76.0f;

        // Production is count times per-plant rate times the multiplier. Float.toString turns 1.6f
        // into "1.6", so the BigDecimal holds that short decimal rather than the float's longer
        // binary expansion.
        m_Proizvedeno_logging = new BigDecimal(String.valueOf(m_AMOUNT_logging));
        m_Proizvedeno_logging = m_Proizvedeno_logging.multiply(new BigDecimal("0.01205112598904443091905051734632"));
        m_Proizvedeno_logging = m_Proizvedeno_logging.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        // The branch base of 19.79 is scaled by the ratio of the m_VVP entry at StartData's id to
        // entry 140; when the two entries are equal, the percent is exactly 19.79.
        float m_Percent = MyApplication.m_VVP[m_StartData.GetId()] * 19.79f / MyApplication.m_VVP[140];

        m_Potrebleno_logging = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Percent)));
        // This divide overload keeps the scale of the dividend. For example, population 1000 times
        // "19.79" gives 19790.00, and dividing by 1000 gives 19.79. If GetPopulation yields zero,
        // BigDecimal throws ArithmeticException.
        m_Potrebleno_logging = m_Potrebleno_logging.divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP);
        // Trade is added after the division, so it is not scaled by population.
        m_Potrebleno_logging = m_Potrebleno_logging.add(m_Trade_logging);


        // Same pattern as logging: count times rate times multiplier, then demand from the base of
        // 258.2.
        m_Proizvedeno_furnfactory = new BigDecimal(String.valueOf(m_AMOUNT_furnfactory));
        m_Proizvedeno_furnfactory = m_Proizvedeno_furnfactory.multiply(new BigDecimal("0.61465721040189125295508274231678"));
        m_Proizvedeno_furnfactory = m_Proizvedeno_furnfactory.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        m_Percent = MyApplication.m_VVP[m_StartData.GetId()] * 258.2f / MyApplication.m_VVP[140];

        m_Potrebleno_furnfactory = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Percent)));
        m_Potrebleno_furnfactory = m_Potrebleno_furnfactory.divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP);
        m_Potrebleno_furnfactory = m_Potrebleno_furnfactory.add(m_Trade_furnfactory);

        m_Proizvedeno_celluplant = new BigDecimal(String.valueOf(m_AMOUNT_celluplant));
        // With 10 plants and multiplier 1.6, pulp output is 10 × 35 × 1.6 = 560.
        m_Proizvedeno_celluplant = m_Proizvedeno_celluplant.multiply(new BigDecimal("35"));
        m_Proizvedeno_celluplant = m_Proizvedeno_celluplant.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        m_Percent = MyApplication.m_VVP[m_StartData.GetId()] * 105.0f / MyApplication.m_VVP[140];

        m_Potrebleno_celluplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Percent)));
        m_Potrebleno_celluplant = m_Potrebleno_celluplant.divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP);
        m_Potrebleno_celluplant = m_Potrebleno_celluplant.add(m_Trade_celluplant);


        m_Proizvedeno_cardplant = new BigDecimal(String.valueOf(m_AMOUNT_cardplant));
        // Cardboard uses a per-plant rate of 0.0262 and a demand base of 2.0.
        m_Proizvedeno_cardplant = m_Proizvedeno_cardplant.multiply(new BigDecimal("0.0262"));
        m_Proizvedeno_cardplant = m_Proizvedeno_cardplant.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        m_Percent = MyApplication.m_VVP[m_StartData.GetId()] * 2.0f / MyApplication.m_VVP[140];

        m_Potrebleno_cardplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Percent)));
        m_Potrebleno_cardplant = m_Potrebleno_cardplant.divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP);
        m_Potrebleno_cardplant = m_Potrebleno_cardplant.add(m_Trade_cardplant);


        m_Proizvedeno_papermill = new BigDecimal(String.valueOf(m_AMOUNT_papermill));
        // Paper uses a per-plant rate of 40 and a demand base of 118.3, scaled the same way as the
        // other branches.
        m_Proizvedeno_papermill = m_Proizvedeno_papermill.multiply(new BigDecimal("40"));
        m_Proizvedeno_papermill = m_Proizvedeno_papermill.multiply(new BigDecimal(Float.toString(m_LEVEL_forestindustry)));

        m_Percent = MyApplication.m_VVP[m_StartData.GetId()] * 118.3f / MyApplication.m_VVP[140];

        m_Potrebleno_papermill = m_POPULATION.multiply(new BigDecimal(String.valueOf(m_Percent)));
        m_Potrebleno_papermill = m_Potrebleno_papermill.divide(new BigDecimal(m_StartData.GetPopulation()), BigDecimal.ROUND_HALF_UP);
        m_Potrebleno_papermill = m_Potrebleno_papermill.add(m_Trade_papermill);
    }

    private void getDataFromBD()
    {
        // Reads only the first row of timderindustry. If the table is empty, every count stays 0
        // and every start time stays "", so production in all branches is zero.
        SQLiteDatabase db  = m_DBHelper.getWritableDatabase();

        Cursor cursor = db.query("timderindustry",
                null,
                null,
                null,
                null,
                null,
                null);

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    Log.e(TAG, "CURSOR");

                    m_AMOUNT_logging = cursor.getInt
                            (cursor.getColumnIndex("amountlogging"));

                    m_AMOUNT_furnfactory = cursor.getInt
                            (cursor.getColumnIndex("amountfurnfactory"));

                    m_AMOUNT_celluplant = cursor.getInt
                            (cursor.getColumnIndex("amountcelluplant"));

                    m_AMOUNT_cardplant = cursor.getInt
                            (cursor.getColumnIndex("amountcardplant"));

                    m_AMOUNT_papermill = cursor.getInt
                            (cursor.getColumnIndex("amountpapermill"));

                    m_BULDING_logging = cursor.getInt
                            (cursor.getColumnIndex("buildinglogging"));

                    m_BULDING_furnfactory = cursor.getInt
                            (cursor.getColumnIndex("buildingfurnfactory"));

                    m_BULDING_celluplant = cursor.getInt
                            (cursor.getColumnIndex("buildingcelluplant"));

                    m_BULDING_cardplant = cursor.getInt
                            (cursor.getColumnIndex("buildingcardplant"));

                    m_BULDING_papermill = cursor.getInt
                            (cursor.getColumnIndex("buildingpapermill"));

                    // Start times are read with getString, unlike the other columns, which are
                    // read as integers.
                    m_TIME_START_logging = cursor.getString
                            (cursor.getColumnIndex("timelogging"));

                    m_TIME_START_furnfactory = cursor.getString
                            (cursor.getColumnIndex("timefurnfactory"));

                    m_TIME_START_celluplant = cursor.getString
                            (cursor.getColumnIndex("timecelluplant"));

                    m_TIME_START_cardplant = cursor.getString
                            (cursor.getColumnIndex("timecardplant"));

                    m_TIME_START_papermill = cursor.getString
                            (cursor.getColumnIndex("timepapermill"));

                    // Build durations are read as integers, separately from the string start times
                    // above.
                    m_TIME_BULDING_logging = cursor.getInt
                            (cursor.getColumnIndex("timebuildinglogging"));

                    m_TIME_BULDING_furnfactory = cursor.getInt
                            (cursor.getColumnIndex("timebuildingfurnfactory"));

                    m_TIME_BULDING_celluplant = cursor.getInt
                            (cursor.getColumnIndex("timebuildingcelluplant"));

                    m_TIME_BULDING_cardplant = cursor.getInt
                            (cursor.getColumnIndex("timebuildingcardplant"));

                    m_TIME_BULDING_papermill = cursor.getInt
                            (cursor.getColumnIndex("timebuildingpapermill"));
                }
            }
        }

        if (cursor != null)
            cursor.close();
    }

    private void getTrade()
    {
        // Reads the first row of economicpotrebleniye. Each float is passed through
        // String.valueOf, so for example 2.5f becomes BigDecimal "2.5" and not a long binary
        // fraction.
        SQLiteDatabase db  = m_DBHelper.getWritableDatabase();

        Cursor cursor = db.query("economicpotrebleniye",
                null,
                null,
                null,
                null,
                null,
                null);

        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                if (cursor.moveToFirst())
                {
                    // получаем данные из БД
                    m_Trade_logging = new BigDecimal(
                            String.valueOf(cursor.getFloat(cursor.getColumnIndex("logging"))));

                    m_Trade_furnfactory = new BigDecimal(
                            String.valueOf(cursor.getFloat(cursor.getColumnIndex("furnfactory"))));

                    m_Trade_celluplant = new BigDecimal(
                            String.valueOf(cursor.getFloat(cursor.getColumnIndex("celluplant"))));

                    m_Trade_cardplant = new BigDecimal(
                            String.valueOf(cursor.getFloat(cursor.getColumnIndex("cardplant"))));

                    m_Trade_papermill = new BigDecimal(
                            String.valueOf(cursor.getFloat(cursor.getColumnIndex("papermill"))));
                }
            }
        }

        if (cursor != null)
            cursor.close();
    }

    public float getProduction_cardplant()
    {
        // Surplus is clamped at zero: produced 560 and consumed 500 gives 60.0, while produced 560
        // and consumed 600 gives 0.0, so a deficit is never reported as a negative value.
        BigDecimal bigDecimal = m_Proizvedeno_cardplant.subtract(m_Potrebleno_cardplant);

        float Prizvdeno = 0.0f;

        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0)
            Prizvdeno = bigDecimal.floatValue();

        return  Prizvdeno;
    }

    public float getProduction_celluplant()
    {
        // Same clamp as cardboard, applied to the pulp figures.
        BigDecimal bigDecimal = m_Proizvedeno_celluplant.subtract(m_Potrebleno_celluplant);

        float Prizvdeno = 0.0f;

        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            Prizvdeno = bigDecimal.floatValue();
        }

        return  Prizvdeno;
    }

    public float getProduction_furnfactory()
    {
        // The furniture surplus follows the same rule; a result of exactly zero also returns 0.0.
        BigDecimal bigDecimal = m_Proizvedeno_furnfactory.subtract(m_Potrebleno_furnfactory);

        float Prizvdeno = 0.0f;

        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            Prizvdeno = bigDecimal.floatValue();
        }

        return  Prizvdeno;
    }

    public float getProduction_logging()
    {
        // Timber surplus, floored at zero the same way; floatValue may lose precision from the
        // BigDecimal difference.
        BigDecimal bigDecimal = m_Proizvedeno_logging.subtract(m_Potrebleno_logging);

        float Prizvdeno = 0.0f;

        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            Prizvdeno = bigDecimal.floatValue();
        }

        return  Prizvdeno;
    }

    public float getProduction_papermill()
    {
        // Paper surplus, computed and clamped like the other four branches.
        BigDecimal bigDecimal = m_Proizvedeno_papermill.subtract(m_Potrebleno_papermill);

        float Prizvdeno = 0.0f;

        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            Prizvdeno = bigDecimal.floatValue();
        }

        return  Prizvdeno;
    }
}
