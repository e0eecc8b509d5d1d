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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.other.ActivityVideo;
import com.ixmelio.everydaytaichi.activity.practice.AddcurriculumActivity;
import com.ixmelio.everydaytaichi.activity.practice.ClassificationActivity;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.activity.practice.MoodActivity;
import com.ixmelio.everydaytaichi.bean.Curriculum;
import com.ixmelio.everydaytaichi.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 25 to 33: the 习练 tab, courses, the player, the mood log, history and rankings.
 */
public class PracticeJobsTest extends AppTest {
    ActivityMain main;

    /** Opens the main screen on its default tab, 习练, and answers that tab once it shows the text. */
    View practiceTab(String text) {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_hackyViewPager + ":1").getView();
        until(() -> StartJobTest.shows(page, text));
        return page;
    }

    /** Runs the main looper, its clock moving on, until the condition holds (replies and layout passes). */
    static void until(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** The shown TextView under v with exactly this text, or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View row(View v, String text) {
        View r = find(v, text);
        while (!(r.getParent() instanceof AdapterView || r.getParent() instanceof RecyclerView)) {
            r = (View) r.getParent();
        }
        return r;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Builds the screen that from last started. */
    static <T extends Activity> T next(Activity from, Class<T> c) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Whether the screen shows the text. */
    static boolean shows(Activity a, String text) {
        return StartJobTest.shows(a.getWindow().getDecorView(), text);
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
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.practice_hero_layout)).getChildCount());
        assertTrue(StartJobTest.shows(page, "入门基础 | 太极基本功 | 时长 4分钟 | 未下载 | 已完成1次习练 | 杨式太极 | 二十四式太极拳"));
        // Once a course's clips are on disk, the next start flags it as downloaded.
        new File(Util.MOIVEPATH).mkdirs();
        for (String clip : new String[]{"101_1.mp4", "101_2.mp4"}) {
            Files.write(new File(Util.MOIVEPATH, clip).toPath(), new byte[1]);
        }
        page = practiceTab("入门基础");
        assertTrue(StartJobTest.shows(page, "太极基本功 | 时长 4分钟 | 已下载"));
        assertTrue(StartJobTest.shows(page, "二十四式太极拳 | 时长 5分钟 | 未下载"));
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
        dialog.findViewById(R.id.movideback_queding).performClick();
        until(() -> server.actions.contains("cancel_course") && !StartJobTest.shows(page, "太极基本功"));
        assertFalse(StartJobTest.shows(page, "入门基础"));
        assertTrue(StartJobTest.shows(page, "八式太极拳"));
        assertEquals(1, call("action", "user_course", "uid", uid).getJSONObject("data").getJSONArray("video").length());
    }

    @Test
    public void catalogueListsCoursesAndJoinedCourseShowsOnPracticeTab() throws Exception {
        logIn("13900000027");
        View page = practiceTab("习练英雄榜");
        page.findViewById(R.id.practice_add).performClick();
        ClassificationActivity catalogue = next(main, ClassificationActivity.class);
        until(() -> shows(catalogue, "养生功法") && server.actions.contains("advertise"));
        assertTrue(shows(catalogue, "杨式太极 | 共2个课件"));
        // The banner opens its course.
        catalogue.findViewById(R.id.classification_advertise).findViewWithTag(Util.IMGURL + "/Uploads/banner/102.png").performClick();
        assertEquals("102", shadowOf(catalogue).getNextStartedActivity().getStringExtra("id"));
        // 全部, 推荐, 最新 and a category each list their courses.
        View[] entries = {catalogue.findViewById(R.id.classification_allclass), catalogue.findViewById(R.id.classification_recommend),
                catalogue.findViewById(R.id.classification_newest), row(catalogue.findViewById(R.id.classification_listview), "杨式太极")};
        String[] lists = {"太极基本功 八式太极拳 二十四式太极拳 八段锦", "太极基本功 八式太极拳", "八段锦 二十四式太极拳 八式太极拳 太极基本功",
                "八式太极拳 二十四式太极拳"};
        AddcurriculumActivity list = null;
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            list = next(catalogue, AddcurriculumActivity.class);
            ListView lv = list.findViewById(R.id.addcurriculum_listview);
            until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
            StringBuilder names = new StringBuilder();
            for (int j = 0; j < lv.getAdapter().getCount() - 1; j++) {
                names.append(j > 0 ? " " : "").append(((Curriculum) lv.getAdapter().getItem(j)).getName());
            }
            assertEquals(lists[i], names.toString());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // In 杨式太极, 八式太极拳 → its page → 参加该组动作习练: the course joins 习练.
        row(list.findViewById(R.id.addcurriculum_listview), "八式太极拳").performClick();
        CoursesActivity course = next(list, CoursesActivity.class);
        until(() -> shows(course, "参加该组动作习练"));
        course.findViewById(R.id.courses_joined).performClick();
        until(() -> StartJobTest.shows(page, "杨式太极 | 八式太极拳"));
        assertTrue(shows(course, "开始1次习练"));
    }

    /** Opens a course of 习练 by tapping its row, answering its page once loaded. */
    CoursesActivity course(View page, String title) {
        row(page, title).performClick();
        CoursesActivity course = next(main, CoursesActivity.class);
        until(() -> shows(course, "开始1次习练"));
        return course;
    }

    @Test
    public void clipsDownloadThenPlayInOrderWithMusicVolumeLockAndTimer() throws Exception {
        String uid = logIn("13900000028");
        call("action", "add_course", "uid", uid, "video_id", "102");
        View page = practiceTab("八式太极拳");
        CoursesActivity course = course(page, "八式太极拳");
        course.findViewById(R.id.courses_joined).performClick();
        ProgressBar bar = course.findViewById(R.id.courses_progressbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        until(() -> bar.getVisibility() == View.GONE);
        assertEquals(100, bar.getProgress());
        assertEquals(4096, new File(Util.MOIVEPATH, "102_1.mp4").length() + new File(Util.MOIVEPATH, "102_2.mp4").length() - 4096);
        until(() -> StartJobTest.shows(page, "八式太极拳 | 时长 4分钟 | 已下载"));
        // The device's decoder: every clip and track lasts 3 s and shows its first frame at once.
        List<String> sources = new ArrayList<>();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sources.add(source.toString());
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
            info.scheduleInfoAtOffset(0, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        course.findViewById(R.id.courses_joined).performClick();
        ActivityVideo video = next(course, ActivityVideo.class);
        for (SurfaceHolder.Callback c : shadowOf((SurfaceView) video.findViewById(R.id.surface)).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(null);
        }
        idle(1);
        assertEquals("八式太极拳 1/3 03:20", text(video, R.id.video_title) + " " + text(video, R.id.video_index) + "/"
                + text(video, R.id.video_total) + " " + text(video, R.id.video_time_total));
        // Volumes of the clip and of the music; another track; the lock, undone by a swipe.
        ((SeekBar) video.findViewById(R.id.one_seekbar)).setProgress(30);
        ((SeekBar) video.findViewById(R.id.two_seekbar)).setProgress(70);
        assertEquals(0.3f, players.get(1).getLeftVolume(), 0.001);
        assertEquals(0.7f, players.get(0).getLeftVolume(), 0.001);
        ((ListView) video.findViewById(R.id.video_listView)).performItemClick(null, 2, 2);
        System.out.println("SOURCES " + sources + " " + R.raw.qingzhuxiayuntu);
        assertTrue(sources.get(sources.size() - 1).endsWith("/" + R.raw.qingzhuxiayuntu));
        video.findViewById(R.id.video_lock).performClick();
        View lock = video.findViewById(R.id.video_yinyingLayout);
        assertEquals(View.VISIBLE, lock.getVisibility());
        for (float x : new float[]{600, 540, 0}) {
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, x == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        assertEquals(View.GONE, lock.getVisibility());
        idle(3);
        assertEquals("2 习练时长 00:03", text(video, R.id.video_index) + " " + text(video, R.id.video_time));
        idle(6);
        // Clips 起势, 卷肱势, 起势 played in order; then the session goes to MoodActivity.
        assertEquals(Arrays.asList("102_1.mp4", "102_2.mp4", "102_1.mp4"), sources.stream().filter(x -> x.endsWith(".mp4"))
                .map(x -> x.substring(x.lastIndexOf('/') + 1)).collect(Collectors.toList()));
        assertTrue(video.isFinishing());
        Intent mood = shadowOf(video).getNextStartedActivity();
        assertEquals(MoodActivity.class.getName(), mood.getComponent().getClassName());
        assertEquals("八式太极拳 102 1 8", mood.getStringExtra("title") + " " + mood.getStringExtra("video_id") + " "
                + mood.getStringExtra("num") + " " + mood.getStringExtra("practice_time"));
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void backDuringADownloadAsksAndCancels() throws Exception {
        String uid = logIn("13900000029");
        call("action", "add_course", "uid", uid, "video_id", "104");
        CoursesActivity course = course(practiceTab("八段锦"), "八段锦");
        course.findViewById(R.id.courses_joined).performClick();
        course.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("正在下载视频,确定退出吗?", text(dialog.getWindow().getDecorView(), R.id.movideback_content));
        assertFalse(course.isFinishing());
        dialog.findViewById(R.id.movideback_queding).performClick();
        assertTrue(course.isFinishing());
    }
}
