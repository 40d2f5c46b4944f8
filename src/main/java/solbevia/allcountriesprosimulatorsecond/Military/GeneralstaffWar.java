package solbevia.allcountriesprosimulatorsecond.Military;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.Map;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Our war on a country chosen on the map (UI thread). The war costs 10,000 per billion of the
 * country's VVP. A won war hands the country to FactoryWar, which records it in factorywar and
 * shows its factories; the income it shows (cost / 26000 + 500 a day) is added to the Map's
 * income. A lost war costs what a lost defence costs: all the money, 0.3 popularity and
 * AmountWeapon of the enemy's headcount in people.
 */
public class GeneralstaffWar {

    private static final float COST_FOR_VVP = 10000;

    private final Context m_Context;
    private final GeneralStaffArmy m_GeneralStaffArmy;
    private final Map m_Map;
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    public GeneralstaffWar(Context context, GeneralStaffArmy generalStaffArmy, Map map) {
        m_Context = context;
        m_GeneralStaffArmy = generalStaffArmy;
        m_Map = map;
    }

    /**
     * A tap on a country: our own, a conquered or an occupied country only gets a message; any
     * other gets the question whether to declare war. mapView is redrawn after a war.
     */
    public void AttackCountry(final int index, final View mapView) {
        final String name = m_Context.getResources().getStringArray(R.array.country)[index];
        if (index == m_GeneralStaffArmy.GetOurIndex()) {
            Message(m_Context.getResources().getString(R.string.mil_war_our));
            return;
        }
        if (m_GeneralStaffArmy.GetConquered().contains(index)) {
            Message(String.format(m_Context.getResources().getString(R.string.mil_war_conquered), name));
            return;
        }
        if (m_GeneralStaffArmy.GetOccupied().contains(index)) {
            Message(String.format(m_Context.getResources().getString(R.string.mil_war_occupied), name));
            return;
        }
        final long cost = (long) (MyApplication.m_VVP[index] * COST_FOR_VVP);
        float share = GeneralStaffArmy.Share(m_GeneralStaffArmy.GetOurArmy(), m_GeneralStaffArmy.GetArmies()[index]);
        String text = String.format(m_Context.getResources().getString(R.string.mil_war_ask), name,
                MyApplication.foundStringNumber(new BigDecimal(cost)), Math.round(share * 100));

        final Dialog dialog = new Dialog(m_Context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout dialoglayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);
        Rect displayRectangle = new Rect();
        Window window = m_Map.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialoglayout.setMinimumWidth((int) (displayRectangle.width() * .6f));
        ((TextView) dialoglayout.findViewById(R.id.textView230)).setText(text);
        dialoglayout.findViewById(R.id.button22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // As for buildings, the money left after paying must stay above zero.
                if (m_Map.m_MONEY.subtract(new BigDecimal(cost)).compareTo(BigDecimal.ZERO) > 0) {
                    m_Map.m_MONEY = m_Map.m_MONEY.subtract(new BigDecimal(cost));
                    War(index, name, cost);
                    mapView.invalidate();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
                    builder.setMessage(m_Context.getResources().getString(R.string.moneyranout));
                    builder.show();
                }
            }
        });
        dialoglayout.findViewById(R.id.button21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialoglayout);
        dialog.show();
    }

    private void War(int index, String name, long cost) {
        m_GeneralStaffArmy.UpdateData(m_Map.m_DAY, m_Map.m_MONTH + 1, m_Map.m_YEAR);
        int[] their = m_GeneralStaffArmy.GetArmies()[index];
        float share = GeneralStaffArmy.Share(m_GeneralStaffArmy.GetOurArmy(), their);
        boolean win = GeneralStaffArmy.Battle(share, m_GeneralStaffArmy.GetOurQuality(true));
        m_GeneralStaffArmy.LoseArmy(index);
        m_GeneralStaffArmy.LoseOurArmy();
        if (win) {
            new FactoryWar(m_Context, index, String.valueOf(cost)).ShowDialog();
            m_Map.m_PLUSPLUS = m_Map.m_PLUSPLUS + cost / 26000d + 500;
        } else {
            int died = (int) (their[0] * MyApplication.AmountWeapon);
            m_Map.m_MONEY = m_Map.m_MONEY.subtract(m_Map.m_MONEY);
            m_Map.m_POPULARITY = m_Map.m_POPULARITY - 0.3f;
            m_Map.m_POPULATION = m_Map.m_POPULATION.subtract(new BigDecimal(died));
            Message(String.format(m_Context.getResources().getString(R.string.mil_war_lose), name, dfPopulation.format(died)));
        }
    }

    private void Message(String text) {
        AttackUs.ShowDialog(m_Context, text);
    }
}
