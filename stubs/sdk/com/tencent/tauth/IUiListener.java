/*
 * Stand-in for the QQ SDK's callback interface (the QQ service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.tencent.tauth;

public interface IUiListener {
    /** response: a JSONObject. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
