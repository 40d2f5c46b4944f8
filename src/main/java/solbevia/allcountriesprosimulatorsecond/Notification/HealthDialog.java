/*
 * Tracks the construction of five kinds of health buildings in the game and keeps their counts,
 * queues and remaining build days in one row of the healthsecond table. As units finish, it adds
 * popularity to MainActivity. The constructor loads that row, or inserts it if the table is empty,
 * and catches up on the days that passed since the stored date. After that, UpdateDataBuilding
 * advances one game day per call, and SaveDataToBD writes the state back with today's date.
 * DialogInform reports a finished building using flags set by the load or by UpdateDataBuilding,
 * and clears those flags.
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

public class HealthDialog {

    /**
     * Days needed to build one unit of each kind. A queue of n units has n times this value as its
     * full build time.
     */
    private final int m_TIME_clinic = 10;
    private final int m_TIME_dispanser = 20;
    private final int m_TIME_polikliniki = 20;
    private final int m_TIME_rodildom = 25;
    private final int m_TIME_sanatorii = 30;
    /**
     * Completed units of each kind. These only grow, either by catch-up on load or in
     * UpdateDataBuilding.
     */
    private int m_AMOUNT_clinic = 0;
    private int m_AMOUNT_dispanser = 0;
    private int m_AMOUNT_polikliniki = 0;
    private int m_AMOUNT_rodildom = 0;
    private int m_AMOUNT_sanatorii = 0;
    /**
     * Units of each kind still queued. Each one moves to the matching m_AMOUNT count when it
     * finishes.
     */
    private int m_BULDING_clinic = 0;
    private int m_BULDING_dispanser = 0;
    private int m_BULDING_polikliniki = 0;
    private int m_BULDING_rodildom = 0;
    private int m_BULDING_sanatorii = 0;
    /**
     * Days left until the whole queue of that kind is done, counted down by one per
     * UpdateDataBuilding call.
     */
    private int m_TIME_BULDING_clinic = 0;
    private int m_TIME_BULDING_dispanser = 0;
    private int m_TIME_BULDING_polikliniki = 0;
    private int m_TIME_BULDING_rodildom = 0;
    private int m_TIME_BULDING_sanatorii = 0;
    /**
     * Date in "day.month.year" form with a one-based month. SaveDataToBD stamps it whenever days
     * remain. The load measures elapsed days from it, and an empty string means there is nothing
     * to catch up.
     */
    private String m_TIME_START_clinic = "";
    private String m_TIME_START_dispanser = "";
    private String m_TIME_START_polikliniki = "";
    private String m_TIME_START_rodildom = "";
    private String m_TIME_START_sanatorii = "";
    /**
     * Set only when the table has no row, so the next SaveDataToBD inserts instead of updating id
     * 1.
     */
    private boolean m_FirstLaunch = false;

    private final Context m_Context;
    private final MainActivity m_MainActivity;
    private final String TAG = "HealthDialog";
    /**
     * Current game date. SaveDataToBD and getAmountDay treat the month as one less than the month
     * written in the date strings.
     */
    private int m_Day;
    private int m_Month;
    private int m_Year;
    /**
     * Set when at least one unit of that kind finished. DialogInform resets it after showing the
     * message.
     */
    private boolean m_CHECK_clinic = false;
    private boolean m_CHECK_dispanser = false;
    private boolean m_CHECK_polikliniki = false;
    private boolean m_CHECK_rodildom = false;
    private boolean m_CHECK_sanatorii = false;
    /**
     * Popularity added for each finished unit. For example, two clinics finishing at once add 2 *
     * 0.1 = 0.2.
     */
    private final float m_Popularity_clinic = 0.1f;
    private final float m_Popularity_dispanser = 0.2f;
    private final float m_Popularity_polikliniki = 0.2f;
    private final float m_Popularity_rodildom = 0.25f;
    private final float m_Popularity_sanatorii = 0.3f;


    private DBHelper m_DBHelper;

    private Dialog infoDialog;
    private LinearLayout MainLayout;

    /**
     * The date and MainActivity must be assigned before getDataFromBD runs, because the catch-up
     * step reads the date and adds popularity through m_MainActivity.
     */
    public HealthDialog(Context context, int dayFull, int monthFull, int yermFull, MainActivity mainActivity) {
        infoDialog = null;
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_MainActivity = mainActivity;
        m_Day = dayFull;
        m_Month = monthFull;
        m_Year = yermFull;
        getDataFromBD();
    }


    /**
     * Adds to the popularity field held by MainActivity. Every completion path in this class goes
     * through here.
     */
    private void AddDataToPopularity(float data) {
        Log.e(TAG, "data = " + data);
        m_MainActivity.m_POPULARITY += (data);
    }

    /**
     * Returns the approximate number of days from a stored "d.m.y" string to the current date. Any
     * string that does not split into exactly three parts gives 0.
     */
    private int getAmountDay(String dataBuild) {
        int temp = 0;
        String delims = "[.]";
        String[] tokens = dataBuild.split(delims);
        if (tokens.length == 3) {
            int dayFull = Integer.parseInt(tokens[0]);
            int monthFull = Integer.parseInt(tokens[1]);
            int yermFull = Integer.parseInt(tokens[2]);

            // Uses 365-day years and 30-day months, and adds 1 to m_Month to match the one-based
            // stored month. For example, stored "5.3.2020" with m_Day 10, m_Month 3 and m_Year
            // 2020 gives 0 + (4 - 3) * 30 + 5 = 35.
            temp = (((m_Year - yermFull) * 365) + ((m_Month + 1 - monthFull) * 30) + (m_Day - dayFull));
        }
        return temp;
    }

    /**
     * Reads the saved state into the fields. For each kind with a stored date, it subtracts the
     * elapsed days from the remaining time and credits the units that would have finished in that
     * span, setting their dialog flags and adding popularity.
     */
    private void getDataFromBD() {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        Cursor cursor = database.query("healthsecond", null, null, null, null, null, null);

        // Only the first row is read. An empty table leads to the first-launch branch below.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            m_AMOUNT_clinic = cursor.getInt(cursor.getColumnIndex("amountclinic"));
            m_AMOUNT_dispanser = cursor.getInt(cursor.getColumnIndex("amountdispanser"));
            m_AMOUNT_polikliniki = cursor.getInt(cursor.getColumnIndex("amountpolikliniki"));
            m_AMOUNT_rodildom = cursor.getInt(cursor.getColumnIndex("amountrodildom"));
            m_AMOUNT_sanatorii = cursor.getInt(cursor.getColumnIndex("amountsanatorii"));
            m_BULDING_clinic = cursor.getInt(cursor.getColumnIndex("buildingclinic"));
            m_BULDING_dispanser = cursor.getInt(cursor.getColumnIndex("buildingdispanser"));
            m_BULDING_polikliniki = cursor.getInt(cursor.getColumnIndex("buildingpolikliniki"));
            m_BULDING_rodildom = cursor.getInt(cursor.getColumnIndex("buildingrodildom"));
            m_BULDING_sanatorii = cursor.getInt(cursor.getColumnIndex("buildingsanatorii"));
            m_TIME_START_clinic = cursor.getString(cursor.getColumnIndex("timeclinic"));
            m_TIME_START_dispanser = cursor.getString(cursor.getColumnIndex("timedispanser"));
            m_TIME_START_polikliniki = cursor.getString(cursor.getColumnIndex("timepolikliniki"));
            m_TIME_START_rodildom = cursor.getString(cursor.getColumnIndex("timerodildom"));
            m_TIME_START_sanatorii = cursor.getString(cursor.getColumnIndex("timesanatorii"));
            m_TIME_BULDING_clinic = cursor.getInt(cursor.getColumnIndex("timebuildingclinic"));
            m_TIME_BULDING_dispanser = cursor.getInt(cursor.getColumnIndex("timebuildingdispanser"));
            m_TIME_BULDING_polikliniki = cursor.getInt(cursor.getColumnIndex("timebuildingpolikliniki"));
            m_TIME_BULDING_rodildom = cursor.getInt(cursor.getColumnIndex("timebuildingrodildom"));
            m_TIME_BULDING_sanatorii = cursor.getInt(cursor.getColumnIndex("timebuildingsanatorii"));


            // If the elapsed days reach or pass the remaining time, the time is set to 0 but the
            // queue is left unchanged. The next UpdateDataBuilding call then finishes all queued
            // units at once through its second branch.
            if (!m_TIME_START_clinic.equals("")) {
                m_TIME_BULDING_clinic = m_TIME_BULDING_clinic - getAmountDay(m_TIME_START_clinic);
                if (m_TIME_BULDING_clinic < 0) {
                    m_TIME_BULDING_clinic = 0;
                } else if (m_TIME_BULDING_clinic > 0) {
                    // Finished units are the per-unit periods already exceeded within the full
                    // queue time, as in UpdateDataBuilding. With 3 queued at 10 days each and 14
                    // days left: (30 - 14 - 1) / 10 = 1 finished, 2 stay queued. Popularity is
                    // added once for each unit finished.
                    int tempint = (((m_BULDING_clinic * m_TIME_clinic) - m_TIME_BULDING_clinic - 1) / m_TIME_clinic);
                    m_AMOUNT_clinic += tempint;
                    if (tempint > 0) {
                        AddDataToPopularity(tempint * m_Popularity_clinic);
                        m_CHECK_clinic = true;
                    }
                    m_BULDING_clinic -= tempint;
                }
            }
            // Same catch-up as the clinic branch with 20-day units. For example, 2 queued (40
            // days), 25 days left after subtraction: (40 - 25 - 1) / 20 = 0 finished.
            if (!m_TIME_START_dispanser.equals("")) {
                m_TIME_BULDING_dispanser = m_TIME_BULDING_dispanser - getAmountDay(m_TIME_START_dispanser);
                if (m_TIME_BULDING_dispanser < 0) {
                    m_TIME_BULDING_dispanser = 0;
                } else if (m_TIME_BULDING_dispanser > 0) {
                    int tempint = (((m_BULDING_dispanser * m_TIME_dispanser) - m_TIME_BULDING_dispanser - 1) / m_TIME_dispanser);
                    m_AMOUNT_dispanser += tempint;
                    if (tempint > 0) {
                        AddDataToPopularity(tempint * m_Popularity_dispanser);
                        m_CHECK_dispanser = true;
                    }
                    m_BULDING_dispanser -= tempint;
                }
            }
            // Same catch-up with 20-day units.
            if (!m_TIME_START_polikliniki.equals("")) {
                m_TIME_BULDING_polikliniki = m_TIME_BULDING_polikliniki - getAmountDay(m_TIME_START_polikliniki);
                if (m_TIME_BULDING_polikliniki < 0) {
                    m_TIME_BULDING_polikliniki = 0;
                } else if (m_TIME_BULDING_polikliniki > 0) {
                    int tempint = (((m_BULDING_polikliniki * m_TIME_polikliniki) - m_TIME_BULDING_polikliniki - 1) / m_TIME_polikliniki);
                    m_AMOUNT_polikliniki += tempint;
                    if (tempint > 0) {
                        AddDataToPopularity(tempint * m_Popularity_polikliniki);
                        m_CHECK_polikliniki = true;
                    }
                    m_BULDING_polikliniki -= tempint;
                }
            }
            // Same catch-up with 25-day units.
            if (!m_TIME_START_rodildom.equals("")) {
                m_TIME_BULDING_rodildom = m_TIME_BULDING_rodildom - getAmountDay(m_TIME_START_rodildom);
                if (m_TIME_BULDING_rodildom < 0) {
                    m_TIME_BULDING_rodildom = 0;
                } else if (m_TIME_BULDING_rodildom > 0) {
                    int tempint = (((m_BULDING_rodildom * m_TIME_rodildom) - m_TIME_BULDING_rodildom - 1) / m_TIME_rodildom);
                    m_AMOUNT_rodildom += tempint;
                    if (tempint > 0) {
                        AddDataToPopularity(tempint * m_Popularity_rodildom);
                        m_CHECK_rodildom = true;
                    }
                    m_BULDING_rodildom -= tempint;
                }
            }
            // Same catch-up with 30-day units.
            if (!m_TIME_START_sanatorii.equals("")) {
                m_TIME_BULDING_sanatorii = m_TIME_BULDING_sanatorii - getAmountDay(m_TIME_START_sanatorii);
                if (m_TIME_BULDING_sanatorii < 0) {
                    m_TIME_BULDING_sanatorii = 0;
                } else if (m_TIME_BULDING_sanatorii > 0) {
                    int tempint = (((m_BULDING_sanatorii * m_TIME_sanatorii) - m_TIME_BULDING_sanatorii - 1) / m_TIME_sanatorii);
                    m_AMOUNT_sanatorii += tempint;
                    if (tempint > 0) {
                        AddDataToPopularity(tempint * m_Popularity_sanatorii);
                        m_CHECK_sanatorii = true;
                    }
                    m_BULDING_sanatorii -= tempint;
                }
            }
        } else {
            // Creates the single row from the default field values, so later saves can update id
            // 1.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Shows a dialog that names a building which has finished. Each set flag overwrites the same
     * text view, so when several kinds finished, the message names the last one in the order
     * clinic, dispanser, polikliniki, rodildom, sanatorii. If no flag is set, the view keeps its
     * earlier text.
     */
    public void DialogInform() {
        // The dialog and its layout are built once and reused on later calls.
        if (infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);
            Rect displayRectangle = new Rect();
            // Casts m_Context to Activity, so this class must be created with an Activity context.
            // The layout's minimum width becomes half the visible display width.
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.5f));

        }

        TextView textView = MainLayout.findViewById(R.id.textView375);
        if (m_CHECK_clinic) {
            Log.e(TAG, "1");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild)
                    + " \"" + m_Context.getResources().getString(R.string.healthbuild1) + "\"");
            m_CHECK_clinic = false;
        }
        if (m_CHECK_dispanser) {
            Log.e(TAG, "2");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild)
                    + " \"" + m_Context.getResources().getString(R.string.healthbuild2) + "\"");
            m_CHECK_dispanser = false;
        }
        if (m_CHECK_polikliniki) {
            Log.e(TAG, "3");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild)
                    + " \"" + m_Context.getResources().getString(R.string.healthbuild3) + "\"");
            m_CHECK_polikliniki = false;
        }
        if (m_CHECK_rodildom) {
            Log.e(TAG, "4");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild)
                    + " \"" + m_Context.getResources().getString(R.string.healthbuild4) + "\"");
            m_CHECK_rodildom = false;
        }
        if (m_CHECK_sanatorii) {
            Log.e(TAG, "5");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild)
                    + " \"" + m_Context.getResources().getString(R.string.healthbuild5) + "\"");
            m_CHECK_sanatorii = false;
        }

        // Sets the content view on every call, whether or not the dialog was just created.
        infoDialog.setContentView(MainLayout);
        // Showing a dialog for a finishing activity is skipped, so nothing appears during
        // teardown.
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

    /**
     * Writes all twenty values to the healthsecond table. Kinds that still have days remaining get
     * today's date, so the next load measures elapsed days from this save against the remaining
     * time saved here.
     */
    public void SaveDataToBD() {
        // Stored months are one-based, matching the m_Month + 1 that getAmountDay compares
        // against.
        int month = m_Month + 1;
        // When no days remain, the date is not refreshed. It keeps its older value, or stays ""
        // after UpdateDataBuilding cleared it.
        if (m_TIME_BULDING_clinic != 0) {
            m_TIME_START_clinic = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_dispanser != 0) {
            m_TIME_START_dispanser = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_polikliniki != 0) {
            m_TIME_START_polikliniki = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_rodildom != 0) {
            m_TIME_START_rodildom = m_Day + "." + month + "." + m_Year;
        }
        if (m_TIME_BULDING_sanatorii != 0) {
            m_TIME_START_sanatorii = m_Day + "." + month + "." + m_Year;
        }
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached. Otherwise the insert or update is rolled back.
        database.beginTransaction();
        try {
            ContentValues args = new ContentValues();
            args.put("amountclinic", m_AMOUNT_clinic);
            args.put("amountdispanser", m_AMOUNT_dispanser);
            args.put("amountpolikliniki", m_AMOUNT_polikliniki);
            args.put("amountrodildom", m_AMOUNT_rodildom);
            args.put("amountsanatorii", m_AMOUNT_sanatorii);
            args.put("buildingclinic", m_BULDING_clinic);
            args.put("buildingdispanser", m_BULDING_dispanser);
            args.put("buildingpolikliniki", m_BULDING_polikliniki);
            args.put("buildingrodildom", m_BULDING_rodildom);
            args.put("buildingsanatorii", m_BULDING_sanatorii);
            args.put("timeclinic", m_TIME_START_clinic);
            args.put("timedispanser", m_TIME_START_dispanser);
            args.put("timepolikliniki", m_TIME_START_polikliniki);
            args.put("timerodildom", m_TIME_START_rodildom);
            args.put("timesanatorii", m_TIME_START_sanatorii);
            args.put("timebuildingclinic", m_TIME_BULDING_clinic);
            args.put("timebuildingdispanser", m_TIME_BULDING_dispanser);
            args.put("timebuildingpolikliniki", m_TIME_BULDING_polikliniki);
            args.put("timebuildingrodildom", m_TIME_BULDING_rodildom);
            args.put("timebuildingsanatorii", m_TIME_BULDING_sanatorii);
            // The first save after an empty load inserts the row. Every later save updates the row
            // whose id is 1.
            if (m_FirstLaunch) {
                database.insert("healthsecond", null, args);
                m_FirstLaunch = false;
            } else
                database.update("healthsecond", args, "id = 1", null);

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Moves to the given date and advances every queue by one day. It returns true if any unit
     * finished on this call, which is the cue for DialogInform.
     */
    public boolean UpdateDataBuilding(int newDay, int newMonth, int newYear) {
        boolean result = false;
        m_Day = newDay;
        m_Month = newMonth;
        m_Year = newYear;

        // Every kind is counted down on each call, so several kinds may complete on the same day.
        if (m_TIME_BULDING_clinic > 0) {
            m_TIME_BULDING_clinic--;
            // Finishes one unit once the remaining time drops below what the units behind it still
            // need. For example, 3 queued with 30 days: after 10 calls 20 > 20 is false, and on
            // the 11th call 20 > 19 finishes one, leaving 2. The last unit never meets 0 >
            // remaining, so it finishes through the branch below on the call after the time
            // reaches 0.
            if (((m_BULDING_clinic * m_TIME_clinic) - m_TIME_clinic) > m_TIME_BULDING_clinic) {
                m_AMOUNT_clinic++;
                m_BULDING_clinic--;
                AddDataToPopularity(m_Popularity_clinic);
                m_CHECK_clinic = true;
                result = true;
            }
        } else if (m_BULDING_clinic > 0) {
            m_AMOUNT_clinic += m_BULDING_clinic;
            m_TIME_START_clinic = "";
            AddDataToPopularity(m_BULDING_clinic * m_Popularity_clinic);
            m_BULDING_clinic = 0;
            m_CHECK_clinic = true;
            result = true;
        }
        // Same countdown for dispanser: one unit per call at most while days remain, then the rest
        // at once.
        if (m_TIME_BULDING_dispanser > 0) {
            m_TIME_BULDING_dispanser--;
            if (((m_BULDING_dispanser * m_TIME_dispanser) - m_TIME_dispanser) > m_TIME_BULDING_dispanser) {
                m_AMOUNT_dispanser++;
                m_BULDING_dispanser--;
                AddDataToPopularity(m_Popularity_dispanser);
                m_CHECK_dispanser = true;
                result = true;
            }
        } else if (m_BULDING_dispanser > 0) {
            m_AMOUNT_dispanser += m_BULDING_dispanser;
            m_TIME_START_dispanser = "";
            AddDataToPopularity(m_BULDING_dispanser * m_Popularity_dispanser);
            m_BULDING_dispanser = 0;
            m_CHECK_dispanser = true;
            result = true;
        }
        // Same countdown for polikliniki.
        if (m_TIME_BULDING_polikliniki > 0) {
            m_TIME_BULDING_polikliniki--;
            if (((m_BULDING_polikliniki * m_TIME_polikliniki) - m_TIME_polikliniki) > m_TIME_BULDING_polikliniki) {
                m_AMOUNT_polikliniki++;
                m_BULDING_polikliniki--;
                AddDataToPopularity(m_Popularity_polikliniki);
                m_CHECK_polikliniki = true;
                result = true;
            }
        } else if (m_BULDING_polikliniki > 0) {
            m_AMOUNT_polikliniki += m_BULDING_polikliniki;
            m_TIME_START_polikliniki = "";
            AddDataToPopularity(m_BULDING_polikliniki * m_Popularity_polikliniki);
            m_BULDING_polikliniki = 0;
            m_CHECK_polikliniki = true;
            result = true;
        }
        // Same countdown for rodildom.
        if (m_TIME_BULDING_rodildom > 0) {
            m_TIME_BULDING_rodildom--;
            if (((m_BULDING_rodildom * m_TIME_rodildom) - m_TIME_rodildom) > m_TIME_BULDING_rodildom) {
                m_AMOUNT_rodildom++;
                m_BULDING_rodildom--;
                AddDataToPopularity(m_Popularity_rodildom);
                m_CHECK_rodildom = true;
                result = true;
            }
        } else if (m_BULDING_rodildom > 0) {
            m_AMOUNT_rodildom += m_BULDING_rodildom;
            m_TIME_START_rodildom = "";
            AddDataToPopularity(m_BULDING_rodildom * m_Popularity_rodildom);
            m_BULDING_rodildom = 0;
            m_CHECK_rodildom = true;
            result = true;
        }
        // Same countdown for sanatorii.
        if (m_TIME_BULDING_sanatorii > 0) {
            m_TIME_BULDING_sanatorii--;
            if (((m_BULDING_sanatorii * m_TIME_sanatorii) - m_TIME_sanatorii) > m_TIME_BULDING_sanatorii) {
                m_AMOUNT_sanatorii++;
                m_BULDING_sanatorii--;
                AddDataToPopularity(m_Popularity_sanatorii);
                m_CHECK_sanatorii = true;
                result = true;
            }
        } else if (m_BULDING_sanatorii > 0) {
            m_AMOUNT_sanatorii += m_BULDING_sanatorii;
            m_TIME_START_sanatorii = "";
            AddDataToPopularity(m_BULDING_sanatorii * m_Popularity_sanatorii);
            m_BULDING_sanatorii = 0;
            m_CHECK_sanatorii = true;
            result = true;
        }
        // Nothing is saved here, so the caller must call SaveDataToBD to keep these changes.
        return result;
    }

}
