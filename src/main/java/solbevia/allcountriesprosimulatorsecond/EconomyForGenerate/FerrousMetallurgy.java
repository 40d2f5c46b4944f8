/*
 * Works out, for one country, how much of five ferrous-metallurgy goods is left over after home
 * demand. The constructor reads building counts and construction state from the
 * "ferrousmetallurgy" table, trade corrections from "economicpotrebleniye" and a research level
 * from "sciencesecond", each from the first row only, and then calls getData. getData turns those
 * values into BigDecimal production and consumption figures, with consumption scaled by the
 * country's GDP share and population change. The getProduction_ methods return production minus
 * consumption, clamped at zero. getData must run after the three loaders, because it reads every
 * value they set.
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
 * Черная металлургия.
 */

public class FerrousMetallurgy {

    // Стоимость зданий черной металлургии
    public static final int m_COST_ironore = 700000;
    public static final int m_COST_manganeseore = 7500;
    public static final int m_COST_steelplant = 2500000;
    public static final int m_COST_cokeplant = 2100000;
    public static final int m_COST_refracplant = 800000;

    // Стоимость единицы и прирост для каждого здания черной металлургии
    // Железная руда
    public final int m_COST_ONE_ironore = 125000;
    /**
     * Given a fixed rate in getData on every construction; the database does not supply it.
     */
    private float m_PLUSPLUS_ironore;
    // Марганцевая руда
    public final int m_COST_ONE_manganeseore = 15000;
    private float m_PLUSPLUS_manganeseore;
    // Сталелитейные заводы
    public final int m_COST_ONE_steelplant = 800000;
    private float m_PLUSPLUS_steelplant;
    // Коксохимические заводы
    public final int m_COST_ONE_cokeplant = 450000;
    private float m_PLUSPLUS_cokeplant;
    // Завод огнеупорных материалов
    public final int m_COST_ONE_refracplant = 400;
    private float m_PLUSPLUS_refracplant;

    // Производство черной металлургии
    private BigDecimal m_Proizvedeno_ironore;
    private BigDecimal m_Proizvedeno_manganeseore;
    private BigDecimal m_Proizvedeno_steelplant;
    private BigDecimal m_Proizvedeno_cokeplant;
    private BigDecimal m_Proizvedeno_refracplant;

    // Потребление черной металлургии
    private BigDecimal m_Potrebleno_ironore;
    private BigDecimal m_Potrebleno_manganeseore;
    private BigDecimal m_Potrebleno_steelplant;
    private BigDecimal m_Potrebleno_cokeplant;
    private BigDecimal m_Potrebleno_refracplant;

    // Количество зданий черной металлургии
    private int m_AMOUNT_ironore = 0;
    private int m_AMOUNT_manganeseore = 0;
    private int m_AMOUNT_steelplant = 0;
    private int m_AMOUNT_cokeplant = 0;
    private int m_AMOUNT_refracplant = 0;

    // Статус здания черной металлургии (строится еще или нет)
    private int m_BULDING_ironore = 0;
    private int m_BULDING_manganeseore = 0;
    private int m_BULDING_steelplant = 0;
    private int m_BULDING_cokeplant = 0;
    private int m_BULDING_refracplant = 0;

    // Время строительства зданий
    private int m_TIME_BULDING_ironore = 0;
    private int m_TIME_BULDING_manganeseore = 0;
    private int m_TIME_BULDING_steelplant = 0;
    private int m_TIME_BULDING_cokeplant = 0;
    private int m_TIME_BULDING_refracplant = 0;
    // Начало строительства
    private String m_TIME_START_ironore = "";
    private String m_TIME_START_manganeseore = "";
    private String m_TIME_START_steelplant = "";
    private String m_TIME_START_cokeplant = "";
    private String m_TIME_START_refracplant = "";

    // Данные страны
    private StartData m_StartData = null;

    // Необходимо для коррекции производства
    private BigDecimal m_Trade_ironore = new BigDecimal("0");
    private BigDecimal m_Trade_manganeseore = new BigDecimal("0");
    private BigDecimal m_Trade_steelplant = new BigDecimal("0");
    private BigDecimal m_Trade_cokeplant = new BigDecimal("0");
    private BigDecimal m_Trade_refracplant = new BigDecimal("0");

    // Население страны
    private BigDecimal m_POPULATION;

    // Для БД
    private DBHelper m_DBHelper;

    // Коэффициент уровня исследований черной металлургии
    private float m_LEVEL_ferrousmetallurgy = 1;

    /*
    * Конструктор
    * */
    public FerrousMetallurgy(Context context, BigDecimal populat) {
        // The population must be set before getData runs, because it is a factor in every
        // consumption figure.
        m_POPULATION = populat;
        m_DBHelper = DBHelper.getInstance(context);
        // Загружаем данные о стране
        m_StartData = new StartData(context);

        // The loaders run before getData because it reads the amounts, the trade values and the
        // research level.
        getDataFromBD();
        getTrade();

        GetScienceResearche();

        getData();
    }

    /*
    * Получить данные для наших коэффициентов
    * */
    private void GetScienceResearche() {
        // Queries the whole table and uses only the first row. If there is no row, the coefficient
        // stays at 1.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("sciencesecond",
                null,
                null,
                null,
                null,
                null,
                null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    m_LEVEL_ferrousmetallurgy = cursor.getInt(cursor.getColumnIndex("levelferrousmetallurgy"));
                    // Converts the stored integer level into a multiplier: level 3 gives 3*0.2+1 =
                    // 1.6, and level 0 gives 1.
                    m_LEVEL_ferrousmetallurgy = ((m_LEVEL_ferrousmetallurgy * 0.2f) + 1);
                }
            }
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null) {
            cursor.close();
        }
    }

    /*
    * Получить данные о производстве и потреблении
    * */
    private void getData() {
        // Темп прироста
        m_PLUSPLUS_ironore = 958.9041f;
        // Assigned fresh on each getData call rather than read from storage.
        m_PLUSPLUS_manganeseore = 10.2739725f;
        m_PLUSPLUS_steelplant = 3424.6575f;
        m_PLUSPLUS_cokeplant = 2876.7124f;
        m_PLUSPLUS_refracplant = 1095.8904f;

        // Железная руда
        m_Proizvedeno_ironore = new BigDecimal(String.valueOf(m_AMOUNT_ironore));
        // For example, 10 mines give 10 × 2.771413793103448 = 27.71413793103448, and a research
        // coefficient of 1.6 raises this to 44.342620689655168. Float.toString keeps the
        // coefficient as "1.6" rather than its binary expansion.
        m_Proizvedeno_ironore = m_Proizvedeno_ironore.multiply(new BigDecimal("2.771413793103448"));
        // Умножаем на уровень исследований
        m_Proizvedeno_ironore = m_Proizvedeno_ironore.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        // Потребление пропорционально ВВП страны относительно ВВП страны с индексом 140
        float cost = MyApplication.m_VVP[m_StartData.GetId()] * 80.36f / MyApplication.m_VVP[140];
        // cost is this country's GDP divided by the GDP at index 140, times 80.36. A country with
        // half that reference GDP gets 40.18. The float is turned into a BigDecimal through
        // String.valueOf for the same reason as above.
        m_Potrebleno_ironore = m_POPULATION.multiply(new BigDecimal(String.valueOf(cost)));
        // The 4 is the rounding mode HALF_UP, not a count of decimal places. The quotient keeps
        // the scale of the product above. If the starting population equals the current one, the
        // result is just cost. A zero starting population makes BigDecimal.divide throw
        // ArithmeticException.
        m_Potrebleno_ironore = m_Potrebleno_ironore.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // A positive trade value raises consumption and so lowers the surplus; a negative one does
        // the opposite.
        m_Potrebleno_ironore = m_Potrebleno_ironore.add(m_Trade_ironore);

        // Марганцевая руда
        m_Proizvedeno_manganeseore = new BigDecimal(String.valueOf(m_AMOUNT_manganeseore));
        // Same pattern as iron ore, with a per-building rate of 0.2463636363636364.
        m_Proizvedeno_manganeseore = m_Proizvedeno_manganeseore.multiply(new BigDecimal("0.2463636363636364"));
        // Умножаем на уровень исследований
        m_Proizvedeno_manganeseore = m_Proizvedeno_manganeseore.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        // Uses the same reference-GDP ratio with a base demand of 2.68.
        cost = MyApplication.m_VVP[m_StartData.GetId()] * 2.68f / MyApplication.m_VVP[140];
        m_Potrebleno_manganeseore = m_POPULATION.multiply(new BigDecimal(String.valueOf(cost)));
        m_Potrebleno_manganeseore = m_Potrebleno_manganeseore.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_manganeseore = m_Potrebleno_manganeseore.add(m_Trade_manganeseore);

        // Сталелитейный завод
        m_Proizvedeno_steelplant = new BigDecimal(String.valueOf(m_AMOUNT_steelplant));
        // Steel plants yield 1.54 per building before the research multiplier, so 5 plants at
        // level 0 give 7.70.
        m_Proizvedeno_steelplant = m_Proizvedeno_steelplant.multiply(new BigDecimal("1.54"));
        // Умножаем на уровень исследований
        m_Proizvedeno_steelplant = m_Proizvedeno_steelplant.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        // Base demand of 20.016, scaled by the GDP ratio and the population change as for iron
        // ore.
        cost = MyApplication.m_VVP[m_StartData.GetId()] * 20.016f / MyApplication.m_VVP[140];
        m_Potrebleno_steelplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(cost)));
        m_Potrebleno_steelplant = m_Potrebleno_steelplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_steelplant = m_Potrebleno_steelplant.add(m_Trade_steelplant);

        // Коксохимический завод
        m_Proizvedeno_cokeplant = new BigDecimal(String.valueOf(m_AMOUNT_cokeplant));
        // Coke plants yield 2.3375 per building before the research multiplier.
        m_Proizvedeno_cokeplant = m_Proizvedeno_cokeplant.multiply(new BigDecimal("2.3375"));
        // Умножаем на уровень исследований
        m_Proizvedeno_cokeplant = m_Proizvedeno_cokeplant.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        // Base demand of 28.1, handled like the other goods.
        cost = MyApplication.m_VVP[m_StartData.GetId()] * 28.1f / MyApplication.m_VVP[140];
        m_Potrebleno_cokeplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(cost)));
        m_Potrebleno_cokeplant = m_Potrebleno_cokeplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        m_Potrebleno_cokeplant = m_Potrebleno_cokeplant.add(m_Trade_cokeplant);


        // Завод огнеупорных материалов
        m_Proizvedeno_refracplant = new BigDecimal(String.valueOf(m_AMOUNT_refracplant));
        // Refractory plants yield 0.1 per building, so 30 plants give 3.0 before the multiplier.
        m_Proizvedeno_refracplant = m_Proizvedeno_refracplant.multiply(new BigDecimal("0.1"));
        // Умножаем на уровень исследований
        m_Proizvedeno_refracplant = m_Proizvedeno_refracplant.multiply(new BigDecimal(Float.toString(m_LEVEL_ferrousmetallurgy)));
        // Base demand of 1.3, the smallest of the five.
        cost = MyApplication.m_VVP[m_StartData.GetId()] * 1.3f / MyApplication.m_VVP[140];
        m_Potrebleno_refracplant = m_POPULATION.multiply(new BigDecimal(String.valueOf(cost)));
        m_Potrebleno_refracplant = m_Potrebleno_refracplant.divide(new BigDecimal(m_StartData.GetPopulation()), 4);
        // After this line every production and consumption field is non-null, which the
        // getProduction_ methods rely on.
        m_Potrebleno_refracplant = m_Potrebleno_refracplant.add(m_Trade_refracplant);
    }

    /*
    * Получить данные
    * */
    private void getDataFromBD() {
        // Reads the first row only. When the table is empty, counts, statuses and times keep their
        // field defaults.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("ferrousmetallurgy",
                null,
                null,
                null,
                null,
                null,
                null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // Logged only when a row was found.
                    Log.e("ferrousmetallurgy", "CURSOR");
                    m_AMOUNT_ironore = cursor.getInt(cursor.getColumnIndex("amountironore"));
                    m_AMOUNT_manganeseore = cursor.getInt(cursor.getColumnIndex("amountmanganeseore"));
                    m_AMOUNT_steelplant = cursor.getInt(cursor.getColumnIndex("amountsteelplant"));
                    m_AMOUNT_cokeplant = cursor.getInt(cursor.getColumnIndex("amountcokeplant"));
                    m_AMOUNT_refracplant = cursor.getInt(cursor.getColumnIndex("amountrefracplant"));

                    m_BULDING_ironore = cursor.getInt(cursor.getColumnIndex("buildingironore"));
                    m_BULDING_manganeseore = cursor.getInt(cursor.getColumnIndex("buildingmanganeseore"));
                    m_BULDING_steelplant = cursor.getInt(cursor.getColumnIndex("buildingsteelplant"));
                    m_BULDING_cokeplant = cursor.getInt(cursor.getColumnIndex("buildingcokeplant"));
                    m_BULDING_refracplant = cursor.getInt(cursor.getColumnIndex("buildingrefracplant"));

                    // Start times are kept as stored strings and are not parsed here.
                    m_TIME_START_ironore = cursor.getString(cursor.getColumnIndex("timeironore"));
                    m_TIME_START_manganeseore = cursor.getString(cursor.getColumnIndex("timemanganeseore"));
                    m_TIME_START_steelplant = cursor.getString(cursor.getColumnIndex("timesteelplant"));
                    m_TIME_START_cokeplant = cursor.getString(cursor.getColumnIndex("timecokeplant"));
                    m_TIME_START_refracplant = cursor.getString(cursor.getColumnIndex("timerefracplant"));

                    // Build durations come from the same row as the start times.
                    m_TIME_BULDING_ironore = cursor.getInt(cursor.getColumnIndex("timebuildingironore"));
                    m_TIME_BULDING_manganeseore = cursor.getInt(cursor.getColumnIndex("timebuildingmanganeseore"));
                    m_TIME_BULDING_steelplant = cursor.getInt(cursor.getColumnIndex("timebuildingsteelplant"));
                    m_TIME_BULDING_cokeplant = cursor.getInt(cursor.getColumnIndex("timebuildingcokeplant"));
                    m_TIME_BULDING_refracplant = cursor.getInt(cursor.getColumnIndex("timebuildingrefracplant"));
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    // Чистый профит (остаток после вычетов)
    public float getProduction_ironore() {
        // For example, production 44.34 against consumption 30 gives 14.34. If consumption is the
        // larger, the method returns 0, never a negative number. floatValue may drop digits of the
        // exact BigDecimal.
        BigDecimal surplus = m_Proizvedeno_ironore.subtract(m_Potrebleno_ironore);
        if (surplus.compareTo(new BigDecimal("0")) > 0) {
            return surplus.floatValue();
        } else {
            return 0f;
        }
    }

    // Чистый профит (остаток после вычетов)
    public float getProduction_manganeseore() {
        // Same clamped difference for manganese ore.
        BigDecimal surplus = m_Proizvedeno_manganeseore.subtract(m_Potrebleno_manganeseore);
        if (surplus.compareTo(new BigDecimal("0")) > 0) {
            return surplus.floatValue();
        } else {
            return 0f;
        }
    }

    // Чистый профит (остаток после вычетов)
    public float getProduction_steelplant() {
        // Same clamped difference for steel. A surplus of exactly zero also returns 0.
        BigDecimal surplus = m_Proizvedeno_steelplant.subtract(m_Potrebleno_steelplant);
        if (surplus.compareTo(new BigDecimal("0")) > 0) {
            return surplus.floatValue();
        } else {
            return 0f;
        }
    }

    // Чистый профит (остаток после вычетов)
    public float getProduction_cokeplant() {
        // Same clamped difference for coke.
        BigDecimal surplus = m_Proizvedeno_cokeplant.subtract(m_Potrebleno_cokeplant);
        if (surplus.compareTo(new BigDecimal("0")) > 0) {
            return surplus.floatValue();
        } else {
            return 0f;
        }
    }

    // Чистый профит (остаток после вычетов)
    public float getProduction_refracplant() {
        // Same clamped difference for refractory materials.
        BigDecimal surplus = m_Proizvedeno_refracplant.subtract(m_Potrebleno_refracplant);
        if (surplus.compareTo(new BigDecimal("0")) > 0) {
            return surplus.floatValue();
        } else {
            return 0f;
        }
    }

    /*
    * Достаем все наши связи для корректировки конечного результата
    * */
    private void getTrade() {
        // Reads one correction per good from the first row of "economicpotrebleniye"; getData adds
        // these to consumption.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("economicpotrebleniye",
                null,
                null,
                null,
                null,
                null,
                null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    // The float goes through String.valueOf, so a stored 0.1 becomes BigDecimal
                    // "0.1" rather than the float's exact binary value.
                    m_Trade_ironore = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("ironore"))));
                    m_Trade_manganeseore = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("manganeseore"))));
                    m_Trade_steelplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("steelplant"))));
                    m_Trade_cokeplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("cokeplant"))));
                    m_Trade_refracplant = new BigDecimal(String.valueOf(cursor.getFloat(cursor.getColumnIndex("refracplant"))));
                }
            }
        }
        if (cursor != null) {
            // Closes the cursor even when the table had no rows.
            cursor.close();
        }
    }
}
