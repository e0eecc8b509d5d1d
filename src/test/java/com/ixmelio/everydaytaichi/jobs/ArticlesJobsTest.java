/*
 * Exercises the 太极拳 tab's article pages, the article detail screen, the share dialog and the
 * search screen against the backend in server. Tests may publish extra articles first, then log
 * in, build ActivityMain into main, and reach pages through articles, which switches the inner
 * pager and waits for the expected text. Paging and early taps rely on holding the server's
 * monitor: requests made inside synchronized (server) are answered only after the block exits.
 * This lets a test fire two requests, or tap buttons, before any reply arrives. Helpers that do
 * not touch main are static.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityPosted;
import com.ixmelio.everydaytaichi.activity.other.ActivityShare;
import com.ixmelio.everydaytaichi.activity.practice.ClassificationActivity;
import com.ixmelio.everydaytaichi.activity.practice.CoursesActivity;
import com.ixmelio.everydaytaichi.activity.practice.SearchMovieActivity;
import com.ixmelio.everydaytaichi.view.HackyViewPager;
import com.ixmelio.everydaytaichi.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 to 12: articles on the 太极拳 tab, reading one, sharing it, searching.
 */
public class ArticlesJobsTest extends AppTest {
    /**
     * Read by articles and tab. Each test sets it before using them, and browseArticles sets it
     * again after recreate replaces the activity.
     */
    ActivityMain main;

    /**
     * As waitFor, with the clock moving 20 ms a task as frames do, so that animations which repost
     * themselves (pull to refresh) come to their end.
     */
    static void waitAnimated(BooleanSupplier done) throws InterruptedException {
        // A 15-second wall-clock budget; when it runs out, the test fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop keeps going until the condition holds and the looper is idle, so tasks posted
        // by the last step still run.
        while (!done.getAsBoolean() || !looper.isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the virtual clock 20 ms, so an animation frame posted for a later
            // time becomes due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // When idle, the loop sleeps 10 ms of real time so replies from other threads can post
            // their work; otherwise it runs exactly one task.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Publishes an article of this category, as the editors do. */
    void publish(String id, String type, String title, long time) throws Exception {
        // The image path comes from the id: "900" gives "/Uploads/doc/900.png". A larger time
        // sorts the article nearer the top, so 1800000000 puts 新文章 first after a refresh.
        server.publish(new JSONObject().put("id", id).put("type", type).put("uid", "1").put("time", time)
                .put("img", "/Uploads/doc/" + id + ".png").put("title", title).put("description", "").put("body", ""));
    }

    /** A page of the 太极拳 tab, once it shows the text. */
    View articles(int page, String text) {
        // Tab 0 of main holds the circle fragment with the article pager.
        Fragment circle = tab(main, R.id.main_ripple1, 0);
        ((HackyViewPager) circle.getView().findViewById(R.id.circle_hackyViewPager)).setCurrentItem(page, false);
        // "android:switcher:<pager id>:<page>" is the tag FragmentPagerAdapter gives each page's
        // fragment.
        View v = circle.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.circle_hackyViewPager + ":" + page).getView();
        waitFor(() -> shows(v, text));
        return v;
    }

    /** A finger drags the list to its end and lifts without a fling: the list comes to rest there. */
    /**
     * On a post or article page with two comments: answers the one showing the text, cuts the
     * "@name：" away, sends, and waits for the third comment.
     */
    static void replyWithPrefixCut(Activity a, String text) {
        // Tapping reply prefills "@name：". setText("好") then replaces that prefix, so the text
        // goes out as a new comment. The toast is reset so only this send's toast is checked, and
        // the list must grow from two comments to three.
        ListView comments = a.findViewById(R.id.acd_listview);
        tap(row(comments, text).findViewById(R.id.item_circle_detailes_reply));
        ((EditText) a.findViewById(R.id.acd_edit)).setText("好");
        ShadowToast.reset();
        tap(a.findViewById(R.id.acd_posted));
        toast("发帖成功");
        waitFor(() -> comments.getCount() == 3);
    }

    /** Reaches the end of the list twice before the next page comes, and waits for both replies. */
    static void endTwice(BackendServer server, View list, String action) {
        // Counts earlier requests of this action, so only the two new ones are awaited.
        int asked = Collections.frequency(server.actions, action);
        // Holding the monitor makes both scrolls happen before the first page's reply arrives.
        synchronized (server) {
            scrollToEnd(list);
            scrollToEnd(list);
        }
        waitFor(() -> Collections.frequency(server.actions, action) == asked + 2);
        // Waits another 500 ms of wall time, so any late list update lands before the caller
        // counts items.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
    }

    static void scrollToEnd(View list) {
        // All three events share the down time t and move from y 300 to -30000, far past the end.
        // Move and up are 990 ms apart at the same point, so the finger lifts with no velocity and
        // nothing flings.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0, 300}, {MotionEvent.ACTION_MOVE, 10, -30000}, {MotionEvent.ACTION_UP, 1000, -30000}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1], e[0], 100, e[2], 0));
        }
        // Runs the scroll and any page request the list posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseArticles() throws Exception {
        // Adds nine articles, ids 900 to 908, titles 练拳笔记0 to 8, to the first category.
        for (int i = 0; i < 9; i++) {
            publish("90" + i, "经验心得", "练拳笔记" + i, 1600000000 - i);
        }
        String uid = logIn("13900000009");
        ActivityController<ActivityMain> started = Robolectric.buildActivity(ActivityMain.class).setup();
        main = started.get();
        // Three categories, each with its own articles and banner; the banner opens its article.
        String[][] pages = {{"每天练多久合适", "/Uploads/banner/201.png"}, {"谈太极拳的用意不用力", "/Uploads/banner/203.png"},
                {"太极与睡眠", "/Uploads/banner/204.png"}};
        for (int i = 0; i < 3; i++) {
            View page = articles(i, pages[i][0]);
            assertTrue(shows(main.findViewById(R.id.circle_navigationView), "名家话拳"));
            String banner = pages[i][1];
            // The banner view is tagged with its image path and arrives in a reply separate from
            // the list.
            waitFor(() -> page.findViewWithTag(banner) != null); // the banner comes with its own reply
            tap(page.findViewWithTag(banner));
            // "/Uploads/banner/" is 16 characters, so substring(16, 19) of
            // "/Uploads/banner/201.png" is "201", the article id the banner opens.
            assertEquals(pages[i][1].substring(16, 19), next(main, ActivityMijiDetailes.class).getIntent().getStringExtra("id"));
        }
        View page = articles(0, "每天练多久合适");
        // The post button opens the editor from this first page too.
        tap(tab(main, R.id.main_ripple1, 0).getView().findViewById(R.id.circle_fab));
        // opened checks that the editor was started without taking it over as the current screen.
        opened(main, ActivityPosted.class);
        // Like from a row.
        tap(row(page, "每天练多久合适").findViewById(R.id.item_miji_zan));
        // The row's like count must reach "1" after the document_like request.
        waitFor(() -> server.actions.contains("document_like") && text(row(page, "每天练多久合适"), R.id.item_miji_zan).equals("1"));
        assertEquals("1", call("action", "document_details", "id", "202", "uid", uid).getJSONObject("data").getString("is_like"));
        // Ten a page: the end of the list brings the eleventh, then no more.
        RecyclerView list = page.findViewById(R.id.fcm_recyclerView);
        // The list counts two rows besides its articles: ten articles give 12 items, eleven give
        // 13.
        assertEquals(12, list.getAdapter().getItemCount());
        // The end reached twice before the next page comes: it comes once.
        endTwice(server, list, "document");
        assertEquals(13, list.getAdapter().getItemCount());
        // Scrolls to the last item so the footer comes into view.
        list.scrollToPosition(12);
        waitFor(() -> shows(page, "没有更多了..."));
        // Pull to refresh: page 1 again, with what is new.
        publish("999", "经验心得", "新文章", 1800000000);
        ((PtrFrameLayout) page.findViewById(R.id.fcm_frame)).autoRefresh();
        // Back to 12 items means the list holds page 1 again.
        waitAnimated(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        waitFor(() -> shows(page, "新文章"));
        // Turned: each restored page still shows its own category.
        started.recreate();
        main = started.get();
        articles(1, "谈太极拳的用意不用力");
    }

    @Test
    public void readArticle() throws Exception {
        String uid = logIn("13900000010");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View articles = articles(0, "每天练多久合适");
        // Collect and share do nothing before the article's details come.
        ActivityMijiDetailes a;
        // Inside the lock the details request stays unanswered, so the collect and share taps land
        // before any details exist.
        synchronized (server) {
            tap(row(articles, "每天练多久合适"));
            a = next(main, ActivityMijiDetailes.class);
            tap(a.findViewById(R.id.amd_collect));
            tap(a.findViewById(R.id.amd_share));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        View v = a.findViewById(android.R.id.content);
        WebView web = a.findViewById(R.id.amd_web);
        // The web view loads only after the details arrive; article 202's page ends with
        // /doc/202.html.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/doc/202.html"));
        // The heart counts the like and my head joins the likers.
        tap(a.findViewById(R.id.amd_like));
        // The count and the likers' row update on the tap itself, without waiting for the server.
        assertEquals("1", text(v, R.id.amd_like));
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.acd_love_people_layout)).getChildCount());
        // Collect toggles: the first tap collects, the second uncollects, so is_collection ends at
        // "0".
        tap(a.findViewById(R.id.amd_collect));
        toast("收藏成功");
        tap(a.findViewById(R.id.amd_collect));
        toast("已取消收藏");
        // A comment, then a reply to it: the list reloads with both.
        EditText edit = a.findViewById(R.id.acd_edit);
        edit.setText("先求松");
        tap(a.findViewById(R.id.acd_posted));
        toast("发帖成功");
        ListView comments = a.findViewById(R.id.acd_listview);
        waitFor(() -> shows(comments, "先求松"));
        tap(row(comments, "先求松").findViewById(R.id.item_circle_detailes_reply));
        // The prefix is the commenter's nickname with a full-width colon.
        assertEquals("@太极0010：", edit.getText().toString());
        edit.append("再求慢");
        tap(a.findViewById(R.id.acd_posted));
        // The reply's row quotes the comment it answers.
        waitFor(() -> comments.getCount() == 2 && shows(row(comments, "再求慢"), "先求松"));
        assertEquals("2", text(v, R.id.amd_title_pinglunNum));
        JSONObject d = call("action", "document_details", "id", "202", "uid", uid).getJSONObject("data");
        // "1 2 0" means one like, two comments and not collected.
        assertEquals("1 2 0", d.getString("like_num") + " " + d.getString("comments") + " " + d.getString("is_collection"));
        // A reply whose "@name：" was cut away goes out as a comment of its own.
        replyWithPrefixCut(a, "先求松");
    }

    @Test
    public void shareArticle() throws Exception {
        logIn("13900000011");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View share = row(articles(0, "每天练多久合适"), "每天练多久合适").findViewById(R.id.item_miji_share);
        // The share screen finishes after every choice, so it is reopened for each of the four
        // targets.
        for (int target : new int[]{R.id.share_weixin, R.id.share_feiendquan, R.id.share_kongjian, R.id.share_weibo}) {
            tap(share);
            ActivityShare dialog = next(main, ActivityShare.class);
            assertTrue(dialog.getIntent().getStringExtra("url").endsWith("/doc/202.html"));
            ShadowToast.reset();
            tap(dialog.findViewById(target));
            assertTrue(dialog.isFinishing());
            // The two WeChat targets answer through a started activity; the others answer with a
            // toast.
            if (target == R.id.share_weixin || target == R.id.share_feiendquan) {
                // WeChat answers through the app's WXEntryActivity.
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
                Intent answer = shadowOf(main).getNextStartedActivity();
                assertEquals(WXEntryActivity.class.getName() + " share", answer.getComponent().getClassName() + " " + answer.getStringExtra("wx_resp"));
            } else {
                toast("分享成功！");
            }
        }
    }

    @Test
    public void searchArticlesAndCourses() throws Exception {
        // Nine 太极生活 articles, ids 900 to 908, titles 太极笔记0 to 8, all matching the keyword 太极.
        for (int i = 0; i < 9; i++) {
            publish("90" + i, "太极生活", "太极笔记" + i, 1600000000 - i);
        }
        logIn("13900000012");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        tap(tab(main, R.id.main_ripple1, 0).getView().findViewById(R.id.circle_search));
        SearchMovieActivity search = next(main, SearchMovieActivity.class);
        ListView list = search.findViewById(R.id.search_listview);
        // Before any search, the list shows hot searches such as 养生 and 睡眠.
        waitFor(() -> shows(list, "养生"));
        // With the keyword field empty, the search is refused with a toast.
        tap(search.findViewById(R.id.search_search));
        toast("请输入关键字");
        // A hot search, then a keyword of twelve results: ten, and the rest at the end of the list.
        tap(row(list, "睡眠"));
        waitFor(() -> shows(list, "太极与睡眠"));
        ((EditText) search.findViewById(R.id.search_edittext)).setText("太极");
        tap(search.findViewById(R.id.search_search));
        // Eleven rows are the first ten results plus the footer; scrolling to the end brings the
        // other two, for 13.
        waitFor(() -> list.getCount() == 11);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 13);
        list.setSelection(12);
        waitFor(() -> shows(list, "没有更多了..."));
        tap(row(list, "太极笔记8"));
        // 太极笔记8 was published with id "90" + 8, that is "908".
        assertEquals("908", next(search, ActivityMijiDetailes.class).getIntent().getStringExtra("id"));
        // Courses: 习练 → 添加 → the search of the course list.
        tap(tab(main, R.id.main_ripple2, 1).getView().findViewById(R.id.practice_add));
        tap(next(main, ClassificationActivity.class).findViewById(R.id.classification_search));
        SearchMovieActivity courses = next(main, SearchMovieActivity.class);
        ListView found = courses.findViewById(R.id.search_listview);
        waitFor(() -> shows(found, "八段锦"));
        ((EditText) courses.findViewById(R.id.search_edittext)).setText("太极拳");
        tap(courses.findViewById(R.id.search_search));
        // Three courses match 太极拳.
        waitFor(() -> found.getCount() == 3 && shows(found, "二十四式太极拳"));
        tap(row(found, "八式太极拳"));
        assertEquals("102", next(courses, CoursesActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void aSearchWithoutResultsShowsAnEmptyList() throws Exception {
        logIn("13900000014");
        // Articles: the first search finds nothing. Courses: a search with results, then one without.
        ListView articles = searched("1", "无此内容");
        // A search with no results leaves only the footer row.
        waitFor(() -> articles.getCount() == 1 && shows(articles, "没有更多了..."));
        ListView courses = searched("2", "太极拳");
        waitFor(() -> courses.getCount() == 3);
        searched(courses, "无此内容");
        waitFor(() -> courses.getCount() == 1 && shows(courses, "没有更多了..."));
    }

    /** Opens the search of this type ("1" articles, "2" courses) and searches the word: answers its list. */
    ListView searched(String type, String word) {
        // Builds a search screen on its own; the type extra picks articles ("1") or courses ("2").
        ListView list = Robolectric.buildActivity(SearchMovieActivity.class, new Intent().putExtra("type", type)).setup()
                .get().findViewById(R.id.search_listview);
        // Waits until the initial list has more than one row, so the search starts from a loaded
        // screen.
        waitFor(() -> list.getCount() > 1);
        return searched(list, word);
    }

    static ListView searched(ListView list, String word) {
        // Finds the field and button through the list's root view, so this works for whichever
        // screen holds the list.
        View screen = list.getRootView();
        ((EditText) screen.findViewById(R.id.search_edittext)).setText(word);
        tap(screen.findViewById(R.id.search_search));
        return list;
    }
}
