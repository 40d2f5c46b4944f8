package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import solbevia.allcountriesprosimulatorsecond.IdeologyGetData;

import java.math.BigDecimal;

public class TableMainLayout {
    private final Context m_Context;
    private DBHelper m_DBHelper;
    /**
     * Dividend for every per-capita share in the task. It is divided by fixed constants as a
     * BigDecimal, so the rounding mode passed to divide decides how each share rounds.
     */
    private final BigDecimal m_POPULATION;

    /**
     * Reads the stored ratings and costs from the database in a background task
     * and works out each expenditure category.
     */
    private class GetRaschody extends AsyncTask<Void, Void, Void> {
        /**
         * Results of doInBackground. They are kept in fields because the task's result type is
         * Void. They are written on the worker thread and read 0 until it has run.
         */
        private float m_Cost_Police;
        private float m_Cost_Energy;
        private float m_Cost_Ecology;
        private float m_Cost_GSCHS;
        private float m_Cost_Infrastructure;
        private float m_Cost_ZHKCH;
        private float m_Cost_Culture;
        private float m_Cost_SocPol;
        private float m_Cost_Sport;
        private float m_Cost_Science;
        private float m_Cost_Army;
        private float m_Cost_Education;
        private float m_Cost_Health;
        private float m_Cost_Justice;
        private float m_Cost_Work;
        private float m_Cost_SecurityService;
        private float m_Cost_MID;
        private float m_Cost_Religion;
        /**
         * Starts at 0 and is only ever added to. An AsyncTask instance runs once, so the sum never
         * carries over from an earlier run.
         */
        private float m_Cost_InternationalOrg = 0;
        private float m_Cost_Ideology = 0;

        @Override
        protected Void doInBackground(Void... voids){
            float crime = 0;
            float patrol = 0;
            float pretrial = 0;
            float security = 0;
            float special = 0;
            float specialPurpose = 0;
            float president = 0;
            float proprietary = 0;
            int guardCommCost = 0;
            int policeCommCost = 0;
            int numberPolice = 0;
            int numberGuard = 0;
            int salaryPolice = 0;
            int salaryGuard = 0;
            // An empty table leaves every rating at 0, so the category cost falls to its committee
            // and payroll parts. Column names must match the table. getColumnIndex returns -1 for
            // an unknown name, and the read then fails.
            Cursor PoliceDatCursor = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
            if(PoliceDatCursor != null && PoliceDatCursor.getCount() > 0){
                if(PoliceDatCursor.moveToFirst()){
                    crime = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("crime"));
                    patrol = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("patrol"));
                    pretrial = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("pretrial"));
                    security = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("security"));
                    special = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("special"));
                    specialPurpose = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("specialpurpose"));
                    president = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("president"));
                    proprietary = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("proprietary"));
                }
            }
            if(PoliceDatCursor != null){
                PoliceDatCursor.close();
            }
            Cursor guard = m_DBHelper.getWritableDatabase().query("currentguardcomm",null,null,null,null,null,null);
            // Only the first row is read here and in every other table; any later rows are
            // ignored.
            if(guard != null && guard.moveToFirst()){
                guardCommCost = guard.getInt(guard.getColumnIndex("cost"));
            }
            if(guard != null){
                guard.close();
            }
            Cursor police = m_DBHelper.getWritableDatabase().query("currentpolicecomm",null,null,null,null,null,null);
            if(police != null && police.moveToFirst()){
                policeCommCost = police.getInt(police.getColumnIndex("cost"));
            }
            if(police != null){
                police.close();
            }
            Cursor policeoffice = m_DBHelper.getWritableDatabase().query("policeoffice",null,null,null,null,null,null);
            if(policeoffice != null && policeoffice.moveToFirst()){
                numberPolice = policeoffice.getInt(policeoffice.getColumnIndex("numberpolice"));
                numberGuard = policeoffice.getInt(policeoffice.getColumnIndex("numberguard"));
                salaryPolice = policeoffice.getInt(policeoffice.getColumnIndex("salarypolice"));
                salaryGuard = policeoffice.getInt(policeoffice.getColumnIndex("salaryguard"));
            }
            if(policeoffice != null){
                policeoffice.close();
            }
            // Each rating is weighted by a fixed pair of factors. For example, a pretrial rating
            // of 1.0 contributes 15 * 24 = 360. The ratings are floats, so a fractional rating
            // scales its term proportionally.
            m_Cost_Police = 15f * 24f * pretrial + 25f * 24f * patrol + 20f * 24f * security + 19f * 30f * special + 29f * 30f * specialPurpose
                    + 30f * 30f * president + 35f * 27f * proprietary + 35f * 24f * crime;
            // Committee costs are added as stored, without scaling. They stay 0 when their table
            // has no row.
            m_Cost_Police += guardCommCost;
            m_Cost_Police += policeCommCost;
            // This is int arithmetic. The salary is cut to whole multiples of 80 before
            // multiplying, and the term is a whole number. With salary 8000 and 3000 staff, 100 *
            // 3000 / 600 = 500. Salaries under 80 add nothing, and (salary / 80) * count must fit
            // in an int.
            m_Cost_Police += (salaryPolice / 80) * numberPolice / 600;
            m_Cost_Police += (salaryGuard / 80) * numberGuard / 600;
            float AES = 0;
            float GES = 0;
            float TES = 0;
            float SES = 0;
            float VES = 0;
            float SecurityProizvodstvo = 0;
            float SecurityObjest = 0;
            int SotrudnikyEnergetika = 0;
            int SalaryEnergetika = 0;
            Cursor EnergoDatCursor = m_DBHelper.getWritableDatabase().query("energyrating", null, null, null, null, null, null);
            if(EnergoDatCursor != null && EnergoDatCursor.getCount() > 0){
                if(EnergoDatCursor.moveToFirst()){
                    AES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("aes"));
                    GES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("ges"));
                    TES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("tes"));
                    SES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("ses"));
                    VES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("ves"));
                    SecurityProizvodstvo = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("securityproizvodstvo"));
                    SecurityObjest = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("securityobjest"));
                    SotrudnikyEnergetika = EnergoDatCursor.getInt(EnergoDatCursor.getColumnIndex("sotrudniky"));
                    SalaryEnergetika = EnergoDatCursor.getInt(EnergoDatCursor.getColumnIndex("salary"));
                }
            }
            if(EnergoDatCursor != null){
                EnergoDatCursor.close();
            }
            // Same weighting scheme. For example, an aes rating of 1.0 contributes 11 * 45 = 495.
            m_Cost_Energy = 11f * 45f * AES + 25f * 17f * GES + 41f * 10f * TES + 20f * 15f * SES + 25f * 13f * VES + 35f * 11f * SecurityProizvodstvo
                    + 30f * 12.5f * SecurityObjest;
            // Same payroll rule as the police staff: the salary is cut to multiples of 80, and the
            // division by 600 is integer division.
            m_Cost_Energy += (SalaryEnergetika / 80) * SotrudnikyEnergetika / 600;
            float Vidchody = 0;
            float Licenziya = 0;
            float ZabrudnenyaAir = 0;
            float Roslyny = 0;
            float Tvaryny = 0;
            float Zapovidnyky = 0;
            float VidtvorenyaVody = 0;
            float RozvytokVody = 0;
            float Nadry = 0;
            int SotrudnikyEkologya = 0;
            int SalaryEkologya = 0;
            Cursor EcologyDatCursor = m_DBHelper.getWritableDatabase().query("ecologyrating", null, null, null, null, null, null);
            if(EcologyDatCursor != null && EcologyDatCursor.getCount() > 0){
                if(EcologyDatCursor.moveToFirst()){
                    Vidchody = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("vidchody"));
                    Licenziya = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("licenziya"));
                    ZabrudnenyaAir = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("zabrudnenyaair"));
                    Roslyny = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("roslyny"));
                    Tvaryny = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("tvaryny"));
                    Zapovidnyky = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("zapovidnyky"));
                    VidtvorenyaVody = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("vidtvorenyavody"));
                    RozvytokVody = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("rozvytokvody"));
                    Nadry = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("nadry"));
                    SotrudnikyEkologya = EcologyDatCursor.getInt(EcologyDatCursor.getColumnIndex("sotrudniky"));
                    SalaryEkologya = EcologyDatCursor.getInt(EcologyDatCursor.getColumnIndex("salary"));
                }
            }
            if(EcologyDatCursor != null){
                EcologyDatCursor.close();
            }
            m_Cost_Ecology = 23f * 25f * Vidchody + 25f * 20f * Licenziya + 35f * 20f * ZabrudnenyaAir + 20f * 24f * Roslyny + 25f * 30f * Tvaryny
                    + 30f * 21f * Zapovidnyky + 40f * 20f * VidtvorenyaVody + 20f * 25f * RozvytokVody + 30f * 25f * Nadry;
            m_Cost_Ecology += (SalaryEkologya / 80) * SotrudnikyEkologya / 600;
            float SpasatelniPodr = 0;
            float InjhPodr = 0;
            float ChimPodr = 0;
            float PiroPodr = 0;
            float PozharPodr = 0;
            float Svyaz = 0;
            float Matobespech = 0;
            int SotrudnikyEmergSitua = 0;
            int SalaryEmergSitua = 0;
            Cursor EmergSituaDatCursor = m_DBHelper.getWritableDatabase().query("emergsitrating", null, null, null, null, null, null);
            if(EmergSituaDatCursor != null && EmergSituaDatCursor.getCount() > 0){
                if(EmergSituaDatCursor.moveToFirst()){
                    SpasatelniPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("spasatelnipodr"));
                    InjhPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("inzhpodr"));
                    ChimPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("chimpodr"));
                    PiroPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("piropodr"));
                    PozharPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("pozharpodr"));
                    Svyaz = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("svyaz"));
                    Matobespech = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("matobespech"));
                    SotrudnikyEmergSitua = EmergSituaDatCursor.getInt(EmergSituaDatCursor.getColumnIndex("sotrudniky"));
                    SalaryEmergSitua = EmergSituaDatCursor.getInt(EmergSituaDatCursor.getColumnIndex("salary"));
                }
            }
            if(EmergSituaDatCursor != null){
                EmergSituaDatCursor.close();
            }
            Cursor currentemergcomm = m_DBHelper.getWritableDatabase().query("currentemergcomm",null,null,null,null,null,null);
            int commCost = 0;
            if(currentemergcomm != null && currentemergcomm.moveToFirst()){
                commCost = currentemergcomm.getInt(currentemergcomm.getColumnIndex("cost"));
            }
            if(currentemergcomm != null){
                currentemergcomm.close();
            }
            // For example, a pozharpodr rating of 1.0 contributes 30 * 30 = 900. The emergency
            // committee cost is added after the payroll term.
            m_Cost_GSCHS = 38f * 25f * InjhPodr + 97f * 5f * ChimPodr + 33f * 15f * PiroPodr + 30f * 30f * PozharPodr + 25f * 25f * Svyaz
                    + 38f * 25f * Matobespech + 36f * 25f * SpasatelniPodr;
            m_Cost_GSCHS += (SalaryEmergSitua / 80) * SotrudnikyEmergSitua / 600;
            m_Cost_GSCHS += commCost;
            float Auto = 0;
            float ZDputi = 0;
            float Velo = 0;
            float LEP = 0;
            float Voda = 0;
            float SvyazInfra = 0;
            float Parky = 0;
            Cursor InfraDatCursor = m_DBHelper.getWritableDatabase().query("infrrating", null, null, null, null, null, null);
            if(InfraDatCursor != null && InfraDatCursor.getCount() > 0){
                if(InfraDatCursor.moveToFirst()){
                    Auto = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("auto"));
                    ZDputi = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("zdputi"));
                    Velo = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("velo"));
                    LEP = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("lep"));
                    Voda = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("voda"));
                    SvyazInfra = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("svyaz"));
                    Parky = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("parky"));
                }
            }
            if(InfraDatCursor != null){
                InfraDatCursor.close();
            }
            // This category has only weighted ratings, with no payroll or committee term, so an
            // empty table gives 0.
            m_Cost_Infrastructure = 22f * 25f * Auto + 36f * 25f * ZDputi + 18f * 25f * Velo + 33f * 25f * LEP + 20f * 25f * Voda
                    + 22f * 25f * SvyazInfra + 10f * 25f * Parky;
            float Energo = 0;
            float VodaZHKCH = 0;
            float Lift = 0;
            float Musor = 0;
            float Uborka = 0;
            float Prydvorova = 0;
            Cursor ZHKCHDatCursor = m_DBHelper.getWritableDatabase().query("housingrating", null, null, null, null, null, null);
            if(ZHKCHDatCursor != null && ZHKCHDatCursor.getCount() > 0){
                if(ZHKCHDatCursor.moveToFirst()){
                    Energo = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("energo"));
                    VodaZHKCH = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("voda"));
                    Lift = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("lift"));
                    Musor = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("musor"));
                    Uborka = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("uborka"));
                    Prydvorova = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("prydvorova"));
                }
            }
            if(ZHKCHDatCursor != null){
                ZHKCHDatCursor.close();
            }
            // Ratings only. For example, a prydvorova rating of 1.0 contributes 89 * 10 = 890.
            m_Cost_ZHKCH = 79f * 10f * Energo + 25f * 24f * VodaZHKCH + 15f * 24f * Lift + 20f * 24f * Musor + 40f * 23f * Uborka
                    + 89f * 10f * Prydvorova;
            float Theatre = 0;
            float Cinema = 0;
            float TvorSouz = 0;
            float Library = 0;
            float Museum = 0;
            float SMI = 0;
            float Izdaniye = 0;
            Cursor CultureDatCursor = m_DBHelper.getWritableDatabase().query("culturerating", null, null, null, null, null, null);
            if(CultureDatCursor != null && CultureDatCursor.getCount() > 0){
                if(CultureDatCursor.moveToFirst()){
                    Theatre = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("theatre"));
                    Cinema = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("cinema"));
                    TvorSouz = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("tvorsouz"));
                    Library = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("library"));
                    Museum = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("museum"));
                    SMI = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("smi"));
                    Izdaniye = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("izdaniye"));
                }
            }
            if(CultureDatCursor != null){
                CultureDatCursor.close();
            }
            // The SMI weight is 445 * 2.0 = 890 per unit of rating.
            m_Cost_Culture = 41f * 20f * Theatre + 25f * 24f * Cinema + 18f * 20f * TvorSouz + 35f * 14f * Library + 19f * 30f * Museum
                    + 445f * 2.0f * SMI + 75f * 12f * Izdaniye;
            int firstbaby = 0;
            int secondbaby = 0;
            int thirdbaby = 0;
            int mrot = 0;
            int minpensiya = 0;
            int ageman = 0;
            int agewoman = 0;
            Cursor FamilyDatCursor = m_DBHelper.getWritableDatabase().query("family", null, null, null, null, null, null);
            // These values are read as ints. Without a row they stay 0, and every social-policy
            // term is then 0 unless the age-table entry is 0.
            if(FamilyDatCursor != null && FamilyDatCursor.moveToFirst()){
                firstbaby = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("firstbaby"));
                secondbaby = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("secondbaby"));
                thirdbaby = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("thirdbaby"));
                mrot = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("mrot"));
                minpensiya = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("minpensiya"));
                ageman = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("ageman"));
                agewoman = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("agewoman"));
            }
            if(FamilyDatCursor != null){
                FamilyDatCursor.close();
            }
            // The second argument is a rounding mode (4 is HALF_UP), not a scale, so the quotient
            // keeps the scale of m_POPULATION. With a whole-number population such as 1000000,
            // 1000000 / 242 = 4132.23 rounds to 4132. Because a rounding mode is given, a
            // non-terminating quotient rounds instead of throwing.
            final BigDecimal rozpodilFirstdyh = m_POPULATION.divide(new BigDecimal("242"), 4);
            // The quotient goes through its string form into a float and is then truncated toward
            // zero. A float holds whole numbers exactly only up to 16,777,216, so a larger share
            // can lose its last units in this step.
            int ositkyrozpod = (int)Float.parseFloat(rozpodilFirstdyh.toString());
            // Dividing by 10 before multiplying splits the share 6:3:1 and drops the remainder.
            // For example, 4132 gives 413, so the groups are 2478, 1239 and 413, and the last 2
            // belong to no group.
            int firstbabyrozpod = (ositkyrozpod / 10) * 6;
            int secondbabyrozpod = (ositkyrozpod / 10) * 3;
            int thirdbabyrozpod = ositkyrozpod / 10;
            // Same rounding-mode rule as above. A population of 1000000 gives about 302325.58,
            // which rounds to 302326 at scale 0.
            final BigDecimal rozpodilMrot = m_POPULATION.divide(new BigDecimal("3.3076923076923076923076923076923"), 4);
            int mrotrozpod = (int)Float.parseFloat(rozpodilMrot.toString());
            // A population of 1000000 gives about 313953.49, which rounds to 313953 at scale 0.
            final BigDecimal rozpodilpensya = m_POPULATION.divide(new BigDecimal("3.1851851851851851851851851851852"), 4);
            int pensyarozpod = (int)Float.parseFloat(rozpodilpensya.toString());
            // Every operand is an int, so each step truncates. The benefit is first cut to whole
            // multiples of 80, and the term comes out as a whole number. With firstbaby 4000 and
            // 2478 recipients, 50 * 2478 / 6000 = 20. A benefit below 80 adds nothing.
            m_Cost_SocPol = (firstbaby / 80) * firstbabyrozpod / 6000;
            m_Cost_SocPol += (secondbaby / 80) * secondbabyrozpod / 6000;
            m_Cost_SocPol += (thirdbaby / 80) * thirdbabyrozpod / 6000;
            // With mrot 8000 and 302326 recipients, 100 * 302326 / 50000 = 604. The int product
            // (mrot / 80) * mrotrozpod must fit in an int.
            m_Cost_SocPol += (mrot / 80) * mrotrozpod / 50000;
            m_Cost_SocPol += (minpensiya / 80) * pensyarozpod / 50000;
            StartData startDataSoc = new StartData(m_Context);
            // The float factor makes this division floating point, so a zero entry in the age
            // table gives Infinity or NaN rather than an exception. The 0.4 and 0.6 factors split
            // pensyarozpod between the two age terms. Both arrays are indexed by the id from
            // StartData, which must lie within their bounds.
            m_Cost_SocPol += (pensyarozpod * 0.4f) * ageman / MyApplication.m_AgeMan[startDataSoc.GetId()] / 10000000;
            m_Cost_SocPol += (pensyarozpod * 0.6f) * agewoman / MyApplication.m_AgeWoman[startDataSoc.GetId()] / 10000000;
            float Football = 0;
            float Tenis = 0;
            float Hockey = 0;
            float Basketball = 0;
            float Biatlon = 0;
            float Karate = 0;
            float LegkaAtletyka = 0;
            float Chess = 0;
            float Ganball = 0;
            float Voleyball = 0;
            float Box = 0;
            float Swimming = 0;
            float Automoto = 0;
            float Bilyard = 0;
            float Velosport = 0;
            float Golf = 0;
            float Cybersport = 0;
            float NastTenis = 0;
            float Parussport = 0;
            float RegBy = 0;
            Cursor SportDatCursor = m_DBHelper.getWritableDatabase().query("sportrating", null, null, null, null, null, null);
            if(SportDatCursor != null && SportDatCursor.getCount() > 0){
                if(SportDatCursor.moveToFirst()){
                    Football = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("football"));
                    Tenis = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("tenis"));
                    Hockey = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("hockey"));
                    Basketball = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("basketball"));
                    Biatlon = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("biatlon"));
                    Karate = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("karate"));
                    LegkaAtletyka = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("legkaatletyka"));
                    Chess = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("chess"));
                    Ganball = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("ganball"));
                    Voleyball = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("voleyball"));
                    Box = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("box"));
                    Swimming = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("swimming"));
                    Automoto = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("automoto"));
                    Bilyard = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("bilyard"));
                    Velosport = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("velosport"));
                    Golf = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("golf"));
                    Cybersport = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("cybersport"));
                    NastTenis = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("nasttenis"));
                    Parussport = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("parussport"));
                    RegBy = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("regby"));
                }
            }
            if(SportDatCursor != null){
                SportDatCursor.close();
            }
            m_Cost_Sport = 107f * 5f * Football + 30f * 25f * Tenis + 34f * 25f * Hockey + 34f * 25f * Basketball + 30f * 25f * Biatlon
                    + 20f * 25f * Karate + 16f * 25f * LegkaAtletyka + 10f * 25f * Chess + 27f * 25f * Ganball + 16f * 25f * Voleyball
                    + 27f * 25f * Box + 17f * 25f * Swimming + 30f * 30f * Automoto + 14f * 35f * Bilyard + 18f * 25f * Velosport
                    + 35f * 15f * Golf + 38f * 10f * Cybersport + 14f * 35f * NastTenis + 45f * 22f * Parussport + 25f * 36f * RegBy;
            float Toplivo = 0;
            float ChernaMetall = 0;
            float TCTVetnaMetall = 0;
            float Electro = 0;
            float Chimichna = 0;
            float Machynostroi = 0;
            float Les = 0;
            float Farfor = 0;
            float Food = 0;
            float Legka = 0;
            float Voennyi = 0;
            float Medicine = 0;
            Cursor ScienceDatCursor = m_DBHelper.getWritableDatabase().query("sciencerating", null, null, null, null, null, null);
            if(ScienceDatCursor != null && ScienceDatCursor.getCount() > 0){
                if(ScienceDatCursor.moveToFirst()){
                    Toplivo = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("toplivo"));
                    Electro = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("electro"));
                    ChernaMetall = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("chernametall"));
                    TCTVetnaMetall = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("tctvetnametall"));
                    Chimichna = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("chimichna"));
                    Machynostroi = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("machynostroi"));
                    Les = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("les"));
                    Farfor = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("farfor"));
                    Food = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("food"));
                    Legka = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("legka"));
                    Voennyi = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("voennyi"));
                    Medicine = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("medicine"));
                }
            }
            if(ScienceDatCursor != null){
                ScienceDatCursor.close();
            }
            m_Cost_Science = 42f * 20f * Toplivo + 16f * 30f * Electro + 25f * 48f * ChernaMetall + 12f * 30f * TCTVetnaMetall
                    + 19f * 30f * Chimichna + 29f * 30f * Machynostroi + 30f * 40f * Les + 35f * 27f * Farfor + 42f * 20f * Food
                    + 36f * 25f * Legka + 12f * 30f * Voennyi + 16f * 30f * Medicine;
            float Suchoputni = 0;
            float ArmyAvia = 0;
            float PVO = 0;
            float SSO = 0;
            float VMS = 0;
            float Capelanstvo = 0;
            float PravoPoryadok = 0;
            float Socpsych = 0;
            float VNZ = 0;
            int numberarmy=0;
            int salaryarmy=0;
            int armyCommCost = 0;
            Cursor ArmyDatCursor = m_DBHelper.getWritableDatabase().query("armyrating", null, null, null, null, null, null);
            if(ArmyDatCursor != null && ArmyDatCursor.getCount() > 0){
                if(ArmyDatCursor.moveToFirst()){
                    Suchoputni = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("suchoputni"));
                    ArmyAvia = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("avia"));
                    PVO = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("pvo"));
                    SSO = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("sso"));
                    VMS = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("vms"));
                    Capelanstvo = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("capelanstvo"));
                    PravoPoryadok = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("pravoporyadok"));
                    Socpsych = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("socpsych"));
                    VNZ = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("vnz"));
                    numberarmy = ArmyDatCursor.getInt(ArmyDatCursor.getColumnIndex("numberarmy"));
                    salaryarmy = ArmyDatCursor.getInt(ArmyDatCursor.getColumnIndex("salaryarmy"));
                }
            }
            if(ArmyDatCursor != null){
                ArmyDatCursor.close();
            }
            Cursor currentarmycomm = m_DBHelper.getWritableDatabase().query("currentarmycomm",null,null,null,null,null,null);
            if(currentarmycomm != null && currentarmycomm.moveToFirst()){
                armyCommCost = currentarmycomm.getInt(currentarmycomm.getColumnIndex("cost"));
            }
            if(currentarmycomm != null){
                currentarmycomm.close();
            }
            // The aviation weight is 40 * 15.875 = 635 per unit of rating.
            m_Cost_Army = 26f * 25f * Suchoputni + 40f * 15.875f * ArmyAvia + 19f * 35f * PVO + 18f * 25f * SSO + 137f * 5f * VMS
                    + 15f * 23f * Capelanstvo + 103f * 5f * PravoPoryadok + 18f * 25f * Socpsych + 36f * 25f * VNZ;
            // Same payroll rule as the police staff. The army committee cost is then added as
            // stored.
            m_Cost_Army += (salaryarmy / 80) * numberarmy / 600;
            m_Cost_Army += armyCommCost;
            float VNZedu = 0;
            float Seredne = 0;
            float Zagalne = 0;
            float Doshkolne = 0;
            float Stypendii = 0;
            float Books = 0;
            float Vneshkolnoe = 0;
            Cursor EducationDatCursor = m_DBHelper.getWritableDatabase().query("educationrating", null, null, null, null, null, null);
            if(EducationDatCursor != null && EducationDatCursor.getCount() > 0){
                if(EducationDatCursor.moveToFirst()){
                    VNZedu = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("vnz"));
                    Seredne = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("seredne"));
                    Zagalne = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("zagalne"));
                    Doshkolne = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("doshkolne"));
                    Stypendii = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("stypendii"));
                    Books = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("books"));
                    Vneshkolnoe = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("vneshkolnoe"));
                }
            }
            if(EducationDatCursor != null){
                EducationDatCursor.close();
            }
            // Ratings only, with no payroll term.
            m_Cost_Education = 55f * 20f * VNZedu + 52f * 25f * Seredne + 39f * 20f * Zagalne + 32f * 12.5f * Doshkolne + 50f * 30f * Stypendii
                    + 46f * 25f * Books + 35f * 10f * Vneshkolnoe;
            float Liky = 0;
            float Poliklinika = 0;
            float Bolnitsa = 0;
            float Sanatorii = 0;
            float Vakcyny = 0;
            float Rak = 0;
            float Tuberkuloz = 0;
            float Tools = 0;
            Cursor HealthDatCursor = m_DBHelper.getWritableDatabase().query("healthrating", null, null, null, null, null, null);
            if(HealthDatCursor != null && HealthDatCursor.getCount() > 0){
                if(HealthDatCursor.moveToFirst()){
                    Liky = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("liky"));
                    Poliklinika = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("poliklinika"));
                    Bolnitsa = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("bolnitsa"));
                    Sanatorii = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("sanatorii"));
                    Vakcyny = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("vakcyny"));
                    Rak = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("rak"));
                    Tuberkuloz = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("tuberkuloz"));
                    Tools = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("tools"));
                }
            }
            if(HealthDatCursor != null){
                HealthDatCursor.close();
            }
            // Ratings only. For example, a vakcyny rating of 1.0 contributes 109 * 5 = 545.
            m_Cost_Health = 58f * 25f * Liky + 36f * 25f * Poliklinika + 46f * 25f * Bolnitsa + 40f * 20f * Sanatorii + 109f * 5f * Vakcyny
                    + 34f * 25f * Rak + 36f * 25f * Tuberkuloz + 35f * 30f * Tools;
            float Sud = 0;
            float Turma = 0;
            float Notariat = 0;
            float Procuratura = 0;
            float PravGram = 0;
            float Control = 0;
            float Otchet = 0;
            float FreeHelp = 0;
            Cursor JusticeDatCursor = m_DBHelper.getWritableDatabase().query("justicerating", null, null, null, null, null, null);
            if(JusticeDatCursor != null && JusticeDatCursor.getCount() > 0){
                if(JusticeDatCursor.moveToFirst()){
                    Sud = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("sud"));
                    Turma = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("turma"));
                    Notariat = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("notariat"));
                    Procuratura = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("procuratura"));
                    PravGram = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("pravgram"));
                    Control = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("control"));
                    Otchet = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("otchet"));
                    FreeHelp = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("freehelp"));
                }
            }
            if(JusticeDatCursor != null){
                JusticeDatCursor.close();
            }
            // Ratings only, with no payroll term.
            m_Cost_Justice = 25f * 25f * Sud + 29f * 25f * Turma + 15f * 25f * Notariat + 19f * 25f * Procuratura + 25f * 25f * PravGram
                    + 32f * 20f * Control + 26f * 25f * Otchet + 19f * 25f * FreeHelp;
            float SluzhbaZ = 0;
            float HelpTrud = 0;
            float Discriminat = 0;
            float Invalid = 0;
            float Deti = 0;
            float ControlTrud = 0;
            int razmerpos = 0;
            int dlitelpos = 0;
            int prodolzhytellnost = 0;
            Cursor TrudDatCursor = m_DBHelper.getWritableDatabase().query("workrating", null, null, null, null, null, null);
            if(TrudDatCursor != null && TrudDatCursor.getCount() > 0){
                if(TrudDatCursor.moveToFirst()){
                    SluzhbaZ = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("sluzhbaz"));
                    HelpTrud = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("helptrud"));
                    Discriminat = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("discriminat"));
                    Invalid = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("invalid"));
                    Deti = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("deti"));
                    ControlTrud = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("control"));
                    razmerpos = TrudDatCursor.getInt(TrudDatCursor.getColumnIndex("razmerposob"));
                    dlitelpos = TrudDatCursor.getInt(TrudDatCursor.getColumnIndex("dlitelposob"));
                    prodolzhytellnost = TrudDatCursor.getInt(TrudDatCursor.getColumnIndex("prodolzhytelnost"));
                }
            }
            if(TrudDatCursor != null){
                TrudDatCursor.close();
            }
            m_Cost_Work = 28f * 25f * SluzhbaZ + 40f * 20f * HelpTrud + 17f * 25f * Discriminat + 18f * 25f * Invalid + 14f * 35f * Deti
                    + 32f * 25f * ControlTrud;
            // These shares stay floats and are not truncated, unlike the social-policy shares.
            // 1000000 / 33 rounds to 30303 at scale 0, and 1000000 / 20.5 rounds to 48780.
            final BigDecimal rozpodili = m_POPULATION.divide(new BigDecimal("33"), 4);
            float ositky = Float.parseFloat(rozpodili.toString());
            final BigDecimal rozpodili1 = m_POPULATION.divide(new BigDecimal("20.5"), 4);
            float ositky1 = Float.parseFloat(rozpodili1.toString());
            // razmerpos / 80 is integer division, but ositky is a float, so the rest of the term
            // is floating point. With razmerpos 4000 and ositky 30303, 50 * 30303 / 600 = 2525.25.
            m_Cost_Work += (razmerpos / 80) * ositky / 600;
            // Here razmerpos is multiplied by the float ositky first, so it is not cut to
            // multiples of 80. With dlitelpos 6, 4000 * 30303 / 80 * 6 / 40000 ≈ 227.27.
            m_Cost_Work += (razmerpos * ositky) / 80 * dlitelpos / 40000;
            // With prodolzhytellnost 40, 48780 * 40 / 50000 ≈ 39.02.
            m_Cost_Work += ositky1 * prodolzhytellnost / 50000;
            float Razvedka = 0;
            float Kontrrazvedka = 0;
            float Terror = 0;
            float Kryptografia = 0;
            float PodgKadrov = 0;
            float VoenRazvedka = 0;
            float PromShPion = 0;
            float ITRazv = 0;
            int agentsnumber = 0;
            int agentssalary = 0;
            Cursor SecurityDatCursor = m_DBHelper.getWritableDatabase().query("securerating", null, null, null, null, null, null);
            if(SecurityDatCursor != null && SecurityDatCursor.getCount() > 0){
                if(SecurityDatCursor.moveToFirst()){
                    Razvedka = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("razvedka"));
                    Kontrrazvedka = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("kontrrazvedka"));
                    Terror = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("terror"));
                    Kryptografia = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("kryptografia"));
                    PodgKadrov = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("podgkadrov"));
                    VoenRazvedka = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("voenrazvedka"));
                    PromShPion = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("promshpion"));
                    ITRazv = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("itrazv"));
                    agentsnumber = SecurityDatCursor.getInt(SecurityDatCursor.getColumnIndex("numberagent"));
                    agentssalary = SecurityDatCursor.getInt(SecurityDatCursor.getColumnIndex("salaryagent"));
                }
            }
            if(SecurityDatCursor != null){
                SecurityDatCursor.close();
            }
            m_Cost_SecurityService = 25f * 22f * Razvedka + 35f * 14f * Kontrrazvedka + 25f * 16f * Terror + 19f * 20f * Kryptografia
                    + 103f * 5f * PodgKadrov + 30f * 20f * VoenRazvedka + 107f * 5f * PromShPion + 45f * 15f * ITRazv;
            // Same integer payroll rule: the agent salary is cut to multiples of 80 before
            // multiplying.
            m_Cost_SecurityService += (agentssalary / 80) * agentsnumber / 600;
            float foreignpolicy = 0;
            float dipvidnosyny = 0;
            float worldpravo = 0;
            float worlddii = 0;
            float contact = 0;
            float consul = 0;
            int sotrudniky = 0;
            int salary = 0;
            Cursor ForreignDatCursor = m_DBHelper.getWritableDatabase().query("forreignaffairs", null, null, null, null, null, null);
            if(ForreignDatCursor != null && ForreignDatCursor.getCount() > 0){
                if(ForreignDatCursor.moveToFirst()){
                    foreignpolicy = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("foreignpolicy"));
                    dipvidnosyny = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("dipvidnosyny"));
                    worldpravo = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("worldpravo"));
                    worlddii = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("worlddii"));
                    contact = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("contact"));
                    consul = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("consul"));
                    sotrudniky = ForreignDatCursor.getInt(ForreignDatCursor.getColumnIndex("sotrudniky"));
                    salary = ForreignDatCursor.getInt(ForreignDatCursor.getColumnIndex("salary"));
                }
            }
            if(ForreignDatCursor != null){
                ForreignDatCursor.close();
            }
            m_Cost_MID = 22f * 25f * foreignpolicy + 14f * 25f * dipvidnosyny + 18f * 25f * worldpravo + 35f * 9f * worlddii + 13f * 25f * contact
                    + 35f * 9f * consul;
            // Same integer payroll rule, applied before the embassy costs are added.
            m_Cost_MID += (salary / 80) * sotrudniky / 600;
            Cursor forreign = m_DBHelper.getWritableDatabase().query("forreignaffairssecond", null, null, null, null, null, null);
            // This default is used only when the table has no row. Each entry is one embassy flag.
            // The default has 27 entries equal to 1, which adds 13500.
            String data = "0,0,0,0,1,1,0,0,0,1,1,1,1,1,1,1,1,0,1,0,1,1,0,0,1,1,1,1,0,0,0,1,0,1,1,1,1,0,1,1,1,1,1,0";
            if(forreign != null && forreign.moveToFirst()){
                // A null column value leaves data null, and the embassy cost is then skipped
                // entirely.
                data = forreign.getString(forreign.getColumnIndex("statusposolstva"));
            }
            if(forreign != null){
                forreign.close();
            }
            // every open embassy adds a fixed cost
            if(data != null){
                // Every entry must parse as an integer. An empty or non-numeric entry throws
                // NumberFormatException, and the task ends there.
                String[] buffer = data.split(",");
                for (String arr : buffer){
                    int elem = Integer.parseInt(arr);
                    // Only the value 1 counts, so any other integer adds nothing.
                    if(elem == 1){
                        // Each open embassy adds 500 to the MID cost, on top of the payroll term.
                        m_Cost_MID += 0.5f*1000;
                    }
                }
            }
            int NATOint = 0;
            int ODKBint = 0;
            int OBSEint = 0;
            int WTOint = 0;
            int SHOSint = 0;
            int OONint = 0;
            int GigantSevenint = 0;
            int SNGint = 0;
            int EuropeUnitedint = 0;
            int SovetEuropeint = 0;
            Cursor organization = m_DBHelper.getReadableDatabase().query("organization",null,null,null,null,null,null);
            if(organization != null && organization.getCount() > 0 && organization.moveToFirst()){
                NATOint = organization.getInt(organization.getColumnIndex("nato"));
                ODKBint = organization.getInt(organization.getColumnIndex("odkb"));
                OBSEint = organization.getInt(organization.getColumnIndex("obse"));
                WTOint = organization.getInt(organization.getColumnIndex("wto"));
                SHOSint = organization.getInt(organization.getColumnIndex("shos"));
                OONint = organization.getInt(organization.getColumnIndex("oon"));
                GigantSevenint = organization.getInt(organization.getColumnIndex("gigantseven"));
                SNGint = organization.getInt(organization.getColumnIndex("sng"));
                EuropeUnitedint = organization.getInt(organization.getColumnIndex("europeunited"));
                SovetEuropeint = organization.getInt(organization.getColumnIndex("soveteurope"));
            }
            // Only a flag of exactly 1 counts as membership. With every flag set, the total is
            // 57000.
            if(NATOint == 1){
                m_Cost_InternationalOrg += 8000;
            }
            if(ODKBint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            if(OBSEint == 1){
                m_Cost_InternationalOrg += 3000;
            }
            if(WTOint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            if(SHOSint == 1){
                m_Cost_InternationalOrg += 3000;
            }
            if(OONint == 1){
                m_Cost_InternationalOrg += 10000;
            }
            if(GigantSevenint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            if(SNGint == 1){
                m_Cost_InternationalOrg += 3000;
            }
            if(EuropeUnitedint == 1){
                m_Cost_InternationalOrg += 10000;
            }
            if(SovetEuropeint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            int religionChristianity = 0;
            int religionIslam = 0;
            int religionHinduism = 0;
            int religionBuddizm = 0;
            int religionSikism = 0;
            int religionJudaism = 0;
            int religionBahaism = 0;
            int religionAtheism = 0;
            Cursor religion = m_DBHelper.getWritableDatabase().query("religionsubsidiya",null,null,null,null,null,null);
            if(religion != null && religion.moveToFirst()){
                religionChristianity = religion.getInt(religion.getColumnIndex("numberchristianity"));
                religionIslam = religion.getInt(religion.getColumnIndex("numberislam"));
                religionHinduism = religion.getInt(religion.getColumnIndex("numberhinduism"));
                religionBuddizm = religion.getInt(religion.getColumnIndex("numberbuddhism"));
                religionSikism = religion.getInt(religion.getColumnIndex("numbersikhism"));
                religionJudaism = religion.getInt(religion.getColumnIndex("numberjudaism"));
                religionBahaism = religion.getInt(religion.getColumnIndex("numberbahaism"));
                religionAtheism = religion.getInt(religion.getColumnIndex("numberatheism"));
            }
            // Subsidies are summed as stored, with no weighting and no staff term. If the table
            // has no row, all counts stay 0.
            m_Cost_Religion = religionChristianity + religionIslam + religionHinduism + religionBuddizm + religionSikism + religionJudaism + religionBahaism + religionAtheism;
            IdeologyGetData ideologyGetData = new IdeologyGetData(m_Context);
            // The ideology cost is taken whole from IdeologyGetData and is not scaled here.
            m_Cost_Ideology = ideologyGetData.GetPrice();
            return null;
        }
    }
}
