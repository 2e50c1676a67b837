/*
 * Runs the app in Robolectric and prints the visible text of each screen it reaches. It starts the
 * local content and classify servers, grants storage and camera permissions, builds StartActivity
 * and follows every activity started after it. When the open property is set, it searches for a
 * view whose whole text is that word, or for a tab with that name. While nothing matches, it tries
 * each tab of R.id.tabs in turn, then clicks what it found and follows on. Printing and searching
 * both use a fixed 1080 by 1920 layout and the shown() filter.
 */
package com.quamedex.niuqbembf.wswv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quamedex.niuqbembf.wswv.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.ClassifyServer;
import standin.ContentServer;

/**
 * Starts the app (not a test: no Test suffix, so `mvn test` skips it):
 * mvn -q test -Dtest=ShowApp [-Dopen=<tab name or entry word>]
 * The stand-in servers start first; the app's permissions are granted as a user who agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowApp {

    @Test
    public void show() throws Exception {
        new ContentServer().start(new File("stubs/standin/music"), ContentServer.PORT);
        new ClassifyServer().start(ClassifyServer.PORT);
        // A value passed with -Drxhttp.host is kept; only an unset property is pointed at the
        // local classify server.
        if (System.getProperty("rxhttp.host") == null) {
            System.setProperty("rxhttp.host", "http://127.0.0.1:" + ClassifyServer.PORT);
        }
        // Granted before the first activity is built, so StartActivity already sees these
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity activity = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        String open = System.getProperty("open");
        if (open != null && !open.isEmpty()) {
            View target = find(layout(activity), open);
            QMUITabSegment tabs = activity.findViewById(shige.ijayu.gmoc.R.id.tabs);
            // Runs only while nothing has matched: each pass selects tab i, drains the main looper
            // so that tab's page is shown, and searches the new layout again.
            for (int i = 0; target == null && tabs != null && i < tabs.getTabCount(); i++) {
                tabs.selectTab(i);
                shadowOf(Looper.getMainLooper()).idle();
                target = find(layout(activity), open);
            }
            if (target == null) {
                System.out.println("== no \"" + open + "\" on this screen");
            } else {
                target.performClick();
                follow(activity);
            }
        }
    }

    /** Prints the activity, then each activity it starts in turn; returns the last one. */
    private static Activity follow(Activity activity) {
        // Robolectric records a started activity instead of running it, so each recorded intent is
        // built into a real activity here with setup(). getNextStartedActivity consumes the
        // intent, and the loop ends on the first activity that started nothing.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /**
     * Exact specs force a full measure and layout at a fixed phone size, so the positions and
     * scroll offsets that shown() compares have values.
     */
    private static View layout(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static void print(Activity activity) {
        View root = layout(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        dump(root);
    }

    private static void dump(View v) {
        if (!shown(v)) {
            return;
        }
        // A tab segment prints as one line with the selected tab in brackets, for tabs A, B, C
        // with B selected "tabs: A [B] C", and returns so its children's text is not printed
        // again.
        if (v instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) v;
            StringBuilder line = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(i == tabs.getSelectedIndex() ? " [" : " ").append(tabs.getTab(i).getText())
                        .append(i == tabs.getSelectedIndex() ? "]" : "");
            }
            System.out.println(line);
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText()
                : v instanceof QMUIQQFaceView ? ((QMUIQQFaceView) v).getText() : null;
        // QQFace views print with a title prefix and other text is indented by two spaces;
        // newlines become spaces so each view stays on one output line.
        if (text != null && text.length() > 0) {
            System.out.println((v instanceof QMUIQQFaceView ? "title: " : "  ") + text.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Shown, and on the current page when in a pager. */
    private static boolean shown(View v) {
        // A direct child of a ViewPager counts only when its left edge equals the pager's scroll
        // offset: a page laid out at left 1080 is shown only while the pager's scrollX is 1080.
        return v.isShown() && !(v.getParent() instanceof ViewPager
                && v.getLeft() != ((View) v.getParent()).getScrollX());
    }

    /** A visible view showing the given word, or the tab with that name (selected on the way). */
    private static View find(View v, String word) {
        if (!shown(v)) {
            return null;
        }
        if (v instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) v;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (word.contentEquals(tabs.getTab(i).getText())) {
                    tabs.selectTab(i);
                    return v;
                }
            }
        }
        // contentEquals needs the whole text, so a word that is only part of a label does not
        // match. An unclickable label hands back its parent, so the click lands on the view that
        // holds it.
        if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) {
            return v.isClickable() || !(v.getParent() instanceof View) ? v : (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
