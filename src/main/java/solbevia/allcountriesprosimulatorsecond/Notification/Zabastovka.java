/*
 * Decides whether a random Zabastovka event fires for the player's country, and shows it in a
 * dialog. The constructor works out GDP per capita from the shared country arrays and loads the
 * message templates and the city list. GetProbability picks a sector id, or -1, and stores it in
 * the id field. GetEvent reads that sector's ratings or tax rates from the first row of one
 * database table and compares their total with thresholds scaled from GDP per capita. GetString
 * and ShowDialog then build and show the message; both need an id from 0 to 16, and GetEvent only
 * returns true for those ids.
 */
package solbevia.allcountriesprosimulatorsecond.Notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Only id and text change after construction: id is set by GetProbability and text by GetString.
 * Every other field is fixed once the constructor returns, so one instance can roll, test and show
 * many events in turn.
 */
public class Zabastovka {

    private String TAG = "Zabastovka";
    private final Context m_Context;
    private final Activity m_Activity;
    /**
     * Message templates indexed by sector id. GetString reads the entry at id, so there must be an
     * entry at every index GetProbability can pick (0 to 16). Each template takes the city name as
     * its one format argument.
     */
    private final String[] textForDialog;
    /**
     * City names taken from the comma-separated constructor argument. Entries are not trimmed, so
     * a space after a comma stays part of the next name and shows up in the message.
     */
    private final String[] m_City;
    /**
     * Sector chosen by GetProbability: -1 means no event, otherwise 0 to 16. Until GetProbability
     * first runs it holds Java's default 0, so an earlier GetEvent call would test sector 0, the
     * police table.
     */
    private int id;
    /**
     * Shared helper from DBHelper.getInstance. GetEvent runs one whole-table query through it on
     * each call that gets past the -1 case.
     */
    private DBHelper m_DBHelper;
    /**
     * Static, so all instances draw from one generator for the event roll, the sector, the city
     * and the amount shown.
     */
    private static final Random rand = new Random();
    /**
     * Groups digits in threes for the amount in the dialog; 123456 becomes 123,456, using the
     * default locale's grouping separator.
     */
    private final DecimalFormat df = new DecimalFormat("#,###");
    /**
     * GDP per capita, set in the constructor: the country's m_VVP entry times 1E09, divided by its
     * parsed population string. For m_VVP 150 and population "50000000" this gives 150E09 / 5E07 =
     * 3000, the figure used in the examples below. A population that does not parse throws
     * NumberFormatException out of the constructor.
     */
    private final float VVP;
    /**
     * Filled by GetString and read by ShowDialog. It stays empty on a new instance until GetString
     * runs.
     */
    private String text ="";

    private final double m_PLUSPLUS;

    /**
     * Reads the player's country index once and uses it for both the GDP and the population
     * arrays, so those two MyApplication arrays must share one country indexing. The city list and
     * the templates are also read once here and reused for every later event.
     */
    public Zabastovka(Context m_Context, Activity m_Activity, double m_PLUSPLUS, String cities) {
        this.m_Context = m_Context;
        // The same helper instance serves every GetEvent call on this object.
        m_DBHelper = DBHelper.getInstance(m_Context);
        StartData m_StartData = new StartData(m_Context);

        // GDP per capita of the player's country
        VVP = MyApplication.m_VVP[m_StartData.GetId()]*1E09F/Float.parseFloat(MyApplication.m_Population[m_StartData.GetId()]);
        float RF = MyApplication.m_VVP[140]*1E09F/Float.parseFloat(MyApplication.m_Population[140]);
        this.m_Activity = m_Activity;
        this.m_PLUSPLUS = m_PLUSPLUS;
        // String.split drops trailing empty entries, so "A,B," gives two cities. A string with no
        // comma gives a single city.
        m_City = cities.split(",");
        // Read through the context passed in, so the templates follow that context's resource
        // configuration at construction time.
        textForDialog = m_Context.getResources().getStringArray(R.array.zabastovka);
    }

    private void GetMinusMoney() {
        int money;
        int moneyMin = (int)m_PLUSPLUS*10;
        if (moneyMin < 1) moneyMin = 1;
        if (m_PLUSPLUS >= 1 && m_PLUSPLUS < Integer.MAX_VALUE) {
            money = rand.nextInt(moneyMin) + 500;
        } else if (m_PLUSPLUS > Integer.MAX_VALUE) {
        }
    }

    private int RoundInt(int number){
        char[] chars = String.valueOf(number).toCharArray();
        chars[chars.length-1] = '0';
        chars[chars.length-2] = '0';
        String mNumberOfPeopleRead = "";
        for (char ch : chars) {
            mNumberOfPeopleRead += ch;
        }
        return Integer.parseInt(mNumberOfPeopleRead);
    }

    /**
     * Maps a scaled GDP-per-capita figure to a threshold from 0 to 5, in steps of 0.5. Each bound
     * is exclusive, so a value equal to a bound falls through to the next step: 6000 gives 2,
     * while 5999 gives 1.5. Anything under 1000, negatives included, gives 0. 60000 or more,
     * including positive infinity, gives 5. A NaN input fails every comparison and also ends at 5.
     */
    private float returnCoff(float vvptemp){
        // The bands widen as the figure grows: 1000 wide first, then 2000 wide up to 10000, 10000
        // wide up to 40000, and 20000 wide for the last band before the cap.
        if (vvptemp < 1000) return 0f;
        else if (vvptemp < 2000) return 0.5f;
        else if (vvptemp < 4000) return 1.f;
        else if (vvptemp < 6000) return 1.5f;
        else if (vvptemp < 8000) return 2f;
        else if (vvptemp < 10000) return 2.5f;
        else if (vvptemp < 20000) return 3f;
        else if (vvptemp < 30000) return 3.5f;
        else if (vvptemp < 40000) return 4f;
        else if (vvptemp < 60000) return 4.5f;
        else return 5f;
    }

    /**
     * Maps a scaled GDP-per-capita figure to an integer tax threshold that falls as the figure
     * rises: 50 below 1000, down to 5 at 100000 or more. With VVP 3000 and the 1.7 multiplier,
     * 5100 lies in the 5000 to 5500 band and gives 41. As in returnCoff, bounds are exclusive, so
     * 5500 itself gives 40, and NaN falls through to 5.
     */
    private int returnCoffTaxes(float vvptemp){

    // From 1000 up to 18000 the bands are 500 wide and each drops the result by one. 18000 to
    // 19000 and 19000 to 20000 are 1000 wide, and from 20000 each band is 10000 wide, down to 6
    // below 100000.
    if (vvptemp < 1000) return 50;
    else if (vvptemp < 1500) return 49;
    else if (vvptemp < 2000) return 48;
    else if (vvptemp < 2500) return 47;
    else if (vvptemp < 3000) return 46;
    else if (vvptemp < 3500) return 45;
    else if (vvptemp < 4000) return 44;
    else if (vvptemp < 4500) return 43;
    else if (vvptemp < 5000) return 42;
    else if (vvptemp < 5500) return 41;
    else if (vvptemp < 6000) return 40;
    else if (vvptemp < 6500) return 39;
    else if (vvptemp < 7000) return 38;
    else if (vvptemp < 7500) return 37;
    else if (vvptemp < 8000) return 36;
    else if (vvptemp < 8500) return 35;
    else if (vvptemp < 9000) return 34;
    else if (vvptemp < 9500) return 33;
    else if (vvptemp < 10000) return 32;
    else if (vvptemp < 10500) return 31;
    else if (vvptemp < 11000) return 30;
    else if (vvptemp < 11500) return 29;
    else if (vvptemp < 12000) return 28;
    else if (vvptemp < 12500) return 27;
    else if (vvptemp < 13000) return 26;
    else if (vvptemp < 13500) return 25;
    else if (vvptemp < 14000) return 24;
    else if (vvptemp < 14500) return 23;
    else if (vvptemp < 15000) return 22;
    else if (vvptemp < 15500) return 21;
    else if (vvptemp < 16000) return 20;
    else if (vvptemp < 16500) return 19;
    else if (vvptemp < 17000) return 18;
    else if (vvptemp < 17500) return 17;
    else if (vvptemp < 18000) return 16;
    else if (vvptemp < 19000) return 15;
    else if (vvptemp < 20000) return 14;
    else if (vvptemp < 30000) return 13;
    else if (vvptemp < 40000) return 12;
    else if (vvptemp < 50000) return 11;
    else if (vvptemp < 60000) return 10;
    else if (vvptemp < 70000) return 9;
    else if (vvptemp < 80000) return 8;
    else if (vvptemp < 90000) return 7;
    else if (vvptemp < 100000) return 6;
    else return 5;
}

    /**
     * Returns true when the sector in id is bad enough to trigger the event. For each sector it
     * scales VVP by a fixed multiplier per item, maps each result to a threshold and adds them up.
     * It then reads the matching items from the first row of one table, adds those up, and
     * compares the two totals. Rating sectors fire when their total is strictly below the
     * threshold total; tax sector 1 fires when its total is strictly above.
     */
    public boolean GetEvent(){
        // Each case builds its own thresholds, reads its own table and closes its cursor before
        // returning, so no state carries over between calls except id.
        switch(id) {
            case -1: {
                // The no-event result of GetProbability returns at once, without touching the
                // database.
                return false;
            }
            // Police sector: eight items from table police. With VVP 3000 the thresholds are 1.5,
            // 1.5, 1.5, 1, 1.5, 1, 2 and 1, which add up to 11.
            case 0: {
                // Multipliers here run from 1.2 to 2, so richer countries face higher thresholds.
                // When VVP is under 500, even VVP * 2 stays below 1000, every threshold is 0, and
                // only a negative rating total could fire.
                float Coffcrime = returnCoff(VVP*1.5f);
                float Coffpatrol = returnCoff(VVP*1.8f);
                float Coffpretrial = returnCoff(VVP*1.4f);
                float Coffsecurity = returnCoff(VVP*1.3f);
                float Coffspecial = returnCoff(VVP*1.9f);
                float Coffspecialpurpose = returnCoff(VVP*1.2f);
                float Coffpresident = returnCoff(VVP*2f);
                float Coffproprietary = returnCoff(VVP*1.3f);
                float crime = 0, patrol = 0, pretrial = 0, security = 0, special = 0, specialpurpose = 0, president = 0, proprietary = 0;
                // Queries the whole table with no selection or order. Only the first row the
                // cursor returns is used.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
                // If the cursor is null or has no rows, every item keeps its default of 0 and the
                // total is 0. That still fires whenever the threshold total is above 0.
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    crime = mCursor.getFloat(mCursor.getColumnIndex("crime"));
                    patrol = mCursor.getFloat(mCursor.getColumnIndex("patrol"));
                    pretrial = mCursor.getFloat(mCursor.getColumnIndex("pretrial"));
                    security = mCursor.getFloat(mCursor.getColumnIndex("security"));
                    special = mCursor.getFloat(mCursor.getColumnIndex("special"));
                    specialpurpose = mCursor.getFloat(mCursor.getColumnIndex("specialpurpose"));
                    president = mCursor.getFloat(mCursor.getColumnIndex("president"));
                    proprietary = mCursor.getFloat(mCursor.getColumnIndex("proprietary"));
                }
                // Closed whether or not a row was read, so the cursor is released before either
                // return below.
                if (mCursor != null)mCursor.close();
                // Float total of the eight items. Against the threshold of 11 at VVP 3000, a total
                // of 10.5 fires and 11 or more does not.
                float popularity = crime+patrol+pretrial+security+special+specialpurpose+president+proprietary;
                float popularityCoff = Coffcrime+Coffpatrol+Coffpretrial+Coffsecurity+Coffspecial+Coffspecialpurpose+Coffpresident+Coffproprietary;
                // An exact tie does not fire. Float.compare ranks NaN above every number, so a NaN
                // rating total never fires.
                if (Float.compare(popularity, popularityCoff) < 0){
                    return true;
                }
                return false;
            }
            // Tax sector: nineteen integer rates from table taxes, set against nineteen
            // returnCoffTaxes thresholds of 5 to 50 each. The threshold total therefore lies
            // between 95 and 950.
            case 1: {

                    // Because returnCoffTaxes falls as its input rises, a smaller multiplier gives
                    // a higher threshold here. With VVP 3000, 3000 * 1.7 = 5100 gives 41, while
                    // 3000 * 0.8 = 2400 gives 47.
                    int CoffPrybylFactory = returnCoffTaxes(VVP*1.7f);
                    int CoffPrybylPeople = returnCoffTaxes(VVP*1.6f);
                    int CoffDobavlNashtoimost = returnCoffTaxes(VVP*1.5f);
                    int CoffExcise = returnCoffTaxes(VVP*1.6f);
                    int CoffFirstRegistrationAuto = returnCoffTaxes(VVP*0.9f);
                    int CoffEconomicTaxes = returnCoffTaxes(VVP*1.35f);
                    int CoffTransneft = returnCoffTaxes(VVP*1.3f);
                    int CoffTransgas = returnCoffTaxes(VVP*1.2f);
                    int CoffPrybylFactorybychaneftgas = returnCoffTaxes(VVP*1.7f);
                    int CoffPolzovaniyenedramy = returnCoffTaxes(VVP*1.75f);
                    int CoffZemlyanalog = returnCoffTaxes(VVP*1.4f);
                    int CoffRadiochastotnyi = returnCoffTaxes(VVP*1.6f);
                    int CoffSpecvoda = returnCoffTaxes(VVP*1.1f);
                    int CoffLes = returnCoffTaxes(VVP*1.5f);
                    int CoffSelonalog = returnCoffTaxes(VVP*0.8f);
                    int CoffVinograd = returnCoffTaxes(VVP*1.1f);
                    int CoffPoshlyna = returnCoffTaxes(VVP*1.35f);
                    int CoffNadbavkaenergy = returnCoffTaxes(VVP*1.2f);
                    int CoffNadbavkagas = returnCoffTaxes(VVP*1.25f);


                int PrybylFactory = 0, PrybylPeople = 0, DobavlNashtoimost = 0, Excise = 0, FirstRegistrationAuto = 0, EconomicTaxes = 0,
                        Transneft = 0, Transgas = 0, Prybylfactorybychaneftgas = 0, Polzovaniyenedramy = 0, Zemlyanalog = 0,
                        Radiochastotnyi = 0, Specvoda = 0, Les = 0, Selonalog = 0, Vinagrad = 0, Poshlyna = 0, Nadbavkasenergy = 0, Nadbavkagas = 0;
                // Same read pattern as the rating sectors: whole table, first row only, and every
                // rate left at 0 when the cursor is null or empty.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("taxes", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    PrybylFactory = mCursor.getInt(mCursor.getColumnIndex("prybylfactory"));
                    PrybylPeople = mCursor.getInt(mCursor.getColumnIndex("prybylpeople"));
                    DobavlNashtoimost = mCursor.getInt(mCursor.getColumnIndex("dobavlenastoimost"));
                    Excise = mCursor.getInt(mCursor.getColumnIndex("excise"));
                    FirstRegistrationAuto = mCursor.getInt(mCursor.getColumnIndex("firstregistrationauto"));
                    EconomicTaxes = mCursor.getInt(mCursor.getColumnIndex("econalog"));
                    Transneft = mCursor.getInt(mCursor.getColumnIndex("transneft"));
                    Transgas = mCursor.getInt(mCursor.getColumnIndex("transgas"));
                    Prybylfactorybychaneftgas = mCursor.getInt(mCursor.getColumnIndex("dobychaneftgas"));
                    Polzovaniyenedramy = mCursor.getInt(mCursor.getColumnIndex("polzovaniyenedramy"));
                    Zemlyanalog = mCursor.getInt(mCursor.getColumnIndex("zemlyanalog"));
                    Radiochastotnyi = mCursor.getInt(mCursor.getColumnIndex("radiochastotnyi"));
                    Specvoda = mCursor.getInt(mCursor.getColumnIndex("specvoda"));
                    Les = mCursor.getInt(mCursor.getColumnIndex("les"));
                    Selonalog = mCursor.getInt(mCursor.getColumnIndex("selonalog"));
                    Vinagrad = mCursor.getInt(mCursor.getColumnIndex("vinograd"));
                    Poshlyna = mCursor.getInt(mCursor.getColumnIndex("poshlyna"));
                    Nadbavkasenergy = mCursor.getInt(mCursor.getColumnIndex("nadbavkaenergy"));
                    Nadbavkagas = mCursor.getInt(mCursor.getColumnIndex("nadbavkagas"));
                }
                if (mCursor != null)mCursor.close();
                // Integer total of the nineteen rates. Only the totals are compared, so one high
                // rate can be offset by low rates elsewhere.
                int taxes = PrybylFactory+PrybylPeople+DobavlNashtoimost+Excise+FirstRegistrationAuto+EconomicTaxes+Transneft+Transgas+Prybylfactorybychaneftgas+
                        Polzovaniyenedramy+Zemlyanalog+Radiochastotnyi+Specvoda+Les+Selonalog+Vinagrad+Poshlyna+Nadbavkasenergy+Nadbavkagas;
                int taxesCoff = CoffPrybylFactory+CoffPrybylPeople+CoffDobavlNashtoimost+CoffExcise+CoffFirstRegistrationAuto+CoffEconomicTaxes+
                        CoffTransneft+CoffTransgas+CoffPrybylFactorybychaneftgas+CoffPolzovaniyenedramy+CoffZemlyanalog+CoffRadiochastotnyi+
                        CoffSpecvoda+CoffLes+CoffSelonalog+CoffVinograd+CoffPoshlyna+CoffNadbavkaenergy+CoffNadbavkagas;
                    // The direction is reversed from the rating cases: this fires when rates
                    // exceed thresholds. With an empty table the total is 0, which can never
                    // exceed the minimum threshold total of 95, so an empty table never fires.
                    if (taxes > taxesCoff){
                        return true;
                    }
                return false;
            }
            // Energy sector: seven items from table energyrating. With VVP 3000 the thresholds are
            // 1, 1.5, 1.5, 1.5, 1, 2 and 1.5, which add up to 10.
            case 2: {
                float Coffaes = returnCoff(VVP*1.2f);
                float Coffges = returnCoff(VVP*1.6f);
                float Coffthes = returnCoff(VVP*1.95f);
                float Coffses = returnCoff(VVP*1.5f);
                float Coffves = returnCoff(VVP*1.3f);
                float Coffsecurityproizvodstvo = returnCoff(VVP*2f);
                float Coffsecurityobjest = returnCoff(VVP*1.9f);
                float aes = 0, ges = 0, thes = 0, ses = 0, ves = 0, securityproizvodstvo = 0, securityobjest = 0;
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("energyrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    aes = mCursor.getFloat(mCursor.getColumnIndex("aes"));
                    ges = mCursor.getFloat(mCursor.getColumnIndex("ges"));
                    // Column tes is read into thes and counted like every other item.
                    thes = mCursor.getFloat(mCursor.getColumnIndex("tes"));
                    ses = mCursor.getFloat(mCursor.getColumnIndex("ses"));
                    ves = mCursor.getFloat(mCursor.getColumnIndex("ves"));
                    securityproizvodstvo = mCursor.getFloat(mCursor.getColumnIndex("securityproizvodstvo"));
                    securityobjest = mCursor.getFloat(mCursor.getColumnIndex("securityobjest"));
                }
                if (mCursor != null)mCursor.close();
                float energyrating = aes+ges+thes+ses+ves+securityproizvodstvo+securityobjest;
                float energyratingCoff = Coffaes+Coffges+Coffthes+Coffses+Coffves+Coffsecurityproizvodstvo+Coffsecurityobjest;
                // Fires only when the seven ratings add up to strictly less than the threshold
                // total; with the thresholds above, 9.5 fires and 10 does not.
                if (Float.compare(energyrating, energyratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Ecology sector: nine items from table ecologyrating against nine thresholds, so the
            // threshold total can reach 45 at the cap.
            case 3: {
                float Coffvidchody = returnCoff(VVP*2f);
                // Coff3 and Coff4 count toward the threshold total like the named ones. Only the
                // two totals are compared, so which threshold sits next to which column makes no
                // difference.
                float Coff3 = returnCoff(VVP*1.5f);
                float Coff4 = returnCoff(VVP*1.2f);
                float Coffroslyny = returnCoff(VVP*1.8f);
                float CofffLicenziya = returnCoff(VVP*1.9f);
                float Coffzapovidnyky = returnCoff(VVP*1.5f);
                float Coffvidtvorenyavody = returnCoff(VVP*1.5f);
                float Coffrozvytokvody = returnCoff(VVP*1.3f);
                float Coffnadry = returnCoff(VVP*2f);
                float vidchody = 0, zabrudnenyaair = 0, licenziya = 0, roslyny = 0, tvaryny = 0, zapovidnyky = 0, vidtvorenyavody = 0, rozvytokvody = 0, nadry = 0;
                // Same single-row read as above; a null or empty cursor leaves all nine items at
                // 0.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("ecologyrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    vidchody = mCursor.getFloat(mCursor.getColumnIndex("vidchody"));
                    licenziya = mCursor.getFloat(mCursor.getColumnIndex("licenziya"));
                    zabrudnenyaair = mCursor.getFloat(mCursor.getColumnIndex("zabrudnenyaair"));
                    roslyny = mCursor.getFloat(mCursor.getColumnIndex("roslyny"));
                    tvaryny = mCursor.getFloat(mCursor.getColumnIndex("tvaryny"));
                    zapovidnyky = mCursor.getFloat(mCursor.getColumnIndex("zapovidnyky"));
                    vidtvorenyavody = mCursor.getFloat(mCursor.getColumnIndex("vidtvorenyavody"));
                    rozvytokvody = mCursor.getFloat(mCursor.getColumnIndex("rozvytokvody"));
                    nadry = mCursor.getFloat(mCursor.getColumnIndex("nadry"));
                }
                if (mCursor != null)mCursor.close();
                float ecologyrating = vidchody+licenziya+zabrudnenyaair+roslyny+tvaryny+zapovidnyky+vidtvorenyavody+rozvytokvody+nadry;
                float ecologyratingCoff = Coffvidchody+Coff3+Coff4+Coffroslyny+CofffLicenziya+Coffzapovidnyky+Coffvidtvorenyavody+Coffrozvytokvody+Coffnadry;

                // Strictly-below test as in the other rating sectors, with ties and NaN not
                // firing.
                if (Float.compare(ecologyrating, ecologyratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Emergency sector: seven items from table emergsitrating. With VVP 3000 the
            // thresholds are 2, 1, 1, 1, 1.5, 1.5 and 2, which add up to 10.
            case 4: {
                float Coffspasatelnipodr = returnCoff(VVP*2f);
                float Coffinzhpodr = returnCoff(VVP*1.2f);
                float Coffchimpodr = returnCoff(VVP*1.3f);
                float Coffpiropodr = returnCoff(VVP*1.2f);
                float Coffpozharpodr = returnCoff(VVP*1.95f);
                float Coffsvyaz = returnCoff(VVP*1.8f);
                float Coffmatobespech = returnCoff(VVP*2f);
                float spasatelnipodr = 0, inzhpodr = 0, chimpodr = 0, piropodr = 0, pozharpodr = 0, svyaz = 0, matobespech = 0;
                // Whole-table query; only the first row feeds the seven items.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("emergsitrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    spasatelnipodr = mCursor.getFloat(mCursor.getColumnIndex("spasatelnipodr"));
                    inzhpodr = mCursor.getFloat(mCursor.getColumnIndex("inzhpodr"));
                    chimpodr = mCursor.getFloat(mCursor.getColumnIndex("chimpodr"));
                    piropodr = mCursor.getFloat(mCursor.getColumnIndex("piropodr"));
                    pozharpodr = mCursor.getFloat(mCursor.getColumnIndex("pozharpodr"));
                    svyaz = mCursor.getFloat(mCursor.getColumnIndex("svyaz"));
                    matobespech = mCursor.getFloat(mCursor.getColumnIndex("matobespech"));
                }
                if (mCursor != null)mCursor.close();
                float emergsitrating = spasatelnipodr+inzhpodr+chimpodr+piropodr+pozharpodr+svyaz+matobespech;
                float emergsiratingCoff = Coffspasatelnipodr+Coffinzhpodr+Coffchimpodr+Coffpiropodr+Coffpozharpodr+Coffsvyaz+Coffmatobespech;

                // Fires when the seven ratings add up to strictly less than the threshold total.
                if (Float.compare(emergsitrating, emergsiratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Infrastructure sector: seven items from table infrrating. With VVP 3000 the
            // thresholds are 2, 2, 1.5, 1.5, 1.5, 1.5 and 1, which add up to 11.
            case 5: {
                float Coffauto = returnCoff(VVP*2f);
                float Coffzdputi = returnCoff(VVP*2f);
                float Coffvelo = returnCoff(VVP*1.5f);
                float Cofflep = returnCoff(VVP*1.6f);
                float Coffvoda = returnCoff(VVP*1.8f);
                float Coffsvyaz = returnCoff(VVP*1.9f);
                float Coffparky = returnCoff(VVP*1.3f);
                float auto = 0, zdputi = 0, velo = 0, lep = 0, voda = 0, svyaz = 0, parky = 0;
                // Missing rows leave all seven items at 0, which fires whenever any scaled VVP
                // reaches 1000.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("infrrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    auto = mCursor.getFloat(mCursor.getColumnIndex("auto"));
                    zdputi = mCursor.getFloat(mCursor.getColumnIndex("zdputi"));
                    velo = mCursor.getFloat(mCursor.getColumnIndex("velo"));
                    lep = mCursor.getFloat(mCursor.getColumnIndex("lep"));
                    voda = mCursor.getFloat(mCursor.getColumnIndex("voda"));
                    svyaz = mCursor.getFloat(mCursor.getColumnIndex("svyaz"));
                    parky = mCursor.getFloat(mCursor.getColumnIndex("parky"));
                }
                if (mCursor != null)mCursor.close();
                float infrrating = auto+zdputi+velo+lep+voda+svyaz+parky;
                float infrratingCoff = Coffauto+Coffzdputi+Coffvelo+Cofflep+Coffvoda+Coffsvyaz+Coffparky;

                // Strictly-below comparison of the two float totals.
                if (Float.compare(infrrating, infrratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Housing sector: six items from table housingrating. With VVP 3000 the thresholds are
            // 2, 2, 1, 1.5, 1.5 and 1.5, which add up to 9.5; the 2.5 multiplier on Coffvoda is
            // the highest in this case.
            case 6: {
                float Coffenergo = returnCoff(VVP*2f);
                float Coffvoda = returnCoff(VVP*2.5f);
                float Coffift = returnCoff(VVP*1.2f);
                float Coffmusor = returnCoff(VVP*1.75f);
                float Coffuborka = returnCoff(VVP*1.95f);
                float Coffprydvorova = returnCoff(VVP*1.9f);
                float energo = 0, voda = 0, ift = 0, musor = 0, uborka = 0, prydvorova = 0;
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("housingrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    energo = mCursor.getFloat(mCursor.getColumnIndex("energo"));
                    voda = mCursor.getFloat(mCursor.getColumnIndex("voda"));
                    // Column lift is read into ift, which is set against the Coffift threshold in
                    // the totals.
                    ift = mCursor.getFloat(mCursor.getColumnIndex("lift"));
                    musor = mCursor.getFloat(mCursor.getColumnIndex("musor"));
                    uborka = mCursor.getFloat(mCursor.getColumnIndex("uborka"));
                    prydvorova = mCursor.getFloat(mCursor.getColumnIndex("prydvorova"));
                }
                if (mCursor != null)mCursor.close();
                // Both totals add their six terms in a different order from the reads; each is
                // still a plain sum of all six.
                float housingrating = energo+ift+musor+uborka+prydvorova+voda;
                float housingratingCoff = Coffenergo+Coffift+Coffmusor+Coffuborka+Coffprydvorova+Coffvoda;

                if (Float.compare(housingrating, housingratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Culture sector: seven items from table culturerating. With VVP 3000 the thresholds
            // are 1, 2, 1, 1.5, 2, 2 and 1.5, which add up to 11.
            case 7: {
                float Coffteatr = returnCoff(VVP*1.1f);
                float Coffkino = returnCoff(VVP*2f);
                float Coffsouz = returnCoff(VVP*1f);
                float Coffbibl = returnCoff(VVP*1.9f);
                float Coffmuseum = returnCoff(VVP*2.2f);
                float Coffsmi = returnCoff(VVP*2f);
                float Coffizdanie = returnCoff(VVP*1.8f);
                float teatr = 0, kino = 0, souz = 0, bibl = 0, muzei = 0, smi = 0, izdanie = 0;
                // Columns are read by name into the shorter local names below; a null or empty
                // cursor leaves them at 0.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("culturerating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    teatr = mCursor.getFloat(mCursor.getColumnIndex("theatre"));
                    kino = mCursor.getFloat(mCursor.getColumnIndex("cinema"));
                    souz = mCursor.getFloat(mCursor.getColumnIndex("tvorsouz"));
                    bibl = mCursor.getFloat(mCursor.getColumnIndex("library"));
                    muzei = mCursor.getFloat(mCursor.getColumnIndex("museum"));
                    smi = mCursor.getFloat(mCursor.getColumnIndex("smi"));
                    izdanie = mCursor.getFloat(mCursor.getColumnIndex("izdaniye"));
                }
                if (mCursor != null)mCursor.close();
                float culturerating = teatr+kino+souz+bibl+muzei+smi+izdanie;
                float culturerightCoff = Coffteatr+Coffkino+Coffsouz+Coffbibl+Coffmuseum+Coffsmi+Coffizdanie;

                // Fires when the culture total is strictly below the threshold total.
                if (Float.compare(culturerating, culturerightCoff) < 0){
                    return true;
                }
                return false;
            }
            // Sport sector: twenty items from table sportrating, so the threshold total can reach
            // 100. The multipliers run from 0.9 to 2.4, and at VVP 3000 the 2.4 item alone gives
            // 7200, a threshold of 2.
            case 8: {
                float Coffsportrigth = returnCoff(VVP*2.4f);
                float Coffsportrigth1 = returnCoff(VVP*2f);
                float Coffsportrigth2 = returnCoff(VVP*2.1f);
                float Coffsportrigth3 = returnCoff(VVP*1.8f);
                float Coffsportrigth4 = returnCoff(VVP*1.3f);
                float Coffsportrigth5 = returnCoff(VVP*1f);
                float Coffsportrigth6 = returnCoff(VVP*1.5f);
                float Coffsportrigth7 = returnCoff(VVP*1.8f);
                float Coffsportrigth8 = returnCoff(VVP*1.3f);
                float Coffsportrigth9 = returnCoff(VVP*1.45f);
                float Coffsportrigth10 = returnCoff(VVP*1.65f);
                float Coffsportrigth11 = returnCoff(VVP*1.8f);
                float Coffsportrigth12 = returnCoff(VVP*2f);
                float Coffsportrigth13 = returnCoff(VVP*1.2f);
                float Coffsportrigth14 = returnCoff(VVP*1.6f);
                float Coffsportrigth15 = returnCoff(VVP*2f);
                float Coffsportrigth16 = returnCoff(VVP*0.9f);
                float Coffsportrigth17 = returnCoff(VVP*1.1f);
                float Coffsportrigth18 = returnCoff(VVP*1.9f);
                float Coffsportrigth19 = returnCoff(VVP*1.4f);
                float sportrigth = 0, sportrigth1 = 0, sportrigth2 = 0, sportrigth3 = 0, sportrigth4 = 0,
                        sportrigth5 = 0,sportrigth6=0, sportrigth7=0,sportrigth8 = 0, sportrigth9 = 0, sportrigth10 = 0,
                        sportrigth11 = 0,sportrigth12 = 0,sportrigth13 = 0, sportrigth14 = 0, sportrigth15 = 0,
                        sportrigth16 = 0,sportrigth17 = 0,sportrigth18 = 0, sportrigth19 = 0;
                // Each of the twenty named columns is read into the numbered variable beside it.
                // Only the totals matter, so the numbering does not have to match the threshold
                // numbering.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("sportrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    sportrigth = mCursor.getFloat(mCursor.getColumnIndex("football"));
                    sportrigth1 = mCursor.getFloat(mCursor.getColumnIndex("tenis"));
                    sportrigth2 = mCursor.getFloat(mCursor.getColumnIndex("hockey"));
                    sportrigth3 = mCursor.getFloat(mCursor.getColumnIndex("basketball"));
                    sportrigth4 = mCursor.getFloat(mCursor.getColumnIndex("biatlon"));
                    sportrigth5 = mCursor.getFloat(mCursor.getColumnIndex("karate"));
                    sportrigth6 = mCursor.getFloat(mCursor.getColumnIndex("legkaatletyka"));
                    sportrigth7 = mCursor.getFloat(mCursor.getColumnIndex("chess"));
                    sportrigth8 = mCursor.getFloat(mCursor.getColumnIndex("ganball"));
                    sportrigth9 = mCursor.getFloat(mCursor.getColumnIndex("voleyball"));
                    sportrigth10 = mCursor.getFloat(mCursor.getColumnIndex("box"));
                    sportrigth11 = mCursor.getFloat(mCursor.getColumnIndex("swimming"));
                    sportrigth12 = mCursor.getFloat(mCursor.getColumnIndex("automoto"));
                    sportrigth13 = mCursor.getFloat(mCursor.getColumnIndex("bilyard"));
                    sportrigth14 = mCursor.getFloat(mCursor.getColumnIndex("velosport"));
                    sportrigth15 = mCursor.getFloat(mCursor.getColumnIndex("golf"));
                    sportrigth16 = mCursor.getFloat(mCursor.getColumnIndex("cybersport"));
                    sportrigth17 = mCursor.getFloat(mCursor.getColumnIndex("nasttenis"));
                    sportrigth18 = mCursor.getFloat(mCursor.getColumnIndex("parussport"));
                    sportrigth19 = mCursor.getFloat(mCursor.getColumnIndex("regby"));
                }
                if (mCursor != null)mCursor.close();
                float sportrating = sportrigth+sportrigth1+sportrigth2+sportrigth3+sportrigth4+sportrigth5+sportrigth6+sportrigth7
                        +sportrigth8+sportrigth9+sportrigth10+sportrigth11+sportrigth12+sportrigth13+sportrigth14+sportrigth15
                        +sportrigth16+sportrigth17+sportrigth18+sportrigth19;
                float sportratingCoff = Coffsportrigth+Coffsportrigth1+Coffsportrigth2+Coffsportrigth3+Coffsportrigth4+Coffsportrigth5+
                        Coffsportrigth6+Coffsportrigth7+Coffsportrigth8+Coffsportrigth9+Coffsportrigth10+Coffsportrigth11+Coffsportrigth12+
                        Coffsportrigth13+Coffsportrigth14+Coffsportrigth15+Coffsportrigth16+Coffsportrigth17+Coffsportrigth18+Coffsportrigth19;

                // Strictly-below comparison of the twenty-item totals.
                if (Float.compare(sportrating, sportratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Science sector: twelve items from table sciencerating. Multipliers go as low as 0.5,
            // so Coffscience7 stays 0 until VVP reaches 2000, when 2000 * 0.5 = 1000 gives 0.5.
            case 9: {
                float Coffscience = returnCoff(VVP*2f);
                float Coffscience1 = returnCoff(VVP*1f);
                float Coffscience2 = returnCoff(VVP*0.7f);
                float Coffscience3 = returnCoff(VVP*1.5f);
                float Coffscience4 = returnCoff(VVP*1.45f);
                float Coffscience5 = returnCoff(VVP*1.7f);
                float Coffscience6 = returnCoff(VVP*1.4f);
                float Coffscience7 = returnCoff(VVP*0.5f);
                float Coffscience8 = returnCoff(VVP*1.3f);
                float Coffscience9 = returnCoff(VVP*0.9f);
                float Coffscience10 = returnCoff(VVP*1.4f);
                float Coffscience11 = returnCoff(VVP*1f);
                float science = 0, science1 = 0, science2 = 0, science3 = 0, science4 = 0,
                        science5 = 0,science6=0, science7=0,science8 = 0, science9 = 0, science10 = 0,
                        science11 = 0;
                // Whole-table query, first row only, with every item left at 0 when there is none.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("sciencerating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    science = mCursor.getFloat(mCursor.getColumnIndex("toplivo"));
                    science1 = mCursor.getFloat(mCursor.getColumnIndex("electro"));
                    science2 = mCursor.getFloat(mCursor.getColumnIndex("chernametall"));
                    science3 = mCursor.getFloat(mCursor.getColumnIndex("tctvetnametall"));
                    science4 = mCursor.getFloat(mCursor.getColumnIndex("chimichna"));
                    science5 = mCursor.getFloat(mCursor.getColumnIndex("machynostroi"));
                    science6 = mCursor.getFloat(mCursor.getColumnIndex("les"));
                    science7 = mCursor.getFloat(mCursor.getColumnIndex("farfor"));
                    science8 = mCursor.getFloat(mCursor.getColumnIndex("food"));
                    science9 = mCursor.getFloat(mCursor.getColumnIndex("legka"));
                    science10 = mCursor.getFloat(mCursor.getColumnIndex("voennyi"));
                    science11 = mCursor.getFloat(mCursor.getColumnIndex("medicine"));
                }
                if (mCursor != null)mCursor.close();
                float sciencerating = science+science1+science2+science3+science4+science5+science6+science7
                        +science8+science9+science10+science11;
                float scienceratingCoff = Coffscience+Coffscience1+Coffscience2+Coffscience3+Coffscience4+Coffscience5+
                        Coffscience6+Coffscience7+Coffscience8+Coffscience9+Coffscience10+Coffscience11;

                // Fires when the twelve ratings add up to strictly less than the threshold total.
                if (Float.compare(sciencerating, scienceratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Army sector: nine items from table armyrating. With VVP 3000 the thresholds are 2,
            // 2, 2, 2, 1.5, 1, 1.5, 1 and 1.5, which add up to 14.5.
            case 10: {
                float Coffmilitary = returnCoff(VVP*2.5f);
                float Coffmilitary1 = returnCoff(VVP*2.3f);
                float Coffmilitary2 = returnCoff(VVP*2.3f);
                float Coffmilitary3 = returnCoff(VVP*2f);
                float Coffmilitary4 = returnCoff(VVP*1.7f);
                float Coffmilitary5 = returnCoff(VVP*1f);
                float Coffmilitary6 = returnCoff(VVP*1.6f);
                float Coffmilitary7 = returnCoff(VVP*1.2f);
                float Coffmilitary8 = returnCoff(VVP*1.5f);
                float military = 0, military1 = 0, military2 = 0, military3 = 0, military4 = 0,
                        military5 = 0,military6=0, military7=0,military8 = 0;
                // Only the first row of armyrating is read into the nine items.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("armyrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    military = mCursor.getFloat(mCursor.getColumnIndex("suchoputni"));
                    military1 = mCursor.getFloat(mCursor.getColumnIndex("avia"));
                    military2 = mCursor.getFloat(mCursor.getColumnIndex("pvo"));
                    military3 = mCursor.getFloat(mCursor.getColumnIndex("sso"));
                    military4 = mCursor.getFloat(mCursor.getColumnIndex("vms"));
                    military5 = mCursor.getFloat(mCursor.getColumnIndex("capelanstvo"));
                    military6 = mCursor.getFloat(mCursor.getColumnIndex("pravoporyadok"));
                    military7 = mCursor.getFloat(mCursor.getColumnIndex("socpsych"));
                    military8 = mCursor.getFloat(mCursor.getColumnIndex("vnz"));
                }
                if (mCursor != null)mCursor.close();
                float armyrating = military+military1+military2+military3+military4+military5+military6+military7
                        +military8;
                float armyratingCoff = Coffmilitary+Coffmilitary1+Coffmilitary2+Coffmilitary3+Coffmilitary4+Coffmilitary5+
                        Coffmilitary6+Coffmilitary7+Coffmilitary8;

                // Strictly-below test, as in the other rating sectors.
                if (Float.compare(armyrating, armyratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Education sector: seven items from table educationrating. With VVP 3000 the 3f
            // multiplier gives exactly 9000, which is not below 9000 and so maps to 2.5. The
            // thresholds are 2, 2, 2.5, 1.5, 1, 1.5 and 1, which add up to 11.5.
            case 11: {
                float Coffedu = returnCoff(VVP*2.4f);
                float Coffedu1 = returnCoff(VVP*2.6f);
                float Coffedu2 = returnCoff(VVP*3f);
                float Coffedu3 = returnCoff(VVP*1.4f);
                float Coffedu4 = returnCoff(VVP*1f);
                float Coffedu5 = returnCoff(VVP*1.6f);
                float Coffedu6 = returnCoff(VVP*0.8f);
                float edu = 0, edu1 = 0, edu2 = 0, edu3 = 0, edu4 = 0,
                        edu5 = 0,edu6=0;
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("educationrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    edu = mCursor.getFloat(mCursor.getColumnIndex("vnz"));
                    edu1 = mCursor.getFloat(mCursor.getColumnIndex("seredne"));
                    edu2 = mCursor.getFloat(mCursor.getColumnIndex("zagalne"));
                    edu3 = mCursor.getFloat(mCursor.getColumnIndex("doshkolne"));
                    edu4 = mCursor.getFloat(mCursor.getColumnIndex("stypendii"));
                    edu5 = mCursor.getFloat(mCursor.getColumnIndex("books"));
                    edu6 = mCursor.getFloat(mCursor.getColumnIndex("vneshkolnoe"));
                }
                if (mCursor != null)mCursor.close();
                // The first column read, vnz, is added last; the order leaves the total unchanged.
                float education = edu1+edu2+edu3+edu4+edu5+edu6+edu;
                float educationCoff = Coffedu+Coffedu1+Coffedu2+Coffedu3+Coffedu4+Coffedu5+
                        Coffedu6;

                // Fires when the education total is strictly below the threshold total.
                if (Float.compare(education, educationCoff) < 0){
                    return true;
                }
                return false;
            }
            // Health sector: eight items from table healthrating. Multipliers run from 0.5 to 2.8.
            // With VVP 3000 the thresholds are 1, 2, 2.5, 0.5, 1.5, 1.5, 1.5 and 1.5, which add up
            // to 12.
            case 12: {
                float Coffhealth = returnCoff(VVP*1.1f);
                float Coffhealth1 = returnCoff(VVP*2.5f);
                float Coffhealth2 = returnCoff(VVP*2.8f);
                float Coffhealth3 = returnCoff(VVP*0.5f);
                float Coffhealth4 = returnCoff(VVP*1.95f);
                float Coffhealth5 = returnCoff(VVP*1.8f);
                float Coffhealth6 = returnCoff(VVP*1.8f);
                float Coffhealth7 = returnCoff(VVP*1.9f);
                float health = 0, health1 = 0, health2 = 0, health3 = 0, health4 = 0,
                        health5 = 0,health6=0, health7=0;
                // Same single-row read; with no row all eight items stay 0.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("healthrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    health = mCursor.getFloat(mCursor.getColumnIndex("liky"));
                    health1 = mCursor.getFloat(mCursor.getColumnIndex("poliklinika"));
                    health2 = mCursor.getFloat(mCursor.getColumnIndex("bolnitsa"));
                    health3 = mCursor.getFloat(mCursor.getColumnIndex("sanatorii"));
                    health4 = mCursor.getFloat(mCursor.getColumnIndex("vakcyny"));
                    health5 = mCursor.getFloat(mCursor.getColumnIndex("rak"));
                    health6 = mCursor.getFloat(mCursor.getColumnIndex("tuberkuloz"));
                    health7 = mCursor.getFloat(mCursor.getColumnIndex("tools"));
                }
                if (mCursor != null)mCursor.close();
                float healthrating = health+health1+health2+health3+health4+health5+health6+health7;
                float healthratingCoff = Coffhealth+Coffhealth1+Coffhealth2+Coffhealth3+Coffhealth4+Coffhealth5+
                        Coffhealth6+Coffhealth7;

                // Strictly-below comparison of the health totals.
                if (Float.compare(healthrating, healthratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Justice sector: eight items from table justicerating. With VVP 3000 the thresholds
            // are 2, 1.5, 1.5, 2, 1.5, 1.5, 1.5 and 1, which add up to 12.5.
            case 13: {
                float Coffjustice = returnCoff(VVP*2.1f);
                float Coffjustice1 = returnCoff(VVP*1.9f);
                float Coffjustice2 = returnCoff(VVP*1.5f);
                float Coffjustice3 = returnCoff(VVP*2f);
                float Coffjustice4 = returnCoff(VVP*1.4f);
                float Coffjustice5 = returnCoff(VVP*1.8f);
                float Coffjustice6 = returnCoff(VVP*1.8f);
                float Coffjustice7 = returnCoff(VVP*1.2f);
                float justice = 0, justice1 = 0, justice2 = 0, justice3 = 0, justice4 = 0,
                        justice5 = 0,justice6=0, justice7=0;
                // Only the first row of justicerating feeds the eight items.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("justicerating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    justice = mCursor.getFloat(mCursor.getColumnIndex("sud"));
                    justice1 = mCursor.getFloat(mCursor.getColumnIndex("turma"));
                    justice2 = mCursor.getFloat(mCursor.getColumnIndex("notariat"));
                    justice3 = mCursor.getFloat(mCursor.getColumnIndex("procuratura"));
                    justice4 = mCursor.getFloat(mCursor.getColumnIndex("pravgram"));
                    justice5 = mCursor.getFloat(mCursor.getColumnIndex("control"));
                    justice6 = mCursor.getFloat(mCursor.getColumnIndex("otchet"));
                    justice7 = mCursor.getFloat(mCursor.getColumnIndex("freehelp"));
                }
                if (mCursor != null)mCursor.close();
                float justicerating = justice+justice1+justice2+justice3+justice4+justice5+justice6+justice7;
                float justiceratingCoff = Coffjustice+Coffjustice1+Coffjustice2+Coffjustice3+Coffjustice4+Coffjustice5+
                        Coffjustice6+Coffjustice7;

                // Fires when the justice total is strictly below the threshold total.
                if (Float.compare(justicerating, justiceratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Work sector: six items from table workrating. With VVP 3000 the thresholds are 1.5,
            // 1.5, 1.5, 1.5, 1 and 2, which add up to 9.
            case 14: {
                float Coffwork = returnCoff(VVP*1.9f);
                float Coffwork1 = returnCoff(VVP*1.8f);
                float Coffwork2 = returnCoff(VVP*1.5f);
                float Coffwork3 = returnCoff(VVP*1.4f);
                float Coffwork4 = returnCoff(VVP*1.2f);
                float Coffwork5 = returnCoff(VVP*2f);
                float work = 0, work1 = 0, work2 = 0, work3 = 0, work4 = 0,
                        work5 = 0;
                // A null or empty cursor leaves all six items at 0.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("workrating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    work = mCursor.getFloat(mCursor.getColumnIndex("sluzhbaz"));
                    work1 = mCursor.getFloat(mCursor.getColumnIndex("helptrud"));
                    work2 = mCursor.getFloat(mCursor.getColumnIndex("discriminat"));
                    work3 = mCursor.getFloat(mCursor.getColumnIndex("invalid"));
                    work4 = mCursor.getFloat(mCursor.getColumnIndex("deti"));
                    work5 = mCursor.getFloat(mCursor.getColumnIndex("control"));
                }
                if (mCursor != null)mCursor.close();
                float workrating = work+work1+work2+work3+work4+work5;
                float workratingCoff = Coffwork+Coffwork1+Coffwork2+Coffwork3+Coffwork4+Coffwork5;

                // Strictly-below comparison of the work totals.
                if (Float.compare(workrating, workratingCoff) < 0){
                    return true;
                }
                return false;
            }
            // Security sector: eight items from table securerating. Every multiplier is 1.7 or
            // more, so with VVP 3000 the thresholds are 2, 2, 2, 1.5, 1.5, 2, 1.5 and 1.5, which
            // add up to 14.
            case 15: {
                float Coffsecure = returnCoff(VVP*2.3f);
                float Coffsecure1 = returnCoff(VVP*2.2f);
                float Coffsecure2 = returnCoff(VVP*2.5f);
                float Coffsecure3 = returnCoff(VVP*1.9f);
                float Coffsecure4 = returnCoff(VVP*1.8f);
                float Coffsecure5 = returnCoff(VVP*2f);
                float Coffsecure6 = returnCoff(VVP*1.7f);
                float Coffsecure7 = returnCoff(VVP*1.95f);
                float secure = 0, secure1 = 0, secure2 = 0, secure3 = 0, secure4 = 0,
                        secure5 = 0,secure6=0, secure7=0;
                // Whole-table query; only the first row is read.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("securerating", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    secure = mCursor.getFloat(mCursor.getColumnIndex("razvedka"));
                    secure1 = mCursor.getFloat(mCursor.getColumnIndex("kontrrazvedka"));
                    secure2 = mCursor.getFloat(mCursor.getColumnIndex("terror"));
                    secure3 = mCursor.getFloat(mCursor.getColumnIndex("kryptografia"));
                    secure4 = mCursor.getFloat(mCursor.getColumnIndex("podgkadrov"));
                    secure5 = mCursor.getFloat(mCursor.getColumnIndex("voenrazvedka"));
                    secure6 = mCursor.getFloat(mCursor.getColumnIndex("promshpion"));
                    secure7 = mCursor.getFloat(mCursor.getColumnIndex("itrazv"));
                }
                if (mCursor != null)mCursor.close();
                float securerating = secure+secure1+secure2+secure3+secure4+secure5+secure6+secure7;
                float securerightCoff = Coffsecure+Coffsecure1+Coffsecure2+Coffsecure3+Coffsecure4+Coffsecure5+
                        Coffsecure6+Coffsecure7;

                // Fires when the security total is strictly below the threshold total.
                if (Float.compare(securerating, securerightCoff) < 0){
                    return true;
                }
                return false;
            }
            // Sector 16: six items from table forreignaffairs. With VVP 3000 the thresholds are
            // 1.5, 1.5, 1, 1.5, 1.5 and 1.5, which add up to 8.5.
            case 16: {
                float Coffaffairs = returnCoff(VVP*1.9f);
                float Coffaffairs1 = returnCoff(VVP*1.8f);
                float Coffaffairs2 = returnCoff(VVP*1.3f);
                float Coffaffairs3 = returnCoff(VVP*1.5f);
                float Coffaffairs4 = returnCoff(VVP*1.4f);
                float Coffaffairs5 = returnCoff(VVP*1.7f);
                float affairs = 0, affairs1 = 0, affairs2 = 0, affairs3 = 0, affairs4 = 0,
                        affairs5 = 0;
                // The table name is spelled as it stands here; only its first row is used.
                Cursor mCursor = m_DBHelper.getWritableDatabase().query("forreignaffairs", null, null, null, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0 &&  mCursor.moveToFirst()) {
                    affairs = mCursor.getFloat(mCursor.getColumnIndex("foreignpolicy"));
                    affairs1 = mCursor.getFloat(mCursor.getColumnIndex("dipvidnosyny"));
                    affairs2 = mCursor.getFloat(mCursor.getColumnIndex("worldpravo"));
                    affairs3 = mCursor.getFloat(mCursor.getColumnIndex("worlddii"));
                    affairs4 = mCursor.getFloat(mCursor.getColumnIndex("contact"));
                    affairs5 = mCursor.getFloat(mCursor.getColumnIndex("consul"));
                }
                if (mCursor != null)mCursor.close();
                float forreignaffairs = affairs+affairs1+affairs2+affairs3+affairs4+affairs5;
                float forreignaffairsCoff = Coffaffairs+Coffaffairs1+Coffaffairs2+Coffaffairs3+Coffaffairs4+Coffaffairs5;

                // Fires when the six ratings add up to strictly less than the threshold total.
                if (Float.compare(forreignaffairs, forreignaffairsCoff) < 0){
                    return true;
                }
                return false;
            }
            // GetProbability only sets -1 or 0 to 16, so this branch is reached only if id is set
            // some other way.
            default:
                return false;
        }
    }

    /**
     * Returns a random value from 0.00 to 1.99 in steps of 0.01: nextInt(200) gives 0 to 199,
     * which is then divided by 100. It neither reads nor changes id or any other field.
     */
    public float GetPopularity(){
        float p = rand.nextInt(200)/100f;
        return p;
    }

    /**
     * Rolls the event chance and stores the outcome in id for the calls that follow. nextInt(3000)
     * < 10 holds for 10 of 3000 outcomes, a 1 in 300 chance per call. On a hit id is uniform over
     * 0 to 16, the same range as GetEvent's sector cases.
     */
    public void GetProbability(){
        if (rand.nextInt(3000) < 10){
            id = rand.nextInt(17);
        } else {
            // -1 makes GetEvent return false without querying the database.
            id = -1;
        }

    }

    /**
     * Picks a city uniformly from m_City, fills the template for the current id with it, and
     * stores the result in text for ShowDialog. It needs id from 0 to 16, which holds after
     * GetEvent has returned true; with id -1 the array lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public void GetString(){
        String city = m_City[rand.nextInt(m_City.length)];
        // String.format ignores surplus arguments, so a template without a placeholder is shown as
        // it is, without the city.
        text = String.format(textForDialog[id], city);
    }

    /**
     * Inflates layout dialogzabastovka and fills it with the text from GetString and a line
     * holding a random amount. Run GetString first, or the dialog shows whatever text held before,
     * which is empty on a new instance.
     */
    public void ShowDialog(){
        final Dialog blankPolice = new Dialog(m_Context);
        // Touches outside the dialog do not close it; the close image wired up below dismisses it.
        blankPolice.setCanceledOnTouchOutside(false);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout view = (LinearLayout) View.inflate(m_Context, R.layout.dialogzabastovka, null);
        // Size the dialog relative to the visible display width
        Rect displayRectangle = new Rect();
        Window window = m_Activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // The minimum width is 60% of the activity's visible frame: a frame 1080 pixels wide gives
        // 648 pixels.
        view.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
        TextView alist1 = (TextView) view.findViewById(R.id.textView232);
        // The amount shown runs from 1000 to 334332 inclusive, because nextInt(333333) gives 0 to
        // 332332 more than... 0 to 333332.
        int money = rand.nextInt(333333) + 1000;
        alist1.setText(text);

        GetMinusMoney();
        TextView alio = (TextView) view.findViewById(R.id.textView234);

        ImageView tvorVzdohButman1 = (ImageView) view.findViewById(R.id.imageView_close);
        tvorVzdohButman1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The only dismiss call in this class; it closes the dialog instance created in
                // this call.
                blankPolice.dismiss();

            }
        });
        // The amount goes through df before it is inserted, so 45000 appears as 45,000 inside the
        // dialogzabastovka2 string.
        alio.setText(String.format(m_Context.getResources().getString(R.string.dialogzabastovka2), df.format(money)));
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame drawn around it.
        blankPolice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        blankPolice.setContentView(view);
        // This check casts m_Context, not m_Activity, to Activity, so the context passed to the
        // constructor must be an Activity. Showing is skipped once that activity is finishing.
        if (!((Activity) m_Context).isFinishing()) {
            blankPolice.show();
        }
    }

}
