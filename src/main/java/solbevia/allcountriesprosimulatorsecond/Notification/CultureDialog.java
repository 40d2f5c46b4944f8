/*
 * Tracks five kinds of culture building (library, izdatelstva, museum, cinema, teater): how many
 * are finished, how many are queued, and the days of work left on each queue, all kept in the
 * "culturesecond" table. The constructor loads that row and credits units finished while the game
 * was closed, using the days passed since each saved start date. After that, UpdateDataBuilding
 * advances every queue by one game day and adds popularity to MainActivity for each finished unit.
 * DialogInform reports a finished kind and clears its flag. SaveDataToBD writes the state back and
 * re-stamps the start dates, so the next load only counts days since that save.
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

public class CultureDialog {
    private final String TAG = "CultureDialog";

    private final Context m_Context;
    private DBHelper m_DBHelper;
    private final MainActivity m_MainActivity;

    /**
     * Current game date. m_Month is written to the table as m_Month + 1 and compared with the same
     * offset in getAmountDay, so the stored month and the live field always differ by one.
     */
    private int m_Day, m_Month, m_Year;
    /**
     * Days of work per queued unit of each kind. Queued work is counted as m_BULDING_x * m_TIME_x,
     * so one unit of this kind finishes every 15 days of remaining time.
     */
    private final int m_TIME_library = 15;
    private final int m_TIME_izdatelstva = 20;
    private final int m_TIME_museum = 30;
    private final int m_TIME_cinema = 45;
    private final int m_TIME_teater = 120;

    //Количество
    private int m_AMOUNT_library = 0;
    private int m_AMOUNT_izdatelstva = 0;
    private int m_AMOUNT_museum = 0;
    private int m_AMOUNT_cinema = 0;
    private int m_AMOUNT_teater = 0;

    //В процессе строительства
    private int m_BULDING_library = 0;
    private int m_BULDING_izdatelstva = 0;
    private int m_BULDING_museum = 0;
    private int m_BULDING_cinema = 0;
    private int m_BULDING_teater = 0;

    //В процессе строительства таймер
    private int m_TIME_BULDING_library = 0;
    private int m_TIME_BULDING_izdatelstva = 0;
    private int m_TIME_BULDING_museum = 0;
    private int m_TIME_BULDING_cinema = 0;
    private int m_TIME_BULDING_teater = 0;

    /**
     * Start date of the current count of remaining days, as "d.m.y". It is empty when nothing is
     * pending, and getDataFromBD skips elapsed-day crediting when it is empty.
     */
    private String m_TIME_START_library = "";
    private String m_TIME_START_izdatelstva = "";
    private String m_TIME_START_museum = "";
    private String m_TIME_START_cinema = "";
    private String m_TIME_START_teater = "";

    /**
     * Set only when the table has no row yet. It makes the next SaveDataToBD insert the row
     * instead of updating id 1.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Set when a unit of the kind finishes. DialogInform reads these flags to pick its message and
     * then clears them.
     */
    private boolean m_CHECK_library = false;
    private boolean m_CHECK_izdatelstva = false;
    private boolean m_CHECK_museum = false;
    private boolean m_CHECK_cinema = false;
    private boolean m_CHECK_teater = false;

    /**
     * Added to MainActivity popularity once per finished unit.
     */
    private final float m_Popularity_library = 0.05f;
    private final float m_Popularity_izdatelstva = 0.08f;
    private final float m_Popularity_museum = 0.15f;
    private final float m_Popularity_cinema = 0.28f;
    private final float m_Popularity_teater = 0.5f;

    /**
     * Loading happens here, so finished units are credited and popularity is added to MainActivity
     * as soon as the object is built.
     */
    public CultureDialog(Context context, int day, int month, int year, MainActivity MainActivity) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_MainActivity = MainActivity;

        m_Day = day;
        m_Month = month;
        m_Year = year;

        getDataFromBD();
    }

    /**
     * Writes straight into MainActivity's public popularity field. Nothing here caps or rounds the
     * total.
     */
    private void AddDataToPopularity(float data){
        Log.e(TAG, "data = " + data);

        m_MainActivity.m_POPULARITY += data;
    }
    /**
     * Approximate days from a "d.m.y" date to the current game date, with 365-day years and 30-day
     * months. Example: start "10.3.2020" and current day 25, m_Month 3, year 2020 gives 0 + (4 -
     * 3) * 30 + 15 = 45. A string without exactly three dot-separated parts gives 0.
     */
    private int getAmountDay(String time) {
        int a=0;
        String[] times = time.split("\\.");
        if(times.length == 3) {

            int d1 = Integer.parseInt(times[0]);
            int m1 = Integer.parseInt(times[1]);
            int y1 = Integer.parseInt(times[2]);

            int amount_days_y = (m_Year - y1) * 365;
            // The stored month already carries the +1 added in SaveDataToBD, so the live month
            // gets the same +1 before subtracting.
            int amount_days_m = ((m_Month + 1) - m1) * 30;
            int amount_days_d = m_Day - d1;

            a = amount_days_y + amount_days_m+ amount_days_d;
        }
        return a;
    }

    /**
     * Reads the first row only. Each kind's remaining days are then reduced by the days elapsed
     * since its saved start date, and the whole units already covered are moved from queued to
     * finished.
     */
    private void getDataFromBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("culturesecond", null, null, null, null, null, null);

        // An empty table means a first launch. In that case the else branch inserts a zeroed row
        // right away.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

            m_AMOUNT_library = cursor.getInt(cursor.getColumnIndex("amountlibrary"));
            m_AMOUNT_izdatelstva = cursor.getInt(cursor.getColumnIndex("amountizdatelstva"));
            m_AMOUNT_museum = cursor.getInt(cursor.getColumnIndex("amountmuseum"));
            m_AMOUNT_cinema = cursor.getInt(cursor.getColumnIndex("amountcinema"));
            m_AMOUNT_teater = cursor.getInt(cursor.getColumnIndex("amountteater"));

            m_BULDING_library = cursor.getInt(cursor.getColumnIndex("buildinglibrary"));
            m_BULDING_izdatelstva = cursor.getInt(cursor.getColumnIndex("buildingizdatelstva"));
            m_BULDING_museum = cursor.getInt(cursor.getColumnIndex("buildingmuseum"));
            m_BULDING_cinema = cursor.getInt(cursor.getColumnIndex("buildingcinema"));
            m_BULDING_teater = cursor.getInt(cursor.getColumnIndex("buildingteater"));

            m_TIME_START_library = cursor.getString(cursor.getColumnIndex("timelibrary"));
            m_TIME_START_izdatelstva = cursor.getString(cursor.getColumnIndex("timeizdatelstva"));
            m_TIME_START_museum = cursor.getString(cursor.getColumnIndex("timemuseum"));
            m_TIME_START_cinema = cursor.getString(cursor.getColumnIndex("timecinema"));
            m_TIME_START_teater = cursor.getString(cursor.getColumnIndex("timeteater"));

            m_TIME_BULDING_library = cursor.getInt(cursor.getColumnIndex("timebuildinglibrary"));
            m_TIME_BULDING_izdatelstva = cursor.getInt(cursor.getColumnIndex("timebuildingizdatelstva"));
            m_TIME_BULDING_museum = cursor.getInt(cursor.getColumnIndex("timebuildingmuseum"));
            m_TIME_BULDING_cinema = cursor.getInt(cursor.getColumnIndex("timebuildingcinema"));
            m_TIME_BULDING_teater = cursor.getInt(cursor.getColumnIndex("timebuildingteater"));

            // An empty start date means the kind had no remaining time at the last save, so no
            // days are subtracted.
            if(!m_TIME_START_library.equals("")){
                m_TIME_BULDING_library = m_TIME_BULDING_library - getAmountDay(m_TIME_START_library);
                // When the elapsed days reach or exceed the remaining days, the time is set to 0
                // but m_BULDING_library is kept. The next UpdateDataBuilding call then sees zero
                // time with units still queued and credits all of them at once.
                if(m_TIME_BULDING_library < 0){
                    m_TIME_BULDING_library = 0;
                }else if(m_TIME_BULDING_library > 0) {
                    // Units finished while away: the whole units of queued work already exceeded,
                    // as in UpdateDataBuilding. Example: 3 libraries queue 45 days. With 20 days
                    // left, (45-20-1)/15 = 1 unit is done and 2 remain in m_BULDING_library.
                    // Popularity is added for each unit done.
                    int amount = (m_BULDING_library * m_TIME_library - m_TIME_BULDING_library - 1) / m_TIME_library;
                    m_AMOUNT_library += amount;
                    if(amount > 0) {
                        AddDataToPopularity(amount * m_Popularity_library);
                        m_CHECK_library = true;
                    }

                    m_BULDING_library -= amount;
                }

            }
            // Same crediting as for libraries, with 20 days per unit. Example: 2 queued with 15
            // days left gives (40 - 15 - 1) / 20 = 1 unit done and 1 still queued.
            if(!m_TIME_START_izdatelstva.equals("")){
                m_TIME_BULDING_izdatelstva = m_TIME_BULDING_izdatelstva - getAmountDay(m_TIME_START_izdatelstva);
                if(m_TIME_BULDING_izdatelstva < 0){
                    m_TIME_BULDING_izdatelstva = 0;
                }else if(m_TIME_BULDING_izdatelstva > 0) {
                    int amount = (m_BULDING_izdatelstva * m_TIME_izdatelstva - m_TIME_BULDING_izdatelstva - 1) / m_TIME_izdatelstva;
                    m_AMOUNT_izdatelstva += amount;
                    if(amount > 0) {
                        AddDataToPopularity(amount * m_Popularity_izdatelstva);
                        m_CHECK_izdatelstva = true;
                    }

                    m_BULDING_izdatelstva -= amount;
                }
            }
            // Same crediting with 30 days per unit.
            if(!m_TIME_START_museum.equals("")){
                m_TIME_BULDING_museum = m_TIME_BULDING_museum - getAmountDay(m_TIME_START_museum);
                if(m_TIME_BULDING_museum < 0){
                    m_TIME_BULDING_museum = 0;
                }else if(m_TIME_BULDING_museum > 0) {
                    int amount = (m_BULDING_museum * m_TIME_museum - m_TIME_BULDING_museum - 1) / m_TIME_museum;
                    m_AMOUNT_museum += amount;
                    if(amount > 0) {
                        AddDataToPopularity(amount * m_Popularity_museum);
                        m_CHECK_museum = true;
                    }

                    m_BULDING_museum -= amount;
                }
            }
            // Same crediting with 45 days per unit.
            if(!m_TIME_START_cinema.equals("")){
                m_TIME_BULDING_cinema = m_TIME_BULDING_cinema - getAmountDay(m_TIME_START_cinema);
                if(m_TIME_BULDING_cinema < 0){
                    m_TIME_BULDING_cinema = 0;
                }else if(m_TIME_BULDING_cinema > 0) {
                    int amount = (m_BULDING_cinema * m_TIME_cinema - m_TIME_BULDING_cinema - 1) / m_TIME_cinema;
                    m_AMOUNT_cinema += amount;
                    if(amount > 0) {
                        AddDataToPopularity(amount * m_Popularity_cinema);
                        m_CHECK_cinema = true;
                    }

                    m_BULDING_cinema -= amount;
                }
            }
            // Same crediting with 120 days per unit.
            if(!m_TIME_START_teater.equals("")){
                m_TIME_BULDING_teater = m_TIME_BULDING_teater - getAmountDay(m_TIME_START_teater);
                if(m_TIME_BULDING_teater < 0){
                    m_TIME_BULDING_teater = 0;
                }else if(m_TIME_BULDING_teater > 0) {
                    int amount = (m_BULDING_teater * m_TIME_teater - m_TIME_BULDING_teater - 1) / m_TIME_teater;
                    m_AMOUNT_teater += amount;
                    if(amount > 0) {
                        AddDataToPopularity(amount * m_Popularity_teater);
                        m_CHECK_teater = true;
                    }

                    m_BULDING_teater -= amount;
                }
            }

        } else {
            // Saves the default zero state so the row with id 1 exists for later updates.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    //region ============= Dialog for inform building Culture complete =================
    private Dialog infoDialog = null;
    private LinearLayout MainLayout;

    /**
     * The dialog and its layout are built on the first call and reused afterwards. m_Context must
     * be an Activity, because it is cast to one here and again for the finishing check.
     */
    public void DialogInform() {
        if(infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            Rect displayRectangle = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

            // The minimum width is half of the visible display frame, measured once when the
            // dialog is first built.
            MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        }

        // Each set flag overwrites the same TextView. When several kinds finished together, the
        // text names the last one checked, in the order library, izdatelstva, museum, cinema,
        // teater, but every set flag is still cleared.
        TextView textView = ((TextView) MainLayout.findViewById(R.id.textView375));

        if (m_CHECK_library) {
            Log.e(TAG, "1");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.culturebuild1) + "\"");
            m_CHECK_library = false;
        }
        if (m_CHECK_izdatelstva) {
            Log.e(TAG, "2");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.culturebuild2) + "\"");
            m_CHECK_izdatelstva = false;
        }
        if (m_CHECK_museum) {
            Log.e(TAG, "3");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.culturebuild3) + "\"");
            m_CHECK_museum = false;
        }
        if (m_CHECK_cinema) {
            Log.e(TAG, "4");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.culturebuild4) + "\"");
            m_CHECK_cinema = false;
        }
        if (m_CHECK_teater) {
            Log.e(TAG, "5");
            textView.setText(m_Context.getResources().getString(R.string.finishbuild) + " \"" + m_Context.getResources().getString(R.string.culturebuild5) + "\"");
            m_CHECK_teater = false;
        }

        // The same layout is set again on every call, so it carries the text just written.
        infoDialog.setContentView(MainLayout);

        // Showing is skipped while the activity is finishing, but the flags above are already
        // cleared in that case.
        if(!((Activity) m_Context).isFinishing()) {
            //show dialog
            infoDialog.show();
        }
    }
    //endregion

    public void SaveDataToBD()
    {
        // A kind with time left gets today's date as its new start, because the remaining days
        // saved below are already up to date at this moment. A kind with no time left keeps its
        // old string, which UpdateDataBuilding has emptied once its queue was credited.
        if(m_TIME_BULDING_library != 0) {
            m_TIME_START_library = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if(m_TIME_BULDING_izdatelstva != 0) {
            m_TIME_START_izdatelstva = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if(m_TIME_BULDING_museum != 0) {
            m_TIME_START_museum = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if(m_TIME_BULDING_cinema != 0) {
            m_TIME_START_cinema = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }
        if(m_TIME_BULDING_teater != 0) {
            m_TIME_START_teater = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }

        // All fields go into one transaction. The table is only marked successful after the insert
        // or update has run.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            // Соответствие названий таблица-поле
            // БД-переменная
            values.put("amountlibrary", m_AMOUNT_library);
            values.put("amountizdatelstva", m_AMOUNT_izdatelstva);
            values.put("amountmuseum", m_AMOUNT_museum);
            values.put("amountcinema", m_AMOUNT_cinema);
            values.put("amountteater", m_AMOUNT_teater);

            values.put("buildinglibrary", m_BULDING_library);
            values.put("buildingizdatelstva", m_BULDING_izdatelstva);
            values.put("buildingmuseum", m_BULDING_museum);
            values.put("buildingcinema", m_BULDING_cinema);
            values.put("buildingteater", m_BULDING_teater);

            values.put("timelibrary", m_TIME_START_library);
            values.put("timeizdatelstva", m_TIME_START_izdatelstva);
            values.put("timemuseum", m_TIME_START_museum);
            values.put("timecinema", m_TIME_START_cinema);
            values.put("timeteater", m_TIME_START_teater);

            values.put("timebuildinglibrary", m_TIME_BULDING_library);
            values.put("timebuildingizdatelstva", m_TIME_BULDING_izdatelstva);
            values.put("timebuildingmuseum", m_TIME_BULDING_museum);
            values.put("timebuildingcinema", m_TIME_BULDING_cinema);
            values.put("timebuildingteater", m_TIME_BULDING_teater);

            // The first save inserts the row. Every later save rewrites the row whose id is 1.
            if(m_FirstLaunch) {
                db.insert("culturesecond", null, values);
                m_FirstLaunch = false;
            }else{
                db.update("culturesecond", values, "id = " + 1, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Advances one game day for every kind. It returns true when a unit of any kind finished on
     * this call, false when nothing finished.
     */
    public boolean UpdateDataBuilding(int day, int month, int year) {
        // Stores the new date so that a later SaveDataToBD stamps start dates with it.
        m_Day = day;
        m_Month = month;
        m_Year = year;

        boolean check = false;
        // While time is left, one day comes off the queue. A unit finishes when the time left
        // drops below the work of all queued units but one. Example: 3 libraries with 45 days left
        // finish the first unit when the time reaches 29 (30 > 29), which leaves 2 queued.
        if(m_TIME_BULDING_library > 0){
            m_TIME_BULDING_library--;
            // The check is strict, so the last queued unit never finishes in this branch: with 1
            // queued, the work of the others is 0, and 0 is not greater than 0. That unit is
            // credited on the next call, by the zero-time branch.
            if(m_BULDING_library * m_TIME_library - m_TIME_library > m_TIME_BULDING_library){
                m_AMOUNT_library++;
                m_BULDING_library--;
                AddDataToPopularity(m_Popularity_library);
                m_CHECK_library = true;
                check = true;
            }
        }else if(m_BULDING_library > 0){
            // Zero time with units still queued happens after the case above, or after load cut
            // the time to 0. Every queued unit is credited at once, and the start date is emptied
            // so that load does not subtract days again.
            m_AMOUNT_library+=m_BULDING_library;
            m_TIME_START_library = "";
            AddDataToPopularity(m_BULDING_library * m_Popularity_library);
            m_BULDING_library = 0;
            m_CHECK_library = true;
            check = true;
        }

        // Same one-day step for izdatelstva, with 20 days per unit.
        if(m_TIME_BULDING_izdatelstva > 0){
            m_TIME_BULDING_izdatelstva--;
            if(m_BULDING_izdatelstva * m_TIME_izdatelstva - m_TIME_izdatelstva > m_TIME_BULDING_izdatelstva){
                m_AMOUNT_izdatelstva++;
                m_BULDING_izdatelstva--;
                AddDataToPopularity(m_Popularity_izdatelstva);
                m_CHECK_izdatelstva = true;
                check = true;
            }
        }else if(m_BULDING_izdatelstva > 0){
            m_AMOUNT_izdatelstva+=m_BULDING_izdatelstva;
            m_TIME_START_izdatelstva = "";
            AddDataToPopularity(m_BULDING_izdatelstva * m_Popularity_izdatelstva);
            m_BULDING_izdatelstva = 0;
            m_CHECK_izdatelstva = true;
            check = true;
        }

        // Same one-day step for museums, with 30 days per unit.
        if(m_TIME_BULDING_museum > 0){
            m_TIME_BULDING_museum--;
            if(m_BULDING_museum * m_TIME_museum - m_TIME_museum > m_TIME_BULDING_museum){
                m_AMOUNT_museum++;
                m_BULDING_museum--;
                AddDataToPopularity(m_Popularity_museum);
                m_CHECK_museum = true;
                check = true;
            }
        }else if(m_BULDING_museum > 0){
            m_AMOUNT_museum+=m_BULDING_museum;
            m_TIME_START_museum = "";
            AddDataToPopularity(m_BULDING_museum * m_Popularity_museum);
            m_BULDING_museum = 0;
            m_CHECK_museum = true;
            check = true;
        }

        // Same one-day step for cinemas, with 45 days per unit.
        if(m_TIME_BULDING_cinema > 0){
            m_TIME_BULDING_cinema--;
            if(m_BULDING_cinema * m_TIME_cinema - m_TIME_cinema > m_TIME_BULDING_cinema){
                m_AMOUNT_cinema++;
                m_BULDING_cinema--;
                AddDataToPopularity(m_Popularity_cinema);
                m_CHECK_cinema = true;
                check = true;
            }
        }else if(m_BULDING_cinema > 0){
            m_AMOUNT_cinema+=m_BULDING_cinema;
            m_TIME_START_cinema = "";
            AddDataToPopularity(m_BULDING_cinema * m_Popularity_cinema);
            m_BULDING_cinema = 0;
            m_CHECK_cinema = true;
            check = true;
        }

        // Same one-day step for teaters, with 120 days per unit.
        if(m_TIME_BULDING_teater > 0){
            m_TIME_BULDING_teater--;
            if(m_BULDING_teater * m_TIME_teater - m_TIME_teater > m_TIME_BULDING_teater){
                m_AMOUNT_teater++;
                m_BULDING_teater--;
                AddDataToPopularity(m_Popularity_teater);
                m_CHECK_teater = true;
                check = true;
            }
        }else if(m_BULDING_teater > 0){
            m_AMOUNT_teater+=m_BULDING_teater;
            m_TIME_START_teater = "";
            AddDataToPopularity(m_BULDING_teater * m_Popularity_teater);
            m_BULDING_teater = 0;
            m_CHECK_teater = true;
            check = true;
        }
        // True if any kind finished a unit on this call. The matching m_CHECK flags stay set until
        // DialogInform clears them.
        return check;
    }
}
