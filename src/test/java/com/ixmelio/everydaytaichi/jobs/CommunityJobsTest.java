/*
 * Drives the community screens end to end through the shared test base: posting from the 圈子 tab
 * and from a group page, the 圈子 feed with its banner, likes and paging, the 心得 and 答疑 lists, the
 * 同城 screen fed a hand-made location, and a post's detail page with likes, comments and replies.
 * Server data is seeded first with call and post, then the screen is built and tests wait on what
 * it shows. Assertions then cross-check the screen against the server, through liked,
 * answer_details or the recorded server.actions. feed must run before any step that reads main or
 * uid.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleType;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityPosted;
import com.ixmelio.everydaytaichi.activity.circle.FragmentTongCheng;
import com.ixmelio.everydaytaichi.activity.group.GroupdetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import in.srain.cube.views.ptr.PtrFrameLayout;
import multi_image_selector.MultiImageSelectorActivity;

import static com.ixmelio.everydaytaichi.jobs.ArticlesJobsTest.endTwice;
import static com.ixmelio.everydaytaichi.jobs.ArticlesJobsTest.replyWithPrefixCut;
import static com.ixmelio.everydaytaichi.jobs.ArticlesJobsTest.scrollToEnd;
import static com.ixmelio.everydaytaichi.jobs.ArticlesJobsTest.waitAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 13 and 15 to 18: posting, the 圈子 feed, 心得 and 答疑, 同城, a post's page.
 */
public class CommunityJobsTest extends AppTest {
    /**
     * Set only by feed; null until a test calls it, and next(main, …) reads it afterwards.
     */
    ActivityMain main;
    /**
     * The uid that feed logged in with; tests use it to ask the server whether this user liked a
     * post.
     */
    String uid;

    /** A post of user uid, answering its id. */
    static String post(String uid, String content, String cate) throws Exception {
        // The answer's data object carries the new post's id. Tests use it to query likes and
        // details, or to compare with the id extra of a screen that opened.
        return call("action", "answer_post", "uid", uid, "content", content, "cate", cate).getJSONObject("data").getString("id");
    }

    /** The 圈子 tab of the logged-in main screen, once it shows the text. */
    View feed(String phone, String text) throws Exception {
        // Logging in comes first, so the main screen built next starts signed in. The method
        // returns only once the tab shows the given text, so callers get a loaded feed.
        uid = logIn(phone);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View v = tab(main, R.id.main_ripple4, 2).getView();
        waitFor(() -> shows(v, text));
        return v;
    }

    /** Whether the server holds uid's like of the post. */
    static boolean liked(String post, String uid) throws Exception {
        // Reads user_data.is_like for that uid. Any value other than "1" counts as not liked.
        return call("action", "answer_details", "id", post, "uid", uid).getJSONObject("data").getJSONObject("user_data")
                .getString("is_like").equals("1");
    }

    @Test
    public void writePostsWithPhotosAndInAGroup() throws Exception {
        // An 8x8 PNG written to the public Pictures folder gives the image picker one photo to
        // list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "quan.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View feed = feed("13900000013", "心得");
        tap(feed.findViewById(R.id.circle_fab));
        ActivityPosted posted = next(main, ActivityPosted.class);
        ((EditText) posted.findViewById(R.id.posted_content)).setText("第一次发帖");
        // posted_type2 picks the category; the post later shows under 心得, not in the default
        // category.
        posted.findViewById(R.id.posted_type2).performClick();
        // The add tile → 相册 → the picker: one photo.
        GridView photos = posted.findViewById(R.id.posted_gridview);
        // Position 0 is the add tile. Clicking it opens a popup, and its album entry starts the
        // picker for a result.
        photos.performItemClick(null, 0, 0);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.modifyimg_album));
        ShadowActivity.IntentForResult pick = shadowOf(posted).getNextStartedActivityForResult();
        // The picker is built from the very intent the post screen started. Its result can then be
        // handed back by hand with receiveResult.
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 1, 1);
        tap(root.getChildAt(0));
        shadowOf(posted).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Two tiles: the one picked photo plus the add tile.
        assertEquals(2, photos.getAdapter().getCount());
        tap(posted.findViewById(R.id.tt_assist));
        toast("发帖成功");
        assertTrue(posted.isFinishing());
        // It shows in the 心得 feed, with its photo.
        tap(feed.findViewById(R.id.top_taijiquan_xinde));
        View xinde = next(main, ActivityCircleType.class).findViewById(R.id.activity_circlety_fragment);
        waitFor(() -> shows(xinde, "第一次发帖"));
        // The visible photo area on the row shows that the image went out with the post.
        assertEquals(View.VISIBLE, row(xinde, "第一次发帖").findViewById(R.id.item_dynamic_allimg).getVisibility());
        // In a group: its page's button, no category; the group's post list reloads with it.
        String group = call("action", "create_group", "uid", uid, "title", "晨练组", "introduce", "每天六点")
                .getJSONObject("data").getString("id");
        // The group page is built directly, with the new group's id as its "id" extra.
        GroupdetailsActivity page = Robolectric.buildActivity(GroupdetailsActivity.class, new Intent().putExtra("id", group)).setup().get();
        tap(page.findViewById(R.id.groupdetails_fab));
        ActivityPosted inGroup = next(page, ActivityPosted.class);
        // Posting from a group hides the category choice, so the post carries no category.
        assertEquals(View.GONE, inGroup.findViewById(R.id.posted_type).getVisibility());
        ((EditText) inGroup.findViewById(R.id.posted_content)).setText("组里第一帖");
        // Clears the toast from the first post, so the next check can only pass on this post's
        // toast.
        ShadowToast.reset();
        tap(inGroup.findViewById(R.id.tt_assist));
        toast("发帖成功");
        ListView posts = page.findViewById(R.id.aboutme_fragment_listview);
        waitFor(() -> shows(posts, "组里第一帖"));
        // The first category, 动态, the one checked at the start, makes a circle post.
        tap(feed.findViewById(R.id.circle_fab));
        ActivityPosted dynamic = next(main, ActivityPosted.class);
        ((EditText) dynamic.findViewById(R.id.posted_content)).setText("今天练了");
        ShadowToast.reset();
        tap(dynamic.findViewById(R.id.tt_assist));
        toast("发帖成功");
        // The default category goes out as circle_post.
        assertTrue(server.actions.contains("circle_post"));
    }

    @Test
    public void communityFeed() throws Exception {
        String last = null;
        // Even i posts 答疑 and odd i posts 心得; last ends up as the id of 问答10, the newest.
        for (int i = 0; i < 11; i++) {
            last = post("1", "问答" + i, i % 2 == 0 ? "答疑" : "心得");
        }
        View feed = feed("13900000015", "问答10");
        // The banner is found by its image path tag; the detail screen it opens must carry "202"
        // as its id.
        tap(feed.findViewWithTag("/Uploads/banner/202.png"));
        assertEquals("202", next(main, ActivityMijiDetailes.class).getIntent().getStringExtra("id"));
        // Like from a row.
        tap(row(feed, "问答10").findViewById(R.id.item_item_dynamic_bottom3_layout));
        // Waits for both the request and the row's like count turning to "1".
        waitFor(() -> server.actions.contains("answer_like") && text(row(feed, "问答10"), R.id.item_dynamic_bottom3).equals("1"));
        assertTrue(liked(last, uid));
        // Ten a page: the end of the list brings the eleventh.
        RecyclerView list = feed.findViewById(R.id.fc_dynamic_recyclerView);
        // Twelve adapter items for the first page of ten posts; loading the page with the eleventh
        // raises it to 13.
        assertEquals(12, list.getAdapter().getItemCount());
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the last item, so scrolling there lays out the oldest post and the
        // end-of-list text.
        list.scrollToPosition(12);
        waitFor(() -> shows(feed, "问答0") && shows(feed, "没有更多了..."));
    }

    @Test
    public void xinDeAndDaYiFeeds() throws Exception {
        for (int i = 0; i < 11; i++) {
            post("1", "心得" + i, "心得");
        }
        String question = post("149", "怎样松肩", "答疑");
        post("150", "今天练了", "动态");
        // 今天练了 was posted last, so waiting for it means the first page has loaded.
        View feed = feed("13900000016", "今天练了");
        // 心得: ten a page, and the rest at the end.
        tap(feed.findViewById(R.id.top_taijiquan_xinde));
        // Built from the intent that main started, so the controller can recreate the screen
        // later.
        ActivityController<ActivityCircleType> screen = Robolectric.buildActivity(ActivityCircleType.class, opened(main, ActivityCircleType.class)).setup();
        View v = screen.get().findViewById(R.id.activity_circlety_fragment);
        waitFor(() -> shows(v, "心得10"));
        // The 心得 list leaves out the 答疑 question and the 动态 post.
        assertFalse(shows(v, "怎样松肩") || shows(v, "今天练了"));
        RecyclerView list = v.findViewById(R.id.fc_dynamic_recyclerView);
        // The end reached twice before the next page comes: it comes once.
        endTwice(server, list, "answer");
        // Twelve items, the same count as after one extra page; a duplicate load would have raised
        // it further.
        assertEquals(12, list.getAdapter().getItemCount());
        // Turned: the restored list alone fills the screen.
        screen.recreate();
        ViewGroup again = screen.get().findViewById(R.id.activity_circlety_fragment);
        waitFor(() -> shows(again, "心得10"));
        // After recreating, only one child may remain, so no second list is stacked over the
        // restored one.
        assertEquals(1, again.getChildCount());
        // 答疑: like a row, open it; a new question shows after a pull.
        tap(feed.findViewById(R.id.top_taijiquan_dayi));
        ActivityCircleType dayi = next(main, ActivityCircleType.class);
        View d = dayi.findViewById(R.id.activity_circlety_fragment);
        waitFor(() -> shows(d, "怎样松肩"));
        // Title and the absence of 心得 rows are joined into one string, so a failure shows both.
        assertEquals("答疑 false", text(dayi.findViewById(android.R.id.content), R.id.tt_title) + " " + shows(d, "心得"));
        tap(row(d, "怎样松肩").findViewById(R.id.item_item_dynamic_bottom3_layout));
        // In the 答疑 list the like goes out as circle_like, while the main feed's row sent
        // answer_like.
        waitFor(() -> server.actions.contains("circle_like"));
        assertTrue(liked(question, uid));
        tap(row(d, "怎样松肩"));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCircleDetailes.class.getName() + " " + question, open.getComponent().getClassName() + " " + open.getStringExtra("id"));
        // Posted after the list loaded, so it can only appear through the pull-to-refresh below.
        post("150", "推手怎么练", "答疑");
        ((PtrFrameLayout) d.findViewById(R.id.fc_dynamic_frame)).autoRefresh();
        waitAnimated(() -> shows(d, "推手怎么练"));
    }

    @Test
    public void tongChengNearbyPeopleAndCityFeed() throws Exception {
        post("1", "西湖边晨练", "动态");
        post("150", "别处晨练", "动态");
        // User 149 is placed close to the fix given below, and 150 far away.
        call("action", "add_geohash", "uid", "149", "latitude", "30.28", "longitude", "120.16");
        call("action", "add_geohash", "uid", "150", "latitude", "39.90", "longitude", "116.40");
        View feed = feed("13900000017", "别处晨练");
        tap(feed.findViewById(R.id.top_taijiquan_tongcheng));
        ActivityCircleType screen = next(main, ActivityCircleType.class);
        View v = screen.findViewById(R.id.activity_circlety_fragment);
        // The fix as AMap hands it to the app's listener.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("杭州市");
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        ((FragmentTongCheng) screen.getSupportFragmentManager().findFragmentById(R.id.activity_circlety_fragment))
                .mLocationListener.onLocationChanged(fix);
        waitAnimated(() -> shows(v, "西湖边晨练") && shows(v, "手环测试一"));
        // The far user and that user's post must both stay off the screen.
        assertFalse(shows(v, "别处晨练") || shows(v, "手环测试二"));
        // The row shows its distance from the fix in meters.
        assertEquals("1469米", text(row(v, "手环测试一"), R.id.item_tct_distance));
        tap(row(v, "手环测试一"));
        assertEquals("149", next(screen, PeopleHomepagerActivity.class).getIntent().getStringExtra("uid"));
        // Left before any fix with a city: locating stops with the screen.
        tap(feed.findViewById(R.id.top_taijiquan_tongcheng));
        // This second screen never gets a fix, so the client is still locating when the screen
        // closes.
        ActivityController<ActivityCircleType> indoors = Robolectric.buildActivity(ActivityCircleType.class, opened(main, ActivityCircleType.class)).setup();
        FragmentTongCheng waiting = (FragmentTongCheng) indoors.get().getSupportFragmentManager().findFragmentById(R.id.activity_circlety_fragment);
        assertTrue(waiting.mLocationClient.isStarted());
        indoors.pause().stop().destroy();
        assertFalse(waiting.mLocationClient.isStarted());
    }

    @Test
    public void postPageLikeCommentReply() throws Exception {
        String id = post("1", "起势要领", "心得");
        // User 149 likes the post first, so the page opens with one liker head before ours.
        call("action", "circle_like", "uid", "149", "id", id, "type", "1");
        tap(row(feed("13900000018", "起势要领"), "起势要领"));
        ActivityCircleDetailes a = next(main, ActivityCircleDetailes.class);
        View v = a.findViewById(android.R.id.content);
        waitFor(() -> shows(v, "每日太极"));
        assertEquals("心得 起势要领", text(v, R.id.acd_title) + " " + text(v, R.id.acd_context_text));
        // The like joins the likers.
        ViewGroup likers = a.findViewById(R.id.acd_love_people_layout);
        assertEquals(1, likers.getChildCount());
        tap(a.findViewById(R.id.acd_likeLayout));
        // Both the like count and the head row rise to two.
        assertEquals("2 2", text(v, R.id.acd_like) + " " + likers.getChildCount());
        // A comment, then a reply to it.
        EditText edit = a.findViewById(R.id.acd_edit);
        edit.setText("收腹敛臀");
        tap(a.findViewById(R.id.acd_posted));
        toast("发帖成功");
        ListView comments = a.findViewById(R.id.acd_listview);
        waitFor(() -> shows(comments, "收腹敛臀"));
        tap(row(comments, "收腹敛臀").findViewById(R.id.item_circle_detailes_reply));
        // append keeps whatever the reply tap put in the box before the new text.
        edit.append("还有沉肩");
        tap(a.findViewById(R.id.acd_posted));
        // The reply row also shows the comment it answers.
        waitFor(() -> comments.getCount() == 2 && shows(row(comments, "还有沉肩"), "收腹敛臀"));
        JSONObject d = call("action", "answer_details", "id", id, "uid", uid).getJSONObject("data");
        // The server agrees: two likes and two comments, the comment and the reply.
        assertEquals("2 2", d.getString("like_num") + " " + d.getString("comments"));
        // The author's head opens their page.
        tap(a.findViewById(R.id.acd_head));
        assertEquals("1", next(a, PeopleHomepagerActivity.class).getIntent().getStringExtra("uid"));
        // A reply whose "@name：" was cut away goes out as a comment of its own.
        replyWithPrefixCut(a, "收腹敛臀");
        // Seven likes, mine last: unlike, like (no head past six), unlike again leaves the six others.
        String busy = post("1", "云手", "心得");
        // Seven likers, this test's user last, so the page opens already liked.
        for (String u : new String[]{"1", "149", "150", register("13900000181"), register("13900000182"), register("13900000183"), uid}) {
            call("action", "circle_like", "uid", u, "id", busy, "type", "1");
        }
        ActivityCircleDetailes b;
        // While the server's lock is held, the details answer cannot arrive, so the tap below is
        // checked against a page with no data yet.
        synchronized (server) {
            b = Robolectric.buildActivity(ActivityCircleDetailes.class, new Intent().putExtra("option", "心得").putExtra("id", busy)).setup().get();
            // The author's head does nothing before the post's details come.
            tap(b.findViewById(R.id.acd_head));
        }
        // Null means the head tap started no activity.
        assertEquals(null, shadowOf(b).getNextStartedActivity());
        ViewGroup heads = b.findViewById(R.id.acd_love_people_layout);
        waitFor(() -> heads.getChildCount() == 7);
        for (int i = 0; i < 3; i++) {
            // Three taps toggle unlike, like, unlike; an odd count leaves the post unliked.
            tap(b.findViewById(R.id.acd_likeLayout));
        }
        assertEquals("6 6", text(b.findViewById(android.R.id.content), R.id.acd_like) + " " + heads.getChildCount());
    }
}
