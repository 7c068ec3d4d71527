package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for Tencent GDT's splash ad (an ad service no registry serves): it never has an ad,
 * so each fetch answers onNoAD.
 */
public class SplashAD {
    private final SplashADListener listener;

    /**
     * Activity, posId and fetchDelay go unused; the SDK uses them to load the placement's ad.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        container.post(() -> listener.onNoAD(new AdError(5004, "没有广告")));
    }

    public void fetchFullScreenAndShowIn(ViewGroup container) {
        fetchAndShowIn(container);
    }
}
