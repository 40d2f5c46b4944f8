/*
 * Computes a percentage, m_Procent, from stored ratings, staff, salary and building counts, and
 * uses it to draw a random occurrence check and a cost for a disaster event. The constructor reads
 * three tables once, plus membership flags from the organization table, so later changes to those
 * tables are not seen by this object. GetProcent must run before GetCost and GetProbability, or
 * they work from m_Procent = 0. The remaining methods return independent random values.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Random;

public class Disaster {

    /**
     * Seven ratings summed in GetProcent; they stay 0 when emergsitrating has no row.
     */
    private float m_Rating_spasatelnipodr = 0, m_Rating_inzhpodr = 0, m_Rating_chimpodr = 0, m_Rating_piropodr = 0, m_Rating_pozharpodr = 0, m_Rating_svyaz = 0, m_Rating_matobespech = 0;
    private int m_AmountSotrudnikov = 0, m_Salary = 0;
    private int m_AMOUNT_pozharninstr = 0, m_AMOUNT_pozharncar = 0, m_AMOUNT_pozharka = 0, m_AMOUNT_inspecciyamchs = 0, m_AMOUNT_shtabmchs = 0;

    /**
     * Public result of GetProcent; a higher value lowers both the cost multiplier and the chance
     * that GetProbability returns true.
     */
    public float m_Procent = 0;

    private final Context m_Context;
    private DBHelper m_DBHelper;
    private final String[] ArrayTitle;

    /**
     * Multiplier on the threshold in GetProbability: 1, 0.95, 0.9 or 0.85 depending on the two
     * membership flags.
     */
    private double m_GlobalProcent_InternationalOrg = 0;

    private StartData m_StartData = null;

    /**
     * Percent by which GetProbability scales up its random draw; a larger value makes a true
     * result less likely.
     */
    private int m_COMMANDER_PROCENT = 0;

    public Disaster (Context context) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);

        GetData();
        GetInfoForOrgInternational();

        ArrayTitle = m_Context.getResources().getStringArray(R.array.disaster);

        // Supplies the population that GetProcent divides by.
        m_StartData = new StartData(context);
    }

    private void GetData()
    {
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();

        Cursor cursor = sqLiteDatabase.query("emergsitrating",null,null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                m_Rating_spasatelnipodr = cursor.getFloat(cursor.getColumnIndex("spasatelnipodr"));
                m_Rating_inzhpodr = cursor.getFloat(cursor.getColumnIndex("inzhpodr"));
                m_Rating_chimpodr = cursor.getFloat(cursor.getColumnIndex("chimpodr"));
                m_Rating_piropodr = cursor.getFloat(cursor.getColumnIndex("piropodr"));
                m_Rating_pozharpodr = cursor.getFloat(cursor.getColumnIndex("pozharpodr"));
                m_Rating_svyaz = cursor.getFloat(cursor.getColumnIndex("svyaz"));
                m_Rating_matobespech = cursor.getFloat(cursor.getColumnIndex("matobespech"));
                m_AmountSotrudnikov = cursor.getInt(cursor.getColumnIndex("sotrudniky"));
                m_Salary = cursor.getInt(cursor.getColumnIndex("salary"));
            }
        }

        if (cursor!=null)
            cursor.close();

        Cursor cursorEmergBuilds = sqLiteDatabase.query("emergencbuild", null,null,null,null,null,null);
        if (cursorEmergBuilds!=null){
            if (cursorEmergBuilds.getCount()>0 && cursorEmergBuilds.moveToFirst()){
                m_AMOUNT_pozharninstr = cursorEmergBuilds.getInt(cursorEmergBuilds.getColumnIndex("amountpozharninstr"));
                m_AMOUNT_pozharncar = cursorEmergBuilds.getInt(cursorEmergBuilds.getColumnIndex("amountpozharncar"));
                m_AMOUNT_pozharka = cursorEmergBuilds.getInt(cursorEmergBuilds.getColumnIndex("amountpozharka"));
                m_AMOUNT_inspecciyamchs = cursorEmergBuilds.getInt(cursorEmergBuilds.getColumnIndex("amountinspecciyamchs"));
                m_AMOUNT_shtabmchs = cursorEmergBuilds.getInt(cursorEmergBuilds.getColumnIndex("amountshtabmchs"));
            }
        }

        if (cursorEmergBuilds!=null)
            cursorEmergBuilds.close();

        // Only the first row is read; without a row the percent stays 0.
        Cursor commander = sqLiteDatabase.query("currentemergcomm", null,null,null,null,null,null);
        if (commander!=null)
        {
            if (commander.moveToFirst())
            {
                m_COMMANDER_PROCENT = commander.getInt(commander.getColumnIndex("procent"));
            }
        }

        if (commander!=null)
            commander.close();
    }

    private void GetInfoForOrgInternational()
    {
        int IsEuroUnion= 0; // вступление в Евросоюз
        int IsSovetEurope = 0; // вступление в Совет Европы

        SQLiteDatabase sqLiteDatabase = m_DBHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("organization", null, null, null, null, null, null);
        if (cursor!=null && cursor.getCount()>0)
        {
            if (cursor.moveToFirst())
            {
                IsEuroUnion = cursor.getInt(cursor.getColumnIndex("europeunited"));
                IsSovetEurope = cursor.getInt(cursor.getColumnIndex("soveteurope"));
            }
        }

        if (cursor!=null)
            cursor.close();

        double procent = 0;

        if (IsEuroUnion==1)
        {
            procent+= 0.1;
        }

        if (IsSovetEurope==1)
        {
            procent+= 0.05;
        }

        // Example: with both flags set, 1 − (0.1 + 0.05) = 0.85, which lowers the threshold of 8
        // to 6.8.
        procent = 1 - procent;

        m_GlobalProcent_InternationalOrg = procent;
    }

    public int AmountPeople()
    {
        Random random = new Random();
        // Uniform in 1..10000, with no dependence on the loaded data.
        return random.nextInt(10000) +1;
    }

    public double GetCost(double p_Cost)
    {
        // Example: m_Procent 0 gives (int)(30 × 101 / 100) = 30, so the multiplier falls in
        // 15..44; m_Procent 100 gives 0.
        int maxcost = (int) (30 * (101 - m_Procent)/ 100);
        Random random = new Random();
        // Clamps zero or negative caps, which occur when m_Procent is 100 or more, to 1, since
        // nextInt needs a positive bound.
        maxcost = (maxcost <= 0) ? 1 : maxcost;
        float num = (random.nextInt(maxcost) + maxcost / 2f);

        // Only reached when maxcost is 1 and the draw is 0: 0 + 0.5 becomes 1.5, so the multiplier
        // never drops below 1.
        num = num < 1 ? 1.5f : num;

        return p_Cost * num;
    }

    public boolean GetProbability()
    {
        Random random = new Random();
        // Example: m_Procent 40 gives 2000 possible draws; m_Procent below 0.02 leaves a single
        // draw of 0, which always passes.
        int maxValue = (int) ((5000 * m_Procent)/100);
        maxValue = (maxValue < 1 ? 1 : maxValue);
        float procent = m_COMMANDER_PROCENT / 100f;
        int rand =  random.nextInt(maxValue);
        // Example: a commander percent of 20 turns a draw of 7 into (int)(8.4) = 8, which no
        // longer passes a threshold of 8.
        rand = (int) (rand * (1 + procent));
        // With m_Procent 40, no commander and no memberships, 8 of 2000 draws pass, a 0.4% chance.
        return rand < 8 * m_GlobalProcent_InternationalOrg;
    }

    public void GetProcent(BigDecimal p_Cost)
    {
        float max_rating_procent = 40;

        // Example: all seven ratings at 5 sum to 35, giving the full 40.
        float rating = max_rating_procent *(m_Rating_spasatelnipodr + m_Rating_inzhpodr + m_Rating_chimpodr +
                m_Rating_piropodr + m_Rating_pozharpodr + m_Rating_svyaz + m_Rating_matobespech )/ 35;

        BigDecimal maxValue = new BigDecimal (60000);
        BigDecimal myCost = maxValue.multiply(p_Cost);

        // The quotient keeps 16 significant digits, whatever the scale of the cost. A population of 0 makes
        // divide throw ArithmeticException.
        myCost = myCost.divide(new BigDecimal(m_StartData.GetPopulation()), MathContext.DECIMAL64);
        // Staff relative to 60000 × cost / population, capped at 15; more staff or a smaller cost
        // raises it.
        float ProcentAmount = 15f * m_AmountSotrudnikov / Float.parseFloat(myCost.toString());
        ProcentAmount = ProcentAmount > 15 ? 15 : ProcentAmount;

        // Example: a salary of 10000 gives exactly 15, the cap.
        float ProcentSalary = (15f * m_Salary) / 10000f;
        ProcentSalary = ProcentSalary > 15 ? 15 : ProcentSalary;

        // Each term uses integer division before the float conversion, so 1499 in the first count
        // adds nothing and 1500 adds 1.
        float procentAmount = m_AMOUNT_pozharninstr / 1500 + m_AMOUNT_pozharncar / 1000 + m_AMOUNT_pozharka / 500 +
                m_AMOUNT_inspecciyamchs / 300 + m_AMOUNT_shtabmchs / 200;

        procentAmount = procentAmount > 30 ? 30 : procentAmount;

        // At most 15 + 15 + 30 plus the rating term.
        m_Procent = procentAmount + ProcentSalary + ProcentAmount + rating;

        Log.e("Disaster", "procentAmount = "+procentAmount +" procentSalary = "+ ProcentSalary+
               " ProcentAmount = "+ ProcentAmount + " Rating = " + rating);
    }

    public float getPopularity()
    {
        Random random = new Random();
        int rand = random.nextInt(200);
        // Gives 0.00 to 1.99 in steps of 0.01.
        float pop = (rand / 100f);

        return pop;
    }

    public String getTitle()
    {
        Random random = new Random();
        // An empty disaster array makes nextInt(0) throw IllegalArgumentException.
        int rand = random.nextInt(ArrayTitle.length);
        return ArrayTitle[rand];
    }
}
