package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.math.BigDecimal;

/**
 * Holds the database helper that the inner task queries. m_DBHelper must be set before GetDochody
 * runs.
 */
public class TableMainLayout {
    private DBHelper m_DBHelper;

    /**
     * Background task that gathers taxes, per-industry output, credit and trade into its own
     * fields. An AsyncTask instance can execute only once, so the totals always start from their
     * initial values. The "= 0" in the field list applies only to m_Amount_Trade; the other floats
     * rely on Java's default of 0.
     */
    private class GetDochody extends AsyncTask<Void, Void, Void> {
        // цифры по налогам
        private float m_Amount_Taxes;
        // цифры по отраслям
        private float m_Amount_Electrical, m_Amount_Fuel, m_Amount_Ferrous, m_Amount_Nonferrous, m_Amount_Chemical,
                    m_Amount_Machinery, m_Amount_Timber, m_Amount_Glass, m_Amount_Food, m_Amount_Consumer, m_Amount_Armament,
                    m_Amount_Medical, m_Amount_Trade = 0;
        // цифра по инвестициям
        BigDecimal m_SummCredit = new BigDecimal("0");

        /**
         * Runs off the UI thread. Each industry block reads the first row of its table and
         * multiplies every count by a fixed figure over 730. Blocks are independent of each other,
         * so their order only matters for which query fails first.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // получаем данные про налоги
            SQLiteDatabase db = m_DBHelper.getWritableDatabase();
            // The zero defaults make a missing row or table contribute nothing, rather than
            // leaving the variables unset.
            int prybylfactory = 0, prybylpeople = 0, dobavlenastoimost = 0,excise = 0,firstregistrationauto = 0, econalog = 0, transneft = 0,
            transgas = 0,dobychaneftgas = 0, polzovaniyenedramy = 0, zemlyanalog = 0, radiochastotnyi = 0, specvoda = 0, les = 0, selonalog = 0,
            vinograd = 0, poshlyna = 0, nadbavkaenergy = 0, nadbavkagas = 0;

            // Only the first row is read, and any later rows are ignored. With no row, every rate
            // stays 0 and m_Amount_Taxes comes out as 0.
            Cursor cursor = db.query("taxes", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 for a column the table lacks. Each name here
                        // must match the schema exactly, and the same holds in every block below.
                        prybylfactory = cursor.getInt(cursor.getColumnIndex("prybylfactory"));
                        prybylpeople = cursor.getInt(cursor.getColumnIndex("prybylpeople"));
                        dobavlenastoimost =cursor.getInt(cursor.getColumnIndex("dobavlenastoimost"));
                        excise =cursor.getInt(cursor.getColumnIndex("excise"));
                        firstregistrationauto =cursor.getInt(cursor.getColumnIndex("firstregistrationauto"));
                        econalog =cursor.getInt(cursor.getColumnIndex("econalog"));
                        transneft =cursor.getInt(cursor.getColumnIndex("transneft"));
                        transgas =cursor.getInt(cursor.getColumnIndex("transgas"));
                        dobychaneftgas =cursor.getInt(cursor.getColumnIndex("dobychaneftgas"));
                        polzovaniyenedramy =cursor.getInt(cursor.getColumnIndex("polzovaniyenedramy"));
                        zemlyanalog =cursor.getInt(cursor.getColumnIndex("zemlyanalog"));
                        radiochastotnyi =cursor.getInt(cursor.getColumnIndex("radiochastotnyi"));
                        specvoda =cursor.getInt(cursor.getColumnIndex("specvoda"));
                        les =cursor.getInt(cursor.getColumnIndex("les"));
                        selonalog =cursor.getInt(cursor.getColumnIndex("selonalog"));
                        vinograd =cursor.getInt(cursor.getColumnIndex("vinograd"));
                        poshlyna =cursor.getInt(cursor.getColumnIndex("poshlyna"));
                        nadbavkaenergy =cursor.getInt(cursor.getColumnIndex("nadbavkaenergy"));
                        nadbavkagas =cursor.getInt(cursor.getColumnIndex("nadbavkagas"));
                    }
                }
            }
            // The close sits outside the if-chain so that an empty cursor is closed too. The same
            // variable is reassigned by the next query, so without this close the earlier cursor
            // would stay open.
            if (cursor!=null) cursor.close();

            // This is a weighted sum of the stored integer rates, computed in float. Example:
            // prybylfactory = 20 and prybylpeople = 13, with all else 0, give 20*18 + 13*12 = 360
            // + 156 = 516. The term order does not matter to the result beyond float rounding.
            m_Amount_Taxes = prybylpeople * 12f + dobavlenastoimost * 13.5f + excise * 10f + firstregistrationauto * 3.5f +
                    econalog * 2.5f + transneft * 9.5f + transgas * 8.5f + dobychaneftgas * 13f + polzovaniyenedramy * 11.5f +
                    zemlyanalog * 5f + radiochastotnyi * 4f + specvoda * 5f + les * 7.5f + selonalog * 4f +
                    vinograd * 5f + poshlyna * 6f + nadbavkaenergy * 6.5f + nadbavkagas * 7.5f + prybylfactory * 18f;

        int amountses = 0, amountves = 0,amounttes = 0, amountges = 0, amountaes = 0;
        // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("electricalpower", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountses = cursor.getInt(cursor.getColumnIndex("amountses"));
                        amountves = cursor.getInt(cursor.getColumnIndex("amountves"));
                        amounttes = cursor.getInt(cursor.getColumnIndex("amounttes"));
                        amountges = cursor.getInt(cursor.getColumnIndex("amountges"));
                        amountaes = cursor.getInt(cursor.getColumnIndex("amountaes"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // Each term is count times a per-unit figure divided by 730. It is evaluated left to
            // right as (count * figure) / 730 in float, so the int count is promoted first and
            // cannot overflow as an int. Example: amountses = 2 and amountaes = 1 give 2*7000/730
            // ≈ 19.18 plus 2330000/730 ≈ 3191.78, about 3210.96.
            m_Amount_Electrical = amountses * 7000f/730f + amountves * 8000f/730f + amounttes * 318000f/730f
                    + amountges * 777000f/730f + amountaes * 2330000f/730f;

            int amountcoalmine = 0, amountgaswell = 0,amountgasplatform = 0, amountoilrig = 0, amountoilplatform = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("fuelindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountcoalmine = cursor.getInt(cursor.getColumnIndex("amountcoalmine"));
                        amountgaswell = cursor.getInt(cursor.getColumnIndex("amountgaswell"));
                        amountgasplatform = cursor.getInt(cursor.getColumnIndex("amountgasplatform"));
                        amountoilrig = cursor.getInt(cursor.getColumnIndex("amountoilrig"));
                        amountoilplatform = cursor.getInt(cursor.getColumnIndex("amountoilplatform"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Fuel = amountcoalmine * 110000f/730f + amountgaswell * 4400f/730f + amountgasplatform * 17600f/730f
                    + amountoilrig * 5700f/730f + amountoilplatform * 22800f/730f;

            int amountironore = 0, amountmanganeseore = 0, amountsteelplant = 0, amountcokeplant = 0, amountrefracplant  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("ferrousmetallurgy", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountironore = cursor.getInt(cursor.getColumnIndex("amountironore"));
                        amountmanganeseore = cursor.getInt(cursor.getColumnIndex("amountmanganeseore"));
                        amountsteelplant = cursor.getInt(cursor.getColumnIndex("amountsteelplant"));
                        amountcokeplant = cursor.getInt(cursor.getColumnIndex("amountcokeplant"));
                        amountrefracplant = cursor.getInt(cursor.getColumnIndex("amountrefracplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Ferrous = amountironore * 700000f/730f +  amountmanganeseore * 7500f/730f + amountsteelplant * 2500000f/730f
                    + amountcokeplant * 2100000f/730f + amountrefracplant * 800000f/730f ;

            int amountalumplant = 0, amountmideplant = 0, amountzincplant = 0, amountleadfoundry = 0, amountnickelplant  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("nonferrousmetall", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountalumplant = cursor.getInt(cursor.getColumnIndex("amountalumplant"));
                        amountmideplant = cursor.getInt(cursor.getColumnIndex("amountmideplant"));
                        amountzincplant = cursor.getInt(cursor.getColumnIndex("amountzincplant"));
                        amountleadfoundry = cursor.getInt(cursor.getColumnIndex("amountleadfoundry"));
                        amountnickelplant = cursor.getInt(cursor.getColumnIndex("amountnickelplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Nonferrous = amountalumplant * 280000f/730f + amountmideplant * 260000f/730f + amountzincplant * 50000f/730f
                    + amountleadfoundry * 100000f/730f + amountnickelplant * 4000000f/730f;

            int amountsaltmining = 0, amountnitrogenplant = 0, amountsodaplant = 0, amountplasticsplant = 0, amountphospplant = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("chemicalindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountsaltmining = cursor.getInt(cursor.getColumnIndex("amountsaltmining"));
                        amountnitrogenplant = cursor.getInt(cursor.getColumnIndex("amountnitrogenplant"));
                        amountsodaplant = cursor.getInt(cursor.getColumnIndex("amountsodaplant"));
                        amountplasticsplant = cursor.getInt(cursor.getColumnIndex("amountplasticsplant"));
                        amountphospplant = cursor.getInt(cursor.getColumnIndex("amountphospplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Chemical = amountsaltmining * 30000f/730f + amountnitrogenplant * 140000f/730f + amountsodaplant * 90000f/730f
                    + amountplasticsplant * 28000f/730f + amountphospplant * 255000f/730f;

            // This table has ten count columns instead of five. Any column added here must also be
            // read below and added to m_Amount_Machinery, or it will silently count as 0.
            int amountinstrplant = 0, amounttoolplant = 0, amountcarfactory = 0, amountbusplant = 0, amountmotoplant  = 0;
            int amounttractplant = 0, amountlocoplant = 0, amounthelicplant = 0, amountaviaplant = 0,amountplantspace = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("engineeringindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountinstrplant = cursor.getInt(cursor.getColumnIndex("amountinstrplant"));
                        amounttoolplant = cursor.getInt(cursor.getColumnIndex("amounttoolplant"));
                        amountcarfactory = cursor.getInt(cursor.getColumnIndex("amountcarfactory"));
                        amountbusplant = cursor.getInt(cursor.getColumnIndex("amountbusplant"));
                        amountmotoplant = cursor.getInt(cursor.getColumnIndex("amountmotoplant"));
                        amounttractplant = cursor.getInt(cursor.getColumnIndex("amounttractplant"));
                        amountlocoplant = cursor.getInt(cursor.getColumnIndex("amountlocoplant"));
                        amounthelicplant = cursor.getInt(cursor.getColumnIndex("amounthelicplant"));
                        amountaviaplant = cursor.getInt(cursor.getColumnIndex("amountaviaplant"));
                        amountplantspace = cursor.getInt(cursor.getColumnIndex("amountplantspace"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // The amountplantspace weight is far larger than the rest: one unit adds 92000000/730
            // ≈ 126027.4. A float has a 24-bit mantissa, so once a total passes 8388608 its step
            // is 1.0 and fractions are lost. Above 16777216 the step is 2, and odd whole numbers
            // round.
            m_Amount_Machinery = amountinstrplant * 35200f/730f + amounttoolplant * 15000f/730f + amountcarfactory * 147200f/730f
                    + amountbusplant * 47040f/730f + amountmotoplant * 7000f/730f + amounttractplant * 67230f/730f
                    + amountlocoplant * 2656000f/730f + amounthelicplant * 9400f/730f + amountaviaplant * 750000f/730f
                    + amountplantspace* 92000000f/730f;

            int amountlogging = 0, amountfurnfactory = 0, amountcelluplant = 0, amountcardplant = 0, amountpapermill  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("timderindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountlogging = cursor.getInt(cursor.getColumnIndex("amountlogging"));
                        amountfurnfactory = cursor.getInt(cursor.getColumnIndex("amountfurnfactory"));
                        amountcelluplant = cursor.getInt(cursor.getColumnIndex("amountcelluplant"));
                        amountcardplant = cursor.getInt(cursor.getColumnIndex("amountcardplant"));
                        amountpapermill = cursor.getInt(cursor.getColumnIndex("amountpapermill"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Timber = amountlogging * 2400f/730f + amountfurnfactory * 700f/730f + amountcelluplant * 13600f/730f
                    + amountcardplant * 10500f/730f + amountpapermill * 56000f/730f;

            int amountwarefactory = 0, amountglassfactory = 0, amountporcplant = 0, amountporcfactory = 0, amountbrickwork  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("glassindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountwarefactory = cursor.getInt(cursor.getColumnIndex("amountwarefactory"));
                        amountglassfactory = cursor.getInt(cursor.getColumnIndex("amountglassfactory"));
                        amountporcplant = cursor.getInt(cursor.getColumnIndex("amountporcplant"));
                        amountporcfactory = cursor.getInt(cursor.getColumnIndex("amountporcfactory"));
                        amountbrickwork = cursor.getInt(cursor.getColumnIndex("amountbrickwork"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Glass = amountwarefactory * 72000f/730f + amountglassfactory * 5800f/730f + amountporcplant * 39000f/730f
                    + amountporcfactory * 44000f/730f + amountbrickwork * 100000f/730f;


            int amountbakery = 0, amountsugarplant = 0, amountcannery = 0, amountpastaplant = 0, amountdairy  = 0;
            // The second set of five food counts; all ten feed m_Amount_Food below.
            int amountcreamery = 0, amountwinery = 0, amountfarm = 0, amountbrewery = 0,amountcigplant= 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("foodindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountbakery = cursor.getInt(cursor.getColumnIndex("amountbakery"));
                        amountsugarplant = cursor.getInt(cursor.getColumnIndex("amountsugarplant"));
                        amountcannery = cursor.getInt(cursor.getColumnIndex("amountcannery"));
                        amountpastaplant = cursor.getInt(cursor.getColumnIndex("amountpastaplant"));
                        amountdairy = cursor.getInt(cursor.getColumnIndex("amountdairy"));
                        amountcreamery = cursor.getInt(cursor.getColumnIndex("amountcreamery"));
                        amountwinery = cursor.getInt(cursor.getColumnIndex("amountwinery"));
                        amountfarm = cursor.getInt(cursor.getColumnIndex("amountfarm"));
                        amountbrewery = cursor.getInt(cursor.getColumnIndex("amountbrewery"));
                        amountcigplant = cursor.getInt(cursor.getColumnIndex("amountcigplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Food = amountbakery * 6250f/730f + amountsugarplant * 201600f/730f + amountcannery * 10400f/730f
                    + amountpastaplant * 16400f/730f + amountdairy * 77840f/730f + amountcreamery * 28000f/730f
                    + amountwinery * 1440000f/730f + amountfarm * 2400f/730f + amountbrewery * 240000f/730f
                    + amountcigplant*970000f/730f;

            int amountplantlinen = 0, amountcottonplant = 0, amountplantwoolen = 0, amountknitwear = 0, amountplantrugs  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("lightindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountplantlinen = cursor.getInt(cursor.getColumnIndex("amountplantlinen"));
                        amountcottonplant = cursor.getInt(cursor.getColumnIndex("amountcottonplant"));
                        amountplantwoolen = cursor.getInt(cursor.getColumnIndex("amountplantwoolen"));
                        amountknitwear = cursor.getInt(cursor.getColumnIndex("amountknitwear"));
                        amountplantrugs = cursor.getInt(cursor.getColumnIndex("amountplantrugs"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Consumer = amountplantlinen * 6800f/730f + amountcottonplant * 54000f/730f + amountplantwoolen * 147600f/730f
                    + amountknitwear * 12500f/730f + amountplantrugs * 50000f/730f;

            int amountcar = 0, amountpistols = 0, amountautomata = 0, amountpzrk = 0, amountptur  = 0;
            // The second set of five military counts; all ten feed m_Amount_Armament below.
            int amountarmvehicles = 0, amountarmored = 0, amounttank = 0, amountfighters = 0,amountavia= 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("militaryindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountcar = cursor.getInt(cursor.getColumnIndex("amountcar"));
                        amountpistols = cursor.getInt(cursor.getColumnIndex("amountpistols"));
                        amountautomata = cursor.getInt(cursor.getColumnIndex("amountautomata"));
                        amountpzrk = cursor.getInt(cursor.getColumnIndex("amountpzrk"));
                        amountptur = cursor.getInt(cursor.getColumnIndex("amountptur"));
                        amountarmvehicles = cursor.getInt(cursor.getColumnIndex("amountarmvehicles"));
                        amountarmored = cursor.getInt(cursor.getColumnIndex("amountarmored"));
                        amounttank = cursor.getInt(cursor.getColumnIndex("amounttank"));
                        amountfighters = cursor.getInt(cursor.getColumnIndex("amountfighters"));
                        amountavia = cursor.getInt(cursor.getColumnIndex("amountavia"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Armament = amountcar * 57000f/730f + amountpistols * 180f/730f + amountautomata * 540f/730f
                    + amountpzrk * 3600f/730f + amountptur * 900f/730f + amountarmvehicles * 22100f/730f
                    + amountarmored * 90000f/730f + amounttank * 900000f/730f + amountfighters * 7200000f/730f
                    + amountavia * 200000f/730f;

            int amountglass = 0, amountprosthetic = 0, amountmedicines = 0, amountvitamin = 0, amountequipment  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("medicalindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountglass = cursor.getInt(cursor.getColumnIndex("amountglass"));
                        amountprosthetic = cursor.getInt(cursor.getColumnIndex("amountprosthetic"));
                        amountmedicines = cursor.getInt(cursor.getColumnIndex("amountmedicines"));
                        amountvitamin = cursor.getInt(cursor.getColumnIndex("amountvitamin"));
                        amountequipment = cursor.getInt(cursor.getColumnIndex("amountequipment"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            m_Amount_Medical = amountglass * 2000f/730f + amountprosthetic * 230000f/730f + amountmedicines * 12000f/730f
                    + amountvitamin * 80000f/730f + amountequipment * 150000f/730f;


            // получаем данные про инвестиции
            db = m_DBHelper.getWritableDatabase();
            // The credit sum starts from the BigDecimal "0" set on the field. Rows are added as
            // they are read, so the total depends on every row parsing.
            cursor = db.query("credit", null, null, null, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // если есть записи, то рассчитываем сколько выплатить

                    if (cursor.moveToFirst()) {
                        // Unlike the industry tables, credit and trade add up every row, not just
                        // the first. The moveToFirst check guards the do-while, so the body never
                        // runs on an empty cursor.
                        do {
                            // Every row's money must hold a decimal string. A NULL or non-numeric
                            // value makes the BigDecimal constructor throw, which ends the task
                            // with the sum only partly built. BigDecimal keeps the sum exact:
                            // "1000.50" and "250.25" give 1250.75 with no rounding.
                            m_SummCredit = m_SummCredit.add(new BigDecimal(cursor.getString(cursor.getColumnIndex("money"))));
                        } while (cursor.moveToNext());
                    }
                }
            }
            if (cursor!=null) cursor.close();


            db = m_DBHelper.getWritableDatabase();
            // The trade table is read the same way as credit, but its values go into a float
            // rather than a BigDecimal.
            cursor = db.query("trade", null, null, null, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // Trade profit is added up in float, so it rounds the same way the
                            // industry totals do. Because it uses +=, the field must start at 0,
                            // which it does for each new task instance.
                            m_Amount_Trade += cursor.getFloat(cursor.getColumnIndex("prybyl"));
                        } while (cursor.moveToNext());
                    }
                }
            }
            if (cursor!=null) cursor.close();
            // Void allows only null here; the computed totals are kept in the task's fields.
            return null;
        }

    }
}
