/*
 * Builds its whole view in code: a black frame holding a ViewPager and a counter label. Each page
 * is a FrescoImageView made on demand and removed when the pager drops it. A page-change listener
 * keeps the label in step with the pager. Because the root goes through setContentView(View), not
 * the layout-id overload, MagBaseActivity adds no navigator bar here and getNavigator stays null.
 */
package net.duohuo.magappx.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * Shows the pictures "pics" (urls) full screen in a pager, starting at "index", with "n/count"
 * below; a tap on a picture closes it.
 */
public class PhotoPagerActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The array is read once and held by the adapter and the listener for the screen's life;
        // its length is the page count.
        final String[] pics = getIntent().getStringArrayExtra("pics");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // An id lets the pager save and restore its current page with the activity's state.
        pager.setId(R.id.viewpager);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final TextView indexV = new TextView(this);
        indexV.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = IUtil.dip2px(this, 24);
        root.addView(indexV, lp);
        // Pages are created lazily and identified by their own view, so instantiateItem returns
        // the view and isViewFromObject compares references.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrescoImageView picV = new FrescoImageView(PhotoPagerActivity.this);
                // FIT_CENTER shows the whole picture inside the screen without cropping.
                picV.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                picV.loadView(pics[position], R.color.image_def);
                picV.setOnClickListener(v -> finish());
                container.addView(picV);
                return picV;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based and the label is 1-based: page 2 of 5 pictures reads
                // "3/5".
                indexV.setText((position + 1) + "/" + pics.length);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(index);
        // Set directly because the listener only hears of a change of page, and the first page is
        // already current.
        indexV.setText((index + 1) + "/" + pics.length);
        setContentView(root);
    }
}
