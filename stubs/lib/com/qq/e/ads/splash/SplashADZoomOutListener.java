package com.qq.e.ads.splash;

/**
 * Stand-in for Tencent GDT's ad SDK (no registry serves it): the zoom-out callbacks.
 */
public interface SplashADZoomOutListener extends SplashADListener {
    void onZoomOut();

    void onZoomOutPlayFinish();

    boolean isSupportZoomOut();
}
