/*
 * Robolectric tests for the note and memo editors and the lists that show them, built on
 * ScreensTest's helpers. Each test seeds LogModel rows directly through LitePal and drives the
 * screens with clicks, typed text and dialog choices. It then reads the rows back, and reads the
 * list items after a pause/resume reload. The memo test fixes Joda's clock so the calendar and
 * lunar text are predictable, and restores the system clock in finally.
 */
package com.quamedex.niuqbembf.wswv;

import static com.quamedex.niuqbembf.wswv.ScreensTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quamedex.niuqbembf.wswv.activity.*;
import com.quamedex.niuqbembf.wswv.entity.*;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shige.ijayu.gmoc.R;

/** Reading notes, all notes, calendar memos, and their editors' rules. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void refused(Activity a, int save, String tip) {
        // Clearing the dialog record first means an older dialog can't satisfy the check.
        ShadowDialog.reset();
        a.findViewById(save).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // A new dialog must contain the tip. With no dialog, the latest toast must equal the tip.
        assertTrue(d == null ? tip.equals(ShadowToast.getTextOfLatestToast()) : find(d.getWindow().getDecorView(), tip) != null);
        assertFalse(a.isFinishing());
    }

    /** A finger drawn leftwards across the calendar. */
    static void swipe(View v) {
        // Down at x 300, then move and up at x 100, all at y 50: a 200 px drag to the left with
        // every event time zero.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 50, 0));
        }
        idle();
    }

    static LogModel note(String content) {
        LogModel n = new LogModel();
        n.setContent(content);
        // Only the content is set before saving.
        n.save();
        return n;
    }

    @Test
    public void readingNoteAddedFirstMarkedDoneDeleted() {
        // The older note is saved first. The new one is expected above it at position 0, and the
        // old one is back at the top after the new one is deleted.
        note("旧笔记");
        ActivityController<MainActivity> c = main(2);
        MainActivity m = c.get();
        m.findViewById(R.id.biji_add).performClick();
        NoteEditActivity edit = open(NoteEditActivity.class, next(m, NoteEditActivity.class));
        assertEquals("添加笔记", title(edit, R.id.topBar));
        type(edit, R.id.title, "三体");
        type(edit, R.id.content, "第一章");
        edit.findViewById(R.id.top_bar_right_text).performClick();
        assertTrue(edit.isFinishing());
        // Pause and resume make the main screen reload the list from the database.
        c.pause().resume();
        View row = item(m, R.id.list1, 0);
        assertEquals("第一章", text(row.findViewById(R.id.content)));
        assertEquals("未完成", text(row.findViewById(R.id.state)));
        row.performClick();
        // Tapping a row opens a dialog of actions, and 完成 switches the row's state label.
        choose("完成");
        row = item(m, R.id.list1, 0);
        assertEquals("已完成", text(row.findViewById(R.id.state)));
        row.performClick();
        choose("删除");
        // Delete asks for confirmation before removing the row.
        choose("是");
        assertEquals("旧笔记", text(item(m, R.id.list1, 0).findViewById(R.id.content)));
        assertEquals(1, LitePal.findAll(LogModel.class).size());
    }

    @Test
    public void editedDoneNoteStaysDone() {
        ContentValues done = new ContentValues();
        done.put("type", 1);
        // The type column is set to 1 through ContentValues. The test treats this as done and
        // expects the edit to keep it.
        LitePal.update(LogModel.class, done, note("旧").getId());
        MainActivity m = open(MainActivity.class, null);
        NoteEditActivity.start(m, LitePal.findAll(LogModel.class).get(0));
        NoteEditActivity edit = open(NoteEditActivity.class, next(m, NoteEditActivity.class));
        assertEquals("旧", text(edit.findViewById(R.id.content)));
        type(edit, R.id.content, "新");
        edit.findViewById(R.id.top_bar_right_text).performClick();
        LogModel saved = LitePal.findAll(LogModel.class).get(0);
        assertEquals("新", saved.getContent());
        assertEquals(1, saved.getType());
    }

    @Test
    public void allNotesTapAndAddOpenEditorLongPressDeletes() {
        note("甲");
        NoteActivity list = open(NoteActivity.class, entry(0, R.id.btn_note, NoteActivity.class));
        assertEquals("全部", title(list, R.id.topBar));
        View row = item(list, R.id.list1, 0);
        assertEquals("甲", text(row.findViewById(R.id.content)));
        row.performClick();
        NoteEditActivity edit = open(NoteEditActivity.class, next(list, NoteEditActivity.class));
        assertEquals("修改", title(edit, R.id.topBar));
        assertEquals("甲", text(edit.findViewById(R.id.content)));
        // The list's add button starts the editor without a model extra.
        list.findViewById(R.id.top_bar_right_text).performClick();
        assertNull(next(list, NoteEditActivity.class).getSerializableExtra("model"));
        row.performLongClick();
        choose("是");
        assertTrue(LitePal.findAll(LogModel.class).isEmpty());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void memoAddedOnADayOfNextMonthWithLunarMarkAndEdited() {
        // Fixes Joda-Time's clock so the selected date, the month swipe and the lunar text don't
        // depend on when the test runs.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 2, 10, 12, 0).getMillis());
        try {
            ActivityController<MainActivity> c = main(0);
            MainActivity m = c.get();
            assertEquals("2024-02-10", text(m.findViewById(R.id.tv_date)));
            // A leftward swipe moves the selection to the same day of the next month.
            swipe(m.findViewById(R.id.miui10Calendar));
            assertEquals("2024-03-10", text(m.findViewById(R.id.tv_date)));
            m.findViewById(R.id.qib_add).performClick();
            MemoEditActivity memo = open(MemoEditActivity.class, next(m, MemoEditActivity.class));
            type(memo, R.id.et_title, "读书会");
            type(memo, R.id.et_place, "图书馆");
            type(memo, R.id.et_time, "10:00");
            type(memo, R.id.et_man, "小明");
            type(memo, R.id.et_content, "带书");
            // In the memo editor the left top-bar image saves, and a valid memo closes the screen.
            memo.findViewById(R.id.top_bar_left_image).performClick();
            assertTrue(memo.isFinishing());
            c.pause().resume();
            View row = item(m, R.id.rv, 0);
            assertEquals("农历 二月初一", text(row.findViewById(R.id.dateLunar)));
            assertEquals("带书", text(row.findViewById(R.id.content)));
            row.performClick();
            memo = open(MemoEditActivity.class, next(m, MemoEditActivity.class));
            type(memo, R.id.et_content, "带两本书");
            memo.findViewById(R.id.top_bar_left_image).performClick();
            c.pause().resume();
            assertEquals("带两本书", text(item(m, R.id.rv, 0).findViewById(R.id.content)));
            // A fresh MainActivity on tab 0 swipes to the same month, where the day cell is
            // expected to show the day and a 笔记 mark on two lines.
            View month = main(0).get().findViewById(R.id.miui10Calendar);
            swipe(month);
            assertNotNull(find(month, "10\n笔记"));
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void editorsRefuseSensitiveWordAndEmptyContent() {
        NoteEditActivity note = open(NoteEditActivity.class, null);
        type(note, R.id.content, "去赌博");
        refused(note, R.id.top_bar_right_text, "输入有误,敏感词汇");
        // A single space counts as empty content.
        type(note, R.id.content, " ");
        refused(note, R.id.top_bar_right_text, "事情内容为空");
        MemoEditActivity memo = open(MemoEditActivity.class, null);
        // Every field except content is filled, so only the content check can refuse the save.
        for (int id : new int[]{R.id.et_title, R.id.et_place, R.id.et_time, R.id.et_man}) {
            type(memo, id, "x");
        }
        refused(memo, R.id.top_bar_left_image, "笔记内容为空");
        type(memo, R.id.et_content, "诈骗");
        refused(memo, R.id.top_bar_left_image, "输入有误,敏感词汇");
        // Neither table gets a row from the refused saves.
        assertTrue(LitePal.findAll(LogModel.class).isEmpty());
        assertTrue(LitePal.findAll(RecordModel.class).isEmpty());
    }
}
