/*
 * Runs under Robolectric against the local BackendServer and the API class. One test sends a real
 * request and checks, field by field, the user agent the backend received. The other tests call
 * API.getUserAgent and API.fixUrl directly.
 */
package net.duohuo.magapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.ta.utdid2.device.UTDevice;

import net.duohuo.core.net.Net;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.net.RequestInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Test
    public void everyRequestCarriesTheUserAgentInItsOrder() throws Exception {
        BackendServer server = Host.startServer();
        try {
            // Set before the request so it becomes the eighth field, and reset in finally so other
            // tests see no extra field.
            RequestInterceptor.webviewAgent = "Mozilla/5.0 WebView";
            Net.url(API.Common.config).get(null);
            Host.waitFor(() -> server.userAgents.size() == 1);
            // Fields are separated by '|', which is escaped because split takes a regex.
            String[] fields = server.userAgents.get(0).split("\\|");
            String utdid = UTDevice.getUtdid(RuntimeEnvironment.getApplication());
            // Eight fields in order: two fixed strings, a field starting with "Android ", another
            // fixed string, the device utdid, two md5 digests of the same prefix and utdid with
            // different suffixes, and the WebView agent.
            assertEquals(8, fields.length);
            assertEquals("MAGAPPX", fields[0]);
            assertEquals("5.5.0-5.5-66", fields[1]);
            assertTrue(fields[2].startsWith("Android "));
            assertEquals("ady", fields[3]);
            assertEquals(utdid, fields[4]);
            // Both digests depend on the utdid read from the running application, so they differ
            // per device id.
            assertEquals(StrUtil.md5("adymagapp" + utdid + "placeholder-sign-secret"), fields[5]);
            assertEquals(StrUtil.md5("adymagapp" + utdid + "SIGN_SALT_PLACEHOLDER"), fields[6]);
            assertEquals("Mozilla/5.0 WebView", fields[7]);
        } finally {
            RequestInterceptor.webviewAgent = null;
            server.stop();
        }
    }

    @Test
    public void theExtraFieldIsLeftOutWhenAbsent() {
        // null, the empty string and the literal "null" all count as absent, which leaves seven
        // fields.
        assertEquals(7, API.getUserAgent(null).split("\\|").length);
        assertEquals(7, API.getUserAgent("").split("\\|").length);
        assertEquals(7, API.getUserAgent("null").split("\\|").length);
    }

    @Test
    public void fixUrlPrefixesOnlyRootPaths() {
        // fixUrl maps null and the empty string to the empty string, prefixes only paths that
        // start with '/', and leaves full URLs and relative paths unchanged.
        assertEquals("", API.fixUrl(null));
        assertEquals("", API.fixUrl(""));
        assertEquals("https://app.portal.example/pic/a.png", API.fixUrl("/pic/a.png"));
        assertEquals("https://cdn.example/a.png", API.fixUrl("https://cdn.example/a.png"));
        assertEquals("pic/a.png", API.fixUrl("pic/a.png"));
    }
}
