/*
 * Parses a fresh instance from the whole site config on each call, so the switch reflects the
 * config as it stands at that moment.
 */
package net.duohuo.magappx.common.model;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.SiteConfig;

/**
 * Whether third-party ads are fetched: the site config's "splash_ad" switch.
 */
public class FetchAdConfig {
    public String splash_ad;

    public static FetchAdConfig getInstance() {
        return SafeJsonUtil.parseBean(Ioc.get(SiteConfig.class).config.toJSONString(), FetchAdConfig.class);
    }

    public boolean canSplashAd() {
        // splash_ad is kept as text and turned into the flag only here.
        return SafeJsonUtil.getBoolean(splash_ad);
    }
}
