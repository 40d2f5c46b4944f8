/*
 * Converts spending settings stored in single-row SQLite tables into seventeen cost totals, and
 * then turns those totals into one popularity score. UpdatePopulation queries each table through
 * the shared DBHelper and reads the first row into locals, which stay zero when a table is empty.
 * It weights each setting by a fixed price and adds staff salaries, commission costs and payouts
 * derived from m_POPULATION, storing each total in an m_Cost_* field. GivePopularity reads only
 * those fields and scores each against its own reference budget, clamped to [-300, 300], before
 * summing. The fields start at zero, so UpdatePopulation must run first for the score to reflect
 * stored data.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.content.Context;
import android.database.Cursor;

import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;

/**
 * Holds one population value and the latest cost totals; every total is reassigned with "=" at the
 * start of its section, so calling UpdatePopulation again replaces the totals rather than adding
 * to them.
 */
public class PopulationRegulation {
    /**
     * Fixed for the life of the instance and used as the dividend in five BigDecimal divisions
     * (births, workers, pensioners, unemployed, employed); a different population needs a new
     * instance.
     */
    private final BigDecimal m_POPULATION;
    /**
     * Every query in UpdatePopulation goes through this helper, obtained once in the constructor.
     */
    private DBHelper m_DBHelper;
    /**
     * Needed both to obtain the DBHelper and to build the StartData whose GetId selects the
     * age-array entries in the social-policy section.
     */
    private final Context m_Context;

//    затраты на полицию

    private float m_Cost_Police;
    /**
     * Like m_Cost_Police, each total below is written only by its own section of UpdatePopulation
     * and read only by GivePopularity, which divides it by a per-area reference budget.
     */
    private float m_Cost_Energy;
    private float m_Cost_Ecology;
    private float m_Cost_GSCHS;
    private float m_Cost_Infrastructure;
    private float m_Cost_ZHKCH;
    private float m_Cost_Culture;
    /**
     * Unlike most totals, this one also grows with m_POPULATION through birth, wage, pension and
     * retirement-age payouts.
     */
    private float m_Cost_SocPol;
    private float m_Cost_Sport;
    private float m_Cost_Science;
    /**
     * Includes the current army commission cost read from currentarmycomm, added as a whole
     * number.
     */
    private float m_Cost_Army;
    private float m_Cost_Education;
    private float m_Cost_Health;
    private float m_Cost_Justice;
    /**
     * Mixes weighted settings with unemployment-benefit and working-time terms that scale with
     * m_POPULATION.
     */
    private float m_Cost_Work;
    private float m_Cost_SecurityService;
    /**
     * Besides weighted settings and salaries, each embassy flag equal to 1 in
     * forreignaffairssecond adds 500.
     */
    private float m_Cost_MID;

    /**
     * Only stores its arguments and touches no database; a null population goes unnoticed until
     * UpdatePopulation calls divide on it and gets a NullPointerException.
     */
    public PopulationRegulation(Context context, BigDecimal m_POPULATION) {
        m_Context = context; m_DBHelper = DBHelper.getInstance(m_Context);
        this.m_POPULATION = m_POPULATION;
    }

//    Рейтинг
    public float GivePopularity()
    {
//        Вычисляем популярность: каждая статья ограничена диапазоном [-300, 300]
        float popularity = 0;
        // Koff * Middle = 235 is the fixed amount subtracted from every area, so an area with zero
        // spending scores -235.
        float Koff = 5;
        // 3 * Middle = 141 is the numerator of every per-area factor below, making each factor 141
        // divided by half of that area's budget.
        float Middle = 47;
        float item;
        // Worked example for police: a cost of 0 gives -235, a cost of 28,151 gives 141 - 235 =
        // -94, the score crosses zero near 46,918 (28,151 * 235 / 141), and it reaches the 300 cap
        // at about 106,814 (28,151 * 535 / 141).
        float Popularity = 3 * Middle / ((28151f /2)); // 56302 / 2 = 28151

        item = (m_Cost_Police * (Popularity) - Koff * Middle);
        // With a non-negative cost the item never drops below -235, so the lower clamp only acts
        // on negative costs; the upper clamp caps how much one area can add.
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        // The running sum of seventeen clamped items ranges from -5,100 to 5,100; with all costs
        // non-negative the floor is 17 * -235 = -3,995, which is also the result before
        // UpdatePopulation has run.
        popularity += item;

        // Energy has a smaller reference budget, so each unit weighs more: a cost of 20,000 gives
        // 20,000 * 141 / 7,821.5, about 360.6, minus 235, which is about 125.6.
        Popularity = 3 * Middle / ((7821.5f /2)); // 15643 / 2 = 7821,5
        item = (m_Cost_Energy * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        // Same rule for ecology: a cost of 14,452 (half its budget) yields 141 - 235 = -94, just
        // as every area does at half its budget.
        Popularity = 3 * Middle / ((14452f /2)); // 28904 / 2 = 14452
        item = (m_Cost_Ecology * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((15632.5f /2)); // 31265 / 2 = 15632,5
        item = (m_Cost_GSCHS * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((9912.5f /2)); // 19825 / 2 = 9912,5
        item = (m_Cost_Infrastructure * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((10390f /2)); // 20780 / 2 = 10390
        item = (m_Cost_ZHKCH * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((12280f /2)); // 24560 / 2 = 12280
        item = (m_Cost_Culture * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        // The social-policy budget has a fractional value, so the factor is about 0.0058 per unit,
        // and a cost near 40,454 brings this item to zero.
        Popularity = 3 * Middle / ((24272.352f/2)); // 48544.704 / 2 = 24272,352
        item = (m_Cost_SocPol * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        // Sport reaches the cap only at about 105,933 (27,917.5 * 535 / 141), slightly below the
        // police threshold.
        Popularity = 3 * Middle / ((27917.5f /2)); // 55835 / 2 = 27917,5
        item = (m_Cost_Sport * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((22612.5f /2)); // 45225 / 2 = 22612,5
        item = (m_Cost_Science * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((27756f /2)); // 55512 / 2 = 27756
        item = (m_Cost_Army * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((14560f /2)); // 29120 / 2 = 14560
        item = (m_Cost_Education * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((18640f /2)); // 37280 / 2 = 18640
        item = (m_Cost_Health * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((11050f /2)); // 22100 / 2 = 11050
        item = (m_Cost_Justice * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        // Work has by far the largest reference budget, so its item reaches zero only near 120,250
        // and hits the 300 cap only at about 273,763.
        Popularity = 3 * Middle / ((72150.34f/2)); // 144300.68 / 2 = 72150,34
        item = (m_Cost_Work * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((13112.5f /2)); // 26225 / 2 = 13112,5
        item = (m_Cost_SecurityService * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        Popularity = 3 * Middle / ((19590f /2)); // 39180 / 2 = 19590
        item = (m_Cost_MID * (Popularity) - Koff * Middle);
        if (item > 300)
            item = 300;
        else if(item < - 300)
            item = -300;
        popularity += item;

        // Depends only on the seventeen fields and reads no database, so it can be called
        // repeatedly without cost and returns the same value until UpdatePopulation changes the
        // fields.
        return popularity;
    }

    /**
     * Recomputes all seventeen totals in a fixed order of sections, each of which opens, reads and
     * closes its own cursors before assigning its field. Every query selects the whole table with
     * no filter or ordering, so only the first row returned is used; an empty table leaves that
     * section's inputs at zero.
     */
    public void UpdatePopulation()
    {
//        ПОЛИЦИЯ
        float crime = 0;
        float patrol = 0;
        float pretrial = 0;
        float security = 0;
        float special = 0;
        float specialpurpose = 0;
        float president = 0;
        float proprietary = 0;
        // Without an ORDER BY, SQLite does not guarantee which row comes first, so the police
        // table is expected to hold a single row.
        Cursor cursor_police = m_DBHelper.getWritableDatabase().query("police", null
                , null, null, null, null, null);
        // Both getCount and moveToFirst are checked; on an empty table the block is skipped and
        // every police setting stays 0.
        if(cursor_police != null && cursor_police.getCount() > 0)
        {if(cursor_police.moveToFirst())
        {
            crime = cursor_police.getFloat(cursor_police.getColumnIndex("crime"));
            patrol = cursor_police.getFloat(cursor_police.getColumnIndex("patrol"));
            pretrial = cursor_police.getFloat(cursor_police.getColumnIndex("pretrial"));
            security = cursor_police.getFloat(cursor_police.getColumnIndex("security"));
            special = cursor_police.getFloat(cursor_police.getColumnIndex("special"));
            specialpurpose = cursor_police.getFloat(cursor_police.getColumnIndex("specialpurpose"));
            president = cursor_police.getFloat(cursor_police.getColumnIndex("president"));
            proprietary = cursor_police.getFloat(cursor_police.getColumnIndex("proprietary"));
        }
        }
        // The cursor is closed whether or not a row was read, before the next query opens another
        // one.
        if(cursor_police != null) { cursor_police.close();}

        // The guard commission cost is read as an int and later added unweighted to the police
        // total.
        Cursor cursor_currentguardcomm = m_DBHelper.getWritableDatabase().query("currentguardcomm", null
                , null, null, null, null, null);
        int guard_cost = 0;
        // Here only moveToFirst is tested, which already returns false for an empty cursor, so an
        // empty table leaves guard_cost at 0.
        if(cursor_currentguardcomm != null && cursor_currentguardcomm.moveToFirst())
        {
            guard_cost = cursor_currentguardcomm.getInt(cursor_currentguardcomm.getColumnIndex("cost"));
        }
        if(cursor_currentguardcomm != null)
            cursor_currentguardcomm.close();

        // The police commission cost, like guard_cost, is added as a whole amount with no weight.
        Cursor cursor_currentpolicecomm = m_DBHelper.getWritableDatabase().query("currentpolicecomm", null
                , null, null, null, null, null);
        int police_cost = 0;
        if(cursor_currentpolicecomm != null && cursor_currentpolicecomm.moveToFirst())
        {
            police_cost = cursor_currentpolicecomm.getInt(cursor_currentpolicecomm.getColumnIndex("cost"));
        }
        if(cursor_currentpolicecomm != null)
            cursor_currentpolicecomm.close();

        // Supplies head counts and salaries for the two salary terms; these are int columns, so
        // the salary terms below use integer arithmetic.
        Cursor cursor_policeoffice = m_DBHelper.getWritableDatabase().query("policeoffice", null
                , null, null, null, null, null);
        int numberpolice = 0;
        int numberguard = 0;
        int salarypolice = 0;
        int salaryguard = 0;
        if(cursor_policeoffice != null && cursor_policeoffice.moveToFirst())
        {
            numberpolice = cursor_policeoffice.getInt(cursor_policeoffice.getColumnIndex("numberpolice"));
            numberguard = cursor_policeoffice.getInt(cursor_policeoffice.getColumnIndex("numberguard"));
            salarypolice = cursor_policeoffice.getInt(cursor_policeoffice.getColumnIndex("salarypolice"));
            salaryguard = cursor_policeoffice.getInt(cursor_policeoffice.getColumnIndex("salaryguard"));
        }
        if(cursor_policeoffice != null)
            cursor_policeoffice.close();

//        Вычисляем затраты
        m_Cost_Police = pretrial * 360.0F +
                patrol * 600.0F +
                security * 480.0F +
                special * 570.0F +
                specialpurpose * 870.0F +
                president * 900.0F +
                proprietary * 945.0F +
                crime * 840.0F;
        // Commission costs are added after the weighted sum of the eight police settings.
        m_Cost_Police += guard_cost; //стоимость охраны
        m_Cost_Police += police_cost; //стоимость полиции
        // All-int arithmetic truncating at each step: salary 8,000 and 3,000 staff give 8,000 / 80
        // = 100, then 100 * 3,000 / 600 = 500; a salary of 8,079 gives the same 500, and any
        // salary under 80 contributes 0.
        m_Cost_Police += ((salarypolice / 80) * numberpolice / 600); // стоимость зарплаты полиции
        // The guard salary term follows the same integer rule as the police one.
        m_Cost_Police += ((salaryguard / 80) * numberguard / 600); // стоимость зарплаты охраны


//        ЭНЕРГИЯ

        float aes = 0;
        float ges = 0;
        float tes = 0;
        float ses = 0;
        float ves = 0;
        float securityproizvodstvo = 0;
        float securityobjest = 0;
        int energy_staff = 0;
        int energy_salary = 0;
        // The energy settings are read from the first row of energyrating, along with the staff
        // count in column sotrudniky and the salary.
        Cursor cursor_energyrating = m_DBHelper.getWritableDatabase().query("energyrating"
                , null
                , null
                , null
                , null
                , null
                , null);

        if(cursor_energyrating != null && cursor_energyrating.getCount() > 0)
        {
            if(cursor_energyrating.moveToFirst())
            {
                // The energy settings are floats; staff and salary below are ints, which keeps the
                // salary term in integer arithmetic.
                aes = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("aes"));
                ges = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("ges"));
                tes = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("tes"));
                ses = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("ses"));
                ves = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("ves"));
                securityproizvodstvo = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("securityproizvodstvo"));
                securityobjest = cursor_energyrating.getFloat(cursor_energyrating.getColumnIndex("securityobjest"));
                energy_staff = cursor_energyrating.getInt(cursor_energyrating.getColumnIndex("sotrudniky"));
                energy_salary = cursor_energyrating.getInt(cursor_energyrating.getColumnIndex("salary"));
            }
        }
        if(cursor_energyrating != null)
            cursor_energyrating.close();

        // Weighted sum of seven energy settings: for example aes = 10 alone contributes 4,950.
        m_Cost_Energy = 495.0F * aes + 425.0F * ges + 410.0F * tes + 300.0F * ses + 325.0F * ves
                + 385.0F * securityproizvodstvo + 375.0F * securityobjest;
        // Same truncating salary formula as police: salary 4,000 and 1,200 staff give 50 * 1,200 /
        // 600 = 100.
        m_Cost_Energy += ((energy_salary / 80) * energy_staff / 600);

//        ЭКОЛОГИЯ

        float vidchody = 0;
        float licenziya = 0;
        float zabrudnenyaair = 0;
        float roslyny = 0;
        float tvaryny = 0;
        float zapovidnyky = 0;
        float vidtvorenyavody = 0;
        float rozvytokvody = 0;
        float nadry = 0;
        int ecology_staff = 0;
        int ecology_salary = 0;
        // Ecology has nine weighted settings plus a staff-and-salary pair read from the same row.
        Cursor cursor_ecologyrating = m_DBHelper.getWritableDatabase().query("ecologyrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_ecologyrating != null && cursor_ecologyrating.getCount() > 0)
        {
            if(cursor_ecologyrating.moveToFirst())
            {
                vidchody = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("vidchody"));
                licenziya = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("licenziya"));
                zabrudnenyaair = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("zabrudnenyaair"));
                roslyny = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("roslyny"));
                tvaryny = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("tvaryny"));
                zapovidnyky = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("zapovidnyky"));
                vidtvorenyavody = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("vidtvorenyavody"));
                rozvytokvody = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("rozvytokvody"));
                nadry = cursor_ecologyrating.getFloat(cursor_ecologyrating.getColumnIndex("nadry"));
                ecology_staff = cursor_ecologyrating.getInt(cursor_ecologyrating.getColumnIndex("sotrudniky"));
                ecology_salary = cursor_ecologyrating.getInt(cursor_ecologyrating.getColumnIndex("salary"));
            }
        }
        if(cursor_ecologyrating != null)
            cursor_ecologyrating.close();

        // With every ecology setting at 1, this sum is 5,685, to which the salary term is then
        // added.
        m_Cost_Ecology = 575.0F * vidchody + 500.0F * licenziya + 700.0F * zabrudnenyaair + 480.0F * roslyny
                + 750.0F * tvaryny + 630.0F * zapovidnyky + 800.0F * vidtvorenyavody + 500.0F * rozvytokvody
                + 750.0F * nadry;
        // The integer salary term follows the same pattern as police and energy.
        m_Cost_Ecology += ((ecology_salary / 80) * ecology_staff / 600);

//        ГСЧС

        float spasatelnipodr = 0;
        float inzhpodr = 0;
        float chimpodr = 0;
        float piropodr = 0;
        float pozharpodr = 0;
        float emerg_svyaz = 0;
        float matobespech = 0;
        int emerg_staff = 0;
        int emerg_salary = 0;
        int emerg_cost = 0;
        // The emergency section reads settings from emergsitrating and then a separate commission
        // cost from currentemergcomm.
        Cursor cursor_emergsitrating = m_DBHelper.getWritableDatabase().query("emergsitrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_emergsitrating != null && cursor_emergsitrating.getCount() > 0)
        {
            if(cursor_emergsitrating.moveToFirst())
            {
                spasatelnipodr = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("spasatelnipodr"));
                inzhpodr = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("inzhpodr"));
                chimpodr = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("chimpodr"));
                piropodr = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("piropodr"));
                pozharpodr = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("pozharpodr"));
                // The column svyaz also exists in infrrating, so each section keeps its own local
                // (emerg_svyaz, infr_svyaz) to avoid mixing them.
                emerg_svyaz = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("svyaz"));
                matobespech = cursor_emergsitrating.getFloat(cursor_emergsitrating.getColumnIndex("matobespech"));
                emerg_staff = cursor_emergsitrating.getInt(cursor_emergsitrating.getColumnIndex("sotrudniky"));
                emerg_salary = cursor_emergsitrating.getInt(cursor_emergsitrating.getColumnIndex("salary"));
            }
        }
        if(cursor_emergsitrating != null)
            cursor_emergsitrating.close();

        // A missing commission row leaves emerg_cost at its initial 0.
        Cursor cursor_currentemergcomm = m_DBHelper.getWritableDatabase().query("currentemergcomm", null
                , null, null, null, null, null);
        if(cursor_currentemergcomm != null && cursor_currentemergcomm.moveToFirst())
        {
            emerg_cost = cursor_currentemergcomm.getInt(cursor_currentemergcomm.getColumnIndex("cost"));
        }
        if(cursor_currentemergcomm != null)
            cursor_currentemergcomm.close();

        // Weighted sum of seven emergency settings, before the salary and commission terms are
        // added.
        m_Cost_GSCHS = 950.0F * inzhpodr + 485.0F * chimpodr + 495.0F * piropodr + 900.0F * pozharpodr
                + 625.0F * emerg_svyaz + 950.0F * matobespech + 900.0F * spasatelnipodr;
        m_Cost_GSCHS += ((emerg_salary / 80) * emerg_staff / 600);
        // The commission cost is added last, unweighted, as in the police section.
        m_Cost_GSCHS += emerg_cost;

//        ИНФРАСТРУКТУРА

        float auto = 0;
        float zdputi = 0;
        float velo = 0;
        float lep = 0;
        float infr_voda = 0;
        float infr_svyaz = 0;
        float parky = 0;
        // Infrastructure has no staff or salary columns, so its total is only the weighted sum.
        Cursor cursor_infrrating = m_DBHelper.getWritableDatabase().query("infrrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_infrrating != null && cursor_infrrating.getCount() > 0)
        {
            if(cursor_infrrating.moveToFirst())
            {
                auto = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("auto"));
                zdputi = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("zdputi"));
                velo = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("velo"));
                lep = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("lep"));
                // The column voda also appears in housingrating; the separate locals infr_voda and
                // housing_voda keep the two apart.
                infr_voda = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("voda"));
                infr_svyaz = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("svyaz"));
                parky = cursor_infrrating.getFloat(cursor_infrrating.getColumnIndex("parky"));
            }
        }
        if(cursor_infrrating != null)
            cursor_infrrating.close();

        // With all seven infrastructure settings at 1, the total is 4,025.
        m_Cost_Infrastructure = 550.0F * auto + 900.0F * zdputi + 450.0F * velo + 825.0F * lep
                + 500.0F * infr_voda + 550.0F * infr_svyaz + 250.0F * parky;

//        ЖКХ

        float energo = 0;
        float housing_voda = 0;
        float lift = 0;
        float musor = 0;
        float uborka = 0;
        float prydvorova = 0;
        // Housing is likewise a pure weighted sum of six settings.
        Cursor cursor_housingrating = m_DBHelper.getWritableDatabase().query("housingrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_housingrating != null && cursor_housingrating.getCount() > 0)
        {
            if(cursor_housingrating.moveToFirst())
            {
                energo = cursor_housingrating.getFloat(cursor_housingrating.getColumnIndex("energo"));
                housing_voda = cursor_housingrating.getFloat(cursor_housingrating.getColumnIndex("voda"));
                lift = cursor_housingrating.getFloat(cursor_housingrating.getColumnIndex("lift"));
                musor = cursor_housingrating.getFloat(cursor_housingrating.getColumnIndex("musor"));
                uborka = cursor_housingrating.getFloat(cursor_housingrating.getColumnIndex("uborka"));
                prydvorova = cursor_housingrating.getFloat(cursor_housingrating.getColumnIndex("prydvorova"));
            }
        }
        if(cursor_housingrating != null)
            cursor_housingrating.close();

        // With all housing settings at 1, the total is 4,040.
        m_Cost_ZHKCH = 790.0F * energo + 600.0F * housing_voda + 360.0F * lift + 480.0F * musor
                + 920.0F * uborka + 890.0F * prydvorova;

//        КУЛЬТУРА

        float theatre = 0;
        float cinema = 0;
        float tvorsouz = 0;
        float library = 0;
        float museum = 0;
        float smi = 0;
        float izdaniye = 0;
        // Culture reads seven settings and has no salary term.
        Cursor cursor_culturerating = m_DBHelper.getWritableDatabase().query("culturerating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_culturerating != null && cursor_culturerating.getCount() > 0)
        {
            if(cursor_culturerating.moveToFirst())
            {
                theatre = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("theatre"));
                cinema = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("cinema"));
                tvorsouz = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("tvorsouz"));
                library = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("library"));
                museum = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("museum"));
                smi = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("smi"));
                izdaniye = cursor_culturerating.getFloat(cursor_culturerating.getColumnIndex("izdaniye"));
            }
        }
        if(cursor_culturerating != null)
            cursor_culturerating.close();

        // With all culture settings at 1, the total is 4,630.
        m_Cost_Culture = 820.0F * theatre + 600.0F * cinema + 360.0F * tvorsouz + 490.0F * library
                + 570.0F * museum + 890.0F * smi + 900.0F * izdaniye;

//        СОЦПОЛИТИКА

        int firstbaby = 0;
        int secondbaby = 0;
        int thirdbaby = 0;
        int mrot = 0;
        int minpensiya = 0;
        int ageman = 0;
        int agewoman = 0;
        // The family table supplies int amounts for child payments, minimum wage, minimum pension
        // and the two retirement ages.
        Cursor cursor_family = m_DBHelper.getWritableDatabase().query("family", null
                , null, null, null, null, null);
        if(cursor_family != null && cursor_family.moveToFirst())
        {
            firstbaby = cursor_family.getInt(cursor_family.getColumnIndex("firstbaby"));
            secondbaby = cursor_family.getInt(cursor_family.getColumnIndex("secondbaby"));
            thirdbaby = cursor_family.getInt(cursor_family.getColumnIndex("thirdbaby"));
            mrot = cursor_family.getInt(cursor_family.getColumnIndex("mrot"));
            minpensiya = cursor_family.getInt(cursor_family.getColumnIndex("minpensiya"));
            ageman = cursor_family.getInt(cursor_family.getColumnIndex("ageman"));
            agewoman = cursor_family.getInt(cursor_family.getColumnIndex("agewoman"));
        }
        if(cursor_family != null)
            cursor_family.close();

        // Births are m_POPULATION / 242, rounded half-up to the population's own scale, then
        // passed through float to int; for 1,000,000 that gives 4,132. Float keeps about seven
        // significant digits, so very large populations lose their lowest digits here.
        int births = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("242"), BigDecimal.ROUND_HALF_UP).toString());
        // Dividing by 10 first drops the remainder: 4,132 births give 413 * 6 = 2,478 first
        // births, 1,239 second and 413 third, a total of 4,130.
        int first_births = births / 10 * 6;
        int second_births = births / 10 * 3;
        int third_births = births / 10;
        // For a population of 10,000,000 this division gives about 3,023,256 workers.
        int workers = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("3.3076923076923076923076923076923"), BigDecimal.ROUND_HALF_UP)
                .toString());
        // For a population of 10,000,000 this gives about 3,139,535 pensioners.
        int pensioners = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("3.1851851851851851851851851851852"), BigDecimal.ROUND_HALF_UP)
                .toString());
        // Int arithmetic, stored into the float field and resetting it: a payment of 12,000 with
        // 2,478 first births gives 150 * 2,478 / 6,000 = 61, not 61.95.
        m_Cost_SocPol = firstbaby / 80 * first_births / 6000;
        m_Cost_SocPol += (firstbaby == firstbaby ? secondbaby / 80 * second_births / 6000 : 0);
        // Third-child payments use the same truncating formula with the third_births count.
        m_Cost_SocPol += thirdbaby / 80 * third_births / 6000;
        // The product (mrot / 80) * workers is taken in long. Example: mrot 8,000 gives 100 *
        // 3,023,256 / 50,000 = 6,046.
        m_Cost_SocPol += (long) (mrot / 80) * workers / 50000;
        // The cast makes the product long, so it does not wrap: a minimum pension of 6,000 with
        // 3,139,535 pensioners gives 75 * 3,139,535 / 50,000 = 4,709.
        m_Cost_SocPol += (long) (minpensiya / 80) * pensioners / 50000;
        // A new StartData is built on each call, only to obtain the index used for
        // MyApplication.m_AgeMan and m_AgeWoman.
        StartData data = new StartData(m_Context);
        // Float arithmetic on 40% of pensioners. A zero array entry gives Infinity (or NaN when
        // the numerator is also 0) rather than an exception; GivePopularity clamps Infinity to
        // 300, but NaN fails both comparisons and turns the whole sum into NaN.
        m_Cost_SocPol += ageman * (pensioners * 0.4F) / MyApplication.m_AgeMan[data.GetId()] / 1E07F;
        // This term uses the remaining 60% of pensioners and the matching m_AgeWoman entry, with
        // the same division by 1E07.
        m_Cost_SocPol += agewoman * (pensioners * 0.6F) / MyApplication.m_AgeWoman[data.GetId()] / 1E07F;

//        СПОРТ

        float football = 0;
        float tenis = 0;
        float hockey = 0;
        float basketball = 0;
        float biatlon = 0;
        float karate = 0;
        float legkaatletyka = 0;
        float chess = 0;
        float ganball = 0;
        float voleyball = 0;
        float box = 0;
        float swimming = 0;
        float automoto = 0;
        float bilyard = 0;
        float velosport = 0;
        float golf = 0;
        float cybersport = 0;
        float nasttenis = 0;
        float parussport = 0;
        float regby = 0;
        // The sport table has twenty float settings and no staff or salary columns.
        Cursor cursor_sportrating = m_DBHelper.getWritableDatabase().query("sportrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_sportrating != null && cursor_sportrating.getCount() > 0)
        {
            if(cursor_sportrating.moveToFirst())
            {
                football = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("football"));
                tenis = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("tenis"));
                hockey = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("hockey"));
                basketball = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("basketball"));
                biatlon = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("biatlon"));
                karate = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("karate"));
                legkaatletyka = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("legkaatletyka"));
                chess = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("chess"));
                ganball = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("ganball"));
                voleyball = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("voleyball"));
                box = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("box"));
                swimming = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("swimming"));
                automoto = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("automoto"));
                bilyard = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("bilyard"));
                velosport = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("velosport"));
                golf = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("golf"));
                cybersport = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("cybersport"));
                nasttenis = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("nasttenis"));
                parussport = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("parussport"));
                regby = cursor_sportrating.getFloat(cursor_sportrating.getColumnIndex("regby"));
            }
        }
        if(cursor_sportrating != null)
            cursor_sportrating.close();

        // Weights range from 250 (chess) to 990 (parussport); with every sport setting at 1, the
        // total is 12,280.
        m_Cost_Sport = 535.0F * football + 750.0F * tenis + 850.0F * hockey + 850.0F * basketball
                + 750.0F * biatlon + 500.0F * karate + 400.0F * legkaatletyka + 250.0F * chess
                + 675.0F * ganball + 400.0F * voleyball + 675.0F * box + 425.0F * swimming
                + 900.0F * automoto + 490.0F * bilyard + 450.0F * velosport + 525.0F * golf
                + 380.0F * cybersport + 490.0F * nasttenis + 990.0F * parussport + 900.0F * regby;

//        НАУКА

        float toplivo = 0;
        float chernametall = 0;
        float tctvetnametall = 0;
        float electro = 0;
        float chimichna = 0;
        float machynostroi = 0;
        float legka = 0;
        float farfor = 0;
        float food = 0;
        float les = 0;
        float voennyi = 0;
        float medicine = 0;
        // Science reads twelve settings; columns are fetched by name, so the read order below need
        // not match the declaration order.
        Cursor cursor_sciencerating = m_DBHelper.getWritableDatabase().query("sciencerating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_sciencerating != null && cursor_sciencerating.getCount() > 0)
        {
            if(cursor_sciencerating.moveToFirst())
            {
                toplivo = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("toplivo"));
                electro = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("electro"));
                chernametall = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("chernametall"));
                tctvetnametall = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("tctvetnametall"));
                chimichna = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("chimichna"));
                machynostroi = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("machynostroi"));
                les = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("les"));
                farfor = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("farfor"));
                food = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("food"));
                legka = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("legka"));
                voennyi = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("voennyi"));
                medicine = cursor_sciencerating.getFloat(cursor_sciencerating.getColumnIndex("medicine"));
            }
        }
        if(cursor_sciencerating != null)
            cursor_sciencerating.close();

        // Two settings carry the highest weight of 1,200 (chernametall and les); with every
        // science setting at 1, the total is 9,285.
        m_Cost_Science = 840.0F * toplivo + 480.0F * electro + 1200.0F * chernametall + 360.0F * tctvetnametall
                + 570.0F * chimichna + 870.0F * machynostroi + 1200.0F * les + 945.0F * farfor
                + 840.0F * food + 900.0F * legka + 360.0F * voennyi + 480.0F * medicine;

//        АРМИЯ

        float suchoputni = 0;
        float avia = 0;
        float pvo = 0;
        float sso = 0;
        float vms = 0;
        float capelanstvo = 0;
        float pravoporyadok = 0;
        float socpsych = 0;
        float army_vnz = 0;
        int numberarmy = 0;
        int salaryarmy = 0;
        int army_cost = 0;
        // Army settings, head count and salary all come from one armyrating row; the commission
        // cost comes from a second table.
        Cursor cursor_armyrating = m_DBHelper.getWritableDatabase().query("armyrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_armyrating != null && cursor_armyrating.getCount() > 0)
        {
            if(cursor_armyrating.moveToFirst())
            {
                suchoputni = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("suchoputni"));
                avia = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("avia"));
                pvo = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("pvo"));
                sso = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("sso"));
                vms = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("vms"));
                capelanstvo = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("capelanstvo"));
                pravoporyadok = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("pravoporyadok"));
                socpsych = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("socpsych"));
                // This row's vnz column goes into army_vnz, kept apart from the education
                // section's own vnz local.
                army_vnz = cursor_armyrating.getFloat(cursor_armyrating.getColumnIndex("vnz"));
                numberarmy = cursor_armyrating.getInt(cursor_armyrating.getColumnIndex("numberarmy"));
                salaryarmy = cursor_armyrating.getInt(cursor_armyrating.getColumnIndex("salaryarmy"));
            }
        }
        if(cursor_armyrating != null)
            cursor_armyrating.close();

        // A missing commission row leaves army_cost at 0.
        Cursor cursor_currentarmycomm = m_DBHelper.getWritableDatabase().query("currentarmycomm", null
                , null, null, null, null, null);
        if(cursor_currentarmycomm != null && cursor_currentarmycomm.moveToFirst())
        {
            army_cost = cursor_currentarmycomm.getInt(cursor_currentarmycomm.getColumnIndex("cost"));
        }
        if(cursor_currentarmycomm != null)
            cursor_currentarmycomm.close();

        // With all nine army settings at 1, the weighted sum is 5,310, before the salary and
        // commission terms are added.
        m_Cost_Army = 650.0F * suchoputni + 635.0F * avia + 665.0F * pvo + 450.0F * sso + 685.0F * vms
                + 345.0F * capelanstvo + 515.0F * pravoporyadok + 450.0F * socpsych + 900.0F * army_vnz;
        // Salary 20,000 and 6,000 soldiers give 250 * 6,000 / 600 = 2,500 in integer arithmetic.
        m_Cost_Army += ((salaryarmy / 80) * numberarmy / 600);
        // The commission cost is added unweighted, as in the police and emergency sections.
        m_Cost_Army += army_cost;

//        ОБРАЗОВАНИЕ

        float vnz = 0;
        float seredne = 0;
        float zagalne = 0;
        float doshkolne = 0;
        float stypendii = 0;
        float books = 0;
        float vneshkolnoe = 0;
        // Education reads seven settings and has no salary term.
        Cursor cursor_educationrating = m_DBHelper.getWritableDatabase().query("educationrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_educationrating != null && cursor_educationrating.getCount() > 0)
        {
            if(cursor_educationrating.moveToFirst())
            {
                vnz = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("vnz"));
                seredne = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("seredne"));
                zagalne = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("zagalne"));
                doshkolne = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("doshkolne"));
                stypendii = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("stypendii"));
                books = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("books"));
                vneshkolnoe = cursor_educationrating.getFloat(cursor_educationrating.getColumnIndex("vneshkolnoe"));
            }
        }
        if(cursor_educationrating != null)
            cursor_educationrating.close();

        // Education carries some of the largest weights in the method, with stypendii at 1,500;
        // with all settings at 1, the total is 6,580.
        m_Cost_Education = 1100.0F * vnz + 1300.0F * seredne + 780.0F * zagalne + 400.0F * doshkolne
                + 1500.0F * stypendii + 1150.0F * books + 350.0F * vneshkolnoe;

//        ЗДОРОВЬЕ

        float liky = 0;
        float poliklinika = 0;
        float bolnitsa = 0;
        float sanatorii = 0;
        float vakcyny = 0;
        float rak = 0;
        float tuberkuloz = 0;
        float tools = 0;
        // Health reads eight settings and has no salary term.
        Cursor cursor_healthrating = m_DBHelper.getWritableDatabase().query("healthrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_healthrating != null && cursor_healthrating.getCount() > 0)
        {
            if(cursor_healthrating.moveToFirst())
            {
                liky = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("liky"));
                poliklinika = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("poliklinika"));
                bolnitsa = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("bolnitsa"));
                sanatorii = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("sanatorii"));
                vakcyny = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("vakcyny"));
                rak = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("rak"));
                tuberkuloz = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("tuberkuloz"));
                tools = cursor_healthrating.getFloat(cursor_healthrating.getColumnIndex("tools"));
            }
        }
        if(cursor_healthrating != null)
            cursor_healthrating.close();

        // With all health settings at 1, the total is 7,645.
        m_Cost_Health = 1450.0F * liky + 900.0F * poliklinika + 1150.0F * bolnitsa + 800.0F * sanatorii
                + 545.0F * vakcyny + 850.0F * rak + 900.0F * tuberkuloz + 1050.0F * tools;

//        ЮСТИЦИЯ

        float sud = 0;
        float turma = 0;
        float notariat = 0;
        float procuratura = 0;
        float pravgram = 0;
        float justice_control = 0;
        float otchet = 0;
        float freehelp = 0;
        // Justice reads eight settings from its first row.
        Cursor cursor_justicerating = m_DBHelper.getWritableDatabase().query("justicerating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_justicerating != null && cursor_justicerating.getCount() > 0)
        {
            if(cursor_justicerating.moveToFirst())
            {
                sud = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("sud"));
                turma = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("turma"));
                notariat = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("notariat"));
                procuratura = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("procuratura"));
                pravgram = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("pravgram"));
                // Both justicerating and workrating have a column named control, so each is read
                // into its own local.
                justice_control = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("control"));
                otchet = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("otchet"));
                freehelp = cursor_justicerating.getFloat(cursor_justicerating.getColumnIndex("freehelp"));
            }
        }
        if(cursor_justicerating != null)
            cursor_justicerating.close();

        // With all justice settings at 1, the total is 4,590.
        m_Cost_Justice = 625.0F * sud + 725.0F * turma + 375.0F * notariat + 475.0F * procuratura
                + 625.0F * pravgram + 640.0F * justice_control + 650.0F * otchet + 475.0F * freehelp;

//        Трудоустройство

        float sluzhbaz = 0;
        float helptrud = 0;
        float discriminat = 0;
        float invalid = 0;
        float deti = 0;
        float work_control = 0;
        int razmerposob = 0;
        int dlitelposob = 0;
        int prodolzhytelnost = 0;
        // Work combines six weighted settings with three int benefit parameters that are scaled by
        // population-derived counts.
        Cursor cursor_workrating = m_DBHelper.getWritableDatabase().query("workrating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_workrating != null && cursor_workrating.getCount() > 0)
        {
            if(cursor_workrating.moveToFirst())
            {
                sluzhbaz = cursor_workrating.getFloat(cursor_workrating.getColumnIndex("sluzhbaz"));
                helptrud = cursor_workrating.getFloat(cursor_workrating.getColumnIndex("helptrud"));
                discriminat = cursor_workrating.getFloat(cursor_workrating.getColumnIndex("discriminat"));
                invalid = cursor_workrating.getFloat(cursor_workrating.getColumnIndex("invalid"));
                deti = cursor_workrating.getFloat(cursor_workrating.getColumnIndex("deti"));
                work_control = cursor_workrating.getFloat(cursor_workrating.getColumnIndex("control"));
                razmerposob = cursor_workrating.getInt(cursor_workrating.getColumnIndex("razmerposob"));
                dlitelposob = cursor_workrating.getInt(cursor_workrating.getColumnIndex("dlitelposob"));
                prodolzhytelnost = cursor_workrating.getInt(cursor_workrating.getColumnIndex("prodolzhytelnost"));
            }
        }
        if(cursor_workrating != null)
            cursor_workrating.close();

        // This assignment resets the work total before the population terms are added.
        m_Cost_Work = 700.0F * sluzhbaz + 800.0F * helptrud + 425.0F * discriminat + 450.0F * invalid
                + 490.0F * deti + 800.0F * work_control;
        // For a population of 10,000,000 this gives 303,030 unemployed (10,000,000 / 33, rounded
        // half-up).
        float unemployed = Float.parseFloat(m_POPULATION.divide(new BigDecimal("33"), BigDecimal.ROUND_HALF_UP).toString());
        // For a population of 10,000,000 this gives 487,805 employed (10,000,000 / 20.5, rounded
        // half-up).
        float employed = Float.parseFloat(m_POPULATION.divide(new BigDecimal("20.5"), BigDecimal.ROUND_HALF_UP).toString());
        // Only razmerposob / 80 is integer division; the rest is float. A benefit of 4,000 and
        // 303,030 unemployed give 50 * 303,030 / 600 = 25,252.5.
        m_Cost_Work += razmerposob / 80 * unemployed / 600.0F;
        // Fully float: 4,000 * 303,030 / 80 = 15,151,500, times a duration of 6, divided by
        // 40,000, gives about 2,272.7.
        m_Cost_Work += dlitelposob * (razmerposob * unemployed / 80.0F) / 40000.0F;
        // A value of 40 with 487,805 employed adds 40 * 487,805 / 50,000, about 390.2.
        m_Cost_Work += prodolzhytelnost * employed / 50000.0F;

//        СЛУЖБА БЕЗОПАСНОСТИ

        float razvedka = 0;
        float kontrrazvedka = 0;
        float terror = 0;
        float kryptografia = 0;
        float podgkadrov = 0;
        float voenrazvedka = 0;
        float promshpion = 0;
        float itrazv = 0;
        int numberagent = 0;
        int salaryagent = 0;
        // Security service settings, agent count and agent salary all come from one securerating
        // row.
        Cursor cursor_securerating = m_DBHelper.getWritableDatabase().query("securerating"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_securerating != null && cursor_securerating.getCount() > 0)
        {
            if(cursor_securerating.moveToFirst())
            {
                razvedka = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("razvedka"));
                kontrrazvedka = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("kontrrazvedka"));
                terror = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("terror"));
                kryptografia = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("kryptografia"));
                podgkadrov = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("podgkadrov"));
                voenrazvedka = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("voenrazvedka"));
                promshpion = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("promshpion"));
                itrazv = cursor_securerating.getFloat(cursor_securerating.getColumnIndex("itrazv"));
                numberagent = cursor_securerating.getInt(cursor_securerating.getColumnIndex("numberagent"));
                salaryagent = cursor_securerating.getInt(cursor_securerating.getColumnIndex("salaryagent"));
            }
        }
        if(cursor_securerating != null)
            cursor_securerating.close();

        // With all eight security settings at 1, the total is 4,145.
        m_Cost_SecurityService = 550.0F * razvedka + 490.0F * kontrrazvedka + 400.0F * terror
                + 380.0F * kryptografia + 515.0F * podgkadrov + 600.0F * voenrazvedka + 535.0F * promshpion
                + 675.0F * itrazv;
        // Agent salaries use the same truncating integer formula as the other salary terms.
        m_Cost_SecurityService += ((salaryagent / 80) * numberagent / 600);

//        МИД

        float foreignpolicy = 0;
        float dipvidnosyny = 0;
        float worldpravo = 0;
        float worlddii = 0;
        float contact = 0;
        float consul = 0;
        int mid_staff = 0;
        int mid_salary = 0;
        // Foreign-affairs settings, staff and salary come from forreignaffairs; embassy flags come
        // from forreignaffairssecond below.
        Cursor cursor_forreignaffairs = m_DBHelper.getWritableDatabase().query("forreignaffairs"
                , null
                , null
                , null
                , null
                , null
                , null);
        if(cursor_forreignaffairs != null && cursor_forreignaffairs.getCount() > 0)
        {
            if(cursor_forreignaffairs.moveToFirst())
            {
                foreignpolicy = cursor_forreignaffairs.getFloat(cursor_forreignaffairs.getColumnIndex("foreignpolicy"));
                dipvidnosyny = cursor_forreignaffairs.getFloat(cursor_forreignaffairs.getColumnIndex("dipvidnosyny"));
                worldpravo = cursor_forreignaffairs.getFloat(cursor_forreignaffairs.getColumnIndex("worldpravo"));
                worlddii = cursor_forreignaffairs.getFloat(cursor_forreignaffairs.getColumnIndex("worlddii"));
                contact = cursor_forreignaffairs.getFloat(cursor_forreignaffairs.getColumnIndex("contact"));
                consul = cursor_forreignaffairs.getFloat(cursor_forreignaffairs.getColumnIndex("consul"));
                mid_staff = cursor_forreignaffairs.getInt(cursor_forreignaffairs.getColumnIndex("sotrudniky"));
                mid_salary = cursor_forreignaffairs.getInt(cursor_forreignaffairs.getColumnIndex("salary"));
            }
        }
        if(cursor_forreignaffairs != null)
            cursor_forreignaffairs.close();

        // With all six foreign-affairs settings at 1, the total is 2,305.
        m_Cost_MID = 550.0F * foreignpolicy + 350.0F * dipvidnosyny + 450.0F * worldpravo + 315.0F * worlddii
                + 325.0F * contact + 315.0F * consul;
        // The salary term is added before the embassy flags are counted.
        m_Cost_MID += ((mid_salary / 80) * mid_staff / 600);

        // Only the statusposolstva column of this table's first row is used.
        Cursor cursor_forreignaffairssecond = m_DBHelper.getWritableDatabase().query("forreignaffairssecond", null
                , null, null, null, null, null);
        // Defaults to an empty string; splitting it yields one empty entry, which the isEmpty
        // check skips, so a missing row adds nothing.
        String statusposolstva = "";
        if(cursor_forreignaffairssecond != null && cursor_forreignaffairssecond.moveToFirst())
        {
            statusposolstva = cursor_forreignaffairssecond.getString(cursor_forreignaffairssecond.getColumnIndex("statusposolstva"));
        }
        if(cursor_forreignaffairssecond != null)
            cursor_forreignaffairssecond.close();

//        каждое открытое посольство добавляет 500 к затратам
        if(statusposolstva != null)
        {
            // Entries are comma-separated integers: "1,0,1" adds 1,000. Trailing empty entries are
            // dropped by split, and inner ones such as in "1,,1" are skipped.
            String[] statuses = statusposolstva.split(",");
            for(String status : statuses)
            {
                // Integer.parseInt throws NumberFormatException for entries such as " 1" or "a".
                // That exception leaves the method after every other total, and the
                // foreign-affairs base total, has already been stored.
                if(!status.isEmpty() && Integer.parseInt(status) == 1)
                    m_Cost_MID += 500.0F;
            }
        }
    }

}
