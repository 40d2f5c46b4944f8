package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.annotation.SuppressLint;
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
 * Fills the main activity's expense table and shows it in m_ScrollRaschody.
 */
public class TableMainLayout {

    /**
     * Whole numbers with grouping and no decimals, so fractions are rounded: 1234567.6f formats as
     * "1,234,568". The separator follows the default locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private final Context m_Context;
    private final MainActivity m_MainActivity;

    private TextView m_Culture_TV, m_SBU_TV, m_MID_TV, m_Sport_TV,
            m_SocPol_TV, m_ZHKCH_TV, m_GSCHS_TV,
            m_Health_TV,
            m_Defense_TV, m_Education_TV, m_Police_TV,
            m_Energy_TV, m_Eco_TV, m_Infra_TV, m_Science_TV, m_Work_TV, m_Justice_TV, m_Religion_TV,
            m_InternationalOrg_TV, m_Ideology_TV;

    private TableLayout m_generalconsumed;

    /**
     * The inner task keeps a reference to this object, which holds the Context and the activity,
     * so the lint warning is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetRaschody extends AsyncTask<Void, Void, Void> {

        /**
         * Java sets float fields to 0 by default, so every cost starts at 0 whether or not it has
         * "= 0".
         */
        private float m_Cost_Police, m_Cost_Energy, m_Cost_Ecology, m_Cost_GSCHS,
                m_Cost_Infrastructure, m_Cost_Health, m_Cost_Education, m_Cost_Work,
                m_Cost_Justice, m_Cost_Religion, m_Cost_MID, m_Cost_InternationalOrg = 0,
                m_Cost_ZHKCH, m_Cost_Culture, m_Cost_Sport, m_Cost_SocPol, m_Cost_Science, m_Cost_Army,
                m_Cost_SecurityService, m_Cost_Ideology = 0;



        /**
         * Runs on the UI thread after the background work, so the TextViews are only updated here.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Each row reads as a minus sign, the grouped amount, a slash and the day3 string, for
            // example "-1,500/" plus that text.
            String policecost = "-" + dfPopulation.format(m_Cost_Police) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Police_TV.setText(policecost);

            String energycost = "-" + dfPopulation.format(m_Cost_Energy) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Energy_TV.setText(energycost);

            String ecocost = "-" + dfPopulation.format(m_Cost_Ecology) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Eco_TV.setText(ecocost);

            String gschscost = "-" + dfPopulation.format(m_Cost_GSCHS) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_GSCHS_TV.setText(gschscost);

            String infrastrcost = "-" + dfPopulation.format(m_Cost_Infrastructure) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Infra_TV.setText(infrastrcost);

            String zhkchcost = "-" + dfPopulation.format(m_Cost_ZHKCH) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_ZHKCH_TV.setText(zhkchcost);

            String culturecost = "-" + dfPopulation.format(m_Cost_Culture) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Culture_TV.setText(culturecost);

            String socpolcost = "-" + dfPopulation.format(m_Cost_SocPol) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_SocPol_TV.setText(socpolcost);

            String sportcost = "-" + dfPopulation.format(m_Cost_Sport) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Sport_TV.setText(sportcost);

            String sciencecost = "-" + dfPopulation.format(m_Cost_Science) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Science_TV.setText(sciencecost);

            String Defense_TV_cost = "-" + dfPopulation.format(m_Cost_Army) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Defense_TV.setText(Defense_TV_cost);

            String EducationCost = "-" + dfPopulation.format(m_Cost_Education) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Education_TV.setText(EducationCost);

            String HealthCost = "-" + dfPopulation.format(m_Cost_Health) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Health_TV.setText(HealthCost);

            String JusticeCost = "-" + dfPopulation.format(m_Cost_Justice) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Justice_TV.setText(JusticeCost);

            String WorkCost = "-" + dfPopulation.format(m_Cost_Work) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Work_TV.setText(WorkCost);

            String SBUCost = "-" + dfPopulation.format(m_Cost_SecurityService) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_SBU_TV.setText(SBUCost);

            String MIDCost = "-" + dfPopulation.format(m_Cost_MID) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_MID_TV.setText(MIDCost);

            String InterOrgCost = "-" + dfPopulation.format(m_Cost_InternationalOrg) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_InternationalOrg_TV.setText(InterOrgCost);

            String ReligionCost = "-" + dfPopulation.format(m_Cost_Religion) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Religion_TV.setText(ReligionCost);

            String IdeologyCost = "-" + dfPopulation.format(m_Cost_Ideology);
            m_Ideology_TV.setText(IdeologyCost);


            // The container is cleared first because addView throws if m_generalconsumed still has
            // a parent, and it would otherwise be added a second time.
            if(m_MainActivity.m_ScrollRaschody.getChildCount()>0){
                m_MainActivity.m_ScrollRaschody.removeAllViews();
            }
            m_MainActivity.m_ScrollRaschody.addView(m_generalconsumed);
            // The container is made visible only after every label is set, so a half-filled table
            // is never shown.
            m_MainActivity.m_ScrollRaschody.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the UI thread before the task starts, and hides the old table until
         * onPostExecute rebuilds it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            m_MainActivity.m_ScrollRaschody.removeAllViews();
            m_MainActivity.m_ScrollRaschody.setVisibility(View.GONE);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetDochody extends AsyncTask<Void, Void, Void> {

        /**
         * Float fields default to 0, so the "= 0" on m_Amount_Trade changes nothing.
         */
        private float m_Amount_Machinery, m_Amount_Consumer,
                m_Amount_Fuel, m_Amount_Chemical, m_Amount_Ferrous, m_Amount_Nonferrous,
                m_Amount_Timber, m_Amount_Electrical, m_Amount_Glass, m_Amount_Food, m_Amount_Medical,
                m_Amount_Armament, m_Amount_Trade = 0, m_Amount_Taxes;

        /**
         * Built from the string "0", so it is exactly zero with a scale of 0.
         */
        BigDecimal m_SummCredit = new BigDecimal("0");

    }
}
