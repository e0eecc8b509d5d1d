/*
 * Stand-in for the Weibo SDK's error answer (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    public String error;
    public String error_code;

    /** Reads {error, error_code}; text that is no JSON becomes the error. */
    public static ErrorInfo parse(String json) {
        ErrorInfo info = new ErrorInfo();
        try {
            JSONObject o = new JSONObject(json);
            info.error = o.optString("error");
            info.error_code = o.optString("error_code");
        } catch (JSONException e) {
            info.error = json;
        }
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code;
    }
}
