package solbevia.allcountriesprosimulatorsecond.Military;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * A country attacks us. The clock's tick (Timer thread) calls GetRandom, GetCountry,
 * CheckCountryIs, CheckCountryDogovor and AttackCountry; the dialogs and the casualty getters run
 * on the UI thread afterwards. The caller applies the losses: a win costs GetPeopleDiedForWin
 * people, a loss all the money, 0.3 popularity and GetPeopleDiedForLose people.
 */
public class AttackUs {

    /** Today's date, month 0-based, set by the caller before every roll. */
    public int m_YEAR, m_MONTH, m_DAY;

    private static Random rand = new Random();

    private final Context m_Context;
    private final GeneralStaffArmy m_GeneralStaffArmy;
    private final DBHelper m_DBHelper;
    private final DecimalFormat dfPopulation = new DecimalFormat("#,###");

    /** Fixed in AttackCountry, read by the dialogs and the caller. */
    private int m_PeopleDiedForWin = 0;
    private int m_PeopleDiedForLose = 0;

    public AttackUs(Context context, GeneralStaffArmy generalStaffArmy) {
        m_Context = context;
        m_GeneralStaffArmy = generalStaffArmy;
        m_DBHelper = DBHelper.getInstance(context);
    }

    /** One chance in MyApplication.RandomWar per day. */
    public boolean GetRandom() {
        return rand.nextInt(MyApplication.RandomWar) == 0;
    }

    /**
     * From a random country on, the first one that would dare to attack us (see CheckCountryIs);
     * if none would, the random one, which CheckCountryIs then turns down.
     */
    public int GetCountry() {
        int start = rand.nextInt(GeneralStaffArmy.AMOUNT_COUNTRY);
        int[][] armies = m_GeneralStaffArmy.GetArmies();
        int[] our = m_GeneralStaffArmy.GetOurArmy();
        boolean[] free = m_GeneralStaffArmy.GetFree();
        for (int k = 0; k < GeneralStaffArmy.AMOUNT_COUNTRY; k++) {
            int index = (start + k) % GeneralStaffArmy.AMOUNT_COUNTRY;
            if (free[index] && Dare(armies[index], our)) {
                return index;
            }
        }
        return start;
    }

    /**
     * The attacker is still in the game (not us, not conquered, not occupied) and its army is at
     * least MyApplication.ProcentForWar of ours.
     */
    public boolean CheckCountryIs(int index) {
        return m_GeneralStaffArmy.IsFree(index)
                && Dare(m_GeneralStaffArmy.GetArmies()[index], m_GeneralStaffArmy.GetOurArmy());
    }

    /**
     * True when we have a defence treaty with the country: its entry in the comma list
     * forreignaffairssecond.warcontract is 1. Then no battle is fought.
     */
    public boolean CheckCountryDogovor(int index) {
        boolean dogovor = false;
        Cursor cursor = m_DBHelper.getWritableDatabase().query("forreignaffairssecond",
                new String[]{"warcontract"}, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
            String[] contract = cursor.getString(0).split(",");
            dogovor = index < contract.length && contract[index].trim().equals("1");
        }
        if (cursor != null) cursor.close();
        return dogovor;
    }

    /**
     * The battle, on today's armies: our share of the forces times our defence quality against
     * theirs. Both sides lose MyApplication.AmountWeapon of their army. A win costs the soldiers
     * we lose (AmountWeapon of our headcount times the enemy's share), a loss AmountWeapon of the
     * attacker's headcount. True when we won.
     */
    public boolean AttackCountry(int index) {
        m_GeneralStaffArmy.UpdateData(m_DAY, m_MONTH + 1, m_YEAR);
        int[] their = m_GeneralStaffArmy.GetArmies()[index];
        int[] our = m_GeneralStaffArmy.GetOurArmy();
        float share = GeneralStaffArmy.Share(our, their);
        boolean win = GeneralStaffArmy.Battle(share, m_GeneralStaffArmy.GetOurQuality(false));
        if (win) {
            m_PeopleDiedForWin = (int) (our[0] * MyApplication.AmountWeapon * (1 - share));
            m_PeopleDiedForLose = 0;
        } else {
            m_PeopleDiedForWin = 0;
            m_PeopleDiedForLose = (int) (their[0] * MyApplication.AmountWeapon);
        }
        m_GeneralStaffArmy.LoseArmy(index);
        m_GeneralStaffArmy.LoseOurArmy();
        return win;
    }

    public int GetPeopleDiedForWin() {
        return m_PeopleDiedForWin;
    }

    public int GetPeopleDiedForLose() {
        return m_PeopleDiedForLose;
    }

    public void DialogDefense(String country) {
        ShowDialog(String.format(m_Context.getResources().getString(R.string.mil_attack_defense), country));
    }

    public void DialogWin(String country) {
        ShowDialog(String.format(m_Context.getResources().getString(R.string.mil_attack_win),
                country, dfPopulation.format(m_PeopleDiedForWin)));
    }

    public void DialogLose(String country) {
        ShowDialog(String.format(m_Context.getResources().getString(R.string.mil_attack_lose),
                country, dfPopulation.format(m_PeopleDiedForLose)));
    }

    /** A country dares to attack an army that its own is at least ProcentForWar of. */
    private static boolean Dare(int[] their, int[] our) {
        float share = GeneralStaffArmy.Share(their, our);
        return share >= MyApplication.ProcentForWar * (1 - share);
    }

    /** A one-button message, as DialogHelpMinRes shows its own. */
    static void ShowDialog(Context context, String text) {
        final Dialog dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout dialogview = (LinearLayout) View.inflate(context, R.layout.dialogadviser, null);
        Rect displayRectangle = new Rect();
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogview.setMinimumWidth((int) (displayRectangle.width() * 0.6f));
        ((TextView) dialogview.findViewById(R.id.textView230)).setText(text);
        Button button = (Button) dialogview.findViewById(R.id.button22);
        button.setText(context.getResources().getString(R.string.mil_ok));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(dialogview);
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private void ShowDialog(String text) {
        ShowDialog(m_Context, text);
    }
}
