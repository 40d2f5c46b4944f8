package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.PremiumShop;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;

public class Taxes extends Activity {
    private String m_DESCRIPTION_COMMANDER;
    private int m_COMMANDER_prybutok;
    private int m_COMMANDER_zaborgovanist;
    private int m_COMMANDER_corruption;
    private int m_LevelControl;
    private float m_CurrentCoff;
    private int m_COST_COMMANDER;

    private float m_POPULARITY, m_POPULATION_PLUS;
    public BigDecimal m_MONEY;
    private BigDecimal m_POPULATION;
    private String PopulationForMinimum, m_city;
    public double m_PLUSPLUS;
    private int m_YEAR, m_MONTH, m_DAY;
    private Boolean m_pause, m_play, m_doubleplay;
    private final DecimalFormat dfPopulation;
    private final DecimalFormat DF_For_Popularity;

    private Zabastovka m_Zabastovka;
    private Manifestation m_Manifestation;
    private DBHelper m_DBHelper;

    //Taxes
    private int m_Rating_PrybylFactory;
    private int m_Rating_PrybylPeople;
    private int m_Rating_DobavlenaStoimost;
    private int m_Rating_Excise;
    private int m_Rating_FirstRegistrationAuto;
    private int m_Rating_EcoNalog;
    private int m_Rating_TransNeft;
    private int m_Rating_TransGas;
    private int m_Rating_DobychaNeftGas;
    private int m_Rating_PolzovaniyeNedramy;
    private int m_Rating_ZemlyaNalog;
    private int m_Rating_Radiochastotnyi;
    private int m_Rating_SpecVoda;
    private int m_Rating_Les;
    private int m_Rating_SeloNalog;
    private int m_Rating_Vinograd;
    private int m_Rating_Poshlyna;
    private int m_Rating_TselevayaNadbavkaEnergy;
    private int m_Rating_NadbavkaGas;
    private float m_CurrentDochod;
    private float m_CurrentDolg;
    private float m_realTaxes;
    private String m_DateLastSpisaniye;

    private Calendar m_calendar;

    private boolean m_FirstLaunch;

    private Context m_Context;
    private PremiumShop m_PremiumShop;

    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV, m_IconCommander_IV;
    private TextView m_TV_Money, m_TV_Corruption, m_TV_Popularity, m_DATE_TV,
            m_FIRST_PARAMETR_TV, m_SECOND_PARAMETR_TV, m_DESCRIPTION_PARAMETR_TV,
            m_CurrentZadolzhenost_TV, m_OrientirDochod_TV, m_Corruption_TV;

    /**
     * Only updates the row with id 1 and never inserts, so that row must already exist in
     * taxeschief.
     */
    private void UpdateBDCommander() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("cost", m_COST_COMMANDER);
            cv.put("description", m_DESCRIPTION_COMMANDER);
            cv.put("prybutok", m_COMMANDER_prybutok);
            cv.put("zaborgovanist", m_COMMANDER_zaborgovanist);
            cv.put("corruption", m_COMMANDER_corruption);
            cv.put("levelcontrol", m_LevelControl);
            cv.put("procentkorruption", m_CurrentCoff);
            cv.put("datelast", m_DateLastSpisaniye);
            db.update("taxeschief", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Only four fixed parameter pairs change the texts and icon. Any other combination leaves the
     * previous ones shown, while the description is always replaced.
     */
    private void UpdateCommander() {
        String Texttransfer;

        if (m_COMMANDER_prybutok == 2 && m_COMMANDER_corruption == 3) {
            Texttransfer = getResources().getString(R.string.taxesprybutok) + m_COMMANDER_prybutok + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxescorruption) + m_COMMANDER_corruption + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_1);
        } else if (m_COMMANDER_zaborgovanist == 5 && m_COMMANDER_corruption == 6) {
            Texttransfer = getResources().getString(R.string.taxeszaborgovanist) + m_COMMANDER_zaborgovanist + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxescorruption) + m_COMMANDER_corruption + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_2);
        } else if (m_COMMANDER_prybutok == 10 && m_COMMANDER_zaborgovanist == 9) {
            Texttransfer = getResources().getString(R.string.taxesprybutok) + m_COMMANDER_prybutok + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxeszaborgovanist) + m_COMMANDER_zaborgovanist + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_3);
        } else if (m_COMMANDER_zaborgovanist == 50 && m_COMMANDER_prybutok == 50) {
            Texttransfer = getResources().getString(R.string.taxeszaborgovanist) + m_COMMANDER_zaborgovanist + "%";
            m_FIRST_PARAMETR_TV.setText(Texttransfer);
            Texttransfer = getResources().getString(R.string.taxesprybutok) + m_COMMANDER_prybutok + "%";
            m_SECOND_PARAMETR_TV.setText(Texttransfer);
            m_IconCommander_IV.setImageResource(R.mipmap.icon_taxes_4);
        }

        m_DESCRIPTION_PARAMETR_TV.setText(m_DESCRIPTION_COMMANDER);
    }

    private void UpdateCorruptionTaxe() {
        //вычислили сумму налоговых отчислений
        m_realTaxes = m_Rating_PrybylFactory * 18 + m_Rating_PrybylPeople * 12 + m_Rating_DobavlenaStoimost * 13.5f
                + m_Rating_Excise * 10 + m_Rating_FirstRegistrationAuto * 3.5f + m_Rating_EcoNalog * 2.5f + m_Rating_TransNeft * 9.5f
                + m_Rating_TransGas * 8.5f + m_Rating_DobychaNeftGas * 13 + m_Rating_PolzovaniyeNedramy * 11.5f + m_Rating_ZemlyaNalog * 5 + m_Rating_Radiochastotnyi * 4
                + m_Rating_SpecVoda * 5 + m_Rating_Les * 7.5f + m_Rating_SeloNalog * 4 + m_Rating_Vinograd * 5
                + m_Rating_Poshlyna * 6 + m_Rating_TselevayaNadbavkaEnergy * 6.5f + m_Rating_NadbavkaGas * 7.5f;

        /* вычислили реальные, с учетом расчетной доли дохода областной власти */
        float realTaxes = m_realTaxes * (m_COMMANDER_prybutok + 100.0f) / 100.0f;

        /* вычисляем разницу между разумно допустимым уровнем коррупции (35) и текущим уровнем, делённую на 100 */
        float correctCoff = (35 - m_CurrentCoff) / 100;
        //профилактика коррупционности, расчет идет от разницы том, что полуают все и то что хотел данный глава
        float knowledgeCorruption = ((float) (100 - m_COMMANDER_corruption) / 100) * (correctCoff / 2);
        // This is a per-day amount, matching the "/day" label. Income below multiplies by 365 to
        // get a yearly figure.
        float corruptionValue = realTaxes * knowledgeCorruption;

        String Texttransfer = getResources().getString(R.string.corruptiontaxes) + m_YEAR + " " +
                getResources().getString(R.string.year) + ": -" + dfPopulation.format(corruptionValue) + "/" + getResources().getString(R.string.day3);
        m_Corruption_TV.setText(Texttransfer);

        //и вычислили доход, с учетом сумми коррупционности
        m_CurrentDochod = (realTaxes - corruptionValue) * 365;

        Texttransfer = getResources().getString(R.string.dochid) + m_YEAR + " " +
                getResources().getString(R.string.year) + ": " + dfPopulation.format(m_CurrentDochod);
        m_OrientirDochod_TV.setText(Texttransfer);

        // The stored date is "d.m.yyyy" without zero padding, as built in the click handlers. The
        // dot is escaped because split takes a regex. Any other shape leaves m_CurrentDolg and its
        // text unchanged, and a non-numeric part makes parseInt throw.
        String[] dd = m_DateLastSpisaniye.split("\\.");
        if (dd.length == 3) {
            int DAY = Integer.parseInt(dd[0]);
            int MONTH = Integer.parseInt(dd[1]);
            int YEAR = Integer.parseInt(dd[2]);

            // Approximate day count that treats every year as 365 days and every month as 30.
            // Calendar.MONTH is zero-based, so 1 is added to match the one-based month stored by
            // the click handlers. Example: last 1.3.2020, now 15.4.2020 gives 0*365 + 1*30 + 14 =
            // 44. If the stored date is later than the calendar, the result is negative.
            int DATEDIFF = ((m_calendar.get(Calendar.YEAR) - YEAR) * 365) +
                    ((m_calendar.get(Calendar.MONTH) + 1 - MONTH) * 30) +
                    (m_calendar.get(Calendar.DAY_OF_MONTH) - DAY);

            // Debt grows by yearly income / 100000 per elapsed day. Example: income 3650000 and 44
            // days gives 36.5 * 44 = 1606.
            m_CurrentDolg = (m_CurrentDochod / 100000) * DATEDIFF;
            Texttransfer = getResources().getString(R.string.zaborgovanisttaxes) + dfPopulation.format(m_CurrentDolg);
            m_CurrentZadolzhenost_TV.setText(Texttransfer);
        }
    }

    private void initBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("prybylfactory", m_Rating_PrybylFactory);
            cv.put("prybylpeople", m_Rating_PrybylPeople);
            cv.put("dobavlenastoimost", m_Rating_DobavlenaStoimost);
            cv.put("excise", m_Rating_Excise);
            cv.put("firstregistrationauto", m_Rating_FirstRegistrationAuto);
            cv.put("econalog", m_Rating_EcoNalog);
            cv.put("transneft", m_Rating_TransNeft);
            cv.put("transgas", m_Rating_TransGas);
            cv.put("dobychaneftgas", m_Rating_DobychaNeftGas);
            cv.put("polzovaniyenedramy", m_Rating_PolzovaniyeNedramy);
            cv.put("zemlyanalog", m_Rating_ZemlyaNalog);
            cv.put("radiochastotnyi", m_Rating_Radiochastotnyi);
            cv.put("specvoda", m_Rating_SpecVoda);
            cv.put("les", m_Rating_Les);
            cv.put("selonalog", m_Rating_SeloNalog);
            cv.put("vinograd", m_Rating_Vinograd);
            cv.put("poshlyna", m_Rating_Poshlyna);
            cv.put("nadbavkaenergy", m_Rating_TselevayaNadbavkaEnergy);
            cv.put("nadbavkagas", m_Rating_NadbavkaGas);

            // The first call inserts, then clears the flag. Later calls update id 1 and assume the
            // inserted row received that id.
            if (m_FirstLaunch) {
                db.insert("taxes", null, cv);
                m_FirstLaunch = false;
            } else {
                db.update("taxes", cv, "id = 1", null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Loads the first generalinfo row. If the table is empty, money, date and the other fields
     * keep their defaults, and the calendar below is built from them.
     */
    private void initStartData() {
        SQLiteDatabase db = m_DBHelper.getReadableDatabase();
        Cursor cursor = db.query("generalinfo", null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                m_MONEY = new BigDecimal(cursor.getString(cursor.getColumnIndex("money")));
                m_PLUSPLUS = cursor.getDouble(cursor.getColumnIndex("plusplus"));
                m_POPULARITY = cursor.getFloat(cursor.getColumnIndex("popularity"));
                m_city = cursor.getString(cursor.getColumnIndex("city"));
                m_POPULATION = new BigDecimal(cursor.getString(cursor.getColumnIndex("population")));
                m_POPULATION_PLUS = cursor.getFloat(cursor.getColumnIndex("populationplus"));
                m_YEAR = cursor.getInt(cursor.getColumnIndex("year"));
                m_MONTH = cursor.getInt(cursor.getColumnIndex("month"));
                m_DAY = cursor.getInt(cursor.getColumnIndex("day"));

                // 1 means pause and 2 means play; any other value is treated as double speed.
                int m_KoffPausePlay = cursor.getInt(cursor.getColumnIndex("buttonindex"));
                if (m_KoffPausePlay == 1) {
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (m_KoffPausePlay == 2) {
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

                String znak = " (+";
                // Negative values already carry their own minus sign, so only positives get a "+".
                if (m_PLUSPLUS < 0) {
                    znak = " (";
                }

                // Popularity is clamped to 0..100 for display. A premium rating of 1 always forces
                // it to 100.
                if (m_POPULARITY < 0) {
                    m_POPULARITY = 0;
                }

                if (m_PremiumShop == null) {
                    m_PremiumShop = new PremiumShop(m_Context);
                }
                if (m_POPULARITY > 100 || m_PremiumShop.m_ratingshop == 1) {
                    m_POPULARITY = 100;
                }

                String textMoney = MyApplication.foundStringNumber(m_MONEY) + znak + MyApplication.foundStringNumberDouble(m_PLUSPLUS) + ")";
                // Shown in millions rounded half-up to two places. Example: 12345678 becomes
                // 12.35.
                BigDecimal population = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                String textPopulation = DF_For_Popularity.format(population) + " " + getResources().getString(R.string.amount40);
                String textPopularity = DF_For_Popularity.format(m_POPULARITY) + "%";
                // The stored month is zero-based, the same value passed to Calendar.set below, so
                // 1 is added for display.
                int repmonth = m_MONTH + 1;
                String dataNormal = m_DAY < 10 ? "0" + String.valueOf(m_DAY) : String.valueOf(m_DAY);
                String monthNormal = repmonth < 10 ? "0" + String.valueOf(repmonth) : String.valueOf(repmonth);
                String textDate = dataNormal + "." + monthNormal + "." + m_YEAR;
                m_TV_Money.setText(textMoney);
                m_TV_Corruption.setText(textPopulation);
                m_TV_Popularity.setText(textPopularity);

                if (m_POPULARITY < 30) {
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));
                }

                // PopulationForMinimum must be a numeric string or the BigDecimal constructor
                // throws. Populations below it are shown in red.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum)) < 0) {
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                } else {
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));
                }

                m_DATE_TV.setText(textDate);
            }
        }
        // Closed outside the branches so an empty cursor is released as well.
        if (cursor != null) cursor.close();

        //узнаем текущую дату
        m_calendar = Calendar.getInstance();
        // Clearing first zeroes the time fields, so date differences depend only on year, month
        // and day.
        m_calendar.clear();
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);
        m_Manifestation = new Manifestation(m_Context, this, m_PLUSPLUS, m_city);
        m_Zabastovka = new Zabastovka(m_Context, this, m_PLUSPLUS, m_city);
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    public void ClickDebt(View v) {
        switch (v.getId()) {
            case R.id.button13: {
                final String Texttransfer = getResources().getString(R.string.taxesspysaty1) +
                        dfPopulation.format(m_CurrentDolg) + "\n" + getResources().getString(R.string.taxesspysaty2);
                final Dialog dialogspysaty = new Dialog(m_Context);
                dialogspysaty.requestWindowFeature(Window.FEATURE_NO_TITLE); // ---hide title---
                LinearLayout ll = (LinearLayout) View.inflate(m_Context, R.layout.dialogtaxesspysaty, null);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // Keeps the dialog at least 60% of the visible window width.
                ll.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                TextView textView230 = ll.findViewById(R.id.textView230);

                textView230.setText(Texttransfer);
                ll.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {

                    // Для dialogspysaty
                    @Override
                    public void onClick(View v) {

                        int YEAR = m_calendar.get(Calendar.YEAR);
                        int MONTH = m_calendar.get(Calendar.MONTH) + 1;
                        int DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                        // Setting today as the last write-off makes the next UpdateCorruptionTaxe
                        // see a day difference of 0, so the debt restarts from zero.
                        m_DateLastSpisaniye = DAY + "." + MONTH + "." + YEAR;

                        // Income is clamped to at least 1 so the division cannot be by zero or
                        // blow up on a tiny value. The popularity gain is debt * 5 / income,
                        // capped at 3. Example: 1606 * 5 / 3650000 is about 0.0022.
                        float dochod = m_CurrentDochod < 1 ? 1 : m_CurrentDochod;
                        float popularity = m_CurrentDolg * 5 / dochod;
                        popularity = popularity > 3 ? 3 : popularity;
                        m_POPULARITY += popularity;
                        m_CurrentDolg = 0;
                        // Run after the date change so that income, debt and both texts reflect
                        // the new state.
                        UpdateCorruptionTaxe();

                        dialogspysaty.dismiss();
                    }
                });

                ll.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {

                    // Для dialogspysaty
                    @Override
                    public void onClick(View v) {
                        dialogspysaty.dismiss();
                    }
                });

                dialogspysaty.setContentView(ll);
                dialogspysaty.show();
                break;
            } case R.id.button14: {
                // Computed once when the dialog opens, so the confirm handler uses the debt as it
                // was then. The commander's zaborgovanist percent is added on top; for example 50
                // multiplies the debt by 1.5.
                final float dolg = m_CurrentDolg * (100.0f + m_COMMANDER_zaborgovanist) / 100.0f;

                // The message shows the debt before the zaborgovanist surcharge.
                final String Texttransfer = getResources().getString(R.string.taxessud1) + dfPopulation.format(m_CurrentDolg) + "\n" +
                        getResources().getString(R.string.taxessud2);
                final Dialog dialogsud = new Dialog(m_Context);
                dialogsud.requestWindowFeature(Window.FEATURE_NO_TITLE); // ---hide title---
                LinearLayout ll = (LinearLayout) View.inflate(m_Context, R.layout.dialogtaxessud, null);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                ll.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
                TextView textView230 = ll.findViewById(R.id.textView230);

                textView230.setText(Texttransfer);
                ll.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int YEAR = m_calendar.get(Calendar.YEAR);
                        int MONTH = m_calendar.get(Calendar.MONTH) + 1;
                        int DAY = m_calendar.get(Calendar.DAY_OF_MONTH);
                        m_DateLastSpisaniye = DAY + "." + MONTH + "." + YEAR;

                        float dochod = (m_CurrentDochod < 1) ? 1 : m_CurrentDochod;
                        float popularity = m_CurrentDolg * 5 / dochod;
                        Log.e("Taxes", "popularity = '" + popularity + "' m_CurrentDolg = '" + m_CurrentDolg + "' m_CurrentDochod = '" + m_CurrentDochod + "' dochod = '" + dochod + "'");
                        // Court collection costs up to 5 popularity, while writing off gains at
                        // most 3.
                        popularity = popularity > 5 ? 5 : popularity;
                        m_POPULARITY -= popularity;
                        // String.valueOf keeps the float's short decimal text instead of its full
                        // binary expansion.
                        m_MONEY = m_MONEY.add(new BigDecimal(String.valueOf(dolg)));
                        m_CurrentDolg = 0;
                        UpdateCorruptionTaxe();

                        dialogsud.dismiss();
                    }
                });

                ll.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialogsud.dismiss();
                    }
                });
                dialogsud.setContentView(ll);
                dialogsud.show();
                break;
            } default:
                break;
        }
    }

}
