package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

/**
 * Fixed data about each country that a new game starts from. Indexed like the MyApplication
 * arrays and R.array.country (0 - 162).
 */
public final class InitStartData {

    /**
     * Main religion of each country, in the coding ReligionSecond reads:
     * 0 - first type, Buddhist (datsans weighted);
     * 1 - second type, Muslim (mosques weighted);
     * 2 - third type, Christian and the rest (churches weighted, synagogues 100).
     */
    public static final int[] m_ReligionCountry = new int[]{
            2, 2, 1, 1, 1, 2, 2, 2, 1, 1,   // 0 - 9
            2, 2, 2, 2, 2, 2, 1, 2, 2, 1,   // 10 - 19
            2, 0, 2, 2, 2, 2, 0, 2, 2, 2,   // 20 - 29
            1, 2, 2, 2, 1, 1, 2, 2, 2, 2,   // 30 - 39
            2, 2, 1, 2, 1, 2, 2, 2, 2, 1,   // 40 - 49
            1, 1, 1, 2, 2, 2, 2, 1, 1, 0,   // 50 - 59
            2, 2, 1, 2, 2, 1, 0, 0, 2, 2,   // 60 - 69
            2, 0, 2, 2, 1, 2, 1, 0, 2, 2,   // 70 - 79
            2, 1, 1, 2, 2, 1, 2, 2, 2, 1,   // 80 - 89
            1, 1, 2, 2, 2, 0, 0, 2, 2, 1,   // 90 - 99
            1, 2, 2, 2, 2, 1, 1, 1, 2, 2,   // 100 - 109
            2, 2, 2, 2, 2, 2, 2, 2, 1, 1,   // 110 - 119
            2, 1, 2, 1, 2, 2, 2, 1, 1, 2,   // 120 - 129
            1, 1, 0, 2, 2, 1, 1, 1, 2, 1,   // 130 - 139
            2, 2, 2, 2, 2, 2, 2, 1, 2, 2,   // 140 - 149
            2, 2, 2, 0, 2, 2, 2, 2, 2, 2,   // 150 - 159
            2, 2, 0   // 160 - 162
    };
}
