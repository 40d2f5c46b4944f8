/*
 * Builds a one-off comparison screen from the GeneralStaffArmy data for the date passed in the
 * intent. onCreate reads the date and has the staff object update to it. It then reads our index,
 * our per-slot counts, every country's counts and the free flags. From these it fills the header,
 * counts the countries with the free flag whose share is above one half, and sorts those countries
 * by share. It then adds one table row per slot with our place, and lists each country with its
 * percentage. The lifecycle methods only steer the background music service, using
 * m_ButtonBackTouch to leave it alone when going back to the main screen.
 */
package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Our army against the other countries' armies, on the date the main screen passes in the extras
 * "year", "month" (0-based, as generalinfo.month) and "day". The armies are GeneralStaffArmy's
 * (table armycountry, brought up to that date; ours with the equipment of generalstafsecond and the
 * Army screen's headcount). For each of the 19 kinds: our number and our place among the countries
 * still in the game; then every such country with its share of its forces and ours together.
 * Read-only, no clock.
 */
public class ArmyStat extends Activity {

    /** The 19 slots of GeneralStaffArmy: the soldiers, then the kinds of generalstafsecond. */
    private static final int[] SLOT_NAME = {
            R.string.as_soldiers,
            R.string.l_shop_fortautomat, R.string.l_shop_bortovoykraz, R.string.l_shop_engineeringmachinery,
            R.string.l_shop_btr, R.string.l_shop_artillery, R.string.l_shop_volleyfiresystems,
            R.string.l_shop_helicopters, R.string.l_shop_radarsystems, R.string.l_shop_pvo,
            R.string.l_shop_bpla, R.string.l_shop_tank, R.string.l_police_weapon_transportavia_t,
            R.string.gs_armyfighter, R.string.gs_armybomber, R.string.gs_armydestroyer,
            R.string.gs_armycruiser, R.string.gs_armyaircraftcarrier, R.string.gs_armyapl
    };

    /**
     * Set on back before the main screen is opened. While it is true, onPause, onResume and
     * onDestroy leave the music service alone, so the music carries on across the switch.
     */
    private boolean m_ButtonBackTouch = false;
    /**
     * Groups thousands and shows no decimals, for our count in each slot. For example, 12345
     * prints as 12,345 in an English locale.
     */
    private final DecimalFormat dfNumber = new DecimalFormat("#,###");

    /**
     * Defaults used only when the intent lacks the matching extra. m_MONTH is 0-based, so the
     * default month is January.
     */
    public int m_YEAR = 2016;
    public int m_MONTH = 0;
    public int m_DAY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.armystat);
        m_YEAR = getIntent().getIntExtra("year", m_YEAR);
        m_MONTH = getIntent().getIntExtra("month", m_MONTH);
        m_DAY = getIntent().getIntExtra("day", m_DAY);

        // The date is shown, and passed to UpdateData, with a 1-based month. For example, extras
        // day 5, month 2, year 2017 display as 05.03.2017.
        int month = m_MONTH + 1;
        String date = (m_DAY < 10 ? "0" + m_DAY : String.valueOf(m_DAY))
                + "." + (month < 10 ? "0" + month : String.valueOf(month)) + "." + m_YEAR;
        ((TextView) findViewById(R.id.as_date)).setText(String.format(getResources().getString(R.string.as_date), date));

        GeneralStaffArmy army = new GeneralStaffArmy(this);
        // Called before the getters below, so they return the armies as of this date.
        army.UpdateData(m_DAY, month, m_YEAR);
        // our is used directly as an index into the flag table and the country name array, so it
        // must fall within both.
        int our = army.GetOurIndex();
        int[] ours = army.GetOurArmy();
        int[][] armies = army.GetArmies();
        boolean[] free = army.GetFree();
        String[] nameCountry = getResources().getStringArray(R.array.country);

        ((ImageView) findViewById(R.id.as_flag)).setImageResource(MyApplication.m_Flags[our]);
        ((TextView) findViewById(R.id.as_country)).setText(nameCountry[our]);
        ((TextView) findViewById(R.id.as_quality)).setText(String.format(getResources().getString(R.string.as_quality),
                Math.round(army.GetOurQuality(false) * 100)));

        // The countries still in the game, with their share against ours, strongest first.
        List<Integer> others = new ArrayList<>();
        // Sized for every country so it can be indexed by country id. Entries of countries without
        // the free flag stay 0 and are never read, because only ids in others reach the sort and
        // the list.
        final float[] share = new float[armies.length];
        int stronger = 0;
        for (int i = 0; i < armies.length; i++) {
            if (free[i]) {
                others.add(i);
                share[i] = GeneralStaffArmy.Share(armies[i], ours);
                // Only a share strictly above one half counts as stronger. A country at exactly
                // 0.5 is not counted and is not drawn in red below.
                if (share[i] > 0.5f) stronger++;
            }
        }
        Collections.sort(others, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                // The arguments are swapped, so the list runs from the highest share to the
                // lowest. Collections.sort is stable, so equal shares keep ascending country id
                // order.
                return Float.compare(share[b], share[a]);
            }
        });
        ((TextView) findViewById(R.id.as_stronger)).setText(String.format(getResources().getString(R.string.as_stronger),
                stronger, others.size()));

        TableLayout table = (TableLayout) findViewById(R.id.as_table);
        // Header row in the lighter #CFD8DC text, followed by one white row per slot.
        table.addView(Row(getResources().getString(R.string.as_kind), getResources().getString(R.string.as_ours),
                getResources().getString(R.string.as_place), "#CFD8DC"));
        for (int k = 0; k < SLOT_NAME.length; k++) {
            // The place counts only countries with strictly more in this slot, so ties share our
            // place. The total counts us plus every listed country. For example, with 5 listed
            // countries of which 2 have more tanks, the tanks row shows place 3 of 6.
            int place = 1;
            for (int i : others) {
                if (armies[i][k] > ours[k]) place++;
            }
            table.addView(Row(getResources().getString(SLOT_NAME[k]), dfNumber.format(ours[k]),
                    String.format(getResources().getString(R.string.as_place_of), place, others.size() + 1), "#FFFFFF"));
        }

        LinearLayout countries = (LinearLayout) findViewById(R.id.as_countries);
        for (int i : others) {
            TextView tv = new TextView(this);
            // The share is shown as a whole percent, rounded, so 0.456 gives 46%.
            tv.setText(nameCountry[i] + ": " + Math.round(share[i] * 100) + "%");
            // Red for the countries counted as stronger above, white for the others.
            tv.setTextColor(Color.parseColor(share[i] > 0.5f ? "#FF8A80" : "#FFFFFF"));
            tv.setPadding(8, 4, 8, 4);
            countries.addView(tv);
        }
    }

    /**
     * Builds one table row of three text cells with the same colour and padding. It serves both
     * the header and the slot rows.
     */
    private TableRow Row(String name, String value, String place, String color) {
        TableRow row = new TableRow(this);
        for (String text : new String[]{name, value, place}) {
            TextView tv = new TextView(this);
            tv.setText(text);
            tv.setTextColor(Color.parseColor(color));
            tv.setPadding(8, 4, 8, 4);
            row.addView(tv);
        }
        return row;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed has asked the screen to finish. The onPause and onDestroy
        // that this triggers run later on the main thread, so they already see the flag.
        m_ButtonBackTouch = true;
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are sent to the music service only while the screen is not being left
        // by back.
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_RESUME"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!m_ButtonBackTouch) {
            startService(new Intent(this, BackgroundAudioService.class).putExtra("status", "TEXT_PAUSE"));
        }
    }

    @Override
    public void onDestroy() {
        // The music is stopped only when the screen closes other than by back to the main screen.
        if (!m_ButtonBackTouch) {
            stopService(new Intent(this, BackgroundAudioService.class));
        }
        super.onDestroy();
    }
}
