package solbevia.allcountriesprosimulatorsecond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import solbevia.allcountriesprosimulatorsecond.Activity.*;
import solbevia.allcountriesprosimulatorsecond.ServiceFunctions.DBHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ScreensOpenTest.RealTabHost.class, ScreensOpenTest.RealTabSpec.class}, qualifiers = "w360dp-h900dp")
public class ResAShotsTmp {
    @After public void tearDown() { DBHelper.setNull(); }

    static void shot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File("/tmp/resA/shots/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        new ScreensOpenTest().savedGame();
        String only = System.getProperty("screens", "");
        Class<?>[] all = {Culture.class, Economy.class, Education.class, Energetics.class, Family.class, ForeignAffairs.class,
            Health.class, Help.class, Housing.class, Infrastructure.class, InternationalOrganizations.class, Justice.class,
            Map.class, PoliceOffice.class, PoliceWeapon.class, Religion.class, Science.class, SecurityService.class,
            Shop.class, Sport.class, Taxes.class, Work.class};
        for (Class<?> cls : all) {
            if (!only.isEmpty() && !only.contains(cls.getSimpleName())) continue;
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) cls).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = a.getWindow().getDecorView();
            TabHost th = a.findViewById(android.R.id.tabhost);
            int n = th == null ? 1 : th.getTabWidget().getTabCount();
            for (int t = 0; t < n; t++) {
                if (th != null) { th.setCurrentTab(t); shadowOf(Looper.getMainLooper()).idle(); }
                shot(root, cls.getSimpleName() + "_" + t);
            }
            if (cls == Economy.class) {
                Spinner sp = a.findViewById(R.id.spinner);
                for (int p = 0; p < sp.getCount(); p++) { sp.setSelection(p); shadowOf(Looper.getMainLooper()).idle(); shot(root, "Economy_page" + p); }
            }
            a.findViewById(R.id.imageView).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) { shot(d.getWindow().getDecorView(), cls.getSimpleName() + "_menu"); d.dismiss(); }
        }
    }
}
