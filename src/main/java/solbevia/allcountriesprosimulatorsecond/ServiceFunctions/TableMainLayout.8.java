package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;

/**
 * Holds the settings table and one mood ImageView per spending category, shown inside the
 * activity's m_ScrollRaschody container.
 */
public class TableMainLayout {

    /**
     * Used for resource lookups by name, with the package name taken from this context.
     */
    private final Context m_Context;
    private final MainActivity m_MainActivity;

    //ресурсы таблицы настроек
    private TableLayout     m_nastriytable;

    private ImageView       m_Taxes_TV_Mood;
    private ImageView       m_Police_TV_Mood;
    private ImageView       m_Energy_TV_Mood;
    private ImageView       m_Eco_TV_Mood;
    private ImageView       m_GSCHS_TV_Mood;
    private ImageView       m_Infra_TV_Mood;
    private ImageView       m_ZHKCH_TV_Mood;
    private ImageView       m_Culture_TV_Mood;
    private ImageView       m_SocPol_TV_Mood;
    private ImageView       m_Sport_TV_Mood;
    private ImageView       m_Science_TV_Mood;
    private ImageView       m_Defense_TV_Mood;
    private ImageView       m_Education_TV_Mood;
    private ImageView       m_Health_TV_Mood;
    private ImageView       m_Justice_TV_Mood;
    private ImageView       m_Work_TV_Mood;
    private ImageView       m_SBU_TV_Mood;
    private ImageView       m_MID_TV_Mood;
    private ImageView       m_InternationalOrg_TV_Mood;
    private ImageView       m_Religion_TV_Mood;

    /**
     * One mood-refresh pass over the table: hide the container, then set twenty icons from the
     * m_Cost_ values and show the table again.
     */
    private class GetMood extends AsyncTask<Void, Void, Void>{
        private int m_Cost_Taxes;
        private int m_Cost_Police;
        private int m_Cost_Energy;
        private int m_Cost_Ecology;
        private int m_Cost_GSCHS;
        private int m_Cost_Infrastructure;
        private int m_Cost_ZHKCH;
        private int m_Cost_Culture;
        private int m_Cost_SocPol;
        private int m_Cost_Sport;
        private int m_Cost_Science;
        private int m_Cost_Army;
        private int m_Cost_Education;
        private int m_Cost_Health;
        private int m_Cost_Justice;
        private int m_Cost_Work;
        private int m_Cost_SecurityService;
        private int m_Cost_MID;
        private int m_Cost_InternationalOrg;
        private int m_Cost_Religion;


        @Override
        protected Void doInBackground(Void... args) {


            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, so the views can be touched here. Each
         * category row gets its own smiley, and then the table goes back into the container.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The icon name is "smile" followed by the number, so a value of 3 looks up the mipmap
            // "smile3".
            String imageName = "smile"+m_Cost_Taxes;
            // getIdentifier returns 0 when no mipmap with that name exists in this package, so
            // every value passed here needs a matching smileN drawable.
            int resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Taxes_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Police);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Police_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Energy);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Energy_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Ecology);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Eco_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_GSCHS);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_GSCHS_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Infrastructure);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Infra_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_ZHKCH);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_ZHKCH_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Culture);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Culture_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_SocPol);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_SocPol_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Sport);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Sport_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Science);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Science_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Army);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Defense_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Education);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Education_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Health);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Health_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Justice);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Justice_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Work);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Work_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_SecurityService);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_SBU_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_MID);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_MID_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_InternationalOrg);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_InternationalOrg_TV_Mood.setImageResource(resId);

            imageName = "smile"+converter(m_Cost_Religion);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Religion_TV_Mood.setImageResource(resId);

            //убираем прежнее содержимое контейнера
            if (m_MainActivity.m_ScrollRaschody.getChildCount() > 0) {
                // A view can have only one parent, so addView below throws IllegalStateException
                // if the table is still attached. Clearing the container first detaches it when it
                // was left here by an earlier run.
                m_MainActivity.m_ScrollRaschody.removeAllViews();
            }

            //и показываем в нем таблицу
            m_MainActivity.m_ScrollRaschody.addView(m_nastriytable);
            // The container is made visible only after the table has been added, the reverse of
            // the hiding step in onPreExecute.
            m_MainActivity.m_ScrollRaschody.setVisibility(View.VISIBLE);

        }

        /**
         * Runs on the UI thread before doInBackground. It empties and hides the container so the
         * table is not shown until onPostExecute fills it again.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //прячем контейнер, пока таблица не готова
            m_MainActivity.m_ScrollRaschody.removeAllViews();
            // GONE also frees the container's layout space while it is hidden.
            m_MainActivity.m_ScrollRaschody.setVisibility(View.GONE);


        }
    }

}
