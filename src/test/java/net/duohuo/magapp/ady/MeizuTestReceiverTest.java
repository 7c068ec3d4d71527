/*
 * Checks that exactly one manifest receiver matches the push channel's message action in the app's
 * own category and package, and that Robolectric delivers a broadcast of that intent to a
 * MeizuTestReceiver instance.
 */
package net.duohuo.magapp.ady;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeizuTestReceiverTest {

    @Test
    public void thePushChannelsMessageReachesTheReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // A match needs the action, category and package all to fit the filter; exactly one match,
        // naming MeizuTestReceiver, is expected.
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(message, 0);
        assertEquals(1, found.size());
        assertEquals(MeizuTestReceiver.class.getName(), found.get(0).activityInfo.name);
        // the receiver instance a broadcast of that intent is delivered to
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(message);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof MeizuTestReceiver);
    }
}
