/*
 * Holds three integer settings that are kept in a single row of the parametrsstatus table. The
 * constructor loads that row, or inserts the field defaults when the table is empty. Each Change
 * method sets its field first and then writes that one column to the row whose id is 1. Each
 * instance keeps its own copy of the values, so other instances see a change only once they are
 * built again.
 */
package solbevia.allcountriesprosimulatorsecond.ServiceFunctions;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Parametrs {
    private final Context m_Context;
    private DBHelper m_DBHelper;
    public int m_StatusMusic = 1;//0-нет музыки 1-да
    public int m_StatusMap=0;
    public int m_StatusDialogEconomy=1;//0-не выводим диалог 1-выводим диалог

    public Parametrs(final Context context) {
        this.m_Context = context;
        m_DBHelper = DBHelper.getInstance(context);
        GetData();
    }

    //подключаемся к бд, читаем параметры или записываем значения по умолчанию
    private void GetData() {
        SQLiteDatabase sqLiteDatabase_param=m_DBHelper.getWritableDatabase();
        Cursor cursor_param= sqLiteDatabase_param.query("parametrsstatus", null, null, null, null, null, null);
        if (cursor_param!= null && cursor_param.getCount()<1 && !cursor_param.moveToFirst()) {
            // If the insert throws before setTransactionSuccessful, endTransaction in the finally
            // block rolls the insert back.
            sqLiteDatabase_param.beginTransaction();
            try {
                ContentValues m_values = new ContentValues();
                m_values.put("music", m_StatusMusic);
                m_values.put("statusmap", m_StatusMap);
                m_values.put("dialogeconomy", m_StatusDialogEconomy);
                sqLiteDatabase_param.insert("parametrsstatus", null, m_values);
                sqLiteDatabase_param.setTransactionSuccessful();
            } finally {
                sqLiteDatabase_param.endTransaction();
            }
        }
        else if(cursor_param!=null && cursor_param.moveToFirst() ){
            m_StatusMusic = cursor_param.getInt(cursor_param.getColumnIndex("music"));
            m_StatusMap = cursor_param.getInt(cursor_param.getColumnIndex("statusmap"));
            m_StatusDialogEconomy = cursor_param.getInt(cursor_param.getColumnIndex("dialogeconomy"));
        }

        if (cursor_param!=null) cursor_param.close();
    }

    public void ChangeMusicStatus(int status){
        m_StatusMusic = status;
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("music", m_StatusMusic);
            // Only a row with id 1 is changed; if none exists nothing is written and the new value
            // lives only in this object's field.
            sqLiteDatabase.update("parametrsstatus", values, "id = 1", null);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    public void ChangeMapStatus(int status){
        m_StatusMap = status;
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("statusmap", m_StatusMap);
            // Same pattern as ChangeMusicStatus, for the statusmap column.
            sqLiteDatabase.update("parametrsstatus", values, "id = 1", null);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

    public void ChangeDialogEconomyStatus(int status){
        m_StatusDialogEconomy = status;
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("dialogeconomy", m_StatusDialogEconomy);
            // Same pattern, for the dialogeconomy column.
            sqLiteDatabase.update("parametrsstatus", values, "id = 1", null);
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
        }

    }

}
