package solbevia.allcountriesprosimulatorsecond.Events;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.StartData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

/**
 * The development adviser. Now and then it gives one line of advice, about the ministry whose
 * spending ratings are the lowest, or about the population when it has fallen below the start.
 * The line is chosen on the timer thread (GetProbability, SearchId); the dialog is shown on the UI
 * thread (GetDialogAdvice).
 */
public class Adviser {
    private final Context m_Context;
    private final Activity m_Activity;
    private final DBHelper m_DBHelper;
    /**
     * Population when the adviser was built, compared with the country's start population.
     */
    private final BigDecimal m_POPULATION;
    private final Random m_Random = new Random();
    /**
     * Line of R.array.adviserlines to show; -1 until SearchId has run.
     */
    private int m_Id = -1;

    /**
     * Rating table and its star columns for each ministry, in the order of R.array.adviserlines.
     */
    private static final String[] TABLES = {
            "culturerating", "educationrating", "healthrating", "sciencerating", "sportrating",
            "justicerating", "workrating", "energyrating", "ecologyrating", "emergsitrating",
            "infrrating", "housingrating", "securerating", "forreignaffairs", "armyrating", "police"
    };
    private static final String[][] COLUMNS = {
            {"theatre", "cinema", "tvorsouz", "library", "museum", "smi", "izdaniye"},
            {"vnz", "seredne", "zagalne", "doshkolne", "stypendii", "books", "vneshkolnoe"},
            {"liky", "poliklinika", "bolnitsa", "sanatorii", "vakcyny", "rak", "tuberkuloz", "tools"},
            {"toplivo", "chernametall", "tctvetnametall", "electro", "chimichna", "machynostroi",
                    "legka", "farfor", "food", "les", "voennyi", "medicine"},
            {"football", "tenis", "hockey", "basketball", "biatlon", "karate", "legkaatletyka",
                    "chess", "ganball", "voleyball", "box", "swimming", "automoto", "bilyard",
                    "velosport", "golf", "cybersport", "nasttenis", "parussport", "regby"},
            {"sud", "turma", "notariat", "procuratura", "pravgram", "control", "otchet", "freehelp"},
            {"sluzhbaz", "helptrud", "discriminat", "invalid", "deti", "control"},
            {"aes", "ges", "tes", "ses", "ves", "securityproizvodstvo", "securityobjest"},
            {"vidchody", "licenziya", "zabrudnenyaair", "roslyny", "tvaryny", "zapovidnyky",
                    "vidtvorenyavody", "rozvytokvody", "nadry"},
            {"spasatelnipodr", "inzhpodr", "chimpodr", "piropodr", "pozharpodr", "svyaz", "matobespech"},
            {"auto", "zdputi", "velo", "lep", "voda", "svyaz", "parky"},
            {"energo", "voda", "lift", "musor", "uborka", "prydvorova"},
            {"razvedka", "kontrrazvedka", "terror", "kryptografia", "podgkadrov", "voenrazvedka",
                    "promshpion", "itrazv"},
            {"foreignpolicy", "dipvidnosyny", "worldpravo", "worlddii", "contact", "consul"},
            {"suchoputni", "avia", "pvo", "sso", "vms", "capelanstvo", "pravoporyadok", "socpsych", "vnz"},
            {"crime", "patrol", "pretrial", "security", "special", "specialpurpose", "president", "proprietary"}
    };
    /**
     * Line about the population, after the ministry lines.
     */
    private static final int ID_POPULATION = TABLES.length;

    public Adviser(BigDecimal population, Context context, Activity activity) {
        m_POPULATION = population;
        m_Context = context;
        m_Activity = activity;
        m_DBHelper = DBHelper.getInstance(m_Context);
    }

    /**
     * The adviser speaks on about one day in a hundred.
     */
    public boolean GetProbability() {
        return m_Random.nextInt(100) == 0;
    }

    /**
     * Finds the line to show: the population line while the population is below the start one,
     * otherwise the ministry with the lowest average star rating (a missing row counts as 0). Ties
     * are broken at random.
     */
    public void SearchId() {
        StartData startData = new StartData(m_Context);
        if (m_POPULATION.compareTo(new BigDecimal(startData.GetPopulation())) < 0) {
            m_Id = ID_POPULATION;
            return;
        }
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        float lowest = Float.MAX_VALUE;
        ArrayList<Integer> weakest = new ArrayList<>();
        for (int i = 0; i < TABLES.length; i++) {
            float sum = 0;
            Cursor cursor = db.query(TABLES[i], COLUMNS[i], null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                for (int c = 0; c < COLUMNS[i].length; c++)
                    sum += cursor.getFloat(c);
            }
            if (cursor != null)
                cursor.close();
            float average = sum / COLUMNS[i].length;
            if (average < lowest) {
                lowest = average;
                weakest.clear();
            }
            if (average == lowest)
                weakest.add(i);
        }
        m_Id = weakest.get(m_Random.nextInt(weakest.size()));
    }

    /**
     * Shows the chosen line in the adviser dialog, as DialogHelpMinRes shows its help.
     */
    public void GetDialogAdvice() {
        if (m_Id < 0)
            return;
        final Dialog dialog = new Dialog(m_Context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LinearLayout dialogview = (LinearLayout) View.inflate(m_Context, R.layout.dialogadviser, null);
        final Rect displayRectangle = new Rect();
        Window window = m_Activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogview.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

        TextView textView = (TextView) dialogview.findViewById(R.id.textView230);
        Button button = (Button) dialogview.findViewById(R.id.button22);

        String[] lines = m_Context.getResources().getStringArray(R.array.adviserlines);
        textView.setText(lines[m_Id]);
        button.setText(m_Context.getResources().getString(R.string.adviserok));

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(dialogview);
        if (!m_Activity.isFinishing()) {
            dialog.show();
        }
    }
}
