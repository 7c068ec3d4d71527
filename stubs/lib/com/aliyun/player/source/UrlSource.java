package com.aliyun.player.source;

/**
 * Stand-in for Aliyun's player SDK (no registry serves it): the address of what to play.
 */
public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
