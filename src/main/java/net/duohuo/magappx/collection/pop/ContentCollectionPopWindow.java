/*
 * Shows a bottom panel where the user picks a percentage between a minimum and a maximum with a
 * SeekBar, then sends that percentage for a content item and reports the resulting price. The
 * constructor reads the limits, the starting percentage, the total and the item id from the JSON
 * object, formats the total, and sets the starting slider position. initSeekBar is the single
 * place that turns a slider position into the floating label, the percent string and the price.
 * confirmClick later reads those two strings. With a null JSON object the constructor returns
 * right after inflating the layout, so no values or listeners are set.
 */
package net.duohuo.magappx.collection.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.OperationHelper;
import net.duohuo.magappx.common.util.ShapeUtil;
import net.duohuo.magappx.common.view.popup.MagBasePopWindow;

public class ContentCollectionPopWindow extends MagBasePopWindow {

    @BindView(R.id.trial_reading_view)
    View trialReadingViewV;

    @BindView(R.id.paragraph)
    TextView paragraphV;
    @BindView(R.id.slider)
    SeekBar sliderV;
    @BindView(R.id.confirm)
    TextView confirmV;
    @BindView(R.id.left_ovl)
    View leftOvlV;
    @BindView(R.id.right_ovl)
    View rightOvlV;
    @BindView(R.id.left_text)
    TextView leftTextV;
    @BindView(R.id.right_text)
    TextView rightTextV;
    @BindView(R.id.seekbar_view)
    View seekbarViewV;
    @BindView(R.id.collection_price)
    TextView collectionPriceV;
    @BindView(R.id.pay_total)
    TextView payTotalV;

    @BindColor(R.color.link)
    int link;

    /**
     * Reused buffer for the screen coordinates of the slider row, filled again on each label move.
     */
    int[] location = new int[2];

    /**
     * The defaults of min, max and payTotal are replaced by the JSON values whenever a non-null
     * object is passed.
     */
    int min = 50;
    int max = 100;
    int pricePercent;
    String id;
    /**
     * The total rounded to two places; it is the base that every price is computed from.
     */
    BigDecimal decimal;

    float payTotal = 20;
    String price;



    Activity activity;
    OnClickListenerCallback onClickListenerCallback;

    /**
     * The chosen percentage as text, sent to the server on confirm; it starts as the span max -
     * min until initSeekBar overwrites it.
     */
    String percent;

    public ContentCollectionPopWindow(Activity context,JSONObject jsonObject) {
        super(context, R.layout.popwindow_content_collection);

        if(jsonObject==null){
            return;
        }
        activity = context;
        int round = IUtil.dip2px(context,16);
        ShapeUtil.setShapeColor(trialReadingViewV,"#ffffff",new float[]{round,round,round,round,0,0,0,0});
        ShapeUtil.shapeRect(confirmV,IUtil.dip2px(context,21),link);
        ShapeUtil.shapeOval(leftOvlV,0,"#9B9B9B");
        ShapeUtil.shapeOval(rightOvlV,0,"#9B9B9B");


        min = SafeJsonUtil.getInteger(jsonObject,"min");
        max = SafeJsonUtil.getInteger(jsonObject,"max");
        pricePercent = SafeJsonUtil.getInteger(jsonObject,"price_percent");
        payTotal = SafeJsonUtil.getFloat(jsonObject,"payTotal");
        id = SafeJsonUtil.getString(jsonObject,"id");
        // The slider counts from 0, so its progress is an offset above min rather than the
        // percentage itself.
        percent = max - min+"";

        sliderV.setMax(max - min);

        decimal = new BigDecimal(payTotal).setScale(2,RoundingMode.HALF_UP);
        payTotalV.setText("￥"+decimal);

        seekbarViewV.getLocationOnScreen(location);

        // Chooses the starting offset, for example with min 50 and max 100: a price_percent of 70
        // gives 20, 30 clamps to 0, and 0 or anything from 100 up selects the far end, 50.
        if(pricePercent > 0 && pricePercent < max){
            if(pricePercent <= min){
                sliderV.setProgress(0);
            }else {
                sliderV.setProgress(pricePercent - min);
            }
        }else {
            // This progress is set before the change listener is attached, so it does not move the
            // label; the posted runnable below does that.
            sliderV.setProgress(sliderV.getMax());
        }


        leftTextV.setText(min+"%");
        rightTextV.setText(max+"%");


        paragraphV.setText(min+"%");

        // Deferred with post because initSeekBar uses the slider's width, which is only known once
        // the view has been measured.
        paragraphV.post(new Runnable() {
            @Override
            public void run() {

                if(pricePercent > 0 && pricePercent < max){
                    if(pricePercent <= min){
                        initSeekBar(0);
                    }else {
                        initSeekBar(pricePercent - min);
                    }
                }else {
                    initSeekBar(sliderV.getMax());
                }

            }
        });

        sliderV.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                initSeekBar(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    /**
     * Worked example with min 50, a total of 20.00 and offset 10: the label reads 60%, percent
     * becomes "60", 20.00 × 0.60 rounds to 12.00, and the label's x is 10/50 of the usable track
     * width plus the row's left screen edge.
     */
    private void initSeekBar(int i){
        seekbarViewV.getLocationOnScreen(location);
        paragraphV.setText((min+i)+"%");
        // The usable track is the slider width less 20dp.
        float totalOffset = sliderV.getWidth()-IUtil.dip2px(activity,20);

        float scaleOffset = (float) i / (max-min);
        float offset = totalOffset*scaleOffset+location[0];
        paragraphV.setX(offset);
        percent = (min+i)+"";

        // valueOf(n, 2) turns a whole percentage into a fraction, so 60 becomes 0.60.
        BigDecimal bigDecimal = BigDecimal.valueOf(min+i, 2);
        price = decimal.multiply(bigDecimal).setScale(2,RoundingMode.HALF_UP)+"";
        collectionPriceV.setText("￥"+price);
    }

    @OnClick(R.id.trial_reading_view)
    public void trialReadingViewClick() {
    }

    /**
     * Both close targets slide the panel down by its own height over 300 ms and dismiss only when
     * the animation ends.
     */
    @OnClick({R.id.cloce_icon,R.id.cloce_view})
    public void cloceIconClick() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(trialReadingViewV, "translationY", 0,trialReadingViewV.getHeight());
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismiss();
            }
        });

    }


    @OnClick(R.id.confirm)
    public void confirmClick() {

        // Without an item id nothing is sent.
        if(TextUtils.isEmpty(id)){
            return;
        }

        OperationHelper.setCollectPrice(id, percent, new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()){
                    if(onClickListenerCallback != null){
                        // The callback gets the price only after a successful result; price is
                        // still null if initSeekBar never ran, and then an empty string is passed.
                        onClickListenerCallback.onResult(TextUtils.isEmpty(price)?"":price);
                    }
                }
            }
        });
    }



    public interface OnClickListenerCallback {
        void onResult(String result);
    }

    public void setOnClickListenerCallback(OnClickListenerCallback onClickListenerCallback){
        this.onClickListenerCallback = onClickListenerCallback;
    }

}
