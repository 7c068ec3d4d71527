package com.aliyun.player;

/**
 * Stand-in for Aliyun's player SDK (no registry serves it): only the scale mode the launch
 * screen sets.
 */
public interface IPlayer {
    enum ScaleMode {
        SCALE_ASPECT_FILL
    }
}
