/*
 * Runs one trade offer from chance to record. GetProbability decides whether an offer happens,
 * GetCountry picks the buyer, CheckData fills m_Surplus and m_CostOne at the GOODS indices,
 * ReturnIdTovara picks a product and UpdatePrice sizes the deal. ShowDialog then shows it, and an
 * accept calls RecordDeal. All of these share the mutable fields below, so the order matters:
 * InitAllData runs before CheckData (population) and before ShowDialog (money owner, date).
 * CheckData must return true before ReturnIdTovara, ReturnIdTovara runs before UpdatePrice, and
 * GetCountry must find a partner before ShowDialog.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.EconomyClasses.NonFerrousMetallDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.ChemicalIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.Electricalpower;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.Engineering;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.FerrousMetallurgy;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.FoodIndestry;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.FuelIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.GlassIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.LightIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.Medical;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.MilitaryIndustry;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.NonFerrousMetall;
import solbevia.allcountriesprosimulatorsecond.EconomyForGenerate.TimberIndustry;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * Trade offers from other countries. A country we have a trade contract with (column tradecontract
 * of forreignaffairssecond) offers to buy part of a product we make in surplus (the
 * EconomyForGenerate classes). Accepting credits the price to the screen's money through
 * NonFerrousMetallDialog.AddDataToMoney, adds a row to "trade" and adds the amount to the product's
 * column of "economicpotrebleniye", where the industry pages count it as consumption.
 *
 * A "trade" row: idtovara = index of the product in GOODS (the column order of
 * economicpotrebleniye), amount, country = country index, day, month (0-based, as the screens keep
 * it), year, prybyl = the price paid.
 */
public class TradeGenerate {
    /**
     * Country making the offer, or -1 when no partner was found.
     */
    public int ID_Country = -1;
    private final Context m_Context;
    private final StartData m_StartData;
    private final DBHelper m_DBHelper;
    /**
     * One generator serves every random choice here: offer chance, partner, product, amount factor
     * and price factor.
     */
    private final Random m_Random = new Random();

    /**
     * The columns of economicpotrebleniye, one per product.
     */
    public static final String[] GOODS = {
            "saltmining", "nitrogenplant", "sodaplant", "plasticsplant", "phospplant",
            "electroenergy",
            "instrplant", "toolplant", "carfactory", "busplant", "motoplant",
            "tractplant", "locoplant", "helicplant", "aviaplant", "plantspace",
            "ironore", "manganeseore", "steelplant", "cokeplant", "refracplant",
            "bakery", "sugarplant", "cannery", "pastaplant", "dairy",
            "creamery", "winery", "farm", "brewery", "cigplant",
            "neft", "gas", "ugol",
            "warefactory", "glassfactory", "porcplant", "porcfactory", "brickwork",
            "plantlinen", "cottonplant", "plantwoolen", "knitwear", "plantrugs",
            "glass", "prosthetic", "medicines", "vitamin", "equipment",
            "car", "pistols", "automata", "pzrk", "ptur",
            "armvehicles", "armored", "tank", "fighters", "avia",
            "alumplant", "mideplant", "zincplant", "leadfoundry", "nickelplant",
            "logging", "furnfactory", "celluplant", "cardplant", "papermill"
    };

    /**
     * These three fields are written only by InitAllData. They stay null or 0 until it runs, so
     * CheckData would build the industries with a null population.
     */
    private BigDecimal m_POPULATION;
    private NonFerrousMetallDialog m_NFD;
    private int m_YEAR, m_MONTH, m_DAY;
    /**
     * Surplus per day and price of one unit of each product, filled by CheckData.
     */
    private final float[] m_Surplus = new float[GOODS.length];
    private final float[] m_CostOne = new float[GOODS.length];
    /**
     * Stays -1 until ReturnIdTovara runs. UpdatePrice and ShowDialog index arrays with it, so
     * calling them earlier throws ArrayIndexOutOfBoundsException.
     */
    private int m_IdTovara = -1;
    /**
     * Both are 0 until UpdatePrice runs, and each UpdatePrice call replaces them.
     */
    private float m_Amount = 0;
    private float m_Price = 0;

    public TradeGenerate(Context context, StartData startData) {
        m_Context = context;
        m_StartData = startData;
        m_DBHelper = DBHelper.getInstance(m_Context);
    }

    /**
     * Takes this tick's population, the money owner and the date (month 0-based).
     */
    public void InitAllData(BigDecimal population, NonFerrousMetallDialog nfd, int year, int month, int day) {
        m_POPULATION = population;
        m_NFD = nfd;
        m_YEAR = year;
        m_MONTH = month;
        m_DAY = day;
    }

    /**
     * An offer comes on about one day in a hundred.
     */
    public boolean GetProbability() {
        // True with chance 20 in MyApplication.RandomTrade. RandomTrade must be positive for
        // nextInt, and a value of 20 or less makes every call true.
        return m_Random.nextInt(MyApplication.RandomTrade) < 20;
    }

    /**
     * Picks a random country with a trade contract, other than ours.
     */
    public void GetCountry() {
        // Reset first, so a search that finds nothing leaves -1 rather than the previous offer's
        // country.
        ID_Country = -1;
        String contracts = null;
        Cursor cursor = m_DBHelper.getWritableDatabase().query("forreignaffairssecond",
                new String[]{"tradecontract"}, null, null, null, null, null);
        // Only the first row of forreignaffairssecond is read.
        if (cursor != null && cursor.moveToFirst())
            contracts = cursor.getString(0);
        if (cursor != null)
            cursor.close();
        // No row or a null column means no partner, and ID_Country stays -1.
        if (contracts == null)
            return;
        ArrayList<Integer> partners = new ArrayList<>();
        // The position in the comma list is the country index. For example, "0,1,0,1" with our id
        // 3 gives only partner 1.
        String[] flags = contracts.split(",");
        for (int i = 0; i < flags.length; i++) {
            // Only the exact text "1" counts, so " 1" or "true" does not. Our own country is
            // skipped even if flagged.
            if (i != m_StartData.GetId() && "1".equals(flags[i]))
                partners.add(i);
        }
        if (!partners.isEmpty())
            ID_Country = partners.get(m_Random.nextInt(partners.size()));
    }

    /**
     * Computes the surplus of every product; true when at least one is in surplus.
     */
    public boolean CheckData() {
        // Each put stores at i and returns i + 1. The call order below is therefore the only link
        // to GOODS, and a reordered or missing call shifts every later product to the wrong
        // column.
        int i = 0;
        ChemicalIndustry chemical = new ChemicalIndustry(m_Context, m_POPULATION);
        i = put(i, chemical.getProduction_saltmining(), chemical.m_COST_ONE_saltmining);
        i = put(i, chemical.getProduction_nitrogenplant(), chemical.m_COST_ONE_nitrogenplant);
        i = put(i, chemical.getProduction_sodaplant(), chemical.m_COST_ONE_sodaplant);
        i = put(i, chemical.getProduction_plasticsplant(), chemical.m_COST_ONE_plasticsplant);
        i = put(i, chemical.getProduction_phospplant(), chemical.m_COST_ONE_phospplant);
        Electricalpower electricity = new Electricalpower(m_Context, m_POPULATION);
        // Electricity is a single product, so its getter and price have no suffix.
        i = put(i, electricity.getProduction(), electricity.m_COST_ONE);
        Engineering engineering = new Engineering(m_Context, m_POPULATION);
        i = put(i, engineering.getProduction_instrplant(), engineering.m_COST_ONE_instrplant);
        i = put(i, engineering.getProduction_toolplant(), engineering.m_COST_ONE_toolplant);
        i = put(i, engineering.getProduction_carfactory(), engineering.m_COST_ONE_carfactory);
        i = put(i, engineering.getProduction_busplant(), engineering.m_COST_ONE_busplant);
        i = put(i, engineering.getProduction_motoplant(), engineering.m_COST_ONE_motoplant);
        i = put(i, engineering.getProduction_tractplant(), engineering.m_COST_ONE_tractplant);
        i = put(i, engineering.getProduction_locoplant(), engineering.m_COST_ONE_locoplant);
        i = put(i, engineering.getProduction_helicplant(), engineering.m_COST_ONE_helicplant);
        i = put(i, engineering.getProduction_aviaplant(), engineering.m_COST_ONE_aviaplant);
        i = put(i, engineering.getProduction_plantspace(), engineering.m_COST_ONE_plantspace);
        FerrousMetallurgy ferrous = new FerrousMetallurgy(m_Context, m_POPULATION);
        i = put(i, ferrous.getProduction_ironore(), ferrous.m_COST_ONE_ironore);
        i = put(i, ferrous.getProduction_manganeseore(), ferrous.m_COST_ONE_manganeseore);
        i = put(i, ferrous.getProduction_steelplant(), ferrous.m_COST_ONE_steelplant);
        i = put(i, ferrous.getProduction_cokeplant(), ferrous.m_COST_ONE_cokeplant);
        i = put(i, ferrous.getProduction_refracplant(), ferrous.m_COST_ONE_refracplant);
        FoodIndestry food = new FoodIndestry(m_Context, m_POPULATION);
        i = put(i, food.getProduction_bakery(), food.m_COST_ONE_bakery);
        i = put(i, food.getProduction_sugarplant(), food.m_COST_ONE_sugarplant);
        i = put(i, food.getProduction_cannery(), food.m_COST_ONE_cannery);
        i = put(i, food.getProduction_pastaplant(), food.m_COST_ONE_pastaplant);
        i = put(i, food.getProduction_dairy(), food.m_COST_ONE_dairy);
        i = put(i, food.getProduction_creamery(), food.m_COST_ONE_creamery);
        i = put(i, food.getProduction_winery(), food.m_COST_ONE_winery);
        i = put(i, food.getProduction_farm(), food.m_COST_ONE_farm);
        i = put(i, food.getProduction_brewery(), food.m_COST_ONE_brewery);
        i = put(i, food.getProduction_cigplant(), food.m_COST_ONE_cigplant);
        FuelIndustry fuel = new FuelIndustry(m_Context, m_POPULATION);
        i = put(i, fuel.getProduction_Neft(), fuel.m_COST_ONE_Neft);
        i = put(i, fuel.getProduction_GAS(), fuel.m_COST_ONE_GAS);
        i = put(i, fuel.getProduction_Ugol(), fuel.m_COST_ONE_Ugol);
        GlassIndustry glass = new GlassIndustry(m_Context, m_POPULATION);
        i = put(i, glass.getProduction_warefactory(), glass.m_COST_ONE_warefactory);
        i = put(i, glass.getProduction_glassfactory(), glass.m_COST_ONE_glassfactory);
        i = put(i, glass.getProduction_porcplant(), glass.m_COST_ONE_porcplant);
        i = put(i, glass.getProduction_porcfactory(), glass.m_COST_ONE_porcfactory);
        i = put(i, glass.getProduction_brickwork(), glass.m_COST_ONE_brickwork);
        LightIndustry light = new LightIndustry(m_Context, m_POPULATION);
        i = put(i, light.getProduction_plantlinen(), light.m_COST_ONE_plantlinen);
        i = put(i, light.getProduction_cottonplant(), light.m_COST_ONE_cottonplant);
        i = put(i, light.getProduction_plantwoolen(), light.m_COST_ONE_plantwoolen);
        i = put(i, light.getProduction_knitwear(), light.m_COST_ONE_knitwear);
        i = put(i, light.getProduction_plantrugs(), light.m_COST_ONE_plantrugs);
        Medical medical = new Medical(m_Context, m_POPULATION);
        i = put(i, medical.getProduction_glass(), medical.m_COST_ONE_glass);
        i = put(i, medical.getProduction_prosthetic(), medical.m_COST_ONE_prosthetic);
        i = put(i, medical.getProduction_medicines(), medical.m_COST_ONE_medicines);
        i = put(i, medical.getProduction_vitamin(), medical.m_COST_ONE_vitamin);
        i = put(i, medical.getProduction_equipment(), medical.m_COST_ONE_equipment);
        MilitaryIndustry military = new MilitaryIndustry(m_Context, m_POPULATION);
        i = put(i, military.getProduction_car(), military.m_COST_ONE_car);
        i = put(i, military.getProduction_pistols(), military.m_COST_ONE_pistols);
        i = put(i, military.getProduction_automata(), military.m_COST_ONE_automata);
        i = put(i, military.getProduction_pzrk(), military.m_COST_ONE_pzrk);
        i = put(i, military.getProduction_ptur(), military.m_COST_ONE_ptur);
        i = put(i, military.getProduction_armvehicles(), military.m_COST_ONE_armvehicles);
        i = put(i, military.getProduction_armored(), military.m_COST_ONE_armored);
        i = put(i, military.getProduction_tank(), military.m_COST_ONE_tank);
        i = put(i, military.getProduction_fighters(), military.m_COST_ONE_fighters);
        i = put(i, military.getProduction_avia(), military.m_COST_ONE_avia);
        NonFerrousMetall nonferrous = new NonFerrousMetall(m_Context, m_POPULATION);
        i = put(i, nonferrous.getProduction_alumplant(), nonferrous.m_COST_ONE_alumplant);
        i = put(i, nonferrous.getProduction_mideplant(), nonferrous.m_COST_ONE_mideplant);
        i = put(i, nonferrous.getProduction_zincplant(), nonferrous.m_COST_ONE_zincplant);
        i = put(i, nonferrous.getProduction_leadfoundry(), nonferrous.m_COST_ONE_leadfoundry);
        i = put(i, nonferrous.getProduction_nickelplant(), nonferrous.m_COST_ONE_nickelplant);
        TimberIndustry timber = new TimberIndustry(m_Context, m_POPULATION);
        i = put(i, timber.getProduction_logging(), timber.m_COST_ONE_logging);
        i = put(i, timber.getProduction_furnfactory(), timber.m_COST_ONE_furnfactory);
        i = put(i, timber.getProduction_celluplant(), timber.m_COST_ONE_celluplant);
        i = put(i, timber.getProduction_cardplant(), timber.m_COST_ONE_cardplant);
        // The return value is dropped because this is the last slot. The calls here total
        // GOODS.length, so a new product needs a new GOODS entry and a new put, or the arrays
        // overflow.
        put(i, timber.getProduction_papermill(), timber.m_COST_ONE_papermill);

        // Any positive value counts. Zero or negative values mean that product is not in surplus.
        for (float surplus : m_Surplus) {
            if (surplus > 0)
                return true;
        }
        return false;
    }

    /**
     * The int unit price is widened to float so UpdatePrice can multiply it with float factors.
     */
    private int put(int index, float surplus, int costOne) {
        m_Surplus[index] = surplus;
        m_CostOne[index] = costOne;
        return index + 1;
    }

    /**
     * Picks one of the products in surplus.
     */
    public void ReturnIdTovara() {
        ArrayList<Integer> goods = new ArrayList<>();
        for (int i = 0; i < m_Surplus.length; i++) {
            if (m_Surplus[i] > 0)
                goods.add(i);
        }
        // This needs at least one positive surplus, that is, CheckData returned true. With none,
        // goods is empty and nextInt(0) throws IllegalArgumentException.
        m_IdTovara = goods.get(m_Random.nextInt(goods.size()));
    }

    /**
     * The buyer asks for 10-50% of the day's surplus and pays 80-120% of the unit price.
     */
    public void UpdatePrice() {
        // The factor lies in [0.1, 0.5). For example, a surplus of 1000 and nextFloat 0.5 give
        // 1000 × 0.3 = 300 units.
        m_Amount = m_Surplus[m_IdTovara] * (0.1f + 0.4f * m_Random.nextFloat());
        // The price factor lies in [0.8, 1.2). For 300 units at unit price 50 with nextFloat 0.5,
        // the price is 300 × 50 × 1.0 = 15000.
        m_Price = m_Amount * m_CostOne[m_IdTovara] * (0.8f + 0.4f * m_Random.nextFloat());
    }

    /**
     * The offer dialog (UI thread). The offer is copied here, so a later tick cannot change it
     * while the dialog is open.
     */
    public void ShowDialog() {
        final int country = ID_Country;
        final int idTovara = m_IdTovara;
        final float amount = m_Amount;
        final float price = m_Price;
        final NonFerrousMetallDialog nfd = m_NFD;
        // The deal keeps the date set by InitAllData when the offer was built, even if the game
        // date moves on before the player accepts.
        final int year = m_YEAR, month = m_MONTH, day = m_DAY;

        final Dialog dialog = new Dialog(m_Context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
        Rect displayRectangle = new Rect();
        // The context given to the constructor must be an Activity, or this cast throws
        // ClassCastException.
        Window window = ((Activity) m_Context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The dialog is at least 60% as wide as the visible window area.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

        // Amounts show up to two decimals. Money shows whole units with grouping, so 15000.4
        // prints as 15,000.
        DecimalFormat dfAmount = new DecimalFormat("#,##0.##");
        DecimalFormat dfMoney = new DecimalFormat("#,###");
        // ID_Country indexes R.array.country directly, so showing the dialog while it is -1
        // throws. GetCountry must have found a partner.
        String countryName = m_Context.getResources().getStringArray(R.array.country)[country];
        // R.array.tradeoffergoods is indexed by the GOODS position, so its entries must follow the
        // GOODS order.
        String goodsName = m_Context.getResources().getStringArray(R.array.tradeoffergoods)[idTovara];
        TextView text = (TextView) layout.findViewById(R.id.textView230);
        text.setText(m_Context.getResources().getString(R.string.tradeoffer, countryName,
                dfAmount.format(amount), goodsName, dfMoney.format(price)));

        Button accept = (Button) layout.findViewById(R.id.button22);
        accept.setText(m_Context.getResources().getString(R.string.tradeofferaccept));
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is credited before the deal is recorded. Each accept pays and records
                // once, then the dialog closes.
                nfd.AddDataToMoney(price);
                RecordDeal(idTovara, amount, country, day, month, year, price);
                dialog.dismiss();
            }
        });
        Button decline = (Button) layout.findViewById(R.id.button21);
        decline.setText(m_Context.getResources().getString(R.string.tradeofferdecline));
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        // The dialog is skipped if the activity is already finishing, so the offer is lost without
        // being recorded.
        if (!((Activity) m_Context).isFinishing())
            dialog.show();
    }

    /**
     * Adds the deal to "trade" and its amount to the product's column of "economicpotrebleniye"
     * (the first row, which every reader uses; inserted when missing).
     */
    public void RecordDeal(int idTovara, float amount, int country, int day, int month, int year, float price) {
        // Both tables are written in one transaction. An exception before setTransactionSuccessful
        // rolls back the trade row and the consumption change together.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("idtovara", idTovara);
            cv.put("amount", amount);
            cv.put("country", country);
            cv.put("day", day);
            cv.put("month", month);
            cv.put("year", year);
            cv.put("prybyl", price);
            // A new row is added for every accepted deal. Earlier deals are never merged.
            db.insert("trade", null, cv);

            String column = GOODS[idTovara];
            // The row id is read with the value, so the update goes to the same first row that was
            // read.
            Cursor cursor = db.query("economicpotrebleniye", new String[]{"id", column},
                    null, null, null, null, null);
            cv = new ContentValues();
            if (cursor != null && cursor.moveToFirst()) {
                // The amount adds to the stored consumption. For example, 120.5 stored plus 30
                // sold gives 150.5.
                cv.put(column, cursor.getFloat(1) + amount);
                db.update("economicpotrebleniye", cv, "id = ?",
                        new String[]{String.valueOf(cursor.getLong(0))});
            } else {
                cv.put(column, amount);
                // When the table has no row, a row is created that holds only this product's
                // column.
                db.insert("economicpotrebleniye", null, cv);
            }
            if (cursor != null)
                cursor.close();
            // Commit happens only once both writes have returned without an exception.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
