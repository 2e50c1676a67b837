/*
 * Robolectric tests for the start flow and several screens, plus the static helpers that
 * ContentTest, NotesTest and PhotoTest import. The helpers open activities with full setup, follow
 * started intents with next, take RecyclerView rows with item, and search view trees for exact
 * text with find. They step the main looper with idle, hold and until, and most of them idle first
 * so posted clicks, layouts and dialogs are done before anything is read. Data written by the
 * screens is checked through LitePal.
 */
package com.quamedex.niuqbembf.wswv;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.quamedex.niuqbembf.wswv.activity.*;
import com.quamedex.niuqbembf.wswv.entity.*;
import com.quamedex.niuqbembf.wswv.fragment.CountdownDayFragment;
import com.quamedex.niuqbembf.wswv.util.*;
import com.quamedex.niuqbembf.wswv.view.BulletTextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import shige.ijayu.gmoc.R;

/** The start, countdown days, poems, marquee, phone info, ad switch, video and countdown types, reached as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static void idle() {
        // Runs every task already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent next(Activity a, Class<?> c) {
        // Idling first lets a start posted by a click handler reach the shadow's queue.
        idle();
        // Intents are taken in start order. If nothing was started, the null intent makes
        // getComponent throw.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ActivityController<MainActivity> main(int tab) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) c.get().findViewById(R.id.pager)).setCurrentItem(tab);
        idle();
        return c;
    }

    static Intent entry(int tab, int id, Class<?> c) {
        MainActivity main = main(tab).get();
        main.findViewById(id).performClick();
        return next(main, c);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static View item(Activity a, int list, int position) {
        // The idle lets RecyclerView lay out and bind. A position that is not currently bound
        // gives a null holder, and the itemView access then throws.
        idle();
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String title(Activity a, int id) {
        return ((QMUITopBarLayout) a.findViewById(id)).getTitleView().getText().toString();
    }

    static View find(View v, String s) {
        // contentEquals compares the whole text, so a partial match doesn't count. EditText is a
        // TextView, which lets a dialog's input field be found by its text.
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        // Children are searched depth-first in order and the first match wins. A view that is not
        // a ViewGroup ends the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    static View dialog(String text) {
        idle();
        // Only the most recent dialog is searched, and a missing text returns null.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static boolean listening() {
        // Binding the port succeeds only when nothing holds it. The probe is closed at once, so it
        // never blocks the listener.
        try (ServerSocket probe = new ServerSocket(TransferState.PORT)) {
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    static void choose(String s) {
        View v = dialog(s);
        (v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
        idle();
    }

    /** A press held past the long-press time, then let go. */
    static void hold(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the clock by a second outlasts the long-press timeout, so the long-press
        // callback runs before the up event at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Waits for background work, stepping the main looper. */
    static boolean until(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of a 10 ms sleep plus an idle, about 10 s, and stops early once
        // done holds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Returns the last check so callers can assert it.
        return done.getAsBoolean();
    }

    @Test
    public void startWithStorageOpensFiveTabsAndSeeds() {
        grant(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // StartActivity hands over to LauncherActivity and then to MainActivity once storage is
        // granted.
        Activity launcher = open(LauncherActivity.class, next(open(StartActivity.class, null), LauncherActivity.class));
        MainActivity main = open(MainActivity.class, next(launcher, MainActivity.class));
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.append(tabs.getTab(i).getText()).append(' ');
        }
        // The trailing space comes from appending one after every label.
        assertEquals("首页 猜成语 读书记录 音乐赏析 我的 ", labels.toString());
        // The first launch is expected to seed four types and one 情人节 matter.
        assertEquals(4, LitePal.findAll(TypeBean.class).size());
        assertEquals(1, LitePal.where("matterContent=?", "情人节").find(Matter.class).size());
    }

    @Test
    public void startDeniedFinishes() {
        StartActivity start = open(StartActivity.class, null);
        ShadowActivity shadow = shadowOf(start);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // Both requested permissions are answered with -1, PackageManager.PERMISSION_DENIED.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        assertTrue(start.isFinishing());
        shadow.getNextStartedActivity(); // the permission request itself
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void cdAddShowsInGridAndOpensDetail() {
        ActivityController<CountdownDayFragment> c = Robolectric.buildActivity(CountdownDayFragment.class).setup();
        Activity cd = c.get();
        cd.findViewById(R.id.qib_add).performClick();
        MatterAddActivity add = open(MatterAddActivity.class, next(cd, MatterAddActivity.class));
        // Saving with empty content is refused and the screen stays open.
        add.findViewById(R.id.btn_save).performClick();
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.et_content)).setText("考试");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
        // Pause and resume reload the grid from the database.
        c.pause().resume();
        View cell = item(cd, R.id.rv, 0);
        assertEquals("考试", text(cell.findViewById(R.id.matter_content)));
        cell.performClick();
        Activity detail = open(MatterDetailActivity.class, next(cd, MatterDetailActivity.class));
        // A matter saved without picking a date is expected to count 0 days.
        assertEquals("还有 0 天", text(detail.findViewById(R.id.tv_days)));
        detail.findViewById(R.id.btn_delete).performClick();
        assertTrue(LitePal.findAll(Matter.class).isEmpty());
    }

    @Test
    public void poemTapOpensItsDetail() {
        GushiListActivity list = open(GushiListActivity.class, entry(0, R.id.btn_gushi, GushiListActivity.class));
        item(list, R.id.list, 0).performClick();
        Activity detail = open(GushiDetailActivity.class, next(list, GushiDetailActivity.class));
        GushiEntity poem = MusicRepository.getGushiList("古诗三百").get(0);
        assertEquals(poem.getTitle(), text(detail.findViewById(R.id.title)));
        assertEquals(poem.getZuozhe(), text(detail.findViewById(R.id.zuozhe)));
    }

    @Test
    public void marqueeShowsTextTakesColourAndHidesControls() {
        PmdsActivity pmd = open(PmdsActivity.class, entry(0, R.id.btn_pmd, PmdsActivity.class));
        BulletTextView bullet = pmd.findViewById(R.id.tv_bullet);
        ((EditText) pmd.findViewById(R.id.et_input_barrage)).setText("你好");
        assertEquals("你好", bullet.getText().toString());
        item(pmd, R.id.rv, 1).performClick();
        // Row 1 of the colour list sets the text colour from Util.getColors() at index 1.
        assertEquals(pmd.getColor(Util.getColors().get(1)), bullet.getCurrentTextColor());
        pmd.findViewById(R.id.qib_hide).performClick();
        assertEquals(View.GONE, pmd.findViewById(R.id.foot).getVisibility());
        // Tapping the marquee text brings the hidden controls back.
        bullet.performClick();
        assertEquals(View.VISIBLE, pmd.findViewById(R.id.foot).getVisibility());
    }

    @Test
    public void phoneInfoEntriesShowTheirInfo() {
        MainActivity main = main(4).get();
        for (int id : new int[]{R.id.btn_cpu, R.id.btn_phone, R.id.btn_storage, R.id.btn_memory}) {
            main.findViewById(id).performClick();
            Activity info = open(ShowPhoneActivity.class, next(main, ShowPhoneActivity.class));
            // Each info page takes its title from the tapped button's text.
            assertEquals(text(main.findViewById(id)), title(info, R.id.topBar));
            assertFalse(text(info.findViewById(R.id.title)).isEmpty());
        }
    }

    @Test
    public void personalisedSwitchIsRemembered() {
        Intent intent = entry(4, R.id.btn_set, SetPersonalizedActivity.class);
        // Two activities are opened from the same intent, and the second one reads back the switch
        // state that the first one toggled.
        open(SetPersonalizedActivity.class, intent).findViewById(R.id.qib_personalized_ad).performClick();
        ImageView icon = open(SetPersonalizedActivity.class, intent).findViewById(R.id.qib_personalized_ad);
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoOpensWithTitleAndBackFinishes() {
        SimplePlayer player = open(SimplePlayer.class, entry(0, R.id.btn_video, SimplePlayer.class));
        assertEquals("视频", title(player, R.id.topbar));
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void typeAddedWithIconIsChosenRenamedThenDeleted() {
        MatterAddActivity add = open(MatterAddActivity.class, null);
        ((EditText) add.findViewById(R.id.et_type_name)).setText("旅行");
        item(add, R.id.rv_icon, 3).findViewById(R.id.iv_type).performClick();
        add.findViewById(R.id.btn_add_type).performClick();
        TypeBean type = LitePal.where("name=?", "旅行").find(TypeBean.class).get(0);
        assertEquals("book_icon/ico_3@3x.png", type.getImageRes());
        item(add, R.id.rv_type, 0).performClick();
        assertEquals("旅行", text(add.findViewById(R.id.tv_type)));
        ((EditText) add.findViewById(R.id.et_content)).setText("出发");
        add.findViewById(R.id.btn_save).performClick();
        // The saved matter refers to the new type by typeId.
        assertEquals(1, LitePal.where("typeId=?", "" + type.getId()).find(Matter.class).size());
        add = open(MatterAddActivity.class, null);
        // A new add screen counts the type's one matter.
        assertEquals("1", text(item(add, R.id.rv_type, 0).findViewById(R.id.tv_count)));
        ((EditText) add.findViewById(R.id.et_type_name)).setText("读书");
        add.findViewById(R.id.btn_add_type).performClick();
        item(add, R.id.rv_manager, 0).performClick();
        EditText name = (EditText) dialog("旅行");
        View ok = dialog("确定");
        // An empty rename is ignored and the name stays 旅行.
        name.setText("");
        ok.performClick();
        assertEquals("旅行", LitePal.findAll(TypeBean.class).get(0).getName());
        name.setText("远行");
        ok.performClick();
        assertEquals("远行", text(item(add, R.id.rv_type, 0).findViewById(R.id.tv_type)));
        // Long-pressing the second type row, 读书, and confirming deletes it, and the current type
        // label is expected to still read 旅行.
        hold(item(add, R.id.rv_type, 1));
        choose("是");
        assertEquals("旅行", text(add.findViewById(R.id.tv_type)));
        // The same long press on the first manager row removes the last type.
        hold(item(add, R.id.rv_manager, 0));
        choose("是");
        assertTrue(LitePal.findAll(TypeBean.class).isEmpty());
    }
}
