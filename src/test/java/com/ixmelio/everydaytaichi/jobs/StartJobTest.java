/*
 * Runs the launch sequence under Robolectric, moving the main looper through virtual time. The
 * start page shows a splash fragment, swaps in an intro fragment after 3 s, and after 3 more
 * finishes and starts `ActivityMain`. `launch()` checks that sequence and returns the intent so
 * tests can build `ActivityMain` as the launcher would. Without a login, the main screen redirects
 * to `LoginActivity`. With one, it fills its four tabs from backend actions and needs two back
 * presses to close.
 */
package com.ixmelio.everydaytaichi.jobs;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ixmelio.everydaytaichi.AppTest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.activity.other.ActivityStartPage;
import com.ixmelio.everydaytaichi.activity.other.FragmentQiDong;
import com.ixmelio.everydaytaichi.activity.other.FragmentShiPing;
import com.ixmelio.everydaytaichi.activity.other.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the app from its launcher. Running it prints what each screen shows.
 */
public class StartJobTest extends AppTest {

    /** The launcher's splash, then the intro, then the main screen: answers the intent that opens it. */
    private Intent launch() {
        ActivityStartPage start = Robolectric.buildActivity(ActivityStartPage.class).setup().get();
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.sp_one) instanceof FragmentQiDong);
        // Advances the paused main looper by 3 s of virtual time so the splash's delayed switch
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(start.getSupportFragmentManager().findFragmentById(R.id.sp_two) instanceof FragmentShiPing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After another 3 s, the start page must have finished itself and started the main screen.
        assertTrue(start.isFinishing());
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        return main;
    }

    @Test
    public void newUserReachesLogin() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launch()).setup().get();
        // With no login, the main screen closes itself and opens `LoginActivity`.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving the splash, or the intro after it, before its time is up: nothing runs on the closed screen. */
    @Test
    public void leavingTheStartEarlyOpensNothing() {
        // 0 s leaves during the splash; 4 s leaves during the intro, past the 3 s switch and
        // before the 6 s hand-off.
        for (int shown : new int[]{0, 4}) {
            ActivityController<ActivityStartPage> start = Robolectric.buildActivity(ActivityStartPage.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(shown));
            start.pause().stop().destroy();
            // 6 s covers every delay, so any callback still pending on the closed screen would
            // have started an activity by now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertNull(shadowOf(start.get()).getNextStartedActivity());
        }
    }

    @Test
    public void loggedInUserGetsFourFilledTabs() throws Exception {
        // Enrolls the user in course 101 so the 习练 tab has a course to show.
        call("action", "add_course", "uid", logIn("13900000001"), "video_id", "101", "cate_id", "1");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, launch()).setup().get();
        // Startup must also have asked for the group message count and the version check.
        waitFor(() -> server.actions.contains("group_msg_number") && server.actions.contains("check_version"));
        // 习练 first, then 太极拳, 圈子 and 我的, each filled from the backend: {tab, button, page, action, text}.
        String[][] tabs = {{"习练", "main_ripple2", "1", "user_course", "太极基本功"},
                {"太极拳", "main_ripple1", "0", "document", "初学太极的三个要点"},
                {"圈子", "main_ripple4", "2", "answer", "同城"}, {"我的", "main_ripple3", "3", "userinfo", "太极0001"}};
        for (String[] tab : tabs) {
            main.findViewById(main.getResources().getIdentifier(tab[1], "id", main.getPackageName())).performClick();
            // `FragmentPagerAdapter` tags its fragments "android:switcher:<pager id>:<position>",
            // so this finds the page for the tab's position.
            String tag = "android:switcher:" + R.id.main_hackyViewPager + ":" + tab[2];
            // Waits until the tab's backend action has been called and its page shows the expected
            // text.
            waitFor(() -> server.actions.contains(tab[3]) && main.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && shows(main.getSupportFragmentManager().findFragmentByTag(tag).getView(), tab[4]));
            View page = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
            System.out.println(tab[0] + ": " + texts(page, new StringBuilder()));
        }
        // The first back press only shows the toast and keeps the screen; a second press finishes
        // it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }

}
