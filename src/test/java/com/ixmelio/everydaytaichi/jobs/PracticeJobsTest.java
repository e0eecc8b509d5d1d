/*
 * Exercises the practice tab and the screens it leads to against AppTest's server. Each test logs
 * in a distinct phone number and seeds courses or sessions with call(). It then opens ActivityMain
 * or a single screen directly and polls with waitFor until the asynchronously loaded views show
 * the expected text. practiceTab() stores the built ActivityMain in main, which course() and the
 * tests then use to catch the activities it starts. Files written under Util.MOIVEPATH mark clips
 * as downloaded, and the ShadowMediaPlayer providers give every media source a fixed length, so
 * the player's timing can be driven with idle().
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import android.support.v4.view.ViewPager;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.other.ActivityVideo;
import com.ixmelio.everydaytaichi.activity.practice.ActiondecomposeActivity;
import com.ixmelio.everydaytaichi.activity.practice.AddcurriculumActivity;
import com.ixmelio.everydaytaichi.activity.practice.ChartsActivity;
import com.ixmelio.everydaytaichi.activity.practice.ClassificationActivity;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.activity.practice.DynamicActivity;
import com.ixmelio.everydaytaichi.activity.practice.MoodActivity;
import com.ixmelio.everydaytaichi.activity.practice.TrainhistoryActivity;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.Util;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 25 to 33: the 习练 tab, courses, the player, the mood log, history and rankings.
 */
public class PracticeJobsTest extends AppTest {
    /**
     * Assigned by practiceTab, so practiceTab must run before anything reads main.
     */
    ActivityMain main;

    /** Opens the main screen on its default tab, 习练, and answers that tab once it shows the text. */
    View practiceTab(String text) {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The default tab is pager position 1, and its fragment is looked up by the pager
        // adapter's "android:switcher" tag.
        View page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_hackyViewPager + ":1").getView();
        // The tab's data arrives from the server after setup, so the page is only returned once it
        // shows the text.
        waitFor(() -> shows(page, text));
        return page;
    }

    /** Whether the screen shows the text. */
    static boolean shows(Activity a, String text) {
        // Searches the activity's whole window through its decor view, using the View overload
        // inherited from AppTest.
        return shows(a.getWindow().getDecorView(), text);
    }

    @Test
    public void practiceTabShowsTotalsHeroesAndMyCourses() throws Exception {
        String uid = logIn("13900000025");
        call("action", "add_course", "uid", uid, "video_id", "101");
        call("action", "add_course", "uid", uid, "video_id", "103");
        call("action", "video_practice", "uid", uid, "video_id", "101", "practice_time", "130", "times", "xl_2");
        call("action", "video_practice", "uid", "149", "video_id", "102", "practice_time", "60", "times", "xl_1");
        View page = practiceTab("入门基础");
        // 130 s make 3 minutes, in 1 session on 1 day; two heroes practised this week.
        assertEquals("3 1 1", text(page, R.id.practice_minute) + " " + text(page, R.id.practice_second) + " " + text(page, R.id.practice_day));
        // Both this user and 149 practised this week, so two hero entries are added. The minute
        // total rounds up: 130 s is 2 min 10 s, shown as 3.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.practice_hero_layout)).getChildCount());
        assertTrue(shows(page, "入门基础 | 太极基本功 | 时长 4分钟 | 未下载 | 已完成1次习练 | 杨式太极 | 二十四式太极拳"));
        // Once a course's clips are on disk, the next start flags it as downloaded.
        new File(Util.MOIVEPATH).mkdirs();
        // Clip files are named as course id, underscore and clip number. Course 101 has two clips,
        // both written here as one byte each; course 103, 二十四式太极拳, gets none and stays 未下载.
        for (String clip : new String[]{"101_1.mp4", "101_2.mp4"}) {
            Files.write(new File(Util.MOIVEPATH, clip).toPath(), new byte[1]);
        }
        // A fresh ActivityMain reads the clip files again at start, which the already-open tab
        // would not do.
        page = practiceTab("入门基础");
        assertTrue(shows(page, "太极基本功 | 时长 4分钟 | 已下载"));
        assertTrue(shows(page, "二十四式太极拳 | 时长 5分钟 | 未下载"));
    }

    @Test
    public void longPressQuitsACourse() throws Exception {
        String uid = logIn("13900000026");
        call("action", "add_course", "uid", uid, "video_id", "101");
        call("action", "add_course", "uid", uid, "video_id", "102");
        View page = practiceTab("八式太极拳");
        row(page, "太极基本功").performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出课程", text(dialog.getWindow().getDecorView(), R.id.movideback_content));
        tap(dialog.findViewById(R.id.movideback_queding));
        waitFor(() -> server.actions.contains("cancel_course") && !shows(page, "太极基本功"));
        // 入门基础 headed 太极基本功 alone, so the heading disappears with its last course, while 八式太极拳
        // keeps its own.
        assertFalse(shows(page, "入门基础"));
        assertTrue(shows(page, "八式太极拳"));
        // The server must agree that one course is left, not only the screen.
        assertEquals(1, call("action", "user_course", "uid", uid).getJSONObject("data").getJSONArray("video").length());
    }

    @Test
    public void catalogueListsCoursesAndJoinedCourseShowsOnPracticeTab() throws Exception {
        logIn("13900000027");
        View page = practiceTab("习练英雄榜");
        tap(page.findViewById(R.id.practice_add));
        ClassificationActivity catalogue = next(main, ClassificationActivity.class);
        View banner = catalogue.findViewById(R.id.classification_advertise);
        // Banner images are found by a view tag equal to their full image URL. This one, the image
        // for 102, opens course "102".
        String ad = Util.IMGURL + "/Uploads/banner/102.png";
        waitFor(() -> shows(catalogue, "养生功法") && banner.findViewWithTag(ad) != null);
        assertTrue(shows(catalogue, "杨式太极 | 共2个课件"));
        // The banner opens its course.
        banner.findViewWithTag(ad).performClick();
        assertEquals("102", shadowOf(catalogue).getNextStartedActivity().getStringExtra("id"));
        // 全部, 推荐, 最新 and a category each list their courses.
        View[] entries = {catalogue.findViewById(R.id.classification_allclass), catalogue.findViewById(R.id.classification_recommend),
                catalogue.findViewById(R.id.classification_newest), row(catalogue.findViewById(R.id.classification_listview), "杨式太极")};
        // Expected course names for each entry, in the order listed. 推荐 holds two courses, and 最新
        // reverses the 全部 order.
        String[] lists = {"太极基本功 八式太极拳 二十四式太极拳 八段锦", "太极基本功 八式太极拳", "八段锦 二十四式太极拳 八式太极拳 太极基本功",
                "八式太极拳 二十四式太极拳"};
        // After the loop this holds the list opened from the 杨式太极 row, which the join steps
        // further down reuse.
        AddcurriculumActivity list = null;
        for (int i = 0; i < entries.length; i++) {
            tap(entries[i]);
            list = next(catalogue, AddcurriculumActivity.class);
            ListView lv = list.findViewById(R.id.addcurriculum_listview);
            // The wait asks for more than one item because the last adapter item is not a course;
            // the loop below stops one short of the count so that item is never cast to
            // Curriculum.
            waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
            StringBuilder names = new StringBuilder();
            for (int j = 0; j < lv.getAdapter().getCount() - 1; j++) {
                names.append(j > 0 ? " " : "").append(((Curriculum) lv.getAdapter().getItem(j)).getName());
            }
            assertEquals(lists[i], names.toString());
        }
        // A new user's guide: the catalogue's opens the first category, whose guide opens its first
        // course; 参加该组习练 on that page's guide joins it to 习练.
        tap(catalogue.findViewById(R.id.guide_ok));
        AddcurriculumActivity first = next(catalogue, AddcurriculumActivity.class);
        waitFor(() -> first.findViewById(R.id.guide_ok) != null);
        tap(first.findViewById(R.id.guide_ok));
        CoursesActivity guided = next(first, CoursesActivity.class);
        waitFor(() -> shows(guided, "参加该组习练"));
        tap(guided.findViewById(R.id.guide_ok));
        waitFor(() -> shows(page, "入门基础 | 太极基本功"));
        // In 杨式太极, 八式太极拳 → its page → 参加该组动作习练: the course joins 习练.
        row(list.findViewById(R.id.addcurriculum_listview), "八式太极拳").performClick();
        CoursesActivity course = next(list, CoursesActivity.class);
        waitFor(() -> shows(course, "已有0人加入 | 参加该组动作习练"));
        tap(course.findViewById(R.id.courses_joined));
        // Joining adds the course under its category on the already-open tab and changes the
        // course page's button to 开始1次习练.
        waitFor(() -> shows(page, "杨式太极 | 八式太极拳") && shows(course, "开始1次习练"));
    }

    /** Opens a course of 习练 by tapping its row, answering its page once loaded. */
    CoursesActivity course(View page, String title) {
        // Whatever tab row was clicked, the started activity is caught on main, which practiceTab
        // set.
        row(page, title).performClick();
        CoursesActivity course = next(main, CoursesActivity.class);
        // A joined course's page shows 开始1次习练 once loaded, which is the wait's signal.
        waitFor(() -> shows(course, "开始1次习练"));
        return course;
    }

    @Test
    public void clipsDownloadThenPlayInOrderWithMusicVolumeLockAndTimer() throws Exception {
        String uid = logIn("13900000028");
        call("action", "add_course", "uid", uid, "video_id", "102");
        View page = practiceTab("八式太极拳");
        CoursesActivity course = course(page, "八式太极拳");
        // The first tap on a course not yet on disk starts the download and shows the progress
        // bar. A second tap, after the download, opens the player.
        course.findViewById(R.id.courses_joined).performClick();
        ProgressBar bar = course.findViewById(R.id.courses_progressbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        waitFor(() -> bar.getVisibility() == View.GONE);
        assertEquals(100, bar.getProgress());
        for (String file : new String[]{"102_1.mp4", "102_2.mp4"}) {
            // Each downloaded clip must hold exactly the 4096 bytes the server sends.
            assertEquals(4096, new File(Util.MOIVEPATH, file).length());
        }
        waitFor(() -> shows(page, "八式太极拳 | 时长 4分钟 | 已下载"));
        // The device's decoder: every clip and track lasts 3 s and shows its first frame at once.
        List<DataSource> sources = new ArrayList<>();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Players are recorded in creation order; the music player is created first, so index 0 is
        // the music and index 1 the clip.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source);
            // Every source lasts 3000 ms, and rendering start is signalled 1 ms in, so the first
            // frame counts as shown at once.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        tap(course.findViewById(R.id.courses_joined));
        ActivityVideo video = next(course, ActivityVideo.class);
        // Robolectric's SurfaceView never creates a surface itself, so each registered callback is
        // told directly that it exists; playback waits for this.
        for (SurfaceHolder.Callback c : shadowOf((SurfaceView) video.findViewById(R.id.surface)).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(null);
        }
        idle(1);
        assertEquals("八式太极拳 1/3 03:20", text(video, R.id.video_title) + " " + text(video, R.id.video_index) + "/"
                + text(video, R.id.video_total) + " " + text(video, R.id.video_time_total));
        // Volumes of the clip and of the music; another track; the lock, undone by a swipe.
        ((SeekBar) video.findViewById(R.id.one_seekbar)).setProgress(30);
        ((SeekBar) video.findViewById(R.id.two_seekbar)).setProgress(70);
        // A seek bar's progress maps to volume as progress / 100, so 30 gives 0.3 on the clip
        // player and 70 gives 0.7 on the music player.
        assertEquals(0.3f, players.get(1).getLeftVolume(), 0.001);
        assertEquals(0.7f, players.get(0).getLeftVolume(), 0.001);
        ((ListView) video.findViewById(R.id.video_listView)).performItemClick(null, 2, 2);
        tap(video.findViewById(R.id.video_lock));
        View lock = video.findViewById(R.id.video_yinyingLayout);
        assertEquals(View.VISIBLE, lock.getVisibility());
        for (float x : new float[]{600, 540, 0}) {
            // A press at x = 600 followed by moves to 540 and then 0 makes a 600-pixel leftward
            // swipe, which hides the lock layer.
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, x == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        assertEquals(View.GONE, lock.getVisibility());
        idle(3);
        // After 3 more seconds the first 3 s clip has ended and clip 2 is playing, with 3 s of
        // practice counted.
        assertEquals("2 习练时长 00:03", text(video, R.id.video_index) + " " + text(video, R.id.video_time));
        idle(6);
        // The default track, clip 起势, the chosen track, then clips 卷肱势 and 起势; then the session goes to MoodActivity.
        String track = "android.resource://" + video.getPackageName() + "/", clip = Util.MOIVEPATH + "102_";
        // Each expected path is turned into a DataSource the same way the providers received them,
        // so the lists compare element by element.
        assertEquals(Stream.of(track + R.raw.beiweishenleshu, clip + "1.mp4", track + R.raw.qingzhuxiayuntu, clip + "2.mp4", clip + "1.mp4")
                .map(DataSource::toDataSource).collect(Collectors.toList()), sources);
        assertTrue(video.isFinishing());
        Intent mood = shadowOf(video).getNextStartedActivity();
        assertEquals(MoodActivity.class.getName(), mood.getComponent().getClassName());
        assertEquals("八式太极拳 102 1 8", mood.getStringExtra("title") + " " + mood.getStringExtra("video_id") + " "
                + mood.getStringExtra("num") + " " + mood.getStringExtra("practice_time"));
    }

    static void idle(int seconds) {
        // Advances the main looper's clock by this many seconds and runs every task that falls
        // due, including the media player shadow's scheduled events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity a, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void backDuringADownloadAsksAndCancels() throws Exception {
        String uid = logIn("13900000029");
        call("action", "add_course", "uid", uid, "video_id", "104");
        CoursesActivity course = course(practiceTab("八段锦"), "八段锦");
        course.findViewById(R.id.courses_joined).performClick();
        // Back is sent straight to onKeyDown while the download just started by the click is still
        // running, so a confirm dialog opens instead of the activity closing.
        course.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("正在下载视频,确定退出吗?", text(dialog.getWindow().getDecorView(), R.id.movideback_content));
        assertFalse(course.isFinishing());
        tap(dialog.findViewById(R.id.movideback_queding));
        // Only the dialog's confirm button finishes the course page.
        assertTrue(course.isFinishing());
    }

    @Test
    public void aClipsBreakdownShowsItsSteps() throws Exception {
        String uid = logIn("13900000030");
        call("action", "add_course", "uid", uid, "video_id", "101");
        CoursesActivity course = course(practiceTab("太极基本功"), "太极基本功");
        row(course.findViewById(R.id.courses_recyclerview), "站桩").performClick();
        ActiondecomposeActivity steps = next(course, ActiondecomposeActivity.class);
        // Three pages, each with one dot: the clip's own picture and text, then its two steps.
        ViewPager pager = steps.findViewById(R.id.actiondecompose_viewpage);
        ViewGroup dots = steps.findViewById(R.id.viewGroup);
        // The clip's own picture and text, then its two steps, one page and one dot each.
        String[] texts = {"两脚与肩同宽，松腰坐胯，呼吸自然。", "两脚开立，与肩同宽", "屈膝下坐，虚领顶劲"};
        assertEquals(texts.length, dots.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            pager.setCurrentItem(i);
            // Idling lets the pager create the fragment for the new page and update the dots
            // before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            View step = steps.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.actiondecompose_viewpage + ":" + i).getView();
            assertEquals(texts[i], text(step, R.id.action_text));
            // The dot for the current page must be created from dot_red, which checks that the
            // selection moved along with the pager.
            assertEquals(R.mipmap.dot_red, shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    /** Opens MoodActivity as the player does at the end of a first session of 太极基本功, then taps these views. */
    static MoodActivity endSession(String seconds, int... taps) {
        // The extras match those the player sends to MoodActivity: title, clip id, session number
        // "1" and seconds. Taps run in the order given.
        MoodActivity mood = Robolectric.buildActivity(MoodActivity.class, new Intent().putExtra("title", "太极基本功")
                .putExtra("practice_time", seconds).putExtra("video_id", "101").putExtra("num", "1")).setup().get();
        for (int id : taps) {
            tap(mood.findViewById(id));
        }
        return mood;
    }

    @Test
    public void finishedSessionIsLoggedWithAMoodSharedAndCounted() throws Exception {
        String uid = logIn("13900000031");
        call("action", "add_course", "uid", uid, "video_id", "101");
        View page = practiceTab("已完成0次习练");
        MoodActivity mood = endSession("150", R.id.mood_sync);
        assertEquals("第1次习练", text(mood, R.id.mood_title));
        // Syncing before any mood icon is chosen only shows this toast and logs nothing.
        assertEquals("当前没有选中图标", ShadowToast.getTextOfLatestToast());
        // Mood 3, shared to Qzone.
        for (int id : new int[]{R.id.mood_imgthree, R.id.mood_kongjian, R.id.mood_sync}) {
            tap(mood.findViewById(id));
        }
        waitFor(() -> mood.isFinishing() && "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 习练 reloads: 150 s make 3 minutes, 1 session, 1 day; the course shows its first practice.
        waitFor(() -> shows(page, "已完成1次习练"));
        // 150 s is 2 min 30 s, shown as 3 minutes.
        assertEquals("3 1 1", text(page, R.id.practice_minute) + " " + text(page, R.id.practice_second) + " " + text(page, R.id.practice_day));
        assertEquals("xl_3", call("action", "video_post", "video_id", "101").getJSONArray("data").getJSONObject(0).getString("post_img"));
    }

    @Test
    public void aSessionNotLoggedForANetworkErrorSyncsOnTheNextTap() throws Exception {
        logIn("13900000039");
        server.stop();
        MoodActivity mood = endSession("150", R.id.mood_imgone, R.id.mood_sync);
        long end = System.currentTimeMillis() + 1000;
        // Waits one second of real time so the request sent while the server was down can fail
        // first.
        waitFor(() -> System.currentTimeMillis() > end);
        server.start();
        logIn("13900000039");
        // The lambda taps sync on every poll, so the sync is retried until one attempt reaches the
        // server as video_practice.
        waitFor(() -> {
            tap(mood.findViewById(R.id.mood_sync));
            return server.actions.contains("video_practice");
        });
        waitFor(mood::isFinishing);
    }

    @Test
    public void coursePageListsWhatOthersPosted() throws Exception {
        String uid = logIn("13900000032");
        call("action", "add_course", "uid", uid, "video_id", "101");
        call("action", "video_practice", "uid", "149", "video_id", "101", "practice_time", "300", "times", "xl_4");
        call("action", "video_practice", "uid", "150", "video_id", "101", "practice_time", "60", "times", "xl_1");
        CoursesActivity course = course(practiceTab("太极基本功"), "太极基本功");
        // Two other users posted on course 101, so the completion count is "2".
        assertEquals("2", text(course, R.id.courses_complete));
        tap(course.findViewById(R.id.courses_complete_allrela));
        DynamicActivity posts = next(course, DynamicActivity.class);
        waitFor(() -> shows(posts, "手环测试一"));
        // Newest first, each with its author, text and mood; a row opens the post.
        assertTrue(shows(posts, "手环测试二 | 第1次完成《太极基本功》习练，用时1分钟 | 0 | 0 | 0 | 手环测试一 | 第1次完成《太极基本功》习练，用时5分钟"));
        row(posts.findViewById(R.id.dynamic_recyclerView), "手环测试一").performClick();
        Intent detail = shadowOf(posts).getNextStartedActivity();
        // The server also lists posts newest first, so entry 1 is 149's post, and its row opens
        // the detail with option 动态 and that id.
        assertEquals("动态 " + call("action", "video_post", "video_id", "101").getJSONArray("data").getJSONObject(1).getString("id"),
                detail.getStringExtra("option") + " " + detail.getStringExtra("id"));
    }

    @Test
    public void historyShowsTheLoggedSessionsByDayWeekMonthAndAll() throws Exception {
        String uid = logIn("13900000033");
        call("action", "add_course", "uid", uid, "video_id", "101");
        View page = practiceTab("太极基本功");
        endSession("150", R.id.mood_imgone, R.id.mood_sync);
        endSession("100", R.id.mood_imgtwo, R.id.mood_sync);
        // Two sessions of 150 s and 100 s are logged for this course.
        waitFor(() -> shows(page, "已完成2次习练"));
        tap(page.findViewById(R.id.practice_all_rela));
        TrainhistoryActivity history = next(main, TrainhistoryActivity.class);
        // with(DayOfWeek.MONDAY) moves to the Monday of the current week, or stays if today is
        // Monday. Six days on is that week's Sunday, the end of the week heading.
        LocalDate today = LocalDate.now(), monday = today.with(DayOfWeek.MONDAY);
        Function<LocalDate, String> day = d -> d.getMonthValue() + "月" + d.getDayOfMonth() + "日";
        String[] heads = {"本日(" + day.apply(today) + "),习练时长", "本周(" + day.apply(monday) + "-" + day.apply(monday.plusDays(6)) + "),习练时长",
                "本月(" + today.getYear() + "年" + today.getMonthValue() + "月),习练时长", "累计习练时长"};
        int[] tabs = {R.id.trainhistory_day, R.id.trainhistory_week, R.id.trainhistory_month, R.id.trainhistory_all};
        // From 全部, shown first, to 日: 250 s make 5 minutes in 2 sessions on 1 day, and both sessions are listed.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(history.findViewById(tabs[i]));
            View tab = history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.trainhistory_viewpager + ":" + i).getView();
            // 150 s + 100 s = 250 s, which is 4 min 10 s and rounds up to 5 minutes.
            String head = heads[i] + " | 5 | 分钟 | 2 | 次 | 1 | 天";
            waitFor(() -> shows(tab, head)
                    && shows(tab, "完成太极基本功\t第2次习练 | 00:01:40 | 完成太极基本功\t第1次习练 | 00:02:30"));
        }
    }

    @Test
    public void rankingsListThisWeeksAndMonthsPractice() throws Exception {
        logIn("13900000034");
        call("action", "video_practice", "uid", "149", "video_id", "101", "practice_time", "300", "times", "xl_4");
        call("action", "video_practice", "uid", "150", "video_id", "102", "practice_time", "600", "times", "xl_1");
        View page = practiceTab("习练英雄榜");
        tap(page.findViewById(R.id.practice_hero_layout));
        ChartsActivity charts = next(main, ChartsActivity.class);
        // 150's 600 s ranks first at 10 minutes, and 149's 300 s second at 5 minutes.
        waitFor(() -> shows(charts, "周榜 | 月榜 | 每周1更新一次排名 | 1 | 手环测试二 | 10分钟 | 2 | 手环测试一 | 5分钟 | 没有更多了..."));
        tap(charts.findViewById(R.id.charts_month));
        waitFor(() -> shows(charts, LocalDate.now().getMonthValue() + "月 | 每月1号更新一次排名 | 1 | 手环测试二 | 10分钟 | 2 | 手环测试一 | 5分钟 | 没有更多了..."));
    }

    /** Eleven users practise this week, one more than a page of the rankings holds. */
    void elevenPractise() throws Exception {
        for (int i = 10; i < 21; i++) {
            // For i from 10 to 20, "137000000" + i gives eleven 11-digit numbers, 13700000010 to
            // 13700000020, each practising 60 s on course 101.
            call("action", "video_practice", "uid", register("137000000" + i), "video_id", "101", "practice_time", "60", "times", "xl_1");
        }
    }

    @Test
    public void rankingsLoadMoreAgainAfterAFailedPage() throws Exception {
        logIn("13900000035");
        elevenPractise();
        ChartsActivity charts = Robolectric.buildActivity(ChartsActivity.class).setup().get();
        ListView week = charts.findViewById(R.id.charts_weeklistview), month = charts.findViewById(R.id.charts_monthlistview);
        View scroll = charts.findViewById(R.id.charts_scrollview);
        // Eleven items in each list: the first page of ranked users plus the row at index 10.
        waitFor(() -> week.getCount() == 11 && month.getCount() == 11);
        // The week's second page fails while the month tab is shown; back on the week it loads.
        server.stop();
        // Scrolling to the bottom asks for the week's next page, which fails because the server is
        // down.
        scroll.scrollTo(0, 100000);
        tap(charts.findViewById(R.id.charts_month));
        // When the page fails, the row at index 10 is hidden.
        waitFor(() -> week.getAdapter().getView(10, null, week).getVisibility() == View.GONE);
        server.start();
        elevenPractise();
        tap(charts.findViewById(R.id.charts_week));
        // View.scrollTo only reports a scroll when the position changes, so scrolling to the top
        // first lets the jump to the bottom ask for the page again.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        // Twelve items: the eleven users plus the end row, which now reads 没有更多了....
        waitFor(() -> week.getCount() == 12 && shows(week, "没有更多了..."));
    }

    @Test
    public void guideOnAJoinedCourseKeepsItsCountAndLeavesTheButtonWorking() throws Exception {
        String uid = logIn("13900000036");
        call("action", "add_course", "uid", uid, "video_id", "101");
        call("action", "video_practice", "uid", uid, "video_id", "101", "practice_time", "60", "times", "xl_1");
        // Course 101's clips must exist on disk, so the guide's last step opens the player rather
        // than starting a download.
        new File(Util.MOIVEPATH).mkdirs();
        for (String clip : new String[]{"101_1.mp4", "101_2.mp4"}) {
            Files.write(new File(Util.MOIVEPATH, clip).toPath(), new byte[1]);
        }
        CoursesActivity course = Robolectric.buildActivity(CoursesActivity.class,
                new Intent().putExtra("id", "101").putExtra("cate_id", "1")).setup().get();
        // The page must show the existing count and have its guide in place before the guide is
        // tapped.
        waitFor(() -> shows(course, "已完成1次习练") && course.findViewById(R.id.guide_ok) != null);
        // The guide's first step does not join again; its last opens the player, and the button still works after.
        tap(course.findViewById(R.id.guide_ok));
        assertTrue(shows(course, "已完成1次习练"));
        tap(course.findViewById(R.id.guide_ok));
        opened(course, ActivityVideo.class);
        assertTrue(course.findViewById(R.id.courses_joined).isClickable());
        // Only the add_course call made during setup may reach the server; the guide's steps must
        // not add the course again.
        assertEquals(1, server.actions.stream().filter("add_course"::equals).count());
    }

    @Test
    public void anEmptyCatalogueOrCourseListShowsNoGuide() throws Exception {
        logIn("13900000037");
        AddcurriculumActivity list = Robolectric.buildActivity(AddcurriculumActivity.class,
                new Intent().putExtra("type", "4").putExtra("id", "9")).setup().get();
        // This type and id list no courses, so the empty list must show no guide.
        waitFor(() -> shows(list, "没有更多了..."));
        assertEquals(null, list.findViewById(R.id.guide_ok));
        // Emptying the server's categories through reflection leaves the catalogue with nothing to
        // guide into.
        ReflectionHelpers.setField(server, "cats", new JSONArray());
        ClassificationActivity catalogue = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        // The test waits until the advert request and the list adapter have both happened, so the
        // guide is checked after loading rather than trivially before it.
        waitFor(() -> server.actions.contains("advertise") && ((ListView) catalogue.findViewById(R.id.classification_listview)).getAdapter() != null);
        assertEquals(null, catalogue.findViewById(R.id.guide_ok));
    }

    @Test
    public void coursePostsAskForEachPageOnce() throws Exception {
        String uid = logIn("13900000038");
        for (int i = 0; i < 11; i++) {
            call("action", "video_practice", "uid", uid, "video_id", "101", "practice_time", "60", "times", "xl_1");
        }
        DynamicActivity posts = Robolectric.buildActivity(DynamicActivity.class, new Intent().putExtra("movieid", "101")).setup().get();
        RecyclerView list = posts.findViewById(R.id.dynamic_recyclerView);
        // Eleven items: the first page of posts plus the row at the end.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Two scrolls come to rest at the bottom before the next page is back.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
        long end = System.currentTimeMillis() + 500;
        // Another half second of real time gives any duplicate request the chance to arrive before
        // the count is checked.
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(12, list.getAdapter().getItemCount());
        // Exactly two video_post requests: the first page and one for the next page.
        assertEquals(2, server.actions.stream().filter("video_post"::equals).count());
    }
}
