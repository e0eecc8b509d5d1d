/*
 * Checks the group features against the backend replacement that AppTest provides. Data is seeded
 * with call, register and owner/join, then the screens that show it are built. The flows covered
 * are group lists with paging and refresh, keyword search, creating a group with a picked cover, a
 * group page with applying and posting, group settings, member lists and join requests. Which user
 * acts is switched with logIn or Util.setString(Util.UID, …). Helpers find pager pages by fragment
 * tag, read list contents (names, rows, text) and drive popups and dialogs; paging is triggered by
 * scrolling or by calling scroll listeners directly. Tests then wait on the screens and
 * cross-check the server.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.circle.ActivityPosted;
import com.ixmelio.everydaytaichi.activity.group.ActiveFragment;
import com.ixmelio.everydaytaichi.activity.group.CreatGroupActivity;
import com.ixmelio.everydaytaichi.activity.group.GroupActivity;
import com.ixmelio.everydaytaichi.activity.group.GroupDataActivity;
import com.ixmelio.everydaytaichi.activity.group.GroupLevelActivity;
import com.ixmelio.everydaytaichi.activity.group.GroupPeopleActivity;
import com.ixmelio.everydaytaichi.activity.group.GroupdetailsActivity;
import com.ixmelio.everydaytaichi.activity.group.InvitaionActivity;
import com.ixmelio.everydaytaichi.activity.group.SearhGroupActivity;
import com.ixmelio.everydaytaichi.activity.other.ActivityMessage;
import com.ixmelio.everydaytaichi.activity.other.MessageListActivity;
import com.ixmelio.everydaytaichi.activity.other.QRcodeActivity;
import com.ixmelio.everydaytaichi.bean.EventStringClass;
import com.ixmelio.everydaytaichi.bean.Group;
import com.ixmelio.everydaytaichi.bean.GroupPeople;
import com.ixmelio.everydaytaichi.bean.Trends;
import com.ixmelio.everydaytaichi.util.Util;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import de.greenrobot.event.EventBus;

import multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 and 19-24: groups, from the screens that open them, against the backend replacement.
 */
public class GroupJobsTest extends AppTest {

    /** A new user who creates a group of this title: {uid, group id}. */
    private String[] owner(String phone, String title) throws Exception {
        // Returns {uid, group id}; index 0 is the owner and index 1 the group throughout the
        // tests.
        String uid = register(phone);
        return new String[]{uid, call("action", "create_group", "uid", uid, "title", title, "introduce", "同练")
                .getJSONObject("data").getString("id")};
    }

    /** The user asks to join the group and its owner agrees. */
    private void join(String[] group, String uid) throws Exception {
        // The first entry of the owner's first message page is taken as this request, and type "1"
        // answers it.
        call("action", "join_group", "uid", uid, "id", group[1]);
        String msg = call("action", "group_msg_list", "uid", group[0], "p", "1", "count", "10")
                .getJSONArray("data").getJSONObject(0).getString("id");
        call("action", "detail_join_group", "uid", group[0], "id", msg, "type", "1");
    }

    /** The popup window shown last. */
    private static View popup() {
        // Callers read this right after the tap that opens the popup, so the latest window is the
        // one they expect.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static Fragment page(FragmentActivity a, int pager, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // finds a pager page without touching the adapter. It gives null for a page that was never
        // created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    /** The group names a list shows (its footer left out). */
    private static String names(ListView list) {
        // Footers are counted out: 11 adapter items with one footer give 10 names. Every other
        // item is cast to Group.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            b.append(((Group) list.getAdapter().getItem(i)).getName()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void job19BrowseMyAllAndActiveGroupsPageByPage() throws Exception {
        String me = logIn("13900000190");
        String[][] groups = new String[11][];
        for (int i = 0; i < 11; i++) {
            // Phones run 13900000210 to 13900000220 and titles 小组0 to 小组10, created in that order,
            // so 小组10 is newest.
            groups[i] = owner("139000002" + (10 + i), "小组" + i);
        }
        // This user joins only group 0, so "my groups" lists just that one. The post in group 5
        // makes it the most active.
        join(groups[0], me);
        call("action", "group_push_post", "uid", groups[5][0], "id", groups[5][1], "content", "推手");

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View circle = tab(main, R.id.main_ripple4, 2).getView();
        // The circle tab's content may not be inflated yet when the tab is selected.
        waitFor(() -> circle.findViewById(R.id.top_taijiquan_group) != null);
        tap(circle.findViewById(R.id.top_taijiquan_group));
        GroupActivity activity = next(main, GroupActivity.class);

        View newest = page(activity, R.id.group_hackyViewPager, 0).getView();
        ListView mine = newest.findViewById(R.id.group_mygroup_listview), all = newest.findViewById(R.id.group_newgroup_listview);
        // More than one item means rows have arrived, not only a footer.
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 1);
        assertEquals("小组0", names(mine));
        // The first page holds the ten newest groups; 小组0 waits for the next page.
        assertEquals("小组10 小组9 小组8 小组7 小组6 小组5 小组4 小组3 小组2 小组1", names(all));
        ScrollView scroll = newest.findViewById(R.id.scrollView);
        // Scrolling to the bottom of the scroll view's content asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> names(all).endsWith("小组1 小组0"));
        assertEquals("没有更多了...", ((TextView) all.findViewById(R.id.selected_loading)).getText().toString());

        ActiveFragment active = (ActiveFragment) page(activity, R.id.group_hackyViewPager, 1);
        ListView busy = active.getView().findViewById(R.id.group_active_listview);
        waitFor(() -> busy.getAdapter() != null && busy.getAdapter().getCount() > 1);
        assertEquals("小组5", names(busy).split(" ")[0]);
        // Calls the fragment's scroll callbacks directly: first visible 0 with 11 of 11 items in
        // view marks the end, and the idle state then loads the next page.
        active.onScroll(busy, 0, 11, 11);
        active.onScrollStateChanged(busy, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // All eleven groups after the second page.
        waitFor(() -> names(busy).split(" ").length == 11);

        // Row 0 is built from the adapter and is the most active group, 小组5.
        tap(busy.getAdapter().getView(0, null, busy));
        assertEquals(groups[5][1], next(activity, GroupdetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void job19AllGroupsLoadEveryPageAndRefreshAfterRotation() throws Exception {
        logIn("13900000191");
        // 21 groups in pages of ten: the first page is 小组20 to 小组11, the second ends with 小组1, and
        // the third brings 小组0.
        for (int i = 0; i < 21; i++) {
            owner("139000003" + (10 + i), "小组" + i);
        }
        ActivityController<GroupActivity> groups = Robolectric.buildActivity(GroupActivity.class).setup();
        View newest = page(groups.get(), R.id.group_hackyViewPager, 0).getView();
        ListView all = newest.findViewById(R.id.group_newgroup_listview);
        ScrollView scroll = newest.findViewById(R.id.scrollView);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 1);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> names(all).endsWith("小组2 小组1"));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> names(all).endsWith("小组1 小组0"));

        // Recreating builds fresh pager fragments, so the list is looked up again afterwards.
        groups.recreate();
        ListView again = page(groups.get(), R.id.group_hackyViewPager, 0).getView().findViewById(R.id.group_newgroup_listview);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() > 1);
        // This group is created after the list loaded. Only the "updatagroup" event below can
        // bring it in, as the newest first row.
        owner("13900000331", "小组21");
        EventBus.getDefault().post(new EventStringClass<String>("updatagroup", "create_group"));
        waitFor(() -> names(again).startsWith("小组21"));
    }

    @Test
    public void job20SearchGroupsByKeywordPageByPage() throws Exception {
        logIn("13900000200");
        for (int i = 0; i < 11; i++) {
            owner("139000002" + (10 + i), "太极小组" + i);
        }
        // This title lacks the keyword and must not appear in the results.
        owner("13900000230", "推手会");
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // The add button opens a popup that offers both search and create.
        tap(groups.findViewById(R.id.group_add));
        tap(popup().findViewById(R.id.group_search));
        SearhGroupActivity search = next(groups, SearhGroupActivity.class);
        ((EditText) search.findViewById(R.id.search_edittext)).setText("太极");
        tap(search.findViewById(R.id.search_search));
        ListView list = search.findViewById(R.id.search_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("太极小组10 太极小组9 太极小组8 太极小组7 太极小组6 太极小组5 太极小组4 太极小组3 太极小组2 太极小组1", names(list));
        // Same end-of-list signal as before: 11 of 11 items visible, then idle.
        search.onScroll(list, 0, 11, 11);
        search.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> names(list).endsWith("太极小组1 太极小组0"));
        assertEquals("没有更多了...", ((TextView) list.findViewById(R.id.selected_loading)).getText().toString());
    }

    @Test
    public void job21CreateGroupWithCoverFromThePicker() throws Exception {
        logIn("13900000210");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // An 8x8 PNG in Pictures gives the picker an image to choose as the cover.
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "cover.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GroupActivity groups = Robolectric.buildActivity(GroupActivity.class).setup().get();
        tap(groups.findViewById(R.id.group_add));
        tap(popup().findViewById(R.id.group_create));
        CreatGroupActivity create = next(groups, CreatGroupActivity.class);
        View button = create.findViewById(R.id.creatgroup_creay);
        // Tapping create checks the fields in order (name, cover, introduction), and each tap
        // toasts the first one missing.
        tap(button);
        assertEquals("请输入小组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.creatgroup_name)).setText("晨练小组");
        tap(button);
        assertEquals("请选择小组封面", ShadowToast.getTextOfLatestToast());
        tap(create.findViewById(R.id.creatgroup_cover));
        tap(popup().findViewById(R.id.modifyimg_album));
        ShadowActivity.IntentForResult asked = shadowOf(create).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, asked.intent).setup().get();
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        grid.performItemClick(null, 1, 1);
        // The picker's own result code and intent are handed back to the create screen.
        shadowOf(create).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        tap(button);
        assertEquals("请输入小组介绍", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.creatgroup_introduce)).setText("每天早上一起练");
        tap(button);
        // The screen closes only when creation went through.
        waitFor(create::isFinishing);
        assertEquals("小组创建成功", ShadowToast.getTextOfLatestToast());

        ListView mine = page(groups, R.id.group_hackyViewPager, 0).getView().findViewById(R.id.group_mygroup_listview);
        waitFor(() -> mine.getAdapter() != null && names(mine).equals("晨练小组"));
        tap(groups.findViewById(R.id.group_add));
        // Once this user owns a group, the popup hides the create entry.
        assertEquals(View.GONE, popup().findViewById(R.id.group_create).getVisibility());
        JSONObject group = call("action", "group_search", "title", "晨练").getJSONArray("data").getJSONObject(0);
        assertEquals("每天早上一起练", call("action", "view_group", "id", group.getString("id")).getJSONObject("data").getString("introduce"));
        // The cover is fetched from Util.IMGURL plus the group's surface_plot. A decoded width of
        // 8 shows the picked 8x8 image was uploaded.
        byte[] cover = new URL(Util.IMGURL + group.getString("surface_plot")).openStream().readAllBytes();
        assertEquals(8, BitmapFactory.decodeByteArray(cover, 0, cover.length).getWidth());
    }

    @Test
    public void job22GroupPageApplyAndPost() throws Exception {
        String[] group = owner("13900000220", "推手小组");
        call("action", "group_push_post", "uid", group[0], "id", group[1], "content", "一起推手");
        logIn("13900000221");
        // The user logged in is not a member, so the page offers to apply.
        GroupdetailsActivity details = Robolectric.buildActivity(GroupdetailsActivity.class,
                new Intent().putExtra("id", group[1])).setup().get();
        View apply = details.findViewById(R.id.groupdetails_apply);
        // The apply button becomes visible only after the details have loaded.
        waitFor(() -> apply.getVisibility() == View.VISIBLE);
        assertEquals("推手小组 成员: 1 动态: 1", text(details.findViewById(R.id.mygroup_item_name)) + " "
                + text(details.findViewById(R.id.groupdetails_top_people)) + " " + text(details.findViewById(R.id.groupdetails_top_dynamic)));
        ListView posts = page(details, R.id.groupdetails_buttom_viewpager, 0).getView().findViewById(R.id.aboutme_fragment_listview);
        ListView timeline = page(details, R.id.groupdetails_buttom_viewpager, 1).getView().findViewById(R.id.aboutme_fragment_listview);
        waitFor(() -> posts.getAdapter() != null && timeline.getAdapter() != null);
        assertEquals("一起推手", ((Trends) posts.getAdapter().getItem(0)).getMsg());
        // The right button switches to the timeline page, which shows the same post.
        tap(details.findViewById(R.id.groupdetails_buttom_right_button));
        assertEquals("一起推手", ((Trends) timeline.getAdapter().getItem(0)).getMsg());

        tap(apply);
        // The button hides at once on tap, before the server's answer brings the toast.
        assertEquals(View.GONE, apply.getVisibility());
        waitFor(() -> "申请已发出".equals(ShadowToast.getTextOfLatestToast()));
        // The owner accepts the request, so the posting below is done as a member.
        JSONObject request = call("action", "group_msg_list", "uid", group[0]).getJSONArray("data").getJSONObject(0);
        call("action", "detail_join_group", "uid", group[0], "id", request.getString("id"), "type", "1");

        tap(details.findViewById(R.id.groupdetails_fab));
        ActivityPosted post = next(details, ActivityPosted.class);
        ((EditText) post.findViewById(R.id.posted_content)).setText("我也来了");
        tap(post.findViewById(R.id.tt_assist));
        // More than two items once the list reloads with the new post.
        waitFor(() -> posts.getAdapter().getCount() > 2);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我也来了", ((Trends) posts.getAdapter().getItem(0)).getMsg());
    }

    @Test
    public void job22GroupPostsAndTimelineLoadMorePagesAlsoAfterRotation() throws Exception {
        String[] group = owner("13900000222", "推手小组");
        // Eleven posts: one full page of ten plus one left for the next page.
        for (int i = 0; i < 11; i++) {
            call("action", "group_push_post", "uid", group[0], "id", group[1], "content", "推手" + i);
        }
        ActivityController<GroupdetailsActivity> details = Robolectric.buildActivity(GroupdetailsActivity.class,
                new Intent().putExtra("id", group[1])).setup();
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                // The second round repeats the load-more check on the fragments rebuilt by
                // recreate.
                details.recreate();
            }
            for (int position = 0; position < 2; position++) {
                ListView list = page(details.get(), R.id.groupdetails_buttom_viewpager, position).getView()
                        .findViewById(R.id.aboutme_fragment_listview);
                // Eleven items before paging, as the first page of ten fills the list.
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
                // The list's listener is read from AbsListView's private mOnScrollListener field,
                // because the list does not expose it.
                AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
                // First visible 1 with 10 visible of 11 total puts the last row in view; idle then
                // asks for the next page, bringing 12.
                scroll.onScroll(list, 1, 10, 11);
                scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                waitFor(() -> list.getAdapter().getCount() == 12);
            }
        }
        call("action", "group_push_post", "uid", group[0], "id", group[1], "content", "推手11");
        // The "updataposted" event makes the posts page reload, with the newest post at the top.
        EventBus.getDefault().post(new EventStringClass<String>("updataposted", ""));
        ListView posts = page(details.get(), R.id.groupdetails_buttom_viewpager, 0).getView().findViewById(R.id.aboutme_fragment_listview);
        waitFor(() -> "推手11".equals(((Trends) posts.getAdapter().getItem(0)).getMsg()));
    }

    @Test
    public void job23GroupInfoEditLevelQrInviteLeaveDissolve() throws Exception {
        String[] group = owner("13900000230", "练功小组");
        String member = register("13900000231");
        join(group, member);
        // Switches the acting user to the member without a new login.
        Util.setString(Util.UID, member);
        GroupDataActivity data = groupData(group[1]);
        // A member sees the leave label, and the edit button is hidden.
        assertEquals("退出小组", data.<TextView>findViewById(R.id.groupdata_signout).getText().toString());
        assertEquals(View.GONE, data.findViewById(R.id.groupdata_post).getVisibility());
        leave(data);
        assertEquals("已退出小组", ShadowToast.getTextOfLatestToast());

        Util.setString(Util.UID, group[0]);
        data = groupData(group[1]);
        TextView post = data.findViewById(R.id.groupdata_post);
        // The first tap turns on editing and relabels the button 提交; the second tap submits.
        tap(post);
        assertEquals("提交", post.getText().toString());
        data.<EditText>findViewById(R.id.groupdata_name).setText("新练功小组");
        tap(post);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新练功小组", call("action", "view_group", "id", group[1]).getJSONObject("data").getString("title"));

        tap(data.findViewById(R.id.groupdata_level));
        GroupLevelActivity level = next(data, GroupLevelActivity.class);
        // Level, member ratio and practice ratio joined into one string.
        assertEquals("1 1/10 0/1000", text(level.findViewById(R.id.grouplevel_leval)) + " "
                + text(level.findViewById(R.id.grouplevel_peoplenum_ratio)) + " " + text(level.findViewById(R.id.grouplevel_practice_ratio)));

        tap(data.findViewById(R.id.groupdata_code));
        ImageView code = next(data, QRcodeActivity.class).findViewById(R.id.qrcode_image);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The QR bitmap's pixels are copied into an int array for ZXing, which decodes the image
        // back to JSON text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        JSONObject read = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        // The code carries the group id under "uid" and "group" under "type".
        assertEquals(group[1] + " group", read.getString("uid") + " " + read.getString("type"));

        tap(data.findViewById(R.id.groupdata_invitationfriend));
        ListView fans = next(data, InvitaionActivity.class).findViewById(R.id.invitation_listview);
        View row = fans.getAdapter().getView(1, null, fans);
        tap(row.findViewById(R.id.invitaion_item_button));
        // Binding the same row view again reads the button's updated label.
        assertEquals("已邀请", text(fans.getAdapter().getView(1, row, fans).findViewById(R.id.invitaion_item_button)));

        // When the owner leaves, the group is dissolved instead.
        leave(data);
        assertEquals("小组已解散", ShadowToast.getTextOfLatestToast());
        // The dissolved status sits at the answer's top level, not under data.
        assertEquals("0", call("action", "view_group", "id", group[1]).getString("status"));
    }

    /** GroupDataActivity for the group, once it has loaded. */
    private static GroupDataActivity groupData(String id) {
        GroupDataActivity data = Robolectric.buildActivity(GroupDataActivity.class, new Intent().putExtra("id", id)).setup().get();
        // The leave button turning visible marks the loaded details.
        waitFor(() -> data.findViewById(R.id.groupdata_signout).getVisibility() == View.VISIBLE);
        return data;
    }

    /** Taps leave / dissolve and confirms; waits for the screen to close. */
    private static void leave(GroupDataActivity data) {
        tap(data.findViewById(R.id.groupdata_signout));
        // Confirms in the dialog the leave tap opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.movideback_queding));
        waitFor(data::isFinishing);
    }

    /** The texts a view shows, joined by spaces. */
    private static String text(View v) {
        // Hidden views give "", so they drop out of the joined text.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        // Recurses into children. A group holding "组长" and a hidden child gives just "组长".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            // Adds a space only between non-empty pieces, so empty children leave no double
            // spaces.
            b.append(b.length() > 0 && !t.isEmpty() ? " " : "").append(t);
        }
        return b.toString();
    }

    @Test
    public void job24MembersSortedFilteredFollowedKicked() throws Exception {
        String[] group = owner("13900000240", "太极小组");
        // The owner gets the nickname 赵六, so the owner row can be checked by name.
        call("action", "edit_info", "uid", group[0], "info", new JSONObject().put("nickname", "赵六").toString());
        String[] names = {"王五", "李四", "Bob", "张三"}, uids = new String[4];
        for (int i = 0; i < 4; i++) {
            join(group, uids[i] = named("1390000024" + (i + 1), names[i]));
        }
        Util.setString(Util.UID, group[0]);
        RecyclerView list = members(group[1]);
        // The owner comes first, then members in the order of their header letters B, L, W, Z.
        assertEquals("赵六|Bob|李四|王五|张三", rows(list));
        StickyRecyclerHeadersDecoration heads = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // One header per row: the owner's, then one letter for each member.
            letters.append(text(heads.getHeaderView(list, i)));
        }
        assertEquals("组长BLWZ", letters.toString());
        EditText filter = ((Activity) list.getContext()).findViewById(R.id.grouppeople_search_edittext);
        // The lowercase letter matches the only member under L.
        filter.setText("l");
        assertEquals("李四", rows(list));
        filter.setText("");

        // The first pass follows 王五 (row 3, uids[0]) and the second unfollows; the menu label
        // flips between passes.
        for (String follows : new String[]{"1", "0"}) {
            Dialog menu = menu(list, 3);
            assertEquals(follows.equals("1") ? "关注" : "取消关注", text(menu.findViewById(R.id.grouplevel_dialog_follow_text)));
            tap(menu.findViewById(R.id.grouplevel_dialog_follow));
            // One follow request after the first pass, two after the second.
            waitFor(() -> server.actions.stream().filter("follow"::equals).count() == (follows.equals("1") ? 1 : 2));
            assertEquals(follows, call("action", "visit_user", "uid", group[0], "v_uid", uids[0]).getJSONObject("data").getString("is_follow"));
        }
        // Row 4 is 张三; the list drops the row before the server confirms.
        tap(menu(list, 4).findViewById(R.id.grouplevel_dialog_out));
        assertEquals("赵六|Bob|李四|王五", rows(list));
        waitFor(() -> server.actions.contains("group_kick"));
        // Four members remain: the owner and three others.
        assertEquals("4", call("action", "view_group", "id", group[1]).getJSONObject("data").getString("component"));

        Util.setString(Util.UID, uids[1]);
        // For a plain member, 李四, the menu hides the kick option.
        assertEquals(View.GONE, menu(members(group[1]), 3).findViewById(R.id.grouplevel_dialog_out).getVisibility());
    }

    @Test
    public void job24NamesWithoutALetterKeepTheirOrderAndFilterTypedBeforeTheListLoads() throws Exception {
        String[] group = owner("13900000250", "太极小组");
        StringBuilder numbered = new StringBuilder();
        for (int i = 1; i < 32; i++) {
            // For i from 1 to 31, even i gets a name like "2号" with no letter and odd i gets "李i".
            // numbered collects "2号 4号 … 30号 " in join order.
            join(group, named("139000004" + (10 + i), i % 2 == 0 ? i + "号" : "李" + i));
            numbered.append(i % 2 == 0 ? i + "号 " : "");
        }
        Util.setString(Util.UID, group[0]);
        StringBuilder shown = new StringBuilder();
        // The adapter's private list field is read to see the final order.
        for (GroupPeople member : ReflectionHelpers.<List<GroupPeople>>getField(members(group[1]).getAdapter(), "list")) {
            shown.append(member.getName().endsWith("号") ? member.getName() + " " : "");
        }
        assertEquals(numbered.toString(), shown.toString());

        GroupPeopleActivity people;
        synchronized (server) {
            // The backend answers once this block is left: the user types while the list loads.
            people = Robolectric.buildActivity(GroupPeopleActivity.class, new Intent().putExtra("id", group[1])).setup().get();
            people.<EditText>findViewById(R.id.grouppeople_search_edittext).setText("31");
        }
        RecyclerView filtered = people.findViewById(R.id.grouppeople_recyclerView);
        waitFor(() -> filtered.getAdapter() != null);
        // Filtering on 31 leaves only 李31, since 31 is odd and has no "31号" counterpart. The text
        // typed before loading must still apply.
        assertEquals("李31", rows(filtered));
    }

    @Test
    public void job7AnswerJoinRequestsFromMessages() throws Exception {
        String[] group = owner("13900000070", "太极小组");
        String agreed = named("13900000071", "张三"), refused = named("13900000072", "李四");
        call("action", "join_group", "uid", agreed, "id", group[1]);
        call("action", "join_group", "uid", refused, "id", group[1]);
        Util.setString(Util.UID, group[0]);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView kinds = messages.findViewById(R.id.messagelist_listview);
        kinds.performItemClick(null, 4, 4);
        RecyclerView requests = next(messages, ActivityMessage.class).findViewById(R.id.message_recycler);
        waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() > 2);
        // Requests come newest first, with the end text as the last row.
        assertEquals("李四 李四申请加入你的小组|张三 张三申请加入你的小组|没有更多了...", rows(requests));
        // Row 1, 张三, is agreed to and row 0, 李四, is refused; both rows then hide both buttons.
        tap(requests.getChildAt(1).findViewById(R.id.groupmessage_item_agree));
        tap(requests.getChildAt(0).findViewById(R.id.groupmessage_item_refuse));
        for (int i = 0; i < 2; i++) {
            assertEquals(View.GONE, requests.getChildAt(i).findViewById(R.id.groupmessage_item_agree).getVisibility());
            assertEquals(View.GONE, requests.getChildAt(i).findViewById(R.id.groupmessage_item_refuse).getVisibility());
        }
        waitFor(() -> server.actions.stream().filter("detail_join_group"::equals).count() == 2);
        // The members list shows the owner and only the user who was agreed to.
        assertEquals("太极0070|张三", rows(members(group[1])));
    }

    /** GroupPeopleActivity for the group, once it has loaded. */
    private static RecyclerView members(String id) {
        RecyclerView list = Robolectric.buildActivity(GroupPeopleActivity.class, new Intent().putExtra("id", id))
                .setup().get().findViewById(R.id.grouppeople_recyclerView);
        // A set adapter means the member list has loaded.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Long-presses a member row: the menu it opens. */
    private static Dialog menu(RecyclerView list, int row) {
        // Laying the list out first makes getChildAt return the row to long-press.
        rows(list);
        list.getChildAt(row).findViewById(R.id.grouppeople_item_rela).performLongClick();
        // Running the main looper lets the long-press show its dialog before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** A new user with this nickname: the uid. */
    private String named(String phone, String nickname) throws Exception {
        String uid = register(phone);
        call("action", "edit_info", "uid", uid, "info", new JSONObject().put("nickname", nickname).toString());
        return uid;
    }

    /** The rows a list shows, "|" between rows. */
    private static String rows(RecyclerView list) {
        // An exact 480x1600 measure and layout make RecyclerView create its visible child views in
        // the test. Only rows that fit in that height are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            b.append(i > 0 ? "|" : "").append(text(list.getChildAt(i)));
        }
        return b.toString();
    }
}
