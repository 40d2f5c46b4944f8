/*
 * Holds the app's shared static game data and helpers, and does startup work when Android creates
 * the Application object. Several static tables of 163 entries each (flag resource ids, population
 * strings, two retirement-age tables, territory and a float economic figure) are addressed by the
 * same positions 0 to 162 that their row comments mark. Per-country int arrays of 19 values sit
 * alongside them. onCreate loads the localized suffix array that both number formatters read, so
 * formatting any amount of a thousand or more requires onCreate to have run. RatingSmile sorts an
 * int score into five bands.
 */
package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.yandex.metrica.YandexMetrica;

import solbevia.allcountriesprosimulatorsecond.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Android creates an Application subclass and calls its onCreate before it creates any activity,
 * service or receiver. Every other member here is static, so code anywhere in the process reads
 * the tables and calls the helpers without holding the instance. Static state lives only as long
 * as the process; when the process is recreated, the fields return to their initial values and
 * onCreate runs again.
 */
public class MyApplication extends Application{


     /**
      * Mutable process-wide int that starts at 0, with no synchronization. Writes from one thread
      * are not guaranteed to be visible to another unless callers stay on one thread. If it is
      * used as a position into the 163-entry country tables, the valid range is 0 to 162.
      */
     public static int CurrentPosition = 0;
     /**
      * Null until onCreate fills it from the moneyformenu string array. Both formatters index it
      * from 0 for thousands up to 7 for 10^24, one slot per power of 1000, so the resource must
      * provide at least eight entries. The formatters' plain fallback path never reads it, so only
      * amounts of a thousand or more depend on onCreate having run.
      */
     private static String[] arrayForMoneyTop;

     /**
      * static final fields with constant initializers are compile-time constants, and the Java
      * compiler copies their values into every class that uses them. After a value here changes,
      * those classes must be recompiled to pick it up. Because this one is a float, any int
      * multiplied by it is widened and the product is a float.
      */
     public static final float PopularityCoff = 5; //  множитель для опасния поддержки
     /**
      * Float multiplier equal to twice PopularityCoff (10 against 5). Multiplying an int by it
      * gives a float, so code storing the result in an int needs a cast, and that cast truncates
      * toward zero.
      */
     public static final float PopularityCoffRating = 10; //множитель рейтинга населения
     /**
      * Float multiplier of 4. An int multiplied by it is computed in float, which holds every
      * integer exactly only up to 16,777,216. Larger products are rounded to the nearest
      * representable float.
      */
     public static final float PopularityCoffMROTPensiya = 4; //  множитель для пенсии

    /**
     * 10,000,000 is below 2^24 (16,777,216), so this float holds the value exactly. Sums or
     * products built from it that go past 2^24 can no longer hold every integer, and float steps
     * grow to 2 and then to larger powers of two, so such results are rounded.
     */
    public static final float CostForSocPolPensiya = 10000000.0f; //  Стоимость одной минимальной пенсии


    //*******************************************************************************************************

    //Цены на ведение определенных работ в экономике

    public static final int CostForDay = 600;     //  Затраты на 1 день больничного

    /**
     * int constant, so an expression such as CostForPensiyaMROT * n is computed in int and wraps
     * silently past Integer.MAX_VALUE (2,147,483,647). With 50000, that happens for n of 42,950 or
     * more: 50000 × 42,950 = 2,147,500,000.
     */
    public static final int CostForPensiyaMROT = 50000;  //  Затраты для увелечения пенсии - изменяется MROT

    /**
     * Same value, 6000, as CostWorkForRazmerPosobiya further down. They are separate constants, so
     * changing one leaves the other unchanged. Multiplied as an int, it overflows once the factor
     * reaches 357,914, since 6000 × 357,914 = 2,147,484,000.
     */
    public static final int CostForBaby = 6000;    //  Затраты для изметения размера платы за рождение ребенка

    /**
     * Holds the same 50000 as CostForPensiyaMROT but is a separate constant that can be changed on
     * its own. The same int overflow bound applies: any factor of 42,950 or more wraps.
     */
    public static final int CostWorkForProdolzhytelnost = 50000;    //  Затраты для изменения длительности рабочего дня

    /**
     * int constant of 40000. Products with a factor above 53,687 exceed Integer.MAX_VALUE and wrap
     * to negative values, because 40000 × 53,688 = 2,147,520,000.
     */
    public static final int CostWorkForDlitelnostPosobiya = 40000;    //  Затраты для изменения длительности декретного отпуска

    /**
     * Equal to CostForBaby (6000). Code that picks a cost by name gets the same number from either
     * constant until one of them is edited.
     */
    public static final int CostWorkForRazmerPosobiya = 6000;  // Затраты для увеличения размера декретных отпусков

    //*******************************************************************************************************

    //  Вероятности различных событий

    public final static int RandomTrade = 2000;   //  Вероятность образования треда на форуме

    /**
     * Same value, 2000, as RandomTrade on the line above, but kept separate, so tuning one leaves
     * the other as is. As a compile-time constant it is copied into each class that uses it.
     */
    public final static int RandomWar = 2000;    //  Вероятность Войны

        /**
         * 0.3 has no exact binary form. 0.3f stores the nearest float, about 0.30000001, so a
         * comparison against it splits exactly at that stored value, not at 0.3.
         */
        public final static float ProcentForWar = 0.3f;    //  Процент для обнаружения страны, которая нападает на нашу

        /**
         * 0.2f stores the nearest float, about 0.2000000030. Multiplying an int count by it gives
         * a float: for example 37 × 0.2f is about 7.4, which must be cast or rounded to get a
         * whole count. A plain cast truncates it to 7.
         */
        public final static float AmountWeapon = 0.2f;  //    Процент уничтожения оружия при нападении

    //******************************************************************************************************

    //  Данные для страны

    public static final int m_Flags[] = new int[]{
            R.mipmap.australia, R.mipmap.austria, R.mipmap.azerbaijan,           //   0 - 2
            R.mipmap.albania, R.mipmap.algeria, R.mipmap.angola,                // 3 - 5
            R.mipmap.argentina, R.mipmap.armenia, R.mipmap.afghanistan,            // 6 - 8
            R.mipmap.bangladesh, R.mipmap.beliz, R.mipmap.belarus,                 // 9 - 11
            R.mipmap.belgium, R.mipmap.benin, R.mipmap.bulgaria,                       // 12 - 14
            R.mipmap.bolivia, R.mipmap.bosniaandherzegovina, R.mipmap.botsvana,    // 15 - 17
            R.mipmap.brazil, R.mipmap.burkinafaso, R.mipmap.burundi,               // 18 - 20
            R.mipmap.butan, R.mipmap.unitedkingdom, R.mipmap.hungary,             // 21 - 23
            R.mipmap.venezuela, R.mipmap.vostochniytimor, R.mipmap.vietnam,            // 24 - 26
            R.mipmap.gabon, R.mipmap.haiti, R.mipmap.guyana,                           // 27 - 29
            R.mipmap.gambia, R.mipmap.ghana, R.mipmap.guatemala,                       // 30 - 32
            R.mipmap.guiana, R.mipmap.guinea, R.mipmap.guineabissau,                   // 33 - 35
            R.mipmap.germany, R.mipmap.honduras, R.mipmap.greenland,              // 36 - 38
            R.mipmap.greece, R.mipmap.georgia, R.mipmap.denmark,                      // 39 - 41
            R.mipmap.djibouti, R.mipmap.dominicanrepublic, R.mipmap.egypt,       // 42 -44
            R.mipmap.zambia, R.mipmap.zimbabwe, R.mipmap.israel,                 // 45 -47
            R.mipmap.india, R.mipmap.indonesia, R.mipmap.jordan,                 // 48 -50
            R.mipmap.iraq, R.mipmap.iran, R.mipmap.ireland,                      // 51 -53
            R.mipmap.iceland, R.mipmap.spain, R.mipmap.italy,                    // 54 -56
            R.mipmap.yemen, R.mipmap.kazakhstan, R.mipmap.cambodia,              // 57 -59
            R.mipmap.cameroon, R.mipmap.canada, R.mipmap.qatar,                  // 60 -62
            R.mipmap.kenya, R.mipmap.cyprus, R.mipmap.kyrgyzstan,                // 63 -65
            R.mipmap.knr, R.mipmap.taiwan, R.mipmap.colombia,                    // 66 -68
            R.mipmap.drc, R.mipmap.republiccongo, R.mipmap.northkorea,           // 69 -71
            R.mipmap.southkorea, R.mipmap.costarica, R.mipmap.ivorycoast,        // 72 -74
            R.mipmap.kuba, R.mipmap.kuwait, R.mipmap.laos,                       // 75 -77
            R.mipmap.latvia, R.mipmap.lesotho, R.mipmap.liberia,                 // 78 -80
            R.mipmap.lebanon, R.mipmap.libya, R.mipmap.lithuania,                // 81 -83
            R.mipmap.luxembourg, R.mipmap.mauritania, R.mipmap.madagascar,       // 84 -86
            R.mipmap.macedonia,  R.mipmap.malawi, R.mipmap.malaysia,             // 87 -89
            R.mipmap.mali, R.mipmap.morocco, R.mipmap.mexico,                    // 90 -92
            R.mipmap.mozambique, R.mipmap.moldova, R.mipmap.mongolia,            // 93 -95
            R.mipmap.myanmar, R.mipmap.namibia, R.mipmap.nepal,                  // 96 -98
            R.mipmap.niger, R.mipmap.nigeria, R.mipmap.netherlands,              // 99 - 101
            R.mipmap.nicaragua, R.mipmap.novazelandiya, R.mipmap.norway,         // 102 -104
            R.mipmap.unitedarabemirates, R.mipmap.oman, R.mipmap.pakistan,       // 105 -107
            R.mipmap.panama, R.mipmap.papuaguinea, R.mipmap.paraguay,            // 108 -110
            R.mipmap.peru, R.mipmap.poland, R.mipmap.portugal,                   // 111 -113
            R.mipmap.russia, R.mipmap.rwanda, R.mipmap.romania,                  // 114 -116
            R.mipmap.salvador, R.mipmap.saudiarabia, R.mipmap.westsahara,       // 117 -119
            R.mipmap.swaziland, R.mipmap.senegal, R.mipmap.serbia,                   // 120 -122
            R.mipmap.syria, R.mipmap.slovakia, R.mipmap.slovenia,                    // 123 -125
            R.mipmap.unitedstates, R.mipmap.somalia, R.mipmap.sudan, // 126 -128
            R.mipmap.surinam, R.mipmap.sierraleone, R.mipmap.tajikistan,    //129 -131
            R.mipmap.thailand, R.mipmap.tanzania, R.mipmap.togo,           //132 -134
            R.mipmap.tunisia, R.mipmap.turkmenistan, R.mipmap.turkey,     //135 -137
            R.mipmap.uganda, R.mipmap.uzbekistan, R.mipmap.ukraine,      //138 -140
            R.mipmap.uruguay, R.mipmap.philippines, R.mipmap.finland,     //141 -143
            R.mipmap.france, R.mipmap.croatia, R.mipmap.carcountry,      //144 -146
            R.mipmap.chad, R.mipmap.montenegro, R.mipmap.czechrepublic,//147 -149
            R.mipmap.chile, R.mipmap.switzerland, R.mipmap.sweden,      //150 -152
            R.mipmap.srilanka, R.mipmap.ecuador, R.mipmap.equatorialguinea,//153 -155
            R.mipmap.eritrea, R.mipmap.estonia, R.mipmap.ethiopia,        //156 -158
            R.mipmap.southafrica, R.mipmap.southsudan, R.mipmap.jamaica, //159 -161
            R.mipmap.japan
                   };

    /**
     * Population figures are stored as decimal strings, so callers must parse them before doing
     * arithmetic. There are 163 entries at the positions 0 to 162 shown in the row comments, the
     * same range as the other country tables. The largest, 1379930000 at position 66, is below
     * Integer.MAX_VALUE, so Integer.parseInt accepts every entry. Adding up even two of the
     * largest entries overflows int, so totals need long or BigDecimal. As with every array here,
     * final fixes only the reference: elements can still be overwritten at run time.
     */
    public static final String m_Population[] = new String[] {
            "24276600","8767919","9784600","2886026","40400000",                          // 0 - 4
            "25789024","43850000","2993900","27657145","161446000",                       // 5 - 9
            "375909","9505200","11334099","10653654","7153784",                           // 10 - 14
            "10985059","3531159","2230905","206966000","19034397",                        // 15 - 19
            "10114505","753947","65110000","9823000","31028700",                          // 20 - 24
            "1167242","95261000","1802278","11078033","746900",                           // 25 - 29
            "1882450","28308301","16176133","250377","12947000",                          // 30 - 34
            "1547777","82175700","8721014","56186","10858018",                            // 35 - 39
            "3720400","5745526","900000","10075045","91957500",                           // 40 - 44
            "15933883","14240168","8611980","1330900000","260581000",                      // 45 - 49
            "9763690","36787000","79693800","4757976","337610",                           // 50 - 54
            "46812000","60665551","27478000","17753200","15626444",                       // 55 - 59
            "22709892","36365600","2401598","47251000","847000",                           // 60 - 64
            "6088000","1379930000","23519518","48930500","85110000",                        // 65 - 69
            "4741000","24213510","50801405","4890379","22671331",                           // 70 - 74
            "11239004","4183658","6492400","1957200","1916000",                             // 75 - 79
            "4076530","5988000","6385000","2859709","576200",                               // 80 - 84
            "3718678","22434363","2071278","16853000","31838200",                           // 85 - 89
            "18341000","34143900","122273000","26423700","3553100",                         // 90 - 94
            "3116200","54635000","2324388","30986975","20715000",                           // 95 - 99
            "186987000","17064200","6262703","4733340","5252166",                           // 100 - 104
            "9856000","4496760","194845000","3814672","8151300",                            // 105 - 109
            "6854536","31488700","38426809","10341330","146727405",                         // 110 - 114
            "11553188","19760000","6520675","32248000","584000",                            // 115 - 119
            "1132657","14799859","7076372","18564000","5426252",                            // 120 - 124
            "2063371","324954000","11079000","41176000","541638",                           // 125 - 129
            "7075641","8551000","68145000","55155000","7143000",                            // 130 - 134
            "11154400","4751120","78741053","36860700","31575300",                          // 135 - 139
            "43000000","3480222","103332000","5501043","66821000",                          // 140 - 144
            "4190669","4998000","14497000","621810","10564866",                             // 145 - 149
            "18191900","8364100","9954420","21203000","16625500",                            // 150 - 154
            "1222442","5352000","1315944",                                                  // 155 - 157
            "101853000","55908000","12131000","2723246","126693000"                         // 158 - 162
    };

    /**
     * 163 float ages at positions 0 to 162. The values span 55 (for example at position 11) to 67
     * (for example at position 36). Every entry is a whole number but the type is float, so
     * comparing or subtracting an int age promotes the int to float.
     */
    public static final float m_AgeWoman[] = new float[] {
            60,60,60,60,60,                //0-4
            60,60,63,60,60,                //5-9
            60,55,65,60,60,                //10-14
            60,65,60,60,60,                //15-19
            60,60,65,62,60,                //20-24
            60,60,60,60,60,                //25-29
            60,60,60,60,60,                //30-34
            60,67,60,60,58,                //35-39
            60,67,60,60,60,                //40-44
            60,60,62,60,60,                //45-49
            60,60,60,66,67,                //50-54
            65,57,60,58,60,                //55-59
            60,65,60,60,65,                //60-64
            58,55,60,60,60,               //65-69
            60,60,60,60,60,              //70-74
            60,60,60,65,60,              //75-79
            60,60,60,60,65,              //80-84
            60,60,62,60,60,              //85-89
            60,60,60,60,57,              //90-94
            60,60,60,60,60,              //95-99
            60,65,60,60,67,              //100-104
            60,60,60,60,60,              //105-109
            60,60,60,65,55,              //110-114
            60,58,60,60,60,             //115-119
            60,60,58,60,59,             //120-124
            61,65,60,60,60,            //125-129
            60,58,60,60,60,           //130-134
            60,57,60,60,55,          //135-139
            55,60,60,62,60,         //140-144
            60,60,60,59,56,        //145-149
            60,64,61,60,60,       //150-154
            60,60,63,60,60,      //155-159
            60,60,65            //160-162

            };// Пенсионный возраст женщин

    /**
     * Also 163 floats at positions 0 to 162, spanning 57 at position 56 to 67 at positions 36, 41,
     * 47, 54, 104 and 112. At some positions the value equals m_AgeWoman (36: 67 and 67), and at
     * others it is higher (0: 65 against 60). The trailing comma after the last 65 is legal Java
     * and adds no element, so the length stays 163.
     */
    public static final float m_AgeMan[] = new float[] {
            65,65,63,64,65,            //0-4
            65,65,65,65,65,            //5-9
            65,60,65,65,63,           //10-14
            65,65,65,65,65,         //15-19
            65,65,65,62,65,        //20-24
            65,65,65,65,65,       //25-29
            65,65,65,65,65,      //30-34
            65,67,65,65,58,     //35-39
            65,67,65,65,65,    //40-44
            65,65,67,65,65,   //45-49
            65,65,65,66,67,  //50-54
            65,57,65,63,65, //55-59
            65,65,65,65,65,//60-64
            63,60,65,65,65,//65-69
            65,65,65,65,65,//70-74
            65,65,65,65,65,//75-79
            65,65,65,62,65,//80-84
            65,65,64,65,65,//85-89
            65,65,65,65,62,//90-94
            65,65,65,65,65,//95-99
            65,65,65,65,67,//100-104
            65,65,65,65,65,//105-109
            65,65,67,65,60,//110-114
            65,63,65,65,65,//115-119
            65,65,63,65,62,//120-124
            63,65,65,65,65,//125-129
            65,63,65,65,65,//130-134
            65,62,65,65,60,//135-139
            60,65,65,62,60,//140-144
            65,65,65,64,61,//145-149
            65,65,61,65,65,//150-154
            65,65,65,65,65,//155-159
            65,65,65,//160-162
    };// Пенсионный возраст мужчин

    /**
     * 163 int territory values. The smallest is 2586 at position 84 and the largest is 17125191 at
     * position 114. The sum of all entries is roughly 150 million, well inside int range, so
     * totals over this table do not overflow. Products with other large numbers should still be
     * done in long.
     */
    public static final int[] m_territory = new int[]{
                7686850, 83871, 75100, 28748, 2381740, //0-4
                1246700, 2766890, 29743, 647500, 144000, //5-9
                22966, 207600, 30528, 112620, 110910,//10-14
                1098580, 51129, 581730, 8514877, 274200,//15-19
                27830, 47000, 244820, 93030, 912050,// 20-24
                14874, 329560, 267667, 27750, 214970, //  25-29
                11300, 238540, 108890, 91000, 245857,//30-34
                36120, 357021, 112090, 2166086, 131940,//35-39
                57200, 43094, 22000, 48730, 1001450,//40-44
                752614, 390580, 22072, 3287590, 1904556,//45-49
                89400, 437072, 1648000, 70273, 103000,//50-54
                504782, 301340, 527970, 2724902, 181040,//55-59
                475440, 9984670, 11437, 582650, 6000,//60-64
                198500, 9598077, 35980, 1138910, 2345410, //65-69
                342000, 120540, 98480, 51100, 322460,//70-74
                110860, 17820, 236800, 64589, 30355,//75-79
                111370, 10452, 1759540, 65200, 2586,//80-84
                1030700, 587040, 25333, 118480, 329750,//85-89
                1240000, 446550, 1972550, 801590, 33843, //90-94
                1564116, 678500, 825418, 140800, 1267000,//95-99
                923768, 41526, 129494, 268680, 324220,//100-104
                82880, 309500, 803940, 78200, 462840,//105-109
                406750, 1285220, 312685, 92082, 17125191,//110-114
                26338, 237500, 21040, 2149610, 266000,//115-119
                17363, 196190, 88361, 185180, 48845,//120-124
                20253, 9519431, 637657, 1886065, 163270,//125-129
                71740, 143100, 514000, 948087, 56785,//130-134
                163610, 491200, 780580, 236040, 447400,//135-139
                603549, 176220, 299764, 337030, 547030,// 140-144
                56542, 622984, 1284000, 14026, 78866,// 145-149
                756950, 41290, 449964, 65610, 283560,// 150-154
                28051, 121320, 45226, 1127127, 1219912,// 155-159
                619745, 10990, 377835
    }; //  Данные для страны (Размер территории)

    /**
     * 163 floats that mix int and float literals. Int literals such as 1224 convert to float
     * exactly, and entries such as 11.5f are stored as the nearest float. The smallest value is
     * 0.31 at position 119 and the largest is 17947 at position 126. Float keeps about seven
     * significant digits, which covers every entry as written.
     */
    public static final float m_VVP[] = new float[] {
            1224, 374,54,11.5f,172,            //0-4
            103,586,10.6f,19.2f,206,           //5-9
            1.76f,54.6f,455,8.47f,49,         //10-14
            33.2f,15.8f, 12.9f,1773,11,      //15-19
            2.88f,2.21f,2849,121,240,       //20-24
            2.62f,191,14.4f,8.62f,3.16f,   //25-29
            0.89f,36,63.9f,1,6.7f,         //30-34
            1.06f,3358,20.3f,2.44f,195,   //35-39
            14,295,1.73f,67.5f,331,      //40-44
            21.9f,14.3f,296,2091,859,   //45-49
            37.6f,169,388,238,16.7f,   //50-54
            1200.0f,1816.0f,36.9f,173.0f,18.2f,//55-59
            28.5f,1552.0f,185,61.4f,19.3f, //60-64
            6.65f,10983.0f,524.0f,293.0f,38.9f, //65-69
            8.88f,17.4f,1377.0f,52.9f,31.2f,// 70-74
            77.2f,121.0f,12.5f,27f,2.03f,//75-79
            2.04f,51.2f,38.3f,41.3f,57.4f,//80-84
            4.75f,9.74f,9.92f,6.42f,296,// 85-89
            13.1f,103.0f,1144.0f,15,6.41f,//90-94
            11.7f,67,12.8f,21.4f,7.15f, // 95-99
            490,738,12.2f,172.0f,389.0f, //100-104
            345.0f,58.5f,270.0f,52.1f,16.1f,// 105-109
            28.1f,192,475,199,1326, // 110-114
            8.27f,177,25.8f,653,0.31f, // 115-119
            4.03f,13.7f,36.5f,34.2f,86.6f,//120-124
            42.8f,17947.0f,5.71f,83.6f,5.19f, // 125-129
            4.17f,7.82f,395,44.9f,4.17f, // 130-134
            43.6f,35.7f,734,24.7f,65.7f, // 135-139
            132.0f,53.8f,292,230,2422, // 140-144
            48.9f,1.61f,10.9f,4.04f,182, // 145-149
            240,665,493,82.1f,98.8f, //150-154
            9.4f,4.67f,22.7f,61.6f,313, // 155-159
            2.63f,13.9f,4123  //160-162
    }; // Данные для страны ( ВВП)

    /**
     * Each per-country int array from here down to m_japan holds 19 values at indices 0 to 18,
     * grouped by the row comments as 0–4, 5–9, 10–11, 12–14 and 15–18. Code that reads them by
     * index depends on that length and order staying the same. Index 18 is 0 in every one of these
     * arrays. Index 12 is non-zero only in a few, such as m_unitedkingdom, m_israel, m_india,
     * m_china, m_northkorea, m_pakistan, m_russia, m_usa and m_france.
     */
    public static final int[] m_australia = new int[]{
            56200,98529,1373,5,2490,                   //0-4
            600,177,75,12,444,                        //5-9
            4,1022,   //10-11
            0,62,20, //12-14
            2,2,0,0  //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Same 19-slot layout. Here indices 12 and 15 to 18 are 0, the pattern most of the smaller
     * arrays share.
     */
    public static final int[] m_austria = new int[]{
            34600,52214,1132,4,2637,                      // 0 - 4
            193,75,44,7,250,                             // 5-9
            2,793, // 10-11
            0,27,5, //12-14
            0,0,0,0 // 15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_azerbaijan = new int[]{
            66950,129836,2795,6,4664,                   // 0-4
            434,250,62,26,437,                         // 5-9
            3,1360, //10-11
            0,44,11, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_albania = new int[]{
            14250,14880,597,0,451,                         // 0-4
            137,44,20,4,99,                          // 5-9
            0,159, //10-11
            0,10,4, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_algeria = new int[]{
            130000,190561,4723,24,9786,                      // 0-4
            1293,354,184,59,1064,                           // 5-9
            12,1557, //10-11
            0,81,49, //12-14
            4,10,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_angola = new int[]{
            107000,148505,2301,17,3996,                // 0-4
            896,251,111,40,588,                        // 5-9
            5,2320, //10-11
            0,74,21, //12-14
            3,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_argentina = new int[]{
            73100,158024,1826,9,5477,                   // 0-4
            454,164,117,34,323,                         // 5-9
            6,1129, //10-11
            0,92,28, //12-14
            4,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_armenia = new int[]{
            44800,67701,1871,3,1595,                       // 0-4
            335,176,53,12,335,                             // 5-9
            3,511, //10-11
            0,48,16, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_afghanistan = new int[]{
            185800,278834,7485,36,10961,                 // 0-4
            1888,395,312,67,1571,                       // 5-9
            18,1881,//10-11
            0,181,53, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_bangladesh = new int[]{
            157050,221233,3847,28,9856,                // 0-4
            1910,489,166,52,1455,                         // 5-9
            18,1807, //10-11
            0,163,56, //12-14
            10,11,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Many slots are zero here: indices 3, 7, 8, 10 and 12 to 18 all hold 0. Any code that divides
     * by an element of these arrays, or uses one as a count for a loop or an allocation, has to
     * handle zero.
     */
    public static final int[] m_belize = new int[]{
            1050,2361,44,0,76,                              // 0-4
            10,2,0,0,6,                                   // 5-9
            0,23, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_byelorussia = new int[]{
            48000,53536,892,6,2437,                       // 0-4
            255,110,76,15,380,                            // 5-9
            2,922, //10-11
            0,64,11, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_belgium = new int[]{
            30700,38729,771,4,1376,                       // 0-4
            189,101,46,9,128,                             // 5-9
            1,334, //10-11
            0,39,7, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_benin = new int[]{
            6950,10956,133,0,367,                         // 0-4
            44,14,8,2,50,                                 // 5-9
            0,151, //10-11
            0,3,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_bulgaria = new int[]{
            31300,47510,921,3,2137,                        // 0-4
            224,70,37,11,289,                             // 5-9
            2,423, //10-11
            0,26,7, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_bolivia = new int[]{
            46100,60759,2081,5,1967,                        // 0-4
            436,149,41,19,366,                             // 5-9
            2,947, //10-11
            0,61,15, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_bosnia = new int[]{
            10500,18864,213,0,556,                        // 0-4
            117,33,10,4,55,                               // 5-9
            0,246, //10-11
            0,12,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_botswana = new int[]{
            9000,9246,303,0,653,                         // 0-4
            71,22,15,2,56,                             // 5-9
            0,145, //10-11
            0,8,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_brazil = new int[]{
            318480,401115,12090,29,16188,             // 0-4
            3339,1285,293,106,2761,                   // 5-9
            23,3199, //10-11
            0,206,53, //12-14
            17,27,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_burkinafaso = new int[]{
            11200,19585,468,0,815,                      // 0-4
            144,21,18,4,90,                             // 5-9
            0,156, //10-11
            0,14,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_burundi = new int[]{
            20000,42364,813,1,768,                       // 0-4
            229,48,19,5,87,                              // 5-9
            0,437, //10-11
            0,17,4, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Only indices 0 to 2, 4, 5, 9 and 11 are non-zero (500, 931, 8, 20, 4, 2, 6). Every other
     * slot is 0.
     */
    public static final int[] m_butane = new int[]{
            500,931,8,0,20,                               // 0-4
            4,0,0,0,2,                                    // 5-9
            0,6, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * One of the few arrays with a non-zero index 12 (160). Indices 15 and 16 are 12 and 11, while
     * 17 and 18 stay 0.
     */
    public static final int[] m_unitedkingdom = new int[]{
            169150,398125,5789,15,10689,                   // 0-4
            1542,618,324,48,1187,                          // 5-9
            17,3589, //10-11
            160,165,66, //12-14
            12,11,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_hungary = new int[]{
            26500,60247,688,3,1093,                       // 0-4
            179,58,32,10,198,                             // 5-9
            2,574, //10-11
            0,33,5, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_venezuela = new int[]{
            115000,232882,2948,9,6249,                    // 0-4
            805,322,193,42,500,                           // 5-9
            14,2124, //10-11
            0,148,40, //12-14
            3,6,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_easttimor = new int[]{
            1000,956,27,0,68,                             // 0-4
            9,2,0,0,4,                                    // 5-9
            0,14, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_vietnam = new int[]{
            482000,1083873,12634,68,23875,               // 0-4
            6303,1811,584,184,2557,                      // 5-9
            57,7699, //10-11
            0,620,94, //12-14
            28,23,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_gabon = new int[]{
            4700,9615,110,0,166,                         // 0-4
            30,16,6,0,27,                                // 5-9
            0,111, //10-11
            0,5,0,  //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Only indices 0, 1, 2 and 4 are non-zero (100, 190, 1, 5). All slots from 5 to 18 are 0.
     */
    public static final int[] m_haiti = new int[]{
            100,190,1,0,5,                              // 0-4
            0,0,0,0,0,                                  // 5-9
            0,0, //10-11
            0,0,0,  //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Same zero pattern as m_haiti and differs from it only at index 1 (188 against 190). The two
     * arrays are distinct objects, so writing to one does not change the other.
     */
    public static final int[] m_guyana = new int[]{
            100,188,1,0,5,                               // 0-4
            0,0,0,0,0,                                   // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_gambia = new int[]{
            800,810,28,0,37,                             // 0-4
            4,0,0,0,5,                                   // 5-9
            0,10, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_ghana = new int[]{
            15500,15150,527,0,1061,                     // 0-4
            126,30,28,2,94,                             // 5-9
            0,298, //10-11
            0,20,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_guatemala = new int[]{
            17300,25084,486,2,1112,                  // 0-4
            205,35,18,4,92,                          // 5-9
            0,191, //10-11
            0,20,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Non-zero only at indices 0, 1, 2 and 4 (100, 154, 2, 2). Indices 3 and 5 to 18 are 0.
     */
    public static final int[] m_guiana = new int[]{
            100,154,2,0,2,                            // 0-4
            0,0,0,0,0,                                // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_guinea = new int[]{
            1100,1129,35,0,36,                       // 0-4
            8,1,0,0,7,                               // 5-9
            0,14, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_guineabissau = new int[]{
            4000,7299,86,0,196,                     // 0-4
            42,12,2,0,21,                           // 5-9
            0,54, //10-11
            0,4,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_germany = new int[]{
            186450,381714,4639,19,10504,            // 0-4
            2011,749,271,68,1249,                   // 5-9
            17,3462, //10-11
            0,162,32, //12-14
            14,10,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_honduras = new int[]{
            12000,14730,316,0,896,                     // 0-4
            137,19,19,4,96,                            // 5-9
            0,173, //10-11
            0,15,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Non-zero only at indices 0 to 2 and 4 (100, 185, 2, 3). This is the same shape as m_haiti
     * with smaller values.
     */
    public static final int[] m_greenland = new int[]{
            100,185,2,0,3,                              // 0-4
            0,0,0,0,0,                                  // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_greece = new int[]{
            143350,324168,5627,28,5023,                  // 0-4
            1303,238,128,62,1022,                        // 5-9
            9,2251, //10-11
            0,164,36, //12-14
            7,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_georgia = new int[]{
            20650,33438,736,2,891,                        // 0-4
            212,47,29,4,131,                              // 5-9
            0,388, //10-11
            0,14,7, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_denmark = new int[]{
            17200,38241,536,2,733,                        // 0-4
            115,27,25,5,76,                               // 5-9
            0,173, //10-11
            0,19,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_djibouti = new int[]{
            15000,24160,488,0,684,                        // 0-4
            112,43,17,5,82,                               // 5-9
            0,163, //10-11
            0,9,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_dominicrepubl = new int[]{
            46000,69839,1750,7,2320,                        // 0-4
            257,154,79,12,312,                              // 5-9
            2,662, //10-11
            0,32,10, //12-14
            2,1,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_egypt = new int[]{
            438500,542741,13747,90,19676,                     // 0-4
            2718,893,624,172,2768,                            // 5-9
            37,5866, //10-11
            0,507,163, //12-14
            33,19,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_zambia = new int[]{
            15100,24060,381,0,932,                             // 0-4
            191,26,18,4,81,                                     // 5-9
            0,304, //10-11
            0,14,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_zimbabwe = new int[]{
            29000,41760,528,4,2171,                            // 0-4
            368,60,52,7,228,                                    // 5-9
            1,564, //10-11
            0,33,7, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_israel = new int[]{
            176500,406827,4523,30,10587,                        // 0-4
            2231,456,332,45,1156,                               // 5-9
            18,4230, //10-11
            80,222,64, //12-14
            8,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Among the largest arrays, with 1325000 at index 0. Index 12 is 110, index 15 is 97 and index
     * 16 is 81. Values such as 89800 at index 4 multiplied by ints in the tens of thousands
     * already exceed int range, so such products need long.
     */
    public static final int[] m_india = new int[]{
            1325000,1696223,41621,217,89800,                    // 0-4
            17320,2384,2544,395,10490,                          // 5-9
            112,14737, //10-11
            110,1118,371, //12-14
            97,81,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_indonesia = new int[]{
            395500,871251,17574,56,18099,                        // 0-4
            4023,1446,559,125,1607,                              // 5-9
            36,8229, //10-11
            0,342,96, //12-14
            26,23,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_jordan = new int[]{
            100500,205439,2589,11,4231,                     // 0-4
            841,218,85,46,747,                              // 5-9
            10,1761, //10-11
            0,57,30, //12-14
            3,4,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_iraq = new int[]{
            271500,504628,5401,53,8861,                     // 0-4
            2207,652,243,67,1869,                           // 5-9
            32,5033, //10-11
            0,197,109, //12-14
            13,16,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_iran = new int[]{
            523000,759600,15203,52,21885,              // 0-4
            5834,1038,978,103,3497,                    // 5-9
            60,7737, //10-11
            0,382,158, //12-14
            35,36,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_ireland = new int[]{
            9350,11580,296,0,522,                      // 0-4
            49,16,7,1,41,                              // 5-9
            0,186, //10-11
            0,6,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_iceland = new int[]{
            1000,1397,22,0,70,                     // 0-4
            9,2,0,0,3,                             // 5-9
            0,24, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_spain = new int[]{
            134900,311787,4307,15,9105,                // 0-4
            1160,398,115,41,1005,                        // 5-9
            10,1516, //10-11
            0,186,52, //12-14
            4,9,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_italy = new int[]{
            176000,373045,3720,26,6837,                // 0-4
            2123,597,163,53,685,                        // 5-9
            15,2496,//10-11
            0,192,72, //12-14
            6,14,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_yemen = new int[]{
            66700,146158,2711,6,2347,                   // 0-4
            766,209,104,15,564,                         // 5-9
            7,839, //10-11
            0,50,24, //12-14
            4,3,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_kazakhstan = new int[]{
            39000,53980,1239,5,2242,                 // 0-4
            381,140,72,10,269,                       // 5-9
            2,728, //10-11
            0,47,11, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_cambodia = new int[]{
            124300,150223,4881,17,6108,                // 0-4
            1102,391,215,33,575,                       // 5-9
            7,1513,//10-11
            0,165,26, //12-14
            8,4,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_cameroon = new int[]{
            14100,30019,292,0,1066,                   // 0-4
            89,51,19,5,68,                            // 5-9
            0,290, //10-11
            0,10,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_canada = new int[]{
            66000,113715,1305,12,5062,               // 0-4
            541,117,111,23,363,                      // 5-9
            6,1014, //10-11
            0,83,21, //12-14
            4,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_qatar = new int[]{
            11800,15092,286,0,566,                   // 0-4
            136,37,20,3,84,                          // 5-9
            0,198, //10-11
            0,13,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)


    public static final int[] m_kenya = new int[]{
            24120,28551,549,4,850,                    // 0-4
            128,89,32,10,91,                           // 5-9
            0,519, //10-11
            0,15,4, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_cyprus = new int[]{
            12000,23960,450,0,613,                   // 0-4
            131,33,15,4,45,                          // 5-9
            0,145, //10-11
            0,8,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_kyrgyzstan = new int[]{
            10900,16950,221,0,393,                   // 0-4
            74,24,19,2,74,                           // 5-9
            0,151, //10-11
            0,12,1,// 12-14
            0,0,0,0 // 15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Holds the largest index 0 and index 1 values of all these arrays (2333000 and 4645631).
     * Index 17 is 1, one of only three arrays with a non-zero index 17, alongside m_russia and
     * m_usa.
     */
    public static final int[] m_china = new int[]{
            2333000,4645631,73565,399,141751,        // 0-4
            23019,6491,2038,882,13159,              // 5-9
            136,31158,//10-11
            250,2541,692, //12-14
            159,175,1,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_taiwan = new int[]{
            290000,371416,12702,56,19540,              // 0-4
            2342,1049,360,127,2476,                    // 5-9
            14,4301,//10-11
            0,167,115, //12-14
            18,11,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_colombia = new int[]{
            466713,457994,13589,62,14514,                // 0-4
            4547,1389,785,211,1857,                     // 5-9
            53,7115,//10-11
            0,271,103, //12-14
            16,32,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_drc = new int[]{
            134250,192187,3076,22,8703,                    // 0-4
            895,434,251,29,1212,                          // 5-9
            8,2718,//10-11
            0,168,50, //12-14
            4,8,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_republiccongo = new int[]{
            10000,15612,387,0,386,                          // 0-4
            77,21,10,2,74,                                 // 5-9
            0,107, //10-11
            0,6,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Index 12 is 10 here, a small non-zero value among mostly zero index 12 entries. Indices 15
     * and 16 are 91 and 50.
     */
    public static final int[] m_northkorea = new int[]{
            1190000,2545619,42799,113,71923,                   // 0-4
            9429,4769,2276,263,10090,                          // 5-9
            127,26642,//10-11
            10,1280,485, //12-14
            91,50,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_southkorea = new int[]{
            630000,976253,18284,54,24999,                   // 0-4
            5878,2294,1145,283,3315,                        // 5-9
            47,8497, //10-11
            0,544,124, //12-14
            39,56,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Non-zero only at indices 0, 1, 2 and 4 (100, 171, 1, 3). Every slot from 5 through 18 is 0.
     */
    public static final int[] m_costarica = new int[]{
            100,171,1,0,3,                                    // 0-4
            0,0,0,0,0,                                        // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_ivorycoast = new int[]{
            9000,10826,297,0,285,                           // 0-4
            98,20,9,2,47,                                   // 5-9
            0,189, //10-11
            0,9,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_cuba = new int[]{
            49000,61046,1186,5,1549,                    // 0-4
            572,157,42,12,428,                          // 5-9
            3,945, //10-11
            0,43,11, //12-14
            1,1,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_kuwait = new int[]{
            15500,15264,626,0,836,                     // 0-4
            88,31,21,3,115,                            // 5-9
            0,261, //10-11
            0,14,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_laos = new int[]{
            29100,45232,591,3,939,                          // 0-4
            235,77,36,12,217,                              // 5-9
            1,681, //10-11
            0,22,5, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_latvia = new int[]{
            5310,11832,176,0,203,                          // 0-4
            39,8,9,0,33,                                   // 5-9
            0,69, //10-11
            0,3,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_lesotho = new int[]{
            2000,2854,70,0,138,                          // 0-4
            17,3,1,0,8,                                  // 5-9
            0,29, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_liberia = new int[]{
            2050,3353,57,0,123,                          // 0-4
            24,4,1,0,9,                                  // 5-9
            0,25, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_lebanon = new int[]{
            131000,177662,3458,10,4759,                   // 0-4
            1566,347,191,29,954,                           // 5-9
            11,3045, //10-11
            0,158,41, //12-14
            5,5,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_libya = new int[]{
            7000,6696,314,0,385,                         // 0-4
            42,17,6,2,47,                                // 5-9
            0,172, //10-11
            0,5,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_lithuania = new int[]{
            15900,17321,647,2,1183,                        // 0-4
            139,58,16,5,143,                               // 5-9
            0,339, //10-11
            0,18,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_luxembourg = new int[]{
            900,1471,29,0,58,                              // 0-4
            9,2,0,0,5,                                 // 5-9
            0,9, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_mauritania = new int[]{
            15870,21133,489,2,750,                         // 0-4
            166,62,29,4,87,                              // 5-9
            0,369, //10-11
            0,11,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_madagascar = new int[]{
            13500,25477,582,0,939,                     // 0-4
            142,36,18,2,61,                            // 5-9
            0,154, //10-11
            0,15,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_macedonia = new int[]{
            8000,18373,209,0,256,                       // 0-4
            53,12,7,1,40,                              // 5-9
            0,173, //10-11
            0,5,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_malawi = new int[]{
            5300,10889,144,0,258,                    // 0-4
            62,11,9,0,36,                          // 5-9
            0,53, //10-11
            0,4,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_malaysia = new int[]{
            109000,194533,2100,22,7798,             // 0-4
            1399,192,176,50,808,                   // 5-9
            7,2660,//10-11
            0,98,34, //12-14
            4,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_mali = new int[]{
            3000,6677,117,0,210,                    // 0-4
            35,7,4,0,18,                           // 5-9
            0,36, //10-11
            0,2,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_morocco = new int[]{
            195800,366736,5296,25,12831,                    // 0-4
            1480,352,197,60,1163,                          // 5-9
            17,3853, //10-11
            0,162,78, //12-14
            12,12,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_mexico = new int[]{
            270250,414397,8824,51,20350,                   // 0-4
            2385,850,398,107,1637,                        // 5-9
            34,4180, //10-11
            0,246,67, //12-14
            8,11,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_mozambique = new int[]{
            11200,17189,206,0,702,                   // 0-4
            121,19,17,4,93,                         // 5-9
            0,127, //10-11
            0,8,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_moldova = new int[]{
            5350,12630,173,0,367,                // 0-4
            59,17,6,0,20,                       // 5-9
            0,77, //10-11
            0,4,0,   // 12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_mongolia = new int[]{
            10000,14073,421,0,415,             // 0-4
            125,31,16,2,75,                    // 5-9
            0,232, //10-11
            0,8,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_myanmar = new int[]{
            375000,452346,7830,43,12406,                 // 0-4
            2593,956,485,154,2443,                     // 5-9
            20,5166, //10-11
            0,216,89, //12-14
            29,15,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_namibia = new int[]{
            9200,13548,386,0,378,                 // 0-4
            115,30,11,2,46,                      // 5-9
            0,217, //10-11
            0,5,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_nepal = new int[]{
            95750,139703,3052,11,5768,               // 0-4
            1219,385,127,39,524,                     // 5-9
            4,1382, //10-11
            0,129,35, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_niger = new int[]{
            5300,7277,127,0,406,                   // 0-4
            28,14,6,0,20,                           // 5-9
            0,125, //10-11
            0,5,0,  // 12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_nigeria = new int[]{
            80000,171171,3106,10,3201,              // 0-4
            1003,185,80,19,586,                    // 5-9
            5,1491, //10-11
            0,45,20, //12-14
            5,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Index 15 is 0 but index 16 is 1, so these two slots are not always zero or non-zero
     * together.
     */
    public static final int[] m_netherlands = new int[]{
            37400,58307,1013,5,2818,               // 0-4
            199,98,67,8,189,                      // 5-9
            1,602, //10-11
            0,37,10, //12-14
            0,1,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_nicaragua = new int[]{
            12000,18668,237,0,754,                // 0-4
            144,32,16,3,86,                     // 5-9
            0,233, //10-11
            0,13,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_newzealand = new int[]{
            8550,14643,331,0,440,                // 0-4
            63,31,9,1,51,                       // 5-9
            0,98, //10-11
            0,10,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_norway = new int[]{
            25800,30270,989,4,1684,               // 0-4
            239,74,22,7,126,                     // 5-9
            2,529, //10-11
            0,30,9, //12-14
            0,0,0,0// 15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_unitarabemirat = new int[]{
            51000,99239,973,7,3033,             // 0-4
            558,83,94,21,444,                  // 5-9
            2,752, //10-11
            0,67,14, //12-14
            1,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_oman = new int[]{
            42600,70327,1134,4,1544,                // 0-4
            552,83,48,14,270,                      // 5-9
            2,909, //10-11
            0,35,13, //12-14
            2,1,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_pakistan = new int[]{
            643800,1079408,21647,63,34118,         // 0-4
            5140,2103,661,185,4150,               // 5-9
            60,11387, //10-11
            100,491,111, //12-14
            22,58,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Non-zero only at indices 0, 1, 2 and 4 (100, 206, 1, 4). This is the same shape as
     * m_costarica with a slightly larger index 1.
     */
    public static final int[] m_panama = new int[]{
            100,206,1,0,4,                    // 0-4
            0,0,0,0,0,                       // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_papuanewguinea = new int[]{
            1900,4428,52,0,90,                // 0-4
            15,4,2,0,10,                     // 5-9
            0,30, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_paraguay = new int[]{
            10650,24682,455,0,667,               // 0-4
            70,40,16,4,87,                      // 5-9
            0,127, //10-11
            0,12,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_peru = new int[]{
            115000,126715,2813,15,7213,                // 0-4
            1038,206,156,36,499,                      // 5-9
            13,2476, //10-11
            0,127,41, //12-14
            3,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_poland = new int[]{
            99300,235702,3410,12,4172,              // 0-4
            776,214,96,36,444,                     // 5-9
            4,1657, //10-11
            0,85,33, //12-14
            3,6,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_portugal = new int[]{
            42600,100002,1543,3,1913,             // 0-4
            490,78,57,11,304,                    // 5-9
            3,797, //10-11
            0,43,8, //12-14
            1,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Index 12 holds 2603, the largest index 12 value of any array here. Index 17 is 1, as in
     * m_china.
     */
    public static final int[] m_russia = new int[]{
            845000,1203836,35478,174,39896,            // 0-4
            8162,1928,687,278,4997,                   // 5-9
            79,18159, //10-11
            2603,496,145, //12-14
            34,42,1,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_rwanda = new int[]{
            33000,73181,860,5,1508,                 // 0-4
            277,71,60,11,271,                      // 5-9
            1,726, //10-11
            0,32,12, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_romania = new int[]{
            71400,114957,3087,10,5409,               // 0-4
            933,122,80,26,306,                      // 5-9
            5,948, //10-11
            0,49,25, //12-14
            2,4,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_salvador = new int[]{
            15300,29777,497,0,539,                 // 0-4
            195,32,19,5,133,                      // 5-9
            0,214, //10-11
            0,13,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_saudiarabia = new int[]{
            233500,503174,6373,39,8502,              // 0-4
            1576,698,324,90,1087,                   // 5-9
            14,2752, //10-11
            0,328,59, //12-14
            16,9,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Non-zero only at indices 0, 1, 2 and 4 (100, 199, 1, 5). All other slots are 0.
     */
    public static final int[] m_westsahara = new int[]{
            100,199,1,0,5,                      // 0-4
            0,0,0,0,0,                         // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Non-zero only at indices 0, 1, 2 and 4 (100, 191, 2, 3). Otherwise zero, like m_westsahara
     * just above.
     */
    public static final int[] m_swaziland = new int[]{
            100,191,2,0,3,                     // 0-4
            0,0,0,0,0,                         // 5-9
            0,0, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_senegal = new int[]{
            13600,28485,308,0,460,                     // 0-4
            109,31,22,4,82,                           // 5-9
            0,159, //10-11
            0,14,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_serbia = new int[]{
            40000,62487,998,7,1994,                   // 0-4
            238,123,69,7,183,                   // 5-9
            3,922, //10-11
            0,26,14, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_syria = new int[]{
            125000,143176,4903,19,4998,                   // 0-4
            1271,361,121,53,1035,                        // 5-9
            11,3040, //10-11
            0,162,20, //12-14
            6,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_slovakia = new int[]{
            15850,25308,372,2,707,                      // 0-4
            161,60,29,3,149,                            // 5-9
            0,252, //10-11
            0,16,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_slovenia = new int[]{
            7600,10770,184,0,516,                      // 0-4
            83,23,10,2,36, //5-9
            0,115, //10-11
            0,9,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * The rows are grouped differently from the other arrays (10–14 on one line, 15–18 on the
     * next), but the order and the count of 19 values are unchanged. Index 17 is 10, the only
     * index 17 value above 1 among these arrays. Index 12 is 2104.
     */
    public static final int[] m_usa = new int[]{
            1492200,3316465,43188,143,53159,  //0-4
            11534,5936,2004,719,6671,      // 5-9
            174,24784,2104,1779,303,      // 10-14
            73,115,10,0                   // 15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_somalia = new int[]{
            20000,39820,572,1,1484,             // 0-4
            144,47,23,3,97,                    // 5-9
            0,238, //10-11
            0,16,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_sudan = new int[]{
            244300,278381,9949,22,16758,                 // 0-4
            3196,538,253,109,1672,                      // 5-9
            19,5413, //10-11
            0,273,44, //12-14
            12,17,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_surinam = new int[]{
            1840,3402,49,0,99,                       // 0-4
            15,3,1,0,10,                            // 5-9
            0,27, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_sierraleone = new int[]{
            10500,19296,282,0,797,                 // 0-4
            129,29,17,4,86,                       // 5-9
            0,253, //10-11
            0,12,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_tajikistan = new int[]{
            8800,20386,324,0,299,                 // 0-4
            87,15,6,2,58,                        // 5-9
            0,186, //10-11
            0,6,1, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_thailand = new int[]{
            360850,791633,12780,45,25468,              // 0-4
            2119,694,614,98,2845,                     // 5-9
            38,8922, //10-11
            0,401,73, //12-14
            21,23,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_tanzania = new int[]{
            27000,48447,1147,3,1072,                // 0-4
            151,48,26,6,240,                       // 5-9
            2,334, //10-11
            0,37,8, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_togo = new int[]{
            8550,8971,368,0,337,                 // 0-4
            69,28,6,1,43,                       // 5-9
            0,136, //10-11
            0,7,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Index 16 is 2 while indices 15, 17 and 18 are 0, so, as in m_netherlands, slot 16 can be
     * non-zero on its own.
     */
    public static final int[] m_tunisia = new int[]{
            35800,44128,1343,5,2625,              // 0-4
            455,101,60,14,285,                   // 5-9
            1,551, //10-11
            0,23,8, //12-14
            0,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_turkmenistan = new int[]{
            22000,31402,985,2,698,                 // 0-4
            261,58,21,7,140,                      // 5-9
            0,296, //10-11
            0,22,6, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_turkey = new int[]{
            510600,929598,18857,106,39375,             // 0-4
            4525,1325,883,231,3990,                   // 5-9
            60,6808, //10-11
            0,418,152, //12-14
            27,33,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_uganda = new int[]{
            45000,57322,1028,4,2804,                  // 0-4
            553,142,52,10,301,                       // 5-9
            2,924, //10-11
            0,48,14, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_uzbekistan = new int[]{
            48000,112692,1728,9,2330,              // 0-4
            542,98,47,17,324,                     // 5-9
            4,635, //10-11
            0,57,12, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Indices 0 and 1 hold round figures (140000 and 200000). Indices 15 and 16 are 7 and 8.
     */
    public static final int[] m_ukraine = new int[]{
            140000,200000,3800,18,6500,                // 0-4
            1100,340,163,41,796,                      // 5-9
            11,2110, //10-11
            0,120,35, //12-14
            7,8,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_uruguay = new int[]{
            24650,44215,482,4,1853,                   // 0-4
            309,52,41,9,98,                          // 5-9
            0,376, //10-11
            0,16,8, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_philippines = new int[]{
            125000,289245,4898,22,5055,               // 0-4
            1399,348,151,54,979,                     // 5-9
            14,2514, //10-11
            0,101,42, //12-14
            9,10,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_finland = new int[]{
            22200,34730,645,1,1354,                // 0-4
            225,58,23,4,111,                      // 5-9
            0,514, //10-11
            0,25,6, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Index 12 is 290, one of the larger non-zero index 12 values after m_russia and m_usa.
     */
    public static final int[] m_france = new int[]{
            222200,510647,9144,39,13476,                   // 0-4
            1549,555,421,67,1356,                         // 5-9
            18,2550, //10-11
            290,177,83, //12-14
            8,8,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_croatia = new int[]{
            14506,21003,384,0,925,                  // 0-4
            155,24,25,5,127,                       // 5-9
            0,191, //10-11
            0,14,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_car = new int[]{
            7150,11215,252,0,504,                  // 0-4
            45,26,10,1,57,                        // 5-9
            0,77, //10-11
            0,7,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_chad = new int[]{
            25350,35614,1017,4,1726,                // 0-4
            154,90,29,8,199,                       // 5-9
            0,361, //10-11
            0,14,7, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_montenegro = new int[]{
            2080,2505,56,0,157,                  // 0-4
            18,6,2,0,11,                        // 5-9
            0,30, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_czechrepublic = new int[]{
            23650,34536,647,2,1172,                  // 0-4
            256,88,24,4,125,                        // 5-9
            0,265, //10-11
            0,26,5, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_chile = new int[]{
            61400,63330,2239,10,3207,                 // 0-4
            371,187,57,11,575,                       // 5-9
            4,803, //10-11
            0,44,21, //12-14
            4,2,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_switzerland = new int[]{
            22650,49063,609,2,1134,                // 0-4
            142,82,42,6,103,                      // 5-9
            0,435, //10-11
            0,21,3, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_sweden = new int[]{
            15300,22100,430,0,963,              // 0-4
            173,53,16,2,88,                    // 5-9
            0,321, //10-11
            0,10,2, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_srilanka = new int[]{
            160900,212700,6645,13,10922,             // 0-4
            909,376,125,48,1003,                    // 5-9
            9,3288, //10-11
            0,129,52, //12-14
            7,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_ecuador = new int[]{
            58000,112875,1089,7,2756,              // 0-4
            561,139,63,16,464,                    // 5-9
            5,757, //10-11
            0,47,13, //12-14
            2,4,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_equatorguinea = new int[]{
            1100,1183,36,0,47,                 // 0-4
            7,1,0,0,6,                        // 5-9
            0,14, //10-11
            0,0,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_eritrea = new int[]{
            201750,250408,7006,35,8930,             // 0-4
            1599,705,385,78,886,                   // 5-9
            19,3991, //10-11
            0,121,47, //12-14
            8,7,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_estonia = new int[]{
            5750,5686,232,0,194,                // 0-4
            46,15,8,0,28,                      // 5-9
            0,79, //10-11
            0,5,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_ethiopia = new int[]{
            138000,323790,3477,24,6558,             // 0-4
            1696,246,205,57,1095,                   // 5-9
            15,1510, //10-11
            0,142,32, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_southafrica = new int[]{
            62100,121082,2525,4,3784,             // 0-4
            767,201,113,21,449,                  // 5-9
            3,822, //10-11
            0,78,11, //12-14
            2,4,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_southsudan = new int[]{
            210000,350307,7685,29,13692,                // 0-4
            1715,432,257,63,1255,                      // 5-9
            18,3558, //10-11
            0,121,83, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    public static final int[] m_jamaica = new int[]{
            2830,3036,79,0,134,                   // 0-4
            17,8,2,0,12,                         // 5-9
            0,55, //10-11
            0,1,0, //12-14
            0,0,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Last per-country array. Like the others, it has 19 values with index 18 equal to 0, and
     * index 12 is 0 here.
     */
    public static final int[] m_japan = new int[]{
            247150,470464,9649,46,14409,             // 0-4
            1741,420,346,117,2134,                  // 5-9
            18,5052, //10-11
            0,300,69, //12-14
            11,18,0,0 //15-18
    }; //  Данные для страны ( Миллионеры)

    /**
     * Maps an int score to a rating from 5 down to 1 by testing thresholds from the top down and
     * returning at the first match. Each comparison is strictly greater-than, so a value equal to
     * a threshold falls into the band below it. Any int is accepted, and the result is always
     * between 1 and 5.
     */
    public static int RatingSmile(int number)
    {
        // Scores from 1001 upward give 5. For example, 1001 returns 5, while exactly 1000 fails
        // this test and goes on to the next one.
        if(number > 1000)
        {
            return 5;
        }
        else if(number > 200)
        {
            // Reached for 201 to 1000. For example, 500 returns 4, and 200 drops through to the
            // next test.
            return 4;
        }
        else if(number > -600)
        {
            // Covers -599 to 200. For example, 0 returns 3, and -600 is not greater than -600, so
            // it goes on.
            return 3;
        }
        else if(number > -3000)
        {
            // Covers -2999 to -600. For example, -1000 returns 2.
            return 2;
        }

        // Every score of -3000 or less ends here, including Integer.MIN_VALUE, so the method has
        // no input that throws or falls outside 1 to 5.
        return 1;
    }

    /**
     * Formats a BigDecimal amount as a short string. It picks the largest power of 1000, from
     * 10^24 down to 10^3, at which the magnitude is at least 1. It then formats the rounded
     * quotient with the matching suffix from arrayForMoneyTop and restores the minus sign for
     * negative input. Amounts below one thousand in magnitude, after rounding, are formatted in
     * full without a suffix. Example: 1234567 gives 1.23 followed by a space and
     * arrayForMoneyTop[1].
     */
    public static String foundStringNumber( BigDecimal valueBase)
    {

        // Keeps a reference to the signed original. valueBase is replaced by its absolute value
        // below, but the final fallback formats this original so small negative amounts keep their
        // sign.
        BigDecimal bigDecimal = valueBase;

        // A null argument throws NullPointerException here, before any formatting. Zero compares
        // as 0 and is treated as non-negative.
        int return_value = valueBase.compareTo(BigDecimal.ZERO);

        // Records whether the input was negative, so each suffix branch can put the sign back
        // after dividing the absolute value.
        boolean foundPositive = true;

        String value = "";

        // The range tests below compare against BigDecimal.ONE. They work on the absolute value so
        // that, for example, -5000 is recognised as a thousands amount, like 5000.
        if(return_value >= 0) {
            foundPositive = true;
        }
        else
        {
            // Multiplying by -1 gives the magnitude, so -2500000 becomes 2500000 for the range
            // checks.
            BigDecimal multi = new BigDecimal("-1");
            valueBase = valueBase.multiply(multi);
            foundPositive = false;
        }

        // In pattern #,###.## the # digits show nothing when they would be zero, so the
        // two-decimal quotients lose trailing zeros: 1.50 prints as 1.5, and 2.00 as 2. The
        // grouping and decimal separators come from the default locale. DecimalFormat rounds with
        // HALF_EVEN by default, which matters only for the fallback value that has more than two
        // decimals.
        DecimalFormat myFormat = new DecimalFormat("#,###.##");


        //  Разберемся в каком диапазоне находиться денежная сумма

        BigDecimal newBigDecimal = valueBase.divide(new BigDecimal("1000000000000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

        // Dividing by 10^24 with scale 2 and HALF_UP rounds before the test, so an amount just
        // under a boundary can still pass. For example, 999.995 × 10^21 divides to 0.999995,
        // rounds to 1.00 and is shown as 1 with the top suffix.
        if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
        {
            // Each suffix branch repeats this step. The quotient was computed from the absolute
            // value, so it is negated again for negative input: -3 × 10^24 becomes 3.00, then
            // -3.00, printed as -3.
            if(foundPositive == false)
            {
                newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
            }
            // Index 7 is the largest suffix. The quotient is not capped, so 2.5 × 10^27 becomes
            // 2500.00 and prints with grouping as 2,500 (in a locale that groups with commas),
            // followed by arrayForMoneyTop[7].
            value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[7];
        }
        else
        {
            // Reached only when the magnitude rounds below 1 at 10^24. The value is divided again
            // from valueBase, not from the previous quotient, so no earlier rounding carries into
            // this level.
            newBigDecimal = valueBase.divide(new BigDecimal("1000000000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

            if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
            {
                if(foundPositive == false)
                {
                    newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                }
                value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[6];
            }
            else
            {
                // The 10^18 level selects arrayForMoneyTop[5]. For example, 4.2 × 10^18 gives 4.20
                // and prints as 4.2.
                newBigDecimal = valueBase.divide(new BigDecimal("1000000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

                if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                {
                    if(foundPositive == false)
                    {
                        newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                    }
                    value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[5];
                }
                else
                {
                   // The 10^15 level. Each level's quotient gets its own scale-2 HALF_UP rounding,
                   // so the printed number never shows more than two decimals.
                   newBigDecimal = valueBase.divide(new BigDecimal("1000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

                    if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                    {
                        if(foundPositive == false)
                        {
                            newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                        }
                        value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[4];
                    }
                else
                    {
                        // The 10^12 level selects index 3. For example, 7 × 10^12 prints as 7 with
                        // arrayForMoneyTop[3].
                        newBigDecimal = valueBase.divide(new BigDecimal("1000000000000"), 2, BigDecimal.ROUND_HALF_UP);

                        if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                        {
                            if(foundPositive == false)
                            {
                                newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                            }
                            value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[3];
                        }
                    else
                        {
                        // The 10^9 level selects index 2. For example, 1.999 × 10^9 rounds to 2.00
                        // and prints as 2.
                        newBigDecimal = valueBase.divide(new BigDecimal("1000000000"), 2,BigDecimal.ROUND_HALF_UP);

                        if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                        {
                            if(foundPositive == false)
                            {
                                newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                            }
                            value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[2];
                        }
                        else
                            {
                            // The 10^6 level. Worked example: 1234567 / 10^6 = 1.234567, rounded
                            // HALF_UP to 1.23, which is at least 1, so the result is 1.23 plus a
                            // space and arrayForMoneyTop[1]. Edge case: 999995 / 10^6 = 0.999995
                            // rounds to 1.00 and also lands here, shown as 1 with the millions
                            // suffix rather than as thousands.
                            newBigDecimal = valueBase.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);

                            if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                            {
                                if(foundPositive == false)
                                {
                                    newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                                }
                                value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[1];
                            }
                        else
                                {
                                    // Last suffix level. Rounding pulls values from 995 upward
                                    // into it: 995 / 1000 = 0.995, which rounds to 1.00 and prints
                                    // as 1 with arrayForMoneyTop[0], while 994 gives 0.99 and
                                    // falls through.
                                    newBigDecimal = valueBase.divide(new BigDecimal("1000"), 2, BigDecimal.ROUND_HALF_UP);

                                    // Only quotients of at least 1 after rounding are shown with a
                                    // suffix. Below that, no element of arrayForMoneyTop is read
                                    // at all.
                                    if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                                    {
                                        if(foundPositive == false)
                                        {
                                            newBigDecimal = newBigDecimal.multiply(new BigDecimal("-1"));
                                        }
                                        value = myFormat.format(newBigDecimal) + " " + arrayForMoneyTop[0];
                                    }
                                else
                                    {
                                        // Formats the original signed value, not valueBase, so
                                        // -994 prints as -994 and zero prints as 0. Extra decimals
                                        // are cut to two by DecimalFormat's HALF_EVEN rounding:
                                        // 12.345 prints as 12.34.
                                        value = myFormat.format(bigDecimal);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every branch assigns value, so the empty-string initial value is never what the method
        // returns.
        return value;

    }

    /**
     * A double counterpart of foundStringNumber: it walks the same powers of 1000, from 10^24 down
     * to 10^3, with the same suffix indices and the same scale-2 HALF_UP rounding. It has no
     * separate sign step. Example: 1500.0 gives 1.5 followed by a space and arrayForMoneyTop[0].
     */
    public static String foundStringNumberDouble( double value_base)
    {

        String value = "";

        // Same #,###.## pattern as in foundStringNumber: at most two decimals, trailing zeros
        // dropped, and separators taken from the default locale.
        DecimalFormat myFormat = new DecimalFormat("#,###.##");

        // Converting through Double.toString gives the short decimal that prints for the double,
        // so 0.1 becomes 0.1 rather than the long exact binary expansion. Large values print in
        // exponent form, such as 2.5E25, which the BigDecimal string constructor accepts. NaN or
        // infinity produce non-numeric text, and the constructor throws NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(value_base));
        // Worked example: 2.5E25 / 10^24 = 25.00, which is at least 1, so the result is 25 with
        // arrayForMoneyTop[7].
        BigDecimal newBigDecimal = bigDecimal.divide(new BigDecimal("1000000000000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

        if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
        {
            value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[7];
        }
        else
        {
            // As in foundStringNumber, each level divides the converted original, so rounding at a
            // higher level never feeds into this one.
            newBigDecimal = bigDecimal.divide(new BigDecimal("1000000000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

            if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
            {
                value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[6];
            }
            else
            {
                // The 10^18 level selects index 5. The boundary rounding rule matches the
                // BigDecimal version: a quotient of 0.995 or more rounds to 1.00 and is accepted.
                newBigDecimal = bigDecimal.divide(new BigDecimal("1000000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

                if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                {
                    value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[5];
                }
                else
                {
                    // The 10^15 level selects index 4.
                    newBigDecimal = bigDecimal.divide(new BigDecimal("1000000000000000"), 2, BigDecimal.ROUND_HALF_UP);

                    if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                    {
                        value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[4];
                    }
                    else
                    {
                        // The 10^12 level selects index 3. For example, 3.0E12 divides to 3.00 and
                        // prints as 3.
                        newBigDecimal =  bigDecimal.divide(new BigDecimal("1000000000000"), 2, BigDecimal.ROUND_HALF_UP);

                        if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                        {
                            value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[3];
                        }
                        else
                        {
                            // The 10^9 level selects index 2.
                            newBigDecimal = bigDecimal.divide(new BigDecimal("1000000000"), 2, BigDecimal.ROUND_HALF_UP);

                            if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                            {
                                value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[2];
                            }
                            else
                            {
                                // The 10^6 level. For example, 1234567.0 divides to 1.23 and
                                // prints as 1.23 with arrayForMoneyTop[1].
                                newBigDecimal =  bigDecimal.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);

                                if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                                {
                                    value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[1];
                                }
                                else
                                {
                                    // The 10^3 level. A value of 995.0 rounds to 1.00 here and
                                    // prints as 1 with arrayForMoneyTop[0], while 994.0 goes to
                                    // the plain format below.
                                    newBigDecimal = bigDecimal.divide(new BigDecimal("1000"), 2, BigDecimal.ROUND_HALF_UP);

                                    if(newBigDecimal.compareTo(BigDecimal.ONE) >= 0)
                                    {
                                        value = myFormat.format(newBigDecimal)+ " " + arrayForMoneyTop[0];
                                    }
                                    else
                                    {
                                        // Formats the converted value with no suffix and no trip
                                        // through arrayForMoneyTop, so it works even before
                                        // onCreate has loaded the suffixes. 0.005 is a tie at two
                                        // decimals, and DecimalFormat's HALF_EVEN rounds it to 0.
                                        value = myFormat.format(bigDecimal);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each branch of the chain assigns value before this return.
        return value;

    }

        /**
         * Declared final, so a subclass cannot override this startup sequence. Android calls it
         * once per process, on the main thread, before any activity is created. Everything it sets
         * up is therefore in place by the time screens call the static helpers.
         */
        @Override
        public final void onCreate() {
            // The superclass onCreate must run first. Android requires an overriding onCreate to
            // call super.onCreate().
            super.onCreate();

            // Activates the AppMetrica library with the application context and the key string
            // before the tracking call that follows, so that call acts on an already activated
            // library.
            YandexMetrica.activate(getApplicationContext(), "YOUR_APPMETRICA_API_KEY");
            // Passes this Application so the library can follow activity lifecycle events.
            // Switching it on here, before any activity exists, lets it see the first activity as
            // well.
            YandexMetrica.enableActivityAutoTracking(this);

            // Only this line assigns arrayForMoneyTop, so the formatters use suffixes for the
            // locale the resources resolved to at process start. A later language change while the
            // process lives does not reload them. Both formatters need the array to have at least
            // eight entries.
            arrayForMoneyTop = getResources().getStringArray(R.array.moneyformenu);

            // Calls DBHelper.getInstance with the Application as context at startup and discards
            // the result. Whatever that call does therefore happens before any activity runs.
            DBHelper.getInstance(this);

            // The Facebook SDK is initialized with the application context before the activateApp
            // call on the next line, which needs the SDK to be initialized already.
            FacebookSdk.sdkInitialize(getApplicationContext());
            // Logs app activation through AppEventsLogger, using this Application. It runs last in
            // the startup sequence, after the analytics, suffix and database setup above.
            AppEventsLogger.activateApp(this);
        }
}
