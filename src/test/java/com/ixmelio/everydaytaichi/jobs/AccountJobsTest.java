/*
 * End-to-end tests on the real screens and the in-process backend: phone and SNS login, logging
 * out, the update check with its download and install intent, and saving a practice reminder. Each
 * one walks the UI as a user would with AppTest's tap, next and waitFor, then checks both what the
 * screen shows and what the backend or Util's stored settings hold. The static helpers reach the
 * settings screen from the main tab, type into fields, drag wheel pickers by whole items and fetch
 * the latest dialog once it is laid out.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.aboutMe.PracticeActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.PushSettingActivity;
import com.ixmelio.everydaytaichi.activity.aboutMe.SettingActivity;
import com.ixmelio.everydaytaichi.activity.other.LoginActivity;
import com.ixmelio.everydaytaichi.server.UpdateService;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2, 3, 4 and 8: log in, log out, update check, practice reminder.
 */
public class AccountJobsTest extends AppTest {

    /** The main screen's 我的 tab → ⚙ → 设置. */
    static SettingActivity settings(ActivityMain main) {
        // Page 3 is the 我的 tab; its settings entry is clicked with performClick, and next then
        // takes the SettingActivity it started.
        tab(main, R.id.main_ripple3, 3).getView().findViewById(R.id.aboutme_systemstting).performClick();
        return next(main, SettingActivity.class);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The login screen as the app opens it for a user who is not logged in. */
    static LoginActivity login() {
        // With no uid stored, a fresh main screen starts LoginActivity, which next builds from
        // that intent.
        return next(Robolectric.buildActivity(ActivityMain.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void phoneLogin() {
        LoginActivity login = login();
        TextView time = login.findViewById(R.id.login_timebutton);
        // An empty phone field gets a toast and sends no request; the seven digits typed next are
        // refused as a malformed number.
        tap(login, R.id.login_timebutton);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loging_phone, "1390000");
        tap(login, R.id.login_timebutton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.loging_phone, "13900000002");
        tap(login, R.id.login_login);
        assertEquals("请输入动态码", ShadowToast.getTextOfLatestToast());
        // Only once the server has accepted send_sms does the button disable, showing 60 seconds:
        // 60000 ms minus a few ms, rounded up, is still 60.
        tap(login, R.id.login_timebutton);
        waitFor(() -> !time.isEnabled());
        assertEquals("60秒后重新获取", time.getText().toString());
        // Picks a code sure to differ from the one sent: "0000", or "1111" if the sent code is
        // "0000".
        type(login, R.id.loging_pass, "0000".equals(server.lastSmsCode("13900000002")) ? "1111" : "0000");
        tap(login, R.id.login_login);
        toast("验证码错误");
        type(login, R.id.loging_pass, server.lastSmsCode("13900000002"));
        tap(login, R.id.login_login);
        toast("登录成功");
        // The expected uid for this phone is "1001".
        assertEquals("1001", Util.getString(Util.UID));
        // Login closes itself and opens the main screen, which stays open now that a uid is
        // stored.
        assertTrue(login.isFinishing());
        assertFalse(next(login, ActivityMain.class).isFinishing());
    }

    @Test
    public void snsLogin() throws Exception {
        LoginActivity login = login();
        // WeChat answers through WXEntryActivity with a code, which the app trades at WeChat's web API for the profile.
        tap(login, R.id.landing_weixi);
        next(login, WXEntryActivity.class);
        toast("登录成功");
        String weixin = Util.getString(Util.UID);
        // Key "2" in the bindings is WeChat, and it must read "1" for the new user.
        assertEquals("1", bindings(weixin).getString("2"));
        assertEquals("微信用户", call("action", "userinfo", "uid", weixin).getJSONObject("data").getString("nickname"));
        assertFalse(next(login, ActivityMain.class).isFinishing());
        // The second login shows the same toast text, so the old toast is cleared first or toast()
        // would pass at once.
        ShadowToast.reset();
        tap(login, R.id.landing_weibo);
        toast("登录成功");
        assertEquals("1", bindings(Util.getString(Util.UID)).getString("3"));
        assertFalse(next(login, ActivityMain.class).isFinishing());
    }

    /** The logins the server holds for the user: "1" phone ... "4" QQ, each "1" or "0". */
    static JSONObject bindings(String uid) throws Exception {
        return call("action", "get_bind_info", "uid", uid).getJSONObject("data");
    }

    @Test
    public void logOutAfterQqLogin() throws Exception {
        LoginActivity login = login();
        tap(login, R.id.landing_qq);
        toast("登录成功");
        assertEquals("1", bindings(Util.getString(Util.UID)).getString("4"));
        ActivityMain main = next(login, ActivityMain.class);
        SettingActivity settings = settings(main);
        tap(settings, R.id.seting_exit);
        // The exit tap only raises the confirm dialog; nothing is cleared until 确定 is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出账号吗?", ((TextView) confirm.findViewById(R.id.movideback_content)).getText().toString());
        confirm.findViewById(R.id.movideback_queding).performClick();
        // Confirming ends the QQ session, stores an empty uid, closes both screens and starts
        // LoginActivity, which is looked for on the application rather than on an activity.
        assertFalse(Util.getTencent(settings).isSessionValid());
        assertEquals("", Util.getString(Util.UID));
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateCheck() throws Exception {
        logIn("13900000003");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The main screen asks check_version when it starts; waiting for that request keeps it
        // apart from the manual check.
        waitFor(() -> server.actions.contains("check_version"));
        SettingActivity settings = settings(main);
        // Row 3 of the bottom list runs the manual check, which finds nothing new until a release
        // is published.
        row(settings, R.id.seting_bottomlistview, 3);
        toast("当前已是最新版本");
        // Publishes version 2.0, so the next start offers it.
        server.release("2.0");
        // The next start finds the new version by itself.
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Waits for a dialog holding edition_content, since some other dialog may be the latest
        // one shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edition_content) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("检查到最新版本2.0是否更新", ((TextView) update.findViewById(R.id.edition_content)).getText().toString());
        update.findViewById(R.id.edition_queding).performClick();
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // Runs the download service by hand with the intent the dialog started, flags 0 and start
        // id 1.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand back the install intent once the download is
        // done.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals(Util.getSDPath() + "/everydaytaichi/app/everydaytaichi.apk", apk.getPath());
        try (InputStream in = new URL(Util.address).openStream()) {
            // The saved APK must match the bytes served at Util.address exactly.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
    }

    /** Drags a wheel on by n items (back for n < 0) and lets it go. */
    static void spin(View wheel, int n) throws Exception {
        // unit is private in AbstractWheelPicker and is reached by reflection; it gives the pixel
        // height of one item.
        Method unit = AbstractWheelPicker.class.getDeclaredMethod("unit");
        unit.setAccessible(true);
        // A drag of minus n units moves forward n items: with a 40 px unit, n = 1 drags up 40 px
        // and n = -25 drags down 1000 px.
        float y = wheel.getHeight() / 2f, dy = -n * (int) unit.invoke(wheel);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /** The latest dialog once it is laid out. */
    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void practiceReminder() throws Exception {
        logIn("13900000004");
        SettingActivity settings = settings(Robolectric.buildActivity(ActivityMain.class).setup().get());
        row(settings, R.id.seting_midlistview, 0);
        PushSettingActivity push = next(settings, PushSettingActivity.class);
        tap(push, R.id.pushsetting_practice);
        PracticeActivity practice = next(push, PracticeActivity.class);
        tap(practice, R.id.practice_keep);
        // Saving with no weekday chosen is refused with a toast.
        assertEquals("至少设置一个提醒周期", ShadowToast.getTextOfLatestToast());
        // Rows 0 and 2 choose the two days shown at the end as "周一周三".
        row(practice, R.id.practice_toplistview, 0);
        row(practice, R.id.practice_toplistview, 2);
        // Confirmed at once, before the wheels report anything, the shown time stays.
        practice.findViewById(R.id.practice_time).performClick();
        // Confirms the time dialog without touching the wheels; the shown time must stay at 8:30.
        ShadowDialog.getLatestDialog().findViewById(R.id.birthday_queding).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8:30", ((TextView) practice.findViewById(R.id.setting_item_time)).getText().toString());
        // The wheels start at the shown 8:30.
        tap(practice, R.id.practice_time);
        Dialog wheels = dialog();
        // The birthday_year wheel moves the hour from 8 to 9, and birthday_month moves the minutes
        // back 25, from 30 to 05, giving 9:05.
        spin(wheels.findViewById(R.id.birthday_year), 1);
        spin(wheels.findViewById(R.id.birthday_month), -25);
        wheels.findViewById(R.id.birthday_queding).performClick();
        assertEquals("9:05", ((TextView) practice.findViewById(R.id.setting_item_time)).getText().toString());
        tap(practice, R.id.practice_keep);
        toast("添加成功");
        assertTrue(practice.isFinishing());
        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // push settings screen here.
        shadowOf(push).receiveResult(practice.getIntent(), shadowOf(practice).getResultCode(),
                shadowOf(practice).getResultIntent());
        ListView list = push.findViewById(R.id.pushsetting_listview);
        // The push settings list reloads and must hold the one new reminder.
        waitFor(() -> list.getAdapter().getCount() == 1);
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals("9:05", ((TextView) shown.findViewById(R.id.pubshsetting_time)).getText().toString());
        assertEquals("周一周三", ((TextView) shown.findViewById(R.id.pubshsetting_cycle)).getText().toString());
    }
}
