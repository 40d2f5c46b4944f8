package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.anjlab.android.iab.v3.BillingProcessor;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;

/**
 * Tax screen: tax sliders, hiring a tax commander, inspections, game speed controls and the
 * settings menu.
 */
public class Taxes extends Activity
{
    private Context m_Context;

    public BigDecimal m_MONEY;
    private BillingProcessor bp;
    private ImageView m_pause_IV, m_play_IV, m_doubleplay_IV;
    private float m_POPULARITY;
    private BigDecimal m_POPULATION;
    private float m_POPULATION_PLUS;
    /**
     * Running balance change. The commander's share of m_realTaxes and any confirmed price changes
     * are added here, and restart sets it to 5000.
     */
    public double m_PLUSPLUS;
    private int m_YEAR,m_MONTH,m_DAY;

    private Boolean m_pause, m_play, m_doubleplay;
    private boolean m_ButtonBackTouch;

    private final DecimalFormat dfPopulation;
    private String m_DESCRIPTION_COMMANDER;
    private float m_POPULARITY_CHANGES;
    private int m_PRICE_CHANGES;
    private float m_realTaxes;

    private SeekBar m_PrybylFactory, m_PrybylPeople, m_DobavlenaStoimost,
            m_Excise, m_FirstRegistrationAuto, m_EcoNalog, m_TransNeft,
            m_TransGas, m_DobychaNeftGas, m_PolzovaniyeNedramy, m_ZemlyaNalog,
            m_Radiochastotnyi, m_SpecVoda, m_Les, m_SeloNalog, m_Vinograd,
            m_Poshlyna,m_TselevayaNadbavkaEnergy, m_NadbavkaGas;

    private int m_Rating_PrybylFactory, m_Rating_PrybylPeople, m_Rating_DobavlenaStoimost,
            m_Rating_Excise, m_Rating_FirstRegistrationAuto, m_Rating_EcoNalog, m_Rating_TransNeft,m_Rating_SeloNalog,m_Rating_NadbavkaGas,m_Rating_Les,
            m_Rating_TransGas, m_Rating_DobychaNeftGas, m_Rating_PolzovaniyeNedramy, m_Rating_ZemlyaNalog,m_Rating_Vinograd,m_Rating_Poshlyna,m_Rating_TselevayaNadbavkaEnergy,
            m_Rating_Radiochastotnyi, m_Rating_SpecVoda;

    /**
     * m_LastCoff holds m_CurrentCoff as it was at the last inspection. The inspection pays out the
     * difference between the two.
     */
    private float m_CurrentCoff, m_LastCoff;

    private DBHelper m_DBHelper;
    private int m_COST_COMMANDER,m_COMMANDER_prybutok,m_COMMANDER_zaborgovanist,m_COMMANDER_corruption;
    private Parametrs m_parametrs;
    private Timer myTimer;

    public void ClickOnCommander (View v)
    {
        switch (v.getId())
        {
            case R.id.button7:
            {
                // The inspection pays only the change since the last inspection: both terms use
                // the same rate, realTaxes/35. With m_realTaxes 700, m_CurrentCoff 5 and
                // m_LastCoff 2 this gives 100 - 40 = 60. A result of exactly zero shows the
                // taxesinspect3 message and leaves m_MONEY untouched.
                float currentprybutok = (m_realTaxes * m_CurrentCoff/35) - (m_realTaxes * m_LastCoff/35);

                AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                if (currentprybutok > 0)
                {
                    adb.setMessage(getResources().getString(R.string.taxesinspect1) + dfPopulation.format(currentprybutok));
                    // Converting through String.valueOf gives the float's short decimal form (for
                    // example "60.0"). new BigDecimal(float) would instead carry its full binary
                    // expansion into m_MONEY.
                    m_MONEY = m_MONEY.add(new BigDecimal(String.valueOf(currentprybutok)));
                }
                else if (currentprybutok < 0)
                {
                    adb.setMessage(getResources().getString(R.string.taxesinspect2) + dfPopulation.format(currentprybutok));
                    m_MONEY = m_MONEY.subtract(new BigDecimal(String.valueOf(currentprybutok)));
                }
                else
                    adb.setMessage(getResources().getString(R.string.taxesinspect3));
                adb.show();

                // Taken after the payout, so a second tap with no change in m_CurrentCoff yields
                // zero and pays nothing.
                m_LastCoff = m_CurrentCoff;

                break;
            }
            case R.id.button8:
            {
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout linearLayoutDialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogtaxes, null);
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                // The dialog takes at least 80% of the visible window in both directions.
                linearLayoutDialog.setMinimumWidth((int) (displayRectangle.width() * 0.8f));
                linearLayoutDialog.setMinimumHeight((int) (displayRectangle.height() * 0.8f));

                Button DoubleExpensive = linearLayoutDialog.findViewById(R.id.button6);
                DoubleExpensive.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        // Gives back the popularity charged for the current commander. This must
                        // run before m_COST_COMMANDER is overwritten below, or the refund would
                        // use the new cost.
                        m_POPULARITY += m_COST_COMMANDER;

                        // realTaxes - realTaxes*(100-p)/100 equals realTaxes*p/100, the share
                        // added for the current commander. With realTaxes 1000 and p 10 it removes
                        // 100 from m_PLUSPLUS. The new share for p = 2 then adds back 20.
                        float currentprybutok = m_realTaxes - (m_realTaxes * (100 - m_COMMANDER_prybutok)/100);
                        m_PLUSPLUS -= currentprybutok;

                        // The old share must be removed before this assignment, or the wrong
                        // percentage would be taken back out of m_PLUSPLUS.
                        m_COMMANDER_prybutok = 2;

                        currentprybutok = (m_realTaxes * m_COMMANDER_prybutok/100);
                        m_PLUSPLUS += currentprybutok;

                        m_COMMANDER_zaborgovanist = 0;
                        m_COMMANDER_corruption = 3;

                        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc1);

                        // This option costs nothing, so the subtraction below leaves popularity at
                        // the refunded value.
                        m_COST_COMMANDER = 0;

                        m_POPULARITY -= m_COST_COMMANDER;

                        UpdateCommander();
                        UpdateCorruptionTaxe();

                        blankPolice.dismiss();
                    }
                });
                Button Expensive = linearLayoutDialog.findViewById(R.id.button4);
                Expensive.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        m_POPULARITY += m_COST_COMMANDER;

                        // Same swap as the other options: the previous commander's share of
                        // m_realTaxes comes out of m_PLUSPLUS before the new share goes in.
                        // Choosing the current option again is therefore net zero.
                        float currentprybutok = m_realTaxes - (m_realTaxes * (100 - m_COMMANDER_prybutok)/100);
                        m_PLUSPLUS -= currentprybutok;

                        m_COMMANDER_prybutok = 0;

                        currentprybutok = (m_realTaxes * m_COMMANDER_prybutok/100);
                        m_PLUSPLUS += currentprybutok;

                        m_COMMANDER_zaborgovanist = 5;
                        m_COMMANDER_corruption = 6;

                        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc2);

                        m_COST_COMMANDER = 8;

                        m_POPULARITY -= m_COST_COMMANDER;

                        UpdateCommander();
                        UpdateCorruptionTaxe();

                        blankPolice.dismiss();
                    }
                });
                Button Reduce = linearLayoutDialog.findViewById(R.id.button8);
                Reduce.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        m_POPULARITY += m_COST_COMMANDER;

                        // Same refund-then-charge order. Here the new share is 10% of m_realTaxes
                        // and the popularity cost is 15.
                        float currentprybutok = m_realTaxes - (m_realTaxes * (100 - m_COMMANDER_prybutok)/100);
                        m_PLUSPLUS -= currentprybutok;

                        m_COMMANDER_prybutok = 10;

                        currentprybutok = (m_realTaxes * m_COMMANDER_prybutok/100);
                        m_PLUSPLUS += currentprybutok;

                        m_COMMANDER_zaborgovanist = 9;
                        m_COMMANDER_corruption = 0;

                        m_DESCRIPTION_COMMANDER = getResources().getString(R.string.taxesdesc3);

                        m_COST_COMMANDER = 15;

                        m_POPULARITY -= m_COST_COMMANDER;

                        UpdateCommander();
                        UpdateCorruptionTaxe();

                        blankPolice.dismiss();
                    }
                });
                Button END = linearLayoutDialog.findViewById(R.id.button9);
                END.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();
                        // The dialog is dismissed before the purchase flow starts. The "taxescomm"
                        // string is the product id handed to BillingProcessor.
                        bp.purchase(Taxes.this, "taxescomm");
                    }
                });

                blankPolice.setContentView(linearLayoutDialog);
                blankPolice.show();
                break;
            }
        }
    }
    public void TopMenu (View v)
    {
        switch (v.getId())
        {
            case R.id.pause:
            {
                // m_pause, m_play and m_doubleplay are Boolean objects, and ! unboxes them. All
                // three must be non-null before the first tap. The guard keeps a repeat tap on the
                // active button from resetting the timer.
                if (!m_pause)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true;
                    m_play = false;
                    m_doubleplay = false;
                    // Cancelling stops any scheduled ticks. Dropping the reference makes play and
                    // double play build a fresh Timer.
                    if (myTimer != null)
                    {
                        myTimer.cancel();
                    }
                    myTimer = null;
                }
                break;
            }
            case R.id.play:
            {
                if (!m_play)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false;
                    m_play = true;
                    m_doubleplay = false;
                    if (myTimer != null)
                    {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    // A java.util.Timer cannot be reused after cancel(); scheduling on it throws
                    // IllegalStateException. A new instance is created before RecoverTimer runs.
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            case R.id.doubleplay:
            {
                if (!m_doubleplay)
                {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false;
                    m_play = false;
                    m_doubleplay = true;
                    if (myTimer != null)
                    {
                        myTimer.cancel();
                    }
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();
                }
                break;
            }
            case R.id.imageView:
            {
                final Taxes MA = this;
                final Dialog blankPolice = new Dialog(m_Context);
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LinearLayout linearLayoutDialog = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);

                Button Restart = linearLayoutDialog.findViewById(R.id.button10);
                Restart.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();

                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayoutDialogRestart = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent,
                                null);
                        Rect displayRectangle = new Rect();
                        Window window = getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The restart confirmation takes at least 60% of the visible width; its
                        // height is left to the layout.
                        linearLayoutDialogRestart.setMinimumWidth((int) (displayRectangle.width() * 0.6f));

                        TextView TextRestart = linearLayoutDialogRestart.findViewById(R.id.textView230);
                        TextRestart.setText(getResources().getString(R.string.restartmsg));

                        Button END = linearLayoutDialogRestart.findViewById(R.id.button22);
                        END.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v0)
                            {
                                // Restart puts the in-memory state back to its starting values
                                // before the stored data is deleted and the launcher activity is
                                // reopened.
                                m_MONEY = new BigDecimal("0");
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

                                // The timer is stopped before the data is deleted, so no tick runs
                                // against state that is being reset.
                                if (myTimer != null)
                                {
                                    myTimer.cancel();
                                }
                                myTimer = null;

                                m_DBHelper.DeleteData();

                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                                // CLEAR_TOP removes the activities above the launch activity when
                                // it is already in the task.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Set before every startActivity that leaves this screen: restart,
                                // help, shop and back.
                                m_ButtonBackTouch = true;
                                startActivity(i);

                                DialogRestart.dismiss();
                            }
                        });
                        Button Save = linearLayoutDialogRestart.findViewById(R.id.button21);
                        Save.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(linearLayoutDialogRestart);
                        DialogRestart.show();
                    }
                });
                Button Param = linearLayoutDialog.findViewById(R.id.button19);
                Param.setOnClickListener(new View.OnClickListener() // Parametrs
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();

                        final Dialog dialogParam = new Dialog(m_Context);
                        dialogParam.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LinearLayout linearLayoutParam = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                        Rect displayRectangle = new Rect();
                        Window window = getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        linearLayoutParam.setMinimumWidth((int) (displayRectangle.width() * 0.8f));

                        final ImageView ButtonMusic = linearLayoutParam.findViewById(R.id.imageView52);
                        // Only the off icon is set here. The on state is whatever the layout shows
                        // by default.
                        if (m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);

                        ButtonMusic.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v)
                            {
                                // The stored status decides the new state, and the music service
                                // is started or stopped to match it.
                                if (m_parametrs.m_StatusMusic == 0)
                                {
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    startService(new Intent(MA, BackgroundAudioService.class).putExtra("status", "TEXT_START"));
                                }
                                else
                                {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    stopService(new Intent(MA, BackgroundAudioService.class));
                                }
                            }
                        });

                        final ToggleButton ButtonMap = linearLayoutParam.findViewById(R.id.toggleButton);
                        if (m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);

                        ButtonMap.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v0)
                            {
                                // A ToggleButton flips itself on click. setChecked then forces it
                                // to match the stored status, so the two cannot drift apart.
                                if (m_parametrs.m_StatusMap == 0)
                                {
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);
                                }
                                else
                                {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }

                        });

                        // Only the unchecked case is forced here. The checked case relies on the
                        // layout default.
                        final ToggleButton ButtonDialogEconomy = linearLayoutParam.findViewById(R.id.toggleButton2);
                        if (m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);

                        ButtonDialogEconomy.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick (View v0)
                            {
                                if (m_parametrs.m_StatusDialogEconomy == 0)
                                {
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);
                                }
                                else
                                {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }

                        });

                        dialogParam.setContentView(linearLayoutParam);
                        dialogParam.show();
                    }
                });
                linearLayoutDialog.findViewById(R.id.button5).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage")));
                    }
                });
                Button MainMenu = linearLayoutDialog.findViewById(R.id.button11);
                MainMenu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        startActivity(new Intent(m_Context, Help.class));
                    }
                });
                Button Menu = linearLayoutDialog.findViewById(R.id.button12);
                Menu.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick (View v)
                    {
                        blankPolice.dismiss();

                        // Sends the user to the home screen rather than finishing this activity,
                        // so the game stays in the background.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });

                blankPolice.setContentView(linearLayoutDialog);
                blankPolice.show();
                break;
            }
            case R.id.imageView21: // shop
            {
                m_ButtonBackTouch = true;
                startActivity(new Intent(m_Context, Shop.class));
                break;
            }
        }

    }

    public void bottomClick (View v)
    {
        switch (v.getId())
        {
            case R.id.button: // Cancel
            {
                CancelChange();
                break;
            }
            case R.id.button2: // Ok
            {
                // Changes are applied only if the balance after the pending price change stays
                // above zero. With m_PLUSPLUS 5000 and m_PRICE_CHANGES -6000 the total is -1000,
                // so the change is rejected and the sliders are rolled back.
                if (m_PLUSPLUS + m_PRICE_CHANGES > 0)
                {
                    // Slider positions become the committed ratings only on this path. Cancel and
                    // the rejected branch both go through CancelChange instead.
                    m_Rating_PrybylFactory = m_PrybylFactory.getProgress();
                    m_Rating_PrybylPeople = m_PrybylPeople.getProgress();
                    m_Rating_DobavlenaStoimost = m_DobavlenaStoimost.getProgress();
                    m_Rating_Excise = m_Excise.getProgress();
                    m_Rating_FirstRegistrationAuto = m_FirstRegistrationAuto.getProgress();
                    m_Rating_EcoNalog = m_EcoNalog.getProgress();
                    m_Rating_TransNeft = m_TransNeft.getProgress();
                    m_Rating_TransGas = m_TransGas.getProgress();
                    m_Rating_DobychaNeftGas = m_DobychaNeftGas.getProgress();
                    m_Rating_PolzovaniyeNedramy = m_PolzovaniyeNedramy.getProgress();
                    m_Rating_ZemlyaNalog = m_ZemlyaNalog.getProgress();
                    m_Rating_Radiochastotnyi = m_Radiochastotnyi.getProgress();
                    m_Rating_SpecVoda = m_SpecVoda.getProgress();
                    m_Rating_Les = m_Les.getProgress();
                    m_Rating_SeloNalog = m_SeloNalog.getProgress();
                    m_Rating_Vinograd = m_Vinograd.getProgress();
                    m_Rating_Poshlyna = m_Poshlyna.getProgress();
                    m_Rating_TselevayaNadbavkaEnergy = m_TselevayaNadbavkaEnergy.getProgress();
                    m_Rating_NadbavkaGas = m_NadbavkaGas.getProgress();

                    initBD();

                    // A positive price change makes its popularity effect ten times larger, for
                    // example 1.5 becomes 15. A zero or negative price change applies the
                    // popularity change as is.
                    if (m_PRICE_CHANGES > 0)
                    {
                        m_POPULARITY_CHANGES *= 10;
                    }

                    m_POPULARITY += m_POPULARITY_CHANGES;
                    m_PLUSPLUS += m_PRICE_CHANGES;
                }
                else
                {
                    AlertDialog.Builder adb = new AlertDialog.Builder(m_Context);
                    adb.setMessage(getResources().getString(R.string.moneyranout));
                    adb.show();
                    CancelChange(); // отменил, недостаточно бабок
                }
                break;
            }
        }
        // The pending deltas are cleared on every path, including Cancel and ids not handled
        // above. A later Ok cannot apply them twice.
        m_PRICE_CHANGES = 0;
        m_POPULARITY_CHANGES = 0;
        HideMenuLower(true);
    }

    @Override
    public void onBackPressed ()
    {
        // super.onBackPressed() finishes this activity first. MainActivity is then started in its
        // place.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        startActivity(new Intent(m_Context, MainActivity.class));
    }
}
