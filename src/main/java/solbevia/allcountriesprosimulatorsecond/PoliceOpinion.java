/*
 * Builds a small table of three made-up citizen opinions about the police for the PoliceOffice
 * screen. Each row pairs a random name from R.array.name and a random age with a quote. The first
 * quote comes from GetSpecOpinion, which picks one of six topic arrays and uses the current
 * PoliceOffice field values to choose between the two halves of that array. The other two quotes
 * come from the general R.array.policeopinion list and are kept different from each other.
 * getOpinion is the only public entry and assembles the rows with separators into one layout.
 */
package solbevia.allcountriesprosimulatorsecond;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.PoliceOffice;

import java.util.ArrayList;
import java.util.Random;

public class PoliceOpinion {
    private final Context m_Context;
    private final PoliceOffice m_PoliceOffice;
    private final Random m_Rand = new Random();
    private final String[] m_Name;//выборка имен
    private int length = 0;
    private final ArrayList<Integer> m_AL_Index = new ArrayList<>();//сохраняем сгенерированные индексы мнений

    public PoliceOpinion(Context context, PoliceOffice policeOffice){
        m_Context = context;
        m_PoliceOffice = policeOffice;
        m_Name = context.getResources().getStringArray(R.array.name);
        // Cached for GetName; an empty name array would make nextInt(0) throw
        // IllegalArgumentException.
        length = m_Name.length;
    }

    //---------генератор случайного возраста 20-59
    private int GetAge(){
        return m_Rand.nextInt(40)+20;
    }

    //--------генератор случайного имени
    private String GetName(){
        return m_Name[m_Rand.nextInt(length)];
    }

    //--------генератор мнений
    private String GetSpecOpinion(){
        // Each topic array is split into two halves: when the topic's condition on PoliceOffice
        // holds, the index is drawn from the upper half, otherwise from the lower. With 10
        // entries, for example, the upper half is indexes 5-9 and the lower 0-4. Each array needs
        // at least two entries, because a length/2 of 0 makes nextInt throw. The "-" default is
        // never returned, since nextInt(6) yields only 0-5 and every one has a case.
        String opinion = "-";
        switch (m_Rand.nextInt(6)){
            case 0://цифирь
                String[] Mynumberpoliceopinion = m_Context.getResources().getStringArray(R.array.numberpoliceopinion);
                int length = Mynumberpoliceopinion.length;
                if(m_PoliceOffice.m_AmountPolice >230f){
                    opinion = Mynumberpoliceopinion[m_Rand.nextInt(length/2)+length/2];
                }else{
                    opinion = Mynumberpoliceopinion[m_Rand.nextInt(length/2)];
                }
                break;
            case 1://зарплата
                String[] Mysalarypoliceopinion = m_Context.getResources().getStringArray(R.array.salarypoliceopinion);
                int length1 = Mysalarypoliceopinion.length;
                if(m_PoliceOffice.m_salaryPolice >10000f){
                    opinion = Mysalarypoliceopinion[m_Rand.nextInt(length1/2)+length1/2];
                }else{
                    opinion = Mysalarypoliceopinion[m_Rand.nextInt(length1/2)];
                }
                break;
            case 2://штабы-отделы
                String[] Myshtabotdelpoliceopinion = m_Context.getResources().getStringArray(R.array.shtabotdelpoliceopinion);
                int length2 = Myshtabotdelpoliceopinion.length;
                // Upper half if m_numberShtab or m_numberOtdel exceeds its ideal value; both at or
                // below their ideals gives the lower half.
                if(m_PoliceOffice.m_numberShtab >m_PoliceOffice.m_idealShtab || m_PoliceOffice.m_numberOtdel>m_PoliceOffice.m_idealOtdel){
                    opinion = Myshtabotdelpoliceopinion[m_Rand.nextInt(length2/2)+length2/2];
                }else{
                    opinion = Myshtabotdelpoliceopinion[m_Rand.nextInt(length2/2)];
                }
                break;
            case 3://камеры
                String[] Mycamerapoliceopinion = m_Context.getResources().getStringArray(R.array.camerapoliceopinion);
                int length3 = Mycamerapoliceopinion.length;
                if(m_PoliceOffice.m_numberCamera > m_PoliceOffice.m_idealCamera){
                    opinion = Mycamerapoliceopinion[m_Rand.nextInt(length3/2)+length3/2];
                }else{
                    opinion = Mycamerapoliceopinion[m_Rand.nextInt(length3/2)];
                }
                break;
            case 4://скорости
                String[] Myspeedpoliceopinion = m_Context.getResources().getStringArray(R.array.speedpoliceopinion);
                int length4 = Myspeedpoliceopinion.length;
                // Both limits must hold for the upper half: highway 110 with city 70 fails the
                // city test and falls to the lower half.
                if(m_PoliceOffice.m_speedMagistral<120f
                        &&m_PoliceOffice.m_speedCity<60f) {
                    opinion = Myspeedpoliceopinion[m_Rand.nextInt(length4/2)+length4/2];
                }else{
                    opinion = Myspeedpoliceopinion[m_Rand.nextInt(length4/2)];
                }
                break;
            case 5://уровень алкоголя
                String[] Myalcogolpoliceopinion = m_Context.getResources().getStringArray(R.array.alcogolpoliceopinion);
                int length5 = Myalcogolpoliceopinion.length;
                // Only a level of zero or below selects the upper half; any positive level,
                // however small, selects the lower.
                if(m_PoliceOffice.m_levelAlcogol<=0f) {
                    opinion = Myalcogolpoliceopinion[m_Rand.nextInt(length5 / 2) + length5 / 2];
                }else {
                    opinion = Myalcogolpoliceopinion[m_Rand.nextInt(length5 / 2)];
                }
                break;
        }
        return opinion;
    }

    private String getStandardOpinion(){//стандартные мнения
        String opinion = "";

        String[] MystandartPoliceOp = m_Context.getResources().getStringArray(R.array.policeopinion);

        int index;//индекс

        do{
            index = m_Rand.nextInt(MystandartPoliceOp.length);
            m_AL_Index.add(index);//закидываем сгенерированный индекс в коллекцию
        }while (m_AL_Index.size()<=0?false : !m_AL_Index.contains(index));

        opinion = MystandartPoliceOp[index];

        return opinion;
    }

    //метод, который показывает мнение
    public LinearLayout getOpinion(){
        LinearLayout linearLayout;

        // TableLayout is a LinearLayout subclass, which is why it can be returned as the declared
        // LinearLayout type.
        TableLayout tableLayout = new TableLayout(m_Context);
        LinearLayout.LayoutParams tableLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tableLayoutParams.setMargins(10,0,10,0);
        tableLayout.setLayoutParams(tableLayoutParams);
        // Column 1 holds the opinion text; letting it shrink makes long quotes wrap inside the row
        // instead of running past the screen edge.
        tableLayout.setColumnShrinkable(1, true);

        TableRow tableRow = new TableRow(m_Context);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(tableRowParams);
        TextView textViewname = (TextView) View.inflate(m_Context, R.layout.inflatetextviewname, null);
        // The label is a space, the name, a comma and space, the age, then the R.string.opinion
        // suffix; age 34 gives " <name>, 34" followed by that suffix.
        textViewname.setText(" "+GetName()+", "+GetAge()+m_Context.getResources().getString(R.string.opinion));
        TextView textViewOpinion = (TextView) View.inflate(m_Context, R.layout.inflatetextviewopinion, null);
        // The first row is the only one whose quote depends on the police settings.
        textViewOpinion.setText(" "+GetSpecOpinion());

        TableRow tableRow1 = new TableRow(m_Context);
        TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tableRow1.setLayoutParams(tableRowParams1);
        TextView textViewname1 = (TextView) View.inflate(m_Context, R.layout.inflatetextviewname, null);
        textViewname1.setText(" "+GetName()+", "+GetAge()+m_Context.getResources().getString(R.string.opinion));
        String s1 = getStandardOpinion();
        TextView textViewOpinion1 = (TextView) View.inflate(m_Context, R.layout.inflatetextviewopinion, null);
        textViewOpinion1.setText(" "+s1);

        TableRow tableRow2 = new TableRow(m_Context);
        TableLayout.LayoutParams tableRowParams2 = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        tableRow2.setLayoutParams(tableRowParams2);
        TextView textViewname2 = (TextView) View.inflate(m_Context, R.layout.inflatetextviewname, null);
        textViewname2.setText(" "+GetName()+", "+GetAge()+m_Context.getResources().getString(R.string.opinion));
        String s2 = getStandardOpinion();
        // Redraws until the second general quote differs in text from the first, so
        // R.array.policeopinion needs at least two distinct strings or this loop never ends.
        while (s1.equals(s2)){
            s2 = getStandardOpinion();
        }
        TextView textViewOpinion2 = (TextView) View.inflate(m_Context, R.layout.inflatetextviewopinion, null);
        textViewOpinion2.setText(" "+s2);

        //разделители
        View viewSeparator = new View(m_Context);
        // Separators are 2 pixels high with 10 pixels above and below; both separators share this
        // one params object, so changing lp changes both.
        TableLayout.LayoutParams lp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 2);
        lp.setMargins(0, 10, 0, 10);
        viewSeparator.setLayoutParams(lp);
        viewSeparator.setBackgroundColor(Color.parseColor("#C2C2C2"));

        View viewSeparator1 = new View(m_Context);
        viewSeparator1.setLayoutParams(lp);
        viewSeparator1.setBackgroundColor(Color.parseColor("#C2C2C2"));

        tableRow.addView(textViewname);
        tableRow.addView(textViewOpinion);
        tableRow1.addView(textViewname1);
        tableRow1.addView(textViewOpinion1);
        tableRow2.addView(textViewname2);
        tableRow2.addView(textViewOpinion2);
        // Child order fixes the on-screen order: row, separator, row, separator, row.
        tableLayout.addView(tableRow);
        tableLayout.addView(viewSeparator);
        tableLayout.addView(tableRow1);
        tableLayout.addView(viewSeparator1);
        tableLayout.addView(tableRow2);

        linearLayout = tableLayout;
        return linearLayout;
    }
}
