/*
 * Stand-in for the Weibo SDK's shared image (the Weibo service is not served anywhere reachable),
 * written from the app's calls.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public byte[] imageData;

    public void setImageObject(Bitmap bitmap) {
        imageData = bytes(bitmap);
    }
}
