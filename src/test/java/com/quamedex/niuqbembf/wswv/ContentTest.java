/*
 * Robolectric tests that reach each screen through ScreensTest's static helpers. entry opens
 * MainActivity on a tab and taps a button, open builds the started activity, and item, dialog and
 * text read what that activity shows. Background work is awaited with until, which polls while
 * stepping the main looper, and local servers started by the tests serve the downloads. Database
 * state is seeded and checked through LitePal.
 */
package com.quamedex.niuqbembf.wswv;

import static android.Manifest.permission.*;
import static com.quamedex.niuqbembf.wswv.ScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.niuqbembf.wswv.activity.*;
import com.quamedex.niuqbembf.wswv.entity.*;
import com.quamedex.niuqbembf.wswv.fragment.CountdownDayFragment;
import com.quamedex.niuqbembf.wswv.util.*;

import java.io.*;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import cc.shinichi.library.view.ImagePreviewActivity;
import shige.ijayu.gmoc.R;
import standin.ContentServer;

/** The idiom game, music, wallpaper search, the file transfer screen, and the countdown's texts and order. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /** ButterKnife's listener takes one tap per main-looper step. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void pick(GuessIdiomActivity game, String chars) {
        // Choices come from the choice adapter's data and each character is found with indexOf, so
        // a character repeated in chars clicks the same first matching position again.
        BaseQuickAdapter<?, ?> choices = (BaseQuickAdapter<?, ?>) ((RecyclerView) game.findViewById(R.id.rv_choose)).getAdapter();
        for (char c : chars.toCharArray()) {
            item(game, R.id.rv_choose, choices.getData().indexOf("" + c)).performClick();
        }
        idle();
    }

    /** Its AsyncTasks run at once. */
    static GuessIdiomActivity game() {
        // Running every AsyncTask on the calling thread makes the level's content load during
        // setup instead of on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return open(GuessIdiomActivity.class, entry(1, R.id.btn_idiom, GuessIdiomActivity.class));
    }

    static String level(Activity a) {
        return text(a.findViewById(R.id.level));
    }

    @Test
    public void idiomRightPickOffersNextLevel() throws Exception {
        GuessIdiomActivity game = game();
        assertEquals("关卡一", level(game));
        ImageView img = game.findViewById(R.id.img);
        // The picture arrives asynchronously, so the test polls until a bitmap is set before
        // reading its top-left pixel as an ARGB int.
        until(() -> img.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xffc62828, ((BitmapDrawable) img.getDrawable()).getBitmap().getPixel(0, 0));
        pick(game, "拔苗助长");
        assertNotNull(dialog("回答正确,是否进入下一关？"));
        dialog("确定").performClick();
        assertEquals("关卡二", level(game));
    }

    @Test
    public void idiomRules() {
        GuessIdiomActivity game = game();
        // The same four characters in reverse order are a wrong answer, and the first answer cell
        // is expected to be blank afterwards.
        pick(game, "长助苗拔");
        assertNotNull(dialog("回答错误"));
        assertEquals("", text(item(game, R.id.rv_answer, 0).findViewById(R.id.tv)));
        tap(game, R.id.pre);
        assertEquals("已经是第一关了！", ShadowToast.getTextOfLatestToast());
        tap(game, R.id.hint);
        assertNotNull(dialog("答案：拔苗助长"));
        // Picking a single character leaves the answer unfinished, and next still moves on to
        // level two.
        pick(game, "拔");
        tap(game, R.id.next);
        // Level two's answer is the title of the idiom at index 11 of MusicRepository.getIdioms().
        pick(game, MusicRepository.getIdioms().get(11).getTitle());
        assertNotNull(dialog("回答正确,是否进入下一关？"));
        // From level two, 13 taps reach level fifteen. The last two taps land on the final level
        // and raise the last-level toast.
        for (int i = 0; i < 15; i++) {
            tap(game, R.id.next);
        }
        assertEquals("关卡十五", level(game));
        assertEquals("已经是最后一关了！", ShadowToast.getTextOfLatestToast());
        pick(game, "愚公移山");
        assertNotNull(dialog("恭喜您已通关"));
        dialog("确定").performClick();
        assertTrue(game.isFinishing());
    }

    static int icon(Activity a) {
        // getCreatedFromResId tells which mipmap the first row's play icon came from, so the play
        // and pause states are compared by resource id.
        return shadowOf(((ImageView) item(a, R.id.rv, 0).findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void musicTapPlaysAndStopsLoadDownloads() throws Exception {
        grant(WRITE_EXTERNAL_STORAGE);
        List<ShadowMediaPlayer> players = new Vector<>();
        // Every MediaPlayer created from here on adds its shadow to a Vector, a synchronized list,
        // which until then polls.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(shadow));
        DataModel track = MusicRepository.getMusicList("古风").get(0);
        // Registers a 1000 ms duration with no preparation delay for the first 古风 track's data
        // source, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getContent()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MusicActivity music = open(MusicActivity.class, entry(3, R.id.btn_music, MusicActivity.class));
        RecyclerView love = music.findViewById(R.id.rv1), ancient = music.findViewById(R.id.rv);
        until(() -> ancient.getAdapter().getItemCount() > 0);
        assertEquals(49, love.getAdapter().getItemCount());
        assertEquals(50, ancient.getAdapter().getItemCount());
        item(music, R.id.rv, 0).performClick();
        assertEquals(R.mipmap.c_icon_pause, icon(music));
        // The second player created is expected to play the tapped track, and until waits for it
        // to reach STARTED.
        assertTrue(until(() -> players.size() > 1 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED));
        item(music, R.id.rv, 0).performClick();
        assertEquals(R.mipmap.c_icon_play, icon(music));
        // A second tap on the same row turns the icon back to play and leaves that player in END,
        // the state after release.
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());

        File served = new File("stubs/standin/music");
        ContentServer server = new ContentServer();
        // Serves the files of stubs/standin/music on ContentServer.PORT while the row's download
        // button runs.
        server.start(served, ContentServer.PORT);
        item(music, R.id.rv, 0).findViewById(R.id.load).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null);
        server.stop();
        assertNotNull(dialog("下载完成，下载路径："));
        // The saved file is named after the track title in the app's download path and must match
        // gufeng/01.wav byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(served, "gufeng/01.wav").toPath()),
                Files.readAllBytes(new File(App.getInstance().getDownloadPath(), track.getTitle()).toPath()));
        // Twenty scrolls of 100 px move the list 2000 px down so later rows get bound. The last
        // visible row's iv must then have no background.
        for (int i = 0; i < 20; i++) {
            ancient.scrollBy(0, 100);
        }
        View row = ancient.getChildAt(ancient.getChildCount() - 1);
        assertNull(row.findViewById(R.id.iv).getBackground());
    }

    static void search(Activity a, String key) {
        EditText box = a.findViewById(R.id.search);
        box.setText(key);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // idleFor advances the main looper clock by one second, so search work posted with a delay
        // after Enter also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void wallpaperSearchHitMissEmptyAndPreview() {
        grant(MANAGE_EXTERNAL_STORAGE);
        SearchActivity s = open(SearchActivity.class, entry(0, R.id.btn_search, SearchActivity.class));
        RecyclerView grid = s.findViewById(R.id.rv1);
        search(s, "山水");
        assertEquals(2, grid.getAdapter().getItemCount());
        item(s, R.id.rv1, 1).performClick();
        assertEquals("file:///android_asset/pic/w3.png", next(s, ImagePreviewActivity.class).getStringExtra("image"));
        search(s, "火星");
        assertNotNull(find(grid, "暂无数据"));
        search(s, "");
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transferScreenNewShowsQrAndListensOldAsksType() throws Exception {
        grant(MANAGE_EXTERNAL_STORAGE);
        CloneActivity clone = open(CloneActivity.class, entry(0, R.id.btn_clone, CloneActivity.class));
        tap(clone, R.id.qib_new);
        assertEquals(View.VISIBLE, clone.findViewById(R.id.cl_new).getVisibility());
        ImageView qr = clone.findViewById(R.id.iv_qrcode);
        Object placeholder = qr.getDrawable();
        tap(clone, R.id.qib_start);
        // Starting replaces the placeholder drawable with a new one, and until then waits for
        // TransferState.PORT to be bound.
        assertNotSame(placeholder, qr.getDrawable());
        assertTrue(until(ScreensTest::listening));
        tap(clone, R.id.qib_old);
        assertNotNull(dialog("音频"));
    }

    static Date day(int days) {
        // Offsets now by whole days, negative for the past: day(-400) is 400 days ago at the
        // current time of day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.getTime();
    }

    static void save(String content, int days) {
        Matter m = new Matter();
        m.setMatterContent(content);
        m.setTargetDate(day(days));
        m.setCreateDate(new Date());
        m.save();
    }

    static String words(View v, int days) {
        // Joins the before text, the content, the after text and the count TextView chosen by id,
        // giving strings such as 距离出发去旅...还有400.
        return text(v.findViewById(R.id.matter_before_text)) + text(v.findViewById(R.id.matter_content))
                + text(v.findViewById(R.id.matter_after_text)) + text(v.findViewById(days));
    }

    @Test
    public void countdownSortsByDateAndWordsPastTodayFuture() {
        MainActivity main = main(2).get();
        LitePal.delete(Matter.class, LitePal.findAll(Matter.class).get(0).getId());
        save("出发去旅行吧", 400);
        main.findViewById(R.id.biji_img).performClick();
        ActivityController<CountdownDayFragment> c = Robolectric.buildActivity(CountdownDayFragment.class, next(main, CountdownDayFragment.class)).setup();
        View card = c.get().getWindow().getDecorView();
        // The six-character content is expected to be cut to four characters plus an ellipsis.
        assertEquals("距离出发去旅...还有400", words(card, R.id.tv_days));
        save("今天", 0);
        save("毕业典礼", -400);
        // Pausing and resuming reloads the data. The card then expects the past matter, and the
        // list orders the three by target date, earliest first.
        c.pause().resume();
        assertEquals("毕业典礼已经过去了400", words(card, R.id.tv_days));
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(day(-400)), text(card.findViewById(R.id.tv_date)));
        String[] cells = {"毕业典礼已经过去400", "今天还有0", "距离出发去旅...还有400"};
        for (int i = 0; i < 3; i++) {
            assertEquals(cells[i], words(item(c.get(), R.id.rv, i), R.id.matter_day_count));
        }
    }
}
