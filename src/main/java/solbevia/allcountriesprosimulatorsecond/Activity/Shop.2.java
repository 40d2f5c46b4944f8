package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ChemicalIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.ElectricalpowerDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.EngineeringDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FerrousMetallurgyDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FoodIndestryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.FuelIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.GlassIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.LightIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MedicalDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.MilitaryIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.NonFerrousMetallDialog;
import solbevia.allcountriesprosimulatorsecond.EconomyClasses.TimberIndustryDialog;
import solbevia.allcountriesprosimulatorsecond.Events.Adviser;
import solbevia.allcountriesprosimulatorsecond.Events.DialogHelpMinRes;
import solbevia.allcountriesprosimulatorsecond.Events.Disaster;
import solbevia.allcountriesprosimulatorsecond.Events.Epidemic;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Events.PopularityDrop;
import solbevia.allcountriesprosimulatorsecond.Events.PopulationRegulation;
import solbevia.allcountriesprosimulatorsecond.Events.TradeGenerate;
import solbevia.allcountriesprosimulatorsecond.Military.AttackUs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Military.WarBetweenCountry;
import solbevia.allcountriesprosimulatorsecond.Notification.MainNews;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.PremiumShop;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Shop extends Activity
{
    private final Handler uiHandler;
    private final DecimalFormat dfPopulation;
    private final DecimalFormat DF_For_Popularity;

    private Context m_Context;
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_NEWS_TV, m_DATE_TV;
    private String PopulationForLose, PopulationForMinimum;
    private Boolean m_pause, m_play, m_doubleplay;
    private ImageView m_play_IV, m_pause_IV, m_doubleplay_IV;

    public BigDecimal m_MONEY;
    private BigDecimal m_POPULATION;
    private float m_POPULATION_PLUS, m_POPULARITY;
    public double m_PLUSPLUS;

    private Timer myTimer;
    private int m_YEAR, m_MONTH, m_DAY, m_CountForNews;
    private String m_city;
    private Calendar m_calendar;
    private boolean m_ButtonBackTouch;

    private Disaster m_Disaster;
    private Zabastovka m_Zabastovka;
    private Manifestation m_Manifestation;
    private TradeGenerate m_TradeGenerate;
    private Epidemic m_Epidemic;

    private DBHelper m_DBHelper;
    private PopularityDrop m_PopularityDrop;
    private PopulationRegulation m_PopulationRegulation;
    private DialogHelpMinRes m_DialogHelpMinRes;
    private Adviser m_Adviser;
    private Parametrs m_parametrs;

    private ChemicalIndustryDialog m_CID;
    private ElectricalpowerDialog m_EPD;
    private EngineeringDialog m_ED;
    private FerrousMetallurgyDialog m_FMD;
    private FoodIndestryDialog m_FID;
    private FuelIndustryDialog m_FUID;
    private GlassIndustryDialog m_GID;
    private LightIndustryDialog m_LID;
    private MedicalDialog m_MEDD;
    private MilitaryIndustryDialog m_MLID;
    private NonFerrousMetallDialog m_NFD;
    private TimberIndustryDialog m_TID;
    private String[] nameCountry;

    private PremiumShop m_PremiumShop;
    private GeneralStaffArmy m_GeneralStaffArmy;
    private WarBetweenCountry m_WarBetweenCountry;
    private AttackUs m_AttackUs;

    // Schedules the game tick: advances the date, money, population and popularity,
    // rolls random events and updates the interface on the UI thread.
    private void RecoverTimer() {
        // The period is fixed when the task is scheduled. Toggling m_doubleplay afterwards has no
        // effect until the timer is cancelled and this method runs again. Double speed ticks every
        // second; normal speed ticks every 3 seconds.
        long period = (m_doubleplay) ? 1000 : 3000;
        // Holds the outer activity for the helpers and dialogs below, since inside the TimerTask
        // "this" is the task.
        final Shop shopActivity = this;
        // Each run of this task is one game day. It first runs with no delay, then repeats every
        // period, on the Timer's background thread rather than the UI thread.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Going through Double.toString keeps the decimal form of the income. For example,
                // 0.1 is added as exactly 0.1, not as the longer binary expansion that new
                // BigDecimal(double) would produce.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));
                m_calendar.add(Calendar.DATE, 1);

                String dopMONEY = " (+";
                // A negative income omits the plus sign, so the formatted value is not shown after
                // a "+".
                if (m_PLUSPLUS < 0) dopMONEY = " (";

                // Created lazily on the timer thread. Its premium flags are read several times
                // during this tick.
                if (m_PremiumShop == null) m_PremiumShop = new PremiumShop(m_Context);

                final String moneyText = MyApplication.foundStringNumber(m_MONEY) + dopMONEY + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Shows the population in millions with two decimals, rounding half up (mode 4).
                // For example, 12,345,678 people show as 12.35.
                final BigDecimal amountPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, 4);
                final String populationText = DF_For_Popularity.format(amountPopulation) + " " + getResources().getString(R.string.amount40);

                // Created and updated only on the first tick. It uses the population of that
                // moment, and this method does not refresh it afterwards.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }
                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();
                // Popularity is clamped to the range 0 to 100. The premium rating flag pins it at
                // 100 regardless of the drop.
                if (m_POPULARITY > 100 || (m_PremiumShop.m_ratingshop == 1)) m_POPULARITY = 100;
                else if (m_POPULARITY < 0) m_POPULARITY = 0;
                final String popularityText = DF_For_Popularity.format(m_POPULARITY) + "%";

                int cuMonth = m_calendar.get(Calendar.MONTH) + 1;
                // Formats the date as dd.MM.yyyy with zero padding. Calendar.MONTH is zero-based,
                // hence the +1.
                final String formattedDate = (m_calendar.get(Calendar.DATE) < 10 ? "0" + String.valueOf(m_calendar.get(Calendar.DATE)) : String.valueOf(m_calendar.get(Calendar.DATE))) + "." + (cuMonth < 10 ? "0" + String.valueOf(cuMonth) : String.valueOf(cuMonth)) + "." + m_calendar.get(Calendar.YEAR);

                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DATE);
                String newsText;
                // The quotient keeps the population's own scale and rounds half up (mode 4); the
                // float cast then drops any fraction. For example, 1,260,000 people give 25.2, or
                // 25, and either way end as 25 for the news.
                int newsKof = (int) Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"), 4).toString());
                // The counter runs 0, 1, 2, so news is generated on every third tick. On the other
                // ticks newsText stays empty.
                if (m_CountForNews == 2) {
                    MainNews m_MainNews = new MainNews(m_Context, m_city, newsKof, m_DAY, cuMonth);
                    newsText = m_MainNews.getNews();
                    m_CountForNews = 0;
                }
                else {
                    m_CountForNews++;
                    newsText = "";
                }

                // m_POPULATION_PLUS is taken from the regulator only when it is first created.
                // Later ticks keep adding the same growth value.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if (m_DialogHelpMinRes == null) m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, shopActivity);

                // This is a latch. The help dialog is flagged once when popularity drops under 30.
                // It cannot be flagged again until popularity rises above 30 and clears
                // m_popularity. At exactly 30 the latch stays set.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }
                else
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);

                if (m_POPULARITY > 30)
                    m_DialogHelpMinRes.SetPopularity(0);

                // Same latch for population against PopulationForMinimum, which must parse as a
                // decimal number. A population exactly at the minimum neither sets nor clears the
                // latch.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }
                else
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) {
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                if (m_Adviser == null) m_Adviser = new Adviser(m_POPULATION, m_Context, shopActivity);
                boolean statusAdviser = m_Adviser.GetProbability();
                if (statusAdviser) m_Adviser.SearchId();

                // Each industry dialog is built once and then refreshed with the current date
                // every tick. The returned flag only decides whether its information dialog is
                // shown on the UI thread, and only when m_StatusDialogEconomy is 1.
                if (m_CID == null) m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_EPD == null) m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_ED == null) m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FMD == null) m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FID == null) m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FUID == null) m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_GID == null) m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_LID == null) m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MEDD == null) m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MLID == null) m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_NFD == null) m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_TID == null) m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, shopActivity, null, null, null, null);
                boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                boolean finalIninTrade;
                // A trade dialog appears only if every step passes: the probability roll, a
                // country other than -1, and CheckData. Only then are the goods and price
                // prepared.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();
                    if (m_TradeGenerate.ID_Country != -1) {
                        if (m_TradeGenerate.CheckData()) {
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            finalIninTrade = true;
                        }
                        else finalIninTrade = false;
                    }
                    else finalIninTrade = false;
                }
                else finalIninTrade = false;
                // The anonymous Runnable can only capture final or effectively final locals. Each
                // result that the UI step needs is therefore copied into a final variable first.
                final boolean finalstatusTrade = finalIninTrade;

                m_Manifestation.GetProbability();
                final boolean manifestBoolean = m_Manifestation.GetEvent();
                if (manifestBoolean) m_Manifestation.GetString();

                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean) m_Zabastovka.GetString();

                // The epidemic helper is created once, with the income at the time of the first
                // tick.
                if (m_Epidemic == null) m_Epidemic = new Epidemic(m_Context, shopActivity, m_city, m_PLUSPLUS);
                m_Epidemic.GetProcent();

                // The disaster percentage is computed only while it is still 0, and only when the
                // premium disaster option is off.
                if (m_Disaster.m_Procent == 0 && m_PremiumShop.m_disastershop == 0) {
                    Log.e("Shop", "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                String titleDisaster = null;
                String[] cityDisaster = new String[0];
                int indexCityDisaster = 0;
                int amountDisaster = 0;
                double costDisaster = 0;
                float popularityDisaster = 0;
                boolean statusDisaster;

                // The premium flag is tested first. When disasters are disabled, GetProbability is
                // not called at all.
                if (m_PremiumShop.m_disastershop == 0 && m_Disaster.GetProbability()) statusDisaster = true;
                else statusDisaster = false;

                if (statusDisaster) {
                    costDisaster = m_Disaster.GetCost(m_PLUSPLUS);
                    amountDisaster = m_Disaster.AmountPeople();
                    titleDisaster = m_Disaster.getTitle();
                    popularityDisaster = m_Disaster.getPopularity();

                    Random random_Disaster = new Random();
                    // m_city is treated as a comma-separated list of cities, and the affected city
                    // is picked at random from it. The split always yields at least one element,
                    // so nextInt gets a positive bound.
                    cityDisaster = m_city.split(",");
                    indexCityDisaster = random_Disaster.nextInt(cityDisaster.length);
                }
                final String finalTitleDisaster = titleDisaster;
                final int finalIndexCityDisaster = indexCityDisaster;
                final int finalAmountDisaster = amountDisaster;
                final String[] finalCityDisaster = cityDisaster;
                final double finalCostDisaster = costDisaster;
                final float finalPopularityDisaster = popularityDisaster;

                int curMonth = m_MONTH + 1;
                if (m_GeneralStaffArmy == null) {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, curMonth, m_YEAR);
                }

                // AttackUs and WarBetweenCountry share the same GeneralStaffArmy instance, created
                // with the date of the first tick.
                if (m_AttackUs == null) m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                boolean resultAttackUs = false;
                boolean statusAttackUs = false, attackUsStatus = false;
                int attackCountry = 0;
                // AttackUs reads the current date from these fields, so they must be set before
                // GetRandom and AttackCountry run.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                // When the premium war option is set, no attack is rolled this tick.
                if (m_PremiumShop.m_warshop == 0) {
                    if (m_AttackUs.GetRandom()) {
                        attackCountry = m_AttackUs.GetCountry();
                        if (m_AttackUs.CheckCountryIs(attackCountry)) {
                            statusAttackUs = true;
                            // If CheckCountryDogovor returns true, no battle is simulated and only
                            // the defense dialog is shown. Otherwise AttackCountry decides win or
                            // loss.
                            attackUsStatus = m_AttackUs.CheckCountryDogovor(attackCountry);
                            if (!attackUsStatus)
                                resultAttackUs = m_AttackUs.AttackCountry(attackCountry);
                        }
                    }
                }
                final boolean finalattackUsStatus = attackUsStatus;
                final int finalAttackCountry = attackCountry;
                final boolean finalstatusAttackUs = statusAttackUs;
                final boolean finalnamewiner = resultAttackUs;

                boolean warBetweenCountryResult;

                if (m_GeneralStaffArmy == null) {
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, curMonth, m_YEAR);
                }

                if (m_WarBetweenCountry == null)
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);

                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                if (m_WarBetweenCountry.GetRandom()) {
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()) {
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        warBetweenCountryResult = true;
                    }
                    else
                        warBetweenCountryResult = false;
                }
                else warBetweenCountryResult = false;
                final boolean finalwarBetweenCountryResult = warBetweenCountryResult;

                // Views may only be touched on the main thread, so every text update and dialog
                // from this tick is posted here. Values computed above are passed in through final
                // locals.
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run() {
                        m_TV_Money.setText(moneyText);
                        m_TV_Corruption.setText(populationText);
                        m_TV_Popularity.setText(popularityText);

                        // Red marks popularity under the same threshold of 30 that triggers the
                        // help dialog.
                        if (m_POPULARITY < 30) m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));

                        // Red marks a population under PopulationForMinimum, the same limit used
                        // for the help dialog.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        else m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));

                        m_DATE_TV.setText(formattedDate);
                        // An empty newsText leaves the previously shown news in place.
                        if (!newsText.equals("")) m_NEWS_TV.setText(newsText);

                        if (statusAdviser) m_Adviser.GetDialogAdvice();

                        // The epidemic's cost is applied when statusEpidemic is false. Money,
                        // popularity and population are all reduced at the same time its dialog is
                        // shown.
                        if (!m_Epidemic.statusEpidemic) {
                            m_Epidemic.ShowDialog();

                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }


                        if (manifestBoolean) {
                            m_Manifestation.ShowDialog();

                            // The manifestation's money is converted through String.valueOf so
                            // that BigDecimal parses its decimal text.
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }

                        if (finalstatusTrade) m_TradeGenerate.ShowDialog();

                        if (m_ZabastovBoolean) {
                            m_Zabastovka.ShowDialog();

                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        if (finalwarBetweenCountryResult)
                            m_WarBetweenCountry.ShowDialog();

                        // The show flags are reset before the dialog opens, so each latched
                        // warning is shown once.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }
                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        if (m_parametrs.m_StatusDialogEconomy == 1) {
                            if (CheckEconomy_CID)
                                m_CID.DialogInform();
                            if (CheckEconomy_EPD)
                                m_EPD.DialogInform();
                            if (CheckEconomy_ED)
                                m_ED.DialogInform();
                            if (CheckEconomy_FMD)
                                m_FMD.DialogInform();
                            if (CheckEconomy_FID)
                                m_FID.DialogInform();
                            if (CheckEconomy_FUID)
                                m_FUID.DialogInform();
                            if (CheckEconomy_GID)
                                m_GID.DialogInform();
                            if (CheckEconomy_LID)
                                m_LID.DialogInform();
                            if (CheckEconomy_MEDD)
                                m_MEDD.DialogInform();
                            if (CheckEconomy_MLID)
                                m_MLID.DialogInform();
                            if (CheckEconomy_NFD)
                                m_NFD.DialogInform();
                            if (CheckEconomy_TID)
                                m_TID.DialogInform();
                        }

                        // attackCountry is used directly as an index into nameCountry, so it must
                        // be within that array's bounds.
                        if (finalstatusAttackUs) {
                            if (finalattackUsStatus)
                                m_AttackUs.DialogDefense(nameCountry[finalAttackCountry]);
                            else {
                                if (finalnamewiner) {
                                    m_AttackUs.DialogWin(nameCountry[finalAttackCountry]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));

                                }
                                else {
                                    m_AttackUs.DialogLose(nameCountry[finalAttackCountry]);
                                    // Losing the defense wipes all money, costs 0.3 popularity and
                                    // removes the casualties reported by AttackUs.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - 0.3f;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        if (statusDisaster) {
                            final Dialog dialogk = new Dialog(m_Context);
                            dialogk.setCanceledOnTouchOutside(false);
                            dialogk.setCancelable(false);
                            dialogk.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            LinearLayout layout_services = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);

                            Rect displayRectangle = new Rect();
                            Window window = shopActivity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // The dialog is at least 60 percent of the visible window width. For
                            // example, a 1080 px wide frame gives 648 px.
                            layout_services.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                            ((TextView) layout_services.findViewById(R.id.textView224)).setText(finalTitleDisaster);
                            ((TextView) layout_services.findViewById(R.id.textView230)).setText(String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]));
                            ((TextView) layout_services.findViewById(R.id.textView232)).setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster)));
                            ((TextView) layout_services.findViewById(R.id.textView234)).setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster)));
                            layout_services.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view) {
                                    // Ignoring the disaster costs popularity and the affected
                                    // people.
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    dialogk.dismiss();
                                }
                            });
                            dialogk.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    dialogk.dismiss();
                                }
                            });
                            layout_services.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View view) {
                                    // Paying the disaster cost instead keeps the population and
                                    // adds the disaster's popularity value.
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    dialogk.dismiss();
                                }
                            });

                            dialogk.setContentView(layout_services);
                            // The dialog is shown only while the activity is not finishing,
                            // because a dialog cannot attach to a window that is going away. The
                            // cast requires m_Context to be an Activity.
                            if (!((Activity) m_Context).isFinishing()) {
                                dialogk.show();
                            }
                        }

                        // Game over by population. The controls are switched to paused and the
                        // timer is stopped before the dialog, so no further ticks run while it is
                        // open.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            // The timer is set to null after cancel because a cancelled Timer
                            // cannot schedule again. A new one is needed to resume.
                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;
                            AlertDialog.Builder dialog_protest = new AlertDialog.Builder(m_Context);
                            dialog_protest.setMessage(getResources().getString(R.string.buntypopulation));
                            dialog_protest.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                public void onCancel(DialogInterface dialog) {
                                    // Cancelling the game-over dialog resets the game values and
                                    // start date fields. m_MONTH 0 is the first month, since
                                    // Calendar months start at 0.
                                    m_PLUSPLUS = 5000;
                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;
                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                    m_POPULARITY = 50;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50;

                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;

                                    if (myTimer != null) myTimer.cancel();
                                    myTimer = null;

                                    // Saved data is deleted before relaunching, so the restarted
                                    // app starts a new game instead of loading the lost one.
                                    m_DBHelper.DeleteData();

                                    m_ButtonBackTouch = true;

                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    // CLEAR_TOP relaunches the package's launch activity and
                                    // removes any activities stacked above it.
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });

                            if (!((Activity) m_Context).isFinishing()) {
                                dialog_protest.show();
                            }
                        }

                        // Game over by popularity at 1 or below. Two dialogs are chained:
                        // cancelling the first opens the second, and only cancelling the second
                        // resets the game.
                        if (m_POPULARITY <= 1) {
                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;
                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) myTimer.cancel();
                            myTimer = null;

                            AlertDialog.Builder dialog_protest = new AlertDialog.Builder(m_Context);
                            dialog_protest.setMessage(getResources().getString(R.string.protest2) + getResources().getString(R.string.protest3) + getResources().getString(R.string.protest4));
                            dialog_protest.setOnCancelListener(new DialogInterface.OnCancelListener()
                            {
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder dialog_protest2 = new AlertDialog.Builder(m_Context);
                                    dialog_protest2.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    dialog_protest2.setOnCancelListener(new DialogInterface.OnCancelListener()
                                    {
                                        public void onCancel(DialogInterface dialog2) {
                                            // Same reset as in the population game-over path:
                                            // default values, the saved data wiped, then the app
                                            // relaunched.
                                            m_PLUSPLUS = 5000;
                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;
                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                            m_POPULARITY = 50;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50;

                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;

                                            if (myTimer != null) myTimer.cancel();
                                            myTimer = null;

                                            m_DBHelper.DeleteData();
                                            m_ButtonBackTouch = true;

                                            Intent mStartActivity3 = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity3);
                                        }
                                    });

                                    if (!((Activity) m_Context).isFinishing()) {
                                        dialog_protest2.show();
                                    }
                                }
                            });

                            if (!((Activity) m_Context).isFinishing()) {
                                dialog_protest.show();
                            }
                        }
                    }
                });
            }
        },0,period);
    }
}
