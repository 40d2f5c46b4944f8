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

/**
 * Game screen. A repeating Timer advances the calendar by one day per tick, applies money,
 * population and popularity changes, rolls random events and shows their dialogs.
 */
public class Taxes extends Activity {

    // Новый признак нажатия на кнопку назад
    private boolean m_ButtonBackTouch;

    // Признаки для нажатия кнопок
    private Boolean m_pause;
    /**
     * With m_pause, exactly one of the three is set true on each state change in this class. These
     * are boxed Booleans, so a null value throws on unboxing.
     */
    private Boolean m_play;
    /**
     * Selects the timer period in RecoverTimer: 1000 ms when true, 3000 ms otherwise.
     */
    private Boolean m_doubleplay;


    /**
     * Every view update and dialog from the Timer thread goes through this handler.
     */
    private final Handler uiHandler;

    private ImageView m_pause_IV;
    private ImageView m_play_IV;
    private ImageView m_doubleplay_IV;

    /**
     * Current balance. m_PLUSPLUS, which may be negative, is added to it once per tick.
     */
    public BigDecimal m_MONEY;
    private BigDecimal m_POPULATION;
    private float m_POPULARITY;
    /**
     * Population added on every tick. It is set when PopulationRegulation is first created in the
     * tick, and by the new-game reset.
     */
    private float m_POPULATION_PLUS;

    public double m_PLUSPLUS;
    private int m_YEAR;
    /**
     * Zero-based like Calendar.MONTH, and refreshed from m_calendar on each tick.
     */
    private int m_MONTH;
    private int m_DAY;

    /**
     * Indexed with the country index returned by AttackUs.GetCountry.
     */
    private String nameCountry[];


    // Минимум популяции для напоминания и порог проигрыша
    private String PopulationForMinimum;
    private String PopulationForLose;


    private TextView m_DATE_TV;
    private TextView m_NEWS_TV;
    private TextView m_TV_Money;
    private TextView m_TV_Corruption;
    private TextView m_TV_Popularity;
    private Timer myTimer;

    private DBHelper m_DBHelper;

    private Parametrs m_parametrs;
    private String m_city;
    private Context m_Context;
    private Calendar m_calendar;
    /**
     * Runs 0..2. News is generated when it reaches 2.
     */
    private int m_CountForNews;
    /**
     * Formats the people and money figures in the disaster dialog.
     */
    private final DecimalFormat dfPopulation;


    // Задаем для экономики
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


    // Задаем популяцию
    private PopulationRegulation m_PopulationRegulation;


    /**
     * Schedules the daily tick. Simulation work runs on the Timer thread, and everything that
     * touches views or shows dialogs is posted to uiHandler. myTimer, m_calendar, m_TradeGenerate,
     * m_Manifestation, m_Zabastovka, m_Disaster, m_parametrs, nameCountry, m_city,
     * PopulationForMinimum and PopulationForLose are never created here. They must be set before
     * the first run, or the task throws.
     */
    private void RecoverTimer(){
        //класс таймера
        long timer_speed = 0;
        if(m_doubleplay) timer_speed = 1000;
        else timer_speed = 3000;
        final Taxes activity = this;
        // Period is 1000 ms in double speed, otherwise 3000 ms, and the first run starts at once.
        // Each run is one in-game day. Timer.schedule throws IllegalStateException on a cancelled
        // Timer, and both game-over paths cancel myTimer and set it to null. A new Timer must be
        // assigned before this method is called again. m_doubleplay is unboxed here, so it must
        // not be null.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Double.toString gives the short decimal form, so a delta of 0.1 adds exactly
                // 0.1. new BigDecimal(double) would add the full binary expansion instead.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                m_calendar.add(Calendar.DAY_OF_MONTH, 1);

                String fixed = " (+";

                // A negative delta gets no "+", so the text opens with " (" and then the formatted
                // value.
                if (m_PLUSPLUS < 0) { fixed = " ("; }

                // Created lazily on the first tick. Its m_ratingshop, m_disastershop and m_warshop
                // flags are read on every tick below.
                if(m_PremiumShop == null){
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + fixed + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Population is shown in millions with two decimals, rounded half up. 12,345,678
                // shows as 12.35.
                BigDecimal decimal1 = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                final String POPULATION = DF_For_Popularity.format(decimal1) + " " + getResources().getString(R.string.amount40);

                if(m_PopularityDrop == null){
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                float koff = m_PopularityDrop.GetCurrentKoffForRating();

                // The drop rate is taken off every tick and the result is clamped to 0..100. A
                // rating purchase (m_ratingshop == 1) pins popularity at 100 whatever the drop.
                m_POPULARITY = m_POPULARITY - koff;

                if(m_POPULARITY > 100 || (m_PremiumShop.m_ratingshop == 1)){
                    m_POPULARITY = 100;
                }else{
                    if(m_POPULARITY < 0) m_POPULARITY = 0;
                }

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";


                // Calendar.MONTH is zero-based. monthNumber (1 to 12) is used for the date text
                // and MainNews, while m_MONTH stays zero-based for the industry dialogs, AttackUs
                // and WarBetweenCountry.
                int monthNumber = m_calendar.get(Calendar.MONTH)+1;
                String date = "";
                // Builds dd.MM.yyyy with zero padding. Day 5 with month index 2 gives "05.03."
                // followed by the year.
                if(m_calendar.get(Calendar.DAY_OF_MONTH) < 10 ){
                    date = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }else{
                    date = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                }
                if(monthNumber < 10){
                    date = date + "." + "0" + String.valueOf(monthNumber);
                }else{
                    date = date + "." + String.valueOf(monthNumber);
                }

                date = date + "." +m_calendar.get(Calendar.YEAR);

                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);

                // The second argument of divide(BigDecimal, int) is a rounding mode, not a scale.
                // 4 is ROUND_HALF_UP, and the quotient keeps m_POPULATION's scale. With scale 1,
                // 1234567.0 / 50000 gives 24.7, and the int cast below makes finalLevel 24.
                float level = Float.parseFloat(m_POPULATION.divide(new BigDecimal("50000"),4).toString());

                final String finalDate = date;
                final int finalLevel = (int) level;

                final String NEWS;
                // The counter cycles 0, 1, 2. News is built on every third tick and the counter
                // resets. On other ticks the empty string leaves the previous news on screen.
                if (m_CountForNews == 2) {
                    MainNews mainNews = new MainNews(m_Context,
                            m_city,
                            finalLevel,
                            m_DAY,
                            monthNumber);
                    NEWS = mainNews.getNews();
                    m_CountForNews = 0;
                }else{
                    NEWS = "";
                    m_CountForNews++;
                }

                // m_POPULATION_PLUS is read from the regulator only when the regulator is created
                // here, so later ticks keep that daily growth.
                if(m_PopulationRegulation == null){
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if(m_DialogHelpMinRes == null){
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                }

                // This is a one-shot warning latch. A show request is raised only when popularity
                // first falls below 30. The latch clears only above 30, so the warning does not
                // repeat while popularity stays low, and exactly 30 keeps whatever state it had.
                if((m_POPULARITY < 30) && (m_DialogHelpMinRes.m_popularity != 1)){
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }
                if(m_POPULARITY > 30){
                    m_DialogHelpMinRes.SetPopularity(0);
                }



                // This is the same latch for population against PopulationForMinimum. A population
                // equal to the minimum neither raises nor clears it. PopulationForMinimum must be
                // valid decimal text, or the BigDecimal constructor throws NumberFormatException.
                if((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) && (m_DialogHelpMinRes.m_population != 1)){
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                }else{
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }
                if((m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0)){
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                // Задаем эксперта
                if(m_Adviser == null){
                    m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                }
                final boolean statusAdviser = m_Adviser.GetProbability();
                if(statusAdviser) m_Adviser.SearchId();




                // Задаем экономику по зданиям
                if(m_CID == null){
                    m_CID = new ChemicalIndustryDialog(m_Context,
                                                       m_DAY,
                                                       m_MONTH,
                                                       m_YEAR,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,activity,
                                                       null, null
                                                       );
                }
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_EPD == null){
                    m_EPD = new ElectricalpowerDialog(m_Context,
                                                      m_DAY,
                                                      m_MONTH,
                                                      m_YEAR,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,null,
                                                       null,activity,
                                                       null, null
                    );
                }
                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_ED == null){
                    m_ED = new EngineeringDialog(m_Context,
                                                 m_DAY,
                                                 m_MONTH,
                                                 m_YEAR,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,null,
                                                 null,activity,
                                                 null, null
                    );
                }
                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FMD == null){
                    m_FMD = new FerrousMetallurgyDialog(m_Context,
                                                        m_DAY,
                                                        m_MONTH,
                                                        m_YEAR,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,activity,
                                                        null, null
                    );
                }
                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FID == null){
                    m_FID = new FoodIndestryDialog(m_Context,
                                                   m_DAY,
                                                   m_MONTH,
                                                   m_YEAR,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,null,
                                                   null,activity,
                                                   null, null
                    );
                }
                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_FUID == null){
                    m_FUID = new FuelIndustryDialog(m_Context,
                                                    m_DAY,
                                                    m_MONTH,
                                                    m_YEAR,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,activity,
                                                    null, null
                    );
                }
                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_GID == null){
                    m_GID = new GlassIndustryDialog(m_Context,
                                                    m_DAY,
                                                    m_MONTH,
                                                    m_YEAR,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,activity,
                                                    null, null
                    );
                }
                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_LID == null){
                    m_LID = new LightIndustryDialog(m_Context,
                                                    m_DAY,
                                                    m_MONTH,
                                                    m_YEAR,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,null,
                                                    null,activity,
                                                    null, null
                    );
                }
                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MEDD == null){
                    m_MEDD = new MedicalDialog(m_Context,
                                               m_DAY,
                                               m_MONTH,
                                               m_YEAR,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,null,
                                               null,activity,
                                               null, null
                    );
                }
                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_MLID == null){
                    m_MLID = new MilitaryIndustryDialog(m_Context,
                                                        m_DAY,
                                                        m_MONTH,
                                                        m_YEAR,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,activity,
                                                        null, null
                    );
                }
                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_NFD == null){
                    m_NFD = new NonFerrousMetallDialog(m_Context,
                                                       m_DAY,
                                                       m_MONTH,
                                                       m_YEAR,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,null,
                                                        null,activity,
                                                        null, null
                    );
                }
                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if(m_TID == null){
                    m_TID = new TimberIndustryDialog(m_Context,
                                                     m_DAY,
                                                     m_MONTH,
                                                     m_YEAR,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,null,
                                                     null,activity,
                                                     null, null
                    );
                }
                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                boolean statusTrade = false;
                // A trade dialog is queued only when the probability roll passes, a country is
                // found (ID_Country -1 means none) and CheckData accepts the data.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);
                boolean Probability = m_TradeGenerate.GetProbability();
                if(Probability){
                    m_TradeGenerate.GetCountry();
                    if(m_TradeGenerate.ID_Country != -1){
                        boolean status = m_TradeGenerate.CheckData();
                        if(status){
                            m_TradeGenerate.ReturnIdTovara();
                            m_TradeGenerate.UpdatePrice();
                            statusTrade = true;
                        }
                    }
                }
                final boolean finalstatusTrade = statusTrade;



                // Задаем демонстрацию
                m_Manifestation.GetProbability();
                final boolean m_ManifestationBoolean = m_Manifestation.GetEvent();
                if(m_ManifestationBoolean) {
                    m_Manifestation.GetString();
                }

                // Задаем забастовку
                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if(m_ZabastovBoolean) {
                    m_Zabastovka.GetString();
                }

                // Задаем эпидимию
                if(m_Epidemic == null){
                    m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                }
                m_Epidemic.GetProcent();

                // Задаем стихийное бедствие
                if(m_Disaster.m_Procent == 0 && (m_PremiumShop.m_disastershop == 0)){
                    Log.e("Taxes", "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }
                boolean statusDisaster = false;
                double cost = 0;
                float popularity = 0;
                String title = null;
                int amount = 0;
                int indexCity = 0;
                String [] array = new String[0];
                // Disasters happen only when the shop has not disabled them and the roll passes.
                // The city is picked at random from the comma-separated m_city. The array stays
                // empty otherwise, and it is indexed only when FinalStatusDisaster is true.
                if((m_PremiumShop.m_disastershop == 0) && (m_Disaster.GetProbability())){
                    statusDisaster = true;
                    cost = m_Disaster.GetCost(m_PLUSPLUS);
                    amount = m_Disaster.AmountPeople();
                    title = m_Disaster.getTitle();
                    popularity = m_Disaster.getPopularity();

                    Random random = new Random();
                    // Сплитуем массив
                    array = m_city.split(",");
                    // Получаем index города
                    indexCity = random.nextInt(array.length);

                }

                final boolean FinalStatusDisaster = statusDisaster;
                final String FinalTitleDisaster = title;
                final int FinalIndexCityDisaster = indexCity;
                final int FinalAmountDisaster = amount;
                final String [] FinalCityDisaster = array;
                final double FinalCostDisaster = cost;
                final float FinalPopularityDisaster = popularity;

                // Задаем наступление/защита
                if (m_GeneralStaffArmy == null) {
                    // GeneralStaffArmy gets a 1-based month, unlike AttackUs and
                    // WarBetweenCountry, which receive the zero-based m_MONTH.
                    int CurrentMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, CurrentMonth, m_YEAR);
                }
                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                boolean status1 = false;
                boolean status2 = false;
                boolean status3 = false;
                int IndexAttack = 0;
                // Attacks on us are rolled only while the premium shop has not disabled war.
                // status1 means the chosen country is valid. If a defence treaty exists (status2),
                // no battle is simulated. status3 true means we won. IndexAttack also indexes
                // nameCountry on the UI thread, so it must be in range for that array.
                if((m_PremiumShop.m_warshop == 0)&&(m_AttackUs.GetRandom())){
                    IndexAttack = m_AttackUs.GetCountry();
                    status1 = m_AttackUs.CheckCountryIs(IndexAttack);
                    if(status1){
                        // Проверка на наличие оборонительного контракта
                        status2 = m_AttackUs.CheckCountryDogovor(IndexAttack);
                        if(!status2){
                            status3 = m_AttackUs.AttackCountry(IndexAttack);
                        }
                    }
                }

                final int finalIndex = IndexAttack;
                final boolean finalDefenseDogovor = status2;
                final boolean finalWar = status1;
                final boolean finalWarResult = status3;

                // Задаем войну между странами
                if(m_GeneralStaffArmy == null){
                    int CurrentMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, CurrentMonth, m_YEAR);
                }
                if(m_WarBetweenCountry == null){
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }
                boolean FlagWarCountry = false;
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;
                if(m_WarBetweenCountry.GetRandom()){
                    m_WarBetweenCountry.FindCountryForAttack();
                    if(m_WarBetweenCountry.CheckCountry()){
                        FlagWarCountry = true;
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                    }
                }

                final boolean finalwarBetweenCountryResult = FlagWarCountry;


                // The event penalties below change money, popularity and population on the UI
                // thread. The MONEY, POPULATION and POPULARITY texts were already built before
                // this post, so those changes reach the screen on the next tick.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);

                        // Red below 30, the same threshold the popularity warning latch uses.
                        if(m_POPULARITY < 30){
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));//#FF0000
                        }else{
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));//#ffffff
                        }

                        // Red while population is under PopulationForMinimum, matching the
                        // population warning latch.
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0){
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));//#FF0000
                        }else{
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));//#ffffff
                        }

                        m_DATE_TV.setText(finalDate);
                        if(!NEWS.equals("")){
                            m_NEWS_TV.setText(NEWS);
                        }

                        // Запускаем диалог в случае выпадения эксперта
                        if(statusAdviser) m_Adviser.GetDialogAdvice();
                        // Запускаем диалог в случае выпадения эпидемии
                        if(!m_Epidemic.statusEpidemic){
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }
                        // Запускаем диалог в случае выпадения демонтсрации
                        if(m_ManifestationBoolean){
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }
                        // Запускаем диалог в случае появления торговли на рынке между олигархами
                        if(finalstatusTrade) m_TradeGenerate.ShowDialog();
                        // Запускаем диалог в случае выпадения забастовки
                        if(m_ZabastovBoolean){
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }
                        // Война двух стран, в которой мы не участвуем
                        if(finalwarBetweenCountryResult){
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Проверка на получение минимума популярности
                        if(m_DialogHelpMinRes.m_Is_Show_popularity == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        // Проверка на получение минимума популяции
                        if(m_DialogHelpMinRes.m_Is_Show_population == 1){
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }


                        // Вызываем диалоги на экономику
                        if(m_parametrs.m_StatusDialogEconomy == 1) {
                            if (CheckEconomy_CID) m_CID.DialogInform();
                            if (CheckEconomy_EPD) m_EPD.DialogInform();
                            if (CheckEconomy_ED) m_ED.DialogInform();
                            if (CheckEconomy_FMD) m_FMD.DialogInform();
                            if (CheckEconomy_FID) m_FID.DialogInform();
                            if (CheckEconomy_FUID) m_FUID.DialogInform();
                            if (CheckEconomy_GID) m_GID.DialogInform();
                            if (CheckEconomy_LID) m_LID.DialogInform();
                            if (CheckEconomy_MEDD) m_MEDD.DialogInform();
                            if (CheckEconomy_MLID) m_MLID.DialogInform();
                            if (CheckEconomy_NFD) m_NFD.DialogInform();
                            if (CheckEconomy_TID) m_TID.DialogInform();
                        }


                        // Диалоги для атаки нашей страны и небольшие интересности
                        if(finalWar){
                            if (finalDefenseDogovor) {
                                // Диалог для защиты
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            } else {
                                if(finalWarResult){
                                    m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                                }else{
                                    m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                    // Losing a defensive war sets money to zero (x minus x), takes
                                    // 0.3 popularity and removes the people the loss reports.
                                    m_MONEY = m_MONEY.subtract(m_MONEY);
                                    m_POPULARITY = m_POPULARITY - (float) 0.3;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                                }
                            }
                        }

                        // Запускаем диалог в случае выпадения стихийного бедствия
                        if(FinalStatusDisaster){
                            // The disaster dialog ignores back presses and outside touches, so the
                            // player has to pick one of the two buttons.
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

                            LinearLayout dialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // Minimum width is 60% of the visible frame width. A 1080 px frame
                            // gives 648 px.
                            dialog.setMinimumWidth((int) (displayRectangle.width() * 0.6f));


                            TextView disasterTitle = (TextView) dialog.findViewById(R.id.textView224);
                            disasterTitle.setText(FinalTitleDisaster);

                            TextView disasterCity = (TextView) dialog.findViewById(R.id.textView230);
                            disasterCity.setText(String.format(m_Context.getResources().getString(R.string.disaster1), FinalCityDisaster[FinalIndexCityDisaster]));

                            TextView disasterAmount = (TextView) dialog.findViewById(R.id.textView232);
                            disasterAmount.setText(String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(FinalAmountDisaster)));

                            TextView disasterMoney = (TextView) dialog.findViewById(R.id.textView234);
                            disasterMoney.setText(String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(FinalCostDisaster)));

                            // Accepting the disaster leaves money untouched but takes both the
                            // popularity and the affected people.
                            dialog.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - FinalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(FinalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Mirrors button21. Because the dialog is not cancelable, this runs
                            // only if cancel() is called on it.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - FinalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(FinalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            // Paying the disaster cost spares the people and adds back the same
                            // popularity amount that accepting would take.
                            dialog.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(FinalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + FinalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(dialog);
                            // A dialog must not be shown for a finishing activity, because its
                            // window token is going away. m_Context must be an Activity for this
                            // cast.
                            if (!(((Activity) m_Context).isFinishing())) {
                                blankPolice.show();
                            }
                        }


                        // Если людей меньше чем то, то проигрываем
                        if(m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0){

                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;

                            // The alert has no buttons, so only cancelling it by back press or
                            // outside tap starts a new game. That path deletes the saved data
                            // through m_DBHelper and relaunches the app's launch activity with
                            // CLEAR_TOP.
                            AlertDialog.Builder protest = new AlertDialog.Builder(m_Context);
                            protest.setMessage(getResources().getString(R.string.buntypopulation));

                            protest.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // New-game values: daily income 5000, popularity 50,
                                    // population 0 growing 50 per tick, and the calendar fields
                                    // moved to the first day of the first month.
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


                                    if (myTimer != null) {
                                        myTimer.cancel();
                                    }
                                    myTimer = null;

                                    m_DBHelper.DeleteData();

                                    m_ButtonBackTouch = true;
                                    Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });

                            if(!(((Activity)m_Context).isFinishing())){
                                protest.show();
                            }
                        }

                        //Если прошла забастовка и протесты, то тут проверяем и проигрываем
                        if( m_POPULARITY <= 1){

                            m_pause = true;
                            m_play = false;
                            m_doubleplay = false;

                            m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                            m_play_IV.setImageResource(R.mipmap.ic_play);
                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                            if (myTimer != null) {
                                myTimer.cancel();
                            }
                            myTimer = null;

                            AlertDialog.Builder protest = new AlertDialog.Builder(m_Context);
                            protest.setMessage(getResources().getString(R.string.protest2)
                                    + getResources().getString(R.string.protest3)
                                    + getResources().getString(R.string.protest4));

                            protest.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder protest = new AlertDialog.Builder(m_Context);
                                    protest.setMessage(getResources().getString(R.string.protest5)
                                            + getResources().getString(R.string.protest6));

                                    // Same reset and relaunch as the population game-over path.
                                    protest.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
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


                                            if (myTimer != null) {
                                                myTimer.cancel();
                                            }
                                            myTimer = null;

                                            m_DBHelper.DeleteData();
                                            m_ButtonBackTouch = true;
                                            Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);
                                        }
                                    });
                                    if(!(((Activity)m_Context).isFinishing()))
                                        protest.show();
                                }
                            });

                            if(!(((Activity)m_Context).isFinishing())) {
                                protest.show();
                            }
                        }


                    }
                });
            }
        }, 0, timer_speed);
    }


    private PopularityDrop m_PopularityDrop;
    /**
     * Formats both the popularity percent and the population in millions.
     */
    private final DecimalFormat DF_For_Popularity;
    private Adviser m_Adviser;
    private TradeGenerate m_TradeGenerate;
    private Manifestation m_Manifestation;
    private Zabastovka m_Zabastovka;
    private Epidemic m_Epidemic;
    private Disaster m_Disaster;
    private GeneralStaffArmy m_GeneralStaffArmy;
    private AttackUs m_AttackUs;
    private WarBetweenCountry m_WarBetweenCountry;


    /**
     * Its shop flags can pin popularity at 100 and disable disasters or attacks on us.
     */
    private PremiumShop m_PremiumShop;

    // Задаем диалог для помощи при наране минимума  популярности/популяции
    private DialogHelpMinRes m_DialogHelpMinRes;
}
