/*
 * Keeps one shared SQLiteOpenHelper for the database file DBAllcountriesProSecond and defines its
 * whole schema of 79 tables, each keyed by an integer primary key named id. getInstance builds the
 * helper lazily from the application context and hands every caller the same object until setNull
 * clears the static reference. The framework calls onCreate on the first open of a file that has
 * no schema yet, and calls onUpgrade when a version-1 file is opened, which creates
 * countrybetweenwar. DeleteData empties every table named in TableName, whose order matches the
 * create statements, while the tables and the schema version stay in place.
 */
package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Extends SQLiteOpenHelper so the framework decides whether to create or upgrade the file by
 * comparing the version stored in it with DB_VERSION. The private constructor means instances come
 * only from getInstance.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Schema version passed to the superclass. A fresh install goes straight to onCreate and is
     * stamped 2, while a file stamped 1 runs onUpgrade once. If this number is raised to 3 without
     * a new case in onUpgrade, opening a file already at version 2 reaches the default branch and
     * throws.
     */
    private static final int DB_VERSION = 2;
    /**
     * Shared helper, read and written only inside getInstance and setNull, which both take the
     * class lock. It is null until the first getInstance call and again after setNull.
     */
    private static DBHelper sInstance;
    /**
     * Names of all 79 tables that onCreate builds, listed in the same order as the create
     * statements. DeleteData reaches them by index 0 to 78, so a new table needs a name here and
     * one more delete call there. Each name must match its create statement exactly, or that
     * delete throws. The array is created anew for each helper instance, and its elements can be
     * reassigned even though the field is final.
     */
    private final String[] TableName = {
        "generalinfo", "countryindex", "police", "currentguardcomm", "currentpolicecomm", "policeoffice",
        "taxes", "taxeschief", "electricalpower", "fuelindustry", "ferrousmetallurgy", "nonferrousmetall",
        "chemicalindustry", "engineeringindustry", "timderindustry", "glassindustry", "foodindustry",
        "lightindustry", "militaryindustry", "medicalindustry", "forreignaffairs", "forreignaffairssecond",
        "trade", "economicpotrebleniye", "energyrating", "ecologyrating", "emergsitrating", "emergencbuild",
        "currentemergcomm", "infrrating", "infrtsecond", "housingrating", "housingsecond",
        "culturerating", "culturesecond", "culturethird", "family", "sportrating", "sportsecond", "sciencerating",
        "armyrating", "armysecond", "armythird", "armythirdnew", "currentarmycomm", "generalstafsecond",
        "securerating", "securitysecond", "yadernaprogramm", "armycountry", "armywar",
        "educationrating", "educationsecond", "healthrating", "healthsecond", "justicerating", "justicesecond",
        "workrating", "credit", "weaponfirst", "weaponsecond", "ideology", "lowpopularity", "parametrsstatus",
        "economytraine", "nationalbanktraine", "foreignaffairstraine", "maptraine", "sciencesecond", "factorywar",
        "premiumshop", "newspaper", "organization", "interorgtraine", "religionsubsidiya", "religionsecond",
        "dialoghelpmin", "sciencetraine", "countrybetweenwar"
    };

    /**
     * Returns the shared helper and creates it on first use. Because the method is static
     * synchronized, two threads that call it at the same moment still end up with one instance.
     * Building the helper opens no database file; the file is opened only when a caller first asks
     * the helper for a database.
     */
    public static synchronized DBHelper getInstance(Context context) {
        // True on the very first call and after setNull. Every other call skips construction and
        // returns the helper already stored.
        if (sInstance == null) {
            // The application context lives as long as the process, so keeping it in a static
            // field holds no activity in memory. A null context throws NullPointerException here,
            // before anything is stored.
            sInstance = new DBHelper(context.getApplicationContext());
        }
        // Callers get the same object until setNull runs. References they obtained earlier still
        // point to the old helper after that.
        return sInstance;
    }
    /**
     * Clears the shared reference under the same class lock as getInstance, so the next
     * getInstance builds a new helper. Nothing is called on the old helper, so any database it has
     * already opened is left as it was, and callers still holding it can keep using it.
     */
    public static synchronized void setNull() {
        sInstance = null;
    }

    /**
     * Private so that getInstance is the only way to build a helper, which keeps one helper per
     * process for this file.
     */
    private DBHelper(Context context) {
        // Passes the file name, a null cursor factory so the framework's default cursor class is
        // used, and DB_VERSION, which decides on first open whether onCreate or onUpgrade runs.
        super(context, "DBAllcountriesProSecond", null, DB_VERSION);
    }

    /**
     * Empties all 79 tables while keeping their definitions and the stored version, so onCreate
     * does not run again and the same tables can be filled afresh. Each delete runs on its own
     * with no enclosing transaction. If one throws, for example because a table is missing, the
     * tables already cleared stay empty and the later ones keep their rows. The lock taken here is
     * this helper instance, not the class lock of getInstance and setNull.
     */
    public synchronized void DeleteData() {
        // Goes through this helper, not the static sInstance, so it works whether or not
        // setNull has run since the caller obtained the helper.
        SQLiteDatabase database = getWritableDatabase();
        // A null where clause removes every row in the table, and the row count that delete
        // returns is ignored. Index 0 is generalinfo, the first table onCreate makes.
        database.delete(TableName[0], null, null);
        database.delete(TableName[1], null, null);
        database.delete(TableName[2], null, null);
        database.delete(TableName[3], null, null);
        database.delete(TableName[4], null, null);
        database.delete(TableName[5], null, null);
        database.delete(TableName[6], null, null);
        database.delete(TableName[7], null, null);
        database.delete(TableName[8], null, null);
        database.delete(TableName[9], null, null);
        database.delete(TableName[10], null, null);
        database.delete(TableName[11], null, null);
        database.delete(TableName[12], null, null);
        database.delete(TableName[13], null, null);
        database.delete(TableName[14], null, null);
        database.delete(TableName[15], null, null);
        database.delete(TableName[16], null, null);
        database.delete(TableName[17], null, null);
        database.delete(TableName[18], null, null);
        database.delete(TableName[19], null, null);
        database.delete(TableName[20], null, null);
        database.delete(TableName[21], null, null);
        database.delete(TableName[22], null, null);
        database.delete(TableName[23], null, null);
        database.delete(TableName[24], null, null);
        database.delete(TableName[25], null, null);
        database.delete(TableName[26], null, null);
        database.delete(TableName[27], null, null);
        database.delete(TableName[28], null, null);
        database.delete(TableName[29], null, null);
        database.delete(TableName[30], null, null);
        database.delete(TableName[31], null, null);
        database.delete(TableName[32], null, null);
        database.delete(TableName[33], null, null);
        database.delete(TableName[34], null, null);
        database.delete(TableName[35], null, null);
        database.delete(TableName[36], null, null);
        database.delete(TableName[37], null, null);
        database.delete(TableName[38], null, null);
        database.delete(TableName[39], null, null);
        database.delete(TableName[40], null, null);
        database.delete(TableName[41], null, null);
        database.delete(TableName[42], null, null);
        // Index 43 is armythirdnew. It is a separate table from armythird at index 42 even though
        // the two have identical columns, so each needs its own delete.
        database.delete(TableName[43], null, null);
        database.delete(TableName[44], null, null);
        database.delete(TableName[45], null, null);
        database.delete(TableName[46], null, null);
        database.delete(TableName[47], null, null);
        database.delete(TableName[48], null, null);
        // Index 49 is armycountry. Deleting its rows also drops the timeupdate value, since
        // timeupdate is a column of those same rows and not a separate table.
        database.delete(TableName[49], null, null);
        database.delete(TableName[50], null, null);
        database.delete(TableName[51], null, null);
        database.delete(TableName[52], null, null);
        database.delete(TableName[53], null, null);
        database.delete(TableName[54], null, null);
        database.delete(TableName[55], null, null);
        database.delete(TableName[56], null, null);
        database.delete(TableName[57], null, null);
        database.delete(TableName[58], null, null);
        database.delete(TableName[59], null, null);
        database.delete(TableName[60], null, null);
        database.delete(TableName[61], null, null);
        database.delete(TableName[62], null, null);
        database.delete(TableName[63], null, null);
        database.delete(TableName[64], null, null);
        database.delete(TableName[65], null, null);
        database.delete(TableName[66], null, null);
        database.delete(TableName[67], null, null);
        database.delete(TableName[68], null, null);
        database.delete(TableName[69], null, null);
        database.delete(TableName[70], null, null);
        database.delete(TableName[71], null, null);
        database.delete(TableName[72], null, null);
        database.delete(TableName[73], null, null);
        database.delete(TableName[74], null, null);
        database.delete(TableName[75], null, null);
        database.delete(TableName[76], null, null);
        database.delete(TableName[77], null, null);
        // Index 78 is countrybetweenwar, the last name in TableName and the table that onUpgrade
        // adds to version-1 files. If that table were absent, this call would throw
        // SQLiteException after the 78 earlier deletes had already taken effect.
        database.delete(TableName[78], null, null);
    }

    /**
     * Called by the framework only when the file has no schema version yet, on the first
     * getWritableDatabase or getReadableDatabase call. The framework runs it inside a transaction
     * and stores the version only after it returns. If any statement throws, none of the tables
     * are kept and the next open tries onCreate again. In SQLite a column declared integer primary
     * key is the row id, so an insert that leaves id null gets the next free number.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Logs at error level under the tag LOG DATA_DB, so the message appears even when lower
        // levels are filtered out.
        Log.e("LOG DATA_DB", "--- onCreate database ---");
        // Each statement is a single string built from literals. Every column literal ends in a
        // comma except the last, which is followed by the closing parenthesis, so a dropped or
        // doubled comma makes execSQL throw and aborts the whole onCreate. money, population and
        // city have text affinity, so a number written into them is stored as text, not as a
        // number.
        db.execSQL("create table generalinfo ("
                + "id integer primary key," + "money text," + "plusplus real," + "buttonindex integer,"
                + "day integer," + "month integer," + "year integer," + "population text," + "city text,"
                + "populationplus real," + "popularity real" + ");");
        // execSQL runs one statement per call, so each table needs its own call even when, as
        // here, it has a single value column.
        db.execSQL("create table countryindex ("
                + "id integer primary key," + "setindex integer"  + ");");
        // All eight value columns have real affinity, so an integer written here is stored as a
        // floating-point value and keeps any fraction written with it.
        db.execSQL("create table police ("
                + "id integer primary key," + "crime real," + "patrol real," + "pretrial real," + "security real,"
                + "special real," + "specialpurpose real," + "president real," + "proprietary real" + ");");
        // attack and deffend are declared text here, while currentarmycomm declares its attack and
        // defend columns as integer, so code that reads both tables cannot assume one type for
        // these columns.
        db.execSQL("create table currentguardcomm ("
                + "id integer primary key," + "cost integer," + "description text," + "attack text," + "deffend text" + ");");
        db.execSQL("create table currentpolicecomm ("
                + "id integer primary key," + "cost integer," + "tyazhkizlochyny integer," + "kradizhok integer,"
                + "umysnychvbyvstv integer," + "hulihanstv integer," + "description text" + ");");
        // Counts, salaries, speeds and levelpreparedness are integer, while levelalcogol is real
        // and is the only column in this table kept as floating point.
        db.execSQL("create table policeoffice ("
                + "id integer primary key," + "numberpolice integer," + "numberguard integer," + "salarypolice integer,"
                + "salaryguard integer," + "numbershtab integer," + "numberotdel integer,"
                + "levelalcogol real," + "numbercamera integer," + "speedmagistral integer,"
                + "speedcity integer," + "levelpreparedness integer"  + ");");
        // Nineteen integer columns follow id. Integer affinity stores whole values as integers,
        // but a value with a fractional part keeps its real type, because SQLite converts only
        // when no information is lost.
        db.execSQL("create table taxes ("
                + "id integer primary key," + "prybylfactory integer," + "prybylpeople integer," + "dobavlenastoimost integer,"
                + "excise integer," + "firstregistrationauto integer," + "econalog integer," + "transneft integer," + "transgas integer,"
                + "dobychaneftgas integer," + "polzovaniyenedramy integer," + "zemlyanalog integer," + "radiochastotnyi integer,"
                + "specvoda integer," + "les integer," + "selonalog integer," + "vinograd integer,"
                + "poshlyna integer," + "nadbavkaenergy integer," + "nadbavkagas integer" + ");");
        // datelast and description are text. procentkorruption is the only real column, and the
        // rest are integer.
        db.execSQL("create table taxeschief ("
                + "id integer primary key," + "procentkorruption real," + "levelcontrol integer," + "datelast text,"
                + "cost integer," + "prybutok integer," + "zaborgovanist integer," + "corruption integer," + "description text"  + ");");
        // Five items, ses, ves, tes, ges and aes, are stored in four blocks: all amount columns,
        // then all building columns, then all timebuilding columns as integer, then all time
        // columns as text, which gives 1 + 5 × 4 = 21 columns. Most industry and construction
        // tables below repeat this four-block layout.
        db.execSQL("create table electricalpower ("
                + "id integer primary key," + "amountses integer," + "amountves integer," + "amounttes integer,"
                + "amountges integer," + "amountaes integer," + "buildingses integer," + "buildingves integer,"
                + "buildingtes integer," + "buildingges integer," + "buildingaes integer," + "timebuildingses integer,"
                + "timebuildingves integer," + "timebuildingtes integer," + "timebuildingges integer,"
                + "timebuildingaes integer," + "timeses text," + "timeves text," + "timetes text,"
                + "timeges text," + "timeaes text" + ");");
        // Same four-block layout as electricalpower, for coalmine, gaswell, gasplatform, oilrig
        // and oilplatform, which gives 21 columns.
        db.execSQL("create table fuelindustry ("
                + "id integer primary key," + "amountcoalmine integer," + "amountgaswell integer,"
                + "amountgasplatform integer," + "amountoilrig integer," + "amountoilplatform integer," + "buildingcoalmine integer,"
                + "buildinggaswell integer," + "buildinggasplatform integer," + "buildingoilrig integer,"
                + "buildingoilplatform integer," + "timebuildingcoalmine integer," + "timebuildinggaswell integer,"
                + "timebuildinggasplatform integer," + "timebuildingoilrig integer," + "timebuildingoilplatform integer,"
                + "timecoalmine text," + "timegaswell text," + "timegasplatform text,"
                + "timeoilrig text," + "timeoilplatform text" + ");");
        db.execSQL("create table ferrousmetallurgy ("
                + "id integer primary key," + "amountironore integer," + "amountmanganeseore integer," + "amountsteelplant integer,"
                + "amountcokeplant integer," + "amountrefracplant integer," + "buildingironore integer," + "buildingmanganeseore integer,"
                + "buildingsteelplant integer," + "buildingcokeplant integer," + "buildingrefracplant integer,"
                + "timebuildingironore integer," + "timebuildingmanganeseore integer," + "timebuildingsteelplant integer,"
                + "timebuildingcokeplant integer," + "timebuildingrefracplant integer," + "timeironore text,"
                + "timemanganeseore text," + "timesteelplant text," + "timecokeplant text,"
                + "timerefracplant text" + ");");
        // The table is named nonferrousmetall, and TableName index 11 spells it the same way. Both
        // must stay identical for DeleteData to reach this table.
        db.execSQL("create table nonferrousmetall ("
                + "id integer primary key," + "amountalumplant integer," + "amountmideplant integer," + "amountzincplant integer,"
                + "amountleadfoundry integer," + "amountnickelplant integer," + "buildingalumplant integer," + "buildingmideplant integer,"
                + "buildingzincplant integer," + "buildingleadfoundry integer," + "buildingnickelplant integer,"
                + "timebuildingalumplant integer," + "timebuildingmideplant integer," + "timebuildingzincplant integer,"
                + "timebuildingleadfoundry integer," + "timebuildingnickelplant integer," + "timealumplant text,"
                + "timemideplant text," + "timezincplant text," + "timeleadfoundry text,"
                + "timenickelplant text" + ");");
        db.execSQL("create table chemicalindustry ("
                + "id integer primary key," + "amountsaltmining integer," + "amountnitrogenplant integer," + "amountsodaplant integer,"
                + "amountplasticsplant integer," + "amountphospplant integer," + "buildingsaltmining integer," + "buildingnitrogenplant integer,"
                + "buildingsodaplant integer," + "buildingplasticsplant integer," + "buildingphospplant integer,"
                + "timebuildingsaltmining integer," + "timebuildingnitrogenplant integer," + "timebuildingsodaplant integer,"
                + "timebuildingplasticsplant integer," + "timebuildingphospplant integer," + "timesaltmining text,"
                + "timenitrogenplant text," + "timesodaplant text," + "timeplasticsplant text,"
                + "timephospplant text" + ");");
        // Holds two groups in the four-block layout within one table: instrplant through
        // motoplant, then tractplant through plantspace. That gives 1 + 2 × 20 = 41 columns. Code
        // that reads columns by position must skip the first group's time columns before reaching
        // amounttractplant.
        db.execSQL("create table engineeringindustry ("
                + "id integer primary key," + "amountinstrplant integer," + "amounttoolplant integer," + "amountcarfactory integer,"
                + "amountbusplant integer," + "amountmotoplant integer," + "buildinginstrplant integer," + "buildingtoolplant integer,"
                + "buildingcarfactory integer," + "buildingbusplant integer," + "buildingmotoplant integer,"
                + "timebuildinginstrplant integer," + "timebuildingtoolplant integer," + "timebuildingcarfactory integer,"
                + "timebuildingbusplant integer," + "timebuildingmotoplant integer," + "timeinstrplant text,"
                + "timetoolplant text," + "timecarfactory text," + "timebusplant text,"
                + "timemotoplant text," + "amounttractplant integer," + "amountlocoplant integer," + "amounthelicplant integer,"
                + "amountaviaplant integer," + "amountplantspace integer," + "buildingtractplant integer," + "buildinglocoplant integer,"
                + "buildinghelicplant integer," + "buildingaviaplant integer," + "buildingplantspace integer,"
                + "timebuildingtractplant integer," + "timebuildinglocoplant integer," + "timebuildinghelicplant integer,"
                + "timebuildingaviaplant integer," + "timebuildingplantspace integer," + "timetractplant text,"
                + "timelocoplant text," + "timehelicplant text," + "timeaviaplant text,"
                + "timeplantspace text" + ");");
        // The table is named timderindustry here and at TableName index 14, and the two spellings
        // must stay identical.
        db.execSQL("create table timderindustry ("
                + "id integer primary key," + "amountlogging integer," + "amountfurnfactory integer," + "amountcelluplant integer,"
                + "amountcardplant integer," + "amountpapermill integer," + "buildinglogging integer," + "buildingfurnfactory integer,"
                + "buildingcelluplant integer," + "buildingcardplant integer," + "buildingpapermill integer,"
                + "timebuildinglogging integer," + "timebuildingfurnfactory integer," + "timebuildingcelluplant integer,"
                + "timebuildingcardplant integer," + "timebuildingpapermill integer," + "timelogging text,"
                + "timefurnfactory text," + "timecelluplant text," + "timecardplant text,"
                + "timepapermill text" + ");");
        db.execSQL("create table glassindustry ("
                + "id integer primary key," + "amountwarefactory integer," + "amountglassfactory integer," + "amountporcplant integer,"
                + "amountporcfactory integer," + "amountbrickwork integer," + "buildingwarefactory integer," + "buildingglassfactory integer,"
                + "buildingporcplant integer," + "buildingporcfactory integer," + "buildingbrickwork integer,"
                + "timebuildingwarefactory integer," + "timebuildingglassfactory integer," + "timebuildingporcplant integer,"
                + "timebuildingporcfactory integer," + "timebuildingbrickwork integer," + "timewarefactory text,"
                + "timeglassfactory text," + "timeporcplant text," + "timeporcfactory text,"
                + "timebrickwork text" + ");");
        // Two five-item groups like engineeringindustry: bakery through dairy, then creamery
        // through cigplant. Each group is laid out in its own four blocks, 41 columns in all.
        db.execSQL("create table foodindustry ("
                + "id integer primary key," + "amountbakery integer," + "amountsugarplant integer," + "amountcannery integer,"
                + "amountpastaplant integer," + "amountdairy integer," + "buildingbakery integer," + "buildingsugarplant integer,"
                + "buildingcannery integer," + "buildingpastaplant integer," + "buildingdairy integer,"
                + "timebuildingbakery integer," + "timebuildingsugarplant integer," + "timebuildingcannery integer,"
                + "timebuildingpastaplant integer," + "timebuildingdairy integer," + "timebakery text,"
                + "timesugarplant text," + "timecannery text," + "timepastaplant text,"
                + "timedairy text," + "amountcreamery integer," + "amountwinery integer," + "amountfarm integer,"
                + "amountbrewery integer," + "amountcigplant integer," + "buildingcreamery integer," + "buildingwinery integer,"
                + "buildingfarm integer," + "buildingbrewery integer," + "buildingcigplant integer,"
                + "timebuildingcreamery integer," + "timebuildingwinery integer," + "timebuildingfarm integer,"
                + "timebuildingbrewery integer," + "timebuildingcigplant integer," + "timecreamery text,"
                + "timewinery text," + "timefarm text," + "timebrewery text,"
                + "timecigplant text" + ");");
        db.execSQL("create table lightindustry ("
                + "id integer primary key," + "amountplantlinen integer," + "amountcottonplant integer," + "amountplantwoolen integer,"
                + "amountknitwear integer," + "amountplantrugs integer," + "buildingplantlinen integer," + "buildingcottonplant integer,"
                + "buildingplantwoolen integer," + "buildingknitwear integer," + "buildingplantrugs integer,"
                + "timebuildingplantlinen integer," + "timebuildingcottonplant integer," + "timebuildingplantwoolen integer,"
                + "timebuildingknitwear integer," + "timebuildingplantrugs integer," + "timeplantlinen text,"
                + "timecottonplant text," + "timeplantwoolen text," + "timeknitwear text,"
                + "timeplantrugs text" + ");");
        // Two five-item groups again: car, pistols, automata, pzrk and ptur, then armvehicles,
        // armored, tank, fighters and avia. Several of these names reappear as single columns in
        // economicpotrebleniye and factorywar.
        db.execSQL("create table militaryindustry ("
                + "id integer primary key," + "amountcar integer," + "amountpistols integer," + "amountautomata integer,"
                + "amountpzrk integer," + "amountptur integer," + "buildingcar integer," + "buildingpistols integer,"
                + "buildingautomata integer," + "buildingpzrk integer," + "buildingptur integer,"
                + "timebuildingcar integer," + "timebuildingpistols integer," + "timebuildingautomata integer,"
                + "timebuildingpzrk integer," + "timebuildingptur integer," + "timecar text,"
                + "timepistols text," + "timeautomata text," + "timepzrk text,"
                + "timeptur text," + "amountarmvehicles integer," + "amountarmored integer," + "amounttank integer,"
                + "amountfighters integer," + "amountavia integer," + "buildingarmvehicles integer," + "buildingarmored integer,"
                + "buildingtank integer," + "buildingfighters integer," + "buildingavia integer,"
                + "timebuildingarmvehicles integer," + "timebuildingarmored integer," + "timebuildingtank integer,"
                + "timebuildingfighters integer," + "timebuildingavia integer," + "timearmvehicles text,"
                + "timearmored text," + "timetank text," + "timefighters text,"
                + "timeavia text" + ");");
        db.execSQL("create table medicalindustry ("
                + "id integer primary key," + "amountglass integer," + "amountprosthetic integer," + "amountmedicines integer,"
                + "amountvitamin integer," + "amountequipment integer," + "buildingglass integer," + "buildingprosthetic integer,"
                + "buildingmedicines integer," + "buildingvitamin integer," + "buildingequipment integer,"
                + "timebuildingglass integer," + "timebuildingprosthetic integer," + "timebuildingmedicines integer,"
                + "timebuildingvitamin integer," + "timebuildingequipment integer," + "timeglass text,"
                + "timeprosthetic text," + "timemedicines text," + "timevitamin text,"
                + "timeequipment text" + ");");
        // sotrudniky and salary are integer and the six other value columns are real.
        // energyrating, ecologyrating and emergsitrating start with the same integer pair.
        db.execSQL("create table forreignaffairs ("
                + "id integer primary key," + "sotrudniky integer," + "salary integer," + "foreignpolicy real,"
                + "dipvidnosyny real," + "worldpravo real," + "worlddii real," + "contact real," + "consul real" + ");");
        // All four value columns are text, so this table holds only strings.
        db.execSQL("create table forreignaffairssecond ("
                + "id integer primary key," + "statusposolstva text," + "tradecontract text," + "timewar text,"
                + "warcontract text" + ");");
        // The date is split into separate day, month and year integers. generalinfo and
        // lowpopularity store dates in the same order, and credit uses year, month, day instead.
        db.execSQL("create table trade ("
                + "id integer primary key," + "idtovara integer," + "amount real," + "country integer,"
                + "day integer," + "month integer," + "year integer," + "prybyl real" + ");");
        // Every value column is real, one per item, and most names match the item names used in
        // the industry tables, such as saltmining or bakery. It also holds electroenergy, neft,
        // gas and ugol, which do not appear as item names there.
        db.execSQL("create table economicpotrebleniye ("
                + "id integer primary key," + "saltmining real," + "nitrogenplant real," + "sodaplant real,"
                + "plasticsplant real," + "phospplant real," + "electroenergy real," + "instrplant real," + "toolplant real,"
                + "carfactory real," + "busplant real," + "motoplant real," + "tractplant real," + "locoplant real,"
                + "helicplant real," + "aviaplant real," + "plantspace real," + "ironore real," + "manganeseore real,"
                + "steelplant real," + "cokeplant real," + "refracplant real," + "bakery real," + "sugarplant real,"
                + "cannery real," + "pastaplant real," + "dairy real," + "creamery real," + "winery real,"
                + "farm real," + "brewery real," + "cigplant real," + "neft real," + "gas real,"
                + "ugol real," + "warefactory real," + "glassfactory real," + "porcplant real," + "porcfactory real,"
                + "brickwork real," + "plantlinen real," + "cottonplant real," + "plantwoolen real,"
                + "knitwear real," + "plantrugs real," + "glass real," + "prosthetic real," + "medicines real,"
                + "vitamin real," + "equipment real," + "car real," + "pistols real,"
                + "automata real," + "pzrk real," + "ptur real," + "armvehicles real," + "armored real,"
                + "tank real," + "fighters real," + "avia real," + "alumplant real," + "mideplant real,"
                + "zincplant real," + "leadfoundry real," + "nickelplant real," + "logging real,"
                + "furnfactory real," + "celluplant real," + "cardplant real," + "papermill real" + ");");
        // Same leading integer pair as forreignaffairs, followed by seven real columns, among them
        // aes, ges, tes, ses and ves, the same short names that electricalpower uses for its
        // items.
        db.execSQL("create table energyrating ("
                + "id integer primary key," + "sotrudniky integer," + "salary integer," + "aes real," + "ges real,"
                + "tes real," + "ses real," + "ves real," + "securityproizvodstvo real,"
                + "securityobjest real" + ");");
        db.execSQL("create table ecologyrating ("
                + "id integer primary key," + "sotrudniky integer," + "salary integer," + "vidchody real,"
                + "licenziya real," + "zabrudnenyaair real," + "roslyny real," + "tvaryny real,"
                + "zapovidnyky real," + "vidtvorenyavody real," + "rozvytokvody real,"
                + "nadry real" + ");");
        db.execSQL("create table emergsitrating ("
                + "id integer primary key," + "sotrudniky integer," + "salary integer,"
                + "spasatelnipodr real," + "inzhpodr real," + "chimpodr real," + "piropodr real,"
                + "pozharpodr real," + "svyaz real," + "matobespech real" + ");");
        // Uses the four-block layout for pozharninstr, pozharncar, pozharka, inspecciyamchs and
        // shtabmchs, which gives 21 columns.
        db.execSQL("create table emergencbuild ("
                + "id integer primary key," + "amountpozharninstr integer," + "amountpozharncar integer,"
                + "amountpozharka integer," + "amountinspecciyamchs integer," + "amountshtabmchs integer,"
                + "buildingpozharninstr integer," + "buildingpozharncar integer," + "buildingpozharka integer,"
                + "buildinginspecciyamchs integer," + "buildingshtabmchs integer," + "timebuildingpozharninstr integer,"
                + "timebuildingpozharncar integer," + "timebuildingpozharka integer," + "timebuildinginspecciyamchs integer,"
                + "timebuildingshtabmchs integer," + "timepozharninstr text," + "timepozharncar text,"
                + "timepozharka text," + "timeinspecciyamchs text," + "timeshtabmchs text" + ");");
        // cost and procent are integer and description is text. This table has fewer columns than
        // currentguardcomm and currentpolicecomm.
        db.execSQL("create table currentemergcomm ("
                + "id integer primary key," + "cost integer," + "procent integer," + "description text" + ");");
        db.execSQL("create table infrrating ("
                + "id integer primary key," + "auto real," + "zdputi real," + "velo real,"
                + "lep real," + "voda real," + "svyaz real," + "parky real" + ");");
        // Has amount, building and time blocks but no timebuilding block, so its five items give
        // 16 columns instead of 21. Code copied from a four-block table would ask for columns that
        // do not exist here.
        db.execSQL("create table infrtsecond ("
                + "id integer primary key," + "amountauto integer," + "amountzdputi integer,"
                + "amountlep integer," + "amountgas integer," + "amountvoda integer,"
                + "buildingauto integer," + "buildingzdputi integer," + "buildinglep integer,"
                + "buildinggas integer," + "buildingvoda integer," + "timeauto text,"
                + "timezdputi text," + "timelep text," + "timegas text,"
                + "timevoda text" + ");");
        db.execSQL("create table housingrating ("
                + "id integer primary key," + "energo real," + "voda real," + "lift real,"
                + "musor real," + "uborka real," + "prydvorova real"  + ");");
        // Three items, doma, mnogoetazhka and capremont, in the same three-block layout as
        // infrtsecond with no timebuilding columns, which gives 10 columns.
        db.execSQL("create table housingsecond ("
                + "id integer primary key," + "amountdoma integer," + "amountmnogoetazhka integer,"
                + "amountcapremont integer," + "buildingdoma integer," + "buildingmnogoetazhka integer,"
                + "buildingcapremont integer," + "timedoma text," + "timemnogoetazhka text,"
                + "timecapremont text" + ");");
        db.execSQL("create table culturerating ("
                + "id integer primary key," + "theatre real," + "cinema real," + "tvorsouz real,"
                + "library real," + "museum real," + "smi real," + "izdaniye real" + ");");
        // Full four-block layout for library, izdatelstva, museum, cinema and teater, which gives
        // 21 columns.
        db.execSQL("create table culturesecond ("
                + "id integer primary key," + "amountlibrary integer," + "amountizdatelstva integer,"
                + "amountmuseum integer," + "amountcinema integer," + "amountteater integer,"
                + "buildinglibrary integer," + "buildingizdatelstva integer," + "buildingmuseum integer,"
                + "buildingcinema integer," + "buildingteater integer," + "timebuildinglibrary integer,"
                + "timebuildingizdatelstva integer," + "timebuildingmuseum integer," + "timebuildingcinema integer,"
                + "timebuildingteater integer," + "timelibrary text," + "timeizdatelstva text,"
                + "timemuseum text," + "timecinema text," + "timeteater text" + ");");
        // Five text columns and no numeric ones, unlike the other culture tables.
        db.execSQL("create table culturethird ("
                + "id integer primary key," + "moto text," + "auto text," + "book text,"
                + "theater text," + "cinema text" + ");");
        // Eight integer value columns and no real or text columns.
        db.execSQL("create table family ("
                + "id integer primary key," + "firstbaby integer," + "secondbaby integer,"
                + "thirdbaby integer," + "mrot integer," + "minpensiya integer," + "ageman integer,"
                + "agewoman integer," + "levelmedicine integer" + ");");
        // Twenty real columns, one for each sport name, with no counts or timers.
        db.execSQL("create table sportrating ("
                + "id integer primary key," + "football real," + "tenis real," + "hockey real,"
                + "basketball real," + "biatlon real," + "karate real," + "legkaatletyka real,"
                + "chess real," + "ganball real," + "voleyball real," + "box real,"
                + "swimming real," + "automoto real," + "bilyard real," + "velosport real,"
                + "golf real," + "cybersport real," + "nasttenis real," + "parussport real,"
                + "regby real" + ");");
        // Two five-item groups in the four-block layout, chessclub through pool and then
        // shootingrange through stadium, which gives 41 columns.
        db.execSQL("create table sportsecond ("
                + "id integer primary key," + "amountchessclub integer," + "amountcycling integer,"
                + "amountrink integer," + "amountbasketballarena integer," + "amountpool integer,"
                + "buildingchessclub integer," + "buildingcycling integer," + "buildingrink integer,"
                + "buildingbasketballarena integer," + "buildingpool integer," + "timebuildingchessclub integer,"
                + "timebuildingcycling integer," + "timebuildingrink integer," + "timebuildingbasketballarena integer,"
                + "timebuildingpool integer," + "timechessclub text," + "timecycling text,"
                + "timerink text," + "timebasketballarena text," + "timepool text,"
                + "amountshootingrange integer," + "amountracecourse integer," + "amountspeedway integer,"
                + "amountpalacesports integer," + "amountstadium integer," + "buildingshootingrange integer,"
                + "buildingracecourse integer," + "buildingspeedway integer," + "buildingpalacesports integer,"
                + "buildingstadium integer," + "timebuildingshootingrange integer,"
                + "timebuildingracecourse integer," + "timebuildingspeedway integer,"
                + "timebuildingpalacesports integer," + "timebuildingstadium integer,"
                + "timeshootingrange text," + "timeracecourse text," + "timespeedway text,"
                + "timepalacesports text," + "timestadium text" + ");");
        // Twelve real columns, one for each industry area named in the column names.
        db.execSQL("create table sciencerating ("
                + "id integer primary key," + "toplivo real," + "chernametall real,"
                + "tctvetnametall real," + "electro real," + "chimichna real," + "machynostroi real,"
                + "legka real," + "farfor real," + "food real," + "les real,"
                + "voennyi real," + "medicine real" + ");");
        // numberarmy and salaryarmy are integer and the nine other value columns are real.
        // securerating follows the same pattern with numberagent and salaryagent.
        db.execSQL("create table armyrating ("
                + "id integer primary key," + "numberarmy integer," + "salaryarmy integer,"
                + "suchoputni real," + "avia real," + "pvo real," + "sso real," + "vms real,"
                + "capelanstvo real," + "pravoporyadok real," + "socpsych real," + "vnz real"  + ");");
        db.execSQL("create table armysecond ("
                + "id integer primary key," + "amountmilitaryunit integer,"
                + "amountmilitaryairport integer," + "amountnavalstation integer,"
                + "amountcommunicationcenter integer," + "amountsatellite integer,"
                + "buildingmilitaryunit integer," + "buildingmilitaryairport integer,"
                + "buildingnavalstation integer," + "buildingcommunicationcenter integer,"
                + "buildingsatellite integer," + "timebuildingmilitaryunit integer,"
                + "timebuildingmilitaryairport integer," + "timebuildingnavalstation integer,"
                + "timebuildingcommunicationcenter integer," + "timebuildingsatellite integer,"
                + "timemilitaryunit text," + "timemilitaryairport text," + "timenavalstation text,"
                + "timecommunicationcenter text," + "timesatellite text" + ");");
        // Six integer amount columns followed by six text columns with the same stems,
        // groundtroops through hybrid.
        db.execSQL("create table armythird ("
                + "id integer primary key," + "amountgroundtroops integer," + "amountaviation integer,"
                + "amountpvo integer," + "amountsso integer," + "amountvms integer,"
                + "amounthybrid integer," + "groundtroops text," + "aviation text,"
                + "pvo text," + "sso text," + "vms text,"
                + "hybrid text" + ");");
        // Column for column identical to armythird, and only the table name differs. A schema
        // change meant for both must be made in both statements.
        db.execSQL("create table armythirdnew ("
                + "id integer primary key," + "amountgroundtroops integer," + "amountaviation integer,"
                + "amountpvo integer," + "amountsso integer," + "amountvms integer,"
                + "amounthybrid integer," + "groundtroops text," + "aviation text,"
                + "pvo text," + "sso text," + "vms text,"
                + "hybrid text" + ");");
        // attack and defend are integer here, unlike the text attack and deffend columns of
        // currentguardcomm.
        db.execSQL("create table currentarmycomm ("
                + "id integer primary key," + "cost integer," + "attack integer," + "defend integer,"
                + "description text" + ");");
        // Three six-item groups, each in the four-block layout, which gives 1 + 18 × 4 = 73
        // columns. The groups are fortautomat through volleyfiresystems, helicopters through
        // transportavia, and armyfighter through armyapl.
        db.execSQL("create table generalstafsecond ("
                + "id integer primary key," + "amountfortautomat integer,"
                + "amountbortovoykraz integer," + "amountengineeringmachinery integer,"
                + "amountbtr integer," + "amountartillery integer,"
                + "amountvolleyfiresystems integer," + "buildingfortautomat integer,"
                + "buildingbortovoykraz integer," + "buildingengineeringmachinery integer,"
                + "buildingbtr integer," + "buildingartillery integer," + "buildingvolleyfiresystems integer,"
                + "timebuildingfortautomat integer," + "timebuildingbortovoykraz integer,"
                + "timebuildingengineeringmachinery integer," + "timebuildingbtr integer,"
                + "timebuildingartillery integer," + "timebuildingvolleyfiresystems integer,"
                + "timefortautomat text," + "timebortovoykraz text,"
                + "timeengineeringmachinery text," + "timebtr text,"
                + "timeartillery text," + "timevolleyfiresystems text,"
                + "amounthelicopters integer," + "amountradarsystems integer,"
                + "amountpvo integer," + "amountbpla integer," + "amounttank integer,"
                + "amounttransportavia integer," + "buildinghelicopters integer,"
                + "buildingradarsystems integer," + "buildingpvo integer,"
                + "buildingbpla integer," + "buildingtank integer,"
                + "buildingtransportavia integer," + "timebuildinghelicopters integer,"
                + "timebuildingradarsystems integer," + "timebuildingpvo integer,"
                + "timebuildingbpla integer," + "timebuildingtank integer,"
                + "timebuildingtransportavia integer," + "timehelicopters text,"
                + "timeradarsystems text," + "timepvo text," + "timebpla text,"
                + "timetank text," + "timetransportavia text,"
                + "amountarmyfighter integer," + "amountarmybomber integer,"
                + "amountarmydestroyer integer," + "amountarmycruiser integer,"
                + "amountarmyaircraftcarrier integer," + "amountarmyapl integer,"
                + "buildingarmyfighter integer," + "buildingarmybomber integer,"
                + "buildingarmydestroyer integer," + "buildingarmycruiser integer,"
                + "buildingarmyaircraftcarrier integer," + "buildingarmyapl integer,"
                + "timebuildingarmyfighter integer," + "timebuildingarmybomber integer,"
                + "timebuildingarmydestroyer integer," + "timebuildingarmycruiser integer,"
                + "timebuildingarmyaircraftcarrier integer," + "timebuildingarmyapl integer,"
                + "timearmyfighter text," + "timearmybomber text," + "timearmydestroyer text,"
                + "timearmycruiser text," + "timearmyaircraftcarrier text,"
                + "timearmyapl text" + ");");
        // numberagent and salaryagent are integer and the eight other value columns are real.
        db.execSQL("create table securerating ("
                + "id integer primary key," + "numberagent integer," + "salaryagent integer,"
                + "razvedka real," + "kontrrazvedka real," + "terror real," + "kryptografia real,"
                + "podgkadrov real," + "voenrazvedka real," + "promshpion real,"
                + "itrazv real" + ");");
        // Six integer status columns followed by six text columns with matching stems.
        db.execSQL("create table securitysecond ("
                + "id integer primary key," + "shabaabstatus integer," + "nusrastatus integer,"
                + "talibanstatus integer," + "bokoharamstatus integer," + "alqaedastatus integer,"
                + "igilstatus integer," + "shabaab text," + "nusra text,"
                + "taliban text," + "bokoharam text," + "alqaeda text,"
                + "igil text" + ");");
        // Single integer status column.
        db.execSQL("create table yadernaprogramm ("
                + "id integer primary key," + "status integer" + ");");
        // One text column per country name, plus timeupdate as the last text column. onCreate
        // never runs again on an existing file, so a column added here would also need an ALTER
        // TABLE step in onUpgrade for files that already exist.
        db.execSQL("create table armycountry ("
                + "id integer primary key," + "australia text," + "austria text,"
                + "azerbaijan text," + "albania text," + "algeria text,"
                + "angola text," + "argentina text," + "armenia text,"
                + "afghanistan text," + "bangladesh text," + "belize text,"
                + "byelorussia text," + "belgium text," + "benin text,"
                + "bulgaria text," + "bolivia text," + "bosnia text,"
                + "botswana text," + "brazil text," + "burkinafaso text,"
                + "burundi text," + "butane text," + "unitedkingdom text,"
                + "hungary text," + "venezuela text," + "easttimor text,"
                + "vietnam text," + "gabon text," + "haiti text,"
                + "guyana text," + "gambia text," + "ghana text,"
                + "guatemala text," + "guiana text," + "guinea text,"
                + "guineabissau text," + "germany text," + "honduras text,"
                + "greenland text," + "greece text," + "georgia text,"
                + "denmark text," + "djibouti text," + "dominicrepubl text,"
                + "egypt text," + "zambia text," + "zimbabwe text,"
                + "israel text," + "india text," + "indonesia text,"
                + "jordan text," + "iraq text," + "iran text,"
                + "ireland text," + "iceland text," + "spain text,"
                + "italy text," + "yemen text," + "kazakhstan text,"
                + "cambodia text," + "cameroon text," + "canada text,"
                + "qatar text," + "kenya text," + "cyprus text,"
                + "kyrgyzstan text," + "china text," + "taiwan text,"
                + "colombia text," + "drc text," + "republiccongo text,"
                + "northkorea text," + "southkorea text," + "costarica text,"
                + "ivorycoast text," + "cuba text," + "kuwait text,"
                + "laos text," + "latvia text," + "lesotho text,"
                + "liberia text," + "lebanon text," + "libya text,"
                + "lithuania text," + "luxembourg text," + "mauritania text,"
                + "madagascar text," + "macedonia text," + "malawi text,"
                + "malaysia text," + "mali text," + "morocco text,"
                + "mexico text," + "mozambique text," + "moldova text,"
                + "mongolia text," + "myanmar text," + "namibia text,"
                + "nepal text," + "niger text," + "nigeria text,"
                + "netherlands text," + "nicaragua text," + "newzealand text,"
                + "norway text," + "unitarabemirat text," + "oman text,"
                + "pakistan text," + "panama text," + "papuanewguinea text,"
                + "paraguay text," + "peru text," + "poland text,"
                + "portugal text," + "russia text," + "rwanda text,"
                + "romania text," + "salvador text," + "saudiarabia text,"
                + "westsahara text," + "swaziland text," + "senegal text,"
                + "serbia text," + "syria text," + "slovakia text,"
                + "slovenia text," + "usa text," + "somalia text,"
                + "sudan text," + "surinam text," + "sierraleone text,"
                + "tajikistan text," + "thailand text," + "tanzania text,"
                + "togo text," + "tunisia text," + "turkmenistan text,"
                + "turkey text," + "uganda text," + "uzbekistan text,"
                + "ukraine text," + "uruguay text," + "philippines text,"
                + "finland text," + "france text," + "croatia text,"
                + "car text," + "chad text," + "montenegro text,"
                + "czechrepublic text," + "chile text," + "switzerland text,"
                + "sweden text," + "srilanka text," + "ecuador text,"
                + "equatorguinea text," + "eritrea text," + "estonia text,"
                + "ethiopia text," + "southafrica text," + "southsudan text,"
                + "jamaica text," + "japan text," + "timeupdate text" + ");");
        // Single text column statuswar.
        db.execSQL("create table armywar ("
                + "id integer primary key," + "statuswar text" + ");");
        db.execSQL("create table educationrating ("
                + "id integer primary key," + "vnz real," + "seredne real," + "zagalne real,"
                + "doshkolne real," + "stypendii real," + "books real," + "vneshkolnoe real" + ");");
        // Four-block layout for detsad, school, licej, suvorovskoe and vuz, which gives 21
        // columns.
        db.execSQL("create table educationsecond ("
                + "id integer primary key," + "amountdetsad integer,"
                + "amountschool integer," + "amountlicej integer," + "amountsuvorovskoe integer,"
                + "amountvuz integer," + "buildingdetsad integer," + "buildingschool integer,"
                + "buildinglicej integer," + "buildingsuvorovskoe integer," + "buildingvuz integer,"
                + "timebuildingdetsad integer," + "timebuildingschool integer,"
                + "timebuildinglicej integer," + "timebuildingsuvorovskoe integer,"
                + "timebuildingvuz integer," + "timedetsad text," + "timeschool text,"
                + "timelicej text," + "timesuvorovskoe text," + "timevuz text" + ");");
        // Eight real columns and no integer or text columns.
        db.execSQL("create table healthrating ("
                + "id integer primary key," + "liky real," + "poliklinika real,"
                + "bolnitsa real," + "sanatorii real," + "vakcyny real,"
                + "rak real," + "tuberkuloz real," + "tools real" + ");");
        // Four-block layout for clinic, dispanser, polikliniki, rodildom and sanatorii, which
        // gives 21 columns.
        db.execSQL("create table healthsecond ("
                + "id integer primary key," + "amountclinic integer,"
                + "amountdispanser integer," + "amountpolikliniki integer,"
                + "amountrodildom integer," + "amountsanatorii integer,"
                + "buildingclinic integer," + "buildingdispanser integer,"
                + "buildingpolikliniki integer," + "buildingrodildom integer,"
                + "buildingsanatorii integer," + "timebuildingclinic integer,"
                + "timebuildingdispanser integer,"
                + "timebuildingpolikliniki integer,"
                + "timebuildingrodildom integer,"
                + "timebuildingsanatorii integer,"
                + "timeclinic text," + "timedispanser text,"
                + "timepolikliniki text," + "timerodildom text," + "timesanatorii text" + ");");
        // Eight real columns.
        db.execSQL("create table justicerating ("
                + "id integer primary key," + "sud real,"
                + "turma real," + "notariat real,"
                + "procuratura real," + "pravgram real,"
                + "control real," + "otchet real," + "freehelp real" + ");");
        // Four-block layout for sud, turma, prokuratura, centrperep and bezoplatna, which gives 21
        // columns.
        db.execSQL("create table justicesecond ("
                + "id integer primary key," + "amountsud integer,"
                + "amountturma integer," + "amountprokuratura integer,"
                + "amountcentrperep integer," + "amountbezoplatna integer,"
                + "buildingsud integer," + "buildingturma integer,"
                + "buildingprokuratura integer,"
                + "buildingcentrperep integer,"
                + "buildingbezoplatna integer,"
                + "timebuildingsud integer,"
                + "timebuildingturma integer,"
                + "timebuildingprokuratura integer,"
                + "timebuildingcentrperep integer,"
                + "timebuildingbezoplatna integer,"
                + "timesud text," + "timeturma text,"
                + "timeprokuratura text," + "timecentrperep text,"
                + "timebezoplatna text" + ");");
        // Three integer columns, razmerposob, dlitelposob and prodolzhytelnost, come first,
        // followed by six real columns.
        db.execSQL("create table workrating ("
                + "id integer primary key," + "razmerposob integer,"
                + "dlitelposob integer," + "prodolzhytelnost integer,"
                + "sluzhbaz real," + "helptrud real,"
                + "discriminat real," + "invalid real,"
                + "deti real," + "control real" + ");");
        // The date columns run year, month, day, the reverse of the day, month, year order in
        // generalinfo and trade, so code that reads by column position must not share an index
        // mapping between these tables. money is text here too.
        db.execSQL("create table credit ("
                + "id integer primary key," + "year integer,"
                + "month integer," + "day integer,"
                + "money text," + "indexarray integer,"
                + "procent integer" + ");");
        // Six items, gasbalonchyk through waterjet, in the four-block layout, which gives 25
        // columns. timetaser and timefort share one string literal, so each literal does not
        // always hold exactly one column.
        db.execSQL("create table weaponfirst ("
                + "id integer primary key," + "amountgasbalonchyk integer,"
                + "amountpolicepalka integer," + "amounttaser integer,"
                + "amountfort integer," + "amountpatrulnaauto integer,"
                + "amountwaterjet integer," + "buildinggasbalonchyk integer,"
                + "buildingpolicepalka integer," + "buildingtaser integer,"
                + "buildingfort integer,"
                + "buildingpatrulnaauto integer,"
                + "buildingwaterjet integer,"
                + "timebuildinggasbalonchyk integer,"
                + "timebuildingpolicepalka integer,"
                + "timebuildingtaser integer,"
                + "timebuildingfort integer,"
                + "timebuildingpatrulnaauto integer,"
                + "timebuildingwaterjet integer,"
                + "timegasbalonchyk text,"
                + "timepolicepalka text,"
                + "timetaser text,timefort text,"
                + "timepatrulnaauto text,"
                + "timewaterjet text" + ");");
        // Eight items, fortautomat through transportavia, in the four-block layout, which gives 33
        // columns. Several of these names also appear in generalstafsecond, but the two tables are
        // separate.
        db.execSQL("create table weaponsecond ("
                + "id integer primary key," + "amountfortautomat integer,"
                + "amountbortovoykraz integer,"
                + "amountptur integer," + "amountpzrk integer,"
                + "amountbroneauto integer,"
                + "amountbtr integer," + "amounttank integer,"
                + "amounttransportavia integer,"
                + "buildingfortautomat integer,"
                + "buildingbortovoykraz integer,"
                + "buildingptur integer,"
                + "buildingpzrk integer,"
                + "buildingbroneauto integer,"
                + "buildingbtr integer,"
                + "buildingtank integer,"
                + "buildingtransportavia integer,"
                + "timebuildingfortautomat integer,"
                + "timebuildingbortovoykraz integer,"
                + "timebuildingptur integer,"
                + "timebuildingpzrk integer,"
                + "timebuildingbroneauto integer,"
                + "timebuildingbtr integer,"
                + "timebuildingtank integer,"
                + "timebuildingtransportavia integer,"
                + "timefortautomat text,"
                + "timebortovoykraz text,"
                + "timeptur text,"
                + "timepzrk text,"
                + "timebroneauto text,"
                + "timebtr text,"
                + "timetank text,"
                + "timetransportavia text" + ");");
        // Five integer columns, one per ideology name.
        db.execSQL("create table ideology ("
                + "id integer primary key," + "communizm integer,"
                + "capitalism integer,"
                + "pacifism integer,"
                + "conservatism integer,"
                + "liberalism integer" + ");");
        // Holds only a date split into day, month and year integers.
        db.execSQL("create table lowpopularity ("
                + "id integer primary key,"
                + "day integer," + "month integer,"
                + "year integer" + ");");
        // Three integer columns: music, dialogeconomy and statusmap.
        db.execSQL("create table parametrsstatus ("
                + "id integer primary key," + "music integer,"
                + "dialogeconomy integer,"
                + "statusmap integer" + ");");
        // The first of six tables whose only value column is the integer traine. The others are
        // nationalbanktraine, foreignaffairstraine, maptraine, interorgtraine and sciencetraine,
        // and each is a separate table.
        db.execSQL("create table economytraine ("
                + "id integer primary key," + "traine integer" + ");");
        db.execSQL("create table nationalbanktraine ("
                + "id integer primary key," + "traine integer" + ");");
        db.execSQL("create table foreignaffairstraine ("
                + "id integer primary key," + "traine integer" + ");");
        db.execSQL("create table maptraine ("
                + "id integer primary key,"
                + "traine integer" + ");");
        // Uses level columns in place of amount columns, in the four-block pattern, for twelve
        // items in groups of five, five and two, which gives 49 columns. Several literals hold two
        // columns, and one plus sign sits at a line end. The foodindestry spelling is used in all
        // four of its columns, so readers must use it as written.
        db.execSQL("create table sciencesecond ("
                + "id integer primary key," + "levelelectricity integer,"
                + "levelfuelindustry integer,"
                + "levelferrousmetallurgy integer,"
                + "levelnonferrousmetallurgy integer,"
                + "levelchemicalindustry integer,"
                + "buildingelectricity integer,"
                + "buildingfuelindustry integer,"
                + "buildingferrousmetallurgy integer,"
                + "buildingnonferrousmetallurgy integer,"
                + "buildingchemicalindustry integer,"
                + "timebuildingelectricity integer,"
                + "timebuildingfuelindustry integer,"
                + "timebuildingferrousmetallurgy integer,"
                + "timebuildingnonferrousmetallurgy integer,"
                + "timebuildingchemicalindustry integer,"
                + "timeelectricity text,"
                + "timefuelindustry text,"
                + "timeferrousmetallurgy text,"
                + "timenonferrousmetallurgy text,"
                + "timechemicalindustry text,"
                + "levelengineering integer,"
                + "levelforestindustry integer,"
                + "levelglassindustry integer,"
                + "levelfoodindestry integer,"
                + "levellightindustry integer,"
                + "buildingengineering integer,"
                + "buildingforestindustry integer,"
                + "buildingglassindustry integer,"
                + "buildingfoodindestry integer,"
                + "buildinglightindustry integer,"
                + "timebuildingengineering integer,"
                + "timebuildingforestindustry integer,"
                + "timebuildingglassindustry integer,"
                + "timebuildingfoodindestry integer,"
                + "timebuildinglightindustry integer,"
                + "timeengineering text,timeforestindustry text,"
                + "timeglassindustry text,timefoodindestry text,"
                + "timelightindustry text," +
                "levelmilitaryindustry integer,"
                + "levelmedicalindustry integer,"
                + "buildingmilitaryindustry integer,"
                + "buildingmedicalindustry integer,"
                + "timebuildingmilitaryindustry integer,"
                + "timebuildingmedicalindustry integer,"
                + "timemilitaryindustry text,"
                + "timemedicalindustry text" + ");");
        // One integer column per item plus costforwar as real and indexcountry as integer. Its
        // item list overlaps with economicpotrebleniye but is not the same: it includes ses, ves,
        // tes and the fuel items, and omits others such as locoplant.
        db.execSQL("create table factorywar ("
                + "id integer primary key," + "saltmining integer,"
                + "nitrogenplant integer," + "sodaplant integer,"
                + "plasticsplant integer,"
                + "phospplant integer,"
                + "ses integer,"
                + "ves integer,"
                + "tes integer,"
                + "instrplant integer,"
                + "toolplant integer,"
                + "carfactory integer,"
                + "busplant integer,"
                + "motoplant integer,"
                + "tractplant integer,"
                + "helicplant integer,"
                + "manganeseore integer,"
                + "bakery integer,"
                + "sugarplant integer,"
                + "cannery integer,"
                + "pastaplant integer,"
                + "dairy integer,"
                + "creamery integer,"
                + "farm integer,"
                + "brewery integer,"
                + "coalmine integer,"
                + "gaswell integer,"
                + "gasplatform integer,"
                + "oilrig integer,"
                + "oilplatform integer,"
                + "warefactory integer,"
                + "glassfactory integer,"
                + "porcplant integer,"
                + "porcfactory integer,"
                + "plantlinen integer,"
                + "cottonplant integer,"
                + "plantwoolen integer,"
                + "knitwear integer,"
                + "plantrugs integer,"
                + "glass integer,"
                + "prosthetic integer,"
                + "medicines integer,"
                + "vitamin integer,"
                + "equipment integer,"
                + "car integer,"
                + "pistols integer,"
                + "automata integer,"
                + "pzrk integer,"
                + "ptur integer,"
                + "armvehicles integer,"
                + "armored integer,"
                + "alumplant integer,"
                + "mideplant integer,"
                + "zincplant integer,"
                + "logging integer,"
                + "furnfactory integer,"
                + "celluplant integer,"
                + "cardplant integer,"
                + "papermill integer,"
                + "costforwar real,"
                + "indexcountry integer" + ");");
        // Four integer columns.
        db.execSQL("create table premiumshop ("
                + "id integer primary key," + "warshop integer,"
                + "disastershop integer,"
                + "buntyshop integer,"
                + "ratingshop integer" + ");");
        // olddata and time are both text.
        db.execSQL("create table newspaper ("
                + "id integer primary key," + "olddata text,"
                + "time text" + ");");
        // Ten integer columns, one per organization name.
        db.execSQL("create table organization ("
                + "id integer primary key," + "nato integer,"
                + "odkb integer,"
                + "obse integer,"
                + "wto integer,"
                + "shos integer,"
                + "oon integer,"
                + "gigantseven integer,"
                + "sng integer,"
                + "europeunited integer,"
                + "soveteurope integer" + ");");
        db.execSQL("create table interorgtraine ("
                + "id integer primary key," + "traine integer" + ");");
        db.execSQL("create table religionsubsidiya ("
                + "id integer primary key," + "numberchristianity integer,"
                + "numberislam integer,"
                + "numberhinduism integer,"
                + "numberbuddhism integer,"
                + "numbersikhism integer,"
                + "numberjudaism integer,"
                + "numberbahaism real,"
                + "numberatheism integer" + ");");
        // Four-block layout for church, datsan, mosque, synagogue and monastery, which gives 21
        // columns.
        db.execSQL("create table religionsecond ("
                + "id integer primary key," + "amountchurch integer,"
                + "amountdatsan integer,"
                + "amountmosque integer,"
                + "amountsynagogue integer,"
                + "amountmonastery integer,"
                + "buildingchurch integer,"
                + "buildingdatsan integer,"
                + "buildingmosque integer,"
                + "buildingsynagogue integer,"
                + "buildingmonastery integer,"
                + "timebuildingchurch integer,"
                + "timebuildingdatsan integer,"
                + "timebuildingmosque integer,"
                + "timebuildingsynagogue integer,"
                + "timebuildingmonastery integer,"
                + "timechurch text,"
                + "timedatsan text,"
                + "timemosque text,"
                + "timesynagogue text,"
                + "timemonastery text" + ");");
        // isshowpopulation and isshowpopularity are integer because SQLite has no boolean type.
        // population and popularity are integer here, while generalinfo stores population as text
        // and popularity as real.
        db.execSQL("create table dialoghelpmin ("
                + "id integer primary key," + "isshowpopulation integer,"
                + "isshowpopularity integer,"
                + "population integer,"
                + "popularity integer" + ");");
        db.execSQL("create table sciencetraine ("
                + "id integer primary key," + "traine integer" + ");");
        // The last table created, in the same form as the statement in onUpgrade. A fresh install
        // gets it here and a version-1 file gets it there, so both statements must stay the same
        // for the two paths to end with one schema.
        db.execSQL("create table countrybetweenwar ("
                + "id integer primary key," + "idcountry integer" + ");");
    }

    /**
     * Called by the framework instead of onCreate when the stored version is lower than
     * DB_VERSION, inside a transaction that stores the new version only if this method returns
     * normally. With DB_VERSION at 2, the only old version that reaches this method is 1: a file
     * at version 0 goes to onCreate, and a file at a higher version goes to onDowngrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Logged at error level under the same tag as onCreate.
        Log.e("LOG DATA_DB", "--- onUpgrade database ---");
        // Only oldVersion is checked, not newVersion. Each case therefore has to bring a file from
        // that version all the way up to DB_VERSION.
        switch (oldVersion) {
            case 1:
                // The only change made to a version-1 file is creating countrybetweenwar. Rows in
                // all the other tables are left as they are.
                db.execSQL("create table countrybetweenwar ("
                        + "id integer primary key," + "idcountry integer" + ");");
                // Returns instead of falling through to default, which would throw. While this
                // return stays, any case added later for a higher version is not reached from a
                // version-1 file.
                return;
            default:
                // Unreachable while DB_VERSION is 2. If that constant rises without a matching
                // case, the exception leaves getWritableDatabase, the transaction is rolled back,
                // and the file keeps its old version.
                throw new IllegalStateException("onUpgrade() with unknown oldVersion " + oldVersion);
        }
    }
}
