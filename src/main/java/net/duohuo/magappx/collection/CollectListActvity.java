/*
 * Hosts two swipeable tabs of CollectionListFragment: the first lists the collections the user
 * created, and the second, flagged with mySubCollect, lists the ones they subscribed to. A
 * MagicIndicator title bar is bound to the ViewPager, so tapping a title and swiping stay in step.
 * A settings request decides whether a "create" action appears in the navigator. That action opens
 * CollectionCreateActivity for a result. A successful create sets the refresh flag on the
 * activity-scoped CollectionCreateViewModel.
 */
package net.duohuo.magappx.collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.collection.bean.CollectionManageBean;
import net.duohuo.magappx.collection.fragment.CollectionListFragment;
import net.duohuo.magappx.collection.viewmodel.CollectionCreateViewModel;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Makes the screen reachable under the scheme name userAllCollections.
 */
@SchemeName("userAllCollections")
public class CollectListActvity extends MagBaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;




    @BindView(R.id.page)
    ViewPager pageView;
    /**
     * Obtained from the activity's ViewModelStore, so anything asking that same store for this
     * class gets this same instance and sees the refresh flag set in onActivityResult.
     */
    CollectionCreateViewModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_list);

        getNavigator().setTitle("合集列表");
        model = new ViewModelProvider(getActivity(),new ViewModelProvider.NewInstanceFactory()).get(CollectionCreateViewModel.class);
        // The create action is added only if this request succeeds and the collect_manage settings
        // inside user_publish_privacy say to show it; otherwise the navigator has no action.
        Net.url(API.Show.circleTypeClass)
                .get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if(result.success()){
                            CollectionManageBean bean = SafeJsonUtil.parseBean(SafeJsonUtil.getJSONObject(result.jo,"user_publish_privacy").getString("collect_manage"), CollectionManageBean.class);
                            if (bean.getIsShowTip()){
                                getNavigator().setActionText("创建", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View root) {
                                        Intent intent = new Intent(getActivity(),CollectionCreateActivity.class);
                                        // The request code lets onActivityResult tell a finished
                                        // create apart from other results.
                                        startActivityForResult(intent,IntentUtils.code_collection_create);
                                    }
                                });
                            }
                        }
                    }
                });

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Index 0 is the "created by me" tab and every other index is "subscribed", so
                // this count of 2 must match the pager's count.
                simplePagerTitleView.setText(index==0?"我创建的":"我订阅的");
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.grey_shallow));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.grey_dark));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title changes the page, and ViewPagerHelper.bind below moves
                        // the indicator when the user swipes.
                        pageView.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.link));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(magicIndicator, pageView);
        // Builds a new fragment for each position, so its arguments fully decide its list. Page 0
        // gets an empty bundle, and page 1 gets mySubCollect set to "true".
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                final Bundle bundle = new Bundle();
                CollectionListFragment fragment  = new CollectionListFragment();
                // second page lists the subscribed collections
                if(i!=0){
                    bundle.putString("mySubCollect","true");
                }
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        pageView.setAdapter(pagerAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the create screen triggers a refresh, and other results
        // are ignored.
        if(resultCode==RESULT_OK){
            if(requestCode==IntentUtils.code_collection_create){
                model.getRefresh().setValue(true);
            }
        }
    }
}
