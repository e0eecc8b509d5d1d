/*
 * Drives the app's push receiver and its message screens against the server and helpers inherited
 * from AppTest. push() builds a JSON payload and broadcast() delivers it as the receiver's intent.
 * The tests then read three results: the per-user counters kept through Util, the JSON arrays
 * saved in the "messageList" preferences, and the texts of posted notifications. The screen tests
 * go from the main screen to MessageListActivity, open each kind with open(), lay rows out with
 * row() and tap them with opens(). ETCUtil's counters are static and shared by every test, so
 * freshProcess must zero them before each one runs.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.aboutMe.PeopleHomepagerActivity;
import com.ixmelio.everydaytaichi.activity.circle.ActivityCircleDetailes;
import com.ixmelio.everydaytaichi.activity.circle.ActivityMijiDetailes;
import com.ixmelio.everydaytaichi.activity.other.ActivityMessage;
import com.ixmelio.everydaytaichi.activity.other.MessageListActivity;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 and 6: push messages arriving, and the message screens showing them.
 */
public class MessageJobsTest extends AppTest {

    /** ETCUtil's counters are statics that outlive a test here; a new process starts them at 0. */
    @Before
    public void freshProcess() {
        // The chained assignment sets all five to 0. groupNumber has to be among them because the
        // tests wait for it to reach exactly 1 or 0, and a count left over from an earlier test
        // would make those waits pass or hang wrongly.
        ETCUtil.commentNumber = ETCUtil.likeNumber = ETCUtil.fansNumber = ETCUtil.noticeNumber = ETCUtil.groupNumber = 0;
    }

    /** The push service's broadcast to the app's receiver (its manifest action). */
    static void broadcast(Intent extras) {
        // setAction replaces whatever action the passed intent had, so callers only fill in
        // extras, and it returns the intent so the send can take it inline.
        RuntimeEnvironment.getApplication().sendBroadcast(extras.setAction("com.igexin.sdk.action.YOUR_APPID"));
        // Notification ids come from the clock; moving it on keeps them apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    /** A payload of this type from user uid (name Lin) with these data fields. */
    static void push(String type, String uid, String data) {
        // The payload is sent as bytes of one JSON object whose type picks the message kind. data
        // is spliced raw between braces, so callers pass already-quoted key/value pairs separated
        // by commas; push("2", "149", "") yields "data":{}. time is the current epoch in whole
        // seconds.
        broadcast(new Intent().putExtra("action", 10001).putExtra("payload", ("{\"type\":\"" + type + "\",\"user_data\":{\"uid\":\""
                + uid + "\",\"head_img\":\"/Uploads/head.png\",\"nickname\":\"Lin\",\"pos_city\":\"\"},\"time\":"
                + System.currentTimeMillis() / 1000 + ",\"data\":{" + data + "}}").getBytes()));
    }

    /**
     * Gathers the body text of every notification posted so far into a set, so order is ignored
     * and equal texts collapse. A notification without body text contributes the string "null"
     * through String.valueOf.
     */
    static Set<String> notified() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> texts = new HashSet<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }

    /** Messages stored for the logged-in user under this counter's name. */
    static int stored(String kind) throws Exception {
        // The key is the logged-in uid followed by the kind. A missing key falls back to "[]",
        // which counts as 0.
        return new JSONArray(RuntimeEnvironment.getApplication().getSharedPreferences("messageList", Context.MODE_PRIVATE)
                .getString(Util.getString(Util.UID) + kind, "[]")).length();
    }

    /**
     * Registers a client id, then sends one push each of types 1 to 4. Each must raise its counter
     * to "1", store exactly one message and post one notification. The group push, type 5, is only
     * sent once user 149 has joined the group.
     */
    @Test
    public void pushStoresCountsAndNotifies() throws Exception {
        String me = logIn("13900000005");
        String group = call("action", "create_group", "uid", me, "title", "晨练组").getJSONObject("data").getString("id");
        broadcast(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-5"));
        // The client-id broadcast reaches the server asynchronously, so the test polls until the
        // server holds "cid-5" for this user.
        waitFor(() -> "cid-5".equals(server.cid(me)));

        push("1", "149", "\"comment_content\":\"好\",\"id\":\"201\",\"post\":\"2\"");
        push("2", "149", "");
        push("3", "150", "");
        push("4", "1", "\"description\":\"维护\",\"id\":\"9\"");
        for (String kind : new String[]{"commentNumber", "likeNumber", "fansNumber", "noticeNumber"}) {
            assertEquals(kind, "1", Util.getString(me + kind));
            assertEquals(kind, 1, stored(kind));
        }
        // Set equality demands exactly these four texts and no others. If two notifications had
        // shared an id, the later would replace the earlier and its text would be missing here.
        assertEquals(new HashSet<>(Arrays.asList("Lin 评论了你", "Lin 赞了你", "Lin 关注了你", "收到一条系统通知")), notified());

        call("action", "join_group", "uid", "149", "id", group);
        push("5", "", "");
        waitFor(() -> ETCUtil.groupNumber == 1 && notified().contains("收到一条小组消息"));
    }

    /** Opens row i of the message list: its ActivityMessage. */
    static ActivityMessage open(MessageListActivity list, int i) {
        ((ListView) list.findViewById(R.id.messagelist_listview)).performItemClick(null, i, i);
        // Under Robolectric the click only records the intent it would start, so that intent is
        // taken from the list's shadow and the activity is built from it.
        return Robolectric.buildActivity(ActivityMessage.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Row i of a message screen, laid out. */
    static View row(Activity messages, int i) {
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_recycler);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this 480 by 1600 pixel pass findViewHolderForAdapterPosition returns null. A row lying
        // beyond 1600 pixels would still give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps v: answers the extra "extra" of what it opened, which must be a type. */
    static String opens(View v, Activity from, Class<?> type, String extra) {
        v.performClick();
        // opened checks the activity started by the tap against type before the extra is read.
        return opened(from, type).getStringExtra(extra);
    }

    /**
     * Five pushes give comments 2, likes 1, fans 1 and notices 1. The group count of 1 comes from
     * 149's join rather than from a push, and only appears once the app has started and fetched
     * it.
     */
    @Test
    public void messageScreensShowStoredAndGroupMessages() throws Exception {
        String me = logIn("13900000006");
        String post = call("action", "answer_post", "uid", me, "content", "站桩", "cate", "心得").getJSONObject("data").getString("id");
        String group = call("action", "create_group", "uid", me, "title", "晨练组").getJSONObject("data").getString("id");
        call("action", "join_group", "uid", "149", "id", group);
        push("1", "149", "\"comment_content\":\"好帖\",\"id\":\"" + post + "\",\"post\":\"1\",\"cate\":\"心得\"");
        push("1", "150", "\"comment_content\":\"好文\",\"id\":\"201\",\"post\":\"2\"");
        push("2", "150", "");
        push("3", "149", "");
        push("4", "1", "\"description\":\"维护通知\",\"id\":\"9\"");

        // The app starts: it fetches the group count and reloads the counters push stored.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitFor(() -> ETCUtil.groupNumber == 1);
        // The pager's fragments carry the tag "android:switcher:" + pager id + ":" + position;
        // position 0 holds the circle view with the message entry and badge.
        View circle = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_hackyViewPager + ":0").getView();
        circle.findViewById(R.id.circle_message).performClick();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView kinds = (ListView) list.findViewById(R.id.messagelist_listview);
        String counts = "";
        // Concatenates the number on each of the five kind rows in list order: 2 comments followed
        // by four kinds of 1 read "21111".
        for (int i = 0; i < 5; i++) {
            counts += text(kinds.getAdapter().getView(i, null, kinds), R.id.messagelist_item_num);
        }
        assertEquals("21111", counts);

        // Comments, newest first; the tab's badge now sums the other kinds.
        ActivityMessage comments = open(list, 0);
        TextView badge = (TextView) circle.findViewById(R.id.circle_messageNum);
        // Opening comments clears their 2, so the badge sums the other kinds: 1 + 1 + 1 + 1 = 4.
        assertEquals("4", badge.getText().toString());
        assertEquals("好文", text(row(comments, 0), R.id.item_comm_text));
        // Row 0 is the later push, from 150 with post "2", and opens ActivityMijiDetailes. Row 1
        // is 149's comment with post "1" and opens ActivityCircleDetailes with the id of the post
        // created above.
        assertEquals("201", opens(row(comments, 0), comments, ActivityMijiDetailes.class, "id"));
        assertEquals(post, opens(row(comments, 1), comments, ActivityCircleDetailes.class, "id"));
        ActivityMessage likes = open(list, 1);
        assertEquals("150", opens(row(likes, 0).findViewById(R.id.item_like_head), likes, PeopleHomepagerActivity.class, "uid"));
        ActivityMessage fans = open(list, 2);
        assertEquals("149", opens(row(fans, 0), fans, PeopleHomepagerActivity.class, "uid"));
        assertEquals("维护通知", text(row(open(list, 3), 0), R.id.item_noti_text));
        ActivityMessage groups = open(list, 4);
        // The group count drops to 0 asynchronously once the group screen has opened, so the test
        // waits for it before reading rows.
        waitFor(() -> ETCUtil.groupNumber == 0);
        // 手环测试一 is the nickname the server gives user 149, whose join request is the only group
        // message.
        assertEquals("手环测试一申请加入你的小组", text(row(groups, 0), R.id.groupmessage_item_message));
        assertEquals("149", opens(row(groups, 0), groups, PeopleHomepagerActivity.class, "uid"));

        // Every counter is back to 0, stored too, and the badge is gone.
        assertEquals("0000", Util.getString(me + "commentNumber") + Util.getString(me + "likeNumber")
                + Util.getString(me + "fansNumber") + Util.getString(me + "noticeNumber"));
        // With every kind read, the badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * Two users ask to join, and the screen's adapter must report three items before rows are
     * read. After the first request is agreed, only its refuse button is hidden. Binding that same
     * holder to the other request must show both buttons again, so binding has to reset their
     * visibility rather than keep the answered state.
     */
    @Test
    public void aRowReusedAfterAnAnswerOffersTheNextRequestItsButtons() throws Exception {
        String me = logIn("13900000007");
        String group = call("action", "create_group", "uid", me, "title", "晨练组").getJSONObject("data").getString("id");
        call("action", "join_group", "uid", "149", "id", group);
        call("action", "join_group", "uid", "150", "id", group);
        ActivityMessage groups = Robolectric.buildActivity(ActivityMessage.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMessage.class).putExtra("option1", 4)).setup().get();
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.message_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View first = row(groups, 0);
        first.findViewById(R.id.groupmessage_item_agree).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.groupmessage_item_refuse).getVisibility());
        // Scrolling hands the answered row's holder to the other request.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(first), 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.groupmessage_item_agree).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.groupmessage_item_refuse).getVisibility());
    }
}
