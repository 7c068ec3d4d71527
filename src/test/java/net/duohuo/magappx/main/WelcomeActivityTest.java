/*
 * Robolectric tests that run WelcomeActivity against a BackendServer from Host, which records each
 * request path in requests and serves what its db holds. Every test gets a fresh server signed in
 * as "1" in setUp, and tearDown idles before stopping it. laterStart puts the app into a returning
 * user's state, and tests that need the cached ads or page config must call it before starting the
 * activity. The tests cover consent on first start, the ad countdown, the network dialog, push
 * links against the ad, expired ads, ad taps from the front and after the background, and the
 * getPicIndex bounds.
 */
package net.duohuo.magappx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import backend.BackendServer;

import java.util.List;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.Host;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.util.SplashAdMananger;
import net.duohuo.magappx.common.view.dialog.PrivacyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {
    /**
     * The link the server's launch ad must carry: tapping a cached ad passes it to the main screen
     * as toUrl, and the expired ad built in one test reuses it.
     */
    static final String AD_LINK = "https://www.portal.example/activity/1";
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn(server, "1");
    }

    @After
    public void tearDown() {
        // Lets queued work run before the server stops.
        Host.idle(100);
        server.stop();
    }

    /** What an earlier start leaves: the terms accepted, the page config and the launch ads cached. */
    void laterStart() {
        AppPreference preference = Ioc.get(AppPreference.class);
        preference.needShowPrivacy = false;
        // commit stores the flag; without it a fresh AppPreference would still ask for consent.
        preference.commit();
        // Index 0 turns true when the first_page ads arrive and index 1 when the index_fragment
        // event fires; both loads run at once, and the wait below holds until both are true.
        final boolean[] loaded = {false, false};
        // one page load, so that no reply of it comes in after a test has changed the pages
        Ioc.get(EventBus.class).registerListener("index_fragment", "laterStart", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                return loaded[1] = true;
            }
        });
        Ioc.get(ConfigService.class).loadPage();
        Ioc.get(ConfigService.class).loadAd("first_page", new Task<List<PicAd>>() {
            @Override
            public void onResult(List<PicAd> ads) {
                loaded[0] = true;
            }
        });
        Host.waitFor(() -> loaded[0] && loaded[1]);
    }

    static WelcomeActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so its first screen is
        // already up on return.
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    static Intent launcher() {
        return new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    static void assertOpensMain(Activity activity, String toUrl) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only
        // activities started after this one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndexTabActivity.class.getName(), next.getComponent().getClassName());
        // A null toUrl means the main screen gets no link to open.
        assertEquals(toUrl, next.getStringExtra("toUrl"));
        assertTrue(activity.isFinishing());
    }

    static void answerNetworkDialog(int which) {
        // Waits until an AlertDialog is on screen, since it can appear only after a reply comes
        // in; the message marks it as the network dialog.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络不太好...", shadowOf(dialog).getMessage().toString());
        dialog.getButton(which).performClick();
        // Gives the chosen button's work time to run before the caller checks the activity.
        Host.idle(600);
    }

    @Test
    public void firstStartAsksConsentAndLaterStartsShowTheCachedAdBeforeTheMainScreen() {
        WelcomeActivity first = start(launcher());
        // A first start shows the consent dialog before anything else.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        Host.find(privacy.getWindow().getDecorView(), "同意").performClick();
        assertFalse(privacy.isShowing());
        // A fresh AppPreference reads stored values, so this proves the accept was committed.
        assertFalse(new AppPreference().needShowPrivacy);
        // nothing cached yet: the default logo, without skip, then the main screen
        assertEquals(View.GONE, first.closeV.getVisibility());
        Host.waitFor(first::isFinishing);
        assertOpensMain(first, null);
        // The first start must fetch the pages, the index config, the cloud ad ids and the
        // first_page ads.
        for (String path : new String[] {"/mag/index/v2/index/pages", "/mag/index/v2/index/config",
                "/mag/open/cloudAd/getCloudAdIds?type=2", "/mag/operative/v1/ad/listNotEndByPlace?place=first_page"}) {
            assertTrue(path, server.requests.contains(path));
        }
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        WelcomeActivity second = start(launcher());
        Host.idle(100);
        // The count stays 1: the second start shows no new consent dialog, because the accept was
        // stored.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // With a cached ad the skip label starts at 3s and drops to 2s once the image is in, one
        // step per second before the main screen opens.
        assertEquals("3s跳过", second.closeV.getText().toString());
        Host.waitFor(() -> second.imageBgV.getHierarchy().hasImage());
        Host.waitFor(() -> "2s跳过".equals(second.closeV.getText().toString()));
        Host.waitFor(second::isFinishing);
        assertOpensMain(second, null);
    }

    @Test
    public void decliningTheTermsOnlyCloses() {
        WelcomeActivity welcome = start(launcher());
        Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(welcome.isFinishing());
        // Waiting for this request shows the app kept working after the decline; the idle then
        // gives a pages request time to appear if one were sent.
        Host.waitFor(() -> server.requests.contains("/mag/circle/v1/PunchCard/getTaskList"));
        Host.idle(300);
        assertFalse(server.requests.contains("/mag/index/v2/index/pages"));
        // Declining stores nothing, so the next start asks again.
        assertTrue(Ioc.get(AppPreference.class).needShowPrivacy);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void withoutTheIndexConfigTheDialogQuitsOrRetries() {
        laterStart();
        // pages is the live object in server.db, so removing index_fragment changes what the
        // server returns, and putting it back restores it.
        JSONObject pages = server.db.getJSONObject("pages");
        // remove returns the entry, which is kept so it can be put back later.
        Object index = pages.remove("index_fragment");
        WelcomeActivity quit = start(launcher());
        answerNetworkDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(quit.isFinishing());
        assertNull(shadowOf(quit).getNextStartedActivity());

        WelcomeActivity retry = start(launcher());
        answerNetworkDialog(DialogInterface.BUTTON_POSITIVE);
        // Retry keeps the activity open, unlike quit.
        assertFalse(retry.isFinishing());
        pages.put("index_fragment", index);
        // With the page back, a skip tap leads to the main screen.
        retry.closeV.performClick();
        Host.waitFor(retry::isFinishing);
        assertOpensMain(retry, null);
    }

    @Test
    public void aPushLinkWinsOverTheAd() {
        laterStart();
        // The link and ummessage extras mark an open from a push; tapping the ad then passes the
        // push link, not AD_LINK.
        WelcomeActivity welcome = start(launcher().putExtra("link", "ady://collectionHome?collectionId=1").putExtra("ummessage", "{}"));
        welcome.findViewById(R.id.ad).performClick();
        assertOpensMain(welcome, "ady://collectionHome?collectionId=1");
    }

    @Test
    public void anExpiredAdFallsBackToTheLogoWithSkip() {
        laterStart();
        // endTime is in Unix seconds, set 60 seconds ago, so the ad has already ended when the
        // screen starts.
        String ads = "[{\"endTime\":" + (System.currentTimeMillis() / 1000 - 60) + ",\"duration\":5,\"link\":\"" + AD_LINK
                + "\",\"pics\":[{\"url\":\"https://app.portal.example/pic/old.png\"}]}]";
        WelcomeActivity welcome = start(launcher().putExtra(SplashAdMananger.INTENT_SPLASH_TAG, ads));
        Host.idle(100);
        assertEquals(View.VISIBLE, welcome.closeV.getVisibility());
        // The expired ad leaves the logo, whose skip label starts at 2s rather than the cached
        // ad's 3s.
        assertEquals("2s跳过", welcome.closeV.getText().toString());
        welcome.closeV.performClick();
        // an ad-only start just finishes
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void tappingTheAdOpensItsLinkOnTheMainScreenOrAtOnceWhenBackFromTheBackground() {
        laterStart();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup();
        welcome.get().findViewById(R.id.ad).performClick();
        // peekNextStartedActivity leaves the intent queued, so assertOpensMain can still take and
        // check it while this copy builds the main screen.
        Intent toMain = shadowOf(welcome.get()).peekNextStartedActivity();
        assertOpensMain(welcome.get(), AD_LINK);
        ActivityController<IndexTabActivity> main = Robolectric.buildActivity(IndexTabActivity.class, toMain).setup();
        // The main screen, started with toUrl, opens the ad link itself as an intent's data.
        assertEquals(AD_LINK, shadowOf(main.get()).getNextStartedActivity().getDataString());

        welcome.pause().stop();
        main.pause().stop();
        // Stopping both and restarting main brings the app back from the background; main answers
        // by starting the welcome screen again.
        main.restart();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), splash.getComponent().getClassName());
        WelcomeActivity adOnly = start(splash);
        adOnly.findViewById(R.id.ad).performClick();
        // On this start a tap opens the link directly instead of going through the main screen.
        assertEquals(AD_LINK, shadowOf(adOnly).getNextStartedActivity().getDataString());
        assertTrue(adOnly.isFinishing());
        // The tap's intent was taken above, so null here means no main screen was started as well.
        assertNull(shadowOf(adOnly).getNextStartedActivity());
    }

    @Test
    public void getPicIndexPicksTheVariantByRatioWithThresholdsGoingLow() {
        // With true, index 1 begins between 1.635 and 1.636 and index 2 above 1.9675, so 1920/1080
        // (about 1.778) gets 1 and 2340/1080 (about 2.167) gets 2.
        assertEquals(0, WelcomeActivity.getPicIndex(true, 1.635f));
        assertEquals(1, WelcomeActivity.getPicIndex(true, 1.636f));
        assertEquals(1, WelcomeActivity.getPicIndex(true, 1920f / 1080));
        assertEquals(1, WelcomeActivity.getPicIndex(true, 1.9675f));
        assertEquals(2, WelcomeActivity.getPicIndex(true, 2340f / 1080));
        // With false the bounds are lower: index 1 begins between 1.29 and 1.4 and index 2 between
        // 1.632 and 1.778, so the same 1920/1080 gets 2.
        assertEquals(0, WelcomeActivity.getPicIndex(false, 1.29f));
        assertEquals(1, WelcomeActivity.getPicIndex(false, 1.4f));
        assertEquals(1, WelcomeActivity.getPicIndex(false, 1.632f));
        assertEquals(2, WelcomeActivity.getPicIndex(false, 1920f / 1080));
        // a view not laid out yet gives no finite ratio
        assertEquals(2, WelcomeActivity.getPicIndex(false, Float.NaN));
    }
}
