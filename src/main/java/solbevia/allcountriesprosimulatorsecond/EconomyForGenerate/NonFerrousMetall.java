/*
 * Computes how much of five non-ferrous metals (alumplant, mideplant, zincplant, leadfoundry,
 * nickelplant) is left over after home consumption. The constructor reads plant counts from the
 * nonferrousmetall table, per-metal trade figures from economicpotrebleniye and a research level
 * from sciencesecond. getData then combines them into produced and consumed amounts, kept as
 * BigDecimal fields. Each public getter subtracts consumed from produced and reports only a
 * positive remainder. All figures are computed once, when the object is built; nothing in the
 * class reloads them.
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

public class NonFerrousMetall {
    private final String TAG = "nonferrousmetall";
    public static final int m_COST_alumplant = 280000;
    public static final int m_COST_mideplant = 260000;
    public static final int m_COST_zincplant = 50000;
    public static final int m_COST_leadfoundry = 100000;
    public static final int m_COST_nickelplant = 4000000;
    /**
     * Plant counts read by getDataFromBD; when the table has no row they stay 0, and every
     * produced amount is then 0.
     */
    private int m_AMOUNT_alumplant = 0;
    private int m_AMOUNT_mideplant = 0;
    private int m_AMOUNT_zincplant = 0;
    private int m_AMOUNT_leadfoundry = 0;
    private int m_AMOUNT_nickelplant = 0;
    /**
     * Construction flags, durations and start times are also read from the nonferrousmetall row,
     * but getData does not use them, so they have no effect on the getters.
     */
    private int m_BULDING_alumplant = 0;
    private int m_BULDING_mideplant = 0;
    private int m_BULDING_zincplant = 0;
    private int m_BULDING_leadfoundry = 0;
    private int m_BULDING_nickelplant = 0;
    private int m_TIME_BULDING_alumplant = 0;
    private int m_TIME_BULDING_mideplant = 0;
    private int m_TIME_BULDING_zincplant = 0;
    private int m_TIME_BULDING_leadfoundry = 0;
    private int m_TIME_BULDING_nickelplant = 0;
    private String m_TIME_START_alumplant = "";
    private String m_TIME_START_mideplant = "";
    private String m_TIME_START_zincplant = "";
    private String m_TIME_START_leadfoundry = "";
    private String m_TIME_START_nickelplant = "";
    /**
     * Given fixed values in getData; no method shown here reads them back.
     */
    private float m_PLUSPLUS_alumplant;
    private float m_PLUSPLUS_mideplant;
    private float m_PLUSPLUS_zincplant;
    private float m_PLUSPLUS_leadfoundry;
    private float m_PLUSPLUS_nickelplant;
    /**
     * Current population passed in by the caller; consumption grows in proportion to it relative
     * to the starting population that StartData returns.
     */
    private BigDecimal m_POPULATION;
    private StartData m_StartData = null;
    private DBHelper m_DBHelper = null;
    private BigDecimal m_Proizvedeno_alumplant;// Произведено
    /**
     * Trade starts at zero so that, if economicpotrebleniye has no row, the add step in getData
     * leaves consumption unchanged; the other four metals follow the same pattern.
     */
    private BigDecimal m_Trade_alumplant = new BigDecimal("0");
    private BigDecimal m_Potrebleno_alumplant;// Потреблено
    //Mide
    private BigDecimal m_Proizvedeno_mideplant;// Произведено
    private BigDecimal m_Trade_mideplant = new BigDecimal("0");
    private BigDecimal m_Potrebleno_mideplant;// Потреблено
    //Zink
    private BigDecimal m_Proizvedeno_zincplant;// Произведено
    private BigDecimal m_Trade_zincplant = new BigDecimal("0");
    private BigDecimal m_Potrebleno_zincplant;// Потреблено
    //leadfoundry
    private BigDecimal m_Proizvedeno_leadfoundry;// Произведено
    private BigDecimal m_Trade_leadfoundry = new BigDecimal("0");
    private BigDecimal m_Potrebleno_leadfoundry;// Потреблено
    //nickelplant
    private BigDecimal m_Proizvedeno_nickelplant;// Произведено
    private BigDecimal m_Trade_nickelplant = new BigDecimal("0");
    private BigDecimal m_Potrebleno_nickelplant;// Потреблено

    //Стоимость одной тонны
    public final int m_COST_ONE_alumplant = 3800;
    public final int m_COST_ONE_mideplant = 12000;
    public final int m_COST_ONE_zincplant = 5000;
    public final int m_COST_ONE_leadfoundry = 4300;
    public final int m_COST_ONE_nickelplant = 21200;
    //Наука
    private float m_LEVEL_nonferrousmetallurgy = 1.0f;

    /**
     * Order matters: getData reads the plant counts, trade values and science level, so the three
     * loads must run before it. Called the other way round, it would see only the defaults: zero
     * plants, zero trade and a 1.0 multiplier.
     */
    public NonFerrousMetall(Context context, BigDecimal population) {
        m_POPULATION = population;
        m_DBHelper = DBHelper.getInstance(context);
        m_StartData = new StartData(context);
        getDataFromBD();
        getTrade();
        GetScienceResearche();
        getData();
    }

    /**
     * Reads only the first row of sciencesecond and turns its integer research level into a
     * production multiplier.
     */
    private void GetScienceResearche() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("sciencesecond", null, null, null, null,
                null, null);
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    m_LEVEL_nonferrousmetallurgy = c.getInt(c
                            .getColumnIndex("levelnonferrousmetallurgy"));
                    // Each research level adds 20%: a stored level of 3 gives 3 * 0.2 + 1.0 = 1.6,
                    // and level 0 gives 1.0.
                    m_LEVEL_nonferrousmetallurgy = m_LEVEL_nonferrousmetallurgy * 0.2f + 1.0f;
                }
            }
        }
        if (c != null)
            c.close();
    }

    /**
     * Builds produced and consumed amounts for each metal with the same three steps: plants times
     * a per-plant output times the science multiplier for production, then a population- and
     * m_VVP-scaled base for consumption plus the stored trade figure.
     */
    private void getData() {
        m_PLUSPLUS_alumplant = 383f;
        m_PLUSPLUS_mideplant = 356f;
        m_PLUSPLUS_zincplant = 68f;
        m_PLUSPLUS_leadfoundry = 136f;
        m_PLUSPLUS_nickelplant = 5479f;

        // Building from a string of the int keeps the value exact. With 10 plants and level 1.6:
        // 10 * 36.66666666666667 = 366.6666666666667, then * 1.6 = about 586.67.
        m_Proizvedeno_alumplant = new BigDecimal(String.valueOf(m_AMOUNT_alumplant));
        m_Proizvedeno_alumplant = m_Proizvedeno_alumplant.multiply(new BigDecimal("36.66666666666667"));
        // Float.toString gives the short decimal form, e.g. "1.6", so the BigDecimal does not
        // carry the float's full binary expansion.
        m_Proizvedeno_alumplant = m_Proizvedeno_alumplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));
        // consumption
        float Consumption_alumplant = 341.6f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_alumplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(Consumption_alumplant)));
        // The int 4 is the legacy rounding-mode constant ROUND_HALF_UP, and the quotient keeps the
        // dividend's scale. If the current population equals the starting one, the result is just
        // the scaled base, e.g. 341.6.
        m_Potrebleno_alumplant = m_Potrebleno_alumplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // The trade value is added to consumption, so a positive trade figure lowers the surplus
        // that getProduction_alumplant reports.
        m_Potrebleno_alumplant = m_Potrebleno_alumplant.add(m_Trade_alumplant);

        //Mide
        m_Proizvedeno_mideplant = new BigDecimal(String.valueOf(m_AMOUNT_mideplant));
        // Same formula as aluminium, with a per-plant output of 11.42857142857143 and a
        // consumption base of 146.8.
        m_Proizvedeno_mideplant = m_Proizvedeno_mideplant.multiply(new BigDecimal("11.42857142857143"));
        m_Proizvedeno_mideplant = m_Proizvedeno_mideplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        // consumption
        float Consumption_mideplant = 146.8f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_mideplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(Consumption_mideplant)));
        m_Potrebleno_mideplant = m_Potrebleno_mideplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_mideplant = m_Potrebleno_mideplant.add(m_Trade_mideplant);

        //Zink
        m_Proizvedeno_zincplant = new BigDecimal(String.valueOf(m_AMOUNT_zincplant));
        // Zinc uses a whole-number per-plant output of 5 and a consumption base of 59.73.
        m_Proizvedeno_zincplant = m_Proizvedeno_zincplant.multiply(new BigDecimal("5"));

        m_Proizvedeno_zincplant = m_Proizvedeno_zincplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));

        // consumption
        float Consumption_zincplant = 59.73f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_zincplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(Consumption_zincplant)));
        m_Potrebleno_zincplant = m_Potrebleno_zincplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_zincplant = m_Potrebleno_zincplant.add(m_Trade_zincplant);

        //leadfoundry
        m_Proizvedeno_leadfoundry = new BigDecimal(String.valueOf(m_AMOUNT_leadfoundry));
        // Lead foundries give 12 per plant, with a consumption base of 59.76.
        m_Proizvedeno_leadfoundry = m_Proizvedeno_leadfoundry.multiply(new BigDecimal("12"));

        m_Proizvedeno_leadfoundry = m_Proizvedeno_leadfoundry.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));


        // consumption
        float Consumption_leadfoundry = 59.76f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_leadfoundry = m_POPULATION.multiply(new BigDecimal(String.valueOf(Consumption_leadfoundry)));
        m_Potrebleno_leadfoundry = m_Potrebleno_leadfoundry.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_leadfoundry = m_Potrebleno_leadfoundry.add(m_Trade_leadfoundry);

        //nickelplant
        m_Proizvedeno_nickelplant = new BigDecimal(String.valueOf(m_AMOUNT_nickelplant));
        // Nickel gives 3 per plant and has the smallest consumption base, 5.3.
        m_Proizvedeno_nickelplant = m_Proizvedeno_nickelplant.multiply(new BigDecimal("3"));
        m_Proizvedeno_nickelplant = m_Proizvedeno_nickelplant.multiply(new BigDecimal(Float.toString(m_LEVEL_nonferrousmetallurgy)));


        // consumption
        float Consumption_nickelplant = 5.3f * MyApplication.m_VVP[m_StartData.GetId()] / MyApplication.m_VVP[140];
        m_Potrebleno_nickelplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(Consumption_nickelplant)));
        m_Potrebleno_nickelplant = m_Potrebleno_nickelplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_nickelplant = m_Potrebleno_nickelplant.add(m_Trade_nickelplant);
    }

    /**
     * Loads plant state from the first row of nonferrousmetall only; if the table is empty, every
     * field keeps its initial value.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("nonferrousmetall", null, null, null, null,
                null, null);
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // Logged at error level every time a row is found.
                    Log.e(TAG, "CURSOR");
                    m_AMOUNT_alumplant = c.getInt(c.getColumnIndex("amountalumplant"));
                    m_AMOUNT_mideplant = c.getInt(c.getColumnIndex("amountmideplant"));
                    m_AMOUNT_zincplant = c.getInt(c.getColumnIndex("amountzincplant"));
                    m_AMOUNT_leadfoundry = c.getInt(c.getColumnIndex("amountleadfoundry"));
                    m_AMOUNT_nickelplant = c.getInt(c.getColumnIndex("amountnickelplant"));

                    m_BULDING_alumplant = c.getInt(c.getColumnIndex("buildingalumplant"));
                    m_BULDING_mideplant = c.getInt(c.getColumnIndex("buildingmideplant"));
                    m_BULDING_zincplant = c.getInt(c.getColumnIndex("buildingzincplant"));
                    m_BULDING_leadfoundry = c.getInt(c.getColumnIndex("buildingleadfoundry"));
                    m_BULDING_nickelplant = c.getInt(c.getColumnIndex("buildingnickelplant"));

                    m_TIME_START_alumplant = c.getString(c.getColumnIndex("timealumplant"));
                    m_TIME_START_mideplant = c.getString(c.getColumnIndex("timemideplant"));
                    m_TIME_START_zincplant = c.getString(c.getColumnIndex("timezincplant"));
                    m_TIME_START_leadfoundry = c.getString(c.getColumnIndex("timeleadfoundry"));
                    m_TIME_START_nickelplant = c.getString(c.getColumnIndex("timenickelplant"));

                    m_TIME_BULDING_alumplant = c.getInt(c.getColumnIndex("timebuildingalumplant"));
                    m_TIME_BULDING_mideplant = c.getInt(c.getColumnIndex("timebuildingmideplant"));
                    m_TIME_BULDING_zincplant = c.getInt(c.getColumnIndex("timebuildingzincplant"));
                    m_TIME_BULDING_leadfoundry = c.getInt(c.getColumnIndex("timebuildingleadfoundry"));
                    m_TIME_BULDING_nickelplant = c.getInt(c.getColumnIndex("timebuildingnickelplant"));
                }
            }
        }
        if (c != null)
            c.close();
    }

    /**
     * Loads one trade figure per metal from the first row of economicpotrebleniye; these are later
     * added to consumption in getData.
     */
    private void getTrade() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("economicpotrebleniye", null, null, null, null,
                null, null);
        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    // The float is read, turned into its decimal string and then into a
                    // BigDecimal, so the stored value matches the float's printed form.
                    m_Trade_alumplant = new BigDecimal(String.valueOf(c.getFloat(c
                            .getColumnIndex("alumplant"))));
                    m_Trade_mideplant = new BigDecimal(String.valueOf(c.getFloat(c
                            .getColumnIndex("mideplant"))));
                    m_Trade_zincplant = new BigDecimal(String.valueOf(c.getFloat(c
                            .getColumnIndex("zincplant"))));
                    m_Trade_leadfoundry = new BigDecimal(String.valueOf(c.getFloat(c
                            .getColumnIndex("leadfoundry"))));
                    m_Trade_nickelplant = new BigDecimal(String.valueOf(c.getFloat(c
                            .getColumnIndex("nickelplant"))));
                }
            }
        }
        if (c != null)
            c.close();
    }

    //Теперь геторю
    public float getProduction_alumplant() {
        // Reports the surplus only: produced minus consumed if that is above zero, otherwise 0.
        // For example, 586.67 produced minus 400 consumed returns 186.67, while 700 consumed
        // returns 0, never a negative number.
        BigDecimal CompareNumber = new BigDecimal("0");
        BigDecimal Otnoshenie = m_Proizvedeno_alumplant.subtract(m_Potrebleno_alumplant);
        if (Otnoshenie.compareTo(CompareNumber) > 0) {
            return Otnoshenie.floatValue();
        }
        return 0;
    }

    /**
     * Same surplus rule for mideplant; a deficit is reported as 0.
     */
    public float getProduction_mideplant() {
        BigDecimal CompareNumber = new BigDecimal("0");
        BigDecimal Otnoshenie = m_Proizvedeno_mideplant.subtract(m_Potrebleno_mideplant);
        if (Otnoshenie.compareTo(CompareNumber) > 0) {
            return Otnoshenie.floatValue();
        }
        return 0;
    }

    /**
     * Same surplus rule for zincplant.
     */
    public float getProduction_zincplant() {
        BigDecimal CompareNumber = new BigDecimal("0");
        BigDecimal Otnoshenie = m_Proizvedeno_zincplant.subtract(m_Potrebleno_zincplant);
        if (Otnoshenie.compareTo(CompareNumber) > 0) {
            return Otnoshenie.floatValue();
        }
        return 0;
    }

    /**
     * Same surplus rule for leadfoundry.
     */
    public float getProduction_leadfoundry() {
        BigDecimal CompareNumber = new BigDecimal("0");
        BigDecimal Otnoshenie = m_Proizvedeno_leadfoundry.subtract(m_Potrebleno_leadfoundry);
        if (Otnoshenie.compareTo(CompareNumber) > 0) {
            return Otnoshenie.floatValue();
        }
        return 0;
    }

    /**
     * Same surplus rule for nickelplant; the BigDecimal difference is narrowed to float only when
     * it is positive.
     */
    public float getProduction_nickelplant() {
        BigDecimal CompareNumber = new BigDecimal("0");
        BigDecimal Otnoshenie = m_Proizvedeno_nickelplant.subtract(m_Potrebleno_nickelplant);
        if (Otnoshenie.compareTo(CompareNumber) > 0) {
            return Otnoshenie.floatValue();
        }
        return 0;
    }
}
