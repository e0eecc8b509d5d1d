/*
 * Feeds GTPushReceiver a hand-built intent carrying a JSON payload and counts the notifications
 * posted through the shadow NotificationManager. The comment switch in PushSettingActivity stores
 * its state under the uid-prefixed key, and the receiver is expected to honour it per push type,
 * so the uid must be stored before the screen is built.
 */
package com.ixmelio.everydaytaichi.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.aboutMe.PushSettingActivity;
import com.ixmelio.everydaytaichi.receiver.GTPushReceiver;
import com.ixmelio.everydaytaichi.util.Util;
import com.ixmelio.everydaytaichi.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A push kind switched off in PushSettingActivity silences GTPushReceiver's notification for it;
 * switched on again, the notification shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {

    private void push(String type) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        intent.putExtra("action", 10001);
        // The payload is JSON bytes with a type and a user_data nickname; the type picks which
        // switch applies.
        intent.putExtra("payload", ("{\"type\":\"" + type + "\",\"user_data\":{\"nickname\":\"A\"}}").getBytes());
        new GTPushReceiver().onReceive(context, intent);
        // Notification ids come from the clock; moving it on keeps them apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    private int shown() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).size();
    }

    @Test
    public void commentSwitchGatesCommentNotifications() {
        // The switch keys are prefixed with the uid, so the uid must be stored before the screen
        // reads them.
        Util.setString(Util.UID, "7");
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        SwitchView comment = (SwitchView) activity.findViewById(R.id.pushsetting_comment);
        assertTrue(comment.isOpened());

        comment.performClick();
        assertEquals("false", Util.getString("7" + Util.PUSTCOMMENT));
        // With the comment kind switched off, a type "1" push posts nothing.
        push("1");
        assertEquals(0, shown());
        // Only the comment kind is off.
        push("3");
        // A type "3" push still posts, which shows that only the comment kind was switched off.
        assertEquals(1, shown());

        comment.performClick();
        push("1");
        // Switched back on, type "1" posts again, giving a total of 2.
        assertEquals(2, shown());
    }
}
