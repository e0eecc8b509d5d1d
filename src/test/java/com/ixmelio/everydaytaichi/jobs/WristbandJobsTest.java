/*
 * Drives the wristband screens end to end under Robolectric: each test logs in through the AppTest
 * helpers, opens ActivityMain, taps its way to the screen under test with tap, tab and next, and
 * checks what the texts helper collects from the view tree. The dashboard tests depend on one
 * order. Opening the dashboard shows a progress dialog. That dialog stays until the location
 * listener gets either a fix or a failure, and only a fix leads on to the weather tiles and the
 * backend's nearby-people entry. The detail screens are all opened from one dashboard, one after
 * another, each found with next from the screen that started it.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.other.ActivityTestBluetooth;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.ActivityBracelets;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.ActivityLinesChart;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.ActivitySHSetting;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.CalorieActivity;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.SleepdataActivity;
import com.ixmelio.everydaytaichi.activity.practice.bracelets.TargetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 14, 34 and 35: the hidden Bluetooth test screen, the wristband dashboard and its detail
 * screens. Bluetooth is Robolectric's; the location fix is handed to the dashboard's own listener.
 */
public class WristbandJobsTest extends AppTest {

    /** Opens the wristband dashboard as its tester 149 does, from 习练's message icon. */
    private ActivityBracelets dashboard() throws Exception {
        // logIn answers the uid of the account that signed in; asserting 149 pins the dashboard to
        // the user whose nearby entry is queried later.
        assertEquals("149", logIn("13800000149"));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Tab index 1 of the main screen holds the practice page, whose message icon starts
        // ActivityBracelets.
        tap(tab(main, R.id.main_ripple2, 1).getView().findViewById(R.id.practice_message));
        return next(main, ActivityBracelets.class);
    }

    /** Types into the latest dialog's fields and confirms it. */
    private static void fill(int ok, int[] ids, String... values) {
        // Only the most recent dialog is filled, so fill must run right after the tap that opens
        // it.
        Dialog d = ShadowDialog.getLatestDialog();
        // ids and values pair by position, and values needs at least ids.length entries or the
        // indexing throws.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) d.findViewById(ids[i])).setText(values[i]);
        }
        tap(d.findViewById(ok));
        // Every caller expects the dialog to close on confirm, including the rejected sleep
        // inputs, which warn but still close the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void bluetoothTestScreenListsDevicesOfBothScans() throws Exception {
        logIn("13900000001");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // A long press on the search icon of tab 0 is the way into the test screen;
        // performLongClick is true only when a listener consumed it.
        assertTrue(tab(main, R.id.main_ripple1, 0).getView().findViewById(R.id.circle_search).performLongClick());
        ActivityTestBluetooth screen = next(main, ActivityTestBluetooth.class);
        BluetoothAdapter bt = ((BluetoothManager) screen.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        assertTrue(bt.isEnabled());
        TextView button = screen.findViewById(R.id.atb_button);
        // The first tap starts both LE scanning and classic discovery; the button label switching
        // to its close text shows the on state.
        tap(button);
        assertEquals("关闭蓝牙4.0", button.getText().toString());
        assertTrue(bt.isDiscovering());
        BluetoothDevice band = bt.getRemoteDevice("C0:00:00:00:00:01"), phone = bt.getRemoteDevice("C0:00:00:00:00:02");
        shadowOf(band).setName("手环");
        shadowOf(phone).setName("手机");
        // The band arrives through the one registered LE callback; signal strength and scan record
        // play no part here.
        shadowOf(bt).getSingleLeScanCallback().onLeScan(band, -60, new byte[0]);
        // Classic discovery finds the phone and the band again: the band stays listed once.
        for (BluetoothDevice d : new BluetoothDevice[]{phone, band}) {
            // ACTION_FOUND broadcasts are queued and reach the screen's receiver only when the
            // main looper idles below.
            screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.atb_recycler);
        list.layout(0, 0, 1000, 1000); // room for every row on the small test screen
        // Two rows, band then phone, in the order first seen: the band's second report adds no
        // third row.
        assertEquals("手环 | C0:00:00:00:00:01 | 手机 | C0:00:00:00:00:02 | ", texts(list, new StringBuilder()).toString());
        // The second tap turns both scans off: no LE callback stays registered and discovery is
        // cancelled.
        tap(button);
        assertEquals("打开蓝牙4.0", button.getText().toString());
        assertTrue(shadowOf(bt).getLeScanCallbacks().isEmpty());
        assertFalse(bt.isDiscovering());
        // The demo charts draw.
        View all = screen.getWindow().getDecorView();
        // Drawing the whole window runs every chart's drawing code; the test fails only if that
        // throws.
        all.draw(new Canvas(Bitmap.createBitmap(all.getWidth(), all.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void braceletDashboardShowsWeatherOfTheFixAndRunsACheck() throws Exception {
        ActivityBracelets screen = dashboard();
        // Opening the dashboard shows this dialog at once; it waits for the location result.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("杭州市");
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        // The fix goes straight into the screen's public listener, so no location service runs in
        // the test.
        screen.mLocationListener.onLocationChanged(fix);
        waitFor(() -> !wait.isShowing());
        // texts joins each text in layout order with " | ", so one prefix check covers
        // temperature, range, sky, air quality and the morning-exercise advice.
        assertTrue(texts(screen.findViewById(R.id.ab_layout), new StringBuilder()).toString()
                .startsWith("18 | ° | 高温 22℃/低温 12℃°C | 多云转晴 | 35  良 | 晨练：天气不错，适宜晨练。 | "));
        // The air-quality tile's background takes the level-2 colour for the value shown above.
        assertEquals(screen.getResources().getColor(R.color.pjadt_quality_bglevel_2),
                ((ColorDrawable) screen.findViewById(R.id.ab_pm25).getBackground()).getColor());
        // The fix went up too: the backend now finds people near 149.
        waitFor(() -> server.actions.contains("add_geohash"));
        // Asking the backend for people near uid 149 answers status 1 only once the fix has been
        // stored.
        assertEquals(1, call("action", "lbs", "uid", "149").getInt("status"));
        // A long press draws a new tile value.
        TextSwitcher steps = screen.findViewById(R.id.ab_bushu_data);
        assertTrue(screen.findViewById(R.id.ab_bushu_layout).performLongClick());
        // Each long press draws a random step value, so the check is a bound, not an exact number.
        assertTrue(Integer.parseInt(((TextView) steps.getCurrentView()).getText().toString()) < 10000);
        // 检测: with no test item it refuses; with one it runs for 30 s and refuses a second start.
        tap(screen.findViewById(R.id.ab_circle_fab));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView submit = popup.findViewById(R.id.jc_submit);
        // The loop ends with a submit tap; the refusal toast it gives is checked next.
        for (int id : new int[]{R.id.jc_xinlv, R.id.jc_xueya, R.id.jc_xueyang, R.id.jc_submit}) {
            tap(popup.findViewById(id));
        }
        assertEquals("请选择测试项", ShadowToast.getTextOfLatestToast());
        tap(popup.findViewById(R.id.jc_xueya));
        tap(submit);
        assertEquals("检测中", submit.getText().toString());
        tap(submit);
        assertEquals("正在检测，请耐心等候", ShadowToast.getTextOfLatestToast());
        // Idling 31 s of looper time lets the 30 s check timer fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("检测完成", submit.getText().toString());
    }

    @Test
    public void braceletDetailScreensShowAndEditTheirSamples() throws Exception {
        ActivityBracelets dash = dashboard();
        // Steps, distance and calories open the calorie chart: a tapped bar takes the selection.
        tap(dash.findViewById(R.id.ab_bushu_layout));
        RecyclerView bars = next(dash, CalorieActivity.class).findViewById(R.id.calorie_recyclerview);
        // Only the selected bar shows its date label; tapping the third child moves the label to
        // that bar's date.
        assertEquals("7/9 | ", texts(bars, new StringBuilder()).toString());
        tap(bars.getChildAt(2).findViewById(R.id.calorie_item_rela));
        // Waits out the posted updates that redraw the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("7/3 | ", texts(bars, new StringBuilder()).toString());
        // Sleep: entered hours and minutes move the gauge; values past the limits only warn.
        tap(dash.findViewById(R.id.ab_shuimian_layout));
        SleepdataActivity sleep = next(dash, SleepdataActivity.class);
        int[] fields = {R.id.sleepdata_hour, R.id.sleepdata_minute};
        tap(sleep.findViewById(R.id.sleepdata_systemstting));
        fill(R.id.sleepdata_queding, fields, "7", "30");
        assertEquals("7小时", ((TextView) sleep.findViewById(R.id.sleepdata_time_timetext)).getText().toString());
        // The gauge height is split into 11 steps and 7 h 30 min sits at 7.5 of them; with a
        // height of 1100 px, 1100 / 11 = 100 and 100 * 7.5 = 750 px of bottom padding. The integer
        // division comes first, as in the screen's own arithmetic.
        assertEquals((int) (sleep.findViewById(R.id.sleepdata_time_rela).getHeight() / 11 * 7.5),
                sleep.findViewById(R.id.sleepdata_time_pointer).getPaddingBottom());
        // Each row is hour, minute and expected warning: hours above 10, minutes above 59, and 10
        // hours with any minutes.
        String[][] bad = {{"11", "", "最大只能输入到10"}, {"5", "60", "最大只能输入到59"}, {"10", "5", "最大只能10个小时"}};
        for (String[] b : bad) {
            tap(sleep.findViewById(R.id.sleepdata_systemstting));
            // fill asserts the dialog closed, so these inputs close it and leave only the toast.
            fill(R.id.sleepdata_queding, fields, b[0], b[1]);
            assertEquals(b[2], ShadowToast.getTextOfLatestToast());
        }
        tap(sleep.findViewById(R.id.sleepdata_back));
        assertTrue(sleep.isFinishing());
        // The three chart tiles: each page names its measure and shows the value of the picked hour.
        int[] tiles = {R.id.ab_xintiao_layout, R.id.ab_xueya_layout, R.id.ab_xueyang_layout};
        // The value text carries its unit label right after the digits, hence the patterns.
        String[][] pages = {{"心率", "\\d+每分钟心跳数"}, {"动态血压", "\\d+/\\d+动态血压"}, {"血氧含量", "\\d+%血氧含量"}};
        for (int i = 0; i < tiles.length; i++) {
            tap(dash.findViewById(tiles[i]));
            ActivityLinesChart page = next(dash, ActivityLinesChart.class);
            View chart = page.findViewById(R.id.al_lineChart);
            // Drawing is what picks an hour, so the value text is read only after a draw.
            chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.al_title)).getText().toString());
            assertTrue(((TextView) page.findViewById(R.id.al_shuju)).getText().toString().matches(pages[i][1]));
        }
        // Settings: the seven local rows; a switch turns on.
        tap(dash.findViewById(R.id.ab_setting_layout));
        RecyclerView rows = next(dash, ActivitySHSetting.class).findViewById(R.id.ass_frl);
        // Seven setting rows, then the firmware version text.
        assertEquals("久坐提醒 | 闹钟 | 来电提醒 | 消息提醒 | 摔倒提醒 | 手机防丢 | 固件升级 | 1.0 | ",
                texts(rows, new StringBuilder()).toString());
        tap(rows.getChildAt(0).findViewById(R.id.item_sh_offOn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView first = rows.getChildAt(0).findViewById(R.id.item_sh_offOn);
        // After the tap the row's image is the on switch resource.
        assertEquals(R.mipmap.sh_on, shadowOf(first.getDrawable()).getCreatedFromResId());
        // Goals (no screen opens it): a typed distance becomes the row's content.
        ListView goals = Robolectric.buildActivity(TargetActivity.class).setup().get().findViewById(R.id.target_listview);
        // Row 1 is the distance goal; its dialog reuses the one-field target layout.
        goals.performItemClick(goals.getChildAt(1), 1, 1);
        fill(R.id.target_queding, new int[]{R.id.target_hour}, "5");
        // The step goal keeps its default, formatted with a thousands comma.
        assertTrue(texts(goals, new StringBuilder()).toString().startsWith("步数 | 10,000 | 距离 | 5公里 | "));
        // A sleep goal past the limits only warns, and the dialog stays open over the old goal.
        goals.performItemClick(goals.getChildAt(4), 4, 4);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.sleepdata_hour)).setText("5");
        ((EditText) d.findViewById(R.id.sleepdata_minute)).setText("70");
        tap(d.findViewById(R.id.sleepdata_queding));
        assertEquals("最大只能输入到59", ShadowToast.getTextOfLatestToast());
        // Unlike the sleep screen, this dialog stays open on a rejected value.
        assertTrue(d.isShowing());
        // The list still shows the previous sleep goal.
        assertTrue(texts(goals, new StringBuilder()).toString().endsWith("睡眠时间目标 | 7小时02分钟 | "));
    }

    @Test
    public void dashboardWaitEndsWhenLocatingFails() throws Exception {
        ActivityBracelets screen = dashboard();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        AMapLocation fix = new AMapLocation("lbs");
        // A permission failure, not a fix: the dialog must still close so the screen is not left
        // waiting.
        fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        screen.mLocationListener.onLocationChanged(fix);
        waitFor(() -> !wait.isShowing());
    }
}
