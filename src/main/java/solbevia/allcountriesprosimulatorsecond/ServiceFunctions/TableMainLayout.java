package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TableMainLayout {

    //Các loại text view của bảng tiêu dùng
    private TextView m_Food_TV, m_Consumer_TV, m_Culture_TV, m_InternationalOrg_TV,
            m_Religion_TV, m_MID_TV, m_SBU_TV, m_GSCHS_TV;
    private ImageView m_Culture_TV_Mood, m_InternationalOrg_TV_Mood, m_Religion_TV_Mood, m_MID_TV_Mood, m_SBU_TV_Mood,
            m_GSCHS_TV_Mood;
    private TextView m_Energy_TV, m_Machinery_TV, m_Medical_TV, m_Chemical_TV, m_Defense_TV,
            m_Armament_TV, m_Electrical_TV, m_Trade_TV, m_CenterBank_TV, m_Infra_TV, m_Taxes_TV,
            m_Ideology_TV, m_Fuel_TV, m_Timber_TV, m_Nonferrous_TV, m_Ferrous_TV,
            m_Glass_TV, m_ZHKCH_TV;
    private ImageView m_Energy_TV_Mood, m_Defense_TV_Mood, m_Infra_TV_Mood, m_Taxes_TV_Mood, m_ZHKCH_TV_Mood;
    private TextView m_Health_TV, m_Science_TV, m_Sport_TV, m_Education_TV,
            m_Justice_TV, m_Police_TV, m_SocPol_TV, m_Eco_TV, m_Work_TV;
    private ImageView m_Health_TV_Mood, m_Science_TV_Mood, m_Sport_TV_Mood, m_Education_TV_Mood,
            m_Justice_TV_Mood, m_Police_TV_Mood, m_SocPol_TV_Mood, m_Eco_TV_Mood, m_Work_TV_Mood;

    private TableLayout m_generalconsumed, m_dochodtable, m_nastriytable;

    /**
     * This groups digits in thousands, so 1234567 becomes "1,234,567". The separator follows the
     * default locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    private final Context m_Context;
    private final MainActivity m_MainActivity;
    private final BigDecimal m_POPULATION;
    /**
     * These starting values are always replaced by the constructor arguments.
     */
    private int  m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    private DBHelper m_DBHelper;


    public TableMainLayout(Context context, MainActivity mainActivity, BigDecimal population, int YEAR, int MONTH, int DAY){
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_MainActivity = mainActivity;
        m_POPULATION = population;
        m_YEAR = YEAR;
        m_MONTH = MONTH;
        m_DAY = DAY;
        // This runs only after every final field has been assigned, so anything it reads from them
        // is already set.
        getLayouts();
    }

    // Clamps the level to 0..5 and maps it to a reversed 1..5 scale
    private int converter(int i) {
        // Values outside 0..5 are clamped first, so every input reaches one of the switch cases.
        if (i > 5) {
            i = 5;
        } else if (i < 0) {
            i = 0;
        }
        // Both 0 and 1 give 5, so the result is always in 1..5 and never 0. For example, 2 gives
        // 4, and 9 is first clamped to 5 and then gives 1.
        switch (i) {
            case 0:
                i = 5;
                break;
            case 1:
                i = 5;
                break;
            case 2:
                i = 4;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 2;
                break;
            case 5:
                i = 1;
                break;

        }
        return i;
    }

}
