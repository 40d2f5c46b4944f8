/*
 * Tracks five kinds of emergency-service buildings: how many are finished, how many are queued,
 * how many days the queue has left, and the date that count was last stamped. All of this lives in
 * one row of the "emergencbuild" table. The constructor loads that row and catches up on the days
 * that passed since the last save, finishing whole units and adding popularity to MainActivity.
 * UpdateDataBuilding then advances every queue by one day per call, and SaveDataToBD writes the
 * state back with a fresh date stamp. Finished units set per-type flags that DialogInform turns
 * into a message and then clears.
 */
package solbevia.allcountriesprosimulatorsecond.Notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

public class EmergencySituationDialog
{
    private final String TAG = "EmergencySitDialog";
    /**
     * Days that one queued unit of each type takes, the T in the queue formulas; each must stay
     * above zero because getDataFromBD divides by it.
     */
    private final int m_TIME_pozharninstr = 1;
    private final int m_TIME_pozharncar = 3;
    private final int m_TIME_pozharka = 30;
    private final int m_TIME_inspecciyamchs = 30;
    private final int m_TIME_shtabmchs = 150;
    /**
     * Finished units per type, saved in the amount* columns; units move here from the queue counts
     * below, so amount plus queued stays the same as units finish.
     */
    private int m_AMOUNT_pozharninstr = 0;
    private int m_AMOUNT_pozharncar = 0;
    private int m_AMOUNT_pozharka = 0;
    private int m_AMOUNT_inspecciyamchs = 0;
    private int m_AMOUNT_shtabmchs = 0;
    /**
     * Queued units per type that are not yet finished.
     */
    private int m_BULDING_pozharninstr = 0;
    private int m_BULDING_pozharncar = 0;
    private int m_BULDING_pozharka = 0;
    private int m_BULDING_inspecciyamchs = 0;
    private int m_BULDING_shtabmchs = 0;
    /**
     * Days left for each whole queue, not for one unit; UpdateDataBuilding lowers it by one per
     * call and getDataFromBD by the days elapsed since the stamp.
     */
    private int m_TIME_BULDING_pozharninstr = 0;
    private int m_TIME_BULDING_pozharncar = 0;
    private int m_TIME_BULDING_pozharka = 0;
    private int m_TIME_BULDING_inspecciyamchs = 0;
    private int m_TIME_BULDING_shtabmchs = 0;

    /**
     * Date stamps written as day.month.year with the month one-based; an empty string means no
     * countdown is stamped, and getDataFromBD then skips the catch-up for that type.
     */
    private String m_TIME_START_pozharninstr = "";
    private String m_TIME_START_pozharncar = "";
    private String m_TIME_START_pozharka = "";
    private String m_TIME_START_inspecciyamchs = "";
    private String m_TIME_START_shtabmchs = "";
    /**
     * Current game date; m_Month is one less than the month number written into stamps, since both
     * SaveDataToBD and getAmountDay add one to it.
     */
    private int m_Day = 0;
    private int m_Month = 0;
    private int m_Year = 0;
    /**
     * Set when the table has no row, so that the next save inserts instead of updating; cleared
     * after the insert.
     */
    private boolean m_FirstLaunch = false;

    private DBHelper m_DBHelper = null;
    /**
     * Receives popularity through its public m_POPULARITY field.
     */
    private final MainActivity m_MainActivity;
    /**
     * Must be an Activity, because DialogInform casts it to read the window size and the finishing
     * state.
     */
    private final Context m_Context;

    /**
     * Set when a type finishes at least one unit; DialogInform reads and clears them, so a message
     * is shown once per batch of completions.
     */
    private boolean m_CHECK_pozharninstr = false;
    private boolean m_CHECK_pozharncar = false;
    private boolean m_CHECK_pozharka = false;
    private boolean m_CHECK_inspecciyamchs = false;
    private boolean m_CHECK_shtabmchs = false;

    /**
     * Added to the activity's popularity once per finished unit.
     */
    private final float m_Popularity_pozharninstr = 0.002f;
    private final float m_Popularity_pozharncar = 0.01f;
    private final float m_Popularity_pozharka = 0.05f;
    private final float m_Popularity_inspecciyamchs = 0.05f;
    private final float m_Popularity_shtabmchs = 0.3f;

    /**
     * Created on the first DialogInform call and reused after that, together with MainLayout.
     */
    private Dialog infoDialog = null;
    private LinearLayout MainLayout;

    /**
     * Loads and catches up at once, so popularity may already be added and the flags set before
     * the first DialogInform call.
     */
    public EmergencySituationDialog(Context Context, int Day, int Month, int Year, MainActivity mActivity)
    {
        m_Context = Context;
        m_DBHelper = DBHelper.getInstance(Context);
        m_MainActivity = mActivity;
        m_Day = Day;
        m_Month = Month;
        m_Year = Year;
        getDataFromBD();
    }

    /**
     * Adds straight to the activity field with no upper or lower bound, and logs each amount.
     */
    private void AddDataToPopularity(float data)
    {
        Log.e(TAG,"data = " + data);
        m_MainActivity.m_POPULARITY += data;
    }

    /**
     * Counts the game days between a day.month.year stamp and the current date. It returns 0 if
     * the string does not split into exactly three parts; a part that is not a number makes
     * parseInt throw.
     */
    private int getAmountDay(String time)
    {
        int amountDay = 0;

        String[] split = time.split("\\.");

        if (split.length == 3)
        {
            int day = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int year = Integer.parseInt(split[2]);

            // Uses 30-day months and 365-day years. For example, stamp "10.3.5" with m_Day 5,
            // m_Month 3 and m_Year 5 gives (4-3)*30 + (5-10) + 0 = 25.
            amountDay = ((m_Month + 1 - month) * 30 + (m_Day - day) + (m_Year - year) * 365);
        }

        return amountDay;
    }

    /**
     * Reads the single state row. For each type with a stamp it subtracts the elapsed days and
     * credits the units that finished meanwhile; with no row it creates one holding zeros.
     */
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // Only the first row of the result is read.
        Cursor c = db.query("emergencbuild", null, null, null, null, null, null);
        if ((c != null) && (c.getCount() > 0) && c.moveToFirst())
        {
            m_AMOUNT_pozharninstr = c.getInt(c.getColumnIndex("amountpozharninstr"));
            m_AMOUNT_pozharncar = c.getInt(c.getColumnIndex("amountpozharncar"));
            m_AMOUNT_pozharka = c.getInt(c.getColumnIndex("amountpozharka"));
            m_AMOUNT_inspecciyamchs = c.getInt(c.getColumnIndex("amountinspecciyamchs"));
            m_AMOUNT_shtabmchs = c.getInt(c.getColumnIndex("amountshtabmchs"));

            m_BULDING_pozharninstr = c.getInt(c.getColumnIndex("buildingpozharninstr"));
            m_BULDING_pozharncar = c.getInt(c.getColumnIndex("buildingpozharncar"));
            m_BULDING_pozharka = c.getInt(c.getColumnIndex("buildingpozharka"));
            m_BULDING_inspecciyamchs = c.getInt(c.getColumnIndex("buildinginspecciyamchs"));
            m_BULDING_shtabmchs = c.getInt(c.getColumnIndex("buildingshtabmchs"));

            m_TIME_START_pozharninstr = c.getString(c.getColumnIndex("timepozharninstr"));
            m_TIME_START_pozharncar = c.getString(c.getColumnIndex("timepozharncar"));
            m_TIME_START_pozharka = c.getString(c.getColumnIndex("timepozharka"));
            m_TIME_START_inspecciyamchs = c.getString(c.getColumnIndex("timeinspecciyamchs"));
            m_TIME_START_shtabmchs = c.getString(c.getColumnIndex("timeshtabmchs"));

            m_TIME_BULDING_pozharninstr = c.getInt(c.getColumnIndex("timebuildingpozharninstr"));
            m_TIME_BULDING_pozharncar = c.getInt(c.getColumnIndex("timebuildingpozharncar"));
            m_TIME_BULDING_pozharka = c.getInt(c.getColumnIndex("timebuildingpozharka"));
            m_TIME_BULDING_inspecciyamchs = c.getInt(c.getColumnIndex("timebuildinginspecciyamchs"));
            m_TIME_BULDING_shtabmchs = c.getInt(c.getColumnIndex("timebuildingshtabmchs"));

            //Проверка "Пожарная инспекция"
            if (!m_TIME_START_pozharninstr.equals(""))
            {
                // The remaining days now count from the current date, not from the stamp.
                m_TIME_BULDING_pozharninstr -= getAmountDay(m_TIME_START_pozharninstr);

                // A queue that ran out while away is set to zero days; the next UpdateDataBuilding
                // call then credits all of its queued units at once through its else branch.
                if (m_TIME_BULDING_pozharninstr < 0)
                {
                    m_TIME_BULDING_pozharninstr = 0;
                }
                else
                {
                    // Exactly zero days left skips the credit here, and the else branch of
                    // UpdateDataBuilding handles it in the same way.
                    if (m_TIME_BULDING_pozharninstr > 0)
                    {
                        // Units done = (total queue days - days left - 1) / days per unit,
                        // rounded down, as in UpdateDataBuilding. For example, pozharncar with 4
                        // queued units, 5 days left and T=3 gives (12-5-1)/3 = 2.
                        int pozharninstrvtemp = (m_BULDING_pozharninstr * m_TIME_pozharninstr
                                - m_TIME_BULDING_pozharninstr - 1) / m_TIME_pozharninstr;

                        // Credited units leave the queue a few lines below, so finished plus
                        // queued is unchanged.
                        m_AMOUNT_pozharninstr += pozharninstrvtemp;
                        // Popularity goes up once for each unit finished.
                        if(pozharninstrvtemp > 0) {
                            AddDataToPopularity(pozharninstrvtemp * m_Popularity_pozharninstr);
                            m_CHECK_pozharninstr = true;
                        }
                        m_BULDING_pozharninstr -= pozharninstrvtemp;
                    }
                }
            }

            //Проверка "Пожарный автомобил"
            if (!m_TIME_START_pozharncar.equals(""))
            {
                // Same catch-up as above with T=3.
                m_TIME_BULDING_pozharncar -= getAmountDay(m_TIME_START_pozharncar);

                if (m_TIME_BULDING_pozharncar < 0)
                {
                    m_TIME_BULDING_pozharncar = 0;
                }
                else
                {
                    if (m_TIME_BULDING_pozharncar > 0)
                    {
                        // With 2 queued units and 2 days left: (6-2-1)/3 = 1 finished.
                        int pozharncartemp = (m_BULDING_pozharncar * m_TIME_pozharncar
                                - m_TIME_BULDING_pozharncar - 1) / m_TIME_pozharncar;

                        m_AMOUNT_pozharncar += pozharncartemp;
                        if(pozharncartemp > 0) {
                            AddDataToPopularity(pozharncartemp * m_Popularity_pozharncar);
                            m_CHECK_pozharncar = true;
                        }
                        m_BULDING_pozharncar -= pozharncartemp;
                    }
                }
            }

            //Проверка "Пожарка"
            if (!m_TIME_START_pozharka.equals(""))
            {
                // Same catch-up with T=30.
                m_TIME_BULDING_pozharka -= getAmountDay(m_TIME_START_pozharka);

                if (m_TIME_BULDING_pozharka < 0)
                {
                    m_TIME_BULDING_pozharka = 0;
                }
                else
                {
                    if (m_TIME_BULDING_pozharka > 0)
                    {
                        // With 2 queued units and 40 days left: (60-40-1)/30 = 0, so nothing is
                        // credited yet and no flag is set.
                        int pozharkatemp = (m_BULDING_pozharka * m_TIME_pozharka
                                - m_TIME_BULDING_pozharka - 1) / m_TIME_pozharka;

                        m_AMOUNT_pozharka += pozharkatemp;
                        if(pozharkatemp > 0) {
                            AddDataToPopularity(pozharkatemp * m_Popularity_pozharka);
                            m_CHECK_pozharka = true;
                        }
                        m_BULDING_pozharka -= pozharkatemp;
                    }
                }
            }

            //Проверка "Инспекция МЧС"
            if (!m_TIME_START_inspecciyamchs.equals(""))
            {
                // Same catch-up with T=30.
                m_TIME_BULDING_inspecciyamchs -= getAmountDay(m_TIME_START_inspecciyamchs);

                if (m_TIME_BULDING_inspecciyamchs < 0)
                {
                    m_TIME_BULDING_inspecciyamchs = 0;
                }
                else
                {
                    if (m_TIME_BULDING_inspecciyamchs > 0)
                    {
                        int inspecciyamchstemp = (m_BULDING_inspecciyamchs * m_TIME_inspecciyamchs
                                - m_TIME_BULDING_inspecciyamchs - 1) / m_TIME_inspecciyamchs;

                        m_AMOUNT_inspecciyamchs += inspecciyamchstemp;
                        if(inspecciyamchstemp > 0) {
                            AddDataToPopularity(inspecciyamchstemp * m_Popularity_inspecciyamchs);
                            m_CHECK_inspecciyamchs = true;
                        }
                        m_BULDING_inspecciyamchs -= inspecciyamchstemp;
                    }
                }
            }

            //Проверка "Штаб МЧС"
            if (!m_TIME_START_shtabmchs.equals(""))
            {
                // Same catch-up with T=150.
                m_TIME_BULDING_shtabmchs -= getAmountDay(m_TIME_START_shtabmchs);

                if (m_TIME_BULDING_shtabmchs < 0)
                {
                    m_TIME_BULDING_shtabmchs = 0;
                }
                else
                {
                    if (m_TIME_BULDING_shtabmchs > 0)
                    {
                        // With 3 queued units and 100 days left: (450-100-1)/150 = 2 finished.
                        int shtabmchstemp = (m_BULDING_shtabmchs * m_TIME_shtabmchs
                                - m_TIME_BULDING_shtabmchs - 1) / m_TIME_shtabmchs;

                        m_AMOUNT_shtabmchs += shtabmchstemp;
                        if(shtabmchstemp > 0) {
                            AddDataToPopularity(shtabmchstemp * m_Popularity_shtabmchs);
                            m_CHECK_shtabmchs = true;
                        }
                        m_BULDING_shtabmchs -= shtabmchstemp;
                    }
                }
            }
        }
        else
        {
            // Every count is still zero, so the save inserts a row of zeros with empty stamps.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed whether or not a row was read.
        if (c != null)
        {
            c.close();
        }
    }

    /**
     * Shows a finish message for the types flagged since the last call, then clears those flags.
     */
    public void DialogInform()
    {
        // Built once; later calls only change the text and show the same dialog again.
        if(infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Rect displayRectangle = new Rect();
            MainLayout = (LinearLayout) (View.inflate(m_Context, R.layout.dialogeconomybuild, null));
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            // Minimum width is half the visible frame, for example 540 px on a 1080 px frame.
            MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        }

        // All types share this one text view, so when several flags are set each setText
        // overwrites the last.
        TextView ComplexName = (TextView) MainLayout.findViewById(R.id.textView375);

        if (m_CHECK_pozharninstr)
        {
            Log.e(TAG,"1");
            ComplexName.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.gschsbuild1) + "\"");
            m_CHECK_pozharninstr = false;
        }
        if (m_CHECK_pozharncar)
        {
            Log.e(TAG,"2");
            ComplexName.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.gschsbuild2) + "\"");
            m_CHECK_pozharncar = false;
        }
        if (m_CHECK_pozharka)
        {
            Log.e(TAG,"3");
            ComplexName.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.gschsbuild3) + "\"");
            m_CHECK_pozharka = false;
        }
        if (m_CHECK_inspecciyamchs)
        {
            Log.e(TAG,"4");
            ComplexName.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.gschsbuild4) + "\"");
            m_CHECK_inspecciyamchs = false;
        }
        // Checked last, so its message is the one that stays when several types finished together.
        if (m_CHECK_shtabmchs)
        {
            Log.e(TAG,"5");
            ComplexName.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.gschsbuild5) + "\"");
            m_CHECK_shtabmchs = false;
        }
        // Set again on every call before showing, with the same cached layout.
        infoDialog.setContentView(MainLayout);
        // Skips showing the dialog while the activity is closing.
        if(!((Activity)m_Context).isFinishing())
        {infoDialog.show();}
    }

    /**
     * Writes all twenty columns in one transaction. It must run after the in-memory countdowns
     * change, or the next load will repeat the catch-up from the old stamp.
     */
    public void SaveDataToBD()
    {
        // Converts the stored month back to the one-based number that getAmountDay expects.
        int month = m_Month + 1;
        // Only types still counting down get a new stamp. Their days left are already reduced in
        // memory, so stamping today keeps the next load from subtracting the same days twice.
        // Finished queues keep the empty stamp that UpdateDataBuilding set.
        if (m_TIME_BULDING_pozharninstr != 0)
        {
            m_TIME_START_pozharninstr = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_pozharncar != 0)
        {
            m_TIME_START_pozharncar = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_pozharka != 0)
        {
            m_TIME_START_pozharka = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_inspecciyamchs != 0)
        {
            m_TIME_START_inspecciyamchs = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_shtabmchs != 0)
        {
            m_TIME_START_shtabmchs = m_Day + "." + month + "." + m_Year;
        }

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();

        // Without setTransactionSuccessful, endTransaction rolls the write back, so the row is
        // either fully written or left as it was.
        db.beginTransaction();
        try
        {
            cv.put("amountpozharninstr", m_AMOUNT_pozharninstr);
            cv.put("amountpozharncar", m_AMOUNT_pozharncar);
            cv.put("amountpozharka", m_AMOUNT_pozharka);
            cv.put("amountinspecciyamchs", m_AMOUNT_inspecciyamchs);
            cv.put("amountshtabmchs", m_AMOUNT_shtabmchs);

            cv.put("buildingpozharninstr", m_BULDING_pozharninstr);
            cv.put("buildingpozharncar", m_BULDING_pozharncar);
            cv.put("buildingpozharka", m_BULDING_pozharka);
            cv.put("buildinginspecciyamchs", m_BULDING_inspecciyamchs);
            cv.put("buildingshtabmchs", m_BULDING_shtabmchs);

            cv.put("timepozharninstr", m_TIME_START_pozharninstr);
            cv.put("timepozharncar", m_TIME_START_pozharncar);
            cv.put("timepozharka", m_TIME_START_pozharka);
            cv.put("timeinspecciyamchs", m_TIME_START_inspecciyamchs);
            cv.put("timeshtabmchs", m_TIME_START_shtabmchs);

            cv.put("timebuildingpozharninstr", m_TIME_BULDING_pozharninstr);
            cv.put("timebuildingpozharncar", m_TIME_BULDING_pozharncar);
            cv.put("timebuildingpozharka", m_TIME_BULDING_pozharka);
            cv.put("timebuildinginspecciyamchs", m_TIME_BULDING_inspecciyamchs);
            cv.put("timebuildingshtabmchs", m_TIME_BULDING_shtabmchs);

            if (m_FirstLaunch)
            {
                // Insert happens only once, on the first save after an empty table.
                db.insert("emergencbuild", null, cv);
                m_FirstLaunch = false;
            }
            else
            {
                // Always targets the row whose id is 1; if no such row exists, nothing is written.
                db.update("emergencbuild", cv, "id = 1", null);
            }

            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Called once per game day. It returns true if a unit of any type completed on that call.
     * Every type is ticked on each call, so several types may complete on the same call.
     */
    public boolean UpdateDataBuilding(int day, int month, int year)
    {
        // Kept so that SaveDataToBD stamps the date of the last call.
        m_Day = day;
        m_Month = month;
        m_Year = year;
        boolean completed = false;

        // One day passes for this type. A unit finishes once the days left drop below those still
        // needed by the units queued after it.
        if (m_TIME_BULDING_pozharninstr > 0)
        {
            m_TIME_BULDING_pozharninstr--;
            // With 4 queued units and T=3, the queue starts at 12 days. Calls bring it to 11, 10
            // and 9; at 8, 9 > 8 and the first unit finishes. The next ones finish at 5 and 2. The
            // last unit is credited by the else branch on the call after the count reaches 0.
            if (m_BULDING_pozharninstr * m_TIME_pozharninstr - m_TIME_pozharninstr > m_TIME_BULDING_pozharninstr)
            {
                m_AMOUNT_pozharninstr++;
                m_BULDING_pozharninstr--;
                AddDataToPopularity(m_Popularity_pozharninstr);
                m_CHECK_pozharninstr = true;
                completed = true;
            }
        }
        else
        {
            // When no days are left, every queued unit is credited at once. This also covers
            // queues that getDataFromBD set to zero.
            if (m_BULDING_pozharninstr > 0)
            {
                m_AMOUNT_pozharninstr += m_BULDING_pozharninstr;
                // Clearing the stamp stops getDataFromBD from subtracting days again for a
                // finished queue.
                m_TIME_START_pozharninstr = "";
                // Popularity is added once for each unit credited.
                AddDataToPopularity(m_BULDING_pozharninstr * m_Popularity_pozharninstr);
                m_BULDING_pozharninstr = 0;
                m_CHECK_pozharninstr = true;
                completed = true;
            }
        }

        // Same countdown as above with T=3.
        if (m_TIME_BULDING_pozharncar > 0)
        {
            m_TIME_BULDING_pozharncar--;
            if (m_BULDING_pozharncar * m_TIME_pozharncar - m_TIME_pozharncar > m_TIME_BULDING_pozharncar)
            {
                m_AMOUNT_pozharncar++;
                m_BULDING_pozharncar--;
                AddDataToPopularity(m_Popularity_pozharncar);
                m_CHECK_pozharncar = true;
                completed = true;
            }
        }
        else
        {
            if (m_BULDING_pozharncar > 0)
            {
                m_AMOUNT_pozharncar += m_BULDING_pozharncar;
                m_TIME_START_pozharncar = "";
                AddDataToPopularity(m_BULDING_pozharncar * m_Popularity_pozharncar);
                m_BULDING_pozharncar = 0;
                m_CHECK_pozharncar = true;
                completed = true;
            }
        }

        // Same countdown with T=30.
        if (m_TIME_BULDING_pozharka > 0)
        {
            m_TIME_BULDING_pozharka--;
            if (m_BULDING_pozharka * m_TIME_pozharka - m_TIME_pozharka > m_TIME_BULDING_pozharka)
            {
                m_AMOUNT_pozharka++;
                m_BULDING_pozharka--;
                AddDataToPopularity(m_Popularity_pozharka);
                m_CHECK_pozharka = true;
                completed = true;
            }
        }
        else
        {
            if (m_BULDING_pozharka > 0)
            {
                m_AMOUNT_pozharka += m_BULDING_pozharka;
                m_TIME_START_pozharka = "";
                AddDataToPopularity(m_BULDING_pozharka * m_Popularity_pozharka);
                m_BULDING_pozharka = 0;
                m_CHECK_pozharka = true;
                completed = true;
            }
        }

        // Same countdown with T=30.
        if (m_TIME_BULDING_inspecciyamchs > 0)
        {
            m_TIME_BULDING_inspecciyamchs--;
            if (m_BULDING_inspecciyamchs * m_TIME_inspecciyamchs - m_TIME_inspecciyamchs > m_TIME_BULDING_inspecciyamchs)
            {
                m_AMOUNT_inspecciyamchs++;
                m_BULDING_inspecciyamchs--;
                AddDataToPopularity(m_Popularity_inspecciyamchs);
                m_CHECK_inspecciyamchs = true;
                completed = true;
            }
        }
        else
        {
            if (m_BULDING_inspecciyamchs > 0)
            {
                m_AMOUNT_inspecciyamchs += m_BULDING_inspecciyamchs;
                m_TIME_START_inspecciyamchs = "";
                AddDataToPopularity(m_BULDING_inspecciyamchs * m_Popularity_inspecciyamchs);
                m_BULDING_inspecciyamchs = 0;
                m_CHECK_inspecciyamchs = true;
                completed = true;
            }
        }

        // Same countdown with T=150. As the last block, returning early skips no other type.
        if (m_TIME_BULDING_shtabmchs > 0)
        {
            m_TIME_BULDING_shtabmchs--;
            if (m_BULDING_shtabmchs * m_TIME_shtabmchs - m_TIME_shtabmchs > m_TIME_BULDING_shtabmchs)
            {
                m_AMOUNT_shtabmchs++;
                m_BULDING_shtabmchs--;
                AddDataToPopularity(m_Popularity_shtabmchs);
                m_CHECK_shtabmchs = true;
                // Gives the same result as setting completed, because no block follows.
                return true;
            }
        }
        else
        {
            if (m_BULDING_shtabmchs > 0)
            {
                m_AMOUNT_shtabmchs += m_BULDING_shtabmchs;
                m_TIME_START_shtabmchs = "";
                AddDataToPopularity(m_BULDING_shtabmchs * m_Popularity_shtabmchs);
                m_BULDING_shtabmchs = 0;
                m_CHECK_shtabmchs = true;
                // Returning here likewise skips nothing, because this is the last type.
                return true;
            }
        }
        // True if a unit of any type completed on this call.
        return completed;
    }
}
