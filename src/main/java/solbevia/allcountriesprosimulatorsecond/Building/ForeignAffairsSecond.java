package solbevia.allcountriesprosimulatorsecond.Building;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.ForeignAffairs;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.text.DecimalFormat;

/**
 * Second tab of ForeignAffairs: embassies, trade contracts and defence treaties with every other
 * country. State lives in the single row of "forreignaffairssecond".
 *
 * Stored format (every reader parses it this way):
 * - statusposolstva, tradecontract, warcontract: 163 comma-separated flags, "0" or "1", one per
 *   country in country-index order (MyApplication arrays, R.array.country), never an empty entry,
 *   e.g. "0,1,0,...". statusposolstva 1 = embassy open, tradecontract 1 = trade contract,
 *   warcontract 1 = defence treaty.
 * - timewar: not written here.
 * Each open embassy costs 500 a day: opening one lowers the daily income by 500, closing it gives
 * the 500 back. Trade contracts and defence treaties need an open embassy; closing the embassy
 * ends them. Every change is saved at once, so other screens see it.
 */
public class ForeignAffairsSecond {
    private final Context m_Context;
    private final ForeignAffairs m_ForeignAffairs;
    private DBHelper m_DBHelper;
    private StartData m_StartData;
    private static final int AMOUNT_COUNTRY = GeneralStaffArmy.AMOUNT_COUNTRY;
    /**
     * Daily cost of one open embassy, as the expense table counts it.
     */
    private static final int m_COST_POSOLSTVO = 500;
    /**
     * The expense table's figure for a game with no row yet. A new game's row starts from it
     * (StartPosolstva), so the shown costs do not jump when the game starts.
     */
    private static final String START_POSOLSTVA = "0,0,0,0,1,1,0,0,0,1,1,1,1,1,1,1,1,0,1,0,1,1,0,0,1,1,1,1,0,0,0,1,0,1,1,1,1,0,1,1,1,1,1,0";
    private final int[] m_Posolstvo = new int[AMOUNT_COUNTRY];
    private final int[] m_TradeContract = new int[AMOUNT_COUNTRY];
    private final int[] m_WarContract = new int[AMOUNT_COUNTRY];
    private boolean m_FirstLaunch = false;
    private AlertDialog myAlertDialog = null;
    private TextView m_INFO_TV;
    private final DecimalFormat dfMoney = new DecimalFormat("#,###");

    public ForeignAffairsSecond(Context context, ForeignAffairs foreignAffairs) {
        this.m_Context = context;
        this.m_ForeignAffairs = foreignAffairs;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_StartData = new StartData(m_Context);

        getDataFromBD();

        // The tab's container (a ScrollView) is found through the activity and gets this tab's rows.
        ViewGroup container = (ViewGroup) m_ForeignAffairs.findViewById(R.id.linearLayout2);
        container.removeAllViews();
        LinearLayout tab = (LinearLayout) View.inflate(m_Context, R.layout.foreignaffairssecond_tab, null);
        container.addView(tab);
        m_INFO_TV = (TextView) tab.findViewById(R.id.fasinfo);
        LinearLayout rows = (LinearLayout) tab.findViewById(R.id.fasrows);
        String[] names = m_Context.getResources().getStringArray(R.array.country);
        for (int i = 0; i < AMOUNT_COUNTRY; i++) {
            if (i != m_StartData.GetId())
                rows.addView(GetRow(i, names[i]));
        }
        SetInfoText();
    }

    private View GetRow(final int index, String name) {
        View row = View.inflate(m_Context, R.layout.foreignaffairssecond_row, null);
        ((ImageView) row.findViewById(R.id.fasflag)).setImageResource(MyApplication.m_Flags[index]);
        ((TextView) row.findViewById(R.id.fasname)).setText(name);
        final CheckBox posolstvo = (CheckBox) row.findViewById(R.id.fasembassy);
        final CheckBox trade = (CheckBox) row.findViewById(R.id.fastrade);
        final CheckBox war = (CheckBox) row.findViewById(R.id.fasdefence);
        posolstvo.setChecked(m_Posolstvo[index] == 1);
        trade.setChecked(m_TradeContract[index] == 1);
        war.setChecked(m_WarContract[index] == 1);
        trade.setEnabled(m_Posolstvo[index] == 1);
        war.setEnabled(m_Posolstvo[index] == 1);

        posolstvo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posolstvo.isChecked()) {
                    // Income must stay above 0 with the embassy's cost.
                    if (m_ForeignAffairs.m_PLUSPLUS - m_COST_POSOLSTVO > 0) {
                        m_ForeignAffairs.m_PLUSPLUS -= m_COST_POSOLSTVO;
                        m_Posolstvo[index] = 1;
                    } else {
                        posolstvo.setChecked(false);
                        if (myAlertDialog == null || !myAlertDialog.isShowing()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                            builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                            myAlertDialog = builder.create();
                            myAlertDialog.show();
                        }
                        return;
                    }
                } else {
                    m_ForeignAffairs.m_PLUSPLUS += m_COST_POSOLSTVO;
                    m_Posolstvo[index] = 0;
                    m_TradeContract[index] = 0;
                    m_WarContract[index] = 0;
                    trade.setChecked(false);
                    war.setChecked(false);
                }
                trade.setEnabled(m_Posolstvo[index] == 1);
                war.setEnabled(m_Posolstvo[index] == 1);
                SetInfoText();
                saveDataBuild();
            }
        });
        trade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_TradeContract[index] = trade.isChecked() ? 1 : 0;
                saveDataBuild();
            }
        });
        war.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_WarContract[index] = war.isChecked() ? 1 : 0;
                saveDataBuild();
            }
        });
        return row;
    }

    private void SetInfoText() {
        int amount = 0;
        for (int status : m_Posolstvo)
            amount += status;
        m_INFO_TV.setText(m_Context.getResources().getString(R.string.fasinfo, amount,
                dfMoney.format((long) amount * m_COST_POSOLSTVO)));
    }

    private void getDataFromBD() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        Cursor cursor = db.query("forreignaffairssecond", null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            ParseFlags(cursor.getString(cursor.getColumnIndex("statusposolstva")), m_Posolstvo);
            ParseFlags(cursor.getString(cursor.getColumnIndex("tradecontract")), m_TradeContract);
            ParseFlags(cursor.getString(cursor.getColumnIndex("warcontract")), m_WarContract);
        } else {
            ParseFlags(StartPosolstva(m_StartData.GetId()), m_Posolstvo);
            m_FirstLaunch = true;
            saveDataBuild();
        }
        if (cursor != null) cursor.close();
    }

    /**
     * The embassies a new game starts with: START_POSOLSTVA without our own country.
     */
    public static String StartPosolstva(int ourId) {
        int[] posolstvo = new int[AMOUNT_COUNTRY];
        ParseFlags(START_POSOLSTVA, posolstvo);
        posolstvo[ourId] = 0;
        return JoinFlags(posolstvo);
    }

    /**
     * Reads a flag list; missing entries stay 0.
     */
    private static void ParseFlags(String data, int[] flags) {
        if (data == null)
            return;
        String[] entries = data.split(",");
        for (int i = 0; i < entries.length && i < AMOUNT_COUNTRY; i++)
            flags[i] = "1".equals(entries[i]) ? 1 : 0;
    }

    private static String JoinFlags(int[] flags) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            if (i > 0)
                builder.append(',');
            builder.append(flags[i]);
        }
        return builder.toString();
    }

    public void saveDataBuild() {
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("statusposolstva", JoinFlags(m_Posolstvo));
            cv.put("tradecontract", JoinFlags(m_TradeContract));
            cv.put("warcontract", JoinFlags(m_WarContract));
            // Only the first save inserts the row; later saves update row 1.
            if (m_FirstLaunch) {
                db.insert("forreignaffairssecond", null, cv);
                m_FirstLaunch = false;
            } else db.update("forreignaffairssecond", cv, "id = 1", null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
