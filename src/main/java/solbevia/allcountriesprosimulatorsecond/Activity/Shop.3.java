package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.anjlab.android.iab.v3.BillingProcessor;
import solbevia.allcountriesprosimulatorsecond.Events.Manifestation;
import solbevia.allcountriesprosimulatorsecond.Notification.Zabastovka;
import solbevia.allcountriesprosimulatorsecond.PremiumShop;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.BackgroundAudioService;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.Parametrs;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Timer;

//Магазин
public class Shop extends Activity {
    private Context       m_Context;                //Контекст

    private DBHelper      m_DBHelper;               //Класс работы с данными
    private Parametrs m_parametrs;

    private Calendar      m_calendar;               //Календарь
    private Zabastovka   m_Zabastovka;
    private Manifestation m_Manifestation;
    private String        m_city;                   //Страна
    private BillingProcessor bp;
    //Кнопки

    private ImageView     m_pause_IV;               //Пауза
    private ImageView     m_play_IV;                //Play
    private ImageView     m_doubleplay_IV;          //Ускорить

//Данные об экономике
    private BigDecimal    m_POPULATION;             //Население
    private float         m_POPULATION_PLUS;        //Прирост к населению
    private String        PopulationForMinimum;     //Минимальное население, ниже которого значение выделяется красным

    public BigDecimal m_MONEY;                 //Доходы страны
    private float         m_POPULARITY;             //Популярность страны
    public double         m_PLUSPLUS;               //Цена очков

//Даты
    private int           m_YEAR;                      //Год
    private int           m_MONTH;                     //Месяц
    private int           m_DAY;                       //День

    //Поля формы
    private TextView      m_TV_Money;               //Экономика
    private TextView m_TV_Corruption;          //Коррупция
    private TextView      m_TV_Popularity;          //Популярность
    private TextView      m_DATE_TV;                //Дата

    /**
     * One format is used for both the population in millions and the popularity percentage.
     */
    private final DecimalFormat DF_For_Popularity;
    private Boolean       m_pause;                  //Пауза активна?
    private Boolean       m_play;                   //Плей активна?
    private Boolean       m_doubleplay;             //Ускорить активна?
    private Timer         myTimer;                  //Таймер
    private boolean       m_ButtonBackTouch;        //Флаг нажатия кнопки назад
    private PremiumShop m_PremiumShop;

    //Иницилизация данных
    private void initStartData() {
        // Loads the saved game state from the first row of generalinfo into the fields. It also
        // sets the speed buttons and fills the money, population, popularity and date fields on
        // the form.
        SQLiteDatabase           l_MyDB = m_DBHelper.getReadableDatabase();
        Cursor l_CursorData = l_MyDB.query("generalinfo", null, null, null, null, null, null);

        if (l_CursorData!=null)
            if ((l_CursorData.getCount()>0)&&(l_CursorData.moveToFirst())) {
                //Вытаскиваем данные
                m_MONEY                = new BigDecimal(l_CursorData.getString(l_CursorData.getColumnIndex("money")));        //Деньги
                // m_PLUSPLUS is the points price. It is shown in brackets next to the money and
                // passed to both event objects.
                m_PLUSPLUS        = l_CursorData.getDouble(l_CursorData.getColumnIndex("plusplus"));           //Цена очков
                m_POPULARITY      = l_CursorData.getFloat(l_CursorData.getColumnIndex("popularity"));          //Популярность страны
                m_city            = l_CursorData.getString(l_CursorData.getColumnIndex("city"));               //Страна
                m_POPULATION      = new BigDecimal(l_CursorData.getString(l_CursorData.getColumnIndex("population")));   //Население
                m_POPULATION_PLUS = l_CursorData.getFloat(l_CursorData.getColumnIndex("populationplus"));      //Рост населения

                //Даты
                m_YEAR             = l_CursorData.getInt(l_CursorData.getColumnIndex("year"));            //Год
                m_MONTH            = l_CursorData.getInt(l_CursorData.getColumnIndex("month"));           //Месяц
                m_DAY              = l_CursorData.getInt(l_CursorData.getColumnIndex("day"));             //День
                // Only 1 (pause) and 2 (play) are matched exactly. Any other stored value,
                // including 0, falls through to the speed-up branch.
                int l_ButtonIndex  = l_CursorData.getInt(l_CursorData.getColumnIndex("buttonindex"));     //ФЛАГ состояния игры

                //Включаем кнопки
                if (l_ButtonIndex == 1) {
                    m_pause = true; m_play = false; m_doubleplay = false;
                    //Пауза
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else if (l_ButtonIndex == 2) {
                    m_play = true; m_pause = false; m_doubleplay = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                } else {
                    m_doubleplay = true;  m_pause = false; m_play = false;
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                }

                //Проверка данных
                String l_plusplus = " (+";
                // For zero or a positive m_PLUSPLUS the text reads " (+5000)". For a negative
                // value the "+" is dropped, leaving the sign to the formatted number.
                if (m_PLUSPLUS < 0) {
                    l_plusplus = " (";
                }
                if (m_POPULARITY < 0)
                    m_POPULARITY = 0;

                // PremiumShop is created once, on first use, from m_Context, so m_Context must be
                // assigned before initStartData runs.
                if (m_PremiumShop==null)
                    m_PremiumShop = new PremiumShop(m_Context);
                // Popularity is clamped to the range 0..100. A rating-shop value of 1 forces it to
                // 100 whatever was stored, so this check has to follow the clamp to 0.
                if ((m_POPULARITY > 100)||(m_PremiumShop.m_ratingshop == 1)) {
                    m_POPULARITY = 100;
                }

                //Проценты
                String l_Money       = MyApplication.foundStringNumber(m_MONEY)+l_plusplus+MyApplication.foundStringNumberDouble(m_PLUSPLUS)+ ")";

                // Population is shown in millions, rounded half-up to two places: 12,345,678
                // becomes 12.35, then DF_For_Popularity formats it and the amount40 string is
                // appended as the unit.
                BigDecimal l_Division = m_POPULATION.divide(new BigDecimal("1000000"), 2, BigDecimal.ROUND_HALF_UP);
                String l_Corruption1 = DF_For_Popularity.format(l_Division);

                String l_Corruption  = l_Corruption1+ " "+getResources().getString(R.string.amount40);
                String l_Popularity  = DF_For_Popularity.format(m_POPULARITY)+"%";

                //Делаем красивую дату
                int l_NewMon         = m_MONTH+1;
                // Single-digit days and months are zero-padded: 5 becomes "05".
                String l_DAY_post    = (m_DAY<10) ? ("0"+String.valueOf(m_DAY)):(String.valueOf(m_DAY));
                String l_MONTH_post  = (l_NewMon<10) ? ("0"+String.valueOf(l_NewMon)):(String.valueOf(l_NewMon));

                String l_DATE        = l_DAY_post+"."+l_MONTH_post+"."+m_YEAR;

                //Выставляем данне на форму
                m_TV_Money.setText(             l_Money      );
                m_TV_Corruption.setText(        l_Corruption );
                m_TV_Popularity.setText(        l_Popularity );

                // Popularity below 30 is shown in red, and anything else in white.
                if (m_POPULARITY < 30)
                    m_TV_Popularity.setTextColor(Color.parseColor("#FF0000"));
                else
                    m_TV_Popularity.setTextColor(Color.parseColor("#ffffff"));

                //Коррупция
                Boolean correuption = false;
                // PopulationForMinimum must hold a plain decimal string. The BigDecimal
                // constructor throws on null or on text that is not a number.
                if (m_POPULATION.compareTo(new BigDecimal(PopulationForMinimum))<0)
                    correuption = true;
                if (correuption)
                    m_TV_Corruption.setTextColor(Color.parseColor("#FF0000"));
                else
                    m_TV_Corruption.setTextColor(Color.parseColor("#ffffff"));


                m_DATE_TV.setText(        l_DATE      );
            }
        // The cursor is closed whether or not a row was read.
        if (l_CursorData!=null) l_CursorData.close();

        // When the table has no rows, the fields keep whatever they held before. The calendar and
        // the event objects below are then built from those values.
        m_calendar          = Calendar.getInstance();               //Иницилизация календаря
        // clear() zeroes the time fields, so the calendar carries only the date. set() takes the
        // zero-based month exactly as it is stored.
        m_calendar.clear();                                         //Чистим календарь
        m_calendar.set(m_YEAR, m_MONTH, m_DAY);                     //Установка года

        // Both event objects are created after the cursor read so they receive the loaded
        // m_PLUSPLUS and m_city. They are created anew on every call.
        m_Manifestation         = new Manifestation(m_Context, this, m_PLUSPLUS,
   m_city
        );
        m_Zabastovka    = new Zabastovka(m_Context, this, m_PLUSPLUS,
   m_city
        );


    }

    //Вывод всплывающего сообщения
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    //Обработчик нажатий
    @SuppressWarnings("all")
    public void TopMenu(View view) {
        // Handles the top bar: the shop icon, the settings dialog and the pause, play and speed-up
        // buttons. Each speed button acts only when it is not already active.
        switch (view.getId()) {
            //Переход в магазин
            case (R.id.imageView21) : {
                // m_ButtonBackTouch is set before every navigation that starts from this screen:
                // the shop icon, help, restart and back.
                m_ButtonBackTouch = true;
                // This starts another Shop instance on top of the current one.
                Intent intent = new Intent(m_Context, Shop.class);
                startActivity(intent);

                break;
            }
            case (R.id.imageView) : {
                //Вызываем окно настроек
                final Dialog blankPolice = new Dialog(m_Context);
                // The title must be removed before setContentView, otherwise requestWindowFeature
                // throws.
                blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);
                final LinearLayout LinearLayout1 = (LinearLayout) View.inflate(m_Context, R.layout.dialogsettings, null);
                // Kept so that the nested listeners can reach the activity. Inside them, this
                // refers to the listener.
                final Shop shopActivity = this;
                Button button10 = (Button) LinearLayout1.findViewById(R.id.button10);
                button10.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        // The settings dialog is closed before the next dialog opens, so only one
                        // is on screen at a time.
                        blankPolice.dismiss();
                        //Вызываем диалог рестарта игры
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LinearLayout LinearLayout2 = (LinearLayout) View.inflate(m_Context, R.layout.dialogevent, null);

                        Rect displayRectangle = new Rect();
                        Window window = shopActivity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The restart dialog is given at least 60% of the visible width. On a
                        // frame 1080 px wide that is 648 px.
                        LinearLayout2.setMinimumWidth((int)(displayRectangle.width() * 0.6f));

                        //Выставляем текст

                            TextView l_text2 = (TextView) LinearLayout2.findViewById(R.id.textView230);
                            l_text2.setText(getResources().getString(R.string.restartmsg));

                        LinearLayout2.findViewById(R.id.button22).setOnClickListener(new Button.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                //Нажатие на кнопку подтверждения
                                // Сбрасываем игру до первоначального вида
                                // Начальные для игры данные
                                m_MONEY                = new BigDecimal("0");
                                // These resets change only this instance's fields. What persists
                                // is the DeleteData call and the relaunch below.
                                m_PLUSPLUS        = 5000;
                                m_pause           = false; m_play = true; m_doubleplay = false;
                                m_pause_IV.setImageResource(R.mipmap.ic_pause);
                                m_play_IV.setImageResource(R.mipmap.ic_play_active);
                                m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                                m_POPULARITY      = 50;           //Популярность страны
                                m_POPULATION      = new BigDecimal("0");        //Население
                                m_POPULATION_PLUS = 50;    //Рост населения
                                //Даты
                                m_YEAR             = 2016;
                                m_MONTH            = 0;
                                m_DAY              = 1;
                                //отключаем таймер
                                if (myTimer != null)
                                    myTimer.cancel();
                                // The timer is stopped before the data is deleted, so that no tick
                                // runs against the emptied database.
                                myTimer = null;
                                //Удалем все данные из БД
                                m_DBHelper.DeleteData(); //Удаляем все данные
                                //Перезастартовываем приложении

                                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage( getBaseContext().getPackageName() );
                                // CLEAR_TOP drops the activities above the launcher activity if it
                                // is already on the stack, so the game starts again from its entry
                                // screen.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                m_ButtonBackTouch = true;
                                startActivity(i);//повторный запуск приложения



                                DialogRestart.dismiss();
                            }
                        });

                        LinearLayout2.findViewById(R.id.button21).setOnClickListener(new Button.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                //Нажатие на кнопку отмены второго диалога
                                DialogRestart.dismiss();
                            }
                        });

                        DialogRestart.setContentView(LinearLayout2);
                        DialogRestart.show();
                    }
                });

                //Обработка параметров
                Button button19 = (Button) LinearLayout1.findViewById(R.id.button19);
                button19.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        //Вызываем диалог параметров
                        final Dialog DialogRestart = new Dialog(m_Context);
                        DialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LinearLayout LinearLayout2 = (LinearLayout) View.inflate(m_Context, R.layout.dialogparametrs, null);

                        Rect displayRectangle = new Rect();
                        Window window = shopActivity.getWindow();
                        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                        // The parameters dialog is given at least 80% of the visible width. On a
                        // frame 1080 px wide that is 864 px.
                        LinearLayout2.setMinimumWidth((int)(displayRectangle.width() * 0.8f));

                        //Проверяем включена ли музыка или нет
                        final ImageView ButtonMusic = (ImageView) LinearLayout2.findViewById(R.id.imageView52);
                        // Only the off state is set here. For any other status the icon keeps the
                        // image from the layout.
                        if (m_parametrs.m_StatusMusic == 0)
                            ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                        ButtonMusic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toggles act on the stored status, not on the button's own
                                // state. The ToggleButton has already flipped itself before
                                // onClick runs, so the setChecked calls below bring it back in
                                // line with what was saved.
                                if (m_parametrs.m_StatusMusic == 0) { //Включаем
                                    m_parametrs.ChangeMusicStatus(1);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_on);
                                    //Запускаем сервис сразу в фоновом режиме
                                    Intent startIntent = new Intent(shopActivity, BackgroundAudioService.class);
                                    // The service reads the "status" extra. "TEXT_START" starts
                                    // playback immediately.
                                    startIntent.putExtra("status", "TEXT_START");
                                    startService(startIntent);
                                } else {
                                    m_parametrs.ChangeMusicStatus(0);
                                    ButtonMusic.setImageResource(R.mipmap.icon_music_off);
                                    //Останавливаем сервис
                                    Intent startIntent = new Intent(shopActivity, BackgroundAudioService.class);

                                    stopService(startIntent);
                                }
                            }
                        });

                        //Проверяем включена ли карта или нет
                        final ToggleButton ButtonMap = (ToggleButton) LinearLayout2.findViewById(R.id.toggleButton);
                        // Only status 1 checks the toggle here. For other values it keeps its
                        // state from the layout.
                        if (m_parametrs.m_StatusMap == 1)
                            ButtonMap.setChecked(true);
                        ButtonMap.setOnClickListener(new ToggleButton.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusMap == 0) { //Включаем
                                    m_parametrs.ChangeMapStatus(1);
                                    ButtonMap.setChecked(true);

                                } else {
                                    m_parametrs.ChangeMapStatus(0);
                                    ButtonMap.setChecked(false);
                                }
                            }
                        });

                        //Проверяем включены ли диалоги экономики или нет
                        final ToggleButton ButtonDialogEconomy = (ToggleButton) LinearLayout2.findViewById(R.id.toggleButton2);
                        // Only status 0 unchecks the toggle here. For other values it keeps its
                        // state from the layout.
                        if (m_parametrs.m_StatusDialogEconomy == 0)
                            ButtonDialogEconomy.setChecked(false);
                        ButtonDialogEconomy.setOnClickListener(new ToggleButton.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (m_parametrs.m_StatusDialogEconomy == 0) { //Включаем
                                    m_parametrs.ChangeDialogEconomyStatus(1);
                                    ButtonDialogEconomy.setChecked(true);

                                } else {
                                    m_parametrs.ChangeDialogEconomyStatus(0);
                                    ButtonDialogEconomy.setChecked(false);
                                }
                            }
                        });


                        DialogRestart.setContentView(LinearLayout2);
                        DialogRestart.show();

                    }
                });

                //Открываем справку
                Button button11 = (Button) LinearLayout1.findViewById(R.id.button11);
                button11.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        m_ButtonBackTouch = true;
                        Intent intent = new Intent(m_Context, Help.class);
                        startActivity(intent);
                    }
                });

                //Вызываем фейсбук
                LinearLayout1.findViewById(R.id.button5).setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.example/GamePage")));
                    }
                });

                //КОнец игры
                Button button12 = (Button) LinearLayout1.findViewById(R.id.button12);
                button12.setOnClickListener(new Button.OnClickListener() {
                    public void onClick(View v) {
                        blankPolice.dismiss();
                        // This sends the user to the home screen. The activity is not finished and
                        // stays in the background.
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });


                blankPolice.setContentView(LinearLayout1);
                blankPolice.show();
                break;
            }
            //Кнопка паузы
            case (R.id.pause) : {
                // m_pause, m_play and m_doubleplay are Boolean objects. They are assigned only in
                // initStartData and the restart handler, so one of those must have run before
                // this.
                if (!m_pause) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause_active);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = true; m_play = false; m_doubleplay = false;

                    //отключаем таймер
                    if (myTimer != null)
                        myTimer.cancel();
                    // The timer is set to null so that play and speed-up know they must create a
                    // new one.
                    myTimer = null;
                }
                break;
            }
            //Стандартно движение
            case (R.id.play) : {
                if (!m_play) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play_active);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed);
                    m_pause = false; m_play = true; m_doubleplay = false;

                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    // A java.util.Timer cannot be scheduled again once it is cancelled, so every
                    // switch to play or speed-up starts from a new Timer before RecoverTimer is
                    // called.
                    myTimer = new Timer();
                    RecoverTimer();    //Запускаем заново счетчик
                }
                break;
            }
            //Ускориться
            case (R.id.doubleplay) : {
                if (!m_doubleplay) {
                    m_pause_IV.setImageResource(R.mipmap.ic_pause);
                    m_play_IV.setImageResource(R.mipmap.ic_play);
                    m_doubleplay_IV.setImageResource(R.mipmap.ic_speed_active);
                    m_pause = false; m_play = false; m_doubleplay = true;

                    if (myTimer != null)
                        myTimer.cancel();
                    myTimer = null;
                    myTimer = new Timer();
                    RecoverTimer();    //Запускаем заново счетчик
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first. Only results it does not handle go to the
        // default handler, so bp must be set before any result arrives.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Возврат в главное меню
    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and MainActivity is then started in its
        // place.
        super.onBackPressed();
        m_ButtonBackTouch = true;
        Intent intent = new Intent(m_Context, MainActivity.class);
        startActivity(intent);
    }

    //Покупки: сначала погашаем прежнюю покупку, затем покупаем заново
    public void onClick(View view) {
        // Each view id maps to a billing product id of the same name. Those strings must match the
        // products registered for the app on Google Play, or the purchase flow fails.
        switch (view.getId()) {
            case R.id.pvo:
                // Consuming first lets a product that was bought before be bought again. Without
                // it, a second purchase of an already-owned managed product is refused.
                bp.consumePurchase("pvo");
                bp.purchase(Shop.this, "pvo");
                break;
            case R.id.fortautomat:
                bp.consumePurchase("fortautomat");
                bp.purchase(Shop.this, "fortautomat");
                break;
            case R.id.bortovoykraz:
                bp.consumePurchase("bortovoykraz");
                bp.purchase(Shop.this, "bortovoykraz");
                break;
            case R.id.engineeringmachinery:
                bp.consumePurchase("engineeringmachinery");
                bp.purchase(Shop.this, "engineeringmachinery");
                break;
            case R.id.btr:
                bp.consumePurchase("btr");
                bp.purchase(Shop.this, "btr");
                break;
            case R.id.artillery:
                bp.consumePurchase("artillery");
                bp.purchase(Shop.this, "artillery");
                break;
            case R.id.volleyfiresystems:
                bp.consumePurchase("volleyfiresystems");
                bp.purchase(Shop.this, "volleyfiresystems");
                break;
            case R.id.helicopters:
                bp.consumePurchase("helicopters");
                bp.purchase(Shop.this, "helicopters");
                break;
            case R.id.radarsystems:
                bp.consumePurchase("radarsystems");
                bp.purchase(Shop.this, "radarsystems");
                break;
            case R.id.bpla:
                bp.consumePurchase("bpla");
                bp.purchase(Shop.this, "bpla");
                break;
            case R.id.tank:
                bp.consumePurchase("tank");
                bp.purchase(Shop.this, "tank");
                break;
            case R.id.fortautomatguard:
                bp.consumePurchase("fortautomatguard");
                bp.purchase(Shop.this, "fortautomatguard");
                break;
            case R.id.krazduard:
                bp.consumePurchase("krazduard");
                bp.purchase(Shop.this, "krazduard");
                break;
            case R.id.pturguard:
                bp.consumePurchase("pturguard");
                bp.purchase(Shop.this, "pturguard");
                break;
            case R.id.pzrkguard:
                bp.consumePurchase("pzrkguard");
                bp.purchase(Shop.this, "pzrkguard");
                break;
            case R.id.broneautoguard:
                bp.consumePurchase("broneautoguard");
                bp.purchase(Shop.this, "broneautoguard");
                break;
            case R.id.btrguard:
                bp.consumePurchase("btrguard");
                bp.purchase(Shop.this, "btrguard");
                break;
            case R.id.tankguard:
                bp.consumePurchase("tankguard");
                bp.purchase(Shop.this, "tankguard");
                break;
                case R.id.transportaviaguard:
                bp.consumePurchase("transportaviaguard");
                bp.purchase(Shop.this, "transportaviaguard");
                break;

                case R.id.omp:
                bp.consumePurchase("omp");
                bp.purchase(Shop.this, "omp");
                break;

                case R.id.firstmoney:
                bp.consumePurchase("firstmoney");
                bp.purchase(Shop.this, "firstmoney");
                break;
                case R.id.secondmoney:
                bp.consumePurchase("secondmoney");
                bp.purchase(Shop.this, "secondmoney");
                break;
                case R.id.thirdmoney:
                bp.consumePurchase("thirdmoney");
                bp.purchase(Shop.this, "thirdmoney");
                break;
                case R.id.fourthmoney:
                bp.consumePurchase("fourthmoney");
                bp.purchase(Shop.this, "fourthmoney");
                break;
                case R.id.fifthmoney:
                bp.consumePurchase("fifthmoney");
                bp.purchase(Shop.this, "fifthmoney");
                break;

                case R.id.firstplus:
                bp.consumePurchase("firstplus");
                bp.purchase(Shop.this, "firstplus");
                break;
                case R.id.secondplus:
                bp.consumePurchase("secondplus");
                bp.purchase(Shop.this, "secondplus");
                break;
                case R.id.thirdplus:
                bp.consumePurchase("thirdplus");
                bp.purchase(Shop.this, "thirdplus");
                break;
                case R.id.fourthplus:
                bp.consumePurchase("fourthplus");
                bp.purchase(Shop.this, "fourthplus");
                break;
                case R.id.fifthplus:
                bp.consumePurchase("fifthplus");
                bp.purchase(Shop.this, "fifthplus");
                break;
            }
}
}
