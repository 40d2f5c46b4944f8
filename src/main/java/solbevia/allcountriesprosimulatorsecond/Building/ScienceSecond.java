package solbevia.allcountriesprosimulatorsecond.Building;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Science;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Research tab of Science. Each industry has a research level; bought levels are researched one
 * after another. Every finished level adds 20% to the output of that industry: the EconomyClasses
 * and EconomyForGenerate classes read levelX. State lives in the single row of "sciencesecond".
 */
public class ScienceSecond {
    private final ScrollView MainLayout;
    private final Context m_Context;
    private final Science m_Science;
    private DBHelper m_DBHelper;
    /**
     * Column suffixes of "sciencesecond", in the order of the tab's rows and R.array.sciencelines.
     */
    private static final String[] NAME = {
            "electricity", "fuelindustry", "ferrousmetallurgy", "nonferrousmetallurgy",
            "chemicalindustry", "engineering", "forestindustry", "glassindustry",
            "foodindestry", "lightindustry", "militaryindustry", "medicalindustry"
    };
    /**
     * Price of one level, subtracted from the country's money.
     */
    private final int[] m_COST = {
            500000, 400000, 300000, 300000, 250000, 600000,
            150000, 150000, 200000, 150000, 500000, 250000
    };
    /**
     * Research days per level, one day per UpdateDataBuilding call.
     */
    private final int[] m_TIME = {
            90, 90, 90, 90, 60, 120,
            60, 60, 60, 60, 120, 90
    };
    /**
     * Finished levels.
     */
    private final int[] m_LEVEL = new int[NAME.length];
    /**
     * Levels bought and still being researched.
     */
    private final int[] m_BULDING = new int[NAME.length];
    /**
     * Days left until the whole queue is done.
     */
    private final int[] m_TIME_BULDING = new int[NAME.length];
    /**
     * Date the running queue is counted from, "d.m.yyyy" with a 1-based month; empty when idle.
     */
    private final String[] m_TIME_START = new String[NAME.length];
    private final int[] ID_BUY = {
            R.id.sciencebuy1, R.id.sciencebuy2, R.id.sciencebuy3, R.id.sciencebuy4,
            R.id.sciencebuy5, R.id.sciencebuy6, R.id.sciencebuy7, R.id.sciencebuy8,
            R.id.sciencebuy9, R.id.sciencebuy10, R.id.sciencebuy11, R.id.sciencebuy12
    };
    private final int[] ID_TITLE = {
            R.id.sciencetitle1, R.id.sciencetitle2, R.id.sciencetitle3, R.id.sciencetitle4,
            R.id.sciencetitle5, R.id.sciencetitle6, R.id.sciencetitle7, R.id.sciencetitle8,
            R.id.sciencetitle9, R.id.sciencetitle10, R.id.sciencetitle11, R.id.sciencetitle12
    };
    private final int[] ID_LEVEL = {
            R.id.sciencelevel1, R.id.sciencelevel2, R.id.sciencelevel3, R.id.sciencelevel4,
            R.id.sciencelevel5, R.id.sciencelevel6, R.id.sciencelevel7, R.id.sciencelevel8,
            R.id.sciencelevel9, R.id.sciencelevel10, R.id.sciencelevel11, R.id.sciencelevel12
    };
    private final int[] ID_QUEUE = {
            R.id.sciencequeue1, R.id.sciencequeue2, R.id.sciencequeue3, R.id.sciencequeue4,
            R.id.sciencequeue5, R.id.sciencequeue6, R.id.sciencequeue7, R.id.sciencequeue8,
            R.id.sciencequeue9, R.id.sciencequeue10, R.id.sciencequeue11, R.id.sciencequeue12
    };
    private final int[] ID_COST = {
            R.id.sciencecost1, R.id.sciencecost2, R.id.sciencecost3, R.id.sciencecost4,
            R.id.sciencecost5, R.id.sciencecost6, R.id.sciencecost7, R.id.sciencecost8,
            R.id.sciencecost9, R.id.sciencecost10, R.id.sciencecost11, R.id.sciencecost12
    };
    private final TextView[] m_LEVEL_TV = new TextView[NAME.length];
    private final TextView[] m_BULDING_TV = new TextView[NAME.length];
    private AlertDialog myAlertDialog = null;
    private boolean status = false;
    private boolean m_FirstLaunch = false;

    public ScienceSecond(Context context, ScrollView MainLayout, Science science) {
        this.m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        this.MainLayout = MainLayout;
        this.m_Science = science;

        // The tab's rows come from their own layout, put into the tab's ScrollView.
        MainLayout.removeAllViews();
        View.inflate(m_Context, R.layout.sciencesecond_tab, MainLayout);

        GetTextView();
        getClickListener();
        getDataFromBD();
        // Marks the saved state as loaded so the update methods may run.
        status = true;
    }

    /**
     * Queues one more level of line i. Money must stay above 0 after paying.
     */
    private void ClickResearch(int i) {
        if (m_Science.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST[i]))).compareTo(BigDecimal.ZERO) > 0) {
            int Month = m_Science.m_MONTH + 1;
            // The start date is set only when the queue is idle.
            if (m_TIME_BULDING[i] == 0)
                m_TIME_START[i] = m_Science.m_DAY + "." + Month + "." + m_Science.m_YEAR;
            m_BULDING[i]++;
            m_TIME_BULDING[i] += m_TIME[i];
            SetQueueText(i);
            m_Science.m_MONEY = m_Science.m_MONEY.subtract(new BigDecimal(String.valueOf(m_COST[i])));
        } else if (myAlertDialog == null || !myAlertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
            myAlertDialog = builder.create();
            myAlertDialog.show();
        }
    }

    private void GetTextView() {
        String[] titles = m_Context.getResources().getStringArray(R.array.sciencelines);
        DecimalFormat df = new DecimalFormat("#,###");
        for (int i = 0; i < NAME.length; i++) {
            ((TextView) MainLayout.findViewById(ID_TITLE[i])).setText(titles[i]);
            ((TextView) MainLayout.findViewById(ID_COST[i])).setText(m_Context.getResources()
                    .getString(R.string.sciencecost, df.format(m_COST[i]), m_TIME[i]));
            m_LEVEL_TV[i] = MainLayout.findViewById(ID_LEVEL[i]);
            m_BULDING_TV[i] = MainLayout.findViewById(ID_QUEUE[i]);
        }
    }

    private void getClickListener() {
        for (int i = 0; i < NAME.length; i++) {
            final int line = i;
            MainLayout.findViewById(ID_BUY[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickResearch(line);
                }
            });
        }
    }

    /**
     * Days between a "d.m.yyyy" start date and the current game date, with 365-day years and
     * 30-day months, as the other building tabs count them.
     */
    private int getAmountDay(String Data) {
        String[] sData = Data.split("\\.");
        int day = 0;
        if (sData.length == 3) {
            int day_player = Integer.parseInt(sData[0]);
            int month = Integer.parseInt(sData[1]);
            int year = Integer.parseInt(sData[2]);
            int Month = m_Science.m_MONTH + 1;
            day = ((m_Science.m_YEAR - year) * 365) + ((Month - month) * 30);
            day += (m_Science.m_DAY - day_player);
        }
        return day;
    }

    private void getDataFromBD() {
        for (int i = 0; i < NAME.length; i++)
            m_TIME_START[i] = "";
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("sciencesecond", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < NAME.length; i++) {
                m_LEVEL[i] = cursor.getInt(cursor.getColumnIndex("level" + NAME[i]));
                m_BULDING[i] = cursor.getInt(cursor.getColumnIndex("building" + NAME[i]));
                m_TIME_BULDING[i] = cursor.getInt(cursor.getColumnIndex("timebuilding" + NAME[i]));
                String start = cursor.getString(cursor.getColumnIndex("time" + NAME[i]));
                m_TIME_START[i] = start == null ? "" : start;
                // Catch-up for the days that passed since the last save.
                if (!m_TIME_START[i].equals("")) {
                    m_TIME_BULDING[i] -= getAmountDay(m_TIME_START[i]);
                    if (m_TIME_BULDING[i] < 0)
                        m_TIME_BULDING[i] = 0;
                    else if (m_TIME_BULDING[i] > 0) {
                        int done = ((m_BULDING[i] * m_TIME[i]) - m_TIME_BULDING[i]) / m_TIME[i];
                        m_LEVEL[i] += done;
                        m_BULDING[i] -= done;
                    }
                }
            }
        } else {
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null) cursor.close();
    }

    public void SaveDataToBD() {
        // Running queues get today as their start date: the saved remaining time is already
        // counted down to today.
        int Month = m_Science.m_MONTH + 1;
        for (int i = 0; i < NAME.length; i++) {
            if (m_TIME_BULDING[i] != 0)
                m_TIME_START[i] = m_Science.m_DAY + "." + Month + "." + m_Science.m_YEAR;
        }
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            for (int i = 0; i < NAME.length; i++) {
                cv.put("level" + NAME[i], m_LEVEL[i]);
                cv.put("building" + NAME[i], m_BULDING[i]);
                cv.put("timebuilding" + NAME[i], m_TIME_BULDING[i]);
                cv.put("time" + NAME[i], m_TIME_START[i]);
            }
            // Only the first save inserts the row; later saves update row 1.
            if (m_FirstLaunch) {
                db.insert("sciencesecond", null, cv);
                m_FirstLaunch = false;
            } else db.update("sciencesecond", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * One game day (no views): the front level of each queue is finished when the remaining days
     * drop below what the other queued levels still need.
     */
    public void UpdateDataBuilding() {
        if (status) {
            for (int i = 0; i < NAME.length; i++) {
                if (m_TIME_BULDING[i] > 0) {
                    m_TIME_BULDING[i]--;
                    if ((m_BULDING[i] * m_TIME[i]) - m_TIME[i] > m_TIME_BULDING[i]) {
                        m_LEVEL[i]++;
                        m_BULDING[i]--;
                    }
                } else {
                    m_LEVEL[i] += m_BULDING[i];
                    m_TIME_START[i] = "";
                    m_BULDING[i] = 0;
                }
            }
        }
    }

    public void UpdateDataText() {
        if (status) {
            for (int i = 0; i < NAME.length; i++) {
                m_LEVEL_TV[i].setText(m_Context.getResources().getString(R.string.sciencelevel,
                        m_LEVEL[i], m_LEVEL[i] * 20));
                SetQueueText(i);
            }
        }
    }

    private void SetQueueText(int i) {
        String Text = " " + m_BULDING[i] + " (" + m_TIME_BULDING[i] + " " + m_Context.getResources().getString(R.string.day2) + ")";
        m_BULDING_TV[i].setText(Text);
    }
}
