package solbevia.allcountriesprosimulatorsecond;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import solbevia.allcountriesprosimulatorsecond.Activity.Map;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralStaffArmy;
import solbevia.allcountriesprosimulatorsecond.Military.GeneralstaffWar;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.MyApplication;

/**
 * The Map screen's world: the 163 countries as a grid of flags with their names, in the shared
 * country order. Each draw reads the Map's four modes and marks the countries of the active one:
 * defence treaties, embassies or trade contracts (the 0/1 comma lists of forreignaffairssecond),
 * or the conquered countries (factorywar), with the countries occupied after a war between
 * others (countrybetweenwar) greyed. Marked countries are framed in green, our own in blue. A
 * tap on a country hands it to GeneralstaffWar.
 */
public class MapAdditional extends View {

    private static final int CELL = Color.parseColor("#455A64");
    private static final int MARK = Color.parseColor("#00E676");
    private static final int OUR = Color.parseColor("#2979FF");
    private static final int OCCUPIED = Color.parseColor("#99000000");

    private final Map m_Map;
    private final GeneralstaffWar m_GeneralstaffWar;
    private final GeneralStaffArmy m_GeneralStaffArmy;
    private final DBHelper m_DBHelper;
    private final String[] nameCountry;
    private final Bitmap[] m_Flags = new Bitmap[GeneralStaffArmy.AMOUNT_COUNTRY];
    private final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect m_Rect = new Rect();

    /** Cell side in px and cells per row, set in onMeasure. */
    private int m_Cell = 1;
    private int m_Columns = 1;

    public MapAdditional(Context context, Map map, GeneralstaffWar generalstaffWar, GeneralStaffArmy generalStaffArmy) {
        super(context);
        m_Map = map;
        m_GeneralstaffWar = generalstaffWar;
        m_GeneralStaffArmy = generalStaffArmy;
        m_DBHelper = DBHelper.getInstance(context);
        nameCountry = context.getResources().getStringArray(R.array.country);
    }

    /**
     * Takes the whole width. With a bounded height the cells are as big as lets all 163 fit;
     * otherwise (in a scroll view) a cell is a fifth of the width at most.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.max(1, MeasureSpec.getSize(widthMeasureSpec));
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0;
        int cell = Math.max(1, width / 5);
        while (cell > 1) {
            int columns = Math.max(1, width / cell);
            int rows = (GeneralStaffArmy.AMOUNT_COUNTRY + columns - 1) / columns;
            if (!bounded || rows * cell <= height) {
                break;
            }
            cell--;
        }
        m_Cell = cell;
        m_Columns = Math.max(1, width / cell);
        int rows = (GeneralStaffArmy.AMOUNT_COUNTRY + m_Columns - 1) / m_Columns;
        setMeasuredDimension(width, bounded ? Math.min(height, rows * cell) : rows * cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean[] marked = new boolean[GeneralStaffArmy.AMOUNT_COUNTRY];
        boolean[] occupied = new boolean[GeneralStaffArmy.AMOUNT_COUNTRY];
        if (m_Map.m_Zavoevannaya_Bolean) {
            for (int index : m_GeneralStaffArmy.GetConquered()) marked[index] = true;
            for (int index : m_GeneralStaffArmy.GetOccupied()) occupied[index] = true;
        } else if (m_Map.m_Defense_Bolean) {
            ReadContract("warcontract", marked);
        } else if (m_Map.m_Posolstvo_Bolean) {
            ReadContract("statusposolstva", marked);
        } else if (m_Map.m_Torgovyi_Bolean) {
            ReadContract("tradecontract", marked);
        }
        int our = m_GeneralStaffArmy.GetOurIndex();
        int pad = Math.max(1, m_Cell / 12);
        int frame = Math.max(2, m_Cell / 8);
        m_Paint.setTextAlign(Paint.Align.CENTER);
        m_Paint.setTextSize(Math.max(6, m_Cell / 6f));
        for (int i = 0; i < GeneralStaffArmy.AMOUNT_COUNTRY; i++) {
            int left = (i % m_Columns) * m_Cell;
            int top = (i / m_Columns) * m_Cell;
            canvas.save();
            canvas.clipRect(left, top, left + m_Cell, top + m_Cell);
            m_Paint.setStyle(Paint.Style.FILL);
            m_Paint.setColor(CELL);
            canvas.drawRect(left, top, left + m_Cell, top + m_Cell, m_Paint);
            m_Rect.set(left + pad, top + pad, left + m_Cell - pad, top + m_Cell * 2 / 3);
            canvas.drawBitmap(GetFlag(i), null, m_Rect, null);
            m_Paint.setColor(Color.WHITE);
            canvas.drawText(nameCountry[i], left + m_Cell / 2f, top + m_Cell - pad * 2, m_Paint);
            if (occupied[i]) {
                m_Paint.setColor(OCCUPIED);
                canvas.drawRect(left, top, left + m_Cell, top + m_Cell, m_Paint);
            }
            if (marked[i] || i == our) {
                m_Paint.setStyle(Paint.Style.STROKE);
                m_Paint.setStrokeWidth(frame);
                m_Paint.setColor(i == our ? OUR : MARK);
                canvas.drawRect(left + frame / 2f, top + frame / 2f, left + m_Cell - frame / 2f, top + m_Cell - frame / 2f, m_Paint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / m_Cell);
            int index = (int) (event.getY() / m_Cell) * m_Columns + column;
            if (column < m_Columns && index >= 0 && index < GeneralStaffArmy.AMOUNT_COUNTRY) {
                m_GeneralstaffWar.AttackCountry(index, this);
            }
            performClick();
        }
        return true;
    }

    /** Redraws when a dialog closes: FactoryWar records a conquest while its dialog shows. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            invalidate();
        }
    }

    private Bitmap GetFlag(int index) {
        if (m_Flags[index] == null) {
            m_Flags[index] = BitmapFactory.decodeResource(getResources(), MyApplication.m_Flags[index]);
        }
        return m_Flags[index];
    }

    /** Marks the countries whose entry in the forreignaffairssecond column is 1. */
    private void ReadContract(String column, boolean[] marked) {
        Cursor cursor = m_DBHelper.getWritableDatabase().query("forreignaffairssecond",
                new String[]{column}, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
            String[] contract = cursor.getString(0).split(",");
            for (int i = 0; i < contract.length && i < marked.length; i++) {
                marked[i] = contract[i].trim().equals("1");
            }
        }
        if (cursor != null) cursor.close();
    }
}
