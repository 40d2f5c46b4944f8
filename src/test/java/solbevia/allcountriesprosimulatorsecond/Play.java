/*
 * Launches the game's launcher activity, then plays the semicolon-separated steps from the "steps"
 * system property against the topmost activity or the dialog showing over it. After each step it
 * idles the main looper, follows started and finished activities, and prints the texts, ratings,
 * shown dialog and new toast of the screen. It keeps its own back stack of ActivityControllers:
 * open either reuses an entry (clear-top, singleTask or singleInstance) or pushes a new one, and
 * follow pops finished entries and resumes the one below. Each step is "verb:arg:arg"; a step that
 * throws a RuntimeException is printed and the run goes on.
 */
package solbevia.allcountriesprosimulatorsecond;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as Android would and plays the steps given in -Dsteps, separated by ';'
 * (README: "Start the game"). Not a test of the suite: it runs only with -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    /**
     * The last element is the foreground activity that top(), find and the printing use.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    /**
     * The toast already printed, so the same toast is not printed again after every later step.
     */
    private String lastToast;

    @Test
    public void play() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same intent a launcher would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        print("start");
        // The empty default yields one empty step, which the loop skips.
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            // Only RuntimeExceptions are caught; a checked exception, such as an I/O failure while
            // saving a shot, ends the run.
            try {
                run(step);
            } catch (RuntimeException e) {
                System.out.println("!! " + step + ": " + e);
            }
            // Idling first lets posted work start activities, which follow then opens before the
            // screen is printed.
            idle();
            follow();
            print(step);
        }
        // Torn down from the top of the stack to the bottom.
        for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).pause().stop().destroy();
    }

    private void run(String step) throws Exception {
        // Limit 3 keeps any further colons in the last part, e.g. "touch:map:10:20" gives "10:20",
        // which the touch step splits again.
        String[] p = step.split(":", 3);
        switch (p[0]) {
            case "click": find(p[1]).performClick(); break;
            case "long": find(p[1]).performLongClick(); break;
            case "rate": {
                RatingBar bar = (RatingBar) find(p[1]);
                RatingBar.OnRatingBarChangeListener l = bar.getOnRatingBarChangeListener();
                // With the listener detached, setRating does not report a change with fromUser
                // false; the listener is then called once with fromUser true, as a finger would.
                bar.setOnRatingBarChangeListener(null);
                bar.setRating(Float.parseFloat(p[2]));
                bar.setOnRatingBarChangeListener(l);
                if (l != null) l.onRatingChanged(bar, bar.getRating(), true);
                break;
            }
            case "touch":
            case "hold": {
                View v = find(p[1]);
                // With no point given, the view's centre is used, e.g. "100.0:50.0" for a 200 by
                // 100 view.
                String[] xy = (p.length > 2 ? p[2] : v.getWidth() / 2f + ":" + v.getHeight() / 2f).split(":");
                float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
                // Every event of one gesture shares this down time.
                long down = SystemClock.uptimeMillis();
                touch(v, down, MotionEvent.ACTION_DOWN, x, y);
                if (p[0].equals("hold")) {
                    Thread.sleep(900); // the listeners time a press with System.currentTimeMillis()
                    // Advances the looper clock by the same 900 ms so callbacks posted for a long
                    // press run.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
                    touch(v, down, MotionEvent.ACTION_MOVE, x, y);
                }
                touch(v, down, MotionEvent.ACTION_UP, x, y);
                break;
            }
            case "seek": {
                SeekBar bar = (SeekBar) find(p[1]);
                // The finger goes down on the current thumb and moves to where progress p[2] sits.
                float y = bar.getHeight() / 2f, x = seekX(bar, Integer.parseInt(p[2]));
                long down = SystemClock.uptimeMillis();
                touch(bar, down, MotionEvent.ACTION_DOWN, seekX(bar, bar.getProgress()), y);
                touch(bar, down, MotionEvent.ACTION_MOVE, x, y);
                touch(bar, down, MotionEvent.ACTION_UP, x, y);
                break;
            }
            case "text": ((EditText) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
            case "item": {
                AdapterView<?> list = (AdapterView<?>) find(p[1]);
                int n = Integer.parseInt(p[2]);
                // A Spinner is set by selection; other lists click the child at position n,
                // counted from the first visible one.
                if (list instanceof Spinner) list.setSelection(n);
                else list.performItemClick(list.getChildAt(n - list.getFirstVisiblePosition()), n, list.getItemIdAtPosition(n));
                break;
            }
            case "tab": ((TabHost) top().findViewById(android.R.id.tabhost)).setCurrentTab(Integer.parseInt(p[1])); break;
            case "dialog": {
                AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
                // "positive" and "negative" pick those buttons; any other word picks the neutral
                // one.
                int which = p[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE
                        : p[1].equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_NEUTRAL;
                d.getButton(which).performClick();
                break;
            }
            case "back": {
                Dialog d = shownDialog();
                // A shown dialog takes the back press before the activity.
                if (d != null) d.onBackPressed(); else top().onBackPressed();
                break;
            }
            case "wait": {
                // Waits in real time, idling and following every 50 ms so timers and newly started
                // screens keep up.
                long end = System.currentTimeMillis() + Long.parseLong(p[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    idle();
                    follow();
                }
                break;
            }
            case "shot": {
                Dialog d = shownDialog();
                // Draws the dialog when one is shown, else the activity.
                View v = d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
                // At least 1 by 1, since a bitmap cannot have zero size before the first layout.
                Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(b));
                // Relative to the working directory; the folder is created if absent.
                File f = new File("target/play/" + p[1] + ".png");
                f.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(f)) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("shot: " + f.getAbsolutePath());
                break;
            }
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Delivers a touch event to the view (and, for a group, on to the child under the point) as Android would. */
    private void touch(View v, long down, int action, float x, float y) {
        // Event time is now, down time is the gesture's start; metaState 0.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Where on the bar a finger puts its thumb at progress n. */
    private static float seekX(SeekBar bar, int n) {
        // Track width inside the padding; e.g. width 500, padding 25 each side, range 0 to 100 and
        // n 40 give 25 + 450 * 40 / 100 = 205.
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        return bar.getPaddingLeft() + track * (n - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The view with resource id name `name`: in the shown dialog first, else in the activity. */
    private View find(String name) {
        // The game's own ids are tried before the platform's, such as tabhost.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        Dialog d = shownDialog();
        // The shown dialog is searched first and the activity only if the dialog lacks the id.
        View v = d != null ? d.findViewById(id) : null;
        if (v == null) v = top().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name + " on screen");
        return v;
    }

    /** Starts what the activities asked to start, and drops the finished ones, as Android would. */
    private void follow() throws Exception {
        Intent next;
        // Each started intent is opened and the looper idled, since the new activity may start yet
        // another.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
            idle();
        }
        // Keeps at least the bottom entry; each finished top is destroyed and the one below
        // restarted and resumed.
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            stack.get(stack.size() - 1).restart().resume();
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        ActivityInfo info = null;
        // An intent without a component is limited to the game's package, so an intent nothing in
        // the game resolves is printed as outside the game and skipped.
        if (intent.getComponent() == null) intent.setPackage(app.getPackageName());
        if (intent.resolveActivity(app.getPackageManager()) != null) {
            info = app.getPackageManager().getActivityInfo(intent.resolveActivity(app.getPackageManager()), PackageManager.GET_META_DATA);
        }
        if (info == null) {
            System.out.println("-> outside the game: " + intent);
            return;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
        // These launches bring an existing entry of the same class to the top instead of adding a
        // new one.
        boolean reuse = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        for (int i = 0; reuse && i < stack.size(); i++) {
            if (stack.get(i).get().getClass() == cls) {
                boolean wasTop = i == stack.size() - 1;
                while (stack.size() > i + 1) stack.remove(stack.size() - 1).pause().stop().destroy();
                ActivityController<? extends Activity> c = stack.get(i);
                // The top entry is still resumed, so it is paused around the new intent; a lower
                // one was stopped, so it restarts after it.
                if (wasTop) c.pause().newIntent(intent).resume();
                else c.newIntent(intent).restart().resume();
                return;
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> old = stack.get(stack.size() - 1);
            // The old top is stopped, and dropped if it finished while starting the new one.
            old.pause().stop();
            if (old.get().isFinishing()) stack.remove(stack.size() - 1).destroy();
        }
        // setup runs the new activity through create, start and resume.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private void print(String step) {
        System.out.println("== " + step + " -> " + top().getClass().getName());
        texts(top().getWindow().getDecorView());
        Dialog d = shownDialog();
        if (d != null) {
            System.out.println("-- dialog");
            texts(d.getWindow().getDecorView());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one seen.
        if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast: " + toast);
        lastToast = toast;
    }

    private void texts(View v) {
        // A hidden view and all its children are skipped.
        if (!v.isShown()) return;
        String id = "-";
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made in code have no resource entry, so the lookup throws and the id prints
                // as "-".
                id = app.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v instanceof RatingBar) {
            System.out.println(id + ": rating=" + ((RatingBar) v).getRating());
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Newlines become spaces so each view prints on one line.
            if (t != null && t.length() > 0) System.out.println(id + ": " + t.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Walks children depth first, so texts print in layout order.
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
        }
    }
}
