/*
 * Manages six purchasable security operations, one per group (shabaab, nusra, taliban, bokoharam,
 * alqaeda, igil), on a screen owned by SecurityService. The constructor loads each operation's
 * start date and status from the single-row securitysecond table and finds the row views. For
 * every group whose status is still 0 it wires a click that opens a confirmation dialog.
 * Confirming deducts the cost from the shared SecurityService money, adds popularity and stamps
 * the current game date as the start. UpdateTextView compares each stored start date with the
 * current game date through getTime, ends finished operations with a 9-in-100 chance of setting
 * the group's status to 1, and SaveDataToBD writes the in-memory state back to the table.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.SecurityService;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.math.BigDecimal;
import java.util.Random;

public class SecurityServiceSecond
{
    /**
     * Root scroll view of the security screen. Every row and title view is looked up inside it, so
     * the layout must contain the ids shabaab to igil and texttitle1 to texttitle6, or
     * findViewById returns null for the missing ones.
     */
    private final ScrollView MainLayout;
    private final Context m_Context;
    /**
     * Shared helper from DBHelper.getInstance, used both for the initial read and for every
     * SaveDataToBD write.
     */
    private DBHelper m_DBHelper;
    /**
     * Display names taken from string resources securityoperation1 to securityoperation6 at the
     * end of the constructor. The dialogs read them only when a row is tapped, and UpdateTextView
     * only when an operation ends, so both uses come after they are set.
     */
    private final String m_shabaab_Title;
    private final String m_nusra_Title;
    private final String m_taliban_Title;
    private final String m_bokoharam_Title;
    private final String m_alqaeda_Title;
    private final String m_igil_Title;
    /**
     * One generator serves every 0 to 99 roll that decides whether a finished operation sets its
     * group's status to 1.
     */
    private final Random rand;
    /**
     * Owning activity. Its m_MONEY, m_POPULARITY and m_DAY, m_MONTH and m_YEAR fields are read and
     * written directly, and its window is used to size each dialog.
     */
    private final SecurityService m_SecurityService;
    private final String TAG = "SecurityServiceSecond";

    /**
     * Price per group. It is shown in the dialog text and subtracted from m_MONEY as a BigDecimal
     * built from its decimal string when the purchase is confirmed.
     */
    private final int m_shabaab_Cost = 1000000;
    private final int m_nusra_Cost = 1500000;
    private final int m_taliban_Cost = 2000000;
    private final int m_bokoharam_Cost = 2500000;
    private final int m_alqaeda_Cost = 3000000;
    private final int m_igil_Cost = 5000000;
    /**
     * Duration in game days. An operation counts as running while its duration minus the elapsed
     * days from getTime is above zero.
     */
    private final int m_shabaab_Time = 30;
    private final int m_nusra_Time = 40;
    private final int m_taliban_Time = 50;
    private final int m_bokoharam_Time = 60;
    private final int m_alqaeda_Time = 70;
    private final int m_igil_Time = 80;
    /**
     * Start date stored as day.month.year with the month already shifted up by one, or empty when
     * no operation is running for that group. An empty value is what makes UpdateTextView skip the
     * group.
     */
    private String m_shabaab_Time_Start = "";
    private String m_nusra_Time_Start = "";
    private String m_taliban_Time_Start = "";
    private String m_bokoharam_Time_Start = "";
    private String m_alqaeda_Time_Start = "";
    private String m_igil_Time_Start = "";
    /**
     * Amount added to m_POPULARITY on a successful purchase. It grows with the cost, from 3.0 for
     * shabaab up to 15.0 for igil.
     */
    private final float m_shabaab_Populurity = 3.0f;
    private final float m_nusra_Populurity = 4.5f;
    private final float m_taliban_Populurity = 6.0f;
    private final float m_bokoharam_Populurity = 7.5f;
    private final float m_alqaeda_Populurity = 9.0f;
    private final float m_igil_Populurity = 15.0f;
    /**
     * Clickable rows. A row is disabled while its operation runs and once its group's status is 1,
     * and re-enabled when an operation finishes.
     */
    private LinearLayout m_shabaab_LL;
    private LinearLayout m_nusra_LL;
    private LinearLayout m_taliban_LL;
    private LinearLayout m_bokoharam_LL;
    private LinearLayout m_alqaeda_LL;
    private LinearLayout m_igil_LL;
    /**
     * Title views inside the rows. Each shows the group name, the in-progress text
     * securityoperation8, or securityoperation7 once the status is 1.
     */
    private TextView m_shabaab_Title_TV;
    private TextView m_nusra_Title_TV;
    private TextView m_taliban_Title_TV;
    private TextView m_bokoharam_Title_TV;
    private TextView m_alqaeda_Title_TV;
    private TextView m_igil_Title_TV;
    /**
     * Set by getDataFromBD when the table has no row, so the next SaveDataToBD inserts instead of
     * updating. SaveDataToBD clears it right after the insert.
     */
    private boolean m_FirstLaunch = false;
    /**
     * Per-group status loaded from the table. 0 keeps the row purchasable, and any other value
     * locks it at load. After loading, this class only ever changes a status to 1.
     */
    private int m_shabaab_Status = 0;
    private int m_nusra_Status = 0;
    private int m_taliban_Status = 0;
    private int m_bokoharam_Status = 0;
    private int m_alqaeda_Status = 0;
    private int m_igil_Status = 0;

    /**
     * Keeps the context, root view and activity, then loads saved state, binds the views and
     * attaches the listeners before resolving the six display titles.
     */
    public SecurityServiceSecond(Context m_Context, ScrollView MainLayout, SecurityService m_SecurityService)
    {
        rand = new Random();
        this.m_Context = m_Context;
        this.m_DBHelper = DBHelper.getInstance(m_Context);
        this.MainLayout = MainLayout;
        this.m_SecurityService = m_SecurityService;

        // Order matters here. getDataFromBD must run before getClickListener because the loaded
        // statuses decide which rows get a listener. GetLayoutTextView must also run before it
        // because the locked branches write to the title views. Listeners are bound only here, so
        // a status that becomes 1 later is shown by disabling the row, not by removing its
        // listener.
        getDataFromBD();
        GetLayoutTextView();
        getClickListener();

        m_shabaab_Title = m_Context.getResources().getString(R.string.securityoperation1);
        m_nusra_Title = m_Context.getResources().getString(R.string.securityoperation2);
        m_taliban_Title = m_Context.getResources().getString(R.string.securityoperation3);
        m_bokoharam_Title = m_Context.getResources().getString(R.string.securityoperation4);
        m_alqaeda_Title = m_Context.getResources().getString(R.string.securityoperation5);
        m_igil_Title = m_Context.getResources().getString(R.string.securityoperation6);

    }

    /**
     * Resolves the six row layouts and six title views by fixed ids. Every later method
     * dereferences these fields, so this has to run before any of them touches the UI.
     */
    private void GetLayoutTextView()
    {
        m_shabaab_LL = MainLayout.findViewById(R.id.shabaab);
        m_nusra_LL = MainLayout.findViewById(R.id.nusra);
        m_taliban_LL = MainLayout.findViewById(R.id.taliban);
        m_bokoharam_LL = MainLayout.findViewById(R.id.bokoharam);
        m_alqaeda_LL = MainLayout.findViewById(R.id.alqaeda);
        m_igil_LL = MainLayout.findViewById(R.id.igil);

        m_shabaab_Title_TV = MainLayout.findViewById(R.id.texttitle1);
        m_nusra_Title_TV = MainLayout.findViewById(R.id.texttitle2);
        m_taliban_Title_TV = MainLayout.findViewById(R.id.texttitle3);
        m_bokoharam_Title_TV = MainLayout.findViewById(R.id.texttitle4);
        m_alqaeda_Title_TV = MainLayout.findViewById(R.id.texttitle5);
        m_igil_Title_TV = MainLayout.findViewById(R.id.texttitle6);
    }

    /**
     * Applies the locked state to each group whose status is 1. It overwrites whatever title
     * UpdateTextView has just set, so a group that rolled to 1 ends up showing securityoperation7
     * with its row disabled rather than its name. Groups with status 0 are left as they are.
     */
    private void UpdateStatusGrupirovok()
    {
        if(m_shabaab_Status == 1)
        {
            m_shabaab_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_shabaab_LL.setEnabled(false);
        }
        if(m_nusra_Status == 1)
        {
            m_nusra_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_nusra_LL.setEnabled(false);
        }
        if(m_taliban_Status == 1)
        {
            m_taliban_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_taliban_LL.setEnabled(false);
        }
        if(m_bokoharam_Status == 1)
        {
            m_bokoharam_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_bokoharam_LL.setEnabled(false);
        }
        if(m_alqaeda_Status == 1)
        {
            m_alqaeda_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_alqaeda_LL.setEnabled(false);
        }
        if(m_igil_Status == 1)
        {
            m_igil_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_igil_LL.setEnabled(false);
        }
    }

    /**
     * For each group with status 0 this attaches a click handler that builds and shows a
     * confirmation dialog. For any other status it immediately shows securityoperation7 and
     * disables the row. The six blocks differ only in the group's fields and resource ids.
     */
    private void getClickListener()
    {
        if(m_shabaab_Status == 0)
        {
            // Looks the row up again by id instead of using m_shabaab_LL. Both lookups use the
            // same id under the same root, so they return the same view.
            LinearLayout ln = MainLayout.findViewById(R.id.shabaab);
            ln.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Logs the tapped group at error level, for tracing only.
                    Log.e(TAG, "shabaab");
                    // The message is rebuilt on every tap from resource strings plus the group's
                    // title, its cost (here 1000000) and its duration (here 30 followed by the
                    // day2 unit text).
                    String msg = m_Context.getResources().getString(R.string.securityoperation10) + m_shabaab_Title + "\"\n" +
                            m_Context.getResources().getString(R.string.culture8) + m_shabaab_Cost + "\n" +
                            m_Context.getResources().getString(R.string.culture9) + m_shabaab_Time + " " + m_Context.getResources().getString(R.string.day2) + "\n" +
                            m_Context.getResources().getString(R.string.culture10) + "\n" + m_Context.getResources().getString(R.string.securityoperation9) + "\n" + m_Context.getResources().getString(R.string.securityoperation11);
                    // A fresh untitled dialog is created per tap. FEATURE_NO_TITLE must be
                    // requested before setContentView, which is called only just before show.
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogevent = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                    // Sets the dialog's minimum width to 60% of the activity's visible frame
                    // width. For example, a 1080 px frame gives a 648 px minimum.
                    Rect displayRectangle = new Rect();
                    Window window = m_SecurityService.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    dialogevent.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                    TextView message = dialogevent.findViewById(R.id.textView230);
                    message.setText(msg);
                    // button22 confirms the purchase. button21 below only closes the dialog.
                    Button butfoot1 = dialogevent.findViewById(R.id.button22);
                    butfoot1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The purchase goes through only if the money left after paying stays
                            // strictly above zero. With m_MONEY at 1500000, shabaab leaves 500000
                            // and proceeds. With exactly 1000000 the result is 0, which fails the
                            // > 0 test, so the out-of-money alert is shown instead.
                            if (m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_shabaab_Cost))).compareTo(BigDecimal.ZERO) > 0)
                            {
                                // Shows the in-progress text and disables the row so the same
                                // operation cannot be bought again while it runs.
                                m_shabaab_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                                // Stores the month plus one, the same shift getTime applies to the
                                // current month, so both dates are compared on one scale. For
                                // example, m_DAY 5, m_MONTH 2 and m_YEAR 12 are stored as 5.3.12.
                                int temp_month = m_SecurityService.m_MONTH + 1;
                                m_shabaab_Time_Start = m_SecurityService.m_DAY + "." + temp_month + "." + m_SecurityService.m_YEAR;
                                m_shabaab_LL.setEnabled(false);
                                // Deducts the cost from the shared balance and then adds the
                                // group's popularity. Nothing is written to the database here, so
                                // the new start date persists only once SaveDataToBD runs.
                                m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_shabaab_Cost)));
                                m_SecurityService.m_POPULARITY += m_shabaab_Populurity;
                            } else
                            {
                                // Not enough money: a plain alert with no buttons is shown, and
                                // money, popularity and the start date stay unchanged.
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                                builder1.show();
                            }
                            // The confirmation dialog closes after either outcome.
                            blankPolice.dismiss();
                        }
                    });
                    // Cancel closes the dialog without touching money, popularity or the start
                    // date.
                    Button butfoot2 = dialogevent.findViewById(R.id.button21);
                    butfoot2.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                        }
                    });

                    // The inflated layout becomes the dialog's content only after both buttons are
                    // wired, and then the dialog is shown.
                    blankPolice.setContentView(dialogevent);
                    blankPolice.show();

                }
            });
        } else
        {
            // A group that is already locked at load gets no listener at all; its row is disabled
            // and shows securityoperation7.
            m_shabaab_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_shabaab_LL.setEnabled(false);
        }

        // Same flow as shabaab, using nusra's cost of 1500000, 40 days and 4.5 popularity.
        if(m_nusra_Status == 0)
        {
            LinearLayout ln = MainLayout.findViewById(R.id.nusra);
            ln.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.e(TAG, "nusra");
                    String msg = m_Context.getResources().getString(R.string.securityoperation10) + m_nusra_Title + "\"\n" +
                            m_Context.getResources().getString(R.string.culture8) + m_nusra_Cost + "\n" +
                            m_Context.getResources().getString(R.string.culture9) + m_nusra_Time + " " + m_Context.getResources().getString(R.string.day2) + "\n" +
                            m_Context.getResources().getString(R.string.culture10) + "\n" + m_Context.getResources().getString(R.string.securityoperation9) + "\n" + m_Context.getResources().getString(R.string.securityoperation11);
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogevent = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                    Rect displayRectangle = new Rect();
                    Window window = m_SecurityService.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    dialogevent.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                    TextView message = dialogevent.findViewById(R.id.textView230);
                    message.setText(msg);
                    Button butfoot1 = dialogevent.findViewById(R.id.button22);
                    butfoot1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // Same strict check: 1500000 in m_MONEY leaves exactly 0 after nusra's
                            // cost and is refused, while 1500001 passes.
                            if (m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_nusra_Cost))).compareTo(BigDecimal.ZERO) > 0)
                            {
                                m_nusra_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                                int temp_month = m_SecurityService.m_MONTH + 1;
                                // The start date uses the same one-based month shift as every
                                // other group, so getTime can read it.
                                m_nusra_Time_Start = m_SecurityService.m_DAY + "." + temp_month + "." + m_SecurityService.m_YEAR;
                                m_nusra_LL.setEnabled(false);
                                m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_nusra_Cost)));
                                m_SecurityService.m_POPULARITY += m_nusra_Populurity;
                            } else
                            {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                                builder1.show();
                            }
                            blankPolice.dismiss();
                        }
                    });
                    Button butfoot2 = dialogevent.findViewById(R.id.button21);
                    butfoot2.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                        }
                    });

                    blankPolice.setContentView(dialogevent);
                    blankPolice.show();
                }
            });
        } else
        {
            m_nusra_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_nusra_LL.setEnabled(false);
        }

        // Same flow for taliban, with a cost of 2000000, 50 days and 6.0 popularity.
        if(m_taliban_Status == 0)
        {
            LinearLayout ln = MainLayout.findViewById(R.id.taliban);
            ln.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.e(TAG, "taliban");
                    String msg = m_Context.getResources().getString(R.string.securityoperation10) + m_taliban_Title + "\"\n" +
                            m_Context.getResources().getString(R.string.culture8) + m_taliban_Cost + "\n" +
                            m_Context.getResources().getString(R.string.culture9) + m_taliban_Time + " " + m_Context.getResources().getString(R.string.day2) + "\n" +
                            m_Context.getResources().getString(R.string.culture10) + "\n" + m_Context.getResources().getString(R.string.securityoperation9) + "\n" + m_Context.getResources().getString(R.string.securityoperation11);
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogevent = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                    Rect displayRectangle = new Rect();
                    Window window = m_SecurityService.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    dialogevent.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                    TextView message = (TextView) dialogevent.findViewById(R.id.textView230);
                    message.setText(msg);
                    Button butfoot1 = dialogevent.findViewById(R.id.button22);
                    butfoot1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // For example, 2500000 in m_MONEY passes for taliban and leaves
                            // 500000, while exactly 2000000 is refused.
                            if (m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_taliban_Cost))).compareTo(BigDecimal.ZERO) > 0)
                            {
                                m_taliban_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                                int temp_month = m_SecurityService.m_MONTH + 1;
                                m_taliban_Time_Start = m_SecurityService.m_DAY + "." + temp_month + "." + m_SecurityService.m_YEAR;
                                m_taliban_LL.setEnabled(false);
                                m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_taliban_Cost)));
                                m_SecurityService.m_POPULARITY += m_taliban_Populurity;
                            } else
                            {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                                builder1.show();
                            }
                            blankPolice.dismiss();
                        }
                    });
                    Button butfoot2 = dialogevent.findViewById(R.id.button21);
                    butfoot2.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                        }
                    });

                    blankPolice.setContentView(dialogevent);
                    blankPolice.show();
                }
            });
        } else
        {
            m_taliban_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_taliban_LL.setEnabled(false);
        }

        // Same flow for bokoharam, with a cost of 2500000, 60 days and 7.5 popularity.
        if(m_bokoharam_Status == 0)
        {
            LinearLayout ln = MainLayout.findViewById(R.id.bokoharam);
            ln.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.e(TAG, "bokoharam");
                    String msg = m_Context.getResources().getString(R.string.securityoperation10) + m_bokoharam_Title + "\"\n" +
                            m_Context.getResources().getString(R.string.culture8) + m_bokoharam_Cost + "\n" +
                            m_Context.getResources().getString(R.string.culture9) + m_bokoharam_Time + " " + m_Context.getResources().getString(R.string.day2) + "\n" +
                            m_Context.getResources().getString(R.string.culture10) + "\n" + m_Context.getResources().getString(R.string.securityoperation9) + "\n" + m_Context.getResources().getString(R.string.securityoperation11);
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogevent = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                    Rect displayRectangle = new Rect();
                    Window window = m_SecurityService.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    dialogevent.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                    TextView message = dialogevent.findViewById(R.id.textView230);
                    message.setText(msg);
                    Button butfoot1 = dialogevent.findViewById(R.id.button22);
                    butfoot1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_bokoharam_Cost))).compareTo(BigDecimal.ZERO) > 0)
                            {
                                m_bokoharam_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                                int temp_month = m_SecurityService.m_MONTH + 1;
                                // The start date is stamped from the activity's current date
                                // fields at the moment of confirmation, not when the dialog was
                                // opened.
                                m_bokoharam_Time_Start = m_SecurityService.m_DAY + "." + temp_month + "." + m_SecurityService.m_YEAR;
                                m_bokoharam_LL.setEnabled(false);
                                m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_bokoharam_Cost)));
                                m_SecurityService.m_POPULARITY += m_bokoharam_Populurity;
                            } else
                            {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                                builder1.show();
                            }
                            blankPolice.dismiss();
                        }
                    });
                    Button butfoot2 = dialogevent.findViewById(R.id.button21);
                    butfoot2.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                        }
                    });

                    blankPolice.setContentView(dialogevent);
                    blankPolice.show();
                }
            });
        } else
        {
            m_bokoharam_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_bokoharam_LL.setEnabled(false);
        }

        // Same flow for alqaeda, with a cost of 3000000, 70 days and 9.0 popularity.
        if(m_alqaeda_Status == 0)
        {
            LinearLayout ln = MainLayout.findViewById(R.id.alqaeda);
            ln.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.e(TAG, "alqaeda");
                    String msg = m_Context.getResources().getString(R.string.securityoperation10) + m_alqaeda_Title + "\"\n" +
                            m_Context.getResources().getString(R.string.culture8) + m_alqaeda_Cost + "\n" +
                            m_Context.getResources().getString(R.string.culture9) + m_alqaeda_Time + " " + m_Context.getResources().getString(R.string.day2) + "\n" +
                            m_Context.getResources().getString(R.string.culture10) + "\n" + m_Context.getResources().getString(R.string.securityoperation9) + "\n" + m_Context.getResources().getString(R.string.securityoperation11);
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogevent = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                    Rect displayRectangle = new Rect();
                    Window window = m_SecurityService.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    dialogevent.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                    TextView message = dialogevent.findViewById(R.id.textView230);
                    message.setText(msg);
                    Button butfoot1 = dialogevent.findViewById(R.id.button22);
                    butfoot1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            if (m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_alqaeda_Cost))).compareTo(BigDecimal.ZERO) > 0)
                            {
                                m_alqaeda_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                                int temp_month = m_SecurityService.m_MONTH + 1;
                                m_alqaeda_Time_Start = m_SecurityService.m_DAY + "." + temp_month + "." + m_SecurityService.m_YEAR;
                                m_alqaeda_LL.setEnabled(false);
                                // The balance is reassigned because BigDecimal.subtract returns a
                                // new value instead of changing m_MONEY in place.
                                m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_alqaeda_Cost)));
                                m_SecurityService.m_POPULARITY += m_alqaeda_Populurity;
                            } else
                            {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                                builder1.show();
                            }
                            blankPolice.dismiss();
                        }
                    });
                    Button butfoot2 = dialogevent.findViewById(R.id.button21);
                    butfoot2.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                        }
                    });

                    blankPolice.setContentView(dialogevent);
                    blankPolice.show();
                }
            });
        } else
        {
            m_alqaeda_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_alqaeda_LL.setEnabled(false);
        }

        // Same flow for igil, the most expensive operation, with a cost of 5000000, 80 days and
        // 15.0 popularity.
        if(m_igil_Status == 0)
        {
            LinearLayout ln = MainLayout.findViewById(R.id.igil);
            ln.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.e(TAG, "igil");
                    String msg = m_Context.getResources().getString(R.string.securityoperation10) + m_igil_Title + "\"\n" +
                            m_Context.getResources().getString(R.string.culture8) + m_igil_Cost + "\n" +
                            m_Context.getResources().getString(R.string.culture9) + m_igil_Time + " " + m_Context.getResources().getString(R.string.day2) + "\n" +
                            m_Context.getResources().getString(R.string.culture10) + "\n" + m_Context.getResources().getString(R.string.securityoperation9) + "\n" + m_Context.getResources().getString(R.string.securityoperation11);
                    final Dialog blankPolice = new Dialog(m_Context);
                    blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LinearLayout dialogevent = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                    Rect displayRectangle = new Rect();
                    Window window = m_SecurityService.getWindow();
                    window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                    dialogevent.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                    TextView message = dialogevent.findViewById(R.id.textView230);
                    message.setText(msg);
                    Button butfoot1 = dialogevent.findViewById(R.id.button22);
                    butfoot1.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // igil needs more than 5000000 in m_MONEY, the highest threshold of
                            // the six.
                            if (m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_igil_Cost))).compareTo(BigDecimal.ZERO) > 0)
                            {
                                m_igil_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                                int temp_month = m_SecurityService.m_MONTH + 1;
                                m_igil_Time_Start = m_SecurityService.m_DAY + "." + temp_month + "." + m_SecurityService.m_YEAR;
                                m_igil_LL.setEnabled(false);
                                m_SecurityService.m_MONEY = m_SecurityService.m_MONEY.subtract(new BigDecimal(String.valueOf(m_igil_Cost)));
                                m_SecurityService.m_POPULARITY += m_igil_Populurity;
                            } else
                            {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(m_Context);
                                builder1.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                                builder1.show();
                            }
                            blankPolice.dismiss();
                        }
                    });
                    Button butfoot2 = dialogevent.findViewById(R.id.button21);
                    butfoot2.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            blankPolice.dismiss();
                        }
                    });

                    blankPolice.setContentView(dialogevent);
                    blankPolice.show();
                }
            });
        } else
        {
            // A locked igil row is disabled at load like the others and never gets a click
            // handler.
            m_igil_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation7));
            m_igil_LL.setEnabled(false);
        }
    }

    /**
     * Reads the first row of securitysecond into the start dates and statuses. With no row or a
     * null cursor, it marks a first launch and immediately writes the current defaults (empty
     * start strings and zero statuses) through SaveDataToBD's insert path.
     */
    private void getDataFromBD()
    {
        // Opens the writable database because the empty-table path writes straight away.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("securitysecond", null, null, null, null, null, null);
        // Only the first row is read; any further rows are ignored.
        if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
        {
            m_shabaab_Time_Start = cursor.getString(cursor.getColumnIndex("shabaab"));
            m_nusra_Time_Start = cursor.getString(cursor.getColumnIndex("nusra"));
            m_taliban_Time_Start = cursor.getString(cursor.getColumnIndex("taliban"));
            m_bokoharam_Time_Start = cursor.getString(cursor.getColumnIndex("bokoharam"));
            m_alqaeda_Time_Start = cursor.getString(cursor.getColumnIndex("alqaeda"));
            m_igil_Time_Start = cursor.getString(cursor.getColumnIndex("igil"));

            // Statuses are read as ints. getClickListener treats anything other than 0 as locked,
            // while UpdateStatusGrupirovok reacts only to exactly 1.
            m_shabaab_Status = cursor.getInt(cursor.getColumnIndex("shabaabstatus"));
            m_nusra_Status = cursor.getInt(cursor.getColumnIndex("nusrastatus"));
            m_taliban_Status = cursor.getInt(cursor.getColumnIndex("talibanstatus"));
            m_bokoharam_Status = cursor.getInt(cursor.getColumnIndex("bokoharamstatus"));
            m_alqaeda_Status = cursor.getInt(cursor.getColumnIndex("alqaedastatus"));
            m_igil_Status = cursor.getInt(cursor.getColumnIndex("igilstatus"));
        } else
        {
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // The cursor is closed on both paths before returning.
        if(cursor != null)
        {
            cursor.close();
        }
    }

    /**
     * Approximates the days between a stored day.month.year date and the current game date,
     * counting every year as 365 days and every month as 30. A date without exactly three
     * dot-separated parts yields 0, so the operation still counts as running. A non-numeric part
     * makes parseInt throw NumberFormatException.
     */
    private Integer getTime(String data)
    {
        Integer days = 0;
        // split takes a regular expression, so the dot is escaped. For example, 5.3.12 splits into
        // 5, 3 and 12.
        String[] splitTime = data.split("\\.");
        if(splitTime.length == 3)
        {
            int time_day = Integer.parseInt(splitTime[0]);
            int time_month = Integer.parseInt(splitTime[1]);
            int time_year = Integer.parseInt(splitTime[2]);

            int temp_month = m_SecurityService.m_MONTH + 1;
            // Example: start 10.3.12 with current m_DAY 5, m_MONTH 3 (4 after the shift) and
            // m_YEAR 12 gives 0*365 + 1*30 + (5 - 10) = 25 days, so shabaab's 30 - 25 = 5 is still
            // running. Carries work through the signed differences: from 28.12.12 to 3.1.13 gives
            // 365 - 330 - 25 = 10.
            days = ((m_SecurityService.m_YEAR - time_year) * 365) + ((temp_month - time_month) * 30) + (m_SecurityService.m_DAY - time_day);
        }
        return days;
    }

    /**
     * Writes all six start dates and statuses in one transaction. It inserts a row on first launch
     * and updates the existing row afterwards. endTransaction in the finally block rolls back if
     * anything throws before setTransactionSuccessful, so a partial write is never committed.
     */
    public void SaveDataToBD()
    {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            ContentValues values = new ContentValues();

            values.put("shabaab", m_shabaab_Time_Start);
            values.put("nusra", m_nusra_Time_Start);
            values.put("taliban", m_taliban_Time_Start);
            values.put("bokoharam", m_bokoharam_Time_Start);
            values.put("alqaeda", m_alqaeda_Time_Start);
            values.put("igil", m_igil_Time_Start);

            values.put("shabaabstatus", m_shabaab_Status);
            values.put("nusrastatus", m_nusra_Status);
            values.put("talibanstatus", m_taliban_Status);
            values.put("bokoharamstatus", m_bokoharam_Status);
            values.put("alqaedastatus", m_alqaeda_Status);
            values.put("igilstatus", m_igil_Status);

            // The flag is cleared right after the insert call, so every later save takes the
            // update path.
            if(m_FirstLaunch)
            {
                db.insert("securitysecond", null, values);
                m_FirstLaunch = false;
            } else
            {
                // Targets the row whose id column is 1, so the table is expected to hold that
                // single row.
                db.update("securitysecond", values, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally
        {
            db.endTransaction();
        }
    }

    /**
     * Advances each running operation. For every group with a non-empty start date, it either
     * keeps the row disabled with the in-progress text or, once the duration has elapsed, restores
     * the title, clears the start date, re-enables the row and rolls for a status change.
     * UpdateStatusGrupirovok runs after each running group, so any group at status 1 is shown
     * locked again, overriding a title just restored.
     */
    public void UpdateTextView()
    {
        // An empty start date means no operation is running, and the whole block is skipped,
        // including the status refresh.
        if(!m_shabaab_Time_Start.equals(""))
        {
            // Runs while the duration exceeds the elapsed days: at 29 elapsed days, 30 - 29 = 1
            // keeps it running, and at 30 it ends.
            if(m_shabaab_Time - getTime(m_shabaab_Time_Start) > 0)
            {
                m_shabaab_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                m_shabaab_LL.setEnabled(false);
            } else
            {
                m_shabaab_Title_TV.setText(m_shabaab_Title);
                // Clearing the start date makes the next UpdateTextView skip this group, so the
                // roll below happens once per completed operation.
                m_shabaab_Time_Start = "";
                m_shabaab_LL.setEnabled(true);
                // nextInt(100) returns 0 to 99 and only 91 to 99 pass the check, so the status
                // becomes 1 with a chance of 9 in 100.
                int veroyatnost1 = rand.nextInt(100);
                if (veroyatnost1 > 90){
                    m_shabaab_Status = 1;
                }
                Log.e(TAG, "veroyatnost1 = " + veroyatnost1);
            }
            UpdateStatusGrupirovok();
        }
        if(!m_nusra_Time_Start.equals(""))
        {
            // Same check with nusra's 40-day duration: 39 elapsed days keep it running, and 40 end
            // it.
            if(m_nusra_Time - getTime(m_nusra_Time_Start) > 0)
            {
                m_nusra_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                m_nusra_LL.setEnabled(false);
            } else
            {
                m_nusra_Title_TV.setText(m_nusra_Title);
                m_nusra_Time_Start = "";
                m_nusra_LL.setEnabled(true);
                // Independent 9-in-100 roll for nusra from the shared generator.
                int veroyatnost2 = rand.nextInt(100);
                if (veroyatnost2 > 90){
                    m_nusra_Status = 1;
                }
                Log.e(TAG, "veroyatnost2 = " + veroyatnost2);
            }
            UpdateStatusGrupirovok();
        }
        if(!m_taliban_Time_Start.equals(""))
        {
            // Same check with taliban's 50-day duration.
            if(m_taliban_Time - getTime(m_taliban_Time_Start) > 0)
            {
                m_taliban_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                m_taliban_LL.setEnabled(false);
            } else
            {
                m_taliban_Title_TV.setText(m_taliban_Title);
                m_taliban_Time_Start = "";
                m_taliban_LL.setEnabled(true);
                int veroyatnost3 = rand.nextInt(100);
                if (veroyatnost3 > 90){
                    m_taliban_Status = 1;
                }
                Log.e(TAG, "veroyatnost3 = " + veroyatnost3);
            }
            UpdateStatusGrupirovok();
        }
        if(!m_bokoharam_Time_Start.equals(""))
        {
            // Same check with bokoharam's 60-day duration.
            if(m_bokoharam_Time - getTime(m_bokoharam_Time_Start) > 0)
            {
                m_bokoharam_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                m_bokoharam_LL.setEnabled(false);
            } else
            {
                m_bokoharam_Title_TV.setText(m_bokoharam_Title);
                m_bokoharam_Time_Start = "";
                m_bokoharam_LL.setEnabled(true);
                int veroyatnost4 = rand.nextInt(100);
                if (veroyatnost4 > 90){
                    m_bokoharam_Status = 1;
                }
                Log.e(TAG, "veroyatnost4 = " + veroyatnost4);
            }
            UpdateStatusGrupirovok();
        }
        if(!m_alqaeda_Time_Start.equals(""))
        {
            // Same check with alqaeda's 70-day duration.
            if(m_alqaeda_Time - getTime(m_alqaeda_Time_Start) > 0)
            {
                m_alqaeda_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                m_alqaeda_LL.setEnabled(false);
            } else
            {
                m_alqaeda_Title_TV.setText(m_alqaeda_Title);
                m_alqaeda_Time_Start = "";
                m_alqaeda_LL.setEnabled(true);
                int veroyatnost5 = rand.nextInt(100);
                if (veroyatnost5 > 90){
                    m_alqaeda_Status = 1;
                }
                Log.e(TAG, "veroyatnost5 = " + veroyatnost5);
            }
            UpdateStatusGrupirovok();
        }
        if(!m_igil_Time_Start.equals(""))
        {
            // Same check with igil's 80-day duration, the longest of the six.
            if(m_igil_Time - getTime(m_igil_Time_Start) > 0)
            {
                m_igil_Title_TV.setText(m_Context.getResources().getString(R.string.securityoperation8));
                m_igil_LL.setEnabled(false);
            } else
            {
                m_igil_Title_TV.setText(m_igil_Title);
                m_igil_Time_Start = "";
                m_igil_LL.setEnabled(true);
                // Independent roll for igil, logged under the label veroyatnost6.
                int veroyatnost5 = rand.nextInt(100);
                if (veroyatnost5 > 90){
                    m_igil_Status = 1;
                }
                Log.e(TAG, "veroyatnost6 = " + veroyatnost5);
            }
            // Reapplies every locked status once more after igil's block, so any status set by an
            // earlier roll in this pass is already shown.
            UpdateStatusGrupirovok();
        }
    }

}
