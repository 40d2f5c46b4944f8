/*
 * Runs five timed culture projects shown as rows on a scrollable screen. Each project has a fixed
 * cost, a duration in game days and a popularity gain. On construction the code loads each
 * project's start day from the single-row culturethird table, or inserts an all-empty row when the
 * table is empty, then binds each row's views and click handlers. Confirming a row's dialog takes
 * the cost from the Culture activity's money, adds the popularity, records the current game day as
 * the start and disables the row. UpdateTextView turns each start day into days remaining and
 * resets the row once its duration has passed, and SaveDataToBD writes the start days back. The
 * five start-day strings are the shared state: empty means idle, and "day.month.year" means
 * running.
 */
package solbevia.allcountriesprosimulatorsecond.Building;

import android.app.AlertDialog;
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
import android.widget.ScrollView;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.math.BigDecimal;
import java.util.Random;

public class CultureThird {

    private final String TAG = "CultureThird";



    /**
     * Costs in game money. Confirming takes the cost from the activity's BigDecimal balance, and a
     * reset row shows it as "-cost".
     */
    private final int m_moto_Cost = 100000;
    private final int m_auto_Cost = 150000;
    private final int m_book_Cost = 80000;
    private final int m_theater_Cost = 250000;
    private final int m_cinema_Cost = 1000000;

    /**
     * Durations in game days. UpdateTextView subtracts the days elapsed since the start to decide
     * whether a project is still running.
     */
    private final int m_moto_Time = 10;
    private final int m_auto_Time = 10;
    private final int m_book_Time = 7;
    private final int m_theater_Time = 7;
    private final int m_cinema_Time = 5;

    /**
     * Start day of each project as "day.month.year", or empty while idle. These five strings are
     * the only project state loaded from and written to the database.
     */
    private String m_moto_Time_Start = "";
    private String m_auto_Time_Start = "";
    private String m_book_Time_Start = "";
    private String m_theater_Time_Start = "";
    private String m_cinema_Time_Start = "";

    /**
     * Added to the activity's popularity once for each confirmed project.
     */
    private final float m_moto_Populurity = (float)1.1;
    private final float m_auto_Populurity = (float)1.3;
    private final float m_book_Populurity = (float)0.8;
    private final float m_theater_Populurity = (float)1.5;
    private final float m_cinema_Populurity = (float)2.8;

    /**
     * True only after getDataFromBD found no row, so the next SaveDataToBD inserts instead of
     * updating. That save sets it back to false.
     */
    private boolean m_FirstLaunch = false;

    private final Context m_Context;
    private final ScrollView MainLayout;
    private final Culture m_Culture;
    private DBHelper m_DBHelper;


    /**
     * Row containers. Each is disabled while its project runs, so it takes no taps.
     */
    private LinearLayout m_moto_LL;
    private LinearLayout m_auto_LL;
    private LinearLayout m_book_LL;
    private LinearLayout m_theater_LL;
    private LinearLayout m_cinema_LL;

    private TextView m_moto_Title_TV;
    private TextView m_auto_Title_TV;
    private TextView m_book_Title_TV;
    private TextView m_theater_Title_TV;
    private TextView m_cinema_Title_TV;

    /**
     * Cost views show either "-cost" when idle or the days left while running.
     */
    private TextView m_moto_Cost_TV;
    private TextView m_auto_Cost_TV;
    private TextView m_book_Cost_TV;
    private TextView m_theater_Cost_TV;
    private TextView m_cinema_Cost_TV;

    /**
     * Idle titles from resources, kept so UpdateTextView can restore them over the busy title.
     */
    private final String m_moto_Title;
    private final String m_auto_Title;
    private final String m_book_Title;
    private final String m_theater_Title;
    private final String m_cinema_Title;

    /**
     * The activity supplies money, popularity, game date, city list and window. Data is loaded
     * before the views are looked up, and titles are read last, so UpdateTextView needs the
     * constructor to have finished.
     */
    public CultureThird(Context context, ScrollView mainLayout, Culture culture) {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        MainLayout = mainLayout;
        m_Culture = culture;

        // Fills the start-day fields, or writes the empty row on first launch, before any view is
        // touched. No view shows a loaded running state until UpdateTextView is called.
        getDataFromBD();

        GetLayoutTextView();
        getClickListener();

        m_moto_Title = m_Context.getResources().getString(R.string.culture3);
        m_auto_Title = m_Context.getResources().getString(R.string.culture4);
        m_book_Title = m_Context.getResources().getString(R.string.culture5);
        m_theater_Title = m_Context.getResources().getString(R.string.culture6);
        m_cinema_Title = m_Context.getResources().getString(R.string.culture7);
    }

    /**
     * The views are paired by position: moto is 1, auto 2, book 3, theater 4 and cinema 5 in the
     * textcost and texttitle ids. The cinema container uses the cinemathird id.
     */
    private void GetLayoutTextView() {
        m_moto_LL = MainLayout.findViewById(R.id.moto);
        m_auto_LL = MainLayout.findViewById(R.id.auto);
        m_book_LL = MainLayout.findViewById(R.id.book);
        m_theater_LL = MainLayout.findViewById(R.id.theater);
        m_cinema_LL = MainLayout.findViewById(R.id.cinemathird);

        m_moto_Cost_TV = MainLayout.findViewById(R.id.textcost1);
        m_auto_Cost_TV = MainLayout.findViewById(R.id.textcost2);
        m_book_Cost_TV = MainLayout.findViewById(R.id.textcost3);
        m_theater_Cost_TV = MainLayout.findViewById(R.id.textcost4);
        m_cinema_Cost_TV = MainLayout.findViewById(R.id.textcost5);

        m_moto_Title_TV = MainLayout.findViewById(R.id.texttitle1);
        m_auto_Title_TV = MainLayout.findViewById(R.id.texttitle2);
        m_book_Title_TV = MainLayout.findViewById(R.id.texttitle3);
        m_theater_Title_TV = MainLayout.findViewById(R.id.texttitle4);
        m_cinema_Title_TV = MainLayout.findViewById(R.id.texttitle5);
    }

    private String getCityName() {
        Random random = new Random();
        // Splits the activity's comma-separated city list without trimming, so "A, B" yields "A"
        // and " B". An empty list yields one empty entry, so nextInt never receives zero.
        String [] splitString = m_Culture.m_city.split(",");
        // A new Random on each call. Every entry has an equal chance, so repeated taps can name
        // different cities.
        int index = random.nextInt(splitString.length);
        return splitString[index];
    }

    /**
     * Gives each of the five rows its own confirm-dialog handler. The five blocks differ only in
     * the strings, cost, duration, popularity and views they use.
     */
    private void getClickListener() {
        LinearLayout m_LL1 = MainLayout.findViewById(R.id.moto);
        // Android does not fire this listener while the row is disabled, and that keeps a running
        // project from being started a second time.
        m_LL1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Dialog text: an opening string for this project, a random city from getCityName,
                // the cost, the duration in days, then two fixed lines.
                String text = m_Context.getResources().getString(R.string.culture14) + getCityName() + "?\n" +
                        m_Context.getResources().getString(R.string.culture8) + m_moto_Cost + "\n" +
                        m_Context.getResources().getString(R.string.culture9) + m_moto_Time + " " + m_Context.getResources().getString(R.string.day1) + "\n" +
                        m_Context.getResources().getString(R.string.culture10) + "\n" +
                        m_Context.getResources().getString(R.string.culture11);
                // A new untitled dialog is built on each tap, so nothing from an earlier dialog
                // carries over.
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout dialoglayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                Rect displayRectangle = new Rect();
                Window window = m_Culture.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Minimum width is 60 percent of the activity's visible frame. For example, a
                // 1080-pixel-wide frame gives 648.
                dialoglayout.setMinimumWidth((int) (displayRectangle.width() * .6f));
                ((TextView) dialoglayout.findViewById(R.id.textView230)).setText(text);
                // button22 confirms the purchase, and button21 below closes the dialog without
                // changes.
                dialoglayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The balance must stay strictly above zero after paying. With exactly
                        // 100000 on hand the difference is 0, so the out-of-money alert shows and
                        // nothing is bought.
                        if (m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_moto_Cost))).compareTo(BigDecimal.ZERO) > 0) {
                            m_moto_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                            // Adds 1 to the activity's month, the same offset getTime adds to the
                            // current month, so stored and current months are compared on one
                            // scale.
                            int month = m_Culture.m_MONTH + 1;
                            m_moto_Time_Start = m_Culture.m_DAY + "." + month + "." + m_Culture.m_YEAR;
                            // Right after starting, the cost view shows the full duration.
                            // UpdateTextView later replaces it with the days actually left.
                            String text = m_Context.getResources().getString(R.string.culture13) + " " + m_moto_Time + " " + m_Context.getResources().getString(R.string.day2);
                            m_moto_Cost_TV.setText(text);

                            // Stays disabled until UpdateTextView finds the duration over and
                            // re-enables the row.
                            m_moto_LL.setEnabled(false);

                            // The new start day lives only in the field until SaveDataToBD writes
                            // it. The money and popularity changes go straight into the activity's
                            // fields.
                            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_moto_Cost)));
                            m_Culture.m_POPULARITY += m_moto_Populurity;
                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                            builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                            builder1.show();
                        }
                        // Dismissed on both branches, so after a failed purchase only the
                        // out-of-money alert stays on screen.
                        blankPolice.dismiss();
                    }
                });
                dialoglayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                    }
                });
                blankPolice.setContentView(dialoglayout);
                blankPolice.show();
            }
        });

        // Same flow as the moto row, with the auto cost, duration and popularity gain.
        LinearLayout m_LL2 = MainLayout.findViewById(R.id.auto);
        m_LL2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Log.e(TAG, "auto");
                String text = m_Context.getResources().getString(R.string.culture15) + getCityName() + "?\n" +
                        m_Context.getResources().getString(R.string.culture8) + m_auto_Cost + "\n" +
                        m_Context.getResources().getString(R.string.culture9) + m_auto_Time + " " + m_Context.getResources().getString(R.string.day1) + "\n" +
                        m_Context.getResources().getString(R.string.culture10) + "\n" +
                        m_Context.getResources().getString(R.string.culture11);
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout dialoglayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                Rect displayRectangle = new Rect();
                Window window = m_Culture.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                dialoglayout.setMinimumWidth((int) (displayRectangle.width() * .6f));
                ((TextView) dialoglayout.findViewById(R.id.textView230)).setText(text);
                dialoglayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With the 150000 cost, a balance of 150001 passes and leaves 1, while
                        // 150000 is refused.
                        if (m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_auto_Cost))).compareTo(BigDecimal.ZERO) > 0) {
                            m_auto_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                            int month = m_Culture.m_MONTH + 1;
                            m_auto_Time_Start = m_Culture.m_DAY + "." + month + "." + m_Culture.m_YEAR;
                            String text = m_Context.getResources().getString(R.string.culture13) + " " + m_auto_Time + " " + m_Context.getResources().getString(R.string.day2);
                            m_auto_Cost_TV.setText(text);

                            // From here the auto row ignores taps until its 10 days have elapsed
                            // in UpdateTextView.
                            m_auto_LL.setEnabled(false);

                            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_auto_Cost)));
                            m_Culture.m_POPULARITY += m_auto_Populurity;
                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                            builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                            builder1.show();
                        }
                        blankPolice.dismiss();
                    }
                });
                dialoglayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                    }
                });
                blankPolice.setContentView(dialoglayout);
                blankPolice.show();
            }
        });

        // Book row, same flow. Its 80000 cost and 0.8 gain are the smallest of the five, and its
        // duration is 7 days.
        LinearLayout m_LL3 = MainLayout.findViewById(R.id.book);
        m_LL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Log.e(TAG, "book");
                String text = m_Context.getResources().getString(R.string.culture16) + getCityName() + "?\n" +
                        m_Context.getResources().getString(R.string.culture8) + m_book_Cost + "\n" +
                        m_Context.getResources().getString(R.string.culture9) + m_book_Time + " " + m_Context.getResources().getString(R.string.day1) + "\n" +
                        m_Context.getResources().getString(R.string.culture10) + "\n" +
                        m_Context.getResources().getString(R.string.culture11);
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout dialoglayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                Rect displayRectangle = new Rect();
                Window window = m_Culture.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                dialoglayout.setMinimumWidth((int) (displayRectangle.width() * .6f));
                ((TextView) dialoglayout.findViewById(R.id.textView230)).setText(text);
                dialoglayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A balance above 80000 is needed, for example 80001 leaves 1 after
                        // paying.
                        if (m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_book_Cost))).compareTo(BigDecimal.ZERO) > 0) {
                            m_book_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                            int month = m_Culture.m_MONTH + 1;
                            m_book_Time_Start = m_Culture.m_DAY + "." + month + "." + m_Culture.m_YEAR;
                            String text = m_Context.getResources().getString(R.string.culture13) + " " + m_book_Time + " " + m_Context.getResources().getString(R.string.day2);
                            m_book_Cost_TV.setText(text);

                            // Disabled until UpdateTextView counts 7 elapsed days.
                            m_book_LL.setEnabled(false);

                            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_book_Cost)));
                            m_Culture.m_POPULARITY += m_book_Populurity;
                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                            builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                            builder1.show();
                        }
                        blankPolice.dismiss();
                    }
                });
                dialoglayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                    }
                });
                blankPolice.setContentView(dialoglayout);
                blankPolice.show();
            }
        });

        // Theater row, same flow, with a 250000 cost, 7 days and a 1.5 popularity gain.
        LinearLayout m_LL4 = MainLayout.findViewById(R.id.theater);
        m_LL4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Log.e(TAG, "theater");
                String text = m_Context.getResources().getString(R.string.culture17) + getCityName() + "?\n" +
                        m_Context.getResources().getString(R.string.culture8) + m_theater_Cost + "\n" +
                        m_Context.getResources().getString(R.string.culture9) + m_theater_Time + " " + m_Context.getResources().getString(R.string.day1) + "\n" +
                        m_Context.getResources().getString(R.string.culture10) + "\n" +
                        m_Context.getResources().getString(R.string.culture11);
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout dialoglayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                Rect displayRectangle = new Rect();
                Window window = m_Culture.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                dialoglayout.setMinimumWidth((int) (displayRectangle.width() * .6f));
                ((TextView) dialoglayout.findViewById(R.id.textView230)).setText(text);
                dialoglayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A balance above 250000 is needed.
                        if (m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_theater_Cost))).compareTo(BigDecimal.ZERO) > 0) {
                            m_theater_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                            int month = m_Culture.m_MONTH + 1;
                            m_theater_Time_Start = m_Culture.m_DAY + "." + month + "." + m_Culture.m_YEAR;
                            String text = m_Context.getResources().getString(R.string.culture13) + " " + m_theater_Time + " " + m_Context.getResources().getString(R.string.day2);
                            m_theater_Cost_TV.setText(text);

                            // Disabled until UpdateTextView counts 7 elapsed days.
                            m_theater_LL.setEnabled(false);

                            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_theater_Cost)));
                            m_Culture.m_POPULARITY += m_theater_Populurity;
                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                            builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                            builder1.show();
                        }
                        blankPolice.dismiss();
                    }
                });
                dialoglayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                    }
                });
                blankPolice.setContentView(dialoglayout);
                blankPolice.show();
            }
        });

        // Cinema row, same flow. It has the highest cost (1000000) and popularity gain (2.8) but
        // the shortest duration, 5 days.
        LinearLayout m_LL5 = MainLayout.findViewById(R.id.cinemathird);
        m_LL5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Log.e(TAG, "cinema");
                String text = m_Context.getResources().getString(R.string.culture18) + getCityName() + "?\n" +
                        m_Context.getResources().getString(R.string.culture8) + m_cinema_Cost + "\n" +
                        m_Context.getResources().getString(R.string.culture9) + m_cinema_Time + " " + m_Context.getResources().getString(R.string.day1) + "\n" +
                        m_Context.getResources().getString(R.string.culture10) + "\n" +
                        m_Context.getResources().getString(R.string.culture11);
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout dialoglayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                Rect displayRectangle = new Rect();
                Window window = m_Culture.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                dialoglayout.setMinimumWidth((int) (displayRectangle.width() * .6f));
                ((TextView) dialoglayout.findViewById(R.id.textView230)).setText(text);
                dialoglayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requires more than 1000000 on hand. Exactly 1000000 shows the
                        // out-of-money alert.
                        if (m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_cinema_Cost))).compareTo(BigDecimal.ZERO) > 0) {
                            m_cinema_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                            int month = m_Culture.m_MONTH + 1;
                            m_cinema_Time_Start = m_Culture.m_DAY + "." + month + "." + m_Culture.m_YEAR;
                            String text = m_Context.getResources().getString(R.string.culture13) + " " + m_cinema_Time + " " + m_Context.getResources().getString(R.string.day2);
                            m_cinema_Cost_TV.setText(text);

                            // Disabled until UpdateTextView counts 5 elapsed days.
                            m_cinema_LL.setEnabled(false);

                            m_Culture.m_MONEY = m_Culture.m_MONEY.subtract(new BigDecimal(String.valueOf(m_cinema_Cost)));
                            m_Culture.m_POPULARITY += m_cinema_Populurity;
                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                            builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                            builder1.show();
                        }
                        blankPolice.dismiss();
                    }
                });
                dialoglayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        blankPolice.dismiss();
                    }
                });
                blankPolice.setContentView(dialoglayout);
                blankPolice.show();
            }
        });
    }

    /**
     * Reads the first row of culturethird into the five start-day fields. If the table is empty,
     * it marks a first launch and inserts a row holding the field defaults, which are all empty
     * strings.
     */
    private void getDataFromBD() {
        Cursor cursor;

        // A writable handle is used because the empty-table branch inserts through SaveDataToBD.
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        cursor = database.query("culturethird", null, null, null, null, null, null);

        // Only the first row is read. moveToFirst also guards against a cursor that cannot be
        // positioned.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            m_moto_Time_Start = cursor.getString(cursor.getColumnIndex("moto"));
            m_auto_Time_Start = cursor.getString(cursor.getColumnIndex("auto"));
            m_book_Time_Start = cursor.getString(cursor.getColumnIndex("book"));
            m_theater_Time_Start = cursor.getString(cursor.getColumnIndex("theater"));
            m_cinema_Time_Start = cursor.getString(cursor.getColumnIndex("cinema"));
        } else {
            m_FirstLaunch = true;
            // Storing the empty defaults now gives later saves an existing row to update.
            SaveDataToBD();
        }

        // The cursor is closed on both branches.
        if (cursor != null)
            cursor.close();
    }

    // Approximate number of days elapsed since a "day.month.year" date (30-day months, 365-day years)
    private Integer getTime(String time) {
        // Stays 0 unless the string has exactly three dot-separated parts, so a malformed start
        // day counts as no time elapsed.
        Integer getTime = 0;
        // The dot is escaped because split takes a regular expression.
        String [] timeString = time.split("\\.");
        if (timeString.length == 3) {
            // A non-numeric part makes parseInt throw NumberFormatException, which is not caught
            // here.
            int day = Integer.parseInt(timeString[0]);
            int month = Integer.parseInt(timeString[1]);
            int year = Integer.parseInt(timeString[2]);
            int trueMonth = m_Culture.m_MONTH + 1;
            // Example: a start of "28.4.7" read on current day 3, month field 4 (5 after adding 1)
            // and year 7 gives 0*365 + 1*30 + (3 - 28) = 5 days.
            int allMonth = (m_Culture.m_YEAR - year)*365 + (trueMonth - month)*30 + (m_Culture.m_DAY - day);
            getTime = allMonth;
        }

        return getTime;
    }

    /**
     * Writes the five start-day strings, empty ones included, in one transaction. On first launch
     * it inserts a row; otherwise it updates the row whose id is 1.
     */
    public void SaveDataToBD() {
        SQLiteDatabase database = m_DBHelper.getWritableDatabase();
        // Changes commit only if setTransactionSuccessful is reached. An exception before that
        // rolls them back when endTransaction runs in the finally block.
        database.beginTransaction();
        try {
            ContentValues contentValues = new ContentValues();

            contentValues.put("moto", m_moto_Time_Start);
            contentValues.put("auto", m_auto_Time_Start);
            contentValues.put("book", m_book_Time_Start);
            contentValues.put("theater", m_theater_Time_Start);
            contentValues.put("cinema", m_cinema_Time_Start);

            if (m_FirstLaunch) {
                database.insert("culturethird", null, contentValues);
                // Cleared after the insert, so each later save updates instead of inserting
                // another row.
                m_FirstLaunch = false;
            }
            else {
                // The where clause always targets id 1, whatever id the inserted row received.
                database.update("culturethird", contentValues, "id = 1", null);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * For each running project, shows the days left, or resets the row once its duration has
     * passed. Projects with an empty start day are left untouched.
     */
    public void UpdateTextView() {
        if (!m_moto_Time_Start.equals("")) {
            // Example: moto started 5 days ago gives 10 - 5 = 5 days left. After 10 or more
            // elapsed days the result is 0 or less and the row resets.
            int time = m_moto_Time - getTime(m_moto_Time_Start);
            // Zero days left counts as finished, so the reset happens on the day the duration is
            // reached.
            if (time > 0) {
                String text = m_Context.getResources().getString(R.string.culture13) + " " + time + " " + m_Context.getResources().getString(R.string.day2);
                m_moto_Cost_TV.setText(text);
                // Keeps the busy title, which matters for a running project loaded from the
                // database that still shows its idle title.
                m_moto_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                // Also covers projects loaded as running at construction, whose rows start
                // enabled.
                m_moto_LL.setEnabled(false);
            } else {
                // Restores the idle look: the cost with a leading minus sign.
                String text = "-" + m_moto_Cost;
                m_moto_Cost_TV.setText(text);
                m_moto_Title_TV.setText(m_moto_Title);

                // Marks the project idle in memory only. The database keeps the old start day
                // until SaveDataToBD runs, so the next load before a save restores it and this
                // branch resets it again.
                m_moto_Time_Start = "";

                // Lets the row's dialog open again.
                m_moto_LL.setEnabled(true);
            }
        }

        if (!m_auto_Time_Start.equals("")) {
            // Same computation for auto with a 10-day duration. For example, 3 elapsed days leave
            // 7.
            int time = m_auto_Time - getTime(m_auto_Time_Start);
            if (time > 0) {
                String text = m_Context.getResources().getString(R.string.culture13) + " " + time + " " + m_Context.getResources().getString(R.string.day2);
                m_auto_Cost_TV.setText(text);
                m_auto_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                m_auto_LL.setEnabled(false);
            } else {
                String text = "-" + m_auto_Cost;
                m_auto_Cost_TV.setText(text);
                m_auto_Title_TV.setText(m_auto_Title);

                m_auto_Time_Start = "";

                m_auto_LL.setEnabled(true);
            }
        }

        if (!m_book_Time_Start.equals("")) {
            // For book, a start 7 days ago gives 7 - 7 = 0, so the row resets.
            int time = m_book_Time - getTime(m_book_Time_Start);
            if (time > 0) {
                String text = m_Context.getResources().getString(R.string.culture13) + " " + time + " " + m_Context.getResources().getString(R.string.day2);
                m_book_Cost_TV.setText(text);
                m_book_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                m_book_LL.setEnabled(false);
            } else {
                String text = "-" + m_book_Cost;
                m_book_Cost_TV.setText(text);
                m_book_Title_TV.setText(m_book_Title);

                m_book_Time_Start = "";

                m_book_LL.setEnabled(true);
            }
        }

        if (!m_theater_Time_Start.equals("")) {
            // For theater, a start 2 days ago gives 5 days left.
            int time = m_theater_Time - getTime(m_theater_Time_Start);
            if (time > 0) {
                String text = m_Context.getResources().getString(R.string.culture13) + " " + time + " " + m_Context.getResources().getString(R.string.day2);
                m_theater_Cost_TV.setText(text);
                m_theater_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                m_theater_LL.setEnabled(false);
            } else {
                String text = "-" + m_theater_Cost;
                m_theater_Cost_TV.setText(text);
                m_theater_Title_TV.setText(m_theater_Title);

                m_theater_Time_Start = "";

                m_theater_LL.setEnabled(true);
            }
        }

        if (!m_cinema_Time_Start.equals("")) {
            // For cinema, a start 2 days ago gives 3 days left, and 5 or more elapsed days reset
            // the row.
            int time = m_cinema_Time - getTime(m_cinema_Time_Start);
            if (time > 0) {
                String text = m_Context.getResources().getString(R.string.culture13) + " " + time + " " + m_Context.getResources().getString(R.string.day2);
                m_cinema_Cost_TV.setText(text);
                m_cinema_Title_TV.setText(m_Context.getResources().getString(R.string.culture12));

                m_cinema_LL.setEnabled(false);
            } else {
                String text = "-" + m_cinema_Cost;
                m_cinema_Cost_TV.setText(text);
                m_cinema_Title_TV.setText(m_cinema_Title);

                // Idle again in memory, and the next SaveDataToBD writes an empty cinema column.
                m_cinema_Time_Start = "";

                m_cinema_LL.setEnabled(true);
            }
        }
    }
}
