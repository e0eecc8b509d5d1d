package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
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
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 to 12: articles on the 太极拳 tab, reading one, sharing it, searching.
 */
public class ArticlesJobsTest extends AppTest {
    ActivityMain main;

    /** Starts the activity that from has just opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shown TextView under v whose text contains this text, or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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

    static boolean shows(View v, String text) {
        return find(v, text) != null;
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

    /** Publishes n older articles of this category, titled prefix0.. */
    void publish(int n, String type, String prefix) throws Exception {
        for (int i = 0; i < n; i++) {
            server.publish(new JSONObject().put("id", "90" + i).put("type", type).put("uid", "1").put("time", 1600000000 - i)
                    .put("img", "/Uploads/doc/90" + i + ".png").put("title", prefix + i).put("description", "").put("body", ""));
        }
    }

    /** The logged-in main screen on a tab (button id, page). */
    static Fragment tab(ActivityMain main, int button, int page) {
        main.findViewById(button).performClick();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_hackyViewPager + ":" + page);
    }

    /** A page of the 太极拳 tab, once it shows the text. */
    View articles(int page, String text) {
        Fragment circle = tab(main, R.id.main_ripple1, 0);
        ((HackyViewPager) circle.getView().findViewById(R.id.circle_hackyViewPager)).setCurrentItem(page, false);
        View v = circle.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.circle_hackyViewPager + ":" + page).getView();
        waitFor(() -> shows(v, text));
        return v;
    }

    /** Scrolls a list to its end as a finger does, so it comes to rest there. */
    static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void browseArticles() throws Exception {
        publish(9, "经验心得", "练拳笔记");
        String uid = logIn("13900000009");
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Three categories, each with its own articles and banner; the banner opens its article.
        String[][] pages = {{"每天练多久合适", "/Uploads/banner/201.png"}, {"谈太极拳的用意不用力", "/Uploads/banner/203.png"},
                {"太极与睡眠", "/Uploads/banner/204.png"}};
        for (int i = 0; i < 3; i++) {
            View page = articles(i, pages[i][0]);
            assertTrue(shows(main.findViewById(R.id.circle_navigationView), "名家话拳"));
            page.findViewWithTag(pages[i][1]).performClick();
            assertEquals(pages[i][1].substring(16, 19), next(main, ActivityMijiDetailes.class).getIntent().getStringExtra("id"));
        }
        View page = articles(0, "每天练多久合适");
        // Like from a row.
        row(page, "每天练多久合适").findViewById(R.id.item_miji_zan).performClick();
        waitFor(() -> server.actions.contains("document_like") && text(row(page, "每天练多久合适"), R.id.item_miji_zan).equals("1"));
        assertEquals("1", call("action", "document_details", "id", "202", "uid", uid).getJSONObject("data").getString("is_like"));
        // Ten a page: the end of the list brings the eleventh, then no more.
        RecyclerView list = page.findViewById(R.id.fcm_recyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        System.out.println("DBG h=" + list.getHeight() + " children=" + list.getChildCount() + " state=" + list.getScrollState());
        scrollToEnd(list);
        for (int k = 0; k < 20; k++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        System.out.println("DBG state=" + list.getScrollState() + " last=" + ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() + " docs=" + server.actions); }
        waitFor(() -> list.getAdapter().getItemCount() == 13 && shows(page, "没有更多了..."));
        // Pull to refresh: page 1 again, with what is new.
        server.publish(new JSONObject().put("id", "999").put("type", "经验心得").put("uid", "1").put("time", 1800000000)
                .put("img", "/Uploads/doc/999.png").put("title", "新文章").put("description", "").put("body", ""));
        ((PtrFrameLayout) page.findViewById(R.id.fcm_frame)).autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(0);
        waitFor(() -> shows(page, "新文章"));
    }
}
