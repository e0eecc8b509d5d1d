/*
 * Stand-in for the Weibo SDK's helpers (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    /** A fresh unique id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
