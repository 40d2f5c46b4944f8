package solbevia.allcountriesprosimulatorsecond.Activity;

import android.app.Activity;

// Skeleton so the tree compiles; the ArmyStat screen (issue 10) replaces it.
public class ArmyStat extends Activity {
}
