/*
 * Stand-in for the Weibo SDK's user profile (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only idstr and screen_name, of the many profile fields the Weibo SDK's User reads.
 */
public class User {
    public String idstr;
    public String screen_name;

    /** null if the text is no profile. */
    public static User parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            User user = new User();
            user.idstr = o.getString("idstr");
            user.screen_name = o.optString("screen_name");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
