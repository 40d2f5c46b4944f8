package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;

import java.math.BigDecimal;

// Skeleton so the tree compiles; the Generalstaff screen (issue 10) replaces it.
public class Generalstaff extends Activity {
    public double m_PLUSPLUS = 0;
    public BigDecimal m_MONEY = new BigDecimal("0");
}
