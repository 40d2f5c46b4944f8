/*
 * Decides whether a random event is raised from the player's saved settings, builds its message
 * from string resources and shows it in a dialog with a random money cost. GetProbability stores
 * an event number in the shared id field, or -1 for none. GetEvent reads the first row of the
 * SQLite table that id selects. It returns true when the stored value lands on the wrong side of a
 * target computed from per-head VVP, population or territory, each scaled against the
 * MyApplication entry at index 140. GetString and ShowDialog reuse that id and the text it yields,
 * so GetProbability must run before GetEvent and GetString, and GetString before ShowDialog.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Apart from the shared Random, all state belongs to the instance. The police and family fields
 * keep whatever the two loaders last read, so values from an earlier GetEvent call stay in place
 * when a later read finds an empty table. The id and text fields likewise carry over between calls
 * until GetProbability and GetString replace them.
 */
public class Manifestation {
    /**
     * One static generator serves every instance. The event roll, the event number, the city, the
     * crowd size, the popularity figure and the cost all come from this single sequence, so an
     * extra draw anywhere shifts every later result.
     */
    private static final Random rand = new Random();
    /**
     * Cost shown in the dialog. It stays 0 until ShowDialog calls GetMinusMoney and is drawn again
     * on every ShowDialog call, so code that reads it after the dialog opens sees the amount just
     * displayed.
     */
    public int m_MONEY;
    /**
     * Values used by GetEvent cases 1 to 8. They start at 0 and are overwritten only when
     * GetDataPoliceOffice finds a row. With an empty policeoffice table each count stays 0, so any
     * positive target makes its case fire.
     */
    private int m_numberPolice = 0;
    private int m_numberGuard = 0;
    private int m_salaryPolice = 0;
    private int m_salaryGuard = 0;
    private int m_numberShtab = 0;
    private int m_numberOtdel = 0;
    private int m_numberCamera = 0;
    /**
     * Starts at 0.2, the same value case 8 tests with a strict greater-than, so an instance that
     * never read a policeoffice row does not fire that case.
     */
    private float m_levelAlcogol = (float) 0.2;
    /**
     * Family-table values for GetEvent cases 23 to 29, filled by GetDataSocPol. They stay 0 when
     * the table has no row: the amount cases then fire for any positive target, while the age
     * cases 28 and 29 do not, since 0 is not above 65.
     */
    private int m_FirstBaby = 0;
    private int m_SecondBaby = 0;
    private int m_ThirdBaby = 0;
    private int m_MROT = 0;
    private int m_MinPensiya = 0;
    private int m_AgeMan = 0;
    private int m_AgeWoman = 0;
    /**
     * Message built by GetString and shown by ShowDialog. An id that matches no case in GetString,
     * such as -1, leaves the previous message in place, which is the empty string until the first
     * match.
     */
    private String text = "";
    /**
     * The pattern "#,###" groups digits in threes with the default locale's grouping symbol and
     * shows no fraction digits, e.g. 1234567 becomes "1,234,567". The same formatter serves both
     * the crowd size and the cost.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private final StartData m_StartData;
    /**
     * Candidate names for the message, from splitting the constructor's city argument at commas
     * with no trimming, so "A, B" gives "A" and " B" with its leading space kept.
     */
    private final String[] m_City;
    /**
     * Event number read by both GetEvent and GetString. GetProbability sets it to -1 or to a value
     * from 0 to 47; before that call it holds the int default 0, which selects case 0 in both
     * switches.
     */
    private int id;
    /**
     * Scale for the cost drawn in GetMinusMoney; only its whole part affects the range of the draw
     * there.
     */
    private final double m_PLUSPLUS;
    /**
     * Used for the database helper, the string resources and the dialog. ShowDialog casts it to
     * Activity, so it has to be one for the dialog to appear.
     */
    private final Context m_Context;
    /**
     * Supplies the window whose visible frame sets the dialog's minimum width.
     */
    private final Activity m_Activity;
    private DBHelper m_DBHelper;
    /**
     * Per-head value: the m_VVP entry times 1e9 divided by the parsed population, both at the
     * index from StartData. It feeds every returnCoff and returnCoffTaxes call and is the
     * numerator of every salary-style target in GetEvent.
     */
    private final float VVP;
    /**
     * The same quotient for the entry at index 140. Every salary-style target divides VVP by it,
     * so those targets scale with the ratio of the two per-head values.
     */
    private final float VVP_ukraine;

    /**
     * Works out both per-head values once, so later changes to the MyApplication arrays do not
     * reach an existing instance. Float.parseFloat throws NumberFormatException if a population
     * string is not a number, and a population of 0 gives an infinite quotient, or NaN when the
     * matching VVP entry is also 0.
     */
    public Manifestation(Context context, Activity activity, double plusplus, String city) {
        // BD tables
        this.m_Context = context;
        // The helper returned here serves every database read in the loaders and in GetEvent.
        m_DBHelper = DBHelper.getInstance(context);

        // StartData supplies the index, through GetId, that selects this instance's entry in the
        // MyApplication arrays.
        m_StartData = new StartData(m_Context);
        // Example: an m_VVP entry of 150 and a population string "30000000" give 150 × 1e9 / 3e7 =
        // 5000, the value the GetEvent examples use. The arithmetic is float, so only about seven
        // significant digits survive.
        VVP = MyApplication.m_VVP[m_StartData.GetId()] * 1000000000f / Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]);
        VVP_ukraine = MyApplication.m_VVP[140] * 1000000000f / Float.parseFloat(MyApplication.m_Population[140]);

        m_Activity = activity;
        m_PLUSPLUS = plusplus;

        // String.split drops trailing empty pieces. "A,B" yields two names and "" yields one empty
        // name, but a string of only commas such as "," yields an empty array, and GetString's
        // nextInt(0) then throws IllegalArgumentException.
        m_City = city.split(",");
    }

    /**
     * Copies the first row of policeoffice into the police fields for GetEvent cases 1 to 8. Later
     * rows are ignored, and an empty table leaves the fields as they were before the call.
     */
    private void GetDataPoliceOffice() {
        SQLiteDatabase db3 = m_DBHelper.getWritableDatabase();
        Cursor dc = db3.query("policeoffice", null, null, null, null, null, null);
        int columnNumberPolice, columnNumberGuard, columnSalaryPolice, columnSalaryGuard, columnNumberShtab, columnNumberOtdel, columnlevelalcogol, columnnumbercamera;

        // Both getCount and moveToFirst guard against an empty result; the fields are replaced
        // only when a first row exists.
        if (dc != null && dc.getCount() > 0) {
            if (dc.moveToFirst()) {
                // getColumnIndex returns -1 when the table has no column of that name.
                columnNumberPolice = dc.getColumnIndex("numberpolice");
                columnNumberGuard = dc.getColumnIndex("numberguard");
                columnSalaryPolice = dc.getColumnIndex("salarypolice");
                columnSalaryGuard = dc.getColumnIndex("salaryguard");
                columnNumberShtab = dc.getColumnIndex("numbershtab");
                columnNumberOtdel = dc.getColumnIndex("numberotdel");
                columnlevelalcogol = dc.getColumnIndex("levelalcogol");
                columnnumbercamera = dc.getColumnIndex("numbercamera");

                // Counts and salaries are read with getInt; only m_levelAlcogol is read as a
                // float.
                m_numberPolice = dc.getInt(columnNumberPolice);
                m_numberGuard = dc.getInt(columnNumberGuard);
                m_salaryPolice = dc.getInt(columnSalaryPolice);
                m_salaryGuard = dc.getInt(columnSalaryGuard);
                m_numberShtab = dc.getInt(columnNumberShtab);
                m_numberOtdel = dc.getInt(columnNumberOtdel);
                m_levelAlcogol = dc.getFloat(columnlevelalcogol);
                m_numberCamera = dc.getInt(columnnumbercamera);
            }
        }

        // The cursor is closed whether or not a row was read; the values are already copied into
        // fields, so closing does not affect them.
        if (dc != null) {
            dc.close();
        }
    }

    /**
     * Copies the first row of family into the family fields for GetEvent cases 23 to 29. There is
     * no getCount check, but moveToFirst returns false on an empty cursor, so an empty table also
     * leaves the fields unchanged.
     */
    private void GetDataSocPol() {
        SQLiteDatabase db2 = m_DBHelper.getWritableDatabase();
        Cursor dc_family = db2.query("family", null, null, null, null, null, null);
        int columnFirstBaby, columnSecondBaby, columnThirdBaby, columnMROT, columnpensiya, columnageman, columnagewoman;

        if (dc_family != null) {
            if (dc_family.moveToFirst()) {

                // define data
                columnFirstBaby = dc_family.getColumnIndex("firstbaby");
                columnSecondBaby = dc_family.getColumnIndex("secondbaby");
                columnThirdBaby = dc_family.getColumnIndex("thirdbaby");
                columnMROT = dc_family.getColumnIndex("mrot");
                columnpensiya = dc_family.getColumnIndex("minpensiya");
                columnageman = dc_family.getColumnIndex("ageman");
                columnagewoman = dc_family.getColumnIndex("agewoman");

                m_FirstBaby = dc_family.getInt(columnFirstBaby);
                m_SecondBaby = dc_family.getInt(columnSecondBaby);
                m_ThirdBaby = dc_family.getInt(columnThirdBaby);
                m_MROT = dc_family.getInt(columnMROT);
                m_MinPensiya = dc_family.getInt(columnpensiya);
                m_AgeMan = dc_family.getInt(columnageman);
                m_AgeWoman = dc_family.getInt(columnagewoman);
            }
        }

        if (dc_family != null) {
            dc_family.close();
        }
    }

    /**
     * Maps a scaled per-head value to a band score from 0 to 5 in steps of 0.5. GetEvent sums
     * these scores for each rating table and compares the total with the sum of the stored
     * ratings. Bands are half-open with the lower bound included: 999 gives 0, 1000 gives 0.5,
     * 2500 gives 1, 15000 gives 3, and 60000 or more gives 5.
     */
    private float returnCoff(float x) {
        float coff = 0;

        // Negative inputs fall in the first band and score 0. NaN fails every comparison and falls
        // through to the final else, scoring 5, as does positive infinity.
        if (x < 1000)
            coff = 0;
        else if (x >= 1000 && x < 2000)
            coff = (float) 0.5;
        else if (x >= 2000 && x < 4000)
            coff = 1;
        else if (x >= 4000 && x < 6000)
            coff = (float) 1.5;
        else if (x >= 6000 && x < 8000)
            coff = 2;
        else if (x >= 8000 && x < 10000)
            coff = (float) 2.5;
        else if (x >= 10000 && x < 20000)
            coff = 3;
        else if (x >= 20000 && x < 30000)
            coff = (float) 3.5;
        else if (x >= 30000 && x < 40000)
            coff = 4;
        else if (x >= 40000 && x < 60000)
            coff = (float) 4.5;
        else
            coff = 5;

        return coff;
    }

    /**
     * Maps a scaled per-head value to a target rate that falls as the value rises: 50 below 1000,
     * then one point less per 500 down to 16 at 17500 to 18000, one less per 1000 to 14 at 19000
     * to 20000, one less per 10000 to 6 at 90000 to 100000, and 5 from 100000 up. Example: 7200
     * gives 37 and 25000 gives 13.
     */
    private int returnCoffTaxes(float x) {
        int coff = 0;

        // As in returnCoff, NaN and positive infinity reach the final else and give 5, while
        // negative inputs give 50.
        if (x < 1000)
            coff = 50;
        else if (x >= 1000 && x < 1500)
            coff = 49;
        else if (x >= 1500 && x < 2000)
            coff = 48;
        else if (x >= 2000 && x < 2500)
            coff = 47;
        else if (x >= 2500 && x < 3000)
            coff = 46;
        else if (x >= 3000 && x < 3500)
            coff = 45;
        else if (x >= 3500 && x < 4000)
            coff = 44;
        else if (x >= 4000 && x < 4500)
            coff = 43;
        else if (x >= 4500 && x < 5000)
            coff = 42;
        else if (x >= 5000 && x < 5500)
            coff = 41;
        else if (x >= 5500 && x < 6000)
            coff = 40;
        else if (x >= 6000 && x < 6500)
            coff = 39;
        else if (x >= 6500 && x < 7000)
            coff = 38;
        else if (x >= 7000 && x < 7500)
            coff = 37;
        else if (x >= 7500 && x < 8000)
            coff = 36;
        else if (x >= 8000 && x < 8500)
            coff = 35;
        else if (x >= 8500 && x < 9000)
            coff = 34;
        else if (x >= 9000 && x < 9500)
            coff = 33;
        else if (x >= 9500 && x < 10000)
            coff = 32;
        else if (x >= 10000 && x < 10500)
            coff = 31;
        else if (x >= 10500 && x < 11000)
            coff = 30;
        else if (x >= 11000 && x < 11500)
            coff = 29;
        else if (x >= 11500 && x < 12000)
            coff = 28;
        else if (x >= 12000 && x < 12500)
            coff = 27;
        else if (x >= 12500 && x < 13000)
            coff = 26;
        else if (x >= 13000 && x < 13500)
            coff = 25;
        else if (x >= 13500 && x < 14000)
            coff = 24;
        else if (x >= 14000 && x < 14500)
            coff = 23;
        else if (x >= 14500 && x < 15000)
            coff = 22;
        else if (x >= 15000 && x < 15500)
            coff = 21;
        else if (x >= 15500 && x < 16000)
            coff = 20;
        else if (x >= 16000 && x < 16500)
            coff = 19;
        else if (x >= 16500 && x < 17000)
            coff = 18;
        else if (x >= 17000 && x < 17500)
            coff = 17;
        else if (x >= 17500 && x < 18000)
            coff = 16;
        else if (x >= 18000 && x < 19000)
            coff = 15;
        else if (x >= 19000 && x < 20000)
            coff = 14;
        else if (x >= 20000 && x < 30000)
            coff = 13;
        else if (x >= 30000 && x < 40000)
            coff = 12;
        else if (x >= 40000 && x < 50000)
            coff = 11;
        else if (x >= 50000 && x < 60000)
            coff = 10;
        else if (x >= 60000 && x < 70000)
            coff = 9;
        else if (x >= 70000 && x < 80000)
            coff = 8;
        else if (x >= 80000 && x < 90000)
            coff = 7;
        else if (x >= 90000 && x < 100000)
            coff = 6;
        else
            coff = 5;

        return coff;
    }

    /**
     * Sets m_MONEY, the cost ShowDialog displays, from m_PLUSPLUS. For a whole part n of at least
     * 1 the result is 500 plus a uniform draw from 0 to 10n−1, e.g. m_PLUSPLUS 25.9 gives 500 to
     * 749, and the cap keeps the result at most Integer.MAX_VALUE − 1.
     */
    private void GetMinusMoney() {
        // The cast binds to m_PLUSPLUS before the multiply, so the fraction is dropped first. For
        // example, 3.7 becomes 3 * 10 = 30, not 37.
        // The product is taken in long and capped so that 500 plus the draw stays within int range.
        int max = (int) Math.min((long) m_PLUSPLUS * 10, Integer.MAX_VALUE - 500);
        // nextInt needs a positive bound. Any m_PLUSPLUS whose whole part is 0 or negative gives
        // max 0 or less, and this raises it to 1.
        if (max < 1)
            max = 1;

        // The final else covers values from 0 up to but not including 1, zero, negatives, NaN and
        // a value of exactly Integer.MAX_VALUE, which neither strict test matches. In all of these
        // the max computed above is not used.
        if (m_PLUSPLUS >= 1 && m_PLUSPLUS < Integer.MAX_VALUE)
            m_MONEY = 500 + rand.nextInt(max);
        else if (m_PLUSPLUS > Integer.MAX_VALUE)
            m_MONEY = Integer.MAX_VALUE;
        else
            m_MONEY = 1000;
    }

    /**
     * Zeroes the last two digits of z's decimal form, so it truncates to the hundred below rather
     * than rounding: 4567 gives 4500 and 199 gives 100. Every caller passes only values above 100.
     */
    private int RoundInt(int z) {
        char[] a = String.valueOf(z).toCharArray();

        // Needs at least two characters; a one-digit z makes the second index -1 and throws
        // ArrayIndexOutOfBoundsException. For 105 the result is 100, never a value that rounds up.
        a[a.length - 1] = '0';
        a[a.length - 2] = '0';

        int length = a.length;

        String str = "";

        // Rebuilds the string one character at a time from the edited array; length still equals
        // the original digit count, so no digits are lost.
        for (int g = 0; g < length; g++) {
            str += a[g];
        }

        // Parsing cannot overflow here, because the result is never larger than z.
        return Integer.parseInt(str);
    }

    /**
     * Returns true when the event picked by id applies to the current saved state. Each case
     * computes a target, reads the first row of one table or calls a loader, and compares the two.
     * Ids outside 0 to 47, including -1, match no case and return false. Cursors are closed before
     * each comparison, and a missing row leaves the stored values at 0.
     */
    public boolean GetEvent() {
        boolean flag = false;

        int columncrime, columnpatrol, columnpretrial, columnsecurity, columnspecial, columnspecialpurpose, columnpresident, columnproprietary;
        SQLiteDatabase db2;
        Cursor dc = null;
        // Cases 0, 11, 14, 17, 20, 21, 22, 30, 31, 32, 35, 36, 37, 38, 42 and 45 share one
        // pattern: band scores from returnCoff are summed and compared with the sum of float
        // columns. The remaining cases compare one stored number with one computed or fixed
        // threshold.
        switch (id) {
            case 0:
                // Case 0: eight band scores for the police table. With VVP 5000 the inputs 7500,
                // 9000, 7000, 6500, 9500, 6000, 10000 and 6500 score 2, 2.5, 2, 2, 2.5, 2, 3 and
                // 2, a target total of 18.
                float crime = returnCoff(VVP * 1.5f);
                float patrol = returnCoff(VVP * 1.8f);
                float pretrial = returnCoff(VVP * 1.4f);
                float security = returnCoff(VVP * 1.3f);
                float special = returnCoff(VVP * 1.9f);
                float specialpurpose = returnCoff(VVP * 1.2f);
                float president = returnCoff(VVP * 2f);
                float proprietary = returnCoff(VVP * 1.3f);
                if (flag == false) {
                    float crimel = 0, patrols = 0, pretrials = 0, securitys = 0, specials = 0, specialpurposes = 0, presidents = 0, proprietarys = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    // The locals read here stay 0 if the table has no row, so the stored total is
                    // 0 and the event fires whenever the target total is above 0.
                    dc = db2.query("police", null, null, null, null, null, null);
                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columncrime = dc.getColumnIndex("crime");
                            columnpatrol = dc.getColumnIndex("patrol");
                            columnpretrial = dc.getColumnIndex("pretrial");
                            columnsecurity = dc.getColumnIndex("security");
                            columnspecial = dc.getColumnIndex("special");
                            columnspecialpurpose = dc.getColumnIndex("specialpurpose");
                            columnpresident = dc.getColumnIndex("president");
                            columnproprietary = dc.getColumnIndex("proprietary");

                            // Ratings are read as floats, matching the half-step scores that
                            // returnCoff produces.
                            crimel = dc.getFloat(columncrime);
                            patrols = dc.getFloat(columnpatrol);
                            pretrials = dc.getFloat(columnpretrial);
                            securitys = dc.getFloat(columnsecurity);
                            specials = dc.getFloat(columnspecial);
                            specialpurposes = dc.getFloat(columnspecialpurpose);
                            presidents = dc.getFloat(columnpresident);
                            proprietarys = dc.getFloat(columnproprietary);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    // Only the two totals are compared, so a shortfall in one column can be made
                    // up by a surplus in another.
                    float sumExist = crimel + patrols + pretrials + securitys + specials + specialpurposes + presidents + proprietarys;
                    float sumGame = crime + patrol + pretrial + security + special + specialpurpose + president + proprietary;
                    // Float.compare is negative when sumExist is below sumGame, so with the VVP
                    // 5000 example a stored total of 17.5 fires the event and 18 does not. Unlike
                    // the < operator, Float.compare places NaN above every number and −0.0 below
                    // 0.0.
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }

                break;
            // Case 1: m_numberPolice against a target proportional to population.
            case 1:
                if (flag == false) {
                    GetDataPoliceOffice();
                    // Population at the StartData index times 100000, divided by the population at
                    // index 140, in float. Example: 10,000,000 against 41,000,000 gives 24390.24,
                    // cut to 24390 by the int cast. Java narrowing turns a result beyond int range
                    // into Integer.MAX_VALUE and NaN into 0.
                    int pcs = (int) (Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 100000 / Float.parseFloat(MyApplication.m_Population[140]));
                    // Only targets above 100 lose their last two digits: 24390 becomes 24300,
                    // while 80 stays 80. The same guard comes before every RoundInt call, which
                    // needs at least two digits.
                    pcs = (pcs > 100) ? RoundInt(pcs) : pcs;
                    // m_numberPolice comes from the GetDataPoliceOffice call just above; a count
                    // equal to the target does not fire.
                    if (m_numberPolice < pcs)
                        flag = true;
                }
                break;
            // Case 2: m_numberGuard against the same population ratio scaled by 30000; the example
            // ratio gives 7317, rounded to 7300.
            case 2:
                if (flag == false) {
                    GetDataPoliceOffice();
                    int pcs = (int) (Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 30000 / Float.parseFloat(MyApplication.m_Population[140]));
                    pcs = (pcs > 100) ? RoundInt(pcs) : pcs;
                    if (m_numberGuard < pcs)
                        flag = true;
                }
                break;
            // Case 3: m_salaryPolice against 3000 times the ratio of VVP to VVP_ukraine.
            case 3:
                if (flag == false) {
                    GetDataPoliceOffice();
                    // Example: VVP 5000 and VVP_ukraine 4000 give 5000 × 3000 / 4000 = 3750, and
                    // RoundInt makes it 3700. A VVP_ukraine of 0 makes the quotient infinite,
                    // which the int cast turns into Integer.MAX_VALUE.
                    int salary = (int) (VVP * 3000 / VVP_ukraine);
                    salary = (salary > 100) ? RoundInt(salary) : salary;
                    if (m_salaryPolice < salary)
                        flag = true;
                }
                break;
            // Case 4: m_salaryGuard against the same ratio scaled by 5000; the example gives 6250,
            // rounded to 6200.
            case 4:
                if (flag == false) {
                    GetDataPoliceOffice();
                    int salary = (int) (VVP * 5000 / VVP_ukraine);
                    salary = (salary > 100) ? RoundInt(salary) : salary;
                    if (m_salaryGuard < salary)
                        flag = true;
                }
                break;
            // Case 5: m_numberShtab against the territory ratio scaled by 4, never below 1 and not
            // passed through RoundInt.
            case 5:
                if (flag == false) {
                    GetDataPoliceOffice();
                    // Example: a territory of 200000 against 600000 gives 1.33, cut to 1. An entry
                    // smaller than a quarter of the index-140 territory gives 0, which is raised
                    // to 1.
                    int pcs = (int) (MyApplication.m_territory[m_StartData.GetId()] * 4f / (float) MyApplication.m_territory[140]);
                    pcs = (pcs < 1) ? 1 : pcs;
                    if (m_numberShtab < pcs)
                        flag = true;
                }
                break;
            // Case 6: m_numberOtdel against the ratio scaled by 2000. Large targets lose their
            // last two digits and targets below 1 become 1; the 200000 against 600000 example
            // gives 666, which becomes 600.
            case 6:
                if (flag == false) {
                    GetDataPoliceOffice();
                    int pcs = (int) (MyApplication.m_territory[m_StartData.GetId()] * 2000f / (float) MyApplication.m_territory[140]);
                    pcs = (pcs > 100) ? RoundInt(pcs) : (pcs < 1) ? 1 : pcs;
                    if (m_numberOtdel < pcs)
                        flag = true;
                }
                break;
            // Case 7: m_numberCamera against the ratio scaled by 3000 with no lower clamp, so a
            // small territory can give a target of 0 that a count of 0 already meets. The 200000
            // against 600000 example gives exactly 1000, which RoundInt leaves unchanged.
            case 7:
                if (flag == false) {
                    GetDataPoliceOffice();
                    int pcs = (int) (MyApplication.m_territory[m_StartData.GetId()] * 3000f / (float) MyApplication.m_territory[140]);
                    pcs = (pcs > 100) ? RoundInt(pcs) : pcs;
                    if (m_numberCamera < pcs)
                        flag = true;
                }
                break;
            // Case 8: fires when m_levelAlcogol is strictly above 0.2; no target is computed.
            case 8:
                if (flag == false) {
                    GetDataPoliceOffice();
                    if (m_levelAlcogol > (float) 0.2)
                        flag = true;
                }
                break;
            // Case 9: nineteen target rates from returnCoffTaxes, one for each column read from
            // taxes. With VVP 5000 the first five inputs 8500, 8000, 7500, 8000 and 4500 give 34,
            // 35, 36, 35 and 42.
            case 9:
                int tax1 = returnCoffTaxes(VVP * 1.7f);
                int tax2 = returnCoffTaxes(VVP * 1.6f);
                int tax3 = returnCoffTaxes(VVP * 1.5f);
                int tax4 = returnCoffTaxes(VVP * 1.6f);
                int tax5 = returnCoffTaxes(VVP * 0.9f);
                int tax6 = returnCoffTaxes(VVP * 1.35f);
                int tax7 = returnCoffTaxes(VVP * 1.3f);
                int tax8 = returnCoffTaxes(VVP * 1.2f);
                int tax9 = returnCoffTaxes(VVP * 1.7f);
                int tax10 = returnCoffTaxes(VVP * 1.75f);
                int tax11 = returnCoffTaxes(VVP * 1.4f);
                int tax12 = returnCoffTaxes(VVP * 1.6f);
                int tax13 = returnCoffTaxes(VVP * 1.1f);
                int tax14 = returnCoffTaxes(VVP * 1.5f);
                int tax15 = returnCoffTaxes(VVP * 0.8f);
                int tax16 = returnCoffTaxes(VVP * 1.1f);
                int tax17 = returnCoffTaxes(VVP * 1.35f);
                int tax18 = returnCoffTaxes(VVP * 1.2f);
                int tax19 = returnCoffTaxes(VVP * 1.25f);

                // Stored rates default to 0, so an empty taxes table gives a stored total of 0,
                // which can never exceed the target total, and the case does not fire.
                int prybylfactory = 0, prybylpeople = 0, dobavlenastoimost = 0, excise = 0, firstregistrationauto = 0,
                        econalog = 0, transneft = 0, transgas = 0, dobychaneftgas = 0, polzovaniyenedramy = 0,
                        zemlyanalog = 0, radiochastotnyi = 0, specvoda = 0, les = 0, selonalog = 0, vinograd = 0,
                        poshlyna = 0, nadbavkaenergy = 0, nadbavkagas = 0;

                if (flag == false) {
                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("taxes", null, null, null, null, null, null);
                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            prybylfactory = dc.getInt(dc.getColumnIndex("prybylfactory"));
                            prybylpeople = dc.getInt(dc.getColumnIndex("prybylpeople"));
                            dobavlenastoimost = dc.getInt(dc.getColumnIndex("dobavlenastoimost"));
                            excise = dc.getInt(dc.getColumnIndex("excise"));
                            firstregistrationauto = dc.getInt(dc.getColumnIndex("firstregistrationauto"));
                            econalog = dc.getInt(dc.getColumnIndex("econalog"));
                            transneft = dc.getInt(dc.getColumnIndex("transneft"));
                            transgas = dc.getInt(dc.getColumnIndex("transgas"));
                            dobychaneftgas = dc.getInt(dc.getColumnIndex("dobychaneftgas"));
                            polzovaniyenedramy = dc.getInt(dc.getColumnIndex("polzovaniyenedramy"));
                            zemlyanalog = dc.getInt(dc.getColumnIndex("zemlyanalog"));
                            radiochastotnyi = dc.getInt(dc.getColumnIndex("radiochastotnyi"));
                            specvoda = dc.getInt(dc.getColumnIndex("specvoda"));
                            les = dc.getInt(dc.getColumnIndex("les"));
                            selonalog = dc.getInt(dc.getColumnIndex("selonalog"));
                            vinograd = dc.getInt(dc.getColumnIndex("vinograd"));
                            poshlyna = dc.getInt(dc.getColumnIndex("poshlyna"));
                            nadbavkaenergy = dc.getInt(dc.getColumnIndex("nadbavkaenergy"));
                            nadbavkagas = dc.getInt(dc.getColumnIndex("nadbavkagas"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    // sumNalogAuto totals the nineteen stored rates; sumExist, below, totals the
                    // nineteen computed targets.
                    int sumNalogAuto = prybylfactory + prybylpeople + dobavlenastoimost +
                            excise + firstregistrationauto + econalog + transneft + transgas + dobychaneftgas + polzovaniyenedramy +
                            zemlyanalog + radiochastotnyi + specvoda + les + selonalog + vinograd + poshlyna + nadbavkaenergy + nadbavkagas;

                    int sumExist = tax1 + tax2 + tax3 + tax4 + tax5 + tax6 + tax7 + tax8 + tax9 +
                            tax10 + tax11 + tax12 + tax13 + tax14 + tax15 + tax16 + tax17 + tax18 + tax19;

                    // The direction is the reverse of the rating cases: the event fires when the
                    // stored total is higher than the target total, and equal totals do not fire.
                    // Since each target rate is at least 5, the target total is at least 95.
                    if (sumNalogAuto > sumExist) {
                        flag = true;
                    }
                }
                break;
            // Case 10: fires when the levelcontrol column of taxeschief is above 0. An empty table
            // leaves controller at 0, so the case does not fire.
            case 10:
                if (flag == false) {
                    int controller = 0;
                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("taxeschief", null, null, null, null, null, null);
                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            controller = dc.getInt(dc.getColumnIndex("levelcontrol"));

                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (controller > 0)
                        flag = true;
                }
                break;
            // Case 11: seven band scores for energyrating. With VVP 5000 the inputs 6000, 8000,
            // 9750, 7500, 6500, 10000 and 9500 score 2, 2.5, 2.5, 2, 2, 3 and 2.5, a target total
            // of 16.5.
            case 11:
                float aes = returnCoff(VVP * 1.2f);
                float ges = returnCoff(VVP * 1.6f);
                float tes = returnCoff(VVP * 1.95f);
                float ses = returnCoff(VVP * 1.5f);
                float ves = returnCoff(VVP * 1.3f);
                float securityproizvodstvo = returnCoff(VVP * 2f);
                float securityobjest = returnCoff(VVP * 1.9f);


                float aesExist = 0;
                float gesExist = 0;
                float tesExist = 0;
                float sesExist = 0;
                float vesExist = 0;
                float securityproizvodstvoExist = 0;
                float securityobjestExist = 0;

                if (flag == false) {
                    int columnaes, columnges, columntes, columnses, columnves, columnsecurityproizvodstvo, columnsecurityobjest;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("energyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnaes = dc.getColumnIndex("aes");
                            columnges = dc.getColumnIndex("ges");
                            columntes = dc.getColumnIndex("tes");
                            columnses = dc.getColumnIndex("ses");
                            columnves = dc.getColumnIndex("ves");
                            columnsecurityproizvodstvo = dc.getColumnIndex("securityproizvodstvo");
                            columnsecurityobjest = dc.getColumnIndex("securityobjest");

                            aesExist = dc.getFloat(columnaes);
                            gesExist = dc.getFloat(columnges);
                            tesExist = dc.getFloat(columntes);
                            sesExist = dc.getFloat(columnses);
                            vesExist = dc.getFloat(columnves);
                            securityproizvodstvoExist = dc.getFloat(columnsecurityproizvodstvo);
                            securityobjestExist = dc.getFloat(columnsecurityobjest);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = aesExist + gesExist + tesExist + sesExist + vesExist + securityproizvodstvoExist + securityobjestExist;
                    float sumGame = aes + ges + tes + ses + ves + securityproizvodstvo + securityobjest;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 12: staff target from the population ratio scaled by 9500, compared with the
            // sotrudniky column of energyrating. The 10,000,000 against 41,000,000 example gives
            // 2317, rounded to 2300.
            case 12:
                if (flag == false) {
                    int pcsGame = (int) ((Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 9500) / Float.parseFloat(MyApplication.m_Population[140]));
                    pcsGame = (pcsGame > 100) ? RoundInt(pcsGame) : pcsGame;

                    int pcsExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("energyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            pcsExist = dc.getInt(dc.getColumnIndex("sotrudniky"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (pcsExist < pcsGame) {
                        flag = true;
                    }
                }
                break;
            // Case 13: energyrating's salary column against the VVP ratio scaled by 3000, the same
            // target as case 3.
            case 13:
                if (flag == false) {
                    int salaryGame = (int) ((VVP * 3000) / VVP_ukraine);
                    salaryGame = (salaryGame > 100) ? RoundInt(salaryGame) : salaryGame;

                    int salaryExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("energyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            salaryExist = dc.getInt(dc.getColumnIndex("salary"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (salaryExist < salaryGame) {
                        flag = true;
                    }
                }
                break;
            // Case 14: nine band scores for ecologyrating. With VVP 5000 the inputs score 3, 2, 2,
            // 2.5, 2.5, 2, 2, 2 and 3, a target total of 21.
            case 14:
                float vidchody = returnCoff(VVP * 2f);
                float licenziya = returnCoff(VVP * 1.5f);
                float zabrudnenyaair = returnCoff(VVP * 1.2f);
                float roslyny = returnCoff(VVP * 1.8f);
                float tvaryny = returnCoff(VVP * 1.9f);
                float zapovidnyky = returnCoff(VVP * 1.5f);
                float vidtvorenyavody = returnCoff(VVP * 1.5f);
                float rozvytokvody = returnCoff(VVP * 1.3f);
                float nadry = returnCoff(VVP * 2f);

                float vidchodyExist = 0;
                float licenziyaExist = 0;
                float zabrudnenyaairExist = 0;
                float roslunyExist = 0;
                float tvarunyExist = 0;
                float zapovidnykyExist = 0;
                float vidtvorenyavodyExist = 0;
                float rozvytokvodyExist = 0;
                float nadryExist = 0;

                if (flag == false) {
                    int columnvidchody, columnlicenziya, columnzabrudnenyaair, columnroslyny, columntvaryny,
                            columnzapovidnyky, columnvidtvorenyavody, columnrozvytokvody, columnnadry;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("ecologyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnvidchody = dc.getColumnIndex("vidchody");
                            columnlicenziya = dc.getColumnIndex("licenziya");
                            columnzabrudnenyaair = dc.getColumnIndex("zabrudnenyaair");
                            columnroslyny = dc.getColumnIndex("roslyny");
                            columntvaryny = dc.getColumnIndex("tvaryny");
                            columnzapovidnyky = dc.getColumnIndex("zapovidnyky");
                            columnvidtvorenyavody = dc.getColumnIndex("vidtvorenyavody");
                            columnrozvytokvody = dc.getColumnIndex("rozvytokvody");
                            columnnadry = dc.getColumnIndex("nadry");

                            vidchodyExist = dc.getFloat(columnvidchody);
                            licenziyaExist = dc.getFloat(columnlicenziya);
                            zabrudnenyaairExist = dc.getFloat(columnzabrudnenyaair);
                            roslunyExist = dc.getFloat(columnroslyny);
                            tvarunyExist = dc.getFloat(columntvaryny);
                            zapovidnykyExist = dc.getFloat(columnzapovidnyky);
                            vidtvorenyavodyExist = dc.getFloat(columnvidtvorenyavody);
                            rozvytokvodyExist = dc.getFloat(columnrozvytokvody);
                            nadryExist = dc.getFloat(columnnadry);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = vidchodyExist + licenziyaExist + zabrudnenyaairExist + roslunyExist + tvarunyExist + zapovidnykyExist + vidtvorenyavodyExist + rozvytokvodyExist + nadryExist;
                    float sumGame = vidchody + licenziya + zabrudnenyaair + roslyny + tvaryny + zapovidnyky + vidtvorenyavody + rozvytokvody + nadry;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 15: ecologyrating's sotrudniky against the population ratio scaled by 4500; the
            // example ratio gives 1097, which RoundInt turns into 1000.
            case 15:
                if (flag == false) {
                    int pcsGame = (int) ((Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 4500) / Float.parseFloat(MyApplication.m_Population[140]));
                    pcsGame = (pcsGame > 100) ? RoundInt(pcsGame) : pcsGame;

                    int pcsExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("ecologyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            pcsExist = dc.getInt(dc.getColumnIndex("sotrudniky"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (pcsExist < pcsGame) {
                        flag = true;
                    }
                }
                break;
            // Case 16: ecologyrating's salary column against the VVP ratio scaled by 3000.
            case 16:
                if (flag == false) {
                    int salaryGame = (int) ((VVP * 3000) / VVP_ukraine);
                    salaryGame = (salaryGame > 100) ? RoundInt(salaryGame) : salaryGame;

                    int salaryExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("ecologyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            salaryExist = dc.getInt(dc.getColumnIndex("salary"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (salaryExist < salaryGame) {
                        flag = true;
                    }
                }
                break;
            // Case 17: seven band scores for emergsitrating. With VVP 5000 the inputs 10000, 6000,
            // 6500, 6000, 9750, 9000 and 10000 score 3, 2, 2, 2, 2.5, 2.5 and 3, a target total of
            // 17.
            case 17:
                float spasatelnipodr = returnCoff(VVP * 2f);
                float inzhpodr = returnCoff(VVP * 1.2f);
                float chimpodr = returnCoff(VVP * 1.3f);
                float piropodr = returnCoff(VVP * 1.2f);
                float pozharpodr = returnCoff(VVP * 1.95f);
                float svyaz = returnCoff(VVP * 1.8f);
                float matobespech = returnCoff(VVP * 2f);

                if (flag == false) {
                    float spasatelnipodrExist = 0;
                    float inzhpodrExist = 0;
                    float chimpodrExist = 0;
                    float piropodrExist = 0;
                    float pozharpodrExist = 0;
                    float svyazExist = 0;
                    float matobespechExist = 0;

                    int columnspasatelnipodr, columninzhpodr, columnchimpodr, columnpiropodr, columnpozharpodr, columnsvyaz, columnmatobespech;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("emergsitrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnspasatelnipodr = dc.getColumnIndex("spasatelnipodr");
                            columninzhpodr = dc.getColumnIndex("inzhpodr");
                            columnchimpodr = dc.getColumnIndex("chimpodr");
                            columnpiropodr = dc.getColumnIndex("piropodr");
                            columnpozharpodr = dc.getColumnIndex("pozharpodr");
                            columnsvyaz = dc.getColumnIndex("svyaz");
                            columnmatobespech = dc.getColumnIndex("matobespech");

                            spasatelnipodrExist = dc.getFloat(columnspasatelnipodr);
                            inzhpodrExist = dc.getFloat(columninzhpodr);
                            chimpodrExist = dc.getFloat(columnchimpodr);
                            piropodrExist = dc.getFloat(columnpiropodr);
                            pozharpodrExist = dc.getFloat(columnpozharpodr);
                            svyazExist = dc.getFloat(columnsvyaz);
                            matobespechExist = dc.getFloat(columnmatobespech);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = spasatelnipodrExist + inzhpodrExist + chimpodrExist + piropodrExist + pozharpodrExist + svyazExist + matobespechExist;
                    float sumGame = spasatelnipodr + inzhpodr + chimpodr + piropodr + pozharpodr + svyaz + matobespech;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 18: emergsitrating's sotrudniky against the population ratio scaled by 35000;
            // the example ratio gives 8536, rounded to 8500.
            case 18:
                if (flag == false) {
                    int pcsGame = (int) ((Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 35000) / Float.parseFloat(MyApplication.m_Population[140]));
                    pcsGame = (pcsGame > 100) ? RoundInt(pcsGame) : pcsGame;

                    int pcsExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("emergsitrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            pcsExist = dc.getInt(dc.getColumnIndex("sotrudniky"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (pcsExist < pcsGame) {
                        flag = true;
                    }
                }
                break;
            // Case 19: factor 2900; VVP 5000 against VVP_ukraine 4000 gives 3625, rounded to 3600.
            case 19:
                if (flag == false) {
                    int salaryGame = (int) ((VVP * 2900) / VVP_ukraine);
                    salaryGame = (salaryGame > 100) ? RoundInt(salaryGame) : salaryGame;

                    int salaryExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("emergsitrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            salaryExist = dc.getInt(dc.getColumnIndex("salary"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (salaryExist < salaryGame) {
                        flag = true;
                    }
                }
                break;
            // Case 20: seven band scores for infrrating. Locals declared directly under a case
            // belong to the whole switch block, so this one cannot reuse svyaz from case 17;
            // svyazExist can repeat because it sits inside an inner block.
            case 20:
                float auto = returnCoff(VVP * 2f);
                float zdputi = returnCoff(VVP * 2f);
                float velo = returnCoff(VVP * 1.5f);
                float lep = returnCoff(VVP * 1.6f);
                float voda = returnCoff(VVP * 1.8f);
                float svyazz = returnCoff(VVP * 1.9f);
                float parky = returnCoff(VVP * 1.3f);

                if (flag == false) {
                    float autoExist = 0;
                    float zdputiExist = 0;
                    float veloExist = 0;
                    float lepExist = 0;
                    float vodaExist = 0;
                    float svyazExist = 0;
                    float parkyExist = 0;

                    int columnauto, columnzdputi, columnvelo, columnlep, columnvoda, columnsvyaz, columnparky;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("infrrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnauto = dc.getColumnIndex("auto");
                            columnzdputi = dc.getColumnIndex("zdputi");
                            columnvelo = dc.getColumnIndex("velo");
                            columnlep = dc.getColumnIndex("lep");
                            columnvoda = dc.getColumnIndex("voda");
                            columnsvyaz = dc.getColumnIndex("svyaz");
                            columnparky = dc.getColumnIndex("parky");

                            autoExist = dc.getFloat(columnauto);
                            zdputiExist = dc.getFloat(columnzdputi);
                            veloExist = dc.getFloat(columnvelo);
                            lepExist = dc.getFloat(columnlep);
                            vodaExist = dc.getFloat(columnvoda);
                            svyazExist = dc.getFloat(columnsvyaz);
                            parkyExist = dc.getFloat(columnparky);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = autoExist + zdputiExist + veloExist + lepExist + vodaExist + svyazExist + parkyExist;
                    float sumGame = auto + zdputi + velo + lep + voda + svyazz + parky;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 21: six band scores for housingrating; voda1 holds the target for the column
            // named voda, because voda is already declared in case 20. With VVP 5000 the target
            // total is 15.5.
            case 21:
                float energo = returnCoff(VVP * 2f);
                float voda1 = returnCoff(VVP * 2.5f);
                float lift = returnCoff(VVP * 1.2f);
                float musor = returnCoff(VVP * 1.75f);
                float uborka = returnCoff(VVP * 1.95f);
                float prydvorova = returnCoff(VVP * 1.9f);

                if (flag == false) {
                    float energoExist = 0;
                    float voda1Exist = 0;
                    float liftExist = 0;
                    float musorExist = 0;
                    float uborkaExist = 0;
                    float prydvorovaExist = 0;

                    int columnenergo, columnvoda1, columnlift, columnmusor, columnuborka, columnprydvorova;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("housingrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnenergo = dc.getColumnIndex("energo");
                            columnvoda1 = dc.getColumnIndex("voda");
                            columnlift = dc.getColumnIndex("lift");
                            columnmusor = dc.getColumnIndex("musor");
                            columnuborka = dc.getColumnIndex("uborka");
                            columnprydvorova = dc.getColumnIndex("prydvorova");

                            energoExist = dc.getFloat(columnenergo);
                            voda1Exist = dc.getFloat(columnvoda1);
                            liftExist = dc.getFloat(columnlift);
                            musorExist = dc.getFloat(columnmusor);
                            uborkaExist = dc.getFloat(columnuborka);
                            prydvorovaExist = dc.getFloat(columnprydvorova);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = energoExist + liftExist + musorExist + uborkaExist + prydvorovaExist + voda1Exist;
                    float sumGame = energo + lift + musor + uborka + prydvorova + voda1;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 22: seven band scores for culturerating. With VVP 5000 the inputs 5500, 10000,
            // 5000, 9500, 11000, 10000 and 9000 score 1.5, 3, 1.5, 2.5, 3, 3 and 2.5, a target
            // total of 17.
            case 22:
                float theatre = returnCoff(VVP * 1.1f);
                float cinema = returnCoff(VVP * 2f);
                float tvorsouz = returnCoff(VVP * 1f);
                float library = returnCoff(VVP * 1.9f);
                float museum = returnCoff(VVP * 2.2f);
                float smi = returnCoff(VVP * 2f);
                float izdaniye = returnCoff(VVP * 1.8f);

                if (flag == false) {
                    float theatreExist = 0;
                    float cinemaExist = 0;
                    float tvorsouzExist = 0;
                    float libraryExist = 0;
                    float museumExist = 0;
                    float smiExist = 0;
                    float izdaniyeExist = 0;

                    int columntheatre, columncinema, columntvorsouz, columnlibrary, columnmuseum, columnsmi, columnizdaniye;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("culturerating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columntheatre = dc.getColumnIndex("theatre");
                            columncinema = dc.getColumnIndex("cinema");
                            columntvorsouz = dc.getColumnIndex("tvorsouz");
                            columnlibrary = dc.getColumnIndex("library");
                            columnmuseum = dc.getColumnIndex("museum");
                            columnsmi = dc.getColumnIndex("smi");
                            columnizdaniye = dc.getColumnIndex("izdaniye");

                            theatreExist = dc.getFloat(columntheatre);
                            cinemaExist = dc.getFloat(columncinema);
                            tvorsouzExist = dc.getFloat(columntvorsouz);
                            libraryExist = dc.getFloat(columnlibrary);
                            museumExist = dc.getFloat(columnmuseum);
                            smiExist = dc.getFloat(columnsmi);
                            izdaniyeExist = dc.getFloat(columnizdaniye);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = theatreExist + cinemaExist + tvorsouzExist + libraryExist + museumExist + smiExist + izdaniyeExist;
                    float sumGame = theatre + cinema + tvorsouz + library + museum + smi + izdaniye;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Cases 23 to 25 share the factor 41280 and each compare one of the three family
            // amounts; a VVP ratio of 1.1 gives 45408, rounded to 45400.
            case 23:
                if (flag == false) {
                    GetDataSocPol();
                    // GetDataSocPol has just run, so m_FirstBaby reflects the current family row
                    // when there is one, or the last value read otherwise.
                    int firstbaby = (int) (VVP * 41280 / VVP_ukraine);
                    firstbaby = (firstbaby > 100) ? RoundInt(firstbaby) : firstbaby;
                    if (m_FirstBaby < firstbaby)
                        flag = true;
                }
                break;
            case 24:
                if (flag == false) {
                    GetDataSocPol();
                    int secondbaby = (int) (VVP * 41280 / VVP_ukraine);
                    secondbaby = (secondbaby > 100) ? RoundInt(secondbaby) : secondbaby;
                    if (m_SecondBaby < secondbaby)
                        flag = true;
                }
                break;
            case 25:
                if (flag == false) {
                    GetDataSocPol();
                    int thirdbaby = (int) (VVP * 41280 / VVP_ukraine);
                    thirdbaby = (thirdbaby > 100) ? RoundInt(thirdbaby) : thirdbaby;
                    if (m_ThirdBaby < thirdbaby)
                        flag = true;
                }
                break;
            // Case 26: factor 1550; a VVP ratio of 1.25 gives 1937, rounded to 1900, compared with
            // m_MROT.
            case 26:
                if (flag == false) {
                    GetDataSocPol();
                    int mrot = (int) (VVP * 1550 / VVP_ukraine);
                    mrot = (mrot > 100) ? RoundInt(mrot) : mrot;
                    if (m_MROT < mrot)
                        flag = true;
                }
                break;
            // Case 27: factor 1208; a ratio of 1.25 gives 1510, rounded to 1500, compared with
            // m_MinPensiya.
            case 27:
                if (flag == false) {
                    GetDataSocPol();
                    int pensiya = (int) (VVP * 1208 / VVP_ukraine);
                    pensiya = (pensiya > 100) ? RoundInt(pensiya) : pensiya;
                    if (m_MinPensiya < pensiya)
                        flag = true;
                }
                break;
            // Cases 28 and 29 fire on a stored age strictly above 65, so 65 itself does not fire;
            // no VVP or population figure is used.
            case 28:
                if (flag == false) {
                    GetDataSocPol();
                    if (m_AgeMan > 65)
                        flag = true;
                }
                break;
            case 29:
                if (flag == false) {
                    GetDataSocPol();
                    if (m_AgeWoman > 65)
                        flag = true;
                }
                break;
            // Case 30: twenty band scores for sportrating, so the target total can range from 0 to
            // 100.
            case 30:
                float football = returnCoff(VVP * 2.4f);
                float tenis = returnCoff(VVP * 2f);
                float hockey = returnCoff(VVP * 2.1f);
                float basketball = returnCoff(VVP * 1.8f);
                float biatlon = returnCoff(VVP * 1.3f);
                float karate = returnCoff(VVP * 1f);
                float legkaatletyka = returnCoff(VVP * 1.5f);
                float chess = returnCoff(VVP * 1.8f);
                float ganball = returnCoff(VVP * 1.3f);
                float voleyball = returnCoff(VVP * 1.45f);
                float box = returnCoff(VVP * 1.65f);
                float swimming = returnCoff(VVP * 1.8f);
                float automoto = returnCoff(VVP * 2f);
                float bilyard = returnCoff(VVP * 1.2f);
                float velosport = returnCoff(VVP * 1.6f);
                float golf = returnCoff(VVP * 2f);
                float cybersport = returnCoff(VVP * 0.9f);
                float nasttenis = returnCoff(VVP * 1.1f);
                float parussport = returnCoff(VVP * 1.9f);
                float regby = returnCoff(VVP * 1.4f);

                if (flag == false) {
                    float footballExist = 0;
                    float tenisExist = 0;
                    float hockeyExist = 0;
                    float basketballExist = 0;
                    float biatlonExist = 0;
                    float karateExist = 0;
                    float legkaatletykaExist = 0;
                    float chessExist = 0;
                    float ganballExist = 0;
                    float voleyballExist = 0;
                    float boxExist = 0;
                    float swimmingExist = 0;
                    float automotoExist = 0;
                    float bilyardExist = 0;
                    float velosportExist = 0;
                    float golfExist = 0;
                    float cybersportExist = 0;
                    float nasttenisExist = 0;
                    float parussportExist = 0;
                    float regbyExist = 0;

                    int columnfootball, columntenis, columnhockey, columnbasketball, columnbiatlon, columnkarate, columnlegkaatletyka, columnchess,
                            columnganball, columnvoleyball, columnbox, columnswimming, columnautomoto, columnbilyard, columnvelosport, columngolf,
                            columncybersport, columnnasttenis, columnparussport, columnregby;

                    db2 = m_DBHelper.getWritableDatabase();
                    // Twenty columns come from the first row only; any name the table lacks makes
                    // getColumnIndex return -1.
                    dc = db2.query("sportrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnfootball = dc.getColumnIndex("football");
                            columntenis = dc.getColumnIndex("tenis");
                            columnhockey = dc.getColumnIndex("hockey");
                            columnbasketball = dc.getColumnIndex("basketball");
                            columnbiatlon = dc.getColumnIndex("biatlon");
                            columnkarate = dc.getColumnIndex("karate");
                            columnlegkaatletyka = dc.getColumnIndex("legkaatletyka");
                            columnchess = dc.getColumnIndex("chess");
                            columnganball = dc.getColumnIndex("ganball");
                            columnvoleyball = dc.getColumnIndex("voleyball");
                            columnbox = dc.getColumnIndex("box");
                            columnswimming = dc.getColumnIndex("swimming");
                            columnautomoto = dc.getColumnIndex("automoto");
                            columnbilyard = dc.getColumnIndex("bilyard");
                            columnvelosport = dc.getColumnIndex("velosport");
                            columngolf = dc.getColumnIndex("golf");
                            columncybersport = dc.getColumnIndex("cybersport");
                            columnnasttenis = dc.getColumnIndex("nasttenis");
                            columnparussport = dc.getColumnIndex("parussport");
                            columnregby = dc.getColumnIndex("regby");

                            footballExist = dc.getFloat(columnfootball);
                            tenisExist = dc.getFloat(columntenis);
                            hockeyExist = dc.getFloat(columnhockey);
                            basketballExist = dc.getFloat(columnbasketball);
                            biatlonExist = dc.getFloat(columnbiatlon);
                            karateExist = dc.getFloat(columnkarate);
                            legkaatletykaExist = dc.getFloat(columnlegkaatletyka);
                            chessExist = dc.getFloat(columnchess);
                            ganballExist = dc.getFloat(columnganball);
                            voleyballExist = dc.getFloat(columnvoleyball);
                            boxExist = dc.getFloat(columnbox);
                            swimmingExist = dc.getFloat(columnswimming);
                            automotoExist = dc.getFloat(columnautomoto);
                            bilyardExist = dc.getFloat(columnbilyard);
                            velosportExist = dc.getFloat(columnvelosport);
                            golfExist = dc.getFloat(columngolf);
                            cybersportExist = dc.getFloat(columncybersport);
                            nasttenisExist = dc.getFloat(columnnasttenis);
                            parussportExist = dc.getFloat(columnparussport);
                            regbyExist = dc.getFloat(columnregby);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = footballExist + tenisExist + hockeyExist + basketballExist +
                            biatlonExist + karateExist + legkaatletykaExist + chessExist +
                            ganballExist + voleyballExist + boxExist + swimmingExist +
                            automotoExist + bilyardExist + velosportExist + golfExist +
                            cybersportExist + nasttenisExist + parussportExist + regbyExist;

                    float sumGame = football + tenis + hockey + basketball +
                            biatlon + karate + legkaatletyka + chess +
                            ganball + voleyball + box + swimming +
                            automoto + bilyard + velosport + golf +
                            cybersport + nasttenis + parussport + regby;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 31: twelve band scores for sciencerating; les1 holds the target for the column
            // named les, since case 9 already declares les. With VVP 5000, farfor's input 2500 and
            // tctvetnametall's 3500 both score 1.
            case 31:
                float toplivo = returnCoff(VVP * 2f);
                float chernametall = returnCoff(VVP * 1f);
                float tctvetnametall = returnCoff(VVP * 0.7f);


                float electro = returnCoff(VVP * 1.5f);
                float chimichna = returnCoff(VVP * 1.45f);
                float machynostroi = returnCoff(VVP * 1.7f);


                float les1 = returnCoff(VVP * 1.4f);
                float farfor = returnCoff(VVP * 0.5f);
                float food = returnCoff(VVP * 1.3f);
                float legka = returnCoff(VVP * 0.9f);
                float voennyi = returnCoff(VVP * 1.4f);
                float medicine = returnCoff(VVP * 1f);

                if (flag == false) {
                    float toplivoExist = 0;
                    float chernametallExist = 0;
                    float tctvetnametallExist = 0;
                    float electroExist = 0;
                    float chimichnaExist = 0;
                    float machynostroiExist = 0;
                    float les1Exist = 0;
                    float farforExist = 0;
                    float foodExist = 0;
                    float legkaExist = 0;
                    float voennyiExist = 0;
                    float medicineExist = 0;

                    int columntoplivo, columnchernametall, columntctvetnametall, columnelectro,
                            columnchimichna, columnmachynostroi, columnles1, columnfarfor, columnfood,
                            columnlegka, columnvoennyi, columnmedicine;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("sciencerating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columntoplivo = dc.getColumnIndex("toplivo");
                            columnchernametall = dc.getColumnIndex("chernametall");
                            columntctvetnametall = dc.getColumnIndex("tctvetnametall");
                            columnelectro = dc.getColumnIndex("electro");
                            columnchimichna = dc.getColumnIndex("chimichna");
                            columnmachynostroi = dc.getColumnIndex("machynostroi");
                            columnles1 = dc.getColumnIndex("les");
                            columnfarfor = dc.getColumnIndex("farfor");
                            columnfood = dc.getColumnIndex("food");
                            columnlegka = dc.getColumnIndex("legka");
                            columnvoennyi = dc.getColumnIndex("voennyi");
                            columnmedicine = dc.getColumnIndex("medicine");

                            toplivoExist = dc.getFloat(columntoplivo);
                            chernametallExist = dc.getFloat(columnchernametall);
                            tctvetnametallExist = dc.getFloat(columntctvetnametall);
                            electroExist = dc.getFloat(columnelectro);
                            chimichnaExist = dc.getFloat(columnchimichna);
                            machynostroiExist = dc.getFloat(columnmachynostroi);
                            les1Exist = dc.getFloat(columnles1);
                            farforExist = dc.getFloat(columnfarfor);
                            foodExist = dc.getFloat(columnfood);
                            legkaExist = dc.getFloat(columnlegka);
                            voennyiExist = dc.getFloat(columnvoennyi);
                            medicineExist = dc.getFloat(columnmedicine);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = toplivoExist + electroExist + chernametallExist +
                            tctvetnametallExist + chimichnaExist + machynostroiExist +
                            les1Exist + farforExist + foodExist + legkaExist + voennyiExist + medicineExist;

                    float sumGame = toplivo + electro + chernametall +
                            tctvetnametall + chimichna + machynostroi +
                            les1 + farfor + food + legka + voennyi + medicine;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 32: nine band scores for armyrating. With VVP 5000 the first four inputs 12500,
            // 11500, 11500 and 10000 all score 3.
            case 32:
                float suchoputni = returnCoff(VVP * 2.5f);
                float avia = returnCoff(VVP * 2.3f);
                float pvo = returnCoff(VVP * 2.3f);
                float sso = returnCoff(VVP * 2f);
                float vms = returnCoff(VVP * 1.7f);
                float capelanstvo = returnCoff(VVP * 1f);
                float pravoporyadok = returnCoff(VVP * 1.6f);
                float socpsych = returnCoff(VVP * 1.2f);
                float vnz = returnCoff(VVP * 1.5f);

                if (flag == false) {
                    float suchoputniExist = 0;
                    float aviaExist = 0;
                    float pvoExist = 0;
                    float ssoExist = 0;
                    float vmsExist = 0;
                    float capelanstvoExist = 0;
                    float pravoporyadokExist = 0;
                    float socpsychExist = 0;
                    float vnzExist = 0;

                    int columnsuchoputni, columnavia, columnpvo, columnsso,
                            columnvms, columncapelanstvo, columnpravoporyadok, columnsocpsych, columnvnz;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("armyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnsuchoputni = dc.getColumnIndex("suchoputni");
                            columnavia = dc.getColumnIndex("avia");
                            columnpvo = dc.getColumnIndex("pvo");
                            columnsso = dc.getColumnIndex("sso");
                            columnvms = dc.getColumnIndex("vms");
                            columncapelanstvo = dc.getColumnIndex("capelanstvo");
                            columnpravoporyadok = dc.getColumnIndex("pravoporyadok");
                            columnsocpsych = dc.getColumnIndex("socpsych");
                            columnvnz = dc.getColumnIndex("vnz");

                            suchoputniExist = dc.getFloat(columnsuchoputni);
                            aviaExist = dc.getFloat(columnavia);
                            pvoExist = dc.getFloat(columnpvo);
                            ssoExist = dc.getFloat(columnsso);
                            vmsExist = dc.getFloat(columnvms);
                            capelanstvoExist = dc.getFloat(columncapelanstvo);
                            pravoporyadokExist = dc.getFloat(columnpravoporyadok);
                            socpsychExist = dc.getFloat(columnsocpsych);
                            vnzExist = dc.getFloat(columnvnz);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = suchoputniExist + aviaExist + pvoExist + ssoExist +
                            vmsExist + capelanstvoExist + pravoporyadokExist + socpsychExist + vnzExist;

                    float sumGame = suchoputni + avia + pvo + sso + vms + capelanstvo + pravoporyadok + socpsych + vnz;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 33: the largest population factor, 140000, against numberarmy; the example
            // ratio gives 34146, rounded to 34100.
            case 33:
                if (flag == false) {
                    int pcsGame = (int) ((Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 140000) / Float.parseFloat(MyApplication.m_Population[140]));
                    pcsGame = (pcsGame > 100) ? RoundInt(pcsGame) : pcsGame;

                    int pcsExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("armyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            pcsExist = dc.getInt(dc.getColumnIndex("numberarmy"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (pcsExist < pcsGame) {
                        flag = true;
                    }
                }
                break;
            // Case 34: salaryarmy against the VVP ratio scaled by 5000, the same target as case 4.
            case 34:
                if (flag == false) {
                    int salaryGame = (int) ((VVP * 5000) / VVP_ukraine);
                    salaryGame = (salaryGame > 100) ? RoundInt(salaryGame) : salaryGame;

                    int salaryExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("armyrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            salaryExist = dc.getInt(dc.getColumnIndex("salaryarmy"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (salaryExist < salaryGame) {
                        flag = true;
                    }
                }
                break;
            // Case 35: seven band scores for educationrating; vnz1 is needed because case 32
            // declares vnz. zagalne1 uses the largest factor in the method, 3, so VVP 5000 gives
            // 15000 and a score of 3.
            case 35:
                float vnz1 = returnCoff(VVP * 2.4f);
                float seredne1 = returnCoff(VVP * 2.6f);
                float zagalne1 = returnCoff(VVP * 3f);
                float doshkolne = returnCoff(VVP * 1.4f);
                float stypendii = returnCoff(VVP * 1f);
                float books = returnCoff(VVP * 1.6f);
                float vneshkolnoe = returnCoff(VVP * 0.8f);

                if (flag == false) {
                    float vnz1Exist = 0;
                    float seredne1Exist = 0;
                    float zagalne1Exist = 0;
                    float doshkolneExist = 0;
                    float stypendiiExist = 0;
                    float booksExist = 0;
                    float vneshkolnoeExist = 0;

                    int columnvnz, columnseredne, columnzagalne, columndoshkolne, columnstypendyi, columnbooks, columnvneshkolnoe;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("educationrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnvnz = dc.getColumnIndex("vnz");
                            columnseredne = dc.getColumnIndex("seredne");
                            columnzagalne = dc.getColumnIndex("zagalne");
                            columndoshkolne = dc.getColumnIndex("doshkolne");
                            columnstypendyi = dc.getColumnIndex("stypendii");
                            columnbooks = dc.getColumnIndex("books");
                            columnvneshkolnoe = dc.getColumnIndex("vneshkolnoe");

                            vnz1Exist = dc.getFloat(columnvnz);
                            seredne1Exist = dc.getFloat(columnseredne);
                            zagalne1Exist = dc.getFloat(columnzagalne);
                            doshkolneExist = dc.getFloat(columndoshkolne);
                            stypendiiExist = dc.getFloat(columnstypendyi);
                            booksExist = dc.getFloat(columnbooks);
                            vneshkolnoeExist = dc.getFloat(columnvneshkolnoe);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = seredne1Exist + zagalne1Exist + doshkolneExist + stypendiiExist + booksExist + vneshkolnoeExist + vnz1Exist;

                    float sumGame = seredne1 + zagalne1 + doshkolne + stypendii + books + vneshkolnoe + vnz1;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 36: eight band scores for healthrating; with VVP 5000, bolnitsa's factor 2.8
            // and sanatorii's 0.5 give inputs 14000 and 2500, scoring 3 and 1.
            case 36:
                float liky = returnCoff(VVP * 1.1f);
                float poliklinika = returnCoff(VVP * 2.5f);
                float bolnitsa = returnCoff(VVP * 2.8f);
                float sanatorii = returnCoff(VVP * 0.5f);
                float vakcyny = returnCoff(VVP * 1.95f);
                float rak = returnCoff(VVP * 1.8f);
                float tuberkuloz = returnCoff(VVP * 1.8f);
                float tools = returnCoff(VVP * 1.9f);

                if (flag == false) {
                    float likyExist = 0;
                    float poliklinikaExist = 0;
                    float bolnitsaExist = 0;
                    float sanatoriiExist = 0;
                    float vakcynyExist = 0;
                    float rakExist = 0;
                    float tuberkulozExist = 0;
                    float toolsExist = 0;

                    int columnliky, columnpoliklinika, columnbolnitsa, columnsanatorii,
                            columnvakcyny, columnrak, columntuberkuloz, columntools;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("healthrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnliky = dc.getColumnIndex("liky");
                            columnpoliklinika = dc.getColumnIndex("poliklinika");
                            columnbolnitsa = dc.getColumnIndex("bolnitsa");
                            columnsanatorii = dc.getColumnIndex("sanatorii");
                            columnvakcyny = dc.getColumnIndex("vakcyny");
                            columnrak = dc.getColumnIndex("rak");
                            columntuberkuloz = dc.getColumnIndex("tuberkuloz");
                            columntools = dc.getColumnIndex("tools");

                            likyExist = dc.getFloat(columnliky);
                            poliklinikaExist = dc.getFloat(columnpoliklinika);
                            bolnitsaExist = dc.getFloat(columnbolnitsa);
                            sanatoriiExist = dc.getFloat(columnsanatorii);
                            vakcynyExist = dc.getFloat(columnvakcyny);
                            rakExist = dc.getFloat(columnrak);
                            tuberkulozExist = dc.getFloat(columntuberkuloz);
                            toolsExist = dc.getFloat(columntools);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = likyExist + poliklinikaExist + bolnitsaExist + sanatoriiExist + vakcynyExist + rakExist + tuberkulozExist + toolsExist;

                    float sumGame = liky + poliklinika + bolnitsa + sanatorii + vakcyny + rak + tuberkuloz + tools;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 37: eight band scores for justicerating. With VVP 5000, sud's input 10500
            // scores 3 and freehelp's 6000 scores 2.
            case 37:
                float sud = returnCoff(VVP * 2.1f);
                float turma = returnCoff(VVP * 1.9f);
                float notariat = returnCoff(VVP * 1.5f);
                float procuratura = returnCoff(VVP * 2f);
                float pravgram = returnCoff(VVP * 1.4f);
                float control = returnCoff(VVP * 1.8f);
                float otchet = returnCoff(VVP * 1.8f);
                float freehelp = returnCoff(VVP * 1.2f);

                if (flag == false) {
                    float sudExist = 0;
                    float turmaExist = 0;
                    float notariatExist = 0;
                    float procuraturaExist = 0;
                    float pravgramExist = 0;
                    float controlExist = 0;
                    float otchetExist = 0;
                    float freehelpExist = 0;

                    int columnsud, columnturma, columnnotariat, columnprocuratura,
                            columnpravgram, columncontrol, columnotchet, columnfreehelp;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("justicerating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnsud = dc.getColumnIndex("sud");
                            columnturma = dc.getColumnIndex("turma");
                            columnnotariat = dc.getColumnIndex("notariat");
                            columnprocuratura = dc.getColumnIndex("procuratura");
                            columnpravgram = dc.getColumnIndex("pravgram");
                            columncontrol = dc.getColumnIndex("control");
                            columnotchet = dc.getColumnIndex("otchet");
                            columnfreehelp = dc.getColumnIndex("freehelp");

                            sudExist = dc.getFloat(columnsud);
                            turmaExist = dc.getFloat(columnturma);
                            notariatExist = dc.getFloat(columnnotariat);
                            procuraturaExist = dc.getFloat(columnprocuratura);
                            pravgramExist = dc.getFloat(columnpravgram);
                            controlExist = dc.getFloat(columncontrol);
                            otchetExist = dc.getFloat(columnotchet);
                            freehelpExist = dc.getFloat(columnfreehelp);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = sudExist + turmaExist + notariatExist + procuraturaExist + pravgramExist + controlExist + otchetExist + freehelpExist;

                    float sumGame = sud + turma + notariat + procuratura + pravgram + control + otchet + freehelp;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 38: six band scores for workrating; control1 holds the target for the column
            // named control, because case 37 already declares control.
            case 38:
                float sluzhbaz = returnCoff(VVP * 1.9f);
                float helptrud = returnCoff(VVP * 1.8f);
                float discriminat = returnCoff(VVP * 1.5f);
                float invalid = returnCoff(VVP * 1.4f);
                float deti = returnCoff(VVP * 1.2f);
                float control1 = returnCoff(VVP * 2f);

                if (flag == false) {
                    float sluzhbazExist = 0;
                    float helptrudExist = 0;
                    float discriminatExist = 0;
                    float invalidExist = 0;
                    float detiExist = 0;
                    float control1Exist = 0;

                    int columnsluzhbaz, columnhelptrud, columndiscriminat, columninvalid,
                            columndeti, columncontrol;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("workrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnsluzhbaz = dc.getColumnIndex("sluzhbaz");
                            columnhelptrud = dc.getColumnIndex("helptrud");
                            columndiscriminat = dc.getColumnIndex("discriminat");
                            columninvalid = dc.getColumnIndex("invalid");
                            columndeti = dc.getColumnIndex("deti");
                            columncontrol = dc.getColumnIndex("control");

                            sluzhbazExist = dc.getFloat(columnsluzhbaz);
                            helptrudExist = dc.getFloat(columnhelptrud);
                            discriminatExist = dc.getFloat(columndiscriminat);
                            invalidExist = dc.getFloat(columninvalid);
                            detiExist = dc.getFloat(columndeti);
                            control1Exist = dc.getFloat(columncontrol);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = sluzhbazExist + helptrudExist + discriminatExist + invalidExist + detiExist + control1Exist;

                    float sumGame = sluzhbaz + helptrud + discriminat + invalid + deti + control1;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 39: razmerposob against the VVP ratio scaled by 974; a ratio of 1.25 gives
            // 1217, rounded to 1200.
            case 39:
                if (flag == false) {
                    int rozmer = (int) ((VVP * 974) / VVP_ukraine);
                    rozmer = (rozmer > 100) ? RoundInt(rozmer) : rozmer;

                    int rozmerExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("workrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            rozmerExist = dc.getInt(dc.getColumnIndex("razmerposob"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (rozmerExist < rozmer) {
                        flag = true;
                    }
                }
                break;
            // Case 40: fires when dlitelposob is below 90. An empty workrating table leaves 0, so
            // this case fires.
            case 40:
                if (flag == false) {
                    int dlitelnost = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("workrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            dlitelnost = dc.getInt(dc.getColumnIndex("dlitelposob"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (dlitelnost < 90) {
                        flag = true;
                    }
                }
                break;
            // Case 41: fires when prodolzhytelnost is above 40. An empty table leaves 0, so this
            // case does not fire.
            case 41:
                if (flag == false) {
                    int dlitelnost = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("workrating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            dlitelnost = dc.getInt(dc.getColumnIndex("prodolzhytelnost"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (dlitelnost > 40) {
                        flag = true;
                    }
                }
                break;
            // Case 42: eight band scores for securerating; with VVP 5000, terror's input 12500
            // scores 3 and podgkadrov's 9000 scores 2.5.
            case 42:
                float razvedka = returnCoff(VVP * 2.3f);
                float kontrrazvedka = returnCoff(VVP * 2.2f);
                float terror = returnCoff(VVP * 2.5f);
                float kryptografia = returnCoff(VVP * 1.9f);
                float podgkadrov = returnCoff(VVP * 1.8f);
                float voenrazvedka = returnCoff(VVP * 2f);
                float promshpion = returnCoff(VVP * 1.7f);
                float itrazv = returnCoff(VVP * 1.95f);

                if (flag == false) {
                    float razvedkaExist = 0;
                    float kontrrazvedkaExist = 0;
                    float terrorExist = 0;
                    float kryptografiaExist = 0;
                    float podgkadrovExist = 0;
                    float voenrazvedkaExist = 0;
                    float promshpionExist = 0;
                    float itrazvExist = 0;

                    int columnrazvedka, columnkontrrazvedka, columnterror, columnkryptografia,
                            columnpodgkadrov, columnvoenrazvedka, columnpromshpion, columnitrazv;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("securerating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnrazvedka = dc.getColumnIndex("razvedka");
                            columnkontrrazvedka = dc.getColumnIndex("kontrrazvedka");
                            columnterror = dc.getColumnIndex("terror");
                            columnkryptografia = dc.getColumnIndex("kryptografia");
                            columnpodgkadrov = dc.getColumnIndex("podgkadrov");
                            columnvoenrazvedka = dc.getColumnIndex("voenrazvedka");
                            columnpromshpion = dc.getColumnIndex("promshpion");
                            columnitrazv = dc.getColumnIndex("itrazv");

                            razvedkaExist = dc.getFloat(columnrazvedka);
                            kontrrazvedkaExist = dc.getFloat(columnkontrrazvedka);
                            terrorExist = dc.getFloat(columnterror);
                            kryptografiaExist = dc.getFloat(columnkryptografia);
                            podgkadrovExist = dc.getFloat(columnpodgkadrov);
                            voenrazvedkaExist = dc.getFloat(columnvoenrazvedka);
                            promshpionExist = dc.getFloat(columnpromshpion);
                            itrazvExist = dc.getFloat(columnitrazv);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = razvedkaExist + kontrrazvedkaExist + terrorExist + kryptografiaExist + podgkadrovExist + voenrazvedkaExist + promshpionExist + itrazvExist;

                    float sumGame = razvedka + kontrrazvedka + terror + kryptografia + podgkadrov + voenrazvedka + promshpion + itrazv;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 43: numberagent against the population ratio scaled by 27000; the example ratio
            // gives 6585, rounded to 6500.
            case 43:
                if (flag == false) {
                    int pcsGame = (int) ((Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 27000) / Float.parseFloat(MyApplication.m_Population[140]));
                    pcsGame = (pcsGame > 100) ? RoundInt(pcsGame) : pcsGame;

                    int pcsExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("securerating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            pcsExist = dc.getInt(dc.getColumnIndex("numberagent"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (pcsExist < pcsGame) {
                        flag = true;
                    }
                }
                break;
            // Case 44: salaryagent against the VVP ratio scaled by 4500; VVP 5000 against 4000
            // gives 5625, rounded to 5600.
            case 44:
                if (flag == false) {
                    int salaryGame = (int) ((VVP * 4500) / VVP_ukraine);
                    salaryGame = (salaryGame > 100) ? RoundInt(salaryGame) : salaryGame;

                    int salaryExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("securerating", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            salaryExist = dc.getInt(dc.getColumnIndex("salaryagent"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (salaryExist < salaryGame) {
                        flag = true;
                    }
                }
                break;
            // Case 45: six band scores for forreignaffairs. With VVP 5000 the inputs 9500, 9000,
            // 6500, 7500, 7000 and 8500 score 2.5, 2.5, 2, 2, 2 and 2.5, a target total of 13.5.
            case 45:
                float foreignpolicy = returnCoff(VVP * 1.9f);
                float dipvidnosyny = returnCoff(VVP * 1.8f);
                float worldpravo = returnCoff(VVP * 1.3f);
                float worlddii = returnCoff(VVP * 1.5f);
                float contact = returnCoff(VVP * 1.4f);
                float consul = returnCoff(VVP * 1.7f);

                if (flag == false) {
                    float foreignpolicyExist = 0;
                    float dipvidnosynyExist = 0;
                    float worldpravoExist = 0;
                    float worlddiiExist = 0;
                    float contactExist = 0;
                    float consulExist = 0;

                    int columnforeignpolicy, columndipvidnosyny, columnworldpravo, columnworlddii,
                            columncontact, columnconsul;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("forreignaffairs", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            columnforeignpolicy = dc.getColumnIndex("foreignpolicy");
                            columndipvidnosyny = dc.getColumnIndex("dipvidnosyny");
                            columnworldpravo = dc.getColumnIndex("worldpravo");
                            columnworlddii = dc.getColumnIndex("worlddii");
                            columncontact = dc.getColumnIndex("contact");
                            columnconsul = dc.getColumnIndex("consul");

                            foreignpolicyExist = dc.getFloat(columnforeignpolicy);
                            dipvidnosynyExist = dc.getFloat(columndipvidnosyny);
                            worldpravoExist = dc.getFloat(columnworldpravo);
                            worlddiiExist = dc.getFloat(columnworlddii);
                            contactExist = dc.getFloat(columncontact);
                            consulExist = dc.getFloat(columnconsul);
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    float sumExist = foreignpolicyExist + dipvidnosynyExist + worldpravoExist + worlddiiExist + contactExist + consulExist;

                    float sumGame = foreignpolicy + dipvidnosyny + worldpravo + worlddii + contact + consul;
                    if (Float.compare(sumExist, sumGame) < 0) {
                        flag = true;
                    }
                }
                break;
            // Case 46: forreignaffairs sotrudniky against the population ratio scaled by 3000; the
            // example ratio gives 731, rounded to 700.
            case 46:
                if (flag == false) {
                    int pcsGame = (int) ((Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]) * 3000) / Float.parseFloat(MyApplication.m_Population[140]));
                    pcsGame = (pcsGame > 100) ? RoundInt(pcsGame) : pcsGame;

                    int pcsExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("forreignaffairs", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            pcsExist = dc.getInt(dc.getColumnIndex("sotrudniky"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (pcsExist < pcsGame) {
                        flag = true;
                    }
                }
                break;
            // Case 47: forreignaffairs salary against the VVP ratio scaled by 3500; VVP 5000
            // against 4000 gives 4375, rounded to 4300.
            case 47:
                if (flag == false) {
                    int salaryGame = (int) ((VVP * 3500) / VVP_ukraine);
                    salaryGame = (salaryGame > 100) ? RoundInt(salaryGame) : salaryGame;

                    int salaryExist = 0;

                    db2 = m_DBHelper.getWritableDatabase();
                    dc = db2.query("forreignaffairs", null, null, null, null, null, null);

                    if (dc != null && dc.getCount() > 0) {
                        if (dc.moveToFirst()) {

                            // define data
                            salaryExist = dc.getInt(dc.getColumnIndex("salary"));
                        }
                    }

                    if (dc != null) {
                        dc.close();
                    }

                    if (salaryExist < salaryGame) {
                        flag = true;
                    }
                }
                break;
        }

        // Stays false for ids that match no case and for any case whose comparison did not hold.
        return flag;
    }

    /**
     * Returns one of 300 values from 0.00 to 2.99 in steps of 0.01, all equally likely; the result
     * depends on no field.
     */
    public float GetPopularity() {
        return (rand.nextInt(300) / 100.0f);
    }

    /**
     * Rolls whether an event happens and which one; the result goes only into id.
     */
    public void GetProbability() {
        int half = 10;
        // nextInt(300) < 10 holds with probability 10/300, one in 30. Only then is a second draw
        // made for an event number from 0 to 47, each equally likely, so any single number comes
        // up with probability 1/1440; otherwise id becomes -1.
        id = (rand.nextInt(300) < half) ? rand.nextInt(48) : -1;
    }

    /**
     * Builds text from five resource strings, a city and a crowd size. Case n places
     * manifestation(n+3) between the city and the crowd part, so case 0 uses manifestation3 and
     * case 47 uses manifestation50.
     */
    public void GetString() {
        // A city and a crowd size are drawn even when id matches no case, so each call advances
        // the shared Random by two draws.
        String city = m_City[rand.nextInt(m_City.length)];
        // Crowd size from 1000 to 334332 inclusive, shown with grouping, e.g. 45678 appears as
        // "45,678".
        int crowd = 1000 + rand.nextInt(333333);

        switch (id) {
            // Assembly order is manifestation, city, the case-specific string, manifestation1, the
            // crowd size, then manifestation2. Spaces and punctuation come only from the resource
            // strings, since none are added here.
            case 0 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation3) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 1 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation4) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 2 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation5) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 3 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation6) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 4 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation7) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 5 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation8) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 6 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation9) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 7 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation10) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 8 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation11) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 9 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation12) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 10 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation13) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 11 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation14) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 12 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation15) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 13 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation16) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 14 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation17) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 15 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation18) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 16 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation19) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 17 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation20) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 18 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation21) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 19 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation22) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 20 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation23) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 21 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation24) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 22 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation25) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            // Case 23 here and case 23 in GetEvent share the same id, so a true result there is
            // followed by this message when the calls run in order.
            case 23 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation26) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 24 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation27) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 25 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation28) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 26 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation29) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 27 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation30) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 28 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation31) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 29 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation32) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 30 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation33) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 31 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation34) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 32 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation35) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 33 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation36) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 34 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation37) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 35 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation38) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 36 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation39) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 37 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation40) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 38 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation41) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 39 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation42) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 40 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation43) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 41 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation44) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 42 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation45) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 43 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation46) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 44 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation47) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 45 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation48) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            case 46 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation49) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
            // Case 47 is the highest id GetProbability can produce. There is no default branch, so
            // -1 leaves text unchanged.
            case 47 -> text = m_Context.getResources().getString(R.string.manifestation) + city + m_Context.getResources().getString(R.string.manifestation50) + m_Context.getResources().getString(R.string.manifestation1) + dfPopulation.format(crowd) + m_Context.getResources().getString(R.string.manifestation2);
        }
    }

    /**
     * Shows text and a freshly drawn cost in a custom dialog built on m_Context. GetString has to
     * run first; otherwise the dialog shows the previous message, or an empty one.
     */
    @SuppressLint("ResourceType")
    public void ShowDialog() {
        final Dialog blankPolicy = new Dialog(m_Context);
        // Touches outside the dialog do not close it; the close image still does, and the back key
        // still cancels it through the default cancelable setting.
        blankPolicy.setCanceledOnTouchOutside(false);

        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView below.
        blankPolicy.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflated with a null root, so the root's own layout parameters have no parent to apply
        // to; the width is set by setMinimumWidth below.
        LinearLayout vi = (LinearLayout) View.inflate(m_Context, R.layout.dialogmanifestation, null);
        Rect displayRectangle = new Rect();
        // Reads the visible area of the activity's window, which leaves out system areas such as
        // the status bar.
        m_Activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        // 60% of the visible width, e.g. 1080 pixels gives 648.
        vi.setMinimumWidth((int) (displayRectangle.width() * 0.60f));

        TextView textGet = vi.findViewById(R.id.textView232);

        textGet.setText(text);

        // Drawn here rather than in GetString, so each showing gets its own cost even for the same
        // message. m_MONEY has to be set before it is formatted below.
        GetMinusMoney();

        TextView textMoney = vi.findViewById(R.id.textView234);

        // The close image only dismisses the dialog; it takes no other action.
        vi.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() { // Кнопка закрыть
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                blankPolicy.dismiss();
            }
        });

        // A leading minus sign marks the cost, e.g. m_MONEY 1234 appears as "-1,234".
        textMoney.setText("-" + dfPopulation.format(m_MONEY));

        // A transparent window background leaves the look of the dialog to the layout's own
        // background.
        blankPolicy.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        blankPolicy.setContentView(vi);

        // m_Context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here. The finishing check skips show() while the activity is closing.
        if (!((Activity) m_Context).isFinishing()) {
            blankPolicy.show();
        }
    }
}
