/*
 * Lays out a list of Pic items in one of several image arrangements, chosen by how many items
 * there are, and sends taps on them to a photo pager, a video screen or a linked page. Call
 * width(...) before bindView, because every cell size is computed from the width field, which
 * starts at 0. fullWidth, detail mode, link, title, contentId and object can also be set before
 * binding. bindView picks a layout method by count; each method shows its containers, sizes the
 * FrescoImageViews, rounds the corners on the outside of the block and stores in each view's tag
 * the picture index that onClick later reads. Grid taps open the pager unless a "+N" mask or badge
 * is visible, in which case they follow the link or the content id instead.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.MajiaApplication;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.util.FrescoUtils;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.util.PicSetUitl;
import net.duohuo.magappx.common.util.RecognitionUtil;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;
import net.duohuo.magappx.video.videoplay.VideoPlayActivity;

/**
 * Binds a List<Pic> and acts as the shared click listener for every grid cell and for the
 * three-picture views. Each clickable view's tag must hold an Integer picture index, because
 * onClick casts it straight to int.
 */
public class ShowPicBoxDataView extends DataView<List<Pic>> implements View.OnClickListener {

    /**
     * Nine grid cells in three rows of three. The corner rounding in sixPics and ninePics shows
     * that cells 0–2 are the top row, 3–5 the middle row and 6–8 the bottom row.
     */
    @BindViews({
            R.id.pic1, R.id.pic2, R.id.pic3, R.id.pic4, R.id.pic5, R.id.pic6, R.id.pic7, R.id.pic8, R.id.pic9
    }) FrescoImageView[] imageViews;

    /**
     * The two small squares that sit beside bigPic in the three-picture arrangement and hold
     * pictures 1 and 2.
     */
    @BindViews({
            R.id.image_2, R.id.image_3
    }) FrescoImageView[] imageV;
    /**
     * Large left-hand image of the three-picture arrangement. threePics gives it tag 0 so that
     * onClick opens picture 0.
     */
    @BindView(R.id.bigpic) FrescoImageView bigPic;
    /**
     * Holds the "+N" count of pictures beyond three that threePics shows on the mask.
     */
    @BindView(R.id.image_num) TextView imageNumV;
    /**
     * Overlay shown by threePics only when fullWidth is false and there are more than three
     * pictures. While it is visible, onClick follows the link instead of opening the pager.
     */
    @BindView(R.id.mask_view) View maskView;
    /**
     * Container for the three-picture arrangement (bigPic plus imageV). It is hidden whenever a
     * grid or single layout is shown.
     */
    @BindView(R.id.pic_layout_four) LinearLayout linearLayout;
    /**
     * Box for the one-picture layout. singlePic sizes it to the same width and height as
     * picLayoutSinglePic.
     */
    @BindView(R.id.single_pic_layout)
    ViewGroup singlePicLayoutV;
    @BindView(R.id.pic_layout_one) LinearLayout picLayoutOne;
    @BindView(R.id.pic_layout_two) ViewGroup picLayoutTwo;
    @BindView(R.id.pic_layout_three) LinearLayout picLayoutThree;
    /**
     * The single image itself. Its click and long-click handlers are bound through the annotations
     * on singlePicClick and singlePicLayoutLongClick.
     */
    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView picLayoutSinglePic;

    /**
     * Play marker, shown only when the single picture carries a video thumbnail.
     */
    @BindView(R.id.pic_layout_single_play) ImageView picLayoutSinglePlayV;
    /**
     * Sharp foreground copy of a portrait video's cover, laid over the blurred picLayoutSinglePic.
     * bindView hides it at the start of every bind.
     */
    @BindView(R.id.single_pic) FrescoImageView singlePicV;
    /**
     * Grid container whose first three children are switched on and off by fourPic as whole rows.
     */
    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picLayoutPicboxs;


    /**
     * "+N" badge for pictures beyond six, shown by sixPics outside detail mode. Like the mask, its
     * visibility makes onClick navigate instead of opening the pager.
     */
    @BindView(R.id.num_pic) TextView numPicV;
    @BindView(R.id.tag) TextView tagV;

    /**
     * Placeholder resource passed to every loadView call.
     */
    int imageDef = R.color.image_def;
    /**
     * Cell size set by width(...): (width - 10dp) / 3. singlePic uses it as a square fallback when
     * a picture reports width 0 in detail mode.
     */
    int itemHeight;
    /**
     * Set by width(...) to half of (width - 5dp).
     */
    int bigItemWidth;

    /**
     * Target of mask and badge taps. When it is empty, navigation falls back to the content view
     * for contentId.
     */
    private String link;

    /**
     * The bound views are dereferenced right after super, so super has to have bound the annotated
     * fields by then.
     */
    public ShowPicBoxDataView(Context context, View view) {
        super(context, view);
        // Tag i is only an initial value; each layout method rewrites the tags so that they give
        // the picture index for its own arrangement.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(this);
            imageViews[i].setTag(i);
            imageViews[i].setControllerListener(
                    new GifControllerListener(imageViews[i]));
        }
        // bigPic and imageV share onClick with the grid. Their tags are set only in threePics.
        bigPic.setOnClickListener(this);
        imageV[0].setOnClickListener(this);
        imageV[1].setOnClickListener(this);
        imageV[0].setControllerListener(
                new GifControllerListener(imageV[0]));
        imageV[1].setControllerListener(
                new GifControllerListener(imageV[1]));
        bigPic.setControllerListener(
                new GifControllerListener(bigPic));
        picLayoutSinglePic.setControllerListener(
                new GifControllerListener(picLayoutSinglePic));
        // Gives the "+N" badge a 2dp-rounded, half-transparent black background.
        ShapeUtil.shapeRect(numPicV, IUtil.dip2px(getContext(), 2), "#80000000");
    }
    //是否要抛出gif标识的监听器
    class GifControllerListener implements ControllerListener{
        /**
         * The view whose controller overlay receives or loses the GIF marker.
         */
        SimpleDraweeView draweeView;
        public GifControllerListener(SimpleDraweeView draweeView){
            this.draweeView = draweeView;
        }
        /**
         * Of all the callbacks, only onFinalImageSet acts; the rest are left empty.
         */
        @Override
        public void onSubmit(String id, Object callerContext){

        }
        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            // Fresco passes an Animatable only for animated images, so still images get no marker
            // (a reused view drops the one of its previous picture).
            draweeView.getHierarchy().setControllerOverlay(animatable != null
                    ? context.getResources().getDrawable(R.drawable.gif) : null);
        }
        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {

        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {

        }
        @Override
        public void onFailure(String id, Throwable throwable) {

        }

        @Override
        public void onRelease(String id) {
        }
    }

    /**
     * Serialised with toJSONString into the "object" extra of every PhotoPagerActivity intent, and
     * only when it is non-null.
     */
    private JSONObject object;

    public JSONObject getObject() {
        return object;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    /**
     * Written into BrowseRecords entries by the mask, badge and onClick navigation; an empty title
     * is recorded as "".
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A non-empty link takes precedence over contentId when a mask or badge tap navigates.
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Chooses a layout purely by list size; the layout methods read the size-dependent flags
     * themselves. Any count of nine or more goes to ninePics, which shows only the first nine,
     * while the pager opened by onClick still receives every URL.
     */
    @Override
    public void bindView(List<Pic> datas) {
        // Resets the optional overlays, because this view may be bound again with data that needs
        // a different arrangement; only the layouts that use them turn them back on.
        tagV.setVisibility(View.GONE);
        numPicV.setVisibility(View.GONE);
        singlePicV.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.GONE);
        // A null or empty list hides the whole root view and skips every layout method, so those
        // methods can call get(0) without a check.
        if (datas == null || datas.size() == 0) {
            getRootView().setVisibility(View.GONE);
            return;
        }
        // Shown again here because an earlier bind with empty data may have hidden it.
        getRootView().setVisibility(View.VISIBLE);

        if (datas.size() == 1) {
            singlePic(datas.get(0));
        } else if (datas.size() == 2) {
            twoPics(datas);
        } else if (datas.size() == 3) {
            threePics(datas);
        } else if (datas.size() == 4) {
            fourPic(datas);
        } else if (datas.size() == 5) {
            fivePics(datas);
        } else if (datas.size() == 6) {
            sixPics(datas);
        } else if (datas.size() == 7) {
            sevenPics(datas);
        } else if (datas.size() == 8) {
            eightPics(datas);
        } else {
            ninePics(datas);
        }
    }

    /**
     * Available width in pixels; every size in the layout methods is derived from it.
     */
    int width;

    /**
     * Stores the width and resizes all nine cells to itemHeight squares; the layout methods
     * override these sizes for their own arrangements. Returns early when the passed value equals
     * the current itemHeight.
     */
    public void width(int width) {
        if (this.itemHeight == width) {
            return;
        }
        this.width = width;
        // Three columns with 10dp taken off in total. For example, width 1080 with 10dp at 30px
        // gives (1080 - 30) / 3 = 350.
        this.itemHeight = (width - IUtil.dip2px(context, 10)) / 3;
        this.bigItemWidth = (width - IUtil.dip2px(context, 5)) / 2;
        for (int i = 0; i < imageViews.length; i++) {
            FrescoImageView view = imageViews[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = this.itemHeight;
            view.setWidthAndHeight(this.itemHeight, this.itemHeight);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * When false, every count from four to nine is drawn by threePics, with the "+N" mask for the
     * extra pictures.
     */
    boolean fullWidth = true;

    public void fullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;

    }

    /**
     * Detail mode sizes a single picture from its own dimensions, lets seven and eight pictures
     * use their full layouts instead of the six-cell grid with a badge, and enables the long-press
     * action.
     */
    boolean isDetailMode;

    public void detailMode(boolean isDetailMode) {
        this.isDetailMode = isDetailMode;
    }

    /**
     * Sizes one picture. Outside detail mode the box is width × 230/346 (1038 → 1038 × 690); in
     * detail mode it follows the picture's aspect ratio.
     */
    public void singlePic(Pic pic) {
        picLayoutPicboxs.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        // A non-empty video thumbnail marks the item as a video; this controls the play icon, the
        // full-width rule and what singlePicClick opens.
        boolean isVideo =  !TextUtils.isEmpty(pic.getVideoThumbnail());
        picLayoutSinglePlayV.setVisibility(isVideo? View.VISIBLE: View.GONE);
        RelativeLayout.LayoutParams boxLayoutParams = (RelativeLayout.LayoutParams) singlePicLayoutV.getLayoutParams();
        int mWidth = width;
        int mHeight = width * 230 /346;
        // Detail mode: a picture no wider than 20% of width keeps its own width; wider pictures
        // and videos are stretched to full width. With width 1000: a 150×300 picture stays
        // 150×300, and a 400×600 picture becomes 1000 × (1000 × 600 / 400) = 1000×1500 before the
        // display-height clamp.
        if(isDetailMode) {
            mWidth = pic.getWidth();
            if (pic.width > width * 0.2 || isVideo) {
                mWidth = width;
            }
            // A picture that reports width 0 is drawn as an itemHeight square. This also avoids
            // the division by zero in the ratio on the other branch.
            if (pic.getWidth() == 0) {
                mWidth = itemHeight;
                mHeight = itemHeight;
            } else {
                mHeight = mWidth * pic.getHeight() / pic.getWidth();
            }
            // A box taller than the display is clamped to the display height.
            mHeight = mHeight > IUtil.getDisplayHeight() ? IUtil.getDisplayHeight() : mHeight;
            // Centred horizontally because mWidth can be narrower than width here.
            boxLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }else{
            // Clears any blur left on this reused view by a portrait video in an earlier bind.
            picLayoutSinglePic.setPostProcessor(null);
            // Landscape or unsized videos get width × 180/346 (1038 → 540). A portrait video
            // (height > width, both positive) gets width × 320/346 = 960 for width 1038. Its
            // blurred cover fills the box, and singlePicV shows the sharp cover at 960 × 180/320 =
            // 540 wide.
            if (isVideo) {
                mHeight = width * 180 /346;
                if (pic.getWidth() > 0 && pic.height > 0 && pic.height > pic.width) {
                    mHeight = width * 320 /346;
                    singlePicV.setVisibility(View.VISIBLE);
                    picLayoutSinglePic.setPostProcessor(new IterativeBoxBlurPostProcessor(10,10));
                    ViewGroup.LayoutParams layoutParams = singlePicV.getLayoutParams();
                    layoutParams.width = mHeight * 180 /320;
                    layoutParams.height = mHeight;
                    singlePicV.setLayoutParams(layoutParams);
                    singlePicV.setWidthAndHeight(layoutParams.width, mHeight);
                    FrescoUtils.setBorder(singlePicV);
                    singlePicV.loadView(pic.getUrl(),imageDef);
                }
            }

        }

        // The box and the image get the same size, so the image fills its box exactly.
        boxLayoutParams.height = mHeight;
        boxLayoutParams.width = mWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picLayoutSinglePic.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        picLayoutSinglePic.setLayoutParams(layoutParams);
        singlePicLayoutV.setLayoutParams(boxLayoutParams);
        picLayoutSinglePic.setWidthAndHeight(mWidth, mHeight);
        PicSetUitl.picWithRadius(picLayoutSinglePic);
        FrescoUtils.setBorder(picLayoutSinglePic);
        picLayoutSinglePic.setImageSize(pic.getWidth(), pic.getHeight());
       picLayoutSinglePic.loadView(pic.getUrl(), imageDef);
    }
    /**
     * Two-by-two grid in rows one and two, using cells 0 and 1 on top and cells 3 and 4 below; row
     * three and cells 2 and 5 are hidden. Cells are (width - 2dp)/2 wide and × 114/172 tall: width
     * 1000 with 2dp at 6px gives 497 × 329. Pictures 2 and 3 are loaded into cells tagged 3 and 4,
     * and onClick subtracts one from those tags when there are exactly four pictures.
     */
    public void fourPic(List<Pic> datas){
        if(!fullWidth){
            threePics(datas);
            return;
        }
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.GONE);
        picLayoutPicboxs.getChildAt(0).setVisibility(View.VISIBLE);
        picLayoutPicboxs.getChildAt(1).setVisibility(View.VISIBLE);
        picLayoutPicboxs.getChildAt(2).setVisibility(View.GONE);
        int twoItemWidth = (width - IUtil.dip2px(context, 2)) / 2;
        int twoItemHeight = twoItemWidth * 114 / 172;
        ViewGroup.LayoutParams layoutParams = imageViews[0].getLayoutParams();
        layoutParams.height = twoItemHeight;
        layoutParams.width = twoItemWidth;
        imageViews[0].setWidthAndHeight(twoItemWidth, twoItemHeight);
        imageViews[0].setLayoutParams(layoutParams);
        imageViews[0].setTag(0);

        ViewGroup.LayoutParams layoutParams1 = imageViews[1].getLayoutParams();
        layoutParams1.height = twoItemHeight;
        layoutParams1.width = twoItemWidth;

        imageViews[1].setWidthAndHeight(twoItemWidth, twoItemHeight);
        imageViews[1].setLayoutParams(layoutParams1);
        imageViews[1].setTag(1);

        ViewGroup.LayoutParams layoutParams3 = imageViews[3].getLayoutParams();
        layoutParams3.height = twoItemHeight;
        layoutParams3.width = twoItemWidth;

        imageViews[3].setWidthAndHeight(twoItemWidth, twoItemHeight);
        imageViews[3].setLayoutParams(layoutParams3);
        imageViews[3].setTag(3);
        ViewGroup.LayoutParams layoutParams4 = imageViews[4].getLayoutParams();
        layoutParams4.height = twoItemHeight;
        layoutParams4.width = twoItemWidth;

        imageViews[4].setWidthAndHeight(twoItemWidth, twoItemHeight);
        imageViews[4].setLayoutParams(layoutParams4);
        imageViews[4].setTag(4);

        // Applies the view's current rounding parameters, then edits them so that only the block's
        // outer corner is rounded. Fresco's setCornersRadii order is top-left, top-right,
        // bottom-right, bottom-left, so this rounds the top-left corner.
        imageViews[0].setRoundingParmas(imageViews[0].getRoundingParams());
        RoundingParams roundingParams = imageViews[0].getRoundingParams();
        roundingParams.setCornersRadii(MajiaApplication.listRadius, 0.0f, 0.0f, 0);
        imageViews[0].getHierarchy().setRoundingParams(roundingParams);

        imageViews[0].setImageSize(datas.get(0).getWidth(), datas.get(0).getHeight());
        imageViews[0].loadView(datas.get(0).getUrl(), imageDef);
        imageViews[0].setVisibility(View.VISIBLE);

        imageViews[1].setRoundingParmas(imageViews[1].getRoundingParams());
        RoundingParams roundingParams1 = imageViews[1].getRoundingParams();
        roundingParams1.setCornersRadii(0, MajiaApplication.listRadius, 0, 0);
        imageViews[1].getHierarchy().setRoundingParams(roundingParams1);

        imageViews[1].setImageSize(datas.get(1).getWidth(), datas.get(1).getHeight());
        imageViews[1].loadView(datas.get(1).getUrl(), imageDef);
        imageViews[1].setVisibility(View.VISIBLE);

        imageViews[3].setRoundingParmas(imageViews[3].getRoundingParams());
        RoundingParams roundingParams3 = imageViews[3].getRoundingParams();
        roundingParams3.setCornersRadii(0, 0, 0, MajiaApplication.listRadius);
        imageViews[3].getHierarchy().setRoundingParams(roundingParams3);

        imageViews[3].setImageSize(datas.get(2).getWidth(), datas.get(2).getHeight());
        imageViews[3].loadView(datas.get(2).getUrl(), imageDef);
        imageViews[3].setVisibility(View.VISIBLE);

        imageViews[4].setRoundingParmas(imageViews[4].getRoundingParams());
        RoundingParams roundingParams4 = imageViews[4].getRoundingParams();
        roundingParams4.setCornersRadii(0, 0, MajiaApplication.listRadius, 0);
        imageViews[4].getHierarchy().setRoundingParams(roundingParams4);

        imageViews[4].setImageSize(datas.get(3).getWidth(), datas.get(3).getHeight());
        imageViews[4].loadView(datas.get(3).getUrl(), imageDef);
        imageViews[4].setVisibility(View.VISIBLE);

        imageViews[2].setVisibility(View.GONE);
        imageViews[5].setVisibility(View.GONE);
    }

    /**
     * Two squares side by side, each (width - 2dp)/2: width 1000 with 2dp at 6px gives 497. The
     * first has both left corners rounded and the second both right corners, so the pair reads as
     * one rounded block. Rows two and three are hidden.
     */
    public void twoPics(List<Pic> datas) {
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.GONE);
        picLayoutOne.getChildAt(2).setVisibility(View.GONE);
        picLayoutThree.setVisibility(View.GONE);
        picLayoutTwo.setVisibility(View.GONE);
        int twoItemWidth = (width - IUtil.dip2px(context, 2)) / 2;
        for (int i = 0; i < 2; i++) {
            FrescoImageView view = imageViews[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = twoItemWidth;
            layoutParams.width = twoItemWidth;
            view.setWidthAndHeight(twoItemWidth, twoItemWidth);
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);

            imageViews[i].setTag(i);
            imageViews[i].setRoundingParmas(imageViews[i].getRoundingParams());
            RoundingParams roundingParams = imageViews[i].getRoundingParams();
            if(i == 0) {
                roundingParams.setCornersRadii(MajiaApplication.listRadius, 0.0f, 0.0f, MajiaApplication.listRadius);
            }else{
                roundingParams.setCornersRadii(0, MajiaApplication.listRadius, MajiaApplication.listRadius, 0);
            }
            imageViews[i].getHierarchy().setRoundingParams(roundingParams);
            FrescoUtils.setBorder(view);
            // The guard hides the second cell if fewer than two pictures are passed; bindView only
            // calls this method with exactly two.
            if (i < datas.size()) {
                view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
                view.loadView(datas.get(i).getUrlSmall(), imageDef);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Large image at 244/346 of width, with the two small squares stacked beside it. Width 1038
     * gives bigPic 732 × (732 × 202/244) = 732 × 606. The squares are each (606 - 2dp)/2, so the
     * two plus the 2dp gap match bigPic's height. This is also the fallback for four to nine
     * pictures when fullWidth is false; it always shows only the first three.
     */
    public void threePics(List<Pic> datas) {
        picLayoutPicboxs.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        singlePicLayoutV.setVisibility(View.GONE);
        FrescoImageView view = bigPic;
        int bigPicWidth = width * 244 /346;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = bigPicWidth * 202 / 244;
        layoutParams.width = bigPicWidth;
        view.setWidthAndHeight(layoutParams.width, layoutParams.height);
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.VISIBLE);
        view.setRoundingParmas(view.getRoundingParams());
        RoundingParams roundingParams = view.getRoundingParams();
        roundingParams.setCornersRadii(MajiaApplication.listRadius, 0.0f, 0.0f, MajiaApplication.listRadius);
        view.getHierarchy().setRoundingParams(roundingParams);
        FrescoUtils.setBorder(view);
        view.setImageSize(datas.get(0).getWidth(), datas.get(0).getHeight());
        view.loadView(datas.get(0).getUrlSmall(), imageDef);
        bigPic.setTag(0);
        // Count of pictures not shown here, displayed as "+num" on the mask. For example, seven
        // pictures give "+4".
        int num = datas.size() - 3;
        for (int i = 0; i < 2; i++) {
            int bigTwoWidth = (layoutParams.height - IUtil.dip2px(getContext(), 2)) / 2;
            FrescoImageView view2 = imageV[i];
            ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
            layoutParams2.height = bigTwoWidth;
            layoutParams2.width = bigTwoWidth;
            view2.setWidthAndHeight(bigTwoWidth, bigTwoWidth);
            view2.setLayoutParams(layoutParams2);
            view2.setVisibility(View.VISIBLE);
            imageV[i].setRoundingParmas(imageV[i].getRoundingParams());
            RoundingParams roundingParams2 = imageV[i].getRoundingParams();
            if(i == 0) {
                roundingParams2.setCornersRadii(0, MajiaApplication.listRadius, 0, 0);
            }else{
                roundingParams2.setCornersRadii(0, 0, MajiaApplication.listRadius, 0);
            }
            imageV[i].getHierarchy().setRoundingParams(roundingParams2);
            FrescoUtils.setBorder(imageV[i]);
            imageV[i].setImageSize(datas.get(i + 1).getWidth(), datas.get(i + 1).getHeight());
            imageV[i].loadView(datas.get(i + 1).getUrlSmall(), imageDef);
            imageV[i].setTag(i + 1);
        }
        // The mask appears only when some pictures are left out, that is, when this method is
        // acting as the narrow fallback.
        if(fullWidth || datas.size() <=3){
            maskView.setVisibility(View.GONE);
        }else{
            int mWidth = (width - IUtil.dip2px(context, 4)) / 3;
            maskView.setVisibility(View.VISIBLE);
            ShapeUtil.shapeRect(maskView, IUtil.dip2px(getContext(), 2), "#80000000");
            imageNumV.setText("+"+num);
            // Mask taps skip the pager and go to the link, or to the content view for contentId
            // when there is no link, recording the visit first.
            maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!TextUtils.isEmpty(link)){
                        BrowseRecords.browseRecords(TextUtils.isEmpty(getTitle()) ? "" : getTitle(), link);
                        UrlScheme.toUrl(context, link);
                    }else{
                        BrowseRecords.browseRecords(TextUtils.isEmpty(getTitle()) ? "" : getTitle(), UrlScheme.appcode + "://showView?id="+contentId);
                        UrlSchemeProxy.showView(context).id(contentId).go();
                    }
                }
            });
        }
    }
    /**
     * Top row of three squares, each (width - 4dp)/3, over two wide cells (3 and 4) in the middle
     * row. Those are (width - 2dp)/2 wide with height × 114/172. Cell 5 is hidden, and the middle
     * cell of the top row has no rounded corner.
     */
    public void fivePics(List<Pic> datas){
        if(!fullWidth){
            threePics(datas);
            return;
        }
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.GONE);
        picLayoutOne.getChildAt(2).setVisibility(View.GONE);
        picLayoutTwo.setVisibility(View.VISIBLE);
        picLayoutThree.setVisibility(View.GONE);
        for (int i = 0; i < 3; i++) {
            FrescoImageView view = imageViews[i];
            int threeItemHeight = (width - IUtil.dip2px(context, 4)) / 3;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = threeItemHeight;
            layoutParams.width = threeItemHeight;
            view.setWidthAndHeight(threeItemHeight, threeItemHeight);
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            view.setRoundingParmas(view.getRoundingParams());
            RoundingParams roundingParams = view.getRoundingParams();
            if(i == 0){
                roundingParams.setCornersRadii(MajiaApplication.listRadius,0,0, 0);
            }else if(i == 1){
                roundingParams.setCornersRadii(0,0,0, 0);
            }else{
                roundingParams.setCornersRadii(0,MajiaApplication.listRadius,0, 0);
            }
            view.getHierarchy().setRoundingParams(roundingParams);

            FrescoUtils.setBorder(imageViews[i]);
            view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
            view.loadView(datas.get(i).getUrlSmall(), imageDef);
            imageViews[i].setTag(i);
        }
        // Cells 3 and 4 carry tags 3 and 4, which here equal the picture index because five
        // pictures fill indices 0–4.
        for(int i = 0; i< 2; i++){
            FrescoImageView view = imageViews[i+3];
            int bigTwoWidth = (width - IUtil.dip2px(context, 2)) / 2;
            int bigTwoHeight = bigTwoWidth * 114 /172;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = bigTwoHeight;
            layoutParams.width = bigTwoWidth;
            view.setWidthAndHeight(bigTwoWidth, bigTwoHeight);
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            view.setRoundingParmas(view.getRoundingParams());
            RoundingParams roundingParams = view.getRoundingParams();
            if(i == 0) {
                roundingParams.setCornersRadii(0, 0, 0, MajiaApplication.listRadius);
            }else{
                roundingParams.setCornersRadii(0, 0, MajiaApplication.listRadius,0);
            }
            view.getHierarchy().setRoundingParams(roundingParams);
            FrescoUtils.setBorder(view);
            view.setImageSize(datas.get(i+3).getWidth(), datas.get(i+3).getHeight());
            view.loadView(datas.get(i+3).getUrlSmall(), imageDef);
            imageViews[i+3].setTag(i+3);
        }
        imageViews[5].setVisibility(View.GONE);
    }
    /**
     * Two rows of three squares. It also stands in for seven or eight pictures outside detail
     * mode; in that case the badge shows the hidden remainder, for example "+2" for eight
     * pictures.
     */
    public void sixPics(List<Pic> datas){
        if(!fullWidth){
            threePics(datas);
            return;
        }

        // Called with exactly six pictures, this gives 0, so the badge stays hidden.
        if(!isDetailMode && datas.size() - 6 > 0){
            numPicV.setVisibility(View.VISIBLE);
            numPicV.setText("+"+(datas.size() - 6));
        }else{
            numPicV.setVisibility(View.GONE);
        }
        // The mask belongs to the three-picture layout and is turned off here so that it cannot
        // redirect grid taps.
        maskView.setVisibility(View.GONE);
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        picLayoutOne.setVisibility(View.VISIBLE);
        picLayoutTwo.setVisibility(View.VISIBLE);
        picLayoutThree.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.GONE);
        int threeItemHeight = (width - IUtil.dip2px(context, 4)) / 3;
        bigPic.setVisibility(View.GONE);
        for (int i = 0; i < 6; i++) {
            FrescoImageView view = imageViews[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = threeItemHeight;
            layoutParams.width = threeItemHeight;
            view.setWidthAndHeight(threeItemHeight, threeItemHeight);
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            view.setRoundingParmas(view.getRoundingParams());
            RoundingParams roundingParams = view.getRoundingParams();
            if(i == 0){
                roundingParams.setCornersRadii(MajiaApplication.listRadius,0,0, 0);
            }else if(i == 2){
                roundingParams.setCornersRadii(0,MajiaApplication.listRadius,0, 0);
            }else if(i == 3){
                roundingParams.setCornersRadii(0,0,0, MajiaApplication.listRadius);
            }else if(i == 5){
                roundingParams.setCornersRadii(0,0,MajiaApplication.listRadius, 0);
            }else{
                roundingParams.setCornersRadii(0,0,0, 0);
            }
            view.getHierarchy().setRoundingParams(roundingParams);

            FrescoUtils.setBorder(view);
            view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
            view.loadView(datas.get(i).getUrlSmall(), imageDef);
            imageViews[i].setTag(i);
        }
    }
    /**
     * Detail mode only: three squares on top, then two wide cells (3, 4) in the middle row and two
     * wide cells (6, 7) in the bottom row, with cells 5 and 8 hidden. Outside detail mode the work
     * passes to sixPics with a "+1" badge.
     */
    public void sevenPics(List<Pic> datas){
        if(!fullWidth){
            threePics(datas);
            return;
        }
        if (!isDetailMode) {
           sixPics(datas);
            return;
        }
        maskView.setVisibility(View.GONE);
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        picLayoutOne.setVisibility(View.VISIBLE);
        picLayoutTwo.setVisibility(View.VISIBLE);
        picLayoutThree.setVisibility(View.VISIBLE);
        singlePicLayoutV.setVisibility(View.GONE);
        bigPic.setVisibility(View.GONE);
        int threeItemHeight = (width - IUtil.dip2px(context, 4)) / 3;
        int bigTwoWidth = (width - IUtil.dip2px(context, 2)) / 2;
        for (int i = 0; i < 3; i++) {
            FrescoImageView view = imageViews[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = threeItemHeight;
            layoutParams.width = threeItemHeight;
            view.setWidthAndHeight(threeItemHeight, threeItemHeight);
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            view.setRoundingParmas(view.getRoundingParams());
            RoundingParams roundingParams = view.getRoundingParams();
            if(i == 0){
                roundingParams.setCornersRadii(MajiaApplication.listRadius,0,0, 0);
            }else if(i == 2){
                roundingParams.setCornersRadii(0,MajiaApplication.listRadius,0, 0);
            }else{
                roundingParams.setCornersRadii(0,0,0, 0);
            }
            view.getHierarchy().setRoundingParams(roundingParams);

            FrescoUtils.setBorder(view);
            view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
            view.loadView(datas.get(i).getUrlSmall(), imageDef);
            imageViews[i].setTag(i);
        }
        // Middle-row wide cells get no rounding because the bottom row sits below them.
        ViewGroup.LayoutParams layoutParams3 = imageViews[3].getLayoutParams();
        int bigTwoHeight = bigTwoWidth * 114 /172;
        layoutParams3.height = bigTwoHeight;
        layoutParams3.width = bigTwoWidth;
        imageViews[3].setWidthAndHeight(bigTwoWidth, layoutParams3.height);
        imageViews[3].setLayoutParams(layoutParams3);
        imageViews[3].setVisibility(View.VISIBLE);
        imageViews[3].setRoundingParmas(imageViews[3].getRoundingParams());
        RoundingParams roundingParams3 = imageViews[3].getRoundingParams();
        roundingParams3.setCornersRadii(0, 0, 0, 0);
        imageViews[3].getHierarchy().setRoundingParams(roundingParams3);
        imageViews[3].setImageSize(datas.get(3).getWidth(), datas.get(3).getHeight());
        imageViews[3].loadView(datas.get(3).getUrlSmall(), imageDef);
        imageViews[3].setTag(3);

        ViewGroup.LayoutParams layoutParams4 = imageViews[4].getLayoutParams();
        layoutParams4.height = bigTwoHeight;
        layoutParams4.width = bigTwoWidth;
        imageViews[4].setWidthAndHeight(bigTwoWidth, layoutParams4.height);
        imageViews[4].setLayoutParams(layoutParams4);
        imageViews[4].setVisibility(View.VISIBLE);
        imageViews[4].setRoundingParmas(imageViews[4].getRoundingParams());
        RoundingParams roundingParams4 = imageViews[4].getRoundingParams();
        roundingParams4.setCornersRadii(0, 0, 0, 0);
        imageViews[4].getHierarchy().setRoundingParams(roundingParams4);
        imageViews[4].setImageSize(datas.get(4).getWidth(), datas.get(4).getHeight());
        imageViews[4].loadView(datas.get(4).getUrlSmall(), imageDef);
        imageViews[4].setTag(4);

        imageViews[5].setVisibility(View.GONE);
        imageViews[8].setVisibility(View.GONE);

        // Cells 6 and 7 hold pictures 5 and 6, so their tags are 5 and 6. onClick reads the tag as
        // a picture index, not a cell index.
        ViewGroup.LayoutParams layoutParams6 = imageViews[6].getLayoutParams();
        layoutParams6.height = bigTwoHeight;
        layoutParams6.width = bigTwoWidth;
        imageViews[6].setWidthAndHeight(bigTwoWidth, layoutParams6.height);
        imageViews[6].setLayoutParams(layoutParams6);
        imageViews[6].setVisibility(View.VISIBLE);
        imageViews[6].setRoundingParmas(imageViews[6].getRoundingParams());
        RoundingParams roundingParams6 = imageViews[6].getRoundingParams();
        roundingParams6.setCornersRadii(0, 0, 0, MajiaApplication.listRadius);
        imageViews[6].getHierarchy().setRoundingParams(roundingParams6);
        imageViews[6].setImageSize(datas.get(5).getWidth(), datas.get(5).getHeight());
        imageViews[6].loadView(datas.get(5).getUrlSmall(), imageDef);
        imageViews[6].setTag(5);

        ViewGroup.LayoutParams layoutParams7 = imageViews[7].getLayoutParams();
        layoutParams7.height = bigTwoHeight;
        layoutParams7.width = bigTwoWidth;
        imageViews[7].setWidthAndHeight(bigTwoWidth, layoutParams7.height);
        imageViews[7].setLayoutParams(layoutParams7);
        imageViews[7].setVisibility(View.VISIBLE);
        imageViews[7].setRoundingParmas(imageViews[7].getRoundingParams());
        RoundingParams roundingParams7 = imageViews[7].getRoundingParams();
        roundingParams7.setCornersRadii(0, 0, MajiaApplication.listRadius, 0);
        imageViews[7].getHierarchy().setRoundingParams(roundingParams7);
        imageViews[7].setImageSize(datas.get(6).getWidth(), datas.get(6).getHeight());
        imageViews[7].loadView(datas.get(6).getUrlSmall(), imageDef);
        imageViews[7].setTag(6);
    }
    /**
     * Detail mode only: rows one and two hold six squares, and row three holds two wide cells for
     * pictures 6 and 7. Outside detail mode the work passes to sixPics with a "+2" badge.
     */
    public void eightPics(List<Pic> datas){
        if(!fullWidth){
            threePics(datas);
            return;
        }
        if (!isDetailMode)
        {
            sixPics(datas);
            return;
        }
        maskView.setVisibility(View.GONE);
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        picLayoutOne.setVisibility(View.VISIBLE);
        picLayoutTwo.setVisibility(View.VISIBLE);
        picLayoutThree.setVisibility(View.VISIBLE);
        singlePicLayoutV.setVisibility(View.GONE);
        bigPic.setVisibility(View.GONE);

        int threeItemHeight = (width - IUtil.dip2px(context, 4)) / 3;
        int bigTwoWidth = (width - IUtil.dip2px(context, 2)) / 2;

        // Only the block's top corners are rounded in the first six cells, because row three
        // closes the block below them.
        for (int i = 0; i < 6; i++) {
            FrescoImageView view = imageViews[i];
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = threeItemHeight;
            layoutParams.width = threeItemHeight;
            view.setWidthAndHeight(threeItemHeight, threeItemHeight);
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
            view.setRoundingParmas(view.getRoundingParams());
            RoundingParams roundingParams = view.getRoundingParams();
            if(i == 0){
                roundingParams.setCornersRadii(MajiaApplication.listRadius,0,0, 0);
            }else if(i == 2){
                roundingParams.setCornersRadii(0,MajiaApplication.listRadius,0, 0);
            }else{
                roundingParams.setCornersRadii(0,0,0, 0);
            }
            view.getHierarchy().setRoundingParams(roundingParams);

            FrescoUtils.setBorder(view);
            view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
            view.loadView(datas.get(i).getUrlSmall(), imageDef);
            imageViews[i].setTag(i);
        }

        // With eight pictures, cells 6 and 7 are filled and rounded at the bottom-left and
        // bottom-right; cell 8 fails the size check and is hidden.
        for(int i = 6;i < 9; i++) {
            FrescoImageView view = imageViews[i];
            if(i < datas.size()) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int bigTwoHeight = bigTwoWidth * 114 / 172;
                layoutParams.height = bigTwoHeight;
                layoutParams.width = bigTwoWidth;
                view.setWidthAndHeight(bigTwoWidth, bigTwoHeight);
                view.setLayoutParams(layoutParams);
                view.setVisibility(View.VISIBLE);
                view.setRoundingParmas(view.getRoundingParams());
                RoundingParams roundingParams = view.getRoundingParams();
                if (i == 6) {
                    roundingParams.setCornersRadii(0, 0, 0, MajiaApplication.listRadius);
                } else if (i == 7) {
                    roundingParams.setCornersRadii(0, 0, MajiaApplication.listRadius, 0);
                }
                view.getHierarchy().setRoundingParams(roundingParams);

                view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
                view.loadView(datas.get(i).getUrlSmall(), imageDef);
                view.setTag(i);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }
    /**
     * All nine cells as (width - 4dp)/3 squares, with only the four corner cells (0, 2, 6, 8)
     * rounded. Cells past the end of the list are hidden, and pictures past the ninth are not
     * drawn.
     */
    public void ninePics(List<Pic> datas){
        if(!fullWidth){
            threePics(datas);
            return;
        }
        picLayoutPicboxs.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        singlePicLayoutV.setVisibility(View.GONE);
        picLayoutOne.setVisibility(View.VISIBLE);
        picLayoutTwo.setVisibility(View.VISIBLE);
        picLayoutThree.setVisibility(View.VISIBLE);
        int threeItemHeight = (width - IUtil.dip2px(context, 4)) / 3;
        // Tags equal cell indices here because cell i always shows picture i.
        for (int i = 0; i < imageViews.length; i++) {
            FrescoImageView view = imageViews[i];
            PicSetUitl.picWithRadius(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = threeItemHeight;
            layoutParams.width = threeItemHeight;
            view.setWidthAndHeight(threeItemHeight, threeItemHeight);
            imageViews[i].setTag(i);
            view.setLayoutParams(layoutParams);
            view.setRoundingParmas(view.getRoundingParams());
            RoundingParams roundingParams = view.getRoundingParams();
            if(i == 0){
                roundingParams.setCornersRadii(MajiaApplication.listRadius,0,0, 0);
            }else if(i == 2){
                roundingParams.setCornersRadii(0,MajiaApplication.listRadius,0, 0);
            }else if(i == 6){
                roundingParams.setCornersRadii(0,0,0, MajiaApplication.listRadius);
            }else if(i == 8){
                roundingParams.setCornersRadii(0,0,MajiaApplication.listRadius, 0);
            }else{
                roundingParams.setCornersRadii(0,0,0, 0);
            }
            view.getHierarchy().setRoundingParams(roundingParams);

            FrescoUtils.setBorder(view);
            if (i < datas.size()) {
                view.setVisibility(View.VISIBLE);
                view.setImageSize(datas.get(i).getWidth(), datas.get(i).getHeight());
                view.loadView(datas.get(i).getUrlSmall(), imageDef);
            } else
                view.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on grid cells, bigPic and the small squares. INVISIBLE views are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getVisibility() == View.INVISIBLE) {
            return;
        }
        // The pager opens only when neither the "+N" mask nor the badge is visible; otherwise the
        // tap navigates like the mask does.
        if(maskView.getVisibility() != View.VISIBLE && numPicV.getVisibility() != View.VISIBLE) {
            int index = (int) view.getTag();
            // In the four-picture grid, cells 3 and 4 show pictures 2 and 3, so tag 3 becomes
            // index 2 and tag 4 becomes index 3.
            if((index == 3 ||index == 4) && getData().size() == 4) {
                index = index - 1;
            }
            Intent intent = new Intent(context, PhotoPagerActivity.class);
            // The pager receives the full-size URL of every picture, including any not drawn in
            // the grid, and starts at the tapped index.
            String[] pics = new String[getData().size()];
            for(int i=0; i<getData().size(); i++) {
                pics[i] = getData().get(i).getUrl();
            }
            intent.putExtra("pics", pics);
            intent.putExtra("index", index);
            if (getObject() != null) {
                intent.putExtra("object", getObject().toJSONString());
            }
            context.startActivity(intent);
            // The zoom-in transition needs an Activity; other contexts start the pager with the
            // default animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        }else{
            if(!TextUtils.isEmpty(link)){
                BrowseRecords.browseRecords(TextUtils.isEmpty(getTitle()) ? "" : getTitle(), link);
                UrlScheme.toUrl(context, link);
            }else{
                BrowseRecords.browseRecords(TextUtils.isEmpty(getTitle()) ? "" : getTitle(), UrlScheme.appcode + "://showView?id="+contentId);
                UrlSchemeProxy.showView(context).id(contentId).go();
            }
        }
    }

    /**
     * Opens a video screen when the single item has a video thumbnail; otherwise opens the pager
     * on its one full-size URL. VideoPlayActivity is used when contentId is set and
     * VideoPicActivity when it is empty. The intent puts the video thumbnail value in "url" and
     * the picture URL in "urlPic".
     */
    @OnClick(value = {R.id.pic_layout_single_pic})
    public void singlePicClick ()
    {
        if (getData() == null || getData().get(0) == null)
        {
            return;
        }
        if (!TextUtils.isEmpty(getData().get(0).getVideoThumbnail())) {
            Intent intent = new Intent(context,TextUtils.isEmpty(contentId) ? VideoPicActivity.class:VideoPlayActivity.class);
            intent.putExtra("url", getData().get(0).getVideoThumbnail());
            intent.putExtra("urlPic", getData().get(0).getUrl());
            intent.putExtra("contentId", contentId);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        }else {
            String[] pics = {getData().get(0).getUrl()};
            Intent intent = new Intent(context, PhotoPagerActivity.class);
            intent.putExtra("contentId",contentId);
            intent.putExtra("pics", pics);
            intent.putExtra("index", 0);
            if (getObject() != null) {
                intent.putExtra("object", getObject().toJSONString());
            }
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
            }
        }
    }

    /**
     * Returning true consumes the long press. It does so with no action outside detail mode or
     * without data. For a video it returns false so the press is not consumed. Otherwise it passes
     * the picture URL and contentId to RecognitionUtil.decode.
     */
    @OnLongClick(value = {R.id.pic_layout_single_pic})
    public boolean singlePicLayoutLongClick ()
    {
        if (getData() == null || getData().get(0) == null || !isDetailMode)
        {
            return true;
        }
        if (!TextUtils.isEmpty(getData().get(0).getVideoThumbnail()))
        {
          return false;
        }
        RecognitionUtil.decode(context, getData().get(0).getUrl(), contentId);

        return true;
    }

    /**
     * Content identifier used for the fallback content-view navigation, the pager and video
     * extras, the video activity choice and the long-press decode.
     */
    private String contentId;
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
