package solbevia.allcountriesprosimulatorsecond.Military;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * The armies of the world. Table armycountry holds one row: one text column per country, in the
 * shared country order, with that country's 19 numbers joined by commas, and "timeupdate", the
 * game date ("d.m.yyyy", 1-based month) of the last monthly update. The row is seeded from the
 * MyApplication arrays. Every call reads the row again, so all instances (Map builds its own) see
 * the same armies. Slot 0 is the headcount, slots 1 to 18 the 18 kinds of weapons in the order of
 * the generalstafsecond columns. No view, dialog or Handler here: callers build it on the clock's
 * Timer thread.
 */
public class GeneralStaffArmy {

    public static final int AMOUNT_COUNTRY = 163;
    static final int AMOUNT_SLOT = 19;

    /** The armycountry columns, in the order of R.array.country, m_Flags and MyApplication. */
    static final String[] COUNTRY = {
            "australia", "austria", "azerbaijan", "albania", "algeria", "angola", "argentina",
            "armenia", "afghanistan", "bangladesh", "belize", "byelorussia", "belgium", "benin",
            "bulgaria", "bolivia", "bosnia", "botswana", "brazil", "burkinafaso", "burundi",
            "butane", "unitedkingdom", "hungary", "venezuela", "easttimor", "vietnam", "gabon",
            "haiti", "guyana", "gambia", "ghana", "guatemala", "guiana", "guinea", "guineabissau",
            "germany", "honduras", "greenland", "greece", "georgia", "denmark", "djibouti",
            "dominicrepubl", "egypt", "zambia", "zimbabwe", "israel", "india", "indonesia",
            "jordan", "iraq", "iran", "ireland", "iceland", "spain", "italy", "yemen",
            "kazakhstan", "cambodia", "cameroon", "canada", "qatar", "kenya", "cyprus",
            "kyrgyzstan", "china", "taiwan", "colombia", "drc", "republiccongo", "northkorea",
            "southkorea", "costarica", "ivorycoast", "cuba", "kuwait", "laos", "latvia", "lesotho",
            "liberia", "lebanon", "libya", "lithuania", "luxembourg", "mauritania", "madagascar",
            "macedonia", "malawi", "malaysia", "mali", "morocco", "mexico", "mozambique",
            "moldova", "mongolia", "myanmar", "namibia", "nepal", "niger", "nigeria",
            "netherlands", "nicaragua", "newzealand", "norway", "unitarabemirat", "oman",
            "pakistan", "panama", "papuanewguinea", "paraguay", "peru", "poland", "portugal",
            "russia", "rwanda", "romania", "salvador", "saudiarabia", "westsahara", "swaziland",
            "senegal", "serbia", "syria", "slovakia", "slovenia", "usa", "somalia", "sudan",
            "surinam", "sierraleone", "tajikistan", "thailand", "tanzania", "togo", "tunisia",
            "turkmenistan", "turkey", "uganda", "uzbekistan", "ukraine", "uruguay", "philippines",
            "finland", "france", "croatia", "car", "chad", "montenegro", "czechrepublic", "chile",
            "switzerland", "sweden", "srilanka", "ecuador", "equatorguinea", "eritrea", "estonia",
            "ethiopia", "southafrica", "southsudan", "jamaica", "japan"
    };

    /** Each country's army at the start of a game. */
    private static final int[][] BASE = {
            MyApplication.m_australia, MyApplication.m_austria, MyApplication.m_azerbaijan,
            MyApplication.m_albania, MyApplication.m_algeria, MyApplication.m_angola,
            MyApplication.m_argentina, MyApplication.m_armenia, MyApplication.m_afghanistan,
            MyApplication.m_bangladesh, MyApplication.m_belize, MyApplication.m_byelorussia,
            MyApplication.m_belgium, MyApplication.m_benin, MyApplication.m_bulgaria,
            MyApplication.m_bolivia, MyApplication.m_bosnia, MyApplication.m_botswana,
            MyApplication.m_brazil, MyApplication.m_burkinafaso, MyApplication.m_burundi,
            MyApplication.m_butane, MyApplication.m_unitedkingdom, MyApplication.m_hungary,
            MyApplication.m_venezuela, MyApplication.m_easttimor, MyApplication.m_vietnam,
            MyApplication.m_gabon, MyApplication.m_haiti, MyApplication.m_guyana,
            MyApplication.m_gambia, MyApplication.m_ghana, MyApplication.m_guatemala,
            MyApplication.m_guiana, MyApplication.m_guinea, MyApplication.m_guineabissau,
            MyApplication.m_germany, MyApplication.m_honduras, MyApplication.m_greenland,
            MyApplication.m_greece, MyApplication.m_georgia, MyApplication.m_denmark,
            MyApplication.m_djibouti, MyApplication.m_dominicrepubl, MyApplication.m_egypt,
            MyApplication.m_zambia, MyApplication.m_zimbabwe, MyApplication.m_israel,
            MyApplication.m_india, MyApplication.m_indonesia, MyApplication.m_jordan,
            MyApplication.m_iraq, MyApplication.m_iran, MyApplication.m_ireland,
            MyApplication.m_iceland, MyApplication.m_spain, MyApplication.m_italy,
            MyApplication.m_yemen, MyApplication.m_kazakhstan, MyApplication.m_cambodia,
            MyApplication.m_cameroon, MyApplication.m_canada, MyApplication.m_qatar,
            MyApplication.m_kenya, MyApplication.m_cyprus, MyApplication.m_kyrgyzstan,
            MyApplication.m_china, MyApplication.m_taiwan, MyApplication.m_colombia,
            MyApplication.m_drc, MyApplication.m_republiccongo, MyApplication.m_northkorea,
            MyApplication.m_southkorea, MyApplication.m_costarica, MyApplication.m_ivorycoast,
            MyApplication.m_cuba, MyApplication.m_kuwait, MyApplication.m_laos,
            MyApplication.m_latvia, MyApplication.m_lesotho, MyApplication.m_liberia,
            MyApplication.m_lebanon, MyApplication.m_libya, MyApplication.m_lithuania,
            MyApplication.m_luxembourg, MyApplication.m_mauritania, MyApplication.m_madagascar,
            MyApplication.m_macedonia, MyApplication.m_malawi, MyApplication.m_malaysia,
            MyApplication.m_mali, MyApplication.m_morocco, MyApplication.m_mexico,
            MyApplication.m_mozambique, MyApplication.m_moldova, MyApplication.m_mongolia,
            MyApplication.m_myanmar, MyApplication.m_namibia, MyApplication.m_nepal,
            MyApplication.m_niger, MyApplication.m_nigeria, MyApplication.m_netherlands,
            MyApplication.m_nicaragua, MyApplication.m_newzealand, MyApplication.m_norway,
            MyApplication.m_unitarabemirat, MyApplication.m_oman, MyApplication.m_pakistan,
            MyApplication.m_panama, MyApplication.m_papuanewguinea, MyApplication.m_paraguay,
            MyApplication.m_peru, MyApplication.m_poland, MyApplication.m_portugal,
            MyApplication.m_russia, MyApplication.m_rwanda, MyApplication.m_romania,
            MyApplication.m_salvador, MyApplication.m_saudiarabia, MyApplication.m_westsahara,
            MyApplication.m_swaziland, MyApplication.m_senegal, MyApplication.m_serbia,
            MyApplication.m_syria, MyApplication.m_slovakia, MyApplication.m_slovenia,
            MyApplication.m_usa, MyApplication.m_somalia, MyApplication.m_sudan,
            MyApplication.m_surinam, MyApplication.m_sierraleone, MyApplication.m_tajikistan,
            MyApplication.m_thailand, MyApplication.m_tanzania, MyApplication.m_togo,
            MyApplication.m_tunisia, MyApplication.m_turkmenistan, MyApplication.m_turkey,
            MyApplication.m_uganda, MyApplication.m_uzbekistan, MyApplication.m_ukraine,
            MyApplication.m_uruguay, MyApplication.m_philippines, MyApplication.m_finland,
            MyApplication.m_france, MyApplication.m_croatia, MyApplication.m_car,
            MyApplication.m_chad, MyApplication.m_montenegro, MyApplication.m_czechrepublic,
            MyApplication.m_chile, MyApplication.m_switzerland, MyApplication.m_sweden,
            MyApplication.m_srilanka, MyApplication.m_ecuador, MyApplication.m_equatorguinea,
            MyApplication.m_eritrea, MyApplication.m_estonia, MyApplication.m_ethiopia,
            MyApplication.m_southafrica, MyApplication.m_southsudan, MyApplication.m_jamaica,
            MyApplication.m_japan
    };

    /** Our weapons bought or built, slots 1 to 18 in this order. */
    private static final String[] WEAPON = {
            "amountfortautomat", "amountbortovoykraz", "amountengineeringmachinery", "amountbtr",
            "amountartillery", "amountvolleyfiresystems", "amounthelicopters", "amountradarsystems",
            "amountpvo", "amountbpla", "amounttank", "amounttransportavia", "amountarmyfighter",
            "amountarmybomber", "amountarmydestroyer", "amountarmycruiser",
            "amountarmyaircraftcarrier", "amountarmyapl"
    };

    /** The nine ratings of the Army screen, each 0 to 5 stars. */
    private static final String[] RATING = {
            "suchoputni", "avia", "pvo", "sso", "vms", "capelanstvo", "pravoporyadok", "socpsych", "vnz"
    };

    /** A nuclear programme makes our army count this much more. */
    private static final float NUCLEAR = 1.5f;

    private static final Random rand = new Random();

    private final DBHelper m_DBHelper;
    private final int m_OurIndex;

    public GeneralStaffArmy(Context context) {
        m_DBHelper = DBHelper.getInstance(context);
        m_OurIndex = new StartData(context).GetId();
        synchronized (GeneralStaffArmy.class) {
            Cursor cursor = m_DBHelper.getWritableDatabase().query("armycountry", null, null, null, null, null, null);
            boolean exists = cursor != null && cursor.moveToFirst();
            if (cursor != null) cursor.close();
            if (!exists) {
                ContentValues cv = new ContentValues();
                for (int i = 0; i < AMOUNT_COUNTRY; i++) {
                    cv.put(COUNTRY[i], Join(BASE[i]));
                }
                cv.put("timeupdate", "");
                m_DBHelper.getWritableDatabase().insert("armycountry", null, cv);
            }
        }
    }

    /**
     * Once for each game month since the last update, every army gets back up to AmountWeapon of
     * its start size in each slot, never above the start size. The first call only stores the
     * date. month is 1 to 12.
     */
    public void UpdateData(int day, int month, int year) {
        synchronized (GeneralStaffArmy.class) {
            SQLiteDatabase db = m_DBHelper.getWritableDatabase();
            String time = null;
            Cursor cursor = db.query("armycountry", new String[]{"timeupdate"}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                time = cursor.getString(0);
            }
            if (cursor != null) cursor.close();
            int months = 0;
            if (time != null && time.split("\\.").length == 3) {
                String[] date = time.split("\\.");
                months = (year * 12 + month) - (Integer.parseInt(date[2]) * 12 + Integer.parseInt(date[1]));
            }
            if (months <= 0 && time != null && !time.isEmpty()) {
                return;
            }
            int[][] armies = GetArmies();
            ContentValues cv = new ContentValues();
            for (int i = 0; i < AMOUNT_COUNTRY; i++) {
                for (int k = 0; k < AMOUNT_SLOT; k++) {
                    long back = (long) Math.ceil(BASE[i][k] * MyApplication.AmountWeapon) * months;
                    if (armies[i][k] < BASE[i][k]) {
                        armies[i][k] = (int) Math.min(BASE[i][k], armies[i][k] + back);
                    }
                }
                cv.put(COUNTRY[i], Join(armies[i]));
            }
            cv.put("timeupdate", day + "." + month + "." + year);
            db.beginTransaction();
            try {
                db.update("armycountry", cv, null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public int GetOurIndex() {
        return m_OurIndex;
    }

    /** All 163 armies as stored; an empty column counts as the start army. */
    public int[][] GetArmies() {
        int[][] armies = new int[AMOUNT_COUNTRY][];
        Cursor cursor = m_DBHelper.getWritableDatabase().query("armycountry", COUNTRY, null, null, null, null, null);
        boolean row = cursor != null && cursor.moveToFirst();
        for (int i = 0; i < AMOUNT_COUNTRY; i++) {
            armies[i] = Split(row ? cursor.getString(i) : null, BASE[i]);
        }
        if (cursor != null) cursor.close();
        return armies;
    }

    /**
     * Our army: our own column, plus the weapons in generalstafsecond; the Army screen's headcount
     * (armyrating.numberarmy) replaces slot 0 once that row exists.
     */
    public int[] GetOurArmy() {
        int[] army = GetArmies()[m_OurIndex];
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("generalstafsecond", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            for (int k = 0; k < WEAPON.length; k++) {
                army[k + 1] = (int) Math.min(Integer.MAX_VALUE, (long) army[k + 1] + cursor.getInt(cursor.getColumnIndex(WEAPON[k])));
            }
        }
        if (cursor != null) cursor.close();
        cursor = db.query("armyrating", new String[]{"numberarmy"}, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            army[0] = cursor.getInt(0);
        }
        if (cursor != null) cursor.close();
        return army;
    }

    /**
     * How much better our army fights than its size: 1 plus the nine ratings (up to 2 with every
     * rating at 5 stars), times the commander's attack or defence percent, times NUCLEAR with a
     * nuclear programme.
     */
    public float GetOurQuality(boolean attack) {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        float rating = 0;
        Cursor cursor = db.query("armyrating", RATING, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            for (int k = 0; k < RATING.length; k++) {
                rating += cursor.getFloat(k);
            }
        }
        if (cursor != null) cursor.close();
        float quality = 1 + rating / (5f * RATING.length);
        cursor = db.query("currentarmycomm", new String[]{attack ? "attack" : "defend"}, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            quality = quality * (1 + cursor.getInt(0) / 100f);
        }
        if (cursor != null) cursor.close();
        cursor = db.query("yadernaprogramm", new String[]{"status"}, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getInt(0) == 1) {
            quality = quality * NUCLEAR;
        }
        if (cursor != null) cursor.close();
        return quality;
    }

    /**
     * The share of army a holds in the forces of a and b together, 0 to 1: each slot that either
     * side has counts the same, and a gets its part of that slot. Two empty armies share 0.5.
     */
    public static float Share(int[] a, int[] b) {
        float share = 0;
        int slots = 0;
        for (int k = 0; k < AMOUNT_SLOT; k++) {
            long sum = (long) a[k] + b[k];
            if (sum > 0) {
                share += a[k] / (float) sum;
                slots++;
            }
        }
        return slots == 0 ? 0.5f : share / slots;
    }

    /**
     * A battle: each side's share times its quality, times a chance factor from 0.75 to 1.25.
     * True when side a wins.
     */
    public static boolean Battle(float shareA, float qualityA) {
        float a = shareA * qualityA * (0.75f + rand.nextFloat() / 2);
        float b = (1 - shareA) * (0.75f + rand.nextFloat() / 2);
        return a > b;
    }

    /** A country still in the game: not ours, not conquered by us, not lost to another country. */
    public boolean IsFree(int index) {
        return index >= 0 && index < AMOUNT_COUNTRY && GetFree()[index];
    }

    /** IsFree for every country at once. */
    public boolean[] GetFree() {
        boolean[] free = new boolean[AMOUNT_COUNTRY];
        for (int i = 0; i < AMOUNT_COUNTRY; i++) {
            free[i] = i != m_OurIndex;
        }
        for (int index : GetConquered()) {
            free[index] = false;
        }
        for (int index : GetOccupied()) {
            free[index] = false;
        }
        return free;
    }

    /** Countries we conquered (factorywar). */
    public Set<Integer> GetConquered() {
        return ReadIndexes("factorywar", "indexcountry");
    }

    /** Countries that lost a war between two others (countrybetweenwar). */
    public Set<Integer> GetOccupied() {
        return ReadIndexes("countrybetweenwar", "idcountry");
    }

    /** A battle costs a country AmountWeapon of every slot. */
    public void LoseArmy(int index) {
        synchronized (GeneralStaffArmy.class) {
            int[] army = GetArmies()[index];
            Lose(army);
            ContentValues cv = new ContentValues();
            cv.put(COUNTRY[index], Join(army));
            m_DBHelper.getWritableDatabase().update("armycountry", cv, null, null);
        }
    }

    /**
     * A battle costs us AmountWeapon of our own column, of the weapons in generalstafsecond and of
     * the Army screen's headcount.
     */
    public void LoseOurArmy() {
        synchronized (GeneralStaffArmy.class) {
            LoseArmy(m_OurIndex);
            SQLiteDatabase db = m_DBHelper.getWritableDatabase();
            Cursor cursor = db.query("generalstafsecond", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues cv = new ContentValues();
                for (String weapon : WEAPON) {
                    int amount = cursor.getInt(cursor.getColumnIndex(weapon));
                    cv.put(weapon, amount - (int) (amount * MyApplication.AmountWeapon));
                }
                db.update("generalstafsecond", cv, "id = 1", null);
            }
            if (cursor != null) cursor.close();
            cursor = db.query("armyrating", new String[]{"numberarmy"}, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues cv = new ContentValues();
                cv.put("numberarmy", cursor.getInt(0) - (int) (cursor.getInt(0) * MyApplication.AmountWeapon));
                db.update("armyrating", cv, "id = 1", null);
            }
            if (cursor != null) cursor.close();
        }
    }

    private static void Lose(int[] army) {
        for (int k = 0; k < AMOUNT_SLOT; k++) {
            army[k] = army[k] - (int) (army[k] * MyApplication.AmountWeapon);
        }
    }

    private Set<Integer> ReadIndexes(String table, String column) {
        Set<Integer> set = new HashSet<>();
        Cursor cursor = m_DBHelper.getWritableDatabase().query(table, new String[]{column}, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                set.add(cursor.getInt(0));
            }
            cursor.close();
        }
        return set;
    }

    private static String Join(int[] army) {
        StringBuilder text = new StringBuilder();
        for (int k = 0; k < army.length; k++) {
            if (k > 0) text.append(',');
            text.append(army[k]);
        }
        return text.toString();
    }

    private static int[] Split(String text, int[] base) {
        if (text != null) {
            String[] parts = text.split(",");
            if (parts.length == AMOUNT_SLOT) {
                int[] army = new int[AMOUNT_SLOT];
                for (int k = 0; k < AMOUNT_SLOT; k++) {
                    army[k] = Integer.parseInt(parts[k].trim());
                }
                return army;
            }
        }
        return base.clone();
    }
}
