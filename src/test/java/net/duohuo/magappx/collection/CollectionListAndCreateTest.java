/*
 * Tests the collection list with its created and subscribed tabs, and the create and edit screen,
 * as signed-in user 1. Screens are chained by hand: open() builds the activity the previous one
 * started last, and back() hands a finished screen's result to the one that started it.
 * tapAction() waits 550 ms before tapping the bar's action. Outcomes are read from shown texts,
 * toasts, the request log and the server's collections table, which collection() searches by id.
 */
package net.duohuo.magappx.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.AppRun;
import net.duohuo.magapp.Host;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.collection.bean.CollectionCreateBean;
import net.duohuo.magappx.collection.bean.CollectionListBean;
import net.duohuo.magappx.collection.viewmodel.CollectionCreateViewModel;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionListAndCreateTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        Host.signIn(server, "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen that `from` started last, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each started screen is
        // opened once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, so the cast to T is unchecked and a
        // mismatch shows only at the caller's assignment.
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    /** The finished screen's result handed back to the one that started it. */
    static void back(Activity done, Activity to) {
        assertTrue(done.isFinishing());
        // receiveResult matches done's starting intent against what to started for result, so done
        // must have been started by to.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Host.idle(100);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        Host.texts(view, texts);
        return texts;
    }

    /** Taps the bar's action, past OnClickUtil's double-tap window. */
    static void tapAction(MagBaseActivity activity) throws Exception {
        // Idling before the tap, not only after, lets two tapAction calls in a row both count.
        Host.idle(550);
        activity.getNavigator().getNaviActionTextV().performClick();
        Host.idle(100);
    }

    static CollectionCreateActivity createScreen(CollectionCreateBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionCreateActivity.class);
        if (bean != null) intent.putExtra(CollectionCreateActivity.EXTRA_COLLECTION_CREATE, bean);
        return Robolectric.buildActivity(CollectionCreateActivity.class, intent).setup().get();
    }

    JSONObject collection(String id) {
        // Linear scan of the server's table; null when no collection has that id.
        for (Object c : server.db.getJSONArray("collections")) if (((JSONObject) c).getString("id").equals(id)) return (JSONObject) c;
        return null;
    }

    @Test
    public void theSchemeOpensTheListWithBothTabs() throws Exception {
        Activity start = Robolectric.buildActivity(MagBaseActivity.class).setup().get();
        // The scheme starts the list from start, and open() reads it from start's queue.
        UrlScheme.toUrl(start, "ady://userAllCollections");
        CollectListActvity list = open(start);
        // The list and the create action arrive asynchronously, so the wait covers both.
        Host.waitFor(() -> texts(list.getWindow().getDecorView()).containsAll(List.of("创建", "旅行日记", "美食合集", "摄影课")));
        assertTrue(texts(list.getWindow().getDecorView()).containsAll(List.of("合集列表", "我创建的", "我订阅的", "一路走过的城市和风景")));
        View row = Host.find(list.getWindow().getDecorView(), "旅行日记");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        ContentCollectionActivity home = open(list);
        // The row for the collection titled 旅行日记 opens its home screen with id 1.
        assertEquals("1", home.collectionId);
    }

    @Test
    public void eachTabListsItsOwnCollections() throws Exception {
        CollectListActvity list = Robolectric.buildActivity(CollectListActvity.class).setup().get();
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) list.pageView.getAdapter();
        assertNull(adapter.getItem(0).getArguments().getString("mySubCollect"));
        // The created tab carries no mySubCollect argument; the subscribed tab carries the string
        // "true".
        assertEquals("true", adapter.getItem(1).getArguments().getString("mySubCollect"));
        Host.waitFor(() -> texts(list.getWindow().getDecorView()).containsAll(List.of("旅行日记", "摄影课")));
        List<Fragment> pages = list.getSupportFragmentManager().getFragments();
        // Each tab shows title then description for each of its collections, in the server's
        // order.
        assertEquals(List.of("美食合集", "家常菜的做法", "旅行日记", "一路走过的城市和风景"), texts(pages.get(0).getView()));
        assertEquals(List.of("摄影课", "从入门到出片"), texts(pages.get(1).getView()));
        // Tapping the tab label switches the pager to page 1.
        Host.find(list.getWindow().getDecorView(), "我订阅的").performClick();
        assertEquals(1, list.pageView.getCurrentItem());
    }

    @Test
    public void withoutCollectManageThereIsNoCreateAction() throws Exception {
        Host.signIn(server, "2");
        CollectListActvity list = Robolectric.buildActivity(CollectListActvity.class).setup().get();
        Host.waitFor(() -> server.requests.contains("/mag/circle/v2/Show/getCircleClass") && texts(list.getWindow().getDecorView()).contains("摄影课"));
        Host.idle(500);
        // As user 2, the action text is still INVISIBLE once getCircleClass has answered and 500
        // ms more have passed.
        assertEquals(View.INVISIBLE, list.getNavigator().getNaviActionTextV().getVisibility());
    }

    @Test
    public void aNewCollectionWithAPickedCroppedCoverShowsInTheCreatedTab() throws Exception {
        AppRun.devicePicture();
        CollectListActvity list = Robolectric.buildActivity(CollectListActvity.class).setup().get();
        Host.waitFor(() -> "创建".contentEquals(list.getNavigator().getNaviActionTextV().getText()));
        list.getNavigator().getNaviActionTextV().performClick();
        CollectionCreateActivity create = open(list);
        assertTrue(texts(create.getWindow().getDecorView()).contains("创建合集"));
        // The cover goes through two screens: the picker, where the picture is tapped, then a zoom
        // screen whose bar action confirms the crop; each result is handed back to create.
        create.coverV.performClick();
        Activity picker = open(create);
        Host.idle(100);
        picker.findViewById(R.id.pic).performClick();
        back(picker, create);
        MagBaseActivity zoom = open(create);
        tapAction(zoom);
        back(zoom, create);
        Host.waitFor(() -> create.loading.getVisibility() == View.GONE);
        // Once the upload ends, the middle layer is at half alpha; after a failed upload it stays
        // at 1.
        assertEquals(0.5f, create.coverMiddleWhiteV.getAlpha(), 0);
        create.titleV.setText("周末食谱");
        create.desV.setText("三道快手菜");
        tapAction(create);
        Host.waitFor(create::isFinishing);
        assertEquals("合集创建成功", ShadowToast.getTextOfLatestToast());
        // The result intent carries the new item, with the cover url the upload returned, for the
        // list to show.
        CollectionListBean.CollectionItemBean item = (CollectionListBean.CollectionItemBean) shadowOf(create).getResultIntent().getSerializableExtra("collection_item");
        assertEquals("周末食谱", item.collect_title);
        assertEquals("https://app.portal.example/pic/upload/1.jpg", item.cover);
        back(create, list);
        // The returned item appears in the created tab, fragment 0.
        Host.waitFor(() -> texts(list.getSupportFragmentManager().getFragments().get(0).getView()).contains("周末食谱"));

        // The new collection is stored under id 4 with the signed-in user's id.
        JSONObject made = collection("4");
        assertEquals("1", made.getString("user_id"));
        assertEquals("三道快手菜", made.getString("des"));
        assertEquals("https://app.portal.example/pic/upload/1.jpg", made.getString("cover"));
        byte[] cover = server.files.get("/pic/upload/1.jpg");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, giving the type and size without decoding
        // pixels: a 480 × 480 JPEG.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(cover, 0, cover.length, bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(480, bounds.outWidth);
        assertEquals(480, bounds.outHeight);
    }

    @Test
    public void anIdMeansEditingThePrefilledCollection() throws Exception {
        CollectionCreateBean bean = new CollectionCreateBean();
        bean.id = "1";
        bean.collectionTitle = "旅行日记";
        bean.collectionDes = "一路走过的城市和风景";
        bean.collectionCover = "https://app.portal.example/pic/cover1.png";
        CollectionCreateActivity edit = createScreen(bean);
        // 10/500 counts the ten characters of the prefilled description.
        assertTrue(texts(edit.getWindow().getDecorView()).containsAll(List.of("编辑合集", "完成", "旅行日记", "一路走过的城市和风景", "10/500")));
        // The cursor sits at the end of the four-character title.
        assertEquals(4, edit.titleV.getSelectionStart());
        edit.titleV.setText("旅行日记（续）");
        tapAction(edit);
        Host.waitFor(edit::isFinishing);
        assertEquals("合集编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("旅行日记（续）", collection("1").getString("name"));
        // The cover is unchanged because no new one was picked.
        assertEquals("https://app.portal.example/pic/cover1.png", collection("1").getString("cover"));

        // The same bean without an id: the title is empty, the description is still prefilled, and
        // the screen is in create mode.
        bean.id = null;
        CollectionCreateActivity create = createScreen(bean);
        assertEquals("", create.titleV.getText().toString());
        assertTrue(texts(create.getWindow().getDecorView()).containsAll(List.of("创建合集", "创建", "一路走过的城市和风景")));
    }

    @Test
    public void theChecksStopAtTheFirstMissingFieldInOrder() throws Exception {
        CollectionCreateActivity create = createScreen(null);
        // Each row is cover, title, description, and a cover set in one row stays set. No cover
        // gives the cover toast; an empty title the title toast; a title of spaces 不能为空. A title
        // with no description gives the description toast, and a description of one space 不能为空.
        String[][] steps = {{null, "", ""}, {"https://app.portal.example/pic/cover1.png", "", ""}, {null, "  ", ""}, {null, "周末", ""}, {null, "周末", " "}};
        String[] toasts = {"请上传合集封面", "请输入合集标题", "不能为空", "请输入合集简介", "不能为空"};
        for (int i = 0; i < steps.length; i++) {
            // Sets the cover straight on the screen's view model, with no picker or upload.
            if (steps[i][0] != null) new ViewModelProvider(create).get(CollectionCreateViewModel.class).getCover().setValue(steps[i][0]);
            create.titleV.setText(steps[i][1]);
            create.desV.setText(steps[i][2]);
            tapAction(create);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(create.isFinishing());
        assertFalse(server.requests.toString().contains("createCollect"));
    }

    @Test
    public void aCoverCountsOnlyOnceItsUploadHasEnded() throws Exception {
        // With no user signed in, the upload below ends in 封面上传失败.
        Host.signIn(server, null);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        // Three bytes are enough for the file to exist; they are not a picture.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        CollectionCreateActivity create = createScreen(null);
        create.titleV.setText("周末食谱");
        create.desV.setText("三道快手菜");
        Host.idle(550);
        // Feeds the crop result straight in; while its upload runs, the create tap still reports a
        // missing cover.
        create.onActivityResult(IntentUtils.code_image_zoom, Activity.RESULT_OK, new Intent().putExtra("to_path", file.getPath()));
        create.getNavigator().getNaviActionTextV().performClick();
        assertEquals("请上传合集封面", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> create.loading.getVisibility() == View.GONE);
        assertEquals("封面上传失败", ShadowToast.getTextOfLatestToast());
        // After the failed upload the alpha stays 1 and the cover still counts as missing.
        assertEquals(1f, create.coverMiddleWhiteV.getAlpha(), 0);
        tapAction(create);
        assertEquals("请上传合集封面", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.toString().contains("createCollect"));
    }

    @Test
    public void titleAndDescriptionAreCappedWithATip() {
        CollectionCreateActivity create = createScreen(null);
        create.titleV.setText("一二三四五六七八九十一二三四五六");
        // Sixteen characters are cut to 15 with a tip, and 501 to 500 below.
        assertEquals(15, create.titleV.length());
        assertEquals("标题最多15个字", ShadowToast.getTextOfLatestToast());
        create.desV.setText(new String(new char[501]).replace('\0', '字'));
        assertEquals(500, create.desV.length());
        assertEquals("简介最多500个字", ShadowToast.getTextOfLatestToast());
        // The counter shows the capped length, and the clear button shows once the title has text.
        assertEquals("500/500", create.totalTextV.getText().toString());
        assertEquals(View.VISIBLE, create.clearV.getVisibility());
        create.clearV.performClick();
        Host.idle(10); // lets ButterKnife's click debouncing open again
        // The clear button empties the title and then hides itself.
        assertEquals(0, create.titleV.length());
        assertEquals(View.GONE, create.clearV.getVisibility());
    }
}
