/*
 * Robolectric tests drive the collection home screen against a backend that Host starts before
 * each test and tearDown stops after it. Each test signs a user in, opens a collection through the
 * app's link scheme, taps views, and then checks both the screen's text and the collection records
 * the server stores. open waits until the detail has loaded and the first fragment's list has
 * entries, so later checks see a filled screen. tap idles 100 ms after each click, so debounced
 * handlers and their requests finish before the next assertion.
 */
package net.duohuo.magappx.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONObject;

import backend.BackendServer;
import backend.CollectionHomeRoutes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.magapp.Host;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.collection.bean.CollectionCreateBean;
import net.duohuo.magappx.common.util.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentCollectionActivityTest {
    /**
     * Each test gets its own backend; tests edit its db to set up a case and read it back to check
     * what the screen sent.
     */
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Signs in and opens the collection, then blocks until both the detail and the first list have
     * loaded. A collection with no contents would never satisfy the wait, so those cases use start
     * instead. Tests may call this several times, and each call builds a new activity.
     */
    ContentCollectionActivity open(String user, String id) {
        Host.signIn(server, user);
        ContentCollectionActivity a = start(id);
        Host.waitFor(() -> a.detailItem != null && !contents(a).isEmpty());
        return a;
    }

    /** Opens the collection home as the app's links do. */
    static ContentCollectionActivity start(String id) {
        // The intent is built from the link scheme, so the screen reads collectionId from the URI
        // the same way it does for a real link.
        Intent intent = UrlScheme.toIntent(RuntimeEnvironment.getApplication(), "ady://collectionHome?collectionId=" + id);
        // setup() runs the activity through create, start and resume, so loading has already begun
        // when this returns.
        return Robolectric.buildActivity(ContentCollectionActivity.class, intent).setup().get();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A null view yields an empty list rather than an exception, so contents() reads as empty
        // until the list exists.
        if (view != null) Host.texts(view, texts);
        return texts;
    }

    static List<String> contents(ContentCollectionActivity a) {
        // Only the first fragment's list is read, and open's wait depends on this same list.
        return texts(((ContentCollectionFragment) a.fragments.get(0)).listV);
    }

    /** Taps and lets the tap's work (and the click debouncing) run. */
    static void tap(View view) {
        // performClick returns false when no click listener is set, so this assertion also fails
        // on taps aimed at views that are not wired.
        assertTrue(view.performClick());
        Host.idle(100);
    }

    static View menu(ContentCollectionActivity a) {
        // The more menu opens from the navigator's action text. The latest dialog is taken as that
        // menu, and its decor view is returned so that items can be found by their text.
        tap(a.getNavigator().getNaviActionTextV());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void confirm() {
        // Presses the positive button of the most recent dialog, which must be an AlertDialog or
        // the cast fails.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static int icon(ImageView view) {
        // Returns the drawable resource the image was created from, so it can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    boolean subscribed(String collection, String user) {
        // Reads the server record rather than the screen, so a true result means the subscribe
        // request really reached the backend.
        return CollectionHomeRoutes.collection(server, collection).getJSONArray("subscribers").contains(user);
    }

    @Test
    public void theHomeShowsTheCollectionItsContentsAndSubscribes() {
        // Gives content 105 a link before the screen loads, so tapping the first row can be
        // checked against a known URL.
        for (Object content : server.db.getJSONArray("contents")) {
            if ("105".equals(((JSONObject) content).getString("id"))) ((JSONObject) content).put("link", "https://m.example/105");
        }
        ContentCollectionActivity a = open("2", "2");
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("美食合集", "已完结", "56", "简介：家常菜的做法", "点击订阅", "倒序")));
        // The default order is descending, so item 5 comes before item 4, matching the 倒序 label.
        assertEquals(Arrays.asList("我的作品5", "我的作品4"), contents(a));
        tap(((ContentCollectionFragment) a.fragments.get(0)).listV.getChildAt(0));
        assertEquals("https://m.example/105", shadowOf(a).getNextStartedActivity().getDataString());
        tap(a.subscribeV);
        Host.waitFor(() -> "已订阅".equals(a.subscribeStateV.getText().toString()));
        assertTrue(subscribed("2", "2"));
        // Once the user has subscribed, the separate subscribe button is hidden. Unsubscribing
        // then goes through the menu and a confirmation dialog.
        assertEquals(View.GONE, a.subscribeV.getVisibility());
        tap(Host.find(menu(a), "取消订阅"));
        confirm();
        Host.waitFor(() -> "点击订阅".equals(a.subscribeStateV.getText().toString()));
        assertFalse(subscribed("2", "2"));

        tap(a.sortTextV);
        // The sort label changes at once, while the list only reorders after its reload, which is
        // why the next line waits.
        assertEquals("正序", a.sortTextV.getText().toString());
        Host.waitFor(() -> contents(a).equals(Arrays.asList("我的作品4", "我的作品5")));
        tap(a.findViewById(R.id.switch_openList_btn));
        assertTrue(((ContentCollectionFragment) a.fragments.get(0)).listV.getLayoutManager() instanceof GridLayoutManager);
        tap(a.iconV);
        // Tapping the cover opens the overlay with the name, creator, creation date and
        // description.
        assertEquals(View.VISIBLE, a.bigBoxV.getVisibility());
        assertTrue(texts(a.bigBoxV).containsAll(Arrays.asList("美食合集", "小马", "2026-10-15 创建", "家常菜的做法")));
        tap(a.findViewById(R.id.bid_navi_back));
        // The 400 ms idle lets the overlay's hiding finish before its visibility is checked.
        Host.idle(400);
        assertEquals(View.GONE, a.bigBoxV.getVisibility());
    }

    @Test
    public void theStickyHeaderCollapsesUnderTheBarSwapsTheTitleAndStretchesOnPull() {
        ContentCollectionActivity a = open("2", "1");
        Host.idle(300);
        View bar = a.findViewById(R.id.id_stickynavlayout_indicator);
        // The pager takes the layout height minus the indicator bar, so once the header has
        // scrolled away only the bar stays above the list.
        assertEquals(a.stickyNavLayout.getHeight() - bar.getHeight(), a.viewPager.getHeight());
        a.stickyNavLayout.scrollTo(0, 10000);
        // A scroll far past the end is clamped to the top box height, which is the header's full
        // collapse.
        assertEquals(a.topboxV.getHeight(), a.stickyNavLayout.getScrollY());
        // When fully collapsed, the user row replaces the navigation title. Scrolling back to 0
        // swaps them again.
        assertEquals(View.VISIBLE, a.userlayoutV.getVisibility());
        assertEquals(View.GONE, a.naviTitleV.getVisibility());
        a.stickyNavLayout.scrollTo(0, 0);
        assertEquals(View.GONE, a.userlayoutV.getVisibility());
        assertEquals(View.VISIBLE, a.naviTitleV.getVisibility());
        int height = a.picBgV.getLayoutParams().height;
        // At rest, the background image is taller than the top box, which gives the pull its room
        // to stretch.
        assertTrue(height > a.topboxV.getHeight());
        // The finger goes down at y=10 and then moves to 60 and 110, a downward pull of 100 px
        // while the header is at the top. This should make the background taller.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 110}}) {
            a.stickyNavLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        assertTrue(a.picBgV.getLayoutParams().height > height);
        a.stickyNavLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 110, 0));
        // After release, the 400 ms idle lets the background return to its resting height.
        Host.idle(400);
        assertEquals(height, a.picBgV.getLayoutParams().height);
    }

    @Test
    public void theSubscribeBoxFollowsOwnerStatusSubscriptionAndPurchase() {
        // User 1 owns collection 1, so the whole subscribe box is hidden.
        ContentCollectionActivity a = open("1", "1");
        assertEquals(View.GONE, a.subscribeStateV.getVisibility());
        assertEquals(View.GONE, a.subscribeStateIconV.getVisibility());
        assertEquals(View.GONE, a.subscribeV.getVisibility());
        a = open("2", "1");
        assertEquals("已订阅", a.subscribeStateV.getText().toString());
        assertEquals(R.drawable.collectionhomepage_btn_subscribed, icon(a.subscribeStateIconV));
        assertEquals(View.GONE, a.subscribeV.getVisibility());
        // Collection 3 is paid and user 1 has not bought it, so the box offers 点击解锁 with the more
        // icon, and there is no subscribe button.
        a = open("1", "3");
        assertEquals("点击解锁", a.subscribeStateV.getText().toString());
        assertEquals(R.drawable.form_icon_more, icon(a.subscribeStateIconV));
        assertEquals(View.GONE, a.subscribeV.getVisibility());
        // Clearing the subscribers and adding user 1 as a buyer produces the
        // bought-but-not-subscribed state: 已解锁 plus a visible subscribe button, and tapping that
        // button subscribes.
        CollectionHomeRoutes.collection(server, "3").getJSONArray("subscribers").clear();
        CollectionHomeRoutes.collection(server, "3").getJSONArray("buyers").add("1");
        a = open("1", "3");
        assertEquals("已解锁", a.subscribeStateV.getText().toString());
        assertEquals(R.drawable.collectionhomepage_btn_subscribed, icon(a.subscribeStateIconV));
        assertEquals(View.VISIBLE, a.subscribeV.getVisibility());
        tap(a.subscribeV);
        Host.waitFor(() -> subscribed("3", "1"));
    }

    @Test
    public void anAddedOrRemovedContentKeepsTheChosenOrder() {
        ContentCollectionActivity a = open("2", "1");
        List<String> asc = Arrays.asList("我的作品1", "我的作品2", "我的作品3");
        List<String> desc = Arrays.asList("我的作品3", "我的作品2", "我的作品1");
        // The sort is set directly on the view model, and each value is awaited in the list. The
        // loop leaves the sort at desc.
        for (String value : new String[]{"asc", "desc"}) {
            a.viewModel.getSort().setValue(value);
            Host.waitFor(() -> contents(a).equals(value.equals("asc") ? asc : desc));
        }
        // A successful add result reloads the list but keeps the descending order.
        a.onActivityResult(IntentUtils.code_collection_product_add, Activity.RESULT_OK, null);
        Host.waitFor(() -> contents(a).equals(desc));
        // The tap switches the sort to ascending first, so the remove result must reload in
        // ascending order, and the view model still holds ASC afterwards.
        tap(a.sortTextV);
        a.onActivityResult(IntentUtils.code_collection_product_remove, Activity.RESULT_OK, null);
        Host.waitFor(() -> contents(a).equals(asc));
        assertEquals(ContentCollectionActivity.ASC, a.viewModel.getSort().getValue());
    }

    @Test
    public void theLayoutToggleGoesGridThenListThenGrid() {
        ContentCollectionActivity a = open("2", "1");
        ContentCollectionFragment fragment = (ContentCollectionFragment) a.fragments.get(0);
        assertFalse(fragment.listV.getLayoutManager() instanceof GridLayoutManager);
        // orderType 2 means grid and 1 means list. Starting from the list, three taps give 2, 1,
        // 2, and the switch icon alternates along with the mode.
        for (int expected : new int[]{2, 1, 2}) {
            tap(a.findViewById(R.id.switch_openList_btn));
            assertEquals(Integer.valueOf(expected), a.viewModel.getOrderType().getValue());
            assertEquals(expected == 2, fragment.listV.getLayoutManager() instanceof GridLayoutManager);
            assertEquals(expected == 2 ? R.drawable.collectionhomepage_btn_view : R.drawable.collectionhomepage_btn_thepuzzle, icon(a.switchIconV));
        }
    }

    @Test
    public void finishClosesTheOverlayFirstAndTheCoverWaitsForTheDetail() {
        Host.signIn(server, "2");
        // Collection 99 never yields a detail, so start is used here, because open would wait
        // forever.
        ContentCollectionActivity none = start("99");
        Host.idle(500);
        tap(none.iconV);
        // Before the detail has loaded, tapping the cover only shows the loading toast and does
        // not open the overlay.
        assertEquals("数据加载中...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, none.bigBoxV.getVisibility());

        ContentCollectionActivity a = open("2", "1");
        // The status_down view also opens the overlay.
        tap(a.findViewById(R.id.status_down));
        assertEquals(View.VISIBLE, a.bigBoxV.getVisibility());
        // With the overlay open, the first finish() only closes the overlay. After the 400 ms idle
        // lets it close, a second finish() really finishes the activity.
        a.finish();
        assertFalse(a.isFinishing());
        Host.idle(400);
        assertEquals(View.GONE, a.bigBoxV.getVisibility());
        a.finish();
        assertTrue(a.isFinishing());
    }

    @Test
    public void theMenuOffersItemsByOwnerStatusAndSubscription() {
        // The share platform row is checked once. Its content does not depend on the user or the
        // collection.
        assertEquals(Arrays.asList("微信", "朋友圈"), texts(menu(open("2", "1")).findViewById(R.id.share_plats)));
        // Each row gives a user, a collection, and the menu labels that pair should see, in order.
        // These cover the owner's states, a subscriber, a buyer and a plain visitor.
        String[][] cases = {
                {"2", "1", "举报", "复制链接", "取消订阅"},
                {"1", "1", "复制链接", "编辑", "添加内容", "完结", "删除"},
                {"1", "2", "复制链接", "取消完结", "设置价格"},
                {"2", "3", "复制链接", "设置价格"},
                {"1", "3", "举报", "复制链接", "取消订阅"},
                {"2", "2", "举报", "复制链接"}};
        for (String[] c : cases) {
            View sheet = menu(open(c[0], c[1]));
            assertEquals(c[0] + "/" + c[1], Arrays.asList(c).subList(2, c.length), texts(sheet.findViewById(R.id.share_others)));
        }
        // When the server reports can_set_pay false, the owner's menu drops 设置价格.
        CollectionHomeRoutes.collection(server, "2").put("can_set_pay", false);
        assertEquals(Arrays.asList("复制链接", "取消完结"), texts(menu(open("1", "2")).findViewById(R.id.share_others)));
    }

    @Test
    public void theOwnersMenuFinishesPricesAndDeletes() {
        ContentCollectionActivity a = open("1", "1");
        tap(Host.find(menu(a), "完结"));
        Host.waitFor(() -> "已完结".equals(a.updateTimeV.getText().toString()));
        // Finishing the collection sets its stored status to "2" and changes the label to 已完结.
        assertEquals("2", CollectionHomeRoutes.collection(server, "1").getString("status"));
        tap(Host.find(menu(a), "设置价格"));
        View price = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.SeekBar) price.findViewById(R.id.slider)).setProgress(50);
        assertEquals("￥12.00", texts(price.findViewById(R.id.collection_price)).get(0));
        tap(price.findViewById(R.id.confirm));
        Host.waitFor(() -> "60".equals(CollectionHomeRoutes.collection(server, "1").getString("price_percent")));
        Host.idle(300);
        // The price toast only appears after the request returns, so the test waits on the server
        // value and then idles.
        assertEquals("价格已设为￥12.00", ShadowToast.getTextOfLatestToast());
        tap(Host.find(menu(a), "取消完结"));
        Host.waitFor(() -> "连载中".equals(a.updateTimeV.getText().toString()));
        tap(Host.find(menu(a), "复制链接"));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the collection's portal URL, ending in the collection id.
        assertEquals("https://app.portal.example/collection/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(Host.find(menu(a), "微信"));
        // The test environment has no WeChat installed, so sharing reports the failure in a toast.
        assertEquals("分享失败：未安装微信", ShadowToast.getTextOfLatestToast());
        tap(Host.find(menu(a), "删除"));
        confirm();
        // After the delete is confirmed, the screen finishes itself and the server no longer has
        // collection 1.
        Host.waitFor(a::isFinishing);
        assertEquals(null, CollectionHomeRoutes.collection(server, "1"));
    }

    @Test
    public void editAndAddOpenTheirScreensAndTheirResultsReloadHere() {
        ContentCollectionActivity a = open("1", "1");
        tap(Host.find(menu(a), "编辑"));
        // Edit starts a screen for a result with code_collection_edit. It passes the id, title,
        // description and open flag in a CollectionCreateBean.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IntentUtils.code_collection_edit, edit.requestCode);
        CollectionCreateBean bean = edit.intent.getParcelableExtra(CollectionCreateActivity.EXTRA_COLLECTION_CREATE);
        assertEquals(Arrays.asList("1", "旅行日记", "一路走过的城市和风景", "1"), Arrays.asList(bean.id, bean.collectionTitle, bean.collectionDes, bean.collectOpen));
        // The name is changed on the server before the result is delivered, so seeing the new name
        // proves that the result triggered a reload.
        CollectionHomeRoutes.collection(server, "1").put("name", "城市日记");
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, null);
        Host.waitFor(() -> "城市日记".equals(a.collectionNameV.getText().toString()));

        tap(Host.find(menu(a), "添加内容"));
        ShadowActivity.IntentForResult add = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IntentUtils.code_collection_product_add, add.requestCode);
        assertEquals(AddCollectionActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("1", add.intent.getStringExtra("collect_id"));
        // Content 110 is added on the server before the add result, and in descending order 我的作品10
        // lands first.
        CollectionHomeRoutes.collection(server, "1").getJSONArray("content_ids").add("110");
        shadowOf(a).receiveResult(add.intent, Activity.RESULT_OK, null);
        Host.waitFor(() -> contents(a).get(0).equals("我的作品10"));
    }

    @Test
    public void anotherUserReportsTheCollection() {
        ContentCollectionActivity a = open("2", "1");
        tap(Host.find(menu(a), "举报"));
        // Picks the third reason in the report dialog. The stored report records the reporter, the
        // collection id, that reason, the type "collect" and the owner id.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Host.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject report = server.db.getJSONArray("reports").getJSONObject(0);
        assertEquals(Arrays.asList("2", "1", "侵犯版权", "collect", "1"), Arrays.asList(report.getString("by"),
                report.getString("id"), report.getString("reason"), report.getString("type"), report.getString("user_id")));
    }

    @Test
    public void unlockingPaysThroughTheOrderAndEndsUnpaidUntilBillingSaysPaid() {
        ContentCollectionActivity a = open("1", "3");
        // Tapping the locked box fetches order details and then shows the payment dialog, hence
        // the wait for its text.
        tap(a.subscribeBoxV);
        Host.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信支付"));
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(pay).containsAll(Arrays.asList("解锁合集「摄影课」", "￥12.00", "余额支付（余额￥0.00）")));
        tap(pay.findViewById(R.id.pay_weixin));
        assertEquals("未安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        tap(pay.findViewById(R.id.pay_wallet));
        // A wallet payment made while billing reports unpaid leaves the box at 点击解锁 and adds no
        // buyer.
        Host.waitFor(() -> "余额不足，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        Host.idle(300);
        assertEquals("点击解锁", a.subscribeStateV.getText().toString());
        assertFalse(CollectionHomeRoutes.collection(server, "3").getJSONArray("buyers").contains("1"));
        // Once billing_paid is set, the same wallet tap completes the purchase and the box changes
        // to 已解锁.
        server.db.put("billing_paid", true);
        tap(pay.findViewById(R.id.pay_wallet));
        Host.waitFor(() -> "已解锁".equals(a.subscribeStateV.getText().toString()));

        // Signed out, tapping the box only asks the user to log in. The request count stays the
        // same, which shows no request was sent.
        Host.signIn(server, null);
        ContentCollectionActivity nobody = start("3");
        Host.waitFor(() -> nobody.detailItem != null);
        int requests = server.requests.size();
        tap(nobody.subscribeBoxV);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests.size());
    }
}
