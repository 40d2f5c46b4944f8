/*
 * Manages three kinds of housing work, doma, mnogoetazhka and capremont, on a screen backed by a
 * Housing object. It binds touch handlers and labels inside the given layout, loads or creates a
 * one-row record in the housingsecond table, and keeps counts of finished and in-progress units in
 * fields. Touch handlers call the Click methods, which charge m_Housing.m_MONEY, raise
 * m_Housing.m_POPULARITY and add units to the in-progress counts. UpdateDataBuilding counts down
 * remaining days and moves finished units into the totals, UpdateDataText shows the remaining need
 * for each kind, and SaveDataToBD writes the fields back.
 */
package solbevia.allcountriesprosimulatorsecond.Building;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Housing;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HousingSecond
{
    private final String TAG = "HousingSecond";
    private final Context m_Context;
    private DBHelper m_DBHelper;
    private final Housing m_Housing;
    private StartData m_StartData = null;

    private final RelativeLayout MainLayout;
    /**
     * Price of one unit of each kind, charged per unit in the Click methods and shown once by
     * GetTextView.
     */
    private final int m_COST_doma = 10000;
    private final int m_COST_mnogoetazhka = 20000;
    private final int m_COST_capremont = 8000;
    /**
     * Days of work per unit; remaining time grows by units times this value, so with 0 each
     * purchase adds no waiting days.
     */
    private final int m_TIME_doma = 0;
    private final int m_TIME_mnogoetazhka = 0;
    private final int m_TIME_capremont = 0;
    /**
     * Finished units per kind; UpdateDataText subtracts these from the computed need.
     */
    private int m_AMOUNT_doma = 0;
    private int m_AMOUNT_mnogoetazhka = 0;
    private int m_AMOUNT_capremont = 0;
    /**
     * Units bought but not yet finished; UpdateDataBuilding adds them to the matching amount once
     * the remaining time is 0.
     */
    private int m_BULDING_doma = 0;
    private int m_BULDING_mnogoetazhka = 0;
    private int m_BULDING_capremont = 0;
    /**
     * Remaining days for the in-progress batch of each kind, clamped to be at least 0 on load.
     */
    private int m_TIME_BULDING_doma = 0;
    private int m_TIME_BULDING_mnogoetazhka = 0;
    private int m_TIME_BULDING_capremont = 0;
    /**
     * Start of the current batch as "day.month.year" with a 1-based month, or "" when nothing is
     * in progress; it is the only time value persisted, and remaining days are rebuilt from it on
     * load.
     */
    private String m_TIME_START_doma = "";
    private String m_TIME_START_mnogoetazhka = "";
    private String m_TIME_START_capremont = "";

    private TextView m_AMOUNT_doma_TV;
    private TextView m_AMOUNT_mnogoetazhka_TV;
    private TextView m_AMOUNT_capremont_TV;
    private TextView m_BULDING_doma_TV;
    private TextView m_BULDING_mnogoetazhka_TV;
    private TextView m_BULDING_capremont_TV;

    /**
     * Becomes true at the end of the constructor; both Update methods do nothing while it is
     * false.
     */
    private boolean status = false;
    /**
     * Set when the table has no row, so the next SaveDataToBD inserts instead of updating.
     */
    private boolean m_FirstLaunch = false;

    private AlertDialog myAlertDialog = null;

    /**
     * Shared by all three touch listeners, so a press on one view overwrites the timestamp of a
     * press on another.
     */
    private long pressStartTime;
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Builds the controller over an already inflated layout; the layout must contain every view id
     * looked up below, or findViewById returns null and the later calls fail.
     */
    public HousingSecond(Context c, RelativeLayout mainLA, Housing h)
    {
        m_Context = c;
        m_DBHelper = DBHelper.getInstance(m_Context);
        MainLayout = mainLA;
        m_Housing = h;

        getClickListener();

        GetTextView();

        // Loading needs the label fields from GetTextView only indirectly; it reads m_Housing's
        // day, month and year when a start date is stored, so the Housing object must already hold
        // the current date.
        getDataFromBD();

        status = true;
        m_StartData = new StartData(c);
    }

    private void getClickListener()
    {
        // Tells a tap from a hold: ACTION_DOWN records the time, a release within
        // MAX_CLICK_DURATION buys one unit, and each ACTION_MOVE event arriving more than 800 ms
        // after the press buys a batch of 50 while tinting the view. A release between 200 and 800
        // ms buys nothing.
        MainLayout.findViewById(R.id.doma).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        // A held finger usually produces many move events, so one long hold can
                        // call Clickdoma(50) many times, each charging 50 × 10000 = 500000.
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickdoma(50);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickdoma(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning true consumes every event, so the view's own click handling never runs
                // and the tint is cleared only here on up or cancel.
                return true;
            }
        });

        // Same tap and hold logic as for doma, but a hold buys mnogoetazhka in batches of 25.
        MainLayout.findViewById(R.id.mnogoetazhka).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickmnogoetazhka(25);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickmnogoetazhka(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });

        // Same tap and hold logic again, with capremont bought in batches of 50 on a hold.
        MainLayout.findViewById(R.id.capremont).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        pressStartTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        if (System.currentTimeMillis() - pressStartTime > 800)
                        {
                            v.getBackground().setColorFilter(Color.parseColor("#d0fdf6"), PorterDuff.Mode.SRC_ATOP);
                            v.invalidate();
                            Clickcapremont(50);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration < MAX_CLICK_DURATION)
                        {
                            Clickcapremont(1);
                        }
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Caches the six labels that UpdateDataText and the Click methods rewrite, then fills the
     * fixed duration and price labels once, since those values are constants.
     */
    private void GetTextView()
    {
        m_AMOUNT_doma_TV = MainLayout.findViewById(R.id.textView147);
        m_AMOUNT_mnogoetazhka_TV = MainLayout.findViewById(R.id.textView151);
        m_AMOUNT_capremont_TV = MainLayout.findViewById(R.id.textView152);
        m_BULDING_doma_TV = MainLayout.findViewById(R.id.textView92);
        m_BULDING_mnogoetazhka_TV = MainLayout.findViewById(R.id.textView95);
        m_BULDING_capremont_TV = MainLayout.findViewById(R.id.textView98);

        TextView data = MainLayout.findViewById(R.id.time1);
        data.setText(" " + m_TIME_doma + " " + m_Context.getResources().getString(R.string.day1));
        data = MainLayout.findViewById(R.id.time2);
        data.setText(" " + m_TIME_mnogoetazhka + " " + m_Context.getResources().getString(R.string.day1));
        data = MainLayout.findViewById(R.id.time3);
        data.setText(" " + m_TIME_capremont + " " + m_Context.getResources().getString(R.string.day1));

        // Uses the default locale's grouping separator, so 10000 appears as "10,000" in an English
        // locale and the label reads " -10,000".
        DecimalFormat formatter = new DecimalFormat("#,###");
        data = MainLayout.findViewById(R.id.cost1);
        data.setText(" -" + formatter.format(m_COST_doma));
        data = MainLayout.findViewById(R.id.cost2);
        data.setText(" -" + formatter.format(m_COST_mnogoetazhka));
        data = MainLayout.findViewById(R.id.cost3);
        data.setText(" -" + formatter.format(m_COST_capremont));
    }

    /**
     * Reads only the first row of housingsecond into the fields; on an empty table it saves the
     * zero defaults as a new row instead.
     */
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("housingsecond", null, null, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            m_AMOUNT_doma = cursor.getInt(cursor.getColumnIndex("amountdoma"));
            m_AMOUNT_mnogoetazhka = cursor.getInt(cursor.getColumnIndex("amountmnogoetazhka"));
            m_AMOUNT_capremont = cursor.getInt(cursor.getColumnIndex("amountcapremont"));
            m_BULDING_doma = cursor.getInt(cursor.getColumnIndex("buildingdoma"));
            m_BULDING_mnogoetazhka = cursor.getInt(cursor.getColumnIndex("buildingmnogoetazhka"));
            m_BULDING_capremont = cursor.getInt(cursor.getColumnIndex("buildingcapremont"));
            m_TIME_START_doma = cursor.getString(cursor.getColumnIndex("timedoma"));
            m_TIME_START_mnogoetazhka = cursor.getString(cursor.getColumnIndex("timemnogoetazhka"));
            m_TIME_START_capremont = cursor.getString(cursor.getColumnIndex("timecapremont"));

            // An empty start string means no batch is in progress, so the remaining time keeps its
            // initial 0.
            if (!m_TIME_START_doma.equals(""))
            {
                // Remaining days are total work minus elapsed game days, e.g. 3 units × 4 days
                // with 5 days elapsed leaves 7; with elapsed beyond the total, the value goes
                // negative and is clamped to 0 below.
                m_TIME_BULDING_doma = m_BULDING_doma * m_TIME_doma - getAmountDaydoma();
                if (m_TIME_BULDING_doma < 0)
                {
                    m_TIME_BULDING_doma = 0;
                }
            }
            if (!m_TIME_START_mnogoetazhka.equals(""))
            {
                m_TIME_BULDING_mnogoetazhka = m_BULDING_mnogoetazhka * m_TIME_mnogoetazhka - getAmountDaymnogoetazhka();
                if (m_TIME_BULDING_mnogoetazhka < 0)
                {
                    m_TIME_BULDING_mnogoetazhka = 0;
                }
            }
            if (!m_TIME_START_capremont.equals(""))
            {
                m_TIME_BULDING_capremont = m_BULDING_capremont * m_TIME_capremont - getAmountDaycapremont();
                if (m_TIME_BULDING_capremont < 0)
                {
                    m_TIME_BULDING_capremont = 0;
                }
            }
        }
        else
        {
            // Insert a row holding the current defaults so that later saves can update it.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null)
        {
            cursor.close();
        }
    }

    /**
     * Writes all nine fields inside a transaction, so a failure before setTransactionSuccessful
     * leaves the stored row unchanged.
     */
    public void SaveDataToBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("amountdoma", m_AMOUNT_doma);
            cv.put("amountmnogoetazhka", m_AMOUNT_mnogoetazhka);
            cv.put("amountcapremont", m_AMOUNT_capremont);
            cv.put("buildingdoma", m_BULDING_doma);
            cv.put("buildingmnogoetazhka", m_BULDING_mnogoetazhka);
            cv.put("buildingcapremont", m_BULDING_capremont);
            cv.put("timedoma", m_TIME_START_doma);
            cv.put("timemnogoetazhka", m_TIME_START_mnogoetazhka);
            cv.put("timecapremont", m_TIME_START_capremont);

            // The flag is cleared only after the insert call, so every later save takes the update
            // path.
            if (m_FirstLaunch)
            {
                db.insert("housingsecond", null, cv);
                m_FirstLaunch = false;
            }
            else
            {
                // Updates target the row whose id is 1; the stored row must carry that id for
                // changes to persist.
                db.update("housingsecond", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Each call advances every kind by one step: a positive remaining time drops by one, otherwise
     * the in-progress count is added to the finished total and the batch is cleared. With 2 days
     * left and 4 units, the third call adds 4 to the amount.
     */
    public void UpdateDataBuilding()
    {
        if (status)
        {
            if (m_TIME_BULDING_doma > 0)
            {
                m_TIME_BULDING_doma--;
            }
            else
            {
                // Also runs when nothing is in progress, adding 0 and resetting the start string,
                // so idle kinds stay idle.
                m_AMOUNT_doma += m_BULDING_doma;
                m_TIME_START_doma = "";
                m_BULDING_doma = 0;
            }

            if (m_TIME_BULDING_mnogoetazhka > 0)
            {
                m_TIME_BULDING_mnogoetazhka--;
            }
            else
            {
                m_AMOUNT_mnogoetazhka += m_BULDING_mnogoetazhka;
                m_TIME_START_mnogoetazhka = "";
                m_BULDING_mnogoetazhka = 0;
            }

            if (m_TIME_BULDING_capremont > 0)
            {
                m_TIME_BULDING_capremont--;
            }
            else
            {
                m_AMOUNT_capremont += m_BULDING_capremont;
                m_TIME_START_capremont = "";
                m_BULDING_capremont = 0;
            }
        }
    }

    /**
     * Shows the in-progress labels and the remaining need for each kind. The need is a per-kind
     * norm scaled to the current population, minus finished units.
     */
    public void UpdateDataText()
    {
        if (status)
        {
            // The norm is a fixed factor times the ratio of this country's population entry to
            // entry 140 in MyApplication.m_Population. Math is in float and then truncated, e.g.
            // 50000 × 0.0137 = 685. Both entries must parse as int, or parseInt throws.
            int norm_doma = (int) (50000.0f * Integer.parseInt(MyApplication.m_Population[m_StartData.GetId()]) / Integer.parseInt(MyApplication.m_Population[140]));
            // Norms above 100 lose their last two digits (685 becomes 600); norms below 1, such as
            // a tiny ratio truncating to 0, are raised to 1.
            if (norm_doma > 100) {
                norm_doma = RoundInt(norm_doma);
            } else if (norm_doma < 1) {
                norm_doma = 1;
            }
            int norm_mnogoetazhka = (int) (15000.0f * Integer.parseInt(MyApplication.m_Population[m_StartData.GetId()]) / Integer.parseInt(MyApplication.m_Population[140]));
            if (norm_mnogoetazhka > 100) {
                norm_mnogoetazhka = RoundInt(norm_mnogoetazhka);
            } else if (norm_mnogoetazhka < 1) {
                norm_mnogoetazhka = 1;
            }
            int norm_capremont = (int) (40000.0f * Integer.parseInt(MyApplication.m_Population[m_StartData.GetId()]) / Integer.parseInt(MyApplication.m_Population[140]));
            if (norm_capremont > 100) {
                norm_capremont = RoundInt(norm_capremont);
            } else if (norm_capremont < 1) {
                norm_capremont = 1;
            }

            // Need = current population × norm ÷ starting population − finished units. The int
            // overload of divide takes a rounding mode, and 4 is BigDecimal.ROUND_HALF_UP, so the
            // quotient keeps the scale of the product.
            BigDecimal nuzda_doma =
                    m_Housing.m_POPULATION
                            .multiply(new BigDecimal(String.valueOf(norm_doma)))
                            .divide(new BigDecimal(m_StartData.GetPopulation()),4)
                            .subtract(new BigDecimal(String.valueOf(m_AMOUNT_doma)));
            BigDecimal nuzda_mnogoetazhka =
                    m_Housing.m_POPULATION
                            .multiply(new BigDecimal(String.valueOf(norm_mnogoetazhka)))
                            .divide(new BigDecimal(m_StartData.GetPopulation()),4)
                            .subtract(new BigDecimal(String.valueOf(m_AMOUNT_mnogoetazhka)));
            BigDecimal nuzda_capremont =
                    m_Housing.m_POPULATION
                            .multiply(new BigDecimal(String.valueOf(norm_capremont)))
                    .divide(new BigDecimal(m_StartData.GetPopulation()),4)
                    .subtract(new BigDecimal(String.valueOf(m_AMOUNT_capremont)));

            // More finished units than needed gives a negative value, which is shown as 0.
            if (nuzda_doma.compareTo(BigDecimal.ZERO) < 0) {
                nuzda_doma = new BigDecimal("0");
            }
            if (nuzda_mnogoetazhka.compareTo(BigDecimal.ZERO) < 0) {
                nuzda_mnogoetazhka = new BigDecimal("0");
            }
            if (nuzda_capremont.compareTo(BigDecimal.ZERO) < 0) {
                nuzda_capremont = new BigDecimal("0");
            }

            String resource = " " + m_BULDING_doma + " (" + m_TIME_BULDING_doma + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_doma_TV.setText(resource);
            // The need is shown as a whole number: the decimal string is parsed as float and cast
            // to int, so 12.75 displays as 12.
            resource = m_Context.getResources().getString(R.string.housing1) + (int) Float.parseFloat(nuzda_doma.compareTo(BigDecimal.ZERO) < 0 ? new BigDecimal("0").toString() : nuzda_doma.toString());
            m_AMOUNT_doma_TV.setText(resource);

            resource = " " + m_BULDING_mnogoetazhka + " (" + m_TIME_BULDING_mnogoetazhka + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_mnogoetazhka_TV.setText(resource);
            resource = m_Context.getResources().getString(R.string.housing2) + (int) Float.parseFloat(nuzda_mnogoetazhka.compareTo(BigDecimal.ZERO) < 0 ? new BigDecimal("0").toString() : nuzda_mnogoetazhka.toString());
            m_AMOUNT_mnogoetazhka_TV.setText(resource);

            resource = " " + m_BULDING_capremont + " (" + m_TIME_BULDING_capremont + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_capremont_TV.setText(resource);
            resource = m_Context.getResources().getString(R.string.housing3) + (int) Float.parseFloat(nuzda_capremont.compareTo(BigDecimal.ZERO) < 0 ? new BigDecimal("0").toString() : nuzda_capremont.toString()) + m_Context.getResources().getString(R.string.housing4);
            m_AMOUNT_capremont_TV.setText(resource);
        }
    }

    /**
     * Buys num_click units of doma if enough money remains, otherwise shows a single "out of
     * money" dialog.
     */
    private void Clickdoma(int num_click)
    {
        // The balance after the charge must be strictly above zero, so with exactly 10000 on hand
        // a single doma is refused.
        if (m_Housing.m_MONEY.subtract(new BigDecimal(String.valueOf(num_click * m_COST_doma))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "doma");
            int month = m_Housing.m_MONTH + 1;
            // A new start date is stamped only when no time remains, so units added to a running
            // batch keep the earlier start.
            if (m_TIME_BULDING_doma == 0)
            {
                m_TIME_START_doma = m_Housing.m_DAY + "." + month + "." + m_Housing.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_doma = " + m_TIME_START_doma);

            m_BULDING_doma += num_click;
            // Remaining time grows by num_click × per-unit days, e.g. 25 units at 2 days would add
            // 50.
            m_TIME_BULDING_doma += num_click * m_TIME_doma;

            String resource = " " + m_BULDING_doma + " (" + m_TIME_BULDING_doma + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_doma_TV.setText(resource);
            m_Housing.m_MONEY = m_Housing.m_MONEY.subtract(new BigDecimal(String.valueOf(num_click * m_COST_doma)));

            // Popularity rises by a fixed 0.05 per call, whether one unit or a batch of 50 was
            // bought.
            m_Housing.m_POPULARITY += 0.05f;
        }
        else
        {
            // Skips creating a dialog while one is showing, so repeated hold events without money
            // do not stack dialogs.
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Counts game days from the stored doma start to the current date, treating every month as 30
     * days and every year as 365. A start of day 5 in month 3, measured on day 10 of month 4 in
     * the same year, gives 30 + 0 + 5 = 35. A start string without exactly three dot-separated
     * parts gives 0.
     */
    private int getAmountDaydoma()
    {
        int days = 0;
        String[] mas = m_TIME_START_doma.split("\\.");
        if (mas.length == 3)
        {
            int day = Integer.parseInt(mas[0]);
            int month = Integer.parseInt(mas[1]);
            int year = Integer.parseInt(mas[2]);
            int m_MONTH = m_Housing.m_MONTH + 1;
            // When time remains, the start string is rewritten with the current day and year but
            // the stored month. During construction the remaining-time field is still 0, so the
            // string is left as loaded.
            if (m_TIME_BULDING_doma != 0)
            {
                m_TIME_START_doma = m_Housing.m_DAY + "." + month + "." + m_Housing.m_YEAR;
            }
            // m_MONTH here is the 1-based current month, matching how start dates are written.
            days = ((m_MONTH - month) * 30) + ((m_Housing.m_YEAR - year) * 365) + (m_Housing.m_DAY - day);
        }
        return days;
    }

    /**
     * Buys num_click units of mnogoetazhka under the same money rule as Clickdoma, at 20000 per
     * unit and a fixed popularity gain of 0.1 per call.
     */
    private void Clickmnogoetazhka(int num_click)
    {
        if (m_Housing.m_MONEY.subtract(new BigDecimal(String.valueOf(num_click * m_COST_mnogoetazhka))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "mnogoetazhka");
            int month = m_Housing.m_MONTH + 1;
            if (m_TIME_BULDING_mnogoetazhka == 0)
            {
                m_TIME_START_mnogoetazhka = m_Housing.m_DAY + "." + month + "." + m_Housing.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_mnogoetazhka = "+m_TIME_START_mnogoetazhka);

            m_BULDING_mnogoetazhka += num_click;
            m_TIME_BULDING_mnogoetazhka += num_click * m_TIME_mnogoetazhka;

            String resource = " " + m_BULDING_mnogoetazhka + " (" + m_TIME_BULDING_mnogoetazhka + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_mnogoetazhka_TV.setText(resource);
            m_Housing.m_MONEY = m_Housing.m_MONEY.subtract(new BigDecimal(String.valueOf(num_click * m_COST_mnogoetazhka)));

            m_Housing.m_POPULARITY += 0.1f;
        }
        else
        {
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same elapsed-day count as getAmountDaydoma, using the mnogoetazhka start and remaining time.
     */
    private int getAmountDaymnogoetazhka()
    {
        int days = 0;
        String[] mas = m_TIME_START_mnogoetazhka.split("\\.");
        if (mas.length == 3)
        {
            int day = Integer.parseInt(mas[0]);
            int month = Integer.parseInt(mas[1]);
            int year = Integer.parseInt(mas[2]);
            int m_MONTH = m_Housing.m_MONTH + 1;
            if (m_TIME_BULDING_mnogoetazhka != 0)
            {
                m_TIME_START_mnogoetazhka = m_Housing.m_DAY + "." + month + "." + m_Housing.m_YEAR;
            }
            days = ((m_MONTH - month) * 30) + ((m_Housing.m_YEAR - year) * 365) + (m_Housing.m_DAY - day);
        }
        return days;
    }

    /**
     * Buys num_click units of capremont under the same money rule, at 8000 per unit and a fixed
     * popularity gain of 0.04 per call.
     */
    private void Clickcapremont(int num_click)
    {
        if (m_Housing.m_MONEY.subtract(new BigDecimal(String.valueOf(num_click * m_COST_capremont))).compareTo(BigDecimal.ZERO) > 0)
        {
            Log.e(TAG, "capremont");
            int month = m_Housing.m_MONTH + 1;
            if (m_TIME_BULDING_capremont == 0)
            {
                m_TIME_START_capremont = m_Housing.m_DAY + "." + month + "." + m_Housing.m_YEAR;
            }
            Log.e(TAG, "m_TIME_START_capremont = "+m_TIME_START_capremont);

            m_BULDING_capremont += num_click;
            m_TIME_BULDING_capremont += num_click * m_TIME_capremont;

            String resource = " " + m_BULDING_capremont + " (" + m_TIME_BULDING_capremont + " " + m_Context.getResources().getString(R.string.day2) + ")";
            m_BULDING_capremont_TV.setText(resource);
            m_Housing.m_MONEY = m_Housing.m_MONEY.subtract(new BigDecimal(String.valueOf(num_click * m_COST_capremont)));

            m_Housing.m_POPULARITY += 0.04f;
        }
        else
        {
            if (myAlertDialog == null || !myAlertDialog.isShowing())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                myAlertDialog = builder.create();
                myAlertDialog.show();
            }
        }
    }

    /**
     * Same elapsed-day count as getAmountDaydoma, using the capremont start and remaining time.
     */
    private int getAmountDaycapremont()
    {
        int days = 0;
        String[] mas = m_TIME_START_capremont.split("\\.");
        if (mas.length == 3)
        {
            int day = Integer.parseInt(mas[0]);
            int month = Integer.parseInt(mas[1]);
            int year = Integer.parseInt(mas[2]);
            int m_MONTH = m_Housing.m_MONTH + 1;
            if (m_TIME_BULDING_capremont != 0)
            {
                m_TIME_START_capremont = m_Housing.m_DAY + "." + month + "." + m_Housing.m_YEAR;
            }
            days = ((m_MONTH - month) * 30) + ((m_Housing.m_YEAR - year) * 365) + (m_Housing.m_DAY - day);
        }
        return days;
    }

    // Zeroes the last two digits of the value
    private int RoundInt(int value)
    {
        // Called only with values above 100, so the digit string has at least three characters and
        // both indexes below are valid; for example 1234 becomes 1200.
        String res = "";
        char[] arr = String.valueOf(value).toCharArray();
        arr[arr.length - 1] = '0';
        arr[arr.length - 2] = '0';
        for(char i : arr)
        {
            res += i;
        }
        return Integer.parseInt(res);
    }
}
