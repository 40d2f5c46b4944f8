/*
 * Builds one news line for the current game day from string resources, random numbers and two
 * database tables. getNews first tries getHolidays, which matches the day and month against a
 * fixed table of dates and puts the player's country name into the holiday text. Only when no date
 * matches does it roll getTypeNews. A 0 goes to generalNews with a random topic from 0 to 5. A 1
 * or 2 goes to getNewsSpec, which reads the first row of the police or taxes table and picks one
 * of two texts by a percentage threshold. All random choices share the one Random field, and the
 * country index comes from a StartData built in the constructor.
 */
package solbevia.allcountriesprosimulatorsecond.Notification;

import android.content.Context;
import android.database.Cursor;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.util.Random;

public class MainNews {

    private final Context m_Context;
    private DBHelper m_DBHelper;
    private final StartData m_StartData;
    /**
     * Indexed by the id from m_StartData, so the order of the country resource array must match
     * the ids stored by StartData.
     */
    private final String[] nameCountry;//название стран
    /**
     * Comma-separated list of city names; getNameCity splits it on every call.
     */
    private final String m_CityText;
    /**
     * Used as the upper bound of rand.nextInt in generalNews topic 0, so the constructor keeps it
     * at 1 or more.
     */
    private int m_Population;
    private final int m_day;//текущий день
    private final int m_month; //текущий месяц
    /**
     * Shared by every random choice in the class, so the sequence of news depends on the order in
     * which the methods draw from it.
     */
    private final Random rand = new Random();


    public MainNews(Context m_Context, String m_CityText, int m_Population, int m_day, int m_month) {
        this.m_Context = m_Context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        // StartData reads the country index from the database as it is built, so the holiday
        // country name is fixed for the life of this object.
        m_StartData = new StartData(m_Context);
        nameCountry = m_Context.getResources().getStringArray(R.array.country);
        this.m_CityText = m_CityText;
        this.m_Population = m_Population;
        // Random.nextInt throws for a bound of 0 or less, so a population of 0 or a negative one
        // is raised to 1; topic 0 then yields 0 + 0 = 0.
        if(this.m_Population <1) this.m_Population=1;
        this.m_day = m_day;
        this.m_month = m_month;
    }

    //генерирует общие новости, по их идентификатору
    private String generalNews(int typeNews) {
        String notification = "";
        switch (typeNews) {
            case 0:
                // The result lies between half the population and half plus the population minus
                // one, e.g. population 1000 gives 500 to 1499.
                int value0 = m_Population / 2;
                value0 = rand.nextInt(m_Population) + value0;
                notification = m_Context.getResources().getString(R.string.news1)
                        + value0 + m_Context.getResources().getString(R.string.news2);
                break;
            case 1:
                int value1 = 5000;
                // Gives a number from 5000 to 1004999.
                value1 = rand.nextInt(1000000) + value1;
                notification = m_Context.getResources().getString(R.string.news3)
                        + value1 + m_Context.getResources().getString(R.string.news4);
                break;
            case 2:
                // Two independent counts, the first from 1 to 5 and the second from 1 to 10.
                int value2 = rand.nextInt(5) + 1;
                int value3 = rand.nextInt(10) + 1;
                notification = m_Context.getResources().getString(R.string.news8) + value2 +
                        " " + m_Context.getResources().getString(R.string.news9) + ", " + value3
                        + " " + m_Context.getResources().getString(R.string.news10);
                break;
            case 3://спортсмены выступили на соревнованиях
                String[] sport = m_Context.getResources().getStringArray(R.array.categorysport);
                // Draws 0, 1 or 2; 0 falls through to the last branch, so each of the three medal
                // strings has the same one-in-three chance.
                int value4 = rand.nextInt(3);
                String strMedal;
                if (value4 == 1) strMedal = m_Context.getResources().getString(R.string.news11);
                else if (value4 == 2) strMedal = m_Context.getResources().getString(R.string.news12);
                else strMedal = m_Context.getResources().getString(R.string.news13);
                // The sport name is drawn separately from the medal, so any sport can pair with
                // any medal text.
                notification = sport[rand.nextInt(sport.length)] + strMedal;
                break;
            case 4:
                notification = m_Context.getResources().getString(R.string.news15);
                break;
            case 5://новость о случайном городе
                // The city is drawn at the moment the text is built.
                notification = m_Context.getResources().getString(R.string.news16)
                        + getNameCity() + m_Context.getResources().getString(R.string.news17);
                break;
        }
        return notification;
    }

    //выдает случайным образом определеное название города
    private String getNameCity() {
        // No trimming is done, so a space after a comma stays part of the next name; a text with
        // no comma yields one element, the whole text.
        String[] city = m_CityText.split(",");
        return city[rand.nextInt(city.length)];
    }

    //получение специальной новости
    private String getNewsSpec() {
        String notification = "";
        switch (rand.nextInt(2)) {
            case 0://policecity
                float crime = 0.0f;
                float patrol = 0.0f;
                float pretrial = 0.0f;
                float security = 0.0f;
                float special = 0.0f;
                float specialpurpose = 0.0f;
                float president = 0.0f;
                float proprietary = 0.0f;
                Cursor cursor = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
                // With an empty table every value stays 0, so the sum is 0 and the lower message
                // news19 is chosen.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    crime = cursor.getFloat(cursor.getColumnIndex("crime"));
                    patrol = cursor.getFloat(cursor.getColumnIndex("patrol"));
                    pretrial = cursor.getFloat(cursor.getColumnIndex("pretrial"));
                    security = cursor.getFloat(cursor.getColumnIndex("security"));
                    special = cursor.getFloat(cursor.getColumnIndex("special"));
                    specialpurpose = cursor.getFloat(cursor.getColumnIndex("specialpurpose"));
                    president = cursor.getFloat(cursor.getColumnIndex("president"));
                    proprietary = cursor.getFloat(cursor.getColumnIndex("proprietary"));
                }
                if (cursor != null) cursor.close();
                float numberPolice=crime + patrol + pretrial + security + special + specialpurpose + president + proprietary;
                // Turns the sum of the eight columns into a percentage of 5 * 8 = 40; e.g. a sum
                // of 20 gives 2000 / 40 = 50, which reaches the threshold and selects news18.
                numberPolice=(numberPolice*100)/(5f * 8);
                if (numberPolice >= 50f) {
                    notification = m_Context.getResources().getString(R.string.news18);
                } else {
                    notification = m_Context.getResources().getString(R.string.news19);
                }
                break;
            case 1://economy
                int prybylfactory = 0;
                int prybylpeople = 0;
                int dobavlenastoimost = 0;
                int excise= 0;
                int firstregistrationauto = 0;
                int econalog = 0;
                int transneft = 0;
                int transgas = 0;
                int dobychaneftgas = 0;
                int polzovaniyenedramy = 0;
                int zemlyanalog = 0;
                int radiochastotnyi = 0;
                int specvoda = 0;
                int les = 0;
                int selonalog = 0;
                int vinograd = 0;
                int poshlyna = 0;
                int nadbavkaenergy = 0;
                int nadbavkagas = 0;
                // As with the police table, only the first row is read and an empty table leaves
                // every value at 0.
                Cursor cursor_taxes = m_DBHelper.getWritableDatabase().query("taxes", null, null, null, null, null, null);
                if (cursor_taxes!=null && cursor_taxes.getCount() >0 && cursor_taxes.moveToFirst() ){
                    prybylfactory = cursor_taxes.getInt(cursor_taxes.getColumnIndex("prybylfactory"));
                    prybylpeople = cursor_taxes.getInt(cursor_taxes.getColumnIndex("prybylpeople"));
                    dobavlenastoimost = cursor_taxes.getInt(cursor_taxes.getColumnIndex("dobavlenastoimost"));
                    excise = cursor_taxes.getInt(cursor_taxes.getColumnIndex("excise"));
                    firstregistrationauto = cursor_taxes.getInt(cursor_taxes.getColumnIndex("firstregistrationauto"));
                    econalog  = cursor_taxes.getInt(cursor_taxes.getColumnIndex("econalog"));
                    transneft  = cursor_taxes.getInt(cursor_taxes.getColumnIndex("transneft"));
                    transgas = cursor_taxes.getInt(cursor_taxes.getColumnIndex("transgas"));
                    dobychaneftgas = cursor_taxes.getInt(cursor_taxes.getColumnIndex("dobychaneftgas"));
                    polzovaniyenedramy = cursor_taxes.getInt(cursor_taxes.getColumnIndex("polzovaniyenedramy"));
                    zemlyanalog = cursor_taxes.getInt(cursor_taxes.getColumnIndex("zemlyanalog"));
                    radiochastotnyi = cursor_taxes.getInt(cursor_taxes.getColumnIndex("radiochastotnyi"));
                    specvoda = cursor_taxes.getInt(cursor_taxes.getColumnIndex("specvoda"));
                    les = cursor_taxes.getInt(cursor_taxes.getColumnIndex("les"));
                    selonalog = cursor_taxes.getInt(cursor_taxes.getColumnIndex("selonalog"));
                    vinograd = cursor_taxes.getInt(cursor_taxes.getColumnIndex("vinograd"));
                    poshlyna = cursor_taxes.getInt(cursor_taxes.getColumnIndex("poshlyna"));
                    nadbavkaenergy = cursor_taxes.getInt(cursor_taxes.getColumnIndex("nadbavkaenergy"));
                    nadbavkagas = cursor_taxes.getInt(cursor_taxes.getColumnIndex("nadbavkagas"));
                }
                if (cursor_taxes!=null) cursor_taxes.close();
                int numberTaxMax = 475;
                // Integer arithmetic truncates the percentage of 475; e.g. a sum of 237 gives
                // 23700 / 475 = 49 and selects news20, while 238 gives 50 and selects news21.
                int numberTax = ((prybylfactory + prybylpeople + dobavlenastoimost + excise
                        + firstregistrationauto + econalog + transneft + transgas + dobychaneftgas
                        + polzovaniyenedramy + zemlyanalog + radiochastotnyi + specvoda + les + selonalog
                        + vinograd + poshlyna + nadbavkaenergy + nadbavkagas) * 100) / numberTaxMax;
                // The int is widened to float for the compare, so the threshold acts the same as
                // an integer 50.
                if (numberTax < 50f) {
                    notification = m_Context.getResources().getString(R.string.news20);
                } else {
                    notification = m_Context.getResources().getString(R.string.news21);
                }
                break;
        }

        return notification;
    }

    //выбор одного из 3-х типов новостей
    private int getTypeNews() {
        // getNews only tests for 0, so general news comes up one time in three and special news
        // two times in three.
        return rand.nextInt(3);
    }

    //функция праздники
    private String getHolidays() {
        String str = "";
        // The key has no zero padding and uses the month as given, e.g. day 9 of month 5 becomes
        // "9.5"; the keys below treat 1 as January.
        String date = Integer.toString(m_day) + "." + Integer.toString(m_month);

        switch (date) {
            case "19.5"://19 мая
                // String.format places the player's country name into the holiday text; each case
                // below works the same way with its own resource.
                str = String.format(m_Context.getResources().getString(R.string.news46), nameCountry[m_StartData.GetId()]);
                break;
            case "15.5"://15 мая
                str = String.format(m_Context.getResources().getString(R.string.news45), nameCountry[m_StartData.GetId()]);
                break;
            case "12.5"://12 мая
                str = String.format(m_Context.getResources().getString(R.string.news43), nameCountry[m_StartData.GetId()]);
                break;
            case "17.11"://17 ноября
                str = String.format(m_Context.getResources().getString(R.string.news100), nameCountry[m_StartData.GetId()]);
                break;
            case "26.1"://26 января
                str = String.format(m_Context.getResources().getString(R.string.news26), nameCountry[m_StartData.GetId()]);
                break;
            case "21.4"://21 апреля
                str = String.format(m_Context.getResources().getString(R.string.news39), nameCountry[m_StartData.GetId()]);
                break;
            case "1.5"://1 мая
                str = String.format(m_Context.getResources().getString(R.string.news40), nameCountry[m_StartData.GetId()]);
                break;
            // The first and second of May share the same text, news40.
            case "2.5"://2 мая
                str = String.format(m_Context.getResources().getString(R.string.news40), nameCountry[m_StartData.GetId()]);
                break;
            case "7.5"://7 мая
                str = String.format(m_Context.getResources().getString(R.string.news41), nameCountry[m_StartData.GetId()]);
                break;
            case "1.1": //1 января
                str = String.format(m_Context.getResources().getString(R.string.news22), nameCountry[m_StartData.GetId()]);
                break;
            case "8.3"://8 марта
                str = String.format(m_Context.getResources().getString(R.string.news29), nameCountry[m_StartData.GetId()]);
                break;
            case "12.8"://12 августа
                str = String.format(m_Context.getResources().getString(R.string.news65), nameCountry[m_StartData.GetId()]);
                break;
            case "5.6"://5 июня
                str = String.format(m_Context.getResources().getString(R.string.news61), nameCountry[m_StartData.GetId()]);
                break;
            case "3.12"://3 декабря
                str = String.format(m_Context.getResources().getString(R.string.news103), nameCountry[m_StartData.GetId()]);
                break;
            case "1.6"://1 июня
                str = String.format(m_Context.getResources().getString(R.string.news50), nameCountry[m_StartData.GetId()]);
                break;
            case "6.6"://6 июня
                str = String.format(m_Context.getResources().getString(R.string.news62), nameCountry[m_StartData.GetId()]);
                break;

            case "27.3"://27 марта
                str = String.format(m_Context.getResources().getString(R.string.news35), nameCountry[m_StartData.GetId()]);
                break;
            case "9.5"://9 мая
                str = String.format(m_Context.getResources().getString(R.string.news42), nameCountry[m_StartData.GetId()]);
                break;
            case "13.5"://13 мая
                str = String.format(m_Context.getResources().getString(R.string.news44), nameCountry[m_StartData.GetId()]);
                break;
            case "10.12"://10 декабря
                str = String.format(m_Context.getResources().getString(R.string.news105), nameCountry[m_StartData.GetId()]);
                break;
            case "1.4"://1 апреля
                str = String.format(m_Context.getResources().getString(R.string.news36), nameCountry[m_StartData.GetId()]);
                break;
            case "7.4"://7 апреля
                str = String.format(m_Context.getResources().getString(R.string.news37), nameCountry[m_StartData.GetId()]);
                break;
        }

        // The empty string means no holiday falls on this date, and getNews relies on that.
        return str;
    }

    //преобразование в новость,на основе случайных данных
    public String getNews() {
        String notification;
        notification = getHolidays();
        // A holiday always wins: on a matching date no random news is drawn and the Random is not
        // advanced.
        if (notification.equals("")) {
            if (getTypeNews() == 0) {
                // Each of the six general topics is equally likely here.
                notification = generalNews(rand.nextInt(6));
            } else {
                notification = getNewsSpec();
            }
        }
        return notification;
    }
}
