/*
 * Tests AddCollectionActivity, where signed-in user 1 picks their own works to add to collection
 * 1. open() waits for the first page, and tap() climbs from the view showing a text to its first
 * clickable ancestor before clicking. Results are checked in the toast, the server's request log
 * and the server's database.
 */
package net.duohuo.magappx.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import java.util.List;

import net.duohuo.magapp.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddCollectionTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Every test here runs as user 1.
        Host.signIn(server, "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen for collection 1, its first page shown (20 items between header and footer). */
    static AddCollectionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCollectionActivity.class).putExtra("collect_id", "1");
        AddCollectionActivity screen = Robolectric.buildActivity(AddCollectionActivity.class, intent).setup().get();
        Host.waitFor(() -> screen.mLRecyclerViewAdapter.getItemCount() == 22);
        return screen;
    }

    /** A tap on the shown text lands on its item. */
    static void tap(AddCollectionActivity screen, String text) {
        View view = Host.find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        // idle(10) lets the click's posted work run before the next tap.
        Host.idle(10);
    }

    @Test
    public void theSelectedContentsAreAddedInTheirOrder() throws Exception {
        AddCollectionActivity screen = open();
        List<String> texts = CollectionListAndCreateTest.texts(screen.getWindow().getDecorView());
        // Works already in the collection show 已添加 just before their title; the sublist skips the
        // first text.
        assertEquals(List.of("添加作品", "已添加", "我的作品1", "已添加", "我的作品2", "已添加", "我的作品3", "我的作品4"), texts.subList(1, 9));
        tap(screen, "我的作品6");
        tap(screen, "我的作品1");
        tap(screen, "我的作品4");
        // Selection keeps tap order and ignores works already added: tapping 6, 1 and 4 gives 106
        // then 104, since work 1 is already in.
        assertEquals(List.of("106", "104"), screen.recycleAdapter.getSelectId());
        tap(screen, "添加");
        Host.waitFor(screen::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Ids are joined with a comma, sent as %2C, and appended after the collection's existing
        // 101 to 103.
        assertTrue(server.requests.contains("/mag/circle/v1/collect/addCollectContent?id=1&content_ids=106%2C104"));
        assertEquals(List.of("101", "102", "103", "106", "104"), server.db.getJSONArray("collections").getJSONObject(0).getJSONArray("content_ids"));
    }

    @Test
    public void aPageShorterThanTwentyStopsLoadingMore() {
        AddCollectionActivity screen = open();
        // Scrolling to the end loads page 2, which brings 27 − 22 = 5 items. A page shorter than
        // twenty ends paging, so scrolling again shows 没有更多了 and never asks for page 3.
        screen.mRecyclerView.scrollBy(0, 100000);
        Host.waitFor(() -> screen.mLRecyclerViewAdapter.getItemCount() == 27);
        assertTrue(server.requests.contains("/mag/circle/v1/collect/userContentList?type=1&collect_id=1&page=2"));
        screen.mRecyclerView.scrollBy(0, -100000);
        screen.mRecyclerView.scrollBy(0, 100000);
        Host.idle(500);
        assertTrue(CollectionListAndCreateTest.texts(screen.getWindow().getDecorView()).contains("没有更多了"));
        assertFalse(server.requests.toString().contains("page=3"));
    }

    @Test
    public void withNothingSelectedAddOnlyTellsSo() {
        AddCollectionActivity screen = open();
        tap(screen, "我的作品5");
        // The second tap on the same work unselects it, leaving nothing selected.
        tap(screen, "我的作品5");
        tap(screen, "添加");
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(server.requests.toString().contains("addCollectContent"));
    }
}
