/*
 * Turns a spending amount into a random set of newly built sites of many kinds, stores the result
 * and shows it in a dialog. The constructor derives a budget from the cost string and starts a
 * background task right away. Before the background work, that task inflates the dialog layout and
 * looks up its views on the calling thread. In the background it spends the budget one site at a
 * time, writes this run's counts as a new factorywar row, and adds them to the running totals kept
 * in each industry table. Afterwards it fills in the views. The per-kind counters are the state
 * all these steps share, so spending must finish before anything is saved or shown; ShowDialog can
 * be called once the constructor returns, because the layout already exists by then.
 */
package solbevia.allcountriesprosimulatorsecond.Military;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Each instance holds one result. The counters are filled once by the task started in the
 * constructor and nothing here resets them, so each batch of spending needs a new instance.
 */
public class FactoryWar {

    /**
     * Used to inflate the layout, read string resources and get the database helper. In ShowDialog
     * it is cast to Activity to measure the window, so it must be an Activity whenever ShowDialog
     * is called.
     */
    private final Context m_Context;

    /**
     * Log tag for the budget traces written while spending and for the update-or-insert trace in
     * the electrical power section.
     */
    private final String TAG = "FactoryWar";

    /**
     * Static, so every instance draws from the same generator. It picks the price category when
     * the budget is above 400 and picks the kind of site inside a category.
     */
    private static final Random rand = new Random();

    /**
     * Country index passed in by the caller; here it is only stored with the factorywar row and is
     * not used in any calculation.
     */
    private final int IndexCountry;

    /**
     * Budget that DeleteMoney draws down one site at a time until it is zero or below. It starts
     * as costs / 26000 + 500, so a costs string of "2600000" gives 600.
     */
    private double MoneyForCountry;
    /**
     * Value written as costforwar and shown in the dialog. It starts as costs / 26000 without the
     * 500, and SaveData adds the 500 later: with costs "2600000" it is 100 at first and 600 once
     * saved, which equals the starting budget.
     */
    private double MoneyForSave;

    /**
     * Count labels in the dialog, one per kind of site; SetData writes the matching counter into
     * each one.
     */
    private TextView m_TV_saltmining, m_TV_nitrogenplant, m_TV_sodaplant, m_TV_plasticsplant,
            m_TV_phospplant, m_TV_SES, m_TV_VES,
            m_TV_TES, m_TV_instrplant, m_TV_toolplant,
            m_TV_carfactory, m_TV_busplant, m_TV_motoplant,
            m_TV_tractplant, m_TV_helicplant, m_TV_manganeseore,
            m_TV_bakery, m_TV_sugarplant, m_TV_cannery,
            m_TV_pastaplant, m_TV_dairy, m_TV_creamery,
            m_TV_farm, m_TV_brewery, m_TV_coalmine,
            m_TV_gaswell, m_TV_gasplatform, m_TV_oilrig,
            m_TV_oilplatform, m_TV_warefactory, m_TV_glassfactory,
            m_TV_porcplant, m_TV_porcfactory, m_TV_plantlinen,
            m_TV_cottonplant, m_TV_plantwoolen, m_TV_knitwear,
            m_TV_plantrugs, m_TV_glass, m_TV_prosthetic,
            m_TV_medicines, m_TV_vitamin, m_TV_equipment,
            m_TV_car, m_TV_pistols, m_TV_automata,
            m_TV_pzrk, m_TV_ptur, m_TV_armvehicles,
            m_TV_armored, m_TV_alumplant, m_TV_mideplant,
            m_TV_zincplant, m_TV_logging, m_TV_furnfactory,
            m_TV_celluplant, m_TV_cardplant, m_TV_papermill;

    /**
     * Label whose existing text SetData extends with the budget suffix rather than replacing it.
     */
    private TextView  m_TV_Money;

    /**
     * Root of the inflated dialog layout. InitLayout creates it and ShowDialog hands it to each
     * dialog it builds.
     */
    private LinearLayout m_MainLayout;

    /**
     * Table rows that hold the count labels, one per kind. SetData hides a row when its kind was
     * not built in this run.
     */
    private TableRow m_TR_saltmining, m_TR_nitrogenplant, m_TR_sodaplant, m_TR_plasticsplant,
            m_TR_phospplant, m_TR_SES, m_TR_VES,
            m_TR_TES, m_TR_instrplant, m_TR_toolplant,
            m_TR_carfactory, m_TR_busplant, m_TR_motoplant,
            m_TR_tractplant, m_TR_helicplant, m_TR_manganeseore,
            m_TR_bakery, m_TR_sugarplant, m_TR_cannery,
            m_TR_pastaplant, m_TR_dairy, m_TR_creamery,
            m_TR_farm, m_TR_brewery, m_TR_coalmine,
            m_TR_gaswell, m_TR_gasplatform, m_TR_oilrig,
            m_TR_oilplatform, m_TR_warefactory, m_TR_glassfactory,
            m_TR_porcplant, m_TR_porcfactory, m_TR_plantlinen,
            m_TR_cottonplant, m_TR_plantwoolen, m_TR_knitwear,
            m_TR_plantrugs, m_TR_glass, m_TR_prosthetic,
            m_TR_medicines, m_TR_vitamin, m_TR_equipment,
            m_TR_car, m_TR_pistols, m_TR_automata,
            m_TR_pzrk, m_TR_ptur, m_TR_armvehicles,
            m_TR_armored, m_TR_alumplant, m_TR_mideplant,
            m_TR_zincplant, m_TR_logging, m_TR_furnfactory,
            m_TR_celluplant, m_TR_cardplant, m_TR_papermill;

    /**
     * Sites of each kind built in this run, all starting at zero. FactoryCategory increments them,
     * SaveData stores them as they are, SaveAllData adds them to the stored totals, and SetData
     * shows them.
     */
    private int m_AMOUNT_saltmining = 0, m_AMOUNT_nitrogenplant = 0, m_AMOUNT_sodaplant = 0, m_AMOUNT_plasticsplant = 0,
            m_AMOUNT_phospplant = 0, m_AMOUNT_SES = 0, m_AMOUNT_VES = 0,
            m_AMOUNT_TES = 0, m_AMOUNT_instrplant = 0, m_AMOUNT_toolplant = 0,
            m_AMOUNT_carfactory = 0, m_AMOUNT_busplant = 0, m_AMOUNT_motoplant = 0,
            m_AMOUNT_tractplant = 0, m_AMOUNT_helicplant = 0, m_AMOUNT_manganeseore = 0,
            m_AMOUNT_bakery = 0, m_AMOUNT_sugarplant = 0, m_AMOUNT_cannery = 0,
            m_AMOUNT_pastaplant = 0, m_AMOUNT_dairy = 0, m_AMOUNT_creamery = 0,
            m_AMOUNT_farm = 0, m_AMOUNT_brewery = 0, m_AMOUNT_coalmine = 0,
            m_AMOUNT_gaswell = 0, m_AMOUNT_gasplatform = 0, m_AMOUNT_oilrig = 0,
            m_AMOUNT_oilplatform = 0, m_AMOUNT_warefactory = 0, m_AMOUNT_glassfactory = 0,
            m_AMOUNT_porcplant = 0, m_AMOUNT_porcfactory = 0, m_AMOUNT_plantlinen = 0,
            m_AMOUNT_cottonplant = 0, m_AMOUNT_plantwoolen = 0, m_AMOUNT_knitwear = 0,
            m_AMOUNT_plantrugs = 0, m_AMOUNT_glass = 0, m_AMOUNT_prosthetic = 0,
            m_AMOUNT_medicines = 0, m_AMOUNT_vitamin = 0, m_AMOUNT_equipment = 0,
            m_AMOUNT_car = 0, m_AMOUNT_pistols = 0, m_AMOUNT_automata = 0,
            m_AMOUNT_pzrk = 0, m_AMOUNT_ptur = 0, m_AMOUNT_armvehicles = 0,
            m_AMOUNT_armored = 0, m_AMOUNT_alumplant = 0, m_AMOUNT_mideplant = 0,
            m_AMOUNT_zincplant = 0, m_AMOUNT_logging = 0, m_AMOUNT_furnfactory = 0,
            m_AMOUNT_celluplant = 0, m_AMOUNT_cardplant = 0, m_AMOUNT_papermill = 0;

    /**
     * Shared database helper, fetched once in the constructor. Every read and write in this class
     * goes through its writable database.
     */
    private DBHelper m_DBHelper;

    /**
     * The costs string must parse with Double.parseDouble, otherwise a NumberFormatException is
     * thrown before any work starts. This constructor calls execute on a new AsyncTask, so it has
     * to run on the main thread, and InitLayout runs inside this call through onPreExecute.
     */
    FactoryWar(Context context, int index, String costs) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        IndexCountry = index;
        // Scales costs down by 26000 and adds 500: a costs string of "1300000" gives 50 + 500 =
        // 550 to spend.
        MoneyForCountry = ((Double.parseDouble(costs) / 26000) + 500);
        // Same scaling without the 500. SaveData adds the 500 later, so the saved and shown value
        // equals the starting budget, not the sum of the prices actually paid.
        MoneyForSave = (Double.parseDouble(costs) / 26000);
        // Starts the pipeline: InitLayout now on this thread, then DeleteMoney, SaveData and
        // SaveAllData on a worker thread, then SetData back on the main thread.
        new TaskForData().execute();
    }

    /**
     * Spends the whole budget by buying one site per loop pass until the budget is zero or
     * negative. A purchase can cost more than what is left, so the loop usually ends below zero.
     * Every pass subtracts at least 0.24657534, the cheapest price, so the loop ends for any
     * finite budget.
     */
    private void DeleteMoney(){
        while (MoneyForCountry > 0){
            // Logs the budget before each purchase at error level, so a large cost string writes
            // two log lines for every site bought.
            Log.e(TAG, "MoneyForCountry0 = " + MoneyForCountry);
            // -1 tells FactoryCategory to choose the price range from the remaining budget.
            int q = -1;
            // Above 400 a random category is chosen regardless of budget, so cheap sites can be
            // bought even with a large budget. At 400 or less the range follows the budget.
            // Example: with 600 left, a draw of 4 buys a sugar plant for 276.1644 and leaves
            // 323.8356; the next pass uses -1, falls into the 300 to 360 range, and a brewery at
            // 328.76712 ends at −4.93152.
            if (MoneyForCountry > 400) {
                // nextInt(8) gives 0 to 7 with equal chance, one value per price category.
                // Category 7 costs 435.61642, while lower draws can take far less, so a large
                // budget may need many passes.
                q = rand.nextInt(8);
            }
            // Buys exactly one site per call, because each branch subtracts one price and
            // increments one counter.
            FactoryCategory(q);
            // Logs the budget after the purchase; a value at or below zero here marks the last
            // pass.
            Log.e(TAG, "MoneyForCountry1 = " + MoneyForCountry);
        }
    }

    // category -1 picks the price range from the money that is left
    private void FactoryCategory(int category) {
        // Operator precedence makes this category == 0 || (category == -1 && 0 < budget <= 60),
        // and every branch below follows the same pattern. An explicit category 0 to 7 ignores the
        // budget. Category -1 with a budget of zero or less matches no branch and changes nothing,
        // but DeleteMoney never passes that because its loop stops at zero.
        if (category == 0 || category == -1 && MoneyForCountry > 0 && MoneyForCountry <= 60) {
            // Picks one of the cases 0 to 32 with equal chance. Prices in this range go from
            // 0.24657534 up to 53.424656, so a budget near 60 may still be positive after one
            // purchase and need more passes.
            int factory = rand.nextInt(33);
            switch (factory){
                case 0:
                    // Each case subtracts the fixed price of one site and increments that kind's
                    // counter. Several kinds share a price, for example 9.589041 here and in case
                    // 6, but each keeps its own counter.
                    MoneyForCountry = MoneyForCountry - 41.09589;
                    m_AMOUNT_saltmining++;
                    break;
                case 1:
                    // Same price as case 11; the two kinds are still counted separately.
                    MoneyForCountry = MoneyForCountry - 38.356163;
                    m_AMOUNT_plasticsplant++;
                    break;
                case 2:
                    MoneyForCountry = MoneyForCountry - 9.589041;
                    m_AMOUNT_SES++;
                    break;
                case 3:
                    MoneyForCountry = MoneyForCountry - 10.958904;
                    m_AMOUNT_VES++;
                    break;
                case 4:
                    MoneyForCountry = MoneyForCountry - 48.219177;
                    m_AMOUNT_instrplant++;
                    break;
                case 5:
                    MoneyForCountry = MoneyForCountry - 20.547945;
                    m_AMOUNT_toolplant++;
                    break;
                case 6:
                    MoneyForCountry = MoneyForCountry - 9.589041;
                    m_AMOUNT_motoplant++;
                    break;
                case 7:
                    MoneyForCountry = MoneyForCountry - 12.876713;
                    m_AMOUNT_helicplant++;
                    break;
                case 8:
                    MoneyForCountry = MoneyForCountry - 10.2739725;
                    m_AMOUNT_manganeseore++;
                    break;
                case 9:
                    MoneyForCountry = MoneyForCountry - 14.246575;
                    m_AMOUNT_cannery++;
                    break;
                case 10:
                    MoneyForCountry = MoneyForCountry - 22.465754;
                    m_AMOUNT_pastaplant++;
                    break;
                case 11:
                    MoneyForCountry = MoneyForCountry - 38.356163;
                    m_AMOUNT_creamery++;
                    break;
                case 12:
                    // Cheap kinds like this one are the ones a small leftover budget can buy more
                    // than once. Example: from 10, three draws landing here leave 10 − 3 ×
                    // 3.2876713 = 0.1369861, which still needs one more pass.
                    MoneyForCountry = MoneyForCountry - 3.2876713;
                    m_AMOUNT_farm++;
                    break;
                case 13:
                    MoneyForCountry = MoneyForCountry - 6.027397;
                    m_AMOUNT_gaswell++;
                    break;
                case 14:
                    MoneyForCountry = MoneyForCountry - 24.109589;
                    m_AMOUNT_gasplatform++;
                    break;
                case 15:
                    MoneyForCountry = MoneyForCountry - 7.808219;
                    m_AMOUNT_oilrig++;
                    break;
                case 16:
                    MoneyForCountry = MoneyForCountry - 31.232876;
                    m_AMOUNT_oilplatform++;
                    break;
                case 17:
                    MoneyForCountry = MoneyForCountry - 7.9452057;
                    m_AMOUNT_glassfactory++;
                    break;
                case 18:
                    // Most expensive case in this range; from any budget below 53.424656, this
                    // purchase alone ends the spending.
                    MoneyForCountry = MoneyForCountry - 53.424656;
                    m_AMOUNT_porcplant++;
                    break;
                case 19:
                    MoneyForCountry = MoneyForCountry - 9.315068;
                    m_AMOUNT_plantlinen++;
                    break;
                case 20:
                    MoneyForCountry = MoneyForCountry - 17.123287;
                    m_AMOUNT_knitwear++;
                    break;
                case 21:
                    MoneyForCountry = MoneyForCountry - 2.739726;
                    m_AMOUNT_glass++;
                    break;
                case 22:
                    MoneyForCountry = MoneyForCountry - 16.438356;
                    m_AMOUNT_medicines++;
                    break;
                case 23:
                    // Cheapest price anywhere in FactoryCategory, which bounds the number of
                    // passes: a budget of 1 takes at most five purchases, because four of these
                    // total 0.98630136 and five total 1.2328767.
                    MoneyForCountry = MoneyForCountry - 0.24657534;
                    m_AMOUNT_pistols++;
                    break;
                case 24:
                    MoneyForCountry = MoneyForCountry - 0.739726;
                    m_AMOUNT_automata++;
                    break;
                case 25:
                    MoneyForCountry = MoneyForCountry - 4.9315066;
                    m_AMOUNT_pzrk++;
                    break;
                case 26:
                    MoneyForCountry = MoneyForCountry - 1.2328767;
                    m_AMOUNT_ptur++;
                    break;
                case 27:
                    MoneyForCountry = MoneyForCountry - 30.273973;
                    m_AMOUNT_armvehicles++;
                    break;
                case 28:
                    MoneyForCountry = MoneyForCountry - 3.2876713;
                    m_AMOUNT_logging++;
                    break;
                case 29:
                    MoneyForCountry = MoneyForCountry - 0.9589041;
                    m_AMOUNT_furnfactory++;
                    break;
                case 30:
                    MoneyForCountry = MoneyForCountry - 18.630136;
                    m_AMOUNT_celluplant++;
                    break;
                case 31:
                    MoneyForCountry = MoneyForCountry - 14.383562;
                    m_AMOUNT_cardplant++;
                    break;
                case 32:
                    MoneyForCountry = MoneyForCountry - 8.561644;
                    m_AMOUNT_bakery++;
                    break;
                default:
                    break;
            }
        } else if (category == 1 || category == -1 && MoneyForCountry > 60 && MoneyForCountry <= 120) {
            // Budget in (60, 120] under -1, or explicit category 1. Picks one of the cases 0 to
            // 10; prices run from 60.27397 to 109.58904, so a budget of 65 that draws case 7 ends
            // at 65 − 109.58904 = −44.58904 and stops the loop.
            int factory = rand.nextInt(11);
            switch (factory){
                case 0:
                    MoneyForCountry = MoneyForCountry - 64.438354;
                    m_AMOUNT_busplant++;
                    break;
                case 1:
                    MoneyForCountry = MoneyForCountry - 92.095894;
                    m_AMOUNT_tractplant++;
                    break;
                case 2:
                    MoneyForCountry = MoneyForCountry - 106.630135;
                    m_AMOUNT_dairy++;
                    break;
                case 3:
                    MoneyForCountry = MoneyForCountry - 98.630135;
                    m_AMOUNT_warefactory++;
                    break;
                case 4:
                    // Cheapest in this range: from 61 it leaves 0.72603, which the next pass
                    // spends in the 0 to 60 range.
                    MoneyForCountry = MoneyForCountry - 60.27397;
                    m_AMOUNT_porcfactory++;
                    break;
                case 5:
                    MoneyForCountry = MoneyForCountry - 73.9726;
                    m_AMOUNT_cottonplant++;
                    break;
                case 6:
                    MoneyForCountry = MoneyForCountry - 68.49315;
                    m_AMOUNT_plantrugs++;
                    break;
                case 7:
                    // Top price of this range; from any budget up to 109.58904 this purchase ends
                    // the spending.
                    MoneyForCountry = MoneyForCountry - 109.58904;
                    m_AMOUNT_vitamin++;
                    break;
                case 8:
                    MoneyForCountry = MoneyForCountry - 78.08219;
                    m_AMOUNT_car++;
                    break;
                case 9:
                    MoneyForCountry = MoneyForCountry - 68.49315;
                    m_AMOUNT_zincplant++;
                    break;
                case 10:
                    MoneyForCountry = MoneyForCountry - 76.712326;
                    m_AMOUNT_papermill++;
                    break;
                default:
                    break;
            }
        } else if (category == 2 || category == -1 && MoneyForCountry > 120 && MoneyForCountry <= 180) {
            // Budget in (120, 180], or explicit category 2. Picks 0 to 2; two of the three kinds
            // share the price 123.287674.
            int factory = rand.nextInt(3);
            switch (factory){
                case 0:
                    // From 150 this leaves 150 − 123.287674 = 26.712326 for the cheapest range.
                    MoneyForCountry = MoneyForCountry - 123.287674;
                    m_AMOUNT_sodaplant++;
                    break;
                case 1:
                    // From 150 this costs 150.68494 and ends the budget at −0.68494.
                    MoneyForCountry = MoneyForCountry - 150.68494;
                    m_AMOUNT_coalmine++;
                    break;
                case 2:
                    MoneyForCountry = MoneyForCountry - 123.287674;
                    m_AMOUNT_armored++;
                    break;
                default:
                    break;
            }
        } else if (category == 3 || category == -1 && MoneyForCountry > 180 && MoneyForCountry <= 240) {
            // Budget in (180, 240], or explicit category 3. Picks 0 to 3; every price here is at
            // least 191.78082, so a budget just above 180 always ends negative after one purchase.
            int factory = rand.nextInt(4);
            switch (factory){
                case 0:
                    MoneyForCountry = MoneyForCountry - 191.78082;
                    m_AMOUNT_nitrogenplant++;
                    break;
                case 1:
                    MoneyForCountry = MoneyForCountry - 201.64383;
                    m_AMOUNT_carfactory++;
                    break;
                case 2:
                    MoneyForCountry = MoneyForCountry - 202.19179;
                    m_AMOUNT_plantwoolen++;
                    break;
                case 3:
                    MoneyForCountry = MoneyForCountry - 205.47945;
                    m_AMOUNT_equipment++;
                    break;
                default:
                    break;
            }
        } else if (category == 4 || category == -1 && MoneyForCountry > 240 && MoneyForCountry <= 300) {
            // Budget in (240, 300], or explicit category 4. Only one kind, so there is no random
            // draw: 250 − 276.1644 = −26.1644 ends the spending.
            MoneyForCountry = MoneyForCountry - 276.1644;
            m_AMOUNT_sugarplant++;
        } else if (category == 5 || category == -1 && MoneyForCountry > 300 && MoneyForCountry <= 360) {
            // Budget in (300, 360], or explicit category 5. Picks 0 to 3, with prices from
            // 315.06848 to 356.1644.
            int factory = rand.nextInt(4);
            switch (factory){
                case 0:
                    // From 360 this leaves 360 − 349.31506 = 10.68494 for the cheapest range.
                    MoneyForCountry = MoneyForCountry - 349.31506;
                    m_AMOUNT_phospplant++;
                    break;
                case 1:
                    MoneyForCountry = MoneyForCountry - 328.76712;
                    m_AMOUNT_brewery++;
                    break;
                case 2:
                    MoneyForCountry = MoneyForCountry - 315.06848;
                    m_AMOUNT_prosthetic++;
                    break;
                case 3:
                    MoneyForCountry = MoneyForCountry - 356.1644;
                    m_AMOUNT_mideplant++;
                    break;
                default:
                    break;
            }
        } else if (category == 6 || category == -1 && MoneyForCountry > 360 && MoneyForCountry <= 400) {
            // Budget in (360, 400], or explicit category 6. This includes exactly 400, because
            // DeleteMoney draws a random category only above 400. From 400 the purchase leaves
            // 16.43835 for another pass in the cheapest range.
            MoneyForCountry = MoneyForCountry - 383.56165;
            m_AMOUNT_alumplant++;
        } else if (category == 7 || category == -1 && MoneyForCountry > 400) {
            // Explicit category 7, or -1 above 400. DeleteMoney never passes -1 above 400, so this
            // branch is reached only through a random draw of 7. From 1000 it leaves 564.38358,
            // still above 400, so the next pass draws a category again. The counter here is the
            // only one this category feeds.
            MoneyForCountry = MoneyForCountry - 435.61642;
            m_AMOUNT_TES++;
        }
    }

    /**
     * Adds this run's counters to the running totals kept in one row per industry table. Each
     * section reads the first row of its table. If a row exists, it updates the row with id 1 to
     * stored + new; otherwise it inserts a row holding only the new counts. Example: a stored
     * saltmining total of 3 plus 2 built now writes 5, while an empty table gets a new row with 2.
     */
    private void SaveAllData(){
        // Defaults used when a table has no row yet; the sums below then equal this run's counters
        // alone. These locals are reused across sections, but each section reads only its own
        // columns.
        int amountsaltmining = 0,
            amountnitrogenplant = 0,
            amountsodaplant = 0,
            amountplasticsplant = 0,
            amountphospplant = 0,
            amountses = 0,
            amountves = 0,
            amounttes = 0,
            amountinstrplant = 0,
            amounttoolplant = 0,
            amountcarfactory = 0,
            amountbusplant = 0,
            amountmotoplant = 0,
            amounttractplant = 0,
            amounthelicplant = 0,
            amountmanganeseore = 0,
            amountbakery = 0,
            amountsugarplant = 0,
            amountcannery = 0,
            amountpastaplant = 0,
            amountdairy = 0,
            amountcreamery = 0,
            amountfarm = 0,
            amountbrewery = 0,
            amountcoalmine = 0,
            amountgaswell = 0,
            amountgasplatform = 0,
            amountoilrig = 0,
            amountoilplatform = 0,
            amountwarefactory = 0,
            amountglassfactory = 0,
            amountporcplant = 0,
            amountporcfactory = 0,
            amountplantlinen = 0,
            amountcottonplant = 0,
            amountplantwoolen = 0,
            amountknitwear = 0,
            amountplantrugs = 0,
            amountglass = 0,
            amountprosthetic = 0,
            amountmedicines = 0,
            amountvitamin = 0,
            amountequipment = 0,
            amountcar = 0,
            amountpistols = 0,
            amountautomata = 0,
            amountpzrk = 0,
            amountptur = 0,
            amountarmvehicles = 0,
            amountarmored = 0,
            amountalumplant = 0,
            amountmideplant = 0,
            amountzincplant = 0,
            amountlogging = 0,
            amountfurnfactory = 0,
            amountcelluplant = 0,
            amountcardplant = 0,
            amountpapermill = 0;
        // Set to 1 when the current section found an existing row, which switches its write from
        // insert to update.
        int id = 0;
        SQLiteDatabase db;

        //Chemical
        Cursor cursorCI = m_DBHelper.getWritableDatabase().query("chemicalindustry", null, null, null, null, null, null);
        // Only the first row is read. The columns named here must exist in the table, or
        // getColumnIndex cannot find them.
        if (cursorCI != null && cursorCI.getCount() > 0) {
            if (cursorCI.moveToFirst()) {
                amountsaltmining = cursorCI.getInt(cursorCI.getColumnIndex("amountsaltmining"));
                amountnitrogenplant = cursorCI.getInt(cursorCI.getColumnIndex("amountnitrogenplant"));
                amountsodaplant = cursorCI.getInt(cursorCI.getColumnIndex("amountsodaplant"));
                amountplasticsplant = cursorCI.getInt(cursorCI.getColumnIndex("amountplasticsplant"));
                amountphospplant = cursorCI.getInt(cursorCI.getColumnIndex("amountphospplant"));
                id = 1;
            }
        }
        // The cursor is closed before the write transaction starts, so the read and the write are
        // separate steps.
        if(cursorCI != null)
            cursorCI.close();
        // Stored total plus this run's count for each kind; these sums are the values written
        // back.
        int amountsaltminingField = amountsaltmining + m_AMOUNT_saltmining;
        int amountnitrogenplantField = amountnitrogenplant + m_AMOUNT_nitrogenplant;
        int amountsodaplantField = amountsodaplant + m_AMOUNT_sodaplant;
        int amountplasticsplantField = amountplasticsplant + m_AMOUNT_plasticsplant;
        int amountphosppplantField = amountphospplant + m_AMOUNT_phospplant;

        // Each table is written in its own transaction, so if a later section throws, the earlier
        // sections are already committed.
        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountsaltmining", amountsaltminingField);
            values.put("amountnitrogenplant", amountnitrogenplantField);
            values.put("amountsodaplant", amountsodaplantField);
            values.put("amountplasticsplant", amountplasticsplantField);
            values.put("amountphospplant", amountphosppplantField);
            // update matches the row whose id column is 1 through its where clause, not
            // necessarily the cursor row read above.
            if (id == 1) {
                db.update("chemicalindustry", values, "id = 1", null);
                // Reset so the next table counts as empty until its own cursor finds a row.
                id = 0;
            }
            else
                db.insert("chemicalindustry", null, values);
            // Without this mark, endTransaction would roll the write back.
            db.setTransactionSuccessful();
        } finally {
            // Ends the transaction even if the write throws; the exception still propagates out of
            // SaveAllData.
            db.endTransaction();
        }

        //Electrical power
        Cursor cursorEP = m_DBHelper.getWritableDatabase().query("electricalpower", null, null, null, null, null, null);
        // Same read, sum and write pattern as the chemical section, applied to the three power
        // columns.
        if (cursorEP != null && cursorEP.getCount() > 0) {
            if (cursorEP.moveToFirst()) {
                amountses = cursorEP.getInt(cursorEP.getColumnIndex("amountses"));
                amountves = cursorEP.getInt(cursorEP.getColumnIndex("amountves"));
                amounttes = cursorEP.getInt(cursorEP.getColumnIndex("amounttes"));
                id = 1;
            }
        }
        if(cursorEP != null)
            cursorEP.close();
        int amountsesField = amountses + m_AMOUNT_SES;
        int amountvesField = amountves + m_AMOUNT_VES;
        // The counter added here is bought only in category 7, so it is non-zero only when a
        // budget above 400 drew that category.
        int amounttesField = amounttes + m_AMOUNT_TES;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountses", amountsesField);
            values.put("amountves", amountvesField);
            values.put("amounttes", amounttesField);
            // The log lines in this branch record whether this section used update or insert.
            if (id == 1) {
                Log.e(TAG, "db.update");
                db.update("electricalpower", values, "id = 1", null);
                id = 0;
            }
            else {
                Log.e(TAG, "db.insert");
                db.insert("electricalpower", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Engineering
        Cursor cursorEI = m_DBHelper.getWritableDatabase().query("engineeringindustry", null, null, null, null, null, null);
        // Engineering section with seven columns: the bus and tractor counts come from the 60 to
        // 120 range, the car factory count from the 180 to 240 range, and the rest from the
        // cheapest range.
        if (cursorEI != null && cursorEI.getCount() > 0) {
            if (cursorEI.moveToFirst()) {
                amountinstrplant = cursorEI.getInt(cursorEI.getColumnIndex("amountinstrplant"));
                amounttoolplant = cursorEI.getInt(cursorEI.getColumnIndex("amounttoolplant"));
                amountcarfactory = cursorEI.getInt(cursorEI.getColumnIndex("amountcarfactory"));
                amountbusplant = cursorEI.getInt(cursorEI.getColumnIndex("amountbusplant"));
                amountmotoplant = cursorEI.getInt(cursorEI.getColumnIndex("amountmotoplant"));
                amounttractplant = cursorEI.getInt(cursorEI.getColumnIndex("amounttractplant"));
                amounthelicplant = cursorEI.getInt(cursorEI.getColumnIndex("amounthelicplant"));
                id = 1;
            }
        }
        if(cursorEI != null)
            cursorEI.close();
        int amountinstrplantField = amountinstrplant + m_AMOUNT_instrplant;
        int amounttoolplantField = amounttoolplant + m_AMOUNT_toolplant;
        int amountcarfactoryField = amountcarfactory + m_AMOUNT_carfactory;
        int amountbusplantField = amountbusplant + m_AMOUNT_busplant;
        int amountmotoplantField = amountmotoplant + m_AMOUNT_motoplant;
        int amounttractplantField = amounttractplant + m_AMOUNT_tractplant;
        int amounthelicplantField = amounthelicplant + m_AMOUNT_helicplant;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountinstrplant", amountinstrplantField);
            values.put("amounttoolplant", amounttoolplantField);
            values.put("amountcarfactory", amountcarfactoryField);
            values.put("amountbusplant", amountbusplantField);
            values.put("amountmotoplant", amountmotoplantField);
            values.put("amounttractplant", amounttractplantField);
            values.put("amounthelicplant", amounthelicplantField);
            if (id == 1) {
                db.update("engineeringindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("engineeringindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Ferrous metallurgy
        Cursor cursorFM = m_DBHelper.getWritableDatabase().query("ferrousmetallurgy", null, null, null, null, null, null);
        // Single-column section; the same update-or-insert flow applies.
        if (cursorFM != null && cursorFM.getCount() > 0) {
            if (cursorFM.moveToFirst()) {
                amountmanganeseore = cursorFM.getInt(cursorFM.getColumnIndex("amountmanganeseore"));
                id = 1;
            }
        }
        if(cursorFM != null)
            cursorFM.close();
        int amountmanganeseoreField = amountmanganeseore + m_AMOUNT_manganeseore;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountmanganeseore", amountmanganeseoreField);
            if (id == 1) {
                db.update("ferrousmetallurgy", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("ferrousmetallurgy", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Food
        Cursor cursorFI = m_DBHelper.getWritableDatabase().query("foodindustry", null, null, null, null, null, null);
        // Food section with eight columns. The sugar plant is the only kind bought in the 240 to
        // 300 range.
        if (cursorFI != null && cursorFI.getCount() > 0) {
            if (cursorFI.moveToFirst()) {
                amountbakery = cursorFI.getInt(cursorFI.getColumnIndex("amountbakery"));
                amountsugarplant = cursorFI.getInt(cursorFI.getColumnIndex("amountsugarplant"));
                amountcannery = cursorFI.getInt(cursorFI.getColumnIndex("amountcannery"));
                amountpastaplant = cursorFI.getInt(cursorFI.getColumnIndex("amountpastaplant"));
                amountdairy = cursorFI.getInt(cursorFI.getColumnIndex("amountdairy"));
                amountcreamery = cursorFI.getInt(cursorFI.getColumnIndex("amountcreamery"));
                amountfarm = cursorFI.getInt(cursorFI.getColumnIndex("amountfarm"));
                amountbrewery = cursorFI.getInt(cursorFI.getColumnIndex("amountbrewery"));
                id = 1;
            }
        }
        if(cursorFI != null)
            cursorFI.close();
        int amountbakeryField = amountbakery + m_AMOUNT_bakery;
        int amountsugarplantField = amountsugarplant + m_AMOUNT_sugarplant;
        int amountcanneryField = amountcannery + m_AMOUNT_cannery;
        int amountpastaplantField = amountpastaplant + m_AMOUNT_pastaplant;
        int amountdairyField = amountdairy + m_AMOUNT_dairy;
        int amountcreameryField = amountcreamery + m_AMOUNT_creamery;
        int amountfarmField = amountfarm + m_AMOUNT_farm;
        int amountbreweryField = amountbrewery + m_AMOUNT_brewery;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountbakery", amountbakeryField);
            values.put("amountsugarplant", amountsugarplantField);
            values.put("amountcannery", amountcanneryField);
            values.put("amountpastaplant", amountpastaplantField);
            values.put("amountdairy", amountdairyField);
            values.put("amountcreamery", amountcreameryField);
            values.put("amountfarm", amountfarmField);
            values.put("amountbrewery", amountbreweryField);
            if (id == 1) {
                db.update("foodindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("foodindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Fuel
        Cursor cursorFuelI = m_DBHelper.getWritableDatabase().query("fuelindustry", null, null, null, null, null, null);
        // Fuel section. The coal mine count comes from the 120 to 180 range; the other four come
        // from the cheapest range.
        if (cursorFuelI != null && cursorFuelI.getCount() > 0) {
            if (cursorFuelI.moveToFirst()) {
                amountcoalmine = cursorFuelI.getInt(cursorFuelI.getColumnIndex("amountcoalmine"));
                amountgaswell = cursorFuelI.getInt(cursorFuelI.getColumnIndex("amountgaswell"));
                amountgasplatform = cursorFuelI.getInt(cursorFuelI.getColumnIndex("amountgasplatform"));
                amountoilrig = cursorFuelI.getInt(cursorFuelI.getColumnIndex("amountoilrig"));
                amountoilplatform = cursorFuelI.getInt(cursorFuelI.getColumnIndex("amountoilplatform"));
                id = 1;
            }
        }
        if(cursorFuelI != null)
            cursorFuelI.close();
        int amountcoalmineField = amountcoalmine + m_AMOUNT_coalmine;
        int amountgaswellField = amountgaswell + m_AMOUNT_gaswell;
        int amountgasplatformField = amountgasplatform + m_AMOUNT_gasplatform;
        int amountoilrigField = amountoilrig + m_AMOUNT_oilrig;
        int amountoilplatformField = amountoilplatform + m_AMOUNT_oilplatform;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountcoalmine", amountcoalmineField);
            values.put("amountgaswell", amountgaswellField);
            values.put("amountgasplatform", amountgasplatformField);
            values.put("amountoilrig", amountoilrigField);
            values.put("amountoilplatform", amountoilplatformField);
            if (id == 1) {
                db.update("fuelindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("fuelindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Glass industry
        Cursor cursorGI = m_DBHelper.getWritableDatabase().query("glassindustry", null, null, null, null, null, null);
        // Glass section with four columns, fed from the 0 to 60 and 60 to 120 ranges.
        if (cursorGI != null && cursorGI.getCount() > 0) {
            if (cursorGI.moveToFirst()) {
                amountwarefactory = cursorGI.getInt(cursorGI.getColumnIndex("amountwarefactory"));
                amountglassfactory = cursorGI.getInt(cursorGI.getColumnIndex("amountglassfactory"));
                amountporcplant = cursorGI.getInt(cursorGI.getColumnIndex("amountporcplant"));
                amountporcfactory = cursorGI.getInt(cursorGI.getColumnIndex("amountporcfactory"));
                id = 1;
            }
        }
        if(cursorGI != null)
            cursorGI.close();
        int amountwarefactoryField = amountwarefactory + m_AMOUNT_warefactory;
        int amountglassfactoryField = amountglassfactory + m_AMOUNT_glassfactory;
        int amountporcplantField = amountporcplant + m_AMOUNT_porcplant;
        int amountporcfactoryField = amountporcfactory + m_AMOUNT_porcfactory;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountwarefactory", amountwarefactoryField);
            values.put("amountglassfactory", amountglassfactoryField);
            values.put("amountporcplant", amountporcplantField);
            values.put("amountporcfactory", amountporcfactoryField);
            if (id == 1) {
                db.update("glassindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("glassindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Light industry
        Cursor cursorLI = m_DBHelper.getWritableDatabase().query("lightindustry", null, null, null, null, null, null);
        // Light industry section. Its counts come from three ranges: 0 to 60, 60 to 120 and 180 to
        // 240.
        if (cursorLI != null && cursorLI.getCount() > 0) {
            if (cursorLI.moveToFirst()) {
                amountplantlinen = cursorLI.getInt(cursorLI.getColumnIndex("amountplantlinen"));
                amountcottonplant = cursorLI.getInt(cursorLI.getColumnIndex("amountcottonplant"));
                amountplantwoolen = cursorLI.getInt(cursorLI.getColumnIndex("amountplantwoolen"));
                amountknitwear = cursorLI.getInt(cursorLI.getColumnIndex("amountknitwear"));
                amountplantrugs = cursorLI.getInt(cursorLI.getColumnIndex("amountplantrugs"));
                id = 1;
            }
        }
        if(cursorLI != null)
            cursorLI.close();
        int amountplantlinenField = amountplantlinen + m_AMOUNT_plantlinen;
        int amountcottonplantField = amountcottonplant + m_AMOUNT_cottonplant;
        int amountplantwoolenField = amountplantwoolen + m_AMOUNT_plantwoolen;
        int amountknitwearField = amountknitwear + m_AMOUNT_knitwear;
        int amountplantrugsField = amountplantrugs + m_AMOUNT_plantrugs;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountplantlinen", amountplantlinenField);
            values.put("amountcottonplant", amountcottonplantField);
            values.put("amountplantwoolen", amountplantwoolenField);
            values.put("amountknitwear", amountknitwearField);
            values.put("amountplantrugs", amountplantrugsField);
            if (id == 1) {
                db.update("lightindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("lightindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Medical industry
        Cursor cursorMI = m_DBHelper.getWritableDatabase().query("medicalindustry", null, null, null, null, null, null);
        // Medical section with five columns, fed from the 0 to 60, 60 to 120, 180 to 240 and 300
        // to 360 ranges.
        if (cursorMI != null && cursorMI.getCount() > 0) {
            if (cursorMI.moveToFirst()) {
                amountglass = cursorMI.getInt(cursorMI.getColumnIndex("amountglass"));
                amountprosthetic = cursorMI.getInt(cursorMI.getColumnIndex("amountprosthetic"));
                amountmedicines = cursorMI.getInt(cursorMI.getColumnIndex("amountmedicines"));
                amountvitamin = cursorMI.getInt(cursorMI.getColumnIndex("amountvitamin"));
                amountequipment = cursorMI.getInt(cursorMI.getColumnIndex("amountequipment"));
                id = 1;
            }
        }
        if(cursorMI != null)
            cursorMI.close();
        int amountglassField = amountglass + m_AMOUNT_glass;
        int amountprostheticField = amountprosthetic + m_AMOUNT_prosthetic;
        int amountmedicinesField = amountmedicines + m_AMOUNT_medicines;
        int amountvitaminField = amountvitamin + m_AMOUNT_vitamin;
        int amountequipmentField = amountequipment + m_AMOUNT_equipment;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountglass", amountglassField);
            values.put("amountprosthetic", amountprostheticField);
            values.put("amountmedicines", amountmedicinesField);
            values.put("amountvitamin", amountvitaminField);
            values.put("amountequipment", amountequipmentField);
            if (id == 1) {
                db.update("medicalindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("medicalindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Military industry
        Cursor cursorMiI = m_DBHelper.getWritableDatabase().query("militaryindustry", null, null, null, null, null, null);
        // Military section with seven columns, from the cheap small-arms kinds up to the one
        // bought in the 120 to 180 range.
        if (cursorMiI != null && cursorMiI.getCount() > 0) {
            if (cursorMiI.moveToFirst()) {
                amountcar = cursorMiI.getInt(cursorMiI.getColumnIndex("amountcar"));
                amountpistols = cursorMiI.getInt(cursorMiI.getColumnIndex("amountpistols"));
                amountautomata = cursorMiI.getInt(cursorMiI.getColumnIndex("amountautomata"));
                amountpzrk = cursorMiI.getInt(cursorMiI.getColumnIndex("amountpzrk"));
                amountptur = cursorMiI.getInt(cursorMiI.getColumnIndex("amountptur"));
                amountarmvehicles = cursorMiI.getInt(cursorMiI.getColumnIndex("amountarmvehicles"));
                amountarmored = cursorMiI.getInt(cursorMiI.getColumnIndex("amountarmored"));
                id = 1;
            }
        }
        if(cursorMiI != null)
            cursorMiI.close();
        int amountcarField = amountcar + m_AMOUNT_car;
        int amountpistolsField = amountpistols + m_AMOUNT_pistols;
        int amountautomataField = amountautomata + m_AMOUNT_automata;
        int amountpzrkField = amountpzrk + m_AMOUNT_pzrk;
        // The local name differs from the column, but the value is written under amountptur below,
        // matching the column read above.
        int amountptrField = amountptur + m_AMOUNT_ptur;
        int amountarmvehiclesField = amountarmvehicles + m_AMOUNT_armvehicles;
        int amountarmoredField = amountarmored + m_AMOUNT_armored;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountcar", amountcarField);
            values.put("amountpistols", amountpistolsField);
            values.put("amountautomata", amountautomataField);
            values.put("amountpzrk", amountpzrkField);
            values.put("amountptur", amountptrField);
            values.put("amountarmvehicles", amountarmvehiclesField);
            values.put("amountarmored", amountarmoredField);
            if (id == 1) {
                db.update("militaryindustry", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("militaryindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Nonferrous industry
        Cursor cursorNFM = m_DBHelper.getWritableDatabase().query("nonferrousmetall", null, null, null, null, null, null);
        // The table name nonferrousmetall is spelled the same in this query and in the update and
        // insert below, so reads and writes reach the same table.
        if (cursorNFM != null && cursorNFM.getCount() > 0) {
            if (cursorNFM.moveToFirst()) {
                amountalumplant = cursorNFM.getInt(cursorNFM.getColumnIndex("amountalumplant"));
                amountmideplant = cursorNFM.getInt(cursorNFM.getColumnIndex("amountmideplant"));
                amountzincplant = cursorNFM.getInt(cursorNFM.getColumnIndex("amountzincplant"));
                id = 1;
            }
        }
        if(cursorNFM != null)
            cursorNFM.close();
        int amountalumplantField = amountalumplant + m_AMOUNT_alumplant;
        int amountmideplantField = amountmideplant + m_AMOUNT_mideplant;
        int amountzincplantField = amountzincplant + m_AMOUNT_zincplant;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountalumplant", amountalumplantField);
            values.put("amountmideplant", amountmideplantField);
            values.put("amountzincplant", amountzincplantField);
            if (id == 1) {
                db.update("nonferrousmetall", values, "id = 1", null);
                id = 0;
            }
            else
                db.insert("nonferrousmetall", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        //Timber industry
        Cursor cursorTI = m_DBHelper.getWritableDatabase().query("timderindustry", null, null, null, null, null, null);
        // The table name timderindustry is spelled the same in the query, update and insert of
        // this section and has to stay in step across all three.
        if (cursorTI != null && cursorTI.getCount() > 0) {
            if (cursorTI.moveToFirst()) {
                amountlogging = cursorTI.getInt(cursorTI.getColumnIndex("amountlogging"));
                amountfurnfactory = cursorTI.getInt(cursorTI.getColumnIndex("amountfurnfactory"));
                amountcelluplant = cursorTI.getInt(cursorTI.getColumnIndex("amountcelluplant"));
                amountcardplant = cursorTI.getInt(cursorTI.getColumnIndex("amountcardplant"));
                amountpapermill = cursorTI.getInt(cursorTI.getColumnIndex("amountpapermill"));
                id = 1;
            }
        }
        if(cursorTI != null)
            cursorTI.close();
        int amountloggingField = amountlogging + m_AMOUNT_logging;
        int amountfurnfactoryField = amountfurnfactory + m_AMOUNT_furnfactory;
        int amountcelluplantField = amountcelluplant + m_AMOUNT_celluplant;
        int amountcardplantField = amountcardplant + m_AMOUNT_cardplant;
        int amountpapermillField = amountpapermill + m_AMOUNT_papermill;

        db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("amountlogging", amountloggingField);
            values.put("amountfurnfactory", amountfurnfactoryField);
            values.put("amountcelluplant", amountcelluplantField);
            values.put("amountcardplant", amountcardplantField);
            values.put("amountpapermill", amountpapermillField);
            // Last section, so the flag is not reset here; nothing reads it afterwards.
            if (id == 1) {
                db.update("timderindustry", values, "id = 1", null);
            }
            else
                db.insert("timderindustry", null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Records this run as a new factorywar row: one column per kind with only this run's counts,
     * plus the cost and the country index. It always inserts, so every instance adds its own row.
     * It raises MoneyForSave first, which also changes what SetData shows, because SetData runs
     * after this step.
     */
    private void SaveData(){
        // Adds back the 500 the constructor left out, for example 100 becomes 600.
        MoneyForSave += 500;
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
                values.put("saltmining", m_AMOUNT_saltmining);
                values.put("nitrogenplant", m_AMOUNT_nitrogenplant);
                values.put("sodaplant", m_AMOUNT_sodaplant);
                values.put("plasticsplant", m_AMOUNT_plasticsplant);
                values.put("phospplant", m_AMOUNT_phospplant);
                values.put("ses", m_AMOUNT_SES);
                values.put("ves", m_AMOUNT_VES);
                values.put("tes", m_AMOUNT_TES);
                values.put("instrplant", m_AMOUNT_instrplant);
                values.put("toolplant", m_AMOUNT_toolplant);
                values.put("carfactory", m_AMOUNT_carfactory);
                values.put("busplant", m_AMOUNT_busplant);
                values.put("motoplant", m_AMOUNT_motoplant);
                values.put("tractplant", m_AMOUNT_tractplant);
                values.put("helicplant", m_AMOUNT_helicplant);
                values.put("manganeseore", m_AMOUNT_manganeseore);
                values.put("bakery",m_AMOUNT_bakery);
                values.put("sugarplant", m_AMOUNT_sugarplant);
                values.put("cannery", m_AMOUNT_cannery);
                values.put("pastaplant", m_AMOUNT_pastaplant);
                values.put("dairy", m_AMOUNT_dairy);
                values.put("creamery", m_AMOUNT_creamery);
                values.put("farm", m_AMOUNT_farm);
                values.put("brewery", m_AMOUNT_brewery);
                values.put("coalmine", m_AMOUNT_coalmine);
                values.put("gaswell", m_AMOUNT_gaswell);
                values.put("gasplatform", m_AMOUNT_gasplatform);
                values.put("oilrig",m_AMOUNT_oilrig);
                values.put("oilplatform", m_AMOUNT_oilplatform);
                values.put("warefactory",m_AMOUNT_warefactory);
                values.put("glassfactory", m_AMOUNT_glassfactory);
                values.put("porcplant",m_AMOUNT_porcplant);
                values.put("porcfactory", m_AMOUNT_porcfactory);
                values.put("plantlinen", m_AMOUNT_plantlinen);
                values.put("cottonplant", m_AMOUNT_cottonplant);
                values.put("plantwoolen", m_AMOUNT_plantwoolen);
                values.put("knitwear",m_AMOUNT_knitwear);
                values.put("plantrugs",m_AMOUNT_plantrugs);
                values.put("glass", m_AMOUNT_glass);
                values.put("prosthetic",m_AMOUNT_prosthetic);
                values.put("medicines",m_AMOUNT_medicines);
                values.put("vitamin", m_AMOUNT_vitamin);
                values.put("equipment", m_AMOUNT_equipment);
                values.put("car", m_AMOUNT_car);
                values.put("pistols",m_AMOUNT_pistols);
                values.put("automata",m_AMOUNT_automata);
                values.put("pzrk", m_AMOUNT_pzrk);
                values.put("ptur", m_AMOUNT_ptur);
                values.put("armvehicles", m_AMOUNT_armvehicles);
                values.put("armored", m_AMOUNT_armored);
                values.put("alumplant", m_AMOUNT_alumplant);
                values.put("mideplant", m_AMOUNT_mideplant);
                values.put("zincplant", m_AMOUNT_zincplant);
                values.put("logging",m_AMOUNT_logging);
                values.put("furnfactory", m_AMOUNT_furnfactory);
                values.put("celluplant", m_AMOUNT_celluplant);
                values.put("cardplant", m_AMOUNT_cardplant);
                values.put("papermill", m_AMOUNT_papermill);

                // Stored as a double; it equals the budget before spending, not the amount
                // actually paid.
                values.put("costforwar", MoneyForSave);
                values.put("indexcountry", IndexCountry);
                // Inserted inside the transaction, so the row is kept only when
                // setTransactionSuccessful is reached.
                db.insert("factorywar", null, values);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Shows this run's result in the views found by InitLayout. It runs in onPostExecute on the
     * main thread after both saves, so the counters are final by then.
     */
    private void SetData() {
        // Groups thousands and drops the fraction: 12345.6 is shown as 12,346 and 600.0 as 600.
        DecimalFormat formatter = new DecimalFormat("#,###");
        // Appends to the label's current text instead of replacing it. The result is the layout's
        // own text followed by " +600/" and the day3 string.
        String st = m_TV_Money.getText().toString()
                + " +" + formatter.format(MoneyForSave) + "/"
                + m_Context.getResources().getString(R.string.day3);
        m_TV_Money.setText(st);
        // Each kind shows its count when positive; otherwise the whole row is set to GONE so it
        // takes no space. Only rows of kinds built in this run stay as the layout left them.
        if (m_AMOUNT_saltmining > 0) { m_TV_saltmining.setText(String.valueOf(m_AMOUNT_saltmining)); }else{ m_TR_saltmining.setVisibility(View.GONE); }
        if (m_AMOUNT_nitrogenplant > 0) { m_TV_nitrogenplant.setText(String.valueOf(m_AMOUNT_nitrogenplant)); }else{ m_TR_nitrogenplant.setVisibility(View.GONE); }
        if (m_AMOUNT_sodaplant > 0) { m_TV_sodaplant.setText(String.valueOf(m_AMOUNT_sodaplant)); }else{ m_TR_sodaplant.setVisibility(View.GONE); }
        if (m_AMOUNT_plasticsplant > 0) { m_TV_plasticsplant.setText(String.valueOf(m_AMOUNT_plasticsplant)); }else{ m_TR_plasticsplant.setVisibility(View.GONE); }
        if (m_AMOUNT_phospplant > 0) { m_TV_phospplant.setText(String.valueOf(m_AMOUNT_phospplant)); }else{ m_TR_phospplant.setVisibility(View.GONE); }
        if (m_AMOUNT_SES > 0) { m_TV_SES.setText(String.valueOf(m_AMOUNT_SES)); }else{ m_TR_SES.setVisibility(View.GONE); }
        if (m_AMOUNT_VES > 0) { m_TV_VES.setText(String.valueOf(m_AMOUNT_VES)); }else{ m_TR_VES.setVisibility(View.GONE); }
        if (m_AMOUNT_TES > 0) { m_TV_TES.setText(String.valueOf(m_AMOUNT_TES)); }else{ m_TR_TES.setVisibility(View.GONE); }
        if (m_AMOUNT_instrplant > 0) { m_TV_instrplant.setText(String.valueOf(m_AMOUNT_instrplant)); }else{ m_TR_instrplant.setVisibility(View.GONE); }
        if (m_AMOUNT_toolplant > 0) { m_TV_toolplant.setText(String.valueOf(m_AMOUNT_toolplant)); }else{ m_TR_toolplant.setVisibility(View.GONE); }
        if (m_AMOUNT_carfactory > 0) { m_TV_carfactory.setText(String.valueOf(m_AMOUNT_carfactory)); }else{ m_TR_carfactory.setVisibility(View.GONE); }
        if (m_AMOUNT_busplant > 0) { m_TV_busplant.setText(String.valueOf(m_AMOUNT_busplant)); }else{ m_TR_busplant.setVisibility(View.GONE); }
        if (m_AMOUNT_motoplant > 0) { m_TV_motoplant.setText(String.valueOf(m_AMOUNT_motoplant)); }else{ m_TR_motoplant.setVisibility(View.GONE); }
        if (m_AMOUNT_tractplant > 0) { m_TV_tractplant.setText(String.valueOf(m_AMOUNT_tractplant)); }else{ m_TR_tractplant.setVisibility(View.GONE); }
        if (m_AMOUNT_helicplant > 0) { m_TV_helicplant.setText(String.valueOf(m_AMOUNT_helicplant)); }else{ m_TR_helicplant.setVisibility(View.GONE); }
        if (m_AMOUNT_manganeseore > 0) { m_TV_manganeseore.setText(String.valueOf(m_AMOUNT_manganeseore)); }else{ m_TR_manganeseore.setVisibility(View.GONE); }
        if (m_AMOUNT_bakery > 0) { m_TV_bakery.setText(String.valueOf(m_AMOUNT_bakery)); }else{ m_TR_bakery.setVisibility(View.GONE); }
        if (m_AMOUNT_sugarplant > 0) { m_TV_sugarplant.setText(String.valueOf(m_AMOUNT_sugarplant)); }else{ m_TR_sugarplant.setVisibility(View.GONE); }
        if (m_AMOUNT_cannery > 0) { m_TV_cannery.setText(String.valueOf(m_AMOUNT_cannery)); }else{ m_TR_cannery.setVisibility(View.GONE); }
        if (m_AMOUNT_pastaplant > 0) { m_TV_pastaplant.setText(String.valueOf(m_AMOUNT_pastaplant)); }else{ m_TR_pastaplant.setVisibility(View.GONE); }
        if (m_AMOUNT_dairy > 0) { m_TV_dairy.setText(String.valueOf(m_AMOUNT_dairy)); }else{ m_TR_dairy.setVisibility(View.GONE); }
        if (m_AMOUNT_creamery > 0) { m_TV_creamery.setText(String.valueOf(m_AMOUNT_creamery)); }else{ m_TR_creamery.setVisibility(View.GONE); }
        if (m_AMOUNT_farm > 0) { m_TV_farm.setText(String.valueOf(m_AMOUNT_farm)); }else{ m_TR_farm.setVisibility(View.GONE); }
        if (m_AMOUNT_brewery > 0) { m_TV_brewery.setText(String.valueOf(m_AMOUNT_brewery)); }else{ m_TR_brewery.setVisibility(View.GONE); }
        if (m_AMOUNT_coalmine > 0) { m_TV_coalmine.setText(String.valueOf(m_AMOUNT_coalmine)); }else{ m_TR_coalmine.setVisibility(View.GONE); }
        if (m_AMOUNT_gaswell > 0) { m_TV_gaswell.setText(String.valueOf(m_AMOUNT_gaswell)); }else{ m_TR_gaswell.setVisibility(View.GONE); }
        if (m_AMOUNT_gasplatform > 0) { m_TV_gasplatform.setText(String.valueOf(m_AMOUNT_gasplatform)); }else{ m_TR_gasplatform.setVisibility(View.GONE); }
        if (m_AMOUNT_oilrig > 0) { m_TV_oilrig.setText(String.valueOf(m_AMOUNT_oilrig)); }else{ m_TR_oilrig.setVisibility(View.GONE); }
        if (m_AMOUNT_oilplatform > 0) { m_TV_oilplatform.setText(String.valueOf(m_AMOUNT_oilplatform)); }else{ m_TR_oilplatform.setVisibility(View.GONE); }
        if (m_AMOUNT_warefactory > 0) { m_TV_warefactory.setText(String.valueOf(m_AMOUNT_warefactory)); }else{ m_TR_warefactory.setVisibility(View.GONE); }
        if (m_AMOUNT_glassfactory > 0) { m_TV_glassfactory.setText(String.valueOf(m_AMOUNT_glassfactory)); }else{ m_TR_glassfactory.setVisibility(View.GONE); }
        if (m_AMOUNT_porcplant > 0) { m_TV_porcplant.setText(String.valueOf(m_AMOUNT_porcplant)); }else{ m_TR_porcplant.setVisibility(View.GONE); }
        if (m_AMOUNT_porcfactory > 0) { m_TV_porcfactory.setText(String.valueOf(m_AMOUNT_porcfactory)); }else{ m_TR_porcfactory.setVisibility(View.GONE); }
        if (m_AMOUNT_plantlinen > 0) { m_TV_plantlinen.setText(String.valueOf(m_AMOUNT_plantlinen)); }else{ m_TR_plantlinen.setVisibility(View.GONE); }
        if (m_AMOUNT_cottonplant > 0) { m_TV_cottonplant.setText(String.valueOf(m_AMOUNT_cottonplant)); }else{ m_TR_cottonplant.setVisibility(View.GONE); }
        if (m_AMOUNT_plantwoolen > 0) { m_TV_plantwoolen.setText(String.valueOf(m_AMOUNT_plantwoolen)); }else{ m_TR_plantwoolen.setVisibility(View.GONE); }
        if (m_AMOUNT_knitwear > 0) { m_TV_knitwear.setText(String.valueOf(m_AMOUNT_knitwear)); }else{ m_TR_knitwear.setVisibility(View.GONE); }
        if (m_AMOUNT_plantrugs > 0) { m_TV_plantrugs.setText(String.valueOf(m_AMOUNT_plantrugs)); }else{ m_TR_plantrugs.setVisibility(View.GONE); }
        if (m_AMOUNT_glass > 0) { m_TV_glass.setText(String.valueOf(m_AMOUNT_glass)); }else{ m_TR_glass.setVisibility(View.GONE); }
        if (m_AMOUNT_prosthetic > 0) { m_TV_prosthetic.setText(String.valueOf(m_AMOUNT_prosthetic)); }else{ m_TR_prosthetic.setVisibility(View.GONE); }
        if (m_AMOUNT_medicines > 0) { m_TV_medicines.setText(String.valueOf(m_AMOUNT_medicines)); }else{ m_TR_medicines.setVisibility(View.GONE); }
        if (m_AMOUNT_vitamin > 0) { m_TV_vitamin.setText(String.valueOf(m_AMOUNT_vitamin)); }else{ m_TR_vitamin.setVisibility(View.GONE); }
        if (m_AMOUNT_equipment > 0) { m_TV_equipment.setText(String.valueOf(m_AMOUNT_equipment)); }else{ m_TR_equipment.setVisibility(View.GONE); }
        if (m_AMOUNT_car > 0) { m_TV_car.setText(String.valueOf(m_AMOUNT_car)); }else{ m_TR_car.setVisibility(View.GONE); }
        if (m_AMOUNT_pistols > 0) { m_TV_pistols.setText(String.valueOf(m_AMOUNT_pistols)); }else{ m_TR_pistols.setVisibility(View.GONE); }
        if (m_AMOUNT_automata > 0) { m_TV_automata.setText(String.valueOf(m_AMOUNT_automata)); }else{ m_TR_automata.setVisibility(View.GONE); }
        if (m_AMOUNT_pzrk > 0) { m_TV_pzrk.setText(String.valueOf(m_AMOUNT_pzrk)); }else{ m_TR_pzrk.setVisibility(View.GONE); }
        if (m_AMOUNT_ptur > 0) { m_TV_ptur.setText(String.valueOf(m_AMOUNT_ptur)); }else{ m_TR_ptur.setVisibility(View.GONE); }
        if (m_AMOUNT_armvehicles > 0) { m_TV_armvehicles.setText(String.valueOf(m_AMOUNT_armvehicles)); }else{ m_TR_armvehicles.setVisibility(View.GONE); }
        if (m_AMOUNT_armored > 0) { m_TV_armored.setText(String.valueOf(m_AMOUNT_armored)); }else{ m_TR_armored.setVisibility(View.GONE); }
        if (m_AMOUNT_alumplant > 0) { m_TV_alumplant.setText(String.valueOf(m_AMOUNT_alumplant)); }else{ m_TR_alumplant.setVisibility(View.GONE); }
        if (m_AMOUNT_mideplant > 0) { m_TV_mideplant.setText(String.valueOf(m_AMOUNT_mideplant)); }else{ m_TR_mideplant.setVisibility(View.GONE); }
        if (m_AMOUNT_zincplant > 0) { m_TV_zincplant.setText(String.valueOf(m_AMOUNT_zincplant)); }else{ m_TR_zincplant.setVisibility(View.GONE); }
        if (m_AMOUNT_logging > 0) { m_TV_logging.setText(String.valueOf(m_AMOUNT_logging)); }else{ m_TR_logging.setVisibility(View.GONE); }
        if (m_AMOUNT_furnfactory > 0) { m_TV_furnfactory.setText(String.valueOf(m_AMOUNT_furnfactory)); }else{ m_TR_furnfactory.setVisibility(View.GONE); }
        if (m_AMOUNT_celluplant > 0) { m_TV_celluplant.setText(String.valueOf(m_AMOUNT_celluplant)); }else{ m_TR_celluplant.setVisibility(View.GONE); }
        if (m_AMOUNT_cardplant > 0) { m_TV_cardplant.setText(String.valueOf(m_AMOUNT_cardplant)); }else{ m_TR_cardplant.setVisibility(View.GONE); }
        if (m_AMOUNT_papermill > 0) { m_TV_papermill.setText(String.valueOf(m_AMOUNT_papermill)); }else{ m_TR_papermill.setVisibility(View.GONE); }
    }

    /**
     * Inflates the dialog layout and looks up every label and row by id. It runs in onPreExecute,
     * before any counter is shown. The casts assume the root is a LinearLayout, each count id is a
     * TextView and each id ending in layout is a TableRow; a wrong type throws ClassCastException.
     */
    private void InitLayout(){
        // Inflated with no parent, so ShowDialog can attach the view to a dialog later.
        m_MainLayout = (LinearLayout)View.inflate(m_Context, R.layout.dialogafterwar, null);

        // Label that SetData extends with the budget suffix.
        m_TV_Money = (TextView) m_MainLayout.findViewById(R.id.textView367);
        m_TV_saltmining = (TextView) m_MainLayout.findViewById(R.id.saltmining);
        m_TV_nitrogenplant = (TextView) m_MainLayout.findViewById(R.id.nitrogenplant);
        m_TV_sodaplant = (TextView) m_MainLayout.findViewById(R.id.sodaplant);
        m_TV_plasticsplant = (TextView) m_MainLayout.findViewById(R.id.plasticsplant);
        m_TV_phospplant = (TextView) m_MainLayout.findViewById(R.id.phospplant);
        m_TV_SES = (TextView) m_MainLayout.findViewById(R.id.SES);
        m_TV_VES = (TextView) m_MainLayout.findViewById(R.id.VES);
        m_TV_TES = (TextView) m_MainLayout.findViewById(R.id.TES);
        m_TV_instrplant = (TextView) m_MainLayout.findViewById(R.id.instrplant);
        m_TV_toolplant = (TextView) m_MainLayout.findViewById(R.id.toolplant);
        m_TV_carfactory = (TextView) m_MainLayout.findViewById(R.id.carfactory);
        m_TV_busplant = (TextView) m_MainLayout.findViewById(R.id.busplant);
        m_TV_motoplant = (TextView) m_MainLayout.findViewById(R.id.motoplant);
        m_TV_tractplant = (TextView) m_MainLayout.findViewById(R.id.tractplant);
        m_TV_helicplant = (TextView) m_MainLayout.findViewById(R.id.helicplant);
        m_TV_manganeseore = (TextView) m_MainLayout.findViewById(R.id.manganeseore);
        m_TV_bakery = (TextView) m_MainLayout.findViewById(R.id.bakery);
        m_TV_sugarplant = (TextView) m_MainLayout.findViewById(R.id.sugarplant);
        m_TV_cannery = (TextView) m_MainLayout.findViewById(R.id.cannery);
        m_TV_pastaplant = (TextView) m_MainLayout.findViewById(R.id.pastaplant);
        m_TV_dairy = (TextView) m_MainLayout.findViewById(R.id.dairy);
        m_TV_creamery = (TextView) m_MainLayout.findViewById(R.id.creamery);
        m_TV_farm = (TextView) m_MainLayout.findViewById(R.id.farm);
        m_TV_brewery = (TextView) m_MainLayout.findViewById(R.id.brewery);
        m_TV_coalmine = (TextView) m_MainLayout.findViewById(R.id.coalmine);
        m_TV_gaswell = (TextView) m_MainLayout.findViewById(R.id.gaswell);
        m_TV_gasplatform = (TextView) m_MainLayout.findViewById(R.id.gasplatform);
        m_TV_oilrig = (TextView) m_MainLayout.findViewById(R.id.oilrig);
        m_TV_oilplatform = (TextView) m_MainLayout.findViewById(R.id.oilplatform);
        m_TV_warefactory = (TextView) m_MainLayout.findViewById(R.id.warefactory);
        m_TV_glassfactory = (TextView) m_MainLayout.findViewById(R.id.glassfactory);
        m_TV_porcplant = (TextView) m_MainLayout.findViewById(R.id.porcplant);
        m_TV_porcfactory = (TextView) m_MainLayout.findViewById(R.id.porcfactory);
        m_TV_plantlinen = (TextView) m_MainLayout.findViewById(R.id.plantlinen);
        m_TV_cottonplant = (TextView) m_MainLayout.findViewById(R.id.cottonplant);
        m_TV_plantwoolen = (TextView) m_MainLayout.findViewById(R.id.plantwoolen);
        m_TV_knitwear = (TextView) m_MainLayout.findViewById(R.id.knitwear);
        m_TV_plantrugs = (TextView) m_MainLayout.findViewById(R.id.plantrugs);
        m_TV_glass = (TextView) m_MainLayout.findViewById(R.id.glass);
        m_TV_prosthetic = (TextView) m_MainLayout.findViewById(R.id.prosthetic);
        m_TV_medicines = (TextView) m_MainLayout.findViewById(R.id.medicines);
        m_TV_vitamin = (TextView) m_MainLayout.findViewById(R.id.vitamin);
        m_TV_equipment = (TextView) m_MainLayout.findViewById(R.id.equipment);
        m_TV_car = (TextView) m_MainLayout.findViewById(R.id.car);
        m_TV_pistols = (TextView) m_MainLayout.findViewById(R.id.pistols);
        m_TV_automata = (TextView) m_MainLayout.findViewById(R.id.automata);
        m_TV_pzrk = (TextView) m_MainLayout.findViewById(R.id.pzrk);
        m_TV_ptur = (TextView) m_MainLayout.findViewById(R.id.ptur);
        m_TV_armvehicles = (TextView) m_MainLayout.findViewById(R.id.armvehicles);
        m_TV_armored = (TextView) m_MainLayout.findViewById(R.id.armored);
        m_TV_alumplant = (TextView) m_MainLayout.findViewById(R.id.alumplant);
        m_TV_mideplant = (TextView) m_MainLayout.findViewById(R.id.mideplant);
        m_TV_zincplant = (TextView) m_MainLayout.findViewById(R.id.zincplant);
        m_TV_logging = (TextView) m_MainLayout.findViewById(R.id.logging);
        m_TV_furnfactory = (TextView) m_MainLayout.findViewById(R.id.furnfactory);
        m_TV_celluplant = (TextView) m_MainLayout.findViewById(R.id.celluplant);
        m_TV_cardplant = (TextView) m_MainLayout.findViewById(R.id.cardplant);
        m_TV_papermill = (TextView) m_MainLayout.findViewById(R.id.papermill);

        // Rows are found by the count id plus a layout suffix, in the same order as the labels
        // above.
        m_TR_saltmining = (TableRow) m_MainLayout.findViewById(R.id.saltmininglayout);
        m_TR_nitrogenplant = (TableRow) m_MainLayout.findViewById(R.id.nitrogenplantlayout);
        m_TR_sodaplant = (TableRow) m_MainLayout.findViewById(R.id.sodaplantlayout);
        m_TR_plasticsplant = (TableRow) m_MainLayout.findViewById(R.id.plasticsplantlayout);
        m_TR_phospplant = (TableRow) m_MainLayout.findViewById(R.id.phospplantlayout);
        m_TR_SES = (TableRow) m_MainLayout.findViewById(R.id.SESlayout);
        m_TR_VES = (TableRow) m_MainLayout.findViewById(R.id.VESlayout);
        m_TR_TES = (TableRow) m_MainLayout.findViewById(R.id.TESlayout);
        m_TR_instrplant = (TableRow) m_MainLayout.findViewById(R.id.instrplantlayout);
        m_TR_toolplant = (TableRow) m_MainLayout.findViewById(R.id.toolplantlayout);
        m_TR_carfactory = (TableRow) m_MainLayout.findViewById(R.id.carfactorylayout);
        m_TR_busplant = (TableRow) m_MainLayout.findViewById(R.id.busplantlayout);
        m_TR_motoplant = (TableRow) m_MainLayout.findViewById(R.id.motoplantlayout);
        m_TR_tractplant = (TableRow) m_MainLayout.findViewById(R.id.tractplantlayout);
        m_TR_helicplant = (TableRow) m_MainLayout.findViewById(R.id.helicplantlayout);
        m_TR_manganeseore = (TableRow) m_MainLayout.findViewById(R.id.manganeseorelayout);
        m_TR_bakery = (TableRow) m_MainLayout.findViewById(R.id.bakerylayout);
        m_TR_sugarplant = (TableRow) m_MainLayout.findViewById(R.id.sugarplantlayout);
        m_TR_cannery = (TableRow) m_MainLayout.findViewById(R.id.cannerylayout);
        m_TR_pastaplant = (TableRow) m_MainLayout.findViewById(R.id.pastaplantlayout);
        m_TR_dairy = (TableRow) m_MainLayout.findViewById(R.id.dairylayout);
        m_TR_creamery = (TableRow) m_MainLayout.findViewById(R.id.creamerylayout);
        m_TR_farm = (TableRow) m_MainLayout.findViewById(R.id.farmlayout);
        m_TR_brewery = (TableRow) m_MainLayout.findViewById(R.id.brewerylayout);
        m_TR_coalmine = (TableRow) m_MainLayout.findViewById(R.id.coalminelayout);
        m_TR_gaswell = (TableRow) m_MainLayout.findViewById(R.id.gaswelllayout);
        m_TR_gasplatform = (TableRow) m_MainLayout.findViewById(R.id.gasplatformlayout);
        m_TR_oilrig = (TableRow) m_MainLayout.findViewById(R.id.oilriglayout);
        m_TR_oilplatform = (TableRow) m_MainLayout.findViewById(R.id.oilplatformlayout);
        m_TR_warefactory = (TableRow) m_MainLayout.findViewById(R.id.warefactorylayout);
        m_TR_glassfactory = (TableRow) m_MainLayout.findViewById(R.id.glassfactorylayout);
        m_TR_porcplant = (TableRow) m_MainLayout.findViewById(R.id.porcplantlayout);
        m_TR_porcfactory = (TableRow) m_MainLayout.findViewById(R.id.porcfactorylayout);
        m_TR_plantlinen = (TableRow) m_MainLayout.findViewById(R.id.plantlinenlayout);
        m_TR_cottonplant = (TableRow) m_MainLayout.findViewById(R.id.cottonplantlayout);
        m_TR_plantwoolen = (TableRow) m_MainLayout.findViewById(R.id.plantwoolenlayout);
        m_TR_knitwear = (TableRow) m_MainLayout.findViewById(R.id.knitwearlayout);
        m_TR_plantrugs = (TableRow) m_MainLayout.findViewById(R.id.plantrugslayout);
        m_TR_glass = (TableRow) m_MainLayout.findViewById(R.id.glasslayout);
        m_TR_prosthetic = (TableRow) m_MainLayout.findViewById(R.id.prostheticlayout);
        m_TR_medicines = (TableRow) m_MainLayout.findViewById(R.id.medicineslayout);
        m_TR_vitamin = (TableRow) m_MainLayout.findViewById(R.id.vitaminlayout);
        m_TR_equipment = (TableRow) m_MainLayout.findViewById(R.id.equipmentlayout);
        m_TR_car = (TableRow) m_MainLayout.findViewById(R.id.carlayout);
        m_TR_pistols = (TableRow) m_MainLayout.findViewById(R.id.pistolslayout);
        m_TR_automata = (TableRow) m_MainLayout.findViewById(R.id.automatalayout);
        m_TR_pzrk = (TableRow) m_MainLayout.findViewById(R.id.pzrklayout);
        m_TR_ptur = (TableRow) m_MainLayout.findViewById(R.id.pturlayout);
        m_TR_armvehicles = (TableRow) m_MainLayout.findViewById(R.id.armvehicleslayout);
        m_TR_armored = (TableRow) m_MainLayout.findViewById(R.id.armoredlayout);
        m_TR_alumplant = (TableRow) m_MainLayout.findViewById(R.id.alumplantlayout);
        m_TR_mideplant = (TableRow) m_MainLayout.findViewById(R.id.mideplantlayout);
        m_TR_zincplant = (TableRow) m_MainLayout.findViewById(R.id.zincplantlayout);
        m_TR_logging = (TableRow) m_MainLayout.findViewById(R.id.logginglayout);
        m_TR_furnfactory = (TableRow) m_MainLayout.findViewById(R.id.furnfactorylayout);
        m_TR_celluplant = (TableRow) m_MainLayout.findViewById(R.id.celluplantlayout);
        m_TR_cardplant = (TableRow) m_MainLayout.findViewById(R.id.cardplantlayout);
        m_TR_papermill = (TableRow) m_MainLayout.findViewById(R.id.papermilllayout);
    }

    /**
     * Builds a new untitled dialog around the already inflated layout and shows it. The layout
     * exists as soon as the constructor returns. Counts and hidden rows appear only when the
     * background task finishes, since SetData changes the same view objects the dialog displays.
     * The context must be an Activity because of the cast below.
     */
    public void ShowDialog() {
        Dialog dialog = new Dialog(m_Context);
        // Must come before setContentView, as Android requires for window feature requests.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        Window window = ((Activity) m_Context).getWindow();
        // Reads the part of the activity window not covered by system bars.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Sets the minimum width to 70% of that area: a frame 1080 pixels wide gives 756.
        m_MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.7f));
        // Detaches the layout from a previous dialog when it is shown again. On the first call the
        // layout has no parent, so getParent returns null and the resulting NullPointerException
        // is ignored.
        try {
            ((ViewGroup) m_MainLayout.getParent()).removeView(m_MainLayout);
        }
        catch (NullPointerException ignored){
        }
        // Every dialog from this instance shows the same layout object, so they all share one set
        // of views.
        dialog.setContentView(m_MainLayout);
        dialog.show();
    }

    /**
     * Runs the work in a fixed order: InitLayout before, DeleteMoney, SaveData and SaveAllData in
     * the background, then SetData after. Spending must finish before either save, and both saves
     * must finish before SetData, because all of them read the same counters.
     */
    private class TaskForData extends AsyncTask<Void, Void, Void>{
        /**
         * Runs on a worker thread, which keeps the database writes off the main thread; no view is
         * touched here.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Fills the counters that both saves below read.
            DeleteMoney();
            // The two saves do not depend on each other, but this one also raises MoneyForSave,
            // which SetData shows.
            SaveData();
            SaveAllData();
            return null;
        }

        /**
         * Called on the main thread after doInBackground returns.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the views can be changed here.
            SetData();
        }

        /**
         * Hook for the step before the background work.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the thread that called execute, inside the constructor, so the views exist
            // before the background step starts and before ShowDialog can be called.
            InitLayout();
        }
    }
}
