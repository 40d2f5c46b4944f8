/*
 * Tracks construction queues for five kinds of justice buildings in a simulation, each kind with
 * its own build days per unit and popularity reward. The constructor loads the single saved row of
 * the "justicesecond" table and catches up on the days elapsed since each stored start date.
 * UpdateDataBuilding then advances one day per call, moving units from the queue to the finished
 * count and adding popularity to the main activity. Both paths raise per-type flags that
 * DialogInform turns into a completion message and clears. SaveDataToBD writes the counts,
 * remaining days and a fresh start date back to the same row.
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

public class JusticeDialog {
    private final String TAG = "JusticeDialog";

    /**
     * Used for resources, for inflating the dialog and, by cast, as the Activity hosting it.
     */
    private final Context m_Context;
    private DBHelper m_DBHelper;
    private final MainActivity m_MainActivity;

    /**
     * Current game date. m_Month is zero-based, because both SaveDataToBD and getAmountDay add 1
     * to it.
     */
    private int m_Day;
    private int m_Month;
    private int m_Year;

    /**
     * Days one unit of each type takes. The formulas below treat the remaining-days field as
     * covering the whole queue at this many days per unit.
     */
    private final int m_TIME_sud = 20;
    private final int m_TIME_turma = 30;
    private final int m_TIME_prokuratura = 20;
    private final int m_TIME_centrperep = 30;
    private final int m_TIME_bezoplatna = 30;

    /**
     * Finished units per type, only ever increased in this class.
     */
    private int m_AMOUNT_sud = 0;
    private int m_AMOUNT_turma = 0;
    private int m_AMOUNT_prokuratura = 0;
    private int m_AMOUNT_centrperep = 0;
    private int m_AMOUNT_bezoplatna = 0;

    /**
     * Units queued per type but not yet finished.
     */
    private int m_BULDING_sud = 0;
    private int m_BULDING_turma = 0;
    private int m_BULDING_prokuratura = 0;
    private int m_BULDING_centrperep = 0;
    private int m_BULDING_bezoplatna = 0;

    /**
     * Days left until the whole queue of the type is finished. Each UpdateDataBuilding call lowers
     * it by one.
     */
    private int m_TIME_BULDING_sud = 0;
    private int m_TIME_BULDING_turma = 0;
    private int m_TIME_BULDING_prokuratura = 0;
    private int m_TIME_BULDING_centrperep = 0;
    private int m_TIME_BULDING_bezoplatna = 0;

    /**
     * Date "d.m.y" (month one-based) at which the remaining days were last saved. An empty string
     * means no start date is recorded, which skips the catch-up on load.
     */
    private String m_TIME_START_sud = "";
    private String m_TIME_START_turma = "";
    private String m_TIME_START_prokuratura = "";
    private String m_TIME_START_centrperep = "";
    private String m_TIME_START_bezoplatna = "";

    /**
     * Set when no saved row exists, so that the next SaveDataToBD inserts a row instead of
     * updating one.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Raised whenever a unit of the type finishes, and cleared by DialogInform once it has built
     * the message.
     */
    private boolean m_CHECK_sud = false;
    private boolean m_CHECK_turma = false;
    private boolean m_CHECK_prokuratura = false;
    private boolean m_CHECK_centrperep = false;
    private boolean m_CHECK_bezoplatna = false;

    /**
     * Added to the main activity's popularity once for each finished unit of that type.
     */
    private final float m_Popularity_sud = 0.05F;
    private final float m_Popularity_turma = 0.1F;
    private final float m_Popularity_prokuratura = 0.12F;
    private final float m_Popularity_centrperep = 0.25F;
    private final float m_Popularity_bezoplatna = 0.5F;

    /**
     * Created on the first DialogInform call and reused afterwards, together with MainLayout.
     */
    private Dialog infoDialog = null;
    private LinearLayout MainLayout;

    /**
     * Loading runs at once. Constructing can therefore already add popularity to the activity and
     * raise completion flags, and on a first launch it inserts a new row.
     */
    public JusticeDialog(Context context, int day, int month, int year, MainActivity activity) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_MainActivity = activity;

        m_Day = day;
        m_Month = month;
        m_Year = year;

        getDataFromBD();
    }

    /**
     * Adds straight to the activity's popularity field, so every gain from loading and daily
     * updates accumulates there.
     */
    private void AddDataToPopularity(float data) {
        Log.e(TAG, "data = " + data);
        m_MainActivity.m_POPULARITY += data;
    }

    // Approximate number of days since a "d.m.y" date, counting 30-day months and 365-day years
    private int getAmountDay(String data) {
        int retValue = 0;
        int g, m, y;
        // A string without exactly three parts yields 0 days. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException.
        String[] results = data.split("\\.");
        if (results.length == 3) {
            g = Integer.parseInt(results[0]);
            m = Integer.parseInt(results[1]);
            y = Integer.parseInt(results[2]);

            // The stored month is one-based and m_Month zero-based, hence the +1. Example: saved
            // "10.3.2020" with current day 5, m_Month 3 and year 2020 gives (5 - 10) + (4 - 3) *
            // 30 + 0 = 25.
            retValue += (m_Day - g);
            retValue += ((m_Month + 1 - m) * 30);
            retValue += ((m_Year - y) * 365);
        }
        return retValue;
    }

    /**
     * Reads only the first row. When the cursor is null, empty or can't move to the first row, it
     * marks a first launch and inserts the current default values through SaveDataToBD.
     */
    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor c = db.query("justicesecond", null, null, null, null, null, null);

        if (c != null) {
            if (c.getCount() > 0) {
                if (c.moveToFirst()) {
                    m_AMOUNT_sud = c.getInt(c.getColumnIndex("amountsud"));
                    m_AMOUNT_turma = c.getInt(c.getColumnIndex("amountturma"));
                    m_AMOUNT_prokuratura = c.getInt(c.getColumnIndex("amountprokuratura"));
                    m_AMOUNT_centrperep = c.getInt(c.getColumnIndex("amountcentrperep"));
                    m_AMOUNT_bezoplatna = c.getInt(c.getColumnIndex("amountbezoplatna"));

                    m_BULDING_sud = c.getInt(c.getColumnIndex("buildingsud"));
                    m_BULDING_turma = c.getInt(c.getColumnIndex("buildingturma"));
                    m_BULDING_prokuratura = c.getInt(c.getColumnIndex("buildingprokuratura"));
                    m_BULDING_centrperep = c.getInt(c.getColumnIndex("buildingcentrperep"));
                    m_BULDING_bezoplatna = c.getInt(c.getColumnIndex("buildingbezoplatna"));

                    m_TIME_START_sud = c.getString(c.getColumnIndex("timesud"));
                    m_TIME_START_turma = c.getString(c.getColumnIndex("timeturma"));
                    m_TIME_START_prokuratura = c.getString(c.getColumnIndex("timeprokuratura"));
                    m_TIME_START_centrperep = c.getString(c.getColumnIndex("timecentrperep"));
                    m_TIME_START_bezoplatna = c.getString(c.getColumnIndex("timebezoplatna"));

                    m_TIME_BULDING_sud = c.getInt(c.getColumnIndex("timebuildingsud"));
                    m_TIME_BULDING_turma = c.getInt(c.getColumnIndex("timebuildingturma"));
                    m_TIME_BULDING_prokuratura = c.getInt(c.getColumnIndex("timebuildingprokuratura"));
                    m_TIME_BULDING_centrperep = c.getInt(c.getColumnIndex("timebuildingcentrperep"));
                    m_TIME_BULDING_bezoplatna = c.getInt(c.getColumnIndex("timebuildingbezoplatna"));

                    // Catch up on construction progress made since the saved start date
                    if (!m_TIME_START_sud.equals("")) {
                        // The loaded start date is left unchanged here. SaveDataToBD restamps it
                        // with the current date while time remains, so the reduced remaining days
                        // and the new date are saved together.
                        m_TIME_BULDING_sud = m_TIME_BULDING_sud - getAmountDay(m_TIME_START_sud);
                        // When the elapsed days exceed the remaining ones, the time is clamped to
                        // 0 and no units move here. The next UpdateDataBuilding call then finishes
                        // the whole queue through its zero-time branch.
                        if (m_TIME_BULDING_sud < 0) {
                            m_TIME_BULDING_sud = 0;
                        } else {
                            if (m_TIME_BULDING_sud > 0) {
                                // Units finished during the gap, as in UpdateDataBuilding. Example:
                                // 3 queued, 60 days saved and 25 elapsed leaves 35, so
                                // (60 - 35 - 1) / 20 = 1 is finished and 2 stay queued.
                                int data = (m_BULDING_sud * m_TIME_sud) - m_TIME_BULDING_sud - 1;
                                // Java integer division truncates toward zero. A queue with no
                                // days elapsed (remaining equal to queued × 20) gives -1 / 20 = 0
                                // finished units, not -1.
                                data = data / m_TIME_sud;
                                m_AMOUNT_sud += data;
                                // Popularity is added once for each unit finished in the gap.
                                if (data > 0) {
                                    AddDataToPopularity(data * m_Popularity_sud);
                                    m_CHECK_sud = true;
                                }
                                // Finished units leave the queue, so queued × time minus remaining
                                // again measures progress on the next unit: in the example, 2 × 20
                                // − 35 = 5 days into it.
                                m_BULDING_sud -= data;
                            }
                        }
                    }
                    // Same catch-up with 30 days per unit and 0.1 popularity each. The three types
                    // below repeat these steps with their own constants.
                    if (!m_TIME_START_turma.equals("")) {
                        m_TIME_BULDING_turma = m_TIME_BULDING_turma - getAmountDay(m_TIME_START_turma);
                        if (m_TIME_BULDING_turma < 0) {
                            m_TIME_BULDING_turma = 0;
                        } else {
                            if (m_TIME_BULDING_turma > 0) {
                                int data = (m_BULDING_turma * m_TIME_turma) - m_TIME_BULDING_turma - 1;
                                data = data / m_TIME_turma;
                                m_AMOUNT_turma += data;
                                if (data > 0) {
                                    AddDataToPopularity(data * m_Popularity_turma);
                                    m_CHECK_turma = true;
                                }
                                m_BULDING_turma -= data;
                            }
                        }
                    }
                    if (!m_TIME_START_prokuratura.equals("")) {
                        m_TIME_BULDING_prokuratura = m_TIME_BULDING_prokuratura - getAmountDay(m_TIME_START_prokuratura);
                        if (m_TIME_BULDING_prokuratura < 0) {
                            m_TIME_BULDING_prokuratura = 0;
                        } else {
                            if (m_TIME_BULDING_prokuratura > 0) {
                                int data = (m_BULDING_prokuratura * m_TIME_prokuratura) - m_TIME_BULDING_prokuratura - 1;
                                data = data / m_TIME_prokuratura;
                                m_AMOUNT_prokuratura += data;
                                if (data > 0) {
                                    AddDataToPopularity(data * m_Popularity_prokuratura);
                                    m_CHECK_prokuratura = true;
                                }
                                m_BULDING_prokuratura -= data;
                            }
                        }
                    }
                    if (!m_TIME_START_centrperep.equals("")) {
                        m_TIME_BULDING_centrperep = m_TIME_BULDING_centrperep - getAmountDay(m_TIME_START_centrperep);
                        if (m_TIME_BULDING_centrperep < 0) {
                            m_TIME_BULDING_centrperep = 0;
                        } else {
                            if (m_TIME_BULDING_centrperep > 0) {
                                int data = (m_BULDING_centrperep * m_TIME_centrperep) - m_TIME_BULDING_centrperep - 1;
                                data = data / m_TIME_centrperep;
                                m_AMOUNT_centrperep += data;
                                if (data > 0) {
                                    AddDataToPopularity(data * m_Popularity_centrperep);
                                    m_CHECK_centrperep = true;
                                }
                                m_BULDING_centrperep -= data;
                            }
                        }
                    }
                    if (!m_TIME_START_bezoplatna.equals("")) {
                        m_TIME_BULDING_bezoplatna = m_TIME_BULDING_bezoplatna - getAmountDay(m_TIME_START_bezoplatna);
                        if (m_TIME_BULDING_bezoplatna < 0) {
                            m_TIME_BULDING_bezoplatna = 0;
                        } else {
                            if (m_TIME_BULDING_bezoplatna > 0) {
                                int data = (m_BULDING_bezoplatna * m_TIME_bezoplatna) - m_TIME_BULDING_bezoplatna - 1;
                                data = data / m_TIME_bezoplatna;
                                m_AMOUNT_bezoplatna += data;
                                if (data > 0) {
                                    AddDataToPopularity(data * m_Popularity_bezoplatna);
                                    m_CHECK_bezoplatna = true;
                                }
                                m_BULDING_bezoplatna -= data;
                            }
                        }
                    }
                } else {
                    m_FirstLaunch = true;
                    SaveDataToBD();
                }
            } else {
                m_FirstLaunch = true;
                SaveDataToBD();
            }
        } else {
            m_FirstLaunch = true;
            SaveDataToBD();
        }

        // The cursor is closed on every path, including after a first-launch insert.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Dialog and layout are built once, with a minimum width of half the visible window frame. The
     * context given to the constructor must be an Activity, since it is cast to one here and
     * before showing.
     */
    public void DialogInform() {
        if (infoDialog == null) {
            infoDialog = new Dialog(m_Context);
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            Rect r = new Rect();
            Window window = ((Activity) m_Context).getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            int width = (int) (0.5f * (float) r.width());
            MainLayout.setMinimumWidth(width);
        }

        // Each raised flag overwrites the same text view. When several types finished, only the
        // last of them in the order below is shown, while every raised flag is cleared. With no
        // flag raised, the text keeps its previous content.
        TextView textView = MainLayout.findViewById(R.id.textView375);

        if (m_CHECK_sud) {
            Log.e(TAG, "1");
            String s = m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.justicebuild1) + "\"";
            textView.setText(s);
            m_CHECK_sud = false;
        }

        if (m_CHECK_turma) {
            Log.e(TAG, "2");
            String s = m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.justicebuild2) + "\"";
            textView.setText(s);
            m_CHECK_turma = false;
        }

        if (m_CHECK_prokuratura) {
            Log.e(TAG, "3");
            String s = m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.justicebuild3) + "\"";
            textView.setText(s);
            m_CHECK_prokuratura = false;
        }

        if (m_CHECK_centrperep) {
            Log.e(TAG, "4");
            String s = m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.justicebuild4) + "\"";
            textView.setText(s);
            m_CHECK_centrperep = false;
        }

        if (m_CHECK_bezoplatna) {
            Log.e(TAG, "5");
            String s = m_Context.getResources().getString(R.string.finishbuild) + " " + "\"" +
                    m_Context.getResources().getString(R.string.justicebuild5) + "\"";
            textView.setText(s);
            m_CHECK_bezoplatna = false;
        }

        // The same layout is set on every call. Showing is skipped while the activity is
        // finishing.
        infoDialog.setContentView(MainLayout);
        if (!((Activity) m_Context).isFinishing()) {
            infoDialog.show();
        }
    }

    /**
     * Writes all twenty columns in one transaction. endTransaction in the finally block rolls it
     * back if an exception occurs before setTransactionSuccessful.
     */
    public void SaveDataToBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();

        // Restamps the start date with the current date (month made one-based) for each type still
        // counting down. Types at zero keep their old string, which may be empty or an earlier
        // date.
        if (m_TIME_BULDING_sud != 0) {
            m_TIME_START_sud = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }

        if (m_TIME_BULDING_turma != 0) {
            m_TIME_START_turma = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }

        if (m_TIME_BULDING_prokuratura != 0) {
            m_TIME_START_prokuratura = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }

        if (m_TIME_BULDING_centrperep != 0) {
            m_TIME_START_centrperep = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }

        if (m_TIME_BULDING_bezoplatna != 0) {
            m_TIME_START_bezoplatna = m_Day + "." + (m_Month + 1) + "." + m_Year;
        }

        try {
            ContentValues cv = new ContentValues();

            cv.put("amountsud", m_AMOUNT_sud);
            cv.put("amountturma", m_AMOUNT_turma);
            cv.put("amountprokuratura", m_AMOUNT_prokuratura);
            cv.put("amountcentrperep", m_AMOUNT_centrperep);
            cv.put("amountbezoplatna", m_AMOUNT_bezoplatna);

            cv.put("buildingsud", m_BULDING_sud);
            cv.put("buildingturma", m_BULDING_turma);
            cv.put("buildingprokuratura", m_BULDING_prokuratura);
            cv.put("buildingcentrperep", m_BULDING_centrperep);
            cv.put("buildingbezoplatna", m_BULDING_bezoplatna);

            cv.put("timesud", m_TIME_START_sud);
            cv.put("timeturma", m_TIME_START_turma);
            cv.put("timeprokuratura", m_TIME_START_prokuratura);
            cv.put("timecentrperep", m_TIME_START_centrperep);
            cv.put("timebezoplatna", m_TIME_START_bezoplatna);

            cv.put("timebuildingsud", m_TIME_BULDING_sud);
            cv.put("timebuildingturma", m_TIME_BULDING_turma);
            cv.put("timebuildingprokuratura", m_TIME_BULDING_prokuratura);
            cv.put("timebuildingcentrperep", m_TIME_BULDING_centrperep);
            cv.put("timebuildingbezoplatna", m_TIME_BULDING_bezoplatna);

            // The first save inserts a row and clears the flag, so later saves update the row
            // whose id is 1.
            if (m_FirstLaunch) {
                db.insert("justicesecond", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("justicesecond", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Advances one day for every type and keeps the date for the next SaveDataToBD stamp. It
     * returns true when a unit of any type finished on this call; false means nothing finished.
     */
    public boolean UpdateDataBuilding(int day, int month, int year) {
        m_Day = day;
        m_Month = month;
        m_Year = year;
        boolean result = false;

        // A unit finishes when the remaining days drop below what the queue minus one unit needs.
        // Example: with 3 queued and 60 days, the threshold 40 is passed at 39 on the 21st call.
        // With 2 queued, the threshold 20 is passed at 19 on the 41st call. The last unit's
        // threshold is 0, which remaining never goes below, so it finishes in the else branch on
        // the 61st call.
        if (m_TIME_BULDING_sud > 0) {
            m_TIME_BULDING_sud--;
            // At most one unit finishes per call, since the threshold drops by a full unit's days
            // once one does.
            if ((m_BULDING_sud * m_TIME_sud - m_TIME_sud) > m_TIME_BULDING_sud) {
                m_AMOUNT_sud++;
                m_BULDING_sud--;

                AddDataToPopularity(m_Popularity_sud);
                m_CHECK_sud = true;
                result = true;
            }
        } else {
            if (m_BULDING_sud > 0) {
                m_AMOUNT_sud += m_BULDING_sud;
                m_TIME_START_sud = "";

                // Popularity is added once per unit finished, multiplied before the queue count is
                // reset.
                AddDataToPopularity(m_BULDING_sud * m_Popularity_sud);
                m_BULDING_sud = 0;
                m_CHECK_sud = true;
                result = true;
            }
        }

        // The other four types repeat these steps with their own day and popularity constants. Any
        // one of them finishing makes the result true.
        if (m_TIME_BULDING_turma > 0) {
            m_TIME_BULDING_turma--;
            if ((m_BULDING_turma * m_TIME_turma - m_TIME_turma) > m_TIME_BULDING_turma) {
                m_AMOUNT_turma++;
                m_BULDING_turma--;

                AddDataToPopularity(m_Popularity_turma);
                m_CHECK_turma = true;
                result = true;
            }
        } else {
            if (m_BULDING_turma > 0) {
                m_AMOUNT_turma += m_BULDING_turma;
                m_TIME_START_turma = "";

                AddDataToPopularity(m_BULDING_turma * m_Popularity_turma);
                m_BULDING_turma = 0;
                m_CHECK_turma = true;
                result = true;
            }
        }

        if (m_TIME_BULDING_prokuratura > 0) {
            m_TIME_BULDING_prokuratura--;
            if ((m_BULDING_prokuratura * m_TIME_prokuratura - m_TIME_prokuratura) > m_TIME_BULDING_prokuratura) {
                m_AMOUNT_prokuratura++;
                m_BULDING_prokuratura--;

                AddDataToPopularity(m_Popularity_prokuratura);
                m_CHECK_prokuratura = true;
                result = true;
            }
        } else {
            if (m_BULDING_prokuratura > 0) {
                m_AMOUNT_prokuratura += m_BULDING_prokuratura;
                m_TIME_START_prokuratura = "";

                AddDataToPopularity(m_BULDING_prokuratura * m_Popularity_prokuratura);
                m_BULDING_prokuratura = 0;
                m_CHECK_prokuratura = true;
                result = true;
            }
        }

        if (m_TIME_BULDING_centrperep > 0) {
            m_TIME_BULDING_centrperep--;
            if ((m_BULDING_centrperep * m_TIME_centrperep - m_TIME_centrperep) > m_TIME_BULDING_centrperep) {
                m_AMOUNT_centrperep++;
                m_BULDING_centrperep--;

                AddDataToPopularity(m_Popularity_centrperep);
                m_CHECK_centrperep = true;
                result = true;
            }
        } else {
            if (m_BULDING_centrperep > 0) {
                m_AMOUNT_centrperep += m_BULDING_centrperep;
                m_TIME_START_centrperep = "";

                AddDataToPopularity(m_BULDING_centrperep * m_Popularity_centrperep);
                m_BULDING_centrperep = 0;
                m_CHECK_centrperep = true;
                result = true;
            }
        }

        if (m_TIME_BULDING_bezoplatna > 0) {
            m_TIME_BULDING_bezoplatna--;
            if ((m_BULDING_bezoplatna * m_TIME_bezoplatna - m_TIME_bezoplatna) > m_TIME_BULDING_bezoplatna) {
                m_AMOUNT_bezoplatna++;
                m_BULDING_bezoplatna--;

                AddDataToPopularity(m_Popularity_bezoplatna);
                m_CHECK_bezoplatna = true;
                result = true;
            }
        } else {
            if (m_BULDING_bezoplatna > 0) {
                m_AMOUNT_bezoplatna += m_BULDING_bezoplatna;
                m_TIME_START_bezoplatna = "";

                AddDataToPopularity(m_BULDING_bezoplatna * m_Popularity_bezoplatna);
                m_BULDING_bezoplatna = 0;
                m_CHECK_bezoplatna = true;
                result = true;
            }
        }

        return result;
    }
}
