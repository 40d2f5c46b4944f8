package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Fills the income table and places it in the main activity's scroll container, which holds only
 * this table while shown.
 */
public class TableMainLayout
{
	private final Context m_Context;
	private final MainActivity m_MainActivity;

    /**
     * Groups thousands and drops the fraction, rounding half-even. For example 1234567.6f prints
     * as "1,234,568". The separator follows the default locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

	private TableLayout m_dochodtable;
    private TextView m_Taxes_TV;
    private TextView m_Electrical_TV;
    private TextView m_Fuel_TV;
    private TextView m_Ferrous_TV;
    private TextView m_Nonferrous_TV;
    private TextView m_Chemical_TV;
    private TextView m_Machinery_TV;
    private TextView m_Timber_TV;
    private TextView m_Glass_TV;
    private TextView m_Food_TV;
    private TextView m_Consumer_TV;
    private TextView m_Armament_TV;
    private TextView m_Medical_TV;

    private TextView m_CenterBank_TV;
    private TextView m_Trade_TV;

	private class GetMood extends AsyncTask<Void, Void, Void>
	{
        private int m_Cost_Taxes;
        private int m_Cost_Culture;
        private int m_Cost_Army;
        private int m_Cost_Health;
        private int m_Cost_SecurityService;
        private int m_Cost_Education;
        private int m_Cost_InternationalOrg;
        private int m_Cost_Sport;
        private int m_Cost_Ecology;
        private int m_Cost_Science;
        private int m_Cost_SocPol;
        private int m_Cost_Infrastructure;
        private int m_Cost_MID;
        private int m_Cost_ZHKCH;
        private int m_Cost_Energy;
        private int m_Cost_Religion;
        private int m_Cost_GSCHS;
        private int m_Cost_Police;
        private int m_Cost_Justice;
        private int m_Cost_Work;
	}

    /**
     * Per-item income amounts are read by onPostExecute on the UI thread. The container stays
     * hidden from onPreExecute until the table is filled.
     */
    private class GetDochody extends AsyncTask<Void, Void, Void>
    {
        private float m_Amount_Taxes;
        private float m_Amount_Electrical;
        private float m_Amount_Fuel;
        private float m_Amount_Ferrous;
        private float m_Amount_Nonferrous;
        private float m_Amount_Chemical;
        private float m_Amount_Machinery;
        private float m_Amount_Timber;
        private float m_Amount_Glass;
        private float m_Amount_Food;
        private float m_Amount_Consumer;
        private float m_Amount_Armament;
        private float m_Amount_Medical;
        private float m_Amount_Trade = 0;
        /**
         * Summed as a BigDecimal, so large credit totals keep exact digits until formatting.
         */
        BigDecimal m_SummCredit = new BigDecimal("0");

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Each income line reads as a per-day rate, such as "1,500/" followed by the day3
            // string.
            m_Taxes_TV.setText(dfPopulation.format(m_Amount_Taxes) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Electrical_TV.setText(dfPopulation.format(m_Amount_Electrical) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Fuel_TV.setText(dfPopulation.format(m_Amount_Fuel) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Ferrous_TV.setText(dfPopulation.format(m_Amount_Ferrous) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Nonferrous_TV.setText(dfPopulation.format(m_Amount_Nonferrous) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Chemical_TV.setText(dfPopulation.format(m_Amount_Chemical) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Machinery_TV.setText(dfPopulation.format(m_Amount_Machinery) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Timber_TV.setText(dfPopulation.format(m_Amount_Timber) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Glass_TV.setText(dfPopulation.format(m_Amount_Glass) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Food_TV.setText(dfPopulation.format(m_Amount_Food) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Consumer_TV.setText(dfPopulation.format(m_Amount_Consumer) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Armament_TV.setText(dfPopulation.format(m_Amount_Armament) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Medical_TV.setText(dfPopulation.format(m_Amount_Medical) + "/" + m_Context.getResources().getString(R.string.day3));

            // Bank credit and trade totals are shown without the per-day suffix.
            m_CenterBank_TV.setText(dfPopulation.format(m_SummCredit));
            m_Trade_TV.setText(dfPopulation.format(m_Amount_Trade));

            // Clearing first keeps a single table in the container. It also detaches the table if
            // it is still attached from an earlier run, since addView fails on a view that already
            // has a parent.
            if (m_MainActivity.m_ScrollRaschody.getChildCount() > 0)
                m_MainActivity.m_ScrollRaschody.removeAllViews();

            m_MainActivity.m_ScrollRaschody.addView(m_dochodtable);
            // The container is shown only after every value is set, undoing the GONE from
            // onPreExecute.
            m_MainActivity.m_ScrollRaschody.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Clears and hides the container so stale figures are not visible while new ones load.
            m_MainActivity.m_ScrollRaschody.removeAllViews();
            m_MainActivity.m_ScrollRaschody.setVisibility(View.GONE);
        }
    }
}
