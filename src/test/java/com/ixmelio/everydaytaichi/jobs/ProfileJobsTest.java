/*
 * Drives the profile screens end to end under Robolectric. Each test first sets up backend state
 * through `call`, then builds the main screen, a homepage, a fans list, the image picker or
 * settings. It taps through their views and polls until the backend or the lists reflect the
 * action. The static helpers here find the 我的 page and pick a profile page's post or collection
 * list by fragment type. They also strip header and footer items before counting rows, fake a
 * scroll to the bottom to trigger paging, and ask the server whether one user follows another. The
 * tests share only these helpers and what `AppTest` provides.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.aboutMe.FansorFollowActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.FragmentAboutMe;
import com.ixmelio.everydaytaichi.activity.aboutMe.LeftListviewFragment;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.RightListviewFragment;
import com.ixmelio.everydaytaichi.activity.aboutMe.SettingActivity;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.group.GroupActivity;
import com.ixmelio.everydaytaichi.util.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import multi_image_selector.MultiImageSelectorActivity;
import zxing.ScansQRcodeActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 36 to 39 and 45: the 我的 tab, fans and follows, another user's homepage, a new avatar,
 * the QR scanner.
 */
public class ProfileJobsTest extends AppTest {

    /** The main screen on its 我的 tab. */
    static FragmentAboutMe aboutMe() {
        // Builds and fully sets up `ActivityMain`, then passes it with the 我的 button and page
        // index 3 to the inherited `tab` helper; the cast holds only if that page is a
        // `FragmentAboutMe`.
        return (FragmentAboutMe) tab(Robolectric.buildActivity(ActivityMain.class).setup().get(), R.id.main_ripple3, 3);
    }

    /** The list of a profile page's posts (LeftListviewFragment) or collections (RightListviewFragment). */
    static ListView list(FragmentManager fm, Class<?> type) {
        // Both fragment kinds use the same list id in their layouts, so the fragment's class is
        // what tells posts from collections; the first fragment of the wanted type wins.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.aboutme_fragment_listview);
            }
        }
        // Fails the test, naming the class, when the manager holds no fragment of that type.
        throw new AssertionError(type);
    }

    /** The rows of a list without its header and footer. */
    static ListAdapter rows(ListView list) {
        // Returns null while the list has no adapter yet, so waits can poll on it. Otherwise it
        // assumes the `HeaderViewListAdapter` that `ListView` installs once a header or footer is
        // added, and the wrapped adapter's count excludes those items.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void profileShowsHeaderPostsAndCollections() throws Exception {
        // The seeding below fixes what the page must show: a place and signature, one post liked
        // by user 149, 149 as the only fan, and article 202 collected. That gives 1 fan, 0
        // follows, and 1 post with 1 like.
        String me = logIn("13900000036");
        call("action", "edit_info", "uid", me, "info", "{\"pos_province\":\"浙江\",\"pos_city\":\"杭州\",\"signature\":\"松静自然\"}");
        String post = call("action", "answer_post", "uid", me, "content", "今天练了站桩", "cate", "心得")
                .getJSONObject("data").getString("id");
        call("action", "circle_like", "uid", "149", "id", post, "type", "1");
        call("action", "follow", "uid", "149", "v_uid", me, "type", "1");
        call("action", "add_collection", "uid", me, "art_id", "202");

        FragmentAboutMe page = aboutMe();
        View v = page.getView();
        // The header fills in asynchronously, so its name is awaited before any other field is
        // read.
        waitFor(() -> text(v, R.id.aboutme_authorname).equals("太极0036"));
        assertEquals("1", text(v, R.id.zoomview_fans_num));
        assertEquals("0", text(v, R.id.zoomview_follow_num));
        assertEquals("浙江 杭州", text(v, R.id.zoomview_address));
        assertEquals("松静自然", text(v, R.id.zoomview_autograph));

        ListView posts = list(page.getChildFragmentManager(), LeftListviewFragment.class);
        waitFor(() -> rows(posts) != null && rows(posts).getCount() == 1);
        // The summary is looked up on the `ListView` itself rather than on a row, and counts the
        // single seeded post and its single like.
        assertEquals("共发布了1条动态,获得1个赞", text(posts, R.id.aboutme_fragment_msg));
        // Builds row 0's view from the unwrapped adapter and taps it; the detail screen must
        // receive the id that `answer_post` returned.
        tap(rows(posts).getView(0, null, posts));
        assertEquals(post, opened(page.getActivity(), ActivityCircleDetailes.class).getStringExtra("id"));

        // The right button switches the page to collections, whose fragment is looked up only
        // after the switch.
        tap(v.findViewById(R.id.contentview_right_button));
        ListView collections = list(page.getChildFragmentManager(), RightListviewFragment.class);
        // Counted on the list's own adapter, which includes header and footer items, unlike
        // `rows()`.
        waitFor(() -> collections.getAdapter().getCount() == 2);
        View row = rows(collections).getView(0, null, collections);
        assertEquals("每天练多久合适", text(row, R.id.item_miji_title));
        tap(row);
        assertEquals("202", opened(page.getActivity(), ActivityMijiDetailes.class).getStringExtra("id"));
    }

    @Test
    public void fansAndFollowsListsFollowAndUnfollow() throws Exception {
        // User 149 following me makes exactly one fan.
        String me = logIn("13900000037");
        call("action", "follow", "uid", "149", "v_uid", me, "type", "1");
        FragmentAboutMe page = aboutMe();
        tap(page.getView().findViewById(R.id.zoomview_fans));
        FansorFollowActivity fans = next(page.getActivity(), FansorFollowActivity.class);
        assertEquals("粉丝", text(fans.getWindow().getDecorView(), R.id.fansorfollow_title));
        ListView list = (ListView) fans.findViewById(R.id.fansorfollow_listview);
        waitFor(() -> rows(list) != null && rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("手环测试一", text(row, R.id.fansorfollow_item_name));
        // Follows back from the fans list.
        tap(row.findViewById(R.id.fansorfollow_item_follow));
        // Polls the backend until following back from the fans row has taken effect.
        waitFor(() -> followed(me, "149"));

        tap(page.getView().findViewById(R.id.zoomview_follow));
        FansorFollowActivity follows = next(page.getActivity(), FansorFollowActivity.class);
        ListView list1 = (ListView) follows.findViewById(R.id.fansorfollow_listview);
        waitFor(() -> rows(list1) != null && rows(list1).getCount() == 1);
        // The row opens the homepage; unfollowing there reloads the follows list.
        tap(rows(list1).getView(0, null, list1));
        PeopleHomepagerActivity home = next(follows, PeopleHomepagerActivity.class);
        waitFor(() -> text(home.getWindow().getDecorView(), R.id.aboutme_authorname).equals("手环测试一"));
        tap(home.findViewById(R.id.zoomview_isfollow));
        // `list1` belongs to the follows screen still behind the homepage; its count falling to 0
        // shows the unfollow reloaded it.
        waitFor(() -> rows(list1).getCount() == 0);
    }

    @Test
    public void homepageShowsUserAndFollows() throws Exception {
        String me = logIn("13900000038");
        // Gives user 149 one practice record before its homepage is opened, so the practice fields
        // have data.
        call("action", "video_practice", "uid", "149", "video_id", "101", "practice_time", "125", "times", "xl_2");
        PeopleHomepagerActivity home = Robolectric.buildActivity(PeopleHomepagerActivity.class,
                new Intent().putExtra("uid", "149")).setup().get();
        View v = home.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.aboutme_authorname).equals("手环测试一"));
        // Five fields are joined into one string so that a mismatch shows all of them at once.
        assertEquals("1 3 1 0 未知星球", text(v, R.id.practice_day) + " " + text(v, R.id.practice_minute) + " "
                + text(v, R.id.practice_second) + " " + text(v, R.id.zoomview_fans_num) + " " + text(v, R.id.zoomview_address));
        ListView posts = list(home.getSupportFragmentManager(), LeftListviewFragment.class);
        waitFor(() -> rows(posts) != null && rows(posts).getCount() == 1);
        assertEquals("共发布了1条动态,获得0个赞", text(posts, R.id.aboutme_fragment_msg));

        // Each tap flips the follow state. Waiting after each one keeps the second tap from racing
        // the first request.
        tap(home.findViewById(R.id.zoomview_isfollow));
        waitFor(() -> followed(me, "149"));
        tap(home.findViewById(R.id.zoomview_isfollow));
        waitFor(() -> !followed(me, "149"));

        // Offline, a page shows only what was cached for its own user, not the page visited last.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Built after the network is removed; `rows()` is read without waiting, so the offline
        // page must have its adapter set during setup, and it must hold none of 149's posts.
        PeopleHomepagerActivity other = Robolectric.buildActivity(PeopleHomepagerActivity.class,
                new Intent().putExtra("uid", "150")).setup().get();
        assertEquals(0, rows(list(other.getSupportFragmentManager(), LeftListviewFragment.class)).getCount());
    }

    @Test
    public void postsAndCollectionsPageOnAfterAScrollWhileOffline() throws Exception {
        logIn("13900000040");
        String other = register("13900000041");
        // Another user posts 12 times and collects 12 published articles with ids "950" to "9511",
        // dated one second apart with the newest first. That is two more of each than the first
        // page of 10.
        for (int i = 0; i < 12; i++) {
            call("action", "answer_post", "uid", other, "content", "站桩" + i, "cate", "心得");
            server.publish(new JSONObject().put("id", "95" + i).put("type", "经验心得").put("uid", "1").put("time", 1600000000 - i)
                    .put("img", "/Uploads/doc/95" + i + ".png").put("title", "笔记" + i).put("description", "").put("body", ""));
            call("action", "add_collection", "uid", other, "art_id", "95" + i);
        }
        PeopleHomepagerActivity home = Robolectric.buildActivity(PeopleHomepagerActivity.class,
                new Intent().putExtra("uid", other)).setup().get();
        ListView posts = list(home.getSupportFragmentManager(), LeftListviewFragment.class),
                collections = list(home.getSupportFragmentManager(), RightListviewFragment.class);
        waitFor(() -> rows(posts) != null && rows(posts).getCount() == 10 && rows(collections).getCount() == 10);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(cm);
        // Keeps the live network info so it can be restored after the offline scrolls.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Scrolling to the bottom offline must not leave paging stuck: once the network is back, a
        // second scroll must fetch the last 2 of each, making 12.
        net.setActiveNetworkInfo(null);
        toBottom(posts);
        toBottom(collections);
        net.setActiveNetworkInfo(online);
        toBottom(posts);
        toBottom(collections);
        waitFor(() -> rows(posts).getCount() == 12 && rows(collections).getCount() == 12);
    }

    @Test
    public void fansListPagesToTheEnd() throws Exception {
        String me = logIn("13900000042");
        for (int i = 0; i < 21; i++) {
            // Registers 21 users, 13900000510 to 13900000530, each following me; 21 is two full
            // pages of 10 plus one row.
            call("action", "follow", "uid", register("139000005" + (10 + i)), "v_uid", me, "type", "1");
        }
        FansorFollowActivity fans = Robolectric.buildActivity(FansorFollowActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        ListView list = (ListView) fans.findViewById(R.id.fansorfollow_listview);
        // The counts step 10, 20, 21 as each scroll to the bottom loads the next page.
        waitFor(() -> rows(list) != null && rows(list).getCount() == 10);
        toBottom(list);
        waitFor(() -> rows(list).getCount() == 20);
        toBottom(list);
        waitFor(() -> rows(list).getCount() == 21);
    }

    /** The list scrolled to its footer and come to rest. */
    static void toBottom(ListView list) {
        // The list is never really scrolled, so the listener the app set is read from `ListView`'s
        // private field and called directly.
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        // Reports item 0 as first visible with every item visible, so the last item, the footer,
        // counts as on screen.
        l.onScroll(list, 0, list.getCount(), list.getCount());
        // Then reports the scroll as settled, the second event a paging listener can act on.
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Runs whatever the listener posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newAvatarFromAlbumShows() throws Exception {
        String me = logIn("13900000039");
        // Writes an 8×8 JPEG into the public Pictures directory so the picker has one picture to
        // offer.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FragmentAboutMe page = aboutMe();
        Activity main = page.getActivity();
        ImageView avatar = (ImageView) page.getView().findViewById(R.id.zoomview_authorimg);
        tap(avatar);
        // Tapping the avatar shows a popup, taken here as the application's latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.modifyimg_album));
        // The album entry starts the picker for a result; the same intent builds the picker so it
        // gets the extras main sent.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // The grid's first cell is the camera, the second the picture.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Position 1 is the picture. The picker's result code and intent are then fed back to main
        // as if the picker had returned.
        grid.performItemClick(null, 1, 1);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The stored head URL must first point at an upload named after the user id, then equal
        // `IMGURL` plus the server's `head_img`.
        waitFor(() -> Util.getString(Util.HEAD).startsWith(Util.IMGURL + "/Uploads/" + me + "_"));
        assertEquals(Util.IMGURL + call("action", "userinfo", "uid", me).getJSONObject("data").getString("head_img"),
                Util.getString(Util.HEAD));
        // The avatar must end up showing a bitmap 8 pixels wide, that is, the picked picture.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 8);
    }

    @Test
    public void scannerOpensFromItsThreePlaces() {
        // Stores uid 1 directly instead of logging in; only navigation is checked, so no backend
        // data is needed.
        Util.setString(Util.UID, "1");
        FragmentAboutMe page = aboutMe();
        tap(page.getView().findViewById(R.id.aboutme_scanqr));
        opened(page.getActivity(), ScansQRcodeActivity.class);
        tap(page.getView().findViewById(R.id.aboutme_systemstting));
        SettingActivity settings = next(page.getActivity(), SettingActivity.class);
        ((ListView) settings.findViewById(R.id.seting_midlistview)).performItemClick(null, 2, 2);
        opened(settings, ScansQRcodeActivity.class);
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class).setup().get();
        tap(group.findViewById(R.id.group_add));
        // The group screen's add button shows a popup whose `group_sys` entry opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.group_sys).performClick();
        opened(group, ScansQRcodeActivity.class);
    }

    /** Whether the server holds uid following v. */
    static boolean followed(String uid, String v) {
        try {
            // Asks `visit_user` from `uid`'s side; any value other than "1" counts as not
            // following.
            return call("action", "visit_user", "uid", uid, "v_uid", v).getJSONObject("data").getString("is_follow").equals("1");
        } catch (Exception e) {
            // Checked exceptions from `call` become assertion errors, so this helper works inside
            // `waitFor` lambdas.
            throw new AssertionError(e);
        }
    }

}
