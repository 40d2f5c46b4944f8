/*
 * Keeps the state of five education building types: finished buildings, buildings still queued,
 * days left on that queue, and the date the countdown was last saved. All of it lives in one row
 * of the educationsecond table. The constructor loads that row, or inserts one when the table is
 * empty, and catches up on days that passed between saves. UpdateDataBuilding then advances every
 * type by one game day, and each finished building adds a fixed amount to the popularity field of
 * MainActivity. Completions raise per-type flags that DialogInform reads and clears, and
 * SaveDataToBD writes the state back and restamps the start dates the next load measures from.
 */
package solbevia.allcountriesprosimulatorsecond.Notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import solbevia.allcountriesprosimulatorsecond.Activity.MainActivity;
import solbevia.allcountriesprosimulatorsecond.R;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

/**
 * Not itself a Dialog: it owns one lazily built Dialog plus the building state that the dialog
 * reports on.
 */
public class EducationDialog {

    /**
     * Current game date, with the month zero-based: SaveDataToBD writes m_Month+1, and
     * getAmountDay compares against m_Month+1.
     */
    private int m_Day,m_Month,m_Year;
    /**
     * Created on the first DialogInform call and reused after that.
     */
    private Dialog infoDialog;
    private final Context m_Context;
    /**
     * Shared helper from DBHelper.getInstance, used by the load in the constructor and by every
     * save.
     */
    private DBHelper m_DBHelper;
    /**
     * Receives popularity gains through its m_POPULARITY field.
     */
    private final MainActivity m_MainActivity;

    ///////////////
    private final int m_TIME_detsad = 10; //10 D
    /**
     * Days one building of each type takes. The daily countdown and the catch-up formula both
     * split queue time into steps of this size.
     */
    private final int m_TIME_school = 15;
    private final int m_TIME_licej = 15;
    private final int m_TIME_suvorovskoe = 30;
    private final int m_TIME_vuz = 180;

    /**
     * Finished buildings of each type, raised by completions in the catch-up on load and in
     * UpdateDataBuilding.
     */
    private int m_AMOUNT_detsad = 0;
    private int m_AMOUNT_school = 0;
    private int m_AMOUNT_licej = 0;
    private int m_AMOUNT_suvorovskoe = 0;
    private int m_AMOUNT_vuz = 0;

    /**
     * Buildings of each type still queued. The countdown finishes them one at a time, and finishes
     * the last one after the timer reaches 0.
     */
    private int m_BULDING_detsad = 0;
    private int m_BULDING_school = 0;
    private int m_BULDING_licej = 0;
    private int m_BULDING_suvorovskoe = 0;
    private int m_BULDING_vuz = 0;

    /**
     * Days left until the whole queue of each type is done. It drops by one per UpdateDataBuilding
     * call and by the elapsed days on load, where a negative result is clamped to 0.
     */
    private int m_TIME_BULDING_detsad = 0;
    private int m_TIME_BULDING_school = 0;
    private int m_TIME_BULDING_licej = 0;
    private int m_TIME_BULDING_suvorovskoe = 0;
    private int m_TIME_BULDING_vuz = 0;

    /**
     * Date of the last save while a countdown was running, as day.month.year with a one-based
     * month. It is empty when no countdown was started or the queue was finished; an empty string
     * makes the load skip the catch-up for that type.
     */
    private String m_TIME_START_detsad = "";
    private String m_TIME_START_school = "";
    private String m_TIME_START_licej = "";
    private String m_TIME_START_suvorovskoe = "";
    private String m_TIME_START_vuz = "";

    /**
     * Set when the table had no row, so the next SaveDataToBD inserts instead of updating row id
     * 1. The insert clears it again.
     */
    private boolean m_FirstLaunch = false;

    /**
     * Per-type flags meaning a building finished since the last DialogInform, which reads and
     * clears them.
     */
    private boolean m_CHECK_detsad = false;
    private boolean m_CHECK_school = false;
    private boolean m_CHECK_licej = false;
    private boolean m_CHECK_suvorovskoe = false;
    private boolean m_CHECK_vuz = false;

    ///////////////
    //Popularity
    private final float m_Popularity_detsad = 0.03f;
    /**
     * Popularity added for each finished building of each type, multiplied by the count when
     * several finish at once.
     */
    private final float m_Popularity_school = 0.05f;
    private final float m_Popularity_licej = 0.06f;
    private final float m_Popularity_suvorovskoe = 0.15f;
    private final float m_Popularity_vuz = 0.5f;

    /**
     * Adds the gain directly to the shared popularity total on MainActivity. Every completion path
     * in this class goes through here, so the total changes during loading as well as during daily
     * updates.
     */
    private void AddDataToPopularity(float data){
        Log.e("EducationDialog","data = "+data);

        m_MainActivity.m_POPULARITY += data;
    }

    //Конструктор
    public EducationDialog(Context context, int day, int month, int year,
                           MainActivity activity) {

        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_MainActivity = activity;
        m_Day = day;
        m_Month = month;
        m_Year = year;

        // Runs last so the date fields are already set, because the catch-up measures elapsed days
        // against them. With an empty table this call also inserts the first row.
        getDataFromBD();
    }

    //преобразуем дату в количесвто дней
    //потом сравниваем с текущей даой и вычитае и получаем сколько времени прошло
    private int getAmountDay(String date){
        // Stays 0 when the string does not have exactly three dot-separated parts, so an empty or
        // malformed date counts as no elapsed time. A part that is not a number makes parseInt
        // throw.
        int result = 0;

        // The dot is escaped because split takes a regular expression.
        String[] InformTimeStart = date.split("\\.");
        if(InformTimeStart.length == 3){
            int day1 = Integer.parseInt(InformTimeStart[0]);
            int month1 = Integer.parseInt(InformTimeStart[1]);
            int year1 = Integer.parseInt(InformTimeStart[2]);

            // Treats every year as 365 days and every month as 30, and adds 1 to the zero-based
            // current month to match the saved one-based month. For example, saved 5.3.2020 with
            // current day 10, month index 3 and year 2020 gives 0*365 + (4-3)*30 + (10-5) = 35.
            result = (m_Year - year1)*365 + ((m_Month+1)-month1)*30 + (m_Day-day1);
        }
        return result;
    }


    //Заполняем данные из БД
    private void getDataFromBD() {

        // Reads the whole table, but only the first row is used.
        Cursor cursor = m_DBHelper.getWritableDatabase().query("educationsecond",
                null, null, null, null, null, null);

        // An empty table goes to the else branch, which marks a first launch and writes the
        // starting row.
        if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){

                m_AMOUNT_detsad = cursor.getInt(cursor.getColumnIndex("amountdetsad"));
                m_AMOUNT_school = cursor.getInt(cursor.getColumnIndex("amountschool"));
                m_AMOUNT_licej = cursor.getInt(cursor.getColumnIndex("amountlicej"));
                m_AMOUNT_suvorovskoe = cursor.getInt(cursor.getColumnIndex("amountsuvorovskoe"));
                m_AMOUNT_vuz = cursor.getInt(cursor.getColumnIndex("amountvuz"));

                m_BULDING_detsad = cursor.getInt(cursor.getColumnIndex("buildingdetsad"));
                m_BULDING_school = cursor.getInt(cursor.getColumnIndex("buildingschool"));
                m_BULDING_licej = cursor.getInt(cursor.getColumnIndex("buildinglicej"));
                m_BULDING_suvorovskoe = cursor.getInt(cursor.getColumnIndex("buildingsuvorovskoe"));
                m_BULDING_vuz = cursor.getInt(cursor.getColumnIndex("buildingvuz"));

                m_TIME_START_detsad = cursor.getString(cursor.getColumnIndex("timedetsad"));
                m_TIME_START_school = cursor.getString(cursor.getColumnIndex("timeschool"));
                m_TIME_START_licej = cursor.getString(cursor.getColumnIndex("timelicej"));
                m_TIME_START_suvorovskoe = cursor.getString(cursor.getColumnIndex("timesuvorovskoe"));
                m_TIME_START_vuz = cursor.getString(cursor.getColumnIndex("timevuz"));

                m_TIME_BULDING_detsad = cursor.getInt(cursor.getColumnIndex("timebuildingdetsad"));
                m_TIME_BULDING_school = cursor.getInt(cursor.getColumnIndex("timebuildingschool"));
                m_TIME_BULDING_licej = cursor.getInt(cursor.getColumnIndex("timebuildinglicej"));
                m_TIME_BULDING_suvorovskoe = cursor.getInt(cursor.getColumnIndex("timebuildingsuvorovskoe"));
                m_TIME_BULDING_vuz = cursor.getInt(cursor.getColumnIndex("timebuildingvuz"));

                /////////////
                //inter DETSAD
                if(!m_TIME_START_detsad.equals("")){

                    // Subtracts the days elapsed since the last save. SaveDataToBD restamps the
                    // start date whenever time was left, so the stored remainder and the date
                    // always belong together.
                    m_TIME_BULDING_detsad = m_TIME_BULDING_detsad-getAmountDay(m_TIME_START_detsad);

                    // A result of 0 or below leaves the queue untouched. The next
                    // UpdateDataBuilding call then sees a timer of 0 and finishes every
                    // still-queued building of this type at once.
                    if(m_TIME_BULDING_detsad<0){
                        m_TIME_BULDING_detsad = 0;
                    }else if(m_TIME_BULDING_detsad > 0){
                        // Number of buildings finished while the app was closed, as in
                        // UpdateDataBuilding. For example, with 3 queued at 10 days each, 30 stored
                        // and 12 elapsed, remaining is 18 and result is (30-18-1)/10 = 1, leaving 2
                        // queued.
                        int result = (m_BULDING_detsad * m_TIME_detsad - m_TIME_BULDING_detsad - 1)/m_TIME_detsad;

                        m_AMOUNT_detsad = m_AMOUNT_detsad + result;

                        // Popularity is added once for each building the catch-up finished.
                        if(result>0) {
                            AddDataToPopularity(result * m_Popularity_detsad);
                            m_CHECK_detsad = true;
                        }
                        // Removes the finished buildings from the queue but keeps the reduced
                        // timer, so the daily countdown resumes from the right point.
                        m_BULDING_detsad = m_BULDING_detsad - result;
                    }
                }

                //inter SCHOOL
                if(!m_TIME_START_school.equals("")){

                    // Same catch-up with 15 days per building. For example, 2 queued with 30
                    // stored days and 20 elapsed leave 10, and (30-10-1)/15 = 1 finishes.
                    m_TIME_BULDING_school = m_TIME_BULDING_school-getAmountDay(m_TIME_START_school);

                    if(m_TIME_BULDING_school<0){
                        m_TIME_BULDING_school = 0;
                    }else if(m_TIME_BULDING_school > 0){
                        int result = (m_BULDING_school * m_TIME_school - m_TIME_BULDING_school - 1)/m_TIME_school;
                        m_AMOUNT_school = m_AMOUNT_school + result;

                        if(result>0) {
                            AddDataToPopularity(result * m_Popularity_school);
                            m_CHECK_school = true;
                        }
                            m_BULDING_school = m_BULDING_school - result;
                    }
                }

                //inter LICEJ
                if(!m_TIME_START_licej.equals("")){

                    // Same catch-up with 15 days per building for this type.
                    m_TIME_BULDING_licej = m_TIME_BULDING_licej-getAmountDay(m_TIME_START_licej);

                    if(m_TIME_BULDING_licej<0){
                        m_TIME_BULDING_licej = 0;
                    }else if(m_TIME_BULDING_licej > 0){
                        int result = (m_BULDING_licej * m_TIME_licej - m_TIME_BULDING_licej - 1)/m_TIME_licej;

                        m_AMOUNT_licej = m_AMOUNT_licej + result;

                        if(result>0) {
                            AddDataToPopularity(result * m_Popularity_licej);
                            m_CHECK_licej = true;
                        }
                        m_BULDING_licej = m_BULDING_licej - result;
                    }
                }

                //inter SUVOROVSKOE
                if(!m_TIME_START_suvorovskoe.equals("")){

                    // With 30 days per building, 3 queued with 90 stored days and 65 elapsed leave
                    // 25, so (90-25-1)/30 = 2 finish and 1 stays queued.
                    m_TIME_BULDING_suvorovskoe = m_TIME_BULDING_suvorovskoe-getAmountDay(m_TIME_START_suvorovskoe);

                    if(m_TIME_BULDING_suvorovskoe<0){
                        m_TIME_BULDING_suvorovskoe = 0;
                    }else if(m_TIME_BULDING_suvorovskoe > 0){
                        int result = (m_BULDING_suvorovskoe * m_TIME_suvorovskoe - m_TIME_BULDING_suvorovskoe - 1)/m_TIME_suvorovskoe;

                        m_AMOUNT_suvorovskoe = m_AMOUNT_suvorovskoe + result;

                        if(result>0) {
                            AddDataToPopularity(result * m_Popularity_suvorovskoe);
                            m_CHECK_suvorovskoe = true;
                        }
                        m_BULDING_suvorovskoe = m_BULDING_suvorovskoe - result;
                    }
                }

                //inter VUZ
                if(!m_TIME_START_vuz.equals("")){

                    // With 180 days per building, 1 queued with 180 stored days and 100 elapsed
                    // leave 80, so (180-80-1)/180 = 0. Nothing finishes until the timer reaches 0
                    // in the daily countdown.
                    m_TIME_BULDING_vuz = m_TIME_BULDING_vuz-getAmountDay(m_TIME_START_vuz);

                    if(m_TIME_BULDING_vuz<0){
                        m_TIME_BULDING_vuz = 0;
                    }else if(m_TIME_BULDING_vuz > 0){
                        int result = (m_BULDING_vuz * m_TIME_vuz - m_TIME_BULDING_vuz - 1)/m_TIME_vuz;

                        m_AMOUNT_vuz = m_AMOUNT_vuz + result;

                        if(result>0) {
                            AddDataToPopularity(result * m_Popularity_vuz);
                            m_CHECK_vuz = true;
                        }
                        m_BULDING_vuz = m_BULDING_vuz - result;
                    }
                }
                /////////////
        }else{
            // Marked before saving so SaveDataToBD inserts a new row. All fields still hold their
            // zero and empty defaults, so no start date gets stamped.
            m_FirstLaunch = true;
            SaveDataToBD();
        }
        // Closed on both branches once the values have been copied into fields.
        if(cursor!=null){
            cursor.close();
        }
    }

    //Диалоговое окно
    private LinearLayout MainLayout;
    /**
     * Shows the completion message. Each set flag overwrites the text in the order detsad, school,
     * licej, suvorovskoe, vuz, so when several types finished only the last is named, yet every
     * flag is cleared. With no flag set, the text view keeps whatever it held before.
     */
    public void DialogInform(){

        // The dialog and layout are built once and reused, so later calls only change the text.
        if(infoDialog == null) {
            // The context must be an Activity, since both the window-size code and the isFinishing
            // check cast it.
            infoDialog = new Dialog(m_Context);
            //убираем заголовко
            infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //обновляем вид
            MainLayout = (LinearLayout) View.inflate(m_Context, R.layout.dialogeconomybuild, null);

            //Добавляем границы
            Rect displayRectangle = new Rect();
            ((Activity) m_Context).
                    getWindow().
                    getDecorView().
                    getWindowVisibleDisplayFrame(displayRectangle);

            // Makes the content at least half the width of the visible display area.
            MainLayout.setMinimumWidth((int) (displayRectangle.width() * 0.5f));
        }

        TextView Content = (TextView) MainLayout.findViewById(R.id.textView375);

        if(m_CHECK_detsad) {
            Content.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""+m_Context.getResources().getString(R.string.educationbuild1)+"\"");
            m_CHECK_detsad = false;
        }

        if(m_CHECK_school) {
            Content.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""+m_Context.getResources().getString(R.string.educationbuild2)+"\"");
            m_CHECK_school = false;
        }

        if(m_CHECK_licej) {
            Content.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""+m_Context.getResources().getString(R.string.educationbuild3)+"\"");
            m_CHECK_licej = false;
        }

        if(m_CHECK_suvorovskoe) {
            Content.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""+m_Context.getResources().getString(R.string.educationbuild4)+"\"");
            m_CHECK_suvorovskoe = false;
        }

        if(m_CHECK_vuz) {
            Content.setText(m_Context.getResources().getString(R.string.finishbuild) + " " + "\""+m_Context.getResources().getString(R.string.educationbuild5)+"\"");
            m_CHECK_vuz = false;
        }

        infoDialog.setContentView(MainLayout);

        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // going away.
        if(!((Activity) m_Context).isFinishing())
            infoDialog.show();
    }

    //Сохраняет все данные в БД
    public void SaveDataToBD() {

        // Restamps the start date with the current date for every type whose timer is still
        // running, so the next load subtracts only the days since this save. Types at 0 keep their
        // old date or empty string.
        if(m_TIME_BULDING_detsad!=0){
            m_TIME_START_detsad = m_Day + "." + (m_Month+1) + "." + m_Year;
        }

        if(m_TIME_BULDING_school!=0){
            m_TIME_START_school = m_Day + "." + (m_Month+1) + "." + m_Year;
        }

        if(m_TIME_BULDING_licej!=0){
            m_TIME_START_licej = m_Day + "." + (m_Month+1) + "." + m_Year;
        }

        if(m_TIME_BULDING_suvorovskoe!=0){
            m_TIME_START_suvorovskoe = m_Day + "." + (m_Month+1) + "." + m_Year;
        }

        if(m_TIME_BULDING_vuz!=0){
            m_TIME_START_vuz = m_Day + "." + (m_Month+1) + "." + m_Year;
        }

        // All twenty columns are written in one transaction, so a failure before
        // setTransactionSuccessful leaves the stored row as it was.
        SQLiteDatabase db = m_DBHelper.getWritableDatabase();
        // 2. начинаем транзакцию
        db.beginTransaction();
        try {

            //Сохраняет все данные в БД
            //за один сеанс сохраням все постройки
            ContentValues dataContent = new ContentValues();
            dataContent.put("amountdetsad", m_AMOUNT_detsad);
            dataContent.put("amountschool", m_AMOUNT_school);
            dataContent.put("amountlicej", m_AMOUNT_licej);
            dataContent.put("amountsuvorovskoe", m_AMOUNT_suvorovskoe);
            dataContent.put("amountvuz", m_AMOUNT_vuz);

            dataContent.put("buildingdetsad",m_BULDING_detsad);
            dataContent.put("buildingschool",m_BULDING_school);
            dataContent.put("buildinglicej",m_BULDING_licej);
            dataContent.put("buildingsuvorovskoe",m_BULDING_suvorovskoe);
            dataContent.put("buildingvuz",m_BULDING_vuz);

            dataContent.put("timedetsad",m_TIME_START_detsad);
            dataContent.put("timeschool",m_TIME_START_school);
            dataContent.put("timelicej",m_TIME_START_licej);
            dataContent.put("timesuvorovskoe",m_TIME_START_suvorovskoe);
            dataContent.put("timevuz",m_TIME_START_vuz);

            dataContent.put("timebuildingdetsad",m_TIME_BULDING_detsad);
            dataContent.put("timebuildingschool",m_TIME_BULDING_school);
            dataContent.put("timebuildinglicej",m_TIME_BULDING_licej);
            dataContent.put("timebuildingsuvorovskoe",m_TIME_BULDING_suvorovskoe);
            dataContent.put("timebuildingvuz",m_TIME_BULDING_vuz);

            // The first save after an empty table inserts the row. Every later save updates the
            // row whose id is 1.
            if(m_FirstLaunch) {
                db.insert("educationsecond", null, dataContent);
                m_FirstLaunch = false;
            }else{
                db.update("educationsecond", dataContent,
                        "id = 1", null);
            }
            // 4. Применень транзакцию, до этого данные не изменились
            db.setTransactionSuccessful();
        } finally {
            // 3. Заканчиваем транзакцию
            db.endTransaction();
        }
    }

    /**
     * Advances every type by one game day and stores the new date for the next save. While a timer
     * is above 0, it is decremented and at most one building of that type finishes. Once the timer
     * is at 0, the else branch finishes the rest. Types are handled independently, so several can
     * finish in one call.
     */
    public boolean UpdateDataBuilding(int day, int month, int year){
        m_Day = day;
        m_Month = month;
        m_Year = year;
        // Stays false when no type finished, including when every queue is empty.
        boolean finished = false;

        //строим детсад
        if(m_TIME_BULDING_detsad>0) {
            m_TIME_BULDING_detsad--;

            // A building finishes when the remaining time drops below what the buildings after it
            // still need. For example, with 3 queued at 30 days, the 11th call brings the timer to
            // 19 and 3*10-10 = 20 > 19 finishes one. The 21st call reaches 9 and finishes the
            // second; the last waits for the else branch.
            if((m_BULDING_detsad * m_TIME_detsad)-m_TIME_detsad > m_TIME_BULDING_detsad) {
                m_AMOUNT_detsad++;
                m_BULDING_detsad--;
                AddDataToPopularity(m_Popularity_detsad);
                m_CHECK_detsad = true;
                // Records the completion and continues, so types further down are still counted
                // down during this call.
                finished = true;
            }
        }else{
            // Runs once the timer has reached 0. All still-queued buildings of this type are
            // finished at once, with popularity for each, one call after the countdown ends.
            // The start date is cleared so the catch-up in getDataFromBD skips this type.
            if(m_BULDING_detsad>0) {
                m_AMOUNT_detsad = m_AMOUNT_detsad + m_BULDING_detsad;
                m_TIME_START_detsad = "";
                AddDataToPopularity(m_BULDING_detsad * m_Popularity_detsad);
                m_BULDING_detsad = 0;
                m_CHECK_detsad = true;
                finished = true;
            }
        }

        //строим школу
        if(m_TIME_BULDING_school>0) {
            m_TIME_BULDING_school--;

            // Same rule with 15 days per building: with 2 queued at 30 days, the first finishes
            // when the timer falls to 14, since 2*15-15 = 15 > 14.
            if((m_BULDING_school * m_TIME_school)-m_TIME_school > m_TIME_BULDING_school) {
                m_AMOUNT_school++;
                m_BULDING_school--;
                AddDataToPopularity(m_Popularity_school);
                m_CHECK_school = true;
                finished = true;
            }
        }else{
            // A queue whose timer is already 0, for example after the load clamped a negative
            // remainder, also ends up here and finishes on the first call.
            if(m_BULDING_school>0) {
                m_AMOUNT_school = m_AMOUNT_school + m_BULDING_school;
                m_TIME_START_school = "";
                AddDataToPopularity(m_BULDING_school * m_Popularity_school);
                m_BULDING_school = 0;
                m_CHECK_school = true;
                finished = true;
            }
        }

        //строим лицей
        if(m_TIME_BULDING_licej>0) {
            m_TIME_BULDING_licej--;

            // Same rule with 15 days per building for this type.
            if((m_BULDING_licej * m_TIME_licej)-m_TIME_licej > m_TIME_BULDING_licej) {
                m_AMOUNT_licej++;
                m_BULDING_licej--;
                AddDataToPopularity(m_Popularity_licej);
                m_CHECK_licej = true;
                finished = true;
            }
        }else{
            if(m_BULDING_licej>0) {
                m_AMOUNT_licej = m_AMOUNT_licej + m_BULDING_licej;
                m_TIME_START_licej = "";
                AddDataToPopularity(m_BULDING_licej * m_Popularity_licej);
                m_BULDING_licej = 0;
                m_CHECK_licej = true;
                finished = true;
            }
        }

        //строим суворовское
        if(m_TIME_BULDING_suvorovskoe>0) {
            m_TIME_BULDING_suvorovskoe--;

            // With a single queued building the left side is 0, which the timer never drops below.
            // That building is therefore always completed by the else branch.
            if((m_BULDING_suvorovskoe * m_TIME_suvorovskoe)-m_TIME_suvorovskoe > m_TIME_BULDING_suvorovskoe) {
                m_AMOUNT_suvorovskoe++;
                m_BULDING_suvorovskoe--;
                AddDataToPopularity(m_Popularity_suvorovskoe);
                m_CHECK_suvorovskoe = true;
                finished = true;
            }
        }else{
            if(m_BULDING_suvorovskoe>0) {
                m_AMOUNT_suvorovskoe = m_AMOUNT_suvorovskoe + m_BULDING_suvorovskoe;
                m_TIME_START_suvorovskoe = "";
                AddDataToPopularity(m_BULDING_suvorovskoe * m_Popularity_suvorovskoe);
                m_BULDING_suvorovskoe = 0;
                m_CHECK_suvorovskoe = true;
                finished = true;
            }
        }

        //строим вуз
        if(m_TIME_BULDING_vuz>0) {
            m_TIME_BULDING_vuz--;

            // With 180 days per building, 2 queued at 360 days finish the first when the timer
            // reaches 179, after 181 calls.
            if((m_BULDING_vuz * m_TIME_vuz)-m_TIME_vuz > m_TIME_BULDING_vuz) {
                m_AMOUNT_vuz++;
                m_BULDING_vuz--;
                AddDataToPopularity(m_Popularity_vuz);
                m_CHECK_vuz = true;
                finished = true;
            }
        }else{
            // Same bulk completion as the other types, adding 0.5 popularity per queued building.
            if(m_BULDING_vuz>0) {
                m_AMOUNT_vuz = m_AMOUNT_vuz + m_BULDING_vuz;
                m_TIME_START_vuz = "";
                AddDataToPopularity(m_BULDING_vuz * m_Popularity_vuz);
                m_BULDING_vuz = 0;
                m_CHECK_vuz = true;
                finished = true;
            }
        }

        // Reports whether any queued building finished during this call.
        return finished;
    }
}
