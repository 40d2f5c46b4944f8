package solbevia.allcountriesprosimulatorsecond.Military;

import android.content.ContentValues;
import android.content.Context;

import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

import java.util.Random;

/**
 * Two other countries go to war. Everything up to SimulateAttack runs on the clock's Timer
 * thread; only ShowDialog waits for the UI thread. The loser is recorded in countrybetweenwar and
 * takes part in no war after that.
 */
public class WarBetweenCountry {

    /** Today's date, month 0-based, set by the caller before every roll. */
    public int m_YEAR, m_MONTH, m_DAY;

    private static Random rand = new Random();

    private final Context m_Context;
    private final GeneralStaffArmy m_GeneralStaffArmy;
    private final DBHelper m_DBHelper;

    private int m_Attacker, m_Defender, m_Loser;
    private String m_NameAttacker, m_NameDefender;
    private int[] m_ArmyAttacker, m_ArmyDefender;

    public WarBetweenCountry(Context context, GeneralStaffArmy generalStaffArmy) {
        m_Context = context;
        m_GeneralStaffArmy = generalStaffArmy;
        m_DBHelper = DBHelper.getInstance(context);
    }

    /** One chance in MyApplication.RandomWar per day. */
    public boolean GetRandom() {
        return rand.nextInt(MyApplication.RandomWar) == 0;
    }

    /** Picks an attacker and, among the other countries, its target. */
    public void FindCountryForAttack() {
        m_Attacker = rand.nextInt(GeneralStaffArmy.AMOUNT_COUNTRY);
        m_Defender = (m_Attacker + 1 + rand.nextInt(GeneralStaffArmy.AMOUNT_COUNTRY - 1)) % GeneralStaffArmy.AMOUNT_COUNTRY;
    }

    /** Both countries are still in the game: neither is us, conquered by us, nor occupied. */
    public boolean CheckCountry() {
        boolean[] free = m_GeneralStaffArmy.GetFree();
        return free[m_Attacker] && free[m_Defender];
    }

    /** Looks up the two countries' names in R.array.country for the dialog. */
    public void FindIndexCountry() {
        String[] nameCountry = m_Context.getResources().getStringArray(R.array.country);
        m_NameAttacker = nameCountry[m_Attacker];
        m_NameDefender = nameCountry[m_Defender];
    }

    /** Brings the armies up to today and takes both. */
    public void GetDataForArmy() {
        m_GeneralStaffArmy.UpdateData(m_DAY, m_MONTH + 1, m_YEAR);
        int[][] armies = m_GeneralStaffArmy.GetArmies();
        m_ArmyAttacker = armies[m_Attacker];
        m_ArmyDefender = armies[m_Defender];
    }

    /**
     * The battle: the attacker's share of the forces against the defender's. Both lose
     * MyApplication.AmountWeapon of their army; the loser is recorded in countrybetweenwar.
     */
    public void SimulateAttack() {
        float share = GeneralStaffArmy.Share(m_ArmyAttacker, m_ArmyDefender);
        m_Loser = GeneralStaffArmy.Battle(share, 1) ? m_Defender : m_Attacker;
        m_GeneralStaffArmy.LoseArmy(m_Attacker);
        m_GeneralStaffArmy.LoseArmy(m_Defender);
        ContentValues cv = new ContentValues();
        cv.put("idcountry", m_Loser);
        m_DBHelper.getWritableDatabase().insert("countrybetweenwar", null, cv);
    }

    public void ShowDialog() {
        String loser = m_Loser == m_Attacker ? m_NameAttacker : m_NameDefender;
        AttackUs.ShowDialog(m_Context, String.format(m_Context.getResources().getString(R.string.mil_war_between),
                m_NameAttacker, m_NameDefender, loser));
    }
}
