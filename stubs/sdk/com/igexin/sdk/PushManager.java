/*
 * Stand-in for the Getui push SDK's PushManager (the push service is not served anywhere
 * reachable), written from the app's calls. The service is not rebuilt: initialize starts nothing
 * and nothing is pushed. The service's side is its broadcast to receiver/GTPushReceiver: extras
 * "action" 10002 with "clientid", or 10001 with "taskid", "messageid" and the "payload" bytes.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Would start the push service, which then broadcasts the client id. */
    public void initialize(Context context) {
    }
}
