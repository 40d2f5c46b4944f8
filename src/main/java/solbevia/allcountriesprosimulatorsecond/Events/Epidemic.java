/*
 * Decides whether an epidemic check passes and shows a dialog with a random city, title, number of
 * people and sum of money. The constructor splits the comma-separated city list and loads eight
 * ratings once from healthrating. GetProcent sets statusEpidemic; ShowDialog draws AmountPeople
 * and Money into public fields, so callers should read those only after it runs. All draws use one
 * Random shared by every instance.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

import java.text.DecimalFormat;
import java.util.Random;

public class Epidemic {
    private String TAG = "Epidemic";
    /**
     * Groups thousands, e.g. 12345 prints as 12,345 with the default locale's separator.
     */
    private final DecimalFormat df = new DecimalFormat("#,###");

    public boolean statusEpidemic = false;

    private float m_Rating_liky = 0, m_Rating_poliklinika = 0, m_Rating_bolnitsa = 0, m_Rating_sanatorii = 0,
        m_Rating_vakcyny = 0, m_Rating_rak = 0, m_Rating_tuberkuloz = 0, m_Rating_tools = 0;

    private final String[] titleEpidemic;

    /**
     * Set only by ShowDialog; 0 before its first call.
     */
    public int Money, AmountPeople;

    private final Activity m_Activity;
    private DBHelper m_DBHelper;
    private final Context m_Context;


    private final String[] m_City;

    private static final Random rand = new Random();

    /**
     * Scales the upper bound of Money in ShowDialog; values below 1 count as 1.
     */
    private final double m_PLUSPLUS;

    public Epidemic (Context context, Activity activity, String City, double p_PLUSPLUS)
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_Activity =  activity;
        // A string made only of commas splits into no entries, and ShowDialog's nextInt(0) then
        // throws.
        m_City = City.split(",");
        m_PLUSPLUS = p_PLUSPLUS;

        titleEpidemic = m_Context.getResources().getStringArray(R.array.epidemicarray);

        GetDataHealth();
    }

    private void GetDataHealth()
    {
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("healthrating", null, null, null, null, null, null);
        // Without a row all ratings stay 0, so the rare branch of GetProcent yields false.
        if (cursor!=null && cursor.moveToFirst())
        {
            m_Rating_liky = cursor.getFloat(cursor.getColumnIndex("liky"));
            m_Rating_poliklinika = cursor.getFloat(cursor.getColumnIndex("poliklinika"));
            m_Rating_bolnitsa = cursor.getFloat(cursor.getColumnIndex("bolnitsa"));
            m_Rating_sanatorii = cursor.getFloat(cursor.getColumnIndex("sanatorii"));
            m_Rating_vakcyny = cursor.getFloat(cursor.getColumnIndex("vakcyny"));
            m_Rating_rak = cursor.getFloat(cursor.getColumnIndex("rak"));
            m_Rating_tuberkuloz = cursor.getFloat(cursor.getColumnIndex("tuberkuloz"));
            m_Rating_tools = cursor.getFloat(cursor.getColumnIndex("tools"));
        }

        if (cursor!=null)
            cursor.close();
    }

    public float GetPopularity()
    {
        int num = rand.nextInt(100);
        // Gives 0.00 to 0.99 in steps of 0.01.
        float popularity = (float)num / 100f;
        return popularity;
    }

    public void GetProcent()
    {
        int probability = rand.nextInt(3000);

        // In 10 of 3000 draws the result depends on the ratings; every other draw sets true.
        if (probability < 10)
        {
            float Procent = m_Rating_liky + m_Rating_poliklinika + m_Rating_bolnitsa + m_Rating_sanatorii + m_Rating_vakcyny + m_Rating_rak + m_Rating_tuberkuloz + m_Rating_tools;
            // Example: eight ratings of 5 sum to 40 and give true, while a sum of 39.9 gives
            // false.
            statusEpidemic = Procent >= 40;
        }
        else
        {
            statusEpidemic = true;
        }
    }

    public void ShowDialog()
    {
        // City and title are drawn independently; the same city index fills both texts.
        int randomCity = rand.nextInt(m_City.length);
        int randomTitleEpidemic = rand.nextInt(titleEpidemic.length);

        // здесь выводим диалог
        final Dialog blankPolice = new Dialog(m_Context);
        blankPolice.setCanceledOnTouchOutside(false);
        blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LinearLayout dialogview = (LinearLayout) View.inflate(m_Context, R.layout.dialogepidemic, null);

        // получим размеры видимого экрана
        final Rect displayRectangle=new Rect();
        Window window = m_Activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogview.setMinimumWidth((int) ((float)displayRectangle.width() * 0.6f));

        TextView MyCity = (TextView) dialogview.findViewById(R.id.textView224);
        TextView MyTitle = (TextView) dialogview.findViewById(R.id.textView2381);
        TextView AmountPeopleText = (TextView) dialogview.findViewById(R.id.textView2382);
        TextView Moneystr = (TextView) dialogview.findViewById(R.id.textView2383);

        MyCity.setText(String.format(m_Context.getResources().getString(R.string.epidemic1), m_City[randomCity]));
        MyTitle.setText(String.format(m_Context.getResources().getString(R.string.epidemic2), titleEpidemic[randomTitleEpidemic], m_City[randomCity]));

        final int min_Peop = 1000;
        final int max_People = 100000;

        AmountPeople = rand.nextInt(max_People);
        // Both branches add 1000, so AmountPeople ends up in 1000..100999.
        AmountPeople = (AmountPeople <= 0 ? (AmountPeople - AmountPeople) + min_Peop : AmountPeople + min_Peop);

        AmountPeopleText.setText(String.format(m_Context.getResources().getString(R.string.epidemic3), df.format(AmountPeople)));

        int sumMoney = 15;
        double my_peu_multiply = m_PLUSPLUS < 1 ? 1 : m_PLUSPLUS;
        // Example: m_PLUSPLUS 2.5 gives (int)(37.5) = 37, so Money is 1000..1036; below 1 the
        // bound is 15, giving 1000..1014.
        int maxsumMoney = (int) (sumMoney * my_peu_multiply);

        Money = rand.nextInt(maxsumMoney) + 1000;

        Moneystr.setText(String.format(m_Context.getResources().getString(R.string.epidemic4), df.format(Money)));

        dialogview.findViewById(R.id.button20).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    blankPolice.dismiss();
            }
        });

        blankPolice.setContentView(dialogview);
        // Same requirement as elsewhere: m_Context must be an Activity, and nothing is shown while
        // it finishes.
        if (!((Activity)m_Context).isFinishing())
        {
            blankPolice.show();
        }
    }

}
