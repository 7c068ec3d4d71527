package net.duohuo.magapp.ady;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.android.agoo.mezu.MeizuPushReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeizuTestReceiverTest {

    @Test
    public void theReceiverIsDeclaredAndTakesBroadcasts() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), MeizuTestReceiver.class);
        assertEquals(MeizuTestReceiver.class.getName(), pm.getReceiverInfo(name, 0).name);
        MeizuPushReceiver receiver = new MeizuTestReceiver();
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.meizu.flyme.push.intent.MESSAGE"));
    }
}
