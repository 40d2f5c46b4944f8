/*
 * Builds the main screen's three switchable tables, expenses, income and a mood table of smiley
 * icons, and fills whichever one MainActivity's m_CounterDataTable selects. The constructor
 * inflates all three layouts once through getLayouts, keeps their value views in fields and gives
 * each row a click listener that opens the matching ministry screen, some through a small chooser
 * dialog. GetData sets the title and starts one of three AsyncTasks. Each task hides
 * m_ScrollRaschody in onPreExecute, reads SQLite tables through the shared DBHelper in
 * doInBackground, then writes numbers or icons and puts its own table back into the container in
 * onPostExecute. The constructor must finish before GetData is called, because the tasks write
 * into views that getLayouts looks up.
 */
package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import solbevia.allcountriesprosimulatorsecond.Activity.Army;
import solbevia.allcountriesprosimulatorsecond.Activity.ArmyStat;
import solbevia.allcountriesprosimulatorsecond.Activity.Culture;
import solbevia.allcountriesprosimulatorsecond.Activity.Ecology;
import solbevia.allcountriesprosimulatorsecond.Activity.Economy;
import solbevia.allcountriesprosimulatorsecond.Activity.Education;
import solbevia.allcountriesprosimulatorsecond.Activity.EmergencySituations;
import solbevia.allcountriesprosimulatorsecond.Activity.Energetics;
import solbevia.allcountriesprosimulatorsecond.Activity.Family;
import solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs;
import solbevia.allcountriesprosimulatorsecond.Activity.Generalstaff;
import solbevia.allcountriesprosimulatorsecond.Activity.Health;
import solbevia.allcountriesprosimulatorsecond.Activity.Housing;
import solbevia.allcountriesprosimulatorsecond.Activity.Ideology;
import solbevia.allcountriesprosimulatorsecond.Activity.Infrastructure;
import solbevia.allcountriesprosimulatorsecond.Activity.InternationalOrganizations;
import solbevia.allcountriesprosimulatorsecond.Activity.Justice;
import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.Activity.NationalBank;
import solbevia.allcountriesprosimulatorsecond.Activity.Police;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceOffice;
import solbevia.allcountriesprosimulatorsecond.Activity.PoliceWeapon;
import solbevia.allcountriesprosimulatorsecond.Activity.Religion;
import solbevia.allcountriesprosimulatorsecond.Activity.Science;
import solbevia.allcountriesprosimulatorsecond.Activity.SecurityService;
import solbevia.allcountriesprosimulatorsecond.Activity.Sport;
import solbevia.allcountriesprosimulatorsecond.Activity.Taxes;
import solbevia.allcountriesprosimulatorsecond.Activity.Trade;
import solbevia.allcountriesprosimulatorsecond.Activity.Work;
import solbevia.allcountriesprosimulatorsecond.IdeologyGetData;
import solbevia.allcountriesprosimulatorsecond.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Builds three tables (expenses, income and mood) whose rows each open the screen for one area of
 * the country, and shows one of them at a time through GetData.
 *
 * Fills the main activity's expense table and shows it in m_ScrollRaschody.
 *
 * Holds the database helper that the inner task queries. m_DBHelper must be set before GetDochody
 * runs.
 *
 * Fills the income table and places it in the main activity's scroll container, which holds only
 * this table while shown.
 *
 * Holds the mood calculation that turns each ministry's rating table into a cost score.
 *
 * Holds the settings table and one mood ImageView per spending category, shown inside the
 * activity's m_ScrollRaschody container.
 */
public class TableMainLayout {

    //Các loại text view của bảng tiêu dùng
    private TextView m_Food_TV, m_Consumer_TV, m_Culture_TV, m_InternationalOrg_TV,
            m_Religion_TV, m_MID_TV, m_SBU_TV, m_GSCHS_TV;
    /**
     * Mood icons for the first group of expense areas. The mood table has one ImageView per
     * expense area plus one for taxes, and none for the industries of the income table. getLayouts
     * fills these from the inflatemood layout, and GetMood.onPostExecute only swaps their images.
     * It never replaces the views themselves.
     */
    private ImageView m_Culture_TV_Mood, m_InternationalOrg_TV_Mood, m_Religion_TV_Mood, m_MID_TV_Mood, m_SBU_TV_Mood,
            m_GSCHS_TV_Mood;
    /**
     * Value labels split between two tables. Energy, defense, infrastructure, ideology and housing
     * sit in the expense table. The industries, central bank, trade and taxes sit in the income
     * table. getLayouts binds each label from the one table it belongs to, so text set on it
     * changes only that table.
     */
    private TextView m_Energy_TV, m_Machinery_TV, m_Medical_TV, m_Chemical_TV, m_Defense_TV,
            m_Armament_TV, m_Electrical_TV, m_Trade_TV, m_CenterBank_TV, m_Infra_TV, m_Taxes_TV,
            m_Ideology_TV, m_Fuel_TV, m_Timber_TV, m_Nonferrous_TV, m_Ferrous_TV,
            m_Glass_TV, m_ZHKCH_TV;
    /**
     * Mood icons for energy, defense, infrastructure, taxes and housing. m_Taxes_TV_Mood is looked
     * up under textView1300, while textView300 in the mood layout is bound to the police icon.
     */
    private ImageView m_Energy_TV_Mood, m_Defense_TV_Mood, m_Infra_TV_Mood, m_Taxes_TV_Mood, m_ZHKCH_TV_Mood;
    /**
     * Expense-table labels for the social ministries. GetRaschody sets each of them to a string of
     * the form minus sign, grouped amount, slash and the day3 text.
     */
    private TextView m_Health_TV, m_Science_TV, m_Sport_TV, m_Education_TV,
            m_Justice_TV, m_Police_TV, m_SocPol_TV, m_Eco_TV, m_Work_TV;
    /**
     * Mood icons for the same social ministries. GetMood sets each of them to a "smile" mipmap
     * picked by that area's score.
     */
    private ImageView m_Health_TV_Mood, m_Science_TV_Mood, m_Sport_TV_Mood, m_Education_TV_Mood,
            m_Justice_TV_Mood, m_Police_TV_Mood, m_SocPol_TV_Mood, m_Eco_TV_Mood, m_Work_TV_Mood;

    /**
     * These are the roots of the three inflated tables. Each is inflated once in getLayouts and
     * kept, so the text and image views found inside them stay reachable for updates.
     */
    //ресурсы таблицы настроек
    private TableLayout m_generalconsumed, m_dochodtable, m_nastriytable;

    /**
     * Whole numbers with grouping and no decimals, so fractions are rounded: 1234567.6f formats as
     * "1,234,568". The separator follows the default locale.
     *
     * Groups thousands and drops the fraction, rounding half-even. For example 1234567.6f prints
     * as "1,234,568". The separator follows the default locale.
     *
     * This groups digits in thousands, so 1234567 becomes "1,234,567". The separator follows the
     * default locale.
     */
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /**
     * This must be an Activity context. AlertDialog needs an activity window to show, and
     * startActivity here passes no new-task flag.
     *
     * Used for resource lookups by name, with the package name taken from this context.
     */
    private final Context m_Context;
    /**
     * The activity that owns the shared widgets. The tasks read its m_CounterDataTable, write its
     * m_TitleTable and swap tables inside its m_ScrollRaschody. Every row or dialog button that
     * starts another screen sets its m_ButtonIconTouch flag to true first.
     */
    private final MainActivity m_MainActivity;
    /**
     * Population as an exact decimal. GetRaschody divides it by fixed constants to size the social
     * and labour payments. BigDecimal.divide with a rounding mode keeps the scale of this value,
     * so a whole-number population yields whole-number quotients.
     */
    private final BigDecimal m_POPULATION;
    /**
     * The date starts at 2016, 0, 1 and is sent as ints under the keys year, month and day to
     * ArmyStat from both army dialogs. ArmyStat must read it with those same keys.
     *
     * These starting values are always replaced by the constructor arguments.
     */
    private int  m_YEAR = 2016, m_MONTH = 0, m_DAY = 1;
    /**
     * The helper from DBHelper.getInstance, used by all three tasks. Each task opens the database
     * through it on its worker thread and closes each cursor it queries before moving on to the
     * next table.
     */
    private DBHelper m_DBHelper;


    /**
     * Stores the context, the activity, the population and the in-game date, then builds all three
     * tables at once. Until this returns, no field view exists for the tasks to write into.
     */
    public TableMainLayout(Context context, MainActivity mainActivity, BigDecimal population, int YEAR, int MONTH, int DAY){
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        m_MainActivity = mainActivity;
        m_POPULATION = population;
        // The date fields are assigned only here, so the army statistics screen always receives
        // the date this object was created with. A later date needs a new TableMainLayout.
        m_YEAR = YEAR;
        m_MONTH = MONTH;
        m_DAY = DAY;
        // getLayouts runs after every field is set, because the click listeners it creates read
        // m_Context, m_MainActivity and the date fields when they fire.
        getLayouts();
    }

    // Clamps the level to 0..5 and maps it to a reversed 1..5 scale
    private int converter(int i) {
        // Out-of-range scores are pulled into 0..5 first. A score of 7 is treated as 5 and gives
        // 1, and a score of -2 is treated as 0 and gives 5.
        if (i > 5) {
            i = 5;
        } else if (i < 0) {
            i = 0;
        }
        // Scores 0 and 1 both map to 5. From 2 upward each step lowers the result by one, so 2
        // gives 4, 3 gives 3, 4 gives 2 and 5 gives 1. After the clamp every case is covered, so
        // the result is always 1 to 5, and GetMood appends it to "smile" to name an icon.
        switch (i) {
            case 0:
                i = 5;
                break;
            case 1:
                i = 5;
                break;
            case 2:
                i = 4;
                break;
            case 3:
                i = 3;
                break;
            case 4:
                i = 2;
                break;
            case 5:
                i = 1;
                break;

        }
        return i;
    }

    /**
     * Inflates the three tables with no parent and binds their value views to fields. Row
     * containers are held only in locals, and each gets a click listener. The tables stay detached
     * here; a task adds one of them to m_ScrollRaschody once its data is ready.
     */
    private void getLayouts() {

        // View.inflate with a null root returns a detached view. The cast requires the root
        // element of inflateexpenses to be a TableLayout; any other root makes the cast throw
        // ClassCastException here.
        m_generalconsumed = (TableLayout) View.inflate(m_Context, R.layout.inflateexpenses, null);
        // The same ids, textView300 and up, occur in all three layouts. findViewById searches only
        // under the root it is called on, so each lookup returns the view of its own table even
        // though the ids repeat.
        m_Police_TV =  m_generalconsumed.findViewById(R.id.textView300);
        m_Energy_TV = m_generalconsumed.findViewById(R.id.textView301);
        m_Eco_TV = m_generalconsumed.findViewById(R.id.textView302);
        m_GSCHS_TV = m_generalconsumed.findViewById(R.id.textView303);
        m_Infra_TV = m_generalconsumed.findViewById(R.id.textView304);
        m_ZHKCH_TV = m_generalconsumed.findViewById(R.id.textView305);
        m_Culture_TV = m_generalconsumed.findViewById(R.id.textView306);
        m_SocPol_TV = m_generalconsumed.findViewById(R.id.textView307);
        m_Sport_TV = m_generalconsumed.findViewById(R.id.textView308);
        m_Science_TV = m_generalconsumed.findViewById(R.id.textView310);
        m_Defense_TV = m_generalconsumed.findViewById(R.id.textView311);
        m_Education_TV = m_generalconsumed.findViewById(R.id.textView312);
        m_Health_TV = m_generalconsumed.findViewById(R.id.textView313);
        m_Justice_TV = m_generalconsumed.findViewById(R.id.textView314);
        m_Work_TV = m_generalconsumed.findViewById(R.id.textView315);
        m_SBU_TV = m_generalconsumed.findViewById(R.id.textView316);
        m_MID_TV = m_generalconsumed.findViewById(R.id.textView317);
        m_InternationalOrg_TV = m_generalconsumed.findViewById(R.id.textView318);
        m_Religion_TV = m_generalconsumed.findViewById(R.id.textView319);
        m_Ideology_TV =  m_generalconsumed.findViewById(R.id.textView320);

        // The income table reuses the same id range with another meaning. textView300 here is the
        // taxes label, while in the expense table it is the police label.
        m_dochodtable = (TableLayout) View.inflate(m_Context, R.layout.inflateprofit, null);
        m_Taxes_TV = m_dochodtable.findViewById(R.id.textView300);
        m_Electrical_TV =  m_dochodtable.findViewById(R.id.textView302);
        m_Fuel_TV =  m_dochodtable.findViewById(R.id.textView303);
        m_Ferrous_TV =  m_dochodtable.findViewById(R.id.textView304);
        m_Nonferrous_TV = m_dochodtable.findViewById(R.id.textView305);
        m_Chemical_TV =  m_dochodtable.findViewById(R.id.textView306);
        m_Machinery_TV = m_dochodtable.findViewById(R.id.textView307);
        m_Timber_TV = m_dochodtable.findViewById(R.id.textView308);
        m_Glass_TV = m_dochodtable.findViewById(R.id.textView310);
        m_Food_TV = m_dochodtable.findViewById(R.id.textView311);
        m_Consumer_TV =  m_dochodtable.findViewById(R.id.textView312);
        m_Armament_TV =  m_dochodtable.findViewById(R.id.textView313);
        m_Medical_TV =  m_dochodtable.findViewById(R.id.textView314);
        m_CenterBank_TV =  m_dochodtable.findViewById(R.id.textView315);
        m_Trade_TV =  m_dochodtable.findViewById(R.id.textView316);

        // The mood layout holds images under text-view style ids, so these lookups are assigned to
        // ImageView fields. The field types must match the view classes in inflatemood, or the
        // assignment throws ClassCastException.
        m_nastriytable = (TableLayout) View.inflate(m_Context, R.layout.inflatemood, null);
        m_Taxes_TV_Mood = m_nastriytable.findViewById(R.id.textView1300);
        m_Police_TV_Mood =  m_nastriytable.findViewById(R.id.textView300);
        m_Energy_TV_Mood =  m_nastriytable.findViewById(R.id.textView301);
        m_Eco_TV_Mood =  m_nastriytable.findViewById(R.id.textView302);
        m_GSCHS_TV_Mood =  m_nastriytable.findViewById(R.id.textView303);
        m_Infra_TV_Mood =  m_nastriytable.findViewById(R.id.textView304);
        m_ZHKCH_TV_Mood =  m_nastriytable.findViewById(R.id.textView305);
        m_Culture_TV_Mood =  m_nastriytable.findViewById(R.id.textView306);
        m_SocPol_TV_Mood =  m_nastriytable.findViewById(R.id.textView307);
        m_Sport_TV_Mood =  m_nastriytable.findViewById(R.id.textView308);
        m_Science_TV_Mood =  m_nastriytable.findViewById(R.id.textView310);
        m_Defense_TV_Mood =  m_nastriytable.findViewById(R.id.textView311);
        m_Education_TV_Mood = m_nastriytable.findViewById(R.id.textView312);
        m_Health_TV_Mood =  m_nastriytable.findViewById(R.id.textView313);
        m_Justice_TV_Mood =  m_nastriytable.findViewById(R.id.textView314);
        m_Work_TV_Mood =  m_nastriytable.findViewById(R.id.textView315);
        m_SBU_TV_Mood =  m_nastriytable.findViewById(R.id.textView316);
        m_MID_TV_Mood =  m_nastriytable.findViewById(R.id.textView317);
        m_InternationalOrg_TV_Mood =  m_nastriytable.findViewById(R.id.textView318);
        m_Religion_TV_Mood =  m_nastriytable.findViewById(R.id.textView319);

        // Row containers of the expense table. A tap is handled on the whole row, not only on its
        // value label. These references live only in this method, and the listeners keep the rows
        // reachable.
        LinearLayout m_TrPolice = m_generalconsumed.findViewById(R.id.trpolice);
        LinearLayout m_TrEnergy = m_generalconsumed.findViewById(R.id.trenergy);
        LinearLayout m_TrEcology = m_generalconsumed.findViewById(R.id.trecology);
        LinearLayout m_TrGSCHS = m_generalconsumed.findViewById(R.id.trgschs);
        LinearLayout m_TrInfrastructure = m_generalconsumed.findViewById(R.id.trinfrastructure);
        LinearLayout m_TrZHKCH = m_generalconsumed.findViewById(R.id.trzhkch);
        LinearLayout m_TrCulture = m_generalconsumed.findViewById(R.id.trculture);
        LinearLayout m_TrSocPol = m_generalconsumed.findViewById(R.id.trsocpol);
        LinearLayout m_TrSport = m_generalconsumed.findViewById(R.id.trsport);
        LinearLayout m_TrScience = m_generalconsumed.findViewById(R.id.trscience);
        LinearLayout m_TrArmy = m_generalconsumed.findViewById(R.id.trarmy);
        LinearLayout m_TrEducation = m_generalconsumed.findViewById(R.id.treducation);
        LinearLayout m_TrHealth = m_generalconsumed.findViewById(R.id.trhealth);
        LinearLayout m_TrJustice = m_generalconsumed.findViewById(R.id.trjustice);
        LinearLayout m_TrWork = m_generalconsumed.findViewById(R.id.trwork);
        LinearLayout m_TrSBU = m_generalconsumed.findViewById(R.id.trsbu);
        LinearLayout m_TrMID = m_generalconsumed.findViewById(R.id.trmid);
        LinearLayout m_TrInterOrg = m_generalconsumed.findViewById(R.id.trinterorg);
        LinearLayout m_TrReligion = m_generalconsumed.findViewById(R.id.trreligion);
        LinearLayout m_TrIdeology = m_generalconsumed.findViewById(R.id.trideology);

        // The police and army rows open a chooser dialog instead of a single screen. The dialog
        // layout and its buttons are inflated afresh on every tap, so nothing carries over from an
        // earlier tap.
        m_TrPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(m_Context);
                // dialogpolice must contain button10, button11 and button12, which open Police,
                // PoliceOffice and PoliceWeapon in that order. The root of that layout must be a
                // LinearLayout for the cast.
                LinearLayout m_LayoutPolice = (LinearLayout) View.inflate(m_Context,
                        R.layout.dialogpolice, null);
                Button m_Button_Police = m_LayoutPolice.findViewById(R.id.button10);
                Button m_Button_PoliceOffice = m_LayoutPolice.findViewById(R.id.button11);
                Button m_Button_Mileshia = m_LayoutPolice.findViewById(R.id.button12);
                m_Button_Police.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Within this class the flag is only ever set to true, and always just
                        // before startActivity. MainActivity decides what it means and when it is
                        // reset.
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, Police.class));
                    }
                });
                m_Button_PoliceOffice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, PoliceOffice.class));
                    }
                });
                m_Button_Mileshia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, PoliceWeapon.class));
                    }
                });
                alertDialog1.setView(m_LayoutPolice);

                // show() creates the AlertDialog from the builder and displays it in one call. The
                // builder is not kept after the listener returns.
                alertDialog1.show();

            }
        });
        // Single-screen rows start their activity directly, with no extras and no dialog.
        m_TrEnergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Energetics.class));
            }
        });
        m_TrEcology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Ecology.class));
            }
        });
        m_TrGSCHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, EmergencySituations.class));
            }
        });
        m_TrInfrastructure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Infrastructure.class));
            }
        });
        m_TrZHKCH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Housing.class));
            }
        });
        m_TrCulture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Culture.class));
            }
        });
        m_TrSocPol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Family.class));
            }
        });
        m_TrSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Sport.class));
            }
        });
        m_TrScience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Science.class));
            }
        });
        // Built like the police chooser from dialogarmy, with a third button, button111, that also
        // passes the game date.
        m_TrArmy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(m_Context);
                LinearLayout m_LayoutArmy = (LinearLayout) View.inflate(m_Context,
                        R.layout.dialogarmy, null);
                Button m_Button_Army = m_LayoutArmy.findViewById(R.id.button10);
                Button m_Button_Glavkom = m_LayoutArmy.findViewById(R.id.button11);
                Button m_Button_Stat = m_LayoutArmy.findViewById(R.id.button111);
                m_Button_Army.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, Army.class));
                    }
                });
                m_Button_Glavkom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, Generalstaff.class));
                    }
                });
                // Of the three army buttons, only this one carries data: the year, month and day
                // this object was constructed with, read at the moment of the tap.
                m_Button_Stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        Intent intent = new Intent(m_Context, ArmyStat.class);
                        intent.putExtra("year", m_YEAR);
                        intent.putExtra("month", m_MONTH);
                        intent.putExtra("day", m_DAY);
                        m_Context.startActivity(intent);
                    }
                });
                alertDialog1.setView(m_LayoutArmy);

                alertDialog1.show();

            }
        });
        m_TrEducation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Education.class));
            }
        });
        m_TrHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Health.class));
            }
        });
        m_TrJustice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Justice.class));
            }
        });
        m_TrWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Work.class));
            }
        });
        m_TrSBU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, SecurityService.class));
            }
        });
        m_TrMID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, ForeignAffairs.class));
            }
        });
        m_TrInterOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, InternationalOrganizations.class));
            }
        });
        m_TrReligion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Religion.class));
            }
        });
        // Ideology is the one expense row without a counterpart in the mood table. getLayouts
        // looks up no ideology row or icon in inflatemood.
        m_TrIdeology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Ideology.class));
            }
        });

        // Row containers of the income table. Apart from taxes, central bank and trade, every row
        // opens the same Economy screen with a different index.
        LinearLayout m_TrTaxes = m_dochodtable.findViewById(R.id.trtaxes);
        LinearLayout m_TrEnergoSystem = m_dochodtable.findViewById(R.id.trenergetyka);
        LinearLayout m_TrToplyvna = m_dochodtable.findViewById(R.id.trtoplyvna);
        LinearLayout m_TrChernayaMet = m_dochodtable.findViewById(R.id.trchernayamet);
        LinearLayout m_TrColorovaMet = m_dochodtable.findViewById(R.id.trcolorovamet);
        LinearLayout m_TrChimiya = m_dochodtable.findViewById(R.id.trchimiya);
        LinearLayout m_TrInjenerRing = m_dochodtable.findViewById(R.id.tringenerring);
        LinearLayout m_TrLesnaya = m_dochodtable.findViewById(R.id.trlesnaya);
        LinearLayout m_TrSteklo = m_dochodtable.findViewById(R.id.trsteklo);
        LinearLayout m_TrEda = m_dochodtable.findViewById(R.id.treda);
        LinearLayout m_TrProdMass = m_dochodtable.findViewById(R.id.trlegkaya);
        LinearLayout m_TrOboronka = m_dochodtable.findViewById(R.id.trmillitary);
        LinearLayout m_TrMedicin = m_dochodtable.findViewById(R.id.trmedicicne);
        LinearLayout m_TrCenterBank = m_dochodtable.findViewById(R.id.trcentrbank);
        LinearLayout m_TrStorg = m_dochodtable.findViewById(R.id.trtrade);


        m_TrTaxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Taxes.class));
            }
        });
        m_TrCenterBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, NationalBank.class));
            }
        });
        m_TrStorg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Trade.class));
            }
        });
        // Industry rows all start Economy and differ only in the int extra "value". It runs from 0
        // for trenergetyka through 1 fuel, 2 ferrous, 3 non-ferrous, 4 chemistry, 5 engineering, 6
        // timber, 7 glass, 8 food, 9 trlegkaya and 10 military, up to 11 for trmedicicne.
        m_TrEnergoSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                // putExtra with an int literal stores an int extra, so the receiver has to read
                // "value" back as an int.
                intent.putExtra("value", 0);

                m_Context.startActivity(intent);
            }
        });
        m_TrToplyvna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 1);

                m_Context.startActivity(intent);
            }
        });
        m_TrChernayaMet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 2);

                m_Context.startActivity(intent);
            }
        });
        m_TrColorovaMet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 3);

                m_Context.startActivity(intent);
            }
        });
        m_TrChimiya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 4);

                m_Context.startActivity(intent);
            }
        });
        m_TrInjenerRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 5);

                m_Context.startActivity(intent);
            }
        });
        m_TrLesnaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 6);

                m_Context.startActivity(intent);
            }
        });
        m_TrSteklo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 7);

                m_Context.startActivity(intent);
            }
        });
        m_TrEda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 8);

                m_Context.startActivity(intent);
            }
        });
        // trlegkaya, held in m_TrProdMass, sends index 9. The local name and the layout id differ,
        // so go by the id when matching rows to indices.
        m_TrProdMass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 9);

                m_Context.startActivity(intent);
            }
        });
        m_TrOboronka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 10);

                m_Context.startActivity(intent);
            }
        });
        // The last index, 11. A new industry row needs a value not already used by the rows above.
        m_TrMedicin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 11);

                m_Context.startActivity(intent);
            }
        });

        // Mood rows are RelativeLayouts, unlike the LinearLayout rows of the expense table. The
        // local types must match inflatemood, or these lookups throw ClassCastException. The mood
        // table also has a taxes row, which the expense table lacks.
        RelativeLayout m_TrTaxes_mood = m_nastriytable.findViewById(R.id.trtaxes);
        RelativeLayout m_TrPolice_mood = m_nastriytable.findViewById(R.id.trpolice);
        RelativeLayout m_TrEnergy_mood = m_nastriytable.findViewById(R.id.trenergy);
        RelativeLayout m_TrEcology_mood = m_nastriytable.findViewById(R.id.trecology);
        RelativeLayout m_TrGSCHS_mood = m_nastriytable.findViewById(R.id.trgschs);
        RelativeLayout m_TrInfrastructure_mood = m_nastriytable.findViewById(R.id.trinfrastructure);
        RelativeLayout m_TrZHKCH_mood = m_nastriytable.findViewById(R.id.trzhkch);
        RelativeLayout m_TrCulture_mood = m_nastriytable.findViewById(R.id.trculture);
        RelativeLayout m_TrSocPol_mood = m_nastriytable.findViewById(R.id.trsocpol);
        RelativeLayout m_TrSport_mood = m_nastriytable.findViewById(R.id.trsport);
        RelativeLayout m_TrScience_mood = m_nastriytable.findViewById(R.id.trscience);
        RelativeLayout m_TrArmy_mood = m_nastriytable.findViewById(R.id.trarmy);
        RelativeLayout m_TrEducation_mood = m_nastriytable.findViewById(R.id.treducation);
        RelativeLayout m_TrHealth_mood = m_nastriytable.findViewById(R.id.trhealth);
        RelativeLayout m_TrJustice_mood = m_nastriytable.findViewById(R.id.trjustice);
        RelativeLayout m_TrWork_mood = m_nastriytable.findViewById(R.id.trwork);
        RelativeLayout m_TrSBU_mood = m_nastriytable.findViewById(R.id.trsbu);
        RelativeLayout m_TrMID_mood = m_nastriytable.findViewById(R.id.trmid);
        RelativeLayout m_TrInterOrg_mood = m_nastriytable.findViewById(R.id.trinterorg);
        RelativeLayout m_TrReligion_mood = m_nastriytable.findViewById(R.id.trreligion);

        // Mood rows open the same screens as the matching expense and income rows, so a tap on an
        // icon leads to the screen for that same area.
        m_TrTaxes_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Taxes.class));
            }
        });
        // The police and army mood rows repeat the chooser dialogs of the expense table, again
        // inflated anew on every tap.
        m_TrPolice_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(m_Context);
                LinearLayout m_LayoutPolice = (LinearLayout) View.inflate(m_Context,
                        R.layout.dialogpolice, null);
                Button m_Button_Police = m_LayoutPolice.findViewById(R.id.button10);
                Button m_Button_PoliceOffice = m_LayoutPolice.findViewById(R.id.button11);
                Button m_Button_Mileshia = m_LayoutPolice.findViewById(R.id.button12);
                m_Button_Police.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, Police.class));
                    }
                });
                m_Button_PoliceOffice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, PoliceOffice.class));
                    }
                });
                m_Button_Mileshia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, PoliceWeapon.class));
                    }
                });
                alertDialog1.setView(m_LayoutPolice);

                alertDialog1.show();


            }
        });
        m_TrEnergy_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Energetics.class));
            }
        });
        m_TrEcology_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Ecology.class));
            }
        });
        m_TrGSCHS_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, EmergencySituations.class));
            }
        });
        m_TrInfrastructure_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Infrastructure.class));
            }
        });
        m_TrZHKCH_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Housing.class));
            }
        });
        m_TrCulture_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Culture.class));
            }
        });
        m_TrSocPol_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Family.class));
            }
        });
        m_TrSport_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Sport.class));
            }
        });
        m_TrScience_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Science.class));
            }
        });
        m_TrArmy_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(m_Context);
                LinearLayout m_LayoutArmy = (LinearLayout) View.inflate(m_Context,
                        R.layout.dialogarmy, null);
                Button m_Button_Army = m_LayoutArmy.findViewById(R.id.button10);
                Button m_Button_Glavkom = m_LayoutArmy.findViewById(R.id.button11);
                Button m_Button_Stat = m_LayoutArmy.findViewById(R.id.button111);
                m_Button_Army.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, Army.class));
                    }
                });
                m_Button_Glavkom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        m_Context.startActivity(new Intent(m_Context, Generalstaff.class));
                    }
                });
                // Sends the same year, month and day extras as the army statistics button of the
                // expense table.
                m_Button_Stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        Intent intent = new Intent(m_Context, ArmyStat.class);
                        intent.putExtra("year", m_YEAR);
                        intent.putExtra("month", m_MONTH);
                        intent.putExtra("day", m_DAY);
                        m_Context.startActivity(intent);}
                });
                alertDialog1.setView(m_LayoutArmy);

                alertDialog1.show();

            }
        });
        m_TrEducation_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Education.class));
            }
        });
        m_TrHealth_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Health.class));
            }
        });
        m_TrJustice_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Justice.class));
            }
        });
        m_TrWork_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Work.class));
            }
        });
        m_TrSBU_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, SecurityService.class));
            }
        });
        m_TrMID_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, ForeignAffairs.class));
            }
        });
        m_TrInterOrg_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch= true;
                m_Context.startActivity(new Intent(m_Context, InternationalOrganizations.class));
            }
        });
        m_TrReligion_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch= true;
                m_Context.startActivity(new Intent(m_Context, Religion.class));
            }
        });


    }

    /**
     * Starts a fresh task on every call, because an AsyncTask instance throws
     * IllegalStateException if executed twice. The title is set before execute(), so it changes
     * before the task's onPreExecute hides the container.
     */
    public void GetData() {
        // m_CounterDataTable picks the table: 0 for expenses, 1 for income, 2 for mood. Any other
        // value matches no case, so neither the title nor the container changes.
        switch (m_MainActivity.m_CounterDataTable) {

            // The title comes from string resources, so it follows the device's current locale.
            case 0: m_MainActivity.m_TitleTable.setText(m_Context.getResources().getString(R.string.generalconsumed));
                new GetRaschody().execute();
                break;
            case 1: m_MainActivity.m_TitleTable.setText(m_Context.getResources().getString(R.string.dochodtable));
                new GetDochody().execute();
                break;

            case 2: m_MainActivity.m_TitleTable.setText(m_Context.getResources().getString(R.string.nastriytable));
                new GetMood().execute();
                break;
            }



    }

    /**
     * Reads the stored ratings and costs from the database in a background task
     * and works out each expenditure category.
     *
     * The inner task keeps a reference to this object, which holds the Context and the activity,
     * so the lint warning is suppressed here.
     *
     * This is the background task behind the expenses table. It takes no input, reports no
     * progress and returns no result.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetRaschody extends AsyncTask<Void, Void, Void> {

        /**
         * Results of doInBackground. They are kept in fields because the task's result type is
         * Void. They are written on the worker thread and read 0 until it has run.
         *
         * Starts at 0 and is only ever added to. An AsyncTask instance runs once, so the sum never
         * carries over from an earlier run.
         *
         * Java sets float fields to 0 by default, so every cost starts at 0 whether or not it has
         * "= 0".
         *
         * These are per-task cost totals. Float fields start at 0 even without an initializer, and
         * a new task is created on every GetData call, so each load begins from zero rather than
         * from the last totals.
         */
        private float m_Cost_Police,m_Cost_Energy, m_Cost_Ecology, m_Cost_GSCHS,
                m_Cost_Infrastructure, m_Cost_ZHKCH,m_Cost_Culture, m_Cost_SocPol,
                m_Cost_Sport,m_Cost_Science, m_Cost_Army,m_Cost_Education,m_Cost_Health,
                m_Cost_Justice, m_Cost_Work,m_Cost_SecurityService,m_Cost_MID,
                m_Cost_InternationalOrg=0, m_Cost_Religion,m_Cost_Ideology=0;

        /**
         * Reads one row from each ministry table, turns it into a daily cost and stores it in the
         * matching field for onPostExecute. A missing or empty table leaves its inputs at 0, so
         * that area's cost reduces to whatever flat parts remain, such as commission costs. Runs
         * on a worker thread and touches no views.
         */
        @Override
        protected Void doInBackground(Void... voids){
            float crime = 0;
            float patrol = 0;
            float pretrial = 0;
            float security = 0;
            float special = 0;
            float specialPurpose = 0;
            float president = 0;
            float proprietary = 0;
            int guardCommCost = 0;
            int policeCommCost = 0;
            int numberPolice = 0;
            int numberGuard = 0;
            int salaryPolice = 0;
            int salaryGuard = 0;
            // Only the first row of police is read; later rows are ignored. With no rows, every
            // police rating stays at 0.
            Cursor PoliceDatCursor = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
            if(PoliceDatCursor != null && PoliceDatCursor.getCount() > 0){
                if(PoliceDatCursor.moveToFirst()){
                    crime = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("crime"));
                    patrol = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("patrol"));
                    pretrial = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("pretrial"));
                    security = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("security"));
                    special = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("special"));
                    specialPurpose = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("specialpurpose"));
                    president = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("president"));
                    proprietary = PoliceDatCursor.getFloat(PoliceDatCursor.getColumnIndex("proprietary"));
                }
            }
            // The close sits outside the row check, so the cursor is closed even when the table
            // was empty.
            if(PoliceDatCursor != null){
                PoliceDatCursor.close();
            }
            // currentguardcomm and currentpolicecomm each supply one flat cost from their first
            // row. It is added to police spending unweighted.
            Cursor guard = m_DBHelper.getWritableDatabase().query("currentguardcomm",null,null,null,null,null,null);
            if(guard != null && guard.moveToFirst()){
                guardCommCost = guard.getInt(guard.getColumnIndex("cost"));
            }
            if(guard != null){
                guard.close();
            }
            Cursor police = m_DBHelper.getWritableDatabase().query("currentpolicecomm",null,null,null,null,null,null);
            if(police != null && police.moveToFirst()){
                policeCommCost = police.getInt(police.getColumnIndex("cost"));
            }
            if(police != null){
                police.close();
            }
            // Headcount and salary for police and guards come from policeoffice. Without a row,
            // both salary terms below add 0.
            Cursor policeoffice = m_DBHelper.getWritableDatabase().query("policeoffice",null,null,null,null,null,null);
            if(policeoffice != null && policeoffice.moveToFirst()){
                numberPolice = policeoffice.getInt(policeoffice.getColumnIndex("numberpolice"));
                numberGuard = policeoffice.getInt(policeoffice.getColumnIndex("numberguard"));
                salaryPolice = policeoffice.getInt(policeoffice.getColumnIndex("salarypolice"));
                salaryGuard = policeoffice.getInt(policeoffice.getColumnIndex("salaryguard"));
            }
            if(policeoffice != null){
                policeoffice.close();
            }
            // Each rating is weighted by a pair of constant factors. With every rating at 1, the
            // sum is 360 + 600 + 480 + 570 + 870 + 900 + 945 + 840 = 5,565. The plain assignment
            // starts the police total for this run, and the lines after it add to it.
            m_Cost_Police = 15f * 24f * pretrial + 25f * 24f * patrol + 20f * 24f * security + 19f * 30f * special + 29f * 30f * specialPurpose
                    + 30f * 30f * president + 35f * 27f * proprietary + 35f * 24f * crime;
            m_Cost_Police += guardCommCost;
            m_Cost_Police += policeCommCost;
            // All four operands are int, so the term is computed in integer arithmetic and
            // truncated at each division. Salary 8,000 and 60,000 staff give 100 × 60,000 =
            // 6,000,000, then / 600 = 10,000. A salary below 80 adds 0, and the product has to fit
            // in an int, whose maximum is 2,147,483,647.
            m_Cost_Police += (salaryPolice / 80) * numberPolice / 600;
            m_Cost_Police += (salaryGuard / 80) * numberGuard / 600;
            float AES = 0;
            float GES = 0;
            float TES = 0;
            float SES = 0;
            float VES = 0;
            float SecurityProizvodstvo = 0;
            float SecurityObjest = 0;
            int SotrudnikyEnergetika = 0;
            int SalaryEnergetika = 0;
            // energyrating supplies seven weighted ratings plus a staff count and a salary. Only
            // its first row counts.
            Cursor EnergoDatCursor = m_DBHelper.getWritableDatabase().query("energyrating", null, null, null, null, null, null);
            if(EnergoDatCursor != null && EnergoDatCursor.getCount() > 0){
                if(EnergoDatCursor.moveToFirst()){
                    AES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("aes"));
                    GES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("ges"));
                    TES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("tes"));
                    SES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("ses"));
                    VES = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("ves"));
                    SecurityProizvodstvo = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("securityproizvodstvo"));
                    SecurityObjest = EnergoDatCursor.getFloat(EnergoDatCursor.getColumnIndex("securityobjest"));
                    SotrudnikyEnergetika = EnergoDatCursor.getInt(EnergoDatCursor.getColumnIndex("sotrudniky"));
                    SalaryEnergetika = EnergoDatCursor.getInt(EnergoDatCursor.getColumnIndex("salary"));
                }
            }
            if(EnergoDatCursor != null){
                EnergoDatCursor.close();
            }
            // With every rating at 1: 495 + 425 + 410 + 300 + 325 + 385 + 375 = 2,715. The 12.5f
            // factor is the only fractional weight in this sum.
            m_Cost_Energy = 11f * 45f * AES + 25f * 17f * GES + 41f * 10f * TES + 20f * 15f * SES + 25f * 13f * VES + 35f * 11f * SecurityProizvodstvo
                    + 30f * 12.5f * SecurityObjest;
            // The same truncating int term as for police: (salary / 80) × staff / 600.
            m_Cost_Energy += (SalaryEnergetika / 80) * SotrudnikyEnergetika / 600;
            float Vidchody = 0;
            float Licenziya = 0;
            float ZabrudnenyaAir = 0;
            float Roslyny = 0;
            float Tvaryny = 0;
            float Zapovidnyky = 0;
            float VidtvorenyaVody = 0;
            float RozvytokVody = 0;
            float Nadry = 0;
            int SotrudnikyEkologya = 0;
            int SalaryEkologya = 0;
            // ecologyrating gives nine ratings plus staff and salary, read from its first row
            // only.
            Cursor EcologyDatCursor = m_DBHelper.getWritableDatabase().query("ecologyrating", null, null, null, null, null, null);
            if(EcologyDatCursor != null && EcologyDatCursor.getCount() > 0){
                if(EcologyDatCursor.moveToFirst()){
                    Vidchody = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("vidchody"));
                    Licenziya = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("licenziya"));
                    ZabrudnenyaAir = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("zabrudnenyaair"));
                    Roslyny = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("roslyny"));
                    Tvaryny = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("tvaryny"));
                    Zapovidnyky = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("zapovidnyky"));
                    VidtvorenyaVody = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("vidtvorenyavody"));
                    RozvytokVody = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("rozvytokvody"));
                    Nadry = EcologyDatCursor.getFloat(EcologyDatCursor.getColumnIndex("nadry"));
                    SotrudnikyEkologya = EcologyDatCursor.getInt(EcologyDatCursor.getColumnIndex("sotrudniky"));
                    SalaryEkologya = EcologyDatCursor.getInt(EcologyDatCursor.getColumnIndex("salary"));
                }
            }
            if(EcologyDatCursor != null){
                EcologyDatCursor.close();
            }
            // With all nine ratings at 1: 575 + 500 + 700 + 480 + 750 + 630 + 800 + 500 + 750 =
            // 5,685.
            m_Cost_Ecology = 23f * 25f * Vidchody + 25f * 20f * Licenziya + 35f * 20f * ZabrudnenyaAir + 20f * 24f * Roslyny + 25f * 30f * Tvaryny
                    + 30f * 21f * Zapovidnyky + 40f * 20f * VidtvorenyaVody + 20f * 25f * RozvytokVody + 30f * 25f * Nadry;
            // The ecology staff term, int arithmetic truncated at each division like the ones
            // above.
            m_Cost_Ecology += (SalaryEkologya / 80) * SotrudnikyEkologya / 600;
            float SpasatelniPodr = 0;
            float InjhPodr = 0;
            float ChimPodr = 0;
            float PiroPodr = 0;
            float PozharPodr = 0;
            float Svyaz = 0;
            float Matobespech = 0;
            int SotrudnikyEmergSitua = 0;
            int SalaryEmergSitua = 0;
            // Column names such as inzhpodr and spasatelnipodr must match the schema exactly,
            // since getColumnIndex returns -1 for a name it does not know.
            Cursor EmergSituaDatCursor = m_DBHelper.getWritableDatabase().query("emergsitrating", null, null, null, null, null, null);
            if(EmergSituaDatCursor != null && EmergSituaDatCursor.getCount() > 0){
                if(EmergSituaDatCursor.moveToFirst()){
                    SpasatelniPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("spasatelnipodr"));
                    InjhPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("inzhpodr"));
                    ChimPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("chimpodr"));
                    PiroPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("piropodr"));
                    PozharPodr = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("pozharpodr"));
                    Svyaz = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("svyaz"));
                    Matobespech = EmergSituaDatCursor.getFloat(EmergSituaDatCursor.getColumnIndex("matobespech"));
                    SotrudnikyEmergSitua = EmergSituaDatCursor.getInt(EmergSituaDatCursor.getColumnIndex("sotrudniky"));
                    SalaryEmergSitua = EmergSituaDatCursor.getInt(EmergSituaDatCursor.getColumnIndex("salary"));
                }
            }
            if(EmergSituaDatCursor != null){
                EmergSituaDatCursor.close();
            }
            // The emergency commission cost is read before the emergency total is formed, and it
            // is added last.
            Cursor currentemergcomm = m_DBHelper.getWritableDatabase().query("currentemergcomm",null,null,null,null,null,null);
            int commCost = 0;
            if(currentemergcomm != null && currentemergcomm.moveToFirst()){
                commCost = currentemergcomm.getInt(currentemergcomm.getColumnIndex("cost"));
            }
            if(currentemergcomm != null){
                currentemergcomm.close();
            }
            // The terms are listed in a different order from the reads, which does not change the
            // sum. With all seven ratings at 1: 950 + 485 + 495 + 900 + 625 + 950 + 900 = 5,305.
            m_Cost_GSCHS = 38f * 25f * InjhPodr + 97f * 5f * ChimPodr + 33f * 15f * PiroPodr + 30f * 30f * PozharPodr + 25f * 25f * Svyaz
                    + 38f * 25f * Matobespech + 36f * 25f * SpasatelniPodr;
            m_Cost_GSCHS += (SalaryEmergSitua / 80) * SotrudnikyEmergSitua / 600;
            // The emergency commission cost is added as a whole int amount, after the staff term.
            m_Cost_GSCHS += commCost;
            float Auto = 0;
            float ZDputi = 0;
            float Velo = 0;
            float LEP = 0;
            float Voda = 0;
            float SvyazInfra = 0;
            float Parky = 0;
            // Infrastructure has no staff, salary or commission part, so its cost is the weighted
            // rating sum alone.
            Cursor InfraDatCursor = m_DBHelper.getWritableDatabase().query("infrrating", null, null, null, null, null, null);
            if(InfraDatCursor != null && InfraDatCursor.getCount() > 0){
                if(InfraDatCursor.moveToFirst()){
                    Auto = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("auto"));
                    ZDputi = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("zdputi"));
                    Velo = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("velo"));
                    LEP = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("lep"));
                    Voda = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("voda"));
                    SvyazInfra = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("svyaz"));
                    Parky = InfraDatCursor.getFloat(InfraDatCursor.getColumnIndex("parky"));
                }
            }
            if(InfraDatCursor != null){
                InfraDatCursor.close();
            }
            // Every pair has 25 as its second factor, so the total is 25 × (22·Auto + 36·ZDputi +
            // 18·Velo + 33·LEP + 20·Voda + 22·SvyazInfra + 10·Parky). With all seven at 1 it is
            // 4,025.
            m_Cost_Infrastructure = 22f * 25f * Auto + 36f * 25f * ZDputi + 18f * 25f * Velo + 33f * 25f * LEP + 20f * 25f * Voda
                    + 22f * 25f * SvyazInfra + 10f * 25f * Parky;
            float Energo = 0;
            float VodaZHKCH = 0;
            float Lift = 0;
            float Musor = 0;
            float Uborka = 0;
            float Prydvorova = 0;
            // housingrating also has a voda column. It goes into VodaZHKCH, a separate local from
            // the Voda read from infrrating above.
            Cursor ZHKCHDatCursor = m_DBHelper.getWritableDatabase().query("housingrating", null, null, null, null, null, null);
            if(ZHKCHDatCursor != null && ZHKCHDatCursor.getCount() > 0){
                if(ZHKCHDatCursor.moveToFirst()){
                    Energo = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("energo"));
                    VodaZHKCH = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("voda"));
                    Lift = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("lift"));
                    Musor = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("musor"));
                    Uborka = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("uborka"));
                    Prydvorova = ZHKCHDatCursor.getFloat(ZHKCHDatCursor.getColumnIndex("prydvorova"));
                }
            }
            if(ZHKCHDatCursor != null){
                ZHKCHDatCursor.close();
            }
            // With all six housing ratings at 1: 790 + 600 + 360 + 480 + 920 + 890 = 4,040.
            m_Cost_ZHKCH = 79f * 10f * Energo + 25f * 24f * VodaZHKCH + 15f * 24f * Lift + 20f * 24f * Musor + 40f * 23f * Uborka
                    + 89f * 10f * Prydvorova;
            float Theatre = 0;
            float Cinema = 0;
            float TvorSouz = 0;
            float Library = 0;
            float Museum = 0;
            float SMI = 0;
            float Izdaniye = 0;
            // Seven culture ratings from the first row of culturerating. Like infrastructure and
            // housing, culture has no staff or commission part.
            Cursor CultureDatCursor = m_DBHelper.getWritableDatabase().query("culturerating", null, null, null, null, null, null);
            if(CultureDatCursor != null && CultureDatCursor.getCount() > 0){
                if(CultureDatCursor.moveToFirst()){
                    Theatre = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("theatre"));
                    Cinema = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("cinema"));
                    TvorSouz = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("tvorsouz"));
                    Library = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("library"));
                    Museum = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("museum"));
                    SMI = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("smi"));
                    Izdaniye = CultureDatCursor.getFloat(CultureDatCursor.getColumnIndex("izdaniye"));
                }
            }
            if(CultureDatCursor != null){
                CultureDatCursor.close();
            }
            // The SMI term weighs 445 × 2.0 = 890 per rating point. With all seven ratings at 1
            // the sum is 820 + 600 + 360 + 490 + 570 + 890 + 900 = 4,630.
            m_Cost_Culture = 41f * 20f * Theatre + 25f * 24f * Cinema + 18f * 20f * TvorSouz + 35f * 14f * Library + 19f * 30f * Museum
                    + 445f * 2.0f * SMI + 75f * 12f * Izdaniye;
            int firstbaby = 0;
            int secondbaby = 0;
            int thirdbaby = 0;
            int mrot = 0;
            int minpensiya = 0;
            int ageman = 0;
            int agewoman = 0;
            // The family row holds payment sizes and retirement ages instead of ratings. Without a
            // row all of them stay 0, and every term below is multiplied by one of them, so the
            // social cost comes out 0.
            Cursor FamilyDatCursor = m_DBHelper.getWritableDatabase().query("family", null, null, null, null, null, null);
            // Here the row check relies on moveToFirst alone, which returns false on an empty
            // cursor, so the result is the same as the getCount checks used for the other tables.
            if(FamilyDatCursor != null && FamilyDatCursor.moveToFirst()){
                firstbaby = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("firstbaby"));
                secondbaby = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("secondbaby"));
                thirdbaby = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("thirdbaby"));
                mrot = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("mrot"));
                minpensiya = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("minpensiya"));
                ageman = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("ageman"));
                agewoman = FamilyDatCursor.getInt(FamilyDatCursor.getColumnIndex("agewoman"));
            }
            if(FamilyDatCursor != null){
                FamilyDatCursor.close();
            }
            // divide(divisor, 4) uses rounding mode 4, ROUND_HALF_UP, and keeps m_POPULATION's own
            // scale. With a scale-0 population of 1,000,000, the quotient 4,132.23 becomes 4,132.
            final BigDecimal rozpodilFirstdyh = m_POPULATION.divide(new BigDecimal("242"), 4);
            // toString, then parseFloat, then an int cast that truncates toward zero. A float
            // holds whole numbers exactly only up to 16,777,216, so larger quotients may lose
            // their last digits.
            int ositkyrozpod = (int)Float.parseFloat(rozpodilFirstdyh.toString());
            // The recipients are split 6 : 3 : 1 over the first, second and third child after an
            // integer divide by 10. 4,132 / 10 = 413, giving 2,478, 1,239 and 413; the remainder
            // of 2 is dropped.
            int firstbabyrozpod = (ositkyrozpod / 10) * 6;
            int secondbabyrozpod = (ositkyrozpod / 10) * 3;
            int thirdbabyrozpod = ositkyrozpod / 10;
            // The same divide-and-round with another divisor. A scale-0 population of 1,000,000
            // gives 302,325.58, rounded half up to 302,326.
            final BigDecimal rozpodilMrot = m_POPULATION.divide(new BigDecimal("3.3076923076923076923076923076923"), 4);
            int mrotrozpod = (int)Float.parseFloat(rozpodilMrot.toString());
            // The pension count, built the same way. A population of 1,000,000 gives 313,953.49,
            // rounded to 313,953.
            final BigDecimal rozpodilpensya = m_POPULATION.divide(new BigDecimal("3.1851851851851851851851851851852"), 4);
            int pensyarozpod = (int)Float.parseFloat(rozpodilpensya.toString());
            // Integer arithmetic as in the salary terms. A first-child payment of 16,000 gives
            // (16,000 / 80) × 2,478 / 6,000 = 200 × 2,478 / 6,000 = 82, with the fraction .6
            // dropped. The plain assignment starts the social total for this run.
            m_Cost_SocPol = (firstbaby / 80) * firstbabyrozpod / 6000;
            m_Cost_SocPol += (secondbaby / 80) * secondbabyrozpod / 6000;
            m_Cost_SocPol += (thirdbaby / 80) * thirdbabyrozpod / 6000;
            // With mrot 8000 and 302326 recipients, 100 * 302326 / 50000 = 604. The product
            // (mrot / 80) * mrotrozpod is taken in long.
            m_Cost_SocPol += (long) (mrot / 80) * mrotrozpod / 50000;
            // The pension term, built like the minimum-wage term above: the long product is
            // divided by 50,000 in integer arithmetic.
            m_Cost_SocPol += (long) (minpensiya / 80) * pensyarozpod / 50000;
            // StartData is built from the context here only to get the id that indexes
            // MyApplication's starting retirement ages.
            StartData startDataSoc = new StartData(m_Context);
            // A float term scaled by the current men's retirement age over its start value. With
            // 313,953 pension recipients and ageman equal to the start value, 313,953 × 0.4 /
            // 10,000,000 ≈ 0.0126 is added.
            m_Cost_SocPol += (pensyarozpod * 0.4f) * ageman / MyApplication.m_AgeMan[startDataSoc.GetId()] / 10000000;
            // The same for the women's share of 0.6: about 0.0188 when agewoman equals its start
            // value. A higher age than the start value raises the term in proportion.
            m_Cost_SocPol += (pensyarozpod * 0.6f) * agewoman / MyApplication.m_AgeWoman[startDataSoc.GetId()] / 10000000;
            float Football = 0;
            float Tenis = 0;
            float Hockey = 0;
            float Basketball = 0;
            float Biatlon = 0;
            float Karate = 0;
            float LegkaAtletyka = 0;
            float Chess = 0;
            float Ganball = 0;
            float Voleyball = 0;
            float Box = 0;
            float Swimming = 0;
            float Automoto = 0;
            float Bilyard = 0;
            float Velosport = 0;
            float Golf = 0;
            float Cybersport = 0;
            float NastTenis = 0;
            float Parussport = 0;
            float RegBy = 0;
            // Twenty sport ratings from the first row of sportrating. Each column name must exist
            // in that table for getColumnIndex to find it.
            Cursor SportDatCursor = m_DBHelper.getWritableDatabase().query("sportrating", null, null, null, null, null, null);
            if(SportDatCursor != null && SportDatCursor.getCount() > 0){
                if(SportDatCursor.moveToFirst()){
                    Football = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("football"));
                    Tenis = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("tenis"));
                    Hockey = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("hockey"));
                    Basketball = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("basketball"));
                    Biatlon = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("biatlon"));
                    Karate = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("karate"));
                    LegkaAtletyka = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("legkaatletyka"));
                    Chess = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("chess"));
                    Ganball = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("ganball"));
                    Voleyball = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("voleyball"));
                    Box = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("box"));
                    Swimming = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("swimming"));
                    Automoto = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("automoto"));
                    Bilyard = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("bilyard"));
                    Velosport = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("velosport"));
                    Golf = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("golf"));
                    Cybersport = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("cybersport"));
                    NastTenis = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("nasttenis"));
                    Parussport = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("parussport"));
                    RegBy = SportDatCursor.getFloat(SportDatCursor.getColumnIndex("regby"));
                }
            }
            if(SportDatCursor != null){
                SportDatCursor.close();
            }
            // Per rating point, the weights range from 250 for Chess (10 × 25) to 990 for
            // Parussport (45 × 22). Football weighs 107 × 5 = 535.
            m_Cost_Sport = 107f * 5f * Football + 30f * 25f * Tenis + 34f * 25f * Hockey + 34f * 25f * Basketball + 30f * 25f * Biatlon
                    + 20f * 25f * Karate + 16f * 25f * LegkaAtletyka + 10f * 25f * Chess + 27f * 25f * Ganball + 16f * 25f * Voleyball
                    + 27f * 25f * Box + 17f * 25f * Swimming + 30f * 30f * Automoto + 14f * 35f * Bilyard + 18f * 25f * Velosport
                    + 35f * 15f * Golf + 38f * 10f * Cybersport + 14f * 35f * NastTenis + 45f * 22f * Parussport + 25f * 36f * RegBy;
            float Toplivo = 0;
            float ChernaMetall = 0;
            float TCTVetnaMetall = 0;
            float Electro = 0;
            float Chimichna = 0;
            float Machynostroi = 0;
            float Les = 0;
            float Farfor = 0;
            float Food = 0;
            float Legka = 0;
            float Voennyi = 0;
            float Medicine = 0;
            // The columns are read in a different order from the locals' declarations. Only the
            // names passed to getColumnIndex decide which value goes where.
            Cursor ScienceDatCursor = m_DBHelper.getWritableDatabase().query("sciencerating", null, null, null, null, null, null);
            if(ScienceDatCursor != null && ScienceDatCursor.getCount() > 0){
                if(ScienceDatCursor.moveToFirst()){
                    Toplivo = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("toplivo"));
                    Electro = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("electro"));
                    ChernaMetall = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("chernametall"));
                    TCTVetnaMetall = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("tctvetnametall"));
                    Chimichna = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("chimichna"));
                    Machynostroi = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("machynostroi"));
                    Les = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("les"));
                    Farfor = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("farfor"));
                    Food = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("food"));
                    Legka = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("legka"));
                    Voennyi = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("voennyi"));
                    Medicine = ScienceDatCursor.getFloat(ScienceDatCursor.getColumnIndex("medicine"));
                }
            }
            if(ScienceDatCursor != null){
                ScienceDatCursor.close();
            }
            // Per rating point, the weights range from 360 for TCTVetnaMetall and Voennyi up to
            // 1,200 for ChernaMetall and Les.
            m_Cost_Science = 42f * 20f * Toplivo + 16f * 30f * Electro + 25f * 48f * ChernaMetall + 12f * 30f * TCTVetnaMetall
                    + 19f * 30f * Chimichna + 29f * 30f * Machynostroi + 30f * 40f * Les + 35f * 27f * Farfor + 42f * 20f * Food
                    + 36f * 25f * Legka + 12f * 30f * Voennyi + 16f * 30f * Medicine;
            float Suchoputni = 0;
            float ArmyAvia = 0;
            float PVO = 0;
            float SSO = 0;
            float VMS = 0;
            float Capelanstvo = 0;
            float PravoPoryadok = 0;
            float Socpsych = 0;
            float VNZ = 0;
            int numberarmy=0;
            int salaryarmy=0;
            int armyCommCost = 0;
            // Army ratings, plus numberarmy and salaryarmy, come from the first row of armyrating.
            // The commission cost is read separately below.
            Cursor ArmyDatCursor = m_DBHelper.getWritableDatabase().query("armyrating", null, null, null, null, null, null);
            if(ArmyDatCursor != null && ArmyDatCursor.getCount() > 0){
                if(ArmyDatCursor.moveToFirst()){
                    Suchoputni = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("suchoputni"));
                    ArmyAvia = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("avia"));
                    PVO = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("pvo"));
                    SSO = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("sso"));
                    VMS = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("vms"));
                    Capelanstvo = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("capelanstvo"));
                    PravoPoryadok = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("pravoporyadok"));
                    Socpsych = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("socpsych"));
                    VNZ = ArmyDatCursor.getFloat(ArmyDatCursor.getColumnIndex("vnz"));
                    numberarmy = ArmyDatCursor.getInt(ArmyDatCursor.getColumnIndex("numberarmy"));
                    salaryarmy = ArmyDatCursor.getInt(ArmyDatCursor.getColumnIndex("salaryarmy"));
                }
            }
            if(ArmyDatCursor != null){
                ArmyDatCursor.close();
            }
            // The army commission cost from the first row of currentarmycomm. Without a row it
            // stays 0.
            Cursor currentarmycomm = m_DBHelper.getWritableDatabase().query("currentarmycomm",null,null,null,null,null,null);
            if(currentarmycomm != null && currentarmycomm.moveToFirst()){
                armyCommCost = currentarmycomm.getInt(currentarmycomm.getColumnIndex("cost"));
            }
            if(currentarmycomm != null){
                currentarmycomm.close();
            }
            // 40 × 15.875 = 635 per point of ArmyAvia; every other pair multiplies out to a whole
            // number. Salary and commission are added after this base.
            m_Cost_Army = 26f * 25f * Suchoputni + 40f * 15.875f * ArmyAvia + 19f * 35f * PVO + 18f * 25f * SSO + 137f * 5f * VMS
                    + 15f * 23f * Capelanstvo + 103f * 5f * PravoPoryadok + 18f * 25f * Socpsych + 36f * 25f * VNZ;
            // (salaryarmy / 80) × numberarmy is int arithmetic. Salary 12,000 and 200,000 soldiers
            // give 150 × 200,000 = 30,000,000, then / 600 = 50,000. The product has to fit in an
            // int.
            m_Cost_Army += (salaryarmy / 80) * numberarmy / 600;
            m_Cost_Army += armyCommCost;
            float VNZedu = 0;
            float Seredne = 0;
            float Zagalne = 0;
            float Doshkolne = 0;
            float Stypendii = 0;
            float Books = 0;
            float Vneshkolnoe = 0;
            // Seven education ratings from the first row of educationrating. The vnz column here
            // is a different table's column from the army's vnz above.
            Cursor EducationDatCursor = m_DBHelper.getWritableDatabase().query("educationrating", null, null, null, null, null, null);
            if(EducationDatCursor != null && EducationDatCursor.getCount() > 0){
                if(EducationDatCursor.moveToFirst()){
                    VNZedu = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("vnz"));
                    Seredne = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("seredne"));
                    Zagalne = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("zagalne"));
                    Doshkolne = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("doshkolne"));
                    Stypendii = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("stypendii"));
                    Books = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("books"));
                    Vneshkolnoe = EducationDatCursor.getFloat(EducationDatCursor.getColumnIndex("vneshkolnoe"));
                }
            }
            if(EducationDatCursor != null){
                EducationDatCursor.close();
            }
            // Stypendii carries the heaviest weight, 50 × 30 = 1,500 per point. Vneshkolnoe
            // carries the lightest, 35 × 10 = 350.
            m_Cost_Education = 55f * 20f * VNZedu + 52f * 25f * Seredne + 39f * 20f * Zagalne + 32f * 12.5f * Doshkolne + 50f * 30f * Stypendii
                    + 46f * 25f * Books + 35f * 10f * Vneshkolnoe;
            float Liky = 0;
            float Poliklinika = 0;
            float Bolnitsa = 0;
            float Sanatorii = 0;
            float Vakcyny = 0;
            float Rak = 0;
            float Tuberkuloz = 0;
            float Tools = 0;
            // Eight health ratings from the first row of healthrating.
            Cursor HealthDatCursor = m_DBHelper.getWritableDatabase().query("healthrating", null, null, null, null, null, null);
            if(HealthDatCursor != null && HealthDatCursor.getCount() > 0){
                if(HealthDatCursor.moveToFirst()){
                    Liky = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("liky"));
                    Poliklinika = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("poliklinika"));
                    Bolnitsa = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("bolnitsa"));
                    Sanatorii = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("sanatorii"));
                    Vakcyny = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("vakcyny"));
                    Rak = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("rak"));
                    Tuberkuloz = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("tuberkuloz"));
                    Tools = HealthDatCursor.getFloat(HealthDatCursor.getColumnIndex("tools"));
                }
            }
            if(HealthDatCursor != null){
                HealthDatCursor.close();
            }
            // Liky weighs most, 58 × 25 = 1,450 per point; Vakcyny weighs least, 109 × 5 = 545.
            m_Cost_Health = 58f * 25f * Liky + 36f * 25f * Poliklinika + 46f * 25f * Bolnitsa + 40f * 20f * Sanatorii + 109f * 5f * Vakcyny
                    + 34f * 25f * Rak + 36f * 25f * Tuberkuloz + 35f * 30f * Tools;
            float Sud = 0;
            float Turma = 0;
            float Notariat = 0;
            float Procuratura = 0;
            float PravGram = 0;
            float Control = 0;
            float Otchet = 0;
            float FreeHelp = 0;
            // Eight justice ratings from the first row of justicerating.
            Cursor JusticeDatCursor = m_DBHelper.getWritableDatabase().query("justicerating", null, null, null, null, null, null);
            if(JusticeDatCursor != null && JusticeDatCursor.getCount() > 0){
                if(JusticeDatCursor.moveToFirst()){
                    Sud = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("sud"));
                    Turma = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("turma"));
                    Notariat = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("notariat"));
                    Procuratura = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("procuratura"));
                    PravGram = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("pravgram"));
                    Control = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("control"));
                    Otchet = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("otchet"));
                    FreeHelp = JusticeDatCursor.getFloat(JusticeDatCursor.getColumnIndex("freehelp"));
                }
            }
            if(JusticeDatCursor != null){
                JusticeDatCursor.close();
            }
            // With all eight at 1: 625 + 725 + 375 + 475 + 625 + 640 + 650 + 475 = 4,590.
            m_Cost_Justice = 25f * 25f * Sud + 29f * 25f * Turma + 15f * 25f * Notariat + 19f * 25f * Procuratura + 25f * 25f * PravGram
                    + 32f * 20f * Control + 26f * 25f * Otchet + 19f * 25f * FreeHelp;
            float SluzhbaZ = 0;
            float HelpTrud = 0;
            float Discriminat = 0;
            float Invalid = 0;
            float Deti = 0;
            float ControlTrud = 0;
            int razmerpos = 0;
            int dlitelpos = 0;
            int prodolzhytellnost = 0;
            // Besides six ratings, workrating supplies three int columns, razmerposob, dlitelposob
            // and prodolzhytelnost. They are combined with population-based counts below.
            Cursor TrudDatCursor = m_DBHelper.getWritableDatabase().query("workrating", null, null, null, null, null, null);
            if(TrudDatCursor != null && TrudDatCursor.getCount() > 0){
                if(TrudDatCursor.moveToFirst()){
                    SluzhbaZ = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("sluzhbaz"));
                    HelpTrud = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("helptrud"));
                    Discriminat = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("discriminat"));
                    Invalid = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("invalid"));
                    Deti = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("deti"));
                    ControlTrud = TrudDatCursor.getFloat(TrudDatCursor.getColumnIndex("control"));
                    razmerpos = TrudDatCursor.getInt(TrudDatCursor.getColumnIndex("razmerposob"));
                    dlitelpos = TrudDatCursor.getInt(TrudDatCursor.getColumnIndex("dlitelposob"));
                    prodolzhytellnost = TrudDatCursor.getInt(TrudDatCursor.getColumnIndex("prodolzhytelnost"));
                }
            }
            if(TrudDatCursor != null){
                TrudDatCursor.close();
            }
            // With all six ratings at 1: 700 + 800 + 425 + 450 + 490 + 800 = 3,665. The population
            // terms follow.
            m_Cost_Work = 28f * 25f * SluzhbaZ + 40f * 20f * HelpTrud + 17f * 25f * Discriminat + 18f * 25f * Invalid + 14f * 35f * Deti
                    + 32f * 25f * ControlTrud;
            // Population / 33 at the population's scale, rounded half up. A scale-0 population of
            // 1,000,000 gives 30,303, which is kept as a float without truncation.
            final BigDecimal rozpodili = m_POPULATION.divide(new BigDecimal("33"), 4);
            float ositky = Float.parseFloat(rozpodili.toString());
            // 1,000,000 / 20.5 = 48,780.49, rounded at scale 0 to 48,780.
            final BigDecimal rozpodili1 = m_POPULATION.divide(new BigDecimal("20.5"), 4);
            float ositky1 = Float.parseFloat(rozpodili1.toString());
            // razmerpos / 80 is an int division; after it the float count takes over. razmerpos
            // 4,000 gives 50 × 30,303 / 600 ≈ 2,525.25.
            m_Cost_Work += (razmerpos / 80) * ositky / 600;
            // Here razmerpos × ositky is a float before any division, so nothing is truncated.
            // With 4,000 and dlitelpos 6: 4,000 × 30,303 / 80 × 6 / 40,000 ≈ 227.27.
            m_Cost_Work += (razmerpos * ositky) / 80 * dlitelpos / 40000;
            // With 48,780 and prodolzhytellnost 40: 48,780 × 40 / 50,000 ≈ 39.02.
            m_Cost_Work += ositky1 * prodolzhytellnost / 50000;
            float Razvedka = 0;
            float Kontrrazvedka = 0;
            float Terror = 0;
            float Kryptografia = 0;
            float PodgKadrov = 0;
            float VoenRazvedka = 0;
            float PromShPion = 0;
            float ITRazv = 0;
            int agentsnumber = 0;
            int agentssalary = 0;
            // Eight security ratings, plus agent count and salary, from the first row of
            // securerating.
            Cursor SecurityDatCursor = m_DBHelper.getWritableDatabase().query("securerating", null, null, null, null, null, null);
            if(SecurityDatCursor != null && SecurityDatCursor.getCount() > 0){
                if(SecurityDatCursor.moveToFirst()){
                    Razvedka = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("razvedka"));
                    Kontrrazvedka = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("kontrrazvedka"));
                    Terror = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("terror"));
                    Kryptografia = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("kryptografia"));
                    PodgKadrov = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("podgkadrov"));
                    VoenRazvedka = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("voenrazvedka"));
                    PromShPion = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("promshpion"));
                    ITRazv = SecurityDatCursor.getFloat(SecurityDatCursor.getColumnIndex("itrazv"));
                    agentsnumber = SecurityDatCursor.getInt(SecurityDatCursor.getColumnIndex("numberagent"));
                    agentssalary = SecurityDatCursor.getInt(SecurityDatCursor.getColumnIndex("salaryagent"));
                }
            }
            if(SecurityDatCursor != null){
                SecurityDatCursor.close();
            }
            // With all eight at 1: 550 + 490 + 400 + 380 + 515 + 600 + 535 + 675 = 4,145.
            m_Cost_SecurityService = 25f * 22f * Razvedka + 35f * 14f * Kontrrazvedka + 25f * 16f * Terror + 19f * 20f * Kryptografia
                    + 103f * 5f * PodgKadrov + 30f * 20f * VoenRazvedka + 107f * 5f * PromShPion + 45f * 15f * ITRazv;
            // The agents' salary term, int arithmetic truncated like the other staff terms.
            m_Cost_SecurityService += (agentssalary / 80) * agentsnumber / 600;
            float foreignpolicy = 0;
            float dipvidnosyny = 0;
            float worldpravo = 0;
            float worlddii = 0;
            float contact = 0;
            float consul = 0;
            int sotrudniky = 0;
            int salary = 0;
            // Foreign-ministry ratings, staff and salary come from the first row of
            // forreignaffairs.
            Cursor ForreignDatCursor = m_DBHelper.getWritableDatabase().query("forreignaffairs", null, null, null, null, null, null);
            if(ForreignDatCursor != null && ForreignDatCursor.getCount() > 0){
                if(ForreignDatCursor.moveToFirst()){
                    foreignpolicy = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("foreignpolicy"));
                    dipvidnosyny = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("dipvidnosyny"));
                    worldpravo = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("worldpravo"));
                    worlddii = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("worlddii"));
                    contact = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("contact"));
                    consul = ForreignDatCursor.getFloat(ForreignDatCursor.getColumnIndex("consul"));
                    sotrudniky = ForreignDatCursor.getInt(ForreignDatCursor.getColumnIndex("sotrudniky"));
                    salary = ForreignDatCursor.getInt(ForreignDatCursor.getColumnIndex("salary"));
                }
            }
            if(ForreignDatCursor != null){
                ForreignDatCursor.close();
            }
            // With all six at 1: 550 + 350 + 450 + 315 + 325 + 315 = 2,305.
            m_Cost_MID = 22f * 25f * foreignpolicy + 14f * 25f * dipvidnosyny + 18f * 25f * worldpravo + 35f * 9f * worlddii + 13f * 25f * contact
                    + 35f * 9f * consul;
            // The foreign-ministry staff term, computed like the others. Embassy costs are added
            // after it.
            m_Cost_MID += (salary / 80) * sotrudniky / 600;
            // The second foreign table stores the state of every embassy as one comma-separated
            // string in statusposolstva.
            Cursor forreign = m_DBHelper.getWritableDatabase().query("forreignaffairssecond", null, null, null, null, null, null);
            // This list is used when forreignaffairssecond has no row. If a row exists but the
            // column is NULL, getString returns null and the embassy step is skipped.
            String data = "0,0,0,0,1,1,0,0,0,1,1,1,1,1,1,1,1,0,1,0,1,1,0,0,1,1,1,1,0,0,0,1,0,1,1,1,1,0,1,1,1,1,1,0";
            if(forreign != null && forreign.moveToFirst()){
                data = forreign.getString(forreign.getColumnIndex("statusposolstva"));
            }
            if(forreign != null){
                forreign.close();
            }
            // every open embassy adds a fixed cost
            if(data != null){
                // Every element must be an integer. Any other text makes Integer.parseInt throw
                // NumberFormatException out of doInBackground. Values other than 1 add nothing.
                String[] buffer = data.split(",");
                for (String arr : buffer){
                    int elem = Integer.parseInt(arr);
                    // 0.5f × 1000 = 500 per element equal to 1, so ten such elements add 5,000.
                    if(elem == 1){
                        m_Cost_MID += 0.5f*1000;
                    }
                }
            }
            int NATOint = 0;
            int ODKBint = 0;
            int OBSEint = 0;
            int WTOint = 0;
            int SHOSint = 0;
            int OONint = 0;
            int GigantSevenint = 0;
            int SNGint = 0;
            int EuropeUnitedint = 0;
            int SovetEuropeint = 0;
            // organization is the one table in this task read through getReadableDatabase. Each
            // flag is compared with 1 exactly, so any other value adds nothing.
            Cursor organization = m_DBHelper.getReadableDatabase().query("organization",null,null,null,null,null,null);
            if(organization != null && organization.getCount() > 0 && organization.moveToFirst()){
                NATOint = organization.getInt(organization.getColumnIndex("nato"));
                ODKBint = organization.getInt(organization.getColumnIndex("odkb"));
                OBSEint = organization.getInt(organization.getColumnIndex("obse"));
                WTOint = organization.getInt(organization.getColumnIndex("wto"));
                SHOSint = organization.getInt(organization.getColumnIndex("shos"));
                OONint = organization.getInt(organization.getColumnIndex("oon"));
                GigantSevenint = organization.getInt(organization.getColumnIndex("gigantseven"));
                SNGint = organization.getInt(organization.getColumnIndex("sng"));
                EuropeUnitedint = organization.getInt(organization.getColumnIndex("europeunited"));
                SovetEuropeint = organization.getInt(organization.getColumnIndex("soveteurope"));
            }
            if(organization != null){
                organization.close();
            }
            // Membership costs are fixed amounts. With all ten flags at 1 they add 8,000 + 5,000 +
            // 3,000 + 5,000 + 3,000 + 10,000 + 5,000 + 3,000 + 10,000 + 5,000 = 57,000. The field
            // starts at 0 for this task, so these additions alone make up the total.
            if(NATOint == 1){
                m_Cost_InternationalOrg += 8000;
            }
            if(ODKBint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            if(OBSEint == 1){
                m_Cost_InternationalOrg += 3000;
            }
            if(WTOint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            if(SHOSint == 1){
                m_Cost_InternationalOrg += 3000;
            }
            if(OONint == 1){
                m_Cost_InternationalOrg += 10000;
            }
            if(GigantSevenint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            if(SNGint == 1){
                m_Cost_InternationalOrg += 3000;
            }
            if(EuropeUnitedint == 1){
                m_Cost_InternationalOrg += 10000;
            }
            if(SovetEuropeint == 1){
                m_Cost_InternationalOrg += 5000;
            }
            int religionChristianity = 0;
            int religionIslam = 0;
            int religionHinduism = 0;
            int religionBuddizm = 0;
            int religionSikism = 0;
            int religionJudaism = 0;
            int religionBahaism = 0;
            int religionAtheism = 0;
            // religionsubsidiya holds one int amount per faith column. Their plain sum, with no
            // weights, is the religion cost.
            Cursor religion = m_DBHelper.getWritableDatabase().query("religionsubsidiya",null,null,null,null,null,null);
            if(religion != null && religion.moveToFirst()){
                religionChristianity = religion.getInt(religion.getColumnIndex("numberchristianity"));
                religionIslam = religion.getInt(religion.getColumnIndex("numberislam"));
                religionHinduism = religion.getInt(religion.getColumnIndex("numberhinduism"));
                religionBuddizm = religion.getInt(religion.getColumnIndex("numberbuddhism"));
                religionSikism = religion.getInt(religion.getColumnIndex("numbersikhism"));
                religionJudaism = religion.getInt(religion.getColumnIndex("numberjudaism"));
                religionBahaism = religion.getInt(religion.getColumnIndex("numberbahaism"));
                religionAtheism = religion.getInt(religion.getColumnIndex("numberatheism"));
            }
            if(religion != null){
                religion.close();
            }
            // The eight ints are added as ints before the float assignment, so their sum has to
            // fit in an int.
            m_Cost_Religion = religionChristianity + religionIslam + religionHinduism + religionBuddizm + religionSikism + religionJudaism + religionBahaism + religionAtheism;
            // IdeologyGetData is built with the context and queried on the worker thread. Its
            // GetPrice result becomes the ideology cost unchanged.
            IdeologyGetData ideologyGetData = new IdeologyGetData(m_Context);
            m_Cost_Ideology = ideologyGetData.GetPrice();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground has returned. It writes twenty labels and
            // then swaps the expense table into the container.
            super.onPostExecute(result);

            // Costs are shown as negative numbers with a per-day suffix: 5,565.4 becomes "-5,565/"
            // followed by the day3 string. The float is widened to double for DecimalFormat.
            String policecost = "-" + dfPopulation.format(m_Cost_Police) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Police_TV.setText(policecost);

            String energycost = "-" + dfPopulation.format(m_Cost_Energy) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Energy_TV.setText(energycost);

            String ecocost = "-" + dfPopulation.format(m_Cost_Ecology) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Eco_TV.setText(ecocost);

            String gschscost = "-" + dfPopulation.format(m_Cost_GSCHS) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_GSCHS_TV.setText(gschscost);

            String infrastrcost = "-" + dfPopulation.format(m_Cost_Infrastructure) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Infra_TV.setText(infrastrcost);

            String zhkchcost = "-" + dfPopulation.format(m_Cost_ZHKCH) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_ZHKCH_TV.setText(zhkchcost);

            String culturecost = "-" + dfPopulation.format(m_Cost_Culture) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Culture_TV.setText(culturecost);

            String socpolcost = "-" + dfPopulation.format(m_Cost_SocPol) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_SocPol_TV.setText(socpolcost);

            String sportcost = "-" + dfPopulation.format(m_Cost_Sport) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Sport_TV.setText(sportcost);

            String sciencecost = "-" + dfPopulation.format(m_Cost_Science) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Science_TV.setText(sciencecost);

            String Defense_TV_cost = "-" + dfPopulation.format(m_Cost_Army) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Defense_TV.setText(Defense_TV_cost);

            String EducationCost = "-" + dfPopulation.format(m_Cost_Education) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Education_TV.setText(EducationCost);

            String HealthCost = "-" + dfPopulation.format(m_Cost_Health) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Health_TV.setText(HealthCost);

            String JusticeCost = "-" + dfPopulation.format(m_Cost_Justice) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Justice_TV.setText(JusticeCost);

            String WorkCost = "-" + dfPopulation.format(m_Cost_Work) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Work_TV.setText(WorkCost);

            String SBUCost = "-" + dfPopulation.format(m_Cost_SecurityService) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_SBU_TV.setText(SBUCost);

            String MIDCost = "-" + dfPopulation.format(m_Cost_MID) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_MID_TV.setText(MIDCost);

            String InterOrgCost = "-" + dfPopulation.format(m_Cost_InternationalOrg) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_InternationalOrg_TV.setText(InterOrgCost);

            String ReligionCost = "-" + dfPopulation.format(m_Cost_Religion) + "/" +
                    m_Context.getResources().getString(R.string.day3);
            m_Religion_TV.setText(ReligionCost);

            // Ideology is the one expense shown without the slash and day3 suffix.
            String IdeologyCost = "-" + dfPopulation.format(m_Cost_Ideology);
            m_Ideology_TV.setText(IdeologyCost);


            // The container may hold a table that another task added after this task's
            // onPreExecute. A view that already has a parent cannot be added again. Clearing first
            // therefore also detaches this same table if it is still attached from an earlier run.
            if(m_MainActivity.m_ScrollRaschody.getChildCount()>0){
                m_MainActivity.m_ScrollRaschody.removeAllViews();
            }
            // The table is the one inflated in getLayouts, so every run updates and re-adds the
            // same views instead of new ones.
            m_MainActivity.m_ScrollRaschody.addView(m_generalconsumed);
            // Made visible only after the table is attached, undoing the GONE set in onPreExecute.
            m_MainActivity.m_ScrollRaschody.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the calling thread before doInBackground starts. The container stays empty
            // and hidden until onPostExecute refills it.
            super.onPreExecute();

            m_MainActivity.m_ScrollRaschody.removeAllViews();
            m_MainActivity.m_ScrollRaschody.setVisibility(View.GONE);
        }

    }

    /**
     * Background task that gathers taxes, per-industry output, credit and trade into its own
     * fields. An AsyncTask instance can execute only once, so the totals always start from their
     * initial values. The "= 0" in the field list applies only to m_Amount_Trade; the other floats
     * rely on Java's default of 0.
     *
     * Per-item income amounts are read by onPostExecute on the UI thread. The container stays
     * hidden from onPreExecute until the table is filled.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetDochody extends AsyncTask<Void, Void, Void> {

        // цифры по налогам
        // цифры по отраслям
        private float m_Amount_Machinery, m_Amount_Consumer,
                m_Amount_Fuel, m_Amount_Chemical, m_Amount_Ferrous, m_Amount_Nonferrous,
                m_Amount_Timber, m_Amount_Electrical, m_Amount_Glass, m_Amount_Food, m_Amount_Medical,
                m_Amount_Armament, m_Amount_Trade = 0, m_Amount_Taxes;

        // цифра по инвестициям
        /**
         * Summed as a BigDecimal, so large credit totals keep exact digits until formatting.
         *
         * Built from the string "0", so it is exactly zero with a scale of 0.
         */
        BigDecimal m_SummCredit = new BigDecimal("0");

        /**
         * Reads the tax levels, the unit counts of twelve industries, every credit row and every
         * trade row. It turns them into income figures held in the task's fields for
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // получаем данные про налоги
            SQLiteDatabase db = m_DBHelper.getWritableDatabase();
            // Each tax column is an int level. Without a taxes row all levels stay 0, and the tax
            // income is 0.
            int prybylfactory = 0, prybylpeople = 0, dobavlenastoimost = 0,excise = 0,firstregistrationauto = 0, econalog = 0, transneft = 0,
            transgas = 0,dobychaneftgas = 0, polzovaniyenedramy = 0, zemlyanalog = 0, radiochastotnyi = 0, specvoda = 0, les = 0, selonalog = 0,
            vinograd = 0, poshlyna = 0, nadbavkaenergy = 0, nadbavkagas = 0;

            // Unlike the expense task, this one reuses a single SQLiteDatabase variable and a
            // single Cursor variable for every table. Each cursor is closed before the variable is
            // reassigned.
            Cursor cursor = db.query("taxes", null, null, null, null, null, null);
            // Nested checks: a null cursor, an empty table or a failed moveToFirst each leave
            // every tax level at 0.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        prybylfactory = cursor.getInt(cursor.getColumnIndex("prybylfactory"));
                        prybylpeople = cursor.getInt(cursor.getColumnIndex("prybylpeople"));
                        dobavlenastoimost =cursor.getInt(cursor.getColumnIndex("dobavlenastoimost"));
                        excise =cursor.getInt(cursor.getColumnIndex("excise"));
                        firstregistrationauto =cursor.getInt(cursor.getColumnIndex("firstregistrationauto"));
                        econalog =cursor.getInt(cursor.getColumnIndex("econalog"));
                        transneft =cursor.getInt(cursor.getColumnIndex("transneft"));
                        transgas =cursor.getInt(cursor.getColumnIndex("transgas"));
                        dobychaneftgas =cursor.getInt(cursor.getColumnIndex("dobychaneftgas"));
                        polzovaniyenedramy =cursor.getInt(cursor.getColumnIndex("polzovaniyenedramy"));
                        zemlyanalog =cursor.getInt(cursor.getColumnIndex("zemlyanalog"));
                        radiochastotnyi =cursor.getInt(cursor.getColumnIndex("radiochastotnyi"));
                        specvoda =cursor.getInt(cursor.getColumnIndex("specvoda"));
                        les =cursor.getInt(cursor.getColumnIndex("les"));
                        selonalog =cursor.getInt(cursor.getColumnIndex("selonalog"));
                        vinograd =cursor.getInt(cursor.getColumnIndex("vinograd"));
                        poshlyna =cursor.getInt(cursor.getColumnIndex("poshlyna"));
                        nadbavkaenergy =cursor.getInt(cursor.getColumnIndex("nadbavkaenergy"));
                        nadbavkagas =cursor.getInt(cursor.getColumnIndex("nadbavkagas"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // Each tax level is multiplied by a static price field of the Taxes class, and the
            // products are summed. Those fields are read while the task runs, so the result uses
            // whatever values they hold at that moment.
            m_Amount_Taxes = prybylpeople * Taxes.m_Cost_PrybylPeople + dobavlenastoimost * Taxes.m_Cost_DobavlenaStoimost + excise * Taxes.m_Cost_Excise + firstregistrationauto * Taxes.m_Cost_FirstRegistrationAuto +
                    econalog * Taxes.m_Cost_EcoNalog + transneft * Taxes.m_Cost_TransNeft + transgas * Taxes.m_Cost_TransGas + dobychaneftgas * Taxes.m_Cost_DobychaNeftGas + polzovaniyenedramy * Taxes.m_Cost_PolzovaniyeNedramy +
                    zemlyanalog * Taxes.m_Cost_ZemlyaNalog + radiochastotnyi * Taxes.m_Cost_Radiochastotnyi + specvoda * Taxes.m_Cost_SpecVoda + les * Taxes.m_Cost_Les + selonalog * Taxes.m_Cost_SeloNalog +
                    vinograd * Taxes.m_Cost_Vinograd + poshlyna * Taxes.m_Cost_Poshlyna + nadbavkaenergy * Taxes.m_Cost_TselevayaNadbavkaEnergy + nadbavkagas * Taxes.m_Cost_NadbavkaGas + prybylfactory * Taxes.m_Cost_PrybylFactory;

        int amountses = 0, amountves = 0,amounttes = 0, amountges = 0, amountaes = 0;
        // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            // electricalpower holds a count per station type, read from its first row only.
            cursor = db.query("electricalpower", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountses = cursor.getInt(cursor.getColumnIndex("amountses"));
                        amountves = cursor.getInt(cursor.getColumnIndex("amountves"));
                        amounttes = cursor.getInt(cursor.getColumnIndex("amounttes"));
                        amountges = cursor.getInt(cursor.getColumnIndex("amountges"));
                        amountaes = cursor.getInt(cursor.getColumnIndex("amountaes"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // Each count is multiplied by a per-unit constant and divided by 730. Two units of
            // amountaes give 2 × 2,330,000 / 730 ≈ 6,383.56.
            m_Amount_Electrical = amountses * 7000f/730f + amountves * 8000f/730f + amounttes * 318000f/730f
                    + amountges * 777000f/730f + amountaes * 2330000f/730f;

            int amountcoalmine = 0, amountgaswell = 0,amountgasplatform = 0, amountoilrig = 0, amountoilplatform = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("fuelindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountcoalmine = cursor.getInt(cursor.getColumnIndex("amountcoalmine"));
                        amountgaswell = cursor.getInt(cursor.getColumnIndex("amountgaswell"));
                        amountgasplatform = cursor.getInt(cursor.getColumnIndex("amountgasplatform"));
                        amountoilrig = cursor.getInt(cursor.getColumnIndex("amountoilrig"));
                        amountoilplatform = cursor.getInt(cursor.getColumnIndex("amountoilplatform"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // The same pattern for fuel. One coal mine gives 110,000 / 730 ≈ 150.68.
            m_Amount_Fuel = amountcoalmine * 110000f/730f + amountgaswell * 4400f/730f + amountgasplatform * 17600f/730f
                    + amountoilrig * 5700f/730f + amountoilplatform * 22800f/730f;

            int amountironore = 0, amountmanganeseore = 0, amountsteelplant = 0, amountcokeplant = 0, amountrefracplant  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("ferrousmetallurgy", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountironore = cursor.getInt(cursor.getColumnIndex("amountironore"));
                        amountmanganeseore = cursor.getInt(cursor.getColumnIndex("amountmanganeseore"));
                        amountsteelplant = cursor.getInt(cursor.getColumnIndex("amountsteelplant"));
                        amountcokeplant = cursor.getInt(cursor.getColumnIndex("amountcokeplant"));
                        amountrefracplant = cursor.getInt(cursor.getColumnIndex("amountrefracplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // One steel plant adds 2,500,000 / 730 ≈ 3,424.66, the largest ferrous constant.
            m_Amount_Ferrous = amountironore * 700000f/730f +  amountmanganeseore * 7500f/730f + amountsteelplant * 2500000f/730f
                    + amountcokeplant * 2100000f/730f + amountrefracplant * 800000f/730f ;

            int amountalumplant = 0, amountmideplant = 0, amountzincplant = 0, amountleadfoundry = 0, amountnickelplant  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("nonferrousmetall", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountalumplant = cursor.getInt(cursor.getColumnIndex("amountalumplant"));
                        amountmideplant = cursor.getInt(cursor.getColumnIndex("amountmideplant"));
                        amountzincplant = cursor.getInt(cursor.getColumnIndex("amountzincplant"));
                        amountleadfoundry = cursor.getInt(cursor.getColumnIndex("amountleadfoundry"));
                        amountnickelplant = cursor.getInt(cursor.getColumnIndex("amountnickelplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // Nickel plants carry the largest constant here: one adds 4,000,000 / 730 ≈ 5,479.45.
            m_Amount_Nonferrous = amountalumplant * 280000f/730f + amountmideplant * 260000f/730f + amountzincplant * 50000f/730f
                    + amountleadfoundry * 100000f/730f + amountnickelplant * 4000000f/730f;

            int amountsaltmining = 0, amountnitrogenplant = 0, amountsodaplant = 0, amountplasticsplant = 0, amountphospplant = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("chemicalindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountsaltmining = cursor.getInt(cursor.getColumnIndex("amountsaltmining"));
                        amountnitrogenplant = cursor.getInt(cursor.getColumnIndex("amountnitrogenplant"));
                        amountsodaplant = cursor.getInt(cursor.getColumnIndex("amountsodaplant"));
                        amountplasticsplant = cursor.getInt(cursor.getColumnIndex("amountplasticsplant"));
                        amountphospplant = cursor.getInt(cursor.getColumnIndex("amountphospplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // One unit counted in amountphospplant adds 255,000 / 730 ≈ 349.32.
            m_Amount_Chemical = amountsaltmining * 30000f/730f + amountnitrogenplant * 140000f/730f + amountsodaplant * 90000f/730f
                    + amountplasticsplant * 28000f/730f + amountphospplant * 255000f/730f;

            int amountinstrplant = 0, amounttoolplant = 0, amountcarfactory = 0, amountbusplant = 0, amountmotoplant  = 0;
            int amounttractplant = 0, amountlocoplant = 0, amounthelicplant = 0, amountaviaplant = 0,amountplantspace = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("engineeringindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountinstrplant = cursor.getInt(cursor.getColumnIndex("amountinstrplant"));
                        amounttoolplant = cursor.getInt(cursor.getColumnIndex("amounttoolplant"));
                        amountcarfactory = cursor.getInt(cursor.getColumnIndex("amountcarfactory"));
                        amountbusplant = cursor.getInt(cursor.getColumnIndex("amountbusplant"));
                        amountmotoplant = cursor.getInt(cursor.getColumnIndex("amountmotoplant"));
                        amounttractplant = cursor.getInt(cursor.getColumnIndex("amounttractplant"));
                        amountlocoplant = cursor.getInt(cursor.getColumnIndex("amountlocoplant"));
                        amounthelicplant = cursor.getInt(cursor.getColumnIndex("amounthelicplant"));
                        amountaviaplant = cursor.getInt(cursor.getColumnIndex("amountaviaplant"));
                        amountplantspace = cursor.getInt(cursor.getColumnIndex("amountplantspace"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // amountplantspace uses 92,000,000, so one unit adds about 126,027.40. Large counts
            // times such constants go past a float's exact-integer range, so the low digits of the
            // total are approximate.
            m_Amount_Machinery = amountinstrplant * 35200f/730f + amounttoolplant * 15000f/730f + amountcarfactory * 147200f/730f
                    + amountbusplant * 47040f/730f + amountmotoplant * 7000f/730f + amounttractplant * 67230f/730f
                    + amountlocoplant * 2656000f/730f + amounthelicplant * 9400f/730f + amountaviaplant * 750000f/730f
                    + amountplantspace* 92000000f/730f;

            int amountlogging = 0, amountfurnfactory = 0, amountcelluplant = 0, amountcardplant = 0, amountpapermill  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            // Timber counts come from the first row of timderindustry.
            cursor = db.query("timderindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountlogging = cursor.getInt(cursor.getColumnIndex("amountlogging"));
                        amountfurnfactory = cursor.getInt(cursor.getColumnIndex("amountfurnfactory"));
                        amountcelluplant = cursor.getInt(cursor.getColumnIndex("amountcelluplant"));
                        amountcardplant = cursor.getInt(cursor.getColumnIndex("amountcardplant"));
                        amountpapermill = cursor.getInt(cursor.getColumnIndex("amountpapermill"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // One paper mill, counted in amountpapermill, adds 56,000 / 730 ≈ 76.71.
            m_Amount_Timber = amountlogging * 2400f/730f + amountfurnfactory * 700f/730f + amountcelluplant * 13600f/730f
                    + amountcardplant * 10500f/730f + amountpapermill * 56000f/730f;

            int amountwarefactory = 0, amountglassfactory = 0, amountporcplant = 0, amountporcfactory = 0, amountbrickwork  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("glassindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountwarefactory = cursor.getInt(cursor.getColumnIndex("amountwarefactory"));
                        amountglassfactory = cursor.getInt(cursor.getColumnIndex("amountglassfactory"));
                        amountporcplant = cursor.getInt(cursor.getColumnIndex("amountporcplant"));
                        amountporcfactory = cursor.getInt(cursor.getColumnIndex("amountporcfactory"));
                        amountbrickwork = cursor.getInt(cursor.getColumnIndex("amountbrickwork"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // amountbrickwork adds 100,000 / 730 ≈ 136.99 per unit.
            m_Amount_Glass = amountwarefactory * 72000f/730f + amountglassfactory * 5800f/730f + amountporcplant * 39000f/730f
                    + amountporcfactory * 44000f/730f + amountbrickwork * 100000f/730f;


            int amountbakery = 0, amountsugarplant = 0, amountcannery = 0, amountpastaplant = 0, amountdairy  = 0;
            int amountcreamery = 0, amountwinery = 0, amountfarm = 0, amountbrewery = 0,amountcigplant= 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("foodindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountbakery = cursor.getInt(cursor.getColumnIndex("amountbakery"));
                        amountsugarplant = cursor.getInt(cursor.getColumnIndex("amountsugarplant"));
                        amountcannery = cursor.getInt(cursor.getColumnIndex("amountcannery"));
                        amountpastaplant = cursor.getInt(cursor.getColumnIndex("amountpastaplant"));
                        amountdairy = cursor.getInt(cursor.getColumnIndex("amountdairy"));
                        amountcreamery = cursor.getInt(cursor.getColumnIndex("amountcreamery"));
                        amountwinery = cursor.getInt(cursor.getColumnIndex("amountwinery"));
                        amountfarm = cursor.getInt(cursor.getColumnIndex("amountfarm"));
                        amountbrewery = cursor.getInt(cursor.getColumnIndex("amountbrewery"));
                        amountcigplant = cursor.getInt(cursor.getColumnIndex("amountcigplant"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // amountwinery has the largest food constant: one unit adds 1,440,000 / 730 ≈
            // 1,972.60.
            m_Amount_Food = amountbakery * 6250f/730f + amountsugarplant * 201600f/730f + amountcannery * 10400f/730f
                    + amountpastaplant * 16400f/730f + amountdairy * 77840f/730f + amountcreamery * 28000f/730f
                    + amountwinery * 1440000f/730f + amountfarm * 2400f/730f + amountbrewery * 240000f/730f
                    + amountcigplant*970000f/730f;

            int amountplantlinen = 0, amountcottonplant = 0, amountplantwoolen = 0, amountknitwear = 0, amountplantrugs  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("lightindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountplantlinen = cursor.getInt(cursor.getColumnIndex("amountplantlinen"));
                        amountcottonplant = cursor.getInt(cursor.getColumnIndex("amountcottonplant"));
                        amountplantwoolen = cursor.getInt(cursor.getColumnIndex("amountplantwoolen"));
                        amountknitwear = cursor.getInt(cursor.getColumnIndex("amountknitwear"));
                        amountplantrugs = cursor.getInt(cursor.getColumnIndex("amountplantrugs"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // amountplantwoolen adds 147,600 / 730 ≈ 202.19 per unit.
            m_Amount_Consumer = amountplantlinen * 6800f/730f + amountcottonplant * 54000f/730f + amountplantwoolen * 147600f/730f
                    + amountknitwear * 12500f/730f + amountplantrugs * 50000f/730f;

            int amountcar = 0, amountpistols = 0, amountautomata = 0, amountpzrk = 0, amountptur  = 0;
            int amountarmvehicles = 0, amountarmored = 0, amounttank = 0, amountfighters = 0,amountavia= 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("militaryindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountcar = cursor.getInt(cursor.getColumnIndex("amountcar"));
                        amountpistols = cursor.getInt(cursor.getColumnIndex("amountpistols"));
                        amountautomata = cursor.getInt(cursor.getColumnIndex("amountautomata"));
                        amountpzrk = cursor.getInt(cursor.getColumnIndex("amountpzrk"));
                        amountptur = cursor.getInt(cursor.getColumnIndex("amountptur"));
                        amountarmvehicles = cursor.getInt(cursor.getColumnIndex("amountarmvehicles"));
                        amountarmored = cursor.getInt(cursor.getColumnIndex("amountarmored"));
                        amounttank = cursor.getInt(cursor.getColumnIndex("amounttank"));
                        amountfighters = cursor.getInt(cursor.getColumnIndex("amountfighters"));
                        amountavia = cursor.getInt(cursor.getColumnIndex("amountavia"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // amountfighters adds 7,200,000 / 730 ≈ 9,863.01 per unit, while amountpistols adds
            // only 180 / 730 ≈ 0.25.
            m_Amount_Armament = amountcar * 57000f/730f + amountpistols * 180f/730f + amountautomata * 540f/730f
                    + amountpzrk * 3600f/730f + amountptur * 900f/730f + amountarmvehicles * 22100f/730f
                    + amountarmored * 90000f/730f + amounttank * 900000f/730f + amountfighters * 7200000f/730f
                    + amountavia * 200000f/730f;

            int amountglass = 0, amountprosthetic = 0, amountmedicines = 0, amountvitamin = 0, amountequipment  = 0;
            // рассчитываем
            db = m_DBHelper.getWritableDatabase();
            cursor = db.query("medicalindustry", null, null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        amountglass = cursor.getInt(cursor.getColumnIndex("amountglass"));
                        amountprosthetic = cursor.getInt(cursor.getColumnIndex("amountprosthetic"));
                        amountmedicines = cursor.getInt(cursor.getColumnIndex("amountmedicines"));
                        amountvitamin = cursor.getInt(cursor.getColumnIndex("amountvitamin"));
                        amountequipment = cursor.getInt(cursor.getColumnIndex("amountequipment"));
                    }
                }
            }
            if (cursor!=null) cursor.close();

            // amountprosthetic adds 230,000 / 730 ≈ 315.07 per unit.
            m_Amount_Medical = amountglass * 2000f/730f + amountprosthetic * 230000f/730f + amountmedicines * 12000f/730f
                    + amountvitamin * 80000f/730f + amountequipment * 150000f/730f;


            // получаем данные про инвестиции
            db = m_DBHelper.getWritableDatabase();
            // Every credit row counts here, not just the first: the loop below sums the money
            // column over all rows.
            cursor = db.query("credit", null, null, null, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // если есть записи, то рассчитываем сколько выплатить

                    if (cursor.moveToFirst()) {
                        // do/while handles the row moveToFirst landed on before testing
                        // moveToNext, so the first row is counted as well.
                        do {
                            // money is read as text and parsed by the BigDecimal constructor, so
                            // the sum keeps exact digits. A value that is not a decimal string
                            // throws NumberFormatException. A NULL comes back as null and throws
                            // NullPointerException.
                            m_SummCredit = m_SummCredit.add(new BigDecimal(cursor.getString(cursor.getColumnIndex("money"))));
                        } while (cursor.moveToNext());
                    }
                }
            }
            if (cursor!=null) cursor.close();


            db = m_DBHelper.getWritableDatabase();
            // trade is also summed over all of its rows, here as a float.
            cursor = db.query("trade", null, null, null, null, null, null);

            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            // m_Amount_Trade starts at 0 for this task, so the result is the sum
                            // of prybyl over every row. With no rows it stays 0.
                            m_Amount_Trade += cursor.getFloat(cursor.getColumnIndex("prybyl"));
                        } while (cursor.moveToNext());
                    }
                }
            }
            if (cursor!=null) cursor.close();
            return null;
        }

        /**
         * Runs on the UI thread. It writes fifteen labels and then puts the income table into the
         * container.
         */
        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Income figures carry no minus sign, unlike the expense figures. They use the same
            // slash and day3 suffix.
            m_Taxes_TV.setText(dfPopulation.format(m_Amount_Taxes) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Electrical_TV.setText(dfPopulation.format(m_Amount_Electrical) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Fuel_TV.setText(dfPopulation.format(m_Amount_Fuel) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Ferrous_TV.setText(dfPopulation.format(m_Amount_Ferrous) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Nonferrous_TV.setText(dfPopulation.format(m_Amount_Nonferrous) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Chemical_TV.setText(dfPopulation.format(m_Amount_Chemical) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Machinery_TV.setText(dfPopulation.format(m_Amount_Machinery) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Timber_TV.setText(dfPopulation.format(m_Amount_Timber) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Glass_TV.setText(dfPopulation.format(m_Amount_Glass) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Food_TV.setText(dfPopulation.format(m_Amount_Food) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Consumer_TV.setText(dfPopulation.format(m_Amount_Consumer) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Armament_TV.setText(dfPopulation.format(m_Amount_Armament) + "/" + m_Context.getResources().getString(R.string.day3));
            m_Medical_TV.setText(dfPopulation.format(m_Amount_Medical) + "/" + m_Context.getResources().getString(R.string.day3));

            // Credit and trade are shown without the per-day suffix. DecimalFormat formats the
            // BigDecimal from its exact digits, grouped and rounded to a whole number.
            m_CenterBank_TV.setText(dfPopulation.format(m_SummCredit));
            m_Trade_TV.setText(dfPopulation.format(m_Amount_Trade));

            // The same detach-then-add sequence as the expense task. It is needed because the same
            // m_dochodtable view is re-added on every run.
            if (m_MainActivity.m_ScrollRaschody.getChildCount() > 0)
                m_MainActivity.m_ScrollRaschody.removeAllViews();

            m_MainActivity.m_ScrollRaschody.addView(m_dochodtable);
            m_MainActivity.m_ScrollRaschody.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            m_MainActivity.m_ScrollRaschody.removeAllViews();
            m_MainActivity.m_ScrollRaschody.setVisibility(View.GONE);
        }

    }

	/**
	 * Runs on an AsyncTask so that the twenty table reads in doInBackground stay off the calling
	 * thread. Each m_Cost_ field is written once per run and nothing here reads them back.
	 *
	 * One mood-refresh pass over the table: hide the container, then set twenty icons from the
	 * m_Cost_ values and show the table again.
	 */
	private class GetMood extends AsyncTask<Void, Void, Void>
	{
        /**
         * Mood scores, one per area. Each is an int rounded from a rating average or a similar
         * count, and onPostExecute turns it into an icon name.
         */
        private int m_Cost_Taxes;
        private int m_Cost_Culture;
        private int m_Cost_Army;
        private int m_Cost_Health;
        private int m_Cost_SecurityService;
        private int m_Cost_Education;
        private int m_Cost_InternationalOrg;
        private int m_Cost_Sport;
        private int m_Cost_Ecology;
        private int m_Cost_Science;
        private int m_Cost_SocPol;
        private int m_Cost_Infrastructure;
        private int m_Cost_MID;
        private int m_Cost_ZHKCH;
        private int m_Cost_Energy;
        private int m_Cost_Religion;
        private int m_Cost_GSCHS;
        private int m_Cost_Police;
        private int m_Cost_Justice;
        private int m_Cost_Work;

        /**
         * Reads the same tables as the other tasks but only their rating-like columns. Staff
         * counts, salary columns, commission tables and the embassy string are never read here.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // Tax levels. The mood score uses only their plain sum, not the Taxes prices that the
            // income task multiplies them by.
            int prybylF = 0,
                    prybylP = 0,
                    dobStoim = 0,
                    excise = 0,
                    firstRegAuto = 0,
                    econaloga = 0,
                    transneft = 0,
                    transgas = 0,
                    dobychaneftgas = 0,
                    polzovnedramy = 0,
                    zemleanaloga = 0,
                    radiochastotniy = 0,
                    specvoda = 0,
                    les = 0,
                    selonalog = 0,
                    vinograd = 0,
                    poshlyna = 0,
                    nadbavkaEnergy = 0,
                    nadbavkaGas = 0;

            Cursor c = m_DBHelper.getWritableDatabase().query("taxes", null, null, null, null, null, null);
            // One combined check: a null cursor, no rows or a failed move leaves every level at 0.
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                prybylF = c.getInt(c.getColumnIndex("prybylfactory"));
                prybylP = c.getInt(c.getColumnIndex("prybylpeople"));
                dobStoim = c.getInt(c.getColumnIndex("dobavlenastoimost"));
                excise = c.getInt(c.getColumnIndex("excise"));
                firstRegAuto = c.getInt(c.getColumnIndex("firstregistrationauto"));
                econaloga = c.getInt(c.getColumnIndex("econalog"));
                transneft = c.getInt(c.getColumnIndex("transneft"));
                transgas = c.getInt(c.getColumnIndex("transgas"));
                dobychaneftgas = c.getInt(c.getColumnIndex("dobychaneftgas"));
                polzovnedramy = c.getInt(c.getColumnIndex("polzovaniyenedramy"));
                zemleanaloga = c.getInt(c.getColumnIndex("zemlyanalog"));
                radiochastotniy = c.getInt(c.getColumnIndex("radiochastotnyi"));
                specvoda = c.getInt(c.getColumnIndex("specvoda"));
                les = c.getInt(c.getColumnIndex("les"));
                selonalog = c.getInt(c.getColumnIndex("selonalog"));
                vinograd = c.getInt(c.getColumnIndex("vinograd"));
                poshlyna = c.getInt(c.getColumnIndex("poshlyna"));
                nadbavkaEnergy = c.getInt(c.getColumnIndex("nadbavkaenergy"));
                nadbavkaGas = c.getInt(c.getColumnIndex("nadbavkagas"));
            }
            if (c != null) c.close();

            // The sum × 5 / 950 equals the sum / 190, which is the mean of the 19 levels divided
            // by 10. Levels summing to 570 give 3.0, rounded to 3. The taxes score is not passed
            // through converter when its icon is chosen.
            m_Cost_Taxes = Math.round((prybylF + prybylP + dobStoim + excise + firstRegAuto + econaloga + transneft +
                    transgas + dobychaneftgas + polzovnedramy + zemleanaloga + radiochastotniy + specvoda + les + selonalog +
                    vinograd + poshlyna + nadbavkaEnergy + nadbavkaGas) * 5 / 950.0f);

            float crime  = 0,
                    patrol = 0,
                    pretrial = 0,
                    security = 0,
                    special = 0,
                    specialpurpose = 0,
                    president = 0,
                    proprietary = 0;

            // Police ratings again, now only to average them. The doubled semicolons on the reads
            // are empty statements and change nothing.
            c = m_DBHelper.getWritableDatabase().query("police", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                crime = c.getFloat(c.getColumnIndex("crime"));;
                patrol = c.getFloat(c.getColumnIndex("patrol"));;
                pretrial = c.getFloat(c.getColumnIndex("pretrial"));;
                security = c.getFloat(c.getColumnIndex("security"));;
                special = c.getFloat(c.getColumnIndex("special"));;
                specialpurpose = c.getFloat(c.getColumnIndex("specialpurpose"));;
                president = c.getFloat(c.getColumnIndex("president"));;
                proprietary = c.getFloat(c.getColumnIndex("proprietary"));;
            }
            if (c != null) c.close();

            // The float sum is truncated to an int before scaling, and × 5 / 40 is the same as /
            // 8, the mean of the eight ratings. A sum of 20.7 gives 20, then 2.5, and Math.round
            // gives 3.
            m_Cost_Police = Math.round( (int)(crime + patrol + pretrial + security + special + specialpurpose + president + proprietary) * 5 / 40f );

            float AES = 0,
                    GES = 0,
                    TES = 0,
                    SES = 0,
                    VES = 0,
                    securityproizvodstvo = 0,
                    securityobjest = 0;

            c = m_DBHelper.getWritableDatabase().query("energyrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                AES = c.getFloat(c.getColumnIndex("aes"));;
                GES = c.getFloat(c.getColumnIndex("ges"));;
                TES = c.getFloat(c.getColumnIndex("tes"));;
                SES = c.getFloat(c.getColumnIndex("ses"));;
                VES = c.getFloat(c.getColumnIndex("ves"));;
                securityproizvodstvo = c.getFloat(c.getColumnIndex("securityproizvodstvo"));;
                securityobjest = c.getFloat(c.getColumnIndex("securityobjest"));;
            }
            if (c != null) c.close();

            // Seven ratings, so × 5 / 35 is their mean. A sum of 24.9 truncates to 24, and 24 / 7
            // ≈ 3.43 rounds to 3.
            m_Cost_Energy = Math.round( (int)(AES + GES + TES + SES + VES + securityproizvodstvo + securityobjest) * 5 / 35f );

            float vidChody = 0,
                    licenziya = 0,
                    zabrudAir = 0,
                    roslyny = 0,
                    tvaryny = 0,
                    zapovidnky = 0,
                    vidtvorenyaVody = 0,
                    rozvytkvody = 0,
                    nadry = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("ecologyrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                vidChody = c.getFloat(c.getColumnIndex("vidchody"));;
                licenziya = c.getFloat(c.getColumnIndex("licenziya"));;
                zabrudAir = c.getFloat(c.getColumnIndex("zabrudnenyaair"));;
                roslyny = c.getFloat(c.getColumnIndex("roslyny"));;
                tvaryny = c.getFloat(c.getColumnIndex("tvaryny"));;
                zapovidnky = c.getFloat(c.getColumnIndex("zapovidnyky"));;
                vidtvorenyaVody = c.getFloat(c.getColumnIndex("vidtvorenyavody"));;
                rozvytkvody = c.getFloat(c.getColumnIndex("rozvytokvody"));;
                nadry = c.getFloat(c.getColumnIndex("nadry"));;
            }
            if (c != null) c.close();

            // Nine ecology ratings over 45, again the mean of the truncated sum.
            m_Cost_Ecology = Math.round( (int)(vidChody + licenziya + zabrudAir + roslyny + tvaryny + zapovidnky + vidtvorenyaVody + rozvytkvody + nadry) * 5 / 45f );

            float spasatelniPodrazdeleniya = 0,
                    inzhenerniPodrazdeleniya = 0,
                    chimicheskiePodrazdeleniya = 0,
                    pirotenicheskiePodrazdeleniya = 0,
                    pojarniePodrazdeleniya = 0,
                    svyaz = 0,
                    materialmoeObespechenie = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("emergsitrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                spasatelniPodrazdeleniya = c.getFloat(c.getColumnIndex("spasatelnipodr"));;
                inzhenerniPodrazdeleniya = c.getFloat(c.getColumnIndex("inzhpodr"));;
                chimicheskiePodrazdeleniya = c.getFloat(c.getColumnIndex("chimpodr"));;
                pirotenicheskiePodrazdeleniya = c.getFloat(c.getColumnIndex("piropodr"));;
                pojarniePodrazdeleniya = c.getFloat(c.getColumnIndex("pozharpodr"));;
                svyaz = c.getFloat(c.getColumnIndex("svyaz"));;
                materialmoeObespechenie = c.getFloat(c.getColumnIndex("matobespech"));;
            }
            if (c != null) c.close();

            // Seven emergency-service ratings, averaged through × 5 / 35.
            m_Cost_GSCHS = Math.round( (int)(spasatelniPodrazdeleniya + inzhenerniPodrazdeleniya + chimicheskiePodrazdeleniya + pirotenicheskiePodrazdeleniya + pojarniePodrazdeleniya + svyaz + materialmoeObespechenie) * 5 / 35f );

            float Auto = 0,
                    zdputi = 0,
                    velo = 0,
                    lep = 0,
                    voda = 0,
                    svyazinf = 0,
                    parki = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("infrrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                Auto = c.getFloat(c.getColumnIndex("auto"));;
                zdputi = c.getFloat(c.getColumnIndex("zdputi"));;
                velo = c.getFloat(c.getColumnIndex("velo"));;
                lep = c.getFloat(c.getColumnIndex("lep"));;
                voda = c.getFloat(c.getColumnIndex("voda"));;
                svyazinf = c.getFloat(c.getColumnIndex("svyaz"));;
                parki = c.getFloat(c.getColumnIndex("parky"));;
            }
            if (c != null) c.close();

            // Seven infrastructure ratings, averaged through × 5 / 35.
            m_Cost_Infrastructure = Math.round( (int)(Auto + zdputi + velo + lep + voda + svyazinf + parki) * 5 / 35f );

            float energo = 0,
                    vodaZKH = 0,
                    lift = 0,
                    musor = 0,
                    uborka = 0,
                    prydvorova = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("housingrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                energo = c.getFloat(c.getColumnIndex("energo"));;
                vodaZKH = c.getFloat(c.getColumnIndex("voda"));;
                lift = c.getFloat(c.getColumnIndex("lift"));;
                musor = c.getFloat(c.getColumnIndex("musor"));;
                uborka = c.getFloat(c.getColumnIndex("uborka"));;
                prydvorova = c.getFloat(c.getColumnIndex("prydvorova"));;
            }
            if (c != null) c.close();

            // Six housing ratings over 30. The sum lists vodaZKH last, which does not change it.
            m_Cost_ZHKCH = Math.round( (int)(energo + lift + musor + uborka + prydvorova + vodaZKH) * 5 / 30f );

            float theatre = 0,
                    cinema = 0,
                    tvorsouz = 0,
                    library = 0,
                    museum = 0,
                    smi = 0,
                    izdaniye = 0;

            // получаем курсор
            c = m_DBHelper.getWritableDatabase().query("culturerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                theatre = c.getFloat(c.getColumnIndex("theatre"));;
                cinema = c.getFloat(c.getColumnIndex("cinema"));;
                tvorsouz = c.getFloat(c.getColumnIndex("tvorsouz"));;
                library = c.getFloat(c.getColumnIndex("library"));;
                museum = c.getFloat(c.getColumnIndex("museum"));;
                smi = c.getFloat(c.getColumnIndex("smi"));;
                izdaniye = c.getFloat(c.getColumnIndex("izdaniye"));;
            }
            if (c != null) c.close();

            // Seven culture ratings over 35.
            m_Cost_Culture = Math.round( (int)(theatre + cinema + tvorsouz + library + museum + smi + izdaniye) * 5 / 35f );

            double firstbaby = 0,
                    secondbaby = 0,
                    thirdbaby = 0,
                    mrot = 0,
                    minpensiya = 0,
                    ageman = 0,
                    agewoman = 0;

            c = m_DBHelper.getWritableDatabase().query("family", null, null, null, null, null, null);
            // The family values are read as ints but held as doubles. This keeps the divisions
            // below in floating point, so the ratios keep their fractions.
            if (c!= null && c.moveToFirst()) {
                firstbaby = c.getInt(c.getColumnIndex("firstbaby"));;
                secondbaby = c.getInt(c.getColumnIndex("secondbaby"));;
                thirdbaby = c.getInt(c.getColumnIndex("thirdbaby"));;
                mrot = c.getInt(c.getColumnIndex("mrot"));;
                minpensiya = c.getInt(c.getColumnIndex("minpensiya"));;
                ageman = c.getInt(c.getColumnIndex("ageman"));;
                agewoman = c.getInt(c.getColumnIndex("agewoman"));;
            }
            if (c != null) c.close();

            // Each payment is measured against the unit Family prices it by: the child payments
            // against CostForBaby, the minimum wage and pension against CostForPensiyaMROT.
            double firstbabyRatio = firstbaby / MyApplication.CostForBaby;
            double secondbabyRatio = secondbaby / MyApplication.CostForBaby;
            double thirdbabyRatio = thirdbaby / MyApplication.CostForBaby;
            double mrotRatio = mrot / MyApplication.CostForPensiyaMROT;
            double minpensiyaRatio = minpensiya / MyApplication.CostForPensiyaMROT;
            StartData startDataSoc = new StartData(m_Context);

            // Each of the first five terms is capped at 0.72, and each age term contributes 0.72
            // when that retirement age is below the country's start value, else 0. The largest
            // possible sum is 7 × 0.72 = 5.04, which rounds to 5, so this score shares the 0–5
            // scale of the others. For example, a first-child payment of 4,320 or more and both
            // ages lowered by a year give 3 × 0.72 = 2.16, which rounds to 2.
            m_Cost_SocPol = Math.round((float) (
                    ((firstbabyRatio > 0.72) ? 0.72 : firstbabyRatio) +
                    ((secondbabyRatio > 0.72) ? 0.72 : secondbabyRatio) +
                    ((thirdbabyRatio > 0.72) ? 0.72 : thirdbabyRatio) +
                    ((mrotRatio > 0.72) ? 0.72 : mrotRatio) +
                    ((minpensiyaRatio > 0.72) ? 0.72 : minpensiyaRatio) +
                    ((ageman < MyApplication.m_AgeMan[startDataSoc.GetId()]) ? 0.72 : 0.0) +
                    ((agewoman < MyApplication.m_AgeWoman[startDataSoc.GetId()]) ? 0.72 : 0.0)
            ));

            // Logs the social score at error level under the tag MainActivity on every mood
            // refresh.
            Log.e("MainActivity", "m_Cost_SocPol = " + m_Cost_SocPol);

            float football = 0,
                    tenis = 0,
                    hockey = 0,
                    basketball = 0,
                    biatlon = 0,
                    karate = 0,
                    legkaAtletyka = 0,
                    chess = 0,
                    ganball = 0,
                    voleyball = 0,
                    box = 0,
                    swimming = 0,
                    automoto = 0,
                    bilyard = 0,
                    velosport = 0,
                    golf = 0,
                    cybersport = 0,
                    nastTenis = 0,
                    parusSport = 0,
                    regby = 0;

            c = m_DBHelper.getWritableDatabase().query("sportrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                football = c.getFloat(c.getColumnIndex("football"));;
                tenis = c.getFloat(c.getColumnIndex("tenis"));;
                hockey = c.getFloat(c.getColumnIndex("hockey"));;
                basketball = c.getFloat(c.getColumnIndex("basketball"));;
                biatlon = c.getFloat(c.getColumnIndex("biatlon"));;
                karate = c.getFloat(c.getColumnIndex("karate"));;
                legkaAtletyka = c.getFloat(c.getColumnIndex("legkaatletyka"));;
                chess = c.getFloat(c.getColumnIndex("chess"));;
                ganball = c.getFloat(c.getColumnIndex("ganball"));;
                voleyball = c.getFloat(c.getColumnIndex("voleyball"));;
                box = c.getFloat(c.getColumnIndex("box"));;
                swimming = c.getFloat(c.getColumnIndex("swimming"));;
                automoto = c.getFloat(c.getColumnIndex("automoto"));;
                bilyard = c.getFloat(c.getColumnIndex("bilyard"));;
                velosport = c.getFloat(c.getColumnIndex("velosport"));;
                golf = c.getFloat(c.getColumnIndex("golf"));;
                cybersport = c.getFloat(c.getColumnIndex("cybersport"));;
                nastTenis = c.getFloat(c.getColumnIndex("nasttenis"));;
                parusSport = c.getFloat(c.getColumnIndex("parussport"));;
                regby = c.getFloat(c.getColumnIndex("regby"));;
            }
            if (c != null) c.close();

            // Twenty sport ratings over 100, again their mean. A sum of 61 gives 3.05, rounded to
            // 3.
            m_Cost_Sport = Math.round( (int)(football + tenis + hockey + basketball + biatlon + karate + legkaAtletyka + chess + ganball + voleyball + box + swimming + automoto + bilyard + velosport + golf + cybersport + nastTenis + parusSport + regby) * 5 / 100f );

            float toplivo = 0,
                    chernametall = 0,     // Черная металлургия
                    tctvetnametall = 0,   // Цветная металлургия
                    electro = 0,
                    chimichna = 0,
                    machynostroi = 0,
                    lesScience = 0,
                    farfor = 0,
                    food = 0,
                    legka = 0,
                    voennyi = 0,
                    medicine = 0;

            c = m_DBHelper.getWritableDatabase().query("sciencerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                toplivo = c.getFloat(c.getColumnIndex("toplivo"));;
                electro = c.getFloat(c.getColumnIndex("electro"));;
                chernametall = c.getFloat(c.getColumnIndex("chernametall"));;
                tctvetnametall = c.getFloat(c.getColumnIndex("tctvetnametall"));;
                chimichna = c.getFloat(c.getColumnIndex("chimichna"));;
                machynostroi = c.getFloat(c.getColumnIndex("machynostroi"));;
                lesScience = c.getFloat(c.getColumnIndex("les"));;
                farfor = c.getFloat(c.getColumnIndex("farfor"));;
                food = c.getFloat(c.getColumnIndex("food"));;
                legka = c.getFloat(c.getColumnIndex("legka"));;
                voennyi = c.getFloat(c.getColumnIndex("voennyi"));;
                medicine = c.getFloat(c.getColumnIndex("medicine"));;
            }
            if (c != null) c.close();

            // Twelve science ratings over 60.
            m_Cost_Science = Math.round( (int)(toplivo + electro + chernametall + tctvetnametall + chimichna + machynostroi + lesScience + farfor + food + legka + voennyi + medicine) * 5 / 60f );

            float suchoputniy = 0,
                    aviatsiya = 0,
                    PVO = 0,
                    SSO = 0,
                    VMS = 0,
                    kapelanstvo = 0,
                    pravoporyadok = 0,
                    sociopsychicheskoe = 0,
                    vnz = 0;

            c = m_DBHelper.getWritableDatabase().query("armyrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                suchoputniy = c.getFloat(c.getColumnIndex("suchoputni"));;
                aviatsiya = c.getFloat(c.getColumnIndex("avia"));;
                PVO = c.getFloat(c.getColumnIndex("pvo"));;
                SSO = c.getFloat(c.getColumnIndex("sso"));;
                VMS = c.getFloat(c.getColumnIndex("vms"));;
                kapelanstvo = c.getFloat(c.getColumnIndex("capelanstvo"));;
                pravoporyadok = c.getFloat(c.getColumnIndex("pravoporyadok"));;
                sociopsychicheskoe = c.getFloat(c.getColumnIndex("socpsych"));;
                vnz = c.getFloat(c.getColumnIndex("vnz"));;
            }
            if (c != null) c.close();

            // Nine army ratings over 45.
            m_Cost_Army = Math.round( (int)(suchoputniy + aviatsiya + PVO + SSO + VMS + kapelanstvo + pravoporyadok + sociopsychicheskoe + vnz) * 5 / 45f );

            float vnzi = 0,
                    serednye = 0,
                    zagalnye = 0,
                    doshkolnye = 0,
                    stypendii = 0,
                    knygi = 0,
                    doshkolnoe = 0;

            c = m_DBHelper.getWritableDatabase().query("educationrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                vnzi = c.getFloat(c.getColumnIndex("vnz"));
                serednye = c.getFloat(c.getColumnIndex("seredne"));;
                zagalnye = c.getFloat(c.getColumnIndex("zagalne"));;
                doshkolnye = c.getFloat(c.getColumnIndex("doshkolne"));;
                stypendii = c.getFloat(c.getColumnIndex("stypendii"));;
                knygi = c.getFloat(c.getColumnIndex("books"));;
                doshkolnoe = c.getFloat(c.getColumnIndex("vneshkolnoe"));;
            }
            if (c != null) c.close();

            // Seven education ratings over 35. The local doshkolnoe holds the vneshkolnoe column.
            m_Cost_Education = Math.round( (int)(serednye + zagalnye + doshkolnye + stypendii + knygi + doshkolnoe + vnzi) * 5 / 35f );

            float liky = 0,
                    poliklinika = 0,
                    bolnitsa = 0,
                    sanatorii = 0,
                    vakcynatsiya = 0,
                    rak = 0,
                    tuberkuloz = 0,
                    medicalTools = 0;

            c = m_DBHelper.getWritableDatabase().query("healthrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                liky = c.getFloat(c.getColumnIndex("liky"));
                poliklinika = c.getFloat(c.getColumnIndex("poliklinika"));;
                bolnitsa = c.getFloat(c.getColumnIndex("bolnitsa"));;
                sanatorii = c.getFloat(c.getColumnIndex("sanatorii"));;
                vakcynatsiya = c.getFloat(c.getColumnIndex("vakcyny"));;
                rak = c.getFloat(c.getColumnIndex("rak"));;
                tuberkuloz = c.getFloat(c.getColumnIndex("tuberkuloz"));;
                medicalTools = c.getFloat(c.getColumnIndex("tools"));;
            }
            if (c != null) c.close();

            // Eight health ratings over 40.
            m_Cost_Health = Math.round( (int)(liky + poliklinika + bolnitsa + sanatorii + vakcynatsiya + rak + tuberkuloz + medicalTools) * 5 / 40f );

            float sud = 0,
                    turma = 0,
                    notariat = 0,
                    prokuratura = 0,
                    sudmed = 0,
                    sudinspektor = 0,
                    advocador = 0,
                    advoc2  = 0;

            c = m_DBHelper.getWritableDatabase().query("justicerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                sud = c.getFloat(c.getColumnIndex("sud"));;
                turma = c.getFloat(c.getColumnIndex("turma"));;
                notariat = c.getFloat(c.getColumnIndex("notariat"));;
                prokuratura = c.getFloat(c.getColumnIndex("procuratura"));;
                sudmed = c.getFloat(c.getColumnIndex("pravgram"));;
                sudinspektor = c.getFloat(c.getColumnIndex("control"));;
                advocador = c.getFloat(c.getColumnIndex("otchet"));;
                advoc2 = c.getFloat(c.getColumnIndex("freehelp"));;
            }
            if (c != null) c.close();

            // Eight justice ratings over 40. Locals such as sudmed and sudinspektor hold the
            // pravgram and control columns; the names passed to getColumnIndex, not the local
            // names, decide the inputs.
            m_Cost_Justice = Math.round( (int)(sud + turma + notariat + prokuratura + sudmed + sudinspektor + advocador + advoc2) * 5 / 40f );

            float sluzhbaZan = 0,
                    helpTrud = 0,
                    discriminantsia = 0,
                    rabochieinvalidnosti = 0,
                    zashitaParentNeorg = 0,
                    kontroln = 0;

            c = m_DBHelper.getWritableDatabase().query("workrating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                sluzhbaZan = c.getFloat(c.getColumnIndex("sluzhbaz"));;
                helpTrud = c.getFloat(c.getColumnIndex("helptrud"));;
                discriminantsia = c.getFloat(c.getColumnIndex("discriminat"));;
                rabochieinvalidnosti = c.getFloat(c.getColumnIndex("invalid"));;
                zashitaParentNeorg = c.getFloat(c.getColumnIndex("deti"));;
                kontroln = c.getFloat(c.getColumnIndex("control"));;
            }
            if (c != null) c.close();

            // Six work ratings over 30. The razmerposob, dlitelposob and prodolzhytelnost columns
            // used by the expense task are not read here.
            m_Cost_Work = Math.round( (int)(sluzhbaZan + helpTrud + discriminantsia + rabochieinvalidnosti + zashitaParentNeorg + kontroln) * 5 / 30f );

            float razvedka = 0,
                    kontrrazvedka = 0,
                    terrorizm = 0,
                    radioPerehvat = 0,
                    podgotovkaKadrov = 0,
                    protivdiv = 0,
                    protivrazv = 0,
                    infbezop = 0;

            c = m_DBHelper.getWritableDatabase().query("securerating", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                razvedka = c.getFloat(c.getColumnIndex("razvedka"));
                kontrrazvedka = c.getFloat(c.getColumnIndex("kontrrazvedka"));
                terrorizm = c.getFloat(c.getColumnIndex("terror"));
                radioPerehvat = c.getFloat(c.getColumnIndex("kryptografia"));
                podgotovkaKadrov = c.getFloat(c.getColumnIndex("podgkadrov"));
                protivdiv = c.getFloat(c.getColumnIndex("voenrazvedka"));;
                protivrazv = c.getFloat(c.getColumnIndex("promshpion"));;
                infbezop = c.getFloat(c.getColumnIndex("itrazv"));;
            }
            if (c != null) c.close();

            // Eight security ratings over 40. As in justice, local names differ from the columns
            // they hold.
            m_Cost_SecurityService = Math.round( (int)(razvedka + kontrrazvedka + terrorizm + radioPerehvat + podgotovkaKadrov + protivdiv + protivrazv + infbezop) * 5 / 40f );

            float vnesnyaPolitika = 0,
                    dvustoronnie = 0,
                    multilat = 0,
                    vsemirnyWorld = 0,
                    diasporaPol = 0,
                    consul = 0;

            c = m_DBHelper.getWritableDatabase().query("forreignaffairs", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                vnesnyaPolitika = c.getFloat(c.getColumnIndex("foreignpolicy"));
                dvustoronnie = c.getFloat(c.getColumnIndex("dipvidnosyny"));
                multilat = c.getFloat(c.getColumnIndex("worldpravo"));
                vsemirnyWorld = c.getFloat(c.getColumnIndex("worlddii"));
                diasporaPol = c.getFloat(c.getColumnIndex("contact"));
                consul = c.getFloat(c.getColumnIndex("consul"));;
            }
            if (c != null) c.close();

            // Six foreign-affairs ratings over 30. Embassies do not count toward this score.
            m_Cost_MID = Math.round( (int)(vnesnyaPolitika + dvustoronnie + multilat + vsemirnyWorld + diasporaPol + consul) * 5 / 30f );

            int NATO = 0,
                    ODKB = 0,
                    OBSE = 0,
                    WTO = 0,
                    shanxai = 0,
                    onn = 0,
                    semerka = 0,
                    SNG = 0,
                    europeUnated = 0,
                    SoveteEurope = 0;

            // Membership flags come from the first row of organization, through the readable
            // database as in the expense task.
            c = m_DBHelper.getReadableDatabase().query("organization", null, null, null, null, null, null);
            if (c != null && c.getCount() > 0 && c.moveToFirst()) {
                NATO = c.getInt(c.getColumnIndex("nato"));
                ODKB = c.getInt(c.getColumnIndex("odkb"));
                OBSE = c.getInt(c.getColumnIndex("obse"));
                WTO = c.getInt(c.getColumnIndex("wto"));;
                shanxai = c.getInt(c.getColumnIndex("shos"));;
                onn = c.getInt(c.getColumnIndex("oon"));;
                semerka = c.getInt(c.getColumnIndex("gigantseven"));;
                SNG = c.getInt(c.getColumnIndex("sng"));;
                europeUnated = c.getInt(c.getColumnIndex("europeunited"));;
                SoveteEurope = c.getInt(c.getColumnIndex("soveteurope"));;
            }
            if (c != null) c.close();

            // Each flag adds 0.5 times its value, so with 0/1 flags the score is half the number
            // of memberships. Three flags at 1 give 1.5, which rounds to 2 and is shown as smile4.
            // All ten give 5, shown as smile1.
            float k_organ = 0.5f;
            m_Cost_InternationalOrg = Math.round(k_organ*NATO + k_organ*ODKB + k_organ*OBSE + k_organ*WTO + k_organ*shanxai + k_organ*onn + k_organ*semerka + k_organ*SNG + k_organ*europeUnated + k_organ*SoveteEurope);


            int numberChristianity = 0,
                    numberIslam = 0,
                    numberHinduism = 0,
                    numberBuddhism = 0,
                    numberSikhism = 0,
                    numberJudaism = 0,
                    numberBahaism = 0,
                    numberAtheism = 0;

            c = m_DBHelper.getWritableDatabase().query("religionsubsidiya", null, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                numberChristianity = c.getInt(c.getColumnIndex("numberchristianity"));
                numberIslam = c.getInt(c.getColumnIndex("numberislam"));
                numberHinduism = c.getInt(c.getColumnIndex("numberhinduism"));
                numberBuddhism = c.getInt(c.getColumnIndex("numberbuddhism"));
                numberSikhism = c.getInt(c.getColumnIndex("numbersikhism"));
                numberJudaism = c.getInt(c.getColumnIndex("numberjudaism"));
                numberBahaism = c.getInt(c.getColumnIndex("numberbahaism"));
                numberAtheism = c.getInt(c.getColumnIndex("numberatheism"));
            }
            if (c != null) c.close();

            // The division by 1000 happens on ints before Math.round, so the fraction is already
            // gone: amounts summing to 2,999 give 2. Values above 5 are capped on the next line,
            // while a negative sum is left to converter's clamp.
            m_Cost_Religion = Math.round( (numberChristianity + numberIslam + numberHinduism + numberBuddhism + numberSikhism + numberJudaism + numberBahaism + numberAtheism) / 1000);
            if (m_Cost_Religion > 5) m_Cost_Religion = 5;

            return null;
        }

        /**
         * Runs on the UI thread. It turns each of the twenty scores into a mipmap name, swaps the
         * matching icon and then shows the mood table.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Taxes use their score directly as the icon number, so a score of 3 looks up smile3.
            // getIdentifier resolves the name at run time, so a mipmap with exactly that name has
            // to exist in the package for an icon to appear.
            String imageName = "smile"+m_Cost_Taxes;
            int resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Taxes_TV_Mood.setImageResource(resId);

            // The other nineteen scores go through converter first, which reverses them: a police
            // score of 4 shows smile2.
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

            // The social score is rounded from a sum of at most 5.04, so it lies between 0 and 5.
            // It maps through converter like the rest: 2 shows smile4.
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

            // Religion is the last icon; after it every mood image in the table has been set for
            // this run.
            imageName = "smile"+converter(m_Cost_Religion);
            resId = m_Context.getResources().getIdentifier(imageName, "mipmap", m_Context.getPackageName());
            m_Religion_TV_Mood.setImageResource(resId);

            //убираем прежнее содержимое контейнера
            if (m_MainActivity.m_ScrollRaschody.getChildCount() > 0) {
                // The mood table is re-added on every refresh, so it has to be detached from the
                // container first if it is still there.
                m_MainActivity.m_ScrollRaschody.removeAllViews();
            }

            //и показываем в нем таблицу
            m_MainActivity.m_ScrollRaschody.addView(m_nastriytable);
            // Visibility returns only after all twenty icons are set and the table is attached.
            m_MainActivity.m_ScrollRaschody.setVisibility(View.VISIBLE);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //прячем контейнер, пока таблица не готова
            m_MainActivity.m_ScrollRaschody.removeAllViews();
            m_MainActivity.m_ScrollRaschody.setVisibility(View.GONE);


        }
	}

}
