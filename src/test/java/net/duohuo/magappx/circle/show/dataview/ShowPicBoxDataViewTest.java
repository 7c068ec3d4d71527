/*
 * Exercises ShowPicBoxDataView, the picture grid, inside a plain MagBaseActivity. grid() inflates
 * a fresh view, makes it the screen's content and sets width, fullWidth and detailMode before
 * setData. It keeps the view in the grid field that shown() and tap() read, and tap() returns the
 * activity a click started, or null. The tests trace the layout chosen for each picture count, the
 * pager index, what a link or content id opens instead, and the video and QR long-press paths,
 * with images served by the test server.
 */
package net.duohuo.magappx.circle.show.dataview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.Host;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;
import net.duohuo.magappx.video.videoplay.VideoPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowPicBoxDataViewTest {
    BackendServer server;
    MagBaseActivity screen;
    ShowPicBoxDataView grid;
    /**
     * Display width in pixels, used both to size the grid and to compute the expected sizes.
     */
    int w;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        screen = Robolectric.buildActivity(MagBaseActivity.class).setup().get();
        w = IUtil.getDisplayWidth();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static List<Pic> pics(int n) {
        List<Pic> pics = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            pics.add(new Pic());
            // Each picture gets a distinct url ending in its index; width, height and
            // videoThumbnail keep their defaults.
            pics.get(i).url = "https://app.portal.example/pic/p" + i + ".png";
        }
        return pics;
    }

    ShowPicBoxDataView grid(List<Pic> pics, boolean fullWidth, boolean detail) {
        // A new view on each call, so nothing from an earlier grid carries over; the sizing flags
        // are all set before setData.
        grid = new ShowPicBoxDataView(screen, screen.getLayoutInflater().inflate(R.layout.show_pic_box_dataview, null));
        screen.setContentView(grid.getRootView());
        grid.width(w);
        grid.fullWidth(fullWidth);
        grid.detailMode(detail);
        grid.setData(pics);
        return grid;
    }

    int shown(int id) {
        return grid.getRootView().findViewById(id).getVisibility();
    }

    Intent tap(int id) {
        // Idles 100 ms before the click so earlier posted work has run; getNextStartedActivity
        // also removes the intent it returns.
        Host.idle(100);
        grid.getRootView().findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aTapOpensThePhotoPagerAtThatPicture() {
        grid(pics(9), true, false);
        Intent intent = tap(R.id.pic6);
        // The pager gets the whole url list and the tapped index, and the pager screen built from
        // this intent starts on page 5.
        assertEquals(5, intent.getIntExtra("index", -1));
        assertEquals("https://app.portal.example/pic/p8.png", intent.getStringArrayExtra("pics")[8]);
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        assertEquals(5, ((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void theLayoutFollowsTheCountAndFourPicturesOpenTheirOwnIndex() {
        // Two columns share the width minus a 2 dp gap. For example, if w were 720 and 2 dp came
        // to 2 px, half would be (720 − 2) / 2 = 359.
        int half = (w - IUtil.dip2px(screen, 2)) / 2;
        grid(pics(1), true, false);
        // A single picture without a size uses a 346:230 box, so 720 px gives 720 × 230 / 346 =
        // 478 by integer division. In detail mode a 4000 × 3000 photo follows its 4:3 ratio
        // instead, 540 for 720.
        assertEquals(w * 230 / 346, grid.singlePicLayoutV.getLayoutParams().height);
        List<Pic> photo = pics(1);
        photo.get(0).width = 4000;
        photo.get(0).height = 3000;
        grid(photo, true, true);
        assertEquals(w * 3 / 4, grid.singlePicLayoutV.getLayoutParams().height);
        grid(pics(3), true, false);
        // VISIBLE is 0, INVISIBLE 4 and GONE 8, so a difference of GONE means the picbox layout is
        // GONE and the four layout VISIBLE.
        assertEquals(View.GONE, shown(R.id.pic_layout_picboxs) - shown(R.id.pic_layout_four));
        grid(pics(4), true, false);
        // The bitwise and is 8 only when all three are GONE, because VISIBLE is 0 and INVISIBLE 4
        // shares no bit with 8.
        assertEquals(View.GONE, shown(R.id.pic_layout_three) & shown(R.id.pic3) & shown(R.id.pic6));
        assertEquals(half, grid.imageViews[4].getLayoutParams().width);
        // The four layout leaves out pic3, so pic4 opens index 2 and pic5 index 3.
        assertEquals(1, tap(R.id.pic2).getIntExtra("index", -1));
        assertEquals(2, tap(R.id.pic4).getIntExtra("index", -1));
        assertEquals(3, tap(R.id.pic5).getIntExtra("index", -1));
        grid(pics(8), true, true);
        assertEquals(half, grid.imageViews[7].getLayoutParams().width);
        // Past nine pictures only nine cells show, each a third of the width minus two 2 dp gaps,
        // e.g. (720 − 4) / 3 = 238; in full-width mode num_pic stays GONE.
        grid(pics(12), true, false);
        for (int i = 0; i < 9; i++) {
            assertEquals(View.VISIBLE, grid.imageViews[i].getVisibility());
            assertEquals((w - IUtil.dip2px(screen, 4)) / 3, grid.imageViews[i].getLayoutParams().width);
        }
        assertEquals(View.GONE, shown(R.id.num_pic));
    }

    @Test
    public void aReusedGridShowsOnlyTheNewList() {
        grid(pics(0), true, false);
        // An empty list hides the whole grid. The same instance shows again for six pictures, and
        // going down to five hides the sixth cell left over from the previous list.
        assertEquals(View.GONE, grid.getRootView().getVisibility());
        grid.setData(pics(6));
        assertEquals(View.VISIBLE, grid.getRootView().getVisibility());
        grid.setData(pics(5));
        assertEquals(View.GONE, grid.imageViews[5].getVisibility());
    }

    @Test
    public void aPreviewOpensTheContentInsteadOfThePager() {
        grid(pics(5), false, false).setLink("https://m.portal.example/post/9");
        // Without full width the grid shows a big picture with a count badge, +2 for five
        // pictures. The mask and the big picture both open the link rather than the pager.
        assertEquals("+2", grid.imageNumV.getText().toString());
        assertEquals("https://m.portal.example/post/9", tap(R.id.mask_view).getDataString());
        assertEquals("https://m.portal.example/post/9", tap(R.id.bigpic).getDataString());
        grid(pics(8), true, false).setContentId("101");
        assertEquals("+2", grid.numPicV.getText().toString());
        assertNull(tap(R.id.pic1));
        assertEquals("暂不支持此链接", ShadowToast.getTextOfLatestToast());
        // Both targets are recorded in browse_records, the showView link before the post link in
        // the stored text.
        assertTrue(screen.getSharedPreferences("browse_records", 0).getString("records", "")
                .matches(".*\"ady://showView\\?id=101\".*\"https://m.portal.example/post/9\".*"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSingleVideoOpensThePlayerAndALongPressInDetailModeReadsAQrCode() throws Exception {
        List<Pic> video = pics(1);
        // A videoThumbnail on the only picture shows the play icon. A tap then starts
        // VideoPicActivity with that value as url and the picture's url as urlPic.
        video.get(0).videoThumbnail = "https://app.portal.example/video/v.mp4";
        grid(video, true, false);
        assertEquals(View.VISIBLE, shown(R.id.pic_layout_single_play));
        Intent intent = tap(R.id.pic_layout_single_pic);
        assertEquals(VideoPicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.portal.example/video/v.mp4", intent.getStringExtra("url"));
        assertEquals("https://app.portal.example/pic/p0.png", intent.getStringExtra("urlPic"));
        grid.setContentId("101");
        // Once a content id is set, the same tap starts VideoPlayActivity instead.
        assertEquals(VideoPlayActivity.class.getName(), tap(R.id.pic_layout_single_pic).getComponent().getClassName());

        // Draws a 200 × 200 QR code pixel by pixel into a PNG, then serves it at the first
        // picture's path; NATIVE graphics mode gives the bitmap real pixels.
        BitMatrix code = new QRCodeWriter().encode("https://m.portal.example/qr", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 200 * 200; i++) bitmap.setPixel(i % 200, i / 200, code.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.files.put("/pic/p0.png", png.toByteArray());
        View pic = grid(pics(1), true, false).picLayoutSinglePic;
        // Outside detail mode the long press is consumed but starts nothing, even after 500 ms.
        assertTrue(pic.performLongClick());
        Host.idle(500);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // In detail mode the long press reads the picture from the server, finds the code and
        // opens its url. With the file removed, it ends in the not-recognised toast.
        grid.detailMode(true);
        pic.performLongClick();
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("https://m.portal.example/qr", shadowOf(screen).getNextStartedActivity().getDataString());
        server.files.clear();
        pic.performLongClick();
        Host.waitFor(() -> "未识别到二维码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
