/*
 * Drives the screens reached from 设置 under Robolectric against the test backend in server. Each
 * test logs a phone number in, builds ActivityMain, opens settings through
 * AccountJobsTest.settings, picks a row of one of its three lists, and follows the activity or
 * dialog that row opens. Actions go through the AppTest helpers (row, next, tap, waitFor, toast)
 * and the picker helpers imported from AccountJobsTest. Results are checked twice: on screen, and
 * by asking the backend directly through call.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.aboutMe.AboutActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.BindPhoneActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.BindaccountActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.InvisibleActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.ModifydataActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.PostopinionActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.SettingActivity;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.SwitchView;
import com.ixmelio.everydaytaichi.wxapi.WXEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.ixmelio.everydaytaichi.jobs.AccountJobsTest.bindings;
import static com.ixmelio.everydaytaichi.jobs.AccountJobsTest.dialog;
import static com.ixmelio.everydaytaichi.jobs.AccountJobsTest.spin;
import static com.ixmelio.everydaytaichi.jobs.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 40-47: the screens under 设置 (profile, bindings, privacy, caches, feedback, invite, about).
 */
public class AccountSettingsJobsTest extends AppTest {

    /** 设置, opened from the main screen of a user logged in with this phone. */
    private SettingActivity settings(String phone) throws Exception {
        // logIn has to run before ActivityMain is built, so that the main screen starts as this
        // user.
        logIn(phone);
        return AccountJobsTest.settings(Robolectric.buildActivity(ActivityMain.class).setup().get());
    }

    /**
     * Casts whatever view is found to TextView, so a wrong id fails here with a
     * ClassCastException, or with a NullPointerException if nothing is found.
     */
    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void editProfile() throws Exception {
        // The uid is kept so the saved profile can be read back from the server at the end.
        String uid = logIn("13900000005");
        // The controller is kept, not just the activity, because the test later cycles it through
        // pause and restart to make the 我的 header reload.
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        SettingActivity settings = AccountJobsTest.settings(main.get());
        row(settings, R.id.seting_toplistview, 0);
        ModifydataActivity edit = next(settings, ModifydataActivity.class);
        // The default nickname ends in the phone's last four digits (13900000005 gives 太极0005).
        // The test waits for the loaded profile before typing, so the load cannot overwrite the
        // typed nickname.
        waitFor(() -> text(edit.findViewById(R.id.modifydata_nickname)).equals("太极0005"));
        type(edit, R.id.modifydata_nickname, "云手");
        tap(edit, R.id.modifydata_sex_linear);
        // Each picker opens a fresh dialog, so d is fetched again after every tap.
        Dialog d = dialog();
        // Wheel index 1 is the choice shown as 男 and saved on the server as "1", as the two
        // assertions below expect.
        spin(d.findViewById(R.id.sex_sex), 1);
        d.findViewById(R.id.sex_queding).performClick();
        tap(edit, R.id.modifydata_birthday_linear);
        d = dialog();
        // Year index 85 shows as 1985 and month index 2 as 03, giving "1985-03".
        spin(d.findViewById(R.id.birthday_year), 85);
        spin(d.findViewById(R.id.birthday_month), 2);
        d.findViewById(R.id.birthday_queding).performClick();
        // Provinces from assets/area.json: 安徽省 first, then 北京市, whose city list replaces 安徽省's.
        tap(edit, R.id.modifydata_city_linear);
        d = dialog();
        // The city dialog reuses the birthday wheel ids. Province index 1 is 北京市, and city index 2
        // of its list gives 朝阳区.
        spin(d.findViewById(R.id.birthday_year), 1);
        dialog();
        spin(d.findViewById(R.id.birthday_month), 2);
        d.findViewById(R.id.birthday_queding).performClick();
        assertEquals("男 1985-03 北京市 朝阳区", text(edit.findViewById(R.id.modifydata_sex)) + " "
                + text(edit.findViewById(R.id.modifydata_birthday)) + " " + text(edit.findViewById(R.id.modifydata_city)));
        type(edit, R.id.modifydata_autograph, "每日一练");
        // Saving sends every field at once; the toast confirms that the server accepted them.
        tap(edit, R.id.modifydata_preservation);
        toast("修改成功");
        // Back on 我的, the header reloads.
        main.pause().stop().restart().start().resume();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page, so ":3" finds the fourth page.
        View me = main.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_hackyViewPager + ":3").getView();
        // The header reload is asynchronous, so the test waits on the nickname before reading the
        // other header fields.
        waitFor(() -> text(me.findViewById(R.id.aboutme_authorname)).equals("云手"));
        assertEquals("每日一练", text(me.findViewById(R.id.zoomview_autograph)));
        assertEquals("北京市 朝阳区", text(me.findViewById(R.id.zoomview_address)));
        JSONObject saved = call("action", "userinfo", "uid", uid).getJSONObject("data");
        assertEquals("1 1985-03", saved.getString("sex") + " " + saved.getString("birthday"));
    }

    @Test
    public void editProfileBeforeItLoadsAndWithOneWheel() throws Exception {
        // This user's default nickname is 太极0013.
        SettingActivity settings = settings("13900000013");
        ModifydataActivity edit;
        // A sex picked while the profile is still on its way: the server answers once released,
        // and the screen sees the answer only when the main looper runs next.
        row(settings, R.id.seting_toplistview, 0);
        // Holding the server's monitor keeps the profile request unanswered until the block exits,
        // so the sex is picked before the profile arrives.
        synchronized (server) {
            edit = next(settings, ModifydataActivity.class);
        }
        edit.findViewById(R.id.modifydata_sex_linear).performClick();
        spin(ShadowDialog.getLatestDialog().findViewById(R.id.sex_sex), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_queding).performClick();
        // Once the late profile shows, the screen must still go on to save normally.
        waitFor(() -> text(edit.findViewById(R.id.modifydata_nickname)).equals("太极0013"));
        // Only the year wheel turned, and confirmed before the month wheel reports anything.
        edit.findViewById(R.id.modifydata_birthday_linear).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the year wheel moves, so the month stays at its first value and the birthday reads
        // "1985-01".
        spin(d.findViewById(R.id.birthday_year), 85);
        d.findViewById(R.id.birthday_queding).performClick();
        // Runs the updates the confirm button posted before the birthday text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1985-01", text(edit.findViewById(R.id.modifydata_birthday)));
        tap(edit, R.id.modifydata_preservation);
        toast("修改成功");
        // Util.UID holds the uid that logIn stored inside settings(...).
        assertEquals("1985-01", call("action", "userinfo", "uid", Util.getString(Util.UID)).getJSONObject("data").getString("birthday"));
    }

    @Test
    public void bindAccounts() throws Exception {
        // A user who signed up through Weibo.
        String uid = call("action", "register", "type", "3", "openid", "5550001", "data", "{}", "c_id", "")
                .getJSONObject("data").getJSONObject("user_data").getString("uid");
        // The uid is set by hand instead of through logIn, because this user has no phone number.
        Util.setString(Util.UID, uid);
        SettingActivity settings = AccountJobsTest.settings(Robolectric.buildActivity(ActivityMain.class).setup().get());
        row(settings, R.id.seting_toplistview, 1);
        BindaccountActivity bind = next(settings, BindaccountActivity.class);
        SwitchView phone = bind.findViewById(R.id.bindaccount_phone), weixin = bind.findViewById(R.id.bindaccount_weixin),
                weibo = bind.findViewById(R.id.bindaccount_weibo), qq = bind.findViewById(R.id.bindaccount_qq);
        // The Weibo switch opens once the bindings arrive; every other switch must still be closed
        // at that point.
        waitFor(weibo::isOpened);
        assertFalse(phone.isOpened() || weixin.isOpened() || qq.isOpened());

        phone.performClick();
        BindPhoneActivity bindPhone = next(bind, BindPhoneActivity.class);
        tap(bindPhone, R.id.bindphone_timebutton);
        // The number is checked before any request is sent, so an empty field only raises this
        // toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(bindPhone, R.id.bindphone_phone, "13900000006");
        tap(bindPhone, R.id.bindphone_timebutton);
        // The button turns disabled once the code has been sent and its countdown has begun.
        waitFor(() -> !bindPhone.findViewById(R.id.bindphone_timebutton).isEnabled());
        // lastSmsCode reads the code the backend issued for this number.
        type(bindPhone, R.id.bindphone_code, server.lastSmsCode("13900000006"));
        tap(bindPhone, R.id.bindphone_bind);
        toast("绑定成功");
        assertTrue(bindPhone.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so receiveResult
        // hands BindPhoneActivity's result code and intent to bind. Only then does the phone
        // switch open.
        shadowOf(bind).receiveResult(bindPhone.getIntent(), shadowOf(bindPhone).getResultCode(),
                shadowOf(bindPhone).getResultIntent());
        assertTrue(phone.isOpened());

        // QQ binds without opening another screen.
        qq.performClick();
        waitFor(qq::isOpened);
        // WeChat answers with a code, which the app trades at WeChat's web API for the profile it binds.
        weixin.performClick();
        next(bind, WXEntryActivity.class);
        waitFor(weixin::isOpened);

        JSONObject held = bindings(uid);
        // bindings(uid) holds one entry per account type, keyed "1" to "4". All four must be "1":
        // phone, WeChat, QQ and the original Weibo.
        assertEquals("1 1 1 1", held.getString("1") + " " + held.getString("2") + " " + held.getString("3") + " " + held.getString("4"));
    }

    @Test
    public void hideFromNearby() throws Exception {
        SettingActivity settings = settings("13900000007");
        String me = Util.getString(Util.UID), other = register("13900000008");
        call("action", "add_geohash", "uid", me, "latitude", "30.27", "longitude", "120.15");
        call("action", "add_geohash", "uid", other, "latitude", "30.28", "longitude", "120.16");
        assertTrue(call("action", "lbs", "uid", other).getJSONArray("data").toString().contains("\"uid\":\"" + me + "\""));
        row(settings, R.id.seting_toplistview, 2);
        InvisibleActivity privacy = next(settings, InvisibleActivity.class);
        SwitchView hidden = privacy.findViewById(R.id.invisible_fujin);
        // The switch is tapped only after get_lib_status has gone out, so the tap acts on the
        // state the screen loaded.
        waitFor(() -> server.actions.contains("get_lib_status"));
        hidden.performClick();
        waitFor(() -> server.actions.contains("close_lib"));
        // Opened again, the screen shows the server's state.
        row(settings, R.id.seting_toplistview, 2);
        SwitchView shown = next(settings, InvisibleActivity.class).findViewById(R.id.invisible_fujin);
        // On the reopened screen an opened switch means hidden, matching the close_lib sent above.
        waitFor(shown::isOpened);
        JSONArray nearby = call("action", "lbs", "uid", other).getJSONArray("data");
        assertFalse(nearby.toString().contains("\"uid\":\"" + me + "\""));
    }

    @Test
    public void clearCaches() throws Exception {
        SettingActivity settings = settings("13900000009");
        // The image folder also holds what the screens so far have cached.
        File imgs = new File(Util.getSDPath() + "/EverydayTaiChi/allImg"), clip = new File(Util.MOIVEPATH + "101_1.mp4");
        imgs.mkdirs();
        clip.getParentFile().mkdirs();
        Files.write(new File(imgs, "head.png").toPath(), new byte[2048]);
        Files.write(clip.toPath(), new byte[3072]);
        row(settings, R.id.seting_midlistview, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        // The folder holds 2048 written bytes plus whatever earlier screens cached, so the image
        // size may read "2KB" or "2.xKB". The clip alone is 3072 bytes, exactly "3KB".
        assertTrue(text(d.findViewById(R.id.removecache_imgsize)).matches("2(\\.\\d)?KB"));
        assertEquals("3KB", text(d.findViewById(R.id.removecache_moviesize)));
        ((CheckBox) d.findViewById(R.id.removecache_imgradio)).setChecked(true);
        ((CheckBox) d.findViewById(R.id.removecache_movieradio)).setChecked(true);
        // Both boxes were checked first, so confirming must empty both caches.
        d.findViewById(R.id.removecache_queding).performClick();
        assertEquals("已清除缓存", ShadowToast.getTextOfLatestToast());
        // After confirming, the image folder is empty, the clip is deleted and the dialog is
        // dismissed.
        assertFalse(imgs.list().length > 0 || clip.exists() || d.isShowing());
    }

    @Test
    public void sendFeedback() throws Exception {
        SettingActivity settings = settings("13900000010");
        row(settings, R.id.seting_bottomlistview, 2);
        PostopinionActivity feedback = next(settings, PostopinionActivity.class);
        // Whitespace alone counts as empty and is refused before any request.
        type(feedback, R.id.postopinion_edittext, "   ");
        tap(feedback, R.id.postopinion_post);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.postopinion_edittext, "希望增加慢速示范");
        tap(feedback, R.id.postopinion_post);
        toast("提交成功");
        // A successful send clears the field.
        assertEquals("", text(feedback.findViewById(R.id.postopinion_edittext)));
        // Feedback reaches the backend as the watch_get_advice action.
        assertTrue(server.actions.contains("watch_get_advice"));
    }

    @Test
    public void inviteDialog() throws Exception {
        SettingActivity settings = settings("13900000011");
        row(settings, R.id.seting_bottomlistview, 1);
        Dialog d = ShadowDialog.getLatestDialog();
        // The invite dialog must show every share target besides WeChat.
        for (int id : new int[]{R.id.share_feiendquan, R.id.share_kongjian, R.id.share_weibo}) {
            assertTrue(d.findViewById(id).isShown());
        }
        d.findViewById(R.id.share_weixin).performClick();
        // Choosing a target dismisses the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void about() throws Exception {
        SettingActivity settings = settings("13900000012");
        row(settings, R.id.seting_bottomlistview, 0);
        // Row 0 of the bottom list opens AboutActivity, whose version line is checked as shown.
        assertEquals("版本 1.0", text(next(settings, AboutActivity.class).findViewById(R.id.about_version)));
    }
}
