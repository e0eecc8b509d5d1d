/*
 * An adapter for the xUtils ProgressCallback: every method is empty, so an anonymous subclass
 * overrides just the steps it needs, as UpdateService does with onSuccess, onError and onFinished.
 * Any step that is not overridden is silently ignored.
 */
package com.ixmelio.everydaytaichi.myInterface;

import org.xutils.common.Callback;

/**
 * xUtils progress callback with empty bodies; callers override the steps they need.
 */
public class MyProgressCallBack<ResultType> implements Callback.ProgressCallback<ResultType> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(ResultType result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
