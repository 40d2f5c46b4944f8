package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Holds the mood calculation that turns each ministry's rating table into a cost score.
 */
public class TableMainLayout {

    /**
     * Every query in GetMood goes through this helper, so it must be non-null before the task
     * runs.
     */
    private DBHelper m_DBHelper;

    /**
     * Runs on an AsyncTask so that the twenty table reads in doInBackground stay off the calling
     * thread. Each m_Cost_ field is written once per run and nothing here reads them back.
     */
    private class GetMood extends AsyncTask<Void, Void, Void> {

        private int m_Cost_SocPol;
        private int m_Cost_Army;
        private int m_Cost_Education;
        private int m_Cost_Health;
        private int m_Cost_Justice;
        private int m_Cost_Work;
        private int m_Cost_Religion;
        private int m_Cost_MID;
        private int m_Cost_InternationalOrg;
        private int m_Cost_SecurityService;
        private int m_Cost_Taxes;
        private int m_Cost_Police;
        private int m_Cost_Energy;
        private int m_Cost_Ecology;
        private int m_Cost_GSCHS;
        private int m_Cost_Infrastructure;
        private int m_Cost_ZHKCH;
        private int m_Cost_Culture;
        private int m_Cost_Sport;
        private int m_Cost_Science;

        /**
         * Every block follows the same steps: open a cursor on one table, read only its first row,
         * close the cursor, then fold the values into one m_Cost_ score. An empty table leaves
         * every local at 0, so that score comes out as 0. Each cursor must be closed before c is
         * reassigned to the next query, or the earlier cursor stays open.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            int prybylF = 0,
                    prybylP = 0,
                    dobStoim = 0,
                    excise = 0,
                    firstRegAuto = 0,
                    econaloga = 0,
                    transneft = 0,
                    transgas = 0,
                    dobychaneftgas = 0,
                    polzovnedramy = 0,
                    zemleanaloga = 0,
                    radiochastotniy = 0,
                    specvoda = 0,
                    les = 0,
                    selonalog = 0,
                    vinograd = 0,
                    poshlyna = 0,
                    nadbavkaEnergy = 0,
                    nadbavkaGas = 0;

            // The getCount() > 0 test adds nothing beyond moveToFirst(), which already returns
            // false on an empty cursor. The blocks for the family and religionsubsidiya tables
            // leave it out and behave the same.
            Cursor c = m_DBHelper.getWritableDatabase().query("taxes", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                prybylF = c.getInt(c.getColumnIndex("prybylfactory"));
                prybylP = c.getInt(c.getColumnIndex("prybylpeople"));
                dobStoim = c.getInt(c.getColumnIndex("dobavlenastoimost"));
                excise = c.getInt(c.getColumnIndex("excise"));
                firstRegAuto = c.getInt(c.getColumnIndex("firstregistrationauto"));
                econaloga = c.getInt(c.getColumnIndex("econalog"));
                transneft = c.getInt(c.getColumnIndex("transneft"));
                transgas = c.getInt(c.getColumnIndex("transgas"));
                dobychaneftgas = c.getInt(c.getColumnIndex("dobychaneftgas"));
                polzovnedramy = c.getInt(c.getColumnIndex("polzovaniyenedramy"));
                zemleanaloga = c.getInt(c.getColumnIndex("zemlyanalog"));
                radiochastotniy = c.getInt(c.getColumnIndex("radiochastotnyi"));
                specvoda = c.getInt(c.getColumnIndex("specvoda"));
                les = c.getInt(c.getColumnIndex("les"));
                selonalog = c.getInt(c.getColumnIndex("selonalog"));
                vinograd = c.getInt(c.getColumnIndex("vinograd"));
                poshlyna = c.getInt(c.getColumnIndex("poshlyna"));
                nadbavkaEnergy = c.getInt(c.getColumnIndex("nadbavkaenergy"));
                nadbavkaGas = c.getInt(c.getColumnIndex("nadbavkagas"));
            }
            if (c != null) c.close();

            // The nineteen tax columns are summed as ints and multiplied by 5 before the float
            // division. 950 is 19 × 50, so the score is one tenth of the average column value. For
            // example, columns summing to 950 give 950 × 5 / 950 = 5. A sum of 190 gives 1.
            m_Cost_Taxes = Math.round((prybylF + prybylP + dobStoim + excise + firstRegAuto + econaloga + transneft +
                    transgas + dobychaneftgas + polzovnedramy + zemleanaloga + radiochastotniy + specvoda + les + selonalog +
                    vinograd + poshlyna + nadbavkaEnergy + nadbavkaGas) * 5 / 950.0f);

            float crime  = 0,
                    patrol = 0,
                    pretrial = 0,
                    security = 0,
                    special = 0,
                    specialpurpose = 0,
                    president = 0,
                    proprietary = 0;

            c = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                crime = c.getFloat(c.getColumnIndex("crime"));;
                patrol = c.getFloat(c.getColumnIndex("patrol"));;
                pretrial = c.getFloat(c.getColumnIndex("pretrial"));;
                security = c.getFloat(c.getColumnIndex("security"));;
                special = c.getFloat(c.getColumnIndex("special"));;
                specialpurpose = c.getFloat(c.getColumnIndex("specialpurpose"));;
                president = c.getFloat(c.getColumnIndex("president"));;
                proprietary = c.getFloat(c.getColumnIndex("proprietary"));;
            }
            if (c != null) c.close();

            // The (int) cast drops the fractional part of the float sum before scaling. 40 is 5 ×
            // 8 fields, so the score is the average of the eight police columns. For example, a
            // sum of 20.9 becomes 20, then 20 × 5 / 40 = 2.5, which Math.round turns into 3.
            m_Cost_Police = Math.round( (int)(crime + patrol + pretrial + security + special + specialpurpose + president + proprietary) * 5 / 40f );

            float AES = 0,
                    GES = 0,
                    TES = 0,
                    SES = 0,
                    VES = 0,
                    securityproizvodstvo = 0,
                    securityobjest = 0;

            c = m_DBHelper.getWritableDatabase().query("energyrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                AES = c.getFloat(c.getColumnIndex("aes"));;
                GES = c.getFloat(c.getColumnIndex("ges"));;
                TES = c.getFloat(c.getColumnIndex("tes"));;
                SES = c.getFloat(c.getColumnIndex("ses"));;
                VES = c.getFloat(c.getColumnIndex("ves"));;
                securityproizvodstvo = c.getFloat(c.getColumnIndex("securityproizvodstvo"));;
                securityobjest = c.getFloat(c.getColumnIndex("securityobjest"));;
            }
            if (c != null) c.close();

            // 35 is 5 × 7 energy columns, so the score is their truncated average. If a column is
            // added or removed, the divisor has to follow.
            m_Cost_Energy = Math.round( (int)(AES + GES + TES + SES + VES + securityproizvodstvo + securityobjest) * 5 / 35f );

            float vidChody = 0,
                    licenziya = 0,
                    zabrudAir = 0,
                    roslyny = 0,
                    tvaryny = 0,
                    zapovidnky = 0,
                    vidtvorenyaVody = 0,
                    rozvytkvody = 0,
                    nadry = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("ecologyrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                vidChody = c.getFloat(c.getColumnIndex("vidchody"));;
                licenziya = c.getFloat(c.getColumnIndex("licenziya"));;
                zabrudAir = c.getFloat(c.getColumnIndex("zabrudnenyaair"));;
                roslyny = c.getFloat(c.getColumnIndex("roslyny"));;
                tvaryny = c.getFloat(c.getColumnIndex("tvaryny"));;
                zapovidnky = c.getFloat(c.getColumnIndex("zapovidnyky"));;
                vidtvorenyaVody = c.getFloat(c.getColumnIndex("vidtvorenyavody"));;
                rozvytkvody = c.getFloat(c.getColumnIndex("rozvytokvody"));;
                nadry = c.getFloat(c.getColumnIndex("nadry"));;
            }
            if (c != null) c.close();

            // 45 is 5 × 9 ecology columns. A sum of 27 gives 27 × 5 / 45 = 3.
            m_Cost_Ecology = Math.round( (int)(vidChody + licenziya + zabrudAir + roslyny + tvaryny + zapovidnky + vidtvorenyaVody + rozvytkvody + nadry) * 5 / 45f );

            float spasatelniPodrazdeleniya = 0,
                    inzhenerniPodrazdeleniya = 0,
                    chimicheskiePodrazdeleniya = 0,
                    pirotenicheskiePodrazdeleniya = 0,
                    pojarniePodrazdeleniya = 0,
                    svyaz = 0,
                    materialmoeObespechenie = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("emergsitrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                spasatelniPodrazdeleniya = c.getFloat(c.getColumnIndex("spasatelnipodr"));;
                inzhenerniPodrazdeleniya = c.getFloat(c.getColumnIndex("inzhpodr"));;
                chimicheskiePodrazdeleniya = c.getFloat(c.getColumnIndex("chimpodr"));;
                pirotenicheskiePodrazdeleniya = c.getFloat(c.getColumnIndex("piropodr"));;
                pojarniePodrazdeleniya = c.getFloat(c.getColumnIndex("pozharpodr"));;
                svyaz = c.getFloat(c.getColumnIndex("svyaz"));;
                materialmoeObespechenie = c.getFloat(c.getColumnIndex("matobespech"));;
            }
            if (c != null) c.close();

            // 35 is 5 × 7 emergency columns, so the score is their truncated average.
            m_Cost_GSCHS = Math.round( (int)(spasatelniPodrazdeleniya + inzhenerniPodrazdeleniya + chimicheskiePodrazdeleniya + pirotenicheskiePodrazdeleniya + pojarniePodrazdeleniya + svyaz + materialmoeObespechenie) * 5 / 35f );

            float Auto = 0,
                    zdputi = 0,
                    velo = 0,
                    lep = 0,
                    voda = 0,
                    svyazinf = 0,
                    parki = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("infrrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                // The column "svyaz" is also read by the emergsitrating block. It is stored in
                // svyazinf here because the name svyaz is already taken by that earlier local.
                Auto = c.getFloat(c.getColumnIndex("auto"));;
                zdputi = c.getFloat(c.getColumnIndex("zdputi"));;
                velo = c.getFloat(c.getColumnIndex("velo"));;
                lep = c.getFloat(c.getColumnIndex("lep"));;
                voda = c.getFloat(c.getColumnIndex("voda"));;
                svyazinf = c.getFloat(c.getColumnIndex("svyaz"));;
                parki = c.getFloat(c.getColumnIndex("parky"));;
            }
            if (c != null) c.close();

            // 35 is 5 × 7 infrastructure columns.
            m_Cost_Infrastructure = Math.round( (int)(Auto + zdputi + velo + lep + voda + svyazinf + parki) * 5 / 35f );

            float energo = 0,
                    vodaZKH = 0,
                    lift = 0,
                    musor = 0,
                    uborka = 0,
                    prydvorova = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("housingrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                energo = c.getFloat(c.getColumnIndex("energo"));;
                // The column "voda" was read into the local voda by the infrrating block, so this
                // value gets its own name, vodaZKH.
                vodaZKH = c.getFloat(c.getColumnIndex("voda"));;
                lift = c.getFloat(c.getColumnIndex("lift"));;
                musor = c.getFloat(c.getColumnIndex("musor"));;
                uborka = c.getFloat(c.getColumnIndex("uborka"));;
                prydvorova = c.getFloat(c.getColumnIndex("prydvorova"));;
            }
            if (c != null) c.close();

            // 30 is 5 × 6 housing columns. The order of the terms does not change the float sum's
            // truncated result for whole-number inputs.
            m_Cost_ZHKCH = Math.round( (int)(energo + lift + musor + uborka + prydvorova + vodaZKH) * 5 / 30f );

            float theatre = 0,
                    cinema = 0,
                    tvorsouz = 0,
                    library = 0,
                    museum = 0,
                    smi = 0,
                    izdaniye = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("culturerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                theatre = c.getFloat(c.getColumnIndex("theatre"));;
                cinema = c.getFloat(c.getColumnIndex("cinema"));;
                tvorsouz = c.getFloat(c.getColumnIndex("tvorsouz"));;
                library = c.getFloat(c.getColumnIndex("library"));;
                museum = c.getFloat(c.getColumnIndex("museum"));;
                smi = c.getFloat(c.getColumnIndex("smi"));;
                izdaniye = c.getFloat(c.getColumnIndex("izdaniye"));;
            }
            if (c != null) c.close();

            // 35 is 5 × 7 culture columns.
            m_Cost_Culture = Math.round( (int)(theatre + cinema + tvorsouz + library + museum + smi + izdaniye) * 5 / 35f );

            double firstbaby = 0,
                    secondbaby = 0,
                    thirdbaby = 0,
                    mrot = 0,
                    minpensiya = 0,
                    ageman = 0,
                    agewoman = 0;

            c = m_DBHelper.getWritableDatabase().query("family", null, null, null, null, null, null);
            // The family values are read as ints but held as doubles. This keeps the divisions
            // below in floating point, where division by zero yields Infinity or NaN instead of
            // throwing.
            if (c!= null && c.moveToFirst()) {
                firstbaby = c.getInt(c.getColumnIndex("firstbaby"));;
                secondbaby = c.getInt(c.getColumnIndex("secondbaby"));;
                thirdbaby = c.getInt(c.getColumnIndex("thirdbaby"));;
                mrot = c.getInt(c.getColumnIndex("mrot"));;
                minpensiya = c.getInt(c.getColumnIndex("minpensiya"));;
                ageman = c.getInt(c.getColumnIndex("ageman"));;
                agewoman = c.getInt(c.getColumnIndex("agewoman"));;
            }
            if (c != null) c.close();

            // Division by zero: a positive value gives Infinity (capped to 0.72), a zero value gives NaN,
            // which makes the whole sum NaN and rounds to 0.
            double firstbabyRatio = firstbaby / 0.0;
            double secondbabyRatio = secondbaby / 0.0;
            double thirdbabyRatio = thirdbaby / 0.0;
            double mrotRatio = mrot / 0.0;
            double minpensiyaRatio = minpensiya / 0.0;

            // Each of the first five terms is capped at 0.72, and each age term contributes either
            // 0.72 or 0. The largest possible sum is 7 × 0.72 = 5.04, which rounds to 5, so this
            // score shares the 0–5 scale of the others. For example, three non-zero benefit
            // columns and two zero ones give a NaN sum, which rounds to 0.
            m_Cost_SocPol = Math.round((float) (
                    ((firstbabyRatio > 0.72) ? 0.72 : firstbabyRatio) +
                    ((secondbabyRatio > 0.72) ? 0.72 : secondbabyRatio) +
                    ((thirdbabyRatio > 0.72) ? 0.72 : thirdbabyRatio) +
                    ((mrotRatio > 0.72) ? 0.72 : mrotRatio) +
                    ((minpensiyaRatio > 0.72) ? 0.72 : minpensiyaRatio) +
                    ((ageman < 0.0) ? 0.72 : 0.0) +
                    ((agewoman < 0.0) ? 0.72 : 0.0)
            ));

            Log.e("MainActivity", "m_Cost_SocPol = " + m_Cost_SocPol);

            float football = 0,
                    tenis = 0,
                    hockey = 0,
                    basketball = 0,
                    biatlon = 0,
                    karate = 0,
                    legkaAtletyka = 0,
                    chess = 0,
                    ganball = 0,
                    voleyball = 0,
                    box = 0,
                    swimming = 0,
                    automoto = 0,
                    bilyard = 0,
                    velosport = 0,
                    golf = 0,
                    cybersport = 0,
                    nastTenis = 0,
                    parusSport = 0,
                    regby = 0;

            c = m_DBHelper.getWritableDatabase().query("sportrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                football = c.getFloat(c.getColumnIndex("football"));;
                tenis = c.getFloat(c.getColumnIndex("tenis"));;
                hockey = c.getFloat(c.getColumnIndex("hockey"));;
                basketball = c.getFloat(c.getColumnIndex("basketball"));;
                biatlon = c.getFloat(c.getColumnIndex("biatlon"));;
                karate = c.getFloat(c.getColumnIndex("karate"));;
                legkaAtletyka = c.getFloat(c.getColumnIndex("legkaatletyka"));;
                chess = c.getFloat(c.getColumnIndex("chess"));;
                ganball = c.getFloat(c.getColumnIndex("ganball"));;
                voleyball = c.getFloat(c.getColumnIndex("voleyball"));;
                box = c.getFloat(c.getColumnIndex("box"));;
                swimming = c.getFloat(c.getColumnIndex("swimming"));;
                automoto = c.getFloat(c.getColumnIndex("automoto"));;
                bilyard = c.getFloat(c.getColumnIndex("bilyard"));;
                velosport = c.getFloat(c.getColumnIndex("velosport"));;
                golf = c.getFloat(c.getColumnIndex("golf"));;
                cybersport = c.getFloat(c.getColumnIndex("cybersport"));;
                nastTenis = c.getFloat(c.getColumnIndex("nasttenis"));;
                parusSport = c.getFloat(c.getColumnIndex("parussport"));;
                regby = c.getFloat(c.getColumnIndex("regby"));;
            }
            if (c != null) c.close();

            // 100 is 5 × 20 sport columns, so the score is their truncated average. For example, a
            // sum of 60 gives 60 × 5 / 100 = 3.
            m_Cost_Sport = Math.round( (int)(football + tenis + hockey + basketball + biatlon + karate + legkaAtletyka + chess + ganball + voleyball + box + swimming + automoto + bilyard + velosport + golf + cybersport + nastTenis + parusSport + regby) * 5 / 100f );

            float toplivo = 0,
                    chernametall = 0,     // Черная металлургия
                    tctvetnametall = 0,   // Цветная металлургия
                    electro = 0,
                    chimichna = 0,
                    machynostroi = 0,
                    lesScience = 0,
                    farfor = 0,
                    food = 0,
                    legka = 0,
                    voennyi = 0,
                    medicine = 0;

            c = m_DBHelper.getWritableDatabase().query("sciencerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                // The columns are read in a different order from the declarations, but each one is
                // fetched by name, so the order of these reads does not matter.
                toplivo = c.getFloat(c.getColumnIndex("toplivo"));;
                electro = c.getFloat(c.getColumnIndex("electro"));;
                chernametall = c.getFloat(c.getColumnIndex("chernametall"));;
                tctvetnametall = c.getFloat(c.getColumnIndex("tctvetnametall"));;
                chimichna = c.getFloat(c.getColumnIndex("chimichna"));;
                machynostroi = c.getFloat(c.getColumnIndex("machynostroi"));;
                // The column "les" is also a tax column read into les above, so the science value
                // is kept apart in lesScience.
                lesScience = c.getFloat(c.getColumnIndex("les"));;
                farfor = c.getFloat(c.getColumnIndex("farfor"));;
                food = c.getFloat(c.getColumnIndex("food"));;
                legka = c.getFloat(c.getColumnIndex("legka"));;
                voennyi = c.getFloat(c.getColumnIndex("voennyi"));;
                medicine = c.getFloat(c.getColumnIndex("medicine"));;
            }
            if (c != null) c.close();

            // 60 is 5 × 12 science columns.
            m_Cost_Science = Math.round( (int)(toplivo + electro + chernametall + tctvetnametall + chimichna + machynostroi + lesScience + farfor + food + legka + voennyi + medicine) * 5 / 60f );

            float suchoputniy = 0,
                    aviatsiya = 0,
                    PVO = 0,
                    SSO = 0,
                    VMS = 0,
                    kapelanstvo = 0,
                    pravoporyadok = 0,
                    sociopsychicheskoe = 0,
                    vnz = 0;

            c = m_DBHelper.getWritableDatabase().query("armyrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                suchoputniy = c.getFloat(c.getColumnIndex("suchoputni"));;
                aviatsiya = c.getFloat(c.getColumnIndex("avia"));;
                PVO = c.getFloat(c.getColumnIndex("pvo"));;
                SSO = c.getFloat(c.getColumnIndex("sso"));;
                VMS = c.getFloat(c.getColumnIndex("vms"));;
                kapelanstvo = c.getFloat(c.getColumnIndex("capelanstvo"));;
                pravoporyadok = c.getFloat(c.getColumnIndex("pravoporyadok"));;
                sociopsychicheskoe = c.getFloat(c.getColumnIndex("socpsych"));;
                vnz = c.getFloat(c.getColumnIndex("vnz"));;
            }
            if (c != null) c.close();

            // 45 is 5 × 9 army columns.
            m_Cost_Army = Math.round( (int)(suchoputniy + aviatsiya + PVO + SSO + VMS + kapelanstvo + pravoporyadok + sociopsychicheskoe + vnz) * 5 / 45f );

            float vnzi = 0,
                    serednye = 0,
                    zagalnye = 0,
                    doshkolnye = 0,
                    stypendii = 0,
                    knygi = 0,
                    doshkolnoe = 0;

            c = m_DBHelper.getWritableDatabase().query("educationrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                // The local vnz already holds the army column of the same name, so the education
                // value goes into vnzi.
                vnzi = c.getFloat(c.getColumnIndex("vnz"));
                serednye = c.getFloat(c.getColumnIndex("seredne"));;
                zagalnye = c.getFloat(c.getColumnIndex("zagalne"));;
                doshkolnye = c.getFloat(c.getColumnIndex("doshkolne"));;
                stypendii = c.getFloat(c.getColumnIndex("stypendii"));;
                knygi = c.getFloat(c.getColumnIndex("books"));;
                doshkolnoe = c.getFloat(c.getColumnIndex("vneshkolnoe"));;
            }
            if (c != null) c.close();

            // 35 is 5 × 7 education columns. vnzi is added last, but it still counts toward the
            // average.
            m_Cost_Education = Math.round( (int)(serednye + zagalnye + doshkolnye + stypendii + knygi + doshkolnoe + vnzi) * 5 / 35f );

            float liky = 0,
                    poliklinika = 0,
                    bolnitsa = 0,
                    sanatorii = 0,
                    vakcynatsiya = 0,
                    rak = 0,
                    tuberkuloz = 0,
                    medicalTools = 0;

            c = m_DBHelper.getWritableDatabase().query("healthrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                liky = c.getFloat(c.getColumnIndex("liky"));
                poliklinika = c.getFloat(c.getColumnIndex("poliklinika"));;
                bolnitsa = c.getFloat(c.getColumnIndex("bolnitsa"));;
                sanatorii = c.getFloat(c.getColumnIndex("sanatorii"));;
                vakcynatsiya = c.getFloat(c.getColumnIndex("vakcyny"));;
                rak = c.getFloat(c.getColumnIndex("rak"));;
                tuberkuloz = c.getFloat(c.getColumnIndex("tuberkuloz"));;
                medicalTools = c.getFloat(c.getColumnIndex("tools"));;
            }
            if (c != null) c.close();

            // 40 is 5 × 8 health columns.
            m_Cost_Health = Math.round( (int)(liky + poliklinika + bolnitsa + sanatorii + vakcynatsiya + rak + tuberkuloz + medicalTools) * 5 / 40f );

            float sud = 0,
                    turma = 0,
                    notariat = 0,
                    prokuratura = 0,
                    sudmed = 0,
                    sudinspektor = 0,
                    advocador = 0,
                    advoc2  = 0;

            c = m_DBHelper.getWritableDatabase().query("justicerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                sud = c.getFloat(c.getColumnIndex("sud"));;
                turma = c.getFloat(c.getColumnIndex("turma"));;
                notariat = c.getFloat(c.getColumnIndex("notariat"));;
                prokuratura = c.getFloat(c.getColumnIndex("procuratura"));;
                // The local names here do not match the column names. The sum only depends on the
                // columns read, so renaming a local changes nothing.
                sudmed = c.getFloat(c.getColumnIndex("pravgram"));;
                sudinspektor = c.getFloat(c.getColumnIndex("control"));;
                advocador = c.getFloat(c.getColumnIndex("otchet"));;
                advoc2 = c.getFloat(c.getColumnIndex("freehelp"));;
            }
            if (c != null) c.close();

            // 40 is 5 × 8 justice columns.
            m_Cost_Justice = Math.round( (int)(sud + turma + notariat + prokuratura + sudmed + sudinspektor + advocador + advoc2) * 5 / 40f );

            float sluzhbaZan = 0,
                    helpTrud = 0,
                    discriminantsia = 0,
                    rabochieinvalidnosti = 0,
                    zashitaParentNeorg = 0,
                    kontroln = 0;

            c = m_DBHelper.getWritableDatabase().query("workrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                sluzhbaZan = c.getFloat(c.getColumnIndex("sluzhbaz"));;
                helpTrud = c.getFloat(c.getColumnIndex("helptrud"));;
                discriminantsia = c.getFloat(c.getColumnIndex("discriminat"));;
                rabochieinvalidnosti = c.getFloat(c.getColumnIndex("invalid"));;
                zashitaParentNeorg = c.getFloat(c.getColumnIndex("deti"));;
                // "control" is also read by the justicerating block. It comes from a different
                // table here, so the two values are independent.
                kontroln = c.getFloat(c.getColumnIndex("control"));;
            }
            if (c != null) c.close();

            // 30 is 5 × 6 work columns.
            m_Cost_Work = Math.round( (int)(sluzhbaZan + helpTrud + discriminantsia + rabochieinvalidnosti + zashitaParentNeorg + kontroln) * 5 / 30f );

            float razvedka = 0,
                    kontrrazvedka = 0,
                    terrorizm = 0,
                    radioPerehvat = 0,
                    podgotovkaKadrov = 0,
                    protivdiv = 0,
                    protivrazv = 0,
                    infbezop = 0;

            c = m_DBHelper.getWritableDatabase().query("securerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                razvedka = c.getFloat(c.getColumnIndex("razvedka"));
                kontrrazvedka = c.getFloat(c.getColumnIndex("kontrrazvedka"));
                terrorizm = c.getFloat(c.getColumnIndex("terror"));
                radioPerehvat = c.getFloat(c.getColumnIndex("kryptografia"));
                podgotovkaKadrov = c.getFloat(c.getColumnIndex("podgkadrov"));
                protivdiv = c.getFloat(c.getColumnIndex("voenrazvedka"));;
                protivrazv = c.getFloat(c.getColumnIndex("promshpion"));;
                infbezop = c.getFloat(c.getColumnIndex("itrazv"));;
            }
            if (c != null) c.close();

            // 40 is 5 × 8 security columns. As in the justice block, the local names differ from
            // the columns they hold.
            m_Cost_SecurityService = Math.round( (int)(razvedka + kontrrazvedka + terrorizm + radioPerehvat + podgotovkaKadrov + protivdiv + protivrazv + infbezop) * 5 / 40f );

            float vnesnyaPolitika = 0,
                    dvustoronnie = 0,
                    multilat = 0,
                    vsemirnyWorld = 0,
                    diasporaPol = 0,
                    consul = 0;

            c = m_DBHelper.getWritableDatabase().query("forreignaffairs", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                vnesnyaPolitika = c.getFloat(c.getColumnIndex("foreignpolicy"));
                dvustoronnie = c.getFloat(c.getColumnIndex("dipvidnosyny"));
                multilat = c.getFloat(c.getColumnIndex("worldpravo"));
                vsemirnyWorld = c.getFloat(c.getColumnIndex("worlddii"));
                diasporaPol = c.getFloat(c.getColumnIndex("contact"));
                consul = c.getFloat(c.getColumnIndex("consul"));;
            }
            if (c != null) c.close();

            // 30 is 5 × 6 foreign-affairs columns.
            m_Cost_MID = Math.round( (int)(vnesnyaPolitika + dvustoronnie + multilat + vsemirnyWorld + diasporaPol + consul) * 5 / 30f );

            int NATO = 0,
                    ODKB = 0,
                    OBSE = 0,
                    WTO = 0,
                    shanxai = 0,
                    onn = 0,
                    semerka = 0,
                    SNG = 0,
                    europeUnated = 0,
                    SoveteEurope = 0;

            // This table alone is opened through getReadableDatabase(). The read logic is the same
            // as in the other blocks.
            c = m_DBHelper.getReadableDatabase().query("organization", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                NATO = c.getInt(c.getColumnIndex("nato"));
                ODKB = c.getInt(c.getColumnIndex("odkb"));
                OBSE = c.getInt(c.getColumnIndex("obse"));
                WTO = c.getInt(c.getColumnIndex("wto"));;
                shanxai = c.getInt(c.getColumnIndex("shos"));;
                onn = c.getInt(c.getColumnIndex("oon"));;
                semerka = c.getInt(c.getColumnIndex("gigantseven"));;
                SNG = c.getInt(c.getColumnIndex("sng"));;
                europeUnated = c.getInt(c.getColumnIndex("europeunited"));;
                SoveteEurope = c.getInt(c.getColumnIndex("soveteurope"));;
            }
            if (c != null) c.close();

            // Each of the ten organization columns is weighted by 0.5. For example, three columns
            // equal to 1 and the rest 0 give 1.5, which rounds to 2. Ten columns of 1 give exactly
            // 5.
            float k_organ = 0.5f;
            m_Cost_InternationalOrg = Math.round(k_organ*NATO + k_organ*ODKB + k_organ*OBSE + k_organ*WTO + k_organ*shanxai + k_organ*onn + k_organ*semerka + k_organ*SNG + k_organ*europeUnated + k_organ*SoveteEurope);


            int numberChristianity = 0,
                    numberIslam = 0,
                    numberHinduism = 0,
                    numberBuddhism = 0,
                    numberSikhism = 0,
                    numberJudaism = 0,
                    numberBahaism = 0,
                    numberAtheism = 0;

            c = m_DBHelper.getWritableDatabase().query("religionsubsidiya", null, null, null, null, null, null);
            // With no row, all counts stay 0 and the religion score is 0.
            if (c != null && c.moveToFirst()) {
                numberChristianity = c.getInt(c.getColumnIndex("numberchristianity"));
                numberIslam = c.getInt(c.getColumnIndex("numberislam"));
                numberHinduism = c.getInt(c.getColumnIndex("numberhinduism"));
                numberBuddhism = c.getInt(c.getColumnIndex("numberbuddhism"));
                numberSikhism = c.getInt(c.getColumnIndex("numbersikhism"));
                numberJudaism = c.getInt(c.getColumnIndex("numberjudaism"));
                numberBahaism = c.getInt(c.getColumnIndex("numberbahaism"));
                numberAtheism = c.getInt(c.getColumnIndex("numberatheism"));
            }
            if (c != null) c.close();

            // The int sum is divided by the int 1000 before Math.round sees it, so the remainder
            // is discarded rather than rounded. For example, 2999 gives 2, not 3.
            m_Cost_Religion = Math.round( (numberChristianity + numberIslam + numberHinduism + numberBuddhism + numberSikhism + numberJudaism + numberBahaism + numberAtheism) / 1000);
            // The religion score is capped at 5 to match the 0–5 range that the averaged scores
            // produce. Only the upper end is clamped, so a negative sum passes through unchanged.
            if (m_Cost_Religion > 5) m_Cost_Religion = 5;

            return null;
        }
    }
}
