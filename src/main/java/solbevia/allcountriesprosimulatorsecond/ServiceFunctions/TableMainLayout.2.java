package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import solbevia.allcountriesprosimulatorsecond.R;

/**
 * Builds three tables (expenses, income and mood) whose rows each open the screen for one area of
 * the country, and shows one of them at a time through GetData.
 */
public class TableMainLayout {
/**
 * Despite the _TV suffix these are ImageViews. The ids they are read from in the mood layout must
 * belong to image views, or the assignment fails with a ClassCastException when the layout is
 * inflated.
 */
private ImageView m_Taxes_TV_Mood,m_Police_TV_Mood,m_Energy_TV_Mood, m_Eco_TV_Mood,
        m_GSCHS_TV_Mood, m_Infra_TV_Mood,m_ZHKCH_TV_Mood,m_Culture_TV_Mood,m_SocPol_TV_Mood,
        m_Sport_TV_Mood,m_Science_TV_Mood,m_Defense_TV_Mood,m_Education_TV_Mood,m_Health_TV_Mood,
        m_Justice_TV_Mood,m_Work_TV_Mood,m_SBU_TV_Mood,m_MID_TV_Mood,m_InternationalOrg_TV_Mood,
        m_Religion_TV_Mood;

    /**
     * The date starts at 2016, 0, 1 and is sent as ints under the keys year, month and day to
     * ArmyStat from both army dialogs. ArmyStat must read it with those same keys.
     */
    private int m_YEAR = 2016;
    private int m_MONTH = 0;
    private int m_DAY = 1;

private TextView m_Police_TV,m_Energy_TV, m_Eco_TV,m_GSCHS_TV, m_Infra_TV,m_ZHKCH_TV,
        m_Culture_TV,m_SocPol_TV,m_Sport_TV,m_Science_TV,m_Defense_TV,m_Education_TV,
        m_Health_TV,m_Justice_TV,m_Work_TV,m_SBU_TV,m_MID_TV,m_InternationalOrg_TV,
        m_Religion_TV,m_Ideology_TV,m_Taxes_TV,m_Electrical_TV,
        m_Fuel_TV,m_Ferrous_TV,m_Nonferrous_TV,m_Chemical_TV,m_Machinery_TV,
        m_Timber_TV,m_Glass_TV,m_Food_TV,m_Consumer_TV,m_Armament_TV,
        m_Medical_TV,m_CenterBank_TV,m_Trade_TV;

    /**
     * These are the roots of the three inflated tables. Each is inflated once in getLayouts and
     * kept, so the text and image views found inside them stay reachable for updates.
     */
    private TableLayout m_generalconsumed,m_dochodtable,m_nastriytable;

    /**
     * This must be an Activity context. AlertDialog needs an activity window to show, and
     * startActivity here passes no new-task flag.
     */
    private final Context m_Context;
    private final MainActivity m_MainActivity;



    /**
     * Inflates the three tables, looks up their value views and gives every row a click handler.
     * It must run before anything writes to the view fields, or those fields are still null.
     */
    private void getLayouts() {

        // The layout root is cast to TableLayout, so inflateexpenses must keep a TableLayout at
        // its root. It is inflated with no parent and stays detached until it is added somewhere
        // else.
        m_generalconsumed = (TableLayout) View.inflate(m_Context, R.layout.inflateexpenses, null);
        // The same ids (textView300 and up) are reused across all three layouts. Each lookup is
        // scoped to its own inflated root, so the same id resolves to a different view in each
        // table.
        m_Police_TV =  m_generalconsumed.findViewById(R.id.textView300);
        m_Energy_TV = m_generalconsumed.findViewById(R.id.textView301);
        m_Eco_TV = m_generalconsumed.findViewById(R.id.textView302);
        m_GSCHS_TV = m_generalconsumed.findViewById(R.id.textView303);
        m_Infra_TV = m_generalconsumed.findViewById(R.id.textView304);
        m_ZHKCH_TV = m_generalconsumed.findViewById(R.id.textView305);
        m_Culture_TV = m_generalconsumed.findViewById(R.id.textView306);
        m_SocPol_TV = m_generalconsumed.findViewById(R.id.textView307);
        m_Sport_TV = m_generalconsumed.findViewById(R.id.textView308);
        // In this table and the other two the ids go from textView308 straight to textView310. The
        // id name is what ties a field to its row, not its position.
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

        // This is the income table. Its root must also be a TableLayout.
        m_dochodtable = (TableLayout) View.inflate(m_Context, R.layout.inflateprofit, null);
        // In this layout textView300 is the taxes value. In the expenses table the same id is the
        // police value; the lookups stay apart only because each one is scoped to its own root.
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

        // This is the mood table. Its value views are read as ImageViews, unlike the TextViews in
        // the other two tables.
        m_nastriytable = (TableLayout) View.inflate(m_Context, R.layout.inflatemood, null);
        // Taxes uses textView1300 because textView300 is already the police view inside this same
        // layout. Two views with one id in one tree would make findViewById return only the first.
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

        // These are the row containers of the expenses table. Every id must exist in
        // inflateexpenses and be a LinearLayout there. A missing id gives null and a crash on
        // setOnClickListener; a different view type gives a ClassCastException.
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

        // The police row opens a chooser dialog instead of a single screen. The dialog layout is
        // inflated again on every click because a view can belong to only one parent, and reusing
        // one would throw when the second dialog is shown.
        m_TrPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This builder needs an Activity context to show; with an application context
                // show() fails for lack of a window token.
                final AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(m_Context);
                LinearLayout m_LayoutPolice = (LinearLayout) View.inflate(m_Context,
                        R.layout.dialogpolice, null);
                Button m_Button_Police = m_LayoutPolice.findViewById(R.id.button10);
                Button m_Button_PoliceOffice = m_LayoutPolice.findViewById(R.id.button11);
                Button m_Button_Mileshia = m_LayoutPolice.findViewById(R.id.button12);
                m_Button_Police.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every launch from these tables raises m_ButtonIconTouch before calling
                        // startActivity. A new row or button added here should do the same, so
                        // MainActivity sees the flag on the way out.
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
                // The builder is new per click, so show() creates a new dialog each time the row
                // is tapped.
                alertDialog1.setView(m_LayoutPolice);

                alertDialog1.show();

            }
        });
        // From here on, most rows in the expenses table start one activity directly with no
        // extras.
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
        // The army row, like the police row, opens a chooser dialog built fresh on each click. The
        // dialogarmy layout must hold button10, button11 and button111.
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
                m_Button_Stat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        m_MainActivity.m_ButtonIconTouch = true;
                        // Only the statistics screen receives the date. Army and Generalstaff are
                        // started without extras.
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
        m_TrIdeology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Ideology.class));
            }
        });

        // These are the row containers of the income table. Each id must exist in inflateprofit as
        // a LinearLayout.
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


        // Taxes, the central bank row and the trade row open their own activities. Every other
        // income row opens Economy with an index instead.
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
        // Economy is told which sector to show by the int extra "value". The indexes are fixed by
        // hand, not by row position: m_TrEnergoSystem 0, m_TrToplyvna 1, m_TrChernayaMet 2,
        // m_TrColorovaMet 3, m_TrChimiya 4, m_TrInjenerRing 5, m_TrLesnaya 6, m_TrSteklo 7,
        // m_TrEda 8, m_TrProdMass 9, m_TrOboronka 10, m_TrMedicin 11. Economy must read the same
        // key and numbering, and a new sector needs the next free index, 12.
        m_TrEnergoSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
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
        m_TrProdMass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                // The id here is trlegkaya while the field is m_TrProdMass. The id decides which
                // row is tapped, and the number decides which sector opens.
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
        m_TrMedicin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;

                Intent intent = new Intent(m_Context, Economy.class);
                intent.putExtra("value", 11);

                m_Context.startActivity(intent);
            }
        });

        // The mood rows share ids such as trpolice with the expenses rows but are looked up in
        // m_nastriytable, so they are separate views. In inflatemood they must be RelativeLayouts,
        // not LinearLayouts, or the assignment throws a ClassCastException.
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

        // The mood table has a taxes row that opens the same screen as the income table's taxes
        // row. It has no ideology row, unlike the expenses table.
        m_TrTaxes_mood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_MainActivity.m_ButtonIconTouch = true;
                m_Context.startActivity(new Intent(m_Context, Taxes.class));
            }
        });
        // This repeats the police chooser from the expenses table. A change to one dialog's
        // buttons or targets has to be made in both places to keep the two tables consistent.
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
        // This repeats the army chooser from the expenses table, including the date extras sent to
        // ArmyStat. Keep both copies in step.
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
     * Shows the table picked by m_CounterDataTable: 0 for expenses, 1 for income, 2 for mood. It
     * sets the title and starts a background load. Any other value does nothing, so the title and
     * table stay as they were.
     */
    public void GetData() {
        // The title is set on the calling thread and execute() is called here too. Both require
        // the UI thread, so GetData must only be called from it.
        switch (m_MainActivity.m_CounterDataTable) {

            // The title is set before the task starts, so it changes at once while the data loads
            // in the background.
            case 0: m_MainActivity.m_TitleTable.setText(m_Context.getResources().getString(R.string.generalconsumed));
                // Each call makes a new task because an AsyncTask instance can run only once;
                // calling execute() on it again throws IllegalStateException.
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
     * This is the background task behind the expenses table. It takes no input, reports no
     * progress and returns no result.
     */
    private class GetRaschody extends AsyncTask<Void, Void, Void> {

        /**
         * These are per-task cost totals. Float fields start at 0 even without an initializer, and
         * a new task is created on every GetData call, so each load begins from zero rather than
         * from the last totals.
         */
        private float m_Cost_Police,m_Cost_Energy, m_Cost_Ecology, m_Cost_GSCHS,
                m_Cost_Infrastructure, m_Cost_ZHKCH,m_Cost_Culture, m_Cost_SocPol,
                m_Cost_Sport,m_Cost_Science, m_Cost_Army,m_Cost_Education,m_Cost_Health,
                m_Cost_Justice, m_Cost_Work,m_Cost_SecurityService,m_Cost_MID,
                m_Cost_InternationalOrg=0, m_Cost_Religion,m_Cost_Ideology=0;

    }
}
