package solbevia.allcountriesprosimulatorsecond;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** The same for TabHost.TabSpec: the real one builds the indicators (see RealTabHost). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
