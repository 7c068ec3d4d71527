/*
 * Tests the picture slider data view. Each test parses a JSON PicSlideItem, builds the view in a
 * base activity and sets the data. With n=0 the view fetches ads for its place from the server;
 * with n>0 the first n entries of the server's pic_slide list are given up front. The checks cover
 * titles, which dot row is used for each title setting, pager height by type and style, the
 * looping adapter, and autoplay, which advances about every 3 s and stops while dragged or paused.
 */
package net.duohuo.magappx.common.dataview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.AppRun;
import net.duohuo.magapp.Host;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.PicItem;
import net.duohuo.magappx.common.dataview.model.PicSlideItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PicSlideColorDataViewTest {
    BackendServer server;
    ActivityController<MagBaseActivity> screen;
    PicSlideColorDataView slider;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        screen = Robolectric.buildActivity(MagBaseActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A slider with these settings; n > 0 gives it the first n stand-in ads. */
    PicSlideColorDataView slider(String json, int n) {
        PicSlideItem item = JSON.parseObject(json, PicSlideItem.class);
        // The JSON round trip turns the first n server entries into PicItem objects.
        if (n > 0) item.picItems = JSON.parseArray(JSON.toJSONString(server.db.getJSONObject("ads").getJSONArray("pic_slide").subList(0, n)), PicItem.class);
        slider = new PicSlideColorDataView(screen.get());
        // The root view is attached before setData, so the layout and pager run in a live window.
        screen.get().setContentView(slider.getRootView());
        slider.setData(item);
        return slider;
    }

    int dots(int id) {
        View row = slider.getRootView().findViewById(id);
        // A hidden row counts as zero dots, so tests can tell which row is in use.
        return row.getVisibility() == View.VISIBLE ? ((ViewGroup) row).getChildCount() : 0;
    }

    String title() {
        return ((TextView) slider.styleOutsideV.findViewById(R.id.title)).getText().toString();
    }

    String tapShownPage() {
        Host.idle(1000);
        // Letting the pager's scroll settle before the shown page is looked up makes the tap land
        // on the page that is actually shown.
        slider.viewPager.computeScroll();
        slider.viewPager.computeScroll();
        AppRun.shownById(slider.viewPager, R.id.pic, null).performClick();
        return shadowOf(screen.get()).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsThePlacesAdsPlaysThemAndATapOpensTheShownOne() {
        slider("{titleShow:true,place:'pic_slide'}", 0);
        Host.waitFor(() -> slider.viewPager.getAdapter() != null);
        assertEquals("春季活动", title());
        // After just over 3 s, autoplay moves to the second ad, its title shows, and the second
        // dot is selected.
        Host.idle(3100);
        assertEquals("新人福利", title());
        assertTrue(slider.dot2V.getChildAt(1).isSelected());
        assertEquals("https://m.portal.example/ad/2", tapShownPage());
    }

    @Test
    public void hidesWhenThePlaceHasNoAdsOrTheFetchFails() {
        slider("{place:'empty_place'}", 0);
        Host.waitFor(() -> slider.picSlideItemV.getVisibility() == View.GONE);
        // With the server stopped the fetch fails, and the view hides just as it does for an empty
        // place.
        server.stop();
        slider("{place:'pic_slide'}", 0);
        Host.waitFor(() -> slider.picSlideItemV.getVisibility() == View.GONE);
    }

    @Test
    public void heightsFollowTypeAndStyle() {
        int w = IUtil.getDisplayWidth();
        int dp = IUtil.dip2px(screen.get(), 1);
        // Type 3, style 2 gives (width − 40 dp) × 111/328. Type 2, style 5 uses sh/sw on (width −
        // 30 dp). A non-numeric sh falls back to 7/16 of the full width, and style 3 is 3/16 of
        // it; for example, width 1080 gives 1080 × 3 / 16 = 202.
        assertEquals((w - 40 * dp) * 111 / 328, slider("{showTypeSelect:'3',style:2}", 1).viewPager.getLayoutParams().height);
        assertEquals((w - 30 * dp) * 9 / 16, slider("{showTypeSelect:'2',style:5,sh:'9',sw:'16'}", 1).viewPager.getLayoutParams().height);
        assertEquals(w * 7 / 16, slider("{style:5,sh:'x'}", 1).viewPager.getLayoutParams().height);
        assertEquals(w * 3 / 16, slider("{style:3}", 1).viewPager.getLayoutParams().height);
    }

    @Test
    public void dotsGoInTheRowOfTheShownTitleBar() {
        // With the title shown outside, dots go in dot2s. With no title they use normal_dot, with
        // the title inside they use dot1s, and type 2 uses dot3s.
        slider("{titleShow:true}", 3);
        assertEquals(3, dots(R.id.dot2s));
        assertEquals(0, dots(R.id.normal_dot));
        slider("{titleShow:false}", 3);
        assertEquals(3, dots(R.id.normal_dot));
        slider("{titleShow:true,title_show_outside:'false'}", 3);
        assertEquals(3, dots(R.id.dot1s));
        assertEquals(0, dots(R.id.normal_dot) + dots(R.id.dot2s));
        slider("{showTypeSelect:'2'}", 3);
        assertEquals(3, dots(R.id.dot3s));
        assertEquals(0, dots(R.id.normal_dot));
    }

    @Test
    public void pagesLoopOverTheItemsFromTheMiddle() {
        assertEquals("春季活动", slider("{titleShow:true}", 3).titleV.getText().toString());
        // With 3 items the adapter reports 150000 pages and starts at 75000, where 75000 mod 3 = 0
        // is the first item. Page 75004 has 75004 mod 3 = 1, which is the second item, 新人福利.
        assertEquals(150000, slider.viewPager.getAdapter().getCount());
        assertEquals(75000, slider.viewPager.getCurrentItem());
        slider.viewPager.setCurrentItem(75004, false);
        assertEquals("新人福利", title());
        slider("{}", 1);
        // A single item gives a one-page adapter, and autoplay leaves it at page 0.
        assertEquals(1, slider.viewPager.getAdapter().getCount());
        Host.idle(3100);
        assertEquals(0, slider.viewPager.getCurrentItem());
    }

    @Test
    public void autoplayStopsWhileDraggedAndWhileTheScreenIsPaused() {
        ViewPager pager = slider("{}", 3).viewPager;
        // A fake drag holds autoplay at 75000, and ending it resumes one step per about 3 s.
        // Pausing the screen stops the steps, and resuming starts them again.
        pager.beginFakeDrag();
        Host.idle(3100);
        assertEquals(75000, pager.getCurrentItem());
        pager.endFakeDrag();
        Host.idle(3100);
        assertEquals(75001, pager.getCurrentItem());
        screen.pause();
        Host.idle(3100);
        assertEquals(75001, pager.getCurrentItem());
        screen.resume();
        Host.idle(3100);
        assertEquals(75002, pager.getCurrentItem());
    }
}
