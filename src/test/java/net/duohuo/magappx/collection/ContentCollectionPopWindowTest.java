/*
 * Tests the collection price dialog. Each test builds its settings JSON (min 10, max 100, a stored
 * percent, a total and an optional id), shows the dialog over a base activity, and checks the
 * slider, labels, callback and server. Slider progress is offset by min: progress 0 is 10%, 50 is
 * 60% and 90 is 100%. The price is the total times the percent, rounded half up to two places, so
 * 20 × 60% gives 12.00 and 19.99 × 33% = 6.5967 gives 6.60.
 */
package net.duohuo.magappx.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import backend.BackendServer;
import backend.CollectionHomeRoutes;

import net.duohuo.magapp.Host;
import net.duohuo.magapp.R;
import net.duohuo.magappx.collection.pop.ContentCollectionPopWindow;
import net.duohuo.magappx.common.base.MagBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentCollectionPopWindowTest {
    BackendServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // User 1 is signed in before the host activity is built, so the price request goes out as
        // that user.
        Host.signIn(server, "1");
        activity = Robolectric.buildActivity(MagBaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    ContentCollectionPopWindow open(String id, int pricePercent, float payTotal) {
        JSONObject jo = new JSONObject();
        jo.put("min", 10);
        jo.put("max", 100);
        jo.put("price_percent", pricePercent);
        jo.put("payTotal", payTotal);
        // Leaving out the id lets a test check that confirming then sends nothing.
        if (id != null) jo.put("id", id);
        ContentCollectionPopWindow pop = new ContentCollectionPopWindow(activity, jo);
        pop.show(activity);
        Host.idle(100);
        return pop;
    }

    static String text(ContentCollectionPopWindow pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenPercentIsPricedAndStored() {
        ContentCollectionPopWindow pop = open("2", 0, 20f);
        final String[] price = new String[1];
        // The callback receives the price as plain digits without the currency sign, for example
        // "12.00".
        pop.setOnClickListenerCallback(result -> price[0] = result);
        assertEquals("￥20.00", text(pop, R.id.pay_total));
        ((SeekBar) pop.findViewById(R.id.slider)).setProgress(50);
        assertEquals("60%", text(pop, R.id.paragraph));
        assertEquals("￥12.00", text(pop, R.id.collection_price));
        pop.findViewById(R.id.confirm).performClick();
        Host.waitFor(() -> price[0] != null);
        assertEquals("12.00", price[0]);
        assertEquals("60", CollectionHomeRoutes.collection(server, "2").getString("price_percent"));
    }

    @Test
    public void aStoredPercentOutsideTheRangeSelectsMaxAndOneAtOrBelowMinSnapsToMin() {
        // Stored values of 0, 100 and 130 all place the slider at progress 90, which is 100% and
        // the full ￥20.00. The value 5, at or below min, snaps to progress 0, which is 10% and
        // ￥2.00.
        for (int stored : new int[]{0, 100, 130}) {
            ContentCollectionPopWindow pop = open("2", stored, 20f);
            assertEquals(90, ((SeekBar) pop.findViewById(R.id.slider)).getProgress());
            assertEquals("100%", text(pop, R.id.paragraph));
            assertEquals("￥20.00", text(pop, R.id.collection_price));
        }
        ContentCollectionPopWindow pop = open("2", 5, 20f);
        assertEquals(0, ((SeekBar) pop.findViewById(R.id.slider)).getProgress());
        assertEquals("10%", text(pop, R.id.paragraph));
        assertEquals("￥2.00", text(pop, R.id.collection_price));
    }

    @Test
    public void thePriceIsRoundedHalfUpToTwoPlaces() {
        ContentCollectionPopWindow pop = open("2", 33, 19.99f);
        assertEquals("￥19.99", text(pop, R.id.pay_total));
        assertEquals("￥6.60", text(pop, R.id.collection_price));
    }

    @Test
    public void withoutAnIdNothingIsSentAndCloseDismisses() {
        ContentCollectionPopWindow pop = open(null, 60, 20f);
        pop.findViewById(R.id.confirm).performClick();
        Host.idle(300);
        // Without an id, confirming never calls setCollectPrice.
        assertFalse(server.requests.toString().contains("setCollectPrice"));
        pop.findViewById(R.id.cloce_view).performClick();
        // Close does not dismiss at once: the dialog is still showing until the 500 ms idle has
        // passed.
        assertTrue(pop.isShowing());
        Host.idle(500);
        assertFalse(pop.isShowing());
    }
}
