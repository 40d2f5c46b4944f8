/*
 * Runs the main game screen: an activity that holds money, daily income, popularity, population
 * and the date, advances them one game day per timer tick, and lets the player tune welfare
 * policy. onResume restores the saved day through initStartData, then RecoverTimer schedules
 * ticks. Each tick computes the next day, polls the event, economy and war helpers, and posts a
 * second runnable that redraws the header and shows their dialogs. Rating bars, benefit counters
 * and working-day buttons feed changes into income and popularity and store them in the workrating
 * table. onPause stops ticking and writes everything back.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * All game state lives in instance fields shared by the tick runnables, the view listeners and the
 * lifecycle callbacks. The timer thread only posts work, so every read and write of these fields
 * happens on the main thread.
 */
public class Work extends Activity {

    //ВСЕ ФУНКЦИИ
    private void initStartData() {
        // Restores the saved day from the first generalinfo row, sets the speed flags and icons to
        // match, normalizes popularity and redraws the header. With no row, the fields keep their
        // initializer or earlier values. The calendar and the two event objects are still rebuilt
        // below, so the first tick always continues from m_YEAR, m_MONTH and m_DAY.
        Cursor cursor = m_DBHelper.getReadableDatabase().query("generalinfo", null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                // Money and population are stored as text so the BigDecimal values come back with
                // all their digits; RecordMainData writes them with toString, which this
                // constructor parses back.
                m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city = cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY = cursor.getInt(cursor.getColumnIndex("day"));

                // Saved speed: 1 restores pause, 2 normal play and any other value double speed,
                // mirroring the 1, 2 and 3 that RecordMainData writes. Each branch leaves exactly
                // one of the three flags true, and onResume reads them to decide whether to start
                // the timer.
                int ButtonIndex = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                if (ButtonIndex == 1) {
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;

                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (ButtonIndex == 2) {
                    m_play = true;
                    m_pause = false;
                    m_doubleplay = false;

                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                } else {
                    m_doubleplay = true;
                    m_pause = false;
                    m_play = false;

                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }

                // A plus sign is prefixed for zero or positive income only; negative income gets
                // just the opening bracket before the formatted number.
                String SmileString = " (+";
                if (m_PLUSPLUS < 0) {
                    SmileString = " (";
                }

                // A stored negative popularity is raised to 0 here; the upper bound of 100 is
                // applied just below, together with the premium override.
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0.0f;
                }

                // Created lazily and kept for the activity's life; its m_ratingshop flag set to 1
                // pins popularity at 100, both here and on every tick.
                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                if (m_POPULARITY > 100.0f || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100.0f;
                }

                String MONEY = MyApplication.foundStringNumber(m_MONEY) + SmileString + MyApplication
                        .foundStringNumberDouble(m_PLUSPLUS) + ")";

                // Population is shown in millions, first rounded to two decimals and then
                // formatted with one: 10,340,000 becomes 10.34 and prints as 10.3, followed by the
                // amount40 unit string.
                BigDecimal CurrentPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                String POPULATION = DF_For_Popularity.format(CurrentPopulation) + " " + getResources().getString(R.string
                        .amount40);

                String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                String year, month, day;
                // Day and month are zero-padded to two digits. m_MONTH is zero-based like
                // Calendar.MONTH, so it is shifted by one for display: a stored month of 2 with
                // day 5 prints as 05.03 before the year.
                if (m_DAY < 10) day = "0" + String.valueOf(m_DAY);
                else day = String.valueOf(m_DAY);
                int displayMonth = m_MONTH + 1;
                if (displayMonth < 10) month = "0" + String.valueOf(displayMonth);
                else month = String.valueOf(displayMonth);
                year = String.valueOf(m_YEAR);

                String InputDate = day + "." + month + "." + year;

                m_TV_Money.setText(MONEY);
                m_TV_Corruption.setText(POPULATION);
                m_TV_Popularity.setText(POPULARITY);

                // Red marks trouble: popularity under 30 and population under
                // PopulationForMinimum, the same limits at which DialogHelpMinRes warnings are
                // raised during ticks.
                if (m_POPULARITY < 30) {
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                }

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                }

                m_DATE_TV.setText(InputDate);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        // clear() zeroes the time-of-day fields so the calendar holds only the restored date; each
        // tick then adds exactly one day to it.
        m_calendar = Calendar.getInstance();

        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);

        // Recreated on every resume, so the protest and strike objects are built with the current
        // daily income and city string rather than those of an earlier session.
        m_Manifestation = new Manifestation(m_Context,this,m_PLUSPLUS,m_city);
        m_Zabastovka = new Zabastovka(m_Context,this,m_PLUSPLUS,m_city);
    }

    private void RecoverTimer() {

        // Schedules the game clock on myTimer. The first tick fires at once, then one game day
        // passes every 3 s at normal speed or every 1 s at double speed. myTimer must be a fresh,
        // uncancelled Timer, which onResume and the play buttons create right before calling this;
        // scheduling on a cancelled Timer throws IllegalStateException.
        long TimeDelay = 3000;

        if (m_doubleplay) {
            TimeDelay = 1000;
        }

        // Captured for the event objects and window lookups below, because inside the anonymous
        // runnables this refers to the runnable, not the activity.
        final Work activity = this;

        // The Timer only posts this tick to uiHandler, so it runs on the main thread. It computes
        // state and builds strings here. Every view update and dialog goes through uiHandler.post
        // further down.
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {

                // One tick adds one day of income. Double.toString gives the short decimal text,
                // so 5000.0 adds exactly 5000.0 instead of a long binary expansion; a negative
                // income lowers the balance.
                m_MONEY = m_MONEY.add(new BigDecimal(Double.toString(m_PLUSPLUS)));

                // Population grows by the daily increment the same way. The restored
                // m_POPULATION_PLUS is used on the first tick, and PopulationRegulation replaces
                // it further down in that same tick.
                m_POPULATION = m_POPULATION.add(new BigDecimal(Float.toString(m_POPULATION_PLUS)));

                // Adding a day rolls month and year over as needed: the last day of December
                // becomes 01.01 of the next year.
                m_calendar.add(Calendar.DAY_OF_MONTH, +1);

                String SmileString = " (+";

                if (m_PLUSPLUS < 0) {
                    SmileString = " (";
                }

                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }

                final String MONEY = MyApplication.foundStringNumber(m_MONEY) + SmileString + MyApplication
                        .foundStringNumberDouble(m_PLUSPLUS) + ")";

                BigDecimal CurrentPopulation = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                final String POPULATION = DF_For_Popularity.format(CurrentPopulation) + " " + getResources().getString(R.string
                        .amount40);

                // PopularityDrop is built once per activity instance from the population at that
                // first tick; its coefficient is then subtracted from popularity every day.
                if (m_PopularityDrop == null) {
                    m_PopularityDrop = new PopularityDrop(m_Context, m_POPULATION);
                    m_PopularityDrop.UpdatePopularity();
                }

                m_POPULARITY = m_POPULARITY - m_PopularityDrop.GetCurrentKoffForRating();

                // Popularity is kept within 0 to 100, and the premium rating flag forces it to 100
                // regardless of the daily drop.
                if (m_POPULARITY > 100.0f || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100.0f;
                } else if (m_POPULARITY < 0) {
                    m_POPULARITY = 0.0f;
                }

                final String POPULARITY = DF_For_Popularity.format(m_POPULARITY) + "%";

                String year, month, day;
                if (m_calendar.get(Calendar.DAY_OF_MONTH) < 10)
                    day = "0" + String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                else
                    day = String.valueOf(m_calendar.get(Calendar.DAY_OF_MONTH));
                if (m_calendar.get(Calendar.MONTH) + 1 < 10)
                    month = "0" + String.valueOf(m_calendar.get(Calendar.MONTH) + 1);
                else
                    month = String.valueOf(m_calendar.get(Calendar.MONTH) + 1);
                year = String.valueOf(m_calendar.get(Calendar.YEAR));

                final String InputDate = day + "." + month + "." + year;

                // The int date fields are refreshed from the calendar so the sector objects,
                // trade, war helpers and RecordMainData all work with the new day.
                m_YEAR = m_calendar.get(Calendar.YEAR);
                m_MONTH = m_calendar.get(Calendar.MONTH);
                m_DAY = m_calendar.get(Calendar.DAY_OF_MONTH);


                // The news generator gets population in units of 50,000, cut to an int:
                // 10,000,050.0 gives 200. The divide keeps the population's own scale, and the
                // Float parse keeps any fraction until the cast drops it.
                String CurrentPopulation_DIV = m_POPULATION.divide(new BigDecimal("50000"), 4).toString();

                final String news;
                int int_income_NEWS = (int) Float.parseFloat(CurrentPopulation_DIV);

                // m_CountForNews starts at 2, so the first tick after the activity is created
                // produces a headline, the next two produce none, and the cycle repeats every
                // third day. The counter survives pauses because only this block changes it.
                if (m_CountForNews == 2) {
                    MainNews news1 = new MainNews(m_Context, m_city, int_income_NEWS, m_DAY, m_calendar.get(Calendar.MONTH) + 1);
                    news = news1.getNews();
                    m_CountForNews = 0;
                } else {
                    news = "";
                    m_CountForNews += 1;
                }

                // Daily population growth is computed once, when this object is first created, and
                // then stays fixed for the life of the activity.
                if (m_PopulationRegulation == null) {
                    m_PopulationRegulation = new PopulationRegulation(m_Context, m_POPULATION);
                    m_PopulationRegulation.UpdatePopulation();
                    m_POPULATION_PLUS = m_PopulationRegulation.GivePopularity();
                }

                if (m_DialogHelpMinRes == null) {
                    m_DialogHelpMinRes = new DialogHelpMinRes(m_Context, activity);
                }

                // DialogHelpMinRes works as a latch: the first tick under 30 sets m_popularity and
                // asks for the warning, later low ticks don't repeat it, and only a tick above 30
                // re-arms it. Example: 29 shows the dialog, 25 does not, 31 re-arms, 28 shows it
                // again. Exactly 30 neither warns nor re-arms.
                if (m_POPULARITY < 30 && m_DialogHelpMinRes.m_popularity != 1) {
                    m_DialogHelpMinRes.SetPopularity(1);
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                }

                if (m_POPULARITY > 30) {
                    m_DialogHelpMinRes.SetPopularity(0);
                }

                // The same latch for population against PopulationForMinimum: warned once on
                // dropping below it, re-armed only after rising strictly above it.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0 && m_DialogHelpMinRes.m_population != 1) {
                    m_DialogHelpMinRes.SetPopulation(1);
                    m_DialogHelpMinRes.Set_Is_Show_Population(1);
                } else {
                    m_DialogHelpMinRes.Set_Is_Show_Population(0);
                }

                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) > 0) {
                    m_DialogHelpMinRes.SetPopulation(0);
                }

                //События - Советники
                if (m_Adviser == null) {
                    m_Adviser = new Adviser(m_POPULATION, m_Context, activity);
                }

                // The adviser is created once with the first tick's population. Every tick rolls
                // its probability and, on success, calls SearchId here; the advice dialog itself
                // is opened later from the UI runnable.
                final boolean StatusAdvisor = m_Adviser.GetProbability();

                if (StatusAdvisor) {
                    m_Adviser.SearchId();
                }
                //События - Советники
                //ЭКОНОМИКА ВЫПОЛНЕНИЕ
                if (m_CID == null) {
                    // Each of the twelve sector objects is created on first use with the current
                    // date, the activity and nulls for the remaining constructor arguments; after
                    // that only UpdateDataBuilding is called here each tick.
                    m_CID = new ChemicalIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                // Each UpdateDataBuilding call receives the new day and returns a flag that
                // decides, in the UI runnable, whether that sector's DialogInform is shown. The
                // flags are final so the runnable can capture them.
                final boolean CheckEconomy_CID = m_CID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_EPD == null) {
                    m_EPD = new ElectricalpowerDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_EPD = m_EPD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_ED == null) {
                    m_ED = new EngineeringDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_ED = m_ED.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FMD == null) {
                    m_FMD = new FerrousMetallurgyDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_FMD = m_FMD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FID == null) {
                    m_FID = new FoodIndestryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }


                final boolean CheckEconomy_FID = m_FID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_FUID == null) {
                    m_FUID = new FuelIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_FUID = m_FUID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_GID == null) {
                    m_GID = new GlassIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_GID = m_GID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_LID == null) {
                    m_LID = new LightIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_LID = m_LID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_MEDD == null) {
                    m_MEDD = new MedicalDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_MEDD = m_MEDD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_MLID == null) {
                    m_MLID = new MilitaryIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_MLID = m_MLID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);

                if (m_NFD == null) {
                    m_NFD = new NonFerrousMetallDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }

                final boolean CheckEconomy_NFD = m_NFD.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                if (m_TID == null) {
                    m_TID = new TimberIndustryDialog(m_Context, m_DAY, m_MONTH, m_YEAR, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, activity);
                }


                final boolean CheckEconomy_TID = m_TID.UpdateDataBuilding(m_DAY, m_MONTH, m_YEAR);


                boolean statustrade = false;

                // Trade runs after the sector block because InitAllData receives m_NFD, which that
                // block creates on the first tick.
                m_TradeGenerate.InitAllData(m_POPULATION, m_NFD, m_YEAR, m_MONTH, m_DAY);

                if (m_TradeGenerate.GetProbability()) {
                    m_TradeGenerate.GetCountry();

                    // A trade dialog is queued only when the roll succeeds, GetCountry leaves an
                    // ID_Country other than -1 and CheckData passes; the goods id and price are
                    // then fixed before the dialog is shown.
                    if (m_TradeGenerate.ID_Country != -1 && m_TradeGenerate.CheckData()) {
                        m_TradeGenerate.ReturnIdTovara();
                        m_TradeGenerate.UpdatePrice();
                        statustrade = true;
                    }
                }
                final boolean finalstatustrade = statustrade;
                //КОНЕЦ ЭКОНОМИКИ

                //СОБЫТИЯ
                m_Manifestation.GetProbability();
                // Protest and strike events roll first, then report whether they fire. Their text
                // is prepared here, while their dialogs and their money and popularity losses are
                // applied in the UI runnable.
                final boolean m_ManifestastionBoolean = m_Manifestation.GetEvent();
                if (m_ManifestastionBoolean){
                    m_Manifestation.GetString();
                }

                m_Zabastovka.GetProbability();
                final boolean m_ZabastovBoolean = m_Zabastovka.GetEvent();
                if (m_ZabastovBoolean){
                    m_Zabastovka.GetString();
                }

                //Эпидемии
                if (m_Epidemic == null) {
                    // Created once with the city string and the income of the first tick.
                    // GetProcent is called every tick, and the UI runnable shows its dialog and
                    // applies its money, popularity and population losses whenever statusEpidemic
                    // is false.
                    m_Epidemic = new Epidemic(m_Context, activity, m_city, m_PLUSPLUS);
                }

                m_Epidemic.GetProcent();

                //Стихийные бедствия
                if (m_Disaster.m_Procent == 0.0f && m_PremiumShop.m_disastershop == 0) {
                    Log.e("Work", "m_Disaster.m_Procent");
                    m_Disaster.GetProcent(m_POPULATION);
                }

                boolean statusDisaster = false;
                String title = null;
                String[] cityname = new String[0];
                int Index = 0;
                int AmountPeopleDiedCatastofe = 0;
                double cost = 0;
                float popularity = 0;

                // Disasters are skipped entirely while the premium m_disastershop flag is set;
                // GetProcent above is recomputed only while m_Procent is still 0.
                if (m_PremiumShop.m_disastershop == 0) {
                    statusDisaster = m_Disaster.GetProbability();
                }
                if (statusDisaster) {
                    cost = m_Disaster.GetCost(m_PLUSPLUS);
                    AmountPeopleDiedCatastofe = m_Disaster.AmountPeople();
                    title = m_Disaster.getTitle();
                    popularity = m_Disaster.getPopularity();

                    // The affected city is drawn uniformly from the comma-separated m_city: with
                    // three names nextInt(3) yields 0, 1 or 2. A string without commas splits into
                    // one element, so index 0 is chosen.
                    Random rnd = new Random();
                    cityname = m_city.split(",");
                    Index = rnd.nextInt(cityname.length);
                }

                // The anonymous UI runnable can only capture final locals, hence these copies.
                // When no disaster fires they hold the defaults, and the dialog block is skipped.
                final String finalTitleDisaster = title;
                final int finalIndexCityDisaster = Index;
                final int finalAmountDisaster = AmountPeopleDiedCatastofe;
                final String[] finalCityDisaster = cityname;
                final double finalCostDisaster = cost;
                final float finalPopularityDisaster = popularity;
                //КОНЕЦ СТИИНЙНЫХ СОБЫТИЙ


                //ВОЕННЫЕ СОБЫТИЯ ИЗ ВНЕ
                if (m_GeneralStaffArmy == null) {
                    // GeneralStaffArmy is given a one-based month, unlike the zero-based m_MONTH
                    // used elsewhere in this class.
                    int currentMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, currentMonth, m_YEAR);
                }


                if (m_AttackUs == null) {
                    m_AttackUs = new AttackUs(m_Context, m_GeneralStaffArmy);
                }

                int AttackCountry = 0;
                boolean defenseDogovor = false;
                boolean war = false;
                boolean warResult = false;

                // AttackUs reads the current date from its public fields, so they are refreshed
                // before GetRandom and the attack calls on every tick.
                m_AttackUs.m_YEAR = m_YEAR;
                m_AttackUs.m_MONTH = m_MONTH;
                m_AttackUs.m_DAY = m_DAY;

                // An attack on the player is rolled only while the premium m_warshop flag is 0.
                // CheckCountryIs must accept the chosen country for a war to start; then either a
                // defence treaty ends it at once, or AttackCountry decides win or loss.
                if (m_PremiumShop.m_warshop == 0 && m_AttackUs.GetRandom()) {
                    AttackCountry = m_AttackUs.GetCountry();

                    if (m_AttackUs.CheckCountryIs(AttackCountry)) {
                        war = true;
                        defenseDogovor = m_AttackUs.CheckCountryDogovor(AttackCountry);

                        if (!defenseDogovor) {
                            warResult = m_AttackUs.AttackCountry(AttackCountry);
                        }

                    }
                }
                // AttackCountry also serves as the index into nameCountry when the war dialog text
                // is built.
                final int finalIndex = AttackCountry;
                final boolean finalDefenseDogovor = defenseDogovor;
                final boolean finalWar = war;
                final boolean finalWarResult = warResult;
                //КОНЕЦ ВОЕННЫХ СОБЫТИЙ ИЗ ВНЕ

                //ВОЕННЫЕ СОБЫТИЯ МЕЖДУ СТРАНАМИ МИРА
                if (m_GeneralStaffArmy == null) {
                    int currentMonth = m_MONTH + 1;
                    m_GeneralStaffArmy = new GeneralStaffArmy(m_Context);
                    m_GeneralStaffArmy.UpdateData(m_DAY, currentMonth, m_YEAR);
                }

                if (m_WarBetweenCountry == null) {
                    m_WarBetweenCountry = new WarBetweenCountry(m_Context, m_GeneralStaffArmy);
                }

                boolean statuswarBetweenCountry = false;

                // WarBetweenCountry reads the date from public fields as well, set here each tick
                // before its roll.
                m_WarBetweenCountry.m_YEAR = m_YEAR;
                m_WarBetweenCountry.m_MONTH = m_MONTH;
                m_WarBetweenCountry.m_DAY = m_DAY;

                if (m_WarBetweenCountry.GetRandom()) { //если вообще есть первая асимметрия
                    m_WarBetweenCountry.FindCountryForAttack();
                    if (m_WarBetweenCountry.CheckCountry()) {//Если флаг норм
                        m_WarBetweenCountry.FindIndexCountry();
                        m_WarBetweenCountry.GetDataForArmy();
                        m_WarBetweenCountry.SimulateAttack();
                        // The whole simulation between other countries happens in this tick; only
                        // its dialog is deferred to the UI runnable.
                        statuswarBetweenCountry = true;
                    }
                }
                //КОНЕЦ ВОЕННЫХ СОБЫТИЙ МЕЖДУ СТРАНАМИ МИРА

                final String finalnews = news;
                final boolean finalwarBetweenCountryResult = statuswarBetweenCountry;
                final boolean statusDisasterFinal = statusDisaster;

                // Second step of the tick: redraw the header with the strings built above, then
                // open every dialog the helpers queued and apply the penalties tied to them.
                // Dialogs are opened in the order of the blocks below.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        m_TV_Money.setText(MONEY);
                        m_TV_Corruption.setText(POPULATION);
                        m_TV_Popularity.setText(POPULARITY);

                        if (m_POPULARITY < 30) {
                            m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                        }

                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                            m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                        } else {
                            m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                        }

                        m_DATE_TV.setText(InputDate);

                        // An empty string means no headline this tick, so the previous headline
                        // stays on screen.
                        if (!finalnews.equals("")) {
                            m_NEWS_TV.setText(finalnews);
                        }

                        if (StatusAdvisor) {
                            m_Adviser.GetDialogAdvice();
                        }

                        //ЭКОНОМИКА ПОКАЗ
                        if (!m_Epidemic.statusEpidemic) {

                            // The epidemic and protest losses change the fields after this tick's
                            // header text was built, so the header shows them only on the next
                            // tick.
                            m_Epidemic.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(Integer.toString(m_Epidemic.Money)));
                            m_POPULARITY = m_POPULARITY - m_Epidemic.GetPopularity();
                            m_POPULATION = m_POPULATION.subtract(new BigDecimal(Integer.toString(m_Epidemic.AmountPeople)));
                        }

                        if (m_ManifestastionBoolean){
                            m_Manifestation.ShowDialog();
                            m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(m_Manifestation.m_MONEY)));
                            m_POPULARITY = m_POPULARITY - m_Manifestation.GetPopularity();
                        }


                        if (finalstatustrade)
                            m_TradeGenerate.ShowDialog();
                        if (m_ZabastovBoolean){
                            m_Zabastovka.ShowDialog();
                            m_POPULARITY = m_POPULARITY - m_Zabastovka.GetPopularity();
                        }

                        if (finalwarBetweenCountryResult) {
                            m_WarBetweenCountry.ShowDialog();
                        }

                        // Each show request is cleared before its dialog opens, so it fires once;
                        // the latch in DialogHelpMinRes keeps it from being raised again until the
                        // value recovers.
                        if (m_DialogHelpMinRes.m_Is_Show_popularity == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Popularity(0);
                            m_DialogHelpMinRes.ShowDialogPopularity();
                        }

                        if (m_DialogHelpMinRes.m_Is_Show_population == 1) {
                            m_DialogHelpMinRes.Set_Is_Show_Population(0);
                            m_DialogHelpMinRes.ShowDialogPopulation();
                        }

                        // Sector notices appear only while the economy-dialog setting is on.
                        // Turning it off in the settings dialog hides them but doesn't stop the
                        // sector updates above.
                        if (m_parametrs.m_StatusDialogEconomy == 1) {

                            if (CheckEconomy_CID) {
                                m_CID.DialogInform();
                            }
                            if (CheckEconomy_EPD) {
                                m_EPD.DialogInform();
                            }
                            if (CheckEconomy_ED) {
                                m_ED.DialogInform();
                            }
                            if (CheckEconomy_FMD) {
                                m_FMD.DialogInform();
                            }
                            if (CheckEconomy_FID) {
                                m_FID.DialogInform();
                            }
                            if (CheckEconomy_FUID) {
                                m_FUID.DialogInform();
                            }
                            if (CheckEconomy_GID) {
                                m_GID.DialogInform();
                            }
                            if (CheckEconomy_LID) {
                                m_LID.DialogInform();
                            }
                            if (CheckEconomy_MEDD) {
                                m_MEDD.DialogInform();
                            }
                            if (CheckEconomy_MLID) {
                                m_MLID.DialogInform();
                            }
                            if (CheckEconomy_NFD) {
                                m_NFD.DialogInform();
                            }
                            if (CheckEconomy_TID) {
                                m_TID.DialogInform();
                            }
                        }

                        // War outcomes: a treaty only shows a dialog; a win costs the deaths
                        // reported by GetPeopleDiedForWin; a loss sets money to zero, takes 0.3
                        // popularity and removes the deaths from GetPeopleDiedForLose.
                        if (finalWar) {
                            if (finalDefenseDogovor) {
                                m_AttackUs.DialogDefense(nameCountry[finalIndex]);
                            } else if (finalWarResult) {
                                m_AttackUs.DialogWin(nameCountry[finalIndex]);
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForWin()));
                            } else {
                                m_AttackUs.DialogLose(nameCountry[finalIndex]);
                                m_MONEY = m_MONEY.subtract(m_MONEY);
                                m_POPULARITY = m_POPULARITY - 0.3f;
                                m_POPULATION = m_POPULATION.subtract(new BigDecimal(m_AttackUs.GetPeopleDiedForLose()));
                            }
                        }

                        // Disaster dialog: it can't be dismissed by the back key or an outside
                        // touch, so the player picks one of the two buttons, and that choice
                        // decides whether population or money pays.
                        if (statusDisasterFinal) {
                            final Dialog blankPolice = new Dialog(m_Context);
                            blankPolice.setCanceledOnTouchOutside(false);
                            blankPolice.setCancelable(false);
                            blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            LinearLayout blankPoliceLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogdisaster, null);
                            Rect displayRectangle = new Rect();
                            Window window = activity.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                            // The layout gets at least 60% of the visible window width, measured
                            // from the activity's decor view.
                            blankPoliceLayout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                            TextView menuTitle = (TextView) blankPoliceLayout.findViewById(R.id.textView224);
                            menuTitle.setText(finalTitleDisaster);

                            // The randomly chosen city fills the disaster1 template.
                            String Intro = String.format(m_Context.getResources().getString(R.string.disaster1), finalCityDisaster[finalIndexCityDisaster]);
                            TextView IntroDialog = (TextView) blankPoliceLayout.findViewById(R.id.textView230);
                            IntroDialog.setText(Intro);

                            // Deaths and repair cost are formatted with thousand separators and no
                            // decimals: 12345 prints as 12,345.
                            String AmountPeopleDied = String.format(m_Context.getResources().getString(R.string.disaster2), dfPopulation.format(finalAmountDisaster));
                            TextView AmountPeopleDied_TV = (TextView) blankPoliceLayout.findViewById(R.id.textView232);
                            AmountPeopleDied_TV.setText(AmountPeopleDied);

                            String RecoverPrice = String.format(m_Context.getResources().getString(R.string.disaster3), dfPopulation.format(finalCostDisaster));
                            TextView RecoverPrice_TV = (TextView) blankPoliceLayout.findViewById(R.id.textView234);
                            RecoverPrice_TV.setText(RecoverPrice);

                            (blankPoliceLayout.findViewById(R.id.button21)).setOnClickListener(new View.OnClickListener() {
                                // button21 accepts the losses: popularity drops by the disaster's
                                // amount and the dead are removed from population, with no money
                                // spent.
                                @Override
                                public void onClick(View v) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });
                            // The cancel path applies the same losses as button21.
                            blankPolice.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    m_POPULARITY = m_POPULARITY - finalPopularityDisaster;
                                    m_POPULATION = m_POPULATION.subtract(new BigDecimal(String.valueOf(finalAmountDisaster)));
                                    blankPolice.dismiss();
                                }
                            });

                            (blankPoliceLayout.findViewById(R.id.button22)).setOnClickListener(new View.OnClickListener() {
                                // button22 pays the repair cost from the balance, and popularity
                                // rises by the amount the other choice would have taken away.
                                @Override
                                public void onClick(View v) {
                                    m_MONEY = m_MONEY.subtract(new BigDecimal(Double.toString(finalCostDisaster)));
                                    m_POPULARITY = m_POPULARITY + finalPopularityDisaster;
                                    blankPolice.dismiss();
                                }
                            });
                            blankPolice.setContentView(blankPoliceLayout);

                            // Nothing is shown while the activity is finishing, when its window
                            // can no longer host a new dialog.
                            if (!((Activity) m_Context).isFinishing())
                                blankPolice.show();
                        }

                        // Game over by depopulation: once population falls below one eighth of the
                        // starting population, the game is paused, the timer cancelled and the
                        // message shown.
                        if (m_POPULATION.compareTo(new BigDecimal(PopulationForLose)) < 0) {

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
                            AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                            AD.setMessage(getResources().getString(R.string.buntypopulation));
                            // The dialog has no buttons, so the reset runs when it is cancelled by
                            // the back key or an outside touch. Income, speed, popularity,
                            // population, growth and date are reset, the saved game is deleted and
                            // the launch activity is started with CLEAR_TOP.
                            AD.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    m_PLUSPLUS = 5000.0;

                                    m_pause = false;
                                    m_play = true;
                                    m_doubleplay = false;

                                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                    m_POPULARITY = 50.0f;
                                    m_POPULATION = new BigDecimal("0");
                                    m_POPULATION_PLUS = 50.0f;

                                    m_YEAR = 2016;
                                    m_MONTH = 0;
                                    m_DAY = 1;

                                    if (myTimer != null) {
                                        myTimer.cancel();
                                    }
                                    myTimer = null;

                                    m_DBHelper.DeleteData();


                                    // Set before startActivity so the following onPause and
                                    // onDestroy don't send the pause or stop command to the music
                                    // service.
                                    m_ButtonBackTouch = true;

                                    Intent mStartActivity = getBaseContext().getPackageManager()
                                            .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                    mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(mStartActivity);
                                }
                            });
                            if (!((Activity) m_Context).isFinishing())
                                AD.show();
                        }

                        // Game over by unpopularity: at 1 or less the same pause happens, and two
                        // message dialogs follow each other. Cancelling the second performs the
                        // same reset as the depopulation case above.
                        if (m_POPULARITY <= 1) {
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
                            AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                            AD.setMessage(
                                    getResources().getString(R.string.protest2) +
                                            getResources().getString(R.string.protest3) +
                                            getResources().getString(R.string.protest4));
                            AD.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    AlertDialog.Builder AD2 = new AlertDialog.Builder(m_Context);
                                    AD2.setMessage(getResources().getString(R.string.protest5) + getResources().getString(R.string.protest6));
                                    AD2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            m_PLUSPLUS = 5000.0;

                                            m_pause = false;
                                            m_play = true;
                                            m_doubleplay = false;

                                            m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                            m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                            m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                            m_POPULARITY = 50.0f;
                                            m_POPULATION = new BigDecimal("0");
                                            m_POPULATION_PLUS = 50.0f;

                                            m_YEAR = 2016;
                                            m_MONTH = 0;
                                            m_DAY = 1;

                                            if (myTimer != null) {
                                                myTimer.cancel();
                                            }
                                            myTimer = null;

                                            m_DBHelper.DeleteData();

                                            m_ButtonBackTouch = true;

                                            Intent mStartActivity = getBaseContext().getPackageManager()
                                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(mStartActivity);
                                        }
                                    });
                                    if (!((Activity) m_Context).isFinishing())
                                        AD2.show();
                                }
                            });
                            if (!((Activity) m_Context).isFinishing())
                                AD.show();
                        }
                    }
                });
                    }
                });
            }
        }, 0, TimeDelay);
    }

    /**
     * Shows or hides the confirm, cancel, cost and smiley controls together; they are visible only
     * while rating changes are pending.
     */
    private void HideMenuLower(boolean Hide) {
        if (Hide) {
            m_Okay.setVisibility(View.GONE);
            m_Cancel.setVisibility(View.GONE);
            m_Cost.setVisibility(View.GONE);
            m_Smile.setVisibility(View.GONE);

        } else {
            m_Okay.setVisibility(View.VISIBLE);
            m_Cancel.setVisibility(View.VISIBLE);
            m_Cost.setVisibility(View.VISIBLE);
            m_Smile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the header state and speed to row id 1 of generalinfo in one transaction.
     * endTransaction in finally commits only if setTransactionSuccessful was reached, so a failed
     * update leaves the old row.
     */
    private void RecordMainData() {

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {

            ContentValues cv = new ContentValues();

            // Speed is written as 1 for pause, 2 for play and 3 for double speed, the codes
            // initStartData maps back.
            if (m_pause) {
                cv.put("buttonindex", 1);
            } else if (m_play) {
                cv.put("buttonindex", 2);
            } else {
                cv.put("buttonindex", 3);
            }
            cv.put("money", m_MONEY.toString());
            cv.put("plusplus", m_PLUSPLUS);
            cv.put("city", m_city);
            cv.put("popularity", m_POPULARITY);
            cv.put("population", m_POPULATION.toString());
            cv.put("populationplus", m_POPULATION_PLUS);

            cv.put("year", m_YEAR);
            cv.put("month", m_MONTH);
            cv.put("day", m_DAY);

            db.update("generalinfo", cv, "id = 1", null);
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Discards pending rating changes by reloading the saved ratings from workrating and pushing
     * them into the bars. setRating fires the rating listeners, which add to m_PRICE_CHANGES and
     * show the menu, so callers must zero those totals and hide the menu afterwards, as
     * onClickBottom does.
     */
    private void CancelChange() {
        Cursor cursor = m_DBHelper.getReadableDatabase().query("workrating", null, null, null,
                null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                m_Rating_sluzhbaz = cursor.getFloat(cursor.getColumnIndex("sluzhbaz"));
                m_sluzhbaz.setRating(m_Rating_sluzhbaz);

                m_Rating_helptrud = cursor.getFloat(cursor.getColumnIndex("helptrud"));
                m_helptrud.setRating(m_Rating_helptrud);

                m_Rating_discriminat = cursor.getFloat(cursor.getColumnIndex("discriminat"));
                m_discriminat.setRating(m_Rating_discriminat);

                m_Rating_invalid = cursor.getFloat(cursor.getColumnIndex("invalid"));
                m_invalid.setRating(m_Rating_invalid);

                m_Rating_deti = cursor.getFloat(cursor.getColumnIndex("deti"));
                m_deti.setRating(m_Rating_deti);

                m_Rating_control = cursor.getFloat(cursor.getColumnIndex("control"));
                m_control.setRating(m_Rating_control);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Writes all six ratings and the three benefit settings. On first launch, when onCreate found
     * no workrating row, it inserts one and clears m_FirstLaunch; every later call updates row id
     * 1.
     */
    private void initBD() {

        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();

            cv.put("sluzhbaz", m_Rating_sluzhbaz);
            cv.put("helptrud", m_Rating_helptrud);
            cv.put("discriminat", m_Rating_discriminat);
            cv.put("invalid", m_Rating_invalid);
            cv.put("deti", m_Rating_deti);
            cv.put("control", m_Rating_control);

            cv.put("razmerposob", m_razmerposob);
            cv.put("dlitelposob", m_dlitelposob);
            cv.put("prodolzhytelnost", m_prodolzhytelnost);

            if (m_FirstLaunch) {
                db.insert("workrating", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("workrating", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Saves only benefit amount, benefit duration and working-day length to row id 1; the
     * TextWatchers and plusminusClick call it after each accepted change.
     */
    private void UpdateBDStat() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("razmerposob", m_razmerposob);
            cv.put("dlitelposob", m_dlitelposob);
            cv.put("prodolzhytelnost", m_prodolzhytelnost);
            db.update("workrating", cv, "id = 1", null);
            db.setTransactionSuccessful();

        } finally {
            db.endTransaction();
        }
    }

    /**
     * Press-and-hold steppers for the two benefit fields. Each press applies one step and records
     * its time in the shared pressStartTime, and each later move event of the same press applies
     * another step once the press is older than 800 ms. Every text change fires that field's
     * TextWatcher, which prices the change or rolls it back.
     */
    private void SetlTouchListhener() {
        findViewById(R.id.plusminus1).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Hold time since the ACTION_DOWN of the current press.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {

                            String TEXT = m_razmerposob_ET.getText().toString().trim();
                            if (!TEXT.equals("")) {
                                // Lowers the benefit amount by 50, never below 0: 30 becomes 0
                                // rather than -20, and an empty field becomes 0.
                                long Amount = Long.parseLong(TEXT) - 50;
                                if (Amount < 0) {
                                    m_razmerposob_ET.setText("0");
                                } else {
                                    m_razmerposob_ET.setText(String.valueOf(Amount));
                                }
                            } else {
                                m_razmerposob_ET.setText("0");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // Each press applies one step immediately and starts the hold clock for
                        // repeats.
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String TEXT = m_razmerposob_ET.getText().toString().trim();
                        if (!TEXT.equals("")) {
                            long Amount = Long.parseLong(TEXT) - 50;
                            if (Amount < 0) {
                                m_razmerposob_ET.setText("0");
                            } else {
                                m_razmerposob_ET.setText(String.valueOf(Amount));
                            }
                        } else {
                            m_razmerposob_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                // Returning true consumes the event, so this view keeps receiving the move and up
                // events of the same press.
                return true;
            }
        });

        findViewById(R.id.plusminus2).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {

                            String TEXT = m_razmerposob_ET.getText().toString().trim();
                            if (!TEXT.equals("")) {
                                // Raises by 50 with no upper bound here, and an empty field is
                                // seeded with 100. Any limit comes from the TextWatcher refusing
                                // changes that would make daily income negative.
                                long Amount = Long.parseLong(TEXT) + 50;
                                m_razmerposob_ET.setText(String.valueOf(Amount));
                            } else {
                                m_razmerposob_ET.setText("100");
                            }

                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String TEXT = m_razmerposob_ET.getText().toString().trim();
                        if (!TEXT.equals("")) {
                            long Amount = Long.parseLong(TEXT) + 50;
                            m_razmerposob_ET.setText(String.valueOf(Amount));
                        } else {
                            m_razmerposob_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.plusminus3).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {

                            String TEXT = m_dlitelposob_ET.getText().toString().trim();
                            if (!TEXT.equals("")) {
                                // The duration steppers work in steps of 1, floored at 0 on the
                                // way down.
                                long Amount = Long.parseLong(TEXT) - 1;
                                if (Amount < 0) {
                                    m_dlitelposob_ET.setText("0");
                                } else {
                                    m_dlitelposob_ET.setText(String.valueOf(Amount));
                                }
                            } else {
                                m_dlitelposob_ET.setText("0");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);

                        String TEXT = m_dlitelposob_ET.getText().toString().trim();
                        if (!TEXT.equals("")) {
                            long Amount = Long.parseLong(TEXT) - 1;
                            if (Amount < 0) {
                                m_dlitelposob_ET.setText("0");
                            } else {
                                m_dlitelposob_ET.setText(String.valueOf(Amount));
                            }
                        } else {
                            m_dlitelposob_ET.setText("0");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });

        findViewById(R.id.plusminus4).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        if (pressDuration > 800) {

                            String TEXT = m_dlitelposob_ET.getText().toString().trim();
                            if (!TEXT.equals("")) {
                                long Amount = Long.parseLong(TEXT) + 1;
                                m_dlitelposob_ET.setText(String.valueOf(Amount));
                            } else {
                                // An empty duration field is seeded with 100, the same seed as the
                                // amount field.
                                m_dlitelposob_ET.setText("100");
                            }
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        v.setPressed(true);
                        String TEXT = m_dlitelposob_ET.getText().toString().trim();
                        if (!TEXT.equals("")) {
                            long Amount = Long.parseLong(TEXT) + 1;
                            m_dlitelposob_ET.setText(String.valueOf(Amount));
                        } else {
                            m_dlitelposob_ET.setText("100");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        break;
                }
                return true;
            }
        });
    }
    //КОНЕЦ ВСЕХ ФУНКЦИЙ

    private final String TAG = "Work";

//ПЕРЕМЕННЫЕ ДЛЯ ВИДА
    private ImageView m_Smile;
    /**
     * Confirm and cancel buttons of the pending-rating bar; their ids, button2 and button, are the
     * cases in onClickBottom.
     */
    private Button m_Cancel,m_Okay;
    private ImageView m_pause_IV,m_play_IV,m_doubleplay_IV;
    /**
     * m_TV_Corruption displays population, and turns red below PopulationForMinimum.
     */
    private TextView m_TV_Money,m_TV_Corruption,m_TV_Popularity;
    /**
     * Six policy rating bars; each has a saved value in m_Rating_* and a per-star daily cost in
     * m_Cost_*.
     */
    private RatingBar m_sluzhbaz,m_helptrud,m_discriminat,m_invalid,m_deti,m_control;

    private TextView m_Cost,m_DATE_TV,m_NEWS_TV;
    /**
     * Numeric fields for benefit amount and duration, changed by the steppers in
     * SetlTouchListhener and watched by the TextWatchers set in onCreate.
     */
    private TextView m_razmerposob_ET,m_dlitelposob_ET;
    private TextView m_prodolzhytelnost_TV;
//КОНЕЦ ВИДА

//ОСНОВНЫЕ ПЕРЕМЕННЫЕ
    private Context m_Context;
    private Parametrs m_parametrs;
    /**
     * Created in onCreate; each tick reads its m_Procent directly to decide whether to recompute
     * the rate.
     */
    private Disaster m_Disaster;
    /**
     * Created in onCreate from StartData, so unlike most helpers it is never null when a tick
     * runs.
     */
    private TradeGenerate m_TradeGenerate;
    private DBHelper m_DBHelper;
    private Zabastovka m_Zabastovka;
    private Manifestation m_Manifestation;
//КОНЕЦ

//ПОЛЕЗНЫЕ ДОП.ПЕРЕМЕННЫЕ
    private Boolean m_pause = false,m_play = true,m_doubleplay = false;
    /**
     * True while leaving for another screen of this app or restarting; onPause and onDestroy then
     * skip pausing and stopping the music, and onResume clears it.
     */
    private boolean m_ButtonBackTouch = false;
    /**
     * Shared by the four stepper buttons; set on each press and used to measure the 800 ms hold.
     */
    private long pressStartTime;
    /**
     * Country names from R.array.country, indexed by the country number AttackUs returns.
     */
    private String[] nameCountry;
//КОНЕЦ
    private Timer myTimer;
    /**
     * Created during construction on the main thread, so it posts to the main looper. Both tick
     * steps go through it, and onPause and onDestroy clear its queue.
     */
    private final Handler uiHandler = new Handler();


    //ДОП.ИГРОВЫЕ ПЕРЕМЕННЫЕ В БД
    public BigDecimal m_MONEY = new BigDecimal("0");
    private float m_POPULARITY = 50.0f;
    public double m_PLUSPLUS = 5000.0;
    private String m_city;
    private float m_POPULATION_PLUS = 50.0f;
    /**
     * Default date used until a saved one is loaded; the month is zero-based as in Calendar.
     */
    private int m_YEAR = 2016;
    private int m_MONTH = 0;
    private int m_DAY = 1;
    /**
     * Starts at 2 so the first tick shows a headline.
     */
    private int m_CountForNews = 2;
    /**
     * Game-over and warning thresholds, computed once in onCreate from the starting population and
     * kept as BigDecimal text for the comparisons.
     */
    private String PopulationForLose;
    private String PopulationForMinimum;
    /**
     * Set from StartData in onCreate, then overwritten with the saved value by initStartData in
     * onResume.
     */
    private BigDecimal m_POPULATION;
    //ДОП.ИГРОВЫЕ ПЕРЕМЕННЫЕ В БД

    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");
    private final DecimalFormat DF_For_Popularity = new DecimalFormat("#,##0.0");

    //СПОСОБНОСТИ
    private PopulationRegulation m_PopulationRegulation;
    private PopularityDrop m_PopularityDrop;
    private Epidemic m_Epidemic;
    private Adviser m_Adviser;
    private GeneralStaffArmy m_GeneralStaffArmy;
    private AttackUs m_AttackUs;
    private WarBetweenCountry m_WarBetweenCountry;
    private PremiumShop m_PremiumShop;
    private DialogHelpMinRes m_DialogHelpMinRes;

    //КОНЕЦ СПОСОБНОСТИ

    //ЭКОНОМИКА
    private final float m_POPULARITY_FOR_RATING = 0.3f;
    /**
     * Pending popularity change from the rating bars; applied and zeroed by onClickBottom.
     */
    private float m_POPULARITY_CHANGES = 0.0f;
    private ChemicalIndustryDialog m_CID = null;
    private ElectricalpowerDialog m_EPD = null;
    private EngineeringDialog m_ED = null;
    private FerrousMetallurgyDialog m_FMD = null;
    private FoodIndestryDialog m_FID = null;
    private FuelIndustryDialog m_FUID = null;
    private GlassIndustryDialog m_GID = null;
    private LightIndustryDialog m_LID = null;
    private MedicalDialog m_MEDD = null;
    private MilitaryIndustryDialog m_MLID = null;
    private NonFerrousMetallDialog m_NFD = null;
    private TimberIndustryDialog m_TID = null;

    //РЕЙТИНГ
    private float m_Rating_sluzhbaz = 0;
    private float m_Rating_helptrud = 0;
    private float m_Rating_discriminat = 0;
    private float m_Rating_invalid = 0;
    private float m_Rating_deti = 0;
    private float m_Rating_control = 0;
    /**
     * Daily income change per star: lowering a bar by one star frees this much income, raising it
     * by one star costs this much.
     */
    public final static float m_Cost_sluzhbaz = 700.0f;
    public final static float m_Cost_helptrud = 800.0f;
    public final static float m_Cost_discriminat = 425.0f;
    public final static float m_Cost_invalid = 450.0f;
    public final static float m_Cost_deti = 490.0f;
    public final static float m_Cost_control = 800.0f;
    /**
     * Pending daily income change, truncated to int by each listener; positive means the pending
     * changes save money.
     */
    private int m_PRICE_CHANGES;
    /**
     * Starting population divided by 20.5, set once in onCreate; it is the base for working-day
     * costs in plusminusClick.
     */
    private float m_Amountworker;   //количество рабочих
    //КОНЕЦ РЕЙТИНГА

    //ПРОВЕРКА НА ПЕРВЫЙ ЗАПУСК
    private boolean m_FirstLaunch = false;

    //размер пособия
    private int m_razmerposob;
    /**
     * Benefit amount, benefit duration and working-day length as last accepted; loaded from
     * workrating in onCreate and saved by UpdateBDStat.
     */
    private int m_dlitelposob;
    private int m_prodolzhytelnost;
    /**
     * Game calendar, rebuilt from the date fields in initStartData and advanced one day per tick.
     */
    private Calendar m_calendar;

    /**
     * Holds the last out-of-money alert from the benefit watchers, so repeated rejected steps
     * don't open a new alert while one is still showing.
     */
    private AlertDialog myAlertDialog = null;

    //кнопку назад
    public void onBackPressed() {
        // Leaves for MainActivity; the flag is set so onPause and onDestroy don't pause or stop
        // the background music during the switch.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        Intent myIntent = new Intent(m_Context, MainActivity.class);
        startActivity(myIntent);
    }

    //НАЖАТИЕ НА ПРАВЫЕ КНОПКИ
    public void TopMenu(View v) {
        // Click handler for the top bar: shop, settings and the three speed buttons.
        switch (v.getId()) {
            case R.id.imageView21:
                m_ButtonBackTouch = true;
                Intent i29 = new Intent(m_Context, Shop.class);
                startActivity(i29);
                break;
            case R.id.imageView:
                // Settings dialog; each of its buttons dismisses it before acting.
                final Dialog blankPolice = new Dialog(m_Context);

                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout blankPoliceLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                final Work finalMA = this;

                // Restart asks for confirmation in a second dialog, where button22 wipes the game
                // and button21 only closes it.
                final Button button10 = (Button) blankPoliceLayout.findViewById(R.id.button10);
                button10.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout restartLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
                        Rect displayRectangle = new Rect();
                        Window window = finalMA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        restartLayout.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                        TextView text22 = (TextView) restartLayout.findViewById(R.id.textView230);
                        text22.setText(getResources().getString(R.string.restartmsg));
                        (restartLayout.findViewById(R.id.button22)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets every header field to its default, stops the clock,
                                // deletes the saved game and restarts the launch activity with
                                // CLEAR_TOP; the flag keeps the music running through the switch.
                                m_MONEY = new BigDecimal("0");
                                m_PLUSPLUS = 5000.0;

                                m_pause = false;
                                m_play = true;
                                m_doubleplay = false;

                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                                m_POPULARITY = 50.0f;
                                m_POPULATION = new BigDecimal("0");
                                m_POPULATION_PLUS = 50.0f;

                                m_YEAR = 2016;
                                m_MONTH = 0;
                                m_DAY = 1;

                                if (myTimer != null) {
                                    myTimer.cancel();
                                }
                                myTimer = null;

                                m_DBHelper.DeleteData();

                                Intent mStartActivity = getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(mStartActivity);
                                DialogRestart.dismiss();
                            }
                        });

                        (restartLayout.findViewById(R.id.button21)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogRestart.dismiss();
                            }
                        });
                        DialogRestart.setContentView(restartLayout);
                        DialogRestart.show();
                    }
                });

                final Button button19 = (Button) blankPoliceLayout.findViewById(R.id.button19);
                button19.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        final Dialog DialogParametrs = new Dialog(m_Context);
                        DialogParametrs.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout parametrsLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);
                        Rect displayRectangle = new Rect();
                        Window window = finalMA.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        parametrsLayout.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

                        //ЗВУК
                        final ImageView ButtonMusic = (ImageView) parametrsLayout.findViewById(R.id.imageView52);
                        if (m_parametrs.m_StatusMusic == 0) {
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        }

                        // Toggles music: the setting is stored through Parametrs, and the service
                        // is started with TEXT_START or stopped.
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMusic == 0) {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    Intent TextRead = new Intent(finalMA, BackgroundAudioService.class);
                                    startService(TextRead.putExtra("status", "TEXT_START"));
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    Intent TextRead = new Intent(finalMA, BackgroundAudioService.class);
                                    stopService(TextRead);
                                }
                            }
                        });

                        //КАРТА
                        final ToggleButton ButtonMap = (ToggleButton) parametrsLayout.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1) {
                            ButtonMap.setChecked(true);
                        }

                        // The map setting is only stored here, with the toggle's checked state
                        // forced to match the stored value.
                        ButtonMap.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap == 0) {
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });

                        //ДИАЛОГ ЭКОНОМИКА
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) parametrsLayout.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0) {
                            ButtonDialogEconomy.setChecked(false);
                        }

                        // Stores whether sector notices are shown; each tick reads
                        // m_StatusDialogEconomy before calling DialogInform.
                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy == 0) {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });

                        DialogParametrs.setContentView(parametrsLayout);
                        DialogParametrs.show();
                    }
                });

                final Button button11 = (Button) blankPoliceLayout.findViewById(R.id.button11);
                button11.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        Intent i1 = new Intent(m_Context, Help.class);
                        startActivity(i1);
                    }
                });

                // Opens an external web page in whatever app handles ACTION_VIEW for that address.
                final View button5 = blankPoliceLayout.findViewById(R.id.button5);
                button5.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri
                                .parse("https://www.facebook.com/ExampleStudioPage")));
                    }
                });

                // Sends the user to the home screen. The flag is not set, so onPause pauses the
                // music and saves the game as usual.
                final Button button12 = (Button) blankPoliceLayout.findViewById(R.id.button12);
                button12.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    }
                });

                blankPolice.setContentView(blankPoliceLayout);
                blankPolice.show();
                break;
            // Pause stops the clock; pressing the already active button does nothing.
            case R.id.pause:
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                }
                break;
            // Play restarts the clock at 3 s per day. A cancelled Timer can't be reused, so a new
            // one is made before RecoverTimer schedules on it, and cancelling the old one first
            // keeps a single clock running.
            case R.id.play:
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            // Double speed does the same with a 1 s period.
            case R.id.doubleplay:
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);

                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null) {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending tick runnables; the music service is stopped only when the screen closes
        // for a reason other than in-app navigation or restart.
        uiHandler.removeCallbacksAndMessages(null);
        if (!m_ButtonBackTouch) {

            Intent TextRead = new Intent(this, BackgroundAudioService.class);
            stopService(TextRead);
        }
        super.onDestroy();
    }

    /**
     * Handles the cancel (button) and confirm (button2) actions of the pending-rating bar. In
     * every branch the pending totals are zeroed and the bar hidden at the end, after any
     * setRating calls in CancelChange have fired the listeners.
     */
    public void onClickBottom(View v) {

        switch (v.getId()) {
            case R.id.button:
                CancelChange();

                break;
            case R.id.button2:

                // Confirm only if daily income stays above zero. Example: raising one bar by a
                // star costs 700, so income 5,000 becomes 4,300 and popularity gains 0.3.
                if (m_PLUSPLUS + m_PRICE_CHANGES > 0) {

                    m_Rating_sluzhbaz = m_sluzhbaz.getRating();
                    m_Rating_helptrud = m_helptrud.getRating();
                    m_Rating_discriminat = m_discriminat.getRating();
                    m_Rating_invalid = m_invalid.getRating();
                    m_Rating_deti = m_deti.getRating();
                    m_Rating_control = m_control.getRating();

                    initBD();

                    // When the changes save money, the pending popularity change is multiplied by
                    // 24: lowering one bar by a star gives +700 income and 0.3 × -1 × 24 = -7.2
                    // popularity.
                    if (m_PRICE_CHANGES > 0) {
                        m_POPULARITY_CHANGES = m_POPULARITY_CHANGES * 24.0f;
                    }

                    m_POPULARITY = m_POPULARITY + m_POPULARITY_CHANGES;

                    m_PLUSPLUS = m_PLUSPLUS + m_PRICE_CHANGES;
                } else {
                    // Rejected: the bars are restored from the database.
                    AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                    AD.setMessage(getResources().getString(R.string.moneyranout));
                    AD.show();
                    CancelChange();
                }
                break;
        }
        // The reset must come last, since CancelChange above fires the listeners and would
        // otherwise leave stale totals and a visible bar.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0.0f;
        HideMenuLower(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the screen and its helpers. Thresholds, worker counts and listeners are set up
        // here once; the saved header state is loaded later by onResume.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.work);
        m_Context = this;
        // The database helper comes from getInstance and serves every table access in this class.
        m_DBHelper = DBHelper.getInstance(m_Context);//вызов БД

        StartData m_StartData = new StartData(m_Context);
        m_TradeGenerate = new TradeGenerate(m_Context, m_StartData);
        // Starting population from StartData. onResume replaces it with the saved value, but the
        // two thresholds below and the worker counts are derived from this starting figure.
        m_POPULATION = new BigDecimal(m_StartData.GetPopulation());
        // The int overload of divide keeps the dividend's scale, so a whole-number population
        // gives whole thresholds: 10,000,000 gives 1,250,000 for losing and about 3,333,333 for
        // the low-population warning.
        PopulationForLose = m_POPULATION.divide(new BigDecimal("8"), 4).toString();
        PopulationForMinimum = m_POPULATION.divide(new BigDecimal("3"), 4).toString();

        nameCountry = getResources().getStringArray(R.array.country);
        m_Disaster = new Disaster(m_Context);


        // Music starts with TEXT_START; onPause and onResume later send TEXT_PAUSE and
        // TEXT_RESUME.
        Intent TextRead = new Intent(this, BackgroundAudioService.class);
        startService(TextRead.putExtra("status", "TEXT_START"));

        //--- Widget tabs ---
        final TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before tabs are added when the TabHost is found by id rather than used
        // through TabActivity.
        tabHost.setup();

        //таб 1
        TabHost.TabSpec spec = tabHost.newTabSpec("tag1");
        spec.setIndicator(getResources().getString(R.string.tabwidget1));
        spec.setContent(R.id.linearLayout);
        tabHost.addTab(spec);

        //таб 2
        spec = tabHost.newTabSpec("tag2");
        spec.setIndicator(getResources().getString(R.string.tabwidget2));
        spec.setContent(R.id.linearLayout2);
        tabHost.addTab(spec);

        tabHost.setCurrentTabByTag("tag1");

        // Tab headers are set to 30 dp tall; the selected tab's title is white and the other teal,
        // recolored by the listener below on each switch.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)
                    (30 * getResources().getDisplayMetrics().density);

            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            if (i == 0) {
                tv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#00899a"));
            }
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if ("tag1".equals(tabId)) {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                } else {
                    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
                    tv.setTextColor(Color.parseColor("#00899a"));
                }
            }
        });
        //--- Widget tabs ---

        //строим параметры настройки
        m_parametrs = new Parametrs(m_Context);

        m_Cost = (TextView) findViewById(R.id.textView6);
        m_Smile = (ImageView) findViewById(R.id.imageView54);
        m_Okay = (Button) findViewById(R.id.button2);
        m_Cancel = (Button) findViewById(R.id.button);

        //лево
        m_pause_IV = (ImageView) findViewById(R.id.pause);
        m_play_IV = (ImageView) findViewById(R.id.play);
        m_doubleplay_IV = (ImageView) findViewById(R.id.doubleplay);

        // Icons start in play mode; initStartData in onResume replaces them with the saved speed.
        m_pause_IV.setImageResource(R.mipmap.ic_pause);
        m_play_IV.setImageResource(R.mipmap.ic_play_active);
        m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);

        //право
        m_TV_Money = (TextView) findViewById(R.id.textView);

        m_TV_Corruption = (TextView) findViewById(R.id.textView3);
        m_TV_Popularity = (TextView) findViewById(R.id.textView2);


        // Tapping a header value opens its help text.
        m_TV_Money.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                AD.setMessage(getResources().getString(R.string.help24));
                AD.show();
            }
        });
        m_TV_Popularity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                AD.setMessage(getResources().getString(R.string.help25));
                AD.show();
            }
        });

        m_TV_Corruption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                AD.setMessage(getResources().getString(R.string.help26));
                AD.show();
            }
        });
        m_DATE_TV = (TextView) findViewById(R.id.textView4);
        m_NEWS_TV = (TextView) findViewById(R.id.textView222);

        //ПРАВИТЕЛЬСТВО
        m_sluzhbaz = (RatingBar) findViewById(R.id.ratingBar);
        m_helptrud = (RatingBar) findViewById(R.id.ratingBar1);
        m_discriminat = (RatingBar) findViewById(R.id.ratingBar2);
        m_invalid = (RatingBar) findViewById(R.id.ratingBar3);
        m_deti = (RatingBar) findViewById(R.id.ratingBar4);
        m_control = (RatingBar) findViewById(R.id.ratingBar5);

        //ПОСОБИЕ
        m_razmerposob_ET = (TextView) findViewById(R.id.textView294);
        m_dlitelposob_ET = (TextView) findViewById(R.id.textView295);
        m_prodolzhytelnost_TV = (TextView) findViewById(R.id.textView204);

        //РЕЙТИНГ
        Cursor cursor = m_DBHelper.getWritableDatabase().query("workrating", null, null, null,
                null, null, null);
        // Loads saved ratings and benefit settings. With no row this is the first launch, and the
        // zero defaults are inserted as a new row.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            Log.e("Work", "CURSOR");

            m_Rating_sluzhbaz = cursor.getFloat(cursor.getColumnIndex("sluzhbaz"));
            m_sluzhbaz.setRating(m_Rating_sluzhbaz);

            m_Rating_helptrud = cursor.getFloat(cursor.getColumnIndex("helptrud"));
            m_helptrud.setRating(m_Rating_helptrud);

            m_Rating_discriminat = cursor.getFloat(cursor.getColumnIndex("discriminat"));
            m_discriminat.setRating(m_Rating_discriminat);

            m_Rating_invalid = cursor.getFloat(cursor.getColumnIndex("invalid"));
            m_invalid.setRating(m_Rating_invalid);

            m_Rating_deti = cursor.getFloat(cursor.getColumnIndex("deti"));
            m_deti.setRating(m_Rating_deti);

            m_Rating_control = cursor.getFloat(cursor.getColumnIndex("control"));
            m_control.setRating(m_Rating_control);

            m_razmerposob = cursor.getInt(cursor.getColumnIndex("razmerposob"));
            m_dlitelposob = cursor.getInt(cursor.getColumnIndex("dlitelposob"));
            m_prodolzhytelnost = cursor.getInt(cursor.getColumnIndex("prodolzhytelnost"));

        } else {

            m_FirstLaunch = true;

            initBD();
        }
        if (cursor != null) {
            cursor.close();
        }

        m_razmerposob_ET.setText(String.valueOf(m_razmerposob));
        m_dlitelposob_ET.setText(String.valueOf(m_dlitelposob));
        m_prodolzhytelnost_TV.setText(String.valueOf(m_prodolzhytelnost));

        // The pending-change bar starts hidden; the first rating change shows it.
        HideMenuLower(true);

        // Listeners are attached after the saved ratings were set above, so loading doesn't count
        // as a change. Each adds cost × (old − new) to the pending income and 0.3 × (new − old) to
        // the pending popularity, then takes the new value as old. Several moves of one bar add
        // up: 1→3→2 stars gives −1,400 then +700, net −700.
        m_sluzhbaz.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_sluzhbaz * (m_Rating_sluzhbaz - rating));

                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_sluzhbaz);

                // Green for savings or no change, red for extra spending.
                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                // The smiley image is looked up by name: smile followed by the value RatingSmile
                // gives for the pending price.
                final String SmileString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(SmileString, "mipmap", m_Context.getPackageName()));
                final String PRICE = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(PRICE);

                m_Rating_sluzhbaz = m_sluzhbaz.getRating();

                HideMenuLower(false);
            }
        });

        m_helptrud.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_helptrud * (m_Rating_helptrud - rating));

                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_helptrud);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                final String SmileString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(SmileString, "mipmap", m_Context.getPackageName()));
                final String PRICE = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(PRICE);

                m_Rating_helptrud = m_helptrud.getRating();

                HideMenuLower(false);
            }
        });


        m_discriminat.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_discriminat * (m_Rating_discriminat - rating));

                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_discriminat);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                final String SmileString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(SmileString, "mipmap", m_Context.getPackageName()));
                final String PRICE = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(PRICE);

                m_Rating_discriminat = m_discriminat.getRating();

                HideMenuLower(false);
            }
        });

        m_invalid.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_invalid * (m_Rating_invalid - rating));

                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_invalid);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                final String SmileString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(SmileString, "mipmap", m_Context.getPackageName()));
                final String PRICE = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(PRICE);

                m_Rating_invalid = m_invalid.getRating();

                HideMenuLower(false);
            }
        });

        m_deti.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_deti * (m_Rating_deti - rating));

                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_deti);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                final String SmileString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(SmileString, "mipmap", m_Context.getPackageName()));
                final String PRICE = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(PRICE);

                m_Rating_deti = m_deti.getRating();

                HideMenuLower(false);
            }
        });

        m_control.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                m_PRICE_CHANGES = (int) (m_PRICE_CHANGES + m_Cost_control * (m_Rating_control - rating));

                m_POPULARITY_CHANGES = m_POPULARITY_CHANGES + m_POPULARITY_FOR_RATING * (rating - m_Rating_control);

                if (m_PRICE_CHANGES >= 0) {
                    m_Cost.setTextColor(Color.parseColor("#6AC521"));
                } else {
                    m_Cost.setTextColor(Color.parseColor("#E00000"));
                }

                final String SmileString = "smile" + MyApplication.RatingSmile(m_PRICE_CHANGES);
                m_Smile.setImageResource(m_Context.getResources().getIdentifier(SmileString, "mipmap", m_Context.getPackageName()));
                final String PRICE = dfPopulation.format(m_PRICE_CHANGES) + "/" + getResources().getString(R.string.day3);
                m_Cost.setText(PRICE);

                m_Rating_control = m_control.getRating();

                HideMenuLower(false);
            }
        });

        // Unemployed and workers are estimated once from the starting population: 10,000,000 gives
        // about 303,030 unemployed and 487,805 workers. Both stay fixed while population changes.
        float  m_AmountBezrobitnych = Float.parseFloat(m_POPULATION.divide(new BigDecimal("33"), 4).toString());
        m_Amountworker = Float.parseFloat(m_POPULATION.divide(new BigDecimal("20.5"), 4).toString());

        SetlTouchListhener();

        m_razmerposob_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // delta is old amount minus new amount, so raising the benefit makes it negative.
            // Raising by 50 with 303,030 unemployed gives Param = -50/80 × 303,030 ≈ -189,394 and
            // Param2 ≈ -31.57, so income drops by about 31.57 and popularity rises by 50/30 ≈
            // 1.67. Lowering by 50 adds the same amount to income, and popularity falls five times
            // harder, by about 8.33.
            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is a new benefit amount to price in; empty text means the field
                // was cleared.
                if (!m_razmerposob_ET.getText().toString().trim().equals("")) {

                    float delta = m_razmerposob - Integer.parseInt(m_razmerposob_ET.getText().toString().trim());

                    float MINUSpopularity = delta / 30.0f;

                    //Если мы ДОБАВЛЯЕМ сумму к выплатам пособий - текущую сумму корректируем в ОТРИЦАТЕЛЬНУЮ сторону
                    float Param = (delta / 80.0f) * m_AmountBezrobitnych;
                    float Param2 = Param / MyApplication.CostWorkForRazmerPosobiya;
                    // The change is accepted only if daily income stays at or above zero.
                    double SummForCheck = m_PLUSPLUS + Param2;

                    if (SummForCheck >= 0) {
                        // If Param2 comes out exactly 0, for instance with no unemployed,
                        // popularity is left alone even though the amount changes.
                        if (SummForCheck != m_PLUSPLUS) {
                            float finalMinusPopularity = MINUSpopularity;
                            if (Param2 > 0) {
                                float GeneralMinus = MINUSpopularity * 5.0f;
                                finalMinusPopularity = GeneralMinus;
                            }
                            m_POPULARITY = m_POPULARITY - finalMinusPopularity;
                        }
                        m_PLUSPLUS = m_PLUSPLUS + Param2;

                        // The accepted amount becomes the baseline for the next delta and is
                        // saved.
                        m_razmerposob = Integer.parseInt(m_razmerposob_ET.getText().toString().trim());

                        UpdateBDStat();
                    } else {
                        // Rejected: one alert at a time reports the income the change would leave.
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                            AD.setMessage(
                                    m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                            getResources().getString(R.string.descmoney) +
                                            dfPopulation.format(SummForCheck) +
                                            " " + getResources().getString(R.string.in) +
                                            " " + getResources().getString(R.string.day3));

                            myAlertDialog = AD.create();
                            myAlertDialog.show();
                        }
                        // The field is restored to the last accepted amount with this watcher
                        // removed, so the restoring setText doesn't run the check again.
                        if (editable.length() != 0) {
                            m_razmerposob_ET.removeTextChangedListener(this);

                            m_razmerposob_ET.setText(String.valueOf(m_razmerposob));

                            m_razmerposob_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // Clearing the field refunds the whole benefit: the income it cost is added
                    // back and popularity rises by amount / 30, so clearing 300 gives +10
                    // popularity. The amount becomes 0 while the field stays empty.
                    float Param = (m_razmerposob / 80.0f) * m_AmountBezrobitnych;
                    float Param2 = Param / MyApplication.CostWorkForRazmerPosobiya;
                    m_PLUSPLUS = m_PLUSPLUS + Param2;
                    m_POPULARITY = m_POPULARITY + m_razmerposob / 30.0f;
                    m_razmerposob = 0;

                    UpdateBDStat();
                }
            }
        });

        m_dlitelposob_ET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!m_dlitelposob_ET.getText().toString().trim().equals("")) {

                    // Duration change in the same convention as the amount: old minus new, so
                    // lengthening gives a negative delta.
                    long delta = m_dlitelposob - Long.parseLong(m_dlitelposob_ET.getText().toString().trim());

                    // Each unit of duration is worth 1.25 popularity: lengthening by 1 raises
                    // popularity by 1.25, shortening by 1 lowers it by 6.25 when the step saves
                    // money.
                    float Minuspopularity = delta * 1.25f;

                    // The cost of the change scales with the unemployed count and the current
                    // benefit amount, then is truncated toward zero. With a benefit of 0, or a
                    // change too small to reach 1, Param is 0, income is unchanged and popularity
                    // doesn't move.
                    long Param = (long) (delta * (m_AmountBezrobitnych * m_razmerposob / 80.0f) / MyApplication.CostWorkForDlitelnostPosobiya);
                    double SummForCheck = m_PLUSPLUS + Param;

                    if (SummForCheck >= 0) {
                        if (SummForCheck != m_PLUSPLUS) {
                            float finalMinusPopularity = Minuspopularity;
                            if (Param > 0) {
                                float GeneralMinus = Minuspopularity * 5.0f;
                                finalMinusPopularity = GeneralMinus;
                            }
                            m_POPULARITY = m_POPULARITY - finalMinusPopularity;
                        }

                        m_PLUSPLUS = m_PLUSPLUS + Param;
                        m_dlitelposob = Integer.parseInt(m_dlitelposob_ET.getText().toString().trim());

                        UpdateBDStat();
                    } else {
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                            AD.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                    getResources().getString(R.string.descmoney) +
                                    dfPopulation.format(SummForCheck) + " " +
                                    getResources().getString(R.string.in) +
                                    " " + getResources().getString(R.string.day3));

                            myAlertDialog = AD.create();
                            myAlertDialog.show();
                        }
                        // Same rollback as the amount field, with the watcher detached during the
                        // restoring setText.
                        if (editable.length() != 0) {
                            m_dlitelposob_ET.removeTextChangedListener(this);

                            m_dlitelposob_ET.setText(String.valueOf(m_dlitelposob));

                            m_dlitelposob_ET.addTextChangedListener(this);
                        }
                    }
                } else {
                    // Clearing the field refunds the cost of the whole duration at the current
                    // amount and adds 1.25 popularity per unit removed.
                    m_PLUSPLUS = m_PLUSPLUS + m_dlitelposob * (m_AmountBezrobitnych * m_razmerposob / 80.0f) / MyApplication.CostWorkForDlitelnostPosobiya;
                    m_POPULARITY = m_POPULARITY + m_dlitelposob * 1.25f;
                    m_dlitelposob = 0;
                    UpdateBDStat();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // Runs before leaving the screen: pauses music unless navigating within the app, stops the
        // clock and drops queued tick runnables so no day passes after saving, then persists the
        // header state and each sector that was created.
        super.onPause();
        if (!m_ButtonBackTouch) {
            Intent TextRead = new Intent(this, BackgroundAudioService.class);
            startService(TextRead.putExtra("status", "TEXT_PAUSE"));
        }

        if (myTimer != null) {
            myTimer.cancel();
        }
        myTimer = null;
        uiHandler.removeCallbacksAndMessages(null);

        if (m_POPULATION != null) {
            RecordMainData();
        }

        // Sectors are created lazily on the first tick, so any still null has no state to save.
        if (m_EPD != null) {
            m_EPD.SaveDataToBD();
        }

        if (m_ED != null) {
            m_ED.SaveDataToBD();
        }

        if (m_FMD != null) {
            m_FMD.SaveDataToBD();
        }

        if (m_FID != null) {
            m_FID.SaveDataToBD();
        }

        if (m_FUID != null) {
            m_FUID.SaveDataToBD();
        }

        if (m_GID != null) {
            m_GID.SaveDataToBD();
        }

        if (m_LID != null) {
            m_LID.SaveDataToBD();
        }

        if (m_MEDD != null) {
            m_MEDD.SaveDataToBD();
        }

        if (m_MLID != null) {
            m_MLID.SaveDataToBD();
        }

        if (m_NFD != null) {
            m_NFD.SaveDataToBD();
        }

        if (m_TID != null) {
            m_TID.SaveDataToBD();
        }

        if (m_CID != null) {
            m_CID.SaveDataToBD();
        }
        Log.e("Work", "ONPAUSE");
    }

    @Override
    protected void onResume() {
        // Resumes music unless returning from in-app navigation, clears that flag, then restores
        // the saved day. initStartData must run before the speed check because it restores the
        // speed flags and the calendar the ticks advance.
        super.onResume();
        if (!m_ButtonBackTouch) {
            Intent TextRead = new Intent(this, BackgroundAudioService.class);
            startService(TextRead.putExtra("status", "TEXT_RESUME"));
        }
        m_ButtonBackTouch = false;

        // A fresh Timer is made even when paused; the play buttons cancel and replace it.
        myTimer = new Timer();
        initStartData();

        if (m_play || m_doubleplay) {
            RecoverTimer();
        }
    }

    /**
     * Buttons for the working-day length, kept between 30 and 60. The cost is workers × length /
     * CostWorkForProdolzhytelnost / 5. Shortening charges at the current length and lengthening
     * pays at the new one, so 40→39 and back nets zero income but −3.75 popularity (+1.25, then
     * −5).
     */
    public void plusminusClick(View v) {

        switch (v.getId()) {
            case R.id.plusminus5:

                int m_prodolzhytelnost_result = m_prodolzhytelnost - 1;

                float m_prodolzhytelnost_for_sub = (m_Amountworker * m_prodolzhytelnost) / MyApplication.CostWorkForProdolzhytelnost;
                m_prodolzhytelnost_for_sub = m_prodolzhytelnost_for_sub / 5.0f;

                double SummForCheck = m_PLUSPLUS - m_prodolzhytelnost_for_sub;
                // Shortening is refused below 30 with the work1 message, or with an alert showing
                // its cost when it would make daily income negative.
                if (m_prodolzhytelnost_result >= 30) {
                    if (SummForCheck >= 0) {
                        m_prodolzhytelnost_TV.setText(String.valueOf(m_prodolzhytelnost_result));
                        m_prodolzhytelnost = m_prodolzhytelnost_result;

                        m_PLUSPLUS = m_PLUSPLUS - m_prodolzhytelnost_for_sub;

                        m_POPULARITY = m_POPULARITY + 1.25f;

                        UpdateBDStat();
                    } else {
                        AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                        AD.setMessage(m_Context.getResources().getString(R.string.moneyranout) + "\n" +
                                getResources().getString(R.string.descmoney) +
                                dfPopulation.format(m_prodolzhytelnost_for_sub) + " " + getResources().getString(R.string.in) +
                                " " + getResources().getString(R.string.day3));

                        AD.show();
                    }
                } else {
                    AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                    AD.setMessage(getResources().getString(R.string.work1));
                    AD.show();
                }


                break;
            case R.id.plusminus6:

                int m_prodolzhytelnost_result2 = m_prodolzhytelnost + 1;

                float m_prodolzhytelnost_for_sub2 = (m_Amountworker * m_prodolzhytelnost_result2) / MyApplication.CostWorkForProdolzhytelnost;
                m_prodolzhytelnost_for_sub2 = m_prodolzhytelnost_for_sub2 / 5.0f;

                // Lengthening only adds income, so it needs no money check; it is capped at 60
                // with the work2 message.
                double SummForCheck2 = m_PLUSPLUS + m_prodolzhytelnost_for_sub2;
                if (m_prodolzhytelnost_result2 <= 60) {

                    m_PLUSPLUS = SummForCheck2;

                    m_prodolzhytelnost_TV.setText(String.valueOf(m_prodolzhytelnost_result2));
                    m_prodolzhytelnost = m_prodolzhytelnost_result2;

                    m_POPULARITY = m_POPULARITY - 5.0f;

                    UpdateBDStat();
                } else {
                    AlertDialog.Builder AD = new AlertDialog.Builder(m_Context);
                    AD.setMessage(getResources().getString(R.string.work2));
                    AD.show();
                }

                break;
        }
    }
}
