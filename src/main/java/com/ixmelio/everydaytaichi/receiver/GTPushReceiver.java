/*
 * Handles push broadcasts by their integer "action" extra. One case decodes a byte payload to text
 * and passes it to alysisjson. That method parses the JSON "type", bumps an ETCUtil message
 * counter, posts an "updateMessageList" EventBus event and shows a system notification unless the
 * user's stored switch for that type reads "false". The other case saves a client id and sends it
 * to the server through Volley, but only when a user id is stored. Type "5" instead sends a
 * group-count request whose listener does the counting and notifying. onReceive stores context in
 * a field that postcid and the listener read later.
 */
package com.ixmelio.everydaytaichi.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.ixmelio.everydaytaichi.R;
import com.ixmelio.everydaytaichi.activity.ActivityMain;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.bean.EventClass;
import com.ixmelio.everydaytaichi.util.ETCUtil;
import com.ixmelio.everydaytaichi.util.Util;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GTPushReceiver extends BroadcastReceiver {
    /**
     * Replaced on every onReceive; postcid and the asynchronous responselistener read it after
     * onReceive has returned.
     */
    private Context context;
    /**
     * Created lazily at the top of alysisjson. A type "5" message passes through there before its
     * request is sent, so responselistener finds it already set.
     */
    private NotificationManager nm;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when "action" is missing, which lands in the default case.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                try {
                    // These two values are read but not kept.
                    bundle.getString("taskid");
                    bundle.getString("messageid");
                    byte[] payload = bundle.getByteArray("payload");
                    // The bytes are decoded with the platform's default charset.
                    String data = new String(payload);

                    Log.e("00000000", data);
                    alysisjson(data, context);
                } catch (Exception e) {
                    System.out.print(e.getMessage());
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                // 将CID上传到服务器并与当前用户关联
                String cid = bundle.getString("clientid");

                Log.e("GetuiSdkDemo", "Got CID:" + cid);
                // With no stored user id, the client id is neither saved nor uploaded.
                if(!Util.getString(Util.UID).equals("")) {
                    Util.setString("cid", cid);
                    postcid(cid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交cid
     *
     * @param cid
     */
    private void postcid(final String cid) {
        // Request body: the action name, the stored user id and the new client id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "get_c_id");
        map.put("uid", Util.getString(Util.UID));
        map.put("c_id", cid);
        Log.e("get_c_id", map.toString());
        // The response is only logged, and a null fourth argument is passed to Util.connect.
        StringRequest srequest = Util.connect(Util.HTTPURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("TAG", "get_c_id:" + response);
            }
        }, map, null);
        Util.getInstance(context).add(srequest);
    }

    private void alysisjson(String data, Context context) throws JSONException {
        // The manager is fetched once per receiver instance and reused for later notifications.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        RemoteViews rvMain = new RemoteViews(context.getPackageName(), R.layout.notification);
        // offOn and text start empty. A type outside "1" to "5" leaves them empty, so it still
        // posts the event and a notification with empty text.
        String offOn = "";
        String text = "";
        // A missing "type" key throws JSONException, which propagates to the catch in onReceive.
        JSONObject jsonObject = new JSONObject(data);
        switch (jsonObject.getString("type")) {
            case "1":
                //comment -messagetype
                ETCUtil.addMessageNumber(ETCUtil.COMMENTNUMBER, data);
                rvMain.setTextViewText(R.id.notification_text, jsonObject.getJSONObject("user_data").getString("nickname") + " 评论了你");
                text = jsonObject.getJSONObject("user_data").getString("nickname") + " 评论了你";
                // Each switch is stored under the current user id joined with a per-type constant,
                // so each user keeps separate settings.
                offOn = Util.getString(Util.getString(Util.UID) + Util.PUSTCOMMENT);
                break;
            case "2":
                //like - filling
                ETCUtil.addMessageNumber(ETCUtil.LIKENUMBER, data);
                rvMain.setTextViewText(R.id.notification_text, jsonObject.getJSONObject("user_data").getString("nickname") + " 赞了你");
                text = jsonObject.getJSONObject("user_data").getString("nickname") + " 赞了你";
                offOn = Util.getString(Util.getString(Util.UID) + Util.PUSTFILLING);
                break;
            case "3":
                //fans - fans
                ETCUtil.addMessageNumber(ETCUtil.FANSNUMBER, data);
                rvMain.setTextViewText(R.id.notification_text, jsonObject.getJSONObject("user_data").getString("nickname") + " 关注了你");
                text = jsonObject.getJSONObject("user_data").getString("nickname") + " 关注了你";
                offOn = Util.getString(Util.getString(Util.UID) + Util.PUSTFANS);
                break;
            case "4":
                //system - system
                ETCUtil.addMessageNumber(ETCUtil.NOTICENUMBER, data);
                rvMain.setTextViewText(R.id.notification_text, "收到一条系统通知");
                text = "收到一条系统通知";
                offOn = Util.getString(Util.getString(Util.UID) + Util.PUSTSYSTEM);
                break;
            case "5":
                //group - 请求小组消息数
                Map<String, String> params = new HashMap<String, String>();
                params.put("uid", Util.getString(Util.UID));
                params.put("action", "group_msg_number");
                StringRequest srequest = Util.connect(Util.HTTPURL, responselistener, params, null);
                Util.getInstance(MyApplication.getContext()).add(srequest);
                break;
        }
        // Type "5" is excluded because its event and notification come from responselistener.
        if (!jsonObject.getString("type").equals("5")) {
            // The event is posted even when the switch is off, so message lists refresh while the
            // alert stays muted.
            EventBus.getDefault().post(new EventClass<String>("updateMessageList", "updateMessageList"));
            if (!offOn.equals("false")) {
                Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getString(R.string.app_name)).setContentText(text).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                Intent notificationIntent = new Intent(context, ActivityMain.class);
                // All notifications share request code 0 and the same intent, so
                // FLAG_UPDATE_CURRENT keeps the PendingIntent of any earlier one working.
                PendingIntent contentItent = PendingIntent.getActivity(context, 0,
                        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = builder.build();
                // Vibration, lights and sound defaults are OR-ed into the built notification.
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.defaults |= Notification.DEFAULT_SOUND;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动消失
                notification.contentIntent = contentItent;
                // The id is the current time cut to an int and reduced modulo 1000000, so messages
                // at different moments usually get different ids and do not replace each other.
                nm.notify((int) System.currentTimeMillis() % 1000000, notification);
            }
        }
    }
    /**
     * Handles the group-count response. Status "1" stores the count, posts the refresh event and
     * notifies under the group switch. Status "0" shows the server's error text, other statuses do
     * nothing, and parse errors are swallowed.
     */
    private Response.Listener<String> responselistener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("1")) {
                    // The stored count is replaced by the server's value, not added to.
                    ETCUtil.groupNumber = object.getInt("data");
                    RemoteViews rvMain = new RemoteViews(context.getPackageName(), R.layout.notification);
                    rvMain.setTextViewText(R.id.notification_text, "收到一条小组消息");
                    String text = "收到一条小组消息";
                    // The same per-user switch rule as in alysisjson, here with the group
                    // constant.
                    String offOn = Util.getString(Util.getString(Util.UID) + Util.PUSTGROUP);
                    EventBus.getDefault().post(new EventClass<String>("updateMessageList", "updateMessageList"));
                    if (!offOn.equals("false")) {
                        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getString(R.string.app_name)).setContentText(text).setWhen(System.currentTimeMillis()).setAutoCancel(true)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                        Intent notificationIntent = new Intent(context, ActivityMain.class);
                        PendingIntent contentItent = PendingIntent.getActivity(context, 0,
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification = builder.build();
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                        notification.defaults |= Notification.DEFAULT_LIGHTS;
                        notification.defaults |= Notification.DEFAULT_SOUND;
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动消失
                        notification.contentIntent = contentItent;
                        // Same time-based id rule as in alysisjson; nm was set there before this
                        // request went out.
                        nm.notify((int) System.currentTimeMillis() % 1000000, notification);
                    }
                } else if (object.getString("status").equals("0")) {
                    // Shows the server's "error" string directly as a short toast.
                    Toast.makeText(context, object.getString("error"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {

            }
        }
    };
}
