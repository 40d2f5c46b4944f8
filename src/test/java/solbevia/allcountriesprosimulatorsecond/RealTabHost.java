package solbevia.allcountriesprosimulatorsecond;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow builds no tab indicators, and the screens' tab listeners read
 * them: this empty shadow replaces it (robolectric.properties), so the real TabHost runs.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
