/*
 * getInstance parses a new object from the whole site config on every call, reading only the
 * fields declared here. Nothing is cached, so a later config refresh shows up on the next call.
 */
package net.duohuo.magappx.common.model;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.SiteConfig;

/**
 * The build and start settings from the site config (as last refreshed).
 */
public class TabConfig {
    /** 2 is a release build. */
    public int build_type;
    /** The guide shows on first run. */
    public boolean show_welcome;

    public static TabConfig getInstance() {
        return SafeJsonUtil.parseBean(Ioc.get(SiteConfig.class).config.toJSONString(), TabConfig.class);
    }

    public int getBuild_type() {
        return build_type;
    }

    public boolean getShow_welcome() {
        return show_welcome;
    }
}
