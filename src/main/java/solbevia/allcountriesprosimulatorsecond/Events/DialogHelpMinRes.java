/*
 * Stores four int values in the single row of the dialoghelpmin table and shows two hint dialogs.
 * The constructor loads that row, or inserts it from the zero-valued fields when the table is
 * empty, so the fields match the stored row from construction on. Each setter changes its public
 * field first and then updates only its own column in the row with id 1, inside a transaction. The
 * two Show methods build the same adviser layout and differ only in the message string; neither
 * reads nor changes the stored values.
 */
package solbevia.allcountriesprosimulatorsecond.Events;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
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

public class DialogHelpMinRes {

    private DBHelper m_DBHelper;
    private final Context m_Context;
    private final Activity m_Activity;
    /**
     * Public and writable, so assigning it directly skips the database; only the matching setter
     * makes a change persist for later instances.
     */
    public int m_popularity = 0;
    public int m_population = 0;
    public int m_Is_Show_popularity = 0;
    public int m_Is_Show_population = 0;


    public DialogHelpMinRes (Context context, Activity activity)
    {
        m_Context = context;
        m_DBHelper = DBHelper.getInstance(m_Context);
        m_Activity = activity;

        // Runs after m_DBHelper is set, because it opens the database through that helper.
        GetData();
    }

    // Creates the single settings row on first run, otherwise loads it
    private void GetData()
    {
        // A writable handle is needed because the first-run branch inserts a row.
        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();

        Cursor cursor = sqLiteDatabase.query("dialoghelpmin", null,null,null,null,null,null);
        // With an empty table the row is written from the fields, which still hold 0, so nothing
        // has to be read back afterwards.
        if (cursor != null && cursor.getCount() < 1 && !cursor.moveToFirst()) {
            sqLiteDatabase.beginTransaction();
            try {
                ContentValues cv = new ContentValues();
                cv.put("popularity", m_popularity);
                cv.put("population", m_population);
                cv.put("isshowpopularity", m_Is_Show_popularity);
                cv.put("isshowpopulation", m_Is_Show_population);

                sqLiteDatabase.insert("dialoghelpmin", null, cv);
                sqLiteDatabase.setTransactionSuccessful();

            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
        else if (cursor != null && cursor.moveToFirst())
        {
            m_popularity = cursor.getInt(cursor.getColumnIndex("popularity"));
            m_population = cursor.getInt(cursor.getColumnIndex("population"));
            m_Is_Show_popularity = cursor.getInt(cursor.getColumnIndex("isshowpopularity"));
            m_Is_Show_population = cursor.getInt(cursor.getColumnIndex("isshowpopulation"));
        }

        if (cursor!=null)
            cursor.close();
    }

    public void SetPopularity(int p_popularity)
    {
        // The field is assigned before the write, so it keeps the new value even if the update
        // throws and the transaction rolls back.
        m_popularity = p_popularity;

        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
                ContentValues cv = new ContentValues();
                cv.put("popularity", m_popularity);

                // Only the row whose id is 1 is touched; if no such row exists, update changes
                // nothing and the new value lives only in this object.
                sqLiteDatabase.update("dialoghelpmin", cv, "id = 1", null);

                // Without this call, endTransaction in the finally block rolls the update back.
                sqLiteDatabase.setTransactionSuccessful();
        }
        finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public void SetPopulation(int p_population)
    {
        m_population = p_population;

        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("population", m_population);

            // Same single-row update as SetPopularity, limited to the population column.
            sqLiteDatabase.update("dialoghelpmin", cv, "id = 1", null);

            sqLiteDatabase.setTransactionSuccessful();
        }
        finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public void Set_Is_Show_Popularity(int p_Is_Show_popularity)
    {
        m_Is_Show_popularity = p_Is_Show_popularity;

        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("isshowpopularity", m_Is_Show_popularity);

            // Same single-row update, limited to the isshowpopularity column.
            sqLiteDatabase.update("dialoghelpmin", cv, "id = 1", null);

            sqLiteDatabase.setTransactionSuccessful();
        }
        finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public void Set_Is_Show_Population(int p_Is_Show_population)
    {
        m_Is_Show_population = p_Is_Show_population;

        SQLiteDatabase sqLiteDatabase = m_DBHelper.getWritableDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("isshowpopulation", m_Is_Show_population);

            // Same single-row update, limited to the isshowpopulation column.
            sqLiteDatabase.update("dialoghelpmin", cv, "id = 1", null);

            sqLiteDatabase.setTransactionSuccessful();
        }
        finally {
            sqLiteDatabase.endTransaction();
        }
    }

    public void ShowDialogPopularity () {
        // здесь выводим диалог
        final Dialog blankPolice = new Dialog(m_Context);

        // A touch outside the dialog does not close it; the button below or the back key does.
        blankPolice.setCanceledOnTouchOutside(false);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay above it.
        blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LinearLayout dialogview = (LinearLayout) View.inflate(m_Context, R.layout.dialogadviser, null);
        // получим размеры видимого экрана
        final Rect displayRectangle=new Rect();
        Window window = m_Activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        // Example: a visible frame 1080 px wide gives a minimum width of (int)(1080 × 0.6) = 648
        // px.
        dialogview.setMinimumWidth((int)(displayRectangle.width() * 0.6f));

        TextView textView = (TextView) dialogview.findViewById(R.id.textView230);
        Button button = (Button) dialogview.findViewById(R.id.button22);

        textView.setText(m_Context.getResources().getString(R.string.dialoghelp1));
        button.setText(m_Context.getResources().getString(R.string.dialoghelp3));

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The only listener in the dialog, so dismissing here is the sole way the button
                // closes it.
                blankPolice.dismiss();
            }
        });

        // Прозрачный фон диалога
        blankPolice.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        blankPolice.setContentView(dialogview);
        // m_Context must be an Activity or this cast throws ClassCastException; the check avoids
        // showing a window on an activity that is already finishing.
        if (!((Activity)m_Context).isFinishing())
        {
            blankPolice.show();
        }
    }
    /**
     * Same dialog as ShowDialogPopularity, except that the message comes from dialoghelp2.
     */
    public void  ShowDialogPopulation()
    {
        // здесь выводим диалог
        final Dialog blankPolice = new Dialog(m_Context);

        blankPolice.setCanceledOnTouchOutside(false);
        blankPolice.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LinearLayout dialogview = (LinearLayout) View.inflate(m_Context, R.layout.dialogadviser, null);
        // получим размеры видимого экрана
        final Rect displayRectangle=new Rect();
        Window window = m_Activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialogview.setMinimumWidth((int)(displayRectangle.width() * 0.6f));

        TextView textView = (TextView) dialogview.findViewById(R.id.textView230);
        Button button = (Button) dialogview.findViewById(R.id.button22);

        textView.setText(m_Context.getResources().getString(R.string.dialoghelp2));
        button.setText(m_Context.getResources().getString(R.string.dialoghelp3));

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                blankPolice.dismiss();
            }
        });

        // Прозрачный фон диалога
        blankPolice.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));

        blankPolice.setContentView(dialogview);
        // Same Activity cast and finishing check as in ShowDialogPopularity.
        if (!((Activity)m_Context).isFinishing())
        {
            blankPolice.show();
        }
    }
}
